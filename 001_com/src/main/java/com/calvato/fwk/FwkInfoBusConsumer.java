package com.calvato.fwk;

import com.calvato.fwk.factory.FwkInfoBusConsumerFactory;
import com.calvato.interfaces.fwk.FwkAliasInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusConsumerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
 * This class is a default implementation of an 
 * infoBus data consumer using a FwkMimeType.
 * 
 * @see FwkMimeType
 * @see DataConsumer
 */
public class FwkInfoBusConsumer extends FwkMimeType implements FwkInfoBusConsumerInterface {

	/**
	 * The controller attached to this consumer
	 */
	FwkControllerInterface controller;

	/**
	 * Consumer that registers itself on its InfoBus and with the consumer factory at construction.
	 */
	protected void finalize() throws Throwable { controller = null; super.finalize(); }

	private FwkInfoBusConsumer() { }

	/**
	 * Builds a new infoBusConsumer object.
	 * @see FwkMimeType
	 * @param memberName an infoBusMemberName for the consumer
	 * @param mimeTypes an array of mimeTypes for this consumer
	 */
	protected FwkInfoBusConsumer(String memberName, String[] mimeTypes) { super(mimeTypes); initialize(memberName); }

	/**
	 * Builds a new infoBusConsumer object.
	 * @see FwkMimeType
	 * @param memberName an infoBusMemberName for the consumer
	 * @param mimeTypes an array of mimeTypes for this consumer
	 */
	protected FwkInfoBusConsumer(String memberName, FwkArrayInterface mimeTypes) { super(mimeTypes); initialize(memberName); }
	
	/**
	 * Builds a new infoBusConsumer object.
	 * @see FwkMimeType
	 * @param memberName an infoBusMemberName for the consumer
	 * @param mimeType a mimeType for this consumer
	 */
	protected FwkInfoBusConsumer(String memberName, String mimeType) { super(mimeType); initialize(memberName); }
	
	public void release() { unregister(); controller = null; super.release(); }

	/**
	 * Actual implementation of the initialization of the consumer.
	 * The consumer is registered for further use.
	 * @param memberName an infoBusMemberName for the consumer
	 */
	protected void initialize(String memberName) { controller = null; setMemberName(memberName); register(); }

	public void unregister() {
		InfoBus ib = getInfoBus();
		if ( ib != null ) ib.removeDataConsumer(this);
		// The factory is notified even when no InfoBus is present.
		FwkInfoBusConsumerFactory.getInstance().unregister(this);
	}

	public void register() { // Register the dataConsumer
		InfoBus ib = getInfoBus();
		if ( ib != null ) ib.addDataConsumer(this);
		FwkInfoBusConsumerFactory.getInstance().register(this);
	}

	public FwkControllerInterface getController() { return controller; }

	public void setController(FwkControllerInterface controller) {
		// A null argument while the controller is already null causes no re-registration; any
		// other change re-registers around the swap so the factory sees the new controller.
		if (this.controller == null || !this.controller.equals(controller)) {
			unregister();
			this.controller = controller;
			register();
		}
	}

	/**
	 * Redefinition of isAssignable. Given a set of DataFlavor indicating which
	 * data-flavor the current InfoBusConsumer is able to assign, its DataFlavor set
	 * is analyzed by searching for equal flavors.
	 */
	public boolean isAssignable(DataFlavor[] flavors) {
		// True when any offered flavor equals any of this consumer's flavors; an empty array on
		// either side gives false.
		boolean ret = false;
		int i, j=0;
		// Take DataFlavors
		DataFlavor dataFlavor[] = getDataFlavors();
		int size = dataFlavor.length;
		int len = flavors.length;
        	// Now search
        	for ( i=0; i<size && ret == false; i++ ) {
			for ( ret = false, j=0; j<len && ret == false; j++ ) {
				ret = flavors[j].equals(dataFlavor[i]);
			}   	
		}
		return ret;
	}

