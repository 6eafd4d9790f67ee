/*
 * Marshals SelOperator values as their 32-bit int code, and supplies an enum TypeCode that lists
 * the five names in code order.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>SelOperator</tt>.
 */
abstract public class SelOperatorHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SelOperator:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Position in this name list is the wire code, so inserting a name anywhere but at the end
      // renumbers the later operators.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.SelOperatorHelper.id (), "SelOperator", new String[] { "AND", "OR", "NOT", "OPEN", "CLOSE" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.SelOperator read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.SelOperator.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SelOperator value)
  {
    ostream.write_long (value.value ());
  }
}
