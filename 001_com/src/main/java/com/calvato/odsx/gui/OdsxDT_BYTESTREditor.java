package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;
import com.calvato.odsx.OdsxHelper;

import javax.swing.JTextField;

import org.cytavex.ods.DataType;
import org.cytavex.ods.TS_Union;

/**
 * Text field editor for a byte string. The bytes are written hexadecimal and comma separated,
 * as OdsxHelper.parseTS_Union reads them.
 */
public class OdsxDT_BYTESTREditor 
extends JTextField
implements OdsxGUIInterface{

	// Members
	String initialText = "";

	//-----------------------------------------------------------------------------
	public OdsxDT_BYTESTREditor(){
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		byte[] val = value.bytestrVal();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < val.length; i++){
			if (i > 0){
				buf.append(", ");
			}
			buf.append(Integer.toString(val[i], 16));
		}
		initialText = buf.toString();
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		return OdsxHelper.parseTS_Union(DataType.DT_BYTESTR, getText());
	}

	//-----------------------------------------------------------------------------
	public void reset() {
		setText(initialText);
	}
}
