package org.cytavex.ods;

    /**
     * Wraps an SMatLink reference in a CORBA Streamable holder for out or inout arguments, with
     * SMatLinkHelper doing the marshalling.
     */
    public final class SMatLinkHolder implements org.omg.CORBA.portable.Streamable
  {
    /**
     * Null until a constructor or _read assigns it.
     */
    public SMatLink value = null;

    public SMatLinkHolder ()
    {
    }

    public SMatLinkHolder (SMatLink initialValue)
    {
      value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
      value = SMatLinkHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
      SMatLinkHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
      return SMatLinkHelper.type ();
    }

  }
