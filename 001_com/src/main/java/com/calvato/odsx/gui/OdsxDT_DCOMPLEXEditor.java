package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;
import com.calvato.odsx.OdsxHelper;

import javax.swing.JTextField;

import org.cytavex.ods.TS_Union;

/**
 * Text field editor for a double complex number, written as (r, ii).
 */
public class OdsxDT_DCOMPLEXEditor 
extends JTextField
implements OdsxGUIInterface{

	// Members
	String initialText = "(0.0, i0.0)";

	//-----------------------------------------------------------------------------
	public OdsxDT_DCOMPLEXEditor(){
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		initialText = OdsxHelper.valToString(value.dcomplexVal());
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		TS_Union ret = new TS_Union();
		ret.dcomplexVal(OdsxHelper.parseDComplex(getText()));
		return ret;
	}

	//-----------------------------------------------------------------------------
	public void reset() {
		setText(initialText);
	}
}
