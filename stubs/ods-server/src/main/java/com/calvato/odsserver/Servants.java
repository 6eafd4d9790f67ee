/* Stand-in for an ASAM ODS server (stubs/ods-server), written for this project from the calls of its ODS client. */
package com.calvato.odsserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cytavex.ods.*;
import org.omg.PortableServer.Servant;

/**
 * Stand-in for an ASAM ODS server: the servants of the ODS interfaces. Each is made for one
 * request from the keys of its object id (see {@link OdsServer}) and works on the model of its
 * service. The operations the project calls do the work; the others throw AO_NOT_IMPLEMENTED.
 */
final class Servants {

    private Servants() { }

    /** The servant for an object of a session, or null if the object does not exist (any more). */
    static Servant create(OdsServer srv, OdsServer.Session s, String kind, String[] k) {
        C c = new C(srv, s);
        Model m = s.model();
        switch (kind) {
            case "S": return new Session(c);
            case "AS": return new Structure(c);
            case "EA": return new Access(c);
            case "BS": return new BaseStructureServant(c);
            case "BE": return Model.baseElem(k[0]) == null ? null : new BaseElem(c, Model.baseElem(k[0]));
            case "BA": return Model.baseAttr(k[0], k[1]) == null ? null : new BaseAttr(c, Model.baseAttr(k[0], k[1]));
            case "BR": return Model.baseRel(k[0], k[1]) == null ? null : new BaseRel(c, Model.baseRel(k[0], k[1]));
            case "AE": return m.elem(Integer.parseInt(k[0])) == null ? null : new Element(c, Integer.parseInt(k[0]));
            case "AA": return m.attr(Integer.parseInt(k[0])) == null ? null : new Attribute(c, Integer.parseInt(k[0]));
            case "AR": return m.rel(Integer.parseInt(k[0])) == null ? null : new Relation(c, Integer.parseInt(k[0]), k[1].equals("1"));
            case "ED": return m.enums.containsKey(k[0]) ? new Enumeration(c, k[0]) : null;
            case "IE": case "ME": case "SM": {
                Model.Inst i = m.inst(Integer.parseInt(k[0]), Long.parseLong(k[1]));
                if (i == null) return null;
                return kind.equals("ME") ? new Meas(c, i.aid, i.iid) : kind.equals("SM") ? new SubMat(c, i.aid, i.iid) : new Instance(c, i.aid, i.iid);
            }
            case "IT": return s.iterators.containsKey(Integer.parseInt(k[0])) ? new InstIterator(c, Integer.parseInt(k[0])) : null;
            case "NV": return s.iterators.containsKey(Integer.parseInt(k[0])) ? new ContextIterator(c, Integer.parseInt(k[0])) : null;
            case "VM": return m.inst(Integer.parseInt(k[0]), Long.parseLong(k[1])) == null ? null : new Matrix(c, Integer.parseInt(k[0]), Long.parseLong(k[1]));
            case "CO": return m.inst(Integer.parseInt(k[2]), Long.parseLong(k[3])) == null ? null : new ColumnServant(c, k);
            case "RI": return new RestIterator();
            default: return null;
        }
    }

    static AoException notImplemented() {
        return OdsServer.error(ErrorCode.AO_NOT_IMPLEMENTED, "not implemented by the ODS stand-in server");
    }

    static AoException notFound(String what) { return OdsServer.error(ErrorCode.AO_NOT_FOUND, what + " not found"); }

    /** What every servant needs: the server (references), the session and its model. */
    static final class C {
        final OdsServer srv;
        final OdsServer.Session s;

        C(OdsServer srv, OdsServer.Session s) { this.srv = srv; this.s = s; }

        Model m() { return s.model(); }

        <T> T ref(Class<T> type, String kind, Object... keys) { return srv.ref(type, s, kind, keys); }

        ApplicationElement element(int aid) { return aid == 0 ? null : ref(ApplicationElement.class, "AE", aid); }

        ApplicationElement[] elements(List<Model.Elem> l) {
            ApplicationElement[] r = new ApplicationElement[l.size()];
            for (int i = 0; i < r.length; i++) r[i] = element(l.get(i).aid);
            return r;
        }

        ApplicationAttribute attribute(Model.Attr a) { return ref(ApplicationAttribute.class, "AA", a.uid); }

        ApplicationRelation relation(Model.View v) { return ref(ApplicationRelation.class, "AR", v.rel.uid, v.inverse ? 1 : 0); }

        ApplicationRelation[] relations(List<Model.View> l) {
            ApplicationRelation[] r = new ApplicationRelation[l.size()];
            for (int i = 0; i < r.length; i++) r[i] = relation(l.get(i));
            return r;
        }

        /** An instance reference; measurements and submatrices get their own interface. */
        InstanceElement instance(Model.Inst i) {
            String base = m().elem(i.aid).base;
            if (base.equals("AoMeasurement")) return ref(Measurement.class, "ME", i.aid, i.iid);
            if (base.equals("AoSubMatrix")) return ref(SubMatrix.class, "SM", i.aid, i.iid);
            return ref(InstanceElement.class, "IE", i.aid, i.iid);
        }

        InstanceElementIterator iterator(List<Model.Inst> l) {
            List<long[]> ids = new ArrayList<>();
            for (Model.Inst i : l) ids.add(new long[] { i.aid, i.iid });
            return ref(InstanceElementIterator.class, "IT", s.iterator(ids));
        }

        /** The keys of an object the client passed in; AO_BAD_PARAMETER if it is none of ours. */
        String[] keys(org.omg.CORBA.Object o, String kind) throws AoException {
            String[] k = srv.keys(o);
            if (k == null || !k[0].equals(kind) && !(kind.equals("IE") && (k[0].equals("ME") || k[0].equals("SM"))))
                throw OdsServer.error(ErrorCode.AO_BAD_PARAMETER, "not an object of this service");
            return java.util.Arrays.copyOfRange(k, 1, k.length);
        }

        Model.Elem elem(ApplicationElement o) throws AoException { return elem(Integer.parseInt(keys(o, "AE")[0])); }

        Model.Elem elem(int aid) throws AoException {
            Model.Elem e = m().elem(aid);
            if (e == null) throw notFound("application element " + aid);
            return e;
        }

        Model.Inst inst(InstanceElement o) throws AoException {
            String[] k = keys(o, "IE");
            return inst(Integer.parseInt(k[0]), Long.parseLong(k[1]));
        }

        Model.Inst inst(int aid, long iid) throws AoException {
            Model.Inst i = m().inst(aid, iid);
            if (i == null) throw notFound("instance " + iid + " of element " + aid);
            return i;
        }

        Model.View view(ApplicationRelation o) throws AoException {
            String[] k = keys(o, "AR");
            Model.Rel r = m().rel(Integer.parseInt(k[0]));
            if (r == null) throw notFound("application relation");
            return new Model.View(r, k[1].equals("1"));
        }

        /** The unit name of an attribute (the name of its AoUnit instance), "" if it has none. */
        String unit(Model.Attr a) {
            for (Model.Elem e : m().elems)
                if (e.base.equals("AoUnit") && m().inst(e.aid, a.unitId) != null) return m().name(m().inst(e.aid, a.unitId));
            return "";
        }
    }

    // ---- factory and session -------------------------------------------------------------------

    static final class Factory extends AoFactoryPOA {
        private final OdsServer srv;
        private final OdsServer.Service svc;

