/*
 * A Swing menu item whose add(Icon) overload just sets the item's icon.
 */
package com.calvato.athosconfig.gui;

/**
 * Menu Item
 *
 */
public class MenuItem extends javax.swing.JMenuItem {
  public MenuItem() {
    super();
  }
  public void add(Icon icon) {
    setIcon(icon);
  }
}
