/*
 * Carries one EnumerationDefinition reference for out and inout parameters, with streaming and its
 * TypeCode all delegated to EnumerationDefinitionHelper.
 */
package org.cytavex.ods;

/**
* org/cytavex/ods/EnumerationDefinitionHolder.java .
* IDL to Java Portability Mapping 
*/

public final class EnumerationDefinitionHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.EnumerationDefinition value = null;

  public EnumerationDefinitionHolder ()
  {
  }

  public EnumerationDefinitionHolder (org.cytavex.ods.EnumerationDefinition initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces `value` with the reference read by the helper, which may be null.
   */
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.EnumerationDefinitionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.EnumerationDefinitionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.EnumerationDefinitionHelper.type ();
  }

}
