/*
 * Initializes the framework once per class with FwkDesktopApplication as the MDI container, then
 * checks that opening an application by class name yields an internal frame on that desktop and
 * that the HelpBroker command's help ID is valid in the help set. The console tests start
 * FwkOutputStreamApplication through FwkComponentStartCommand, look it up on FwkApplicationBus by
 * class name, and exit it in finally.
 */
package com.calvato.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvato.fwk.application.help.FwkHelpBroker;
import com.calvato.fwk.command.FwkComponentStartCommand;
import com.calvato.interfaces.fwk.FwkWindowInterface;

import java.awt.Component;
import java.io.File;

import javax.help.HelpSet;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MDI desktop opens applications by class name as internal frames.
 */
public class FwkDesktopTest {

    @BeforeClass
    public static void initialize() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "fwk-desktop-test");
        // With -MDIContainer set, openFrame below returns an FwkInternalFrame inside the desktop.
        FwkContainer.initialize(new String[] { "-MDIContainer", FwkDesktopApplication.class.getName(),
            "-User.Directory", dir.getPath() });
    }

    @Test
    public void launchComponentOpensAnInternalFrame() {
        // File > LaunchComponent opens the class name typed in its dialog like this.
        FwkWindowInterface window = FwkContainer.openFrame(FwkDesktopApplication.class.getName());
        assertTrue(window instanceof FwkInternalFrame);
        FwkInternalFrame frame = (FwkInternalFrame) window;
        assertTrue(frame.application instanceof FwkDesktopApplication);
        JDesktopPane desktop = frame.getDesktopPane();
        // isShowing on the desktop also requires the window holding it to be visible, so the whole
        // chain up to the screen is checked.
        assertTrue(frame.isVisible() && desktop.isShowing());
        assertTrue(java.util.Arrays.asList(desktop.getAllFrames()).contains(frame));
    }

    @Test
    public void helpBrokerFindsTheHelpSetEntryOfItsCommand() {
        // Help > HelpBroker shows the help set named by the property "HelpSet" at the command's help ID
        FwkDesktopApplication application = new FwkDesktopApplication();
        // getCommands is called first so that getCommand can find the HelpBroker command by name.
        application.getCommands();
        String helpID = application.getCommand("HelpBroker").getHelpID();
        HelpSet hs = FwkHelpBroker.findHelpSet();
        // The help ID is the failure message, so a missing map entry names the ID.
        assertTrue(helpID, hs.getCombinedMap().isValidID(helpID, hs));
    }

    @Test
    public void systemOutShowsTheEternalConsoleAgain() {
        // The command is given only its command name, the class name of the application to start;
        // its controller is null.
        FwkComponentStartCommand systemOut = new FwkComponentStartCommand(null);
        systemOut.setCommandName(FwkOutputStreamApplication.class.getName());
        try {
            systemOut.execute(null);
            FwkOutputStreamApplication console = (FwkOutputStreamApplication)
                FwkApplicationBus.findApplication(FwkOutputStreamApplication.class.getName());
            JDesktopPane desktop = ((JInternalFrame) SwingUtilities.getAncestorOfClass(
                JInternalFrame.class, (Component) console.getPanel())).getDesktopPane();
            // The frame count is recorded and the console hidden by hand, so the second execute
            // has to show the existing console again instead of adding a frame.
            int frames = desktop.getAllFrames().length;
            ((Component) console.getPanel()).setVisible(false);

            systemOut.execute(null);
            assertTrue(((Component) console.getPanel()).isVisible());
            assertEquals(frames, desktop.getAllFrames().length);
        } finally {
            FwkApplicationBus.findApplication(FwkOutputStreamApplication.class.getName()).exit();
        }
    }

    @Test(timeout = 30000)
    public void consoleTakesALineOfAThreadWhileTheEventThreadPrints() throws Exception {
        FwkComponentStartCommand systemOut = new FwkComponentStartCommand(null);
        systemOut.setCommandName(FwkOutputStreamApplication.class.getName());
        systemOut.execute(null);
        FwkOutputStreamApplication console = (FwkOutputStreamApplication)
            FwkApplicationBus.findApplication(FwkOutputStreamApplication.class.getName());
        try {
            // the standard output the console puts in place
            final java.io.PrintStream out = new java.io.PrintStream(
                (java.io.OutputStream) console.outputStreams.get(java.awt.Color.black));
            // PrintStream.println locks the stream itself, so after countDown the event thread
            // blocks on out while this thread still holds it; the 200 ms sleep gives it time to
            // get there. This thread's println then has to finish without waiting for the event
            // thread, or the two would deadlock and the timeout would fail the test.
            final java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
            SwingUtilities.invokeLater(() -> {
                try { held.await(); } catch (InterruptedException e) { }
                out.println("from the event thread");
            });
            // a thread prints while the event thread waits to print too
            synchronized (out) {
                held.countDown();
                Thread.sleep(200);
                out.println("from a thread");
            }
            // An empty invokeAndWait waits until work queued on the event thread before it has
            // run, so both lines are in the panel's text vector when it is checked.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(console.outPanel.getTextVector().contains("from a thread\n"));
            assertTrue(console.outPanel.getTextVector().contains("from the event thread\n"));
        } finally {
            console.exit();
        }
    }
}
