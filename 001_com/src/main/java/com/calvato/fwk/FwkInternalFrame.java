package com.calvato.fwk;

import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkActiveWindowListener;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkRootPanelInterface;
import com.calvato.interfaces.fwk.FwkWindowInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * The FwkInternalFrame is used as container for applications
 * within an internal frame.
 */
public class FwkInternalFrame extends JInternalFrame implements InternalFrameListener, FwkWindowInterface {

	/**
	 * CVS system version string
	 */
	static public final String version = "$Revision: 1.3 $";

	/**
	 * @return		the CVS revision string
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * Description of the object type
	 */
	protected final static FwkDescriptionInterface descriptor = new FwkDescription();

	/**
	 * Arguments from commando line - as read from command line.
	 */
	protected String[] args = null;

	/**
	 * The name of the class so this object can create and access it, if necessary
	 */
	protected String applicationClassName = null;
	/**
	 * The process data object. This will hold the actual things around the running process.
	 */
	protected FwkApplicationInterface application = null;
	/**
	 * The root panel. Is the content pane of the frame.
	 */
	protected FwkRootPanelInterface fwkRootPanel = null;
	/**
	 * The FwkPersistence instance to support persistence
	 */
	FwkPersistence fwkPersistence = new FwkPersistence();

	/*
	 * set up the descriptor to describe this class
	 */
	static {
		descriptor.setAuthor("Jane Doe");
		descriptor.setBuild("$Revision: 1.3 $");
		descriptor.setDescription("Fwk Default Frame");
		descriptor.setTitleName("FwkInternalFrame.Text.Title");
		descriptor.setName(FwkFrame.class.getName());
		descriptor.setClassName(FwkFrame.class.getName());
		descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
	}

	/**
	 * This returns the descriptor of the class type
	 * @return		the descriptor
	 */
	public static FwkDescriptionInterface getDescriptor() {
		return descriptor;
	}

	/**
	 * default constructor
	 */
	public FwkInternalFrame() {
		// The descriptor is set before the root panel exists, so the title lookups that may run
		// during super() and setup already have class data to read.
		super();
		setDescriptor(descriptor);

		// The root panel must exist before start() runs, because start() hands it the application
		// panel, status panel and tool bar without a null check.
		fwkRootPanel = new FwkRootPanel();
		getContentPane().add((Component) fwkRootPanel);
		// The default application class is FwkApplication; the other constructors overwrite it.
		applicationClassName = FwkApplication.class.getName();
		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
	}
	/**
	 * release object
	 */
	public void release() {
	}

	/**
	 * constructor with parameter
	 * @param		applicationClassName
	 */
	public FwkInternalFrame(final String applicationClassName) {
		this();
		this.applicationClassName = applicationClassName;
		// A fresh FwkPersistence replaces the one this() filled, so the descriptor has to be set
		// again on the next line.
		fwkPersistence = new FwkPersistence();
		setDescriptor(descriptor);
	}

	/**
	 * constructor with parameter
	 * @param		application
	 */
	public FwkInternalFrame(final FwkApplicationInterface application) {
		this();
		// setApplicationClassName compares against the old value, which this() has already set, so
		// the call cannot fail on a null old name here.
		setApplicationClassName(application.getClass().getName());
		this.application = application;
		fwkPersistence = new FwkPersistence();
		setDescriptor(descriptor);
	}

	/**
	 * destroyController - will destroy this instance
	 * @return		ok/false
	 */
	public boolean destroyController() {
		dispose();
		return true;
	}

	/**
	 * get the name of the class to initiate as application to execute
	 * @return		name of class
	 */
	public String getApplicationClassName() {
		return applicationClassName;
	}

	/**
	 * Returns the name of the application.
	 * @return		the application name, or null if there is no application
	 */
	public String getApplicationName() {
		if (application != null)
			return application.getName();
		return null;
	}
	/**
	 * get the parameter as passed to main(String[] arg);
	 * @return		arguments
	 */
	public String[] getArguments() {
		return args;
	}

