/*
 * Declares a plot component with a title, a legend, channels mapped to named Y axes, an X axis, a
 * marker, and zooming and stepping of the X range. The title, legend, channel, axis, marker,
 * X-channel and tiling methods each have a counterpart in the plot model interface that takes the
 * component as an extra first argument, so calls can be forwarded to the model. The zoom and
 * range-stepping methods have no such counterpart.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

/**
 * Plot2D Framework Plot Interface. Defines the plot component interface.
 *
 */

public interface P2DPlotInterface extends P2DComponentInterface
{

	/**
	 * The three setters accept a plain string, a framework array of attributed text or a ready
	 * text component, and each returns a text component.
	 */
	public P2DTextInterface setTitleComponent(String title);
	public P2DTextInterface setTitleComponent(FwkArrayInterface attrTxt);
	public P2DTextInterface setTitleComponent(P2DTextInterface titleText);
	public P2DTextInterface getTitleComponent();

	public P2DLegendInterface setLegendComponent(P2DLegendInterface legend);
	public P2DLegendInterface getLegendComponent();

	public void clearChannelComponents();
	/**
	 * Adding or setting a channel returns an array of channels; the overloads without yAxisName
	 * leave the axis to the implementation.
	 */
	public P2DChannelInterface[] addChannelComponent(String channelName, String yAxisName);
	public P2DChannelInterface[] addChannelComponent(String channelName);
	public P2DChannelInterface[] setChannelComponent(String channelName);
	public P2DChannelInterface[] setChannelComponent(String channelName, String yAxisName);
	public P2DChannelInterface getChannelComponent();
	public boolean hasChannels();
	public P2DChannelInterface[] getChannelComponents();
	public P2DChannelInterface getChannelComponent(String channelName);

	public P2DAxisInterface getXAxisComponent();
	public P2DAxisInterface getYAxisComponent();
	public P2DAxisInterface[] getAllYAxisComponents();
	public P2DAxisInterface getYAxisComponent(String axisName);

	public P2DMarkerInterface getMarkerComponent();

	/**
	 * The zoom, auto-range and range-stepping calls take no arguments; setFullXResolution alone
	 * takes a container.
	 */
	public void zoomXIn();
	public void zoomXOut();
	public void setXAutoRange();
	public void setYAutoRange();

	public void toEndOfXRange();
	public void toBeginOfXRange();
	public void nextXRangeWindow();
	public void prevXRangeWindow();
	public void nextXRangeStep();
	public void prevXRangeStep();
	public void setFullXResolution(P2DContainerInterface container);

	/**
	 * These pass straight through to the model methods of the same name, with the plot as the
	 * component.
	 */
	public void setXChannelName(String channelName);
	public String getXChannelName();
	public boolean getHorizontalTile();
	public void setHorizontalTile(boolean expectedValue);
	public boolean getSingleScale();
	public void setSingleScale(boolean expectedValue);
	public boolean getVerticalTile();
	public void setVerticalTile(boolean expectedValue);
	public void setLegendEnabled(boolean expectedValue);
	public boolean getLegendEnabled();

}
