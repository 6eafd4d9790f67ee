/*
 * Holds the consumer and producer mime-type lists of an InfoBus member, plus one limit for each
 * side. The constructors fill both lists through the add methods. The flavor getters turn the
 * stored mime types into data flavors through FwkContainer. The limit setters announce each change
 * to vetoable listeners and then to property listeners. The three InfoBus callbacks do nothing but
 * send a trace, and only when their bit is set in the container's trace level.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkPortInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRequestedEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
 * Default implementation of the FwkPortInterface.<p>
 * A port is an InfoBus member with two lists of mime types: the types it consumes (in) and the
 * types it produces (out), and a limit for each side; -1 means unlimited.
 */
public class FwkPort extends FwkInfoBusMember implements FwkPortInterface {

	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	/**
	 * The number of producers allowed to feed this port; -1 means unlimited.
	 */
	protected int inAllowed = -1;

	/**
	 * The number of consumers allowed to be fed by this port; -1 means unlimited.
	 */
	protected int outAllowed = -1;

	/**
	 * The index passed to getConsumerDataFlavor is a position in this array, so it follows the
	 * array's own order, not the order in which the types were added.
	 */
	protected FwkSortedArray consumerMimeTypes = new FwkSortedArray();

	protected FwkSortedArray producerMimeTypes = new FwkSortedArray();

	protected FwkPort() {
		super();
	}

	public FwkPort(String memberName) {
		super(memberName);
	}

	/**
	 * Both arrays must be non-null, since size() is called on each. Every entry is passed through
	 * the add method, the same path used when a type is added later.
	 */
	public FwkPort(String memberName, FwkArrayInterface consumerTypes, FwkArrayInterface producerTypes) {
		super(memberName);
		for (int i = 0; i < consumerTypes.size(); i++) addConsumerMimeType((String) consumerTypes.get(i));
		for (int i = 0; i < producerTypes.size(); i++) addProducerMimeType((String) producerTypes.get(i));
	}

	public FwkPort(String memberName, String consumerType, String producerType) {
		super(memberName);
		addConsumerMimeType(consumerType);
		addProducerMimeType(producerType);
	}

	public FwkPort(String memberName, String[] consumerTypes, String[] producerTypes) {
		super(memberName);
		for (int i = 0; i < consumerTypes.length; i++) addConsumerMimeType(consumerTypes[i]);
		for (int i = 0; i < producerTypes.length; i++) addProducerMimeType(producerTypes[i]);
	}

	// FwkPortLimitInterface

	public int getInAllowed() { return inAllowed; }

	public int getOutAllowed() { return outAllowed; }

	public void setInAllowed(int inAllowed) {
		int old = this.inAllowed;
		// The vetoable change is fired while the old value is still stored. The new limit is
		// assigned and announced only after that call returns.
		fireVetoableChange("InAllowed", old, inAllowed);
		this.inAllowed = inAllowed;
		firePropertyChange("InAllowed", old, inAllowed);
	}

	public void setOutAllowed(int outAllowed) {
		int old = this.outAllowed;
		fireVetoableChange("OutAllowed", old, outAllowed);
		this.outAllowed = outAllowed;
		firePropertyChange("OutAllowed", old, outAllowed);
	}

	// FwkPortInterface

	public DataFlavor getConsumerDataFlavor(int index) throws RuntimeException {
		// A mime type can map to several flavors, and only the first one that FwkContainer returns
		// is used.
		return FwkContainer.getDataFlavor((String) consumerMimeTypes.get(index))[0];
	}

	public DataFlavor[] getConsumerDataFlavors() throws RuntimeException {
		return FwkContainer.getDataFlavors(consumerMimeTypes);
	}

	public void addConsumerMimeType(String mimeType) { consumerMimeTypes.add(mimeType); }

	public void removeConsumerMimeType(String mimeType) { consumerMimeTypes.remove(mimeType); }

	public String[] getConsumerMimeTypes() {
		return (String[]) consumerMimeTypes.toArray(new String[consumerMimeTypes.size()]);
	}

	public DataFlavor getProducerDataFlavor(int index) throws RuntimeException {
		return FwkContainer.getDataFlavor((String) producerMimeTypes.get(index))[0];
	}

	public DataFlavor[] getProducerDataFlavors() throws RuntimeException {
		return FwkContainer.getDataFlavors(producerMimeTypes);
	}

	public void addProducerMimeType(String mimeType) { producerMimeTypes.add(mimeType); }

	public void removeProducerMimeType(String mimeType) { producerMimeTypes.remove(mimeType); }

	public String[] getProducerMimeTypes() {
		return (String[]) producerMimeTypes.toArray(new String[producerMimeTypes.size()]);
	}

	// InfoBusDataConsumer, InfoBusDataProducer: can be redefined, by default a trace if on is sent.

	public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
		// The trace level is a bit mask: bit 1 traces available items, bit 2 revoked items and bit
		// 4 requested items. A level of 5 (binary 101) therefore traces available and requested
		// items but not revoked ones.
		if ((FwkContainer.getTraceLevel() & 1L) != 0)
			FwkContainer.sendTrace(this, 1L, "Item <"+ev.getDataItemName()+"> available at "+getInfoBusName(), FwkContainer.getLocalHost(), FwkContainer.getUserName());
	}

	public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
		if ((FwkContainer.getTraceLevel() & 2L) != 0)
			FwkContainer.sendTrace(this, 2L, "Item <"+ev.getDataItemName()+"> revoked at "+getInfoBusName(), FwkContainer.getLocalHost(), FwkContainer.getUserName());
	}

	/**
	 * Subclasses that answer requests can still call this method first, so that each request is
	 * traced before it is handled.
	 */
	public void dataItemRequested(InfoBusItemRequestedEvent ev) {
		if ((FwkContainer.getTraceLevel() & 0x04L) != 0L)
			FwkContainer.sendTrace(this, 0x04L, "Item <"+ev.getDataItemName()+"> requested at "+getInfoBusName(), FwkContainer.getLocalHost(), FwkContainer.getUserName());
	}

	public void propertyChange(PropertyChangeEvent ev) {
	}
}
