/*
 * Static helpers that turn ODS constants and exceptions into readable text and turn command-line
 * arguments into an option string. Each converter maps an integer code through a switch and falls
 * back to a fixed text for codes it does not list; none of them keeps state.
 */
package com.calvato.odsx;

import org.cytavex.ods.AoException;
import org.cytavex.ods.DataType;
import org.cytavex.ods.SeverityFlag;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;

public class OdsxConvert {

  /**
   * Builds space-separated key=value pairs and sets a system property for each keyword that is
   * followed by a value. For -host srv -v -port 80, the result is host=srv v= port=80, and
   * properties host and port are set. A value with no keyword before it is appended directly, so
   * -a 1 2 gives a=12. Null or empty input returns null.
   */
  static public String argsToOptions(String[] args) {
    String options = null;
    if ((args != null) && (args.length > 0)) {
      boolean nextArg = false;
      StringBuffer strbuf = new StringBuffer();
      String keyword = "";
      for (int i = 0; i < args.length; i++) {
        if (args[i].startsWith("-")) {
          // The separator is added before every keyword except the first, so the first keyword
          // has no leading space.
          if (strbuf.length() > 0) {
            strbuf.append(" ");
          }
          keyword = args[i].substring(1);
          strbuf.append(keyword);
          strbuf.append("=");
        } else {
          // Only the first value after a keyword becomes a property, because the keyword is
          // cleared below.
          if (keyword.length() > 0) {
            System.setProperty(keyword, args[i]);
          }
          strbuf.append(args[i]);
          nextArg = true;
          keyword = "";
        }
      }
      options = strbuf.toString();
    }
    return options;
  }

  /**
   * Maps each DataType code to its constant name; a code the switch does not list comes back as
   * Not implemented: <code> instead of raising an error.
   */
  public static String dataTypeToString(int dt) {
    String dtStr;
    switch (dt) {
      case DataType._DT_UNKNOWN:
        dtStr = "DT_UNKNOWN";
        break;
      case DataType._DT_STRING:
        dtStr = "DT_STRING";
        break;
      case DataType._DT_SHORT:
        dtStr = "DT_SHORT";
        break;
      case DataType._DT_FLOAT:
        dtStr = "DT_FLOAT";
        break;
      case DataType._DT_BOOLEAN:
        dtStr = "DT_BOOLEAN";
        break;
      case DataType._DT_BYTE:
        dtStr = "DT_BYTE";
        break;
      case DataType._DT_LONG:
        dtStr = "DT_LONG";
        break;
      case DataType._DT_DOUBLE:
        dtStr = "DT_DOUBLE";
        break;
      case DataType._DT_LONGLONG:
        dtStr = "DT_LONGLONG";
        break;
      case DataType._DT_ID:
        dtStr = "DT_ID";
        break;
      case DataType._DT_DATE:
        dtStr = "DT_DATE";
        break;
      case DataType._DT_BYTESTR:
        dtStr = "DT_BYTESTR";
        break;
      case DataType._DT_BLOB:
        dtStr = "DT_BLOB";
        break;
      case DataType._DT_COMPLEX:
        dtStr = "DT_COMPLEX";
        break;
      case DataType._DT_DCOMPLEX:
        dtStr = "DT_DCOMPLEX";
        break;
      case DataType._DS_STRING:
        dtStr = "DS_STRING";
        break;
      case DataType._DS_SHORT:
        dtStr = "DS_SHORT";
        break;
      case DataType._DS_FLOAT:
        dtStr = "DS_FLOAT";
        break;
      case DataType._DS_BOOLEAN:
        dtStr = "DS_BOOLEAN";
        break;
      case DataType._DS_BYTE:
        dtStr = "DS_BYTE";
        break;
      case DataType._DS_LONG:
        dtStr = "DS_LONG";
        break;
      case DataType._DS_DOUBLE:
        dtStr = "DS_DOUBLE";
        break;
      case DataType._DS_LONGLONG:
        dtStr = "DS_LONGLONG";
        break;
      case DataType._DS_COMPLEX:
        dtStr = "DS_COMPLEX";
        break;
      case DataType._DS_DCOMPLEX:
        dtStr = "DS_DCOMPLEX";
        break;
      case DataType._DS_ID:
        dtStr = "DS_ID";
        break;
      case DataType._DS_DATE:
        dtStr = "DS_DATE";
        break;
      case DataType._DS_BYTESTR:
        dtStr = "DS_BYTESTR";
        break;
      case DataType._DT_EXTERNALREFERENCE:
        dtStr = "DT_EXTERNALREFERENCE";
        break;
      case DataType._DS_EXTERNALREFERENCE:
        dtStr = "DS_EXTERNALREFERENCE";
        break;
      default:
        dtStr=new StringBuffer().append("Not implemented: <").append(dt).append(">").toString();
    }
    return dtStr;
  }

