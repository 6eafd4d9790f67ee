package org.cytavex.ods;

/**
* org/cytavex/ods/EnumerationDefinitionOperations.java .
* IDL to Java Portability Mapping 
*/

public interface EnumerationDefinitionOperations 
{


  /**
   * return the names of the enumeration items
   */
  public java.lang.String[] listItemNames () throws org.cytavex.ods.AoException;

  /**
   * return the item that is specified by the ItemName
   */
  public int getItem (java.lang.String itemName) throws org.cytavex.ods.AoException;

  /**
   * return the itemName specifed by Item
   */
  public java.lang.String getItemName (int item) throws org.cytavex.ods.AoException;

  /**
   * add an item
   */
  public void addItem (java.lang.String itemName) throws org.cytavex.ods.AoException;

  /**
   * rename the item
   */
  public void renameItem (java.lang.String OldItemName, java.lang.String newitemname) throws org.cytavex.ods.AoException;

  /**
   * return the enumeration name
   */
  public java.lang.String getName () throws org.cytavex.ods.AoException;

  /**
   * set the enumeration name
   */
  public void setName (java.lang.String EnumName) throws org.cytavex.ods.AoException;

  /**
   * return the enumeration index
   */
  public int getIndex () throws org.cytavex.ods.AoException;
} // interface EnumerationDefinitionOperations
