/*
 * Wraps a one-dimensional column of doubles, with a flag per element held by a data observer, as
 * an InfoBus array item with a name, a unit, drag-and-drop transfer and cached statistics. Reads
 * and writes go through the observer. Writes mark the cached minimum, maximum, average and
 * standard deviation as stale, and determineRange recomputes them lazily from the elements flagged
 * VALID when a getter next needs them. Bulk writes may grow the storage by swapping in a new
 * observer, and changes end in item-changed events unless suspendChangeManager is set. The inner
 * FwkSubColumnAccess is a live view of an inclusive index slice of its enclosing column: local
 * index i maps to parent index i + lowerLimit, and the slice keeps its own statistics over that
 * range.
 */
package com.calvato.fwk;

import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkColumnDataObserverInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Locale;

import javax.infobus.ArrayAccess;
import javax.infobus.InfoBusDataProducer;
import javax.infobus.InvalidDataException;

/*****************************************************************************/
/**
 * Provides access to a column (vector) of numeric data.
 *
 * @see FwkColumnAccessInterface
 *****************************************************************************/

public class FwkColumnAccess extends FwkInfoBusDataAccess implements	FwkColumnAccessInterface {

	public String getVersion() {
		return version;
	}
	/**
	 * Releases the observer before dropping it and clears the validity flags, so a later getter
	 * recomputes instead of returning old statistics. The superclass is released last.
	 */
	public void release() {
		if(observer != null) observer.release();
		observer = null;
		columnName = null;
		unit = null;
		shortName = null;

		rangeIsValid = false;
		averageIsValid = false;
		standardDeviationIsValid = false;

		super.release();
	}

	/** Property setting whether special cell flags are to be considered.
	 */
	public static final boolean CONSIDER_FLAGS = FwkPropertyBus.getProperty("FwkColumnAccessInterface.ConsiderFlags", false);
	/**
	 * Labels for toString, used by position: name, unit, length, mean, standard deviation and
	 * variance. Each is read from the property bus once when the class loads and is followed by a
	 * colon and a space.
	 */
	public static final String[] DESCRIPTION_COLUMN_NAME = {
        FwkPropertyBus.getProperty("Text.Name") + ": ",
		FwkPropertyBus.getProperty("Text.Unit") + ": ",
		FwkPropertyBus.getProperty("Text.Length") + ": ",
		FwkPropertyBus.getProperty("Text.MeanValue") + ": ",
		FwkPropertyBus.getProperty("Text.StandardDeviation") + ": ",
		FwkPropertyBus.getProperty("Text.Variance") + ": "
	};

	/**
	 * Reported through getVersion and passed into each FwkException this class builds.
	 */
	public static final String version = "$Revision: 1.8 $";

	/** Name of the column represented by this object.
	 */
	protected String columnName = null;

	/**
	 * Changed by setIndependent, which fires a property change. The slice class reports the
	 * enclosing column's value.
	 */
	boolean isIndependent = false;

	/** Boolean flag, indicating if range data are current.
	 */
	protected boolean rangeIsValid = false;
	/**
	 * Cached minimum and maximum of the valid values. They are meaningful only while rangeIsValid
	 * is true.
	 */
	protected double upper;
	protected double lower;
	/**
	 * Smallest valid value above zero, or NaN when no valid value is positive.
	 */
	protected double minPositiveValue = Double.NaN;
	/**
	 * Mean and population standard deviation of the valid values, each guarded by its own validity
	 * flag.
	 */
	protected double average;
	protected double standardDeviation;
	protected boolean averageIsValid;
	protected boolean standardDeviationIsValid;

	/** String representing the unit of this column.
	 */
	protected String unit;

	/** Producer for having this column in a bus
	 */
	protected InfoBusDataProducer producer;


	/** Icon of this class.
	 */
	protected static final FwkIconInterface icon = FwkIconFile.getIcon("AoColumn");

	protected String shortName;

	/**
	 * Holds the values and flags. It is null after release or with the protected constructor,
	 * which is why getCount and the native-value getters check for it.
	 */
	protected FwkColumnDataObserverInterface observer;

	/**
	 * Serializes determineRange. The getters read the cached fields without taking this lock.
	 */
	protected Object range_lock = new Object();

	/**
	 * Live view of the enclosing column's elements lowerLimit through upperLimit inclusive.
	 * Nothing is copied, so both sides see changes made through either one, and writes are passed
	 * up with the offset added.
	 */
	public class FwkSubColumnAccess extends FwkInfoBusDataAccess implements FwkColumnAccessInterface
	{
		public static final String version = "$Revision: 1.8 $";

		public String getVersion() {
			return version;
		}

		/**
		 * These shadow the enclosing column's fields of the same names, so the slice caches its
		 * own statistics over its range under its own lock.
		 */
		protected double upper;
		protected double lower;
		protected double minPositiveValue;
		/**
		 * Parent indices of the first and last element of the slice. The constructor keeps
		 * lowerLimit no greater than upperLimit.
		 */
		int lowerLimit;
		int upperLimit;
		protected boolean rangeIsValid;
		protected double average;
		protected double standardDeviation;
		protected boolean averageIsValid;
		protected boolean standardDeviationIsValid;

		protected String shortName = null;

		protected Object range_lock = new Object();

		/**
		 * Limits are ordered first, so (5, 2) and (2, 5) give the same slice of four elements. The
		 * name, though, is built from the arguments as passed: it reads [5:2] in the first case,
		 * while getColumnName reads [2:5].
		 */
		public FwkSubColumnAccess(int lowerLimit, int upperLimit) {
			super();

			if(lowerLimit < upperLimit) {
				this.lowerLimit = lowerLimit;
				this.upperLimit = upperLimit;
			} else {
				this.upperLimit = lowerLimit;
				this.lowerLimit = upperLimit;
			}

			rangeIsValid = false;
			averageIsValid = false;
			standardDeviationIsValid = false;

			super.setName(FwkColumnAccess.this.getName() + "[" + lowerLimit + ":" + upperLimit + "]");
		}

		/** Sets the name of the Column and resets the short name.
		 * @param newName The new name of the Column
		 * @see #getShortName() FwkColumnAccess.getShortName()
		 */
		public void setName(String newName) {
			// Clearing shortName does not affect getShortName here, which derives its text from
			// getColumnName.
			super.setName(newName);
			shortName = null;
		}

		/** Returns the column name of this sub column.
		 * @return The short name of the Column
		 */
		public String getShortName() {
			return getColumnName();
		}

		public FwkIconInterface getIcon() {
			return FwkColumnAccess.this.getIcon();
		}

		/**
		 * Appends the slice limits to the parent's current column name, so renaming the parent
		 * renames every slice. For example, parent name speed with limits 2 and 5 gives
		 * speed[2:5].
		 */
		public String getColumnName() {
			return FwkColumnAccess.this.getColumnName() +
			"[" + lowerLimit + ":" + upperLimit + "]";
		}

