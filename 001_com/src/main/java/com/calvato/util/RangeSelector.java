/*
 * A Swing component for editing a two-value numeric range, with start and end text fields and an
 * auto-range checkbox. The constructor stores a copy of the given range and auto state as the
 * initial values, builds the controls, then calls reset() to copy the initial values into the
 * selected state and the fields. When either field loses focus, commit() parses both fields, puts
 * them in order and stores the result, which fires a property change. showDialog wraps a pane in a
 * modal dialog and returns what a RangeTracker captured. Labels come from the passed bundle first,
 * then from a static bundle that is loaded once and shared.
 */
package com.calvato.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RangeSelector extends JComponent implements FocusListener, ResourceComponentFactoryable {
	
	/**
	 * Property names passed to firePropertyChange, so listeners can tell range changes from
	 * auto-range changes.
	 */
	public final static String SELECTEDRANGE_PROPERTY = "SelectedRange";
	public final static String SELECTEDAUTOSCALE_PROPERTY = "SelectedAutoScale";
	
	/**
	 * Prefix that getResource joins to each key with a dot; the constructor replaces it only when
	 * its argument is non-null.
	 */
	private String keySuffix = "RangeSelector";

	/**
	 * The range comes in as startingColor. setVisible blocks while the modal dialog is open, and
	 * the result is null unless the ok listener fired.
	 */
	public static double[] showDialog(
    final Component c,
    final double[] startingColor,
    final boolean autoRangeState,
    final ActionListener autoRangeActionL,
    PropertyBundle resources,
    final String keySuffix,
    final boolean topLevelFlag) {
		final RangeSelector pane = new RangeSelector(startingColor, autoRangeState, autoRangeActionL, resources, keySuffix, topLevelFlag);
    final RangeTracker ok = new RangeTracker(pane);
    JDialog dialog = createDialog(c, resources, true, pane, ok, null);
             
    dialog.addWindowListener(new RangeSelectorDialogBox.Closer());
    dialog.addComponentListener(new RangeSelectorDialogBox.DisposeOnClose());

    dialog.setVisible(true); // blocks until user brings dialog down...
    
    return ok.getRange(); 
  }
	
	 public static JDialog createDialog(
    Component c,
    PropertyBundle resources,
    boolean modal,
    RangeSelector dialogPane,
    ActionListener okListener,
    ActionListener cancelListener) {

    return new RangeSelectorDialogBox(c, resources, modal, dialogPane, okListener, cancelListener);
  }
	 
	/**
	 * Uses the static default range 0.0 to 1.0 with auto-range on, no listener and no bundle, and
	 * shows a titled border.
	 */
	public RangeSelector() {
    this(defaultRange, defaultAutoRange, null, null, null, false);
  }
  
  public RangeSelector(final double[] range,
  final boolean autoRange,
  final ActionListener  autoRangeActionL,
  PropertyBundle resources,
  final String keySuffix,
  final boolean topLevelFlag) {
    if (keySuffix != null)
      this.keySuffix = keySuffix;
    
    // The static bundle is loaded by the first instance and shared by later ones; if loading fails
    // it stays null and getResource falls back to the keys.
    if (RangeSelector.resources == null) {
      try {
        RangeSelector.resources = PropertyBundle.getBundle("com.calvato.util.RangeSelector", this, Locale.getDefault());
      }
      catch (Exception e) {
        //Bundle not found;
      }
    }
    
		// Copied so later changes to the caller's array don't move the reset target; range must be
		// non-null with at least two entries, because reset reads [0] and [1].
		initialRange = (double[])range.clone();
	  setSelectedRange(initialRange);
		initialAutoRange = autoRange;
	  selectedAutoRange = autoRange;
	  
		setLayout(new GridLayout(1,1));

	  if (!topLevelFlag)
	    setBorder(BorderFactory.createTitledBorder(getResource(resources, "Text.Range_Title")));
	  
		// Create Panes
		JPanel settingsPane = new JPanel();

		GridBagLayout gbl    = new GridBagLayout();
		GridBagConstraints cs = new GridBagConstraints();
		cs.weightx = 1.0f;

		JLabel label = new JLabel(getResource(resources, "Text.Start")+":");
		gbl.setConstraints(label, cs);
		settingsPane.add(label);

		// Focus listeners on both fields make leaving either one commit the pair.
		startField = new JTextField(10);
		startField.addFocusListener(this);
		gbl.setConstraints(label, cs);
		settingsPane.add(startField);

		label = new JLabel(getResource(resources, "Text.End")+":");
		gbl.setConstraints(label, cs);
		settingsPane.add(label);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		endField = new JTextField(10);
		endField.addFocusListener(this);
		gbl.setConstraints(label, cs);
		settingsPane.add(endField);
		
		autoRangeCB = new JCheckBox();
		autoRangeCB.setText(getResource(resources, "Text.Autorange"));
		autoRangeCB.setSelected(getSelectedAutoRange());
		
		if (autoRangeActionL != null)
				autoRangeCB.addActionListener(autoRangeActionL);
			
		// Keeps the auto-range property in step with the box and disables both fields while
		// auto-range is on.
		autoRangeCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		    JCheckBox checkBox = ( JCheckBox )e.getSource();
		    boolean state = checkBox.isSelected();
		    setSelectedAutoRange(state);
		    endField.setEnabled(!state);
				startField.setEnabled(!state);
		  }
		});
		
		gbl.setConstraints(autoRangeCB, cs);
		settingsPane.add(autoRangeCB);
	
		add(settingsPane);
		
		// Must come after the controls are built, because reset writes into the fields and the
		// checkbox.
		reset();
	}

  /**
   * Returns the text after the first dot, so "Text.Start" gives "Start" and "a.b.c" gives "b.c"; a
   * key with no dot is returned whole.
   */
  protected String getLocalKey(final String key) {
    int i = key.indexOf(".");

    if (i != -1)
      return key.substring(i + 1, key.length());
    else
      return key;
  }
  
  /**
   * When a bundle is passed, looks up suffix + '.' + key, for example "RangeSelector.Text.Start".
   * If that lookup throws, it falls back to the static bundle's value for the bare key, or else to
   * the joined key string.
   */
  public String getResource(PropertyBundle resources, final String key) {
    if (resources == null) {
      if (RangeSelector.resources == null)
        return key;
      else
        return RangeSelector.resources.getStringValue(key);
    }
    
    try {
      return resources.getString(keySuffix + '.' + key);
    }
    catch (Throwable t) {
      if (RangeSelector.resources != null)
        return RangeSelector.resources.getStringValue(key);
      else
        return keySuffix + '.' + key;
    }
  }
  

	public void focusGained(final FocusEvent e) {
		// do nothing
	}


	public void focusLost(FocusEvent e) {
		commit();
	}
	
	protected void recalc() {}
	
	public String toString() {
		return selectedRange.toString();
	}


  //
  //   Property Support
  //
  
  
  //
  //  Get/Set Auto Range State
  //
  public boolean getSelectedAutoRange() {return selectedAutoRange;}
	public void setSelectedAutoRange(final boolean state) {
    if (state != selectedAutoRange) {
		  boolean oldState = selectedAutoRange;
		  selectedAutoRange = state;
		  // Fires only when the value actually changes, with boxed old and new values.
		  firePropertyChange(SELECTEDAUTOSCALE_PROPERTY,new Boolean(oldState), new Boolean(selectedAutoRange));
    }
	}
 
  //
  //	 Get/Set Initial Auto State
  //
  public boolean getInitialAutoRange() {return initialAutoRange;}
	/**
	 * Changes only the value reset() restores and fires no event.
	 */
	public void setInitialAutoRange(final boolean state) {
    if (state != initialAutoRange) {
		  initialAutoRange = state;
    }
	}
	
	
    
  //
  //  Get/Set currently selected range (from TextFields)
  //

  //a TextField losing focus commits and fires a selectedRange PropertyChangeEvent
  
  public double[] getSelectedRange() {
		// Returns a copy so callers can't change the stored range.
		return (double[])selectedRange.clone();
	}
	
	public void setSelectedRange(final double[] range) {
	  double[] oldRange = selectedRange;
	  selectedRange = (double[])range.clone();
		// The stored array is always a fresh clone, so old and new are never the same object and
		// listeners are notified on every call, even when the numbers match.
		firePropertyChange(SELECTEDRANGE_PROPERTY,oldRange, selectedRange);
	}
	
	//
	// Set the range to reset below to
	//
	
	protected void setIntialRange(final double[] range) {
		// Leaves the selected range and the fields alone; the new value takes effect on the next
		// reset().
		initialRange = (double[])range.clone();
	}
	
	
  //
  //  Get the range to reset below to
  //

	public double[] getInitialRange() {
		return (double[])initialRange.clone();
	}
	
  
	/**
	 * Sets the values first, then refills the controls from them, so the fields show exactly the
	 * stored range.
	 */
	public void reset()	{
		setSelectedRange(getInitialRange());
		setSelectedAutoRange(getInitialAutoRange());
		
		double[] range = getSelectedRange(); 
		
		// String concatenation gives Java's default double text, for example 1.0 becomes "1.0",
		// which commit() can parse back.
		startField.setText(""+range[0]);
		endField.setText(""+range[1]);
		boolean state = getSelectedAutoRange();
		autoRangeCB.setSelected(state);
		endField.setEnabled(!state);
		startField.setEnabled(!state);
	}

	
	public void commit() {
		// Text that isn't a number makes the Double constructor throw NumberFormatException before
		// anything is stored.
		Double start = new Double(startField.getText());
		Double end   = new Double(endField.getText());
		
		double[] range = new double[2];
		range[0] = start.doubleValue();
		range[1] = end.doubleValue();
		
		// Swaps the values if they are reversed, so start "5" and end "2" are stored as [2.0,
		// 5.0].
		if (range[1] < range[0])  {
			double tmp = range[1];
			range[1] = range[0];
			range[0] = tmp;
		}

		setSelectedRange(range);
	}
	
// implements ResourceComponentFactoryable
	public void addMenuItem(final String itemKey, final JMenuItem menuItem) {}

	/**
	 * The ResourceComponentFactoryable methods here are empty stubs; the two that return a value
	 * return null.
	 */
	public Action getAction(final String cmdKey) { return null;}

	public PropertyChangeListener createActionChangeListener(JMenuItem item) { return null;}
        
	/**
	 * Shared by every instance and set by the first constructor that loads it.
	 */
	static PropertyBundle resources;
	//
	//  Store initial range
	//
	protected  double[] initialRange;

	//
	//  Currently selected Range
	//
 	protected double[] selectedRange;

	//
	//  Auto Range State
	//

	boolean selectedAutoRange;
	boolean initialAutoRange;
	
	protected final static double[] defaultRange;
	protected final static boolean defaultAutoRange;
	
	static {
		// Default used by the no-argument constructor: 0.0 to 1.0 with auto-range on.
		defaultRange = new double[2];
 	  defaultRange[0] = 0.0;
 	  defaultRange[1] = 1.0;
	  defaultAutoRange = true;
	}

	//
	// Controls
	//
	
	private JTextField startField;
	private JTextField endField;
	private JCheckBox  autoRangeCB;
}
