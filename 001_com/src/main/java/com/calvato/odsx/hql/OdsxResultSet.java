package com.calvato.odsx.hql;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkItem;
import com.calvato.fwk.util.Pattern;
import com.calvato.odsx.OdsxHelper;

import java.lang.reflect.Array;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.NameValueSeqUnitId;
import org.cytavex.ods.TS_UnionSeq;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_ExternalReference;
import org.cytavex.ods.T_LONGLONG;

/**
 * A DataItem that wraps an ElemResultSet.
 * The result set is converted into a sequence of strings that can be retrieved
 * by column and row.
 *
 * @version $Revision: 1.11 $
 **/

public class OdsxResultSet extends FwkItem implements OdsxResultSetInterface {
   public    static final String        version = "$Revision: 1.11 $";

   protected int                        refCount;
   protected Locale                     locale;
	protected int[]                      sortIdx;
   protected ElemResultSet              elemRes[];
   protected int                        charWidth[];
   protected Object                     stringVal[];
   protected CommandInterface           command;

   /**
    * Implemented to give FwkAbout the name.
    **/
public String getVersion() { return version; }

	protected static class StringComparator implements Comparator {
		String arr[];
		boolean asc;

		StringComparator(String[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			if (asc) {
				// Both values are upper-cased before the compare, so "abc" and "ABC" sort as
				// equal.
				return arr[((Integer)o1).intValue()].toUpperCase().compareTo(arr[((Integer)o2).intValue()].toUpperCase());
			} else {
				return arr[((Integer)o2).intValue()].toUpperCase().compareTo(arr[((Integer)o1).intValue()].toUpperCase());
			}
		}
	}

	protected static class DateComparator implements Comparator {
		String arr[];
		boolean asc;

		DateComparator(String[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			if (asc) {
				return arr[((Integer)o1).intValue()].compareTo(arr[((Integer)o2).intValue()]);
			} else {
				return arr[((Integer)o2).intValue()].compareTo(arr[((Integer)o1).intValue()]);
			}
		}
	}

	protected static class ShortComparator implements Comparator {
		short arr[];
		boolean asc;

		ShortComparator(short[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			if (asc) {
	         // Two shorts differ by at most 65535, so this subtraction fits in an int.
	         return arr[((Integer)o1).intValue()] - arr[((Integer)o2).intValue()];
			} else {
	         return arr[((Integer)o2).intValue()] - arr[((Integer)o1).intValue()];
			}
		}
	}

	protected static class IntComparator implements Comparator {
		int arr[];
		boolean asc;

		IntComparator(int[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			if (asc) {
				return arr[((Integer)o1).intValue()] - arr[((Integer)o2).intValue()];
			} else {
				return arr[((Integer)o2).intValue()] - arr[((Integer)o1).intValue()];
			}
		}
	}

	protected static class ByteComparator implements Comparator {
		byte arr[];
		boolean asc;

		ByteComparator(byte[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			if (asc) {
				return arr[((Integer)o1).intValue()] - arr[((Integer)o2).intValue()];
			} else {
				return arr[((Integer)o2).intValue()] - arr[((Integer)o1).intValue()];
			}
		}
	}

	protected static class DoubleComparator implements Comparator {
		double arr[];
		boolean asc;

		DoubleComparator(double[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			if (asc) {
				return Double.compare(arr[((Integer)o1).intValue()], arr[((Integer)o2).intValue()]);
			} else {
				return Double.compare(arr[((Integer)o2).intValue()], arr[((Integer)o1).intValue()]);
			}
		}
	}

	protected static class LongLongComparator implements Comparator {
		T_LONGLONG arr[];
		boolean asc;

		LongLongComparator(T_LONGLONG[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			// Both T_LONGLONG values are converted to long through OdsxHelper before they are
			// compared.
			long l1 = OdsxHelper.t_longlongToLong(arr[((Integer)o1).intValue()]);
			long l2 = OdsxHelper.t_longlongToLong(arr[((Integer)o2).intValue()]);
			if (asc) {
				return Long.compare(l1, l2);
			} else {
				return Long.compare(l2, l1);
			}
		}
	}