        Factory(OdsServer srv, OdsServer.Service svc) { this.srv = srv; this.svc = svc; }

        /** Any authentication is accepted; the session starts with the context of the data file. */
        public AoSession newSession(String auth) { return srv.ref(AoSession.class, srv.newSession(svc), "S"); }
        public String getType() { return svc.data.type; }
        public String getName() throws AoException { throw notImplemented(); }
        public String getDescription() throws AoException { throw notImplemented(); }
        public String getInterfaceVersion() throws AoException { throw notImplemented(); }
    }

    static final class Session extends AoSessionPOA {
        private final C c;

        Session(C c) { this.c = c; }

        public void startTransaction() throws AoException {
            if (c.s.saved != null) throw OdsServer.error(ErrorCode.AO_TRANSACTION_ALREADY_ACTIVE, "a transaction is already active");
            c.s.saved = c.m().copy();
        }

        public void commitTransaction() throws AoException {
            if (c.s.saved == null) throw OdsServer.error(ErrorCode.AO_TRANSACTION_NOT_ACTIVE, "no transaction is active");
            c.s.saved = null;
        }

        /** Puts back the model as it was at startTransaction. */
        public void abortTransaction() throws AoException {
            if (c.s.saved == null) throw OdsServer.error(ErrorCode.AO_TRANSACTION_NOT_ACTIVE, "no transaction is active");
            c.s.service.model = c.s.saved;
            c.s.saved = null;
        }

        public void close() {
            if (c.s.saved != null) c.s.service.model = c.s.saved;
            c.s.service.sessions.remove(c.s.id);
        }

        public ApplicationStructure getApplicationStructure() { return c.ref(ApplicationStructure.class, "AS"); }
        public BaseStructure getBaseStructure() { return c.ref(BaseStructure.class, "BS"); }
        public ApplElemAccess getApplElemAccess() { return c.ref(ApplElemAccess.class, "EA"); }

        public NameValueIterator getContext(String pattern) {
            List<NameValue> l = new ArrayList<>();
            for (Map.Entry<String, String> e : c.s.context.entrySet())
                if (Values.matches(pattern, e.getKey())) l.add(new NameValue(e.getKey(), Values.make(1, e.getValue())));
            return c.ref(NameValueIterator.class, "NV", c.s.iterator(l));
        }

        public NameValue getContextByName(String name) throws AoException {
            if (!c.s.context.containsKey(name)) throw notFound("context variable " + name);
            return new NameValue(name, Values.make(1, c.s.context.get(name)));
        }

        public void setContextString(String name, String value) { c.s.context.put(name, value); }
        public String getName() { String n = c.s.service.data.name; return n.substring(n.lastIndexOf('/') + 1); }
        public String getType() { return c.s.service.data.type; }

        public ApplicationStructureValue getApplicationStructureValue() throws AoException { throw notImplemented(); }
        public NameIterator listContext(String p) throws AoException { throw notImplemented(); }
        public void removeContext(String p) throws AoException { throw notImplemented(); }
        public void setContext(NameValue v) throws AoException { throw notImplemented(); }
        public void flush() throws AoException { throw notImplemented(); }
        public void setCurrentInitialRights(InitialRight[] r, boolean o) throws AoException { throw notImplemented(); }
        public short getLockMode() throws AoException { throw notImplemented(); }
        public void setLockMode(short m) throws AoException { throw notImplemented(); }
        public void setPassword(String u, String o, String n) throws AoException { throw notImplemented(); }
        public String getDescription() throws AoException { throw notImplemented(); }
        public QueryEvaluator createQueryEvaluator() throws AoException { throw notImplemented(); }
        public Blob createBlob() throws AoException { throw notImplemented(); }
        public AoSession createCoSession() throws AoException { throw notImplemented(); }
        public InstanceElement getUser() throws AoException { throw notImplemented(); }
    }

    static final class ContextIterator extends NameValueIteratorPOA {
        private final C c;
        private final int id;

        ContextIterator(C c, int id) { this.c = c; this.id = id; }

        @SuppressWarnings("unchecked")
        private List<NameValue> items() { return (List<NameValue>) c.s.iterators.get(id); }

        public int getCount() { return items().size(); }
        public void reset() { c.s.positions.put(id, 0); }

        public NameValue nextOne() throws AoException {
            int p = c.s.positions.get(id);
            if (p >= items().size()) throw notFound("next context variable");
            c.s.positions.put(id, p + 1);
            return items().get(p);
        }

        public NameValue[] nextN(int n) throws AoException { throw notImplemented(); }
        public void destroy() throws AoException { throw notImplemented(); }
    }

    // ---- application structure ----------------------------------------------------------------

    static final class Structure extends ApplicationStructurePOA {
        private final C c;

        Structure(C c) { this.c = c; }

        public AoSession getSession() { return c.ref(AoSession.class, "S"); }

        /** Checks the model: names, base attributes id and name, enumerations, relation ends. */
        public void check() throws AoException {
            Model m = c.m();
            List<String> faults = new ArrayList<>();
            for (Model.Elem e : m.elems) {
                if (e.name.isEmpty() || m.elem(e.name) != e) faults.add("element name <" + e.name + "> is empty or not unique");
                if (Model.attrByBase(e, "id") == null || Model.attrByBase(e, "name") == null) faults.add("element " + e.name + " lacks the base attribute id or name");
                for (Model.Attr a : e.attrs) {
                    if (a.name.isEmpty() || Model.attr(e, a.name) != a) faults.add("attribute name <" + a.name + "> of " + e.name + " is empty or not unique");
                    if ((a.dt == 30 || a.dt == 31) && !m.enums.containsKey(a.enumName)) faults.add("attribute " + e.name + "." + a.name + " has no enumeration");
                }
            }
            for (Model.Rel r : m.rels)
                if (m.elem(r.elem1) == null || m.elem(r.elem2) == null || r.name.isEmpty()) faults.add("relation <" + r.name + "> lacks an element or a name");
            if (!faults.isEmpty()) throw OdsServer.error(ErrorCode.AO_INVALID_ELEMENT, String.join("\n", faults));
        }

        /**
         * A new element of the base type, with an attribute for each of the base attributes id and name only
         * (UMLBean.genASfromUML removes exactly those two right after and creates the others itself).
         */
        public ApplicationElement createElement(BaseElement be) throws AoException {
            Model m = c.m();
            Model.BaseElem b = Model.baseElem(c.keys(be, "BE")[0]);
            Model.Elem e = new Model.Elem();
            for (Model.Elem x : m.elems) e.aid = Math.max(e.aid, x.aid);
            e.aid++;
            e.base = b.type;
            e.name = b.type + e.aid;
            for (Model.BaseAttr ba : b.attrs)
                if (ba.name.equals("id") || ba.name.equals("name")) {
                    Model.Attr a = new Model.Attr();
                    a.uid = m.nextUid++;
                    a.aid = e.aid;
                    a.name = ba.name;
                    a.base = ba.name;
                    a.dt = ba.dt;
                    a.obligatory = true;
                    a.unique = a.autogenerated = ba.name.equals("id");
                    a.length = ba.dt == 1 ? 254 : 1;
                    e.attrs.add(a);
                }
            m.elems.add(e);
            return c.element(e.aid);
        }

