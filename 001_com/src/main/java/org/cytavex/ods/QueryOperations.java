package org.cytavex.ods;

/**
 * Operations of a query: preparation, execution, status and retrieval of its results.
 */
public interface QueryOperations
{
	/* operations  */
	QueryEvaluator getQueryEvaluator() throws AoException;
	/**
	 * Parameters are passed by name; the same NameValue sequence form is used for executeQuery.
	 */
	void prepareQuery(NameValue[] parameters) throws AoException;
	void executeQuery(NameValue[] parameters) throws AoException;
	QueryStatus getStatus() throws AoException;
	/**
	 * The result accessors getInstances, getTableRows and getTable come after executeQuery in the
	 * query lifecycle.
	 */
	InstanceElementIterator getInstances() throws AoException;
	NameValueUnitSequenceIterator getTableRows() throws AoException;
	NameValueSeqUnit[] getTable() throws AoException;
}
