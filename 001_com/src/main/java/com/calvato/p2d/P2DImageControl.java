package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DImageControlInterface;

/**
$RCSfile: P2DImageControl.java,v $
@see com.calvato.p2d.P2DComponentControl
@see com.calvato.fwk.FwkContainerControl
@see com.calvato.fwk.FwkArtefactControl
@see com.calvato.fwk.FwkOwner
@see com.calvato.fwk.FwkControl
@version $Revision: 1.2 $
 */
public class P2DImageControl extends P2DComponentControl implements P2DImageControlInterface {

	/**
	 * The source file revision
	 */
	static public final String version =
			"$Revision: 1.2 $";

}
