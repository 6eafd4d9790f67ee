package org.cytavex.ods;

/**
* This struct is used to identify attribute values by their name.
* Additionally it has a value part with unit.
*/
public final class AIDNameValueUnitIdHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until it is set or filled by _read. This holder lets the struct be passed as an out or
	 * inout parameter.
	 */
	public AIDNameValueUnitId value = null;

	public AIDNameValueUnitIdHolder ()
	{
	}

	public AIDNameValueUnitIdHolder (AIDNameValueUnitId initialValue)
	{
		this.value = initialValue;
	}

	/**
	 * Replaces value with a newly read instance.
	 */
	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		this.value = AIDNameValueUnitIdHelper.read (in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		AIDNameValueUnitIdHelper.write (out, this.value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return AIDNameValueUnitIdHelper.type ();
	}
}
