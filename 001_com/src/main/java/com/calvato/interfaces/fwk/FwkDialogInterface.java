/*
 * Declares a dialog's cancel, reset and commit actions, each returning a boolean.
 */
package com.calvato.interfaces.fwk;

import javax.swing.JComponent;

public interface FwkDialogInterface extends FwkInterface{


  public final static int CANCEL_BUTTON = 1;
  public final static int OK_BUTTON     = 2;
  public final static int RESET_BUTTON  = 3;
  public final static int CLOSE_BUTTON  = 4;
  public final static int HELP_BUTTON   = 5;


  /**
   * Expects one of the button codes 1 to 5 declared above.
   */
  public JComponent getDialogComponent(
     int buttonType);

  public boolean cancelDialog();

  public boolean resetDialog();

  public boolean commitDialog();
}
