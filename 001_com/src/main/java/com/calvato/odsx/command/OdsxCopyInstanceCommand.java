/*
 * Copies the instance element behind the controller on a background thread. execute casts the
 * controller to OdsxInstanceElementInterface, starts a CopyThread with it and returns true at
 * once. The thread calls cloneInstanceElement and shows an error message built from a property
 * text on failure. In either case it then fires READY on the session observer when there is one.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.util.EventObject;

/**
 * This <code>Command</code>-<code>class</code> is used to copy the
 * provided ASAM ODS3.x instance.
 */
public class OdsxCopyInstanceCommand extends FwkCommand {

  // public static variables **************************************************

  /** defines the versionNumber */
  public static final String version = "$Revision: 1.5 $";

  // public methods ***********************************************************

  /**
   * Returns the version number of this class.
   */
  public String getVersion() {
    return version;
  }

  /**
   * Creates a <code>OdsxCopyInstanceCommand</code>.
   */
  public OdsxCopyInstanceCommand(FwkControllerInterface controller) {
    super(controller);
    setTextKey("OdsxCopyInstanceCommand.Text.CopyInstance");
    setCommandName("CopyInstance");
    setIconKey("Icon.CopyInstance");
  }
  
  /**
   * Method <CODE>execute</CODE> performs the command.
   * @param ev an <CODE>EventObject</CODE>-object.
   * @see com.calvato.fwk.FwkCommand#execute(EventObject ev)
   */
  public boolean execute(EventObject ev) {
    
    // The cast happens on the calling thread, so a controller of another type throws here before
    // any thread starts.
    OdsxInstanceElementInterface ie = 
      (OdsxInstanceElementInterface)getController();
      
    CopyThread copyThread = new CopyThread(ie);
    copyThread.start();
    
    return true;
  }
  
  /**
   * com.calvato.odsx.command<br>
   * class: OdsxCopyInstanceCommand.CopyThread
   */
  protected class CopyThread extends FwkThread{

    OdsxInstanceElementInterface ie;
      
    public CopyThread(OdsxInstanceElementInterface ie) {
      this.ie = ie;
    }
  
    public void run() {
      OdsxSessionInterface odsxSession;

      // The observer is looked up before the clone, so the error dialog parent and the READY event
      // use the same session.
      odsxSession = OdsxSessionFactory.getSessionObserver(ie.getSession());
      try {
        ie.cloneInstanceElement();
      } catch(Throwable t) {
        // The stack trace is printed before the message dialog is shown.
        t.printStackTrace();
    
        String message = "";
        if(name!=null)
          message = FwkPropertyBus.getProperty("OdsxCopyInstanceCommand.Error.CannotCopyInstance")+
            " "+ie.getShortName();
        else
          message =
            FwkPropertyBus.getProperty("OdsxCopyInstanceCommand.Error.CannotCopyInstance");
          
        FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(odsxSession),
                                      message,
                                      (String)null,t);
      }
      // READY follows both success and failure; this thread fires no STARTED event before it.
      if(odsxSession!=null)
        odsxSession.fireExecuteStateEvent(new FwkExecuteStateEvent(this,FwkExecuteStateEvent.READY));
    
    }
  }
}
