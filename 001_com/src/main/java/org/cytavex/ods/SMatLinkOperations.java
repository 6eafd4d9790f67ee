/*
 * Declares get/set pairs for six link properties: a link type, an ordinal number, and two
 * submatrix ends, each end with its own column array. Callers read and replace each property
 * through a separate call.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>SMatLink</tt>; every one may raise AoException.
 */
public interface SMatLinkOperations
{
  org.cytavex.ods.BuildUpFunction getLinkType () throws org.cytavex.ods.AoException;
  int getOrdinalNumber () throws org.cytavex.ods.AoException;
  org.cytavex.ods.SubMatrix getSMat1 () throws org.cytavex.ods.AoException;
  org.cytavex.ods.Column[] getSMat1Columns () throws org.cytavex.ods.AoException;
  org.cytavex.ods.SubMatrix getSMat2 () throws org.cytavex.ods.AoException;
  org.cytavex.ods.Column[] getSMat2Columns () throws org.cytavex.ods.AoException;
  void setLinkType (org.cytavex.ods.BuildUpFunction linkType) throws org.cytavex.ods.AoException;
  /**
   * The ordinal number is a Java int, the mapping of a 32-bit IDL long.
   */
  void setOrdinalNumber (int ordinalNumber) throws org.cytavex.ods.AoException;
  void setSMat1 (org.cytavex.ods.SubMatrix subMat1) throws org.cytavex.ods.AoException;
  void setSMat1Columns (org.cytavex.ods.Column[] columns) throws org.cytavex.ods.AoException;
  void setSMat2 (org.cytavex.ods.SubMatrix subMat2) throws org.cytavex.ods.AoException;
  void setSMat2Columns (org.cytavex.ods.Column[] columns) throws org.cytavex.ods.AoException;
} // interface SMatLinkOperations
