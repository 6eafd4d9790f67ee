package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AthosConfig;
import com.calvato.athosconfig.xml.Factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Command to save a configuration file.
 *
 */
public class SaveCommand implements ActionListener {
  /**
   * Save a configuration file
   *
   * @param ev ActionEvent
   */
  public void actionPerformed(ActionEvent ev) {
    AthosConfig ref = (AthosConfig) Factory.getInstance().getReference(this);
    // Passing false requests a plain save, while SaveAsCommand passes true to the same method.
    ref.save(false);
  }
}
