/*
 * Abstract sub-matrix save info whose constructors either start from the superclass's defaults or
 * also copy a given map into the inherited attributes; subclasses must supply the parameter-set
 * save info.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.odsx.OdsxParameterSetSaveInfoInterface;
import com.calvato.interfaces.odsx.OdsxSubMatrixSaveInfoInterface;

import java.util.Map;

import org.cytavex.ods.InstanceElement;

public abstract class OdsxSubMatrixSaveInfo extends OdsxSaveInfo
											implements OdsxSubMatrixSaveInfoInterface {
	/**
	 *  This is the component version
   */
	public static final String version = "$Revision: 1.3 $";

	public String getVersion() {
		return version;
	}

	public OdsxSubMatrixSaveInfo() {
		super();
	}

	public OdsxSubMatrixSaveInfo(Map attrMap) {
		// The superclass setup runs first, then every entry of attrMap is added.
		this();
		attributes.putAll(attrMap);
	}

	public abstract OdsxParameterSetSaveInfoInterface getParameterSetSaveInfo();

	/**
	 * Returns null unless a subclass overrides it.
	 */
	public InstanceElement getSourceMEQ() { return null; }

	// testing
	public static void main(String[] args) {
		// Only initializes the framework container with the command-line arguments.
		FwkContainer.initialize(args);

	}

}
