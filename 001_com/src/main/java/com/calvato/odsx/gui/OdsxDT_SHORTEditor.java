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
 * In addition, you can switch between a hex,dec,octal or a binary representation of the number,
 * by enabling the right mouse button.
 */
public class OdsxDT_SHORTEditor extends JTextField implements OdsxGUIInterface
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
  public OdsxDT_SHORTEditor()
  {
    this.initialText = "0";
    this.setText(this.initialText);
    this.addMouseListener(new TypeMouseListener());

    popup = new JPopupMenu();
    // The group keeps at most one radix selected; only decimal starts selected.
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
    // Written in the current radix with a minus sign for negatives, e.g. -1 in hex is "-1", not
    // "ffff".
    this.initialText = Long.toString(value.shortVal(),this.inputType);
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
    TS_Union ret = new TS_Union();
    // Throws NumberFormatException when the text is not a short in the current radix.
    ret.shortVal(getShortValue());
    return ret;
  }

  /**
   * Tries to calculate the integer value of the current text.
   * @return the integer value of the current text.
   * @throws Exception if the text can not be interpreted with the current
   *                   number system.
   */
  protected short getShortValue()
  {
    String val = this.getText();
    if(val == null)
      val = "";
    else
      val = val.trim();
    short ret = 0;
    // Only -32768 to 32767 parse, so in hex "7fff" works while "8000" and "ffff" throw
    // NumberFormatException, as do empty text and invalid digits.
    ret = Short.parseShort(val,this.inputType);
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
      // For example, 255 in decimal becomes "11111111" in binary.
      text = Integer.toString(this.getShortValue(),radix);
    }
    catch(NumberFormatException e)
    {
    }
    short initialVal = Short.parseShort(this.initialText, this.inputType);
    this.inputType = radix;
    this.initialText = Integer.toString(initialVal, radix);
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
   * Just show the windows and tries to set it value to an given value. The value should be 1233.
   * @param args Uninterested command line options
   */
  public static void main(String args[])
  {
    JFrame frame = new JFrame();
    OdsxDT_SHORTEditor gui = new OdsxDT_SHORTEditor();

    try
    {
      TS_Union val = gui.getTS_Union();
      // 1233 fits in a short, so the cast keeps it unchanged.
      val.shortVal((short)1233);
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
