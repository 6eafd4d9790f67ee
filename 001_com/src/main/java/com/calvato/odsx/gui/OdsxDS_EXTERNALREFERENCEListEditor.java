/*
 * Runs a modal dialog that edits an ordered list of external references. The list shows one field
 * of each entry, chosen by the combo box, and selecting a row loads that entry into the
 * single-entry editor below it. New and Change read the editor's current value and either append
 * it or overwrite the selected row, while Up, Down and Remove reorder or delete rows through the
 * model. A caller builds the dialog with a parent and an array, shows it, which blocks because the
 * dialog is modal, then checks wasCancelled before reading getValue.
 */
package com.calvato.odsx.gui;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.cytavex.ods.TS_Union;
import org.cytavex.ods.T_ExternalReference;

public class OdsxDS_EXTERNALREFERENCEListEditor
    extends JDialog
{
    /**
     * Single-entry editor below the list: the selection listener fills it, and New and Change read
     * it back.
     */
    OdsxDT_EXTERNALREFERENCEEditor editor;
    /**
     * Working list; its constructor runs set, which copies every entry into new objects, so edits
     * here do not reach the caller's array until the caller reads getValue.
     */
    OdsxDS_EXTERNALREFERENCEListModel model;
    JList                          list;
    /**
     * Cleared only by OK; closing the window by other means leaves it true, so that case is
     * treated like Cancel.
     */
    boolean                        wasCancelled = true;

    /**
     * Class object loaded by name on first use and then shared by every dialog instance.
     */
    static Class odsxSelectorClass;
    
    /**
     * super(parent,true) makes the dialog modal, so setVisible(true) blocks the opener until OK,
     * Cancel or closing hides it; init runs first because setLocationRelativeTo places the dialog
     * using the size that pack gives it.
     */
    public OdsxDS_EXTERNALREFERENCEListEditor(Frame parent, T_ExternalReference[] val) {
        super(parent,true);
        init(val);
        setLocationRelativeTo(parent);
    }

    public OdsxDS_EXTERNALREFERENCEListEditor(Dialog parent, T_ExternalReference[] val) {
        super(parent,true);
        init(val);
        setLocationRelativeTo(parent);        
    }

    /**
     * Returns the model's array itself, not a copy; the empty array is returned only when init
     * never built a model.
     */
    public T_ExternalReference[] getValue() {
        if ( model != null) {
            return model.get();
        }
        return new T_ExternalReference[0];
    }

    /**
     * Meant to be read after setVisible(true) returns.
     */
    public boolean wasCancelled() {
        return wasCancelled;
    }


    /**
     * Order matters here: the model must exist before the list and the combo box are built,
     * because the combo box's starting index reads model.getColumn().
     */
    protected void init(T_ExternalReference[] val) {
        // Passes the OdsxSelector class to FwkContainer.addComponentProperties before any
        // component is built; if the class is missing this throws NoClassDefFoundError.
        FwkContainer.addComponentProperties( (odsxSelectorClass != null) ?
            odsxSelectorClass : (odsxSelectorClass = classForName("com.calvato.odsx.gui.OdsxSelector")));
        JPanel panel = new JPanel(new BorderLayout());
        editor = new OdsxDT_EXTERNALREFERENCEEditor();
        model = new OdsxDS_EXTERNALREFERENCEListModel(val);
        list = new JList(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        
        // getSelectedIndex is -1 once the selection is cleared, for example right after Remove, so
        // the guard skips that case; the chosen entry is wrapped in a union through extRefVal
        // because the editor only accepts unions, and if setTS_Union fails the trace is printed
        // and the editor keeps its old content.
        list.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int idx = list.getSelectedIndex();
                if ( idx >= 0) {
                    T_ExternalReference value = model.get()[idx];
                    TS_Union u = new TS_Union();
                    u.extRefVal(value);
                    try {
                        editor.setTS_Union(u);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
        });


        
        // The labels follow the model's column ids 0, 1, 2, so the combo box index can go straight
        // into setColumn.
        String[] options = new String[]{FwkPropertyBus
                                            .getProperty("OdsxGUIInterface.Text.Description"),
                                        FwkPropertyBus
                                            .getProperty("OdsxGUIInterface.Text.MimeType"),
                                        FwkPropertyBus
                                            .getProperty("OdsxGUIInterface.Text.URL")};

        JComboBox optionBox = new JComboBox(options);
        optionBox.setSelectedIndex(model.getColumn());

        optionBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                model.setColumn(cb.getSelectedIndex());
            }
        });
        
        JButton up;
        JButton down;
        FwkIconInterface icon;


        // IMAGES
        if ( (icon = FwkIconFile.getIcon("Up")) != null) {
            up = new JButton(icon);
        } else {
            up = new JButton(FwkPropertyBus.getProperty("Text.Up"));
        }
        
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // up is false for the top row or when nothing is selected (-1), and then the
                // selection stays put; otherwise the selection follows the moved entry, e.g. row 2
                // moves to 1 and the selection goes from 2 to 1.
                if ( model.up(list.getSelectedIndex())) {
                    list.setSelectedIndex(list.getSelectedIndex()-1);
                }
            }
        });

        if ( (icon = FwkIconFile.getIcon("Down")) != null) {
            down = new JButton(icon);
        } else {
            down = new JButton(FwkPropertyBus.getProperty("Text.Down"));
        }
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // down is false for the last row or -1; on success, e.g. row 0 moves to 1, and the
                // selection follows it.
                if ( model.down(list.getSelectedIndex())) {
                    list.setSelectedIndex(list.getSelectedIndex()+1);
                }
            }
        });

        JButton replace = new JButton(FwkPropertyBus.getProperty("Text.Change"));
        replace.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // Works only with a selection; a null union or an empty extRefVal leaves the list
                // as it was.
                if ( list.getSelectedIndex() >= 0) {
                    try {
                        TS_Union u = editor.getTS_Union();
                        if ( u != null && u.extRefVal() != null) {
                            model.replace(u.extRefVal(),list.getSelectedIndex());
                            list.setSelectedIndex(model.getSize());
                        }    
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
        });

        JButton add = new JButton(FwkPropertyBus.getProperty("Text.New"));
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                try {
                    // Needs no selection. The new entry is appended and then selected, which makes
                    // the selection listener load it back into the editor.
                    TS_Union u = editor.getTS_Union();
                    if ( u != null && u.extRefVal() != null) {
                        model.add(u.extRefVal());
                        list.setSelectedIndex(model.getSize()-1);
                    }    
                } catch (Exception exc) {
                    exc.printStackTrace();
                }                
                
            }
        });

        JButton remove = new JButton(FwkPropertyBus.getProperty("Text.Remove"));
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // The model ignores -1 and out-of-range indexes; clearing the selection afterwards
                // keeps the listener from loading anything.
                model.remove(list.getSelectedIndex());
                list.setSelectedIndex(-1);
            }
        });

        JButton ok = new JButton(FwkPropertyBus.getProperty("Text.Ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // OK is the only action that clears the flag; hiding the dialog returns control to
                // the blocked setVisible call in the opener.
                wasCancelled = false;
                setVisible(false);
            }
        });

        JButton cancel = new JButton(FwkPropertyBus.getProperty("Text.Cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // Set explicitly so that a dialog shown again after an earlier OK still reports
                // Cancel.
                wasCancelled  = true;                
                setVisible(false);
            }
        });

        // The button column goes EAST: the combo box sits in row 0, an empty panel weighted 100 in
        // row 1 takes up any extra height, and the buttons below stay at their natural size.
        JPanel butPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5,5,5,5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        butPanel.add(optionBox,gbc);
        gbc.gridy++;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.BOTH;
        butPanel.add(new JPanel(),gbc);
        gbc.gridy++;
        gbc.fill = GridBagConstraints.HORIZONTAL;        
        gbc.weightx = 1;
        gbc.weighty = 1;
        butPanel.add(up,gbc);
        gbc.gridy++;
        butPanel.add(down,gbc);
        gbc.gridy++;
        butPanel.add(remove,gbc);
        gbc.gridy++;
        butPanel.add(add,gbc);
        gbc.gridy++;
        butPanel.add(replace,gbc);
        gbc.gridy++;
        butPanel.add(cancel,gbc);
        gbc.gridy++;
        butPanel.add(ok,gbc);
        gbc.gridy++;
        panel.add(BorderLayout.EAST,butPanel);

        // The gbc object is reused from the button panel, so every field is reset here; the list
        // spans four rows with weight 100, and the editor goes at gridy 4 (0 + gridheight) with
        // weight 1, so the list takes most of any resize.
        JPanel listPanel = new JPanel(new GridBagLayout());
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5,5,5,5);
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 4;
        JScrollPane pane = new JScrollPane(list);
        pane.setPreferredSize(new Dimension(300,100));
        listPanel.add(pane, gbc);
        gbc.gridy+=gbc.gridheight;
        gbc.gridheight = 1;
        gbc.weighty = 1;
        listPanel.add(editor,gbc);
        panel.add(BorderLayout.CENTER,listPanel);
        getContentPane().add(panel);
        pack();
    }
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps it as the
     * cause, so init does not have to declare it.
     */
    static Class classForName(String className){
        try{
            return Class.forName(className);
	    } catch(ClassNotFoundException e){
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
