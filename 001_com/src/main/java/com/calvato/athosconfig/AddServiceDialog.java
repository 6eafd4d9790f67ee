package com.calvato.athosconfig;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This dialog is used to add a new service configuration node to the document.
 * A name for the new service and a product has to be selected.
 * The name of the new service must be unique.
 */
public class AddServiceDialog extends JDialog
{

    /** the text field to enter the name of the new service */
    JTextField textField;
    /** a text area that contains the description of the selected product */
    JTextArea description;
    /** a list of all available products */
    JList productList;
    /** an array with all existing driver nodes */
    Element[] driverNodes;

    /** a reference to the document model */
    AthosConfigModelIF model;

    /** a node list of all products */
    NodeList products;
    /** a node list with all already configured non driver nodes, may be <code>null</code>, if no such nodes exist */
    NodeList noneDriverNodeList;

    /** true, if the dialog has been cancelled */
    boolean cancelled;
   

    /**
     * Creates a new 'add service' dialog.
     * @param parent the frame from which the dialog is displayed
     * @param model the data model
     */
    public AddServiceDialog(JFrame parent, AthosConfigModelIF model)
    {
        super(parent, true);
        createPanel(parent, model);
    }


    /**
     * Creates a new 'add service' dialog.
     * @param parent the dialog from which the dialog is displayed
     * @param model the data model
     */
    public AddServiceDialog(JDialog parent, AthosConfigModelIF model)
    {
        super(parent, true);
        createPanel(parent, model);
    }
    


    /**
     * Shared setup for both constructors, which differ only in the owner type. The dialog is
     * modal, so setVisible(true) blocks the caller until checkInput or the cancel button disposes
     * it.
     */
    protected void createPanel(Window parent, AthosConfigModelIF model)
    {
        // Starts as cancelled so that closing the window or pressing cancel leaves getServiceNode
        // returning null; only a successful checkInput clears it.
        this.cancelled = true;
        this.model = model;
        this.products = null;
        this.noneDriverNodeList = null;

        // A failure here leaves products null, which the size check below turns into an empty
        // product list rather than an aborted dialog.
        try
        {
            products = model.getAvailableProducts();
        }
            catch (Throwable t)
            {}


        // May stay null; addService accepts a null node list.
        try
        {
            noneDriverNodeList = model.getNoneDriverNodes();
        }
            catch (Throwable t)
            {}

        int size = 0;
        if (products != null)
        {
            size = products.getLength();
        }

        Vector pVec = new Vector(), nVec = new Vector();
        Element product;
        // Only products whose package attribute equals the driver package (ignoring case) are
        // offered. pList and driverNodes are filled in the same order, so list index i names
        // driverNodes[i].
        for (int i=0; i<size; i++)
        {
            product = (Element) products.item(i);

            if (product.getAttribute(Constants.PRODUCT_PACKAGE_ATTR).equalsIgnoreCase(Constants.DRIVER_PACKAGE))
            {
                pVec.add(((Element) products.item(i)).getAttribute(Constants.PRODUCT_NAME_ATTR));
                nVec.add(products.item(i));
            }
        }


        String [] pList = (String []) pVec.toArray(new String[pVec.size()]);
        driverNodes = (Element[]) nVec.toArray(new Element [nVec.size()]);

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5,5,5,5);
        gbc.gridx = 0;
        gbc.gridy = 0;

        // label for the service name
        JLabel lab = new JLabel(model.getProperty("AthosConfig.Text.NewServiceName", "Name of the Service")+":");

        // text field for the service name
        textField = new JTextField(20);

        // text area for the description
        description = new JTextArea(10, 20);
        description.setFont(lab.getFont());
        description.setEditable(false);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        description.setBackground(panel.getBackground());

