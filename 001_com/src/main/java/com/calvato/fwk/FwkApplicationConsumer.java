package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkAliasInterface;
import com.calvato.interfaces.fwk.FwkApplicationConsumerInterface;
import com.calvato.interfaces.fwk.FwkApplicationInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
* Implements a consumer for FwkApplicationInterface objects. More specialized consumers can be built if needed by
* refining this class. An instance of this class is used by the FwkContainer and should be accessed through it.
*/
public class FwkApplicationConsumer extends FwkInfoBusConsumer implements FwkApplicationConsumerInterface
{
	public static final String version = "$Revision: 1.3 $";
	public String getVersion(){ return version; }
	/**
	* Constructor.
	*/
	public FwkApplicationConsumer()
	{
		// Registers under a name built from the application bus name, consuming only the mime
		// types the container maps to FwkApplicationInterface.
		super("FwkApplicationConsumer@" + FwkApplicationBus.BUSNAME, FwkContainer.getMimeTypes(FwkApplicationInterface.class));
	}

	/**
	* Gets called when a data item, compatible with the mime types that this consumer consumes (it has been
	* initialized with), is made available on the associated info bus.
	* <br>Currently it passes the event to its parent class.
	*
	* @param itemAvailableEvent InfoBus class containing information related to the item made available.
	*/
	public synchronized void dataItemAvailable(InfoBusItemAvailableEvent itemAvailableEvent)
	{
		super.dataItemAvailable(itemAvailableEvent);
	}

	/**
	* Gets called when a data item, compatible with the mime types that this consumer consumes (it has been
	* initialized with), is revoked on the associated info bus.
	* <br>Currently it passes the event to its parent class.
	*
	* @param itemRevokedEvent InfoBus class containing information related to the items revoked.
	*/
	public synchronized void dataItemRevoked(InfoBusItemRevokedEvent itemRevokedEvent)
	{
		super.dataItemRevoked(itemRevokedEvent);
	}

	/**
	* Gets called when a monitored property is changed in a monitored bean.
	*/
	public synchronized void propertyChange(PropertyChangeEvent propertyChangeEvent) {}

	/**
	* Called by the FwkContainer class to find a specific data item with a given name. More specialized consumers can
	* override this with other implementations.
	*
	* @param name String name of the data type requested.
	*
	* @return FwkApplicationInterface possibly implementation of an application interface.
	*/
	public FwkApplicationInterface findApplication(String name)
	{
		// Uses the container's flavors for FwkApplicationInterface, so only items offering those
		// flavors can match.
		return findApplication(name, FwkContainer.getDataFlavors(FwkApplicationInterface.class));
	}

	/**
	* Called by the FwkContainer class to find a specific data item with a given name. More specialized consumers can
	* override this with other implementations.
	*
	* @param name String name of the data type requested.
	*
	* @return FwkApplicationInterface array possibly implementations of an application interface.
	*/
	public FwkApplicationInterface[] findMultipleApplications(String name)
	{
		return findMultipleApplications(name, FwkContainer.getDataFlavors(FwkApplicationInterface.class));
	}

	/**
	* Called by the FwkContainer class to find a specific application with a given name. More specialized consumers can
	* override this with other implementations.
	*
	* @param name String name of the data type requested.
	* @param df DataFlavor[] one or more flavors to check the item against.
	*
	* @return FwkApplicationInterface possibly implementation of an application interface.
	*/
	public FwkApplicationInterface findApplication(String name, DataFlavor[] df)
	{
		FwkApplicationInterface obj = null;
		InfoBus bus = null;
		// An alias sends the lookup to its source bus under the alias's own target name; a plain
		// name is looked up on this consumer's bus.
		FwkAliasInterface alias = FwkAliasBus.unalias(name, df);

		if (alias != null)
		{
			bus = InfoBus.get(alias.getSourceBusName());
			// A missing source bus yields null rather than a fallback to this consumer's bus.
			if (bus != null) // source bus of the alias exists
				obj = (FwkApplicationInterface)bus.findDataItem(alias.unalias(), df, this);
		}
		else
		{
			bus = getInfoBus();
			if (bus != null)
				obj = (FwkApplicationInterface)bus.findDataItem(name, df, this);
		}

		return obj;
	}
	/**
	* Called by the FwkContainer class to find a specific data item with a given name and one or more given data flavors.
	* More specialized consumers can override this with other implementations.
	*
	* @param name String name of the data type requested.
	* @param df DataFlavor[] one or more flavors to check the item against.
	*
	* @return FwkApplicationInterface array possibly implementation(s) of an application interface.
	*/
	public FwkApplicationInterface[] findMultipleApplications(String name, DataFlavor[] df)
	{
		// Resolves aliases like findApplication, but unlike it does not check this consumer's
		// own bus for being missing, so a null bus throws NullPointerException.
		Object[] objs = null;
		FwkAliasInterface alias = FwkAliasBus.unalias(name, df);
		if (alias != null)
		{
			InfoBus bus = InfoBus.get(alias.getSourceBusName());
			if (bus != null) // source bus of the alias exists
				objs = bus.findMultipleDataItems(alias.unalias(), df, this);
		}
		else
			objs = getInfoBus().findMultipleDataItems(name, df, this);
		// Returns null, never an empty array, when nothing matches; callers must check for null.
		if (objs == null || objs.length == 0)
			return null;
		Vector arr = new Vector();
		// Walks the results backwards and flattens one level: an entry that is itself an Object[]
		// contributes its elements, also in reverse, so the returned order is the reverse of the
		// order the bus gave.
		for (int i = objs.length - 1; i >= 0; i--)
			if (objs[i] instanceof Object[])
			{
				Object[] objs2 = (Object[])objs[i];
				for (int j = objs2.length - 1; j >= 0; j--)
					arr.add(objs2[j]);
			}
			else
				arr.add(objs[i]);

		// Still needed after the check above: if every entry was an empty nested array, nothing
		// was collected.
		if (arr.size() == 0)
			return null;
		FwkApplicationInterface[] ret = new FwkApplicationInterface[arr.size()];
		// System.arraycopy checks each element against the target type at run time, so an item
		// that does not implement FwkApplicationInterface throws ArrayStoreException here rather
		// than being skipped.
		System.arraycopy(arr.toArray(), 0, ret, 0, arr.size());
		return ret;
	}
}
