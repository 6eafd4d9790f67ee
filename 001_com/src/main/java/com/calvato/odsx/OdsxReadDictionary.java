package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.interfaces.odsx.OdsxSessionInterface;

import java.awt.Container;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.BaseStructure;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.Relationship;

/**
 * The OdsxReadDictionary class is a console application, that helps other applications to use dictionary
 * entries as constants in their logic. When the application has started, it connects to the ODS server  
 * specified by the parameters, reads the base and application element names and the key/value attributes
 * of the children of the instance at the specified AsamPath, and writes them to the output file.<P>
 *
 *	Default output file: "OdsxFilter.Dictionary"
 *
 */
public class OdsxReadDictionary {
    /** 
     * The version string of this class.
     */
	public static final String version="$Revision: 1.6 $";
	/** 
	 * The method returns the version number of this class.
	 * @return the version number.
	 */
	public static String getVersion() { return version; }
	
	/*-------------------------------------- fields ---------------------------------------------*/
	
    /**
     * The connection to the ODS server. 
     */
    OdsxSessionInterface odsSession = null;

    /** 
     * Properties
     */
    
    /** Output file's name */
    String outputFile = "";
    /** PlugableComponent specifies the server plug name */
    String plugComponent = "";
    /** Ini file, appended to the service options */
    String iniFile = "";
    /** Applications's name. Required only by some servers */
    String serviceName = "";
    /** Options for the service. Required only by some server */
    String serviceOptions = "";
    /** Session options. Required only by some server */
    String sessionOptions = "";
    /** AsamPath to the instance, whose children contain the values */
    String asamPath = "";
    /** Name of the attribute that holds the value of each child */
    String valueAttribute = "";
    /** Name of the attribute that holds the key of each child */
    String keyAttribute = "";
    /** The prefix that is removed from ApplicationElement names to build their values */ 
    String removablePrefix = "";
    /** Verbose is true - print parameters and status messages */
    boolean verbose = false;
    /** Help is true - print parameters. */
    boolean help = false;
    
    /** The dictionary entries. */
    FwkPropertyGroup propGrp = new FwkPropertyGroup();
    
	/*-------------------------------- public methods ------------------------------------------*/

    /**
     * Construct a OdsxReadDictionary instance, asking the FwkPropertyBus for values of all the provided parameters.
     */
    public OdsxReadDictionary() {
    	// Each parameter falls back to a built-in default when the property bus has no value for
    	// it.
    	outputFile = FwkPropertyBus.getProperty("OutputFile", "OdsxFilter.Dictionary");
    	plugComponent = FwkPropertyBus.getProperty("PlugableComponent", "com.calvato.ods.athos.AoService");
    	removablePrefix = FwkPropertyBus.getProperty("RemovablePrefix", "AODS_");
    	iniFile = FwkPropertyBus.getProperty("IniFile", "");
    	serviceName = FwkPropertyBus.getProperty("ServiceName", "Puma");
    	serviceOptions = FwkPropertyBus.getProperty("ServiceOptions", "");
		// A non-empty ini file is appended to the service options, with a space as separator only
		// when options exist: options "-X" with iniFile "a.ini" give "-X -INIFILE=a.ini".
		if (iniFile.length()!=0) {
			if (serviceOptions.length()==0)
				serviceOptions = "-INIFILE=" + iniFile;
			else
				serviceOptions += " -INIFILE=" + iniFile;
		}
    	sessionOptions = FwkPropertyBus.getProperty("SessionOptions", "");
    	asamPath = FwkPropertyBus.getProperty("AsamPath", "/[Environment]Rad/[Language]Ger");
    	valueAttribute = FwkPropertyBus.getProperty("ValueAttribute", "iValue");
    	keyAttribute = FwkPropertyBus.getProperty("KeyAttribute", "iKey");
    	// Both spellings are accepted, and either one set to true enables verbose output.
    	verbose = FwkPropertyBus.getProperty("Verbose", false) || FwkPropertyBus.getProperty("verbose", false);
    	// Help defaults to true, so the parameters are printed unless Help is set to false.
    	help = FwkPropertyBus.getProperty("Help", true);
        if (verbose || help) {
        	System.out.println("The OdsxReadDictionary uses the following parameters to read the database:");
        	printParams(System.out, null);
    	}
    }

