package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.VariableIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.w3c.dom.Element;

/**
 * Text input for a variable of datatype DT_STRING, the datatype of variables without one.
 */
public class DT_STRING extends Variable implements VariableIF {
  /**
   * Null until getInput() runs, like the file selection input.
   */
  protected JTextField textField = null;

  public DT_STRING(Element elem) {
    super(elem);
  }

  /**
   * Creates a text field holding the current value; Enter adopts the value.
   *
   * @return JComponent
   */
  public JComponent getInput() {
    // Each call creates a new field; getValue and setValue use only the latest one.
    textField = new JTextField(10);
    textField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        fireAdopt();
      }
    });
    setValue(getCurrentValue());
    return textField;
  }

  public void setValue(String val) {
    // getInput must have run first, as textField is null before it.
    textField.setText(val);
  }

  public String getValue() {
    // Surrounding blanks are dropped, so "  a " reads as "a".
    return (textField != null) ? textField.getText().trim() : "";
  }
}
