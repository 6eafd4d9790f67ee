/*
 * Gives static, process-wide access to three layers of property defaults loaded from property
 * files. The first lookup through getDefaults runs initialize once. initialize may turn
 * command-line arguments into system properties and reads the manager files under
 * java.home/lib/calvato, or the base named by the calvato.property system property. From that
 * data's basic.properties, system.properties and user.properties entries it loads three
 * PropDefaults. These are held in a PropState, stored in a static table, beside the
 * MultiPropDefaults that the typed getters query and the listener support.
 */
package com.calvato.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Provides a reference for all globally defined properties in an applet/
 * application.
 * <P>
 *
 * At initialization the calvato property files in the
 * $JAVA_HOME/lib/calvato directory are read, or the files given by
 * -Dhighqsoft.property=filename. The basic.properties, system.properties
 * and user.properties entries found there (or set as system properties)
 * name the property files that make up the basic, system and user
 * defaults. Language and region specific variants of each file are
 * read as well.
 *
 * @see PropDefaults
 */
public class PropManager implements Serializable
{
    public static final String COLUMN_ACCESS_INTERFACE      = "ColumnAccess";
    public static final String VALUE_MATRIX_INTERFACE = "AoValueMatrix";

    /**
     * StringBuffer does not override equals or hashCode, so only this exact object finds the
     * PropState.
     */
    private static final Object propStateACKey = new StringBuffer("Property State");

    private static Hashtable contextTable = new Hashtable(2);

    static Object contextGet(Object key) {
        return contextTable.get(key);
    }

    static void contextPut(Object key, Object value) {
        contextTable.put(key, value);
    }

    static void contextRemove(Object key) {
        contextTable.remove(key);
    }

    /**
     * Checks, locks PropManager.class and checks again, so concurrent first calls store a single
     * PropState.
     */
    private static PropState getPropState() {
        PropState propState;

        propState = (PropState) contextGet(propStateACKey);

        if (propState != null)
            return propState;

        synchronized (PropManager.class) {
            propState = (PropState) contextGet(propStateACKey);

            if (propState != null)
                return propState;

            propState = new PropState();
            contextPut(propStateACKey, propState);
        }

        return propState;
    }

    private static final String userPropKey = "user.properties",
                                systemPropKey = "system.properties",
                                basicPropKey = "basic.properties";

    /**
     * Replaces a <name> placeholder with the system property of that name, keeping the text after
     * '>'. With user.home "/home/u", "<user.home>/cfg/app" becomes "/home/u/cfg/app". Null passes
     * through.
     */
    private static String replaceSystemProperties(String str) {
        if (str != null) {
            int sPos = str.indexOf('<'), ePos = str.indexOf('>');

            while ((sPos >= 0) && (ePos >= 0) && (ePos > (sPos + 1))) {
                String systemProp = System.getProperty(str.substring(sPos + 1, ePos));

                if (systemProp != null) {
                    str = systemProp + str.substring(ePos + 1);
                    // Resetting ePos restarts the search at the start of the rebuilt string, so
                    // the next placeholder is found there.
                    ePos = 0;
                }

                // For an unknown name the placeholder stays. The next '<' then lies after ePos
                // while '>' is found at ePos again, so the loop condition fails and scanning
                // stops.
                sPos = str.indexOf('<', ePos);
                ePos = str.indexOf('>', ePos);
            }
        }
        return str;
    }

    /**
     * Builds four names from a base path: plain, _language, _region and _language_region. An unset
     * user.language or user.region is concatenated as the text "null".
     */
    private static String[] getPossibleFilenames(String str) {
        if (str != null) {
            String region = System.getProperty("user.region"),
                   language = System.getProperty("user.language");

            String files[] = {
                str + ".properties",
                str + "_" + language + ".properties",
                str + "_" + region + ".properties",
                str + "_" + language + "_" + region + ".properties"
            };

            return files;
        }

        return null;
    }

    /**
     * Uses calvato.property if set, otherwise java.home/lib/calvato. With java.home /opt/jre this
     * gives /opt/jre/lib/calvato.properties and its variants.
     */
    private static String[] getPropertyFilenames() {
        String commandLineArg = System.getProperty("calvato.property");

        if (commandLineArg == null) {
            final String homeDir[] = new String[] {
                "<java.home undefined>"
            };

            // Runs at once on the calling thread. The one-element array hands the value out,
            // because a captured local must be final.
            Runnable r = new Runnable() {
                public void run() {
                    homeDir[0] = System.getProperty("java.home", "<java.home undefined>");
                }
            };

            r.run();

            String sep = File.separator;

            return getPossibleFilenames(homeDir[0] + sep + "lib" + sep + "calvato");
        }
        else
            return getPossibleFilenames(commandLineArg);
    }

    /**
     * Every typed getter below comes through here, so the first lookup of any key triggers
     * initialization.
     */
    public static PropDefaults getDefaults() {
        /* first, let's make sure we've been initialized */
        maybeInitialize();

        return getPropState().multiPropDefaults;
    }

