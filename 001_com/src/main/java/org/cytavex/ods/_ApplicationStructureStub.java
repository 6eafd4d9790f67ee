/*
 * Client-side CORBA stub for the ApplicationStructure interface: each method writes its arguments
 * into a request named after the operation, sends it through the delegate inherited from
 * ObjectImpl, and reads the reply with the matching Helper class. A user exception whose
 * repository id is the AoException id is rebuilt and rethrown as AoException; any other id becomes
 * a MARSHAL system exception. A RemarshalException makes the method call itself again with the
 * same arguments. Every path hands its reply stream to _releaseReply in a finally block. Java
 * serialization stores the stub as a stringified object reference and rebuilds it from that
 * string.
 */
package org.cytavex.ods;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Declares no instance fields, so the remote target is reached only through the ObjectImpl
 * delegate, which the ORB or readObject sets.
 */
public class _ApplicationStructureStub extends ObjectImpl implements ApplicationStructure {
    /**
     * Sends the parameterless "check" operation and reads nothing from a normal reply, so
     * returning normally means the server raised no user exception.
     */
    public void check() throws AoException  {
        // Starts as null so the finally block has a defined value even when _request or _invoke
        // throws before any reply stream exists.
        InputStream $in = null;
        try {
            // The true flag asks for a response, so _invoke waits for the reply and returns its
            // stream.
            OutputStream $out = _request("check", true);
            $in = _invoke($out);
        } catch(ApplicationException $ex) {
            // For a user exception the reply body comes from the exception's stream, and
            // reassigning $in makes the finally block release that stream.
            $in = $ex.getInputStream();
            String id = $ex.getId();
            // The id is compared as an exact string, version suffix included; any other id, even a
            // close one, ends up as MARSHAL carrying that id.
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            // The retry is a nested call that builds a fresh request from the same arguments, and
            // the code places no cap on how many times this can repeat.
            check();
        } finally {
            // Runs on every exit; a nested retry releases its own reply, so each frame releases
            // only the stream it assigned itself.
            _releaseReply($in);
        }
    }
    
