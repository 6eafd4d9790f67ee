package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkAliasInterface;

import javax.infobus.InfoBus;

/**
 *
 * FwkAliasConsumer is a simple (?) <code>InfoBusConsumer</code>
 * to bind to an <code>InfoBus</code> for alias names, and serves as a
 * consumer for the {@link FwkAliasBus}.
 * 
 */

public class FwkAliasConsumer extends FwkInfoBusConsumer {
	public static final String version="$Revision: 1.3 $";public String getVersion(){return version;}

	public FwkAliasConsumer() {
		super("FwkAliasConsumer@"+FwkAliasBus.BUSNAME,FwkAliasBus.MIMETYPES);
	}	

	/**
	 * @param alias name of the alias
	 * @return the alias found on the InfoBus, or null
	 */
	public FwkAliasInterface unalias(String alias) {
		FwkAliasInterface ret;
		InfoBus ib=getInfoBus();
		if (ib!=null) {
			// Returns null when the consumer is not joined to an InfoBus instead of failing.
			ret=((FwkAliasInterface)ib.findDataItem(alias,FwkAliasBus.DATAFLAVORS,this));
		} else {
			ret=null;
		}
		return ret;
	}


}

/*--- FwkAliasConsumer...end ---*/
