package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
*  Select name from list .
**/
public class FwkListDialogPane extends FwkDialogPane
    {
	/**
	* The revision of this class.
	**/
	public static final String version = "$Revision: 1.3 $";

    /**
     * Get the revision of this class.
     * @return The revision string.
     **/
    public String getVersion()
        {
        return version;
        }

    /** 
     * text  for label .
     **/
    public static final String LABEL = "ListDialog.Text.Label";
    /** 
     *  DEFAULT_PREFIX. 
    **/
    public static final String DEFAULT_PREFIX = "Fwk";
    /** 
     *  Panel with the labels describing the use of the list dialog. 
    **/
    protected JPanel jLabelPanel;

    /** 
     *  The list ItemList to display. 
    **/
    protected JList jList;

    /** 
     *  The prefix to distinguish multiple ListDialogs.  
    **/
    protected String prefix = DEFAULT_PREFIX;
    /** 
     *  The value of this pane . 
    **/
    protected FwkDialogPaneValueInterface value;

    /** 
     * Constructor.
    **/
    public FwkListDialogPane()
        {
        this(DEFAULT_PREFIX);
        }

    /** 
     * Constructor.
     * @param prefix, prefix to distinguish multiple list dialogs.
    **/
    public FwkListDialogPane(String prefix)
        {
        this(prefix, null);
        }

    /** 
     * Constructor.
     * @param prefix, prefix to distinguish multiple list dialogs.
     * @param value The pane value.
    **/
    public FwkListDialogPane(String prefix, FwkDialogPaneValueInterface value)
        {
        this(prefix, null, value);
        }

    /** 
     * Constructor.
     * @param prefix, prefix to distinguish multiple list dialogs.
     * @param title,  title of the pane.
     * @param value The pane value.
    **/
    public FwkListDialogPane(String prefix, String title, FwkDialogPaneValueInterface value)
        {
        super(title);
        if (prefix != null)
            this.prefix = prefix;
        else
            this.prefix = DEFAULT_PREFIX;
        createPane(value);
        }

    /**
     * create the pane . 
    **/
    public void createPane(FwkDialogPaneValueInterface v)
        {
        setLayout(new BorderLayout());

        jLabelPanel = new JPanel();
        add(jLabelPanel, BorderLayout.NORTH);

        jList = new JList();
        jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(jList);
        add(scroll, BorderLayout.CENTER);

        // Called before the list has data; the selection is therefore set again below from the
        // typed value.
        setSelectedValue(v);

        if (v != null)
            {
            // This cast requires v to be a FwkListDialogPaneValue; another type throws
            // ClassCastException.
            Integer selectedIndex = ((FwkListDialogPaneValue)v).getSelectedIndex();
            if (selectedIndex != null)
                {
                jList.setSelectedIndex(selectedIndex.intValue());
                }
            }
        }

    /** 
     * Get the current selected value of this pane.
     * @return the selected value of this list.
     * @see FwkDialogPaneValue
     **/
    public FwkDialogPaneValueInterface getSelectedValue()
        {
        int selectedIndex = jList.getSelectedIndex();
        if (selectedIndex >=0)
            ((FwkListDialogPaneValue)value).setSelectedIndex(new Integer(selectedIndex));
        return value;
        }

    /** 
     * Set the selected index of this pane.
     * @param v The FwkListDialogPaneValue with all relevant information.
     * @see FwkDialogPaneValue
     **/
    public void setSelectedValue(FwkDialogPaneValueInterface v)
        {
        value = v;
        if (jList != null && v != null)
            {
            Object list = value.getProperty("SelectList");
            if (list != null && list instanceof String[])
                {
                jList.setListData((String[])list);
                }

            // The index takes priority; the name is only used when no Integer index is set.
            Object index = value.getProperty("SelectedIndex");
            if (index != null && index instanceof Integer)
                {
                int selectedIndex = ((Integer)index).intValue();
                jList.setSelectedIndex(selectedIndex);
                jList.ensureIndexIsVisible(selectedIndex);
                }
            else
                {
                Object name = value.getProperty("SelectedName");
                if (name != null && name instanceof String)
                    {
                    String selectedName = (String)name;
                    jList.setSelectedValue(selectedName, true);
                    }
                }

            Object rowCount = value.getProperty("VisibleRowCount");
            if (rowCount != null && rowCount instanceof Integer)
                {
                jList.setVisibleRowCount(((Integer)rowCount).intValue());
                }

            // label
            String labelName = null;
            Object label = value.getProperty("LabelName");
            if (label != null && label instanceof String)
                {
                labelName = (String)label;
                }

            if (labelName == null)
                labelName = prefix + LABEL;
            jLabelPanel.removeAll();
            String labelText = FwkPropertyBus.getProperty(labelName);
            // Text equal to the default key, or empty text, adds no labels. A null labelText
            // throws NullPointerException.
            if (labelText.compareTo("FwkListDialog.Text.Label") != 0 && labelText.length() > 0)
                {
                // Each line of the label text becomes its own JLabel.
                StringTokenizer st = new StringTokenizer(labelText, "\n");
                while (st.hasMoreTokens())
                    {
                    jLabelPanel.add(new JLabel(st.nextToken()));
                    }
                }
            }
        }

    // test ...
    public static void main(String[] args)
        {
        FwkContainer.initialize(args);

        FwkListDialogPane pane = new FwkListDialogPane("Fwk");
        String[] selectList = {"Hamburg", "Frankfurt", "M\u00fcnchen", "Hannover", "Stuttgart", "N\u00fcrnberg", "Berlin", "K\u00f6ln", "Aachen", "D\u00fcsseldorf" };
        Integer selectedIndex = new Integer(8);

        FwkListDialogPaneValue val = new FwkListDialogPaneValue(null);
        val.setSelectList(selectList);
        val.setSelectedIndex(selectedIndex);
        val.setVisibleRowCount(new Integer(4));
        pane.setSelectedValue(val);

        val = (FwkListDialogPaneValue)FwkDialogFactory.showDialog(null, "FwkListDialogPane - Test", "", pane);
        if (val != null)
            {
            System.out.println("FwkListDialogPane.main, properties:");
            Iterator it = val.getProperties();
            if (it != null)
                {
                while (it.hasNext())
                    {
                    Object key = it.next();
                    System.out.println("   Key: " + key + " / value:" + val.getProperty(key.toString()));
                    }
                }
            }
        else
            System.out.println("No value returned from FwkTextDialogPane.");
        }
    }
