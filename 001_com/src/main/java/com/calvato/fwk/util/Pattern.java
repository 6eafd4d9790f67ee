package com.calvato.fwk.util;

/**
 * Simple wildcard matching of a string against a pattern.
 * A pattern may contain '?' or '*' (but not '[').<br>
 * Its simply the same as file matching patterns using '?' (exactly one character) and '*' (0 to n characters).
 */
public class Pattern {

    /**
     * Case handling flags for match
     */
    public static final boolean CASE_SENSITIVE = false;
    /**
     * Pass one of these as caseBlind; CASE_BLIND lower-cases both string and pattern before
     * matching.
     */
    public static final boolean CASE_BLIND     = true;

    //-------------------------------
    /**
     * Match a string with a pattern
     */
    public static boolean match(String str, String pattern, boolean caseBlind) {

	// Controls
	if (str != null && pattern != null) {

	    // Vars.
	    String theString  = null;
	    String thePattern = null;

	    // Case blind
	    if(caseBlind) {
		theString   = str.toLowerCase();
		thePattern  = pattern.toLowerCase();
	    } else {
		theString   = str;
		thePattern  = pattern;
	    }

	    // Current positions in string and pattern; the last '*' and the string position it has
	    // covered up to, so a part that fails after it is tried again one character further.
	    int pos = 0;
	    int p = 0;
	    int star = -1;
	    int mark = 0;

	    // Equality ?
	    if (theString.compareTo(thePattern) == 0) return true;

	    while (pos < theString.length()) {
		char c = p < thePattern.length() ? thePattern.charAt(p) : 0;
		if (p < thePattern.length() && c == '*') {
		    // '*' covers nothing at first, then one more character each time the rest fails.
		    star = p ++;
		    mark = pos;
		} else if (p < thePattern.length() && (c == '?' || c == theString.charAt(pos))) {
		    // '?' consumes exactly one character; any other character must be equal.
		    pos ++;
		    p ++;
		} else if (star >= 0) {
		    p = star + 1;
		    pos = ++ mark;
		} else {
		    return false;
		}
	    }

	    // Test : only '*' may be left of the pattern at the end of the string
	    while (p < thePattern.length() && thePattern.charAt(p) == '*') p ++;
	    return (p == thePattern.length());
	}
	// Reached only if str or pattern is null; two nulls match, one null does not.
	return ((str == null) && (pattern == null));
    }

    /**
     * Do some tests
     */
    public static void main(String[] args) {
	String s = "AB94[24,1047]";
	String p = "A?94[24,1047]";
	System.out.println("Pattern: "+s+"match("+p+") = "+match(s, p, CASE_BLIND));

	p = "A*";
	System.out.println("Pattern: "+s+"match("+p+") = "+match(s, p, CASE_BLIND));

	p = "A*47]";
	System.out.println("Pattern: "+s+"match("+p+") = "+match(s, p, CASE_BLIND));

	p = "A*4*7]";
	System.out.println("Pattern: "+s+"match("+p+") = "+match(s, p, CASE_BLIND));

	p = "A*4*37]";
	System.out.println("Pattern: "+s+"match("+p+") = "+match(s, p, CASE_BLIND));
    }
}
