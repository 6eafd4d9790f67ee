/*
 * Shows the attributes of one ODS instance element as an editable grid of name labels and text
 * fields, and writes edited values back to the element. addPresentable reads every attribute name
 * and value, turns each value into text by its data type, and fills the fixed component arrays. It
 * then either rebuilds the GridBag grid or reuses it, depending on whether the application element
 * id and attribute count match the previous instance. Key and button listeners pass string action
 * names to actionSearcher, which combines them with actionStatus into a numeric code;
 * actionStarter then carries it out. While edits are pending (statuschanged), a newly offered
 * instance is not loaded, and the buttons turn red instead.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.AttrType;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_LONGLONG;

/**
 * Representation of InstanceElement in JTabbedPane
 * Displays the AsamPath and AppeElementValue in the JLabel-Element
 * Create Table in JScrollPane of JTabbedPane
 * 
 */
public class OdsxEditorPresentor extends OdsxPresentorPanel {

    /**
     * The version string.
     */
    public static final String version = "$Revision: 1.4 $";
    /**
     * Get the version string.
     * @return the version string
     */
    public String getVersion()  {
        return version;
    }
    public static final DataFlavor[] instanceFlavor = FwkContainer.getDataFlavor(
        OdsxInstanceElementInterface.class);
    protected Container controller;
    protected JPanel panel;
    protected JTabbedPane jTabbedPane;
    JLabel asamPfadLabel = new JLabel("  AsamPath:   ", SwingConstants.RIGHT);
    JLabel asamApplicationElementLabel = new JLabel("  ApplicationElement:   ", SwingConstants.RIGHT);
    JLabel emptyElementLabel1 = new JLabel(" ");
    JLabel emptyElementLabel2 = new JLabel(" ");
    JLabel emptyElementLabel3 = new JLabel(" ");
    JLabel emptyElementLabel4 = new JLabel(" ");
    /**
     * Display rows come from fixed arrays of 50 components built once in the constructor, so an
     * instance can show at most 50 attributes; the loops over size index straight into these
     * arrays.
     */
    JLabel[] attributText = new JLabel[50];
    JLabel asamPathLabel = new JLabel();
    JLabel applicationElementValueLabel = new JLabel();
    JLabel dataChanged = new JLabel("Data changed ==>   ");
    JTextField[] attributValue = new JTextField[50];
    /**
     * Holds a copy of the text each field showed when the instance was loaded, so the quit action
     * can put it back.
     */
    JTextField[] attributValueOld = new JTextField[50];
    /**
     * Values read only for display; the editable copies used for writing live in nvuArraytest.
     */
    NameValueUnit[] nvuArray;
    NameValueUnit[] nvuArraytest;
    NameValueUnit testNVU;
    /**
     * Data type of each attribute as read, used by writeValues to parse the edited text back into
     * that same type.
     */
    DataType[] dtField;
    JButton buttonSave = new JButton("save");
    JButton buttonQuit = new JButton("quit");
    JButton buttonAbort = new JButton("abort");
    JPanel panelinTabbedPane = new JPanel();
    JPanel buttonPanel = new JPanel();
    JScrollPane scrollinPane = new JScrollPane(panelinTabbedPane);
    Color bg = new Color(200, 200, 255);
    Color bgButtonSaveLabel = new Color(180, 180, 255);
    Color bgAsamPathLabel = new Color(156);
    Font saveFont = new Font("hugo", 5, 16);
    Font quitFont = new Font("hugo", 5, 16);
    Font abortFont = new Font("hugo", 5, 16);
    Dimension maxDimension = new Dimension(500, 5);
    Dimension minDimension = new Dimension(40, 5);
    String[] attrNames;
    String asamPath;
    String aeOldName = "";
    String aeNewName = "";
    /**
     * actionName and actionStatus are compared with ==, which matches here because every value
     * ever assigned to them is a string literal, and identical literals are interned to one
     * object.
     */
    String actionName = "";
    String actionStatus = "";
    T_LONGLONG aeNewId = null;
    T_LONGLONG aeOldId = null;
    
