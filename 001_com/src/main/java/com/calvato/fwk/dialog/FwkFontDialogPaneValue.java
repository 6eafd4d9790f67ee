/*
 * Holds one font for a dialog pane value, alongside the ident and generic properties of the base
 * value class. setFont and getFont work on copies rebuilt from name, style and size, so only those
 * three attributes carry over, and null passes through as null. main fills some generic properties
 * and prints each key with its value.
 */
package com.calvato.fwk.dialog;

import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;

/**
 * Pane value holding a font.
 * @see       com.calvato.fwk.dialog.FwkDialogPaneValue
**/
public class FwkFontDialogPaneValue extends FwkDialogPaneValue 
    {
    /**
     * Null when no font is set; otherwise the copy made by setFont.
     */
    Font f;

    /**
     * The Contructor.
     */
    public FwkFontDialogPaneValue() 
        {
        super();
        f = null;
        }

    /**
     * The Contructor.
     */
    public FwkFontDialogPaneValue(String idt, Font f) 
        {
        super();
        setIdent(idt);
        setFont(f);
        }

    /** 
     * Get Font.
     * @return The font.
     */
    public Font getFont()
        {
        if (f != null)
            {
            // A new object each call, e.g. a stored bold 12-point Helvetica comes back as an equal
            // but distinct Font.
            return new Font(f.getName(), f.getStyle(), f.getSize());
            }
        return null;
        }

    /** 
     * Set Font.
     * @param f The new font.
     */
    public void setFont(Font f)
        {
        if (f != null)
            {
            // Copying here means later calls on getFont never hand out this stored instance.
            this.f = new Font(f.getName(), f.getStyle(), f.getSize());
            }
        else
            this.f = null;
        }

    public static void main(String[] args)
        {
        FwkDialogPaneValue s = new FwkFontDialogPaneValue();

        // These values go into the inherited property store, not the font field, and are then
        // listed by key.
        s.setProperty("Ident",        "Test");
        s.setProperty("Color",        Color.white);
        s.setProperty("Font",         new Font("Helvetica", Font.BOLD, 12));
        s.setProperty("Transparency", new Float(0.5F));

        System.out.println("FwkDialogPaneValue Properties:");
        Iterator it = s.getProperties();
        if (it != null)
            {
            while (it.hasNext())
                {
                Object key = it.next();
                System.out.println("Key: " + key + " / value:" + s.getProperty(key.toString()));
                }
            }
        }
    }
