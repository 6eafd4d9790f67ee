/*
 * Client-side proxy that forwards every ApplicationAttribute operation to a remote object through
 * the CORBA delegate held by ObjectImpl. Each method opens a request under the IDL operation name
 * and writes its arguments in parameter order with the matching Helper. It then invokes the
 * request and, for getters, reads the result from the reply. A user exception whose repository id
 * is AoException's is rebuilt and rethrown, any other id becomes MARSHAL, and a RemarshalException
 * makes the method call itself again. Java serialization stores only the stringified object
 * reference and rebinds to it on reading.
 */
package org.cytavex.ods;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * The delegate set on this ObjectImpl is the only per-instance state, and every call below goes
 * through it. A stub without a delegate therefore cannot send any request.
 */
public class _ApplicationAttributeStub extends ObjectImpl implements ApplicationAttribute {

    /**
     * Sends no arguments and reads the reply with BaseAttributeHelper, so the caller receives a
     * reference to the remote base attribute rather than a local copy.
     */
    @Override
    public BaseAttribute getBaseAttribute() throws AoException {
        final OutputStream out;
        // Starts as null so the finally block has a value to pass to _releaseReply even when
        // _request or _invoke throws before any reply stream exists.
        InputStream in = null;
        try {
            // Passing true marks the request as expecting a response. The server dispatches on
            // this exact operation name, so it must match the IDL spelling.
            out = this._request("getBaseAttribute", true);
            in = this._invoke(out);
            // The body is read only after _invoke returned normally, in the same order the server
            // wrote it.
            final BaseAttribute result = BaseAttributeHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            // The id is the repository id of the user exception the server raised, and it selects
            // how the rest of the reply body is decoded.
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                // Rebuilds the AoException from the remaining reply body so the caller sees the
                // checked exception this method declares.
                throw AoExceptionHelper.read(in);
            }
            // Any other id is not among the exceptions this operation can raise, so it is reported
            // as a system MARSHAL exception with the id as its message.
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            // The ORB asks for the request to be sent again, so a fresh request is built by
            // re-entering this method. Here in is still null because _invoke threw, so this
            // frame's finally passes null to _releaseReply after the retry finishes.
            return this.getBaseAttribute();
        } finally {
            // Runs on every exit, including after an AoException has been read, so the reply
            // stream obtained in either branch is handed back to the ORB.
            this._releaseReply(in);
        }
    }

    /**
     * Same request cycle as getBaseAttribute, with the reply decoded by DataTypeHelper.
     */
    @Override
    public DataType getDataType() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("getDataType", true);
            in = this._invoke(out);
            final DataType result = DataTypeHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.getDataType();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The reply is decoded as T_LONG, which maps to a Java int.
     */
    @Override
    public int getLength() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("getLength", true);
            in = this._invoke(out);
            final int result = T_LONGHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.getLength();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The reply is decoded with NameHelper into a Java String.
     */
    @Override
    public String getName() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("getName", true);
            in = this._invoke(out);
            final String result = NameHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.getName();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The reply is decoded by T_LONGLONGHelper into a T_LONGLONG object, not into a Java long.
     */
    @Override
    public T_LONGLONG getUnit() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("getUnit", true);
            in = this._invoke(out);
            final T_LONGLONG result = T_LONGLONGHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.getUnit();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The reply is a single T_BOOLEAN decoded into a Java boolean.
     */
    @Override
    public boolean isObligatory() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("isObligatory", true);
            in = this._invoke(out);
            final boolean result = T_BOOLEANHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.isObligatory();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Same shape as isObligatory but uses the isUnique operation, so the two flags are queried
     * separately on the server.
     */
    @Override
    public boolean isUnique() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("isUnique", true);
            in = this._invoke(out);
            final boolean result = T_BOOLEANHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.isUnique();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Setters write their argument after _request and before _invoke, because _invoke sends
     * whatever the stream holds at that moment. No reply body is read, since the operation returns
     * nothing.
     */
    @Override
    public void setBaseAttribute(final BaseAttribute baseAttr) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setBaseAttribute", true);
            // Writing after _invoke would send the request without its argument and the server
            // could not decode it.
            BaseAttributeHelper.write(out, baseAttr);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            // The retry passes the same argument, so the value is written again into the new
            // request.
            this.setBaseAttribute(baseAttr);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Marshals the DataType with DataTypeHelper. Error handling and retry follow setBaseAttribute.
     */
    @Override
    public void setDataType(final DataType aaDataType) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setDataType", true);
            DataTypeHelper.write(out, aaDataType);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setDataType(aaDataType);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Sends one T_BOOLEAN. Passing false is a real value here, not an absence of one.
     */
    @Override
    public void setIsObligatory(final boolean aaIsObligatory) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setIsObligatory", true);
            T_BOOLEANHelper.write(out, aaIsObligatory);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setIsObligatory(aaIsObligatory);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Same as setIsObligatory, but under the setIsUnique operation name.
     */
    @Override
    public void setIsUnique(final boolean aaIsUnique) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setIsUnique", true);
            T_BOOLEANHelper.write(out, aaIsUnique);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setIsUnique(aaIsUnique);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The int is written as a T_LONG, which is 32 bits on the wire, so the full Java int range
     * fits.
     */
    @Override
    public void setLength(final int aaLength) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setLength", true);
            T_LONGHelper.write(out, aaLength);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setLength(aaLength);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The name is marshalled with NameHelper before the request is sent.
     */
    @Override
    public void setName(final String aaName) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setName", true);
            NameHelper.write(out, aaName);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setName(aaName);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The unit is written as a T_LONGLONG through its helper, which mirrors the type getUnit reads
     * back.
     */
    @Override
    public void setUnit(final T_LONGLONG aaUnit) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setUnit", true);
            T_LONGLONGHelper.write(out, aaUnit);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setUnit(aaUnit);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * The three arguments are written in parameter order: usergroup, then rights, then set. The
     * server decodes them positionally, so reordering these writes would misalign every following
     * field.
     */
    @Override
    public void setRights(final InstanceElement usergroup, final int rights, final RightsSet set) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setRights", true);
            // The usergroup is written as an object reference, so the server receives a handle to
            // the instance rather than its contents.
            InstanceElementHelper.write(out, usergroup);
            T_LONGHelper.write(out, rights);
            RightsSetHelper.write(out, set);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            // The retry re-sends all three original arguments in the same order.
            this.setRights(usergroup, rights, set);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * ACLSequenceHelper reads a length-prefixed sequence into an array. An empty sequence on the
     * wire yields a zero-length array.
     */
    @Override
    public ACL[] getRights() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("getRights", true);
            in = this._invoke(out);
            final ACL[] result = ACLSequenceHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.getRights();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Returns a reference to the remote application element, decoded by ApplicationElementHelper.
     */
    @Override
    public ApplicationElement getApplicationElement() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("getApplicationElement", true);
            in = this._invoke(out);
            final ApplicationElement result = ApplicationElementHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.getApplicationElement();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Reads a single T_BOOLEAN for the isAutogenerated query.
     */
    @Override
    public boolean isAutogenerated() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("isAutogenerated", true);
            in = this._invoke(out);
            final boolean result = T_BOOLEANHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.isAutogenerated();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Writes the flag as a T_BOOLEAN. Retry and release follow the other setters.
     */
    @Override
    public void setIsAutogenerated(final boolean isAutogenerated) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setIsAutogenerated", true);
            T_BOOLEANHelper.write(out, isAutogenerated);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setIsAutogenerated(isAutogenerated);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Decodes the reply with EnumerationDefinitionHelper, so the result is a remote reference.
     */
    @Override
    public EnumerationDefinition getEnumerationDefinition() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("getEnumerationDefinition", true);
            in = this._invoke(out);
            final EnumerationDefinition result = EnumerationDefinitionHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.getEnumerationDefinition();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Sends the enumeration definition as an object reference written by its helper.
     */
    @Override
    public void setEnumerationDefinition(final EnumerationDefinition enumDef) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("setEnumerationDefinition", true);
            EnumerationDefinitionHelper.write(out, enumDef);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.setEnumerationDefinition(enumDef);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Reads a T_BOOLEAN, the counterpart of the flag sent by withUnit.
     */
    @Override
    public boolean hasUnit() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("hasUnit", true);
            in = this._invoke(out);
            final boolean result = T_BOOLEANHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.hasUnit();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Despite returning void, this sends a T_BOOLEAN and waits for the reply, so server errors
     * still arrive as AoException.
     */
    @Override
    public void withUnit(final boolean withUnit) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("withUnit", true);
            T_BOOLEANHelper.write(out, withUnit);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.withUnit(withUnit);
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Reads the T_BOOLEAN that withValueFlag sets on the server.
     */
    @Override
    public boolean hasValueFlag() throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("hasValueFlag", true);
            in = this._invoke(out);
            final boolean result = T_BOOLEANHelper.read(in);
            return result;
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            }
            throw new MARSHAL(_id);
        } catch (final RemarshalException rm) {
            return this.hasValueFlag();
        } finally {
            this._releaseReply(in);
        }
    }

    /**
     * Sends the flag and waits for the reply. An AoException from the server is rethrown to the
     * caller.
     */
    @Override
    public void withValueFlag(final boolean withValueFlag) throws AoException {
        final OutputStream out;
        InputStream in = null;
        try {
            out = this._request("withValueFlag", true);
            T_BOOLEANHelper.write(out, withValueFlag);
            in = this._invoke(out);
        } catch (final ApplicationException ex) {
            in = ex.getInputStream();
            final String _id = ex.getId();
            if (_id.equals("IDL:org/cytavex/ods/AoException:1.0")) {
                throw AoExceptionHelper.read(in);
            } else {
                throw new MARSHAL(_id);
            }
        } catch (final RemarshalException rm) {
            this.withValueFlag(withValueFlag);
        } finally {
            this._releaseReply(in);
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = { "IDL:org/cytavex/ods/ApplicationAttribute:1.0" };

    /**
     * The ids list the interfaces this reference claims to support, and the ORB consults them for
     * type checks. Returning a clone keeps callers from altering the shared static array.
     */
    @Override
    public String[] _ids() {
        return _ApplicationAttributeStub.__ids.clone();
    }

    /**
     * Java deserialization hook that restores the binding written by writeObject. The string read
     * back is turned into an object reference by a newly initialized ORB.
     */
    private void readObject(final ObjectInputStream stream) throws IOException {
        final String str = stream.readUTF();
        final String[] args = null;
        final Properties props = null;
        // Null arguments and null properties make ORB.init use its default configuration.
        final ORB orb = ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        // The cast requires the resolved object to be an ObjectImpl. Adopting its delegate binds
        // this stub to the same remote object, so it works without keeping obj.
        final Delegate delegate = ((ObjectImpl) obj)._get_delegate();
        this._set_delegate(delegate);
    }

    /**
     * Only the stringified reference is written, and this stub has no other instance state to
     * save. writeUTF throws UTFDataFormatException if the encoded string exceeds 65535 bytes.
     */
    private void writeObject(final ObjectOutputStream stream) throws IOException {
        final String[] args = null;
        final Properties props = null;
        final ORB orb = ORB.init(args, props);
        // object_to_string needs this stub to have a delegate, so an unbound stub cannot be
        // serialized.
        final String str = orb.object_to_string(this);
        stream.writeUTF(str);
    }
}
