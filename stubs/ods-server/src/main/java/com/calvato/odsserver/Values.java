/* Stand-in for an ASAM ODS server (stubs/ods-server), written for this project from the calls of its ODS client. */
package com.calvato.odsserver;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cytavex.ods.DataType;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_UnionSeq;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.TS_ValueSeq;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_ExternalReference;
import org.cytavex.ods.T_LONGLONG;

/**
 * Stand-in for an ASAM ODS server: conversions between ODS values (TS_Value, TS_Union,
 * TS_UnionSeq) and plain Java values, and the name patterns of ODS ("*" any text, "?" one
 * character, "\" escapes).
 * <p>
 * TS_Union and TS_UnionSeq name their members alike, one per data type (stringVal, longSeq, ...):
 * the union holds one value of the type, the union sequence an array of such values. The
 * members are reached by name, so one table serves every data type.
 */
final class Values {

    /** Flags of a defined value (valid, visible, unmodified, defined) and of an undefined one. */
    static final short DEFINED = 15, UNDEFINED = 0;

    /** Member name of each data type (index = DataType value); null where the union has none. */
    private static final String[] MEMBER = { null, "stringVal", "shortVal", "floatVal", "booleanVal", "byteVal",
        "longVal", "doubleVal", "longlongVal", null, "dateVal", "bytestrVal", "blobVal", "complexVal", "dcomplexVal",
        "stringSeq", "shortSeq", "floatSeq", "booleanSeq", "byteSeq", "longSeq", "doubleSeq", "longlongSeq",
        "complexSeq", "dcomplexSeq", null, "dateSeq", "bytestrSeq", "extRefVal", "extRefSeq", "enumVal", "enumSeq" };

    /** The data type of one element of a sequence type (DS_DOUBLE gives DT_DOUBLE); -1 for scalars. */
    static int elementType(int dt) {
        switch (dt) {
            case 15: return 1;
            case 16: return 2;
            case 17: return 3;
            case 18: return 4;
            case 19: return 5;
            case 20: return 6;
            case 21: return 7;
            case 22: return 8;
            case 23: return 13;
            case 24: return 14;
            case 26: return 10;
            case 27: return 11;
            case 29: return 28;
            case 31: return 30;
            default: return -1;
        }
    }

    private Values() { }

    static int dt(TS_Union u) { return u.discriminator().value(); }

    private static Method getter(int dt) throws ReflectiveOperationException {
        return TS_Union.class.getMethod(MEMBER[dt]);
    }

