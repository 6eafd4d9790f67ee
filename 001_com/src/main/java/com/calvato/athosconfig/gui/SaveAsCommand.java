package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AthosConfig;
import com.calvato.athosconfig.xml.Factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Command to save a configuration file.
 *
 */
public class SaveAsCommand implements ActionListener {
  /**
   * Save As a configuration file
   *
   * @param ev ActionEvent to process
   */
  public void actionPerformed(ActionEvent ev) {
    AthosConfig ref = (AthosConfig) Factory.getInstance().getReference(this);
    // Passing true requests Save As, while SaveCommand passes false to the same method.
    ref.save(true);
  }
}
