package org.cytavex.ods;

/**
 * Operations the servant implements and the stub forwards; every call may raise AoException.
 */
public interface NameValueUnitIteratorOperations 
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
  NameValueUnit[] nextN (int how_many) throws AoException;

//***********************************************************************************************
// * Returns the next object of an iterator
//***********************************************************************************************
  NameValueUnit nextOne () throws AoException;

//***********************************************************************************************
// * Resets the iterator, the next NextOne or NextN will return the first element
//***********************************************************************************************
  void reset () throws AoException;
} // interface NameValueUnitIteratorOperations
