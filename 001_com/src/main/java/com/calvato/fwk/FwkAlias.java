/*
 * Bus member, named "<name>@" plus the alias bus name, that points to an item on a source bus and
 * keeps its own copy of the item's data flavors, which isAssignable checks requests against.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkAliasInterface;

import java.awt.datatransfer.DataFlavor;
import java.util.Locale;

/**
 * Alias for a Framework object.
 * 
 */
public class FwkAlias extends FwkInfoBusMember implements FwkAliasInterface {
	public static final String version="$Revision: 1.3 $";public String getVersion(){return version;}

	protected String sourceBus;
	protected String aliasName;
	protected DataFlavor[] flavors;
	
	/**
	 * Returns a copy, so callers cannot change the stored flavors.
	 */
	public DataFlavor[] getDataFlavors() {
		DataFlavor[] ret=new DataFlavor[flavors.length];
		System.arraycopy(flavors,0,ret,0,flavors.length);
		return ret;
	}
	
	public boolean isAssignable(DataFlavor[] flavors) {
		return FwkInfoBusProducer.isAssignable(this.flavors, flavors);
	}
	
	public String unalias() {
		return aliasName;
	}
	
	public String getSourceBusName() {
		return sourceBus;
	}
	
	public String getSourceMemberName() {
		// For item "x" on bus "B" this gives "x@B", the same form as the alias's own name.
		return aliasName+"@"+sourceBus;
	}
	
	public FwkAlias(String name, String item, String srcBusName, DataFlavor[] flavors) {
		super(name+"@"+FwkAliasBus.BUSNAME);
		this.sourceBus=srcBusName;
		// A null flavors array throws NullPointerException here.
		this.flavors=new DataFlavor[flavors.length];
		System.arraycopy(flavors,0,this.flavors,0,flavors.length);
		this.aliasName=item;
		setIconKey("Icon.Alias");
		setDescription("An alias to "+item+"@"+srcBusName);
		setTitleName("Alias");
	}

	public String toString() {
		return getName()+" -> "+getSourceMemberName();
	}
	
	public String getPresentationString(Locale l) {
		return getClass().getName()+" [Revision: "+FwkContainer.getNiceVersion(version)+"] "+toString();
	}
}
