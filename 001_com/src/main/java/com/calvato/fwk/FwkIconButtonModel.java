package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultButtonModel;

/**
 * A concrete model for a button icon. It's 
 * a subclass of DefaultButtonModel.
 *
 * @see FwkIconButton
 */

public class FwkIconButtonModel extends DefaultButtonModel implements FwkInterface, MouseListener {

	public static final String version = "$Revision: 1.2 $";
	public String getVersion() { return version; }

	public FwkArrayInterface getFwkMimeTypes() { return FwkContainer.getFwkMimeTypes(this); }

	/**
	 * Selection is off by default, so setSelected is a no-op until setSelectEnabled(true).
	 */
	boolean selectEnabled = false;

	public void release() {
	}	

	/** 
	 * Sets the select enabled property, which must be true to enable selection.       
	 * @param flag  Sets the select enabled    
	 *          
	 * @see #getSelectEnabled
	 */
	public void setSelectEnabled(boolean flag) {
		selectEnabled = flag;
	}
        
	public boolean getSelectEnabled() { return selectEnabled; }

	public boolean isSelectEnabled() { return selectEnabled; }

	/**
	 * Sets the <code>selected</code> property; ignored unless
	 * selection is enabled.
	 *
	 * @param b  True to select the button; false to deselect it
	 *
	 * @see #isSelected
	 * @see #setSelectEnabled
	 */
	public void setSelected(boolean b) {
		// Both the state change and the group update are skipped when selection is disabled.
		if (selectEnabled) {
			super.setSelected(b);
			if (group != null) {
				// The group is told the resulting state, so a group may refuse or alter a
				// deselection.
				group.setSelected(this, isSelected());
			}
		}
	}

	/**
	 * Implementation of <code>MouseListener</code> interface:
	 * entering and exiting toggle the rollover state,
	 * releasing toggles the selection.
	 */
	public void mouseClicked(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { setRollover(true); }
	public void mouseExited(MouseEvent e) { setRollover(false); }
	public void mousePressed(MouseEvent e) { }
	/**
	 * Every release toggles selection, including releases after a drag out of the button, and
	 * whether or not the button is enabled.
	 */
	public void mouseReleased(MouseEvent e) { setSelected(!isSelected()); }
	public String getParams() { return ""; }
        public void setDefaults() {}
        public String toString() { return getClass().getName()+"[" + getParams() + "]"; }

}
