/*
 * Fixed set of join kinds held as int-backed singletons. Each constructor call stores itself in
 * instances at its value, so from_int maps 0 to JTDEFAULT and 1 to JTOUTER and rejects any other
 * int with BAD_PARAM.
 */
package org.cytavex.ods;

/** An enumeration for join types */
public class JoinType
	implements org.omg.CORBA.portable.IDLEntity
{
	public int value()
	{
		return intValue;
	}

	public static JoinType from_int(int value)
	{
		if ((value >= 0) && (value < size)) return instances[value];
 else throw new org.omg.CORBA.BAD_PARAM();
	}

	private int intValue;
	private static int size = 2;
	/**
	 * This must stay declared above the constants, because their constructors store into this
	 * array during class initialization.
	 */
	private static JoinType[] instances = new JoinType[JoinType.size];
	protected JoinType(int value)
	{
		this.intValue = value;
		instances[intValue] = this;
	}

	public static final int _JTDEFAULT = 0;
	/** default join*/
	public static final JoinType JTDEFAULT = new JoinType(_JTDEFAULT);

	public static final int _JTOUTER = 1;
	/** outer join*/
	public static final JoinType JTOUTER = new JoinType(_JTOUTER);
}
