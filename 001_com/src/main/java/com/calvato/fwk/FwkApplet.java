package com.calvato.fwk;

import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkCompareInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkRootPanelInterface;
import com.calvato.interfaces.fwk.FwkWindowInterface;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;

/**
 * Applet which embeds a Fwk application
 * within a browser.
 *
 * @see com.calvato.interfaces.fwk.FwkDescriptionInterface
 * @see com.calvato.fwk.FwkDescription
 */
public class FwkApplet extends JApplet
    implements FwkWindowInterface
{
    /**
     * FwkApplet version
     */
    public static final String version = "$Revision: 1.3 $";
    
    /**
     * Descriptor containing all the properties of this class.
     */
    protected static final FwkDescriptionInterface descriptor = new FwkDescription();

    /**
     * This fills the class-wide descriptor once, when the class loads. Every instance shares it
     * through the constructor.
     */
    static
    {
        descriptor.setAuthor("Alex Sample");
        descriptor.setBuild(version);
        descriptor.setDescription("Fwk Default Applet");
        descriptor.setTitleName("FwkApplet");
        descriptor.setName(FwkApplet.class.getName());
        descriptor.setClassName(FwkApplet.class.getName());
        // A null format here leaves the choice of date format to the descriptor.
        descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
    }

    /**
     * Get the version of this applet
     *
     * @return  Version string
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Get the FwkDescriptionInterface of this class.
     * 
     * @return  The descriptor object of this class.
     * 
     * @see com.calvato.interfaces.fwk.FwkDescriptionInterface
     * @see com.calvato.fwk.FwkDescription
     */
    public static FwkDescriptionInterface getDescriptor()
    {
        return descriptor;
    }

    /**
     * The applet arguments, built lazily from the applet parameters.
     */
    protected String[] args = null;
    
    /**
     * The class name of the application this applet has to embed.
     */
    protected String applicationClassName = null;
    
    /**
     * The application this applet is embedding.
     */
    protected FwkApplicationInterface application = null;

    /**
     * The FwkApplet object uses a FwkRootPanel object into which
     * it embeds the FwkApplication GUI elements of the embedded
     * application.
     */
    FwkRootPanelInterface fwkRootPanel    = null;

    /**
     * The FwkApplet object uses a FwkPersistence object to
     * hold all its standard description informations.
     */
    FwkPersistence        fwkPersistence;

    /**
     * The FwkApplet default constructor.
     * It creates the root panel and the persistence support
     * and sets the descriptor of this class.
     *
     */
    public FwkApplet()
    {
        // The root panel is added to the content pane here. Everything the embedded application
        // shows later is placed inside it.
        super();
        
        // create and add FwkRootPanel
        fwkRootPanel = new FwkRootPanel();
        this.getContentPane().add( (Component) fwkRootPanel);
        
        // default application class
        applicationClassName = FwkApplication.class.getName();
        
        // init persistence support
        fwkPersistence = new FwkPersistence();
        
        // Set descriptor for this class
        setDescriptor(descriptor);
    }

    /**
     * Release the Fwk controller.
     */
    public void release()
    {
    }

    /** 
     * Release the main controller.
     * 
     * @return Is the controller destroyed.
     */
    public boolean destroyController()
    {
        // Destruction is delegated to the applet's own destroy(). Success is always reported.
        destroy();

        return true;
    }

    /**
     * Return all applet parameters.
     * 
     * @return Applet parameters.
     */
    public String[] getArguments()
    {
        // The parameters are read once and cached. A later call to setArguments() replaces the
        // cache, and getParameter is not consulted again.
        if (args == null)
        {
            // The Hashtable collapses duplicate names. A name listed in "arguments" that matches a
            // built-in name produces one argument, not two. The output order follows the table,
            // not the declaration order.
            Hashtable argHash = new Hashtable();
            Vector argVector  = new Vector();
            argHash.put("country", "");
            argHash.put("language", "");
            argHash.put("TestDataProducer", "");

            // the application to embed
            argHash.put("application", "");

            // get list of arguments
            String argNames = getParameter("arguments");

            if ((argNames != null) && (argNames.length() > 0))
            {
                // Names in the "arguments" parameter may be separated by commas, spaces or tabs.
                // Empty tokens never occur.
                StringTokenizer st = new StringTokenizer(argNames, ", \t");

                while (st.hasMoreTokens())
                {
                    argHash.put(st.nextToken(), "");
                }
            }

            // build argument array
            Enumeration e = argHash.keys();

            while (e.hasMoreElements())
            {
                String pName = (String) e.nextElement();
                String param = getParameter(pName);

                // Parameters missing from the page are skipped entirely. A present but empty
                // parameter becomes a bare flag. For example, language="de" gives "-language",
                // "de", while TestDataProducer="" gives only "-TestDataProducer".
                if (param != null)
                {
                    argVector.add("-" + pName);

                    if (param.length() > 0)
                    {
                        argVector.add(param);
                    }
                }
            }

            // convert vector into array
            args = (String[]) argVector.toArray(new String[0]);
        }

        return args;
    }

    /**
     * Return the class name of the application this applet
     * is embedding into the webbrowser.
     *
     * @return  The Class name of the application this applet
     *          should embed.
     */
    public String getApplicationClassName()
    {
        return applicationClassName;
    }

    /**
     * Return the name of the application this applet
     * is belonging to.
     *
     * @return  The name of the application this applet
     *          is belonging to.
     */
    public String getApplicationName()
    {
        // Returns null until start() has loaded an application.
        if (application != null)
        {
            return application.getName();
        }
        else
        {
            return null;
        }
    }

    /**
     * Initialize the applet.
     *
     * Initializes the container with the applet arguments.
     */
    public void init()
    {
        // Must run before start(): start() reads the "application" property through
        // FwkPropertyBus, so the container is initialized here from the applet parameters first.
        FwkContainer.initialize(getArguments());
    }

    /**
     * Set the class name of the application this applet
     * should embed in the web browser.
     *
     * @param className The class name of the application this applet
     *                  should embed.
     */
    public void setApplicationClassName(String className)
    {
        String old = this.applicationClassName;
        this.applicationClassName = className;

        // Throws a NullPointerException if either the old or the new name is null. The event fires
        // only on an actual change of value.
        if (old.compareTo(className) != 0)
        {
            firePropertyChange("ApplicationClassName", old, className);
        }
    }

    /**
     * Set the arguments of the applet.
     *
     * @param args  The arguments of the applet.
     */
    public void setArguments(String[] args)
    {
        this.args = args;
    }

    /**
     * Set the height of the applet.
     *
     * @param height    The heights of the applet window.
     */
    public void setHeight(int height)
    {
        // The current width is kept and only the height changes.
        setSize(getWidth(), height);
    }

    /**
     * Set the width of the applet.
     *
     * @param width The width of the applet window.
     */
    public void setWidth(int width)
    {
        // The current height is kept and only the width changes.
        setSize(width, getHeight());
    }

    /**
     * Set the X coordinate of the applet.
     *
     * @param x The X coordinate of the applet window.
     */
    public void setX(int x)
    {
        // The current Y coordinate is kept and only X moves.
        setLocation(x, getY());
    }

    /**
     * Set the Y coordinate of the applet.
     *
     * @param y The Y coordinate of the applet window.
     */
    public void setY(int y)
    {
        // The current X coordinate is kept and only Y moves.
        setLocation(getX(), y);
    }

    /**
     * Start the applet.
     *
     * Start method started after init method. Loads, initializes
     * and starts the embedded application.
     */
    public void start()
    {
        String applicationName =
            FwkPropertyBus.getProperty("application");

        // When the property bus returns the key name itself, the value is taken as unset and the
        // configured class name is used. If the "application" property is null, compareTo throws a
        // NullPointerException.
        if (applicationName.compareTo("application") == 0)
        {
            applicationName = getApplicationClassName();
        }
        else
        {
            // The bus value replaces the stored class name, so later getApplicationClassName()
            // calls return what was actually loaded.
            setApplicationClassName(applicationName);
        }

        // The application is loaded only once, so start() can be called again after stop() without
        // creating a second instance. The later steps still repeat on every call.
        if (application == null)
        {
            // Any load or cast failure is swallowed. The application stays null and the applet
            // shows only the empty root panel.
            try
            {
                application =
                    (FwkApplicationInterface) FwkApplicationBus.loadClass(applicationName);
            }
            catch (Throwable th)
            {
            }
        }

        if (application != null)
        {
            // Arguments are passed before init(), so the application can read them during its own
            // initialization.
            application.setArguments(getArguments());
            application.init();
            FwkPanelInterface applicationPanel = application.getPanel();
            // An application without a GUI gets an empty panel, so the root panel always receives
            // a non-null panel.
            if (applicationPanel == null)
            {
                applicationPanel = new FwkPanel();
            }
            fwkRootPanel.setApplicationPanel(applicationPanel);
            // The cast to JPanel assumes every FwkPanelInterface is a JPanel. Any other
            // implementation throws a ClassCastException here.
            System.out.println("RootPane = "
                + ( (JPanel) applicationPanel).getRootPane());

            // add menu bar and tool bar
            FwkCommandInterface[] commands = application.getCommands();
            // Without commands, neither a menu bar nor a tool bar is installed. Commands supply
            // both, so they stay in step.
            if (commands != null)
            {
                setJMenuBar(FwkGUIFactory.createMenuBar(commands));
                fwkRootPanel.setToolBar(commands);
            }

            // The controller is set after the GUI is in place and before start(), so the
            // application can reach this applet while it starts.
            application.setController(this);
            application.start();
        }
    }

    /**
     * Stop the applet.
     *
     * The Stop method is called before the destroy method. It stops
     * the embedded application.
     */
    public void stop()
    {
        // Does nothing if no application was loaded.
        if (application != null)
        {
            application.stop();
        }
    }

    /* Implement FwkDescriptionInterface methods.
     */

    /**
     * Get Author.
     */
    public String getAuthor()
    {
        return fwkPersistence.getAuthor();
    }

    /**
     * Get build number.
     */
    public String getBuild()
    {
        return fwkPersistence.getBuild();
    }

    /**
     * Get Company.
     */
    public String getCompany()
    {
        return fwkPersistence.getCompany();
    }

    /**
     * Set class name.
     */
    public void setClassName(String className)
    {
        fwkPersistence.setClassName(className);
    }

    /**
     * Get class name.
     */
    public String getClassName()
    {
        return fwkPersistence.getClassName();
    }

    /**
     * Get company Internet Address.
     */
    public String getCompanyInternetAddress()
    {
        return fwkPersistence.getCompanyInternetAddress();
    }

    /**
     * Get Copyright.
     */
    public String getCopyright()
    {
        return fwkPersistence.getCopyright();
    }

    /**
     * Get the creation date.
     */
    public String getCreationDate()
    {
        return fwkPersistence.getCreationDate();
    }

    /**
     * Get the creation date.
     */
    public String getCreationDate(String formatString)
    {
        return fwkPersistence.getCreationDate(formatString);
    }

    /**
     * Get the date format string.
     */
    public String getDateFormatString()
    {
        return fwkPersistence.getDateFormatString();
    }

    /**
     * Get Description.
     */
    public String getDescription()
    {
        return fwkPersistence.getDescription();
    }

    /**
     * Get icon.
     */
    public FwkIconInterface getIcon()
    {
        return fwkPersistence.getIcon();
    }

    /**
     * Get icon.
     */
    public FwkIconInterface getIcon(int type)
    {
        return fwkPersistence.getIcon(type);
    }

    /**
     * Get icon key.
     */
    public String getIconKey()
    {
        return fwkPersistence.getIconKey();
    }

    /**
     * Get icon key.
     */
    public String getIconKey(int type)
    {
        return fwkPersistence.getIconKey(type);
    }

    /**
     * Get name.
     */
    public String getName()
    {
        return fwkPersistence.getName();
    }

    /**
     * Get support e-mail-address.
     */
    public String getSupportEMail()
    {
        return fwkPersistence.getSupportEMail();
    }

    /**
     * Get title name.
     */
    public String getTitleName()
    {
        return fwkPersistence.getTitleName();
    }

    /**
     * Get title.
     */
    public String getTitle()
    {
        return fwkPersistence.getTitle();
    }

    /**
     * Set author.
     */
    public void setAuthor(String author)
    {
        String old = fwkPersistence.getAuthor();
        fwkPersistence.setAuthor(author);
        this.firePropertyChange("Author", old, author);
    }

    /**
     * Set build number.
     */
    public void setBuild(String buildnr)
    {
        String old = fwkPersistence.getBuild();
        fwkPersistence.setBuild(buildnr);
        this.firePropertyChange("Build", old, buildnr);
    }

    /**
     * Set Company.
     */
    public void setCompany(String company)
    {
        String old = fwkPersistence.getCompany();
        fwkPersistence.setCompany(company);
        this.firePropertyChange("Company", old, company);
    }

    /**
     * Set Company Internet address.
     */
    public void setCompanyInternetAddress(String address)
    {
        String old = fwkPersistence.getCompanyInternetAddress();
        fwkPersistence.setCompanyInternetAddress(address);
        this.firePropertyChange("CompanyInternetAddress", old, address);
    }

    /**
     * Set creation date.
     *
     * @param dateString    The date as string.
     * @param formatString  The format of the date string.
     */
    public void setCreationDate(String dateString, String formatString)
    {
        String old = fwkPersistence.getCreationDate();
        fwkPersistence.setCreationDate(dateString, formatString);

        // The old value is the stored date text, while the new value is the raw input string. The
        // two may be in different formats, so an event can fire even when the date is the same.
        this.firePropertyChange("CreationDate", old, dateString);
    }

    /**
     * Set creation date.
     *
     * @param dateString    The date as string.
     */
    public void setCreationDate(String dateString)
    {
        // A null format lets the persistence object choose how to parse the date.
        setCreationDate(dateString, null);
    }

    /**
     * Set date format.
     */
    public void setDateFormatString(String formatString)
    {
        String old = fwkPersistence.getDateFormatString();
        fwkPersistence.setDateFormatString(formatString);
        this.firePropertyChange("DateFormatString", old, formatString);
    }

    /**
     * Set descriptor object.
     */
    public void setDescriptor(FwkDescriptionInterface descriptor)
    {
        fwkPersistence.setDescriptor(descriptor);
    }

    /**
     * Set copyright.
     */
    public void setCopyright(String copyright)
    {
        String old = fwkPersistence.getCopyright();
        fwkPersistence.setCopyright(copyright);
        this.firePropertyChange("Copyright", old, copyright);
    }

    /**
     * Set description.
     */
    public void setDescription(String description)
    {
        String old = fwkPersistence.getDescription();
        fwkPersistence.setDescription(description);
        this.firePropertyChange("Description", old, description);
    }

    /**
     * Set descriptor object from FwkCompareInterface.
     */
    public void setDescriptor(FwkCompareInterface descriptor)
    {
        fwkPersistence.setDescriptor(descriptor);
    }

    /**
     * Set icon object.
     */
    public void setIcon(FwkIconInterface icon)
    {
        // Type 0 is the default icon slot used by the single-argument overloads.
        setIcon(icon, FwkDescriptionInterface.DEFAULT_ICON);
    }

    /**
     * Set icon object.
     */
    public void setIcon(FwkIconInterface icon, int type)
    {
        FwkIconInterface old = fwkPersistence.getIcon(type);
        fwkPersistence.setIcon(icon, type);
        this.firePropertyChange("Icon", old, icon);
    }

    /**
     * Set icon key.
     */
    public void setIconKey(String key)
    {
        setIconKey(key, FwkDescriptionInterface.DEFAULT_ICON);
    }

    /**
     * Set icon key.
     */
    public void setIconKey(String key, int type)
    {
        String old = fwkPersistence.getIconKey(type);
        fwkPersistence.setIconKey(key, type);
        this.firePropertyChange("IconKey", old, key);
    }

    /**
     * Set name.
     */
    public void setName(String name)
    {
        String old = fwkPersistence.getName();
        fwkPersistence.setName(name);
        this.firePropertyChange("Name", old, name);
    }

    /**
     * Set support e-mail-address.
     */
    public void setSupportEMail(String eMail)
    {
        String old = fwkPersistence.getSupportEMail();
        fwkPersistence.setSupportEMail(eMail);
        this.firePropertyChange("SupportEMail", old, eMail);
    }

    /**
     * Set title name.
     */
    public void setTitleName(String name)
    {
        String old = fwkPersistence.getTitleName();
        fwkPersistence.setTitleName(name);
        this.firePropertyChange("TitleName", old, name);
    }

    /**
     * Return a locale specific presentation String.
     * 
     * @return A locale specific presentation String.
     */
    public String getPresentationString(Locale l)
    {
        // The locale is not used. The presentation is always the plain description.
        return getDescription();
    }

    /**
     * Return an object presentation String.
     * 
     * @return An object presentation String.
     */
    public String getPresentationString()
    {
        // Uses the container-wide locale, not the applet's own locale.
        return getPresentationString(com.calvato.fwk.FwkContainer.getLocale());
    }

    /*
     * Now handling of clipboard transferables
     */

    /**
     * Get the transfer data flavours.
     */
    public DataFlavor[] getTransferDataFlavors()
    {
        return fwkPersistence.getTransferDataFlavors();
    }

    /**
     * Is the data flavor supported.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return fwkPersistence.isDataFlavorSupported(flavor);
    }

    /**
     * Get the transfer data.
     */
    public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException
    {
        return fwkPersistence.getTransferData(flavor);
    }

    /**
     * Lost ownership of the clipboard.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }
}