	protected static class FloatComparator implements Comparator {
		float arr[];
		boolean asc;

		FloatComparator(float[] arr, boolean asc) {
			this.arr = arr;
			this.asc = asc;
		}

		@Override
		public int compare(Object o1,Object o2) {
			if (asc) {
				return Float.compare(arr[((Integer)o1).intValue()], arr[((Integer)o2).intValue()]);
			} else {
				return Float.compare(arr[((Integer)o2).intValue()], arr[((Integer)o1).intValue()]);
			}
		}
	}
    
   /**
    * Constructor.
    **/
   public OdsxResultSet(String name, CommandInterface command) {
      super();
      setLocale(FwkContainer.getLocale());
      setName(name);

      elemRes = null;
      this.command = command;
      charWidth = null;
      stringVal = null;
      // The creator holds the first reference; each attach needs a matching release.
      refCount = 1;
		sortIdx = null;
   }
   /**
    * Constructor.
    **/
   public OdsxResultSet(String name, CommandInterface command, ElemResultSet[] res) {
      // The delegated constructor calls setLocale, which clears stringVal, before elemRes is
      // assigned here.
      this(name, command);
      elemRes = res;
      // Builds and caches column 0 right away, so the row count is fixed from the start.
      getRowCount();
   }
   /**
    * Constructor.
    * Should never be called except by queries that return a StringArray.
    **/
   public OdsxResultSet(String name, CommandInterface command, String[] res) {
      this(name, command);
      stringVal = new Object[1];
      if (res != null) {
         String[] arr = new String[res.length];
         // The caller's array is copied, so later changes to it do not show here.
         System.arraycopy(res, 0, arr, 0, res.length);
         stringVal[0] = arr;
      } else
         stringVal[0] = new String[0];
   }
   /**
    * Constructor.
    * Should never be called except by queries that return a StringArray.
    **/
   public OdsxResultSet(String name, CommandInterface command, Vector res) {
      this(name, command);
      stringVal = new Object[1];
      if(res != null) {
         stringVal[0] = res.toArray(new String[res.size()]);
      } else
         stringVal[0] = new String[0];
   }

   @Override
public CommandInterface createdBy() {
      return command;
   }

   /**
    * Stop using this OdsxResultSet.
    **/
   @Override
public void release() {
      // Only the last holder clears the fields and releases the command; earlier calls only
      // decrement the count made by attach.
      if (refCount == 1) {
         name = null;
         elemRes = null;
         charWidth = null;
         stringVal = null;
         command.release();
         command = null;
			sortIdx = null;
      }
      refCount--;
   }

