/* Stand-in for an ASAM ODS server (stubs/ods-server), written for this project from the calls of its ODS client. */
package com.calvato.odsserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AoException;
import org.cytavex.ods.AttrResultSet;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.ElemResultSetExt;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.JoinDef;
import org.cytavex.ods.JoinType;
import org.cytavex.ods.NameValueSeqUnitId;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.QueryStructureExt;
import org.cytavex.ods.SelAIDNameUnitId;
import org.cytavex.ods.SelItem;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelType;
import org.cytavex.ods.SelValue;
import org.cytavex.ods.TS_Value;

/**
 * Stand-in for an ASAM ODS server: evaluates the queries of ApplElemAccess.getInstances and
 * getInstancesExt on the model.
 * <p>
 * A row holds one instance of the first selected element (the root) and, for each other element
 * named by the query, one instance related to it (a join: the join definition between the two, or
 * else their first relation; outer joins keep rows without one). The conditions and operators
 * (AND before OR, NOT, parentheses; adjacent conditions are joined with AND) select the rows; a
 * relation name used as an attribute stands for the ids of the related instances. The columns are
 * the selected attributes, grouped by element.
 */
final class Query {

    private static final Object AND = "AND", OR = "OR", NOT = "NOT", OPEN = "(", CLOSE = ")";

    /** A selected column: an attribute, or a relation giving the related instance id. */
    private static final class Sel {
        int aid;
        String name;
        long unitId;
        Model.Attr attr;
        Model.View view;
    }

    /** A condition of the query. */
    private static final class Cond {
        int aid;
        String name;
        int op;
        TS_Value value;
    }

    private final Model m;
    private final List<Sel> sels = new ArrayList<>();
    /** Conditions (Cond) and operators (AND, OR, NOT, OPEN, CLOSE) as the client gave them. */
    private final List<Object> conds = new ArrayList<>(), opers = new ArrayList<>();
    /** True when the operators are in conds (getInstancesExt), false when they come apart. */
    private boolean flat;
    private final List<JoinDef> joins = new ArrayList<>();
    private final List<Object[]> order = new ArrayList<>();
    private int relAid;
    private long relIid;
    private String relName = "";
    private List<Map<Integer, Model.Inst>> rows;

    private Query(Model m) { this.m = m; }

    /** ApplElemAccess.getInstances: one ElemResultSet per selected element. */
    static ElemResultSet[] getInstances(Model m, QueryStructure q) throws AoException {
        Query qu = new Query(m);
        for (AIDNameUnitId a : q.anuSeq) qu.select(a.attr, a.unitId);
        for (SelValue s : nn(q.condSeq, new SelValue[0])) qu.conds.add(qu.cond(s.attr.attr, s.oper, s.value));
        for (SelOperator o : nn(q.operSeq, new SelOperator[0])) qu.opers.add(operator(o));
        if (q.relInst != null && Values.toLong(q.relInst.iid) != 0) {
            qu.relAid = (int) Values.toLong(q.relInst.aid);
            qu.relIid = Values.toLong(q.relInst.iid);
            qu.relName = q.relName == null ? "" : q.relName;
        }
        for (SelOrder o : nn(q.orderBy, new SelOrder[0])) qu.order.add(new Object[] { o.attr, o.ascending });
        qu.run();
        List<ElemResultSet> ret = new ArrayList<>();
        for (Map.Entry<Integer, List<Sel>> e : qu.byElement().entrySet()) {
            List<AttrResultSet> cols = new ArrayList<>();
            for (Sel s : e.getValue()) cols.add(new AttrResultSet(qu.column(s), null));
            ret.add(new ElemResultSet(Values.toLongLong(e.getKey()), cols.toArray(new AttrResultSet[0])));
        }
        return ret.toArray(new ElemResultSet[0]);
    }