    /** Print the parameters to a PrintStream */
    public void printParams(PrintStream ps, String prefix) {
        if (prefix==null) prefix = "\t";
        ps.println(getParams(prefix));
    }

    /** Get a String with all parameters and the given prefix. */
    public String getParams(String prefix) {
        if (prefix==null) prefix = "\t";
        return (
            prefix + "-OutputFile:        " + outputFile + "\n" +
            prefix + "-PlugableComponent: " + plugComponent + "\n" +
            prefix + "-IniFile:           " + iniFile + "\n" +
            prefix + "-ServiceName:       " + serviceName + "\n" +
            prefix + "-ServiceOptions:    " + serviceOptions + "\n" +
            prefix + "-SessionOptions:    " + sessionOptions + "\n" +
            prefix + "-AsamPath:          " + asamPath + "\n" +
        	prefix + "-RemovablePrefix:   " + removablePrefix + "\n" +
            prefix + "-ValueAttribute:    " + valueAttribute + "\n" +
            prefix + "-KeyAttribute:      " + keyAttribute + "\n" +
            prefix + "-Verbose:           " + verbose + "\n" +
            prefix + "-Help:              " + help);
    }

    /**
     * Connect to the ODS Server specified by the properties.
     */
    public boolean connect() {
		boolean ret = true;
		// A second call on an open session does not reconnect; it only recomputes the result from
		// the existing session.
		if (odsSession==null) {
			odsSession = new OdsxSession();
			odsSession.setPlumName(plugComponent);
			odsSession.setServiceName(serviceName);
			odsSession.setServiceOptions(serviceOptions);
			odsSession.setSessionOptions(sessionOptions);
			// A failure here is reported and the flow continues, because the session validity
			// check below decides the outcome.
			try { odsSession.getService(); }
			catch(Throwable t) { 
				FwkContainer.showErrorMessage((Container)null, null, null, t); 
                ret = false;
			}
			// showErrorMessage shows the message and returns, therefore the session is tested here:
			if (odsSession.isValid()) {
				// A valid session without permissions is closed and dropped, so connect then
				// returns false.
				if (!odsSession.hasPermissions()) {
					odsSession.close();
					odsSession = null;
				}
			}
			else {
				System.err.println("Service " + serviceName + " not found or wrong parameters.");
				odsSession.close();
				odsSession = null;
			}
		}
		// This overrides the earlier assignment, so the result depends only on whether a session
		// remains.
		ret = (odsSession!=null);
		if (!ret) {
			System.err.println("The connection to database failed.");
			// The parameters are printed on failure only if they were not already printed by the
			// constructor.
			if (!help && !verbose) printParams(System.err, null);
		}
		else if (verbose) System.out.println("Connect to database successful.");
		return ret; 
    }
    
    /**
     * Disconnect from the ODS Server.
     */
	public boolean disconnect() {
    	if (odsSession!=null) {
    		odsSession.close();
    		if (verbose) System.out.println("Disconnect from database.");
    	}
        // Cleared even when it is already null, so calling disconnect twice is harmless and always
        // returns true.
        odsSession = null;
        return true;
 	}
	
