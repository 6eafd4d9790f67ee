/*
 * Creates a new instance of the controller's application element inside a session transaction,
 * lets the user edit it in a dialog, and then writes the edits and commits. execute starts the
 * transaction, creates the instance under a default name, and shows the instance editor pane. If
 * the dialog yields a value, it marks the session busy, writes each editable attribute, applies
 * the relation editors, commits, and fires change events. Any transaction still open at the end is
 * aborted. Failures are shown in error dialogs rather than rethrown.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxChangeEvent;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.dialog.OdsxInstanceEditorPane;
import com.calvato.odsx.dialog.OdsxInstanceEditorPaneValue;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Container;
import java.util.EventObject;
import java.util.Iterator;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;

public class AddNewInstanceElementCommand extends FwkCommand
{
    public static final String version = "$Revision: 1.2 $";
    
	public String getVersion()
	{
	    return version;
	}
	
    /**
     * @param controller Controller Interface
     */
    public AddNewInstanceElementCommand(FwkControllerInterface controller)
    {
       super(controller);
       FwkContainer.addComponentProperties(this.getClass());
       // The dialog title and the error messages below use OdsxInstanceEditCommand keys, so that
       // class's properties are loaded as well.
       FwkContainer.addComponentProperties(OdsxInstanceEditCommand.class);
       setTextKey("AddNewInstanceElementCommand.Text.NewRoot");
       setCommandName("NewRoot");
       setIconKey("Create");
    }

    /**
     * Creates a new instance and opens the instance editor for it
     * 
     * @param ev EventObject
     * @return boolean
     */
    public boolean execute(EventObject ev)
    {
       OdsxInstanceEditorPane iePane;
       OdsxInstanceEditorPaneValue ieVal;
       
       Container parent = FwkGUIFactory.getDialogParent(ev);
       // The controller must implement OdsxApplicationElementInterface; otherwise the cast throws
       // before any transaction is started.
       OdsxApplicationElementInterface aep = (OdsxApplicationElementInterface)getController();
       ApplicationElement aeObj = aep.getApplicationElement();
       AoSession session = aep.getSession();
       boolean transactionActivated = false;
       try
       {
           session.startTransaction();
           // Stays true until a commit succeeds, so the cleanup after the dialog knows whether the
           // transaction still has to be aborted.
           transactionActivated = true;
           // Falls back to "unknown" when the property key is not found.
           String name = FwkPropertyBus.getProperty("AddNewInstanceElementCommand.Text.New"
                   			, "unknown");
           // The instance exists only within the open transaction; if no commit happens, the later
           // abort discards it.
           InstanceElement ieObj = aeObj.createInstance(name);
           iePane = new OdsxInstanceEditorPane(ieObj);
    	   ieVal = (OdsxInstanceEditorPaneValue)FwkDialogFactory.showDialog(parent,
             FwkPropertyBus.getProperty("OdsxInstanceEditCommand.Text.Edit")+":"+name,
             this.getIconKey(),
             iePane, 
             16);
             
             // A null result skips all writes and the commit, which leaves the transaction to the
             // abort further down.
             if (ieVal != null)
             {
                 //  set busy state
        		 OdsxSessionInterface odsxSession = OdsxSessionFactory.getSessionObserver(session);
                 if (odsxSession != null)
                 {
                     odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this,
                         					FwkExecuteStateEvent.STARTED,
                         					FwkPropertyBus.getProperty("OdsxInstanceEditCommand.Text.SaveChanges")
                         					));
                 }
                
                 //   write attributes
                 Iterator it = ieVal.getProperties();
                 while (it.hasNext())
                 {
                    String key = (String)it.next();
                    // Each attribute has its own try, so a failed write is reported and the loop
                    // goes on to the next key. Keys that are not editable are never written.
                    try
                    {
                        if (ieVal.isEditable(key))
                        {
                            NameValueUnit nvu = (NameValueUnit)ieVal.getProperty(key);
                            ieObj.setValue(nvu); 
                        }
                    }
                    catch (Throwable t)
                    {
                        FwkContainer.showErrorMessage(parent,
            				"OdsxInstanceEditCommand.Error.WriteAttribute",
            				"OdsxInstanceEditCommand.Error.CannotWriteAttribute",
            				key + ": " + OdsxHelper.nameValueUnitToString(
            											(NameValueUnit)ieVal.getProperty(key)) );
                        t.printStackTrace();
                    }
                 }

                 //   write relations
                 try
                 {
                	 // Relation errors are reported but do not stop the commit, so the attributes
                	 // that were written are still saved.
                	 ieVal.applyRelationEditorsSettings();
                 }
                 catch (Throwable t)
                 {
                     FwkContainer.showErrorMessage(parent,
                         "OdsxInstanceEditCommand.Error.WriteRelation",
                         "OdsxInstanceEditCommand.Error.CannotWriteRelation", t);
                 }
                
                 //   commit data
                 try
                 {
                     // The flag is cleared only if this call returns normally. If the commit
                     // throws, the flag stays true and the abort below still runs.
                     session.commitTransaction();
                     transactionActivated = false;
                	 OdsxSessionFactory.fireOdsxChange(ieObj, OdsxChangeEvent.IEAttributeModified);
                }
                catch (AoException aoe)
                {
                    FwkContainer.showErrorMessage(parent,
                            "Commit Transaction",
                            OdsxHelper.aoExceptionToString(aoe),
                            aoe
                            );
                }
                
                //   clear busy state
                if (odsxSession != null)
                {
                    // Always pairs with the STARTED event, even after a failed commit, because
                    // commit errors are caught above.
                    odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent( this, 
	                                                    FwkExecuteStateEvent.READY));
                }
            }
            // Fired whether or not the dialog returned a value.
            OdsxSessionFactory.fireOdsxChange(aeObj, OdsxChangeEvent.AEInstanceCreated);
            if (transactionActivated)
            {
               // Abort the transaction if not already done to close the tx
               try
               {
                  session.abortTransaction();
               }
               catch (Throwable t) {} // do nothing 
            }
        }
        catch (AoException aoe)
        {
			// Reached when starting the transaction, creating the instance or reading the
			// instance's attributes fails. The abort is tried even if no transaction was started,
			// and any failure from it is ignored.
			try
			{
				session.abortTransaction();
			}
			catch (Throwable t) {} // do nothing
            FwkContainer.showErrorMessage(parent,
            		"Error.Occured",
            		OdsxHelper.aoExceptionToString(aoe),
            		aoe);
        }
        // Returns true whenever the method completes, including after errors that were shown to
        // the user.
        return true;
    }
}
