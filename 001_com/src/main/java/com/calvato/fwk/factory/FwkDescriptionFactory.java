/*
 * Loads and caches a description object for a class by reading an XML resource named after the
 * class's simple name, located next to the class, through FwkDOMHandler.readFromXML. Results live
 * in one static map keyed by Class, so each class is parsed at most once after a successful read.
 * getDescriptor builds on get and stores a caller-supplied fallback when no XML description is
 * found, so later calls for that class return the fallback.
 */
package com.calvato.fwk.factory;

import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.io.InputStream;
import java.util.HashMap;

public class FwkDescriptionFactory {
	public static final String version = "$Revision: 1.3 $";
	public String getVersion() {
		return "$Revision: 1.3 $";
	}
	/**
	 * Shared by every caller: maps a Class to its parsed description, or to the fallback stored by
	 * getDescriptor.
	 */
	protected static HashMap cache = new HashMap();
	
	public static FwkDescriptionInterface get(Class clazz){
		FwkDescriptionInterface des = (FwkDescriptionInterface)cache.get(clazz);
		InputStream is = null;
		if (des == null) {
			try {
				String name = clazz.getName();
				// Strips the package, e.g. "com.calvato.x.Order" becomes "Order", so the resource
				// looked up is "Order.xml" in the class's own package.
				int index = name.lastIndexOf('.');
				if (index >= 0)
					name = name.substring(index+1,name.length());
				is = clazz.getResourceAsStream(name+".xml");
				if (is != null) {
					try{
						// Any failure here, including the FwkException built below from a parse
						// error, is swallowed by the outer catch, so the method returns null and
						// caches nothing.
						des = (FwkDescriptionInterface)FwkDOMHandler.readFromXML(null, is, true);
					}catch (Throwable tValid) {
						try {
							is.close();
						} catch (Throwable closeT) {
						}
						is = null;
						String method = new String("SAX exception on file "+clazz.getResource(name+".xml").toString());
						throw new FwkException(-1073676289,"$RCSfile: FwkDescriptionFactory.java,v $","$Revision: 1.3 $","AH 2003-01-28 10:08", method,null,tValid);
					}
				}
				if (des != null)
					cache.put(clazz, des);
			}catch(Throwable t){}
		}
		// Runs on every path, so a stream opened above is closed even when the parse succeeded.
		try {
			if (is != null)
				is.close();
		} catch (Throwable tClose) {
		}
		return des;
	}

	public static FwkDescriptionInterface getDescriptor(Class clazz, FwkDescriptionInterface alternativ){
		FwkDescriptionInterface des = get(clazz);
		if (des == null) {
			// Caching the fallback means a later get for this class returns it without trying the
			// XML resource again.
			cache.put(clazz,alternativ);
			return alternativ;
		} else
			return des;
	}

}
