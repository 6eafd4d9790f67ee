package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AthosConfig;
import com.calvato.athosconfig.xml.Factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Command to add a service
 *
 */
public class AddServiceCommand implements ActionListener {
  /**
   * Add a service
   *
   * @param ev ActionEvent to process
   */
  public void actionPerformed(ActionEvent ev) {
    // The factory maps this command to its AthosConfig. Any other registered type makes the cast
    // fail.
    AthosConfig ref = (AthosConfig) Factory.getInstance().getReference(this);
    ref.addService();
  }
}
