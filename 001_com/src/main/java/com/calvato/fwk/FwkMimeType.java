package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkMimeTypeInterface;

import java.awt.datatransfer.DataFlavor;

/**
 * Default implementation of the FwkMimeTypeInterface.<p>
 * This class stores a list of mime types.
*/

public class FwkMimeType extends FwkInfoBusMember implements FwkMimeTypeInterface {

	/**
	 * Holds the same value that the no-argument constructor stores, computed once when the class
	 * loads.
	 */
	public static final String FWKMIMETYPE = FwkContainer.getMimeType(FwkMimeTypeInterface.class);

	/**
	 * The version of instances of this class<p>
	 */
	public static final String version = "$Revision: 1.3 $";

	FwkSortedArray mimeTypeList;
  
	/**
	 * Get the version of an instance of this class<p>
	 * @return String - The version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Creates a new instance of this class.<p>
	 * 
	 * Obs.: the mime type of FwkMimeTypeInterface is introduced in the MimeType list.<p>
	 * 
	 */
	public FwkMimeType() {
		this(FwkContainer.getMimeType(FwkMimeTypeInterface.class));
	}

	/**
	 * Creates a new instance of this class.<p>
	 * 
	 * @param mimeType - the mime type to store
	 * 
	 */
	public FwkMimeType(String mimeType) {
    	super(FwkMimeType.class.getName());
		// The list is sorted, so an index passed to getDataFlavor refers to sorted order, not the
		// order the types were added.
		mimeTypeList = new FwkSortedArray();
        mimeTypeList.add(mimeType);
	}

	/**
	 * Creates a new instance of this class.<p>
	 * 
	 * @param list - array of Strings that contain mime types
	 * 
	 */
	public FwkMimeType(String[] list) {
    	super(FwkMimeType.class.getName());
    	// A null array throws NullPointerException here; an empty array leaves the list empty.
    	int size = list.length;
    	mimeTypeList = new FwkSortedArray();
    	for (int i = 0; i < size; i++) {
  	    	mimeTypeList.add(list[i]);
  	    }
	}

	/**
	 * Creates a new instance of this class.<p>
	 * 
	 * @param list - List of Strings that contain mime types
	 * 
	 */
	public FwkMimeType(FwkArrayInterface list) {
    	super(FwkMimeType.class.getName());
    	int size = list.size();
    	mimeTypeList = new FwkSortedArray();
  	    for (int i = 0; i < size; i++) {
  	    	// Every element must be a String or the cast throws ClassCastException.
  	    	mimeTypeList.add((String)list.get(i));
  	    }
	}
	
	/**
	 * Get the DataFlavor objects for the index.<p>
	 * 
	 * @return DataFlavor
	 * 
	 * @throws FwkException
	 */
	public DataFlavor getDataFlavor(int index) throws FwkException {
		// Only the first flavor found for the type at this index is returned; an index out of
		// range fails in the list.
		return FwkContainer.getDataFlavor((String)mimeTypeList.get(index))[0];
	}

	/**
	 * Get the DataFlavor objects for the MimeTypes.<p>
	 * 
	 * @return DataFlavor[]
 	 * 
	 * @throws FwkException
	 */
	public DataFlavor[] getDataFlavors() throws FwkException {
		return FwkContainer.getDataFlavors(mimeTypeList);
	}

	/**
	 * Add a mime type to this object
	 * 
	 * @param type - the mime type to add
	 */
	public void addMimeType(String type) {
		mimeTypeList.add(type);
	}

	/**
	 * remove a mime type from this object
	 * 
	 * @param type - the mime type to remove
	 */
	public void removeMimeType(String type) {
		mimeTypeList.remove(type);
	}

	/**
	 * Get the list of mime types as an array
	 * 
	 * @return the mime types
	 */
	public String[] getMimeTypes() {
		// The copy gives the caller a separate array, so changes to it do not alter the stored
		// list.
		String[] ret = new String[mimeTypeList.size()];

		System.arraycopy(mimeTypeList.toArray(), 0, ret, 0, mimeTypeList.size());

		return ret;
	}
  
}
