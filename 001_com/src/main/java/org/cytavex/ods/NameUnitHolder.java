/*
 * Carries a NameUnit as an out or inout argument: _read replaces value with a struct decoded by
 * NameUnitHelper, _write encodes the current one, and _type returns the struct's type code.
 */
package org.cytavex.ods;

public final class NameUnitHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned or read.
     */
    public NameUnit value = null;

    public NameUnitHolder ()
{} // ctor

    public NameUnitHolder (NameUnit initialValue)
{
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
{
        value = org.cytavex.ods.NameUnitHelper.read (i);
    } // _read

    public void _write (org.omg.CORBA.portable.OutputStream o)
{
        org.cytavex.ods.NameUnitHelper.write (o, value);
    } // _write

    public org.omg.CORBA.TypeCode _type ()
{
        return org.cytavex.ods.NameUnitHelper.type ();
    } // _type

} // class NameUnitHolder
