/*
 * Plain data struct that pairs a value name with a unit string; both public fields start out null.
 */
package org.cytavex.ods;

public final class NameUnit implements org.omg.CORBA.portable.IDLEntity
{
    public String valName = null;
    public String unit = null;

    public NameUnit ()
{
    } // ctor

    public NameUnit (String _valName, String _unit)
{
        valName = _valName;
        unit = _unit;
    } // ctor

} // class NameUnit
