/*
 * Wraps a RelationRange in a CORBA Streamable holder so it can be passed as an out or inout
 * argument, with reading, writing and the type code all handed to RelationRangeHelper.
 */
package org.cytavex.ods;

    public final class RelationRangeHolder implements org.omg.CORBA.portable.Streamable
  {
    /**
     * Stays null until a constructor or _read sets it.
     */
    public RelationRange value = null;

    public RelationRangeHolder ()
    {
    }

    public RelationRangeHolder (RelationRange initialValue)
    {
      value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
      value = RelationRangeHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
      RelationRangeHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
      return RelationRangeHelper.type ();
    }

  }
