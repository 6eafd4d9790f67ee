package com.calvato.fwk.util;

import com.calvato.fwk.FwkException;

public class StringFormat {

    /**
     * Get Version
     */
    public static final String version = "$Revision: 1.4 $";

    /**
     * Get Version
     *
     * @return String containing the Revision number
     */
    public static String getVersion() {
        return version;
    }

    /**
     * Current instance.
     */
    protected static StringFormat instance = null;

    /**
     * The spaces string
     */
    protected static String spaceString;

    /**
     * The space length
     */
    private static final int spaceLength     = 32;

    /**
     * Static initializer
     */
    static {
        // Runs before any format call, so spaceString is never null there.
        resizeSpaceString(spaceLength);
    }

    //-------------------------------
    /**
     * Private constructeur
     */
    private StringFormat() {
    }

    /**
     * Change the size of spaceString
     *
     * @param length the new length for the spaceString
     */
    private static void resizeSpaceString(int length) {
        char[] arr = new char[length];
        for (int i=0; i<length; i++) {
            arr[i] = ' ';
        }
        spaceString = new String(arr);
    }

    /**
     * Test the numeric ...
     *
     * @param c the character to test
     * @return true if the character is numeric, false otherwise
     */
    public static boolean isNumeric(char c) {
        return (c >= '0') && (c <= '9');
    }

    /**
     * Implement the basic 'printf' with this function
     *
     * @param format the format
     * @param value the corresponding value
     * @exception FwkException if an exception occurs
     * @return String the formated result
     */
    public static String printf(String format, String value) throws FwkException {

        // Vars
        int  w   = 0;
        int  l   = 0;

        // Controls
        if (format == null) return "";

        // Find the % character
        String ret = format;
        // Without a '%', the format is returned unchanged.
        int    idx = ret.indexOf('%');
        if (idx == -1) return ret;    // Not found

        // Special cases
        while (idx >= 0 && ret.charAt(idx+1) == '%') {
            ret = ret.substring(0, idx)+ret.substring(idx+1);
            idx = ret.indexOf('%', idx+1);
        }
        if (idx == -1) return ret;

        // Parse the flags
        int  start = idx++;
        boolean left  = false;
        boolean dot   = false;

        // Skip a leading space
        if (ret.charAt(idx)==' ') idx++;

        // Left justification
        if (ret.charAt(idx) == '-') { left = true; idx++; }
        // A leading '.' means no width, only a maximum length.
        if (ret.charAt(idx) == '.') { dot = true; idx++; }

        // Width: numericals before the dot
        int lidx = idx;
        if (!dot) {
            while (isNumeric(ret.charAt(lidx))) lidx++;
            if (lidx != idx) {
                // Width is the minimum output size; shorter values are padded with spaces.
                w = new Integer(ret.substring(idx, lidx)).intValue();
            }
            dot = ret.charAt(lidx) == '.';
            if (dot) lidx++;
        }

        // Length: numericals after the dot
        int sidx = lidx;
        while (isNumeric(ret.charAt(sidx))) sidx++;
        if (sidx != lidx) {
            // Length is the maximum number of characters taken from the value.
            l = new Integer(ret.substring(lidx, sidx)).intValue();
        }

        // Size for Strings
        if (left) w = -1*w;

        // Now check we are treating a String
        if (ret.charAt(sidx) == 's') {

            // Append the output
            String fs;
            try {
                // Only this first specifier is replaced. For example, "%-5s" with "ab" gives "ab
                // ", and "%.2s" with "abc" gives "ab".
                fs = format(value, w, l);
                ret = ret.substring(0, start)+fs+ret.substring(sidx+1);
            } catch (Throwable t) {
                throw new FwkException(-2147461529, "$RCSfile: StringFormat.java,v $", StringFormat.getVersion(), "DEV 1999-02-06 15:01", format, null, t);
            }

            // Correct for the next % found
            idx = ret.indexOf('%', start+fs.length());

            // Special cases
            if (idx >= 0) {
                while (idx >= 0 && ret.charAt(idx+1) == '%') {
                    ret = ret.substring(0, idx)+ret.substring(idx+1);
                    idx = ret.indexOf('%', idx+1);
                }
            }
        } else {

            // Done: incorrect construction
            throw new FwkException(-2147461529, "$RCSfile: StringFormat.java,v $", StringFormat.getVersion(), "DEV 1999-02-06 13:50", format, null, null);
        }

        // Return String
        return ret;
    }

    /**
     * Implement the basic 'printf' with this function
     *
     * @param format the format used
     * @param value the corresponding value to append
     * @return String the formated result
     */
    public static String printf(String format, Integer value) {
        return printf(format, value.intValue());
    }

