/*
 * Declares the ValueMatrix operations a server object implements: finding and listing columns by
 * name pattern, including independent and scaling columns and those scaled by a given column;
 * counting rows and columns; reading, setting and removing values by measurement point, by column
 * vector or as a block; adding columns; and destroy. ValueMatrixPOA unmarshals each request and
 * calls the matching method here, so parameter order and types must stay in step with that
 * dispatch code.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>ValueMatrix</tt>; every one may raise AoException.
 */
public interface ValueMatrixOperations
{
  org.cytavex.ods.Column[] getColumns (String colPattern) throws org.cytavex.ods.AoException;
  int getColumnCount () throws org.cytavex.ods.AoException;
  org.cytavex.ods.Column[] getIndependentColumns (String colPattern) throws org.cytavex.ods.AoException;
  int getRowCount () throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValueUnitIterator getValueMeaPoint (int meaPoint) throws org.cytavex.ods.AoException;
  /**
   * startPoint and count reach the implementation exactly as the client sent them, with no range
   * check in the dispatch code, so the implementation is responsible for bounds handling.
   */
  org.cytavex.ods.TS_ValueSeq getValueVector (org.cytavex.ods.Column col, int startPoint, int count) throws org.cytavex.ods.AoException;
  String[] listColumns (String colPattern) throws org.cytavex.ods.AoException;
  String[] listIndependentColumns (String colPattern) throws org.cytavex.ods.AoException;
  void removeValueMeaPoint (String[] columnNames, int meaPoint, int count) throws org.cytavex.ods.AoException;
  void removeValueVector (org.cytavex.ods.Column col, int startPoint, int count) throws org.cytavex.ods.AoException;
  void setValueMeaPoint (org.cytavex.ods.SetType set, int meaPoint, org.cytavex.ods.NameValue[] value) throws org.cytavex.ods.AoException;
  /**
   * The argument order here (column, set type, start point, values) is the order in which the
   * dispatch code reads them from the request.
   */
  void setValueVector (org.cytavex.ods.Column col, org.cytavex.ods.SetType set, int startPoint, org.cytavex.ods.TS_ValueSeq value) throws org.cytavex.ods.AoException;
  void setValue (org.cytavex.ods.SetType set, int startPoint, org.cytavex.ods.NameValueSeqUnit[] value) throws org.cytavex.ods.AoException;
  org.cytavex.ods.Column addColumn (org.cytavex.ods.NameUnit newColumn) throws org.cytavex.ods.AoException;
  String[] listScalingColumns (String colPattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.Column[] getScalingColumns (String colPattern) throws org.cytavex.ods.AoException;
  String[] listColumnsScaledBy (org.cytavex.ods.Column scalingColumn) throws org.cytavex.ods.AoException;
  org.cytavex.ods.Column[] getColumnsScaledBy (org.cytavex.ods.Column scalingColumn) throws org.cytavex.ods.AoException;
  org.cytavex.ods.Column addColumnScaledBy (org.cytavex.ods.NameUnit newColumn, org.cytavex.ods.Column scalingColumn) throws org.cytavex.ods.AoException;
  void destroy () throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValueSeqUnit[] getValue (org.cytavex.ods.Column[] columns, int startPoint, int count) throws org.cytavex.ods.AoException;
} // interface ValueMatrixOperations
