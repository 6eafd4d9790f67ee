/*
 * Edits a date TS_Union value through the DateTimePicker it extends, converting to and from the
 * date string that setASAMODSDate and getASAMODSDate handle. getTS_Union builds the union through
 * OdsxHelper.parseTS_Union with DT_DATE.
 */
package com.calvato.odsx.gui;

import com.calvato.datepicker.DateTimePicker;
import com.calvato.interfaces.odsx.OdsxGUIInterface;
import com.calvato.odsx.OdsxHelper;

import java.text.ParseException;
import java.util.Calendar;

import javax.swing.JFrame;

import org.cytavex.ods.DataType;
import org.cytavex.ods.TS_Union;

public class OdsxDT_DATEEditor 
extends DateTimePicker
implements OdsxGUIInterface{

	/**
	 * Captured from the picker when the object is built; reset hands this object back to
	 * setCalendar.
	 */
	Calendar calendar = getCalendar();
	
	// Constructor
	// -----------------------------------------------------------------------------
	public OdsxDT_DATEEditor(){
		super();
	}
	
	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		String v = value.dateVal();
		try {
			// A ParseException from this call is caught and ignored, so setTS_Union returns
			// normally.
			setASAMODSDate(v);
		} catch (ParseException pe){			
			// omitted
		}
	}

	// -----------------------------------------------------------------------------
	public void reset(){
		setCalendar(calendar);
	}

	// -----------------------------------------------------------------------------

	public TS_Union getTS_Union() throws Exception{
		TS_Union ret = null;
		ret = OdsxHelper.parseTS_Union(DataType.DT_DATE, getASAMODSDate());
		return ret;
	}

	//-----------------------------------------------------------------------------
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		OdsxDT_DATEEditor gui = new OdsxDT_DATEEditor();
		try {
			TS_Union val = OdsxHelper.parseTS_Union(DataType.DT_DATE, "200601261304000");
			gui.setTS_Union(val);
		} catch (Throwable t){}
		frame.pack();
		frame.getContentPane().add(gui);
		frame.setVisible(true);
	}
}
