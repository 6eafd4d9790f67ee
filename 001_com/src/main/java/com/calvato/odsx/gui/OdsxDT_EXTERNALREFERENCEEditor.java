package com.calvato.odsx.gui;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.odsx.OdsxGUIInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.cytavex.ods.TS_Union;
import org.cytavex.ods.T_ExternalReference;

/**
 * Editor for a external reference. This kind of panel will allow you to edit a external reference structure.
 */
public class OdsxDT_EXTERNALREFERENCEEditor extends JPanel implements OdsxGUIInterface
{
  /**
   * Member in the ExtRef Structure
   */
  JTextField description;

  /**
   * Member in the ExtRef Structure
   */
  JTextField mimeType;

  /**
   * Member in the ExtRef Structure
   */
  JTextField url;

  /**
   * Value of the current structure
   */
  T_ExternalReference ref = null;

  /**
   * Constructor that just builds the GUI.
   */
  public OdsxDT_EXTERNALREFERENCEEditor()
  {
    super(new GridBagLayout());

    FwkContainer.addComponentProperties(OdsxSelector.class);

    //Create the constraints
    GridBagConstraints c = new GridBagConstraints();
    // First column holds the labels, one per row, in the order description, MIME type, URL.
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    c.weighty = 1;
    c.gridx = 0;
    c.gridy = 0;
    this.description = new JTextField();
    this.mimeType = new JTextField();
    this.url = new JTextField();
    JLabel descriptionLab = new JLabel(FwkPropertyBus.getProperty("OdsxGUIInterface.Text.Description") + ":");
    JLabel mimeTypeLab = new JLabel(FwkPropertyBus.getProperty("OdsxGUIInterface.Text.MimeType") + ":");
    JLabel urlLab = new JLabel(FwkPropertyBus.getProperty("OdsxGUIInterface.Text.URL") + ":");
    this.add(descriptionLab, c);
    c.gridy++;
    this.add(mimeTypeLab, c);
    c.gridy++;
    this.add(urlLab, c);
    // Second column holds the fields; weight 100 against 1 for the labels gives the fields 100 of
    // every 101 units of extra space.
    c.gridy = 0;
    ++c.gridx;
    c.weightx = 100;
    c.weighty = 100;
    this.add(this.description, c);
    c.gridy++;
    this.add(this.mimeType, c);
    c.gridy++;
    this.add(this.url, c);
  }

  /**
   * Sets the value of this GUI Element.
   * @param value The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public void setTS_Union(TS_Union value) throws Exception
  {
    // The reference is kept so that reset() can show it again later.
    this.ref = value.extRefVal();
    this.reset();
  }


  /**
   * Description copied from class: OdsxGUIInterface 
   * Allows the implementing classes to reset the Content of the GUIElement.
   */
  public void reset()
  {
    // With no reference set yet, all three fields are emptied.
    if(this.ref != null)
    {
      this.description.setText(this.ref.description);
      this.mimeType.setText(this.ref.mimeType);
      // The URL field shows and edits the location member.
      this.url.setText(this.ref.location);
    }
    else
    {
      this.description.setText("");
      this.mimeType.setText("");
      this.url.setText("");
    }
  }

  /**
   * Returns the value of this GUI Element.
   * @return The current value of this GUI Element.
   * @throws Exception Thrown by implementing classes.
   */
  public TS_Union getTS_Union() throws Exception
  {
    // Builds a new reference from the trimmed texts, e.g. "  text/plain " becomes "text/plain";
    // the stored ref is left as set, so reset() still returns to it.
    T_ExternalReference ref = new T_ExternalReference(this.description.getText().trim(),
                                                      this.mimeType.getText().trim(),
                                                      this.url.getText().trim());

    TS_Union ret = new TS_Union();
    ret.extRefVal(ref);
    return ret;
  }
}
