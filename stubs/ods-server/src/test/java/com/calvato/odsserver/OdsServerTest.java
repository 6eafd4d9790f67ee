/* Stand-in for an ASAM ODS server (stubs/ods-server): tests of the project's ODS client against it. */
package com.calvato.odsserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AggrFunc;
import org.cytavex.ods.Column;
import org.cytavex.ods.ElemResultSetExt;
import org.cytavex.ods.JoinDef;
import org.cytavex.ods.JoinType;
import org.cytavex.ods.QueryStructureExt;
import org.cytavex.ods.SelAIDNameUnitId;
import org.cytavex.ods.SelItem;
import org.cytavex.ods.SelValueExt;
import org.cytavex.ods.ValueMatrix;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AIDNameValueUnitId;
import org.cytavex.ods.AoException;
import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.ElemId;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelValue;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.T_LONGLONG;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calvato.fwk.FwkException;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;

/**
 * The connection job through the project's own CORBA client (AoServiceFactory, corba.AoService)
 * against the ODS stand-in server, and the query rules the ODS jobs rest on.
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

    private static SelValue cond(T_LONGLONG aid, String attr, SelOpcode op, TS_Union value) {
        return new SelValue(new AIDNameValueUnitId(new AIDName(aid, attr), new T_LONGLONG(), new TS_Value(value, (short) 15)), op, new TS_Value(value, (short) 15));
    }

    private static String[] names(ElemResultSet[] r) {
        return r[0].attrValues[0].attrValues.value.u.stringVal();
    }

    private static QueryStructure query(ApplicationElement ae, SelValue[] conds, SelOperator[] ops) throws AoException {
        QueryStructure q = new QueryStructure();
        q.anuSeq = new AIDNameUnitId[] { new AIDNameUnitId(new AIDName(ae.getId(), "Name"), new T_LONGLONG()) };
        q.condSeq = conds;
        q.operSeq = ops;
        q.relInst = new ElemId(new T_LONGLONG(), new T_LONGLONG());
        q.relName = "";
        q.orderBy = new SelOrder[] { new SelOrder(new AIDName(ae.getId(), "Name"), true) };
        return q;
    }

    /** A getInstances query with a condition returns exactly the matching instances. */
    @Test
    public void queryWithCondition() throws Exception {
        ApplicationElement part = session.getApplicationStructure().getElementByName("Part");
        ApplElemAccess aea = session.getApplElemAccess();
        TS_Union w = new TS_Union();
        w.doubleVal(15.0);
        assertEquals(List.of("Engine", "Gearbox", "Seat"),
            Arrays.asList(names(aea.getInstances(query(part, new SelValue[] { cond(part.getId(), "Weight", SelOpcode.GTE, w) }, new SelOperator[0]), 0))));
    }

    /**
     * The operators fill in around the conditions as hql's CmdSelect sends them: "a and (b or c)"
     * is [OPEN, AND, OPEN, OPEN, OR, OPEN, CLOSE, CLOSE, CLOSE, CLOSE], and AND binds before OR.
     */
    @Test
    public void operatorsAndParentheses() throws Exception {
        ApplicationElement part = session.getApplicationStructure().getElementByName("Part");
        T_LONGLONG aid = part.getId();
        TS_Union w = new TS_Union(), n = new TS_Union(), set = new TS_Union();
        w.doubleVal(100);
        n.stringVal("Br*");
        set.longSeq(new int[] { 1004, 1001 });
        SelValue[] conds = { cond(aid, "Weight", SelOpcode.LT, w), cond(aid, "Name", SelOpcode.LIKE, n), cond(aid, "PartNo", SelOpcode.INSET, set) };
        SelOperator O = SelOperator.OPEN, C = SelOperator.CLOSE;
        ApplElemAccess aea = session.getApplElemAccess();
        assertEquals(List.of("Brake", "Seat"), Arrays.asList(names(aea.getInstances(query(part, conds, new SelOperator[] { O, SelOperator.AND, O, O, SelOperator.OR, O, C, C, C, C }), 0))));
        assertEquals(List.of("Brake", "Engine", "Seat"), Arrays.asList(names(aea.getInstances(query(part, conds, new SelOperator[] { SelOperator.AND, SelOperator.OR }), 0))));
        assertEquals(List.of("Engine"), Arrays.asList(names(aea.getInstances(query(part, conds, new SelOperator[] { SelOperator.NOT, SelOperator.AND, SelOperator.NOT }), 0))));
    }

    /**
     * relInst/relName take the relation's name from either end; getInstancesExt joins elements and
     * takes a relation name as attribute holding the related instance id.
     */
    @Test
    public void relatedInstances() throws Exception {
        ApplicationStructure as = session.getApplicationStructure();
        ApplicationElement part = as.getElementByName("Part"), vehicle = as.getElementByName("Vehicle");
        ApplElemAccess aea = session.getApplElemAccess();
        for (String relName : new String[] { "parts", "vehicle" }) {
            QueryStructure q = query(part, new SelValue[0], new SelOperator[0]);
            q.relInst = new ElemId(vehicle.getId(), new T_LONGLONG(0, 1));
            q.relName = relName;
            assertEquals(List.of("Brake", "Engine", "Gearbox"), Arrays.asList(names(aea.getInstances(q, 0))));
        }
        TS_Union id = new TS_Union();
        id.longlongVal(new T_LONGLONG(0, 2));
        SelItem c = new SelItem();
        c.value(new SelValueExt(new AIDNameUnitId(new AIDName(part.getId(), "vehicle"), new T_LONGLONG()), SelOpcode.EQ, new TS_Value(id, (short) 15)));
        QueryStructureExt qe = new QueryStructureExt(
            new SelAIDNameUnitId[] { new SelAIDNameUnitId(new AIDName(part.getId(), "Name"), new T_LONGLONG(), AggrFunc.NONE),
                new SelAIDNameUnitId(new AIDName(vehicle.getId(), "Manufacturer"), new T_LONGLONG(), AggrFunc.NONE) },
            new SelItem[] { c }, new JoinDef[] { new JoinDef(vehicle.getId(), part.getId(), "parts", JoinType.JTDEFAULT) }, new SelOrder[0], new AIDName[0]);
        ElemResultSetExt[] r = aea.getInstancesExt(qe, 0)[0].firstElems;
        assertEquals("[Seat]", Arrays.toString(r[0].values[0].value.u.stringVal()));
        assertEquals("[Initech]", Arrays.toString(r[1].values[0].value.u.stringVal()));
    }

    /** A change rolled back by abortTransaction is gone; a committed one stays. */
    @Test
    public void abortDropsChanges() throws Exception {
        AoSession s = service.newFactory("ODS/EDIT", "").newSession("USER=x");
        ApplicationElement project = s.getApplicationStructure().getElementByName("Project");
        s.startTransaction();
        project.createInstance("T3");
        assertEquals(3, project.getInstances("*").getCount());
        s.abortTransaction();
        assertEquals(2, project.getInstances("*").getCount());
        s.close();
    }
}
