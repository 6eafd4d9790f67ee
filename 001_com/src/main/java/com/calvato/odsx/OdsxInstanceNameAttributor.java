/*
 * Turns a value into lines of AttributedString for display, all using the appearance's font and
 * color. A string containing ']' yields one line holding only the text after its last ']'; any
 * other string is split at each '\n' into one line per segment. The overloads for objects and
 * primitives convert their argument to a string and go through the String version, float and
 * double being first cut to four decimal places. Lines are appended to the given lineTable, or to
 * a new FwkArray when it is null, and that array is returned.
 */
package com.calvato.odsx;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkArray;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.Hashtable;

public class OdsxInstanceNameAttributor extends Fwk implements P2DAttributorInterface {
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    String str,
                                    FwkAppearanceInterface appearance) {
        // Lines are appended to the caller's table, so repeated calls with the same table
        // accumulate lines.
        if (lineTable == null)
            lineTable = new FwkArray();

        // A null string is treated as empty and yields one empty line.
        if (str == null)
            str = "";

        int pos = 0;
        int start = 0;
        AttributedString aStr = null;
        // Example: "[A][B]Name" has its last ']' at index 5, so the single line is "Name";
        // newlines after that ']' are not split, and "x]" yields one empty line.
        pos = str.lastIndexOf(']');


        if (pos >= 0) {
            /*
             * Only the text after the last ']' is shown...
             */
            Hashtable attributes = new Hashtable();
            // appearance is dereferenced in both branches, so it must not be null.
            Font f = appearance.getFont();
            attributes.put(TextAttribute.FONT, f);
            attributes.put(TextAttribute.FOREGROUND, appearance.getColor());
            aStr = new AttributedString(str.substring(pos + 1, str.length()), attributes);
            lineTable.add(aStr);
            /*
             * ...else handle as normal string.
             */
        } else {
            Hashtable attributes = new Hashtable();
            attributes.put(TextAttribute.FONT, appearance.getFont());
            attributes.put(TextAttribute.FOREGROUND, appearance.getColor());

            // Each '\n' closes a line, and the text after the last one always adds a final line,
            // e.g. "a\nb\n" gives the three lines "a", "b" and "".
            while ((pos = str.indexOf('\n', start)) != -1) {
                aStr = new AttributedString(str.substring(start, pos), attributes);
                lineTable.add(aStr);
                start = pos + 1;
            }

            aStr = new AttributedString(str.substring(start, str.length()), attributes);
            lineTable.add(aStr);
        }
        return lineTable;
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    Object obj,
                                    FwkAppearanceInterface appearance) {
        // Concatenation turns a null object into the text "null".
        return format(component, lineTable, obj + "", appearance);
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    int obj,
                                    FwkAppearanceInterface appearance) {
        return format(component, lineTable, obj + "", appearance);
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    boolean obj,
                                    FwkAppearanceInterface appearance) {
        return format(component, lineTable, obj + "", appearance);
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    char obj,
                                    FwkAppearanceInterface appearance) {
        return format(component, lineTable, obj + "", appearance);
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    long obj,
                                    FwkAppearanceInterface appearance) {
        return format(component, lineTable, obj + "", appearance);
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    float obj,
                                    FwkAppearanceInterface appearance) {
        // The cast truncates toward zero: 3.14159f becomes 31415 and then 3.1415, and -2.71828f
        // becomes -2.7182. NaN casts to 0 and shows as "0.0", and magnitudes beyond the long range
        // saturate at the cast.
        long val = (long) (obj * 10000);
        obj = val / 10000f;

        return format(component, lineTable, obj + "", appearance);
    }

    public FwkArrayInterface format(P2DComponentInterface component,
                                    FwkArrayInterface lineTable,
                                    double obj,
                                    FwkAppearanceInterface appearance) {
        long val = (long) (obj * 10000);
        obj = val / 10000d;

        return format(component, lineTable, obj + "", appearance);
    }


}
