/*
 * Wraps a RelationType in a CORBA Streamable holder for out or inout arguments, sending reads,
 * writes and type lookups to RelationTypeHelper.
 */
package org.cytavex.ods;

//    <strong>    ENUM</strong> describing different kind of relations within the datamodel    
    public final class RelationTypeHolder implements org.omg.CORBA.portable.Streamable
  {
    /**
     * Null until set by a constructor or _read; _write hands it to RelationTypeHelper as it
     * stands.
     */
    public RelationType value = null;

    public RelationTypeHolder ()
    {
    }

    public RelationTypeHolder (RelationType initialValue)
    {
      value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
      value = RelationTypeHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
      RelationTypeHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
      return RelationTypeHelper.type ();
    }

  }
