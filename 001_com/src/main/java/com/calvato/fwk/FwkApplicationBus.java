package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkApplicationBusInterface;
import com.calvato.interfaces.fwk.FwkApplicationConsumerInterface;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkApplicationProducerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.awt.datatransfer.DataFlavor;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 *  The registration system designed for use in FWK. The FwkApplicationBus
 *  delegates to an application consumer
 *  (com.calvato.interfaces.fwk.FwkApplicationConsumerInterface)
 *  and an application producer
 *  (com.calvato.interfaces.fwk.FwkApplicationProducerInterface).
 *  <p>
 *  It is also a simple bus system which has the consumer / producer idea
 *  implemented in a generic way.
 *  <p>
 *  <pre>
 *      import com.calvato.fwk.*;
 *
 *    ...
 *      try
 *      {
 *          FwkApplicationBus.launch("Application executable");
 *      }
 *      catch(FwkException fe)
 *      {
 *          fe.processMessage();
 *      }
 *    ...
 *
 *  </pre>
 *
 */
public class FwkApplicationBus implements Serializable, FwkApplicationBusInterface {
        
    public FwkApplicationBus()
    {}
    
    public static final String version = "$Revision: 1.3 $";
	public String getVersion() { return(version); }
	
    public static final String BUSDEFAULTNAME = "FwkApplicationBus";
	public static final String BUSNAMEKEY = "FwkApplicationBus.Name";
	/**
	 * The bus name can be overridden by the "fwkApplicationBus" system property.
	 */
	public static String BUSNAME = FwkContainer.getSystemProperty("fwkApplicationBus", BUSDEFAULTNAME);
    /**
     * Consumer and producer are static, so all bus instances share one registry.
     */
    private static FwkApplicationConsumerInterface cac = new FwkApplicationConsumer();
    private static FwkApplicationProducerInterface cap = new FwkApplicationProducer();

    /**
     *  Method for looking up a specified Application within the application bus.
     *
     *  @param  applicationName Name of the application to look for.
     *
     *  @return The Application we looked for, null if not available.
     */
    public static FwkApplicationInterface findApplication(String applicationName)
    {
        return(findApplication(applicationName, FwkContainer.getDataFlavor(FwkApplicationInterface.class)));
    }

    /**
      *   Method for looking up a specified Application within the application bus.
      *
      *@param   applicationName    Name of the application to look for.
      *@param   dataFlavor         The data flavors passed to the consumer.
      *@return                     The Application we looked for, null if not available.
      */
    public static FwkApplicationInterface findApplication(String applicationName, DataFlavor[] dataFlavor)
    {
        return(cac.findApplication(applicationName, dataFlavor));
    }

    /**
     *  Method for looking up a specified Application within the application bus.
     *
     *  @param  applicationName Name of the application to look for.
     *
     *  @return The Application we looked for, null if not available.
     */
    public static Object findDataItem(String applicationName)
    {
        return(cac.findApplication(applicationName));
    }

    /**
      *   Method for looking up all specified Applications within the bus.
      *
      *@param   applicationName    Name of the applications to look for.
      *@return        The Applications we looked for, null if not available.
      */
    public static FwkApplicationInterface[] findMultipleApplications(String applicationName)
    {
        return(findMultipleApplications(applicationName, FwkContainer.getDataFlavor(FwkApplicationInterface.class)));
    }

    /**
     *   Method for looking up all specified Application within the application bus.
     *
     *  @param  applicationName  Name of the applications to look for.
     *  @param  dataFlavors    The data flavors passed to the consumer.
     *
     *  @return The Applications we looked for, null if not available.
     */
    public static FwkApplicationInterface[] findMultipleApplications(String applicationName,
                                                                     DataFlavor[] dataFlavors)
    {
        return(cac.findMultipleApplications(applicationName, dataFlavors));
    }

    /**
      *   Method for looking up all specified Applications within the application bus.
      *
      *@param   applicationName    Name of the applications to look for.
      *@return        The Applications we looked for, null if not available.
      */
    public static Object findMultipleDataItems(String applicationName)
    {
        return(cac.findMultipleApplications(applicationName));
    }

