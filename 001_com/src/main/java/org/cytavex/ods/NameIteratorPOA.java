/*
 * Server-side dispatch base for the NameIterator remote interface. The ORB passes each incoming
 * request to _invoke, which looks up the operation name in the static _methods table to get a case
 * number. It then decodes any argument from the request stream, calls the matching abstract
 * operation that a subclass implements, and encodes the result into a reply. An AoException thrown
 * by an operation is sent back as an exception reply instead of a normal one. _all_interfaces and
 * the _this methods give the POA and callers the repository id and a typed reference for this
 * servant.
 */
package org.cytavex.ods;

public abstract class NameIteratorPOA extends org.omg.PortableServer.Servant
        implements org.cytavex.ods.NameIteratorOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * Maps each IDL operation name to the case number used by the switch in _invoke; it is filled
     * once when the class loads, and its names and numbers must stay in step with the cases.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static
    {
        _methods.put ("destroy", new java.lang.Integer (0));
        _methods.put ("getCount", new java.lang.Integer (1));
        _methods.put ("nextN", new java.lang.Integer (2));
        _methods.put ("nextOne", new java.lang.Integer (3));
        _methods.put ("reset", new java.lang.Integer (4));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                                       org.omg.CORBA.portable.InputStream in,
                                                       org.omg.CORBA.portable.ResponseHandler $rh)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        // A name that is not in the table gives null and is rejected with BAD_OPERATION before
        // anything is read from the stream.
        java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue ())
        {
            case 0: // ods/NameIterator/destroy
            {
                try {
                    this.destroy ();
                    // The reply is created only after the operation returns, so a thrown
                    // AoException leaves out unset and the catch block can build an exception
                    // reply instead.
                    out = $rh.createReply();
                } catch (org.cytavex.ods.AoException $ex) {
                    out = $rh.createExceptionReply ();
                    // The exception is marshaled into the exception reply so the client side can
                    // rethrow it as AoException; exceptions of other types are not caught here and
                    // leave _invoke.
                    org.cytavex.ods.AoExceptionHelper.write (out, $ex);
                }
                break;
            }

            case 1: // ods/NameIterator/getCount
            {
                try {
                    int $result = (int)0;
                    $result = this.getCount ();
                    out = $rh.createReply();
                    // The count goes out as an IDL long, a 32-bit integer.
                    out.write_long ($result);
                } catch (org.cytavex.ods.AoException $ex) {
                    out = $rh.createExceptionReply ();
                    org.cytavex.ods.AoExceptionHelper.write (out, $ex);
                }
                break;
            }

            case 2: // ods/NameIterator/nextN
            {
                try {
                    // The single argument is decoded before the call: for a request asking for 10
                    // names, how_many is 10, and the returned array is written as a name sequence.
                    int how_many = org.cytavex.ods.T_LONGHelper.read (in);
                    String $result[] = null;
                    $result = this.nextN (how_many);
                    out = $rh.createReply();
                    org.cytavex.ods.NameSequenceHelper.write (out, $result);
                } catch (org.cytavex.ods.AoException $ex) {
                    out = $rh.createExceptionReply ();
                    org.cytavex.ods.AoExceptionHelper.write (out, $ex);
                }
                break;
            }

            case 3: // ods/NameIterator/nextOne
            {
                try {
                    String $result = null;
                    $result = this.nextOne ();
                    out = $rh.createReply();
                    out.write_string ($result);
                } catch (org.cytavex.ods.AoException $ex) {
                    out = $rh.createExceptionReply ();
                    org.cytavex.ods.AoExceptionHelper.write (out, $ex);
                }
                break;
            }

            case 4: // ods/NameIterator/reset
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

        // This holds either a normal reply or an exception reply, and the ORB sends it back to the
        // caller.
        return out;
    } // _invoke

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:org/cytavex/ods/NameIterator:1.0"};

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // Returns a copy so callers cannot change the shared id array.
        return (String[])__ids.clone ();
    }

    public NameIterator _this() 
    {
        // Gets this servant's object reference from the ORB runtime and narrows it to NameIterator
        // through NameIteratorHelper.
        return NameIteratorHelper.narrow(
                super._this_object());
    }

    public NameIterator _this(org.omg.CORBA.ORB orb) 
    {
        // Same as the no-argument form, but the reference is obtained through the given ORB.
        return NameIteratorHelper.narrow(
                super._this_object(orb));
    }


} // class NameIteratorPOA
