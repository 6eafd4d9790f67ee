/*
 * Server-side CORBA skeleton for the SMatLink interface: a concrete subclass supplies the
 * SMatLinkOperations methods, and the ORB hands each incoming request to _invoke by operation
 * name. The static name table turns that name into an index, and the switch decodes any argument
 * from the request stream through the matching helper. It then calls the subclass method and
 * writes either the result or an AoException into a reply obtained from the ResponseHandler.
 * _all_interfaces and the two _this methods give the ORB the repository id and a narrowed object
 * reference for this servant.
 */
package org.cytavex.ods;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class SMatLinkPOA extends Servant implements SMatLinkOperations, InvokeHandler
{

    /**
     * Filled once by the static block and only read afterwards; keys must match the wire operation
     * names exactly, since the lookup is case-sensitive.
     */
    private static Hashtable _methods = new Hashtable();

    /**
     * Each number here must equal a case label in _invoke; for example "setOrdinalNumber" maps to
     * 7, and case 7 reads an int and calls setOrdinalNumber.
     */
    static
    {
        _methods.put("getLinkType", new Integer(0));
        _methods.put("getOrdinalNumber", new Integer(1));
        _methods.put("getSMat1", new Integer(2));
        _methods.put("getSMat1Columns", new Integer(3));
        _methods.put("getSMat2", new Integer(4));
        _methods.put("getSMat2Columns", new Integer(5));
        _methods.put("setLinkType", new Integer(6));
        _methods.put("setOrdinalNumber", new Integer(7));
        _methods.put("setSMat1", new Integer(8));
        _methods.put("setSMat1Columns", new Integer(9));
        _methods.put("setSMat2", new Integer(10));
        _methods.put("setSMat2Columns", new Integer(11));
    }

    /**
     * Every branch calls the operation before createReply, so an AoException leaves no normal
     * reply open and an exception reply is built instead; other runtime exceptions are not caught
     * here and reach the ORB.
     */
    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh)
    {
        OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer) _methods.get($method);
        // An unknown operation name gives null here and is rejected with minor code 0 and
        // COMPLETED_MAYBE.
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {
            case 0:
            {
                try
                {
                    // Getter cases return a value, so the result is written after createReply into
                    // the reply body.
                    BuildUpFunction $result = null;
                    $result = this.getLinkType();
                    out = $rh.createReply();
                    BuildUpFunctionHelper.write(out, $result);
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 1:
            {
                try
                {
                    int $result = 0;
                    $result = this.getOrdinalNumber();
                    out = $rh.createReply();
                    // IDL long is 32 bits wide, so the Java int goes out through write_long.
                    out.write_long($result);
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 2:
            {
                try
                {
                    SubMatrix $result = null;
                    $result = this.getSMat1();
                    out = $rh.createReply();
                    SubMatrixHelper.write(out, $result);
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 3:
            {
                try
                {
                    Column[] $result = null;
                    $result = this.getSMat1Columns();
                    out = $rh.createReply();
                    // A Column array travels as one sequence value through ColumnSequenceHelper.
                    ColumnSequenceHelper.write(out, $result);
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 4:
            {
                try
                {
                    SubMatrix $result = null;
                    $result = this.getSMat2();
                    out = $rh.createReply();
                    SubMatrixHelper.write(out, $result);
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 5:
            {
                try
                {
                    Column[] $result = null;
                    $result = this.getSMat2Columns();
                    out = $rh.createReply();
                    ColumnSequenceHelper.write(out, $result);
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 6:
            {
                try
                {
                    // Setter cases read their argument from the request before calling the
                    // operation, and their reply carries no body.
                    BuildUpFunction linkType = BuildUpFunctionHelper.read(in);
                    this.setLinkType(linkType);
                    out = $rh.createReply();
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 7:
            {
                try
                {
                    // The ordinal arrives through T_LONGHelper as a Java int, matching what
                    // getOrdinalNumber writes with write_long.
                    int ordinalNumber = T_LONGHelper.read(in);
                    this.setOrdinalNumber(ordinalNumber);
                    out = $rh.createReply();
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 8:
            {
                try
                {
                    SubMatrix subMat1 = SubMatrixHelper.read(in);
                    this.setSMat1(subMat1);
                    out = $rh.createReply();
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 9:
            {
                try
                {
                    // Each case sits in its own braces, so cases 9 and 11 can both declare a local
                    // named columns.
                    Column[] columns = ColumnSequenceHelper.read(in);
                    this.setSMat1Columns(columns);
                    out = $rh.createReply();
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 10:
            {
                try
                {
                    SubMatrix subMat2 = SubMatrixHelper.read(in);
                    this.setSMat2(subMat2);
                    out = $rh.createReply();
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 11:
            {
                try
                {
                    Column[] columns = ColumnSequenceHelper.read(in);
                    this.setSMat2Columns(columns);
                    out = $rh.createReply();
                }
                catch (AoException $ex)
                {
                    out = $rh.createExceptionReply();
                    AoExceptionHelper.write(out, $ex);
                }
                break;
            }

            // Reached only when the table holds an index with no case, such as a new entry added
            // without a branch.
            default:
                throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        // Every path that gets here has assigned either a normal or an exception reply to out.
        return out;
    } // _invoke

    // Type-specific CORBA::Object operations
    private static String[] __ids =
            {
                    "IDL:org/cytavex/ods/SMatLink:1.0"
            };

    /**
     * Returns a copy of __ids so callers cannot change the shared array; poa and objectId do not
     * affect the result.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return (String[]) __ids.clone();
    }

    public SMatLink _this()
    {
        // Takes the object reference that Servant produces for this servant and narrows it to the
        // typed SMatLink interface.
        return SMatLinkHelper.narrow(super._this_object());
    }

    public SMatLink _this(ORB orb)
    {
        // Same as the no-argument form, except that the reference is obtained through the given
        // ORB.
        return SMatLinkHelper.narrow(super._this_object(orb));
    }

} // class SMatLinkPOA
