/*
 * Declares the model behind a rain-view component, extending the generic model interface. Each
 * method takes the component first, and all but clearChannelComponents match a method of the
 * rain-view interface.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

//========================== P2DRainViewModelInterface ================================================================================================================================

public interface P2DRainViewModelInterface extends P2DModelInterface
{
	public P2DTextInterface setTitleComponent(P2DComponentInterface comp, String title);
	public P2DTextInterface setTitleComponent(P2DComponentInterface comp, FwkArrayInterface titleText);
	public P2DTextInterface setTitleComponent(P2DComponentInterface comp, P2DTextInterface titleText);
	public P2DTextInterface getTitleComponent(P2DComponentInterface comp);

	/**
	 * This has no counterpart in the rain-view interface, so channels can only be cleared through
	 * the model.
	 */
	public void clearChannelComponents(P2DComponentInterface comp);
	/**
	 * channelName1 to channelName3 take the latitude, longitude and altitude names of the
	 * component method, in that order.
	 */
	public P2DChannelInterface[] setChannelComponents(P2DComponentInterface comp, String channelName1, String channelName2, String channelName3);
	public P2DChannelInterface setChannelComponent(P2DComponentInterface comp, String channelName, int index);
	public boolean hasChannels(P2DComponentInterface comp);
	public P2DChannelInterface[] getChannelComponents(P2DComponentInterface comp);
	/**
	 * The first parameter is named container but has the same type as comp in the other methods.
	 */
	public P2DChannelInterface getChannelComponent(P2DComponentInterface container, String channelName);

	public P2DAxisInterface getFromAxisComponent(P2DComponentInterface comp);
	public P2DAxisInterface getToAxisComponent(P2DComponentInterface comp);
}
