package com.calvato.fwk.util;

import com.calvato.fwk.FwkContainer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Window;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

/**
 * Panel showing an animated striped barrel while busy.
 *
 */
@SuppressWarnings("serial")
public class StatusBarrel
    extends JPanel {

    /**
     * Static constants
     */
    public static final int STEPSIZE = 2;
    /**
     * Milliseconds between repaints; with STEPSIZE 2 the stripes move about 40 pixels per second.
     */
    public static final int SLEEPINGTIME = 50;

    /**
     * Inner class to use the UI associated to this panel.
     */
    protected class ImagePanelUI
        extends PanelUI {

        /**
         * Horizontal offset in pixels into busyImage; it stays in [0, 2*height).
         */
        int     counter     = 0;
        int     stepSize    = STEPSIZE;
	Thread  thread      = null;
	boolean	threadStopped = false;
	JComponent component;

        public void setStepSize(int size) {
            stepSize = size;
        }

    	protected void createImage(Dimension dim) {

    	    // Controls
    	    if (busyImage == null || dim.width+2*dim.height != busyImage.getWidth(null) || dim.height != busyImage.getHeight(null)) {
    		// A zero-area panel gets no image; paint() then draws nothing until it has a size.
    		if (dim.width*dim.height == 0) return;

    		// Create the image
    		int busyWidth = dim.width+2*dim.height;
    		int busyHeight = dim.height;
    		busyImage = new BufferedImage(busyWidth, busyHeight, BufferedImage.TYPE_INT_RGB);
    		Graphics2D g = (Graphics2D)busyImage.getGraphics();

    		// Fill
    		g.setColor(getForeground());
    		g.fillRect(0, 0, busyWidth, busyHeight);
    		g.setColor(getBackground());
    		int i=0;
    		// Each stripe is a parallelogram one height wide, drawn in every other slot. This
    		// gives a period of 2*height, so a shift of 2*height looks the same as no shift.
    		while (i*busyHeight < busyWidth) {
    		    GeneralPath path = new GeneralPath();
    		    path.moveTo(i*busyHeight, 0);
    		    path.lineTo((i+1)*busyHeight, 0);
    		    path.lineTo((i+2)*busyHeight, busyHeight);
    		    path.lineTo((i+1)*busyHeight, busyHeight);
    		    path.closePath();
    		    g.fill(path);
    		    i += 2;
    		}
    	    }
    	} 

    	public void paint(Graphics g, JComponent c) {

    	    // Find current dimensions
    	    Dimension dim = c.getSize();

    	    // Create the image
    	    createImage(dim);

            // Paint the image
    	    if (busyImage != null) {
    		g.drawImage(busyImage, 0, 0, dim.width, dim.height, counter, 0, dim.width+counter, dim.height, null);

    		// Next step
    		if (counter+stepSize >= dim.height*2) {
    		    counter = 0;
    		} else {
                counter += this.stepSize;
            }
    	    }
    	    // Kept for the repaint thread, which runs outside paint().
    	    component = c;

    	    // Start the thread to roll the image
    	    if (thread == null) {
    		// Started once per UI instance. It repaints every SLEEPINGTIME ms until threadStopped
    		// is set; each repaint advances the stripes.
    		thread = new Thread(new Runnable() {
                        public void run() {
                            Container topLevel = component.getTopLevelAncestor();
                            Window w = null;
                            if (topLevel instanceof Window) {
                            }
                            while (!threadStopped) {

                                // To update
                                component.repaint();

                                // Raise this window
                                if (w != null)
                                    w.toFront();

    				// Wait
    				try {
    				    Thread.sleep(SLEEPINGTIME);
    				} catch (Throwable t) {
    				    // An interrupt, or any other failure while sleeping, ends the loop.
    				    threadStopped = true;
    				}
    			    }
    			}});
    		thread.setPriority(Thread.MAX_PRIORITY);
    		thread.start();
    	    }
    	}
    }

    Image busyImage = null;
    PanelUI idleUI = null;

    /**
     * Constructor
     */
    public StatusBarrel() {

        // Basic constructor
        super();

        // Stripe colour; the gaps use the background colour.
        setForeground(new Color(49f/256f, 99f/256f, 156f/256f));
	// Store
	idleUI = getUI();

        // And now start the following thread.
        busy();
    }

    /**
     * An override to force the image to be re-created
     */
    public void setSize(Dimension size) {

        // Basic implementation
        super.setSize(size);

        // Reset the created image.
        busyImage = null;
    }

    // Change the mode.
    public void busy() {

        // Done
	PanelUI current = getUI();
	// Prevents a second UI, and so a second repaint thread, from being installed.
	if(!(current instanceof ImagePanelUI)) {
	    setUI(new ImagePanelUI());
	}
    }

    // Change the mode.
    public void idle() {

        // Done
	PanelUI current = getUI();
	if(current instanceof ImagePanelUI) {
	    ((ImagePanelUI)current).threadStopped = true;
	    ((ImagePanelUI)current).thread = null;
	    setUI(idleUI);
	}
    }

    /**
     * Used for tests
     *
     * @param args command line argument
     */
    public static void main(String[] args) {
        FwkContainer.initialize(args);
        JFrame frame = new JFrame();

        // The panel
        StatusBarrel	pane = new StatusBarrel();
        frame.getContentPane().add(pane);
        frame.pack();
        frame.setVisible(true);
        
        // Sleep and stop
        try {
            // Shows the animation for five seconds, then switches to idle.
            Thread.sleep(5*1000);
        } catch (Throwable t) {}
        pane.idle();
    }
}
