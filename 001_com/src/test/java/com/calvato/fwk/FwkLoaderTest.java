package com.calvato.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * An application written with File > Dump to XML is read back by the FwkLoader and opened in
 * its frame.
 */
public class FwkLoaderTest {

    /**
     * The visible FwkFrames whose application is an instance of applicationClass.
     */
    static List<FwkFrame> frames(Class applicationClass) {
        List<FwkFrame> ret = new ArrayList<FwkFrame>();
        for (Frame f : Frame.getFrames()) {
            if (f instanceof FwkFrame && f.isVisible()
                && applicationClass.isInstance(((FwkFrame) f).getApplication())) {
                ret.add((FwkFrame) f);
            }
        }
        return ret;
    }

    @Test
    public void dumpedApplicationIsLoadedBack() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "fwk-loader-test");
        FwkContainer.initialize(new String[] { "-User.Directory", dir.getPath() });
        FwkFrame frame = (FwkFrame) FwkContainer.openFrame(FwkServiceControlManager.class.getName());
        // without a window manager the first placement may be reported late: place the frame until it stays
        java.awt.Robot robot = new java.awt.Robot();
        // Up to 50 tries of 100 ms each, about five seconds in all.
        for (int i = 0; i < 50 && (frame.getX() != 40 || frame.getY() != 50); i++) {
            frame.setLocation(40, 50);
            robot.waitForIdle();
            Thread.sleep(100);
        }
        File xml = File.createTempFile("FwkLoaderTest", ".xml");
        xml.deleteOnExit();
        // what File > Dump to XML does with the chosen file
        assertTrue(((FwkServiceControlManager) frame.getApplication()).writeToXML(xml.getPath(), false));

        FwkLoader.main(new String[] { xml.getPath() });

        robot.waitForIdle();
        List<FwkFrame> loaded = frames(FwkServiceControlManager.class);
        // Leaving out the dumped frame, exactly one frame must remain: the loaded one.
        loaded.remove(frame);
        assertEquals(1, loaded.size());
        // The loaded frame holds a new application, not the dumped one.
        assertNotSame(frame.getApplication(), loaded.get(0).getApplication());
        // the frame's place went through the file (a window system without a window manager may keep
        // the loaded frame where it first showed it, so its place on screen is not compared)
        String text = new String(java.nio.file.Files.readAllBytes(xml.toPath()), "ISO-8859-1");
        assertTrue(text.contains("<Property Name=\"X\">40</Property><Property Name=\"Y\">50</Property>"));
    }

    @Test
    public void dumpedTextIsReadBackUnchanged() throws Exception {
        // a description with umlauts, a line break and quotes, written by File > Dump to XML
        FwkServiceControlManager manager = new FwkServiceControlManager();
        // Umlauts, a line break and double quotes must all come back unchanged from the XML.
        String text = "Dienst f\u00fcr L\u00e4ufe\n\"t\u00e4glich\"";
        manager.setDescription(text);
        // Registered before writing and unregistered after, so the container's modification count
        // returns to its old value.
        FwkChangeRegistry.register(manager, "Description");
        File xml = File.createTempFile("FwkLoaderTest", ".xml");
        xml.deleteOnExit();
        assertTrue(manager.writeToXML(xml.getPath(), false));
        FwkChangeRegistry.unregister(manager);

        Object loaded = FwkDOMHandler.readFromXML(null, xml.getPath());
        assertEquals(text, ((FwkServiceControlManager) loaded).getDescription());
    }
}
