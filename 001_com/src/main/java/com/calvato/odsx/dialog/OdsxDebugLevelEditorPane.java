/*
 * Builds a two-row form for a log file path and a debug level, each paired with its own check box,
 * and converts between that form and an OdsxDebugLevelEditorPaneValue. The constructor calls
 * createPane, which creates every field. getSelectedValue reads the fields into a new value, and
 * setSelectedValue writes a value back into them. Debug levels map to combo box indices in steps
 * of five, so Off, Middle and High stand for 0, 5 and 10. The file chooser is static, so all panes
 * of this class share one instance, created on the first Browse click.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

////////////////////////////////////////////////////////////////////////////////
// OdsxDebugLevelEditorPane
// --------------------------
/**
UI for the OdsxDebugLevelEditorPaneValue.

This OdsxDebugLevelEditorPane is a UI component to edit the Odsx debug level
and the Odsx log file parameters. The log file can be selected with a
JFileChooser.

@see com.calvato.odsx.dialog.OdsxDebugLevelEditorPaneValue
@see com.calvato.fwk.FwkPropertyBus
@see com.calvato.interfaces.fwk.FwkDialogPaneValueInterface
@see com.calvato.fwk.dialog.FwkDialogPane 
@see javax.swing.JFileChooser
*/

public class OdsxDebugLevelEditorPane 
    extends FwkDialogPane {

////////////////////////////////////////////////////////////////////////////////
// static attributes
// -----------------

    public static final String version = "$Revision: 1.1 $";
    /**
     * Stays null until the first Browse click creates it; setSelectedValue only seeds it with a
     * file if it already exists.
     */
    static JFileChooser fileChooser;


////////////////////////////////////////////////////////////////////////////////
// instance attributes
// -------------------

    protected JTextField fileField = null;
    protected JButton browse = null;
    protected JComboBox debugLevelBox = null;
    /**
     * lfChecker decides whether getSelectedValue returns the typed file, and dlChecker whether it
     * returns the chosen level; when cleared, they yield null and -1.
     */
    protected JCheckBox lfChecker, dlChecker;

    static {
        FwkContainer.addComponentProperties(OdsxDebugLevelEditorPane.class);
        fileChooser = null;
    }


////////////////////////////////////////////////////////////////////////////////
// OdsxDebugLevelEditorPane methods
// --------------------------------
/**
Returns the String version.
@return the String version
*/

    public String getVersion() {
        return version;
    }


/**
Constructs an OdsxDebugLevelEditorPane UI instance.

@see #createPane(String)
*/

    public OdsxDebugLevelEditorPane() {
        createPane(FwkPropertyBus.getProperty
                   ("OdsxDebugLevelEditorPane.Title"));
    }


/**
Creates the OdsxDebugLevelEditorPane instance.

@param title a Ui title for the OdsxDebugLevelEditorPane UI
@see com.calvato.fwk.FwkPropertyBus
@see #OdsxDebugLevelEditorPane()
@see java.awt.Component
@see java.awt.Container
*/

    protected void createPane(final String title) {
        // The inherited title is later passed as the ident of every value built by
        // getSelectedValue.
        this.title = title;
        
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        
        lfChecker = new JCheckBox(FwkPropertyBus.getProperty
                                  ("OdsxDebugLevelEditorPane.Text.Takeover"));
        // Both check boxes share one label text and start selected, so a fresh pane returns the
        // file and level as entered.
        lfChecker.setSelected(true);
                                  
        dlChecker = new JCheckBox(FwkPropertyBus.getProperty
                                  ("OdsxDebugLevelEditorPane.Text.Takeover"));
        dlChecker.setSelected(true);

        JLabel fileLabel = new JLabel
            (FwkPropertyBus.getProperty
             ("OdsxDebugLevelEditorPane.Text.Filename"));
        JLabel levelLabel = new JLabel
            (FwkPropertyBus.getProperty
             ("OdsxDebugLevelEditorPane.Text.DebugLevel"));
        fileField = new JTextField();
        browse = new JButton(FwkPropertyBus.getProperty
                             ("OdsxDebugLevelEditorPane.Text.Browse"));
        browse.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent ev) {
                    // Created lazily and configured for single, plain-file selection only.
                    if (fileChooser == null) {
                        fileChooser = new JFileChooser();
                        fileChooser.setFileSelectionMode
                            (JFileChooser.FILES_ONLY);
                        fileChooser.setMultiSelectionEnabled(false);
                    }
                    // Cancelling leaves the field unchanged.
                    if (fileChooser.showSaveDialog
                        (OdsxDebugLevelEditorPane.this) == JFileChooser.APPROVE_OPTION) {
                        // A save dialog also accepts a typed name for a file that does not exist
                        // yet.
                        File f = fileChooser.getSelectedFile();
                        fileField.setText(f.toString());
                    }
                }
            });
            
        // The entry order fixes the level mapping: index 0, 1 and 2 times five gives 0, 5 and 10.
        debugLevelBox = new JComboBox<>(new String[] { 
            FwkPropertyBus.getProperty
                ("OdsxDebugLevelEditorPane.Text.Off"),
            FwkPropertyBus.getProperty
                ("OdsxDebugLevelEditorPane.Text.Middle"),
            FwkPropertyBus.getProperty
                ("OdsxDebugLevelEditorPane.Text.High")
        });


        // Row 0 holds label, text field, Browse and lfChecker; row 1 holds label, combo box,
        // spacer and dlChecker, so the two check boxes share the fourth column.
        add(fileLabel, gbc); gbc.gridx++;
        gbc.weightx = 100;
        add(fileField, gbc); gbc.weightx = 1; gbc.gridx++;
        add(browse, gbc); gbc.gridx++;
        add(lfChecker, gbc); gbc.gridx = 0; gbc.gridy++;
        add(levelLabel, gbc); gbc.gridx++;
        gbc.weightx = 100;
        add(debugLevelBox, gbc); gbc.gridx++;
        // weightx is still 100 here, so the spacer panel and dlChecker take part in the extra
        // width along with the combo box.
        add(new JPanel(), gbc); gbc.gridx++;
        add(dlChecker, gbc);
    }


