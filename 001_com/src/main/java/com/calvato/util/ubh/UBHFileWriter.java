/*
 * Writes columns as a UB header and data pair: a .ub text header and a .erg binary file, both
 * named after the given file with its extension removed. Every non-null column becomes one float
 * signal, and all signals are padded to the longest column. The layout is one block of maxLen
 * values per signal, stored one signal after another, which is the Blocking and BlockCount layout
 * that UBH reads. Floats are written least significant byte first.
 */
package com.calvato.util.ubh;

import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkWriteColumnsToStreamInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UBHFileWriter extends FwkFileFilter implements FwkWriteColumnsToStreamInterface {
    /**
     * Null columns are skipped and get no signal number, so the signals are numbered 1, 2, 3 and
     * so on without gaps.
     */
    public void write(String file, OutputStream os, FwkColumnAccessInterface[] cols) throws FwkException {
        try {
            int size = cols.length;
            int len[] = new int[size];
            String name = file;
            int index = file.lastIndexOf('.');
            if (index > 0) {
                name = name.substring(0, index);
            }

            // If every column is null, maxLen stays -1, so the header declares Blocking=-1 and the
            // data file is empty.
            int maxLen = -1;
            int signalCount = 0;
            for (int i = 0; i < size; i++) {
                if (cols[i] != null) {
                    signalCount++;
                    len[i] = cols[i].getCount();
                    maxLen = Math.max(maxLen, len[i]);
                }
            }

            /**
             * Write UB Header file
             */
            BufferedOutputStream ps = new BufferedOutputStream(new FileOutputStream(name + ".ub"));
            StringBuffer header = new StringBuffer(1024);
            header.append("[General]\n");
            header.append("Version=1\n");
            header.append("DebugLevel=0\n\n");
            header.append("[BinaryFormat]\n");
            header.append("CreatedOnPlatform=PC\n");
            header.append("; Groesse des Datei-Headers am Anfang der Datei\n");
            header.append("HeaderGlobalSize=0\n");
            header.append("; Groesse eines jeden Kanalheaders am Anfang der Datei\n");
            header.append("HeaderSignalSize=0\n");
            header.append("; Groesse eines zusammenhaengenden Datenblocks je Kanal\n");
            // Blocking=maxLen together with BlockCount=1 gives each signal one run of maxLen
            // values; two columns of 3 and 5 values are therefore written as 5 floats each, 40
            // bytes.
            header.append("Blocking=" + maxLen);
            header.append("\n; Anzahl Bloecke insgesamt je Kanal\n");
            header.append("BlockCount=1\n");
            header.append("\n; Anzahl Kanaele in der Datei\n");
            header.append("SignalCount=" + signalCount + "\n\n");

            int channelNo = 0;
            for (int i = 0; i < size; i++) {
                if (cols[i] != null) {
                    channelNo++;
                    header.append("\n\n");
                    header.append("[Signal_" + channelNo);
                    header.append("]\nSignalNo=" + channelNo);
                    // Every signal is declared as float, code 8, which matches the 4-byte values
                    // writeFloat writes.
                    header.append("\nDataType=" + UBH.DT_FLOAT);
                    header.append("\nName=" + cols[i].getColumnName());
                    // The unit is written inside brackets, for example "[km/h]".
                    header.append("\nUnit=[" + cols[i].getUnitString());
                    header.append("]\nScaleUpper=" + cols[i].getMaximum());
                    header.append("\nScaleLower=" + cols[i].getMinimum());
                }
            }
            header.append("\n");
            // The header text is encoded with the platform default charset.
            byte[] headerBytes = header.toString().getBytes();
            ps.write(headerBytes, 0, headerBytes.length);
            header.delete(0, header.length());
            ps.close();

            /**
             * Write UB data file
             */
            BufferedOutputStream raf = new BufferedOutputStream(new FileOutputStream(name + ".erg"));
            float value;

            // Each column gets exactly maxLen floats; positions past its length or with a flag
            // other than 15 are written as 0.0, so the file holds signals times maxLen times 4
            // bytes.
            for (int i, count = 0; count < size; count++) {
                if (cols[count] != null) {
                    for (i = 0; i < maxLen; i++) {
                        // 15 marks a valid value
                        if (i < len[count] && cols[count].getFlagAt(i) == 15) {
                            value = (float) cols[count].getValueAt(i);
                            writeFloat(raf, value);
                        }
                        else {
                            writeFloat(raf, (float) 0.0);
                        }
                    }
                }
            }
            raf.close();

        }
        catch (Throwable t) {
            // Every failure, I/O included, leaves as FwkException carrying the framework's
            // read-file error text.
            throw new FwkException(0xc000ffff,
                                   "$RCSfile: UBHFileWriter.java,v $",
                                   "$Revision",
                                   "JD 2001-10-29 11:38",
                                   FwkPropertyBus.getProperty("FwkContainer.Text.Error_ReadFile"),
                                   this, t);
        }
    }

    /**
     * Writes the int least significant byte first; 1.0f, bits 0x3F800000, comes out as 00 00 80
     * 3F.
     */
    protected static void writeInt(OutputStream file, int v) throws IOException {
        file.write((v >>> 0) & 0xFF);
        file.write((v >>> 8) & 0xFF);
        file.write((v >>> 16) & 0xFF);
        file.write((v >>> 24) & 0xFF);
    }

    protected static void writeFloat(OutputStream file, float v) throws IOException {
        writeInt(file, Float.floatToIntBits(v));
    }

    public boolean accept(File f) {
        /**
         * Returns true if file is a directory or a ub file otherwise false. The '.ub' extension
         * is tested
         */
        boolean ret = false;
        if (f != null) {
            // Directories are accepted so a file dialog can move through them; other files need
            // the extension "ub" in any case.
            if (! (ret = f.isDirectory())) {
                ret = "ub".compareToIgnoreCase(getExtension(f)) == 0;
            }
        }
        return ret;
    }

	public String getDescription() {
		return FwkPropertyBus.getProperty("UBH.Text.Description")+" (*.ub)";
	}
	
}
