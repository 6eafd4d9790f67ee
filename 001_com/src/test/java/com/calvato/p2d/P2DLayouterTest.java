package com.calvato.p2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvato.columndisplay.ColumnDisplay;
import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkFrame;
import com.calvato.fwk.FwkLoader;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DLayoutInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The layouter takes ColumnDisplay's text ("To Layouter"), is dumped to XML and read back
 * with the FwkLoader.
 */
public class P2DLayouterTest {

    /**
     * Only visible frames whose application is a P2DLayouter count. The order follows
     * Frame.getFrames, so the test removes its own layouter rather than trusting an index.
     */
    static List<P2DLayouter> layouters() {
        List<P2DLayouter> ret = new ArrayList<P2DLayouter>();
        for (Frame f : Frame.getFrames()) {
            if (f instanceof FwkFrame && f.isVisible() && ((FwkFrame) f).getApplication() instanceof P2DLayouter) {
                ret.add((P2DLayouter) ((FwkFrame) f).getApplication());
            }
        }
        return ret;
    }

    static P2DLayoutInterface topLayout(P2DLayouter layouter) {
        // The page layout is expected as the first component of the canvas.
        return (P2DLayoutInterface) layouter.getP2DCanvas().getP2DComponents().get(0);
    }

    @Test
    public void toLayouterAndXmlRoundTrip() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "p2d-layouter-test");
        FwkContainer.initialize(new String[] { "-User.Directory", dir.getPath() });
        FwkContainer.openFrame(P2DLayouter.class.getName());
        P2DLayouter layouter = layouters().get(0);
        P2DLayoutInterface page = topLayout(layouter);
        assertTrue(page instanceof P2DTopLayout);
        // the layout's menu offers no colour
        page.getCommands();
        assertNull(page.getCommand("Color"));

        // File > To Layouter of a ColumnDisplay finds the layouter on the application bus
        ColumnDisplay cd = new ColumnDisplay();
        cd.setColumn(new FwkColumnAccess("Mass", "Mass", "kg", null, new double[] { 1, 2, 3 }));
        // The panel and the command list are built before the command is looked up by name.
        cd.getPanel();
        cd.getCommands();
        assertTrue(cd.getCommand("ToLayouter").getSensitivity());
        assertTrue(cd.getCommand("ToLayouter").execute(null));
        // The column display's text becomes the first child of the page.
        assertSame(cd.getTopLevelComponent(), page.getLayoutChildren().get(0));
        // a text is drawn in the box of its layout
        assertEquals(page.getBoundingBox(), cd.getTopLevelComponent().getBoundingBox());

        final P2DText note = new P2DText("Note");
        note.setText("Line 1\nLine 2");
        // The note is added after that text, so after reading back it is children.get(1).
        layouter.addLayoutable(() -> note);

        // File > Dump to XML, then FwkLoader
        File xml = File.createTempFile("P2DLayouterTest", ".xml");
        xml.deleteOnExit();
        assertTrue(layouter.writeToXML(xml.getPath(), false));
        // Loading the dump opens a second layouter. Removing the first one must then leave exactly
        // one.
        FwkLoader.main(new String[] { xml.getPath() });

        List<P2DLayouter> loaded = layouters();
        loaded.remove(layouter);
        assertEquals(1, loaded.size());
        P2DLayoutInterface readPage = topLayout(loaded.get(0));
        // the page box is written by the P2D interpreter (as floats)
        assertEquals(page.getBoundingBox().getLower(), readPage.getBoundingBox().getLower());
        // The height is compared with a tolerance because the box is written as floats.
        assertEquals(page.getBoundingBox().getHeight(), readPage.getBoundingBox().getHeight(), 1e-3);
        FwkArrayInterface children = readPage.getLayoutChildren();
        assertEquals(2, children.size());
        assertEquals("Line 1\nLine 2", ((P2DTextInterface) children.get(1)).getText());
        // the statistics text reads back, and the menu lists each child once
        assertEquals(((P2DTextInterface) cd.getTopLevelComponent()).getText(), ((P2DTextInterface) children.get(0)).getText());
        // An equal number of commands shows that reading back does not list a child twice.
        assertEquals(page.getCommands().length, readPage.getCommands().length);
    }
}
