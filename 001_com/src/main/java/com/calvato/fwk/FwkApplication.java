package com.calvato.fwk;

import com.calvato.fwk.util.FwkStatusLabel;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPortInterface;
import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;
import com.calvato.interfaces.fwk.FwkWindowInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.security.AccessControlException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *  This class implements a minimal FWK application.<p>
 *
 */
abstract public class FwkApplication extends FwkInfoBusMember implements FwkApplicationInterface {

	public static final String version = "$Revision: 1.3 $";
	protected static final FwkDescriptionInterface descriptor = new FwkDescription();

	static
	{
		// initialize the static descriptor
		descriptor.setAuthor("Jane Doe");
		descriptor.setBuild("$Revision: 1.3 $");
		descriptor.setDescription("Default implementation of the FWK application functionality");
		descriptor.setTitleName("Fwk Application");
		descriptor.setName(FwkApplication.class.getName());
		descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $",null);

		threadCount = 0;
	}

	public String getVersion() { return(version); }

	int threadPrio = Thread.NORM_PRIORITY;
	private static int threadCount;

	public static FwkDescriptionInterface getDescriptor()
	{
		return(descriptor);
	}

	protected FwkPanelInterface panel = null;
	protected FwkPanelInterface statusPanel = null;
	protected FwkStatusLabel statusLabel = null;

	protected String[] args = null;
	protected transient Thread applicationThread;
	protected boolean eternal = false;
	protected PageFormat pageFormat = null;
	protected FwkPortInterface port = null;
	protected FwkControllerInterface controller = null;

	protected boolean readingDOM = false;
	protected FwkServiceControlManagerInterface serviceControlManager = null;
	protected HashMap executeStateListeners;

    public FwkApplication()
    {
        super();
        setDescriptor(descriptor);
        FwkContainer.addComponentProperties(getClass());
		executeStateListeners = new HashMap();
    }

    /**
      * Method for cleaning up when the application exits.
      *
      *@return  true if cleanup proceeded successfully,
      *         false otherwise.
      */
    public boolean exit()
    {
        boolean ret = true;
        // Cleanup stops at the controller: if destroyController() returns false, the application
        // keeps running, stays registered and keeps its panels visible.
        if (controller != null)
            ret = controller.destroyController();
        if (ret)
        {
            // The thread is interrupted before unregistering, so run() is asked to end before the
            // application leaves the container and the change registry.
            stop();
            unregister();
            FwkChangeRegistry.unregister(this);
            if (panel != null)
                ((Component) panel).setVisible(false);
            if (statusPanel != null)
                ((Component) statusPanel).setVisible(false);
        }
        return ret;
    }

    /**
      *   Delegates the cleanup to the panel, if any.
      *
      *@return    true if cleanup proceeded successfully,
      *           otherwise false.
      */
    public boolean destroyController()
    {
        boolean ret = true;
        if (panel != null)
        {
            ret = panel.destroyController();
        }
        return ret;
    }

    /**
      *Returns the FWK port of this application, or null
      *if there is none.
      *@return  FwkPortInterface
      *@see     FwkPortInterface
      */
    public FwkPortInterface getFwkPort()
    {
        return port;
    }

    /**
      *Returns the controller for this appliaction if any.
      *Returns null if there is no controller set for this
      *application.
      *@return  FwkControllerInterface
      */
    public FwkControllerInterface getController()
    {
        return controller;
    }

    /**
      *Returns the panel for this application.
      *Creates a default panel if there is no panel set for this application.
      *@return  FwkPanelInterface
      */
    public FwkPanelInterface getPanel()
    {
        // getPanel() never returns null; a default FwkPanel is created and bound to this
        // application on first use.
        if (panel == null)
            setPanel(new FwkPanel());

        return panel;
    }

