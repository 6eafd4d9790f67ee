/*
 * Edits a double TS_Union value in a text field. setTS_Union shows the value as the double's
 * decimal text and keeps that text for reset. getTS_Union parses the trimmed text each time it is
 * called.
 */
package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.cytavex.ods.TS_Union;

public class OdsxDT_DOUBLEEditor 
extends JTextField
implements OdsxGUIInterface{

	// Members
	String initialText = "0.0";
	static final String DEFAULT = "0.0";

	//-----------------------------------------------------------------------------
	public OdsxDT_DOUBLEEditor(){
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		// Appending a double gives the same text as Double.toString, e.g. 1233 becomes "1233.0".
		initialText = new StringBuffer().append(value.doubleVal()).toString();
		if (initialText == null){
			initialText = DEFAULT;
		}
		setText(initialText);
	}	

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		TS_Union ret = new TS_Union();
		ret.doubleVal(getDoubleValue());
		return ret;
	}

	//-----------------------------------------------------------------------------
	public void reset() {
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	protected double getDoubleValue(){
		String val = getText();
		if (val == null){
			val = "";
		} else {
			val = val.trim();
		}
		double ret = 0;	  
		// Empty or non-numeric text makes parseDouble throw NumberFormatException, which leaves
		// getTS_Union through its throws clause.
		ret = Double.parseDouble(val);
		
  		return ret;
	}

	//-----------------------------------------------------------------------------
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		OdsxDT_DOUBLEEditor gui = new OdsxDT_DOUBLEEditor();
		try {
			TS_Union val = gui.getTS_Union();
			val.doubleVal(1233);
			gui.setTS_Union(val);
		} catch (Throwable t){}
		frame.pack();
		frame.getContentPane().add(gui);
		frame.setVisible(true);
	}	
}
