/*
 * Describes and marshals the ApplElem struct. type() lazily builds and caches its CORBA TypeCode,
 * while read() and write() move its four fields through CDR streams in one fixed order: aid,
 * beName, aeName, attributes. The TypeCode member order and the stream order must stay in step,
 * because a peer decodes the bytes by position only. The wire form of aid and attributes is
 * defined in T_LONGLONGHelper and ApplAttrSequenceHelper, which this helper calls.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>ApplElem</tt>.
 */
abstract public class ApplElemHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplElem/ApplElem:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set only while type() is assembling the members. If building a member re-enters type() on the
   * same thread (both locks are reentrant), that call gets a recursive TypeCode by repository id
   * instead of looping forever.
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
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "aid",
            _tcOf_members0,
            null);
          // Bound 0 means an unbounded string. The two alias layers make the member's TypeCode
          // read Name over T_STRING over string, yet on the wire it is a plain string, which is
          // why read() uses read_string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "beName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "aeName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.ApplAttrHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.ApplAttrSequenceHelper.id (), "ApplAttrSequence", _tcOf_members0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "attributes",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ApplElemHelper.id (), "ApplElem", _members0);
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

  public static org.cytavex.ods.ApplElem read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ApplElem value = new org.cytavex.ods.ApplElem ();
    value.aid = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    value.beName = istream.read_string ();
    value.aeName = istream.read_string ();
    value.attributes = org.cytavex.ods.ApplAttrSequenceHelper.read (istream);
    return value;
  }

  /**
   * Writes in the same order that read() consumes; reordering either method without the other
   * shifts every later field.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplElem value)
  {
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.aid);
    ostream.write_string (value.beName);
    ostream.write_string (value.aeName);
    org.cytavex.ods.ApplAttrSequenceHelper.write (ostream, value.attributes);
  }
}