    /**
     *Returns the status panel for this application.
     *The status panel contais status labels and icons.
     *
     *@see FwkExecuteStateListenerInterface
     *@return FwkPanelInterface
     *@see FwkPanelInterface
     */
    public FwkPanelInterface getStatusPanel()
    {
        // The status panel is built lazily once; its label is registered as an execute state
        // listener so fired events update the displayed status.
        if (statusPanel == null)
        {
            statusPanel = new FwkPanel();
            statusPanel.setController(this);
            JPanel sp = (JPanel) statusPanel;
            sp.setLayout(new BorderLayout());
            statusLabel = new FwkStatusLabel();
            statusLabel.setText(FwkPropertyBus.getProperty("FwkContainer.Text.Ready"));
            addExecuteStateListener(statusLabel);
            sp.add(BorderLayout.CENTER, statusLabel);
        }
        return statusPanel;
    }

    /**
      *Returns if this application contains an established
      *FWK port.
      *@return  boolean
      *@see     FwkPortInterface
      */
    public boolean hasFwkPort()
    {
        return (port != null);
    }

    /**
      * Does nothing. Override this method within your application
      * subclasses if needed.
      */
    public void init()
    {}

    /**
      *If the eternal flag set to true the application
      *acts as a daemon.
      *@return     true if application is eternal, false if not.
      *@see        com.calvato.interfaces.fwk.FwkApplicationInterface
      */
    public boolean isEternal()
    {
        return (eternal);
    }

    /**
      * Method tests, if the object is registered with the
      * FWK container.
      *@return  boolean     True, if the object is registered with the
      *                     FWK container, false else.
      */
    public boolean isRegistered()
    {
        return (FwkContainer.isRegistered(getName()));
    }

    /**
     *  Registers this application with its FWK MIME types.
     */
    public void register()
      throws FwkException
    {
        FwkArrayInterface arr = getFwkMimeTypes();
        register((String[])arr.toArray(new String[0]));
    }

    /**
     *  Signs on this Application at the FwkApplicationBus.
     *  This has to be called to make the Containerservices
     *  accessible.
     *
     *@param mimeTypes   An array of String objects where each one
     *                   contains one MIME-type (Netscape syntax).
     *@exception  FwkException   Thrown if something could not be
     *                           initialized properly. In this case the
     *                           system is notified to remove this
     *                           Application from the list of registered ones.
     */
    public void register(FwkArrayInterface mimeTypes)
             throws FwkException
    {
      	FwkContainer.register(this, mimeTypes);
    }

    /**
     *  Signs on this Application at the FwkApplicationBus.
     *  This has to be called to make the Containerservices
     *  accessible.
     *
     *@param mimeTypes   An array of String objects where each one
     *                   contains one MIME-type (Netscape syntax).
     *@exception  FwkException   Thrown if something could not be
     *                           initialized properly. In this case the
     *                           system is notified to remove this
     *                           Application from the list of registered ones.
     */
    public void register(String[] mimeTypes)
             throws FwkException
    {
      	FwkContainer.register(this, mimeTypes);
    }

    abstract public void run();

    /**
     * Stores the arguments and sets the property group built from them.
     *
     *@param args  The application arguments.
     */
    public void setArguments(String[] args)
    {
        this.args = args;
        setPropertyGroup(FwkContainer.getProperties(args));
    }

    /**
      *Sets the controller for this application.
      *@param  controller  FwkControllerInterface
      */
    public void setController(FwkControllerInterface controller)
    {
        this.controller = controller;
    }

    /**
      * The eternal flag specifies wether an application should stay alive,
      * if there are no references on it.
      *@param eternalFlag  Set to true if the Application shall stay alive, if
      *                    there are no references on it, set to false else.
      */
    public void setEternal(boolean eternalFlag)
    {
        boolean old = eternal;
        eternal = eternalFlag;
        firePropertyChange("eternal", old, eternalFlag);
    }

    /**
      *Sets the panel for this application.
      *@param  panel  FwkPanelInterface
      */
    public void setPanel(FwkPanelInterface panel)
    {
        // The panel is bound to this controller before being stored; a null panel throws here and
        // leaves the old panel in place.
        panel.setController(this);
        this.panel = panel;
    }

