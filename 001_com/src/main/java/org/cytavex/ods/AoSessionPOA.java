/*
 * Server-side dispatcher for the AoSession CORBA interface. The ORB passes in an operation name,
 * which is looked up in a static table to get a case number. The matching case reads any arguments
 * from the request stream and calls the abstract operation that a subclass implements. It then
 * writes either a normal reply with the result, or an exception reply carrying the AoException.
 * The name table, the switch cases and the Helper read and write calls must stay in step with each
 * other and with the IDL signature, and the _this methods turn the servant into a typed AoSession
 * reference.
 */
package org.cytavex.ods;

import org.omg.PortableServer.Servant;

/*******************************************************************************
 * Methods for connection and administration functions
 ******************************************************************************/
public abstract class AoSessionPOA extends Servant implements
    org.cytavex.ods.AoSessionOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name a client sends to the case number used in _invoke. It is static, so
   * all servants share one table, filled once when the class is loaded. Adding an operation needs
   * both an entry here and a case with the same number, for example "flush" mapped to 13 and
   * handled by case 13.
   */
  private static java.util.Hashtable methods = new java.util.Hashtable();
  static
  {
    methods.put ("abortTransaction", new Integer (0));
    methods.put ("close", new Integer (1));
    methods.put ("commitTransaction", new Integer (2));
    methods.put ("getApplicationStructure", new Integer (3));
    methods.put ("getApplicationStructureValue", new Integer (4));
    methods.put ("getBaseStructure", new Integer (5));
    methods.put ("getContext", new Integer (6));
    methods.put ("getContextByName", new Integer (7));
    methods.put ("listContext", new Integer (8));
    methods.put ("removeContext", new Integer (9));
    methods.put ("setContext", new Integer (10));
    methods.put ("setContextString", new Integer (11));
    methods.put ("startTransaction", new Integer (12));
    methods.put ("flush", new Integer (13));
    methods.put ("setCurrentInitialRights", new Integer (14));
    methods.put ("getLockMode", new Integer (15));
    methods.put ("setLockMode", new Integer (16));
    methods.put ("getApplElemAccess", new Integer (17));
    methods.put ("setPassword", new Integer (18));
    methods.put ("getDescription", new Integer (19));
    methods.put ("getName", new Integer (20));
    methods.put ("getType", new Integer (21));
    methods.put ("createQueryEvaluator", new Integer (22));
    methods.put ("createBlob", new Integer (23));
    methods.put ("createCoSession", new Integer (24));
    methods.put ("getUser", new Integer (25));
  }
  /**
   * Repository id list handed out by _all_interfaces; it holds only the AoSession id, so the
   * servant reports no other interface.
   */
  private static String[] ids = {"IDL:org/cytavex/ods/AoSession:1.0"};

  /**
   * Called by the ORB for each request on this servant, and returns the stream that holds the
   * reply body. Every case sets out in both its normal path and its AoException path.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An unknown operation name yields null here and is rejected with BAD_OPERATION, marked
    // COMPLETED_MAYBE, before any argument is read.
    Integer __method = (Integer)methods.get (method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Every number from 0 to 25 placed in the table has a case below, so the default branch is
    // reached only if the table gains an entry without a matching case.
    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/AoSession/abortTransaction
       {
         // The same pattern holds in every case: the operation runs before createReply, so if it
         // throws AoException no normal reply has been started and an exception reply is built
         // instead. Exceptions of any other type are not caught here and leave _invoke.
         try {
           this.abortTransaction ();
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 1:  // org/cytavex/ods/AoSession/close
       {
         try {
           this.close ();
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 2:  // org/cytavex/ods/AoSession/commitTransaction
       {
         try {
           this.commitTransaction ();
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 3:  // org/cytavex/ods/AoSession/getApplicationStructure
       {
         try {
           org.cytavex.ods.ApplicationStructure result = null;
           result = this.getApplicationStructure ();
           // createReply must come before the result is written, since the result is marshalled
           // into the stream that createReply returns.
           out = handler.createReply ();
                                   org.cytavex.ods.ApplicationStructureHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 4:  // org/cytavex/ods/AoSession/getApplicationStructureValue
       {
         try {
           org.cytavex.ods.ApplicationStructureValue result = null;
           result = this.getApplicationStructureValue ();
           out = handler.createReply ();
                                   org.cytavex.ods.ApplicationStructureValueHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 5:  // org/cytavex/ods/AoSession/getBaseStructure
       {
         try {
           org.cytavex.ods.BaseStructure result = null;
           result = this.getBaseStructure ();
           out = handler.createReply ();
                                   org.cytavex.ods.BaseStructureHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 6:  // org/cytavex/ods/AoSession/getContext
       {
         try {
           // Arguments are read from _input in IDL order before the call; here a single pattern
           // string is decoded through PatternHelper.
           String varPattern = org.cytavex.ods.PatternHelper.read (_input);
           org.cytavex.ods.NameValueIterator result = null;
           result = this.getContext (varPattern);
           out = handler.createReply ();
                                   org.cytavex.ods.NameValueIteratorHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 7:  // org/cytavex/ods/AoSession/getContextByName
       {
         try {
           String varName = org.cytavex.ods.NameHelper.read (_input);
           org.cytavex.ods.NameValue result = null;
           result = this.getContextByName (varName);
           out = handler.createReply ();
                                   org.cytavex.ods.NameValueHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 8:  // org/cytavex/ods/AoSession/listContext
       {
         try {
           String varPattern = org.cytavex.ods.PatternHelper.read (_input);
           org.cytavex.ods.NameIterator result = null;
           result = this.listContext (varPattern);
           out = handler.createReply ();
                                   org.cytavex.ods.NameIteratorHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 9:  // org/cytavex/ods/AoSession/removeContext
       {
         try {
           String varPattern = org.cytavex.ods.PatternHelper.read (_input);
           this.removeContext (varPattern);
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 10:  // org/cytavex/ods/AoSession/setContext
       {
         try {
           // The whole NameValue structure is decoded by its Helper before setContext is called.
           NameValue contextVariable = org.cytavex.ods.NameValueHelper.read (_input);
           this.setContext (contextVariable);
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 11:  // org/cytavex/ods/AoSession/setContextString
       {
         try {
           // Two strings are read in order, name first and value second; swapping these reads
           // would pass the value as the name.
           String varName = org.cytavex.ods.NameHelper.read (_input);
           String value = org.cytavex.ods.T_STRINGHelper.read (_input);
           this.setContextString (varName, value);
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 12:  // org/cytavex/ods/AoSession/startTransaction
       {
         try {
           this.startTransaction ();
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 13:  // org/cytavex/ods/AoSession/flush
       {
         try {
           this.flush ();
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 14:  // org/cytavex/ods/AoSession/setCurrentInitialRights
       {
         try {
           // The rights sequence is read before the boolean flag, matching the order in which the
           // client writes them.
           InitialRight irlEntries[] = org.cytavex.ods.InitialRightSequenceHelper.read (_input);
           boolean set = org.cytavex.ods.T_BOOLEANHelper.read (_input);
           this.setCurrentInitialRights (irlEntries, set);
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 15:  // org/cytavex/ods/AoSession/getLockMode
       {
         try {
           short result = (short)0;
           result = this.getLockMode ();
           out = handler.createReply ();
                                   // The short result is written directly with write_short, with
                                   // no Helper, unlike the object and structure results.
                                   out.write_short (result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 16:  // org/cytavex/ods/AoSession/setLockMode
       {
         try {
           // The lock mode arrives as one short decoded by T_SHORTHelper and is passed unchanged
           // to setLockMode; this code places no range check on it.
           short lockMode = org.cytavex.ods.T_SHORTHelper.read (_input);
           this.setLockMode (lockMode);
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 17:  // org/cytavex/ods/AoSession/getApplElemAccess
       {
         try {
           org.cytavex.ods.ApplElemAccess result = null;
           result = this.getApplElemAccess ();
           out = handler.createReply ();
                                   org.cytavex.ods.ApplElemAccessHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 18:  // org/cytavex/ods/AoSession/setPassword
       {
         try {
           // Three strings are read in a fixed order: username, old password, new password. For a
           // call setPassword(u, o, n) the stream must therefore hold u, then o, then n.
           String username = org.cytavex.ods.T_STRINGHelper.read (_input);
           String oldPassword = org.cytavex.ods.T_STRINGHelper.read (_input);
           String newPassword = org.cytavex.ods.T_STRINGHelper.read (_input);
           this.setPassword (username, oldPassword, newPassword);
           out = handler.createReply ();
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 19:  // org/cytavex/ods/AoSession/getDescription
       {
         try {
           String result = null;
           result = this.getDescription ();
           out = handler.createReply ();
                                   // Description, name and type results are all plain strings
                                   // written with write_string.
                                   out.write_string (result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 20:  // org/cytavex/ods/AoSession/getName
       {
         try {
           String result = null;
           result = this.getName ();
           out = handler.createReply ();
                                   out.write_string (result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 21:  // org/cytavex/ods/AoSession/getType
       {
         try {
           String result = null;
           result = this.getType ();
           out = handler.createReply ();
                                   out.write_string (result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 22:  // org/cytavex/ods/AoSession/createQueryEvaluator
       {
         try {
           org.cytavex.ods.QueryEvaluator result = null;
           result = this.createQueryEvaluator ();
           out = handler.createReply ();
                                   org.cytavex.ods.QueryEvaluatorHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 23:  // org/cytavex/ods/AoSession/createBlob
       {
         try {
           org.cytavex.ods.Blob result = null;
           result = this.createBlob ();
           out = handler.createReply ();
                                   org.cytavex.ods.BlobHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 24:  // org/cytavex/ods/AoSession/createCoSession
       {
         try {
           org.cytavex.ods.AoSession result = null;
           // A second AoSession reference is returned and marshalled with AoSessionHelper like any
           // other object reference.
           result = this.createCoSession ();
           out = handler.createReply ();
                                   org.cytavex.ods.AoSessionHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       case 25:  // org/cytavex/ods/AoSession/getUser
       {
         try {
           org.cytavex.ods.InstanceElement result = null;
           result = this.getUser ();
           out = handler.createReply ();
                                   org.cytavex.ods.InstanceElementHelper.write (out, result);
         } catch ( AoException ex ) {
           out = handler.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, ex);
         }
         break;
       }
       default:
       {
         // Reached only for a table number that has no case, and reported the same way as an
         // unknown name.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
       }
    }

    // Holds either the normal reply or the exception reply built in the chosen case.
    return out;
  }
  /**
   * Returns a copy of ids, so a caller that changes the array cannot alter the shared static list.
   * The poa and objectId arguments are not used.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])ids.clone ();
  }
  /**
   * Gets the object reference for this servant from the Servant base and narrows it with
   * AoSessionHelper to the typed AoSession interface.
   */
  public AoSession _this() 
  {
    return AoSessionHelper.narrow(
    super._this_object());
  }
  /**
   * Same as _this() but passes the given ORB to _this_object, which uses it when obtaining the
   * reference.
   */
  public AoSession _this(org.omg.CORBA.ORB orb) 
  {
    return AoSessionHelper.narrow(
    super._this_object(orb));
  }
}
