package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.util.EventObject;

/**
 * This command execute the <code>System.gc()</code>. method in a separated thread.
 */
public class FwkGCCommand extends FwkCommand {
	public static final String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

    /**
     * Creates a FwkGCCommand object.
	 * @param inController	Application's controller.
     */
    public FwkGCCommand(FwkControllerInterface inController) {
        // The controller argument is not passed to the superclass constructor.
        super();
        //
        // Initialize the text key and the command name.
        setTextKey("Garbage Collector");
		//
        setCommandName("Garbage Collector");
        //
        // Initialize the icon key for the commands menu item and button.
        setIconKey("Icon.GC");
    }

    /**
     * Call the System.gc() method in a separate thread.
     * @param inEv Ignored.
     */
    public boolean execute(EventObject inEv) {
		// Runs the collection off the calling thread so the UI event thread is not blocked; the
		// elapsed time in milliseconds goes to standard output.
		Thread t = new Thread( new Runnable() {
				public void run() {
					long time = System.currentTimeMillis();
					System.gc();
					System.out.println("Elapsed time for garbage collection : " + (System.currentTimeMillis() - time) );
				}
			}
		);
		t.start();
		return true;
    }

	/**
	 * Initializes the FWK container with the command line arguments.
	 */
	public static void main(String[] args) {
		FwkContainer.initialize(args);
	}

}