        /** A new relation without ends or names; the setters of the relation give them. */
        public ApplicationRelation createRelation() {
            Model.Rel r = new Model.Rel();
            r.uid = c.m().nextUid++;
            r.name = r.invName = "";
            r.relationship = Model.INFO_TO;
            r.max = 1;
            r.invMax = -1;
            c.m().rels.add(r);
            return c.relation(new Model.View(r, false));
        }

        public ApplicationElement getElementById(T_LONGLONG aid) throws AoException { return c.element(c.elem((int) Values.toLong(aid)).aid); }

        public ApplicationElement getElementByName(String name) throws AoException {
            Model.Elem e = c.m().elem(name);
            if (e == null) throw notFound("application element " + name);
            return c.element(e.aid);
        }

        private List<Model.Elem> named(String pattern) {
            List<Model.Elem> l = new ArrayList<>();
            for (Model.Elem e : c.m().elems) if (Values.matches(pattern, e.name)) l.add(e);
            return l;
        }

        public ApplicationElement[] getElements(String pattern) { return c.elements(named(pattern)); }

        public String[] listElements(String pattern) {
            List<String> l = new ArrayList<>();
            for (Model.Elem e : named(pattern)) l.add(e.name);
            return l.toArray(new String[0]);
        }

        /** Elements whose base type matches; base names are not case-sensitive. */
        public ApplicationElement[] getElementsByBaseType(String type) {
            List<Model.Elem> l = new ArrayList<>();
            for (Model.Elem e : c.m().elems) if (Values.matches(type.toUpperCase(), e.base.toUpperCase())) l.add(e);
            return c.elements(l);
        }

        /** Elements of a matching base type that have no father. */
        public ApplicationElement[] getTopLevelElements(String type) {
            List<Model.Elem> l = new ArrayList<>();
            for (Model.Elem e : c.m().elems)
                if (Values.matches(type.toUpperCase(), e.base.toUpperCase())
                    && c.m().views(e.aid).stream().noneMatch(v -> v.relationship() == Model.FATHER && v.to() != e.aid)) l.add(e);
            return c.elements(l);
        }

        public InstanceElement getInstanceByAsamPath(String path) throws AoException {
            Model.Inst i = c.m().byAsamPath(path);
            if (i == null) throw OdsServer.error(ErrorCode.AO_INVALID_ASAM_PATH, "no instance at " + path);
            return c.instance(i);
        }

        public ApplicationRelation[] getRelations(ApplicationElement e1, ApplicationElement e2) throws AoException {
            return c.relations(c.m().views(c.elem(e1).aid, c.elem(e2).aid));
        }

        public InstanceElement[] getInstancesById(ElemId[] ids) throws AoException {
            InstanceElement[] r = new InstanceElement[ids.length];
            for (int i = 0; i < ids.length; i++) r[i] = c.instance(c.inst((int) Values.toLong(ids[i].aid), Values.toLong(ids[i].iid)));
            return r;
        }

        public String[] listEnumerations() { return c.m().enums.keySet().toArray(new String[0]); }

        public EnumerationDefinition getEnumerationDefinition(String name) throws AoException {
            if (!c.m().enums.containsKey(name)) throw notFound("enumeration " + name);
            return c.ref(EnumerationDefinition.class, "ED", name);
        }

        public String[] listElementsByBaseType(String t) throws AoException { throw notImplemented(); }
        public String[] listTopLevelElements(String t) throws AoException { throw notImplemented(); }
        public void removeElement(ApplicationElement e) throws AoException { throw notImplemented(); }
        public void removeRelation(ApplicationRelation r) throws AoException { throw notImplemented(); }
        public EnumerationDefinition createEnumerationDefinition(String n) throws AoException { throw notImplemented(); }
        public void removeEnumerationDefinition(String n) throws AoException { throw notImplemented(); }
        public void createInstanceRelations(ApplicationRelation r, InstanceElement[] a, InstanceElement[] b) throws AoException { throw notImplemented(); }
    }

    static final class Element extends ApplicationElementPOA {
        private final C c;
        private final int aid;

        Element(C c, int aid) { this.c = c; this.aid = aid; }

        private Model.Elem e() throws AoException { return c.elem(aid); }

        public T_LONGLONG getId() { return Values.toLongLong(aid); }
        public String getName() throws AoException { return e().name; }

        public void setName(String name) throws AoException {
            if (c.m().elem(name) != null && c.m().elem(name) != e()) throw OdsServer.error(ErrorCode.AO_DUPLICATE_NAME, "element " + name + " exists");
            e().name = name;
        }

        public BaseElement getBaseElement() throws AoException { return c.ref(BaseElement.class, "BE", e().base); }
        public ApplicationStructure getApplicationStructure() { return c.ref(ApplicationStructure.class, "AS"); }
        /**
         * Always 0 in this stub, because no security level is kept; an ASAM ODS server reports the
         * level actually set on the element.
         */
        public int getSecurityLevel() { return 0; }

        /** A new attribute without base attribute; its setters give name and type. */
        public ApplicationAttribute createAttribute() throws AoException {
            Model.Attr a = new Model.Attr();
            a.uid = c.m().nextUid++;
            a.aid = aid;
            a.name = "NewAttribute" + a.uid;
            a.dt = 1;
            a.length = 254;
            e().attrs.add(a);
            return c.attribute(a);
        }

        public void removeAttribute(ApplicationAttribute attr) throws AoException {
            int uid = Integer.parseInt(c.keys(attr, "AA")[0]);
            if (!e().attrs.removeIf(a -> a.uid == uid)) throw notFound("attribute at " + e().name);
            for (Model.Inst i : c.m().insts(aid).values()) i.values.remove(uid);
        }

        public ApplicationAttribute getAttributeByName(String name) throws AoException {
            Model.Attr a = Model.attr(e(), name);
            if (a == null) throw notFound("attribute " + name + " at " + e().name);
            return c.attribute(a);
        }

        /** The attribute of a base attribute (base names are not case-sensitive), nil if there is none. */
        public ApplicationAttribute getAttributeByBaseName(String base) throws AoException {
            Model.Attr a = Model.attrByBase(e(), base);
            return a == null ? null : c.attribute(a);
        }

        public ApplicationAttribute[] getAttributes(String pattern) throws AoException {
            List<ApplicationAttribute> l = new ArrayList<>();
            for (Model.Attr a : e().attrs) if (Values.matches(pattern, a.name)) l.add(c.attribute(a));
            return l.toArray(new ApplicationAttribute[0]);
        }

        public String[] listAttributes(String pattern) throws AoException {
            List<String> l = new ArrayList<>();
            for (Model.Attr a : e().attrs) if (Values.matches(pattern, a.name)) l.add(a.name);
            return l.toArray(new String[0]);
        }

        public ApplicationRelation[] getAllRelations() { return c.relations(c.m().views(aid)); }

        public ApplicationElement[] getAllRelatedElements() {
            List<Model.Elem> l = new ArrayList<>();
            for (Model.View v : c.m().views(aid)) if (!l.contains(c.m().elem(v.to()))) l.add(c.m().elem(v.to()));
            return c.elements(l);
        }

        public ApplicationElement[] getRelatedElementsByRelationship(Relationship r) {
            List<Model.Elem> l = new ArrayList<>();
            for (Model.View v : c.m().views(aid))
                if ((r.value() == Model.ALL_REL || v.relationship() == r.value()) && !l.contains(c.m().elem(v.to()))) l.add(c.m().elem(v.to()));
            return c.elements(l);
        }

