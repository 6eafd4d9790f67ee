/*
 * Server-side skeleton that routes incoming InstanceElementIterator requests to the five abstract
 * operations a concrete servant implements. _invoke looks up the operation name in a static table
 * and picks a switch case. It unmarshals any argument, calls the operation, and writes either the
 * result or a caught AoException into the reply stream. _this narrows the servant's object
 * reference to the typed interface through InstanceElementIteratorHelper.
 */
package org.cytavex.ods;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Interface definition: InstanceElementIterator.
 */
public abstract class InstanceElementIteratorPOA extends Servant
    implements InstanceElementIteratorOperations, InvokeHandler
{
    /**
     * Maps each operation name to the case number used by the switch in _invoke, so names and
     * numbers here must stay in step with those cases.
     */
    private static Hashtable _methods = new Hashtable();
    static
    {
        _methods.put("destroy", new Integer(0));
        _methods.put("getCount", new Integer(1));
        _methods.put("nextN", new Integer(2));
        _methods.put("nextOne", new Integer(3));
        _methods.put("reset", new Integer(4));
    }

    public OutputStream _invoke(final String opName, final InputStream in, final ResponseHandler handler)
    {
        OutputStream out = null;
        final java.lang.Integer __method = (java.lang.Integer)_methods.get(opName);
        // An unknown operation name is rejected with BAD_OPERATION before any argument is read
        // from the request.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {
            // Operation destroy
            case 0:
                try
                {
                    destroy();
                    // The normal reply is created only after the call returns, so an AoException
                    // thrown by destroy leads to an exception reply instead of a normal one.
                    out = handler.createReply();
                }
                catch (final AoException ex)
                {
                    out = handler.createExceptionReply();
		    AoExceptionHelper.write(out, ex);
                }
                break;

            // Operation getCount
            case 1:
            {
                try
                {
                    int _arg_result = 0;
                    _arg_result = getCount();
                    out = handler.createReply();
                    // The int result is marshalled as an IDL long, the 32-bit CORBA integer.
                    out.write_long(_arg_result);
                }
                catch (final AoException ex)
                {
                    out = handler.createExceptionReply();
		    AoExceptionHelper.write(out, ex);
                }
                break;
            }
            // Operation nextN
            case 2:
            {
                try
                {
                    // how_many is the only request argument among these operations and must be
                    // read from the stream before nextN runs.
                    int how_many = T_LONGHelper.read(in);
                    InstanceElement[] _arg_result = null;
                    _arg_result = nextN(how_many);
                    out = handler.createReply();
                    InstanceElementSequenceHelper.write(out, _arg_result);
                }
                catch (final AoException ex)
                {
                    out = handler.createExceptionReply();
		    AoExceptionHelper.write(out, ex);
                }
                break;
            }
            // Operation nextOne
            case 3:
            {
                try
                {
                    InstanceElement _arg_result = null;
                    _arg_result = nextOne();
                    out = handler.createReply();
                    InstanceElementHelper.write(out, _arg_result);
                }
                catch (final AoException ex)
                {
                    out = handler.createExceptionReply();
		    AoExceptionHelper.write(out, ex);
                }
                break;
            }
            // Operation reset
            case 4:
                try
                {
                    reset();
                    out = handler.createReply();
                }
                catch (final AoException ex)
                {
                    out = handler.createExceptionReply();
		    AoExceptionHelper.write(out, ex);
                }
                break;

            // Not reached while the table holds only the numbers 0 to 4.
            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }

    /**
     * Repository ids reported by _all_interfaces; the method returns a clone so callers cannot
     * change this shared static array.
     */
    private static String[] __ids = 
    {
        "IDL:org/cytavex/ods/InstanceElementIterator:1.0"
    };

    public String[] _all_interfaces(final POA poa, final byte[] objectId)
    {
        return (String[])__ids.clone();
    }

    public InstanceElementIterator _this()
    {
        return InstanceElementIteratorHelper.narrow( super._this_object());
    }

    public InstanceElementIterator _this(org.omg.CORBA.ORB orb)
    {
        return InstanceElementIteratorHelper.narrow( super._this_object(orb));
    }

}
