package com.calvato.odsx;

import com.calvato.fwk.FwkColumnDataObserverDate;
import com.calvato.fwk.FwkColumnDataObserverDouble;
import com.calvato.fwk.FwkColumnDataObserverFloat;
import com.calvato.fwk.FwkColumnDataObserverInt;
import com.calvato.fwk.FwkColumnDataObserverShort;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.odsx.OdsxColumnInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.Column;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.Measurement;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.SubMatrix;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.T_LONGLONG;

/**
 * An <code>OdsxColumn</code> is an ASAM-ODS local column, extending the class
 * OdsxInstanceElement.
 * 
 * <code>@see</code> ApplicationElement <br>
 * <code>@see</code> InstanceElement <br>
 * <code>@see</code> FwkColumnDataObserverShort <br>
 * <code>@see</code> FwkColumnDataObserverFloat <br>
 * <code>@see</code> FwkColumnDataObserverDouble <br>
 * <code>@see</code> FwkColumnDataObserverInt <br>
 * <code>@see</code> FwkColumnDataObserverDate <br>
 */
public class OdsxColumn extends OdsxInstanceElement implements
		OdsxColumnInterface {

	/**
	 * The version field.
	 */
	public static final String version = "$Revision: 1.10 $";

	/**
	 * Gets the version of the object.
	 * 
	 * @return the version of the object
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * A <code>FwkDescriptionInterface</code> of the class.
	 */
	protected static final FwkDescriptionInterface descriptor = new FwkDescription();
	static {
		descriptor.setAuthor("Alex Example");

		descriptor.setBuild(version);

		descriptor.setDescription("An ASAM-ODS Column");

		descriptor.setTitleName("OdsxColumn");

		descriptor.setName(OdsxColumn.class.getName());

		descriptor.setCreationDate("$Date: 2007/06/28 06:50:09 $", null);
	}

	/**
	 * Gets the <code>FwkDescriptionInterface</code> of the class.
	 * 
	 * @return a <code>FwkDescriptionInterface</code> of the class.
	 */
	public static FwkDescriptionInterface getDescriptor() {
		return descriptor;
	}

	/**
	 * The column's data values.
	 */
	protected NameValueUnit data = null;

	/**
	 * The column's flags.
	 */
	protected NameValueUnit flags = null;

	/**
	 * The unit of the column's data.
	 */
	protected String unitString = null;

	/**
	 * Caches if the column is independent.
	 */
	protected int independent = -1;

	/**
	 * Caches the sequence representation of the column.
	 */
	protected int implicit = -1;

	/**
	 * Caches the measurement the column is contained in.
	 */
	protected Measurement meaIe = null;

	/**
	 * Caches the submatrix the column is contained in.
	 */
	protected SubMatrix subIe = null;

	/**
	 * Caches the names of the columns the Column depends on.
	 */
	protected String[] dependsOn = null;

	/**
	 * Caches the global flag.
	 */
	protected short globalFlag = -1;

	/**
	 * To separate all access to data.
	 */
	protected Object LOCK = new Object();

	/**
	 * The protected constructor. Will be used by the subclasses; sets the
	 * descriptor.
	 */
	protected OdsxColumn() {

		// set the object's descriptor
		setDescriptor(descriptor);
	}

	/**
	 * Construct a <code>OdsxColumn</code> object
	 * 
	 * @param ie
	 *            the ASAM-ODS <code>InstanceElement</code> object
	 * @param aeObj
	 *            the <code>ApplicationElement</code> object
	 * @param type
	 *            the type of the <code>OdsxColumn</code>
	 */
	public OdsxColumn(InstanceElement ie, ApplicationElement aeObj, String type) {
		super(ie, aeObj, type, OdsxHelper.getVersion(ie));

		try {
			if (baseName.compareTo("AoLocalColumn") != 0) {
				new FwkException(-1073676289, "$RCSfile: OdsxColumn.java,v $",
						getVersion(), "AH 2000-06-26 10:41",
						"Instance is not of type AoLocaleColumn.", this, null);
			}
		} catch (Throwable t) {
			FwkContainer.showErrorMessage(OdsxSessionFactory
					.getDialogParent(getSession()), null, null, t);
		}

	}

	/**
	 * Construct a <code>OdsxColumn</code> object
	 * 
	 * @param ie
	 *            the ASAM-ODS <code>InstanceElement</code> object
	 */
	public OdsxColumn(InstanceElement ie) {
		super(ie, "AoLocalColumn");

		try {
			if (baseName.compareTo("AoLocalColumn") != 0) {
				new FwkException(-1073676289, "$RCSfile: OdsxColumn.java,v $",
						getVersion(), "AH 2000-06-26 10:41",
						"Instance is not of type AoLocaleColumn.", this, null);
			}
		} catch (Throwable t) {
			FwkContainer.showErrorMessage(OdsxSessionFactory
					.getDialogParent(getSession()), null, null, t);
		}

	}

	/**
	 * Construct a <code>OdsxColumn</code> object
	 * 
	 * @param id
	 *            the ASAM-ODS id (T_LONGLONG)
	 * @param name
	 *            the name of the <code>OdsxColumn</code>
	 * @param aoSession
	 *            the <code>AoSession</code> object
	 * @param aeObj
	 *            the <code>ApplicationElement</code> object
	 * @param type
	 *            the type of the <code>OdsxColumn</code>
	 * @param version
	 *            the version
	 */
	public OdsxColumn(T_LONGLONG id, String name, AoSession aoSession,
			ApplicationElement aeObj, String type, String version) {
		super(id, name, aoSession, aeObj, type, version);

		try {
			if (baseName.compareTo("AoLocalColumn") != 0) {
				new FwkException(-1073676289, "$RCSfile: OdsxColumn.java,v $",
						getVersion(), "AH 2000-06-26 10:41",
						"Instance is not of type AoLocaleColumn.", this, null);
			}
		} catch (Throwable t) {
			FwkContainer.showErrorMessage(OdsxSessionFactory
					.getDialogParent(getSession()), null, null, t);
		}

	}

	/**
	 * Construct an <code>OdsxColumn</code> object
	 * 
	 * @param id
	 *            the ASAM-ODS id (T_LONGLONG)
	 * @param name
	 *            the name of the <code>OdsxColumn</code>
	 * @param aoSession
	 *            the <code>AoSession</code> object
	 * @param aeObj
	 *            the <code>ApplicationElement</code> object
	 * @param aeId
	 *            the id of the <code>ApplicationElement</code>
	 * @param type
	 *            the type of the <code>OdsxColumn</code>
	 * @param version
	 *            the version
	 */
	public OdsxColumn(T_LONGLONG id, String name, AoSession aoSession,
			ApplicationElement aeObj, T_LONGLONG aeId, String type, String version) {
		super(id, name, aoSession, aeObj, aeId, type, version);

		try {
			if (baseName.compareTo("AoLocalColumn") != 0) {
				new FwkException(-1073676289, "$RCSfile: OdsxColumn.java,v $",
						getVersion(), "AH 2000-06-26 10:41",
						"Instance is not of type AoLocaleColumn.", this, null);
			}
		} catch (Throwable t) {
			FwkContainer.showErrorMessage(OdsxSessionFactory
					.getDialogParent(getSession()), null, null, t);
		}

	}

	/**
	 * To get the <code>InstanceElement</code> object.
	 * 
	 * @return the <code>InstanceElement</code> object
	 */
	public InstanceElement getColumn() {
		return getInstanceElement();
	}

	/**
	 * Makes the object eligible for garbage collection.
	 */
	public void release() {
		// The column's own caches are cleared before the superclass releases the instance element.
		data = null;
		flags = null;
		meaIe = null;
		subIe = null;
		dependsOn = null;

		super.release();

	}

	/**
	 * To get the column's name.
	 * 
	 * @return the column's name
	 */
	public String getColumnName() {
		// A failing server call falls back to the locally held name.
		synchronized (LOCK) {
			try {
				return getColumn().getName();
			} catch (Throwable t) {
				return getName();
			}
		}
	}

	/**
	 * Gets the number of values stored in the Column.
	 * 
	 * @return the number of values stored in the Column
	 */
	public int getCount() {
		initializeObserver();
		return (observer == null ? 0 : observer.getCount());
	}

	/**
	 * To get the values <i>lazy</i>.
	 * 
	 * @return the array of <code>double</code> values
	 */
	public double[] getValues() {
		initializeObserver();
		return super.getValues();
	}

	/**
	 * To get if the column has a global flag.
	 * 
	 * @return <code>true</code> if the column has a global flag, else
	 *         <code>false</code>
	 */
	public boolean isGlobalFlagAvailable() {
		initializeObserver();
		return (globalFlag >= 0);
	}

	/**
	 * To get the global flag.
	 * 
	 * @return the global flag, or 15 if none is available
	 */
	public short getGlobalFlag() {
		initializeObserver();
		// 15 is returned when the column has no global flag.
		return (isGlobalFlagAvailable()) ? globalFlag
				: (short) 15;
	}

	/**
	 * Creates the data observer from the column's values and flags, if not
	 * yet done. Errors are shown to the user.
	 */
	protected void initializeObserver() {

		// This is double-checked: a quick unlocked test, then a repeat under LOCK, so that only
		// one thread loads the data.
		if (observer != null)
			return;

		synchronized (LOCK) {

			if (observer != null)
				return;

			if (observer == null) {
				try {
					getData();
				} catch (Throwable t) {
					FwkContainer.showErrorMessage(OdsxSessionFactory
							.getDialogParent(getSession()), null, FwkPropertyBus
							.getProperty("ODS.Error.Unabele_To_Load_Data"), t);
					return;
				}
			}

			// Reached only once getData succeeded. A missing TS_Value, union or data type is
			// reported and the observer stays null.
			if (data.value == null) {
				FwkContainer.showErrorMessage(OdsxSessionFactory
						.getDialogParent(getSession()), null, FwkPropertyBus
						.getProperty("ODS.Error.No_Data_TS_Value"), (String) null);
				return;
			}

			if (data.value.u == null) {
				FwkContainer.showErrorMessage(OdsxSessionFactory
						.getDialogParent(getSession()), null, FwkPropertyBus
						.getProperty("ODS.Error.No_Data_TS_Union"), (String) null);
				return;
			}

			DataType dt = data.value.u.discriminator();

			if (dt == null) {

				FwkContainer.showErrorMessage(OdsxSessionFactory
						.getDialogParent(getSession()), null, FwkPropertyBus
						.getProperty("ODS.Error.No_Data_DataType"), (String) null);

				return;

			}

			try {

				InstanceElement ieObj = getInstanceElement();

				short[] tmpFlags = null;

				// When "global_flag" has bit 1 of its flag set, one flag covers all values and the
				// per-value flags are not read. If the attribute is missing or unreadable, the
				// per-value flags are used instead.
				try {
					NameValueUnit nvu = ieObj.getValueByBaseName("global_flag");

					if ((nvu.value.flag & 1) != 0) {
						globalFlag = nvu.value.u.shortVal();
					} else {
						tmpFlags = (flags == null) ? null : flags.value.u.shortSeq();
					}
				} catch (Throwable tgf) {
					tmpFlags = (flags == null) ? null : flags.value.u.shortSeq();
				}

				// The two codes in each case are read through the same sequence accessor, so each
				// pair is handled alike.
				switch (dt.value()) {
				case DataType._DT_SHORT:
				case DataType._DS_SHORT: {

					short[] tmpData = data.value.u.shortSeq();

					observer = (tmpFlags == null) ? new FwkColumnDataObserverShort(tmpData, globalFlag)
							: new FwkColumnDataObserverShort(tmpData, tmpFlags);

				}
					break;
				case DataType._DT_FLOAT:
				case DataType._DS_FLOAT: {

					float[] tmpData = data.value.u.floatSeq();

					observer = (tmpFlags == null) ? new FwkColumnDataObserverFloat(tmpData, globalFlag)
							: new FwkColumnDataObserverFloat(tmpData, tmpFlags);

				}
					break;
				case DataType._DT_LONG:
				case DataType._DS_LONG: {
					int[] tmpData = data.value.u.longSeq();
					
					if (tmpFlags == null) {
						observer = new FwkColumnDataObserverInt(tmpData,
								globalFlag);
					} else {
						observer = new FwkColumnDataObserverInt(tmpData,
								tmpFlags);
					}

				}
					break;

				case DataType._DT_DOUBLE:
				case DataType._DS_DOUBLE: {

					double[] tmpData = data.value.u.doubleSeq();

					observer = (tmpFlags == null) ? new FwkColumnDataObserverDouble(tmpData, globalFlag)
							: new FwkColumnDataObserverDouble(tmpData, tmpFlags);

				}
					break;
				case DataType._DT_DATE:
				case DataType._DS_DATE: {

					String[] tmpData = data.value.u.dateSeq();

					Date[] values = new Date[tmpData.length];

					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyyMMddHHmmss");

					ParsePosition pos = new ParsePosition(0);

					for (int j = 0; j < tmpData.length; j++) {
						// parse advances the shared position, so it is reset for each element.
						// Otherwise every string after the first would be parsed from the wrong
						// offset.
						pos.setIndex(0);
						try {
							// The expected form is "yyyyMMddHHmmss", e.g. "20070628065009". An
							// unparseable string yields null. A null string throws, and the
							// current time is stored in its place.
							values[j] = formatter.parse(tmpData[j], pos);
						} catch (NullPointerException tNull) {
							values[j] = new Date();
						}
					}

					// The date observer derives the unit from the parsed dates, so it is taken
					// from there rather than from the "values" attribute.
					observer = (tmpFlags == null) ? new FwkColumnDataObserverDate(values, globalFlag)
							: new FwkColumnDataObserverDate(values, tmpFlags);
					unitString = ((FwkColumnDataObserverDate) observer)
							.getUnitString();
				}
					break;
				default:
					throw new FwkException(
							-1073676289,
							"$RCSfile: OdsxColumn.java,v $", "$Revision: 1.10 $",
							"AH 2000-06-27 13:25",
							"The support of the datatype <"
									+ OdsxHelper.datatypeToString(dt)
									+ "> is not yet implemented.", this, null);
				}

			} catch (Throwable tSeq) {
				FwkContainer.showErrorMessage(OdsxSessionFactory
						.getDialogParent(getSession()), null, null, tSeq);
			}

			// The observer now holds the arrays, so the attribute values are dropped. This also
			// runs when building the observer failed, which leaves the observer null so the next
			// call loads and tries again.
			data = null;
			flags = null;

		}
	}

	/**
	 * To get the flags <i>lazy</i>.
	 * 
	 * @return the array of <code>short</code> flags
	 */
	public short[] getFlags() {
		initializeObserver();
		return super.getFlags();
	}

	/**
	 * To get the value at the specifed index.
	 * <p>
	 * This method will throw a <code>FwkException</code> if no value will be
	 * found at the specified index and the observer cannot determine a default
	 * value.
	 * 
	 * @param index
	 *            the value index
	 * @return the value at the index
	 * @exception FwkException
	 *                if there is no value available at the index
	 * @see #getValues
	 */
	public double getValueAt(int index) throws FwkException {
		initializeObserver();
		return super.getValueAt(index);
	}

	/**
	 * To get the flag at the specified index.
	 * <p>
	 * This method will throw a <code>FwkException</code> if no value will be
	 * found at the specified index and the observer cannot determine a default
	 * value.
	 * 
	 * @param index
	 *            the value index
	 * @return the flag at the index
	 * @exception FwkException
	 *                if there is no value available at the index
	 * @see #getFlags
	 */
	public short getFlagAt(int index) throws FwkException {
		initializeObserver();
		return super.getFlagAt(index);
	}

	/**
	 * To get the minimum value.
	 * 
	 * @return the minimum valid value
	 */
	public double getMinimum() {
		// The observer must exist before the superclass can compute the range. Once rangeIsValid
		// is set, the cached value is returned without loading.
		if (!rangeIsValid) {
			initializeObserver();
			determineRange();
		}

		return super.getMinimum();
	}

	/**
	 * To get the maximum value.
	 * 
	 * @return the maximum valid value
	 */
	public double getMaximum() {
		if (!rangeIsValid) {
			initializeObserver();
			determineRange();
		}

		return super.getMaximum();
	}

	/**
	 * To get the unit of the data as a string; "1" if no data can be loaded.
	 * 
	 * @return the unit string
	 */
	public String getUnitString() {
		synchronized (LOCK) {

			if (observer == null) {
				initializeObserver();
			}

			// initializeObserver clears data after building the observer, so the unit is read by
			// loading the values again. "1" is returned when no data can be had.
			if (unitString == null) {
				if (data == null) {
					try {
						getData();
					} catch (Throwable t) {
					}
				}
				unitString = (data == null) ? "1" : data.unit;
			}
		}
		return unitString;
	}

	/**
	 * To get the ODS ao SubMatrix the Column is contained in.
	 * 
	 * @return the father <code>SubMatrix</code> of the column
	 */
	protected SubMatrix getSubMatrix() {

		if (subIe != null) {
			return subIe;
		}

		SubMatrix ret = null;

		try {

			InstanceElement ie = getColumn();

			InstanceElementIterator iei = ie.getRelatedInstancesByRelationship(
					Relationship.FATHER, "*");

			int count = iei.getCount();

			if (count != 0) {

				// The first FATHER that is a SubMatrix wins. If none is found, null is cached,
				// which leaves subIe unset, so the next call searches again.
				while ((ret == null) && (count-- > 0)) {

					InstanceElement father = iei.nextOne();

					try {
						ret = father.upcastSubMatrix();
					} catch (Throwable tUp) {
					}
				}

			}

			iei.destroy();
		} catch (Throwable t) {
		}

		// Only a non-null result short-circuits later calls.
		subIe = ret;

		return ret;
	}

	/**
	 * To get the ODS ao Measurement the Column is contained in.
	 * 
	 * @return the father <code>Measurement</code> of the column
	 */
	protected Measurement getMeasurement() {

		if (meaIe != null) {
			return meaIe;
		}

		Measurement ret = null;

		try {

			InstanceElement ie = getSubMatrix();

			if (ie != null) {

				InstanceElementIterator iei = ie
						.getRelatedInstancesByRelationship(Relationship.FATHER,
								"*");

				int count = iei.getCount();

				if (count != 0) {

					while ((ret == null) && (count-- > 0)) {

						InstanceElement father = iei.nextOne();

						try {
							// Fathers that are not measurements fail the upcast and are skipped.
							ret = father.upcastMeasurement();
						} catch (Throwable t) {
						}

					}
				}

				iei.destroy();
			}

		} catch (Throwable t) {
		}

		meaIe = ret;

		return ret;
	}

	/**
	 * To get the names of the columns the <code>Column</code> depends on. For an
	 * independent <code>Column</code> this method should return null.
	 * 
	 * @return the names of the columns the <code>Column</code> depends on
	 */
	public String[] dependsOn() {
		// An empty array records that the lookup was already done and found nothing, so null is
		// returned without asking the server again.
		if (dependsOn != null) {
			return (dependsOn.length == 0) ? null : dependsOn;
		}

		String[] ret = null;

		if (!isIndependent()) {

			try {

				Measurement meaIe = getMeasurement();

				// Now its time to ask the measurement's Matrix for the independent
				// columns...
				Column[] arr = meaIe.getValueMatrix().getIndependentColumns("*");

				if ((arr != null) && (arr.length != 0)) {
					int size = arr.length;
					ret = new String[size];

					for (int i = 0; i < size; i++) {
						ret[i] = arr[i].getName();
					}

				}
			} catch (Throwable t) {
			}
		}

		// A failed lookup is cached as an empty array too, so it is not retried until release.
		if (ret == null) {
			dependsOn = new String[0];
		} else {
			dependsOn = ret;
		}

		return ret;
	}

	/**
	 * To get if the column is independent.
	 * 
	 * @return <code>true</code> if the column is independent
	 */
	public boolean isIndependent() {

		// Tri-state cache: -1 means unknown, 0 dependent, 1 independent. Any error, or an unset
		// value (flag bit 1 clear), counts as dependent.
		if (independent == -1) {

			try {

				InstanceElement ie = getColumn();

				ApplicationElement ae = ie.getApplicationElement();

				ApplicationAttribute aa = ae.getAttributeByBaseName("independent");

				short flag = ie.getValue(aa.getName()).value.flag;

				if ((flag & 1) == 0) {
					independent = 0;
				} else {

					org.cytavex.ods.TS_Union u = ie.getValue(aa.getName()).value.u;

					org.cytavex.ods.DataType dt = u.discriminator();

					// Short and boolean values are read directly. Any other type is converted to a
					// string and must parse as an integer, or the column counts as dependent.
					if (dt.value() == DataType._DT_SHORT) {
						independent = (u.shortVal() != 0) ? 1 : 0;
					} else if (dt.value() == DataType._DT_BOOLEAN) {
						independent = (u.booleanVal()) ? 1 : 0;
					} else {
						String s = OdsxHelper.ts_unionToString(u);
						independent = (Integer.parseInt(s) != 0) ? 1 : 0;
					}
				}

			} catch (Throwable t) {
				independent = 0;
			}

		}

		return independent == 1;
	}

	/**
	 * To get if the column data is implicit, based on the column's
	 * <code>sequence_representation</code> attribute.
	 * 
	 * @return <code>true</code> if the column data is implicit
	 */
	public boolean isImplicit() {

		// -1 means not yet determined. Every other value is cached for the life of the object and
		// survives reload.
		if (implicit == -1) {

			try {

				InstanceElement ie = getColumn();

				ApplicationElement ae = ie.getApplicationElement();

				ApplicationAttribute aa = ae.getAttributeByBaseName("sequence_representation");

				short flag = ie.getValue(aa.getName()).value.flag;

				if ((flag & 1) == 0) {
					implicit = 0;
				} else {
					TS_Union u = ie.getValue(aa.getName()).value.u;

					DataType dt = u.discriminator();

					if (dt.value() == DataType._DT_LONG) {
						implicit = u.longVal();
					} else {
						implicit = 0;
					}
				}

			} catch (Throwable t) {
				implicit = 0;
			}

		}

		// Only a positive sequence representation other than 7 counts as implicit. An unset,
		// non-long or unreadable value counts as explicit.
		return (implicit > 0 && implicit != 7);
	}

	/**
	 * To get the average.
	 * 
	 * @return the average
	 */
	public double getAverage() {
		// determineRange initializes the observer itself, so no separate call is needed here.
		if (!rangeIsValid) {
			determineRange();
		}
		return average;

	}

	/**
	 * To get the standard deviation.
	 * 
	 * @return the standard deviation
	 */
	public double getStandardDeviation() {
		if (!rangeIsValid) {
			determineRange();
		}
		return standardDeviation;
	}

	/**
	 * To get the average flag.
	 * 
	 * @return the average flag
	 */
	public short getAverageFlag() {
		if (!rangeIsValid) {
			determineRange();
		}
		// 15 marks a valid average and 0 an invalid one. The standard deviation flag below follows
		// the same rule.
		return (averageIsValid) ? (short) 15
				: (short) 0;
	}

	/**
	 * To get the standard deviation flag.
	 * 
	 * @return the standard deviation flag
	 */
	public short getStandardDeviationFlag() {
		if (!rangeIsValid) {
			determineRange();
		}
		return (standardDeviationIsValid) ? (short) 15
				: (short) 0;
	}

	/**
	 * Loads the data values and the flags of the column from ODS if they are
	 * not yet loaded.
	 * 
	 * @exception FwkException
	 *                if the data cannot be loaded
	 * @see #getValues
	 */
	protected void getData() throws FwkException {
		synchronized (LOCK) {
			try {
				FwkContainer.debug(1, "getting data from <"
						+ getColumn().getName() + ">");
			} catch (Throwable t) {
				FwkContainer.debug(1,
						"getting data from <???>.");
			}

			// An already loaded value set is kept. reload must null data before new values are
			// fetched.
			if (data == null) {

				try {

					NameValueUnit tmpData = getColumn().getValueByBaseName(
							"values");

					if (tmpData == null) {
						throw new FwkException(-1073676289, "$RCSfile: OdsxColumn.java,v $",
								"$Revision: 1.10 $", "AH 2001-01-17 16:27",
								"Cannot load data.", this, null);
					} else {
						data = tmpData;

						// Missing or unreadable flags are tolerated. The observer is then built
						// without per-value flags.
						try {
							NameValueUnit tmpFlags = getColumn()
									.getValueByBaseName("flags");
							if (tmpFlags != null) {
								flags = tmpFlags;
							} else {
								System.err
										.println("Cannot read flags from base attribute.");
							}

						} catch (Throwable tFlags) {
							System.err
									.println("Cannot read flags from base attribute.");
						}

					}

				} catch (AoException t) {
					throw new FwkException(1073743324, "$RCSfile: OdsxColumn.java,v $",
							"$Revision: 1.10 $", "AH 2000-06-27 16:32",
							"Cannot restore data. " + t.reason, this, t);
				}
			}
		}
	}

	/**
	 * To determine the range of the data.
	 * 
	 * @see #getMaximum
	 * @see #getMinimum
	 */
	protected void determineRange() {
		initializeObserver();
		super.determineRange();
	}

	/**
	 * Discards the loaded data and notifies the listeners.
	 */
	public void reload() {
		// Clears the loaded data and statistics only. The cached unit, independence, sequence
		// representation and parent elements are kept.
		data = null;
		flags = null;
		observer = null;
		rangeIsValid = false;
		averageIsValid = false;
		standardDeviationIsValid = false;
		changeManager.fireItemValueChanged(this, null);
	}

	/**
	 * A thread loading the values and flags of the column.
	 */
	public class DataThread extends FwkThread {

		public void run() {

			// Loads values and flags ahead of use. Errors are ignored because initializeObserver
			// already reports them.
			try {
				OdsxColumn.this.getValues();
				OdsxColumn.this.getFlags();
			} catch (Throwable t) {
			}
		}

	}

}
