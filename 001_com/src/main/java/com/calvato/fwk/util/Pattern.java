package com.calvato.fwk.util;

import java.util.StringTokenizer;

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

	    // Current position and last wildcard
	    int pos = 0;
	    // Last wildcard seen: '*' while a star is pending, 0 otherwise.
	    char pat = 0;

	    // Equality ?
	    if (theString.compareTo(thePattern) == 0) return true;

	    // Parse the pattern
	    StringTokenizer st = new StringTokenizer(thePattern, "*?", true);
	    while (st.hasMoreTokens()) {
		String token = st.nextToken();
		
		// Token is a '*'
		if (token.compareTo("*")==0) {
		    pat = '*';
		    continue;
		} else
		// Token is a '?'
		if (token.compareTo("?")==0) {
		    // '?' consumes exactly one character and cancels a pending '*'.
		    pat = 0;
		    pos ++;
		    continue;
		} 

		// Token is a normal string
		if (pat==0) {
		    // Start of string
		    if (theString.startsWith(token, pos)) {
			pos += token.length();
		    } else {
			// -1 can never equal a string length, so this forces a mismatch.
			pos = -1;
			break;
		    }
		} else if (pat=='*') {
		    // Any location, no consideration
		    pos = theString.indexOf(token, pos);
		    // The token is absent after pos, so the match fails; clearing pat keeps pos from being
		    // reset to the end.
		    if (pos == -1) {
			pat = 0;
			break;
		    }
		}
	    }

	    // Check end of string processing
	    if (pat=='*') pos = theString.length();

	    // Test : at exactly the end of string ?
	    return (pos == theString.length());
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
