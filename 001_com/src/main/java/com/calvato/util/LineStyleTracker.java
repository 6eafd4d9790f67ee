/*
 * Stores the pane's selected stroke when an action fires, so a caller can read it after a modal
 * dialog closes; getStroke stays null until then.
 */
package com.calvato.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

class LineStyleTracker implements ActionListener, Serializable {
    LineStyleSelector dialogPane;
    PenStroke stroke;

    public LineStyleTracker(LineStyleSelector c) {
	    dialogPane = c;
	    stroke = null;
    }

    public void actionPerformed(ActionEvent e) {
	    stroke = dialogPane.getSelectedStroke();
    }

    public PenStroke getStroke() {
	return stroke;
    }
}