    /**
     *  Sets the service control manager.
     */
    public void setServiceControlManager(FwkServiceControlManagerInterface serviceControlManager)
    {
        this.serviceControlManager = serviceControlManager;
    }

    /**
     *  Adds a execute state event listener.
     */
    public void addExecuteStateListener(FwkExecuteStateListenerInterface l)
    {
		// Listeners are kept as map keys, so adding the same listener twice keeps one entry and it
		// is notified once per event.
		executeStateListeners.put(l, l);
    }

    /**
     *  Removes a execute state event listener.
     */
    public void removeExecuteStateListener(FwkExecuteStateListenerInterface l)
    {
		executeStateListeners.remove(l);
    }

    /**
     *  Signals an execute state event.
     */
    public void fireExecuteStateEvent(FwkExecuteStateEventInterface event)
    {
		Iterator it=new HashMap(executeStateListeners).keySet().iterator();

		while (it.hasNext())
		{
			// Each listener runs in its own try block, so one failing listener does not keep the
			// others from receiving the event.
			try { ((FwkExecuteStateListenerInterface)it.next()).executeStateChanged(event); }
			catch (Throwable t) { t.printStackTrace(); }
		}
    }

    /**
      *Starts this application (which implements java.lang.Runnable)
      *in a new thread, or notifies the already existing thread.
      */
    public synchronized void start()
    {
        if (applicationThread == null)
        {
            // The first call creates and starts the thread; every later call only wakes a thread
            // waiting on the thread object, so run() is never started twice for one instance.
            applicationThread = new Thread(this);
            applicationThread.setPriority(threadPrio);
			// threadCount is static and shared by all applications, giving each thread a distinct
			// sequence number in its name, e.g. "ApplicationThread-0-..." then
			// "ApplicationThread-1-...".
			applicationThread.setName("ApplicationThread-"+(threadCount++)+"-"+FwkContainer.getBasicName(getName()));
			applicationThread.start();
        }
        else
        {
            synchronized(applicationThread)
            {
                applicationThread.notify();
            }
        }
        // Runs on every start, including restarts of an existing thread, so an eternal application
        // is fetched from the bus each time.
        if (isEternal())
            FwkApplicationBus.fetchEternal(getName());
        // The service control manager is told that the application runs, the counterpart of stop().
        if (serviceControlManager != null)
            serviceControlManager.setState(FwkServiceControlManagerInterface.SERVICE_RUNNING);
    }

    /**
     *  Sets the Thread Priority.
     */
    public void setPriority(int prio)
    {
        // An out-of-range priority is never passed to the thread, yet it is still stored in
        // threadPrio and applied when a thread is later created by start().
        if (applicationThread != null && prio >= Thread.MIN_PRIORITY && prio <= Thread.MAX_PRIORITY)
            applicationThread.setPriority(prio);
        threadPrio = prio;
    }

    /**
     *  Gets the Thread Priority.
     */
    public int getPriority()
    {
        // Once a thread exists, its actual priority wins over the stored value and overwrites it.
        if (applicationThread != null)
            threadPrio = applicationThread.getPriority();
        return threadPrio;
    }

    /**
      *  Returns true, if this applications run-Thread is interrupted.
      *
      *  @return  Returns true, if this applications run-Thread is interrupted.
      */
    public boolean isInterrupted()
    {
        // With no thread yet, the application reports itself as interrupted.
        boolean ret = true;
        if (applicationThread != null)
            ret = applicationThread.isInterrupted();
        return ret;
    }

    /**
      *Stops this application (which implements java.lang.Runnable).
      */
    public synchronized void stop()
    {
        // The service control manager is told of the stop before the thread is interrupted.
        if (serviceControlManager != null)
            serviceControlManager.setState(FwkServiceControlManagerInterface.SERVICE_STOP_PENDING);
        if (applicationThread != null)
        {
            try
            {
			    // An AccessControlException from interrupt() is swallowed, so stop() completes
			    // without interrupting the thread when that permission is denied.
			    applicationThread.interrupt();
            }
            catch(AccessControlException notForApplets)
            {
                
            }
        }
    }

