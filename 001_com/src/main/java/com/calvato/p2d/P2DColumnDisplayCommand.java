/*
 * Opens a column display window for the data column of a channel controller. The Y column is used
 * when the controller has one, with the X column as the fallback.
 */
package com.calvato.p2d;

import com.calvato.columndisplay.ColumnDisplay;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;

import java.util.EventObject;

import javax.swing.JComponent;

public class P2DColumnDisplayCommand extends FwkCommand {

    public static final String version = "$Revision: 1.2 $";

    public String getVersion() {
        return version;
    }

    /**
     * Registers the text, command name and icon keys that the framework uses to present this
     * command in menus and toolbars.
     */
    public P2DColumnDisplayCommand(FwkControllerInterface controller) {
        super(controller);

        setTextKey("P2D.Text.ColumnDisplay");
        setCommandName("ColumnDisplay");
        setIconKey("Icon.Display");
    }

    /**
     * @return <code>true</code> if the <code>Command</code> is able to execute
     *         <code>false</code> otherwise
     */
    public boolean execute(EventObject ev) {

        P2DChannelInterface controller = null;
        JComponent parent = null;

        try {
            // If the controller is not a P2DChannelInterface, the cast fails, the trace is printed
            // and execute reports failure without opening anything.
            controller = (P2DChannelInterface) getController();
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }

        try {
            parent = (JComponent) ev.getSource();
            parent = (JComponent) parent.getTopLevelAncestor();
        } catch (Throwable pt) {
            // Do nothing
        }

        // When both columns exist, the Y column wins.
        FwkColumnAccessInterface col = controller.getYColumn();
        if (col == null) {
            col = controller.getXColumn();
        }

        if (col != null) {
            ColumnDisplay cd = new ColumnDisplay();
            cd.setColumn(col);
            FwkContainer.openFrame(cd);
        }

        // Returns true even when neither column exists and no window was opened.
        return true;
    }
}
