package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkTemplateInterface;

/**
 * 
 * This class is a template from which you can create a new class. Just copy it
 * to a new class and call the new methods as appropriate<br>
 * <b>this class is just an example.<b>
 * 
 * <b><i>This class is a template and path of the FWK source code.</i></b><br>
 * It may be altered or not, depending of the maintenance cycle of the FWK.<br>
 * The use of this class must documented,
 * 
 */
public class FwkTemplate implements FwkTemplateInterface {

	/**
	 * Version of the class.
	 */
	public static final String version = "$Revision: 1.2 $";
	/**
	 * Returns the revision keyword string; a class copied from this template should set its own.
	 */
	public String getVersion() { return version; }

}
