/*
 * Holds a name, a TS_Value and a unit string as public fields, which NameValueUnitHelper reads and
 * writes in this order; all three start null.
 */
package org.cytavex.ods;

/**
 * IDL struct <tt>NameValueUnit</tt>.
 */
public final class NameValueUnit implements org.omg.CORBA.portable.IDLEntity
{
  public String valName = null;
  public org.cytavex.ods.TS_Value value = null;
  public String unit = null;

  public NameValueUnit ()
  {
  } // ctor

  public NameValueUnit (String _valName, org.cytavex.ods.TS_Value _value, String _unit)
  {
    valName = _valName;
    value = _value;
    unit = _unit;
  } // ctor

} // class NameValueUnit
