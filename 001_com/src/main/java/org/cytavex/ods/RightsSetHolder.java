package org.cytavex.ods;

    /**
     * Wraps a RightsSet in a CORBA Streamable holder for out or inout arguments, sending reads,
     * writes and type lookups to RightsSetHelper.
     */
    public final class RightsSetHolder implements org.omg.CORBA.portable.Streamable
  {
    /**
     * Null until a constructor or _read assigns it.
     */
    public RightsSet value = null;

    public RightsSetHolder ()
    {
    }

    public RightsSetHolder (RightsSet initialValue)
    {
      value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
      value = RightsSetHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
      RightsSetHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
      return RightsSetHelper.type ();
    }

  }
