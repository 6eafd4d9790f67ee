/*
 * Builds an undecorated startup window with an optional icon on the left and, in one grid column,
 * a "Starting" label, the application title and an animated StatusBarrel. It packs the window and
 * centers it on screen in the constructor. It does not show itself, so the caller must call
 * setVisible, as main does.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;

public class Splash
    extends JWindow {

    /**
     * Constructor
     *
     * @param description definition of what is the application
     */
    public Splash(FwkDescriptionInterface description)  {

        // Layout
        JPanel panel = new JPanel(new BorderLayout());
        // A null icon leaves the WEST region empty, so only the text and barrel column is shown.
        Icon icon = description.getIcon();
        if (icon != null) {
            panel.add(BorderLayout.WEST, new JLabel(icon));
        }

        // Layout
        JPanel descPanel = new JPanel(new GridBagLayout());
        panel.add(BorderLayout.CENTER, descPanel);

        // Description
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5,5,5,5);
        gbc.gridx  = 0;
        gbc.gridy  = 0;
        gbc.fill   = GridBagConstraints.BOTH;
        descPanel.add(new JLabel(FwkPropertyBus.getProperty("Text.Starting", "Starting")), gbc);
        gbc.gridy++;
        descPanel.add(new JLabel(description.getTitleName()), gbc);

        // Barrel
        gbc.gridy++;
        // Only the barrel row sets a weight, so extra width given to the window goes to the single
        // column.
        gbc.weightx = 100;
        StatusBarrel barrel = new StatusBarrel();
        // This fixed preferred size is what pack uses for the barrel. The barrel draws its stripes
        // from its current size on each paint.
        barrel.setPreferredSize(new Dimension(300, 20));
        JPanel bp = new JPanel();
        bp.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        bp.setLayout(new BorderLayout());
        bp.add(BorderLayout.CENTER, barrel);
        descPanel.add(bp, gbc);

        // Final
        ((JComponent)this.getContentPane()).setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        this.getContentPane().add(panel);
        // Pack must come before centering, because getSize is only meaningful after it.
        this.pack();

        // center window
        Dimension dim  = FwkContainer.getScreenSize();
        Dimension size = this.getSize();
        // On a 1920x1080 screen, a 400x120 window lands at (760, 480).
        this.setLocation((dim.width - size.width) / 2, (dim.height - size.height) / 2);
    }

    /**
     * Used for tests
     *
     * @param args command line argument
     */
    public static void main(String[] args) {
        FwkContainer.initialize(args);
        Splash splash = new Splash(new FwkDescription());
        splash.setVisible(true);
    }
}
