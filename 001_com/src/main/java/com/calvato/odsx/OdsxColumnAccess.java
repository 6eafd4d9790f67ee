package com.calvato.odsx;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnDataObserverDate;
import com.calvato.fwk.FwkColumnDataObserverDouble;
import com.calvato.fwk.FwkColumnDataObserverFloat;
import com.calvato.fwk.FwkColumnDataObserverInt;
import com.calvato.fwk.FwkColumnDataObserverShort;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.datatransfer.DataFlavor;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.infobus.InfoBusDataProducer;

import org.cytavex.ods.AoException;
import org.cytavex.ods.Column;
import org.cytavex.ods.DataType;
import org.cytavex.ods.TS_ValueSeq;
import org.cytavex.ods.ValueMatrix;

/**
 * The framework class <code>OdsxColumnAccess</code> is a data item that wraps a column of an ASAM ODS
 * value matrix.
 */
public class OdsxColumnAccess extends FwkColumnAccess implements FwkColumnAccessInterface {

	//: The current version of the class
	public static final String version = "$Revision: 1.5 $";

	protected String unitString = null;

	//: The current version of the class
	public String getVersion() {

		return OdsxColumnAccess.version;
	}

	// Releases the observer and all references held by this column access.
   public void release() {

        // The observer holds the loaded values; clearing it makes the next value access reload
        // them from the value matrix.
        if (observer != null) observer.release();
        observer = null;
        column = null;
		vm = null;
        // Cached statistics are invalidated because they describe values that are no longer held.
        averageIsValid = false;
        standardDeviationIsValid = false;
        columnName = null;
        shortName = null;
        // Dropping the producer property together with the references lets the producer and the
        // ODS objects be released.
        setProperty("InfoBusSource", null);

        super.release();
    }
 	// : The wrapped column
	protected org.cytavex.ods.Column column;

	// : The value matrix
	protected org.cytavex.ods.ValueMatrix vm;


	// : TRUE if the column is independent.  FALSE otherwise.
	protected boolean independent;


    // :  The short name of this column access
    protected String shortName = null;


	/**
	 *
	 *  The producer instance which created this object
	 */
	protected InfoBusDataProducer producer;


    // :  The PDM icon object.
    protected static FwkIconInterface icon = FwkIconFile.getIcon("AoColumn");


	/**
	 * Default constructor.
	 *
	 */
	protected OdsxColumnAccess() {
		super();
        shortName = null;
		setTitleName(getClass().getName());
	}

	/**
	 * Creates a column access for the named column of the value matrix.
	 *
	 * @param  p                    the producer
	 * @param  v                    the value matrix
	 * @param  name                 the name of the data item
	 * @param  column               the name of the column
	 */
	public OdsxColumnAccess(InfoBusDataProducer p, ValueMatrix v, String name, String column) {
		super();
		setName(name);
		setTitleName(getClass().getName());
        this.columnName = column;
        this.rangeIsValid = false;
        this.independent = false;
        this.lower = 0;
        this.upper = 0;
		setProperty("InfoBusSource", p);
		vm = v;
        	Column[] columnSeq;
		try {
			// The column name is escaped first because getColumns takes a name pattern; only the
			// first match is used, and with no match column stays null.
			columnSeq = vm.getColumns(OdsxHelper.escapePattern(column));
			if (columnSeq.length > 0) {
				this.column = columnSeq[0];
			}
		} catch (AoException aoex) {
			// A server error while looking up the column is rethrown as a framework exception, so
			// construction fails instead of leaving a half-built item.
			throw new FwkException(1073743324,
				"$RCSfile: OdsxColumnAccess.java,v $",
				"Revision$",
				"XX 1999-14-04 09:03", name, this, aoex);
		}
	}
	/**
	 * Creates a column access for the given column of the value matrix.
	 *
	 * @param  p                    the producer, may be null
	 * @param  asamPath             the ASAM path used to build the data item name
	 * @param  v                    the value matrix
	 * @param  col                  the column
	 */
	public OdsxColumnAccess(InfoBusDataProducer p, String asamPath, ValueMatrix v, Column col) {
		super();
		try {
			// The data item name is derived from the ASAM path and the column name, so
			// getShortName() can later recover the short form from it.
			setName(OdsxColumnProducer.createDataItemName(asamPath, col.getName()));
			setTitleName(getClass().getName());
			this.rangeIsValid = false;
			this.lower = 0;
			this.upper = 0;
        		// The producer is optional here; when it is null no InfoBusSource property is set.
        		if (p != null) setProperty("InfoBusSource", p);
 			vm = v;
			this.column = col;
			this.columnName = col.getName();
		} catch (Throwable t) {
			throw new FwkException(-1073676289,
			"$RCSfile: OdsxColumnAccess.java,v $",
			getVersion(),
			"XX 2000-03-07 14:29",
			"Cannot create column.", this, t);

		}
	}


	public String getShortName() {
        	// The short name is computed once from the item name and cached until release() clears
        	// it.
        	if (shortName == null) shortName = OdsxColumnProducer.getItemShortName(this.getName());
        	return shortName;
    	}


