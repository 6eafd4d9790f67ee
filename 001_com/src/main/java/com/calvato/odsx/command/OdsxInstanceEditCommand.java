package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxChangeEvent;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.dialog.OdsxInstanceEditorPane;
import com.calvato.odsx.dialog.OdsxInstanceEditorPaneValue;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Container;
import java.util.EventObject;
import java.util.Iterator;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;

/**
 * This class is for editing the ASAM ODS attributes of instance elements of ASAM ODS Server application elements.
 * It starts an editor pane on the ODSX explorer GUI.<br>
 *
 * @version	$Revision: 1.8 $
 */

public class OdsxInstanceEditCommand extends FwkCommand
{
	public final static String version = "$Revision: 1.8 $";

	/**
	 * Returns a <code>String</code> with the version of this class.<br>
	 *
	 * @return a <code>String</code> with the version of this class.
	 */
	public String getVersion()
	{
		return version;
	}

	//=========================================
	// Konstruktor
	//=========================================
	/**
	 * This constructor calls <code>FwkCommand()</code> with its first argument and then sets its local text
	 * key and command name members.<br>
	 *
	 * @param controller an implementation of the interface <code>FwkControllerInterface</code>.
	 */
	public OdsxInstanceEditCommand(FwkControllerInterface controller)
	{
		super(controller);

		setTextKey("Text.Edit");
		setCommandName("Edit");
	}

	//=========================================
	// befehl ausführen
	//=========================================
	/**
	 * Creates the dialog pane for editing ODS attributes of the given application object. It opens a transaction,
	 * for every property of the dialog value it updates the instance element's attribute if the edited property is
	 * editable. Errors pop up an error dialog; if writing an attribute fails, a stack trace is printed as well.
	 *
	 * @param event an event that has been fired by the component that triggered this command.
	 * @return always <code>true</code>.
	 */
	public boolean execute(EventObject event)
	{
		final Container parent = FwkGUIFactory.getDialogParent(event);
		// The same controller is cast twice, so it must implement both the presentable and the
		// instance element interfaces.
		OdsxPresentableElementInterface elm = (OdsxPresentableElementInterface)getController();

		InstanceElement ieObj = ((OdsxInstanceElementInterface)getController()).getInstanceElement();
		OdsxInstanceEditorPane pane = new OdsxInstanceEditorPane(ieObj);

		// A null value means the dialog gave nothing back, and then nothing is written.
		OdsxInstanceEditorPaneValue val =
			(OdsxInstanceEditorPaneValue)FwkDialogFactory.showDialog(
																   parent,
																   FwkPropertyBus.getProperty("Text.Edit")+":"+elm.getShortName(),
																   getIconKey(),
																   pane,
																   16);

		if (val != null)
		{
			final AoSession session = elm.getSession();
			// The observer may be null; the state events before and after the save are only sent
			// when it exists.
			OdsxSessionInterface odsxSession = OdsxSessionFactory.getSessionObserver(session);

			if (odsxSession != null)
			{
				// State 2 is sent before saving and state 0 after it, so observers see the save
				// start and end.
				odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(
																			this,
																			FwkExecuteStateEvent.STARTED,
																			FwkPropertyBus.getProperty("OdsxInstanceEditCommand.Text.SaveChanges")
																		  ));
			}

			// A failure to start the transaction is only reported; the attribute writes below
			// still run.
			try
			{
				session.startTransaction();
			}
			catch (Throwable t)
			{
				FwkContainer.showErrorMessage(
											   OdsxSessionFactory.getDialogParent(session),
											   "Start Transaction",
											   null,
											   t
											 );
			}

			Iterator it = val.getProperties();

			// Each attribute is written on its own, so one failed write is reported and the loop
			// goes on with the next key.
			while (it.hasNext())
			{
				final String key = (String)it.next();

				try
				{
					// Properties that are not editable are skipped and never sent to the server.
					if (val.isEditable(key))
					{
						NameValueUnit nvu = (NameValueUnit)val.getProperty(key);
						ieObj.setValue(nvu);
					}
				}
				catch (Throwable t)
				{
					FwkContainer.showErrorMessage(
												   OdsxSessionFactory.getDialogParent(session),
												   "OdsxInstanceEditCommand.Error.WriteAttribute",
												   "OdsxInstanceEditCommand.Error.CannotWriteAttribute",
												   key + ": " + OdsxHelper.nameValueUnitToString((NameValueUnit)val.getProperty(key))
												 );

					t.printStackTrace();
				}
			}

			try
			{
				// Relation changes are applied after the attributes and inside the same
				// transaction.
				val.applyRelationEditorsSettings();
			}
			catch (Throwable t)
			{
				FwkContainer.showErrorMessage(
											   OdsxSessionFactory.getDialogParent(session),
											   "OdsxInstanceEditCommand.Error.WriteRelation",
											   "OdsxInstanceEditCommand.Error.CannotWriteRelation",
											   t
											 );
			}

			try
			{
				// The change event is only fired when the commit succeeds; a failed commit shows
				// an error and fires none.
				session.commitTransaction();
				OdsxSessionFactory.fireOdsxChange(ieObj,OdsxChangeEvent.IEAttributeModified);
			}
			catch (Throwable t)
			{
				FwkContainer.showErrorMessage(
											   OdsxSessionFactory.getDialogParent(session),
											   "Commit Transaction",
											   null,
											   t
											 );

				try
				{
					session.abortTransaction();
				}
				catch (Throwable t2)
				{
					t2.printStackTrace();
				}
			}
			
			if (odsxSession != null)
			{
				odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
			}
		}

		// Returns true even when the transaction, a write or the commit failed.
		return true;
	}
}
