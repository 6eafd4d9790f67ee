/*
 * Prints through the controller, which must also be a FwkPrintableInterface, using the Java print
 * service. execute gets a dialog parent from the event and casts the controller. It takes the page
 * format for page index 0, or asks the user for one and stores it back, then shows the print
 * dialog. While the job runs, a wait cursor is shown on the parent, or on the top-level window of
 * an application's panel, and the earlier cursor is put back afterwards. A print failure is shown
 * to the user and then rethrown as a FwkException.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPrintableInterface;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.EventObject;

import javax.swing.JComponent;

public class FwkPrintCommand
       extends FwkCommand
{
    public static final String version
    = "$Revision: 1.7 $";

    public String getVersion() {return version;}

    /**
     * Registers the resource keys for the label and icon, and the name under which the command is
     * known.
     */
    public FwkPrintCommand(FwkControllerInterface controller)
    {
        super(controller);

        setTextKey("Text.Print");
        setCommandName("Print");
        setIconKey("Icon.Printer");
    }

    public boolean execute(EventObject ev)
    {
        FwkControllerInterface controller = getController();
        // Null when the event carries no usable component; the cursor handling below then falls
        // back to the application panel.
        Container              parent     = FwkGUIFactory.getDialogParent(ev);

        // controller is mandatory
        if (controller == null)
        {
            new FwkException(-1073676289,
                              "$RCSfile: FwkPrintCommand.java,v $",
                              "$Revision: 1.7 $","AH 2000-01-20 11:11",
                              "There isn't a controller available.",this,null);
            return false;
        }

        // the controller has to implement FwkPrintableInterface
        FwkPrintableInterface printable = null;
        try
        {
            // A controller that is not printable fails this cast, which leaves printable null so
            // that none of the print steps run.
            printable = (FwkPrintableInterface) controller;
        }
        catch (Throwable t)
        {
            new FwkException(-1073676289,
                              "$RCSfile: FwkPrintCommand.java,v $",
                              "$Revision: 1.7 $","AH 2000-01-20 11:05",
                              "Controller does not implement"+
                              " FwkPrintableInterface",this,t);
        }

        if (printable != null)
        {
            PrinterJob    pj = PrinterJob.getPrinterJob();
            pj.setJobName(printable.getPrintJobName());
            PageFormat    pf = printable.getPageFormat(0);
            // With no stored format the user picks one, starting from the default page; it is
            // saved at index 0 so later prints reuse it without asking again.
            if (pf == null)
            {
                pf = pj.pageDialog(PrinterJob.getPrinterJob().defaultPage());
                printable.setPageFormat(pf,0);
            }
            // Cancelling the print dialog skips printing, and execute still returns true.
            if (pj.printDialog())
            {
                pj.setPrintable(printable.getPrintable(0),pf);
                try
                {
                    Cursor    cursor = null;
                    Container container = null;
                    // The wait cursor goes on the event's parent if there is one, otherwise on the
                    // window holding an application's panel; cursor stays null when neither
                    // applies, and then nothing is restored.
                    if (parent == null)
                    {
                        if (printable instanceof FwkApplicationInterface)
                        {
                            FwkApplicationInterface appl
                                   = (FwkApplicationInterface) printable;
                            FwkPanelInterface       panel = appl.getPanel();
                            if (panel instanceof JComponent)
                            {
                                JComponent component = (JComponent) panel;
                                container = component.getTopLevelAncestor();
                                if (container != null)
                                {
                                    cursor = component.getCursor();
                                    container.setCursor(new
                                                  Cursor(Cursor.WAIT_CURSOR));
                                }
                            }
                        }
                    }
                    else
                    {
                        cursor = parent.getCursor();
                        parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    }
                    pj.print();
                    if (cursor != null)
                    {
                        if (parent != null)
                        {
                            parent.setCursor(cursor);
                        }
                        else if (container != null)
                        {
                            container.setCursor(cursor);
                        }
                    }
                }
                catch (Throwable t)
                {
                    FwkContainer.showErrorMessage(parent,null,null,t);
                    // The printable for page 0 is passed as the exception's source, after the
                    // error dialog has been shown.
                    throw new FwkException(-2147461538,
                          "$RCSfile: FwkPrintCommand.java,v $",
                          "$Revision: 1.7 $","AH 2000-01-19 10:16",
                          "printer problem: job <"+pj.getJobName()+">",
                          printable.getPrintable(0),t);
                }
            }
        }
        return true;
    }
}// end class FwkPrintCommand
