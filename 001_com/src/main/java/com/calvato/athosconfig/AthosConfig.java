/*
 * Shows an XML configuration document held by AthosConfigModel in a Swing frame and lets the user
 * edit it. The left table lists a global element in row 0, then every "product" element. Selecting
 * a row reloads the right table with that element's "variable" descendants, sorted by name, each
 * wrapped on demand in a VariableIF editor built by reflection. Selection listeners drive the
 * editor panel, the description area, the comment area and the "designed for" check boxes. Every
 * edit sets isChanged, which setTitle shows as a trailing asterisk. open and exit first go through
 * saveChanges, which throws to stop the caller.
 */
package com.calvato.athosconfig;

import com.calvato.athosconfig.gui.Icon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AthosConfig
    extends JFrame
		implements PropertyChangeListener
{
  /**
   * Holds all visible editing panes. getContentPane is overridden to return this panel, so the
   * constructor must use super.getContentPane to reach the frame's real content pane.
   */
  protected JPanel centerPane;
  protected JPanel designPane;
  /**
   * Created first in the constructor, because almost every label and message text is read from it
   * through getProperty with an inline default.
   */
  protected AthosConfigModel model;
  protected JTable serviceTable;
  protected JTable variableTable;
  protected JTextArea infoArea;
  protected JTextArea commentArea;
  /**
   * One box per application node, kept in the same order as appNodeList, so index i in both refers
   * to the same application.
   */
  protected JCheckBox[] appCheckBox;
  protected NodeList appNodeList;
  protected Font normalFont;
  protected Font boldFont;
  /**
   * Set by every editing action and cleared only by a successful save or by open(File).
   * saveChanges reads it to decide whether to prompt, and to detect a save that did not complete.
   */
  protected boolean isChanged = false;
  /**
   * Shared by every frame and created on the first call to open(); later calls reuse it with its
   * last directory and selection.
   */
  protected static JFileChooser openFileChooser;
  /**
   * Created lazily by save, like openFileChooser, and kept for later saves.
   */
  protected static JFileChooser saveFileChooser;

  /**
   * Rebuilds each row from the DOM on every call and caches nothing, so the table follows the
   * document as soon as it is edited. Table row 0 maps to the global element and row n maps to
   * product element n-1.
   */
  public class ServiceTableModel extends AbstractTableModel
  {
    /**
     * Shows a wait cursor during the refresh and then restores the previous cursor. Only callers
     * that use this name get the cursor, because the inherited fireTableDataChanged is not
     * overridden here.
     */
    public void fireTableDataChange()
    {
      Cursor cursor = AthosConfig.this.getCursor();
      AthosConfig.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      super.fireTableDataChanged();
      AthosConfig.this.setCursor(cursor);
    }

    public int getRowCount()
    {
      // Counts products plus one when a global element exists, for example three products and a
      // global element give 4 rows.
      int ret = 0;
      NodeList nodeList = getProductList();

      if (nodeList != null)
        ret = nodeList.getLength();

      Node global = AthosConfig.this.model.getGlobal();

      if (global != null)
        ret++;

      return (ret);
    }

    public String getColumnName(int column)
    {
      String ret = "";

      switch (column)
        {
        // Headers come from model properties, with "service" and "description" as fallbacks; any
        // other column gets an empty header.
        case 0: ret = AthosConfig.this.model.getProperty("product.service", "service"); break;
        case 1: ret = AthosConfig.this.model.getProperty("product.description", "description");
          break;
        }

      return (ret);
    }

    public int getColumnCount()
    {
      // Column 0 shows the name attribute and column 1 the description attribute, as read by
      // getValueAt.
      return (2);
    }

    public int indexOf(Element elem)
    {
      // Scans rows linearly and compares the element's name attribute with column 0. It returns
      // the first matching row, or -1. addService uses this to select a service it just added.
      int ret = -1;
      String name = elem.getAttribute("name");
      int count = getRowCount();

      for (int i = 0; ((ret < 0) && (i < count)); i++)
        {
          if (name.equals(getValueAt(i, 0)))
            {
              ret = i;
            }
        }
      return (ret);
    }

    public void removeRow(int row)
    {
      // Converts the table row to a product index. Row 0, the global element, becomes -1 and is
      // ignored, and row 3 becomes product item 2.
      --row;

      if (row >= 0)
        {
          NodeList nodeList = getProductList();

          if (nodeList != null)
            {
              int size = nodeList.getLength();

              if (row < size)
                {
                  // The guard against removing a kernel element only applies when the package
                  // attribute is present and equals "kernel"; in that case an error is shown and
                  // the document is left unchanged.
                  Element elem = (Element) nodeList.item(row);
                  // The kernel service is unremovable
                  if (elem.hasAttribute("package") && elem.getAttribute("package").equals("kernel"))
                    {
                      AthosConfig.this.model.getFactory().showErrorMessage(AthosConfig.this,
                          AthosConfig.this.model.getProperty("AthosConfig.Text.Unremovable",
                              "Element is not removable"),
                          AthosConfig.this.model.getProperty("AthosConfig.Text.KernelIsUnremovable",
                              "The kernel service is not removable."));
                    }
                  else
                    {
                      Node parent = elem.getParentNode();
                      if (parent != null)
                        {
                          // The list from getElementsByTagName is live, so after this removal the
                          // row count and the row mapping drop by one before the table is
                          // refreshed.
                          parent.removeChild(elem);
                          fireTableDataChange();
                        }
                    }
                }
            }
        }
    }

    // Row 0 is the global element, the products follow
    public Element getElementAt(int row)
    {
      // Any row that is not positive, including -1 for "no selection", resolves to the global
      // element. A row past the last product yields null from item.
      Element ret = null;
      if (row > 0)
        {
          NodeList nodeList = getProductList();
          ret = (Element) nodeList.item(row - 1);
        }
      else
        {
          ret = AthosConfig.this.model.getGlobal();
        }
      return (ret);
    }

    public Object getValueAt(int row, int column)
    {
      Element element = getElementAt(row);
      String ret = null;

      // DOM getAttribute returns an empty string for an absent attribute, so a row whose element
      // exists never shows null. Columns other than 0 and 1 do give null.
      if (element != null)
        {
          switch (column)
            {
            case 0: ret = element.getAttribute("name"); break;
            case 1: ret = element.getAttribute("description");
              break;
            }
        }

      return (ret);
    }

    /**
     * Returns the XML comment preceding the service element.
     */
    public String getCommentAt(int row)
    {
      // Looks at the sibling right before the element and skips one text node, such as the line
      // break between a comment and its tag. If anything else stands in between, the result is an
      // empty string.
      Element element = getElementAt(row);
      if (element != null)
        {
          Node node = element.getPreviousSibling();

          if (node != null)
            {
              // Only a single intervening text node is skipped, so a comment separated by another
              // element or by two text nodes is not found.
              if (node.getNodeType() == Node.TEXT_NODE)
                node = node.getPreviousSibling();

              if (node != null && node.getNodeType() == Node.COMMENT_NODE)
                return (((CharacterData) node).getData());
            }
        }
      return ("");
    }

    /**
     * Sets the XML comment preceding the service element.
     */
    public void setCommentAt(int row, String sval)
    {
      // A null value is treated as empty, and the value is trimmed, so a comment of only blanks
      // removes any existing comment rather than storing whitespace.
      Element element = getElementAt(row);

      if (sval == null)
        sval = "";

      sval = sval.trim();

      if (element != null)
        {
          // Locates an existing comment the same way getCommentAt does, so both methods always
          // refer to the same comment node.
          Node sibling = element.getPreviousSibling();

          if (sibling != null && sibling.getNodeType() == Node.TEXT_NODE)
            sibling = sibling.getPreviousSibling();

          if (sibling != null && sibling.getNodeType() == Node.COMMENT_NODE)
            {
              if (sval.length() > 0)
                {
                  Comment comment = (Comment) sibling;
                  comment.setData(sval);
                }
              else
                {
                  // An empty value deletes the comment node, so after this call getCommentAt
                  // returns an empty string for this row.
                  sibling.getParentNode().removeChild(sibling);
                }
            }
          else
            {
              // Create a comment
              if (sval.length() > 0)
                {
                  // With no existing comment, a new one is placed directly before the element,
                  // where getCommentAt will find it.
                  Comment comment = element.getOwnerDocument().createComment(sval);
                  element.getParentNode().insertBefore(comment, element);
                }
            }
        }
      else
        {
          // Append this to the product list

          if (sval.length() > 0)
            {
              // With no element for the row, a non-empty comment is appended as a child of the
              // first "product" element in the document.
              Document doc = AthosConfig.this.model.getDocument();
              Node comment = doc.createComment(sval);
              NodeList root = doc.getElementsByTagName("product");
              if (root != null && root.getLength() > 0)
                {
                  if (comment != null)
                    {
                      root.item(0).appendChild(comment);
                    }
                }
            }
        }
    }

    public NodeList getProductList()
    {
      // Returns null when there is no model or no document. Otherwise it returns a live list of
      // all "product" elements in document order.
      NodeList ret = null;

      if (AthosConfig.this.model != null)
        {
          Document doc = AthosConfig.this.model.getDocument();
          if (doc != null)
            {
              ret = doc.getElementsByTagName("product");
            }
        }

      return (ret);
    }
  }

  /**
   * Shows the variables of the service selected in serviceTable. sorted maps each table row to an
   * index in that service's variable list, ordered by name. vars caches the editor for each table
   * row, indexed by row and not by node.
   */
  public class VariableTableModel extends AbstractTableModel
  {
    Integer[] sorted;
    VariableIF[] vars;

    /**
     * Re-sorts before notifying, so every refresh rereads the variables of the currently selected
     * service and drops all cached editors. The service selection listener relies on this.
     */
    public void fireTableDataChanged()
    {
      Cursor cursor = AthosConfig.this.getCursor();
      AthosConfig.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      sort();
      super.fireTableDataChanged();
      AthosConfig.this.setCursor(cursor);
    }

    public void setAllToDefault()
    {
      int size = 0;

      if (vars != null)
        size = vars.length;

      // Walks the rows in table order and creates missing editors through getElementAt, then
      // repaints only the value column of each row.
      for (int i = 0; i < size; i++)
        {
          this.getElementAt(i).setElementToDefault();
          this.fireTableCellUpdated(i, 1);
        }
    }

    public void updateRow(int row)
    {
      // Only the value column changes when an editor value is adopted, so only that cell is
      // repainted.
      this.fireTableCellUpdated(row, 1);
    }

    public int getRowCount()
    {
      // sorted is null until the first sort, so an untouched table reports no rows.
      if (sorted == null)
        {
          return (0);
        }
      return (sorted.length);
    }

    public String getColumnName(int column)
    {
      String ret = "";

      switch (column)
        {
        case 0: ret = AthosConfig.this.model.getProperty("variable.name", "name"); break;
        case 1: ret = AthosConfig.this.model.getProperty("variable.value", "value"); break;
        }

      return (ret);
    }

    public int getColumnCount()
    {
      return (2);
    }

    public Object getValueAt(int row, int column)
    {
      // Both columns get the VariableIF itself. VariableRenderer then chooses the style and
      // replaces the text of column 1 with the current value.
      return (getElementAt(row));
    }

    public int indexOf(Element elem)
    {
      int ret = -1;
      String name = elem.getAttribute("name");
      int count = getRowCount();

      for (int i = 0; ((ret < 0) && (i < count)); i++)
        {
          if (name.equals(getValueAt(i, 0)))
            {
              ret = 1;
            }
        }
      return (ret);
    }

    // Creates the variable editor lazily from the element's datatype
    public VariableIF getElementAt(int row)
    {
      // Depends on sort having filled vars. Editors are created only when a row is first asked
      // for. The datatype attribute is upper-cased and names a class in the gui package; for
      // example "dt_int" loads com.calvato.athosconfig.gui.DT_INT, and an empty datatype means
      // DT_STRING.
      if (row >= 0 && row < vars.length)
        {
          if (vars[row] == null)
            {
              Element elem = getNodeAt(row);
              String dType = elem.getAttribute("datatype").toUpperCase();
              try
                {
                  if (dType.length() == 0)
                    {
                      dType = "DT_STRING";
                    }

                  Class clazz = Class.forName("com.calvato.athosconfig.gui." + dType);
                  // The editor class must have a public constructor that takes the variable
                  // Element.
                  Constructor constructor = clazz.getConstructor(Element.class);
                  vars[row] = (VariableIF) constructor.newInstance(elem);
                }
              catch (Throwable t)
                {
                  // On any failure the stack trace is printed and the slot stays null, so the next
                  // call tries to create the editor again and callers receive null.
                  t.printStackTrace();
                }
            }
          return (vars[row]);
        }
      else
        return (null);
    }

    public String getCommentAt(int row)
    {
      VariableIF var = getElementAt(row);
      if (var != null)
        {
          // The comment lives in the VariableIF editor, so asking for it may first create the
          // editor for the row.
          return (var.getComment());
        }
      return ("");
    }

    public void setCommentAt(int row, String sval)
    {
      VariableIF var = getElementAt(row);

      if (var != null)
        {
          var.setComment(sval);
        }
    }

    public Element getNodeAt(int index)
    {
      // The table row is translated through sorted into the index within the live variable list,
      // so row 0 is the name that sorts first, not the first one in the document.
      NodeList nodeList = getVariableList();
      Element ret = null;

      if (nodeList != null)
        {
          ret = (Element) nodeList.item(sorted[index].intValue());
        }

      return (ret);
    }

    public NodeList getVariableList()
    {
      NodeList ret = null;
      // The variable list depends on the selection in serviceTable, so these rows change whenever
      // the service selection changes.
      int selected = AthosConfig.this.serviceTable.getSelectedRow();

      if (selected >= 0 && AthosConfig.this.model != null)
        {
          ServiceTableModel stm = (ServiceTableModel) AthosConfig.this.serviceTable.getModel();
          Element element = stm.getElementAt(selected);
          if (element != null)
            {
              // getElementsByTagName searches all descendants, so variables nested deeper inside
              // the selected element are listed too. Selecting row 0 lists the global element's
              // variables.
              ret = element.getElementsByTagName("variable");
            }
        }

      return (ret);
    }

    protected void sort()
    {
      NodeList nodeList = getVariableList();

      if (nodeList != null)
        {
          // Sorts an array of indices rather than the nodes, which leaves the DOM order untouched.
          // For names "b", "a", "c" the result is [1, 0, 2].
          sorted = new Integer[nodeList.getLength()];
          // A fresh editor array discards every cached editor, so editors built for the previous
          // service are never reused.
          vars = new VariableIF[sorted.length];

          for (int i = 0; i < sorted.length; i++)
            {
              sorted[i] = new Integer(i);
            }

          Arrays.sort(sorted, new VarNodeComparator(nodeList));
        }
      else
        {
          // Without a selected service the table becomes empty rather than keeping the old rows.
          sorted = new Integer[0];
          vars = new VariableIF[0];
        }
    }
  }

  /**
   * Orders variable indices by the name attribute of the nodes they point to in the given list.
   */
  protected class VarNodeComparator implements Comparator
  {
    NodeList nodeList;

    public VarNodeComparator(NodeList nodeList)
    {
      this.nodeList = nodeList;
    }

    public int compare(Object o1, Object o2)
    {
      Element e1 = (Element) nodeList.item(((Integer) o1).intValue());
      Element e2 = (Element) nodeList.item(((Integer) o2).intValue());
      // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
      return (e1.getAttribute("name").compareTo(e2.getAttribute("name")));
    }

    public boolean equals(Object obj)
    {
      return (obj.equals(this));
    }
  }

  /**
   * Colours each variable by two flags. Obligatory variables use red shades, or orange and yellow
   * when selected; others use black and blue, or white and yellow when selected. A value that
   * differs from its default is drawn bold.
   */
  protected class VariableRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
      JLabel ret;
      ret = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // The fonts are set in the constructor before this renderer is installed, so normalFont and
      // boldFont are always present here.
      if (value != null)
        {
          VariableIF var = (VariableIF) value;

          if (var.isObligatory())
            {
              if (isSelected || hasFocus)
                {
                  if (var.isDefault())
                    {
                      ret.setFont(normalFont);
                      ret.setForeground(Color.orange);
                    }
                  else
                    {
                      ret.setFont(boldFont);
                      ret.setForeground(Color.yellow);
                    }
                }
              else
                {
                  if (var.isDefault())
                    {
                      ret.setFont(normalFont);
                      ret.setForeground(Color.red.darker());
                    }
                  else
                    {
                      ret.setFont(boldFont);
                      ret.setForeground(Color.red);
                    }
                }
            }
          else if (isSelected || hasFocus)
            {
              if (var.isDefault())
                {
                  ret.setFont(normalFont);
                  ret.setForeground(Color.white);
                }
              else
                {
                  ret.setFont(boldFont);
                  ret.setForeground(Color.yellow);
                }
            }
          else
            {
              if (var.isDefault())
                {
                  ret.setFont(normalFont);
                  ret.setForeground(Color.black);
                }
              else
                {
                  ret.setFont(boldFont);
                  ret.setForeground(Color.blue);
                }
            }

          // Column 0 keeps the text the superclass derived from the value's toString; only column
          // 1 is replaced by the current value.
          if (column == 1)
            {
              ret.setText(var.getCurrentValue());
            }
        }

      return (ret);
    }
  }

  public class VariableTable
      extends JTable
  {
    public VariableTable()
    {
      super(new VariableTableModel());
    }

    /**
     * Shows the description of the variable under the mouse. An empty description becomes null,
     * which tells Swing to show no tooltip at all.
     */
    public String getToolTipText(MouseEvent event)
    {
      String ret = null;
      int row = rowAtPoint(new Point(event.getX(), event.getY()));

      if (row >= 0)
        {
          VariableIF var = ((VariableTableModel) getModel()).getElementAt(row);
          if (var != null)
            {
              ret = var.getDescription();

              if (ret.length() == 0) ret = null;
            }
        }
      return (ret);
    }
  }

  /**
   * Rebuilds its content whenever the selection in the variable table changes. The gbc field only
   * places the single scroll pane inside this panel.
   */
  protected class VariableEditorPanel
      extends JPanel
      implements ListSelectionListener
  {
    VariableIF var;
    GridBagConstraints gbc;

    public VariableEditorPanel()
    {
      super();

      setLayout(new GridBagLayout());

      gbc = new GridBagConstraints();
      gbc.fill = gbc.BOTH;
      gbc.anchor = gbc.EAST;
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weightx = 100;

      setVariable(null);
    }

    /**
     * Replaces all content. For a variable it lays out one row: an optional label, the input
     * spanning two columns, optional reset and default components, then an Adopt button. For
     * example, with a label the input occupies gridx 1 and 2, the reset component 3, the default
     * component 4 and Adopt 5.
     */
    public void setVariable(VariableIF var)
    {
      this.var = var;

      if (var != null)
        {
          removeAll();
          JPanel p = new JPanel(new GridBagLayout());
          // This local gbc shadows the field, so the inner row layout never disturbs the
          // constraints used for the outer panel.
          GridBagConstraints gbc = new GridBagConstraints();
          gbc.fill = gbc.BOTH;
          gbc.anchor = gbc.EAST;
          gbc.insets = new Insets(5, 0, 5, 0);
          gbc.gridy = 0;
          gbc.gridx = 0;

          JComponent component = var.getLabel();

          if (component != null)
            {
              gbc.insets = new Insets(5, 5, 5, 5);
              p.add(component, gbc);
              gbc.insets = new Insets(5, 0, 5, 0);
              ++gbc.gridx;
            }

          // Lets the editor itself trigger the same takeover as the Adopt button.
          var.addAdoptListener(new AdoptListener()
            {
              public void adopt()
              {
                takeover();
              }
            }
          );

          JComponent input = var.getInput();

          // Only the input gets horizontal weight, so extra width goes to the input field and the
          // buttons keep their preferred size.
          gbc.weightx = 100;
          gbc.gridwidth = 2;
          p.add(input, gbc);
          gbc.gridx += gbc.gridwidth;
          gbc.gridwidth = 1;
          gbc.weightx = 0;

          component = var.getResetComponent();

          if (component != null)
            {
              p.add(component, gbc);
              ++gbc.gridx;
            }

          component = var.getDefaultComponent();

          if (component != null)
            {
              p.add(component, gbc);
              ++gbc.gridx;
            }

          JButton ok = new JButton(AthosConfig.this.model.getProperty("AthosConfig.Text.Adopt", "Adopt"),
              new Icon("Adopt.gif"));
          ok.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent ev)
              {
                takeover();
              }
            }
          );

          gbc.insets = new Insets(5, 0, 5, 5);
          p.add(ok, gbc);

          add(new JScrollPane(p), this.gbc);
          // The description area follows the chosen variable; setting the caret to 0 scrolls it
          // back to the top.
          AthosConfig.this.infoArea.setText(var.getDescription());
          AthosConfig.this.infoArea.setCaretPosition(0);
        }
      else
        {
          removeAll();
          // With no variable, a non-editable empty field fills the panel so its height does not
          // collapse.
          JTextField junk = new JTextField();
          junk.setEditable(false);
          junk.setBackground(this.getBackground());
          add(junk, this.gbc);
          // The constructor calls setVariable(null) before the frame creates infoArea, so the area
          // can still be null at this point.
          if (AthosConfig.this.infoArea != null)
            {
              AthosConfig.this.infoArea.setText("");
            }
        }
      revalidate();
    }

    /**
     * Writes the editor's value into its element and repaints the value cell of the selected row.
     * Exceptions are only printed, and the document is marked changed after the attempt whether or
     * not it threw.
     */
    protected void takeover()
    {
      try
        {
          var.setElementValue();
          int row = AthosConfig.this.variableTable.getSelectedRow();
          ((VariableTableModel) AthosConfig.this.variableTable.getModel()).updateRow(row);
        }
      catch(Throwable t)
        {
          t.printStackTrace();
        }

      if (!isChanged)
        {
          isChanged = true;
          setTitle();
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
      // Ignores intermediate events while the selection is still being dragged, so the editor is
      // rebuilt once per final selection.
      if (!e.getValueIsAdjusting())
        {
          int row = AthosConfig.this.variableTable.getSelectedRow();
          if (row >= 0)
            {
              VariableTableModel model = (VariableTableModel) AthosConfig.this.variableTable.getModel();
              VariableIF var = model.getElementAt(row);
              this.setVariable(var);
            }
          else
            {
              setVariable(null);
            }
        }
    }
  }

  /**
   * Copies the selected variable's comment into the shared comment area. Without a selection the
   * area keeps its old text.
   */
  protected class VariableCommentListener
      implements ListSelectionListener
  {
    public VariableCommentListener()
    {
    }

    public void valueChanged(ListSelectionEvent e)
    {
      // commentArea is created after this listener is registered, so the null check covers events
      // fired in between.
      if (!e.getValueIsAdjusting() && AthosConfig.this.commentArea != null)
        {
          int row = AthosConfig.this.variableTable.getSelectedRow();

          if (row >= 0)
            {
              VariableTableModel model = (VariableTableModel) AthosConfig.this.variableTable.getModel();
              AthosConfig.this.commentArea.setText(model.getCommentAt(row));
              AthosConfig.this.commentArea.setCaretPosition(0);
            }
        }
    }
  }

  /**
   * Does the same as VariableCommentListener for the service table, using the XML comment before
   * the service element. Both listeners write to one area, so the last selection made wins.
   */
  protected class ServiceCommentListener
      implements ListSelectionListener
  {
    public ServiceCommentListener()
    {
    }

    public void valueChanged(ListSelectionEvent e)
    {
      if (!e.getValueIsAdjusting() && AthosConfig.this.commentArea != null)
        {
          int row = AthosConfig.this.serviceTable.getSelectedRow();

          if (row >= 0)
            {
              ServiceTableModel model = (ServiceTableModel) AthosConfig.this.serviceTable.getModel();
              AthosConfig.this.commentArea.setText(model.getCommentAt(row));
              AthosConfig.this.commentArea.setCaretPosition(0);
            }
        }
    }
  }

  /**
   *  Bildet eine Fileterklasse für XML Configurationdateien
   */
  public class XMLFileFilter
      extends FileFilter
  {
    /**
     * The description comes from model properties, so it can be localised like the other texts.
     */
    public String getDescription()
    {
      return (model.getProperty("AthosConfig.Text.XMLConfiguration", "(*.xml) XML Configuration for reload"));
    }


    public boolean accept(File pathname)
    {
      // Directories are accepted so the user can navigate. The extension check upper-cases the
      // name, so "conf.Xml" matches.
      return (pathname.isDirectory() || (pathname.isFile() && pathname.getName().toUpperCase().endsWith(".XML")));
    }
  }


  /**
   *  Bildet eine Fileterklasse für INI Configurationdateien
   */
  public class INIFileFilter
      extends FileFilter
  {
    public String getDescription()
    {
      return (model.getProperty("AthosConfig.Text.INIConfiguration", "(*.ini) INI Configuration used by ATHOS"));
    }


    /**
     * Same rule as XMLFileFilter, for the ".INI" extension.
     */
    public boolean accept(File pathname)
    {
      return (pathname.isDirectory() || (pathname.isFile() && pathname.getName().toUpperCase().endsWith(".INI")));
    }
  }

  public AthosConfig()
      throws Exception
  {
    super();

    // Every label below reads its text from the model, so it must exist first.
    model = new AthosConfigModel(this);

    // Closing the window only disposes the frame, without the saveChanges prompt; exit() is the
    // path that asks to save.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    String iconResource = model.getProperty("AthosConfig.Icon.Resource", "com/calvato/athosconfig/gui/gear.gif");
    // getContentPane is overridden to return centerPane, so the frame's real content pane is
    // reached through super.
    Container content = super.getContentPane();
    content.setLayout(new BorderLayout());

    // The center pane
    centerPane = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.gridy = 0;
    gbc.gridx = 0;

    // The service table
    serviceTable = new JTable(new ServiceTableModel());
    // The table background matches the panel and the grid is hidden, so the list reads as a plain
    // list.
    serviceTable.setBackground(centerPane.getBackground());
    serviceTable.setShowGrid(false);
    serviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The variable table is refreshed first so it follows the new service. The check boxes are
    // enabled only for product rows above 0; the global row and "no selection" disable and clear
    // all of them.
    serviceTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          if (!e.getValueIsAdjusting())
            {
              ((VariableTableModel) variableTable.getModel()).fireTableDataChanged();

              int row = serviceTable.getSelectedRow();
              boolean enabled = row > 0;
              ServiceTableModel serviceModel = (ServiceTableModel) serviceTable.getModel();
              variableTable.repaint();

              if (enabled)
                {
                  for (int i = 0; (i < appCheckBox.length); i++)
                    {
                      try
                        {
                          appCheckBox[i].setEnabled(true);
                          // Each box shows whether the model reports the selected service as
                          // designed for that application. An exception disables and clears only
                          // that one box.
                          appCheckBox[i].setSelected(model.isDesignedFor(serviceModel.getElementAt(row),
                              appNodeList.item(i)));
                        }
                      catch(Exception exc)
                        {
                          appCheckBox[i].setEnabled(false);
                          appCheckBox[i].setSelected(false);
                          exc.printStackTrace();
                        }
                    }
                }
              else
                {
                  for (int i = 0; (i < appCheckBox.length); i++)
                    {
                      appCheckBox[i].setEnabled(false);
                      appCheckBox[i].setSelected(false);
                    }
                }
            }
        }
      }
      );

    JPanel servicePanel = new JPanel(new BorderLayout());
    Border border = BorderFactory.createTitledBorder(model.getProperty("AthosConfig.Text.ServiceTitle",
        "List of Services"));
    servicePanel.setBorder(border);
    JPanel butPanel = new JPanel(new GridBagLayout());
    designPane = new JPanel(new GridBagLayout());
    border = BorderFactory.createTitledBorder(model.getProperty("AthosConfig.Text.DesignedFor", "Designed for"));
    designPane.setBorder(border);

    // appNodeList must be read before the loop because one check box is created per application,
    // in list order.
    appNodeList = model.getAvailableApplications();

    GridBagConstraints designGbc = new GridBagConstraints();
    designGbc.fill = GridBagConstraints.BOTH;
    designGbc.anchor = GridBagConstraints.NORTHEAST;
    designGbc.insets = new Insets(5, 5, 5, 5);
    designGbc.gridy = 0;
    designGbc.gridx = 0;
    designGbc.weightx = 10;

    Vector vec = new Vector();
    for (int i = 0; (i < appNodeList.getLength()); i++)
      {
        Element node = (Element) appNodeList.item(i);
        JCheckBox checkBox = new JCheckBox(node.getAttribute("name"), false);
        checkBox.setEnabled(false);
        vec.add(checkBox);
        // Marks the document changed, then finds the clicked box by searching appCheckBox.
        // Selecting a box calls extend and clearing it calls reduce, both for the selected
        // service; the variable table is then refreshed so it shows the element after the change.
        checkBox.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent ev)
            {
              boolean found = false;
              Object source = ev.getSource();

              if (!isChanged)
                {
                  isChanged = true;
                  setTitle();
                }

              // The box's index is what links it to appNodeList.item(i), so the search must find
              // the exact box object.
              int i = 0;
              while (i < appCheckBox.length && !found)
                {
                  found = appCheckBox[i].equals(source);

                  if (!found)
                    {
                      i++;
                    }
                }

              if (found)
                {
                  ServiceTableModel serviceModel = (ServiceTableModel) serviceTable.getModel();
                  int row = serviceTable.getSelectedRow();

                  if (appCheckBox[i].isSelected())
                    {
                      model.extend(serviceModel.getElementAt(row), appNodeList.item(i));
                    }
                  else
                    {
                      model.reduce(serviceModel.getElementAt(row), appNodeList.item(i), appNodeList);
                    }

                  ((VariableTableModel) variableTable.getModel()).fireTableDataChanged();
                  variableTable.repaint();
                }
            }
          }
          );

        designPane.add(checkBox, designGbc);
        ++designGbc.gridx;
      }

    // The array is built after the loop; the listeners only read appCheckBox when clicked, by
    // which time it is filled.
    appCheckBox = (JCheckBox[]) vec.toArray(new JCheckBox[vec.size()]);

    gbc.gridwidth = 4;
    gbc.weightx = 100;

    butPanel.add(designPane, gbc);

    JScrollPane scroller = new JScrollPane(serviceTable);
    servicePanel.add("Center", scroller);
    servicePanel.add("South", butPanel);

    // List of variables entries
    JPanel variableListPanel = new JPanel(new BorderLayout());
    border = BorderFactory.createTitledBorder(model.getProperty("AthosConfig.Text.VariableTitle", "List of Variables"));
    variableListPanel.setBorder(border);
    variableTable = new VariableTable();
    variableTable.setShowGrid(false);
    variableTable.setBackground(centerPane.getBackground());
    variableTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // AbstractTableModel reports Object.class for every column, so this one renderer styles both
    // columns.
    variableTable.setDefaultRenderer(Object.class, new VariableRenderer());
    // The bold font is derived from the table's own font and keeps its name and size, so the two
    // styles differ only in weight.
    normalFont = variableTable.getFont();
    boldFont = new Font(normalFont.getName(), Font.BOLD, normalFont.getSize());
    JPanel editorPanel = new JPanel(new BorderLayout());

    JButton def =
        new JButton(
        model.getProperty("AthosConfig.Text.DefaultValue", "Set all to default"),
        new Icon("magenta-ball.gif"));
    def.setToolTipText(
        model.getProperty("AthosConfig.ToolTip.DefaultValue",
        "Set all to default value."));
    // Resets every variable to its default and marks the document changed.
    def.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ev)
        {
          ((VariableTableModel) variableTable.getModel()).setAllToDefault();

          if (!isChanged)
            {
              isChanged = true;
              setTitle();
            }
        }
      }
      );

    // The editor panel is created before infoArea, which is why setVariable checks infoArea for
    // null.
    VariableEditorPanel variableEditorPanel = new VariableEditorPanel();
    variableTable.getSelectionModel().addListSelectionListener(variableEditorPanel);
    editorPanel.add("Center", variableEditorPanel);
    editorPanel.add("South", def);

    scroller = new JScrollPane(variableTable);
    variableListPanel.add("Center", scroller);
    variableListPanel.add("South", editorPanel);

    JSplitPane hSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, servicePanel, variableListPanel);
    hSplitter.setBorder(null);
    hSplitter.setOpaque(false);

    // Variable Info and comment
    JPanel variableDescriptionPanel = new JPanel(new BorderLayout());
    border = BorderFactory.createTitledBorder(model.getProperty("AthosConfig.Text.VarDescriptionTitle",
        "Variable Description"));
    variableDescriptionPanel.setBorder(border);
    // Both tables update the shared comment area, each through its own listener.
    VariableCommentListener varCommentListener = new VariableCommentListener();
    variableTable.getSelectionModel().addListSelectionListener(varCommentListener);

    ServiceCommentListener servCommentListener = new ServiceCommentListener();
    serviceTable.getSelectionModel().addListSelectionListener(servCommentListener);

    this.infoArea = new JTextArea();
    infoArea.setFont(def.getFont());
    infoArea.setRows(4);
    infoArea.setEditable(false);
    infoArea.setBackground(centerPane.getBackground());
    infoArea.setWrapStyleWord(true);
    infoArea.setLineWrap(true);
    // This second font setting overrides the first, so the area uses the table's font.
    infoArea.setFont(variableTable.getFont());

    // The comments
    JPanel commentPanel = new JPanel(new BorderLayout());
    commentArea = new JTextArea();
    commentArea.setBorder(BorderFactory.createTitledBorder(
        model.getProperty("AthosConfig.Text.VarCommentTitle",
        "Specific Comment")));
    commentArea.setRows(4);
    commentArea.setEditable(true);
    commentArea.setWrapStyleWord(true);
    commentArea.setLineWrap(true);
    commentArea.setFont(variableTable.getFont());
    commentPanel.add("Center", new JScrollPane(commentArea));

    // The adopt button
    JButton ok =
        new JButton(
        model.getProperty("AthosConfig.Text.Adopt", "Adopt"),
        new Icon("Adopt.gif"));
    ok.setToolTipText(
        model.getProperty("AthosConfig.ToolTip.AdoptComment",
        "Takover the comment changes."));
    // The comment goes to the selected variable if there is one, otherwise to the selected
    // service. With neither selected the service row is -1, which getElementAt maps to the global
    // element, so the comment lands there.
    ok.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ev)
        {
          int row = variableTable.getSelectedRow();
          String comment = commentArea.getText();

          if (row >= 0)
            {
              VariableTableModel model = (VariableTableModel) variableTable.getModel();
              model.setCommentAt(row, commentArea.getText());
            }
          else
            {
              row = serviceTable.getSelectedRow();
              ServiceTableModel model = (ServiceTableModel) serviceTable.getModel();
              model.setCommentAt(row, commentArea.getText());
            }

          if (!isChanged)
            {
              isChanged = true;
              setTitle();
            }
        }
      }
      );

    JPanel adoptPanel = new JPanel(new BorderLayout());
    adoptPanel.add("Center", new JPanel());
    adoptPanel.add("East", ok);

    commentPanel.add("South", adoptPanel);

    JSplitPane splitter =
        new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(infoArea), commentPanel);
    splitter.setBorder(null);
    splitter.setOpaque(false);
    variableDescriptionPanel.add("Center", splitter);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.weightx = 100;
    gbc.weighty = 20;

    JSplitPane vSplitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, hSplitter, variableDescriptionPanel);
    vSplitter.setBorder(null);
    vSplitter.setOpaque(false);
    centerPane.add(vSplitter, gbc);

    content.add("Center", centerPane);

    // add Menu and Toolbar
    GUIFactoryIF f = model.getFactory();
    // The menu bar and toolbar are looked up through the factory by pattern. Any failure is only
    // logged, and the frame still works without them.
    try
      {
        JMenuBar menuBar = (JMenuBar) f.create(this, ".*MenuBar");
        this.setJMenuBar(menuBar);
      }
    catch (ClassCastException cce)
      {
        System.err.println("Found menubar is of type javax.swing.JMenuBar.");
      }
    catch (Throwable t)
      {
        System.err.println("No JMenuBar found for frame.");
      }

    try
      {
        JToolBar toolBar = (JToolBar) f.create(this, ".*ToolBar");
        content.add("North", toolBar);
      }
    catch (ClassCastException cce)
      {
        System.err.println("Found toolbar is of type javax.swing.JToolBar.");
      }
    catch (Throwable t)
      {
        t.printStackTrace();
        System.err.println("No JToolBar found for frame.");
      }

    // The icon and title are set and the frame is packed before the model listener is added and
    // the frame is positioned.
    this.setIconImage((new Icon(iconResource)).getImage());
    this.setTitle();
    pack();

    model.addPropertyChangeListener(this);

    // Centres the frame at a quarter of the free space. A 1600x1000 screen with an 800x600 frame
    // places it at (200, 100).
    Dimension dim = this.getPreferredSize();
    Dimension ss = this.getScreenSize();
    setLocation( (ss.width - dim.width) / 4,
        (ss.height - dim.height) / 4);

    // Set after pack so the split panes have a size to divide.
    splitter.setDividerLocation(.5);
    vSplitter.setDividerLocation(.5);
  }

  public void setTitle()
  {
    // Without a file name the title always shows "athos.ini*". Otherwise an asterisk is added only
    // when isChanged is set, for example "AthosConfig [conf.xml*]".
    String fName = model.getFilename();

    if (fName == null)
      fName = "athos.ini*";
    else if (isChanged)
      fName = fName + "*";

    setTitle(model.getProperty("AthosConfig.Text.Title", "AthosConfig") + " [" + fName + "]");
  }

  /**
   * Returns the center pane instead of the frame's own content pane.
   */

  public Container getContentPane()
  {
    // Anything that adds components through getContentPane ends up in centerPane and its
    // GridBagLayout, not in the frame's BorderLayout.
    return (centerPane);
  }

  /**
   *  Gibt die ScreenDimension zurück
   *
   *@return    Die ScreenSize-Koordinaten
   */
  public static Dimension getScreenSize()
  {
    return (Toolkit.getDefaultToolkit().getScreenSize());
  }

  public void propertyChange(PropertyChangeEvent ev)
  {
    // A "document" change refreshes the title and the service table; this uses the inherited
    // fireTableDataChanged, without the wait cursor. A "filename" change updates only the title,
    // and other properties are ignored.
    String prop = ev.getPropertyName();

    if (prop.equals("document"))
      {
        setTitle();
        ( (ServiceTableModel) serviceTable.getModel()).fireTableDataChanged();
        serviceTable.repaint();
      }
    else if (prop.equals("filename"))
      {
        setTitle();
      }
  }

  public void open()
  {
    // saveChanges throws when the user cancels, and any exception from it stops the open. Because
    // a save that does not complete also makes it throw, the open stops if saving failed.
    try
      {
        saveChanges();
      }
    catch (Throwable t)
      {
        return;
      }

    Cursor cursor = null;

    // cursor stays null unless this call creates the chooser, so the wait cursor around the actual
    // read appears only on the first open.
    if (openFileChooser == null)
      {
        cursor = this.getCursor();
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        openFileChooser = new JFileChooser();
        openFileChooser.setMultiSelectionEnabled(false);
        openFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // remove file filters
        FileFilter ff = null;
        // Removes whichever filter is current until the chooser reports none, which also drops the
        // default accept-all filter.
        while ( (ff = openFileChooser.getFileFilter()) != null)
          {
            openFileChooser.removeChoosableFileFilter(ff);
          }

        // addChoosableFileFilter also makes the added filter current, so the INI filter, added
        // last, is preselected.
        openFileChooser.addChoosableFileFilter(new XMLFileFilter());
        openFileChooser.addChoosableFileFilter(new INIFileFilter());

        // Only on first creation, ATHOS_INI preselects that file. Otherwise ATHOS_ROOT, if set,
        // becomes the start directory.
        String athos_ini = SystemEnvironment.getEnv("ATHOS_INI", null);

        if (athos_ini != null)
          {
            File fini = new File(athos_ini);
            openFileChooser.setSelectedFile(fini);
          }
        else
          {
            athos_ini = SystemEnvironment.getEnv("ATHOS_ROOT", null);

            if (athos_ini != null)
              openFileChooser.setCurrentDirectory(new File(athos_ini));
          }

        if (cursor != null)
          {
            this.setCursor(cursor);
          }
      }

    int ret = openFileChooser.showOpenDialog(this);
    if (ret == openFileChooser.APPROVE_OPTION)
      {
        try
          {
            if (cursor != null)
              {
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
              }
            open(openFileChooser.getSelectedFile());
            if (cursor != null) this.setCursor(cursor);
          }
        catch (Throwable t)
          {
            // A read failure restores the cursor and reports the chosen path. The current document
            // stays loaded and the chooser keeps its state.
            if (cursor != null) this.setCursor(cursor);
            StringBuffer buf = new StringBuffer();
            buf.append(
                model.getProperty("AthosConfig.Text.UnableToReadFile",
                "Unable to read file:")).append("\n");
            buf.append(openFileChooser.getSelectedFile());

            model.getFactory().showErrorMessage(this,
                model.getProperty("AthosConfig.Title.UnableToReadFile",
                "Unable to Read File"),
                buf.toString());

            t.printStackTrace();
          }
      }
  }

  public void open(File file)
      throws Exception
  {
    // Any load failure propagates before the changed flag is cleared.
    model.openFile(file);
    this.setTitle();
    isChanged = false;

    // Keeps the chooser on the opened file so the next Open dialog starts there. The chooser can
    // be null when main opens a file from the command line.
    if (openFileChooser != null)
      {
        openFileChooser.setSelectedFile(file);
      }

    serviceTable.revalidate();
    variableTable.revalidate();
  }

  public void save(boolean saveAs)
  {
    // Runs a consistency check first and lists each problem as "service -- > variable". Pressing
    // OK stops the save so the user can edit; Cancel continues with the save.
    NodeList nodeList = model.checkConsistence();

    if (nodeList != null && nodeList.getLength() > 0)
      {
        StringBuffer buf = new StringBuffer();
        buf.append(model.getProperty("AthosConfig.Text.InconsistentVariables",
            "There are some inconsistent variables:"));
        int size = nodeList.getLength();
        for (int i = 0; i < size; i++)
          {
            Element element = (Element) nodeList.item(i);
            Element parent = (Element) element.getParentNode();
            buf.append("\n");
            buf.append(parent.getAttribute("name")).append(" -- > ");
            buf.append(element.getAttribute("name"));
          }
        String postMessage =
            model.getProperty("AthosConfig.Text.CorrectBeforSave",
            "Edit these variables before save the configuration or \ncancel this dialog to continue.");
        String arr[] = postMessage.split("\n\r");
        buf.append("\n");
        for (int i = 0; i < arr.length; i++)
          {
            buf.append(arr[i]).append("\n");
          }

        int ret = JOptionPane.showConfirmDialog(this,
            buf,
            model.getProperty("AthosConfig.Text.ConsistenceError",
            "Consistence Error"),
             JOptionPane.OK_CANCEL_OPTION);

        if (ret == JOptionPane.OK_OPTION)
          {
            return;
          }
      }

    Cursor cursor = null;

    // Built once, like the open chooser, with only the XML and INI filters.
    if (saveFileChooser == null)
      {
        cursor = this.getCursor();
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        saveFileChooser = new JFileChooser();
        saveFileChooser.setMultiSelectionEnabled(false);
        saveFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // remove file filters
        FileFilter ff = null;
        while ( (ff = saveFileChooser.getFileFilter()) != null)
          {
            saveFileChooser.removeChoosableFileFilter(ff);
          }

        saveFileChooser.addChoosableFileFilter(new XMLFileFilter());
        saveFileChooser.addChoosableFileFilter(new INIFileFilter());

        if (cursor != null)
          {
            this.setCursor(cursor);
          }
      }

    String fName = model.getFilename();
    // Kept so a failed write can restore the flag. saveChanges treats isChanged still being true
    // after save as "not saved".
    boolean wasChanged = isChanged;

    // A dialog is shown for "save as" or when there is no file name yet. It is prefilled with the
    // current file name, or with ATHOS_INI when there is none.
    if (saveAs || fName == null)
      {
        if (fName == null)
          {
            fName = SystemEnvironment.getEnv("ATHOS_INI", null);
          }

        if (fName != null)
          {
            File fini = new File(fName);
            saveFileChooser.setSelectedFile(fini);
            saveFileChooser.setCurrentDirectory(fini);
          }

        int ret = saveFileChooser.showSaveDialog(this);
        if (ret == saveFileChooser.APPROVE_OPTION)
          {
            File file = saveFileChooser.getSelectedFile();

            // The overwrite prompt appears only for "save as". No opens the whole save flow again,
            // Cancel stops it, and closing the prompt matches neither, so the file is written.
            if (saveAs && file.exists())
              {
                int opt = JOptionPane.showConfirmDialog(this,
                    model.getProperty("AthosConfig.Text.FileExistsMessage",
                    "The file you've selected alsready exists! Do you want to overwrite it?"),
                    model.getProperty("AthosConfig.Text.FileExists", "File exists"),
                    JOptionPane.YES_NO_CANCEL_OPTION);

                if (opt != JOptionPane.YES_OPTION)
                  {
                    if (opt == JOptionPane.NO_OPTION)
                      {
                        save(saveAs);
                        return;
                      }
                    else if (opt == JOptionPane.CANCEL_OPTION)
                      {
                        return;
                      }
                  }
              }

            try
              {
                if (cursor != null)
                  {
                    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                  }
                // The flag is cleared before writing and restored in the catch, so it ends up
                // cleared only if saveFile returns normally. Cancelling the dialog leaves it
                // unchanged.
                isChanged = false;
                model.saveFile(file);

                if (cursor != null)
                  {
                    this.setCursor(cursor);
                  }
              }
            catch (Throwable t)
              {
                isChanged = wasChanged;
                setTitle();
                if (cursor != null)
                  {
                    this.setCursor(cursor);
                  }
                model.getFactory().showErrorMessage(this,
                    model.getProperty("AthosConfig.Text.WriteError",
                    "Write Error"),
                    model.getProperty("AthosConfig.Text.WriteErrorMessage",
                    "Cannot write file") + ":\n" + fName + "\n" + t.getClass().getName() + "\n" + t.getMessage());
              }
          }
      }
    else
      {
        // A plain save writes straight to the current file name without any dialog.
        try
          {
            if (cursor != null)
              {
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
              }
            isChanged = false;
            model.saveFile(fName);

            if (cursor != null)
              {
                this.setCursor(cursor);
              }
          }
        catch (Throwable t)
          {
            isChanged = wasChanged;
            setTitle();
            if (cursor != null)
              {
                this.setCursor(cursor);
              }
            model.getFactory().showErrorMessage(this,
                model.getProperty("AthosConfig.Text.WriteError",
                "Write Error"),
                model.getProperty("AthosConfig.Text.WriteErrorMessage",
                "Cannot write file") + ":\n" + fName + "\n" + t.getMessage());
          }
      }
  }

  public void saveChanges()
      throws Exception
  {
    // Does nothing when there are no unsaved changes. Otherwise Yes saves and throws if the flag
    // is still set afterwards, No returns, and Cancel throws. Closing the dialog matches none of
    // these, so it returns normally and the caller goes on.
    if (isChanged)
      {
        int ret = JOptionPane.showConfirmDialog(this,
            model.getProperty("AthosConfig.Text.SaveChangedDocument",
            "The current document is modified. Do you want to save changes?"),
            model.getProperty("AthosConfig.Text.CurrentDocumentChanged",
            "The current document has been changed"),
            JOptionPane.YES_NO_CANCEL_OPTION);

        if (ret == JOptionPane.YES_OPTION)
          {
            this.save(false);
            // save reports no failure itself, so the still-set flag is the only sign that the user
            // cancelled or the write failed.
            if (isChanged)
              throw new Exception("Not saved");
          }
        else if (ret == JOptionPane.NO_OPTION)
          {
            return;
          }
        else if (ret == JOptionPane.CANCEL_OPTION)
          {
            throw new Exception("Canelled");
          }
      }
  }

  /**
   * Ends the process only when saveChanges returns normally; a thrown exception leaves the
   * application running.
   */
  public void exit()
  {
    try
      {
        this.saveChanges();
      }
    catch (Throwable t)
      {
        return;
      }

    System.exit(0);
  }

  public void newConfig()
  {
    // Delegates to the model; the frame updates through its property change listener when the
    // model reports a change.
    model.newConfig();
  }

  public void addService()
  {
    // The new service node is read from the dialog after setVisible returns; null means nothing
    // was added.
    AddServiceDialog addServiceDialog = new AddServiceDialog(this, model);
    addServiceDialog.setVisible(true);

    Element added = addServiceDialog.getServiceNode();

    if (added != null)
      {
        // The row index is taken before the refresh. This works because the table reads the live
        // DOM, which already contains the new node. The refresh clears the selection, so the new
        // row is selected afterwards.
        int index = ((ServiceTableModel) this.serviceTable.getModel()).indexOf(added);
        ((ServiceTableModel) this.serviceTable.getModel()).fireTableDataChange();
        this.serviceTable.repaint();
        if (!isChanged)
          {
            isChanged = true;
            setTitle();
          }

        if (index >= 0)
          {
            serviceTable.getSelectionModel().setSelectionInterval(index, index);
          }
      }
  }

  public void copyService()
  {
    int row = serviceTable.getSelectedRow();

    // Copying needs a product row above 0. The global row and "no selection" both show the "select
    // a service" error.
    if (row > 0)
      {
        ServiceTableModel sModel = (ServiceTableModel) serviceTable.getModel();
        Element element = sModel.getElementAt(row);

        if (element != null)
          {
            CopyServiceDialog copyServiceDialog = new CopyServiceDialog(this, model, element);
            copyServiceDialog.setVisible(true);

            Element newService = copyServiceDialog.getServiceNode();

            if (newService != null)
              {
                ((ServiceTableModel) this.serviceTable.getModel()).fireTableDataChange();
                this.serviceTable.repaint();
                if (!isChanged)
                  {
                    isChanged = true;
                    setTitle();
                  }
              }
          }
      }
    else
      {
        model.getFactory().showErrorMessage(this,
            model.getProperty("AthosConfig.Text.NoServiceSelected",
            "No service selected"),
            model.getProperty("AthosConfig.Text.SelectServiceFirst",
            "Please, select a service first.")
            );
      }
  }

  public void renameService()
  {
    int row = serviceTable.getSelectedRow();

    if (row > 0)
      {
        ServiceTableModel sModel = (ServiceTableModel) serviceTable.getModel();
        Element element = sModel.getElementAt(row);

        if (element != null)
          {
            String oldName = element.getAttribute("name");
            RenameServiceDialog renameServiceDialog = new RenameServiceDialog(this, model, element);
            renameServiceDialog.setVisible(true);
            this.serviceTable.repaint();
            // The document is marked changed only if the dialog actually altered the name
            // attribute.
            if (!isChanged && !oldName.equals(element.getAttribute("name")))
              {
                isChanged = true;
                setTitle();
              }
          }
      }
    else
      {
        model.getFactory().showErrorMessage(this,
            model.getProperty("AthosConfig.Text.NoServiceSelected",
            "No service selected"),
            model.getProperty("AthosConfig.Text.SelectServiceFirst",
            "Please, select a service first.")
            );
      }
  }

  public void deleteService()
  {
    int row = serviceTable.getSelectedRow();

    // Only product rows can be deleted. Row 0 gets the "root is unremovable" message and -1 gets
    // "select a service".
    if (row > 0)
      {
        ServiceTableModel sModel = (ServiceTableModel) serviceTable.getModel();
        Element element = sModel.getElementAt(row);

        if (element != null)
          {
            int opt = JOptionPane.showConfirmDialog(this,
                model.getProperty("AthosConfig.Text.DeleteServiceMessage",
                "Are you sure that you want to delete the service?"),
                model.getProperty("AthosConfig.Text.DeleteService",
                "Delete Service"),
                JOptionPane.YES_NO_OPTION);

            if (opt == JOptionPane.YES_OPTION)
              {
                ((ServiceTableModel) this.serviceTable.getModel()).removeRow(row);

                this.serviceTable.repaint();
                try
                  {
                    // Selects the row that moved into the deleted position. If the last row was
                    // deleted, the index is out of range, the call throws, and the previous row is
                    // selected instead. For example, deleting row 3 of 0..3 selects row 2.
                    serviceTable.setRowSelectionInterval(row, row);
                  }
                catch(Throwable t)
                  {
                    serviceTable.setRowSelectionInterval(row - 1, row - 1);
                  }
                if (!isChanged)
                  {
                    isChanged = true;
                    setTitle();
                  }
              }
          }
      }
    else if (row == 0)
      {
        model.getFactory().showErrorMessage(this,
            model.getProperty("AthosConfig.Text.RootIsNotRemovable",
            "Root is unremovable"),
            model.getProperty("AthosConfig.Text.Sorry",
            "Sorry!")
            );
      }
    else

      {
        model.getFactory().showErrorMessage(this,
            model.getProperty("AthosConfig.Text.NoServiceSelected",
            "No service selected"),
            model.getProperty("AthosConfig.Text.SelectServiceFirst",
            "Please, select a service first.")
            );
      }
  }

  /**
   * Shows the frame first, then opens the file named by the first argument, if any. Any failure
   * prints the error and ends the process with status 1.
   */
  public static void main(String[] args)
  {
    try
      {
        AthosConfig config = new AthosConfig();
        config.setVisible(true);

        if (args.length > 0)
          {
            config.open(new File(args[0]));
          }
      }
    catch (Throwable t)
      {
        t.printStackTrace();
        System.exit(1);
      }
  }
}
