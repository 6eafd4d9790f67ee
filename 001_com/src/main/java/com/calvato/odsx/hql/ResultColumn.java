/*
 * Holds one named column of string values for text output, padding the name and each value to the
 * width of the longest of them. add widens that width and drops the cached rank order, which
 * getOrder rebuilds on demand and hands out as a copy. toString draws the column as a framed
 * table, in row order or by rank. After construction, each access to the values locks on the
 * values vector.
 */
package com.calvato.odsx.hql;

import java.util.Arrays;
import java.util.Vector;

public class ResultColumn implements ResultColumnInterface {
	public final static String version = "$Revision: 1.2 $";

	public String getVersion() {
		return version;
	}

	/**
	 * Padding takes a prefix of SPACES, a string of MAXLEN blanks, so it covers width gaps of up
	 * to MAXLEN characters.
	 */
	protected final static String SPACES;
	protected final static int MAXLEN = 4096;

	static {
		char[] arr = new char[ResultColumn.MAXLEN];
		Arrays.fill(arr, ' ');
		SPACES = new String(arr);
	}

	String name;
	int maxLen;
	Vector values;
	int[] order;

	/**
	 * A null name becomes empty; the width starts at the name's length so the header fits the
	 * column.
	 */
	public ResultColumn(String name) {
		if (name == null) name = "";
		this.name = name;
		this.maxLen = name.length();
		values = new Vector();
		order = null;
	}

	public void release() {
	}

	public String getName() {
		// Pads the name with blanks to maxLen, e.g. name "id" with a longest value of 5 characters
		// gives "id" plus three blanks.
		return(name + SPACES.substring(0, maxLen - name.length()));
	}

	public void add(String value) {
		synchronized (values) {
			// Only the first "\n " is folded, so "abc\n def" is stored as "abc (def)" and stays on
			// one table line; value must not be null.
			int index = value.indexOf("\n ");
			if (index >= 0) value = value.substring(0, index) + " (" + value.substring(index + 2, value.length()) + ")";
			maxLen = Math.max(maxLen, value.length());
			values.add(value);
			// Clearing the cached order makes the next getOrder rank the new value too.
			order = null;
		}
	}

	public String get(int index) {
		synchronized (values) {
			String ret = (String) values.get(index);
			return(ret + SPACES.substring(0, maxLen - ret.length()));
		}
	}

	public int size() {
		synchronized (values) {
			return(values.size());
		}
	}

	public int[] getOrder() {
		synchronized (values) {
			int[] ret;
			// The order maps sorted rank to row index. For values {"b","a"} it gives [1,0]. Equal
			// values take consecutive ranks in row order.
			if (order == null) {
				String[] arr = (String[]) values.toArray(new String[values.size()]);
				ret = new int[values.size()];
				if (values.size() != 0) {
					Arrays.sort(arr);
					boolean[] used = new boolean[values.size()];
					for (int size = values.size(), i = 0; i < size; i++) {
						// Trace for {"b","a","b"}: sorted ["a","b","b"]; row 0 lands on a "b",
						// steps back to rank 1 and takes it; row 1 takes rank 0; row 2 steps back
						// to rank 1, finds it used, moves on to rank 2, giving [1,0,2].
						int k = Arrays.binarySearch(arr, values.get(i));
						while (k > 0 && arr[k - 1].equals(arr[k])) k--;
						while (used[k]) k++;
						used[k] = true;
						ret[k] = i;
					}
				}
				// Cache and result are separate arrays, so a caller changing its array leaves the
				// cache intact.
				order = new int[ret.length];
				System.arraycopy(ret, 0, order, 0, ret.length);
			} else {
				ret = new int[order.length];
				System.arraycopy(order, 0, ret, 0, order.length);
			}
			return(ret);
		}
	}

	public String toString() {
		return(toString(false, false));
	}

	/**
	 * Reorders the stored values themselves; descending order is the ascending sort read
	 * backwards.
	 */
	public void sort(boolean ascent) {
		synchronized (values) {
			if (size() > 0) {
				int size = values.size();
				String[] arr = (String[]) values.toArray(new String[values.size()]);
				values.clear();
				Arrays.sort(arr);
				if (ascent) {
					for (int i = 0; i < size; i++) {
						values.add(arr[i]);
					}
				} else {
					for (int i = size - 1; i >= 0; i--) {
						values.add(arr[i]);
					}
				}
			}
		}
	}

	public String toString(boolean ordered, boolean ascent) {
		synchronized (values) {
			StringBuffer ret = new StringBuffer("| ");
			ret.append(getName() + " | ");
			ret.append("\n");
			// The separator is two characters shorter than the header line, dropping its trailing
			// blank and newline: "| id | \n" yields six dashes, the length of "| id |".
			char[] sep = new char[ret.length() - 2];
			Arrays.fill(sep, '-');
			ret.insert(0, new String(sep) + "\n");
			ret.append(new String(sep));
			int size = size();
			if (ordered) {
				int[] order = getOrder();
				if (ascent) {
					for (int i = 0; i < size; i++) {
						ret.append("\n| ");
						ret.append(get(order[i]) + " | ");
					}
				} else {
					// Descending output walks the ranks from last to first.
					for (int i = size - 1; i >= 0; i--) {
						ret.append("\n| ");
						ret.append(get(order[i]) + " | ");
					}
				}
			} else {
				for (int i = 0; i < size; i++) {
					ret.append("\n| ");
					ret.append(get(i) + " | ");
				}
			}
			ret.append("\n" + new String(sep));
			return(ret.toString());
		}
	}

}
