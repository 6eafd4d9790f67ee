/* Stand-in for an ASAM ODS server (stubs/ods-server), written for this project from the calls of its ODS client. */
package com.calvato.odsserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.cytavex.ods.TS_Value;

/**
 * Stand-in for an ASAM ODS server: the in-memory data of one service (application structure,
 * enumerations, instances and their relations). The base model is fixed ({@link #BASE}); everything
 * else comes from the data file and from the calls of the clients. A transaction works on a
 * {@link #copy()} kept aside, so abort puts the copy back.
 */
final class Model {

    /** Names of org.cytavex.ods.DataType in IDL order; the index is the value. */
    static final String[] DT = { "DT_UNKNOWN", "DT_STRING", "DT_SHORT", "DT_FLOAT", "DT_BOOLEAN", "DT_BYTE",
        "DT_LONG", "DT_DOUBLE", "DT_LONGLONG", "DT_ID", "DT_DATE", "DT_BYTESTR", "DT_BLOB", "DT_COMPLEX",
        "DT_DCOMPLEX", "DS_STRING", "DS_SHORT", "DS_FLOAT", "DS_BOOLEAN", "DS_BYTE", "DS_LONG", "DS_DOUBLE",
        "DS_LONGLONG", "DS_COMPLEX", "DS_DCOMPLEX", "DS_ID", "DS_DATE", "DS_BYTESTR", "DT_EXTERNALREFERENCE",
        "DS_EXTERNALREFERENCE", "DT_ENUM", "DS_ENUM" };

    /** Names of org.cytavex.ods.Relationship in IDL order. */
    static final String[] RELSHIP = { "FATHER", "CHILD", "INFO_TO", "INFO_FROM", "INFO_REL", "SUPERTYPE", "SUBTYPE", "ALL_REL" };
    static final int FATHER = 0, CHILD = 1, INFO_TO = 2, INFO_FROM = 3, INFO_REL = 4, ALL_REL = 7;
    /** Relationship seen from the other end. */
    static final int[] INVERSE = { CHILD, FATHER, INFO_FROM, INFO_TO, INFO_REL, 6, 5, ALL_REL };
    /** RelationType value (FATHER_CHILD 0, INFO 1, INHERITANCE 2) of each relationship. */
    static final int[] RELTYPE = { 0, 0, 1, 1, 1, 2, 2, 1 };

