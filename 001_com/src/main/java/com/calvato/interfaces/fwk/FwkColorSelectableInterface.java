package com.calvato.interfaces.fwk;

import java.awt.Color;

/**
 * A component that exposes the color a user has picked.
 */
public interface FwkColorSelectableInterface {

  /**
   * Query selection Color.
   *
   * @return java.awt.Color - the selected color
   */
  Color getSelectedColor();

}
