package com.calvato.fwk;

import com.calvato.fwk.util.StringUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Set of methods that are used by com.calvato.P2Dxml classes
 *   to format decode strings to Java objects or to encode Java 
 *   objects to strings. This class also implements the 
 *   getXMLProperties method that is used by com.calvato.P2Dxml
 *   tools that autogenerate readers and writers. Another method
 *   public static StringBuffer getDTD(String[], Class) allows
 *   the generation of the DTD file that is required to make
 *   an XML file, read by SwingXML, valid.
 */
public class FwkXmlInterpreter {

    /**
     * Both fields cache Class lookups made through loadClass; they start null and are filled on
     * first use, with no synchronization, so concurrent first calls may each load the class.
     */
    static Class selfClass, stringClass;

    /**
     * Generates the string representation for a java/lang/Boolean object
     * @param b a java/lang/Boolean object
     * @return the string representation
     */
    public static String encode_java_lang_Boolean(Boolean b) {
	// A null Boolean encodes to null rather than to an empty string.
	return b != null ? "" + b : null;
    }

    /**
     * Generates an java/lang/Boolean object from the given string representation.
     * The string is compared with true (case insensitive). Any other
     * value results in the default value false.
     * @param s the string to be parsed
     * @return a java/lang/Boolean object
     */
    public static Boolean decode_java_lang_Boolean(String s) {
	// Any value other than "true" (after trimming, case ignored) decodes to false; a null argument
	// throws NullPointerException.
	if(s.trim().compareToIgnoreCase("true") == 0) {
	    return new Boolean(true);
	}
	return new Boolean(false);
    }

    /**
     * Generates the string representation for a java/lang/String object.
     * A string is marked by starting and ending double quotes. Any
     * newline characters and tab characters are replaced by literals
     * \n and \t respectively.
     * @param s the java/lang/String
     * @return the string representation
     */
    public static String encode_java_lang_String(String s) {
	// The tokenizer pass below runs only when a newline or tab is present; a string holding just
	// double quotes takes the plain path at the end and its quotes stay unescaped.
	int index = s.indexOf('\n');
	if(index < 0) {
	    index = s.indexOf('\t');
	}
	if(index >= 0) {
	    StringBuffer ret = new StringBuffer();
	    // Delimiters are returned as tokens, so each control character or quote arrives as its own
	    // one-character token and can be replaced by its escape.
	    StringTokenizer tok = new StringTokenizer(s, "\n\t\"", true);
	    while(tok.hasMoreTokens()) {
		String token = tok.nextToken();
		if(token.indexOf('\n') >= 0) {
		    ret.append("\\n");
		} else if(token.indexOf('\t') >= 0) {
		    ret.append("\\t");
		} else if(token.indexOf('"') >= 0) {
		    ret.append("\\\"");
		} else {
		    ret.append(token);
		}
	    }
	    return "\"" + ret.toString() + "\"";
	}
	
	return "\"" + s + "\"";
    }

    /**
     * Generates a java/lang/String from the given encoded string.
     * The encoding of the string means that any literal character 
     *    combinations \n and \t is replaced by their respective 
     *    control characters.
     * @param s the encoded string
     * @return a java/lang/String (decoded string)
     */
    public static String decode_java_lang_String(String s) {
	// Escaped newlines are restored before tabs, and the surrounding quotes are removed
	// afterwards; an escaped double quote is then turned back into a bare quote, as the encoder
	// escapes quotes only in strings holding a newline or tab.
	String[] arr = StringUtilities.split(s, "\\n", false);
	boolean escaped = arr.length > 1;
	if(arr.length > 1) {
	    s = StringUtilities.concatenate(arr, "\n", false);
	}
	arr = StringUtilities.split(s, "\\t", false);
	if(arr.length > 1) {
	    escaped = true;
	    s = StringUtilities.concatenate(arr, "\t", false);
	}
	// Only the leading quote is checked; the last character is dropped on the assumption that it
	// is the closing quote.
	if(s.startsWith("\"")) {
	    s = s.substring(1, s.length() - 1);
	}
	arr = StringUtilities.split(s, "\\\"", false);
	if(escaped && arr.length > 1) {
	    s = StringUtilities.concatenate(arr, "\"", false);
	}
	return s;
    }

