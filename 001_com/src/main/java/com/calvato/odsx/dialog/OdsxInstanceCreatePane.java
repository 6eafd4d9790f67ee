/*
 * A wizard for creating an instance element against an ODS session: it steps through choosing an
 * application element, the application element of the parent node, a parent instance, and
 * attribute values. The pane's own CardLayout switches between an error page and the working page,
 * and the steps sit in a nested cardPanel. Their order is recorded in the parallel vectors
 * panelNames and labelText, which panelCounter indexes. Continue first validates the current step
 * with checkCurrentPanel, then moves forward and reloads the new step from the session, so each
 * step's content depends on the selection in the step before it. Back moves backward without
 * reloading. getSelectedValue returns a value holding only the ident and the session.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.fwk.dialog.FwkToggleDialogPane;
import com.calvato.fwk.dialog.FwkToggleDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.util.CheckList;
import com.calvato.interfaces.fwk.FwkDialogInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.odsx.OdsxHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.Relationship;

/**
 * An assistant to create a new instance element.
 * 
 */
public class OdsxInstanceCreatePane extends FwkDialogPane {

    /**
     * Revision keyword string that getVersion returns.
     */
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    /**
     * Card names for the wizard steps inside cardPanel; the listeners and checkCurrentPanel
     * compare panelNames entries against these to decide how to refresh or validate a step.
     */
    public static final String APPLICATIONELEMENTS = "ApplicationElements";
    public static final String APPLICATIONRELATIONS = "ApplicationRelations";
    public static final String INSTANCEPARENT = "InstanceParent";
    public static final String ATTRIBUTEEDITOR = "AttributeEditor";

    /**
     * Card names in the pane's own CardLayout, which switches between the error page and the
     * wizard page.
     */
    public static final String ERRORPANEL = "ErrorPanel";
    public static final String WORKINGPANEL = "WorkingPanel";

    /** BaseTypes mit denen kein InstanceElement erzeugt werden darf. */
    public static HashMap baseTypeSelectable = new HashMap();
    static {
        // Only the presence of a key matters, because isTypeSelectable tests the lookup for null,
        // so any non-null marker will do as the value. The key is upper case because createPane
        // upper-cases base types before the lookup. The map is static, so any key added here
        // excludes that type in every pane.
        Object marker = new Object();
        baseTypeSelectable.put("AOANY", marker);
    }

    /**
     * May be null, as in main; every session call then fails inside the catch-all blocks and the
     * affected lists stay empty or the step is left out.
     */
    protected AoSession session;

    protected JTextArea errorArea;

    protected JPanel mainPanel;
    protected JPanel cardPanel;
    protected CardLayout cardLayout;
    protected JButton next;
    protected JButton prev;
    /**
     * Index into panelNames and labelText of the visible step; it stays between 0 and size-1
     * because Back is disabled at 0 and Continue at the last index.
     */
    protected int panelCounter;
    protected Vector panelNames;
    protected Vector labelText;
    protected JLabel description;

    JTextField parentFilter;
    JTextField instanceParentFilter;

    JRadioButton displayAoAny;
    FwkToggleDialogPane applicationElementPanel;
    FwkToggleDialogPane applicationRelationPanel;
    OdsxAttributeEditorPane attributeEditorPanel;
    CheckList instanceParent;

    /**
     * Parallel to the sorted labels in instanceParent: entry i holds the "id" value of the
     * instance shown in row i, or "-1" if that value could not be read.
     */
    String[] parentIds;

    public OdsxInstanceCreatePane(AoSession session) {
        this(null, session);
    }

    public OdsxInstanceCreatePane(String title, AoSession session) {
        this.session = session;
        // Without a title the session name is used; if that call fails (including a null session),
        // title stays null.
        if (title == null) {
            try {
                title = session.getName();
            }
            catch (Throwable ex) {
            };
        }
        createPane(title);
    }

    /**
     * Prüft, ob ein Basistyp das anlegen eines InstanceElements zulässt.
     * @param type Basistyp als String
     * @return true: der Basistyp darf ein InstanceElement sein.<br>
     *         false: der Basistyp darf kein InstanceElement sein.
     */
    protected boolean isTypeSelectable(String type) {
        // Returns true when the type is not a key of baseTypeSelectable; for example a base type
        // "AoAny" is upper-cased by the caller to "AOANY", found, and so rejected.
        return (baseTypeSelectable.get(type) == null);
    }

