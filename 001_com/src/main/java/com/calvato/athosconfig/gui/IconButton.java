/*
 * A Swing button that gives mouse feedback by switching among three borders: LINED at rest, RAISED
 * while the pointer is over it, and LOWERED while it is pressed. The inner listener is attached in
 * the no-argument constructor, which the icon constructor chains to. It tracks hover and press
 * state to choose the border.
 */
package com.calvato.athosconfig.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Icon Button
 *
 */
public class IconButton extends javax.swing.JButton {
  Border LOWERED = BorderFactory.createEtchedBorder(0);
  Border RAISED = BorderFactory.createEtchedBorder(1);
  /**
   * This border is drawn in the button's own background colour, two pixels wide, so it takes up
   * space without contrasting with the face.
   */
  Border LINED = BorderFactory.createLineBorder(getBackground(), 2);

  /**
   * Create a new IconButton
   */
  public IconButton() {
    super();
    setBorder(LINED);
    addMouseListener(new MListener());
  }

  /**
   * Create an IconButton with specified Icon
   *
   * @param icon Icon for the button
   */
  public IconButton(Icon icon) {
    this();
    setIcon(icon);
  }

  
  public void add(Icon icon) {
    setIcon(icon);
  }

  /**
   * Mouse listener
   *
   */
  protected class MListener extends MouseAdapter {
    boolean isArmed = false;
    boolean isPressed = false;

    public void mouseEntered(MouseEvent e) {
      isArmed = true;
      // Dragging out while pressed and back in again restores LOWERED rather than RAISED.
      if (isPressed) {
        setBorder(LOWERED);
      } else {
        setBorder(RAISED);
      }
    }

    public void mouseReleased(MouseEvent e) {
      isPressed = false;
      if (isArmed) {
        setBorder(RAISED);
      }
    }

    public void mousePressed(MouseEvent e) {
      isPressed = true;
      setBorder(LOWERED);
    }

    public void mouseExited(MouseEvent e) {
      isArmed = false;
      setBorder(LINED);
    }
  }
}
