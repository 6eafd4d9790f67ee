/*
 * Animates a component's mouse cursor by cycling through numbered icon frames on a background
 * thread, then restores the original cursor. The constructor loads the frames and saves the
 * current cursor. run loops until running is cleared, and stop clears the flag and puts the saved
 * cursor back.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

public class CursorThread extends FwkThread
{
	FwkArray images = null;
	Component component;
	Cursor initial;
	String imgName;
	int timer = 250;
	volatile boolean running = false;

	private CursorThread(){}

	public CursorThread(Component component, String imgName)
	{
		this.component = component;
		this.imgName = imgName;
		images = new FwkArray();
		int counter = 0;
		// Frames are named imgName plus 0, 1, 2 and so on. A missing frame 0 is skipped, but
		// loading ends at the first missing index after it.
		FwkIconInterface icon = FwkIconFile.getIcon(imgName + (counter++));
		if(icon != null){
			images.add(icon.getImage());
		}
		icon = FwkIconFile.getIcon(imgName + (counter++));
		while(icon != null){
			images.add(icon.getImage());
			icon = FwkIconFile.getIcon(imgName + (counter++));
		}
		
		initial = null;
		if(component != null){
			initial = component.getCursor();
		}
		running = images.size() > 0;
	}

	public void setTimerInterval(int timer)
	{
		this.timer = timer;
	}

	public void run()
	{
		if(images.size() == 0){
			component.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}else{
			int counter = 0;
			while(running){
				// Because the counter is incremented before use, three frames are shown in the
				// order 1, 2, 0, 1, and so on.
				counter++;
				counter %= images.size();
				component.setCursor(Toolkit.getDefaultToolkit().createCustomCursor((Image)images.get(counter), new Point(0, 0), imgName + counter));
				try{Thread.sleep(timer);}catch(Throwable t){}
			}
		}
	}

	public synchronized void stop()
	{
		running = false;
		super.stop();
		component.setCursor(initial);
	}
}
