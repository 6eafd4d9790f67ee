package com.calvato.util;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * Records the selected font of a FontSelector when the action fires.
 *
 */
class FontTracker implements ActionListener, Serializable {
  FontSelector dialogPane;
  Font font;

  public FontTracker(FontSelector c) {
    dialogPane = c;
    font = null;
  }

  /**
   * Called by the OK button; captures a copy of the pane's current font.
   */
  public void actionPerformed(ActionEvent e) {
    font = dialogPane.getSelectedFont();
  }

  /**
   * Null until actionPerformed runs, which the dialog treats as cancelled.
   */
  public Font getFont() {
    return font;
  }
}
