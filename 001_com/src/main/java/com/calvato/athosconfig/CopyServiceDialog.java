package com.calvato.athosconfig;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Dialogbox to create a new service.
  */
public class CopyServiceDialog extends JDialog {

  /** Text field to input the new Service name.
   */
  JTextField textField;

  /** AthosConfigModel used by this dialog.
   */
  AthosConfigModelIF model;

  /** Indicates the dialog has been cancelled (default true).
   */
  boolean cancelled;

  /** Element (service) that will be cloned.
   */
  Element element;

  /** Creates modal dialog.
    * @param parent Parent frame.
    * @param model AthosConfig Model (read names and title).
    */
  public CopyServiceDialog(JFrame parent, AthosConfigModelIF model,
    Element element) {
    super(parent, true);
    createPanel(parent, model, element);
  }

  /** Creates modal dialog.
    * @param parent Parent dialog.
    * @param model AthosConfig Model (read names and title).
    */
  public CopyServiceDialog(JDialog parent, AthosConfigModelIF model,
    Element element) {
    super(parent, true);
    createPanel(parent, model, element);
  }

  /** Creates the panel for this dialog.
    * @param parent Parent dialog.
    * @param model AthosConfig Model (read names and title).
    */
  protected void createPanel(Window parent, AthosConfigModelIF model,
    Element element) {
    // Starts as true so that closing by the window button or Cancel leaves the dialog cancelled;
    // only a successful OK clears it.
    cancelled = true;
    this.model = model;
    this.element = element;
    JPanel panel = new JPanel(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.gridx = 0;
    gbc.gridy = 0;
    JLabel lab = new JLabel(
      model.getProperty("AthosConfig.Text.NewServiceName","Name of the Service")
        + ":");
    // The field is prefilled with the name of the service being copied, and the whole text is
    // selected so typing replaces it at once.
    textField = new JTextField(element.getAttribute("name"), 20);
    textField.setSelectionStart(0);
    textField.setSelectionEnd(textField.getText().length());

    JButton cancel = new JButton(
      model.getProperty("AthosConfig.Text.Cancel","Cancel"));
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        setVisible(false);
        dispose();
      }
    });
    JButton ok = new JButton(
      model.getProperty("AthosConfig.Text.Ok","Ok"));
    ok.setDefaultCapable(true);
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // checkInput closes the dialog itself on success; on failure the dialog stays open and
        // cancelled stays true.
        cancelled = !checkInput();
      }
    });

    JPanel inPanel = new JPanel(new GridBagLayout());
    gbc.weightx = 1.0;
    inPanel.add(lab, gbc);
    gbc.gridx ++;
    // The field gets a much larger weight than the label, so extra width goes to the text field.
    gbc.weightx = 100.0;
    inPanel.add(textField, gbc);

    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.weightx = 100.0;
    panel.add(inPanel, gbc);

    gbc.gridx = 0;
    gbc.gridy ++;
    gbc.gridwidth = 1;
    gbc.weightx = 50.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel.add(cancel, gbc);
    gbc.gridx ++;
    panel.add(ok, gbc);

    getContentPane().add(panel);
    setTitle(model.getProperty("AthosConfig.Text.NewService","New Service"));
    // Enter in the text field triggers OK through the default button.
    getRootPane().setDefaultButton(ok);

    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
  
    pack();
  
    setLocationRelativeTo(parent);
  }

  /** Checks the entered service name; closes the dialog if it is
    * acceptable.
    * @return true if input is acceptable.
    */
  protected boolean checkInput() {
    String name = textField.getText().trim();
    if(name.length() == 0) {
      model.getFactory()
        .showErrorMessage(this,
          model.getProperty("AthosConfig.Text.NoServiceName",
            "No Service Name"),
          model.getProperty("AthosConfig.Text.EnterServiceFirst",
            "Please, enter a valid service name."));
      return false;
    }
    Document doc = model.getDocument();
    // The name is checked against the name attribute of every product element in the model
    // document, with exact, case-sensitive matching after trimming the input.
    NodeList nodeList = doc.getElementsByTagName("product");
    if(nodeList != null && nodeList.getLength() > 0) {
      int size = nodeList.getLength();
      Element e;
      String pName;
      boolean found = false;
      for(int i = 0; !found && i < size; i ++) {
        e = (Element)nodeList.item(i);
        pName = e.getAttribute("name");
        found = pName.compareTo(name) == 0;
      }
      if(found) {
        model.getFactory()
          .showErrorMessage(this,
            model.getProperty("AthosConfig.Text.ServiceNameExists",
              "Service Name exists"),
            model.getProperty("AthosConfig.Text.UseAnotherServiceName",
              "Please, use another service name."));
        return false;
      }
    }
    setVisible(false);
    dispose();
    return true;
  }

  /** Returns a clone of the service with the new name, appended to the
   * athos_variables root of the model document.
   * @return New service element, or null.
   */
  protected Element getServiceNode() {
    Element ret = null;
    if(!cancelled && textField.getText().trim().length() > 0) {
      try {
        Document doc = model.getDocument();
        // A deep copy keeps the variables of the original service; only the name attribute is
        // replaced.
        ret = (Element)element.cloneNode(true);
        ret.setAttribute("name", textField.getText().trim());

        NodeList nodeList = doc.getElementsByTagName("athos_variables");
        // If the document has no athos_variables element, the clone is still returned but is not
        // attached to any parent.
        if(nodeList != null && nodeList.getLength() > 0) {
          Element root = (Element)nodeList.item(0);
          root.appendChild(ret);
        }
      } catch(Throwable t) {
        t.printStackTrace();
      }
    }
    return ret;
  }

}
