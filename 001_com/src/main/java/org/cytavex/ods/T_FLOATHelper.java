package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_FLOAT</tt>.
 */
abstract public class T_FLOATHelper
{
  /**
   * Only the repository id is provided here, with no read, write or type.
   */
  private static String  _id = "IDL:org/cytavex/ods/T_FLOAT:1.0";

  public static String id ()
  {
    return _id;
  }
}
