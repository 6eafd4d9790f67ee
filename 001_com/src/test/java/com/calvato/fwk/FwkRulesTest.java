/*
 * Checks framework rules against container state that initialize sets up once for the whole class.
 * Command-line options become properties that FwkPropertyBus returns, and -D system properties set
 * before initialize take precedence over them. The same initialized container is then used for the
 * change registry's modification count, creation-date parsing and descriptor copying, and column
 * publication through FwkColumnAccessProducer with lookup through FwkDataItemConsumer. It also
 * covers wildcard matching, column editing and derivatives, vetoable-change listener lists, and a
 * service tree built from an XML file and an archive. Property and column names carry the
 * FwkRulesTest prefix, which keeps them apart from items other tests place on the same static
 * buses.
 */
package com.calvato.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.calvato.fwk.util.FwkMath;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkVetoableChangeListenerInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the programs rest on: command line options, property lookup, the creation date of a
 * description, finding a column on the data bus and the services an archive adds.
 */
public class FwkRulesTest {

    /**
     * Runs once before any test. The system properties are set before FwkContainer.initialize, so
     * the preset value already exists when the arguments are merged.
     * optionIsReadBackFromThePropertyBus checks that outcome.
     */
    @BeforeClass
    public static void initialize() {
        // This value must survive the -FwkRulesTest.preset fromArgs argument passed to initialize
        // below.
        System.setProperty("FwkRulesTest.preset", "fromD");
        // Read back later as key x of the group FwkRulesTest.Group.
        System.setProperty("FwkRulesTest.Group.x", "1");
        File dir = new File(System.getProperty("java.io.tmpdir"), "fwk-rules-test");
        // Options come as -name value pairs. BatchMode Y is read back as isBatchMode true, and
        // language de sets the container locale.
        FwkContainer.initialize(new String[] { "-BatchMode", "Y", "-User.Directory", dir.getPath(),
            "-FwkRulesTest.option", "value", "-FwkRulesTest.preset", "fromArgs", "-language", "de" });
    }

    @Test
    public void optionsBecomeProperties() {
        // getProperties parses a separate array. A -name followed by a non-option takes that word
        // as its value. A -name followed by another option, or by an empty string, gets "true". A
        // word without a leading dash is not stored, and a name already set with -D is left out.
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
        // Unlike getProperties above, the bus returns the -D value for the preset instead of
        // leaving it out.
        assertEquals("value", FwkPropertyBus.getProperty("FwkRulesTest.option"));
        assertEquals("fromD", FwkPropertyBus.getProperty("FwkRulesTest.preset"));
        assertEquals(true, FwkContainer.isBatchMode());
        // a language without a country still sets the locale
        assertEquals("de", FwkContainer.getLocale().getLanguage());
    }

    @Test
    public void propertyLookupShortensKeysAndShowsUnknownKeys() {
        // A key that is not found resolves by shortening it from the front, so
        // Any.Prefix.FwkRulesTest.option reaches the option set at initialize.
        assertEquals("value", FwkPropertyBus.getProperty("Any.Prefix.FwkRulesTest.option"));
        // With no default, the unknown key itself comes back. With an explicit null default the
        // result is null, and an int default comes back as that int.
        assertEquals("No.Such.Key", FwkPropertyBus.getProperty("No.Such.Key"));
        assertNull(FwkPropertyBus.getProperty("No.Such.Key", (String) null));
        assertEquals(7, FwkPropertyBus.getProperty("No.Such.Key", 7));
        // The Environment. prefix reads an environment variable. If PATH is unset, both sides are
        // null.
        assertEquals(System.getenv("PATH"), FwkPropertyBus.getProperty("Environment.PATH", (String) null));
        // System properties named with the group name plus a dot form the group, keyed by the rest
        // of the name: FwkRulesTest.Group.x becomes x.
        assertEquals("1", FwkPropertyBus.getPropertyGroup("FwkRulesTest.Group").get("x"));
        // a group is saved to the absolute file its URL names
        File saved = new File(System.getProperty("java.io.tmpdir"), "fwk-rules-group.properties");
        // The file is deleted first, so isFile below proves that save created it rather than
        // finding an old one.
        saved.delete();
        assertTrue(FwkPropertyBus.getPropertyGroup("FwkRulesTest.Group").save("file:" + saved.getPath()));
        assertTrue(saved.isFile());
    }

