/*
 * Client-side CORBA stub for the Blob interface: it sends byte arrays with append and set, reads a
 * byte range with get, reads and writes a string header, asks for a length, compares against
 * another Blob and sends destroy. Each method writes its arguments into a named request, invokes
 * it through the inherited delegate and reads the reply with a Helper class. An AoException
 * repository id is rethrown as AoException, other user exception ids become MARSHAL, and a
 * RemarshalException repeats the call. The reply stream is released in finally. Serialization
 * keeps only the stringified object reference.
 */
package org.cytavex.ods;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _BlobStub extends ObjectImpl implements Blob {
    /**
     * Writes the whole array as one S_BYTE sequence and reads nothing back; the server reports
     * failure only through AoException.
     */
    public void append(byte[] value) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("append", true);
            S_BYTEHelper.write($out, value);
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
            append(value);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Writes the other Blob as an object reference through T_BLOBHelper and decodes the server's
     * answer as a T_BOOLEAN.
     */
    public boolean compare( org.cytavex.ods.Blob aBlob) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("compare", true);
            T_BLOBHelper.write($out, aBlob);
            $in = _invoke($out);
            boolean $result = T_BOOLEANHelper.read($in);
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
            return compare(aBlob);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Writes offset before length, both as 32-bit T_LONG values, matching the operation's
     * parameter order; for get(10, 4) the request carries 10 then 4, and the returned array holds
     * whatever byte sequence the server sends back.
     */
    public byte[] get( int offset, int length) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("get", true);
            T_LONGHelper.write($out, offset);
            T_LONGHelper.write($out, length);
            $in = _invoke($out);
            byte[] $result = S_BYTEHelper.read($in);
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
            return get(offset, length);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Takes no arguments and reads the header as a T_STRING.
     */
    public String getHeader() throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getHeader", true);
            $in = _invoke($out);
            String $result = T_STRINGHelper.read($in);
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
            return getHeader();
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * The reply is a 32-bit T_LONG read straight into a Java int.
     */
    public int getLength() throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("getLength", true);
            $in = _invoke($out);
            int $result = T_LONGHelper.read($in);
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
            return getLength();
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Marshalled like append, but it sends the "set" operation; nothing is read from a normal
     * reply.
     */
    public void set( byte[] value) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("set", true);
            S_BYTEHelper.write($out, value);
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
            set(value);
        } finally {
            _releaseReply($in);
        }
    }
    
    /**
     * Writes the header as a T_STRING, the same type getHeader reads.
     */
    public void setHeader( String _header) throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("setHeader", true);
            T_STRINGHelper.write($out, _header);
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
            setHeader(_header);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Parameterless operation whose normal reply carries no data.
     */
    public void destroy() throws AoException  {
        InputStream $in = null;
        try {
            OutputStream $out = _request("destroy", true);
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
            destroy();
        } finally {
            _releaseReply($in);
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:org/cytavex/ods/Blob:1.0"};

    /**
     * Returns a copy so that callers cannot change the static repository id array.
     */
    public String[] _ids() { return (String[])__ids.clone(); }

    /**
     * Reads the string that writeObject stored, resolves it through a newly initialized default
     * ORB, and takes over that object's delegate so the stub can make remote calls again.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        String str = s.readUTF();
        String[] args = null;
        java.util.Properties props = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
        _set_delegate(delegate);
    } 

    /**
     * Serializes only the stringified reference produced by a new default ORB; writeUTF rejects
     * strings longer than 65535 encoded bytes.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        String[] args = null;
        java.util.Properties props = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        String str = orb.object_to_string(this);
        s.writeUTF(str);
    } 
} // class _BlobStub