    /** ApplElemAccess.getInstancesExt: the ElemResultSetExt of each selected element, row by row. */
    static ElemResultSetExt[] getInstancesExt(Model m, QueryStructureExt q) throws AoException {
        Query qu = new Query(m);
        qu.flat = true;
        for (SelAIDNameUnitId a : q.anuSeq) qu.select(a.attr, a.unitId);
        for (SelItem s : nn(q.condSeq, new SelItem[0]))
            qu.conds.add(s.discriminator().value() == SelType._SEL_VALUE_TYPE ? qu.cond(s.value().attr.attr, s.value().oper, s.value().value) : operator(s._operator()));
        qu.joins.addAll(List.of(nn(q.joinSeq, new JoinDef[0])));
        // Only the selections, conditions, joins and ordering of the structure are read, so any
        // grouping given in it has no effect in this stub, unlike an ASAM ODS server, which groups
        // the rows by those attributes.
        for (SelOrder o : nn(q.orderBy, new SelOrder[0])) qu.order.add(new Object[] { o.attr, o.ascending });
        qu.run();
        List<ElemResultSetExt> ret = new ArrayList<>();
        for (Map.Entry<Integer, List<Sel>> e : qu.byElement().entrySet()) {
            List<NameValueSeqUnitId> cols = new ArrayList<>();
            for (Sel s : e.getValue()) cols.add(qu.column(s));
            ret.add(new ElemResultSetExt(Values.toLongLong(e.getKey()), cols.toArray(new NameValueSeqUnitId[0])));
        }
        return ret.toArray(new ElemResultSetExt[0]);
    }

    private static <T> T nn(T v, T def) { return v == null ? def : v; }

    private static Object operator(SelOperator o) {
        switch (o.value()) {
            case SelOperator._AND: return AND;
            case SelOperator._OR: return OR;
            case SelOperator._NOT: return NOT;
            case SelOperator._OPEN: return OPEN;
            default: return CLOSE;
        }
    }

    private Model.Elem elem(long aid) throws AoException {
        Model.Elem e = m.elem((int) aid);
        if (e == null) throw OdsServer.error(ErrorCode.AO_NOT_FOUND, "no application element with id " + aid);
        return e;
    }

    /** Adds the selected attribute (or relation, or "*" for all attributes of the element). */
    private void select(AIDName a, org.cytavex.ods.T_LONGLONG unitId) throws AoException {
        Model.Elem e = elem(Values.toLong(a.aid));
        if ("*".equals(a.aaName)) {
            for (Model.Attr at : e.attrs) select(new AIDName(a.aid, at.name), unitId);
            return;
        }
        Sel s = new Sel();
        s.aid = e.aid;
        s.name = a.aaName;
        s.attr = Model.attr(e, a.aaName);
        if (s.attr == null) s.view = m.view(e.aid, 0, a.aaName);
        if (s.attr == null && s.view == null) throw OdsServer.error(ErrorCode.AO_NOT_FOUND, "no attribute or relation " + a.aaName + " at " + e.name);
        // The unit asked for in the selection is never used, so each column comes in the
        // attribute's own unit (0 for a relation), unlike an ASAM ODS server, which delivers the
        // values converted to the requested unit when one is given.
        s.unitId = s.attr != null ? s.attr.unitId : 0;
        sels.add(s);
    }

    private Cond cond(AIDName a, SelOpcode op, TS_Value value) throws AoException {
        Cond c = new Cond();
        Model.Elem e = elem(Values.toLong(a.aid));
        c.aid = e.aid;
        c.name = a.aaName;
        if (Model.attr(e, c.name) == null && m.view(e.aid, 0, c.name) == null)
            throw OdsServer.error(ErrorCode.AO_NOT_FOUND, "no attribute or relation " + c.name + " at " + e.name);
        c.op = op.value();
        c.value = value;
        return c;
    }

    // ---- evaluation -------------------------------------------------------------------------

