/*
 * Builds and caches the CORBA TypeCode for the union TS_UnionSeq, and moves union values to and
 * from CORBA streams. The union is discriminated by DataType, and each of its 29 branches holds an
 * array, or an array of arrays, of one kind of value. type() assembles the union TypeCode once,
 * from a label Any per branch and nested alias and sequence type codes. read() and write() switch
 * on the same discriminator values and hand each branch payload to the matching S_ or SS_ helper.
 * write() emits the discriminator before the payload and read() consumes them in that order, so
 * both switches must stay in step with each other and with the member list in type().
 */
package org.cytavex.ods;

/**
 * Helper for the IDL union <tt>TS_UnionSeq</tt>.
 */
abstract public class TS_UnionSeqHelper
{
  /**
   * Repository ID returned by id(), which type() passes to create_union_tc, so the TypeCode's
   * identity is this string; editing it changes the ID every TypeCode from type() reports.
   */
  private static String  _id = "IDL:org/cytavex/ods/TS_UnionSeq/TS_UnionSeq:1.0";

  /**
   * Lazily built cache of the union TypeCode. It stays null until the first type() call, is
   * assigned only inside type(), and is never reset.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Returns the cached TypeCode, building it on the first call. Because the method is static
   * synchronized, it locks the class, so two threads making the first call at once cannot both see
   * null and build it twice; later calls only return the cached reference.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // One UnionMember per branch, 29 in all. The array index sets member order in the TypeCode,
      // and that order matches the case order in read() and write(), although those switches
      // select by label value, not by index.
      org.omg.CORBA.UnionMember[] _members0 = new org.omg.CORBA.UnionMember [29];
      // Scratch variables shared by every branch. Each branch rebuilds _tcOf_members0 from the
      // innermost element type outward, and creates a new Any for its label before inserting the
      // DataType constant.
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      org.omg.CORBA.Any _anyOf_members0 = null;

      // Branch for stringVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      // The label Any holds the DataType constant that selects this branch; create_union_tc uses
      // these labels to map each discriminator value to its member.
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_STRING);
      // ORB.init() with no arguments returns the singleton ORB, used here only as a factory for
      // type codes and Any values. A bound of 0 makes the string unbounded.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
      // The alias gives the element type the T_STRING repository ID from T_STRINGHelper, so it is
      // described as a named type rather than a bare string.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
      // Sequence bound 0 also means unbounded; the S_STRING alias on the next line names the whole
      // sequence, which read() maps to String[].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_STRINGHelper.id (), "S_STRING", _tcOf_members0);
      // The fourth argument is the member's IDLType, left null; the TypeCode in the third argument
      // describes the member's type.
      _members0[0] = new org.omg.CORBA.UnionMember (
        "stringVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for shortVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_SHORT);
      // Same four steps as stringVal (base type, T_ alias, unbounded sequence, S_ alias), with
      // tk_short as the base, which read() receives as short[].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_SHORTHelper.id (), "T_SHORT", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_SHORTHelper.id (), "S_SHORT", _tcOf_members0);
      _members0[1] = new org.omg.CORBA.UnionMember (
        "shortVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for floatVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_FLOAT);
      // tk_float base under the same chain, carried in Java as float[].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_FLOATHelper.id (), "T_FLOAT", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_FLOATHelper.id (), "S_FLOAT", _tcOf_members0);
      _members0[2] = new org.omg.CORBA.UnionMember (
        "floatVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for byteVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_BYTE);
      // tk_octet maps to Java byte, so this branch is read as byte[].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTEHelper.id (), "T_BYTE", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BYTEHelper.id (), "S_BYTE", _tcOf_members0);
      _members0[3] = new org.omg.CORBA.UnionMember (
        "byteVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for booleanVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_BOOLEAN);
      // tk_boolean base, carried in Java as boolean[].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BOOLEANHelper.id (), "T_BOOLEAN", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BOOLEANHelper.id (), "S_BOOLEAN", _tcOf_members0);
      _members0[4] = new org.omg.CORBA.UnionMember (
        "booleanVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for longVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_LONG);
      // IDL long is 32 bits wide, so this branch holds int[] in Java, not long[], as read() shows.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGHelper.id (), "S_LONG", _tcOf_members0);
      _members0[5] = new org.omg.CORBA.UnionMember (
        "longVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for doubleVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_DOUBLE);
      // tk_double base, carried in Java as double[].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_double);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_DOUBLEHelper.id (), "T_DOUBLE", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_DOUBLEHelper.id (), "S_DOUBLE", _tcOf_members0);
      _members0[6] = new org.omg.CORBA.UnionMember (
        "doubleVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for longlongVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_LONGLONG);
      // Unlike the branches above, the element TypeCode comes ready-made from
      // T_LONGLONGHelper.type() rather than being built inline, so its definition lives in that
      // helper; only the S_LONGLONG sequence layer is added here.
      _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGLONGHelper.id (), "S_LONGLONG", _tcOf_members0);
      _members0[7] = new org.omg.CORBA.UnionMember (
        "longlongVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for complexVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_COMPLEX);
      // As with longlong, T_COMPLEXHelper supplies the whole element TypeCode, and only the
      // unbounded S_COMPLEX sequence is added.
      _tcOf_members0 = org.cytavex.ods.T_COMPLEXHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_COMPLEXHelper.id (), "S_COMPLEX", _tcOf_members0);
      _members0[8] = new org.omg.CORBA.UnionMember (
        "complexVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for dcomplexVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_DCOMPLEX);
      // T_DCOMPLEXHelper supplies the element TypeCode; this branch adds only the S_DCOMPLEX
      // sequence layer.
      _tcOf_members0 = org.cytavex.ods.T_DCOMPLEXHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_DCOMPLEXHelper.id (), "S_DCOMPLEX", _tcOf_members0);
      _members0[9] = new org.omg.CORBA.UnionMember (
        "dcomplexVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for dateVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_DATE);
      // Dates use the same unbounded string base as stringVal and differ only in their T_DATE and
      // S_DATE alias IDs; in Java both branches are String[].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_DATEHelper.id (), "T_DATE", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_DATEHelper.id (), "S_DATE", _tcOf_members0);
      _members0[10] = new org.omg.CORBA.UnionMember (
        "dateVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for bytestrVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_BYTESTR);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTEHelper.id (), "T_BYTE", _tcOf_members0);
      // Two sequence layers here. Octets aliased as T_BYTE form one sequence aliased as T_BYTESTR,
      // a single byte string; a sequence of those, aliased as S_BYTESTR, is the member type. That
      // is why read() yields byte[][] for this branch.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTESTRHelper.id (), "T_BYTESTR", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BYTESTRHelper.id (), "S_BYTESTR", _tcOf_members0);
      _members0[11] = new org.omg.CORBA.UnionMember (
        "bytestrVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for blobVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_BLOB);
      // The blob element comes from BlobHelper.type() and is wrapped in a T_BLOB alias here,
      // whereas the longlong and complex branches take their T_ type straight from the helper.
      _tcOf_members0 = org.cytavex.ods.BlobHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BLOBHelper.id (), "T_BLOB", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BLOBHelper.id (), "S_BLOB", _tcOf_members0);
      _members0[12] = new org.omg.CORBA.UnionMember (
        "blobVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for stringSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_STRING);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_STRINGHelper.id (), "S_STRING", _tcOf_members0);
      // DS_ branches repeat the chain of the matching DT_ branch and add one more unbounded
      // sequence under an SS_ alias, so each element is itself an S_ sequence; for stringSeq the
      // Java type is String[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_STRINGHelper.id (), "SS_STRING", _tcOf_members0);
      _members0[13] = new org.omg.CORBA.UnionMember (
        "stringSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for shortSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_SHORT);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_SHORTHelper.id (), "T_SHORT", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_SHORTHelper.id (), "S_SHORT", _tcOf_members0);
      // Outer SS_SHORT layer; read() receives this branch as short[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_SHORTHelper.id (), "SS_SHORT", _tcOf_members0);
      _members0[14] = new org.omg.CORBA.UnionMember (
        "shortSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for floatSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_FLOAT);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_FLOATHelper.id (), "T_FLOAT", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_FLOATHelper.id (), "S_FLOAT", _tcOf_members0);
      // Outer SS_FLOAT layer, read as float[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_FLOATHelper.id (), "SS_FLOAT", _tcOf_members0);
      _members0[15] = new org.omg.CORBA.UnionMember (
        "floatSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for byteSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_BYTE);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTEHelper.id (), "T_BYTE", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BYTEHelper.id (), "S_BYTE", _tcOf_members0);
      // Outer SS_BYTE layer, read as byte[][]; this is the same Java type as bytestrVal, but the
      // TypeCode and the label differ.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_BYTEHelper.id (), "SS_BYTE", _tcOf_members0);
      _members0[16] = new org.omg.CORBA.UnionMember (
        "byteSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for booleanSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_BOOLEAN);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BOOLEANHelper.id (), "T_BOOLEAN", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BOOLEANHelper.id (), "S_BOOLEAN", _tcOf_members0);
      // Outer SS_BOOLEAN layer, read as boolean[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_BOOLEANHelper.id (), "SS_BOOLEAN", _tcOf_members0);
      _members0[17] = new org.omg.CORBA.UnionMember (
        "booleanSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for longSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_LONG);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGHelper.id (), "S_LONG", _tcOf_members0);
      // Outer SS_LONG layer, read as int[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_LONGHelper.id (), "SS_LONG", _tcOf_members0);
      _members0[18] = new org.omg.CORBA.UnionMember (
        "longSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for doubleSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_DOUBLE);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_double);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_DOUBLEHelper.id (), "T_DOUBLE", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_DOUBLEHelper.id (), "S_DOUBLE", _tcOf_members0);
      // Outer SS_DOUBLE layer, read as double[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_DOUBLEHelper.id (), "SS_DOUBLE", _tcOf_members0);
      _members0[19] = new org.omg.CORBA.UnionMember (
        "doubleSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for longlongSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_LONGLONG);
      _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGLONGHelper.id (), "S_LONGLONG", _tcOf_members0);
      // The element again comes from T_LONGLONGHelper.type(); two sequence layers give
      // T_LONGLONG[][] in Java.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_LONGLONGHelper.id (), "SS_LONGLONG", _tcOf_members0);
      _members0[20] = new org.omg.CORBA.UnionMember (
        "longlongSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for complexSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_COMPLEX);
      _tcOf_members0 = org.cytavex.ods.T_COMPLEXHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_COMPLEXHelper.id (), "S_COMPLEX", _tcOf_members0);
      // Two sequence layers over the T_COMPLEXHelper element give T_COMPLEX[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_COMPLEXHelper.id (), "SS_COMPLEX", _tcOf_members0);
      _members0[21] = new org.omg.CORBA.UnionMember (
        "complexSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for dcomplexSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_DCOMPLEX);
      _tcOf_members0 = org.cytavex.ods.T_DCOMPLEXHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_DCOMPLEXHelper.id (), "S_DCOMPLEX", _tcOf_members0);
      // Two sequence layers over the T_DCOMPLEXHelper element give T_DCOMPLEX[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_DCOMPLEXHelper.id (), "SS_DCOMPLEX", _tcOf_members0);
      _members0[22] = new org.omg.CORBA.UnionMember (
        "dcomplexSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for dateSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_DATE);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_DATEHelper.id (), "T_DATE", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_DATEHelper.id (), "S_DATE", _tcOf_members0);
      // Outer SS_DATE layer over the string-based date chain, read as String[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_DATEHelper.id (), "SS_DATE", _tcOf_members0);
      _members0[23] = new org.omg.CORBA.UnionMember (
        "dateSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for bytestrSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_BYTESTR);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTEHelper.id (), "T_BYTE", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTESTRHelper.id (), "T_BYTESTR", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BYTESTRHelper.id (), "S_BYTESTR", _tcOf_members0);
      // A third sequence layer on top of the bytestr chain: octet, T_BYTESTR, S_BYTESTR, then
      // SS_BYTESTR, so read() yields byte[][][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_BYTESTRHelper.id (), "SS_BYTESTR", _tcOf_members0);
      _members0[24] = new org.omg.CORBA.UnionMember (
        "bytestrSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for extRefVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_EXTERNALREFERENCE);
      // T_ExternalReferenceHelper supplies the element TypeCode; this value branch adds one
      // S_ExternalReference sequence.
      _tcOf_members0 = org.cytavex.ods.T_ExternalReferenceHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_ExternalReferenceHelper.id (), "S_ExternalReference", _tcOf_members0);
      _members0[25] = new org.omg.CORBA.UnionMember (
        "extRefVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for extRefSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_EXTERNALREFERENCE);
      _tcOf_members0 = org.cytavex.ods.T_ExternalReferenceHelper.type ();
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_ExternalReferenceHelper.id (), "S_ExternalReference", _tcOf_members0);
      // The sequence branch adds an SS_ExternalReference layer over the same chain, read as
      // T_ExternalReference[][].
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_ExternalReferenceHelper.id (), "SS_ExternalReference", _tcOf_members0);
      _members0[26] = new org.omg.CORBA.UnionMember (
        "extRefSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for enumVal
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DT_ENUM);
      // The enum branch reuses the long chain exactly (tk_long, T_LONG, S_LONG), so its member
      // TypeCode matches longVal's and only the DT_ENUM label tells them apart; read() and write()
      // also use S_LONGHelper for both.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGHelper.id (), "S_LONG", _tcOf_members0);
      _members0[27] = new org.omg.CORBA.UnionMember (
        "enumVal",
        _anyOf_members0,
        _tcOf_members0,
        null);

      // Branch for enumSeq
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.DataTypeHelper.insert (_anyOf_members0, org.cytavex.ods.DataType.DS_ENUM);
      // Like enumVal, this reuses the long types, here ending in SS_LONG, so it matches longSeq's
      // member TypeCode apart from the DS_ENUM label.
      _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGHelper.id (), "S_LONG", _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
      _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_LONGHelper.id (), "SS_LONG", _tcOf_members0);
      _members0[28] = new org.omg.CORBA.UnionMember (
        "enumSeq",
        _anyOf_members0,
        _tcOf_members0,
        null);
      // The discriminator TypeCode is DataTypeHelper.type(). Every one of the 29 labels holds a
      // DataType constant, so no member is a default member; this agrees with read() and write(),
      // which carry no payload for unlisted discriminator values.
      __typeCode = org.omg.CORBA.ORB.init ().create_union_tc (org.cytavex.ods.TS_UnionSeqHelper.id (), "TS_UnionSeq", org.cytavex.ods.DataTypeHelper.type (), _members0);
    }
    // Every call after the first returns this same instance.
    return __typeCode;
  }

  /**
   * Returns the same constant type() builds into the union TypeCode, so the two always agree.
   */
  public static String id ()
  {
    return _id;
  }