    /**
     * Generates the string representation for a java/awt/Color object.
     * @param c the java/awt/Color object
     * @return the string representation
     */
    public static String encode_java_awt_Color(Color c) {
	if(c != null) {
	    return "r=" + c.getRed() + ", g=" + c.getGreen() + ", b=" +
		c.getBlue() + ", a=" + c.getAlpha();
	}
	return null;
    }

    /**
     * Generates a java/awt/Color object from the string representation.
     * The string is parsed for the keys R, RED, G, GREEN, B, BLUE, A,
     * and ALPHA, where the color values have to follow after a "=" sign.
     * The color values have to be between 0 and 255.
     * @param s the string representation of a java/awt/Color
     * @return a java/awt/Color object
     */
    public static Color decode_java_awt_Color(String s) {
	// Keys and values are separate tokens, so a number is stored in the slot chosen by the most
	// recent key; for example "r=10, g=20, b=30, a=255" fills 10, 20, 30, 255.
	StringTokenizer tok = new StringTokenizer(s, ",=");
	int counter = 0;
	// Channels that are never given a value stay 0, so a string without an alpha key yields a
	// fully transparent color.
	int[] arr = new int[4];
	while(tok.hasMoreTokens()) {
	    String token = tok.nextToken().trim();
	    if(token.compareToIgnoreCase("R") == 0 ||
	       token.compareToIgnoreCase("RED") == 0) {
		counter = 0;
	    } else if(token.compareToIgnoreCase("G") == 0 ||
		      token.compareToIgnoreCase("GREEN") == 0) {
		counter = 1;
	    } else if(token.compareToIgnoreCase("B") == 0 ||
		      token.compareToIgnoreCase("BLUE") == 0) {
		counter = 2;
	    } else if(token.compareToIgnoreCase("A") == 0 ||
		      token.compareToIgnoreCase("ALPHA") == 0) {
		counter = 3;
	    } else {
		try {
		    arr[counter] = Integer.parseInt(token);
		} catch(Throwable t) {}
	    }
	}
	return new Color(arr[0], arr[1], arr[2], arr[3]);
    }

    /**
     * Generates the string representation for a java/net/URL object.
     * @param url the java/net/URL object
     * @return the string representation
     */
    public static String encode_java_net_URL(URL url) {
	return url.toString();
    }

    /**
     * Generates a java/net/URL object from a given string.
     * Note that if the string represents an illegal URL then 
     *    null is returned.
     * @param s the string representation
     * @return a java/net/URL object
     */
    public static URL decode_java_net_URL(String s) {
	try {
	    return new URL(s);
	} catch(Throwable t) {}
	return null;
    }

    /**
     * Generates a string represenatation for java/awt/Dimension.
     * @param dim the java/awt/Dimension object
     * @return the string representation
     */
    public static String encode_java_awt_Dimension(Dimension dim) {
	// Dimension.getWidth and getHeight return doubles, so the output looks like "640.0, 480.0";
	// the decoder therefore parses doubles.
	return dim.getWidth() + ", " + dim.getHeight();
    }

    /**
     * Generates a java/awt/Dimension from the string representation.
     * The string representation is searched for the dimension values,
     *   which are separated by a comma.
     * @param s the string representation
     * @return a java/awt/Dimension object
     */
    public static Dimension decode_java_awt_Dimension(String s) {
	// Only the first two numeric tokens are used; a third one would overrun the two-element array
	// and be swallowed by the catch below, and missing values stay 0.
	StringTokenizer tok = new StringTokenizer(s, ",");
	int counter = 0;
	int[] arr = new int[2];
	while(tok.hasMoreTokens()) {
	    String token = tok.nextToken().trim();
	    try {
		// the encoder writes the values as doubles
		arr[counter++] = (int) Double.parseDouble(token);
	    } catch(Throwable t) {}
	}
	return new Dimension(arr[0], arr[1]);
    }

