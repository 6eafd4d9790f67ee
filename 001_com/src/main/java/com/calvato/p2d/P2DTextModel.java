package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;
import com.calvato.interfaces.p2d.P2DTextModelInterface;

/**
 * The Model of the P2DText component. It keeps the text as an array of lines, one String per line,
 * and formats them with the attributor.
 */
public class P2DTextModel extends P2DComponentModel implements P2DTextModelInterface
{
    public static final String version = "$Revision: 1.1 $";

    /**
     * The lines of the text, one String per line.
     */
    protected FwkArrayInterface text;
    protected P2DAttributorInterface attributor;
    protected float alignment;

    /**
     * Initializes the line buffer and the default attributor.
     */
    public void initialize() {
        super.initialize();
        text = new FwkArray();
        // The default alignment 0 places lines at the left.
        alignment = 0.0f;
        // The attributor may later be set to null; in that case no attributed text is produced.
        attributor = P2DAttributorSupport.getInstance();
    }

    /**
     * Sets the text; it is split into lines at each '\n'.
     */
    public void setText(P2DTextInterface comp, String value) {
        FwkArray lines = new FwkArray();
        if (value != null) {
            int start = 0, index;
            // "a\n\nb" gives "a", "" and "b". A trailing '\n' adds an empty last line, "" gives
            // one empty line, and null gives no lines at all.
            while ((index = value.indexOf('\n', start)) != -1) {
                lines.add(value.substring(start, index));
                start = index + 1;
            }
            lines.add(value.substring(start));
        }
        text = lines;
    }

    /**
     * Sets the lines of the text; the array is copied.
     */
    public void setTextArray(P2DTextInterface comp, FwkArrayInterface textArray) {
        // Null is stored as an empty array, so the text field is never null after this call.
        text = (textArray == null) ? new FwkArray() : new FwkArray(textArray);
    }

    public FwkArrayInterface getTextArray(P2DTextInterface comp) {
        // The stored array itself is returned, so changes made by the caller alter the model
        // without any property event.
        return text;
    }

    /**
     * Returns the lines of getTextArray joined by '\n'.
     */
    public String getText(P2DTextInterface comp) {
        FwkArrayInterface lines = getTextArray(comp);
        StringBuffer buf = new StringBuffer();
        // No lines give "", which is why setText(null) reads back as "".
        int size = (lines == null) ? 0 : lines.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buf.append('\n');
            }
            buf.append(lines.get(i));
        }
        return buf.toString();
    }

    public int getSize(P2DTextInterface comp) {
        FwkArrayInterface lines = getTextArray(comp);
        return (lines == null) ? 0 : lines.size();
    }

    public String getLine(P2DTextInterface comp, int lineIdx) {
        // The element is cast to String, so a non-String element stored through setTextArray
        // throws ClassCastException here.
        return (String) getTextArray(comp).get(lineIdx);
    }

    /**
     * Returns the lines of getTextArray formatted by the attributor, one or more AttributedString
     * per line.
     */
    public FwkArrayInterface getAttributedText(P2DTextInterface comp) {
        FwkArray ret = new FwkArray();
        FwkArrayInterface lines = getTextArray(comp);
        // With a null attributor the result is empty and the view draws nothing.
        if (lines != null && attributor != null) {
            FwkAppearanceInterface ap = comp.getAppearance();
            int size = lines.size();
            for (int i = 0; i < size; i++) {
                // The attributor appends to ret and may add several entries for one line, so
                // result indices need not match line indices.
                attributor.format(comp, ret, (String) lines.get(i), ap);
            }
        }
        return ret;
    }

    public void setAlignment(P2DTextInterface comp, float align) {
        alignment = align;
    }

    public float getAlignment(P2DTextInterface comp) {
        return alignment;
    }

    public void setAttributor(P2DComponentInterface comp, P2DAttributorInterface attributor) {
        this.attributor = attributor;
    }

    public P2DAttributorInterface getAttributor(P2DComponentInterface comp) {
        return attributor;
    }
}
