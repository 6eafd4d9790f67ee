package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AthosConfig;
import com.calvato.athosconfig.xml.Factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Command to open a configuration file.
 *
 */
public class OpenCommand implements ActionListener {
  /**
   * Open a configuration file
   *
   * @param ev ActionEvent to process
   */
  public void actionPerformed(ActionEvent ev) {
    AthosConfig ref = (AthosConfig)Factory.getInstance().getReference(this);
    // Calls open() without a file, unlike the environment commands, which pass open(File) a path
    // they have already checked.
    ref.open();
  }
}
