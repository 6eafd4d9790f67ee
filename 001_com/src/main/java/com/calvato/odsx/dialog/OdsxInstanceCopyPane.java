/*
 * Builds a dialog pane for copying an instance element, where the user enters a new name and, when
 * the instance has a version, a new version. createPane fills a two-column grid with one
 * label/text-field row for each of these values, prefilled from the instance's current values.
 * getSelectedValue reads the fields back, trimmed, into an OdsxInstanceCopyPaneValue, and
 * setSelectedValue writes a value's NewName and NewVersion properties into the same fields.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.odsx.OdsxHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;

public class OdsxInstanceCopyPane extends FwkDialogPane {
  
  public static final String version = "$Revision: 1.3 $";
  public String getVersion() {
    return version;
  }

  /** contains the initial value of the input fields */
  protected OdsxInstanceCopyPaneValue initialValue = null;

  protected JTextField versionField;
  protected JTextField nameField;
  
  public OdsxInstanceCopyPane(InstanceElement ieObj) {
    this(null, ieObj);
  }

  public OdsxInstanceCopyPane(String title, InstanceElement ieObj) {
    createPane(title, ieObj);
  }

  /**
   * ieObj is read only here, and later reads and writes go through the text fields. The label
   * column keeps weightx 1 while the field column gets 100, so nearly all extra width goes to the
   * text fields.
   */
  protected void createPane(String title, InstanceElement ieObj) {
    this.title = title;
    setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5,5,5,5);
    gbc.weightx = 1;
    gbc.weighty = 1;
    // row
    gbc.gridx = 0;
    gbc.gridy = 0;
    {
      String nameVal = "";
      String nameName = "Name";
      // Any failure while reading the name, including a null lookup result, is swallowed so that
      // the row is still added. If the lookup fails, the label stays "Name:" and the field starts
      // empty.
      try {
        NameValueUnit nvu = ieObj.getValueByBaseName("name");
        nameName = nvu.valName;
        nameVal = OdsxHelper.ts_valueToString(nvu.value);
      }
      catch (Throwable t) {
      }
      JLabel lab = new JLabel(nameName+":");
      nameField = new JTextField(nameVal);
      add(lab, gbc);
      gbc.gridx++;
      gbc.weightx = 100;
      add(nameField, gbc);
    }
    // row
    gbc.gridx = 0;
    gbc.gridy++;
    gbc.weightx = 1;
    // The version row is added only when the instance yields a version value. When the lookup
    // returns null or throws, versionField stays null, and the other methods check this to decide
    // whether a version is read or written.
    try {
      NameValueUnit nvu = ieObj.getValueByBaseName("version");
      if(nvu != null) {
        JLabel lab = new JLabel(nvu.valName+":");
        versionField = new JTextField(OdsxHelper.ts_valueToString(nvu.value));
        add(lab, gbc);
        gbc.gridx++;
        gbc.weightx = 100;
        add(versionField, gbc);
        // row end
        gbc.gridx = 0;
        gbc.gridy++;
      }
      else
        versionField = null;
    }
    catch (Throwable t) {
      versionField = null;
    }
  }

  /**
   * Builds a new value object on each call. With no version row, the two-argument constructor
   * leaves the version null.
   */
  public FwkDialogPaneValueInterface getSelectedValue() {
    if (versionField!=null)
      return new OdsxInstanceCopyPaneValue(title, nameField.getText().trim(), versionField.getText().trim());
    return new OdsxInstanceCopyPaneValue(title, nameField.getText().trim());
  } 
  
  public void setSelectedValue(FwkDialogPaneValueInterface value) {
    // Nothing is written when the pane has no components.
    if (getComponentCount() > 0) {
      if (versionField!=null) {
        nameField.setText(value.getProperty("NewName").toString());
        versionField.setText(value.getProperty("NewVersion").toString());
      }
      else
        nameField.setText(value.getProperty("NewName").toString());
    }
  } 
}
