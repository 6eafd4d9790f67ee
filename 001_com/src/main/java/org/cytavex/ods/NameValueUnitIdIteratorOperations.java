package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>NameValueUnitIdIterator</tt>; every one may raise AoException.
 */
public interface NameValueUnitIdIteratorOperations
{
  void destroy () throws org.cytavex.ods.AoException;
  /**
   * getCount returns an int, so a count is limited to the 32-bit signed range.
   */
  int getCount () throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValueSeqUnitId nextN (int how_many) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValueUnitId nextOne () throws org.cytavex.ods.AoException;
  void reset () throws org.cytavex.ods.AoException;
} // interface NameValueUnitIdIteratorOperations
