package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_BYTE</tt>.
 */
abstract public class T_BYTEHelper
{
  /**
   * Only the repository id is here. T_BYTESTRHelper uses it to alias the octet element.
   */
  private static String  _id = "IDL:org/cytavex/ods/T_BYTE:1.0";

  public static String id ()
  {
    return _id;
  }
}