    public static boolean isEternal(String applicationName)
    {
    	FwkApplicationInterface appl = findApplication(applicationName);
    	if (appl != null)
    		return(appl.isEternal());
    	else
	    	return(false);
    }
    
    /**
      *   Checks if an application is registered with the application bus.
      *
      *@param   applicationName    The name of the application to look up.
      *@return                     True if application found, false else.
      */
    public static boolean isRegistered(String applicationName)
    {
        return(findApplication(applicationName) != null);
    }

    /**
      *   Checks if an application is registered with the application bus.
      *
      *@param   appl    The application to search for.
      *@return                     True if application found, false else.
      */
    public static boolean isRegistered(FwkApplicationInterface appl)
    {
        return(findApplication(appl.getName()) != null);
    }

    /**
      *   Constructs a valid unique name for the specified string. The given
      *   name will be used if it is already unique, otherwise the name
      *   will be appended by a sequential number if necessary to ensure
      *   unique name.
      *
      *@param   baseName  Name of the application we want to register.
      *@return            If BaseName contains a valid name return it.
      *                   If not a sequential number will be returned.
      */
    public static String getUniqueName(String baseName)
    {
        return(cap.getUniqueName(baseName));
    }

    /**
     *   Registers an application with the application bus.
     *
     *@param   application  The Application to register.
     *@exception  FwkException  Thrown if the application could not be registered.
     */
    public static String register(FwkApplicationInterface application)
        throws FwkException
    {
        return(cap.register(application));
    }

    /**
     *   Method to register an Application with the FwkApplicationBus.
     *
     *@param application  The Application to register.
     *@param dataFlavor   The data flavors to register the application with.
     *@exception  FwkException   Thrown if an eternal application with the same
     *                           name and the application data flavor is
     *                           already registered.
     */
    public static String register(FwkApplicationInterface application, DataFlavor[] dataFlavor)
        throws FwkException
    {
	    FwkApplicationInterface appl = findApplication(application.getName());
	    // Rejects registering a different object under the name of an eternal application, but
	    // only when the requested flavors include the application data flavor; the same object may
	    // register again.
	    if (appl != null && application != appl && appl.isEternal())
	    {
		    DataFlavor[] df = FwkContainer.getDataFlavor(FwkApplicationInterface.class);
		    int i = 0;
		    int found = -1;
		    int size = dataFlavor.length;
		    // Stops at the first flavor equal to the application flavor; found keeps its index, or
		    // -1 when none matches.
		    while(found == -1 && i < size)
			    if (df[0].equals(dataFlavor[i++]))
				    found = i-1;
            if (found != -1)
	        throw new FwkException(-2147461531,
		                       "$RCSfile: FwkApplicationBus.java,v $",
		                       FwkApplicationBus.version,
		                       "AH 1999-11-11 16-14",
		                       appl.getName(),
		                       null,
		                       null);
        }
        return(cap.register(application, dataFlavor));
    }


    /**
     *   Method to unregister an Application with the FwkApplicationBus.
     *@param application  The application we would like to unregister.
     */
    public static void unregister(FwkApplicationInterface application)
    {
        cap.unregister(application);
    }

    /**
     *  Fetching an already registered eternal application.
     */
    public static FwkApplicationInterface fetchEternal(String applName)
    {
			return(cap.fetchEternal(applName));
    }
    
