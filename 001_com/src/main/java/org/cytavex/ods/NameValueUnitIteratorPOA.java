/*
 * Server-side skeleton for NameValueUnitIterator. A subclass supplies destroy, getCount, nextN,
 * nextOne and reset, and the ORB hands each incoming request to _invoke. _invoke maps the
 * operation name to a case index, reads any argument from the request, and calls the subclass
 * method. It then writes either the result or an AoException into a reply taken from the response
 * handler.
 */
package org.cytavex.ods;

public abstract class NameValueUnitIteratorPOA extends org.omg.PortableServer.Servant
 implements NameValueUnitIteratorOperations, org.omg.CORBA.portable.InvokeHandler
{
  public NameValueUnitIterator _this()
  {
    // Narrows the reference from _this_object to the typed interface through
    // NameValueUnitIteratorHelper.
    return NameValueUnitIteratorHelper.narrow(_this_object());
  }

  public NameValueUnitIterator _this(org.omg.CORBA.ORB orb)
  {
    // First ties this servant to the given ORB, then proceeds as the no-argument _this does.
    return NameValueUnitIteratorHelper.narrow(_this_object(orb));
  }

  /**
   * Maps each operation name the ORB may pass to _invoke onto the case index used by the switch
   * below. It is filled once by the static block and only read afterwards.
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
    // The lookup matches names exactly and is case-sensitive, so a name such as "Destroy" is
    // rejected with BAD_OPERATION before any servant code runs.
    Integer __method = (Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {


  //***********************************************************************************************
  // * Destroys the iterator.
  //***********************************************************************************************
       case 0:  // ODS/NameValueUnitIterator/destroy
       {
         // The reply is created only after the servant call returns, so an AoException yields an
         // exception reply instead. Any other exception is not caught here and propagates out of
         // _invoke.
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
       case 1:  // ODS/NameValueUnitIterator/getCount
       {
         try {
           // The Java int result goes out with write_long because a CORBA long is 32 bits wide.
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
       case 2:  // ODS/NameValueUnitIterator/nextN
       {
         try {
           // The single argument is read from the request before the call. No range check is made,
           // so a zero or negative count reaches nextN exactly as sent.
           int how_many = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.NameValueUnit $result[] = null;
           $result = this.nextN (how_many);
           out = $rh.createReply();
           org.cytavex.ods.NameValueUnitSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }


  //***********************************************************************************************
  // * Returns the next object of an iterator
  //***********************************************************************************************
       case 3:  // ODS/NameValueUnitIterator/nextOne
       {
         try {
           org.cytavex.ods.NameValueUnit $result = null;
           // nextOne takes no argument, so nothing is read from in.
           $result = this.nextOne ();
           out = $rh.createReply();
           org.cytavex.ods.NameValueUnitHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }


  //***********************************************************************************************
  // * Resets the iterator, the next NextOne or NextN will return the first element
  //***********************************************************************************************
       case 4:  // ODS/NameValueUnitIterator/reset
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

     return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/NameValueUnitIterator:1.0"};

  /**
   * Returns a copy of the repository id list, so a caller that changes the array leaves the shared
   * static array untouched.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }


} // class NameValueUnitIteratorPOA
