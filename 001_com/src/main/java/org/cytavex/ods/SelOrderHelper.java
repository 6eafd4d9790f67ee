/*
 * Marshals the SelOrder struct: read and write move attr through AIDNameHelper and then ascending
 * as a boolean, always in that order. insert and extract wrap the same bytes in an Any. type()
 * builds the struct TypeCode once under both the class lock and the TypeCode.class lock, then
 * caches it in __typeCode.
 */
package org.cytavex.ods;

public abstract class SelOrderHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SelOrder/SelOrder:1.0";

  public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.SelOrder that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static org.cytavex.ods.SelOrder extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while the TypeCode is being built, so that a re-entrant call returns a recursive
   * placeholder instead of recursing again.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // a reference back to this type while it is being built
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.AIDNameHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "attr",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          // Wraps the primitive boolean TypeCode in the T_BOOLEAN alias. The alias changes the
          // declared member type, not how the flag is encoded.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BOOLEANHelper.id (), "T_BOOLEAN", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "ascending",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.SelOrderHelper.id (), "SelOrder", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.SelOrder read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.SelOrder value = new org.cytavex.ods.SelOrder ();
    value.attr = org.cytavex.ods.AIDNameHelper.read (istream);
    // Fields are read in the same order that write emits them, because the stream carries no field
    // names.
    value.ascending = istream.read_boolean ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SelOrder value)
  {
    org.cytavex.ods.AIDNameHelper.write (ostream, value.attr);
    ostream.write_boolean (value.ascending);
  }

}
