/*
 * Creates a new ODS measurement in two stages. On the calling thread, execute finds the first
 * application element of base type AoMeasurement in the model of the controller's instance, wraps
 * it with the controller's filter and shows a measurement create dialog for it. When the dialog
 * returns a value, a SaveThread writes the measurement through
 * OdsxMeasurementHelper.saveMeasurement and fires change events for the application element and
 * any parent instance. It frames this work with STARTED and READY state events on the session
 * observer. Failures in either stage are printed; the save stage also shows an error message.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxApplicationElement;
import com.calvato.odsx.OdsxChangeEvent;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxMeasurementHelper;
import com.calvato.odsx.dialog.OdsxColumnAssignmentPaneValue;
import com.calvato.odsx.dialog.OdsxInstanceEditorPaneValue;
import com.calvato.odsx.dialog.OdsxMeasurementCreatePane;
import com.calvato.odsx.dialog.OdsxMeasurementCreatePaneValue;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.util.EventObject;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.InstanceElement;

/**
 * This <code>Command</code>-<code>class</code> is used to create a new
 * ASAM ODS3.x measurement.
 */
public class OdsxCreateMeasurementCommand extends FwkCommand {

  // public static variables **************************************************

  /** defines the versionNumber */
  public static final String version = "$Revision: 1.6 $";

  // public methods ***********************************************************

  /**
   * Returns the version number of this class.
   */
  public String getVersion() {
    return version;
  }

  /**
   * Creates a <code>OdsxCreateMeasurementCommand</code>.
   */
  public OdsxCreateMeasurementCommand(FwkControllerInterface controller) {
    super(controller);
    setTextKey("OdsxCreateMeasurementCommand.Text.CreateMeasurement");
    setCommandName("CreateMeasurement");
    setIconKey("Icon.Create");
  }
  
  /**
   * Method <CODE>execute</CODE> performs the command.
   * @param ev an <CODE>EventObject</CODE>-object.
   * @see com.calvato.fwk.FwkCommand#execute(EventObject ev)
   */
  public boolean execute(EventObject ev) {
    boolean ret = true;
    OdsxPresentableElementInterface elm = 
      (OdsxPresentableElementInterface)getController();
    
    try {
    
      // The controller's value must be an InstanceElement; its application structure is the model
      // searched below.
      InstanceElement ie = (InstanceElement)elm.getValueAsObject();
      ApplicationStructure asObj = ie.getApplicationElement().getApplicationStructure();
      // Only the first element of base type AoMeasurement is used. If the model has none, indexing
      // the empty array throws and execute returns false.
      ApplicationElement meaObj = asObj.getElementsByBaseType("AoMeasurement")[0];
      OdsxPresentableElementInterface used;
      
      used = new OdsxApplicationElement(meaObj);
      // The wrapper takes the controller's filter, so the dialog presents the measurement element
      // through the same filter.
      used.setOdsxFilter(elm.getOdsxFilter());
      OdsxMeasurementCreatePane pane = new OdsxMeasurementCreatePane(used);
  
      Object val = 
        FwkDialogFactory.showDialog(FwkGUIFactory.getDialogParent(ev),
                    FwkPropertyBus.getProperty("OdsxCreateMeasurementCommand.Text.CreateMeasurement"),
                    getIconKey(),pane);
      // A null result means no measurement is created, and execute still returns true.
      if(val!=null) {
        SaveThread saveThread = new SaveThread(elm,meaObj,(OdsxMeasurementCreatePaneValue)val);
        saveThread.start();
      }
    } catch(Throwable t) {
      t.printStackTrace();
      // false is returned only when setting up or showing the dialog threw; save errors in the
      // thread do not change the result.
      ret = false;
    }
    return ret;
  }

  /**
   * com.calvato.odsx.command<br>
   * class: OdsxCreateMeasurementCommand.SaveThread
   */
  protected class SaveThread extends FwkThread{
    OdsxMeasurementCreatePaneValue createVal;
    ApplicationElement meaObj;
    OdsxPresentableElementInterface elm;
      
    public SaveThread(OdsxPresentableElementInterface elem,
                      ApplicationElement meaObj,
                      OdsxMeasurementCreatePaneValue val) {
      createVal = val;
      this.meaObj = meaObj;
      elm = elem;
    }
    
    public void run() {
      OdsxColumnAssignmentPaneValue assignmentValue;
      OdsxInstanceEditorPaneValue editorValue;
      AoSession session;
      OdsxSessionInterface odsxSession;
  
      // execute starts the thread only with a non-null value; a null value makes run do nothing,
      // not even fire state events.
      if(createVal!=null) {
        InstanceElement ieObj;
  
        session = elm.getSession();
        odsxSession = OdsxSessionFactory.getSessionObserver(session);
        if(odsxSession!=null)
          odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this,FwkExecuteStateEvent.STARTED,
                   FwkPropertyBus.getProperty("OdsxCreateMeasurementCommand.Status.CreatingMeasurement")));
        try {
          // Both parts of the create pane value, the column assignment and the attribute editor
          // value, go to saveMeasurement together with the controller's identification string.
          assignmentValue = (OdsxColumnAssignmentPaneValue)createVal.getColumnAssignmentValue();
          editorValue = (OdsxInstanceEditorPaneValue)createVal.getAttributeEditorValue();
          ieObj =
            OdsxMeasurementHelper.saveMeasurement(elm.getIdentificationString(),editorValue,assignmentValue);
          InstanceElement parent =  OdsxHelper.getParent(ieObj);
          // AEInstanceCreated for the measurement element is fired in both branches. IEChildAdded
          // is also fired, for the parent, only when OdsxHelper.getParent finds a parent instance.
          if(parent==null) {
            OdsxSessionFactory.fireOdsxChange(meaObj,OdsxChangeEvent.AEInstanceCreated);
          } else {
             OdsxSessionFactory.fireOdsxChange(meaObj,OdsxChangeEvent.AEInstanceCreated);
             OdsxSessionFactory.fireOdsxChange(parent,OdsxChangeEvent.IEChildAdded);
          }
        } catch(Throwable t) {
          t.printStackTrace();
          FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(session),
                 FwkPropertyBus.getProperty("OdsxCreateMeasurementCommand.Error.CannotSaveMeasurement"),
                 (String)null,(String)null);
        }
        // READY is fired outside the try, so a failed save is also followed by READY after its
        // error message.
        if(odsxSession!=null)
          odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this,FwkExecuteStateEvent.READY));
      }
    }
  }
}
