/*
 * Declares the submatrix operations on top of instance-element ones: fetching a value matrix,
 * columns by name and column names by pattern; each may throw AoException.
 */
package org.cytavex.ods;

public interface SubMatrixOperations
	extends org.cytavex.ods.InstanceElementOperations
{
	/* operations  */
	public org.cytavex.ods.ValueMatrix getValueMatrix()
		throws org.cytavex.ods.AoException;
	public org.cytavex.ods.Column[] getColumns(final java.lang.String column_name)
		throws org.cytavex.ods.AoException;
	public java.lang.String[] listColumns(final java.lang.String pattern)
		throws org.cytavex.ods.AoException;
}
