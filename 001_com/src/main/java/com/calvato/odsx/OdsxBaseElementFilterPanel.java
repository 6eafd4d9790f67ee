/*
 * Swing panel that shows one check box per base element name of OdsxBaseElementFilter and keeps
 * the filter's enabled flags in step with those boxes. The constructor reads each name's current
 * state from the controller to set its box. It also records two mappings, box to name and button
 * to key, which the listeners later use to turn an event source back into a name or a command.
 * Ticking a box reaches setEnabled through stateChanged, while the select all, select none and
 * invert buttons update both the controller and every box. Every handler casts the controller, so
 * it must be an OdsxBaseElementFilter.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkApplicationInterface;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OdsxBaseElementFilterPanel extends FwkPanel implements ActionListener, ChangeListener {

	public static final String version = "$Revision: 1.3 $";
	
	/** Hashtable<Object, String>. */
	protected Hashtable buttonHash, checkButtonHash;
	
	/**
	 * Button captions come from FwkPropertyBus.getProperty on these keys, while actionPerformed
	 * identifies the pressed button by the key itself. Captions can therefore change without
	 * touching the dispatch.
	 */
	protected static final String
		textSelectAll = "Text.SelectAll",
		textSelectNone = "Text.SelectNone",
		textInvert = "Text.Invert",
		textClose = "Text.Close";
	
	/** Get the version string.
	 * @return the version
	 */
	public String getVersion(){
		return version;
	}
	
	/** Constructor.
	 * Builds a check box with icon and label for each base element name, arranged
	 * in two columns, and a row of buttons to select all, select none, invert and close.
	 * @param controller the OdsxBaseElementFilter controlling this panel
	 */
	public OdsxBaseElementFilterPanel(FwkApplicationInterface controller) {
		this.controller = controller;
		buttonHash = new Hashtable();
		checkButtonHash = new Hashtable();
		int nNames = OdsxBaseElementFilter.beNames.length;
		JPanel checkboxPanel = new JPanel();
		// Rows equal half the count rounded up: 22 names give 11 rows, and 23 names give 11+1=12
		// rows, so two columns hold every name.
		checkboxPanel.setLayout(new GridLayout(nNames/2+(nNames & 1),2));
		checkboxPanel.setBackground(getBackground());
		JPanel applicationPanel = new JPanel();
		applicationPanel.setLayout(new BorderLayout());
		// Check boxes sit at the top (North) and buttons at the bottom (South) of a panel wrapped
		// in a scroll pane.
		applicationPanel.add("North", checkboxPanel);
		add(new JScrollPane(applicationPanel));
		String beName = null;
		for(int i=0; i<nNames; i++) {
			// GridLayout fills row by row, so even slots take the first half and odd slots the
			// second half, giving two alphabetical columns. With 22 names, i=1 picks index
			// 0+11=11, and i=21 picks index 21; with 23 names the second half starts at 12.
			beName = OdsxBaseElementFilter.beNames[(i&1)==0 ? i/2 : i/2+(nNames+1)/2];
			// Each box starts from the controller's flag, which the filter constructor sets to
			// TRUE for every listed name.
			boolean enabled = ((OdsxBaseElementFilter)controller).isEnabled(beName);
			Icon icon = FwkIconFile.getIcon(beName);
			JPanel smallPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JCheckBox checkbox = new JCheckBox("", enabled);
			checkbox.addChangeListener(this);
			// The box object itself is the key, so stateChanged can look up its name straight from
			// the event source.
			checkButtonHash.put(checkbox, beName);
			smallPanel.add(checkbox);
			smallPanel.add(new JLabel(beName, icon, SwingConstants.LEFT));
			checkboxPanel.add(smallPanel);
		}
		JPanel buttonPanel = new JPanel();
		applicationPanel.add("South", buttonPanel);
		JButton but = new JButton(FwkPropertyBus.getProperty(textSelectAll));
		but.addActionListener(this);
		buttonPanel.add(but);
		buttonHash.put(but,textSelectAll);
		but = new JButton(FwkPropertyBus.getProperty(textSelectNone));
		but.addActionListener(this);
		buttonPanel.add(but);
		buttonHash.put(but,textSelectNone);
		but = new JButton(FwkPropertyBus.getProperty(textInvert));
		but.addActionListener(this);
		buttonPanel.add(but);
		buttonHash.put(but,textInvert);
		but = new JButton(FwkPropertyBus.getProperty(textClose));
		but.addActionListener(this);
		buttonPanel.add(but);
		buttonHash.put(but,textClose);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ev) {
		if(ev == null) return;
		String keyText = (String)buttonHash.get(ev.getSource());
		// Commands are told apart by their property key, not by the caption shown on the button.
		if(keyText.compareTo(textSelectAll) == 0) {
			boolean flag = true;
			for(Enumeration keys = checkButtonHash.keys(); keys.hasMoreElements(); ) {
				JCheckBox checkbox = (JCheckBox)keys.nextElement();
				String name = (String)checkButtonHash.get(checkbox);
				((OdsxBaseElementFilter)controller).setEnabled(name, flag);
				// setEnabled runs before setSelected. When setSelected changes a box, it fires
				// stateChanged, which calls setEnabled again with the same value, so controller
				// and box agree afterwards.
				checkbox.setSelected(flag);
			}
		}
		else if(keyText.compareTo(textSelectNone) == 0) {
			boolean flag = false;
			for(Enumeration keys = checkButtonHash.keys(); keys.hasMoreElements(); ) {
				JCheckBox checkbox = (JCheckBox)keys.nextElement();
				String name = (String)checkButtonHash.get(checkbox);
				((OdsxBaseElementFilter)controller).setEnabled(name, flag);
				checkbox.setSelected(flag);
			}
		}
		else if(keyText.compareTo(textInvert) == 0) {
			for(Enumeration keys = checkButtonHash.keys(); keys.hasMoreElements(); ) {
				JCheckBox checkbox = (JCheckBox)keys.nextElement();
				String name = (String)checkButtonHash.get(checkbox);
				// Invert reads the controller's flag rather than the box, then writes the negated
				// flag to both.
				boolean flag = !((OdsxBaseElementFilter)controller).isEnabled(name);
				((OdsxBaseElementFilter)controller).setEnabled(name, flag);
				checkbox.setSelected(flag);
			}
		}
		else if(keyText.compareTo(textClose) == 0) {
			// Close only prints a message; the panel stays open.
			System.out.println("close...");
		}
	}

	/**
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent ev){
		if(ev == null) return;
		// Only the check boxes registered this listener in the constructor, so the source is
		// always one of them.
		JCheckBox checkbox = (JCheckBox)ev.getSource();
		String name = (String)checkButtonHash.get(checkbox);
		((OdsxBaseElementFilter)controller).setEnabled(name, checkbox.isSelected());
	}

}
