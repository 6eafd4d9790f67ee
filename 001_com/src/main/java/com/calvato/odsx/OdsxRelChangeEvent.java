package com.calvato.odsx;

import org.cytavex.ods.InstanceElement;

/**
 * Here we describe an OdsxRelChangeEvent class.<p>
 *
 * State change and tree changes in the Ods-Tree model are encapsulated as 
 * OdsxElement and OdsxChangeEvent objects. This class is a subclass of the 
 * OdsxChangeEvent. The event of an instance relationship change has two 
 * instances - the two ends of the relationship. The source object that is returned 
 * by the getSource method is the InstanceElement that is changed. 
 */
public class OdsxRelChangeEvent extends OdsxChangeEvent {
    /** 
     * The version string of this class.
     */
	public static final String version="$Revision: 1.3 $";
	/** 
	 * The method returns the version number of this class.
	 * @return the version number.
	 */
	public String getVersion() { return version; }

	/*----------------------------------- private fields  ----------------------------------*/

	/* the object which is target of a relationship of the source object. */
	InstanceElement relTo;
	
	/*----------------------------------- public constructors  ------------------------------*/

    /**
     * Construct a OdsxRelChangeEvent instance.
     * @param source is the source InstanceElement object.
     * @param relTo is the related InstanceElement object.
     * @param modifier is the modifier of the event.
     */
   public OdsxRelChangeEvent(InstanceElement source, InstanceElement relTo, OdsxRelEventModifier modifier) {
	   // The source stays the changed instance, so getFirstInstance returns the getSource value
	   // cast to InstanceElement.
	   super(source, modifier);
	   // The second end of the relationship is kept as given and may be null.
	   this.relTo = relTo;
   }


	/*----------------------------------- public methods ------------------------------------*/

    /**
     * @return the source First Instance of the OdsxRelChangeEvent.
     */
    public InstanceElement getFirstInstance() { return (InstanceElement)getSource(); }

    /**
     * @return the source Second Instance of the OdsxRelChangeEvent.
     */
    public InstanceElement getSecondInstance() { return relTo; }

}
