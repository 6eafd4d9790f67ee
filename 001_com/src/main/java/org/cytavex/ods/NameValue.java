/*
 * Plain data struct that pairs a value name with a TS_Value; both public fields start null and are
 * set directly.
 */
package org.cytavex.ods;

public final class NameValue implements org.omg.CORBA.portable.IDLEntity
{
    public String valName = null;
    public org.cytavex.ods.TS_Value value = null;

    public NameValue ()
{
    } // ctor

    public NameValue (String _valName, org.cytavex.ods.TS_Value _value)
{
        valName = _valName;
        value = _value;
    } // ctor

} // class NameValue
