/*
 * Finds and instantiates implementations of a requested interface, using a description kept on the
 * class path under "services/" plus the interface's class name. lookup reads that description
 * either as a plain list of class names or as an XML document; readTextDocument turns the plain
 * list into the same DOM shape the XML form uses, so a single loop handles both. Each listed class
 * is loaded, through loadJAR when it names a jar, and checked against the interface. Its
 * properties go into the FwkContainer property group, then it is instantiated. printOutNode,
 * writeXML and the two escaping tables serialise DOM trees for debug output and files.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class FwkServiceProvider {
	/**
	 * Element and attribute names of the service description. Several share a spelling: VERSION
	 * and SPI_VERSION, NAME and PROPERTY_NAME. JARFILE is the "url" attribute of a service element
	 * that points to a jar.
	 */
	public static final String SPI                  = "spi";
	public static final String SPI_VERSION          = "version";
	public static final String VERSION              = "version";
	public static final String DEFAULT_SPIVERSION   = "1.0";
	public static final String SERVICELIST          = "servicelist";
	public static final String SERVICE              = "service";
	public static final String INTERFACE            = "interface";
	public static final String NAME                 = "name";
	public static final String DESCRIPTION          = "description";
	public static final String CLASS                = "class";
	public static final String PROPERTY             = "property";
	public static final String PROPERTY_NAME        = "name";
	public static final String PROPERTY_VALUE       = "value";
	public static final String PROPERTY_LOCALE      = "locale";
	public static final String CLASSPATH            = "classpath";
	public static final String JARFILE              = "url";
	public static final String SERVICES_SUBDIR      = "services";

	
	/**
	 * Created lazily on the first getInstance call; the constructor is private, so this is the
	 * only way to obtain an instance.
	 */
	private static FwkServiceProvider instance = null;
	/**
	 * Maps each jar URL to the URLClassLoader that loadJAR built for it; a later load of the same
	 * URL replaces the entry.
	 */
	private static HashMap    loaders  = new HashMap();
	
	private FwkServiceProvider() {}
	
	public static FwkServiceProvider getInstance() {
		if (instance == null) instance = new FwkServiceProvider();
		
		return instance;
	}
	
	/**
	 * Delegates with the interface's own class loader and no fallback list of class names.
	 */
	public Object[] lookup(Class clazz) {
		return lookup(clazz, clazz.getClassLoader(), null);
	}
	
	public Object[] lookup(Class clazz, String[] list) {
		return lookup(clazz, clazz.getClassLoader(), list);
	}
	
	/**
	 * Returns every instance found, an empty array when a description exists but yields nothing
	 * usable, or null when no description exists and the list produced nothing either.
	 */
	public Object[] lookup(Class clazz, ClassLoader classLoader, String[] list) {
		int debugLevel = FwkContainer.getDebugLevel();
		Vector ret = new Vector();
		
		String name         = clazz.getName();
		// For an interface named a.b.C the resource is "services/a.b.C"; when that is absent,
		// "services/a.b.C.xml" is tried next.
		String resource     = new StringBuffer().append(SERVICES_SUBDIR).append("/").append(name).toString();
		
		if (classLoader == null) {
			classLoader = clazz.getClassLoader();
		}
		
		// The plain resource takes priority, so the XML variant is read only when no plain file
		// exists.
		InputStream is = classLoader.getResourceAsStream(resource);
		
		Document doc = null;
		
		try {
			if (is == null) {
				resource = new StringBuffer().append(resource).append(".xml").toString();
				is       = classLoader.getResourceAsStream(resource);
				if (is != null) {
					doc = readXMLDocument(is);
				}
			}
			else {
				doc = readTextDocument(is, name);
			}
			
		}
		catch (Throwable docExc) {
			// A failing read leaves doc null, so the method goes on as if no description existed
			// and may still use the list.
			if (debugLevel > 5) {
				System.out.println(new StringBuffer().append(getClass().getName()).append(":> unable to read the resource <").append(SERVICES_SUBDIR).append("/").append(name).append("(.xml)>.").toString());
			}
			FwkException exc = new FwkException(
					-1073676289,
					"$RCSfile: FwkServiceProvider.java,v $", 
					"$Revision: 1.20 $", 
					"QZ 2004-09-21 14:36", 
					new StringBuffer().append("unable to read the resource <services/").append(name).append("(.xml)>.").toString(), null , docExc);
			
			exc.printStackTrace();
			
		}
		if (debugLevel > 5) {
			
			if (doc != null) {
				try {
					writeXML(System.out, doc);
				}
				catch (Exception ioe) {
					ioe.printStackTrace();
				}
				// serviceProviderClass is filled on first use, so the class name in this debug
				// line is resolved only once.
				System.out.println(new StringBuffer().append((serviceProviderClass == null ? serviceProviderClass = classForName("com.calvato.fwk.FwkServiceProvider") : serviceProviderClass).getName()).append(".lookup ").append(resource).append(" read.").toString());
			}
			else {
				System.out.println(new StringBuffer().append((serviceProviderClass == null ? serviceProviderClass = classForName("com.calvato.fwk.FwkServiceProvider") : serviceProviderClass).getName()).append(".lookup ").append(resource).append(" not found.").toString());
			}
		}
		
		if (doc != null) {
			Element  spi         = doc.getDocumentElement();
			NodeList serviceList = spi.getElementsByTagName(SERVICELIST);
			int      size        = serviceList.getLength();
			for (int i = 0; i < size; i++) {
				Element serviceListItem  = (Element)serviceList.item(i);
				String  serviceInterface = serviceListItem.getAttribute(INTERFACE);
				
				// A description can carry service lists for several interfaces; only lists whose
				// interface attribute exactly equals the requested class name are used.
				if (serviceInterface.compareTo(name) == 0) {
					// The interface we are looking for!
					NodeList services = serviceListItem.getElementsByTagName(SERVICE);
					int nServices     = services.getLength();
					for (int j = 0; j < nServices; j++) {
						Element service = (Element)services.item(j);
						String classname = null;
						String jarFile   = null;
						
						classname = service.getAttribute(CLASS);
						jarFile   = service.getAttribute(JARFILE);
						
						// A service element without a class attribute yields an empty string from
						// getAttribute and is skipped.
						if ((classname != null) && (classname.length() > 0)) {
							Class serviceClazz = null;
							try {
								if (debugLevel > 5) {
									System.out.println(new StringBuffer().append("Try to load class <").append(classname).append("> from jar file <").append(jarFile).append(">.").toString());
								}
								// With an empty url attribute, loadJAR returns classLoader itself,
								// so the class is loaded from the caller's class path.
								ClassLoader loader = loadJAR(classLoader, jarFile);
								
								serviceClazz = loader.loadClass(classname);
							}
							catch (FileNotFoundException fnf) {
								// A missing jar or class leaves serviceClazz null and the loop
								// moves on to the next service element.
								if (debugLevel > 5) {
									fnf.printStackTrace();
								}
								FwkException exc = new FwkException(
										-1073676289,
										"$RCSfile: FwkServiceProvider.java,v $", 
										"$Revision: 1.20 $", 
										"QZ 2004-09-21 16:23", 
										new StringBuffer().append("Unable to find jarfile <").append(jarFile).append(">.").toString(), null , null);
								
							}
							catch (ClassNotFoundException cne) {
								if (debugLevel > 5) {
									cne.printStackTrace();
								}
								FwkException exc = new FwkException(
										-2147461546, 
										"$RCSfile: FwkServiceProvider.java,v $", 
										"$Revision: 1.20 $", 
										"QZ 2004-09-21 14:34", 
										classname, null , cne);
								
							}
							// The assignability check comes before any property is set, so a class
							// of the wrong type never touches the container's properties.
							if (serviceClazz != null) {
								try {
									if (clazz.isAssignableFrom(serviceClazz)) {
										NodeList nodeList   = service.getElementsByTagName(PROPERTY);
										int      pCount     = nodeList.getLength();
										
										if (pCount > 0) {
											Locale                         locale = FwkContainer.getLocale();
											
											// Properties are registered for the service class
											// before its instance is created, so the constructor
											// can already see the values from the description.
											FwkContainer.addComponentProperties(serviceClazz);
											FwkPropertyProducer            pp     = (FwkPropertyProducer)FwkContainer.getComponentProperties(serviceClazz);
											// A null here falls back to explicit registration, so
											// pp is expected to be usable in either case.
											if (pp == null) {
												pp = (FwkPropertyProducer)FwkContainer.registerComponentProperties(serviceClazz);
											}
											FwkPropertyGroupInterface      pGroup = pp.getPropertyGroup();
											
												/*
												 * Add the properties defined in the service provider resource.
												 */
												for (int p = 0; p < pCount; p++) {
													Element elm = (Element)nodeList.item(p);
													
													String  pName = elm.getAttribute(PROPERTY_NAME);
													String  pValue= elm.getAttribute(PROPERTY_VALUE);
													String  pLocale   = elm.getAttribute(PROPERTY_LOCALE);
													
													// A property needs a non-empty name. Its locale
													// attribute must match the container locale, so with
													// a de_CH container a property marked "de" or
													// "de_CH" applies and one marked "fr" does not.
													if ((pName != null) && (pName.length() > 0) &&
														(pValue != null) && localeMatches(locale, pLocale)) {

														pGroup.setProperty(pName, pValue);
													}
												}
										}
										// newInstance needs an accessible no-argument constructor;
										// any failure, including one thrown by the constructor, is
										// caught below and only this service is skipped.
										Object serviceObject = serviceClazz.newInstance();
										
										ret.add(serviceObject);
									}
									else {
										if (debugLevel > 5) {
											System.out.println(new StringBuffer().append(getClass().getName()).append(":> Class <").append(classname).append("> is not assingable to requested interface.").toString());
										}
										FwkException exc = new FwkException(
												-1073676289,
												"$RCSfile: FwkServiceProvider.java,v $", 
												"$Revision: 1.20 $", 
												"QZ 2004-09-21 14:35", 
												new StringBuffer().append("Class <").append(classname).append("> is not assingable to requested interface.").toString(), null , null);
										
									}
								}
								catch (Throwable ie) {
									if (debugLevel > 5) {
										ie.printStackTrace();
									}
									FwkException exc = new FwkException(
											-2147461547, 
											"$RCSfile: FwkServiceProvider.java,v $", 
											"$Revision: 1.20 $", 
											"QZ 2004-09-21 14:33", 
											classname, null, ie);
									
								}
								
							}
						}
					}
				}
			}
		}
		// The caller's list is consulted only when the description produced no instance at all,
		// and it is not merged with description results.
		if ((ret.size() == 0) && (list != null) && (list.length != 0)) {
			int   size = list.length;
			String classname = null;
			for (int i = 0; i < size; i++) {
				Class  serviceClazz = null;
				try {
					classname = list[i];
					// These names are loaded directly from classLoader, with no jar lookup and no
					// properties applied.
					serviceClazz = classLoader.loadClass(classname);
				}
				catch (ClassNotFoundException cne) {
					if (debugLevel > 5) {
						cne.printStackTrace();
					}
					FwkException exc = new FwkException(
							-2147461546, 
							"$RCSfile: FwkServiceProvider.java,v $", 
							"$Revision: 1.20 $", 
							"QZ 2004-09-23 08:30", 
							classname, null , cne);
					
				}
				if (serviceClazz != null) {
					try {
						// Each listed class is instantiated before its type is checked, so an
						// object is created even when it is then rejected as not assignable.
						Object o = serviceClazz.newInstance();
						if (clazz.isAssignableFrom(serviceClazz)) {
							ret.add(o);
						}
						else {
							if (debugLevel > 5) {
								System.out.println(new StringBuffer().append(getClass().getName()).append(":> Class <").append(classname).append("> is not assingable to requested interface.").toString());
							}
							FwkException exc = new FwkException(
									-1073676289,
									"$RCSfile: FwkServiceProvider.java,v $", 
									"$Revision: 1.20 $", 
									"QZ 2004-09-23 08:31", 
									new StringBuffer().append("Class <").append(classname).append("> is not assingable to requested interface.").toString(), null , null);
							
						}
					}
					catch (Throwable ie) {
						if (debugLevel > 5) {
							ie.printStackTrace();
						}
						FwkException exc = new FwkException(
								-2147461547, 
								"$RCSfile: FwkServiceProvider.java,v $", 
								"$Revision: 1.20 $", 
								"QZ 2004-09-23 08:32", 
								classname, null, ie);
						
					}
					
				}
			}
			
		}

		// A null result lets the caller tell that no description was found and nothing was
		// produced, as opposed to nothing matching.
		if ((doc == null) && (ret.size() == 0)) {
			return null;
		}
		return ret.toArray();
	}
	
	/**
	 * Checks whether a property locale attribute applies to the given locale.
	 * An empty or missing value matches every locale.
	 */
	protected boolean localeMatches(Locale locale, String value) {
		// Matching compares the trimmed value first with the full locale string such as "en_US",
		// then with the language such as "en".
		if (value == null) return true;
		value = value.trim();
		if (value.length() == 0) return true;
		if (locale.toString().equals(value)) return true;
		if (locale.getLanguage().equals(value)) return true;
		if (locale.getLanguage().equals(value)) return true;
		
		return false;
	}
	
	/**
	 * Builds a document equivalent to an XML description: an spi root, one servicelist for
	 * rootName, and per class name a service element carrying both a class attribute and a nested
	 * class element.
	 */
	protected static Document readTextDocument(InputStream is, String rootName) throws IOException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder        builder = factory.newDocumentBuilder();
		
		Document ret = builder.newDocument();
		Element  root= ret.createElement(SPI);
		ret.appendChild(root);
		Element  serviceList= ret.createElement(SERVICELIST);
		serviceList.setAttribute(INTERFACE, rootName);
		root.appendChild(serviceList);
		
		StreamTokenizer st = new StreamTokenizer(new InputStreamReader(is));
		
		// Text from '#' to the end of the line is ignored. Tokens that are not words, such as
		// quoted strings, are skipped by the loop below.
		st.commentChar('#');
		
		int type;
		while ((type = st.nextToken()) != StreamTokenizer.TT_EOF)
		{
			if (type == StreamTokenizer.TT_WORD)
			{
				// A word token such as com.x.Impl keeps its dots because the tokenizer treats '.'
				// as part of a word.
				String serviceName = st.sval.trim();
				if (FwkContainer.getDebugLevel() > 5) {
					System.out.println(new StringBuffer().append("com.calvato.fwk.FwkServiceProvider:> Found service <").append(serviceName).append(">").toString());
				}
				Element service = ret.createElement(SERVICE);
				Element classname = ret.createElement(CLASS);
				classname.setAttribute(NAME, serviceName);
				service.setAttribute(CLASS, serviceName);
				service.appendChild(classname);
				serviceList.appendChild(service);
			}
		}
		// The stream is closed here only when reading succeeds; an exception from nextToken leaves
		// it to the caller.
		is.close();
		return ret;
	}
	
	protected static Document readXMLDocument(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External general and parameter entities are switched off, so a description cannot pull
		// in content from outside the document.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder        db      = factory.newDocumentBuilder();
		
		return db.parse(is);
	}
	
	/**
	 * Null is returned as-is. Replacements run in table order as regular expressions, so "a<b"
	 * becomes "a&lt;b", and a line break becomes "&#x0a;".
	 */
	public static String convertToXML(String in) {
		String ret = in;
		
		if (in != null) {
			// The '&' row is applied first so the '&' characters that later rows introduce are not
			// escaped again into "&amp;lt;".
			ret = in.replaceAll(XML_REPLACEMENTS[0][0], XML_REPLACEMENTS[0][1]);
			int size = XML_REPLACEMENTS.length;
			
			for (int i = 1; i < size; i++) {
				ret = ret.replaceAll(XML_REPLACEMENTS[i][0], XML_REPLACEMENTS[i][1]);
			}
		}
		
		return ret;
	}
	
	/**
	 * Unlike convertToXML, a null argument is not allowed here, since replaceAll is called on it
	 * directly.
	 */
	public static String reverse_convertToXML(String in) {
		// "&amp;" is handled in the last row, so "&amp;lt;" becomes the literal "&lt;" rather than
		// "<".
		String ret = in.replaceAll(REVERSE_XML_REPLACEMENTS[0][0], REVERSE_XML_REPLACEMENTS[0][1]);
		int size = REVERSE_XML_REPLACEMENTS.length;
		
		for (int i = 1; i < size; i++) {
			ret = ret.replaceAll(REVERSE_XML_REPLACEMENTS[i][0], REVERSE_XML_REPLACEMENTS[i][1]);
		}
		
		return ret;
	}
	
	/**
	 * Writes node as indented XML text, adding three spaces of indentation per nesting level when
	 * recursive is true.
	 */
	public static void printOutNode(java.io.PrintStream out, java.lang.String prefix, Node node, boolean recursive) {
		if (node != null) {
			if (node.getNodeType() != Node.COMMENT_NODE) {
				String     name     = node.getNodeName();
				NamedNodeMap attr   = node.getAttributes();
				NodeList     children = node.getChildNodes();
				
				int attrCount = 0;
				if (attr != null) {
					attrCount = attr.getLength();
				}
				
				int childCount = 0;
				if (children != null) childCount = children.getLength();
				
				if (attrCount > 0) {
					StringBuffer sBuf = new StringBuffer();
					sBuf.append(prefix).append("<").append(convertToXML(name));
					// Every attribute except the last is written in full here. The last one is
					// written separately below, so its closing quote can be joined to either "/>"
					// or ">".
					for (int i = 0; i < attrCount-1; i++) {
						Node aNode = attr.item(i);
						sBuf.append(" ").append(convertToXML(aNode.getNodeName()));
						sBuf.append("=\"").append(convertToXML(aNode.getNodeValue())).append("\"");
					}
					Node aNode = attr.item(attrCount-1);
					sBuf.append(" ").append(convertToXML(aNode.getNodeName()));
					sBuf.append("=\"").append(convertToXML(aNode.getNodeValue()));
					if (childCount == 0) {
						sBuf.append("\"/>");
					}
					else {
						sBuf.append("\">");
					}
					out.print(sBuf.toString());
				}
				else if (childCount == 0) {
					out.print(new StringBuffer().append(prefix).append("<").append(convertToXML(name)).append("/>").toString());
				}
				else {
					out.print(new StringBuffer().append(prefix).append("<").append(convertToXML(name)).append(">").toString());
				}
				if (recursive && (childCount > 0)) {
					boolean hasText = false;
					// Text children are written inline without indentation, while element and
					// comment children each start on a new line one level deeper.
					for (int i = 0; i < childCount; i++) {
						Node aNode = children.item(i);
						if (aNode.getNodeType() != Node.TEXT_NODE) {
							out.println();
							printOutNode(out, new StringBuffer().append(prefix).append("   ").toString(), aNode, recursive);
						}
						else {
							out.print(convertToXML(((Text)aNode).getData()));
							hasText = true;
						}
					}
					// With any text child the closing tag follows on the same line, so <a>x</a>
					// stays on one line; otherwise the closing tag goes on its own indented line.
					if (hasText) {
						out.print(new StringBuffer().append("</").append(convertToXML(name)).append(">").toString());
					}
					else {
						out.println(new StringBuffer().append("\n").append(prefix).append("</").append(convertToXML(name)).append(">").toString());
					}
					
				} else {
					out.println();
                
				}      
			}
			else {
            
				Comment comment = (Comment)node;
				String  data    = comment.getData().trim();
				if (data.length() > 0) {
					// A multi-line comment puts each line on its own row, indented five spaces
					// past the prefix, between separate "<!--" and "-->" rows.
					if (data.indexOf('\n') >= 0) {
						out.println(new StringBuffer().append(prefix).append("<!-- ").toString());
						String[] arr = data.split("\n");
						for (int i = 0; i < arr.length; i++) {
							out.print(new StringBuffer().append(prefix).append("     ").toString());
                		
							out.println(arr[i]);
						}
						out.println(new StringBuffer().append(prefix).append("-->").toString());
					}
					else {
						out.print(new StringBuffer().append(prefix).append("<!-- ").toString());
                	
						out.print(data);
						out.println(" -->");
					}            
				}
			}        
		}
	}
	
	public static void writeXML(File file, Document doc) throws Exception {
		// The stream is encoded as ISO-8859-1 to match the encoding that writeXML declares in its
		// header.
		PrintStream out = new PrintStream(new FileOutputStream(file), false, "ISO-8859-1");
		
		writeXML(out, doc);
		
		out.close();
	}
	
	public static void writeXML(PrintStream out, Document doc) throws Exception {
		// Document children are printed one after another without a prefix, so comments before or
		// after the root element are kept.
		out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n");
		
		NodeList list = doc.getChildNodes();
		
		
		int len = list.getLength();
		for (int i = 0; i < len; i++) {
			printOutNode(out, "", list.item(i), true);
		}
	}
	/**
	 * Load the classes from all of the jar files in the classpath given in the jar file manifest.  
	 * 
	 * @param classLoader The loader from which to load the url.
	 * @param jarFile The url of the jar file.
	 * @return ClassLoader A classloader that might load the classes from the jar file.
	 * @throws FileNotFoundException if the jar file cannot be located.
	 */
	protected ClassLoader loadJAR(ClassLoader classLoader, String jarFile) throws FileNotFoundException {
		ClassLoader ret     = null ;
		if (classLoader == null) {
			classLoader = getClass().getClassLoader();
		}
		// With no jar given, the caller's loader is returned unchanged and nothing is added to
		// loaders.
		if ((jarFile != null) && (jarFile.length() > 0)) {
			URL url = null;
			try {
				// jarFile is first taken as an absolute URL; if that fails, it is resolved as a
				// resource name through classLoader.
				url = new URL(jarFile);
			}
			catch (Throwable t) {
				url = classLoader.getResource(jarFile);
			}
			
			if (url == null) {
				throw new FileNotFoundException(jarFile);
			}
			
			URL[]  arr = null;
			
			try {
				// OK file is found, now retrive it's manifest Class-Path, which
				// may contain the other classes required for the functionality
				// of the plug-in.
				String filename = url.getFile();
				File file  = new File(filename);
				// Only a URL whose path names a local file can be opened here. Any failure,
				// including a jar without a manifest, drops to the catch below and loads the jar
				// alone.
				JarFile jar = new JarFile(file.getPath());
				Manifest manifest = jar.getManifest();
				Attributes attrs = manifest.getMainAttributes();
				String classpath = (String)attrs.get(new Attributes.Name("Class-Path"));
				
				if (classpath != null) {
					// We found some jar files here, so create the array of URLs 
					// that is used to create the ClassLoader used to find the 
					// classes used by this function.
					String[] sArr = classpath.split("\\s");
					String   p    = url.getProtocol();
					String   h    = url.getHost();
					int      port = url.getPort();
					arr = new URL[sArr.length+1];
					arr[0] = url;
					for (int i = 0; i < sArr.length; i++) {
						
						// Each entry is resolved against the jar's parent directory, keeping the
						// jar URL's protocol, host and port, with platform separators turned into
						// '/'.
						arr[i+1] = new URL(p, h, port, new StringBuffer().append("/").append(file.getParent()).append(File.separatorChar).append(sArr[i]).toString().replace(File.separatorChar, '/'));
					}
				}
				else {
					arr = new URL[]{url};
				}
			}
			catch (Throwable t) {
				// the jar refuse our request for the Class-Path so simply load the jar file
				// and try the classloading.
				arr = new URL[]{url};
			}
			if (FwkContainer.getDebugLevel() > 0) {
				System.out.println(new StringBuffer().append("Loading from ").append(url.toString()).toString());
				for (int i = 0; i < arr.length; i++) {
					System.out.println(new StringBuffer().append("\t").append(arr[i].toString()).toString());
				}
			}				
			// We have our URLs so create a new classloader and remember it for later.
			ClassLoader loader = new URLClassLoader(arr, classLoader);
			loaders.put(url, loader);
			ret = loader;
		}
		else {
			ret = classLoader;
		}
		
		return ret;
	}
	
	/**
	 * Escape pairs for convertToXML. The first entry of each pair is a regular expression, so
	 * "\\n" matches a line break.
	 */
	public static final String[][] XML_REPLACEMENTS = {
		{"&",  "&amp;"  },
		{"<",  "&lt;"   },
		{">",  "&gt;"   },
		{"\\n","&#x0a;" },
		{"\\r","&#x0d;" },
		{"\"", "&quot;" },
		{"'",  "&apos;" },
		{ (new Character((char)7)).toString(),"/" } //Control-G replacement
	};
	
	/**
	 * Inverse pairs for reverse_convertToXML. There is no row for the control character, so
	 * converting and then reversing does not restore it.
	 */
	public static final String[][] REVERSE_XML_REPLACEMENTS = {
		{"&lt;",   "<"  },
		{"&gt;",   ">"  },
		{"&#x0a;", "\n"},
		{"&#x0d;", "\r"},
		{"&quot;", "\""},
		{"&apos;", "'"  },
		{"&amp;",  "&"  }
	};
	
	static Class serviceProviderClass;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps it as the
	 * cause, so the inline caching expressions in lookup need no try block.
	 */
	static  Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