    private void run() throws AoException {
        List<Integer> aids = new ArrayList<>();
        for (Sel s : sels) if (!aids.contains(s.aid)) aids.add(s.aid);
        for (Object c : conds) if (c instanceof Cond && !aids.contains(((Cond) c).aid)) aids.add(((Cond) c).aid);
        if (aids.isEmpty()) throw OdsServer.error(ErrorCode.AO_BAD_PARAMETER, "the query selects nothing");
        int root = aids.get(0);
        rows = new ArrayList<>();
        Model.View relView = null;
        if (relIid != 0) {
            relView = relName.isEmpty() ? first(m.views(root, relAid)) : m.view(root, relAid, relName);
            if (relView == null) throw OdsServer.error(ErrorCode.AO_INVALID_RELATION, "no relation " + relName + " between " + elem(root).name + " and " + elem(relAid).name);
        }
        for (Model.Inst i : m.insts(root).values()) {
            if (relView != null && m.related(i, relView).stream().noneMatch(r -> r.iid == relIid)) continue;
            Map<Integer, Model.Inst> row = new LinkedHashMap<>();
            row.put(root, i);
            rows.add(row);
        }
        List<Integer> done = new ArrayList<>(List.of(root));
        for (Integer aid : aids.subList(1, aids.size())) {
            join(aid, done);
            done.add(aid);
        }
        Predicate<Map<Integer, Model.Inst>> where = conds.isEmpty() ? r -> true : parse();
        rows.removeIf(where.negate());
        for (int k = order.size() - 1; k >= 0; k--) {
            AIDName a = (AIDName) order.get(k)[0];
            boolean asc = (Boolean) order.get(k)[1];
            Model.Elem e = elem(Values.toLong(a.aid));
            Comparator<Map<Integer, Model.Inst>> c = Comparator.comparing(r -> key(items(r.get(e.aid), e.aid, a.aaName)), Query::compareKeys);
            rows.sort(asc ? c : c.reversed());
        }
    }

    private static Model.View first(List<Model.View> l) { return l.isEmpty() ? null : l.get(0); }

    /** Extends every row by the instances of aid related to an element already in the rows. */
    private void join(int aid, List<Integer> done) throws AoException {
        Model.View v = null;
        boolean outer = false;
        for (JoinDef j : joins) {
            int from = (int) Values.toLong(j.fromAID), to = (int) Values.toLong(j.toAID);
            Model.View jv = to == aid && done.contains(from) ? m.view(from, to, j.refName)
                : from == aid && done.contains(to) ? inverse(m.view(from, to, j.refName)) : null;
            if (jv != null) {
                v = jv;
                outer = j.joiningType.value() == JoinType._JTOUTER;
                break;
            }
        }
        for (int k = 0; v == null && k < done.size(); k++) v = first(m.views(done.get(k), aid));
        if (v == null) throw OdsServer.error(ErrorCode.AO_NO_PATH_TO_ELEMENT, "no relation leads to " + elem(aid).name);
        List<Map<Integer, Model.Inst>> next = new ArrayList<>();
        for (Map<Integer, Model.Inst> row : rows) {
            Model.Inst from = row.get(v.from());
            List<Model.Inst> rel = from == null ? List.of() : m.related(from, v);
            if (rel.isEmpty() && outer) {
                Map<Integer, Model.Inst> r = new LinkedHashMap<>(row);
                r.put(aid, null);
                next.add(r);
            }
            for (Model.Inst i : rel) {
                Map<Integer, Model.Inst> r = new LinkedHashMap<>(row);
                r.put(aid, i);
                next.add(r);
            }
        }
        rows = next;
    }

    private static Model.View inverse(Model.View v) { return v == null ? null : new Model.View(v.rel, !v.inverse); }

    /** The values of an attribute (or the related ids of a relation) of an instance. */
    private List<Object> items(Model.Inst inst, int aid, String name) {
        if (inst == null) return List.of();
        Model.Attr a = Model.attr(m.elem(aid), name);
        if (a != null) {
            TS_Value v = m.value(inst, a);
            return v == null || v.flag == Values.UNDEFINED ? List.of() : Values.items(v.u);
        }
        List<Object> ids = new ArrayList<>();
        for (Model.Inst r : m.related(inst, m.view(aid, 0, name))) ids.add(r.iid);
        return ids;
    }

    private static Object key(List<Object> items) { return items.isEmpty() ? null : items.get(0); }

