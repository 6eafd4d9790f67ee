/*
 * Marshals the SelValueExt struct as three consecutive fields: attr (AIDNameUnitId), oper
 * (SelOpcode) and value (TS_Value), each delegated to its own helper. read and write must keep
 * this order because the encoding has no field tags. type() builds the matching struct TypeCode
 * once and caches it. insert uses it to tag an Any, and SelItemHelper uses it as the type of its
 * "value" branch.
 */
package org.cytavex.ods;

public abstract class SelValueExtHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SelValueExt/SelValueExt:1.0";

  public static void insert (org.omg.CORBA.Any a, SelValueExt that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The Any is typed before its contents are replaced by the bytes just written.
    a.read_value (out.create_input_stream (), type ());
  }

  public static SelValueExt extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Guards against re-entry while the TypeCode is being built; a nested call gets a recursive
   * TypeCode by id.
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
          // Three members, indexed to match the field order that read and write use.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.AIDNameUnitIdHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "attr",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.SelOpcodeHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "oper",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.TS_ValueHelper.type ();
          _members0[2] = new org.omg.CORBA.StructMember (
            "value",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.SelValueExtHelper.id (), "SelValueExt", _members0);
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

  public static SelValueExt read (org.omg.CORBA.portable.InputStream istream)
  {
    // Starts from the empty constructor and fills the three fields in wire order.
    SelValueExt value = new SelValueExt ();
    value.attr = org.cytavex.ods.AIDNameUnitIdHelper.read (istream);
    value.oper = org.cytavex.ods.SelOpcodeHelper.read (istream);
    value.value = org.cytavex.ods.TS_ValueHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, SelValueExt value)
  {
    org.cytavex.ods.AIDNameUnitIdHelper.write (ostream, value.attr);
    org.cytavex.ods.SelOpcodeHelper.write (ostream, value.oper);
    org.cytavex.ods.TS_ValueHelper.write (ostream, value.value);
  }

}
