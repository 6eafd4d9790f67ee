/*
 * Client-side proxy that turns each SMatLink operation into a remote CORBA request through the
 * ObjectImpl machinery it inherits. Every method follows the same sequence: _request opens an
 * output stream for the named operation with a reply expected, helper classes write any argument
 * into it, _invoke sends it and returns the reply stream, and a helper reads the result. The
 * operations come in getter and setter pairs over a link type, an ordinal number, and two
 * submatrices with their column lists. The only field is the static repository id list, so every
 * call goes to the remote object and nothing is cached locally.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>SMatLink</tt>.
 */
public class _SMatLinkStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.SMatLink
{

  /**
   * Asks the remote object for its link type and decodes the reply with BuildUpFunctionHelper; the
   * try, catch and finally layout here is repeated unchanged by every other method in this class.
   */
  public org.cytavex.ods.BuildUpFunction getLinkType () throws org.cytavex.ods.AoException
  {
    // Starts as null and is assigned only once a normal reply or a user-exception stream exists;
    // the finally block hands whatever it holds to _releaseReply.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // Passing true asks for a reply, which is needed both to read the result and to receive an
      // AoException raised on the remote side.
      org.omg.CORBA.portable.OutputStream $out = _request ("getLinkType", true);
      $in = _invoke ($out);
      org.cytavex.ods.BuildUpFunction $result = org.cytavex.ods.BuildUpFunctionHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // A user-exception reply arrives on its own stream, and storing it in $in makes the finally
      // block release that stream too.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // AoException is the only user exception this operation declares, so its repository id is
      // the only one decoded into a typed exception; any other id is reported as a MARSHAL system
      // exception that carries the unknown id.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // A RemarshalException means the request has to be sent again, so the method calls itself,
      // which builds and sends a fresh request, and returns that call's result.
      return getLinkType ();
    } finally {
      // Runs after success, after a thrown exception and after a retry, so the reply stream goes
      // back to the ORB on every path.
      _releaseReply ($in);
    }
  } // getLinkType

  public int getOrdinalNumber () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getOrdinalNumber", true);
      $in = _invoke ($out);
      // T_LONGHelper reads the value as an IDL long, a 32-bit integer that maps directly to Java
      // int.
      int $result = org.cytavex.ods.T_LONGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getOrdinalNumber ();
    } finally {
      _releaseReply ($in);
    }
  } // getOrdinalNumber

  /**
   * Same request pattern as getLinkType, with the reply decoded by SubMatrixHelper into the first
   * submatrix of the link.
   */
  public org.cytavex.ods.SubMatrix getSMat1 () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSMat1", true);
      $in = _invoke ($out);
      org.cytavex.ods.SubMatrix $result = org.cytavex.ods.SubMatrixHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getSMat1 ();
    } finally {
      _releaseReply ($in);
    }
  } // getSMat1

  public org.cytavex.ods.Column[] getSMat1Columns () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSMat1Columns", true);
      $in = _invoke ($out);
      // The reply is a sequence that ColumnSequenceHelper decodes into a Java array of Column.
      org.cytavex.ods.Column[] $result = org.cytavex.ods.ColumnSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getSMat1Columns ();
    } finally {
      _releaseReply ($in);
    }
  } // getSMat1Columns

  /**
   * Mirrors getSMat1 for the second submatrix; only the operation name sent to _request differs,
   * and that name alone decides which remote operation runs.
   */
  public org.cytavex.ods.SubMatrix getSMat2 () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSMat2", true);
      $in = _invoke ($out);
      org.cytavex.ods.SubMatrix $result = org.cytavex.ods.SubMatrixHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getSMat2 ();
    } finally {
      _releaseReply ($in);
    }
  } // getSMat2

  public org.cytavex.ods.Column[] getSMat2Columns () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSMat2Columns", true);
      $in = _invoke ($out);
      org.cytavex.ods.Column[] $result = org.cytavex.ods.ColumnSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getSMat2Columns ();
    } finally {
      _releaseReply ($in);
    }
  } // getSMat2Columns

  /**
   * Setters write their argument after _request and before _invoke; if the write came after
   * _invoke, the request would go out without the value.
   */
  public void setLinkType (org.cytavex.ods.BuildUpFunction linkType) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setLinkType", true);
      org.cytavex.ods.BuildUpFunctionHelper.write ($out, linkType);
      $in = _invoke ($out);
      // There is no result, but the reply is still awaited so that an AoException raised by the
      // remote side reaches the caller.
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // In void methods the retry's outcome is not returned: control leaves the catch, runs
      // finally, and the method ends normally unless the retry itself threw.
      setLinkType (linkType);
    } finally {
      _releaseReply ($in);
    }
  } // setLinkType

  public void setOrdinalNumber (int ordinalNumber) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setOrdinalNumber", true);
      // The int goes on the wire as an IDL long, the same encoding getOrdinalNumber reads back.
      org.cytavex.ods.T_LONGHelper.write ($out, ordinalNumber);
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
      setOrdinalNumber (ordinalNumber);
    } finally {
      _releaseReply ($in);
    }
  } // setOrdinalNumber

  public void setSMat1 (org.cytavex.ods.SubMatrix subMat1) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setSMat1", true);
      // The submatrix is written by SubMatrixHelper, the same helper getSMat1 uses to read it.
      org.cytavex.ods.SubMatrixHelper.write ($out, subMat1);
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
      setSMat1 (subMat1);
    } finally {
      _releaseReply ($in);
    }
  } // setSMat1

  public void setSMat1Columns (org.cytavex.ods.Column[] columns) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setSMat1Columns", true);
      // The array is written as one sequence through ColumnSequenceHelper, matching the format
      // getSMat1Columns decodes.
      org.cytavex.ods.ColumnSequenceHelper.write ($out, columns);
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
      setSMat1Columns (columns);
    } finally {
      _releaseReply ($in);
    }
  } // setSMat1Columns

  public void setSMat2 (org.cytavex.ods.SubMatrix subMat2) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setSMat2", true);
      // Same as setSMat1, but sent under the operation name for the second submatrix.
      org.cytavex.ods.SubMatrixHelper.write ($out, subMat2);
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
      setSMat2 (subMat2);
    } finally {
      _releaseReply ($in);
    }
  } // setSMat2

  public void setSMat2Columns (org.cytavex.ods.Column[] columns) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setSMat2Columns", true);
      // Same as setSMat1Columns, but the column list is sent for the second submatrix.
      org.cytavex.ods.ColumnSequenceHelper.write ($out, columns);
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
      setSMat2Columns (columns);
    } finally {
      _releaseReply ($in);
    }
  } // setSMat2Columns

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/SMatLink:1.0"};

  /**
   * Returns a clone so that callers can't change the shared static array that lists the interface
   * id this proxy supports.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _SMatLinkStub
