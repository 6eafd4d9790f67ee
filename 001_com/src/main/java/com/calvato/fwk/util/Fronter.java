package com.calvato.fwk.util;

import java.awt.Window;

/**
 * Repeatedly brings a window to the front at a fixed period until stopped.
 */
public class Fronter implements Runnable
{

    /**
     * Constructor. Creates the Fronter with a given time delay
     * in ms and the window to be fronted.
     */
    public Fronter(int ms, Window win)
    {
        delay = ms;
        this.win = win;
    }

    /**
     * Creates the underlying Thread and starts it, so that the window
     * is brought to the front periodically.
     */
    public void start()
    {
        if(thread == null) {
            thread = new Thread(this);
        }
        // start() again after the thread has already started throws, because the same thread
        // object is reused.
        thread.start();
    }

    /**
     * Stops the underlying thread.
     *
     */
    public void stop()
    {
        if(thread != null) {
            // Clearing the field is the stop signal; run() ends on its next check, up to one delay
            // later.
            thread = null;
        }
    }

    public boolean isRunning()
    {
        return thread != null;
    }

    /**
     * Implementation of the Thread run method, so that a Fronter instance
     * may be kept inside a Thread
     */
    public void run()
    {
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        long startTime = System.currentTimeMillis();
        Thread currentThread = Thread.currentThread();
        while(currentThread == thread) { 
            win.toFront();
            try {
                // Deadlines are fixed from the start time, so toFront() time does not add drift;
                // an overrun gives a zero sleep.
                startTime += delay;
                Thread.sleep(Math.max(0, startTime - System.currentTimeMillis()));
            }catch(InterruptedException e) {
                break;
            }
        }             
    }

    private int delay;
    private Thread thread = null;
    private Window win;
}
