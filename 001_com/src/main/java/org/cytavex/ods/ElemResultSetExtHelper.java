/*
 * Marshals ElemResultSetExt structs to CORBA streams and Any values, and builds their TypeCode.
 * write and read handle aid through T_LONGLONGHelper, then the values array through
 * NameValueSeqUnitIdSequenceHelper, always in that order. insert and extract wrap write and read
 * for Any. type builds the struct TypeCode on first use and caches it in a static field shared by
 * all callers.
 */
package org.cytavex.ods;

public abstract class ElemResultSetExtHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ElemResultSetExt/ElemResultSetExt:1.0";


  public static void insert (org.omg.CORBA.Any any, org.cytavex.ods.ElemResultSetExt that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }


  public static org.cytavex.ods.ElemResultSetExt extract (org.omg.CORBA.Any any)
  {
    return read (any.create_input_stream ());
  }


  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;


  public static synchronized org.omg.CORBA.TypeCode type ()
  {
    // The TypeCode is built once and cached. The second null test, under the TypeCode class lock,
    // stops a caller that waited on the lock from building it again.
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // While the members are being built, __active is true. A re-entrant call to type() from
          // a member's TypeCode then gets a recursive TypeCode for _id instead of recursing
          // without end.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;

          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type();
          _members0[0] = new org.omg.CORBA.StructMember("aid",_tcOf_members0,null);
          _tcOf_members0 = org.cytavex.ods.NameValueSeqUnitIdHelper.type ();
          // Bound 0 makes the sequence unbounded. The sequence is then wrapped in an alias
          // carrying the sequence helper's repository ID, so the member's type is named
          // NameValueSeqUnitIdSequence rather than being an anonymous sequence.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameValueSeqUnitIdSequenceHelper.id (), "NameValueSeqUnitIdSequence", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember("values",_tcOf_members0,null);

          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ElemResultSetExtHelper.id (),"ElemResultSetExt",_members0);                  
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

  public static org.cytavex.ods.ElemResultSetExt read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ElemResultSetExt value = new org.cytavex.ods.ElemResultSetExt ();
    value.aid = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    // Must mirror the order used by write, aid first and then the values sequence.
    value.values = org.cytavex.ods.NameValueSeqUnitIdSequenceHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ElemResultSetExt value)
  {
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.aid);
    org.cytavex.ods.NameValueSeqUnitIdSequenceHelper.write (ostream, value.values);
  }

}
