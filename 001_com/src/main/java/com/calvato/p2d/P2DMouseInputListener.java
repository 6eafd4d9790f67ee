package com.calvato.p2d;

import javax.swing.event.MouseInputListener;

/**
 * P2DMouseInputListener combines the Swing MouseInputListener with the
 * P2DMouseListener and the P2DMouseMotionListener
 *
 */
public interface P2DMouseInputListener extends MouseInputListener, P2DMouseListener, P2DMouseMotionListener {
}
