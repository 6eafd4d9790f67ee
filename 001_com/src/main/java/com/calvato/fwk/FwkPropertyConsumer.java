/*
 * Reads properties and property groups from an InfoBus, joining under the name
 * FwkPropertyConsumer@ plus the property bus name, with that bus's MIME types. Each lookup asks
 * the InfoBus returned by getInfoBus for data items matching a key or pattern and a set of data
 * flavors. It returns null when no bus is available.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.InfoBus;

public class FwkPropertyConsumer extends FwkInfoBusConsumer {

    static public final String version = "$Revision: 1.3 $";
	/**
	 * Returns version information in a string.
	 *
	 * @return String containing version information
	 */
    public String getVersion() { return version; }

	public FwkPropertyConsumer() {
		super("FwkPropertyConsumer@"+FwkPropertyBus.BUSNAME, FwkPropertyBus.MIMETYPES);
	}

	public Object getProperty(String key, String mimeType) {
		InfoBus ib = getInfoBus();
		if (ib != null) return ib.findDataItem(key, FwkContainer.getDataFlavor(mimeType), this);
		return null;
	}

	public Object getProperty(String key, DataFlavor[] df) {
		InfoBus ib = getInfoBus();
		if (ib != null) return ib.findDataItem(key, df, this);
		return null;
	}

	public Object getProperties(String key, DataFlavor[] df) {
		InfoBus ib = getInfoBus();
		if (ib != null) return ib.findMultipleDataItems(key, df, this);
		return null;
	}

  /**
   * Cached on first use by getPropertyGroup or getPropertyGroups, so later calls skip the class
   * lookup.
   */
  static Class propertyGroupInterfaceClass;
	public FwkPropertyGroupInterface getPropertyGroup(String key) {
		InfoBus ib = getInfoBus();
		if (ib != null) {
  		// Any failure, including a found item that is not a FwkPropertyGroupInterface, is
  		// swallowed and the method returns null.
  		try {
	  		return (FwkPropertyGroupInterface)ib.findDataItem(key, FwkContainer.getDataFlavor(propertyGroupInterfaceClass == null ? (propertyGroupInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkPropertyGroupInterface")) : propertyGroupInterfaceClass), this);
    	} catch(Throwable t) {
      }
    }
		return null;
	}

	public Object getPropertyGroups(String pattern) {
		InfoBus ib = getInfoBus();
		if (ib != null) {
  		// Unlike getPropertyGroup, failures here propagate to the caller.
  		return ib.findMultipleDataItems(pattern, FwkContainer.getDataFlavor(propertyGroupInterfaceClass == null ? (propertyGroupInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkPropertyGroupInterface")) : propertyGroupInterfaceClass), this);
    }
		return null;
	}



    /**
     * A missing class is rethrown as NoClassDefFoundError with the original exception as its
     * cause; sneakyThrow rethrows any throwable without a checked-exception declaration.
     */
    static Class classForName(String className) { try {try { return Class.forName(className); } catch(ClassNotFoundException e) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e); } } catch(Throwable t) { throw sneakyThrow(t);} }
    @SuppressWarnings("unchecked") private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T { throw (T)thrown; }
}
