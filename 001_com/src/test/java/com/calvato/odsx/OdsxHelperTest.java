/*
 * Builds ODS value and result-set structures by hand and checks how they are turned to and from
 * text. OdsxHelper parses strings into TS_Union values and sequences and prints them back.
 * OdsxEditorPresentor writes edited text into a NameValueUnit of a given data type.
 * OdsxSelectHelper turns the name, id and version columns of an element result set into NameId
 * entries, whose sort order and string form are checked. HQLXResultSetPrinter reads one cell of a
 * result set. Every value comes from constructors, so no server is involved.
 */
package com.calvato.odsx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvato.odsx.hqlx.HQLXResultSetPrinter;

import java.util.Arrays;

import org.cytavex.ods.AttrResultSet;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.ElemResultSetExt;
import org.cytavex.ods.NameValueSeqUnitId;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.ResultSetExt;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_UnionSeq;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.TS_ValueSeq;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_LONGLONG;
import org.junit.Test;

/**
 * The value rules the explorer's editors and measurement jobs rest on: text to ODS values and
 * back (OdsxHelper), and how query results become sorted instance lists (OdsxSelectHelper).
 */
public class OdsxHelperTest {

    @Test
    public void printerReadsACellOfAFreshResult() throws Exception {
        TS_UnionSeq names = new TS_UnionSeq();
        names.stringVal(new String[] {"Engine", "Brake"});
        NameValueSeqUnitId column = new NameValueSeqUnitId("Name", new TS_ValueSeq(names, new short[] {15, 15}), new T_LONGLONG());
        ResultSetExt res = new ResultSetExt(new ElemResultSetExt[] {new ElemResultSetExt(new T_LONGLONG(), new NameValueSeqUnitId[] {column})}, null);
        // The 1 selects the second string of the single column, Brake.
        assertEquals("Brake", new HQLXResultSetPrinter(null, new ResultSetExt[] {res}).getCellStringValue(0, 1));
    }

    @Test
    public void textToValues() throws Exception {
        // parseBoolean ignores the leading blank and takes 1 as true. Both false and no give
        // false.
        assertTrue(OdsxHelper.parseBoolean(" true"));
        assertTrue(OdsxHelper.parseBoolean("1"));
        assertFalse(OdsxHelper.parseBoolean("false"));
        assertFalse(OdsxHelper.parseBoolean("no"));
        assertArrayEquals(new boolean[] {true, false},
                OdsxHelper.parseTS_Union(DataType.DS_BOOLEAN, new String[] {"true", "false"}).booleanSeq());

        // 4294967297 is 2^32 + 1, so it splits into high word 1 and low word 1, and valToString
        // joins them back into the decimal text.
        T_LONGLONG ll = OdsxHelper.parseTS_Union(DataType.DS_LONGLONG, new String[] {"4294967297"}).longlongSeq()[0];
        assertEquals(1, ll.high);
        assertEquals(1, ll.low);
        assertEquals("4294967297", OdsxHelper.valToString(ll));
        assertEquals("-1", OdsxHelper.valToString(OdsxHelper.parseLongLong("-1")));
        // The low word prints as unsigned: high 0 and low -1 give 4294967295 rather than -1. By
        // contrast, -1 parsed as a whole number prints back as -1.
        assertEquals("4294967295", OdsxHelper.valToString(new T_LONGLONG(0, -1)));

        // a sequence of one complex number, written as the editors show it
        TS_Union u = OdsxHelper.parseTS_Union(DataType.DS_COMPLEX, new String[] {OdsxHelper.valToString(new org.cytavex.ods.T_COMPLEX(1.5f, -2f))});
        assertEquals(1, u.complexSeq().length);
        assertEquals(-2f, u.complexSeq()[0].i, 0f);

        // Byte entries are read as hexadecimal, so a becomes 10.
        assertArrayEquals(new byte[] {10, -1}, OdsxHelper.parseTS_Union(DataType.DS_BYTE, new String[] {"a", "-1"}).byteSeq());
        // Brackets around a sequence are dropped. Commas or blanks separate entries, and printing
        // joins them with a comma and a blank.
        assertArrayEquals(new int[] {3, 4}, OdsxHelper.parseTS_Union(DataType.DS_LONG, "[3, 4]").longSeq());
        assertEquals("3, 4", OdsxHelper.ts_unionToString(OdsxHelper.parseTS_Union(DataType.DS_LONG, "3,4")));
        // the query table shows sequences with at most 5 entries before "..."
        assertEquals("1, 2, 3, 4, 5", OdsxHelper.ts_unionToString(OdsxHelper.parseTS_Union(DataType.DS_LONG, "1 2 3 4 5"), 5));
        // With the limit 5, seven entries print as the first six followed by the dots.
        assertEquals("1, 2, 3, 4, 5, 6, ...", OdsxHelper.ts_unionToString(OdsxHelper.parseTS_Union(DataType.DS_LONG, "1 2 3 4 5 6 7"), 5));

        // a value that does not parse gives an invalid value, not an exception
        TS_Union d = new TS_Union();
        d.doubleVal(1.0);
        NameValueUnit nvu = OdsxHelper.parseNameValueUnit(new NameValueUnit("x", new TS_Value(d, (short) 15), "s"), "abc");
        assertEquals(0, nvu.value.flag);
        // A text that parses replaces the double of the template, here 1.0 by 2.5.
        assertEquals(2.5, OdsxHelper.parseNameValueUnit(nvu(d), "2.5").value.u.doubleVal(), 0.0);
    }