    AoSession act_session; // AoSession des InstanceElement
    int size; // Anzahl der NVU-Objekte
    int sizeOld = 0; // number of attribute rows in the current grid
    int elementFlag = 0; // 1 if the same application element is shown again
    int aeOldIdLow = 0; //low-Wert von aeOldId
    int aeOldIdHigh = 0; //high-Wert von aeOldId
    int aeNewIdLow = 0; //low-Wert von aeNewId ACTUAL
    int aeNewIdHigh = 0;  //high-Wert von aeNewId ACTUAL  
    int actionCode = 0; // selector variable, controlled by actionSearcher
        
    GridBagLayout gridbag = new GridBagLayout();
    /**
     * One constraints object is reused for every component; GridBagLayout.setConstraints stores
     * its own copy, so changing c afterwards does not alter components already placed.
     */
    GridBagConstraints c = new GridBagConstraints();

    InstanceElement ie = null;
    String iePath;
    
    /**
     * Constructor
     */
    public OdsxEditorPresentor() {
        // The editor starts in view mode with hidden buttons; the ids start at 0/0 so the first
        // instance always builds a fresh grid.
        actionStatus = "statusview";
        aeNewId = new T_LONGLONG(0,0); 
        aeOldId =new T_LONGLONG(0,0);
                       
        buttonsProperties("buttonsdisabled");
        
        for (int col=0; col < attributText.length; col++) {
            attributText[col] = new JLabel();
            attributText[col].setForeground(new Color(0, 0, 130));
            attributValue[col] = new JTextField(14);
            attributValueOld[col] = new JTextField(14);
            attributValue[col].setFont(new Font("", 5, 12));
            // Every one of the 50 fields gets its own key listener, but keyTyped only reacts to
            // fields below the current size.
            attributValue[col].addKeyListener(new MyKeyListener());
        }

        // Each button gets its own listener instance, and actionPerformed tells them apart by the
        // event source.
        buttonSave.addActionListener(new MyActionListener());
        buttonQuit.addActionListener(new MyActionListener());
        buttonAbort.addActionListener(new MyActionListener());

        nvuArraytest = new NameValueUnit[50];
    }

    /**
     * Called if a presentable instance is added.
     * @param odsInstance	the instance added
     */