	/**
	 * Answer the code base (where the Javaclass has been loaded).
	 * @return		url to load
	 */
	public URL getCodeBase() {
		URL url = null;

		try {
			String classname = getClass().getName();
			int nPos = classname.lastIndexOf(".");
			if(nPos != -1)
				classname = classname.substring(nPos + 1);
			classname = classname + ".class";

			// The resource URL of the class file, minus the trailing simple file name, gives the
			// directory the class was loaded from; any failure leaves the result null.
			String classroot = getClass().getResource(classname).toString();
			if(classroot != null)
				classroot = classroot.substring(0, classroot.length() - classname.length());
			url = new URL(classroot);
		}
		catch (Throwable throwable) {
		}
		return url;
	}

	/**
	 * first call to initialize the object. Initializes the container with the arguments.
	 */
	public void init() {
		FwkContainer.initialize(getArguments());

	}

	/**
	 * setApplicationClassName 
	 * @param		applicationClassName
	 */
	public void setApplicationClassName(final String applicationClassName) {
		String old = this.applicationClassName;
		this.applicationClassName = applicationClassName;
		// The old name must be non-null, and so must the new one, or compareTo throws; an event is
		// fired only when the name really changes.
		if (old.compareTo(applicationClassName) != 0)
			firePropertyChange("ApplicationClassName", old, applicationClassName);
	}
	/**
	 * pass over the command line arguments to this class 
	 * @param		args
	 */
	public void setArguments(String[] args) {
		this.args = args;
	}

	/**
	 * the height of the panel
	 * @param		height
	 */
	public void setHeight(final int height) {
		setSize(getWidth(), height);
	}

	/**
	 * this is the width of the panel 	
	 * @param		width
	 */
	public void setWidth(final int width) {
		setSize(width, getHeight());
	}

	/**
	 * x ordinate location relative value
	 * @param		x origin
	 */
	public void setX(final int x) {
		setLocation(x, getY());
	}

	/**
	 * y ordinate location relative value
	 * @param		y
	 */
	public void setY(final int y) {
		setLocation(getX(), y);
	}

