/*
 * Static helper for an ODS-style data-access API: converts text into the typed value unions
 * (TS_Union, TS_UnionSeq, NameValueUnit) and back into display text, and adds utilities for column
 * attributes, instance copying, navigation and version numbering. Text enters through
 * parseTS_Union(DataType, String), which parseNameValueUnit, createNameValueUnit and setAttributes
 * call; the String[] overload reuses it for complex, byte string and blob types. Display text goes
 * through ts_valueToString and ts_unionToString, which hand arrays to the seqToString overloads
 * and single values to valToString. The German-locale flag deLang, fixed at class load, changes
 * date parsing, date display and flag wording across these methods. The column helpers read base
 * attributes of a column instance, and getRating combines them.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.exception.ErrorNumber;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.odsx.OdsxSessionInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AIDNameValueUnitId;
import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplAttr;
import org.cytavex.ods.ApplElem;
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplRel;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.ApplicationStructureValue;
import org.cytavex.ods.AttrType;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.Blob;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemId;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValue;
import org.cytavex.ods.NameValueSeqUnit;
import org.cytavex.ods.NameValueSeqUnitId;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelValue;
import org.cytavex.ods.SeverityFlag;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_UnionSeq;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.TS_ValueSeq;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_ExternalReference;
import org.cytavex.ods.T_LONGLONG;

/**
 * Only static members; the private constructor prevents instances. The only values shared across
 * calls are deLang and FLAGS_AS_BITS, both set at class load, and deLang can be reassigned because
 * it is public and not final.
 */
public class OdsxHelper
{
	public final static String version = "$Revision: 1.28 $";

	/**
	 * Fallback returned by both getODSVersion overloads when the session context cannot be read.
	 */
	public final static String ODS_VERSION = "4.0";

	/**
	 * ODS date layout: year down to seconds with no separators, 14 characters. createNameValueUnit
	 * and getOdsDate format with it, and valToString(String) cuts dates at the same positions.
	 */
	public final static String ODS_DATE_FORMAT = "yyyyMMddHHmmss";

	public final static String DE_DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";

	public final static String OTHER_DATE_FORMAT = "MM/dd/yyyy hh:mm:ss aaa";

	/**
	 * Read once at class load from the framework property OdsxHelper.FlagsAsBits, default true.
	 * When false, flagsToString prints a valid or invalid word instead of binary digits.
	 */
	public final static boolean FLAGS_AS_BITS = FwkPropertyBus.getProperty(
			"OdsxHelper.FlagsAsBits", true);

	/**
	 * Source of the leading zeros for flagsToString; its 16 characters cover the widest padding
	 * width that method uses.
	 */
	protected static final String FLAG_FILLER = "0000000000000000";

	/**
	 * True when the framework locale's language is German. It switches the token order in
	 * parseTS_Union's date branch, the layout produced by valToString(String) and the words
	 * printed by flagsToString, so reassigning it changes all three.
	 */
	public static boolean deLang;

	/**
	 * Wildcard and escape characters of name patterns; escapePattern puts PATTERN_ESC in front of
	 * each of the three.
	 */
	private final static char PATTERN_ALL = '*';

	private final static char PATTERN_ONE = '?';

	private final static char PATTERN_ESC = '\\';

	static
	{
		// Runs once when the class is loaded, so a later change of the container locale is not
		// seen by deLang.
		Locale locale = FwkContainer.getLocale();
		deLang = locale.getLanguage().compareTo("de") == 0;
	}

	public static String getVersion()
	{
		return version;
	}

	private OdsxHelper()
	{
	}

	/**
	 * Reads the base attribute version of the instance and formats it with ts_valueToString. Any
	 * failure, such as a missing attribute, yields the empty string instead of an exception.
	 */
	public static String getVersion(InstanceElement instance)
	{
		String ret = "";
		try
		{
			NameValueUnit nvu = instance.getValueByBaseName("version");
			ret = ts_valueToString(nvu.value);
		}
		catch (Throwable t)
		{
		}
		return ret;
	}

	/**
	 * Turns a literal string into a pattern that matches only itself by escaping the wildcards.
	 * Example: a*b?c becomes a\*b\?c, and a single backslash becomes two backslashes. A null
	 * pattern throws NullPointerException from length().
	 */
	public static String escapePattern(String pattern)
	{
		int length = pattern.length();
		StringBuffer retBuf = new StringBuffer(length);
		for (int i = 0; i < length; i++)
		{
			char curChar = pattern.charAt(i);
			if ((curChar == PATTERN_ALL) || (curChar == PATTERN_ONE)
					|| (curChar == PATTERN_ESC))
			{
				retBuf.append(PATTERN_ESC);
			}
			retBuf.append(curChar);
		}
		return retBuf.toString();
	}

	/**
	 * Reads the base attribute independent of a column instance as a boolean. The union is
	 * examined only when bit 0x1 of the value flag is set; numeric types count as true when
	 * non-zero, so a long 1 or a double 0.5 both give true. Other data types, an unset flag or any
	 * exception give false.
	 */
	public static boolean isIndependent(InstanceElement column)
	{
		boolean ret = false;
		try
		{
			NameValueUnit nvu = column.getValueByBaseName("independent");
			if ((nvu.value.flag & 0x1) != 0)
			{
				// The discriminator selects which accessor is safe to call; calling a different
				// one would throw and end in the catch with false.
				DataType datatype = nvu.value.u.discriminator();
				switch (datatype.value())
				{
				case DataType._DT_LONG:
					ret = nvu.value.u.longVal() != 0;
					break;
				case DataType._DT_SHORT:
					ret = nvu.value.u.shortVal() != 0;
					break;
				case DataType._DT_BYTE:
					ret = nvu.value.u.byteVal() != 0;
					break;
				case DataType._DT_FLOAT:
					ret = nvu.value.u.floatVal() != 0;
					break;
				case DataType._DT_DOUBLE:
					ret = nvu.value.u.doubleVal() != 0;
					break;
				case DataType._DT_BOOLEAN:
					ret = nvu.value.u.booleanVal();
					break;
				default:
					break;
				}
			}
		}
		catch (Throwable t)
		{
		}
		return ret;
	}

	/**
	 * Returns the per-value flags of a column as shorts. Bytes are widened and longs are narrowed
	 * with a plain cast, so a long flag of 0x10001 becomes 1. The result is null when none of the
	 * low four bits of the attribute flag is set, when the type is not a short, long or byte
	 * sequence, or when the lookup fails.
	 */
	public static short[] getFlags(InstanceElement column)
	{
		short[] ret = null;
		try
		{
			TS_Value flags = column.getValueByBaseName("flags").value;
			// The low four bits of the attribute's own flag decide whether its content is used at
			// all; 0 means no usable value.
			if ((flags.flag & 0xF) != 0)
			{
				switch (flags.u.discriminator().value())
				{
				case DataType._DS_SHORT:
					ret = flags.u.shortSeq();
					break;
				case DataType._DS_LONG:
					int[] lTmp = flags.u.longSeq();
					int size = lTmp.length;
					ret = new short[size];
					for (int i = 0; i < size; i++)
					{
						ret[i] = (short) lTmp[i];
					}
					break;
				case DataType._DS_BYTE:
					byte[] bTmp = flags.u.byteSeq();
					size = bTmp.length;
					ret = new short[size];
					for (int i = 0; i < size; i++)
					{
						ret[i] = (short) bTmp[i];
					}
					break;
				default:
					break;
				}
			}
		}
		catch (Throwable t)
		{
		}
		return ret;
	}

	/**
	 * Returns the integer held in the column's base attribute sequence_representation, or 0 when
	 * it is absent, unflagged, not a long, short or byte, or unreadable. getRating treats any
	 * value above 0 as a precondition for reading the values.
	 */
	public static long isImplicit(InstanceElement column)
	{
		long ret = 0;
		try
		{
			TS_Value value = column.getValueByBaseName("sequence_representation").value;
			if ((value.flag & 0xF) != 0)
			{
				switch (value.u.discriminator().value())
				{
				case DataType._DT_LONG:
					ret = value.u.longVal();
					break;
				case DataType._DT_SHORT:
					ret = value.u.shortVal();
					break;
				case DataType._DT_BYTE:
					ret = value.u.byteVal();
					break;
				default:
					break;
				}
			}
		}
		catch (Throwable t)
		{
		}
		return ret;
	}

