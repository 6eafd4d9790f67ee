/*
 * Builds a two-page Swing wizard for creating a measurement under elem: page 0 is an instance
 * editor for the attributes, and page 1 is a column assignment pane. Page 1 is built on a
 * low-priority background thread and put into the card panel later on the event thread. Back and
 * Continue move panelCounter between the pages, swapping the visible card and the heading label.
 * The outer pane is itself a card layout that switches between an error panel and this working
 * panel. getSelectedValue gathers both pages' values into an OdsxMeasurementCreatePaneValue; if
 * page 1 arrives after that call, the thread adds its value to the same object.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.util.CheckList;
import com.calvato.interfaces.fwk.FwkDialogInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.cytavex.ods.AoSession;

/**
 * <code>OdsxMeasurementCreatePane</code>. <br>
 * <br>
 * The create-dialog of an ASAM-ODS measurement has 2 pages:
 * the first page for attribute editing and the second for <i>column/quantity-assignment</i>. 
 * 
 */
public class OdsxMeasurementCreatePane
    extends FwkDialogPane {

  public static final String version = "$Revision: 1.4 $";
  public String getVersion() {
    return version;
  }

  public static final String ATTRIBUTEEDITOR          = "AttributeEditor";
  public static final String ERRORPANEL               = "ErrorPanel";
  public static final String COLUMNASSIGNMENT         = "ColumnAssignment";
  public static final String WORKINGPANEL             = "WorkingPanel";

  /**
   * Positions here match the panels array and panelCounter, and the names serve as card keys in
   * cardPanel.
   */
  public static final String[] PANELNAMES = {
    ATTRIBUTEEDITOR, COLUMNASSIGNMENT
  };

  /**
   * Element-types which have an entry inside this <code>HashMap</code>
   * are not selectable.
   */
  public static HashMap baseTypeSelectable;

  /**
   * Returns true when baseTypeSelectable maps type to nothing, including when an entry exists
   * whose value is null.
   */
  protected boolean isTypeSelectable(String type) {
    return baseTypeSelectable.get(type) == null;
  }

  protected AoSession session;
  protected JTextArea errorArea;
  protected JPanel mainPanel;
  protected JPanel cardPanel;
  protected FwkDialogPane[] panels;
  protected CardLayout cardLayout;
  protected JButton next;
  protected JButton prev;
  /**
   * Index of the page shown in cardPanel, 0 or 1.
   */
  protected int panelCounter;
  protected JLabel description;
  JTextField parentFilter;
  JTextField instanceParentFilter;
  JRadioButton displayAoAny;
  CheckList instanceParent;
  String[] parentIds;

  OdsxPresentableElementInterface elem;
  /**
   * The value built by the latest getSelectedValue call, or null before the first call.
   */
  OdsxMeasurementCreatePaneValue returnValue;

  public OdsxMeasurementCreatePane(OdsxPresentableElementInterface elem) {
    this(null, elem);
  }

  /**
   * With a null title, elem's name is used; if that call throws, for example because elem is null
   * as in main, the title stays null.
   */
  public OdsxMeasurementCreatePane(String title, OdsxPresentableElementInterface elem) {
    this.elem = elem;
    if (title == null) {
      try {
        title = elem.getName();
      }
      catch (Throwable t) {}
    }
    createPane(title);
  }

  protected void createPane(String title) {
    JPanel errorPanel;
    JPanel workingPanel;

    this.title = title;
    // The outer layout holds two cards, ERRORPANEL and WORKINGPANEL, while the pages live in the
    // inner cardPanel.
    setLayout(new CardLayout());
    errorPanel = createErrorPanel();
    workingPanel = new JPanel();
    workingPanel.setLayout(new BorderLayout());
    cardLayout = new CardLayout();
    cardPanel = new JPanel();
    cardPanel.setLayout(cardLayout);
    workingPanel.add("Center", cardPanel);

    prev = new JButton(FwkPropertyBus.getProperty("Text.Back"));
    prev.addActionListener(new BackButtonListener());
    prev.setEnabled(false);
    next = new JButton(FwkPropertyBus.getProperty("Text.Continue"));
    next.addActionListener(new ContinueButtonListener());
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5, 5, 5, 5);

    JPanel buttonPanel = new JPanel(gbl);
    workingPanel.add("South", buttonPanel);

    description = new JLabel();
    description.setHorizontalAlignment(JLabel.CENTER);
    workingPanel.add("North", description);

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

    panelCounter = 0;
    // panels[1] stays null until the assignment thread installs it, so every reader of it checks
    // for null first.
    panels = new FwkDialogPane[PANELNAMES.length];

    panels[0] = new OdsxInstanceEditorPane(
      FwkPropertyBus.getProperty("OdsxMeasurementCreatePane.Text.AttributeEditor"), elem, true);
    // the column assignment page is built in the background
    AssignmentThread assignmentTread = new AssignmentThread();
    cardPanel.add(panels[0], PANELNAMES[0]);
    panelCounter = 0;
    cardLayout.show(cardPanel, PANELNAMES[panelCounter]);
    description.setText(panels[panelCounter].getTitle());
    prev.setEnabled(panelCounter > 0);
    // Continue starts disabled because panels[1] is still null here; the assignment thread enables
    // it once the page is added.
    next.setEnabled(panelCounter < (panels.length - 1) && (panels[1] != null));
    add(errorPanel, ERRORPANEL);
    add(workingPanel, WORKINGPANEL);
    CardLayout layout = (CardLayout) getLayout();
    layout.show(this, WORKINGPANEL);
    // Enforces a minimum preferred size of 610 by 610: a preferred size of 500x700 becomes
    // 610x700.
    Dimension size = getPreferredSize();
    if (size.width<610) size.width=610;
    if (size.height<610) size.height=610;
    setPreferredSize(size);
    assignmentTread.start();
    putClientProperty("HelpID", getClass().getName());
  }

  protected JPanel createErrorPanel() {
    JPanel errorPanel = new JPanel();
    JLabel errorLabel = new JLabel(FwkPropertyBus.getProperty("Error.Occured") + ".");
    errorPanel.add("North", errorLabel);
    errorArea = new JTextArea();
    errorArea.setEditable(false);
    errorArea.setBackground(getBackground());
    errorArea.setFont(errorLabel.getFont());
    errorPanel.add("Center", errorArea);
    JButton submit = new JButton(FwkPropertyBus.getProperty("Text.Continue"));
    submit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        CardLayout layout = (CardLayout) getLayout();
        layout.show(OdsxMeasurementCreatePane.this, ATTRIBUTEEDITOR);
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
    errorPanel.add(errorLabel, gbc);
    gbc.gridy = 1;
    errorPanel.add(errorArea, gbc);
    gbc.gridy = 2;
    errorPanel.add(submit, gbc);

    return errorPanel;
  }

  /**
   * Attaches listeners to the dialog's OK and Reset buttons; other ids and null buttons are
   * ignored.
   */
  public void buttonCreated(int id, JButton button) {
    if (button != null) {
      switch (id) {
        case FwkDialogInterface.OK_BUTTON :
          button.addActionListener(new OKButtonListener());
          break;
        case FwkDialogInterface.RESET_BUTTON :
          button.addActionListener(new ResetButtonListener());
          break;
      }
    }
  }

  public class BackButtonListener
      implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
      // No lower bound check here: prev is disabled on page 0, so the counter does not go below 0.
      panelCounter--;
      prev.setEnabled(panelCounter > 0);
      next.setEnabled(panelCounter < (panels.length - 1));
      next.setEnabled(true);
      cardLayout.show(cardPanel, PANELNAMES[panelCounter]);
      description.setText(panels[panelCounter].getTitle());
    }
  }

  public class ContinueButtonListener
      implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
      // Relies on next being disabled on the last page; with two pages, moving from 0 to 1
      // disables next.
      panelCounter++;
      prev.setEnabled(panelCounter > 0);
      next.setEnabled(panelCounter < (panels.length - 1));
      cardLayout.show(cardPanel, PANELNAMES[panelCounter]);
      description.setText(panels[panelCounter].getTitle());
    }
  }

  public class OKButtonListener
      implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
    }
  }

  public class ResetButtonListener
      implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
    }
  }

  public void setSelectedValue(FwkDialogPaneValueInterface value) {

  }

  /**
   * Builds a new value on every call. Each page is read in its own try block, so a missing page or
   * a failing read leaves only that part null.
   */
  public FwkDialogPaneValueInterface getSelectedValue() {
    returnValue = new OdsxMeasurementCreatePaneValue();
    try {
    if (panels[1]!= null)
      returnValue.setColumnAssignmentValue(panels[1].getSelectedValue());
    }
    catch (Throwable t){};
    try {
      if (panels[0]!= null)
        returnValue.setAttributeEditorValue(panels[0].getSelectedValue());
    }
    catch (Throwable t){};
    return returnValue;
  }

  public class AssignmentThread extends FwkThread {

    public AssignmentThread() {
      // Runs at minimum priority so building the page competes less with other threads.
      setPriority(Thread.MIN_PRIORITY);
    }
    public void run() {
      // The page is built off the event thread and put in place on it, where the buttons and
      // getSelectedValue read panels[1] and returnValue.
      final FwkDialogPane page = new OdsxColumnAssignmentPane(FwkPropertyBus.getProperty("OdsxMeasurementCreatePane.Text.ColumnAssingment"), elem);
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          panels[1] = page;
          cardPanel.add(panels[1], PANELNAMES[1]);
          next.setEnabled(true);
          // If getSelectedValue already ran before the page existed, that returnValue lacks the
          // assignment value, so it is filled in here.
          if (returnValue != null)
            returnValue.setColumnAssignmentValue(panels[1].getSelectedValue());
        }
      });
    }
  }
  
  /**
   * Test entry point: it shows the pane with a null element and prints every property of the
   * returned value.
   */
  public static void main(String[] args) {
    // init FWK
    FwkContainer.initialize(args);
    // create dialog-pane (with title)
    OdsxMeasurementCreatePane pane = new OdsxMeasurementCreatePane("title", null);
    // show dialog within FWK
    FwkDialogPaneValueInterface val;
    val = FwkDialogFactory.showDialog(null, "OdsxMeasurementCreatePane - Test", "", pane);
    // showDialog returning null is reported instead of being iterated.
    if (val != null) {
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
      System.out.println("No value returned from OdsxMeasurementCreatePane.");
    }
  }


}
