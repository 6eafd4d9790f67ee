/*
 * Edits one String property of the controller, through reflection, in a text dialog. execute
 * builds the getter and setter names from the command name and reads the current value with the
 * getter. It shows that value in a FwkTextDialogPane, passes the edited text to the setter, and
 * then calls repaint on the controller if it has one. Reflection errors are shown to the user and
 * make execute return false, as does a dialog that returns no value.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.dialog.FwkTextDialogPane;
import com.calvato.fwk.dialog.FwkTextDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Container;
import java.lang.reflect.Method;
import java.util.EventObject;

public class FwkTextEditorCommand
       extends FwkCommand
{
    public static final String version
    = "$Revision: 1.4 $";

    public String getVersion() {return version;}

    public FwkTextEditorCommand(FwkControllerInterface controller)
    {
        super(controller);
        setTextKey("Text.Text");
        setCommandName("Text");
    }

    /**
     *  Reads the text through the controller's getter named after the
     *  command, lets the user edit it and writes it back via the setter.
     */
    @Override
	public boolean execute(EventObject ev)
    {
        Container parent = FwkGUIFactory.getDialogParent(ev);
        // With the default command name Text, the accessors are getText() and setText(String);
        // renaming the command changes which property is edited.
        String methodName = getCommandName();
        FwkControllerInterface controller = getController();
        //ACHTUNG: das muss dann auf null gesetzt werden koennen,
        //also werden null-Strings trotzdem als Text eingetragen!
        String initialText = null;

        @SuppressWarnings("unchecked")
		Class clazz = controller.getClass();

        Object[] o = new Object[1];
        try
        {
            // getMethod finds only public methods, and the null argument here means no parameters.
            Method method = clazz.getMethod("get" + methodName, null);
            o[0] = method.invoke(controller, null);
            // A getter returning null or a non-String leaves initialText null, so the dialog opens
            // empty.
            if (o[0] instanceof String)
            {
                initialText = (String)o[0];
            }
        }
        catch (Throwable t)
        {
            FwkContainer.showErrorMessage(parent, null, null, t);
            return false;
        }

        FwkTextDialogPane pane = new FwkTextDialogPane();
        if (initialText != null)
        {
            FwkTextDialogPaneValue cVal = new FwkTextDialogPaneValue();
            cVal.setText(initialText);
            pane.setSelectedValue(cVal);
        }

        String title = (String)getProperty("DialogTitle");
        if (title == null)
        {
            // Without a DialogTitle property, the title falls back to this literal key.
            title = "FwkTextEditorCommand.Text.DialogTitle";
        }

        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(parent,
                                                                      title,
                                                                      getIconKey(),
                                                                      pane);

        // When the dialog returns no value, the controller is left unchanged and execute returns
        // false.
        if (val != null)
        {
            // The edited text is passed to the setter even if it is null.
            String ret = (String)val.getProperty("Text");
            try
            {
                Method method = clazz.getMethod("set" + methodName, new Class[]{String.class});
                o[0] = ret;
                method.invoke(controller, o);
                try
                {
                    // repaint is optional: a missing method or a failing call is ignored, and the
                    // setter's result still counts as success.
                    method = clazz.getMethod("repaint", null);
                    if (method != null)
                    {
                        try
                        {
                            method.invoke(controller, null);
                        }
                        catch (Throwable tc)
                        {
                            // do nothing in this case, because only a repaint isn't implemented oder controller
                            // is't an component.
                        }
                    }
                }
                catch (Throwable t)
                {
                    //do nothing if not repaint-method is implemented in controller
                }
            }
            catch (Throwable t)
            {
                FwkContainer.showErrorMessage(parent, null, null, t);
                return false;
            }
            return true;
        }
        else
            return false;

    }
}
