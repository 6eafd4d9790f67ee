/*
 * Moves ApplicationRelation references between CORBA streams and Any values, and narrows plain
 * object references to this type. read and write use the stream's object methods, and insert and
 * extract go through them. narrow checks the repository id before wrapping a reference;
 * unchecked_narrow does not.
 */
package org.cytavex.ods;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class ApplicationRelationHelper {
    private static String _id = "IDL:org/cytavex/ods/ApplicationRelation:1.0";
    private static TypeCode _type = null;
    
    public static void insert(Any any, ApplicationRelation val) {
        // Writes val to a stream taken from the Any, then reads that stream back into the Any
        // tagged with type().
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, val);
        org.omg.CORBA.portable.InputStream in = out.create_input_stream();
        any.read_value(in, type());
    }
    
    public static ApplicationRelation extract(Any any) {
        // Reads the reference without comparing the Any's type code to type().
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }
    
    /**
     * Created from the singleton ORB on first call and then reused; synchronized keeps two threads
     * from each building one.
     */
    public synchronized static TypeCode type() {
        if (_type == null)
            _type = ORB.init().create_interface_tc(id(), "ApplicationRelation");
        return _type;
    }
    
    public static String id() {
        return _id;
    }
    
    public static ApplicationRelation read(org.omg.CORBA.portable.InputStream in) {
        // The stub class is loaded by name on the first read and cached in stubClass, and the
        // object read from the stream is then passed through narrow.
        return narrow(in.read_Object(stubClass == null ? (stubClass = classForName("org.cytavex.ods._ApplicationRelationStub")) : stubClass));
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, ApplicationRelation val) {
        out.write_Object(val);
    }
    
    public static ApplicationRelation narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof ApplicationRelation)
            return (ApplicationRelation) obj;
        else if (!obj._is_a(id()))
            throw new BAD_PARAM();
        // An object that passes the id check but isn't already this type gets a new stub sharing
        // its delegate, so calls on the stub go through that delegate.
        org.omg.CORBA.portable.Delegate dup = ((ObjectImpl) obj)._get_delegate();
        _ApplicationRelationStub stub = new _ApplicationRelationStub();
        stub._set_delegate(dup);
        return stub;
    }
    
    public static ApplicationRelation unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof ApplicationRelation)
            return (ApplicationRelation) obj;
        // Same wrapping as narrow, but obj is never checked with _is_a.
        org.omg.CORBA.portable.Delegate dup = ((ObjectImpl) obj)._get_delegate();
        _ApplicationRelationStub stub = new _ApplicationRelationStub();
        stub._set_delegate(dup);
        return stub;
    }
    
    static Class stubClass;

	static Class classForName(String className) {
		try {
			try  {
				return Class.forName(className);
			} catch (ClassNotFoundException ex) {
				// A missing class becomes a NoClassDefFoundError with the original as cause;
				// initCause returns Throwable, so it lands in the outer catch and rethrow passes
				// it on unchanged.
				throw new NoClassDefFoundError().initCause(ex);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T)t;
	}
}
