/*
 * Builds and shows a modal message dialog whose title, icon and two text lines are read from the
 * property bus through a table of indirection keys. The caller constructs the dialog, which stores
 * the owner and fills that table with each key mapped to itself. The caller may then use
 * setMessageType, setMessageId and setPropertyName to change the icon, add a title suffix or
 * redirect a slot to another property. Finally it calls createDialog, which builds a dialog pane
 * from these settings and passes it with the stored owner to FwkDialogFactory.showDialog.
 */
package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.util.HQSPanel;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Class to display error/warning/info dialogs.
 */
public class FwkErrorDialog extends JDialog {

  public static final String version = "$Revision: 1.8 $";

  public String getVersion() {
    return version;
  }

  /**
   * WARNING_MESSAGE is 2 and INFORMATION_MESSAGE is 1; createDialog treats any other value,
   * ERROR_MESSAGE included, as an error and picks ERROR_ICON.
   */
  public static final int ERROR_MESSAGE = 0;
  public static final int WARNING_MESSAGE = 2;
  public static final int INFORMATION_MESSAGE = 1;
  /**
   * Default property keys, which also serve as the slot names in propertyNameHash.
   */
  public static final String ERROR_ICON = "FwkErrorDialog.ErrorIcon";
  public static final String WARNING_ICON = "FwkErrorDialog.WarningIcon";
  public static final String INFORMATION_ICON =
      "FwkErrorDialog.InformationIcon";
  public static final String TITLE = "FwkErrorDialog.Text.Title";
  public static final String LABEL = "FwkErrorDialog.Text.Label";
  public static final String LABEL2 = "FwkErrorDialog.Text.Label2";

  /**
   * Maps each slot key to the property key that is actually read. It starts as the identity
   * mapping and is changed only by setPropertyName, which never adds new slots.
   */
  protected Hashtable propertyNameHash;

  /**
   * Constructor for FwkErrorDialog.
   */
  public FwkErrorDialog() {
    super();
    initialize(null);
  }

  /**
   * Constructor for FwkErrorDialog.
   * @param dialog
   */
  public FwkErrorDialog(java.awt.Dialog dialog) {
    super(dialog);
    initialize(dialog);
  }

  /**
   * Constructor for FwkErrorDialog.
   * @param frame
   */
  public FwkErrorDialog(java.awt.Frame frame) {
    super(frame);
    initialize(frame);
  }

  /**
   * Settings read by createDialog: the type selects the icon, and a null messageId leaves the
   * title without a suffix.
   */
  protected int messageType = ERROR_MESSAGE;
  protected String messageId = null;
  /**
   * Owner handed to the dialog factory; it is null when the no-argument constructor is used.
   */
  protected Container parent = null;

  /**
   * Method initialize.
   */
  protected void initialize(Container parent) {
    setModal(true);

    this.parent = parent;

    // Registers properties under the runtime class name, so a subclass registers under its own
    // name.
    FwkContainer.addComponentProperties(getClass().getName());

    propertyNameHash = new Hashtable();
    propertyNameHash.put(ERROR_ICON, ERROR_ICON);
    propertyNameHash.put(WARNING_ICON, WARNING_ICON);
    propertyNameHash.put(INFORMATION_ICON, INFORMATION_ICON);
    propertyNameHash.put(TITLE, TITLE);
    propertyNameHash.put(LABEL, LABEL);
    propertyNameHash.put(LABEL2, LABEL2);
  }

