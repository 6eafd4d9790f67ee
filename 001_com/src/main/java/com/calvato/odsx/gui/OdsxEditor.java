package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;
import com.calvato.odsx.OdsxHelper;

import javax.swing.JTextField;

import org.cytavex.ods.TS_Union;

/**
 * Editor for values that cannot be entered as text: the value is shown and cannot be changed.
 * getTS_Union returns null, so the instance editor leaves the value as it is.
 */
public class OdsxEditor 
extends JTextField
implements OdsxGUIInterface{

	// Members
	String initialText = "";

	//-----------------------------------------------------------------------------
	public OdsxEditor(){
		setEditable(false);
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		initialText = OdsxHelper.ts_unionToString(value);
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		return null;
	}

	//-----------------------------------------------------------------------------
	public void reset() {
		setText(initialText);
	}
}
