/*
 * Pairs a TS_Union with a short flag, both public and set directly or through the constructor.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

public final class TS_Value implements IDLEntity
{
	public TS_Union u = null;
	public short flag = 0;

	public TS_Value()
	{
	}

	public TS_Value(TS_Union u, short flag)
	{
		this.u = u;
		this.flag = flag;
	}

}
