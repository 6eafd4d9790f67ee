package com.calvato.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

////////////////////////////////////////////////////////////////////////////////
/* An event listener class to track the range returned by the range selector as
   user clicks on buttons and closes dialog box                               */
class RangeTracker implements ActionListener, Serializable { 
  /**
   * The range starts as null, so a dialog closed without OK yields null from getRange.
   */
  public RangeTracker(final RangeSelector c) {
		dialogPane = c;
		range = null;
	}

	/**
	 * Captures a copy of the pane's range at the moment OK is pressed.
	 */
	public void actionPerformed(final ActionEvent e) {
		range = dialogPane.getSelectedRange();
	}
	
	public double[] getRange() {
		if (range != null)
			return (double[])range.clone();
		else
			return null;
	}

	RangeSelector dialogPane;
	double[] range;
}