  /**
   * Formats the range as [min:max], writing ? when max is -1: min 0 with max -1 gives [0:?], and
   * min 1 with max 1 gives [1:1].
   */
  public static String relationRangeToString(RelationRange rr) {
    String rrStr=new StringBuffer().append("[").append(rr.min).append(":").toString();
    // A max of -1 marks an open upper bound, so it is shown as ? instead of the number.
    if (rr.max != -1) {
      rrStr= new StringBuffer().append(rrStr).append(rr.max).toString();
    } else {
      rrStr= new StringBuffer().append(rrStr).append("?").toString();
    }
    rrStr= new StringBuffer().append(rrStr).append("]").toString();
    return rrStr;
  }

  /**
   * Codes other than the three listed give Unknown.
   */
  public static String relationTypeToString(int rt) {
    String rtStr="Unknown";
    switch (rt) {
      case RelationType._FATHER_CHILD:
        rtStr="FATHER_CHILD";
        break;
      case RelationType._INFO:
        rtStr="INFO";
        break;
      case RelationType._INHERITANCE:
        rtStr="INHERITANCE";
        break;
    }
    return rtStr;
  }

  /**
   * Codes other than the eight listed give Unknown.
   */
  public static String relationshipToString(int rs) {
    String rsStr="Unknown";
    switch (rs) {
      case Relationship._FATHER:
        rsStr="FATHER";
        break;
      case Relationship._CHILD:
        rsStr="CHILD";
        break;
      case Relationship._INFO_TO:
        rsStr="INFO_TO";
        break;
      case Relationship._INFO_FROM:
        rsStr="INFO_FROM";
        break;
      case Relationship._INFO_REL:
        rsStr="INFO_REL";
        break;
      case Relationship._SUPERTYPE:
        rsStr="SUPERTYPE";
        break;
      case Relationship._SUBTYPE:
        rsStr="SUBTYPE";
        break;
      case Relationship._ALL_REL:
        rsStr="ALL_REL";
        break;
    }
    return rsStr;
  }

  /**
   * Puts errCode, sevFlag, minorCode and reason each after indentString. A null indentString
   * defaults to a newline plus three spaces, so the text starts on a new line. A severity outside
   * the four listed leaves sevFlag empty.
   */
  public static String aoExceptionToString(AoException aoException, String indentString) {
    String errCode = Integer.toString(aoException.errCode.value());
    String sevFlag = "";
    switch (aoException.sevFlag.value()) {
      case SeverityFlag._SUCCESS:       sevFlag = "SUCCESS"; break;
      case SeverityFlag._INFORMATION:   sevFlag = "INFORMATION"; break;
      case SeverityFlag._WARNING:       sevFlag = "WARNING"; break;
      case SeverityFlag._ERROR:         sevFlag = "ERROR"; break;
    }
    if (indentString == null) {
      indentString = "\n   ";
    }
    StringBuffer strbuf = new StringBuffer();
    strbuf.append(indentString);
    strbuf.append("errCode:   ");
    strbuf.append(errCode);
    strbuf.append(indentString);
    strbuf.append("sevFlag:   ");
    strbuf.append(sevFlag);
    strbuf.append(indentString);
    strbuf.append("minorCode: ");
    strbuf.append(Integer.toString(aoException.minorCode));
    strbuf.append(indentString);
    strbuf.append("reason:    ");
    strbuf.append(aoException.reason);
    return strbuf.toString();
  }


}
