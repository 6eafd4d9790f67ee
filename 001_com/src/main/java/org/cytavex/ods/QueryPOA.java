/*
 * Server-side base for Query servants, where a subclass implements QueryOperations. The ORB calls
 * _invoke with an operation name, which _methods maps to a case. That case reads any arguments,
 * calls the matching method, and writes its result or an AoException into the reply. _this returns
 * the servant's reference, narrowed through QueryHelper.
 */
package org.cytavex.ods;

abstract public class QueryPOA extends org.omg.PortableServer.Servant implements QueryOperations, org.omg.CORBA.portable.InvokeHandler
{
	public Query _this()
	{
		return QueryHelper.narrow(super._this_object());
	}

	public Query _this(org.omg.CORBA.ORB orb)
	{
		return QueryHelper.narrow(super._this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName,org.omg.CORBA.portable.InputStream in,org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		// A name with no entry raises BAD_OPERATION. For example, getStatus maps to 3, and case 3
		// writes the returned QueryStatus.
		Integer method = (Integer)_methods.get(opName);
		if (method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0,org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		switch (method.intValue())
		{
			case 0 : // getQueryEvaluator
				try
				{
					QueryEvaluator ret = null;
					ret = getQueryEvaluator();
					// The normal reply is created only after the call returns, so an AoException
					// thrown by the operation is sent as an exception reply instead.
					out = handler.createReply();
					QueryEvaluatorHelper.write(out,ret);
				}
				catch (AoException ex)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write(out,ex);
				}
				break;
			case 1 : // prepareQuery
				try
				{
					NameValue[] parameters;
					// The parameter sequence is read from the request before the call. The normal
					// reply carries no result, so it only signals success.
					parameters = NameValueSequenceHelper.read(in);
					prepareQuery(parameters);
					out = handler.createReply();
				}
				catch (AoException ex)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write(out,ex);
				}
				break;
			case 2 : // executeQuery
				try
				{
					NameValue[] parameters;
					parameters = NameValueSequenceHelper.read(in);
					executeQuery(parameters);
					out = handler.createReply();
				}
				catch (AoException ex)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write(out,ex);
				}
				break;
			case 3 : // getStatus
				try
				{
					QueryStatus ret = null;
					ret = getStatus();
					out = handler.createReply();
					QueryStatusHelper.write(out,ret);
				}
				catch (AoException ex)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write(out,ex);
				}
				break;
			case 4 : // getInstances
				try
				{
					InstanceElementIterator ret = null;
					ret = getInstances();
					out = handler.createReply();
					InstanceElementIteratorHelper.write(out,ret);
				}
				catch (AoException ex)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write(out,ex);
				}
				break;
			case 5 : // getTableRows
				try
				{
					NameValueUnitSequenceIterator ret = null;
					ret = getTableRows();
					out = handler.createReply();
					NameValueUnitSequenceIteratorHelper.write(out,ret);
				}
				catch (AoException ex)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write(out,ex);
				}
				break;
			case 6 : // getTable
				try
				{
					NameValueSeqUnit[] ret = null;
					ret = getTable();
					out = handler.createReply();
					NameValueSeqUnitSequenceHelper.write(out,ret);
				}
				catch (AoException ex)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write(out,ex);
				}
				break;
			// Reached only if _methods holds an index that has no case here.
			default :
				throw new org.omg.CORBA.BAD_OPERATION(0,org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return out;
	}

	/**
	 * Maps each operation name to its case number in _invoke. Adding an operation needs both an
	 * entry here and a matching case.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("getQueryEvaluator",new Integer(0));
		_methods.put("prepareQuery",new Integer(1));
		_methods.put("executeQuery",new Integer(2));
		_methods.put("getStatus",new Integer(3));
		_methods.put("getInstances",new Integer(4));
		_methods.put("getTableRows",new Integer(5));
		_methods.put("getTable",new Integer(6));
	}
	private static String[] __ids =
		{
			"IDL:org/cytavex/ods/Query:1.0"};

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// A clone is returned so callers cannot change the shared array.
		return(String[])__ids.clone();
	}

}
