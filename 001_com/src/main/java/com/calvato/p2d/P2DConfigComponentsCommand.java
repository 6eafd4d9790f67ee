package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLayouterInterface;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

/**
 * This command will create a "Config" submenu in a pulldown menu.
 * It will add the {@link FwkCommandInterface} list of the layouter's P2D canvas to it.
 */
public class P2DConfigComponentsCommand extends FwkCommand {

  //====================//
  //=== Dependencies ===//
  //====================//

  /**
   * Modification history.
   */
  public static final String version = "$Revision: 1.4 $";
  public String getVersion() {return version;}

  //====================//
  //=== Constructors ===//
  //====================//

  /**
   * Creates the command and establishes the "Config" command in the menu.
   *
   * @param c {@link FwkControllerInterface} instance.
   */
  public P2DConfigComponentsCommand(FwkControllerInterface c) {
    super(c);
    // Registers this class's properties before the text key and command name are set.
    FwkContainer.addComponentProperties(this.getClass());
    setTextKey("Text.Config");
    setCommandName("Config");
    // Marks the command as a parent so the menu can hold a submenu.
    setAsParent();
    // Without menu events, menuSelect would not be called and the submenu would never be built.
    setMenuEventEnabled(true); //enable menu events
  }

  //=================================//
  //=== javax.swing.MenuListener  ===//
  //=================================//

  /**
   * This command will create a "Config" submenu in a pulldown menu.
   *
   * @param ev the menu event. It is used to access the menu.
   * @param flag indicates if the menuSelected, menuDeselected or a menuCanceled event has arrived.
   */
  public boolean menuSelect(MenuEvent ev, int flag) {
    boolean ret = true;
    switch (flag) {
      // The submenu is rebuilt from scratch on each selection so it reflects the canvas's current
      // commands.
      case FwkCommandInterface.MENU_REASON_SELECTED :
        JMenu menu = (JMenu)ev.getSource();
        menu.removeAll();
        // The controller must be a P2DLayouterInterface, otherwise this cast throws.
        P2DLayouterInterface layouter = (P2DLayouterInterface)getController();
        if (layouter != null) {
          P2DContainerInterface container = layouter.getP2DCanvas();
          if (container != null) {
            FwkCommandInterface[] cmd = container.getComponentCommands();
            FwkGUIFactory.createSubMenu(menu, cmd, null, false);
          }
        }
      break;
      default : break;
    }
    // Always true, whatever the flag.
    return ret;
  }

}
