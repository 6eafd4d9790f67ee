/*
 * Closes an application when its command or menu item fires, asking first whether to save if there
 * are unsaved changes. Both actionPerformed overloads find the target application and pass it to
 * exitApplication. That method exits at once when the application is eternal or the container
 * counts no modifications. Otherwise it shows a three-option question dialog: "yes" only logs a
 * debug line and exits, "no" exits, and "cancel" keeps the application open.
 */
package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
  This class enables the user to leave this application.
*/
public class FwkExitActionListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
  public static final String version = "$Revision: 1.4 $";

  public String getVersion() { return version; }

  static FwkExitActionListener singleInstance = null;

  private FwkExitActionListener()
  {
  }

  /**
   * Synchronized lazy creation, so concurrent first callers share one instance.
   */
  public static synchronized FwkListener getInstance()
  {
    if (FwkExitActionListener.singleInstance == null)
      FwkExitActionListener.singleInstance = new FwkExitActionListener();
    return FwkExitActionListener.singleInstance;
  }

  /**
    Listener interface for command button or menu item pressed.
    @param cmd The command interface of this command button or menu item.
  */
  public void actionPerformed(FwkCommandInterface cmd)
  {
    if (cmd == null)
      return;

    // The command's controller must implement FwkApplicationInterface, or this cast throws
    // ClassCastException.
    FwkApplicationInterface application = (FwkApplicationInterface) cmd.getController();
    exitApplication(application);
  }

  /**
    Listener interface for command button or menu item pressed.
    @param ev The action event of this command button or menu item.
  */
  public void actionPerformed(ActionEvent ev)
  {
    if (ev == null)
      return;

    FwkApplicationInterface application = FwkContainer.getApplication(ev);
    exitApplication(application);
  }

  public void exitApplication(FwkApplicationInterface application)
  {
    // Stays true unless the user picks the cancel option, so closing the dialog without choosing
    // still exits.
    boolean reallyExit = true;

    if (application != null)
    {
      if (
           (!application.isEternal()) &&
           (FwkContainer.getModifications() > 0))
      {
        String[] options = new String[3];
        options[0] = FwkPropertyBus.getProperty("Text.Yes");
        options[1] = FwkPropertyBus.getProperty("Text.No"); // Nein - dann wird nichts gesichert
        options[2] = FwkPropertyBus.getProperty("Text.Cancel");

        // Each label falls back to an English default when its property is missing, so the later
        // compareTo calls never see null.
        if (options[0] == null)
          options[0] = "Yes";
        if (options[1] == null)
          options[1] = "No";
        if (options[2] == null)
          options[2] = "Cancel";

        String dialogTitle = FwkPropertyBus.getProperty("FwkExitActionListener.Text.DialogTitle");
        if (dialogTitle == null)
          dialogTitle = "Save to BML file";
        String dialogMessage = FwkPropertyBus.getProperty("FwkExitActionListener.Text.DialogMessage");
        if (dialogMessage == null)
          dialogMessage = "Save changes ?";

        JOptionPane optionPane = new JOptionPane();
        optionPane.setOptions(options);
        optionPane.setMessage(dialogMessage);
        optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
        // The dialog is centred on the application, which must therefore be an AWT Component.
        JDialog dialog = optionPane.createDialog((Component) application, dialogTitle);

        // JOptionPane.createDialog returns a modal dialog, so this blocks until the user answers;
        // getValue is then the chosen option string, or null if the window was closed.
        dialog.setVisible(true);
        Object result = optionPane.getValue();
        if (result != null)
        {
          // Compares with the localized labels, because the options array holds the strings that
          // were shown.
          if (options[0].compareTo((String)result) == 0)
          {
            FwkContainer.debug(
                                5,
                                "BML file ignored (not yet supported): " + application.getName() + ".bml");
          }
          else if (options[2].compareTo((String)result) == 0)
          {
            reallyExit = false;
          }
        }
      }
      // A null application is ignored, and no exit happens for it.
      if (reallyExit)
        application.exit();
    }
  }

}
