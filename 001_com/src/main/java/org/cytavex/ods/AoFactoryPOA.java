/*
 * Receives remote calls for the five AoFactory operations and passes them to the abstract methods
 * that a subclass implements. A static table maps each operation name to a switch index. _invoke
 * then unmarshals any arguments from the request stream and calls the operation. It marshals
 * either the result or an AoException into a reply stream obtained from the ResponseHandler.
 * _all_interfaces and the _this methods give the ORB and the servant the repository id and a typed
 * reference.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>AoFactory</tt>.
 */
public abstract class AoFactoryPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.AoFactoryOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name to its case index in _invoke. It is filled once in the static block
   * below and only read afterwards, so these numbers must stay in step with the case labels.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("newSession", new java.lang.Integer (0));
    _methods.put ("getName", new java.lang.Integer (1));
    _methods.put ("getDescription", new java.lang.Integer (2));
    _methods.put ("getType", new java.lang.Integer (3));
    _methods.put ("getInterfaceVersion", new java.lang.Integer (4));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An operation name missing from the table is rejected with BAD_OPERATION, minor code 0,
    // before anything is read from in.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/AoFactory/newSession
       {
         try {
           String sessionName = org.cytavex.ods.T_STRINGHelper.read (in);
           org.cytavex.ods.AoSession $result = null;
           $result = this.newSession (sessionName);
           // The reply stream is created only after the operation returns, so a thrown AoException
           // can still produce an exception reply instead of a half-written normal one.
           out = $rh.createReply();
           org.cytavex.ods.AoSessionHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/AoFactory/getName
       {
         // This case and the next three read no arguments and send back a single string marshalled
         // through T_STRINGHelper.
         try {
           String $result = null;
           $result = this.getName ();
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/AoFactory/getDescription
       {
         try {
           String $result = null;
           $result = this.getDescription ();
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/AoFactory/getType
       {
         try {
           String $result = null;
           $result = this.getType ();
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/AoFactory/getInterfaceVersion
       {
         try {
           String $result = null;
           $result = this.getInterfaceVersion ();
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/AoFactory:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so a caller that changes the array cannot alter the shared id list.
    return (String[])__ids.clone ();
  }

  public AoFactory _this() 
  {
    return AoFactoryHelper.narrow(
    super._this_object());
  }

  /**
   * Same narrowing as the no-argument form, but the given ORB is passed to _this_object.
   */
  public AoFactory _this(org.omg.CORBA.ORB orb) 
  {
    return AoFactoryHelper.narrow(
    super._this_object(orb));
  }


} // class AoFactoryPOA
