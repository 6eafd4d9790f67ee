package com.calvato.util;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps its elements sorted in the Vector by compareTo, so every element added must be Comparable
 * and mutually comparable; the order is ASCENDING or DESCENDING.
 */
public class SortedVector implements Cloneable, Serializable {

	public final static char ASCENDING = 'a';
	public final static char DESCENDING = 'd';
	
	char	order = ASCENDING;

	/**
	 * When false, an element comparing equal to one already stored is not inserted.
	 */
	boolean dup = false;
	
	Vector	vector;
	
	protected int capacityIncrement;
	
	/* The size of the vector */
    private int size;

    /* Bounds of the part still searched by insertAscend and insertDescend */
    private transient int low;
    private transient int high;
	
	public SortedVector(int initialCapacity, int capacityIncrement, char order) {
		this.order = order;
		this.capacityIncrement = capacityIncrement;
		vector = new Vector(initialCapacity, capacityIncrement);
	}

	public SortedVector(int initialCapacity, int capacityIncrement) {
		this(initialCapacity, capacityIncrement, ASCENDING);
	}

	public SortedVector(int initialCapacity, char order) {
		this(initialCapacity, 0, order);
	}

	public SortedVector(int initialCapacity) {
		this(initialCapacity, 0, ASCENDING);
	}

	public synchronized Object get(int index) {
    	return vector.get(index);
	}

	public int size() {
	    return vector.size();
	}

	public synchronized Object[] toArray() {
	    return vector.toArray();
	}

	public SortedVector(char order) {
		this(10, order);
	}
	
	public SortedVector() {
		this(10);
	}
	
	/**
	 * Modify the order of this SortedVector.
	 * 
	 * notes : this may take a long time since all objects in the
	 *         vector are copied in reverse order into a new
	 *         vector, which then replaces the old one.
	 */
	public void setOrder(char order) {
		// Reversing the elements keeps the vector sorted under the new order; e.g. [1,2,3] becomes
		// [3,2,1] when switching to DESCENDING.
		if( this.order != order ) {
			Vector v = new Vector(vector.capacity(), capacityIncrement);
			int size = vector.size();
			for(int i = size-1; i >= 0; --i) 
				v.insertElementAt(vector.elementAt(i), size-i-1);
			vector = v;
			v = null;
			this.order = order;
		}
	}
	
	public char getOrder() {
		return order;
	}
	
	public boolean getDuplicate() {
		return dup;
	}
	
	public void setDuplicate(boolean dup) {
		this.dup = dup;
	}

	public synchronized void addElement(Object obj) {
		add(obj);
	}

    /**
     * Inserts the specified object into this vector.
     * The object is inserted using binary search to find the
     * correct location for the new object in the array.
     *
     * @param      obj   the component to be added.
     */
	public synchronized boolean add(Object obj) {
		// The size is taken before the insert so the recursive search sees a fixed length and
		// starts from the middle, e.g. size 8 starts at position 4.
		vector.ensureCapacity(vector.size()+1);
		size = vector.size();
		low = 0;
		high = size - 1;
		if(order == ASCENDING) 
			insertAscend((Comparable)obj, size/2);
		else
			insertDescend((Comparable)obj, size/2);
		return true;
	}
	
	public Comparable elementAt(int index) throws ArrayIndexOutOfBoundsException {
	    return (Comparable) vector.elementAt(index);
	}

	
	public void print(PrintStream out) {
		int size = vector.size();
		for (int i=0;i<size;i++) {
			out.println(vector.elementAt(i));
		}
	}
	
	/**
	 * Inserts obj in ascending order, searching from position pos.
	 */
	private synchronized void insertAscend(Comparable obj, int pos) {
		
		// An empty vector needs no search and pos would be out of range for get.
		if(size == 0) 
			vector.addElement(obj);
		
		else {
			// A negative comp means the element at pos is smaller, so obj belongs to its right.
			int comp = ((Comparable)vector.get(pos)).compareTo(obj);
			if( comp == 0 )
				if( dup )
					vector.insertElementAt(obj, pos);
				else 
					return;
			else 
				if (pos == 0) 
					if( comp < 0 ) {
						vector.insertElementAt(obj, pos+1);
					}
					else {
						vector.insertElementAt(obj, pos);
					}
				else if (pos == size-1 && comp < 0) {
					if( comp < 0 )
						vector.addElement(obj);
					else
						vector.insertElementAt(obj, pos);
				}
				else 
					if( comp < 0 ) {
						// Element at pos is smaller; if the next one is not smaller, obj fits
						// between them, otherwise the search moves right to the midpoint of the
						// part still unsearched.
						int comp_1 = ((Comparable)vector.get(pos+1)).compareTo(obj);
						if( comp_1 >= 0 ) 
							if( comp_1 > 0 )
								vector.insertElementAt(obj, pos+1);
							else 
								if( dup )
									vector.insertElementAt(obj, pos+1);
								else
									; // duplicate is dropped
						else {
							low = pos + 1;
							insertAscend(obj, (low+high)/2);
						}
					}
					else {
						// Element at pos is larger; if the previous one is not larger, obj goes at
						// pos, otherwise the search moves left to the midpoint of the part still
						// unsearched.
						int comp_1 = ((Comparable)vector.get(pos-1)).compareTo(obj);
						if( comp_1 <= 0 ) 
							if( comp_1 < 0 )
								vector.insertElementAt(obj, pos);
							else 
								if( dup )
									vector.insertElementAt(obj, pos);
								else
									; // duplicate is dropped
						else {
							high = pos - 1;
							insertAscend(obj, (low+high)/2);
						}
					}
		}
	}
		
	/**
	 * Inserts obj in descending order, searching from position pos.
	 */
	private synchronized void insertDescend(Comparable obj, int pos) {
		
		if( size == 0 ) 
			vector.addElement(obj);
				
		else {
			// Mirror of insertAscend: a positive comp means the element at pos is larger, so obj
			// belongs further right.
			int comp = ((Comparable)vector.get(pos)).compareTo(obj);
			if( comp == 0 )
				if( dup )
					vector.insertElementAt(obj, pos);
				else
					return;
			else 
				if (pos == 0) 
					if (comp > 0) 
						vector.insertElementAt(obj, pos+1);
					else
						vector.insertElementAt(obj, pos);
				else if (pos == size-1 && comp > 0) {
					if (comp > 0)
						vector.addElement(obj);
					else 
						vector.insertElementAt(obj, pos);
				}
				else 
					if (comp > 0) {
						int comp_1 = ((Comparable)vector.get(pos+1)).compareTo(obj);
						if( comp_1 <= 0 ) 
							if( comp_1 < 0 )
								vector.insertElementAt(obj, pos+1);
							else 
								if( dup )
									vector.insertElementAt(obj, pos+1);
								else
									; // duplicate is dropped
						else {
							low = pos + 1;
							insertDescend(obj, (low+high)/2);
						}
					}
					else {
						int comp_1 = ((Comparable)vector.get(pos-1)).compareTo(obj);
						if( comp_1 >= 0 ) 
							if( comp_1 > 0 )
								vector.insertElementAt(obj, pos);
							else 
								if( dup )
									vector.insertElementAt(obj, pos);
								else
									; // duplicate is dropped
						else {
							high = pos - 1;
							insertDescend(obj, (low+high)/2);
						}
					}
		}
	}
		
}
