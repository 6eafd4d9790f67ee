package com.calvato.p2d;

import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

/**
 * P2DMouseListener is a mouse listener which also receives focus events
 *
 */
public interface P2DMouseListener extends MouseListener, FocusListener {
    // -- empty
}
