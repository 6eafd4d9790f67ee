package org.cytavex.ods;

/**
 * Application structure value: the application elements and the
 * application relations.
 */
public final class ApplicationStructureValue implements org.omg.CORBA.portable.IDLEntity
{
	public ApplElem[] applElems;
	public ApplRel[] applRels;

	/**
	 * Both arrays start null; they must be set before writing, because a sequence cannot encode
	 * null.
	 */
	public ApplicationStructureValue ()
	{
		applElems = null;
		applRels = null;
	}

	public ApplicationStructureValue (ApplElem[] __applElems, ApplRel[] __applRels)
	{
		applElems = __applElems;
		applRels = __applRels;
	}

}
