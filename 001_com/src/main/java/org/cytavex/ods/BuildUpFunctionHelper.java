/*
 * Marshals BuildUpFunction as its int value in a CORBA long. Reading goes through from_int, so a
 * value outside 0 to 2 raises BAD_PARAM instead of yielding a new instance.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>BuildUpFunction</tt>.
 */
abstract public class BuildUpFunctionHelper
{
  private static String  _id = "IDL:org/cytavex/ods/BuildUpFunction:1.0";

  public static org.cytavex.ods.BuildUpFunction read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.BuildUpFunction.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.BuildUpFunction value)
  {
    ostream.write_long (value.value ());
  }
}
