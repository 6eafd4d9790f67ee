package org.cytavex.ods;

/**
 * Operations of a query evaluator, which creates queries and evaluates them by name and parameters.
 */
public interface QueryEvaluatorOperations
{
	/* operations  */
	InstanceElementIterator getInstances(java.lang.String name, NameValue[] params) throws AoException;
	/**
	 * Returns an iterator over the result rows, so large results can be fetched in parts rather
	 * than as one table.
	 */
	NameValueUnitSequenceIterator getTableRows(java.lang.String name, NameValue[] params) throws AoException;
	NameValueSeqUnit[] getTable(java.lang.String name, NameValue[] params) throws AoException;
	/**
	 * Creates a Query object that is prepared and executed later through QueryOperations.
	 */
	Query createQuery(java.lang.String name, NameValue[] params) throws AoException;
}
