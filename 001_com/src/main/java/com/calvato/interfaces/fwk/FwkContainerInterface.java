package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.help.HelpSet;
import javax.swing.JComponent;

/**
 * The container's services are reached through the *Impl methods. The String constants are the
 * keys for controller, help and command lookups. mSeconds is fixed when the interface is
 * initialized, so it stays the same for the whole life of the VM. MIMETYPE_PREFIX is followed
 * directly by a class name to form a serialized-object MIME type.
 */
public interface FwkContainerInterface
extends FwkInterface {

	// ----------------------------------------------------------------
	//						  Constants
	// ----------------------------------------------------------------

	// ----------------------------------------------------------------
	/**
	* The Controller.
	*/
	public final static String
	CONTROLLER_KEY 			= "Controller";

	// ----------------------------------------------------------------
	/**
	* The Helpid.
	*/
	public final static String
	HELPID_KEY				= "HelpID";

	// ----------------------------------------------------------------
	/**
	* The HelpSet.
	*/
	public final static String
	HELPSET_KEY				= "HelpSet";

  // ----------------------------------------------------------------
  /**
  * The CommandInterface.
  */
  public final static String
  COMMANDINTERFACE_KEY     = "CommandInterface";

  // ----------------------------------------------------------------
  /**
   * An identifier unique within the running session of a VM.
   */
  public final static long
  mSeconds              = System.currentTimeMillis();

  // ----------------------------------------------------------------
  /**
   * Prefix provided for FwkTransferableInterface mime type (dataflavor) evaluation.
   */
  public final static String
  MIMETYPE_PREFIX               = "application/x-java-serialized-object; class=";


/**
 * Add all the static Image-properties for a component to the
 * specified argument.
 *
 * @param argFullQualifiedComponentName the component name
 * @param argComponentClass the component class
 */
   public FwkInfoBusProducerInterface registerComponentPropertiesImpl(
      String argFullQualifiedComponentName,
      Class argComponentClass);

/**
 * Add all the static Image-properties for a component to the
 * specified argument.
 *
 * @param argComponentClass the component class
 */
   public void addComponentPropertiesImpl(
      Class argComponentClass);

  /**
   * Add all the static Image-properties for a component to the
   * specified argument.
   *
   * @param argFullQualifiedComponentName the component name
   * @param argComponentClass the component class
   */
     public void addComponentPropertiesImpl(
        String argFullQualifiedComponentName,
        Class argComponentClass);

      /**
       * Adds the stored properties for a component given by name only.
       */
      public void addComponentPropertiesImpl(
         String argComponentName);

      /**
       * Adds one named property under the given client key.
       */
      public void addComponentPropertiesImpl(
          String argClientKey,
          String argPropertyName);


  // ----------------------------------------------------------------
  /**
  * Search for and get FwkApplication of argument.
  * All environments using FwkContainer have to give some kind of
  * Application Object. Best the application holds a reference to its
  * FwkPort.
  * If there's no FwkApplication passed by argument or if the process can be
  * assumed to not have a FwkApplication whatsoever null needs to be returned.
  */
  public FwkApplicationInterface getApplicationImpl(
                                                    java.awt.event.ActionEvent argActionEvent);

  /**
   * Reduces a name to its basic form.
   */
  public String getBasicNameImpl(String theName);

  //-----------------------------------------------------------------------------------------
  // Retrieves a list of all known MIME types for FwkInfoBusMembers
  //-----------------------------------------------------------------------------------------
  public FwkArrayInterface getFwkMimeTypesImpl();

  // Just like getFwkMimeTypesImpl, but needs Object as argument
  public FwkArrayInterface getFwkMimeTypesImpl(
                                               Object argObjectClass);

  // Just like getFwkMimeTypesImpl, but needs Class as argument
  public FwkArrayInterface getFwkMimeTypesImpl(
                                               Class argObjectClass);

  /**
   * Retrieves an (perhaps even nonexisting) Description for a Class or
   * Interface.
   *
   * @param argClassName     String class or interface-name.
   */
   public FwkDescriptionInterface getClassDescriptorImpl(
                              String argClassName);

  // Just like FwkContainer -> getClassDescriptor
   public FwkDescriptionInterface getClassDescriptorImpl(
                               Class argClass);

  // ----------------------------------------------------------------
  /**
   * Returns Controller.
   */
   public Object getControllerImpl(
                         Object argKey);

  // ----------------------------------------------------------------
  /**
  * Returns a Locale.
   *
   * @return A Locale.
   * @see java.util.Locale
  */

  public java.util.Locale getLocaleImpl();

  // ----------------------------------------------------------------
  /**
   * Returns the local canonical hostname of the host, hence localhost.
   *
   * @return The host name
   */
   public String getLocalHostImpl();

  // ----------------------------------------------------------------
  /**
   * Returns the local hostaddress (ip address) of the host, hence localhost.
   *
   * @return The host address
   */
   public String getLocalHostAddressImpl();

  // --------------------------------------------------------------------------------------------
  // Retrieves the MIME type for an InfoBusMember
  // --------------------------------------------------------------------------------------------
  public String getMimeTypeImpl(
                                Class argPresentationClass);

  // --------------------------------------------------------------------------------------------
  // Retrieves a list of all known MIME types for an InfoBusMember
  // --------------------------------------------------------------------------------------------
  public FwkArrayInterface getMimeTypesImpl(
                                            Class argPresentationClass);

  // ----------------------------------------------------------------
  /**
   * Returns Modification State of Application as Integer.
   *
   * @return The state of modifications.
   */

   public int getModificationsImpl();

  // ----------------------------------------------------------------
  /**
   * This method returns the top level application name in the current language.
   *
   * @return the name
   */

  public String getTranslatedApplicationNameImpl(String argCurrentLocale);

  // ----------------------------------------------------------------
  /**
   * Returns User name.
   */

   public String getUserNameImpl();

  // -----------------------------------------------
  public void initializeImpl(
                            String[] argArgs);

  // ----------------------------------------------------------------
  /**
   * Returns an instance of the specified class.
   *
   * @param argClassName The name of the one to be instanciates.
   * @param argClientKey The own Key holding the returned Object.
   *
   * @return  Object requested
   */

   public Object instantiateImpl(
                           String argClassName,
                           String argClientKey);

  // --------------------------------------------------------------------------------------------
  // Sets the locale from language and country.
  // --------------------------------------------------------------------------------------------
  public void setLocaleImpl(
                            String   argLanguage,
                            String   argCountry);

  /**
   * Sets the locale directly from a Locale object.
   */
  public void setLocaleImpl(
                            Locale   argFWKLocale);

  // ----------------------------------------------------------------
  /**
   * Prints Object to printer.
   *
   * @param argPrintable    The object given to be printed.
   */

  public void printImpl(
                            FwkPrintableInterface argPrintable)
  throws RuntimeException;

  // --------------------------------------------------------------------------------------------
  /**
   * Prints stacktrace.
   */

  public void printStackTraceImpl();

  // ----------------------------------------------------------------
  //
  // fwk debug
  //
  // ----------------------------------------------------------------
  /**
   * Put all parameters together in a formatted String and print message on screen.
   *
   * @param argSeverity   The severity of this debug
   * @param argMessage    A text to be printed
   */

   public void debugImpl(
                   int argSeverity,
                   String argMessage);

  /**
   * Same as debugImpl(int, String), but it takes the message as separate text tokens.
   */
  public void debugImpl(
                   int argSeverity,
                   String[] argTextTokenList);

 // --------------------------------------------------------------------------------------------
  // Returns the current debug level.
  // --------------------------------------------------------------------------------------------
  public int getDebugLevelImpl();

  //-----------------------------------------------------------------------------------------
  // Retrieves DataFlavors for MIME types or classes
  //-----------------------------------------------------------------------------------------
  public DataFlavor[] getDataFlavorImpl(String argMimeType);

  /**
   * Gets flavors for each name in the list.
   */
  public DataFlavor[] getDataFlavorsImpl(FwkArrayInterface argFwkDataFlavorNameList);

  /**
   * Gets flavors for each of the given MIME types.
   */
  public DataFlavor[] getDataFlavorsImpl(String[] argMimeTypes);

  /**
   * Gets flavors for one class.
   */
  public DataFlavor[] getDataFlavorImpl(Class argObjectClass);

  /**
   * Gets all flavors for a class.
   */
  public DataFlavor[] getDataFlavorsImpl(Class argObjectClass);

/**
 * Contributes another FwkProducerInterface.<BR>
 * Special function for this implementation is looking for matching DropTargetDropEvents.<BR>
 *
 * @param argFwkProducer FwkProducer
 */
public void registerDropProducerImpl(
   FwkInfoBusDropProducerInterface argFwkProducer);

/**
 * Checks dataflavors of the incoming drop-object against those of the
 * named drop producer.
 *
 * @return an indicator wether or not dataflavor translation
 *         was OK.
 */
public int isDropDataFlavorSupportedImpl(
                                        String argFwkDropProducerName,
                                        DataFlavor[] argDropDataFlavors);

/**
 * Creates and registers an object from a dropped object.
 * @param argDropGuaranteedMimeType the MimeType indicating an intendet type.
 * @param argDataFlavor the flavor of the dropped object.
 * @param argDroppedObject the dropped object.
 */
public void createFromDroppedObjectImpl(
    String argDropGuaranteedMimeType, DataFlavor argDataFlavor, Object argDroppedObject)
    throws RuntimeException;

  //------------------------------------------------------------------
  // Installs the look and feel defaults.
  //------------------------------------------------------------------
  public void installLookAndFeelDefaultsImpl();

  //------------------------------------------------------------------
  // Finds the corresponding FWKLAF for argFWKLAFName and initializes
  // with it the UIManager.
  //------------------------------------------------------------------
  public void setLAFImpl(
                       String  argFWKLAFName);

  // ----------------------------------------------------------------
  /** Returns the list of currently installed FWKLAF classes.
   * @return The LAF names
   */
  public String[] getLAFNamesImpl();

  // ----------------------------------------------------------------
  /** Register an application without any arguments
   * to be executed.
   * @international(de= Zur Ausführung registrieren)
   * @param argApplication   the application to be registered
   * @return the ID returned from port to the application
   */
  public String registerImpl(
              FwkApplicationInterface argApplication)
    throws RuntimeException;

  // ----------------------------------------------------------------
  /**
   * Register an application for the named service.
   * @international(de= Zur Ausführung registrieren)
   * @param argApplication   the application to be registered
   * @param theService       the service name
   */
  public void registerImpl(
              FwkApplicationInterface argApplication, String theService)
    throws RuntimeException;

  // ----------------------------------------------------------------
  /**
   * Register an application with arguments to be executed.
   * @international(de= Zur Ausführung registrieren)
   * @param argApplication   the application to be registered
   * @param theArgs           Array of Strings args[0] Filename, args[1-n] give the toplevel-tag's
   *                          DTD-Variables
   */
  public void registerImpl(
              FwkApplicationInterface argApplication, String[] theArgs)
    throws RuntimeException;

  // ----------------------------------------------------------------
  /**
   * Register an application with the services it needs.
   * @international(de= Zur Ausführung registrieren)
   * @param argApplication   the application to be registered
   * @param argServices  List of Names and Services the application needs.
   */
  public void registerImpl(
              FwkApplicationInterface argApplication, FwkArrayInterface argServices)
    throws RuntimeException;

  // ----------------------------------------------------------------
  /**
   * Checks whether an application is registered to the local port.
   * @param argApplication   the application to be searched
   * @return true if application in queue otherwise false.
   */
  public boolean isRegisteredImpl(
  FwkApplicationInterface argApplication);

  // ----------------------------------------------------------------
  /**
   * Checks whether an application is registered to the local port.
   * The application is searched by the provided name.
   * @param argName   the application will be searched by this name.
   * @return true if application in queue otherwise false.
   */
  public boolean isRegisteredImpl(
  String argName);

  // Just like FwkApplication-> unregister

  public void unregisterImpl(
    FwkApplicationInterface theApplication);

  // ----------------------------------------------------------------
  /**
   * This method terminates the application.
   */
  public void exitImpl(
                         int  argSection);

  // ----------------------------------------------------------------
  /**
  * This method returns passed time in msec of the execution
  */
  public long getElapsedTimeImpl();

  /**
   * Reads a system setting as a boolean. theDefault is returned when the setting is not available.
   */
  public boolean getSystemBooleanImpl(String theArgument, boolean theDefault);

  /**
   * Reads a system property. theDefault is returned when the property is not available.
   */
  public String getSystemPropertyImpl(String theArgument, String theDefault);

  // ----------------------------------------------------------------
  /**
   * This method returns a four digit year.
   */
  public int getYearImpl();

  // The tracer manages the entities to be traced
  public FwkTraceInterface getTracerImpl();
  // a little bit more to get the direct handle to the communication protocol
  public FwkArrayInterface getTraceListenerArrayImpl();

  /**
   * Adds a listener for trace events.
   */
  public void addTraceListenerImpl(
                        FwkTraceListenerInterface listener);
  /**
   * Removes a trace listener.
   */
  public void removeTraceListenerImpl(
                        FwkTraceListenerInterface listener);

  /**
   * Delivers a trace event to the registered trace listeners.
   */
  public void fireTraceImpl(
                        FwkTraceEventInterface theTraceEvent);

  /**
   * Sets the current trace level. The level is a long, which leaves room for bit masks.
   */
  public void setTraceLevelImpl(
                        long theTraceLevel);
  /**
   * Returns the level last set with setTraceLevelImpl.
   */
  public long getTraceLevelImpl();

  /**
   * Builds a trace from a category key and a text key plus one argument, then sends it at the
   * given level.
   */
  public void sendTraceImpl(
                        Object source,
                        long level,
                        String categoryKey,
                        String textKey,
                        String argument);

  // ----------------------------------------------------------------
  /**
   * Search for appropriate helpID.
   * There are possibilities to add a helpID to a FwkValueHolder via property (if existing).
   * But also the helpID of the parent is relevant. Also helpID's to some FwkPanelObjects
   * can be given as Panel refers the contained Objects.
   * If that's all of then not helpID is found.
   */
  public String getHelpIDStringImpl(
                                JComponent argFWKPresentation);

  /**
   * Finds the help set that belongs to the component.
   */
  public HelpSet getHelpSetImpl(
                         JComponent argFWKPresentation);

  /**
   * Show Error-message.
   */
  public void showErrorMessageImpl(
                                String  argTitle,
                                String  argHeadline,
                                String  argMessage);
  /**
   * Shows an error built from an exception instead of a plain message.
   */
  public void showErrorMessageImpl(
                                String  argTitle,
                                String  argHeadline,
                                Throwable  argException);

  /*--------------------------------------------------------------------------
   * F U N C T I O N
   *--------------------------------------------------------------------------
   * compresses the input array to the presented output stream under the
   * given entry name.
   *--------------------------------------------------------------------------*/
  public void zipImpl(OutputStream argOutputStream,
                     String       argEntryName,
                     byte[]       argInputArray);

  /*--------------------------------------------------------------------------
   * F U N C T I O N
   *--------------------------------------------------------------------------
   * Compresses the reveived bytearray and
   * returns the zipped bytearray.
   *--------------------------------------------------------------------------*/

  public byte[] zipImpl(String       argEntryName,
                       byte[]       argInput);

  /*--------------------------------------------------------------------------
   * F U N C T I O N
   *--------------------------------------------------------------------------
   * Compresses the inputstream to the outputstream.
   *--------------------------------------------------------------------------*/
  public void zipImpl(InputStream argInputStream,
                     OutputStream argOutputStream,
                     String       argEntryName);

  /*--------------------------------------------------------------------------
   * F U N C T I O N
   *--------------------------------------------------------------------------
   * Uncompresses the received bytearray and returns the unzipped bytearray.
   *--------------------------------------------------------------------------*/
  public byte[] unzipImpl(String    argEntryName, byte[] argFlatByteArray);

}
