package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.VariableIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import org.w3c.dom.Element;

/**
 * File input for a variable of datatype DT_FILE: a text field with a button that browses for a
 * file.
 */
public class DT_FILE extends DT_FILESelection implements VariableIF {

  public DT_FILE(Element elem) {
    super(elem);
  }

  protected ActionListener getBrowseActionListener() {
    return new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // The mode is set on every click, so the chooser browses files whatever mode it had
        // before.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String val = getValue();
        // An empty value leaves the chooser at its previous selection. Cancelling keeps the value;
        // an approved file is stored as an absolute path.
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
