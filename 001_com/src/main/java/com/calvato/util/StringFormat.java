package com.calvato.util;

import com.calvato.fwk.FwkException;

public class StringFormat {

	public final static String	version = "$Revision: 1.4 $";
	public static String 		getVersion() {
		return version;
	}
	
    protected static StringFormat	instance = null;
	protected static String			spaceString;

	private final static int spaceLength = 32;
	static {
		resizeSpaceString(spaceLength);
	}
	
private StringFormat() {
}

/**
 * Rebuilds the cached run of blanks that format takes its padding from.
 */
private static void resizeSpaceString(int length) {
	char[] arr = new char[length];
	
	for(int i=0;i<length;i++) arr[i] = ' ';
	spaceString = new String(arr);
}
public static boolean isNumeric(char c) {
	return( c >= '0' && c <= '9' );
}
public static String printf(String format, String value) throws FwkException {


	/*
	 *	This function performs a simple printf
	 *	equivalent.  It is based on a String in
	 *	whichever format is specified in 'format'.
	 *
	 *	The default is right justify:
	 *	%s : ////Hello, world
	 *	Only strings can be formatted
	 *	In particular, doubles will be
	 *	converted to a string, which is not
	 *	the same as printf((double)x,%10d)
	 */

	int		w = 0,l = 0;

	if( format == null ) return "";

	/* Look for a '%' */
	String	ret = format;
	// Only the first unescaped specifier is replaced; later "%%" pairs are collapsed after it.
	int idx = ret.indexOf('%');

	if( idx == -1 )
		/*
		 *	No further formatting
		 */
		return(ret);
	/* 
	 * First check for escaped '%'
	 * i.e. '%%'
	 */
	while( idx >= 0 && ret.charAt(idx+1) == '%' ) {
		// Drops one '%' of a "%%" pair and keeps searching after the remaining one.
		ret = ret.substring(0,idx)+ret.substring(idx+1);
		idx = ret.indexOf('%',idx+1);
	}
	
	if( idx == -1 )
		/*
		 *	No further formatting
		 */
		return(ret);


	
	/* 
	 * This is not an escaped %
	 */
	int start = idx++; // remember
	String fs = "";
	
	
	boolean 	left = false;
	
	// Grammar parsed here is "%[ ][-][width][.precision]s", e.g. "%-20.10s" gives w=20, l=10,
	// left-justified.
	if( ret.charAt(idx) == ' ' ) ++idx;
	if( ret.charAt(idx) == '-' ) {
		left = true;
		++idx;
	}
	boolean	dot = false;
	if( ret.charAt(idx) == '.' ) {
		dot = true;
		++idx;
	}
	int lidx = idx;
	if( !dot ) {
		while( isNumeric(ret.charAt(lidx)) ) {
			++lidx;
		}

		if( lidx != idx ) w =
			new Integer(ret.substring(idx,lidx)).intValue();
		dot = ret.charAt(lidx) == '.';
		if( dot ) ++lidx;
	}
	
	int sidx = lidx;
	while( isNumeric(ret.charAt(sidx)) ) {
		++sidx;
	}

	if( sidx != lidx ) l =
		new Integer(ret.substring(lidx,sidx)).intValue();

	
	// A negative width tells format to pad on the right.
	if( left ) w *= -1;
	
	if( ret.charAt(sidx) == 's' ) {
		/* 
		 * Yup it's a string
		 */
		try {
			fs = format(value,w,l);
			ret = ret.substring(0,start)+
				fs+
				ret.substring(sidx+1);
		}
		catch(Throwable t) {
			throw new FwkException(
				-2147461529,
				"$RCSfile: StringFormat.java,v $",
				getVersion(),
				"QX 1999-02-06 15:01",format,null,t);
		}
	}
	else {
		// Any conversion other than 's' is rejected with an exception.
		throw new FwkException(
			-2147461529,
			"$RCSfile: StringFormat.java,v $",
			getVersion(),
			"QX 1999-02-06 13:50",format,null,null);
	}

	idx = ret.indexOf('%',start+fs.length());
	if( idx >= 0 )
		while( idx >= 0 && ret.charAt(idx+1) == '%' ) {
			ret = ret.substring(0,idx)+ret.substring(idx+1);
			idx = ret.indexOf('%',idx+1);
		}
		
	return ret;
}
public static String printf(String format, Integer value) {
	return printf(format, value.intValue());
}
public static String printf(String format, int value) {


	/*
	 *	This function performs a simple printf
	 *	equivalent.  It is based on a String in
	 *	whichever format is specified in 'format'.
	 *
	 *	The default is right justify:
	 *	%d : e.g.  ////1234
	 *	Only numeric can be formatted
	 *	In particular, doubles will be
	 *	converted to a string, which is not
	 *	the same as printf((double)x,%10d)
	 */

	int		w = 0,l = 0;


	if( format == null ) return "";

	/* Look for a '%' */
	String	ret = format;
	int idx = ret.indexOf('%');

	/* 
	 * First check for escaped '%'
	 * i.e. '%%'
	 */
	while( idx >= 0 && ret.charAt(idx+1) == '%' ) {
		ret = ret.substring(0,idx)+ret.substring(idx+1);
		idx = ret.indexOf('%',idx+1);
	}
	
	if( idx == -1 )
		/*
		 *	No further formatting
		 */
		return(ret);

	
	/* 
	 * This is not an escaped %
	 */
	
	int didx = ret.indexOf('d',idx);

	if( didx == -1 ) return ret;
	
	// Width digits between '%' and 'd' are handed to the string printf; e.g. "%05d" with 42
	// formats "%5s" to "   42" and then turns the blanks into "00042".
	if( didx > idx+1 ) {
		// width given; a leading '0' pads with 0's
		String istr;
		if( ret.charAt(idx+1) == '0' ) {
			String fstr =
				"%"+ret.substring(idx+2,didx)+"s";
			// Replacing every blank also turns any blanks in the rest of the format into zeros.
			istr = printf(fstr,""+value).replace(' ','0');
			if( value < 0 ) istr = "-"+istr.replace('-','0').substring(1);
		}
		else {
			String fstr =
				ret.substring(idx,didx)+"s";
			istr = printf(fstr,""+value);
		}
		return(
			ret.substring(0,idx)+istr+
			ret.substring(didx+1));
		
	}
	
	String fs = format(""+value,w,l);
	ret = ret.substring(0,idx)+
				fs+
				ret.substring(didx+1);

	idx = ret.indexOf('%',idx+fs.length());
	while( idx >= 0 && ret.charAt(idx+1) == '%' ) {
		ret = ret.substring(0,idx)+ret.substring(idx+1);
		idx = ret.indexOf('%',idx+1);
	}
		
	return ret;
}

private static String format(String s,int w,int l) {
	/*
	 *	If l > 0 then take at most l characters
	 *	of s.  Pad with spaces to a width of
	 *	|w|, left justified if w < 0, otherwise
	 *	right justified.
	 */
	 
	if( s == null ) s = "";
	
	// With neither width nor precision the text is returned unchanged.
	if( w == 0 && l == 0 ) return s;
	
	boolean left = w < 0;
	int width = Math.abs(w);
	int retLen = 0;
	int sLen = s.length();
	if( width != 0 )
		retLen = Math.max(sLen,width);
	else
		retLen = Math.min(l,sLen);

	// A nonzero l truncates s, e.g. "Hello, world" with l=10 keeps "Hello, wor".
	sLen = l == 0 ? sLen : Math.min(l,sLen);
	
	if( sLen == retLen ) return(s.substring(0,sLen));
	
	// Grows the blank cache by about 10 percent beyond what is needed, e.g. 40 missing blanks
	// gives 44.
	if( spaceString.length() < width-sLen )
		resizeSpaceString((int)(1.1*(width-sLen)));
	
	if( left )
		return s.substring(0,sLen)+
			spaceString.substring(0,width-sLen);
	return spaceString.substring(0,width-sLen)+
			s.substring(0,sLen);
}
public static void main(String args[]) {
	System.out.println("\"12345678901234567890\"");
	System.out.println("\""+printf("%10s","Hello, world")+"\"");
	System.out.println("\"12345678901234567890\"");
	System.out.println("\""+printf("%-10s","Hello, world")+"\"");
	System.out.println("\"12345678901234567890\"");
	System.out.println("\""+printf("%20s","Hello, world")+"\"");
	System.out.println("\"12345678901234567890\"");
	System.out.println("\""+printf("%-20s","Hello, world")+"\"");
	System.out.println("\"12345678901234567890\"");
	System.out.println("\""+printf("%20.10s","Hello, world")+"\"");
	System.out.println("\"12345678901234567890\"");
	System.out.println("\""+printf("%-20.10s","Hello, world")+"\"");
	System.out.println("\"12345678901234567890\"");
	System.out.println("\""+printf("%.10s","Hello, world")+"\"");
	System.out.println("\""+printf("",(String)null)+"\"");
	System.exit(0);
}
}
