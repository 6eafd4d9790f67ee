/*
 * Server-side skeleton for NameValueUnitSequenceIterator, whose item type is NameValueSeqUnit. A
 * subclass implements the five operations, and the ORB passes each request to _invoke. _invoke
 * looks up the operation's case index and unmarshals the argument if there is one. It then calls
 * the subclass and marshals the result, or an AoException, into the reply from the response
 * handler. _this gives a typed reference narrowed through NameValueUnitSequenceIteratorHelper.
 */
package org.cytavex.ods;

public abstract class NameValueUnitSequenceIteratorPOA extends org.omg.PortableServer.Servant
 implements NameValueUnitSequenceIteratorOperations, org.omg.CORBA.portable.InvokeHandler
{
  public NameValueUnitSequenceIterator _this()
  {
    // Narrows the reference returned by _this_object to the typed interface.
    return NameValueUnitSequenceIteratorHelper.narrow(_this_object());
  }

  public NameValueUnitSequenceIterator _this(org.omg.CORBA.ORB orb)
  {
    // Binds this servant to the given ORB first, then behaves like the no-argument _this.
    return NameValueUnitSequenceIteratorHelper.narrow(_this_object(orb));
  }

  /**
   * Maps operation names to the switch indices 0 to 4. It is filled once in the static block below
   * and only read afterwards.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("destroy", Integer.valueOf (0));
    _methods.put ("getCount", Integer.valueOf (1));
    _methods.put ("nextN", Integer.valueOf (2));
    _methods.put ("nextOne", Integer.valueOf (3));
    _methods.put ("reset", Integer.valueOf (4));
  }
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Names must match exactly, including case. An unknown name raises BAD_OPERATION before the
    // servant is called.
    Integer __method = (Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {


  //***********************************************************************************************
  // * Destroys the iterator.
  //***********************************************************************************************
       case 0:  // ODS/NameValueUnitSequenceIterator/destroy
       {
         // The normal reply is made only once destroy returns without throwing. An AoException
         // switches to an exception reply carrying that exception, and other exceptions are not
         // caught here.
         try {
           this.destroy ();
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }


  //***********************************************************************************************
  // * Answers with the number of elements within the iterator
  //***********************************************************************************************
       case 1:  // ODS/NameValueUnitSequenceIterator/getCount
       {
         try {
           // The count goes out through write_long, which carries a 32-bit value matching the Java
           // int.
           int $result = (int)0;
           $result = this.getCount ();
           out = $rh.createReply();
           out.write_long ($result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }


  //***********************************************************************************************
  // * Returns the following howMany objects of the iterator
  //***********************************************************************************************
       case 2:  // ODS/NameValueUnitSequenceIterator/nextN
       {
         try {
           // how_many is unmarshalled before nextN is called. Its value is passed through
           // unchecked, so zero or negative counts arrive at nextN as the client sent them.
           int how_many = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.NameValueSeqUnit $result[] = null;
           $result = this.nextN (how_many);
           out = $rh.createReply();
           // The result array is marshalled as a NameValueSeqUnit sequence, not as the
           // NameValueUnit sequence used by the plain iterator.
           org.cytavex.ods.NameValueSeqUnitSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }


  //***********************************************************************************************
  // * Returns the next object of an iterator
  //***********************************************************************************************
       case 3:  // ODS/NameValueUnitSequenceIterator/nextOne
       {
         try {
           // No argument is read, since nextOne takes none.
           org.cytavex.ods.NameValueSeqUnit $result = null;
           $result = this.nextOne ();
           out = $rh.createReply();
           org.cytavex.ods.NameValueSeqUnitHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }


  //***********************************************************************************************
  // * Resets the iterator, the next NextOne or NextN will return the first element
  //***********************************************************************************************
       case 4:  // ODS/NameValueUnitSequenceIterator/reset
       {
         try {
           this.reset ();
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
     }

     // Holds either the normal reply or the exception reply created in the chosen case.
     return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/NameValueUnitSequenceIterator:1.0"};

  /**
   * Hands out a copy, so the shared static id array cannot be changed by a caller.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }


} // class NameValueUnitSequenceIteratorPOA
