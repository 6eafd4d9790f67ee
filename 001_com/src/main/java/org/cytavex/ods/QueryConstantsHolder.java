/*
 * Boxes a QueryConstants reference as a CORBA out or inout argument. The value is null until set,
 * and all marshalling goes through QueryConstantsHelper.
 */
package org.cytavex.ods;

public final class QueryConstantsHolder implements org.omg.CORBA.portable.Streamable
{
  public QueryConstants value = null;

  public QueryConstantsHolder ()
  {
  }

  public QueryConstantsHolder (QueryConstants initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = QueryConstantsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    QueryConstantsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return QueryConstantsHelper.type ();
  }

}
