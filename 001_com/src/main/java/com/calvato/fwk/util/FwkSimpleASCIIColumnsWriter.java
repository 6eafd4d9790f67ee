/*
 * Writes columns as tab-separated text. write emits a row of column names, then a row of unit
 * strings, then one row per index up to the longest column. Null entries in the array are skipped
 * throughout. A value is printed only where its flag equals 15; every other cell reads
 * "undefined". accept and getDescription let the class act as a file filter for directories and
 * files with the configured extension.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataItemConsumer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkWriteColumnsToStreamInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
* This class writes the given columns as tab separated ASCII text.
*/
public class FwkSimpleASCIIColumnsWriter extends FwkFileFilter
                                      implements FwkWriteColumnsToStreamInterface {
  /**
  * Default Extension is FwkPropertyBus.getProperty("FwkContainer.Text.ASCIIExtension","asc")
  */
  public final static String EXTENSION = FwkPropertyBus.getProperty("FwkContainer.Text.ASCIIExtension", "asc");
  
  public void write(String ref, OutputStream os, FwkColumnAccessInterface[] cols) throws FwkException {
    try {
      // len holds each column's count and max the longest count, which sets how many data rows
      // follow; null columns keep len 0.
      int size = cols.length;
      int[] len = new int[size];
      int max = 0;
      BufferedOutputStream out = new BufferedOutputStream(os);
      StringBuffer header = new StringBuffer(1024);
      StringBuffer sb = new StringBuffer(1024);
      for(int i=0;i<size;i++) {
        if(cols[i]!=null) {
          len[i] = cols[i].getCount();
          max = Math.max(max, len[i]);
          header.append(new StringBuffer().append(cols[i].getColumnName()).append("\t").toString());
          sb.append(new StringBuffer().append(cols[i].getUnitString()).append("\t").toString());
        }
      }

      // The name and unit rows each end with a tab before the newline, as every cell is appended
      // with its trailing tab.
      header.append("\n");
      sb.append("\n");
      out.write(header.toString().getBytes());
      out.write(sb.toString().getBytes());
      header.delete(0, header.length());
      sb.delete(0, sb.length());
      for(int i=0; i<max; i++) {
        for(int count=0; count<size; count++) {
          if(cols[count] != null) {
            // Flag 15 marks a defined value; for example, with columns holding 3 and 5 values,
            // rows 3 and 4 print "undefined" for the first column because i is not below its
            // length.
            if(i<len[count] && cols[count].getFlagAt(i)==15) sb.append(new StringBuffer().append("").append(cols[count].getValueAt(i)).append("\t").toString());
            else sb.append("undefined\t");
          }
        }
        // sb stays empty only when every column is null, so such an array yields only the two
        // header lines.
        if (sb.length() != 0) {
          sb.append("\n");
          out.write(sb.toString().getBytes());
          sb.delete(0, sb.length());
        }
      }
      // The stream is flushed but not closed, so closing os is left to the caller.
      out.flush();
    } catch (Throwable t) {
      // Any failure, including a NullPointerException from a null cols array, is wrapped in
      // FwkException.
      throw new FwkException(
        -1073676289,
        "$RCSfile: FwkSimpleASCIIColumnsWriter.java,v $",
        "$Revision",
        "QX 2001-10-29 11:38",
        FwkPropertyBus.getProperty("FwkContainer.Text.Error_ReadFile")
        , this, t);
    }
  }

  public boolean accept(File f) {
    boolean ret = false;
    if (f != null) {
      // Directories always pass; other files pass only when getExtension(f) equals EXTENSION
      // exactly.
      if (!(ret = f.isDirectory()))
        ret = (EXTENSION.compareTo(getExtension(f)) == 0);
      }
      return ret;
  }
  public String getDescription() {
    return (new StringBuffer().append(FwkPropertyBus.getProperty("FwkContainer.Description.ColumnASCIIFile")).append(" (*.").append(EXTENSION).append(")").toString());
  }

  public static void main(String[] args) {
    FwkContainer.initialize(args);
    FwkSimpleASCIIColumnsWriter writer = new FwkSimpleASCIIColumnsWriter();
    try {
      // Every data item matched by "*" is cast to a column, so a non-column item raises
      // ClassCastException, which is caught and printed.
      Object[] obj = FwkDataItemConsumer.getInstance().findMultipleDataItems("*");
      if(obj != null && obj.length != 0) {
        FwkColumnAccessInterface arr[] = new FwkColumnAccessInterface[obj.length];
        for(int i=0; i<obj.length; i++) arr[i] = (FwkColumnAccessInterface)obj[i];
        long time = System.currentTimeMillis();
        writer.write("c:/temp/junk.asc", new FileOutputStream("c:/temp/junk.asc"), arr);
        System.out.println(new StringBuffer().append("elapsed time ").append(System.currentTimeMillis() - time).toString());
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    System.exit(0);
  }
}
