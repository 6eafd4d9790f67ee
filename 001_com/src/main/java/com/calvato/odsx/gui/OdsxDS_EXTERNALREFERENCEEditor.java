package com.calvato.odsx.gui;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.odsx.OdsxGUIInterface;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.cytavex.ods.TS_Union;
import org.cytavex.ods.T_ExternalReference;

public class OdsxDS_EXTERNALREFERENCEEditor
    extends JPanel
    implements OdsxGUIInterface
{
    /**
     * Read once when the class loads, so changing the property afterwards does not affect editors
     * built later; it is also the fallback when a constructor gets fewer than one row.
     */
    public static int              ROWS = FwkPropertyBus
                                            .getProperty("OdsxExternalReferenceEditor.List.Rows",
                                                         3);
    /**
     * Starts as an empty array rather than null, because the list model copies it element by
     * element and would fail on null.
     */
    T_ExternalReference[]          initialValue = new T_ExternalReference[0];
    JList                          list;
    OdsxDS_EXTERNALREFERENCEListModel model;

    
    /**
     * Cached lazily by the constructors; two threads racing here would at worst look up the same
     * class twice.
     */
    static Class odsxSelectorClass;
    /**
     * Initializes the object. The list will consist of
     * {@link OdsxDS_EXTERNALREFERENCEEditor#ROWS} entries. Uses the
     * {@link com.calvato.fwk.FwkProperty} named
     * <code>OdsxExternalReferenceEditor.List.Rows</code> from the
     * {@link com.calvato.fwk.FwkPropertyBus} to read the number of rows.
     */
    public OdsxDS_EXTERNALREFERENCEEditor() {
        this(ROWS);
    }

    /**
     * Creates the GUI for a T_ExternalReference[] with a list containing
     * <code>rows</code> entries.
     */
    public OdsxDS_EXTERNALREFERENCEEditor(int rows) {
        super(new GridBagLayout());
        // Registers the component properties of OdsxSelector before any FwkPropertyBus lookups
        // below, so the texts read there come from that registration.
        FwkContainer.addComponentProperties( (odsxSelectorClass != null) ?
            odsxSelectorClass : (odsxSelectorClass = classForName("com.calvato.odsx.gui.OdsxSelector")));
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.gridx = 0;
        gbc.gridy = 0;

        model = new OdsxDS_EXTERNALREFERENCEListModel(initialValue);
        list = new JList(model);

        // Zero and negative counts both become ROWS, so setRows below never receives a negative
        // value from this path.
        if ( rows < 1) {
            rows = ROWS;
        }
        
        setRows(rows);
        
        gbc.insets = new Insets(0,0,0,5);
        gbc.fill = GridBagConstraints.BOTH;
        // The list spans as many grid rows as it shows, which lets the option box and the Edit
        // button beside it sit in rows 1 and 2.
        gbc.gridheight = rows;
        add(new JScrollPane(list),gbc);


        String[] options = new String[]{FwkPropertyBus
                                            .getProperty("OdsxGUIInterface.Text.Description"),
                                        FwkPropertyBus
                                            .getProperty("OdsxGUIInterface.Text.MimeType"),
                                        FwkPropertyBus
                                            .getProperty("OdsxGUIInterface.Text.URL")};

        JComboBox optionBox = new JComboBox(options);
        // The combo starts on the model's column, which is already reduced modulo 3 and so always
        // a valid index into the three options.
        optionBox.setSelectedIndex(model.getColumn());

        optionBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                setKind(cb.getSelectedIndex());
            }
        });

        JButton edit = new JButton(FwkPropertyBus.getProperty("Text.Edit"));
        edit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Anything that is not a Dialog is cast to Frame; a null top-level ancestor also
                // takes this branch.
                Container parent = getTopLevelAncestor();
                OdsxDS_EXTERNALREFERENCEListEditor editor = null;
                if ( parent instanceof Dialog) {
                    // The list editor works on its own copy of what this panel's model currently
                    // shows.
                    editor = new OdsxDS_EXTERNALREFERENCEListEditor( (Dialog)parent, model.get());
                } else {
                    editor = new OdsxDS_EXTERNALREFERENCEListEditor( (Frame)parent, model.get());
                }
                editor.setTitle(FwkPropertyBus.getProperty("OdsxExternalReferenceListEditor.ListEditor.Title"));
                editor.setVisible(true);
                // The modal dialog blocks in setVisible until OK or Cancel hides it; only OK
                // copies the edited array into the model.
                if ( !editor.wasCancelled()) {
                    model.set(editor.getValue());
                }
            }
        });

        gbc.insets = new Insets(0,5,0,0);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridheight = 1;

        gbc.gridy = 1;
        add(optionBox,gbc);
        gbc.gridy++;
        add(edit,gbc);
    }
    /**
     * Sets the initial value of the gui to be a union filled by an extRef value.
     */
    public void setTS_Union(TS_Union value) throws Exception {
        // Replaces the value that reset and getTS_Union fall back on, then shows it.
        initialValue = value.extRefSeq();
        reset();
    }
    /**
     * Rebuilds the list.
     */
    public void reset() {
        if ( model != null) {
            model.set(initialValue);
        }
    }
    /**
     * Builds a union filled by an extRef value as sequence.
     */
    public TS_Union getTS_Union() throws Exception {
        TS_Union ret = new TS_Union();
        if ( model != null) {
            // The union holds the model's live array, so later edits in this panel change the
            // returned sequence too.
            ret.extRefSeq(model.get());
        } else {
            ret.extRefSeq(initialValue);
        }
        return ret;
    }
    /**
     * Sets the column to display. Possible values for <code>kind</code> are:
     * <ul>
     * <li>{@link OdsxDS_EXTERNALREFERENCEListModel#DESCRRIPTION_ID} to display the description.</li>
     * <li>{@link OdsxDS_EXTERNALREFERENCEListModel#MIMETYPE_ID} to display the mime type.</li>
     * <li>{@link OdsxDS_EXTERNALREFERENCEListModel#URL_ID} to display the URL.</li>
     * </ul>
     * If you give another value <code>kind</code> modulo 3 is used.
     */
    public void setKind(int kind) {
        if ( model != null) {
            model.setColumn(kind);
        }
    }
    /**
     * Sets the numer of displayed rows of the list.
     * @throws IllegalArgumentException if rows less than zero.
     */
    public void setRows(int rows) {
        int oldVal = list.getVisibleRowCount();
        if ( rows < 0) {
            throw new IllegalArgumentException("rows less than one.");
        }
        if ( rows != oldVal) {
            list.setVisibleRowCount(rows);
        }
    }
    
    /**
     * Stand-alone demo that fills the editor with three sample references and shows it in a frame;
     * any exception during setup is ignored.
     */
    public static void main(String args[]) {
        JFrame frame = new JFrame();
        OdsxDS_EXTERNALREFERENCEEditor gui = new OdsxDS_EXTERNALREFERENCEEditor();
        try {
            TS_Union val = gui.getTS_Union();
            T_ExternalReference[] ref = new T_ExternalReference[]{
                    new T_ExternalReference("Das ist ein Word Dokument","application/msword","/docs/description.doc"),
                    new T_ExternalReference("Das ist ein Excel Dokument","application/vnd.ms-excel","/docs/description.xls"),
                    new T_ExternalReference("Das passende Bild","image/gif","/docs/description.gif"),
            };
            val.extRefSeq(ref);
            gui.setTS_Union(val);
        } catch (Throwable t) {
        }
        frame.getContentPane().add(gui);
        frame.pack();
        frame.setVisible(true);
    }static Class classForName(String className){
    try{
    return Class.forName(className);
} catch(ClassNotFoundException e){
    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
}
}
}
