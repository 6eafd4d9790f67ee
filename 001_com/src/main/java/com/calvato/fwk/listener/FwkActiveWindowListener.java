package com.calvato.fwk.listener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * This listener collects information about the active window.
 */

public class FwkActiveWindowListener
    extends FwkListener
    implements WindowListener
{

    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    static FwkActiveWindowListener singleInstance = null;

    protected Component active = null;
    protected Component lastActive = null;

    private FwkActiveWindowListener()
    {
    }

    public static synchronized FwkListener getInstance()
    {
	if (singleInstance == null) singleInstance = new FwkActiveWindowListener();

	return singleInstance;
    }

    /**
     * Get a preferred Rectangle for a new Frame.
     *
     * @param x <= 0 -> use from previous component
     * @param y <= 0 -> use from previous component
     * @param width <= 0 -> use half screen with
     * @param height <= 0 -> use half screen height
     */
    public static Rectangle getPreferredRectangle(int x, int y, int width, int height)
    {
	return((FwkActiveWindowListener)getInstance()).getPreferredRectangleImpl(x, y, width, height);
    }

    /**
     * Get a preferred Rectangle for a new Frame.
     *
     * @param x <= 0 -> use from previous component
     * @param y <= 0 -> use from previous component
     * @param width <= 0 -> use half screen with
     * @param height <= 0 -> use half screen height
     */
    public Rectangle getPreferredRectangleImpl(int x, int y, int width, int height)
    {
	Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

	// Widths outside 1..screen width, not just values up to 0, fall back to half the screen, e.g.
	// 1920 gives 960.
	if (width < 1 || width > screenDim.width)
	{
	    width = screenDim.width/2;
	}

	if (height < 1 || height > screenDim.height)
	{
	    height = screenDim.height/2;
	}

	Component comp = null;
	// Prefers the active window, else the last one deactivated.
	comp = (active == null) ? lastActive : active;

	if (comp == null)
	{
	    // With no known window the frame is centred, e.g. (1920 - 960) / 2 = 480.
	    if (x < 1) x = (screenDim.width - width)/2;
	    if (y < 1) y = (screenDim.height - height)/2;
	}
	else
	{
	    Point l = comp.getLocationOnScreen();

	    // Offsets by 20 pixels from the known window so the new frame cascades; changing l only
	    // affects this copy of the point.
	    if (x < 1) x = l.x += 20;
	    if (y < 1) y = l.y += 20;
	}

	return(new Rectangle(x, y, width, height));
    }

    public void windowOpened(WindowEvent ev)
    {
    }

    public void windowClosing(WindowEvent ev)
    {
    }

    public void windowClosed(WindowEvent ev)
    {
    }

    public void windowIconified(WindowEvent ev)
    {
    }

    public void windowDeiconified(WindowEvent ev)
    {
    }

    public void windowActivated(WindowEvent ev)
    {
	active = (Component)ev.getSource();
    }

    public void windowDeactivated(WindowEvent ev)
    {
	// Deactivation keeps the window as lastActive so a later call can still cascade from it.
	lastActive = (Component)ev.getSource();
	active = null;
    }
}
