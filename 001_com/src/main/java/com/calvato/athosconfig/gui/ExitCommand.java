/*
 * Passes an exit action to exit() on the AthosConfig object that the Factory returns for this
 * listener; the event is not inspected.
 */
package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AthosConfig;
import com.calvato.athosconfig.xml.Factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Command to Exit
 */
public class ExitCommand implements ActionListener {

  public void actionPerformed(ActionEvent ev) {
    AthosConfig ref = (AthosConfig) Factory.getInstance().getReference(this);
    ref.exit();
  }
}
