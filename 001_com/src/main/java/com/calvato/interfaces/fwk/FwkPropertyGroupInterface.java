/*
 * Property group contract: a map of properties that is also cloneable and DOM-handled and that can
 * nest named subgroups. Typed getProperty overloads take a key and a default of the wanted type,
 * and typed setProperty overloads store a value and return an Object. A second family of both also
 * takes a string default. A group can be listed to a stream or writer, loaded from a path, and
 * saved with a comment.
 */
package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Map;

/**
 * Defines the functionality of the {@link FwkPropertyGroup}.
 */
public interface FwkPropertyGroupInterface extends Map<Object,Object>, Cloneable, FwkInterface, FwkDOMHandlerInterface
{
	/**
	 * Takes a DataFlavor alongside the string default and returns a plain Object.
	 */
	public Object getProperty(String key, String defaultValue, DataFlavor dataFlavor);

	public String getProperty(String key, String defaultValue);

	public Object getProperty(String key, Object defaultValue);

	public boolean getProperty(String key, boolean defaultValue);

	public int getProperty(String key, int defaultValue);

	public short getProperty(String key, short defaultValue);

	public byte getProperty(String key, byte defaultValue);

	public char getProperty(String key, char defaultValue);

	public long getProperty(String key, long defaultValue);

	public float getProperty(String key, float defaultValue);

	public double getProperty(String key, double defaultValue);

	/**
	 * The only lookup that takes no default; it returns a String.
	 */
	public String getProperty(String key);

	public Object setProperty(String key, String value);

	public Object setProperty(String key, boolean value);

	public Object setProperty(String key, int value);

	public Object setProperty(String key, short value);

	public Object setProperty(String key, byte value);

	public Object setProperty(String key, char value);

	public Object setProperty(String key, long value);

	public Object setProperty(String key, float value);

	public Object setProperty(String key, double value);

	/**
	 * Each overload in this family takes a string default as well as the typed value and returns
	 * an Object.
	 */
	public Object setProperty(String key, String defaultValue, String value);

	public Object setProperty(String key, String defaultValue, boolean value);

	public Object setProperty(String key, String defaultValue, int value);

	public Object setProperty(String key, String defaultValue, short value);

	public Object setProperty(String key, String defaultValue, byte value);

	public Object setProperty(String key, String defaultValue, char value);

	public Object setProperty(String key, String defaultValue, long value);

	public Object setProperty(String key, String defaultValue, float value);

	public Object setProperty(String key, String defaultValue, double value);

	/**
	 * Here the last argument is named dummy; its static type decides which overload Java calls and
	 * so which type comes back, while the default is always given as a string.
	 */
	public boolean getProperty(String key, String defaultValue, boolean dummy);

	public int getProperty(String key, String defaultValue, int dummy);

	public short getProperty(String key, String defaultValue, short dummy);

	public byte getProperty(String key, String defaultValue, byte dummy);

	public char getProperty(String key, String defaultValue, char dummy);

	public long getProperty(String key, String defaultValue, long dummy);

	public float getProperty(String key, String defaultValue, float dummy);

	public double getProperty(String key, String defaultValue, double dummy);

	public String getProperty(String key, String defaultValue, String dummy);

	public Object getProperty(String key, String defaultValue, Object dummy);

	public FwkPropertyGroupInterface getPropertyGroup(String key);

	/**
	 * Stores a subgroup under the key and returns a group.
	 */
	public FwkPropertyGroupInterface addGroup(String key, FwkPropertyGroupInterface fwkPropertyGroup);
	
	public FwkPropertyGroupInterface removeGroup(String key);

	public void list(PrintStream printStream);

	public void list(PrintWriter printWriter);

	public void list(PrintWriter printWriter, String comment);

	/**
	 * groupNames and propertyNames return raw Enumerations, so callers must cast each element.
	 */
	public Enumeration groupNames();

	public Enumeration propertyNames();
	
	public FwkPropertyGroupInterface getGroup(String key);

	/**
	 * Redeclared as public because Cloneable by itself leaves Object.clone protected.
	 */
	public Object clone();

	/**
	 * load takes a path, while save takes only comment text; both return a boolean.
	 */
	public boolean load(String path);

	public boolean save(String comment);
}
