package com.calvato.syssupport.win32.environment;

import com.calvato.fwk.FwkException;
import com.calvato.fwk.util.StringFormat;

/**
 * This class provides a Java interface to the System Support Library for Win32.
 */
public class Environment {

	/**
	 * Version identifier.
	 */
	public static final String version = "$Revision: 1.3 $";

	/**
	 * library name
	 */
	public static final String LIBRARY = "FwkEnvironment";
	
	/**
	 * sign the library as loaded.
	 */
	static boolean libraryLoaded = false;

	/**
	 * These constants are plain hive name strings; no method in this class takes them as
	 * parameters.
	 */
	public static final String HKEY_CLASSES_ROOT = "HKEY_CLASSES_ROOT";
	public static final String HKEY_CURRENT_CONFIG = "HKEY_CURRENT_CONFIG";
	public static final String HKEY_CURRENT_USER = "HKEY_CURRENT_USER";
	public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";
	public static final String HKEY_USERS = "HKEY_USERS";
	public static final String HKEY_PERFORMANCE_DATA = "HKEY_PERFORMANCE_DATA";
	public static final String HKEY_DYN_DATA = "HKEY_DYN_DATA";

	/**
	 * loading library.
	 */
	static {
		try {
			// A failed load is only reported, not rethrown, so the class still initializes and
			// libraryLoaded stays false. The start methods then throw "not loaded", while the
			// native methods fail when called.
			System.loadLibrary(LIBRARY);
			libraryLoaded = true;
		}
		catch (Throwable e) {
			// The exception is built to report the failure and then discarded; the cause is kept
			// as its last argument.
			new FwkException(-1073676289, "$RCSfile: Environment.java,v $", "$Revision: 1.3 $", "ZK 2000-03-16 14:02",
				"Cannot load the system support libary.\nThe file SysSupport4J.dll must include by PATH.", null, e);
		} // try-catch
	} // static

	/**
	 * Maintenance method.
	 * @return  Returns the version identifier.
	 */
	public String getVersion() {
		return version;
	}
  
	/**
	 * Utility class has no constructor.
	 */
	private Environment() {
	}
  
  ///////////////////////////////////////
  // Environment
  
  /**
   * Finds the application associated with the given extension.
   *
   *@param ext      the extension of the file
   *@param command  the command name such as "open", "print" or other
   *@return the application command associated with the extension
   */
  public static native String getCommandForExtension(String ext, String command);

  /**
   * Finds the application associated with the given mimetype.
   *
   *@param mimetype the Internet mimetype
   *@param command  the command name such as "open", "print" or other
   *@return the application command associated with the mimetype
   */
  public static native String getCommandForMimetype(String mimetype, String command);

  /**
   * Get all command names of the applications associated with the given mimetype.
   *
   * @param mimetype the mimetype
   * @return the commands associated with the mimetype
   */
  public static native String[] inquireCommandsForMimetype(String mimetype);

  /**
   * Get all command names of the applications associated with the given extension.
   *
   * @param ext the extension of the file
   * @return the commands associated with the extension
   */
  public static native String[] inquireCommandsForExtension(String ext);

  /**
   * Finds the mimetype associated with the given extension.
   *
   *@param ext the extension of the file (e.g. .doc)
   *@return the Internet mimetype associated with the extension
   */
  public static native String getMimetypeForExtension(String ext);

  /**
   * Finds the extension associated with the given mimetype.
   *
   * @param mimetype the Internet mimetype
   * @return the extension of the file (e.g. .doc, .pdf...)
   */
  public static native String getExtensionForMimeType(String mimetype);

  /**
   * Reads an environment variable.
   * 
   * @param name     name of the environment variable
   * @return         the value of the environment variable
   */
  public static native String getEnv(String name);

  /**
   * Info about all used classes.
   * 
   * @param handle   handle to library/interface
   * @return         the names of all classes
   */
  public static native String[] listClasses(Object handle);

  /**
   * Info about all used interfaces.
   * 
   * @param handle   handle to library/interface
   * @return         the names of all interfaces
   */
  public static native String[] listInterfaces(Object handle);

  /**
   * Gets the last error message.
   * 
   * @param handle   handle to library/interface
   * @return         the error message
   */
  public static native String getErrorMessage(Object handle);

  /**
   * Load type library.
   * 
   * @param filename          name of type library file name
   * @param handle            handle to library/interface
   */
  public static native void loadTypeLibrary(String filename, Object handle);

  /**
   * Close type library.
   *
   * @param handle         handle to library/interface
   */
  public static native void unloadTypeLibrary(Object handle);

  /**
   * Gets the description of the library.
   * 
   * @param handle         handle to library/interface
   * @return               the library description
   */
  public static native String getLibraryDescription(Object handle);

  /**
   * Checks whether the library contains the given name.
   * 
   * @param handle            handle to library/interface
   * @param name              name of class or interface or NULL
   * @return                  true if the name is contained
   */
  public static native boolean containsName(Object handle, String name);

