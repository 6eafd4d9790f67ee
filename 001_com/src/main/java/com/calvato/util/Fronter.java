/*
 * Raises a window to the front again and again from a background thread; start makes and starts
 * the thread, run loops while that thread is still the stored one, and stop clears the field so
 * the loop ends after its current sleep.
 */
package com.calvato.util;

import java.awt.Window;

///////////////////////////////////////////////////////////////////
// This utility thread keeps a window in the foreground.
///////////////////////////////////////////////////////////////////
public class Fronter implements Runnable {

  private int delay;
  private Thread thread = null;
  private Window win;

  // This class brings the given window to the foreground every "delay" milliseconds.
  public Fronter (int ms, Window w) {
    delay = ms;
    win = w;
  }

  public void start() {
    if (thread == null)
      thread = new Thread(this);
    thread.start();
  }

  public void stop() {
    if (thread != null) {
      thread = null;
    }
  }

  public boolean isRunning() {
    return (thread != null);
  }

  public void run() {
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

    long startTime = System.currentTimeMillis();

    Thread currentThread = Thread.currentThread();
    // The loop exits once stop sets thread to null.
    while (currentThread == thread) {
      win.toFront();
      try {
        // Wake times step from the first start time, so time spent in toFront does not add up;
        // with delay 500, the targets are 500, 1000 and 1500 ms. When late, max turns the sleep
        // into zero.
        startTime += delay;
        Thread.sleep(Math.max(0, startTime-System.currentTimeMillis()));
      }catch (InterruptedException e) { break; }
    }
  }
}
