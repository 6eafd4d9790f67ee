package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.dialog.FwkTextDialogPaneValue;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Container;
import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Text-field variant of the text editor command, using the same reflective get and set methods
 * named after the command.
 */
public class FwkTextFieldEditorCommand
       extends FwkCommand
{
    public static final String version
    = "$Revision: 1.5 $";

    public String getVersion() {return version;}

    public FwkTextFieldEditorCommand(FwkControllerInterface controller)
    {
        super(controller);
        setTextKey("Text.Text");
        setCommandName("Text");
    }

    /**
     *  Reads the text through the controller's getter named after the
     *  command, lets the user edit it in a text field and writes it back
     *  via the setter.
     */
    @Override
	public boolean execute(EventObject ev)
    {
        Container parent = FwkGUIFactory.getDialogParent(ev);
        String        methodName = getCommandName();
        FwkControllerInterface controller = getController();
        //ACHTUNG: das muss dann auf null gesetzt werden koennen,
        //also werden null-Strings trotzdem als Text eingetragen!
        String initialText = null;

        // With the command name "Text", the controller needs getText() and setText(String);
        // otherwise an error is shown and false is returned.
        @SuppressWarnings("unchecked")
		Class clazz = controller.getClass();

        Object[] o = new Object[1];
        try {
            Method method = clazz.getMethod("get" + methodName, null);
            o[0] = method.invoke(controller, null);
            if (o[0] instanceof String)
                initialText = (String)o[0];
        }
        catch (Throwable t) {
            FwkContainer.showErrorMessage(parent, null, null, t);
            return false;
        }

       // A single-line field pane replaces the multi-line text pane.
       FwkTextFieldDialogPane pane = new FwkTextFieldDialogPane();
        if (initialText != null) {
            FwkTextDialogPaneValue cVal = new FwkTextDialogPaneValue();
            cVal.setText(initialText);
            pane.setSelectedValue(cVal);
        }//if

        // The fallback title key is shared with the text editor command.
        String title = (String)getProperty("DialogTitle");
        if (title == null)
            title = "FwkTextEditorCommand.Text.DialogTitle";

        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(parent, title, getIconKey(), pane);
        if (val != null) {
            // The edited value is written back even when it is null.
            String ret = (String)val.getProperty("Text");
            try {
                Method method = clazz.getMethod("set" + methodName, new Class[]{String.class});
                o[0] = ret;
                method.invoke(controller, o);
                try {
                    // The repaint is optional; a missing or failing repaint method is ignored.
                    method = clazz.getMethod("repaint", null);
                    if (method != null) {
                        try {
                            method.invoke(controller, null);
                        }
                        catch (Throwable tc) {
                            //do nothing in this case, because only a
                            //repaint isn't implemented oder controller
                            //is't an component.
                        }
                    }
                }
                catch (Throwable tm) {
                    //do nothing if not repaint-method is implemented in controller
                }
            }
            catch (Throwable t) {
                FwkContainer.showErrorMessage(parent, null, null, t);
                return false;
            }
        }
        // return true also if the user hits cancel
        return true;
    }
}
