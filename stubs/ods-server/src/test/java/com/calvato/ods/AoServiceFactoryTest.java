package com.calvato.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.SeverityFlag;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.junit.Test;

import com.calvato.odsserver.OdsServer;

/**
 * AoServiceFactory.newService + newFactory + newSession: the CORBA service carries the ODS values
 * through the org.cytavex.ods stubs and skeletons of the stand-in server, the Athos service fails
 * without its native library.
 */
public class AoServiceFactoryTest {

    private static TS_Union value(AoSession session, String element, String instance, String attribute) throws AoException {
        NameValueUnit nvu = session.getApplicationStructure().getElementByName(element).getInstanceByName(instance).getValue(attribute);
        assertEquals(attribute, nvu.valName);
        return nvu.value.u;
    }

    /** Each kind of value arrives under its own DataType, and a value set by the client is read back. */
    @Test
    public void corbaServiceCarriesTheValues() throws Exception {
        AoService service = AoServiceFactory.newService("com.calvato.ods.corba.AoService",
            "NameServiceHost=127.0.0.1, NameServicePort=" + OdsServer.shared().getPort());
        AoSession session = service.newFactory("ODS/EDIT", "").newSession("USER=odsuser, PASSWORD=changeme");
        assertEquals("[red, compact]", Arrays.toString(value(session, "Vehicle", "Demo car", "Tags").stringSeq()));
        assertEquals("[1, 2, 3, 4, 5]", Arrays.toString(value(session, "Vehicle", "Demo car", "Gears").longSeq()));
        assertEquals(1.25f, value(session, "Vehicle", "Demo car", "Impedance").complexVal().i, 0f);
        assertEquals("[10, 27, 44]", Arrays.toString(value(session, "Vehicle", "Demo car", "KeyCode").bytestrVal()));
        assertEquals(true, value(session, "Vehicle", "Test car", "Electric").booleanVal());
        assertEquals(DataType.DT_LONGLONG, value(session, "Part", "Brake", "Id").discriminator());

        InstanceElement seat = session.getApplicationStructure().getElementByName("Part").getInstanceByName("Seat");
        TS_Union weight = new TS_Union();
        weight.doubleVal(16.5);
        session.startTransaction();
        seat.setValue(new NameValueUnit("Weight", new TS_Value(weight, (short) 15), "kg"));
        assertEquals(16.5, value(session, "Part", "Seat", "Weight").doubleVal(), 0);
        try {
            seat.getValue("NoSuchAttribute");
            fail();
        } catch (AoException e) {
            assertEquals(SeverityFlag.ERROR, e.sevFlag);
        }
        session.abortTransaction();
        session.close();
    }

    /** A lookup that fails leaves no ORB running. */
    @Test
    public void failedLookupsLeaveNoOrbRunning() throws Exception {
        AoService service = AoServiceFactory.newService("com.calvato.ods.corba.AoService",
            "NameServiceHost=127.0.0.1, NameServicePort=" + OdsServer.shared().getPort());
        int before = Thread.activeCount();
        for (int i = 0; i < 5; i++) {
            try {
                service.newFactory("ODS/NONE", "");
                fail();
            } catch (RuntimeException expected) {
            }
        }
        assertTrue(Thread.activeCount() < before + 3);
    }

    /** Without odsapijava the Athos service ends in the factory's AoException. */
    @Test
    public void athosServiceFailsWithoutItsLibrary() {
        try {
            AoServiceFactory.newService(null, "");
            fail();
        } catch (AoException e) {
            assertEquals(ErrorCode.AO_IMPLEMENTATION_PROBLEM, e.errCode);
            assertTrue(e.reason, e.reason.contains("instantiation failed: com.calvato.ods.athos.AoService"));
        }
    }
}
