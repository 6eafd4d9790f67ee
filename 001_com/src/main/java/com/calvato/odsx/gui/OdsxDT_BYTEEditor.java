/*
 * Edits a byte TS_Union value as text in a selectable radix, which is binary, octal, decimal or
 * hexadecimal and is chosen from a right-click popup. Each getTS_Union call parses the text in the
 * current radix. Switching radix through setInputType rewrites both the shown text and the stored
 * initialText, so reset keeps showing the value in the active radix.
 */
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

public class OdsxDT_BYTEEditor 
extends JTextField
implements OdsxGUIInterface{

	/**
	 * Radix values; each one also serves as the action command string of its popup button, which
	 * TypeActionListener parses back.
	 */
	static final int DEC = 10, OCT = 8, BIN = 2, HEX = 16;
	// Members
	//-----------------------------------------------------------------------------
	JPopupMenu popup;
	String initialText;
	/**
	 * Radix used to show and parse the text; it is decimal at start.
	 */
	int inputType = DEC;
	

	//-----------------------------------------------------------------------------
	public OdsxDT_BYTEEditor(){
		initialText = "0";
		setText(initialText);
		addMouseListener(new TypeMouseListener());

		popup = new JPopupMenu();
		// The ButtonGroup lets only one radix button be selected at a time; decimal starts
		// selected to match inputType.
		ButtonGroup bg = new ButtonGroup();
		ActionListener listener = new TypeActionListener();
		JRadioButton binary = new JRadioButton("binary");
		binary.setActionCommand(Integer.toString(BIN));
		binary.setSelected(inputType == BIN);
		binary.addActionListener(listener);
		bg.add(binary);
		popup.add(binary);			
		JRadioButton octal = new JRadioButton("octal");
		octal.setActionCommand(Integer.toString(OCT));
		octal.setSelected(inputType == OCT);
		octal.addActionListener(listener);
		bg.add(octal);
		popup.add(octal);			
		JRadioButton decimal = new JRadioButton("decimal");
		decimal.setActionCommand(Integer.toString(DEC));
		decimal.setSelected(inputType == DEC);
		decimal.addActionListener(listener);
		bg.add(decimal);
		popup.add(decimal);			
		JRadioButton hexadecimal = new JRadioButton("hex");
		hexadecimal.setActionCommand(Integer.toString(HEX));
		hexadecimal.setSelected(inputType == HEX);
		hexadecimal.addActionListener(listener);
		bg.add(hexadecimal);
		popup.add(hexadecimal);
	}

	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		// Formats the byte in the current radix with a sign, e.g. 100 in hex gives "64" and -1 in
		// hex gives "-1".
		initialText = Integer.toString(value.byteVal(), inputType);
		if (initialText == null){
			initialText = "0";
		}
		setText(initialText);
	}	

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		TS_Union ret = new TS_Union();
		ret.byteVal(getByteValue());
		return ret;
	}	

	//-----------------------------------------------------------------------------
	public void reset() {
		// initialText is kept in the currently active radix.
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	protected byte getByteValue(){
		String val = getText();
		if (val == null){
			val = "";
		} else {
			val = val.trim();
		}
		byte ret = 0;	  
		// Parses as a long and keeps the low 8 bits, so decimal "255" gives -1 and "300" gives 44;
		// empty or non-numeric text throws NumberFormatException.
		ret = (byte)(Long.parseLong(val, inputType));
  		return ret;
	}

	//-----------------------------------------------------------------------------
	protected void setInputType(int radix){
		String text;
		try {
			byte val = getByteValue();
			// Example: text "100" in decimal becomes "64" when switched to radix 16; text that
			// does not parse is kept unchanged.
			text = "" + Integer.toString(val, radix);
		} catch (NumberFormatException e) {
			text = getText();
		}
		// initialText is parsed with the old radix before inputType changes, and is then rendered
		// in the new one.
		byte init = (byte)(Long.parseLong(initialText, inputType));
		initialText = Integer.toString(init, radix);
		inputType = radix;
		setText(text);	
	}

	//-----------------------------------------------------------------------------
	protected class TypeActionListener 
	implements ActionListener{
		
		public void actionPerformed(ActionEvent e){
			// The action command holds the radix number set on each button.
			setInputType(Integer.parseInt(e.getActionCommand()));
		}
	}
	
	//-----------------------------------------------------------------------------
	protected class TypeMouseListener 
	extends MouseAdapter{
		
		public void mouseReleased(MouseEvent e){
			// Only a single right-button release opens the radix popup, at the mouse position.
			if (SwingUtilities.isRightMouseButton(e) && e.getClickCount() == 1){
				popup.show((Component)e.getSource(), e.getX(), e.getY());
			}
		}
	}

	//-----------------------------------------------------------------------------
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		OdsxDT_BYTEEditor gui = new OdsxDT_BYTEEditor();
		try {
			TS_Union val = gui.getTS_Union();
			val.byteVal((byte)100);
			gui.setTS_Union(val);
		} catch (Throwable t){}
		frame.pack();
		frame.getContentPane().add(gui);
		frame.setVisible(true);
	}
}
