/*
 * Gives the item an ArrayAccess face with no elements: the dimensions are an empty array, lookups
 * and subdivision return null, and writes are ignored. Everything else, including children and
 * transfer data, comes from FwkInfoBusImmediateAccess.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkInfoBusDataAccessInterface;

import javax.infobus.ArrayAccess;
import javax.infobus.InvalidDataException;

public class FwkInfoBusDataAccess extends FwkInfoBusImmediateAccess implements FwkInfoBusDataAccessInterface {
    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return version;
    }

    public static final String version = "$Revision: 1.3 $";
    
    /**
	 * Constructor for FwkInfoBusDataAccess.
	 */
	public FwkInfoBusDataAccess() {
		super();
	}
	/* (non-Javadoc)
	 * @see javax.infobus.ArrayAccess#getItemByCoordinates(int[])
	 */
	public Object getItemByCoordinates(int[] coord) {
		return null;
	}
	/* (non-Javadoc)
	 * @see javax.infobus.ArrayAccess#getDimensions()
	 */
	public int[] getDimensions() {
		// A zero-length array, so callers that loop over the dimensions see no axes.
		return new int[0];
	}
	/* (non-Javadoc)
	 * @see javax.infobus.ArrayAccess#setItemByCoordinates(int[], java.lang.Object)
	 */
	public void setItemByCoordinates(int[] coord, Object item)
		throws InvalidDataException, FwkException {
	}
	/* (non-Javadoc)
	 * @see javax.infobus.ArrayAccess#subdivide(int[], int[])
	 */
	public ArrayAccess subdivide(int[] start, int[] end) {
		return null;
	}
}
