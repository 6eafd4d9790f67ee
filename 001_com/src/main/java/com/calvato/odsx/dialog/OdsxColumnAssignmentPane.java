/*
 * Builds a dialog pane for pairing data channels, offered on an InfoBus as
 * FwkColumnAccessInterface items, with AoQuantity instances read from the element's ODS session,
 * and collects the pairs in an OdsxColumnAssignmentPaneValue that also serves as the table model.
 * The constructor calls createPane, which loads quantities into a shared QuantityModel, wires the
 * filter fields and bus combo to updateLists, and lays out the lists, the add and remove buttons,
 * the assignment table and an optional independent-channel panel. Selection listeners keep the
 * buttons enabled only when their action has input. getSelectedValue validates the
 * independent-channel fields and returns the same paneValue the table has been editing.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkColumnAccessProducer;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkInfoBusProducerFactory;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.util.FwkInfoBusItemList;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInfoBusImmediateAccessInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValueUnit;

/** Dialog pane to serve as InfoBus consumer to sink FwkColumnAccessInterface InfoBus
 * Items and to select open ODS instanceelements as a source for Quantity names
 * to map the names of the sunk ods files. Put the assignments into an 
 * OdsxColumnAssignmentPaneValue object, which can than be retrieved by the invoking object.
 *
 * This dialog pane does not support default values. Values with
 * implicit creation are always in the result value.
 *
 * $Revision: 1.4 $
 */
public class OdsxColumnAssignmentPane extends FwkDialogPane {
    public static final String version = "$Revision: 1.4 $"; 
    public String getVersion() {
	return(version);
    }
    
    public static final FwkIconInterface quantityIcon = FwkIconFile.getIcon("Icon.AoQuantity");
    public static final FwkIconInterface upIcon = FwkIconFile.getIcon("Icon.Up3DRed");
    public static final FwkIconInterface downIcon = FwkIconFile.getIcon("Icon.Down3DRed");
    /**
     * Overwritten in the static block by the property value, with "*" as the fallback; each new
     * pane starts from these filters.
     */
    protected static String DEFAULT_COLUMN_FILTER = "*";
    protected static String DEFAULT_QUANTITY_FILTER = "*";
    public static final boolean INDEPENDENT_ENABLED = FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Enable.Indepedent", false);
    static Class fwkColumnAccessInterfaceClass;
    static Class paneClass;
    static {
	// Resolves the interface class once and caches it in the static field, so later lookups in
	// createPane reuse the same Class object.
	dataFlavor = FwkContainer.getDataFlavor(fwkColumnAccessInterfaceClass == null ? (fwkColumnAccessInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) : fwkColumnAccessInterfaceClass);    
	FwkContainer.addComponentProperties(paneClass == null ? (paneClass = classForName("com.calvato.odsx.dialog.OdsxColumnAssignmentPane")) : paneClass);
	DEFAULT_COLUMN_FILTER = FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Column.Filter", "*");
	DEFAULT_QUANTITY_FILTER = FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Quantity.Filter", "*");
    }
    /**
     * Declared without an initializer, so the array assigned in the static block above is kept
     * when this declaration is reached.
     */
    protected static DataFlavor[] dataFlavor; 

    /**
     * Source of the ODS session for quantity lookups; may be null, in which case no quantities are
     * loaded.
     */
    protected OdsxPresentableElementInterface elem;
    protected FwkInfoBusItemList columnList;
    protected JComboBox busList;
    protected JList quantityList;
    protected JTable assignmentTable;
    protected JButton addButton;
    protected JButton removeButton;
    protected JSplitPane splitPane;
    protected JTextField columnFilterField;
    protected JTextField quantityFilterField;
    protected JCheckBox indepCheck;
    protected JComboBox indepQuantity;
    protected JTextField offsetField;
    protected JTextField factorField;
    protected JTextField frequencyField;
    protected JPanel indepPanel;
    protected QuantityModel quantityModel;
    protected QuantityListRenderer quantityRenderer;
    /**
     * Holds the assignments shown in assignmentTable and is the object returned by
     * getSelectedValue.
     */
    protected OdsxColumnAssignmentPaneValue paneValue;
    /**
     * Last filter text applied to the column list; updateLists compares the trimmed field text
     * against it to decide whether to refresh.
     */
    protected String columnFilter;
    protected String quantityFilter;
    /**
     * Starts at the framework's default bus name; updateLists replaces it with the combo selection
     * when the two differ.
     */
    protected String busName = FwkDataBus.BUSNAME;
    /**
     * Relation from AoQuantity to its unit, found by base name "default_unit"; stays null when no
     * such relation exists, which turns off unit lookups in the renderer and addAssignment.
     */
    protected ApplicationRelation aeRel;