	/**
	 * starts the application and shows the frame.
	 */
	public void start() {
		String strApplication = getApplicationClassName();
		// An application passed to the constructor is used as it is; otherwise the class named by
		// applicationClassName is loaded, and a failed load leaves the frame without an
		// application.
		if (application == null) {
			/*
			 * load now
			 */
			try {
				application = (FwkApplicationInterface) FwkApplicationBus.loadClass(strApplication);
			} catch (Throwable t) {
				/*
				 * We cannot set any data
				 */
			}
		}

		/*
		 * if the application is not null, and we have any command, then we will
		 * create the main Menu of the frame.
		 */
		if (application != null) {
			// The arguments must reach the application before init(), since init() is the first
			// call on it.
			application.setArguments(getArguments());
			application.init();

			FwkPanelInterface applicationPanel = application.getPanel();
			// A missing application or status panel is replaced by an empty FwkPanel, so the root
			// panel always gets both.
			if (applicationPanel == null)
				applicationPanel = new FwkPanel();
			fwkRootPanel.setApplicationPanel(applicationPanel);

			// now the message panel is mandatory
			FwkPanelInterface messageArea = application.getStatusPanel();
			if (messageArea == null)
				messageArea = new FwkPanel();
			fwkRootPanel.setStatusPanel(messageArea);

			FwkCommandInterface[] commands = null;

			commands = application.getCommands();
			if (commands != null) {
				// The commands feed both the menu bar and the tool bar; with no commands the frame
				// has neither.
				setJMenuBar(FwkGUIFactory.createMenuBar(commands));
				fwkRootPanel.setToolBar(commands);
			}

			FwkIconInterface ii = application.getIcon(FwkDescriptionInterface.OPAQUE_ICON);
			if (ii != null) {
				ImageIcon icon = null;
				try {
					// An icon that already is an ImageIcon is used directly; any other icon type
					// makes the cast throw, and its image is wrapped instead.
					icon = (ImageIcon) ii;
				} catch (Throwable t) {
					icon = new ImageIcon(ii.getImage());
				}
				if (icon != null)
					setFrameIcon(icon);
			}
			/*
			 * if there is an application, we want the hole frame to operate
			 */
			addInternalFrameListener(this);
			// The controller is set and the listener added before start(), so the application can
			// reach the frame and gets exit() when the frame closes.
			application.setController(this);
			application.start();
		}
		/*
		 * now we compute the best size for this internal frame.
		 * The stored properties are used; the preferred rectangle corrects them to fit the screen.
		 */
		int height = getHeight();
		int width = getWidth();
		int x = getX();
		int y = getY();

		/*
		 * get the name of the application
		 */
		String xClassName = null;
		if (application != null)
			xClassName = application.getClass().getName();
		else
			xClassName = getClass().getName();
		xClassName = FwkContainer.getBasicName(xClassName);

		/* 
		 * now try to find using the basic name. 
		 * If we cannot find any width or height, then we will use the preferred size
		 * of this frame.
		 */
		width = FwkPropertyBus.getProperty(xClassName + ".Width", -1);
		height = FwkPropertyBus.getProperty(xClassName + ".Height", -1);
		x = FwkPropertyBus.getProperty(xClassName + ".X", -1);
		y = FwkPropertyBus.getProperty(xClassName + ".Y", -1);
		Dimension pref = getPreferredSize();

		// Only width and height fall back to the preferred size; a missing X or Y stays -1 for
		// getPreferredRectangle to handle.
		if (width < 0)
			width = pref.width;
		if (height < 0)
			height = pref.height;
		// The preferred rectangle corrects the stored bounds to fit the screen.
		Rectangle r = FwkActiveWindowListener.getPreferredRectangle(x, y, width, height);
		setWidth(r.width);
		setHeight(r.height);
		setX(r.x);
		setY(r.y);
		if (application != null)
			setTitleName(application.getTitleName());
		else
			setTitleName(descriptor.getTitleName());

		// now pack them together and visible.
		pack();
		setVisible(true);
	}

	/**
	 * end/break of processing
	 */
	public void stop() {
		if (application != null)
			application.stop();
	}

	// ------------------------ public------------------------

	public String getAuthor() {
		return fwkPersistence.getAuthor();
	}
	public String getBuild() {
		return fwkPersistence.getBuild();
	}
	public String getCompany() {
		return fwkPersistence.getCompany();
	}
	public void setClassName(String className) {
		fwkPersistence.setClassName(className);
	}
	public String getClassName() {
		return fwkPersistence.getClassName();
	}
	public String getCompanyInternetAddress() {
		return fwkPersistence.getCompanyInternetAddress();
	}
	public String getCopyright() {
		return fwkPersistence.getCopyright();
	}
	public String getCreationDate() {
		return fwkPersistence.getCreationDate();
	}
	public String getCreationDate(String formatString) {
		return fwkPersistence.getCreationDate(formatString);
	}

	public String getDateFormatString() {
		return fwkPersistence.getDateFormatString();
	}
	public String getDescription() {
		return fwkPersistence.getDescription();
	}
	public FwkIconInterface getIcon() {
		return fwkPersistence.getIcon();
	}

	public FwkIconInterface getIcon(int type) {
		return fwkPersistence.getIcon(type);
	}

	public String getIconKey() {
		return fwkPersistence.getIconKey();
	}
	public String getIconKey(int type) {
		return fwkPersistence.getIconKey(type);
	}

	public String getName() {
		return fwkPersistence.getName();
	}

