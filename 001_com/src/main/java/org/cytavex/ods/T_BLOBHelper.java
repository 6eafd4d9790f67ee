/*
 * Names the T_BLOB typedef by its repository id and writes its values by passing them unchanged to
 * BlobHelper.write.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_BLOB</tt>.
 */
abstract public class T_BLOBHelper
{
  private static String  _id = "IDL:org/cytavex/ods/T_BLOB:1.0";

  public static String id ()
  {
    return _id;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.Blob value)
  {
    org.cytavex.ods.BlobHelper.write (ostream, value);
  }
}
