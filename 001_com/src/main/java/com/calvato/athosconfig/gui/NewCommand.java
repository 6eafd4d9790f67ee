package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AthosConfig;
import com.calvato.athosconfig.xml.Factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * NewCommand
 *
 */
public class NewCommand implements ActionListener {

  /**
   * Create a new configuration
   *
   * @param ev ActionEvent to process
   */
  public void actionPerformed(ActionEvent ev) {
    // Delegates to the AthosConfig the factory registered for this command.
    AthosConfig ref = (AthosConfig) Factory.getInstance().getReference(this);
    ref.newConfig();
  }
}