    /**
     * Read the filter values from the specified element.
     */
    public boolean readDictionary() {
        boolean ret = false;
		boolean sessionFound = false;
    	boolean applicationStructureFound = false;
		boolean keyFound = false;
		boolean valueFound = false;
		boolean pathFound = false;
		boolean elemFound = false;
		// These flags record how far the read got, so that the error report below can name the
		// first step that failed.
		int count = 0;
    	boolean connected = (odsSession!=null);
		if (connected) {
			try {
        		AoSession session = odsSession.getSession();
    			sessionFound = true;
        		BaseStructure bsObj = session.getBaseStructure();
        		String[] beName = bsObj.listElements("*");
        		for (int i=beName.length-1; i>=0; i--) {
					// AoAny is written as invisible and disabled, while every other base element
					// is visible and enabled.
					if (beName[i].compareTo("AoAny")==0) { // AoAny is invisible and not editable
        				propGrp.put("BaseElement." + beName[i] + "." + "Name", beName[i]);
                		propGrp.put("BaseElement." + beName[i] + "." + "Value", beName[i]);
                		propGrp.put("BaseElement." + beName[i] + "." + "Visible", "false");
                		propGrp.put("BaseElement." + beName[i] + "." + "Enabled", "false");
					}
					else {
        				propGrp.put("BaseElement." + beName[i] + "." + "Name", beName[i]);
                		propGrp.put("BaseElement." + beName[i] + "." + "Value", beName[i]);
                		propGrp.put("BaseElement." + beName[i] + "." + "Visible", "true");
                		propGrp.put("BaseElement." + beName[i] + "." + "Enabled", "true");
					}
				}
        		ApplicationStructure asObj = session.getApplicationStructure();
        		applicationStructureFound = true;
        		String[] elems = asObj.listElements("*");
				if ((removablePrefix!=null)&&(removablePrefix.length()>0)) { 
					// the value is the element name without the removable prefix
					for (int i=elems.length-1; i>=0; i--) {
						String value = elems[i];
						// The prefix is removed only when it starts the name: with "AODS_",
						// "AODS_Test" gives "Test", while "XAODS_Test" is kept unchanged.
						int index = value.indexOf(removablePrefix);
						if (index==0) value = value.substring(removablePrefix.length());
        				propGrp.put("ApplicationElement." + elems[i] + "." + "Name", elems[i]);
                		propGrp.put("ApplicationElement." + elems[i] + "." + "Value", value);
                		propGrp.put("ApplicationElement." + elems[i] + "." + "Visible", "true");
                		propGrp.put("ApplicationElement." + elems[i] + "." + "Enabled", "true");
					}
				}
				else {
					for (int i=elems.length-1; i>=0; i--) {
        				propGrp.put("ApplicationElement." + elems[i] + "." + "Name", elems[i]);
                		propGrp.put("ApplicationElement." + elems[i] + "." + "Value", elems[i]);
                		propGrp.put("ApplicationElement." + elems[i] + "." + "Visible", "true");
                		propGrp.put("ApplicationElement." + elems[i] + "." + "Enabled", "true");
					}
				}
        		InstanceElement ieObj = asObj.getInstanceByAsamPath(asamPath);
    			pathFound = true;
    			if (verbose)
					System.out.println("InstanceElement " + ieObj.getAsamPath() + " loaded.");
        		InstanceElementIterator it = ieObj.getRelatedInstancesByRelationship(Relationship.CHILD, "*");
    			elemFound = true;
				// The loop counts down from the iterator's count, so count ends at -1 after a full
				// loop; if the count is 0, the child check in the error report fires.
				for (count=it.getCount(); count-->0 ;) {
					InstanceElement elem = it.nextOne();
					if (verbose)
						System.out.println(elem.getName());
					// Keys and values are trimmed, and a child whose key or value is empty is
					// skipped without stopping the read.
					String key = OdsxHelper.ts_valueToString(elem.getValue(keyAttribute).value).trim();
	    			// The flags hold only the last child's state, so the error report reflects the
	    			// final child only.
	    			keyFound = (key.length()!=0);
					if (verbose)
						System.out.println("\tkey:   " + key);
					String value = OdsxHelper.ts_valueToString(elem.getValue(valueAttribute).value).trim();
	    			valueFound = (value.length()!=0);
					if (verbose)
						System.out.println("\tvalue: " + value);
	    			if (keyFound && valueFound) {
	    				OdsxFilterValue val = new OdsxFilterValue(key, value);
                		propGrp.put("ApplicationAttribute." + key + "." + "Name", key);
                		propGrp.put("ApplicationAttribute." + key + "." + "Value", value);
                		// OdsxFilterValue is built only to derive the Visible and Enabled flags
                		// for this key.
                		propGrp.put("ApplicationAttribute." + key + "." + "Visible", val.getVisible() + "");
                		propGrp.put("ApplicationAttribute." + key + "." + "Enabled", val.getEnabled() + "");
	    			}
	    		}
				it.destroy();
				ret = true;
			}
			catch(Throwable t) { t.printStackTrace(); }
        }
		// The checks run in the same order as the reading steps, so the first false flag names the
		// failed step.
		if (!ret) {
            System.err.println("Cannot read the dictionary from database.");
			if (!connected)
				System.err.println("There is no connection to database.");
			else if (!sessionFound)
				System.err.println("Cannot load a session.");
			else if (!applicationStructureFound)
				System.err.println("Cannot load ApplicationStructure");
			else if (!pathFound)
				System.err.println("Cannot load Instance from specified AsamPath.");
			else if (!elemFound || count<=0)
				System.err.println("Instance of specified AsamPath has no children.");
			else if (!keyFound)
				System.err.println("Cannot load specified key attribute.");
			else if (!valueFound)
				System.err.println("Cannot load specified value attribute.");
            System.err.println("See the event logging for additional information.");
        }
        return ret;
    }
    
