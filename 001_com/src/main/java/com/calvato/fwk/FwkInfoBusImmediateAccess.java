/*
 * Acts as an InfoBus data item that is also a node in a tree of child items, with the child list
 * guarded by the inherited LOCK. Adding and removing children notifies the registered child
 * listeners. The first child creates an ElementConsumer, which removes the child whose name
 * matches an item revoked on the bus; removeAllChildren unregisters that consumer again. Transfer
 * data is the string form for the class's first flavor and for stringFlavor, and the item itself
 * for its other supported flavors. Properties live in a map that is created on first write.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkChildListenerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusImmediateAccessInterface;
import com.calvato.interfaces.fwk.FwkInfoBusItemGroupInterface;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.infobus.InvalidDataException;

public class FwkInfoBusImmediateAccess extends FwkItem implements FwkInfoBusImmediateAccessInterface {
    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return version;
    }

    public static final String version = "$Revision: 1.3 $";

	/**
	 * a map that holds the properties
	 */
	protected HashMap	properties=null;
	
	/**
	 * the list of children
	 */
	protected FwkArray	children;

	/**
	 * a list of child listeners
	 */
	private HashMap	childListenerList;
	
	protected boolean	valid;

	/**
	 * Created together with the first children and unregistered and cleared by removeAllChildren.
	 */
	ElementConsumer elementConsumer=null;

	/**
	 * Method FwkInfoBusImmediateAccess.
	 */
	public FwkInfoBusImmediateAccess() {
		super();

		valid=true;
	}
	/* (non-Javadoc)
	 * @see javax.infobus.ImmediateAccess#getValueAsString()
	 */
	public String getValueAsString() {
		return toString();
	}
	/* (non-Javadoc)
	 * @see javax.infobus.ImmediateAccess#setValue(java.lang.Object)
	 */
	public void setValue(Object col) throws InvalidDataException {
	}
	/* (non-Javadoc)
	 * @see javax.infobus.ImmediateAccess#getValueAsObject()
	 */
	public Object getValueAsObject() {
		// Returns the item itself, so the non-string flavors of getTransferData hand out this
		// object.
		return this;
	}
	public boolean hasValidValues() {
		return valid;
	}
	public void setValidValues(boolean flag) {
		valid=flag;
	}
	public boolean isGroup() {
		return hasChildren();
	}
	public boolean hasChildren() {
		return (children!=null)&&(children.size()>0);
	}
	/**
	 * A recursive count adds each child's own recursive count, skipping the item itself. For
	 * example, two children, one of which has three children, give 2 + 3 = 5.
	 */
	public int getChildrenCount(boolean recursive) {
		int		ret=0;
		
		if (hasChildren()) {
			ret=children.size();
			if (recursive) {
				int							size=ret;
				FwkInfoBusItemGroupInterface	child;
				
				for (int i=0; i<size; i++) {
					child=(FwkInfoBusItemGroupInterface)children.get(i);
					if (!child.equals(this)) {
						ret+=child.getChildrenCount(recursive);
					}
				}
			}
		}
		return ret;
	}
	public FwkArrayInterface getChildren() {
		return getChildren(null);
	}
	public FwkArrayInterface getChildren(FwkArrayInterface array) {
		// Appends the direct children, except the item itself, to the given array or to a new one.
		// A Throwable is printed, and the partly filled array is still returned.
		synchronized(LOCK) {
			if (array==null) {
				array=new FwkArray();
			}
			
			try {
				if (hasChildren()) {
					int							size=children.size();

					for (int i=0; i<size; i++) {
						FwkInfoBusItemGroupInterface	child;
					
						child=(FwkInfoBusItemGroupInterface)children.get(i);
						if (!child.equals(this)) {
							array.add(child);
						}
					}
				}
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
			
			return array;
		}
	}
	/**
	 * Method getAllChildren.
	 * @return FwkArrayInterface
	 */
	public FwkArrayInterface getAllChildren() {
		// Despite its name, this collects only the direct children into a fresh array, as
		// getChildren(null) does.
		synchronized(LOCK) {
			FwkArray		ret;
			
			ret=new FwkArray();
			
			if (hasChildren()) {
				int								size=children.size();
				FwkInfoBusItemGroupInterface		child;

				for (int i=0; i<size; i++) {
				
					child=(FwkInfoBusItemGroupInterface)children.get(i);
					if (!child.equals(this)) {
						ret.add(child);
					}
				}
			}
			
			return ret;
		}
	}
	/**
	 * Method getAllChildren.
	 * @param array
	 * @return FwkArrayInterface
	 */
	public FwkArrayInterface getAllChildren(FwkArrayInterface array) {
		// Replaces each child that has children with its descendants and adds only leaves. For A
		// with leaf B and C holding D and E, the result is B, D, E, and C itself is left out.
		synchronized(LOCK) {
			if (array==null) {
				array=new FwkArray();
			}
			
			try {
				if (hasChildren()) {
					int							size=children.size();

					for (int i=0; i<size; i++) {
						FwkInfoBusItemGroupInterface	child;
					
						child=(FwkInfoBusItemGroupInterface)children.get(i);
						if (!child.equals(this)) {
							if (child.hasChildren()) {
								child.getAllChildren(array);
							}
							else {
								array.add(child);
							}
						}
					}
				}
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
			
			return array;
		}
	}

	/**
	 * Method setChildren.
	 * @param children
	 */
	public void setChildren(FwkArrayInterface children) {
		// Copies the elements into a new FwkArray, so later changes to the given array do not
		// reach this item. A null or empty argument sets the children to null. No listener events
		// are fired either way.
		synchronized(LOCK) {
			if (	(children!=null)
			&&	(children.size()>0)) {
				this.children=new FwkArray();
				if (elementConsumer==null) {
					elementConsumer=new ElementConsumer();
				}
				int		size=children.size();
		
				for (int i=0; i<size; i++) {
					this.children.add(children.get(i));
				}
			}
			else {
				this.children=null;
			}
		}
	}
	/**
	 * 
	 * @param child
	 * @return boolean
	 */
	public boolean addChild(FwkInfoBusItemGroupInterface child) {
		// Refuses the item itself. LOCK is released before listeners run, and the result is
		// whatever children.add reports.
		boolean		ret=false;
		
		if (!child.equals(this)) {
		    synchronized(LOCK) {
				if (children==null) {
					children=new FwkArray();
				}
				if (elementConsumer==null) {
					elementConsumer=new ElementConsumer();
				}
				
				
				ret=children.add(child);
		    }
			fireChildAdded(child);
		}
		return ret;
	}
	/**
	 * Method containsChild.
	 * @param child
	 * @return boolean
	 */
	public boolean containsChild(FwkInfoBusItemGroupInterface child) {
		// Checks the direct list first, then searches each child depth-first and stops at the
		// first hit.
		boolean ret=false;
		
		synchronized(LOCK) {
			if (children!=null) {
				if (!(ret=children.contains(child))) {
					int									size=children.size();
					FwkInfoBusItemGroupInterface borgChild;
				
					for (int i=0; (!ret)&&(i<size); i++) {
						borgChild=(FwkInfoBusItemGroupInterface)children.get(i);
						ret=borgChild.containsChild(child);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Method removeChild.
	 * @param child
	 */
	public void removeChild(FwkInfoBusItemGroupInterface child) {
		removeChild(child, false);
	}
	/**
	 * Method removeChild.
	 * @param child
	 * @param recursive
	 */
	public void removeChild(FwkInfoBusItemGroupInterface child, boolean recursive) {
		// A recursive removal first removes the child from every descendant, then from this list.
		// Listeners are told outside the lock, even when the child was not present.
		synchronized(LOCK) {
			if (hasChildren()) {
				if (recursive) {
					int									size=children.size();
					FwkInfoBusItemGroupInterface borgChild;
					
					for (int i=0; i<size; i++) {
						borgChild=(FwkInfoBusItemGroupInterface)children.get(i);
						
						borgChild.removeChild(child, recursive);
					}
				}
				children.remove(child);
				
				if (children.size()==0) {
					removeAllChildren();
				}
			}
		}
		fireChildRemoved(child);
	}
	/**
	 * Method removeAllChildren.
	 */
	public void removeAllChildren() {
		// Unlike addChild, the removal events are fired while LOCK is held. When called from
		// removeChild after the list has emptied, there are no children left to report.
		synchronized(LOCK) {
			if (children!=null) {
				int	size=children.size();
				
				for (int i=0; i<size; i++) {
					fireChildRemoved((FwkInfoBusItemGroupInterface)children.get(i));
				}
					
				children=null;
					
				elementConsumer.unregister();
				elementConsumer=null;
			}
		}
	}
	/**
	 * Method addChildListener.
	 * @param l
	 */
	public void addChildListener(FwkChildListenerInterface l) {
		// Adding the same listener twice keeps a single entry.
		if (childListenerList==null) {
			childListenerList=new HashMap();
		}

		childListenerList.put(l, l);
	}
	/**
	 * Method removeChildListener.
	 * @param l
	 */
	public void removeChildListener(FwkChildListenerInterface l) {
		if (childListenerList!=null) {
			childListenerList.remove(l);

			if (childListenerList.size()==0) {
				childListenerList=null;
			}
		}
	}
	/**
	 * Method fireChildAdded.
	 * @param child
	 */
	protected void fireChildAdded(Object child) {
		if (	(childListenerList!=null)
			&&(childListenerList.size()>0)) {
				
			// Listeners are called in HashMap key order, and all of them share one event object.
			Iterator					it=childListenerList.keySet().iterator();
			FwkChildListenerInterface	l;
			FwkChildEvent				ev = new FwkChildEvent(this, child);
	
			while (it.hasNext()) {
				l=(FwkChildListenerInterface)it.next();
				l.childAdded(ev);
			}
		}
	}
	/**
	 * Method fireChildRemoved.
	 * @param child
	 */
	protected void fireChildRemoved(Object child) {
		if (	(childListenerList!=null)
		&&(childListenerList.size()>0)) {
			
			Iterator					it=childListenerList.keySet().iterator();
			FwkChildListenerInterface	l;
			FwkChildEvent				ev = new FwkChildEvent(this, child);
	
			while (it.hasNext()) {
				l=(FwkChildListenerInterface)it.next();
				l.childRemoved(ev);
			}
		}
	}
	/* (non-Javadoc)
	 * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
	 */
	public Object getTransferData(DataFlavor flavor)
		throws IOException, UnsupportedFlavorException {
			
		// The class's first flavor and stringFlavor both give the string form. Any other flavor in
		// the list gives the item itself, and anything else throws.
		if (flavor.equals(getTransferDataFlavors()[0])) {
			 return getValueAsString();
		 }
		 if (flavor.equals(DataFlavor.stringFlavor)) {
		 	return getValueAsString();
		 }
		 if (isDataFlavorSupported(flavor)) {
			 return getValueAsObject();
		 }
		 throw new UnsupportedFlavorException(flavor);
	}
	/* (non-Javadoc)
	 * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return FwkContainer.getDataFlavors(this.getClass());
	}
	/**
	 * Method isDataFlavorSupported.
	 * @param dataFlavor
	 * @return boolean
	 */
	public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
		// A linear scan over this class's flavors, from the last to the first.
		DataFlavor[]	flavor=getTransferDataFlavors();
		
		for (int i=flavor.length-1; i>=0; i--) {
			if (flavor[i].equals(dataFlavor)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Stores a property under the given keyword.
	 */
	public void setProperty(String keyword, Object value) {
		if (properties==null) {
			properties= new HashMap();
		}
		properties.put(keyword, value);
	}
	/**
	 * Returns the property stored under the given keyword, or null.
	 */
	public Object getProperty(String keyword) {
		Object ret=null;
		if (properties!=null) {
			ret=properties.get(keyword);
		}
		return ret;
	}

	/**
	 * Removes a child when its data item is revoked on the bus.
	 */
	protected class ElementConsumer extends FwkInfoBusConsumer {
		public ElementConsumer() {
			super("ElementConsumer["+FwkInfoBusImmediateAccess.this.hashCode()+"]@"+FwkDataBus.BUSNAME, FwkContainer.getMimeTypes(FwkInfoBusImmediateAccess.class		));
			
		}
		/**
		 * Method dataItemAvailable.
		 * @param ev
		 */
		public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
			// not handled
		}
		/**
		 * Method dataItemRevoked.
		 * @param ev
		 */
		public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
			// Finds the first direct child whose name equals the revoked item's name and removes
			// it without recursion. removeChild takes LOCK again, which Java's reentrant monitors
			// allow. If that removal empties the list, removeAllChildren unregisters this
			// consumer.
			synchronized(LOCK) {
				if (FwkInfoBusImmediateAccess.this.children!=null) {
					FwkInfoBusItemGroupInterface	aChild=null;
					String							name;
					int								size;
					
					name=ev.getDataItemName();					
					size=FwkInfoBusImmediateAccess.this.children.size();
					for (int i=0; (aChild==null)&&(i<size); i++) {
						aChild=(FwkInfoBusItemGroupInterface)FwkInfoBusImmediateAccess.this.children.get(i);
						if (	(aChild==null)
							||	(!aChild.getName().equals(name))) {
							aChild=null;
						}
					}

					if (aChild!=null) {
						FwkInfoBusImmediateAccess.this.removeChild(aChild);
					}
				}
			}
		}
	}
}
