package com.calvato.fwk.dialog;

import java.awt.Color;

/**
 * Pane value holding a color and its transparency (0 opaque to 1 fully transparent); the
 * properties are "Color" and "Transparency".
 * @see       com.calvato.fwk.dialog.FwkDialogPaneValue
**/
public class FwkColorDialogPaneValue extends FwkDialogPaneValue
    {
    public static final String version = "$Revision: 1.1 $";

    public String getVersion()
        {
        return version;
        }

    /**
     * Package-private fields; the dialog pane reads and writes them through the accessors.
     */
    Color color;
    Float transparency;

    /**
     * The Contructor.
     */
    public FwkColorDialogPaneValue()
        {
        super();
        // No color until set, and transparency 0, opaque, so getTransparency is not null unless
        // null is set.
        color = null;
        transparency = new Float(0.0f);
        }

    /**
     * Get Color.
     * @return The color.
     */
    public Color getColor()
        {
        return color;
        }

    /**
     * Set Color.
     * @param color The new color.
     */
    public void setColor(Color color)
        {
        this.color = color;
        }

    /**
     * Get Transparency.
     * @return The transparency.
     */
    public Float getTransparency()
        {
        return transparency;
        }

    /**
     * Set Transparency.
     * @param transparency The new transparency.
     */
    public void setTransparency(Float transparency)
        {
        // No range check; callers keep the value between 0 and 1.
        this.transparency = transparency;
        }
    }
