/*
 * Hosts FwkApplet without a browser: an anonymous AppletStub answers getParameter from a map, and
 * init and start are called in the order a host would use. The test then checks that the named
 * desktop application runs with a menu bar and that test data items were published on the data
 * item consumer. The arguments parameter names User.Directory, whose value points the framework at
 * a temporary directory.
 */
package com.calvato.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * FwkApplet is hosted code: this example does the host's part with the applet's parameters.
 */
public class FwkAppletTest {

    @Test
    public void appletStartsTheApplicationOfItsParameters() {
        final Map<String, String> parameters = new HashMap<String, String>();
        // The application parameter holds the class name of the application the applet starts;
        // getApplicationName reports it back.
        parameters.put("application", FwkDesktopApplication.class.getName());
        parameters.put("TestDataProducer", "");
        parameters.put("arguments", "User.Directory");
        parameters.put("User.Directory", new File(System.getProperty("java.io.tmpdir"), "fwk-applet-test").getPath());

        FwkApplet applet = new FwkApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return parameters.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();

        assertEquals(FwkDesktopApplication.class.getName(), applet.getApplicationName());
        assertNotNull(applet.getJMenuBar());
        assertNotNull(FwkDataItemConsumer.getInstance().findDataItem("COS"));
        // the sine test columns carry the sine's unit
        assertEquals("sin(kg)", ((com.calvato.interfaces.fwk.FwkColumnAccessInterface)
            FwkDataItemConsumer.getInstance().findDataItem("SIN(X)/EXP(X/10)")).getUnitString());
        applet.stop();
    }
}
