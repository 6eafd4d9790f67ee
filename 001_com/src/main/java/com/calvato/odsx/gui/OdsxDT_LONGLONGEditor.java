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
import org.cytavex.ods.T_LONGLONG;

/**
 * Editor for a integer number. This kind of panel will allow you to show a integer number.
 * In addition, you can switch between an hex, dec, octal or binary representation of the number,
 * by enabling the right mouse button.
 */
public class OdsxDT_LONGLONGEditor extends JTextField implements OdsxGUIInterface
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
  public OdsxDT_LONGLONGEditor()
  {
    this.initialText = "0";
    this.setText(this.initialText);
    this.addMouseListener(new TypeMouseListener());

    this.popup = new JPopupMenu();
    ButtonGroup bg = new ButtonGroup();
    ActionListener listener = new TypeActionListener();

    JRadioButton binary = new JRadioButton("binary");
    // The action command is the radix as decimal text, parsed back by TypeActionListener.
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
    T_LONGLONG val = value.longlongVal();
    // the low word holds the unsigned lower 32 bits
    long llVal = val.low & 0xFFFFFFFFL;
    // With a zero high word the value is the unsigned low word alone, so a low word of -1 gives
    // 4294967295 rather than -1.
    if(val.high != 0)
    {
      // The signed high word is shifted up and the unsigned low word added, e.g. high 20, low 10
      // gives 20 * 4294967296 + 10 = 85899345930, and high -1, low -1 gives -1.
      llVal = val.high;
      llVal <<= 32;
      llVal += val.low & 0xFFFFFFFFL;
    }
    // Written in the current radix with a minus sign for negatives, not as two's complement
    // digits.
    this.initialText = Long.toString(llVal,this.inputType);
    if(this.initialText == null)
      this.initialText = "0";
    this.setText(this.initialText);
  }
  
  /**
   * Description copied from class: OdsxGUIInterface 
   * Allows the implementing classes to be reset the Content of the GUIElement.
   */
  public void reset()
  {
    // Restores the value from the last setTS_Union, formatted in the current radix.
    this.setText(initialText);
  }
  
  /**
   * Returns the value of this GUI Element.
   * @return The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public TS_Union getTS_Union() throws Exception
  {
    long val = getLongValue();
    T_LONGLONG llVal = new T_LONGLONG();
    // The cast keeps the lower 32 bits and the arithmetic shift the signed upper 32, so
    // 85899345930 splits back into high 20 and low 10, matching setTS_Union.
    llVal.low = (int)val;
    llVal.high = (int)(val >> 32);
    
    TS_Union ret = new TS_Union();
    ret.longlongVal(llVal);
    return ret;
  }

  /**
   * Tries to calculate the long value of the current text.
   * @return the long value of the current text.
   * @throws Exception if the text can not be interpreted with the current
   *                   number system.
   */
  protected long getLongValue()
  {
    String val = this.getText();
    if(val == null)
      val = "";
    else
      val = val.trim();
    long ret = 0;
    // Empty text, invalid digits or values outside the long range throw NumberFormatException,
    // which is unchecked.
    ret = Long.parseLong(val,this.inputType);
    return ret;
  }

  /**
   * Sets the current selected number type.
   * @param radix number type
   */
  protected void setInputType(int radix)
  {
    // Parsed in the old radix before switching; unparseable text is kept as it is, and the radix
    // still follows the popup.
    String text = this.getText();
    try
    {
      // For example, 255 in decimal becomes "ff" in hex.
      text = Long.toString(this.getLongValue(),radix);
    }
    catch(NumberFormatException e)
    {
    }
    this.initialText = Long.toString(Long.parseLong(this.initialText, this.inputType), radix);
    this.inputType = radix;
    this.setText(text);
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
   * Just show the windows and tries to set it value to an given value.
   * @param args Uninterested command line options
   */
  public static void main(String args[])
  {
    JFrame frame = new JFrame();
    OdsxDT_LONGLONGEditor gui = new OdsxDT_LONGLONGEditor();

    try
    {
      TS_Union val = gui.getTS_Union();
      T_LONGLONG llval = new T_LONGLONG();
      // Together these show 85899345930 in decimal.
      llval.low = 10;
      llval.high = 20;
      val.longlongVal(llval);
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