	/**
	 * Get the icon for this data item
	 */
	public FwkIconInterface getIcon() {
		return icon;
	}


    public boolean isDataFlavorSupported(DataFlavor f) {
		boolean ret = super.isDataFlavorSupported(f);
        if (!ret) {
			DataFlavor[] flavor = FwkContainer.getDataFlavor(OdsxColumnAccess.class);
			// Falls back to the flavors registered for this class when the superclass accepts
			// none; the loop stops at the first match.
			for (int i=flavor.length-1;!ret && i>=0; i--) {
	            if (flavor[i].equals(f)) ret = true;
			}
        }
        return ret;
    }


	/**
	 * The wrapped object.
	 *
	 * @return    The column value.
	 */
	public Object getValueAsObject() {
		// Returns the ODS column object itself, not its values.
		return column;
	}

    /**
	 * This methods returns all values of the column
	 *
	 * @return       all values of the column
	 */
	public double[] getValues() throws FwkException {

		this.initializeObserver();
		return super.getValues();
	}

    /**
	 * This methods returns the value at the index position
	 *
	 * @param  index The index of the element in the array
	 * @return       value at the index position in the vector
	 */
	 public double getValueAt(int index) throws FwkException {

		this.initializeObserver();
		return super.getValueAt(index);
	}

	protected void initializeObserver() {

		// Lazy load: every value accessor calls this first, so the server is only asked for values
		// on first use and the result is cached in observer.
		if (observer == null) {

			// Get all values.
			TS_ValueSeq columnValues = null;
			short[] valueFlags = null;
			int startPoint = 0;
			int count = 0;
			try {
				// Start 0 with count 0 requests the whole vector in one call; the observer is
				// built once and reused until release() clears it.
				columnValues = vm.getValueVector(column, startPoint, count);
				// A null result leaves observer null; getCount() then reports 0, while getFlagAt()
				// would fail inside its own catch.
				if (columnValues != null) {
					valueFlags = columnValues.flag;
					DataType dataType = columnValues.u.discriminator();
					switch (dataType.value()) {
						case DataType._DT_LONG:
							observer = new FwkColumnDataObserverInt(columnValues.u.longVal(), valueFlags);
							break;
						case DataType._DT_DOUBLE:
							observer = new FwkColumnDataObserverDouble(columnValues.u.doubleVal(), valueFlags);
							break;
						case DataType._DT_FLOAT:
							observer = new FwkColumnDataObserverFloat(columnValues.u.floatVal(), valueFlags);
							break;
						case DataType._DT_SHORT:
							observer = new FwkColumnDataObserverShort(columnValues.u.shortVal(), valueFlags);
							break;
						case DataType._DT_DATE:
							String[] tmpData = columnValues.u.dateVal();
							Date[] values = new Date[tmpData.length];
							SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
							ParsePosition pos = new ParsePosition(0);
							for (int i=0;i<tmpData.length;i++) {
								// The same ParsePosition is reused for every string, so its index
								// must be reset to 0 or parsing would start where the previous
								// date ended.
								pos.setIndex(0);

								try {
									// A string that does not match yyyyMMddHHmmss makes parse
									// return null without throwing, so that entry stays null
									// rather than falling back to the current time.
									values[i] = formatter.parse(tmpData[i], pos);
								} catch (NullPointerException tNull) {
									// A null date string makes parse throw; the entry is then
									// filled with the current time instead of aborting the whole
									// column.
									values[i] = new Date();
								}
							}
							observer = new FwkColumnDataObserverDate(values, valueFlags);
							// Date columns take their unit from the observer, so getUnitString()
							// does not ask the column for one.
							unitString = ((FwkColumnDataObserverDate)observer).getUnitString();
							break;
						default:
							// Only long, double, float, short and date columns are supported; any
							// other ODS type ends the load.
							throw new FwkException(-2147483605,
								   "$RCSfile: OdsxColumnAccess.java,v $",
								   "Revision$",
								   "XX 1999-14-04 10:13",
								   "The support of the datatype <"+com.calvato.odsx.OdsxHelper.datatypeToString(dataType)+"> is not yet implemented.", null, null);
						}
				}
			} catch (Throwable e) {
				// Any failure while loading, including the unsupported-type exception thrown
				// above, is rewrapped here with the request range in the message.
				throw new FwkException(1073743324,
				"$RCSfile: OdsxColumnAccess.java,v $",
				"$Revision: 1.5 $",
				"XX 1999-14-04 10:14",
				"getValues(vm, column, "+startPoint+", "+count+")", null, e);
			}
		}
	}

    /**
	 * This methods returns the array of flags
	 *
	 * @param vm    the value matrix
	 * @param column the column to get the flags for
	 * @param startPoint the start index for the data vector
	 * @param count the number of data items to get
	 * @return the array of  flags
	 */
    public static short[] getFlags(ValueMatrix vm, Column column, int startPoint, int count) throws FwkException {
        short[] ret = null;
        // Get all values.
        TS_ValueSeq columnValues = null;
        try {
            // Unlike the instance path, the caller chooses the range here; nothing is cached and
            // the server is asked on every call.
            columnValues = vm.getValueVector(column, startPoint, count);
            if (columnValues != null) {
                ret = columnValues.flag;
            }
        } catch (Throwable e) {
                throw new FwkException(1073743324,
                "$RCSfile: OdsxColumnAccess.java,v $",
                "$Revision: 1.5 $",
                "XX 1999-14-04 10:14",
                "getFlags(vm, column, "+startPoint+", "+count+")", null, e);
        }
        return ret;
    }


