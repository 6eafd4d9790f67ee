package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkFileChooserDialogPane;
import com.calvato.fwk.dialog.FwkFileChooserDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDOMHandlerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Container;
import java.awt.Cursor;
import java.util.EventObject;

import javax.swing.JComponent;

/**
 * Generic command to dump an object to an XML file.
 * The command acts on a controller that must implement the {@link com.calvato.interfaces.fwk.FwkDOMHandlerInterface} interface. 
 *
 * The command can use the following FWK Property Bus keys to customize itself:
 * <ul>
 * <li><b>itsTextKey</b>. Key to get the command's text. Defaults to "Text.Save".</li>
 * <li><b>itsIconKey</b>. Key to get the command's icon. Defaults to "Icon.XML".</li>
 * <li><b>XML.Validate</b>. If true, validate the document before writing it (default false). </li>
 * </ul>
 */
public class FwkDumpToXMLCommand extends FwkCommand {
	public static final String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

    /**
     * Creates a FwkDumpToXMLCommand object.
	 * @param inController	Application's controller.
     */
    public FwkDumpToXMLCommand(FwkControllerInterface inController) {
        super(inController);
        //
        // Initialize the text key for the commands menu item and button.
        setTextKey("Text.Save");
        //
        // Initialize the icon key for the commands menu item and button.
        setIconKey("Icon.XML");
        //
        setCommandName("XML");
    }

    /**
     * Shows a save dialog and writes the controller's content to the chosen XML file; returns true
     * whether or not the user cancelled.
     */
    public boolean execute(EventObject inEv) {
		boolean retval = false;
		Cursor cursor = null;
		Container parent = FwkGUIFactory.getDialogParent(inEv);
		//
		FwkControllerInterface controller = getController();
		// A controller that cannot write XML is a setup error, so this throws rather than
		// returning false; the message box is shown first because the exception may never reach
		// the user.
		if ( !( controller instanceof FwkDOMHandlerInterface ) ) {
			//
			//	The controller doesn't implement the FwkDOMHandlerInterface interface.
			FwkContainer.showErrorMessage("FWK Error", getClass().getName(), "Controller doesn't implement the FwkDOMHandlerInterface.");
			throw new FwkException(	-1073676289,
									"$RCSfile: FwkDumpToXMLCommand.java,v $", 
									"$Revision: 1.4 $",
									"ZQ 2001-03-07 16:54",
									"Controller doesn't implement the FwkDOMHandlerInterface.",
									this,
									null);
		}
		// Falls back from the event source's top-level window to the application's panel so the
		// dialog still gets an owner when the factory finds none.
		if ( parent == null )
		{
			Object source = inEv.getSource();
			if ( source instanceof JComponent )
			{	parent = ((JComponent)source).getTopLevelAncestor(); }
			if ( parent == null && controller instanceof FwkApplicationInterface )
			{	parent = (Container)((FwkApplicationInterface)controller).getPanel(); }
		}
		//
		FwkFileFilter  filter = new FwkFileFilter();
		filter.addExtension("xml");
		filter.setDescription("XML Files");
		//
		String	xmlName = controller.getName();
		if ( xmlName != null ) {
			// Keeps only the last dotted segment of the name, e.g. "a.b.Editor" gives "Editor" and
			// a default file "Editor.xml"; a null name gives "null.xml".
			int pos = xmlName.lastIndexOf(".");
			if ( pos >= 0 )
			{	xmlName = xmlName.substring(pos + 1); }
		}
		//
		FwkFileChooserDialogPaneValue	value = new FwkFileChooserDialogPaneValue();
		value.setFileFilter(filter);
		value.setSelectedFile(xmlName + ".xml");
		//
		FwkFileChooserDialogPane	pane = new FwkFileChooserDialogPane(null, value);
		FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(	parent,
																		xmlName + " " + FwkPropertyBus.getProperty(getTextKey()),
																		"",
																		pane);
		if ( val != null ) {
			if ( parent != null ) {
				// The old cursor is saved only when there is a parent, so the restore below never
				// dereferences a null parent.
				cursor = parent.getCursor();
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
			//
			boolean validate = FwkPropertyBus.getProperty("XML.Validate", false);
			//
			String outFile = (String)val.getProperty("SelectedPath");
			try {
				((FwkDOMHandlerInterface)controller).writeToXML(outFile, validate);
			} finally {
				if ( cursor != null )
				{	parent.setCursor(cursor); }
			}
		}
		// Reached also on cancel; an exception from writeToXML skips this.
		retval = true;
		//
		//	Restore mouse cursor as usual.
		if ( cursor != null )
		{	parent.setCursor(cursor); }
		return retval;
    }

}