		/**
		 * Renames the enclosing column, not just this slice.
		 */
		public void setColumnName(String newColumnName) {
			FwkColumnAccess.this.setColumnName(newColumnName);
		}

		/** Uses the array to create and return value ranges.
		 */
		protected void determineRange()	{
			synchronized(range_lock) {
				if (!rangeIsValid) {
					// Both results are discarded. The statistics below read the parent observer
					// directly.
					getValues();
					getFlags();

					double val;
					int averageLen = 0;

					averageIsValid = false;
					standardDeviationIsValid = false;
					standardDeviation = 0;
					average = 0;			

					// The extremes start at opposite infinities so that the first valid value
					// replaces both. These are set before the count check. A parent with one
					// element or none therefore leaves the minimum at +Infinity, the maximum at
					// -Infinity, average and deviation at 0, and rangeIsValid false, so each
					// getter call runs this method again.
					minPositiveValue=Double.POSITIVE_INFINITY;
					lower= Double.POSITIVE_INFINITY;
					upper= Double.NEGATIVE_INFINITY;

					if (FwkColumnAccess.this.observer.getCount() > 1) {
						// Walks the parent indices of the slice from last to first. Only elements
						// flagged VALID count, so elements with any other flag are left out of the
						// extremes and the mean.
						for (int i = upperLimit; i >= lowerLimit; i--) {
							if(FwkColumnAccess.this.observer.getFlagAt(i) == VALID) {
								val = FwkColumnAccess.this.observer.getValueAt(i);

								lower= Math.min(val,lower) ;
								if(val > 0) minPositiveValue =Math.min(val,minPositiveValue);
								upper= Math.max(val,upper) ;

								average = average + val;
								averageLen++;
							}
						}

						// With no valid positive value, the minimum positive value becomes NaN.
						// Here, unlike in the enclosing column, a slice with no valid element
						// keeps lower and upper at the infinities.
						if(minPositiveValue == Double.POSITIVE_INFINITY) minPositiveValue = Double.NaN;

						if(averageLen > 0) {
							// The second pass computes the population deviation, dividing by the
							// number of valid values: values 1, 2, 3 give mean 2, squared
							// deviations 1, 0, 1, and deviation sqrt(2/3), about 0.8165.
							average = average / averageLen;
							averageLen = 0;
							for (int i = upperLimit; i >= lowerLimit; i--) {
								if(FwkColumnAccess.this.observer.getFlagAt(i) == VALID) {
									val = FwkColumnAccess.this.observer.getValueAt(i);

									standardDeviation = standardDeviation + ((average - val) * (average - val));
									averageLen++;
								}
							}
							standardDeviation = Math.sqrt(standardDeviation / averageLen);

							averageIsValid = true;
							standardDeviationIsValid = true;
						} else {
							averageIsValid = false;
							standardDeviationIsValid = false;
						}
						// Set even when no element is valid, so the infinities and the invalid
						// average stay cached until this slice's next write.
						rangeIsValid = true;
					}
				} }
		}

		/**
		 * Each statistic getter recounts only while rangeIsValid is false. Only this slice's own
		 * setters clear that flag; writes made through the enclosing column leave this cache as it
		 * is.
		 */
		public double getMinimum() {
			if (!rangeIsValid) determineRange();
			return lower;
		}

		public double getMinPositiveValue() {
			if (!rangeIsValid) determineRange();
			return minPositiveValue;
		}

		public double getMaximum() {
			if (!rangeIsValid) determineRange();
			return upper;
		}

		/**
		 * The index is not checked against the slice length. Index 0 of slice [2:5] reads parent
		 * element 2, and index 4 reads parent element 6.
		 */
		public double getValueAt(int index) throws FwkException {
			return FwkColumnAccess.this.getValueAt(index + lowerLimit);
		}

		/**
		 * The parent marks the element VALID and handles its own event. Clearing rangeIsValid
		 * alone is enough, because each statistic getter of the slice tests that flag.
		 */
		public void setValueAt(int index, double value) {
			FwkColumnAccess.this.setValueAt(index + lowerLimit, value);
			rangeIsValid = false;
		}

		/**
		 * Builds the flags of the slice only, local index 0 first, through getFlagAt.
		 */
		public short[] getFlags() {
			int size = getCount();
			short[] columnFlags = new short[size];

			for(int i = 0; i < size; i++) {
				columnFlags[i] = getFlagAt(i);
			}

			return columnFlags;
		}

		/**
		 * The old flag is read before the write so that the slice fires only on a real change. The
		 * parent also fires its own event unless it is suspended.
		 */
		public void setFlagAt(int index, short flag) {
			short old = getFlagAt(index);
			FwkColumnAccess.this.setFlagAt(index + lowerLimit, flag);
			if(old != flag) rangeIsValid = false;
			if(old != flag && !suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		}

		/**
		 * This slice's notifications are held while each flag is set, and one event fires at the
		 * end; the parent's events are not held. A flags array shorter than the slice leaves the
		 * remaining flags unchanged.
		 */
		public void setFlags(short[] flags) {
			boolean setting = suspendChangeManager;
			suspendChangeManager = true;
			int size = flags.length;
			for(int i = 0; i < size; i++) setFlagAt(i, flags[i]);
			suspendChangeManager = setting;
			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		}

		public short getFlagAt(int index) throws FwkException {
			return FwkColumnAccess.this.getFlagAt(index + lowerLimit);
		}

		public String getUnitString() {
			return FwkColumnAccess.this.getUnitString();
		}

		/**
		 * The count is the inclusive span upperLimit - lowerLimit + 1, as getDimensions reports.
		 */
		public int getCount() {
			return upperLimit - lowerLimit + 1;
		}

		/**
		 * Returns a fresh array of the slice's values, local index 0 first.
		 */
		public double[] getValues() throws FwkException {
			int size = getCount();
			double [] columnData = new double[ size ];
			for( int i = 0; i < size; i++ ) columnData[ i ] = getValueAt( i );
			return columnData;
		}

		public int[] getDimensions() {
			int[] ret = new int[1];

			// The inclusive span: limits 2 and 5 give 4.
			ret[0] = upperLimit - lowerLimit + 1;

			return ret;
		}

		/**
		 * Both coordinates are shifted to parent indices. If the shifted coord[1] lies past the
		 * parent's end, the parent storage grows through reshape.
		 */
		public void setItemByCoordinates(int[] coord, Object item)
				throws InvalidDataException, FwkException {
			int[] c = new int[2];
			c[0] = coord[0] + lowerLimit;
			c[1] = coord[1] + lowerLimit;

			FwkColumnAccess.this.setItemByCoordinates(c, item);

			// Cleared here because the parent's statistics flags do not reach this slice's cache.
			rangeIsValid = false;
			averageIsValid = false;
			standardDeviationIsValid = false;

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		}

		/**
		 * The new slice is created on the enclosing column, not nested inside this one, so its
		 * limits are parent indices: slice [2:5] subdivided with 1 and 2 yields parent slice
		 * [3:4].
		 */
		public ArrayAccess subdivide(int[] start, int[] end)
				throws UnsupportedOperationException {
			int[] s = new int[1];
			int[] e = new int[1];

			s[0] = start[0] + lowerLimit;
			e[0] = end[0] + lowerLimit;

			// Both shifted ends must not exceed upperLimit. Otherwise an FwkException reports the
			// slice length and the local indices, wrapping an ArrayIndexOutOfBoundsException.
			if((s[0] <= upperLimit) && (e[0] <= upperLimit)) {
				return FwkColumnAccess.this.subdivide(s, e);
			} else {
				throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
						"AH 1999-12-01 14:43",	"array.length=" + (upperLimit - lowerLimit + 1) + " index=[" + start[0] + "," + end[0]+ "]", this,
						new ArrayIndexOutOfBoundsException("[" + start[0] + "," + end[0]+ "]"));
			}
		}