    /**
     *  Tries to load a specified class.
     */
    public static Object loadClass(String name)
		throws Throwable
    {
	Object instance = null;
	Class clazz = null;

        // A null or empty name, or a class that cannot be found, gives a null result instead of an
        // exception.
        if (name != null && name.length() > 0)
	{
            try
            {
                clazz = Class.forName(name);
            }
            catch (ClassNotFoundException exception)
            {
		FwkContainer.debug(5, "FwkApplicationBus.loadClass(): class not found: \""+name+"\""
                                                           +"\n%   "+exception);
            }
        }
	else
	{
		FwkContainer.debug(5, "FwkApplicationBus.loadClass(): no class name specified.");
	}

	if (clazz != null)
	{
		Constructor constructor = null;

		try
		{ constructor = clazz.getConstructor(null); }
		catch(NoSuchMethodException ignore)
		{}

		// A public no-argument constructor is preferred; if it throws, the error is passed to the
		// caller.
		if (constructor != null)
		{
			try
			{
				instance = constructor.newInstance(null);
			}
			catch (Throwable t)
			{
                FwkContainer.debug(5, "FwkApplicationBus.loadClass(): class instantiation failed:a "
                                                                       +name+"\n"+t);
                FwkContainer.debug(5, "FwkApplicationBus.loadClass(): class hasn't a default constructor.");
                throw t;
			}
		}
		else
		{
			// no public default constructor: try a static getInstance() factory
			try
			{
				// Without a public default constructor a public static getInstance() is tried; any
				// failure there is only logged and null is returned.
				Method getInstance = clazz.getMethod("getInstance", null);
				if (getInstance != null)
					instance = getInstance.invoke(instance, null);
			}
			catch (Exception exception)
			{
				FwkContainer.debug(5, "FwkApplicationBus.loadClass(): class instantiation failed:b "
                                                                      +name+"\n"+exception);
            }
		}
	}

	return(instance);
    }

    /**
      *   Loads the classes named by the given resources and runs those
      *   implementing FwkApplicationInterface.
      *   <p>
      *   At the moment only java classes implementing
      *   FwkApplicationInterface are supported.
      *
      *@param   resources  List of resources to launch. As a separator
      *                    any of commata and blank will do.
      *@return             True, if launch was successful, false otherwise.
      */
    public static boolean launch(String resources)
        throws FwkException
    {
        boolean success = false;

        if (resources != null && resources.length() > 0)
        {
            // Commas and blanks both separate resource names, and runs of them produce no empty
            // tokens.
            StringTokenizer st = new StringTokenizer(resources, ", ");
            String token = null;
            String lower = null;
            while(st.hasMoreTokens())
            {
                token = st.nextToken();
                lower = token.toLowerCase();
                // Extension checks ignore case, so ".JAR" is skipped like ".jar".
                if (lower.endsWith(".bml"))
                {
                    FwkContainer.debug(5, "BML file ignored (not yet supported): "+token);
                    continue;
                }
                if (lower.endsWith(".jacl"))
                {
                    FwkContainer.debug(5, "Java-TCL file ignored (not yet supported): "+token);
                    continue;
                }
                if (lower.endsWith(".jar"))
                {
                    FwkContainer.debug(5, "Java archive file ignored (not yet supported): "+token);
                    continue;
                }
                if (lower.endsWith(".java"))
                {
                    FwkContainer.debug(5, "JAVA file ignored (not yet supported): "+token);
                    continue;
                }
                if (lower.endsWith(".ser"))
                {
                    FwkContainer.debug(5, "Serialization file ignored (not yet supported): "+token);
                    continue;
                }
                if (lower.endsWith(".zip"))
                {
                    FwkContainer.debug(5, "ZIP file ignored (not yet supported): "+token);
                    continue;
                }
                Object obj = null;
		try
		{
	                obj = loadClass(token);
		}
		catch(Throwable t)
		{
			// When loading throws, the class descriptor is looked up and the already registered
			// eternal application of that name is fetched instead.
			FwkDescriptionInterface des = FwkContainer.getClassDescriptor(token);
			if (des != null)
			{
				String applName = FwkContainer.getTranslatedApplicationName(des.getName());
				obj = fetchEternal(applName);
			}
		}
                if (obj != null)
                {
                    if (obj instanceof FwkApplicationInterface)
                    {
                        try
                        {
							((FwkApplicationInterface)obj).run();
                            // Success means at least one resource ran without throwing; later
                            // failures do not reset it.
                            success = true;
                        }
                        catch(Throwable t)
                        {
                            FwkContainer.debug(5, "Could not start the application instance of class "+token+".");
                            t.printStackTrace();
                        }
                    }
                    else
                    {
                        FwkContainer.debug(5, "Class "+token+" doesn't implement the FwkApplicationInterface.");
                    }
                }
            }
        }

        return(success);
    }
}