    /**
     * Generates the string representation of java/awt/Font objects.
     * Note that the string representation is generated from the 
     *    data returned by the toString method and thus may be 
     *    machine dependent.
     * @param f a java/awt/Font oject
     * @return the string representation
     */
    public static String encode_java_awt_Font(Font f) {
	// Font.toString produces a form like
	// "java.awt.Font[family=...,name=Arial,style=plain,size=12]", which the decoder below splits
	// on commas and equals signs.
	return f.toString();
    }

    /**
     * Generates a java/awt/Font object from the string representation.
     * This string representation expects the keys name, style, and
     *    size. The allowed style values are: BOLD (java/awt/Font.BOLD),
     *    PLAIN (java/awt/Font.PLAIN), and ITALIC (java/awt/Font.ITALIC).
     * @param s the string representation
     * @return a java/awt/Font object
     */
    public static Font decode_java_awt_Font(String s) {
	StringTokenizer tok = new StringTokenizer(s, ",=");
	// These defaults apply whenever a key is absent or its style value is not recognised.
	String name = "Helvetica";
	int size = 12, style = Font.PLAIN;
	// key remembers the most recent recognised key name; a value token is applied only right after
	// one, so tokens such as family or the class prefix are ignored.
	int key = -1;
	while(tok.hasMoreTokens()) {
	    String val = tok.nextToken().trim();
	    if(val.compareToIgnoreCase("name") == 0) {
		key = 0;
	    } else if(val.compareToIgnoreCase("style") == 0) {
		key = 1;
	    } else if(val.compareToIgnoreCase("size") == 0) {
		key = 2;
	    } else if(key > -1) {
		switch(key) {
		case 0:
		    name = val;
		    break;
		case 1:
		    if(val.compareToIgnoreCase("BOLD") == 0) {
			style = Font.BOLD;
		    } else if(val.compareToIgnoreCase("ITALIC") == 0) {
			style = Font.ITALIC;
		    } else if(val.compareToIgnoreCase("PLAIN") == 0) {
			style = Font.PLAIN;
		    }
		    break;
		case 2:
		    // The size is the last field of the toString form, so its token still carries the
		    // closing bracket, as in "12]".
		    int index = val.indexOf(']');
		    if(index != -1) {
			val = val.substring(0, index);
		    }
		    // A size that is not an integer throws NumberFormatException to the caller.
		    size = Integer.parseInt(val);
		    break;
		default:
		}
		key = -1;
	    }
	}
	return new Font(name, style, size);
    }

    /** 
     * Extracts all methods named decode_* that have a matching encode_* method
     * from the given interpreterClass. If a parameter map is given then the
     * decoded class names are added to the map. If no interpreterClass 
     * was supplied then com.calvato.fwk.FwkXmlInterpreter is used.
     * @param interpreterClass the class that is used for interpreting attributes of the
     *      XML file into Java objects. If the parameter is null then this class is used
     * @param map the Map where information about supported Java classes is added
     * @return an updated version of map
     */
    public static Map getInterpreterMethods(Class interpreterClass, Map map) 
    {
	if(map == null) {
	    map = new HashMap();
	}
	if(interpreterClass == null) {
	    // With no interpreter class given, this class's own encode_/decode_ pairs are used.
	    interpreterClass = selfClass == null ? 
		(selfClass = loadClass("com.calvato.fwk.FwkXmlInterpreter")) : selfClass;
	}
	Method[] m = interpreterClass.getMethods();
	int size = m.length;
	FwkSortedArray readM, writeM;
	readM = new FwkSortedArray();
	writeM = new FwkSortedArray();
	for(int i = 0; i < size; i ++) {
	    String name = m[i].getName();
	    if(name.startsWith("decode_")) {
		// Seven is the length of the "decode_" and "encode_" prefixes; the remainder is the type
		// name with dots written as underscores.
		readM.add(name.substring(7));
	    } else if(name.startsWith("encode_")) {
		writeM.add(name.substring(7));
	    }
	}
	size = readM.size();
	for(int i = 0; i < size; i ++) {
	    // Only types with both a decoder and an encoder are registered, so each one can be read
	    // and written back.
	    if(writeM.find((String)readM.get(i)) != -1) {
		String name = ((String)readM.get(i)).replace('_', '.');
		// An earlier interpreter keeps a type it already registered; when several classes are
		// scanned in turn, the first one to offer a type wins.
		if(!map.containsKey(name)) {
		    map.put(name, interpreterClass);
		}
	    }
	}
	return map;
    }