		/**
		 * Only coord[0] is used. The parent is asked for the single element at that index, so the
		 * result is a one-element double array.
		 */
		public Object getItemByCoordinates(int[] coord) {
			Object ret = null;

			int[] c = new int[2];
			c[0] = coord[0] + lowerLimit;
			c[1] = c[0];

			if((c[0] <= upperLimit)) {
				ret = FwkColumnAccess.this.getItemByCoordinates(c);
			} else {
				throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
						"AH 1999-12-01 14:47",	"array.length=" + (upperLimit - lowerLimit + 1) + " index=" + coord[0], this,
						new ArrayIndexOutOfBoundsException(coord[0]));
			}

			return ret;
		}

		/**
		 * Clamps value up to the minimum and returns the upper index of getIndexRange(minimum,
		 * value), the index nearest to value. The result is -1 only when getIndexRange returns an
		 * empty array.
		 */
		public long getIndex(double value) {
			long ret;

			if(value < getMinimum())
				value = getMinimum();

			long[] tmp = getIndexRange(getMinimum(), value);

			if(tmp.length > 0) {
				ret = tmp[1];
			} else {
				ret = -1;
			}

			return ret;
		}

		/**
		 * Expects values in ascending order. It searches adjacent pairs for one with data[i] <= x
		 * <= data[i + 1] and picks the nearer of the two indices, with ties going to i. For data
		 * 1, 2, 4, a bound of 2.9 gives index 1 (0.9 is not more than 1.1), and 3.1 gives index 2.
		 */
		public long[] getIndexRange(double lower, double upper) {
			long[] ret;

			if(getCount() > 0) {
				// Reversed bounds are swapped, then both are clamped into the range from minimum
				// to maximum, so that ascending data contain a bracketing pair.
				if(lower > upper) {
					double tmp = lower;
					lower = upper;
					upper = tmp;
				}

				if(lower < getMinimum())
					lower = getMinimum();
				if(upper < getMinimum())
					upper = getMinimum();

				if(lower > getMaximum())
					lower = getMaximum();
				if(upper > getMaximum())
					upper = getMaximum();

				boolean lFound = false;
				boolean uFound = false;

				ret = new long[2];
				double[] columnData = getValues();

				// Indices are local to the slice because columnData is the slice's copy. The loop
				// stops once both bounds are found, and a bound with no bracketing pair keeps
				// index 0 from the new array.
				for(int i = 0, size = getCount() - 1; i < size && (!lFound || !uFound); i++) {
					if( !lFound && columnData[ i ] <= lower && columnData[ i + 1 ] >= lower ) {
						if( ( lower - columnData[ i ] ) > ( columnData[ i + 1 ] - lower ) ) {
							ret[ 0 ] = i + 1;
						} else {
							ret[ 0 ] = i;
						}
						lFound = true;
					}
					if( !uFound && columnData[ i ] <= upper && columnData[ i + 1 ] >= upper ) {
						if( ( upper- columnData[ i ] ) > ( columnData[ i + 1 ] - upper ) ) {
							ret[ 1 ] = i + 1;
						} else {
							ret[ 1 ] = i;
						}
						uFound = true;
					}
				}
			} else {
				ret = new long[0];
			}

			return ret;
		}

		public Object getValueAsObject() {
			// The slice itself is the value object, as with the enclosing column.
			return this;
		}

		/**
		 * Hands col to the parent's dispatching setItemByCoordinates with the slice's parent
		 * limits. A Number[] or primitive array is written from its first element into parent
		 * indices lowerLimit to upperLimit.
		 */
		public void setValue(Object col) throws InvalidDataException {
			int[] coord = new int[2];
			coord[0] = lowerLimit;
			coord[1] = upperLimit;

			FwkColumnAccess.this.setItemByCoordinates(coord, col);

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		}

		/**
		 * One value per line after the name and unit lines, with no indices or flags. For German,
		 * every '.' in the whole text, name and unit included, becomes ','.
		 */
		public String getPresentationString(java.util.Locale l) {
			int size = this.getCount();
			StringBuffer buffer = new StringBuffer();

			buffer.append("Name: " + this.getName() + "\n");
			buffer.append("Unit: " + this.getUnitString());

			for( int i = 0; i < size; i++ ){
				buffer.append( "\n" + this.getValueAt( i ) );
			}
			buffer.append( "\n" );

			if( l.getLanguage() == java.util.Locale.GERMAN.getLanguage() ) {
				return buffer.toString().replace( '.', ',' );
			} else {
				return buffer.toString();
			}

		}

		public String toString() {
			return (getPresentationString(FwkContainer.getLocale()));
		}

		public String getValueAsString() {
			double[] val = this.getValues();

			StringBuffer buffer = new StringBuffer();

			// getValues is relative to lowerLimit, so the parent indices are shifted back by it.
			for( int i = lowerLimit; i <= upperLimit-1; i++ )
			{
				buffer.append( "" + val[ i - lowerLimit ] ).append( "\t" );
			}

			// Values are tab-separated with no tab after the last one, for example 1.0, tab, 2.0,
			// tab, 3.0.
			if( ( upperLimit - lowerLimit + 1 ) > 0 ) {
				buffer.append( "" + val[ upperLimit - lowerLimit ] );
			}

			return buffer.toString();
		}

		public String[] dependsOn() {
			return FwkColumnAccess.this.dependsOn();
		}

		/**
		 * Looks up each column this one depends on and cuts the same index range out of it. A name
		 * that is not found stays null, and any failure during lookup or subdividing also leaves
		 * that entry null. The result is null when there are no names.
		 */
		public FwkColumnAccessInterface[] independentColumns() 	{
			String[] names = dependsOn();
			int[] e = {upperLimit};
			int[] s = {lowerLimit};

			FwkColumnAccessInterface[] ret = null;

			if(names != null && names.length != 0) {
				String name;
				int size = names.length;

				DataFlavor[] df = FwkContainer.getDataFlavor(FwkColumnAccessInterface.class);
				ret = new FwkColumnAccessInterface[size];
				for(int i = 0; i < size; i++) {
					try {
						name = names[i];
						ret[i] = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(name, df);
						if(ret[i] != null) {
							ret[i] = (FwkColumnAccessInterface)ret[i].subdivide(s, e);
						}
					} catch(Throwable t) {
						//ignore
					}
				}
			}

			return ret;
		}

