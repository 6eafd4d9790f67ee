package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.dialog.FwkConfirmDialog;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxChangeEvent;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Container;
import java.util.EventObject;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.InstanceElement;

/**
 * This class implements the command for deleting instances.
 *
 *   @version     $Revision: 1.7 $
 *   @see         com.calvato.odsx.OdsxHelper
 *   @see         com.calvato.fwk.FwkCommand
 *   @see         com.calvato.interfaces.odsx.OdsxInstanceElementInterface
 *
 */
public class OdsxDeleteInstanceCommand extends FwkCommand {
   /** Actual version of this file. */
   public  final static String   version = "$Revision: 1.7 $";

   /**
    * Returns the version of this file.
    */
   public String getVersion() {
      return version;
   }

   /**
    * Initializes the host by storing the reference.
    *
    * @param        controller - the controller calling this command.
    */
   public OdsxDeleteInstanceCommand(FwkControllerInterface controller) {
      super(controller);
      this.setTextKey("Text.Delete");
      this.setCommandName("Delete");
      this.setIconKey("Icon.delete");
   }


/**
 * Handles the deletion of an instance attached to the controller.
 * Because deletion is time critical a new thread should be generated running this command.
 *
 * @param           ev        - event that causes this command.
 * @return          always true.
 */
   public boolean execute(EventObject ev) {
      // The controller of this command is the instance itself, so the cast fails with a
      // ClassCastException if the command is attached to anything else.
      OdsxInstanceElementInterface  ie = (OdsxInstanceElementInterface) this.getController();

      FwkContainer.beep();
		FwkConfirmDialog dialog = new FwkConfirmDialog(ie.getShortName(),
         StringUtilities.split(FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Text.Message"), "\n", true));
      // Nothing is deleted unless the user confirms; a cancelled dialog still returns true.
      boolean really = dialog.showDialog(FwkGUIFactory.getDialogParent(ev));

      // Deletion runs on its own thread so the dialog caller returns at once; any failure is
      // reported by the thread, not by this method.
      if (really) {
         // we've got an InstanceElementInterface
         // start a new thread to handle this long running task
         DeleteThread deleteThread = new DeleteThread(ie);
         deleteThread.start();
      }

      return true;
   }


   /**
    * Asks for confirmation and deletes the given instances in a separate thread.
    *
    * @param           parent    - parent of the confirmation dialog.
    * @param           ieArr     - instances to be deleted.
    * @return          always true.
    */
   public static boolean deleteInstances(Container parent, OdsxInstanceElementInterface[] ieArr) {
      FwkContainer.beep();

      // The title and the message come from different property keys than the single-instance case,
      // so both keys must exist for this dialog.
      FwkConfirmDialog dialog = new FwkConfirmDialog(
         FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Text.DeleteInstances"),
         StringUtilities.split(FwkPropertyBus.getProperty("OdsxDeleteInstancesCommand.Text.Message"), "\n", true));

      boolean really = dialog.showDialog(parent);

      if (really) {
         // we've got an array of InstanceElementInterfaces
         // start a new thread to handle this long running task
         MultiDeleteThread deleteThread = new MultiDeleteThread(ieArr);
         deleteThread.start();
      }

      return true;
   }




    // =========================
    // =========================
    //      DeleteThread
    // =========================
    // =========================
	/**
    *   This class implements a separate thread for deletion of instances.
    *   This allows the program to return to normal activity
    *   during time consuming deletions.
    *
    *   @see       com.calvato.fwk.FwkThread
    */
   protected class DeleteThread extends FwkThread {

       /** The interface to be handled by this thread. */
      OdsxInstanceElementInterface ie;

      /**
       * Initializes the parameter for the run() method.
       *
       * @param           ie        - interface to be deleted.
       */
      public DeleteThread(OdsxInstanceElementInterface ie) {
         this.ie = ie;
      }

      /**
       * Handles the deletion of the instance waiting for this host
       * and notifies the listeners about the change.
       */
      public void run() {
			// The name starts as an empty string so that the messages still have a suffix if
			// reading the short name throws.
			String	name = "";

			// Any failure while reading the name is swallowed on purpose, so a broken instance can
			// still be deleted.
			try { name = ie.getShortName(); } catch (Throwable t) {}

			// The session observer may be null; then no state events are fired, but the deletion
			// still runs.
			OdsxSessionInterface odsxSession = OdsxSessionFactory.getSessionObserver(ie.getSession());
			if (odsxSession != null) {
				String  message;
				// A null short name leaves only the property text, without a trailing space.
				if (name != null) {
					message = new StringBuffer()
                     .append(FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Text.DeleteInstance"))
                     .append(" ").append(name).toString();
				}
				else {
					message = FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Text.DeleteInstance");
				}
            // Every state event fired here before the deletion is matched by the event after the
            // try block, which runs whether the deletion succeeded or failed.
            odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.STARTED, message));
			}

         try {
            // The parent and the application element are read before delete(), because the
            // instance can no longer be asked for them once it is gone.
            InstanceElement parent = OdsxHelper.getParent((InstanceElement) ie.getValueAsObject());
				ApplicationElement ae = ie.getApplicationElement();
            // The argument true is passed to delete() for this instance.
            ie.delete(true);

            // The application element is always told that an instance was removed; only when a
            // parent exists is the parent also told that it lost a child.
            if (parent == null) {
               OdsxSessionFactory.fireOdsxChange(ae, OdsxChangeEvent.AEInstanceRemoved);
            }
            else {
               OdsxSessionFactory.fireOdsxChange(ae, OdsxChangeEvent.AEInstanceRemoved);
               OdsxSessionFactory.fireOdsxChange(parent, OdsxChangeEvent.IEChildRemoved);
            }
         }
         catch (Throwable t) {
            t.printStackTrace();
				String		message;

				if (name != null) {
					message = new StringBuffer()
								 .append(FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Error.CannotDeleteInstance"))
								   .append(" ").append(name).toString();
				}
				else {
					message = FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Error.CannotDeleteInstance");
				}
            // The error dialog is parented to the window of the instance's session, because the
            // thread has no event to take a parent from.
            FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(ie.getSession()), message, (String) null, t);
         }

			// This closing state event is sent even after a failed deletion, so listeners are not
			// left in the busy state.
			if (odsxSession != null) odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));

      } // run() method
	}


    // =========================
    // =========================
    //    MultiDeleteThread
    // =========================
    // =========================
	/**
    *   This class implements a separate thread for deletion of an array of instances.
    *   This allows the program to return to normal activity
    *   during time consuming deletions.
    *
    *   @see       com.calvato.fwk.FwkThread
    */
   protected static class MultiDeleteThread extends FwkThread {

       /** The interfaces to be handled by this thread. */
      OdsxInstanceElementInterface[] ie;

      /**
       * Initializes the parameter for the run() method.
       *
       * @param           ie        - interfaces to be deleted.
       */
      public MultiDeleteThread(OdsxInstanceElementInterface[] ie) {
         this.ie = ie;
      }

      /**
       * Handles the deletion of the instances.
       */
      public void run() {
			// A null array throws here at once; an empty array deletes nothing and fires no
			// events.
			int	size = ie.length;
			for (int i = 0; i < size; i++) {
				String	name = "";

				try { name = ie[i].getShortName(); } catch (Throwable t) {}

				// The session observer is looked up again for every element, because the instances
				// in one array may belong to different sessions.
				OdsxSessionInterface odsxSession = OdsxSessionFactory.getSessionObserver(ie[i].getSession());
				if (odsxSession != null) {
					String  message;
					if (name != null) {
						message = new StringBuffer()
									 .append(FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Text.DeleteInstance"))
										 .append(" ").append(name).toString();
					}
					else {
						message = FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Text.DeleteInstance");
					}

					odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.STARTED, message));
				}

				// A failure on one instance is reported and the loop goes on with the next one, so
				// a single error never stops the remaining deletions.
				try {
					InstanceElement parent = OdsxHelper.getParent((InstanceElement) ie[i].getValueAsObject());
					ApplicationElement ae = ie[i].getApplicationElement();
					ie[i].delete(true);

					if (parent == null) {
						OdsxSessionFactory.fireOdsxChange(ae, OdsxChangeEvent.AEInstanceRemoved);
					}
					else {
						OdsxSessionFactory.fireOdsxChange(ae, OdsxChangeEvent.AEInstanceRemoved);
						OdsxSessionFactory.fireOdsxChange(parent, OdsxChangeEvent.IEChildRemoved);
					}
				}
				catch (Throwable t) {
					t.printStackTrace();
					String		message;

					if (name != null) {
						message = new StringBuffer()
									 .append(FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Error.CannotDeleteInstance"))
										.append(" ").append(name).toString();
					}
					else {
						message = FwkPropertyBus.getProperty("OdsxDeleteInstanceCommand.Error.CannotDeleteInstance");
					}
					FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(ie[i].getSession()), message, (String) null, t);
				}

				// Each instance gets its own start and end state events, so listeners see one pair
				// per element.
				if (odsxSession != null) odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
			}
      } // run() method
	}
}
