/*
 * Server-side dispatch base for relation objects: a subclass supplies the
 * ApplicationRelationOperations methods, and _invoke maps each incoming operation name to one of
 * them. Arguments are read from the request stream before the call, and results are written into a
 * normal reply afterwards. An AoException from any operation becomes an exception reply instead.
 * _this turns the servant back into a typed reference through ApplicationRelationHelper.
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

public abstract class ApplicationRelationPOA
        extends Servant
        implements ApplicationRelationOperations, InvokeHandler {
    /**
     * Maps each of the 18 operation names to the case number _invoke switches on; every number
     * from 0 to 17 has a matching case, so a new operation needs both an entry here and a case.
     */
    private static Hashtable _methods = new Hashtable();
    static {
        _methods.put("getBaseRelation", new Integer(0));
        _methods.put("getElem1", new Integer(1));
        _methods.put("getElem2", new Integer(2));
        _methods.put("getInverseRelationRange", new Integer(3));
        _methods.put("getInverseRelationship", new Integer(4));
        _methods.put("getRelationName", new Integer(5));
        _methods.put("getRelationRange", new Integer(6));
        _methods.put("getRelationship", new Integer(7));
        _methods.put("getRelationType", new Integer(8));
        _methods.put("setBaseRelation", new Integer(9));
        _methods.put("setElem1", new Integer(10));
        _methods.put("setElem2", new Integer(11));
        _methods.put("setInverseRelationRange", new Integer(12));
        _methods.put("setRelationName", new Integer(13));
        _methods.put("setRelationRange", new Integer(14));
        _methods.put("setRelationType", new Integer(15));
        _methods.put("getInverseRelationName", new Integer(16));
        _methods.put("setInverseRelationName", new Integer(17));
    }
    
    /**
     * Returns the stream holding the reply that handler created; _input is read only by the setter
     * cases, and each of those takes a single argument.
     */
    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {
        OutputStream _output = null;
        Integer __method = (Integer) _methods.get(method);
        // An unknown name, for example "getElem3", throws BAD_OPERATION before any input is read
        // or any operation runs.
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        
        switch (__method.intValue()) {
        // getBaseRelation: the reply is created only after the call returns, so an AoException
        // means createReply is never called and only the exception reply is made.
        case 0: {
            try {
                BaseRelation arBaseRel;
                arBaseRel = getBaseRelation();
                _output = handler.createReply();
                BaseRelationHelper.write(_output, arBaseRel);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Cases 1 and 2 have the same shape and differ only in calling getElem1 or getElem2; the
        // ApplicationElement is written as a reference through its helper.
        case 1: {
            try {
                ApplicationElement arApplElem;
                arApplElem = getElem1();
                _output = handler.createReply();
                org.cytavex.ods.ApplicationElementHelper.write(_output, arApplElem);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        case 2: {
            try {
                ApplicationElement arApplElem;
                arApplElem = getElem2();
                _output = handler.createReply();
                org.cytavex.ods.ApplicationElementHelper.write(_output, arApplElem);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Cases 3 and 6 both write a RelationRange, taken from the inverse and the plain range
        // getters respectively.
        case 3: {
            try {
                RelationRange arInverseRelationRange;
                arInverseRelationRange = getInverseRelationRange();
                _output = handler.createReply();
                RelationRangeHelper.write(_output, arInverseRelationRange);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Cases 4 and 7 likewise pair getInverseRelationship with getRelationship, each written
        // through RelationshipHelper.
        case 4: {
            try {
                Relationship arInverseRelationship;
                arInverseRelationship = getInverseRelationship();
                _output = handler.createReply();
                RelationshipHelper.write(_output, arInverseRelationship);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Names go out as plain strings with write_string, while the setters in cases 13 and 17
        // read them back through NameHelper.
        case 5: {
            try {
                String arRelationName;
                arRelationName = getRelationName();
                _output = handler.createReply();
                _output.write_string(arRelationName);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        case 6: {
            try {
                RelationRange arRelationRange;
                arRelationRange = getRelationRange();
                _output = handler.createReply();
                RelationRangeHelper.write(_output, arRelationRange);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        case 7: {
            try {
                Relationship arRelationship;
                arRelationship = getRelationship();
                _output = handler.createReply();
                RelationshipHelper.write(_output, arRelationship);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // getRelationType: the value is written by RelationTypeHelper, the same helper case 15
        // uses to read one.
        case 8: {
            try {
                RelationType arRelationType;
                arRelationType = getRelationType();
                _output = handler.createReply();
                RelationTypeHelper.write(_output, arRelationType);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // From case 9 on, each setter reads its single argument from _input first, then calls the
        // operation, and answers with a normal reply that has no body.
        case 9: {
            try {
                BaseRelation baseRel = BaseRelationHelper.read(_input);
                setBaseRelation(baseRel);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Cases 10 and 11 read an ApplicationElement reference and hand it to setElem1 or setElem2
        // respectively.
        case 10: {
            try {
                ApplicationElement applElem = org.cytavex.ods.ApplicationElementHelper.read(_input);
                setElem1(applElem);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        case 11: {
            try {
                ApplicationElement applElem = org.cytavex.ods.ApplicationElementHelper.read(_input);
                setElem2(applElem);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Cases 12 and 14 decode the same RelationRange type and differ only in which setter
        // receives it.
        case 12: {
            try {
                RelationRange arRelationRange = RelationRangeHelper.read(_input);
                setInverseRelationRange(arRelationRange);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Case 13 reads the name through NameHelper into a String; case 17 does the same for the
        // inverse name.
        case 13: {
            try {
                String arName = NameHelper.read(_input);
                setRelationName(arName);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        case 14: {
            try {
                RelationRange arRelationRange = RelationRangeHelper.read(_input);
                setRelationRange(arRelationRange);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        case 15: {
            try {
                RelationType arRelationType = RelationTypeHelper.read(_input);
                setRelationType(arRelationType);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // Case 16 mirrors case 5, writing the inverse name with write_string.
        case 16: {
            try {
                String arInverseRelationName;
                arInverseRelationName = getInverseRelationName();
                _output = handler.createReply();
                _output.write_string(arInverseRelationName);
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        case 17: {
            try {
                String arInvName = NameHelper.read(_input);
                setInverseRelationName(arInvName);
                _output = handler.createReply();
            } catch (org.cytavex.ods.AoException _e) {
                _output = handler.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(_output, _e);
            }
        }
        break;
        // With the table as shown every number has a case, so this branch matters only if an entry
        // is added without one.
        default:
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }
        // Holds either a normal or an exception reply; each case sets it before its break.
        return _output;
    }
    
    /**
     * The single repository id this servant reports, the same string as
     * ApplicationRelationHelper.id().
     */
    private static String[] __ids = {
        "IDL:org/cytavex/ods/ApplicationRelation:1.0"
    };
    
    /**
     * Hands back a copy so callers can't alter the shared static array; poa and objectId are not
     * consulted.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
		try  {
            return (String[])__ids.clone();
        } catch (Throwable t) {
			// Anything thrown is passed on as it is, without being wrapped.
			throw rethrow(t);
		}
    }
    
    /**
     * Both _this forms narrow the reference the Servant base returns, the second using the given
     * orb, and both go through the id check in ApplicationRelationHelper.narrow.
     */
    public ApplicationRelation _this() {
        return ApplicationRelationHelper.narrow(super._this_object());
    }
    
    public ApplicationRelation _this(ORB orb) {
        return ApplicationRelationHelper.narrow(super._this_object(orb));
    }
    
	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		// The unchecked cast lets a checked Throwable escape a method that declares none, and the
		// RuntimeException return type lets callers write throw rethrow(t).
		throw (T)t;
	}
}
