package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.dialog.FwkTextDialogPane;
import com.calvato.fwk.dialog.FwkTextDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;

/**
 * The <B>FwkTextEditorActionListener</B> zeigt einen Dialog zum Bearbeiten eines Textes.
 *
 *
 * @extensionPoints java.awt.event.ActionEvent(ActionCommand)
 */
public class FwkTextEditorActionListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
    /** Version and date of this class */
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    /**
     * singleton class implementation
     */
    private static FwkTextEditorActionListener singleInstance = null;

    /**
     * Private constructor
     */
    private FwkTextEditorActionListener()
    {
    }

    /**
     * Get the single instance of this class
     *
     * @return the FwkTextEditorActionListener object
     */
    public static FwkTextEditorActionListener getInstance()
    {
        if (singleInstance == null) {
            singleInstance = new FwkTextEditorActionListener();
        }

        return singleInstance;
    }

    /**
     * Process a cmd event
     *
     * @param cmd FwkCommandObject
     */
    public void actionPerformed(FwkCommandInterface cmd)
    {
        // The command name is the property name: "Foo" uses getFoo and setFoo.
        editText(cmd.getController(), cmd.getCommandName());
    }

    /**
     * Process an ActionEvent
     * @param ev is the corresponding ActionEvent
     */
    public void actionPerformed(ActionEvent ev)
    {
        // The source must be a JComponent or the cast throws.
        editText(FwkContainer.getController((JComponent)ev.getSource()), ev.getActionCommand());
    }

    /**
     * Lese Text aus dem <I>source</I>-Object aus
     * und erzeuge einen Dialog zur Bearbeitung des Textes.
     * Schreibe ggf. den neuen Text in das <I>source</I>-Object
     * 
     */
    public void editText(Object controller, String methodName)
    {
        String initialText = null;

        // A null controller throws here, outside any catch.
        Class clazz = controller.getClass();
        Object values[] = new Object[1];
        // Reading failure is shown but the dialog still opens, just without initial text.
        try {
            Method method = clazz.getMethod("get" + methodName, null);
            values[0] = method.invoke(controller, null);
            // Non-String values are ignored and the dialog starts empty.
            if (values[0] instanceof String)
                initialText = (String)values[0];
        } catch (Throwable t) {
            FwkContainer.showErrorMessage(null, null, t);
        }

        FwkTextDialogPane pane = new FwkTextDialogPane();
        if (initialText != null) {
            FwkTextDialogPaneValue cVal = new FwkTextDialogPaneValue();
            cVal.setText(initialText);
            pane.setSelectedValue(cVal);
        }
        FwkDialogPaneValueInterface val =
           FwkDialogFactory.showDialog(null, "FwkTextEditorActionListener.Text.DialogTitle",
                                       "", pane);
        // A null value is read as the dialog being cancelled, and nothing is written back.
        if (val != null) {
            String ret = (String)val.getProperty("Text");
            try {
                // The setter must take exactly a String parameter.
                Method method = clazz.getMethod("set" + methodName, String.class);
                values[0] = ret;
                method.invoke(controller, values);
                // repaint the controller if it has a repaint method
                method = clazz.getMethod("repaint", null);
                // Always true, because getMethod never returns null.
                if (method != null) {
                    try { method.invoke(controller, null); } catch (Throwable tc) {}
                }
            } catch (Throwable t) {
                FwkContainer.showErrorMessage(null, null, t);
            }
        }
    }
}
