/*
 * Converts ElemId structs to and from CORBA streams and Any values, and supplies their TypeCode.
 * write and read move the two members in a fixed order, aid then iid, through T_LONGLONGHelper.
 * insert and extract build on write and read for Any values. type builds one struct TypeCode on
 * first use and keeps it in a static field that all callers share.
 */
package org.cytavex.ods;

public abstract class ElemIdHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ElemId/ElemId:1.0";


  public static void insert (org.omg.CORBA.Any any, org.cytavex.ods.ElemId that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, that);
    // Reading the encoded bytes back sets the Any's value, so the Any carries the encoded form of
    // that under this struct's TypeCode.
    any.read_value (out.create_input_stream (), type ());
  }


  public static org.cytavex.ods.ElemId extract (org.omg.CORBA.Any any)
  {
    // Decodes whatever the Any's stream holds as an ElemId, so the caller must already know the
    // Any carries this struct.
    return read (any.create_input_stream ());
  }


  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;


  public static synchronized org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active is true while the member TypeCodes are being built. If that work re-enters
          // type() on the same thread, the call gets a recursive TypeCode naming _id instead of
          // looping forever.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;

          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type();
          _members0[0] = new org.omg.CORBA.StructMember("aid",_tcOf_members0,null);
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type();
          _members0[1] = new org.omg.CORBA.StructMember("iid",_tcOf_members0,null);

          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ElemIdHelper.id (),"ElemId",_members0);                  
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

  public static org.cytavex.ods.ElemId read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ElemId value = new org.cytavex.ods.ElemId ();
    // Must mirror the order used by write, aid first and then iid; swapping them would make a peer
    // misread both fields.
    value.aid = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    value.iid = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ElemId value)
  {
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.aid);
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.iid);
  }

}
