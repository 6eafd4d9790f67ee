package com.calvato.odsx.gui;

import com.calvato.odsx.OdsxHelper;

import org.cytavex.ods.DataType;
import org.cytavex.ods.TS_Union;

/**
 * Editor for a sequence of long integers: the list of the string editor, one value a row.
 */
public class OdsxDS_LONGEditor
extends OdsxDS_STRINGEditor{

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		int[] seq = value.longSeq();
		initialText = new String[seq.length];
		for (int i = 0; i < seq.length; i++){
			initialText[i] = String.valueOf(seq[i]);
		}
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		return OdsxHelper.parseTS_Union(DataType.DS_LONG, getText());
	}
}
