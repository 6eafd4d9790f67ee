/*
 * Exercises AthosConfigModel and INIConfiguration on small INI texts written to a temporary
 * folder: each test writes a file, opens it through the model or parses it directly, and inspects
 * the resulting DOM with the find and value helpers. The round-trip tests save the model again as
 * INI or XML and reopen the output, so reading and writing are checked against each other. The
 * helpers rely on product elements with a name attribute, a globals element, listentry elements
 * and variable elements carrying name and value attributes.
 */
package com.calvato.athosconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reading, merging and writing of INI and XML configurations against the product catalogue.
 */
public class AthosConfigModelTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Shared fixture: an ATHOS globals section, a service whose driver ATF is expected in the
   * catalogue, one whose driver is not, and a list section with the two entries m and s; the tests
   * derive variants from it with replace or by appending lines.
   */
  static final String INI =
      "; first\n; second\n[ATHOS]\nOSTYPE = Linux\nWORKING_DIR = \"/tmp/w d\"\n\n"
      + "[SERVICE \"atf1\"]\nDRIVER = ATF\nFILENAME = \"/data/x.atf\"\nUSER = atfuser\n\n"
      + "[SERVICE \"other\"]\nDRIVER = NOSUCHDRIVER\nUSER = u\n\n"
      + "[LIST \"units\"]\nm\ns\n";

  /**
   * Writes with FileWriter into the rule's folder, which JUnit deletes after each test; the writer
   * is closed before returning so the text is flushed before the model reads the file.
   */
  File write(String name, String text) throws Exception {
    File f = new File(tmp.getRoot(), name);
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }

  /**
   * Returns the first element of the tag, in document order over the whole document, whose name
   * attribute equals name, or null when none matches; assertNull on the result is how a dropped
   * service is detected.
   */
  static Element find(Document doc, String tag, String name) {
    NodeList nl = doc.getElementsByTagName(tag);
    for (int i = 0; i < nl.getLength(); i++) {
      if (((Element) nl.item(i)).getAttribute("name").equals(name))
        return (Element) nl.item(i);
    }
    return null;
  }

  /**
   * Searches all descendant variable elements of parent, not only direct children, and returns the
   * value attribute of the first match; getAttribute gives an empty string for a variable that
   * exists without a value, while null means no such variable, a difference the extend test
   * depends on.
   */
  static String value(Element parent, String var) {
    NodeList nl = parent.getElementsByTagName("variable");
    for (int i = 0; i < nl.getLength(); i++) {
      Element e = (Element) nl.item(i);
      if (e.getAttribute("name").equals(var))
        return e.getAttribute("value");
    }
    return null;
  }

  @Test
  public void iniReadMergeWriteRoundTrip() throws Exception {
    AthosConfigModel model = new AthosConfigModel(new Object());
    model.openFile(write("demo.ini", INI));
    Document doc = model.getDocument();

    // a service is kept only when its driver is in the catalogue; it gets the catalogue variables
    assertNull(find(doc, "product", "other"));
    Element atf1 = find(doc, "product", "atf1");
    assertEquals("/data/x.atf", value(atf1, "FILENAME"));
    assertEquals("/tmp/w d", value(model.getGlobal(), "WORKING_DIR"));

    File out = new File(tmp.getRoot(), "out.ini");
    model.saveFile(out);
    String text = new String(Files.readAllBytes(out.toPath()));
    assertTrue(text, text.contains("[ATHOS]"));
    assertTrue(text, text.contains("[SERVICE \"atf1\"]"));
    // file and directory values are written in quotes
    assertTrue(text, text.contains("FILENAME = \"/data/x.atf\""));
    assertTrue(text, text.contains("[LIST \"units\"]\nm\ns"));

    // A fresh INIConfiguration reads the saved file, so the written text is checked apart from the
    // model's in-memory document.
    Document back = new INIConfiguration(out.getPath()).getDocument();
    assertEquals("ATF", find(back, "product", "atf1").getAttribute("drivername"));
    assertEquals("atfuser", value(find(back, "product", "atf1"), "USER"));
    assertEquals("Linux", value((Element) back.getElementsByTagName("globals").item(0), "OSTYPE"));
    // The two list entries are m and s from the LIST section.
    assertEquals(2, back.getElementsByTagName("listentry").getLength());
  }

  @Test
  public void xmlRoundTripAndObligatoryCheck() throws Exception {
    AthosConfigModel model = new AthosConfigModel(new Object());
    // Removing the FILENAME line leaves atf1 without a value for an obligatory variable, which
    // checkConsistence has to report below.
    model.openFile(write("demo.ini", INI.replace("FILENAME = \"/data/x.atf\"\n", "")));
    // ticking Multithreading adds its variables (present, without value), not the kernel's globals
    Element atf1 = find(model.getDocument(), "product", "atf1");
    model.extend(atf1, model.getAvailableApplications().item(0));
    assertEquals("", value(atf1, "RUN_SINGLETHREADED"));
    assertNull(value(atf1, "OSTYPE"));

    // FILENAME is obligatory and has neither value nor default
    NodeList bad = model.checkConsistence();
    assertEquals(1, bad.getLength());
    assertEquals("FILENAME", ((Element) bad.item(0)).getAttribute("name"));

    File out = new File(tmp.getRoot(), "out.xml");
    model.saveFile(out);
    // After saving, getFilename reports the new target, compared here with the path File.toString
    // gives.
    assertEquals(out.toString(), model.getFilename());

    AthosConfigModel again = new AthosConfigModel(new Object());
    again.openFile(out);
    Document doc = again.getDocument();
    assertEquals("atfuser", value(find(doc, "product", "atf1"), "USER"));
    assertEquals("/tmp/w d", value(again.getGlobal(), "WORKING_DIR"));
    // The reopened XML still lacks FILENAME, so the same single inconsistency is found again.
    assertEquals(1, again.checkConsistence().getLength());
  }

  @Test
  public void iniParsingRules() throws Exception {
    // The text after the closing quote (tail) is dropped, the section name may be unquoted, and
    // the comment before [ATHOS] ends up as the first child of the document element.
    Document doc = new INIConfiguration(write("r.ini",
        "# lead\n[ATHOS]\nA = \"x y\" tail\n; one\n; two\n[SERVICE plain]\nB=1\nDRIVER = D1\n").getPath()).getDocument();
    Element globals = (Element) doc.getElementsByTagName("globals").item(0);
    // the text between the first and the last quote is kept
    assertEquals("x y", value(globals, "A"));
    Element service = find(doc, "product", "plain");
    assertEquals("D1", service.getAttribute("drivername"));
    // The description is the driver name prefixed with "Translator ".
    assertEquals("Translator D1", service.getAttribute("description"));
    // consecutive comment lines make one comment, moved in front of the next section
    assertEquals("one\ntwo", service.getPreviousSibling().getNodeValue());
    assertEquals("lead", doc.getDocumentElement().getFirstChild().getNodeValue());
  }

  @Test
  public void xmlSaveKeepsAmpersandAndUmlaut() throws Exception {
    AthosConfigModel model = new AthosConfigModel(new Object());
    // The user value carries a non-ASCII letter and an ampersand, which the saved XML has to carry
    // through unchanged to the reopened model.
    model.openFile(write("demo.ini", INI.replace("USER = atfuser", "USER = M\u00fcller & Co")));
    File out = new File(tmp.getRoot(), "out.xml");
    model.saveFile(out);

    AthosConfigModel again = new AthosConfigModel(new Object());
    again.openFile(out);
    assertEquals("M\u00fcller & Co", value(find(again.getDocument(), "product", "atf1"), "USER"));
  }

  @Test
  public void iniListEntryWithEqualsSign() throws Exception {
    // The appended line follows the LIST section, the last section of the text, so it becomes a
    // third list entry.
    Document doc = new INIConfiguration(write("l.ini", INI + "a = b\n").getPath()).getDocument();
    NodeList entries = doc.getElementsByTagName("listentry");
    assertEquals(3, entries.getLength());
    // A list line is kept whole: the equals sign does not split it into a variable, so the entry's
    // value is the raw text.
    assertEquals("a = b", ((Element) entries.item(2)).getAttribute("value"));
  }
}
