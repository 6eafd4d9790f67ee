/*
 * Converts configuration text into numbers, fonts and colours. intString and longString read a
 * signed number whose prefix picks the radix. fontString and colorString split a bracketed
 * key=value list and pass its numeric values through intString, so those values may use any radix
 * form. Unparsable numbers yield 0, and incomplete font or colour text yields null.
 */
package com.calvato.util;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Utility class, contains static parsing methods.
 */

public class Parse
{
    private Parse() {
    }

    /**
     * Trims and upper-cases, then picks the radix by prefix: 0x or $ hexadecimal, # binary, \U or
     * \ octal, otherwise decimal. The sign is removed first and put back before the digits, so
     * "-0x1F" parses "-1F" in base 16 to -31. strVal must not be null, because trim runs outside
     * the try.
     */
    public static int intString(String strVal) {
        strVal = strVal.trim().toUpperCase();
        boolean negative = strVal.startsWith("-");

        if (negative)
            strVal = strVal.substring(1);

        try {
            // The \U test must come before the plain backslash test, which would otherwise take
            // "\U17" and then fail on the U.
            if (strVal.startsWith("0X"))
                return Integer.parseInt((negative? "-": "") + strVal.substring(2), 16);
            else if (strVal.startsWith("$"))
                return Integer.parseInt((negative? "-": "") + strVal.substring(1), 16);
            else if (strVal.startsWith("#"))
                return Integer.parseInt((negative? "-": "") + strVal.substring(1), 2);
            else if (strVal.startsWith("\\U"))
                return Integer.parseInt((negative? "-": "") + strVal.substring(2), 8);
            else if (strVal.startsWith("\\"))
                return Integer.parseInt((negative? "-": "") + strVal.substring(1), 8);
            else
                return Integer.parseInt((negative? "-": "") + strVal);
        }
        catch (Exception ex) {
        }

        // Overflow, empty text or a lone "-" all end here, so a result of 0 cannot be told apart
        // from the text "0".
        return 0;
    }

    /**
     * Same prefixes and failure rule as intString, within the range of Long.parseLong.
     */
    public static long longString(String strVal) {
        strVal = strVal.trim().toUpperCase();
        boolean negative = strVal.startsWith("-");

        if (negative)
            strVal = strVal.substring(1);

        try {
            if (strVal.startsWith("0X"))
                return Long.parseLong((negative? "-": "") + strVal.substring(2), 16);
            else if (strVal.startsWith("$"))
                return Long.parseLong((negative? "-": "") + strVal.substring(1), 16);
            else if (strVal.startsWith("#"))
                return Long.parseLong((negative? "-": "") + strVal.substring(1), 2);
            else if (strVal.startsWith("\\U"))
                return Long.parseLong((negative? "-": "") + strVal.substring(2), 8);
            else if (strVal.startsWith("\\"))
                return Long.parseLong((negative? "-": "") + strVal.substring(1), 8);
            else
                return Long.parseLong((negative? "-": "") + strVal);
        }
        catch (Exception ex) {
        }

        return 0;
    }

    /**
     * Reads text like "Font[name=Dialog,size=12,style=bold italic]", giving new Font("Dialog",
     * BOLD|ITALIC, 12). The text before '[' must contain FONT in any case, and NAME, SIZE and
     * STYLE must all be present. A missing key, or a size that parses to 0, returns null.
     */
    public static Font fontString(String str)
    {
        String name, size, style;
        Hashtable ht = new Hashtable(3);
        StringTokenizer ts = new StringTokenizer(str, "[]");

        if (!ts.hasMoreTokens())
            return null;

        if (ts.nextToken().toUpperCase().indexOf("FONT") == -1)
            return null;

        if (!ts.hasMoreTokens())
            return null;

        ts = new StringTokenizer(ts.nextToken(), "=,");
        while (ts.hasMoreTokens()) {
            String key = ts.nextToken().toUpperCase();
            // Keys are upper-cased and trimmed. A trailing key with no value is dropped, and a
            // repeated key keeps its last value.
            if (ts.hasMoreTokens())
                ht.put(key.trim(), ts.nextToken().trim());
        }
        if ((name = (String) ht.get("NAME")) == null)
            return null;
        if ((size = (String) ht.get("SIZE")) == null)
            return null;
        if ((style = (String) ht.get("STYLE")) == null)
            return null;

        int iSize = intString(size);
        if (iSize == 0)
            return null;

        int iStyle = 0;

        // STYLE is matched by substring, so "plain" gives 0 (Font.PLAIN).
        style = style.toUpperCase();
        if (style.indexOf("BOLD") != -1)
            iStyle |= Font.BOLD;
        if (style.indexOf("ITALIC") != -1)
            iStyle |= Font.ITALIC;

        return new Font(name, iStyle, iSize);
    }

    /**
     * Same format as fontString, with COLOR before the brackets and keys R, G and B.
     * "Color[r=255,g=0x80,b=$0]" gives (255, 128, 0).
     */
    public static Color colorString(String str)
    {
        String red, green, blue;
        Hashtable ht = new Hashtable(3);
        StringTokenizer ts = new StringTokenizer(str, "[]");

        if (!ts.hasMoreTokens())
            return null;

        if (ts.nextToken().toUpperCase().indexOf("COLOR") == -1)
            return null;

        if (!ts.hasMoreTokens())
            return null;

        ts = new StringTokenizer(ts.nextToken(), "=,");
        while (ts.hasMoreTokens()) {
            String key = ts.nextToken().toUpperCase();
            if (ts.hasMoreTokens())
                ht.put(key.trim(), ts.nextToken().trim());
        }
        if ((red = (String) ht.get("R")) == null)
            return null;
        if ((green = (String) ht.get("G")) == null)
            return null;
        if ((blue = (String) ht.get("B")) == null)
            return null;
        // An unparsable component becomes 0. A value outside 0 to 255 makes the Color constructor
        // throw IllegalArgumentException.
        return new Color(intString(red), intString(green), intString(blue));
    }
}
