package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;
import com.calvato.interfaces.p2d.P2DRangeInterface;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JComponent;

/**
 * Class P2DRangeCommand. Command to change a range values.
 */
public class P2DRangeCommand extends FwkCommand {
    /** The version id. */
    public final static String version = "$Revision: 1.2 $";

    /**
     * Return the version string of this class.
     * 
     * @return the version string of this class
     */
    public String getVersion() {
        return version;
    }

    /**
     * Constructor with controller.
     * 
     * @param controller
     *            the controller.
     */
    public P2DRangeCommand(FwkControllerInterface controller) {
        super(controller);

        setTextKey("P2D.Text.Range");
        setCommandName("Range");

        // provide the icon
        setIconKey("Icon.Range");
    }

    /**
     * Performs command by opening the range dialog box for the controller.
     * 
     * @param ev
     *            the event object.
     * @return <CODE>true</CODE> if the command is performed.
     */
    public boolean execute(EventObject ev) {
        // retrieve associed controller
        P2DRangeInterface controller;
        try {
            // A controller that is not a P2DRangeInterface ends the command with false after
            // printing the error.
            controller = (P2DRangeInterface) getController();
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }

        // get the eventual parent component (optional)
        JComponent parent = null;

        try {
            // The parent is optional; a source that is not a JComponent leaves parent null, and
            // the dialog still opens.
            parent = (JComponent) ev.getSource();
            parent = (JComponent) parent.getTopLevelAncestor();
        } catch (Throwable pt) {
        }

        // open the range dialog box
        createDialog(parent, controller);

        // This returns true even when createDialog did nothing because the controller was null.
        return true;
    }

    // dialog box
    /**
     * Create the dialog box.
     * 
     * @param parent
     *            the parent component.
     * @param p2dRange
     *            the range to display.
     */
    protected void createDialog(Component parent, P2DRangeInterface p2dRange) {
        if (p2dRange != null) {
            showOptionDialog(parent, p2dRange, FwkPropertyBus.getProperty("P2D.Text.GUI.RangeTitle"));
        }
    }

    protected void showOptionDialog(Component parentComponent, P2DRangeInterface p2dRange, String title) {
        String name = "";
        if (p2dRange instanceof FwkDescriptionInterface) {
            FwkDescriptionInterface description = (FwkDescriptionInterface) p2dRange;
            name = description.getName();
        }

        // process the dialog box
        P2DRangeDialogPane pane = new P2DRangeDialogPane(name, p2dRange.getRange());
        // parentComponent is ignored and the dialog gets a null owner.
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, title, "", pane);

        // store the new values of the range
        if (val != null) {
            P2DRange1DInterface range = (P2DRange1DInterface) val.getProperty("Range");
            if (range != null) {
                // The value is applied only when the dialog returned a "Range" property;
                // cancelling leaves the controller unchanged.
                p2dRange.setRange(range);

                // force repaint of the range on the color legend
                if (p2dRange instanceof P2DComponent) {
                    ((P2DComponent) p2dRange).repaint();
                }
            }

        }
    }
}
