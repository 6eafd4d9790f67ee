package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DAxisTypeInterface;

/**
* This class specifies the different axis types.
*/
public final class P2DAxisType implements P2DAxisTypeInterface
{
    /**
     * Holds the axis letter 'x', 'y' or 'z'. Linear and logarithmic types share the same letter,
     * so getValue alone cannot tell them apart.
     */
    char _value;

    /**
     * Together with the letter, this flag tells the six constants apart. Since the constructor is
     * private, identity comparison with the constants is possible.
     */
    boolean log;

    /**
    * Returns the constant for an x axis.
    */
    public static final P2DAxisType X = new P2DAxisType( 'x', false );

    /**
    * Returns the constant for a y axis.
    */
    public static final P2DAxisType Y = new P2DAxisType( 'y', false );

    /**
    * Returns the constant for a z axis.
    */
    public static final P2DAxisType Z = new P2DAxisType( 'z', false );

    /**
    * Returns the constant for a logarithmic x axis.
    */
    public static final P2DAxisType LOG_X = new P2DAxisType( 'x', true );

    /**
    * Returns the constant for a logarithmic y axis.
    */
    public static final P2DAxisType LOG_Y = new P2DAxisType( 'y', true );

    /**
    * Returns the constant for a logarithmic z axis.
    */
    public static final P2DAxisType LOG_Z = new P2DAxisType( 'z', true );

    private P2DAxisType( int _value, boolean flag )
    {
	this._value = (char) _value;
	this.log = flag;
    }

    /**
    * Returns the type of the axis type.
    */
    public int getValue()
    {
	// Returns the letter as its char code, so it can be compared with the value of constants such
	// as X.
	return _value;
    }

    /**
    * Returns the string representation of the axis type.
    */
    public String getStringValue()
    {
	char[] arr = new char[1];
	arr[0] = _value;
	return new String( arr );
    }

    /**
    * Returns whether the axis type is logarithmic.
    */
    public boolean isLog()
    {
	return log;
    }

    /**
    * Returns the string representation of the axis type with its parameter.
    */
    public String getParams()
    {
	if ( log )
	{
	    // For example LOG_Y gives "log(y)" and Y gives just "y".
	    return "log(" + getStringValue() + ")";
	}
	return getStringValue();
    }

    public String toString()
    {
	return getClass().getName() + "[" + getParams() + "]";
    }
}
