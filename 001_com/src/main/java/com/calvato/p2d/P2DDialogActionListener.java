package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.listener.FwkListener;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractButton;

/**
 * This listener listens for button presses and will then show a dialog if a dialog Pane
 * is available for these buttons.
 */
public class P2DDialogActionListener
extends    FwkListener
implements  ActionListener {

  //====================//
  //=== Dependencies ===//
  //====================//

  /**
   * Modification history.
   */
  public static final String version = "$Revision: 1.3 $";
  public String getVersion() {return version;}

  //====================//
  //=== ActionEvents ===//
  //====================//

  /**
   * Gets called when an action occurs.
   * Invokes a dialog if a specific {@link FwkDialogPaneInterface} is found for the pressed button.
   *
   * @param ev the {@link ActionEvent}.
   */
  public void actionPerformed(ActionEvent ev) {
    AbstractButton ab = (AbstractButton)ev.getSource();
    P2DComponentInterface c = null;
    try {
      // Any failure to obtain a component controller, including a failed cast, is treated as none.
      c = (P2DComponentInterface)FwkContainer.getController(ab);
    } catch (Throwable t) {
      c = null;
    }
    if (c == null) {
      System.err.println("P2DDialogActionListener.actionperformed: Event source needs a P2DComponentInterface as controller.");
      return;
    } else {
      // The dialog title is the component's "Name" plus the button text, e.g. "Valve - Settings".
      String title = (String)c.getProperty("Name");
      title = title + " - " + ab.getText();
      String command = ev.getActionCommand();
      // The action command selects the dialog pane; without a pane no dialog is shown.
      FwkDialogPaneInterface pane = c.getDialogPane(command);
      if (pane != null) {
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog((Component)ev.getSource(), title, "", pane);
        // A null result leaves the component unchanged; otherwise the value is passed on, keyed by
        // its ident.
        if (val != null) {
          HashMap values = new HashMap();
          values.put(val.getIdent(), val);
          c.setDialogPaneValues(values);
        }
      }
    }
  }

}
