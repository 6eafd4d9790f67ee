package com.calvato.odsx;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.odsx.OdsxSaveInfoInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cytavex.ods.AoSession;

/**
 * The OdsxSaveInfo class stores some information that is not in the database, but which can improve the functionality
 * of the Odsx.
 */
public abstract class OdsxSaveInfo extends Fwk implements OdsxSaveInfoInterface {
    /** 
     * The version string of this class.
     */
	public static final String version="$Revision: 1.2 $";
	/** 
	 * The method returns the version number of this class.
	 * @return the version number.
	 */
	public String getVersion() { return version; }

    /**
     * The session for which the save actions are defined
     */
     public abstract AoSession getSession();

    // Fields
    protected HashMap attributes = new HashMap();

    /** 
     * Returns the name of this information.
     * @return The user friendly name of the action.
     */
    public String getName() { return (String)attributes.get("name"); }

    /** 
     * Sets the name of this information.
     * @param name The user friendly name of the object.
     */
    public void setName(String name) { attributes.put("name", name); }

	/** 
	 * This method returns a copy of all the attributes of the save info object. 
	 * @return The attributes of the save info object.
	 */
	public Map getAttributes() { 
	    // This only runs if a subclass sets attributes to null; the getName call here then reads
	    // from the new empty map and always gets null.
	    if (attributes==null) {
            attributes = new HashMap();
            String name = getName();
            if (name!=null) attributes.put("name", name);
        }
        // A shallow copy is returned: callers may change the map without affecting this object,
        // but the values themselves are shared.
        HashMap ret = new HashMap();
        for (Iterator it=attributes.keySet().iterator(); it.hasNext(); ) {
            String key = (String)it.next();
            ret.put(key, attributes.get(key));
        }
		return ret;
	}

    /**
     * Conversion to a String.
     * @return the string representation of this OdsxSaveInfo.
     */
    public String toString() { return getClass().getName() + " " + attributes; }


    /**
     * Run the OdsxSaveInfo as an application; it only initializes the FwkContainer.
     */
    public static void main(String[] args) {
        // Only initializes the FwkContainer; nothing more is done and no instance is created.
        FwkContainer.initialize(args);
    }

}