	/**
	 * This methods returns all values of the column
	 *
	 * @param vm    the value matrix
	 * @param column the column to get the values for
	 * @param startPoint the start index for the data vector
	 * @param count the number of data items to get
	 * @return the array of values as double values
	 */
	public static double[] getValues(ValueMatrix vm, Column column, int startPoint, int count) throws FwkException {

		// Get all values.
		TS_ValueSeq columnValues = null;
		double[] ret = null;
		try {
			columnValues = vm.getValueVector(column, startPoint, count);
			if (columnValues != null) {
				DataType dataType = columnValues.u.discriminator();
				switch (dataType.value()) {
					case DataType._DT_LONG:
						int[] iTmpData = columnValues.u.longVal();
						// Integer, float and short vectors are widened element by element into a
						// new double array; a double vector is returned as delivered.
						ret = new double[iTmpData.length];
						for (int i = 0; i < iTmpData.length; i++) {
							ret[i] = iTmpData[i];
						}
						break;
					case DataType._DT_DOUBLE:
						ret = columnValues.u.doubleVal();
						break;
					case DataType._DT_FLOAT:
						float[] fTmpData = columnValues.u.floatVal();
						ret = new double[fTmpData.length];
						for (int i = 0; i < fTmpData.length; i++) {
							ret[i] = fTmpData[i];
						}
						break;
					case DataType._DT_SHORT:
						short[] sTmpData = columnValues.u.shortVal();
						ret = new double[sTmpData.length];
						for (int i = 0; i < sTmpData.length; i++) {
							ret[i] = sTmpData[i];
						}
						break;
					default:
						// Date columns are not converted by this static path, so they end here
						// even though the instance observer supports them.
						throw new FwkException(-2147483605,
							   "$RCSfile: OdsxColumnAccess.java,v $",
							   "Revision$",
							   "XX 1999-14-04 10:13",
							   "The support of the datatype <"+com.calvato.odsx.OdsxHelper.datatypeToString(dataType)+"> is not yet implemented.", null, null);
					}
			}
		} catch (Throwable e) {
			throw new FwkException(1073743324,
			"$RCSfile: OdsxColumnAccess.java,v $",
			"$Revision: 1.5 $",
			"XX 1999-14-04 10:14",
			"getValues(vm, column, "+startPoint+", "+count+")", null, e);
		}
		return ret;
	}


	/**
	 * This methods returns the flags of all values
	 *
	 * @return       the array of flags
	 */
	public short[] getFlags() {
        this.initializeObserver();
		return super.getFlags();
	}

	/**
	 * Retrieve the count.
	 *
	 * @return    The count.
	 */
 	public int getCount() {
        this.initializeObserver();
		// Without loaded values the count is 0 instead of failing.
		return observer==null ? 0 : observer.getCount();
	}


    public short getFlagAt(int index) throws FwkException {
        short ret = 0;
        this.initializeObserver();
        try {
			ret = observer.getFlagAt(index);
        } catch (Throwable t) {
			// The exception is created but not thrown, so an out-of-range index does not
			// propagate; the caller gets the value set below instead.
			new FwkException(1073743324,
			"$RCSfile: OdsxColumnAccess.java,v $",
			"$Revision: 1.5 $",
			"XX 1999-14-04 10:04",
			"array.length="+observer.getCount()+" index="+index, this, t);
            // 15 is returned as the flag when the flag cannot be read.
            ret = 15;
        }
        return ret;
    }

	/**
	 * Returns the unit of the column.
	 *
	 * @return    The unit string, empty if it cannot be read
	 */
	public String getUnitString() {
		// The unit is determined lazily.
		if (this.observer == null) this.initializeObserver();
		// The column unit is read only once; a failed read is stored as an empty string so later
		// calls do not retry it.
		if (unitString == null) {
        	try {
				unitString = column.getUnit();
			} catch (AoException aoex) {
				unitString = new String("");
			}
		}
		return unitString;
	}

	/**
	 *
	 * @return  The array of independent data objects because the current data access object depends on them
	 */
	public String[] dependsOn() {
		return new String[0];
	}

	/**
	 * @return    The independent value
	 */
	public boolean isIndependent() {
	  	boolean ret = false;
        try {
			// Only a non-empty answer counts as independent; a null or empty list and any failure
			// count as dependent.
			String[] cols = vm.listIndependentColumns(getColumnName());
	  		ret = (cols != null && cols.length > 0) ? true : false;
	  	} catch (Throwable t) {
	  		ret = false;
        }
		return ret;
    }


	/**
	 * Determines the value range after loading the values.
	 */
	protected void determineRange() {
		// The range is computed from the observer's values, so they must be loaded first.
		this.initializeObserver();
		super.determineRange();
	}

}
