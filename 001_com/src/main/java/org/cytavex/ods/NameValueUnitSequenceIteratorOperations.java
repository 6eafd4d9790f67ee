package org.cytavex.ods;

/**
 * Same contract as NameValueUnitIteratorOperations, but each element is a NameValueSeqUnit.
 */
public interface NameValueUnitSequenceIteratorOperations 
{

//***********************************************************************************************
// * Destroys the iterator.
//***********************************************************************************************
  void destroy () throws AoException;

//***********************************************************************************************
// * Answers with the number of elements within the iterator
//***********************************************************************************************
  int getCount () throws AoException;

//***********************************************************************************************
// * Returns the following howMany objects of the iterator
//***********************************************************************************************
  NameValueSeqUnit[] nextN (int how_many) throws AoException;

//***********************************************************************************************
// * Returns the next object of an iterator
//***********************************************************************************************
  NameValueSeqUnit nextOne () throws AoException;

//***********************************************************************************************
// * Resets the iterator, the next NextOne or NextN will return the first element
//***********************************************************************************************
  void reset () throws AoException;
} // interface NameValueUnitSequenceIteratorOperations