    @Override
    public void addPresentable(OdsxPresentableElementInterface odsInstance) {
        System.out.println("OdsxEditorPresentor.addInstance() path=" + odsInstance.getIdentificationString());

        actionName = "actioninstanceview";
        // Buttons are hidden first; if edits are pending, actionSearcher then makes them visible
        // again in red.
        buttonsProperties("buttonsdisabled");

        // With unsaved edits the incoming instance is ignored: actionSearcher maps instanceview
        // plus statuschanged to code 5, which only raises the alert and leaves the current values
        // and ie in place.
        if (actionStatus == "statuschanged") {
            actionSearcher(actionName);
        } else {

            // The presentable's value object is cast to InstanceElement, so any other kind of
            // value throws ClassCastException here.
            ie = (InstanceElement) odsInstance.getValueAsObject();
            try {
                act_session = ie.getApplicationElement().getApplicationStructure().getSession();
            } catch (AoException aoex) {
                System.out.println("wrong update name");
            }
           
            // size is reset before listing, so a failed listing gives zero rows to fill.
            size = 0;
            dataChanged.setVisible(false);
            try {
                attrNames = ie.listAttributes("*", AttrType.ALL);
                size = attrNames.length;
            } catch (AoException aoex) {
                System.out.println("wrong determine all attribute names");
            }
            
            nvuArray = new NameValueUnit[attrNames.length];
            dtField = new DataType[attrNames.length];

            NameValueUnit nvu = null;

            // One try covers the whole loop, so an AoException at any attribute stops filling the
            // rest.
            try {
                for (int col = 0; col < size; col++) {
                    attributText[col].setText("   " + attrNames[col] + ":");
                    nvuArray[col] = ie.getValue(attrNames[col]);
                    // getValue is called a second time and the result is kept in nvuArraytest;
                    // writeValues later changes that object and sends it with setValue, while
                    // nvuArray is only read for display.
                    nvuArraytest[col] = ie.getValue(attrNames[col]);
                    System.out.println("attributText=" + attrNames[col]);
                }
            } catch (AoException aoex) {
                System.out.println("wrong ste attributeText");
            }

            String val = "";

            for (int u = 0; u < size; u++) {
                nvu = nvuArray[u];
                if (u == 2) {
                    testNVU = nvu;
                }
                
                System.out.println("NVU_DefUnit:  " + nvu.unit);
                System.out.println("NVU_DataType: " + nvu.value.u.discriminator().value());
          
                // The discriminator of the value union names the type actually stored, which picks
                // the accessor below; reading with any other accessor would not match the stored
                // type.
                DataType dt = nvu.value.u.discriminator();
                dtField[u] = dt;

                switch (dt.value()) {
                    // An unknown type shows "<???>" and any type not listed shows "<...>";
                    // writeValues has no case for either, so saving such a row writes nothing.
                    case DataType._DT_UNKNOWN: val = "<???>";
                        break;
                    case DataType._DT_STRING:
                        val = "" + nvu.value.u.stringVal();
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine string-Größe");
                        break;
                    case DataType._DT_SHORT:
                        val = "" + nvu.value.u.shortVal();
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine short-Größe");
                        break;
                    case DataType._DT_FLOAT:
                        val = "" + nvu.value.u.floatVal();
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine float-Größe");
                        break;
                    case DataType._DT_BYTE:
                        val = "" + nvu.value.u.byteVal();
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine BYTE-Größe");
                        break;
                    case DataType._DT_LONG:
                        val = "" + nvu.value.u.longVal();
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine LONG-Größe");
                        break;
                    case DataType._DT_DOUBLE:
                        val = "" + nvu.value.u.doubleVal();
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine Double-Größe");
                        break;
                    case DataType._DT_LONGLONG:
                        val = OdsxHelper.valToString(nvu.value.u.longlongVal());
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine LONGLONG-Größe");
                        break;
                    case DataType._DT_DATE:
                        val = "" + nvu.value.u.dateVal();
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine DATE-Größe");
                        break;
                    case DataType._DT_COMPLEX:
                        val = OdsxHelper.valToString(nvu.value.u.complexVal());
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine Complex-Größe");
                        break;
                    case DataType._DT_DCOMPLEX:
                        val = OdsxHelper.valToString(nvu.value.u.dcomplexVal());
                        System.out.println("++++++++++++++++++++++++ Es handelt sich um eine DCOMPLEX-Größe");
                        break;
                    // A boolean is read through booleanVal and shown as "true" or "false".
                    case DataType._DT_BOOLEAN: {  
                        System.out.println("switch-Ausgabe"); 
                        
                       boolean UliTest = nvu.value.u.booleanVal();
                       val = new Boolean(UliTest).toString();

                        }
                        break;
                    default: val = "<...>";
                        break;
                } // end switch
                attributValue[u].setText(val);
                // The copy is taken after setText, so it holds exactly the text the user first
                // saw.
                attributValueOld[u].setText(attributValue[u].getText());
            }

            System.out.println("size =" + size);
            System.out.println(aeOldId);

            //Anzeige von AsamPath und ApplicationElement in den Feldern der JLabele
            try {
                System.out.println("AsamPath of InstElem: " + ie.getAsamPath());
                asamPathLabel.setText(ie.getAsamPath());
            } catch (AoException aoex) {
                System.out.println("wrong get AsamPath");
            }

            try {
                ApplicationElement ae = ie.getApplicationElement();
                applicationElementValueLabel.setText(ae.getName());
                aeNewName = ae.getName();
                // The id is a T_LONGLONG split into low and high int halves, and only these halves
                // are compared for the reuse check below.
                aeNewId = ae.getId(); // Rückgabewert der Methode  = T_LongLong 
                aeNewIdLow = aeNewId.low;
                aeNewIdHigh = aeNewId.high;
                System.out.println("aeNewIdLow = " + aeNewIdLow + " aeNewIdHigh = " + aeNewIdHigh);
            } catch (AoException aoex) {
                System.out.println("wrong get ApplicationElement");
            }

            elementFlag = 0;
            // Both ids start as 0/0, so the first instance counts as a different application
            // element. A matching id and attribute count means the existing grid layout is reused
            // and only the texts change.
            if (aeNewIdLow == aeOldIdLow && aeNewIdHigh == aeOldIdHigh && size == sizeOld) {
                elementFlag = 1;
            }
            // The new id and size become the reference for the next call, whether or not the grid
            // is rebuilt.
            sizeOld = size;
                 
            aeOldName = aeNewName;
            aeOldIdLow = aeNewIdLow;
            aeOldIdHigh = aeNewIdHigh;
          
            createTableForInstanceElement(size);
        }
    }

