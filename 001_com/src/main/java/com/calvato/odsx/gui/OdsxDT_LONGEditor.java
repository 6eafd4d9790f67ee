package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxGUIInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.cytavex.ods.TS_Union;

/**
 * Editor for a integer number. This kind of panel will allow you to show a integer number.
 * In addition, you can switch between a hex, dec, octal or binary representation of the number,
 * by enabling the right mouse button.
 */
public class OdsxDT_LONGEditor extends JTextField implements OdsxGUIInterface
{
  /**
   * Help constant defining Decimal number system.
   */
  final static int DEC = 10;
  
  /**
   * Help constant defining Octal number system.
   */
  final static int OCT = 8;
  
  /**
   * Help constant defining Binary number system.
   */
  final static int BIN = 2;
  
  /**
   * Help constant defining Hex number system.
   */
  final static int HEX = 16;
  
  /**
   * Popup menu to set the desired Type
   */
  JPopupMenu popup;
  
  /**
   * Textual representation of the number
   */
  String initialText;
  
  /**
   * The default number system is decimal.
   */
  int inputType = DEC;
  
  /**
   * Constructor that just builds the GUI.
   */
  public OdsxDT_LONGEditor()
  {
    this.initialText = "0";
    this.setText(this.initialText);
    // A right click opens the radix popup.
    this.addMouseListener(new TypeMouseListener());

    this.popup = new JPopupMenu();
    // The group keeps at most one radix selected; only decimal starts selected.
    ButtonGroup bg = new ButtonGroup();
    ActionListener listener = new TypeActionListener();

    JRadioButton binary = new JRadioButton("binary");
    // The action command is the radix as decimal text, e.g. "16", which TypeActionListener parses
    // back.
    binary.setActionCommand(""+BIN);
    binary.setSelected(this.inputType == BIN);
    binary.addActionListener(listener);
    bg.add(binary);
    this.popup.add(binary);

    JRadioButton octal = new JRadioButton("octal");
    octal.setActionCommand(""+OCT);
    octal.setSelected(this.inputType == OCT);
    octal.addActionListener(listener);
    bg.add(octal);
    this.popup.add(octal);
    
    JRadioButton decimal = new JRadioButton("decimal");
    decimal.setActionCommand(""+DEC);
    decimal.setSelected(this.inputType == DEC);
    decimal.addActionListener(listener);
    bg.add(decimal);
    this.popup.add(decimal);

    JRadioButton hexadecimal = new JRadioButton("hex");
    hexadecimal.setActionCommand(""+HEX);
    hexadecimal.setSelected(this.inputType == HEX);
    hexadecimal.addActionListener(listener);
    bg.add(hexadecimal);
    this.popup.add(hexadecimal);
  }

  /**
   * Sets the value of this GUI Element.
   * @param value The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public void setTS_Union(TS_Union value) throws Exception
  {
    // Written in the current radix with lowercase digits and a minus sign for negatives, e.g. 255
    // in hex is "ff" and -5 in binary is "-101".
    this.initialText = Long.toString(value.longVal(),this.inputType);
    if(this.initialText == null)
      this.initialText = "0";
    this.setText(this.initialText);
  }
  
  /**
   * Allows the implementing classes to be reset the Content of the GUIElement.
   */
  public void reset()
  {
    // Restores the value from the last setTS_Union, formatted in the current radix.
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
    // Throws NumberFormatException when the text does not parse in the current radix.
    ret.longVal(getLongValue());
    return ret;
  }
  
  /**
   * Tries to calculate the integer value of the current text.
   * @return the integer value of the current text.
   * @throws Exception if the text can not be interpreted with the current
   *                   number system.
   */
  protected int getLongValue() throws Exception
  {
    String val = this.getText();
    if(val == null)
      val = "";
    else
      val = val.trim();
    int ret = 0;
    // Accepts a leading sign but no radix prefix; empty text, invalid digits or values outside the
    // int range throw NumberFormatException.
    ret = Integer.parseInt(val,this.inputType);
    return ret;
  }

  /**
   * Sets the current selected number type.
   * @param radix number type
   */
  protected void setInputType(int radix)
  {
    int val = 0;
    try
    {
      // an invalid current value leaves val at 0
      val = this.getLongValue();
    }
    catch(Throwable t)
    {
    }
    // The radix changes only after the text was parsed in the old one, e.g. "ff" in hex becomes
    // "11111111" in binary.
    long initialVal = Long.parseLong(this.initialText, this.inputType);
    this.inputType = radix;
    this.initialText = Long.toString(initialVal, radix);
    this.setText("" + Integer.toString(val,radix));
  }

  /**
   * Listener for the popup. After the popup menu allows us to change the current number system, 
   * this class changes the number system.
   */
  protected class TypeActionListener implements ActionListener
  {
    /**
     * Gets the number system from the command passed to the listener.
     * @param e command object passed to the listener.
     */
    public void actionPerformed(ActionEvent e)
    {
      // Set the type. This will automatically update the text
      setInputType(Integer.parseInt(e.getActionCommand()));
    }
  }

  /**
   * Listener for the mouse, to activate the popup menu.
   */
  protected class TypeMouseListener extends MouseAdapter
  {
    /**
     * Shows the number system dialog, if the right mouse button was pressed.
     * @param e Event from the mouse
     */
    public void mouseReleased(MouseEvent e)
    {
      // Only a single right-button release opens the popup.
      if(SwingUtilities.isRightMouseButton(e) && e.getClickCount() == 1)
      {
        popup.show((Component) e.getSource(), e.getX(), e.getY());
      }
    }
  }
  
  /**
   * Just show the windows and tries to set it value to an given value. The value should be 1233.
   * @param args Uninterested command line options
   */
  public static void main(String args[])
  {
    JFrame frame = new JFrame();
    OdsxDT_LONGEditor gui = new OdsxDT_LONGEditor();

    try
    {
      TS_Union val = gui.getTS_Union();
      val.stringVal("1233");
      gui.setTS_Union(val);
    }
    catch(Throwable t)
    {
      t.printStackTrace();
    }

    frame.pack();
    frame.getContentPane().add(gui);
    frame.setVisible(true);
  }
}
