package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkPrintableInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * The <B>FwkPrintActionListener</B> class calls the print Method from FWK to print a FwkPrintableInterface.
 *
 */
public class FwkPrintActionListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
    /** Version and date of this class */
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    /**
     * singleton class implementation
     */
    static FwkPrintActionListener singleInstance = null;

    /**
     * Private constructor
     */
    private FwkPrintActionListener()
    {
    }

    /**
     * Get the single instance of this class
     *
     * @return the FwkPrintActionListener object
     */
    public synchronized static FwkListener getInstance()
    {
        if (singleInstance == null)
            singleInstance = new FwkPrintActionListener();

        return singleInstance;
    }

    /**
     * Process a cmd event
     *
     * @param cmd FwkCommandObject
     */
    public void actionPerformed(FwkCommandInterface cmd)
    {
        // A null command is ignored without any message.
        if (cmd == null) return;
        print(cmd.getController());
    }

    /**
     * Process an ActionEvent
     * @param ev is the corresponding ActionEvent
     */
    public void actionPerformed(ActionEvent ev)
    {
        if (ev == null) return;
        // The source must be a JComponent, or the cast throws; a null controller is reported by
        // print.
        print(FwkContainer.getController((JComponent)ev.getSource()));
    }

    /**
     * Call the print method from FWK for a FwkPrintableInterface of an object
     *
     * @param controller ist the controller object implementing the FwkPrintableInterface
     */
    public void print(Object controller)
    {
        if (controller == null) {
            // The exception is only constructed, not thrown; print returns without effect.
            new FwkException(-1073676289, "$RCSfile: FwkPrintActionListener.java,v $", "$Revision: 1.3 $", "XY 2000-01-20 11:11",
                "There isn't a controller available.", this, null);
            return;
        }

        FwkPrintableInterface printable = null;
        try {
            // A controller that does not implement FwkPrintableInterface throws ClassCastException
            // here, leaving printable null.
            printable = (FwkPrintableInterface)controller;
        } catch (Throwable t) {
            // Constructed only; execution continues and the null check below skips printing.
            new FwkException(-1073676289, "$RCSfile: FwkPrintActionListener.java,v $", "$Revision: 1.3 $", "XY 2000-01-20 11:05",
                "Controller does not implement FwkPrintableInterface", this, t);
        }

        // Printing happens only when the cast succeeded.
        if (printable != null)
            FwkContainer.print(printable);
    }
}