    ///////////////
    // INTERFACE //
    ///////////////
    public static Font getFont(Object key) {
        return getDefaults().getFont(key);
    }

    public static Color getColor(Object key) {
        return getDefaults().getColor(key);
    }

    public static String getString(Object key) {
        return getDefaults().getString(key);
    }

    public static int getInt(Object key) {
        return getDefaults().getInt(key);
    }

    public static boolean getBoolean(Object key) {
        return getDefaults().getBoolean(key);
    }

    public static long getLong(Object key) {
        return getDefaults().getLong(key);
    }

    public static float getFloat(Object key) {
        return getDefaults().getFloat(key);
    }

    public static double getDouble(Object key) {
        return getDefaults().getDouble(key);
    }

    /**
     * Looks up InfoBus.ASAM.Flavor.<className> and the shared subtype. The looked-up value, not
     * className, becomes the class parameter of the flavor.
     */
    public static DataFlavor getBusFlavor(String className) {
        String primType = getString("InfoBus.ASAM.Flavor." + className);
        String flavorSubType = getString("InfoBus.ASAM.Flavor.SubType");

        return getBusFlavor(primType, flavorSubType);
    }

    /**
     * Builds "<PrimaryType>/x-<subtype lower-cased>;class=<className>". If the class cannot be
     * loaded, the type is malformed, or flavorSubtype is null, the stack trace is printed and null
     * is returned.
     */
    public static DataFlavor getBusFlavor(String className, String flavorSubtype) {
        DataFlavor dataFlavor = null;
        try {
            dataFlavor = new DataFlavor(getString("InfoBus.ASAM.Flavor.PrimaryType") +
                                        "/x-" + flavorSubtype.toLowerCase() +
                                        ";class=" + className);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataFlavor;
    }

    public static Object get(Object key) {
        return getDefaults().get(key);
    }

    public static Object put(Object key, Object value) {
        return getDefaults().put(key, value);
    }

    /**
     * Events from changeSupport carry PropManager.class as their source. These static synchronized
     * methods lock that same class object.
     */
    public synchronized static void addPropertyChangeListener(PropertyChangeListener l) {
        getPropState().changeSupport.addPropertyChangeListener(l);
    }

    public synchronized static void removePropertyChangeListener(PropertyChangeListener l) {
        getPropState().changeSupport.removePropertyChangeListener(l);
    }

    ///////////////////
    // INITIALIZATION//
    ///////////////////
    private static Properties loadProperties() {
        // Loads the manager files in getPropertyFilenames order. Properties.load overwrites
        // existing keys, so a language or region file wins over the plain one. A missing or
        // unreadable file is skipped.
        final Properties props = new Properties();
        Runnable r = new Runnable() {
            public void run()
            {
                String fn[] = getPropertyFilenames();

                for (int i = 0; (fn != null) && (i < fn.length); ++i) {
                    try {
                        File file = new File(fn[i]);
                        BufferedInputStream ins = new BufferedInputStream(new FileInputStream(file));
                        props.load(ins);
                        ins.close();
                    }
                    catch (IOException e) {
                    }
                }

                checkProperty(props, basicPropKey);     // System properties, if set,
                checkProperty(props, systemPropKey);    // override the values from the
                checkProperty(props, userPropKey);      // property files
            }
        };
        r.run();

        return props;
    }

    /* Copies the system property into props if it is set and readable. */
    static final void checkProperty(Properties props, String key) {
        // A SecurityException is ignored, so a denied read leaves the value from the files in
        // place.
        try {
            String value = System.getProperty(key);

            if (value != null)
                props.put(key, value);
        }
        catch (SecurityException e) {
        }
    }

    /**
     * Loads onto BasicProperties.getDefaults() rather than an empty table. The entry gets
     * placeholder substitution first and then every '.' becomes '/', so dots inside a substituted
     * value are converted too. For example, "com.calvato.basic" reads com/calvato/basic.properties
     * and its variants, relative to the working directory.
     */
    private static void initializeBasicDefaults(Properties props) {
        final PropDefaults pd = BasicProperties.getDefaults();
        String propVal = (String) props.get(basicPropKey);

        if (propVal != null) {
            propVal = replaceSystemProperties(propVal);

            final String files[] = getPossibleFilenames(propVal.replace('.','/'));
            Runnable r = new Runnable() {
                public void run()
                {
                    for (int i = 0; (files != null) && (i < files.length); ++i) {
                        try {
                            File file = new File(files[i]);
                            BufferedInputStream ins = new BufferedInputStream(new FileInputStream(file));
                            pd.load(ins);
                            ins.close();
                        }
                        catch (IOException e) {
                        }
                    }
                }
            };
            r.run();
        }
        // The slot is set even when the entry is missing.
        getPropState().setBasicDefaults(pd);
    }

    /**
     * Same steps into a new, empty PropDefaults. Without a system.properties entry, an empty table
     * is still stored.
     */
    private static void initializeSystemDefaults(Properties props) {
        final PropDefaults pd = new PropDefaults();
        String propVal = (String) props.get(systemPropKey);

        if (propVal != null) {
            propVal = replaceSystemProperties(propVal);

            final String files[] = getPossibleFilenames(propVal.replace('.','/'));
            Runnable r = new Runnable() {
                public void run()
                {
                    for (int i = 0; (files != null) && (i < files.length); ++i) {
                        try {
                            File file = new File(files[i]);
                            BufferedInputStream ins = new BufferedInputStream(new FileInputStream(file));
                            pd.load(ins);
                            ins.close();
                        }
                        catch (IOException e) {
                        }
                    }
                }
            };
            r.run();
        }
        getPropState().setSystemDefaults(pd);
    }

    /**
     * Same steps for the user.properties entry, whose result goes to slot 0.
     */
    private static void initializeUserDefaults(Properties props) {
        final PropDefaults pd = new PropDefaults();
        String propVal = (String) props.get(userPropKey);

        if (propVal != null) {
            propVal = replaceSystemProperties(propVal);

            final String files[] = getPossibleFilenames(propVal.replace('.','/'));
            Runnable r = new Runnable() {
                public void run() {
                    for (int i = 0; (files != null) && (i < files.length); ++i) {
                        try {
                            File file = new File(files[i]);
                            BufferedInputStream ins = new BufferedInputStream(new FileInputStream(file));
                            pd.load(ins);
                            ins.close();
                        }
                        catch (IOException e) {
                        }
                    }
                }
            };
            r.run();
        }
        getPropState().setUserDefaults(pd);
    }

    /**
     * Returns at once after a completed run. Otherwise args become system properties, then the
     * manager files and the basic, system and user layers load in that order.
     */
    public static void initialize(String args[]) {
        // initialization runs only once
        if (getPropState().initialized)
            return;

        /* failures while setting the system properties are ignored */
        try {
            if ((args != null) && (args.length != 0)) {
                // The current system properties become defaults of the new object, so they remain
                // visible through it.
                Properties sysProps = new Properties(System.getProperties());
                int i = 0;

                while (i < args.length){
                    // An argument starting with '-' becomes a key without the dash. The next
                    // argument is its value only if it contains no '-' and is longer than one
                    // character; otherwise the value is "true". "-out a.txt" gives out=a.txt,
                    // while "-n 5" gives n=true, and "5" is then skipped.
                    if ((args[i].indexOf('-') == 0) && (args[i].length() != 1)) {
                        if ((i < args.length - 1) &&
                            (args[i + 1].indexOf('-') == -1) &&
                            (args[i + 1].length() != 1)) {
                            sysProps.put(args[i].substring(1), args[i + 1]);
                            i += 1;
                        }
                        else {
                            sysProps.put(args[i].substring(1), "true");
                        }
                    }
                    i += 1;
                }
                // This replaces the system properties before loadProperties runs, so command-line
                // keys such as calvato.property take effect in this same call.
                System.setProperties(sysProps); // Override the current system properties
            }
        }
        catch (Exception ex) {
        }

        Properties props = loadProperties();

        initializeBasicDefaults(props);
        initializeSystemDefaults(props);
        initializeUserDefaults(props);

        getPropState().props = props;
        // The flag is set last, so if a loading step throws, the next getDefaults call runs
        // initialization again.
        getPropState().initialized = true;
    }

    private static void initialize() {
        initialize(null);
    }

    /**
     * A static synchronized method already holds the PropManager.class monitor. The inner block
     * takes it again, which Java permits, and getPropState uses the same lock.
     */
    private static synchronized void maybeInitialize() {
        if (!getPropState().initialized) {
            synchronized (PropManager.class) {
                initialize();
            }
        }
    }

    private static class PropState
    {
        Properties props;
        /**
         * Slots are 0 user, 1 system and 2 basic, null until initialize runs. This field must stay
         * above multiPropDefaults, because field initializers run in order and the same array is
         * passed there.
         */
        private PropDefaults tables[] = new PropDefaults[3];
        boolean initialized = false;
        MultiPropDefaults multiPropDefaults = new MultiPropDefaults(tables);
        PropertyChangeSupport changeSupport = new PropertyChangeSupport(PropManager.class);

        PropDefaults getUserDefaults() {
            return tables[0];
        }

        void setUserDefaults(PropDefaults tbl) {
            tables[0] = tbl;
        }

        PropDefaults getSystemDefaults() {
            return tables[1];
        }

        void setSystemDefaults(PropDefaults tbl) {
            tables[1] = tbl;
        }

        PropDefaults getBasicDefaults() {
            return tables[2];
        }

        void setBasicDefaults(PropDefaults tbl) {
            tables[2] = tbl;
        }
    }
}