    /**
     * Called if a presentable instance is removed.
     * @param odsInstance	the instance removed
     */
    @Override
    public void removePresentable(OdsxPresentableElementInterface odsInstance) {
        System.out.println("OdsxEditorPresentor.removeInstance() path=" + odsInstance.getIdentificationString());
    }

    /**
     * Lays out rows for numberRows attributes. When elementFlag is 1, the components already in
     * the panel are the same objects whose texts addPresentable just set, so a validate is enough.
     * Otherwise the panel is cleared and every header, row and button is placed again.
     */
    protected void createTableForInstanceElement(int numberRows) {

        // The buttons stay hidden after loading an instance until a key is typed in a field.
        buttonSave.setVisible(false);
        buttonQuit.setVisible(false);
        buttonAbort.setVisible(false);

        if (elementFlag == 1) { //No need to inizialize JTabbedPane   

            panelinTabbedPane.validate();
            scrollinPane.validate();
            buttonPanel.validate();

            validate();
            System.out.println("attributValue gleich aus Table = " + attributValue[2].getText());
        } else { // neue Inizialisierung der PanelinTabbedPane

            panelinTabbedPane.removeAll(); //cleans all the fields

            panelinTabbedPane.setLayout(gridbag);
            panelinTabbedPane.setBackground(bg);

            // gridx and gridy were left at fixed numbers by the previous rebuild's row loop, so
            // they are set back to RELATIVE before the header rows are placed.
            c.gridx = GridBagConstraints.RELATIVE;
            c.gridy = GridBagConstraints.RELATIVE;
            c.weightx = 1.0;
            c.weighty = 0;
            c.gridheight = 1;
            c.ipadx = 15; // Breite der Komponenten
            c.ipady = 0;  // Höhe der Komponenten
            c.anchor = GridBagConstraints.NORTHWEST;
            // REMAINDER makes a component the last in its row, so the following component starts a
            // new row; RELATIVE makes it the next-to-last, so its partner follows on the same row.
            c.gridwidth = GridBagConstraints.REMAINDER;
            gridbag.setConstraints(emptyElementLabel1, c);
            panelinTabbedPane.add(emptyElementLabel1);

            c.weightx = 0;
            c.gridwidth = GridBagConstraints.RELATIVE;
            gridbag.setConstraints(asamPfadLabel, c);
            asamPfadLabel.setForeground(new Color(0, 0, 130));
            asamPfadLabel.setFont(new Font("", 5, 12));
            panelinTabbedPane.add(asamPfadLabel);

            c.weightx = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            gridbag.setConstraints(asamPathLabel, c);
            asamPathLabel.setBackground(Color.blue);
            asamPathLabel.setFont(new Font("", 5, 12));
            panelinTabbedPane.add(asamPathLabel);

            c.gridwidth = GridBagConstraints.RELATIVE;
            gridbag.setConstraints(asamApplicationElementLabel, c);
            asamApplicationElementLabel.setForeground(new Color(0, 0, 130));
            asamApplicationElementLabel.setFont(new Font("", 5, 12));
            panelinTabbedPane.add(asamApplicationElementLabel);

            c.gridwidth = GridBagConstraints.REMAINDER;
            gridbag.setConstraints(applicationElementValueLabel, c);
            applicationElementValueLabel.setFont(new Font("", 5, 12));
            panelinTabbedPane.add(applicationElementValueLabel);

            c.gridwidth = GridBagConstraints.REMAINDER;
            gridbag.setConstraints(emptyElementLabel2, c);
            panelinTabbedPane.add(emptyElementLabel2);

            // The four header lines fill rows 0 to 3, so attribute rows start at 4. For example, 3
            // attributes occupy rows 4, 5 and 6, and the trailing empty label goes to row 7.
            for (int col = 0; col < numberRows; col++) {

                c.gridx = 0;
                c.gridy = col + 4;
                c.gridwidth = GridBagConstraints.RELATIVE;
                gridbag.setConstraints(attributText[col], c);
                panelinTabbedPane.add(attributText[col]);

                // Values go in column 2, leaving column 1 empty between the name label and its
                // text field.
                c.gridx = 2;
                c.gridy = col + 4;
                gridbag.setConstraints(attributValue[col], c);
                panelinTabbedPane.add(attributValue[col]);

            }

            c.gridx = 0;
            c.gridy = numberRows + 4;
            gridbag.setConstraints(emptyElementLabel3, c);
            panelinTabbedPane.add(emptyElementLabel3);


            buttonSave.setMaximumSize(maxDimension);
            buttonSave.setFont(saveFont);
            buttonQuit.setFont(new Font("", 5, 16));
            buttonAbort.setFont(new Font("", 5, 16));
            FlowLayout flow = new FlowLayout();
            buttonPanel.setLayout(flow);
            buttonPanel.setBackground(Color.blue);
            // These four components are added again on every rebuild. Swing moves a component that
            // already has this parent instead of adding it twice, and after an abort, when the
            // panel was emptied, it puts them back.
            buttonPanel.add(dataChanged);
            buttonPanel.add(buttonSave);
            buttonPanel.add(buttonQuit);
            buttonPanel.add(buttonAbort);
            buttonPanel.validate();
            scrollinPane.validate();

            BorderLayout border = new BorderLayout();
            setLayout(border);
            // add(String, Component) passes the name as the BorderLayout constraint, so a later
            // rebuild replaces the component in that region instead of stacking another one.
            add("Center", scrollinPane);
            add("South", buttonPanel);

            validate();

        }
    }

