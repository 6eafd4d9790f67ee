/*
 * Copies the controller to clipboards on a separate FwkThread, so execute returns true at once,
 * before the copy is done. An FwkTransferableInterface controller also goes into the framework's
 * own clipboard. The system clipboard gets the controller's string flavour if it is a
 * Transferable, and its toString text otherwise.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkThread;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkTransferableInterface;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.EventObject;

public class FwkCopyToClipboardCommand extends FwkCommand {
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    public FwkCopyToClipboardCommand(FwkControllerInterface controller) {
        super(controller);
        setTextKey("Text.Copy");
        setCommandName("Copy");
        setIconKey("Icon.Copy");
    }

    public boolean execute(EventObject ev) {
        // A new thread is created and started on every execution, each holding its own reference
        // to the controller.
        CopyToClipboard ctc = new CopyToClipboard(getController());
        ctc.start();
        return true;
    }

    /**
     * Acts as owner of the system clipboard contents it sets, so it is told when another owner
     * replaces them.
     */
    static class CopyToClipboard extends FwkThread implements ClipboardOwner {

        Object       obj;
        StringSelection selection;

        public CopyToClipboard(Object obj) {
            this.obj = obj;
        }

        /**
         * Called when other contents replace this selection; it stops the thread and drops both
         * references.
         */
        public void lostOwnership(Clipboard clipboard, Transferable contents) {
            stop();
            selection = null;
            obj = null;
        }

        public void run() {
            try {
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                if (clipboard != null) {
                    if (obj != null) {
                        if (obj instanceof FwkTransferableInterface) {
                            // The object is passed as both contents and owner of the framework
                            // clipboard.
                            FwkContainer.getClipboard().setContents((FwkTransferableInterface) obj, (FwkTransferableInterface) obj);
                        }
                        if (obj instanceof Transferable) {
                            try {
                                // Only the string flavour goes to the system clipboard; if it
                                // cannot be read as a String, the trace is printed and the system
                                // clipboard is left as it was.
                                selection = new StringSelection((String)((Transferable)obj).getTransferData(DataFlavor.stringFlavor));
                                clipboard.setContents(selection, this);
                            }
                            catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        else {
                            selection = new StringSelection(obj.toString());
                            clipboard.setContents(selection, this);
                        }
                    }
                    else {
                        // A null controller puts the literal text "null" on the system clipboard.
                        selection = new StringSelection("null");
                        clipboard.setContents(selection, this);
                    }
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    

}
