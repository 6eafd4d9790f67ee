/*
 * Turns ODS query results into text columns and prints them as a table. Columns are numbered
 * across all result sets and their first elements, one per attribute value set, in the order they
 * appear. getColumnCount counts them and sizes stringVal, which caches each column's converted
 * strings. getColumnStringValue fetches a column's first values plus any rest values, converts
 * them by data type through ts_UnionSeqToString and stores the result. Row access, widths,
 * ResultColumn building and printCols all read through that cache.
 */
package com.calvato.odsx.hqlx;

import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.hql.ResultColumn;

import java.io.PrintStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemResultSetExt;
import org.cytavex.ods.ElemResultSetExtSeqIterator;
import org.cytavex.ods.NameValueSeqUnitId;
import org.cytavex.ods.ResultSetExt;
import org.cytavex.ods.TS_UnionSeq;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_LONGLONG;

public class HQLXResultSetPrinter {
  public final static String version = "$Revision: 1.4 $";

  public String getVersion() {
    return(version);
  }

  ApplicationStructure asObj;
  protected ResultSetExt[] resultSet;
  /**
   * Per-column widths, where -1 marks a width not yet measured.
   */
  protected int[] charWidth;
  /**
   * One entry per column, null until that column is converted; its length serves as the column
   * count.
   */
  protected Object[] stringVal;
  protected int columnCount;
  SimpleDateFormat dateFormat;
  SimpleDateFormat odsFormat;

  public HQLXResultSetPrinter(ApplicationStructure asObj, ResultSetExt[] res) {
    this.asObj = asObj;
    resultSet = res;
    stringVal = null;
    // odsFormat reads date values as delivered, 14 digits from year down to second. dateFormat
    // writes them day-first with 24-hour time for a German default locale and month-first with
    // AM/PM otherwise.
    odsFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    if (Locale.getDefault().getLanguage().compareTo("de") == 0)
      dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    else
      dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
  }

  /**
   * After release getColumnCount finds no result sets and reports zero columns.
   */
  public void release() {
    resultSet = null;
    charWidth = null;
    stringVal = null;
  }

  /**
   * Names come out in the column order getAttributeValues uses, one per attribute value set. When
   * a result set holds several elements, each name gets its application element's name and a dot
   * in front, e.g. "Measurement.Name".
   */
  public String[] listColumns() throws AoException {
    String[] ret = new String[getColumnCount()];
    int rCount = 0;
    String add = "";
    if (ret.length > 0) {
      if (resultSet != null && resultSet.length > 0)
        for (int i = 0, size = resultSet.length; i < size; i++) {
          if (resultSet[i].firstElems != null) {
            for (int c = 0, count = resultSet[i].firstElems.length; c < count; c++) {
              ElemResultSetExt elemResultSet = resultSet[i].firstElems[c];
              if (count > 1) {
                ApplicationElement aeObj = asObj.getElementById(elemResultSet.aid);
                add = aeObj.getName() + ".";
              }
              for (int v = 0, vlen = elemResultSet.values.length; v < vlen; v++)
                ret[rCount++] = add + elemResultSet.values[v].valName;
            }
          }
        }
    }
    return(ret);
  }

  /**
   * name is a regular expression for String.matches, so "Name" matches only a column called
   * exactly that, while "Test\\..*" matches any column prefixed "Test."; returns the first
   * matching index, or -1 when none matches.
   */
  public int findColumn(String name) throws Exception {
    int ret = -1;
    String[] arr = listColumns();
    for (int size = arr.length, i = 0; ret == -1 && i < size; i++)
      if (arr[i].matches(name)) ret = i;
    return(ret);
  }

