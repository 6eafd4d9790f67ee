/*
 * Client-side proxy for a remote value matrix. Each method sends one CORBA request named after the
 * operation and returns the decoded reply, with nothing cached locally. Columns can be looked up
 * by a name pattern or listed by name, split into independent and scaling columns, read and
 * written as whole vectors, by measurement point or across several columns at once, and added or
 * removed. Each call opens a request with _request, writes its arguments through helper classes in
 * parameter order, sends it with _invoke and decodes the result. An AoException reply becomes that
 * checked exception, any other user-exception id becomes MARSHAL, a RemarshalException resends the
 * request, and finally releases the reply stream.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>ValueMatrix</tt>.
 */
public class _ValueMatrixStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.ValueMatrix
{

  /**
   * The pattern is written through PatternHelper and matched on the remote side, so its matching
   * rules are not defined here; the reply is decoded into a Column array by ColumnSequenceHelper.
   */
  public org.cytavex.ods.Column[] getColumns (String colPattern) throws org.cytavex.ods.AoException
  {
    // Kept null until a reply or user-exception stream exists, so the finally block always
    // releases exactly the stream that was received.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getColumns", true);
      org.cytavex.ods.PatternHelper.write ($out, colPattern);
      $in = _invoke ($out);
      org.cytavex.ods.Column[] $result = org.cytavex.ods.ColumnSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // A user-exception reply has its own stream, and reassigning $in here makes sure finally
      // releases it as well.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Only the AoException repository id is turned into a typed exception; any other id is
      // rethrown as a MARSHAL system exception that names the id it didn't recognise.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // On RemarshalException the same call is made again with the same pattern, which builds a
      // fresh request, and its result becomes this call's result.
      return getColumns (colPattern);
    } finally {
      // Runs on success, on exception and after a retry, so no reply stream is left held.
      _releaseReply ($in);
    }
  } // getColumns

  /**
   * Takes no arguments; the count comes back as an IDL long, a 32-bit value read straight into an
   * int.
   */
  public int getColumnCount () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getColumnCount", true);
      $in = _invoke ($out);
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
      return getColumnCount ();
    } finally {
      _releaseReply ($in);
    }
  } // getColumnCount

  /**
   * Same pattern and decoding as getColumns; the operation name passed to _request is the only
   * thing that selects the independent columns.
   */
  public org.cytavex.ods.Column[] getIndependentColumns (String colPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getIndependentColumns", true);
      org.cytavex.ods.PatternHelper.write ($out, colPattern);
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
      return getIndependentColumns (colPattern);
    } finally {
      _releaseReply ($in);
    }
  } // getIndependentColumns

  /**
   * Same shape as getColumnCount, but sent under the row-count operation name.
   */
  public int getRowCount () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRowCount", true);
      $in = _invoke ($out);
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
      return getRowCount ();
    } finally {
      _releaseReply ($in);
    }
  } // getRowCount

  /**
   * The measurement point index is written as a 32-bit IDL long, and the reply is decoded into a
   * NameValueUnitIterator through its helper instead of into an array.
   */
  public org.cytavex.ods.NameValueUnitIterator getValueMeaPoint (int meaPoint) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValueMeaPoint", true);
      org.cytavex.ods.T_LONGHelper.write ($out, meaPoint);
      $in = _invoke ($out);
      org.cytavex.ods.NameValueUnitIterator $result = org.cytavex.ods.NameValueUnitIteratorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValueMeaPoint (meaPoint);
    } finally {
      _releaseReply ($in);
    }
  } // getValueMeaPoint

  /**
   * Arguments go on the wire in parameter order: the column first, then two 32-bit ints.
   */
  public org.cytavex.ods.TS_ValueSeq getValueVector (org.cytavex.ods.Column col, int startPoint, int count) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValueVector", true);
      org.cytavex.ods.ColumnHelper.write ($out, col);
      // For startPoint 10 and count 5, 10 is written first and 5 second; the receiving side reads
      // them by position, so swapping these two writes would swap their meanings.
      org.cytavex.ods.T_LONGHelper.write ($out, startPoint);
      org.cytavex.ods.T_LONGHelper.write ($out, count);
      $in = _invoke ($out);
      // The reply is one TS_ValueSeq decoded by its helper, the same type setValueVector sends.
      org.cytavex.ods.TS_ValueSeq $result = org.cytavex.ods.TS_ValueSeqHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValueVector (col, startPoint, count);
    } finally {
      _releaseReply ($in);
    }
  } // getValueVector

  /**
   * Unlike getColumns, which returns Column objects, this returns only names, decoded by
   * NameSequenceHelper into a String array.
   */
  public String[] listColumns (String colPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listColumns", true);
      org.cytavex.ods.PatternHelper.write ($out, colPattern);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.NameSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listColumns (colPattern);
    } finally {
      _releaseReply ($in);
    }
  } // listColumns

  /**
   * Name-only counterpart of getIndependentColumns, decoded into a String array in the same way.
   */
  public String[] listIndependentColumns (String colPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listIndependentColumns", true);
      org.cytavex.ods.PatternHelper.write ($out, colPattern);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.NameSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listIndependentColumns (colPattern);
    } finally {
      _releaseReply ($in);
    }
  } // listIndependentColumns

  /**
   * Columns are identified here by a name sequence instead of Column objects. For a call with
   * meaPoint 3 and count 2, the names are written first, then 3, then 2.
   */
  public void removeValueMeaPoint (String[] columnNames, int meaPoint, int count) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeValueMeaPoint", true);
      org.cytavex.ods.NameSequenceHelper.write ($out, columnNames);
      org.cytavex.ods.T_LONGHelper.write ($out, meaPoint);
      org.cytavex.ods.T_LONGHelper.write ($out, count);
      $in = _invoke ($out);
      // There is no result, but the reply is awaited so an AoException from the remote side can
      // still be thrown to the caller.
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry's outcome is not returned; after it, the catch is left, finally runs and the
      // method ends normally unless the retry threw.
      removeValueMeaPoint (columnNames, meaPoint, count);
    } finally {
      _releaseReply ($in);
    }
  } // removeValueMeaPoint

  /**
   * Counterpart of getValueVector with the same argument order (column, startPoint, count), but it
   * identifies the column by a Column object rather than by names as removeValueMeaPoint does.
   */
  public void removeValueVector (org.cytavex.ods.Column col, int startPoint, int count) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeValueVector", true);
      org.cytavex.ods.ColumnHelper.write ($out, col);
      org.cytavex.ods.T_LONGHelper.write ($out, startPoint);
      org.cytavex.ods.T_LONGHelper.write ($out, count);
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
      removeValueVector (col, startPoint, count);
    } finally {
      _releaseReply ($in);
    }
  } // removeValueVector

  /**
   * The SetType goes first here, then the point index, then the name-value sequence;
   * setValueVector places the column before its SetType, so the two must not be treated as having
   * the same argument order.
   */
  public void setValueMeaPoint (org.cytavex.ods.SetType set, int meaPoint, org.cytavex.ods.NameValue[] value) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setValueMeaPoint", true);
      org.cytavex.ods.SetTypeHelper.write ($out, set);
      org.cytavex.ods.T_LONGHelper.write ($out, meaPoint);
      org.cytavex.ods.NameValueSequenceHelper.write ($out, value);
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
      setValueMeaPoint (set, meaPoint, value);
    } finally {
      _releaseReply ($in);
    }
  } // setValueMeaPoint

  /**
   * Written in the order column, SetType, startPoint, values; the TS_ValueSeq uses the same helper
   * that getValueVector reads it with.
   */
  public void setValueVector (org.cytavex.ods.Column col, org.cytavex.ods.SetType set, int startPoint, org.cytavex.ods.TS_ValueSeq value) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setValueVector", true);
      org.cytavex.ods.ColumnHelper.write ($out, col);
      org.cytavex.ods.SetTypeHelper.write ($out, set);
      org.cytavex.ods.T_LONGHelper.write ($out, startPoint);
      org.cytavex.ods.TS_ValueSeqHelper.write ($out, value);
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
      // Resends with the same four arguments in the same order, so the fresh request matches the
      // first attempt.
      setValueVector (col, set, startPoint, value);
    } finally {
      _releaseReply ($in);
    }
  } // setValueVector

  /**
   * SetType and start index are written before a sequence of NameValueSeqUnit, the same element
   * type that getValue returns, so data read by getValue can be sent back in that form.
   */
  public void setValue (org.cytavex.ods.SetType set, int startPoint, org.cytavex.ods.NameValueSeqUnit[] value) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setValue", true);
      org.cytavex.ods.SetTypeHelper.write ($out, set);
      org.cytavex.ods.T_LONGHelper.write ($out, startPoint);
      org.cytavex.ods.NameValueSeqUnitSequenceHelper.write ($out, value);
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
      setValue (set, startPoint, value);
    } finally {
      _releaseReply ($in);
    }
  } // setValue

  /**
   * Sends the new column's name and unit through NameUnitHelper and decodes the created column
   * from the reply with ColumnHelper.
   */
  public org.cytavex.ods.Column addColumn (org.cytavex.ods.NameUnit newColumn) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("addColumn", true);
      org.cytavex.ods.NameUnitHelper.write ($out, newColumn);
      $in = _invoke ($out);
      org.cytavex.ods.Column $result = org.cytavex.ods.ColumnHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return addColumn (newColumn);
    } finally {
      _releaseReply ($in);
    }
  } // addColumn

  /**
   * Name-only lookup of scaling columns by pattern, decoded into a String array.
   */
  public String[] listScalingColumns (String colPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listScalingColumns", true);
      org.cytavex.ods.PatternHelper.write ($out, colPattern);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.NameSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listScalingColumns (colPattern);
    } finally {
      _releaseReply ($in);
    }
  } // listScalingColumns

  /**
   * Column-object counterpart of listScalingColumns, sharing its pattern argument and decoded by
   * ColumnSequenceHelper.
   */
  public org.cytavex.ods.Column[] getScalingColumns (String colPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getScalingColumns", true);
      org.cytavex.ods.PatternHelper.write ($out, colPattern);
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
      return getScalingColumns (colPattern);
    } finally {
      _releaseReply ($in);
    }
  } // getScalingColumns

  /**
   * Takes a Column instead of a pattern, written through ColumnHelper; only names come back.
   */
  public String[] listColumnsScaledBy (org.cytavex.ods.Column scalingColumn) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listColumnsScaledBy", true);
      org.cytavex.ods.ColumnHelper.write ($out, scalingColumn);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.NameSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listColumnsScaledBy (scalingColumn);
    } finally {
      _releaseReply ($in);
    }
  } // listColumnsScaledBy

  /**
   * Same request as listColumnsScaledBy, but the reply is decoded into a Column array.
   */
  public org.cytavex.ods.Column[] getColumnsScaledBy (org.cytavex.ods.Column scalingColumn) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getColumnsScaledBy", true);
      org.cytavex.ods.ColumnHelper.write ($out, scalingColumn);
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
      return getColumnsScaledBy (scalingColumn);
    } finally {
      _releaseReply ($in);
    }
  } // getColumnsScaledBy

  /**
   * The new column's name and unit are written before the scaling column, and the receiving side
   * reads them by position; the created column is decoded from the reply.
   */
  public org.cytavex.ods.Column addColumnScaledBy (org.cytavex.ods.NameUnit newColumn, org.cytavex.ods.Column scalingColumn) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("addColumnScaledBy", true);
      org.cytavex.ods.NameUnitHelper.write ($out, newColumn);
      org.cytavex.ods.ColumnHelper.write ($out, scalingColumn);
      $in = _invoke ($out);
      org.cytavex.ods.Column $result = org.cytavex.ods.ColumnHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return addColumnScaledBy (newColumn, scalingColumn);
    } finally {
      _releaseReply ($in);
    }
  } // addColumnScaledBy

  /**
   * Sends a request with no arguments and reads no result; the reply is still awaited so that an
   * AoException from the remote side is reported.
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
      // Retries by sending the whole request again; after it returns, the method ends normally.
      destroy ();
    } finally {
      _releaseReply ($in);
    }
  } // destroy

  /**
   * Writes the column sequence, then startPoint, then count; for startPoint 0 and count 100, 0 is
   * written before 100.
   */
  public org.cytavex.ods.NameValueSeqUnit[] getValue (org.cytavex.ods.Column[] columns, int startPoint, int count) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValue", true);
      org.cytavex.ods.ColumnSequenceHelper.write ($out, columns);
      org.cytavex.ods.T_LONGHelper.write ($out, startPoint);
      org.cytavex.ods.T_LONGHelper.write ($out, count);
      $in = _invoke ($out);
      // Decoded into a NameValueSeqUnit array, the same type that setValue accepts.
      org.cytavex.ods.NameValueSeqUnit[] $result = org.cytavex.ods.NameValueSeqUnitSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValue (columns, startPoint, count);
    } finally {
      _releaseReply ($in);
    }
  } // getValue

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ValueMatrix:1.0"};

  /**
   * Returns a clone so that callers can't change the shared static array that identifies the
   * ValueMatrix interface.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ValueMatrixStub
