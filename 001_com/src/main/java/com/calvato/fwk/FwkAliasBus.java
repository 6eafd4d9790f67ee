package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkAliasInterface;

import java.awt.datatransfer.DataFlavor;
import java.io.Serializable;

/**
 * Refer to {@link FwkAliasInterface}
 * 
 */
public class FwkAliasBus implements Serializable {
	public static final String version="$Revision: 1.3 $";public String getVersion(){return version;}

	public final static String BUSDEFAULTNAME="FwkAliasBus";
	public final static String BUSNAMEKEY="FwkAliasBus.Name";
	public static String BUSNAME=FwkContainer.getSystemProperty("fwkAliasBus",BUSDEFAULTNAME);
	
	public final static String[] MIMETYPES;
	public final static DataFlavor[] DATAFLAVORS=new DataFlavor[1];

	/**
	 * Cached class object of {@link FwkAliasInterface}.
	 */
	static Class aliasInterfaceClass;
	
	static {
		// The MIME type names the alias interface class, so the consumer and producer only
		// exchange items of that type.
		MIMETYPES=new String[]{"application/x-java-serialized-object; class="+(aliasInterfaceClass==null ? (aliasInterfaceClass=classForName("com.calvato.interfaces.fwk.FwkAliasInterface")) : aliasInterfaceClass).getName()};
        try {
            // If the flavor cannot be built the slot stays null and later flavor checks see a null
            // element.
            DATAFLAVORS[0]=new DataFlavor(MIMETYPES[0]);
        } catch (Throwable e) {
        }		
	}

	protected static FwkAliasConsumer acb;
	protected static FwkAliasProducer apb;
	private static FwkAliasBus instance;
	
	private FwkAliasBus() {
	}

	// static methods
	
	/**
	 * Create an alias to a Framework object.
	 * 
	 * @param name alias name
	 * @param itemName name of the alias object's source member
	 * @param srcBusName name of the source InfoBus
	 * @param dataFlavor item's data flavors
	 * @return alias reference
	 */
	public static FwkAliasInterface alias(String name, String itemName, java.lang.String srcBusName, DataFlavor[] dataFlavor) {
		// The facade methods rely on the static block below having set instance, acb and apb when
		// the class loaded.
		return instance.aliasImpl(name,itemName,srcBusName,dataFlavor);
	}

	/**
	 * Create an alias to a Framework object.
	 * 
	 * @param name alias name
	 * @param itemName name of the alias object's source member
	 * @return alias reference
	 */
	public static FwkAliasInterface alias(String name, String itemName) {
		return instance.aliasImpl(name,itemName,BUSNAME,DATAFLAVORS);
	}

	/**
	 * Look up an alias.
	 * 
	 * @param aliasName name of the alias object
	 * @return given alias reference
	 */
	public static FwkAliasInterface unalias(String aliasName) {
		return instance.unaliasImpl(aliasName);
	}

	/**
	 * Look up an alias, following aliases of aliases, and filter it by flavors.
	 * 
	 * @param aliasName name of the alias object
	 * @param flavors filter for flavors
	 * @return given alias reference matching the flavors
	 */
	public static FwkAliasInterface unalias(String aliasName, DataFlavor[] flavors) {
		return instance.unaliasImpl(aliasName,flavors);
	}

	/**
	 * Get a list of aliases.
	 * 
	 * @return list of aliases in the alias bus
	 */
	public static FwkAliasInterface[] getAliases() {
		return instance.getAliasesImpl();
	}
	
	/**
	 * Get a list of aliases matching some criteria (name pattern and flavor).
	 * 
	 * @param pattern alias name pattern
	 * @param flavors alias flavor
	 * @return list of aliases in the bus that match the criteria
	 */
	public static FwkAliasInterface[] getAliases(String pattern, DataFlavor[] flavors) {
		return instance.getAliasesImpl(pattern, flavors);
	}
	
	/*----- static (facade))...end ----*/

	// implementation methods
	
	static {

		// Producer and consumer are built after BUSNAME and MIMETYPES, since their constructors
		// read both.
		acb = new FwkAliasConsumer();
		apb = new FwkAliasProducer();
		instance=new FwkAliasBus();
	}

