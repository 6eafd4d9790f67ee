package com.calvato.fwk;

import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

import javax.infobus.InfoBusItemRequestedEvent;

/**
 * This is the InfoBus Producer for the Configuration Property Files. It allows easy
 * access to single properties and to FwkPropertyGroups.<br>
 * Names are used for single lookups as long as they contain no '*' or '?'.
 * In any other case the names are used as wildcards and a map of all entries
 * whose names match the wildcard pattern is returned.
 *
 * @see FwkPropertyBus
 * @see FwkPropertyGroupInterface
 */
public class FwkPropertyProducer extends FwkInfoBusProducer implements FwkInfoBusProducerInterface
{
    /** CVS-ID */
    public static final String version = "$Revision: 1.5 $";

    /** Get CVS-ID */
    public String getVersion() { return version; }

    ///////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////

    /** The content property file */
    protected FwkPropertyGroup cpf = new FwkPropertyGroup();
    /** Counter used to build unique producer names */
    protected static int counter = 1;

    //=====================================================================
    //=====================================================================

    /**
     * Default constructor.
     */
    public FwkPropertyProducer()
	{
		// Each instance takes the next counter value, so the producer names stay distinct on the
		// bus. The counter is static and not synchronized.
		super("FwkPropertyProducer[" + counter++ + "]@" + FwkPropertyBus.BUSNAME, FwkPropertyBus.MIMETYPES);
	}

    /**
     * Constructor. Create new property Producer and register it
     * at the FwkPropertyBus sharing the adress space with the given context class.
     * @param name Name of the Property File
     * @param context context class whose address space is to be used
     */
    public FwkPropertyProducer(String name, Class context) throws RuntimeException
    {
        // The resource name is put in front of the counted name, so producers for different
        // property files can be told apart.
        super(name + "-FwkPropertyProducer[" + counter++ + "]@" + FwkPropertyBus.BUSNAME, FwkPropertyBus.MIMETYPES);
        try
        {
            // If loading fails for any reason, including an Error, the producer is taken off the
            // bus again before the RuntimeException is thrown. Without this, an empty producer
            // would stay registered.
            loadResource(name, context);
        }
        catch (Throwable e)
        {
            unregister();
            throw new RuntimeException("Properties for resource <" + name + "> missing.");
        }
    }

    //=====================================================================
    //=====================================================================

    /**
     * Get the current locale representation of this object.
     * @param l Locale
     * @return String representation of this object
     */
    public String getPresentationString(Locale l)
    { return cpf.toString(); }

    /**
     * Revoke an DataItem. This is not implemented now.
     * @param itemName The name of the revoked DataItem
     * @param flavors a array of revoked DataFlavors
     * @return true if all revokations are granted
     */
    public boolean revoke(String itemName, DataFlavor[] flavors)
    { return false; }

