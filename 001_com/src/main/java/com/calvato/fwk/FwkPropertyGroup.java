package com.calvato.fwk;

import com.calvato.fwk.util.FileUtilities;
import com.calvato.interfaces.fwk.FwkDOMHandlerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class implements the <code>FwkPropertyGroupInterface</code> .
 * A property group contains keys with values. The values can be subgroups
 * which contain keys with values themselves.
 * The keys of subgroups are separated by a period, so the key 'group.key'
 * refers to the property 'key' in the group 'group'.
 * </br>
 * In a file all properties not belonging to a group are written like in
 * a normal properties file. The properties of a group are enclosed by the
 * keywords
 * </br>
 * <code>BEGIN <group></code>
 *    <code>properties or group entries</code>
 * <code>END</code>
 * </br>
 * or started with a line <code>[group]</code>. The keywords are not case sensitive.
 * </br>
 * Words starting with ';' or '#' start a comment up to the end of the line.
 * C and C++ comments are skipped as well.
 */
public class FwkPropertyGroup extends FwkPropertyFile implements FwkPropertyGroupInterface {
    static protected final String BEGIN = "BEGIN";
    static protected final String END = "END";
    static protected final String COMMENT_CHARS = ";#";
    public static final String version="$Revision: 1.10 $";
    FwkDescription description = new FwkDescription();
    boolean readingDOM = false;


