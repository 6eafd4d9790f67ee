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
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Generic command to init the content of an object with an XML file. 
 * The command acts on a controller that must implement the {@link com.calvato.interfaces.fwk.FwkDOMHandlerInterface} interface. 
 *
 * The command can use the following FWK Property Bus keys to customize itself:
 * <ul>
 * <li><b>itsTextKey</b>. Key to get the command's text. Defaults to "Text.Load".</li>
 * <li><b>itsIconKey</b>. Key to get the command's icon. Defaults to "Icon.Open".</li>
 * <li><b>XML.Validate</b>. If true, validate the document while reading it (default false). </li>
 * </ul>
 */
public class FwkLoadFromXMLCommand extends FwkCommand {
	public final static String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

    /**
     * Creates a FwkLoadFromXMLCommand object.
	 * @param inController	Application's controller.
     */
    public FwkLoadFromXMLCommand(FwkControllerInterface inController) {
        super(inController);
        //
        // Initialize the text key for the commands menu item and button.
        setTextKey("Text.Load");
        //
        // Initialize the icon key for the commands menu item and button.
        setIconKey("Icon.Open");
        //
        setCommandName("Load");
    }

    /**
     * Loads the controller's content from an XML file chosen in a file dialog.
     * @param inEv	Action event.
     */
    public boolean execute(EventObject inEv) {
		boolean retval = false;
		Cursor cursor = null;
		Container parent = FwkGUIFactory.getDialogParent(inEv);
		//
		FwkControllerInterface controller = getController();
		// A controller that cannot read XML is a setup error, so this throws rather than returning
		// false; the message box is shown first because the exception may never reach the user.
		if ( !( controller instanceof FwkDOMHandlerInterface ) ) {
			//
			//	The controller doesn't implement the FwkDOMHandlerInterface interface.
			FwkContainer.showErrorMessage("FWK Error", getClass().getName(), "Controller doesn't implement the FwkDOMHandlerInterface.");
			throw new FwkException(	-1073676289,
									"$RCSfile: FwkLoadFromXMLCommand.java,v $", 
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
			// a default file "Editor.xml".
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
			String inFile = (String)val.getProperty("SelectedPath");
	        try {
	        	DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        	docBuilderFactory.setValidating(validate);	// validation in progress if true.
	        	// Do not resolve external entities.
	        	try {
	        		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        	} catch ( Throwable unsupported ) {
	        		// Parser doesn't support these features.
	        	}
				DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
				//
				InputStream is;
				try
				{	is = new FileInputStream(new File(inFile)); }
				catch ( Throwable ioStream )
				{	throw new FwkException(	-1073676289,
											"$RCSfile: FwkLoadFromXMLCommand.java,v $", 
											"$Revision: 1.4 $",
											"ZQ 2001-03-14 14:35",
											"Cannot open file <" + inFile + ">.",
											this,
											ioStream);
				}
				// Any exception from here on skips the close below, leaving the stream open.
				Document doc = docBuilder.parse(is);
				// Normalize text representation.
				doc.getDocumentElement().normalize();
				// Get Root element node.
				Node root = doc.getDocumentElement();
				((FwkDOMHandlerInterface)controller).readFromDOM(doc, (Element)root);
				if ( is != null ) {
					try
					{	is.close(); }
					catch ( Throwable junk ) {
						// Do nothing
					}
				}
	        } catch ( SAXParseException err ) {
				throw new FwkException(	-1073676289,
										"$RCSfile: FwkLoadFromXMLCommand.java,v $", 
										"$Revision: 1.4 $",
										"ZQ 2000-11-17 16:35",
										"** Parsing error, line " + err.getLineNumber()
											+ ", uri " + err.getSystemId() + "\n"
											+ "   " + err.getMessage(),
										this,
										err);
	        } catch ( SAXException e ) {
				throw new FwkException(	-1073676289,
										"$RCSfile: FwkLoadFromXMLCommand.java,v $", 
										"$Revision: 1.4 $",
										"ZQ 2000-11-17 16:35",
										"SAX exception on file " + inFile,
										this,
										e);
	        } catch ( Throwable t ) {
				throw new FwkException(	-1073676289,
										"$RCSfile: FwkLoadFromXMLCommand.java,v $", 
										"$Revision: 1.4 $",
										"ZQ 2000-11-17 16:35",
										"XML Interpreter error on file " + inFile,
										this,
										t);
	        } finally {
	        	if ( cursor != null )
	        	{	parent.setCursor(cursor); }
	        }
		}
		// Reached also on cancel; any exception from the load skips this.
		retval = true;
		//
		//	Restore mouse cursor as usual.
		if ( cursor != null )
		{	parent.setCursor(cursor); }
		return retval;
    }

}
