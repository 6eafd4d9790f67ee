/*
 * Reads a UB header, a text file of [Section] lines and key=value lines, into a property group and
 * uses it to reach signals stored in a matching .erg binary data file. readHeader opens the
 * header, parses it with read(InputStream), lays it over default properties, derives the .erg
 * path, and works out where each signal's values start inside one section of blocked data.
 * getSignal and getColumn then build Signal objects and column accessors on demand and cache them;
 * the column observers are chosen by data type and given this instance and the data file path.
 * read(String, InputStream) runs this whole chain for the framework and registers the resulting
 * columns in a named group.
 */
package com.calvato.util.ubh;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnAccessGroup;
import com.calvato.fwk.FwkColumnAccessProducer;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkReadColumnsFromStreamInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

/**
 * Serves both as a file filter for .ub files and directories and as the reader that turns a header
 * locator into columns; an instance holds the state of the last header it loaded.
 */
public class UBH extends FwkFileFilter implements UBHInterface, FwkReadColumnsFromStreamInterface {

    /**
     * C DATA TYPE table defined
     */
    public static final String[] C_DATATYPES = new String[10];
    /**
     * DT_ codes are the values of Signal_n.DataType in the header; they select byte widths in
     * getValueByteCount and observer classes in getColumn.
     */
    public static final int DT_USHORT = 0;
    public static final int DT_SHORT = 1;
    public static final int DT_UCHAR = 2;
    public static final int DT_CHAR = 3;
    public static final int DT_INT = 4;
    public static final int DT_UINT = 5;
    public static final int DT_LONG = 6;
    public static final int DT_ULONG = 7;
    public static final int DT_FLOAT = 8;
    public static final int DT_DOUBLE = 9;

    /**
     * Valid comment signs
     */
    public static final String COMMENT = "#%;";

    /**
     * Key word names
     */
    public static final String C_DATATYPENAME = "DataTypeString";
    public static final String DATATYPE = "DataType";
    /**
     * Written as DataTypeString when a signal's DataType is missing or not below the table length.
     */
    public static final String C_DATATYPE_UNKNOWN = "void";
    
    /**
     * Defined members
     */
    protected FwkPropertyGroupInterface propertyGroup;
    /**
     * Built on the first getBinaryFormat call and then reused.
     */
    protected BinaryFormat binaryFormat;
    /**
     * Cache indexed by 0-based signal number, filled by getSignal.
     */
    protected SignalInterface[] signals;
    /**
     * Cache indexed by 0-based signal number, filled by getColumn; entries stay null where
     * creation failed.
     */
    protected FwkColumnAccessInterface[] columns;
    /**
     * Byte position of each signal's first value inside a section, measured from the start of that
     * section.
     */
    protected long[] signalOffset;
    /**
     * -1 means not looked up yet; readHeader sets it back to -1 so the count is taken again for
     * the new header.
     */
    protected int signalCount;
    /**
     * Path of the .erg data file, derived from the header path and passed to every observer.
     */
    protected String dataFile;
    protected String ubhFile;
    protected String path;
    protected String name;

    /**
     * All three stay -1 until readHeader runs: blocking is how many values of one signal sit
     * together, blockCount how many such sections follow one another, and sectionSize the bytes of
     * one section over all signals.
     */
    protected int blocking = -1;
    protected int blockCount = -1;
    protected int sectionSize = -1;

    static {
        // Names stored as Signal_n.DataTypeString, indexed by the DataType code read from the
        // header.
        C_DATATYPES[0] = "singed short";
        C_DATATYPES[1] = "unsigned short";
        C_DATATYPES[2] = "signed char";
        C_DATATYPES[3] = "unsigned char";
        C_DATATYPES[4] = "signed int";
        C_DATATYPES[5] = "unsigned int";
        C_DATATYPES[6] = "signed long";
        C_DATATYPES[7] = "unsigned long";
        C_DATATYPES[8] = "float";
        C_DATATYPES[9] = "double";
    }

    /**
     * Leaves every field unset; the getters rely on readHeader, reached through read(String,
     * InputStream), having run first.
     */
    public UBH() {
    }

