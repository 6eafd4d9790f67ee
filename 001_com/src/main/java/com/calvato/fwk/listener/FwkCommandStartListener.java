package com.calvato.fwk.listener;

import com.calvato.fwk.FwkApplicationBus;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
  This class is a listener for "start application" or "start frame" commands.
*/
public class FwkCommandStartListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
  public static final String version = "$Revision: 1.3 $";

  public String getVersion() { return version; }

  static FwkCommandStartListener singleInstance = null;

  private FwkCommandStartListener()
  {
  }

  /**
   * Lazily creates the one shared instance; synchronized so concurrent first calls cannot build
   * two.
   */
  public static synchronized FwkListener getInstance()
  {
    if (FwkCommandStartListener.singleInstance == null)
      FwkCommandStartListener.singleInstance = new FwkCommandStartListener();
    return FwkCommandStartListener.singleInstance;
  }

  /**
    Listener interface for command button or menu item pressed.
    @param cmd The command interface of this command button or menu item.
  */
  public void actionPerformed(FwkCommandInterface cmd)
  {
    String actionCmd = cmd.getCommandName();

    // The command name serves both as the action to open and as the application name to look up.
    startComponent(actionCmd, actionCmd);
  }

  /**
    Listener interface for command button or menu item pressed.
    @param ev The action event of this command button or menu item.
  */
  public void actionPerformed(ActionEvent ev)
  {
    String actionCmd = ev.getActionCommand();

    startComponent(actionCmd, actionCmd);
  }

  public void startComponent(String actionCmd, String basicName)
  {
    // An empty name opens nothing; a null name throws NullPointerException here.
    if (basicName.length() > 0)
    {
      FwkApplicationInterface appl = FwkApplicationBus.findApplication(basicName);
      // Only an eternal application that is already registered is shown again; every other case
      // opens a new frame through the container.
      if ((appl != null) && appl.isEternal())
      {
        // Only its panel is made visible again; any failure while showing is swallowed.
        try
        {
          ((JComponent) appl.getPanel()).setVisible(true);
        }
        catch (Throwable t)
        {
        }
      }
      else
        FwkContainer.openFrame(actionCmd);
    }
    else
    {
      // The exception is constructed but not thrown, so an empty command name returns normally to
      // the caller.
      new FwkException(
           -2147461546,
           "$RCSfile: FwkCommandStartListener.java,v $",
           "$Revision: 1.3 $",
           "XY 1999-10-09 22:00",
           actionCmd,
           null,
           null);
    }
  }
}
