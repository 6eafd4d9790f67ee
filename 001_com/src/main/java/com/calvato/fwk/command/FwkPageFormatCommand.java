package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkPrintableInterface;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.EventObject;

/** The classe that handles PageFormat for an application.
  *
  */
public class FwkPageFormatCommand extends FwkCommand {
	public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }
	
    /**
     * Creates a FwkPageFormatCommand object.
	 * @param inController	Controller.
     */
    public FwkPageFormatCommand(FwkControllerInterface inController) {
        super(inController);
        //
        // Initialize the text key for the commands menu item and button.
        setTextKey("Text.PageFormat");
        //
        // Initialize the command name.
        setCommandName("PageFormat");
        //
        // Initialize the icon key for the commands menu item and button.
        setIconKey("Icon.PageFormat");
    }

    /**
     * Shows the page setup dialog and sets the chosen page format on the
	 * controller, which must implement the FwkPrintableInterface.
     * @param inEv Ignored.
     */
    public boolean execute(EventObject inEv) {
		FwkControllerInterface controller = getController();
		if ( controller == null ) {
			new FwkException(	-1073676289,
								"$RCSfile: FwkPageFormatCommand.java,v $",
								"$Revision: 1.3 $",
								"ZQ 2000-01-20 11:11",
								"There isn't a controller available.",
								this,
								null);
			return false;
		}
		FwkPrintableInterface	printable = null;
		try
		{	printable = (FwkPrintableInterface)controller; }
		catch ( Throwable t ) {
			// The exception is built but not thrown, so a non-printable controller just leads to
			// the false return below.
			new FwkException(	-1073676289,
								"$RCSfile: FwkPageFormatCommand.java,v $",
								"$Revision: 1.3 $",
								"ZQ 2000-01-20 11:05",
								"Controller does not implement FwkPrintableInterface",
								this,
								t);
		}
		//
		if ( printable != null )
		{	PageFormat	pf = printable.getPageFormat(0);
			if ( pf == null )
			{	pf = PrinterJob.getPrinterJob().defaultPage(); }
			PrinterJob pj = PrinterJob.getPrinterJob();
			// pageDialog returns the original format when the user cancels, so page 0 is always
			// set, with an unchanged format on cancel.
			printable.setPageFormat( pj.pageDialog(pf), 0 );
			return true;
		}
		return false;
    }

}