    /**
     * The ODS base model: "BaseType attr:TYPE ...|relation>Target,Target:RELATIONSHIP[:min:max] ...".
     * Every base element also has the attributes of {@link #COMMON}; "!" marks an obligatory one.
     */
    static final String[] BASE = {
        "AoAny|parent>AoAny:FATHER:0:1 children>AoAny:CHILD",
        "AoEnvironment max_test_level:DT_LONG base_model_version:DT_STRING|",
        "AoTest|children>AoSubTest:CHILD",
        "AoSubTest|parent_test>AoTest,AoSubTest:FATHER children>AoSubTest,AoMeasurement:CHILD",
        "AoMeasurement measurement_begin:DT_DATE measurement_end:DT_DATE|test>AoSubTest:FATHER"
            + " measurement_quantities>AoMeasurementQuantity:CHILD submatrices>AoSubMatrix:CHILD"
            + " units_under_test>AoUnitUnderTest:INFO_REL sequences>AoTestSequence:INFO_REL equipments>AoTestEquipment:INFO_REL",
        "AoMeasurementQuantity datatype:DT_ENUM rank:DT_LONG dimension:DS_LONG type_size:DT_LONG interpolation:DT_ENUM"
            + " minimum:DT_DOUBLE maximum:DT_DOUBLE average:DT_DOUBLE standard_deviation:DT_DOUBLE|measurement>AoMeasurement:FATHER"
            + " local_columns>AoLocalColumn:INFO_FROM unit>AoUnit:INFO_TO quantity>AoQuantity:INFO_TO",
        "AoSubMatrix number_of_rows:DT_LONG!|measurement>AoMeasurement:FATHER local_columns>AoLocalColumn:CHILD",
        "AoLocalColumn values:DT_UNKNOWN flags:DS_SHORT global_flag:DT_SHORT independent:DT_SHORT sequence_representation:DT_ENUM"
            + " generation_parameters:DS_DOUBLE raw_datatype:DT_ENUM minimum:DT_DOUBLE maximum:DT_DOUBLE|submatrix>AoSubMatrix:FATHER"
            + " measurement_quantity>AoMeasurementQuantity:INFO_TO:1:1 external_component>AoExternalComponent:CHILD",
        "AoExternalComponent filename_url:DT_STRING value_type:DT_ENUM component_length:DT_LONG start_offset:DT_LONG"
            + " block_size:DT_LONG valuesperblock:DT_LONG value_offset:DT_LONG ordinal_number:DT_LONG|local_column>AoLocalColumn:FATHER",
        "AoQuantity default_rank:DT_LONG default_dimension:DS_LONG default_type_size:DT_LONG default_mq_name:DT_STRING"
            + " default_datatype:DT_ENUM|default_unit>AoUnit:INFO_TO measurement_quantities>AoMeasurementQuantity:INFO_FROM"
            + " groups>AoQuantityGroup:INFO_REL",
        "AoQuantityGroup|quantities>AoQuantity:INFO_REL",
        "AoUnit factor:DT_DOUBLE! offset:DT_DOUBLE!|phys_dimension>AoPhysicalDimension:INFO_TO:1:1"
            + " measurement_quantities>AoMeasurementQuantity:INFO_FROM quantities>AoQuantity:INFO_FROM"
            + " parameters>AoParameter:INFO_FROM groups>AoUnitGroup:INFO_REL",
        "AoUnitGroup|units>AoUnit:INFO_REL",
        "AoPhysicalDimension length_exp:DT_LONG mass_exp:DT_LONG time_exp:DT_LONG current_exp:DT_LONG temperature_exp:DT_LONG"
            + " molar_amount_exp:DT_LONG luminous_intensity_exp:DT_LONG|units>AoUnit:INFO_FROM",
        "AoUnitUnderTest|children>AoUnitUnderTestPart:CHILD measurement>AoMeasurement:INFO_REL",
        "AoUnitUnderTestPart|parent_unit_under_test>AoUnitUnderTest,AoUnitUnderTestPart:FATHER children>AoUnitUnderTestPart:CHILD",
        "AoTestEquipment|children>AoTestEquipmentPart,AoTestDevice:CHILD measurement>AoMeasurement:INFO_REL",
        "AoTestEquipmentPart|parent_equipment>AoTestEquipment,AoTestEquipmentPart:FATHER children>AoTestEquipmentPart,AoTestDevice:CHILD",
        "AoTestDevice|parent_equipment_part>AoTestEquipment,AoTestEquipmentPart:FATHER",
        "AoTestSequence|children>AoTestSequencePart:CHILD measurement>AoMeasurement:INFO_REL",
        "AoTestSequencePart|parent_sequence>AoTestSequence,AoTestSequencePart:FATHER children>AoTestSequencePart:CHILD",
        "AoUser password:DT_STRING|groups>AoUserGroup:INFO_REL",
        "AoUserGroup|users>AoUser:INFO_REL",
        "AoLog|parent>AoLog:FATHER:0:1 children>AoLog:CHILD",
        "AoParameter parameter_datatype:DT_ENUM pvalue:DT_STRING|parameter_set>AoParameterSet:FATHER unit>AoUnit:INFO_TO",
        "AoParameterSet|parameters>AoParameter:CHILD",
        "AoNameMap entity_name:DT_STRING|attribute_mapping>AoAttributeMap:CHILD",
        "AoAttributeMap attribute_name:DT_STRING|name_mapping>AoNameMap:FATHER",
    };
    static final String COMMON = "id:DT_LONGLONG! name:DT_STRING! version:DT_STRING description:DT_STRING version_date:DT_DATE"
        + " mime_type:DT_STRING external_reference:DS_EXTERNALREFERENCE";

    /** One base element of {@link #BASE}. */
    static final class BaseElem {
        String type;
        List<BaseAttr> attrs = new ArrayList<>();
        List<BaseRel> rels = new ArrayList<>();
    }

    static final class BaseAttr {
        String name;
        int dt;
        boolean obligatory;
    }

    static final class BaseRel {
        String name;
        List<String> targets = new ArrayList<>();
        int relationship, min, max;
    }

    /** The base model, in the order of {@link #BASE}, keyed by the upper-case type. */
    static final Map<String, BaseElem> BASE_MODEL = new LinkedHashMap<>();
    static {
        for (String line : BASE) {
            String[] parts = line.split("\\|", -1);
            String[] head = (parts[0] + " " + COMMON).split(" ");
            BaseElem be = new BaseElem();
            be.type = head[0];
            for (int i = 1; i < head.length; i++) {
                String[] nt = head[i].split(":");
                BaseAttr ba = new BaseAttr();
                ba.name = nt[0];
                ba.obligatory = nt[1].endsWith("!");
                ba.dt = dataType(nt[1].replace("!", ""));
                be.attrs.add(ba);
            }
            for (String r : parts[1].trim().split(" ")) {
                if (r.isEmpty()) continue;
                String[] nt = r.split(">");
                String[] tr = nt[1].split(":");
                BaseRel br = new BaseRel();
                br.name = nt[0];
                br.targets.addAll(List.of(tr[0].split(",")));
                br.relationship = relationship(tr[1]);
                br.min = tr.length > 2 ? Integer.parseInt(tr[2]) : (br.relationship == FATHER ? 1 : 0);
                br.max = tr.length > 3 ? Integer.parseInt(tr[3]) : (br.relationship == FATHER || br.relationship == INFO_TO ? 1 : -1);
                be.rels.add(br);
            }
            BASE_MODEL.put(be.type.toUpperCase(), be);
        }
    }

