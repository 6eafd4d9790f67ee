/*
 * Describes, reads and writes the ApplicationStructureValue struct, which holds a sequence of
 * application elements and a sequence of application relations. type builds the struct's TypeCode
 * on first use and caches it. read and write marshal the two members in one fixed order, applElems
 * before applRels.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>ApplicationStructureValue</tt>.
 */
abstract public class ApplicationStructureValueHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplicationStructureValue/ApplicationStructureValue:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while type() is building the TypeCode. If a nested call reaches type() during that build,
   * it gets a recursive TypeCode by id instead of starting the build again.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Checked twice, here and again under the TypeCode class lock, so that only the first call
    // builds the code and later calls return the cached one.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.ApplElemHelper.type ();
          // Wraps the element TypeCode in an unbounded sequence (bound 0) and then aliases it
          // under the ApplElemSequence id.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.ApplElemSequenceHelper.id (), "ApplElemSequence", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "applElems",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.ApplRelHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.ApplRelSequenceHelper.id (), "ApplRelSequence", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "applRels",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ApplicationStructureValueHelper.id (), "ApplicationStructureValue", _members0);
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

  public static org.cytavex.ods.ApplicationStructureValue read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ApplicationStructureValue value = new org.cytavex.ods.ApplicationStructureValue ();
    value.applElems = org.cytavex.ods.ApplElemSequenceHelper.read (istream);
    // Must come after the read of applElems. The members sit back to back in the stream without
    // tags, so the read order has to mirror the write order below.
    value.applRels = org.cytavex.ods.ApplRelSequenceHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplicationStructureValue value)
  {
    org.cytavex.ods.ApplElemSequenceHelper.write (ostream, value.applElems);
    org.cytavex.ods.ApplRelSequenceHelper.write (ostream, value.applRels);
  }
}
