/*
 * Client-side proxy for a remote Column object. Each public method turns one Java call into a
 * two-way CORBA request named after itself, writes any argument into the request stream, sends it
 * with _invoke and reads the reply with the helper for the declared type. All remote calls share
 * one error path: a user exception whose repository ID names AoException is unmarshalled and
 * rethrown, any other ID becomes an unchecked MARSHAL carrying that ID, and a RemarshalException
 * makes the method call itself again with the same arguments. The stub keeps no state beyond what
 * ObjectImpl holds, and each remote call releases its reply stream in finally.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>Column</tt>.
 */
public class _ColumnStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.Column
{

  public String getFormula () throws org.cytavex.ods.AoException
  {
    // Starts as null so the finally block has something to pass even when _invoke throws before
    // any reply stream exists; a system exception such as a communication failure is not caught
    // here and propagates with $in still null.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The operation name must match the IDL operation exactly, since the server dispatches on
      // it; true asks for a reply, so the call blocks until the server answers.
      org.omg.CORBA.portable.OutputStream $out = _request ("getFormula", true);
      // Sends the request; a normal reply comes back as the stream holding the result, while a
      // server-side user exception or a request to resend arrives as one of the exceptions caught
      // below instead.
      $in = _invoke ($out);
      // The result must be read with the helper for the declared IDL type; getUnit reads the same
      // way, while getName uses NameHelper.
      String $result = org.cytavex.ods.T_STRINGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // The exception's own stream replaces $in so that finally releases it as the reply.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // The match is on the full repository ID string, version suffix included; only AoException
      // is expected from this operation, so anything else is reported as MARSHAL with the ID as
      // its message.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Resending builds a brand-new request through a recursive call; each retry runs in its own
      // stack frame with its own finally.
      return getFormula ();
    } finally {
      _releaseReply ($in);
    }
  } // getFormula

  public String getName () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getName", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.NameHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getName ();
    } finally {
      _releaseReply ($in);
    }
  } // getName

  /**
   * The reply carries an object reference, which InstanceElementHelper reads into an
   * InstanceElement; calls on that result go to the server too.
   */
  public org.cytavex.ods.InstanceElement getSourceMQ () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSourceMQ", true);
      $in = _invoke ($out);
      org.cytavex.ods.InstanceElement $result = org.cytavex.ods.InstanceElementHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getSourceMQ ();
    } finally {
      _releaseReply ($in);
    }
  } // getSourceMQ

  public String getUnit () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getUnit", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.T_STRINGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getUnit ();
    } finally {
      _releaseReply ($in);
    }
  } // getUnit

  /**
   * The argument is written between _request and _invoke; once _invoke has run the request is
   * gone, so anything written later would never reach the server.
   */
  public void setFormula (String formula) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setFormula", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, formula);
      $in = _invoke ($out);
      // A void operation reads nothing from the reply, yet the stream is kept in $in so finally
      // can release it.
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // After the retry returns, control leaves the catch normally and this attempt's finally runs
      // with $in still null, because _invoke threw before assigning it.
      setFormula (formula);
    } finally {
      _releaseReply ($in);
    }
  } // setFormula

  public void setUnit (String unit) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setUnit", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, unit);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setUnit (unit);
    } finally {
      _releaseReply ($in);
    }
  } // setUnit

  /**
   * The boolean result is read with T_BOOLEANHelper; the same helper writes the value in
   * setIndependent and setScaling, so both directions use one encoding.
   */
  public boolean isIndependent () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("isIndependent", true);
      $in = _invoke ($out);
      boolean $result = org.cytavex.ods.T_BOOLEANHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return isIndependent ();
    } finally {
      _releaseReply ($in);
    }
  } // isIndependent

  public boolean isScaling () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("isScaling", true);
      $in = _invoke ($out);
      boolean $result = org.cytavex.ods.T_BOOLEANHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return isScaling ();
    } finally {
      _releaseReply ($in);
    }
  } // isScaling

  public void setIndependent (boolean independent) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setIndependent", true);
      org.cytavex.ods.T_BOOLEANHelper.write ($out, independent);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setIndependent (independent);
    } finally {
      _releaseReply ($in);
    }
  } // setIndependent

  public void setScaling (boolean scaling) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setScaling", true);
      org.cytavex.ods.T_BOOLEANHelper.write ($out, scaling);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setScaling (scaling);
    } finally {
      _releaseReply ($in);
    }
  } // setScaling

  /**
   * The stub records nothing when destroy succeeds, so later calls through this reference are
   * still sent and what they yield is up to the server.
   */
  public void destroy () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      destroy ();
    } finally {
      _releaseReply ($in);
    }
  } // destroy

  /**
   * Returns the DataType the server reports, decoded by DataTypeHelper; nothing is cached, so each
   * call is a fresh round trip.
   */
  public org.cytavex.ods.DataType getDataType () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getDataType", true);
      $in = _invoke ($out);
      org.cytavex.ods.DataType $result = org.cytavex.ods.DataTypeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getDataType ();
    } finally {
      _releaseReply ($in);
    }
  } // getDataType

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/Column:1.0"};

  /**
   * Returns a copy of the static ID list, so a caller that edits the array cannot change what
   * other instances of this stub report; the single entry names Column.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ColumnStub
