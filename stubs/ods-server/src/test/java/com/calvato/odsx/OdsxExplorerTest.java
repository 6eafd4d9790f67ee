package com.calvato.odsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvato.asamcommander.AsamCommander;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkFrame;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.ods.AoServiceFactory;
import com.calvato.odsserver.OdsServer;
import com.calvato.odsx.command.AddNewInstanceElementCommand;
import com.calvato.odsx.command.OdsxCopyInstanceCommand;
import com.calvato.odsx.command.OdsxDebugLevelEditorCommand;
import com.calvato.odsx.command.OdsxDumpMeasurementCommand;
import com.calvato.odsx.command.OdsxPublicValueMatrixCommand;
import com.calvato.odsx.command.OdsxUnpublicValueMatrixCommand;
import com.calvato.odsx.listener.OdsxNewSessionListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The explorer as a user runs it against the stand-in server: connect through the host, browse
 * and select (seen by a presentor), the instance and measurement commands of the nodes, and
 * close the session.
 */
public class OdsxExplorerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void init() throws Exception {
        FwkContainer.initialize(new String[] { "-BatchMode", "true", "-NameServiceHost", "127.0.0.1",
                "-NameServicePort", "" + OdsServer.shared().getPort() });
    }

    /** Connects the host to a service the way its Connect menu does and returns the selector frame. */
    static FwkFrame connect(AsamCommander commander, String service) throws Exception {
        OdsxSession session = new OdsxSession();
        session.setPlumName("com.calvato.ods.corba.AoService");
        session.setServiceOptions(commander.getServiceOptionString());
        session.setSessionOptions(commander.getSessionOptionString());
        session.setServiceName(service);
        OdsxNewSessionListener listener = new OdsxNewSessionListener(commander);
        listener.putValue("OdsxSession", session);
        listener.actionPerformed(new ActionEvent(new JButton(), 0, "connect"));
        FwkFrame[] ret = new FwkFrame[1];
        waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f instanceof FwkFrame && ((FwkFrame) f).getApplication() instanceof OdsxSelector
                        && ((OdsxSelector) ((FwkFrame) f).getApplication()).getSession() == session) {
                    ret[0] = (FwkFrame) f;
                }
            }
            return ret[0] != null;
        });
        assertEquals(1, commander.listSessions().length);
        return ret[0];
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out");
    }

    /** The child of a tree node with the given name; its children are loaded as on expanding it. */
    static OdsxFilteredTreeNode child(OdsxFilteredTreeNode node, String name) {
        for (int i = 0; i < node.getChildCount(); i++) {
            OdsxFilteredTreeNode c = (OdsxFilteredTreeNode) node.getChildAt(i);
            if (name.equals(c.getTranslatedName())) {
                return c;
            }
        }
        return null;
    }

    static OdsxFilteredTreeNode path(OdsxSelector selector, String... names) {
        OdsxFilteredTreeNode node = ((OdsxSelectorPanel) selector.getPanel()).getTreeRoot();
        for (String name : names) {
            node = child(node, name);
        }
        return node;
    }

    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null
                    || text.equals(child instanceof AbstractButton ? ((AbstractButton) child).getText() : ((JTextField) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T ret = find((Container) child, type, text);
                if (ret != null) {
                    return ret;
                }
            }
        }
        return null;
    }

    @Test
    public void connectBrowseSelectAndClose() throws Exception {
        AsamCommander commander = new AsamCommander();
        // a presentor started the plain way, from its XML, shows the selection
        FwkDOMHandler.readFromXML(null, "com/calvato/odsx/OdsxTablePresentor.xml");
        FwkFrame frame = connect(commander, "ODS/DEMO");
        OdsxSelector selector = (OdsxSelector) frame.getApplication();

        OdsxFilteredTreeNode m1 = path(selector, "Project", "T1", "ST1", "M1");
        assertNotNull(path(selector, "Project", "T2"));
        assertNotNull(child(m1, "SM1"));
        assertNotNull(child(m1, "time"));

        JTree tree = ((OdsxSelectorPanel) selector.getPanel()).getTree();
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(
                ((javax.swing.tree.DefaultTreeModel) tree.getModel()).getPathToRoot(m1))));
        waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                JTabbedPane tabs = f instanceof FwkFrame && ((FwkFrame) f).getApplication() instanceof OdsxPresentor
                        ? find(f, JTabbedPane.class, null) : null;
                if (tabs != null && tabs.getTabCount() == 1 && "M1".equals(tabs.getTitleAt(0))) {
                    return true;
                }
            }
            return false;
        });

        // a path that resolves to nothing leaves the root as it is
        OdsxSelectorPanel panel = (OdsxSelectorPanel) selector.getPanel();
        OdsxFilteredTreeNode root = panel.getTreeRoot();
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel.setSelectedAsamPath("/[Project]Nowhere", true, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(root, panel.getTreeRoot());

        // Disconnect in the selector's menu bar
        AbstractButton close = find(frame.getJMenuBar(), AbstractButton.class, FwkPropertyBus.getProperty("Text.Disconnect"));
        SwingUtilities.invokeAndWait(() -> close.doClick());
        assertEquals(0, commander.listSessions().length);
        assertFalse(frame.isDisplayable());
    }

    /** The base element filter offers a check box for every base element. */
    @Test
    public void baseElementFilterPanel() {
        OdsxBaseElementFilterPanel panel = (OdsxBaseElementFilterPanel) new OdsxBaseElementFilter().getPanel();
        assertEquals(new HashSet<Object>(Arrays.asList(OdsxBaseElementFilter.beNames)), new HashSet<Object>(panel.checkButtonHash.values()));
    }

    @Test
    public void createCopyAndDeleteInstance() throws Exception {
        OdsxSelector selector = (OdsxSelector) connect(new AsamCommander(), "ODS/EDIT").getApplication();
        OdsxFilteredTreeNode vehicle = path(selector, "Vehicle");

        // NewRoot opens the instance editor; the user names the instance and presses Ok
        String newName = FwkPropertyBus.getProperty("AddNewInstanceElementCommand.Text.New", "unknown");
        new Thread(() -> {
            try {
                waitFor(() -> {
                    for (Window w : Window.getWindows()) {
                        JTextField name = w instanceof JDialog && w.isShowing() ? find((Container) w, JTextField.class, newName) : null;
                        if (name != null) {
                            SwingUtilities.invokeAndWait(() -> {
                                name.setText("Created");
                                find((Container) w, JButton.class, FwkPropertyBus.getProperty("FwkDialog.Text.Ok")).doClick();
                            });
                            return true;
                        }
                    }
                    return false;
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        new AddNewInstanceElementCommand((FwkControllerInterface) vehicle.getPresentableElement()).execute(null);
        waitFor(() -> { vehicle.reloadChildren(); return child(vehicle, "Created") != null; });

        OdsxInstanceElementInterface created = (OdsxInstanceElementInterface) child(vehicle, "Created").getPresentableElement();
        new OdsxCopyInstanceCommand((FwkControllerInterface) created).execute(null);
        waitFor(() -> OdsxSelectHelper.getInstanceIds(created.getApplicationElement(), "Created").length == 2);

        org.cytavex.ods.ApplicationElement ae = created.getApplicationElement();
        created.delete(true);
        assertEquals(1, OdsxSelectHelper.getInstanceIds(ae, "Created").length);
    }

    @Test
    public void debugLevelDialogShowsTheLogFileOfEachRun() throws Exception {
        OdsxSelector selector = (OdsxSelector) connect(new AsamCommander(), "ODS/DEMO").getApplication();
        FwkControllerInterface element = (FwkControllerInterface) path(selector).getPresentableElement();
        for (String log : new String[] { "first.log", "second.log" }) {
            ((OdsxSessionElementInterface) element).getSession().setContextString("ODS_LOGFILE", log);
            String[] shown = new String[1];
            new Thread(() -> {
                try {
                    waitFor(() -> {
                        for (Window w : Window.getWindows()) {
                            JTextField file = w instanceof JDialog && w.isShowing() ? find((Container) w, JTextField.class, null) : null;
                            if (file != null) {
                                SwingUtilities.invokeAndWait(() -> {
                                    shown[0] = file.getText();
                                    find((Container) w, JButton.class, FwkPropertyBus.getProperty("FwkDialog.Text.Ok")).doClick();
                                });
                                return true;
                            }
                        }
                        return false;
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).start();
            new OdsxDebugLevelEditorCommand(element).execute(null);
            assertEquals(log, shown[0]);
        }
    }

    @Test
    public void publishAndDumpMeasurement() throws Exception {
        OdsxSelector selector = (OdsxSelector) connect(new AsamCommander(), "ODS/DEMO").getApplication();
        OdsxInstanceElement m1 = (OdsxInstanceElement) path(selector, "Project", "T1", "ST1", "M1").getPresentableElement();
        InstanceElement ie = m1.getInstanceElement();
        String column = OdsxColumnProducer.createDataItemName(ie.getAsamPath(), "time");

        assertTrue(new OdsxPublicValueMatrixCommand(m1).execute(null));
        assertNotNull(OdsxColumnProducer.getInstance().findDataItem(column));
        assertTrue(new OdsxUnpublicValueMatrixCommand(m1).execute(null));
        assertNull(OdsxColumnProducer.getInstance().findDataItem(column));

        // the file the dump command's file dialog would give
        File csv = new File(tmp.getRoot(), "m1.csv");
        new OdsxDumpMeasurementCommand(m1).new WriterThread(ie, csv.getPath(), ie.upcastMeasurement().getValueMatrix()).run();
        String text = new String(Files.readAllBytes(csv.toPath()), "ISO-8859-1");
        assertTrue(text, text.contains("time, signal\ns, V\n0.0, 1.0\n0.1, 1.5\n"));
    }

    /** A double column with a global flag gives that flag for each value. */
    @Test
    public void columnGlobalFlag() throws Exception {
        AoSession s = AoServiceFactory.newService("com.calvato.ods.corba.AoService", "NameServiceHost=127.0.0.1, NameServicePort="
                + OdsServer.shared().getPort()).newFactory("ODS/EDIT", "").newSession("USER=x");
        InstanceElement signal = s.getApplicationStructure().getElementByName("LocalColumn").getInstanceByName("signal");
        TS_Union flag = new TS_Union();
        flag.shortVal((short) 0);
        s.startTransaction();
        signal.setValue(new NameValueUnit("GlobalFlag", new TS_Value(flag, (short) 15), ""));
        assertEquals(0, new OdsxColumn(signal).getFlagAt(1));
        s.abortTransaction();
        s.close();
    }

    /** A dependent column of a remote measurement names the independent column it depends on. */
    @Test
    public void dependentColumnDependsOnTime() throws Exception {
        AoSession s = AoServiceFactory.newService("com.calvato.ods.corba.AoService", "NameServiceHost=127.0.0.1, NameServicePort="
                + OdsServer.shared().getPort()).newFactory("ODS/DEMO", "").newSession("USER=x");
        InstanceElement signal = s.getApplicationStructure().getElementByName("LocalColumn").getInstanceByName("signal");
        String[] dependsOn = new OdsxColumn(signal).dependsOn();
        s.close();
        assertEquals("[time]", Arrays.toString(dependsOn));
    }

    /** The editor presentor shows an instance with 50 attributes. */
    @Test
    public void editorPresentorFiftyAttributes() throws Exception {
        StringBuilder attrs = new StringBuilder(), values = new StringBuilder();
        for (int i = 3; i <= 50; i++) {
            attrs.append("<attribute name=\"A" + i + "\" type=\"DT_STRING\"/>");
            values.append(" A" + i + "=\"v" + i + "\"");
        }
        File data = tmp.newFile("wide.xml");
        Files.writeString(data.toPath(), "<ods><service name=\"ODS/WIDE\"><element name=\"Wide\" base=\"AoAny\"><attribute name=\"Id\" base=\"id\"/>"
                + "<attribute name=\"Name\" base=\"name\"/>" + attrs + "</element><instance of=\"Wide\" id=\"1\" Name=\"W\"" + values + "/></service></ods>");
        OdsServer server = OdsServer.start(0, data);
        InstanceElement ie = AoServiceFactory.newService("com.calvato.ods.corba.AoService", "NameServiceHost=127.0.0.1, NameServicePort="
                + server.getPort()).newFactory("ODS/WIDE", "").newSession("").getApplicationStructure().getElementByName("Wide").getInstanceByName("W");
        OdsxEditorPresentor presentor = new OdsxEditorPresentor();
        presentor.addPresentable(new OdsxInstanceElement(ie));
        assertEquals("v50", presentor.attributValue[49].getText());
        server.stop();
    }

    /** Two hosts connected to the same service share its session; disconnecting one leaves the other's session open. */
    @Test
    public void disconnectOneOfTwoConnections() throws Exception {
        FwkFrame first = connect(new AsamCommander(), "ODS/DEMO2");
        FwkFrame second = connect(new AsamCommander(), "ODS/DEMO2");
        AoSession s2 = ((OdsxSelector) second.getApplication()).getSession().getSession();
        AbstractButton close = find(first.getJMenuBar(), AbstractButton.class, FwkPropertyBus.getProperty("Text.Disconnect"));
        SwingUtilities.invokeAndWait(() -> close.doClick());
        assertNotNull(s2.getApplicationStructure().getElementByName("Part"));
        AbstractButton close2 = find(second.getJMenuBar(), AbstractButton.class, FwkPropertyBus.getProperty("Text.Disconnect"));
        SwingUtilities.invokeAndWait(() -> close2.doClick());
    }

    /** A measurement with a long-long column is dumped down to its last row. */
    @Test
    public void dumpMeasurementLongLongColumn() throws Exception {
        File data = tmp.newFile("ll.xml");
        Files.writeString(data.toPath(), "<ods><service name=\"ODS/LL\">"
                + "<element name=\"Measurement\" base=\"AoMeasurement\"><attribute name=\"Id\" base=\"id\"/><attribute name=\"Name\" base=\"name\"/></element>"
                + "<element name=\"SubMatrix\" base=\"AoSubMatrix\"><attribute name=\"Id\" base=\"id\"/><attribute name=\"Name\" base=\"name\"/>"
                + "<attribute name=\"NumberOfRows\" base=\"number_of_rows\"/></element>"
                + "<element name=\"LocalColumn\" base=\"AoLocalColumn\"><attribute name=\"Id\" base=\"id\"/><attribute name=\"Name\" base=\"name\"/>"
                + "<attribute name=\"Values\" base=\"values\"/><attribute name=\"Flags\" base=\"flags\"/></element>"
                + "<relation elem1=\"SubMatrix\" elem2=\"Measurement\" name=\"measurement\" inverse=\"submatrices\" base=\"measurement\" inverseBase=\"submatrices\"/>"
                + "<relation elem1=\"LocalColumn\" elem2=\"SubMatrix\" name=\"submatrix\" inverse=\"local_columns\" base=\"submatrix\" inverseBase=\"local_columns\"/>"
                + "<instance of=\"Measurement\" id=\"1\" Name=\"M\"/><instance of=\"SubMatrix\" id=\"1\" Name=\"SM\" NumberOfRows=\"3\" measurement=\"1\"/>"
                + "<instance of=\"LocalColumn\" id=\"1\" Name=\"count\" Values=\"DS_LONGLONG: 7 8 9\" Flags=\"15 15 15\" submatrix=\"1\"/></service></ods>");
        OdsServer server = OdsServer.start(0, data);
        InstanceElement ie = AoServiceFactory.newService("com.calvato.ods.corba.AoService", "NameServiceHost=127.0.0.1, NameServicePort="
                + server.getPort()).newFactory("ODS/LL", "").newSession("").getApplicationStructure().getElementByName("Measurement").getInstanceByName("M");
        File csv = new File(tmp.getRoot(), "ll.csv");
        new OdsxDumpMeasurementCommand(new OdsxInstanceElement(ie)).new WriterThread(ie, csv.getPath(), ie.upcastMeasurement().getValueMatrix()).run();
        String text = new String(Files.readAllBytes(csv.toPath()), "ISO-8859-1");
        // the names line, the units line and one line per row
        assertEquals(text, 5, text.substring(text.indexOf("\ncount\n") + 1).split("\n").length);
        server.stop();
    }

    /** An XML query whose columns include a byte string prints a line for every row. */
    @Test
    public void xmlQueryWithByteStringColumn() throws Exception {
        String xml = "<query><aosession user=\"user\" password=\"pw\"><AoFactory servicename=\"ODS/DEMO\">"
                + "<AoService options=\"NameServiceHost=127.0.0.1, NameServicePort=" + OdsServer.shared().getPort() + "\"/></AoFactory></aosession>"
                + "<anuseq><selaidnameunitid><aidname ba=\"id\"><aid ae=\"Vehicle\"/></aidname></selaidnameunitid>"
                + "<selaidnameunitid><aidname aa=\"KeyCode\"><aid ae=\"Vehicle\"/></aidname></selaidnameunitid></anuseq></query>";
        org.w3c.dom.Element root = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new java.io.StringReader(xml))).getDocumentElement();
        com.calvato.odsx.hqlx.ObjectFactory of = com.calvato.odsx.hqlx.ObjectFactory.getInstance();
        AoSession s = of.evalAoSession((org.w3c.dom.Element) root.getElementsByTagName("aosession").item(0));
        org.cytavex.ods.ApplicationStructure as = s.getApplicationStructure();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        new com.calvato.odsx.hqlx.HQLXResultSetPrinter(as, s.getApplElemAccess().getInstancesExt(of.getQueryStructureExt(as, root), 0))
                .printCols(new java.io.PrintStream(out, true));
        assertTrue(out.toString(), out.toString().contains("\n| 1  |") && out.toString().contains("\n| 2  |"));
        s.close();
    }
}