        public ApplicationRelation[] getRelationsByType(RelationType t) {
            List<Model.View> l = new ArrayList<>();
            for (Model.View v : c.m().views(aid)) if (Model.RELTYPE[v.relationship()] == t.value()) l.add(v);
            return c.relations(l);
        }

        public InstanceElement createInstance(String name) throws AoException { return c.instance(c.m().create(e(), name)); }

        public InstanceElement getInstanceById(T_LONGLONG iid) throws AoException { return c.instance(c.inst(aid, Values.toLong(iid))); }

        /** The first instance of that name, nil if there is none. */
        public InstanceElement getInstanceByName(String name) {
            for (Model.Inst i : c.m().insts(aid).values()) if (c.m().name(i).equals(name)) return c.instance(i);
            return null;
        }

        public InstanceElementIterator getInstances(String pattern) {
            List<Model.Inst> l = new ArrayList<>();
            for (Model.Inst i : c.m().insts(aid).values()) if (Values.matches(pattern, c.m().name(i))) l.add(i);
            return c.iterator(l);
        }

        /** Removes an instance; recursive removes its children too. */
        public void removeInstance(T_LONGLONG iid, boolean recursive) throws AoException { c.m().remove(c.inst(aid, Values.toLong(iid)), recursive); }

        public String[] listAllRelatedElements() throws AoException { throw notImplemented(); }
        public NameIterator listInstances(String p) throws AoException { throw notImplemented(); }
        public String[] listRelatedElementsByRelationship(Relationship r) throws AoException { throw notImplemented(); }
        public void setBaseElement(BaseElement b) throws AoException { throw notImplemented(); }
        public void setRights(InstanceElement i, int t, RightsSet r) throws AoException { throw notImplemented(); }
        public ACL[] getRights() throws AoException { throw notImplemented(); }
        public InitialRight[] getInitialRights() throws AoException { throw notImplemented(); }
        public void setInitialRights(InstanceElement i, int t, T_LONGLONG id, RightsSet r) throws AoException { throw notImplemented(); }
        public void setInitialRightRelation(ApplicationRelation r, boolean b) throws AoException { throw notImplemented(); }
        public ApplicationRelation[] getInitialRightRelations() throws AoException { throw notImplemented(); }
        public void setSecurityLevel(int l, RightsSet r) throws AoException { throw notImplemented(); }
        public InstanceElement[] createInstances(NameValueSeqUnit[] a, ApplicationRelationInstanceElementSeq[] r) throws AoException { throw notImplemented(); }
        public ApplicationRelation[] getRelationsByBaseName(String b) throws AoException { throw notImplemented(); }
    }

    static final class Attribute extends ApplicationAttributePOA {
        private final C c;
        private final int uid;

        Attribute(C c, int uid) { this.c = c; this.uid = uid; }

        private Model.Attr a() throws AoException {
            Model.Attr a = c.m().attr(uid);
            if (a == null) throw notFound("application attribute");
            return a;
        }

        public String getName() throws AoException { return a().name; }

        public void setName(String name) throws AoException {
            Model.Attr other = Model.attr(c.elem(a().aid), name);
            if (other != null && other != a()) throw OdsServer.error(ErrorCode.AO_DUPLICATE_NAME, "attribute " + name + " exists");
            a().name = name;
        }

        /** The base attribute, nil if the attribute has none. */
        public BaseAttribute getBaseAttribute() throws AoException {
            return a().base == null ? null : c.ref(BaseAttribute.class, "BA", c.elem(a().aid).base, a().base);
        }

        public void setBaseAttribute(BaseAttribute ba) throws AoException {
            String[] k = c.keys(ba, "BA");
            if (!k[0].equals(c.elem(a().aid).base)) throw OdsServer.error(ErrorCode.AO_INVALID_BASE_ELEMENT, "base attribute of " + k[0]);
            a().base = k[1];
        }

        public DataType getDataType() throws AoException { return DataType.from_int(a().dt); }
        public void setDataType(DataType dt) throws AoException { a().dt = dt.value(); }
        public int getLength() throws AoException { return a().length; }
        public void setLength(int l) throws AoException { a().length = l; }
        public boolean isObligatory() throws AoException { return a().obligatory; }
        public void setIsObligatory(boolean b) throws AoException { a().obligatory = b; }
        public boolean isUnique() throws AoException { return a().unique; }
        public void setIsUnique(boolean b) throws AoException { a().unique = b; }
        public boolean isAutogenerated() throws AoException { return a().autogenerated; }
        public void setIsAutogenerated(boolean b) throws AoException { a().autogenerated = b; }
        public T_LONGLONG getUnit() throws AoException { return Values.toLongLong(a().unitId); }
        public ApplicationElement getApplicationElement() throws AoException { return c.element(a().aid); }

        /** The enumeration of an enumeration attribute, nil for other attributes. */
        public EnumerationDefinition getEnumerationDefinition() throws AoException {
            return a().enumName == null ? null : c.ref(EnumerationDefinition.class, "ED", a().enumName);
        }

        public void setUnit(T_LONGLONG u) throws AoException { throw notImplemented(); }
        public void setRights(InstanceElement i, int t, RightsSet r) throws AoException { throw notImplemented(); }
        public ACL[] getRights() throws AoException { throw notImplemented(); }
        public void setEnumerationDefinition(EnumerationDefinition e) throws AoException { throw notImplemented(); }
        public boolean hasUnit() throws AoException { throw notImplemented(); }
        public void withUnit(boolean b) throws AoException { throw notImplemented(); }
        public boolean hasValueFlag() throws AoException { throw notImplemented(); }
        public void withValueFlag(boolean b) throws AoException { throw notImplemented(); }
    }

    /** An application relation as seen from one of its ends (see {@link Model.View}). */
    static final class Relation extends ApplicationRelationPOA {
        private final C c;
        private final int uid;
        private final boolean inverse;

        Relation(C c, int uid, boolean inverse) { this.c = c; this.uid = uid; this.inverse = inverse; }

        private Model.View v() throws AoException {
            Model.Rel r = c.m().rel(uid);
            if (r == null) throw notFound("application relation");
            return new Model.View(r, inverse);
        }

        public String getRelationName() throws AoException { return v().name(); }
        public String getInverseRelationName() throws AoException { return v().inverseName(); }

        public void setRelationName(String n) throws AoException {
            if (inverse) v().rel.invName = n;
            else v().rel.name = n;
        }

        public void setInverseRelationName(String n) throws AoException {
            if (inverse) v().rel.name = n;
            else v().rel.invName = n;
        }

        public ApplicationElement getElem1() throws AoException { return c.element(v().from()); }
        public ApplicationElement getElem2() throws AoException { return c.element(v().to()); }

        public void setElem1(ApplicationElement e) throws AoException {
            int aid = c.elem(e).aid;
            if (inverse) v().rel.elem2 = aid;
            else v().rel.elem1 = aid;
        }

        public void setElem2(ApplicationElement e) throws AoException {
            int aid = c.elem(e).aid;
            if (inverse) v().rel.elem1 = aid;
            else v().rel.elem2 = aid;
        }

        public RelationRange getRelationRange() throws AoException { return new RelationRange((short) v().min(), (short) v().max()); }
        public RelationRange getInverseRelationRange() throws AoException { return new RelationRange((short) v().invMin(), (short) v().invMax()); }

        public void setRelationRange(RelationRange r) throws AoException {
            Model.Rel rel = v().rel;
            if (inverse) { rel.invMin = r.min; rel.invMax = r.max; }
            else { rel.min = r.min; rel.max = r.max; }
        }

