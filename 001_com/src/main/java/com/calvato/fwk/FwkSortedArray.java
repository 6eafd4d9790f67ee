package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Collection;

/**
 * This class derives from Vector. It stores a collection of objects having the
 * same orders (ASCENDING or DESCENDING);
 */
public class FwkSortedArray extends FwkArray implements FwkArrayInterface,
		Cloneable, Serializable {
	/**
	 * Version.
	 */
	public static final String version = "$Revision: 1.3 $";
	/**
	 * Returns the revision keyword string held in version for this class, not a release number.
	 */
	public String getVersion() { return version; }

	/**
	 * Defines elements ascending order
	 */
	public static final char ASCENDING = 'a';

	/**
	 * Defines elements descending order
	 */
	public static final char DESCENDING = 'd';

	// Private attributes

	char order = ASCENDING; // Holds the elements order
	/**
	 * Starts false in every constructor, so equal elements are rejected until setDuplicate(true)
	 * is called.
	 */
	boolean dup; // Indicates if duplication is accepted or not
	/**
	 * Updated by every add call even when a duplicate is rejected and the size does not change.
	 */
	Comparable lastInsertedElement = null; // Stores the last inserted element

	// Public methods

	/**
	 * Constructs the FwkSortedArray with an initial capacity of 10
	 * and ASCENDING order.
	 */
	public FwkSortedArray() { this(10); }

	/**
	 * Constructs the FwkSortedArray with an initial capacity of 10
	 * and an "Order" order.
	 * 
	 * @param order
	 *            number that can be FwkSortedArray.ASCENDING or FwkSortedArray.DESCENDING.
	 */
	public FwkSortedArray(char order) { this(10, order); }

	/**
	 * Constructs an empty FwkSortedArray with the order
	 * "order" and the number of elements it can contain as specified by the 
	 * parameter
	 * 
	 * @param initialCapacity
	 *            the initial capacity, i.e. the number of elements it can
	 *            contain of the Vector.
	 * @param order
	 *            number that can be FwkSortedArray.ASCENDING or FwkSortedArray.DESCENDING.
	 */
	public FwkSortedArray(int initialCapacity, char order) {
		// The initial capacity only reserves room; the array starts empty whatever capacity is
		// given.
		super(initialCapacity);
		dup = false;
		this.order = order;
	}
	
	/**
	 * Constructs an empty FwkSortedArray with an initial capacity of 
	 * "initialCapacity". Sets the order to FwkSortedArray.ASCENDING
	 * 
	 * @param initialCapacity
	 *            the initial capacity, i.e. the number of elements it can
	 *            contain of the Vector.
	 */
	public FwkSortedArray(int initialCapacity) {
		this(initialCapacity, ASCENDING);
	}

	/**
	 * Constructs an empty FwkSortedArray with the order
	 * FwkSortedArray.ASCENDING and with the size of the collection c specified
	 * by the parameter. Uses the object's insertion action to add them in the
	 * collection
	 * 
	 * @param c
	 *            the collection whose objects are to be inserted into this
	 *            collection
	 * @see FwkSortedArray#addAll(Collection)
	 */
	public FwkSortedArray(Collection c) { this((c != null && c.size() > 0) ? c.size() : 10,ASCENDING); addAll(c); }

	/**
	 * Constructs an empty FwkSortedArray with the order order and
	 * with the size of the collection c specified by the parameter. Uses the
	 * object's insertion action to add them in the collection
	 * 
	 * @param c
	 *            the collection whose objects are to be inserted into this
	 *            collection
	 * @see FwkSortedArray#addAll(Collection)
	 */
	public FwkSortedArray(Collection c, char order) {
		// An empty or null collection still gets capacity 10, since a zero capacity would leave no
		// room for the first add.
		this((c != null && c.size() > 0) ? c.size() : 10, order);
		addAll(c);
	}

	/**
	 * Set the new order of the elements ASCENDING or DESCENDING
	 * 
	 * @param order
	 *            number that can be FwkSortedArray.ASCENDING or FwkSortedArray.DESCENDING.
	 */
	public void setOrder(char order) {
		if (this.order != order) {
			// Snapshot the elements before clear(), because each one must be re-inserted under the
			// new order.
			Comparable[] arr = new Comparable[size()];
			arr = (Comparable[]) toArray(arr);
			clear();
			this.order = order;
			// Fill from the bottom
			for (int i = (arr.length - 1); i >= 0; i--) {
				// Re-insertion runs through the duplicate check, so equal elements may be dropped
				// if dup is false.
				add(arr[i]);
			}
		}
	}

	public char getOrder() { return order; }

	public boolean getDuplicate() { return dup; }

	public void setDuplicate(boolean dup) {
		this.dup = dup;
	}

	// ********** Vector methods overriden ********

	public void insertElementAt(Object element, int index) { add((Comparable)element); }

	/**
	 * An overload taking Comparable; a plain Object argument goes through addElement(Object),
	 * which also inserts in sorted order.
	 */
	public synchronized void addElement(Comparable obj) {
		add(obj);
	}

	public synchronized void addElement(Object obj) {
		add(obj);
	}

	/**
	 * The index only chooses which element is replaced; the new element is placed by sort order,
	 * not at index.
	 */
	public synchronized Object set(int index, Object element) {
		Object ret = get(index);
		remove(index);
		// If the new element is an equal and dup is false, the list ends one element shorter than
		// before the call.
		add(element);
		return (ret);
	}

	public void setElementAt(Object obj, int index) { set(index, obj); }

	/**
	 * The index is ignored; the element always goes to its sorted position.
	 */
	public void add(int index, Object element) { add((Comparable)element); }

	/**
	 * Returns false when a duplicate is rejected; a non-Comparable element throws
	 * ClassCastException.
	 */
	public synchronized boolean add(Object element) {
		int size = size();
		add((Comparable)element);
		return (size < size());
	}

	/**
	 * Keeps the list sorted by compareTo in the current order; equal elements are kept only when
	 * dup is true.
	 */
	public synchronized boolean add(Comparable obj) {
		int size = size();

		switch (size) {
		case 0:
			super.add(obj);
			break;
		case 1: {
			// comp is the existing element compared with the new one; for ASCENDING, a negative
			// value means the new element is greater.
			int comp = ((Comparable) get(0)).compareTo(obj);
			if (comp == 0) {
				if (dup) super.add(obj);
			} else if (order == ASCENDING) {
				// comp is already known to be nonzero here, so "< 1" means the same as "< 0".
				if (comp < 1) {
					// greater: insert after
					super.add(obj);
				} else {
					// lesser: insert before
					super.insertElementAt(obj, 0);
				}
			} else {
				if (comp > 0) {
					// lesser: insert after
					super.add(obj);
				} else {
					// greater: insert before
					super.insertElementAt(obj, 0);
				}
			}
			break;
		}
		default:
			if (order == ASCENDING) {
				// The binary search starts at the middle; for example, size 5 gives pos 2 over the
				// range 0 to 4.
				insertAscend(obj, size / 2, 0, size - 1);
			} else {
				insertDescend(obj, size / 2, 0, size - 1);
			}
			break;
		}
		lastInsertedElement = obj;
		// Returns true only when the size changed, meaning the element was really inserted.
		return size != size();
	}

	public synchronized boolean addAll(Collection c) {
		int size = size();
		if (c != null && c.size() > 0) {
			// 1- copy all elements to a temporary array
			Comparable[] arr = new Comparable[c.size()];
			// All elements must be Comparable, or the typed toArray throws ArrayStoreException.
			arr = (Comparable[]) c.toArray(arr);

			// 2- add the elements to this vector using the order arr.length-1 to
			// 0
			// Fill from the bottom
			for (int i = (arr.length - 1); i >= 0; i--)
			{
				add(arr[i]);
			}
		}
		// True if at least one element was added; duplicates that were dropped do not count.
		return size < size();
	}

	/**
	 * Adds all the elements of the collection following the sort order of
	 * this FwkSortedArray.
	 * 
	 * @param index
	 *            The position where the elements are added to. This argument
	 *            has no meaning since the elements are added following the FwkSortedArray
	 *            rules !
	 * @param c
	 *            The collection of the elements that have to be added to this
	 *            FwkSortedArray
	 */
	public boolean addAll(int index, Collection c) { return (addAll(c)); }

	/**
	 * retrieves the last inserted element in the list
	 */
	public synchronized Comparable getLastInsertedElement() { return lastInsertedElement; }

	/**
	 * this function prints out the elements with their index
	 */
	public synchronized void print(PrintStream out) {
		int size = size();
		for (int i = 0; i < size; i++) {
			// One line per element in the form "(i) element".
			out.println(new StringBuffer().append("(").append(i).append(") ").append(get(i)).toString());
		}
	}

	// ========= Internal methods

	/**
	 * Inserts the Object "obj" in the vector using an ascend
	 * algorithm
	 * 
	 * @param obj
	 *            the object to be inserted
	 * @parm pos the index where to begin the binary search
	 * @parm lower the lower bound of the search
	 * @parm upper the upper bound of the search
	 */
	protected synchronized void insertAscend(Comparable obj, int pos, int lower, int upper) {
		// Narrows the range [lower, upper] until at most two slots are left, then places obj next
		// to the right bound.
		int comp = ((Comparable) get(pos)).compareTo(obj);
		if (comp == 0) {
			// the same: ok insert if dup
			if (dup) super.insertElementAt(obj, pos);
			// An equal element was found; with dup it goes before the match, otherwise nothing is
			// inserted.
			return;
		} else if (upper - lower < 2) {
			// basic algorithm
			if (comp < 0) {
				// The pos element is below obj, so obj belongs after pos; checking upper decides
				// between before and after it.
				comp = ((Comparable) get(upper)).compareTo(obj);
				if (comp == 0) {
					// the same: ok insert if dup
					if (dup) super.insertElementAt(obj, upper);
				} else if (comp < 0) {
					// greater: insert after
					super.insertElementAt(obj, upper + 1);
				} else {
					// lesser: insert before
					super.insertElementAt(obj, upper);
				}
			} else {
				// The pos element is above obj, so its place is decided next to lower.
				comp = ((Comparable) get(lower)).compareTo(obj);
				if (comp == 0) {
					// the same: ok insert if dup
					if (dup) super.insertElementAt(obj, lower);
				} else if (comp < 0) {
					// greater: insert after
					super.insertElementAt(obj, lower + 1);
				} else {
					// lesser: insert before
					super.insertElementAt(obj, lower);
				}
			}
			return;
		} 
		// Recursing keeps pos as a bound; for example, with lower 0, pos 2, upper 4 and obj
		// greater, the next call gets pos 3 and range 2 to 4.
		if (comp < 0) {
			// recursive algorithm to the right
			insertAscend(obj, (upper + pos) / 2, pos, upper);
		} else {
			// recursive algorithm to the left
			insertAscend(obj, (lower + pos) / 2, lower, pos);
		}
	}

	/**
	 * Inserts the Object "obj" in the vector using a descend
	 * algorithm
	 * 
	 * @param obj
	 *            the object to be inserted
	 * @parm pos the index where to begin the binary search
	 * @parm lower the lower bound of the search
	 * @parm upper the upper bound of the search
	 */
	protected synchronized void insertDescend(Comparable obj, int pos, int lower, int upper) {
		// Mirrors insertAscend with the comparison signs reversed, because larger elements come
		// first.
		int comp = ((Comparable) get(pos)).compareTo(obj);
		if (comp == 0) {
			// the same: ok insert if dup
			if (dup) super.insertElementAt(obj, pos);
			return;
		} else if (upper - lower < 2) {
			// basic algorithm
			if (comp > 0) {
				comp = ((Comparable) get(upper)).compareTo(obj);
				if (comp == 0) {
					// the same: ok insert if dup
					if (dup) super.insertElementAt(obj, upper);
				} else if (comp > 0) {
					// lesser: insert after
					super.insertElementAt(obj, upper + 1);
				} else {
					// greater: insert before
					super.insertElementAt(obj, upper);
				}
			} else {
				comp = ((Comparable) get(lower)).compareTo(obj);
				if (comp == 0) {
					// the same: ok insert if dup
					if (dup)
						super.insertElementAt(obj, lower);
				} else if (comp > 0) {
					// lesser: insert after
					super.insertElementAt(obj, pos);
				} else {
					// greater: insert before
					super.insertElementAt(obj, lower);
				}
			}
			return;
		} 
		if (comp > 0) {
			// recursive algorithm to the right
			insertDescend(obj, (upper + pos) / 2, pos, upper);
		} else {
			// recursive algorithm to the left
			insertDescend(obj, (lower + pos) / 2, lower, pos);
		}
	}

	/**
	 * Finds an object in the collection.
	 * 
	 * @param obj
	 *            the object to be find
	 * @return the object index or -1 if the object does not exist in the
	 *         collection
	 */
	public synchronized int find(Comparable obj) {
		// Returns the index of an element that compares equal to obj, or -1; with duplicates, any
		// one of the equal indexes may come back.
		int size = size();

		switch (size) {
		case 0:
			return -1;
		case 1:
			if (((Comparable) get(0)).compareTo(obj) == 0) {
				return 0;
			} else {
				return -1;
			}
		default:
			if (order == ASCENDING) {
				return findAscend(obj, size / 2, 0, size - 1);
			} else {
				return findDescend(obj, size / 2, 0, size - 1);
			}
		}
	}

	/**
	 * Finds an object in the collection using an ascend algorithm.
	 * 
	 * @param obj
	 *            the object to be found
	 * @parm pos the index where to begin the binary search
	 * @parm lower the lower bound of the search
	 * @parm upper the upper bound of the search
	 * @return the object index or -1 if the object does not exist in the
	 *         collection
	 */
	protected synchronized int findAscend(Comparable obj, int pos, int lower, int upper) {
		// Relies on the list being sorted ascending; only a slot next to pos is checked once pos
		// reaches a bound.
		int comp = ((Comparable) get(pos)).compareTo(obj);
		if (comp == 0) {
			// found
			return pos;
		} else if (pos == lower) {
			// check upper limit
			comp = ((Comparable) get(lower + 1)).compareTo(obj);
			if (comp == 0) {
				// found
				return lower + 1;
			} else {
				return -1;
			}
		} else if (pos == upper) {
			// check lower limit
			comp = ((Comparable) get(upper - 1)).compareTo(obj);
			if (comp == 0) {
				// found
				return upper - 1;
			} else {
				return -1;
			}
		} else {
			if (comp < 0) {
				// recursive algorithm to the right
				return findAscend(obj, (upper + pos) / 2, pos, upper);
			} else {
				// recursive algorithm to the left
				return findAscend(obj, (lower + pos) / 2, lower, pos);
			}
		}
	}

	/**
	 * Finds an object in the collection using a descend algorithm.
	 * 
	 * @param obj
	 *            the object to be found
	 * @parm pos the index where to begin the binary search
	 * @parm lower the lower bound of the search
	 * @parm upper the upper bound of the search
	 * @return the object index or -1 if the object does not exist in the
	 *         collection
	 */
	protected synchronized int findDescend(Comparable obj, int pos, int lower, int upper) {
		// Mirrors findAscend for descending order: a positive comp means the target lies further
		// right.
		int comp = ((Comparable) get(pos)).compareTo(obj);
		if (comp == 0) {
			// found
			return pos;
		} else if (pos == lower) {
			// check upper limit
			comp = ((Comparable) get(lower + 1)).compareTo(obj);
			if (comp == 0) {
				// found
				return lower + 1;
			} else {
				return -1;
			}
		} else if (pos == upper) {
			// check lower limit
			comp = ((Comparable) get(upper - 1)).compareTo(obj);
			if (comp == 0) {
				// found
				return upper - 1;
			} else {
				return -1;
			}
		} else {
			if (comp > 0) {
				// recursive algorithm to the right
				return findDescend(obj, (upper + pos) / 2, pos, upper);
			} else {
				// recursive algorithm to the left
				return findDescend(obj, (lower + pos) / 2, lower, pos);
			}
		}
	}

	/**
	 * retrieves the parameters of the object instance
	 */
	public String getParams() {
		// Short description used by toString, for example "Order=ASCENDING Duplicate=false
		// size=3".
		return new StringBuffer().append("Order=").append((order == ASCENDING)?"ASCENDING":"DESCENDING")
			.append(" Duplicate=").append((dup)?"true":"false")
			.append(" size=").append(size()).toString();
	}
	
	public String toString() {
		return new StringBuffer().append(getClass().getName()).append("[").append(getParams()).append("]").toString();
	}
}
