package com.calvato.columndisplay;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.util.EventObject;

import javax.swing.JComponent;

/**
 * Open a JFrame with ColumnDisplay component on it.
 */
public class FwkColumnDisplayCommand extends FwkCommand
{
    public static final String version = "$Revision: 1.2 $";

// Version
    public String getVersion()
    {
        return version;
    }


    /**
     * Constructor used when the command is instantiated by class name; the controller is set
     * afterwards.
     */
    public FwkColumnDisplayCommand()
    {
        this(null);
    }

    /**
     * Constructor for the column display command.
     *
     * @param controller for which this object is the command
     */
    public FwkColumnDisplayCommand(FwkControllerInterface controller)
    {
        super(controller);
        setTextKey("Text.Display");
        setCommandName("Display");
        setIconKey("Icon.Display");
    }

    /**
     * Execute this command.
     *
     * @param event causing this execution, if any
     */
    public boolean execute(EventObject event)
    {
        // The controller is the column to display; a controller of another type makes the command
        // fail with false.
        FwkColumnAccessInterface controller = null;
        JComponent parent;

        try
        {
            controller = (FwkColumnAccessInterface) getController();
            parent = null;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            return false;
        }

        // The event source and its top-level ancestor are looked up, and any failure, such as a
        // null event or a non-Swing source, is ignored.
        try
        {
            parent = (JComponent) (event.getSource());
            parent = (JComponent) parent.getTopLevelAncestor();
        }
        catch (Throwable t)
        { }

        if (controller != null)
        {
// Make the column display
            ColumnDisplay cd = new ColumnDisplay();
            cd.setColumn(controller);

            FwkContainer.openFrame(cd);
        }
        // Returns true even when there is no controller and nothing was opened.
        return true;
    }
}
