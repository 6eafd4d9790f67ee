package com.calvato.fwk;

import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkActiveWindowListener;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkRootPanelInterface;
import com.calvato.interfaces.fwk.FwkWindowInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.swing.JFrame;

/**
 * Base class for an application frame. The frame consists
 * of root panel as content pane.
 * The root panel is responsible for preparing a status text, a progress bar
 * and also a toolbar. It supports
 * overwiting of the statusPanel and the ToolBar. If this is necessary, you are
 * responsible for adding toolbar buttons and also registering your application as
 * ActionListener to these buttons.<BR><BR>
 * The frame is also responsible for creating a menu bar. The menu bar is created
 * depending on a list of commands ({@link FwkCommandInterface FwkCommandInterface}) supported
 * by the application. For this list,
 * a menu bar is created with all necessary menu items and registered listeners.<BR><BR>
 * You can suggest your own menu bar for overwriting the existing menu bar. If this is
 * necessary, you are reponsible for adding menu items and also registering your application
 * as ActionListener to these menu items. After that, add the new menu bar as
 * follows:<BR><PRE>
 * frame.setJMenuBar(<your menu bar>);
 * </PRE><BR>To mark the frame as ActiveWindowComponent,
 * the frame has to define a number of important properties:
 * <UL>
 * <LI><CODE>TitleName</CODE> is important for identifying the frame with the frame
 *    monitor. The monitor fills a list with all installed frame.
 * </UL>
 * <BR>The minimum Documentation:
 * <UL><LI><B>Resource Prefix:</B> title of application as defined by <CODE>FwkDescriptionInterface.getName()</CODE>
 *      defined by the frame
 *    <LI><B>Text.Title:</B> title of the application as defined in <CODE>FwkDescriptionInterface</CODE> set
 *      to frame
 *    <LI><B>Text.Error_Instantiation:</B> used to describe an instantiation error
 * </UL>
 *
 * @see com.calvato.fwk.FwkRootPanel
 */
