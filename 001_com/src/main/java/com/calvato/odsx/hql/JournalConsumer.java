/*
 * Keeps a journal of executed commands: for each result set offered on the bus, it writes the
 * command string that produced it, ended by a semicolon, to a file. The file is opened in the
 * constructor, flushed after every entry, and closed by release, after which further items are
 * skipped.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.interfaces.fwk.FwkControlledByInterface;

import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

public class JournalConsumer extends FwkInfoBusConsumer implements FwkControlledByInterface {
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    protected String filename;
    PrintStream out;

    public JournalConsumer(String filename, boolean append) {
        super("JournalConsumer[" + (append ? "APPEND " : "CREATE ") + filename + "]" + "@" + FwkDataBus.BUSNAME,
                FwkContainer.getFwkMimeType(OdsxResultSetInterface.class));
        this.filename = filename;
        out = null;
        // Unlike FileConsumer, an open failure is fatal here: it is rethrown with the consumer
        // name prefixed to the message.
        try { out = new PrintStream(new FileOutputStream(filename, append));
        } catch(Throwable t) {
            throw new RuntimeException(getName() + ": " + t.getMessage());
        }
    }

    public String getFilename() {
        return filename;
    }

    public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
        if (isAssignable(ev.getDataFlavors())) {
            OdsxResultSetInterface result = (OdsxResultSetInterface) ev.requestDataItem(this, getDataFlavors());
            // The out check matters because release nulls the stream, and items may still arrive
            // afterwards.
            if (result != null && out != null) {
                out.println(result.createdBy().commandString() + ";");
                // Flushing each entry keeps the file current without waiting for release.
                out.flush();
            }
        }
    }

    public void dataItemRevoked(InfoBusItemRevokedEvent ev) { }

    public void release() {
        super.release();
        if (out != null) {
            out.flush();
            out.close();
        }
        out = null;
    }
}
