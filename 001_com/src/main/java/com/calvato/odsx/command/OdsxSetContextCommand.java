package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;

import java.awt.Component;
import java.awt.Container;
import java.util.EventObject;

import org.cytavex.ods.AoSession;

/**
 <code>OdsxSetContextCommand</code> lets the user enter a name and value string pair in a dialog pane and
 sends it to the ASAM ODS server using the <code>AoSession.setContextString()</code> method.<br>
 @version   $Revision: 1.8 $
 */
public class OdsxSetContextCommand extends FwkCommand
{
    public final static String version = "$Revision: 1.8 $";
    
    //=========================================
    // Revisionsauskunft
    //=========================================
    public String getVersion()
    {
        return version;
    }
    
    /**
     * The pane is made once per command object and used again, so it keeps what it showed last
     * time.
     */
    FwkTextFieldDialogPane pane = null;
    
    //=========================================
    // Konstruktor
    //=========================================
    /**
     * This constructor calls <code>FwkCommand()</code> with the given controller.
     * This class' component properties are registered with <code>FwkContainer.addComponentProperties()</code>. 
     * See <code>FwkContainer.addComponentProperties()</code> for details.
     *
     *
     * @param controller an implementation of the interface <code>FwkControllerInterface</code>,
     * for example an instance of <code>OdsxSessionElement</code>.
     *
     * @see com.calvato.odsx.OdsxSessionElement
     * @see com.calvato.fwk.FwkContainer#addComponentProperties(Class)
     */
    public OdsxSetContextCommand(FwkControllerInterface controller)
    {
        super(controller);
        // The component properties of this class are registered when the command is built, before
        // the dialog uses them.
        FwkContainer.addComponentProperties(getClass());
        
        setTextKey("Odsx.Text.SetContext");
        setCommandName("SetContext");
        setIconKey("Icon.Context");
    }
    
    /**
     * <code>execute(EventObject)</code> starts a dialog pane inquiring a <code>name=value</code> string.
     * The name and value are then set as context string of the controller's ASAM ODS session.
     *
     * @param event is an <code>EventObject</code> that has been fired by some GUI component that
     * can perform a command.
     * @return <code>true</code> if the command was executed correctly, <code>false</code> else.
     *
     * @see #getController()
     */
    public boolean execute(EventObject event)
    {
        OdsxSessionElementInterface odsxSession = null;
        
        try
        {
            // A controller of the wrong type throws here; the exception is dropped and the null
            // session check below handles it.
            odsxSession = (OdsxSessionElementInterface) getController();
        }
        catch (Throwable t)
        {
        }
        
        AoSession session = null;
        
        if (odsxSession != null)
        {
            session = odsxSession.getSession();
        }
        
        if (session == null)
        {
            // The exception object is made but not thrown; false is the result the caller sees.
            new FwkException(
                -1073676289,
                "$RCSfile: OdsxSetContextCommand.java,v $",
                "$Revision: 1.8 $",
                "XY 2001-01-15 14:28",
                "There isn\'t a controller of type OdsxSessionElementInterface available.",
                this,
            null);
            
            return false;
        }
        
        if (pane == null)
        {
            pane = new FwkTextFieldDialogPane();
        }
        
        Component parent = FwkGUIFactory.getDialogParent(event);
        // The title falls back to "Set Session Context" when the property is not found.
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(
            parent,
            FwkPropertyBus.getProperty(
            "OdsxSetContextCommand.Text.DialogTitle",
            "Set Session Context"
            ),
            "",
            pane,
            16
            );
            
            if (val != null)
            {
                // The dialog value is expected to hold a "Text" property; without it toString
                // throws.
                String value = val.getProperty("Text").toString();
                // The text is split at the first '=', for example " lang = de=x " gives key "lang"
                // and value "de=x".
                int idx = value.indexOf('=');
                
                // Text without '=' or starting with '=' is ignored without a message and still
                // returns true.
                if (idx > 0)
                {
                    String key = value.substring(0, idx).trim();
                    value = value.substring(idx + 1, value.length()).trim();
                    
                    try
                    {
                        session.setContextString(key, value);
                    }
                    catch (Throwable t)
                    {
                        // The stack trace is printed only when the debug level is above 0; the
                        // error dialog is always shown.
                        if (FwkContainer.getDebugLevel() > 0)
                        {
                            t.printStackTrace();
                        }
                        
                        FwkContainer.showErrorMessage(
                            (Container)parent,
                            FwkPropertyBus.getProperty("OdsxSetContextCommand.Text.ErrorTitle"),
                            t.getMessage(),
                        FwkPropertyBus.getProperty("OdsxSetContextCommand.Error.Failed"));
                        
                        return false;
                    }
                }
            }
            
            // Returns true also when the dialog was cancelled.
            return true;
    }
    
}
