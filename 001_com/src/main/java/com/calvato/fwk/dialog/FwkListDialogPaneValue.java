package com.calvato.fwk.dialog;

/**
*  Store the selectedIndex from list .
*
**/
public class FwkListDialogPaneValue extends FwkDialogPaneValue
    {
	/**
	* The revision of this class.
	**/
	public static final String version = "$Revision: 1.2 $";

    /**
     * Get the revision of this class.
     * @return The revision string.
     **/
    public String getVersion()
        {
        return version;
        }

    protected String[] selectList;
    protected String selectedName;
    protected Integer selectedIndex;
    protected Integer visibleRowCount = new Integer(8);
    protected String labelName = null;

    // see which was last set
    protected boolean newList = true;
    protected boolean newName = true;
    protected boolean newIndex = true;

    /** 
     * Constructor.
    **/
    public FwkListDialogPaneValue()
        {
        super();
        }

    /**
     * Constructor
     * @param ident The ident of this pane value.
     */
    public FwkListDialogPaneValue(String ident)
        {
        this();
        setIdent(ident);
        }

    /** 
     * Get the labelName.
     * @return The labelName.
    **/
    public String getLabelName()
        {
        return labelName;
        }

    /** 
     * Get the selectedIdx.
     * @return The selectedIdx.
    **/
    public Integer getSelectedIndex()
        {
        // The index is derived from the name when no index is set, or when the list or name
        // changed after the index was read. If no name matches, the old index is kept.
        if (selectedIndex == null || !newIndex && (newList || newName))
            recalcIndexByName();
        return selectedIndex;
        }

    /** 
     * Get the selectedName.
     * @return The selectedName.
    **/
    public String getSelectedName()
        {
        // After a new index, the name is derived from it; an index out of range keeps the old
        // name.
        if (newIndex)
            recalcNameByIndex();
        return selectedName;
        }

    /** 
     * Get the selectList.
     * @return The selectList.
    **/
    public String[] getSelectList()
        {
        return selectList;
        }

    /** 
     * Get the visibleRowCount.
     * @return The visibleRowCount.
    **/
    public Integer getVisibleRowCount()
        {
        return visibleRowCount;
        }

    /**
     * Set Index by Name
    **/
    protected void recalcIndexByName()
        {
        if (selectList != null && selectedName != null)
            {
            // look for selectedName in selectList
            for (int i=0; i<selectList.length; i++)
                {
                // The first exact, case sensitive match wins.
                if (selectedName.compareTo(selectList[i]) == 0)
                    {
                    selectedIndex = new Integer(i);
                    break;
                    }
                }
            }
        // All flags are cleared even when nothing could be matched.
        newList = false;
        newName = false;
        newIndex = false;
        }

    /**
     * Set Name by Index
    **/
    protected void recalcNameByIndex()
        {
        if (selectList != null && selectedIndex != null)
            {
            int index = selectedIndex.intValue();
            if (index >= 0 && index < selectList.length)
                selectedName = selectList[index];
            }
        newList = false;
        newName = false;
        newIndex = false;
        }

    /** 
     * Set the labelName.
     * @param labelName The new labelName.
    **/
    public void setLabelName(String labelName)
        {
        this.labelName = labelName;
        }

    /** 
     * Set the selectedIdx.
     * @param idx The selected index.
    **/
    public void setSelectedIndex(Integer idx)
        {
        selectedIndex = idx;
        newIndex = true;
        }

    /** 
     * Set the selectedName.
     * @param name The name of the selected Item.
    **/
    public void setSelectedName(String name)
        {
        selectedName = name;
        newName = true;
        }

    /** 
     * Set the selectList.
     * @param selectList The itemList.
    **/
    public void setSelectList(String[] selectList)
        {
        this.selectList = selectList;
        newList = true;
        }

    /** 
     * Set the visibleRowCount.
     * @param visibleRowCount The visibleRowCount.
    **/
    public void setVisibleRowCount(Integer visibleRowCount)
        {
        this.visibleRowCount = visibleRowCount;
        }

    }