    @Test
    public void recordedChangesAreModificationsThatExitAsksAbout() {
        Object changed = new Object();
        // The test works from whatever count earlier tests left. Registering an object adds one
        // modification, and unregistering the same object removes it again.
        int before = FwkContainer.getModifications();
        FwkChangeRegistry.register(changed, "Name");
        assertEquals(before + 1, FwkContainer.getModifications());
        FwkChangeRegistry.unregister(changed);
        assertEquals(before, FwkContainer.getModifications());
    }

    @Test
    public void creationDateIsParsedFromTheRcsKeyword() {
        FwkDescription d = new FwkDescription();
        // With a null format, the value is taken from inside the keyword. The no-argument getter
        // returns it in that form, and the one-argument getter reformats it with the given
        // pattern.
        d.setCreationDate("$Date: 2007/06/12 09:10:15 $", null);
        assertEquals("2007/06/12 09:10:15", d.getCreationDate());
        assertEquals("12.06.2007", d.getCreationDate("dd.MM.yyyy"));
        // With an explicit pattern, the text is parsed by it and read back unchanged by the
        // no-argument getter.
        d.setCreationDate("12.06.2007", "dd.MM.yyyy");
        assertEquals("12.06.2007", d.getCreationDate());
        // Text that matches no date leaves the creation date empty rather than throwing.
        d.setCreationDate("not a date");
        assertEquals("", d.getCreationDate());

        FwkDescription copy = new FwkDescription();
        d.setName("Viewer_2");
        d.setIconKey("Icon.Viewer");
        // setDescriptor takes over the name and icon key of d. The large opaque icon key is the
        // base key plus _bg_large, so Icon.Viewer becomes Icon.Viewer_bg_large.
        copy.setDescriptor(d);
        assertEquals("Viewer_2", copy.getName());
        assertEquals("Icon.Viewer_bg_large", copy.getIconKey(FwkDescription.LARGE_OPAQUE_ICON));
        assertNotNull("a missing icon falls back to the default", copy.getIcon());
    }

    @Test
    public void columnAddedToTheProducerIsFoundByName() {
        // The short array holds one flag per value. add publishes the column on the data bus, and
        // findDataItem returns that very object.
        FwkColumnAccess column = new FwkColumnAccess("FwkRulesTest.Column", "Column", "m",
            new short[] { 15, 15 }, new double[] { 1.0, 2.0 });
        FwkColumnAccessProducer.add(column);
        Object found = FwkDataItemConsumer.getInstance().findDataItem("FwkRulesTest.Column");
        assertSame(column, found);
        // getValueAt is zero-based, so index 1 is the second value, 2.0.
        assertEquals(2.0, ((FwkColumnAccessInterface) found).getValueAt(1), 0.0);
    }

    @Test
    public void wildcardPatternsMatchTheWholeName() {
        // a part after '*' must end the name, '*' may cover letters the part holds too, '?' after '*' keeps the '*'
        assertEquals(false, com.calvato.fwk.util.Pattern.match("a.txt.bak", "*.txt", false));
        // The final a of banana ends the name, so *a matches even though * has to pass over the
        // earlier a's.
        assertTrue(com.calvato.fwk.util.Pattern.match("banana", "*a", false));
        // In Sp*? the ? takes the final 2 and * covers eed.
        assertTrue(com.calvato.fwk.util.Pattern.match("Speed2", "Sp*?", false));
    }

