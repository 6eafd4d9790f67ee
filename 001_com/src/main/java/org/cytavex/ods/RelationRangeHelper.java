/*
 * Marshals the RelationRange struct, two short values min and max, and lazily builds its struct
 * TypeCode. read() and write() move min and then max as CORBA shorts, so a value with min 1 and
 * max 5 is written as the short 1 followed by the short 5.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>RelationRange</tt>.
 */
abstract public class RelationRangeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/RelationRange/RelationRange:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        // __active lets a nested type() call during the build return a recursive TypeCode for _id.
        // The second null check under the TypeCode.class lock keeps the build to one pass.
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Both members use the primitive short TypeCode wrapped in the T_SHORT alias, built
          // afresh for each member.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_SHORTHelper.id (), "T_SHORT", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "min",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_SHORTHelper.id (), "T_SHORT", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "max",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.RelationRangeHelper.id (), "RelationRange", _members0);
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

  public static org.cytavex.ods.RelationRange read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.RelationRange value = new org.cytavex.ods.RelationRange ();
    // min must be read before max to mirror write(); both are stored on a fresh RelationRange.
    value.min = istream.read_short ();
    value.max = istream.read_short ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.RelationRange value)
  {
    ostream.write_short (value.min);
    ostream.write_short (value.max);
  }
}
