/*
 * Describes and marshals the ApplRel struct. type() builds and caches a nine-member CORBA TypeCode
 * on first use, and read() and write() stream the nine ApplRel fields positionally in that same
 * order. Nested values go through T_LONGLONGHelper, RelationTypeHelper and RelationRangeHelper, so
 * their encodings live there. The member list in type(), the field order in read() and the order
 * in write() form one contract; changing any one of them alone desynchronises peers.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>ApplRel</tt>.
 */
abstract public class ApplRelHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplRel/ApplRel:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only while the member TypeCodes are being assembled. A re-entrant call on the same thread
   * during that window receives a recursive TypeCode for _id rather than recursing without end.
   */
  private static boolean __active = false;
  /**
   * Both the method lock and the TypeCode.class lock are held while building, so only one thread
   * constructs the TypeCode and later callers get the cached instance.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [9];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // elem1 and elem2 both take the TypeCode that T_LONGLONGHelper supplies.
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "elem1",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "elem2",
            _tcOf_members0,
            null);
          // Each of the four name members repeats this chain: an unbounded string (bound 0),
          // aliased as T_STRING, then as Name. Aliases add no bytes, so read() and write() treat
          // these members as plain strings.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "arName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "invName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[4] = new org.omg.CORBA.StructMember (
            "brName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[5] = new org.omg.CORBA.StructMember (
            "invBrName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.RelationTypeHelper.type ();
          _members0[6] = new org.omg.CORBA.StructMember (
            "arRelationType",
            _tcOf_members0,
            null);
          // arRelationRange and invRelationRange use the same RelationRange TypeCode; only their
          // position in the member array tells them apart.
          _tcOf_members0 = org.cytavex.ods.RelationRangeHelper.type ();
          _members0[7] = new org.omg.CORBA.StructMember (
            "arRelationRange",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.RelationRangeHelper.type ();
          _members0[8] = new org.omg.CORBA.StructMember (
            "invRelationRange",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ApplRelHelper.id (), "ApplRel", _members0);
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

  /**
   * Builds a fresh ApplRel and fills its fields in stream order: two T_LONGLONG values, four
   * strings, one RelationType, then two RelationRange values.
   */
  public static org.cytavex.ods.ApplRel read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ApplRel value = new org.cytavex.ods.ApplRel ();
    value.elem1 = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    value.elem2 = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    value.arName = istream.read_string ();
    value.invName = istream.read_string ();
    value.brName = istream.read_string ();
    value.invBrName = istream.read_string ();
    value.arRelationType = org.cytavex.ods.RelationTypeHelper.read (istream);
    value.arRelationRange = org.cytavex.ods.RelationRangeHelper.read (istream);
    value.invRelationRange = org.cytavex.ods.RelationRangeHelper.read (istream);
    return value;
  }

  /**
   * Emits the fields in the order read() expects. Swapping arRelationRange and invRelationRange
   * here would still decode without error, but the other side would get their meanings exchanged.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplRel value)
  {
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.elem1);
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.elem2);
    ostream.write_string (value.arName);
    ostream.write_string (value.invName);
    ostream.write_string (value.brName);
    ostream.write_string (value.invBrName);
    org.cytavex.ods.RelationTypeHelper.write (ostream, value.arRelationType);
    org.cytavex.ods.RelationRangeHelper.write (ostream, value.arRelationRange);
    org.cytavex.ods.RelationRangeHelper.write (ostream, value.invRelationRange);
  }
}
