package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.odsx.dialog.OdsxFilterEditorPane;
import com.calvato.odsx.dialog.OdsxFilterEditorPaneValue;

import java.awt.Container;
import java.util.EventObject;

/**
 * This class implements a command to call the FilterEditor immediately.
 * No menu is created.
 *
 *   @version     $Revision: 1.3 $
 *   @see         com.calvato.fwk.FwkCommand
 *   @see         com.calvato.interfaces.odsx.OdsxFilterInterface
 *   @see         com.calvato.odsx.dialog.OdsxFilterEditorPane
 *   @see         com.calvato.odsx.dialog.OdsxFilterEditorPaneValue
 *
 */
public class OdsxFilterEditorCommand extends FwkCommand {
   /** Actual version of this file. */
   public  final static String   version = "$Revision: 1.3 $";

   /**
    * Returns the version of this file.
    */
   public String getVersion() {
      return version;
   }


   /**
    * Initializes the host by storing the reference.
    *
    * @param        controller - the OdsxFilterInterface calling this command.
    */
   public OdsxFilterEditorCommand(FwkControllerInterface controller) {
      super(controller);

      this.setTextKey("OdsxFilter.Text.Edit");
      this.setCommandName("FilterEditor");
      this.setIconKey("Icon.Edit");
   }

/**
 * Opens the filter editor and applies the edited filter to the controller.
 *
 * @return   false when the dialog was handled, true on error.
 */
   public boolean execute(EventObject ev) {
      try {
         Container					parent = FwkGUIFactory.getDialogParent(ev);
         OdsxFilterInterface			filter = (OdsxFilterInterface) this.getController();
		// The editor starts with a value built from the current filter, so it opens with the
		// filter's present settings.
		OdsxFilterEditorPaneValue	initial = new OdsxFilterEditorPaneValue(filter);

		// The pane gets the fixed title "title"; the dialog title shown to the user comes from the
		// property below.
		OdsxFilterEditorPane	pane = new OdsxFilterEditorPane("title");
		pane.setSelectedValue(initial);

		FwkDialogPaneValueInterface	val = FwkDialogFactory.showDialog(parent, FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Title"), "", pane);
		// A null result means the dialog was cancelled, and the filter is left unchanged.
		if (val != null) {
			OdsxFilterEditorPaneValue   filterVal = (OdsxFilterEditorPaneValue) val;
			// The edited filter is copied into the existing filter object, so everything that
			// holds a reference to it sees the change.
			filter.clone(filterVal.getOdsxFilter());
		}
         // As in the method comment, a handled dialog returns false whether the user confirmed or
         // cancelled.
         return false;
      }
      catch (Throwable t) {
         t.printStackTrace();
      }
      return true;
   }
}