  /**
   * The width is the length of the longest converted value, not counting the header name; it is
   * measured once and cached in charWidth, and a column past the end gives 0.
   */
  public int getColumnDisplaySize(int column) throws AoException {
    int ret = 0;
    if (charWidth == null) {
      charWidth = new int[getColumnCount()];
      Arrays.fill(charWidth, -1);
    }
    if (column < charWidth.length) {
      if (charWidth[column] == -1) {
        String[] arr = getColumnStringValue(column);
        for (int size = arr.length, i = 0; i < size; i++)
          ret = Math.max(ret, arr[i].length());
        charWidth[column] = ret;
      } else {
        ret = charWidth[column];
      }
    }
    return(ret);
  }

  /**
   * Each column is converted on first use and cached, so later rows reuse those arrays; row must
   * lie within every column's length.
   */
  public String[] getRowStringValue(int row) throws AoException {
    int cCount = getColumnCount();
    String[] ret = new String[cCount];
    for (int i = 0; i < cCount; i++)
      ret[i] = getColumnStringValue(i)[row];
    return(ret);
  }

  public String getCellStringValue(int column, int row) throws AoException {
    return(getColumnStringValue(column)[row]);
  }

  public String[] getColumnStringValue(int column) throws AoException {
    // getColumnCount sizes stringVal on first use.
    getColumnCount();
    // A null entry means the column is not converted yet; once stored, the array serves every
    // later call.
    if (stringVal[column] == null) {
      NameValueSeqUnitId nvusid = getAttributeValues(column);
      String[] ret = ts_UnionSeqToString(nvusid.value.u);
      // An unsupported type gives one empty string per value, so the column still has its rows.
      // Rest values are appended after the first values only when they convert too.
      if (ret == null) {
        ret = new String[nvusid.value.flag.length];
        Arrays.fill(ret, "");
      } else {
        NameValueSeqUnitId restNvusid = getAttributeRestValues(column);
        if (restNvusid != null) {
          String[] arr = ts_UnionSeqToString(restNvusid.value.u);
          if (arr != null) {
            String[] tmp = new String [ret.length + arr.length];
            System.arraycopy(ret, 0, tmp, 0, ret.length);
            System.arraycopy(arr, 0, tmp, ret.length, arr.length);
            ret = tmp;
          }
        }
      }
      stringVal[column] = ret;
    }
    return ((String[]) stringVal[column]);
  }

