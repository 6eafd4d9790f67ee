package org.cytavex.ods;

/**
 * Like SelValue, but the attribute is an AIDNameUnitId rather than an AIDNameValueUnitId.
 */
public final class SelValueExt implements org.omg.CORBA.portable.IDLEntity
{

    /**
     * Every field starts as null, so the caller must set all three before marshalling.
     */
    public AIDNameUnitId attr = null;

    public SelOpcode oper = null;

    public TS_Value value = null;

    /** Default constructor */
    public SelValueExt() 
    {
    } // ctor

    /** Constructor for member initialization */
    public SelValueExt(AIDNameUnitId _attr, SelOpcode _oper, TS_Value _value) 
    {
        attr = _attr;
        oper = _oper;
        value = _value;
    } // ctor

} // class SelValueExt
