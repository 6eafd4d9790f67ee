/*
 * Wraps a JFileChooser in a dialog pane and keeps it in step with a property-based value object.
 * The main constructor stores a key prefix and calls createPane, which adds the chooser and then
 * calls setSelectedValue. setSelectedValue applies the value's CurrentDirectory, FileFilter,
 * NewButtonVisibility, SelectedFile and ChoosableFileFilters properties and registers the pane as
 * the value's listener, so later changes are pushed into the chooser by propertyChange. Below Java
 * 1.4, createPane also walks the chooser's components and replaces label texts, mnemonics and
 * tooltips with prefixed property-bus entries chosen by look and feel; otherwise it only hides the
 * chooser's control buttons. getSelectedValue copies the chooser state back into the same value
 * object.
 */
package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkFileFilterInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

/**
 * Defines the FwkFileChooserDialogPane class used to customize a JFileChooser
 * for framework suitability.
 */
public class FwkFileChooserDialogPane extends FwkDialogPane
    implements
      FwkPropertyChangeListenerInterface {

  public static final String version = "$Revision: 1.4 $";

  public String getVersion() {
    return version;
  }

  /**
   * Value object shared with the caller; it is replaced on each setSelectedValue and returned by
   * getSelectedValue.
   */
  protected FwkDialogPaneValueInterface value;
  protected JFileChooser chooser;
  protected JButton newButton;
  public static final String DEFAULT_PREFIX = "Fwk";
  /**
   * Prepended to every property key this pane reads; with "Fwk", for example, the directory label
   * reads "FwkFileChooserDialog.Text.Directory".
   */
  protected String prefix = DEFAULT_PREFIX;

  /**
   * Constructor for FwkFileChooserDialogPane.
   */
  public FwkFileChooserDialogPane() {
    // Creates no chooser, so createPane must run before any method that touches chooser.
    super();
  }

  /**
   * Constructor for FwkFileChooserDialogPane.
   * @param prefix String
   * @param value FwkDialogPaneValueInterface
   */
  public FwkFileChooserDialogPane(String prefix,
      FwkDialogPaneValueInterface value) {
    this(prefix, null, value);
  }

  /**
   * Constructor for FwkFileChooserDialogPane.
   * @param prefix String
   * @param title String
   * @param value FwkDialogPaneValueInterface
   */
  public FwkFileChooserDialogPane(String prefix, String title,
      FwkDialogPaneValueInterface value) {
    super(title);
    // A null prefix falls back to DEFAULT_PREFIX, keeping every key lookup well formed.
    if (prefix != null)
      this.prefix = prefix;
    else
      this.prefix = DEFAULT_PREFIX;
    createPane(value);
  }

  /**
   * Walks the component tree, collecting labels with text and buttons without
   * text; the parent of a button with text is hidden.
   *
   * Only used for Java versions below 1.4.
   *
   * @param container java.awt.Component
   * @param labels java.util.ArrayList
   * @param buttons java.util.ArrayList
   */
  protected void analizeClass(java.awt.Component container, ArrayList labels,
      ArrayList buttons) {
    // A label is collected only if its text is non-empty; createPane later matches these texts by
    // their English prefix.
    if (container instanceof JLabel) {
      String val = ((JLabel) container).getText();

      if (val != null && val.length() != 0)
        labels.add(container);
    } else if (container instanceof JButton) {
      String val = ((JButton) container).getText();

      // A button with text hides its entire parent container, siblings included. Only buttons with
      // no text are collected, for tooltip replacement.
      if (val != null && val.length() != 0)
        container.getParent().setVisible(false);
      else
        buttons.add(container);
    }

    // Recurses into every child, including the children of labels and buttons, since those are
    // containers too.
    if (container instanceof Container) {
      Component c[] = ((Container) container).getComponents();

      for (int i = 0; i < c.length; i++)
        analizeClass(c[i], labels, buttons);
    }
  }

  /**
   * Creates the file chooser and applies the given value.
   * @param newValue FwkDialogPaneValueInterface
   */
  public void createPane(FwkDialogPaneValueInterface newValue) {
    // Below 1.4 the chooser keeps its own buttons and gets relabelled. From 1.4 on, only the
    // control buttons are hidden.
    if (FwkContainer.getJavaVersionAsFloat() < 1.4f) {
      chooser = new JFileChooser();
      add(chooser);

      String lafName = FwkPropertyBus.getProperty("LookAndFeel");

      ArrayList buttons = new ArrayList();

      ArrayList labels = new ArrayList();

      analizeClass(chooser, labels, buttons);

      // The look-and-feel name selects which set of English label prefixes to match: a name
      // containing "Mot" uses one set, "Win" another, and anything else a third. "Mot" is tested
      // first.
      if (lafName.indexOf("Mot") >= 0) {
        for (int i = 0; i < labels.size(); i++) {
          JLabel lab = (JLabel) labels.get(i);

          String val = lab.getText();

          // In this set, both "Folder" and "Enter path" map to the Directory text and mnemonic.
          if (val.startsWith("Folder")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Directory")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Directory", 0));
          } else if (val.startsWith("Filter")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Type")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Type", 0));
          } else if (val.startsWith("Files")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.File")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.File", 0));
          } else if (val.startsWith("Enter path")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Directory")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Directory", 0));
          } else if (val.startsWith("Enter file")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Enter")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Enter", 0));
          }
        }
      } else if (lafName.indexOf("Win") >= 0) {
        for (int i = 0; i < labels.size(); i++) {
          JLabel lab = (JLabel) labels.get(i);

          String val = lab.getText();

          // "Files of" must be tested before "File", because any label starting with "Files of"
          // also starts with "File".
          if (val.startsWith("Look")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Directory")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Directory", 0));
          } else if (val.startsWith("Files of")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Type")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Type", 0));
          } else if (val.startsWith("File")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.File")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.File", 0));
          }
        }
      } else {
        for (int i = 0; i < labels.size(); i++) {
          JLabel lab = (JLabel) labels.get(i);

          String val = lab.getText();

          // Same as the "Win" set, except the file label must start with "File name" rather than
          // just "File".
          if (val.startsWith("Look")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Directory")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Directory", 0));
          } else if (val.startsWith("Files of")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.Type")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.Type", 0));
          } else if (val.startsWith("File name")) {
            lab.setText(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Text.File")
                + ":");
            lab.setDisplayedMnemonic(FwkPropertyBus.getProperty(prefix
                + "FileChooserDialog.Mnemonic.File", 0));
          }
        }
      }

      // Each icon button's English tooltip becomes part of a key, with spaces turned to
      // underscores. With prefix "Fwk" and tooltip "Up One Level", the key is
      // "FwkFileChooserDialog.Text.ToolTip.Up_One_Level". Buttons without a tooltip are left
      // unchanged.
      for (int i = 0; i < buttons.size(); i++) {
        JButton but = (JButton) buttons.get(i);

        String val = but.getToolTipText();

        if (val != null && val.length() != 0)
          but.setToolTipText(FwkPropertyBus.getProperty(prefix
              + "FileChooserDialog.Text.ToolTip."
              + val.replace(' ', '_')));
      }

      // The value is applied only after relabelling, once the chooser's components exist and have
      // been adjusted.
      setSelectedValue(newValue);
    } else {
      chooser = new JFileChooser();
      // No relabelling happens on this path; the chooser's own approve and cancel buttons are
      // simply hidden.
      chooser.setControlButtonsAreShown(false);
      add(chooser);

      setSelectedValue(newValue);
    }
  }

  /**
   * Method getNextComponent.
   * @param arr java.util.ArrayList
   * @param clazz Class
   * @param count int
   * @return javax.swing.JComponent
   */
  public JComponent getNextComponent(java.util.ArrayList arr, Class clazz,
      int count) {
    // Scans from index count onward and returns the first element that is an instance of clazz,
    // cast to JComponent. It returns null if count is at or past the end or nothing matches. For
    // [label, button, label] with JButton and count 0, it returns the element at index 1.
    JComponent ret = null;
    int size = arr.size();

    while (count < size && ret == null) {
      Object elem = arr.get(count++);

      if (clazz.isInstance(elem))
        ret = (JComponent) elem;
    }

    return ret;
  }

  /**
   * Method getSelectedValue.
   * @return FwkDialogPaneValueInterface
   */
  public FwkDialogPaneValueInterface getSelectedValue() {
    // Writes the chooser state into the shared value and returns that same object, not a copy.
    value.setProperty("CurrentDirectory", chooser.getCurrentDirectory()
        .getPath());
    value.setProperty("FileFilter", chooser.getFileFilter());

    // The name comes from the chooser UI rather than getSelectedFile. An empty name leaves any
    // earlier SelectedFile property unchanged.
    String filename =
        ((javax.swing.plaf.basic.BasicFileChooserUI) chooser.getUI())
            .getFileName();

    if (filename != null && filename.length() != 0)
      value.setProperty("SelectedFile", filename);

    if (FwkContainer.getJavaVersionAsFloat() < 1.4f) {
    }

    return value;
  }

  /**
   * Method setSelectedValue.
   * @param newValue FwkDialogPaneValueInterface
   */
  public void setSelectedValue(FwkDialogPaneValueInterface newValue) {
    // A null argument gets a fresh default value object, so value is non-null from here on.
    if (newValue != null)
      value = newValue;
    else
      value = new FwkFileChooserDialogPaneValue();

    // Each property is cast to the type its setter expects. Null directory, visibility and
    // selected-file properties are skipped by those setters.
    setCurrentDirectory((String) value.getProperty("CurrentDirectory"));
    setFileFilter((FwkFileFilter) value.getProperty("FileFilter"));
    setNewButtonVisibility((String) value.getProperty("NewButtonVisibility"));

    // SelectedFile is applied here only below 1.4, though propertyChange applies it on every
    // version.
    if (FwkContainer.getJavaVersionAsFloat() < 1.4f)
      setSelectedFile((String) value.getProperty("SelectedFile"));

    setChoosableFileFilters((FwkFileFilterInterface[]) value
        .getProperty("ChoosableFileFilters"));
    // Registers this pane on the value, so property changes made after this point reach
    // propertyChange.
    value.addPropertyChangeListener(this);
  }

  /**
   * Method setNewButtonVisibility.
   * @param visibility String
   */
  private void setNewButtonVisibility(String visibility) {
    // Only the exact string "visible" shows the button. Any other non-null string hides it, and
    // null leaves it as it is.
    if (visibility != null && newButton != null)
      newButton.setVisible(visibility.compareTo("visible") == 0);
  }

  /**
   * Method setCurrentDirectory.
   * @param currentDirectory String
   */
  private void setCurrentDirectory(String currentDirectory) {
    // A null directory leaves the chooser's current directory unchanged.
    if (currentDirectory != null)
      chooser.setCurrentDirectory(new File(currentDirectory));
  }

  /**
   * Method setFileFilter.
   * @param fileFilter FwkFileFilterInterface
   */
  private void setFileFilter(FwkFileFilterInterface fileFilter) {
    chooser.setFileFilter((javax.swing.filechooser.FileFilter) fileFilter);
  }

  /**
   * Method setChoosableFileFilters.
   * @param fileFilters FwkFileFilterInterface[]
   */
  protected void setChoosableFileFilters(FwkFileFilterInterface[] fileFilters) {
    // Remove all previous file filters
    javax.swing.filechooser.FileFilter[] cur =
        chooser.getChoosableFileFilters();

    // Clears every filter the chooser currently lists before adding the given ones. A null or
    // empty array leaves the list cleared.
    if (cur != null && cur.length != 0)

      for (int i = 0, size = cur.length; i < size; i++)
        chooser.removeChoosableFileFilter(cur[i]);

    // Add all parameter file filters
    if (fileFilters != null && fileFilters.length != 0)

      for (int i = 0, size = fileFilters.length; i < size; i++)
        chooser
            .addChoosableFileFilter((javax.swing.filechooser.FileFilter) fileFilters[i]);
  }

  /**
   * Method setSelectedFile.
   * @param selectedFile String
   */
  private void setSelectedFile(String selectedFile) {
    if (selectedFile != null)
      chooser.setSelectedFile(new File(selectedFile));
  }

  /**
   * Handles property change events.
   *
   */
  public void propertyChange(PropertyChangeEvent ev) {
    // Dispatches on the property name. A null name, an unknown name or a ChoosableFileFilters
    // change does nothing here.
    String propertyName = ev.getPropertyName();
    Object newValue = ev.getNewValue();

    if (propertyName != null) {
      if (propertyName.compareTo("CurrentDirectory") == 0)
        setCurrentDirectory((String) newValue);
      else if (propertyName.compareTo("FileFilter") == 0)
        setFileFilter((FwkFileFilter) newValue);
      else if (propertyName.compareTo("NewButtonVisibility") == 0)
        setNewButtonVisibility((String) newValue);
      else if (propertyName.compareTo("SelectedFile") == 0)
        setSelectedFile((String) newValue);
    }
  }

  /**
   * Method main.
   * @param args java.lang.String[]
   */
  public static void main(String[] args) {
    // Demo: the value is filled only after the pane is built and registered as its listener, so
    // these settings can reach the chooser only through propertyChange.
    com.calvato.fwk.FwkContainer.initialize(args);

    FwkFileChooserDialogPaneValue value =
        new FwkFileChooserDialogPaneValue();

    FwkFileChooserDialogPane pane = new FwkFileChooserDialogPane(null, value);

    FwkFileFilter filter = new FwkFileFilter();
    filter.addExtension("xml");
    filter.setDescription("Extensible Markup Language Files");

    value.setFileFilter(filter);
    value.setSelectedFile("FwkTest.xml");
    value.setNewButtonVisibility("invisible");
    value.setCurrentDirectory("..");

    FwkDialogPaneValueInterface val =
        com.calvato.fwk.factory.FwkDialogFactory.showDialog(null,
            "FwkFileChooserDialogPane - Test", "", pane);

    // Prints every property of the returned value and then the three main ones, or a notice when
    // no value comes back.
    if (val != null) {
      System.out.println("FwkFileChooserDialogPane Properties:");

      Iterator it = val.getProperties();

      if (it != null)

        while (it.hasNext()) {
          Object key = it.next();
          System.out.println("   Key: " + key + " / value:"
              + val.getProperty(key.toString()));
        }

      System.out.println("Current directory = "
          + val.getProperty("CurrentDirectory"));
      System.out.println("File Filter       = "
          + val.getProperty("FileFilter"));
      System.out.println("Selected file     = "
          + val.getProperty("SelectedFile"));
    } else {
      System.out.println("No value returned from FwkFileChooserDialogPane.");
    }
  }
}
