/*
 * Serves aliases on the alias bus from a name-keyed map: add and revoke maintain the map, and
 * dataItemRequested answers InfoBus requests with an exact lookup or, for names containing '*' or
 * '?', an array of all matching aliases.
 */
package com.calvato.fwk;

import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkAliasInterface;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.infobus.InfoBusItemRequestedEvent;

/**
 * FwkAliasProducer is a simple (?) <code>InfoBusProducer</code> to bind to
 * an <code>InfoBus</code> for alias names, and serves as a producer for
 * the {@link FwkAliasBus}.
 * 
 */
public class FwkAliasProducer extends FwkInfoBusProducer
 implements FwkInfoBusProducerInterface {
	public static final String version="$Revision: 1.4 $";public String getVersion(){return version;}

	/**
	 * Static and incremented on each construction, so each producer gets a distinct member name.
	 */
	static public int counter=1;
     
	protected Map aliasMap;
	

	public FwkAliasProducer() {
		super("FwkAliasProducer["+(counter++)+"]@"+FwkAliasBus.BUSNAME,FwkAliasBus.MIMETYPES);
		aliasMap=new HashMap();
	}	

	/**
	 * Ignores a null alias or a null name; a second alias with the same name replaces the first.
	 */
	public void add(FwkAliasInterface alias) {
		if (alias!=null && alias.getName()!=null) {
			aliasMap.put(alias.getName(),alias);
		}
	}

	/**
	 * True when an entry was removed; a null name counts as success without touching the map.
	 */
	public boolean revoke(String aliasName) {
		boolean ret;
		if (aliasName!=null) {
			ret=aliasMap.remove(aliasName)!=null;
		} else {
			ret=true;
		}
		return ret;
	}
	
	public boolean revoke(String itemName, DataFlavor[] flavor) {
		if (isAssignable(flavor)) {
			return revoke(itemName);
		}
		return false;

	}

    /**
     * Runs the superclass handling first and answers only if no item has been set yet and the
     * requested flavors are accepted; a wildcard request with no match leaves the item null.
     */
    public void dataItemRequested(InfoBusItemRequestedEvent ev) {
    	super.dataItemRequested(ev);
        if (ev.getDataItem()==null && isAssignable(ev.getDataFlavors())) {
        	String dataItemName=ev.getDataItemName();
        	if (dataItemName!=null)
        	if (dataItemName.indexOf('*')==-1 && dataItemName.indexOf('?')==-1) {
            	ev.setDataItem(aliasMap.get(dataItemName));
        	} else {
    			FwkSortedArray arr=new FwkSortedArray();
    			for (Iterator it=aliasMap.keySet().iterator(); it.hasNext(); ) {
    				String key=(String)it.next();
    				if (Pattern.match(key,dataItemName,true))
    					arr.add(aliasMap.get(key));
    			}
    			if (arr.size()>0) {
					FwkAliasInterface[] ret=new FwkAliasInterface[arr.size()];
					ev.setDataItem(arr.toArray(ret));
    			}
        	}
        }
    }

    public void propertyChange(PropertyChangeEvent ev) {
    		firePropertyChange(ev);
	}


}
