package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_DOUBLE</tt>.
 */
abstract public class T_DOUBLEHelper
{
  /**
   * Only the repository id is provided here, with no read, write or type.
   */
  private static String  _id = "IDL:org/cytavex/ods/T_DOUBLE:1.0";

  public static String id ()
  {
    return _id;
  }
}