        public Relationship getRelationship() throws AoException { return Relationship.from_int(v().relationship()); }
        public RelationType getRelationType() throws AoException { return RelationType.from_int(Model.RELTYPE[v().relationship()]); }

        /** The base relation, nil if the relation has none. */
        public BaseRelation getBaseRelation() throws AoException {
            Model.View v = v();
            return v.baseName() == null || v.from() == 0 ? null : c.ref(BaseRelation.class, "BR", c.elem(v.from()).base, v.baseName());
        }

        public Relationship getInverseRelationship() throws AoException { throw notImplemented(); }

        /**
         * Takes the name and the relationship of the base relation, as a relation of the data file does; the
         * inverse base relation is the one back from the target's base element with the inverse relationship.
         */
        public void setBaseRelation(BaseRelation b) throws AoException {
            String[] k = c.keys(b, "BR");
            Model.BaseRel br = Model.baseRel(k[0], k[1]);
            Model.View v = v();
            String ibr = null;
            for (Model.BaseRel r : Model.baseElem(c.elem(v.to()).base).rels)
                if (ibr == null && r.targets.contains(k[0]) && r.relationship == Model.INVERSE[br.relationship]) ibr = r.name;
            v.rel.relationship = inverse ? Model.INVERSE[br.relationship] : br.relationship;
            if (inverse) { v.rel.invBase = br.name; v.rel.base = ibr; }
            else { v.rel.base = br.name; v.rel.invBase = ibr; }
        }

        public void setInverseRelationRange(RelationRange r) throws AoException { throw notImplemented(); }
        public void setRelationType(RelationType t) throws AoException { throw notImplemented(); }
    }

    static final class Enumeration extends EnumerationDefinitionPOA {
        private final C c;
        private final String name;

        Enumeration(C c, String name) { this.c = c; this.name = name; }

        private Map<String, Integer> items() { return c.m().enums.get(name).items; }

        public String getName() { return name; }
        public String[] listItemNames() { return items().keySet().toArray(new String[0]); }

        public int getItem(String item) throws AoException {
            if (!items().containsKey(item)) throw notFound("item " + item + " of " + name);
            return items().get(item);
        }

        public String getItemName(int value) throws AoException {
            for (Map.Entry<String, Integer> e : items().entrySet()) if (e.getValue() == value) return e.getKey();
            throw notFound("item " + value + " of " + name);
        }

        public void addItem(String i) throws AoException { throw notImplemented(); }
        public void renameItem(String o, String n) throws AoException { throw notImplemented(); }
        public void setName(String n) throws AoException { throw notImplemented(); }
        public int getIndex() throws AoException { throw notImplemented(); }
    }

    // ---- base model ---------------------------------------------------------------------------

    static final class BaseStructureServant extends BaseStructurePOA {
        private final C c;

        BaseStructureServant(C c) { this.c = c; }

        public BaseElement getElementByType(String type) throws AoException {
            if (Model.baseElem(type) == null) throw notFound("base element " + type);
            return c.ref(BaseElement.class, "BE", Model.baseElem(type).type);
        }

        /** The first base relation of be1 that leads to be2. */
        public BaseRelation getRelation(BaseElement be1, BaseElement be2) throws AoException {
            String t1 = c.keys(be1, "BE")[0], t2 = c.keys(be2, "BE")[0];
            for (Model.BaseRel r : Model.baseElem(t1).rels)
                if (r.targets.contains(t2)) return c.ref(BaseRelation.class, "BR", t1, r.name);
            throw OdsServer.error(ErrorCode.AO_INVALID_RELATION, "no base relation from " + t1 + " to " + t2);
        }

        public String[] listElements(String pattern) {
            List<String> l = new ArrayList<>();
            for (Model.BaseElem b : Model.BASE_MODEL.values()) if (Values.matches(pattern.toUpperCase(), b.type.toUpperCase())) l.add(b.type);
            return l.toArray(new String[0]);
        }

        public BaseElement[] getElements(String p) throws AoException { throw notImplemented(); }
        public BaseElement[] getTopLevelElements(String p) throws AoException { throw notImplemented(); }
        public String getVersion() throws AoException { throw notImplemented(); }
        public String[] listTopLevelElements(String p) throws AoException { throw notImplemented(); }
    }

    static final class BaseElem extends BaseElementPOA {
        private final C c;
        private final Model.BaseElem b;

        BaseElem(C c, Model.BaseElem b) { this.c = c; this.b = b; }

        public String getType() { return b.type; }

        public BaseAttribute[] getAttributes(String pattern) {
            List<BaseAttribute> l = new ArrayList<>();
            for (Model.BaseAttr a : b.attrs) if (Values.matches(pattern, a.name)) l.add(c.ref(BaseAttribute.class, "BA", b.type, a.name));
            return l.toArray(new BaseAttribute[0]);
        }

        public String[] listAttributes(String pattern) {
            List<String> l = new ArrayList<>();
            for (Model.BaseAttr a : b.attrs) if (Values.matches(pattern, a.name)) l.add(a.name);
            return l.toArray(new String[0]);
        }

        public boolean isTopLevel() throws AoException { throw notImplemented(); }
        public BaseRelation[] getRelationsByType(RelationType t) throws AoException { throw notImplemented(); }
        public BaseRelation[] getAllRelations() {
            List<BaseRelation> l = new ArrayList<>();
            for (Model.BaseRel r : b.rels) l.add(c.ref(BaseRelation.class, "BR", b.type, r.name));
            return l.toArray(new BaseRelation[0]);
        }
        public BaseElement[] getRelatedElementsByRelationship(Relationship r) throws AoException { throw notImplemented(); }
        public String[] listRelatedElementsByRelationship(Relationship r) throws AoException { throw notImplemented(); }
    }

    static final class BaseAttr extends BaseAttributePOA {
        private final Model.BaseAttr a;

        BaseAttr(C c, Model.BaseAttr a) { this.a = a; }

        public String getName() { return a.name; }
        public DataType getDataType() throws AoException { throw notImplemented(); }
        public boolean isObligatory() throws AoException { throw notImplemented(); }
        public boolean isUnique() throws AoException { throw notImplemented(); }
        public BaseElement getBaseElement() throws AoException { throw notImplemented(); }
        public EnumerationDefinition getEnumerationDefinition() throws AoException { throw notImplemented(); }
    }

    static final class BaseRel extends BaseRelationPOA {
        private final Model.BaseRel r;

        BaseRel(C c, Model.BaseRel r) { this.r = r; }

        public String getRelationName() { return r.name; }
        public Relationship getRelationship() { return Relationship.from_int(r.relationship); }
        public BaseElement getElem1() throws AoException { throw notImplemented(); }
        public BaseElement getElem2() throws AoException { throw notImplemented(); }
        public RelationRange getInverseRelationRange() throws AoException { throw notImplemented(); }
        public Relationship getInverseRelationship() throws AoException { throw notImplemented(); }
        public RelationRange getRelationRange() throws AoException { throw notImplemented(); }
        public RelationType getRelationType() throws AoException { throw notImplemented(); }
        public String getInverseRelationName() throws AoException { throw notImplemented(); }
    }

    // ---- instances ----------------------------------------------------------------------------

    /** The InstanceElement operations, shared by instances, measurements and submatrices. */
    interface InstanceOps extends InstanceElementOperations {
        C c();
        int aid();
        long iid();