    /** The Java value a union holds (boxed primitive, String, array or struct), or null. */
    static Object get(TS_Union u) {
        int dt = dt(u);
        if (dt >= MEMBER.length || MEMBER[dt] == null) return null;
        try {
            return getter(dt).invoke(u);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A union of type dt holding value, converted to the member type. */
    static TS_Union union(int dt, Object value) {
        TS_Union u = new TS_Union();
        if (dt >= MEMBER.length || MEMBER[dt] == null) {
            u._default();
            return u;
        }
        try {
            Class<?> type = getter(dt).getReturnType();
            TS_Union.class.getMethod(MEMBER[dt], type).invoke(u, convert(value, type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return u;
    }

    /** A defined value of type dt. */
    static TS_Value make(int dt, Object value) { return new TS_Value(union(dt, value), DEFINED); }

    /** An undefined value of type dt: an empty value of that type, flag 0. */
    static TS_Value undefined(int dt) { return new TS_Value(union(dt, null), UNDEFINED); }

    /**
     * Converts a Java value (Number, Boolean, String, T_LONGLONG, array, null) to the given member
     * type; null gives the empty value of the type (0, "", empty array).
     */
    static Object convert(Object v, Class<?> type) {
        if (v != null && type.isInstance(v)) return v;
        if (type.isArray()) {
            List<?> items = v == null ? List.of() : v.getClass().isArray() ? toList(v) : v instanceof List ? (List<?>) v : List.of(v);
            Object arr = Array.newInstance(type.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) Array.set(arr, i, convert(items.get(i), type.getComponentType()));
            return arr;
        }
        if (v instanceof T_LONGLONG) v = toLong((T_LONGLONG) v);
        if (type == String.class) return v == null ? "" : String.valueOf(v);
        if (type == boolean.class) return v instanceof Boolean ? v : v instanceof Number ? ((Number) v).doubleValue() != 0 : Boolean.parseBoolean(String.valueOf(v));
        Number n = v == null ? 0 : v instanceof Number ? (Number) v : v instanceof Boolean ? ((Boolean) v ? 1 : 0) : Double.valueOf(String.valueOf(v).trim());
        if (type == short.class) return n.shortValue();
        if (type == int.class) return n.intValue();
        if (type == byte.class) return n.byteValue();
        if (type == float.class) return n.floatValue();
        if (type == double.class) return n.doubleValue();
        if (type == T_LONGLONG.class) return toLongLong(n.longValue());
        if (type == T_COMPLEX.class) return v instanceof T_COMPLEX ? v : new T_COMPLEX(n.floatValue(), 0);
        if (type == T_DCOMPLEX.class) return v instanceof T_DCOMPLEX ? v : new T_DCOMPLEX(n.doubleValue(), 0);
        if (type == T_ExternalReference.class) return v instanceof T_ExternalReference ? v : new T_ExternalReference("", "", "");
        return v; // Blob: an object reference, nil if null
    }

    static List<Object> toList(Object arr) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < Array.getLength(arr); i++) l.add(Array.get(arr, i));
        return l;
    }

    static long toLong(T_LONGLONG l) { return ((long) l.high << 32) | (l.low & 0xffffffffL); }

    static T_LONGLONG toLongLong(long l) { return new T_LONGLONG((int) (l >> 32), (int) l); }

    /**
     * The value of a scalar union as a comparable Java value: Long for integral types and
     * enumerations, Double, Boolean, String (also dates); null for sequences and other types.
     */
    static Object scalar(TS_Union u) {
        Object v = get(u);
        if (v == null || v.getClass().isArray()) return null;
        return plain(v);
    }

    private static Object plain(Object v) {
        if (v instanceof T_LONGLONG) return toLong((T_LONGLONG) v);
        if (v instanceof Short || v instanceof Integer || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Double || v instanceof Boolean || v instanceof String) return v;
        return null;
    }

    /** The values of a union as comparable Java values: the elements of a sequence, or the scalar. */
    static List<Object> items(TS_Union u) {
        Object v = get(u);
        List<Object> ret = new ArrayList<>();
        if (v != null && v.getClass().isArray() && !(v instanceof byte[] && dt(u) == 11))
            for (Object o : toList(v)) ret.add(plain(o));
        else if (plain(v) != null) ret.add(plain(v));
        return ret;
    }

    /**
     * A value converted to the data type of its attribute when the two differ and the value can be
     * converted (numbers, texts and their sequences); otherwise the value as given.
     */
    static TS_Value coerce(TS_Value v, int dt) {
        if (v == null || v.u == null || dt == 0 || dt(v.u) == dt || MEMBER[dt] == null) return v;
        try {
            Object o = elementType(dt) < 0 ? scalar(v.u) : items(v.u);
            return o == null ? v : new TS_Value(union(dt, o), v.flag);
        } catch (RuntimeException e) {
            return v;
        }
    }

    /** The undefined value or the value as given, when the value is absent. */
    static TS_Value orUndefined(TS_Value v, int dt) { return v != null ? v : undefined(dt); }

    /**
     * Parses the text of a value in the data file: numbers, texts, dates (YYYYMMDDhhmmss),
     * booleans, complex numbers as "re,im", byte strings in hex; sequences as blank-separated items
     * (DS_STRING items separated by "|").
     */
    static TS_Value parse(int dt, String text) {
        int et = elementType(dt);
        if (et < 0) return make(dt, parseItem(dt, text.trim()));
        List<Object> items = new ArrayList<>();
        for (String s : text.trim().split(dt == 15 ? "\\|" : "\\s+"))
            if (!s.isEmpty() || dt == 15) items.add(parseItem(et, dt == 15 ? s : s.trim()));
        return make(dt, items);
    }

    private static Object parseItem(int dt, String s) {
        switch (dt) {
            case 1: case 10: return s;
            case 4: return Boolean.parseBoolean(s);
            case 3: case 7: return Double.valueOf(s);
            case 2: case 5: case 6: case 8: case 30: return Long.valueOf(s);
            case 11: return java.util.HexFormat.of().parseHex(s);
            case 13: case 14: {
                String[] ri = s.split(",");
                double r = Double.parseDouble(ri[0]), i = ri.length > 1 ? Double.parseDouble(ri[1]) : 0;
                return dt == 13 ? new T_COMPLEX((float) r, (float) i) : new T_DCOMPLEX(r, i);
            }
            default: throw new IllegalArgumentException("values of type " + Model.DT[dt] + " cannot be given in the data file");
        }
    }

    /**
     * A result column: the values of rows (null for none) as a TS_ValueSeq of type dt. For
     * DT_UNKNOWN the type of the first defined value is taken.
     */
    static TS_ValueSeq column(int dt, List<TS_Value> rows) {
        if (dt == 0)
            for (TS_Value v : rows)
                if (v != null && v.flag != UNDEFINED && dt(v.u) != 0) { dt = dt(v.u); break; }
        TS_UnionSeq s = new TS_UnionSeq();
        short[] flags = new short[rows.size()];
        if (dt >= MEMBER.length || MEMBER[dt] == null) {
            s._default();
            return new TS_ValueSeq(s, flags);
        }
        try {
            Class<?> type = getter(dt).getReturnType();
            Object arr = Array.newInstance(type, rows.size());
            for (int i = 0; i < rows.size(); i++) {
                TS_Value v = rows.get(i);
                boolean ok = v != null && v.u != null && dt(v.u) == dt;
                Array.set(arr, i, ok ? get(v.u) : convert(null, type));
                flags[i] = ok ? v.flag : UNDEFINED;
            }
            TS_UnionSeq.class.getMethod(MEMBER[dt], arr.getClass()).invoke(s, arr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new TS_ValueSeq(s, flags);
    }

    /**
     * Part of a sequence value as a TS_ValueSeq of its element type: the value vector of a column
     * of a value matrix. flags (may be null) give the flag of each value.
     */
    static TS_ValueSeq vector(TS_Value seq, short[] flags, int offset, int count) {
        int dt = dt(seq.u), et = elementType(dt);
        TS_UnionSeq s = new TS_UnionSeq();
        if (et < 0) {
            s._default();
            return new TS_ValueSeq(s, new short[0]);
        }
        Object all = get(seq.u);
        Object arr = Array.newInstance(all.getClass().getComponentType(), count);
        System.arraycopy(all, offset, arr, 0, count);
        short[] f = new short[count];
        for (int i = 0; i < count; i++) f[i] = flags != null && offset + i < flags.length ? flags[offset + i] : DEFINED;
        try {
            TS_UnionSeq.class.getMethod(MEMBER[et], arr.getClass()).invoke(s, arr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new TS_ValueSeq(s, f);
    }

    /** Number of values in a sequence value (1 for a scalar, 0 for none). */
    static int length(TS_Value v) {
        if (v == null || v.u == null) return 0;
        Object o = get(v.u);
        return o != null && o.getClass().isArray() && elementType(dt(v.u)) >= 0 ? Array.getLength(o) : 1;
    }

    static DataType dataType(int dt) { return DataType.from_int(dt); }

    /** True if text matches an ODS pattern ("*" any text, "?" one character, "\" escapes). */
    static boolean matches(String pattern, String text) {
        if (pattern == null || text == null) return false;
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) re.append(java.util.regex.Pattern.quote(String.valueOf(pattern.charAt(++i))));
            else if (c == '*') re.append(".*");
            else if (c == '?') re.append('.');
            else re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        return text.matches(re.toString());
    }
}
