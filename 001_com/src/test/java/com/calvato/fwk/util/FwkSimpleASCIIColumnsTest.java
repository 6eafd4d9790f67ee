package com.calvato.fwk.util;

import static org.junit.Assert.assertEquals;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;

/**
 * Example of the column file format: columns written as ASCII text are read back.
 */
public class FwkSimpleASCIIColumnsTest {

    @Test
    public void writtenColumnsAreReadBack() {
        FwkContainer.initialize(new String[] { "-BatchMode", "Y", "-User.Directory",
            new File(System.getProperty("java.io.tmpdir"), "fwk-ascii-test").getPath() });
        FwkColumnAccessInterface[] columns = {
            new FwkColumnAccess("time", "time", "s", new short[] { 15, 15, 15 }, new double[] { 0.0, 0.5, 1.0 }),
            new FwkColumnAccess("speed", "speed", "m/s", new short[] { 15, 15, 15 }, new double[] { 2.0, 4.5, 8.25 }) };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FwkSimpleASCIIColumnsWriter().write("test.asc", out, columns);

        FwkColumnAccessInterface[] read = new FwkSimpleASCIIColumnsReader()
            .read("test.asc", new ByteArrayInputStream(out.toByteArray()));

        assertEquals(2, read.length);
        assertEquals("speed", read[1].getColumnName());
        assertEquals("m/s", read[1].getUnitString());
        assertEquals(3, read[1].getCount());
        assertEquals(8.25, read[1].getValueAt(2), 0.0);

        // semicolons separate the columns as well
        read = new FwkSimpleASCIIColumnsReader()
            .read("test.csv", new ByteArrayInputStream("time;speed\ns;m/s\n0;2\n1;4.5\n".getBytes()));
        assertEquals("m/s", read[1].getUnitString());
        assertEquals(4.5, read[1].getValueAt(1), 0.0);

        // a row ending in a word that ends in E is read with that value flagged invalid
        read = new FwkSimpleASCIIColumnsReader()
            .read("test.csv", new ByteArrayInputStream("time;speed\n0;2\n1;NONE\n".getBytes()));
        assertEquals(0, read[1].getFlagAt(1));

        // an empty field between two separators is read as an undefined value
        read = new FwkSimpleASCIIColumnsReader()
            .read("test.csv", new ByteArrayInputStream("a;b;c\n1;2;3\n1.1;;3.3\n".getBytes()));
        assertEquals(2, read[1].getCount());
        assertEquals(0, read[1].getFlagAt(1));
        assertEquals(3.3, read[2].getValueAt(1), 0.0);
    }

    @Test
    public void lastRowWithoutLineBreakAndLongerRowsAreRead() {
        // the last row has no line break at its end
        FwkColumnAccessInterface[] read = new FwkSimpleASCIIColumnsReader()
            .read("test.csv", new ByteArrayInputStream("time;speed\ns;m/s\n0;2\n1;4.5".getBytes()));
        assertEquals(2, read[1].getCount());
        assertEquals(4.5, read[1].getValueAt(1), 0.0);

        // a row with one more, non-numeric value than the header adds a column
        read = new FwkSimpleASCIIColumnsReader()
            .read("test.csv", new ByteArrayInputStream("time;speed\n0;2\n1;3;x\n".getBytes()));
        assertEquals(3, read.length);
        assertEquals(0, read[2].getFlagAt(0));
    }
}