    /** 
     * Extracts all XML properties of the class clazz. If a property array
     * was supplied then the property is added to this array, if a property
     * array was not supplied a new FwkSortedArray is constructed and the
     * property added to this array.
     * @param clazz the class for property extraction
     * @param arr FwkSortedArray for adding the properties
     * @param intClazz the class that is used for interpreting attributes of the
     *      XML file into Java objects. If the parameter is null then this class is used
     * @return arr, or a new FwkSortedArray if arr was null
     */
    public static FwkSortedArray getXMLProperties(Class clazz, FwkSortedArray arr, Class intClazz) {
	Class[] classArr = new Class[1];
	// The null test is on clazz, not on intClazz; a null intClazz with a non-null clazz is passed
	// along, and getInterpreterMethods then replaces it with this class.
	if(clazz != null) {
	    classArr[0] = intClazz;
	} else {
	    classArr[0] = selfClass == null ? 
		(selfClass = loadClass("com.calvato.fwk.FwkXmlInterpreter")) : selfClass;
	}
	return getXMLProperties(clazz, arr, classArr);
    }

    /** 
     * Extracts all XML properties of the class clazz. If a property array
     * was supplied then the property is added to this array, if a property
     * array was not supplied a new FwkSortedArray is constructed and the
     * property added to this array.
     * @param clazz the class for property extraction
     * @param arr FwkSortedArray for adding the properties
     * @param intClazz the classes that are used for interpreting attributes of the
     *      XML file into Java objects. Null entries are replaced by this class
     * @return arr, or a new FwkSortedArray if arr was null
     */
    public static FwkSortedArray getXMLProperties(Class clazz, FwkSortedArray arr, Class[] intClazz) {
	if(arr == null) {
	    arr = new FwkSortedArray();
	}
	Map interpreter = null;
	// The same map is passed through every interpreter class, so registrations build up across all
	// of them in array order.
	for(int i = 0, size = intClazz.length; i < size; i ++) {
	    interpreter = getInterpreterMethods(intClazz[i], interpreter);
	}
	return getXMLProperties(clazz, arr, interpreter);
    }

    /** 
     * Extracts all XML properties of the class clazz. If a property array
     * was supplied then the property is added to this array, if a property
     * array was not supplied a new FwkSortedArray is constructed and the
     * property added to this array.
     * @param clazz the class for property extraction
     * @param arr FwkSortedArray for adding the properties
     * @param interpreterProps information about supported classes by readers
     * @return arr, or a new FwkSortedArray if arr was null
     */
    public static FwkSortedArray getXMLProperties(Class clazz, FwkSortedArray arr, Map interpreterProps) {
	if(arr == null) {
	    arr = new FwkSortedArray();
	}
	Method[] m = clazz.getMethods();
	Class[] param = new Class[1];
	for(int count = 0, mSize = m.length; count < mSize; count ++) {
	    String name = m[count].getName();
	    // A property counts only when a getter and a setter exist whose parameter type is the
	    // getter's return type; getName is excluded.
	    if(name.startsWith("get") && name.compareTo("getName") != 0) {
		name = name.substring(3);
		Class returnType = m[count].getReturnType();
		param[0] = returnType;
		String rName = returnType.getName();
		if(returnType.isPrimitive() || 
		   returnType.equals(stringClass == null ? 
				     (stringClass = loadClass("java.lang.String")) : stringClass)) {
		    // Primitive void passes the isPrimitive test, so getters returning void are screened
		    // out here.
		    if(rName.compareTo("void") != 0) {
			try {
			    clazz.getMethod("set" + name, param);
			    arr.add(name);
			} catch(Throwable tSet) {}
		    }
		} else {
		    // Other types qualify only when an interpreter has registered their fully qualified
		    // name.
		    if(interpreterProps != null && 
		       interpreterProps.get(rName) != null) {
			try {
			    clazz.getMethod("set" + name, param);
			    arr.add(name);
			} catch(Throwable tSet) {}
		    }
		}
	    }
	}
	return arr;
    }

