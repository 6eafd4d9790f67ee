package com.calvato.interfaces.fwk;

import java.awt.Dimension;

/**
 * The interface to a component used to select a Tile out of an array of tiles.
 *
 */

public interface FwkTileSelectComponentInterface extends FwkInterface
{

/**
 * The currently selected tile.
 */

  FwkTileInterface getSelectedTile();

/**
 * The index of the currently selected tile.
 */

  int getSelectedTileIndex();

  /**
   * Returns the current size of the component, as distinct from the maximum, minimum and preferred
   * sizes below.
   */
  Dimension getSize();

/**
 * Returns the maximum size of the component.
 */

  Dimension getMaximumSize();

/**
 * Returns the minimum size of the component.
 */

  Dimension getMinimumSize();

/**
 * Returns the preferred size of the component.
 */

  Dimension getPreferredSize();

/**
 * Returns the white space around each tile.
 */

  Dimension getTileMargin();

/**
 * Sets the white space around each tile.
 */

  void setTileMargin(Dimension aValue);

  /**
   * Redraws the component so that a changed selection or tile margin becomes visible.
   */
  void repaint();

}
