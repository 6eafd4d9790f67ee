/*
 * Marshals ErrorCode over CORBA streams as its int value in a 32-bit long and supplies the
 * matching enum TypeCode; read decodes through ErrorCode.from_int, so it returns the shared
 * constant instances.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>ErrorCode</tt>.
 */
abstract public class ErrorCodeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ErrorCode:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Builds the enum TypeCode once under the class lock; its 61 labels are positional and must line
   * up with ErrorCode's values, e.g. label index 43 is AO_NOT_FOUND, matching _AO_NOT_FOUND = 43.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.ErrorCodeHelper.id (), "ErrorCode", new String[] { "AO_UNKNOWN_ERROR", "AO_ACCESS_DENIED", "AO_BAD_OPERATION", "AO_BAD_PARAMETER", "AO_CONNECT_FAILED", "AO_CONNECT_REFUSED", "AO_CONNECTION_LOST", "AO_DUPLICATE_BASE_ATTRIBUTE", "AO_DUPLICATE_NAME", "AO_DUPLICATE_VALUE", "AO_HAS_INSTANCES", "AO_HAS_REFERENCES", "AO_IMPLEMENTATION_PROBLEM", "AO_INCOMPATIBLE_UNITS", "AO_INVALID_ASAM_PATH", "AO_INVALID_ATTRIBUTE_TYPE", "AO_INVALID_BASE_ELEMENT", "AO_INVALID_BASETYPE", "AO_INVALID_BUILDUP_FUNCTION", "AO_INVALID_COLUMN", "AO_INVALID_COUNT", "AO_INVALID_DATATYPE", "AO_INVALID_ELEMENT", "AO_INVALID_LENGTH", "AO_INVALID_ORDINALNUMBER", "AO_INVALID_RELATION", "AO_INVALID_RELATIONSHIP", "AO_INVALID_RELATION_RANGE", "AO_INVALID_RELATION_TYPE", "AO_INVALID_SET_TYPE", "AO_INVALID_SMATLINK", "AO_INVALID_SUBMATRIX", "AO_INVALID_VALUEMATRIX_STRUCTURE", "AO_IS_BASE_ATTRIBUTE", "AO_IS_BASE_RELATION", "AO_IS_MEASUREMENT_MATRIX", "AO_MATH_ERROR", "AO_MISSING_APPLICATION_ELEMENT", "AO_MISSING_ATTRIBUTE", "AO_MISSING_RELATION", "AO_MISSING_VALUE", "AO_NO_MEMORY", "AO_NO_PATH_TO_ELEMENT", "AO_NOT_FOUND", "AO_NOT_IMPLEMENTED", "AO_NOT_UNIQUE", "AO_OPEN_MODE_NOT_SUPPORTED", "AO_SESSION_LIMIT_REACHED", "AO_SESSION_NOT_ACTIVE", "AO_TRANSACTION_ALREADY_ACTIVE", "AO_TRANSACTION_NOT_ACTIVE", "AO_HAS_BASE_RELATION", "AO_HAS_BASE_ATTRIBUTE", "AO_UNKNOWN_UNIT", "AO_NO_SCALING_COLUMN", "AO_QUERY_TYPE_INVALID", "AO_QUERY_INVALID", "AO_QUERY_PROCESSING_ERROR", "AO_QUERY_TIMEOUT_EXCEEDED", "AO_QUERY_INCOMPLETE", "AO_QUERY_INVALID_RESULTTYPE" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.ErrorCode read (org.omg.CORBA.portable.InputStream istream)
  {
    // A long outside 0 to 60 makes from_int throw BAD_PARAM, so malformed input surfaces from read
    // as a CORBA system exception.
    return org.cytavex.ods.ErrorCode.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ErrorCode value)
  {
    // A null value throws NullPointerException here before anything is written; otherwise the code
    // goes out as a single 32-bit long.
    ostream.write_long (value.value ());
  }
}
