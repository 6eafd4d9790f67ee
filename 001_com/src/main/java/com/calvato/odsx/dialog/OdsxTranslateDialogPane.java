package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkTextDialogPaneValue;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;

/**
 * <code>OdsxTranslateDialogPane</code>. <br>
 * Text field dialog-pane with a button that restores the original text.
 */

public class OdsxTranslateDialogPane
    extends FwkTextFieldDialogPane {

  public static final String version = "$Revision: 1.3 $";
  public String getVersion() {
    return version;
  }

  /**
   * Never null after construction, because setOriginalText maps null to an empty string.
   */
  String originalText;

  /** create default dialog-pane */
  public OdsxTranslateDialogPane() {
    // Twenty columns is the default width used when none is given.
    this(null, null, null, 20);
  }
  
  /** create dialog-pane with title and text to display */
  public OdsxTranslateDialogPane(String title, String text, String orgText) {
    this(title, text, orgText, 20);
  }

  /** create default dialog-pane with <code>width</code> columns */
  public OdsxTranslateDialogPane(int width) {
    this(null, null, null, width);
  }
  /** create dialog-pane with title and text to display and <code>width</code> columns */
  public OdsxTranslateDialogPane(String title, String text, String orgText, int width) {
    // Width is accepted but not used by createPane; the text field's column count is left to the
    // superclass.
    createPane(title, text, orgText, width);
  }
  
  /** create dialog-pane */
  protected void createPane(String title, String text, String orgText, int width) {
    JButton but = new JButton(FwkPropertyBus.getProperty("OdsxTranslateDialogPane.Text.OriginalValue"));
    but.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        // Replaces whatever the user typed with the stored original; the field reads the value at
        // click time, so later setOriginalText calls take effect.
        jTextField.setText(getOriginalText());
      }
    });
    // beside the text field, which the superclass put in the centre
    add(BorderLayout.EAST, but);
    // The shown text and the original are kept apart, so a translation can be edited and still
    // reset to the source.
    setInitialText(text);
    setOriginalText(orgText);
  }


  public void setOriginalText(String text) {
    if (text == null)
      text = "";
    this.originalText = text;
  }

  /**
   * Joins several lines into one original text through FwkTextDialogPaneValue.concatenateText
   * before storing it.
   */
  public void setOriginalText(String[] text) {
    setOriginalText(FwkTextDialogPaneValue.concatenateText(text));
  }

  public String getOriginalText() {
    return originalText;
  }
  
  public static void main(String[] args) {
    // init FWK
    FwkContainer.initialize(args);
    // create dialog-pane (with title and message)
    FwkTextFieldDialogPane pane = new OdsxTranslateDialogPane(null, "translated","orginal");
    // show dialog within FWK
    FwkDialogPaneValueInterface val;
    val = FwkDialogFactory.showDialog(null, "OdsxTranslateDialogPane - Test", "", pane);
    if (val != null) {
      System.out.println("FwkDialogPaneValueSupport Properties:");
      Iterator it = val.getProperties();
      if (it != null) {
        while (it.hasNext()) {
          Object key = it.next();
          System.out.println("Key: " + key + " / value:" + val.getProperty(key.toString()));
        }
      }
    }
    else {
      System.out.println("No value returned from FwkTextFieldDialogPane.");
    }
  }
}
