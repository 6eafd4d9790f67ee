package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxSessionConnectInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.util.EventObject;

/**
 * This <code>Command</code>-<code>class</code> is used to close a
 * connection to an ASAM ODS3.x database.
 */
public class OdsxCloseSessionCommand extends FwkCommand {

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
   * Creates a <code>OdsxCloseSessionCommand</code>.
   */
  public OdsxCloseSessionCommand(FwkControllerInterface controller) {
    super(controller);
    setTextKey("Text.Disconnect");
    setCommandName("CloseSession");
    setIconKey("Icon.CloseSession");
  }

  /**
   * Method <CODE>execute</CODE> disconnects from the session.
   * @param ev an <CODE>EventObject</CODE>-object.
   * @see com.calvato.fwk.FwkCommand#execute(EventObject ev)
   */
  public boolean execute(EventObject ev) {
    OdsxSessionConnectInterface scIfc = null;
    OdsxSessionInterface session = null;
    try {
      scIfc = (OdsxSessionConnectInterface)getController();
      // The session comes from the command's "Session" property, not from the controller.
      session = (OdsxSessionInterface)getProperty("Session");
    } catch(Throwable t) {
      // If the cast of the controller fails, session is still null here.
      FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(session),
        FwkPropertyBus.getProperty("Error.Occured"), null, t);
      return false;
    }
    try {
      // Errors while disconnecting are reported with an extra hint and make execute return false.
      scIfc.disconnectFromSession(session);
    } catch(Throwable t) {
      FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(session),
        FwkPropertyBus.getProperty("Error.Occured"),
        FwkPropertyBus.getProperty("Error.Hint"), t);
      return false;
    }
    return true;
  }
}
