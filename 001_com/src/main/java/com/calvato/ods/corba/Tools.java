package com.calvato.ods.corba;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;

import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

	/**
	 * Utilities and tools for tuning CORBA applications.
	 *
	 */
public class Tools {

	/** default name of the CORBA naming service */
	public static final String DEFAULT_NAME_SERVICE_NAME	= "NameService";
	/** default port of the CORBA naming service */
	public static final String DEFAULT_NAME_SERVICE_PORT	= "900";
	
	/** default Corba Implementation */
	public static final String DEFAULT_CORBA_IMPLEMENTATION = "SunORB";
	
	
	/** 
	 * Create the ORB.
	 * 
	 * @param	args	ORB arguments
	 * @param	props	ORB properties
	 */
	static public ORB orbInit(String[] args, Properties props) {
		// for debugging
		StringBuffer orbMessage = new StringBuffer();
		// The debug text pairs tokens by position: even-indexed entries get "=" appended, so
		// "-ORBInitialPort", "900" becomes "-ORBInitialPort=900". Odd entries are appended with no
		// separator between pairs.
		if (args != null)
			for (int i = 0; i < args.length; i++)
				orbMessage.append(args[i] + ((i % 2) == 0? "=" : ""));
		
		ORB orb = null;
		orb = ORB.init(args, props);
		// The exception object is only constructed, never thrown; the framework class is relied on
		// to record the ORB arguments as a message. The ORB has already been created at this
		// point.
		new FwkException(1073763829, "$RCSfile: Tools.java,v $", "$Revision: 1.7 $", "XQ 2001-07-19 15:35", orbMessage.toString(), null, null);

		// Whatever ORB.init returns is passed through unchanged; null args or props are handed to
		// ORB.init as they are.
		return orb;
	} // orbInit
	
	/** 
	 * Create the ORB arguments out of given Java properties.
	 * <ul>
	 * <li>1. given properties.
	 * <li>2. FwkProperties (implicitly from the command line).
	 * <li>3. Java arguments (-D...).
	 * <li>4. defaults.
	 * </ul>
	 * 
	 * @param	properties	Properties
	 * @return	the ORB arguments or null if there are none
	 */
	public static String[] getOrbArguments(Properties properties) {
		Vector argv = new Vector();
		// The given properties must not be null. An empty value counts as unset and falls back to
		// the property bus, then to SunORB.
		String corbaImplementation = properties.getProperty("CorbaImplementation");
		if ((corbaImplementation == null) || (corbaImplementation.length() == 0))
			corbaImplementation = FwkPropertyBus.getProperty("CorbaImplementation", DEFAULT_CORBA_IMPLEMENTATION);
		
		// Only SunORB produces arguments. Every other name, known or unknown, leaves argv empty,
		// so the method returns null.
		if (corbaImplementation.compareToIgnoreCase("SunORB") == 0) {
			// * ORB arguments *
			String host = properties.getProperty("NameServiceHost");						// 1. given properties
			// Lookup order is: given properties, then the property bus, then the Java system
			// property, then the local host name. An empty string in the given properties is
			// treated like a missing one.
			if ((host == null) || (host.length() == 0))
				host = FwkPropertyBus.getProperty("NameServiceHost", System.getProperty(										// 2. FwkProperties -> 3. Java system
														"NameServiceHost", FwkContainer.getLocalHost()));	// 4. local host
			String port = properties.getProperty("NameServicePort");						// 1. given properties
			if ((port == null) || (port.length() == 0))
				port = FwkPropertyBus.getProperty("NameServicePort", System.getProperty(										// 2. FwkProperties -> 3. Java system
														"NameServicePort", DEFAULT_NAME_SERVICE_PORT));	// 4. DEFAULT_NAME_SERVICE_PORT
			
			// Get special ORB arguments.
			String arguments = FwkPropertyBus.getProperty("ORBArguments", System.getProperty("ORBArguments"));
			// ORBArguments, when set, replaces the host and port pair completely, so the host and
			// port computed above are ignored in that case.
			if ((arguments == null) || (arguments.length() == 0)) {
				argv.add("-ORBInitialHost");
				argv.add(host);
				argv.add("-ORBInitialPort");
				argv.add(port);
			} // if
			else {
				// A leading blank makes split yield an empty first token, e.g. " -a b" gives "",
				// "-a", "b". The length check below drops it.
				String[] args = arguments.split("\\s+");							// regular expression: one or more spaces
				for (int i = 0; i < args.length; i++) {
					if (args[i].length() != 0)										// skip empty tokens
						argv.add(args[i]);
				} // for
			} // else
		} // if (corbaImplementation.compareToIgnoreCase("SunORB") == 0)
		else if (corbaImplementation.compareToIgnoreCase("JacORB") == 0) {
			System.err.println("ERRROR: "+Tools.class.getName()+".getOrbArguments() JacORB not yet implemented.");
		}
		else if (corbaImplementation.compareToIgnoreCase("OpenORB") == 0) {
			System.err.println("ERRROR: "+Tools.class.getName()+".getOrbArguments() OpenORB not yet implemented.");
		}
		else if (corbaImplementation.compareToIgnoreCase("Orbix") == 0) {
			System.err.println("ERRROR: "+Tools.class.getName()+".getOrbArguments() Orbix not yet implemented.");
		}
		else {
			System.err.println("ERRROR: "+Tools.class.getName()+".getOrbArguments() unknown CORBA implementation<"+corbaImplementation+">.");
		}
		
		String[] args = null;
		// Callers get null rather than an empty array when there is nothing to pass.
		if (argv.size() > 0)
			args = (String[])argv.toArray(new String[1]);
		return args;
	} // getOrbArguments
	
