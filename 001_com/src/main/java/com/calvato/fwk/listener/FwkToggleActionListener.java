package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;

/**
 * The <B>FwkToggleActionListener</B> class toggles a boolean property of the <I>source</I> when processing an ActionEvent.
 *
 * For a FwkCommandInterface object the name of the action to execute will be used.
 * For an ActionEvent object the ActionCommand of the event will be used.
 */
public class FwkToggleActionListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
    /** Version and date of this class */
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    /**
     * singleton class implementation
     */
    private static FwkToggleActionListener singleInstance = null;

    /**
     * Private constructor
     */
    private FwkToggleActionListener()
    {
    }

    /**
     * Get the single instance of this class
     *
     * @return the FwkToggleActionListener object
     */
    public static FwkToggleActionListener getInstance()
    {
        if (singleInstance == null) {
            singleInstance = new FwkToggleActionListener();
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
        // The command name is the property name: "Visible" uses getVisible and setVisible.
        executeMethod(cmd.getController(), cmd.getCommandName());
    }

    /**
     * Process an ActionEvent
     * @param ev is the corresponding ActionEvent
     */
    public void actionPerformed(ActionEvent ev)
    {
        // The source must be a JComponent or the cast throws.
        executeMethod(FwkContainer.getController((JComponent)ev.getSource()), ev.getActionCommand());
    }

    /**
     * Toggle the boolean property named by methodName (get/set methods) on the source object with Java Reflection
     *
     * @param controller ist der Controler fuer das GUI (normalerweise ein JFrame)
     * @param methodName is the name of the property for which actionPerformed is executed
     */
    public void executeMethod(Object controller, String methodName)
    {
        try {
            Class clazz = controller.getClass();
            // lese aktuellen Zustand aus
            Method method = clazz.getMethod("get" + methodName, null);
            Object values[] = new Object[1];
            // The getter must return a Boolean; a null or non-Boolean result fails at the cast
            // below.
            values[0] = method.invoke(controller, null);
            // schreibe logische Negation des aktuellen Zustands
            values[0] = new Boolean(!((Boolean)values[0]).booleanValue());
            // The setter must take the primitive boolean; a setter taking Boolean is not found.
            method = clazz.getMethod("set" + methodName, boolean.class);
            // The property is already toggled before the command lookup, so a failure after this
            // leaves the new state set.
            method.invoke(controller, values);
            // Toggle im Commandobject ggf. mitziehen
            method = clazz.getMethod("getCommand", methodName.getClass());
            // Always true, because getMethod never returns null.
            if (method != null) {
                try {
                    FwkCommandInterface cmd = (FwkCommandInterface)method.invoke(controller, methodName);
                    if (cmd != null)
                        cmd.setToggleState((Boolean)values[0]);
                } catch (Throwable tc) {}
            }
        } catch (Throwable t) {
            // The exception is only constructed, never thrown.
            new FwkException (-1073676289, "$RCSfile: FwkToggleActionListener.java,v $", "$Revision: 1.3 $", "XY 2000-02-22 15:50",
                methodName, controller, t);
        }
    }
}