    /**
     * Dump all the dictionary entries into the given PrintStream.
     */
	public void dump(PrintStream ps) {
        propGrp.list(ps);
	}

    /**
     * Dump all the dictionary entries into the file, specified by the outputFile variable (it was set in the 
     * constructor from the property OutputFile).
     */
	public boolean dump() {
		// ret becomes false if writing fails or if the file cannot be opened; either way a message
		// is printed.
		boolean ret = true;
		try { 
			FileOutputStream fos = new FileOutputStream(outputFile);
			PrintStream ps = new PrintStream(fos);
			try {
				dump(ps);
			} 
			catch(Throwable t) {
				System.err.println("Cannot write file " + outputFile + ".");
                ret = false;
			}
			// The stream is closed even after a write error, but not if the PrintStream
			// constructor itself throws.
			fos.close();
            if (verbose)
                System.out.println("Dictionary dumped to file " + outputFile);
		} 
		catch(Throwable t) {
			System.err.println("Cannot open file " + outputFile + " for writing.");
            ret = false;
		}
		return ret;
	}
    
	/*-------------------------------- main ----------------------------------------------------*/

	/**
    * The application entry point.
    */
   public static void main(String[] args) {
   	   // usual arguments
       final String[] addArgs = { "-Odsx.NewSession.AskForPassword", "false" };
       // range arguments into one string array
       String[] arguments = new String[ args.length + addArgs.length ];
       // The fixed arguments come first, so the same option given in args follows them; which one
       // wins depends on the property bus.
       System.arraycopy(addArgs, 0, arguments, 0, addArgs.length);
       if (args.length>0)
         System.arraycopy(args, 0, arguments, addArgs.length, args.length);
       // initialize the FwkContainer with the range string array
       FwkContainer.initialize(arguments);
       OdsxReadDictionary rd = new OdsxReadDictionary();
	   
       if (rd.connect()) {
           if (rd.readDictionary()) rd.dump();
	   }
	   // Disconnect runs even when connect fails, and it does no harm when no session exists.
	   rd.disconnect();
	   // Exits with status 0 even when connect, read or dump fails; failures show only in the
	   // error output.
	   System.exit(0);
    }
}