    /**
     * The procedure generates a String implementation of the DTD 
     *  description for given classes. Although the getters for 
     *  the XML enabled classes have return types like primitive 
     *  types etc, they may not all appear as attributes to XML 
     *  object declarations. For example multiple return types 
     *  which are not known through the filter and String[] 
     *  return type.
     * This procedure cannot cope with polymorphism.
     * Note that the first procedure argument has to contain only the
     *    classes! For the interpreters use the next argument.
     * @param classes the classes for which a DTD for interpretation 
     *    is generated. Note that getters must exist for each 
     *    property!
     * @param interpreterClass the class that interprets properties
     *    that would otherwise be not parsable
     * @return a String implementation of the DTD description to make
     *    SwingXML files valid
     */
    public static StringBuffer getDTD(String[] classes, Class interpreterClass) {
	Class[] arr = new Class[1];
	arr[0] = interpreterClass;
	return getDTD(classes, arr);
    }

    /**
     * The procedure generates a String implementation of the DTD 
     *  description for given classes. Although the getters for 
     *  the XML enabled classes have return types like primitive 
     *  types etc, they may not all appear as attributes to XML 
     *  object declarations. For example multiple return types 
     *  which are not known through the filter and String[] 
     *  return type.
     * This procedure cannot cope with polymorphism.
     * Note that the first procedure argument has to contain only the
     *    classes! For the interpreters use the next argument.
     * @param classes the classes for which a DTD for interpretation 
     *    is generated. Note that getters must exist for each 
     *    property!
     * @param interpreterClass the class that interprets properties
     *    that would otherwise be not parsable
     * @return a String implementation of the DTD description to make
     *    SwingXML files valid
     */
    public static StringBuffer getDTD(String[] classes, Class[] interpreterClass) {
	String space = "      ";
	StringBuffer ret = new StringBuffer();
	ret.append("<!--\n");
	ret.append(" The DTD file for com.calvato.P2D components.\n\n");
	ret.append("     **************************************\n");
	ret.append("     * This file is machine generated!!!  *\n");
	ret.append("     * Do not change it by hand!!!        *\n");
	ret.append("     * " + new Date() + " *\n");
	ret.append("     **************************************\n");
	ret.append("-->\n\n");
	String leading = "   ";
	FwkSortedArray elements = new FwkSortedArray();
	FwkSortedArray arr = null;
	HashMap names = new HashMap();
	Map interpreter = null;
	for(int i = 0, size = interpreterClass.length; i < size; i ++) {
	    interpreter = getInterpreterMethods(interpreterClass[i], interpreter);
	}
	for(int i = 0, index, size = classes.length; i < size; i ++) {
	    String name;
	    index = classes[i].lastIndexOf('.');
	    if(index != -1) {
		name = classes[i].substring(index + 1);
	    } else {
		name = classes[i];
	    }
	    names.put(classes[i], name);
	}
	ret.append(leading + "<!ENTITY % CalvaTo-Package \"com.calvato\">\n");
	for(int i = 0, size = classes.length; i < size; i ++) {
	    ret.append(leading + "<!ENTITY % " + names.get(classes[i]) + 
		       " \"" + classes[i] + "\">\n");
	}
	ret.append("\n");
	ret.append(leading + "<!ELEMENT P2DRoot (\n");
	for(int i = 0, size = classes.length; i < size; i ++) {
	    if(i < size - 1) {
		ret.append(leading + space + "%" + names.get(classes[i]) + 
			   "; |\n");
	    } else {
		ret.append(leading + space + "%" + names.get(classes[i]) + 
			   ";)*>\n\n");
	    }
	}
	Class clazz;
	for(int i = 0, size = classes.length; i < size; i ++) {
	    try {
		clazz = Class.forName(classes[i]);
		Method[] m = clazz.getMethods();
		FwkSortedArray getM = new FwkSortedArray();
		FwkSortedArray setM = new FwkSortedArray();
		for(int count = 0, mSize = m.length; count < mSize; count ++) {
		    String name = m[count].getName();
		    // getName and setName are left out because Name appears as a required attribute in the
		    // ATTLIST instead of as a child element.
		    if(name.compareTo("getName") != 0 && name.compareTo("setName") != 0) {
			if(name.startsWith("get")) {
			    name = name.substring(3);
			    Class returnType = m[count].getReturnType();
			    String intName;
			    // The interpreter map is keyed by fully qualified names such as "java.awt.Color",
			    // so the lookup here uses the fully qualified name.
			    if(!returnType.isPrimitive() &&
			       returnType.getName().compareTo("java.lang.String") != 0) {
				int index = returnType.getName().lastIndexOf('.');
				if(index != -1) {
				    intName = returnType.getName().substring(index + 1);
				} else {
				    intName = returnType.getName();
				}
				// If interpreterClass is empty, interpreter stays null and this throws; the catch
				// below then skips the whole class.
				if(interpreter.get(returnType.getName()) != null) {
				    getM.add(name);
				}
			    } else if(returnType.getName().compareTo("void") != 0) {
				getM.add(name);
			    }
			} else if(name.startsWith("set")) {
			    setM.add(name.substring(3));
			}
		    }
		}
		ret.append(leading + "<!ELEMENT %" + names.get(clazz.getName()) + "; ");
		arr = new FwkSortedArray();
		for(int count = 0, mSize = getM.size(); count < mSize; count ++) {
		    String name = (String)getM.get(count);
		    if(setM.find(name) != -1) {
			arr.add(name);
			elements.add(name);
		    }
		}
		// With no matching getter/setter pairs, the ELEMENT declaration is closed as EMPTY.
		int mSize = arr.size() - 1;
		if(mSize >= 0) {
		    ret.append("(\n");
		    for(int count = 0; count < mSize; count ++) {
			ret.append(leading + space + arr.get(count) + " |\n");
		    }
		    ret.append(leading + space + arr.get(arr.size() - 1) + ")*>\n");
		} else {
		    ret.append("EMPTY>\n");
		}
		ret.append(leading + "<!ATTLIST %" + names.get(clazz.getName()) + ";\n");
		ret.append(leading + space + "Name          CDATA #REQUIRED\n");
		ret.append(leading + space + "Interpreter   CDATA #IMPLIED>\n\n");
	    } catch(Throwable t) {
		t.printStackTrace();
	    }
	}
	// elements is filled from every class, and each property name is declared once as a text
	// element holding the encoded value.
	for(int i = 0, size = elements.size(); i < size; i ++) {
	    ret.append(leading + "<!ELEMENT " + elements.get(i) + "  (#PCDATA)>\n");
	    ret.append(leading + "<!ATTLIST " + elements.get(i) + "\n");
	    ret.append(leading + "          Interpreter   CDATA #IMPLIED>\n\n");
	}
	return ret;
    }

