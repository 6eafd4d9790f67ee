/*
 * Marshals the five-member QueryStructureExt struct and lazily builds its TypeCode. Every member
 * is a sequence, and each one is read and written by its own sequence helper in the fixed order
 * anuSeq, condSeq, joinSeq, orderBy, groupBy. type() takes each member's element TypeCode from the
 * element helper's type(), wraps it in an unbounded sequence and aliases it with the sequence
 * helper's id. It then combines the five into a struct TypeCode cached in __typeCode.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>QueryStructureExt</tt>.
 */
abstract public class QueryStructureExtHelper
{
  private static String  _id = "IDL:org/cytavex/ods/QueryStructureExt/QueryStructureExt:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The lock on TypeCode.class is taken only while __typeCode is still null, and the null test
    // is repeated inside it.
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // The element helpers' type() calls below run while this build is active. If a nested
          // call reaches this method during the build, it gets a recursive TypeCode for _id
          // instead of starting the build again.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Every member follows the same steps: element TypeCode, then create_sequence_tc with
          // bound 0 for an unbounded sequence, then an alias named after the sequence typedef.
          // Member 0, for example, becomes SelAIDNameUnitIdSequence over
          // SelAIDNameUnitIdHelper.type().
          _tcOf_members0 = org.cytavex.ods.SelAIDNameUnitIdHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SelAIDNameUnitIdSequenceHelper.id (), "SelAIDNameUnitIdSequence", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "anuSeq",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.SelItemHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SelItemSequenceHelper.id (), "SelItemSequence", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "condSeq",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.JoinDefHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.JoinDefSequenceHelper.id (), "JoinDefSequence", _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "joinSeq",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.SelOrderHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SelOrderSequenceHelper.id (), "SelOrderSequence", _tcOf_members0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "orderBy",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.AIDNameHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.AIDNameSequenceHelper.id (), "AIDNameSequence", _tcOf_members0);
          _members0[4] = new org.omg.CORBA.StructMember (
            "groupBy",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.QueryStructureExtHelper.id (), "QueryStructureExt", _members0);
          // Cleared only after __typeCode is set, so a later call returns the cached value through
          // the outer null test.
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

  public static org.cytavex.ods.QueryStructureExt read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.QueryStructureExt value = new org.cytavex.ods.QueryStructureExt ();
    // The struct carries no per-field tags on the wire, so this read order must match write()
    // exactly. Each sequence helper consumes its own count and elements before the next one
    // starts.
    value.anuSeq = org.cytavex.ods.SelAIDNameUnitIdSequenceHelper.read (istream);
    value.condSeq = org.cytavex.ods.SelItemSequenceHelper.read (istream);
    value.joinSeq = org.cytavex.ods.JoinDefSequenceHelper.read (istream);
    value.orderBy = org.cytavex.ods.SelOrderSequenceHelper.read (istream);
    value.groupBy = org.cytavex.ods.AIDNameSequenceHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.QueryStructureExt value)
  {
    org.cytavex.ods.SelAIDNameUnitIdSequenceHelper.write (ostream, value.anuSeq);
    org.cytavex.ods.SelItemSequenceHelper.write (ostream, value.condSeq);
    org.cytavex.ods.JoinDefSequenceHelper.write (ostream, value.joinSeq);
    org.cytavex.ods.SelOrderSequenceHelper.write (ostream, value.orderBy);
    org.cytavex.ods.AIDNameSequenceHelper.write (ostream, value.groupBy);
  }
}