	public String getSupportEMail() {
		return fwkPersistence.getSupportEMail();
	}
	/**
	 * Returns the TitleName attribute of the Title
	 * @return 		The TitleName value
	 */
	public String getTitleName() {
		return fwkPersistence.getTitleName();
	}
	/**
	* Returns the Title attribute of the Title
	* @return 		The Title value
	*/
	public String getTitle() {
		// getTitle can be called by the JInternalFrame constructor before the field initializers
		// run, when fwkPersistence is still null; it is created lazily here for that case.
		if (fwkPersistence == null) {
			fwkPersistence = new FwkPersistence();
			// we have our descriptor
			setDescriptor(descriptor);
		}

		return fwkPersistence.getTitle();
	}
	/**
	* Sets the Author attribute of the Title
	* @param  author 	The new Author value
	*/
	public void setAuthor(String author) {
		String old = fwkPersistence.getAuthor();
		fwkPersistence.setAuthor(author);
		firePropertyChange("Author", old, author);
	}
	/**
	* Sets the Build attribute of the Title
	* @param  buildnr 	The new Build value
	*/
	public void setBuild(String buildnr) {
		String old = fwkPersistence.getBuild();
		fwkPersistence.setBuild(buildnr);
		firePropertyChange("Build", old, buildnr);
	}
	/**
	* Sets the Company attribute of the Title
	* @param  company 	The new Company value
	*/
	public void setCompany(String company) {
		String old = fwkPersistence.getCompany();
		fwkPersistence.setCompany(company);
		firePropertyChange("Company", old, company);
	}
	/**
	* Sets the CompanyInternetAddress attribute of the Title
	* @param  address 	The new CompanyInternetAddress value
	*/
	public void setCompanyInternetAddress(String address) {
		String old = fwkPersistence.getCompanyInternetAddress();
		fwkPersistence.setCompanyInternetAddress(address);
		firePropertyChange("CompanyInternetAddress", old, address);
	}
	/**
	* Sets the CreationDate attribute of the Title
	* @param  dateString 	The new CreationDate value
	* @param  formatString 	The new CreationDate value
	*/
	public void setCreationDate(String dateString, String formatString) {
		String old = fwkPersistence.getCreationDate();
		fwkPersistence.setCreationDate(dateString, formatString);
		firePropertyChange("CreationDate", old, dateString);
	}
	/**
	* Sets the CreationDate attribute of the Title
	* @param  dateString 	The new CreationDate value
	*/
	public void setCreationDate(String dateString) {
		setCreationDate(dateString, null);
	}
	/**
	* Sets the DateFormatString attribute of the Title
	* @param  formatString 	The new DateFormatString value
	*/
	public void setDateFormatString(String formatString) {
		String old = fwkPersistence.getDateFormatString();
		fwkPersistence.setDateFormatString(formatString);
		firePropertyChange("DateFormatString", old, formatString);
	}
	/**
	* Sets the Descriptor attribute of the Title
	* @param  descriptor 	The new Descriptor value
	* 
	*/
	public void setDescriptor(FwkDescriptionInterface descriptor) {
		fwkPersistence.setDescriptor(descriptor);
	}
	/**
	* Sets the Copyright attribute of the Title
	* @param  copyright 	The new Copyright value
	*/
	public void setCopyright(String copyright) {
		String old = fwkPersistence.getCopyright();
		fwkPersistence.setCopyright(copyright);
		firePropertyChange("Copyright", old, copyright);
	}
	/**
	* Sets the Description attribute of the Title
	* @param  description 	The new Description value
	*/
	public void setDescription(String description) {
		String old = fwkPersistence.getDescription();
		fwkPersistence.setDescription(description);
		firePropertyChange("Description", old, description);
	}
	/**
	* Sets the Icon attribute of the Title
	* @param  icon 	The new Icon value
	*/
	public void setIcon(FwkIconInterface icon) {
		setIcon(icon, FwkDescriptionInterface.DEFAULT_ICON);
	}
	/**
	* Sets the Icon attribute of the Title
	* @param  icon 	The new Icon value
	*/
	public void setIcon(FwkIconInterface icon, int type) {
		FwkIconInterface old = fwkPersistence.getIcon(type);

		fwkPersistence.setIcon(icon, type);
		firePropertyChange("Icon", old, icon);
	}
	/**
	* Sets the IconKey attribute of the Title
	* @param  key 	The new IconKey value
	*/
	public void setIconKey(String key) {
		setIconKey(key, FwkDescriptionInterface.DEFAULT_ICON);
	}
	/**
	* Sets the IconKey attribute of the Title
	* @param  key 	The new IconKey value
	*/
	public void setIconKey(String key, int type) {
		String old = fwkPersistence.getIconKey(type);
		fwkPersistence.setIconKey(key, type);
		firePropertyChange("IconKey", old, key);
	}
	/**
	* Sets the Name attribute of the Title
	* @param  name 	The new Name value
	* 
	*/
	public void setName(String name) {
		String old = fwkPersistence.getName();
		fwkPersistence.setName(name);
		firePropertyChange("Name", old, name);
	}
	/**
	* Sets the SupportEMail attribute of the Title
	* @param  eMail 	The new SupportEMail value
	*/
	public void setSupportEMail(String eMail) {
		String old = fwkPersistence.getSupportEMail();
		fwkPersistence.setSupportEMail(eMail);
		firePropertyChange("SupportEMail", old, eMail);
	}
	/**
	 * sets titleName
	 * @param		name
	 */
	public void setTitleName(final String name) {
		String old = fwkPersistence.getTitleName();
		fwkPersistence.setTitleName(name);
		firePropertyChange("TitleName", old, name);
	}
	// --------------------- FwkString ----------------------
	/**
	 * this will return the name or a part of the name to identify this object
	 * @return			a readable string
	 */
	public String getPresentationString(Locale l) {
		return getDescription();
	}
	/**
	 * This will return a presentation of this object. 
	 * @return			a readable string
	 */
	public String getPresentationString() {
		return getPresentationString(FwkContainer.getLocale());
	}
	// --------------------- Transferable ----------------------
	/**
	 * This method returns an array of DataFlavor objects indicating the flavors the data can be provided in. The array should be ordered according to preference for providing the data (from most richly descriptive to least descriptive).
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return fwkPersistence.getTransferDataFlavors();
	}
	/**
	 * Description copied from interface: Transferable
	 * @see Transferable#isDataFlavorSupported
	 * @param flavor
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return fwkPersistence.isDataFlavorSupported(flavor);
	}
	/**
	 * Returns an object which represents the data to be transferred. The class of the object returned is defined by the representation class of the flavor.
	 */
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		return fwkPersistence.getTransferData(flavor);
	}
	// ------------- onwership of anything
	/** 
	 * ClipboardOwner interface. 
	 * Does nothing.
	 */
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}
	// --------------- Interface InternalFrameListener -------
	public void internalFrameActivated(InternalFrameEvent e) {
	}
	public void internalFrameClosed(InternalFrameEvent e) {
	}
	/**
	 * Closing the frame ends the application; the listener is added only when an application
	 * exists.
	 */
	public void internalFrameClosing(InternalFrameEvent e) {
		if (application != null)
			application.exit();
	}
	public void internalFrameDeactivated(InternalFrameEvent e) {
	}
	public void internalFrameDeiconified(InternalFrameEvent e) {
	}
	public void internalFrameIconified(InternalFrameEvent e) {
	}
	public void internalFrameOpened(InternalFrameEvent e) {
	}

	/**
	 * The main program: starts a FwkFrame with the command line arguments
	 * 
	 * @param args  The command line arguments
	 */

	public static void main(String[] args) {

		// main starts a FwkFrame, not an internal frame, since an internal frame needs a desktop
		// to live in.
		FwkWindowInterface fwkFrame = new FwkFrame();
		fwkFrame.setArguments(args);
		fwkFrame.init();
		fwkFrame.start();
	}
}
