/*
 * An abstract input for a file-valued variable that is built from an XML element. getInput lays
 * out a text field next to a small square "..." button, and each subclass supplies the button's
 * browse listener. Pressing Enter in the field calls fireAdopt, and getValue reads the trimmed
 * text back. The text field is created only inside getInput, so getValue returns an empty string
 * until then, and setValue needs getInput to have run first.
 */
package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.VariableIF;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * File selection input
 *
 */
public abstract class DT_FILESelection extends Variable implements VariableIF {
  /**
   * A single chooser, created when the class loads and shared by every instance of every subclass.
   */
  protected static javax.swing.JFileChooser fileChooser = new javax.swing.JFileChooser();

  protected javax.swing.JTextField textField = null;

  public DT_FILESelection(Element elem) {
    super(elem);
  }

  /**
   * Creates a text field with a browse button
   *
   * @return JComponent
   */
  public JComponent getInput() {
    JPanel panel = new JPanel(new GridBagLayout());
    JComponent ret = panel;
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0,0,0,0);

    textField = new javax.swing.JTextField(10);
    textField.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent ev) {
        fireAdopt();
      }
    });
    // Weights of 100 against 1 send nearly all extra width to the text field.
    gbc.weightx = 100.0;
    gbc.gridx = 0;
    panel.add(textField, gbc);

    gbc.gridx++;
    gbc.weightx = 1.0;
    javax.swing.JButton but = new javax.swing.JButton("...");
    but.addActionListener(getBrowseActionListener());
    Dimension dim = but.getPreferredSize();
    // Setting the width to the button's own preferred height makes it square.
    but.setPreferredSize(new Dimension(dim.height, dim.height));
    panel.add(but, gbc);

    dim = textField.getPreferredSize();
    panel.setPreferredSize(new Dimension(dim.height, dim.height));

    // This runs after the field is created, because setValue writes straight into textField.
    setValue(getCurrentValue());
    return ret;
  }

  public void setValue(String val) {
    textField.setText(val);
  }

  public String getValue() {
    return (textField != null) ? textField.getText().trim() : "";
  }

  protected abstract java.awt.event.ActionListener getBrowseActionListener();
}