    /**
     * Accepts the data file path as well as the header path: a name ending in .erg, in any case,
     * has that suffix replaced, so "run/Kan001.erg" becomes "run/Kan001.ub".
     */
    public UBH(String path) throws IOException, FileNotFoundException {
        int index = path.toLowerCase().lastIndexOf(".erg");
        if (index > 0) {
            path = path.substring(0, index) + ".ub";
        }
        readHeader(path);
    }

    /**
     * Loads a header and rebuilds all derived state, including the property group, file paths,
     * arrays sized to the signal count, and the section layout.
     */
    protected void readHeader(String path) throws IOException, FileNotFoundException {
        InputStream is;
        FwkPropertyGroupInterface tmp;
        File f = new File(path);

        // With no local file at path, the sources are tried in this order: path as a URL, a
        // resource found relative to this class, path as a URL again, and finally a file URL on
        // localhost. Exceptions from that last attempt reach the caller.
        if (!f.exists()) {
            is = null;
            URL url;
            try {
                /**
                 * try with URL
                 */
                url = new URL(path);
                is = url.openStream();
            }
            catch (Throwable t) {
                /**
                 * try local resource
                 */
                url = UBH.class.getResource(path);
                if (url != null) {
                    is = url.openStream();
                }
                else {
                    try {
                        /**
                         * try with URL
                         */
                        url = new URL(path);
                        is = url.openStream();
                    }
                    catch (Throwable t1) {
                        /**
                         * try local file system
                         */
                        url = new URL("file", "localhost", path);
                        is = url.openStream();
                    }
                }
            }
            // Errors while closing are ignored so that a header which has already been parsed is
            // still used.
            tmp = read(is);
            try {
                is.close();
            }
            catch (Throwable t) {
            }
            // For URL sources both values come from the URL; getFile returns the path plus any
            // query, so name can include directories here.
            this.path = url.getPath();
            this.name = url.getFile();

        }
        else {
            is = new FileInputStream(f);
            tmp = read(is);
            try {
                is.close();
            }
            catch (Throwable t) {
            }
            // For local files path is absolute and name is the bare file name, for example
            // "/data/Kan001.ub" and "Kan001.ub".
            this.path = f.getAbsolutePath();
            this.name = f.getName();
        }
        // Starting from a fresh group keeps entries from an earlier header out. When the header
        // parsed, createDefaultPropertySet replaces this group with defaults for the declared
        // SignalCount, and the header's own entries are then put over them, so every key the
        // header sets wins.
        propertyGroup = new FwkPropertyGroup();
        if (tmp != null) {
            createDefaultPropertySet(name, tmp.getProperty("BinaryFormat.SignalCount", 0));
            propertyGroup.putAll(tmp);
        }
        
        // Drops the extension, so "Kan001.ub" becomes "Kan001", the name given to each Signal and
        // to the column group.
        int index = name.lastIndexOf('.');
        if (index > 0) {
            name = name.substring(0, index);
        }
        // Replaces everything from the last occurrence of the base name with that name plus
        // ".erg", so "/data/Kan001.ub" gives "/data/Kan001.erg".
        index = this.path.lastIndexOf(name);
        dataFile = this.path.substring(0, index) + name + ".erg";
        ubhFile = this.path;

        signalCount = -1;
        int count = getSignalCount();
        signals = new SignalInterface[count];
        columns = new FwkColumnAccessInterface[count];
        signalOffset = new long[count];

        // Both default to 1 when the header omits them.
        blocking = propertyGroup.getProperty("BinaryFormat.Blocking", 1);
        blockCount = propertyGroup.getProperty("BinaryFormat.BlockCount", 1);
        sectionSize =0;
        // Walks signals 1 to count. Each signal's offset is set to the bytes already used, and the
        // section grows by that signal's width times blocking. For example, with blocking 100,
        // signal 1 float (code 8, 4 bytes) and signal 2 double (code 9, 8 bytes), the offsets are
        // 0 and 400 and sectionSize is 1200.
        for (int no = 1 ; no <= count ; no++){
           // A missing DataType defaults to the table length, a code outside the table, so the
           // branch below records C_DATATYPE_UNKNOWN for it.
           int dt = propertyGroup.getProperty("Signal_"+no+".DataType",C_DATATYPES.length);
           signalOffset[no-1]=sectionSize;
           sectionSize += (getValueByteCount(dt)*blocking);
           if (dt < C_DATATYPES.length) {
               propertyGroup.setProperty("Signal_"+no+"."+C_DATATYPENAME,C_DATATYPES[dt]);
           }
           else {
               propertyGroup.setProperty("Signal_"+no+"."+C_DATATYPENAME,C_DATATYPE_UNKNOWN);
           }
        }

    }

