/*
 * Marshals ResultSetExt to and from CORBA streams and Any values, and builds its struct type code
 * once. read and write handle firstElems before restElems, matching the member order in the type
 * code, so a change to one of the three must be made in all of them.
 */
package org.cytavex.ods;

abstract public class ResultSetExtHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ResultSetExt/ResultSetExt:1.0";

  public static void insert (org.omg.CORBA.Any any, org.cytavex.ods.ResultSetExt that)
  {
    // Writes the value into a scratch stream, then loads those bytes into the Any under the struct
    // type code, so the Any holds a marshalled copy rather than the object.
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }

  public static org.cytavex.ods.ResultSetExt extract (org.omg.CORBA.Any any)
  {
    // Reads straight from the Any's stream without comparing its type code to this struct's.
    return read (any.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while the type code is being built, so a reentrant call during that build gets a recursive
   * placeholder for this id instead of recursing without end.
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
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.ElemResultSetExtHelper.type ();
          // A bound of 0 makes the sequence unbounded; the alias then gives it the name
          // ElemResultSetExtSequence.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.ElemResultSetExtSequenceHelper.id (), "ElemResultSetExtSequence", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "firstElems",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "restElems",
            _tcOf_members0,
            null);
          // Cached here, so later calls skip the build and return this same type code.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ResultSetExtHelper.id (), "ResultSetExt", _members0);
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

  public static org.cytavex.ods.ResultSetExt read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ResultSetExt value = new org.cytavex.ods.ResultSetExt ();
    value.firstElems = org.cytavex.ods.ElemResultSetExtSequenceHelper.read (istream);
    value.restElems = org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ResultSetExt value)
  {
    // A null value throws NullPointerException here, before anything is written.
    org.cytavex.ods.ElemResultSetExtSequenceHelper.write (ostream, value.firstElems);
    org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.write (ostream, value.restElems);
  }

}
