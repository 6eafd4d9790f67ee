/*
 * Server-side dispatcher for Column. The ORB hands _invoke an operation name and a request stream,
 * and the static _methods table converts the name to a case index. The case reads its arguments in
 * IDL order, calls the subclass's ColumnOperations method, and writes either the result or a
 * caught AoException into the reply. Getters write their result with the helper for its IDL type;
 * setters read one argument and reply with no body. _this yields the typed reference through
 * ColumnHelper.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>Column</tt>.
 */
public abstract class ColumnPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.ColumnOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Holds twelve entries, indices 0 to 11, each matching a case label in _invoke. Changing a
   * number without changing its case would route a request to the wrong operation.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("getFormula", new java.lang.Integer (0));
    _methods.put ("getName", new java.lang.Integer (1));
    _methods.put ("getSourceMQ", new java.lang.Integer (2));
    _methods.put ("getUnit", new java.lang.Integer (3));
    _methods.put ("setFormula", new java.lang.Integer (4));
    _methods.put ("setUnit", new java.lang.Integer (5));
    _methods.put ("isIndependent", new java.lang.Integer (6));
    _methods.put ("isScaling", new java.lang.Integer (7));
    _methods.put ("setIndependent", new java.lang.Integer (8));
    _methods.put ("setScaling", new java.lang.Integer (9));
    _methods.put ("destroy", new java.lang.Integer (10));
    _methods.put ("getDataType", new java.lang.Integer (11));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Names not in the table raise BAD_OPERATION with COMPLETED_MAYBE before the request stream is
    // touched.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/Column/getFormula
       {
         try {
           String $result = null;
           $result = this.getFormula ();
           // The reply is created after the call returns, so an AoException thrown by getFormula
           // leaves no partial normal reply.
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           // Only AoException is turned into an exception reply. Runtime and CORBA system
           // exceptions propagate out of _invoke to the ORB.
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/Column/getName
       {
         try {
           String $result = null;
           $result = this.getName ();
           out = $rh.createReply();
           // getName's result is written through NameHelper rather than T_STRINGHelper, though
           // both receive a Java String.
           org.cytavex.ods.NameHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/Column/getSourceMQ
       {
         try {
           org.cytavex.ods.InstanceElement $result = null;
           $result = this.getSourceMQ ();
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/Column/getUnit
       {
         try {
           String $result = null;
           $result = this.getUnit ();
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/Column/setFormula
       {
         try {
           // setFormula and setUnit each read a single T_STRING argument, and the setter's reply
           // has no body.
           String formula = org.cytavex.ods.T_STRINGHelper.read (in);
           this.setFormula (formula);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // org/cytavex/ods/Column/setUnit
       {
         try {
           String unit = org.cytavex.ods.T_STRINGHelper.read (in);
           this.setUnit (unit);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // org/cytavex/ods/Column/isIndependent
       {
         try {
           // The false and null defaults in these cases are overwritten when the call returns and
           // unused when it throws.
           boolean $result = false;
           $result = this.isIndependent ();
           out = $rh.createReply();
           org.cytavex.ods.T_BOOLEANHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // org/cytavex/ods/Column/isScaling
       {
         try {
           boolean $result = false;
           $result = this.isScaling ();
           out = $rh.createReply();
           org.cytavex.ods.T_BOOLEANHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // org/cytavex/ods/Column/setIndependent
       {
         try {
           // Boolean flags are read with T_BOOLEANHelper, the same helper the isIndependent and
           // isScaling cases use to write them.
           boolean independent = org.cytavex.ods.T_BOOLEANHelper.read (in);
           this.setIndependent (independent);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // org/cytavex/ods/Column/setScaling
       {
         try {
           boolean scaling = org.cytavex.ods.T_BOOLEANHelper.read (in);
           this.setScaling (scaling);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // org/cytavex/ods/Column/destroy
       {
         try {
           // destroy reads nothing and, on success, sends an empty reply.
           this.destroy ();
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // org/cytavex/ods/Column/getDataType
       {
         try {
           org.cytavex.ods.DataType $result = null;
           $result = this.getDataType ();
           out = $rh.createReply();
           // getDataType returns a DataType enum object, which DataTypeHelper writes to the reply.
           org.cytavex.ods.DataTypeHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Hit only if _methods contains an index that has no case here.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // By this point, out holds either a normal reply or an AoException reply.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/Column:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // The clone keeps the shared static id list unchanged by callers.
    return (String[])__ids.clone ();
  }

  public Column _this() 
  {
    // Narrows the reference obtained from Servant._this_object to Column through ColumnHelper.
    return ColumnHelper.narrow(
    super._this_object());
  }

  public Column _this(org.omg.CORBA.ORB orb) 
  {
    // Same, with the ORB passed explicitly to _this_object.
    return ColumnHelper.narrow(
    super._this_object(orb));
  }


} // class ColumnPOA
