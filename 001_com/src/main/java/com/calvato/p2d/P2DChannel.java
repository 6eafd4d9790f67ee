/*
 * Represents one plotted channel that pairs an X and a Y data item into points. Nearly every query
 * and setting is passed to the model, cast to P2DChannelModelInterface, with the channel itself as
 * argument, so the channel object keeps little state of its own. Setters read the old value from
 * the model, store the new one, fire a property change and record the key in FwkChangeRegistry.
 * Data item events revalidate the channel and both of its axes, then repaint. The inner
 * InfoBusDataConsumer attaches the channel as listener to bus columns whose names match the X or Y
 * item name.
 */
package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DChannelModelInterface;
import com.calvato.interfaces.p2d.P2DPointInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;
import com.calvato.interfaces.p2d.P2DRange2DInterface;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItemAddedEvent;
import javax.infobus.DataItemDeletedEvent;
import javax.infobus.DataItemRevokedEvent;
import javax.infobus.DataItemValueChangedEvent;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.infobus.RowsetCursorMovedEvent;

public class P2DChannel extends P2DComponent
	implements P2DChannelInterface {

	/***************************************************************************
	 *                              Class Data                                 *
	 **************************************************************************/

	public static final String version = "$Revision: 1.3 $";

	/**
	 * Shared by every instance; the static block below fills it once, and each constructor passes
	 * it to setDescriptor.
	 */
	protected static final FwkDescriptionInterface descriptor = 
		new FwkDescription();

	static {
		descriptor.setAuthor("Max Mustermann");
		descriptor.setBuild(version);
		descriptor.setDescription("The channel component of the p2d " +
																"package");
		descriptor.setTitleName("P2DChannel.Text.Title");
		descriptor.setName(P2DChannel.class.getName());
		descriptor.setIconKey("Icon.P2DChannel");
		descriptor.setCreationDate("$Date: 2005/02/03 14:51:12 $", null);
	}

	/**
	 * Shared by all channels and post-incremented by each InfoBusDataConsumer, so consumers are
	 * named with indexes 0, 1, 2 and so on in creation order.
	 */
	static int counter = 0;

	/***************************************************************************
	 *                              Constructors                               *
	 **************************************************************************/

	public P2DChannel() { this(""); }

	public P2DChannel(String channelName) {
		super();

		setDescriptor(descriptor);

		// These ids are set before updateModel, updateView and updateControl run in the try block
		// below.
		setProperty("ModelClassId","P2DChannelModelId");
		setProperty("ViewClassId","P2DChannelViewId");
		setProperty("ControlClassId","P2DChannelControlId");

	 try {

		// initialize the new object from defaults
		updateModel();
		updateView();
		updateControl();

		// Both null and empty names get a generated default: the descriptor name, the hash code in
		// brackets, then "@" and P2D.BUSNAME, for example "com.calvato.p2d.P2DChannel[12345]@"
		// followed by the bus name; the no-arg constructor always takes this path.
		if (channelName == null || channelName.length() == 0) 
			channelName = getDescriptor().getName() + "[" + 
			hashCode() + "]@" + P2D.BUSNAME;

		setMemberName(channelName);

		// Uses getClass(), so a subclass registers with the flavors of its own runtime class.
		register(FwkContainer.getDataFlavors(getClass()));

	 } catch (Throwable t) {
			// Any Throwable from the model, view or control setup, naming or registration is
			// wrapped in FwkException with this channel and the cause, so construction fails with
			// that one exception type.
			throw new FwkException(-1073676289,
															"$RCSfile: P2DChannel.java,v $",
															getVersion(),
															"MM 1999-04-06 13:51",
															"Cannot set channel defaults",
															this, t);
	 }
	}


	/***************************************************************************
	 *                            Class Methods                                *
	 **************************************************************************/

	static public FwkDescriptionInterface getDescriptor()
	{
		// Looks up the descriptor through the factory by class, handing over the static
		// descriptor; the constructor's default name is built from this result.
		return(FwkDescriptionFactory.getDescriptor(P2DChannel.class,descriptor));
	}


	/***************************************************************************
	 *                           Instance Methods                              *
	 **************************************************************************/

	public void unregister() {
		// detach the channel from its axes
		setXAxisName("");
		setYAxisName("");
		// The axis names are cleared through the setters before the superclass unregisters, so
		// XAxisName and YAxisName changes are fired and registered; a name that is already empty
		// fires nothing.
		super.unregister();
	}

	public String getTitle() { 
		// Superclass title, one space, then the short name.
		return(super.getTitle() + " " + getShortName());
	}

	public String getVersion() { 
		return(version); 
	}

	public P2DRange2DInterface getRange() { 
		return(((P2DChannelModelInterface)model).getRange(this));
	}

	public P2DRange1DInterface getXRange() {
		return(((P2DChannelModelInterface)model).getXRange(this));
	}

	public P2DRange1DInterface getYRange() {
		return(((P2DChannelModelInterface)model).getYRange(this));
	}

	public long getMinCount() {
		return(((P2DChannelModelInterface)model).getMinCount(this));
	}

	public long getMaxCount() {
		return(((P2DChannelModelInterface)model).getMaxCount(this));
	}

	public P2DPointInterface getPointAt(int index) {
		return(((P2DChannelModelInterface)model).getPointAt(this,index));
	}

	public Object findDataItem(String name) {
		// Without a flavor argument, the model's own data flavors are used as the filter.
		return(((P2DChannelModelInterface)model).findDataItem(name,
			((P2DChannelModelInterface)model).getDataFlavors()));
	}

	public Object findDataItem(String name, DataFlavor[] flavors) {
		return(((P2DChannelModelInterface)model).findDataItem(name,flavors));
	}

	public Object[] findMultipleDataItems(String name) {
		// Unlike findDataItem, this goes through the two-argument overload of this class, so an
		// override of that overload also applies here.
		return(findMultipleDataItems(name,
			((P2DChannelModelInterface)model).getDataFlavors()));
	}

	public Object[] findMultipleDataItems(String name, DataFlavor[] flavors) {
		return(((P2DChannelModelInterface)model).findMultipleDataItems(name,
			flavors));
	}

	// axes

	public P2DAxisInterface getXAxis() {
		return(((P2DChannelModelInterface)model).getXAxis(this));
	}

	public P2DAxisInterface getYAxis() {
		return(((P2DChannelModelInterface)model).getYAxis(this));
	}

	public void setXAxisName(String name) {

		String oldName = ((P2DChannelModelInterface)model).getXAxisName(this);

		// A null old name always counts as a change; otherwise the setter acts only when compareTo
		// differs, so setting "X1" over "X1" does nothing. When an old name exists, name must not
		// be null, since compareTo would throw.
		if (oldName == null || oldName.compareTo(name) != 0) {
			
			((P2DChannelModelInterface)model).setXAxisName(this,name);

			// The event name and the change registry key are both "XAxisName". Listeners
			// must match the event string exactly.
			firePropertyChange("XAxisName",oldName,name);
			// The model is updated before the event fires, so a listener that calls getXAxisName
			// sees the new name.
			FwkChangeRegistry.register(this,"XAxisName");
		}
	}

	public String getXAxisName() {
		return(((P2DChannelModelInterface)model).getXAxisName(this));
	}

	public void setYAxisName(String name) {

		String oldName = ((P2DChannelModelInterface)model).getYAxisName(this);

		// Same rule as setXAxisName: the setter acts only on a null old name or a different one.
		if (oldName == null || oldName.compareTo(name) != 0) {
			
			((P2DChannelModelInterface)model).setYAxisName(this,name);

			// The event name and the change registry key are both "YAxisName".
			firePropertyChange("YAxisName",oldName,name);
			FwkChangeRegistry.register(this,"YAxisName");
		}
	}

	public String getYAxisName() {
		return(((P2DChannelModelInterface)model).getYAxisName(this));
	}

	// data items and columns

	public String getXDataItemName() {
		return(((P2DChannelModelInterface)model).getXDataItemName(this));
	}

	public String getYDataItemName() {
		return(((P2DChannelModelInterface)model).getYDataItemName(this));
	}

	public void setXDataItemName(String dataItemName) {

	 // The listener is removed from the current column before the model switches names, because
	 // afterwards getXColumn returns the column for the new name and the old one could no longer
	 // be reached.
	 FwkColumnAccessInterface column = getXColumn();

	 if (column != null) 
		 column.removeDataItemChangeListener(this);

	 String oldName = ((P2DChannelModelInterface)model).getXDataItemName(this);

	 ((P2DChannelModelInterface)model).setXDataItemName(this,dataItemName);

	 // There is no equality check here, so setting the same name again still fires, registers, and
	 // detaches and reattaches the listener on the same column.
	 firePropertyChange("XDataItemName",oldName,dataItemName);
	 FwkChangeRegistry.register(this,"XDataItemName");

	 // Reread after the change; if no column resolves yet, no listener is added here, and
	 // InfoBusDataConsumer.dataItemAvailable attaches one when a matching item appears on the bus.
	 column = getXColumn();

	 if (column != null) 
		 column.addDataItemChangeListener(this);
	}

	public void setYDataItemName(String dataItemName) {

	 // Same order as setXDataItemName: detach from the old Y column, switch the name, notify, then
	 // attach to the new column.
	 FwkColumnAccessInterface column = getYColumn();

	 if (column != null) 
		 column.removeDataItemChangeListener(this);

	 String oldName = ((P2DChannelModelInterface)model).getYDataItemName(this);

	 ((P2DChannelModelInterface)model).setYDataItemName(this,dataItemName);

	 firePropertyChange("YDataItemName",oldName,dataItemName);
	 FwkChangeRegistry.register(this,"YDataItemName");

	 column = getYColumn();

	 if (column != null) 
		 column.addDataItemChangeListener(this);
	}

	/**
	 * Bus-level revoke and availability events go to the model; the column-level revoke is handled
	 * by the other dataItemRevoked overload further down.
	 */
	public void dataItemRevoked(InfoBusItemRevokedEvent event) { 
		 ((P2DChannelModelInterface)model).dataItemRevoked(event);
		
	}

	public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
		 ((P2DChannelModelInterface)model).dataItemAvailable(ev);
	}

	public boolean isAssignable(DataFlavor[] flavors) {
		return(((P2DChannelModelInterface)model).isAssignable(flavors));
	}

	public DataFlavor getDataFlavor(int n)
		throws com.calvato.fwk.FwkException { 
		return(((P2DChannelModelInterface)model).getDataFlavor(n));
	}

	public DataFlavor[] getDataFlavors()
		throws com.calvato.fwk.FwkException { 
		return(((P2DChannelModelInterface)model).getDataFlavors());
	}

	public void addMimeType(String mimeType) {
		((P2DChannelModelInterface)model).addMimeType(mimeType);
	}

	public void removeMimeType(String mimeType) {
		((P2DChannelModelInterface)model).removeMimeType(mimeType);
	}

	public String[] getMimeTypes() {
		return(((P2DChannelModelInterface)model).getMimeTypes());
	}

	public void initializeAxis() {
		((P2DChannelModelInterface)model).initializeAxis(this);
	}

	public FwkColumnAccessInterface getXColumn() {
		return(((P2DChannelModelInterface)model).getXColumn(this));
	}

	public FwkColumnAccessInterface getYColumn() {
		return(((P2DChannelModelInterface)model).getYColumn(this));
	}

	/**
	 * The envelope line setters fire and register on every call without comparing old and new
	 * values themselves.
	 */
	public void setEnvelopeMeanLineVisible(boolean visible) {
		boolean oldVisible = 
			((P2DChannelModelInterface)model).getEnvelopeMeanLineVisible(this);
		((P2DChannelModelInterface)model).
			setEnvelopeMeanLineVisible(this,visible);
		firePropertyChange("EnvelopeMeanLineVisible",oldVisible,visible);
		FwkChangeRegistry.register(this,"EnvelopeMeanLineVisible");
	}

	public boolean getEnvelopeMeanLineVisible() {
		return(((P2DChannelModelInterface)model).
			getEnvelopeMeanLineVisible(this));
	}

	public void setEnvelopeMaxLineVisible(boolean visible) {
		boolean oldVisible = 
			((P2DChannelModelInterface)model).getEnvelopeMaxLineVisible(this);
		((P2DChannelModelInterface)model).
			setEnvelopeMaxLineVisible(this,visible);
		firePropertyChange("EnvelopeMaxLineVisible",oldVisible,visible);
		FwkChangeRegistry.register(this,"EnvelopeMaxLineVisible");
	}

	public boolean getEnvelopeMaxLineVisible() {
		return(((P2DChannelModelInterface)model).
			getEnvelopeMaxLineVisible(this));
	}

	public void setEnvelopeMinLineVisible(boolean visible) {
		boolean oldVisible = 
			((P2DChannelModelInterface)model).getEnvelopeMinLineVisible(this);
		((P2DChannelModelInterface)model).
			setEnvelopeMinLineVisible(this,visible);
		firePropertyChange("EnvelopeMinLineVisible",oldVisible,visible);
		FwkChangeRegistry.register(this,"EnvelopeMinLineVisible");
	}

	public boolean getEnvelopeMinLineVisible() {
		return(((P2DChannelModelInterface)model).
			getEnvelopeMinLineVisible(this));
	}

	public void setShapeStroke(java.awt.Stroke shapeStroke) {
		java.awt.Stroke oldStroke = 
			((P2DChannelModelInterface)model).getShapeStroke(this);
		((P2DChannelModelInterface)model).
			setShapeStroke(this,shapeStroke);
		firePropertyChange("ShapeStroke",oldStroke,shapeStroke);
		FwkChangeRegistry.register(this,"ShapeStroke");
		// Unlike the envelope setters, this one repaints right after registering the change.
		repaint();
	}

	public java.awt.Stroke getShapeStroke() {
		return(((P2DChannelModelInterface)model).
			getShapeStroke(this));
	}

	/**
	 * Called as a part of the DataItemChangeListener interface.
	 *
	 * @param event The DataItemAddedEvent object to process
	 */

	public void dataItemAdded(DataItemAddedEvent event) {

		// The channel is revalidated first, then each axis that resolves, since either may be null
		// when its name does not match an axis; the repaint comes last.
		revalidate(true);

		P2DAxisInterface axis = getXAxis();
		if (axis != null) axis.revalidate(true);

		axis = getYAxis();
		if (axis != null) axis.revalidate(true);

		repaint();
	}

	/**
	 * Called as a part of the DataItemChangeListener interface.
	 *
	 * @param event The DataItemDeletedEvent object to process
	 */

	public void dataItemDeleted(DataItemDeletedEvent event) {

		// Same refresh as dataItemAdded.
		revalidate(true);

		P2DAxisInterface axis = getXAxis();
		if (axis != null) axis.revalidate(true);

		axis = getYAxis();
		if (axis != null) axis.revalidate(true);

		repaint();
	}

	/**
	 * Called as a part of the DataItemChangeListener interface.
	 *
	 * @param event The DataItemValueChangedEvent object to process
	 */

	public void dataItemValueChanged(DataItemValueChangedEvent event) {

		// Same refresh as dataItemAdded, run on every value change.
		revalidate(true);

		P2DAxisInterface axis = getXAxis();
		if (axis != null) axis.revalidate(true);

		axis = getYAxis();
		if (axis != null) axis.revalidate(true);

		repaint();
	}

	/**
	 * Called as a part of the DataItemChangeListener interface.
	 *
	 * @param event The RowsetCursorMovedEvent object to process
	 */

	public void rowsetCursorMoved(RowsetCursorMovedEvent event) {

		// Same refresh as dataItemAdded; a cursor move is treated like a data change.
		revalidate(true);

		P2DAxisInterface axis = getXAxis();
		if (axis != null) axis.revalidate(true);

		axis = getYAxis();
		if (axis != null) axis.revalidate(true);

		repaint();
	}

	public void dataItemRevoked(DataItemRevokedEvent event) {

		((FwkColumnAccessInterface)event.getSource()).removeDataItemChangeListener(this);

		// The event source is cast to FwkColumnAccessInterface and detached before the refresh, so
		// the channel gets no further events from a revoked column.
		revalidate(true);

		P2DAxisInterface axis = getXAxis();
		if (axis != null) axis.revalidate(true);

		axis = getYAxis();
		if (axis != null) axis.revalidate(true);

		repaint();
	}

	/***************************************************************************
	 *                    InfoBusDataConsumer Class 
	 **************************************************************************/

	public class InfoBusDataConsumer extends
		FwkInfoBusConsumer {

		/**
		 * The simplest constructor for the DataConsumer
		 */
		public InfoBusDataConsumer() {
			// The consumer name takes the next value of the shared counter, for example
			// "P2DChannelConsumer[0]@" followed by FwkDataBus.BUSNAME, and the mime type of
			// FwkColumnAccessInterface.
			super("P2DChannelConsumer[" + counter++ + "]@" + FwkDataBus.BUSNAME,
				FwkContainer.getMimeType(FwkColumnAccessInterface.class));
		}


		/** InfoBus dataItemAvailable event.
		 *
		 * @param ev the InfoBusItemAvailableEvent object
		 */
		public void dataItemAvailable(InfoBusItemAvailableEvent ev) {

			String dataName = ev.getDataItemName();

			// An item is taken only when its flavors are assignable and its name equals the X or Y
			// item name exactly; with X "time" and Y "volts", an item named "volts" matches. Both
			// item names must be non-null here, since compareTo would throw on null.
			if (isAssignable(ev.getDataFlavors()) && 
				(dataName.compareTo(P2DChannel.this.getXDataItemName()) == 0
				|| dataName.compareTo(P2DChannel.this.getYDataItemName()) == 0)) {

				// The requested item is cast and used without a null check, so the request must
				// return a column once the name and flavor checks have passed.
				FwkColumnAccessInterface column =
					(FwkColumnAccessInterface)ev.requestDataItem(this,getDataFlavors());

				// let the channel listen to changes of the data item
				column.addDataItemChangeListener(P2DChannel.this);

			}
		}

		/** InfoBus dataItemRevoked event.
		 *
		 * Not used in this code, but required by InfoBusDataConsumer
		 *
		 * @param evt the InfoBusItemRevokedEvent object.
		 */
		public void dataItemRevoked(InfoBusItemRevokedEvent evt) { 	}

	}
}
