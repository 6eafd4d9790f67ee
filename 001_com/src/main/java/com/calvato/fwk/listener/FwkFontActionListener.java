package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.dialog.FwkFontDialogPane;
import com.calvato.fwk.dialog.FwkFontDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;

/**
  This class lets the user choose a font in a separate dialog window and
  passes it to the font property of the controller named by the command.
*/
public class FwkFontActionListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
  public static final String version = "$Revision: 1.4 $";

  public String getVersion() { return version; }

  private static FwkFontActionListener singleInstance = null;

  /**
   * Unlike the other listeners this method is not synchronized and the constructor is public, so
   * more than one instance can exist.
   */
  public static FwkFontActionListener getInstance()
  {
    if (FwkFontActionListener.singleInstance == null)
      FwkFontActionListener.singleInstance = new FwkFontActionListener();
    return FwkFontActionListener.singleInstance;
  }

  /**
    Listener interface for command button or menu item pressed.
    @param cmd The command interface of this command button or menu item.
  */
  public void actionPerformed(FwkCommandInterface cmd)
  {
    selectFont(cmd.getController(), cmd.getCommandName());
  }

  /**
    Listener interface for command button or menu item pressed.
    @param ev The action event of this command button or menu item.
  */
  public void actionPerformed(ActionEvent ev)
  {
    selectFont(FwkContainer.getController((JComponent)ev.getSource()), ev.getActionCommand());
  }

  /**
   * The controller must have get<methodName> and set<methodName>(Font); for example, "LabelFont"
   * calls getLabelFont and setLabelFont.
   */
  public void selectFont(Object controller, String methodName)
  {
    Font initialFont = null;
    Class clazz = controller.getClass();
    Method method;
    Object[] o = new Object[1];

    try
    {
      // A missing getter is reported to the user, but the dialog still opens without an initial
      // font.
      method = clazz.getMethod("get" + methodName, null);
      o[0] = method.invoke(controller, null);
      if (o[0] instanceof Font)
        initialFont = (Font)o[0];
    }
    catch (Throwable t)
    {
      FwkContainer.showErrorMessage(null, null, t);
    }

    FwkFontDialogPane pane = new FwkFontDialogPane();
    if (initialFont != null)
    {
      FwkFontDialogPaneValue cVal = new FwkFontDialogPaneValue();
      cVal.setFont(initialFont);
      pane.setSelectedValue(cVal);
    }
    // The property key is passed as the title string itself, not looked up first.
    FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "FwkFontActionListener.Text.DialogTitle", "", pane);
    if (val != null)
    {
      // The dialog pane is a font pane, so a non-null result is assumed to be a
      // FwkFontDialogPaneValue.
      FwkFontDialogPaneValue cVal = (FwkFontDialogPaneValue)val;
      Font font = cVal.getFont();

      try
      {
        method = clazz.getMethod("set" + methodName, FwkFontActionListener.fontClass);
        o[0] = font;
        method.invoke(controller, o);
      }
      catch (Throwable t)
      {
        FwkContainer.showErrorMessage(null, null, t);
      }
    }
  }

  static Class fontClass;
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
  /**
   * Loads Font once when the class is initialized; a failure here becomes a NoClassDefFoundError.
   */
  static
  {
    FwkFontActionListener.fontClass = FwkFontActionListener.classForName("java.awt.Font");
  }
  
}
