package com.calvato.util;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

/** This class is a container for cursors from cursor names passed to this classes constructor. 
* In the constructor all the images which match the passed base name are loaded.*/

public class CursorThread extends FwkThread {
	FwkArray images;
	Component component;
	Cursor initial;
	String imgName;
	volatile boolean running;
	
	/** Private constructor. */
	private CursorThread() {
		images = null;
		running = false;
	}
	
	/** Parametrized constructor.
	 * @param component the component for which cursors are loaded
	 * @param imgName base name of the icons for cursors which will be loaded */
	public CursorThread(Component component, String imgName) {
		this.component = component;
		this.imgName = imgName;
		images = new FwkArray();
		int i = 0;
		// Icons are looked up as imgName0, imgName1 and so on. A missing imgName0 does not stop
		// the scan; the scan ends at the first missing icon from index 1 onward.
		FwkIconInterface img = FwkIconFile.getIcon(imgName + i++);
		if (img != null)
			images.add(img.getImage());
		img = FwkIconFile.getIcon(imgName + i++);
		while (img != null) {
			images.add(img.getImage());
			img = FwkIconFile.getIcon(imgName + i++);
		}
		initial = null;
		if (component != null)
			initial = component.getCursor();
		running = images.size() > 0;
	}
	
	/**	Cycles the component's cursor through the loaded cursor images. */
	public void run() {
		// With no images a fixed wait cursor is shown once and no loop runs; running stays false.
		if (images.size() == 0)
			component.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		else {
			int j = 0;
			while (running) {
				// Because j is incremented first, the cycle starts at image 1, and with a single
				// image it stays at index 0.
				j++;
				j %= images.size();
				component.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(
					(Image)images.get(j),
					new Point(0, 0), 
					imgName + j));
				try {Thread.sleep(250);}catch(Throwable t) {}
			}
		}
	}
	
	/** Stops displaying the cursors and displays the initial cursor from the
	 * initialisation of this function. */
	public synchronized void stop() {
		// Clearing the flag ends the loop within one 250 ms sleep; the initial cursor is then
		// restored, so a null component throws here.
		running = false;
		super.stop();
		component.setCursor(initial);
	}

}