    /**
     * Builds default header values plus one Signal_i group for each of count signals. Each group
     * is a copy of ALL_Signals, named file_i; readHeader passes the name with its extension still
     * on, so names look like "Kan001.ub_1". Header entries merged afterwards replace these values.
     */
    protected void createDefaultPropertySet(String file, int count) {
        propertyGroup = new FwkPropertyGroup();
        propertyGroup.setProperty("General.Version", "1");
        propertyGroup.setProperty("General.DebugLevel", "0");
        propertyGroup.setProperty("BinaryFormat.CreatedOnPlatform", "UNIX");
        propertyGroup.setProperty("BinaryFormat.ByteSwapIsNeeded", "0");
        propertyGroup.setProperty("BinaryFormat.ByteOrder", "MSB");
        propertyGroup.setProperty("BinaryFormat.WordOrder", "MSW");
        propertyGroup.setProperty("BinaryFormat.HeaderGlobalSize", "0");
        propertyGroup.setProperty("BinaryFormat.HeaderSignalSize", "0");
        propertyGroup.setProperty("BinaryFormat.HeaderFrameSize", "0");
        propertyGroup.setProperty("BinaryFormat.Blocking", "1");
        propertyGroup.setProperty("BinaryFormat.BlockCount", "0");
        propertyGroup.setProperty("BinaryFormat.SignalCount", "0");
        propertyGroup.setProperty("BinaryFormat.SignalType", "Analog");
        propertyGroup.setProperty("BinaryFormat.SignalCount", "0");
        propertyGroup.setProperty("ALL_Signals.Delta", "1");
        propertyGroup.setProperty("ALL_Signals.Rate", "1");
        propertyGroup.setProperty("ALL_Signals.BitMask", "-1");
        propertyGroup.setProperty("ALL_Signals.T0", "0");
        propertyGroup.setProperty("ALL_Signals.DataType", "" + 1);
        propertyGroup.setProperty("ALL_Signals.Vehicle", "");
        propertyGroup.setProperty("ALL_Signals.Name", "%d_%n");
        // signal0 is a template reused on each pass; every signal gets its own copy, so later
        // changes to one group do not reach the others.
        FwkPropertyGroup signal0 = new FwkPropertyGroup();
        signal0.putAll(propertyGroup.getGroup("ALL_Signals"));

        for (int i = 1; i <= count; i++) {
            signal0.setProperty("Name", file + "_" + i);
            FwkPropertyGroup sig = new FwkPropertyGroup();
            sig.putAll(signal0);
            propertyGroup.put("Signal_" + i, sig);
            // The DataType here comes from the ALL_Signals default of 1, so each default
            // DataTypeString is C_DATATYPES[1]; readHeader sets DataTypeString again after the
            // header merge.
            int index = propertyGroup.getProperty("Signal_" + i + "." + DATATYPE, 1);
            propertyGroup.setProperty("Signal_" + i + "." + C_DATATYPENAME, C_DATATYPES[index]);
        }
    }

    /**
     * Release all the encapsulated objects.
     */
    public void release() {
        // Drops all references; getters that use these fields cannot work again until a header is
        // read anew.
        propertyGroup = null;
        binaryFormat = null;
        signals = null;
        columns = null;
        signalOffset = null;
        dataFile = null;
        ubhFile = null;
        path = null;
        name = null;
    }

    public boolean accept(File f) {
        /**
         * Returns true if the file is accepted by the filter otherwise false
         */
        boolean ret = false;
        // Directories are accepted so a file dialog can move through them; other files need the
        // extension "ub" in any case.
        if (f != null) {
            if (! (ret = f.isDirectory())) {
                ret = "ub".compareToIgnoreCase(getExtension(f)) == 0;
            }
        }
        return ret;
    }

