package com.calvato.odsx.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.odsx.OdsxSessionConnectInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;
import com.calvato.util.StringFormat;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * <code>ActionListener</code> for menu items which open an ODS session.
 * The session to open is stored as value "OdsxSession" of this action.
 * <p>
 * When activated, a thread is started which opens the session and hands it to
 * the controller:
 * <ul>
 * <li>controller:<i>com.calvato.interfaces.odsx.OdsxSessionConnectInterface</i>:
 * connects the opened session</li>
 * </ul>
 * If no dialog parent was recorded for the session in the OdsxSessionFactory,
 * the dialog parent of this listener is recorded for it.
 * <p>
 * 
 * @version $Revision: 1.9 $
 * @see com.calvato.odsx.listener.OdsxServiceListener
 *
 */
public class OdsxNewSessionListener extends AbstractAction implements ActionListener {
  static final public String version = "$Revision: 1.9 $";
  public String getVersion() {return "$Revision: 1.9 $";}
  
  // ///////////////////////////////////////////////////////////////////////////
  // Attributes
  // ///////////////////////////////////////////////////////////////////////////
  
  /**
   * The controller which connects the opened session
   */
  OdsxSessionConnectInterface controller;
  
  /**
   * The parent for dialogs that will be opened after a menu entry was activated
   */
  Container dialogParent;
  
  // ///////////////////////////////////////////////////////////////////////////
  // Constructors follow
  // ///////////////////////////////////////////////////////////////////////////
  /**
   * Default constructor, not for public use
   */
  private OdsxNewSessionListener( ) {
    super();
    dialogParent = null;
  }
  
  /**
   * Standard constructor
   * 
   * @param OdsxSessionConnectInterface controller: The controller which connects
   * the opened session
   */
  public OdsxNewSessionListener( OdsxSessionConnectInterface controller) {
    super();
    this.controller = controller;
  }
  
  /**
   * Standard constructor
   * 
   * @param OdsxSessionConnectInterface controller: The controller which connects
   * the opened session
   * @param Container dialogParent: The dialog parent used to open dialogs
   */
  public OdsxNewSessionListener( OdsxSessionConnectInterface controller, Container dialogParent) {
    super();
    this.controller = controller;
    this.dialogParent = dialogParent;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Methods follow
  // ///////////////////////////////////////////////////////////////////////////
  /*
   * Starts a thread which opens the session stored as "OdsxSession" and connects it via the controller.
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(
 ActionEvent evt) {
    // The dialog parent is taken from the event only when none was given; once set it is kept for
    // all later activations of this listener.
    if(dialogParent == null)
      dialogParent = FwkGUIFactory.getDialogParent(evt);

    NewSessionThread st; 
    // The session comes from the action value "OdsxSession", which has to be put before the first
    // activation; a value of another type fails this cast.
    st = new NewSessionThread( dialogParent, controller, (OdsxSessionInterface)this.getValue( "OdsxSession"));
    // Opening and connecting run on their own thread, so this handler returns at once.
    st.start();
  }
  
  /**
   * Thread that opens one session and connects it through the controller, or shows an error and
   * closes the session when it is not valid or lacks permissions.
   */
  public class NewSessionThread extends FwkThread {
    OdsxSessionInterface odsSession;
    OdsxSessionConnectInterface controller;
    Container root;

    public NewSessionThread( Container dialogParent, OdsxSessionConnectInterface controller, OdsxSessionInterface odsSession) {
      this.odsSession = odsSession;
      this.controller = controller;
      this.root = dialogParent;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
      // This event, with value 2 and the open text with the session name, is paired with the event
      // with value 0 at the end of run. Both are sent only when the controller is an
      // FwkApplicationInterface.
      if(controller != null && controller instanceof FwkApplicationInterface)
        ((FwkApplicationInterface)controller).fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.STARTED, FwkPropertyBus.getProperty( "Text.Open")+(odsSession != null ? " "+odsSession.getName() : "")));
      if(odsSession != null) {
        // A dialog parent already recorded for the session wins; root is recorded only when none
        // is set.
        if(root != null && OdsxSessionFactory.getDialogParent( odsSession) == null)
          OdsxSessionFactory.setDialogParent( odsSession, root);
        // Permissions are tested only on a valid session; connectToSession is reached only when
        // both checks pass.
        if(odsSession.isValid()) {
          //test permissions:
          if (odsSession.hasPermissions()==true){
            //normal case, continue with adding the session:
            controller.connectToSession( odsSession);
          }
          else {
            // Without permissions the error is shown first, then the session is closed and
            // dropped; a failure in close is ignored.
            FwkContainer.showErrorMessage( root, StringFormat.printf( FwkPropertyBus.getProperty( "OdsxSession.Error.NoPermissions"), odsSession.getServiceName()), FwkPropertyBus.getProperty( "Error.Hint"), odsSession.toString());
            try {
              odsSession.close();
            } catch (Throwable e) {
            }
            odsSession = null;
          }
        }
        else {
          // A cancelled session is closed without an error message.
          if(!odsSession.wasCancelled())
            FwkContainer.showErrorMessage( root, StringFormat.printf( FwkPropertyBus.getProperty( "OdsxSession.Error.NoSession"), odsSession.getServiceName()), FwkPropertyBus.getProperty( "Error.Hint"), odsSession.toString());
          odsSession.close();
        }
      }
      else {
        try {
          odsSession.close();
        } catch (Throwable e) {
        }
        FwkContainer.showErrorMessage( root, StringFormat.printf( FwkPropertyBus.getProperty( "OdsxSession.Error.NoSession"), ""), FwkPropertyBus.getProperty( "Error.Hint"), (String)null);
        odsSession = null;
      }
      // Ends the state begun at the top of run, on every path that completes normally.
      if(controller != null && controller instanceof FwkApplicationInterface)
        ((FwkApplicationInterface)controller).fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
    }
  }
}
