package com.calvato.odsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvato.fwk.FwkContainer;
import com.calvato.odsserver.OdsServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.InstanceElement;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The queries the explorer's tree and relation editors are built on: instances of an element by
 * name pattern, the children of an instance and the instances related through a relation.
 */
public class OdsxSelectHelperTest {

    static ApplicationStructure as;

    @BeforeClass
    public static void connect() throws Exception {
        FwkContainer.initialize(new String[] { "-BatchMode", "true", "-NameServiceHost", "127.0.0.1",
                "-NameServicePort", "" + OdsServer.shared().getPort() });
        OdsxSession session = new OdsxSession();
        session.setPlumName("com.calvato.ods.corba.AoService");
        session.setServiceOptions("");
        session.setServiceName("ODS/DEMO");
        as = session.getSession().getApplicationStructure();
    }

    private static String names(OdsxSelectHelper.NameId[] arr) {
        Vector ret = new Vector();
        for (int i = 0; i < arr.length; i++) {
            ret.add(arr[i].name);
        }
        return ret.toString();
    }

    @Test
    public void instancesChildrenAndRelated() throws Exception {
        ApplicationElement part = as.getElementByName("Part");
        assertEquals("[Brake, Engine, Gearbox, Seat]", names(OdsxSelectHelper.getInstanceIds(part, "*")));
        assertEquals("[Gearbox]", names(OdsxSelectHelper.getInstanceIds(part, "G*")));

        ApplicationElement vehicle = as.getElementByName("Vehicle");
        InstanceElement demoCar = vehicle.getInstanceByName("Demo car");
        assertEquals("[Brake, Engine, Gearbox]", names(OdsxSelectHelper.getChildren(demoCar, part, "*")));
        assertEquals("[Engine]", names(OdsxSelectHelper.getChildren(demoCar, part, "E*")));

        ApplicationElement measurement = as.getElementByName("Measurement");
        ApplicationRelation[] rel = as.getRelations(measurement, vehicle);
        InstanceElement m1 = as.getInstanceByAsamPath("/[Project]T1;1/[Test]ST1/[Measurement]M1");
        assertEquals("[Demo car]", names(OdsxSelectHelper.getRelated(m1, rel[0], "*")));
    }

    /** The AQL loop prints every row when a selected column has a type it shows no values for. */
    @Test
    public void aqlResultWithAnUnshownColumn() throws Exception {
        OdsxSelectConvert aql = new OdsxSelectConvert();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OdsxSelectConvert.printElemResultSet(new PrintStream(out, true), as.getSession().getApplElemAccess().getInstances(
                aql.getQueryStructure(as.getSession(), aql.parse("SELECT ba.id, aa.KeyCode, ba.name FROM Vehicle")), 0));
        assertTrue(out.toString(), out.toString().contains("| 2  |         | Test car | "));
    }

    /** A session closed behind the observer's back is opened anew by getCheckedSession. */
    @Test
    public void checkedSessionReopens() throws Exception {
        OdsxSession session = new OdsxSession();
        session.setPlumName("com.calvato.ods.corba.AoService");
        session.setServiceOptions("");
        session.setServiceName("ODS/DEMO");
        session.setAuthentication("USER=checked");
        session.getSession().close();
        assertEquals("DEMO", session.getCheckedSession().getName());
    }
}