	public String getDescription() {
		// The description text comes from the framework property bus, with the file pattern
		// appended.
		return FwkPropertyBus.getProperty("UBH.Text.Description")+" (*.ub)";
	}
	
    /**
     * Byte position in the .erg file of value index of the 0-based signal, or -1 when index is at
     * or beyond getCountPerSignal. When blocking is more than 1, index / blocking picks the
     * section and index % blocking the slot within the signal's run. With blocking 100,
     * sectionSize 1200, signal offset 400 and a double: index 250 gives 400 + 1200*2 + 50*8 =
     * 3200.
     */
    public long getOffset(int signal, int datatype, int index) {
        long ret = -1;
        if (getCountPerSignal() > index) {
            if (getBlocking() == 1) {
                ret = signalOffset[signal] + index * getValueByteCount(datatype);
            }
            else {
                ret = signalOffset[signal] + sectionSize * (index / getBlocking()) + (index % getBlocking()) * getValueByteCount(datatype);
            }
        }
        return ret;
    }

    /**
     * Like getOffset, but gives the start of the run that holds index: when blocking is more than
     * 1 the slot term is dropped, so the example of index 250 gives 400 + 2400 = 2800.
     */
    public long getBlockOffset(int signal, int datatype, int index) {
        long ret = -1;
        if (getCountPerSignal() > index) {
            if (getBlocking() == 1) {
                ret = signalOffset[signal] + index * getValueByteCount(datatype);
            }
            else {
                ret = signalOffset[signal] + sectionSize * (index / getBlocking());
            }
        }
        return ret;
    }

    /**
     * Returns the size in bytes of one value of the given data type, -1 if the type is unknown.
     */
    public static int getValueByteCount(int dataType) {
        int ret = -1;
        switch (dataType) {
            case DT_USHORT:
                ret = 2;
                break;
            case DT_SHORT:
                ret = 2;
                break;
            case DT_UCHAR:
                ret = 1;
                break;
            case DT_CHAR:
                ret = 1;
                break;
            case DT_INT:
                ret = 4;
                break;
            case DT_UINT:
                ret = 4;
                break;
            case DT_LONG:
                ret = 8;
                break;
            case DT_ULONG:
                ret = 8;
                break;
            case DT_DOUBLE:
                ret = 8;
                break;
            case DT_FLOAT:
                ret = 4;
                break;
            default:
                ret = -1;
                break;
        }
        return ret;
    }

    public String getVersion() {
        /**
         * Return the UB-File version number
         */
        return propertyGroup.getProperty("General.Version", "1");
    }

    public int getDebugLevel() {
        /**
         * Return the UB-File debug level
         */
        return propertyGroup.getProperty("General.DebugLevel", 0);
    }

    /**
     * Built from the BinaryFormat group on first use and then kept for the life of this instance.
     */
    public BinaryFormatInterface getBinaryFormat() {
        if (binaryFormat == null) {
            binaryFormat = new BinaryFormat(propertyGroup.getGroup("BinaryFormat"));
        }
        return binaryFormat;
    }

    /**
     * Cached after the first lookup; readHeader resets it before sizing its arrays.
     */
    public int getSignalCount() {
        if (signalCount < 0) {
            signalCount = getBinaryFormat().getDataSignalCount();
        }
        return signalCount;
    }

    /**
     * Takes a 0-based index while header groups are numbered from 1, so no is raised first:
     * getSignal(0) reads Signal_1. Returns null for an index out of range or a missing group; a
     * signal that is found is cached and built with the base name and its 1-based number.
     */
    public SignalInterface getSignal(int no) {
        SignalInterface retSignal = null;
        if (++no > 0 && signals.length >= no) {
            if (signals[no - 1] == null) {
                FwkPropertyGroupInterface ret = null;
                if (getSignalCount() >= no) {
                    ret = propertyGroup.getGroup("Signal_" + no);
                }
                if (ret != null) {
                    signals[no - 1] = new Signal(ret, name, no);
                }
            }
            retSignal = signals[no - 1];
        }
        return retSignal;
    }

    public String toString() {
        // Shows the loaded header properties once a header is read, and only the class name before
        // that.
        if (propertyGroup != null) {
            return propertyGroup.toString();
        }
        return getClass().getName();
    }

