/*
 * Models four modes as singleton objects, each registered under its integer code so from_int maps
 * a code back to that instance.
 */
package org.cytavex.ods;

public class SetType
	implements org.omg.CORBA.portable.IDLEntity
{
	private        int __value;
	private static int __size = 4;
	/**
	 * Declared above the constants because each constructor stores itself here while the class
	 * initialises.
	 */
	private static org.cytavex.ods.SetType[] __array = new org.cytavex.ods.SetType [__size];

	public static final int _APPEND = 0;
	public static final org.cytavex.ods.SetType APPEND = new org.cytavex.ods.SetType(_APPEND);
	public static final int _INSERT = 1;
	public static final org.cytavex.ods.SetType INSERT = new org.cytavex.ods.SetType(_INSERT);
	public static final int _UPDATE = 2;
	public static final org.cytavex.ods.SetType UPDATE = new org.cytavex.ods.SetType(_UPDATE);
	public static final int _REMOVE = 3;
	public static final org.cytavex.ods.SetType REMOVE = new org.cytavex.ods.SetType(_REMOVE);

	public int value ()
	{
		return __value;
	}
	public static org.cytavex.ods.SetType from_int (int value)
	{
		// Codes 0 to 3 return a shared instance, e.g. 2 gives UPDATE; anything else throws
		// BAD_PARAM.
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new org.omg.CORBA.BAD_PARAM ();
	}
	protected SetType (int value)
	{
		__value = value;
		__array[__value] = this;
	}
}
