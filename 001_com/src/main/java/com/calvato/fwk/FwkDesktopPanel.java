package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JDesktopPane;

/**
 * A desktop pane that can be populated with internal frames.
 */
public class FwkDesktopPanel extends JDesktopPane implements FwkInterface
{
    
    public final static String version = "$Revision: 1.3 $";
    
    public String getVersion() {
        return version;
    } // getVersion

    /**
     * Sets the background color and a preferred size of 80% of the screen.
     */
    public FwkDesktopPanel()
    {
        super();
        setBackground(new Color(0, 90, 90));
        Dimension dim = FwkContainer.getScreenSize();
        // Preferred size is 80% of the screen on each axis, rounded; a 1920x1080 screen gives
        // 1536x864.
        setPreferredSize(new Dimension(Math.round(dim.width * 0.8f), Math.round(dim.height * 0.8f)));
    } // FwkDesktopPanel()

    /**
     * Clear up all resources.
     */
    public void release() {
        // nothing to release - satisfy interface
    } // release

} // FwkDesktopPanel