  /**
   * Converts a typed value sequence to strings by its discriminator. Numbers and booleans take
   * Java's string form, e.g. 1.5f gives "1.5"; long long and complex values go through OdsxHelper.
   * Byte strings, external references and other types give null, as does a null sequence or
   * discriminator. A Throwable is printed and whatever sArr holds at that point is returned.
   */
  public String[] ts_UnionSeqToString(TS_UnionSeq unionSeq) throws AoException {
    String[] sArr = null;
    if (unionSeq != null && unionSeq.discriminator() != null) {
      try {
        switch (unionSeq.discriminator().value()) {
          case DataType._DT_STRING: {
            sArr = unionSeq.stringVal();
            break;
          }
          case DataType._DT_SHORT: {
            short[] farr = unionSeq.shortVal();
            sArr = new String[farr.length];
            for (int x = 0; x < farr.length; x++) sArr[x] = farr[x] + "";
            break;
          }
          case DataType._DT_FLOAT: {
            float[] farr = unionSeq.floatVal();
            sArr = new String[farr.length];
            for (int x = 0; x < farr.length; x++) sArr[x] = farr[x] + "";
            break;
          }
          case DataType._DT_BOOLEAN: {
            boolean[] barr = unionSeq.booleanVal();
            sArr = new String[(barr.length)];
            for (int x = 0; x < (barr.length); x++) sArr[x] = barr[x] + "";
            break;
          }
          case DataType._DT_BYTE: {
            byte[] barr = unionSeq.byteVal();
            sArr = new String[(barr.length)];
            // Bytes are written in hex with a sign and no padding, e.g. 10 gives "a" and -1 gives
            // "-1".
            for (int x = 0; x < (barr.length); x++) sArr[x] = Integer.toString(barr[x], 16);
            break;
          }
          case DataType._DT_LONG: {
            int[] larr = unionSeq.longVal();
            sArr = new String[(larr.length)];
            for (int x = 0; x < (larr.length); x++)  sArr[x] = larr[x] + "";
            break;
          }
          case DataType._DT_DOUBLE: {
            double[] darr = unionSeq.doubleVal();
            sArr = new String[darr.length];
            for (int x = 0; x < (darr.length); x++)  sArr[x] = darr[x] + "";
            break;
          }
          case DataType._DT_LONGLONG: {
            T_LONGLONG[] larr = unionSeq.longlongVal();
            sArr = new String[larr.length];
            for (int x = 0; x < (larr.length); x++) sArr[x] = OdsxHelper.t_longlongToString(larr[x]);
            break;
          }
          case DataType._DT_DATE: {
            // Each parsable entry is overwritten in sArr with its display form; an entry that does
            // not parse is kept as delivered.
            sArr = unionSeq.dateVal();
            Date date;
            ParsePosition pos = new ParsePosition(0);
            for (int x = 0; x < sArr.length; x++) {
              date = odsFormat.parse(sArr[x], pos);
              // parse advances pos past the text it read, so it goes back to 0 before the next
              // entry.
              pos.setIndex(0);
              if (date != null) sArr[x] = dateFormat.format(date);
            }
            break;
          }
          case DataType._DT_BYTESTR: {
            break;
          }
          case DataType._DT_EXTERNALREFERENCE: {
            break;
          }
          case DataType._DT_COMPLEX: {
            T_COMPLEX[] larr = unionSeq.complexVal();
            sArr = new String[(larr.length)];
            for (int x = 0; x < (larr.length); x++) sArr[x] = OdsxHelper.t_complexToString(larr[x]);
            break;
          }
          case DataType._DT_DCOMPLEX: {
            T_DCOMPLEX[] larr = unionSeq.dcomplexVal();
            sArr = new String[(larr.length)];
            for (int x = 0; x < (larr.length); x++) sArr[x] = OdsxHelper.t_dcomplexToString(larr[x]);
            break;
          }
          default: {
            sArr = null;
            break;
          }
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    return (sArr);
  }

  /**
   * Maps a flat column index to the attribute values holding it, counting the columns already
   * passed in pos. With elements holding 3 and 2 values, column 4 passes the first (pos 3) and
   * picks values[1] of the second. An index out of range gives null.
   */
  protected NameValueSeqUnitId getAttributeValues(int column) throws AoException {
    NameValueSeqUnitId ret = null;
    if (column>=0 && column < getColumnCount()) {
      int noAA;
      int pos = 0;
      if (resultSet != null && resultSet.length > 0) {
        for (int i = 0, size = resultSet.length; ret == null && i < size; i++) {
          if (resultSet[i].firstElems != null) {
            for (int ae = 0, noAE = resultSet[i].firstElems.length; ret == null && ae < noAE; ae++) {
              ElemResultSetExt elemResultSet = resultSet[i].firstElems[ae];
              noAA = elemResultSet.values.length;
              if (column < pos + noAA) ret = elemResultSet.values[column - pos];
              pos += noAA;
            }
          }
        }
      }
    }
    return(ret);
  }

  /**
   * Looks for the column among the elements beyond firstElems, counting columns over those rest
   * elements the same way getAttributeValues does; null when no rest element covers the column.
   */
  protected NameValueSeqUnitId getAttributeRestValues(int column) throws AoException {
    NameValueSeqUnitId ret = null;
    if (column>=0 && column < getColumnCount()) {
      int noAA;
      int pos = 0;
      if (resultSet != null && resultSet.length > 0) {
        for (int i = 0, size = resultSet.length; ret == null && i < size; i++) {
          if (resultSet[i].restElems != null) {
            ElemResultSetExtSeqIterator it = resultSet[i].restElems;
            // Resetting makes each call read the iterator from its start, so repeated lookups see
            // the same elements.
            it.reset();
            // skip the elements already delivered in firstElems
            if (resultSet[i].firstElems != null) {
              it.nextN(resultSet[i].firstElems.length);
            }
            // After the skip, the next getCount() elements are taken as the rest elements.
            ElemResultSetExt[] restElems = it.nextN(it.getCount());
            for (int ae = 0, noAE = restElems.length; ret == null && ae < noAE; ae++) {
              ElemResultSetExt elemResultSet = restElems[ae];
              noAA = elemResultSet.values.length;
              if (column < pos + noAA) ret = elemResultSet.values[column - pos];
              pos += noAA;
            }
          }
        }
      }
    }
    return(ret);
  }

  /**
   * The length of stringVal doubles as the cached count, so a non-empty result is counted once,
   * while zero columns are recounted on each call. Each attribute value set of each first element
   * counts as one column.
   */
  public int getColumnCount() throws AoException {
    if (stringVal == null || stringVal.length == 0) {
      int columnCount = 0;
      if (resultSet != null && resultSet.length > 0) {
        for (int i = 0, size = resultSet.length; i < size; i++) {
          if (resultSet[i].firstElems != null) {
            for (int c = 0, count = resultSet[i].firstElems.length; c < count; c++) {
              ElemResultSetExt elemResultSet = resultSet[i].firstElems[c];
              columnCount += elemResultSet.values.length;
            }
          }
        }
      }
      stringVal = new Object[columnCount];
    }
    return(stringVal.length);
  }

  public int getRowCount() throws AoException {
    int ret = 0;
    if (stringVal == null) getColumnCount();
    if (stringVal != null && stringVal.length > 0)
      ret = getColumnStringValue(0).length;
    return(ret);
  }

  /**
   * Builds one ResultColumn per column, named as listColumns gives. A column whose conversion
   * throws is printed and left empty, so the other columns still come back. ResultColumn.add folds
   * "\n " into parentheses, so cell text can differ from getColumnStringValue.
   */
  public ResultColumn[] getResultColumns() throws AoException {
    ResultColumn[] ret;
    String[] arr;
    String[] names;
    int i, j, colCount, aSize;
    colCount = getColumnCount();
    if (colCount > 0) {
      ret = new ResultColumn[colCount];
      names = listColumns();
      for (j = 0; j < colCount; j++) {
        ret[j] = new ResultColumn(names[j]);
        try {
          arr = getColumnStringValue(j);
        } catch (Throwable t) {
          t.printStackTrace();
          arr = new String[] {};
        }
        for (i = 0, aSize = arr.length; i < aSize; i++)
          ret[j].add(arr[i]);
      }
    } else ret  = new ResultColumn[] {};
    return(ret);
  }

  public ResultSetExt[] getResultSetExt() {
    return(resultSet);
  }

  /**
   * Prints all columns side by side as one table, and nothing when there are no columns. The row
   * count comes from the first column, so each other column must hold at least as many values.
   */
  public void printCols(PrintStream out) throws AoException {
    ResultColumn[] cols;
    char[] sep;
    StringBuffer ret;
    int i, j, size;
    cols = getResultColumns();
    if (cols != null && cols.length > 0) {
      ret = new StringBuffer("| ");
      for (i = 0; i < cols.length; i++)
        ret.append(cols[i].getName() + " | ");
      ret.append("\n");
      // The separator drops the header line's trailing blank and newline: "| a | b | \n" has 11
      // characters and gives 9 dashes, the length of "| a | b |".
      sep = new char[ret.length() - 2];
      Arrays.fill(sep, '-');
      ret.insert(0, new String(sep) + "\n");
      ret.append(new String(sep));
      for (j = 0, size = cols[0].size(); j < size; j++) {
        ret.append("\n| ");
        for (i = 0; i < cols.length; i++)
          ret.append(cols[i].get(j) + " | ");
      }
      ret.append("\n" + new String(sep));
      out.println(ret);
    }
  }
}
