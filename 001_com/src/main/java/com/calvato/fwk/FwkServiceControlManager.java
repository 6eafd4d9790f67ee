/*
 * Runs an application as a Windows service: it takes control requests from the service control
 * manager, changes a shared state field and reports that state back through a native call, or to
 * the console when native reporting is not available. The managed application is attached with
 * setApplication and is started, stopped or paused through serviceCtrlHandler, while the worker
 * polls the is...Requested methods. getCommands must build the File and Service menus before
 * getPanel creates the panel. Each state change goes through setState, which resets the
 * checkpoint, refreshes the panel and reports the state at once.
 */
package com.calvato.fwk;

import com.calvato.fwk.command.FwkDumpToXMLCommand;
import com.calvato.fwk.command.FwkExitCommand;
import com.calvato.fwk.command.FwkPrintCommand;
import com.calvato.fwk.command.FwkServiceInterrogateCommand;
import com.calvato.fwk.command.FwkServicePauseCommand;
import com.calvato.fwk.command.FwkServiceStartCommand;
import com.calvato.fwk.command.FwkServiceStopCommand;
import com.calvato.fwk.dialog.FwkPropertyEditorDialogPaneValue;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.util.Map;
import java.util.TreeSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FwkServiceControlManager extends FwkApplication implements FwkServiceControlManagerInterface
{
    /** CVS-ID */
    public static final String version = "$Revision: 1.3 $";

    /** Get CVS-ID */
    public String getVersion() { return version; }

	///////////////////////////////////////////////////////////////////////
    // Class Attributes
    ///////////////////////////////////////////////////////////////////////

    protected static final FwkDescriptionInterface descriptor = new FwkDescription();

    public static final String applicationName = "FwkServiceControlManager";

	//*********************************************************************
	// Static code block
	//*********************************************************************
	
	static
	{
        // The descriptor is filled once when the class loads, so every instance shares the same
        // metadata.
        descriptor.setAuthor("Jane Developer");
        descriptor.setBuild("$Revision: 1.3 $");
        descriptor.setDescription("The Example Vendor Service Control Manager");
        descriptor.setTitleName("FwkServiceControlManager.Text.Title");
        descriptor.setName(classForName("com.calvato.fwk.FwkServiceControlManager").getName());
        descriptor.setIconKey("Icon.FwkServiceControlManager");
        descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
        
		// A failure to load the native support library is caught and wrapped in an FwkException
		// that is not thrown, so class loading still succeeds; the first call to sendStatusToSCM
		// then fails inside reportStatus, which switches to console output.
		try
		{ System.loadLibrary("fwkntsupport"); }
		catch (Throwable e)
		{ new FwkException(-1073719323, "$RCSfile: FwkServiceControlManager.java,v $", "$Revision: 1.3 $",
			"DEV 2001-03-06 17:06", "fwkntsupport", null, e); }
	}

    protected static final String loadLibName = "fwkntsupport";

	//*********************************************************************

    public static FwkDescriptionInterface getDescriptor()
    { return descriptor; }

	///////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////

    protected boolean                               nativeMode = true;
    /**
     * The only state that SERVICE_CONTROL_CONTINUE turns into a start, so a fresh instance can be
     * started once through that request.
     */
    protected int                                   currentState = SERVICE_NOT_INITIALIZED;
    protected FwkApplicationInterface               application = null;
    protected boolean                               shutdownRequested = false;
    protected FwkPropertyEditorDialogPaneValue      propertyList;

    //=====================================================================

    /**
     * ServiceControlManager-Konstruktur. Setzt interne Daten und registriert die Anwendung.
     */
    public FwkServiceControlManager()
    {
        // The descriptor is set before register so that registration already sees the name and
        // title of this application.
        setDescriptor(descriptor);
		propertyList = new FwkPropertyEditorDialogPaneValue();
        register();
    }

    //=====================================================================

    /**
     * Beendet zuerst die verwaltete Anwendung und danach dieses Programm.
     */
    public boolean exit()
    {
		// The managed application is exited before this program, so its exit runs while the
		// manager still exists.
		if  (application != null)
		    application.exit();
        return super.exit();
    }

    /**
     * Liefert die von diesem Service verwaltete Anwendung
     * @return Anwendung
     */
    public FwkApplicationInterface getApplication()
    { return application; }

    /**
     * Liefert den aktuellen Checkpunkt
     * @return Checkpunkt
     */
    public int getCheckPoint()
    { return checkPoint; }

    /**
     * Belegung des Fenster-Menus mit den Datei- und Dienst-Kommandos.
     * @return Array mit allen Kommandos zur Darstellung in der MenuBar
     */
    public FwkCommandInterface[] getCommands()
    {
        // The menus are built only on the first call; later calls return the commands already
        // added.
        if  (!commandsAvailable())
        {
            FwkCommandInterface	parent;
            int			        menuPos = 0;
			FwkCommandInterface	newCommand;

            parent = new FwkCommand(this);
            parent.setTextKey("Text.File");
            parent.setCommandName("File");
            // The File menu goes at position 0 and the Service menu at position 1, because menuPos
            // is incremented after each top-level add.
            addCommand(menuPos++, parent);
            newCommand = new FwkDumpToXMLCommand(this);
			newCommand.setIconKey("Icon.Save");
            parent.addCommand(newCommand);
            newCommand = new FwkCommand();
            newCommand.setSeparator(true);
            parent.addCommand(newCommand);
            newCommand = new FwkPrintCommand(this);
            parent.addCommand(newCommand);
            newCommand = new FwkCommand();
            newCommand.setSeparator(true);
            parent.addCommand(newCommand);
            newCommand = new FwkExitCommand(this);
            parent.addCommand(newCommand);

            parent = new FwkCommand();
            parent.setTextKey("Text.Service");
            parent.setCommandName("Service");
            addCommand(menuPos++, parent);
            newCommand = new FwkServiceStartCommand(this);
			// The service controls are kept off the tool bar and appear only in the Service menu.
			newCommand.setToolBarEnabled(false);
			newCommand.setIconKey("Icon.Start");
            parent.addCommand(newCommand);
            newCommand = new FwkServicePauseCommand(this);
			newCommand.setToolBarEnabled(false);
			newCommand.setIconKey("Icon.Pause");
            parent.addCommand(newCommand);
            newCommand = new FwkServiceStopCommand(this);
			newCommand.setToolBarEnabled(false);
			newCommand.setIconKey("Icon.Stop");
            parent.addCommand(newCommand);
            newCommand = new FwkCommand();
            newCommand.setSeparator(true);
			parent.addCommand(newCommand);
            newCommand = new FwkServiceInterrogateCommand(this);
			newCommand.setIconKey("Icon.Interrogate");
            parent.addCommand(newCommand);
        }
        return super.getCommands();
    }

    /**
     * Liefert das Standardicon für die Anwendung
     * @return Iconobjekt
     */
    public FwkIconInterface getIcon()
    {
        FwkIconInterface i = new FwkIcon(getClass().getResource("FwkServiceControlManager.gif"));
        if	(i == null) i = getIcon(FwkDescriptionInterface.DEFAULT_ICON);
        return i;
    }
    /**
     * Liefert das Icon der Anwendung.
     * @return Iconobjekt
     */
    public FwkIconInterface getIcon(int t)
    { return FwkIconFile.getIcon("FwkServiceControlManager"); }

    /**
     * Erzeugt das Applikationsfenster
     * @return Erzeugtes Fenster mit dem Inhalt
     */
    public FwkPanelInterface getPanel()
	{
        // The panel is created once and then reused.
        if  (panel == null)
        {
            // The panel looks its buttons up among the commands, so these must exist first.
            getCommands();
            panel = new FwkServiceControlManagerPanel(this);
        }
            
		return panel;
	}

    public int getState()
    { return currentState; }

    /**
     * Erhöhe den Zähler für den Checkpunkt
     */
    public void incrementCheckPoint()
    { checkPoint++; }

    public void init()
    {
        super.init();
    }

    public boolean isPauseRequested()
    { return currentState == SERVICE_PAUSE_PENDING; }
    public boolean isShutdownRequested()
    { return shutdownRequested; }
    public boolean isContinueRequested()
    { return currentState == SERVICE_CONTINUE_PENDING; }
    public boolean isStopRequested()
    { return currentState == SERVICE_STOP_PENDING; }

    /**
     * Handles the control requests sent by the Windows service control manager.
     */
    public void serviceCtrlHandler(int req)
    {
        // Each break inside a synchronized block leaves the switch after the lock on the
        // application is released, so no case falls through into the next.
        switch  (req)
        {
            // Stop
            case SERVICE_CONTROL_STOP:
                synchronized (application)
                {   
                    // Stop is accepted only from the running or paused state; in any other state
                    // the request is ignored.
                    if  (currentState == SERVICE_RUNNING || currentState == SERVICE_PAUSED)
                    {
                        setState(SERVICE_STOP_PENDING);
                    }
                    break;
                }
            // Pause
            case SERVICE_CONTROL_PAUSE:
                synchronized (application)
                {   
                    if  (currentState == SERVICE_RUNNING)
                    {
                        setState(SERVICE_PAUSE_PENDING);
                    }
                    break;
                }
            // Continue / start
            case SERVICE_CONTROL_CONTINUE:
                synchronized (application)
                {   
                    // Continue resumes a paused service, and on a service that was never started
                    // it begins the start; both call application.start after the pending state has
                    // been reported.
                    if  (currentState == SERVICE_PAUSED)
                    {
                        setState(SERVICE_CONTINUE_PENDING);
                        application.start();
                    }
                    else
                        if  (currentState == SERVICE_NOT_INITIALIZED)
                        {
                            setState(SERVICE_START_PENDING);
                            application.start();
                        }
                    break;
                }
            // Interrogate
            case SERVICE_CONTROL_INTERROGATE:
                // Interrogate only repeats the current state with the current checkpoint and wait
                // hint, and changes nothing.
                reportStatus(NO_ERROR, 0, checkPoint, waitHint);
                break;
            // Shutdown
            case SERVICE_CONTROL_SHUTDOWN:
                // Unconditional shutdown of the service.
                currentState = SERVICE_SHUTTING_DOWN;
                // Unlike the other cases this sets the state directly instead of through setState,
                // so the checkpoint is not reset, the panel is not refreshed and nothing is
                // reported here; the worker sees the request through isShutdownRequested.
                shutdownRequested = true;
                break;
        }
    }

    /**
     * Reports the current state to the SCM, or to the console if not running as a service.
     */
    public boolean reportStatus(int exitCode, int specificExitCode, int checkPt, int waitHnt)
    {
        // The first failing native call turns nativeMode off for good, so every later report goes
        // only to the console.
        if  (nativeMode)
        {
			try
			{ sendStatusToSCM(currentState, exitCode, specificExitCode, checkPt, waitHnt); }
			catch (Throwable e)
			{ nativeMode = false; }
		}
		if	(!nativeMode)
			System.out.println("\nSCM status = " + currentState + ", "
				+ exitCode + ", " + specificExitCode + ", " + checkPt + ", " + waitHnt);
        // True only while native reporting is still working.
        return nativeMode;
    }

    /**
     * Progress counter sent with each report; setState resets it to 1 and incrementCheckPoint
     * raises it during a long pending phase.
     */
    protected int checkPoint = 0;
    protected int waitHint = 1000;
    protected int threadMonitor = 0;

    public void run()
    {
        // The property is read in seconds and turned into milliseconds for Thread.sleep; for
        // example a value of 5 gives a 5000 ms poll, and the default 0 skips the loop.
        threadMonitor = 1000 * FwkPropertyBus.getProperty("threadMonitor", 0);

        if  (panel != null)
        {
            String [] dummy = new String [0];
            while (threadMonitor > 0)
            {
                // A TreeSet sorts the thread names and drops duplicates before they are shown.
                TreeSet threadList = new TreeSet();
                Thread[] th = new Thread[Thread.activeCount()];
                // enumerate may fill fewer slots than the array holds, so only the returned count
                // is read.
                int count = Thread.enumerate(th);
                for (int i = 0; i < count; i++)
                    threadList.add(th[i].getName());
                ((FwkServiceControlManagerPanel)panel).setThreadList((String[])threadList.toArray(dummy));
                // An interrupt ends the monitoring loop and so ends run.
                try { Thread.sleep(threadMonitor); }
                catch (InterruptedException e)
                { break; }
                panel.refresh();
            }
        }
    }

    /**
     * Zustand an SCM weiterreichen.
     */
    private native boolean sendStatusToSCM(int a, int b, int c, int d, int e);

    /**
     * Setzen der Applikation, die von diesem Service verwaltet werden soll
     */
    public void setApplication(FwkApplicationInterface appl)
	{
		application = appl;
		// The label is set only if the panel already exists; an application set before getPanel
		// does not get its label from here.
		if	(panel != null && appl != null)
		{
			String applName = FwkContainer.getBasicName(appl.getName());
			((FwkServiceControlManagerPanel)panel).setApplicationLabel(applName);
		}
	}

    public void setNativeMode(boolean m)
    {
        nativeMode = m;
    }

    /**
     * Zustand an SCM weiterreichen
     */
    public void setState(int state)
    {
        // Every new state starts again at checkpoint 1, so progress counts are kept per state.
        checkPoint = 1;
        currentState = state;
        if  (panel != null)
            panel.refresh();
        reportStatus(NO_ERROR, 0, checkPoint, waitHint);
    }

    public void setWaitHint(int waitHint) { this.waitHint = waitHint; }

	/**
	 * Methode zum Wegschreiben des Konstruktors der Klasse als DOM-Knoten.
	 */
	public Element writeConstructor(Document document, FwkXmlDtdInterface dtd, Node parentNode, Map decodeTable)
	{ return FwkDOMHandler.writeConstructor(this, "Application", true, document, null, parentNode, decodeTable, false); }

	/**
	 * Methode zum Wegschreiben aller abfragbaren Eigenschaften der Klasse als DOM-Knoten.
	 */
	public Element writeToDOM(Document document, FwkXmlDtdInterface dtd, Node parentNode, Map decodeTable)
	{
		// The constructor element is written first and becomes the parent of the frame and
		// property nodes.
		Element thisNode = writeConstructor(document, dtd, parentNode, decodeTable);

		FwkDOMHandler.writeFrameToDOM(this, document, dtd, thisNode);
        FwkDOMHandler.writePropertiesToDOM(this, document, dtd, thisNode, decodeTable);

		return thisNode;
	}

	//--------------------------------------------------------
	//--------------------------------------------------------

	/**
	 * Start-Methode der Applikation
	 */
	public static void main(String[] args)
	{
        // Start-up is handed to FwkContainer, which receives the command-line arguments unchanged.
        FwkContainer.startServiceControlManager(args);
	}

    //---------------------------------------------------------------
    // Generated source code
    //---------------------------------------------------------------

    static Class classForName(String pName)
    {
        // A missing class is turned into a NoClassDefFoundError that keeps the
        // ClassNotFoundException as its cause, so callers need no checked exception handling.
        try
        { return Class.forName(pName); }
        catch (ClassNotFoundException ex)
        { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex); }
    }
}
