/*
 * Swing dialog pane that edits a filter held as nested property groups, showing it as a tree whose
 * rows can be renamed, toggled, added, deleted, saved and loaded. setSelectedValue clones the
 * incoming filter into initialValue and calls createPane, which builds a tree card and a new-entry
 * card in a CardLayout. FilterTreeModel exposes initialValue's property group through
 * FilterTreeNode objects that are built afresh from the groups on each child request. The cell
 * editor, toggle renderer, addEntry, deleteEntries and load write straight into that group, and
 * the tree is then refreshed from it. The shared inverse flag decides, through FilterChild,
 * whether rows show and sort by key or by value, and the renderers set the New and Delete buttons
 * and the selection mode while painting.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.fwk.dialog.FwkFileChooserDialogPane;
import com.calvato.fwk.dialog.FwkFileChooserDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.util.FileUtilities;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.odsx.OdsxFilter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A dialog to edit filters.
 *
 * @see FwkDialogFactory
 */
public class OdsxFilterEditorPane extends FwkDialogPane {
    /** The version number. */
    public static final String version = "$Revision: 1.5 $";
    public String getVersion() {
		return version;
	}
    
  /**
   * Card names for cardLayout: the pane switches between the tree view and the form that adds a
   * new entry.
   */
  static protected final String TREE_CARD = "TreeCard";
  static protected final String NEW_CARD = "NewCard";
  /**
   * Foreground colours chosen by FilterCellRenderer from a node's visible and enabled flags, and
   * shown in the legend: both set, visible only, enabled only, neither. A selected row instead
   * gets INVERSE_COLOR on SELECTION_BG_COLOR.
   */
  static protected final Color VISIBLE_ENABLED_COLOR = Color.green.darker().darker();
  static protected final Color VISIBLE_COLOR = Color.blue;
  static protected final Color ENABLED_COLOR = Color.red.darker();
  static protected final Color DEFAULT_COLOR = Color.magenta;
  static protected final Color INVERSE_COLOR = Color.yellow;
  static protected final Color SELECTION_BG_COLOR = Color.blue;
  /**
   * Created on first use by saveAs or load and then shared by both, so its starting path is the
   * group name at the time of that first call.
   */
  FwkFileChooserDialogPane fileChooser = null;

  protected CardLayout cardLayout;
  protected JPanel treePanel;
  protected JTree tree;
  protected JButton deleteButton;
  protected JButton newButton;
  /**
   * Menu behind the File button holding Save, Save As, Load and Overload.
   */
  JPopupMenu filePopup;

  protected JLabel newLabel;
  protected JTextField nameTextField;
  protected JTextField valueTextField;
  protected JTextArea errorMessage;
  protected JCheckBox visibleCheck;
  protected JCheckBox enableCheck;

  /**
   * Private clone of the filter being edited; every change in the pane goes into its property
   * group, and getSelectedValue hands out a further clone of it.
   */
  protected OdsxFilterInterface initialValue;

  /**
   * Checkbox renderer that FilterCellRenderer delegates to for the visible and enabled rows.
   */
  protected FilterToggleCellRenderer toggleRenderer;
  protected FilterTreeModel filterTreeModel;

  /**
   * Shared display mode: when true, FilterChild labels and sorts rows by their value (invName) and
   * the editor writes into the node's own group; when false it uses keys and writes into the
   * parent group.
   */
  protected boolean inverse = true;
  /**
   * Set when addEntry stores a new group and cleared when the Back button returns to the tree
   * card.
   */
  protected boolean elementsAdded = false;

  /** Construct an editor pane with no title. */
  public OdsxFilterEditorPane() {
    this(null);
  }

  /** Construct an editor pane with the specified title.
   *  @param title The Title of the editor pane.
   */
  public OdsxFilterEditorPane(String title) {
    // The help ID is the fully qualified class name.
    super(title);
    FwkContainer.addComponentProperties(this.getClass());
    initialValue = null;
    setHelpID(this.getClass().getName());
  }