  /**
   * Method createDialog.
   */
  public void createDialog() {
    FwkDialogPane fwkPane = new FwkDialogPane() {
      public boolean needsReset() {
        return false;
      }

      public boolean needsCancel() {
        return false;
      }

      public void setSelectedValue(FwkDialogPaneValueInterface junk) {
      }

      public FwkDialogPaneValueInterface getSelectedValue() {
        return null;
      }
    };

    // The value stored under "Error.Occured" is itself used as a second property key, and that
    // result is the title. With messageId "E42", for example, the title becomes that text followed
    // by " E42".
    String title = FwkPropertyBus
        .getProperty(FwkPropertyBus.getProperty("Error.Occured"));

    if (messageId != null)
      title = title + " " + messageId;

    fwkPane.setTitle(title);

    String iconKey = ERROR_ICON;
    if (messageType == WARNING_MESSAGE)
      iconKey = WARNING_ICON;
    else if (messageType == INFORMATION_MESSAGE)
      iconKey = INFORMATION_ICON;

    // The icon key goes through propertyNameHash and then the property bus, so remapping an icon
    // slot changes which icon is loaded. A null icon leaves the pane without one.
    FwkIconInterface icon =
        FwkIconFile.getIcon(FwkPropertyBus.getProperty((String) propertyNameHash
            .get(iconKey)));

    if (icon != null) {
      fwkPane.setIcon(icon);
    }

    JPanel mainPanel = new JPanel(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.fill = gbc.NONE;
    gbc.anchor = gbc.CENTER;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(5, 5, 5, 5);

    // The header panel uses the error type for every message type; only the icon follows
    // messageType.
    HQSPanel hqsPanel = new HQSPanel(HQSPanel.TYPE_ERROR);
    hqsPanel
        .setText(FwkPropertyBus.getProperty((String) propertyNameHash.get(TITLE)));

    mainPanel.add(hqsPanel, gbc);

    gbc.gridy++;

    String firstLabel =
        FwkPropertyBus.getProperty((String) propertyNameHash.get(LABEL));
    String secondLabel =
        FwkPropertyBus.getProperty((String) propertyNameHash.get(LABEL2));

    // The message text is the first label, a blank line, then the second label.
    JTextArea messageArea = new JTextArea(firstLabel);
    messageArea.append("\n\n");
    messageArea.append(secondLabel);
    messageArea.setBackground(mainPanel.getBackground());
    messageArea.setEditable(false);

    // Row count is clamped to 3..10. Two one-line labels give 3 lines (text, blank, text), and a
    // 15-line text still gets 10 rows, with the scroll pane showing the rest.
    int h = messageArea.getLineCount();
    h = Math.max(3, Math.min(h, 10));

    messageArea.setRows(h);
    messageArea.setColumns(10);

    JScrollPane scroller = new JScrollPane(messageArea);

    // The text area gets ten times the header's weight, so extra space goes mostly to the message.
    gbc.fill = gbc.BOTH;
    gbc.weightx = 10;
    gbc.weighty = 10;

    mainPanel.add(scroller, gbc);

    fwkPane.add(mainPanel);

    // The resolved icon property value is passed to the factory as well, alongside the assembled
    // pane.
    FwkDialogFactory.showDialog(parent, title, FwkPropertyBus
        .getProperty((String) propertyNameHash.get(iconKey)), fwkPane);
  }

  // Accessor methods

  /**
   * Method setMessageType.
   * @param messageType int
   */
  public void setMessageType(int messageType) {
    this.messageType = messageType;
  }

  /**
   * Method setMessageId.
   * @param messageId String
   */
  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  /**
   * Method setPropertyName.
   * @param defaultPropertyName String
   * @param newPropertyName String
   */
  public void setPropertyName(String defaultPropertyName,
      String newPropertyName) {
    // Only replaces the mapping of a slot that already exists, so unknown slot names are ignored
    // and no slot is added.
    if (propertyNameHash.containsKey(defaultPropertyName)
        && defaultPropertyName != null && newPropertyName != null)
      propertyNameHash.put(defaultPropertyName, newPropertyName);
  }

  /**
   * Method main.
   * @param args java.lang.String[]
   */
  public static void main(String[] args) {
    // Demo: shows an information dialog whose second text line is read from "Text.Ok" instead of
    // LABEL2, then exits.
    FwkContainer.initialize(args);

    FwkErrorDialog errorDialog = new FwkErrorDialog();
    errorDialog.setPropertyName(LABEL2, "Text.Ok");
    errorDialog.setMessageType(INFORMATION_MESSAGE);
    errorDialog.createDialog();

    System.exit(0);
  }
}
