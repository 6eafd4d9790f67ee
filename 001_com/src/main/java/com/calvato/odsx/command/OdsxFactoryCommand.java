package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxSessionConnectInterface;
import com.calvato.ods.AoServiceFactory;
import com.calvato.odsx.listener.OdsxServiceListener;

import java.awt.Container;
import java.awt.Cursor;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

import org.cytavex.ods.AoException;

/**
 * This class implement a command for creating a subfactory menu
 * with all registered factories for connecting to ASAM-ODS servers.
 *
 *   @version     $Revision: 1.6 $
 *   @see         com.calvato.interfaces.odsx.OdsxSessionConnectInterface
 *   @see         com.calvato.fwk.FwkCommand
 *
 */
public class OdsxFactoryCommand extends FwkCommand {
   /** The version of this class. */
   public static final String version = "$Revision: 1.6 $";

   /**
    * Initializes the host by storing the reference.
    *
    * @param       controller - the controller calling this command.
    */
   public OdsxFactoryCommand(FwkControllerInterface controller) {
      super(controller);

      FwkContainer.addComponentProperties(this.getClass());

      this.setTextKey("Text.Connect");
      this.setCommandName("Connect");
      // This command acts as the parent of a submenu, and its entries are built in menuSelect()
      // each time the menu opens.
      this.setAsParent();
      this.setMenuEventEnabled(true);
   }


   /**
    * Returns the version of this file.
    */
   public String getVersion() {
      return version;
   }


/**
 * Creates a selectable menu item for each registered ServiceFactory.
 *
 * @param       ev     - the MenuEvent invoking this command.
 * @param       reason - distinguishes the three ways of receiving a MenuEvent.
 */
	public boolean menuSelect(MenuEvent ev, int reason) {
      boolean        ret = true;

      // the menu is being opened
      if (reason == MENU_REASON_SELECTED) {
         JMenu menu = (JMenu) ev.getSource();

         Container      root = menu.getTopLevelAncestor();
         // The wait cursor is set on the top-level window because loading the component classes
         // can take a while.
         root.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

         // The old entries are removed first, so factories added or removed since the last opening
         // are shown as they are now.
         menu.removeAll();

         try {
            OdsxSessionConnectInterface controller = (OdsxSessionConnectInterface) this.getController();
				String[] plumNames = AoServiceFactory.listPlugableComponents();
				// The names are sorted so the menu entries appear in alphabetical order.
				Arrays.sort(plumNames);

				for (int i = 0; i < plumNames.length; i++) {
               // A factory is shown only if its class can be loaded and its Enabled property is
               // not set to false; the property defaults to true.
               if (isClassLoadable(plumNames[i]) && FwkPropertyBus.getProperty(new StringBuffer().append(plumNames[i]).append(".Enabled").toString(), true)) {
                  // create the menu itself
                  JMenu mi = new JMenu();
                  mi.setText(FwkPropertyBus.getProperty(new StringBuffer().append(plumNames[i]).append(".Name").toString()));

                  // create the listener for the menu, tag it with the component name
                  // and attach it to the menu
                  OdsxServiceListener osl = new OdsxServiceListener(controller);
                  // The listener carries the component name under PLUM_NAME, so one listener class
                  // can connect to any of the factories.
                  osl.putValue("PLUM_NAME", plumNames[i]);
                  mi.addMenuListener(osl);

                  // finally attach the menu to it's parent
                  menu.add(mi);
               }
            }
         }
         catch (AoException aoException) {
            System.err.println(new StringBuffer()
                        .append("\nOdsxServiceFactoryListener, listPlugableComponents failed:\n   ")
                        .append(aoException.toString()).append("\n   ")
                        .append(aoException.reason).append("\n").toString());
            ret = false;
         }

         // The cursor is reset after both success and AoException; any other exception would leave
         // the wait cursor in place.
         root.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }

      return ret;
	}


   /**
    * This map remembers which classes have already been reported, so each class that cannot be
    * loaded is reported only once.
    */
   HashMap     messageMap = new HashMap();

	protected boolean isClassLoadable(String classname) {
		try {
			// Class.forName also initializes the class, so loading it here runs its static
			// initializers.
			Class.forName(classname);
			return true;
		}
		catch (Throwable t) {
         if (messageMap.get(classname) == null) {
            messageMap.put(classname, new StringBuffer().append(classname).append(" is not loadable.").toString());
            System.err.println(messageMap.get(classname));
            new FwkException(-2147418113, "$RCSfile: OdsxFactoryCommand.java,v $", "$Revision: 1.6 $", "QX 2003-10-31 10:46", (String) messageMap.get(classname), this, null);
         }
		}
		return false;
	}
}
