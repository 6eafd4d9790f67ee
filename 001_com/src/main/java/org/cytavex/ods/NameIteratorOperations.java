package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>NameIterator</tt>; every one may raise AoException.
 */
public interface NameIteratorOperations
{
  /**
   * how_many is a plain signed int; this interface itself sets no bound on it.
   */
  void destroy () throws org.cytavex.ods.AoException;
  int getCount () throws org.cytavex.ods.AoException;
  String[] nextN (int how_many) throws org.cytavex.ods.AoException;
  String nextOne () throws org.cytavex.ods.AoException;
  void reset () throws org.cytavex.ods.AoException;
} // interface NameIteratorOperations
