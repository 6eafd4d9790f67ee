package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPresentation;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkListenerInterface;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.event.MenuEvent;

/**
  This is a root class for all listener classes to inherit from.
*/
public class FwkListener extends FwkPresentation implements FwkListenerInterface
{
  public static final String version = "$Revision: 1.3 $";

  public String getVersion() { return version; }

  public static FwkListener fwkListener = null;

  /**
   * Every construction, including each subclass instance, registers the listener properties with
   * the container again.
   */
  public FwkListener()
  {
    FwkContainer.addComponentProperties("listener", FwkListener.listenerClass);
  }

  /**
   * This lazy creation is not synchronized, so concurrent first calls may create two instances.
   */
  public static FwkListener getSingelton()
  {
    if (fwkListener == null)
      fwkListener = new FwkListener();

    return fwkListener;
  }

  /**
    Listener interface for AWT command button or menu item pressed.
    This will check the 'CommandInterface' of the source of the event for a
    'FwkCommandInterface'.

    @param ev The action event of this command button or menu item.
  */
  public void actionPerformed(ActionEvent ev)
  {
    try
    {
      // The command is looked up in the source's "CommandInterface" client property; a missing
      // property or a wrong source type is only printed.
      JComponent component = (JComponent) ev.getSource();
      FwkCommandInterface cmd = (FwkCommandInterface) component.getClientProperty("CommandInterface");
      cmd.execute(ev);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  /**
    Listener interface for command button or menu item pressed.
    This will call the 'FwkCommandInterface' of the event for execution of the
    command.

    @param cmd The command interface of this command button or menu item.
  */
  public void actionPerformed(FwkCommandInterface cmd)
  {
    // A null command throws NullPointerException here, unlike the event path, which catches every
    // failure.
    cmd.execute(null);
  }

  /**
    Listener interface for menu item canceled.
    This will check the 'CommandInterface' of the source of the event for a
    'FwkCommandInterface'.

    @param ev The menu event of this menu item.
  */
  public void menuCanceled(MenuEvent ev)
  {
    try
    {
      JComponent component = (JComponent) ev.getSource();
      FwkCommandInterface cmd = (FwkCommandInterface) component.getClientProperty("CommandInterface");
      // Select passes 1, deselect 2 and cancel 3, so the command can tell these events apart.
      cmd.menuSelect(ev, FwkCommandInterface.MENU_REASON_CANCELED);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  /**
    Listener interface for menu item deselected.
    This will check the 'CommandInterface' of the source of the event for a
    'FwkCommandInterface'.

    @param ev The menu event of this menu item.
  */
  public void menuDeselected(MenuEvent ev)
  {
    try
    {
      JComponent component = (JComponent) ev.getSource();
      FwkCommandInterface cmd = (FwkCommandInterface) component.getClientProperty("CommandInterface");
      cmd.menuSelect(ev, FwkCommandInterface.MENU_REASON_DESELECTED);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  /**
    Listener interface for menu item selected.
    This will check the 'CommandInterface' of the source of the event for a
    'FwkCommandInterface'.

    @param ev The menu event of this menu item.
  */
  public void menuSelected(MenuEvent ev)
  {
    try
    {
      JComponent component = (JComponent) ev.getSource();
      FwkCommandInterface cmd = (FwkCommandInterface) component.getClientProperty("CommandInterface");
      cmd.menuSelect(ev, FwkCommandInterface.MENU_REASON_SELECTED);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  static Class listenerClass;
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  static
  {
    FwkListener.listenerClass = FwkListener.classForName("com.calvato.fwk.listener.FwkListener");
  }
  
}