	/** 
	 * Create the ORB properties.
	 * 
	 * @param	properties	Properties
	 * @return	the ORB properties or null if there are none
	 */
	public static Properties getOrbProperties(Properties properties) {
		// * ORB properties *
		Properties props = new Properties();
		// The given properties are consulted first, as in getOrbArguments, so both methods pick
		// the same ORB. An empty value counts as unset and falls back to the property bus.
		String corbaImplementation	= (properties == null) ? null : properties.getProperty("CorbaImplementation");
		if ((corbaImplementation == null) || (corbaImplementation.length() == 0))
			corbaImplementation = FwkPropertyBus.getProperty("CorbaImplementation", DEFAULT_CORBA_IMPLEMENTATION);
		
		if (corbaImplementation.compareToIgnoreCase("SunORB") == 0) {
			// Nothing to do here.
		}
		else if (corbaImplementation.compareToIgnoreCase("JacORB") == 0) {
			// These standard org.omg.CORBA keys make ORB.init load the named ORB classes instead
			// of the JDK's built-in ORB.
			props.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
			props.put("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
			props.put("jacorb.retries", "0");					// no more retries after a failed binding
			props.put("jacorb.retry_interval", "0");			// no sleep before the retried binding
			props.put("jacorb.hashtable_class", "java.util.Hashtable");
			props.put("jacorb.poa.monitoring", "off");
			props.put("jacorb.verbosity", "0");
			
		}
		else if (corbaImplementation.compareToIgnoreCase("OpenORB") == 0) {
			props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
			props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
		}
		else if (corbaImplementation.compareToIgnoreCase("Orbix") == 0) {
			// Nothing to do here.
		}
		
		// An empty set is returned as null, matching getOrbArguments, so ORB.init sees null for
		// SunORB and Orbix.
		if (props.size() == 0)
			props = null;
		return props;
	} // getOrbProperties

	/**
	 * Tool to transform ORB arguments and properties into a string.
	 * 
	 * @param	args	ORB arguments
	 * @param	props	ORB properties
	 * @return	String	Description of ORB arguments and properties
	 */
	static public String toString(String[] args, Properties props) {
		StringBuffer ret = new StringBuffer();
		if (args != null) {
			ret.append("arguments:\n");
			// A non-null but empty array throws ArrayIndexOutOfBoundsException here, because
			// element 0 is read without a length check.
			ret.append(args[0]);
			for (int i = 1; i < args.length; i++)
				ret.append(", ").append(args[i]);
		} // if (args != null)
		else
			ret.append("no arguments");
		ret.append("\n");
		
		// Null and empty properties both print "no properties", which has no trailing newline.
		if ( (props != null) && (props.size() > 0) ) {
			ret.append("properties:\n");
			Iterator it = props.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next().toString();
				ret.append(key).append(": ").append(props.getProperty(key)).append("\n");
			} // while (it.hasNext())
		} // if ( (props != null) && (props.size() > 0) )
		else
			ret.append("no properties");
		
		return ret.toString();
	} //	toString

	/**
	 * Describe commom troubles with CORBA.
	 * 
	 * @param ex	the caught CORBA exception
	 * 
	 * @return	a helpful string describing the trouble
	 */
	public static String describe(org.omg.CORBA.SystemException ex) {
		// Passing null for both suppresses the ORB arguments and properties section at the end.
		return describe(ex, null, null);
	} // describe
	
