package com.calvato.fwk.exception;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkPropertyBus;

/**
 * Maps error numbers to values and texts.<p>
 * An error number holds its class in the two highest bits (01 information, 10 warning, 11 error)
 * and its value in the low 30 bits; 0xC0000004 is the error with the value 4. Values that come
 * from outside the framework, such as the error codes of an ODS server, become error numbers
 * through getExternal.<p>
 * The text of a value is the property "ErrorNumber.Text.Error_&lt;value&gt;".
 */
public class ErrorNumber extends Fwk {

	/**
	 * The file's revision keyword as a string.
	 */
	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	/**
	 * The two bits holding the class of an error number.
	 */
	public static final int CLASS_MASK = 0xc0000000;

	/**
	 * The class bits of an error.
	 */
	public static final int ERROR = 0xc0000000;

	/**
	 * The bits holding the value of an error number.
	 */
	public static final int VALUE_MASK = 0x3fffffff;

	/**
	 * Only static methods; no instances are made.
	 */
	private ErrorNumber() {
	}

	/**
	 * Returns the error number of an external value, e.g. 4 gives 0xC0000004.
	 */
	public static int getExternal(int value) {
		// The top two bits of the value are dropped: 0x40000004 also gives 0xC0000004, and -1
		// gives 0xFFFFFFFF.
		return ERROR | (value & VALUE_MASK);
	}

	/**
	 * Returns the value of an error number without its class bits, e.g. 0xC0000004 gives 4.
	 */
	public static int getValue(int number) {
		// An information and an error with the same value thus share one text.
		return number & VALUE_MASK;
	}

	/**
	 * Returns the text of a value; without a text the key is returned.
	 */
	public static String getText(int value) {
		// The value is written in decimal: 4 gives the key "ErrorNumber.Text.Error_4".
		return FwkPropertyBus.getProperty("ErrorNumber.Text.Error_" + value);
	}

	/**
	 * Returns the text of the value of an error number.
	 */
	public static String getMessage(int number) {
		return getText(getValue(number));
	}
}