		public boolean isIndependent() {
			return FwkColumnAccess.this.isIndependent();
		}

		public boolean isImplicit() {
			// A slice does not report implicit storage, even when the parent does.
			return false;
		}

		public Class getNativeDatatype() {
			return FwkColumnAccess.this.getNativeDatatype();
		}

		public Object getNativeValues() {
			// Native values for parent indices lowerLimit to upperLimit. The two-argument form
			// below shifts its local bounds by lowerLimit.
			return FwkColumnAccess.this.getNativeValues(lowerLimit, upperLimit);
		}

		public Object getNativeValues(int lower, int upper) {
			return FwkColumnAccess.this.getNativeValues(lowerLimit + lower, lowerLimit + upper);
		}

		public double getAverage() {
			if (!rangeIsValid) determineRange();
			return average;
		}

		public double getStandardDeviation() {
			if (!rangeIsValid) determineRange();
			return standardDeviation;
		}

		public short getAverageFlag() {
			if(!rangeIsValid) determineRange();
			// VALID only when the parent has more than one element and at least one slice element
			// is flagged VALID.
			return averageIsValid ? VALID : INVALID;
		}

		public short getStandardDeviationFlag() {
			if(!rangeIsValid) determineRange();
			return standardDeviationIsValid ? VALID : INVALID;
		}

		//Data Transfer
		public Object getTransferData(DataFlavor flavor)
		throws IOException, UnsupportedFlavorException {
			Object ret = null;

			// The first flavor listed for the enclosing class yields tab-separated text, and any
			// other supported flavor yields the slice itself. Unlike the enclosing column, this
			// method has no separate case for DataFlavor.stringFlavor.
			if(   flavor.equals( this.getTransferDataFlavors()[ 0 ] )) {
				ret = this.getValueAsString();
			} else if( this.isDataFlavorSupported( flavor ) ) {
				ret = this.getValueAsObject();
			} else {
				throw new UnsupportedFlavorException( flavor );
			}

			return ret;
		}

		public DataFlavor[] getTransferDataFlavors() {
			return FwkColumnAccess.this.getTransferDataFlavors();
		}