    /**
     * Builds the column for a 0-based index on first request. It picks the observer class matching
     * the signal's DataType, each reading from dataFile, and wraps it with the name and unit from
     * Signal_(no+1). It then copies that group's keys onto the column. Failures are printed rather
     * than thrown, and the cached entry is returned.
     */
    public FwkColumnAccessInterface getColumn(int no) {
        FwkColumnAccessInterface ret = null;
        if (no >= 0 && columns.length > no) {
            if (columns[no] == null) {
                String colName = propertyGroup.getProperty("Signal_" + (no + 1) + ".Name");
                String unit = propertyGroup.getProperty("Signal_" + (no + 1) + ".Unit");
                ERGDataObserver observer = null;
                try {
                    // getSignal uses the same 0-based index, so both lookups refer to
                    // Signal_(no+1).
                    switch (getSignal(no).getDataType()) {
                        case DT_USHORT:
                            observer = new ERGUShortDataObserver(this, no, dataFile);
                            break;
                        case DT_SHORT:
                            observer = new ERGShortDataObserver(this, no, dataFile);
                            break;
                        case DT_UCHAR:
                            observer = new ERGUCharDataObserver(this, no, dataFile);
                            break;
                        case DT_CHAR:
                            observer = new ERGCharDataObserver(this, no, dataFile);
                            break;
                        case DT_INT:
                            observer = new ERGIntDataObserver(this, no, dataFile);
                            break;
                        case DT_UINT:
                            observer = new ERGUIntDataObserver(this, no, dataFile);
                            break;
                        case DT_LONG:
                            observer = new ERGLongDataObserver(this, no, dataFile);
                            break;
                        case DT_ULONG:
                            observer = new ERGULongDataObserver(this, no, dataFile);
                            break;
                        case DT_DOUBLE:
                            observer = new ERGDoubleDataObserver(this, no, dataFile);
                            break;
                        case DT_FLOAT:
                            observer = new ERGFloatDataObserver(this, no, dataFile);
                            break;
                        // An unknown type leaves observer null and columns[no] unset, so this call
                        // returns null for that signal.
                        default:
                            System.err.println("Unknown datatype " + getSignal(no).getDataType());
                            break;
                    }
                    if (observer != null) {
                        // The identifier has the form path[name]name, for example
                        // "/data/Kan001.ub[Speed]Speed".
                        columns[no] = new FwkColumnAccess(path + "[" + colName + "]" + colName, colName, unit, observer);
                    }
                    // Every key of the signal's group, such as Unit, DataType and DataTypeString,
                    // becomes a property of the column.
                    FwkPropertyGroupInterface channelGroup = propertyGroup.getGroup("Signal_" + (no + 1));
                    Iterator it = channelGroup.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        columns[no].setProperty(key, channelGroup.getProperty(key));
                    }

                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            ret = columns[no];
        }
        return ret;
    }

    public String getCreatedOnPlatform() {
        return propertyGroup.getProperty("BinaryFormat.CreatedOnPlatform", "UNIX");
    }

    /**
     * Forces creation of columns 0 to signalCount-1 and returns the cache array itself, which can
     * hold nulls.
     */
    public FwkColumnAccessInterface[] getColumns() {
        int c = getSignalCount();
        for (int i = 0; i < c; i++) {
            getColumn(i);
        }
        return columns;
    }

    /**
     * Framework entry point: reloads the header from locator through readHeader, builds every
     * column, and adds them as children of a group named after the base name, which is passed to
     * FwkColumnAccessProducer. Any failure is printed and rethrown as FwkException with the
     * locator in its message.
     */
    public FwkColumnAccessInterface[] read(String locator, InputStream is) throws RuntimeException {
        try {
            readHeader(locator);
            FwkColumnAccessInterface[] ret = getColumns();
            if (ret != null && ret.length != 0) {
                FwkColumnAccessGroup group = new FwkColumnAccessGroup(locator, name);
                int count = ret.length;
                for (int i = 0; i < count; i++) {
                    group.addChild(ret[i]);
                    FwkColumnAccessProducer.add(group);
                }
            }
            return ret;
        }
        catch (Throwable t) {
            t.printStackTrace();
            throw new FwkException(0xc000ffff,
                                   "$RCSfile: UBH.java,v $",
                                   "$revision$",
                                   "JD 2002-05-03 15:02",
                                   "Cannot read UB header " + locator,
                                   this, t);
        }
    }

    public int getBlocking() {
        return blocking;
    }

    public int getBlockCount() {
        return blockCount;
    }

    /**
     * Number of values each signal holds in the data file, for example blocking 100 times
     * blockCount 3 gives 300; getOffset rejects indexes from this value up.
     */
    public int getCountPerSignal() {
        return getBlocking() * getBlockCount();
    }

    /**
     * Reads the entries of the given input stream and sets them into a PropertyGroup.
     * @param is InputStream
     * @return PropertyGroup
     */
    public FwkPropertyGroupInterface read(InputStream is) throws IOException {
        // Lines are trimmed, and blank lines or lines starting with #, % or ; are skipped. A
        // [name] line sets the section, and each later key=value line is stored as name.key, or as
        // key alone before any section. Only the text between the first and second '=' is kept, so
        // "a=b=c" stores "b". Pairs with an empty key or value are dropped. Text is decoded with
        // the platform default charset.
        FwkPropertyGroup ret = new FwkPropertyGroup();
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader buf = new BufferedReader(isr);
        String line = buf.readLine();
        if (line != null) line = line.trim();
        String section = "";
        String keyword = "";
        String value = "";
        String[] arr;

        while (line != null) {
            if (line.length() > 0) {
                if (COMMENT.indexOf(line.charAt(0)) < 0) {
                    /**
                     * The char is no comment mark
                     */
                    if (line.charAt(0) == '[') {
                        /**
                         * This must be a SECTION line
                         */
                        int idx = line.indexOf(']');
                        // A line starting with '[' but with no ']' after it is read as a key=value
                        // pair instead.
                        if (idx > 0) {
                            // "[Signal_3]" yields the prefix "Signal_3"; "[]" yields an empty
                            // section, so the keys after it are stored without a prefix.
                            section = line.substring(1, idx);
                        }
                        else {
                            /**
                             * No closure-char is found so we try to read a keyword / value pair
                             */
                            arr = line.split("=");
                            if (arr.length >= 2) {
                                keyword = arr[0].trim();
                                value = arr[1].trim();
                            }
                        }
                    }
                    else {
                        /**
                         * This must be a KEY word line
                         * Read the keyword / value pair
                         */
                        arr = line.split("=");
                        if (arr.length >= 2) {
                            keyword = arr[0].trim();
                            value = arr[1].trim();
                        }
                    }
                    if (keyword.length() > 0 && value.length() > 0) {
                        if (section.length() > 0) {
                            ret.setProperty(section + "." + keyword, value);
                        }
                        else {
                            ret.setProperty(keyword, value);
                        }
                        keyword = "";
                        value = "";
                    }
                }
            }
            line = buf.readLine();
            if (line != null) line = line.trim();
        }
        // Closing the reader also closes the stream given in; errors while closing are ignored.
        try {
            buf.close();
            isr.close();
        }
        catch (Throwable t) {
        }
        return ret;
    }

    /**
     * Unit test main(). The arguments are passed to the framework container.
     */
    public static void main(String[] args) {
        /**
         * The resource monitor of the framework is to be available
         */
        FwkContainer.initialize(args);
        // Test harness: opens the resource monitor, then loads the same header 1000 times and
        // keeps every instance in v so that memory growth can be watched.
        FwkContainer.openFrame("com.calvato.resourcemonitor.ResourceMonitor");

        try {
            /**
             * Prepare
             */
            Vector v = new Vector();

            /**
             * Run
             */
            for (int i = 0; i < 1000; i++) {
                // The locator starts with "file:", so no local file matches it and readHeader
                // takes the URL branch.
                UBH ubh = new UBH("file:/D:/DOKUME~1/someuser/LOKALE~1/Temp/" + "Kan001.ub");

                System.out.println(i + ": " + ubh.getColumn(0).getValues().length);
                v.add(ubh);
            }
        }
        catch (RuntimeException rt) {
            rt.printStackTrace();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

    }

}
