package com.calvato.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvato.odsserver.OdsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.DataType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * UML2ODS genUML, UMLBean.genASfromUML and ODSdiff against the stand-in server.
 */
public class UML2ODSTest {

    static final Namespace UML = Namespace.getNamespace("UML", "org.omg.xmi.namespace.UML");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = "" + OdsServer.shared().getPort();
    }

    static ApplicationStructure structure(String service) throws Exception {
        AoSession session = UML2ODS.CreateSession("odsuser", "changeme", "corba", service, "127.0.0.1", port).getSession();
        return session.getApplicationStructure();
    }

    static File genUML(File dir, String service) {
        File xmi = new File(dir, "out.xmi");
        UML2ODS.main(new String[] { "genUML", "-type", "corba", "-service", service, "-host", "127.0.0.1",
                "-port", port, "-uml", xmi.getPath() });
        return xmi;
    }

    /** Base type, attribute names and relations (name, target) of every element. */
    static Set<String> features(ApplicationStructure as) throws Exception {
        Set<String> ret = new TreeSet<String>();
        ApplicationElement[] aes = as.getElements("*");
        for (int i = 0; i < aes.length; i++) {
            ret.add(aes[i].getName() + ":" + aes[i].getBaseElement().getType());
            ApplicationAttribute[] aas = aes[i].getAttributes("*");
            for (int j = 0; j < aas.length; j++)
                ret.add(aes[i].getName() + "." + aas[j].getName());
            ApplicationRelation[] ars = aes[i].getAllRelations();
            for (int j = 0; j < ars.length; j++)
                ret.add(aes[i].getName() + "->" + ars[j].getRelationName() + ":" + ars[j].getElem2().getName());
        }
        return ret;
    }

    @Test
    public void genUMLMatchesModel() throws Exception {
        Document doc = UML2ODS.readDocument(genUML(tmp.getRoot(), "ODS/DEMO").getPath());
        Element owned = doc.getRootElement().getChild("XMI.content").getChild("Model", UML).getChild("Namespace.ownedElement", UML);

        Set<String> xmi = new TreeSet<String>();
        for (Iterator it = owned.getChildren("Class", UML).iterator(); it.hasNext();) {
            Element cls = (Element) it.next();
            xmi.add(cls.getAttributeValue("name"));
            for (Iterator at = cls.getChild("Classifier.feature", UML).getChildren("Attribute", UML).iterator(); at.hasNext();)
                xmi.add(cls.getAttributeValue("name") + "." + ((Element) at.next()).getAttributeValue("name"));
        }
        for (Iterator it = owned.getChildren("Association", UML).iterator(); it.hasNext();) {
            Element as = (Element) it.next();
            for (Iterator ep = as.getChild("Association.connection", UML).getChildren("AssociationEnd", UML).iterator(); ep.hasNext();)
                xmi.add(as.getAttributeValue("name") + "/" + ((Element) ep.next()).getAttributeValue("name"));
        }

        Set<String> model = new TreeSet<String>();
        ApplicationElement[] aes = structure("ODS/DEMO").getElements("*");
        for (int i = 0; i < aes.length; i++) {
            model.add(aes[i].getName());
            String[] names = aes[i].listAttributes("*");
            for (int j = 0; j < names.length; j++)
                model.add(aes[i].getName() + "." + names[j]);
            ApplicationRelation[] ars = aes[i].getAllRelations();
            for (int j = 0; j < ars.length; j++) {
                String a = aes[i].getName(), b = ars[j].getElem2().getName();
                model.add((a.compareToIgnoreCase(b) < 0 ? a + ":" + b : b + ":" + a) + "/" + ars[j].getRelationName());
            }
        }
        assertEquals(model, xmi);
    }

    @Test
    public void genASfromUMLBuildsTheModel() throws Exception {
        Document doc = UML2ODS.readDocument(genUML(tmp.getRoot(), "ODS/DEMO").getPath());
        ApplicationStructure empty = structure("ODS/EMPTY");
        AoSession session = empty.getSession();
        session.startTransaction();
        assertEquals(0, new UMLBean().genASfromUML(doc, empty));
        session.commitTransaction();

        // the stand-in's createElement adds attributes for every obligatory base attribute, of which
        // genASfromUML removes only id and name: so the built model holds the sample, plus those
        Set<String> built = features(structure("ODS/EMPTY"));
        Set<String> missing = features(structure("ODS/DEMO"));
        missing.removeAll(built);
        assertEquals(new TreeSet<String>(), missing);
        assertEquals(new TreeSet<String>(Arrays.asList(structure("ODS/DEMO").listElements("*"))),
                new TreeSet<String>(Arrays.asList(structure("ODS/EMPTY").listElements("*"))));
        ApplicationAttribute customer = structure("ODS/EMPTY").getElementByName("Project").getAttributeByName("Customer");
        assertEquals(30, customer.getLength());
        assertEquals(DataType.DT_STRING, customer.getDataType());
        assertEquals(DataType.DS_STRING, structure("ODS/EMPTY").getElementByName("Vehicle").getAttributeByName("Tags").getDataType());
        // a relation without base relation takes its range from the XMI (Language.environment 1..1)
        ApplicationRelation[] ars = structure("ODS/EMPTY").getElementByName("Language").getAllRelations();
        for (int i = 0; i < ars.length; i++)
            if (ars[i].getRelationName().equals("environment"))
                assertEquals(1, ars[i].getRelationRange().min);
    }

    @Test
    public void odsDiffListsTheDifferences() throws Exception {
        File dir = new File("c:/temp");
        dir.mkdirs();
        File html = new File(dir, "odsdiff.html");
        try {
            ODSdiff.main(new String[] { "ODSdiff", "-typeA", "corba", "-serviceA", "ODS/DEMO", "-typeB", "corba",
                    "-serviceB", "ODS/DEMO2", "-host", "127.0.0.1", "-port", port });
            String text = new String(Files.readAllBytes(html.toPath()), StandardCharsets.ISO_8859_1);
            String toc = text.substring(text.indexOf("<h2>Element Comparison</h2>"));
            toc = toc.substring(0, toc.indexOf("</table>"));
            assertEquals(new HashSet<String>(Arrays.asList("User")), anchors(toc, "<tr><td class=\"only\">"));
            assertEquals(new HashSet<String>(Arrays.asList("Log")), anchors(toc, "<tr><td>&nbsp;</td><td class=\"only\">"));
            assertEquals(new HashSet<String>(Arrays.asList("Project", "ParameterSet")), anchors(toc, "<tr><td class=\"diff\">"));
            assertTrue(text.contains("Length</td><td class=\"diff\">30</td><td class=\"diff\">50</td>"));
            assertTrue(text.contains("Relation Range</td><td class=\"diff\">[0:1]</td><td class=\"diff\">[0:?]</td>"));
            assertTrue(text.contains("Number of Differing Enumerations:</td><td>0</td><td>1</td>"));
        } finally {
            html.delete();
            dir.delete();
            dir.getParentFile().delete();
        }
    }

    static Set<String> anchors(String toc, String rowStart) {
        Set<String> ret = new HashSet<String>();
        Matcher m = Pattern.compile(Pattern.quote(rowStart) + "[^\\n]*?<a href=\"#(\\w+)\">").matcher(toc);
        while (m.find())
            ret.add(m.group(1));
        return ret;
    }

    @Test
    public void missingServiceFailsWithOwnMessage() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        File xmi;
        try {
            xmi = genUML(tmp.getRoot(), "ODS/NOSUCH");
        } finally {
            System.setOut(old);
        }
        String text = buf.toString("UTF-8");
        assertTrue(text, text.contains("UML2ODS Exception authenticating user"));
        assertFalse(xmi.exists());
    }
}
