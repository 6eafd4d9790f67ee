/*
 * Wraps a Relationship in a CORBA Streamable holder for out or inout arguments, sending reads,
 * writes and type lookups to RelationshipHelper.
 */
package org.cytavex.ods;

    public final class RelationshipHolder implements org.omg.CORBA.portable.Streamable
  {
    /**
     * Null until a constructor or _read assigns it.
     */
    public org.cytavex.ods.Relationship value = null;

    public RelationshipHolder ()
    {
    }

    public RelationshipHolder (org.cytavex.ods.Relationship initialValue)
    {
      value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
      value = org.cytavex.ods.RelationshipHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
      org.cytavex.ods.RelationshipHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
      return org.cytavex.ods.RelationshipHelper.type ();
    }

  }