  /**
   * Builds the widgets once, on the first call that has a filter: the tree card with the inverse
   * checkbox, Delete, New, File, the tree and a colour legend, and the new-entry card with name
   * and value fields, two checkboxes, Add, Back and an error area. When the panel already exists,
   * a new FilterTreeModel over the current initialValue replaces the tree's model instead of
   * rebuilding anything.
   */
  protected void createPane() {
    if ((initialValue != null) && (treePanel == null)) {
      cardLayout = new CardLayout();
      setLayout(cardLayout);
      JPanel panel = new JPanel();
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      panel.setLayout(gbl);
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.insets = new Insets(5, 5, 5, 5);

      JCheckBox inverseButton = new JCheckBox(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Inverse"));
      inverseButton.setSelected(inverse);
      inverseButton.addItemListener(new ItemListener() {
      	public void itemStateChanged(ItemEvent e) {
	  int state = e.getStateChange();
	  // Either state change flips the flag, so each click toggles the mode exactly once.
	  if(state == ItemEvent.DESELECTED || state == ItemEvent.SELECTED) {
	    TreePath path = tree.getSelectionPath();
	    inverse = !inverse;
	    // Refilling the root re-sorts the children under the new mode, because
	    // FilterChild.compareTo reads the inverse flag.
	    filterTreeModel.fireTreeStructureChanged();
	    tree.repaint();
	    // Scrolls to the path that was selected before the mode change.
	    tree.scrollPathToVisible(path);
	  }
	}
      });

      deleteButton = new JButton(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Delete"));
      deleteButton.addActionListener( new ActionListener () {
	  public void actionPerformed (ActionEvent ev) {
	      deleteEntries();
	  }
      });

      newButton = new JButton(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.New"));
      newButton.addActionListener( new ActionListener () {
	  public void actionPerformed (ActionEvent ev) {
	      newEntry();
	  }
      });
	
      filePopup = new JPopupMenu();

      JMenuItem saveButton = new JMenuItem(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Save"));
      saveButton.addActionListener( new ActionListener () {
	  public void actionPerformed (ActionEvent ev) {
	      save();
	  }
      });
      filePopup.add(saveButton);
	
      JMenuItem saveAsButton = new JMenuItem(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.SaveAs"));
      saveAsButton.addActionListener( new ActionListener () {
	  public void actionPerformed (ActionEvent ev) {
	      saveAs();
	  }
      });
      filePopup.add(saveAsButton);
	
      JMenuItem loadButton = new JMenuItem(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Load"));
      loadButton.addActionListener( new ActionListener () {
  	  public void actionPerformed (ActionEvent ev) {
  	      // A plain load clears the group before reading the file.
  	      load(false);
  	  }
      });
      filePopup.add(loadButton);
	  
      JMenuItem overloadButton = new JMenuItem(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Overload"));
      overloadButton.addActionListener( new ActionListener () {
  	  public void actionPerformed (ActionEvent ev) {
  	      // Overload reads the file on top of the current group without clearing it first.
  	      load(true);
  	  }
      });
      filePopup.add(overloadButton);
	
      JButton fileButton = new JButton(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.File"));
      fileButton.addActionListener( new ActionListener () {
	  public void actionPerformed (ActionEvent ev) {
	      JButton but = (JButton)ev.getSource();
	      if(filePopup != null) {
		// Opens the menu just below the button.
		filePopup.show(but, 0, but.getHeight());
	      }
	  }
      });

      // Top row: inverse checkbox, Delete, New and File in columns 0 to 3.
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.CENTER;
      panel.add(inverseButton, gbc);

      gbc.gridx = 1;
      panel.add(deleteButton, gbc);

      gbc.gridx = 2;
      panel.add(newButton, gbc);

      gbc.gridx = 3;
      panel.add(fileButton, gbc);

      // The tree covers all four columns and rows 2 to 5; its weight of 100 against 1 for the
      // button row gives it most of the spare space.
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.gridwidth = 4;
      gbc.gridheight = 4;
      gbc.weightx = 100;
      gbc.weighty = 100;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.CENTER;
      // the tree's cell renderer sets the New and Delete buttons, so they must exist first
      treePanel = createTreePanel();
      panel.add(treePanel, gbc);

      // Legend: a title row and a 2x2 grid of coloured panels, one per visible and enabled
      // combination, matching the renderer's colours.
      JPanel colorPanel = new JPanel(new GridBagLayout());
      gbc.gridx = 0;
      gbc.gridy = 7;
      gbc.gridwidth = 4;
      gbc.gridheight = 1;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.CENTER;
      JLabel legende = new JLabel(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.ColorMap"));
      legende.setHorizontalAlignment(SwingConstants.CENTER);
      colorPanel.add(legende, gbc);

      gbc.gridx = 0;
      gbc.gridy = 8;
      gbc.gridwidth = 2;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.CENTER;
      JPanel colPanel = new JPanel(new BorderLayout());
      colPanel.setBackground(VISIBLE_ENABLED_COLOR);
      JLabel Label = new JLabel(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Visible&Enabled"));
      Label.setHorizontalAlignment(SwingConstants.CENTER);
      Label.setForeground(Color.yellow.darker());
      colPanel.add(BorderLayout.CENTER,Label);
      colorPanel.add(colPanel, gbc);
      gbc.gridx = 2;
      colPanel = new JPanel(new BorderLayout());
      colPanel.setBackground(VISIBLE_COLOR);
      Label.setForeground(Color.yellow.darker());
      Label=new JLabel(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Visible&Disabled"));
      Label.setHorizontalAlignment(SwingConstants.CENTER);
      colPanel.add(BorderLayout.CENTER,Label);
      colPanel.add(BorderLayout.CENTER,Label);
      colorPanel.add(colPanel, gbc);

      gbc.gridx = 0;
      gbc.gridy = 9;
      colPanel = new JPanel(new BorderLayout());
      colPanel.setBackground(ENABLED_COLOR);
      Label.setForeground(Color.yellow.darker());
      Label=new JLabel(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Invisible&Enabled"));
      Label.setHorizontalAlignment(SwingConstants.CENTER);
      colPanel.add(BorderLayout.CENTER,Label);
      colPanel.add(BorderLayout.CENTER,Label);
      colorPanel.add(colPanel, gbc);
      gbc.gridx = 2;
      colPanel = new JPanel(new BorderLayout());
      colPanel.setBackground(DEFAULT_COLOR);
      Label=new JLabel(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Invisble&Disabled"));
      Label.setHorizontalAlignment(SwingConstants.CENTER);
      colPanel.add(BorderLayout.CENTER,Label);
      colPanel.add(BorderLayout.CENTER,Label);
      colorPanel.add(colPanel, gbc);

      // The legend block sits in rows 7 to 9 under the tree.
      gbc.gridx = 0;
      gbc.gridy = 7;
      gbc.gridwidth = 4;
      gbc.gridheight = 3;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.CENTER;
      panel.add(colorPanel, gbc);
	
      add(panel, TREE_CARD);
	
      // Second card: the form that adds a new group under the selected node.
      panel = new JPanel();
      gbl = new GridBagLayout();
      gbc = new GridBagConstraints();
      panel.setLayout(gbl);
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.insets = new Insets(5, 5, 5, 5);
	
      newLabel = new JLabel();
      JLabel nameLabel = new JLabel(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Name")+":");
      JLabel valueLabel = new JLabel(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Value")+":");
      nameTextField = new JTextField();
      valueTextField = new JTextField();
      visibleCheck = new JCheckBox(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Visible"));
      enableCheck = new JCheckBox(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Enabled"));

      JButton addButton = new JButton(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Add"));
      addButton.addActionListener( new ActionListener () {
	  public void actionPerformed (ActionEvent ev) {
	      addEntry();
	  }
      });
	
      JButton cancelButton = new JButton(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Back"));
      cancelButton.addActionListener( new ActionListener () {
	  public void actionPerformed (ActionEvent ev) {
	      // Refreshes the tree so groups added while on this card appear, then returns to the tree
	      // card.
	      filterTreeModel.fireTreeStructureChanged();
	      cardLayout.show(OdsxFilterEditorPane.this, TREE_CARD);
	      elementsAdded = false;
	  }
      });

      // Read-only, wrapping area that collects error lines from addEntry; its background matches
      // the panel.
      errorMessage = new JTextArea(5,10);
      errorMessage.setEditable(false);
      errorMessage.setLineWrap(true);
      errorMessage.setBackground(panel.getBackground());


      // Empty filler panels in rows 0 and 7 with a vertical weight of 1000 take the spare height,
      // keeping the form grouped in the middle.
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.gridwidth = 4;
      gbc.weightx = 100;
      gbc.weighty = 1000;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(new JPanel(), gbc);

      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridwidth = 4;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.CENTER;
      panel.add(newLabel, gbc);

      // Inner panel with the name and value labels and fields; the label columns get weight 1 and
      // the field columns 100, so the fields take the extra width.
      JPanel inputPanel = new JPanel(new GridBagLayout());
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.gridwidth = 2;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      inputPanel.add(nameLabel, gbc);

      gbc.gridx = 2;
      gbc.gridy = 2;
      gbc.gridwidth = 2;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      inputPanel.add(nameTextField, gbc);

      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.gridwidth = 2;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      inputPanel.add(valueLabel, gbc);

      gbc.gridx = 2;
      gbc.gridy = 3;
      gbc.gridwidth = 2;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      inputPanel.add(valueTextField, gbc);

      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.gridwidth = 4;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(inputPanel, gbc);

      gbc.gridx = 0;
      gbc.gridy = 4;
      gbc.gridwidth = 2;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(visibleCheck, gbc);

      gbc.gridx = 2;
      gbc.gridy = 4;
      gbc.gridwidth = 2;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(enableCheck, gbc);

      gbc.gridx = 0;
      gbc.gridy = 5;
      gbc.gridwidth = 2;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(addButton, gbc);

      gbc.gridx = 2;
      gbc.gridy = 5;
      gbc.gridwidth = 2;
      gbc.weightx = 100;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(cancelButton, gbc);

      gbc.gridx = 0;
      gbc.gridy = 6;
      gbc.gridwidth = 4;
      gbc.weightx = 100;
      gbc.weighty = 100;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(errorMessage, gbc);

      gbc.gridx = 1;
      gbc.gridy = 7;
      gbc.gridwidth = 2;
      gbc.weightx = 100;
      gbc.weighty = 1000;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      panel.add(new JPanel(), gbc);

      add(panel, NEW_CARD);
	
      // The pane opens on the tree card.
      cardLayout.show(this, TREE_CARD);
	
    }
    else {
      filterTreeModel = new FilterTreeModel();
      tree.setModel(filterTreeModel);
    }
  }
  
  /**
   * Builds or reuses treePanel and puts a new JTree in a scroll pane into it. The tree gets a
   * fresh FilterTreeModel, the colour renderer and the inline editor, and starts in single
   * selection; the renderer later switches the mode when Delete becomes available.
   */
  protected JPanel createTreePanel() {
    if (treePanel == null) {
        treePanel = new JPanel(new BorderLayout());
    }
    else {
        treePanel.removeAll();
        treePanel.setLayout(new BorderLayout());
    }
    
    tree = new JTree();
    filterTreeModel = new FilterTreeModel();
    tree.setModel(filterTreeModel);
    tree.setCellRenderer(new FilterCellRenderer());
    tree.setCellEditor(new FilterCellEditor());
    tree.setEditable(true);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    toggleRenderer = new FilterToggleCellRenderer();
    tree.setBackground(getBackground());
    
    JScrollPane scroller = new JScrollPane(tree);
    treePanel.add(BorderLayout.CENTER, scroller);
    return treePanel;
  }
  
  /**
   * Renders the visible and enabled rows as checkboxes whose state is a boolean property of the
   * parent group, and uses a click on the row to flip that property.
   */
  public class FilterToggleCellRenderer extends JCheckBox implements TreeCellRenderer {
    FilterTreeNode theNode;

    public synchronized Component getTreeCellRendererComponent( JTree tree,
	                                                        Object currNode,
	  					        boolean selected,
	  					        boolean expanded,
	  					        boolean leaf,
	  					        int row,
	  					        boolean hasFocus ) {
      theNode = (FilterTreeNode) currNode;
      FilterTreeNode parent = (FilterTreeNode) theNode.getParent();
      setText(FwkPropertyBus.getProperty("OdsxFilterEditor.Text."+theNode.getName(), theNode.getName()));
      // The toggle's path is built from all of its ancestors up to the root, so a toggle at any
      // depth is tested on its own path.
      selected = tree.isPathSelected(theNode.getTreePath());
	// A selected row means the user just clicked it: the flag is flipped in the parent group,
	// defaulting to true, e.g. an unset visible flag becomes false and the box shows unchecked.
	if (selected) {
	  parent.group.setProperty(theNode.getName(), !parent.group.getProperty(theNode.getName(), true));
	  tree.repaint();
	}
      setSelected(parent.group.getProperty(theNode.getName(), true));
      // Clearing the row's selection stops the next repaint from flipping the flag again.
      tree.removeSelectionInterval(row, row);
      return this;
    }
  }

  /**
   * Draws every row that is not a visible or enabled flag as a label coloured by its group's
   * flags, and while doing so sets the New and Delete buttons and the selection mode from what is
   * selected.
   */
  public class FilterCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {
    public FilterCellRenderer() {
      setBackgroundSelectionColor(Color.orange);
      setBackgroundNonSelectionColor(getBackground());
    }

    public synchronized Component getTreeCellRendererComponent( JTree tree,
							        Object currNode,
							        boolean selected,
							        boolean expanded,
							        boolean leaf,
							        int row,
							        boolean hasFocus ) {
	FilterTreeNode theNode = (FilterTreeNode) currNode;
	String name = theNode.getName();

	// Only the root's direct children get a translated label; the key name is the fallback when no
	// translation exists.
	if ((theNode.parent != null) && (theNode.parent.equals(filterTreeModel.root))) {
	   name = FwkPropertyBus.getProperty("OdsxFilterEditor.Text."+name, name);
	}
      boolean visible = true;
      boolean enabled = true;
      // Rows whose key is the visible or enable key go to the checkbox renderer instead.
      if ((initialValue.visibleKey().compareTo(theNode.filterValue.name) != 0) &&
	  (initialValue.enableKey().compareTo(theNode.filterValue.name) != 0)) {
          // A leaf without a group keeps both defaults of true, so it is drawn in
          // VISIBLE_ENABLED_COLOR.
          if (theNode.group == null) {
              setText(name);
          }
          else {
              setText(name);
              visible = theNode.group.getProperty(initialValue.visibleKey(), visible);
              enabled = theNode.group.getProperty(initialValue.enableKey(), enabled);
          }
          if (!selected) {
              setBackground(treePanel.getBackground());
              if (visible && enabled) {
                  setForeground(VISIBLE_ENABLED_COLOR);
              }
              else {
                  if (visible) {
                      setForeground(VISIBLE_COLOR);
                  }
                  else {
                      if (enabled) {
                          setForeground(ENABLED_COLOR);
                      }
                      else {
                          setForeground(DEFAULT_COLOR);
                      }
                  }
              }
              // With nothing selected in the tree, New and Delete are turned off.
              if(tree.getSelectionCount() == 0) {
                  newButton.setEnabled(false);
    	          deleteButton.setEnabled(false);
    	          tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
              }
          }
          else {
              setBackground(SELECTION_BG_COLOR);
              setForeground(INVERSE_COLOR);
              // New is offered for a direct child of the root and Delete for a grandchild: in
              // root, category, entry, selecting the category enables New and selecting the entry
              // enables Delete.
              if (theNode == filterTreeModel.root) {
                  newButton.setEnabled(false);
		  deleteButton.setEnabled(false);
              }
              else {
    	          newButton.setEnabled(theNode.parent == filterTreeModel.root);
                  if (theNode.parent != null) {
                      deleteButton.setEnabled(theNode.parent.parent == filterTreeModel.root);
                  }
                  else {
                      deleteButton.setEnabled(false);
                      }
    	      }
          }
          // While Delete is enabled the tree allows several rows to be selected, so deleteEntries
          // can remove several entries at once.
          if (deleteButton.isEnabled()) {
    	      tree.getSelectionModel().setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
          }
          else {
    	      tree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION);
          }
          return this;
      }
      else {
        return toggleRenderer.getTreeCellRendererComponent(tree, currNode, selected, expanded, leaf, row, hasFocus);
      }
    }
  }

  /**
   * Inline text editor for a node's value, started by a double click; committing writes the
   * trimmed text into a property group rather than through the model's valueForPathChanged.
   */
  protected class FilterCellEditor extends JTextField
		                   implements TreeCellEditor {
    protected FilterTreeNode theNode;
    protected EventListenerList listenerList = new EventListenerList();
    protected transient ChangeEvent changeEvent = null;
    protected boolean cancelled = false;
    protected boolean isEditable = false;

    public FilterCellEditor() {}

    public Component getTreeCellEditorComponent( JTree tree,
						Object value,
						boolean isSelected,
						boolean expanded,
						boolean leaf,
						int row ) {

      theNode = null;
      // every edit starts uncancelled
      cancelled = false;
      // Key mode: only a leaf can be edited, and only when the filter allows editing the value key
      // under the parent's path; the field starts with the node's label.
      if (!inverse) {
	if (leaf) {
	  if(initialValue.isEditable(((FilterTreeNode)value).parent.getFilterPath() + "." + initialValue.valueKey())) {
	    theNode = (FilterTreeNode)value;
	    setText(theNode.getName());
	  }
        }
      }
      else {
        // Value mode: the node needs its own group, an editable value path and an existing value
        // property, which becomes the starting text; otherwise theNode is left null and the cell
        // cannot be edited.
        theNode = (FilterTreeNode)value;
	if((theNode.group != null) && (initialValue.isEditable(theNode.getFilterPath() + "." +initialValue.valueKey()))) {
	  String prop = theNode.group.getProperty(initialValue.valueKey());
          if(prop != null) {
	    theNode = (FilterTreeNode) value;
	    setText(prop);
	  }
	  else {
	    theNode = null;
	  }
        }
	else {
	  theNode = null;
	}
      }
      isEditable = (theNode != null);
      if (isEditable) {
        // Pressing Enter in the field commits the edit.
        addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            fireEditingStopped();
          }
        });
      }
      // Sizes the field to the starting text.
      setColumns(getText().length());
      return this;
    }

    public void addCellEditorListener(CellEditorListener l) {
      listenerList.add(CellEditorListener.class, l);
    }

    /**
     * Only marks the edit as cancelled, so getCellEditorValue leaves the group unchanged.
     */
    public void cancelCellEditing() {
      cancelled = true;
    }

    /**
     * Commits the edit: key mode stores the text as the parent group's value property, with any
     * failure ignored; value mode stores it in the node's own group. The node then gets a new
     * filterValue and the tree is rebuilt from the groups.
     */
    public Object getCellEditorValue() {
      // A cancelled edit leaves the model untouched.
      if(!cancelled) {
	String text = (getText()).trim();
	if (!inverse) {
	  try{
	    theNode.parent.group.setProperty(initialValue.valueKey(), text);
	  }catch(Throwable t){};
	}
	else {
	    theNode.group.setProperty(initialValue.valueKey(), text);
	}
	theNode.filterValue = new FilterChild(initialValue.valueKey(), text);
	filterTreeModel.fireTreeStructureChanged();
      }
      return theNode;
    }

    /**
     * Editing needs an editable node and at least two clicks. The enclosing dialog or frame loses
     * its default button, so Enter is not taken by that button while editing.
     */
    public boolean isCellEditable(EventObject anEvent) {
      boolean ret = isEditable && (anEvent != null) && (((MouseEvent)anEvent).getClickCount() >= 2);
      Container top = getTopLevelAncestor();
      JRootPane root = null;
      if (top instanceof JDialog) {
        root = ((JDialog)top).getRootPane();
      } else if (top instanceof JFrame) {
        root = ((JFrame)top).getRootPane();
      }
      if (root != null)
	  root.setDefaultButton(null);
      return ret;
    }

    public void removeCellEditorListener(CellEditorListener l) {
      listenerList.remove(CellEditorListener.class, l);
    }

    /**
     * A cell is selected on the same condition that makes it editable.
     */
    public boolean shouldSelectCell(EventObject anEvent) {
      return isCellEditable(anEvent);
    }

    public boolean stopCellEditing() {
      fireEditingStopped();
      return true;
    }

    /**
     * EventListenerList stores class and listener pairs, so the loop steps by two and looks at the
     * listener after each matching class.
     */
    protected void fireEditingStopped() {
      // Guaranteed to return a non-null array
      Object[] listeners = listenerList.getListenerList();
      // Process the listeners last to first, notifying those
      // that are interested in this event
      for (int i = listeners.length-2; i>=0; i-=2) {
        if (listeners[i]==CellEditorListener.class) {
          // One ChangeEvent is created lazily and reused for every later notification.
          if (changeEvent == null) {
            changeEvent = new ChangeEvent(this);
	  }
          ((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
        }
      }
    }

    protected void fireEditingCanceled() {
      // Guaranteed to return a non-null array
      Object[] listeners = listenerList.getListenerList();
      // Process the listeners last to first, notifying those
      // that are interested in this event
      for (int i = listeners.length-2; i>=0; i-=2) {
        if (listeners[i]==CellEditorListener.class) {
          if (changeEvent == null) {
            changeEvent = new ChangeEvent(this);
	  }
          ((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
        }
      }
    }
  }

  /**
   * Removes each selected node's key (filterValue.name) from its parent's group, clearing that
   * node's row selection along the way, then rebuilds the tree once after the whole loop.
   */
  public void deleteEntries() {
    TreePath [] arr = tree.getSelectionPaths();
    int index[] = tree.getSelectionRows();
    int size;
    Object elems[];

    FilterTreeNode parent = null;
    if(( size = arr.length) > 0) {
      for(int i=0; i < size; i++) {
	tree.removeSelectionInterval(index[i], index[i]);
	elems = arr[i].getPath();
        FilterTreeNode theNode = (FilterTreeNode)elems[elems.length - 1];
	parent = theNode.parent;
	parent.group.remove(theNode.filterValue.name);
      }
      filterTreeModel.fireTreeStructureChanged();
    }
  }

  /**
   * Opens the new-entry form for the selected node, which the renderer makes possible when a
   * direct child of the root is selected. The dialog's default button is cleared so Enter does not
   * close it, errors from an earlier attempt are cleared, and the label names the node through its
   * translated invName.
   */
  public void newEntry() {
    Container top = getTopLevelAncestor();
    JRootPane root = null;
    if (top instanceof JDialog) {
      root = ((JDialog)top).getRootPane();
    } else if (top instanceof JFrame) {
        root = ((JFrame)top).getRootPane();
    }
    if (root != null)
	root.setDefaultButton(null);

    errorMessage.setText("");
    FilterTreeNode theNode = (FilterTreeNode)tree.getLastSelectedPathComponent();
    newLabel.setText(FwkPropertyBus.getProperty("OdsxFilterEditor.Text.NewElementFor")+" "+
	             FwkPropertyBus.getProperty("OdsxFilterEditor.Text."+theNode.filterValue.invName));

    cardLayout.show(this, NEW_CARD);
    nameTextField.requestFocus();
  }

  /**
   * Adds a group to the selected node's group, keyed and named by the trimmed name text, holding
   * the name, value and the two checkbox states. The form stays open for more entries, and the
   * tree shows them after Back.
   */
  public void addEntry() {
    String name = nameTextField.getText().trim();
    String value = valueTextField.getText().trim();
    // Both fields must be non-empty after trimming; otherwise another error line is appended, so
    // repeated failures pile up in the area.
    if(name.length() > 0 && value.length() > 0) {
      FilterTreeNode theNode = (FilterTreeNode)tree.getLastSelectedPathComponent();
      FwkPropertyGroup newGroup = new FwkPropertyGroup();
      newGroup.setName(name);
      newGroup.put(initialValue.nameKey(), name);
      newGroup.put(initialValue.valueKey(), value);
      // Flags are stored as the strings "true" or "false".
      newGroup.put(initialValue.visibleKey(), ""+visibleCheck.isSelected());
      newGroup.put(initialValue.enableKey(), ""+enableCheck.isSelected());

      theNode.group.put(name, newGroup);
      elementsAdded = true;
    }
    else {
      errorMessage.append(FwkPropertyBus.getProperty("OdsxFilterEditor.Error.TextField")+"\n");
    }
  }

  /**
   * Writes the group back to the file named by the group's own name and shows an error if that
   * fails.
   */
  public void save() {
    FwkPropertyGroupInterface group = initialValue.getPropertyGroup();
    if(!group.save(group.getName())) {
      FwkContainer.showErrorMessage( this,
			             FwkPropertyBus.getProperty("OdsxFilterEditor.Error.CannotSave"),
				     group.getName(),
				     (Throwable) null);
    }
  }

  /**
   * Asks for a target path in the shared file chooser and saves there; on success the group is
   * renamed to that path, so a later Save writes to the new file. The error message names the
   * group's old path.
   */
  public void saveAs() {
    FwkPropertyGroupInterface group = initialValue.getPropertyGroup();
    File file = FileUtilities.getFile(group.getName());
    if (fileChooser == null) {
      FwkFileChooserDialogPaneValue value = new FwkFileChooserDialogPaneValue();
      value.setSelectedPath(file.getPath());
      fileChooser = new FwkFileChooserDialogPane(null,value);
    }
    FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog( this,
		    FwkPropertyBus.getProperty("OdsxFilterEditor.Text.SaveAs"),
		    "SaveAs",
		    fileChooser);
    if (val != null) {
      String outFile = (String) val.getProperty("SelectedPath");
      if (!group.save(outFile)) {
	      FwkContainer.showErrorMessage( this,
		                 FwkPropertyBus.getProperty("OdsxFilterEditor.Error.CannotSave"),
				 group.getName(),
				 (Throwable) null);
      }
      else {
	      group.setName(outFile);
      }
    }
  }

  /**
   * Reads a chosen file into the filter's group. With overload false the group is cleared first,
   * so a failed load leaves it empty; with overload true the file's entries are read on top of the
   * existing ones. On success the group takes the file's path as its name and the tree is rebuilt.
   */
  public void load(final boolean overload) {
    FwkPropertyGroupInterface group = initialValue.getPropertyGroup();
    File file = FileUtilities.getFile(group.getName());
    if (fileChooser == null) {
      FwkFileChooserDialogPaneValue value = new FwkFileChooserDialogPaneValue();
      value.setSelectedPath(file.getPath());
      fileChooser = new FwkFileChooserDialogPane(null,value);
    }
    FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog( this,
		    FwkPropertyBus.getProperty("OdsxFilterEditor.Text.Load"),
		    "Load",
		    fileChooser);
    if (val != null) {
      String outFile = (String) val.getProperty("SelectedPath");
      if (!overload) {
	group.clear();
      }
      if (!group.load(outFile)) {
	      FwkContainer.showErrorMessage( this,
		                 FwkPropertyBus.getProperty("OdsxFilterEditor.Error.CannotLoad"),
				 group.getName(),
				 (Throwable) null);
      }
      else {
	      group.setName(outFile);
	      filterTreeModel.fireTreeStructureChanged();
      }
    }
  }

  /** Get the data from the data dialog.
   *
   *  @return Data of the data dialog.
   */
  public FwkDialogPaneValueInterface getSelectedValue() {
    // Returns a clone so the caller cannot change the pane's copy; with no filter set, an empty
    // OdsxFilter is wrapped.
    if(initialValue != null) {
      return new OdsxFilterEditorPaneValue((OdsxFilterInterface) initialValue.clone());
    }
    else {
      return new OdsxFilterEditorPaneValue(new OdsxFilter());
    }
  }

  /** Set the data from the data dialog.
   *  The data is cloned, so the original data is not affected.
   *  @param value The original data for the data dialog.
   */
  public void setSelectedValue(FwkDialogPaneValueInterface value) {
    // Clones the incoming filter, so edits in the pane do not touch the caller's object, then
    // builds or refreshes the pane.
    OdsxFilterEditorPaneValue paneValue;
    paneValue  = (OdsxFilterEditorPaneValue) value;
    initialValue = (OdsxFilterInterface) paneValue.getOdsxFilter().clone();
    createPane();
  }

  /** A main method for testing the class. */
  public static void main(String[] args) {

  // Opens the editor on an empty filter and prints the returned value.
  FwkContainer.initialize(args);
  OdsxFilter filter = new OdsxFilter();
  OdsxFilterEditorPaneValue initial = new OdsxFilterEditorPaneValue(filter);
  OdsxFilterEditorPane pane = new OdsxFilterEditorPane("title");
  pane.setSelectedValue(initial);
  FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "OdsxFilterEditorPane - Test", "", pane);
  System.out.println(val);
  System.exit(0);
}

  /**
   * Adapts initialValue's property group to JTree. The root is built once per model, while every
   * other node is created when the tree asks for a child.
   */
  protected class FilterTreeModel implements TreeModel {
    Vector listeners = new Vector();
    FilterTreeNode root;

    public FilterTreeModel () {
      // Needs initialValue to be set before the model is created.
      root = new FilterTreeNode(null, initialValue.getPropertyGroup());
    }

    public void addTreeModelListener (TreeModelListener l) {
      listeners.add(l);
    }

    public Object getChild (Object parent, int index) {
      return ((FilterTreeNode) parent).getChildAt(index);
    }

    public int getChildCount (Object parent) {
      return ((FilterTreeNode) parent).getChildCount();
    }

    public int getIndexOfChild (Object parent, Object child) {
      return ((FilterTreeNode) parent).getIndex((TreeNode) child);
    }

    public Object getRoot () {
      return root;
    }

    public boolean isLeaf (Object node) {
      return ((FilterTreeNode) node).isLeaf();
    }

    public void removeTreeModelListener (TreeModelListener l) {
      listeners.remove(l);
    }

    /**
     * Left empty because the cell editor writes edits into the groups itself.
     */
    public void valueForPathChanged (TreePath path, Object newValue) {
    }

    /**
     * The root is refilled first, then one structure-changed event is sent for the root. The
     * buttons are turned off because the selection may point at replaced nodes.
     */
    public void fireTreeStructureChanged() {
      // Each children() call builds new node objects from the groups, so refilling the root is
      // enough; the tree then asks the model for fresh children.
      root.refill();
      TreeModelEvent ev = new TreeModelEvent(root, new TreePath(root));
      for(int i = 0, size = listeners.size(); i < size; i++) {
	TreeModelListener l = (TreeModelListener)listeners.get(i);
	l.treeStructureChanged(ev);
      }
      newButton.setEnabled(false);
      deleteButton.setEnabled(false);
    }
  }

  /**
   * A tree node of one of two kinds: a group node with a property group and its sorted FilterChild
   * entries, or a leaf with no group that holds only a key string in value.
   */
  protected class FilterTreeNode implements TreeNode {
    protected FilterTreeNode parent;
    protected FwkPropertyGroupInterface group;
    /**
     * Sorted entries for the group's subgroups and its value, visible and enable keys; null for a
     * leaf.
     */
    protected FilterChild[] children;
    /**
     * This node's own key and value pair, used for its label, sorting, lookup in the parent and
     * deletion.
     */
    protected FilterChild filterValue;
    protected String value = null;

    /**
     * Group node; refill reads the group's entries right away.
     */
    public FilterTreeNode(TreeNode parent, FwkPropertyGroupInterface group) {
      this.group = group;
      this.parent = (FilterTreeNode) parent;
      refill();
    }

  /**
   * Leaf node for a key of the parent's group; refill reads its label from the parent group.
   */
  public FilterTreeNode(TreeNode parent, String value) {
      this.parent = (FilterTreeNode) parent;
      this.children = null;
      this.group = null;
      this.value = value;
      refill();
    }

    /**
     * Rebuilds children and filterValue from the current group contents, so a node reflects edits
     * and the current inverse mode after each call.
     */
    protected void refill () {
      this.children = null;
      Vector vec;
      String invKey;

      if (group != null) {
        vec = new Vector();
	for(Enumeration names = group.groupNames();names.hasMoreElements();) {
	  String key = (String)names.nextElement();
	  if (key != null) {
	    Object obj = group.get(key);
	    // A subgroup becomes a child labelled by its value property, or by its key when that is
	    // missing: key "k1" holding value "v1" gives FilterChild("k1", "v1").
	    if(obj instanceof FwkPropertyGroupInterface) {
	      invKey = ((FwkPropertyGroupInterface)obj).getProperty(initialValue.valueKey());
	      if(invKey == null) {
	        invKey = key;
              }
	      vec.add(new FilterChild(key, invKey));
	    }
	    else if ((key.compareTo(initialValue.enableKey()) == 0) ||
	             (key.compareTo(initialValue.visibleKey()) == 0) ||
		     (key.compareTo(initialValue.valueKey()) == 0)) {
	      // Of the plain keys, only the enable, visible and value keys become children, and the
	      // value key is labelled with the group's name; any other plain key is not shown.
	      if (key.compareTo(initialValue.valueKey()) == 0) {
	        invKey = group.getName();
              }
	      else {
	        invKey = key;
              }
	      vec.add(new FilterChild(key, invKey));
	    }
	  }
	}
	children = new FilterChild[vec.size()];
  	children = (FilterChild[]) vec.toArray(children);
	// Sorting uses the current inverse mode, and getIndex's binary search depends on this order.
	Arrays.sort(children);
	String key = group.getName();
	invKey =  group.getProperty(initialValue.valueKey());
	if(invKey == null) {
          // Without a value property the node is labelled by its group name with dots replaced,
          // e.g. "a.b" becomes "a_b".
          invKey = group.getName().replace('.','_');
        }
	filterValue = new FilterChild(key, invKey);
      }
      else {
	children = null;
	// The value leaf shows the parent's value as its key and the parent's name as its label; other
	// leaves use the key string for both.
	if(value.compareTo(initialValue.valueKey()) == 0) {
	  String key = parent.group.getProperty(value);
	  invKey =  parent.group.getName();
	  filterValue = new FilterChild(key, invKey);
	}
	else {
	  filterValue = new FilterChild(value, value);
	}
      }
    }

    /**
     * Label for the current mode: the key when inverse is off, the value when it is on.
     */
    public String getName() {
      return filterValue.getName();
    }

    public String getKey() {
      return filterValue.name;
    }

    public String toString() {
      return filterValue.toString();
    }


    public boolean getAllowsChildren() {
      return group != null;
    }

    /**
     * Enumerates children through getChildAt, so each step builds a new node; a leaf returns null
     * instead of an empty enumeration.
     */
    public Enumeration children() {
      Enumeration ret = null;

      if (group != null) {
        ret = new Enumeration () {
          int count = 0;

          public boolean hasMoreElements() {
            return count < children.length;
          }

          public Object nextElement() {
            return getChildAt(count++);
          }
        };
      }
      return ret;
    }

    /**
     * Makes a new node on each call: a group node when the child's key names a subgroup, otherwise
     * a leaf holding that key.
     */
    public TreeNode getChildAt(int childIndex) {
      TreeNode ret = null;
      if (group != null) {
        FwkPropertyGroupInterface newGroup = group.getGroup(children[childIndex].name);
	if(newGroup != null) {
	  ret = new FilterTreeNode(this, newGroup);
	}
	else {
	  ret = new FilterTreeNode(this, children[childIndex].name);
	}
      }
      return ret;
    }

    public int getChildCount () {
      int ret = 0;

      if (group != null) {
        ret = children.length;
      }
      return ret;
    }

    /**
     * Finds a child by binary search on its FilterChild. A miss, as after the sort mode changes,
     * refills this node and every ancestor and searches again; if it still fails, index 0 is
     * returned.
     */
    public int getIndex (TreeNode node) {
      int ret;

      if ((ret = Arrays.binarySearch(children, ((FilterTreeNode) node).filterValue)) < 0) {
        refill();
	FilterTreeNode parent = this.parent;
	while (parent != null) {
	  parent.refill();
	  parent = parent.parent;
        }
        if ((ret = Arrays.binarySearch(children, ((FilterTreeNode) node).filterValue)) < 0) {
          ret = 0;
        }
      }
      return ret;
    }

    public TreeNode getParent () {
      return parent;
    }

    /**
     * A group with no shown entries also counts as a leaf.
     */
    public boolean isLeaf () {
      return (group == null) || (children.length == 0);
    }

    public boolean isEditable () {
      return false;
    }

    /**
     * Dotted path of keys below the root, leaving the root's key out: for root, "cat", "item" it
     * gives "cat.item", which the editor extends with the value key.
     */
    public String getFilterPath () {
      if ((parent != null) && (!parent.equals(filterTreeModel.root))) {
        return parent.getFilterPath() + "." + getKey();
      }
      return getKey();
    }

    /**
     * Counts the depth, then fills the array from the end back to the root: a grandchild of the
     * root gives {root, parent, this}.
     */
    public TreePath getTreePath () {
      FilterTreeNode p = parent;
      int count = 1;

      while (p != null) {
        count++;
        p = p.parent;
      }
      Object [] obj = new Object [count];
      p = parent;
      obj[--count] = this;
      while (p != null) {
        obj[--count] = p;
        p = p.parent;
      }
      return new TreePath(obj);
    }
  }

  /**
   * Key and value pair behind each row; the inverse flag decides which half is used for display,
   * ordering and toString.
   */
  public class FilterChild implements Comparable {
    String name;
    String invName;

    public FilterChild(String name, String invName) {
      this.name = name;
      this.invName = invName;
    }

    public String getName () {
      if (!inverse) {
	return name;
      }
      else {
	return invName;
      }
    }

    /**
     * Orders by key when inverse is off and by value when it is on, so sorted arrays need a refill
     * after the mode changes.
     */
    public int compareTo (Object obj) {
      if (!inverse) {
	return name.compareTo(((FilterChild)obj).name);
      }
      else {
	return invName.compareTo(((FilterChild)obj).invName);
      }
    }

    /**
     * The displayed half comes first: name "color" and invName "red" give "color -> red", or "red
     * -> color" in inverse mode.
     */
    public String toString () {
      if (!inverse) {
        return name + " -> " + invName;
      }
      else {
        return invName + " -> " + name;
      }
    }

  }
}
