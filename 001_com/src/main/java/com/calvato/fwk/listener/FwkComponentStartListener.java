package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  This class is a listener for "start application" or "start frame" commands.
*/
public class FwkComponentStartListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
  public static final String version = "$Revision: 1.3 $";

  public String getVersion() { return version; }

  static FwkComponentStartListener singleInstance = null;
  static FwkDialogPaneValueInterface textValue = null;
  static FwkDialogPaneInterface pane = null;

  private FwkComponentStartListener()
  {
  }

  public static synchronized FwkListener getInstance()
  {
    if (FwkComponentStartListener.singleInstance == null)
      FwkComponentStartListener.singleInstance = new FwkComponentStartListener();
    return FwkComponentStartListener.singleInstance;
  }

  /**
    Listener interface for command button or menu item pressed.
    @param cmd The command interface of this command button or menu item.
  */
  public void actionPerformed(FwkCommandInterface cmd)
  {
    // The command is not used; passing a null event makes the dialog open without a leader
    // component.
    actionPerformed((ActionEvent)null);
  }

  /**
    Listener interface for command button or menu item pressed.
    @param ev The action event of this command button or menu item.
  */
  public void actionPerformed(ActionEvent ev)
  {
    String title = FwkPropertyBus.getProperty("FwkComponentStartListener.Text.GUITitle");
    // Pane and value are static, so the dialog and the last entered class name are shared by every
    // caller.
    if (FwkComponentStartListener.pane == null)
    {
      FwkComponentStartListener.pane = new FwkTextFieldDialogPane();
      FwkComponentStartListener.textValue = FwkComponentStartListener.pane.getSelectedValue();
      // The initial text comes from a property and may be null if that property is not set.
      FwkComponentStartListener.textValue.setProperty("TextField", FwkPropertyBus.getProperty("FwkComponentStartListener.Default.Value"));
    }
    if (FwkComponentStartListener.pane != null)
    {
      // Update GUI, if any property was set manually. 
      FwkComponentStartListener.pane.setSelectedValue(FwkComponentStartListener.textValue);
      Component leader = null;
      if (ev != null)
        leader = (Component) ev.getSource();
      FwkDialogPaneValueInterface val =
                         FwkDialogFactory.showDialog(leader, title, "", FwkComponentStartListener.pane);
      // A null result is treated as a cancelled dialog: the stored value stays unchanged and no
      // frame opens.
      if (val != null)
      {
        FwkComponentStartListener.textValue = val;
        // The text field is taken as a class name and handed to openFrame without any check.
        String className = (String) FwkComponentStartListener.textValue.getProperty("TextField");
        FwkContainer.openFrame(className);
      }
    }
  }
}
