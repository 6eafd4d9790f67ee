/*
 * Converts between generic CORBA object references and Measurement. read and write move the
 * reference as a CORBA object, and narrow checks the type, through the remote object if needed,
 * before handing back a Measurement.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL interface <tt>Measurement</tt>.
 */
abstract public class MeasurementHelper
{
  private static String  _id = "IDL:org/cytavex/ods/Measurement:1.0";

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.Measurement read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_MeasurementStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.Measurement value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * A local Measurement is returned as is; any other object is asked through _is_a whether it
   * supports the Measurement id, and BAD_PARAM is thrown if it does not.
   */
  public static org.cytavex.ods.Measurement narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.Measurement)
      return (org.cytavex.ods.Measurement)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The object passed the type check, so a new stub shares its delegate and forwards calls
      // over the same connection; the cast assumes obj is an ObjectImpl.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._MeasurementStub stub = new org.cytavex.ods._MeasurementStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