    ///////////Alle actions////////////////////////////

    public class MyKeyListener implements KeyListener {

        public void keyPressed(KeyEvent kPEvt) {
        }//end keyPressed

        public void keyReleased(KeyEvent kREvt) {
        }//end keyReleased

        /**
         * keyTyped fires once per typed character. Any typed key in a shown field marks the data
         * as changed and sends actionkeytyped, which maps to code 1 in both view and changed state
         * and shows the grey buttons.
         */
        public void keyTyped(KeyEvent kTEvt) {

            Object sourceTextTyped = kTEvt.getSource();
            for (int col = 0; col < size; col++) {
                if (sourceTextTyped == attributValue[col]) {

                    actionStatus = "statuschanged";
                }
            }

            if (actionStatus == "statuschanged") {
                actionName = "actionkeytyped";
                actionSearcher(actionName);
            }
        }
    }

    /**
     * Copies the third field's text onto the abort button whenever that field reports a text
     * change; events from other sources are ignored.
     */
    public class MyTextValueChangedListener implements TextListener {

        public void textValueChanged(TextEvent evt) {
            
            Object sourceText = evt.getSource();
            if (sourceText == attributValue[2]) {
                System.out.println("xxxxxxxxxxxxx ");
                buttonAbort.setText(attributValue[2].getText());
                validate();
            }
        }
    }

    public class MyActionListener implements ActionListener {

        /**
         * At most one of the three checks matches, since each button is a distinct object.
         */
        public void actionPerformed(ActionEvent e) {

            Object source = e.getSource();
            if (source == buttonSave) {

                actionName = "actionbuttonsave";
                actionSearcher(actionName);
            }
            if (source == buttonQuit) {

                actionName = "actionbuttonquit";
                actionSearcher(actionName);
            }
            if (source == buttonAbort) {

                actionName = "actionbuttonabort";
                actionSearcher(actionName);
            }

            System.out.println("paramString = " + e.paramString());
        }
    }

    /**
     * Maps the action name and current status to a code. For example, save while statuschanged
     * gives 2, but save while statusview matches no rule and leaves the code at 999. A key typed
     * in statusemptypanel also stays 999, although keyTyped has already switched the status to
     * statuschanged by then.
     */
    public void actionSearcher(String actionName) {

        actionCode = 999;
        // source   Method   actionName (Name Service)  status   ---->   actionCode

        if (actionName == "actionkeytyped" && actionStatus == "statusview") {
            actionCode = 1;
        }
        if (actionName == "actionkeytyped" && actionStatus == "statuschanged") {
            actionCode = 1;
        }
        if (actionName == "actionbuttonsave" && actionStatus == "statuschanged") {
            actionCode = 2;
        }
        if (actionName == "actionbuttonquit" && actionStatus == "statuschanged") {
            actionCode = 3;
        }
        if (actionName == "actionbuttonabort" && actionStatus == "statuschanged") {
            actionCode = 4;
        }
        if (actionName == "actioninstanceview" && actionStatus == "statuschanged") {
            actionCode = 5;
        }
        if (actionName == "actioninstanceview" && actionStatus == "statusview") {
            actionCode = 10;
        }
        actionStarter(actionCode);
    }

