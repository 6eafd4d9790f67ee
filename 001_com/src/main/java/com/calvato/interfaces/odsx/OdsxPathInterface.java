package com.calvato.interfaces.odsx;

/**
 * Defines interface for paths from odsx elements
 */
public interface OdsxPathInterface extends com.calvato.interfaces.fwk.FwkItemInterface {
  /**
   * Returns path of OdsxPathInterface
   *
   * @return path of OdsxPathInterface
   */
  java.lang.String getPath();

  /**
   * Return odsclient session assigned to OdsxPathInterface
   *
   * @return odsclient session assigned to OdsxPathInterface
   */
  org.cytavex.ods.AoSession getSession();

}
