/*
 * Represents the IDL enum ErrorCode as a class of fixed shared instances: each code has an int
 * constant for switch statements and an object constant, and the constructor records every object
 * in a lookup table indexed by its int value. from_int maps an int back to the registered
 * instance, so decoded codes can be compared with ==, and value() gives the int that
 * ErrorCodeHelper writes on the wire. Static initialization order matters here: the table must
 * exist before the first object constant is built.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>ErrorCode</tt>: constants in IDL order, _X values usable in a switch.
 */
public class ErrorCode implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Integer code of this instance, fixed at construction and equal to its index in __array.
   */
  private        int __value;
  /**
   * Number of codes; the constants use every value from 0 to 60, so this must stay one above the
   * largest code, or a constructor storing past the end of __array will fail class initialization.
   */
  private static int __size = 61;
  /**
   * Lookup table filled by the constructor; it is declared before the constants because static
   * fields initialize in textual order, and a constant built before this line would find the array
   * still null.
   */
  private static org.cytavex.ods.ErrorCode[] __array = new org.cytavex.ods.ErrorCode [__size];

  /**
   * Each code comes as a pair: the int for switch cases and the instance built from it, which
   * registers itself at that index, here AO_UNKNOWN_ERROR at slot 0.
   */
  public static final int _AO_UNKNOWN_ERROR = 0;
  public static final org.cytavex.ods.ErrorCode AO_UNKNOWN_ERROR = new org.cytavex.ods.ErrorCode(_AO_UNKNOWN_ERROR);
  public static final int _AO_ACCESS_DENIED = 1;
  public static final org.cytavex.ods.ErrorCode AO_ACCESS_DENIED = new org.cytavex.ods.ErrorCode(_AO_ACCESS_DENIED);
  public static final int _AO_BAD_OPERATION = 2;
  public static final org.cytavex.ods.ErrorCode AO_BAD_OPERATION = new org.cytavex.ods.ErrorCode(_AO_BAD_OPERATION);
  public static final int _AO_BAD_PARAMETER = 3;
  public static final org.cytavex.ods.ErrorCode AO_BAD_PARAMETER = new org.cytavex.ods.ErrorCode(_AO_BAD_PARAMETER);
  public static final int _AO_CONNECT_FAILED = 4;
  public static final org.cytavex.ods.ErrorCode AO_CONNECT_FAILED = new org.cytavex.ods.ErrorCode(_AO_CONNECT_FAILED);
  public static final int _AO_CONNECT_REFUSED = 5;
  public static final org.cytavex.ods.ErrorCode AO_CONNECT_REFUSED = new org.cytavex.ods.ErrorCode(_AO_CONNECT_REFUSED);
  public static final int _AO_CONNECTION_LOST = 6;
  public static final org.cytavex.ods.ErrorCode AO_CONNECTION_LOST = new org.cytavex.ods.ErrorCode(_AO_CONNECTION_LOST);
  /**
   * Values run in declaration order with no gaps, so each int equals the position of the matching
   * label in ErrorCodeHelper's enum TypeCode; for example AO_DUPLICATE_BASE_ATTRIBUTE is the
   * eighth label and has value 7.
   */
  public static final int _AO_DUPLICATE_BASE_ATTRIBUTE = 7;
  public static final org.cytavex.ods.ErrorCode AO_DUPLICATE_BASE_ATTRIBUTE = new org.cytavex.ods.ErrorCode(_AO_DUPLICATE_BASE_ATTRIBUTE);
  public static final int _AO_DUPLICATE_NAME = 8;
  public static final org.cytavex.ods.ErrorCode AO_DUPLICATE_NAME = new org.cytavex.ods.ErrorCode(_AO_DUPLICATE_NAME);
  public static final int _AO_DUPLICATE_VALUE = 9;
  public static final org.cytavex.ods.ErrorCode AO_DUPLICATE_VALUE = new org.cytavex.ods.ErrorCode(_AO_DUPLICATE_VALUE);
  public static final int _AO_HAS_INSTANCES = 10;
  public static final org.cytavex.ods.ErrorCode AO_HAS_INSTANCES = new org.cytavex.ods.ErrorCode(_AO_HAS_INSTANCES);
  public static final int _AO_HAS_REFERENCES = 11;
  public static final org.cytavex.ods.ErrorCode AO_HAS_REFERENCES = new org.cytavex.ods.ErrorCode(_AO_HAS_REFERENCES);
  public static final int _AO_IMPLEMENTATION_PROBLEM = 12;
  public static final org.cytavex.ods.ErrorCode AO_IMPLEMENTATION_PROBLEM = new org.cytavex.ods.ErrorCode(_AO_IMPLEMENTATION_PROBLEM);
  public static final int _AO_INCOMPATIBLE_UNITS = 13;
  public static final org.cytavex.ods.ErrorCode AO_INCOMPATIBLE_UNITS = new org.cytavex.ods.ErrorCode(_AO_INCOMPATIBLE_UNITS);
  public static final int _AO_INVALID_ASAM_PATH = 14;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_ASAM_PATH = new org.cytavex.ods.ErrorCode(_AO_INVALID_ASAM_PATH);
  public static final int _AO_INVALID_ATTRIBUTE_TYPE = 15;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_ATTRIBUTE_TYPE = new org.cytavex.ods.ErrorCode(_AO_INVALID_ATTRIBUTE_TYPE);
  public static final int _AO_INVALID_BASE_ELEMENT = 16;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_BASE_ELEMENT = new org.cytavex.ods.ErrorCode(_AO_INVALID_BASE_ELEMENT);
  public static final int _AO_INVALID_BASETYPE = 17;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_BASETYPE = new org.cytavex.ods.ErrorCode(_AO_INVALID_BASETYPE);
  public static final int _AO_INVALID_BUILDUP_FUNCTION = 18;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_BUILDUP_FUNCTION = new org.cytavex.ods.ErrorCode(_AO_INVALID_BUILDUP_FUNCTION);
  public static final int _AO_INVALID_COLUMN = 19;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_COLUMN = new org.cytavex.ods.ErrorCode(_AO_INVALID_COLUMN);
  public static final int _AO_INVALID_COUNT = 20;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_COUNT = new org.cytavex.ods.ErrorCode(_AO_INVALID_COUNT);
  public static final int _AO_INVALID_DATATYPE = 21;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_DATATYPE = new org.cytavex.ods.ErrorCode(_AO_INVALID_DATATYPE);
  public static final int _AO_INVALID_ELEMENT = 22;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_ELEMENT = new org.cytavex.ods.ErrorCode(_AO_INVALID_ELEMENT);
  public static final int _AO_INVALID_LENGTH = 23;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_LENGTH = new org.cytavex.ods.ErrorCode(_AO_INVALID_LENGTH);
  public static final int _AO_INVALID_ORDINALNUMBER = 24;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_ORDINALNUMBER = new org.cytavex.ods.ErrorCode(_AO_INVALID_ORDINALNUMBER);
  public static final int _AO_INVALID_RELATION = 25;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_RELATION = new org.cytavex.ods.ErrorCode(_AO_INVALID_RELATION);
  public static final int _AO_INVALID_RELATIONSHIP = 26;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_RELATIONSHIP = new org.cytavex.ods.ErrorCode(_AO_INVALID_RELATIONSHIP);
  public static final int _AO_INVALID_RELATION_RANGE = 27;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_RELATION_RANGE = new org.cytavex.ods.ErrorCode(_AO_INVALID_RELATION_RANGE);
  public static final int _AO_INVALID_RELATION_TYPE = 28;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_RELATION_TYPE = new org.cytavex.ods.ErrorCode(_AO_INVALID_RELATION_TYPE);
  public static final int _AO_INVALID_SET_TYPE = 29;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_SET_TYPE = new org.cytavex.ods.ErrorCode(_AO_INVALID_SET_TYPE);
  public static final int _AO_INVALID_SMATLINK = 30;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_SMATLINK = new org.cytavex.ods.ErrorCode(_AO_INVALID_SMATLINK);
  public static final int _AO_INVALID_SUBMATRIX = 31;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_SUBMATRIX = new org.cytavex.ods.ErrorCode(_AO_INVALID_SUBMATRIX);
  /**
   * Renumbering a code changes the wire value sent for it, since ErrorCodeHelper.write sends
   * value() and read resolves the received long through from_int; AO_INVALID_VALUEMATRIX_STRUCTURE
   * travels as 32.
   */
  public static final int _AO_INVALID_VALUEMATRIX_STRUCTURE = 32;
  public static final org.cytavex.ods.ErrorCode AO_INVALID_VALUEMATRIX_STRUCTURE = new org.cytavex.ods.ErrorCode(_AO_INVALID_VALUEMATRIX_STRUCTURE);
  public static final int _AO_IS_BASE_ATTRIBUTE = 33;
  public static final org.cytavex.ods.ErrorCode AO_IS_BASE_ATTRIBUTE = new org.cytavex.ods.ErrorCode(_AO_IS_BASE_ATTRIBUTE);
  public static final int _AO_IS_BASE_RELATION = 34;
  public static final org.cytavex.ods.ErrorCode AO_IS_BASE_RELATION = new org.cytavex.ods.ErrorCode(_AO_IS_BASE_RELATION);
  public static final int _AO_IS_MEASUREMENT_MATRIX = 35;
  public static final org.cytavex.ods.ErrorCode AO_IS_MEASUREMENT_MATRIX = new org.cytavex.ods.ErrorCode(_AO_IS_MEASUREMENT_MATRIX);
  public static final int _AO_MATH_ERROR = 36;
  public static final org.cytavex.ods.ErrorCode AO_MATH_ERROR = new org.cytavex.ods.ErrorCode(_AO_MATH_ERROR);
  public static final int _AO_MISSING_APPLICATION_ELEMENT = 37;
  public static final org.cytavex.ods.ErrorCode AO_MISSING_APPLICATION_ELEMENT = new org.cytavex.ods.ErrorCode(_AO_MISSING_APPLICATION_ELEMENT);
  public static final int _AO_MISSING_ATTRIBUTE = 38;
  public static final org.cytavex.ods.ErrorCode AO_MISSING_ATTRIBUTE = new org.cytavex.ods.ErrorCode(_AO_MISSING_ATTRIBUTE);
  public static final int _AO_MISSING_RELATION = 39;
  public static final org.cytavex.ods.ErrorCode AO_MISSING_RELATION = new org.cytavex.ods.ErrorCode(_AO_MISSING_RELATION);
  /**
   * AO_MISSING_VALUE is 40; switch statements use the int _AO_MISSING_VALUE because the object
   * constant is not a compile-time constant and cannot be a case label.
   */
  public static final int _AO_MISSING_VALUE = 40;
  public static final org.cytavex.ods.ErrorCode AO_MISSING_VALUE = new org.cytavex.ods.ErrorCode(_AO_MISSING_VALUE);
  public static final int _AO_NO_MEMORY = 41;
  public static final org.cytavex.ods.ErrorCode AO_NO_MEMORY = new org.cytavex.ods.ErrorCode(_AO_NO_MEMORY);
  public static final int _AO_NO_PATH_TO_ELEMENT = 42;
  public static final org.cytavex.ods.ErrorCode AO_NO_PATH_TO_ELEMENT = new org.cytavex.ods.ErrorCode(_AO_NO_PATH_TO_ELEMENT);
  /**
   * Because from_int returns the very instance registered here, a decoded AO_NOT_FOUND can be
   * compared with == against the AO_NOT_FOUND field.
   */
  public static final int _AO_NOT_FOUND = 43;
  public static final org.cytavex.ods.ErrorCode AO_NOT_FOUND = new org.cytavex.ods.ErrorCode(_AO_NOT_FOUND);
  public static final int _AO_NOT_IMPLEMENTED = 44;
  public static final org.cytavex.ods.ErrorCode AO_NOT_IMPLEMENTED = new org.cytavex.ods.ErrorCode(_AO_NOT_IMPLEMENTED);
  public static final int _AO_NOT_UNIQUE = 45;
  public static final org.cytavex.ods.ErrorCode AO_NOT_UNIQUE = new org.cytavex.ods.ErrorCode(_AO_NOT_UNIQUE);
  public static final int _AO_OPEN_MODE_NOT_SUPPORTED = 46;
  public static final org.cytavex.ods.ErrorCode AO_OPEN_MODE_NOT_SUPPORTED = new org.cytavex.ods.ErrorCode(_AO_OPEN_MODE_NOT_SUPPORTED);
  public static final int _AO_SESSION_LIMIT_REACHED = 47;
  public static final org.cytavex.ods.ErrorCode AO_SESSION_LIMIT_REACHED = new org.cytavex.ods.ErrorCode(_AO_SESSION_LIMIT_REACHED);
  public static final int _AO_SESSION_NOT_ACTIVE = 48;
  public static final org.cytavex.ods.ErrorCode AO_SESSION_NOT_ACTIVE = new org.cytavex.ods.ErrorCode(_AO_SESSION_NOT_ACTIVE);
  public static final int _AO_TRANSACTION_ALREADY_ACTIVE = 49;
  public static final org.cytavex.ods.ErrorCode AO_TRANSACTION_ALREADY_ACTIVE = new org.cytavex.ods.ErrorCode(_AO_TRANSACTION_ALREADY_ACTIVE);
  public static final int _AO_TRANSACTION_NOT_ACTIVE = 50;
  public static final org.cytavex.ods.ErrorCode AO_TRANSACTION_NOT_ACTIVE = new org.cytavex.ods.ErrorCode(_AO_TRANSACTION_NOT_ACTIVE);
  /**
   * Codes are numbered by position, not by name, so AO_HAS_BASE_RELATION gets 51 after the
   * transaction codes, far from the AO_IS_BASE_ codes at 33 and 34.
   */
  public static final int _AO_HAS_BASE_RELATION = 51;
  public static final org.cytavex.ods.ErrorCode AO_HAS_BASE_RELATION = new org.cytavex.ods.ErrorCode(_AO_HAS_BASE_RELATION);
  public static final int _AO_HAS_BASE_ATTRIBUTE = 52;
  public static final org.cytavex.ods.ErrorCode AO_HAS_BASE_ATTRIBUTE = new org.cytavex.ods.ErrorCode(_AO_HAS_BASE_ATTRIBUTE);
  public static final int _AO_UNKNOWN_UNIT = 53;
  public static final org.cytavex.ods.ErrorCode AO_UNKNOWN_UNIT = new org.cytavex.ods.ErrorCode(_AO_UNKNOWN_UNIT);
  public static final int _AO_NO_SCALING_COLUMN = 54;
  public static final org.cytavex.ods.ErrorCode AO_NO_SCALING_COLUMN = new org.cytavex.ods.ErrorCode(_AO_NO_SCALING_COLUMN);
  /**
   * The query-related codes take values 55 through 60; adding a code after them means value 61,
   * __size raised to 62, and its label appended at the end of ErrorCodeHelper's list.
   */
  public static final int _AO_QUERY_TYPE_INVALID = 55;
  public static final org.cytavex.ods.ErrorCode AO_QUERY_TYPE_INVALID = new org.cytavex.ods.ErrorCode(_AO_QUERY_TYPE_INVALID);
  public static final int _AO_QUERY_INVALID = 56;
  public static final org.cytavex.ods.ErrorCode AO_QUERY_INVALID = new org.cytavex.ods.ErrorCode(_AO_QUERY_INVALID);
  public static final int _AO_QUERY_PROCESSING_ERROR = 57;
  public static final org.cytavex.ods.ErrorCode AO_QUERY_PROCESSING_ERROR = new org.cytavex.ods.ErrorCode(_AO_QUERY_PROCESSING_ERROR);
  public static final int _AO_QUERY_TIMEOUT_EXCEEDED = 58;
  public static final org.cytavex.ods.ErrorCode AO_QUERY_TIMEOUT_EXCEEDED = new org.cytavex.ods.ErrorCode(_AO_QUERY_TIMEOUT_EXCEEDED);
  public static final int _AO_QUERY_INCOMPLETE = 59;
  public static final org.cytavex.ods.ErrorCode AO_QUERY_INCOMPLETE = new org.cytavex.ods.ErrorCode(_AO_QUERY_INCOMPLETE);
  /**
   * Highest code; 60 is __size minus 1, so from_int(60) is the last valid lookup.
   */
  public static final int _AO_QUERY_INVALID_RESULTTYPE = 60;
  public static final org.cytavex.ods.ErrorCode AO_QUERY_INVALID_RESULTTYPE = new org.cytavex.ods.ErrorCode(_AO_QUERY_INVALID_RESULTTYPE);

  /**
   * Returns the int this instance was built with; ErrorCodeHelper.write sends it as a 32-bit long.
   */
  public int value ()
  {
    return __value;
  }

  /**
   * Range-checks before indexing, so a value read off the wire outside 0 to 60 raises CORBA
   * BAD_PARAM rather than an array index error; for example from_int(43) returns AO_NOT_FOUND,
   * while from_int(61) or from_int(-1) throws.
   */
  public static org.cytavex.ods.ErrorCode from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  /**
   * Protected, so only this class, its subclasses and code in the same package can create codes;
   * each call overwrites the table slot for its value, so a second instance with an existing value
   * would replace the one from_int returns.
   */
  protected ErrorCode (int value)
  {
    __value = value;
    // Registration happens during construction, so every constant above can be found by from_int
    // as soon as class initialization finishes.
    __array[__value] = this;
  }
} // class ErrorCode
