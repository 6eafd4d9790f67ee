package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.datatransfer.DataFlavor;
import java.util.Iterator;

/**
 * Pane value holding an InfoBus data item and its mimetype.
 * @see       com.calvato.fwk.dialog.FwkDialogPaneValue
**/
public class FwkInfoBusDialogPaneValue extends FwkDialogPaneValue 
    {
    String mimeType = null;
    DataFlavor dataFlavor = null;
    String itemName = null;
    String infoBusName = null;
    String filter = null;
    String[] itemList = new String[0];

    /**
     * The Contructor.
     */
    public FwkInfoBusDialogPaneValue() 
        {
        super();
        }

    /**
     * The Contructor.
     */
    public FwkInfoBusDialogPaneValue(String ident, String itemToConnect, String mType) 
        {
        this();
        setIdent(ident);
        setMemberName(itemToConnect);
        setMimeType(mType);
        setFilter("*");
        }

    /**
     * The Contructor.
     */
    public FwkInfoBusDialogPaneValue(String ident, String itemToConnect, DataFlavor df) 
        {
        this();
        setIdent(ident);
        setMemberName(itemToConnect);
        setDataFlavor(df);
        setFilter("*");
        }

    /** 
     * Get MimeType.
     * @return The mimetype.
     */
    public String getMimeType()
        {
        return mimeType;
        }

    /** 
     * Set MimeType.
     * @param mimeType The mimetype.
     */
    public void setMimeType(String mimeType)
        {
        this.mimeType = mimeType;
        }

    /** 
     * Get Filter.
     * @return The filter.
     */
    public String getFilter()
        {
        return filter;
        }

    /** 
     * Set Filter.
     * @param filter The filter.
     */
    public void setFilter(String filter)
        {
        this.filter = filter;
        }

    /** 
     * Get the name of the data item.
     * @return The name of the data item.
     * @see #setItemName
     * @see #getInfoBusName
     * @see #getMemberName
     * @see #setMemberName
     */
    public String getItemName()
        {
        return itemName;
        }

    /** 
     * Set the name of the data item.
     * @param dataItemName The name of the data item.
     * @see #getItemName
     * @see #getInfoBusName
     * @see #getMemberName
     * @see #setMemberName
     */
    public void setItemName(String dataItemName)
        {
        itemName = dataItemName;
        }

    /** 
     * Get the Name of the Infobus.
     * @return The Name of the Infobus.
     * @see #getItemName
     * @see #getMemberName
     * @see #setMemberName
     */
    public String getInfoBusName()
        {
        return infoBusName;
        }

    /** 
     * Set the Name of the Infobus.
     * @param infoBusName The Name of the Infobus.
     * @see #getItemName
     * @see #getInfoBusName
     * @see #getMemberName
     * @see #setMemberName
     */
    public void setInfoBusName(String infoBusName)
        {
        this.infoBusName = infoBusName;
        }

    /** 
     * Get the full name of the data item.
     * @return The full name of the data item.
     * @see #setItemName
     * @see #getItemName
     * @see #getInfoBusName
     * @see #setMemberName
     */
    public String getMemberName()
        {
        // Returns null unless both the item name and the InfoBus name are non-empty; for example
        // "xxx" and "yyy" give "xxx@yyy".
        if (itemName == null || itemName.length() == 0 || infoBusName == null || infoBusName.length() == 0)
            return null;
        else
            return itemName + "@" + infoBusName;
        }

    /** 
     * Set the full name of the data item.
     * @param dataItemName The full name of the data item.
     * @see #setItemName
     * @see #getItemName
     * @see #getInfoBusName
     * @see #setMemberName
     */
    public void setMemberName(String dataItemName)
        {
        // The last '@' splits the name, so "a@b@c" gives the item "a@b" and the bus "c".
        int idx = dataItemName.lastIndexOf('@');
        // The bus part must have at least one character after the '@'; "x@" has none, so the
        // whole text, '@' included, goes to the item name.
        if (idx > 0 && idx < dataItemName.length()-1)
            {
            setInfoBusName(dataItemName.substring(idx+1).trim());
            setItemName(dataItemName.substring(0, idx).trim());
            }
        else if (idx == 0)
            setInfoBusName(dataItemName.substring(1).trim());
        else
            setItemName(dataItemName.trim());
        }

    /** 
     * Get the data flavor for the mimetype.
     * @return The data flavor, or null if there is none.
     */
    public DataFlavor getDataFlavor()
        {
        if (mimeType == null || mimeType.length() == 0)
            return null;

        try 
            {
            // A mimetype the DataFlavor constructor cannot parse, or any other failure here, makes
            // the method return null.
            return new DataFlavor(mimeType);
            }
        catch (Throwable t)
            {
            return null;
            }
        }

    /** 
     * Set List of Items available for Connection.
     * @param list The items.
     */
    public void setItemList(String[] list)
        {
        if (list == null || list.length == 0)
            {
            // Null or empty input is stored as an empty array, so getItemList never returns null.
            itemList = new String[0];
            }
        else
            {
            itemList = new String[list.length];
            // A copy, so later changes to the caller's array do not change this value.
            System.arraycopy(list, 0, itemList, 0, list.length);
            }
        }

    /** 
     * Get List of Items available for Connection.
     * @return The itemList.
     */
    public String[] getItemList()
        {
        if (itemList == null || itemList.length == 0)
            return new String[0];
        String[] ret = new String[itemList.length];
        System.arraycopy(itemList, 0, ret, 0, itemList.length);
        return ret;
        }

    /** 
     * Set the mimetype from a data flavor.
     * @param dataFlavor The data flavor providing the mimetype.
     */
    public void setDataFlavor(DataFlavor dataFlavor)
        {
        // A null flavor leaves the current mimetype as it is.
        if (dataFlavor != null) 
            {
            setMimeType(dataFlavor.getMimeType());
            }
        }

    public static void main(String[] args)
        {
        FwkDialogPaneValue s = new FwkInfoBusDialogPaneValue("InfoBusItem", "xxx@yyy", FwkContainer.getMimeType(FwkInterface.class));

        System.out.println("FwkDialogPaneValue Properties:");
        Iterator it = s.getProperties();
        if (it != null)
            {
            while (it.hasNext())
                {
                Object key = it.next();
                System.out.println("Key: " + key + " / value:" + s.getProperty(key.toString()));
                }
            }
        }
    }
