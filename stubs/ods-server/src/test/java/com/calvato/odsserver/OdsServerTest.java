/* Stand-in for an ASAM ODS server (stubs/ods-server): tests of the project's ODS client against it. */
package com.calvato.odsserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.cytavex.ods.Column;
import org.cytavex.ods.ValueMatrix;
import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.InstanceElement;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calvato.fwk.FwkException;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;

/**
 * The connection job through the project's own CORBA client (AoServiceFactory, corba.AoService)
 * against the ODS stand-in server.
 */
public class OdsServerTest {

    private static AoService service;
    private static AoSession session;

    @BeforeClass
    public static void connect() throws Exception {
        int port = OdsServer.shared().getPort();
        service = AoServiceFactory.newService("com.calvato.ods.corba.AoService", "NameServiceHost=127.0.0.1, NameServicePort=" + port);
        AoFactory factory = service.newFactory("ODS/DEMO", "");
        session = factory.newSession("USER=odsuser, PASSWORD=changeme");
    }

    /** The model read back through the client is the one of the sample file. */
    @Test
    public void readsTheModel() throws Exception {
        ApplicationStructure as = session.getApplicationStructure();
        List<String> names = Arrays.asList(as.listElements("*"));
        assertTrue(names.containsAll(List.of("Project", "Test", "Measurement", "LocalColumn", "Part")));
        ApplicationElement test = as.getElementByName("Test");
        assertEquals("AoSubTest", test.getBaseElement().getType());
        assertEquals("Name", test.getAttributeByBaseName("name").getName());
        assertEquals("project", as.getRelations(test, as.getElementByName("Project"))[0].getRelationName());
        InstanceElement m1 = as.getInstanceByAsamPath("/[Project]T1;1/[Test]ST1/[Measurement]M1");
        assertEquals("M1", m1.getName());
        ValueMatrix vm = m1.upcastMeasurement().getValueMatrix();
        assertEquals(5, vm.getRowCount());
        assertEquals(List.of("time"), Arrays.asList(vm.listIndependentColumns("*")));
        Column signal = vm.getColumns("signal")[0];
        assertEquals("V", signal.getUnit());
        assertEquals("[1.5, 0.5]", Arrays.toString(vm.getValueVector(signal, 1, 2).u.doubleVal()));
    }

    /** A wrong service name fails with the client's own error. */
    @Test
    public void wrongServiceName() throws Exception {
        try {
            service.newFactory("ODS/NOPE", "");
            fail();
        } catch (FwkException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NOPE"));
        }
    }
}
