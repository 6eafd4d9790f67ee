/*
 * Modal dialog that renames a service element. It shows the current name fully selected, and on Ok
 * checks the trimmed entry against every product element of the model's document before writing it
 * to the element's name attribute. Labels and messages come from model properties with English
 * defaults.
 */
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

public class RenameServiceDialog extends JDialog {

    // Inner variablen Belegung
    JTextField textField;
    AthosConfigModelIF model;
    /**
     * Starts true and is cleared only when checkInput accepts a name. Cancel, closing the window,
     * or a rejected name all leave it true.
     */
    boolean cancelled;
    Element element;

	public RenameServiceDialog(JFrame parent, AthosConfigModelIF a_model, Element a_element) {
		super(parent, true);
        createPanel(parent, a_model, a_element);
	}

	public RenameServiceDialog(JDialog parent, AthosConfigModelIF a_model, Element a_element) {
		super(parent, true);
        createPanel(parent, a_model, a_element);
	}
    
	protected void createPanel(Window parent, AthosConfigModelIF a_model, Element a_element)
	{
		cancelled = true;
        model= a_model;
        element= a_element;
		JPanel panel= new JPanel( new GridBagLayout() );
        
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;

        
        JLabel lab= new JLabel( model.getProperty("AthosConfig.Text.ServiceName","Name of the Service")+":" );
        textField = new JTextField( element.getAttribute( "name" ), 20 );
		// With the whole name selected, typing replaces it at once.
		textField.setSelectionStart(0);
		textField.setSelectionEnd(textField.getText().length());
        
		JButton cancel = new JButton(model.getProperty("AthosConfig.Text.Cancel", "Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				setVisible(false);
				dispose();
			}
		});

		JButton ok = new JButton(model.getProperty("AthosConfig.Text.Ok", "Ok"));
		ok.setDefaultCapable(true);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// checkInput closes the dialog only on success; after a rejection the dialog stays
				// open for another try.
				cancelled = !checkInput();
			}
		});
        JPanel inPanel= new JPanel( new GridBagLayout() );
		gbc.weightx = 1.0;
        inPanel.add( lab, gbc );
        gbc.gridx++;
		gbc.weightx = 100.0;
        inPanel.add( textField, gbc );
        gbc.gridx= 0;
        // The label and field share an inner panel spanning both columns of row 0, and Cancel and
        // Ok sit side by side on row 1.
        gbc.gridwidth = 2;
		gbc.weightx = 100.0;
        panel.add( inPanel, gbc );
        gbc.gridx= 0;
        gbc.gridy++;
        gbc.gridwidth = 1;
		gbc.weightx = 50.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(cancel, gbc);
		gbc.gridx++;
		panel.add(ok, gbc);
       
       getContentPane().add(panel);
	   
       setTitle( model.getProperty("AthosConfig.Text.RenameService","Rename Service") );
	   // Pressing Enter triggers Ok.
	   getRootPane().setDefaultButton(ok);
	   setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
       pack();
	   setLocationRelativeTo(parent);
	}
	
    /**
    * @return true if the entered service name was accepted, false otherwise
    */
    protected boolean checkInput()
    {
   		// Surrounding spaces are dropped, so " svc " is checked and stored as "svc".
   		String name = textField.getText().trim();
    	if( name.length() == 0 )
    	{
    		model.getFactory().showErrorMessage(this,
    			model.getProperty("AthosConfig.Text.NoServiceName", "No Service Name"),
    			model.getProperty("AthosConfig.Text.EnterServiceFirst","Please, enter a valid service name."));
    		return false;
    	}
    	else {
    		Document doc = model.getDocument();
    		// getElementsByTagName searches all depths. The comparison is exact and
    		// case-sensitive, so "Svc" does not clash with "svc". If the edited element is itself
    		// a product here, re-entering its current name is reported as existing.
    		NodeList nodeList = doc.getElementsByTagName("product");
    		// With no product elements in the document, nothing is written, yet the dialog still
    		// closes and returns true.
    		if( nodeList != null && nodeList.getLength() > 0)
    		{
				int size = nodeList.getLength();
				boolean found = false;
				int i = 0;
				while(!found && i<size)
				{
					String pName = ((Element)nodeList.item(i)).getAttribute("name");
					found = (pName.compareTo(name) == 0);
					i++;
				}
	    		if(found)
	    		{
			    	model.getFactory().showErrorMessage(this,
							model.getProperty("AthosConfig.Text.ServiceNameExists", "Service Name exists"),
							model.getProperty("AthosConfig.Text.UseAnotherServiceName","Please, use another service name."));
					return false;
	    		}
	    		else
	    			element.setAttribute("name", name);
    		}
    	}
    	setVisible(false);
		dispose();
    	return true;
    }

	protected Element getServiceNode()
	{
		return(element);
	}
}
