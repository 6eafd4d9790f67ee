package com.calvato.odsx.command;

import com.calvato.fwk.command.FwkToggleCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;

import java.util.EventObject;

/**
 * This class implements a toggle command for en/disabling.
 *
 *   @version     $Revision: 1.2 $
 *   @see         com.calvato.fwk.command.FwkToggleCommand
 *   @see         com.calvato.interfaces.odsx.OdsxPresentableElementInterface
 *
 */
public class OdsxEnablePresentableCommand extends FwkToggleCommand {
   /** Actual version of this file. */
   public  final static String   version = "$Revision: 1.2 $";

   /**
    * Returns the version of this file.
    */
   public String getVersion() {
      return version;
   }


   /**
    * Initializes the host by storing the reference.
    *
    * @param        controller - the OdsxPresentableElementInterface calling this command.
    */
   public OdsxEnablePresentableCommand(FwkControllerInterface controller) {
      super(controller);

      // initialize the toggle state from the filter
      OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) this.getController();
      // The toggle starts in the filter's current state for this element, so the menu check mark
      // matches the filter from the start.
      this.setToggleState(elem.getOdsxFilter().isEnabled(elem));

      this.setTextKey("Text.Enable");
      this.setCommandName("Enable");
      this.setIconKey("Icon.Enable");
   }


/**
 * Changes the en/disable state of the filter.
 *
 * @param  ev     - the event that lead to this command.
 * @return        true on success.
 */
   public boolean execute(EventObject ev) {
      try {
		   OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) this.getController();
         // The new state is the inverse of the one the filter reports, not of the toggle, so the
         // two cannot drift apart.
         elem.getOdsxFilter().setEnabled(elem, !elem.getOdsxFilter().isEnabled(elem));
         // The toggle is read back from the filter after the change, so it shows the state the
         // filter really accepted.
         this.setToggleState(elem.getOdsxFilter().isEnabled(elem));
         return true;
      }
      catch (Throwable t) {
         t.printStackTrace();
      }
      // False is returned only when reading or setting the filter throws.
      return false;
   }
}
