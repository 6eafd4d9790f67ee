/*
 * Receives ValueMatrix requests on the server side and turns each one into a call on the abstract
 * operations a subclass supplies. _invoke looks up the operation name in a static table to get a
 * case number, then reads the arguments from the request stream in declaration order and calls the
 * operation. It writes either the result into a normal reply or an AoException into an exception
 * reply. The remaining methods report the single repository id and hand out narrowed ValueMatrix
 * references for this servant.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>ValueMatrix</tt>.
 */
public abstract class ValueMatrixPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.ValueMatrixOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name to the case number used by the switch in _invoke; it is filled once
   * in the static block and only read afterwards. A name added here needs a matching case, and an
   * operation name missing here is rejected as unknown.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    // Case numbers run from 0 to 20 without gaps and must equal the case labels in _invoke.
    _methods.put ("getColumns", new java.lang.Integer (0));
    _methods.put ("getColumnCount", new java.lang.Integer (1));
    _methods.put ("getIndependentColumns", new java.lang.Integer (2));
    _methods.put ("getRowCount", new java.lang.Integer (3));
    _methods.put ("getValueMeaPoint", new java.lang.Integer (4));
    _methods.put ("getValueVector", new java.lang.Integer (5));
    _methods.put ("listColumns", new java.lang.Integer (6));
    _methods.put ("listIndependentColumns", new java.lang.Integer (7));
    _methods.put ("removeValueMeaPoint", new java.lang.Integer (8));
    _methods.put ("removeValueVector", new java.lang.Integer (9));
    _methods.put ("setValueMeaPoint", new java.lang.Integer (10));
    _methods.put ("setValueVector", new java.lang.Integer (11));
    _methods.put ("setValue", new java.lang.Integer (12));
    _methods.put ("addColumn", new java.lang.Integer (13));
    _methods.put ("listScalingColumns", new java.lang.Integer (14));
    _methods.put ("getScalingColumns", new java.lang.Integer (15));
    _methods.put ("listColumnsScaledBy", new java.lang.Integer (16));
    _methods.put ("getColumnsScaledBy", new java.lang.Integer (17));
    _methods.put ("addColumnScaledBy", new java.lang.Integer (18));
    _methods.put ("destroy", new java.lang.Integer (19));
    _methods.put ("getValue", new java.lang.Integer (20));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An operation name not in the table, such as a misspelt or unsupported one, raises
    // BAD_OPERATION with completion status COMPLETED_MAYBE before any argument is read.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case follows one pattern: read the arguments in the order the client wrote them, call
    // the operation, then create the reply. The reply is created only after the call returns, so a
    // thrown AoException leaves no half-written normal reply; the catch creates an exception reply
    // instead and marshals the exception into it. Any other exception is not caught here and
    // leaves _invoke.
    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/ValueMatrix/getColumns
       {
         try {
           // Pattern arguments are decoded through PatternHelper here and in every other case that
           // takes colPattern.
           String colPattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.Column[] $result = null;
           $result = this.getColumns (colPattern);
           out = $rh.createReply();
           // The Column array is written as a ColumnSequence, and the same helper writes the
           // results of the other column-returning queries.
           org.cytavex.ods.ColumnSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           // The AoException is marshalled into the exception reply with AoExceptionHelper, so the
           // client receives the exception type the operation declares.
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/ValueMatrix/getColumnCount
       {
         try {
           int $result = (int)0;
           $result = this.getColumnCount ();
           out = $rh.createReply();
           // Counts go back as a CORBA long through T_LONGHelper, the same way case 3 returns the
           // row count.
           org.cytavex.ods.T_LONGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/ValueMatrix/getIndependentColumns
       {
         try {
           String colPattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.Column[] $result = null;
           $result = this.getIndependentColumns (colPattern);
           out = $rh.createReply();
           org.cytavex.ods.ColumnSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/ValueMatrix/getRowCount
       {
         try {
           // The variable starts at 0 only to satisfy definite assignment; the value from
           // getRowCount replaces it before use.
           int $result = (int)0;
           $result = this.getRowCount ();
           out = $rh.createReply();
           org.cytavex.ods.T_LONGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/ValueMatrix/getValueMeaPoint
       {
         try {
           // A single measurement point index is read. The result is an iterator object reference
           // written through NameValueUnitIteratorHelper, rather than the values themselves.
           int meaPoint = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.NameValueUnitIterator $result = null;
           $result = this.getValueMeaPoint (meaPoint);
           out = $rh.createReply();
           org.cytavex.ods.NameValueUnitIteratorHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // org/cytavex/ods/ValueMatrix/getValueVector
       {
         try {
           // Arguments arrive as column, start point, count; reading them in another order would
           // shift every value.
           org.cytavex.ods.Column col = org.cytavex.ods.ColumnHelper.read (in);
           int startPoint = org.cytavex.ods.T_LONGHelper.read (in);
           int count = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.TS_ValueSeq $result = null;
           $result = this.getValueVector (col, startPoint, count);
           out = $rh.createReply();
           org.cytavex.ods.TS_ValueSeqHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // org/cytavex/ods/ValueMatrix/listColumns
       {
         try {
           String colPattern = org.cytavex.ods.PatternHelper.read (in);
           String[] $result = null;
           $result = this.listColumns (colPattern);
           out = $rh.createReply();
           // Name lists go back as a NameSequence, the same way as in the other list operations.
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // org/cytavex/ods/ValueMatrix/listIndependentColumns
       {
         try {
           String colPattern = org.cytavex.ods.PatternHelper.read (in);
           String[] $result = null;
           $result = this.listIndependentColumns (colPattern);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // org/cytavex/ods/ValueMatrix/removeValueMeaPoint
       {
         try {
           // Here the column names come first as a NameSequence, unlike removeValueVector, which
           // takes a Column reference.
           String[] columnNames = org.cytavex.ods.NameSequenceHelper.read (in);
           int meaPoint = org.cytavex.ods.T_LONGHelper.read (in);
           int count = org.cytavex.ods.T_LONGHelper.read (in);
           this.removeValueMeaPoint (columnNames, meaPoint, count);
           // removeValueMeaPoint returns nothing, so the normal reply carries no body.
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // org/cytavex/ods/ValueMatrix/removeValueVector
       {
         try {
           org.cytavex.ods.Column col = org.cytavex.ods.ColumnHelper.read (in);
           // removeValueVector reads the same column, start point and count triple as
           // getValueVector.
           int startPoint = org.cytavex.ods.T_LONGHelper.read (in);
           int count = org.cytavex.ods.T_LONGHelper.read (in);
           this.removeValueVector (col, startPoint, count);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // org/cytavex/ods/ValueMatrix/setValueMeaPoint
       {
         try {
           // The SetType comes before the point index and the values in the request.
           org.cytavex.ods.SetType set = org.cytavex.ods.SetTypeHelper.read (in);
           // meaPoint is a single index read as a CORBA long.
           int meaPoint = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.NameValue[] value = org.cytavex.ods.NameValueSequenceHelper.read (in);
           this.setValueMeaPoint (set, meaPoint, value);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // org/cytavex/ods/ValueMatrix/setValueVector
       {
         try {
           // setValueVector reads the column before the set type, whereas setValue and
           // setValueMeaPoint start with the set type; this order must match the client's.
           org.cytavex.ods.Column col = org.cytavex.ods.ColumnHelper.read (in);
           org.cytavex.ods.SetType set = org.cytavex.ods.SetTypeHelper.read (in);
           int startPoint = org.cytavex.ods.T_LONGHelper.read (in);
           // The values are decoded as a TS_ValueSeq, the same type getValueVector returns.
           org.cytavex.ods.TS_ValueSeq value = org.cytavex.ods.TS_ValueSeqHelper.read (in);
           this.setValueVector (col, set, startPoint, value);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // org/cytavex/ods/ValueMatrix/setValue
       {
         try {
           org.cytavex.ods.SetType set = org.cytavex.ods.SetTypeHelper.read (in);
           int startPoint = org.cytavex.ods.T_LONGHelper.read (in);
           // The block of values arrives as a sequence of NameValueSeqUnit, the same type getValue
           // returns.
           org.cytavex.ods.NameValueSeqUnit[] value = org.cytavex.ods.NameValueSeqUnitSequenceHelper.read (in);
           this.setValue (set, startPoint, value);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // org/cytavex/ods/ValueMatrix/addColumn
       {
         try {
           // The NameUnit is read, and the Column returned by addColumn is written back through
           // ColumnHelper.
           org.cytavex.ods.NameUnit newColumn = org.cytavex.ods.NameUnitHelper.read (in);
           org.cytavex.ods.Column $result = null;
           $result = this.addColumn (newColumn);
           out = $rh.createReply();
           org.cytavex.ods.ColumnHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // org/cytavex/ods/ValueMatrix/listScalingColumns
       {
         try {
           String colPattern = org.cytavex.ods.PatternHelper.read (in);
           String[] $result = null;
           $result = this.listScalingColumns (colPattern);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // org/cytavex/ods/ValueMatrix/getScalingColumns
       {
         try {
           String colPattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.Column[] $result = null;
           $result = this.getScalingColumns (colPattern);
           out = $rh.createReply();
           org.cytavex.ods.ColumnSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // org/cytavex/ods/ValueMatrix/listColumnsScaledBy
       {
         try {
           // The scaling column is passed in as a Column reference. Case 17 reads it the same way
           // but returns Column references instead of names.
           org.cytavex.ods.Column scalingColumn = org.cytavex.ods.ColumnHelper.read (in);
           String[] $result = null;
           $result = this.listColumnsScaledBy (scalingColumn);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // org/cytavex/ods/ValueMatrix/getColumnsScaledBy
       {
         try {
           // The decoding is the same as in case 16; only the result helper differs, writing
           // Column references as a ColumnSequence.
           org.cytavex.ods.Column scalingColumn = org.cytavex.ods.ColumnHelper.read (in);
           org.cytavex.ods.Column[] $result = null;
           $result = this.getColumnsScaledBy (scalingColumn);
           out = $rh.createReply();
           org.cytavex.ods.ColumnSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // org/cytavex/ods/ValueMatrix/addColumnScaledBy
       {
         try {
           // newColumn is read before scalingColumn, matching the parameter order of
           // addColumnScaledBy.
           org.cytavex.ods.NameUnit newColumn = org.cytavex.ods.NameUnitHelper.read (in);
           org.cytavex.ods.Column scalingColumn = org.cytavex.ods.ColumnHelper.read (in);
           org.cytavex.ods.Column $result = null;
           $result = this.addColumnScaledBy (newColumn, scalingColumn);
           out = $rh.createReply();
           org.cytavex.ods.ColumnHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // org/cytavex/ods/ValueMatrix/destroy
       {
         try {
           // destroy takes no arguments, so nothing is read from the request, and an empty reply
           // confirms that the call returned.
           this.destroy ();
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // org/cytavex/ods/ValueMatrix/getValue
       {
         try {
           // getValue reads a column sequence, then a start point and a count, and passes them on
           // unchecked as getValueVector does.
           org.cytavex.ods.Column[] columns = org.cytavex.ods.ColumnSequenceHelper.read (in);
           int startPoint = org.cytavex.ods.T_LONGHelper.read (in);
           int count = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.NameValueSeqUnit[] $result = null;
           $result = this.getValue (columns, startPoint, count);
           out = $rh.createReply();
           org.cytavex.ods.NameValueSeqUnitSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Reached only if the table yields a number with no case, for instance when a name is
         // added to _methods without its case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Each case assigns out in both its normal and its exception path, so the returned stream is
    // the reply created through the response handler.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ValueMatrix:1.0"};

  /**
   * Reports the one repository id this servant supports. A clone is returned so that callers
   * cannot alter the shared array, and the poa and objectId arguments are not consulted.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  /**
   * Gets this servant's object reference through the inherited _this_object and narrows it to
   * ValueMatrix with ValueMatrixHelper.
   */
  public ValueMatrix _this() 
  {
    return ValueMatrixHelper.narrow(
    super._this_object());
  }

  /**
   * Works like _this(), but passes the given ORB to _this_object.
   */
  public ValueMatrix _this(org.omg.CORBA.ORB orb) 
  {
    return ValueMatrixHelper.narrow(
    super._this_object(orb));
  }


} // class ValueMatrixPOA
