/*
 * Lets the user view and change the ODS_LOGFILE and DEBUGLEVEL context values of the controller's
 * session. execute reads both values from the session into an OdsxDebugLevelEditorPaneValue and
 * shows them in an editor pane shared by every instance of the command. It then writes back each
 * edited value the dialog returns. Each read and each write is guarded on its own, so one failing
 * value does not stop the other.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.dialog.OdsxDebugLevelEditorPane;
import com.calvato.odsx.dialog.OdsxDebugLevelEditorPaneValue;

import java.awt.Container;
import java.util.EventObject;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;

public class OdsxDebugLevelEditorCommand extends FwkCommand {

  // public static variables **************************************************

  /** defines the versionNumber */
  public static final String version = "$Revision: 1.3 $";

  // protected variables ******************************************************

  protected static final String DEBUGLEVEL = "DEBUGLEVEL";
  /**
   * These context names are used both for reading the current values and for writing the edited
   * ones.
   */
  protected static final String ODS_LOGFILE = "ODS_LOGFILE";
  
  // public methods ***********************************************************
  
  /**
   * Returns the version number of this class.
   */
  public String getVersion() {
    return version;
  }

  /** editor pane shared by all instances; initialised on first use */
  static OdsxDebugLevelEditorPane pane = null;
  /**
   * Creates a <CODE>OdsxDebugLevelEditorCommand</CODE>
   */
  public OdsxDebugLevelEditorCommand(FwkControllerInterface controller) {
    super(controller);
    FwkContainer.addComponentProperties(getClass());
    setTextKey("OdsxDebugLevelEditorCommand.Text.DebugLevel");
    setCommandName("DebugLevel");
    setIconKey("Icon.Debug");
  }
  
  /**
   * Method <CODE>execute</CODE> edits the log file and debug level of the session.
   * @param ev an <CODE>EventObject</CODE>-object.
   * @see com.calvato.fwk.FwkCommand#execute(EventObject ev)
   */
  public boolean execute(EventObject ev) {
    OdsxSessionElementInterface odsxSession = null;
    try {
      // A controller of another type is swallowed here and treated like a missing session below.
      odsxSession = (OdsxSessionElementInterface)getController();
    } catch(Throwable t) {}
    AoSession session = null;
    if(odsxSession!=null)
      session = odsxSession.getSession();
    if(session==null) {
      new FwkException(-1073676289,
            "$RCSfile: OdsxDebugLevelEditorCommand.java,v $",
            "$Revision: 1.3 $","ZZ 2001-01-15 14:28",
                       "There isn't a controller of type OdsxSessionElementInterface available.",this,null);
      return false;
    }

    Container parent = FwkGUIFactory.getDialogParent(ev);
    
    OdsxDebugLevelEditorPaneValue selVal = new OdsxDebugLevelEditorPaneValue();
    
    try {
      // A missing or unreadable log file context is ignored, leaving the pane value's own default.
      String fName = OdsxHelper.nameValueToString(session.getContextByName(ODS_LOGFILE));
      selVal.setLogFile(fName);
    } catch(Throwable t) {}
    try {
      String fName = OdsxHelper.nameValueToString(session.getContextByName(DEBUGLEVEL));
      // The debug level is stored as a string: "3" becomes 3, while text that does not parse
      // throws NumberFormatException, which is ignored like a missing context.
      selVal.setDebugLevel(Integer.parseInt(fName));
    } catch(Throwable t) {}

    // The pane is created on the first execute and reused afterwards, so later calls only replace
    // its selected value.
    if(pane==null) {
      pane = new OdsxDebugLevelEditorPane();
    }
    pane.setSelectedValue(selVal);

    OdsxDebugLevelEditorPaneValue val = 
      (OdsxDebugLevelEditorPaneValue) FwkDialogFactory.showDialog(
        parent,FwkPropertyBus.getProperty("OdsxDebugLevelEditorCommand.Title"),
        null,
        pane,16);

    // A null result means no context is written.
    if(val!=null) {
      // A null log file is not written, so the existing context value stays.
      if(val.getLogFile()!=null) {
        try {
          session.setContextString(ODS_LOGFILE,val.getLogFile());
        } catch(AoException aoe) {
          FwkContainer.showErrorMessage(parent,"Error.Occured","",
          OdsxHelper.aoExceptionToString(aoe));
        }
      }
      // Only a level of zero or more is written, as its decimal string; for example, 3 is stored
      // as "3", while a negative level leaves DEBUGLEVEL untouched.
      if(val.getDebugLevel()>=0) {
        try {
          session.setContextString(DEBUGLEVEL,val.getDebugLevel()+"");
        } catch(AoException aoe) {
          FwkContainer.showErrorMessage(parent,"Error.Occured","",
          OdsxHelper.aoExceptionToString(aoe));
        }
      }
    }
    return true;
  }
}
