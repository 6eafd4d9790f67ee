/*
 * Lets the user append data to an existing ODS measurement. execute hands the dialog parent and
 * the controller to a background SaveThread and returns true at once. The thread opens a column
 * assignment dialog for the controller element. Only when that dialog returns a value does the
 * thread do the following: announce STARTED on the session observer, pass the element's
 * identification string and the assigned columns to OdsxMeasurementHelper.appendToMeasurement,
 * fire IEChildAdded for the returned instance, and announce READY. Any throwable in the dialog or
 * the write is printed and reported as a cannot-save error message.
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
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxChangeEvent;
import com.calvato.odsx.OdsxMeasurementHelper;
import com.calvato.odsx.dialog.OdsxColumnAssignmentPane;
import com.calvato.odsx.dialog.OdsxColumnAssignmentPaneValue;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Container;
import java.util.EventObject;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.InstanceElement;

/**
 * This <code>Command</code>-<code>class</code> is used to append data to a ASAM ODS3.x
 * measurement.
 */
public class OdsxAppendToMeasurementCommand extends FwkCommand {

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
   * Creates a <code>OdsxAppendToMeasurementCommand</code>.
   */
  public OdsxAppendToMeasurementCommand(FwkControllerInterface controller) {
    // The icon key set here is read again through getIconKey to decorate the column assignment
    // dialog.
    super(controller);
    setTextKey("OdsxAppendToMeasurementCommand.Text.AppendToMeasurement");
    setCommandName("AppendToMeasurement");
    setIconKey("Icon.Append");
  }
  
  /**
   * Method <CODE>execute</CODE> performs the command.
   * @param ev an <CODE>EventObject</CODE>-object.
   * @see com.calvato.fwk.FwkCommand#execute(EventObject ev)
   */
  public boolean execute(EventObject ev) {
    // The cast requires an OdsxInstanceElementInterface controller and runs on the calling thread,
    // so a wrong type throws here before any thread starts. Returning true only means the thread
    // was started, not that the append succeeded.
    SaveThread saveThread = new SaveThread(FwkGUIFactory.getDialogParent(ev),
                                           (OdsxInstanceElementInterface)getController());
    saveThread.start();
    return true;
  }
  
  /**
   * Thread which shows the column assignment dialog and appends the
   * assigned data to the measurement.
   */
  protected class SaveThread extends FwkThread{

    OdsxInstanceElementInterface elm;
    Container parent;
      
    // constructors

    /** 
     * Creates a <CODE>SaveThread</CODE>.
     */
    public SaveThread(Container parent,OdsxInstanceElementInterface elem) {
      this.parent = parent;
      elm = elem;
    }
    
    // public methods
  
    public void run() {
      // The thread reads the controller again, this time as OdsxPresentableElementInterface. This
      // local element supplies the dialog content, the session and the identification string.
      OdsxPresentableElementInterface elm = 
        (OdsxPresentableElementInterface)OdsxAppendToMeasurementCommand.this.getController();
      AoSession session;
      OdsxSessionInterface odsxSession;
      
      try {
        OdsxColumnAssignmentPane pane = new OdsxColumnAssignmentPane(elm);
        Object createVal = FwkDialogFactory.showDialog(parent,
                    FwkPropertyBus.getProperty("OdsxAppendToMeasurementCommand.Text.AppendToMeasurement"),
                    getIconKey(),pane);
        // A null result means the dialog was left without a value; then nothing is written and no
        // state event is fired.
        if(createVal!=null) {
  
        session = elm.getSession();
        odsxSession = OdsxSessionFactory.getSessionObserver(session);
        // When getSessionObserver returns null, both state events are skipped but the append still
        // runs.
        if(odsxSession!=null)
          odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this,FwkExecuteStateEvent.STARTED,
                    FwkPropertyBus.getProperty("OdsxAppendToMeasurementCommand.Status.WritingMeasurement")));
  
          InstanceElement ieObj = 
            OdsxMeasurementHelper.appendToMeasurement(elm.getIdentificationString(),
                                                      (OdsxColumnAssignmentPaneValue)createVal);
          OdsxSessionFactory.fireOdsxChange(ieObj,OdsxChangeEvent.IEChildAdded);
          if(odsxSession!=null)
            odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this,FwkExecuteStateEvent.READY));
        }
      } catch(Throwable t) {
        // READY is fired inside the try, so a failure after STARTED leaves READY unfired.
        t.printStackTrace();
        // This local hides the parent field. The error dialog is therefore placed by the dialog
        // parent of the element's session, or by a null parent when elm is null.
        Container parent = null;
        if(elm!=null)
          parent = OdsxSessionFactory.getDialogParent(elm.getSession());
        FwkContainer.showErrorMessage(parent,
                 FwkPropertyBus.getProperty("OdsxAppendToMeasurementCommand.Error.CannotSaveMeasurement"),
                 (String)null,(String)null);
      }
    }
	}

}
