package org.cytavex.ods;

/** A join between two application elements. */
public final class JoinDef
	implements org.omg.CORBA.portable.IDLEntity
{

	/** The id of the application element the join starts from*/
	public org.cytavex.ods.T_LONGLONG fromAID = null;

	/** The id of the application element the join leads to*/
	public org.cytavex.ods.T_LONGLONG toAID = null;

	/** The name of the reference used for the join*/
	public java.lang.String refName = null;

	/** The joining type; one of JTDEFAULT, JTOUTER*/
	public org.cytavex.ods.JoinType joiningType = null;

	/**
	 * All fields stay null; write would fail on a null fromAID, toAID or joiningType.
	 */
	public JoinDef()
	{
	}

	/**
	 * Stores the arguments as given, without copying or checking them.
	 */
	public JoinDef(org.cytavex.ods.T_LONGLONG _fromAID, org.cytavex.ods.T_LONGLONG _toAID, java.lang.String _refName, org.cytavex.ods.JoinType _joiningType)
	{
		this.fromAID = _fromAID;
		this.toAID = _toAID;
		this.refName = _refName;
		this.joiningType = _joiningType;
	}
}
