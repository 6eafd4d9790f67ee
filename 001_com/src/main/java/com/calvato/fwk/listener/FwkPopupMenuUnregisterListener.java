package com.calvato.fwk.listener;

import com.calvato.fwk.factory.FwkGUIFactory;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Removes a JPopupMenu when it is canceled (unregisterPopupMenu).
 *
 */
public class FwkPopupMenuUnregisterListener extends FwkListener implements PopupMenuListener
{
    /** Version and date of this class */
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    /**
     * singleton class implementation
     */
    static FwkPopupMenuUnregisterListener singleInstance = null;

    /**
     * Private constructor
     */
    private FwkPopupMenuUnregisterListener()
    {
    }

    /**
     * Called if the PopupMenu is canceled and removes the Popup.
     * 
     */
    public void popupMenuCanceled(PopupMenuEvent e)
    {
    	// Every failure, including one from unregisterPopupMenu, is swallowed so cancelling a
    	// popup never throws.
    	try {
            // A source that is not a JPopupMenu fails the cast and is silently ignored by the
            // empty catch.
            JPopupMenu popupMenu = (JPopupMenu)e.getSource();
            FwkGUIFactory.unregisterPopupMenu(popupMenu);
    	} catch (Throwable t) {
    	}
    }

    /**
     * Called if the PopupMenu becomes invisible; nothing to do.
     * 
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
    }

    /**
     * Called if the Popup is opened.
     *
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
    }

    /**
     * Singleton Class implementation
     *
     * @return the FwkPopupMenuUnregisterListener object
     */
    public synchronized static FwkPopupMenuUnregisterListener getInstance()
    {
        // Synchronized, so only one instance is ever created even under concurrent first calls.
        if (singleInstance == null)
            singleInstance = new FwkPopupMenuUnregisterListener();

        return singleInstance;
    }

}