	/**
	 * Describe commom troubles with CORBA.
	 * 
	 * @param ex	the caught CORBA exception
	 * @param	args	ORB arguments
	 * @param	props	ORB properties
	 * 
	 * @return	a helpful string describing the trouble
	 */
	public static String describe(org.omg.CORBA.SystemException ex, String[] args, Properties props) {
		String clazz = ex.getClass().getName();
		// Only the low 16 bits are kept. For example, a minor code of 0x4F4D00C9 becomes 0xC9,
		// which is 201.
		int minorcode = ex.minor & 0xffff;	// mask out the vendor part.

		StringBuffer ret = new StringBuffer();
		ret.append("\n");
		
		ret.append(clazz); ret.append("\nMinor Code: "); ret.append(minorcode); ret.append("\n");
		// Matching on the class name suffix, not instanceof, lets the check match any exception
		// class whose name ends this way.
		if(clazz.endsWith("COMM_FAILURE")) {
			// Codes without a case add nothing beyond the class name and minor code.
			switch (minorcode) {
				// Should have short descriptions.
			case 201 : 
				ret.append("CONNECT_FAILURE: This may be caused by a java.net.SocketException, usually one of BindException, ConnectException, or NoRouteToHostException.");
				ret.append("\n\nSome things to verify are:");
				ret.append("\n1.) Is a naming service running? If not, start the ORBD naming service as described in the document Starting and Stopping ORBD.");
				ret.append("\n2.) Are the -ORBInitialHost and -ORBInitialPort values being set correctly for the naming service? If you are uncertain about what the settings should be, read the document Starting and Stopping ORBD.");
					ret.append("\n3.) Are the client and server applications aware of the port number (and machine name, if applicable) where the Naming Service is running? Read Starting and Stopping ORBD for more information on how to do this.");
					ret.append("\n4.) Is the port usable or may be the firewall blocks the port?");
					break;
			case 208 :
				ret.append("CONNECTION ABORT, which generally means the connection has been dropped.");
				break;
			case 209 :
				ret.append("CREATE_LISTENER_FAILED: Unable to create the listener thread on the specific port. Either the post is taken or there was an error creating the daemon thread. This generally indicates that the port on which you are trying to run the naming service is in use by another process. If you are running on Solaris, you could discover whether or not something is running on this port using the following terminal prompt command:");
				ret.append("\n\nnetstat | grep port_number");
				break;
			default :
				break;
			} // switch
		} // if(clazz.endsWith("COMM_FAILURE"))
		else if(clazz.endsWith("OBJECT_NOT_EXIST")) {
			switch (minorcode) {
				// Should have short descriptions.
			case 204 :	
				ret.append("Literally means SERVANT_NOT_FOUND. It is only thrown in one place: corba.INSSubcontract.getINSReference.");
				break;
			default :
				break;
			} // switch
		} // else if(clazz.endsWith("OBJECT_NOT_EXIST"))
		else if(clazz.endsWith("MARSHAL")) {
			switch (minorcode) {
				// Should have short descriptions.
			case 202 :
				ret.append("The program is attempting to marshal an object that derives from org.omg.CORBA.Object, but that particular "
							+ "instance has never been connected to an ORB.\n");
				ret.append("When using the POA, you need to register the object with the POA first. If you need more "
							+ "information on how to register an object with the POA.");
				break;
			case 217 :
				ret.append("The client tried to send either a wchar or wstring  in GIOP 1.0, which is not legal in the spec.");
				break;
			default :
				break;
			} // switch
		} // else if(clazz.endsWith("MARSHAL"))
		else if(clazz.endsWith("BAD_PARAM")) {
			switch (minorcode) {
				// Should have short descriptions.
			case 201 :
				ret.append("NULL Param\nThis exception often occurs because a Java null was given to a write method such as write_string, write_octet_array, "
						+ "etc. You cannot return a Java null as the result of a Java method. ");
				break;
			default :
				break;
			} // switch
		} // else if(clazz.endsWith("BAD_PARAM"))
		else if(clazz.endsWith("INTERNAL")) {
			switch (minorcode) {
				// Should have short descriptions.
			case 208 :
				ret.append("Unable to determine local hostname using InetAddress.getLocalHost().getHostName().");
				break;
			default :
				break;
			} // switch
		} // else if(clazz.endsWith("INTERNAL"))
		
		
		// ### ORB arguments and properties
		if ((args != null) || (props != null)) {
			// toString starts with its own "arguments:" line, so this header is followed directly
			// by that text.
			ret.append("\n### ORB arguments and properties ###");
			ret.append(toString(args, props));
		} // if ((args != null) || (props != null)) 
		
		ret.append("\n");
		
		return ret.toString();
	} // describe
}