    /**
     * Creates the GUI from scratch.
     */
    protected void createPane(String title) {
        // Holds only the error page and the wizard page; the individual steps are cards of
        // cardPanel.
        setLayout(new CardLayout());

        //
        // Fehlerpanel
        //
        JPanel errorPanel = new JPanel();
        JLabel errorLabel = new JLabel(FwkPropertyBus.getProperty("Error.Occured") + ".");
        errorPanel.add(BorderLayout.NORTH, errorLabel);
        errorArea = new JTextArea();
        errorArea.setEditable(false);
        errorArea.setBackground(getBackground());
        errorArea.setFont(errorLabel.getFont());
        errorPanel.add(BorderLayout.CENTER, errorArea);

        JButton submit = new JButton(FwkPropertyBus.getProperty("Text.Continue"));
        // Returns to the wizard without changing panelCounter, so the user is back on the step
        // whose check failed.
        submit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                CardLayout layout = (CardLayout) getLayout();
                layout.show(OdsxInstanceCreatePane.this, WORKINGPANEL);
            }
        });

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        errorPanel.setLayout(gbl);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;

        // Label, text area and button are stacked in rows 0 to 2 of a single centered column.
        errorPanel.add(errorLabel, gbc);

        gbc.gridy = 1;
        errorPanel.add(errorArea, gbc);
        gbc.gridy = 2;
        errorPanel.add(submit, gbc);

        //
        // Arbeitspanel
        //
        JPanel workingPanel = new JPanel();
        workingPanel.setLayout(new BorderLayout());

        cardLayout = new CardLayout();
        cardPanel = new JPanel();
        cardPanel.setLayout(cardLayout);
        workingPanel.add(BorderLayout.CENTER, cardPanel);

        prev = new JButton(FwkPropertyBus.getProperty("Text.Back"));
        prev.addActionListener(new BackButtonListener());
        // Disabled at start because panelCounter begins at 0, the first step.
        prev.setEnabled(false);
        next = new JButton(FwkPropertyBus.getProperty("Text.Continue"));
        next.addActionListener(new ContinueButtonListener());

        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(5, 5, 5, 5);

        JPanel buttonPanel = new JPanel(gbl);
        workingPanel.add(BorderLayout.SOUTH, buttonPanel);

        description = new JLabel();
        description.setHorizontalAlignment(SwingConstants.CENTER);
        workingPanel.add(BorderLayout.NORTH, description);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        buttonPanel.add(prev, gbc);
        gbc.gridx = 2;
        gbc.anchor = GridBagConstraints.EAST;
        buttonPanel.add(next, gbc);

        // Each step's try block adds its name and label text only at its end, after its card is
        // added, so a step whose setup throws is left out of both vectors and the indexes stay
        // aligned.
        panelCounter = 0;

        panelNames = new Vector();
        labelText = new Vector();

        //
        // ApplicationElements
        //
        try {
            JPanel subPanel = new JPanel(new BorderLayout());
            applicationElementPanel = new FwkToggleDialogPane();
            JScrollPane scroll = new JScrollPane(applicationElementPanel);
            applicationElementPanel.setExclusive(true);
            FwkToggleDialogPaneValue ini = new FwkToggleDialogPaneValue();
            // Names are sorted for display, and the map recovers each element from its name after
            // sorting.
            ApplicationElement[] elems = session.getApplicationStructure().getElements("*");
            int size = elems.length;
            String[] names = new String[size];
            HashMap elemMap = new HashMap();
            for (int i = 0; i < size; i++) {
                names[i] = elems[i].getName();
                elemMap.put(names[i], elems[i]);
            }
            Arrays.sort(names);
            for (int i = 0; i < size; i++) {
                ApplicationElement elem = (ApplicationElement) elemMap.get(names[i]);
                String type = elem.getBaseElement().getType();
                // Elements whose upper-cased base type is listed in baseTypeSelectable are not
                // offered. The preselection tests the index in the sorted array, so if the
                // alphabetically first element is excluded, nothing is preselected.
                if (isTypeSelectable(type.toUpperCase())) {
                    // Nur das erste Element ist vorausgewählt.
                    ini.add(names[i], elem.getBaseElement().getType(), (0 == i));
                }
            }
            // Exclusive mode allows at most one checked entry; getApplicationElementName reads the
            // first one.
            applicationElementPanel.setSelectedValue(ini);
            displayAoAny = new JRadioButton(FwkPropertyBus.getProperty("OdsxInstanceCreatePane.Text.DisplayAoAny"));
            displayAoAny.setSelected(false);

            subPanel.add(BorderLayout.CENTER, scroll);
            subPanel.add(BorderLayout.SOUTH, displayAoAny);
            cardPanel.add(subPanel, APPLICATIONELEMENTS);

            panelNames.add(APPLICATIONELEMENTS);

            labelText.add("Bitte selektieren Sie ein ApplicationsElement");
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        //
        // ApplicationRelations
        //
        try {
            JPanel subPanel = new JPanel(new BorderLayout());
            applicationRelationPanel = new FwkToggleDialogPane();
            JScrollPane scroll = new JScrollPane(applicationRelationPanel);
            applicationRelationPanel.setExclusive(true);
            FwkToggleDialogPaneValue ini = new FwkToggleDialogPaneValue();
            // Starts empty; updateApplicationRelations fills it each time Continue enters this
            // step.
            applicationRelationPanel.setSelectedValue(ini);
            subPanel.add(BorderLayout.CENTER, scroll);

            JPanel filterPanel = new JPanel(new BorderLayout());
            filterPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            JLabel filterLabel = new JLabel(FwkPropertyBus.getProperty("Text.InstanceFilter") + ":");
            // Name pattern for the parent instances, "*" by default; updateInstanceParents reads
            // it and mirrors it into instanceParentFilter.
            parentFilter = new JTextField("*");
            filterPanel.add(BorderLayout.WEST, filterLabel);
            filterPanel.add(BorderLayout.CENTER, parentFilter);
            subPanel.add(BorderLayout.SOUTH, filterPanel);

            cardPanel.add(subPanel, APPLICATIONRELATIONS);

            panelNames.add(APPLICATIONRELATIONS);

            labelText.add("Bitte selektieren Sie das ApplicationsElement für den Vorgänger-Knoten.");
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        //
        // InstanceParent
        //
        try {
            JPanel subPanel = new JPanel(new BorderLayout());

            JPanel parentPanel = new JPanel(new BorderLayout());
            instanceParent = new CheckList();
            JScrollPane scroll = new JScrollPane(instanceParent);
            // Single selection, so at most one parent instance can be chosen.
            instanceParent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            parentPanel.add(BorderLayout.CENTER, scroll);
            subPanel.add(BorderLayout.CENTER, parentPanel);

            JPanel filterPanel = new JPanel(new BorderLayout());
            filterPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            JLabel filterLabel = new JLabel(FwkPropertyBus.getProperty("Text.InstanceFilter") + ":");
            instanceParentFilter = new JTextField("*");
            JButton apply = new JButton(FwkPropertyBus.getProperty("Text.Apply"));
            apply.setDefaultCapable(true);
            // A blank filter becomes "*". It is copied into both fields because
            // updateInstanceParents reads parentFilter, not this field, and then the list is
            // reloaded.
            apply.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    String filter = instanceParentFilter.getText().trim();
                    if (filter.length() == 0) {
                        filter = "*";
                    }
                    instanceParentFilter.setText(filter);
                    parentFilter.setText(filter);
                    updateInstanceParents();
                }
            });
            filterPanel.add(BorderLayout.WEST, filterLabel);
            filterPanel.add(BorderLayout.CENTER, instanceParentFilter);
            filterPanel.add(BorderLayout.EAST, apply);
            subPanel.add(BorderLayout.SOUTH, filterPanel);

            cardPanel.add(subPanel, INSTANCEPARENT);

            panelNames.add(INSTANCEPARENT);

            labelText.add("Bitte selektieren Sie einen Vorgänger-Knoten.");
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        //
        // Attribute Editor
        //
        try {
            JPanel subPanel = new JPanel(new BorderLayout());
            attributeEditorPanel = new OdsxAttributeEditorPane();
            JScrollPane scroll = new JScrollPane(attributeEditorPanel);

            subPanel.add(BorderLayout.CENTER, scroll);
            cardPanel.add(subPanel, ATTRIBUTEEDITOR);

            panelNames.add(ATTRIBUTEEDITOR);

            labelText.add("Bitte geben Sie die Attribute ein.");
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        // Starts on the first recorded step with its matching description.
        cardLayout.show(cardPanel, (String) panelNames.get(panelCounter));
        description.setText((String) labelText.get(panelCounter));

        add(errorPanel, ERRORPANEL);
        add(workingPanel, WORKINGPANEL);

        CardLayout layout = (CardLayout) getLayout();
        // The wizard page is shown first; the error page appears only when checkCurrentPanel
        // fails.
        layout.show(this, WORKINGPANEL);
    }

    /*
     * (non-Javadoc)
     * @see com.calvato.fwk.dialog.FwkDialogPane#getSelectedValue()
     */
    public FwkDialogPaneValueInterface getSelectedValue() {
        // A new value is built on each call and carries only the ident and the session; no wizard
        // selection is stored in it.
        return new OdsxInstanceCreatePaneValue(getIdent(), session);
    }

    /*
     * (non-Javadoc)
     * @see com.calvato.fwk.dialog.FwkDialogPane#buttonCreated(int, javax.swing.JButton)
     */
    public void buttonCreated(int id, JButton button) {
        // Hooks the framework's OK and Reset buttons to the inner listeners; all other button ids
        // are ignored.
        if (button != null) {
            switch (id) {
                case FwkDialogInterface.OK_BUTTON:
                    button.addActionListener(new OKButtonListener());
                    break;
                case FwkDialogInterface.RESET_BUTTON:
                    button.addActionListener(new ResetButtonListener());
                    break;
                default:
                    break;
            }
        }
    }

    public class BackButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent ev) {

            // Going back neither validates nor reloads, so the earlier step shows what it last
            // held.
            panelCounter--;
            if (panelCounter == 0) {
                prev.setEnabled(false);
            }
            next.setEnabled(true);
            String name = (String) panelNames.get(panelCounter);
            // Returning to the relations step normalizes a blank instance filter to "*" and copies
            // it into parentFilter, so the filter typed on the later page is used when the parent
            // list is next loaded.
            if (0 == name.compareTo(APPLICATIONRELATIONS)) {
                String filter = instanceParentFilter.getText().trim();
                if (filter.length() == 0) {
                    filter = "*";
                }
                instanceParentFilter.setText(filter);
                parentFilter.setText(filter);
            }
            cardLayout.show(cardPanel, (String) panelNames.get(panelCounter));
            description.setText((String) labelText.get(panelCounter));
        }
    }

    public class ContinueButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent ev) {

            // On failure checkCurrentPanel has already switched to the error page, and
            // panelCounter stays unchanged.
            if (checkCurrentPanel()) {
                panelCounter++;
                // With four steps, reaching index 3 disables Continue.
                if (panelCounter == panelNames.size() - 1) {
                    next.setEnabled(false);
                }
                prev.setEnabled(true);
                // The refresh runs after the increment, so the update methods see the new step; if
                // one throws, the trace is printed and the card is still shown.
                try {
                    String name = (String) panelNames.get(panelCounter);
                    if (0 == name.compareTo(APPLICATIONRELATIONS)) {
                        updateApplicationRelations();
                    }
                    else if (0 == name.compareTo(INSTANCEPARENT)) {
                        updateInstanceParents();
                    }
                    else if (0 == name.compareTo(ATTRIBUTEEDITOR)) {
                        updateAttributeEditor();
                    }
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
                cardLayout.show(cardPanel, (String) panelNames.get(panelCounter));
                description.setText((String) labelText.get(panelCounter));
            }
        }
    }

    /**
     * Lists, sorted by name with the first preselected, the application elements related to the
     * chosen element through the FATHER relationship.
     */
    protected void updateApplicationRelations() {
        FwkToggleDialogPaneValue ini = new FwkToggleDialogPaneValue();
        try {
            String applicationElement = getApplicationElementName();
            ApplicationElement elem;
            ApplicationElement[] elems = session.getApplicationStructure().getElementByName(
                            applicationElement).getRelatedElementsByRelationship(Relationship.FATHER);
            int size = elems.length;
            // If there are no FATHER elements, the fallback is elements of base type
            // AoEnvironment. If that lookup throws, elems stays the empty array and the list stays
            // empty.
            if (size == 0) {
                try {
                    elems = session.getApplicationStructure().getElementsByBaseType("AoEnvironment");
                }
                catch (Throwable environmentNotFound) {
                };
                size = elems.length;
            }
            String[] names = new String[size];
            HashMap elemMap = new HashMap();
            for (int i = 0; i < size; i++) {
                names[i] = elems[i].getName();
                elemMap.put(names[i], elems[i]);
            }
            Arrays.sort(names);
            for (int i = 0; i < size; i++) {
                elem = (ApplicationElement) elemMap.get(names[i]);
                ini.add(names[i], elem.getBaseElement().getType(), (0 == i));
            }
        }
        catch (Throwable t) {
        };
        // Always replaces the panel value, even with an empty one, so entries left over from an
        // earlier choice disappear.
        applicationRelationPanel.setSelectedValue(ini);
    }

    /**
     * Befüllt die Auswahl-CheckList mit den möglichen Vorgänger-Knoten.
     */
    protected void updateInstanceParents() {
        // Both filter fields end up with the same normalized pattern, a blank one becoming "*".
        String filter = parentFilter.getText().trim();
        if (filter.length() == 0) {
            filter = "*";
        }
        instanceParentFilter.setText(filter);
        parentFilter.setText(filter);
        // Starts as an empty array, so if any step below throws, the list is cleared rather than
        // left stale.
        String[] names = new String[0];
        try {
            ApplicationElement elem = session.getApplicationStructure().getElementByName(
                            getParentApplicationElementName());
            // Instances of the parent application element whose names match the filter pattern.
            InstanceElementIterator it = elem.getInstances(filter);
            int size = it.getCount();
            names = new String[size];
            parentIds = new String[size];
            HashMap map = new HashMap();
            InstanceElement instance;
            NameValueUnit nvu;
            int count = 0;
            String iName;
            // Each row label is the trimmed instance name, or "???" if the name is blank or
            // unreadable, followed by ";" and the "version" value when it can be read, for example
            // "Run1;2", and otherwise the name alone.
            while (count < size) {
                instance = it.nextOne();
                try {
                    iName = instance.getName().trim();
                }
                catch (Throwable tName) {
                    iName = "???";
                }
                if (iName.length() == 0) {
                    iName = "???";
                }
                try {
                    nvu = instance.getValueByBaseName("version");
                    // Wandelt den Wert in einen String
                    names[count] = iName + ";" + OdsxHelper.ts_unionToString(nvu.value.u);
                }
                catch (Throwable tNVU) {
                    names[count] = iName;
                }
                // Instances with identical labels share one map entry, and the later one wins, so
                // both rows resolve to the same instance.
                map.put(names[count], instance);
                count++;
            }
            // Labels are sorted before parentIds is filled, so parentIds[i] always belongs to row
            // i of the displayed list.
            Arrays.sort(names);
            count = 0;
            while (count < size) {
                instance = (InstanceElement) map.get(names[count]);
                try {
                    nvu = instance.getValueByBaseName("id");
                    // Wandelt den Wert in einen String
                    parentIds[count] = OdsxHelper.ts_unionToString(nvu.value.u);
                }
                catch (Throwable tNVU) {
                    parentIds[count] = "-1";
                }
                count++;
            }
            map.clear();
            // Releases the session-side iterator once both passes are done.
            it.destroy();
        }
        catch (Throwable t) {
        };
        instanceParent.setListData(names);
        // Preselects the first row, the alphabetically first label.
        instanceParent.setSelectedIndex(0);
    }

    /**
     * Fills the attribute editor from the chosen application element's definition; if the lookup
     * fails, an empty value is set instead.
     */
    protected void updateAttributeEditor() {
        OdsxAttributeEditorPaneValue ini = new OdsxAttributeEditorPaneValue();
        try {
            String applicationElement = getApplicationElementName();
            ApplicationElement elem = session.getApplicationStructure().getElementByName(
                            applicationElement);
            ini.fillFrom(elem);
        }
        catch (Throwable t) {
        };
        attributeEditorPanel.setSelectedValue(ini);
    }

    /**
     * Only the first two steps are checked, and every other step passes. The parent check fails
     * only when nothing is selected and no AoEnvironment element can be found, or when the lookup
     * throws.
     */
    protected boolean checkCurrentPanel() {
        boolean ret = true;
        String name = (String) panelNames.get(panelCounter);
        if (0 == name.compareTo(APPLICATIONELEMENTS)) {
            if (getApplicationElementName() == null) {
                ret = false;
                errorArea.setText("Bitte wählen Sie zunächst das ApplicationsElement \n"
                                + "für das zu erzeugende InstanceElement.");
                CardLayout layout = (CardLayout) getLayout();
                layout.show(this, ERRORPANEL);
            }
        }
        else if (0 == name.compareTo(APPLICATIONRELATIONS)) {
            if (getParentApplicationElementName() == null) {
                ret = false;
                errorArea.setText("Bitte wählen Sie zunächst das ApplicationsElement für den Knoten aus, \n"
                                + "indem das InstanceElement erzeugt werden soll.");
                CardLayout layout = (CardLayout) getLayout();
                layout.show(this, ERRORPANEL);
            }
        }
        return ret;
    }

    /**
     * @return aktuell ausgewählten ApplicationElementNamen oder <code>null</code>, wenn keins ausgewählt wurde.
     */
    public String getApplicationElementName() {
        // Returns the first checked entry; exclusive mode means there is at most one. It returns
        // null when nothing is checked or the read fails.
        try {
            FwkToggleDialogPaneValue val = (FwkToggleDialogPaneValue) applicationElementPanel.getSelectedValue();
            String[] ret = val.get();
            if (ret.length <= 0) {
                return null;
            }
            return ret[0];
        }
        catch (Throwable t) {
        };
        return null;
    }

    /**
     * @return aktuell ausgewählter ParentApplicationElementNamen oder <code>null</code>, wenn keins ausgewählt wurde.
     */
    public String getParentApplicationElementName() {
        try {
            FwkToggleDialogPaneValue val = (FwkToggleDialogPaneValue) applicationRelationPanel.getSelectedValue();
            String[] ret = val.get();
            if (ret.length <= 0) {
                // With no explicit choice, the first element of base type AoEnvironment is used as
                // the parent application element.
                ApplicationElement[] elem = session.getApplicationStructure().getElementsByBaseType(
                                "AoEnvironment");
                if (elem.length == 0) {
                    return null;
                }
                return elem[0].getName();
            }
            return ret[0];
        }
        catch (Throwable t) {
        };
        return null;
    }

    public class OKButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent ev) {
        }
    }

    public class ResetButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
        }
    }

    /*
     * (non-Javadoc)
     * @see com.calvato.fwk.dialog.FwkDialogPane#setSelectedValue(com.calvato.interfaces.fwk.FwkDialogPaneValueInterface)
     */
    public void setSelectedValue(FwkDialogPaneValueInterface value) {
    }

    /**
     * Test harness: it initializes the container, shows the pane with a null session in a
     * framework dialog, and prints each property of the returned value.
     */
    public static void main(String[] args) {
        FwkContainer.initialize(args);
        OdsxInstanceCreatePane pane = new OdsxInstanceCreatePane("title", null);
        // Benutzen des Panels in einem anderen Dialog test
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "OdsxInstanceCreatePane - Test", "", pane);
        if (val != null) {
            // Ausgaben der Properties
            System.out.println("FwkDialogPaneValueSupport Properties:");
            Iterator it = val.getProperties();
            if (it != null) {
                while (it.hasNext()) {
                    Object key = it.next();
                    System.out.println("Key: " + key + " / value:" + val.getProperty(key.toString()));
                }
            }
        }
        else {
            System.out.println("No value returned from OdsxInstanceCreatePane.");
        }
    }
}
