package com.calvato.odsx.hql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvato.fwk.FwkContainer;
import com.calvato.odsserver.OdsServer;
import com.calvato.odsx.OdsxReadDictionary;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.QueryStructure;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console jobs against the stand-in server: an HQL script, the AQL loop and the dictionary
 * export.
 */
public class HQLTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = "" + OdsServer.shared().getPort();
        FwkContainer.initialize(new String[] { "-Odsx.NewSession.AskForPassword", "false",
                "-NameServiceHost", "127.0.0.1", "-NameServicePort", port });
    }

    /** Source a script: journal, connect, list, describe, select with a condition and redirect, refto subselect with using. */
    @Test
    public void hqlScript() throws Exception {
        File journal = new File(tmp.getRoot(), "journal.hql");
        File out = new File(tmp.getRoot(), "out.txt");
        File script = tmp.newFile("script.hql");
        Files.write(script.toPath(), ("journal " + journal + ";\n"
                + "connect ODS/DEMO /corba /alias=demo;\n"
                + "list;\n"
                + "describe session;\n"
                + "select ba.name from Part > " + out + " where ba.id > 1 and ba.name != Seat;\n"
                + "select ba.name from Part refto (select ba.id from Vehicle where ba.name = 'Demo car') using demo;\n"
                + "journal /close;\n").getBytes(StandardCharsets.UTF_8));

        HQL hql = new HQL();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        hql.out = new PrintStream(buf, true);
        CommandInterface source = hql.scanLine("source " + script + ";");
        source.execute();

        String file = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(file, file.contains("Gearbox") && file.contains("Brake") && file.contains("2 rows selected"));
        assertFalse(file, file.contains("Engine") || file.contains("Seat"));

        String printed = buf.toString("UTF-8");
        assertTrue(printed, printed.contains("Engine") && printed.contains("Gearbox") && printed.contains("Brake"));
        assertFalse(printed, printed.contains("Seat"));
        assertTrue(hql.listSessions().next().equals("demo"));
        // the published results are found by a name pattern
        assertTrue(hql.producer.findMultipleDataItems("*").length > 0);

        String log = new String(Files.readAllBytes(journal.toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Connect ODS/DEMO /corba /alias=demo;\nList;\nDescribe session;\n"));
        assertTrue(log, log.contains("Select ba.name from Part refto (select ba.id from Vehicle where ba.name = 'Demo car') using demo;\n"));
        hql.closeSession("demo");
    }

    /** The AQL loop as a user runs it: LIST COMPONENTS, SELECT, EXIT. */
    @Test
    public void aqlSelect() throws Exception {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true",
                "-cp", System.getProperty("java.class.path"), "com.calvato.odsx.OdsxSelectConvert",
                "-BatchMode", "true", "-NameServiceHost", "127.0.0.1", "-NameServicePort", port,
                "-PlugableComponent", "com.calvato.ods.corba.AoService", "-ServiceName", "ODS/DEMO");
        pb.redirectErrorStream(true);
        File output = tmp.newFile("aql.txt");
        pb.redirectOutput(output);
        Process p = pb.start();
        p.getOutputStream().write("LIST COMPONENTS\nSELECT ba.id, ba.name FROM Part WHERE ba.id > 2 && ba.id < 4\nEXIT\n".getBytes());
        p.getOutputStream().close();
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        String text = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("com.calvato.ods.corba.AoService") && text.contains("| 3  | Brake |"));
        assertFalse(text, text.contains("Gearbox") || text.contains("Seat"));
    }

    /** OdsxReadDictionary as its main runs it, with the CORBA service. */
    @Test
    public void dictionaryExport() throws Exception {
        File file = new File(tmp.getRoot(), "OdsxFilter.Dictionary");
        FwkContainer.initialize(new String[] { "-PlugableComponent", "com.calvato.ods.corba.AoService",
                "-ServiceName", "ODS/DEMO", "-OutputFile", file.getPath(), "-Help", "false" });
        OdsxReadDictionary rd = new OdsxReadDictionary();
        assertTrue(rd.connect());
        assertTrue(rd.readDictionary());
        assertTrue(rd.dump());
        rd.disconnect();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.matches("(?s).*BEGIN Project\\s+Enabled\\s*=\\s*true\\s+Name\\s*=\\s*Project\\s+Value\\s*=\\s*Projekt\\s.*")
                && text.contains("Versuch") && text.contains("Messung") && text.contains("AoSubTest") && text.contains("MeaQuantity"));
        assertFalse(text, text.contains("Projet"));
    }

    /** A condition on a misspelled attribute stops the select instead of being dropped (three parts). */
    @Test
    public void selectWithUnknownFieldFails() throws Exception {
        HQL hql = new HQL();
        hql.out = new PrintStream(new ByteArrayOutputStream(), true);
        hql.scanLine("connect ODS/DEMO /corba /alias=typo;").execute();
        try {
            CmdSelect select = (CmdSelect) hql.scanLine("select ba.name from Part where ba.id > 1 and ba.nam = Seat;");
            fail(select.getResultSet().getRowCount() + " rows");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("ba.nam = Seat"));
        } finally {
            hql.closeSession("typo");
        }
    }

    /** A refto subselect that finds no instance gives an empty result. */
    @Test
    public void refToEmptySubselect() throws Exception {
        HQL hql = new HQL();
        hql.out = new PrintStream(new ByteArrayOutputStream(), true);
        hql.scanLine("connect ODS/DEMO /corba /alias=none;").execute();
        CmdSelect select = (CmdSelect) hql.scanLine("select ba.name from Part refto (select ba.id from Vehicle where ba.name = 'No car');");
        assertEquals(0, select.getResultSet().getRowCount());
        hql.closeSession("none");
    }

    /** OdsxSelectConvert keeps both conditions joined by && and writes them back, and refuses a value that is no id. */
    @Test
    public void selectConvertTwoConditions() throws Exception {
        HQL hql = new HQL();
        hql.out = new PrintStream(new ByteArrayOutputStream(), true);
        hql.scanLine("connect ODS/DEMO /corba /alias=conv;").execute();
        AoSession session = hql.getSession("conv").getSession();
        OdsxSelectConvert convert = new OdsxSelectConvert();
        QueryStructure qs = convert.getQueryStructure(session, convert.parse("select ba.name from Part where ba.id > 1 && ba.id < 4"));
        assertEquals(2, qs.condSeq.length);
        assertTrue(convert.getSelectStatement(session, qs), convert.getSelectStatement(session, qs).endsWith(" WHERE ((BA.id > 1) && (BA.id < 4))"));
        try {
            convert.getQueryStructure(session, convert.parse("select ba.name from Part where ba.id > abc"));
            fail("a value that is no id gives no query");
        } catch (RuntimeException expected) {
        }
        hql.closeSession("conv");
    }
}
