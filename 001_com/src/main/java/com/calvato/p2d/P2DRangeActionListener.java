package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.listener.FwkListener;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;
import com.calvato.interfaces.p2d.P2DRangeInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Class P2DRangeActionListener.<br>
 * This class listens to actions and opens a dialog box to edit the range.
 */
public class P2DRangeActionListener extends FwkListener implements FwkCommandActionInterface, ActionListener {
    public final static String version = "$Revision: 1.2 $";

    /** The unique instance. */
    static P2DRangeActionListener singleInstance;

    /**
     * Return the version string of this class.
     * 
     * @return the version string of this class
     */
    public String getVersion() {
        return version;
    }

    /** Default constructor. */
    private P2DRangeActionListener() {
    }

    /**
     * Get the unique instance, or create it.
     * 
     * @return the unique instance.
     */
    public static synchronized FwkListener getInstance() {
        // The instance is created lazily under the class lock, so concurrent first calls share one
        // listener.
        if (singleInstance == null)
            singleInstance = new P2DRangeActionListener();
        return singleInstance;
    }

    //
    // FwkCommandActionInterface interface
    //
    public void actionPerformed(FwkCommandInterface cmd) {
        P2DRangeInterface fb = null;

        try {
            // A controller that is missing or of the wrong type leaves fb null; the error is
            // swallowed and no dialog opens.
            fb = (P2DRangeInterface) cmd.getController();
        } catch (Throwable fbt) {
        }

        createDialog(null, fb);
    }

    //
    // ActionListener interface
    //
    public void actionPerformed(ActionEvent ev) {
        P2DRangeInterface fb = null;

        try {
            // This only works when the event source is a JComponent with a registered controller;
            // otherwise nothing happens.
            fb = (P2DRangeInterface) FwkContainer.getController((JComponent) ev.getSource());
        } catch (Throwable fbt) {
        }

        createDialog((Component) ev.getSource(), fb);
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
        P2DRangeDialogPane pane = new P2DRangeDialogPane(name, p2dRange.getRange());
        // The parent component is not passed here; the dialog is always shown with a null owner.
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, title, "", pane);
        if (val != null) {
            // A null result or a missing "Range" property means the dialog was left without
            // change, so the range stays untouched.
            P2DRange1DInterface range = (P2DRange1DInterface) val.getProperty("Range");
            if (range != null) {
                p2dRange.setRange(range);
                if (p2dRange instanceof P2DComponent) {
                    ((P2DComponent) p2dRange).repaint();
                }
            }
        }
    }
}
