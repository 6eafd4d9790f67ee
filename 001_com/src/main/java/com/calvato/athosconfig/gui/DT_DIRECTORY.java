package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.VariableIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import org.w3c.dom.Element;

/**
 * Directory input for a variable of datatype DT_DIRECTORY: a text field with a button that browses for a
 * directory.
 */
public class DT_DIRECTORY extends DT_FILESelection implements VariableIF {

  public DT_DIRECTORY(Element elem) {
    super(elem);
  }

  protected ActionListener getBrowseActionListener() {
    return new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // The mode is set on every click, so the chooser browses directories whatever mode it had
        // before.
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String val = getValue();
        // An empty value leaves the chooser at its previous selection. Cancelling leaves the value
        // unchanged; an approved choice is stored as an absolute path.
        if (val.length() > 0) {
          fileChooser.setSelectedFile(new File(val));
        }
        if (fileChooser.showOpenDialog(textField) == JFileChooser.APPROVE_OPTION) {
          setValue(fileChooser.getSelectedFile().getAbsolutePath());
        }
      }
    };
  }
}
