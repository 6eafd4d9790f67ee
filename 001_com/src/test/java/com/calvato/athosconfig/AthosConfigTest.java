/*
 * Drives the AthosConfig editor frame on the Swing event thread: each public test writes an INI
 * file, runs a package-private worker of the same name through invokeAndWait, and rethrows
 * whatever the worker caught there. The workers open the file in a new frame, select rows in
 * serviceTable so variableTable shows that service's variables, and then act on the editor objects
 * and table models; the frame is disposed in finally. field and variable are the search helpers
 * for text inputs and variable rows.
 */
package com.calvato.athosconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvato.athosconfig.gui.DT_DIRECTORY;
import com.calvato.athosconfig.gui.DT_FILE;
import com.calvato.athosconfig.gui.DT_STRING;
import com.calvato.athosconfig.gui.NewCommand;
import com.calvato.athosconfig.xml.Factory;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor frame: menus from AthosConfigGUI.xml, variable editors by datatype, editing.
 */
public class AthosConfigTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Depth-first search through the component tree for the first JTextField whose current text
   * equals text; returns null if none matches.
   */
  static JTextField field(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof JTextField && text.equals(((JTextField) child).getText()))
        return (JTextField) child;
      if (child instanceof Container) {
        JTextField f = field((Container) child, text);
        if (f != null)
          return f;
      }
    }
    return null;
  }

  /**
   * Finds the row whose VariableIF prints as name and selects that row as a side effect before
   * returning it; when no row matches, the selection is left alone and null is returned.
   */
  static VariableIF variable(AthosConfig frame, String name) {
    AthosConfig.VariableTableModel m = (AthosConfig.VariableTableModel) frame.variableTable.getModel();
    for (int i = 0; i < m.getRowCount(); i++) {
      if (m.getElementAt(i).toString().equals(name)) {
        frame.variableTable.setRowSelectionInterval(i, i);
        return m.getElementAt(i);
      }
    }
    return null;
  }

  @Test
  public void openEditAndSetToDefault() throws Throwable {
    final File ini = tmp.newFile("a.ini");
    FileWriter w = new FileWriter(ini);
    w.write("[ATHOS]\nOSTYPE = Linux\n[SERVICE \"atf1\"]\nDRIVER = ATF\nFILENAME = \"/x.atf\"\nUSER = u1\n");
    w.close();
    // the frame is driven on the event thread, as the program does
    final Throwable[] failure = new Throwable[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          openEditAndSetToDefault(ini);
        } catch (Throwable t) {
          failure[0] = t;
        }
      }
    });
    if (failure[0] != null)
      throw failure[0];
  }

  void openEditAndSetToDefault(File ini) throws Exception {
    AthosConfig frame = new AthosConfig();
    try {
      // the menu bar is built from the GUI resource and its commands reach this frame
      assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
      JMenuItem item = frame.getJMenuBar().getMenu(0).getItem(0);
      assertEquals("New", item.getText());
      assertSame(frame, Factory.getInstance().getReference(item.getActionListeners()[0]));
      assertTrue(item.getActionListeners()[0] instanceof NewCommand);

      frame.open(ini);
      // Row 0 of the service table holds the ATHOS globals and row 1 the atf1 service, in file
      // order.
      frame.serviceTable.setRowSelectionInterval(0, 0);
      assertTrue(variable(frame, "WORKING_DIR") instanceof DT_DIRECTORY);
      frame.serviceTable.setRowSelectionInterval(1, 1);
      assertTrue(variable(frame, "FILENAME") instanceof DT_FILE);

      // Enter in the input adopts the value into the document
      VariableIF user = variable(frame, "USER");
      assertTrue(user instanceof DT_STRING);
      ((DT_STRING) user).setValue("u2");
      // setValue alone changes only the editor; neither the document nor the changed flag moves
      // until the action event on the input.
      assertFalse(frame.isChanged);
      field(frame.centerPane, "u2").postActionEvent();
      assertEquals("u2", user.getVariable().getAttribute("value"));
      assertTrue(frame.isChanged);

      ((AthosConfig.VariableTableModel) frame.variableTable.getModel()).setAllToDefault();
      // Setting to default removes the value attribute rather than writing an empty one.
      assertFalse(user.getVariable().hasAttribute("value"));
    } finally {
      frame.dispose();
    }
  }

  @Test
  public void clearServiceCommentOfSavedXml() throws Throwable {
    final File ini = tmp.newFile("c.ini");
    FileWriter w = new FileWriter(ini);
    w.write("[ATHOS]\nOSTYPE = Linux\n[SERVICE \"atf1\"]\nDRIVER = ATF\nFILENAME = \"/x.atf\"\n");
    w.close();
    final Throwable[] failure = new Throwable[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          clearServiceCommentOfSavedXml(ini, new File(tmp.getRoot(), "c.xml"));
        } catch (Throwable t) {
          failure[0] = t;
        }
      }
    });
    if (failure[0] != null)
      throw failure[0];
  }

  /**
   * A service comment set through the service table model must survive an XML save and reopen; the
   * reopened comment is trimmed because of the line break the XML writer adds.
   */
  void clearServiceCommentOfSavedXml(File ini, File xml) throws Exception {
    AthosConfig frame = new AthosConfig();
    try {
      frame.open(ini);
      AthosConfig.ServiceTableModel m = (AthosConfig.ServiceTableModel) frame.serviceTable.getModel();
      assertEquals("atf1", m.getValueAt(1, 0));
      m.setCommentAt(1, "the atf service");
      // The save goes through the model directly, not through the frame's menus.
      frame.model.saveFile(xml);
      // the written XML puts a line break between the comment and the service
      frame.open(xml);
      m = (AthosConfig.ServiceTableModel) frame.serviceTable.getModel();
      assertEquals("the atf service", m.getCommentAt(1).trim());
      m.setCommentAt(1, "changed");
      assertEquals("changed", m.getCommentAt(1));
      // clearing removes the comment, no older one shows up again
      m.setCommentAt(1, "");
      assertEquals("", m.getCommentAt(1));
    } finally {
      frame.dispose();
    }
  }
}