    /**
      *Unsigns this Application at the FwkApplicationBus.
      */
    public void unregister()
    {
        FwkContainer.unregister(this);
    }

    /**
     *  Print method for use in java.awt.print.PrinterJob.
     *
     *  @param gp The graphics pipeline to write the printable output to.
     *  @param pf The actual page format set in the print job.
     *  @param pi The actual page number.
     *
     *  @return PAGE_EXISTS if this page exists, NO_SUCH_PAGE otherwise.
     *
     *  @exception PrinterException Inherited from Printable.
     */
    public int print(Graphics gp, PageFormat pf, int pi)
           throws PrinterException
    {
	    // This local shadows the field and comes from getPanel(), which always returns a panel, so
	    // the "No panel" branch below is not reached.
	    FwkPanelInterface panel = getPanel();
	    if (panel != null)
	    {
            try
            {
	            JComponent jComponent = (JComponent) panel;
                Container container = jComponent.getTopLevelAncestor();
		        if (container == null)
	            {
		            System.err.println("FwkApplication.print() No prinable frame.");
	            	return(Printable.NO_SUCH_PAGE);
            	}

	            // Painting happens under the AWT tree lock so the component tree does not change
	            // while being drawn.
	            synchronized(container.getTreeLock())
	            {
		            int retPrint = PAGE_EXISTS;
		            // Only page index 0 exists; the whole window is printed on one page.
		            if (pi != 0)
                            retPrint = NO_SUCH_PAGE;
		            else
		            {
                        // scale the window to fit the page and center it
                        Graphics2D g2 = (Graphics2D)gp;
 		                double pWidth  = pf.getImageableWidth();
                        double pHeight = pf.getImageableHeight();
                        double wWidth  = container.getWidth();
                        double wHeight = container.getHeight();
                        // Uniform scale keeps the aspect ratio. Example: a 500x300 imageable area
                        // and a 1000x400 window give min(0.5, 0.75) = 0.5, leaving a 500x200 image
                        // with a 50 point top margin.
                        double scale = Math.min(pWidth/wWidth, pHeight/wHeight);
                        double xMargin = (pWidth-wWidth*scale)/2.0;
                        double yMargin = (pHeight-wHeight*scale)/2.0;
                        g2.translate(xMargin+pf.getImageableX(),yMargin+pf.getImageableY());
                        g2.scale(scale, scale);
                        container.paint(g2);
		            }
		        return(retPrint);
	            }
            }
            catch(Throwable t)
            {
		        System.err.println("FwkApplication.print() No prinable panel.");
            	return(Printable.NO_SUCH_PAGE);
            }
	    }

	    System.err.println("FwkApplication.print() No panel.");
	    return(Printable.NO_SUCH_PAGE);
    }

    // implementation of interface Pageable

	/**
	 * Returns the number of pages in the PageableFwkApplication's Pageable.
	 */
	public int getNumberOfPages()
	{
		// Reports one page, the page 0 rendered by print().
		return(1);
	}

	/**
	 * Returns the PageFormat of the page specified by pageIndex.
	 */
	public PageFormat getPageFormat(int pi)
	{
		// The page format is built once and cached; the orientation follows the window shape at
		// that moment, landscape only when wider than tall.
		if (pageFormat == null)
		{
			try
			{ pageFormat = PrinterJob.getPrinterJob().defaultPage(); }
			catch(Throwable tNoPermissionsForApplets)
			{
                // Falls back to a default PageFormat when the printer job cannot be obtained.
                pageFormat = new PageFormat();                
            }
            if (panel != null)
            {
	            Container container = ((JComponent) panel).getTopLevelAncestor();
	            if (container != null)
	            {
	                Dimension size = container.getSize();
	                if (size.width > size.height)
	                	pageFormat.setOrientation(PageFormat.LANDSCAPE);
	                else
	                	pageFormat.setOrientation(PageFormat.PORTRAIT);
	            }
			}
		}
		return(pageFormat);
	}

