/*
 * Streamable box for one ACL. value starts null, _read replaces it with a fresh ACL from
 * ACLHelper.read, and _write and _type hand off to ACLHelper.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct ACL"
*/

public final class ACLHolder
	implements org.omg.CORBA.portable.Streamable
{
    public ACL value = null;

    public ACLHolder ()
    {
    }

    public ACLHolder (final ACL initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = ACLHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	ACLHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return ACLHelper.type ();
    }

}
