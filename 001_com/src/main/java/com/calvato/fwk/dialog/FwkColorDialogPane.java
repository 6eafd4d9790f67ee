package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JSlider;

/**
 * Dialog pane to select a color and its transparency.<p>
 * The returned value is a <CODE>FwkColorDialogPaneValue</CODE> with the ident of this pane and
 * the properties "Color" and "Transparency" (Float, 0 opaque to 1 fully transparent).
 * @see       com.calvato.fwk.dialog.FwkDialogPane
**/
public class FwkColorDialogPane extends FwkDialogPane
    {
    public static final String version = "$Revision: 1.1 $";

    public String getVersion()
        {
        return version;
        }

    protected JColorChooser chooser;

    /**
     * The transparency in percent.
     */
    protected JSlider transparency;

    /**
     * Constructor.
     */
    public FwkColorDialogPane()
        {
        super();
        setLayout(new BorderLayout());

        chooser = new JColorChooser();
        add(BorderLayout.CENTER, chooser);

        // Percent from 0 to 100, starting at 0, which is opaque.
        transparency = new JSlider(0, 100, 0);
        // Ticks and labels at 0, 25, 50, 75 and 100.
        transparency.setMajorTickSpacing(25);
        transparency.setPaintTicks(true);
        transparency.setPaintLabels(true);
        transparency.setBorder(BorderFactory.createTitledBorder(FwkPropertyBus.getProperty("FwkColorDialogPane.Text.Transparency")));
        add(BorderLayout.SOUTH, transparency);
        }

    /**
     * Set the color shown when the pane opens.
     * @param color The color; null keeps the current one.
     */
    public void setInitialColor(Color color)
        {
        if (color != null)
            chooser.setColor(color);
        }

    /**
     * Set the transparency shown when the pane opens.
     * @param t The transparency from 0 to 1.
     */
    public void setInitialTransparency(float t)
        {
        // Rounded to whole percent: 0.333 gives 33. JSlider clamps values outside 0 to 100, so 1.5
        // shows as 100.
        transparency.setValue(Math.round(t * 100.0f));
        }

    /**
     * Get the current pane value for this pane.
     * @return A new <CODE>FwkColorDialogPaneValue</CODE> with the ident of this pane.
     */
    public FwkDialogPaneValueInterface getSelectedValue()
        {
        FwkColorDialogPaneValue ret = new FwkColorDialogPaneValue();
        ret.setIdent(getIdent());
        ret.setColor(chooser.getColor());
        // Percent back to a fraction: 33 gives 0.33. A set value of 0.333 thus comes back as 0.33.
        ret.setTransparency(new Float(transparency.getValue() / 100.0f));
        return ret;
        }

    /**
     * Set the pane value for this pane from its "Color" and "Transparency" properties.
     * @param value The selected pane value.
     */
    public void setSelectedValue(FwkDialogPaneValueInterface value)
        {
        // A Color property of another type throws ClassCastException; null keeps the current
        // color.
        setInitialColor((Color)value.getProperty("Color"));
        Object t = value.getProperty("Transparency");
        // A transparency of another type, e.g. a Double, is ignored.
        if (t instanceof Float)
            setInitialTransparency(((Float)t).floatValue());
        }
    }
