/*
 * Shows a modal yes/no question and reports which button closed it. The constructors register the
 * FwkDialog component properties, set the icon property, and store the title, message lines and
 * initial answer. showDialog builds a JDialog holding a question panel and two buttons. Each
 * button's listener writes the shared confirmed field and hides the dialog. Because the dialog is
 * modal, setVisible(true) blocks until a button hides it, so the method can return confirmed
 * afterwards. Properties are looked up in the local group first, then in FwkPropertyBus.
 */
package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.util.HQSPanel;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class FwkConfirmDialog {

  public static final String version="$Revision: 1.6 $";
  public String getVersion() { return version; }

  FwkPropertyGroup  properties;
  boolean           confirmed;
  String[]          message;
  String            title;
  JDialog           dialog;

  /**
   * Registers the component properties of com.calvato.fwk.dialog.FwkDialog
   * and sets the FwkConfirmDialog.Icon property.
   */ 
  protected FwkConfirmDialog() {
    // The FwkDialog class is resolved once and cached in the static field. A missing class
    // surfaces as NoClassDefFoundError from classForName.
    FwkContainer.addComponentProperties(
      fwkDialogClass == null ? fwkDialogClass=classForName("com.calvato.fwk.dialog.FwkDialog"): fwkDialogClass);
    message    = null;
    properties = null;
    // Starting at true puts the keyboard focus on Yes unless the three-argument constructor
    // overrides it.
    confirmed  = true;
    title      = null;
    dialog     = null;

    // Set locally so getProperty finds it before consulting the property bus.
    setProperty("FwkConfirmDialog.Icon", "FwkHelpBroker_bg");
  }

  public FwkConfirmDialog(String _title, String[] _message) {
    this();
    message = _message;
    title   = _title;
  }

  public FwkConfirmDialog(String _title, String[] _message, boolean defaultConfirmed) {
    this(_title, _message);
    confirmed = defaultConfirmed;
  }

  public boolean showDialog() {
    return showDialog(null);        
  }

  public boolean showDialog(Container parent) {

    // A null title becomes an empty string. A dialog shown a second time keeps it.
    if (title == null) {
      title = "";
    }

    // With a null parent, getFrameForComponent returns Swing's shared root frame as the owner. The
    // true argument makes the dialog modal, which later lets setVisible(true) block until a button
    // hides the dialog.
    dialog = new JDialog(JOptionPane.getFrameForComponent(parent), title, true);
    Container contentPane = dialog.getContentPane();
    contentPane.setLayout(new BorderLayout());

    Frame frame = JOptionPane.getFrameForComponent(contentPane);
    // The icon is applied only for a parentless dialog, whose frame is the shared root frame, so
    // an owning application frame keeps its own icon.
    if (parent == null && frame != null) { // it's a top level dialog
      FwkIconInterface icon = FwkIconFile.getIcon(getProperty("FwkConfirmDialog.Icon"));
      if (icon != null) {
        frame.setIconImage(icon.getImage());
      }
    }
    
    // The window's close control does nothing, so only Yes or No can end the dialog and set the
    // answer.
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    HQSPanel hqsPanel = new HQSPanel(HQSPanel.TYPE_QUESTION);
    // Lines are joined with newlines, e.g. {"Save?", "Changes will be lost"} gives "Save?\nChanges
    // will be lost". A null or empty array leaves the panel text unset.
    if (message != null && message.length != 0) {
      int len = message.length;
      StringBuffer msg = new StringBuffer(message[0]);
      for (int i=1; i<len; i++) {
        msg.append("\n").append(message[i]);
      }
      hqsPanel.setText(msg.toString());
    }

    contentPane.add("North", hqsPanel);

    JPanel butPanel = new JPanel();
    contentPane.add("South", butPanel);

    //---------------------------------------------------
    // buttons definitions
    //---------------------------------------------------

    GridBagLayout       gbl = new GridBagLayout();
    GridBagConstraints  gbc = new GridBagConstraints();

    // One constraints object serves both buttons. Advancing gridx puts Yes in column 0 and No in
    // column 1, with equal weight and horizontal fill.
    gbc.gridx      = 0;
    gbc.gridy      = 0;
    gbc.weightx    = 1.0;
    gbc.weighty    = 1.0;
    gbc.insets     = new Insets(5, 5, 5, 5);
    gbc.fill       = GridBagConstraints.HORIZONTAL;

    butPanel.setLayout(gbl);

    JButton yes = new JButton(getProperty("FwkConfirmDialog.Text.Yes"));
    yes.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent ev) { 
          // Hiding the modal dialog releases the blocked setVisible(true) call in showDialog,
          // which then returns this value.
          confirmed = true;
          dialog.setVisible(false);
        }
      }
    );
    butPanel.add(yes, gbc);
    gbc.gridx++;

    JButton no = new JButton(getProperty("FwkConfirmDialog.Text.No"));
    no.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent ev) { 
          confirmed = false;
          dialog.setVisible(false);
        }
      }
    );
    butPanel.add(no, gbc);
    gbc.gridx++;

    dialog.pack();

    // The button that takes focus follows the current answer. It is the constructor default on
    // first show, and the last button pressed on a later show of the same instance.
    if (confirmed) {
      yes.requestFocus();
    } else {
      no.requestFocus();
    }

    dialog.setLocationRelativeTo(parent);
    dialog.setVisible(true);

    // Reached only after a button has hidden the dialog, so this is the pressed button's value.
    return confirmed;
  }

  /**
  * Set a property for the component.
  * @param _name        the name of the property
  * @param _value       the value associated with the name
  */
  public void setProperty(String _name, String _value) {
    // The group is created on first use. The no-arg constructor always triggers this through the
    // icon property.
    if (properties == null) {
      properties = new FwkPropertyGroup();
    }
    properties.setProperty(_name, _value);
  }

  /**
  * Get value of a property.
  * The property is first looked up among the properties set by setProperty,
  * then in the FwkPropertyBus; if it is found nowhere the name itself is returned.
  * @param _name        the name of the property to get
  * @return             the value associated with the property
  */
  public String getProperty(String _name) {
    String ret = null;

    if (properties != null) {
      ret = properties.getProperty(_name, (String) null);
    }
    if (ret == null) {
      // Passing the name as the default means an unknown key comes back as itself, e.g. a missing
      // "FwkConfirmDialog.Text.Yes" labels the button with that key.
      ret = FwkPropertyBus.getProperty(_name, _name);
    }
    return ret;
  }

  public static void main(String[] args) {
    FwkContainer.initialize(args);                

    // Demo: because the default answer is false, the No button takes focus. The chosen answer is
    // printed before the process exits.
    FwkConfirmDialog confirmDialog = new FwkConfirmDialog("Junk", new String[] { "xxx" }, false);
    System.out.println(confirmDialog.showDialog());

    System.exit(0);
  }

  //==================================== Auto translated static methods and fields ==========================================

  static Class fwkDialogClass;
  /**
   * Wraps ClassNotFoundException as the cause of a NoClassDefFoundError, so callers need no
   * checked exception handling.
   */
  static Class classForName(java.lang.String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (final java.lang.ClassNotFoundException ex) {
      final NoClassDefFoundError err = new NoClassDefFoundError();
      throw (NoClassDefFoundError) err.initCause(ex);
    }
  }
}