	/**
	 * Implementation of FwkAliasBus.alias().
	 * 
	 * @param name alias name
	 * @param itemName name of the alias object's source member
	 * @param srcBusName name of the source InfoBus
	 * @param flavors item's data flavors
	 * @return alias reference
	 */
	public FwkAliasInterface aliasImpl(String name, String itemName, String srcBusName, DataFlavor[] flavors) {
		FwkAlias alias=new FwkAlias(name,itemName, srcBusName, flavors);
		// Registering under an existing name replaces the earlier alias in the producer's map.
		apb.add(alias);
		return alias;
	}

	/**
	 * Implementation of FwkAliasBus.unalias().
	 * 
	 * @param aliasName name of the alias object
	 * @return given alias reference
	 */
	public FwkAliasInterface unaliasImpl(String aliasName) {
		return acb.unalias(aliasName);
	}

	/**
	 * Implementation of FwkAliasBus.unalias().
	 * 
	 * @param aliasName name of the alias object
	 * @param flavors filter for flavors
	 * @return given alias reference matching the flavors
	 */
	public FwkAliasInterface unaliasImpl(String aliasName, DataFlavor[] flavors) {
		FwkAliasInterface ret=acb.unalias(aliasName);
		if (ret!=null) {
			// An item that is itself an alias is followed recursively to its target; a cycle of
			// aliases never ends this recursion.
			if (ret.isAssignable(DATAFLAVORS)) {
				ret=unaliasImpl(ret.unalias(),flavors);
			} else {
				// Only a non-alias end point is checked against the caller's flavors; a mismatch
				// yields null.
				if (!ret.isAssignable(flavors)) {
					ret=null;
				}
			}
			
		}
		return ret;
	}

	/**
	 * Implementation of FwkAliasBus.getAliases().
	 * 
	 * @return list of aliases in the alias bus
	 */
	public FwkAliasInterface[] getAliasesImpl() {
		FwkAliasInterface[] ret;
		Object askFor=acb.findMultipleDataItems("*",DATAFLAVORS);
		if (askFor!=null) {
			// The bus answers with either one item or an array, so a single item is wrapped into a
			// one-element array.
			if (!(askFor instanceof Object[])) {
				ret=new FwkAliasInterface[1];
				ret[0]=(FwkAliasInterface)askFor;
			} else {
				ret=(FwkAliasInterface[])askFor;
			}
		} else {
			ret=new FwkAliasInterface[0];
		}
		return ret;
	}

	/**
	 * Implementation of FwkAliasBus.getAliases().
	 * 
	 * @param pattern alias name pattern
	 * @param flavors alias flavor
	 * @return list of aliases in the bus that match the criteria
	 */
	public FwkAliasInterface[] getAliasesImpl(String pattern, DataFlavor[] flavors) {
		FwkAliasInterface[] ret;
		int count=0;
		// The bus query uses the alias flavor only; the caller's flavors are applied afterwards as
		// a filter.
		Object askFor=acb.findMultipleDataItems(pattern,DATAFLAVORS);
		if (askFor!=null) {
			if (!(askFor instanceof Object[])) {
				ret=new FwkAliasInterface[1];
				ret[0]=(FwkAliasInterface)askFor;
			} else {
				Object[] arr=(Object[])askFor;
				ret=new FwkAliasInterface[arr.length];
				// Copies into a typed array because the bus may hand back a plain Object array.
				System.arraycopy(arr,0,ret,0,arr.length);
			}
		} else {
			ret=new FwkAliasInterface[0];
		}
		int size=ret.length;
		if (size>0) {
			FwkAliasInterface[] arr=new FwkAliasInterface[size];
			for (int i=0; i<size; i++) {
				if (ret[i].isAssignable(flavors)) {
					arr[count++]=ret[i];
				}
			}
			// The result is trimmed so it holds no null slots; if nothing matches it is empty,
			// never null.
			if (count<size) {
				FwkAliasInterface[] tmp=new FwkAliasInterface[count];
				if (count>0) System.arraycopy(arr,0,tmp,0,count);
				ret=tmp;
			}
		}
		return ret;
	}

	/*----- implementation (facade))...end ----*/
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing interface class is reported as an Error with the original cause attached.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}

}
