package com.calvato.odsx;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkFrame;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;

import java.util.Hashtable;

/**
 * Application holding an on/off flag for each base element name, initially all enabled.
 */
public class OdsxBaseElementFilter extends FwkApplication {

	public static final String version = "$Revision: 1.3 $";

	protected static final FwkDescriptionInterface descriptor = new FwkDescription();
	static{
		descriptor.setAuthor("Jane Doe");
		descriptor.setBuild(version);
		descriptor.setDescription("Define a base element filter.");
		descriptor.setTitleName("OdsxBaseElementFilter.Title");
		descriptor.setName(OdsxBaseElementFilter.class.getName());
		descriptor.setCreationDate("$Date: 2005/02/03 14:49:22 $",null);
	}
	/**
	 * Fixed list of base element names; it defines both the keys of enableHash and the check boxes
	 * of the panel.
	 */
	public static final String[] beNames = {
		"AoAny", "AoLocalColumn", "AoMeasurement", "AoMeasurementQuantity", "AoPhysicalDimension",
		"AoQuantity", "AoQuantityGroup", "AoSession", "AoSubmatrix", "AoSubTest", "AoTest",
		"AoTestDevice", "AoTestEquipment", "AoTestEquipmentPart", "AoTestSequence",
		"AoTestSequencePart", "AoUnit", "AoUnitGroup", "AoUnitUnderTest", "AoUnitUnderTestPart",
		"AoUser", "AoUserGroup" };


	/** Get the version string.
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	
	/** Get the descriptor for this application.
	 * @return the descriptor
	 */
	public static FwkDescriptionInterface getDescriptor() {
		return descriptor;
	}

	/** Hashtable<String beName, Boolean isEnabled>. */
	protected Hashtable enableHash;
	
	/** Constructor. */
	public OdsxBaseElementFilter(){
		super();
		setDescriptor(descriptor);
		register();
		// Every listed name starts enabled, so isEnabled is true for all of them until changed.
		enableHash = new Hashtable(beNames.length);
		for(int i=0; i<beNames.length; i++){
			enableHash.put(beNames[i], Boolean.TRUE);
		}
	}

	/**
	 * @return <b>null</b>
	 */
	public FwkCommandInterface[] getCommands() {
		return null;
	}

	/** Get the panel, creating it on first use.
	 * @return the panel
	 */
	public FwkPanelInterface getPanel() {
		// Created once and reused, so all later calls share the same panel and its check boxes.
		if (panel == null) panel = new OdsxBaseElementFilterPanel(this);
		return panel;
	}

	/** Check if this base element is enabled.
	 * @param beName the base element name
	 * @return <b>true</b> if the base element is enabled. In other cases <b>false</b>.
	 */
	public boolean isEnabled(String beName) {
		// Identity test against Boolean.TRUE works because only the Boolean.TRUE and Boolean.FALSE
		// constants are ever stored; a name not in beNames gives false.
		return enableHash.get(beName) == Boolean.TRUE;
	}
	
	public void run() {
	}

	/** Enable/Disable a base element; unknown names are ignored.
	 * @param beName the base element name
	 * @param isEnabled
	 */
	public void setEnabled(String beName, boolean isEnabled){
		// A null lookup means the name is not one of beNames; such names are never added.
		Boolean isEnabledBoolean = (Boolean)enableHash.get(beName);
		if (isEnabledBoolean != null) {
			if(isEnabled){
				enableHash.put(beName, Boolean.TRUE);
			}
			else {
				enableHash.put(beName, Boolean.FALSE);
			}
		}
	}

	/** Start the application stand alone. */
	public static void main(String args[]){
		FwkContainer.initialize(args);
		FwkFrame fwkFrame = new FwkFrame(descriptor.getName());
		fwkFrame.start();
	}

}