    static int dataType(String name) { return index(DT, name, "data type"); }

    static int relationship(String name) { return index(RELSHIP, name, "relationship"); }

    private static int index(String[] names, String name, String what) {
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(name)) return i;
        throw new IllegalArgumentException("unknown " + what + " <" + name + ">");
    }

    /** The base element of a type; base names are not case-sensitive. Null if there is none. */
    static BaseElem baseElem(String type) { return type == null ? null : BASE_MODEL.get(type.toUpperCase()); }

    static BaseAttr baseAttr(String type, String name) {
        BaseElem be = baseElem(type);
        if (be != null && name != null)
            for (BaseAttr ba : be.attrs)
                if (ba.name.equalsIgnoreCase(name)) return ba;
        return null;
    }

    static BaseRel baseRel(String type, String name) {
        BaseElem be = baseElem(type);
        if (be != null && name != null)
            for (BaseRel br : be.rels)
                if (br.name.equalsIgnoreCase(name)) return br;
        return null;
    }

    /** An application element. */
    static final class Elem {
        int aid;
        String name, base;
        List<Attr> attrs = new ArrayList<>();

        Elem copy() {
            Elem e = new Elem();
            e.aid = aid; e.name = name; e.base = base;
            for (Attr a : attrs) e.attrs.add(a.copy());
            return e;
        }
    }

    /** An application attribute; uid identifies it in the whole model, also after a rename. */
    static final class Attr {
        int uid, aid, dt, length;
        String name, base, enumName;
        boolean obligatory, unique, autogenerated;
        long unitId;

        Attr copy() {
            Attr a = new Attr();
            a.uid = uid; a.aid = aid; a.dt = dt; a.length = length; a.name = name; a.base = base; a.enumName = enumName;
            a.obligatory = obligatory; a.unique = unique; a.autogenerated = autogenerated; a.unitId = unitId;
            return a;
        }
    }

    /**
     * An application relation from elem1 to elem2. The relationship and range say what elem2 is to
     * one instance of elem1; the inverse ones say it the other way round.
     */
    static final class Rel {
        int uid, elem1, elem2, relationship, min, max, invMin, invMax;
        String name, invName, base, invBase;

        Rel copy() {
            Rel r = new Rel();
            r.uid = uid; r.elem1 = elem1; r.elem2 = elem2; r.relationship = relationship; r.min = min; r.max = max;
            r.invMin = invMin; r.invMax = invMax; r.name = name; r.invName = invName; r.base = base; r.invBase = invBase;
            return r;
        }
    }

    /** A relation seen from one of its ends: the inverse view starts at elem2. */
    static final class View {
        final Rel rel;
        final boolean inverse;

        View(Rel rel, boolean inverse) { this.rel = rel; this.inverse = inverse; }
        int from() { return inverse ? rel.elem2 : rel.elem1; }
        int to() { return inverse ? rel.elem1 : rel.elem2; }
        String name() { return inverse ? rel.invName : rel.name; }
        String inverseName() { return inverse ? rel.name : rel.invName; }
        String baseName() { return inverse ? rel.invBase : rel.base; }
        int relationship() { return inverse ? INVERSE[rel.relationship] : rel.relationship; }
        int min() { return inverse ? rel.invMin : rel.min; }
        int max() { return inverse ? rel.invMax : rel.max; }
        int invMin() { return inverse ? rel.min : rel.invMin; }
        int invMax() { return inverse ? rel.max : rel.invMax; }
    }

    /** An instance; values are keyed by the attribute uid and never changed once stored. */
    static final class Inst {
        int aid;
        long iid;
        Map<Integer, TS_Value> values = new HashMap<>();

        Inst copy() {
            Inst i = new Inst();
            i.aid = aid; i.iid = iid; i.values.putAll(values);
            return i;
        }
    }

    /** An enumeration: item name to value, in definition order. */
    static final class Enumeration {
        String name;
        Map<String, Integer> items = new LinkedHashMap<>();
    }

    List<Elem> elems = new ArrayList<>();
    List<Rel> rels = new ArrayList<>();
    Map<String, Enumeration> enums = new LinkedHashMap<>();
    /** Instances per element id, ordered by instance id. */
    Map<Integer, TreeMap<Long, Inst>> insts = new HashMap<>();
    /** Instance links per relation uid: {iid at elem1, iid at elem2}. */
    Map<Integer, List<long[]>> links = new HashMap<>();
    int nextUid = 1;

    /** A copy that shares nothing changeable with this model. */
    Model copy() {
        Model m = new Model();
        for (Elem e : elems) m.elems.add(e.copy());
        for (Rel r : rels) m.rels.add(r.copy());
        for (Enumeration en : enums.values()) {
            Enumeration c = new Enumeration();
            c.name = en.name;
            c.items.putAll(en.items);
            m.enums.put(c.name, c);
        }
        for (Map.Entry<Integer, TreeMap<Long, Inst>> e : insts.entrySet()) {
            TreeMap<Long, Inst> t = new TreeMap<>();
            for (Inst i : e.getValue().values()) t.put(i.iid, i.copy());
            m.insts.put(e.getKey(), t);
        }
        for (Map.Entry<Integer, List<long[]>> e : links.entrySet()) m.links.put(e.getKey(), new ArrayList<>(e.getValue()));
        m.nextUid = nextUid;
        return m;
    }

    // ---- look-ups -------------------------------------------------------------------------

    Elem elem(int aid) {
        for (Elem e : elems)
            if (e.aid == aid) return e;
        return null;
    }

    Elem elem(String name) {
        for (Elem e : elems)
            if (e.name.equals(name)) return e;
        return null;
    }

    Attr attr(int uid) {
        for (Elem e : elems)
            for (Attr a : e.attrs)
                if (a.uid == uid) return a;
        return null;
    }

    static Attr attr(Elem e, String name) {
        for (Attr a : e.attrs)
            if (a.name.equals(name)) return a;
        return null;
    }

    static Attr attrByBase(Elem e, String base) {
        for (Attr a : e.attrs)
            if (a.base != null && a.base.equalsIgnoreCase(base)) return a;
        return null;
    }

    Rel rel(int uid) {
        for (Rel r : rels)
            if (r.uid == uid) return r;
        return null;
    }

    /**
     * All relations seen from element aid (a relation of an element to itself gives two views); a
     * relation still being created (an end not set yet) is left out.
     */
    List<View> views(int aid) {
        List<View> ret = new ArrayList<>();
        for (Rel r : rels) {
            if (r.elem1 == 0 || r.elem2 == 0) continue;
            if (r.elem1 == aid) ret.add(new View(r, false));
            if (r.elem2 == aid) ret.add(new View(r, true));
        }
        return ret;
    }

    /** The relations seen from aid that lead to element to (any element if to is 0). */
    List<View> views(int aid, int to) {
        List<View> ret = new ArrayList<>();
        for (View v : views(aid))
            if (to == 0 || v.to() == to) ret.add(v);
        return ret;
    }

    /**
     * The relation seen from aid that is named name. Clients name a relation from either end, so a
     * view whose inverse name matches is taken when no view has that name.
     */
    View view(int aid, int to, String name) {
        for (View v : views(aid, to))
            if (v.name().equals(name)) return v;
        for (View v : views(aid, to))
            if (v.inverseName().equals(name)) return v;
        return null;
    }

    TreeMap<Long, Inst> insts(int aid) { return insts.computeIfAbsent(aid, k -> new TreeMap<>()); }

    Inst inst(int aid, long iid) { return insts(aid).get(iid); }

    /** Instances related to inst through view v, in instance id order. */
    List<Inst> related(Inst inst, View v) {
        TreeMap<Long, Inst> ret = new TreeMap<>();
        for (long[] l : links.getOrDefault(v.rel.uid, List.of())) {
            long mine = v.inverse ? l[1] : l[0], other = v.inverse ? l[0] : l[1];
            if (mine == inst.iid) {
                Inst o = inst(v.to(), other);
                if (o != null) ret.put(o.iid, o);
            }
        }
        return new ArrayList<>(ret.values());
    }

    /** Links inst with other through v; an end that takes at most one instance loses its old link. */
    void link(Inst inst, View v, Inst other) {
        List<long[]> l = links.computeIfAbsent(v.rel.uid, k -> new ArrayList<>());
        long i1 = v.inverse ? other.iid : inst.iid, i2 = v.inverse ? inst.iid : other.iid;
        l.removeIf(x -> (x[0] == i1 && x[1] == i2) || (v.rel.max == 1 && x[0] == i1) || (v.rel.invMax == 1 && x[1] == i2));
        l.add(new long[] { i1, i2 });
    }

    void unlink(Inst inst, View v, Inst other) {
        long i1 = v.inverse ? other.iid : inst.iid, i2 = v.inverse ? inst.iid : other.iid;
        links.getOrDefault(v.rel.uid, new ArrayList<>()).removeIf(x -> x[0] == i1 && x[1] == i2);
    }

    /** Removes an instance and its links; recursive also removes its children. */
    void remove(Inst inst, boolean recursive) {
        if (recursive)
            for (View v : views(inst.aid))
                if (v.relationship() == CHILD)
                    for (Inst c : related(inst, v))
                        if (c != inst) remove(c, true);
        insts(inst.aid).remove(inst.iid);
        for (Rel r : rels)
            links.getOrDefault(r.uid, new ArrayList<>())
                .removeIf(x -> (r.elem1 == inst.aid && x[0] == inst.iid) || (r.elem2 == inst.aid && x[1] == inst.iid));
    }

    /** The father of an instance: the first instance related through a FATHER relation. */
    Inst father(Inst inst) {
        for (View v : views(inst.aid))
            if (v.relationship() == FATHER)
                for (Inst f : related(inst, v))
                    return f;
        return null;
    }

    /** The instances related to inst whose element has the given base type. */
    List<Inst> relatedByBase(Inst inst, String baseType) {
        List<Inst> ret = new ArrayList<>();
        for (View v : views(inst.aid))
            if (elem(v.to()).base.equalsIgnoreCase(baseType)) ret.addAll(related(inst, v));
        return ret;
    }

    /** The value of the attribute with the given base name, or null. */
    TS_Value valueByBase(Inst inst, String base) {
        Attr a = attrByBase(elem(inst.aid), base);
        return a == null ? null : value(inst, a);
    }

    /** The value of an attribute; the id attribute always gives the instance id. */
    TS_Value value(Inst inst, Attr a) {
        if ("id".equalsIgnoreCase(a.base)) return Values.make(a.dt, inst.iid);
        return inst.values.get(a.uid);
    }

    String name(Inst inst) {
        TS_Value v = valueByBase(inst, "name");
        return v == null ? "" : String.valueOf(Values.scalar(v.u));
    }

    /** Creates an instance with the next free id of its element. */
    Inst create(Elem e, String name) {
        TreeMap<Long, Inst> t = insts(e.aid);
        Inst i = new Inst();
        i.aid = e.aid;
        i.iid = t.isEmpty() ? 1 : t.lastKey() + 1;
        Attr na = attrByBase(e, "name");
        if (na != null) i.values.put(na.uid, Values.make(na.dt, name));
        t.put(i.iid, i);
        return i;
    }

    /**
     * The ASAM path of an instance: "/[Element]Name;Version" for each instance from the top
     * father down (";Version" only where the version is set).
     */
    String asamPath(Inst inst) {
        StringBuilder sb = new StringBuilder();
        for (Inst i = inst; i != null; i = father(i)) {
            TS_Value ver = valueByBase(i, "version");
            String v = ver == null || ver.flag == Values.UNDEFINED ? "" : String.valueOf(Values.scalar(ver.u));
            sb.insert(0, "/[" + elem(i.aid).name + "]" + name(i) + (v.isEmpty() ? "" : ";" + v));
            if (sb.length() > 10000) break; // a cycle of fathers
        }
        return sb.toString();
    }

    /** The instance an ASAM path names, or null. */
    Inst byAsamPath(String path) {
        Inst cur = null;
        for (String seg : path.split("/")) {
            if (seg.isEmpty()) continue;
            int close = seg.indexOf(']');
            if (!seg.startsWith("[") || close < 0) return null;
            Elem e = elem(seg.substring(1, close));
            if (e == null) return null;
            String rest = seg.substring(close + 1);
            int semi = rest.indexOf(';');
            String name = semi < 0 ? rest : rest.substring(0, semi), version = semi < 0 ? null : rest.substring(semi + 1);
            Inst found = null;
            for (Inst i : insts(e.aid).values()) {
                if (!name(i).equals(name) || (cur == null ? father(i) != null : father(i) != cur)) continue;
                TS_Value ver = valueByBase(i, "version");
                if (version == null || (ver != null && version.equals(String.valueOf(Values.scalar(ver.u))))) {
                    found = i;
                    break;
                }
            }
            if (found == null) return null;
            cur = found;
        }
        return cur;
    }
}