    /**
     * Handle a dataItemRequested event if the mimeType is of
     * configurationfile.
     * @param ev The request event
     */
    public void dataItemRequested(InfoBusItemRequestedEvent ev)
    {
        // The superclass gets the request first. The code below only acts when no data item has
        // been set yet.
        super.dataItemRequested(ev);
        Object ret = null;

        // Handle only uncaught requests
		if  (ev.getDataItem() == null && isAssignable(ev.getDataFlavors()))
        {
            // Requests for property groups are handled separately
		    if  (isAssignable(ev.getDataFlavors(), FwkContainer.getDataFlavor(fwkPropertyGroupInterfaceClass == null ? (fwkPropertyGroupInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkPropertyGroupInterface")) : fwkPropertyGroupInterfaceClass)))
                propertyGroupRequested(ev);

            // All other requests are treated as single property lookups
		    else
            {
		        // A null name yields no answer, so the event keeps a null data item.
		        String key = ev.getDataItemName();
		        if  (key != null)
                {
                    // Return a single property if the key doesnt use wildcards
		            if  (key.indexOf('*') == -1 && key.indexOf('?') == -1)
		            {
		                // The looked-up value is cast to String below. Only the first requested
		                // flavor decides the conversion, and a flavor that matches none of the
		                // types returns the raw string.
		                ret = cpf.getProperty(key);
        		        DataFlavor[] flavors = ev.getDataFlavors();
                		// A malformed number throws NumberFormatException out of this handler. For
                		// the Character flavor, an empty value throws
                		// StringIndexOutOfBoundsException from charAt(0).
                		if  (ret != null && flavors != null && flavors.length > 0)
		                {
	                		// Datatyp liegt vor
                			if  (flavors[0].equals(FwkPropertyBus.getBooleanDataFlavor()))
						        ret = Boolean.valueOf((String)ret);
					        else
					            if  (flavors[0].equals(FwkPropertyBus.getByteDataFlavor()))
							        ret = Byte.valueOf((String)ret);
						        else
						            if  (flavors[0].equals(FwkPropertyBus.getCharacterDataFlavor()))
								        ret = new Character(((String)ret).charAt(0));
    							    else
                                        if  (flavors[0].equals(FwkPropertyBus.getDoubleDataFlavor()))
								            ret = Double.valueOf((String)ret);
                    					else
                    					    if  (flavors[0].equals(FwkPropertyBus.getFloatDataFlavor()))
            							        ret = Float.valueOf((String)ret);
        						        else
                						    if  (flavors[0].equals(FwkPropertyBus.getIntegerDataFlavor()))
    								            ret = Integer.valueOf((String)ret);
            								else
                            				    if  (flavors[0].equals(FwkPropertyBus.getLongDataFlavor()))
        									        ret = Long.valueOf((String)ret);
					        					    else
					                                    if  (flavors[0].equals(FwkPropertyBus.getShortDataFlavor()))
								                            ret = Short.valueOf((String)ret);
                                }
		                // Return the property, converted to the requested type
            		    ev.setDataItem(ret);
		            }
                    // Return all properties matching the specified key
                    else
                    {
                        // An empty map is still returned when no property name matches. Group
                        // lookups behave differently and return nothing in that case.
                        HashMap  table = new HashMap();
                        for (Enumeration e = cpf.propertyNames(); e.hasMoreElements();)
                        {
                            String k = (String)e.nextElement();
                            // Property names are compared against the wildcard key with the third
                            // argument set to true. Values are put in the map unconverted.
                            if  (Pattern.match(k, key, true))
                                table.put(k, cpf.getProperty(k));
                        }
                        ev.setDataItem(table);
                    }
		        }
            }
        }
    }

    /**
     * Handle a dataItemRequested event if the mimeType is of
     * configurationfile group.
     * @param ev The request event
     */
    public void propertyGroupRequested(InfoBusItemRequestedEvent ev)
    {
        // A key with no '*' or '?' asks for one group, and may yield null. Any other key is used
        // as a pattern over all group names.
        String key = ev.getDataItemName();

        // Nothing is returned if key is null
        if  (key != null)
        {
            // Return a single Group if the key doesnt use wildcards
            if  (key.indexOf('*') == -1 && key.indexOf('?') == -1)
                ev.setDataItem(cpf.getGroup(key));
            else
            // Return all groups matching the specified key
            {
                // Null groups are skipped. If nothing matches, no data item is set, so the
                // requester gets null rather than an empty map.
                HashMap  table = new HashMap();
                for (Enumeration e = cpf.groupNames(); e.hasMoreElements();)
                {
                    String k = (String)e.nextElement();
                    if  (Pattern.match(k, key, true))
                    {
                        Object prop = cpf.getGroup(k);
                        if  (prop != null)
                            table.put(k, prop);
                    }
                }
                if  (table.size() != 0)
                    ev.setDataItem(table);
            }
        }
    }

    /**
     * Load a configuration file from a resource
     * @param name Name of the resource
     * @param context Class whose adress space is to be used
     */
    public void loadResource(String name, Class context)
    { cpf.load(name, context); }

    /**
     * Load a configuration file from a filename
     * @param name Name of the configuration file
     */
    public void loadFile(String name)
    { cpf.load(name); }

    /**
     * Load a configuration file from a URL
     * @param name URL of the configuration file
     */
    public void loadURL(URL name)
    { cpf.load(name); }

    /**
     * Handle a changed property by propagate this event to all property consumers.
     * @param ev The request event
     */
    public void propertyChange(PropertyChangeEvent ev)
    { firePropertyChange(ev); }

    /**
     * This returns the live group object rather than a copy, so changes made through it show up in
     * later bus lookups.
     */
    public FwkPropertyGroupInterface getPropertyGroup()
    { return cpf; }

    /**
     * This is filled lazily by dataItemRequested. It is not synchronized, so two threads may both
     * resolve it, each getting the same Class.
     */
    static Class fwkPropertyGroupInterfaceClass;

    //---------------------------------------------------------------
    // Generated source code
    //---------------------------------------------------------------

    static Class classForName(String pName)
    {
        // A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException
        // kept as the cause.
        try
        { return Class.forName(pName); }
        catch (ClassNotFoundException ex)
        { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex); }
    }
}
