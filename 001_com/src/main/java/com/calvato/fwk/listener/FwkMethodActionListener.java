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
 * The <B>FwkMethodActionListener</B> class calls a method of the <I>source</I> when processing an ActionEvent.
 *
 * For a FwkCommandInterface object the name of the action to execute will be used.
 * For an ActionEvent object the ActionCommand of the event will be used.
 */
public class FwkMethodActionListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
    /** Version and date of this class */
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    /**
     * singleton class implementation
     */
    static FwkMethodActionListener singleInstance = null;

    /**
     * Private constructor
     */
    private FwkMethodActionListener()
    {
    }

    /**
     * Get the single instance of this class
     *
     * @return the FwkMethodActionListener object
     */
    public synchronized static FwkListener getInstance()
    {
        // Creation is guarded by the synchronized method, so concurrent first calls get the same
        // instance.
        if (singleInstance == null)
            singleInstance = new FwkMethodActionListener();

        return singleInstance;
    }

    /**
     * Process a cmd event
     *
     * @param cmd FwkCommandObject
     */
    public void actionPerformed(FwkCommandInterface cmd)
    {
        executeMethod(cmd.getController(), cmd.getCommandName());
    }

    /**
     * Process an ActionEvent
     * @param ev is the corresponding ActionEvent
     */
    public void actionPerformed(ActionEvent ev)
    {
        // The event source must be a JComponent; any other source throws a ClassCastException
        // here.
        executeMethod(FwkContainer.getController((JComponent)ev.getSource()), ev.getActionCommand());
    }

    /**
     * Call the ActionCommand (method without parameters) on the source object with Java Reflection
     *
     * @param controller ist der Controler fuer das GUI (normalerweise ein JFrame)
     * @param methodName is the name of the method for which actionPerformed is executed
     */
    public void executeMethod(Object controller, String methodName)
    {
        try {
            // Only a public method with no parameters is found; a null or unknown name, or a null
            // controller, lands in the catch below.
            Method method = controller.getClass().getMethod(methodName, null);
            // Any exception thrown inside the invoked method also ends here, wrapped in an
            // InvocationTargetException.
            method.invoke(controller, null);
        } catch (Throwable t) {
            // The exception is only constructed, never thrown, so failures do not reach the
            // caller.
            new FwkException (-1073676289, "$RCSfile: FwkMethodActionListener.java,v $", "$Revision: 1.3 $", "XY 2000-02-22 15:50",
                methodName, controller, t);
        }
    }
}
