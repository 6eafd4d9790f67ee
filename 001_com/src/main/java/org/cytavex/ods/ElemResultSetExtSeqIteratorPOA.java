/*
 * Server-side base class that receives iterator requests and dispatches them to abstract
 * operations that a subclass implements. _invoke looks the operation name up in a static table and
 * decodes any argument. It then calls the operation and writes either the result or an AoException
 * into a reply obtained from the response handler. _this turns the activated servant into a typed
 * iterator reference.
 */
package org.cytavex.ods;

public abstract class ElemResultSetExtSeqIteratorPOA
	extends org.omg.PortableServer.Servant
	implements org.cytavex.ods.ElemResultSetExtSeqIteratorOperations,
		org.omg.CORBA.portable.InvokeHandler
{
  // Constructors
	public ElemResultSetExtSeqIteratorPOA ()
	{
	}

  /**
   * The methods table
   */
	private static java.util.Hashtable _methods = new java.util.Hashtable ();

	/**
	 * Each index here must match a case label in _invoke, so adding an operation means adding
	 * both.
	 */
	static
	{
		_methods.put("destroy", new java.lang.Integer(0));
		_methods.put("getCount", new java.lang.Integer(1));
		_methods.put("nextN", new java.lang.Integer(2));
		_methods.put("nextOne", new java.lang.Integer(3));
		_methods.put("reset", new java.lang.Integer(4));
	}

	public org.omg.CORBA.portable.OutputStream _invoke (
                                                      String method, 
                                                      org.omg.CORBA.portable.InputStream in, 
                                                      org.omg.CORBA.portable.ResponseHandler responseHandler
                                                      )
	{
		org.omg.CORBA.portable.OutputStream out = null;
		java.lang.Integer __method = (java.lang.Integer) _methods.get(method);
		// An operation name missing from the table raises BAD_OPERATION with COMPLETED_MAYBE
		// instead of producing a reply.
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue ())
		{
		       case 0: // destroy 
			 try 
			 {
				this.destroy();
				// The reply stream is created only after the operation returns. A thrown
				// AoException therefore gets an exception reply instead of a half-written normal
				// one.
				out = responseHandler.createReply();
			 } catch (org.cytavex.ods.AoException ex) {
				out = responseHandler.createExceptionReply();
				 org.cytavex.ods.AoExceptionHelper.write (out,ex);
			 }
	 		 break;
		       case 1: // getCount 
			 try 
			 {
				int __result = (int) 0;
				__result = this.getCount();
				out = responseHandler.createReply();
				out.write_long (__result);
			 } catch (org.cytavex.ods.AoException ex) {
				out = responseHandler.createExceptionReply();
				 org.cytavex.ods.AoExceptionHelper.write (out,ex);
			 }
	 		 break;
		       case 2: // nextN 
			 try 
			 {
				// The count argument is read from the request before the call. An AoException from
				// nextN is caught below; other runtime exceptions propagate out of _invoke.
				int how_many = org.cytavex.ods.T_LONGHelper.read (in);
				org.cytavex.ods.ElemResultSetExt[] __result = null;
				__result = this.nextN(how_many);
				out = responseHandler.createReply();
				 org.cytavex.ods.ElemResultSetExtSequenceHelper.write (out,__result);
			 } catch (org.cytavex.ods.AoException ex) {
				out = responseHandler.createExceptionReply();
				 org.cytavex.ods.AoExceptionHelper.write (out,ex);
			 }
	 		 break;
		       case 3: // nextOne 
			 try 
			 {
				org.cytavex.ods.ElemResultSetExt __result = null;
				__result = this.nextOne();
				out = responseHandler.createReply();
				 org.cytavex.ods.ElemResultSetExtHelper.write (out,__result);
			 } catch (org.cytavex.ods.AoException ex) {
				out = responseHandler.createExceptionReply();
				 org.cytavex.ods.AoExceptionHelper.write (out,ex);
			 }
	 		 break;
		       case 4: // reset 
			 try 
			 {
				this.reset();
				out = responseHandler.createReply();
			 } catch (org.cytavex.ods.AoException ex) {
				out = responseHandler.createExceptionReply();
				 org.cytavex.ods.AoExceptionHelper.write (out,ex);
			 }
	 		 break;
		       default:
			 // Reached only if the table holds an index that has no case here.
			 throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	}

  /**
   * The bases this interfaces inherits
   */
	private static String[] __ids = {
		"IDL:org/cytavex/ods/ElemResultSetExtSeqIterator:1.0"};

	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// A clone is returned so callers cannot alter the shared __ids array.
		return (String[])__ids.clone ();
	}

	public org.cytavex.ods.ElemResultSetExtSeqIterator _this ()
	{
		// Narrowing the servant's object reference gives callers the typed iterator interface.
		return org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.narrow (super._this_object());
	}

	public org.cytavex.ods.ElemResultSetExtSeqIterator _this (org.omg.CORBA.ORB orb)
	{
		return org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.narrow (super._this_object(orb));
	}

}