    @Test
    public void columnRangesGrowthDroppedTextAndDerivative() throws Exception {
        FwkColumnAccess column = new FwkColumnAccess("FwkRulesTest.Values", "Values", "m", null,
            new double[] { 1, 2, 3, 4, 5 });
        // Start index 1 and the value 3 select the values at indices 1 to 3, printed
        // tab-separated.
        FwkColumnAccessInterface sub = (FwkColumnAccessInterface) column.subdivide(new int[] { 1 }, new int[] { 3 });
        assertEquals("2.0\t3.0\t4.0", sub.getValueAsString());

        // Coordinates 5 and 6 lie past the five existing values, so the column grows to seven. The
        // second call writes Double objects into indices 1 and 2 and leaves index 0 at 1.0.
        column.setItemByCoordinates(new int[] { 5, 6 }, new double[] { 7, 8 });
        column.setItemByCoordinates(new int[] { 1, 2 }, new Double[] { 9.0, 8.0 });
        assertEquals(7, column.getCount());
        assertEquals(1.0, column.getValueAt(0), 0.0);
        assertEquals(8.0, column.getValueAt(2), 0.0);
        assertEquals(8.0, column.getValueAt(6), 0.0);

        // A dropped string with a Name: label creates a column of the numbers that follow, three
        // here, published under that name. Text without numbers makes the call throw FwkException
        // instead.
        FwkColumnAccessProducer.getInstance().createFromDroppedObject("Name: FwkRulesTest.Drop 1 2.5 3");
        FwkColumnAccessInterface dropped = (FwkColumnAccessInterface) FwkDataItemConsumer.getInstance()
            .findDataItem("FwkRulesTest.Drop");
        assertEquals(3, dropped.getCount());
        try {
            FwkColumnAccessProducer.getInstance().createFromDroppedObject("no numbers");
            fail("a drop without numbers gives no column");
        } catch (FwkException expected) {
        }

        // the first point of the derivative is extrapolated from the next two: 1 - (3 - 1)
        double[] squares = { 0, 1, 4, 9 };
        FwkColumnAccessInterface d = FwkMath.deviation(new FwkColumnAccess("s", "s", "m", null, squares));
        assertEquals(-1.0, d.getValueAt(0), 0.0);

        // With a single value, the minimum and the maximum are both that value.
        FwkColumnAccess single = new FwkColumnAccess("one", "one", "m", null, new double[] { 5 });
        assertEquals(5.0, single.getMinimum(), 0.0);
        assertEquals(5.0, single.getMaximum(), 0.0);
    }

    @Test
    public void vetoableChangeListsItsListenersAndProperties() {
        // A dynamic proxy stands in for a listener. It answers hashCode and equals by identity, so
        // the same proxy is recognised in both registrations, and it returns null for every other
        // call.
        FwkVetoableChangeListenerInterface listener = (FwkVetoableChangeListenerInterface) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { FwkVetoableChangeListenerInterface.class },
            (proxy, method, args) -> method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                : method.getName().equals("equals") ? proxy == args[0] : null);
        FwkVetoableChange change = new FwkVetoableChange();
        // The listener is registered once for all properties and once for Author. It then appears
        // once in each list, and Author is listed as a property with listeners.
        change.addVetoableChangeListener(listener);
        change.addVetoableChangeListener("Author", listener);
        assertEquals(1, change.getVetoableChangeListenerArray().size());
        assertEquals(1, change.getVetoableChangeListenerArray("Author").size());
        assertEquals("Author", change.getVetoableChangeArray().get(0));
    }

    private static byte[] serviceList(String iface, String... classes) {
        // Builds a minimal service list of one interface, using each class name as the service
        // name too. The bytes use the platform default charset.
        StringBuilder sb = new StringBuilder("<spi version=\"1.0\"><servicelist interface=\"" + iface
            + "\" name=\"" + iface + "\">");
        for (String c : classes) sb.append("<service name=\"" + c + "\" class=\"" + c + "\"/>");
        return sb.append("</servicelist></spi>").toString().getBytes();
    }

    @Test
    public void servicesOfAnArchiveJoinTheServiceTree() throws Exception {
        // The directory holds one plain XML list, and the .spf archive is a zip with its lists
        // under services/.
        File dir = Files.createTempDirectory("fwk-rules-services").toFile();
        Files.write(new File(dir, "a.xml").toPath(), serviceList("IA", "S1", "S0"));
        File jar = new File(dir, "more.spf");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
            zip.putNextEntry(new ZipEntry("services/x.xml"));
            zip.write(serviceList("IA", "S2"));
            zip.putNextEntry(new ZipEntry("services/y.xml"));
            zip.write(serviceList("IB", "S3"));
        }
        // The constructor reads the list in dir, and addService merges the archive's lists. IA
        // collects S1 and S0 from the file plus S2 from the archive, three children in all, and IB
        // becomes the second root child.
        FwkServicesTreeModel model = new FwkServicesTreeModel(dir);
        model.addService(new ZipFile(jar));
        TreeNode root = (TreeNode) model.getRoot();
        assertEquals(3, root.getChildAt(0).getChildCount());
        assertEquals("IB", model.getNodeName(root.getChildAt(1)));
    }
}
