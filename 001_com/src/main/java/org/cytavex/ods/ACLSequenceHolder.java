/*
 * Streamable box for an ACL array, null until set or read. _read swaps in the array that
 * ACLSequenceHelper.read returns, and _write and _type also delegate to ACLSequenceHelper.
 */
package org.cytavex.ods;

/**
* Holder for the sequence "ACLSequence" 
*	Generated from IDL definition "ACLSequence"
*/

public final class ACLSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
    public ACL[] value = null;

    public ACLSequenceHolder ()
    {
    }

    public ACLSequenceHolder (final ACL[] initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = ACLSequenceHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	ACLSequenceHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return ACLSequenceHelper.type ();
    }

}
