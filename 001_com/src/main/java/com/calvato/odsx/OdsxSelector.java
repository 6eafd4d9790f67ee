package com.calvato.odsx;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkServiceProvider;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControlledByInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxPathInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSelectorInterface;
import com.calvato.interfaces.odsx.OdsxSelectorPanelInterface;
import com.calvato.interfaces.odsx.OdsxSessionCustomizerInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.interfaces.odsx.OdsxSessionMenuInterface;
import com.calvato.odsx.command.OdsxCloseSessionCommand;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.infobus.DataItem;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRequestedEvent;

import org.cytavex.ods.AoException;

/**
 * This class is an application that provides an ODS selector.
 */
public class OdsxSelector extends FwkApplication implements OdsxSelectorInterface,
                                                                      FwkPropertyChangeListenerInterface
{
    public static final String version = "$Revision: 1.7 $";

    /**
     * Returns the version of this class.
     *
     * @return version.
     */
    public String getVersion()
    {
        return version;
    }

    // Default filter
    public static final OdsxFilterInterface FILTER = new OdsxFilter();

    // Path flavour
	public static final DataFlavor[] pathFlavor = FwkContainer.getDataFlavor(OdsxPathInterface.class);

    // Counter
    static int consumerCounter = 0;

    /** Default class name of filter */
    protected static final String FILTER_CLASSNAME = "com.calvato.odsx.OdsxFilter";

    /** Default xml file name */
    protected static final String FILTER_XMLFILE = FILTER_CLASSNAME.replace('.', '_') + ".xml";

    public static final String SYSTEM_ERROR_TITLE = "OdsxSelector.Text.SystemErrorTitle";

    protected static final FwkDescriptionInterface descriptor = new FwkDescription();
    static {
        descriptor.setAuthor("Jane Example");
        descriptor.setBuild(version);
        descriptor.setDescription("ODS Selector");
        descriptor.setTitleName("OdsxSelector.Text.Title");
        descriptor.setName(OdsxSelector.class.getName());
        descriptor.setCreationDate("$Date: 2006/06/02 08:22:05 $", null);
        descriptor.setIconKey("Icon.AoService");
    }

    /**
     * Returns the descriptor of this class.
     *
     * @return Descriptor.
     */
    public static FwkDescriptionInterface getDescriptor()
    {
        return FwkDescriptionFactory.getDescriptor(OdsxSelector.class, descriptor);
    }

    // Session
    protected OdsxSessionInterface odsSession = null;

    // Filter
    protected OdsxFilterInterface odsFilter = null;

    // Recursive ?
    protected boolean recursive = true;

    // Root of the tree
    protected OdsxFilteredTreeNode treeRoot = null;

    // The producer
    protected OdsxPresentableElementProducer producer = null;

    // The consumer
    protected OdsxPathConsumer consumer = null;

    protected String rootTitleName = null;

    protected Vector treeMouseListeners = null;
    protected Vector treeMouseMotionListeners = null;

	protected String asamPath = null;
	protected boolean setAsRoot = false;;

    /**
     * Constructor<br>
     * Creates the <code>OdsxSelector</code> object. <br/>
     */
    public OdsxSelector()
    {
        // First set descriptor
        setDescriptor(descriptor);

        // Producer and consumer must exist before register() and before any delegate method, since
        // nearly every method forwards to them.
        producer = new OdsxPresentableElementProducer();
        consumer = new OdsxPathConsumer();

        // Register
        register();

        // The filter is read from the XML file named by property OdsxSelector.FilterXMLFile, whose
        // default is the class name with dots turned into underscores plus ".xml".
        try
        {
            // of filter
            String filterXMLFile =
            		FwkPropertyBus.getProperty("OdsxSelector.FilterXMLFile", FILTER_XMLFILE);
            odsFilter = (OdsxFilterInterface) FwkDOMHandler.readFromXML(null, filterXMLFile);
        }
        catch (Throwable t)
        {
            // Failures are swallowed so construction always completes; the stack trace is printed
            // only when the debug level is above zero.
            if (FwkContainer.getDebugLevel() > 0)
            {
                t.printStackTrace();
            }
        }

        // If filter could not be read from xml file
        if (odsFilter == null)
        {
            // Fallback when the XML read failed or gave null: instantiate the class named by
            // OdsxSelector.Filter. If this also fails, odsFilter stays null and callers must allow
            // for that.
            String filterClassName = FwkPropertyBus.getProperty("OdsxSelector.Filter", FILTER_CLASSNAME);
            try
            {
                odsFilter = (OdsxFilterInterface)
                FwkContainer.instantiate(filterClassName, SYSTEM_ERROR_TITLE);
            }
            catch (Throwable t)
            {
                if (FwkContainer.getDebugLevel() > 0)
                {
                    t.printStackTrace();
                }
            }
        }
    }

	public void run()
	{
		/* Noop */
	}

    /**
     * Adds a OdsxPresentableElementInterface.
     * Parameter: OdsxPresentableElementInterface
     */
    public void add(OdsxPresentableElementInterface elem)
    {
        producer.add(elem);
    }

    /**
     * Add a mime type.
     * Parameter
     * String type
     */
    public void addMimeType(String type)
    {
        // DO nothing here
    }

    /**
     * Add a mouse listener to the tree
     */
    public void addMouseListener(MouseListener listener)
    {
        // Before a panel exists, listeners are queued and getPanel() hands them to the new panel
        // once; afterwards they go straight to the panel.
        if (panel != null)
        {
            ((OdsxSelectorPanelInterface) panel).addTreeMouseListener(listener);
        }
        else
        {
            if (treeMouseListeners == null)
            {
                treeMouseListeners = new Vector();
            }
            treeMouseListeners.add(listener);
        }
    }

    /**
     * Add a mouse motion listener to the tree
     */
    public void addMouseMotionListener(MouseMotionListener listener)
    {
        // Same queuing rule as addMouseListener, for motion listeners.
        if (panel != null)
        {
            ((OdsxSelectorPanelInterface) panel).addTreeMouseMotionListener(listener);
        }
        else
        {
            if (treeMouseMotionListeners == null)
            {
                treeMouseMotionListeners = new Vector();
            }
            treeMouseMotionListeners.add(listener);
        }
    }

    /**
     * Request a data item from this producer.
     * Parameter:
     * InfoBusItemRequestedEvent ev
     */
    public void dataItemRequested(InfoBusItemRequestedEvent ev)
    {
        producer.dataItemRequested(ev);
    }

    /**
     * Returns true if this selector can exit.
     *
     * @return Can this selector exit.
     */
    public boolean exit()
    {
        // Cleanup runs only when the superclass agrees to exit; if exit is refused, the producer,
        // consumer and session stay intact.
        boolean ret = super.exit();
        if (ret)
        {
            // Elements are removed before the producer unregisters, while it is still on the bus.
            producer.removeAll();
            consumer.unregister();
            producer.unregister();
            if (odsSession != null)
            {
                // The field is cleared after close so a repeated exit does not close the session
                // twice.
                odsSession.close();
                odsSession = null;
            }
        }
        return ret;
    }

    /**
     * Finds a data item in this producer.
     * Parameter: String dataItemName
     */
    public Object findDataItem(String dataItemName)
    {
        return producer.findDataItem(dataItemName);
    }

    /**
     * Finds a data item in this producer.
     * Parameters
     * String dataItemName
     * DataFlavor[] requestedFlavor
     */
    public Object findDataItem(String dataItemName, DataFlavor[] flavors)
    {
        return producer.findDataItem(dataItemName, flavors);
    }

    /**
     * Finds multiple data items in this producer.
     * Parameter: String dataItemName
     */
    public Object[] findMultipleDataItems(String dataItemName)
    {
        return producer.findMultipleDataItems(dataItemName);
    }

    /**
     * Finds multiple data items in this producer.
     * Parameters
     * String dataItemName
     * DataFlavor[] requestedFlavor
     */
    public Object[] findMultipleDataItems(String dataItemName, DataFlavor[] flavors)
    {
        return producer.findMultipleDataItems(dataItemName, flavors);
    }

    /**
     * Ignores item available events.
     * Parameters
     * DataItem item
     * DataFlavor[] flavor
     */
    public void fireItemAvailable(DataItem item, DataFlavor[] flavor)
    {
        // Nothing to do here
    }

    /**
     * Ignores item revoked events.
     * Paramter:
     * DataItem item
     */
    public void fireItemRevoked(DataItem item)
    {
        // Nothing to do here
    }

	/**
     * Return the commands of this application.
     * This are the commands of the opened session
     *
     * @return Commands of opened session.
     */
    public FwkCommandInterface[] getCommands()
    {
        Vector vec	= new Vector();

        FwkCommandInterface tmp = null;

		// Panel command first, followed by a separator, and only if the panel supplies one.
		if (panel != null)
        {
            tmp = ((OdsxSelectorPanelInterface) panel).getCommandObject();
            if (tmp != null)
            {
                vec.add(tmp);
                FwkCommandInterface sep = new FwkCommand();
                sep.setSeparator(true);
                vec.add(sep);
			}
		}

		// Get session menu
        Object menu[] = FwkServiceProvider.getInstance().lookup(OdsxSessionMenuInterface.class);

		// A non-empty lookup result replaces the whole default menu below; null or an empty
		// array gives the default menu.
		if (menu != null && menu.length > 0)
        {
            int size = menu.length;
            if (size > 0)
            {
        	    for (int i = 0; i < size; i++)
                {
                    OdsxSessionMenuInterface m = (OdsxSessionMenuInterface) menu[i];
                    // Each session menu is handed the current session before it is asked for
                    // commands, so the commands may depend on it.
                    m.setSession(getSession());
        	        FwkCommandInterface[] cmds = m.getCommands();
                    int c = cmds.length;
                    for (int j = 0; j < c; j++)
                    {
                        vec.add(cmds[j]);
                    }
                }
            }
        }
		// Default
		else
		{
			// Check, if an odsFilter exists and has commands,
			// than show these as filter submenu
			if (odsFilter != null)
			{
				// Filter commands are grouped under one "Filter" submenu entry followed by a
				// separator; a null or empty command list adds nothing.
				FwkCommandInterface[] ret = odsFilter.getCommands();
				if (ret != null && ret.length != 0)
				{
					tmp = new FwkCommand();
					tmp.setTextKey("OdsxSelector.Text.Filter");
					tmp.setCommands(ret);
		vec.add(tmp);
	    	FwkCommandInterface sep = new FwkCommand();
	    	sep.setSeparator(true);
            vec.add(sep);
				}
			}

	        // Close session command
            FwkCommandInterface closeCmd = new OdsxCloseSessionCommand(getController());
            // The close command acts on the session it is given here; without a session it has
            // none (a command property cannot hold null).
            if (getSession() != null)
            {
                closeCmd.setProperty("Session", getSession());
            }
			vec.add(closeCmd);

			// Check customizable session menu items
			Object[] customizer = FwkServiceProvider.
								  getInstance().
								  lookup(OdsxSessionCustomizerInterface.class);
			if (customizer != null && customizer.length > 0)
			{
				int size = customizer.length;
				for (int i = 0; i < size; i++)
				{
					OdsxSessionCustomizerInterface c = (OdsxSessionCustomizerInterface) customizer[i];
					c.setSession(getSession());
					// A customizer is added only if it reports itself usable after receiving the
					// session.
					if (c.isUseable())
				    {
					    vec.add(c);
					}
				}
			}
         }
		FwkCommandInterface[] ret = new FwkCommandInterface[vec.size()];
		ret = (FwkCommandInterface[]) vec.toArray(ret);
        return ret;
    }

    /**
     * Returns the dataflavor at specified index.
     * Parameter
     * int index
     */
    public DataFlavor getDataFlavor(int index) throws FwkException
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside the producer's flavor array.
        return getDataFlavors()[index];
    }

    /**
     * Returns all data flavors of this producer.
     */
    public DataFlavor[] getDataFlavors() throws FwkException
    {
        return producer.getDataFlavors();
    }

    /**
     * Returns the filter.
     */
    public OdsxFilterInterface getFilter()
    {
        return odsFilter;
    }

    /**
     * Returns all mime types of this producer
     */
    public String[] getMimeTypes()
    {
        return producer.getMimeTypes();
    }

    /**
     * Returns the panel.
     *
     * @return Panel.
     */
    public FwkPanelInterface getPanel()
    {
        // The panel is created lazily on first request; state set earlier (session, filter, root
        // title, listeners, path) is stored in fields and pushed into it here.
        if (panel == null)
        {
            OdsxSelectorPanel selectorPanel = new OdsxSelectorPanel(this);
            selectorPanel.setController(getController());
            setPanel(selectorPanel);

            if (odsSession != null)
            {
                if (odsFilter != null)
                {
                    // Filter goes in before the session, so the session is shown already filtered.
                    setFilter(odsFilter, true);
                }
                ((OdsxSelectorPanelInterface) panel).setSession(odsSession, this);
            }
            else
            {
                // Without a session the filter is still passed on, even when it is null.
                setFilter(odsFilter, true);
            }

            if (rootTitleName != null)
            {
                setRootTitleName(rootTitleName);
            }

            if (treeMouseListeners != null)
            {
                for (int i = 0; i < treeMouseListeners.size(); i++)
                {
                    addMouseListener((MouseListener) treeMouseListeners.elementAt(i));
                }
                // Queues are cleared after replay; by now panel is set, so addMouseListener
                // forwards directly and does not requeue.
                treeMouseListeners = null;
            }

            if (treeMouseMotionListeners != null)
            {
                for (int i = 0; i < treeMouseMotionListeners.size(); i++)
                {
                    addMouseMotionListener((MouseMotionListener) treeMouseMotionListeners.elementAt(i));
                }
                treeMouseMotionListeners = null;
            }

            // A path chosen before the panel existed is applied now, always with open set to true
            // whatever was first requested.
            if (asamPath != null)
            {
                try
                {
                    this.setSelectedAsamPath(asamPath, setAsRoot, true);
                }
                catch (AoException aoex)
                {
                    // Noop here
                    // Path may not be found (any longer)
                }
            }
        }
        return panel;
    }

    /**
     * Returns the root title name.
     *
     * @return Root title name.
     */
    public String getRootTitleName()
    {
        if (panel != null)
        {
            // When a panel exists its value wins and is cached, so the value survives in this
            // field.
            rootTitleName = ((OdsxSelectorPanelInterface) panel).getRootTitleName();
        }
        return rootTitleName;
    }

    /**
     * Returns the session.
     *
     * @return Session.
     */
    public OdsxSessionInterface getSession()
    {
        return odsSession;
    }

    /**
     * Callback after change occurs.
     *
     * @param ev Property change event.
     */
    public void propertyChange(PropertyChangeEvent ev)
    {
        producer.propertyChange(ev);
    }

    /**
     * Removes a OdsxPresentableElementInterface.
     * Parameter: OdsxPresentableElementInterface
     */
    public void remove(OdsxPresentableElementInterface elem)
    {
        remove(elem.getName());
    }

    /**
     * Removes a OdsxPresentableElementInterface.
     * Parameter: String indent
     */
    public void remove(String ident)
    {
        producer.remove(ident);
    }

    /**
     * Remove all OdsxPresentableElementInterfaces.
     */
    public void removeAll()
    {
        // Removal runs on a separate thread, so elements may still be present when this method
        // returns.
        RemoveAllThread thread = new RemoveAllThread();
        thread.start();
    }

    /**
     * Remove a mime type.
     * Parameter
     * String type
     */
    public void removeMimeType(String type)
    {
        producer.removeMimeType(type);
    }

    /**
     * Revoke a data item.
     * Parameters
     * String itemName
     * DataFlavor[] flavor
     */
    public boolean revoke(String itemName, DataFlavor[] flavor)
    {
        return producer.revoke(itemName, flavor);
    }

    /**
     * Sets the controller.
     *
     * @param controller Controller.
     */
    public void setController(FwkControllerInterface controller)
    {
        super.setController(controller);
        producer.setController(controller);
        consumer.setController(controller);
    }

    /**
     * Sets the filter.
     * Parameters
     * OdsxFilterInterface odsFilter
     * boolean recursive
     */
    public void setFilter(OdsxFilterInterface odsFilter, boolean recursive)
    {
        // The old value is taken before assignment so both the vetoable and the property change
        // events report old and new correctly.
        OdsxFilterInterface oldFilter = this.odsFilter;
        fireVetoableChange("Filter", oldFilter, odsFilter);
        this.odsFilter = odsFilter;
        // Recursive is kept even without a panel, but getPanel() later reapplies the filter with
        // recursive set to true.
        this.recursive = recursive;
        if (panel != null)
        {
            ((OdsxSelectorPanelInterface) panel).setFilter(odsFilter, recursive);
        }
        firePropertyChange("Filter", oldFilter, odsFilter);
    }

    /**
     * Sets the panel.
     * Parameter
     * FwkPanelInterface panel
     */
    public void setPanel(FwkPanelInterface panel)
    {
        // The controller is read from the new panel before super.setPanel, then pushed to producer
        // and consumer through setController.
        FwkControllerInterface controller = panel.getController();
        super.setPanel(panel);
        setIconKey(panel.getIconKey());
        ((OdsxSelectorPanelInterface) panel).setSelector(this);
        setController(controller);
    }

    /**
     * Sets the root title name.
     *
     * @param rootTitleName Root title name.
     */
    public void setRootTitleName(String rootTitleName)
    {
        this.rootTitleName = rootTitleName;
        if (panel != null)
        {
            ((OdsxSelectorPanelInterface) panel).setRootTitleName(rootTitleName);
        }
    }

    /**
     * Fires an execute state event.
     * And fire to controller, if controller is not <code>this</code>
     *
     * @param event Event to fire.
     */
    public void fireExecuteStateEvent(FwkExecuteStateEventInterface event)
	{
		FwkControllerInterface controller = getController();
		// Forwarding is skipped when the controller is this object, otherwise the event would be
		// fired twice here.
		if (controller != null	&& !controller.equals(this)	&& controller instanceof FwkApplicationInterface)
		{
			((FwkApplicationInterface) controller).fireExecuteStateEvent(event);
		}
		super.fireExecuteStateEvent(event);
	}

	/**
     * Sets the selected path.
     *
     * @param path Path.
     *
     * @throws AoException If ASAM path could not found.
     */
    public void setSelectedAsamPath(String path) throws AoException
    {
		// Default: not as root, and the path is opened.
		setSelectedAsamPath(path, false, true);
    }

    /**
     * Sets the selected path.
     *
     * @param path Path.
     *
     * @throws AoException If ASAM path could not found.
     */
    public void setSelectedAsamPath(String path, boolean setAsRoot, boolean open)
						   throws AoException
    {
        if (panel != null)
        {
            ((OdsxSelectorPanelInterface) panel).setSelectedAsamPath(path, setAsRoot, open);
        }
        else
        {
        	// Without a panel only path and setAsRoot are remembered; the open flag is not, and
        	// getPanel() replays with open true.
        	this.asamPath = path;
        	this.setAsRoot = setAsRoot;
        }
    }

    /**
     * Sets the session.
     *
     * @param session Session.
     */
    public void setSession(OdsxSessionInterface session)
    {
        odsSession = session;

		if (panel != null)
        {
            ((OdsxSelectorPanelInterface) panel).setSession(session, this);
        }

        try
        {
            // The session name is appended to the current name and made unique. If session is null
            // or getName() throws, " NoName" is appended instead; each call grows the name
            // further.
            setName(FwkContainer.getUniqueName(getName() + " " + session.getName()));
        }
        catch (Throwable t)
        {
            setName(FwkContainer.getUniqueName(getName() + " NoName"));
        }
    }

    public static void main(String[] args)
    {
        FwkContainer.initialize(args);
        FwkContainer.openFrame(descriptor.getName());
    }

    // ==================
    // Utility classes
    // ==================

	/**
     * The consumer
     * Consumes OdsxPathInterface instances
     */
    public class OdsxPathConsumer extends FwkInfoBusConsumer implements FwkControlledByInterface
    {
        /**
         * The controller.
         */
        protected FwkControllerInterface controller;

        /**
         * Constructor
         */
        public OdsxPathConsumer()
        {
            // The counter is shared by all selectors so every consumer gets a distinct bus name,
            // e.g. OdsxPathConsumer[0], OdsxPathConsumer[1].
            super("OdsxPathConsumer[" + consumerCounter++ + "]@" +
                  FwkDataBus.BUSNAME, FwkContainer.getFwkMimeTypes(OdsxPathInterface.class));
        }

        /**
         * Get the controller.
         *
         * @return Controller.
         */
		public FwkControllerInterface getController()
        {
            return controller;
        }

        /**
         * Sets the controller.
         *
         * @param controller Controller.
         */
		public void setController(FwkControllerInterface controller)
        {
            // Re-registration happens only when the controller actually changes, so setting the
            // same one again is a no-op.
            if ((this.controller == null) || !(this.controller.equals(controller)))
            {
                unregister();
                this.controller = controller;
                register();
            }
        }

        /**
         * Callback if data item becomes available.
         *
         * @param ev Event.
         */
        public void dataItemAvailable(InfoBusItemAvailableEvent ev)
        {
            // The available data flavors
            DataFlavor[] arr = ev.getDataFlavors();

            // Test, which flavour i can consume
            if (isAssignable(arr))
            {
                /* Get the data item */
				OdsxPathInterface path = (OdsxPathInterface)
                    ev.requestDataItem(this,
                                       FwkContainer.getDataFlavor(OdsxPathInterface.class));

                /* Test, if the session is the requested one */
				if (path != null && odsSession != null)
				{
					// Only paths from the same session as this selector are applied; failures
					// while selecting are ignored.
					if (odsSession.isTheSame(path.getSession()))
				    {
	                    // Select
						try
						{
	                        setSelectedAsamPath(path.getPath());
						}
	                    catch (Throwable t)
	                    {
	                        // Noop here
	                    }
	                }
                }
            }
        }
    }

    /**
     * Runs the add on its own thread; any Throwable is discarded, so failures are silent.
     */
    public class AddThread extends FwkThread
    {
        OdsxPresentableElementInterface elem;

        public AddThread(OdsxPresentableElementInterface elem)
        {
            this.elem = elem;
        }

        public void run()
        {
            try
            {
                producer.add(elem);
            }
            catch (Throwable t)
            {
                // Noop here
            }
        }
    }

    /**
     * Asynchronous counterpart of remove(String); errors are discarded.
     */
    public class RemoveThread extends FwkThread
    {
        String ident;

        public RemoveThread(String ident)
        {
            this.ident = ident;
        }

        public void run()
        {
            try
            {
                producer.remove(ident);
            }
            catch (Throwable t)
            {
                // Noop here
            }
        }
    }

    /**
     * Used by removeAll(); errors are discarded.
     */
    public class RemoveAllThread extends FwkThread
    {
        public void run()
        {
            try
            {
                producer.removeAll();
            }
            catch (Throwable t)
            {
                // Noop here
            }
        }
    }
}
