/*
 * Declares access to a loaded UB header: debug level, binary format, signal count and layout, byte
 * offsets of values in the data file, and signals and columns. UBH implements it.
 */
package com.calvato.util.ubh;

import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkInterface;

public interface UBHInterface extends FwkInterface {

    int getDebugLevel();

    BinaryFormatInterface getBinaryFormat();

    int getSignalCount();

    int getBlocking();

    int getBlockCount();

    int getCountPerSignal();

    long getOffset(int signal, int datatype, int index);

    long getBlockOffset(int signal, int datatype, int index);

    SignalInterface getSignal(int no);
    FwkColumnAccessInterface[] getColumns();

    FwkColumnAccessInterface getColumn(int no);

    String getCreatedOnPlatform();
}
