package com.calvato.odsx.gui;

import com.calvato.odsx.OdsxHelper;

import org.cytavex.ods.DataType;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.T_COMPLEX;

/**
 * Editor for a sequence of complex numbers, written as (r, ii): the list of the string editor, one value a row.
 */
public class OdsxDS_COMPLEXEditor
extends OdsxDS_STRINGEditor{

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		T_COMPLEX[] seq = value.complexSeq();
		initialText = new String[seq.length];
		for (int i = 0; i < seq.length; i++){
			initialText[i] = OdsxHelper.valToString(seq[i]);
		}
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		return OdsxHelper.parseTS_Union(DataType.DS_COMPLEX, getText());
	}
}