    /**
     * Returns the version string of the class.
     * @return The version string.
     */
    public String getVersion(){ return version; }
    /**
     * Default constructor.
     * <br>
     * Default constructor that creates an anonymous file property.
     * The name will be then the className appended with an '_' and the
     * hash value of the actual object.
     */
    public FwkPropertyGroup() {
        setName(getClass().getName()+"_"+hashCode());
    }
    /**
     * Generates a clone from this object.
     * <br>
     * This method can be used to dublicate the object.
     * Subgroups are cloned, all other values are copied as strings.
     * @return a copy of this object.
     */
    public Object clone() {
        // The copy gets the name but its description is replaced; nested groups are cloned, plain
        // values are kept as strings.
        FwkPropertyGroup ret = new FwkPropertyGroup();
        ret.setName(getName());
        ret.setDescription("Copy("+getName()+")");
        Iterator it = keySet().iterator();
        while(it.hasNext()) {
            String key = (String)it.next();
            Object val = super.get(key);
            if (val instanceof FwkPropertyGroupInterface)
                ret.put(key, ((FwkPropertyGroupInterface)val).clone());
            else
                ret.put(key, val.toString());
        }
        return ret;
    }
    /**
     * Returns the property of a group as an specified objectFlavor.
     * <br>
     * The objectFlavor type specifies the expected returned Object class type.
     * If the specified group or property name does not exist or no property
     * group is registered under the property name the method returns null.
     * @param group The name of the property group containing the property
     * name.
     * @param property the property name.
     * @param objectFlavor the expected returned objectFlavor type.
     * @return the property object. If the property does not exist or the property
     * cannot be converted to the objectFlavor type then the returned object can
     * be null else not.
     */
    public Object getProperty(String group, String property, DataFlavor objectFlavor) {
        Object ret = null;

        if (property != null) {
            Object val = null;
            try {
                // If the direct lookup fails, dotted property names are resolved by moving one
                // segment at a time from property to group: group "a", property "b.c" tries group
                // "a.b" with property "c". A name without a period ends the loop with an
                // exception, which is swallowed and yields null.
                val = getGroup(group).get(property);
                if (val == null) {
                    String prop = property;
                    String grp = group;

                    while (val == null) {
                        int index = prop.indexOf('.');
                        grp = grp+"."+prop.substring(0, index);
                        prop = prop.substring(index+1);
                        val = getProperty(grp, prop, objectFlavor);
                    }
                }
            } catch (Throwable t) {
            }
            if (val != null)
                try {
                    // Values are converted from their string form; a failed parse or an unknown
                    // flavor leaves ret null. CHARACTER takes the first character, and an empty
                    // string gives null.
                    if (objectFlavor.equals(FwkPropertyBus.STRING))
                        ret = val.toString();
                    else  if (objectFlavor.equals(FwkPropertyBus.BOOLEAN))
                        ret = Boolean.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.BYTE))
                        ret = Byte.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.CHARACTER))
                        ret = new Character(val.toString().charAt(0));
                    else  if (objectFlavor.equals(FwkPropertyBus.DOUBLE))
                        ret = Double.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.FLOAT))
                        ret = Float.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.INTEGER))
                        ret = Integer.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.LONG))
                        ret = Long.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.SHORT))
                        ret = Short.valueOf(val.toString());
                } catch (Throwable t) {
                    // No valid object returned
                }
        }
        return ret;
    }
    /**
     * Returns the property as an specified objectFlavor.
     * <br>
     * The objectFlavor type specifies the expected returned Object class type.
     * If the specified property name does not exist or no property
     * group is registered under the property name the method returns null.
     * @param property the property name.
     * @param objectFlavor the expected returned objectFlavor type.
     * @return the property object. If the property does not exist or the property
     * cannot be converted to the objectFlavor type then the returned object can
     * be null else not.
     */
    public Object getProperty(String property, DataFlavor objectFlavor) {
        Object ret = null;

        if (property != null) {
            Object val = null;
            try {
                // A direct entry wins; only when absent is the first period taken as the group
                // boundary.
                val = super.getProperty(property);
                if (val == null) {
                    // Try property in groups
                    int index = property.indexOf('.');
                    if (index > 0)
                        return getProperty(property.substring(0, index), property.substring(index+1), objectFlavor);
                }
            } catch (Throwable t) {
            }
            if (val != null)
                try {
                    if (objectFlavor.equals(FwkPropertyBus.STRING))
                        ret = val.toString();
                    else  if (objectFlavor.equals(FwkPropertyBus.BOOLEAN))
                        ret = Boolean.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.BYTE))
                        ret = Byte.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.CHARACTER))
                        ret = new Character(val.toString().charAt(0));
                    else  if (objectFlavor.equals(FwkPropertyBus.DOUBLE))
                        ret = Double.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.FLOAT))
                        ret = Float.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.INTEGER))
                        ret = Integer.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.LONG))
                        ret = Long.valueOf(val.toString());
                    else  if (objectFlavor.equals(FwkPropertyBus.SHORT))
                        ret = Short.valueOf(val.toString());
                } catch (Throwable t) {
                    // No valid object returned
                }
        }
        return ret;
    }
    /**
     * Returns the property value for the key groupKey.
     * <br>
     * If the property name does not exist then the value of
     * defaultValue will be returned.
     * @param groupKey The key for the property
     * @param defaultValue The default value if the groupKey does not
     * signalise a property
     * @return The property if existing. The property has to be
     * an object to return the defined object. If the groupKey
     * does not signalise a property then the default value will
     * be returned.
     * @see com.calvato.interfaces.fwk.FwkPropertyGroupInterface
     */
    public Object getProperty(String groupKey, Object defaultValue) {
        Object ret = null;
        // The last period splits group from key here, unlike the typed getters, which split at the
        // first period.
        int index = groupKey.lastIndexOf('.');
        if (index > 0){
            FwkPropertyGroupInterface grp = getPropertyGroup(groupKey.substring(0, index));
            if (grp != null)
                ret = grp.getProperty(groupKey.substring(index+1), defaultValue);
            // Falls back to a literal dotted key stored at this level, as written by put when the
            // group name was taken.
            if (ret == null)
                ret = super.get(groupKey);
        } else { // Hier kein weiteres Denken
            ret = super.get(groupKey);
        }
        if (ret == null)
            ret = defaultValue;
        return ret;
    }
    /**
     * Returns the property value for the key groupKey.
     * <br>
     * If the property name does not exist then the value of
     * defaultValue will be returned.
     * @param groupKey The key for the property
     * @param defaultValue The default value if the groupKey does not
     * signalise a property
     * @return The property if existing. The property has to be
     * a string to return the string value.
     * @see com.calvato.interfaces.fwk.FwkPropertyGroupInterface
     */
    public String getProperty(String groupKey, String defaultValue) {
        String ret = null;
        int index = groupKey.lastIndexOf('.');
        if (index > 0){
            FwkPropertyGroupInterface grp = getPropertyGroup(groupKey.substring(0, index));
            if (grp != null)
                ret = grp.getProperty(groupKey.substring(index+1));
            if (ret == null)
                ret = super.getProperty(groupKey);
        } else { // Hier kein weiteres Denken
            ret = super.getProperty(groupKey);
        }
        if (ret == null)
            ret = defaultValue;
        return ret;
    }

    /**
     * Returns the property boolean value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the boolean property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the boolean property value to the key will be returned.
     */
    public boolean getProperty(String key, boolean dflt) {
        boolean ret = dflt;
        // Splits at the first period and delegates to the group lookup, so "a.b.c" reads group
        // "a", then group "a.b".
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Boolean obj = (Boolean)getProperty(key, FwkPropertyBus.BOOLEAN);
            if (obj != null) ret = obj.booleanValue();
        }
        return ret;
    }
    /**
     * Returns the property integer value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the integer property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the integer property value to the key will be returned.
     */
    public int getProperty(String key, int dflt) {
        int ret = dflt;
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Integer obj = (Integer)getProperty(key, FwkPropertyBus.INTEGER);
            if (obj != null) ret = obj.intValue();
        }
        return ret;
    }
    /**
     * Returns the property short value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the short property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the short property value to the key will be returned.
     */
    public short getProperty(String key, short dflt) {
        short ret = dflt;
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Short obj = (Short)getProperty(key, FwkPropertyBus.SHORT);
            if (obj != null) ret = obj.shortValue();
        }
        return ret;
    }
    /**
     * Returns the property byte value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the byte property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the byte property value to the key will be returned.
     */
    public byte getProperty(String key, byte dflt) {
        byte ret = dflt;
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Byte obj = (Byte)getProperty(key, FwkPropertyBus.BYTE);
            if (obj != null) ret = obj.byteValue();
        }
        return ret;
    }
    /**
     * Returns the property char value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the char property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the char property value to the key will be returned.
     */
    public char getProperty(String key, char dflt) {
        char ret = dflt;
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Character obj = (Character)getProperty(key, FwkPropertyBus.CHARACTER);
            if (obj != null) ret = obj.charValue();
        }
        return ret;
    }
    /**
     * Returns the property long value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the long property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the long property value to the key will be returned.
     */
    public long getProperty(String key, long dflt) {
        long ret = dflt;
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Long obj = (Long)getProperty(key, FwkPropertyBus.LONG);
            if (obj != null) ret = obj.longValue();
        }
        return ret;
    }
    /**
     * Returns the property float value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the float property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the float property value to the key will be returned.
     */
    public float getProperty(String key, float dflt) {
        float ret = dflt;
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Float obj = (Float)getProperty(key, FwkPropertyBus.FLOAT);
            if (obj != null) ret = obj.floatValue();
        }
        return ret;
    }
    /**
     * Returns the property double value from the key key. If the property
     * does not exist then the value of dflt will be returned.
     * @param key The key for the double property value.
     * @param dflt The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the double property value to the key will be returned.
     */
    public double getProperty(String key, double dflt) {
        double ret = dflt;
        int index = key.indexOf('.');
        if (index > 0)
            ret = getProperty(key.substring(0, index),key.substring(index+1), dflt);
        else {
            Double obj = (Double)getProperty(key, FwkPropertyBus.DOUBLE);
            if (obj != null) ret = obj.doubleValue();
        }
        return ret;
    }

    /**
     * Returns the property String from the key key. If the property
     * does not exist then the null will be returned.
     * @param key The key for the String property value.
     * @return The String property value to the key will be returned.
     * If the key does not exist or is invalid then null will be returned.
     */
    public String getProperty(String key) {
        String ret = null;
        // Only the first segment is resolved here; the subgroup splits the rest.
        int index = key.indexOf('.');
        if (index > 0) {
            FwkPropertyGroupInterface group = null;
            Object o = get(key.substring(0, index));
            if ((o != null) && (o instanceof FwkPropertyGroupInterface)) {
                group = (FwkPropertyGroupInterface)o;
                ret = group.getProperty(key.substring(index+1));
            }
        } else // Hier kein weiteres Denken
            ret = super.getProperty(key);
        return ret;
    }

    /**
     * Sets the property key with a property Object.
     * <br>
     * If the key name signaliies a property in groups ('group.subgroup.property')
     * then the first group (group) will be retrieved (and created if not existing)
     * and the subgroups and the property name (subgroup.property) will be used as
     * a key for this group.
     * If the key does not signalise a group then the property value will be added
     * to the hash list as normal property value of this group.
     * @param key The name for the properyValue.
     * @param value The object which represents the property value.
     * @return The property value.
     * @see #getProperty(String)
     */
    public Object setProperty(String key, String value) {
        // Unlike put, index 0 counts here: a key ".x" stores "x" in a group under the empty name.
        int index = key.indexOf('.');
        if (index >= 0) {
            String groupKey = key.substring(0, index);
            String s = key.substring(index+1);

            // Only the first segment is split here; group.put splits deeper segments when the
            // group is a FwkPropertyGroup.
            Properties group = (Properties)get(groupKey);
            if (group == null) {
                group = new FwkPropertyGroup();
                ((FwkPropertyGroup)group).setName(groupKey);
                put(groupKey, group);
            }
            group.put(s, value);
        } else
            super.put(key, value);
        return value;
    }
    /**
     * Sets the property key with a boolean value.
     * <br>
     * @param key The name for the property value.
     * @param value The boolean property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, boolean value) {
        return setProperty(key, ""+value);
    }
    /**
     * Sets the property key with a integer value.
     * <br>
     * @param key The name for the property value.
     * @param value The integer property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, int value) {
        return setProperty(key, ""+value);
    }
    /**
     * Sets the property key with a short value.
     * <br>
     * @param key The name for the property value.
     * @param value The short property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, short value) {
        return setProperty(key, ""+value);
    }
    /**
     * Sets the property key with a byte value.
     * <br>
     * @param key The name for the property value.
     * @param value The byte property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, byte value) {
        return setProperty(key, ""+value);
    }
    /**
     * Sets the property key with a char value.
     * <br>
     * @param key The name for the property value.
     * @param value The char property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, char value) {
        return setProperty(key, ""+value);
    }
    /**
     * Sets the property key with a long value.
     * <br>
     * @param key The name for the property value.
     * @param value The long property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, long value) {
        return setProperty(key, ""+value);
    }
    /**
     * Sets the property key with a float value.
     * <br>
     * @param key The name for the property value.
     * @param value The float property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, float value) {
        return setProperty(key, ""+value);
    }
    /**
     * Sets the property key with a double value.
     * <br>
     * @param key The name for the property value.
     * @param value The double property value.
     * @return The property value as string.
     */
    public Object setProperty(String key, double value) {
        return setProperty(key, ""+value);
    }


    /**
     * Sets the property key in the group with a string value.
     * <br>
     * If the group does not exist then the group will be created and added
     * as a key to 'group' in this class.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, String value) {
        FwkPropertyGroupInterface grp = null;

        // The cast fails with ClassCastException if the group name already holds a plain value.
        grp = (FwkPropertyGroupInterface)get(group);
        if (grp == null) {
            grp = new FwkPropertyGroup();
            grp.setName(group);
            put(group, grp);
        }
        return grp.put(key, value);
    }
    /**
     * Sets the property key in the group with a boolean value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, boolean value) {
        return setProperty(group, key, ""+value);
    }
    /**
     * Sets the property key in the group with a integer value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, int value) {
        return setProperty(group, key, ""+value);
    }
    /**
     * Sets the property key in the group with a short value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, short value) {
        return setProperty(group, key, ""+value);
    }
    /**
     * Sets the property key in the group with a byte value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, byte value) {
        return setProperty(group, key, ""+value);
    }
    /**
     * Sets the property key in the group with a char value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, char value) {
        return setProperty(group, key, ""+value);
    }
    /**
     * Sets the property key in the group with a long value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, long value) {
        return setProperty(group, key, ""+value);
    }
    /**
     * Sets the property key in the group with a float value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, float value) {
        return setProperty(group, key, ""+value);
    }
    /**
     * Sets the property key in the group with a double value.
     * <br>
     * If the group does not exist then the group will be created.
     * @param group The name of the group which contains the property.
     * @param key The name for the property value within the group.
     * @param value The property value.
     * @return The result of the put on the group.
     * @see #getProperty(String)
     */
    public Object setProperty(String group, String key, double value) {
        return setProperty(group, key, ""+value);
    }


    /**
     * Returns the property boolean value from the key key.
     * @param group The property group name
     * @param propertyName The key for the boolean property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the boolean property value to the key will be returned.
     */
    public boolean getProperty(String group, String propertyName, boolean propertyDefault) {
        boolean ret = propertyDefault;
        Boolean obj = (Boolean)getProperty(group, propertyName, FwkPropertyBus.BOOLEAN);
        if (obj != null) ret = obj.booleanValue();
        return ret;
    }
    /**
     * Returns the property integer value from the key key.
     * @param group The property group name
     * @param propertyName The key for the integer property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the integer property value to the key will be returned.
     */
    public int getProperty(String group, String propertyName, int propertyDefault) {
        int ret = propertyDefault;
        Integer obj = (Integer)getProperty(group, propertyName, FwkPropertyBus.INTEGER);
        if (obj != null) ret = obj.intValue();
        return ret;
    }
    /**
     * Returns the property short value from the key key.
     * @param group The property group name
     * @param propertyName The key for the short property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the short property value to the key will be returned.
     */
    public short getProperty(String group, String propertyName, short propertyDefault) {
        short ret = propertyDefault;
        Short obj = (Short)getProperty(group, propertyName, FwkPropertyBus.SHORT);
        if (obj != null) ret = obj.shortValue();
        return ret;
    }
    /**
     * Returns the property byte value from the key key.
     * @param group The property group name
     * @param propertyName The key for the byte property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the byte property value to the key will be returned.
     */
    public byte getProperty(String group, String propertyName, byte propertyDefault) {
        byte ret = propertyDefault;
        Byte obj = (Byte)getProperty(group, propertyName, FwkPropertyBus.BYTE);
        if (obj != null) ret = obj.byteValue();
        return ret;
    }
    /**
     * Returns the property char value from the key key.
     * @param group The property group name
     * @param propertyName The key for the char property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the char property value to the key will be returned.
     */
    public char getProperty(String group, String propertyName, char propertyDefault) {
        char ret = propertyDefault;
        Character obj = (Character)getProperty(group, propertyName, FwkPropertyBus.CHARACTER);
        if (obj != null) ret = obj.charValue();
        return ret;
    }
    /**
     * Returns the property long value from the key key.
     * @param group The property group name
     * @param propertyName The key for the long property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the long property value to the key will be returned.
     */
    public long getProperty(String group, String propertyName, long propertyDefault) {
        long ret = propertyDefault;
        Long obj = (Long)getProperty(group, propertyName, FwkPropertyBus.LONG);
        if (obj != null) ret = obj.longValue();
        return ret;
    }
    /**
     * Returns the property float value from the key key.
     * @param group The property group name
     * @param propertyName The key for the float property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the float property value to the key will be returned.
     */
    public float getProperty(String group, String propertyName, float propertyDefault) {
        float ret = propertyDefault;
        Float obj = (Float)getProperty(group, propertyName, FwkPropertyBus.FLOAT);
        if (obj != null) ret = obj.floatValue();
        return ret;
    }
    /**
     * Returns the property double value from the key key.
     * @param group The property group name
     * @param propertyName The key for the double property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the double property value to the key will be returned.
     */
    public double getProperty(String group, String propertyName, double propertyDefault) {
        double ret = propertyDefault;
        Double obj = (Double)getProperty(group, propertyName, FwkPropertyBus.DOUBLE);
        if (obj != null) ret = obj.doubleValue();
        return ret;
    }
    /**
     * Returns the property String from the key key.
     * @param group The property group name
     * @param propertyName The key for the String property value within
     * the group.
     * @param propertyDefault The default value if key does not exist.
     * @return If the key does not exist then the default value dflt will be returned.
     * Else the String property value to the key will be returned.
     */
    public String getProperty(String group, String propertyName, String propertyDefault) {
        String ret = propertyDefault;
        String obj = (String)getProperty(group, propertyName, FwkPropertyBus.STRING);
        if (obj != null) ret = obj;
        return ret;
    }
    /**
     * Returns the property Object from the key key.
     * @param group The property group name
     * @param propertyName The key for the Object property value within
     * group.
     * @param propertyDefault Its class selects the data flavor of the returned value.
     * @return The Object property value to the key if it exists, else the
     * value converted to the data flavor of propertyDefault.
     */
    public Object getProperty(String group, String propertyName, Object propertyDefault) {
        // propertyDefault must be non-null, as its class picks the flavor. A raw value present in
        // the group replaces the converted one, so the result may not be of propertyDefault's
        // type.
        Object ret = getProperty(group, propertyName, FwkContainer.getDataFlavor(propertyDefault.getClass())[0]);
        Object val = null;
        try {
            val = ((Properties)get(group)).get(propertyName);
        } catch (Throwable t) {
            val = null;
        }
        if (val != null) ret = val;
        return ret;
    }

    /**
     * Returns the property group interface of the property group name group.
     * This method can be used to read out properties from this propery group.
     * If the specified property group does not exist then the method checks
     * if subgroups (separated by a period) are configured.
     * @param name the group name
     * @return A FwkPropertyGroupInterface to the group name or null
     */
    public FwkPropertyGroupInterface getPropertyGroup(String name) {
        FwkPropertyGroupInterface ret = null;
        try {
            // A non-group value under the name makes the cast fail; it is treated as no group, and
            // a dotted lookup is tried.
            ret = (FwkPropertyGroupInterface)super.get(name);
        } catch (Throwable t) {
        }
        if (ret == null){
            int index = name.indexOf('.');
            if (index >= 0) {
                String topName = name.substring(0, index);
                FwkPropertyGroupInterface grp = getPropertyGroup(topName);
                if (grp != null)
                    ret = grp.getPropertyGroup(name.substring(index+1));
            }
        }
        return ret;
    }

    /**
     * Adds a property group with name name to the current property group interface.
     * The properties of the newGroup object will be copied into the target property group.
     * If the name exists then the properties of newGroup will be set in the existing group.
     * @param name The group to add.
     * @param newGroup The new PropertyGroup object.
     * @return The internal PropertyGroup object with its
     * own name which will be stored in this PropertyGroup.
     */
    public FwkPropertyGroupInterface addGroup(String name, FwkPropertyGroupInterface newGroup) {
        // The groups are merged by copying values through setProperty, never by storing newGroup
        // itself, so later changes to newGroup are not seen here. setProperty(String,String) needs
        // string values from getProperty.
        FwkPropertyGroupInterface ret = getPropertyGroup(name);
        if (ret == null) {
            Enumeration e = newGroup.propertyNames();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                setProperty(name+"."+key, newGroup.getProperty(key));
            }
            ret = getPropertyGroup(name);
        } else {
            Enumeration e = newGroup.propertyNames();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                ret.setProperty(key, newGroup.getProperty(key));
            }
        }
        return ret;
    }
    /**
     * Removes a group and returns the removed FwkPropertyGroup.
     * If this returned object will be added with another name with addGroup
     * then the group will be copied and not referenced to the original.
     * @param name The property group name to be removed.
     * @return The removed property group else null if the name does
     * not exist.
     */
    public FwkPropertyGroupInterface removeGroup(String name) {
        FwkPropertyGroupInterface ret = null;
        try {
            ret = (FwkPropertyGroupInterface)super.get(name);
        } catch (Throwable t) {}
        // Dotted names are removed from their parent group; a non-group top-level value makes the
        // cast fail and is left in place.
        if (ret == null){
            // Remove the group from its parent group
            int index = name.indexOf('.');
            if (index > 0) {
                FwkPropertyGroupInterface grp = getPropertyGroup(name.substring(0, index));
                if (grp != null)
                    ret = grp.removeGroup(name.substring(index+1));
            }
        } else
            super.remove(name);
        return ret;
    }
    /**
     * Creates a readable string representation of the property group on the print
     * stream out.
     * <br>
     * @param out A print stream to write a readable version of the property
     * group.
     */
    public void list(PrintStream out) {
        list(new PrintWriter(out));
    }
    /**
     * Creates a readable string representation of the property group on the print
     * writer out.
     * <br>
     * @param out A print writer object to write a readable version of the property
     * group.
     */
    public void list(PrintWriter out) {
        list(out, null);
    }
    /**
     * Creates a readable string representation of the property group on the print
     * writer out.
     * <br>
     * @param out A print writer object to write a readable version of the property
     * group.
     * @param prefix A prefix string to write before every line.
     */
    public void list(PrintWriter out, String prefix) {
        // Groups print first as BEGIN/END blocks in sorted order, then plain keys, padded so the
        // '=' signs line up.
        if (prefix == null) prefix = "";
        Iterator it = keySet().iterator();
        // Separate the group keys from the root keys
        Vector rootKeys = new Vector();
        FwkSortedArray grpKeys = new FwkSortedArray();
        while (it.hasNext()) {
            String groupKey = (String)it.next();
            Object val = super.get(groupKey);
            if (val instanceof Properties)
                grpKeys.add(groupKey);
            else
                rootKeys.add(groupKey);
        }
        // And Print them out. First the groups
        int listLen = grpKeys.size();
        for (int i=0; i<listLen; i++) {
            Properties group = (Properties)super.get(grpKeys.get(i));
            if (group != null) {
                out.println(prefix+BEGIN+" "+grpKeys.get(i));
                int size = group.size();
                String[] keys = new String[size];
                Iterator gIt = group.keySet().iterator();
                int count = 0;
                int max = 0;
                while (gIt.hasNext()) {
                    keys[count] = (String)gIt.next();
                    max = Math.max(max, keys[count++].length());
                }
                // Two extra spaces leave room; the padding used is max minus key length, so the
                // longest key gets none.
                char[] spaces = new char[max+2];
                Arrays.fill(spaces, ' ');
                String fill = new String(spaces);
                Arrays.sort(keys);
                for (count=0; count<size; count++) {
                    Object val = group.get(keys[count]);
                    if (val instanceof FwkPropertyGroupInterface) {
                        out.println(prefix+"   "+BEGIN+" "+keys[count]);
                        ((FwkPropertyGroupInterface)val).list(out, prefix+"      ");
                        out.println(prefix+"   "+END);
                    } else
                        out.println(prefix+"   "+keys[count]+fill.substring(0, max-keys[count].length())+" = "+val.toString());
                }
                out.println(prefix+END+"\n");
            }
        }
        // Now print the root properties
        int size = rootKeys.size();
        if (size != 0) {
            String[] keys = new String[size];
            keys = (String[])rootKeys.toArray(keys);
            int count = 0;
            int max = 0;
            while (count<size) {
                max = Math.max(max, keys[count++].length());
            }
            char[] spaces = new char[max+2];
            Arrays.fill(spaces, ' ');
            String fill = new String(spaces);
            Arrays.sort(keys);
            for (count=0; count<size; count++)
                out.println(prefix+keys[count]+fill.substring(0, max-keys[count].length())+" = "+getProperty(keys[count], (Object)"").toString());
        }
        out.flush();
    }
    /**
     * Following the store rules of the Properties class a
     * header comment and the properties string representation will
     * be written to the OutputStream out.
     * @param out the OutputStream to write to.
     * @param header the header comment string to be written.
     * @exception IOException if an error occurs when writing to this stream.
     */
    public void store(OutputStream out, String header) throws IOException {
        // The PrintStream is not closed, so the caller keeps owning out.
        PrintStream ps = new PrintStream(out);
        if (header != null)
            ps.println("# "+header);
        ps.println("# "+(new Date()).toString());
        list(ps);
    }
    /**
     * Returns an enumeration of the keys in this property group.
     * The keys within the subgroups are not expanded.
     * @return an enumeration of the keys in this property group.
     * @see com.calvato.interfaces.fwk.FwkPropertyGroupInterface
     */
    public Enumeration groupNames() {
        return super.propertyNames();
    }
    /**
     * Returns an enumeration of the all keys in this property group.
     * This method also returns the keys of the subgroups as 'group.key'.
     * @return an enumeration of the keys names in this property group.
     * @see #groupNames()
     * @see com.calvato.interfaces.fwk.FwkPropertyGroupInterface
     */
    public Enumeration propertyNames() {
        // Flattens subgroup keys into "group.key", recursively through nested groups. A group with
        // no keys is skipped; nextElement can still return null when only empty groups remain.
        return new Enumeration() {
            Enumeration enumeration = FwkPropertyGroup.super.propertyNames();
            Enumeration groupEnum = null;
            String groupKey = "";
            public boolean hasMoreElements() {
                boolean ret = false;
                if (enumeration != null) {
                    if (groupEnum != null && groupEnum.hasMoreElements())
                        ret = true;
                    else
                        ret = enumeration.hasMoreElements();
                }
                return ret;
            }
            public Object nextElement() {
                Object ret = null;
                if (enumeration != null) {
                    if (groupEnum != null && groupEnum.hasMoreElements()) {
                        ret = new StringBuffer().append(groupKey).append('.').append(groupEnum.nextElement()).toString();
                    } else {
                        // Calls hasMoreElements, which checks groupEnum first; since it is
                        // exhausted here, this tests the outer keys.
                        while (hasMoreElements() && ret == null) {
                            String key = (String)enumeration.nextElement();
                            Object next = FwkPropertyGroup.this.get(key);
                            if (next instanceof FwkPropertyGroupInterface) {
                                groupEnum = ((FwkPropertyGroupInterface)(next)).propertyNames();
                                if (groupEnum.hasMoreElements()) {
                                    groupKey = key;
                                    ret = new StringBuffer().append(key).append(".").append(groupEnum.nextElement()).toString();
                                }
                            } else {
                                ret = key;
                            }
                        }
                    }
                }
                return ret;
            }
        };
    }
    /**
     * Loads a property group attributes with the resource name.
     * @param resource the resource to load. This resource has to be a property file which contains the information
     * of the object from which this object is a part of.
     * @return true if the load was successful. false if not
     */
    public boolean load(String resource) {
        return super.load(resource, getClass());
    }
    /**
     * Saves a property group attributes with the resource name.
     * @param resource the resource to save to.
     * @return true if the save was successful. false if not
     */
    public boolean save(String resource){
        // The stream is closed only on success; a write error is swallowed and false is returned.
        OutputStream out = FileUtilities.getOutputStream(resource, getClass().getClassLoader());
        boolean ret = false;
        if (out != null) {
            try {
                PrintWriter pw = new PrintWriter(out);
                list(pw);
                out.flush();
                out.close();
                ret = true;
            } catch (Throwable t) {
            }
        }
        return ret;
    }
    /**
     * Reads the properties of an InputStream into this FwkPropertyGroup.
     * @param inStream the InputStream to read.
     */
    public void load(InputStream inStream) {
        read(inStream, this);
    }
    /**
     * Reads the properties of spec and fills them into ret. The spec
     * is tried as URL, then as system resource and at last as file name.
     * @param spec the spec to read.
     * @param ret The property group to fill with the read information.
     * @return The returned FwkPropertyGroup will contain the read informations.
     */
    static public FwkPropertyGroupInterface read(String spec, FwkPropertyGroupInterface ret) {
        // A spec that is not a valid URL or cannot be opened falls back to a system resource, and
        // then to a file name. A missing resource gives a null stream, which falls back to the
        // file path.
        try {
            return read(new URL(spec), ret);
        } catch (Throwable t){
            try {
                InputStream is = ClassLoader.getSystemResourceAsStream(spec);
                if (is == null)
                    return read(new File(spec), ret);
                return read(is, ret);
            } catch (Throwable turl){
                return read(new File(spec), ret);
            }
        }
    }
    /**
     * Reads the properties of a file and fills them into ret and returns it.
     * @param file the file to read.
     * @param ret The property group to fill with the read information.
     * @return The returned FwkPropertyGroup will contain the read informations.
     */
    static public FwkPropertyGroupInterface read(File file, FwkPropertyGroupInterface ret) {
        try {
            FileInputStream fis = new FileInputStream(file);
            ret = read(fis, ret);
            fis.close();
        } catch (Throwable t) {
            // The FwkException is only constructed, never thrown; read errors leave ret holding
            // whatever was read before the failure.
            new FwkException(-1073676289, "$RCSfile: FwkPropertyGroup.java,v $", version, "XX 2001-10-05 16:07", null, null, t);
        }
        return ret;
    }
    /**
     * Returns the group with with name name.
     * @param name The name of the group to retrieve. If no
     * group with that name can be found in the given group then null is returned.
     * @return The returned group will be returned if its defined.
     * @see com.calvato.interfaces.fwk.FwkPropertyGroupInterface
     */
    public FwkPropertyGroupInterface getGroup(String name) {
        FwkPropertyGroupInterface ret = null;

        Object val = super.get(name);
        // Only concrete FwkPropertyGroup values count as groups here, not other interface
        // implementations.
        if (val != null && val instanceof FwkPropertyGroup)
            ret = (FwkPropertyGroupInterface)val;
        if (ret == null){
            int index=0;
            String grp = name;
            FwkPropertyGroupInterface group = this;
            // Walks down one segment per pass; a missing intermediate group stops with null.
            while ((index>=0) && (ret == null)) {
                index = grp.indexOf('.');
                if (index > 0) {
                    FwkPropertyGroupInterface tmp = group.getGroup(grp.substring(0, index));
                    if (tmp != null) {
                        group = tmp;
                        grp = grp.substring(index+1);
                        if (grp.indexOf('.') == -1)
                            ret = group.getGroup(grp);
                    } else
                        index = -1;
                } else
                    index = -1;
            }
        }
        return ret;
    }
    /**
     * Stores an arbritrary map object as a property group. An user can override this method to store
     * the property map in a more comfortable way.
     * If the group already exists then the values will be added to it.
     * @param group the group key name where the Map will be stored.
     * @param values the Map object to store.
     * @see #getProperty(String)
     * @see #getProperty(String, DataFlavor)
     * @see #getProperty(String, Object)
     * @see #getProperty(String, String)
     */
    public Object put(String group, Map values) {
        // A group value merges into an existing group at that path; a dotted path with no existing
        // group wraps the value in a new parent and recurses through put(Object, Object).
        if (values instanceof FwkPropertyGroupInterface) {
            Object curVal = getGroup(group);
            if (curVal == null) {
                // check if group exists
                int index = group.lastIndexOf('.');
                if (index < 0)
                    return super.put(group, values);
                else {
                    String newSubGroup = group.substring(index+1);
                    FwkPropertyGroup newGroup = new FwkPropertyGroup();
                    newGroup.setName(newSubGroup);
                    newGroup.put(newSubGroup, values);
                    put(group.substring(0, index), newGroup);
                }
                return values;
            } else if (curVal instanceof FwkPropertyGroupInterface) {
                ((FwkPropertyGroupInterface)curVal).putAll(values);
                return curVal;
            } else
                System.err.println("Cannot add group "+group+". It is already defined as another type.");
            return null;
        } else {
            // A plain Map is first copied into a new FwkPropertyGroup so the stored value is
            // always a group.
            FwkPropertyGroupInterface props = new FwkPropertyGroup();
            props.setName(group);
            Iterator it = values.keySet().iterator();
            while (it.hasNext()) {
                String key = (String)it.next();
                props.put(key, values.get(key));
            }
            return put(group, props);
        }
    }
    /**
     * Stores an arbritrary java object as a property.
     * <br>
     * If the key contains a period then the value will be stored in the
     * group named by the part before the period.
     * @param key the key name where the value will be stored
     * @param value the value to store
     * @return the stored value.
     * @see #getProperty(String)
     * @see #getProperty(String, DataFlavor)
     * @see #getProperty(String, String)
     * @see #getProperty(String, Object)
     */
    public Object put(Object key, Object value){
        // A key with a period is routed into the group named by its first segment, creating that
        // group if absent; "a.b.c" stores "b.c" in group "a", which splits again.
        String keyString = key.toString();
        int index = keyString.indexOf('.');
        boolean saveValue = true;
        if (index > 0) {
            try {
                // Check if prop definitions are allowed in property group
                FwkPropertyGroupInterface group = (FwkPropertyGroupInterface)get(keyString.substring(0, index));
                if (group == null) {
                    group = new FwkPropertyGroup();
                    group.setName(keyString.substring(0, index));
                    put(keyString.substring(0, index), group);
                }
                group.put(keyString.substring(index+1), value);
                saveValue = false;
            } catch (Throwable t) {
                System.err.println("The group of property <"+key+"> is already defined as string value. Use another property name for this value or for the group property keyword.");
            }
        }
        // An existing subgroup is never replaced by a plain value; a Map is merged into it
        // instead.
        if (saveValue) {
            Object curVal = super.get(key);
            if (curVal != null) {
                if (curVal instanceof FwkPropertyGroupInterface) {
                    if (value instanceof Map)
                        ((FwkPropertyGroupInterface)curVal).putAll((Map)value);
                    else
                        System.err.println("Cannot add key "+key+" with value "+value+". It is already defined as FwkPropertyGroupInterface.");
                } else
                    super.put(key, value);
            } else
                super.put(key, value);
        }
        return value;
    }
    /**
     * Reads the objects constructor parameter from a DOM node. This DOM node can be
     * a valid DOM node of the document object.
     * @param document the document node context in which this object will be written
     * to a DOM.
     * @param node the node from which the entries will be read from
     * @return the object which is generated for that node
     * @see com.calvato.interfaces.fwk.FwkXmlDtdInterface
     */
    public Object readConstructor(Document document, Element node){
        return FwkDOMHandler.readConstructor(this, document, node);
    }
    /**
     * Reads the objects attributes values from a DOM node. This DOM node can be
     * a valid DOM node of the document object.
     * @param doc the document node context of the DOM.
     * @param element the node from which the entries will be read from
     * @see com.calvato.interfaces.fwk.FwkXmlDtdInterface
     */
    public void readFromDOM(Document doc, Element element){
        readingDOM(true);
        FwkDOMHandler.readMapFromDOM(this, doc, element);
        readingDOM(false);
    }
    /**
     * Stores the objects construction parameter into a DOM node and returns it.
     * @param dtd The dtd interface to which will be written to.
     * @param document the document node context in which this object will be written.
     * @param node the node to which this object will write all there informations.
     * @param classProperties A map which contains all the handlers and its mappings for
     * all the encoders in the generation.
     * @return the DOM node to this object representation.
     * @see com.calvato.interfaces.fwk.FwkXmlDtdInterface
     */
    public Element writeConstructor(Document document, FwkXmlDtdInterface dtd, Node node, Map classProperties){
        return FwkDOMHandler.writeConstructor(this, "Map", true, document, dtd, node, classProperties, true);
    }
    /**
     * Stores the objects attributes values into a DOM node and returns it.
     * @param dtd The dtd interface to which will be written to.
     * @param document The document node context in which this object will be written.
     * @param node The node to which this object will write all there informations.
     * @param classProperties A map which contains all the handlers and its mappings for
     * all the encoders in the generation.
     * @return The DOM node to this object representation.
     * @see com.calvato.interfaces.fwk.FwkXmlDtdInterface
     */
    public Element writeToDOM(Document document, FwkXmlDtdInterface dtd, Node node, Map classProperties){
        Element thisNode = writeConstructor(document, dtd, node, classProperties);
        FwkDOMHandler.writePropertiesToDOM(this, document, dtd, thisNode, classProperties);
        // Write Map to DOM !
        writeMapToDOM(document, dtd, thisNode, classProperties);
        return thisNode;
    }
    /**
     * Generates the DOM representation for the Map object.
     * @see com.calvato.interfaces.fwk.FwkXmlDtdInterface
     */
    public Element writeMapToDOM(Document document, FwkXmlDtdInterface dtd, Element node, Map classProperties) {
        Class[] pType = new Class[1];
        Object[] params = new Object[1];

        Element elementNode = null;
        // Write the entries sorted by there keynames to get a reproduceable output
        Iterator it = keySet().iterator();
        FwkSortedArray arr = new FwkSortedArray();
        while (it.hasNext())
            arr.add((String)it.next());
        int size = arr.size();
        Element parent = node;
        for(int i=0; i<size; i++){
            try {
                String key = (String)arr.get(i);
                // Keys starting with anything other than a letter or digit are skipped.
                if (Character.isLetterOrDigit(key.charAt(0))) { // Key not from system
                    Object value = super.get(key);
                    Class rt = value.getClass();
                    if (rt.isPrimitive() || String.class.equals(rt)) {
                        String stringValue = FwkXmlInterpreter.encode_java_lang_String(value.toString());
                        // encode_java_lang_String output is taken as wrapped in one leading and
                        // one trailing character, which are stripped; a length of 2 or less means
                        // empty and is skipped.
                        if (stringValue.length() > 2){ // Ignore empty strings
                            elementNode = document.createElement("Entry");
                            elementNode.setAttribute("Name", key);
                            elementNode.setAttribute("Value", stringValue.substring(1,stringValue.length()-1));
                            parent.appendChild(elementNode);
                        }
                    } else
                        if (value instanceof FwkDOMHandlerInterface)
                            ((FwkDOMHandlerInterface)value).writeToDOM(document, dtd, parent, classProperties);
                        else
                            if (value instanceof Map)
                                FwkDOMHandler.writeMapToDOM((Map)value, document, dtd, parent, classProperties);
                            else {
                                // Other types need an interpreter class mapped by class name with
                                // a static encode_<class name with '_'> method; missing ones are
                                // only reported.
                                Class interpreter = (Class)classProperties.get(rt.getName());
                                if (interpreter != null) {
                                    pType[0] = rt;
                                    String stringValue = null;
                                    try {
                                        Method intMethod = interpreter.getMethod("encode_"+rt.getName().replace('.', '_'), pType);
                                        params[0] = value;
                                        stringValue = (String)intMethod.invoke(null, params);
                                        elementNode = document.createElement("Entry");
                                        elementNode.setAttribute("Name", key);
                                        elementNode.setAttribute("Value", stringValue);
                                        elementNode.setAttribute("Interpreter", interpreter.getName());
                                        parent.appendChild(elementNode);
                                    } catch (Throwable tIntMethod){
                                        tIntMethod.printStackTrace();
                                    }
                                } else
                                    System.err.println("FwkDOMHandler.writeMapToDOM no interpreter found for key <"+key+"> with class <"+rt.getName()+">");
                            }
                }
            } catch (Throwable t){
                t.printStackTrace();
            }
        }
        return parent;
    }
    /**
     * Stores all the objects information to a XML file.
     * @param filename The filename of the database file to save.
     * @param validate if the XML file has to be validated before saving.
     * @return true if the file was written. false if the file cannot be saved.
     * @see com.calvato.fwk.FwkDOMHandler
     */
    public boolean writeToXML(String filename, boolean validate) {
        return FwkDOMHandler.writeToXML(this, filename, FwkXmlInterpreter.class, validate);
    }
    /**
     * Setting this flag to true signalizes that the object is read from a DOM.
     * @param flag If true then the readingDOM flag will be set to true, else
     * if the flag is equal false then the readingDOM flag will be set to
     * false.
     */
    public void readingDOM(boolean flag) {
        if (flag != readingDOM)
            readingDOM = flag;
    }
    /**
     * Returns the information if the object is read from a DOM.
     * @return true if the object is reading from a DOM. false elsewise.
     */
    public boolean readingDOM() {
        return readingDOM;
    }
    /**
     * Returns the object author.
     *
     * @return The object author.
     */
    public String getAuthor() { return description.getAuthor(); }
    /**
     * Returns the object build number.
     *
     * @return The build.
     */
    public String getBuild(){ return description.getBuild(); }
    /**
     * Returns the object class name.
     *
     * @return The object class name.
     */
    public String getClassName(){ return description.getClassName(); }
    /**
     * Returns the object company.
     *
     * @return The object company.
     */
    public String getCompany(){ return description.getCompany(); }
    /**
     * Returns the company Internet address.
     *
     * @return The company Internet address.
     */
    public String getCompanyInternetAddress(){ return description.getCompanyInternetAddress(); }
    /**
     * Returns the copyright.
     *
     * @return The copyright.
     */
    public String getCopyright() { return description.getCopyright(); }
    /**
     * Returns the date string.
     *
     * @return The date string.
     */
    public String getCreationDate() { return description.getCreationDate(); }
    /**
     * Returns the date string in the given format.
     *
     * @param formatString The format string for the date.
     * @return The date string.
     */
    public String getCreationDate(String formatString) { return description.getCreationDate(formatString); }
    /**
     * Returns the date format string.
     *
     * @return The date format string.
     */
    public String getDateFormatString() { return description.getDateFormatString(); }
    /**
     * Returns the object description.
     *
     * @return The object description.
     */
    public String getDescription() { return description.getDescription(); }
    /**
     * Returns a reference to the icon object for the object.
     *
     * @return The icon.
     */
    public FwkIconInterface getIcon() { return description.getIcon(); }
    /**
     * Returns a reference to the icon object for the object.
     *
     * @return The icon.
     */
    public FwkIconInterface getIcon(int size) { return description.getIcon(size); }
    /**
     * Returns the name of the icon which represents this object.
     *
     * @return The icon.
     */
    public String getIconKey(){ return description.getIconKey(); }
    /**
     * Returns the name of the icon which represents this object.
     *
     * @param size The icon descriptor id.
     * @return The name of the icon
     */
    public String getIconKey(int size){ return description.getIconKey(size); }
    /**
     * Returns the object name.
     *
     * @return The object name.
     */
    public String getName() { return description.getName(); }
    /**
     * Returns a short description of the object that will represent the
     * object to the user.
     *
     * @param loc The locale
     * @return A string containing the readable version of that object.
     */
    public String getPresentationString(Locale loc) { return description.getPresentationString(loc); }
    /**
     * Returns Internet address for the object feedback.
     *
     * @return The Internet address for the object feedback.
     */
    public String getSupportEMail() { return description.getSupportEMail(); }
    /**
     * Returns the object title that is used as window or dialog title.
     *
     * @return The object title.
     */
    public String getTitle() { return description.getTitle(); }
    /**
     * Returns the object title JLabel string.
     *
     * @return The object title String .
     */
    public String getTitleName() { return description.getTitleName(); }
    /**
     * Sets the object Creator.
     *
     * @param author The object creator.
     */
    public void setAuthor(String author){ description.setAuthor(author); }
    /**
     * Sets the object build number.
     *
     * @param buildnr The object build number.
     */
    public void setBuild( String buildnr ){ description.setBuild(buildnr); }
    /**
     * Sets the object class name.
     *
     * @param className The class name.
     */
    public void setClassName(String className){ description.setClassName(className); }
    /**
     * Sets the company Information. This will be the company name for
     * this object.
     *
     * @param company The object creator company.
     */
    public void setCompany(String company){ description.setCompany(company); }
    /**
     * Sets the company Internet address for this object.
     *
     * @param address The company Internet address.
     */
    public void setCompanyInternetAddress( String address ){ description.setCompanyInternetAddress(address); }
    /**
     * Sets the object Copyright.
     *
     * @param copyright The object copyright.
     */
    public void setCopyright(String copyright) { description.setCopyright(copyright); }
    /**
     * Sets the creation date from a string in the given format.
     *
     * @param date The date string.
     * @param formatstring The format string.
     */
    public void setCreationDate(String date, String formatstring) { description.setCreationDate(date, formatstring); }
    /**
     * Sets the creation date to the given string.
     * @param date the date
     */
    public void setCreationDate(String date) { description.setCreationDate(date, null); }
    /**
     * Sets the date format string to the given string.
     * @param formatstring the date format string.
     */
    public void setDateFormatString(String formatstring) { description.setDateFormatString(formatstring); }
    /**
     * Sets the object description.
     *
     * @param description The object description.
     */
    public void setDescription(String description){ this.description.setDescription(description); }
    /**
     * Sets the attributes of the object with the FwkDescriptionInterface. By this
     * way all attribute informations can be set at once.
     *
     * @param descriptor The FwkDescriptionInterface object.
     * @see com.calvato.fwk.FwkDescription
     */
    public void setDescriptor(FwkDescriptionInterface descriptor) throws FwkException{
        description.setDescriptor(descriptor);
    }
    /**
     * Sets the icon object.
     *
     * @param icon The icon object.
     */
    public void setIcon(FwkIconInterface icon){ description.setIcon(icon, FwkDescriptionInterface.DEFAULT_ICON); }
    /**
     * Sets the icon object.
     *
     * @param icon The icon object.
     */
    public void setIcon(FwkIconInterface icon, int size){ description.setIcon(icon, size); }
    /**
     * Sets the icon key object.
     *
     * @param key The icon key.
     */
    public void setIconKey(String key){ description.setIconKey(key, FwkDescriptionInterface.DEFAULT_ICON); }
    /**
     * Sets the icon key object.
     *
     * @param key The icon key.
     * @param size The icon descriptor id.
     */
    public void setIconKey(String key, int size){ description.setIconKey(key, size); }
    /**
     * Sets the object Name.
     *
     * @param name The name.
     */
    public void setName(String name) { description.setName(name); }
    /**
     * Sets the object feedback Internet address for the user.
     *
     * @param eMail The Internet address for the user.
     */
    public void setSupportEMail(String eMail){ description.setSupportEMail( eMail ); }
    /**
     * Sets the object JLabel title.
     *
     * @param titleName The object title name.
     */
    public void setTitleName(String titleName) { description.setTitleName(titleName); }
    /**
     * Returns the property group value String.
     * @return String The property group value String.
     */
    public String getPresentationString() {
        CharArrayWriter caw = new CharArrayWriter(1024);
        list(new PrintWriter(caw));
        return caw.toString();
    }
    /**
     * Returns the listing of this property group as string.
     * @return String The listing of this object
     */
    public String toString() {
        CharArrayWriter caw = new CharArrayWriter(1024);
        list(new PrintWriter(caw));
        return caw.toString();
    }
    
    public DataFlavor[] getTransferDataFlavors() {
        DataFlavor[] ret = new DataFlavor[1];
        ret[0] = DataFlavor.stringFlavor;
        return ret;
    }
    
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(DataFlavor.stringFlavor);
    }
    
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (isDataFlavorSupported(flavor))
            return getPresentationString();
        else
            throw new UnsupportedFlavorException(flavor);
    }
    
    /**
     * Nothing to release when the clipboard drops this content.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {}
    /**
     * Reads the properties of an URL into the FwkPropertyGroup and returns the FwkPropertyGroup.
     * @param url the URL to read.
     * @param ret The property group to fill with the read information.
     * @return The returned FwkPropertyGroup will contain the read informations.
     */
    static public FwkPropertyGroupInterface read(URL url, FwkPropertyGroupInterface ret) {
        try {
            InputStream fis = url.openStream();
            ret = read(fis, ret);
            fis.close();
        } catch (Throwable t) {
            new FwkException(-1073676289, "$RCSfile: FwkPropertyGroup.java,v $", version, "XX 2001-10-05 16:07", null, null, t);
        }
        return ret;
    }
    /**
     * Reads the properties of an InputStream into the FwkPropertyGroup and returns the FwkPropertyGroup.
     * @param is The InputStream to read from.
     * @param ret The property group to fill with the read information.
     * @return The returned FwkPropertyGroup will contain the read informations.
     */
    static public FwkPropertyGroupInterface read(InputStream is, FwkPropertyGroupInterface ret) {
        try {
            ret = read(new InputStreamReader(is), ret);
        } catch (Throwable t) {
            new FwkException(-1073676289, "$RCSfile: FwkPropertyGroup.java,v $", version, "XX 2001-10-05 16:09", null, null, t);
        }
        return ret;
    }
    /**
     * Reads the properties of a reader and fills the property in the ret and returns it.
     * @param reader The reader to read from.
     * @param ret The property group to fill with the read information.
     * @return The returned FwkPropertyGroup will contain the read informations.
     */
    static public FwkPropertyGroupInterface read(Reader reader, FwkPropertyGroupInterface ret) {
        // A null target gets a fresh group, so callers can read into a new object by passing null.
        if (ret == null)
            ret = new FwkPropertyGroup();
        try {
            BufferedReader in = new BufferedReader(reader);
            // Each call returns true only at end of input; top-level END or section runs make it
            // return false and loop again.
            while(!readNextSection(ret, in, null)) {}
        } catch (Throwable t) {
            t.printStackTrace();
            new FwkException(-1073676289, "$RCSfile: FwkPropertyGroup.java,v $", version, "XX 2001-10-05 16:10", null, null, t);
        }
        return ret;
    }

    /**
     * Reads the properties of the next section from in into parent.
     * @return true if the end of the input was reached.
     */
    static protected boolean readNextSection(
            FwkPropertyGroupInterface parent,
            BufferedReader in, String sectionName) {
        // Reads properties into parent until a block end or end of input. Nested BEGIN groups
        // recurse with a fresh SectionInputStream over the same BufferedReader, which works
        // because all streams share its position, but a tokenizer's lookahead token is not shared.
        boolean ret = false;
        SectionInputStream sis = new SectionInputStream(in);
        Properties props = new Properties();
        while (!ret && !sis.endOfSection())
            try {
                // Properties.load stops at the -1 returned at each boundary; the loop then
                // inspects why it stopped.
                props.load(sis);
                ret = sis.endOfFile();
                if (!sis.endOfSection()) {
                    if (!ret){
                        // BEGIN leaves the block open with a group name: read the nested group
                        // recursively and attach it only if it got entries, so empty groups
                        // vanish.
                        if (sis.getGroupName() != null) {
                            FwkPropertyGroupInterface grp = new FwkPropertyGroup();
                            grp.setName(sis.getGroupName());
                            ret = readNextSection(grp, in, grp.getName());
                            if (grp.size()>0)
                                props.put(grp.getName(), grp);
                            // Clears the name so the next read continues in this section instead
                            // of returning -1 at once.
                            sis.setGroupName(null);
                        }
                    }
                } else {
                    // First section reading ..set all sections to the parent
                    if (sis.getGroupName() != null){
                        SectionInputStream secsis = new SectionInputStream(in);
                        String grpName = sis.getGroupName();
                        do {
                            Properties secprops = new Properties();
                            try {
                                secsis.setGroupName(null);
                                secprops.load(secsis);
                                // An empty '[name]' section creates no group.
                                if (secprops.size() > 0){
                                    FwkPropertyGroupInterface grp = new FwkPropertyGroup();
                                    grp.setName(grpName);
                                    grp.putAll(secprops);
                                    parent.put(grp.getName(), grp);
                                }
                            } catch (Throwable t){
                            }
                            // Each section sets the end flag at the next header; clearing it lets
                            // the same stream read on.
                            secsis.endOfSection(false);
                            ret = secsis.endOfFile();
                            // Name of the next section, if any
                            grpName = secsis.getGroupName();
                        } while (!ret && secsis.getGroupName()!= null);
                        sis.reset();
                    }
                }
            } catch (Throwable t) {
            }
        // Entries and nested groups collected in this section are merged into parent only at the
        // end, after any '[...]' sections were already put.
        parent.putAll(props);
        return ret;
    }
    /** Perform a test of this class.
     * Loads a fixed property file and lists it.
     * @param args The commandline arguments, not used.
     */
    public static void main(String[] args) {
        FwkPropertyGroup pg = new FwkPropertyGroup();
        pg.load("D:\\Java\\com\\calvato\\fwk\\FwkContainer.properties_de_DE");
        System.out.println(pg);
        System.exit(0);
    }

    /**
     * This is a section reader for the <code>load</code> method. It reads
     * the properties of a section from a reader and stops at the start or
     * the end of a section.
     */
    public static class SectionInputStream extends InputStream {
        int count;
        boolean endOfFile;
        String groupName;
        StreamTokenizer st;
        boolean newLine;
        boolean endOfBlock;
        char comment;

        SectionInputStream(BufferedReader reader) {
            st = new StreamTokenizer(reader);
            st.resetSyntax();
            // Every printable character up to 128 and Latin-1 160..255 forms words, so '=', ':',
            // '[' and comment markers stay inside words; 0..' ' are separators.
            st.wordChars('!', (char)128);
            st.wordChars((char)160, (char)255);
            st.whitespaceChars(0, ' ');
            // Line ends must be reported because properties and comments are line-based.
            st.eolIsSignificant(true);
            count = 0;
            groupName = null;
            endOfFile = false;
            newLine = true;
            endOfBlock = false;
            comment = 0;
        }

        public boolean endOfFile() {
            return endOfFile;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String name) {
            groupName = name;
        }

        /**
         * Returns <code>true</code> if the <code>SectionInputStream</code> is
         * at the end of a block or file. Otherwise the method returns
         * <code>false</code>.
         * @return <code>true</code> if this block is at the end; <code>false</code> otherwise
         * @see FwkPropertyGroup.SectionInputStream#endOfFile
         */
        public boolean endOfSection() {
            return endOfBlock;
        }

        /**
         * Sets the end of section flag of this <code>SectionInputStream</code> object.
         * @param endOfSection <code>true</code> if this block is at the end; <code>false</code> otherwise
         * @see FwkPropertyGroup.SectionInputStream#endOfFile
         */
        public void endOfSection(boolean endOfSection){
            endOfBlock = endOfSection;
        }

        /**
         * Clears both the end flag and the pending group name so the stream can be read from again
         * after a '[' section run.
         */
        public void reset() {
            endOfBlock = false;
            groupName = null;
        }

        /**
         * Always 1, so readers never assume the stream is exhausted before read returns -1.
         */
        public int available() {
            return 1;
        }

        /**
         * Hands out one word at a time as a byte stream for Properties.load: each word yields a
         * leading space, then its chars, then the next token is fetched. Returns -1 whenever a
         * section boundary or group header is hit, so load stops there and the caller decides what
         * to do next.
         */
        public int read() throws IOException {
            // Once a block has ended or a group header was seen, every read returns -1 until reset
            // or setGroupName(null) clears the state; without this, load would run on into the
            // next section.
            if (endOfBlock || (groupName != null))
                // Anyway always return if the block has been ended.
                return -1;
            // Always get a complete word from the Input Stream
            if ((comment != 0) || (count==0)) {
                st.nextToken();
                // Whitespace is skipped by the tokenizer; EOL is returned as '\n' so
                // Properties.load still sees line ends and keeps one key per line.
                while (st.ttype != StreamTokenizer.TT_WORD) {

                    if (st.ttype == StreamTokenizer.TT_EOF) {
                        // Block and File-End
                        endOfFile = true;
                        endOfBlock = true;
                        return -1;
                    } else if (st.ttype == StreamTokenizer.TT_EOL){
                        newLine = true;
                        if (comment == '#')
                            comment = 0;
                        return '\n';
                    }
                    st.nextToken();
                }
                // A word starting with a comment character starts a comment up to the end of the line
                if ((comment == 0) && (FwkPropertyGroup.COMMENT_CHARS.indexOf(st.sval.charAt(0)) >= 0)){
                    comment = '#';
                    newLine = false;
                    // Recursion skips the comment word; deep comment runs recurse once per word.
                    return read(); // In die Versenkung ...
                } else if (newLine){
                    // "[name]" in one word sets the group name directly; "[two words]" joins the
                    // words with single spaces until a word ending in ']' or the end of the line.
                    if (st.sval.startsWith("[")) { // Now we are starting new section
                        if (st.sval.endsWith("]"))
                            groupName = st.sval.substring(1, st.sval.length()-1);
                        else {
                            StringBuffer sb = new StringBuffer();
                            sb.append(st.sval.substring(1, st.sval.length())).append(" ");
                            st.nextToken();
                            boolean stop = false;
                            while (!stop && (st.ttype != StreamTokenizer.TT_EOL) && (st.ttype != StreamTokenizer.TT_EOF)) {
                                if (st.sval.endsWith("]")){
                                    sb.append(st.sval.substring(0, st.sval.length()-1));
                                    stop = true;
                                } else {
                                    sb.append(st.sval).append(" ");
                                    st.nextToken();
                                }
                            }
                            groupName = sb.toString().trim();
                        }
                        // A '[' header ends the current block, unlike BEGIN, which leaves
                        // endOfBlock false so the caller opens a nested group.
                        endOfBlock = true;
                        return -1;
                    } else if (st.sval.toUpperCase().compareTo("BEGIN") == 0){
                        st.nextToken();
                        StringBuffer sb = new StringBuffer();
                        while ((st.ttype != StreamTokenizer.TT_EOL) && (st.ttype != StreamTokenizer.TT_EOF)) {
                            sb.append(st.sval).append(" ");
                            st.nextToken();
                        }
                        groupName = sb.toString().trim();
                        endOfBlock = false;
                        return -1;
                    } else if (st.sval.toUpperCase().compareTo("END") == 0) {
                        endOfBlock = true;
                        groupName = null;
                        st.nextToken();
                        while (st.ttype != StreamTokenizer.TT_WORD) {
                            if (st.ttype == StreamTokenizer.TT_EOF) {
                                // Block and File-End
                                endOfFile = true;
                                endOfBlock = true;
                                return -1;
                            } else if (st.ttype == StreamTokenizer.TT_EOL){
                                newLine = true;
                                return '\n';
                            }
                            st.nextToken();
                        }
                        return -1;
                    }
                }

                // Skip C and C++ comments
                if (comment == 0) {
                    newLine = false;
                    if (st.sval.startsWith("/*")){
                        comment = '*';
                        return read(); // In die Versenkung ...
                    } else if (st.sval.startsWith("//")){
                        comment = '/';
                        return read(); // In die Versenkung ...
                    }
                } else if (newLine && (comment == '/')){
                    // Deshalb hier aufhoeren ..
                    comment = 0;
                    newLine = false;
                    if (st.sval.startsWith("/*")){
                        comment = '*';
                        return read(); // In die Versenkung ...
                    } else if (st.sval.startsWith("//")){
                        comment = '/';
                        return read(); // In die Versenkung ...
                    }
                } else if (comment == '*') {
                    newLine = false;
                    if (st.sval.endsWith("*/"))
                        comment = 0;
                    return read(); // In die Versenkung ...
                }
            }
            // count runs from 1 to length+1: 1 returns the separating space, 2..length+1 return
            // chars 0..length-1. For the word "a=b" the reads give ' ', 'a', '=', 'b', then count
            // resets and the next token is read.
            if ((comment == 0) && (count <= st.sval.length())) {
                count++;
                if (count == 1) // A leading space separates the word from the previous one
                    return ' ';
                else
                    return st.sval.charAt(count-2);
            } else {
                count = 0;
                return read(); // In die Versenkung ...
            }
        }
    }
}
