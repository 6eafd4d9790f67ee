/*
 * Describes and marshals the ApplicationRelationInstanceElementSeq struct, which pairs one
 * ApplicationRelation reference with an array of InstanceElement references. type() caches a
 * two-member struct TypeCode built under a recursion guard. read() and write() stream applRel
 * first and instances second, delegating to ApplicationRelationHelper and
 * InstanceElementSequenceHelper.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>ApplicationRelationInstanceElementSeq</tt>.
 */
abstract public class ApplicationRelationInstanceElementSeqHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplicationRelationInstanceElementSeq/ApplicationRelationInstanceElementSeq:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // Reached only if building a member TypeCode calls back into type() on the same thread;
          // the recursive TypeCode by repository id breaks that cycle.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.ApplicationRelationHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "applRel",
            _tcOf_members0,
            null);
          // instances is an unbounded sequence of InstanceElement, wrapped in an alias named with
          // InstanceElementSequenceHelper's repository id.
          _tcOf_members0 = org.cytavex.ods.InstanceElementHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.InstanceElementSequenceHelper.id (), "InstanceElementSequence", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "instances",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ApplicationRelationInstanceElementSeqHelper.id (), "ApplicationRelationInstanceElementSeq", _members0);
          // Cleared only after the struct TypeCode is cached, so the guard covers the whole build.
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

  public static org.cytavex.ods.ApplicationRelationInstanceElementSeq read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ApplicationRelationInstanceElementSeq value = new org.cytavex.ods.ApplicationRelationInstanceElementSeq ();
    value.applRel = org.cytavex.ods.ApplicationRelationHelper.read (istream);
    value.instances = org.cytavex.ods.InstanceElementSequenceHelper.read (istream);
    return value;
  }

  /**
   * The order must mirror read(): the relation reference first, then the instance sequence.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplicationRelationInstanceElementSeq value)
  {
    org.cytavex.ods.ApplicationRelationHelper.write (ostream, value.applRel);
    org.cytavex.ods.InstanceElementSequenceHelper.write (ostream, value.instances);
  }
}
