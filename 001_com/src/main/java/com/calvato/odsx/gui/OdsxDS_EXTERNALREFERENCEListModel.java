/*
 * Backs the list with an array of external references and shows one field of each entry, chosen by
 * the column setting. set replaces the whole array with copies of the entries, and remove and add
 * also build new arrays, while up, down and replace change the array in place. Each change that
 * fires an event updates any JList on this model.
 */
package com.calvato.odsx.gui;

import com.calvato.fwk.FwkPropertyBus;

import javax.swing.AbstractListModel;

import org.cytavex.ods.T_ExternalReference;

public class OdsxDS_EXTERNALREFERENCEListModel
    extends AbstractListModel
{
    /**
     * These ids follow the order of the combo box labels in the dialogs.
     */
    final static int DESCRRIPTION_ID = 0;
    final static int MIMETYPE_ID = 1;
    final static int URL_ID = 2;
    static int COLUMN = FwkPropertyBus.
        getProperty("OdsxDS_EXTERNALREFERENCEListModel.Type",DESCRRIPTION_ID);
    /**
     * A null or empty array both give getSize 0.
     */
    T_ExternalReference[] val;
    int column;
    
    public OdsxDS_EXTERNALREFERENCEListModel(T_ExternalReference[] initialValue) {
        this(initialValue,COLUMN);
    }
    
    /**
     * set runs before setColumn; the column field starts at 0, so a starting column of 0 fires
     * nothing.
     */
    public OdsxDS_EXTERNALREFERENCEListModel(T_ExternalReference[] initialValue, int column) {
        set(initialValue);
        setColumn(column);
    }

    public T_ExternalReference[] get() {
        return val;
    }

    /**
     * A null array or a null entry makes this throw NullPointerException.
     */
    public void set(T_ExternalReference[] initialValue) {
        int size = initialValue.length;
        val = new T_ExternalReference[size];
        for ( int i=0; i<size; i++) {
            val[i] = new T_ExternalReference(initialValue[i].description,
                                             initialValue[i].mimeType,
                                             initialValue[i].location);
        }
        this.fireContentsChanged(this,0,size);
    }

    /**
     * Only columns 1 and 2 are picked out; any other value shows the description.
     */
    public Object getElementAt(int index) {
        String ret;

        if ( column == URL_ID) {
            ret = val[index].location;
        } else if ( column == MIMETYPE_ID) {
            ret = val[index].mimeType;
        } else {
            ret = val[index].description;
        }
        
        return ret;
    }

    public int getSize() {
        if ( val != null) {
            return val.length;
        }
        return 0;
    }

    /**
     * Folds any int into 0..2, e.g. -4 gives abs 4 and 4 % 3 = 1, which is MIMETYPE_ID; nothing is
     * fired when the column does not change or the list is empty.
     */
    public void setColumn(int column) {
        int val = Math.abs(column)%3;
        
        if ( val != this.column) {
            this.column = val;
            if ( getSize() > 0) {
                this.fireContentsChanged(this,0,getSize()-1);
            }
        }
    }

    public int getColumn() {
        return column;
    }

    /**
     * Swaps the entry with the one above it; the result is true only for 1 <= index < length, e.g.
     * index 2 of 3 swaps with 1.
     */
    public boolean up(int index) {
        boolean ret = false;

        if ( index > 0 &&
             index < val.length) {
            ret = true;
            T_ExternalReference tmp = val[index];
            val[index] = val[index-1];
            val[index-1] = tmp;
        }

        return ret;
    }

    /**
     * Swaps the entry with the one below it; the result is true only for 0 <= index < length-1, so
     * -1 and the last row give false.
     */
    public boolean down(int index) {
        boolean ret = false;

        if ( index >= 0 &&
             index < val.length-1) {
            ret = true;
            T_ExternalReference tmp = val[index];
            val[index] = val[index+1];
            val[index+1] = tmp;
        }

        return ret;
    }

    
    /**
     * Example, length 4 and index 1: val[0] is copied, then val[2..3] go into tmp[1..2] (4-1-1 = 2
     * entries). Removing the only entry leaves an empty array.
     */
    public void remove(int index) {
        // nothing selected or out of range
        if ( index < 0 || index >= val.length) {
            return;
        }
        if ( val.length > 1) {
            T_ExternalReference[] tmp = new T_ExternalReference[val.length-1];
            if ( index == 0) {
                System.arraycopy(val,1,tmp,0,tmp.length);
            } else if ( index == val.length-1) {
                System.arraycopy(val,0,tmp,0,tmp.length);
            } else {
                System.arraycopy(val,0,tmp,0,index);
                System.arraycopy(val,index+1,tmp,index,val.length-index-1);
            }
            val = tmp;
            fireIntervalRemoved(this,index,index);
        } else {
            val = new T_ExternalReference[0];
            fireIntervalRemoved(this,0,0);
        }
    }

    /**
     * Stores the given object itself, without copying it.
     */
    public void replace(T_ExternalReference elem, int index) {
        if ( index>=0 && index<val.length) {
            val[index] = elem;
            fireContentsChanged(this,index,index);
        }
    }

    /**
     * Grows the array by one and fires an added event at the new last index; the dialog then
     * selects that index.
     */
    public void add(T_ExternalReference elem) {
        T_ExternalReference[] tmp = new T_ExternalReference[val.length+1];
        System.arraycopy(val,0,tmp,0,val.length);
        tmp[tmp.length-1] = elem;
        val = tmp;
        fireIntervalAdded(this,val.length-1,val.length-1);
    }
}
