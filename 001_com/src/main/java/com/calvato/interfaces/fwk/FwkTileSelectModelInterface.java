package com.calvato.interfaces.fwk;

import java.awt.Dimension;

/**
 * The interface to a model- or controller-part of a FwkTileSelectComponentInterface.
 *
 */

public interface FwkTileSelectModelInterface extends FwkInterface
{

/**
 * Sets the number of displayable rows.
 */

  void setRowCount(int rowCount);

/**
 * Returns an optimal size adjusted for the content of the tiles.
 */

  Dimension getGridDimension();

/**
 * Returns the index of the currently selected Tile.
 */

  int getTileIndex();

/**
 * Changes the displayed tile to the indicated index.
 */

  void setTileIndex(int index);

/**
 * Returns a reference to the currently selected Tile.
 */

  FwkTileInterface getSelectedTile();

/**
 * Returns an array of all the tiles available in the model.
 */

  FwkTileInterface[] getTiles();

/**
 * Sets the selection capability of the tile-select variety of any tile-select component.
 */

  void setSelectEnabled(boolean onOff);

/**
 * Returns a value indicating whether this TileSelectCompontentInterface can be
 * used to select its tiles.
 */

  boolean getSelectEnabled();

/**
 * Returns a value indicating whether this TileSelectCompontentInterface can be
 * used to select its tiles.
 */

  boolean isSelectEnabled();

/**
 * Sets the selected state.
 */

  void setSelected(boolean aValue);

/**
 * Returns the largest rectangle out of all Tiles contained.
 */

  Dimension getMaximumTileSize();

/**
 * Returns the whitespace around any Tile.
 */

  Dimension getTileMargin();

/**
 * Sets the whitespace around any Tile.
 */

  void setTileMargin(Dimension aValue);

}
