package org.cytavex.ods;

    /**
     * Wraps a ResultType reference in a CORBA Streamable holder for out or inout arguments, with
     * ResultTypeHelper doing the marshalling.
     */
    public final class ResultTypeHolder implements org.omg.CORBA.portable.Streamable
  {
    /**
     * Null until a constructor or _read assigns it.
     */
    public ResultType value = null;

    public ResultTypeHolder ()
    {
    }

    public ResultTypeHolder (ResultType initialValue)
    {
      value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
      value = ResultTypeHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
      ResultTypeHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
      return ResultTypeHelper.type ();
    }

  }
