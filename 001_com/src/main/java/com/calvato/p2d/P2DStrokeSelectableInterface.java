package com.calvato.p2d;

import java.awt.Stroke;

/**
 * A selector of strokes (button or menu item); the stroke commands read the chosen stroke from the
 * event source through it.
 */
public interface P2DStrokeSelectableInterface
{
    /**
     * Returns the selected stroke.
     *
     * @return the selected stroke or null if no stroke was selected.
     */
    public Stroke getSelectedStroke();
}