/**
Gets the value of this OdsxEditorPane instance.

@return a FwkDialogPaneValueInterface instance
@see #createPane(String)
@see #setSelectedValue(FwkDialogPaneValueInterface)
*/

    public FwkDialogPaneValueInterface getSelectedValue() {
        // Without built fields, the fallback value has no log file and level 0, not the unset -1.
        if (fileField != null) {
            String file = null;
            if (lfChecker.isSelected()) {
                file = fileField.getText().trim();
                // A blank or whitespace-only entry counts as no file, just like a cleared
                // lfChecker.
                if (file.length() == 0) {
                    file = null;
                }
            }
            int dl = -1;
            if (dlChecker.isSelected()) {
                // For example, High at index 2 gives level 10.
                dl = debugLevelBox.getSelectedIndex() * 5;
            }
            return new OdsxDebugLevelEditorPaneValue(title, file, dl);
        }
        else {
            return new OdsxDebugLevelEditorPaneValue(title, null, 0);
        }
    }

    
/**
Sets the value of this OdsxEditorPane instance.

@param value a FwkDialogPaneValueInterface instance
@see #createPane(String)
@see #getSelectedValue()
*/

    public void setSelectedValue(final FwkDialogPaneValueInterface value) {
        // Values are applied once createPane, called by the constructor, has built the fields.
        if (getComponentCount() != 0) {
            if (fileField != null) {
                // Any other value type makes this cast throw ClassCastException.
                OdsxDebugLevelEditorPaneValue dlVal =
                    (OdsxDebugLevelEditorPaneValue) value;
                String file = dlVal.getLogFile();
                lfChecker.setSelected(file != null);
                if (file == null) {
                    fileField.setText("");
                }
                else {
                    if (fileChooser != null) {
                        // Seeds the shared chooser so the next Browse opens on this file.
                        fileChooser.setSelectedFile(new File(file));
                    }
                    fileField.setText(file);
                }
                int idx = 0;
                // A negative level clears dlChecker but still selects an entry from its absolute
                // value, e.g. -10 gives 10 / 5 = 2, High.
                dlChecker.setSelected(dlVal.getDebugLevel() >= 0);
                if (dlVal.getDebugLevel() >= 0) {
                    // Integer division rounds down between steps, e.g. level 7 gives index 1,
                    // Middle.
                    idx = dlVal.getDebugLevel() / 5;
                }
                else {
                    idx = (-1 * dlVal.getDebugLevel()) / 5;
                }
                if (idx < 0) {
                    idx = 0;
                }
                // Levels of 15 or more would point past the three entries, so the index is capped,
                // e.g. level 20 gives 4 and is shown as High.
                if (idx > 2) {
                    idx = 2;
                }
                debugLevelBox.setSelectedIndex(idx);
            }
        }
    }
}
