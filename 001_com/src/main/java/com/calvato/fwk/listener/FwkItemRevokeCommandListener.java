package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
  This class is a listener for commands that are able to revoke an otherwise
  defined FwkItem.
*/
public class FwkItemRevokeCommandListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
  public static final String version = "$Revision: 1.4 $";

  public String getVersion() { return version; }

  static FwkItemRevokeCommandListener singleInstance = null;

  private FwkItemRevokeCommandListener()
  {
  }

  public static synchronized FwkListener getInstance()
  {
    if (FwkItemRevokeCommandListener.singleInstance == null)
      FwkItemRevokeCommandListener.singleInstance = new FwkItemRevokeCommandListener();
    return FwkItemRevokeCommandListener.singleInstance;
  }

  /**
    Listener interface for command button or menu item pressed.
    @param ev The action event of this command button or menu item.
  */
  public void actionPerformed(ActionEvent ev)
  {
    if (ev == null)
      return;

    // The controller and command are only read and not used, so no item is revoked; only a failure
    // while reading throws.
    try
    {
      Object controller = FwkContainer.getController((JComponent)ev.getSource());
      String actionCmd  = ev.getActionCommand();
    }
    catch (Throwable t)
    {
      // A failing lookup, such as a non-JComponent source, is wrapped and thrown as a FwkException
      // with this listener as context.
      throw new FwkException(
                             -1073676289,
                             "$RCSfile: FwkItemRevokeCommandListener.java,v $",
                             "$Revision: 1.4 $",
                             "ZW 2000-02-04 10:20",
                             "Cannot revoke item",
                             this,
                             t);
    }
  }

  /**
    Listener interface for command button or menu item pressed.
    @param cmd The command interface of this command button or menu item.
  */
  public void actionPerformed(FwkCommandInterface cmd)
  {
    // A null command is ignored instead of raising the exception below.
    if (cmd == null)
      return;

    try
    {
      Object controller = cmd.getController();
      String actionCmd  = cmd.getCommandName();
    }
    catch (Throwable t)
    {
      // Same wrapping as for the event path, with this listener attached as context.
      throw new FwkException(
                             -1073676289,
                             "$RCSfile: FwkItemRevokeCommandListener.java,v $",
                             "$Revision: 1.4 $",
                             "ZW 2000-02-04 10:20",
                             "Cannot revoke item",
                             this,
                             t);
    }
  }
}
