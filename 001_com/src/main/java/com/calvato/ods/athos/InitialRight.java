/*
 * Mutable record holding public rights, usergroupId and refAid fields, with no behavior.
 */
package com.calvato.ods.athos;

public final class InitialRight
{
	public int         rights;
	public T_LONGLONG  usergroupId;
	public T_LONGLONG  refAid;

	public InitialRight()
	{
	}
}