  /**
   * Unmarshals a union value by reading the DataType discriminator first and then the one payload
   * it selects, mirroring write(). For example, a stream holding DT_LONG followed by an S_LONG
   * sequence of 7 and 9 matches case _DT_LONG, S_LONGHelper returns {7, 9}, and value.longVal is
   * called with that array.
   */
  public static org.cytavex.ods.TS_UnionSeq read (org.omg.CORBA.portable.InputStream istream)
  {
    // New union object; exactly one setter call below, or _default, gives it its branch.
    org.cytavex.ods.TS_UnionSeq value = new org.cytavex.ods.TS_UnionSeq ();
    // The discriminator must be consumed before any payload, because the payload's layout depends
    // on it.
    org.cytavex.ods.DataType _dis0 = org.cytavex.ods.DataTypeHelper.read (istream);
    // DataType.value() gives the int that is compared against the _DT_ and _DS_ int constants; a
    // switch cannot use the enum objects themselves.
    switch (_dis0.value ())
    {
      case org.cytavex.ods.DataType._DT_STRING:
      {
        String[] _stringVal = null;
        // The helper here must match the S_STRING alias built for this branch in type() and the
        // helper write() uses, or the bytes would be misread.
        _stringVal = org.cytavex.ods.S_STRINGHelper.read (istream);
        value.stringVal (_stringVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_SHORT:
      {
        short[] _shortVal = null;
        // Each scalar DT_ case has the same shape: one S_ helper read, then the branch setter.
        _shortVal = org.cytavex.ods.S_SHORTHelper.read (istream);
        value.shortVal (_shortVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_FLOAT:
      {
        float[] _floatVal = null;
        _floatVal = org.cytavex.ods.S_FLOATHelper.read (istream);
        value.floatVal (_floatVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_BYTE:
      {
        byte[] _byteVal = null;
        _byteVal = org.cytavex.ods.S_BYTEHelper.read (istream);
        value.byteVal (_byteVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_BOOLEAN:
      {
        boolean[] _booleanVal = null;
        _booleanVal = org.cytavex.ods.S_BOOLEANHelper.read (istream);
        value.booleanVal (_booleanVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_LONG:
      {
        int[] _longVal = null;
        // Yields int[] because T_LONG is a 32-bit IDL long.
        _longVal = org.cytavex.ods.S_LONGHelper.read (istream);
        value.longVal (_longVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_DOUBLE:
      {
        double[] _doubleVal = null;
        _doubleVal = org.cytavex.ods.S_DOUBLEHelper.read (istream);
        value.doubleVal (_doubleVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_LONGLONG:
      {
        org.cytavex.ods.T_LONGLONG[] _longlongVal = null;
        // Elements are T_LONGLONG objects read through S_LONGLONGHelper, not Java long values.
        _longlongVal = org.cytavex.ods.S_LONGLONGHelper.read (istream);
        value.longlongVal (_longlongVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_COMPLEX:
      {
        org.cytavex.ods.T_COMPLEX[] _complexVal = null;
        _complexVal = org.cytavex.ods.S_COMPLEXHelper.read (istream);
        value.complexVal (_complexVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_DCOMPLEX:
      {
        org.cytavex.ods.T_DCOMPLEX[] _dcomplexVal = null;
        _dcomplexVal = org.cytavex.ods.S_DCOMPLEXHelper.read (istream);
        value.dcomplexVal (_dcomplexVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_DATE:
      {
        String[] _dateVal = null;
        // Dates arrive as String[] through S_DATEHelper, the same Java type as stringVal; only the
        // discriminator distinguishes the two.
        _dateVal = org.cytavex.ods.S_DATEHelper.read (istream);
        value.dateVal (_dateVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_BYTESTR:
      {
        byte[][] _bytestrVal = null;
        // One byte[] per byte string, matching the two sequence layers under S_BYTESTR.
        _bytestrVal = org.cytavex.ods.S_BYTESTRHelper.read (istream);
        value.bytestrVal (_bytestrVal);
        break;
      }
      case org.cytavex.ods.DataType._DT_BLOB:
      {
        org.cytavex.ods.Blob[] _blobVal = null;
        // Blob elements are read by S_BLOBHelper as Blob objects.
        _blobVal = org.cytavex.ods.S_BLOBHelper.read (istream);
        value.blobVal (_blobVal);
        break;
      }
      case org.cytavex.ods.DataType._DS_STRING:
      {
        String[][] _stringSeq = null;
        // DS_ cases read through SS_ helpers and get one inner array per element, for example
        // String[][] here.
        _stringSeq = org.cytavex.ods.SS_STRINGHelper.read (istream);
        value.stringSeq (_stringSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_SHORT:
      {
        short[][] _shortSeq = null;
        _shortSeq = org.cytavex.ods.SS_SHORTHelper.read (istream);
        value.shortSeq (_shortSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_FLOAT:
      {
        float[][] _floatSeq = null;
        _floatSeq = org.cytavex.ods.SS_FLOATHelper.read (istream);
        value.floatSeq (_floatSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_BYTE:
      {
        byte[][] _byteSeq = null;
        // byte[][] here is a sequence of byte sequences under SS_BYTE, distinct on the wire from
        // bytestrVal only through its label.
        _byteSeq = org.cytavex.ods.SS_BYTEHelper.read (istream);
        value.byteSeq (_byteSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_BOOLEAN:
      {
        boolean[][] _booleanSeq = null;
        _booleanSeq = org.cytavex.ods.SS_BOOLEANHelper.read (istream);
        value.booleanSeq (_booleanSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_LONG:
      {
        int[][] _longSeq = null;
        _longSeq = org.cytavex.ods.SS_LONGHelper.read (istream);
        value.longSeq (_longSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_DOUBLE:
      {
        double[][] _doubleSeq = null;
        _doubleSeq = org.cytavex.ods.SS_DOUBLEHelper.read (istream);
        value.doubleSeq (_doubleSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_LONGLONG:
      {
        org.cytavex.ods.T_LONGLONG[][] _longlongSeq = null;
        _longlongSeq = org.cytavex.ods.SS_LONGLONGHelper.read (istream);
        value.longlongSeq (_longlongSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_COMPLEX:
      {
        org.cytavex.ods.T_COMPLEX[][] _complexSeq = null;
        _complexSeq = org.cytavex.ods.SS_COMPLEXHelper.read (istream);
        value.complexSeq (_complexSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_DCOMPLEX:
      {
        org.cytavex.ods.T_DCOMPLEX[][] _dcomplexSeq = null;
        _dcomplexSeq = org.cytavex.ods.SS_DCOMPLEXHelper.read (istream);
        value.dcomplexSeq (_dcomplexSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_DATE:
      {
        String[][] _dateSeq = null;
        _dateSeq = org.cytavex.ods.SS_DATEHelper.read (istream);
        value.dateSeq (_dateSeq);
        break;
      }
      case org.cytavex.ods.DataType._DS_BYTESTR:
      {
        byte[][][] _bytestrSeq = null;
        // Three array levels, one per sequence layer in the SS_BYTESTR chain.
        _bytestrSeq = org.cytavex.ods.SS_BYTESTRHelper.read (istream);
        value.bytestrSeq (_bytestrSeq);
        break;
      }
      case org.cytavex.ods.DataType._DT_EXTERNALREFERENCE:
      {
        org.cytavex.ods.T_ExternalReference[] _extRefVal = null;
        // External references are read as an S_ExternalReference array through their own helper.
        _extRefVal = org.cytavex.ods.S_ExternalReferenceHelper.read (istream);
        value.extRefVal (_extRefVal);
        break;
      }
      case org.cytavex.ods.DataType._DS_EXTERNALREFERENCE:
      {
        org.cytavex.ods.T_ExternalReference[][] _extRefSeq = null;
        // Sequence form of external references: one T_ExternalReference[] per element.
        _extRefSeq = org.cytavex.ods.SS_ExternalReferenceHelper.read (istream);
        value.extRefSeq (_extRefSeq);
        break;
      }
      case org.cytavex.ods.DataType._DT_ENUM:
      {
        int[] _enumVal = null;
        // DT_ENUM is read through S_LONGHelper just as DT_LONG is, so enum payloads stay plain int
        // values; no mapping to enum constants happens here.
        _enumVal = org.cytavex.ods.S_LONGHelper.read (istream);
        value.enumVal (_enumVal);
        break;
      }
      case org.cytavex.ods.DataType._DS_ENUM:
      {
        int[][] _enumSeq = null;
        // DS_ENUM likewise reuses SS_LONGHelper and gives int[][].
        _enumSeq = org.cytavex.ods.SS_LONGHelper.read (istream);
        value.enumSeq (_enumSeq);
        break;
      }
      default:
        // A discriminator with no case reads no further bytes from the stream; it is passed to
        // _default so the union still receives the label it carried.
        value._default (_dis0);
        break;
    }
    return value;
  }

  /**
   * Marshals a union value by writing its discriminator and then the payload of the branch it
   * selects, in the order read() expects. Tracing a value whose discriminator is DT_BOOLEAN
   * holding {true, false}: DataTypeHelper writes DT_BOOLEAN, the switch matches _DT_BOOLEAN, and
   * S_BOOLEANHelper writes the two-element array.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.TS_UnionSeq value)
  {
    // Written before the switch for every value, including unlisted labels, so read() always finds
    // the discriminator first.
    org.cytavex.ods.DataTypeHelper.write (ostream, value.discriminator ());
    // Switches on the discriminator just written, so each case calls the accessor of the branch
    // the value is labelled with.
    switch (value.discriminator ().value ())
    {
      case org.cytavex.ods.DataType._DT_STRING:
        // Each case uses the same helper that read() uses for that label; changing one side
        // without the other would leave the reader consuming the wrong layout.
        org.cytavex.ods.S_STRINGHelper.write (ostream, value.stringVal ());
        break;
      case org.cytavex.ods.DataType._DT_SHORT:
        org.cytavex.ods.S_SHORTHelper.write (ostream, value.shortVal ());
        break;
      case org.cytavex.ods.DataType._DT_FLOAT:
        org.cytavex.ods.S_FLOATHelper.write (ostream, value.floatVal ());
        break;
      case org.cytavex.ods.DataType._DT_BYTE:
        org.cytavex.ods.S_BYTEHelper.write (ostream, value.byteVal ());
        break;
      case org.cytavex.ods.DataType._DT_BOOLEAN:
        org.cytavex.ods.S_BOOLEANHelper.write (ostream, value.booleanVal ());
        break;
      case org.cytavex.ods.DataType._DT_LONG:
        org.cytavex.ods.S_LONGHelper.write (ostream, value.longVal ());
        break;
      case org.cytavex.ods.DataType._DT_DOUBLE:
        org.cytavex.ods.S_DOUBLEHelper.write (ostream, value.doubleVal ());
        break;
      case org.cytavex.ods.DataType._DT_LONGLONG:
        // longlong, complex and dcomplex payloads go through their S_ helpers as arrays of
        // objects, matching read().
        org.cytavex.ods.S_LONGLONGHelper.write (ostream, value.longlongVal ());
        break;
      case org.cytavex.ods.DataType._DT_COMPLEX:
        org.cytavex.ods.S_COMPLEXHelper.write (ostream, value.complexVal ());
        break;
      case org.cytavex.ods.DataType._DT_DCOMPLEX:
        org.cytavex.ods.S_DCOMPLEXHelper.write (ostream, value.dcomplexVal ());
        break;
      case org.cytavex.ods.DataType._DT_DATE:
        // Date payloads are written as String[] through S_DATEHelper, in the same form as
        // stringVal.
        org.cytavex.ods.S_DATEHelper.write (ostream, value.dateVal ());
        break;
      case org.cytavex.ods.DataType._DT_BYTESTR:
        org.cytavex.ods.S_BYTESTRHelper.write (ostream, value.bytestrVal ());
        break;
      case org.cytavex.ods.DataType._DT_BLOB:
        org.cytavex.ods.S_BLOBHelper.write (ostream, value.blobVal ());
        break;
      case org.cytavex.ods.DataType._DS_STRING:
        // DS_ cases write the nested arrays through the SS_ helpers that read() uses for the same
        // labels.
        org.cytavex.ods.SS_STRINGHelper.write (ostream, value.stringSeq ());
        break;
      case org.cytavex.ods.DataType._DS_SHORT:
        org.cytavex.ods.SS_SHORTHelper.write (ostream, value.shortSeq ());
        break;
      case org.cytavex.ods.DataType._DS_FLOAT:
        org.cytavex.ods.SS_FLOATHelper.write (ostream, value.floatSeq ());
        break;
      case org.cytavex.ods.DataType._DS_BYTE:
        org.cytavex.ods.SS_BYTEHelper.write (ostream, value.byteSeq ());
        break;
      case org.cytavex.ods.DataType._DS_BOOLEAN:
        org.cytavex.ods.SS_BOOLEANHelper.write (ostream, value.booleanSeq ());
        break;
      case org.cytavex.ods.DataType._DS_LONG:
        org.cytavex.ods.SS_LONGHelper.write (ostream, value.longSeq ());
        break;
      case org.cytavex.ods.DataType._DS_DOUBLE:
        org.cytavex.ods.SS_DOUBLEHelper.write (ostream, value.doubleSeq ());
        break;
      case org.cytavex.ods.DataType._DS_LONGLONG:
        org.cytavex.ods.SS_LONGLONGHelper.write (ostream, value.longlongSeq ());
        break;
      case org.cytavex.ods.DataType._DS_COMPLEX:
        org.cytavex.ods.SS_COMPLEXHelper.write (ostream, value.complexSeq ());
        break;
      case org.cytavex.ods.DataType._DS_DCOMPLEX:
        org.cytavex.ods.SS_DCOMPLEXHelper.write (ostream, value.dcomplexSeq ());
        break;
      case org.cytavex.ods.DataType._DS_DATE:
        org.cytavex.ods.SS_DATEHelper.write (ostream, value.dateSeq ());
        break;
      case org.cytavex.ods.DataType._DS_BYTESTR:
        // Three levels of byte arrays are written through SS_BYTESTRHelper, matching read()'s
        // byte[][][].
        org.cytavex.ods.SS_BYTESTRHelper.write (ostream, value.bytestrSeq ());
        break;
      case org.cytavex.ods.DataType._DT_EXTERNALREFERENCE:
        // External reference payloads use the S_ and SS_ ExternalReference helpers for the value
        // and sequence labels.
        org.cytavex.ods.S_ExternalReferenceHelper.write (ostream, value.extRefVal ());
        break;
      case org.cytavex.ods.DataType._DS_EXTERNALREFERENCE:
        org.cytavex.ods.SS_ExternalReferenceHelper.write (ostream, value.extRefSeq ());
        break;
      case org.cytavex.ods.DataType._DT_ENUM:
        // Enum payloads are written through the long helpers, matching read() and the long-based
        // member types in type().
        org.cytavex.ods.S_LONGHelper.write (ostream, value.enumVal ());
        break;
      case org.cytavex.ods.DataType._DS_ENUM:
        org.cytavex.ods.SS_LONGHelper.write (ostream, value.enumSeq ());
        break;
      // Unlisted discriminators write nothing after the discriminator, which agrees with read()'s
      // default case reading nothing more.
      default:
        break;
    }
  }
}
