package org.cytavex.ods;

/**
	   * this interface is used to iterate through NameValue sequences
	   */
public interface NameValueIteratorOperations 
{

  /**
		     * returns the number of remaining items in the iterator sequence
		     */
  int getCount ()
        throws org.cytavex.ods.AoException;

  /**
		     * sets the position pointer back to the first item
		     */
  void reset ()
        throws org.cytavex.ods.AoException;

  /**
		     * returns the item at position pointer and set the pointer to the next item
		     */
  org.cytavex.ods.NameValue nextOne ()
        throws org.cytavex.ods.AoException;

  /**
		     * returns a requested number of items at position pointer and set the pointer to the next item
		     */
  org.cytavex.ods.NameValue[] nextN (int how_many)
        throws org.cytavex.ods.AoException;

  /**
		     * releases the iterator object from CORBA
		     */
  void destroy ()
        throws org.cytavex.ods.AoException;
} // interface NameValueIteratorOperations
