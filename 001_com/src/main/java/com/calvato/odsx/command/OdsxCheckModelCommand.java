/*
 * Checks the application model of the session behind the controller and tells the user the
 * outcome. execute takes the session from an OdsxSessionElementInterface controller and calls
 * check on its ApplicationStructure. If no AoException is thrown, it shows the modal OKDialog; an
 * AoException is turned into text by OdsxHelper and shown as an error message. Without a usable
 * session it returns false and shows nothing.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.util.HQSPanel;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.dialog.OdsxDebugLevelEditorPane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationStructure;

public class OdsxCheckModelCommand extends FwkCommand {

  // public static variables **************************************************

  /** defines the versionNumber */
  public static final String version = "$Revision: 1.2 $";

  // public methods ***********************************************************
  
  /**
   * Returns the version number of this class.
   */
  public String getVersion() {
    return version;
  }

  static OdsxDebugLevelEditorPane pane = null;
  /**
   * Creates a <CODE>OdsxCheckModelCommand</CODE>
   */
  public OdsxCheckModelCommand(FwkControllerInterface controller) {
    super(controller);
    FwkContainer.addComponentProperties(getClass());
    setTextKey("OdsxCheckModelCommand.Text.CheckModel");
    setCommandName("CheckModel");
    setIconKey("Icon.ModelCheck");
  }
  
  /**
   * Method <CODE>execute</CODE> checks the application model of the session.
   * @param ev an <CODE>EventObject</CODE>-object.
   * @see com.calvato.fwk.FwkCommand#execute(EventObject ev)
   */
  public boolean execute(EventObject ev) {
    OdsxSessionElementInterface odsxSession = null;
    try {
      // A failed cast is swallowed, leaving odsxSession null so that the session test below
      // handles it.
      odsxSession = (OdsxSessionElementInterface)getController();
    } catch(Throwable t) {}
    AoSession session = null;
    if(odsxSession!=null)
      session = odsxSession.getSession();
    // Both a controller of the wrong type and a controller without a session end here: an
    // FwkException is constructed and false is returned without any dialog.
    if(session==null) {
      new FwkException(-1073676289,
            "$RCSfile: OdsxCheckModelCommand.java,v $",
            "$Revision: 1.2 $","ZZ 2001-01-15 14:28",
                       "There isn't a controller of type OdsxSessionElementInterface available.",this,null);
      return false;
    }

    Container parent = FwkGUIFactory.getDialogParent(ev);

    try {
      ApplicationStructure as = session.getApplicationStructure();
      // The OK dialog is shown only when check returns without an AoException; other throwables
      // are not caught here.
      as.check();
      new OKDialog().showDialog(parent);
    } catch(AoException aoe) {
      FwkContainer.showErrorMessage(parent,"Error.Occured","",
        OdsxHelper.aoExceptionToString(aoe));
    }
    // True is returned whether the model passed the check or an AoException was reported.
    return true;
  }

  /**
   * Modal dialog telling that the model is valid.
   */
  protected class OKDialog {

    /**
     * Kept in a field so that the close button's listener can hide the dialog it belongs to.
     */
    JDialog dialog = null;
    
    public void showDialog(Container parent) {
  
      // The dialog is modal and owned by the parent's frame, so setVisible(true) below blocks
      // until the close button hides it.
      dialog = new JDialog(JOptionPane.getFrameForComponent(parent),
         FwkPropertyBus.getProperty("OdsxCheckModelCommand.Text.Message"),true);
      Container contentPane = dialog.getContentPane();
      contentPane.setLayout(new BorderLayout());
      // Closing through the window frame does nothing, so the Close button is the way out.
      dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

      HQSPanel hqsPanel = new HQSPanel(HQSPanel.TYPE_MESSAGE);
      hqsPanel.setText(FwkPropertyBus.getProperty("OdsxCheckModelCommand.Text.ModelIsValid"));
      contentPane.add("North",hqsPanel);
    
      JButton close = new JButton(FwkPropertyBus.getProperty("Text.Close"));
      close.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
          dialog.setVisible(false);
        }
      });
      contentPane.add("South",close);

      dialog.pack();
  
      dialog.setLocationRelativeTo(parent);
      dialog.setVisible(true);
    }
  }

}