    /** Creates new OdsxColumnAssignmentPane. 
     */
    public OdsxColumnAssignmentPane(OdsxPresentableElementInterface elem) {
	this(null, elem);
    }

    /** Creates new OdsxColumnAssignmentPane with given title. 
     */
    public OdsxColumnAssignmentPane(String title, OdsxPresentableElementInterface elem) {
	// elem, paneValue and both filters must be set before createPane runs, because it reads all of
	// them.
	this.elem = elem;
	if (title == null)
	    try {
		// Any failure here, including a null elem, leaves the title null.
		title = elem.getName();
	    }
	    catch (Throwable t) {}
	    
	this.paneValue = new OdsxColumnAssignmentPaneValue(elem);
	this.columnFilter = DEFAULT_COLUMN_FILTER;
	this.quantityFilter = DEFAULT_QUANTITY_FILTER;
	createPane(title);
    }

    /**
     * creates the pane using title.
     */
    protected void createPane(String title) {
	this.title = title;
	ApplicationStructure asObj;
	ApplicationElement aeObj;
	InstanceElementIterator quantities = null;
        aeRel = null;
	try {
	    if (elem != null) {
		asObj = elem.getSession().getApplicationStructure();
		// Takes the first application element whose base type is AoQuantity; its instances
		// matching the current filter become the list contents.
		aeObj = asObj.getElementsByBaseType("AoQuantity")[0];
		quantities = aeObj.getInstances(quantityFilter);
                try {
                    ApplicationRelation[] arr = aeObj.getAllRelations();
                    if (arr != null && arr.length != 0) {
                        int size = arr.length;
                        boolean stop = false;
                        int count = 0;
                        // Linear search that stops at the first relation whose base name is
                        // "default_unit"; count is already advanced past the match, so with three
                        // relations and a match at index 1, count ends at 2 and arr[count - 1] is
                        // arr[1].
                        while(!stop && count < size) {
                            stop = arr[count++].getBaseRelation().getRelationName().compareTo("default_unit") == 0;
                        }
                        if (stop) {
                            aeRel = arr[count - 1];
                        }
                    }
                }
                catch (Throwable tUnit) {}
            }
        }
        catch (AoException aoException) {
            // Error code AO_NO_PATH_TO_ELEMENT is not reported to the user; every other AoException is shown, and any
            // other Throwable is ignored.
            if (aoException.errCode.value() != ErrorCode._AO_NO_PATH_TO_ELEMENT) {
                FwkContainer.showErrorMessage(this, aoException.getMessage(), null, aoException);
            }
        }
        catch (Throwable t) {}
        // quantities may still be null here; QuantityModel catches that and starts with an empty
        // list.
        quantityModel = new QuantityModel(quantities);
        try {
	    // The model has already copied the instances into its own array, so the iterator is
	    // released; any failure, such as a null iterator, is ignored.
	    quantities.destroy();
	}
	catch (Throwable destroyT) {}

	//Prepare selection panel for sink
	String[] busNames = FwkInfoBusProducerFactory.inspect(FwkContainer.getDataFlavor(fwkColumnAccessInterfaceClass == null ? (fwkColumnAccessInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) : fwkColumnAccessInterfaceClass)[0]);
	busList = new JComboBox(busNames);
	busList.setEditable(false);
	busList.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent ev) {
		    updateLists();
		}
	    });
	JPanel busNamePanel = new JPanel(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets(5,5,5,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.anchor = GridBagConstraints.WEST;
	busNamePanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.BusName") + ":"), gbc);
	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.BOTH;
	busNamePanel.add(busList, gbc);

	// Shows InfoBus items from busName that match columnFilter and dataFlavor; it is reconfigured
	// only through updateLists.
	columnList = new FwkInfoBusItemList();
	columnList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	columnList.setInfoBusParams(busName, columnFilter, dataFlavor);
	// Acts only on the final event of a selection change, so the buttons are not recomputed while
	// the user is still dragging.
	columnList.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    if (!e.getValueIsAdjusting()) {
			setButtonSensitivity();
		    }
		}
	    });
	JScrollPane columnScroll = new JScrollPane(columnList);
	columnFilterField = new JTextField(columnFilter);
	columnFilterField.setToolTipText(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.ToolTip.Filter"));
	columnFilterField.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent ev) {
		    updateLists();
		}
	    });
	JPanel columnPanel = new JPanel(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.insets = new Insets(5,5,5,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 2;
	gbc.weightx = 100.0;
	gbc.anchor = GridBagConstraints.CENTER;
	columnPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Channels") + ":"), gbc);
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	columnPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Filter") + ":"), gbc);
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.fill = GridBagConstraints.BOTH;
	columnPanel.add(columnFilterField, gbc);
	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.gridwidth = 2;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.BOTH;
	columnPanel.add(columnScroll, gbc);

	quantityList = new JList();
	quantityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// The same QuantityModel also backs the indepQuantity combo, so a new filter refreshes both
	// views together.
	quantityList.setModel(quantityModel);
	quantityRenderer = new QuantityListRenderer();
	quantityList.setCellRenderer(quantityRenderer);
	quantityList.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    if (!e.getValueIsAdjusting()) {
			setButtonSensitivity();
		    }
		}
	    });
	JScrollPane quantityScroll = new JScrollPane(quantityList);
	quantityFilterField = new JTextField(quantityFilter);
	quantityFilterField.setToolTipText(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.ToolTip.Filter"));
	quantityFilterField.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent ev) {
		    updateLists();
		}
	    });
	JPanel quantityPanel = new JPanel(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.insets = new Insets(5,5,5,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 2;
	gbc.weightx = 100.0;
	gbc.anchor = GridBagConstraints.CENTER;
	quantityPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Quantities")), gbc);
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	quantityPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Filter") + ":"), gbc);
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.fill = GridBagConstraints.BOTH;
	quantityPanel.add(quantityFilterField, gbc);
	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.gridwidth = 2;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.BOTH;
	quantityPanel.add(quantityScroll, gbc);
	
	splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, columnPanel, quantityPanel);

	// The table reads and edits paneValue directly; add and remove on paneValue change what the
	// table shows.
	assignmentTable = new JTable(paneValue);
        assignmentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	assignmentTable.getSelectionModel().addListSelectionListener(
	    new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    if (!e.getValueIsAdjusting()) {
			setButtonSensitivity();
		    }
		}
	    });
	JTableHeader header = assignmentTable.getTableHeader();
	header.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    if (e.getClickCount() == 1) {
			JTableHeader header = (JTableHeader)e.getSource();
			// columnAtPoint returns -1 outside any column, which maps to 0 for either button.
			int columnNumber = header.columnAtPoint(new Point(e.getX(), e.getY()));
			if (SwingUtilities.isRightMouseButton(e)) {
			    // Adding 1 before negating keeps the sign usable for column 0: a right click on
			    // column 0 sends -1, a left click sends 1.
			    paneValue.setComparable(-(columnNumber + 1));
			}
			else {
			    paneValue.setComparable(columnNumber+1);
			}
		    }
		}
	    });
	header.setToolTipText(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.ToolTip.UseMouseButtonToSort"));
	// The down arrow moves the selected channel and quantity pair down into the table; the up
	// arrow takes the selected row back out.
	addButton = new JButton(downIcon);
	addButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent ev) {
		    addAssignment();
		}
	    });
	addButton.setToolTipText(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.ToolTip.AddButton"));
	removeButton = new JButton(upIcon);
	removeButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent ev) {
		    // The button is enabled only when a row is selected, so the index passed here is
		    // normally not -1.
		    paneValue.remove(assignmentTable.getSelectedRow());
		}
	    });
	removeButton.setToolTipText(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.ToolTip.RemoveButton"));
	
	//Creation of pane
	JPanel panel = new JPanel();
	GridBagLayout gbl = new GridBagLayout();
	gbc = new GridBagConstraints();
	panel.setLayout(gbl);
	gbc.insets = new Insets(5,5,5,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	// Outer grid: bus selector in row 0, split lists in rows 1 to 4, buttons in row 5, table in
	// rows 6 to 9, independent panel below.
	gbc.gridwidth = 8;
	gbc.gridheight = 1;
	gbc.weightx = 100.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;
	panel.add(busNamePanel, gbc);
	
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 8;
	gbc.gridheight = 4;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.BOTH;
	panel.add(splitPane, gbc);
	
	gbc.gridx = 3;
	gbc.gridy = 5;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.CENTER;
	panel.add(addButton, gbc);

	gbc.gridx = 4;
	gbc.gridy = 5;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.CENTER;
	panel.add(removeButton, gbc);

	gbc.gridx = 0;
	gbc.gridy = 6;
	gbc.gridwidth = 8;
	gbc.gridheight = 4;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.BOTH;
	JScrollPane tableScrollPane = new JScrollPane(assignmentTable);
	panel.add(tableScrollPane, gbc);

	gbc.gridx = 0;
	// gridheight still holds the table's 4, so the independent panel lands in row 10, directly
	// under the table.
	gbc.gridy = 6 + gbc.gridheight;
	gbc.gridwidth = 8;
	gbc.gridheight = 2;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;
	panel.add(createIndepPanel(quantityModel, quantityRenderer), gbc);
	
	JScrollPane scroller = new JScrollPane(panel);
	add(scroller);
	
	//Make sure, that the splitPane always splits correctly
	addComponentListener(new ComponentListener() {
		public void componentHidden(ComponentEvent e) {}
		public void componentMoved(ComponentEvent e) {}
		public void componentResized(ComponentEvent e) {
		    // Re-centers the divider on every resize so both lists keep half the width.
		    splitPane.setDividerLocation(.5);
		}
		public void componentShown(ComponentEvent e) {}
	    });

	Dimension size = assignmentTable.getPreferredSize();
	// Keeps the table area at least 100 pixels high even when the table has few rows; the extra 30
	// pixels of width leave room for a scrollbar.
	if (size.height < 100) {
	    tableScrollPane.setPreferredSize(new Dimension(size.width + 30, 100));
	}
	columnFilterField.requestFocus();
	// Runs once at the end so the buttons start disabled, since nothing is selected yet.
	setButtonSensitivity();
    }

    /**
     * Builds the independent-channel section: a checkbox above a panel with the quantity combo,
     * the offset field and an inner panel holding factor and frequency. It sets the fields
     * indepCheck, indepQuantity, indepPanel, offsetField, factorField and frequencyField that
     * getSelectedValue later reads.
     */
    public JPanel createIndepPanel(ComboBoxModel model, ListCellRenderer renderer) {
	indepCheck = new JCheckBox(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.CreateIndependentChannel"));
	indepCheck.addChangeListener(new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
		    boolean selected = indepCheck.isSelected();
		    setSensitivity(indepPanel, selected);
		}
		// Enables or disables a component and, recursively, every child of a container, so
		// toggling the checkbox affects all nested fields and labels.
		protected void setSensitivity(Component component, boolean flag) {
		    component.setEnabled(flag);
		    if (component instanceof Container) {
			Component[] all = ((Container)component).getComponents();
			int size = all.length;
			for (int i = 0; i < size; i++) {
			    setSensitivity(all[i], flag);
			}
		    }
		}
	    });
	indepQuantity = new JComboBox();
	indepQuantity.setEditable(false);
	indepQuantity.setModel(model);
	indepQuantity.setRenderer(renderer);

	indepPanel = new JPanel(new GridBagLayout());
	// Pressing Enter moves focus through offset, factor, frequency and then the quantity combo.
	offsetField = new JTextField("0", 10);
	offsetField.addKeyListener(new KeyListener() {
		public void keyPressed(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {
		    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			factorField.requestFocus();
		    }
		}
		public void keyTyped(KeyEvent e) {}
	    });
	factorField = new JTextField("1", 10);
	factorField.addKeyListener(new KeyListener() {
		public void keyPressed(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {
		    // Recomputes the frequency as the reciprocal of the factor after every key release;
		    // typing 4 sets frequency to 0.25. Text that does not parse, or 0, which gives
		    // Infinity, leaves the frequency untouched.
		    String sVal = factorField.getText();
		    float fVal = 0;
		    try {
			fVal = Float.parseFloat(sVal);
			fVal = 1 / fVal;
			if (!Float.isNaN(fVal) && !Float.isInfinite(fVal)) {
			    frequencyField.setText("" + fVal);
			}
		    }
		    catch (Throwable t) {}
		    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			frequencyField.requestFocus();
		    }
		}
		public void keyTyped(KeyEvent e) {}
	    });
	frequencyField = new JTextField("1", 10);
	frequencyField.addKeyListener(new KeyListener() {
		public void keyPressed(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {
		    // Mirror of the factor listener: a frequency of 50 sets the factor to 0.02, and values
		    // that do not parse or give an infinite or NaN reciprocal leave the factor unchanged.
		    String sVal = frequencyField.getText();
		    float fVal = 0;
		    try {
			fVal = Float.parseFloat(sVal);
			fVal = 1 / fVal;
			if (!Float.isNaN(fVal) && !Float.isInfinite(fVal)) {
			    factorField.setText("" + fVal);
			}
		    }
		    catch (Throwable t) {}
		    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			indepQuantity.requestFocus();
		    }
		}
		public void keyTyped(KeyEvent e) {}
	    });
	JLabel factorLabel = new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Factor") + ":");
	JLabel frequencyLabel = new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Frequency") + ":");
	JPanel inputPanel = new JPanel(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets(5,5,5,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	inputPanel.add(factorLabel, gbc);
	
	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.EAST;
	inputPanel.add(factorField, gbc);

	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	inputPanel.add(frequencyLabel, gbc);

	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.EAST;
	inputPanel.add(frequencyField, gbc);
	
	JPanel ret = new JPanel(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.insets = new Insets(5,5,5,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	// indepPanel row: quantity label and combo, offset label and field, then the factor and
	// frequency block spanning two cells.
	indepPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Quantity") + ":"), gbc);
	gbc.gridx = 1;
	gbc.gridy = 0;
	indepPanel.add(indepQuantity, gbc);
	gbc.gridx = 2;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	indepPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.Offset") + ":"), gbc);
	gbc.gridx = 3;
	gbc.gridy = 0;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	indepPanel.add(offsetField, gbc);
	gbc.gridx = 4;
	gbc.gridy = 0;
	gbc.gridwidth = 2;
	gbc.gridheight = 2;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.WEST;
	indepPanel.add(inputPanel, gbc);
	gbc.gridwidth = 1;

	gbc = new GridBagConstraints();
	gbc.insets = new Insets(5,5,5,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	ret.add(indepCheck, gbc);
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 100.0;
	gbc.weighty = 100.0;
	gbc.fill = 13;
	gbc.anchor = GridBagConstraints.WEST;
	ret.add(indepPanel, gbc);
	
	// The checkbox is left cleared when the pane first appears.
	indepCheck.setSelected(false);
	return ret;
    }

    ////////// utility methodes /////////
    protected void setButtonSensitivity() {
	// Adding needs a channel and a quantity selected at the same time; removing needs a selected
	// table row.
	addButton.setEnabled(columnList.getSelectedIndex() >= 0 && quantityList.getSelectedIndex() >= 0);
	removeButton.setEnabled(assignmentTable.getSelectedRow() >= 0);
    }

    /**
     * Called when the bus combo changes or Enter is pressed in either filter field. Each source is
     * reloaded only if its trimmed text or bus name differs from the stored one, so pressing Enter
     * on an unchanged filter keeps the lists and their selections as they are.
     */
    protected void updateLists() {
	ApplicationStructure asObj;
	ApplicationElement aeObj;
	String columnCurFilter = columnFilterField.getText().trim();
	String quantityCurFilter = quantityFilterField.getText().trim();
	String infoBusName = (String)busList.getSelectedItem();
	if (quantityCurFilter.compareTo(quantityFilter) != 0) {
	    quantityFilter = quantityCurFilter;
	    InstanceElementIterator quantities = null;
	    try {
		if (elem != null) {
		    asObj = elem.getSession().getApplicationStructure();
		    aeObj = asObj.getElementsByBaseType("AoQuantity")[0];
		    // Quantity lookup mirrors createPane, but the unit relation is not searched again;
		    // aeRel keeps its earlier value.
		    quantities = aeObj.getInstances(quantityFilter);
		}
	    }
	    catch (AoException aoException) {
		if (aoException.errCode.value() != ErrorCode._AO_NO_PATH_TO_ELEMENT) {
		    FwkContainer.showErrorMessage(this, aoException.getMessage(), null, aoException);
		}
	    }
	    catch (Throwable t) {}
	    // On a lookup failure quantities is null; setQuantities then keeps its previous contents
	    // and prints the exception.
	    quantityModel.setQuantities(quantities);
	    try {
		quantities.destroy();
	    }
	    catch (Throwable destroyT) {}
	}
	if (columnCurFilter.compareTo(columnFilter) != 0 || infoBusName.compareTo(busName) != 0) {
	    busName = infoBusName;
	    columnFilter = columnCurFilter;
	    columnList.setInfoBusParams(busName, columnFilter, dataFlavor);
	}
	setButtonSensitivity();
    }

    /**
     * Builds one assignment from the selected channel and quantity. The column name defaults to
     * the quantity name and is replaced by the quantity's default_mq_name string when that
     * attribute can be read. The unit comes first from the quantity's default_unit related
     * instance, otherwise from the matching column-access item. Any failure is shown as an error
     * message and nothing is added; both list selections are cleared afterwards either way.
     */
    protected void addAssignment() {
	try {
	    FwkInfoBusImmediateAccessInterface item = columnList.getSelectedItem(columnList.getSelectedIndex());
	    String channelName = item.getName();
	    
	    InstanceElement ieObj = (InstanceElement)quantityList.getSelectedValue();
	    String quantityName = ieObj.getName();
	    String columnName = quantityName;
	    try {
		// find MQ_NAME as the initial columnName
		NameValueUnit nvu = ieObj.getValueByBaseName("default_mq_name");
		columnName = nvu.value.u.stringVal();
	    }
	    catch(Throwable tAttr) {}	    
            String unitString = null;
            if (aeRel != null) {
                try {
                    // Only the first related instance is used as the unit; the iterator is
                    // destroyed even if reading it fails.
                    InstanceElementIterator it = ieObj.getRelatedInstances(aeRel, "*");
                    try {
                        unitString = it.nextOne().getName();
                    }
                    finally {
                        it.destroy();
                    }
                }
                catch (Throwable tUnit) {}
            }
            if (unitString == null) {
                // Fallback unit: looks up the producer's item by channel name and uses its unit
                // string if the item exists, so unitString may still be null.
                FwkColumnAccessInterface col = (FwkColumnAccessInterface)FwkColumnAccessProducer.getInstance().findDataItem(channelName);
                if (col != null) {
                    unitString = col.getUnitString();
                }
            }
	    paneValue.add(columnList.getInfoBusName(), channelName, quantityName, columnName, unitString, false);
	}
	catch (Throwable t) {
	    FwkContainer.showErrorMessage(this, t.getMessage(), null, t);
	}
	// Clearing the selections fires the list listeners, which disable the add button until a new
	// pair is chosen.
	int index = columnList.getSelectedIndex();
	if (index >= 0) {
	    columnList.removeSelectionInterval(index, index);
	}
	index = quantityList.getSelectedIndex();
	if (index >= 0) {
	    quantityList.removeSelectionInterval(index, index);
	}
    }

    /**
     * Returns paneValue with the independent-channel settings applied when the checkbox is set.
     * Implicit creation is reset to false first, so a call with the box cleared undoes an earlier
     * call's setting. Each invalid input shows a warning and then throws FwkException, which stops
     * the method before implicit creation is turned back on.
     */
    public FwkDialogPaneValueInterface getSelectedValue() {
	paneValue.setImplicitCreation(false);
	if (indepCheck.isSelected()) {
	    try {
		paneValue.setOffset(Double.parseDouble(offsetField.getText()));
	    }
	    catch (Throwable tOffset) {
		JOptionPane.showMessageDialog(this, 
					      FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.FactorError"),
					      FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.FormatError"),
					      JOptionPane.WARNING_MESSAGE);
		throw new FwkException(-1073676289, 
					"$RCSfile: OdsxColumnAssignmentPane.java,v $", 
					"$Revision", 
					"AH 2000-10-22 09:24", 
					"wrong number format for offset value: " + tOffset.getMessage(),
					this, 
					tOffset);
	    }
	    double factor;
	    try {
		// The factor field is tried first; only if its text does not parse is the frequency's
		// reciprocal used. For example, factor text "abc" with frequency "10" gives a factor of
		// 0.1.
		factor = Double.parseDouble(factorField.getText());
	    }
	    catch (Throwable tFactor) {
		try {
		    factor = 1 / Double.parseDouble(frequencyField.getText());
		    // 1 divided by a parsed number is NaN only when the parsed value is NaN, as with the
		    // text "NaN"; that case is reported like a parse failure.
		    if (Double.isNaN(factor)) {
			JOptionPane.showMessageDialog(this, 
						      FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.FreuqencyError"),
						      FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.FormatError"),
						      JOptionPane.WARNING_MESSAGE);
			throw new FwkException(-1073676289, 
					       "$RCSfile: OdsxColumnAssignmentPane.java,v $", 
					       "$Revision", 
					       "AH 2000-10-22 09:25", 
					       "wrong number format for factor value.",
					       this, 
					       null);
		    }
		}
		catch (Throwable tFrequency) {
		    JOptionPane.showMessageDialog(this, 
						  FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.FreuqencyError"),
						  FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.FormatError"),
						  JOptionPane.WARNING_MESSAGE);
		    throw new FwkException(-1073676289, 
					   "$RCSfile: OdsxColumnAssignmentPane.java,v $", 
					   "$Revision", 
					   "AH 2000-10-22 09:25", 
					   "wrong number format for offset value: " + tFrequency.getMessage(),
					   this, 
					   tFrequency);
		}
	    }
	    // The quantity is the combo's selection, held in QuantityModel's own index and not in the
	    // JList's selection model.
	    Object selQuantity = quantityModel.getSelectedItem();
	    if (selQuantity == null) {
		JOptionPane.showMessageDialog(this, 
					      FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.NoQuantity"),				 
					      FwkPropertyBus.getProperty("OdsxColumnAssignmentPane.Text.QuantityError"),
					      JOptionPane.WARNING_MESSAGE);
		throw new FwkException(-1073676289, 
				       "$RCSfile: OdsxColumnAssignmentPane.java,v $", 
				       "$Revision", 
				       "AH 2000-10-22 09:25", 
				       "No Quantity for independent channel.",
				       this, 
				       null);
	    }
	    paneValue.setFactor(factor);
	    // Sets the name and unit cached by the renderer, which are null for an element never
	    // painted; the name is then replaced with the element's live name when that call succeeds.
	    paneValue.setQuantity(quantityRenderer.getName(selQuantity));
	    paneValue.setUnitString(quantityRenderer.getUnit(selQuantity));
	    try {
		paneValue.setQuantity(((InstanceElement)selQuantity).getName());
	    }
	    catch (Throwable t) {}
	    paneValue.setImplicitCreation(true);
	}
	return(paneValue);
    }

    public void setSelectedValue(FwkDialogPaneValueInterface value) {
	// Nothing to do, default values are not supported.
    }

    /**
     * Returns false while any of the four listed fields holds focus, so the dialog does not treat
     * keys typed there, such as Enter, as its own.
     */
    public boolean isAllowedToConsume(EventObject e) {
	return(
	       !columnFilterField.hasFocus()
	       && !quantityFilterField.hasFocus()
	       && !frequencyField.hasFocus()
	       && !factorField.hasFocus()
	       );
    }

    /**
     * Stand-alone test: opens the pane with a null element, so no quantities are loaded, then
     * prints every property of the returned value.
     */
    public static void main(String[] args) {
	FwkContainer.initialize(args);
	OdsxColumnAssignmentPane pane = new OdsxColumnAssignmentPane("title", null);
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "OdsxColumnAssignmentPane - Test", "", pane);
	if (val != null) {
	    System.out.println("FwkDialogPaneValueSupport Properties:");
	    Iterator it = val.getProperties();
	    Object key;
	    if (it != null) {
		while (it.hasNext()) {
		    key = it.next();
		    System.out.println("Key: " + key + " / value:" + val.getProperty(key.toString()));
		}
	    }
	}
	else {
	    System.out.println("No value returned from OdsxColumnAssignmentPane.");
	}
	System.exit(0);
    }

    /**
     * Loads the class with the given name, reporting a missing class as NoClassDefFoundError.
     */
    static Class classForName(String className) {
	try {
	    return(Class.forName(className));
	}
	catch (ClassNotFoundException e) {
	    // Turns the checked exception into an Error while keeping the original as its cause.
	    throw((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
	}
    }

    /**
     * Shows each quantity as "name[unit]" with the quantity icon and caches the name and unit per
     * element, so repainting does not query ODS again once both are known. Elements with no known
     * unit are looked up again on each paint while aeRel is set.
     */
    class QuantityListRenderer extends javax.swing.DefaultListCellRenderer implements javax.swing.ListCellRenderer<Object> {
	/**
	 * Element to name; filled only when a name lookup succeeds. getName returns null for elements
	 * that have not been painted.
	 */
	HashMap map;
	HashMap unitMap;

	public QuantityListRenderer() {
	    super();
	    map = new HashMap();
	    unitMap = new HashMap();
	}

	public String getName(Object key) {
	    return((String)map.get(key));
	}

	public String getUnit(Object key) {
	    return((String)unitMap.get(key));
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

	    String name;
	    String unitString;
	    InstanceElement ie = (InstanceElement)value;
	    // The unit is stored only after a successful lookup, so a failed one is retried on later
	    // paints.
	    unitString = (String)unitMap.get(value);
	    if (unitString == null && aeRel != null) {
		InstanceElementIterator it = null;
		try {
		    it = ie.getRelatedInstances(aeRel, "*");
		    InstanceElement unitIe = it.nextOne();
		    unitString = unitIe.getName();
		    unitMap.put(value, unitString);
		}
		catch (Throwable tUnit) {}
		finally {
		    try {
			if (it != null) {
			    it.destroy();
			}
		    }
		    catch (Throwable destroyT) {}
		}
	    }
	    name = (String)map.get(value);
	    if (name == null) {
		try {
		    name = ie.getName();
		    map.put(value, name);
		}
		catch (Throwable t) {}
	    }
	    // A quantity named Speed with unit km/h shows as "Speed[km/h]"; with no name it shows
	    // "[km/h]"; with neither, the text is null.
	    if (name != null) {
		if (unitString != null) {
		    name += "[" + unitString + "]";
		}
	    }
	    else {
		if (unitString != null) {
		    name = "[" + unitString + "]";
		}
	    }
	    
	    setText(name);
	    setIcon(quantityIcon);
	    
	    return(this);
	}
    }

    /**
     * Holds the quantity instances in an array and serves as the list model for quantityList and
     * the combo model for indepQuantity. The combo's selection is kept here as an array index,
     * separate from the JList's own selection model. It also sorts the instances by name through
     * compare.
     */
    class QuantityModel extends javax.swing.AbstractListModel implements javax.swing.ComboBoxModel, java.util.Comparator {
	/**
	 * Starts empty so that getSize and getElementAt work even if loading fails.
	 */
	Object[] cache = new Object[0];
	/**
	 * Combo selection as a position in cache; -1 means nothing is selected.
	 */
	int index;

	public QuantityModel(InstanceElementIterator quantities) {
	    super();
	    try {
		// Reads every instance in one nextN call after resetting the iterator; a null iterator or
		// ODS failure is printed and leaves the cache empty.
		int size = quantities.getCount();
		quantities.reset();
		cache = quantities.nextN(size);
		java.util.Arrays.sort(cache, this);
	    }
	    catch (Throwable t) {
		t.printStackTrace();
	    }
	    index = -1;
	}
	
	public void setQuantities(InstanceElementIterator quantities) {
	    // Remembers the current selection so it can be found again by equality in the new
	    // contents; if it is gone, the selection becomes -1.
	    Object selected = getSelectedItem();
	    try {
		int size = quantities.getCount();
		quantities.reset();
		cache = quantities.nextN(size);
	    }
	    catch (Throwable t) {
		t.printStackTrace();
	    }
	    setSelectedItem(selected);
	    // Notifies both views that the whole range has changed.
	    fireContentsChanged(this, 0, getSize());
	}

	public int getSize() {
	    return(cache.length);
	}

	public Object getElementAt(int index) {
	    return(cache[index]);
	}
	
	public Object getSelectedItem() {
	    if (index != -1) {
		return(getElementAt(index));
	    }
	    else {
		return(null);
	    }
	}

	/**
	 * Linear search by equals: with cache [a, b, c], selecting b stops with count at 2, so index
	 * becomes 1. null or an absent item leaves index at -1.
	 */
	public void setSelectedItem(Object anItem) {
	    index = -1;
	    int count = 0;
	    int size = cache.length;
	    boolean stop = false;
	    while (!stop && count < size) {
		stop = cache[count].equals(anItem);
		count++;
	    }
	    if (stop) {
		index = count - 1;
	    }
	}
	
	/**
	 * Orders by instance name; if either name cannot be read, the pair is treated as equal.
	 */
	public int compare(Object o1, Object o2) {
	    int ret = 0;
	    try {
		InstanceElement ie1 = (InstanceElement)o1;
		InstanceElement ie2 = (InstanceElement)o2;
		ret = ie1.getName().compareTo(ie2.getName());
	    }
	    catch (Throwable t) {}
	    return(ret);
	}
    }
}
