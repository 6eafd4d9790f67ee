/*
 * Server-side dispatcher for Blob. _invoke maps the requested operation name to a case through the
 * static _methods table, unmarshals any arguments, calls the subclass's BlobOperations method, and
 * marshals either the result or an AoException into the reply. append, set, setHeader and destroy
 * return nothing, so their normal reply carries no body. _this narrows this servant's reference
 * through BlobHelper.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>Blob</tt>.
 */
public abstract class BlobPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.BlobOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name to a case index. Each number must equal a case label in _invoke, so
   * adding an operation means adding both an entry here and a case there.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("append", new java.lang.Integer (0));
    _methods.put ("compare", new java.lang.Integer (1));
    _methods.put ("get", new java.lang.Integer (2));
    _methods.put ("getHeader", new java.lang.Integer (3));
    _methods.put ("getLength", new java.lang.Integer (4));
    _methods.put ("set", new java.lang.Integer (5));
    _methods.put ("setHeader", new java.lang.Integer (6));
    _methods.put ("destroy", new java.lang.Integer (7));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown names raise BAD_OPERATION with COMPLETED_MAYBE before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/Blob/append
       {
         try {
           // The byte array arrives as an S_BYTE sequence. append and set read it the same way and
           // differ only in the operation they call.
           byte[] value = org.cytavex.ods.S_BYTEHelper.read (in);
           this.append (value);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/Blob/compare
       {
         try {
           // The blob to compare against is read as an object reference via BlobHelper, not as
           // byte data.
           org.cytavex.ods.Blob aBlob = org.cytavex.ods.BlobHelper.read (in);
           boolean $result = false;
           $result = this.compare (aBlob);
           out = $rh.createReply();
           org.cytavex.ods.T_BOOLEANHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/Blob/get
       {
         try {
           // offset is read before length. Both are longs of the same type and nothing else tells
           // them apart, so the order on the wire must be exactly this.
           int offset = org.cytavex.ods.T_LONGHelper.read (in);
           int length = org.cytavex.ods.T_LONGHelper.read (in);
           byte[] $result = null;
           $result = this.get (offset, length);
           out = $rh.createReply();
           org.cytavex.ods.S_BYTEHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/Blob/getHeader
       {
         try {
           String $result = null;
           $result = this.getHeader ();
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/Blob/getLength
       {
         try {
           // The zero and false defaults in these cases are overwritten when the call returns, and
           // unused when it throws.
           int $result = (int)0;
           $result = this.getLength ();
           out = $rh.createReply();
           org.cytavex.ods.T_LONGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // org/cytavex/ods/Blob/set
       {
         try {
           byte[] value = org.cytavex.ods.S_BYTEHelper.read (in);
           this.set (value);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // org/cytavex/ods/Blob/setHeader
       {
         try {
           String header = org.cytavex.ods.T_STRINGHelper.read (in);
           this.setHeader (header);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // org/cytavex/ods/Blob/destroy
       {
         try {
           // destroy takes no arguments; a successful call sends an empty normal reply.
           this.destroy ();
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Reached only if _methods holds an index with no case label.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Holds either a normal reply or an AoException reply, depending on how the operation ended.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/Blob:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy of the single repository id, so the shared static array stays unmodified.
    return (String[])__ids.clone ();
  }

  public Blob _this() 
  {
    // Narrows the reference returned by Servant._this_object to the typed Blob interface.
    return BlobHelper.narrow(
    super._this_object());
  }

  public Blob _this(org.omg.CORBA.ORB orb) 
  {
    // Variant that hands the given ORB to _this_object.
    return BlobHelper.narrow(
    super._this_object(orb));
  }


} // class BlobPOA