    private static int compareKeys(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return compare(a, b);
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private boolean test(Cond c, Map<Integer, Model.Inst> row) {
        List<Object> have = items(row.get(c.aid), c.aid, c.name);
        List<Object> want = c.value == null || c.value.u == null ? List.of() : Values.items(c.value.u);
        if (have.isEmpty()) return false;
        switch (c.op) {
            case SelOpcode._NEQ: return have.stream().noneMatch(h -> want.stream().anyMatch(w -> compare(h, w) == 0));
            case SelOpcode._INSET: return have.stream().anyMatch(h -> want.stream().anyMatch(w -> compare(h, w) == 0));
            case SelOpcode._NOTINSET: return have.stream().noneMatch(h -> want.stream().anyMatch(w -> compare(h, w) == 0));
            case SelOpcode._LIKE: return have.stream().anyMatch(h -> want.stream().anyMatch(w -> Values.matches(String.valueOf(w), String.valueOf(h))));
            default:
        }
        if (want.isEmpty()) return false;
        Object w = want.get(0);
        return have.stream().anyMatch(h -> {
            int r = compare(h, w);
            switch (c.op) {
                case SelOpcode._EQ: return r == 0;
                case SelOpcode._LT: return r < 0;
                case SelOpcode._GT: return r > 0;
                case SelOpcode._LTE: return r <= 0;
                case SelOpcode._GTE: return r >= 0;
                default: return false;
            }
        });
    }

    // ---- condition parser: operators AND OR NOT ( ) between the conditions ----------------------

    private int ci, oi;

    /** The next token where an operand is due: OPEN or NOT from the operators, else a condition. */
    private Object nextOperand() {
        if (flat) return ci < conds.size() ? conds.get(ci++) : null;
        if (oi < opers.size() && (opers.get(oi) == OPEN || opers.get(oi) == NOT)) return opers.get(oi++);
        return ci < conds.size() ? conds.get(ci++) : oi < opers.size() ? opers.get(oi++) : null;
    }

    /** The token where an operator is due (not consumed): AND, OR, CLOSE, AND for adjacent operands, or null at the end. */
    private Object peekOperator() {
        Object t = flat ? (ci < conds.size() ? conds.get(ci) : null) : (oi < opers.size() ? opers.get(oi) : ci < conds.size() ? AND : null);
        return t == null || t == AND || t == OR || t == CLOSE ? t : "implicit";
    }

    private void consumeOperator() {
        if (flat) ci++;
        else if (oi < opers.size()) oi++;
    }

    private Predicate<Map<Integer, Model.Inst>> parse() {
        ci = 0;
        oi = 0;
        Predicate<Map<Integer, Model.Inst>> p = or();
        while (peekOperator() != null) { // unbalanced CLOSE: go on after it
            consumeOperator();
            p = p.and(or());
        }
        return p;
    }

    private Predicate<Map<Integer, Model.Inst>> or() {
        Predicate<Map<Integer, Model.Inst>> p = and();
        while (peekOperator() == OR) {
            consumeOperator();
            p = p.or(and());
        }
        return p;
    }

    private Predicate<Map<Integer, Model.Inst>> and() {
        Predicate<Map<Integer, Model.Inst>> p = unary();
        for (Object t = peekOperator(); t == AND || "implicit".equals(t); t = peekOperator()) {
            if (t == AND) consumeOperator();
            p = p.and(unary());
        }
        return p;
    }

    private Predicate<Map<Integer, Model.Inst>> unary() {
        Object t = nextOperand();
        if (t == NOT) return unary().negate();
        if (t == OPEN) {
            boolean empty = peekOperator() == CLOSE && (flat || ci >= conds.size()); // apart, a condition may come before the CLOSE
            Predicate<Map<Integer, Model.Inst>> p = empty ? r -> true : or();
            if (peekOperator() == CLOSE) consumeOperator();
            return p;
        }
        if (t instanceof Cond) return r -> test((Cond) t, r);
        return r -> true;
    }

    // ---- result columns ---------------------------------------------------------------------

    private Map<Integer, List<Sel>> byElement() {
        Map<Integer, List<Sel>> ret = new LinkedHashMap<>();
        for (Sel s : sels) ret.computeIfAbsent(s.aid, k -> new ArrayList<>()).add(s);
        return ret;
    }

    private NameValueSeqUnitId column(Sel s) {
        List<TS_Value> vals = new ArrayList<>();
        for (Map<Integer, Model.Inst> row : rows) {
            Model.Inst i = row.get(s.aid);
            if (i == null) vals.add(null);
            else if (s.attr != null) vals.add(m.value(i, s.attr));
            else {
                List<Model.Inst> rel = m.related(i, s.view);
                vals.add(rel.isEmpty() ? null : Values.make(8, rel.get(0).iid));
            }
        }
        return new NameValueSeqUnitId(s.name, Values.column(s.attr != null ? s.attr.dt : 8, vals), Values.toLongLong(s.unitId));
    }
}
