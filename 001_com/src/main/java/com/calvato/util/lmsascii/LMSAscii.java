/*
 * Reads LMS ASCII text files into typed data columns. A file is a header of key=value or key:value
 * properties, ending at END or a lone Rainflow line, followed by whitespace-separated data rows.
 * read(InputStream) parses both parts into per-column observers and wraps them as LMSAsciiColumn
 * objects. It keeps the header properties in group for the later steps. read(String, InputStream)
 * copies those properties into a column group, chooses a MIME type and registers the group, while
 * read(String) first resolves a file path, URL or classpath resource.
 */
package com.calvato.util.lmsascii;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnAccessGroup;
import com.calvato.fwk.FwkColumnAccessProducer;
import com.calvato.fwk.FwkColumnDataObserver;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkColumnDataObserverInterface;
import com.calvato.interfaces.fwk.FwkReadColumnsFromStreamInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.util.Iterator;

/**
 * reads files in the LMS ASCII file format
 */
public class LMSAscii
extends FwkFileFilter
implements FwkReadColumnsFromStreamInterface {

  /**
   * MIME types stored under MIME_KEY; RFM_MIME is set by the Rainflow header line, FFT_MIME and
   * PSD_MIME are guessed from column names.
   */
  public static final String PSD_MIME = "application/x-vnd.lms-powerspectraldensity";
  public static final String FFT_MIME = "application/x-vnd.lms-fouriertransform";
  public static final String RFM_MIME = "application/x-vnd.lms-rainflowmatrix";
  public static final String TL_MIME = "application/x-vnd.lms-timelevel";
  public static final String MATAL_MIME = "application/x-vnd.lms-matal";
  public static final String TS_MIME = "application/x-vnd.lms-timeseries";

  /**
   * Property key under which the MIME type is kept, both in the header group and in the registered
   * column group.
   */
  public static final String MIME_KEY = "mimetype";

  /**
   * column of an LMS ASCII file
   */
  public class LMSAsciiColumn
  extends FwkColumnAccess {

    public LMSAsciiColumn(String name, String columnName, String unit, FwkColumnDataObserverInterface observer) {
      super(name, columnName, unit, observer);
    }

    /**
     * The short name is the bare column name, without the spec[...] prefix used for the full name.
     */
    public String getShortName() {
      return getColumnName();
    }

  }

  /**
   * Source spec, absolute path and base name of the last read; name also prefixes error messages.
   */
  String spec;
  String path;
  String name;

  /**
   * Header properties of the parsed file, with keys upper-cased; read(InputStream) also spreads
   * bracketed values over the columns.
   */
  FwkPropertyGroup group = new FwkPropertyGroup();

  /**
	 *  constructor.
	 *
	 */
  public LMSAscii() {
  }


  /**
	 *  constructor.
	 *
	 */
  public LMSAscii(String spec)
  throws IOException, FileNotFoundException {
    this();
    read(spec);
  }

  /**
   * read file
   *
   * @param spec name of file to read
   */
  protected void read(String spec)
  throws IOException, FileNotFoundException {
    InputStream is = null;
    this.spec = spec;

    // A local file is tried first; otherwise spec is opened as a URL, and if that throws it is
    // looked up as a classpath resource.
    File file = new File(spec);
    if (!file.exists()) {
      URL url = null;
      try {
        url = new URL(spec);
        is = url.openStream();
      }
      catch (Throwable t) {
        url = LMSAscii.class.getResource(spec);
        is = url.openStream();
      }
      path = url.getPath();
      name = url.getFile();
      read(is);
    }
    else {
      path = file.getAbsolutePath();
      name = file.getName();
      read(new FileInputStream(file));
    }
    // The extension is only stripped after parsing, so error messages during parsing still show
    // the full name, e.g. "data.asc.asc".
    int index = name.lastIndexOf('.');
    if (index > 0) {
      name = name.substring(0, index);
    }
  }

  public FwkColumnAccessInterface[] read(InputStream is) 
  throws IOException, FileNotFoundException{
    LineNumberReader in = new LineNumberReader(new InputStreamReader(is));

    String line;
    boolean insideHeader = true;
    int colCount = 0;
    int rowCount = 0;
    FwkColumnDataObserver[] arr = null;
    String[] columnNames = null;
    String[] val;

    // Blank lines and lines starting with '#' or ';' are skipped in both header and data.
    while (null != (line = in.readLine())) {
      line = line.trim();
      if (line.length() == 0) {}
      else if (line.charAt(0) == '#') {}
      else if (line.charAt(0) == ';') {}
      else if (insideHeader) {
        // we read the header
        if (line.toUpperCase().startsWith("BEGIN")) {
          group.setProperty("TYPE", "???");
        }
        else if (line.compareToIgnoreCase("END") == 0) { // end of header
          insideHeader = false;
        }
        else {
          // test if there is a delimeter for a key=value or key:value line
          int idx = line.indexOf('=');
          // '=' wins over ':', so "A=b:c" gives key A and value "b:c"; idx > 0 rejects a delimiter
          // in the first position, which would give an empty key.
          if (idx < 0) {
            idx = line.indexOf(':');
          }
          if (idx > 0) {
            group.setProperty(line.substring(0, idx).trim().toUpperCase(),
                              line.substring(idx + 1, line.length()).trim()
            );
          }
          else if (line.compareToIgnoreCase("Rainflow") == 0) { // end of header
            insideHeader = false;
            group.setProperty(MIME_KEY, RFM_MIME);
          }
          else {
            System.err.println(name + ".asc Syntax error in line " + in.getLineNumber());
          }
        }
      }
      else {
        // we read the data
        // populate data array
        val = line.split("\\s+");
        // The first data row fixes the column count and types: a field without '.' gives an int
        // column, any other a float column, e.g. "1 2.5" gives int then float.
        if (colCount == 0) { // 1st time
          colCount = val.length;
          // Data set of as many columns as there are fields in row 1
          arr = new FwkColumnDataObserver[colCount];
          for (int i = 0; i < colCount; i++) {
            if (val[i].indexOf('.') < 0) {
              arr[i] = new IntDataObserver();
            }
            else {
              arr[i] = new FloatDataObserver();
            }
          }
        }
        // Rows whose field count differs from the first row are either rainflow residual lines or
        // short or long rows.
        if (colCount != val.length) {
          if (group.getProperty(MIME_KEY, "").equals(RFM_MIME)) { // resiuals ?
            // A RESI line appends two int columns named after its first field with _from and _to
            // suffixes, and restarts rowCount at 0 so residual pairs fill their own rows from
            // index 0.
            if (line.toUpperCase().indexOf("RESI") >= 0) {
              FwkColumnDataObserver[] tmp = new FwkColumnDataObserver[colCount + 2];
              System.arraycopy(arr, 0, tmp, 0, colCount);
              arr = tmp;
              arr[colCount] = new IntDataObserver();
              arr[colCount + 1] = new IntDataObserver();
              rowCount = 0;
              // column names
              String[] sTmp = new String[colCount + 2];
              System.arraycopy(columnNames, 0, sTmp, 0, colCount);
              columnNames = sTmp;
              columnNames[colCount] = val[0] + "_from";
              columnNames[colCount + 1] = val[0] + "_to";
            }
            else { // there must be a residual values
              try {
                // from and to values of one residual share the same row
                arr[colCount].setValueAt(rowCount, Integer.parseInt(val[0].replace(';', ' ')));
                arr[colCount + 1].setValueAt(rowCount++, Integer.parseInt(val[1].replace(';', ' ')));
              }
              catch (Throwable tNumber) {
                System.err.println(name + ".asc wrong number format in line (" + line + ")" + in.getLineNumber());
              }
            }
          }
          else { // short row, missing values are marked invalid
            int i;
            // Fields beyond colCount are ignored; unparsable or missing fields are stored as 0
            // with flag 0, so the row keeps its place in every column.
            int valSize = Math.min(val.length, colCount);
            for (i = 0; i < valSize; i++) {
              try {
                arr[i].setValueAt(rowCount, Float.parseFloat(val[i].replace(';', ' ')));
              }
              catch (Throwable tFloat) {
                arr[i].setValueAt(rowCount, 0.0);
                arr[i].setFlagAt(rowCount, (short) 0);
              }
            }
            for (; i < colCount; i++) {
              arr[i].setValueAt(rowCount, 0.0);
              arr[i].setFlagAt(rowCount, (short) 0);
            }
            rowCount++;
          }
        }
        else try { // add data to array
          for (int i = 0; i < colCount; i++) {
            // A ';' becomes a space, which Float.parseFloat tolerates, so "1.5;" reads as 1.5.
            arr[i].setValueAt(rowCount, Float.parseFloat(val[i].replace(';', ' ')));
          }
          rowCount++;
        }
        catch (Throwable tFloat) {
          // the first time it can not be a data line
          if (rowCount == 0) {
            columnNames = val;
            colCount = 0;
          }
          else {
            System.err.println(name + ".asc Syntax error in line " + in.getLineNumber());
          }
        }
      }
    }

    // Without a name row the CHANNELNAME header is used: two characters are cut from each end and
    // the rest split on "','", so "['a','b']" gives a and b.
    if (columnNames == null) {
      line = group.getProperty("CHANNELNAME", (String)null);
      if (line != null) {
        columnNames = line.substring(2, line.length() - 2).split("','");
      }
      else {
        columnNames = new String[arr.length];
        for (int i = 0; i < arr.length; i++) {
          columnNames[i] = "Column " + i;
        }
      }
    }

    // UNIT is decoded the same way as CHANNELNAME, with "Unit i" as the fallback.
    line = group.getProperty("UNIT", (String)null);
    String[] units;
    if (line != null) {
      units = line.substring(2, line.length() - 2).split("','");
    }
    else {
      units = new String[arr.length];
      for (int i = 0; i < arr.length; i++) {
        units[i] = "Unit " + i;
      }
    }

    FwkColumnAccessInterface[] ret = new FwkColumnAccessInterface[arr.length];
    if ((spec == null) || (spec.length() == 0)) {
      spec = name;
    }
    for (int i = 0; i < arr.length; i++) {
      // Each column's full name is spec followed by its bracketed column name, e.g.
      // "run.asc[Force]".
      ret[i] = new LMSAsciiColumn(spec + "[" + columnNames[i] + "]", columnNames[i], units[i], arr[i]);
    }
    {
      String key;
      for (Iterator it = group.keySet().iterator(); it.hasNext();) {
        key = (String)it.next();
        line = group.getProperty(key, "");
        // A header value such as "[1,2,3]" is split on commas, and its j-th element becomes that
        // key's property on column j.
        if (line.startsWith("[") && line.endsWith("]")) {
          val = line.substring(1, line.length() - 1).split(",");
          for (int j = 0; j < val.length; j++) {
            ret[j].setProperty(key, val[j]);
          }
        }
      }
    }
    return ret;
  }

  /**
   * reads the columns from a stream and registers them as a column group
   * @param spec name of the data source
   * @param is stream to read
   * @return columns read
   */
  
  public FwkColumnAccessInterface[] read(String spec, InputStream is)
  throws FwkException {
    try {
      // name is spec without its extension and serves as the column group's name.
      name = spec;
      this.spec = spec;
      int index = spec.lastIndexOf('.');
      if (index > 0) {
        name = spec.substring(0, index);
      }
      FwkColumnAccessInterface[] ret = read(is);
      // A null or empty result is returned without creating or registering a column group.
      if ((ret == null) || (ret.length == 0)) {
        return ret;
      }
      FwkColumnAccessGroup colGroup = new FwkColumnAccessGroup(spec, name);
      {
        String key;
        for (Iterator it = group.keySet().iterator(); it.hasNext();) {
          key = (String)it.next();
          colGroup.setProperty(key, group.getProperty(key));
        }
      }
      // group already carried MIME_KEY into colGroup; a missing or "???" type is replaced by a
      // guess from the column names, otherwise the header type is kept.
      String type = group.getProperty(MIME_KEY, (String)null);
      if ((type == null) || (type.length() == 0) || type.equals("???")) {
        // Two columns ending in .PHA and .AMP, in that order, mean a Fourier transform; a single
        // .PSD column means a power spectral density.
        if ((ret.length == 2) && ret[0].getColumnName().toUpperCase().endsWith(".PHA") && ret[1].getColumnName().toUpperCase().endsWith(".AMP")) {
          colGroup.setProperty(MIME_KEY, FFT_MIME);
        }
        else if ((ret.length == 1) && ret[0].getColumnName().toUpperCase().endsWith(".PSD")) {
          colGroup.setProperty(MIME_KEY, PSD_MIME);
        }
      }
      else {
        colGroup.setProperty(MIME_KEY, type);
      }
      int count = ret.length;
      for (int i = 0; i < count; i++) {
        colGroup.addChild(ret[i]);
        FwkColumnAccessProducer.add(colGroup);
      }
      return ret;
    }
    catch (Throwable t) {
      // Any failure, including parse or I/O errors, is printed and rethrown wrapped in an
      // FwkException that names the source spec.
      t.printStackTrace();
      throw new FwkException(
          -1073676289,
          "$RCSfile: LMSAscii.java,v $",
          "$revision$",
          "QZ 2002-05-03 15:02",
          "Cannot read UB header " + spec,
          this,
          t );
    }
  }

  public boolean accept(final File f) {
    boolean ret = false;
    // Directories are always accepted; other files only with an asc or emtl extension, ignoring
    // case.
    if ((f != null) && !(ret = f.isDirectory())) {
      ret = "asc".compareToIgnoreCase(getExtension(f)) == 0 || "emtl".compareToIgnoreCase(getExtension(f)) == 0;
    }
    return ret;
  }

  /**
   * returns a description of the file types this filter accepts
   *
   * @return a description of the file types
   */
  public String getDescription() {
    // The description text comes from the property bus, so it can be localized.
    return FwkPropertyBus.getProperty("LMSAscii.Text.Description") + " (*.asc)";
  }

  /**
	 *  returns the header properties.
	 */
  public String toString() {
    // Shows the header properties collected by the last read.
    return group.toString();
  }

  /**
   * test function
   *
   * @param args arguments
   */
  public static void main(String[] args) {
    // Initializes the container, reads a sample file and prints its header properties.
    FwkContainer.initialize(args);
    try {
      LMSAscii lms = new LMSAscii("race1_tal_FORCE_vert.asc");
      System.out.println(lms);
    }
    catch (Throwable t) {
      t.printStackTrace();
    }
    System.exit(0);
  }

	
}
