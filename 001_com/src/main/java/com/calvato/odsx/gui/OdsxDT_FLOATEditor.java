package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.cytavex.ods.TS_Union;

/**
 * Editor for a floating point number. This kind of panel will allow you to show a floating number.
 */
public class OdsxDT_FLOATEditor extends JTextField implements OdsxGUIInterface
{
  /**
   * Textual representation of the number
   */
  String initialText = "0.0";
  
  /**
   * Default value of a number.
   */
  final static String DEFAULT = "0.0";
  
  /**
   * Constructor that just builds the GUI.
   */
  public OdsxDT_FLOATEditor()
  {
    this.setText(this.initialText);
  }

  /**
   * Sets the value of this GUI Element.
   * @param value The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public void setTS_Union(TS_Union value) throws Exception
  {
    // The text of the set value is kept as initialText so reset() can restore it, e.g. 1233 shows
    // as "1233.0".
    this.initialText = "" + value.floatVal();
    if( this.initialText == null)
      this.initialText = DEFAULT;
    this.setText(this.initialText);
  }
  
  /**
   * Returns the value of this GUI Element.
   * @return The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public TS_Union getTS_Union() throws Exception
  {
    TS_Union ret = new TS_Union();
    ret.floatVal(this.getFloatValue());
    return ret;
  }
  
  /**
   * Description copied from class: OdsxGUIInterface 
   * Allows the implementing classes to be reset the Content of the GUIElement.
   */
  public void reset()
  {
    // Restores the text of the last set value, or "0.0" if none was set.
    this.setText(initialText);
  }
  
  /**
   * Tries to calculate the float value of the current text.
   * @return the float value of the current text.
   */
  protected float getFloatValue()
  {
    String val = this.getText();
    if(val == null)
      val = "";
    else
      val = val.trim();
    float ret = 0;
    // Parsed as a double and then narrowed, so "1e3" gives 1000.0 and values beyond float range
    // become infinite; empty or invalid text throws NumberFormatException.
    ret = (float) Double.parseDouble(val);
    return ret;
  }

  /**
   * Just show the windows and tries to set it value to an given value. The value should be 1233.
   * @param args Uninterested command line options
   */
  public static void main(String args[])
  {
    JFrame frame = new JFrame();
    OdsxDT_FLOATEditor gui = new OdsxDT_FLOATEditor();

    try
    {
      TS_Union val = gui.getTS_Union();
      val.floatVal(1233);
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
