/*
 * Asks the user for a class name in a text-field dialog and opens a frame for it. The pane and its
 * value are created on the first execute and kept in fields afterwards. Because of that, the last
 * accepted entry becomes the preset text the next time, and the first preset comes from the
 * "FwkComponentSelectCommand.Default.Value" property.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Container;
import java.util.EventObject;

import javax.swing.JComponent;

public class FwkComponentSelectCommand extends FwkCommand {
    public static final String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

    /**
     * Holds the last accepted dialog value; execute reloads it into the pane before each showing.
     */
    FwkDialogPaneValueInterface textValue = null;
    FwkDialogPaneInterface pane = null;

    public FwkComponentSelectCommand(FwkControllerInterface controller) {
        super(controller);
        setTextKey("Text.LaunchComponent");
        setCommandName("Start");
        setIconKey("Icon.Start");
    }

    public boolean execute(EventObject ev) {
        String                   title = FwkPropertyBus.getProperty("FwkComponentSelectCommand.Text.GUITitle");
        FwkControllerInterface   controller = getController();

        if (pane == null) {
            pane = new FwkTextFieldDialogPane();
            textValue = pane.getSelectedValue();
            textValue.setProperty("TextField", FwkPropertyBus.getProperty("FwkComponentSelectCommand.Default.Value"));
        }
        
        // The pane is never null here, because the lazy creation just above runs on the first
        // call.
        if (pane != null) {
            pane.setSelectedValue(textValue);
            Object                    source = ev.getSource();
            Container                 parent = FwkGUIFactory.getDialogParent(ev);

            // Parent lookup order: the event's dialog parent, then the top-level window of a
            // JComponent source, then the panel of an application controller; it can still end up
            // null.
            if (parent == null) {
                if (source instanceof JComponent) {
                    parent = ((JComponent)source).getTopLevelAncestor();
                }
                if (parent == null && controller instanceof FwkApplicationInterface) {
                    parent = (Container) ((FwkApplicationInterface)controller).getPanel();
                }
            }
            FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(parent, title, getIconKey(), pane);
            // A null value means the dialog was cancelled: the previous textValue is kept and the
            // method returns false.
            if (val != null) {
                textValue = val;
                String                    className = (String) textValue.getProperty("TextField");
                // The "TextField" property holds the name typed by the user, used as it stands as
                // the frame to open.
                FwkContainer.openFrame(className);
                return true;
            }
        }
        return false;
    }

}