	/**
	 * Builds a double array from a column's values, but only for a column whose
	 * sequence_representation is positive and which isIndependent reports as true. Every per-value
	 * flag must also have one of its low four bits set, and a null flags array counts as all
	 * valid. Integer and float sequences are widened element by element, and a double sequence is
	 * returned as the union gives it. In every other case, including exceptions, the result is
	 * null.
	 */
	public static double[] getRating(InstanceElement column)
	{
		double[] rating = null;
		try
		{
			long impl = isImplicit(column);
			if (impl > 0 && isIndependent(column))
			{
				short[] flags = getFlags(column);
				boolean valid = true;
				if (flags != null)
				{
					int size = flags.length;
					// Walks the flags from the end and stops at the first entry with none of the
					// low four bits set; for flags {15, 0, 15}, valid turns false at index 1 and
					// the values are not read.
					while (--size >= 0 && valid)
					{
						valid = (flags[size] & 0xF) != 0;
					}
				}
				if (valid)
				{
					TS_Value values = column.getValueByBaseName("values").value;
					if ((values.flag & 0xF) != 0)
					{
						switch (values.u.discriminator().value())
						{
						case DataType._DS_SHORT:
							short[] sTmp = values.u.shortSeq();
							int size = sTmp.length;
							rating = new double[size];
							for (int i = 0; i < size; i++)
							{
								rating[i] = sTmp[i];
							}
							break;
						case DataType._DS_LONG:
							int[] lTmp = values.u.longSeq();
							size = lTmp.length;
							rating = new double[size];
							for (int i = 0; i < size; i++)
							{
								rating[i] = lTmp[i];
							}
							break;
						case DataType._DS_BYTE:
							byte[] bTmp = values.u.byteSeq();
							size = bTmp.length;
							rating = new double[size];
							for (int i = 0; i < size; i++)
							{
								rating[i] = bTmp[i];
							}
							break;
						case DataType._DS_FLOAT:
							float[] dTmp = values.u.floatSeq();
							size = dTmp.length;
							rating = new double[size];
							for (int i = 0; i < size; i++)
							{
								rating[i] = dTmp[i];
							}
							break;
						case DataType._DS_DOUBLE:
							rating = values.u.doubleSeq();
							break;
						default:
							break;
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
		}
		return rating;
	}

	/**
	 * Sets instance attributes from a map of attribute names to values. Each key is looked up
	 * first as a base attribute name and then as an application attribute name; keys matching
	 * neither are skipped, with a message on standard error when the debug level is at least 1.
	 * Each value is turned into text with toString and parsed into the attribute's current data
	 * type by parseNameValueUnit. A null or empty map does nothing.
	 */
	public static void setAttributes(InstanceElement ieObj, Map attrs)
			throws AoException
	{
		if (attrs != null && attrs.size() > 0)
		{
			ApplicationElement aeObj = ieObj.getApplicationElement();
			Iterator it = attrs.keySet().iterator();
			ApplicationAttribute aaObj = null;
			String key = null, value = null;
			Vector nvuVec = new Vector();
			while (it.hasNext())
			{
				key = (String) it.next();
				aaObj = null;
				try
				{
					// Lookup failures are swallowed so that the second lookup by application
					// attribute name can still run.
					aaObj = aeObj.getAttributeByBaseName(key);
				}
				catch (Throwable tAA)
				{
				}
				if (aaObj == null)
				{
					try
					{
						aaObj = aeObj.getAttributeByName(key);
					}
					catch (Throwable tAA)
					{
					}
				}
				if (aaObj != null)
				{
					value = attrs.get(key).toString();
					DataType dt = aaObj.getDataType();
					int aaLen = aaObj.getLength();
					// A string longer than the attribute's declared length is cut to that length,
					// so with length 4 the text abcdef is stored as abcd. Non-positive lengths and
					// non-string types keep the whole text.
					if (aaLen > 0 && dt.value() == DataType._DT_STRING)
					{
						if (value.length() > aaLen)
						{
							value = value.substring(0, aaLen);
						}
					}
					// The current value supplies the data type, name and unit, so the map text
					// must fit that type; text that does not parse does not throw but produces a
					// value with flag 0.
					nvuVec.add(parseNameValueUnit(ieObj.getValue(aaObj
							.getName()), value));
				}
				else
				{
					if (FwkContainer.getDebugLevel() >= 1)
					{
						System.err.println("BaseAttribute or"
								+ " ApplicationAttribute <" + key + "> not"
								+ " found.");
					}
				}
				if (nvuVec.size() > 0)
				{
					ieObj.setValueSeq((NameValueUnit[]) nvuVec
							.toArray(new NameValueUnit[0]));
				}
			}
		}
	}

	/**
	 * Names of the four severity levels; any other value returns null.
	 */
	public static String severityFlagToString(SeverityFlag sevFlag)
	{
		String ret = null;
		switch (sevFlag.value())
		{
		case SeverityFlag._SUCCESS:
			ret = "SUCCESS";
			break;
		case SeverityFlag._INFORMATION:
			ret = "INFORMATION";
			break;
		case SeverityFlag._WARNING:
			ret = "WARNING";
			break;
		case SeverityFlag._ERROR:
			ret = "ERROR";
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Formats an AoException on one line as severity, error message from ErrorNumber, minor code
	 * and reason, for example ERROR: errCode = <message> minorCode = 3 reason = <text>. Tab
	 * characters in the reason become line breaks, so a multi-part reason prints one part per
	 * line.
	 */
	public static String aoExceptionToString(AoException aoException)
	{
		StringBuffer ret = new StringBuffer(
				severityFlagToString(aoException.sevFlag));
		ret.append(": errCode = "
				+ ErrorNumber.getMessage(aoException.errCode.value()));
		ret.append(" minorCode = " + aoException.minorCode);
		ret.append(" reason = "
				+ aoException.reason.replaceAll("\t", "\n"));
		return ret.toString();
	}

	/**
	 * Formats one value flag. With FLAGS_AS_BITS false, only zero versus non-zero matters and the
	 * result is a word in German or English, padded with leading spaces. Otherwise the flag is
	 * printed in binary, padded as described below.
	 */
	public static String flagsToString(short flag)
	{
		if (!FLAGS_AS_BITS)
		{
			if (deLang)
			{
				return flag == 0 ? "ung\u00fcltig" : "  g\u00fcltig";
			}
			else
			{
				return flag == 0 ? " invalid" : "  valid";
			}
		}
		// pad the binary representation to 4, 8 or 16 digits
		String ret = Integer.toString(flag, 2);
		// The width is chosen from the digit count: 1 to 3 digits are padded to 4, 5 to 7 digits
		// to 8, and 9 to 15 digits to 16. For example, flag 5 gives 0101 and flag 31 gives
		// 00011111; four digits stay unchanged.
		int len = ret.length();
		if (len != 4)
		{
			if (len < 4)
			{
				ret = FLAG_FILLER.substring(0, 4 - len) + ret;
			}
			else if (len < 8)
			{
				ret = FLAG_FILLER.substring(0, 8 - len) + ret;
			}
			else if (len < 16)
			{
				ret = FLAG_FILLER.substring(0, 16 - len) + ret;
			}
		}
		return ret;
	}

	/**
	 * Size in bytes of one element of the given type: 2 for shorts, 4 for floats and longs, 8 for
	 * doubles, long longs and float complex, and 16 for double complex. Strings, dates, booleans,
	 * bytes, byte strings, blobs and external references count 1, and any other code, such as an
	 * enum, gives 0.
	 */
	public static int getTypeSize(int datatype)
	{
		int ret = 0;
		switch (datatype)
		{
		case DataType._DT_STRING:
		case DataType._DT_BOOLEAN:
		case DataType._DT_BYTE:
		case DataType._DT_DATE:
		case DataType._DT_BYTESTR:
		case DataType._DT_BLOB:
		case DataType._DS_STRING:
		case DataType._DS_BOOLEAN:
		case DataType._DS_BYTE:
		case DataType._DS_DATE:
		case DataType._DS_BYTESTR:
		case DataType._DT_EXTERNALREFERENCE:
		case DataType._DS_EXTERNALREFERENCE:
			ret = 1;
			break;
		case DataType._DT_SHORT:
		case DataType._DS_SHORT:
			ret = 2;
			break;
		case DataType._DT_FLOAT:
		case DataType._DT_LONG:
		case DataType._DS_FLOAT:
		case DataType._DS_LONG:
			ret = 4;
			break;
		case DataType._DT_DOUBLE:
		case DataType._DT_LONGLONG:
		case DataType._DT_COMPLEX:
		case DataType._DS_DOUBLE:
		case DataType._DS_LONGLONG:
		case DataType._DS_COMPLEX:
			ret = 8;
			break;
		case DataType._DT_DCOMPLEX:
		case DataType._DS_DCOMPLEX:
			ret = 16;
			break;
		default:
			ret = 0;
		}
		return ret;
	}

	public static int getTypeSize(DataType datatype)
	{
		return getTypeSize(datatype.value());
	}

	public static int getTypeSize(TS_Value value)
	{
		return getTypeSize(value.u.discriminator().value());
	}

	/**
	 * Creates a flagged value of the given type holding a default: true for a boolean, the current
	 * time in ODS_DATE_FORMAT for a date, zero or the empty string for other scalars, and empty
	 * arrays for sequences. The flag is 0xF in every case, and a null unit becomes the empty
	 * string. Types without a case, such as blob or enum, leave the union unset.
	 * clone(NameValueUnit) starts from this default.
	 */
	public static NameValueUnit createNameValueUnit(String name,
			DataType datatype, String unit)
	{
		TS_Union union = new TS_Union();
		switch (datatype.value())
		{
		case DataType._DT_BOOLEAN:
			union.booleanVal(true);
			break;
		case DataType._DS_BOOLEAN:
			union.booleanSeq(new boolean[0]);
			break;
		case DataType._DT_BYTE:
			union.byteVal((byte) 0);
			break;
		case DataType._DS_BYTE:
			union.byteSeq(new byte[0]);
			break;
		case DataType._DT_DATE:
			SimpleDateFormat formatter
					= new SimpleDateFormat(ODS_DATE_FORMAT);
			// A new SimpleDateFormat per call avoids sharing a formatter, whose format method
			// keeps internal state, between threads.
			union.dateVal(formatter.format(Calendar.getInstance().getTime()));
			break;
		case DataType._DS_DATE:
			union.dateSeq(new String[0]);
			break;
		case DataType._DT_DOUBLE:
			union.doubleVal(0.0);
			break;
		case DataType._DS_DOUBLE:
			union.doubleSeq(new double[0]);
			break;
		case DataType._DT_FLOAT:
			union.floatVal(0.0F);
			break;
		case DataType._DS_FLOAT:
			union.floatSeq(new float[0]);
			break;
		case DataType._DT_LONG:
			union.longVal(0);
			break;
		case DataType._DS_LONG:
			union.longSeq(new int[0]);
			break;
		case DataType._DT_SHORT:
			union.shortVal((short) 0);
			break;
		case DataType._DS_SHORT:
			union.shortSeq(new short[0]);
			break;
		case DataType._DT_STRING:
			union.stringVal("");
			break;
		case DataType._DS_STRING:
			union.stringSeq(new String[0]);
			break;
		case DataType._DT_EXTERNALREFERENCE:
			union.extRefVal(new T_ExternalReference());
			break;
		case DataType._DS_EXTERNALREFERENCE:
			union.extRefSeq(new T_ExternalReference[0]);
			break;
		case DataType._DT_COMPLEX:
			union.complexVal(new T_COMPLEX(0.0f, 0.0f));
			break;
		case DataType._DS_COMPLEX:
			union.complexSeq(new T_COMPLEX[0]);
			break;
		case DataType._DT_DCOMPLEX:
			union.dcomplexVal(new T_DCOMPLEX(0.0, 0.0));
			break;
		case DataType._DS_DCOMPLEX:
			union.dcomplexSeq(new T_DCOMPLEX[0]);
			break;
		case DataType._DT_BYTESTR:
			union.bytestrVal(new byte[0]);
			break;
		case DataType._DS_BYTESTR:
			union.bytestrSeq(new byte[0][0]);
			break;
		case DataType._DT_LONGLONG:
			union.longlongVal(parseLongLong("0"));
			break;
		case DataType._DS_LONGLONG:
			union.longlongSeq(new T_LONGLONG[0]);
			break;
		default:
			break;
		}
		return new NameValueUnit(name, new TS_Value(union, (short) 0xF),
				unit == null ? "" : unit);
	}

	/**
	 * The single-value clones build new objects from the fields, so changing the copy does not
	 * affect the source; the array overloads below call them once per element.
	 */
	public static T_LONGLONG clone(T_LONGLONG val)
	{
		return new T_LONGLONG(val.high, val.low);
	}

	public static T_COMPLEX clone(T_COMPLEX val)
	{
		return new T_COMPLEX(val.r, val.i);
	}

	public static T_DCOMPLEX clone(T_DCOMPLEX val)
	{
		return new T_DCOMPLEX(val.r, val.i);
	}

	public static T_ExternalReference clone(T_ExternalReference val)
	{
		return new T_ExternalReference(val.description, val.mimeType,
				val.location);
	}

	/**
	 * The primitive and String array clones copy every element into a new array of the same
	 * length. An empty input gives a new empty array, and a null input throws NullPointerException
	 * when its length is read.
	 */
	public static byte[] clone(byte[] val)
	{
		int len = val.length;
		byte[] ret = null;
		if (len > 0)
		{
			ret = new byte[len];
			System.arraycopy(val, 0, ret, 0, len);
		}
		else
		{
			ret = new byte[0];
		}
		return ret;
	}

	public static String[] clone(String[] val)
	{
		int len = val.length;
		String[] ret = null;
		if (len > 0)
		{
			ret = new String[len];
			System.arraycopy(val, 0, ret, 0, len);
		}
		else
		{
			ret = new String[0];
		}
		return ret;
	}

	public static short[] clone(short[] val)
	{
		int len = val.length;
		short[] ret = null;
		if (len > 0)
		{
			ret = new short[len];
			System.arraycopy(val, 0, ret, 0, len);
		}
		else
		{
			ret = new short[0];
		}
		return ret;
	}

	public static float[] clone(float[] val)
	{
		int len = val.length;
		float[] ret = null;
		if (len > 0)
		{
			ret = new float[len];
			System.arraycopy(val, 0, ret, 0, len);
		}
		else
		{
			ret = new float[0];
		}
		return ret;
	}

	public static boolean[] clone(boolean[] val)
	{
		int len = val.length;
		boolean[] ret = null;
		if (len > 0)
		{
			ret = new boolean[len];
			System.arraycopy(val, 0, ret, 0, len);
		}
		else
		{
			ret = new boolean[0];
		}
		return ret;
	}

	public static int[] clone(int[] val)
	{
		int len = val.length;
		int[] ret = null;
		if (len > 0)
		{
			ret = new int[len];
			System.arraycopy(val, 0, ret, 0, len);
		}
		else
		{
			ret = new int[0];
		}
		return ret;
	}

	public static double[] clone(double[] val)
	{
		int len = val.length;
		double[] ret = null;
		if (len > 0)
		{
			ret = new double[len];
			System.arraycopy(val, 0, ret, 0, len);
		}
		else
		{
			ret = new double[0];
		}
		return ret;
	}

	/**
	 * Unlike the primitive copies, each element is rebuilt by its single-value clone, so the new
	 * array shares no element object with the source.
	 */
	public static T_LONGLONG[] clone(T_LONGLONG[] val)
	{
		int len = val.length;
		T_LONGLONG[] ret = new T_LONGLONG[len];
		if (len > 0)
		{
			for (int i = 0; i < len; i++)
			{
				ret[i] = clone(val[i]);
			}
		}
		return ret;
	}

	public static T_COMPLEX[] clone(T_COMPLEX[] val)
	{
		int len = val.length;
		T_COMPLEX[] ret = new T_COMPLEX[len];
		if (len > 0)
		{
			for (int i = 0; i < len; i++)
			{
				ret[i] = clone(val[i]);
			}
		}
		return ret;
	}

	public static T_DCOMPLEX[] clone(T_DCOMPLEX[] val)
	{
		int len = val.length;
		T_DCOMPLEX[] ret = new T_DCOMPLEX[len];
		if (len > 0)
		{
			for (int i = 0; i < len; i++)
			{
				ret[i] = clone(val[i]);
			}
		}
		return ret;
	}

	public static T_ExternalReference[] clone(T_ExternalReference[] val)
	{
		int len = val.length;
		T_ExternalReference[] ret = new T_ExternalReference[len];
		if (len > 0)
		{
			for (int i = 0; i < len; i++)
			{
				ret[i] = clone(val[i]);
			}
		}
		return ret;
	}

	/**
	 * Rows are cloned one by one with clone(byte[]), so rows of different lengths keep their own
	 * lengths; the first row's length only sizes the initial allocation, whose rows the loop
	 * replaces.
	 */
	public static byte[][] clone(byte[][] val)
	{
		int len = val.length;
		byte[][] ret = null;
		if (len > 0)
		{
			ret = new byte[len][val[0].length];
			for (int i = 0; i < len; i++)
			{
				ret[i] = clone(val[i]);
			}
		}
		else
		{
			ret = new byte[0][0];
		}
		return ret;
	}

	/**
	 * Writes a notice to standard error and returns the same Blob, so the result shares its
	 * content with the source.
	 */
	public static Blob clone(Blob val)
	{
		System.err
				.println(getClassForName("com.calvato.odsx.OdsxHelper")
						.getName()
						+ ".cloneBlob\n"
						+ "\tThere is no Blob constructor for cloning.");
		return val;
	}

	/**
	 * Deep-copies a value: createNameValueUnit makes a default with the same type, name and unit,
	 * then the flag and the typed content are copied across. Sequences and structured values go
	 * through the matching clone overloads, while a blob stays shared through clone(Blob). Types
	 * without a case keep the default content, and a null unit in the source becomes the empty
	 * string.
	 */
	public static NameValueUnit clone(NameValueUnit nvu)
	{
		NameValueUnit ret = createNameValueUnit(nvu.valName, nvu.value.u
				.discriminator(), nvu.unit);
		// The default carries flag 0xF, so the source flag is copied explicitly to keep undefined
		// or invalid markings.
		ret.value.flag = nvu.value.flag;
		switch (nvu.value.u.discriminator().value())
		{
		case DataType._DT_BOOLEAN:
			ret.value.u.booleanVal(nvu.value.u.booleanVal());
			break;
		case DataType._DS_BOOLEAN:
			ret.value.u.booleanSeq(clone(nvu.value.u.booleanSeq()));
			break;
		case DataType._DT_BYTE:
			ret.value.u.byteVal(nvu.value.u.byteVal());
			break;
		case DataType._DS_BYTE:
			ret.value.u.byteSeq(clone(nvu.value.u.byteSeq()));
			break;
		case DataType._DT_DATE:
			ret.value.u.dateVal(nvu.value.u.dateVal());
			break;
		case DataType._DS_DATE:
			ret.value.u.dateSeq(clone(nvu.value.u.dateSeq()));
			break;
		case DataType._DT_DOUBLE:
			ret.value.u.doubleVal(nvu.value.u.doubleVal());
			break;
		case DataType._DS_DOUBLE:
			ret.value.u.doubleSeq(clone(nvu.value.u.doubleSeq()));
			break;
		case DataType._DT_FLOAT:
			ret.value.u.floatVal(nvu.value.u.floatVal());
			break;
		case DataType._DS_FLOAT:
			ret.value.u.floatSeq(clone(nvu.value.u.floatSeq()));
			break;
		case DataType._DT_LONG:
			ret.value.u.longVal(nvu.value.u.longVal());
			break;
		case DataType._DS_LONG:
			ret.value.u.longSeq(clone(nvu.value.u.longSeq()));
			break;
		case DataType._DT_SHORT:
			ret.value.u.shortVal(nvu.value.u.shortVal());
			break;
		case DataType._DS_SHORT:
			ret.value.u.shortSeq(clone(nvu.value.u.shortSeq()));
			break;
		case DataType._DT_STRING:
			ret.value.u.stringVal(nvu.value.u.stringVal());
			break;
		case DataType._DS_STRING:
			ret.value.u.stringSeq(clone(nvu.value.u.stringSeq()));
			break;
		case DataType._DT_EXTERNALREFERENCE:
			ret.value.u.extRefVal(clone(nvu.value.u.extRefVal()));
			break;
		case DataType._DS_EXTERNALREFERENCE:
			ret.value.u.extRefSeq(clone(nvu.value.u.extRefSeq()));
			break;
		case DataType._DT_COMPLEX:
			ret.value.u.complexVal(clone(nvu.value.u.complexVal()));
			break;
		case DataType._DS_COMPLEX:
			ret.value.u.complexSeq(clone(nvu.value.u.complexSeq()));
			break;
		case DataType._DT_DCOMPLEX:
			ret.value.u.dcomplexVal(clone(nvu.value.u.dcomplexVal()));
			break;
		case DataType._DS_DCOMPLEX:
			ret.value.u.dcomplexSeq(clone(nvu.value.u.dcomplexSeq()));
			break;
		case DataType._DT_BYTESTR:
			ret.value.u.bytestrVal(clone(nvu.value.u.bytestrVal()));
			break;
		case DataType._DS_BYTESTR:
			ret.value.u.bytestrSeq(clone(nvu.value.u.bytestrSeq()));
			break;
		case DataType._DT_BLOB:
			ret.value.u.blobVal(clone(nvu.value.u.blobVal()));
			break;
		case DataType._DT_LONGLONG:
			ret.value.u.longlongVal(clone(nvu.value.u.longlongVal()));
			break;
		case DataType._DS_LONGLONG:
			ret.value.u.longlongSeq(clone(nvu.value.u.longlongSeq()));
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Text name of a data type, spelled as in the DataType constants; a code without a case is
	 * returned as its decimal number.
	 */
	public static String datatypeToString(DataType dt)
	{
		switch (dt.value())
		{
		case (DataType._DT_UNKNOWN):
			return "DT_UNKNOWN";
		case (DataType._DT_STRING):
			return "DT_STRING";
		case (DataType._DT_SHORT):
			return "DT_SHORT";
		case (DataType._DT_FLOAT):
			return "DT_FLOAT";
		case (DataType._DT_BOOLEAN):
			return "DT_BOOLEAN";
		case (DataType._DT_BYTE):
			return "DT_BYTE";
		case (DataType._DT_LONG):
			return "DT_LONG";
		case (DataType._DT_DOUBLE):
			return "DT_DOUBLE";
		case (DataType._DT_LONGLONG):
			return "DT_LONGLONG";
		case (DataType._DT_DATE):
			return "DT_DATE";
		case (DataType._DT_BYTESTR):
			return "DT_BYTESTR";
		case (DataType._DT_BLOB):
			return "DT_BLOB";
		case (DataType._DT_COMPLEX):
			return "DT_COMPLEX";
		case (DataType._DT_DCOMPLEX):
			return "DT_DCOMPLEX";
		case (DataType._DS_STRING):
			return "DS_STRING";
		case (DataType._DS_SHORT):
			return "DS_SHORT";
		case (DataType._DS_FLOAT):
			return "DS_FLOAT";
		case (DataType._DS_BOOLEAN):
			return "DS_BOOLEAN";
		case (DataType._DS_BYTE):
			return "DS_BYTE";
		case (DataType._DS_LONG):
			return "DS_LONG";
		case (DataType._DS_DOUBLE):
			return "DS_DOUBLE";
		case (DataType._DS_LONGLONG):
			return "DS_LONGLONG";
		case (DataType._DS_DATE):
			return "DS_DATE";
		case (DataType._DS_BYTESTR):
			return "DS_BYTESTR";
		case (DataType._DS_COMPLEX):
			return "DS_COMPLEX";
		case (DataType._DS_DCOMPLEX):
			return "DS_DCOMPLEX";
		case (DataType._DT_ENUM):
			return "DT_ENUM";
		case (DataType._DS_ENUM):
			return "DS_ENUM";
		case (DataType._DT_EXTERNALREFERENCE):
			return "DT_EXTERNALREFERENCE";
		case (DataType._DS_EXTERNALREFERENCE):
			return "DS_EXTERNALREFERENCE";
		default:
			return new Integer(dt.value()).toString();
		}
	}

	/**
	 * Parses a decimal long and splits it into two 32-bit words. Example: 4294967297 gives high 1
	 * and low 1, and -1 gives high -1 and low -1. Text that is not a long throws
	 * NumberFormatException.
	 */
	public static T_LONGLONG parseLongLong(String value)
	{
		T_LONGLONG ret = new T_LONGLONG();
		long llVal = Long.parseLong(value);
		ret.low = (int) (llVal & 0xFFFFFFFF);
		ret.high = (int) (llVal >> 32);
		return ret;
	}

	/**
	 * Reads a float complex from text; spaces, commas, semicolons, i, I, asterisks and all three
	 * bracket kinds separate tokens. Exactly two tokens are needed, so (1.5, i2) gives r 1.5 and i
	 * 2.0. Any other count leaves the complex as its no-argument constructor made it, and a
	 * non-numeric token throws NumberFormatException.
	 */
	public static T_COMPLEX parseComplex(String value)
	{
		StringTokenizer tokenizer = new StringTokenizer(value,
				" ,;iI*(){}[]", false);

		T_COMPLEX complex = new T_COMPLEX();
		if (tokenizer.countTokens() == 2)
		{

			complex.r = Float.parseFloat(tokenizer.nextToken());
			complex.i = Float.parseFloat(tokenizer.nextToken());
		}
		return complex;
	}

	/**
	 * Same token rules as parseComplex, read with double precision.
	 */
	public static T_DCOMPLEX parseDComplex(String value)
	{
		StringTokenizer tokenizer = new StringTokenizer(value,
				" ,;iI*(){}[]", false);
		T_DCOMPLEX complex = new T_DCOMPLEX();
		if (tokenizer.countTokens() == 2)
		{
			complex.r = Double.parseDouble(tokenizer.nextToken());
			complex.i = Double.parseDouble(tokenizer.nextToken());
		}
		return complex;
	}

	/**
	 * The text counts as true when, after trimming and upper-casing, it starts with Y, J, T or 1,
	 * or is exactly ON or EIN; so yes, Ja, true and 10 pass those tests, while no and 0 match none
	 * of them.
	 */
	public static boolean parseBoolean(String value)
	{
		value = value.trim().toUpperCase();
		return value.startsWith("Y")
				|| value.startsWith("J")
				|| value.startsWith("T")
				|| value.startsWith("1")
				|| value.compareTo("ON") == 0
				|| value.compareTo("EIN") == 0
				|| Boolean.getBoolean(value);
	}

	/**
	 * Parses text into the data type of an existing value, keeping that value's name and unit. Any
	 * failure, including a NumberFormatException from parseTS_Union, is caught and yields a value
	 * with flag 0 and an unset union instead of an exception; on success the flag is 0xF.
	 */
	public static NameValueUnit parseNameValueUnit(NameValueUnit nvu,
			String value) throws RuntimeException, AoException
	{
		TS_Value ts_value = null;
		try
		{
			ts_value = new TS_Value(parseTS_Union(nvu.value.u
					.discriminator(), value), (short) 0xF);
		}
		catch (Throwable t)
		{
			ts_value = new TS_Value();
			ts_value.flag = 0;
		}
		return new NameValueUnit(nvu.valName, ts_value, nvu.unit);
	}

	/**
	 * Same as parseNameValueUnit, but the name, unit and type are passed directly instead of being
	 * taken from an existing value.
	 */
	public static NameValueUnit createNameValueUnit(String name, String unit,
			DataType dt, String value) throws RuntimeException,
			AoException
	{
		TS_Value ts_value = null;
		try
		{
			ts_value = new TS_Value(parseTS_Union(dt, value), (short) 0xF);
		}
		catch (Throwable t)
		{
			ts_value = new TS_Value();
			ts_value.flag = 0;
		}
		return new NameValueUnit(name, ts_value, unit);
	}

	/**
	 * Central text-to-value parser: the data type decides how the text is read, and the result
	 * carries that type as its discriminator. Numeric scalars use the standard Java parsers and
	 * throw NumberFormatException on bad text. Sequence types split the text with StringTokenizer,
	 * and the delimiter set differs from type to type. Types without a case return a union with no
	 * discriminator set.
	 */
	public static TS_Union parseTS_Union(DataType dt, String value)
			throws RuntimeException, AoException
	{
		TS_Union ret = new TS_Union();
		StringTokenizer tokenizer;
		switch (dt.value())
		{
		case DataType._DT_STRING:
			ret.stringVal(value);
			break;
		case DataType._DT_SHORT:
			ret.shortVal(Short.parseShort(value));
			break;
		case DataType._DT_FLOAT:
			ret.floatVal(Float.parseFloat(value));
			break;
		case DataType._DT_BOOLEAN:
			ret.booleanVal(parseBoolean(value));
			break;
		case DataType._DT_BYTE:
			// Radixes are tried in the order 10, 16, 2 and 8, and the first that parses within the
			// byte range wins. 12 is read as decimal 12 and 7F as hex 127, while 1111111 overflows
			// in decimal and hex and is read in binary as 127. Text that fails all four throws
			// from the octal attempt.
			try
			{
				ret.byteVal(Byte.parseByte(value, 10));
			}
			catch (Throwable t10)
			{
				try
				{
					ret.byteVal(Byte.parseByte(value, 16));
				}
				catch (Throwable t16)
				{
					try
					{
						ret.byteVal(Byte.parseByte(value, 2));
					}
					catch (Throwable t2)
					{
						ret.byteVal(Byte.parseByte(value, 8));
					}
				}
			}
			break;
		case DataType._DT_LONG:
			ret.longVal(Integer.parseInt(value));
			break;
		case DataType._DT_DOUBLE:
			ret.doubleVal(Double.parseDouble(value));
			break;
		case DataType._DT_LONGLONG:
			ret.longlongVal(parseLongLong(value));
			break;
		case DataType._DT_DATE:
			// Text containing none of the separators . , : / \ ; is taken as already being in ODS
			// form and is stored unchanged.
			if (value.indexOf('.') < 0
					&& value.indexOf(',') < 0
					&& value.indexOf(':') < 0
					&& value.indexOf('/') < 0
					&& value.indexOf('\\') < 0
					&& value.indexOf(';') < 0)
			{
				ret.dateVal(value);
			}
			else
			{
				String[] dat = new String[7];
				int counter = 0;
				// At most seven tokens are kept, split on these separators and on spaces, and any
				// further tokens are ignored. Tokens 0 to 2 are taken as the date parts and tokens
				// 3 to 6 as the time parts.
				tokenizer = new StringTokenizer(value, " ,.:/\\;", false);
				while (tokenizer.hasMoreTokens() && counter < 7)
				{
					dat[counter++] = tokenizer.nextToken();
				}
				StringBuffer sb = new StringBuffer(20);
				if (deLang)
				{
					// german input is day.month.year, ODS wants year first
					if (dat[2] != null)
					{
						sb.append(dat[2]);
					}
					if (dat[1] != null)
					{
						// A one-digit month or day gets a leading zero, so month 3 and day 5
						// become 03 and 05; the time parts that follow are appended without
						// padding.
						sb.append(dat[1].length() == 1 ? "0" + dat[1] : dat[1]);
					}
					sb.append("" + (dat[0] != null && dat[0].length() == 1 ? "0" + dat[0] : dat[0]));

					if (dat[3] != null)
					{
						sb.append(dat[3]);
					}
					if (dat[4] != null)
					{
						sb.append(dat[4]);
					}
					if (dat[5] != null)
					{
						sb.append(dat[5]);
					}
					if (dat[6] != null)
					{
						sb.append(dat[6]);
					}
				}
				else
				{
					// Outside German, the tokens are joined in the given order with no padding, so
					// the input must already be year first with two-digit fields to give a
					// well-formed ODS date.
					sb.append("" + dat[0]);
					if (dat[1] != null)
					{
						sb.append(dat[1]);
					}
					if (dat[2] != null)
					{
						sb.append(dat[2]);
					}

					if (dat[3] != null)
					{
						sb.append(dat[3]);
					}
					if (dat[4] != null)
					{
						sb.append(dat[4]);
					}
					if (dat[5] != null)
					{
						sb.append(dat[5]);
					}
					if (dat[6] != null)
					{
						sb.append(dat[6]);
					}
				}
				ret.dateVal(sb.toString());
			}
			break;
		case DataType._DT_COMPLEX:
			ret.complexVal(parseComplex(value));
			break;
		case DataType._DT_DCOMPLEX:
			ret.dcomplexVal(parseDComplex(value));
			break;
		case DataType._DT_ENUM:
			ret.enumVal(Integer.parseInt(value));
			break;
		case DataType._DT_BYTESTR:
		{
			// Each token is a hex byte. The text 0A,FF gives {10, -1} because values above 127
			// wrap when cast to byte, and a token above FF keeps only its low eight bits.
			tokenizer = new StringTokenizer(value, " ,.:/\\;", false);
			byte[] val = new byte[tokenizer.countTokens()];
			int counter = 0;
			while (tokenizer.hasMoreTokens())
			{
				val[counter++] = (byte) Integer.parseInt(tokenizer.nextToken(), 16);
			}
			ret.bytestrVal(val);

			break;
		}
		case DataType._DT_BLOB:
			// No Blob can be built from text here, so a notice goes to standard error and the
			// union is left unset.
			System.err
					.println(getClassForName("com.calvato.odsx.OdsxHelper").getName()
							+ ".parseTS_Union\n"
							+ "\tThere is no Blob constructor for cloning.");
			break;
		case DataType._DS_STRING:
			// a backslash token marks the following token as escaped
			boolean sc = false;
			Vector arr = new Vector();
			// Delimiters are returned as tokens so that line breaks can end elements and a
			// backslash can be detected. The text a, line break, b gives {a, b}; after a backslash
			// token the next token loses its first character, so a\xyz gives {a, yz}.
			tokenizer = new StringTokenizer(value, "\n\\[]", true);
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken();
				if (!token.startsWith("\n"))
				{
					if (token.startsWith("\\"))
					{
						sc = true;
					}
					else
					{
						if (sc)
						{
							sc = false;
							arr.add(token.substring(1, token.length()));
						}
						else
						{
							arr.add(token);
						}
					}
				}
			}
			String[] val2 = new String[arr.size()];
			ret.stringSeq((String[]) arr.toArray(val2));
			break;
		case DataType._DS_SHORT:
			// Short, boolean, byte, long, double and long long sequences split on spaces, commas,
			// line breaks and square brackets, so [1, 2, 3] gives {1, 2, 3}.
			tokenizer = new StringTokenizer(value, " ,\n[]", false);
			short[] val3 = new short[tokenizer.countTokens()];
			int counter3 = 0;
			while (tokenizer.hasMoreTokens())
			{
				val3[counter3++] = Short.parseShort(tokenizer.nextToken());
			}
			ret.shortSeq(val3);
			break;
		case DataType._DS_FLOAT:
			// Float sequences split only on spaces, commas and line breaks.
			tokenizer = new StringTokenizer(value, " ,\n", false);
			float[] val4 = new float[tokenizer.countTokens()];
			int counter4 = 0;
			while (tokenizer.hasMoreTokens())
			{
				val4[counter4++] = Float.parseFloat(tokenizer.nextToken());
			}
			ret.floatSeq(val4);
			break;
		case DataType._DS_BOOLEAN:
			tokenizer = new StringTokenizer(value, " ,\n[]", false);
			boolean[] val5 = new boolean[tokenizer.countTokens()];
			int counter5 = 0;
			while (tokenizer.hasMoreTokens())
			{
				val5[counter5++] = parseBoolean(tokenizer.nextToken());
			}
			ret.booleanSeq(val5);
			break;
		case DataType._DS_BYTE:
			tokenizer = new StringTokenizer(value, " ,\n[]", false);
			byte[] val6 = new byte[tokenizer.countTokens()];
			int counter6 = 0;
			while (tokenizer.hasMoreTokens())
			{
				// Every token is read as hex before the cast, so 10 gives 16 and FF gives -1.
				val6[counter6++] = (byte) Integer.parseInt(tokenizer.nextToken(), 16);
			}
			ret.byteSeq(val6);
			break;
		case DataType._DS_LONG:
			tokenizer = new StringTokenizer(value, " ,\n[]", false);
			int[] val7 = new int[tokenizer.countTokens()];
			int counter7 = 0;
			while (tokenizer.hasMoreTokens())
			{
				val7[counter7++] = Integer.parseInt(tokenizer.nextToken());
			}
			ret.longSeq(val7);
			break;
		case DataType._DS_DOUBLE:
			tokenizer = new StringTokenizer(value, " ,\n[]", false);
			double[] val8 = new double[tokenizer.countTokens()];
			int counter8 = 0;
			while (tokenizer.hasMoreTokens())
			{
				val8[counter8++] = Double.parseDouble(tokenizer.nextToken());
			}
			ret.doubleSeq(val8);
			break;
		case DataType._DS_LONGLONG:
			tokenizer = new StringTokenizer(value, " ,\n[]", false);
			T_LONGLONG[] id = new T_LONGLONG[tokenizer.countTokens()];
			int nD = 0;
			while (tokenizer.hasMoreTokens())
			{
				// Each token becomes a high and a low word through parseLongLong.
				id[nD++] = parseLongLong(tokenizer.nextToken());
			}
			ret.longlongSeq(id);
			break;
		case DataType._DS_COMPLEX:
			tokenizer = new StringTokenizer(value, " ,;iI*(){}[]\n", false);
			int count = tokenizer.countTokens();
			// Tokens are paired as real and imaginary parts, and an odd trailing token is ignored.
			// With fewer than two tokens, the union is left unset.
			if (count > 1)
			{
				T_COMPLEX[] arrComplex = new T_COMPLEX[count / 2];
				int index = 0;
				while (count > 1)
				{
					T_COMPLEX val = new T_COMPLEX();
					val.r = Float.parseFloat(tokenizer.nextToken());
					val.i = Float.parseFloat(tokenizer.nextToken());
					arrComplex[index++] = val;
					count -= 2;
				}
				ret.complexSeq(arrComplex);
			}
			break;
		case DataType._DS_DCOMPLEX:
			tokenizer = new StringTokenizer(value, " ,;iI*(){}[]\n", false);
			count = tokenizer.countTokens();
			// The same rule applies as for the float case: pairs are read in order, and an odd last
			// token is dropped.
			if (count > 1)
			{
				T_DCOMPLEX[] arrDComplex = new T_DCOMPLEX[count / 2];
				int index = 0;
				while (count > 1)
				{
					T_DCOMPLEX val = new T_DCOMPLEX();
					val.r = Double.parseDouble(tokenizer.nextToken());
					val.i = Double.parseDouble(tokenizer.nextToken());
					arrDComplex[index++] = val;
					count -= 2;
				}
				ret.dcomplexSeq(arrDComplex);
			}
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Array form of the parser. For strings, dates and the numeric types, both the scalar and the
	 * sequence code produce a sequence union with one entry per string; entries are parsed as in
	 * the single-string version, except that bytes are always read as hex. Byte strings, blobs and
	 * complex types are joined with commas through StringUtilities.concatenate and passed to the
	 * single-string parser, so the result keeps the given type. Other types return an unset union.
	 */
	public static TS_Union parseTS_Union(DataType dt, String[] value)
			throws RuntimeException, AoException
	{
		TS_Union ret = new TS_Union();
		switch (dt.value())
		{
		case DataType._DT_STRING:
		case DataType._DS_STRING:
			ret.stringSeq(value);
			break;
		case DataType._DS_DATE:
		case DataType._DT_DATE:
			ret.dateSeq(value);
			break;
		case DataType._DT_SHORT:
		case DataType._DS_SHORT:
			short[] val2 = new short[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val2[i] = Short.parseShort(value[i]);
			}
			ret.shortSeq(val2);
			break;
		case DataType._DT_FLOAT:
		case DataType._DS_FLOAT:
			float[] val3 = new float[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val3[i] = Float.parseFloat(value[i]);
			}
			ret.floatSeq(val3);
			break;
		case DataType._DT_BOOLEAN:
		case DataType._DS_BOOLEAN:
			boolean[] val4 = new boolean[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val4[i] = parseBoolean(value[i]);
			}
			ret.booleanSeq(val4);
			break;
		case DataType._DT_BYTE:
		case DataType._DS_BYTE:
			byte[] val5 = new byte[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val5[i] = (byte) Integer.parseInt(value[i], 16);
			}
			ret.byteSeq(val5);
			break;
		case DataType._DT_LONG:
		case DataType._DS_LONG:
			int[] val6 = new int[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val6[i] = Integer.parseInt(value[i]);
			}
			ret.longSeq(val6);
			break;
		case DataType._DT_DOUBLE:
		case DataType._DS_DOUBLE:
			double[] val7 = new double[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val7[i] = Double.parseDouble(value[i]);
			}
			ret.doubleSeq(val7);
			break;
		case DataType._DT_LONGLONG:
		case DataType._DS_LONGLONG:
			T_LONGLONG[] val8 = new T_LONGLONG[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val8[i] = parseLongLong(value[i]);
			}
			ret.longlongSeq(val8);
			break;
		case DataType._DT_BYTESTR:
			ret = parseTS_Union(dt, StringUtilities.concatenate(value, ",",
					true));
			break;
		case DataType._DT_BLOB:
			ret = parseTS_Union(dt, StringUtilities.concatenate(value, ",",
					true));
			break;
		case DataType._DS_COMPLEX:
		case DataType._DT_COMPLEX:
			ret = parseTS_Union(dt, StringUtilities.concatenate(value, ",",
					true));
			break;
		case DataType._DS_DCOMPLEX:
		case DataType._DT_DCOMPLEX:
			ret = parseTS_Union(dt, StringUtilities.concatenate(value, ",",
					true));
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Builds a TS_UnionSeq, the column form in which one array holds one value per row, from one
	 * string per row. Scalar and sequence codes are handled alike for strings, dates and the
	 * short, float, boolean, byte, long and double types. Bytes are read as hex, long longs are
	 * handled only under DT_LONGLONG, and any other type leaves the union unset.
	 */
	public static TS_UnionSeq parseTS_UnionSeq(DataType dt, String[] value)
			throws RuntimeException, AoException
	{
		TS_UnionSeq ret = new TS_UnionSeq();
		switch (dt.value())
		{
		case DataType._DT_STRING:
		case DataType._DS_STRING:
			ret.stringVal(value);
			break;
		case DataType._DT_DATE:
		case DataType._DS_DATE:
			ret.dateVal(value);
			break;
		case DataType._DT_SHORT:
		case DataType._DS_SHORT:
			short[] val2 = new short[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val2[i] = Short.parseShort(value[i]);
			}
			ret.shortVal(val2);
			break;
		case DataType._DT_FLOAT:
		case DataType._DS_FLOAT:
			float[] val3 = new float[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val3[i] = Float.parseFloat(value[i]);
			}
			ret.floatVal(val3);
			break;
		case DataType._DT_BOOLEAN:
		case DataType._DS_BOOLEAN:
			boolean[] val4 = new boolean[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val4[i] = parseBoolean(value[i]);
			}
			ret.booleanVal(val4);
			break;
		case DataType._DT_BYTE:
		case DataType._DS_BYTE:
			byte[] val5 = new byte[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val5[i] = (byte) Integer.parseInt(value[i], 16);
			}
			ret.byteVal(val5);
			break;
		case DataType._DT_LONG:
		case DataType._DS_LONG:
			int[] val6 = new int[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val6[i] = Integer.parseInt(value[i]);
			}
			ret.longVal(val6);
			break;
		case DataType._DT_DOUBLE:
		case DataType._DS_DOUBLE:
			double[] val7 = new double[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val7[i] = Double.parseDouble(value[i]);
			}
			ret.doubleVal(val7);
			break;
		case DataType._DT_LONGLONG:
			T_LONGLONG[] val8 = new T_LONGLONG[value.length];
			for (int i = 0, n = value.length; i < n; i++)
			{
				val8[i] = parseLongLong(value[i]);
			}
			ret.longlongVal(val8);
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Turns an ODS date string into display text by cutting it at fixed positions: four digits of
	 * year, then two each of month, day, hours, minutes and seconds, and anything after position
	 * 14 as a fraction. German output is day.month.year hours:minutes:seconds,fraction, and
	 * otherwise year/month/day followed by the same time part. A part appears only when the input
	 * is long enough to contain it, so an eight-character date shows no time and a five-character
	 * input shows only its year. The empty string is returned unchanged.
	 */
	public static String valToString(String date)
	{
		String ret = date;
		int valLen = date.length();
		if (valLen != 0)
		{
			String year, month, day, hours, minutes, seconds, millis;
			year = month = day = hours = minutes = seconds = millis = "";
			if (valLen >= 4)
			{
				year = date.substring(0, 4);
			}
			if (valLen >= 6)
			{
				month = date.substring(4, 6);
			}
			if (valLen >= 8)
			{
				day = date.substring(6, 8);
			}
			if (valLen >= 10)
			{
				hours = date.substring(8, 10);
			}
			if (valLen >= 12)
			{
				minutes = date.substring(10, 12);
			}
			if (valLen >= 14)
			{
				seconds = date.substring(12, 14);
			}
			if (valLen > 14)
			{
				millis = date.substring(14);
			}
			if (deLang)
			{
				ret = (day.length() != 0 ? day : "")
						+ (month.length() != 0 ? "." + month : "")
						+ (year.length() != 0 ? "." + year : "")

						+ (hours.length() != 0 ? " " + hours : "")
						+ (minutes.length() != 0 ? ":" + minutes : "")
						+ (seconds.length() != 0 ? ":" + seconds : "")
						+ (millis.length() != 0 ? "," + millis : "");

			}
			else
			{
				ret = (year.length() != 0 ? year : "")
						+ (month.length() != 0 ? "/" + month : "")
						+ (day.length() != 0 ? "/" + day : "")

						+ (hours.length() != 0 ? " " + hours : "")
						+ (minutes.length() != 0 ? ":" + minutes : "")
						+ (seconds.length() != 0 ? ":" + seconds : "")
						+ (millis.length() != 0 ? "," + millis : "");

			}

		}
		return ret;
	}

	/**
	 * Combines the two words into one number, reading the low word as unsigned. Example: high 0
	 * and low -1 give 4294967295; high 1 and low 0 give 4294967296.
	 */
	public static String valToString(T_LONGLONG val)
	{
		String ret = "0";
		// With a zero high word, the low word is printed as an unsigned int.
		if (val.high == 0)
		{
			ret = String.valueOf(val.low & 0xFFFFFFFFL);
		}
		else
		{
			// The high word is shifted up and the low word is added as an unsigned int.
			long llVal = val.high;
			llVal <<= 32;
			llVal += val.low & 0xFFFFFFFFL;
			ret = String.valueOf(llVal);
		}
		return ret;
	}

	/**
	 * Shown as (r, ix), for example (1.5, i2.0); parseComplex reads this form back.
	 */
	public static String valToString(T_COMPLEX val)
	{
		return "(" + val.r + ", i" + val.i + ")";
	}

	public static String valToString(T_DCOMPLEX val)
	{
		return "(" + val.r + ", i" + val.i + ")";
	}

	/**
	 * Shown as description[mimeType, location].
	 */
	public static String valToString(T_ExternalReference val)
	{
		return val.description + "[" + val.mimeType + ", " + val.location + "]";
	}

	/**
	 * Dispatches on the runtime type to the formatters above; any other object uses its own
	 * toString, and null throws NullPointerException.
	 */
	public static String valToString(Object val)
	{
		if (val instanceof T_COMPLEX)
		{
			return valToString((T_COMPLEX) val);
		}
		if (val instanceof T_DCOMPLEX)
		{
			return valToString((T_DCOMPLEX) val);
		}
		if (val instanceof T_LONGLONG)
		{
			return valToString((T_LONGLONG) val);
		}
		if (val instanceof T_ExternalReference)
		{
			return valToString((T_ExternalReference) val);
		}
		return val.toString();
	}

	/**
	 * maxCount 0 means every element, printed on one line.
	 */
	public static String seqToString(byte[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	public static String seqToString(byte[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		// A maxCount of 0, or one not smaller than the array length, means the whole array. The
		// last index is then length - 1. For example, {1,2,3} with maxCount 0 gives "1, 2, 3", and with maxCount
		// 1 gives "1, 2, ...".
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			// With multiLine, a line break follows every lineCount elements, and a lineCount of 0
			// never matches the incremented counter, so no breaks are made. For {1, 2, 3, 4} with
			// lineCount 2, the lines are "1, 2, ", "3, " and "4", because the break test for the
			// last element runs before it is appended.
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
			}
		}

		// For an empty array, maxCount becomes -1, the loops append nothing, and reading val[0]
		// throws; the catch turns that into the empty string.
		if (maxCount == val.length - 1)
		{
			if (multiLine)
			{
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
			try
			{
				return buf.append("" + val[valIndex]).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		// When truncated, the element at index maxCount is printed before the ellipsis, so
		// maxCount 2 on five elements shows three of them.
		return buf.append("" + val[valIndex] + ", ...").toString();
	}

	public static String seqToString(short[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Same layout, truncation and empty-array handling as seqToString(byte[], ...).
	 */
	public static String seqToString(short[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
			}
		}
		if (maxCount == val.length - 1)
		{
			if (multiLine)
			{
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
			try
			{
				return buf.append("" + val[valIndex]).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		return buf.append("" + val[valIndex] + ", ...").toString();
	}

	public static String seqToString(boolean[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Same layout, truncation and empty-array handling as seqToString(byte[], ...), with true and
	 * false as element text.
	 */
	public static String seqToString(boolean[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
			}
		}
		if (maxCount == val.length - 1)
		{

			if (multiLine)
			{
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
			try
			{
				return buf.append("" + val[valIndex]).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		return buf.append("" + val[valIndex] + ", ...").toString();
	}

	public static String seqToString(int[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Same layout, truncation and empty-array handling as seqToString(byte[], ...).
	 */
	public static String seqToString(int[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
			}
		}

		if (maxCount == val.length - 1)
		{
			if (multiLine)
			{
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
			try
			{
				return buf.append("" + val[valIndex]).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		return buf.append("" + val[valIndex] + ", ...").toString();
	}

	public static String seqToString(float[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Same layout, truncation and empty-array handling as seqToString(byte[], ...), using Java's
	 * float text.
	 */
	public static String seqToString(float[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
			}
		}

		if (maxCount == val.length - 1)
		{

			if (multiLine)
			{
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
			try
			{
				return buf.append("" + val[valIndex]).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		return buf.append("" + val[valIndex] + ", ...").toString();
	}

	public static String seqToString(double[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Same layout, truncation and empty-array handling as seqToString(byte[], ...), using Java's
	 * double text.
	 */
	public static String seqToString(double[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append("" + val[valIndex] + ", ");
			}
		}

		if (maxCount == val.length - 1)
		{
			if (multiLine)
			{
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
			try
			{
				return buf.append("" + val[valIndex]).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		return buf.append("" + val[valIndex] + ", ...").toString();
	}

	public static String seqToString(Blob val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Prints the blob header, then " val=" and all of the blob's bytes through seqToString(byte[],
	 * ...), with a line break first in multi-line mode. Any failure while reading the blob ends
	 * the text at what was built so far.
	 */
	public static String seqToString(Blob blob, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			sb.append(blob.getHeader() + " val=");
			if (multiLine)
			{
				sb.append("\n");
			}
			sb.append(seqToString(blob.get(0, blob.getLength()), maxCount,
					multiLine, lineCount));
		}
		catch (Throwable t)
		{
		}
		return sb.toString();
	}

	public static String seqToString(String[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Strings are separated by a line break in multi-line mode, and otherwise by a backslash, the
	 * letter n and a space, so a single-line result stays on one line; lineCount is not used. The
	 * truncated form ends with ", ..." as for numbers, and an empty array gives the empty string.
	 */
	public static String seqToString(String[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append(val[valIndex] + "\n");
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append(val[valIndex] + "\\n ");
			}
		}
		if (maxCount == val.length - 1)
		{
			try
			{
				return buf.append(val[valIndex]).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		return buf.append(val[valIndex] + ", ...").toString();
	}

	public static String seqToString(Object[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Same layout as the number versions, but each element is formatted by valToString(Object), so
	 * complex, long long and external reference elements get their specific forms.
	 */
	public static String seqToString(Object[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount >= val.length)
		{
			maxCount = val.length - 1;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append(valToString(val[valIndex]) + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append(valToString(val[valIndex]) + ", ");
			}
		}
		if (maxCount == val.length - 1)
		{
			if (multiLine)
			{
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
			try
			{
				return buf.append(valToString(val[valIndex])).toString();
			}
			catch (Throwable t)
			{
				return buf.toString();
			}
		}
		return buf.append(valToString(val[valIndex]) + ", ...").toString();
	}

	public static String seqToString(T_ExternalReference[] val)
	{
		return seqToString(val, 0, false, 0);
	}

	/**
	 * Unlike the other overloads, maxCount 0 or a value above the length means all elements, and
	 * each one is followed by ", ", including the last. When fewer are requested, maxCount
	 * elements are printed, then one more followed by ", ..."; for example, maxCount 1 on three
	 * references prints the first two.
	 */
	public static String seqToString(T_ExternalReference[] val, int maxCount,
			boolean multiLine, int lineCount)
	{
		StringBuffer buf = new StringBuffer();
		if (maxCount == 0 || maxCount > val.length)
		{
			maxCount = val.length;
		}
		int valIndex, lCount = 0;
		if (multiLine)
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append(valToString(val[valIndex]) + ", ");
				if (++lCount == lineCount)
				{
					lCount = 0;
					buf.append("\n");
				}
			}
		}
		else
		{
			for (valIndex = 0; valIndex < maxCount; valIndex++)
			{
				buf.append(valToString(val[valIndex]) + ", ");
			}
		}

		if (maxCount >= val.length)
		{
			return buf.toString();
		}
		return buf.append(valToString(val[valIndex]) + ", ...").toString();
	}

	/**
	 * Formats a value sequence as the union text, a line break and a space, then the flag list; a
	 * missing union or flag array prints as null.
	 */
	public static String ts_valueSeqToString(TS_ValueSeq ts)
	{
		StringBuffer buf = new StringBuffer();
		if (ts.u != null)
		{
			buf.append(ts_unionSeqToString(ts.u, 0) + "\n ");
		}
		else
		{
			buf.append("null\n ");
		}
		if (ts.flag != null)
		{
			buf.append(seqToString(ts.flag));
		}
		else
		{
			buf.append("null");
		}
		return buf.toString();
	}

	public static String ts_valueToString(TS_Value ts)
	{
		// The content is shown when flag bit 0x1 or 0x8 is set and the union exists. With both
		// bits clear, the text is <undefined> followed by the type name; for example, flag 0 on a
		// string union gives <undefined> DT_STRING.
		if ((ts.flag & 9) != 0 && ts.u != null)
		{
			return ts_unionToString(ts.u, 0);
		}
		else
		{
			if ((ts.flag & 8) == 0)
			{
				return "<undefined> " + datatypeToString(ts.u.discriminator());
			}
			else
			{
				return "<invalid>" + datatypeToString(ts.u.discriminator());
			}
		}
	}

	public static String ts_unionToString(TS_Union ts)
	{
		return ts_unionToString(ts, 0);
	}

	public static String ts_unionToString(TS_Union ts, int maxCount)
	{
		return ts_unionToString(ts, maxCount, false, 0);
	}

	/**
	 * Formats any scalar or sequence union, passing maxCount, multiLine and lineCount on to the
	 * seqToString overloads. A negative maxCount is raised to 0, which means all elements. A null
	 * union or discriminator, or any exception while reading, gives the empty string, and an
	 * unknown type gives a message with its number.
	 */
	public static String ts_unionToString(TS_Union ts, int maxCount,
			boolean multiLine, int lineCount)
	{
		if (maxCount < 0)
		{
			maxCount = 0;
		}
		String tsString = "";
		if (ts != null && ts.discriminator() != null)
		{
			try
			{
				switch (ts.discriminator().value())
				{
				case DataType._DT_STRING:
					tsString = ts.stringVal();
					break;
				case DataType._DS_STRING:
					tsString = seqToString(ts.stringSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_SHORT:
					tsString = String.valueOf(ts.shortVal());
					break;
				case DataType._DS_SHORT:
					tsString = seqToString(ts.shortSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_LONG:
					tsString = String.valueOf(ts.longVal());
					break;
				case DataType._DS_LONG:
					tsString = seqToString(ts.longSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_LONGLONG:
					tsString = valToString(ts.longlongVal());
					break;
				case DataType._DS_LONGLONG:
					tsString = seqToString(ts.longlongSeq(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DT_BYTESTR:
					tsString = seqToString(ts.bytestrVal(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DS_BYTESTR:
					tsString = seqToString(ts.byteSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_BLOB:
					tsString = seqToString(ts.blobVal(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_BOOLEAN:
					tsString = String.valueOf(ts.booleanVal());
					break;
				case DataType._DS_BOOLEAN:
					tsString = seqToString(ts.booleanSeq(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DT_BYTE:
					tsString = String.valueOf(ts.byteVal());
					break;
				case DataType._DS_BYTE:
					tsString = seqToString(ts.byteSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_COMPLEX:
					tsString = valToString(ts.complexVal());
					break;
				case DataType._DS_COMPLEX:
					tsString = seqToString(ts.complexSeq(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DT_DCOMPLEX:
					tsString = valToString(ts.dcomplexVal());
					break;
				case DataType._DS_DCOMPLEX:
					tsString = seqToString(ts.dcomplexSeq(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DT_FLOAT:
					tsString = String.valueOf(ts.floatVal());
					break;
				case DataType._DS_FLOAT:
					tsString = seqToString(ts.floatSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_DOUBLE:
					tsString = String.valueOf(ts.doubleVal());
					break;
				case DataType._DS_DOUBLE:
					tsString = seqToString(ts.doubleSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_EXTERNALREFERENCE:
					tsString = valToString(ts.extRefVal());
					break;
				case DataType._DS_EXTERNALREFERENCE:
					tsString = seqToString(ts.extRefSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_DATE:
					// Dates are converted from ODS form to display form by valToString(String),
					// one by one for date sequences below, so the German setting applies here as
					// well.
					tsString = valToString(ts.dateVal() + "");
					break;
				case DataType._DS_DATE:
					String[] arr = ts.dateSeq();
					int size = arr.length;
					String[] tmp = new String[size];
					for (int i = 0; i < size; i++)
					{
						tmp[i] = valToString(arr[i]);
					}
					tsString = seqToString(tmp, maxCount, multiLine, lineCount);
					break;
				case DataType._DT_ENUM:
					tsString = String.valueOf(ts.enumVal());
					break;
				case DataType._DS_ENUM:
					tsString = seqToString(ts.enumSeq(), maxCount, multiLine,
							lineCount);
					break;
				default:
					tsString = "Unknown datatype "
							+ ts.discriminator().value() + " in class "
							+ "OdsxHelper";
					break;
				}
			}
			catch (Throwable t)
			{
			}
		}
		return tsString;
	}

	public static String ts_unionSeqToString(TS_UnionSeq ts)
	{
		return ts_unionSeqToString(ts, 0);
	}

	public static String ts_unionSeqToString(TS_UnionSeq ts, int maxCount)
	{
		return ts_unionSeqToString(ts, maxCount, false, 0);
	}

	/**
	 * Formats a column union in which each entry belongs to one row. Scalar type codes hold one
	 * array and print as a single list. Sequence type codes hold one array per row, and each row
	 * is printed after a line break, its index and a colon; for example, two rows give "0: 1, 2"
	 * and "1: 3" on separate lines. Null input, exceptions and unknown types are handled as in
	 * ts_unionToString.
	 */
	public static String ts_unionSeqToString(TS_UnionSeq ts, int maxCount,
			boolean multiLine, int lineCount)
	{
		if (maxCount < 0)
		{
			maxCount = 0;
		}
		String[] arr;
		int size;
		String[] tmp;
		String tsString = "";
		if (ts != null && ts.discriminator() != null)
		{
			try
			{
				switch (ts.discriminator().value())
				{
				case DataType._DT_STRING:
					tsString = seqToString(ts.stringVal(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DS_STRING:
					String[][] s = ts.stringSeq();
					StringBuffer buf = new StringBuffer();
					for (int i = 0, noStr = s.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(s[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_SHORT:
					tsString = seqToString(ts.shortVal(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DS_SHORT:
					short[][] l = ts.shortSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = l.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(l[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_LONG:
					tsString = seqToString(ts.longVal(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DS_LONG:
					int[][] l2 = ts.longSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = l2.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(l2[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_LONGLONG:
					tsString = seqToString(ts.longlongVal(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DT_BYTESTR:
					tsString = seqToString(ts.byteSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_BOOLEAN:
					tsString = seqToString(ts.booleanVal(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DT_BYTE:
					tsString = seqToString(ts.byteVal(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DT_COMPLEX:
					tsString = seqToString(ts.complexVal(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DS_COMPLEX:
					T_COMPLEX[][] s2 = ts.complexSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = s2.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(s2[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_DCOMPLEX:
					tsString = seqToString(ts.dcomplexVal(), maxCount,
							multiLine, lineCount);
					break;
				case DataType._DS_DCOMPLEX:
					T_DCOMPLEX[][] s3 = ts.dcomplexSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = s3.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(s3[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_FLOAT:
					tsString = seqToString(ts.floatVal(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DS_FLOAT:
					float[][] f = ts.floatSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = f.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(f[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_DOUBLE:
					tsString = seqToString(ts.doubleVal(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DS_DOUBLE:
					double[][] f2 = ts.doubleSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = f2.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(f2[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_EXTERNALREFERENCE:
					tsString = seqToString(ts.extRefSeq(), maxCount, multiLine,
							lineCount);
					break;
				case DataType._DS_EXTERNALREFERENCE:
					T_ExternalReference[][] s4 = ts.extRefSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = s4.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(s4[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_DATE:
					arr = ts.dateVal();
					size = arr.length;
					tmp = new String[size];
					for (int i = 0; i < size; i++)
					{
						tmp[i] = valToString(arr[i]);
					}
					tsString = seqToString(tmp, maxCount, multiLine, lineCount);
					break;
				case DataType._DS_DATE:
					String[][] s5 = ts.dateSeq();
					buf = new StringBuffer();
					for (int i = 0, noStr = s5.length; i < noStr;)
					{
						buf.append("\n" + i + ": ");
						buf.append(seqToString(s5[i++], maxCount, multiLine,
								lineCount));
					}
					tsString = buf.toString();
					break;
				case DataType._DT_ENUM:
					tsString = seqToString(ts.enumVal(), maxCount, multiLine,
							lineCount);
					break;
				default:
					tsString = "Unknown datatype "
							+ ts.discriminator().value() + " in class "
							+ "OdsxHelper";
					break;
				}
			}
			catch (Throwable t)
			{
			}
		}
		return tsString;
	}

	/**
	 * Formats as name = value [unit], for example length = 12.5 [mm]; null gives the empty string.
	 */
	public static String nameValueUnitToString(NameValueUnit nvu)
	{
		String nvuString = "";
		if (nvu != null)
		{
			nvuString = nvu.valName + " = "
					+ ts_valueToString(nvu.value) + " [" + nvu.unit + "]";
		}
		return nvuString;
	}

	public static String nameValueSeqUnitToString(NameValueSeqUnit nvu)
	{
		String nvuString = "";
		if (nvu != null)
		{
			nvuString = nvu.valName + " = "
					+ ts_valueSeqToString(nvu.value) + " [" + nvu.unit + "]";
		}
		return nvuString;
	}

	/**
	 * The unit is shown only as the low word of its id.
	 */
	public static String nameValueSeqUnitIdToString(
			NameValueSeqUnitId nvu)
	{
		String nvuString = "";
		if (nvu != null)
		{
			nvuString = nvu.valName + " = "
					+ ts_valueSeqToString(nvu.value) + " ["
					+ nvu.unitId.low + "]";
		}
		return nvuString;
	}

	/**
	 * Only the value text is returned; the name is not included.
	 */
	public static String nameValueToString(NameValue nvu)
	{
		String nvuString = "";
		if (nvu != null)
		{
			nvuString = ts_valueToString(nvu.value);
		}
		return nvuString;
	}

	/**
	 * A maximum of -1 is shown as Many, as in min = 0 max = Many; any other number prints as it
	 * is.
	 */
	public static String relationRangeToString(RelationRange relRange)
	{
		StringBuffer str = new StringBuffer(100);
		str.append("min = " + relRange.min);
		str.append(" max = ");
		switch (relRange.max)
		{
		case -1:
			str.append("Many");
			break;
		default:
			str.append(relRange.max);
			break;
		}
		return str.toString();
	}

	public static String relationshipToString(Relationship relship)
	{
		String str;
		switch (relship.value())
		{
		case Relationship._FATHER:
			str = "FATHER";
			break;
		case Relationship._CHILD:
			str = "CHILD";
			break;
		case Relationship._INFO_TO:
			str = "INFO_TO";
			break;
		case Relationship._INFO_FROM:
			str = "INFO_FROM";
			break;
		case Relationship._INFO_REL:
			str = "INFO_REL";
			break;
		case Relationship._SUPERTYPE:
			str = "SUPERTYPE";
			break;
		case Relationship._SUBTYPE:
			str = "SUBTYPE";
			break;
		case Relationship._ALL_REL:
			str = "ALL_REL";
			break;
		default:
			str = "Unknown Relationship";
		}
		return str;
	}

	public static String relationTypeToString(RelationType relType)
	{
		String str;
		switch (relType.value())
		{
		case RelationType._FATHER_CHILD:
			str = "FATHER_CHILD";
			break;
		case RelationType._INFO:
			str = "INFO";
			break;
		case RelationType._INHERITANCE:
			str = "INHERITANCE";
			break;
		default:
			str = "Unknown RelationType";
		}
		return str;
	}

	/**
	 * One-line description of an attribute definition, with the unit id shown as high.low.
	 */
	public static String applAttrToString(ApplAttr aa)
	{
		StringBuffer str = new StringBuffer(1000);
		str.append("ApplAttr: aaName: " + aa.aaName);
		str.append(", baName: " + aa.baName);
		str.append(", length: " + aa.length);
		str.append(", dType: " + datatypeToString(aa.dType));
		str.append(", isObligatory: " + aa.isObligatory);
		str.append(", isUnique: " + aa.isUnique);
		str.append(", unitId: " + aa.unitId.high + "." + aa.unitId.low);
		return str.toString();
	}

	/**
	 * Relation ranges are shown as min.max, so a range from 0 to -1 prints as 0.-1.
	 */
	public static String applRelToString(ApplRel ar)
	{
		StringBuffer str = new StringBuffer(1000);
		str.append("ApplRel: arName: " + ar.arName);
		str.append(", brName: " + ar.brName);
		str.append(", invName: " + ar.invName);
		str.append(", invBrName: " + ar.invBrName);
		str.append(", arRelationType: " + relationTypeToString(ar.arRelationType));
		str.append(", arRelationRange: " + ar.arRelationRange.min + "."
				+ ar.arRelationRange.max);
		str.append(", invRelationRange:" + ar.invRelationRange.min + "."
				+ ar.invRelationRange.max);
		return str.toString();
	}

	/**
	 * Lists the element's fields, then every attribute on its own indented, numbered line through
	 * applAttrToString.
	 */
	public static String applElemToString(ApplElem ae)
	{
		StringBuffer str = new StringBuffer(1000);
		str.append("ApplElem: aeName: " + ae.aeName);
		str.append(", beName: " + ae.beName);
		str.append(", aid: " + ae.aid.high + "." + ae.aid.low);
		str.append("\nattributes:");
		for (int i = 0; i < ae.attributes.length; i++)
		{
			str.append("\n\t" + i + ": ");
			String aa = applAttrToString(ae.attributes[i]);
			str.append(aa);
		}
		return str.toString();
	}

	/**
	 * Dumps a whole application structure: each element with its attributes, then each relation,
	 * both numbered from 0.
	 */
	public static String applicationStructureValueToString(
			ApplicationStructureValue asStr)
	{
		StringBuffer str = new StringBuffer(1000);
		str.append("\napplElems:");
		for (int i = 0; i < asStr.applElems.length; i++)
		{
			str.append("\n" + i + ": ");
			String ae = applElemToString(asStr.applElems[i]);
			str.append(ae);
		}
		str.append("\napplRelss:");
		for (int i = 0; i < asStr.applRels.length; i++)
		{
			str.append("\n" + i + ": ");
			String ae = applRelToString(asStr.applRels[i]);
			str.append(ae);
		}
		return str.toString();
	}

	/**
	 * Creates a copy of source as a new instance of the source's application element, named name.
	 * Both instances must share one session, compared with equals, and the base structure must
	 * report the relation from the parent's base element to the source's base element as CHILD;
	 * otherwise FwkException is thrown. After the attributes are copied, the copy is linked to
	 * every instance that the source reaches through each of its INFO relations.
	 */
	public static InstanceElement copyInstance(String name, String version,
			String description, InstanceElement source,
			InstanceElement parent) throws FwkException, AoException
	{
		InstanceElement ret = null;
		ApplicationElement parentAe = parent.getApplicationElement();
		ApplicationElement sourceAe = source.getApplicationElement();
		ApplicationStructure asObj = parentAe.getApplicationStructure();
		AoSession session = asObj.getSession();
		AoSession sourceSession = sourceAe.getApplicationStructure()
				.getSession();
		if (session.equals(sourceSession))
		{
			BaseElement parentBe = parentAe.getBaseElement();
			BaseElement sourceBe = sourceAe.getBaseElement();
			Relationship ship = session.getBaseStructure()
					.getRelation(parentBe, sourceBe).getRelationship();
			if (ship.value() == Relationship._CHILD)
			{
				ret = sourceAe.createInstance(name);
				// Every attribute of the source except its name is copied before version and
				// description are overwritten. Failures on those two are ignored.
				String[] attrs = source.listAttributes("*", AttrType.ALL);
				// The name attribute is excluded so that the name given to createInstance is not
				// overwritten by the source's name.
				String nameAttr = sourceAe.getAttributeByBaseName("name").getName();
				NameValueUnit nvu;
				int size = attrs.length;
				for (int i = 0; i < size; i++)
				{
					nvu = source.getValue(attrs[i]);
					if (attrs[i].compareTo(nameAttr) != 0)
					{
						ret.setValue(nvu);
					}
				}
				if (version != null)
				{
					try
					{
						nvu = ret.getValueByBaseName("version");
						nvu.value.u.stringVal(version);
						ret.setValue(nvu);
					}
					catch (Throwable t)
					{
					}
				}
				if (description != null)
				{
					try
					{
						nvu = ret.getValueByBaseName("description");
						nvu.value.u.stringVal(description);
						ret.setValue(nvu);
					}
					catch (Throwable t)
					{
					}
				}
				ApplicationRelation[] reList = sourceAe
						.getRelationsByType(RelationType.INFO);
				if (reList != null && reList.length != 0)
				{
					for (int i = 0, size2 = reList.length; i < size2; i++)
					{
						InstanceElementIterator iterator = source
								.getRelatedInstances(reList[i], "*");
						// The count is read once, and nextOne is called that many times; each
						// iterator is destroyed after its relation has been handled.
						for (int iCount = iterator.getCount(); iCount > 0;
								iCount--)
						{
							iterator.nextOne().createRelation(reList[i], ret);
						}
						iterator.destroy();
					}
				}
			}
			else
			{
				throw new FwkException(-1073676289,
						"$RCSfile: OdsxHelper.java,v $",
						"$Revision: 1.28 $", "ZK 2000-07-26 10:44",
						"Father - child relation is not permitted.",
						null, null);
			}
		}
		else
		{
			throw new FwkException(-1073676289,
					"$RCSfile: OdsxHelper.java,v $",
					"$Revision: 1.28 $", "ZK 2000-07-26 10:36",
					"InstanceElements are not from the same session.",
					null, null);
		}

		return ret;
	}

	/**
	 * Proposes the next version number for instances of aeObj whose name attribute matches
	 * instanceName under the LIKE operator. A single query selects the version attribute of those
	 * instances, restricted to instances related to the parent when both parent ids are given.
	 * Each returned version that parses as a float takes part in a maximum, and the result is that
	 * maximum plus 1; versions 1, 2.5 and abc give 3.5. No match, no parseable value or any
	 * exception gives 1.
	 */
	public static float getHighestVersion(T_LONGLONG parIId, T_LONGLONG parAId,
			ApplicationElement aeObj, String instanceName)
	{
		float odsVersion = -1;
		try
		{
			ApplElemAccess aea = aeObj.getApplicationStructure().getSession()
					.getApplElemAccess();
			QueryStructure aoq = new QueryStructure();
			T_LONGLONG aeId = aeObj.getId();
			aoq.condSeq = new SelValue[1];
			ApplicationAttribute aaObj = aeObj.getAttributeByBaseName("name");
			aoq.condSeq[0] = new SelValue();
			aoq.condSeq[0].attr = new AIDNameValueUnitId();
			aoq.condSeq[0].attr.attr = new AIDName();
			aoq.condSeq[0].attr.attr.aid = new T_LONGLONG(aeId.high, aeId.low);
			aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
			aoq.condSeq[0].attr.unitId = new T_LONGLONG();
			aoq.condSeq[0].attr.values = new TS_Value();
			aoq.condSeq[0].attr.values.u = new TS_Union();
			// The condition's attribute value only carries a short placeholder; the text that is
			// compared is set in value below.
			aoq.condSeq[0].attr.values.u.shortVal((short) 0);
			aoq.condSeq[0].oper = SelOpcode.LIKE;
			aoq.condSeq[0].value = new TS_Value();
			aoq.condSeq[0].value.u = new TS_Union();
			aoq.condSeq[0].value.u.stringVal(instanceName);

			aoq.operSeq = new SelOperator[0];
			aoq.anuSeq = new AIDNameUnitId[1];
			aaObj = aeObj.getAttributeByBaseName("version");
			aoq.anuSeq[0] = new AIDNameUnitId();
			aoq.anuSeq[0].attr = new AIDName();
			aoq.anuSeq[0].attr.aid = new T_LONGLONG(aeId.high, aeId.low);
			aoq.anuSeq[0].attr.aaName = aaObj.getName();
			aoq.anuSeq[0].unitId = new T_LONGLONG();
			aoq.relInst = new ElemId();
			aoq.relName = "";
			// Without both parent ids, the related-instance ids are left as default words.
			if (parIId != null && parAId != null)
			{
				aoq.relInst.aid = new T_LONGLONG(parAId.high, parAId.low);
				aoq.relInst.iid = new T_LONGLONG(parIId.high, parIId.low);
			}
			else
			{
				aoq.relInst.aid = new T_LONGLONG();
				aoq.relInst.iid = new T_LONGLONG();
			}
			aoq.orderBy = new SelOrder[0];
			ElemResultSet[] elemRes = aea.getInstances(aoq, 0);
			// Only the first result set is read, and its first attribute column holds the version
			// strings of all matching instances.
			if (elemRes != null && elemRes[0].attrValues != null
					&& elemRes[0].attrValues.length > 0)
			{
				String[] vArr = elemRes[0].attrValues[0].attrValues.value.u
						.stringVal();
				int aSize = vArr.length;
				for (int i = 0; i < aSize; i++)
				{
					try
					{
						odsVersion = Math.max(odsVersion, Float
								.parseFloat(vArr[i]));
					}
					catch (Throwable tFloat)
					{
					}
				}
			}
			// Starting at -1 lets "no parseable version" be told apart from a real version 0,
			// which becomes 1 in the other branch.
			if (odsVersion < 0)
			{
				odsVersion = 1;
			}
			else
			{
				odsVersion += 1;
			}
		}
		catch (Throwable tInstances)
		{
			odsVersion = 1;
		}
		return odsVersion;
	}

	/**
	 * Text form of getHighestVersion in which a whole-number result loses its .0, so 3.0 becomes 3
	 * while 3.5 stays; any failure gives 1.
	 */
	public static String getHighestVersionString(T_LONGLONG parIId,
			T_LONGLONG parAId, ApplicationElement aeObj, String instanceName)
	{
		String ret = "";
		try
		{
			ret = "" + getHighestVersion(parIId, parAId, aeObj, instanceName);
			try
			{
				if (ret.endsWith(".0"))
				{
					ret = ret.substring(0, ret.indexOf('.'));
				}
			}
			catch (Throwable t)
			{
				ret = "" + (ret.charAt(0) + 1);
			}
		}
		catch (Throwable tInstances)
		{
			ret = "1";
		}
		return ret;
	}

	/**
	 * Formats a date with ODS_DATE_FORMAT into a 14-character ODS date string; null means the
	 * current time.
	 */
	public static String getOdsDate(Date date)
	{
		if (date == null)
		{
			date = Calendar.getInstance().getTime();
		}
		SimpleDateFormat formatter = new SimpleDateFormat(ODS_DATE_FORMAT);
		return formatter.format(date);
	}

	/**
	 * Splits a long into high and low 32-bit words, for example 4294967298 into high 1 and low 2;
	 * t_longlongToLong reverses the split.
	 */
	public static T_LONGLONG longToT_longlong(long id)
	{
		return new T_LONGLONG((int) (id >> 32 & 0xFFFFFFFF),
				(int) (id & 0xFFFFFFFF));
	}

	public static long t_longlongToLong(T_LONGLONG id)
	{
		long tmp;
		// a negative low word is sign extended, which the high word compensates
		if (id.low >= 0)
		{
			tmp = ((long) id.high * (1L << 32)) + id.low;
		}
		else
		{
			// Example: high 0 and low -1 give (0 + 1) * 4294967296 - 1 = 4294967295, the unsigned
			// reading of the low word.
			tmp = ((long) (id.high + 1) * (1L << 32)) + id.low;
		}
		return tmp;
	}

	public static String t_longlongToString(T_LONGLONG id)
	{
		return "" + t_longlongToLong(id);
	}

	/**
	 * Shown as the real part, a space, then the imaginary part followed by i, for example 1.5
	 * 2.0i.
	 */
	public static String t_complexToString(T_COMPLEX complex)
	{
		return complex.r + " " + complex.i + "i";
	}

	public static String t_dcomplexToString(T_DCOMPLEX complex)
	{
		return complex.r + " " + complex.i + "i";
	}

	/**
	 * The getNameValueUnit overloads wrap one value of the matching type under a name. The flag
	 * and unit are not assigned here, so callers that need a valid flag or a unit must set them.
	 */
	public static NameValueUnit getNameValueUnit(String name, String value)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.stringVal(value);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	public static NameValueUnit getNameValueUnit(String name, int value)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.longVal(value);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	public static NameValueUnit getNameValueUnit(String name, short value)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.shortVal(value);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	public static NameValueUnit getNameValueUnit(String name, boolean value)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.booleanVal(value);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	public static NameValueUnit getNameValueUnit(String name, float value)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.floatVal(value);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	public static NameValueUnit getNameValueUnit(String name, double value)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.doubleVal(value);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	public static NameValueUnit getNameValueUnit(String name, byte value)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.byteVal(value);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	/**
	 * The date text is stored exactly as given; getOdsDate produces the ODS form.
	 */
	public static NameValueUnit getNameValueUnitDate(String name, String date)
	{
		NameValueUnit nvStr = new NameValueUnit();
		TS_Value tsVal = new TS_Value();
		TS_Union u = new TS_Union();
		u.dateVal(date);
		tsVal.u = u;
		nvStr.valName = name;
		nvStr.value = tsVal;
		return nvStr;
	}

	/**
	 * Returns the first instance reached through the FATHER relationship; any exception gives
	 * null.
	 */
	public static InstanceElement getParent(InstanceElement ieObj)
	{
		InstanceElement ret = null;
		try
		{
			InstanceElementIterator it = ieObj
					.getRelatedInstancesByRelationship(Relationship.FATHER,
							"*");
			ret = it.nextOne();
			it.destroy();
		}
		catch (Throwable t)
		{
		}
		return ret;
	}

	/**
	 * Among the father elements, returns the last one whose name differs from aeObj's own name,
	 * ignoring case, so a relation to the element itself is passed over. No such father, or an
	 * exception, gives null.
	 */
	public static ApplicationElement getParent(ApplicationElement aeObj)
	{
		ApplicationElement ret = null;
		try
		{
			String aName;
			ApplicationElement[] father = aeObj
					.getRelatedElementsByRelationship(Relationship.FATHER);
			if (father != null)
			{
				aName = aeObj.getName();
				for (int i = 0, j = father.length; i < j; i++)
				{
					if (father[i].getName().compareToIgnoreCase(aName) != 0)
					{
						ret = father[i];
					}
				}
			}
		}
		catch (Throwable t)
		{
		}
		return ret;
	}

	/**
	 * Collects every CHILD-related instance into an array sized by the iterator's count; if the
	 * lookup throws before the array is created, an empty array is returned.
	 */
	public static InstanceElement[] getChildren(InstanceElement ieObj)
	{
		InstanceElement[] ret = new InstanceElement[0];
		try
		{
			InstanceElementIterator it = ieObj
					.getRelatedInstancesByRelationship(Relationship.CHILD,
							"*");
			ret = new InstanceElement[it.getCount()];
			for (int count = ret.length, i = 0; count-- > 0;)
			{
				ret[i++] = it.nextOne();
			}
			it.destroy();
		}
		catch (Throwable t)
		{
		}
		return ret;
	}

	public static InstanceElement[] getInstancesById(ApplicationStructure asObj,
			ElemId[] ei) throws AoException
	{
		// The instances returned by asObj.getInstancesById are reordered so that position i
		// matches ei[i].
		return sortInstancesByElemIds(asObj.getInstancesById(ei), ei);
	}

	/**
	 * Sorts the order of InstanceElements corresponding to ElemIds and fills
	 * null if element is not found.
	 * 
	 * @param ieArr
	 *            InstanceElement array to sort
	 * @param eiArr
	 *            ElemIds to sort for
	 * @return sorted InstanceElement array
	 */
	protected static InstanceElement[] sortInstancesByElemIds(
			InstanceElement[] ieArr, ElemId[] eiArr)
	{
		// A null result is treated as an empty one.
		if (ieArr == null)
		{
			ieArr = new InstanceElement[0];
		}
		// With no ids, or with fewer ids than instances, the input order is returned unchanged.
		if (eiArr == null || eiArr.length <= 0 || eiArr.length < ieArr.length)
		{
			return ieArr;
		}
		int size = eiArr.length;
		int ieSize = ieArr.length;
		int[] ieIds = new int[ieSize];
		for (int i = 0; i < ieSize; i++)
		{
			try
			{
				// Only the low word of each instance id is compared; an id that cannot be read
				// stays 0.
				ieIds[i] = ieArr[i].getId().low;
			}
			catch (Throwable t)
			{
			}
		}
		InstanceElement[] ret = new InstanceElement[size];
		int index, found;
		for (int i = 0; i < ieSize; i++)
		{
			found = -1;
			// Each instance is placed at the first position whose id has the same low word.
			// Example: ids 7, 3 and 9 with instances whose ids are 3 and 7 give [instance 7,
			// instance 3, null].
			for (index = 0; index < size && found < 0; index++)
			{
				if (eiArr[index].iid.low == ieIds[i])
				{
					found = index;
				}
			}
			if (found >= 0)
			{
				ret[found] = ieArr[i];
			}
		}
		return ret;
	}

	/**
	 * Maps a scalar type to its sequence type, such as DT_LONG to DS_LONG; any other code,
	 * including one that is already a sequence type, is returned as the same type.
	 */
	public static DataType DT2DS(DataType dt)
	{
		DataType ret = null;
		switch (dt.value())
		{
		case DataType._DT_BOOLEAN:
			ret = DataType.from_int(DataType._DS_BOOLEAN);
			break;
		case DataType._DT_BYTE:
			ret = DataType.from_int(DataType._DS_BYTE);
			break;
		case DataType._DT_DATE:
			ret = DataType.from_int(DataType._DS_DATE);
			break;
		case DataType._DT_DOUBLE:
			ret = DataType.from_int(DataType._DS_DOUBLE);
			break;
		case DataType._DT_ID:
			ret = DataType.from_int(DataType._DS_ID);
			break;
		case DataType._DT_EXTERNALREFERENCE:
			ret = DataType.from_int(DataType._DS_EXTERNALREFERENCE);
			break;
		case DataType._DT_FLOAT:
			ret = DataType.from_int(DataType._DS_FLOAT);
			break;
		case DataType._DT_LONG:
			ret = DataType.from_int(DataType._DS_LONG);
			break;
		case DataType._DT_LONGLONG:
			ret = DataType.from_int(DataType._DS_LONGLONG);
			break;
		case DataType._DT_SHORT:
			ret = DataType.from_int(DataType._DS_SHORT);
			break;
		case DataType._DT_STRING:
			ret = DataType.from_int(DataType._DS_STRING);
			break;
		case DataType._DT_COMPLEX:
			ret = DataType.from_int(DataType._DS_COMPLEX);
			break;
		case DataType._DT_DCOMPLEX:
			ret = DataType.from_int(DataType._DS_DCOMPLEX);
			break;
		case DataType._DT_BYTESTR:
			ret = DataType.from_int(DataType._DS_BYTESTR);
			break;
		default:
			ret = DataType.from_int(dt.value());
			break;
		}
		return ret;
	}

	/**
	 * Inverse of DT2DS: maps a sequence type to its scalar type and returns any other code
	 * unchanged.
	 */
	public static DataType DS2DT(DataType dt)
	{
		DataType ret = null;
		switch (dt.value())
		{
		case DataType._DS_BOOLEAN:
			ret = DataType.from_int(DataType._DT_BOOLEAN);
			break;
		case DataType._DS_BYTE:
			ret = DataType.from_int(DataType._DT_BYTE);
			break;
		case DataType._DS_DATE:
			ret = DataType.from_int(DataType._DT_DATE);
			break;
		case DataType._DS_DOUBLE:
			ret = DataType.from_int(DataType._DT_DOUBLE);
			break;
		case DataType._DS_ID:
			ret = DataType.from_int(DataType._DT_ID);
			break;
		case DataType._DS_EXTERNALREFERENCE:
			ret = DataType.from_int(DataType._DT_EXTERNALREFERENCE);
			break;
		case DataType._DS_FLOAT:
			ret = DataType.from_int(DataType._DT_FLOAT);
			break;
		case DataType._DS_LONG:
			ret = DataType.from_int(DataType._DT_LONG);
			break;
		case DataType._DS_LONGLONG:
			ret = DataType.from_int(DataType._DT_LONGLONG);
			break;
		case DataType._DS_SHORT:
			ret = DataType.from_int(DataType._DT_SHORT);
			break;
		case DataType._DS_STRING:
			ret = DataType.from_int(DataType._DT_STRING);
			break;
		case DataType._DS_COMPLEX:
			ret = DataType.from_int(DataType._DT_COMPLEX);
			break;
		case DataType._DS_DCOMPLEX:
			ret = DataType.from_int(DataType._DT_DCOMPLEX);
			break;
		case DataType._DS_BYTESTR:
			ret = DataType.from_int(DataType._DT_BYTESTR);
			break;
		default:
			ret = DataType.from_int(dt.value());
			break;
		}
		return ret;
	}

	/**
	 * Reads the session context ODSVERSION and trims its text; if the context cannot be read,
	 * ODS_VERSION is returned.
	 */
	public static String getODSVersion(AoSession session)
	{
		String ret = "";
		try
		{
			NameValue nv = session.getContextByName("ODSVERSION");
			ret = nameValueToString(nv).trim();
		}
		catch (Throwable t)
		{
			ret = ODS_VERSION;
		}
		return ret;
	}

	/**
	 * Same as the AoSession form; a failure in getSession also falls back to ODS_VERSION.
	 */
	public static String getODSVersion(OdsxSessionInterface session)
	{
		String ret = "";
		try
		{
			ret = getODSVersion(session.getSession());
		}
		catch (Throwable t)
		{
			ret = ODS_VERSION;
		}
		return ret;
	}

	/**
	 * Checks if one of the children of the application element is also one
	 * of its fathers.
	 * 
	 * @return true if a self reference exists
	 */
	public static boolean hasSelfReference(ApplicationElement aeObj)
			throws AoException
	{
		// Children are queried only when at least one father exists. Names are compared exactly,
		// and both loops stop at the first match.
		boolean ret = false;
		ApplicationElement[] father = aeObj
				.getRelatedElementsByRelationship(Relationship.FATHER);
		if (father.length > 0)
		{
			ApplicationElement[] children = aeObj
					.getRelatedElementsByRelationship(Relationship.CHILD);
			for (int i = 0; !ret && i < children.length; i++)
			{
				for (int f = 0; !ret && f < father.length; f++)
				{
					ret = children[i].getName().compareTo(father[f].getName()) == 0;
				}
			}
		}
		return ret;
	}

	public static void main(String[] args)
	{
		// Splits the sample on letters and prints each piece; 12.4i yields the single piece 12.4
		// because split drops the trailing empty piece.
		String s = "12.4i";
		String[] arr = s.split("[a-zA-Z_]");
		for (int i = 0; i < arr.length; i++)
		{
			System.out.println(arr[i]);
		}
	}

	/**
	 * Loads a class by name, a missing class is reported as
	 * NoClassDefFoundError.
	 */
	static Class getClassForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
