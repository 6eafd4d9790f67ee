/*
 * Serves a column whose entries are computed from a few parameters rather than stored: values
 * holds the parameters, type picks the formula, and getValueAt derives each entry on demand, which
 * getNativeValues(lower, upper) calls once per index to build its array.
 */
package com.calvato.fwk;

public class FwkImplicitColumnDataObserver extends FwkColumnDataObserver {

	public static final int TYPE_CONSTANT = 0;
	public static final int TYPE_LINEAR = 1;
	public static final int TYPE_SAW = 2;

	protected double[] values;
	protected int length;
	protected int type;

	protected FwkImplicitColumnDataObserver() { super(); }

	public FwkImplicitColumnDataObserver(double[] values, int length, int type) { this(values, null, length, type); }

	public FwkImplicitColumnDataObserver(double[] values, short[] flags, int length, int type) {
		this();
		this.values = values;
		this.flags = flags;
		this.length = length;
		this.type = type;
	}

	public short getFlagAt(int index) { return 15; }

	public void setFlagAt(int index, short flag) {	}

	public double getValueAt(int index) { 
		double ret = 0;
		if (index < 0 || index >= length) throw new ArrayIndexOutOfBoundsException(index);
		else
			switch(type) {
			case TYPE_CONSTANT: ret = values[0]; break;
			case TYPE_LINEAR: ret = values[0]+values[1]*index; break;
			// Repeats a ramp every Math.round(values[2]) entries; with values {1, 2, 3} and index
			// 4, 4 % 3 = 1 gives 1 + 2 * 1 = 3.
			case TYPE_SAW: ret = values[0]+(values[1]*(index % Math.round(values[2]))); break;
			default:
				throw new ArrayIndexOutOfBoundsException(index);
			}
		return ret;
	}

	public void setValueAt(int index, double value) {}
	
	public int getCount() { return length; }
	
	public boolean isImplicit() { return true; }

	public Class getNativeDatatype() { return Double.TYPE; }

	public Object getNativeValues() { return values; }

	public Object getNativeValues(int lower, int upper) {
		// Both bounds are inclusive, so lower 2 and upper 4 give three entries; getValueAt throws
		// for any index outside 0 to length - 1.
		double[] ret = new double[upper-lower+1];
		int size = ret.length;
		int count = 0;	
		for(int i=lower; i<lower+size; ++i) ret[count++] = getValueAt(i);
		return ret;
	}

}