    /**
     * Writes the base element as the only argument and returns the new ApplicationElement read
     * from the reply.
     */
    public org.cytavex.ods.ApplicationElement createElement(org.cytavex.ods.BaseElement baseElem) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("createElement", true);
            // Arguments must be written in the operation's parameter order before _invoke; writing
            // after the request is sent would not reach the server.
            BaseElementHelper.write($out, baseElem);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationElement $result = ApplicationElementHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            // The retried call's result or exception becomes this call's outcome.
            return createElement(baseElem);
        } finally {
            _releaseReply($in);
        }
    }
    
    public org.cytavex.ods.ApplicationRelation createRelation() throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("createRelation", true);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationRelation $result = ApplicationRelationHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return createRelation();
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Sends the id through T_LONGLONGHelper, so the caller passes a T_LONGLONG value rather than a
     * plain Java long.
     */
    public org.cytavex.ods.ApplicationElement getElementById(T_LONGLONG aeId) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getElementById", true);
            T_LONGLONGHelper.write($out, aeId);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationElement $result = ApplicationElementHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getElementById(aeId);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Writes the element name as the Name type and returns the single element the reply names.
     */
    public org.cytavex.ods.ApplicationElement getElementByName(String aeName) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getElementByName", true);
            NameHelper.write($out, aeName);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationElement $result = ApplicationElementHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getElementByName(aeName);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Sends a pattern string and returns every matching element, read from the reply as a sequence
     * and turned into an array.
     */
    public org.cytavex.ods.ApplicationElement[] getElements(String aePattern) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getElements", true);
            PatternHelper.write($out, aePattern);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationElement $result[] = ApplicationElementSequenceHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getElements(aePattern);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Same exchange as getElements, but the argument is written as a BaseType value, not a
     * Pattern.
     */
    public org.cytavex.ods.ApplicationElement[] getElementsByBaseType(String aeType) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getElementsByBaseType", true);
            BaseTypeHelper.write($out, aeType);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationElement $result[] = ApplicationElementSequenceHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getElementsByBaseType(aeType);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Writes the path with NameHelper, the same wire type used for element names, and reads an
     * InstanceElement rather than an ApplicationElement.
     */
    public org.cytavex.ods.InstanceElement getInstanceByAsamPath(String asamPath) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getInstanceByAsamPath", true);
            NameHelper.write($out, asamPath);
            $in = _invoke($out);
            org.cytavex.ods.InstanceElement $result = InstanceElementHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getInstanceByAsamPath(asamPath);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Writes both elements in argument order; swapping applElem1 and applElem2 swaps what the
     * server receives as first and second element.
     */
    public org.cytavex.ods.ApplicationRelation[] getRelations(org.cytavex.ods.ApplicationElement applElem1, org.cytavex.ods.ApplicationElement applElem2) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getRelations", true);
            ApplicationElementHelper.write($out, applElem1);
            ApplicationElementHelper.write($out, applElem2);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationRelation $result[] = ApplicationRelationSequenceHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getRelations(applElem1, applElem2);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Takes a base type like getElementsByBaseType but sends the "getTopLevelElements" operation,
     * and returns the reply's element sequence.
     */
    public org.cytavex.ods.ApplicationElement[] getTopLevelElements(String aeType) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getTopLevelElements", true);
            BaseTypeHelper.write($out, aeType);
            $in = _invoke($out);
            org.cytavex.ods.ApplicationElement $result[] = ApplicationElementSequenceHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getTopLevelElements(aeType);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Returns only names, read as a Name sequence, instead of element references; the pattern is
     * marshalled the same way as in getElements.
     */
    public java.lang.String[] listElements(String aePattern) 
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("listElements", true);
            PatternHelper.write($out, aePattern);
            $in = _invoke($out);
            String[] $result = NameSequenceHelper.read($in);
            return $result;
        } 
	catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } 
	catch(RemarshalException $rm) {
            return listElements(aePattern);
        } 
	finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Name-only counterpart of getElementsByBaseType: same BaseType argument, String array result.
     */
    public java.lang.String[] listElementsByBaseType(String aeType) 
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("listElementsByBaseType", true);
            BaseTypeHelper.write($out, aeType);
            $in = _invoke($out);
            String $result[] = NameSequenceHelper.read($in);
            return $result;
        } 
	catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } 
	catch(RemarshalException $rm) {
            return listElementsByBaseType(aeType);
        } 
	finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Name-only counterpart of getTopLevelElements, using the same argument and reply decoding as
     * listElementsByBaseType.
     */
    public java.lang.String[] listTopLevelElements(String aeType) 
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("listTopLevelElements", true);
            BaseTypeHelper.write($out, aeType);
            $in = _invoke($out);
            String $result[] = NameSequenceHelper.read($in);
            return $result;
        } 
	catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } 
	catch(RemarshalException $rm) {
            return listTopLevelElements(aeType);
        } 
	finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends the element reference and reads nothing back; the server signals failure only through
     * AoException.
     */
    public void removeElement(ApplicationElement applElem)
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("removeElement", true);
            ApplicationElementHelper.write($out, applElem);
            $in = _invoke($out);
        } 
	catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } 
	catch(RemarshalException $rm) {
            removeElement(applElem);
        } 
	finally {
            _releaseReply($in);
        }
    }

    /**
     * Same pattern as removeElement, with the relation written through ApplicationRelationHelper.
     */
    public void removeRelation(ApplicationRelation applRel)
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("removeRelation", true);
            ApplicationRelationHelper.write($out, applRel);
            $in = _invoke($out);
        } 
	catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } 
	catch(RemarshalException $rm) {
            removeRelation(applRel);
        } 
	finally {
            _releaseReply($in);
        }
    }

    /**
     * Writes the whole id array as one ElemId sequence argument, so every lookup travels in a
     * single request, and reads the reply as an InstanceElement sequence.
     */
    public org.cytavex.ods.InstanceElement[] getInstancesById( org.cytavex.ods.ElemId[] ieIds)
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getInstancesById", true);
            ElemIdSequenceHelper.write($out, ieIds);
            $in = _invoke($out);
            org.cytavex.ods.InstanceElement $result[] = InstanceElementSequenceHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
	    return getInstancesById(ieIds);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Takes no arguments and reads an AoSession reference from the reply.
     */
    public org.cytavex.ods.AoSession getSession()
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getSession", true);
            $in = _invoke($out);
            org.cytavex.ods.AoSession $result = AoSessionHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getSession();
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Writes the name as T_STRING, unlike the element lookups that use NameHelper, and returns the
     * new definition reference.
     */
    public EnumerationDefinition createEnumerationDefinition( String enumName)
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("createEnumerationDefinition", true);
            T_STRINGHelper.write($out, enumName);
            $in = _invoke($out);
            org.cytavex.ods.EnumerationDefinition $result = EnumerationDefinitionHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return createEnumerationDefinition(enumName);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Uses the same T_STRING argument as createEnumerationDefinition, with no result read.
     */
    public void removeEnumerationDefinition( String enumName)
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("removeEnumerationDefinition", true);
            T_STRINGHelper.write($out, enumName);
            $in = _invoke($out);
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            removeEnumerationDefinition(enumName);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Takes no arguments and reads the reply as a Name sequence.
     */
    public java.lang.String[] listEnumerations()
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("listEnumerations", true);
            $in = _invoke($out);
            String $result[] = NameSequenceHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return listEnumerations();
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Lookup counterpart of createEnumerationDefinition: same T_STRING argument and same
     * EnumerationDefinition reply decoding.
     */
    public org.cytavex.ods.EnumerationDefinition getEnumerationDefinition( String enumName)
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getEnumerationDefinition", true);
            T_STRINGHelper.write($out, enumName);
            $in = _invoke($out);
            org.cytavex.ods.EnumerationDefinition $result = EnumerationDefinitionHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            return getEnumerationDefinition(enumName);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Writes three arguments in a fixed order: the relation first, then elemList1, then elemList2,
     * each list as one InstanceElement sequence.
     */
    public void createInstanceRelations(org.cytavex.ods.ApplicationRelation applRel, 
					org.cytavex.ods.InstanceElement[] elemList1,
					org.cytavex.ods.InstanceElement[] elemList2)
	throws org.cytavex.ods.AoException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("createInstanceRelations", true);
            ApplicationRelationHelper.write($out, applRel);
            InstanceElementSequenceHelper.write($out, elemList1);
            InstanceElementSequenceHelper.write($out, elemList2);
            $in = _invoke($out);
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String id = $ex.getId();
            if(id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read($in);
            } else {
                throw new MARSHAL(id);
            }
        } catch(RemarshalException $rm) {
            createInstanceRelations(applRel, elemList1, elemList2);
        } finally {
            _releaseReply($in);
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:org/cytavex/ods/ApplicationStructure:1.0"};
    
    /**
     * Returns a copy of the static array so that callers cannot alter the single repository id
     * that every instance of this stub reports.
     */
    public String[] _ids() { return (String[])__ids.clone(); }
    
    /**
     * Rebuilds a deserialized stub: reads the string that writeObject stored, resolves it through
     * an ORB, and adopts the resolved object's delegate so remote calls work again.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        String str = s.readUTF();
        String[] args = null;
        java.util.Properties props = null;
        // Null arguments and properties leave the ORB to its default configuration, and a new ORB
        // is initialized on every deserialization.
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        // The cast requires the resolved reference to be an ObjectImpl, otherwise a
        // ClassCastException escapes from readObject.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
        _set_delegate(delegate);
    } 
    
    /**
     * Stores nothing but the stringified reference, so readObject must run where an ORB can
     * resolve that string.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        String[] args = null;
        java.util.Properties props = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        String str = orb.object_to_string(this);
        // writeUTF throws UTFDataFormatException if the encoded string exceeds 65535 bytes.
        s.writeUTF(str);
    } 
} // class _ApplicationStructureStub