        default Model.Inst inst() throws AoException { return c().inst(aid(), iid()); }
        default Model.Elem elem() throws AoException { return c().elem(aid()); }

        default T_LONGLONG getId() { return Values.toLongLong(iid()); }
        default String getName() throws AoException { return c().m().name(inst()); }

        default void setName(String name) throws AoException {
            Model.Attr a = Model.attrByBase(elem(), "name");
            if (a == null) throw notFound("name attribute at " + elem().name);
            inst().values.put(a.uid, Values.make(a.dt, name));
        }

        default ApplicationElement getApplicationElement() { return c().element(aid()); }
        default String getAsamPath() throws AoException { return c().m().asamPath(inst()); }
        /**
         * An empty body in this stub: the servant is made anew for each request, so the reference
         * stays usable after destroy, whereas an ASAM ODS server releases the object on the server
         * side.
         */
        default void destroy() { }

        default NameValueUnit value(Model.Attr a) throws AoException {
            return new NameValueUnit(a.name, Values.orUndefined(c().m().value(inst(), a), a.dt), c().unit(a));
        }

        default NameValueUnit getValue(String name) throws AoException {
            Model.Attr a = Model.attr(elem(), name);
            if (a == null) throw notFound("attribute " + name + " at " + elem().name);
            return value(a);
        }

        default NameValueUnit getValueByBaseName(String base) throws AoException {
            Model.Attr a = Model.attrByBase(elem(), base);
            if (a == null) throw notFound("base attribute " + base + " at " + elem().name);
            return value(a);
        }

        /** Stores a value, converted to the type of its attribute; the id attribute keeps the instance id. */
        default void setValue(NameValueUnit nvu) throws AoException {
            Model.Attr a = Model.attr(elem(), nvu.valName);
            if (a == null) throw notFound("attribute " + nvu.valName + " at " + elem().name);
            if ("id".equals(a.base)) return;
            TS_Value v = Values.coerce(nvu.value, a.dt);
            if (a.dt != 0 && Values.dt(v.u) == 0) inst().values.remove(a.uid); // a value without type: undefined
            else inst().values.put(a.uid, v);
        }

        default void setValueSeq(NameValueUnit[] seq) throws AoException {
            for (NameValueUnit nvu : seq) setValue(nvu);
        }

        default String[] listAttributes(String pattern, AttrType type) throws AoException {
            List<String> l = new ArrayList<>();
            // The stub never stores instance attributes, so INSTATTR_ONLY always yields an empty
            // list, and every other type lists only the application attributes; an ODS server also
            // lists an instance's own instance attributes.
            if (type.value() != AttrType._INSTATTR_ONLY)
                for (Model.Attr a : elem().attrs) if (Values.matches(pattern, a.name)) l.add(a.name);
            return l.toArray(new String[0]);
        }

        /** Links this instance with other; the relation may be given as seen from either end. */
        default void createRelation(ApplicationRelation rel, InstanceElement other) throws AoException {
            Model.View v = c().view(rel);
            Model.Inst o = c().inst(other), i = inst();
            if (v.from() == i.aid && v.to() == o.aid) c().m().link(i, v, o);
            else if (v.to() == i.aid && v.from() == o.aid) c().m().link(o, v, i);
            else throw OdsServer.error(ErrorCode.AO_INVALID_RELATION, "the relation " + v.name() + " does not join these instances");
        }

        default void removeRelation(ApplicationRelation rel, InstanceElement other) throws AoException {
            Model.View v = c().view(rel);
            Model.Inst o = c().inst(other), i = inst();
            if (v.from() == i.aid && v.to() == o.aid) c().m().unlink(i, v, o);
            else if (v.to() == i.aid && v.from() == o.aid) c().m().unlink(o, v, i);
            else throw OdsServer.error(ErrorCode.AO_INVALID_RELATION, "the relation " + v.name() + " does not join these instances");
        }

        default List<Model.Inst> named(List<Model.Inst> l, String pattern) {
            List<Model.Inst> r = new ArrayList<>();
            for (Model.Inst i : l) if (Values.matches(pattern, c().m().name(i))) r.add(i);
            return r;
        }

        default InstanceElementIterator getRelatedInstances(ApplicationRelation rel, String pattern) throws AoException {
            Model.View v = c().view(rel);
            if (v.from() != aid()) v = new Model.View(v.rel, !v.inverse);
            if (v.from() != aid()) throw OdsServer.error(ErrorCode.AO_INVALID_RELATION, "the relation " + v.name() + " does not start at " + elem().name);
            return c().iterator(named(c().m().related(inst(), v), pattern));
        }

        default InstanceElementIterator getRelatedInstancesByRelationship(Relationship r, String pattern) throws AoException {
            Map<String, Model.Inst> l = new LinkedHashMap<>();
            for (Model.View v : c().m().views(aid()))
                if (r.value() == Model.ALL_REL || v.relationship() == r.value())
                    for (Model.Inst i : c().m().related(inst(), v)) l.put(i.aid + "/" + i.iid, i);
            return c().iterator(named(new ArrayList<>(l.values()), pattern));
        }

        default Measurement upcastMeasurement() throws AoException {
            if (!elem().base.equals("AoMeasurement")) throw OdsServer.error(ErrorCode.AO_INVALID_BASETYPE, elem().name + " is no AoMeasurement");
            return c().ref(Measurement.class, "ME", aid(), iid());
        }

        default SubMatrix upcastSubMatrix() throws AoException {
            if (!elem().base.equals("AoSubMatrix")) throw OdsServer.error(ErrorCode.AO_INVALID_BASETYPE, elem().name + " is no AoSubMatrix");
            return c().ref(SubMatrix.class, "SM", aid(), iid());
        }

        default ValueMatrix getValueMatrix() throws AoException { inst(); return c().ref(ValueMatrix.class, "VM", aid(), iid()); }

        default void addInstanceAttribute(NameValueUnit a) throws AoException { throw notImplemented(); }
        default NameIterator listRelatedInstances(ApplicationRelation r, String p) throws AoException { throw notImplemented(); }
        default NameIterator listRelatedInstancesByRelationship(Relationship r, String p) throws AoException { throw notImplemented(); }
        default void removeInstanceAttribute(String n) throws AoException { throw notImplemented(); }
        default void renameInstanceAttribute(String o, String n) throws AoException { throw notImplemented(); }
        default NameValueUnit getValueInUnit(NameUnit n) throws AoException { throw notImplemented(); }
        default void setRights(InstanceElement i, int t, RightsSet r) throws AoException { throw notImplemented(); }
        default ACL[] getRights() throws AoException { throw notImplemented(); }
        default InitialRight[] getInitialRights() throws AoException { throw notImplemented(); }
        default void setInitialRights(InstanceElement i, int t, T_LONGLONG id, RightsSet r) throws AoException { throw notImplemented(); }
        default InstanceElement shallowCopy(String a, String n) throws AoException { throw notImplemented(); }
        default InstanceElement deepCopy(String a, String n) throws AoException { throw notImplemented(); }
        default NameValueUnit[] getValueSeq(String[] n) throws AoException { throw notImplemented(); }
        default T_LONGLONG compare(InstanceElement o) throws AoException { throw notImplemented(); }
        default InstanceElement[] createRelatedInstances(ApplicationRelation r, NameValueSeqUnit[] a, ApplicationRelationInstanceElementSeq[] s) throws AoException { throw notImplemented(); }
    }

