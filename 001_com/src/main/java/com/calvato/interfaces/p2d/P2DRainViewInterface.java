/*
 * Declares a rain-view component with a title, channels bound by position, and a pair of axes
 * named from and to. Each method has a counterpart in the rain-view model interface that takes the
 * component first.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

//========================== P2DRainViewInterface ================================================================================================================================

public interface P2DRainViewInterface extends P2DComponentInterface
{
		
	public P2DTextInterface setTitleComponent(String title);
	public P2DTextInterface setTitleComponent(FwkArrayInterface attrTxt);
	public P2DTextInterface setTitleComponent(P2DTextInterface titleText);
	public P2DTextInterface getTitleComponent();
		
	/**
	 * The three names bind the latitude, longitude and altitude channels in one call, while
	 * setChannelComponent sets a single channel by its int index.
	 */
	public P2DChannelInterface[] setChannelComponents(String channelNameLatitude, String channelNameLongitude, String channelNameAltitude);
	public P2DChannelInterface setChannelComponent(String channelName, int index);
	public boolean hasChannels();
	public P2DChannelInterface[] getChannelComponents();
	public P2DChannelInterface getChannelComponent(String channelName);

	public P2DAxisInterface getToAxisComponent();
	public P2DAxisInterface getFromAxisComponent();
	
}
