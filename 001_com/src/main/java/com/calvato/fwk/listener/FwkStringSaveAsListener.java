package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * The <B>FwkStringSaveAsListener</B> class stores the toString() value of an <I>object</I> in
 * a text file when processing an ActionEvent.
 *
 */
public class FwkStringSaveAsListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
    /** Version and date of this class */
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    /**
     * singleton class implementation
     */
    static FwkStringSaveAsListener singleInstance = null;

    /**
     * Private constructor
     */
    private FwkStringSaveAsListener()
    {
    }

    /**
     * Get the single instance of this class
     *
     * @return the FwkStringSaveAsListener object
     */
    public synchronized static FwkListener getInstance()
    {
        if (singleInstance == null)
            singleInstance = new FwkStringSaveAsListener();

        return singleInstance;
    }

    /**
     * Process an ActionEvent
     * @param ev is the corresponding ActionEvent
     */
    public void actionPerformed(ActionEvent ev)
    {
        if (ev == null) return;
        // The source must be a JComponent or the cast throws.
        StringSaveAs ssa = new StringSaveAs(FwkContainer.getController((JComponent)ev.getSource()));
        // run is called directly, not start, so the dialog blocks the calling thread, normally the
        // event thread.
        ssa.run(); // runs synchronously on the calling thread
    }

    /**
     * Process a cmd event
     *
     * @param cmd FwkCommandObject
     */
    public void actionPerformed(FwkCommandInterface cmd)
    {
        if (cmd == null) return;
        StringSaveAs ssa = new StringSaveAs(cmd.getController());
        ssa.run(); // runs synchronously on the calling thread
    }

    /**
     * Class StringSaveAs writes the string value of an object to a file chosen by the user
     */
    class StringSaveAs extends Thread
    {
        Object obj;

        public StringSaveAs(Object obj)
        {
            this.obj = obj;
        }

        /**
         * Erzeugt eine Dateiauswahl.
         * Prüft den Rückgabewert (der ggf. null ist),
         * öffnet die gewünschte Datei und schreibt den Inhalt hinein
         * 
         */
        public void run()
        {
            // A cancelled dialog yields no file, so nothing is written then.
            JFileChooser fc = new JFileChooser();
            File file = fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;

            PrintStream printStream = null;
            if (file != null) {
                FileOutputStream fos = null;
                // Failing to open the file throws an FwkException out of run to the caller.
                try { fos = new FileOutputStream(file); } catch (Throwable t) {
                    throw new FwkException(-1073676289,
                        "$RCSfile: FwkStringSaveAsListener.java,v $", "$Revision: 1.3 $", "XY 2000-01-16 12:52",
                        "Cannot open file <" + file.toString() + "> for writing.", FwkStringSaveAsListener.getInstance(), t);
                }

                // fos is never null here, because a failed open has already thrown.
                if (fos != null)
                    try { printStream = new PrintStream(fos); } catch (Throwable t) {
                        throw new FwkException(-1073676289,
                            "$RCSfile: FwkStringSaveAsListener.java,v $", "$Revision: 1.3 $", "XY 2000-01-16 12:55",
                            "Cannot write to file <" + file.toString() + ">.", FwkStringSaveAsListener.getInstance(), t);
                    }
            }

            if (printStream != null) {
                if (obj != null) {
                    // Description objects are saved by their name rather than by toString.
                    if (obj instanceof FwkDescriptionInterface)
                        printStream.print(((FwkDescriptionInterface)obj).getName());
                    else
                        printStream.print(obj.toString());
                } else {
                    // A null controller writes the text "null" instead of failing.
                    printStream.print("null");
                }
                try {
                    // PrintStream does not throw on close, so this catch does not run; write
                    // errors stay hidden in the stream.
                    printStream.close();
                } catch (Throwable t) {
                    throw new FwkException(-1073676289,
                        "$RCSfile: FwkStringSaveAsListener.java,v $", "$Revision: 1.3 $", "XY 2000-01-16 13:02",
                        "Cannot close file <" + file.toString() + ">.", FwkStringSaveAsListener.getInstance(), t);
                }
            }
        }
    }
}
