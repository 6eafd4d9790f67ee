/*
 * Writes each result set offered on the data bus to a file, as column output followed by a row
 * count and an elapsed-time line. The constructor chooses create or append mode from a shell-style
 * redirection token and opens the stream once. dataItemAvailable then reuses that stream for every
 * offered item whose flavors match the consumer's result-set MIME type.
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

/*
 * Class for result consumer.
 * This consumer redirects produced data to a file.
 * Supported stream types: ">", "2>" (create) and ">>", "2>>" (append).
 */
public class FileConsumer extends FwkInfoBusConsumer implements FwkControlledByInterface {
    protected PrintStream out;
    protected String filename;

    public FileConsumer(String filename, String type) {
        // The consumer name embeds the redirection token and the file name, and its data flavor is
        // the MIME type derived from the result-set interface.
        super("FileAppendConsumer[" + type + " " + filename + "]" + "@" + FwkDataBus.BUSNAME,
                FwkContainer.getFwkMimeType(OdsxResultSetInterface.class));
        this.filename = filename;
        out = null;
        if (type.equals(">")) {
            // Open failures are swallowed here and in the other branches, leaving out null; plain
            // ">" truncates an existing file, while ">>" and "2>>" pass true to append.
            try { out = new PrintStream(new FileOutputStream(filename)); } catch(Throwable t) { }
        } else if (type.equals("2>")) {
            try { out = new PrintStream(new FileOutputStream(filename)); } catch(Throwable t) { }
        } else if (type.equals(">>")) {
            try { out = new PrintStream(new FileOutputStream(filename, true)); } catch(Throwable t) { }
        } else if (type.equals("2>>")) {
            try { out = new PrintStream(new FileOutputStream(filename, true)); } catch(Throwable t) { }
        } else {
            // Any other token is rejected, but only after the superclass constructor has already
            // run.
            throw new RuntimeException("Unknown stream type.");
        }
    }

    /*
     * getter-method
     */
    public String getFilename() {
      return filename;
    }

    /*
     * InfoBusItemAvailableListener - Interface
     */
    public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
        if (isAssignable(ev.getDataFlavors())) {
            OdsxResultSetInterface result = (OdsxResultSetInterface) ev.requestDataItem(this, getDataFlavors());
            if (result != null) {
                int count = result.getRowCount();
                HQL.printCols(out, result.getResultColumns());
                // The elapsed value is divided by 10 and rounded, then divided by 100, giving two
                // decimals; for example, 12345 becomes 1234.5, rounds to 1235, and prints as
                // 12.35.
                out.println(count + " rows selected / elapsed time "
                        + Math.round(result.createdBy().timeNeeded() / 10.d) / 100.d
                        + " sec");
            }
        }
    }

    /*
     * InfoBusItemRevokedListener - Interface
     */
    public void dataItemRevoked(InfoBusItemRevokedEvent ev) { }

}
