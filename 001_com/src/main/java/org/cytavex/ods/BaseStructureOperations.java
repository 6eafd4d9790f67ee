/*
 * Declares the queries a BaseStructure answers, each able to throw AoException: fetch one
 * BaseElement or an array of them by a string argument, fetch top-level elements, find the
 * BaseRelation between a from and a to element, read a version string, and get string arrays from
 * the two list methods.
 */
package org.cytavex.ods;

public interface BaseStructureOperations
{
  org.cytavex.ods.BaseElement getElementByType(java.lang.String aid)
                                                                 throws org.cytavex.ods.AoException;

  org.cytavex.ods.BaseElement[] getElements(java.lang.String aname)
                                                                throws org.cytavex.ods.AoException;

  org.cytavex.ods.BaseRelation getRelation(org.cytavex.ods.BaseElement from,
                                        org.cytavex.ods.BaseElement to)
      throws org.cytavex.ods.AoException;

  org.cytavex.ods.BaseElement[] getTopLevelElements(java.lang.String aname)
                                                                        throws org.cytavex.ods.AoException;

  java.lang.String getVersion() throws org.cytavex.ods.AoException;

  /**
   * The list methods return strings where the matching get methods return BaseElement objects.
   */
  java.lang.String[] listElements(java.lang.String aname)
                                                         throws org.cytavex.ods.AoException;

  java.lang.String[] listTopLevelElements(java.lang.String aid)
                                                               throws org.cytavex.ods.AoException;
}
