/*
 * Edits an enumeration TS_Union value as a non-editable combo box of item names. The constructor
 * finds the enumeration definition through the instance's application element and the attribute
 * named attrName. setTS_Union maps the stored number to its name, and getTS_Union maps the
 * selected name back to its number.
 */
package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;

import javax.swing.JComboBox;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.EnumerationDefinition;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.TS_Union;

public class OdsxDT_ENUMEditor
extends JComboBox
implements OdsxGUIInterface{

	// Members
	// ------------------------------------------------------------------------------
	EnumerationDefinition enumDef;

	// Constructor
	// ------------------------------------------------------------------------------
	public OdsxDT_ENUMEditor(InstanceElement ieObj, String attrName) throws AoException{
		ApplicationElement aeObj = ieObj.getApplicationElement();
		ApplicationAttribute aaObj = aeObj.getAttributeByName(attrName);
		enumDef = aaObj.getEnumerationDefinition();
		setEditable(false);
		String[] names = enumDef.listItemNames();
		// Items appear in the order that listItemNames returns them.
		for (int i = 0; i < names.length; i++){
			addItem(names[i]);
		}
	}
		
	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) 
	throws Exception{
		String current = enumDef.getItemName(value.enumVal());
		setSelectedItem(current);
	}

	//-----------------------------------------------------------------------------
	public void reset(){
		// Resets to the first listed item, not to the last value passed to setTS_Union.
		setSelectedIndex(0);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		TS_Union ret = new TS_Union();
		// The selected name is turned back into its number by the same definition that supplied
		// the names.
		ret.enumVal(enumDef.getItem((String)getSelectedItem()));
		return ret;
	}
}
