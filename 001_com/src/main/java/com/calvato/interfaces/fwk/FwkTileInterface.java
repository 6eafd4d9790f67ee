package com.calvato.interfaces.fwk;

import java.awt.Dimension;
import java.awt.Image;

/**
 * The interface to a tile hold fixed content in a fixed size.
 *
 */

public interface FwkTileInterface
{

/**
 * The size of the tile.
 */

  Dimension getTileSize();

/**
 * Returns an image-view of the current value of this tile.
 */

  Image getImage();

/**
 * Returns the object representing this Tile's id.
 */

  Object getValueAsObject();

}