    static final class Instance extends InstanceElementPOA implements InstanceOps {
        private final C c;
        private final int aid;
        private final long iid;

        Instance(C c, int aid, long iid) { this.c = c; this.aid = aid; this.iid = iid; }

        public C c() { return c; }
        public int aid() { return aid; }
        public long iid() { return iid; }
    }

    static final class Meas extends MeasurementPOA implements InstanceOps {
        private final C c;
        private final int aid;
        private final long iid;

        Meas(C c, int aid, long iid) { this.c = c; this.aid = aid; this.iid = iid; }

        public C c() { return c; }
        public int aid() { return aid; }
        public long iid() { return iid; }
        public ValueMatrix getValueMatrix() throws AoException { return InstanceOps.super.getValueMatrix(); }
        public SMatLink createSMatLink() throws AoException { throw notImplemented(); }
        public SMatLink[] getSMatLinks() throws AoException { throw notImplemented(); }
        public void removeSMatLink(SMatLink l) throws AoException { throw notImplemented(); }
    }

    static final class SubMat extends SubMatrixPOA implements InstanceOps {
        private final C c;
        private final int aid;
        private final long iid;

        SubMat(C c, int aid, long iid) { this.c = c; this.aid = aid; this.iid = iid; }

        public C c() { return c; }
        public int aid() { return aid; }
        public long iid() { return iid; }
        public ValueMatrix getValueMatrix() throws AoException { return InstanceOps.super.getValueMatrix(); }
        public Column[] getColumns(String p) throws AoException { throw notImplemented(); }
        public String[] listColumns(String p) throws AoException { throw notImplemented(); }
    }

    static final class InstIterator extends InstanceElementIteratorPOA {
        private final C c;
        private final int id;

        InstIterator(C c, int id) { this.c = c; this.id = id; }

        @SuppressWarnings("unchecked")
        private List<long[]> items() { return (List<long[]>) c.s.iterators.get(id); }

        public int getCount() { return items().size(); }
        public void reset() { c.s.positions.put(id, 0); }

        /** The next instance, nil at the end. */
        public InstanceElement nextOne() throws AoException {
            InstanceElement[] r = nextN(1);
            return r.length == 0 ? null : r[0];
        }

        public InstanceElement[] nextN(int n) throws AoException {
            int p = c.s.positions.get(id), end = Math.min(items().size(), p + Math.max(n, 0));
            List<InstanceElement> l = new ArrayList<>();
            for (long[] k : items().subList(p, end)) l.add(c.instance(c.inst((int) k[0], k[1])));
            c.s.positions.put(id, end);
            return l.toArray(new InstanceElement[0]);
        }

        public void destroy() {
            c.s.iterators.remove(id);
            c.s.positions.remove(id);
        }
    }

    // ---- value matrix -------------------------------------------------------------------------

    /**
     * The value matrix of a measurement or submatrix: one column per local column (of each of
     * the measurement's submatrices; the first of a name counts), named after its measurement
     * quantity. The values are the local column's "values", the flags its "flags".
     */
    static final class Matrix extends ValueMatrixPOA {
        private final C c;
        private final int aid;
        private final long iid;

        Matrix(C c, int aid, long iid) { this.c = c; this.aid = aid; this.iid = iid; }

        private List<Model.Inst> submatrices() throws AoException {
            Model.Inst i = c.inst(aid, iid);
            return c.m().elem(aid).base.equals("AoSubMatrix") ? List.of(i) : c.m().relatedByBase(i, "AoSubMatrix");
        }

        /** Local columns by column name. */
        private Map<String, Model.Inst> columns(String pattern, boolean independentOnly) throws AoException {
            Map<String, Model.Inst> r = new LinkedHashMap<>();
            for (Model.Inst sm : submatrices())
                for (Model.Inst lc : c.m().relatedByBase(sm, "AoLocalColumn")) {
                    String name = name(c.m(), lc);
                    if (Values.matches(pattern, name) && !r.containsKey(name) && (!independentOnly || independent(c.m(), lc))) r.put(name, lc);
                }
            return r;
        }

        private Column[] refs(Map<String, Model.Inst> cols) {
            List<Column> l = new ArrayList<>();
            for (Model.Inst lc : cols.values()) l.add(c.ref(Column.class, "CO", aid, iid, lc.aid, lc.iid));
            return l.toArray(new Column[0]);
        }

        public String[] listColumns(String pattern) throws AoException { return columns(pattern, false).keySet().toArray(new String[0]); }
        public Column[] getColumns(String pattern) throws AoException { return refs(columns(pattern, false)); }
        public String[] listIndependentColumns(String pattern) throws AoException { return columns(pattern, true).keySet().toArray(new String[0]); }
        public Column[] getIndependentColumns(String pattern) throws AoException { return refs(columns(pattern, true)); }

        /** The number_of_rows of the (largest) submatrix. */
        public int getRowCount() throws AoException {
            int rows = 0;
            for (Model.Inst sm : submatrices()) rows = Math.max(rows, rows(c.m(), sm));
            return rows;
        }

        /** count values from row offset on (count 0: up to the last row). */
        public TS_ValueSeq getValueVector(Column col, int offset, int count) throws AoException {
            String[] k = c.keys(col, "CO");
            Model.Inst lc = c.inst(Integer.parseInt(k[2]), Long.parseLong(k[3]));
            TS_Value values = c.m().valueByBase(lc, "values");
            if (values == null || values.flag == Values.UNDEFINED || Values.elementType(Values.dt(values.u)) < 0)
                throw OdsServer.error(ErrorCode.AO_MISSING_VALUE, "the column " + name(c.m(), lc) + " has no values");
            int len = Values.length(values);
            if (offset < 0 || offset > len) throw OdsServer.error(ErrorCode.AO_BAD_PARAMETER, "row " + offset + " is out of range");
            count = count <= 0 ? len - offset : Math.min(count, len - offset);
            TS_Value flags = c.m().valueByBase(lc, "flags");
            short[] f = flags != null && flags.flag != Values.UNDEFINED && Values.dt(flags.u) == 16 ? flags.u.shortSeq() : null;
            return Values.vector(values, f, offset, count);
        }

        /**
         * Does nothing in this stub, so the matrix can still be used after destroy; an ODS server
         * releases the value matrix object.
         */
        public void destroy() { }

        public int getColumnCount() throws AoException { throw notImplemented(); }
        public NameValueUnitIterator getValueMeaPoint(int r) throws AoException { throw notImplemented(); }
        public void removeValueMeaPoint(String[] n, int s, int cnt) throws AoException { throw notImplemented(); }
        public void removeValueVector(Column col, int s, int cnt) throws AoException { throw notImplemented(); }
        public void setValueMeaPoint(SetType h, int r, NameValue[] v) throws AoException { throw notImplemented(); }
        public void setValueVector(Column col, SetType h, int s, TS_ValueSeq v) throws AoException { throw notImplemented(); }
        public void setValue(SetType h, int r, NameValueSeqUnit[] v) throws AoException { throw notImplemented(); }
        public Column addColumn(NameUnit n) throws AoException { throw notImplemented(); }
        public String[] listScalingColumns(String p) throws AoException { throw notImplemented(); }
        public Column[] getScalingColumns(String p) throws AoException { throw notImplemented(); }
        public String[] listColumnsScaledBy(Column col) throws AoException { throw notImplemented(); }
        public Column[] getColumnsScaledBy(Column col) throws AoException { throw notImplemented(); }
        public Column addColumnScaledBy(NameUnit n, Column col) throws AoException { throw notImplemented(); }
        public NameValueSeqUnit[] getValue(Column[] cols, int s, int cnt) throws AoException { throw notImplemented(); }