        // this list contains all products
        productList = new JList(pList);
        productList.setBackground(panel.getBackground());
        productList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        productList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                int idx = productList.getSelectedIndex();
                if (idx >= 0)
                {
                    // Relies on the list index matching driverNodes, which holds because both
                    // arrays come from the same filtered loop.
                    Element elem = driverNodes[idx];
                    description.setText(elem.getAttribute(Constants.PRODUCT_DESCRIPTION_ATTR));
                }
                else
                {
                    description.setText("");
                }
            }
        });
        
        // cancel button
        JButton cancel = new JButton(model.getProperty("AthosConfig.Text.Cancel", "Cancel"));
        cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                setVisible(false);
                dispose();
            }
        });
        
        // ok button
        JButton ok = new JButton(model.getProperty("AthosConfig.Text.Ok", "Ok"));
        ok.setDefaultCapable(true);
        // Sets cancelled only from the outcome of checkInput; on invalid input the dialog stays
        // open and cancelled stays true.
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                cancelled = !checkInput();
            }
        });

        JPanel inPanel = new JPanel(new GridBagLayout());
        gbc.weightx = 1;
        inPanel.add(lab, gbc);

        gbc.gridx++;
        gbc.weightx = 100;
        inPanel.add(textField, gbc);

        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.weightx = 100;
        panel.add(inPanel, gbc);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 2;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.BOTH;

        JScrollPane scroller = new JScrollPane(productList);
        JPanel borderPanel = new JPanel(new BorderLayout());
        Border border = BorderFactory.createTitledBorder(model.getProperty("AthosConfig.Text.ProductTitle", "List of Products"));
        borderPanel.setBorder(border);
        borderPanel.add("Center", scroller);

        panel.add(borderPanel, gbc);
        gbc.gridy++;
        borderPanel = new JPanel(new BorderLayout());
        border = BorderFactory.createTitledBorder(model.getProperty("AthosConfig.Text.Description", "Description"));
        borderPanel.setBorder(border);
        borderPanel.add("Center", new JScrollPane(description));

        panel.add(borderPanel, gbc);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.weightx = 50;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        panel.add(cancel, gbc);
        gbc.gridx++;
        panel.add(ok, gbc);

        getContentPane().add(panel);
        setTitle(model.getProperty("AthosConfig.Text.NewService", "New Service"));

        // Enter in the text field triggers the ok button and so runs checkInput.
        getRootPane().setDefaultButton(ok);
        // Closing through the window frame disposes without touching cancelled, so it counts as a
        // cancel.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }


    /**
     * Validates the entry and closes the dialog only when all checks pass. Order: non-empty name,
     * name unused by any product element in the document, then a product selected. Returns false
     * after showing an error, leaving the dialog open.
     */
    protected boolean checkInput()
    {
        String name = textField.getText().trim();
        String pName;
        int i;
        boolean found;

        if (name.length() == 0)
        {
            model.getFactory().showErrorMessage(this, model.getProperty("AthosConfig.Text.NoServiceName", "No Service Name"),
                                    model.getProperty("AthosConfig.Text.EnterServiceFirst", "Please, enter a valid service name."));
            return false;
        }

        Document doc = model.getDocument();

        // check, if a node with the same name already exist
        NodeList nodeList = doc.getElementsByTagName(Constants.PRODUCT_TAG);
        if (nodeList != null && nodeList.getLength() > 0)
        {
            int size = nodeList.getLength();

            // search for the name
            found = false;
            i = 0;

            // The comparison is exact and case-sensitive, so "Foo" and "foo" are treated as
            // different names.
            while (!found && i < size)
            {
                pName = ((Element) nodeList.item(i)).getAttribute(Constants.PRODUCT_NAME_ATTR);
                found = pName.compareTo(name) == 0;
                i++;
            }

            // if it exists, give a message and return false
            if (found)
            {
                model.getFactory().showErrorMessage( this, model.getProperty("AthosConfig.Text.ServiceNameExists", "Service Name exists"),
                                        model.getProperty("AthosConfig.Text.UseAnotherServiceName", "Please, use another service name."));
                return false;
            }
        }

        int selected = productList.getSelectedIndex();

        // The upper bound is taken from all products, not from the filtered driver list; the
        // selected index always stays below that count because the list holds only a subset.
        if (selected < 0 || selected >= products.getLength())
        {
            model.getFactory().showErrorMessage(this, model.getProperty("AthosConfig.Text.NoProductSelected", "No product selected"),
                                    model.getProperty("AthosConfig.Text.SelectProductFirst", "Please, select a product first."));
            return false;
        }

 
        // The dialog closes only here, after every check has passed.
        setVisible(false);
        dispose();

        return true;
    }


    /**
     * This method returns the created new node for a service.
     * @return the created service node or <code>null</code>
     */
    protected Element getServiceNode()
    {
        // Returns null when cancelled, on an empty name, with no selection, or when addService
        // throws; the exception is printed and not passed on.
        Element element = null;

        if (!cancelled && textField.getText().trim().length() > 0 && productList.getSelectedIndex() >= 0)
        {
            try
            {
                // The name is trimmed again, so it matches the value that checkInput validated.
                element = model.addService(driverNodes[productList.getSelectedIndex()], textField.getText().trim(),
                                           noneDriverNodeList);
            }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
        }

        return element;
    }



}