    /**
     *  Sets the PageFormat of the page specified by pageIndex.
     *
     *  @param pf   The page format to set for the job.
     *  @param pi   The actual page number.
     */
	public void setPageFormat(PageFormat pf, int pi)
	{
		pageFormat = pf;
		// Passing null discards the cached format and rebuilds it at once from the printer default
		// and window shape.
		if (pf == null)
			getPageFormat(pi);
	}

	/**
	 * Returns the Printable instance responsible for rendering the page specified by pageIndex.
	 */
	public Printable getPrintable(int pi)
	{
		return(this);
	}

	public String getPrintJobName()
	{
		return(getCompany()+" printing: "+getName());
	}

    public Object readConstructor(Document document, Element node)
    {
    	return(FwkDOMHandler.readConstructor(this, document, node));
    }

    public void readFromDOM(Document doc, Element element)
    {
	    // The readingDOM flag stays true while the application, panel and frame are restored, and
	    // is cleared at the end even if panel or frame reading fails.
	    readingDOM(true);
        FwkDOMHandler.readFromDOM(this, doc, element);

        try
        {
	        // Only the first "Panel" element of the document is used; an existing panel is reused
	        // instead of constructing a new one.
	        Node panelNode = doc.getElementsByTagName("Panel").item(0);
	        FwkPanelInterface panel;
	        if (this.panel == null)
        	{
	            panel = (FwkPanelInterface)FwkDOMHandler.readConstructor(this, doc, (Element) panelNode);
        	    setPanel(panel);
        	}
        	else
	        	panel = getPanel();
        	panel.readFromDOM(doc, (Element) panelNode);
        }
        catch(Throwable tPanel)
        {
        	tPanel.printStackTrace();
        }	        

        try
        {
	        // Any failure opening or restoring the frame is ignored silently, unlike panel
	        // failures which print a stack trace.
	        Node frameNode = doc.getElementsByTagName("Frame").item(0);
	        FwkWindowInterface frame = FwkContainer.openFrame(this, false);
			FwkDOMHandler.readFromDOM(frame, doc, (Element) frameNode);
            frame.setVisible(true);
        }
        catch(Throwable tFrame)
        {
        }

	    readingDOM(false);
    }

    public Element writeConstructor(Document document,
    								FwkXmlDtdInterface dtd,
    								Node parent,
    								Map classProperties)
    {
		return(FwkDOMHandler.writeConstructor(this, "Application", true, document, dtd, parent, classProperties, true));
    }

    public Element writeToDOM(Document document,
    						  FwkXmlDtdInterface dtd,
    						  Node parent,
    						  Map classProperties)
    {
		Element thisNode = writeConstructor(document, dtd, parent, classProperties);
		FwkDOMHandler.writeCommandsToDOM(getCommands(), document, dtd, thisNode, null);
		FwkDOMHandler.writePropertiesToDOM(this, document, dtd, thisNode, classProperties);
	    FwkDOMHandler.writeFrameToDOM(this, document, dtd, thisNode);
	    if (panel != null)
	    	panel.writeToDOM(document, dtd, thisNode, classProperties);

		return(thisNode);
    }

    public boolean writeToXML(String filename, boolean validate)
    {
	    return(FwkDOMHandler.writeToXML(this, filename, FwkXmlInterpreter.class, validate));
    }

	/**
	 * Sets the flag that informs that the object is readFromDOM
	 * and fires a property change if the flag changes.
	 */
 	public void readingDOM(boolean flag)
	{
		// A property change fires only when the flag actually changes.
		if (flag != readingDOM)
		{
			boolean old = readingDOM;
			readingDOM = flag;
			firePropertyChange("readingDOM", old, flag);
		}
	}

	/**
	 * Returns the readFromDOM flag.
	 */
	public boolean readingDOM()
	{
		return(readingDOM);
	}
}
