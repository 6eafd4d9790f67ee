package com.calvato.fwk;

import com.calvato.fwk.application.help.FwkHelpBroker;
import com.calvato.fwk.dialog.FwkErrorDialog;
import com.calvato.fwk.exception.FwkExceptionWriter;
import com.calvato.fwk.util.CursorThread;
import com.calvato.fwk.util.Pattern;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkContainerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkInfoBusDropProducerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPrintableInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;
import com.calvato.interfaces.fwk.FwkTraceEventInterface;
import com.calvato.interfaces.fwk.FwkTraceInterface;
import com.calvato.interfaces.fwk.FwkTraceListenerInterface;
import com.calvato.interfaces.fwk.FwkWindowInterface;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.security.AccessControlException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.help.HelpSet;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class FwkContainer extends FwkPresentation
    implements FwkContainerInterface, PropertyChangeListener {
  /** CVS version string. */
  public static final String version = "$Revision: 1.25 $";

  /** Returns the CVS revision. */
  public String getVersion() {
    return version;
  }

  /** Desktop for MDI applications. */
  private FwkDesktop desktop;
  /** Current locale. */
  private Locale locale = null;
  /** Singleton reference. */
  private static FwkContainer singleInstance;
  /** Table with supported Look And Feel names and class names (String per String). */
  private HashMap lafTable = new HashMap();
  /** Tracer for debugging support. */
  private FwkTraceInterface fwkTrace;
  /** Table with key Class returning the registered property producer of that class. */
  private HashMap propertyRegistry;
  /** Table with key -MIME type- returning the cached DataFlavor. */
  private HashMap dataFlavorRegistry;
  /** Table with key Class returning all MIME types of that class (FwkSortedArray). */
  private HashMap mimeTypeRegistry;
  /** Matching string for MIME type prepending. */
  private String mimeTypeStart;
  /** Global modification counter. */
  private int modifications;
  /** Host name of local machine. */
  static String NODENAME = null;
  /** IP address of local machine. */
  static String IPADDRESS = null;
  /** User name. */
  static String USERNAME = null;
  /** Delivers the drop target to an infobus name. */
  private HashMap dropProducer;
  /** Initialisation status. */
  private Boolean initDone = new Boolean(false);
  /** Only one clipboard object (at the moment). */
  private FwkClipboard clipboard;

  /** Java version as float. */
  protected static float javaVersion;
  /** OS property key replacing ' ' by '_' */
  protected static String osPropertyKey;

  static {
    // The version is cut at its second dot and parsed as a float, e.g. "1.8.0_292" gives "1.8" and
    // 1.8f. If the string has fewer than two dots, javaVersion stays at 0.
    String sJavaVersion = System.getProperty("java.version");
    int p = sJavaVersion.indexOf('.');
    if (p >= 0) // skip first '.'
    {
      p = sJavaVersion.indexOf('.', p + 1);
      if (p >= 0) {
        sJavaVersion = sJavaVersion.substring(0, p);
        try {
          javaVersion = Float.parseFloat(sJavaVersion);
        } catch (Throwable t) {
          // failed to parse => defaults to 1.3
          javaVersion = 1.3f;
        }
      }
    }
    // Spaces are replaced so the OS name can be used as a property key, e.g. "Windows 10" gives
    // "Windows_10" and the key "Windows_10.LookAndFeel".
    osPropertyKey = System.getProperty("os.name").replace(' ', '_');
  }

  protected FwkContainer() {
    fwkTrace = new FwkTrace();
    clipboard = new FwkClipboard();
    String className = FwkContainerInterface.class.getName();
    // This takes the first two package segments of the interface name as the prefix, e.g.
    // "com.calvato.interfaces.fwk.FwkContainerInterface" gives "com.calvato.".
    // getMimeTypesImpl only emits MIME types for interfaces under this prefix or a few java/javax
    // packages.
    int ind = className.indexOf('.', className.indexOf('.') + 1);
    if (ind > 0) {
      mimeTypeStart = className.substring(0, ind + 1);
    } else {
      mimeTypeStart = "com.calvato.";
    }
    modifications = 0;
    propertyRegistry = new HashMap();
    dataFlavorRegistry = new HashMap();
    mimeTypeRegistry = new HashMap();
    // In batch mode Swing is never touched, so no UIManager listener is registered and look and
    // feel changes are not tracked.
    if (!isBatchMode()) {
      UIManager.addPropertyChangeListener(this);
    }
  }

  /** Returns the singleton. */
  private static synchronized FwkContainer getInstance() {
    // The singleton is created lazily. The method is synchronized so concurrent first callers
    // share one instance.
    if (singleInstance == null) {
      singleInstance = new FwkContainer();
    }
    return singleInstance;
  }

  /**
   * Returns the java version as float (e.g. 1.3), built from the first two parts of the property
   * "java.version".
   */
  public static float getJavaVersionAsFloat() {
    return javaVersion;
  }

  /** Returns the java version as string, the property "java.version". */
  public static String getJavaVersionAsString() {
    return System.getProperty("java.version");
  }

  /**
   * Returns operating system name (extracted from property "os.name") replacing all ' ' by '_'. May
   * be used for property keys.
   */
  public static String getOSPropertyKey() {
    return osPropertyKey;
  }

  /**
   * Register the FwkComponentProperties for the class with the given name.
   *
   * @param name Name of component properties.
   * @param clazz Component class.
   */
  public FwkInfoBusProducerInterface registerComponentPropertiesImpl(String name, Class clazz) {
    FwkPropertyProducer ppb = null;

    ppb = new FwkPropertyProducer(name, clazz);
    // This replaces any producer already registered for the class. addComponentPropertiesImpl, by
    // contrast, keeps the existing one.
    propertyRegistry.put(clazz, ppb);

    return ppb;
  }

  /**
   * Register the FwkComponentProperties for the class.
   *
   * @param clazz Component class.
   */
  public static FwkInfoBusProducerInterface registerComponentProperties(Class clazz) {
    return getInstance()
        .registerComponentPropertiesImpl(getBasicName(clazz.getName()), clazz);
  }

  /**
   * Register the FwkComponentProperties for the class with the given name.
   *
   * @param name Name of component properties.
   * @param clazz Component class.
   */
  public static FwkInfoBusProducerInterface registerComponentProperties(String name, Class clazz) {
    return getInstance().registerComponentPropertiesImpl(name, clazz);
  }

  /** Returns the FwkComponentProperties for the given class. */
  public FwkInfoBusProducerInterface getComponentPropertiesImpl(Class clazz) {
    return getComponentPropertiesImpl(getBasicName(clazz.getName()), clazz);
  }

  /** Returns the FwkComponentProperties for the given class. */
  public static FwkInfoBusProducerInterface getComponentProperties(Class clazz) {
    return getComponentProperties(getBasicName(clazz.getName()), clazz);
  }

  /** Returns the FwkComponentProperties for the given class and name. */
  public FwkInfoBusProducerInterface getComponentPropertiesImpl(String name, Class clazz) {
    FwkInfoBusProducerInterface ret = null;
    // A null or empty name yields null even when a producer is registered for the class. The
    // lookup is by class only, and the name is just a gate.
    if (name != null && name.length() > 0) {
      if (clazz == null) clazz = this.getClass();
      ret = (FwkInfoBusProducerInterface) propertyRegistry.get(clazz);
    }
    return ret;
  }

  /** Returns the FwkComponentProperties for the given class and name. */
  public static FwkInfoBusProducerInterface getComponentProperties(String name, Class clazz) {
    return getInstance().getComponentPropertiesImpl(name, clazz);
  }

  /** Adds the FwkComponentProperties for the given class. */
  public void addComponentPropertiesImpl(Class clazz) {
    addComponentPropertiesImpl(getBasicName(clazz.getName()), clazz);
  }

  /** Adds the FwkComponentProperties for the given class. */
  public static void addComponentProperties(Class clazz) {
    addComponentProperties(getBasicName(clazz.getName()), clazz);
  }

  /** Adds the FwkComponentProperties for the given class and name. */
  public void addComponentPropertiesImpl(String name, Class clazz) {
    FwkPropertyProducer ppb = null;
    if (name != null && name.length() > 0) {
      if (clazz == null) clazz = this.getClass();
      Object o = propertyRegistry.get(clazz);
      // Only the first registration per class takes effect. Later calls with other names are
      // ignored.
      if (o == null) {
        try {
          ppb = new FwkPropertyProducer(name, clazz);
          propertyRegistry.put(clazz, ppb);
        } catch (Throwable t) {
          if (getDebugLevel() > 0) System.err.println(t.getMessage());
          // ppb is still null whenever the constructor throws, so this cleanup runs only if put
          // itself fails after construction.
          if (ppb != null) {
            ppb.unregister(); // unregister eventually registered infobus item.
            ppb = null;
          }
        }
      }
    }
  }

  /** Adds the FwkComponentProperties for the given class and name. */
  public static void addComponentProperties(String name, Class clazz) {
    getInstance().addComponentPropertiesImpl(name, clazz);
  }

  /** Adds the FwkComponentProperties for the given class. */
  public void addComponentPropertiesImpl(String className) {
    addComponentPropertiesImpl(getBasicName(className), className);
  }

  /** Adds the FwkComponentProperties for the given class. */
  public static void addComponentProperties(String className) {
    addComponentProperties(getBasicName(className), className);
  }

  /**
   * Register the FwkComponentProperties for the class with the given name.
   *
   * @param name Name of component properties.
   * @param className Component class name.
   */
  public void addComponentPropertiesImpl(String name, String className) {
    Class clazz = null;
    try {
      // If the class cannot be loaded, the properties are registered under this container's class
      // instead of being dropped.
      clazz = Class.forName(className);
    } catch (Throwable t) {
      // fallback to prevent null class. In that case the properties object
      // is registered to 'this' class.
      clazz = this.getClass();
    }
    addComponentPropertiesImpl(name, clazz);
  }

  /** Adds the FwkComponentProperties for the given class and name. */
  public static void addComponentProperties(String name, String className) {
    getInstance().addComponentPropertiesImpl(name, className);
  }

  /*
   * Returns the FwkApplication for the given event.
   */
  public FwkApplicationInterface getApplicationImpl(ActionEvent ev) {
    return getApplication(ev);
  }

  /** Returns the FwkApplication for the given event. */
  public static FwkApplicationInterface getApplication(ActionEvent ev) {
    FwkApplicationInterface application = null;
    // first try with assumption that the event source is the application
    try {
      // A ClassCastException from a non-application source is swallowed, and the next attempt goes
      // through the source's "Controller" property.
      application = (FwkApplicationInterface) ev.getSource();
    } catch (Throwable t) {
    }
    // make a last try: => controller of the event source
    if (application == null) {
      try {
        application = (FwkApplicationInterface) getController(ev.getSource());
      } catch (Throwable t) {
      }
    }
    return application;
  }

  /** Returns the basic name of a component or panel name. */
  public String getBasicNameImpl(String classAndName) {
    return getBasicName(classAndName);
  }

  /** Returns the basic name of a component or panel name. */
  public static String getBasicName(String classAndName) {
    String basicName = "";
    if (classAndName != null) {
      // Strips the package, e.g. "com.calvato.fwk.FwkFrame" gives "FwkFrame". A name without
      // dots is returned unchanged, and null gives "".
      int ind = classAndName.lastIndexOf('.');
      if (ind != -1) {
        basicName = classAndName.substring(ind + 1);
      } else {
        basicName = classAndName;
      }
    }
    return basicName;
  }

  /** Returns the main MIME type of a class. */
  public String getMimeTypeImpl(Class clazz) {
    // The computed MIME list is cached per class in mimeTypeRegistry. It is filled once and shared
    // by getMimeTypeImpl and getMimeTypesImpl.
    FwkSortedArray arr = (FwkSortedArray) mimeTypeRegistry.get(clazz);
    if (arr == null) {
      arr = new FwkSortedArray();
      getMimeTypesImpl(clazz, arr);
      mimeTypeRegistry.put(clazz, arr);
    }
    // The "main" MIME type is the one added last. Recursion adds supertypes first, so this is the
    // type closest to clazz itself.
    return (String) arr.getLastInsertedElement();
  }

  /** Returns the main MIME type of a class. */
  public static String getMimeType(Class clazz) {
    return getInstance().getMimeTypeImpl(clazz);
  }

  /** Returns a list of MIME types to which the given class could be assigned to. */
  public FwkArrayInterface getMimeTypesImpl(Class clazz) {
    FwkSortedArray arr = (FwkSortedArray) mimeTypeRegistry.get(clazz);
    if (arr == null) {
      arr = new FwkSortedArray();
      getMimeTypesImpl(clazz, arr);
      mimeTypeRegistry.put(clazz, arr);
    }
    // Callers get a fresh FwkArray copy, so changing it does not alter the cached sorted array.
    FwkArray ret = new FwkArray();
    int size = arr.size();
    for (int i = 0; i < size; i++) {
      ret.add(arr.get(i));
    }
    return ret;
  }

  /** Returns a list of MIME types to which the given class could be assigned to. */
  public static FwkArrayInterface getMimeTypes(Class clazz) {
    return getInstance().getMimeTypesImpl(clazz);
  }

  /** PRIVATE: Returns a sorted list with order starting with the most superior class first. */
  private void getMimeTypesImpl(Class clazz, FwkSortedArray arr) {
    // Recursion ends at Object's superclass and at an interface's superclass, both of which are
    // null.
    if (clazz == null) return;

    Class[] interfaces = clazz.getInterfaces();
    String className = clazz.getName();

    if (interfaces != null && interfaces.length > 0) {
      // Interfaces are walked in reverse declaration order, and each one's supertypes are added
      // before the interface itself.
      for (int i = interfaces.length - 1; i >= 0; i--) {
        String s = interfaces[i].getName();
        getMimeTypesImpl(interfaces[i].getSuperclass(), arr);
        // Only framework, infobus, datatransfer and java.lang interfaces produce a MIME type.
        // Other interfaces, and all concrete classes, contribute nothing themselves.
        if (s.startsWith(mimeTypeStart)
            || s.startsWith("javax.infobus.")
            || s.startsWith("java.awt.datatransfer.")
            || s.startsWith("java.lang.")) {
          getMimeTypesImpl(interfaces[i], arr);
          arr.add(
              "application/x-java-serialized-object; class=" + interfaces[i].getName());
        }
      }
      // An interface passed in directly adds its own type here, after its super-interfaces. A
      // class instead recurses into its superclass.
      if (clazz.isInterface()) {
        if (className.startsWith(mimeTypeStart) || className.startsWith("javax.infobus.")) {
          arr.add(
              "application/x-java-serialized-object; class=" + className);
        }
      } else {
        getMimeTypesImpl(clazz.getSuperclass(), arr);
      }
    } else if (clazz.isInterface()) {
      if (className.startsWith(mimeTypeStart) || className.startsWith("javax.infobus.")) {
        arr.add("application/x-java-serialized-object; class=" + className);
      }
    } else {
      getMimeTypesImpl(clazz.getSuperclass(), arr);
    }
  }

  /**
   * Delivers the MIME types of the FwkContainer class.
   *
   * @return FwkArrayInterface All MIME types of the FwkContainer class.
   */
  public FwkArrayInterface getFwkMimeTypesImpl() {
    return getMimeTypesImpl(FwkContainer.class);
  }

  /**
   * Delivers the MIME types of the FwkContainer class.
   *
   * @return FwkArrayInterface All MIME types of the FwkContainer class.
   */
  public static FwkArrayInterface getFwkMimeTypes() {
    return getMimeTypes(FwkContainer.class);
  }

  /**
   * Delivers the MIME types of the class of the given object.
   *
   * @param o The Object for which the MIME types shall be returned.
   * @return FwkArrayInterface All MIME types of the given class.
   */
  public FwkArrayInterface getFwkMimeTypesImpl(Object o) {
    return getMimeTypesImpl(o.getClass());
  }

  /**
   * Delivers the MIME types of the class of the given object.
   *
   * @param o The Object for which the MIME types shall be returned.
   * @return FwkArrayInterface All MIME types of the given class.
   */
  public static FwkArrayInterface getFwkMimeTypes(Object o) {
    return getInstance().getMimeTypesImpl(o.getClass());
  }

  /**
   * Delivers the MIME types of the given class.
   *
   * @param clazz The Class for which the MIME types shall be returned.
   * @return FwkArrayInterface All MIME types of the given class.
   */
  public FwkArrayInterface getFwkMimeTypesImpl(Class clazz) {
    return getMimeTypesImpl(clazz);
  }

  /**
   * Delivers the MIME types of the given class.
   *
   * @param clazz The Class for which the MIME types shall be returned.
   * @return FwkArrayInterface All MIME types of the given class.
   */
  public static FwkArrayInterface getFwkMimeTypes(Class clazz) {
    return getInstance().getMimeTypesImpl(clazz);
  }

  /** Delivers the main MIME type of a class inside an array. */
  public FwkArrayInterface getFwkMimeTypeImpl(Class clazz) {
    FwkArray ret = new FwkArray();
    ret.add(getMimeTypeImpl(clazz));
    return ret;
  }

  /** Returns the main MIME type of a class. */
  public static FwkArrayInterface getFwkMimeType(Class clazz) {
    return getInstance().getFwkMimeTypeImpl(clazz);
  }

  /**
   * Returns the descriptor of a class by executing a getDescriptor on that class. If the class
   * doesn't have a descriptor public method <getDescriptor() : FwkDescriptionInterface>, even if it
   * implements FwkDescriptorProviderinterface, no descriptor is returned
   */
  public FwkDescriptionInterface getClassDescriptorImpl(String className) {
    return getClassDescriptor(className);
  }

  /**
   * Returns the descriptor of a class by executing a getDescriptor on that class. If the class
   * doesn't have a descriptor public method <getDescriptor() : FwkDescriptionInterface>, even if it
   * implements FwkDescriptorProviderinterface, no descriptor is returned
   */
  public static FwkDescriptionInterface getClassDescriptor(String className) {
    try {
      return getClassDescriptor(Class.forName(className));
    } catch (Throwable t) {
      return null;
    }
  }

  /**
   * Returns the descriptor of a class by executing a getDescriptor on that class. If the class
   * doesn't have a descriptor public method <getDescriptor() : FwkDescriptionInterface>, even if it
   * implements FwkDescriptorProviderinterface, no descriptor is returned
   */
  public FwkDescriptionInterface getClassDescriptorImpl(Class clazz) {
    return getClassDescriptor(clazz);
  }

  /**
   * Returns the descriptor of a class by executing a getDescriptor on that class. If the class
   * doesn't have a descriptor public method <getDescriptor() : FwkDescriptionInterface>, even if it
   * implements FwkDescriptorProviderinterface, no descriptor is returned
   */
  public static FwkDescriptionInterface getClassDescriptor(Class clazz) {
    try {
      // getDescriptor must be a public static no-argument method, because it is invoked with a
      // null target. Any failure, including a missing method or a wrong return type, yields null.
      Method method = clazz.getMethod("getDescriptor", null);
      return (FwkDescriptionInterface) method.invoke(null, null);
    } catch (Throwable t) {
    }
    return null;
  }

  /** Returns the controller of an object (property "Controller"). */
  public Object getControllerImpl(Object obj) {
    return getController(obj);
  }

  /** Returns the controller of an object (property "Controller"). */
  public static Object getController(Object obj) {
    Object ret = null;
    // Swing components keep the controller as a client property. Any other object is asked through
    // a public getProperty(String) method, found by reflection. If that method is missing or
    // throws, the result is null, but a null obj throws before the try.
    if (obj instanceof JComponent) {
      ret = ((JComponent) obj).getClientProperty("Controller");
    } else {
      Class c = obj.getClass();
      Class params[] = new Class[1];
      params[0] = String.class;
      try {
        Method m = c.getMethod("getProperty", params);
        if (m != null) {
          Object p[] = new Object[1];
          p[0] = "Controller";
          ret = m.invoke(obj, p);
        }
      } catch (Throwable t) {
      }
    }
    return ret;
  }

  /** Returns the clipboard. */
  public FwkClipboard getClipboardImpl() {
    return clipboard;
  }

  /** Returns the clipboard. */
  public static FwkClipboard getClipboard() {
    return getInstance().getClipboardImpl();
  }

  /** Returns the current locale. */
  public Locale getLocaleImpl() {
    // The JVM default locale is captured on first use. Later changes to Locale.getDefault() are
    // not seen unless setLocale is called.
    if (locale == null) {
      locale = Locale.getDefault();
    }
    return locale;
  }

  /** Returns the current locale. */
  public static Locale getLocale() {
    return getInstance().getLocaleImpl();
  }

  /** Returns the local host name. */
  public String getLocalHostImpl() {
    return getLocalHost();
  }

  /** Returns the local host name. */
  public static String getLocalHost() {
    // The host name is resolved once and cached in a static field. On failure the error is shown
    // and an FwkException is thrown on every call until a lookup succeeds.
    if (NODENAME == null) {
      try {
        NODENAME = InetAddress.getLocalHost().getHostName();
      } catch (Exception exception) {
        showErrorMessage(null, null, exception);
        throw new FwkException(
            -2147461538,
            "FwkContainer.java",
            "$Revision: 1.25 $",
            "TKW 2000-03-06 23:09",
            null,
            FwkContainer.getInstance(),
            exception);
      }
    }
    return NODENAME;
  }

  /** Returns the local host address. */
  public String getLocalHostAddressImpl() {
    return getLocalHostAddress();
  }

  /** Returns the local host address. */
  public static String getLocalHostAddress() {
    // Same caching as getLocalHost, but for the textual IP address.
    if (IPADDRESS == null) {
      try {
        IPADDRESS = InetAddress.getLocalHost().getHostAddress();
      } catch (Exception exception) {
        showErrorMessage(null, null, exception);
        throw new FwkException(
            -2147461538,
            "FwkContainer.java",
            "$Revision: 1.25 $",
            "TKW 1999-12-22 11:20",
            null,
            FwkContainer.getInstance(),
            exception);
      }
    }
    return IPADDRESS;
  }

  /** Returns the modification counter. */
  public int getModificationsImpl() {
    // Every source with property changes recorded in FwkChangeRegistry counts as a modification.
    return modifications + FwkChangeRegistry.registry.size();
  }

  /** Returns the modification counter. */
  public static int getModifications() {
    return getInstance().getModificationsImpl();
  }

  /** Returns the localized application name. */
  public String getTranslatedApplicationNameImpl(String className) {
    String transName = "Text.ApplicationName";
    String name = getBasicName(className);
    if (name != null && name.length() > 0) {
      // The key is prefixed with the basic class name, e.g. "com.x.MyApp" looks up
      // "MyApp.Text.ApplicationName".
      transName = FwkPropertyBus.getProperty(name + '.' + transName);
    } else {
      transName = FwkPropertyBus.getProperty(transName);
    }
    return transName;
  }

  /**
   * Returns the localized application name.
   * @param className Class name as returned by getClass().getName(); the basic name is extracted and localized.
   * @return Localized application name.
   */
  public static String getTranslatedApplicationName(String className) {
    return getInstance().getTranslatedApplicationNameImpl(className);
  }

  /**
   * Returns a directory to store user specific information.
   * If no property "User.Directory" is set, a subdir "properties" of
   * the user directory, retrieved by System.getProperty("user.home") is used.
   * The directory is created if it doesn't exist.
   */
  public static String getUserDirectory() {
    // "." is returned if reading the property fails, e.g. under an applet security manager. A
    // failure to create the directory is only traced at debug level, and the path is still
    // returned.
    String ret = ".";
    try {
      String defaultDir =
          System.getProperty("user.home") + File.separatorChar + "properties";
      ret = FwkPropertyBus.getProperty("User.Directory", defaultDir);
      // create directory if necessary
      File dir = new File(ret);
      if (!dir.exists()) {
        try {
          dir.mkdirs();
        } catch (Throwable t) {
          if (getDebugLevel() > 0) t.printStackTrace();
        }
      }
    } catch (Throwable tNoPermissionsForApplets) {
    }
    return ret;
  }

  /**
   * Returns the current user name.
   * @return User name
   */
  public String getUserNameImpl() {
    return getUserName();
  }

  /**
   * Returns the current user name.
   * @return User name
   */
  public static String getUserName() {
    if (USERNAME == null) {
      USERNAME = System.getProperty("user.name");
    }
    return USERNAME;
  }

  /** Return properties out of the given command line. */
  public static FwkPropertyGroupInterface getProperties(String[] args) {
    FwkPropertyGroup p = new FwkPropertyGroup();
    if (args != null && args.length != 0) {
      for (int i = 0; i < args.length; i++) {
        // An argument starting with '-' (but not "-" alone) is a key. The following argument is
        // its value unless it also starts with '-' or is empty. Example: "-a b -c" gives a=b and
        // c=true.
        if (args[i].indexOf('-') == 0 && args[i].length() != 1) {
          String key = args[i].substring(1);
          if (i < args.length - 1
              && !args[i + 1].startsWith("-")
              && args[i + 1].length() > 0) {
            // Options already defined as system properties are skipped, so a -D setting takes
            // precedence over the command line.
            if (System.getProperty(key) == null) {
              p.put(key, args[i + 1]);
            }
            // Skips the consumed value, so it is not read as a key.
            i++;
          } else {
            if (System.getProperty(key) == null) {
              p.put(key, "true");
            }
          }
        }
      }
    }
    return p;
  }

  /**
   * Top level initialisation. Takes command line arguments and forwards them to the system
   * properties, except name and version.
   *
   * @param args Command line arguments
   */
  public void initializeImpl(String[] args) {

    // set system properties
    try {
      synchronized (initDone) {
        Properties p = System.getProperties();
        FwkPropertyGroupInterface argP = getProperties(args);
        // name and version are kept out of the copied system properties.
        argP.remove("name");
        argP.remove("version");
        // set system properties for all arguments except name and version
        Enumeration enum2 = argP.propertyNames();
        while (enum2.hasMoreElements()) {
          String key = (String) enum2.nextElement();
          // The arguments are copied into the system properties on every call, even after
          // initialisation is done.
          p.setProperty(key, argP.getProperty(key, key));
        }
      }
    } catch (SecurityException secEx) {
    }
    // Everything from here to the desktop creation runs only on the first call that sees initDone
    // false.
    if (!initDone) {
      synchronized (initDone) {
        // All this must be done only once independently of synchronized blocks. Else the real
        // initialization would be executed twice.
        if (!isBatchMode()) {
          UIManager.LookAndFeelInfo[] arr = UIManager.getInstalledLookAndFeels();
          for (int i = 0; i < arr.length; i++) {
            lafTable.put(arr[i].getName(), arr[i].getClassName());
          }
        }
        // The flag is set before the property file and look and feel steps. If one of those fails,
        // initialisation is still treated as done.
        initDone = new Boolean(true);
        // reads property file if property "Properties" is set
        try {
          String propertyFileName = System.getProperty("Properties");
          if (propertyFileName != null) {
            FwkPropertyFile pf = new FwkPropertyGroup();
            // The property file is looked up first as a resource via this class's loader, and only
            // then as a file path.
            if (!pf.load(propertyFileName, getClass().getName(), getClass().getClassLoader())) {
              if (!pf.load(propertyFileName)) {
                debug(2, "failed to read <" + propertyFileName + ">.");
                System.out.println("PropertyFile " + propertyFileName + " not found.");
              } else {
                debug(1, "PropertyFile " + propertyFileName + " loaded.");
              }
            } else {
              debug(1, "PropertyFile " + propertyFileName + " loaded.");
            }
            // overwrite system properties with property file content
            Properties p = System.getProperties();
            Enumeration enum2 = pf.propertyNames();
            while (enum2.hasMoreElements()) {
              String key = (String) enum2.nextElement();
              // Property file entries overwrite existing system properties, including those from
              // the command line.
              p.put(key, pf.getProperty(key));
            }
          }
        } catch (Throwable tNoPermissionFroApplets) {
        }

        // set name and version
        try {
          String name = System.getProperty("name"); // program name
          String version = System.getProperty("version"); // program version
          FwkExceptionWriter.getInstance().init(name, version, args);
        } catch (SecurityException secEx) {
          System.err.println(
              "No System properties in Applet mode!\n" + secEx);
        }

        new FwkSystemPropertyProducer();
        // Both lower- and capitalised property names are accepted for language and country.
        String language = getSystemProperty("language", null);
        if (language == null) {
          language = getSystemProperty("Language", null);
        }
        String country = getSystemProperty("country", null);
        if (country == null) {
          country = getSystemProperty("Country", null);
        }
        if (language != null || country != null) {
          // If only one of language and country is set, the other stays empty.
          setLocale(language == null ? "" : language, country == null ? "" : country);
        }

        if (FwkPropertyBus.getProperty("FwkContainer.Read.Environment", true)) {
          new FwkEnvironmentPropertyProducer();
        }

        // read the user properties file
        FwkPropertyBus.readUserPropertyFile(getCallingClassName(2));

        // The properties for FwkContainer are registered only after the user property file has
        // been read.
        addComponentPropertiesImpl("FwkContainer", getClass());

        // set classpath if requested
        if (FwkPropertyBus.getProperty("FwkContainer.Classpath", (String) null) != null) {
          // setProperty returns the previous value, so sysCP holds the original class path and the
          // configured one is appended to it.
          String sysCP = System.setProperty("java.class.path", "");
          System.setProperty(
              "java.class.path",
              sysCP
                  + File.pathSeparator
                  + FwkPropertyBus.getProperty("FwkContainer.Classpath"));
        }

        // make the default look and feel
        if (!isBatchMode()) {
          // Installing framework UI defaults
          installLookAndFeelDefaults();

          // The system look and feel is set first, so its name becomes the default when no
          // OS-specific or generic "LookAndFeel" property is set.
          String lafClassName = UIManager.getSystemLookAndFeelClassName();
          String defaultLAFName = null;
          try {
            UIManager.setLookAndFeel(lafClassName);
            LookAndFeel laf = UIManager.getLookAndFeel();
            defaultLAFName = laf.getName();
          } catch (Throwable cnf) {
          }
          // now try to get the prefered via property
          String prop = getOSPropertyKey() + ".LookAndFeel";
          String lafName = FwkPropertyBus.getProperty(prop, defaultLAFName);
          if (lafName == null) {
            lafName = FwkPropertyBus.getProperty("LookAndFeel", defaultLAFName);
          }
          if (lafName != null && lafName != null) {
            setLAFImpl(lafName);
          }
        }

        if (getSystemBoolean("TestDataProducer", false)) {
          FwkColumnAccessProducer.createTestDataItems();
          System.out.println("FwkContainer.initialize: Test data produced.");
        }

        long level = 0;
        // TRACE_ALL sets every bit. The others are bit masks: 1, 2 and 4 for infobus events, 7 for
        // all three, 8 to 256 for framework events, 504 for all of 8 to 256, and 512 for property
        // changes.
        if (getSystemBoolean("TRACE_ALL", false)) {
          level = Long.MAX_VALUE;
        } else {
          if (getSystemBoolean("TRACE_INFOBUS_DATAITEM_AVAILABLE", false)) {
            level += 1L;
          }
          if (getSystemBoolean("TRACE_INFOBUS_DATAITEM_REVOKED", false)) {
            level += 2L;
          }
          if (getSystemBoolean("TRACE_INFOBUS_DATAITEM_REQUESTED", false)) {
            level += 4L;
          }
          if (getSystemBoolean("TRACE_INFOBUS_DATAITEM", false)) {
            level += 7L;
          }
          if (getSystemBoolean("TRACE_FWK_LOWLEVEL_CREATED", false)) {
            level += 8L;
          }
          if (getSystemBoolean("TRACE_FWK_CREATED", false)) {
            level += 16L;
          }
          if (getSystemBoolean("TRACE_FWK_DISPOSED", false)) {
            level += 32L;
          }
          if (getSystemBoolean("TRACE_FWK_FINALIZED", false)) {
            level += 64L;
          }
          if (getSystemBoolean("TRACE_FWK_REGISTERED", false)) {
            level += 128L;
          }
          if (getSystemBoolean("TRACE_FWK_UNREGISTERED", false)) {
            level += 256L;
          }
          if (getSystemBoolean("TRACE_FWK", false)) {
            level += 504L;
          }
          if (getSystemBoolean("TRACE_PROPERTY_CHANGED", false)) {
            level += 512L;
          }
        }
        if (level != 0) {
          // A FwkTraceListener is attached only when some trace flag is set.
          setTraceLevel(level);
          fwkTrace.addTraceListener(new FwkTraceListener());
        }
      }
      if (!isBatchMode()) {
        String desktopApplication =
            FwkPropertyBus.getProperty("MDIContainer");
        // A desktop, and with it internal frames in openFrame, is used only when "MDIContainer"
        // resolves to something other than its own key.
        if (desktopApplication.compareTo("MDIContainer") != 0) {
          try {
            desktop = new FwkDesktop(desktopApplication);
            desktop.start();
          } catch (Throwable t) {
            desktop = null;
          }
        }
      }
    }
    debug(1, "language and country identifier <" + getLocale() + ">.");

    // The resource monitor is opened only in debug mode with a GUI. If its class is absent or
    // fails to start, it is silently skipped.
    if (!isBatchMode() && getDebugLevel() > 0) {
      try {
        // try loading the resource monitor
        Class clazz = Class.forName("com.calvato.resourcemonitor.ResourceMonitor");
        FwkApplicationInterface app = (FwkApplicationInterface) clazz.newInstance();
        openFrame(app);
      } catch (ClassNotFoundException cnfe) {
        // Ignore => class not present
      } catch (IllegalAccessException iae) {
        // Ignore
      } catch (InstantiationException ie) {
        // Ignore
      } catch (Throwable t) {
      }
    }
  }

  /** Top level initialisation. Takes command line arguments. */
  public static void initialize(String[] args) {
    getInstance().initializeImpl(args);
  }

  /** Instantiates a new Object with given class name. */
  public Object instantiateImpl(String className, String errorTitle) {
    return instantiate(className, errorTitle);
  }

  /**
   * Instantiates a new Object with given class name. Shows the Error message of a problem in case
   * of errorTitle != null.
   */
  public static Object instantiate(String className, String errorTitle) {
    Object instance = null;
    try {
      // Every failure is turned into an FwkException. A dialog is shown only when errorTitle is
      // not null.
      Class nc = Class.forName(className);
      if (nc != null) {
        try {
          instance = nc.newInstance();
        } catch (IllegalAccessException ex) {
          if (errorTitle != null) {
            showErrorMessage(
                errorTitle,
                "FwkContainer.Text.Error_1002",
                className + "\n \n" + ex.toString());
          }
          throw new FwkException(
              -2147461547,
              "$RCSfile: FwkContainer.java,v $",
              "$Revision: 1.25 $",
              "TKW 2001-03-06 16:27",
              className,
              null,
              null);
        } catch (InstantiationException ex) {
          if (errorTitle != null) {
            showErrorMessage(
                errorTitle,
                "FwkContainer.Text.Error_1003",
                className + "\n \n" + ex.toString());
          }
          throw new FwkException(
              -2147461547,
              "$RCSfile: FwkContainer.java,v $",
              "$Revision: 1.25 $",
              "TKW 2001-03-06 16:27",
              className,
              null,
              null);
        }
      }
    } catch (ClassNotFoundException ex) {
      if (errorTitle != null) {
        showErrorMessage(
            errorTitle,
            "FwkContainer.Text.Error_1001",
            className + "\n \n" + ex.toString());
      }
      throw new FwkException(
          -2147461546,
          "$RCSfile: FwkContainer.java,v $",
          "$Revision: 1.25 $",
          "RL 2000-09-06 17:24",
          className,
          null,
          null);
    }
    return instance;
  }

  public static Dimension getScreenSize() {
    return Toolkit.getDefaultToolkit().getScreenSize();
  }

  /**
   * Opens a frame for a given class name. Returns the FwkWindow.
   *
   * @param className Class name of new FwkApplication
   * @param setVisible Flag defining if resulting frame shall be set visible.
   */
  public FwkWindowInterface openFrameImpl(String className, boolean setVisible) {
    // Without an MDI desktop a top-level FwkFrame is used; otherwise an internal frame is added to
    // the desktop.
    if (desktop == null) {
      FwkFrame fwkFrame = new FwkFrame(className);
      try {
        fwkFrame.start();
      } catch (Throwable t) {
        // The error dialog is only shown for frames meant to be visible. The exception is thrown
        // in both cases.
        if (setVisible)
          showErrorMessage(
              FwkPropertyBus.getProperty("FwkContainer.Text.Error_StartingFrame"),
              className,
              t);
        throw new FwkException(
            -2147461530,
            "$RCSfile: FwkContainer.java,v $",
            "$Revision: 1.25 $",
            "RL 2001-02-06 12:12",
            "Cannot start frame for class <" + className + ">",
            this,
            t);
      }
      fwkFrame.setVisible(setVisible);
      return fwkFrame;
    } else {
      FwkInternalFrame fwkFrame = new FwkInternalFrame(className);
      try {
        fwkFrame.start();
      } catch (Throwable t) {
        if (setVisible)
          showErrorMessage(
              FwkPropertyBus.getProperty("FwkContainer.Text.Error_StartingFrame"),
              className,
              t);
        throw new FwkException(
            -2147461530,
            "$RCSfile: FwkContainer.java,v $",
            "$Revision: 1.25 $",
            "RL 2001-02-06 12:12",
            "Cannot start frame for class <" + className + ">",
            this,
            t);
      }
      fwkFrame.setVisible(setVisible);
      desktop.getContentPane().add(fwkFrame);
      try {
        // Selecting may be vetoed. That is ignored, and the frame is returned unselected.
        fwkFrame.setSelected(true);
      } catch (Throwable t) {
        // ignore
      }
      return fwkFrame;
    }
  }

  /**
   * Open a new frame for a given FwkWindow class name.
   *
   * @param className Class name of new FwkApplication
   */
  public static FwkWindowInterface openFrame(String className) {
    return getInstance().openFrameImpl(className, true);
  }

  /**
   * Open a new frame for a given FwkWindow class name. Parameter setVisible defines whether the
   * frame is shown.
   *
   * @param className Class name of new FwkApplication
   * @param setVisible flag defining if the frame shall be set visible.
   */
  public static FwkWindowInterface openFrame(String className, boolean setVisible) {
    return getInstance().openFrameImpl(className, setVisible);
  }

  /**
   * Start the service control manager with an application inside. If the property "gui" is set, a
   * frame with the class given by property "serviceControlManager" is opened. If not the service
   * control manager class is instantiated without a frame. The following properties are used:
   *
   * <ul>
   *   <li>serviceApplication: complete class name of the FwkApplicationInterface implementation
   *       containing the application.
   *   <li>serviceControlManager: class name of the service control manager.
   *   <li>gui: flag defining if a frame shall be opened.
   *   <li>autostart: flag defining if the application shall be automatically started after
   *       instantiation.
   * </ul>
   */
  public static FwkServiceControlManagerInterface startServiceControlManager(
      String[] args) {
    // This initialises the container, so the properties read below may come from the command line
    // or a property file.
    FwkContainer.initialize(args);
    FwkServiceControlManagerInterface scm = null;
    boolean withGui = FwkPropertyBus.getProperty("gui", false);
    String applClassName =
        FwkPropertyBus.getProperty("serviceApplication");
    String scmClassName =
        FwkPropertyBus.getProperty("serviceControlManager");
    FwkApplicationInterface application = null;
    try {
      application =
          (FwkApplicationInterface) FwkContainer.instantiate(applClassName, null);
    } catch (Throwable th) {
      if (withGui) {
        showErrorMessage(
            FwkPropertyBus.getProperty(
                "FwkContainer.Text.Error_ClassNotFound"),
            applClassName,
            th);
      }
    }
    if (application != null) {
      FwkFrame frame = null;
      // The frame is opened hidden and shown only after the application has been attached,
      // initialised and possibly started.
      if (withGui) {
        // Open frame invisible; it is shown after the application has been set up
        frame = (FwkFrame) openFrame(scmClassName, false);
        if (frame != null) {
          scm = (FwkServiceControlManagerInterface) frame.getApplication();
        }
      } else {
        scm = (FwkServiceControlManagerInterface) FwkContainer.instantiate(scmClassName, null);
        // Without a GUI the manager's init is called here. In the GUI case the frame's start is
        // left to set up the application.
        scm.init();
      }

      if (scm != null) {
        scm.setApplication(application);
        application.setServiceControlManager(scm);
        application.init();
        // autostart defaults to true.
        if (FwkPropertyBus.getProperty("autostart", true)) {
          application.start();
        }
        if (frame != null) {
          frame.setVisible(true);
        }
      }
    }
    return scm;
  }

  /**
   * Opens a frame for a given application. Returns the FwkWindow.
   *
   * @param application The Application to put into the frame.
   * @param setVisible Flag defining if resulting frame shall be set visible.
   */
  public FwkWindowInterface openFrameImpl(
      FwkApplicationInterface application, boolean setVisible) {
    if (desktop == null) {
      FwkFrame fwkFrame = new FwkFrame(application);
      try {
        fwkFrame.start();
      } catch (Throwable t) {
        if (setVisible)
          showErrorMessage(
              FwkPropertyBus.getProperty("FwkContainer.Text.Error_StartingFrame"),
              application.getClass().getName(),
              t);
        throw new FwkException(
            -2147461530,
            "$RCSfile: FwkContainer.java,v $",
            "$Revision: 1.25 $",
            "RL 2001-02-06 12:12",
            "Cannot start frame for class <" + application.getClass().getName() + ">",
            this,
            t);
      }
      // Unlike the class-name variant, setVisible(false) is never called, so the frame keeps its
      // initial visibility.
      if (setVisible) {
        fwkFrame.setVisible(setVisible);
      }
      return fwkFrame;
    } else {
      FwkInternalFrame fwkFrame = new FwkInternalFrame(application);
      try {
        fwkFrame.start();
      } catch (Throwable t) {
        if (setVisible)
          showErrorMessage(
              FwkPropertyBus.getProperty("FwkContainer.Text.Error_StartingFrame"),
              application.getClass().getName(),
              t);
        throw new FwkException(
            -2147461530,
            "$RCSfile: FwkContainer.java,v $",
            "$Revision: 1.25 $",
            "RL 2001-02-06 12:12",
            "Cannot start frame for class <" + application.getClass().getName() + ">",
            this,
            t);
      }
      desktop.getContentPane().add(fwkFrame);
      if (setVisible) {
        fwkFrame.setVisible(setVisible);
      }
      desktop.getContentPane().add(fwkFrame);
      try {
        fwkFrame.setSelected(true);
      } catch (Throwable t) {
        // ignore
      }
      return fwkFrame;
    }
  }

  /** Open a new frame for a given FwkApplication. */
  public static FwkWindowInterface openFrame(FwkApplicationInterface application) {
    return getInstance().openFrameImpl(application, true);
  }

  /**
   * Open a new frame for a given FwkApplication. Parameter setVisible defines whether the frame is
   * shown.
   *
   * @param application The FwkApplication to host inside the frame
   * @param setVisible The flag defining if the frame shall be set visible
   */
  public static FwkWindowInterface openFrame(
      FwkApplicationInterface application, boolean setVisible) {
    return getInstance().openFrameImpl(application, setVisible);
  }

  /** Sets the current locale. */
  public void setLocaleImpl(String language, String country) {
    Locale old = locale;
    try {
      // accept any local name.
      locale = new Locale(language.toLowerCase(), country.toUpperCase());
    } catch (Throwable t) {
      // On error keep old locale.
      locale = old;
    }
  }

  /** Sets the current locale. */
  public static void setLocale(String language, String country) {
    getInstance().setLocaleImpl(language, country);
  }

  /** Sets the current locale. */
  public void setLocaleImpl(Locale l) {
    locale = l;
  }

  /** Sets the current locale. */
  public static void setLocale(Locale l) {
    getInstance().setLocaleImpl(l);
  }

  /** Shows an error message box with the given title, message and details. */
  public void showErrorMessageImpl(String title, String message, String className) {
    showErrorMessage(null, title, message, className);
  }

  /** Shows an error message box with the given title, message and details. */
  public void showErrorMessageImpl(
      Container container, String title, String message, String className) {
    showErrorMessage(container, title, message, className);
  }

  /** Shows an error message box with the given title, message and details. */
  public static void showErrorMessage(String title, String message, String className) {
    showErrorMessage(null, title, message, className);
  }

  /** Shows an error message box with the given title, message and details. */
  public static void showErrorMessage(
      Container container, String title, String message, String className) {
    if (message == null) {
      message = FwkPropertyBus.getProperty("Error.Hint");
    }
    if (title == null) {
      title = FwkPropertyBus.getProperty("Error.Occured");
    }
    // Without details, the title is used as the detail text.
    if (className == null) {
      className = title;
    }

    if (!isBatchMode()) {

      FwkErrorDialog errorDialog;
      if (container != null) {
        errorDialog = new FwkErrorDialog(JOptionPane.getFrameForComponent(container));
      } else {
        errorDialog = new FwkErrorDialog();
      }
      errorDialog.setPropertyName("FwkErrorDialog.Text.Title", title);
      errorDialog.setPropertyName("FwkErrorDialog.Text.Label", message);
      errorDialog.setPropertyName("FwkErrorDialog.Text.Label2", className);
      errorDialog.setMessageType(JOptionPane.ERROR_MESSAGE);

      // The text after the last '_' is shown as a message id, e.g. "FwkContainer.Text.Error_1002"
      // gives "   (1002)".
      int pos = message.lastIndexOf('_');
      if (pos >= 0) {
        errorDialog.setMessageId("   (" + message.substring(pos + 1) + ")");
      }

      beep();

      errorDialog.createDialog();

    } else {
      // In batch mode the error goes to stderr instead of a dialog, with each line of message and
      // details prefixed by "\t| ".
      beep();

      System.err.println("> " + title);
      String[] arr = message.split("\n");
      for (int i = 0; i < arr.length; i++) {
        System.err.println("\t| " + arr[i]);
      }
      arr = className.split("\n");
      for (int i = 0; i < arr.length; i++) {
        System.err.println("\t| " + arr[i]);
      }
    }
  }

  /** Shows an error message box with the given title, message and throwable. */
  public void showErrorMessageImpl(
      Container container, String title, String message, Throwable throwable) {
    showErrorMessage(container, title, message, throwable);
  }

  /** Shows an error message box with the given title, message and throwable. */
  public void showErrorMessageImpl(String title, String message, Throwable throwable) {
    showErrorMessage(null, title, message, throwable);
  }

  /** Shows an error message box with the given title, message and throwable. */
  public static void showErrorMessage(String title, String message, Throwable throwable) {
    showErrorMessage(null, title, message, throwable);
  }

  /** Shows an error message box with the given title, message and throwable. */
  public static void showErrorMessage(
      Container container, String title, String message, Throwable throwable) {
    if (throwable != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // The full stack trace becomes the detail text of the dialog.
      throwable.printStackTrace(new PrintStream(baos));
      showErrorMessage(container, title, message, baos.toString());
    } else {
      showErrorMessage(container, title, message, (String) null);
    }
  }

  /** Produces a beep. */
  public static void beep() {
    try {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      toolkit.beep();
    } catch (Throwable t) {
    }
  }

  /** Prints a Printable. */
  public void printImpl(FwkPrintableInterface printable) throws FwkException {
    print(printable);
  }

  /** Prints a Printable. */
  public static void print(FwkPrintableInterface printable) throws FwkException {
    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setJobName(printable.getPrintJobName());
    PageFormat pfOrg = printable.getPageFormat(0);
    PageFormat pf = pj.pageDialog(pfOrg);
    // pageDialog returns the same PageFormat object when cancelled, so in that case nothing is
    // printed.
    if (pf != pfOrg) {
      printable.setPageFormat(pf, 0);
      if (pj.printDialog()) {
        pj.setPrintable(printable.getPrintable(0));
        try {
          CursorThread ct = null;
          if (printable instanceof FwkApplicationInterface) {
            FwkApplicationInterface appl = (FwkApplicationInterface) printable;
            FwkPanelInterface panel = appl.getPanel();
            Container container = null;
            if (panel instanceof JComponent) {
              JComponent component = (JComponent) panel;
              container = component.getTopLevelAncestor();
              if (container != null) {
                // A busy cursor is shown on the application's window while printing and stopped
                // afterwards. If print throws, it is not stopped here.
                ct = new CursorThread(container, "Relax");
                ct.start();
              }
            }
          }
          pj.print();
          if (ct != null) {
            ct.stop();
            ct = null;
          }
        } catch (Throwable t) {
          showErrorMessage(null, null, t);
          throw new FwkException(
              -2147461538,
              "$RCSfile: FwkContainer.java,v $",
              "$Revision: 1.25 $",
              "RL 2000-01-19 10:16",
              "printer problem: job <" + pj.getJobName() + ">",
              printable.getPrintable(0),
              t);
        }
      }
    }
  }

  /** Prints a stack trace. */
  public void printStackTraceImpl() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);

    String s = null;
    try {
      // The deliberate NullPointerException only serves to capture the current stack trace.
      s.length();
    } catch (Throwable stack) {
      stack.printStackTrace(ps);
      // split the trace into single lines
      String[] arr = StringUtilities.split(baos.toString(), '\n', true);
      // Check the array contents against the identifier line string
      int stackLine = 2; // Start testing at the third line; the first line is the exception itself
      // If the third line does not start with "printStackTraceImpl", one more frame is skipped, so
      // output starts at the caller.
      if (arr[stackLine].indexOf("printStackTraceImpl") != 0) {
        stackLine++;
      }
      for (int line = stackLine; line < arr.length; line++) {
        System.err.println(arr[line]);
      }
    }
  }

  /** Prints a stack trace to the standard error stream. */
  public static void printStackTrace() {
    getInstance().printStackTraceImpl();
  }

  /** Return FwkContainer or FwkApplication calling class name according to stack depth. */
  public String getCallingClassNameImpl(int deep) {
    if (deep < 0) deep = 0;
    // 3 accounts for the exception line and the frames of this method and the static wrapper, so
    // deep 0 is the wrapper's caller.
    deep += 3; // this difference is generated by second invoking stack level
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);

    String s = null;
    try {
      s.length();
    } catch (Throwable stack) {
      stack.printStackTrace(ps);
      // split the trace into single lines
      String[] arr = StringUtilities.split(baos.toString(), '\n', true);
      if (arr.length > deep) {
        String ret = arr[deep];
        // A line such as "\tat com.x.MyApp.main(MyApp.java:12)" becomes "com.x.MyApp". The method
        // name and the "at" prefix are stripped.
        int index = ret.indexOf('(');
        if (index != -1) {
          index = ret.substring(0, index).lastIndexOf('.');
        }
        if (index != -1) {
          ret = ret.substring(0, index);
        }
        index = ret.lastIndexOf(' ');
        if (index != -1) {
          ret = ret.substring(index + 1);
        }
        return ret;
      }
    }
    // "" is returned when the stack is shallower than requested.
    return "";
  }

  /** Return FwkContainer or FwkApplication calling class name according to stack depth. */
  public static String getCallingClassName(int deep) {
    return getInstance().getCallingClassNameImpl(deep);
  }

  /** Prints a debug message according to debug level. */
  public void debugImpl(int level, String message) {
    if (debugPrintSource(level)) {
      System.out.println(">\t" + message);
    }
  }

  /** Prints a debug message according to debug level. */
  public static void debug(int level, String message) {
    getInstance().debugImpl(level, message);
  }

  /** Prints a debug message according to debug level. */
  public void debugImpl(int level, String[] message) {
    if (debugPrintSource(level)) {
      for (int i = 0; i < message.length; i++) {
        System.out.println(">\t" + message[i]);
      }
    }
  }

  /** Prints a debug message according to debug level. */
  public static void debug(int level, String[] message) {
    getInstance().debugImpl(level, message);
  }

  /** Returns the debug level. */
  public int getDebugLevelImpl() {
    int debug = -1;
    String debugString = FwkPropertyBus.getProperty("FwkContainer.DebugLevel");
    // Strings of ten or more characters are not parsed, so values that could overflow an int are
    // treated as -1. An unparsable value is also -1.
    if (debugString.length() < 10) {
      try {
        Integer i = new Integer(debugString);
        debug = i.intValue();
      } catch (Throwable t) {
      }
    }
    return debug;
  }

  /** Returns the debug level. */
  public static int getDebugLevel() {
    return getInstance().getDebugLevelImpl();
  }

  /** Returns the batchMode flag. */
  public static boolean isBatchMode() {
    String ret = System.getProperty("BatchMode");
    if (ret == null) {
      return FwkPropertyBus.getProperty("BatchMode", false);
    } else {
      // Only the first character of the value counts: 1, Y, T, W or J, in any case, means batch
      // mode.
      char c = ret.trim().length() == 0 ? ' ' : ret.trim().toUpperCase().charAt(0);
      return c == '1' || c == 'Y' || c == 'T' || c == 'W' || c == 'J';
    }
  }

  /** Prints stack trace on compared debug number. */
  private boolean debugPrintSource(int level) {
    int debug = getDebugLevelImpl();
    // A message is printed when its level is at most the configured debug level.
    if (level <= debug || (debug > 1000 && (level == debug))) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      String s = null;
      try {
        s.length();
      } catch (Throwable stack) {
        stack.printStackTrace(ps);
        String[] arr = StringUtilities.split(baos.toString(), '\n', true);
        // Check the array contents against the identifier line string
        int stackLine = 3;
        // Skip one more line if this line doesn't start with 'debugImpl'
        if (arr[stackLine].indexOf("debugImpl") != 0) {
          stackLine++;
        }
        // debug out the information
        System.out.println(
            arr[stackLine].substring(arr[stackLine].indexOf(' ') + 1));
        return true;
      }
    }
    return false;
  }

  /** Creates (and caches) a DataFlavor for a MIME type. */
  public DataFlavor[] getDataFlavorImpl(String mimeType) {
    DataFlavor[] ret = new DataFlavor[1];
    // Successful flavors are cached per MIME type. A failing MIME type is not cached and yields an
    // empty array, so it is retried on every call.
    ret[0] = (DataFlavor) dataFlavorRegistry.get(mimeType);
    if (ret[0] == null) {
      try {
        ret[0] = new DataFlavor(mimeType);
        dataFlavorRegistry.put(mimeType, ret[0]);
      } catch (Throwable t) {
        t.printStackTrace();
        ret = new DataFlavor[0];
      }
    }
    if (ret.length == 0) {
      System.err.println(
          "FwkContainer.getDataFlavor(): Cannot create DataFlavor for MimeType: " + mimeType);
    }
    return ret;
  }

  /** Creates (and caches) a DataFlavor for a MIME type. */
  public static DataFlavor[] getDataFlavor(String mimeType) {
    return getInstance().getDataFlavorImpl(mimeType);
  }

  /** Returns a array of DataFlavors for a given array of MIME types. */
  public DataFlavor[] getDataFlavorsImpl(FwkArrayInterface mimeTypes) {
    return getDataFlavors(mimeTypes);
  }

  /** Returns a array of DataFlavors for a given array of MIME types. */
  public static DataFlavor[] getDataFlavors(FwkArrayInterface mimeTypes) {
    if (mimeTypes != null && mimeTypes.size() > 0) {
      // An empty or null list gives an empty array, not null.
      return getInstance().getDataFlavorsImpl((String[])mimeTypes.toArray(new String[mimeTypes.size()]));
    } else {
      return new DataFlavor[0];
    }
  }

  /** Returns a array of DataFlavors for a given array of MIME types. */
  public DataFlavor[] getDataFlavorsImpl(String[] mimeTypes) {
    FwkArray arr = new FwkArray();
    int size = mimeTypes.length;
    DataFlavor[] dfArr = null;
    for (int i = 0; i < size; i++) {
      dfArr = getDataFlavor(mimeTypes[i]);
      // MIME types whose flavor cannot be built are dropped, so the result can be shorter than the
      // input.
      if (dfArr != null && dfArr.length != 0) {
        arr.add(dfArr[0]);
      }
    }
    if (arr.size() > 0) {
      return (DataFlavor[]) arr.toArray(new DataFlavor[arr.size()]);
    } else {
      return new DataFlavor[0];
    }
  }

  /** Returns a array of DataFlavors for a given array of MIME types. */
  public static DataFlavor[] getDataFlavors(String[] mimeTypes) {
    return getInstance().getDataFlavorsImpl(mimeTypes);
  }

  /** Returns the DataFlavor of the main MIME type of a class. */
  public DataFlavor[] getDataFlavorImpl(Class clazz) {
    String mimeType = getMimeType(clazz);
    DataFlavor[] ret = null;
    try {
      ret = getDataFlavorImpl(mimeType);
    } catch (Throwable t) {
      ret = new DataFlavor[0];
    }
    return ret;
  }

  /** Returns the DataFlavor of the main MIME type of a class. */
  public static DataFlavor[] getDataFlavor(Class clazz) {
    return getInstance().getDataFlavorImpl(clazz);
  }

  /**
   * Returns the DataFlavors for a class and all superior interfaces and classes in a sorted order.
   */
  public DataFlavor[] getDataFlavorsImpl(Class clazz) {
    return getDataFlavorsImpl(getMimeTypesImpl(clazz));
  }

  /**
   * Returns the DataFlavors for a class and all superior interfaces and classes in a sorted order.
   */
  public static DataFlavor[] getDataFlavors(Class clazz) {
    return getInstance().getDataFlavorsImpl(getInstance().getMimeTypesImpl(clazz));
  }

  /** Registers a FwkDropInfoBusProducerInterface to an infobus name. */
  public void registerDropProducerImpl(FwkInfoBusDropProducerInterface producer) {
    if (dropProducer == null) {
      dropProducer = new HashMap();
    }
    HashMap arr = (HashMap) dropProducer.get(producer.getInfoBusName());
    if (arr == null) {
      arr = new HashMap();
      dropProducer.put(producer.getInfoBusName(), arr);
    }
    // Producers are keyed by themselves, so registering the same producer twice under one name
    // keeps a single entry.
    arr.put(producer, producer);
  }

  /** Registers a FwkDropInfoBusProducerInterface to an infobus name. */
  public static void registerDropProducer(FwkInfoBusDropProducerInterface producer) {
    getInstance().registerDropProducerImpl(producer);
  }

  /** Returns the index of supported flavor, -1 if no flavor is supported. */
  public int isDropDataFlavorSupportedImpl(String infoBusName, DataFlavor[] df) {
    int ret = -1;
    if (dropProducer != null) {
      HashMap arr = (HashMap) dropProducer.get(infoBusName);
      if (arr != null) {
        FwkInfoBusDropProducerInterface pro = null;
        Iterator it = arr.keySet().iterator();
        // The first producer reporting a supported index wins. HashMap iteration order is
        // unspecified, so with several capable producers the choice is not fixed.
        while (ret == -1 && it.hasNext()) {
          pro = (FwkInfoBusDropProducerInterface) arr.get(it.next());
          ret = pro.isDropDataFlavorSupported(df);
        }
      }
    }

    return ret;
  }

  /** Returns the index of supported flavor, -1 if no flavor is supported. */
  public static int isDropDataFlavorSupported(String infoBusName, DataFlavor[] df) {
    return getInstance().isDropDataFlavorSupportedImpl(infoBusName, df);
  }

  /** Creates an object by telling the FwkDropInfoBusProducerInterface of a given infobus name. */
  public void createFromDroppedObjectImpl(String infoBusName, DataFlavor df, Object data)
      throws FwkException {
    if (dropProducer != null) {
      HashMap arr = (HashMap) dropProducer.get(infoBusName);
      int ret = -1;
      FwkInfoBusDropProducerInterface pro = null;
      if (arr != null) {
        // Array with one dataflavor.
        DataFlavor[] da = new DataFlavor[1];
        da[0] = df;
        Iterator it = arr.keySet().iterator();
        while (ret == -1 && it.hasNext()) {
          pro = (FwkInfoBusDropProducerInterface) arr.get(it.next());
          ret = pro.isDropDataFlavorSupported(da);
        }
      }
      // The producer that matched in the loop above creates the object. If none matched, the drop
      // is silently ignored.
      if (ret != -1) {
        try {
          pro.createFromDroppedObject(data);
        } catch (Throwable t) {
          throw new FwkException(
              -1073676289,
              "$RCSfile: FwkContainer.java,v $",
              "$Revision: 1.25 $",
              "RL 2000-02-03 15:08",
              "Cannot read drop source.",
              FwkContainer.getInstance(),
              t);
        }
      }
    }
  }

  /** Creates an object by telling the FwkDropInfoBusProducerInterface of a given infobus name. */
  public static void createFromDroppedObject(String infoBusName, DataFlavor df, Object data)
      throws FwkException {
    getInstance().createFromDroppedObjectImpl(infoBusName, df, data);
  }

  /**
   * Reinstalls the framework Look and Feel defaults when the look and feel changes.
   *
   * @param event PropertyChangeEvent from the UIManager.
   */
  public void propertyChange(PropertyChangeEvent event) {
    String changeName = event.getPropertyName();

    // Framework UI delegates are reinstalled after every look and feel switch, because the new
    // UIDefaults table would not contain them.
    if (changeName.equals("lookAndFeel")) {
      installLookAndFeelDefaults();
    }
  }

  /** Install the Look and Feel defaults. */
  public void installLookAndFeelDefaultsImpl() {
    installLookAndFeelDefaults();
  }

  /** Install the Look and Feel defaults. */
  static void installLookAndFeelDefaults() {
    LookAndFeel lnf = UIManager.getLookAndFeel();

    UIDefaults table = UIManager.getDefaults();

    if (lnf != null && table != null) {
      if (lnf.getID().equals("Motif")) {
        installMotifDefaults(table);
      } else if (lnf.getID().equals("Windows")) {
        installWindowsDefaults(table);
      } else {
        installMetalDefaults(table);
      }
    }
  }

  /** Install the Look and Feel defaults, common for all LookAndFeels. */
  private static void installBasicDefaults(UIDefaults table) {
    Object[] uiDefaults =
        new Object[] {
          "FwkTileSelectButtonUI",
          "com.calvato.fwk.FwkTileSelectButtonUI",
          "FwkIconButtonUI",
          "com.calvato.fwk.FwkIconButtonUI",
          "FwkTileSelectMenuItemUI",
          "com.calvato.fwk.FwkTileSelectMenuItemUI",
          "FwkHelpUI",
          "com.calvato.fwk.application.help.FwkHelpUI",
          "FwkHelpTOCNavigatorUI",
          "com.calvato.fwk.application.help.FwkHelpTOCNavigatorUI",
          "ToolTipUI",
          "com.calvato.fwk.util.FwkToolTipUI",
          "CheckListUI",
          "com.calvato.fwk.util.CheckListUI"
        };
    table.putDefaults(uiDefaults);
  }

  /** Sets the look and feel by name (from the lafTable) or by class name. */
  public void setLAFImpl(String lafName) {
    // The value is first treated as a display name from lafTable, e.g. "Metal". If it is not
    // found, it is used directly as a look and feel class name.
    String className = (String) lafTable.get(lafName);
    // if successfully translated, try it with class name
    if (className != null) {
      try {
        UIManager.setLookAndFeel(className);
      } catch (Throwable t) {
        showErrorMessage(null, null, t);
      }
    }
    // try with given name
    else {
      try {
        UIManager.setLookAndFeel(lafName);
      } catch (Throwable t) {
        showErrorMessage(null, null, t);
      }
    }
  }

  /** Set look and feel by name (from the lafTable). */
  public static void setLAF(String lafName) {
    getInstance().setLAFImpl(lafName);
  }

  /** Returns the class names of the available look and feels. */
  public String[] getLAFNamesImpl() {
    // Despite the method name, the values returned are class names, not display names.
    String[] ret = new String[lafTable.size()];
    int i = 0;
    Map map = getInstance().lafTable;
    for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
      ret[i++] = (String) map.get(it.next());
    }
    return ret;
  }

  /** Returns the class names of the available look and feels. */
  public static String[] getLAFNames() {
    return getInstance().getLAFNamesImpl();
  }

  /** Install the Look and Feel defaults for Metal. */
  private static void installMetalDefaults(UIDefaults table) {
    installBasicDefaults(table);
  }

  /** Install the Look and Feel defaults for Windows. */
  private static void installWindowsDefaults(UIDefaults table) {
    installBasicDefaults(table);
  }

  /** Install the Look and Feel defaults for Motif. */
  private static void installMotifDefaults(UIDefaults table) {
    installBasicDefaults(table);
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public String registerImpl(FwkApplicationInterface appl) throws FwkException {
    return FwkApplicationBus.register(appl);
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public static String register(FwkApplicationInterface appl) throws FwkException {
    return FwkApplicationBus.register(appl);
  }

  /** Returns an application unique name. */
  public String getUniqueNameImpl(String name) {
    return FwkApplicationBus.getUniqueName(name);
  }

  /** Returns an application unique name. */
  public static String getUniqueName(String name) {
    return FwkApplicationBus.getUniqueName(name);
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public void registerImpl(FwkApplicationInterface appl, String mimeType)
      throws FwkException {
    FwkContainer.register(appl, mimeType);
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public static void register(FwkApplicationInterface appl, String mimeType)
      throws FwkException {
    // Any failure, including an unknown MIME type, is swallowed, so the application may end up
    // unregistered without notice.
    try {
      DataFlavor[] df = FwkContainer.getDataFlavor(mimeType);
      FwkApplicationBus.register(appl, df);
    } catch (Throwable t) {
    }
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public void registerImpl(FwkApplicationInterface appl, String[] mimeTypes) throws FwkException {
    FwkContainer.register(appl, mimeTypes);
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public static void register(FwkApplicationInterface appl, String[] mimeTypes)
      throws FwkException {
    DataFlavor[] df = null;
    int size = mimeTypes.length;
    if (size > 0) {
      FwkArrayInterface arr = new FwkArray();
      for (int i = 0; i < size; i++) {
        try {
          df = FwkContainer.getDataFlavor(mimeTypes[i]);
          if (df != null && df.length != 0) {
            arr.add(df[0]);
          }
        } catch (Throwable t) {
        }
      }
      if (arr.size() > 0) {
        FwkApplicationBus.register(appl, (DataFlavor[]) arr.toArray(new DataFlavor[arr.size()]));
      }
    }
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public void registerImpl(FwkApplicationInterface appl, FwkArrayInterface mimeTypes)
      throws FwkException {
    FwkContainer.register(appl, mimeTypes);
  }

  /** Registers an FwkApplication for FwkContainer interaction (MIME type association). */
  public static void register(FwkApplicationInterface appl, FwkArrayInterface mimeTypes)
      throws FwkException {
    DataFlavor[] df = null;
    int size = mimeTypes.size();
    if (size > 0) {
      FwkArrayInterface arr = new FwkArray();
      for (int i = 0; i < size; i++) {
        try {
          df = FwkContainer.getDataFlavor((String) mimeTypes.get(i));
          if (df != null && df.length != 0) {
            arr.add(df[0]);
          }
        } catch (Throwable t) {
        }
      }
      if (arr.size() > 0) {
        FwkApplicationBus.register(appl, (DataFlavor[]) arr.toArray(new DataFlavor[arr.size()]));
      }
    }
  }

  /** Returns registration information for an FwkApplication to FwkContainer. */
  public boolean isRegisteredImpl(FwkApplicationInterface appl) {
    return FwkApplicationBus.isRegistered(appl);
  }

  /** Returns registration information for an FwkApplication to FwkContainer. */
  public static boolean isRegistered(FwkApplicationInterface appl) {
    return FwkApplicationBus.isRegistered(appl);
  }

  /** Returns registration information for an FwkApplication to FwkContainer. */
  public boolean isRegisteredImpl(String applName) {
    return FwkApplicationBus.isRegistered(applName);
  }

  /** Returns registration information for an FwkApplication to FwkContainer. */
  public static boolean isRegistered(String applName) {
    return FwkApplicationBus.isRegistered(applName);
  }

  /** Unregisters an FwkApplication for FwkContainer interaction (MIME type association). */
  public void unregisterImpl(FwkApplicationInterface appl) {
    FwkApplicationBus.unregister(appl);
  }

  /** Unregisters an FwkApplication for FwkContainer interaction (MIME type association). */
  public static void unregister(FwkApplicationInterface appl) {
    FwkApplicationBus.unregister(appl);
  }

  /**
   * Exit method for the FwkContainerApplication. Leads to a vm exit.
   *
   * @param status Exit status (0 all ok).
   */
  public void exitImpl(int status) {
    System.exit(status);
  }

  /**
   * Exit method for the FwkContainerApplication. Leads to a vm exit if property
   * "FwkContainer.ExitEnabled" is set (default true).
   *
   * @param status Exit status (0 all ok).
   */
  public static void exit(int status) {
    // Exit is skipped when "FwkContainer.ExitEnabled" is false. Where exit is forbidden by the
    // security manager, the call returns normally.
    boolean exitEnabled = FwkPropertyBus.getProperty("FwkContainer.ExitEnabled", true);
    if (exitEnabled) {
      try {
        System.exit(status);
      } catch (AccessControlException notAllowedForApplets) {
      }
    }
  }

  /** Returns the elapsed time in milliseconds since mSeconds. */
  public long getElapsedTimeImpl() {
    return System.currentTimeMillis() - mSeconds;
  }

  /** Returns the elapsed time in milliseconds since mSeconds. */
  public static long getElapsedTime() {
    return System.currentTimeMillis() - mSeconds;
  }

  /** Returns a system boolean property with error handling for not allowed system properties. */
  public boolean getSystemBooleanImpl(String property, boolean defaultValue) {
    return getSystemBoolean(property, defaultValue);
  }

  /** Returns a system boolean property with error handling for not allowed system properties. */
  public static boolean getSystemBoolean(String property, boolean defaultValue) {
    try {
      // Boolean.getBoolean is true only for the value "true", ignoring case. A missing property
      // gives false, not defaultValue. defaultValue is used only when access is denied.
      Boolean b = Boolean.getBoolean(property);
      return b.booleanValue();
    } catch (SecurityException secEx) {
      debug(
          1,
          "FwkContainer.getSystemBoolean: " + property + "\n" + secEx);
    }
    return defaultValue;
  }

  /** Returns a system property with error handling for not allowed system properties. */
  public String getSystemPropertyImpl(String property, String defaultValue) {
    return getSystemProperty(property, defaultValue);
  }

  /** Returns a system property with error handling for not allowed system properties. */
  public static String getSystemProperty(String property, String defaultValue) {
    try {
      return System.getProperty(property, defaultValue);
    } catch (SecurityException secEx) {
      debug(
          1,
          "FwkContainer.getSystemProperty: " + property + "\n" + secEx);
    }
    return defaultValue;
  }

  /**
   * Returns the current year.
   *
   * @return int Number of current year.
   */
  public int getYearImpl() {
    return Calendar.getInstance().get(Calendar.YEAR);
  }

  /** Returns the current year. */
  public static int getYear() {
    return Calendar.getInstance().get(Calendar.YEAR);
  }

  /** Returns the FwkTraceInterface for the application. */
  public FwkTraceInterface getTracerImpl() {
    return fwkTrace;
  }

  /** Returns the FwkTraceInterface for the application. */
  public static FwkTraceInterface getTracer() {
    return getInstance().getTracerImpl();
  }

  /** Returns an array containing all registered FwkTraceListeners. */
  public FwkArrayInterface getTraceListenerArrayImpl() {
    return fwkTrace.getTraceListenerArray();
  }

  /** Returns an array containing all registered FwkTraceListeners. */
  public static FwkArrayInterface getTraceListenerArray() {
    return getInstance().getTraceListenerArrayImpl();
  }

  /**
   * Add a FwkTraceListener to the FwkTraceListeners list.
   *
   * @param fwkTraceListener The FwkTraceListener to add.
   */
  public void addTraceListenerImpl(FwkTraceListenerInterface fwkTraceListener) {
    fwkTrace.addTraceListener(fwkTraceListener);
  }

  /** Add a FwkTraceListener to the FwkTraceListeners list. */
  public static void addTraceListener(FwkTraceListenerInterface fwkTraceListener) {
    getInstance().addTraceListenerImpl(fwkTraceListener);
  }

  /**
   * Remove a FwkTraceListener from the FwkTraceListeners list.
   *
   * @param fwkTraceListener The FwkTraceListener to remove.
   */
  public void removeTraceListenerImpl(FwkTraceListenerInterface fwkTraceListener) {
    fwkTrace.removeTraceListener(fwkTraceListener);
  }

  /** Remove a FwkTraceListener from the FwkTraceListeners list. */
  public static void removeTraceListener(FwkTraceListenerInterface fwkTraceListener) {
    getInstance().removeTraceListenerImpl(fwkTraceListener);
  }

  /** Fires an FwkTraceEvent to the FwkTraceListener list (FwkTraceListeners). */
  public void fireTraceImpl(FwkTraceEventInterface evt) {
    fwkTrace.fireTrace(evt);
  }

  /** Fires an FwkTraceEvent to the FwkTraceListener list (FwkTraceListeners). */
  public static void fireTrace(FwkTraceEventInterface evt) {
    getInstance().fireTraceImpl(evt);
  }

  /** Sets the trace level. */
  public void setTraceLevelImpl(long traceLevel) {
    fwkTrace.setTraceLevel(traceLevel);
  }

  /** Sets the trace level. */
  public static void setTraceLevel(long traceLevel) {
    getInstance().setTraceLevelImpl(traceLevel);
  }

  /** Returns the trace level. */
  public long getTraceLevelImpl() {
    return fwkTrace.getTraceLevel();
  }

  /** Returns the trace level. */
  public static long getTraceLevel() {
    return getInstance().getTraceLevelImpl();
  }

  /**
   * Sends a trace message to all registered listeners if the given trace level matches the current
   * trace level.
   *
   * @param source Source of trace.
   * @param tl Trace level. Identifies the trace type and is compared to the current trace level.
   * @param message Description of the trace message.
   * @param host Host name.
   * @param user User name.
   */
  public void sendTraceImpl(
      Object source,
      long tl,
      String message,
      String host,
      String user) {
    // The trace level is a bit mask, and an event is sent when any of its bits are enabled.
    if ((getTraceLevelImpl() & tl) != 0) {
      fwkTrace.fireTrace(new FwkTraceEvent(source, tl, message, host, user));
    }
  }

  /** Sends a trace message to all registered listeners. */
  public static void sendTrace(
      Object source,
      long tl,
      String message,
      String host,
      String user) {
    getInstance().sendTraceImpl(source, tl, message, host, user);
  }

  /** Returns the help identification string of a JComponent from client property "HelpID". */
  public String getHelpIDStringImpl(JComponent comp) {
    return (String) comp.getClientProperty("HelpID");
  }

  /** Returns the help identification string of a JComponent from client property "HelpID". */
  public static String getHelpIDString(JComponent comp) {
    return (String) comp.getClientProperty("HelpID");
  }

  /**
   * Returns the HelpSet instance of a JComponent client property "HelpSet" or standard HelpSet
   * instance (FwkHelpBroker.findHelpSet()) if "HelpSet" is not set.
   */
  public HelpSet getHelpSetImpl(
      JComponent comp) {
    return getHelpSet(comp);
  }

  /**
   * Returns the HelpSet instance of a JComponent client property "HelpSet" or standard HelpSet
   * instance (FwkHelpBroker.findHelpSet()) if "HelpSet" is not set.
   */
  public static HelpSet getHelpSet(
      JComponent comp) {
    // A component without a "HelpSet" client property falls back to the broker's default help set.
    HelpSet ret = (HelpSet) comp.getClientProperty("HelpSet");
    if (ret == null) {
      ret = FwkHelpBroker.findHelpSet();
    }
    return ret;
  }

  /** Zips a binary array as an entry into a given OutputStream. */
  public void zipImpl(OutputStream out, String name, byte[] ba) {
    FwkContainer.zip(out, name, ba);
  }

  /** Zips a binary array as an entry into a given OutputStream. */
  public static void zip(OutputStream out, String name, byte[] ba) {
    // Nothing is written for empty input. The stream passed in is closed through the
    // ZipOutputStream.
    if (ba == null || ba.length == 0) return;
    ZipOutputStream zipOut = new ZipOutputStream(out);
    try {
      zipOut.putNextEntry(new ZipEntry(name));
      zipOut.write(ba, 0, ba.length);
      zipOut.closeEntry();
      zipOut.close();
    } catch (Throwable t) {
      showErrorMessage(null, null, t);
    }
  }

  /** Zips a given binary array into a new returned binary array. */
  public byte[] zipImpl(String name, byte[] ba) {
    return FwkContainer.zip(name, ba);
  }

  /** Zips a given binary array into a new returned binary array. */
  public static byte[] zip(String name, byte[] ba) {
    if (ba == null || ba.length == 0) return new byte[0];
    // A missing entry name is replaced by "ZIP" plus the array's identity hash code.
    if (name == null || name.length() == 0) name = "ZIP" + ba.hashCode();
    ByteArrayOutputStream bao = new ByteArrayOutputStream();
    FwkContainer.zip(bao, name, ba);
    byte[] ret = bao.toByteArray();
    try {
      bao.close();
    } catch (Throwable t) {
    }
    return ret;
  }

  /**
   * Collect zipped entries from a ZipInputStream, matching eventual the given name wildcard and
   * writes the matching entries unzipped into the given OutputStream.
   */
  public void zipImpl(InputStream in, OutputStream out, String nameWildCard) {
    FwkContainer.zip(in, out, nameWildCard);
  }

  /**
   * Collect zipped entries from a ZipInputStream, matching eventual the given name wildcard and
   * writes the matching entries unzipped into the given OutputStream.
   */
  public static void zip(InputStream in, OutputStream out, String nameWildCard) {
    if (in == null) return;
    if (out == null) out = System.out;
    // Without a wildcard every entry matches. Without an output stream the data goes to
    // System.out.
    if (nameWildCard == null || nameWildCard.length() == 0) nameWildCard = "*";
    ZipInputStream zipIn = new ZipInputStream(in);
    byte[] buffer = new byte[1024];
    int len = 0;
    try {
      // The loop ends when no further entry exists.
      while (true) {
        ZipEntry ent = zipIn.getNextEntry();
        // no more entries
        if (ent == null) {
          break;
        }
        // Only entries whose names match the wildcard are written. All matching entries are
        // written one after another into the same stream.
        if (Pattern.match(ent.getName(), nameWildCard, false)) {
          while ((len = zipIn.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, len);
          }
          if (len > 0) {
            out.write(buffer, 0, len);
          }
          zipIn.closeEntry();
        }
      }
      zipIn.close();
    } catch (Throwable t) {
      showErrorMessage(null, null, t);
    }
  }

  /**
   * Collect zipped entries from a ZipInputStream, matching eventual the given name wildcard and
   * return these entries unzipped in a new array.
   */
  public byte[] unzipImpl(String nameWildCard, byte[] ba) {
    return FwkContainer.unzip(nameWildCard, ba);
  }

  /**
   * Collect zipped entries from a ZipInputStream, matching eventual the given name wildcard and
   * return these entries unzipped in a new array.
   */
  public static byte[] unzip(String nameWildCard, byte[] ba) {
    if (ba == null || ba.length == 0) return new byte[0];
    if (nameWildCard == null || nameWildCard.length() == 0) nameWildCard = "*";
    ByteArrayInputStream in = new ByteArrayInputStream(ba);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The matching entries come back as one concatenated byte array. An empty result means no
    // match or an error, which has already been shown.
    zip(in, out, nameWildCard);
    byte[] ret = out.toByteArray();
    try {
      out.close();
    } catch (Throwable ot) {
    }
    try {
      in.close();
    } catch (Throwable it) {
    }
    return ret;
  }

  public static void main(String[] args) {
    System.err.println("Available look and feel names:");
    UIManager.LookAndFeelInfo[] arr = UIManager.getInstalledLookAndFeels();
    for (int i = 0; i < arr.length; i++) {
      System.err.println(
          "\t" + arr[i].getName() + " [" + arr[i].getClassName() + "]");
    }
    System.err.println(
        "####################### System Properties ##########################");
    Set set = System.getProperties().keySet();
    for (Iterator it = set.iterator(); it.hasNext(); ) {
      Object key = it.next();
      System.err.println(key + ": " + System.getProperty(key.toString()));
    }
    // This lists the installed look and feels and the system properties before initialising, to
    // help diagnose configuration.
    FwkContainer.initialize(args);
  }
}
