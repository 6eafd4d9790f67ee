package com.calvato.fwk.util;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnDataObserverDouble;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkMessageEvent;
import com.calvato.fwk.FwkMessageListener;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkMessageEventInterface;
import com.calvato.interfaces.fwk.FwkReadColumnsFromStreamInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
* This class interprets an ascii column file and creates a
* FwkColumnAccess out of each column in that file. <br>
* <br> The column file may have the following structure:<br> First a list
* of OPTIONAL properties as follows:<br> <b>Propertyname:Propertyvalue</b>
* or <b>Propertyname=Propertyvalue</b><br> Then a list of OPTIONAL labels
* (strings) for each column. The label may contain blanks (' ').<br> Then
* also OPTIONAL a list of units. One for each column.<br>
* After the definitions the values
* follow. For each column one row. A linebreak separates a row of value
* from the next.<br> Undefined values are marked as such by a flag in
* the column access.<br> If values are non double values they are considered
* invalid. ie. only double values can be read properly.<br> Values can be
* separated by comma (,), semicolon (;) or blank. E1 will be interpreted
* as a invalid value.
* <p>
* File Format:<br>
* [PropertyName: PropertyValue]<br>
* [PropertyName = PropertyValue]<br>
* ....<br>
* col1#;col2#;col3#;....<br>
* 1;2;3;4;...<br>
* 1.1;2.2;3.3;....<br>
* 1.1;E2;;....<br>
* ....<br>
* ....<br>
* EOF<br>
* TODO do test of a very long format!!
*
*
* @see FwkPropertyBus
* @see FwkColumnAccess
*/
public class FwkSimpleASCIIColumnsReader extends FwkFileFilter
                                      implements FwkReadColumnsFromStreamInterface
{
  /**
  * Default Extension is FwkPropertyBus.getProperty("FwkContainer.Text.ASCIIExtension","*")
  */
  public final static String EXTENSION = FwkPropertyBus.getProperty("FwkContainer.Text.ASCIIExtension", "*");
  /**
  * Default Columnname is FwkPropertyBus.getProperty("FwkContainer.Text.ColumnName","Column")
  */
  public final static String COLUMNNAME = FwkPropertyBus.getProperty("FwkContainer.Text.ColumnName", "Column");
	public static final int INCREMENT = 10; /* must be greater than 0 */
	public static final int DATAINCREMENT = 4096;

	protected static final int COLUMNNAMES = 0;
	protected static final int UNITNAMES = 1;
	protected static final int VALUES = 2;
  protected static final double INVALID_AVL = 1.0E10;
  protected static final double INVALID_VALUE = 0.0d;
	
	protected double invalidValue = INVALID_VALUE;
	
	protected HashMap messageListener;

	protected String colNames[];
	protected int colCounter = 0;
	protected String units[];
	protected DataObserver observers[];

  /**
  * Default Constructor
  */
  public FwkSimpleASCIIColumnsReader() { messageListener = new HashMap(); }
  
  /**
  * Specifies the value that is stored if a value of a column cannot be read properly.<br>
  * By default, these values will be replaced by 0.0d.
  */
  public void setAsInvalid(double val) { invalidValue = val; }

	public void addFwkMessageListener(FwkMessageListener fwkMessageListener) {
    if (fwkMessageListener != null) messageListener.put(fwkMessageListener, fwkMessageListener);
  }
	
  public void removeFwkMessageListener(FwkMessageListener fwkMessageListener) {
    if (fwkMessageListener != null) messageListener.remove(fwkMessageListener);
  }

	/**
	* Returns the FwkMessageListener of the reader
  * @return FwkMessageListener[] - of observer of interesting input messages.
	*/
	public FwkMessageListener[] getFwkMessageListeners() {
    return (FwkMessageListener[])messageListener.values().toArray(new FwkMessageListener[messageListener.size()]);
	}

	protected void fireMessage(int lineNo, String message) {
		if (messageListener.size() > 0) {
			FwkMessageEvent ev = new FwkMessageEvent(this, Integer.toString(lineNo), message);
			Iterator it = messageListener.keySet().iterator();
			while (it.hasNext()) {
				FwkMessageListener l = (FwkMessageListener) it.next();
				l.messageOccured(ev);
			}
		}
	}

	protected void resetColumnNames() { colCounter = 0; }
	
	/**
	 * A counter of zero or less restarts all three arrays, dropping any earlier columns.
	 */
	protected String addColumnName(String name) {
		if (colCounter <= 0) {
			colNames = new String[INCREMENT];
			units = new String[INCREMENT];
			observers = new DataObserver[INCREMENT];
		}
		colCounter ++;
		// The arrays are grown while one slot is still free, so index colCounter-1 is always in
		// range.
		if (colCounter >= colNames.length) { /* Enlarge it! */
			String tmp[] = new String[colNames.length + INCREMENT];
			System.arraycopy(colNames, 0, tmp, 0, colNames.length);
			colNames = tmp;

			tmp = new String[units.length + INCREMENT];
			System.arraycopy(units, 0, tmp, 0, units.length);
			units = tmp;

			DataObserver obs[] = new DataObserver[observers.length + INCREMENT];
			System.arraycopy(observers, 0, obs, 0, observers.length);
			observers = obs;
		}
		colNames[colCounter - 1] = name;
		units[colCounter - 1] = "1";
		observers[colCounter - 1] = new DataObserver();
		return colNames[colCounter-1];
	}

	/**
	 * Only colNo equal to the current column count extends the list; a larger index adds one
	 * column and then fails with an index error.
	 */
	protected String addUnit(int colNo, String unit) {
		if (colNo >= 0 && colNo < units.length) {
			units[colNo] = unit;
		} else if (colNo >= units.length) {
			addColumnName(new StringBuffer().append(COLUMNNAME).append("_").append(colNo).toString());
			units[colNo] = unit;
		}
		return units[colNo];
	}

	/**
	 * Values for columns beyond colCounter+1 are silently dropped.
	 */
	protected void addValue(int colno, double value) {
		if (colno >= 0 && colno < colCounter) {
			observers[colno].addValue(value);
		} else if (colno == colCounter) {
			addColumnName(new StringBuffer().append(COLUMNNAME).append("_").append(colCounter+1).toString());
			observers[colno].addValue(value);
		}
	}

	protected int getCount(int colno) { return colno < colCounter ? observers[colno].getCount() : 0; }
	
	public int getSize() { return colCounter; }
	
  /**
  * @see java.io.FileFilter#accept(File)
  */
  public boolean accept(File f) { return true; }
  /**
  * Returns a description for the file filter. Default is:<br>
  * FwkPropertyBus.getProperty("FwkContainer.Description.ColumnASCIIFile") + " (*." + EXTENSION + ")"
  * @return String - a valid description for this file filter.
  */
  public String getDescription() {
    return (new StringBuffer().append(FwkPropertyBus.getProperty("FwkContainer.Description.ColumnASCIIFile")).append(" (*.").append(EXTENSION).append(")").toString());
  }
  
  public FwkColumnAccessInterface[] read(String ref, InputStream inputStream) throws FwkException {
    FwkColumnAccessInterface ret[] = null;
		Properties properties = new Properties();
		int lineNo = 0;
		resetColumnNames();
    try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
	    String line;
	    int i;
    
			// First the properties
			int startupLine= 0;
			boolean stop = false;
			if (reader.markSupported()) {
				reader.mark(1024);
				while (!stop && (line = reader.readLine()) != null) {
					lineNo ++;
					// The mark allows only 1024 characters of read-ahead, so a first non-property
					// line longer than that makes reset fail and the whole read ends in an
					// FwkException.
					if (!line.matches(".*[:=].*")) {
						stop = true;
						// The first line without ':' or '=' is pushed back so it can be read again
						// below as the column header line.
						reader.reset();
						lineNo --;
					} else {
						// With more than two parts the key ends at whichever of ':' or '=' comes
						// first; for "a=b:c" the key is "a" and the value "b:c". A line like "a:"
						// splits into one part and is dropped.
						String arr[] = line.split("[:=]");
						if (arr.length == 2) {
							properties.put(arr[0].trim(), arr[1].trim());
						} else if (arr.length > 2) {
							int idx1 = line.indexOf(':');
							if (idx1 < 0) { idx1 = line.indexOf('=');
							} else {
								int idx2 = line.indexOf('=');
								if (idx2 < idx1) idx1 = idx2;
							}
							properties.put(line.substring(0,idx1).trim(), line.substring(idx1+1, line.length()).trim());
						}
						startupLine ++;
						reader.mark(1024);
					}
				}
				// This balances the decrement above, so lineNo stays one ahead of the lines
				// consumed until the header is read.
				lineNo ++;
			}
			line = reader.readLine();
			lineNo ++;
			if (line == null) return ret;
			
			while (line != null && line.trim().length() == 0) {
				line = reader.readLine();
				lineNo ++;
			}

			// The separator is chosen by counting: "a;b\tc;d" has two semicolons and one tab, so
			// semicolons win; with neither present the header is split on whitespace.
			String arr[] = line.split(";"); //Splits by semicolon
			int semicolonCount = arr.length -1;
			arr = line.split("\\t"); // Splits by tabs
			int tabCount = arr.length - 1;
			arr = line.split("\\s"); //splits by blanks.
			StreamTokenizer st = new StreamTokenizer(reader);
			st.resetSyntax();
			if (semicolonCount == 0 && tabCount == 0) { // neither semicolons nor tabs: blanks separate the columns
				// In blank mode '!' is both a word char and whitespace; the later whitespace call
				// wins, so words start at '"'.
				st.wordChars('!', '~');
				st.whitespaceChars(0, '!');
				st.whitespaceChars(',', ',');
				st.whitespaceChars(';', ';');
			} else {
				// Space counts as a word char only in the semicolon or tab mode, so column labels
				// may contain blanks; ',' and ';' still end a token.
				st.wordChars(32, '~');
				st.whitespaceChars(0, 32);
				st.whitespaceChars(',', ',');
				st.whitespaceChars(';', ';');
				if (tabCount > semicolonCount) {
					arr = line.split("\\t");
				} else {
					arr = line.split(";");
				}
				// The separator comes as a token of its own, so an empty field between two
				// separators can be seen.
				st.ordinaryChar(tabCount > semicolonCount ? '\t' : ';');
			}
			for (i = 0; i < arr.length; i++) {
				if (arr[i].trim().length() > 0) addColumnName(arr[i].trim());
			}
			fireMessage(lineNo, new StringBuffer().append(colCounter).append(" columns found.").toString());
			// '#' starts a comment; ';' stays a separator as set above.
			st.commentChar('#');
			st.quoteChar('"');
			st.quoteChar('\'');
			st.eolIsSignificant(true);
			// The state starts at UNITNAMES, so the line after the header is tried as units (or
			// numbers) and COLUMNNAMES is never entered from here.
			int state = UNITNAMES;
			int colNo = -1; // current col_no
			Vector vec = new Vector();
			Vector invalid = new Vector();
			int lastType = '\n';
			while (st.nextToken() != StreamTokenizer.TT_EOF || vec.size() > 0) {
				colNo ++;
				if (st.ttype == '\t' || st.ttype == ';') {
					// A separator at the start of a row or after another separator marks an empty
					// field, which is read as an undefined value.
					if (lastType == '\n' || lastType == st.ttype) vec.add("");
				} else if (st.ttype == StreamTokenizer.TT_WORD) {
					vec.add(st.sval); // adds a string element to the Vector.
				} else if (st.ttype == StreamTokenizer.TT_NUMBER) {
					vec.add(Double.toString(st.nval));
				} else if (st.ttype == '\n' || st.ttype == StreamTokenizer.TT_EOF) {
					if (state == COLUMNNAMES) {
						if (colCounter > 0) state = UNITNAMES; /* once column names are defined */
					} else if (state == UNITNAMES) {
						// A units line must have exactly one entry per column, otherwise it is
						// reported and skipped.
						if (vec.size() != colCounter) {
							fireMessage(lineNo, "Error in Unit specification!");
						} else {
							double darr[] = new double[colCounter];
							// If every entry parses as a double the line is taken as the first
							// data row; a single non-numeric entry makes the whole line units.
							try {
								for (i = 0; i < colCounter; i ++) darr[i] = Double.parseDouble(vec.get(i).toString());
								for (i = 0; i < colCounter; i ++) addValue(i, darr[i]);
							} catch (Throwable t) {
								for (i = 0; i < colCounter; i ++) addUnit(i, vec.get(i).toString());
							}
						}
						state = VALUES;
					} else { // values
						// Short rows are reported and dropped whole; longer rows add further
						// columns through addValue.
						int count = vec.size(); // need to have the right number of values
						if (count < colCounter) {
							fireMessage(lineNo, new StringBuffer().append("Undefined values count:").append(count).append(" colCount:").append(colCounter).append("!").toString());
						} else {
							String s;
							double val = invalidValue;
							int col = 0;
							for (i = 0; i < count; i++) {
								s = vec.get(i).toString();
								try {
									val = Double.parseDouble(s);
								} catch (Throwable t) { // a value ending in E is joined with the next token as its exponent
									// StreamTokenizer ends a number at 'E', so "1.5E" and "3"
									// arrive as two tokens and are rejoined here, e.g. "1.5E3"
									// gives 1500.0.
									if (s.matches(".*E|.*e")) {
										// When the "E" token is last on the line, vec.get(i) fails
										// and the value counts as invalid.
										i++;
										try { s = new StringBuffer().append(s).append(vec.get(i).toString()).toString();
											val = Double.parseDouble(s);
										} catch (Throwable ti) {
											fireMessage(lineNo, "Invalid value found.");
											i --; // restore position
											val = invalidValue;
											// The position is recorded before addValue, so
											// getCount(col) is the row index the value is about to
											// take.
											invalid.add(new InvalidValue(col, getCount(col)));
										}
									} else {
										if (isInvalid(s) ) {
											fireMessage(lineNo, "Signature for invalid value found.");
										} else {
											fireMessage(lineNo, "Invalid value found.");
										}
										invalid.add(new InvalidValue(col, getCount(col)));
										val = invalidValue;
									}
								}
								addValue(col ++, val);
							}
						}
					}
					colNo = -1;
					lineNo ++;
					vec.clear();
				}
				lastType = st.ttype;
			}
			ret = new FwkColumnAccessInterface[colCounter];
			for (i = 0; i < colCounter; i ++) {
				ret[i] = new FwkColumnAccess(colNames[i], colNames[i], units[i], observers[i]);
			}
			if (invalid.size() > 0) {
				for (i = 0; i < colCounter; i ++) {
					// Flag 15 marks a valid value and 0 an undefined one; every flag is already 15
					// from DataObserver.addValue, and the listed entries are then cleared to 0.
					ret[i].setFlagAt(ret[i].getCount()-1, (short)15);
				}
				int size = invalid.size();
				for (i = 0; i < size; i ++) {
					InvalidValue invalidValue = (InvalidValue)invalid.get(i);
					ret[invalidValue.atCol].setFlagAt(invalidValue.atRow, (short)0);
				}
				// TODO startup line still unconsidered
			}
		} catch (Throwable t) {
			fireMessage(lineNo, new StringBuffer().append(t.getClass().getName()).append(" ").append(t.getMessage()).toString());
			throw new FwkException(
        -1073676289,
        "$RCSfile: FwkSimpleASCIIColumnsReader.java,v $",
        "$Revision",
        "QX 2001-10-29 11:38",
        FwkPropertyBus.getProperty("FwkContainer.Text.Error_ReadFile")
        ,
        this, t);
		}
		// The count is also reset at the start of each read.
		colCounter = 0;
		return ret;
	}

	protected boolean isInvalid(String s) {
		try {
			Double.parseDouble(s);
			return false;
		} catch (Throwable t) { return true; }
	}
	
	/**
	 * Stores one column's values in chunks of DATAINCREMENT, with a flag per value.
	 */
	public class DataObserver extends FwkColumnDataObserverDouble {
		int counter = 0;

		public void addValue(double v) {
			if (counter <= 0) {
  			values = new double[DATAINCREMENT];
  			flags = new short[DATAINCREMENT];
  			Arrays.fill(flags, ((short)0));
  		}
			counter ++;
			// Growth happens one step early, so the slot at counter is always free; the fill
			// covers new slots except the last.
			while (counter >= values.length ) { // Enlarge it!
		    double tmp[] = new double[values.length + DATAINCREMENT];
		    System.arraycopy(values, 0, tmp, 0, values.length);
		    values = tmp;
	      short tFlags[] = new short[flags.length + DATAINCREMENT];
	      System.arraycopy(flags, 0, tFlags, 0, flags.length);
	      flags = tFlags;
				Arrays.fill(flags, counter, flags.length-1, (short)0);
			}
			values[counter - 1] = v;
			// Every stored value starts out flagged valid (15); invalid positions are cleared
			// later by read.
			flags[counter - 1] = (short)15;
		}

		public int getCount() { return counter; }
	}

	protected class InvalidValue {
		public int atRow;
		public int atCol;
		public InvalidValue(int atCol, int atRow) { this.atCol = atCol; this.atRow = atRow; }
	}
	
	public static class MessagePrinter extends FwkMessageListener {
		public void messageOccured(FwkMessageEventInterface ev) {
			System.out.println(new StringBuffer().append("[").append(ev.getID()).append("] ").append(ev.getMessage()).toString());
		}
	}

	/**
	* Main for testing the class (potentialy to be moved to the test!)
	*/
	public static void main(String[] args) {
		String filename = "c:/tmp/sample/Part 1.6";
		FwkSimpleASCIIColumnsReader reader = new FwkSimpleASCIIColumnsReader();
		reader.addFwkMessageListener(new MessagePrinter());
		reader.setAsInvalid(INVALID_AVL);
		
		long time = System.currentTimeMillis();
		try {
			FileInputStream fis = new FileInputStream(filename);
			FwkColumnAccessInterface[] result = reader.read(filename, fis);
			System.out.println(new StringBuffer().append(result.length).append(" columns with ").append(result[1].getCount()).append(" values read.").toString());
		} catch (Throwable e) {
			e.printStackTrace();
		}

		System.out.println(new StringBuffer().append("elapsed time: ").append(System.currentTimeMillis() - time).append("ms").toString());
	}
}