	/**
	* Starts an application.
	* @param command Label of the command (eg. "open", "print"...).
	* @param filename
	* @exception FwkException
	*/
	public static void startApplication(String command, String filename)
		throws FwkException {
		// Every start method checks the flag first, so no native call is made when the library is
		// missing.
		if (libraryLoaded) {
			if (filename == null || filename.length() == 0) {
				throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-16 14:48", "Filename not available.", null, null);
			}
			// The extension keeps its dot, e.g. "a.b.doc" gives ".doc". A dot inside a directory
			// name would also be taken as the extension start.
			int index = filename.lastIndexOf('.');
			String mimetype = null;
			if (index != -1) {
				mimetype = getMimetypeForExtension(filename.substring(index));
			} // if
			// Lookup by mimetype is tried first; the extension path is used only when no mimetype
			// is found or there is no dot at all.
			if (mimetype != null) {
				// Use the Mimetype:
				startApplication(command, mimetype, filename);
			} else {
				// Use the Extension:
				startApplicationExt(command, index != -1 ? filename.substring(index) : null, filename);
			} // if-else
		} // if
		else {
			throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-17 08:30", "Library <"+LIBRARY+"> not loaded.", null, null);
		} // if-else
	} // startApplication
  
	/**
	* Starts an application.
	* @param command Label of the command (eg. "open", "print"...).
	* @param mimetype
	* @param filename
	* @exception FwkException
	*/
	public static void startApplication(String command, String mimetype, String filename)
		throws FwkException {
		if (libraryLoaded) {
			// All four values must be non-empty before the native lookup is attempted.
			if (filename == null || filename.length() == 0  || mimetype == null || mimetype.length() == 0 ) {
				throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-16 14:48", "Filename or mimetype not available.", null, null);
			}
			String appCommand = getCommandForMimetype(mimetype, command);
			if (appCommand != null) {
				// Any failure from formatting or exec, including an unchecked one, is wrapped in
				// FwkException with the cause attached.
				try {
					// Format application command with '""'. The application needs to declare the
					// document to a single word. This is fine for paths and filenames with blanks.
					Runtime.getRuntime().exec(StringFormat.printf(appCommand, "\"" + filename + "\""));
				}
				catch (Throwable e) {
					throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-16 14:48",
									"Cannot <"+command+"> application <"+mimetype+"> for file <"+filename +">.", null, e);
				} // try-catch
			} // if
			else {
				// A null command from the native lookup means no association exists for this
				// mimetype and verb.
				throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-16 14:48",
									"No application found for mimetype <"+mimetype+">.", null, null);
			} // if-else
		} // if
		else {
			throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-17 08:30", "Library <"+LIBRARY+"> not loaded.", null, null);
		} // if-else
	} // startApplication

	/**
	* Starts an application.
	* @param command Label of the command (eg. "open", "print"...).
	* @param ext Extension of the file.
	* @param filename
	* @exception FwkException
	*/
	public static void startApplicationExt(String command, String ext, String filename)
		throws FwkException {
		if (libraryLoaded) {
			if (filename == null || filename.length() == 0  || ext == null || ext.length() == 0 ) {
				throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-16 14:48", "Filename or extension not available.", null, null);
			}
			// The extension is passed as given; startApplication passes it with its leading dot.
			String appCommand = getCommandForExtension(ext, command);
			if (appCommand != null) {
				try {
					// Format application command with '""'. The application needs to declare the
					// document to a single word. This is fine for paths and filenames with blanks.
					Runtime.getRuntime().exec(StringFormat.printf(appCommand, "\"" + filename + "\""));
				}
				catch (Throwable e) {
					throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-16 14:48",
									"Cannot <"+command+"> application <"+ext+"> for file <"+filename +">.", null, e);
				} // try-catch
			} // if
			else {
				throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-16 14:48",
									"No application found for extension <"+ext+">.", null, null);
			} // if-else
		} // if
		else {
			throw new FwkException(-2147461529, "$RCSfile: Environment.java,v $", version, "ZK 1999-03-17 08:30", "Library <"+LIBRARY+"> not loaded.", null, null);
		} // if-else
	} // startApplicationExt

  /**
   * TEST the library.
   */
  public static void main(String[] args) {
	    System.out.println("ATHOS_ROOT="+getEnv("ATHOS_ROOT"));
	    // These calls pass "html" without a dot, while startApplication passes extensions with a
	    // dot, so the results can differ.
	    System.out.println("Mimetype for extention <.html>="+getMimetypeForExtension("html"));
			System.out.println("OPEN command for extention <.html>="+getCommandForExtension("html", "open"));
			// The path contains a blank to exercise the quoting of the filename.
			startApplication("open", getMimetypeForExtension("html"), "d:\\ht docs\\index.html");
  }    
}
