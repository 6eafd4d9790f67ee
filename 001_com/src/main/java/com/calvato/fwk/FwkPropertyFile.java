package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Properties loaded from a file, resource or URL; more than one load merges into the same table,
 * later values replacing earlier ones.
 */
public class FwkPropertyFile extends Properties implements FwkInterface, Map<Object,Object>  {
    static public final String version = "$Revision: 1.3 $";
	/**
	 * Returns version information in a string.
	 *
	 * @return String containing version information
	 */
    public String getVersion() { return version; }

	public FwkArrayInterface getFwkMimeTypes() {
		return FwkContainer.getFwkMimeTypes(fwkInterfaceClass == null ? (fwkInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkInterface")) : fwkInterfaceClass);
  }

    public void release() {}
	
	/**
	 * 
	 * This is the host name of the users' machine.
	 */
	private String node = FwkContainer.getLocalHost();
	/**
	 * 
	 * This is the name of the user who is running the application.
	 */
	private String username = FwkContainer.getSystemProperty("user.name", null);
	/**
	 * 
	 * Property consumer used to look up the location of property files.
	 */
	static FwkPropertyConsumer cpc = new FwkPropertyConsumer();
	/**
	 * This method is used to get all of the possible key values for the
	 * search properties.
	 * It uses key to fill in the list of all possible keys:
	 * | computer node | user name | property text |.
	 * @return an ordered list of keys to search the properties with.
	 */
	protected String[] createKeys(String key) {
		// Five slots is one more than this overload fills, so a trailing entry stays null when
		// node and user name are both known.
		String[] keyList = new String[5];
		int keyIndex = 0;
		// Try to go first nodename.username.propertytext
		if (node != null && username != null)
			keyList[keyIndex++] = node + "." + username
					+ "." + key;
		//  second in list will be username.propertytext
		if (username != null)
			keyList[keyIndex++] = username + "."
					+ key;
		// Next choice will be nodename.propertytext
		if (node != null)
			keyList[keyIndex++] = node + "." + key;
		// last choice will be propertytext
		keyList[keyIndex++] = key;
		return keyList;
	}
	/**
	 * This method is used to get all of the possible key values for the
	 * search properties.
	 * It uses a type and key argument to fill in the list of all possible keys:
	 * | computer node | user name | property type | property text |.
	 * @return an ordered list of keys to search the properties with.
	 */
	protected String[] createKeys(String type, String key) {
		// Fills all five slots only when node and user name are both known; otherwise trailing
		// entries stay null.
		String[] keyList = new String[5];
		int keyIndex = 0;
		// Try to go first nodename.username.proprtytype.propertytext
		if (node != null && username != null)
			keyList[keyIndex++] = node + "." + username
					+ "." + type + "." + key;
		//  second in list will be username.propertytype.propertytext
		if (username != null)
			keyList[keyIndex++] = username + "." + type
					+ "." + key;
		// Next choice will be nodename.propertytype.propertytext
		if (node != null)
			keyList[keyIndex++] = node + "." + type + "." + key;
		// next choice will be propertytype.propertytext
		keyList[keyIndex++] = type + "." + key;
		// last choice will be propertytext
		keyList[keyIndex] = key;
		return keyList;
	}
	/**
	 * Gives the most specific key createKeys would list first, e.g. node "h1", user "ann", type
	 * "font", key "size" gives "h1.ann.font.size".
	 */
	protected String createUserKey(String type, String key) {
        String newKey;
		if (node != null && username != null)
			newKey = node + "." + username
					+ "." + type + "." + key;
		else
		if (username != null)
            newKey = username + "." + type
					+ "." + key;
		else
		if (node != null)
            newKey = node + "." + type + "." + key;
		else
		    newKey = type + "." + key;
		return newKey;
	}
	protected String createUserKey(String key) {
        String newKey;
		if (node != null && username != null)
			newKey = node + "." + username + "." + key;
		else
		if (username != null)
            newKey = username + "." + key;
		else
		if (node != null)
            newKey = node + "." + key;
		else
		    newKey = key;
		return newKey;
	}

    public String getParams() { return ""; }

	/**
	 * Looks up the property for the key using the keys built by createKeys.
	 * @see createKeys( String);
	 * @param    key     the String used for a key.
	 * @return an Object representing the key
	 * or null if the key was not found.
	 */
	public Object getObject(String key) {
        return searchForProperty(createKeys(key));
    }
	public Object getObject(String type, String key) {
        return searchForProperty(createKeys(type, key));
	}
	/**
	 * This helper method returns the ClassLoader to load the resources.
	 */
	protected ClassLoader getClassLoader(final Class clazz) {
			final Class constClass = clazz;
			return (ClassLoader) AccessController
					.doPrivileged(new PrivilegedAction() {
						public Object run() {
							return constClass.getClassLoader();
						}
					});
	}
	/*
	 * helper method returns an input stream
	 */
	protected InputStream getInputStream(final String filename, final ClassLoader classLoader) {
		final String fn = filename;
		final ClassLoader cl = classLoader;
			if (cl != null) {
				return (InputStream) AccessController
					.doPrivileged(new PrivilegedAction() {
						public Object run() {
							return cl.getResourceAsStream(fn);
						}
					});
			}
			return getClass().getResourceAsStream(filename);
	}
	public boolean load(String resource, Class clazz) {
		boolean ret = false;
		String propName = null;
		// With no class given, resources are found through this class's loader.
		ClassLoader loader = (clazz == null ? getClassLoader(getClass()) : getClassLoader(clazz));
			String sysProp = resource+".Properties";
            propName = FwkContainer.getSystemProperty( sysProp, null);
            // A system property "<resource>.Properties" names the file; a value equal to its own
            // key is ignored, as is a missing one, and then the property bus is asked.
            if (propName != null && propName.equals(sysProp) == false) {
				// Backslashes become slashes so a Windows path also works as a resource name or
				// URL.
				propName = propName.replace('\\','/');
				ret = fileLoad(propName, loader);
				if (ret == false)
                    ret = urlLoad(propName);
            } else {
		  	    propName = (String)cpc.getProperty(sysProp);
                if (propName != null && propName.equals(sysProp) == false) {
					// remove all Microsoft file delimiters
					propName = propName.replace('\\','/');
                    ret = fileLoad(propName, loader);
					if (ret == false)
                    ret = urlLoad(propName);
				}
            }
            // Falls back to the resource name itself as a file, then as a URL, then to the locale
            // search relative to the class.
            if (ret == false) {
                ret = fileLoad(resource, loader);
				if (ret == false) ret = urlLoad(resource);
				if (ret == false)
					ret = load(resource, (clazz == null ? null : clazz.getName()), loader);
            }
            // Never returns false: either something was loaded or an FwkException is thrown.
            if (ret == false) {
				throw new FwkException(-2147461543,
					"FwkPropertyFile.java",
					getVersion(),
					"AA 1999-08-30 14:52",
					"no properties found for <"+resource+">",
					this,
					null
					);
			}
        return ret;
    }
    
	/**
	 * Tries the class loader first, then the file system; returns false instead of throwing when
	 * neither gives a readable stream.
	 */
	public boolean fileLoad(String filename, ClassLoader loader) {
		InputStream	in =
			getInputStream(
				filename, 
				loader);
		if (in == null) {
			try {
				in = new FileInputStream(filename);
			} catch(java.lang.Throwable th) {
				FwkContainer.debug(2, "failed to read <" + filename + ">.");
			}
		}
        if (in != null) {
			try {
                FwkContainer.debug(2, "FwkPropertyFile.load(): loading property file <"+filename+"> ...");
				load(in);
				// The stream is not closed if load throws.
				in.close();
				return true;
			} catch (IOException exception) {
                FwkContainer.debug(2, "failed to read <" + filename + ">.");
				return false;
			}
        } else return false;
    }

	/**
	 * Any malformed URL or failure to open gives false silently.
	 */
	public boolean urlLoad(String urlString) {
        InputStream in = null;
        URL url = null;
        try {
            url = new URL(urlString);
            in = url.openStream();
        } catch(java.lang.Throwable th) {}
        if (in != null) {
			try {
                FwkContainer.debug(2, "PropertyFile.load(): loading property file <"+url.toString()+"> ...");
                load(in);
                in.close();
                return true;
			} catch (IOException exception) {
                FwkContainer.debug(2, "failed to read <" + url.toString() + ">.");
                return false;
            }
        } else return false;
    }

	/**
	 * Loads the properties for the resource, trying localized variants
	 * first, both as files and relative to the location of the class.
	 * @param resource  the String used to name the resource.
	 * @param className  the name of the class whose location is searched.
	 * @param loader  the ClassLoader used to find the resources.
	 * @return boolean representing sucess, if anything was loaded.
	 */
	public boolean load( String resource, String className,
					ClassLoader loader)  {
		String fn = "";
		//construct a property name from the full class name
		if (className == null) className = getClass().getName();
  
		if (loader == null) loader = getClass().getClassLoader();
		//get the default Locale
		Locale locale = FwkContainer.getLocale();
		//convert the local name to a property name
		String baseFilename = resource.replace('.', '/') + ".properties";
		//first try the name with the full locale suffix
		fn = (baseFilename + "_" + locale.toString());
		// Search order: full locale file, full locale URL, language file, country file, plain
		// file, then language, country and plain URLs, stopping at the first that loads.
		if (fileLoad(fn, loader)) {
			// loaded with the full locale suffix
		} else {
			String urlBaseFilename = className.replace('.', '/');
            // With no class file found, only the full-locale file is tried and the method returns
            // true without loading anything.
            URL url = loader.getResource(urlBaseFilename + ".class");
    		if (url != null) { // resolve the resource relative to the class location
				urlBaseFilename = url.toString();
				urlBaseFilename = 
					(urlBaseFilename.substring(0, 
						urlBaseFilename.lastIndexOf(47)+1)) + resource + ".properties";
                fn = urlBaseFilename + "_" + locale.toString();
                if (urlLoad(fn)) {
                } else {
				    // With locale en_US the candidates use suffixes "_en_US", "_en" and "_US" in
				    // turn.
				    fn = baseFilename + "_" + locale.getLanguage();
				    if (fileLoad(fn, loader)) {
					    // only the Language information is used, no Country
				    } else {
					    fn = baseFilename + "_" + locale.getCountry();
					    if (fileLoad(fn, loader)) {
						    // only the Country information is used, no
						    // language
				    } else {
						    fn = baseFilename;
						    if (fileLoad(fn, loader)) {
							    // the root name with no Locale is used
                    } else {
                      fn = urlBaseFilename + "_" + locale.getLanguage();
                      if (urlLoad(fn)) {
                      } else {
                			  fn = urlBaseFilename + "_" + locale.getCountry();
                        if (urlLoad(fn)) {
                        } else {
										  fn = urlBaseFilename;
                          if (urlLoad(fn)) {
										  } else {
									 	      return false;
										  }
                        }
                      }
                    }
                  }
                }
            }
        }
		}
	    FwkContainer.debug(1, "FwkPropertyFile file <"+fn+"> loaded.");
		return true;
	}

	/**
	 * Loads the Property using a specific file name.
	 * @param  filename  the String used to name the file.
	 */
	public boolean load(String filename) {
		boolean ret = false;
		try{
			// Unlike fileLoad, a missing or unreadable file throws FwkException rather than
			// returning false.
			FileInputStream infile = new FileInputStream(filename);
			load(infile);
			infile.close();
			ret = true;
		} catch (IOException exception) {
		    throw new FwkException(-2147461543,
				"FwkPropertyFile.java",
				getVersion(),
				"BB 1999-03-01 21:32",
				filename,
				this,
				exception
				);
        }
        return ret;
	}

	/**
	 * Loads the properties from the given URL.
	 * @param  url - url  the URL used to name the resource.
	 */
	public boolean load(URL url) {
        boolean ret = false;
		try {
			// Any failure, including a null url, is wrapped in FwkException.
			InputStream infile = url.openStream();
			load(infile);
			infile.close();
			ret = true;
		} catch(java.lang.Throwable t) {
		    throw new FwkException(-2147461543,
				"FwkPropertyFile.java",
				getVersion(),
				"AA 1999-08-31 10:38",
				url.toString(),
				this,
                t
				);
        }
        return ret;
	}


	/**
	 * This method looks up the property using the supplied key array
	 * generated from createKeys.
	 * @see createKeys( String);
	 * @see createKeys( String, String);
	 * @param    keyList     the array of keys used to search for properties.
	 * @return the property of the first key in the array that is found
	 * or null if the key was not found.
	 */
	protected Object searchForProperty(String[] keyList) {
        // Keys are tried in order, most specific first; unused trailing slots are null and skipped.
        for (int i = 0; i < keyList.length; i++) {
            if (keyList[i] != null) {
                String value = getProperty(keyList[i]);
                if (value != null) return value;
            }
        }
        return null;
     }

	/**
	 * Provide a String representation of this class.
	 *
	 * @return a string representation of this
	 */
	public String toString() {
		StringBuffer retval = new StringBuffer();
		retval.append(getClass().getName());
		retval.append( "[" ).append( getParams() ).append( "]" );
		return retval.toString();
	}
    
    static Class fwkInterfaceClass;
    static Class classForName(String className) { try {try { return Class.forName(className); } catch(ClassNotFoundException e) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e); } } catch(Throwable t) { throw sneakyThrow(t);} }
    @SuppressWarnings("unchecked") private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T { throw (T)thrown; }
}