   /**
    * Start using this OdsxResultSet.
    **/
   @Override
public void attach() {
      refCount++;
   }
   /**
    * List all the columns in a relation that match a particular pattern.
    * Always show the name.
    * @param pattern The pattern to match. May contain "*" and "?"
    * @return A string array of column names.
    **/
   @Override
   public String[] listColumns(String pattern) {
      Vector ret = new Vector();

      if (elemRes != null && elemRes.length > 0) {
         int size = getColumnCount();

         // "*" lists every name without pattern matching.
         if (pattern.equals("*")) {
  		      for (int i = 0; i < size; i++) ret.add(elemRes[0].attrValues[i].attrValues.valName);
         } else {
				for (int i = 0; i < size; i++) {
					String val = elemRes[0].attrValues[i].attrValues.valName;
					// The match is called with false as its third argument.
					if (Pattern.match(val, pattern, false)) ret.add(val);
				}
         }
		} else if (stringVal != null && stringVal.length > 0) {
			// A string-array set has one unnamed column; the set's own name is used as its name,
			// whatever the pattern.
			ret.add(getName());
		}
      if (ret.size() > 0)
         return (String[])ret.toArray(new String[ret.size()]);
      else
         return new String[0];
   }
   /**
    * Find the named column.
    * @param name The name of the column to find.
    * @return If found, the column index. If not found, -1.
    **/
   @Override
public int findColumn(String name) {
      int ret = -1;
      if (elemRes != null && elemRes.length > 0) {
         int size = elemRes[0].attrValues.length;

	      // The comparison ignores case, and the loop stops at the first matching column.
	      for (int i = 0; ret == -1 && i < size; i++) {
				String val = elemRes[0].attrValues[i].attrValues.valName;
			   if (val.compareToIgnoreCase(name) == 0) ret = i;
			}
      }
      return ret;

   }
	/**
	 * Sort the results on a given column. If the arguments are wrong, unsort the table.
	 * @param colIdx The column index to sort on.
	 * @param asc Ascending (true) or descending (false)
	 **/
	@Override
public void sort(int colIdx, boolean asc) {
		Comparator comparator = null;
		// An index out of range clears the ordering, so the next read returns the original row
		// order.
		if (colIdx < 0 || colIdx >= getColumnCount()) {
			sortIdx = null;
		} else {
      	if (elemRes != null) {
	      	int size = elemRes.length;

      		if (size > 0) {
					// The value type of the first ElemResultSet picks the comparator.
					TS_UnionSeq union = elemRes[0].attrValues[colIdx].attrValues.value.u;

					// choose the comparator by the discriminator of the value sequence
					switch(union.discriminator().value()) {
					case DataType._DT_STRING:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						comparator = new StringComparator((String[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					case DataType._DT_SHORT:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						comparator = new ShortComparator((short[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					case DataType._DT_FLOAT:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						comparator = new FloatComparator((float[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					case DataType._DT_BYTE:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						comparator = new ByteComparator((byte[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					case DataType._DT_LONG:
					// DT_LONG and DT_ENUM both hold int arrays and share one comparator.
					case DataType._DT_ENUM:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						comparator = new IntComparator((int[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					case DataType._DT_DOUBLE:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						comparator = new DoubleComparator((double[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					case DataType._DT_LONGLONG:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						comparator = new LongLongComparator((T_LONGLONG[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					case DataType._DT_DATE:
						union = elemRes[0].attrValues[colIdx].attrValues.value.u;
						// Date strings are compared as plain text. For equal-length yyyyMMddHHmmss
						// strings, text order is also time order.
						comparator = new DateComparator((String[])joinSets(elemRes, colIdx, union.discriminator().value()), asc);
						break;
					default:
						// Other types are compared by their display strings, using the same
						// case-insensitive text order as DT_STRING.
						sortIdx = null;
						String arr[] = getColumnStringValue(colIdx);
						comparator = new StringComparator(arr, asc);
						break;
					}

					int rowCount = getRowCount();
					Integer idx[] = new Integer[rowCount];
	        		// Rows are sorted by index, so only the index map changes and no data is
	        		// moved.
	        		for(int i = 0; i < rowCount; i++) idx[i] = new Integer(i);
					Arrays.sort(idx, comparator);
					sortIdx = new int[rowCount];
					for (int i = 0; i < rowCount; i++) sortIdx[i] = idx[i].intValue();
	     		}
			}
		}
	}

	/**
	 * Sort the results on a given column. If the arguments are wrong, unsort the table.
	 * @param name The column name to sort on.
	 * @param asc Ascending (true) or descending (false)
	 **/
	@Override
public void sort(String name, boolean asc) {
		int idx = findColumn(name);
		if (idx >= 0) sort(idx, asc);
	}

	/**
	 * Joins the typed values of one column from every ElemResultSet, in array order, so the
	 * indexes match the rows.
	 **/
	private static Object joinSets(ElemResultSet[] sets, int colIdx, int disc) {
		Object[] parts = new Object[sets.length];
		int len = 0;
		for (int j = 0; j < sets.length; j++) {
			TS_UnionSeq u = sets[j].attrValues[colIdx].attrValues.value.u;
			switch (disc) {
			case DataType._DT_STRING: parts[j] = u.stringVal(); break;
			case DataType._DT_SHORT: parts[j] = u.shortVal(); break;
			case DataType._DT_FLOAT: parts[j] = u.floatVal(); break;
			case DataType._DT_BYTE: parts[j] = u.byteVal(); break;
			case DataType._DT_LONG: parts[j] = u.longVal(); break;
			case DataType._DT_DOUBLE: parts[j] = u.doubleVal(); break;
			case DataType._DT_LONGLONG: parts[j] = u.longlongVal(); break;
			case DataType._DT_DATE: parts[j] = u.dateVal(); break;
			case DataType._DT_ENUM: parts[j] = u.enumVal(); break;
			}
			len += Array.getLength(parts[j]);
		}
		Object all = Array.newInstance(parts[0].getClass().getComponentType(), len);
		int pos = 0;
		for (int j = 0; j < parts.length; j++) {
			int n = Array.getLength(parts[j]);
			System.arraycopy(parts[j], 0, all, pos, n);
			pos += n;
		}
		return all;
	}
   /**
    * Give the visual width, in characters, of the given column.
    * @param column The column index.
    * @return the visual width, in characters.
    **/
   @Override
public int getColumnDisplaySize(int column) {
      int ret = 0;
      if (charWidth == null) {
         // A width of -1 means not yet measured; each column is measured once, on first request.
         charWidth = new int[getColumnCount()];
         Arrays.fill(charWidth, -1);
      }
      // Columns past the count give width 0.
      if (column < charWidth.length) {
         if (charWidth[column] == -1) {
            String []arr = getColumnStringValue(column);
            int size = arr.length;
            // The width is the longest display string in the column; an empty column gives 0.
            for (int i = 0; i < size; i++) ret = Math.max(ret, arr[i].length());
            charWidth[column] = ret;
         } else
            ret = charWidth[column];
      }
      return ret;
   }

   /**
    * Get a row for display
    * @return A String array of all the fields for the given row, that represent it.
    **/
   @Override
public String[] getRowStringValue(int row) {
      int cCount = getColumnCount();
      String[] ret = new String[cCount];
      for(int i = 0; i < cCount; i++) {
         // Each call converts or copies whole columns just to pick one cell from each.
         ret[i] = getColumnStringValue(i)[row];
      }
      return ret;
   }
   /**
    * Get a value for display
    * @return The string representation of the value.
    **/
   @Override
public String getCellStringValue(int column, int row) {
		// getColumnStringValue already returns the column in sorted order
		return getColumnStringValue(column)[row];
	}
   /**
    * Get a column for display
    * @param column The column index.
    * @return A String array of all the fields for the given column, that represent it.
    **/
   @Override
   public String[] getColumnStringValue(int column) {
      String[] ret = new String[0];
      if (stringVal == null) {
         stringVal = new Object[getColumnCount()];
      }
      if (column < stringVal.length) {
         if (elemRes != null) {
            // A column is built once and cached in stringVal. Its rows are the values of this
            // column from every ElemResultSet, appended in array order.
            if (stringVal[column] == null) {
               // A date string that parses as yyyyMMddHHmmss is shown in the locale's pattern.
               // German locales get day.month.year with 24-hour time; every other locale gets
               // month/day/year with 12-hour time and an AM/PM marker.
               SimpleDateFormat odsFormat = new SimpleDateFormat("yyyyMMddHHmmss");
               SimpleDateFormat dateFormat;
               if (locale.getLanguage().compareTo("de") == 0)
                  dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
               else
                  dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
               int size = elemRes.length;
               Vector vec = new Vector();

             	for(int j = 0; j < size; j++) {
                  TS_UnionSeq union = elemRes[j].attrValues[column].attrValues.value.u;
		            String sArr[] = null;
		            if (union != null && union.discriminator() != null) {
              
                     try {
		                  switch(union.discriminator().value()) {
			   	            case DataType._DT_STRING:
				               sArr = union.stringVal();
			      		         break;
		   			         case DataType._DT_SHORT:
		                     short sarr[] = union.shortVal();
					            sArr = new String[sarr.length];
					            for (int x = 0; x < sarr.length; x++) sArr[x] = sarr[x] + "";
					            break;
		   			         case DataType._DT_FLOAT:
					            float farr[] = union.floatVal();
					            sArr = new String[farr.length];
					            for (int x = 0; x < farr.length; x++) sArr[x] = farr[x] + "";
					            break;
		   			         case DataType._DT_BOOLEAN:
					            boolean boolarr[] = union.booleanVal();
					            sArr = new String[boolarr.length];
					            for (int x = 0; x < boolarr.length; x++) sArr[x] = boolarr[x] + "";
					            break;
		   			         case DataType._DT_BYTE:
					            byte barr[] = union.byteVal();
					            sArr = new String[barr.length];
					            // Bytes are shown in base 16 with a sign and no padding: 26 gives
					            // "1a" and -1 gives "-1".
					            for (int x = 0; x < barr.length; x++) sArr[x] = Integer.toString(barr[x], 16);
					            break;
		   			         case DataType._DT_LONG:
					            int larr[] = union.longVal();
					            sArr = new String[larr.length];
					            for (int x = 0; x < larr.length; x++) sArr[x] = larr[x] + "";
					            break;
		   			         case DataType._DT_DOUBLE:
		                     double darr[] = union.doubleVal();
					            sArr = new String[darr.length];
					            for (int x = 0; x < darr.length; x++) sArr[x] = darr[x] + "";
					            break;
		   			         case DataType._DT_LONGLONG:
		                     T_LONGLONG larr2[] = union.longlongVal();
					            sArr = new String[larr2.length];
					            for (int x = 0; x < larr2.length; x++)
                               sArr[x] = OdsxHelper.t_longlongToString(larr2[x]);
					            break;
		   			         case DataType._DT_DATE:
					            sArr = union.dateVal();
                           /**
                            * Use the DateFormatter and convert the string iff it parses.
                            */
					            ParsePosition pos = new ParsePosition(0);
					            for (int x = 0; x < sArr.length; x++) {
					               Date date = odsFormat.parse(sArr[x], pos);
					               // parse advances the shared ParsePosition on success, so it is
					               // reset before the next string; otherwise every value after the
					               // first would be parsed from a wrong offset.
					               pos.setIndex(0);
					               // A string that does not parse returns null and is kept as it
					               // came.
					               if (date != null) sArr[x] = dateFormat.format(date);
					            }
					            break;
		   			         case DataType._DT_BYTESTR:
					            // DT_BYTESTR and unknown discriminators add no rows, so such
					            // a column can have fewer entries than getRowCount reports.
					            break;
		   			         case DataType._DT_COMPLEX:
					            T_COMPLEX[] cm = union.complexVal();
					            sArr = new String[cm.length];
					            for (int x = 0; x < cm.length; x++)
                               sArr[x] = OdsxHelper.t_complexToString(cm[x]);
					            break;
		   			         case DataType._DT_DCOMPLEX:
					            T_DCOMPLEX[] dc = union.dcomplexVal();
					            sArr = new String[dc.length];
					            for (int x = 0; x < dc.length; x++)
                               sArr[x] = OdsxHelper.t_dcomplexToString(dc[x]);
					            break;
		   			         case DataType._DT_EXTERNALREFERENCE:
					            T_ExternalReference[] er = union.extRefVal();
					            sArr = new String[er.length];
					            for (int x = 0; x < er.length; x++)
                               sArr[x] = OdsxHelper.valToString(er[x]);
					            break;
		   			         case DataType._DT_ENUM:
					            int enumarr[] = union.enumVal();
					            sArr = new String[enumarr.length];
					            for (int x = 0; x < enumarr.length; x++) sArr[x] = enumarr[x] + "";
					            break;
		                  default:
					            sArr = null;
					            break;
		                  }
                     }
                     catch(Throwable t)
                     {
                        t.printStackTrace();
                     }
	               }

		            if (sArr != null  && sArr.length > 0) {
	                  /**
                       * Add the strings to the row.
                       */
		               for (int x = 0; x < sArr.length; x++) {
                        vec.add(sArr[x]);
                     }
		            }
               }
               ret = (String[])vec.toArray(new String[vec.size()]);
               stringVal[column] = ret;
            } else
          		try {
         		   ret = (String[])stringVal[column];
         		}
         		catch(Throwable t) {
         		   t.printStackTrace();
         		   ret = null;
         		}
      	} else
   	      try {
               ret = (String[])stringVal[column];
            }
            catch(Throwable t) {
               t.printStackTrace();
               ret = null;
            }
		}
      // A failed cast leaves null; callers always receive an array, never null.
      if (ret == null) {
         ret = new String[0];
		} else if (sortIdx != null) {
			int len = ret.length;
			String []tmp = new String[len];
			for (int i = 0; i < len; i++) {
				// sortIdx[i] is the stored row shown at position i, so the cached column keeps its
				// original order and every caller gets the sorted order applied here on each
				// return.
				tmp[i] = ret[sortIdx[i]];
			}
			ret = tmp;
      }

      return ret;
   }
   /**
    * Provide a column of Attributes for display
    * @param column The column index.
    * @return A NameValueSeqUnitId array of all the fields for the given column, within the Attribute.
    **/
public Object[] getAttributeValues(int column) {
      NameValueSeqUnitId[] ret = null;
      if (column >= 0 && column < getColumnCount()) {
         ret = new NameValueSeqUnitId[elemRes.length];
         for (int j = 0; j < ret.length; j++) ret[j] = elemRes[j].attrValues[column].attrValues;
      }
      return ret;
   }

   /**
    * What is the number of columns in the result set.
    * @return The number of columns in the result set.
    **/
   @Override
public int getColumnCount() {
      int ret = 0;
      if (elemRes != null && elemRes.length > 0)
		ret = elemRes[0].attrValues.length;
		else if (stringVal != null && stringVal.length > 0) ret = 1;
      return ret;
   }
   /**
    * What is the number of rows in the result set.
    * @return The number of rows in the result set.
    **/
   @Override
public int getRowCount() {
      int ret = 0;
      // Building column 0 is what sets stringVal, so the count is read from the converted strings,
      // not from the raw sequences.
      if (stringVal == null || (stringVal.length > 0 && stringVal[0] == null)) getColumnStringValue(0);

      if (stringVal != null && stringVal.length > 0 ) {
         ret = ((String[])stringVal[0]).length;
      }
      return ret;
   }

   /**
    * Get the list of columns in an array.
    * @return An array of ResultColumns for display in a JTable
    **/
   @Override
public ResultColumnInterface[] getResultColumns() {
      int colCount = getColumnCount();
      ResultColumn[] ret;
      // Column names come from listColumns("*"), so they line up with the column indexes.
      if(colCount > 0) {
         ret = new ResultColumn[colCount];
         String[] names = listColumns("*");
         int j = 0;
         while(j < colCount) {
            ret[j] = new ResultColumn(names[j]);

            String arr[];
            try {
               arr = getColumnStringValue(j);
            } catch (Throwable t) {
            	t.printStackTrace();
               arr = new String[0];
            }
            int aSize = arr.length;
            for (int i = 0; i < aSize; i++) {
            	ret[j].add(arr[i]);
            }
            j++;
         }
      } else {
      	ret = new ResultColumn[0];
      }
      return ret;
   }
   @Override
public ElemResultSet[] getElemResultSet() {return elemRes; }
   /**
    * Save a locale when displaying data. If this has to change at runtime, that's ok.
    * @param locale The Locale that defines how the data gets displayed.
    **/
   @Override
public void setLocale(Locale locale) {
      this.locale = locale;
      // Cached strings depend on the locale's date pattern, so they are dropped and rebuilt on the
      // next read.
      stringVal = null; // Ensure recalculation
   }
}