	public void setInfoBusName(String newName) {
		// Must unregister from the old bus before renaming, otherwise the consumer would stay
		// attached there.
		unregister();
		super.setInfoBusName(newName);
		register();
	}

	/**
	 * Finds a data item with the name <code>dataItemName</code> and
	 * with the DataFlavors of this object.
	 *
	 * @param dataItemName
	 */
	public Object findDataItem(String dataItemName) { return findDataItem(dataItemName, getDataFlavors()); }
	
	/**
	 * Finds a data item with the name <code>dataItemName</code> and
	 * with the given DataFlavors, resolving aliases first.
	 * @param dataItemName
	 * @param flavors
	 */
	public Object findDataItem(String dataItemName, DataFlavor[] flavors) {
		Object ret = null;
		InfoBus ib = null;
		// An alias redirects the lookup to its source bus under the unaliased item name; this
		// consumer's own bus is ignored then.
		FwkAliasInterface alias = FwkAliasBus.unalias(dataItemName, flavors);
		if (alias != null) {
			ib = InfoBus.get(alias.getSourceBusName());
			if (ib != null) ret = ib.findDataItem(alias.unalias(), flavors, this);
		} else {
			ib = getInfoBus();
			if (ib != null) ret = ib.findDataItem(dataItemName, flavors, this);
		}
		return ret;
	}

	/**
	 * Finds all data items with the name <code>dataItemName</code> and
	 * with the DataFlavors of this object.
	 * @param dataItemName
	 */
	public Object[] findMultipleDataItems(String dataItemName) { return findMultipleDataItems(dataItemName, getDataFlavors()); }
	
	/**
	 * Finds all data items with the name <code>dataItemName</code> and
	 * with the given DataFlavors; nested arrays are flattened.
	 * @param dataItemName
	 * @param flavors
	 */
	public Object[] findMultipleDataItems(String dataItemName, DataFlavor[] flavors) {
		Object[] ret = new Object[0];
		InfoBus ib = getInfoBus();
		// An alias redirects the lookup to its source bus, as in findDataItem.
		FwkAliasInterface alias = FwkAliasBus.unalias(dataItemName, flavors);
		if (alias != null) {
			ib = InfoBus.get(alias.getSourceBusName());
			dataItemName = alias.unalias();
		}
		if (ib != null)	{
			Object[] arr = ib.findMultipleDataItems(dataItemName, flavors, this);
			// Always returns an empty array rather than null when nothing is found or there is no
			// bus.
			if (arr == null || arr.length == 0) return ret;
			FwkArray rArr = new FwkArray();
			// Both loops run backwards, so results come out in reverse order of the bus's answer;
			// nesting is flattened only one level deep.
			for(int i=arr.length-1; i>=0; --i) {
				if (arr[i] instanceof Object[]) {
					Object[] sArr = (Object[])arr[i];
					for(int j=sArr.length-1; j>=0; --j) rArr.add(sArr[j]);
				} else rArr.add(arr[i]);
			}
			ret = rArr.toArray();
		}
		return ret;
	}

	/**
	 * Can be redefined. By default a trace if on is sent.
	 */
	public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
		// Trace bit 2 enables revoke traces; bit 1 enables availability traces.
		if ((FwkContainer.getTraceLevel() & 2L) != 0)
			FwkContainer.sendTrace(this, 2L, "Item <"+ev.getDataItemName()+"> revoked at "+getInfoBusName(), FwkContainer.getLocalHost(), FwkContainer.getUserName());
	}

	/**
	 * Can be redefined. By default a trace if on is sent.
	 */
	public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
		if ((FwkContainer.getTraceLevel() & 1L) != 0)
			FwkContainer.sendTrace(this, 1L, "Item <"+ev.getDataItemName()+"> available at "+getInfoBusName(), FwkContainer.getLocalHost(), FwkContainer.getUserName());

	}

	/**
	 * Can be redefined
	 */
	public void propertyChange(PropertyChangeEvent ev) {}

}
