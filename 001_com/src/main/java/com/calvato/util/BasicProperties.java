/*
 * Builds the table of default property values. getDefaults creates an empty PropDefaults, fills it
 * first with class ID entries and then with general property entries, and returns it. Both steps
 * pass a flat array to putDefaults.
 */
package com.calvato.util;

import java.io.Serializable;

public class BasicProperties implements Serializable {

	/** Returns a new store of default bean property values.
	 * @return instance of a {@link PropDefaults} which contains all default property/value pairs */
	public static PropDefaults getDefaults() {
		// Each call builds a new table, so a caller that changes its copy does not affect the
		// defaults other callers get.
		PropDefaults table = new PropDefaults();
		initClassDefaults(table);
		initPropertyDefaults(table);
		return table;
	}

	protected static void initClassDefaults(PropDefaults table) {
		// Class IDs are built from this prefix, giving "com.calvato.DrawComponent.Axis" for
		// AxisClassID.
		String basicPackageName = "com.calvato.";
		// Keys and values alternate in this flat array: every even position holds a key and the
		// following position holds its value, so the array length must stay even.
		Object[] defaults = {
			"AxisClassID", basicPackageName + "DrawComponent.Axis",
			"ChannelClassID", basicPackageName + "DrawComponent.Channel",
			"PictureClassID", basicPackageName + "DrawComponent.Picture",
			"TextClassID", basicPackageName + "DrawComponent.Text",
		};
		table.putDefaults(defaults);
	}
 
	protected static void initPropertyDefaults(PropDefaults table) {
		// Keys are grouped by a dotted prefix such as "MessageBox." or "InfoBus.ASAM.". All values
		// are plain strings, including booleans, numbers, colors and fonts, so whoever reads them
		// must parse that text form. Several entries default to the empty string.
		Object[] defaults ={
			"Axis.PropertiesNotFoundText", "Axis properties not found.",
			"Axis.RangeSelectorTitleText", "Range Settings",
			
			"BusFlavor.ResourceStream.List", "BusFlavor.ini",

			"DrawComponent.FixRation", "true",
			"DrawComponent.AlignmentX", "0.5",
			"DrawComponent.AlignmentY", "0.5",
			"DrawComponent.Name", "",
			"DrawComponent.Foreground", "Color[r=0,g=0,b=0]",
			"DrawComponent.Font", "Font[name=Helvetica, style=bold, size=14]",
			"DrawComponent.Debug", "false",
			"DrawComponent.Clipping", "true",
			"DrawComponent.LineStyleIndex", "0",

			"InfoBus.Name", "AsamBus",
			"InfoBus.ASAM.Flavor.PrimaryType", "application",
			"InfoBus.ASAM.Flavor.SubType", "asambus",
			"InfoBus.ASAM.Flavor.ColumnAccess", "com.calvato.asam.bus.ColumnAccess",
			"InfoBus.ASAM.Flavor.AoValueMatrix", "com.calvato.asam.ods.upper.ValueMatrix",

			"MessageBox.Success.Title", "Success",
			"MessageBox.Warning.Title", "Warning",
			"MessageBox.Information.Title", "Information",
			"MessageBox.Error.Title", "Error",
			"MessageBox.Severe.Title", "Severe",
			"MessageBox.Success.Image", "images",
			"MessageBox.Warning.Image", "images/attention.gif",
			"MessageBox.Information.Image", "images/information.gif",
			"MessageBox.Error.Image", "images/stop.gif",
			"MessageBox.Severe.Image", "images/stop.gif",
			"MessageBox.Text.OK", "Ok",

			"AsamCommander.IniFile", "",
			"AsamCommander.Service", "",


			"Icon.Path", "D:/Java/com/calvato/AsamCommander/images/",
			
			"P3DComponentViewID", "com.calvato.p3d.P3DComponentView",
			"P3DComponentModelID", "com.calvato.p3d.P3DComponentModel",

			"P3DAxisViewID", "com.calvato.p3d.P3DAxisView",
			"P3DAxisModelID", "com.calvato.p3d.P3DAxisModel",
              		};
        table.putDefaults(defaults);	
	}		
}
