/*
 * Edits a boolean TS_Union value as a check box, ticked by default. setTS_Union records the value
 * as the state reset returns to. getTS_Union reads the current tick state into a new union.
 */
package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

import org.cytavex.ods.TS_Union;

public class OdsxDT_BOOLEANEditor
extends JCheckBox
implements OdsxGUIInterface{

	/**
	 * Value that reset restores; it stays true until setTS_Union is called.
	 */
	boolean initialValue = true;

	// Constructor
	// ------------------------------------------------------------------------------
	public OdsxDT_BOOLEANEditor(){
		setSelected(initialValue);		
	}

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) 
	throws Exception{
		initialValue = value.booleanVal();
		setSelected(initialValue);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() 
	throws Exception{
		TS_Union ret = new TS_Union();
		ret.booleanVal(isSelected());
		return ret;		
	}

	//-----------------------------------------------------------------------------
	public void reset(){
		setSelected(initialValue);
	}

	//-----------------------------------------------------------------------------
	public static void main(String[] args) {
		// Demo that sets false through a union and shows the box in a frame; exceptions are
		// ignored.
		JFrame frame = new JFrame();
		OdsxDT_BOOLEANEditor gui = new OdsxDT_BOOLEANEditor();
		try {
			TS_Union val = gui.getTS_Union();
			val.booleanVal(false);
			gui.setTS_Union(val);
		} catch (Throwable t){}
		frame.pack();
		frame.getContentPane().add(gui);
		frame.setVisible(true);
	}
}
