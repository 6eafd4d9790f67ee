/*
 * Marshals the JoinDef struct for CORBA. read and write move its four fields through a stream in a
 * fixed order, and insert and extract apply those two to an Any. type builds the struct TypeCode
 * on the first call, from the helpers of the member types, and caches it for every later call.
 */
package org.cytavex.ods;

abstract public class JoinDefHelper
{
	/**
	 * Repository id returned by id(), and used both for the struct TypeCode and for the recursive
	 * placeholder.
	 */
	private static String _id = "IDL:org/cytavex/ods/JoinDef/JoinDef:1.0";

	/** This static private member is either a valid TypeCode or null, never anything else.
		If it is null, you have an unitialized helper and the first call to type() will initialize it*/
	private static org.omg.CORBA.TypeCode _type = null;

	/** This static private member is to allow valid [de-]serialization of recursive types*/
	private static boolean _active = false;

	public static void insert(org.omg.CORBA.Any a, org.cytavex.ods.JoinDef that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		// The struct is written into a fresh stream taken from the Any, and the Any then reads it
		// back with this type, so the Any ends up holding the marshalled value.
		a.read_value(out.create_input_stream(), type());
	}

	public static org.cytavex.ods.JoinDef extract(org.omg.CORBA.Any a)
	{
		// Reads straight from the Any's stream; this method does not check that the Any holds a
		// JoinDef.
		return read(a.create_input_stream());
	}

	static Class typeCodeClass;

	public static synchronized org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
	        final Class c;
	        // The lock object is the TypeCode class, which is loaded by name once and kept in
	        // typeCodeClass.
	        if (typeCodeClass == null)
	        {
	            c = classForName("org.omg.CORBA.TypeCode");
	            typeCodeClass = c;
	        }
	        else
	            c = typeCodeClass;
            synchronized (c)
            {
                // Checked again inside the lock because another caller may have set _type while
                // this one waited.
                if (_type == null)
                {
                    // If type() is entered again while the struct is still being built, it returns
                    // a recursive TypeCode for _id instead of recursing without end.
                    if (_active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }

                    _active = true;

		            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[4];
		            org.omg.CORBA.TypeCode _tcOf_members0 = null;
		            _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type();
		            _members[0] = new org.omg.CORBA.StructMember(
				        "fromAID",
				        _tcOf_members0,
				        null);
		            org.omg.CORBA.TypeCode _tcOf_members1 = null;
		            _tcOf_members1 = org.cytavex.ods.T_LONGLONGHelper.type();
		            _members[1] = new org.omg.CORBA.StructMember(
				        "toAID",
				        _tcOf_members1,
				        null);
		            org.omg.CORBA.TypeCode _tcOf_members2 = null;
		            // refName is an unbounded string (bound 0), wrapped first as T_STRING and then
		            // as Name, so Name is the outermost alias.
		            _tcOf_members2 = org.omg.CORBA.ORB.init().create_string_tc(0);
		            _tcOf_members2 = org.omg.CORBA.ORB.init().create_alias_tc(org.cytavex.ods.T_STRINGHelper.id(), "T_STRING", _tcOf_members2);
		            _tcOf_members2 = org.omg.CORBA.ORB.init().create_alias_tc(org.cytavex.ods.NameHelper.id(), "Name", _tcOf_members2);
		            _members[2] = new org.omg.CORBA.StructMember(
				        "refName",
				        _tcOf_members2,
				        null);
		            org.omg.CORBA.TypeCode _tcOf_members3 = null;
		            _tcOf_members3 = org.cytavex.ods.JoinTypeHelper.type();
		            _members[3] = new org.omg.CORBA.StructMember(
				        "joiningType",
				        _tcOf_members3,
				        null);
		            _type = org.omg.CORBA.ORB.init().create_struct_tc(org.cytavex.ods.JoinDefHelper.id(), "JoinDef", _members);
		            // Cleared once _type is set, so later calls see no build in progress.
		            _active = false;
                }
            }
		}
		return _type;
	}

	public static String id()
	{
		return _id;
	}

	public static org.cytavex.ods.JoinDef read(org.omg.CORBA.portable.InputStream istream)
	{
		// Fields are read in declaration order: fromAID, toAID, refName, joiningType.
		org.cytavex.ods.JoinDef value = new org.cytavex.ods.JoinDef();
		value.fromAID = org.cytavex.ods.T_LONGLONGHelper.read(istream);
		value.toAID = org.cytavex.ods.T_LONGLONGHelper.read(istream);
		value.refName = istream.read_string();
		value.joiningType = org.cytavex.ods.JoinTypeHelper.read(istream);
		return value;
	}

	/**
	 * Mirror of read: the field order here must match read exactly, or a value written here would
	 * be misread.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.JoinDef value)
	{
		org.cytavex.ods.T_LONGLONGHelper.write(ostream, value.fromAID);
		org.cytavex.ods.T_LONGLONGHelper.write(ostream, value.toAID);
		ostream.write_string(value.refName);
		org.cytavex.ods.JoinTypeHelper.write(ostream, value.joiningType);
	}

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnf)
        {
            // A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as
            // its cause, so callers need no checked exception handling.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnf);
        }
    }
}
