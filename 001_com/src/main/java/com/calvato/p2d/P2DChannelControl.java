/*
 * Control part of a channel; adds only its own revision string.
 */
package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DChannelControlInterface;

public class P2DChannelControl extends P2DComponentControl 
	implements P2DChannelControlInterface {

	public static final String version = "$Revision: 1.2 $";

}
