package com.calvato.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the programs rest on: command line options, property lookup, the creation date of a
 * description and finding a column on the data bus.
 */
public class FwkRulesTest {

    @BeforeClass
    public static void initialize() {
        System.setProperty("FwkRulesTest.preset", "fromD");
        File dir = new File(System.getProperty("java.io.tmpdir"), "fwk-rules-test");
        FwkContainer.initialize(new String[] { "-BatchMode", "Y", "-User.Directory", dir.getPath(),
            "-FwkRulesTest.option", "value", "-FwkRulesTest.preset", "fromArgs" });
    }

    @Test
    public void optionsBecomeProperties() {
        FwkPropertyGroupInterface p = FwkContainer.getProperties(
            new String[] { "-a", "b", "-c", "-d", "", "plain", "-FwkRulesTest.preset", "x" });
        assertEquals("b", p.get("a"));
        assertEquals("true", p.get("c"));
        assertEquals("true", p.get("d"));
        assertNull(p.get("plain"));
        assertNull("a -D setting wins over the command line", p.get("FwkRulesTest.preset"));
    }

    @Test
    public void optionIsReadBackFromThePropertyBus() {
        assertEquals("value", FwkPropertyBus.getProperty("FwkRulesTest.option"));
        assertEquals("fromD", FwkPropertyBus.getProperty("FwkRulesTest.preset"));
        assertEquals(true, FwkContainer.isBatchMode());
    }

    @Test
    public void propertyLookupShortensKeysAndShowsUnknownKeys() {
        assertEquals("value", FwkPropertyBus.getProperty("Any.Prefix.FwkRulesTest.option"));
        assertEquals("No.Such.Key", FwkPropertyBus.getProperty("No.Such.Key"));
        assertNull(FwkPropertyBus.getProperty("No.Such.Key", (String) null));
        assertEquals(7, FwkPropertyBus.getProperty("No.Such.Key", 7));
        assertEquals(System.getenv("PATH"), FwkPropertyBus.getProperty("Environment.PATH", (String) null));
    }

    @Test
    public void recordedChangesAreModificationsThatExitAsksAbout() {
        Object changed = new Object();
        int before = FwkContainer.getModifications();
        FwkChangeRegistry.register(changed, "Name");
        assertEquals(before + 1, FwkContainer.getModifications());
        FwkChangeRegistry.unregister(changed);
        assertEquals(before, FwkContainer.getModifications());
    }

    @Test
    public void creationDateIsParsedFromTheRcsKeyword() {
        FwkDescription d = new FwkDescription();
        d.setCreationDate("$Date: 2007/06/12 09:10:15 $", null);
        assertEquals("2007/06/12 09:10:15", d.getCreationDate());
        assertEquals("12.06.2007", d.getCreationDate("dd.MM.yyyy"));
        d.setCreationDate("12.06.2007", "dd.MM.yyyy");
        assertEquals("12.06.2007", d.getCreationDate());
        d.setCreationDate("not a date");
        assertEquals("", d.getCreationDate());

        FwkDescription copy = new FwkDescription();
        d.setName("Viewer_2");
        d.setIconKey("Icon.Viewer");
        copy.setDescriptor(d);
        assertEquals("Viewer_2", copy.getName());
        assertEquals("Icon.Viewer_bg_large", copy.getIconKey(FwkDescription.LARGE_OPAQUE_ICON));
        assertNotNull("a missing icon falls back to the default", copy.getIcon());
    }

    @Test
    public void columnAddedToTheProducerIsFoundByName() {
        FwkColumnAccess column = new FwkColumnAccess("FwkRulesTest.Column", "Column", "m",
            new short[] { 15, 15 }, new double[] { 1.0, 2.0 });
        FwkColumnAccessProducer.add(column);
        Object found = FwkDataItemConsumer.getInstance().findDataItem("FwkRulesTest.Column");
        assertSame(column, found);
        assertEquals(2.0, ((FwkColumnAccessInterface) found).getValueAt(1), 0.0);
    }
}
