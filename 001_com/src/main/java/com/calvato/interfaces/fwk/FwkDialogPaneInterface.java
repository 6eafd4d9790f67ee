package com.calvato.interfaces.fwk;

import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.JButton;

/**
 * This interface supports dialogs and their internal DialogPanes.
 */
public interface FwkDialogPaneInterface extends FwkInterface {

  /**
   * Get last selected/current value.
   */
  public FwkDialogPaneValueInterface getSelectedValue();

  /**
   * Set the last selected/current value.
   */
  public void setSelectedValue(
      FwkDialogPaneValueInterface theValue);

    /**
     * Set the Title String.
     */
    public void setTitle(
        String theTitle);

    /**
     * Return title
     */
    public String getTitle();

    /**
     * Return icon used in FwkDialogs.propertyDialog()
     */
    public FwkIconInterface getIcon();

    /**
     * Set icon used in FwkDialogs.propertyDialog()
     */
    public void setIcon(
        FwkIconInterface theIcon);

    /**
     * Return tip used in FwkDialogs.propertyDialog()
     */
    public String getTip();

    /**
   * Set tip used in FwkDialogs.propertyDialog()
   */
  public void setTip(
      String theTip);

  /**
   * Return ident fired on value selection.
   */
  public String getIdent();

  /**
   * Set ident fired on value selection.
   */
  public void setIdent(
      String theIdent);

    /**
     * Return helpID of this panel.
     */
  public String getHelpID();

    /**
     * Set helpID of this panel.
     */
    public void setHelpID(
        String theHelpID);

  /**
   * Get weak references to registered FwkKeyListenerInterface's.
   *
   * @return A FwkArrayInterface
   */
  public FwkArrayInterface getKeyListenerArray();

  /**
   * Register a FwkKeyListenerInterface.
   *
   * @param l A listener interested in being notified when some alphanumeric event occured
   */
  public void addKeyListener(
                              FwkKeyListenerInterface l);

  /**
   * Unregister a FwkKeyListenerInterface.
   *
   * @param l A listener interested in being notified when some alphanumeric event occured
   */
  public void removeKeyListener(
                                 FwkKeyListenerInterface l);

  /**
   * Fires the event upward to all listeners.
   *
   * @param theEvent FwkKeyEvent
   *
   */
  public void fireKeyEvent(
                            FwkKeyEventInterface theEvent);

  /**
   * Allows all listening dialogs to check whether or not they need to be closed due to staled value information.
   * That is: Depending upon the overall application context and the sender of the event, the dialogs must know whether or
   * not they belong themselves to the affected dialogs and if so, whether or not the event affects them
   * specifically in some way.
   * In order for a dialog to "check", the designed component hierarchy is solely supposed to accomplish this check.
   * For some applications it doesn't even make sense to close the dialog on any external event, for others to stay open.
   * Therefore the component decides of whether or not it closes the dialog, by allowing it or not and by emitting
   * this information in some way.
   * @param argEventObject object that might be affectiong some property values (of some FwkPropertyMap)
   * @return true if not affected and therefore dialog may stay open.
   */
  public boolean isAllowedToConsume(
                               EventObject argEventObject);

  /**
   * Return true if this panel requires an Ok Button.
   */
  public boolean needsOk();

  /**
   * Return true if this panel requires Reset Button.
   */
  public boolean needsReset();

  /**
   * Return true if this panel requires cancel button.
   */
  public boolean needsCancel();

    /**
  * Return true if this panel requires a close button.
  */
 public boolean needsClose();

 /**
  * Return true if this panel requires a help button.
  */
 public boolean needsHelp();

 /**
  * Allow scrollbars.
  */
 public boolean isScrollable();

  /**
   * Gets called by FwkDialog before the dialog gets visible.
   *
   * @param theFwkDialog an interface that could be used to request data invariant.
   */
  public void dialogWillOpen(
                             FwkDialogInterface theFwkDialog);

  /**
   * Gets called by FwkDialog if it is about to disappear.
   *
   * @param theFwkDialog
   */
  public void dialogWillClose(
                             FwkDialogInterface theFwkDialog);

  /**
   * Gets called by FwkDialog for each new button after instantiation.
   * The dialogPanel could take a reference to every type of button it needs.
   *
   * @param theButtonType see FwkDialogInterface.CANCEL_BUTTON,FwkDialogInterface.OK_BUTTON or
   *        FwkDialogInterface.RESET_BUTTON
   * @param theNewButton The new JButton itself.
   */
  public void buttonCreated(
                            int theButtonType,
                            JButton theNewButton);

  /**
   * Gets called by FwkDialog for each Ok button press event.
   */
  public void okPerformed(ActionEvent theFwkActionEvent2);

  /**
   * Gets called by FwkDialog for each Cancel button press event.
   */
  public void cancelPerformed(ActionEvent theFwkActionEvent2);

}
