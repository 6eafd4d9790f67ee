/*
 * Wraps a native value matrix: cObjPtr holds the handle and every data method is a native call on
 * it. Values are reached by column with an offset and length (get, set and remove vector), by row
 * number (get and set measurement point), or in blocks (getValue and setValue). Columns are found
 * by name pattern, with list methods returning names and get methods returning Column objects, and
 * can be independent columns or scaling columns. Every set call takes a SetType that selects how
 * values are written. finalize deletes the native object, and the CORBA object methods only print
 * a caution and return null, 0 or false.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;
import org.cytavex.ods.SetType;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;

public class ValueMatrix implements org.cytavex.ods.ValueMatrix {
	
	/**
	 * Native handle; equals compares it, and finalize zeroes it after delete().
	 */
	protected long cObjPtr = 0;
	
	/**
	 * Handle identity is equality: two wrappers adopting the same long value are equal, while null
	 * and other types are not.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ValueMatrix) {
			return ((ValueMatrix)obj).cObjPtr == cObjPtr;
		}
		return false;
	}

	private static native long create();
	private native void delete();

	public ValueMatrix() { cObjPtr = create(); }
	/**
	 * Adopts an existing handle without calling create().
	 */
	public ValueMatrix(long ptr) { cObjPtr = ptr; }

	@Override
	public native org.cytavex.ods.Column[] getColumns(String pattern) throws AoException;

	@Override
	public native int getColumnCount() throws AoException;

	@Override
	public native org.cytavex.ods.Column[] getIndependentColumns(String columnPattern) throws AoException;

	@Override
	public native int getRowCount() throws AoException;

	/**
	 * Reads the row addressed by rowNum as an iterator of name, value and unit entries.
	 */
	@Override
	public native org.cytavex.ods.NameValueUnitIterator getValueMeaPoint(int rowNum) throws AoException;

	/**
	 * Reads length values of one column starting at offset; removeValueVector addresses values
	 * with the same column, offset and length triple.
	 */
	@Override
	public native org.cytavex.ods.TS_ValueSeq getValueVector(org.cytavex.ods.Column column, int offset, int length) throws AoException;

	@Override
	public native String[] listColumns(String pattern) throws AoException;

	@Override
	public native String[] listIndependentColumns(String columnPattern) throws AoException;

	/**
	 * Takes column names plus a start and count; how that range is applied is decided on the
	 * native side.
	 */
	@Override
	public native void removeValueMeaPoint(String[] names, int start, int count) throws AoException;

	@Override
	public native void removeValueVector(org.cytavex.ods.Column column, int offset, int length) throws AoException;

	/**
	 * The how argument selects the write mode for each of the three set methods; rows are
	 * addressed by rowNum and vectors by column and offset.
	 */
	@Override
	public native void setValueMeaPoint(SetType how, int rowNum, org.cytavex.ods.NameValue[] nameValueSeq) throws AoException;

	@Override
	public native void setValueVector(org.cytavex.ods.Column column, SetType how, int offset, org.cytavex.ods.TS_ValueSeq valueSeq) throws AoException;

	@Override
	public native void setValue(SetType how, int rowNum, org.cytavex.ods.NameValueSeqUnit[] valueSeq) throws AoException;

	@Override
	public native org.cytavex.ods.Column addColumn(org.cytavex.ods.NameUnit nameUnit) throws AoException;

	/**
	 * Scaling methods come in list and get pairs like the column methods: names versus Column
	 * objects, either for a pattern or for the columns scaled by a given column.
	 */
	@Override
	public native String[] listScalingColumns(String columnPattern) throws AoException;

	@Override
	public native org.cytavex.ods.Column[] getScalingColumns(String columnPattern) throws AoException;

	@Override
	public native String[] listColumnsScaledBy(org.cytavex.ods.Column scaleColumn) throws AoException;

	@Override
	public native org.cytavex.ods.Column[] getColumnsScaledBy(org.cytavex.ods.Column scaleColumn) throws AoException;

	/**
	 * Takes a scale column in addition to the name and unit that addColumn takes.
	 */
	@Override
	public native org.cytavex.ods.Column addColumnScaledBy(org.cytavex.ods.NameUnit nameUnit, org.cytavex.ods.Column scaleColumn) throws AoException;

	/**
	 * A separate native call from the private delete() that finalize uses.
	 */
	@Override
	public native void destroy() throws AoException;

	/**
	 * Reads count entries from start for the given columns in a single call.
	 */
	@Override
	public native org.cytavex.ods.NameValueSeqUnit[] getValue(org.cytavex.ods.Column[] columnSeq, int start, int count) throws AoException;

	/**
	 * delete() runs while the handle is still intact, and the field is zeroed afterwards.
	 */
	@Override
	protected void finalize() throws Throwable {
		delete();
		cObjPtr = 0;
		super.finalize();
	}

	/**
	 * Prints a caution to standard error and returns null; the underscore methods that follow do
	 * the same with null, 0, false or no result.
	 */
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
		System.err.println("Caution: Dummy method ValueMatrix._create_request() called.");
		return null;
	}
	
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
								   ExceptionList exclist, ContextList ctxlist) {
		System.err.println("Caution: Dummy method ValueMatrix._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate() {
		System.err.println("Caution: Dummy method ValueMatrix._duplicate() called.");
		return null;
	}

	@Override
	public DomainManager[] _get_domain_managers() {
		System.err.println("Caution: Dummy method ValueMatrix._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def() {
		System.err.println("Caution: Dummy method ValueMatrix._get_interface_def() called.");
		return null;
	}

	@Override
	public Policy _get_policy(int policy_type) {
		System.err.println("Caution: Dummy method ValueMatrix._get_policy() called.");
		return null;
	}

	@Override
	public int _hash(int maximum) {
		System.err.println("Caution: Dummy method ValueMatrix._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a(String id) {
		System.err.println("Caution: Dummy method ValueMatrix._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object other) {
		System.err.println("Caution: Dummy method ValueMatrix._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent() {
		System.err.println("Caution: Dummy method ValueMatrix._non_existent called.");
		return false;
	}

	/**
	 * Prints the caution only and releases nothing; release happens in finalize.
	 */
	@Override
	public void _release() {
		System.err.println("Caution: Dummy method ValueMatrix._release() called.");
	}

	@Override
	public Request _request(String operation) {
		System.err.println("Caution: Dummy method ValueMatrix._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
		System.err.println("Caution: Dummy method ValueMatrix._set_policy_override() called.");
		return null;
	}

}
