/*
 * Adds the controlling ColumnDisplay to the layouter it reports. execute returns true only when
 * that addition happens. A missing or wrongly typed controller creates a framework exception
 * object and returns false.
 */
package com.calvato.columndisplay;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DLayouterInterface;

import java.util.EventObject;

/**
 * Adds the ColumnDisplay to its layouter.
 */
public class LayouterCommand extends FwkCommand
{
    public static final String version = "$Revision: 1.3 $";

// Version
    public String getVersion()
    {
        return version;
    }

    /**
     * Constructor for the LayouterCommand command.
     *
     * @param controller for which this object is the command
     */
    public LayouterCommand(FwkControllerInterface controller)
    {
        super(controller);
        setTextKey("ColumnDisplay.Text.ToLayouter");
        setCommandName("ToLayouter");
        setIconKey("Icon.Quasar");
    }

    /**
     * Execute this command.
     *
     * @param event causing this execution, if any
     */
    public boolean execute(EventObject event)
    {
        ColumnDisplay cd = null;

        try
        {
            // A controller of another type throws ClassCastException here; it is swallowed,
            // leaving cd null and taking the error path below.
            cd = (ColumnDisplay) getController();
        }
        catch (Throwable t)
        { }

        if (cd == null)
        {
            // The exception is only constructed, not thrown, so execution continues to the return
            // false.
            new FwkException(-1073676289,
                             "$RCSfile: LayouterCommand.java,v $",
                             "$Revision: 1.3 $",
                             "KE 2000-01-20 11:11",
                             "There isn't a controller available.",
                             this,
                             null);

            return false;
        }

        P2DLayouterInterface layouter = cd.getLayouter();
        // Without a layouter nothing is added and the command reports failure.
        if (layouter != null)
        {
            layouter.addLayoutable(cd);
            return true;
        }
        return false;
    }
}