    /**
     * The checks are separate ifs, but the codes are distinct, so each call runs exactly one
     * branch, or only the 999 message.
     */
    public void actionStarter(int codeNumber) {

        actionCode = codeNumber;
        if (actionCode == 1) {
            buttonsProperties("buttonsenabled");
            buttonPanel.validate();
            actionStatus = "statuschanged";
        }
        if (actionCode == 2) {
            // Each row is written in its own transaction. With size 3, three transactions run one
            // after another, and a failure in one does not undo the others.
            for (int col = 0; col < size; col++) {
                updateInstances(col, attributValue[col].getText());
            }
            buttonsProperties("buttonsdisabled");
            actionStatus = "statusview";
        }
        if (actionCode == 3) {
            buttonsProperties("buttonsdisabled");

            // All 50 fields are restored, not only the first size; rows beyond size are not in the
            // grid, so restoring them changes nothing on screen.
            for (int col = 0; col < attributValue.length; col++) {
                attributValue[col].setText(attributValueOld[col].getText());
            }
            validate();
            actionStatus = "statusview";
            System.out.println("actionCode = 3");
        }
        if (actionCode == 4) {
            buttonsProperties("buttonsdisabled");
            // After clearing, the old id is set to 0/0, so the next instance rebuilds the grid
            // unless its own id is also 0/0 with the same attribute count. The statusemptypanel
            // status sends the next addPresentable down the normal loading path.
            panelinTabbedPane.removeAll();
            buttonPanel.removeAll();
            validate();
            aeOldIdLow = 0;
            aeOldIdHigh = 0;
            actionStatus = "statusemptypanel";
            System.out.println("actionCode = 4");
        }
        if (actionCode == 5) {
            // The alert keeps statuschanged, so the pending edits can still be saved, quit or
            // aborted with the red buttons.
            buttonsProperties("buttonsalert");
            actionStatus = "statuschanged";
            System.out.println("actionCode = 5");
        }
        if (actionCode == 999) {
            System.out.println("undefined actionCode = 999");
        }
        validate();
    }

    /**
     * Accepts three states: disabled hides everything, enabled shows grey buttons without the
     * label, and alert shows red buttons plus the "Data changed" label. Any other string changes
     * nothing.
     */
    public void buttonsProperties(String buttonsStatus) {

        if (buttonsStatus == "buttonsdisabled") {
            dataChanged.setVisible(false);
            buttonSave.setVisible(false);
            buttonQuit.setVisible(false);
            buttonAbort.setVisible(false);
        }

        if (buttonsStatus == "buttonsenabled") {

            buttonSave.setBackground(Color.lightGray);
            buttonQuit.setBackground(Color.lightGray);
            buttonAbort.setBackground(Color.lightGray);
            dataChanged.setVisible(false);
            buttonSave.setVisible(true);
            buttonQuit.setVisible(true);
            buttonAbort.setVisible(true);
        }

        if (buttonsStatus == "buttonsalert") {

            buttonSave.setBackground(Color.red);
            buttonQuit.setBackground(Color.red);
            buttonAbort.setBackground(Color.red);
            dataChanged.setVisible(true);
            buttonSave.setVisible(true);
            buttonQuit.setVisible(true);
            buttonAbort.setVisible(true);
        }
    } ///////////End of actions////////////////////////////

    /**
     * i indexes nvuArraytest and dtField, and nameUpdate is the edited text for that row.
     */
    public void updateInstances(int i, String nameUpdate) {

        String name = nameUpdate;
        // open is true only after the transaction has started and before it commits, so the
        // finally block aborts a transaction that was started but not committed. For example, if
        // setValue throws an AoException, it is printed and the transaction is aborted. A
        // NumberFormatException from writeValues is not caught; the abort still runs and the
        // exception leaves the method, which ends the save loop in actionStarter.
        boolean open = false;
        try {
            act_session.startTransaction();
            open = true;
            NameValueUnit nvuWrite = writeValues(nvuArraytest[i], name, dtField[i]);
            // null means the type had no write case, so the transaction commits without a change.
            if (nvuWrite != null) {
                ie.setValue(nvuWrite);
            }
            System.out.println("Transaction");
            act_session.commitTransaction();
            open = false;
        } catch (AoException aoex) {
            System.out.println("wrong update name");
        } finally {
            if (open) {
                try {
                    act_session.abortTransaction();
                } catch (AoException aoex) {
                    System.out.println("wrong abort transaction");
                }
            }
        }
    }

