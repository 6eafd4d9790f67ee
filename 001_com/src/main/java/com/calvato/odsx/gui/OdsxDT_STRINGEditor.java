package com.calvato.odsx.gui;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.odsx.OdsxGUIInterface;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.cytavex.ods.TS_Union;

/**
 * Editor for a string. This kind of panel will allow you to show a text.
 */
public class OdsxDT_STRINGEditor extends JTextField implements OdsxGUIInterface
{
  /**
   * Textual representation of the string. Can only be set via a TS_UNION value.
   */
  String initialText = "";
  
  /**
   * Width of the string field.
   */
  public static int WIDTH = FwkPropertyBus.getProperty("OdsxStringEditor.Width", 30);
  
  /**
   * Constructor that just builds the GUI.
   */
  public OdsxDT_STRINGEditor()
  {
    // Uses the shared WIDTH as the column count.
    this(WIDTH);
  }
  
  /**
   * Constructor that just builds the GUI.
   * with given width.
   * @param width width of string field
   */
  public OdsxDT_STRINGEditor(int width)
  {
    this.setText(this.initialText);
    // A negative width falls back to WIDTH; zero is kept as given.
    if(width<0)
      width = WIDTH;
    // The column count sets only the preferred width of the field.
    this.setColumns(width);
  }
  
  /**
   * Sets the value of this GUI Element.
   * @param value The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public void setTS_Union(TS_Union value) throws Exception
  {
    // A null string is shown as empty text, and reset() then restores the empty text.
    this.initialText = value.stringVal();
    if(this.initialText == null)
      this.initialText = "";
    this.setText(this.initialText);
  }
  
  /**
   * Description copied from class: OdsxGUIInterface 
   * Allows the implementing classes to be reset the Content of the GUIElement.
   */
  public void reset()
  {
    this.setText(initialText);
  }

  /**
   * Returns the value of this GUI Element.
   * @return The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public TS_Union getTS_Union() throws Exception
  {
    TS_Union ret = new TS_Union();
    // The text is returned as typed, with no trimming.
    ret.stringVal(this.getText());
    return ret;
  }
  
  /**
   * Just show the windows and tries to set it value to a sample name.
   * @param args Uninterested command line options
   */
  public static void main(String args[])
  {
    JFrame frame = new JFrame();
    OdsxDT_STRINGEditor gui = new OdsxDT_STRINGEditor();

    try
    {
      TS_Union val = gui.getTS_Union();
      val.stringVal("Jane Sample");
      gui.setTS_Union(val);
    }
    catch(Throwable t)
    {
    }

    frame.pack();
    frame.getContentPane().add(gui);
    frame.setVisible(true);
  }
}
