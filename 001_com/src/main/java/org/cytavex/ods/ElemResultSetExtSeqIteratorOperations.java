/*
 * Declares the five iterator calls shared by client stubs and servants; each can fail with
 * AoException, and nextN takes the requested count.
 */
package org.cytavex.ods;

public abstract interface ElemResultSetExtSeqIteratorOperations
{
	public void destroy () throws org.cytavex.ods.AoException;
	public int getCount () throws org.cytavex.ods.AoException;
	public org.cytavex.ods.ElemResultSetExt[] nextN (int how_many) throws org.cytavex.ods.AoException;
	public org.cytavex.ods.ElemResultSetExt nextOne () throws org.cytavex.ods.AoException;
	public void reset () throws org.cytavex.ods.AoException;
}