		public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
			return FwkColumnAccess.this.isDataFlavorSupported(dataFlavor);
		}
	}


	/** Constructor for subclassing. The instance has no data observer; subclasses
	 * should override at least the members release() and getValues().
	 */
	protected FwkColumnAccess() {
		// Leaves observer null, so getCount reports 0 and the native-value getters return an empty
		// Object[] until a subclass supplies data.
		super();

		shortName = null;
		observer = null;
		suspendChangeManager = false;
		averageIsValid = false;
		standardDeviationIsValid = false;
		rangeIsValid = false;
		setTitleName(this.getClass().getName());
		setIconKey("Icon.AoColumn");
	}

	/** Creates a new instance of FwkColumnAccess.
	 * @param name Full qualified name of the busobject.
	 * @param columnName Name of the column; if null or empty the name is used.
	 * @param unit The physical unit of the Column.
	 * @param flags An array containing the state of each element in data.
	 * Possible flag values are specified in the interface description.
	 * @param data The raw array of the column.
	 */
	public FwkColumnAccess( String name, String columnName, String unit, short[] flags, double[] data ) {
		// Wraps the raw arrays in a FwkColumnDataObserverDouble, with one flag per element of
		// data.
		this( name, columnName, unit, new FwkColumnDataObserverDouble( data, flags ) );
	}

	public FwkColumnAccess( String name, String columnName, String unit, FwkColumnDataObserverInterface observer ) {
		super();

		setName( name );

		// columnName falls back to the bus name when null or empty. A null unit becomes an empty
		// string, so getUnitString does not return null before release.
		if(columnName == null || columnName.length() == 0) {
			this.columnName = name;
		} else {
			this.columnName = columnName;
		}

		setTitleName(this.getClass().getName());
		suspendChangeManager = false;

		if(unit != null) {
			this.unit = unit;
		} else {
			this.unit = "";
		}

		// Statistics start stale, so the first getter computes them from the observer.
		rangeIsValid = false;
		lower = 0.0;
		upper = 0.0;

		this.observer = observer;
	}

	/**
	 * Returns a short name of the column.
	 */
	public String getColumnName()	{
		String ret;
		// Falls back to the bus name whenever columnName is null or empty, as after
		// setColumnName(null) or release.
		if ( columnName == null || columnName.length() == 0 ) {
			ret = getName();
		} else {
			ret = columnName;
		}

		return ret;
	}

	/**
	 * Sets a short name of the Column.
	 */
	public void setColumnName(String newColumnName) {
		String old = columnName;
		// Listeners are asked first through the vetoable change, before the field is assigned.
		// They are told afterwards through the property change, when the new value is already in
		// place.
		fireVetoableChange("ColumnName", old, newColumnName);
		columnName = newColumnName;
		firePropertyChange("ColumnName", old, newColumnName);
	}

	/** Sets the name of the Column and resets the short name.
	 * @param newName The new name of the Column
	 * @see #getShortName() FwkColumnAccess.getShortName()
	 */
	public void setName(String newName) {
		super.setName(newName);
		// Clears the cached short name so that getShortName derives it again from the new name.
		shortName = null;
	}

	/** Returns the part of the name after the last ']', or the whole name
	 * if there is none.
	 * @return The short name of the Column
	 */
	public String getShortName() {
		// Computed once and cached until setName. A ']' must appear after position 0: name a[1:2]b
		// gives b, a name ending in ']' gives an empty string, and ]abc stays ]abc.
		if(shortName == null) {
			String name = getName();

			int index = name.lastIndexOf(']');
			if(index > 0) {
				shortName =	name.substring(index + 1, name.length());
			} else {
				shortName = name;
			}
		}

		return shortName;
	}

	/** Returns the values for "DataArray", the name for "Name", otherwise
	 * the property of the super class.
	 */
	public Object getProperty( String propertyName ) {
		Object ret;

		// Names are matched with compareTo, so case counts. DataArray returns a new copy of the
		// values on each call.
		if(propertyName.compareTo("DataArray") == 0) {
			ret = getValues();
		} else if(propertyName.compareTo("Name") == 0) {
			ret = getName();
		} else {
			ret = super.getProperty(propertyName);
		}

		return ret;
	}

	//Data Transfer
	public Object getTransferData(DataFlavor flavor)
	throws IOException, UnsupportedFlavorException
	{
		Object ret = null;

		// Text for the class's first flavor and for DataFlavor.stringFlavor, the column itself for
		// any other supported flavor, and UnsupportedFlavorException otherwise.
		if(flavor.equals(this.getTransferDataFlavors()[0])) {
			ret = getValueAsString();
		} else if(flavor.equals(DataFlavor.stringFlavor)) {
			ret = getValueAsString();
		} else if(isDataFlavorSupported(flavor)) {
			ret = getValueAsObject();
		} else {
			throw new UnsupportedFlavorException(flavor);
		}

		return ret;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return FwkContainer.getDataFlavors(this.getClass());
	}

	public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
		boolean ret = false;

		// Checks the flavors registered for the runtime class first, then those for
		// FwkColumnAccess itself, so subclasses also accept the base flavors.
		DataFlavor[] myFlavor = getTransferDataFlavors();
		for(int i = myFlavor.length - 1; i >= 0; i--) {
			if(myFlavor[i].equals(dataFlavor) == true) {
				ret = true;
				break;
			}
		}

		if(ret == false) {
			/* If not found check for more general flavors */
			myFlavor = FwkContainer.getDataFlavor(FwkColumnAccess.class);
			for(int i = myFlavor.length - 1; i >= 0; i--) {
				if(myFlavor[i].equals(dataFlavor) == true) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	public int[] getDimensions() {
		int[] ret = new int[1];

		// A single dimension, the element count, which is 0 without an observer.
		ret[0] = getCount();

		return ret;
	}

	public void setValueAt(int index, double value) {
		// This column's events are held for the whole write, and one event fires at the end. When
		// the column was not already suspended, the observer may report the flag change and is
		// then left suspended for the value write.
		boolean suspended  = suspendChangeManager;
		suspendChangeManager(true);
		if(!suspended) {
			observer.suspendChangeManager(false);
		}
		// Writing a value marks it VALID, so it takes part in the statistics.
		observer.setFlagAt(index, VALID);
		if(!suspended) {
			observer.suspendChangeManager(true);
		}

		// The old value is read before the write, for the bound check below.
		double old = observer.getValueAt(index);
		observer.setValueAt(index,value);

		// When the overwritten value was within 1e-5 of the minimum or maximum, the bound may have
		// moved inward, so a full recount is needed; otherwise the bounds can only widen. Average
		// and deviation are marked for recomputation on this path.
		if(rangeIsValid) {
			// For lower 1 and upper 5, overwriting 3 with 7 only raises upper to 7, while
			// overwriting 5 with 4 forces a full recount that finds the new maximum. When
			// rangeIsValid is already false, nothing is updated and the next getter recomputes.
			if((Math.abs(old- lower)<1.e-5) || (Math.abs(old- upper)<1.e-5)) {
				rangeIsValid = false;
				determineRange();
			} else {
				if(value<lower) lower= Math.min(lower,value);
				if(value>upper) upper= Math.max(upper,value);
				averageIsValid = false;
				standardDeviationIsValid = false;
			}
		}

		// Restores the caller's suspension state before deciding whether to fire.
		suspendChangeManager(suspended);
		if(!suspended) changeManager.fireItemValueChanged(this, null);
	}

	public void setItemByCoordinates(int[] coord, Object item)
	throws InvalidDataException, FwkException
	{
		// Dispatches on the runtime type. An item of any other type writes nothing but still
		// clears the statistics and fires an event.
		try {
			// As in the typed overloads, the item is read from its first element on.
			if( item instanceof Number[] ) {
				// Number elements are written value first, then flag, without suspending the
				// observer, unlike in the typed overloads.
				reshape(coord);

				Number[] arr = (Number[])item;

				for( int i = coord[0]; i <= coord[1]; i++ ){
					observer.setValueAt(i, arr[i - coord[0]].doubleValue() );
					observer.setFlagAt(i, VALID);
				}
			} else if( item instanceof double[] ) {
				// When not suspended, the typed overloads fire their own event, so these types
				// lead to two events. They also leave the statistics flags alone, which is why
				// those flags are cleared below.
				setItemByCoordinates( coord, (double[])item );
			} else if( item instanceof float[] ){
				setItemByCoordinates( coord, (float[])item );
			} else if( item instanceof long[] ){
				setItemByCoordinates( coord, (long[])item );
			} else if( item instanceof int[] ) {
				setItemByCoordinates( coord, (int[])item );
			} else if( item instanceof byte[] ) {
				setItemByCoordinates( coord, (byte[])item );
			} else if( item instanceof char[] ) {
				setItemByCoordinates( coord, (char[])item );
			}

			rangeIsValid = false;
			averageIsValid = false;
			standardDeviationIsValid = false;

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);

		} catch( Throwable t ) {
			// Any failure, including an item array shorter than the range, is rethrown as an
			// FwkException carrying the observer length and the start index.
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount() + " index=" + coord[0], this, t);
		}
	}

	protected void setItemByCoordinates(int[] coord, double[] item)
	throws InvalidDataException, FwkException
	{
		try {
			// Grows the storage first so that indices up to coord[1] exist. The item is read from
			// index 0, so coord {3, 5} writes item[0], item[1] and item[2] to elements 3, 4 and 5.
			// A shorter item fails with an index error wrapped in FwkException.
			reshape(coord);

			// Observer events are held during the loop so it does not notify for each element.
			// This column fires once afterwards.
			observer.suspendChangeManager( true );
			for( int i = coord[ 0 ]; i <= coord[ 1 ]; i++ ) {
				observer.setFlagAt( i, VALID );
				observer.setValueAt( i, item[ i - coord[ 0 ] ] );
			}
			observer.suspendChangeManager( false );

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		} catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount() + " index=" + coord[0], this, t);
		}
	}


	protected void setItemByCoordinates(int[] coord, float[] item)
	throws InvalidDataException, FwkException
	{
		try {
			reshape(coord);

			observer.suspendChangeManager( true );
			for( int i = coord[ 0 ]; i <= coord[ 1 ]; i++ ) {
				observer.setFlagAt( i, VALID );
				// Each float widens to double exactly.
				observer.setValueAt( i, (double)item[ i - coord[ 0 ] ] );
			}
			observer.suspendChangeManager( false );

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		} catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount() + " index=" + coord[0], this, t);
		}
	}

	protected void setItemByCoordinates(int[] coord, long[] item)
	throws InvalidDataException, FwkException
	{
		try {
			reshape(coord);

			observer.suspendChangeManager( true );
			for( int i = coord[ 0 ]; i <= coord[ 1 ]; i++ ) {
				observer.setFlagAt( i, VALID );
				// Longs larger than 2^53 in magnitude may round in the conversion to double.
				observer.setValueAt( i, (double)item[ i - coord[ 0 ] ] );
			}
			observer.suspendChangeManager( false );

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		} catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount() + " index=" + coord[0], this, t);
		}
	}

	protected void setItemByCoordinates(int[] coord, int[] item)
	throws InvalidDataException, FwkException
	{
		try {
			reshape(coord);

			observer.suspendChangeManager( true );
			for( int i = coord[ 0 ]; i <= coord[ 1 ]; i++ ) {
				observer.setFlagAt( i, VALID );
				// Every int converts to double exactly.
				observer.setValueAt( i, (double)item[ i - coord[ 0 ] ] );
			}
			observer.suspendChangeManager( false );

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		} catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount() + " index=" + coord[0], this, t);
		}
	}

	protected void setItemByCoordinates(int[] coord, char[] item)
	throws InvalidDataException, FwkException
	{
		try {
			reshape(coord);

			observer.suspendChangeManager( true );
			for( int i = coord[ 0 ]; i <= coord[ 1 ]; i++ ) {
				observer.setFlagAt( i, VALID );
				// Each char is stored as its numeric UTF-16 code unit, so 'A' becomes 65.0.
				observer.setValueAt( i, (double)item[ i - coord[ 0 ] ] );
			}
			observer.suspendChangeManager( false );

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		} catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount() + " index=" + coord[0], this, t);
		}
	}

	protected void setItemByCoordinates(int[] coord, byte[] item)
	throws InvalidDataException, FwkException
	{
		try {
			reshape(coord);

			observer.suspendChangeManager( true );
			for( int i = coord[ 0 ]; i <= coord[ 1 ]; i++ ) {
				observer.setFlagAt( i, VALID );
				// Bytes are signed, so stored values range from -128 to 127.
				observer.setValueAt( i, (double)item[ i - coord[ 0 ] ] );
			}
			observer.suspendChangeManager( false );

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		} catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount() + " index=" + coord[0], this, t);
		}
	}

	/**
	 * Grows the storage when the end coordinate lies past the current end. The existing elements
	 * are copied into the new arrays; the new ones start at 0 and flag 0.
	 */
	protected void reshape(int[] coord) {
		// The result is discarded. The copy below reads the observer itself.
		getValues();

		try {
			int i;
			double[] newData;
			short[] newFlags;
			int start = coord[0];
			int end = coord[1];

			// Grows only when end is at or past the current length, and this method does not
			// shrink storage. With length 4 and coord {2, 6}, new arrays of length 7 keep elements
			// 0 to 3 and add elements 4 to 6.
			if((end >= start) && (end >= observer.getCount())) {
				newData = new double[end + 1];
				newFlags = new short[end + 1];

				for(i = 0; i < observer.getCount(); i++) {
					newData[i] = observer.getValueAt(i);
					newFlags[i] = observer.getFlagAt(i);
				}


				observer = new FwkColumnDataObserverDouble( newData, newFlags );
				rangeIsValid = false;
				standardDeviationIsValid = false;
				averageIsValid = false;

				// A shape event rather than a value event is fired because the length changed.
				if(!suspendChangeManager) changeManager.fireItemShapeChanged(this, null);
			}
		}
		catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $",
					getVersion(),
					"AH 1999-14-04 10:03", "array.length=" + observer.getCount()
					+ " index=" + coord[0], this, t);
		}
	}

	public ArrayAccess subdivide(int[] start, int[] end) throws UnsupportedOperationException {
		ArrayAccess ret;

		// With an empty column the bounds are not checked, and a slice [0:0] is returned.
		// Otherwise start must be at least 0 and end below the count. Start above end is accepted
		// because the slice constructor orders the limits.
		if(getCount() > 0) {
			getValues();

			if((start[0] >= 0) && (end[0] < getCount())) {
				ret =	new FwkSubColumnAccess(start[0], end[0]);
			} else {
				throw new FwkException(-2147461534,	"$RCSfile: FwkColumnAccess.java,v $", getVersion(),
						"AH 1999-12-01 14:54", "array.length=" + observer.getCount() + " index=["
						+ start[0] + ":" + end[0]
						                       + "]", this,
						                       new ArrayIndexOutOfBoundsException(
						                    		   "[" + start[0] + ":" + end[0] + "]"));
			}
		} else {
			ret = new FwkSubColumnAccess(0, 0);
		}

		return ret;
	}

	public Object getItemByCoordinates(int[] coord) {
		Object ret = null;
		try {
			getValues();

			// Copies elements coord[0] to coord[1] inclusive, ignoring flags: coord {2, 4} gives
			// three values. Reversed coordinates fail on a negative array size, which is rethrown
			// as FwkException.
			double[] d = new double[coord[1] - coord[0] + 1];

			for(int i = coord[0]; i <= coord[1]; i++) {
				d[i - coord[0]] = observer.getValueAt(i);
			}

			ret = d;
		} catch(Throwable t) {
			throw new FwkException(-2147461534,	"$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-12-01 14:54", "", this, t);
		}

		return ret;
	}

	public long getIndex(double value) {
		long ret;

		// Same rule as the slice's getIndex, applied to the whole column.
		if(value < getMinimum())
			value = getMinimum();

		long[] tmp = getIndexRange(getMinimum(), value);

		if(tmp.length > 0) {
			ret = tmp[1];
		} else {
			ret = -1;
		}

		return ret;
	}

	public long[] getIndexRange(double lower, double upper) {
		long[] ret;

		if(getCount() > 0) {
			if(lower > upper) {
				double tmp = lower;
				lower = upper;
				upper = tmp;
			}

			if(lower < getMinimum())
				lower = getMinimum();
			if(upper < getMinimum())
				upper = getMinimum();

			if(lower > getMaximum())
				lower = getMaximum();
			if(upper > getMaximum())
				upper = getMaximum();

			boolean lFound = false;
			boolean uFound = false;

			ret = new long[2];

			int size = getCount() - 1;

			double val1, val2;
			// Reads each pair straight from the observer instead of copying the values. The
			// ascending-order search and the choice of nearest index match the slice's version.
			for(int i = 0; i < size && (!lFound || !uFound); i++) {
				val1 = observer.getValueAt(i);
				val2 = observer.getValueAt(i + 1);

				if( !lFound && val1 <= lower && val2 >= lower ) {
					if( ( lower - val1) > ( val2 - lower ) ) {
						ret[ 0 ] = i + 1;
					} else {
						ret[ 0 ] = i;
					}
					lFound = true;
				}
				if( !uFound && val1 <= upper && val2 >= upper ) {
					if( ( upper- val1 ) > ( val2 - upper ) ) {
						ret[ 1 ] = i + 1;
					} else {
						ret[ 1 ] = i;
					}
					uFound = true;
				}
			}
		} else {
			ret = new long[0];
		}

		return ret;
	}

	public Object getValueAsObject() {
		return this;
	}

	public void setValue(Object col) throws InvalidDataException, FwkException {
		// Replaces the whole column with a new observer of exactly arr.length elements, all VALID.
		// Any other type raises InvalidDataException and leaves the data unchanged.
		if(col instanceof Number[]) {
			Number[] arr = (Number[])col;
			double[] columnData = new double[arr.length];
			short[] columnFlags = new short[arr.length];
			int size = arr.length;
			for(int i = 0; i < size; i++) {
				columnData[i] = arr[i].doubleValue();
				columnFlags[i] = VALID;
			}
			observer = new FwkColumnDataObserverDouble(columnData, columnFlags);
			rangeIsValid = false;
			standardDeviationIsValid = false;
			averageIsValid = false;

			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		} else {
			throw new InvalidDataException("Value must be of type java.lang.Number[].");
		}
	}

	public String toString()	{
		try{
			// Statistics are rounded to four decimals by scaling by 10000: mean 2.345678 gives
			// 23456.78, rounded to 23457, then 2.3457. The variance is the squared deviation
			// rounded the same way. Any failure returns just the bus name.
			return DESCRIPTION_COLUMN_NAME[0] + "\t" +
			getColumnName() + "\n" +
			DESCRIPTION_COLUMN_NAME[1] + "\t" +
			getUnitString() + "\n" +
			DESCRIPTION_COLUMN_NAME[2] + "\t" +
			getCount() + "\n" +
			DESCRIPTION_COLUMN_NAME[3] + "\t" +
			(double)Math.round(getAverage()*10000)/10000 + "\n" +
			DESCRIPTION_COLUMN_NAME[4] + "\t" +
			(double)Math.round(getStandardDeviation()*10000)/10000 + "\n" +
			DESCRIPTION_COLUMN_NAME[5] + "\t" +
			(double)Math.round((getStandardDeviation()*getStandardDeviation()*10000))/10000;
		}
		catch(Throwable t) {
			//ignore
			return getName();
		}
	}

	public String getValueAsString() {
		int i, size;
		// Tab-separated values with no trailing tab. An empty column gives an empty string.
		getValues();
		StringBuffer buffer = new StringBuffer();

		for(i = 0, size = observer.getCount(); i < size - 1; i++) {
			buffer.append("" + observer.getValueAt(i)).append("\t");
		}

		if(size > 0) {
			buffer.append("" + observer.getValueAt(size - 1));
		}

		return buffer.toString();
	}

	public int getCount()	{
		// Returns 0 when there is no observer, so callers that check the count first never reach
		// the null observer.
		return (observer == null) ? 0 : observer.getCount();
	}

	public double[] getValues() throws FwkException {
		// A fresh copy of all values in index order; flags are ignored.
		int size = observer.getCount();
		double[] ret = new double[size];
		for(int i = 0; i < size; i++) {
			ret[i] = observer.getValueAt(i);
		}

		return ret;
	}

	public double getValueAt( int index ) throws FwkException {
		double ret = Double.NaN;

		try {
			// Failures from the observer are rethrown as FwkException with the length and the
			// index.
			ret = observer.getValueAt(index);
		} catch( Throwable t ) {
			throw new FwkException(-2147461534, "$RCSfile: FwkColumnAccess.java,v $", getVersion(),
					"AH 1999-14-04 10:03",
					"array.length=" + observer.getCount() + " index=" + index, this, t);
		}

		return ret;
	}

	public short[] getFlags()	{
		int size = observer.getCount();
		short[] ret = new short[size];
		for(int i = 0; i < size; i++) {
			ret[i] = observer.getFlagAt(i);
		}

		return ret;
	}

	public void setFlagAt(int index,short flag) {
		// The old flag is read first. Only a real change clears all three statistics flags and,
		// unless suspended, fires an event.
		short old = getFlagAt(index);
		observer.setFlagAt(index, flag);
		if(old != flag) rangeIsValid = averageIsValid = standardDeviationIsValid = false;
		if(old != flag && !suspendChangeManager) changeManager.fireItemValueChanged(this, null);
	}

	public void setFlags(short[] flags) 	{
		// Null is ignored. Events are held during the loop, and one event fires at the end even
		// when no flag changed. Elements past flags.length keep their flags.
		if( flags != null ) {
			boolean setting = suspendChangeManager;
			suspendChangeManager = true;
			int size = flags.length;
			for(int i = 0; i < size; i++) setFlagAt(i, flags[i]);
			suspendChangeManager = setting;
			if(!suspendChangeManager) changeManager.fireItemValueChanged(this, null);
		}
	}

	public short getFlagAt( int index ) throws FwkException	{
		// Any failure from the observer returns VALID instead of throwing, so callers treat an
		// unreadable flag as valid.
		short ret = (short)0;

		try {
			ret = observer.getFlagAt( index );
		} catch( Throwable t ) {
			// the exception is created but not thrown; the flag falls back to 15
			new FwkException( 1073743324, "$RCSfile: FwkColumnAccess.java,v $",
					getVersion(),
					"AH 1999-14-04 10:04",
					"array.length=" + observer.getCount() + " index=" + index, this, t );
			ret = VALID;
		}

		return ret;
	}

	/* 	Computes minimum, maximum, minimum positive value, average and
	 * 	standard deviation of the values flagged as valid.
	 */
	protected void determineRange()
	{
		synchronized(range_lock) {
			// Runs when any of the three cached results is stale, and recomputes all of them
			// together.
			if(!rangeIsValid || !standardDeviationIsValid || !averageIsValid) {

				averageIsValid = false;
				standardDeviationIsValid = false;
				standardDeviation = 0.0d;
				// Zeroed first, then replaced below. An empty or missing observer ends with NaN
				// for minimum, maximum, average and deviation, with rangeIsValid left false, so
				// each getter runs this method again; minPositiveValue is not touched in that
				// case.
				lower = upper = average = 0.0;

				if( observer != null && observer.getCount() > 0 ) {
					double val;
					lower = Double.POSITIVE_INFINITY;
					minPositiveValue=Double.POSITIVE_INFINITY;
					upper = Double.NEGATIVE_INFINITY;
					int averageLen = 0;

					if(observer.getCount() > 0) {
						short flag;

						// Counts down from the last index. Only VALID elements enter the extremes,
						// the positive minimum and the sum.
						for(int i = observer.getCount() - 1; i >= 0; i--) {
							flag = observer.getFlagAt(i);
							val = observer.getValueAt(i);

							if(flag == VALID)  {
								lower = Math.min(val,lower) ;
								if(val > 0) minPositiveValue =Math.min(val,minPositiveValue);
								upper = Math.max(val,upper) ;

								average += val;
								averageLen++;
							}
						}
					}

					if(minPositiveValue == Double.POSITIVE_INFINITY)  minPositiveValue = Double.NaN;

					// With no valid element, the extremes are still at the infinities. They become
					// Float.MAX_VALUE for the minimum and -Float.MAX_VALUE for the maximum, so in
					// that case the minimum is above the maximum.
					if(Double.isInfinite(lower)) {
						if(lower == Double.NEGATIVE_INFINITY) lower = -Float.MAX_VALUE;
						else lower = Float.MAX_VALUE; 
					}

					if(Double.isInfinite(upper)) {
						if(upper == Double.NEGATIVE_INFINITY) upper = -Float.MAX_VALUE;
						else upper = Float.MAX_VALUE; 
					}

					// Population deviation, dividing by the number of valid elements: values 2 and
					// 4 give mean 3 and deviation 1.
					if(averageLen > 0) {
						average = average / averageLen;
						averageLen = 0;
						for(int i = observer.getCount() - 1; i >= 0; i--) {
							if(observer.getFlagAt(i) == VALID) {
								val = observer.getValueAt(i);

								standardDeviation = standardDeviation + ((average - val) * (average - val));
								averageLen++;
							}
						}
						standardDeviation = Math.sqrt(standardDeviation / averageLen);

						averageIsValid = true;
						standardDeviationIsValid = true;

					}
					else {
						averageIsValid = false;
						standardDeviationIsValid = false;
					}
					// Set even when no element is valid. In that case the average flags stay
					// false, so getAverage and getStandardDeviation keep calling this method and
					// return 0.
					rangeIsValid = true;
				} else {
					lower = Double.NaN;
					upper = Double.NaN;
					standardDeviation = Double.NaN;
					average = Double.NaN;

					averageIsValid = false;
					standardDeviationIsValid = false;
				}
			}
		}
	}

	public double getMinimum() {
		// setValueAt keeps the bounds current incrementally when it can, so not every write forces
		// a recount here.
		if(!rangeIsValid) determineRange();

		return lower;
	}

	public double getMinPositiveValue() {
		if(!rangeIsValid) determineRange();

		return minPositiveValue;
	}

	public double getMaximum() {
		if(!rangeIsValid) determineRange();

		return upper;
	}

	public String getUnitString() {
		return unit;
	}

	/**
	 * returns an array of strings. Every string represents a column name of a column this column depends on.
	 * This implementation returns an empty array.
	 */
	public String[] dependsOn() {
		return new String[0];
	}

	/**
	 * Method that returns an array of all independent columns this column depends on. It is the responsibility of the
	 * caller to make sure that no cycles are introduced by these objects.
	 * this implementation returns null, since there are no independent columns.
	 */
	public FwkColumnAccessInterface[] independentColumns() {
		// With this class's empty dependsOn, the result is null. A subclass that lists names gets
		// one lookup per name, with null where nothing is found, and lookup failures propagate to
		// the caller.
		String[] names = dependsOn();
		FwkColumnAccessInterface[] ret = null;

		if(names != null && names.length != 0) {
			String name;

			int size = names.length;

			DataFlavor[] df = FwkContainer.getDataFlavor(FwkColumnAccessInterface.class);

			ret = new FwkColumnAccessInterface[size];

			for(int i = 0; i < size; i++) {
				name = names[i];
				ret[i] = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(name, df);
			}
		}

		return ret;
	}

	/**
	 * Returns true if this object represents an independent column, else
	 * false.
	 *
	 * @return boolean True if independent, else false.
	 */
	public boolean isIndependent() {
		return isIndependent;
	}

	/**
	 * Sets if this object represents an independent column.
	 *
	 * @param flag True if independent, else false.
	 */
	public void setIndependent(boolean flag) {
		// Fires only on an actual change.
		if(flag != isIndependent) {
			boolean old = isIndependent;
			isIndependent = flag;
			firePropertyChange("Independent", old, flag);
		}
	}

	public boolean isImplicit() {
		// False when there is no observer.
		return (observer != null && observer.isImplicit());
	}

	public Class getNativeDatatype() {
		Class ret = null;

		if(observer != null) ret = observer.getNativeDatatype();

		return ret;
	}

	public Object getNativeValues(int lower, int upper) {
		// Without an observer, an empty Object[] is returned rather than null.
		Object ret = new Object[0];

		if(observer != null)
			ret = observer.getNativeValues(lower, upper);

		return ret;
	}

	public Object getNativeValues() {
		Object ret = new Object[0];

		if(observer != null)
			ret = observer.getNativeValues();

		return ret;
	}

	public double getAverage() {
		// Tests only averageIsValid, so it can recount even while the range is valid, after
		// setValueAt has cleared only the average flags.
		if (!averageIsValid)
			determineRange();
		return average;
	}

	public double getStandardDeviation() {
		if (!standardDeviationIsValid)
			determineRange();
		return standardDeviation;
	}

	public short getAverageFlag() {
		// VALID only when at least one element is flagged VALID.
		if(!rangeIsValid || !averageIsValid) determineRange();
		return averageIsValid ? VALID : INVALID;
	}

	public short getStandardDeviationFlag() {
		if(!rangeIsValid || !standardDeviationIsValid) determineRange();
		return standardDeviationIsValid ? VALID : INVALID;
	}

	/** Provides a textual representation of the current column and its state
	 * - value, flag, and index.
	 * The returned String may be localized, depending on the Locale locale.
	 * @param locale Locale to use for localization
	 * @return String for textual presentation of the state of the current Column.
	*/
	public String getPresentationString(java.util.Locale locale) {
		// One tab-separated line per element with index, value and flag, after the name and unit
		// lines. For German, every '.' in the text becomes ','.
		int size = observer.getCount();
		StringBuffer buffer = new StringBuffer();

		buffer.append("Name: " + this.getName() + "\n");
		buffer.append("Unit: " + this.getUnitString());

		for( int i = 0; i < size; i++ ){
			buffer.append( "\n[" + i + "]\t" + observer.getValueAt( i ) + "\t" + observer.getFlagAt( i ) );
		}
		buffer.append( "\n" );

		if( locale.getLanguage() == java.util.Locale.GERMAN.getLanguage() ){
			return buffer.toString().replace( '.', ',' );
		} else {
			return buffer.toString();
		}
	}


	// Make a command to display the column
	public FwkCommandInterface[] getCommands(FwkControllerInterface controller) {
		// Builds the command list only once. The controller defaults to this column, and the
		// superclass is called first. A display command is then created by reflection from the
		// class named by the FwkColumnAccess.Class.DisplayCommand property and bound to the
		// controller. A failure there is printed only when the debug level is above 0, and the
		// other commands remain.
		if(!commandsAvailable()) {
			if(controller == null) controller = this;

			super.getCommands(controller);

			try {
				Class clazz =
					Class.forName(FwkPropertyBus.getProperty("FwkColumnAccess.Class.DisplayCommand",
					"com.calvato.columndisplay.FwkColumnDisplayCommand"));
				FwkCommandInterface cmd = (FwkCommandInterface)clazz.newInstance();
				cmd.setController(controller);
				addCommand(cmd);
			} catch(Throwable t) {
				if(FwkContainer.getDebugLevel() > 0) t.printStackTrace();
			}
		}

		return super.getCommands(controller);
	}

	public static FwkColumnAccessInterface createEmptyColumn(String name) {
		// Two VALID elements, 0 and 1, with the name also used as the column name and the unit
		// "1".
		return new FwkColumnAccess(name, name, "1", new short[]{VALID,VALID}, new double[]{0.,1.});
	}

	public static void main(String[] args) {
		// Initializes the container with the command-line arguments, then registers one six-value
		// column, built with a null flags argument, through FwkColumnAccessProducer.
		FwkContainer.initialize(args);
		FwkColumnAccessProducer.add(new FwkColumnAccess("BusName", "Test", "kg", 
				null,
				new double[]{1.,2.,3.,4.,5.,6.}));
	}

}
