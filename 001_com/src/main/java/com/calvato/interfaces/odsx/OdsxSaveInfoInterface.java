package com.calvato.interfaces.odsx;

/**
 * This interface shall be used to gather information on a specific instance during
 * a save operation by some adapter.The save handler (DataExtractionHandler)
 * calls  directly the methods of the interface for the specific instance and
 * its sub elements.
 */
public interface OdsxSaveInfoInterface {
  /**
   * Returns the session that the saved instance belongs to.
   */
  org.cytavex.ods.AoSession getSession();

  /**
   * Returns the name under which the instance is saved. setName changes it.
   */
  java.lang.String getName();

  void setName(java.lang.String aName);

  /**
   * Returns the attributes to be saved, keyed by attribute name.
   */
  java.util.Map getAttributes();
}
