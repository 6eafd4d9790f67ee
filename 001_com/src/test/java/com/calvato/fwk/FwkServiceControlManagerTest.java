/*
 * Starts a service control manager through FwkContainer.startServiceControlManager with the nested
 * Service class as the managed application, then drives its state machine by calling
 * serviceCtrlHandler with control codes and reading getState. It also captures the console output
 * of the Interrogate command, checks that reportStatus reports failure, and runs File > Exit while
 * a Swing timer plays the user who answers the save dialogs. A second test checks that
 * execute-state listeners can unregister themselves from inside the event callback.
 */
package com.calvato.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvato.fwk.command.FwkServiceInterrogateCommand;
import com.calvato.fwk.dialog.FwkDialog;
import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Test;

/**
 * Without -gui: the service control manager starts its application; the Windows SCM library
 * is absent, so the states are reported on the console.
 */
public class FwkServiceControlManagerTest {

    /** The managed application: tells when it runs. */
    public static class Service extends FwkApplication {
        /**
         * Counted down when run is called, so the test can wait until the manager has really
         * started the application.
         */
        static final CountDownLatch RAN = new CountDownLatch(1);
        public void run() { RAN.countDown(); }
    }

    @Test(timeout = 60000)
    public void serviceApplicationIsStartedAndControlled() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "fwk-scm-test");
        FwkServiceControlManagerInterface scm = FwkContainer.startServiceControlManager(new String[] {
            "-serviceApplication", Service.class.getName(),
            "-serviceControlManager", FwkServiceControlManager.class.getName(),
            "-User.Directory", dir.getPath(), "-FwkContainer.ExitEnabled", "false" });

        // await returns false after ten seconds without a run, which fails the assertion instead
        // of hanging.
        assertTrue(Service.RAN.await(10, TimeUnit.SECONDS));
        assertTrue(scm.getApplication() instanceof Service);
        assertSame(scm, ((Service) scm.getApplication()).serviceControlManager);
        // the autostarted application runs (4)
        assertEquals(4, scm.getState());

        // Service > Start from state 0: start pending (2), then running (4)
        scm.setState(0);
        scm.serviceCtrlHandler(3);
        assertEquals(4, scm.getState());
        // a running service is paused (6 pending), paused (7), continued (5, then running: 4) and stopped (3)
        scm.serviceCtrlHandler(2);
        assertEquals(6, scm.getState());
        // Pausing above only reached pending (6), so the paused state 7 is set directly before
        // control 3 continues the service.
        scm.setState(7);
        scm.serviceCtrlHandler(3);
        assertEquals(4, scm.getState());
        scm.setState(7);
        scm.serviceCtrlHandler(1);
        assertEquals(3, scm.getState());
        // Service > Interrogate prints the current state
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for an autoflushing buffer and restored in finally, even when
        // execute throws, so later output goes to the console again.
        System.setOut(new PrintStream(printed, true));
        try {
            new FwkServiceInterrogateCommand(scm).execute(null);
        } finally {
            System.setOut(out);
        }
        // The captured text is the failure message, so a mismatch shows what Interrogate actually
        // printed.
        assertTrue(printed.toString(), printed.toString().contains("SCM status = 3, "));
        // only the native SCM could take the report
        assertEquals(false, scm.reportStatus(0, 0, 1, 1000));

        // File > Exit with changes, "Yes": saved by File > Save (the chooser offers <Name>.xml), then exited
        File xml = new File(dir, "FwkServiceControlManager.xml");
        // The file is deleted first, so its existence afterwards shows that this Exit wrote it.
        xml.delete();
        FwkServiceControlManager manager = (FwkServiceControlManager) scm;
        manager.getCommands();
        // Registering a change on Name is what makes Exit ask whether to save.
        FwkChangeRegistry.register(manager, "Name");
        // Every 100 ms on the event thread: a showing FwkDialog, the save chooser, is committed
        // with the file it offers, and any other showing JDialog is taken as a JOptionPane and
        // answered with the Text.Yes label from FwkPropertyBus.
        Timer user = new Timer(100, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof FwkDialog && w.isShowing())
                    ((FwkDialog) w).commitDialog();
                else if (w instanceof JDialog && w.isShowing())
                    ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0))
                        .setValue(FwkPropertyBus.getProperty("Text.Yes"));
        });
        user.start();
        manager.getCommand("Exit").execute(new ActionEvent(new JButton(), 0, "Exit"));
        // execute returns only after the dialogs were answered, so the timer can stop here.
        user.stop();
        assertTrue(xml.exists());
    }

    @Test(timeout = 30000)
    public void listenersMayRemoveThemselvesWhenAStateIsReported() {
        // Each listener removes itself inside its own callback, so the manager's listener list
        // changes while the event is being delivered; both listeners must still be called.
        final FwkServiceControlManager manager = new FwkServiceControlManager();
        final int[] calls = new int[1];
        for (int i = 0; i < 2; i++) {
            manager.addExecuteStateListener(new com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface() {
                public void executeStateChanged(com.calvato.interfaces.fwk.FwkExecuteStateEventInterface e) {
                    calls[0]++;
                    manager.removeExecuteStateListener(this);
                }
                public String getVersion() { return ""; }
                public void release() { }
            });
        }
        // calls reaches 2 only if removal during delivery skips no listener and throws nothing.
        manager.fireExecuteStateEvent(new FwkExecuteStateEvent(manager, 2));
        assertEquals(2, calls[0]);
    }
}
