package com.calvato.fwk;

import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkActiveWindowListener;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkWindowInterface;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * This class is used to launch a FWK application inside a desktop window.
 * Internally, it mainly delegates who does the work.
 */
public class FwkDesktop extends JFrame
						implements WindowListener
						, FwkWindowInterface {

	/**
     * Stores the current build version number. This number automatically updated by
     * RCS as you check-in a new version. Don't modify by hand.
     */
    public final static String version = "$Revision: 1.3 $";

	public String getVersion(){
		return version;
	}

	protected static final FwkDescriptionInterface descriptor = new FwkDescription();

	protected String[]                   args           = null;
	protected String                     applicationClassName = null;
	protected FwkApplicationInterface    application    = null;
	protected JDesktopPane               desktopPane    = null;
	protected FwkDesktopMenuBar          fwkMenuBar;
	protected FwkPersistence             fwkPersistence;

	static Class desktopApplicationClass;

	public static FwkDescriptionInterface getDescriptor() {
		return descriptor;
	}

	static {
		// All desktops share this static descriptor, filled in once when the class is initialized.
		// The name and class name are those of the default desktop application class.
		descriptor.setAuthor("John Sample");
		descriptor.setBuild(version);
		descriptor.setDescription("Fwk default desktop application");
		descriptor.setTitleName("FwkDesktop.Text.Title");
		descriptor.setName((desktopApplicationClass==null
						   ?
						   (desktopApplicationClass=loadClass("com.calvato.fwk.FwkDesktopApplication"))
						   :
						   desktopApplicationClass
						   ).getName());
		descriptor.setClassName((desktopApplicationClass==null
								?
								(desktopApplicationClass=loadClass("com.calvato.fwk.FwkDesktopApplication"))
								:
								desktopApplicationClass
								).getName());
		descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
	}

    /**
     * Basic constructor method. Uses the default desktop application class.
	 * Does not assign an application instance.
     */
    public FwkDesktop( ) {
		super();
		// Closing is handled in windowClosing, which closes the other applications first. Without
		// this setting, the frame would hide itself even when one of them refuses to exit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		fwkMenuBar  = new FwkDesktopMenuBar();
		this.setJMenuBar(fwkMenuBar);
		// Without a name argument, the desktop launches the default desktop application class. The
		// other constructors overwrite this value afterwards.
		applicationClassName = (desktopApplicationClass==null
							   ?
							   (desktopApplicationClass=loadClass("com.calvato.fwk.FwkDesktopApplication"))
							   :
							   desktopApplicationClass
							   ).getName();
		fwkPersistence = new FwkPersistence();
		setDescriptor(descriptor);
		desktopPane = new FwkDesktopPanel();
		setContentPane(desktopPane);
    }

	public void release(){
	}

    /**
     * Constructs a desktop for the given application class.
     * Does not assign an application instance.
	 * @param className The class name of the desktop application
     */
	public FwkDesktop(String className) {
	   this();

	   applicationClassName = className;
	}

	/**
	 * Constructs a desktop window for an application instance that is created externally.
	 */
	public FwkDesktop(FwkApplicationInterface application) {
		this();

        // Taking the class name from the given instance keeps getApplicationClassName consistent
        // with the application that start() will use instead of creating a new one.
        setApplicationClassName(application.getClass().getName());
		this.application = application;
	}

	/**
	 * Closes all other applications.
	 * @return True if all of them succeeded closing.
	 */
	protected boolean closeApplications() {
		FwkApplicationInterface[] arr = FwkApplicationBus.findMultipleApplications("*");
		int size = arr.length;
		boolean close = true;

		for (int i = 0; i < size; i++) {
			//Do not close self
			if (arr[i] != application && !arr[i].exit())
				close = false;
		}

		return close;
	}

	/**
     * Destroys the window if all other applications could be closed.
     * @return True when the controller is destroyed, false if it can't
     * be destroyed yet.
     */
    public boolean destroyController() {
        // The window is disposed only if every other application agreed to exit.
        if (closeApplications()) {
            dispose();
            return true;
        } else
            return false;
    }

	/**
     * Get the application name of the application to launch.
     */
    public String getApplicationClassName() {
		return applicationClassName;
	}

    /**
     * Get the application name.
     */
    public String getApplicationName() {
		return application != null ? application.getName() : null;
	}

    /**
     * Get the command line arguments.
     */
    public String[] getArguments() {
		return args;
	}

    /**
     * Get the codebase.
     */
    public URL getCodeBase() {
		java.net.URL ret = null;

		try {
			String classFileName = this.getClass().getName();
			int pos = classFileName.lastIndexOf(".");
			if (pos != -1)
				classFileName = classFileName.substring(pos+1);

			// The lookup is for the simple class file name relative to this class. For example,
			// ".../com/calvato/fwk/FwkDesktop.class" is cut back to ".../com/calvato/fwk/".
			// The assignment inside the call makes the later substring remove exactly that file
			// name.
			java.net.URL url     = this.getClass().getResource(
										   classFileName = classFileName+".class");
			String  newPath = url.toString();
			if (newPath != null)
				newPath = newPath.substring(0, newPath.length() - classFileName.length());
			ret = new java.net.URL(newPath);
		} catch(Throwable t) {
		}

		return ret;
    }

	/**
	 * Initialize the desktop application.
	 */
	public void init() {
		FwkContainer.initialize(getArguments());
	}

    /**
     * Set the application name of the application to launch.
     */
	public void setApplicationClassName(String className) {
		String old = applicationClassName;
		applicationClassName = className;
		// The old value is never null after construction, because this() always sets a class name.
		// A null className would throw here.
		if (old.compareTo(className) != 0)
			firePropertyChange("ApplicationClassName", old, className);
	}

    /**
     * Sets the command line arguments.
     */
	public void setArguments(String args[]) {
		this.args = args;
	}

    /**
     * Change the height of the window.
     */
    public void setHeight(int h) {
        this.setSize(this.getWidth(), h);
    }

    /**
     * Change the width of the window.
     */
    public void setWidth(int w) {
        this.setSize(w, this.getHeight());
    }

    /**
     * Set the window x location.
     */
    public void setX(int x) {
        setLocation(x, this.getY());
    }

    /**
     * Set the window y location.
     */
    public void setY(int y) {
        setLocation(this.getX(), y);
    }

    /**
     * Called to start the desktop application.
     * First instantiates the application in this desktop. Then calls its init(), setController() and start().
     * And finally shows the desktop.
     */
	public void start() throws FwkException {
		//Create the application if not yet created
		String applicationName = getApplicationClassName();
		if (application == null) {
			try { //Try instantiating privately
				// The application is created only when no constructor supplied one. Any failure is
				// wrapped in an FwkException carrying the class name.
				application = (FwkApplicationInterface)FwkContainer.instantiate(applicationName, null);
			} catch(Throwable th) {
				throw new FwkException(
										  -1073676289
										, "$RCSfile: FwkDesktop.java,v $"
										, "$Revision: 1.3 $"
										, "JS 2000-09-06 17:12"
										, "Cannot instantiate class "+applicationName
										, this
                                        , th
                                      );
			}//try
		}//if

        //Application panel
		if (application != null) {
			// The order matters: arguments are set, then init runs before the panels and commands
			// are queried, and setController runs before start. This lets the application use the
			// desktop as soon as it starts.
			application.setArguments(getArguments());
			application.init();
			FwkPanelInterface applicationPanel = application.getPanel();
			// Missing panels are replaced by empty ones, so the menu bar always receives a
			// non-null panel.
			if (applicationPanel == null)
				applicationPanel = new FwkPanel();
			fwkMenuBar.setApplicationPanel(applicationPanel);
			FwkPanelInterface statusPanel = application.getStatusPanel();
			if (statusPanel == null)
				statusPanel = new FwkPanel();
			fwkMenuBar.setStatusPanel(statusPanel);

			FwkCommandInterface[] commands = application.getCommands();
			if (commands != null) {
				fwkMenuBar.setJMenuBar(FwkGUIFactory.createMenuBar(commands));
				fwkMenuBar.setToolBar(commands);
			}//if

			//Icon setup
			FwkIconInterface icon = application.getIcon(FwkDescriptionInterface.OPAQUE_ICON);
			if (icon != null)
				this.setIconImage(icon.getImage());

			// The window listener is registered only when there is an application. Without one,
			// closing the window does nothing because of DO_NOTHING_ON_CLOSE.
			this.addWindowListener(this);

			//Now set the desktop instance
			application.setController(this);
				
            application.start();
		}//if

        //Get X, Y, Width & Height properties
        int newHeight = this.getHeight();
        int newWidth  = this.getWidth();
        int x         = this.getX();
        int y         = this.getY();

		String className = null;

		if(application != null)
			className = application.getClass().getName();
		else
			className = this.getClass().getName();

        //Now try to load properties
        String basicName = FwkContainer.getBasicName(className);
        try {
            String sWidth = FwkPropertyBus.getProperty(basicName+".Width");
            // A missing or non-numeric property makes the value -1, which marks it as unset.
            newWidth = (new Integer(sWidth)).intValue();
        } catch(Throwable t) {
            newWidth = -1;
        }//try
        try {
            String sHeight = FwkPropertyBus.getProperty(basicName+".Height");
            newHeight = (new Integer(sHeight)).intValue();
        } catch(Throwable t) {
            newHeight = -1;
        }//try
        try {
            String sx = FwkPropertyBus.getProperty(basicName+".X");
            x = (new Integer(sx)).intValue();
        } catch(Throwable t) {
            x = -1;
        }//try
        try {
            String sy = FwkPropertyBus.getProperty(basicName+".Y");
            y = (new Integer(sy)).intValue();
        } catch(Throwable t) {
            y = -1;
        }//try

		//... and decide to use them or not
		Dimension prefSize = this.getPreferredSize();
		// An unset width or height falls back to the preferred size. Unset x or y stay -1 and are
		// left to getPreferredRectangle.
		if (newWidth < 0)  newWidth = prefSize.width;
		if (newHeight < 0) newHeight = prefSize.height;

		// This runs before the size is set, so the chosen size is kept when the window is shown.
		this.pack();
		Rectangle r = FwkActiveWindowListener.getPreferredRectangle(x, y, newWidth, newHeight);
		this.setWidth(r.width);
		this.setHeight(r.height);
		this.setX(r.x);
		this.setY(r.y);

        if (application != null)
            this.setTitleName(application.getTitleName());
        else
            this.setTitleName(descriptor.getTitleName());

        this.setVisible(true);
	}

    /**
     * Called to stop the application.
     */
	public void stop() {
		if (application != null)
			application.stop();
	}

	//Methods of PersistenceInterface

    /**
     * Get the name of the author of an object.
     */
    public String getAuthor() {
		return fwkPersistence.getAuthor();
    }

    /**
     * Get the build number of an object.
     */
    public String getBuild() {
		return fwkPersistence.getBuild();
    }

    /**
     * Get the company name an object is maintained for.
     */
    public String getCompany() {
		return fwkPersistence.getCompany();
    }

	public void setClassName(String className) {
		fwkPersistence.setClassName(className);
	}

    public String getClassName() {
		return fwkPersistence.getClassName();
    }

    /**
     * Get the company internet address of an object.
     */
    public String getCompanyInternetAddress() {
		return fwkPersistence.getCompanyInternetAddress();
    }

    /**
     * Get the copy right of an object.
     */
    public String getCopyright() {
		return fwkPersistence.getCopyright();
    }

    /**
     * Get the creation date.
     */
    public String getCreationDate() {
		return fwkPersistence.getCreationDate();
    }

    /**
     * Get the creation date with the given date format for the passed in date.
     */
    public String getCreationDate(String formatString) {
		return fwkPersistence.getCreationDate(formatString);
    }

    /**
     * Get the string description of a date format.
     */
    public String getDateFormatString() {
		return fwkPersistence.getDateFormatString();
    }

    /**
     * Get the description of an object's intention or function.
     */
    public String getDescription() {
		return fwkPersistence.getDescription();
    }

    /**
     * Get the default icon of the given object.
     */
    public FwkIconInterface getIcon() {
		return fwkPersistence.getIcon();
    }

    /**
     * Get the default icon of the given type.
     */
    public FwkIconInterface getIcon(int type) {
		return fwkPersistence.getIcon(type);
    }

    /**
     * Get the string (icon file) name of the default icon.
     */
    public String getIconKey() {
		return fwkPersistence.getIconKey();
    }

    /**
     * Get the string (icon file) name of the given icon type.
     */
    public String getIconKey(int type) {
		return fwkPersistence.getIconKey(type);
    }

    /**
     * Get the full qualified name of an object's type.
     */
    public String getName() {
		return fwkPersistence.getName();
    }

    /**
     * Obtain the name (email-address) of the support person for an object.
     */
    public String getSupportEMail() {
		return fwkPersistence.getSupportEMail();
    }

    /**
     * Get the short (title) name of an object.
     */
    public String getTitleName() {
		return fwkPersistence.getTitleName();
    }

    /**
     * Get the (neutral) title of an object or the first part of the key of an object.
     * This is the case if the object name is given as Class[.Alias][.Subkey[.Subkey ...]].
     * Will return Class[.Alias] or itself.
     */
    public String getTitle() {
		return fwkPersistence.getTitle();
    }

    /**
     * Set the author of an object.
     */
    public void setAuthor(String author) {
		// Each setter reads the old value before storing the new one, so listeners receive both
		// values in a single property change event.
		String old = fwkPersistence.getAuthor();
		fwkPersistence.setAuthor(author);
		firePropertyChange("Author", old, author);
    }

    /**
     * Set the build number of an object.
     */
    public void setBuild(String buildnr) {
		String old = fwkPersistence.getBuild();
		fwkPersistence.setBuild(buildnr);
		firePropertyChange("Build", old, buildnr);
    }

    /**
     * Set the company name an object is maintained for.
     */
    public void setCompany(String company) {
		String old = fwkPersistence.getCompany();
		fwkPersistence.setCompany(company);
		firePropertyChange("Company", old, company);
    }

    /**
     * Set the company internet address of an object.
     */
    public void setCompanyInternetAddress(String address) {
		String old = fwkPersistence.getCompanyInternetAddress();
		fwkPersistence.setCompanyInternetAddress(address);
		firePropertyChange("CompanyInternetAddress", old, address);
    }

    /**
     * Set the creation date.
     */
    public void setCreationDate(String dateString, String formatString) {
		String old = fwkPersistence.getCreationDate();
		fwkPersistence.setCreationDate(dateString, formatString);
		firePropertyChange("CreationDate", old, dateString);
    }

    /**
     * Set the creation date.
     * Calls setCreationDate(dateString, null)
     */
    public void setCreationDate(String dateString) {
		// A null format string is passed on to the persistence object to handle.
		setCreationDate(dateString, null);
    }

    /**
     * Set the format string of a date to produce an output.
     */
    public void setDateFormatString(String formatString) {
		String old = fwkPersistence.getDateFormatString();
		fwkPersistence.setDateFormatString(formatString);
		firePropertyChange("DateFormatString", old, formatString);
    }

    /**
     * Set the descriptor of an object.
     */
    public void setDescriptor(FwkDescriptionInterface descriptor) {
		fwkPersistence.setDescriptor(descriptor);
    }

    /**
     * Set the copy right of an object.
     */
    public void setCopyright(String copyright) {
		String old = fwkPersistence.getCopyright();
		fwkPersistence.setCopyright(copyright);
		firePropertyChange("Copyright", old, copyright);
    }

	/**
     * Set the description of an object's intention or function.
     */
    public void setDescription(String description) {
		String old = fwkPersistence.getDescription();
		fwkPersistence.setDescription(description);
		firePropertyChange("Description", old, description);
    }

    /**
     * Set the default icon of the given object.
     */
    public void setIcon(FwkIconInterface icon) {
		// Type 0 is the default icon slot used by the one-argument icon methods.
		this.setIcon(icon, FwkDescriptionInterface.DEFAULT_ICON);
    }

    /**
     * Set the default icon of the given type.
     */
    public void setIcon(FwkIconInterface icon, int type) {
		FwkIconInterface old = fwkPersistence.getIcon(type);
		fwkPersistence.setIcon(icon, type);
		firePropertyChange("Icon", old, icon);
    }

    /**
     * Set the string (icon file) name of the default icon.
     */
    public void setIconKey(String key) {
		this.setIconKey(key, FwkDescriptionInterface.DEFAULT_ICON);
    }

    /**
     * Set the string (icon file) name of the given type.
     */
    public void setIconKey(String key, int type) {
		String old = fwkPersistence.getIconKey(type);
		fwkPersistence.setIconKey(key, type);
		firePropertyChange("IconKey", old, key);
    }

    /**
     * Set the full qualified name of an object's type.
     */
    public void setName(String name) {
		String old = fwkPersistence.getName();
		fwkPersistence.setName(name);
		firePropertyChange("Name", old, name);
    }

    /**
     * Set the name (email-address) of the support person for an object.
     */
    public void setSupportEMail(String eMail) {
		String old = fwkPersistence.getSupportEMail();
		fwkPersistence.setSupportEMail(eMail);
		firePropertyChange("SupportEMail", old, eMail);
    }

	/**
     * Set the short (title) name of an object.
     */
    public void setTitleName(String name) {
		String old = fwkPersistence.getTitleName();
		fwkPersistence.setTitleName(name);
		firePropertyChange("TitleName", old, name);
    }

	public String getPresentationString(Locale l) {
		return getDescription();
	}

	public String getPresentationString() {
		return getPresentationString(FwkContainer.getLocale());
	}

	//Methods of TransferableInterface

	public DataFlavor[] getTransferDataFlavors() {
		return fwkPersistence.getTransferDataFlavors();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return fwkPersistence.isDataFlavorSupported(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		return fwkPersistence.getTransferData(flavor);
	}

	//Methods of ClipboardOwner

	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

	//Methods of WindowListener

	/**
	 * Event processor called by the windowing system.
	 * @param ev A window event generated by the windowing system.
	 */
	public void windowOpened(WindowEvent ev) {
	}

	/**
	 * Event processor called by the windowing system.
	 * @param ev A window event generated by the windowing system.
	 */
	public void windowClosing(WindowEvent ev) {
		// If all other applications exit, the desktop's own application is asked to exit. Only
		// when there is no application does the window dispose of itself.
		if (closeApplications()) {
			if (application != null)
				application.exit();
			else dispose();
		}
	}

	/**
	 * Event processor called by the windowing system.
	 * @param ev A window event generated by the windowing system.
	 */
	public void windowClosed(WindowEvent ev) {
	}

	/**
	 * Event processor called by the windowing system.
	 * @param ev A window event generated by the windowing system.
	 */
	public void windowIconified(WindowEvent ev) {
	}

	/**
	 * Event processor called by the windowing system.
	 * @param ev A window event generated by the windowing system.
	 */
	public void windowDeiconified(WindowEvent ev) {
	}

	/**
	 * Event processor called by the windowing system.
	 * @param ev A window event generated by the windowing system.
	 */
	public void windowActivated(WindowEvent ev) {
	}

	/**
	 * Event processor called by the windowing system.
	 * @param ev A window event generated by the windowing system.
	 */
	public void windowDeactivated(WindowEvent ev) {
	}

	public static void main(String args[]) {
		FwkContainer.initialize(args);
	}

static Class loadClass(String name) {
  try {
    return Class.forName(name);
  } catch(java.lang.ClassNotFoundException e) {
    throw (NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
  }
}

}
