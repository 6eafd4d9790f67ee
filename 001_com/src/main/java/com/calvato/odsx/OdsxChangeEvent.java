/*
 * Event that carries a source object and a modifier saying what changed. The modifiers are shared
 * constants grouped by nested subclasses, one each for the DB, AS, AE, IE and Rel families of
 * constant names. A receiver can find a modifier's family with instanceof, or test a particular
 * change with equals, which compares only the value strings.
 */
package com.calvato.odsx;

import com.calvato.interfaces.odsx.OdsxChangeEventInterface;

import java.util.EventObject;

public class OdsxChangeEvent extends EventObject implements OdsxChangeEventInterface {

	/** Version String. */
	public static final String version = "$Revision: 1.2 $";

	/** Get the version string.
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Shared constants, each with its own value string, reused by every event of that kind.
	 */
	public final static OdsxDBEventModifier
		DBWillClose = new OdsxDBEventModifier("DBWillClose"),
		DBWasOpened = new OdsxDBEventModifier("DBWasOpened");
	public final static OdsxASEventModifier
		ARCreated = new OdsxASEventModifier("ARCreated"),
		ARRemoved = new OdsxASEventModifier("ARRemoved"),
		AECreated = new OdsxASEventModifier("AECreated"),
		AERemoved = new OdsxASEventModifier("AERemoved");
	public final static OdsxAEEventModifier
		AEAttributeAdded = new OdsxAEEventModifier("AEAttributeAdded"),
		AEAttributeRemoved = new OdsxAEEventModifier("AEAttributeRemoved"),
		AEAttributeModified = new OdsxAEEventModifier("AEAttributeModified"),
		AEInstanceCreated = new OdsxAEEventModifier("AEInstanceCreated"),
		AEInstanceRemoved = new OdsxAEEventModifier("AEInstanceRemoved");
	public final static OdsxIEEventModifier
		IEAttributeModified = new OdsxIEEventModifier("IEAttributeModified"),
		IEAttributeAdded = new OdsxIEEventModifier("IEAttributeAdded"),
		IEAttributeRemoved = new OdsxIEEventModifier("IEAttributeRemoved"),
		IEChildRemoved = new OdsxIEEventModifier("IEChildRemoved"),
		IEChildAdded = new OdsxIEEventModifier("IEChildAdded");
	public final static OdsxRelEventModifier
		RelAdded = new OdsxRelEventModifier("RelAdded");

	/**
	 * Set once by the constructor and read by getModifier, getModifierString and toString.
	 */
	protected OdsxChangeEventModifier modifier;

	public OdsxChangeEvent(Object source, OdsxChangeEventModifier modifier){
		super(source);
		this.modifier = modifier;
	}
	
	/**
	 * @see com.calvato.interfaces.odsx.OdsxChangeEventInterface#release()
	 */
	public void release() {
	}

	/** Get the modifier.
	 * @return Object
	 */
	public Object getModifier() {
		return modifier;
	}
	
	/** Get the modifier as string.
	 * @return the modifier
	 */
	public String getModifierString() {
		// Returns the value string, for example "DBWasOpened" for the DBWasOpened constant.
		return modifier.value;
	}

	/** Override toString() method.
	 * @return the string representation of this change event
	 */
	public String toString(){
		// Gives the event class name, the source's class name and the modifier value, joined by
		// single spaces.
		return this.getClass().getName()+" "+this.getSource().getClass().getName()+" "+modifier.value;
	}

	protected static class OdsxChangeEventModifier {
		
		public String value;
		
		public OdsxChangeEventModifier(String value){
			this.value = value;
		}
		
		public boolean equals(Object obj){
			// Equality depends only on the value string, so modifiers from two subclasses with the
			// same value count as equal. A null or a non-modifier gives false.
			if(obj instanceof OdsxChangeEventModifier){
				return ((OdsxChangeEventModifier)obj).value.compareTo(value) == 0;
			}
			else return false;
		}
		
		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return this.getClass().getName()+" "+value;
		}
		

	}

	/**
	 * Adds no state; the subtype only marks which family a constant belongs to.
	 */
	public static class OdsxDBEventModifier extends OdsxChangeEventModifier {
		public OdsxDBEventModifier(String value) {
			super(value);
		}
	}

	public static class OdsxASEventModifier extends OdsxChangeEventModifier {
		public OdsxASEventModifier(String value) {
			super(value);
		}
	}

	public static class OdsxAEEventModifier extends OdsxChangeEventModifier {
		public OdsxAEEventModifier(String value) {
			super(value);
		}
	}

	public static class OdsxIEEventModifier extends OdsxChangeEventModifier {
		public OdsxIEEventModifier(String value) {
			super(value);
		}
	}

	public static class OdsxRelEventModifier extends OdsxChangeEventModifier {
		public OdsxRelEventModifier(String value) {
			super(value);
		}
	}

}