    /**
     * Writes a DTD description for given class and target file. 
     * Mind any running components when overwriting files.
     * Note that the user has to ensure that no SwingXML file will be used
     *    while writing the new DTD file.
     * @param filename name of the target file for the DTD information
     * @param classes the classes for which a DTD for interpretation 
     *    is generated. Note that getters must exist for each 
     *    property!
     * @param clazz the class that interprets properties
     *    that would otherwise be not parsable
     * @throws IOException thrown when the file cannot be opened for 
     *    writing
     */
    public static void writeDTD(String filename, String[] classes, Class clazz) 
	throws IOException {
	FileOutputStream fos = new FileOutputStream(filename);
	PrintStream ps = new PrintStream(fos);
	// PrintStream hides write errors, so only a failure to open the file reaches the caller as an
	// IOException.
	ps.println(getDTD(classes, clazz));
	ps.close();
	fos.close();
    }

    public static float[] getDashArray() {
        return new float[5];
    }

    public static void main(String[] args) {
	try {
	    Class clazz = selfClass == null ? 
		(selfClass = loadClass("com.calvato.fwk.FwkXmlInterpreter")) : selfClass;
	    Method m = clazz.getMethod("getDashArray", null);
	    Object ret = m.getReturnType();
	    System.out.println(ret);
	} catch(Throwable t) {
	    t.printStackTrace();
	}
    }

    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch(ClassNotFoundException e) {
	    // A missing class is rethrown as an unchecked error that keeps the original exception as
	    // its cause.
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
    }
}