public class FwkFrame extends JFrame
                      implements WindowListener, FwkWindowInterface, FwkPropertyChangeListenerInterface{

  public static final String version="$Revision: 1.4 $";
  /**
   * return the current version of the frame
   */
   public String getVersion() {
    return version;
  }
  protected static final FwkDescriptionInterface descriptor;
  static {
    descriptor = new FwkDescription();
    descriptor.setAuthor("Jane Example");
    descriptor.setBuild(version);
    descriptor.setDescription("Fwk Default Frame");
    descriptor.setTitleName("FwkFrame.Text.Title");
    descriptor.setName(FwkFrame.class.getName());
    descriptor.setClassName(FwkFrame.class.getName());
    descriptor.setCreationDate("$Date: 2006/07/12 12:50:28 $", null);
  }
  /**
   * return the description of the frame.
   */
  public static FwkDescriptionInterface getDescriptor() {
    return descriptor;
  }

  /**
   * pointer to command line arguments
   */
  protected String[] args  = null;
  /**
   * string representation of application class name
   */
  protected String applicationClassName = null;
  /**
   * application that controlles the frame
   */
  protected FwkApplicationInterface application = null;
  /**
   * pointer to root panel
   */
  protected FwkRootPanelInterface fwkRootPanel = null;

  /**
   * provide a FwkPersistence object
   */
  protected FwkPersistence fwkPersistence;

  /**
   * Default constructor initializing local members.
   * The default {@link com.calvato.fwk.FwkRootPanel FwkRootPanel} is created as root panel
   * and can get status adn display.
   */
  public FwkFrame() {
    // The root panel is created here so getRootPanel never returns null once construction
    // finishes; start() depends on it for the application panel, status panel and toolbar.
    super();
    //create root pane that manages placement of all panels
    fwkRootPanel = new FwkRootPanel();

    //set root pane as content pane
    getContentPane().add((Component)fwkRootPanel);

    //finally set default application class used by default constructor
    applicationClassName = FwkApplication.class.getName();
    // The persistence has to exist before setDescriptor and before any getter or setter in the
    // persistence layer, because all of them delegate to it without a null check.
    fwkPersistence = new FwkPersistence();
    // This copies the shared static descriptor into this frame's persistence. Later setters change
    // the persistence only and leave the static descriptor as it was.
    setDescriptor(descriptor);
  }

  /**
   * Implement FwkRelesable.
   * Default cleanup implementation is an empty method.
   */
  public void release() {
  }

  /**
   * Constructor for frame that can instantiate the given application
   * after the frame was created. The class name of an application has
   * to be executed by a zero parameter constructor.
   * @param className name of application
   */
  public FwkFrame(String className) {
    // this() builds the root panel, the persistence and the default application class name first,
    // so the name given here replaces that default.
    this();
    applicationClassName = className;
  }

  /**
   * Initialize frame with existing application. The resulting frame becomes
   * the hosting controller of the application.
   * @param application controller
   */
  public FwkFrame(FwkApplicationInterface application) {
    // A null application leaves applicationClassName null. start() then skips loading because the
    // application field is already set, so the null name is never loaded.
    this(application != null ? application.getClass().getName() : null);
    // The field is set after the chained constructors run, so start() sees a non-null application
    // and uses this instance rather than creating a new one.
    this.application = application;
  }

  /**
   * Implement FwkControllerInterface. Return the controllered
   * root panel of the frame. The root panel is the container controller
   * or the frame.
   * @return the root pane of the frame.
   */
  public FwkRootPanelInterface getRootPanel() {
    return fwkRootPanel;
  }

  /**
   * Implement FwkControllerInterface. The frame calls
   * {@link #dispose dispose} on itself.
   * The return value is necessary for allowing
   * counting of remaining controllers in the controllered tree.
   * @return <CODE>true</CODE> The frame was destroyed
   */
  public boolean destroyController() {
    // Destroying always reports success, so every frame counts as one removed controller.
    dispose();
    return true;
  }

  /**
   * Implement FwkControllerInterface. Return the controllered
   * application object or <CODE>null</CODE> if there was no
   * application specified.
   * @return the application controlled by the frame
   */
  public FwkApplicationInterface getApplication() {
    return application;
  }

  /**
   * Return the class name of the attached controlled application.
   * @return The name of the application to be controlled.
   */
  public String getApplicationClassName() {
    return applicationClassName;
  }

  /**
   * Named after convenience. Return the name of the controlled application.
   * @return The name of the application controlled by the frame
   */
  public String getApplicationName() {
    if(application != null)
      return application.getName();
    else
      return null;
  }

  /**
   * Return the list of command line arguments that were set by
   * {@link #setArguments setArguments}.
   * @return list of command line arguments
   */
  public String[] getArguments() {
    return args;
  }

  /**
   * By default this method returns the code base of this application
   * as URL object. It might be <CODE>null</CODE> if no
   * code base can be specified.
   * @return URL of application code base
   */
  public URL getCodeBase() {
    URL url = null;
    try {
      // Only the simple class name is resolved, relative to the class's own package. For example,
      // for com.calvato.fwk.FwkFrame the resource looked up is "FwkFrame.class".
      String s = getClass().getName();
      int pos = s.lastIndexOf(".");
      if(pos != -1)
        s = s.substring(pos+1);
      s += ".class";
      String home = getClass().getResource(s).toString();
      if(home != null)
        home = home.substring(0, home.length()-s.length());
      url = new URL(home);
    } catch (Throwable e) {
    }
    return url;
  }

  /**
   * Initialize FwkFrame. Initialize the container with the
   * command line arguments.
   */
  public void init() {
    FwkContainer.initialize(getArguments());
  }

  /**
   * Set the name of an application to be controlled by the frame.
   * This application has to implement {@link com.calvato.interfaces.fwk.FwkApplicationInterface FwkApplicationInterface}.
   * The default implementation of the application is the {@link com.calvato.fwk.FwkApplication FwkApplication}.
   * @param className The name of the application to be controlled by the frame
   */
  public void setApplicationClassName(String className) {
    String oldValue = applicationClassName;
    applicationClassName = className;
    // If the old name is null, or the new one is null while the old one is not, compareTo throws a
    // NullPointerException. Once the field has been assigned, no event is fired. When the names
    // are equal, no event is fired either.
    if(oldValue.compareTo(className) != 0)
      firePropertyChange("ApplicationClassName", oldValue, className);
  }
 /**
  * Store the arguments of the command line for later use.
  * To use the arguments perform the initialization by {@link #init init} method
  * @param args list of command line arguments
  */
  public void setArguments(String[] args) {
    this.args = args;
  }

  /**
   * Set frame height
   * @param height Height of frame
   */
  public void setHeight(int height) {
    setSize(getWidth(),height);
  }

  /**
   * Set frame width
   * @param width Width of frame
   */
  public void setWidth(int width) {
    setSize(width, getHeight());
  }

  /**
   * Set frame x coordinate of left end
   * @param x x coordinate of frame
   */
  public void setX(int x) {
    setLocation(x, getY());
  }

  /**
   * Set frame y coordinate of top end
   * @param y y coordinate of frame
   */
  public void setY(int y) {
    setLocation(getX(), y);
  }

  /**
   * Instantiate the application if necessary, set up panels, menu bar,
   * toolbar and icon, start the application and show the frame.
   */
  public void start() {
    String applicationName = getApplicationClassName();
    // The application is created here only when no constructor supplied one. The class is loaded
    // by its name through the application bus.
    if (application == null) try {
      //instantiate the application by its class
      application = (FwkApplicationInterface) FwkApplicationBus.loadClass(applicationName);
    } catch (Throwable e) {
      FwkContainer.showErrorMessage(FwkPropertyBus.getProperty("FwkContainer.Text.Error_Instantiation")
                                    , applicationName
                                    , e);
      // If loading fails, the user is shown an error, a framework exception is constructed, and
      // the application stays null. The frame is still sized and shown, but without an
      // application.
      new FwkException(-2147461547, "$RCSfile: FwkFrame.java,v $", version, "ZZ 2001-02-06 12:12",
                       "Cannot instantiate class <"+applicationName+">", this, e);
    }

    // application independent stuff, because it may be instantiated in the FwkFrame constructor or here
    if(application != null) {
      //pass arguments and initialize application
      application.setArguments(getArguments());
      // Arguments must be passed before init(), because init may read them.
      application.init();
      FwkPanelInterface applicationPanel = application.getPanel();
      // A missing application panel or status panel is replaced by an empty FwkPanel, so the root
      // panel never receives null.
      if (applicationPanel == null)
        applicationPanel = new FwkPanel();
      fwkRootPanel.setApplicationPanel(applicationPanel);

      //replace current status panel
      FwkPanelInterface statusPanel = application.getStatusPanel();
      if(statusPanel == null) {
        statusPanel = new FwkPanel();
      }
      this.fwkRootPanel.setStatusPanel(statusPanel);

      //create menu bar and toolbar from the application commands
      FwkCommandInterface[] commands = application.getCommands();
      // With no commands, the frame gets neither a menu bar nor a toolbar.
      if(commands != null) {
        //create menubar for frame
        setJMenuBar (FwkGUIFactory.createMenuBar(commands));
        this.fwkRootPanel.setToolBar(commands);
      }

      //set frame icon retreived from application
      FwkIconInterface icon = application.getIcon(FwkDescriptionInterface.OPAQUE_ICON);
      if(icon == null)
        icon = application.getIcon();
      if(icon != null)
        setIconImage(icon.getImage());

      //listen to window events
      addWindowListener(this);

      //set controller
      application.setController(this);

      //run application from outside of frame
      application.start();
    }
    int newHeight = getHeight();
    int newWidth  = getWidth();
    int x         = getX();
    int y         = getY();
    String className = null;
    if (application!= null)
      className = application.getClass().getName();
    else
      className = getClass().getName();
    String basicName = FwkContainer.getBasicName(className);
    // Stored geometry is looked up with keys built from the basic name, for example
    // "<basicName>.Width". A value of -1 means no stored value. These lookups override the current
    // size and position read just above.
    newWidth = FwkPropertyBus.getProperty(basicName+".Width",-1);
    newHeight = FwkPropertyBus.getProperty(basicName+".Height",-1);
    x = FwkPropertyBus.getProperty(basicName+".X",-1);
    y = FwkPropertyBus.getProperty(basicName+".Y",-1);

    // pack() is called first so that getPreferredSize reflects the installed panels, menu bar and
    // toolbar. That preferred size is the fallback for a missing width or height.
    pack();
    Dimension prefSize = getPreferredSize();

    if(newWidth < 0)
      newWidth = prefSize.width;
    if(newHeight < 0)
      newHeight = prefSize.height;

    // The stored or preferred bounds are passed through the active window listener to get the
    // final rectangle. Negative x or y values are passed through unchanged.
    Rectangle r = FwkActiveWindowListener.getPreferredRectangle(x, y, newWidth, newHeight);
    if(application != null) {
      setTitleName(application.getTitleName());
      // The frame listens for TitleName changes so that propertyChange can update both the title
      // and the icon later.
      application.addPropertyChangeListener("TitleName", this);
    } else {
      setTitleName(descriptor.getTitleName());
    }

    // pack() is called again because setting the title may change the layout. The explicit size
    // and location that follow take precedence over the packed size.
    pack();
    setSize(new Dimension(r.width,r.height));
    setLocation(r.x, r.y);

    setVisible(true);
  }

  /**
   * Stop user interface
   */
  public void stop() {
    if (application != null) {
      application.stop();
    }
  }

  /**
   * ------------------------------------------------------------------
   * PERSISTENCE LAYER
   * ------------------------------------------------------------------
   */
  /**
   * Return the name of the author.
   * @return name of Author
   */
  public String getAuthor() {
    return fwkPersistence.getAuthor();
  }

  /**
   * Return the build number.
   * This is also a RCS version number
   * @return build number in RCS form
   */
  public String getBuild() {
    return fwkPersistence.getBuild();
  }

  /**
   * Return the name of the company
   * @return name of company
   */
  public String getCompany() {
    return fwkPersistence.getCompany();
  }

  /**
   * Set the name of the class.
   * @param className name of class
   */
  public void setClassName(String className) {
    fwkPersistence.setClassName(className);
  }

  /**
   * Return the name of the class.
   * @return name of class
   */
  public String getClassName() {
    return fwkPersistence.getClassName();
  }

  /**
   * Return the internet link to the company.
   * @return name of internet address
   */
  public String getCompanyInternetAddress() {
    return fwkPersistence.getCompanyInternetAddress();
  }

  /**
   * Return the name of the copyright
   * @return copyright
   */
  public String getCopyright() {
    return fwkPersistence.getCopyright();
  }

  /**
   * Return a date as String representation.
   * The date format depends on previously set date format (see #setDateFormatString setDateFormatString()).
   * The format string is compatible to {@link java.text.SimpleDateFormat SimpleDateFormat}
   * @return creation date
   */
  public String getCreationDate() {
    return fwkPersistence.getCreationDate();
  }

  /**
   * Return a date as String representation with format provided
   * by the string <CODE>format</CODE>. This method can be used
   * to be independent of stored creation date string.
   * The format string is compatible to {@link java.text.SimpleDateFormat SimpleDateFormat}
   * @param format used to represent the creation string
   * @return creation date
   */
  public String getCreationDate(String format) {
    return fwkPersistence.getCreationDate(format);
  }

  /**
   * Return the previously set date format string inside of fwkPersistence.
   * @return format string
   * The format string is compatible to {@link java.text.SimpleDateFormat SimpleDateFormat}
   */
  public String getDateFormatString() {
    return fwkPersistence.getDateFormatString();
  }

  /**
   * Return the description of the persistence.
   * The description contains a free-wording text related to the usage
   * of the object.
   * @return definite human readable string
   */
  public String getDescription() {
    return fwkPersistence.getDescription();
  }

  /**
   * Return the default icon of the persistence.
   * @return icon of persistence
   */
  public FwkIconInterface getIcon() {
    return fwkPersistence.getIcon();
  }

  /**
   * Return one of the predefined types of icons inside the icon list.
   * @param iconType type of the icon
   * @return specified icon of persistence
   */
  public FwkIconInterface getIcon(int iconType) {
    return fwkPersistence.getIcon(iconType);
  }

  /**
   * Return the name of the registered default icon.
   * @return name of icon management key at default size
   */
  public String getIconKey() {
    return fwkPersistence.getIconKey();
  }

  /**
   * Return the name of the registered icon related
   * to a predefined type of icon inside the icon list.
   * @param iconType type of the icon
   * @return name of icon management key
   */
  public String getIconKey(int iconType) {
    return fwkPersistence.getIconKey(iconType);
  }

  /**
   * Return the human readable name of the class persistence.
   * The name should be free of any special signs and meaks up a single word
   * @return name of presistence
   */
  public String getName() {
    return fwkPersistence.getName();
  }

  /**
   * Return support eMail.
   * @return support eMail
   */
  public String getSupportEMail() {
    return fwkPersistence.getSupportEMail();
  }

  /**
   * Return the title name of the persistence.
   * The title name is as usual a unified resource identifirer (urn).
   * All command names of application are also build from this urn,
   * such as all menu names, all toolbar names, all status text and
   * any other resources.
   * @return resource identifier
   */
  public String getTitleName() {
    return fwkPersistence.getTitleName();
  }

  /**
   * Return the title of the persistence.
   * The title is a human readable displayable title.
   * @return title that can be shown to humans
   */
  public String getTitle() {
    return fwkPersistence.getTitle();
  }

  /**
   * Set the name of the author.
   * @param author name of author
   */
  public void setAuthor(String author) {
    // Each setter reads the old value before writing, so the property change event carries both
    // values. firePropertyChange sends nothing when old and new are equal and non-null.
    String oldValue = fwkPersistence.getAuthor();
    fwkPersistence.setAuthor(author);
    firePropertyChange("Author",oldValue,author);
  }

  /**
   * Set the build number.
   * This is also a RCS version number
   * @param buildnr build number
   */
  public void setBuild(String buildnr) {
    String oldValue = fwkPersistence.getBuild();
    fwkPersistence.setBuild(buildnr);
    firePropertyChange("Build",oldValue,buildnr);
  }

  /**
   * Set the name of the company
   * @param company name
   */
  public void setCompany(String company) {
    String oldValue = fwkPersistence.getCompany();
    fwkPersistence.setCompany(company);
    firePropertyChange("Company",oldValue,company);
  }

  /**
   * Set the internet address of the company
   * @param address company address
   */
  public void setCompanyInternetAddress(String address) {
    String oldValue = fwkPersistence.getCompanyInternetAddress();
    fwkPersistence.setCompanyInternetAddress(address);
    // This fires under the name "Company", not a property of its own, so listeners cannot tell
    // this change apart from setCompany.
    firePropertyChange("Company",oldValue,address);
  }

  /**
   * Set a date in the initial string representation.
   * The date format depends on format parameter <CODE>formatString</CODE>.
   * The format string is compatible to {@link java.text.SimpleDateFormat SimpleDateFormat}
   * @param dateString parameter parsed in previously defined date format
   * @param formatString format definition for parsing the <CODE>dateString</CODE> parameter
   */
  public void setCreationDate(String dateString, String formatString) {
    String oldValue = fwkPersistence.getCreationDate();
    fwkPersistence.setCreationDate(dateString, formatString);
    firePropertyChange("CreationDate",oldValue,dateString);
  }

  /**
   * Set a date in the initial string representation.
   * The current format string of the persistance is used for parsing the parameter.
   * The format string is compatible to {@link java.text.SimpleDateFormat SimpleDateFormat}
   * @param dateString parameter parsed in previously defined date format
   */
  public void setCreationDate(String dateString) {
    setCreationDate(dateString, null);
  }

  /**
   * Set the date format string. This format string is used by get... and set... date methods.
   * The format string is compatible to {@link java.text.SimpleDateFormat SimpleDateFormat}
   * @param formatString the date format string of the persistence
   */
  public void setDateFormatString(String formatString) {
    String oldValue = fwkPersistence.getDateFormatString();
    fwkPersistence.setDateFormatString(formatString);
    firePropertyChange("DateFormatString", oldValue, formatString);
  }

  /**
   * Set the descriptor of the persistence.
   * Alle elements of the descriptor are overtaken by the persistence.
   * You can change single elements by the set... methods.
   * @param descriptor definitions of resources
   */
  public void setDescriptor(FwkDescriptionInterface descriptor) {
    fwkPersistence.setDescriptor(descriptor);
  }

  /**
   * Set the name of the copyright
   * @param copyright name
   */
  public void setCopyright(String copyright) {
    String oldValue = fwkPersistence.getCopyright();
    fwkPersistence.setCopyright(copyright);
    firePropertyChange("Copyright",oldValue,copyright);
  }

  /**
   * Set the description.
   * The description contains a free-wording text related to the usage
   * of the object.
   * @param description of persistence
   */
  public void setDescription(String description) {
    String oldValue = fwkPersistence.getDescription();
    fwkPersistence.setDescription(description);
    firePropertyChange("Description",oldValue,description);
  }

  /**
   * Set the icon of icon type 0 for the persistence.
   * @param icon to be inserted into the icon list
   */
  public void setIcon(FwkIconInterface icon) {
    setIcon(icon, FwkDescriptionInterface.DEFAULT_ICON);
  }

  /**
   * Set icon for component at given icon type. The icon will be
   * inserted into the icon list of conmponent.
   * @param icon to be inserted into icon list
   * @param iconType of the icon that should be used
   */
  public void setIcon(FwkIconInterface icon, int iconType) {
    FwkIconInterface oldValue = fwkPersistence.getIcon(iconType);
    fwkPersistence.setIcon(icon, iconType);
    firePropertyChange("Icon", oldValue, icon);
  }

  /**
   * Set the image key used for locating the icon
   * inside of icon manager. The call is equivalent to
   * <CODE>setIconKey(key, 0);</CODE>
   * @param key identifying an icon inside of icon manager
   */
  public void setIconKey(String key) {
    setIconKey(key, FwkDescriptionInterface.DEFAULT_ICON);
  }

  /**
   * Set the image key used for locating the icon
   * inside of icon manager.
   * @param key identifying an icon inside of icon manager
   * @param iconType of the icon
   */
  public void setIconKey(String key, int iconType) {
    String oldValue = fwkPersistence.getIconKey(iconType);
    fwkPersistence.setIconKey(key, iconType);
    firePropertyChange("IconKey", oldValue, key);
  }

  /**
   * Set name of persistence using the 'human readable' form, e.g. only single
   * words and no spaces.
   * @param name of persistence
   */
  public void setName(String name) {
    String oldValue = fwkPersistence.getName();
    fwkPersistence.setName(name);
    firePropertyChange("Name",oldValue,name);
  }

  /**
   * Set support eMail.
   * @param eMail support eMail
   */
  public void setSupportEMail(String eMail) {
    String oldValue = fwkPersistence.getSupportEMail();
    fwkPersistence.setSupportEMail(eMail);
    firePropertyChange("SupportEMail",oldValue,eMail);
  }

  /**
   * Set the title name of the persistence and use it as frame title.
   * The title name is as usual a unified resource identifirer (urn).
   * All command names of application are also build from this urn,
   * such as all menu names, all toolbar names, all status text and
   * any other resources.
   * @param name resource identifier
   */
  public void setTitleName(String name) {
    String oldValue = fwkPersistence.getTitleName();
    fwkPersistence.setTitleName(name);
    // The raw title name, a resource identifier, is shown as the window title without being
    // resolved.
    this.setTitle(name);
    firePropertyChange("TitleName",oldValue,name);
  }

  /**
   * Implement FwkPresentationInterface.
   * Return the description.
   * @param l locale of resource
   * @return description text
   */
  public String getPresentationString(Locale l) {
    return getDescription();
  }

  /**
   * Implement FwkPresentationInterface.
   * Return the description for the container locale.
   * @return description text
   */
  public String getPresentationString() {
    return getPresentationString(FwkContainer.getLocale());
  }

  /**
   * Implement FwkTransferableInterface
   */
  public DataFlavor[] getTransferDataFlavors() {
    return fwkPersistence.getTransferDataFlavors();
  }

  /**
   * Implement FwkTransferableInterface
   */
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return fwkPersistence.isDataFlavorSupported(flavor);
  }

  /**
   * Implement FwkTransferableInterface
   */
  public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException {
    return fwkPersistence.getTransferData(flavor);
  }

  public void lostOwnership(Clipboard clb, Transferable tr) {

  }
  /**
   * react on change of titlename of controlled application.
   * @param ev event of property change
   */
  public void propertyChange(PropertyChangeEvent ev) {
    Object source = ev.getSource();
    if(source instanceof FwkApplicationInterface) {
      // This local variable hides the application field. Any application that sends this event
      // updates the frame, not only the controlled one.
      FwkApplicationInterface application = (FwkApplicationInterface) source;
      setTitleName(application.getTitleName());

      //set frame icon retreived from application
      FwkIconInterface icon = application.getIcon(FwkDescriptionInterface.OPAQUE_ICON);
      if(icon == null)
        icon = application.getIcon();
      if(icon != null)
        setIconImage(icon.getImage());

    }
  }

  /**
   * Implement WindowListener windowOpened interface method.
   */
  public void windowOpened(WindowEvent ev) {
  }

  /**
   * Implement WindowListener windowClosing interface method.
   * If window should be closed, exit the application.
   * @param ev event to handle
   */
  public void windowClosing(WindowEvent ev) {
    // Closing only asks the application to exit; the frame itself does not dispose here.
    if(application != null)
      application.exit();
  }

  /**
   * Implement WindowListener windowClosed interface method.
   * @param ev event to handle
   */
  public void windowClosed(WindowEvent ev) {
  }

  /**
   * Implement WindowListener windowIconified interface method.
   * @param ev event to handle
   */
  public void windowIconified(WindowEvent ev) {

  }

  /**
   * Implement WindowListener windowDeiconified interface method.
   * @param ev event to handle
   */
  public void windowDeiconified(WindowEvent ev) {

  }

  /**
   * Implement WindowListener windowActivated interface method.
   */
  public void windowActivated(WindowEvent ev) {
  }

  /**
   * Implement WindowListener windowDeactivated interface method.
   */
  public void windowDeactivated(WindowEvent ev) {
  }

  /**
   * Implement main method.
   * The mathod creates a frame, sets command line attributes, initailizes and
   * starts the frame.
   */
  public static void main(String[] args) {
    // The default constructor hosts an FwkApplication instance, created in start().
    FwkWindowInterface fwkFrame = new FwkFrame();
    fwkFrame.setArguments(args);
    fwkFrame.init();
    fwkFrame.start();
  }

}