    /** Hex bytes from 80 to FF in a byte string or byte sequence, as the editors take them. */
    @Test
    public void hexBytesFrom80ToFF() throws Exception {
        // Entries from 80 to FF come out as negative Java bytes: FF is -1 and 80 is -128.
        assertArrayEquals(new byte[] {10, -1, -128}, OdsxHelper.parseTS_Union(DataType.DT_BYTESTR, "0A,FF,80").bytestrVal());
        assertArrayEquals(new byte[] {1, -2}, OdsxHelper.parseTS_Union(DataType.DS_BYTE, "1 FE").byteSeq());
    }

    @Test
    public void editorPresentorKeepsTheAttributeType() {
        OdsxEditorPresentor editor = new OdsxEditorPresentor();
        TS_Union b = new TS_Union();
        b.booleanVal(false);
        // writeValues keeps the type it is given. The text true gives true in a boolean value, and
        // 2.5 sets the real part of a double complex value.
        assertTrue(editor.writeValues(nvu(b), "true", DataType.DT_BOOLEAN).value.u.booleanVal());
        TS_Union c = new TS_Union();
        c.dcomplexVal(new T_DCOMPLEX(0, 0));
        assertEquals(2.5, editor.writeValues(nvu(c), "2.5", DataType.DT_DCOMPLEX).value.u.dcomplexVal().r, 0.0);
    }

    private static NameValueUnit nvu(TS_Union u) {
        // Wraps a union in a NameValueUnit named x with flag 15 and an empty unit.
        return new NameValueUnit("x", new TS_Value(u, (short) 15), "");
    }

    @Test
    public void resultSetToSortedInstances() {
        // name, id (as 32 bit longs) and version columns, as getInstanceIds asks for them
        TS_UnionSeq names = new TS_UnionSeq();
        names.stringVal(new String[] {"b", "a", "a"});
        TS_UnionSeq ids = new TS_UnionSeq();
        ids.longVal(new int[] {7, 9, 8});
        TS_UnionSeq versions = new TS_UnionSeq();
        versions.stringVal(new String[] {"1", "2", "1"});
        ElemResultSet res = new ElemResultSet(new T_LONGLONG(0, 3), new AttrResultSet[] {
                column("name", names), column("id", ids), column("version", versions)});

        // With true, the version column is read as well. Sorting puts the two a rows in version
        // order, 1 before 2, and both before b. Each entry prints as name;version[id].
        OdsxSelectHelper.NameId[] arr = OdsxSelectHelper.getNameIdFromElemResultSet(res, true);
        Arrays.sort(arr);
        assertEquals("[a;1[8], a;2[9], b;1[7]]", Arrays.asList(arr).toString());
        // The 32-bit ids of the long column become 64-bit ids with high word 0.
        assertEquals(0, arr[0].id.high);
        // With false, no version is read and the version stays empty.
        assertEquals("", OdsxSelectHelper.getNameIdFromElemResultSet(res, false)[0].version);
    }

    private static AttrResultSet column(String name, TS_UnionSeq u) {
        // Three flags of 15, one per row; every column of the test uses this builder.
        return new AttrResultSet(new NameValueSeqUnitId(name, new TS_ValueSeq(u, new short[] {15, 15, 15}), new T_LONGLONG()), null);
    }
}
