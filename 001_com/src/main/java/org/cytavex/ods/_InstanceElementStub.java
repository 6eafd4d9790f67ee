/*
 * Client-side proxy for a remote instance element. Each public method writes its arguments, in
 * order, onto a request stream obtained through the inherited delegate, sends it with a reply
 * expected, and reads the typed result from the reply. All remote methods share one error path. An
 * application exception whose repository id names AoException is rebuilt and thrown as
 * AoException, and any other id becomes a CORBA MARSHAL. A RemarshalException makes the method
 * call itself again with the same arguments. The reply stream is released in a finally block on
 * every path, and the only state is the delegate, which serialization rebuilds from a stringified
 * reference.
 */
package org.cytavex.ods;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Implements InstanceElement by forwarding every call to the remote object behind the ObjectImpl
 * delegate. A delegate must be set, by the ORB or by readObject below, before any method runs,
 * because _request, _invoke and _releaseReply all go through it.
 */
public class _InstanceElementStub extends ObjectImpl implements InstanceElement {

    /**
     * Sends the whole name/value/unit record as the single argument and reads no result. A
     * successful _invoke still yields a reply stream in _in, which the finally block releases.
     */
    public void addInstanceAttribute(NameValueUnit instAttr) throws AoException {
        // _in starts null so the finally block can release whatever stream exists: none if
        // _request or marshalling threw, the normal reply, or the reply stream carried by an
        // ApplicationException.
        InputStream _in = null;
        try {
            // The true flag asks for a response. The method needs it both to learn that the call
            // succeeded and to receive an AoException if the server raises one.
            OutputStream _out = _request("addInstanceAttribute", true);
            NameValueUnitHelper.write(_out, instAttr);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            // Only this repository id is turned back into a Java exception, matching the single
            // checked exception the interface methods declare. An id that is not recognised cannot
            // be read from the stream here, so it is reported as MARSHAL carrying that id as its
            // message.
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            addInstanceAttribute(instAttr);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Writes the relation before the instance element. The server reads arguments in the same
     * order, so swapping the two write calls would make it decode the element bytes as a relation.
     */
    public void createRelation(ApplicationRelation relation, InstanceElement instElem) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("createRelation", true);
            ApplicationRelationHelper.write(_out, relation);
            InstanceElementHelper.write(_out, instElem);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            // A retried void call returns normally once the repeated attempt succeeds, so the
            // caller cannot tell that a second request was sent.
            createRelation(relation, instElem);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Takes no arguments, so the request carries only the operation name. The answer is read with
     * the ApplicationElement helper.
     */
    public ApplicationElement getApplicationElement() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getApplicationElement", true);
            _in = _invoke(_out);
            // The result is read inside the try, while the reply is still held. The finally block
            // releases the stream only after this value has been computed for the return.
            ApplicationElement _result = ApplicationElementHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            // The retry's result is returned directly, so the value comes from whichever attempt
            // finally succeeded.
            return getApplicationElement();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * The path arrives as a string and is read with the same helper that reads names in getName.
     */
    public String getAsamPath() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getAsamPath", true);
            _in = _invoke(_out);
            String _result = NameHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getAsamPath();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * The identifier is read with the T_LONGLONG helper and returned as that type, not converted
     * to a Java long.
     */
    public T_LONGLONG getId() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getId", true);
            _in = _invoke(_out);
            T_LONGLONG _result = T_LONGLONGHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getId();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Same reply handling as getAsamPath: one Name-typed string is read and returned.
     */
    public String getName() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getName", true);
            _in = _invoke(_out);
            String _result = NameHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getName();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Writes the relation, then the pattern string. The reply is read as an
     * InstanceElementIterator rather than an array, so the related elements are not all present in
     * this reply.
     */
    public InstanceElementIterator getRelatedInstances(ApplicationRelation applRel, String iePattern) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getRelatedInstances", true);
            ApplicationRelationHelper.write(_out, applRel);
            PatternHelper.write(_out, iePattern);
            _in = _invoke(_out);
            InstanceElementIterator _result = InstanceElementIteratorHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getRelatedInstances(applRel, iePattern);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Same argument order and result type as getRelatedInstances, but the first argument is a
     * Relationship value, so a different helper writes it.
     */
    public InstanceElementIterator getRelatedInstancesByRelationship(Relationship ieRelationship, String iePattern) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getRelatedInstancesByRelationship", true);
            RelationshipHelper.write(_out, ieRelationship);
            PatternHelper.write(_out, iePattern);
            _in = _invoke(_out);
            InstanceElementIterator _result = InstanceElementIteratorHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getRelatedInstancesByRelationship(ieRelationship, iePattern);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * The attribute name is written as a Name. The reply carries one name/value/unit record.
     */
    public NameValueUnit getValue(String attrName) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getValue", true);
            NameHelper.write(_out, attrName);
            _in = _invoke(_out);
            NameValueUnit _result = NameValueUnitHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getValue(attrName);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Differs from getValue only in the operation name sent; the argument and result are
     * marshalled the same way.
     */
    public NameValueUnit getValueByBaseName(String baseAttrName) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getValueByBaseName", true);
            NameHelper.write(_out, baseAttrName);
            _in = _invoke(_out);
            NameValueUnit _result = NameValueUnitHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getValueByBaseName(baseAttrName);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Writes the pattern before the attribute type to match the server's argument order. The
     * answer comes back as a string array read with the name-sequence helper.
     */
    public String[] listAttributes(String iaPattern, AttrType aType) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("listAttributes", true);
            PatternHelper.write(_out, iaPattern);
            AttrTypeHelper.write(_out, aType);
            _in = _invoke(_out);
            String[] _result = NameSequenceHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return listAttributes(iaPattern, aType);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Like getRelatedInstances in its arguments, but the reply is read as a NameIterator, so it
     * yields names rather than element references.
     */
    public NameIterator listRelatedInstances(ApplicationRelation ieRelation, String iePattern) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("listRelatedInstances", true);
            ApplicationRelationHelper.write(_out, ieRelation);
            PatternHelper.write(_out, iePattern);
            _in = _invoke(_out);
            NameIterator _result = NameIteratorHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return listRelatedInstances(ieRelation, iePattern);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Combines the Relationship selector of getRelatedInstancesByRelationship with the
     * NameIterator result of listRelatedInstances.
     */
    public NameIterator listRelatedInstancesByRelationship(Relationship ieRelationship, String iePattern) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("listRelatedInstancesByRelationship", true);
            RelationshipHelper.write(_out, ieRelationship);
            PatternHelper.write(_out, iePattern);
            _in = _invoke(_out);
            NameIterator _result = NameIteratorHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return listRelatedInstancesByRelationship(ieRelationship, iePattern);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Sends only the attribute name and reads no result. Failure is reported only through
     * AoException or MARSHAL.
     */
    public void removeInstanceAttribute(String attrName) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("removeInstanceAttribute", true);
            NameHelper.write(_out, attrName);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            removeInstanceAttribute(attrName);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Mirrors createRelation: relation first, then the element, in that order.
     */
    public void removeRelation(ApplicationRelation applRel, InstanceElement instElem_nm) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("removeRelation", true);
            ApplicationRelationHelper.write(_out, applRel);
            InstanceElementHelper.write(_out, instElem_nm);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            removeRelation(applRel, instElem_nm);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * The old name is written before the new one. With oldName "a" and newName "b" the request
     * reads a then b. Swapping the two writes would ask the server to rename "b" to "a" instead.
     */
    public void renameInstanceAttribute(String oldName, String newName) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("renameInstanceAttribute", true);
            NameHelper.write(_out, oldName);
            NameHelper.write(_out, newName);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            renameInstanceAttribute(oldName, newName);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Sends the new name as a Name-typed string and reads no result.
     */
    public void setName(String iaName) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("setName", true);
            NameHelper.write(_out, iaName);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            setName(iaName);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Sends one name/value/unit record; setValueSeq sends many in a single request.
     */
    public void setValue(NameValueUnit value) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("setValue", true);
            NameValueUnitHelper.write(_out, value);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            setValue(value);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Asks the server for this element as a Measurement. The typed answer is read from the reply
     * with the Measurement helper, so no Java cast happens on this side.
     */
    public Measurement upcastMeasurement() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("upcastMeasurement", true);
            _in = _invoke(_out);
            Measurement _result = MeasurementHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return upcastMeasurement();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Same pattern as upcastMeasurement, with the reply read by the SubMatrix helper.
     */
    public SubMatrix upcastSubMatrix() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("upcastSubMatrix", true);
            _in = _invoke(_out);
            SubMatrix _result = SubMatrixHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return upcastSubMatrix();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * The argument is a NameUnit, which carries a unit alongside the attribute name. The reply is
     * a full name/value/unit record, read the same way as for getValue.
     */
    public NameValueUnit getValueInUnit(NameUnit attr) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getValueInUnit", true);
            NameUnitHelper.write(_out, attr);
            _in = _invoke(_out);
            NameValueUnit _result = NameValueUnitHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getValueInUnit(attr);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * The whole array goes out in one request through the sequence helper, so n values cost one
     * round trip instead of n calls to setValue.
     */
    public void setValueSeq(NameValueUnit[] values) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("setValueSeq", true);
            NameValueUnitSequenceHelper.write(_out, values);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            setValueSeq(values);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Three arguments in fixed order: the user group element, the int rights written as T_LONG,
     * then the RightsSet value. The server decodes them in this order.
     */
    public void setRights(InstanceElement usergroup, int rights, RightsSet set) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("setRights", true);
            InstanceElementHelper.write(_out, usergroup);
            T_LONGHelper.write(_out, rights);
            RightsSetHelper.write(_out, set);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            setRights(usergroup, rights, set);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * No arguments are sent. The reply is read as a whole ACL array in one step.
     */
    public ACL[] getRights() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getRights", true);
            _in = _invoke(_out);
            ACL[] _result = ACLSequenceHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getRights();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Mirrors getRights, but reads an InitialRight array.
     */
    public InitialRight[] getInitialRights() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getInitialRights", true);
            _in = _invoke(_out);
            InitialRight[] _result = InitialRightSequenceHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getInitialRights();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Four arguments in fixed order: group, rights as T_LONG, refAid as T_LONGLONG, then the set.
     * Inserting refAid anywhere else would shift how the server reads the last two.
     */
    public void setInitialRights(InstanceElement usergroup, int rights, T_LONGLONG refAid, RightsSet set) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("setInitialRights", true);
            InstanceElementHelper.write(_out, usergroup);
            T_LONGHelper.write(_out, rights);
            T_LONGLONGHelper.write(_out, refAid);
            RightsSetHelper.write(_out, set);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            setInitialRights(usergroup, rights, refAid, set);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * newName and newVersion are written with the T_STRING helper, not the Name helper used for
     * names elsewhere. The reply is read as a new InstanceElement.
     */
    public InstanceElement shallowCopy(String newName, String newVersion) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("shallowCopy", true);
            T_STRINGHelper.write(_out, newName);
            T_STRINGHelper.write(_out, newVersion);
            _in = _invoke(_out);
            InstanceElement _result = InstanceElementHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return shallowCopy(newName, newVersion);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Same request and reply shape as shallowCopy; only the operation name differs.
     */
    public InstanceElement deepCopy(String newName, String newVersion) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("deepCopy", true);
            T_STRINGHelper.write(_out, newName);
            T_STRINGHelper.write(_out, newVersion);
            _in = _invoke(_out);
            InstanceElement _result = InstanceElementHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return deepCopy(newName, newVersion);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Sends the names as one sequence and reads back one name/value/unit array from the same
     * reply.
     */
    public NameValueUnit[] getValueSeq(String[] attrNames) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("getValueSeq", true);
            NameSequenceHelper.write(_out, attrNames);
            _in = _invoke(_out);
            NameValueUnit[] _result = NameValueUnitSequenceHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return getValueSeq(attrNames);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * No arguments and no result. On RemarshalException the destroy request is simply sent again
     * by the recursive call.
     */
    public void destroy() throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("destroy", true);
            _in = _invoke(_out);
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            destroy();
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Writes the element to compare against and reads the answer as a T_LONGLONG.
     */
    public T_LONGLONG compare(InstanceElement compIeObj) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("compare", true);
            InstanceElementHelper.write(_out, compIeObj);
            _in = _invoke(_out);
            T_LONGLONG _result = T_LONGLONGHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return compare(compIeObj);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Three arguments in order: the relation, a sequence of NameValueSeqUnit records, then a
     * sequence of relation-to-elements pairs. The created elements come back as one
     * InstanceElement array.
     */
    public InstanceElement[] createRelatedInstances(ApplicationRelation applRel, NameValueSeqUnit[] attributes, ApplicationRelationInstanceElementSeq[] relatedInstances) throws AoException {
        InputStream _in = null;
        try {
            OutputStream _out = _request("createRelatedInstances", true);
            ApplicationRelationHelper.write(_out, applRel);
            NameValueSeqUnitSequenceHelper.write(_out, attributes);
            ApplicationRelationInstanceElementSeqSequenceHelper.write(_out, relatedInstances);
            _in = _invoke(_out);
            InstanceElement[] _result = InstanceElementSequenceHelper.read(_in);
            return _result;
        } catch (ApplicationException _ex) {
            _in = _ex.getInputStream();
            String _id = _ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(_in);
            }
            throw new MARSHAL(_id);
} catch (RemarshalException _rm) {
            return createRelatedInstances(applRel, attributes, relatedInstances);
        } finally {
            _releaseReply(_in);
        }
    }

    /**
     * Repository ids reported by _ids for this stub. The single entry uses the same IDL naming
     * form as the AoException id checked in every method.
     */
    private static String[] ids = {"IDL:org/cytavex/ods/InstanceElement:1.0"};

    /**
     * Returns a clone, so a caller that modifies the returned array cannot change the shared
     * static one.
     */
    public String[] _ids() {
        return (String[]) ids.clone();
    }

    // Java serialization stores the stub as a stringified object reference.
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        // Reads the string that writeObject wrote with writeUTF; both sides must use the same pair
        // of calls.
        String str = s.readUTF();
        String[] args = null;
        java.util.Properties props = null;
        // ORB.init with null arguments and null properties takes the default ORB configuration. A
        // new ORB is initialised on every deserialization.
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        // Taking the delegate of the parsed reference makes this stub address the same remote
        // object. The cast expects string_to_object to return an ObjectImpl.
        org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl) obj)._get_delegate();
        _set_delegate(delegate);
    }

    /**
     * Writes the ORB's string form of this stub's reference, which readObject parses back.
     * object_to_string works through the stub's delegate, so it needs one set.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        String[] args = null;
        java.util.Properties props = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        String str = orb.object_to_string(this);
        // writeUTF accepts at most 65535 bytes of encoded text and throws UTFDataFormatException
        // for a longer reference string.
        s.writeUTF(str);
    }
}
