/*
 * Forwards each SubMatrix operation, and the instance-element operations it also exposes, to a
 * remote object through the CORBA delegate that ObjectImpl holds. Every method follows one path:
 * open a request that expects a reply, write the arguments with Helper classes in declared order,
 * call _invoke, then read the result with the matching Helper. A reply carrying AoException is
 * decoded and rethrown, any other user-exception id becomes MARSHAL, and a RemarshalException
 * sends the whole request again. The delegate is the only state, so it must be set before any
 * call; Java serialization stores the stub as a stringified object reference and rebuilds the
 * delegate from it.
 */
package org.cytavex.ods;

/**
 * Implementing SubMatrix lets callers hold this stub as a SubMatrix; extending ObjectImpl supplies
 * _request, _invoke, _releaseReply and the delegate that every method below relies on. No method
 * keeps per-call state in fields, so the stub can be reused across calls as long as the delegate
 * stays valid.
 */
public class _SubMatrixStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.cytavex.ods.SubMatrix
{

    // Constructors

    // NOTE: If the default constructor is used, the
    // object is useless until _set_delegate (delegate) 
    // is called.
    public _SubMatrixStub() { 
    }
    
    //
    // IDL Operations
    //

    public org.cytavex.ods.Column[] getColumns(java.lang.String colPattern) throws org.cytavex.ods.AoException
    {
        // The loop exists only for the RemarshalException case: every other path either returns a
        // result or throws, so a normal call runs the body exactly once. The code sets no limit on
        // retries, so the ORB decides how often a request is resent.
        while(true) {
            // Declared outside the try so the finally block can reach it. It stays null if
            // _request, the argument write or _invoke fails before any reply stream exists, and in
            // that case the finally block passes null to _releaseReply.
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                // The operation name must match the server's operation name exactly, and true asks
                // for a reply, so the call blocks until the server answers. Each pass through the
                // loop builds a fresh request, so a resend writes the arguments again from
                // scratch.
                org.omg.CORBA.portable.OutputStream _output = _request("getColumns",true);
                // Arguments go onto the stream in the order the server reads them; this operation
                // has a single pattern string, written through PatternHelper rather than a plain
                // string write.
                org.cytavex.ods.PatternHelper.write(_output,colPattern);
                // _invoke sends the request and waits. It returns the reply stream on success,
                // throws ApplicationException when the server raised a user exception, and throws
                // RemarshalException when the ORB wants the request built and sent again.
                _input = _invoke(_output);
                // The reply body is a sequence of Column object references; ColumnSequenceHelper
                // reads its length and then each reference into the returned array.
                org.cytavex.ods.Column[] _result = org.cytavex.ods.ColumnSequenceHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                // The exception body sits in its own input stream; assigning it to _input means
                // the finally block releases that stream as well, not just a normal reply.
                _input = _ex.getInputStream();
                // The id is the repository id the server put at the head of the exception reply,
                // used below to pick which Helper can decode the body.
                String _id = _ex.getId();
                // Only an exact match on the full repository id string, version suffix included,
                // is decoded as AoException; any other id is one this stub cannot read, so it
                // becomes a MARSHAL system exception carrying that id as its message.
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                // Goes back to the top of the loop so a new request is created and the arguments
                // are marshalled again; the finally block runs first and releases whatever this
                // attempt left in _input.
                continue;
            } finally {
                // Runs on every exit from the try: after a return, after either throw, and before
                // each continue. This way each attempt's reply stream is handed back to the ORB
                // before the next attempt or before control leaves the method.
                _releaseReply(_input);
            }
        }
    }

    /**
     * Takes no arguments, so the request body is empty and only the operation name travels; the
     * reply carries a single ValueMatrix object reference.
     */
    public org.cytavex.ods.ValueMatrix getValueMatrix() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getValueMatrix",true);
                _input = _invoke(_output);
                // The value read is an object reference to a remote ValueMatrix, not the matrix
                // data; later calls on it go to the server through that object's own stub.
                org.cytavex.ods.ValueMatrix _result = org.cytavex.ods.ValueMatrixHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same request shape as getColumns, one pattern string, but the reply holds plain names
     * instead of Column references, so nothing returned needs further remote calls.
     */
    public java.lang.String[] listColumns(java.lang.String colPattern) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("listColumns",true);
                org.cytavex.ods.PatternHelper.write(_output,colPattern);
                _input = _invoke(_output);
                // NameSequenceHelper reads a length-prefixed sequence of names into a String
                // array.
                java.lang.String[] _result = org.cytavex.ods.NameSequenceHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * A void operation: the reply has no body, but because the request was opened with true the
     * method still waits for the server and can still receive AoException.
     */
    public void addInstanceAttribute(org.cytavex.ods.NameValueUnit instAttr) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("addInstanceAttribute",true);
                org.cytavex.ods.NameValueUnitHelper.write(_output,instAttr);
                _input = _invoke(_output);
                // Returning here still passes through the finally block, which releases the empty
                // reply stream _invoke gave back.
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Two reference arguments are marshalled; the relation is written before the instance element,
     * and the server reads them in that order, so swapping the two writes would mismatch the wire
     * format.
     */
    public void createRelation(org.cytavex.ods.ApplicationRelation relation, org.cytavex.ods.InstanceElement instElem) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("createRelation",true);
                // ApplicationRelationHelper writes an object reference, so the relation itself
                // stays on the server side.
                org.cytavex.ods.ApplicationRelationHelper.write(_output,relation);
                org.cytavex.ods.InstanceElementHelper.write(_output,instElem);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * No arguments; the reply is a reference to the ApplicationElement, read with its own Helper.
     */
    public org.cytavex.ods.ApplicationElement getApplicationElement() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getApplicationElement",true);
                _input = _invoke(_output);
                org.cytavex.ods.ApplicationElement _result = org.cytavex.ods.ApplicationElementHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns a single name read with NameHelper, the same Helper used for getName and for name
     * arguments elsewhere in this class.
     */
    public java.lang.String getAsamPath() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getAsamPath",true);
                _input = _invoke(_output);
                java.lang.String _result = org.cytavex.ods.NameHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * The result is read with T_LONGLONGHelper into a T_LONGLONG object rather than a Java long,
     * so callers receive that type as it stands.
     */
    public org.cytavex.ods.T_LONGLONG getId() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getId",true);
                _input = _invoke(_output);
                org.cytavex.ods.T_LONGLONG _result = org.cytavex.ods.T_LONGLONGHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads one name from the reply; it pairs with setName, which writes a name with the same
     * Helper.
     */
    public java.lang.String getName() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getName",true);
                _input = _invoke(_output);
                java.lang.String _result = org.cytavex.ods.NameHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Writes the relation reference first and the pattern second, then reads back an
     * InstanceElementIterator reference rather than an array, so callers step through the matches
     * with further remote calls.
     */
    public org.cytavex.ods.InstanceElementIterator getRelatedInstances(org.cytavex.ods.ApplicationRelation applRel, java.lang.String iePattern) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getRelatedInstances",true);
                org.cytavex.ods.ApplicationRelationHelper.write(_output,applRel);
                // The pattern travels as the second argument; its matching rules are applied by
                // the server, not by this stub.
                org.cytavex.ods.PatternHelper.write(_output,iePattern);
                _input = _invoke(_output);
                org.cytavex.ods.InstanceElementIterator _result = org.cytavex.ods.InstanceElementIteratorHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Identical in shape to getRelatedInstances except that the first argument is a Relationship
     * value written with RelationshipHelper instead of an ApplicationRelation reference.
     */
    public org.cytavex.ods.InstanceElementIterator getRelatedInstancesByRelationship(org.cytavex.ods.Relationship ieRelationship, java.lang.String iePattern) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getRelatedInstancesByRelationship",true);
                org.cytavex.ods.RelationshipHelper.write(_output,ieRelationship);
                org.cytavex.ods.PatternHelper.write(_output,iePattern);
                _input = _invoke(_output);
                org.cytavex.ods.InstanceElementIterator _result = org.cytavex.ods.InstanceElementIteratorHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends one attribute name and reads back one NameValueUnit; an unknown name can only come
     * back as AoException or another exception from _invoke, never as a null handled here.
     */
    public org.cytavex.ods.NameValueUnit getValue(java.lang.String attrName) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getValue",true);
                org.cytavex.ods.NameHelper.write(_output,attrName);
                _input = _invoke(_output);
                org.cytavex.ods.NameValueUnit _result = org.cytavex.ods.NameValueUnitHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same request and reply shape as getValue; only the operation name sent to the server
     * differs.
     */
    public org.cytavex.ods.NameValueUnit getValueByBaseName(java.lang.String baseAttrName) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getValueByBaseName",true);
                org.cytavex.ods.NameHelper.write(_output,baseAttrName);
                _input = _invoke(_output);
                org.cytavex.ods.NameValueUnit _result = org.cytavex.ods.NameValueUnitHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Two arguments in order: the pattern string, then the AttrType value. The reply is a list of
     * names.
     */
    public java.lang.String[] listAttributes(java.lang.String iaPattern, org.cytavex.ods.AttrType aType) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("listAttributes",true);
                org.cytavex.ods.PatternHelper.write(_output,iaPattern);
                // AttrTypeHelper writes the value of the AttrType argument onto the stream.
                org.cytavex.ods.AttrTypeHelper.write(_output,aType);
                _input = _invoke(_output);
                java.lang.String[] _result = org.cytavex.ods.NameSequenceHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns a NameIterator reference instead of InstanceElement references, so only names are
     * fetched through it.
     */
    public org.cytavex.ods.NameIterator listRelatedInstances(org.cytavex.ods.ApplicationRelation ieRelation, java.lang.String iePattern) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("listRelatedInstances",true);
                org.cytavex.ods.ApplicationRelationHelper.write(_output,ieRelation);
                org.cytavex.ods.PatternHelper.write(_output,iePattern);
                _input = _invoke(_output);
                org.cytavex.ods.NameIterator _result = org.cytavex.ods.NameIteratorHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same shape as listRelatedInstances, but selects by Relationship value rather than by
     * ApplicationRelation reference.
     */
    public org.cytavex.ods.NameIterator listRelatedInstancesByRelationship(org.cytavex.ods.Relationship ieRelationship, java.lang.String iePattern) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("listRelatedInstancesByRelationship",true);
                org.cytavex.ods.RelationshipHelper.write(_output,ieRelationship);
                org.cytavex.ods.PatternHelper.write(_output,iePattern);
                _input = _invoke(_output);
                org.cytavex.ods.NameIterator _result = org.cytavex.ods.NameIteratorHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends only the attribute name and waits for an empty reply; failure comes back as
     * AoException.
     */
    public void removeInstanceAttribute(java.lang.String attrName) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("removeInstanceAttribute",true);
                org.cytavex.ods.NameHelper.write(_output,attrName);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Mirrors createRelation: relation reference first, instance element second, with no result in
     * the reply.
     */
    public void removeRelation(org.cytavex.ods.ApplicationRelation applRel, org.cytavex.ods.InstanceElement instElem_nm) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("removeRelation",true);
                org.cytavex.ods.ApplicationRelationHelper.write(_output,applRel);
                org.cytavex.ods.InstanceElementHelper.write(_output,instElem_nm);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Both names use NameHelper, and the order is old name then new name; swapping the two writes
     * would ask the server for the reverse rename.
     */
    public void renameInstanceAttribute(java.lang.String oldName, java.lang.String newName) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("renameInstanceAttribute",true);
                org.cytavex.ods.NameHelper.write(_output,oldName);
                org.cytavex.ods.NameHelper.write(_output,newName);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Writes the new name with NameHelper; the server performs the change, and this stub keeps no
     * local copy of it.
     */
    public void setName(java.lang.String iaName) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("setName",true);
                org.cytavex.ods.NameHelper.write(_output,iaName);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * The whole NameValueUnit is marshalled in one write; nothing in the reply is read.
     */
    public void setValue(org.cytavex.ods.NameValueUnit value) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("setValue",true);
                org.cytavex.ods.NameValueUnitHelper.write(_output,value);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * No arguments; the reply is read with MeasurementHelper, so the result is typed as a
     * Measurement reference.
     */
    public org.cytavex.ods.Measurement upcastMeasurement() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("upcastMeasurement",true);
                _input = _invoke(_output);
                org.cytavex.ods.Measurement _result = org.cytavex.ods.MeasurementHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns a reference typed as SubMatrix, read with SubMatrixHelper; the caller gets whatever
     * object reference the server returned.
     */
    public org.cytavex.ods.SubMatrix upcastSubMatrix() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("upcastSubMatrix",true);
                _input = _invoke(_output);
                org.cytavex.ods.SubMatrix _result = org.cytavex.ods.SubMatrixHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * The argument is a NameUnit written with NameUnitHelper, and the reply is a single
     * NameValueUnit, the same result type as getValue.
     */
    public org.cytavex.ods.NameValueUnit getValueInUnit(org.cytavex.ods.NameUnit attr) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getValueInUnit",true);
                org.cytavex.ods.NameUnitHelper.write(_output,attr);
                _input = _invoke(_output);
                org.cytavex.ods.NameValueUnit _result = org.cytavex.ods.NameValueUnitHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * The whole array travels in one request as a length-prefixed sequence, so every value is sent
     * in a single round trip rather than one setValue call each.
     */
    public void setValueSeq(org.cytavex.ods.NameValueUnit[] values) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("setValueSeq",true);
                org.cytavex.ods.NameValueUnitSequenceHelper.write(_output,values);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Three arguments in fixed order: the user-group reference, the rights as an int, then the
     * RightsSet value. The server reads them positionally, so changing the order of writes would
     * corrupt the request.
     */
    public void setRights(org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("setRights",true);
                org.cytavex.ods.InstanceElementHelper.write(_output,usergroup);
                // The Java int is written through T_LONGHelper, which puts it on the stream as the
                // IDL long type this operation declares.
                org.cytavex.ods.T_LONGHelper.write(_output,rights);
                org.cytavex.ods.RightsSetHelper.write(_output,set);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * No arguments; the reply is a sequence read into an ACL array.
     */
    public org.cytavex.ods.ACL[] getRights() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getRights",true);
                _input = _invoke(_output);
                org.cytavex.ods.ACL[] _result = org.cytavex.ods.ACLSequenceHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads a sequence of InitialRight values; setInitialRights below writes this data one entry
     * at a time.
     */
    public org.cytavex.ods.InitialRight[] getInitialRights() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getInitialRights",true);
                _input = _invoke(_output);
                org.cytavex.ods.InitialRight[] _result = org.cytavex.ods.InitialRightSequenceHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Four arguments in fixed order: user-group reference, int rights, T_LONGLONG value,
     * RightsSet. Compared with setRights only the T_LONGLONG is new, and it sits third.
     */
    public void setInitialRights(org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("setInitialRights",true);
                org.cytavex.ods.InstanceElementHelper.write(_output,usergroup);
                org.cytavex.ods.T_LONGHelper.write(_output,rights);
                // The T_LONGLONG argument is written with the same Helper that reads getId's
                // result.
                org.cytavex.ods.T_LONGLONGHelper.write(_output,refAid);
                org.cytavex.ods.RightsSetHelper.write(_output,set);
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * The two strings are written with T_STRINGHelper rather than NameHelper, name first and
     * version second; the reply is a reference to the new InstanceElement.
     */
    public org.cytavex.ods.InstanceElement shallowCopy(java.lang.String newName, java.lang.String newVersion) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("shallowCopy",true);
                org.cytavex.ods.T_STRINGHelper.write(_output,newName);
                org.cytavex.ods.T_STRINGHelper.write(_output,newVersion);
                _input = _invoke(_output);
                org.cytavex.ods.InstanceElement _result = org.cytavex.ods.InstanceElementHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same arguments, Helpers and reply as shallowCopy; only the operation name sent differs.
     */
    public org.cytavex.ods.InstanceElement deepCopy(java.lang.String newName, java.lang.String newVersion) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("deepCopy",true);
                org.cytavex.ods.T_STRINGHelper.write(_output,newName);
                org.cytavex.ods.T_STRINGHelper.write(_output,newVersion);
                _input = _invoke(_output);
                org.cytavex.ods.InstanceElement _result = org.cytavex.ods.InstanceElementHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends a sequence of names and reads a sequence of NameValueUnit in one round trip, instead
     * of calling getValue once per name.
     */
    public org.cytavex.ods.NameValueUnit[] getValueSeq(java.lang.String[] attrNames) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("getValueSeq",true);
                org.cytavex.ods.NameSequenceHelper.write(_output,attrNames);
                _input = _invoke(_output);
                org.cytavex.ods.NameValueUnit[] _result = org.cytavex.ods.NameValueUnitSequenceHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends no arguments and waits for an empty reply; after it returns, the stub's delegate is
     * unchanged, so further calls still go to the same object reference.
     */
    public void destroy() throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("destroy",true);
                // The reply to destroy has no body; _invoke is called only to send the request and
                // wait for the answer.
                _input = _invoke(_output);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Writes the other instance element as a reference and reads the result as a T_LONGLONG value.
     */
    public org.cytavex.ods.T_LONGLONG compare(org.cytavex.ods.InstanceElement compIeObj) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("compare",true);
                org.cytavex.ods.InstanceElementHelper.write(_output,compIeObj);
                _input = _invoke(_output);
                org.cytavex.ods.T_LONGLONG _result = org.cytavex.ods.T_LONGLONGHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * The most complex request in the class: a relation reference, a sequence of NameValueSeqUnit,
     * and a sequence of ApplicationRelationInstanceElementSeq, written in that order. The reply is
     * an array of InstanceElement references.
     */
    public org.cytavex.ods.InstanceElement[] createRelatedInstances(org.cytavex.ods.ApplicationRelation applRel, org.cytavex.ods.NameValueSeqUnit[] attributes, org.cytavex.ods.ApplicationRelationInstanceElementSeq[] relatedInstances) throws org.cytavex.ods.AoException
    {
        while(true) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = _request("createRelatedInstances",true);
                org.cytavex.ods.ApplicationRelationHelper.write(_output,applRel);
                org.cytavex.ods.NameValueSeqUnitSequenceHelper.write(_output,attributes);
                // Sequence arguments are written with their own SequenceHelper classes, each of
                // which writes the array length before the elements.
                org.cytavex.ods.ApplicationRelationInstanceElementSeqSequenceHelper.write(_output,relatedInstances);
                _input = _invoke(_output);
                org.cytavex.ods.InstanceElement[] _result = org.cytavex.ods.InstanceElementSequenceHelper.read(_input);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:org/cytavex/ods/AoException:1.0"))
                    throw org.cytavex.ods.AoExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.MARSHAL(_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply(_input);
            }
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:org/cytavex/ods/SubMatrix:1.0", 
        "IDL:org/cytavex/ods/InstanceElement:1.0"};

    /**
     * Returns a copy of the static repository-id array, so a caller that changes the returned
     * array cannot alter the ids shared by every stub instance. The array lists SubMatrix first
     * and InstanceElement second.
     */
    public String[] _ids() { return (String[])__ids.clone(); }

    /**
     * Restores a stub that writeObject serialized. It reads the stringified reference back, turns
     * it into a CORBA object, and takes that object's delegate, so the restored stub talks to the
     * same remote object.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
     {
        String str = s.readUTF();
        String[] args = null;
        java.util.Properties props = null;
        // Each call to ORB.init with these arguments creates a new ORB instance; both args and
        // props are null.
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        // The cast assumes string_to_object returned an ObjectImpl; the delegate is the part that
        // carries the connection to the remote object.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
        // Without this step the restored stub would have no delegate and would be in the unusable
        // state described for the default constructor.
        _set_delegate(delegate);
    }

    /**
     * Only the object reference is serialized, as a string, and no remote state is copied;
     * readObject must read it with readUTF to match this writeUTF.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
     {
        String[] args = null;
        java.util.Properties props = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        // object_to_string(this) needs the stub's delegate, so a stub built with the default
        // constructor and never given one cannot be serialized this way.
        String str = orb.object_to_string(this);
        // writeUTF writes a length prefix followed by modified UTF-8 and throws
        // UTFDataFormatException if the encoded reference exceeds 65535 bytes.
        s.writeUTF(str);
    }
}
