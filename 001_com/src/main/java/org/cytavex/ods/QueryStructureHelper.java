/*
 * Marshals the six-member QueryStructure struct and lazily builds its TypeCode. read() and write()
 * visit anuSeq, condSeq, operSeq, relInst, relName and orderBy in that order. The four sequences
 * go to their sequence helpers, relInst goes to ElemIdHelper, and relName is handled directly as a
 * string. type() builds the member TypeCodes in the same order and caches the struct TypeCode in
 * __typeCode.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>QueryStructure</tt>.
 */
abstract public class QueryStructureHelper
{
  private static String  _id = "IDL:org/cytavex/ods/QueryStructure/QueryStructure:1.0";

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
          // __active is true only while the member TypeCodes are being built, so a nested call to
          // type() in that window gets a recursive TypeCode for _id rather than a second build.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Four of the six members (anuSeq, condSeq, operSeq, orderBy) are sequence aliases built
          // the same way: element TypeCode from its helper, an unbounded sequence (bound 0), then
          // an alias carrying the sequence helper's id.
          _tcOf_members0 = org.cytavex.ods.AIDNameUnitIdHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.AIDNameUnitIdSequenceHelper.id (), "AIDNameUnitIdSequence", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "anuSeq",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.SelValueHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SelValueSequenceHelper.id (), "SelValueSequence", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "condSeq",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.SelOperatorHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SelOperatorSequenceHelper.id (), "SelOperatorSequence", _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "operSeq",
            _tcOf_members0,
            null);
          // relInst is not a sequence; its TypeCode comes from ElemIdHelper unchanged.
          _tcOf_members0 = org.cytavex.ods.ElemIdHelper.type ();
          _members0[3] = new org.omg.CORBA.StructMember (
            "relInst",
            _tcOf_members0,
            null);
          // relName is a string aliased first as T_STRING and then as Name, the same chain used
          // for valName in NameUnit and NameValue.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[4] = new org.omg.CORBA.StructMember (
            "relName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.SelOrderHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SelOrderSequenceHelper.id (), "SelOrderSequence", _tcOf_members0);
          _members0[5] = new org.omg.CORBA.StructMember (
            "orderBy",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.QueryStructureHelper.id (), "QueryStructure", _members0);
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

  public static org.cytavex.ods.QueryStructure read (org.omg.CORBA.portable.InputStream istream)
  {
    // Starts from the no-arg constructor, whose fields are all null, and fills each one from the
    // stream.
    org.cytavex.ods.QueryStructure value = new org.cytavex.ods.QueryStructure ();
    value.anuSeq = org.cytavex.ods.AIDNameUnitIdSequenceHelper.read (istream);
    value.condSeq = org.cytavex.ods.SelValueSequenceHelper.read (istream);
    value.operSeq = org.cytavex.ods.SelOperatorSequenceHelper.read (istream);
    value.relInst = org.cytavex.ods.ElemIdHelper.read (istream);
    // relName is the only field read directly from the stream; reordering it here or in write()
    // would shift every later field.
    value.relName = istream.read_string ();
    value.orderBy = org.cytavex.ods.SelOrderSequenceHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.QueryStructure value)
  {
    org.cytavex.ods.AIDNameUnitIdSequenceHelper.write (ostream, value.anuSeq);
    org.cytavex.ods.SelValueSequenceHelper.write (ostream, value.condSeq);
    org.cytavex.ods.SelOperatorSequenceHelper.write (ostream, value.operSeq);
    // relInst sits between the sequences and relName on the wire, so ElemIdHelper must consume
    // exactly its own encoding.
    org.cytavex.ods.ElemIdHelper.write (ostream, value.relInst);
    ostream.write_string (value.relName);
    org.cytavex.ods.SelOrderSequenceHelper.write (ostream, value.orderBy);
  }
}
