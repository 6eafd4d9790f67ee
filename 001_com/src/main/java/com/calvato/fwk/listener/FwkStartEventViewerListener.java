package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class open the Windows NT Event Viewer.
 *
 */
public class FwkStartEventViewerListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
    /** Version and date of this class */
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    /**
     * singleton class implementation
     */
    static FwkStartEventViewerListener singleInstance = null;

    /**
     * Private constructor
     */
    private FwkStartEventViewerListener()
    {
    }

    /**
     * Get the single instance of this class
     *
     * @return the FwkStartEventViewerListener object
     */
    public synchronized static FwkListener getInstance()
    {
        if (singleInstance == null)
            singleInstance = new FwkStartEventViewerListener();

        return singleInstance;
    }

    /**
     * Process a cmd event
     *
     * @param cmd FwkCommandObject
     */
    public void actionPerformed(FwkCommandInterface cmd)
    {
        Component parent = null;
        // A controller that is not a Component leaves parent null; parent is not used by
        // startEventView.
        try { parent = (Component)cmd.getController(); } catch(Throwable t) {}
        // A null cmd throws a NullPointerException here, as there is no guard.
        startEventView(parent, cmd.getCommandName());
    }

    /**
     * Process an ActionEvent
     * @param ev is the corresponding ActionEvent
     */
    public void actionPerformed(ActionEvent ev)
    {
        Component parent = null;
        try { parent = (Component)ev.getSource(); } catch(Throwable t) {}
        startEventView(parent, ev.getActionCommand());
    }

    /**
     * Starts the Event View with the commandline progName.
     * If progName is not found it tries to start ,,eventvwr.exe".
     * If this is also not found it shows a Message.
     *
     * @param progName name of the Event Viewer program to start
     */
    public void startEventView(Component parent, String progName)
    {
        // An empty or null command name falls back to the default viewer program.
        if ((progName == null) || (progName.length() == 0))
            progName = "eventvwr.exe";

        boolean running = false;
        try {
            Runtime rt = Runtime.getRuntime();
            // exec only fails when the program cannot be started; a started program that exits at
            // once still counts as running.
            rt.exec(progName);
            running = true;
        } catch (Throwable t) {}

        // Retried with the default program, so an unknown name still opens the viewer when one
        // exists.
        if (!running) {
            try {
                Runtime rt = Runtime.getRuntime();
                rt.exec("eventvwr.exe");
                running = true;
            } catch (Throwable t) {}
        }

        // The message names progName, which may differ from the default program that was also
        // tried.
        if (!running)
            FwkContainer.showErrorMessage(null, null, "Event Viewer <" + progName + "> not found");
    }
}