        /** A column's name: that of its measurement quantity, else its own. */
        static String name(Model m, Model.Inst lc) {
            List<Model.Inst> mq = m.relatedByBase(lc, "AoMeasurementQuantity");
            return m.name(mq.isEmpty() ? lc : mq.get(0));
        }

        static boolean independent(Model m, Model.Inst lc) {
            TS_Value v = m.valueByBase(lc, "independent");
            Object o = v == null || v.flag == Values.UNDEFINED ? null : Values.scalar(v.u);
            return o instanceof Number && ((Number) o).doubleValue() != 0;
        }

        /** number_of_rows of a submatrix, else the length of its longest column. */
        static int rows(Model m, Model.Inst sm) {
            TS_Value v = m.valueByBase(sm, "number_of_rows");
            if (v != null && v.flag != Values.UNDEFINED && Values.scalar(v.u) instanceof Number) return ((Number) Values.scalar(v.u)).intValue();
            int rows = 0;
            for (Model.Inst lc : m.relatedByBase(sm, "AoLocalColumn")) rows = Math.max(rows, Values.length(m.valueByBase(lc, "values")));
            return rows;
        }
    }

    static final class ColumnServant extends ColumnPOA {
        private final C c;
        private final String[] k;

        ColumnServant(C c, String[] k) { this.c = c; this.k = k; }

        private Model.Inst lc() throws AoException { return c.inst(Integer.parseInt(k[2]), Long.parseLong(k[3])); }

        public String getName() throws AoException { return Matrix.name(c.m(), lc()); }

        /** The name of the unit of the column's measurement quantity, "" if it has none. */
        public String getUnit() throws AoException {
            for (Model.Inst mq : c.m().relatedByBase(lc(), "AoMeasurementQuantity"))
                for (Model.Inst u : c.m().relatedByBase(mq, "AoUnit")) return c.m().name(u);
            return "";
        }

        /**
         * Empty here, like the other destroy operations of this stub; an ODS server frees the
         * column object.
         */
        public void destroy() { }

        public String getFormula() throws AoException { throw notImplemented(); }
        public InstanceElement getSourceMQ() throws AoException { throw notImplemented(); }
        public void setFormula(String f) throws AoException { throw notImplemented(); }
        public void setUnit(String u) throws AoException { throw notImplemented(); }
        public boolean isIndependent() throws AoException { throw notImplemented(); }
        public boolean isScaling() throws AoException { throw notImplemented(); }
        public void setIndependent(boolean b) throws AoException { throw notImplemented(); }
        public void setScaling(boolean b) throws AoException { throw notImplemented(); }
        public DataType getDataType() throws AoException { throw notImplemented(); }
    }

    // ---- queries ------------------------------------------------------------------------------

    static final class Access extends ApplElemAccessPOA {
        private final C c;

        Access(C c) { this.c = c; }

        /**
         * The how argument is ignored and every matching row is returned; in ASAM ODS, a how value
         * above 0 limits the number of values in each result set.
         */
        public ElemResultSet[] getInstances(QueryStructure q, int how) throws AoException { return Query.getInstances(c.m(), q); }

        /** All rows come in the first result; the rest iterator is empty. */
        public ResultSetExt[] getInstancesExt(QueryStructureExt q, int how) throws AoException {
            return new ResultSetExt[] { new ResultSetExt(Query.getInstancesExt(c.m(), q), c.ref(ElemResultSetExtSeqIterator.class, "RI")) };
        }

        /** Sets the related instances of elem through relName: APPEND/INSERT add, REMOVE removes, UPDATE replaces. */
        public void setRelInst(ElemId elem, String relName, T_LONGLONG[] ids, SetType how) throws AoException {
            Model m = c.m();
            Model.Inst i = c.inst((int) Values.toLong(elem.aid), Values.toLong(elem.iid));
            Model.View v = m.view(i.aid, 0, relName);
            if (v == null) throw OdsServer.error(ErrorCode.AO_INVALID_RELATION, "no relation " + relName + " at " + m.elem(i.aid).name);
            if (how.value() == SetType._UPDATE) for (Model.Inst o : m.related(i, v)) m.unlink(i, v, o);
            for (T_LONGLONG id : ids) {
                Model.Inst o = c.inst(v.to(), Values.toLong(id));
                if (how.value() == SetType._REMOVE) m.unlink(i, v, o);
                else m.link(i, v, o);
            }
        }

        public T_LONGLONG[] getRelInst(ElemId e, String r) throws AoException { throw notImplemented(); }
        public ElemId[] insertInstances(AIDNameValueSeqUnitId[] i) throws AoException { throw notImplemented(); }
        public void updateInstances(AIDNameValueSeqUnitId[] i) throws AoException { throw notImplemented(); }
        public void deleteInstances(T_LONGLONG a, T_LONGLONG[] i) throws AoException { throw notImplemented(); }
        public ValueMatrix getValueMatrix(ElemId e) throws AoException { throw notImplemented(); }
        public void setAttributeRights(T_LONGLONG a, String n, T_LONGLONG u, int t, RightsSet r) throws AoException { throw notImplemented(); }
        public void setElementRights(T_LONGLONG a, T_LONGLONG u, int t, RightsSet r) throws AoException { throw notImplemented(); }
        public void setInstanceRights(T_LONGLONG a, T_LONGLONG[] i, T_LONGLONG u, int t, RightsSet r) throws AoException { throw notImplemented(); }
        public ACL[] getAttributeRights(T_LONGLONG a, String n) throws AoException { throw notImplemented(); }
        public ACL[] getElementRights(T_LONGLONG a) throws AoException { throw notImplemented(); }
        public ACL[] getInstanceRights(T_LONGLONG a, T_LONGLONG i) throws AoException { throw notImplemented(); }
        public void setElementInitialRights(T_LONGLONG a, T_LONGLONG u, int t, T_LONGLONG g, RightsSet r) throws AoException { throw notImplemented(); }
        public void setInstanceInitialRights(T_LONGLONG a, T_LONGLONG[] i, T_LONGLONG u, int t, T_LONGLONG g, RightsSet r) throws AoException { throw notImplemented(); }
        public void setInitialRightReference(T_LONGLONG a, String n, RightsSet r) throws AoException { throw notImplemented(); }
        public String[] getInitialRightReference(T_LONGLONG a) throws AoException { throw notImplemented(); }
        public InitialRight[] getElementInitialRights(T_LONGLONG a) throws AoException { throw notImplemented(); }
        public InitialRight[] getInstanceInitialRights(T_LONGLONG a, T_LONGLONG i) throws AoException { throw notImplemented(); }
    }

    /** The rest of a getInstancesExt result: always empty, all rows come in the first part. */
    static final class RestIterator extends ElemResultSetExtSeqIteratorPOA {
        public int getCount() { return 0; }
        public ElemResultSetExt[] nextN(int n) { return new ElemResultSetExt[0]; }
        public void reset() { }
        public ElemResultSetExt nextOne() throws AoException { throw notFound("next result"); }
        public void destroy() throws AoException { throw notImplemented(); }
    }
}