    /**
     * Implement the basic 'printf' with this function
     *
     * @param format the format used
     * @param value the corresponding value to append
     * @return String the formated result
     */
    public static String printf(String format, int value) {

        // Vars
        int  w   = 0;
        int  l   = 0;

        // Controls
        if (format == null) return "";

        // Find the % character
        String ret = format;
        int    idx = ret.indexOf('%');

        // Special cases
        while (idx >= 0 && ret.charAt(idx+1) == '%') {
            ret = ret.substring(0, idx)+ret.substring(idx+1);
            idx = ret.indexOf('%', idx+1);
        }
        if (idx == -1) return ret;

        // Get the corresponding position for 'd'
        int didx = ret.indexOf('d', idx);
        if (didx == -1) return ret;

        // Recursive way to do this
        if (didx > idx+1) {

            // Construct the new format string
            String fstr;
            String istr;

            // If the flag is set, then use the zeros filling method
            if (ret.charAt(idx+1) == '0') {

                fstr = "%"+ret.substring(idx+2, didx)+"s";
                istr = printf(fstr, ""+value).replace(' ', '0');
                if (value < 0) istr = "-"+istr.replace('-', '0').substring(1);
            } else {

                // The same flags, with 'd' changed to 's', produce space padding.
                fstr = ret.substring(idx, didx)+"s";
                istr = printf(fstr, ""+value);
            }

            // Return the resulting string
            return ret.substring(0, idx)+istr+ret.substring(didx+1);
        }

        // Append the output
        String fs = format(""+value, w, l);
        ret = ret.substring(0, idx)+fs+ret.substring(didx+1);

        // Correct for the next % found
        idx = ret.indexOf('%', idx+fs.length());

        // Special cases
        while (idx >= 0 && ret.charAt(idx+1) == '%') {
            ret = ret.substring(0, idx)+ret.substring(idx+1);
            idx = ret.indexOf('%', idx+1);
        }

        // Return String
        return ret;
    }

    /**
     * Our own formating, used by here only
     *
     * @param s the string to format
     * @param w the number of characters to write
     * @param l the lenght for the input string
     * @return the resulting string
     */
    private static String format(String s, int w, int l) {

        // Controls
        if (s == null) s = "";
        // With no width and no length, the value is returned as is.
        if (w == 0 && l == 0) return s;

        // Vars
        boolean  left   = w < 0;
        int      width  = Math.abs(w);
        int      sLen   = s.length();
        // A non-zero l truncates the value to at most l characters.
        sLen    = l == 0 ? sLen : Math.min(l, sLen);
        // The output size is the truncated length, at least the width.
        int      retLen = Math.max(sLen, width);

        // Trivial
        if (sLen == retLen) return s.substring(0, sLen);

        // Be sure to have the correct size of space string
        if (spaceString.length() < width-sLen) {
            // Grows the space pool with 10% slack to limit reallocation for similar widths.
            resizeSpaceString((int)(1.1 * (width-sLen)));
        }

        // Choose the left or right justify
        if (left) {
            // Pads on the right for left justification.
            return new StringBuffer(s.substring(0, sLen)).append(spaceString.substring(0, width-sLen)).toString();
        } else {
            // Pads on the left for the default right justification.
            return new StringBuffer(spaceString.substring(0, width-sLen)).append(s.substring(0, sLen)).toString();
        }
    }

    /**
     * Format the given double with the given precision.
     *
     * @param inValue the input value
     * @param signification the number of significative numbers to output
     * @return the formated string
     */
    public static String format(double inValue, int signification) {

        // Vars
        String ret   = "";
        // Formatting works on the magnitude; the sign is added back at the end.
        double value = Math.abs(inValue);

        // If the value is less 1 we have a formating problem
        if (Math.abs(value) < 1) {

            // Get the magnitude by power of 10 (log(10)..)
            double l10  = Math.log(10);
            // lval is the number of leading decimal places. For 0.017, log10 is -1.77, so lval is
            // 2.
            double lval = Math.ceil(Math.abs(Math.log(value) / l10));

            // Check for particular numbers
            if (Double.isInfinite(lval) || Double.isNaN(lval)) {
                // Zero gives an infinite log; the result is "0." followed by signification zeros,
                // e.g. "0.000" for 3.
                ret = "0.";
                for (int i=0; i<signification; i++) {
                    ret = ret+"0";
                }
            } else {

                // Seems to be correct
                double mul  = Math.pow( 10, lval);

                // Must be something like 1.3456E-6
                if (lval > 4) {
                    double sig = Math.pow( 10, signification);
                    ret = ""+(Math.round((value*mul)*sig)/sig)+"E-"+Math.round(lval);
                } else {
                    double sig = Math.pow( 10, signification-1);
                    ret = ""+((1/mul)/sig)*Math.round((value*mul)*sig);

                    // Take away this 0 value in front
                    int len = (int)(signification+lval+1);
                    if (ret.length() > len)
                        ret = ret.substring(0, len);
                }
            }
        } else {

            // Proceed
            double sig = Math.pow( 10, signification);

            // Round the number
            ret = ""+Math.round(value*sig)/sig;
        }

        // Prefix the sign if its negative
        if (inValue < 0) ret = "-"+ret;

        // Return the corresponding value
        return ret;
    }

    /**
     * Do some tests
     */
    public static void main(String[] args) {
        System.out.println(format(0, 3));
        System.out.println(format(-0.017345174153, 3));
        System.out.println(format(0.16862249, 3));
        System.exit(0);
    }
}
