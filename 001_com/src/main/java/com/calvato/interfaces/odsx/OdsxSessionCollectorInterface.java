package com.calvato.interfaces.odsx;

/**
 * Collects Session for the OdsSession interface
 */
public interface OdsxSessionCollectorInterface {
  /**
   * Add OdsxSessionInterface to a Collection
   *
   * @param aSession OdsxSessionInterface that is getting added on the collection
   */
  void addSession(OdsxSessionInterface aSession);

  /**
   * Remove OdsxSessionInterface from the collection
   *
   * @param aSession OdsxSessionInterface that is getting removed from the collection
   */
  void removeSession(OdsxSessionInterface aSession);

  /**
   * Remove named OdsxSessionInterface to be removed from a Collection
   *
   * @param aSession named OdsxSessionInterface to be removed from a Collection
   */
  void removeSession(java.lang.String aSession);

}
