/*
 * Shows the children of a parent group item as an info-bus item list and forwards each group
 * operation to that parent. A listener on the current parent calls update whenever a child is
 * added or removed. The add and remove methods also call update themselves, so the list follows
 * the parent's contents. With no parent, queries return false, zero or an empty or given array,
 * and changes do nothing.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkArray;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkChildEventInterface;
import com.calvato.interfaces.fwk.FwkChildListenerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusImmediateAccessInterface;
import com.calvato.interfaces.fwk.FwkInfoBusItemGroupInterface;

import javax.swing.ListModel;

public class FwkInfoBusItemChildList extends FwkInfoBusItemList implements FwkInfoBusItemGroupInterface
{
	public static final String version = "$Revision: 1.3 $";
	FwkInfoBusItemGroupInterface item;
	FwkChildListenerInterface childListener;
	
	public FwkInfoBusItemChildList()
	{
		this.initialize(null);
	}

	public FwkInfoBusItemChildList(FwkInfoBusImmediateAccessInterface item)
	{
		this.initialize(item);
	}

	public String getVersion()
	{
		return version;
	}

	public FwkInfoBusItemChildList(FwkInfoBusImmediateAccessInterface item, ListModel dataModel)
	{
		super(dataModel);
		this.initialize(item);
	}

	/**
	 * The child listener is created even without a parent so that setParentItem can attach it
	 * later.
	 */
	protected void initialize(FwkInfoBusImmediateAccessInterface item)
	{
		super.initialize();
		this.item = item;
		childListener = new ChildListener();
		if(item != null){
			item.addChildListener(childListener);
		}
	}
	
	/**
	 * Adds each item from the parent's getAllChildren result; a null or empty result adds nothing.
	 */
	protected void loadItems()
	{
		if(item != null){
			FwkArrayInterface arr = item.getAllChildren();
			if((arr != null) && (arr.size() != 0)){
				int size = arr.size();
				for(int i = 0; i < size; i++){
					this.addInfoBusItem(arr.get(i));
				}
			}
		}
	}

	public void setParentItem(FwkInfoBusItemGroupInterface item)
	{
		// The listener is moved off the old parent first so that its events stop refreshing this
		// list. The refresh and the ParentItem change event then follow, carrying the old and new
		// parent.
		FwkInfoBusItemGroupInterface old = this.item;
		if(this.item != null){
			this.item.removeChildListener(childListener);
		}
		this.item = item;
		if(item != null){
			item.addChildListener(childListener);
		}
		this.update();
		this.firePropertyChange("ParentItem", old, item);
	}

	public FwkInfoBusItemGroupInterface getParentItem()
	{
		return item;
	}
	
	public boolean hasChildren()
	{
		boolean ret = false;
		if(item != null){
			ret = item.hasChildren();
		}
		return ret;
	}

	public int getChildrenCount(boolean recursive)
	{
		int ret = 0;
		if(item != null){
			ret = item.getChildrenCount(recursive);
		}
		return ret;
	}

	public FwkArrayInterface getChildren()
	{
		return getChildren(null);
	}

	/**
	 * A null array is replaced by a new FwkArray. With a parent, the parent's returned array is
	 * passed back, and it need not be the one supplied.
	 */
	public FwkArrayInterface getChildren(FwkArrayInterface array)
	{
		if(array == null){
			array = new FwkArray();
		}
		if(item != null){
			array = item.getChildren(array);
		}
		return array;
	}

	public FwkArrayInterface getAllChildren()
	{
		FwkArray ret = new FwkArray();
		return getAllChildren(ret);
	}
	
	public FwkArrayInterface getAllChildren(FwkArrayInterface array)
	{
		if(array == null){
			array = new FwkArray();
		}
		if(item != null){
			array = item.getAllChildren(array);
		}
		return array;
	}
	
	public void setChildren(FwkArrayInterface array)
	{
		if(item != null){
			item.setChildren(array);
		}
	}

	public boolean addChild(FwkInfoBusItemGroupInterface child)
	{
		boolean ret = false;
		if(item != null){
			ret = item.addChild(child);
			update();
		}
		return ret;
	}

	public boolean containsChild(FwkInfoBusItemGroupInterface child)
	{
		boolean ret = false;
		if(item != null){
			ret = item.containsChild(child);
		}
		return ret;
	}
	
	public void removeChild(FwkInfoBusItemGroupInterface child)
	{
		this.removeChild(child, false);
	}
	
	public void removeAllChildren()
	{
		if(item != null){
			item.removeAllChildren();
			update();
		}
	}

	public void removeChild(FwkInfoBusItemGroupInterface child, boolean recursive)
	{
		if(item != null){
			item.removeChild(child, recursive);
			update();
		}
	}

	public void addChildListener(FwkChildListenerInterface l)
	{
		// Listeners are registered on the current parent rather than kept here, so they stay with
		// that parent when setParentItem switches to another.
		if(item != null){
			item.addChildListener(l);
		}
	}

	public void removeChildListener(FwkChildListenerInterface l)
	{
		if(item != null){
			item.removeChildListener(l);
		}
	}

	/**
	 * Registered on the parent item, both child events trigger update on the enclosing list.
	 * release has nothing to free.
	 */
	protected class ChildListener implements FwkChildListenerInterface
	{
		public String getVersion()
		{
			return FwkInfoBusItemChildList.version;
		}
		
		public void release()
		{
		}
		
		public void childAdded(FwkChildEventInterface ev)
		{
			update();
		}
		
		public void childRemoved(FwkChildEventInterface ev)
		{
			update();
		}
	}
}
