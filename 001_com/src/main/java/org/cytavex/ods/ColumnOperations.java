/*
 * Declares the Column operations that a servant implements and ColumnPOA dispatches to. They are
 * getters and setters for the formula, the unit and the independent and scaling flags, plus name,
 * source instance, data type and destroy. Each setter takes exactly one value, and every operation
 * may fail with AoException.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>Column</tt>; every one may raise AoException.
 */
public interface ColumnOperations
{
  String getFormula () throws org.cytavex.ods.AoException;
  String getName () throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement getSourceMQ () throws org.cytavex.ods.AoException;
  String getUnit () throws org.cytavex.ods.AoException;
  void setFormula (String formula) throws org.cytavex.ods.AoException;
  void setUnit (String unit) throws org.cytavex.ods.AoException;
  boolean isIndependent () throws org.cytavex.ods.AoException;
  boolean isScaling () throws org.cytavex.ods.AoException;
  void setIndependent (boolean independent) throws org.cytavex.ods.AoException;
  void setScaling (boolean scaling) throws org.cytavex.ods.AoException;
  void destroy () throws org.cytavex.ods.AoException;
  org.cytavex.ods.DataType getDataType () throws org.cytavex.ods.AoException;
} // interface ColumnOperations
