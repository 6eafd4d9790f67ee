package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkPropertyBusInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.Serializable;
import java.security.AccessControlException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * <p>Description: get all properties in Map, PropertiesGroup </p>
 */

public class FwkPropertyBus
   implements
   Serializable
   , FwkPropertyBusInterface
{
   /** version string */
   public static final String version = "$Revision: 1.3 $";

   public String getVersion() {
      return version;
   }

   /** to load user property file based on simple name of requester */
   public static void readUserPropertyFile( String className ) {
      // Only the first successful call loads a file. Later calls do nothing, whatever className
      // they pass. After a failed load userProperties is null again, so the next call retries.
      if ( userProperties == null ) {
         ClassLoader cl =      FwkContainer.class.getClassLoader();
         Locale locale = FwkContainer.getLocale();
         // Dots become underscores, so "a.b.C" reads "a_b_C.properties" in the user directory.
         className = className.replace('.','_');
         String fullName = FwkContainer.getUserDirectory() + File.separatorChar + className + ".properties";
         boolean fileRead = true;
         userProperties = new FwkPropertyGroup();
         // Files are tried from most to least specific: for locale de_DE, "..._de_DE", then
         // "..._de", then "..._DE", then the name with no suffix.
         String fileName = fullName + "_" + locale.toString();
         if ( ! userProperties.fileLoad( fileName , cl ) ) {
            fileName = fullName + "_" + locale.getLanguage();
            if ( ! userProperties.fileLoad( fileName , cl ) ) {
               fileName = fullName + "_" + locale.getCountry();
               if ( ! userProperties.fileLoad( fileName , cl ) ) {
                  fileName = fullName;
                  if ( ! userProperties.fileLoad( fileName , cl ) ) {
                     fileRead = false;
                     userProperties = null;
                  }
               }
            }
         }
         if ( fileRead ) {
            FwkContainer.debug(1,"Read user Property <" + fileName + ">.");
         }
         else {
            // fileName here is the last name tried, the one without a locale suffix.
            FwkContainer.debug(1,"Cannot read user Property <" + fileName + ">.");
         }
      }
   }

   /**
    * The map is kept as given, so later changes to it are seen by every lookup.
    */
   public static void setProperties( Map map ) {
      propertyMap = map;
   }

   /** the Name of the FwkPropertyConsumer -- must match the FwkPropertyProducer Name */
   public static final String BUSDEFAULTNAME = "FwkPropertyBus";
   /**
    * the root of the Tree for the FwkPropertyConsumer -- not the root of ControllableProperties
    * @see FwkPropertyBus#BUSNAME
    */
   public static final String BUSNAMEKEY = "FwkPropertyBus.Name";
   /** the root of the Tree for the FwkPropertyConsumer -- not the root of ControllableProperties */
   public static String BUSNAME = FwkContainer.getSystemProperty( "fwkPropertyBus", BUSDEFAULTNAME);

   /**
    * the mime type of the basic mime type for this item to be advertised
    */
   public static final String[] MIMETYPES = { "application/x-java-serialized-object; class=" + Object.class.getName(),
				  "application/x-java-serialized-object; class=" + Boolean.class.getName(),
				  "application/x-java-serialized-object; class=" + Byte.class.getName(),
				  "application/x-java-serialized-object; class=" + Character.class.getName(),
				  "application/x-java-serialized-object; class=" + Double.class.getName(),
				  "application/x-java-serialized-object; class=" + Float.class.getName(),
				  "application/x-java-serialized-object; class=" + Integer.class.getName(),
				  "application/x-java-serialized-object; class=" + Long.class.getName(),
				  "application/x-java-serialized-object; class=" + Short.class.getName(),
				  "application/x-java-serialized-object; class=" + String.class.getName(),
				  "application/x-java-serialized-object; class=" + FwkPropertyGroupInterface.class.getName()
   };

   /** the number of Java base type possible */
   protected static final int OBJECT_INDEX = 0;
   /**
    * Each index must match the position of its entry in MIMETYPES. The flavors array is built from
    * MIMETYPES and read through these indexes.
    */
   protected static final int BOOLEAN_INDEX = OBJECT_INDEX + 1;
   protected static final int BYTE_INDEX = BOOLEAN_INDEX + 1;
   protected static final int CHARACTER_INDEX = BYTE_INDEX + 1;
   protected static final int DOUBLE_INDEX = CHARACTER_INDEX + 1;
   protected static final int FLOAT_INDEX = DOUBLE_INDEX + 1;
   protected static final int INTEGER_INDEX = FLOAT_INDEX + 1;
   protected static final int LONG_INDEX = INTEGER_INDEX + 1;
   protected static final int SHORT_INDEX = LONG_INDEX + 1;
   protected static final int STRING_INDEX = SHORT_INDEX + 1;
   protected static final int GROUP_INDEX = STRING_INDEX + 1;
   /**
    * INDEX_LENGTH is 11, the number of entries in MIMETYPES.
    */
   protected static final int INDEX_LENGTH = GROUP_INDEX + 1;

   /**
    * DataFlavors: Object, Boolean, Byte, Character, Double, Float, Integer, Long, Short, String, PropertiesGroup
    */
   public static final DataFlavor[] DATAFLAVORS = new DataFlavor[INDEX_LENGTH];

   public static final DataFlavor OBJECT,
      BOOLEAN,
      BYTE,
      CHARACTER,
      DOUBLE,
      FLOAT,
      INTEGER,
      LONG,
      SHORT,
      STRING,
      GROUP;

   static {
      // If one DataFlavor fails to build, the rest of the array stays null and the matching public
      // constants below are null.
      try {
         DATAFLAVORS[OBJECT_INDEX] = new DataFlavor(MIMETYPES[OBJECT_INDEX]);
         DATAFLAVORS[BOOLEAN_INDEX] = new DataFlavor(MIMETYPES[BOOLEAN_INDEX]);
         DATAFLAVORS[BYTE_INDEX] = new DataFlavor(MIMETYPES[BYTE_INDEX]);
         DATAFLAVORS[CHARACTER_INDEX] = new DataFlavor(MIMETYPES[CHARACTER_INDEX]);
         DATAFLAVORS[DOUBLE_INDEX] = new DataFlavor(MIMETYPES[DOUBLE_INDEX]);
         DATAFLAVORS[FLOAT_INDEX] = new DataFlavor(MIMETYPES[FLOAT_INDEX]);
         DATAFLAVORS[INTEGER_INDEX] = new DataFlavor(MIMETYPES[INTEGER_INDEX]);
         DATAFLAVORS[LONG_INDEX] = new DataFlavor(MIMETYPES[LONG_INDEX]);
         DATAFLAVORS[SHORT_INDEX] = new DataFlavor(MIMETYPES[SHORT_INDEX]);
         DATAFLAVORS[STRING_INDEX] = new DataFlavor(MIMETYPES[STRING_INDEX]);
         DATAFLAVORS[GROUP_INDEX] = new DataFlavor(MIMETYPES[GROUP_INDEX]);
      } catch ( Throwable ex ) {
         // the remaining DataFlavors stay null
      }
      // These assignments run after the try, so each constant is set whether or not its flavor was
      // built.
      OBJECT = DATAFLAVORS[OBJECT_INDEX];
      BOOLEAN = DATAFLAVORS[BOOLEAN_INDEX];
      BYTE = DATAFLAVORS[BYTE_INDEX];
      CHARACTER = DATAFLAVORS[CHARACTER_INDEX];
      DOUBLE = DATAFLAVORS[DOUBLE_INDEX];
      FLOAT = DATAFLAVORS[FLOAT_INDEX];
      INTEGER = DATAFLAVORS[INTEGER_INDEX];
      LONG = DATAFLAVORS[LONG_INDEX];
      SHORT = DATAFLAVORS[SHORT_INDEX];
      STRING = DATAFLAVORS[STRING_INDEX];
      GROUP = DATAFLAVORS[GROUP_INDEX];
   }

   /** Properties DataFlavors */
   protected static DataFlavor[] flavors;

   /** FwkContainer DataFlavors */
   protected static DataFlavor BOOLEAN_FLAVOR,
      BYTE_FLAVOR,
      CHARACTER_FLAVOR,
      DOUBLE_FLAVOR,
      FLOAT_FLAVOR,
      INTEGER_FLAVOR,
      LONG_FLAVOR,
      SHORT_FLAVOR,
      STRING_FLAVOR,
      GROUP_FLAVOR;

   private static FwkPropertyConsumer pcb;
   private static FwkPropertyProducer ppb;

   /** user settable data map */
   static Map propertyMap;

   /** user settable USER NAME.properties */
   private static FwkPropertyGroup userProperties;

   public FwkPropertyBus() {
   }

   static {
      pcb = new FwkPropertyConsumer();
      ppb = new FwkPropertyProducer();
      userProperties = null;;

      // flavors comes from FwkContainer, separate from DATAFLAVORS. Lookups compare against this
      // array.
      flavors = FwkContainer.getDataFlavors(MIMETYPES);

      // this is the fallback parameter map
      propertyMap = null;
   }

   /**
    * read a named property, as a String, 
    * @param propertyName the name of the property to return
    * @return a String describing this property 
    * or propertyName if the propertyName has no value known
    */
   public static String getProperty(String propertyName) {
      // An unknown name is returned unchanged. A property whose value equals its own name
      // therefore looks unknown to every overload that compares the result with the name.
      String ret = null;
      try {
         ret = (String) getProperty(propertyName,STRING);
      } catch ( Throwable t ) {
         // The exception object is only constructed, not thrown, so a failing lookup falls through
         // to returning the name.
         new FwkException(
            -2147461528
            ,"$RCSfile: FwkPropertyBus.java,v $"
            ,"$Revision: 1.3 $"
            ,"AH 1999-05-12 09:33"
            ,propertyName + " to " + STRING
            ,null
            ,t
            ) ;
      }
      if ( ret == null ) {
         ret = propertyName;
      }
      return ret;
   }

   /**
    * read a named property, as a String, 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return a String describing this property 
    * or propertyDefault if the propertyName has no value known
    */
   public static String getProperty(String propertyName, String propertyDefault) {
      String ret = getProperty(propertyName);
      // Unknown here means the lookup returned the name itself, as in getProperty(String).
      if (ret.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      }
      return ret;
   }

   /**
    * read a named property, as a <code>boolean</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return <code>true</code> if the value of propertyName as a String is &quot;true&quot; ( ignoring case )
    * or if the propertyName has no value known, propertyDefault
    */
   public static boolean getProperty(String propertyName, boolean propertyDefault) {
      boolean ret = false;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         // Any text other than "true", ignoring case, gives false, so "yes" or "1" read as false.
         ret = Boolean.valueOf(key).booleanValue();
      }
      return ret;
   }

   /**
    * read a named property, as an <code>int</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return  the value of propertyName as a Integer from the String
    * or if the propertyName has no value known, propertyDefault
    * or if the String representation is not an integer, the first char of the String ( as an integer )
    */
   public static int getProperty(String propertyName, int propertyDefault) {
      int ret = 0;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         try {
            // If the text is not a number, the first character code is used, so "A" gives 65 and
            // not the default.
            ret = Integer.parseInt(key);
         } catch (Throwable t) {
            ret = key.length() != 0 ? key.charAt(0) : propertyDefault;
         }
      }
      return ret;
   }

   /**
    * read a named property, as a <code>char</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return  the value of propertyName as a char from the String
    * or if the propertyName has no value known, propertyDefault
    */
   public static char getProperty(String propertyName, char propertyDefault) {
      char ret = 0;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         ret = key.length() != 0 ? key.toCharArray()[0] : propertyDefault;
      }
      return ret;
   }

   /**
    * read a named property, as a <code>long</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return  the value of propertyName as a long from the String
    * or if the propertyName has no value known, propertyDefault
    * or 0 if the String is not a long
    */
   public static long getProperty(String propertyName, long propertyDefault) {
      long ret = 0;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         try {
            // If the text does not parse, the result is 0, not propertyDefault. The float, double
            // and byte overloads below work the same way.
            ret = Long.parseLong(key);
         } catch (Throwable t) {
         }
      }
      return ret;
   }

   /**
    * read a named property, as a <code>float</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return  the value of propertyName as a float from the String
    * or if the propertyName has no value known, propertyDefault
    * or 0 if the String is not a float
    */
   public static float getProperty(String propertyName, float propertyDefault) {
      float ret = 0;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         try {
            ret = Float.parseFloat(key);
         } catch (Throwable t) {
         }
      }
      return ret;
   }

   /**
    * read a named property, as a <code>double</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return  the value of propertyName as a double from the String
    * or if the propertyName has no value known, propertyDefault
    * or 0 if the String is not a double
    */
   public static double getProperty(String propertyName, double propertyDefault) {
      double ret = 0;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         try {
            ret = Double.parseDouble(key);
         } catch (Throwable t) {
         }
      }
      return ret;
   }

   /**
    * read a named property, as a <code>byte</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return  the value of propertyName as a byte from the String
    * or if the propertyName has no value known, propertyDefault
    * or 0 if the String is not a byte
    */
   public static byte getProperty(String propertyName, byte propertyDefault) {
      byte ret = 0;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         try {
            ret = Byte.parseByte(key);
         } catch (Throwable t) {
         }
      }
      return ret;
   }

   /** 
    * read a named property, as a <code>short</code> 
    * @param propertyName the name of the property to return
    * @param propertyDefault the default value the property to return
    * @return  the value of propertyName as a short from the String
    * or if the propertyName has no value known, propertyDefault
    * or if the String representation is not a short, the first char of the String ( as a short )
    */
   public static short getProperty(String propertyName, short propertyDefault) {
      short ret = 0;
      String key = getProperty(propertyName);
      if (key.compareTo(propertyName) == 0) {
         ret = propertyDefault;
      } else {
         try {
            // As with int, text that fails to parse becomes its first character code, cast to
            // short.
            ret = Short.parseShort(key);
         } catch (Throwable t) {
            ret = key.length() != 0 ? (short) key.charAt(0) : propertyDefault;
         }
      }
      return ret;
   }

   public static Object getProperty(String propertyName, Object propertyDefault) {
      // The flavor is the first one registered for the default's class, so the default's runtime
      // type picks the conversion. A returned String equal to the name means nothing was found.
      Object ret = getProperty(propertyName, FwkContainer.getDataFlavor(propertyDefault.getClass())[0]);
      if (ret instanceof String) {
         String key = (String) ret;
         if (key.compareTo(propertyName) == 0) {
            ret = propertyDefault;
         }
      }
      return ret;
   }

   /**
    * this method returns an object of a specified type, that was defined through a field or a method
    * @param name the name of the property to return
    * @param flavor the type of object to return
    * @return an object of the DataFlavor type loaded with the object 
    * @see #STRING
    * @see #BOOLEAN
    * @see #BYTE
    * @see #CHARACTER
    * @see #DOUBLE
    * @see #FLOAT
    * @see #INTEGER
    * @see #LONG
    * @see #SHORT
    */
   public static Object getProperty(String name, DataFlavor flavor) {
      Object ret = null;
      // first look in the user properties and the property map
      if (name != null) {
         Object val = null;
         if (userProperties != null) {
            val = userProperties.getProperty(name);
         }
         if (val == null) {
            if (propertyMap != null) {
               val = propertyMap.get(name);
            }
         }
         if (val != null) {
            try {
               // The flavor is compared against the flavors array, not the public constants, so
               // callers must pass flavors equal to those from the getters or constants. Any other
               // flavor, including GROUP and OBJECT, leaves ret null here.
               if (flavor.equals(flavors[STRING_INDEX])) {
                  ret = val.toString();
               } else if (flavor.equals(flavors[BOOLEAN_INDEX])) {
                  ret = Boolean.valueOf(val.toString());
               } else if (flavor.equals(flavors[BYTE_INDEX])) {
                  ret = Byte.valueOf(val.toString());
               } else if (flavor.equals(flavors[CHARACTER_INDEX])) {
                  ret = new Character(val.toString().charAt(0));
               } else if (flavor.equals(flavors[DOUBLE_INDEX])) {
                  ret = Double.valueOf(val.toString());
               } else if (flavor.equals(flavors[FLOAT_INDEX])) {
                  ret = Float.valueOf(val.toString());
               } else if (flavor.equals(flavors[INTEGER_INDEX])) {
                  ret = Integer.valueOf(val.toString());
               } else if (flavor.equals(flavors[LONG_INDEX])) {
                  ret = Long.valueOf(val.toString());
               } else if (flavor.equals(flavors[SHORT_INDEX])) {
                  ret = Short.valueOf(val.toString());
               }
            } catch (Throwable ex) {
               // Only the Integer flavor has a fallback: a value that fails to parse becomes the
               // code of its first character, so "x" gives 120. Other flavors leave ret null and
               // go on to the consumer lookup.
               if (flavor.equals(flavors[INTEGER_INDEX])) {
                  String charString = val.toString();
                  if (charString.length() != 0) {
                     ret = new Integer(charString.charAt(0));
                  }
               }
            }
         }
      }
      // if Map does not provided, use PCB
      if ((ret == null)) {
         ret = pcb.getProperty(name, new DataFlavor[] { flavor });
         // retry with the leading dotted components stripped one by one
         if (ret == null) {
            // Each pass drops one leading component, so "a.b.c" is next tried as "b.c" and then as
            // "c". The loop ends at the first hit or when no dot is left.
            int index = name.indexOf('.');
            String propName = name;
            while ((ret == null) && (index != -1)) {
               propName = propName.substring(index + 1);
               ret = pcb.getProperty(propName, new DataFlavor[] { flavor });
               if (ret == null) {
                  index = propName.indexOf('.');
               }
            }
            // When nothing is found the name itself is returned, not null. The typed overloads
            // rely on this to detect an unknown property.
            if (ret == null) {
               ret = name;
            }
         }
      }
      return ret;
   }

   /**
    * read a named group of properties defined as fields 
    * @param propertyGroupName the name of the property to return
    * @return a PropertiesGroupInterface describing this property group
    * or null if the propertyGroupName has no value type
    */
   public static FwkPropertyGroupInterface getPropertyGroup(String propertyGroupName) {
      FwkPropertyGroupInterface ret = null;
      // Sources are merged in order: consumer groups, user properties, propertyMap, then System
      // properties. Each later source overwrites keys set by an earlier one, so System properties
      // take priority.
      if (propertyGroupName != null) {
         Object[] askFor = pcb.findMultipleDataItems(propertyGroupName, FwkContainer.getDataFlavor(FwkPropertyGroupInterface.class));
         if ((askFor != null) && (askFor.length != 0)) {
            ret = new FwkPropertyGroup();
            for (int i = 0; i < askFor.length; i++) {
               ret.putAll((Map) askFor[i]);
            }
         }
         // from the user properties
         if (userProperties != null) {
            if (ret == null) {
               ret = userProperties.getPropertyGroup(propertyGroupName);
            } else {
               FwkPropertyGroupInterface p2 = userProperties.getPropertyGroup(propertyGroupName);
               if ((p2 != null) && (p2.size() > 0)) {
                  ret.putAll(p2);
               }
            }
         }
         // from propertyMap
         String grpName = propertyGroupName + '.';
         // minLen is the prefix length plus one, so only keys with at least one character after
         // the dot match. substring(minLen - 1) strips the prefix: for group "db", key "db.url"
         // becomes "url".
         int minLen = grpName.length() + 1;
         if (propertyMap != null) {
            if (ret == null) {
               ret = new FwkPropertyGroup();
            }
            Iterator it = propertyMap.keySet().iterator();
            while (it.hasNext()) {
               String key = (String) it.next();
               if (key.startsWith(grpName) && (minLen <= key.length())) {
                  // Values in propertyMap are cast to String, so this map is expected to hold
                  // String values.
                  ret.setProperty(key.substring(minLen - 1, key.length()), (String) propertyMap.get(key));
               }
            }
         }
         // from System
         if (ret == null) {
            ret = new FwkPropertyGroup();
         }
         try {
            Properties ps = System.getProperties();
            Iterator it = ps.keySet().iterator();
            while (it.hasNext()) {
               String key = (String) it.next();
               if (key.startsWith(grpName) && (minLen <= key.length())) {
                  ret.setProperty(key.substring(minLen - 1, key.length()), System.getProperty(key));
               }
            }
         } catch (AccessControlException notAllowedForApplets) {
         }
      }
      // An empty group is reported as null, so callers never see a group with no entries.
      if ((ret != null) && (ret.size() == 0)) {
         ret = null;
      }
      return ret;
   }

   /**
    * get all defined properties
    * @see #getPropertyGroup(String)
    * @see Map#keySet()
    * @return a map describing all properties
    */
   public static Map getProperties() {
      Map ret = null;
      // The consumer may return one map or an array of maps. A single result is wrapped so both
      // cases merge the same way.
      Object askFor = pcb.findMultipleDataItems("*", new DataFlavor[] { STRING });
      Object[] props;
      if (askFor != null) {
         if (!(askFor instanceof Object[])) {
            Object[] propsArrayUnit = {
               askFor
            };
            props = propsArrayUnit;
         } else {
            props = (Object[]) askFor;
         }
      } else {
         Object[] propsArrayEmpty = {
         };
         props = propsArrayEmpty;
      }
      ret = new HashMap();
      if (props != null) {
         int propLen = props.length;
         if (propLen > 0) {
            for (int i = 0; i < propLen; i++) {
               ret.putAll((Map) props[i]);
            }
         }
      }
      // include the properties from propertyMap
      if (propertyMap != null) {
         Iterator it = propertyMap.keySet().iterator();
         while (it.hasNext()) {
            Object key = it.next();
            ret.put(key, propertyMap.get(key));
         }
      }
      return ret;
   }

   /**
    * get all defined PropertyGroups
    * @see #getPropertyGroup(String)
    * @see FwkPropertyGroupInterface
    * @see Map#keySet()
    * @return a map describing all properties per group
    */
   public static Map getPropertyGroups() {
      Map ret = null;
      // As in getProperties, a single result is wrapped into a one-element array before merging.
      // Later maps overwrite earlier group names.
      Object askFor = pcb.getPropertyGroups("*");
      Object[] props;
      if (askFor != null) {
         if (!(askFor instanceof Object[])) {
            Object[] propsArrayUnit = {
               askFor
            };
            props = propsArrayUnit;
         } else {
            props = (Object[]) askFor;
         }
      } else {
         Object[] propsArrayEmpty = {
         };
         props = propsArrayEmpty;
      }
      ret = new HashMap();
      if (props != null) {
         int propLen = props.length;
         if (propLen > 0) {
            for (int i = 0; i < propLen; i++) {
               ret.putAll((Map) props[i]);
            }
         }
      }
      return ret;
   }

   /**
    * load a Property file through the property producer
    * @param fileName the name of the Property file containing the properties and their values.
    */
   public static void loadFile(String fileName) {
      // The file goes to the property producer. Values become visible to getProperty through the
      // consumer, not through propertyMap.
      ppb.loadFile(fileName);
   }
   /** the Objects DataFlavor */
   public static DataFlavor getObjectDataFlavor() { return flavors[OBJECT_INDEX]; }
   /** a Boolean DataFlavor */
   public static DataFlavor getBooleanDataFlavor() { return flavors[BOOLEAN_INDEX]; }
   /** a Byte DataFlavor */
   public static DataFlavor getByteDataFlavor() { return flavors[BYTE_INDEX]; }
   /** a Character DataFlavor */
   public static DataFlavor getCharacterDataFlavor() { return flavors[CHARACTER_INDEX]; }
   /** a Double DataFlavor */
   public static DataFlavor getDoubleDataFlavor() { return flavors[DOUBLE_INDEX]; }
   /** a Float DataFlavor */
   public static DataFlavor getFloatDataFlavor() { return flavors[FLOAT_INDEX]; }
   /** an Integer DataFlavor */
   public static DataFlavor getIntegerDataFlavor() { return flavors[INTEGER_INDEX]; }
   /** a Long DataFlavor */
   public static DataFlavor getLongDataFlavor() { return flavors[LONG_INDEX]; }
   /** a Short DataFlavor */
   public static DataFlavor getShortDataFlavor() { return flavors[SHORT_INDEX]; }
   /** a String DataFlavor */
   public static DataFlavor getStringDataFlavor() { return flavors[STRING_INDEX]; }
   /** a PropertiesGroup DataFlavor */
   public static DataFlavor getGroupDataFlavor() { return flavors[GROUP_INDEX]; }

   /** the DataFlavors of this Object */
   public static DataFlavor[] getDataFlavors() {
      return flavors;
   }
}
