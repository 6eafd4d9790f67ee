/*
 * Declares the model behind a plot component, extending the generic model interface. Each method
 * takes the plot component as its first argument and matches a method of the plot interface,
 * covering title, legend, channels, axes, marker, X-channel name and tiling flags. The zoom and
 * range-stepping calls of the plot interface have no counterpart here.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

/**
 * Plot2D Framework Plot Model Interface. Defines the model interface of plot components.
 *
 */

public interface P2DPlotModelInterface extends P2DModelInterface
{
	public P2DTextInterface setTitleComponent(P2DComponentInterface comp, String title);
	/**
	 * titleText here is the same attributed-text array that the plot interface names attrTxt.
	 */
	public P2DTextInterface setTitleComponent(P2DComponentInterface comp, FwkArrayInterface titleText);
	public P2DTextInterface setTitleComponent(P2DComponentInterface comp, P2DTextInterface titleText);
	public P2DTextInterface getTitleComponent(P2DComponentInterface comp);

	public P2DLegendInterface setLegendComponent(P2DComponentInterface comp, P2DLegendInterface legend);
	public P2DLegendInterface getLegendComponent(P2DComponentInterface comp);

	public void clearChannelComponents(P2DComponentInterface comp);
	/**
	 * Channel add and set return an array of channels; the overloads without yAxisName leave the
	 * choice of axis to the implementation.
	 */
	public P2DChannelInterface[] addChannelComponent(P2DComponentInterface comp, String channelName, String yAxisName);
	public P2DChannelInterface[] addChannelComponent(P2DComponentInterface comp, String channelName);
	public P2DChannelInterface[] setChannelComponent(P2DComponentInterface comp, String channelName);
	public P2DChannelInterface[] setChannelComponent(P2DComponentInterface comp, String channelName, String yAxisName);
	public boolean hasChannels(P2DComponentInterface comp);
	public P2DChannelInterface getChannelComponent(P2DComponentInterface comp);
	public P2DChannelInterface[] getChannelComponents(P2DComponentInterface comp);
	public P2DChannelInterface getChannelComponent(P2DComponentInterface comp, String channelName);

	/**
	 * The unnamed Y-axis overload returns one axis, the named one looks an axis up by name, and
	 * getAllYAxisComponents returns every Y axis.
	 */
	public P2DAxisInterface getXAxisComponent(P2DComponentInterface comp);
	public P2DAxisInterface getYAxisComponent(P2DComponentInterface comp);
	public P2DAxisInterface getYAxisComponent(P2DComponentInterface comp, String axisName);
	public P2DAxisInterface[] getAllYAxisComponents(P2DComponentInterface comp);

	public P2DMarkerInterface getMarkerComponent(P2DComponentInterface comp);

	/**
	 * Each of these stores its value for the given component, and a matching getter on the same
	 * component reads it back.
	 */
	public void setXChannelName(P2DComponentInterface comp, String channelName);
	public String getXChannelName(P2DComponentInterface comp);
	public boolean getHorizontalTile(P2DComponentInterface comp);
	public void setHorizontalTile(P2DComponentInterface comp, boolean expectedValue);
	public boolean getSingleScale(P2DComponentInterface comp);
	public void setSingleScale(P2DComponentInterface comp, boolean expectedValue);
	public boolean getVerticalTile(P2DComponentInterface comp);
	public void setVerticalTile(P2DComponentInterface comp, boolean expectedValue);
	public void setLegendEnabled(P2DComponentInterface comp, boolean expectedValue);
	public boolean getLegendEnabled(P2DComponentInterface comp);

}