    public NameValueUnit writeValues(NameValueUnit inputnvu, String inputValue, DataType inputdt) {

        // nvu_y stays null for any data type without a case below, for example DT_UNKNOWN.
        NameValueUnit nvu_y = new NameValueUnit();
        nvu_y = null;

        switch (inputdt.value()) {

            case DataType._DT_STRING: {
                // The stored NameValueUnit is changed in place and returned, so its name and unit
                // stay as they were read; only the value union is replaced.
                inputnvu.value.u.stringVal(inputValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei string");
            } 
            break;

            case DataType._DT_SHORT: {

                // Short.parseShort accepts -32768 to 32767. Text such as "40000" or "abc" throws
                // NumberFormatException.
                short shortValue = Short.parseShort(inputValue);
                inputnvu.value.u.shortVal(shortValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei SHORT");
            } 
            break;

            case DataType._DT_FLOAT: {
                float floatValue = Float.parseFloat(inputValue);
                inputnvu.value.u.floatVal(floatValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei FLOAT");
            } 
            break;

            case DataType._DT_BYTE: {
                // Byte.parseByte accepts -128 to 127 only, so "200" throws NumberFormatException.
                byte byteValue = Byte.parseByte(inputValue);
                inputnvu.value.u.byteVal(byteValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei BYTE");
            } 
            break;

            case DataType._DT_LONG: {
                // longVal takes a Java int, so the text must fit the int range.
                int intValue = Integer.parseInt(inputValue);
                
                inputnvu.value.u.longVal(intValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei long");
            } 
            break;

            case DataType._DT_DOUBLE: {
                double doubleValue = Double.parseDouble(inputValue);
                inputnvu.value.u.doubleVal(doubleValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei DOUBLE");
            } 
            break;

            case DataType._DT_LONGLONG: {
                T_LONGLONG longlongValue;
                longlongValue = new T_LONGLONG();
                // Only the low half is parsed and high is set to 0. For example, "70000" gives low
                // 70000 and high 0; text outside the int range throws NumberFormatException.
                longlongValue.low = Integer.parseInt(inputValue);
                longlongValue.high = 0;
                inputnvu.value.u.longlongVal(longlongValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei LONGLONG");
            } 
            break;

            case DataType._DT_DATE: {
                // The date text is stored exactly as typed, with no parsing or format check.
                inputnvu.value.u.dateVal(inputValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei DATE");
            }
            break;

            case DataType._DT_COMPLEX: {
                T_COMPLEX complexValue;
                complexValue = new T_COMPLEX();
                // Only the real part is parsed from the text; the imaginary part is left as the
                // new T_COMPLEX holds it.
                complexValue.r = Float.parseFloat(inputValue);
                inputnvu.value.u.complexVal(complexValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei COMPLEX");
            } 
            break;

            case DataType._DT_DCOMPLEX: {
                T_DCOMPLEX dcomplexValue;
                dcomplexValue = new T_DCOMPLEX();
                // As for COMPLEX, only the real part is taken from the text, here as a double.
                dcomplexValue.r = Double.parseDouble(inputValue);
                inputnvu.value.u.dcomplexVal(dcomplexValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei DCOMPLEX");
            } 
            break;

            // A boolean is written through Boolean.valueOf, which yields true only for "true",
            // ignoring case, and false for any other text.
            case DataType._DT_BOOLEAN: {

                Boolean b;

                b = Boolean.valueOf(inputValue);

                boolean booleanValue = b.booleanValue();
                inputnvu.value.u.booleanVal(booleanValue);
                nvu_y = inputnvu;
                System.out.println("Speichern in writeValues bei BOOLEAN");
            } 
            break;

              
        } //end switch fuer writeValues
        // Returns the same object that came in as inputnvu when a case matched, otherwise null.
        return nvu_y;
    }
}
