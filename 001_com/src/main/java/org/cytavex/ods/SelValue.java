package org.cytavex.ods;

/**
 * A single condition that compares an attribute, qualified by value and unit, with a value using
 * an opcode.
 */
public final class SelValue implements org.omg.CORBA.portable.IDLEntity
{

    /**
     * Every field starts as null, so the caller must set all three before marshalling.
     */
    public AIDNameValueUnitId attr = null;

    public SelOpcode oper = null;

    public TS_Value value = null;

    /** Default constructor */
    public SelValue() 
    {
    } // ctor

    /** Constructor for member initialization */
    public SelValue(AIDNameValueUnitId _attr, SelOpcode _oper, TS_Value _value) 
    {
        attr = _attr;
        oper = _oper;
        value = _value;
    } // ctor

} // class SelValue
