/*
 * Turns values of several primitive and object types into lists of AttributedString lines that
 * carry the appearance's font and foreground color. Each typed overload converts its value to
 * text, with numbers rounded or written as mantissa and exponent, then delegates to the String
 * overload. That overload splits the text on newlines and appends the pieces to the target array.
 * A single shared instance is created lazily by getInstance.
 */
package com.calvato.p2d;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkAppearance;
import com.calvato.fwk.FwkArray;
import com.calvato.fwk.util.StringFormat;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.Hashtable;

public class P2DAttributorSupport extends Fwk implements P2DAttributorInterface
{
    public static final String version = "$Revision: 1.5 $";
    public String getVersion() { return version; }

    /**
     * Created on the first getInstance call and reused after that.
     */
    protected static P2DAttributorInterface instance = null;
    /** Returns the Singleton for the P2DAttributorSupport class. */
    public static P2DAttributorInterface getInstance()
    {
	if ( instance == null )
	{
	    instance = new P2DAttributorSupport();
	}
	return instance;
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, Object o, FwkAppearanceInterface ap )
    {
	return format( component, target, o + "", ap );
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, String s, FwkAppearanceInterface ap )
    {
	// With a null target a new array is created and filled, so callers passing null must use the
	// return value.
	if ( target == null )
	{
	    target = new FwkArray();
	}
	if ( s == null )
	{
	    s = "";
	}
	int start = 0, index;
	// All lines from one call share this attribute map; ap must not be null.
	Hashtable attrs = new Hashtable();
	attrs.put( TextAttribute.FONT, ap.getFont() );
	attrs.put( TextAttribute.FOREGROUND, ap.getColor() );
	// Each newline ends one line, so consecutive newlines give empty entries: "a\n\nb" yields "a",
	// "", "b".
	while ( (index = s.indexOf( '\n', start )) != -1 )
	{
	    target.add( new AttributedString( s.substring( start, index ), attrs ) );
	    start = index + 1;
	}
	String val = s.substring( start, s.length() );
	// A trailing empty remainder is dropped, so "a\n" yields only "a" and "" yields nothing.
	if ( val.length() != 0 )
	{
	    target.add( new AttributedString( s.substring( start, s.length() ), attrs ) );
	}
	return target;
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, int i, FwkAppearanceInterface ap )
    {
	// int and long values take the double formatting path.
	return format( component, target, (double) i, ap );
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, boolean b, FwkAppearanceInterface ap )
    {
	return format( component, target, b + "", ap );
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, char c, FwkAppearanceInterface ap )
    {
	return format( component, target, c + "", ap );
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, long l, FwkAppearanceInterface ap )
    {
	return format( component, target, (double) l, ap );
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, float f, FwkAppearanceInterface ap )
    {
	if ( f < 1e5 )
	{
	    // Truncates toward zero at four decimals: 3.14159f gives 31415, then 3.1415.
	    long val = (long) (f*10000.0f);
	    f = val / 10000.0f;
	    return format( component, target, f + "", ap );
	}
	else
	{
	    // For f = 123456 the exponent is 5 and val is 12345, giving "1.2345E5".
	    int exponent10 = (int) Math.floor( Math.log( f ) / Math.log( 10.0 ) );
	    double factor = Math.pow( 10.0, exponent10 );
	    long val = (long) (f/factor*10000.0);
	    StringBuffer buf = new StringBuffer();
	    buf.append( val / 10000.0 ).append( "E" ).append( exponent10 );
	    return format( component, target, buf.toString(), ap );
	}
    }

    public FwkArrayInterface format( P2DComponentInterface component, FwkArrayInterface target, double d, FwkAppearanceInterface ap )
    {
	double abs = Math.abs( d );
	// Magnitudes below 1 use two decimals, and a result of "0.00" is shown as "0".
	if ( abs < 1 )
	{
	    String val = StringFormat.format( d, 2 );
	    if ( val.equals( "0.00" ) )
	    {
		val = "0";
	    }
	    return format( component, target, val, ap );
	}
	else if ( abs < 1e5 )
	{
	    String val = StringFormat.format( d, 2 );
	    return format( component, target, val, ap );
	}
	// The exponent comes from the magnitude but the mantissa from d, so the sign is kept: -250000
	// gives "-2.5E5".
	int exponent10 = (int) Math.floor( Math.log( abs ) / Math.log( 10.0 ) );
	double factor = Math.pow( 10.0, exponent10 );
	long val = (long) (d/factor*1e5);
	StringBuffer buf = new StringBuffer();
	buf.append( val / 1e5 ).append( "E" ).append( exponent10 );
	return format( component, target, buf.toString(), ap );
    }

    public static void main( String[] args )
    {
	// Formats a four-line sample text, ignores the result and exits.
	P2DAttributorInterface attr = new P2DAttributorSupport();
	attr.format( null, null, "Jane Example\n" +
					"\n" +
					"Sample Street 1\n" +
					"12345 Sampletown\n", new FwkAppearance() );
	System.exit( 0 );
    }
}
