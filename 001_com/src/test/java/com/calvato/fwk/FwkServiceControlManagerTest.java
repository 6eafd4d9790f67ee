package com.calvato.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * P4 without -gui: the service control manager starts its application; the Windows SCM library
 * is absent, so the states are reported on the console.
 */
public class FwkServiceControlManagerTest {

    /** The managed application: tells when it runs. */
    public static class Service extends FwkApplication {
        static final CountDownLatch RAN = new CountDownLatch(1);
        public void run() { RAN.countDown(); }
    }

    @Test
    public void serviceApplicationIsStartedAndControlled() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "fwk-scm-test");
        FwkServiceControlManagerInterface scm = FwkContainer.startServiceControlManager(new String[] {
            "-serviceApplication", Service.class.getName(),
            "-serviceControlManager", FwkServiceControlManager.class.getName(),
            "-User.Directory", dir.getPath() });

        assertTrue(Service.RAN.await(10, TimeUnit.SECONDS));
        assertTrue(scm.getApplication() instanceof Service);
        assertSame(scm, ((Service) scm.getApplication()).serviceControlManager);
        assertEquals(0, scm.getState());

        // Service > Start: from state 0 to start pending
        scm.serviceCtrlHandler(3);
        assertEquals(2, scm.getState());
        // a running service (4) is paused (6 pending), paused (7), continued (5) and stopped (3)
        scm.setState(4);
        scm.serviceCtrlHandler(2);
        assertEquals(6, scm.getState());
        scm.setState(7);
        scm.serviceCtrlHandler(3);
        assertEquals(5, scm.getState());
        scm.setState(7);
        scm.serviceCtrlHandler(1);
        assertEquals(3, scm.getState());
        // only the native SCM could take the report
        assertEquals(false, scm.reportStatus(0, 0, 1, 1000));
    }
}
