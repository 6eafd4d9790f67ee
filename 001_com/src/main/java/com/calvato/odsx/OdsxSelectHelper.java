/*
 * Builds selection queries that fetch the name, id and, where available, version of
 * application-element instances, and turns the answers into sorted NameId arrays. Each public
 * selector looks up its target element's attributes by the base names "name", "id" and "version",
 * puts them in the select list, and adds a LIKE filter on the name. The relation-based selectors
 * also limit the result to instances linked to one given instance. Queries run through the
 * ApplElemAccess reached from the element's structure and session. The two decoders rely on the
 * column layout the selectors build. Null input or an empty result gives a zero-length array
 * rather than null, and shorter overloads pass includeVersion as true.
 */
package com.calvato.odsx;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;

import java.util.Arrays;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AggrFunc;
import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.JoinDef;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.QueryStructureExt;
import org.cytavex.ods.ResultSetExt;
import org.cytavex.ods.SelAIDNameUnitId;
import org.cytavex.ods.SelItem;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelValueExt;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.T_LONGLONG;

public class OdsxSelectHelper extends Fwk
{
    public static final String version = "$Revision: 1.9 $";

    public String getVersion()
    {
        return version;
    }

    /**
     * Extracts the name, version and id values from an ElemResultSet and returns them as an array of NameId objects.
     * 
     * @param elemRes result set where element 0 -> name, element 1 -> id and element 2 -> version.
     * The id values are read as long values if the discriminator is 6, otherwise as long long values.
     * @param includeVersion include or not the version values. If the result set has no version element an error occurs.
     * @return an array of NameId objects.
     */
    public static NameId[] getNameIdFromElemResultSet(ElemResultSet elemRes, boolean includeVersion)
    {
        // Starts as an empty array, so a null or empty attrValues returns zero entries instead of
        // null.
        NameId[] ret = new NameId[0];
        if (elemRes.attrValues != null && elemRes.attrValues.length > 0) {
            // Column 0 is always read as the name strings, which matches the select order name,
            // id, version that the query builders in this class use.
            String[] n = elemRes.attrValues[0].attrValues.value.u.stringVal();
            // The type of the id column picks the branch: DT_LONG ids are widened into T_LONGLONG
            // with a high word of 0, and any other type is read directly with longlongVal.
            if (elemRes.attrValues[1].attrValues.value.u.discriminator().value() == DataType._DT_LONG) {
                int[] id = elemRes.attrValues[1].attrValues.value.u.longVal();
                // The length of the id column sets the result size, and the name and version
                // arrays are indexed with the same positions.
                int size = id.length;
                ret = new NameId[size];
                if (includeVersion) {
                    String[] v = elemRes.attrValues[2].attrValues.value.u.stringVal();
                    for (int i = 0; i < size; i++) {
                        // For example, id[i] = 42 becomes T_LONGLONG(0, 42), so NameId ordering
                        // later compares 42 through id.low.
                        ret[i] = new NameId(n[i], v[i], new T_LONGLONG(0, id[i]));
                    }
                }
                else {
                    for (int i = 0; i < size; i++) {
                        // An empty version is passed when none was selected, so every entry
                        // compares and prints the same way.
                        ret[i] = new NameId(n[i], "", new T_LONGLONG(0, id[i]));
                    }
                }
            }
            else {
                // Ids that are already 64-bit are used as returned, with no widening step.
                T_LONGLONG[] id = elemRes.attrValues[1].attrValues.value.u.longlongVal();
                int size = id.length;
                ret = new NameId[size];
                if (includeVersion) {
                    // Column 2 is read only when includeVersion is true; the callers set that flag
                    // only after actually adding a version column to the select list.
                    String[] v = elemRes.attrValues[2].attrValues.value.u.stringVal();
                    for (int i = 0; i < size; i++) {
                        ret[i] = new NameId(n[i], v[i], id[i]);
                    }
                }
                else {
                    for (int i = 0; i < size; i++) {
                        ret[i] = new NameId(n[i], "", id[i]);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Extracts the name, version and id values from a ResultSetExt and returns them as an array of NameId objects.
     * 
     * @param res result set with one element holding the name, id and optionally the version columns.
     * String columns have the discriminator 1, the id column is read as long long values.
     * @param versionName name of the version attribute, or null if no version is included.
     * @return an array of NameId objects.
     */
    public static NameId[] getNameIdFromResultSetExt(ResultSetExt res, String versionName)
    {
        // Only a non-null result set with exactly one element in firstElems is decoded; anything
        // else returns the empty array.
        NameId[] ret = new NameId[0];
        if (res != null && res.firstElems != null && res.firstElems.length == 1) {
            // Each index stays -1 until a column is mapped to it, and a versionIdx still at -1
            // later selects the branch that fills in empty versions.
            int idIdx = -1;
            int nameIdx = -1;
            int versionIdx = -1;
            // With three columns and a known version name, the id is the only non-string column,
            // and valName tells the version column apart from the name column. For example, the
            // columns (name string, id longlong, version string) give nameIdx 0, idIdx 1,
            // versionIdx 2.
            if (res.firstElems[0].values.length == 3 && versionName != null) {
                if (res.firstElems[0].values[0].value.u.discriminator().value() == DataType._DT_STRING) {
                    if (res.firstElems[0].values[0].valName.equals(versionName)) {
                        versionIdx = 0;
                        if (res.firstElems[0].values[1].value.u.discriminator().value() == DataType._DT_STRING) {
                            nameIdx = 1;
                            idIdx = 2;
                        }
                        else {
                            nameIdx = 2;
                            idIdx = 1;
                        }
                    }
                    else {
                        nameIdx = 0;
                        if (res.firstElems[0].values[1].value.u.discriminator().value() == DataType._DT_STRING) {
                            versionIdx = 1;
                            idIdx = 2;
                        }
                        else {
                            versionIdx = 2;
                            idIdx = 1;
                        }
                    }
                }
                else {
                    // A non-string first column is taken as the id, and the two string columns
                    // that remain are split by comparing valName with versionName.
                    idIdx = 0;
                    if (res.firstElems[0].values[1].valName.equals(versionName)) {
                        versionIdx = 1;
                        nameIdx = 2;
                    }
                    else {
                        versionIdx = 2;
                        nameIdx = 1;
                    }
                }
            }
            else if (res.firstElems[0].values.length >= 2) {
                if (res.firstElems[0].values[0].value.u.discriminator().value() == DataType._DT_STRING) {
                    nameIdx = 0;
                    idIdx = 1;
                }
                else {
                    nameIdx = 1;
                    idIdx = 0;
                }
            }
            // Ids are read only with longlongVal here, without the DT_LONG widening that the
            // ElemResultSet decoder does.
            String[] n = res.firstElems[0].values[nameIdx].value.u.stringVal();
            T_LONGLONG[] id = res.firstElems[0].values[idIdx].value.u.longlongVal();
            // The length of the name column sets the result size.
            int size = n.length;
            ret = new NameId[size];
            if (versionIdx < 0) {
                for (int i = 0; i < size; i++) {
                    ret[i] = new NameId(n[i], "", id[i]);
                }
            }
            else {
                String[] v = res.firstElems[0].values[versionIdx].value.u.stringVal();
                for (int i = 0; i < size; i++) {
                    ret[i] = new NameId(n[i], v[i], id[i]);
                }
            }
        }
        return ret;
    }

    /**
     * Convenience overload that requests the version attribute.
     */
    public static NameId[] getInstanceIds(ApplicationElement aeObj, String pattern) throws AoException { return getInstanceIds(aeObj, pattern, true); }

    /**
     * Returns the name, id and version for each instance of the given application element whose name matches the pattern.
     * 
     * @param aeObj the application element whose instances are selected.
     * @param pattern name filter, "*" if null or empty.
     * @param includeVersion Enables or disables retrieval of the version attribute. If the element has no version attribute,
     * NameId.version is left empty.
     * @return the matching instances, sorted.
     * @throws AoException
     */
    public static NameId[] getInstanceIds(ApplicationElement aeObj, String pattern, boolean includeVersion) throws AoException
    {
        NameId[] ret = new NameId[0];
        // A null or empty pattern becomes "*", so the LIKE condition accepts every name.
        if (pattern == null || pattern.length() == 0) pattern = "*";
        if (aeObj != null) {
            // The query runs in the session that owns aeObj's application structure.
            ApplElemAccess aea = aeObj.getApplicationStructure().getSession().getApplElemAccess();
            QueryStructure aoq = new QueryStructure();
            T_LONGLONG aeId = aeObj.getId();
            // A single condition, name LIKE pattern, where the attribute is addressed by the
            // element id plus the model name of the base attribute "name".
            aoq.condSeq = new org.cytavex.ods.SelValue[1];
            ApplicationAttribute aaObj = aeObj.getAttributeByBaseName("name");
            aoq.condSeq[0] = new org.cytavex.ods.SelValue();
            aoq.condSeq[0].attr = new org.cytavex.ods.AIDNameValueUnitId();
            aoq.condSeq[0].attr.attr = new org.cytavex.ods.AIDName();
            // Each AIDName in the query gets its own new T_LONGLONG built from the high and low
            // words of aeId.
            aoq.condSeq[0].attr.attr.aid = new T_LONGLONG(aeId.high, aeId.low);
            aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
            aoq.condSeq[0].attr.unitId = new T_LONGLONG();
            aoq.condSeq[0].attr.values = new org.cytavex.ods.TS_Value();
            aoq.condSeq[0].attr.values.u = new org.cytavex.ods.TS_Union();
            // The attr.values slot of the condition gets a short zero; the pattern to compare is
            // placed in value below.
            aoq.condSeq[0].attr.values.u.shortVal((short) 0);
            aoq.condSeq[0].oper = org.cytavex.ods.SelOpcode.LIKE;
            aoq.condSeq[0].value = new org.cytavex.ods.TS_Value();
            aoq.condSeq[0].value.u = new org.cytavex.ods.TS_Union();
            aoq.condSeq[0].value.u.stringVal(pattern);
            // The operator sequence is empty because there is only one condition to combine.
            aoq.operSeq = new org.cytavex.ods.SelOperator[0];
            ApplicationAttribute versionAA = null;
            if (includeVersion) {
                // Any failure while looking up "version" is swallowed, and versionAA stays null,
                // so the query then selects only name and id.
                try {
                    versionAA = aeObj.getAttributeByBaseName("version");
                }
                catch (Throwable t) {
                }
            }
            // From here on, includeVersion means that a version column is really selected; it is
            // passed on to tell the decoder that column 2 exists.
            includeVersion = versionAA != null;
            if (includeVersion) {
                // The select order name, id, version fixes the column indexes that
                // getNameIdFromElemResultSet reads.
                aoq.anuSeq = new org.cytavex.ods.AIDNameUnitId[3];
            }
            else {
                aoq.anuSeq = new org.cytavex.ods.AIDNameUnitId[2];
            }
            aoq.anuSeq[0] = new org.cytavex.ods.AIDNameUnitId();
            aoq.anuSeq[0].attr = new org.cytavex.ods.AIDName();
            aoq.anuSeq[0].attr.aid = new T_LONGLONG(aeId.high, aeId.low);
            aoq.anuSeq[0].attr.aaName = aaObj.getName();
            aoq.anuSeq[0].unitId = new T_LONGLONG();
            // aaObj is reused, so from this line it holds the id attribute.
            aaObj = aeObj.getAttributeByBaseName("id");
            aoq.anuSeq[1] = new org.cytavex.ods.AIDNameUnitId();
            aoq.anuSeq[1].attr = new org.cytavex.ods.AIDName();
            aoq.anuSeq[1].attr.aid = new T_LONGLONG(aeId.high, aeId.low);
            aoq.anuSeq[1].attr.aaName = aaObj.getName();
            aoq.anuSeq[1].unitId = new T_LONGLONG();
            if (includeVersion) {
                aoq.anuSeq[2] = new org.cytavex.ods.AIDNameUnitId();
                aoq.anuSeq[2].attr = new org.cytavex.ods.AIDName();
                aoq.anuSeq[2].attr.aid = new T_LONGLONG(aeId.high, aeId.low);
                aoq.anuSeq[2].attr.aaName = versionAA.getName();
                aoq.anuSeq[2].unitId = new T_LONGLONG();
            }
            // The relation fields are filled with empty ids and an empty relName, whereas
            // getChildren and getRelated put a related instance there.
            aoq.relInst = new org.cytavex.ods.ElemId();
            aoq.relName = "";
            aoq.relInst.aid = new T_LONGLONG();
            aoq.relInst.iid = new T_LONGLONG();
            aoq.orderBy = new org.cytavex.ods.SelOrder[0];
            // Only the first returned result set is decoded.
            ElemResultSet[] elemRes = aea.getInstances(aoq, 0);
            if (elemRes != null && elemRes.length > 0) ret = getNameIdFromElemResultSet(elemRes[0], includeVersion);
        }
        // Sorting uses NameId.compareTo: name first, then version, then the low word of the id.
        if (ret.length > 1) Arrays.sort(ret);
        return ret;
    }

    /**
     * Takes the parent's id and element from the InstanceElement and requests the version.
     */
    public static NameId[] getChildren(InstanceElement ieObj, ApplicationElement relAe, String pattern) throws AoException { return getChildren(ieObj.getId(), ieObj.getApplicationElement(), relAe, pattern, true); }

    /**
     * Overload that requests the version.
     */
    public static NameId[] getChildren(T_LONGLONG ieId, ApplicationElement aeObj, ApplicationElement relAe, String pattern) throws AoException { return getChildren(ieId, aeObj, relAe, pattern, true); }

    /**
     * Returns all the "relAe" children which fit to the "pattern" and belong to the instance "iid". "aeObj" and "relAe" must have a relation between themselves.
     * 
     * @param iid id of the parent instance.
     * @param aeObj ApplicationElement of the parent
     * @param relAe ApplicationElement of the children
     * @param pattern name filter, "*" if null or empty.
     * @param includeVersion Enables or disables retrieval of the version attribute. If the element has no version attribute,
     * NameId.version is left empty.
     * @return the matching children, sorted.
     * @throws AoException
     */
    public static NameId[] getChildren(T_LONGLONG iid, ApplicationElement aeObj, ApplicationElement relAe, String pattern, boolean includeVersion) throws AoException
    {
        NameId[] ret = new NameId[0];
        if (pattern == null || pattern.length() == 0) pattern = "*";
        // A null parent id, parent element or child element gives the empty array.
        if (iid != null && aeObj != null && relAe != null) {
            // aid is the parent element's id and is used only in relInst; the condition and the
            // select list use relAe's id.
            T_LONGLONG aid = aeObj.getId();
            ApplicationStructure asObj = aeObj.getApplicationStructure();
            ApplElemAccess aea = asObj.getSession().getApplElemAccess();
            QueryStructure aoq = new QueryStructure();
            aoq.condSeq = new org.cytavex.ods.SelValue[1];
            // The name filter and the selected columns all belong to the child element relAe.
            ApplicationAttribute aaObj = relAe.getAttributeByBaseName("name");
            aoq.condSeq[0] = new org.cytavex.ods.SelValue();
            aoq.condSeq[0].attr = new org.cytavex.ods.AIDNameValueUnitId();
            aoq.condSeq[0].attr.attr = new org.cytavex.ods.AIDName();
            aoq.condSeq[0].attr.attr.aid = relAe.getId();
            aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
            aoq.condSeq[0].attr.unitId = new T_LONGLONG();
            aoq.condSeq[0].attr.values = new org.cytavex.ods.TS_Value();
            aoq.condSeq[0].attr.values.u = new org.cytavex.ods.TS_Union();
            aoq.condSeq[0].attr.values.u.shortVal((short) 0);
            aoq.condSeq[0].oper = org.cytavex.ods.SelOpcode.LIKE;
            aoq.condSeq[0].value = new org.cytavex.ods.TS_Value();
            aoq.condSeq[0].value.u = new org.cytavex.ods.TS_Union();
            aoq.condSeq[0].value.u.stringVal(pattern);
            aoq.operSeq = new org.cytavex.ods.SelOperator[0];
            ApplicationAttribute versionAA = null;
            if (includeVersion) {
                try {
                    versionAA = relAe.getAttributeByBaseName("version");
                }
                catch (Throwable t) {
                }
            }
            // includeVersion now reflects whether relAe has a version attribute, and the decoder
            // call below relies on it.
            includeVersion = versionAA != null;
            if (includeVersion) {
                aoq.anuSeq = new org.cytavex.ods.AIDNameUnitId[3];
            }
            else {
                aoq.anuSeq = new org.cytavex.ods.AIDNameUnitId[2];
            }
            aaObj = relAe.getAttributeByBaseName("name");
            aoq.anuSeq[0] = new org.cytavex.ods.AIDNameUnitId();
            aoq.anuSeq[0].attr = new org.cytavex.ods.AIDName();
            T_LONGLONG lid = relAe.getId();
            aoq.anuSeq[0].attr.aid = new T_LONGLONG(lid.high, lid.low);
            aoq.anuSeq[0].attr.aaName = aaObj.getName();
            aoq.anuSeq[0].unitId = new T_LONGLONG();
            aaObj = relAe.getAttributeByBaseName("id");
            aoq.anuSeq[1] = new org.cytavex.ods.AIDNameUnitId();
            aoq.anuSeq[1].attr = new org.cytavex.ods.AIDName();
            aoq.anuSeq[1].attr.aid = new T_LONGLONG(lid.high, lid.low);
            aoq.anuSeq[1].attr.aaName = aaObj.getName();
            aoq.anuSeq[1].unitId = new T_LONGLONG();
            if (includeVersion) {
                aoq.anuSeq[2] = new org.cytavex.ods.AIDNameUnitId();
                aoq.anuSeq[2].attr = new org.cytavex.ods.AIDName();
                aoq.anuSeq[2].attr.aid = new T_LONGLONG(lid.high, lid.low);
                aoq.anuSeq[2].attr.aaName = versionAA.getName();
                aoq.anuSeq[2].unitId = new T_LONGLONG();
            }
            // Only the first relation returned between aeObj and relAe is used. relName gets its
            // inverse name, and relInst names the parent instance through aid and iid.
            ApplicationRelation[] rel = asObj.getRelations(aeObj, relAe);
            aoq.relInst = new org.cytavex.ods.ElemId();
            aoq.relName = rel[0].getInverseRelationName();
            aoq.relInst.aid = new T_LONGLONG(aid.high, aid.low);
            aoq.relInst.iid = new T_LONGLONG(iid.high, iid.low);
            aoq.orderBy = new org.cytavex.ods.SelOrder[0];
            ElemResultSet[] elemRes = aea.getInstances(aoq, 0);
            // The decoder gets the adjusted includeVersion, so it reads column 2 only when that
            // column was selected.
            if (elemRes != null && elemRes.length > 0) ret = getNameIdFromElemResultSet(elemRes[0], includeVersion);
        }
        if (ret.length > 1) Arrays.sort(ret);
        return ret;
    }

    /**
     * Takes the id and element from the InstanceElement and requests the version.
     */
    public static NameId[] getRelated(InstanceElement ieObj, ApplicationRelation rel, String pattern) throws AoException { return getRelated(ieObj.getId(), ieObj.getApplicationElement(), rel, pattern, true); }

    /**
     * Overload that requests the version.
     */
    public static NameId[] getRelated(T_LONGLONG ieId, ApplicationElement aeObj, ApplicationRelation rel, String pattern) throws AoException { return getRelated(ieId, aeObj, rel, pattern, true); }

    /**
     * Does the same selection as getRelated, but through QueryStructureExt and getInstancesExt.
     * The related instances are found by a second condition that compares the relation on the
     * other element with iid, instead of through relInst. Unlike getRelated, the version attribute
     * is looked up without catching failures when includeVersion is true.
     */
    public static NameId[] getRelatedExt(T_LONGLONG iid, ApplicationElement aeObj, ApplicationRelation rel, String pattern, boolean includeVersion) throws AoException
    {
        NameId[] ret = new NameId[0];
        if (pattern == null || pattern.length() == 0) pattern = "*";
        if (iid != null && aeObj != null && rel != null) {
            T_LONGLONG aid = aeObj.getId();
            ApplicationStructure asObj = aeObj.getApplicationStructure();
            ApplElemAccess aea = asObj.getSession().getApplElemAccess();
            ApplicationElement aeObj1 = rel.getElem1();
            ApplicationElement relAe;
            // The other end of rel is found by comparing only the low words of the element ids.
            // For example, if aeObj's low id is 5 and elem1's is 5, relAe is elem2; otherwise it
            // is elem1.
            if (aid.low == aeObj1.getId().low) {
                relAe = rel.getElem2();
            }
            else {
                relAe = aeObj1;
            }
            T_LONGLONG relAeId = relAe.getId();
            // This first QueryStructureExt is replaced by the fully built one further down.
            QueryStructureExt qse = new QueryStructureExt();
            // The select list holds 2 or 3 entries, depending on includeVersion.
            SelAIDNameUnitId[] anu; 
            if (includeVersion) {
                anu = new SelAIDNameUnitId[3];
            }
            else {
                anu = new SelAIDNameUnitId[2];
            }
            ApplicationAttribute aaObj = relAe.getAttributeByBaseName("name");
            // nameAA keeps the name attribute, because aaObj is reused for id and version and the
            // LIKE condition needs the name afterwards.
            ApplicationAttribute nameAA = aaObj;
            // AggrFunc.NONE selects the plain attribute values, with no aggregation.
            anu[0] = new SelAIDNameUnitId(new AIDName(new T_LONGLONG(relAeId.high, relAeId.low), aaObj.getName()), new T_LONGLONG(), AggrFunc.NONE);
            aaObj = relAe.getAttributeByBaseName("id");
            anu[1] = new SelAIDNameUnitId(new AIDName(new T_LONGLONG(relAeId.high, relAeId.low), aaObj.getName()), new T_LONGLONG(), AggrFunc.NONE);
            // versionName stays null when no version is requested, and getNameIdFromResultSetExt
            // then maps only the name and id columns.
            String versionName = null;
            if (includeVersion) {
                aaObj = relAe.getAttributeByBaseName("version");
                versionName = aaObj.getName();
                anu[2] = new SelAIDNameUnitId(new AIDName(new T_LONGLONG(relAeId.high, relAeId.low), aaObj.getName()), new T_LONGLONG(), AggrFunc.NONE);
            }
            // cond holds two value items and no operator item: the name LIKE pattern and the
            // relation equal to iid.
            SelItem[] cond = new SelItem[2];
            AIDNameUnitId aidNameUnitId = new AIDNameUnitId(new AIDName(new T_LONGLONG(relAeId.high, relAeId.low), nameAA.getName()), new T_LONGLONG());
            cond[0] = new SelItem();
            TS_Union u = new TS_Union();
            u.stringVal(pattern);
            TS_Value val = new TS_Value(u, (short) 21);
            cond[0].value(new SelValueExt(aidNameUnitId, SelOpcode.LIKE, val));
            // The relation name is addressed as an attribute of relAe and compared with EQ against
            // a copy of iid.
            aidNameUnitId = new AIDNameUnitId(new AIDName(new T_LONGLONG(relAeId.high, relAeId.low), rel.getRelationName()), new T_LONGLONG());
            cond[1] = new SelItem();
            u = new TS_Union();
            u.longlongVal(new T_LONGLONG(iid.high, iid.low));
            val = new TS_Value(u, (short) 21);
            cond[1].value(new SelValueExt(aidNameUnitId, SelOpcode.EQ, val));
            // The query has no joins, no ordering and no grouping items.
            qse = new QueryStructureExt(anu, cond, new JoinDef[0], new SelOrder[0], new AIDName[0]);
            ResultSetExt[] res = aea.getInstancesExt(qse, 0);
            // versionName lets the decoder tell the version column from the name column, since
            // both are strings.
            if (res != null && res.length > 0) ret = getNameIdFromResultSetExt(res[0], versionName);
        }
        if (ret.length > 1) Arrays.sort(ret);
        return ret;
    }

    /**
     * Returns all the instances of the other application element of the relation 'rel' that are related to 'iid' and whose name fits 'pattern'.
     * 
     * @param iid id of the instance whose related instances are selected
     * @param aeObj the application element that iid belongs to
     * @param rel relation between the application element of iid and the other one
     * @param pattern name filter, "*" if null or empty.
     * @param includeVersion Enables or disables retrieval of the version attribute.
     * @return the related instances as NameId objects, sorted.
     * @throws AoException
     */
    public static NameId[] getRelated(T_LONGLONG iid, ApplicationElement aeObj, ApplicationRelation rel, String pattern, boolean includeVersion) throws AoException
    {
        NameId[] ret = new NameId[0];
        if (pattern == null || pattern.length() == 0) pattern = "*";
        // A null id, element or relation gives the empty array.
        if (iid != null && aeObj != null && rel != null) {
            T_LONGLONG aid = aeObj.getId();
            ApplicationStructure asObj = aeObj.getApplicationStructure();
            ApplElemAccess aea = asObj.getSession().getApplElemAccess();
            ApplicationElement aeObj1 = rel.getElem1();
            ApplicationElement relAe;
            // Same choice of the other end as in getRelatedExt, comparing only the low words of
            // the ids.
            if (aid.low == aeObj1.getId().low) {
                relAe = rel.getElem2();
            }
            else {
                relAe = aeObj1;
            }
            // The query has the same shape as in getChildren, except that relName is rel's own
            // name rather than an inverse name, and relInst names iid within aeObj.
            QueryStructure aoq = new QueryStructure();
            aoq.condSeq = new org.cytavex.ods.SelValue[1];
            ApplicationAttribute aaObj = relAe.getAttributeByBaseName("name");
            aoq.condSeq[0] = new org.cytavex.ods.SelValue();
            aoq.condSeq[0].attr = new org.cytavex.ods.AIDNameValueUnitId();
            aoq.condSeq[0].attr.attr = new org.cytavex.ods.AIDName();
            aoq.condSeq[0].attr.attr.aid = relAe.getId();
            aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
            aoq.condSeq[0].attr.unitId = new T_LONGLONG();
            aoq.condSeq[0].attr.values = new org.cytavex.ods.TS_Value();
            aoq.condSeq[0].attr.values.u = new org.cytavex.ods.TS_Union();
            aoq.condSeq[0].attr.values.u.shortVal((short) 0);
            aoq.condSeq[0].oper = org.cytavex.ods.SelOpcode.LIKE;
            aoq.condSeq[0].value = new org.cytavex.ods.TS_Value();
            aoq.condSeq[0].value.u = new org.cytavex.ods.TS_Union();
            aoq.condSeq[0].value.u.stringVal(pattern);
            aoq.operSeq = new org.cytavex.ods.SelOperator[0];
            ApplicationAttribute versionAA = null;
            if (includeVersion) {
                try {
                    // A failed or missing version lookup leaves versionAA null, so only name and
                    // id are selected.
                    versionAA = relAe.getAttributeByBaseName("version");
                }
                catch (Throwable t) {
                }
            }
            // includeVersion is reset to whether a version column exists, and that value goes to
            // the decoder.
            includeVersion = versionAA != null;
            if (includeVersion) {
                aoq.anuSeq = new org.cytavex.ods.AIDNameUnitId[3];
            }
            else {
                aoq.anuSeq = new org.cytavex.ods.AIDNameUnitId[2];
            }
            aaObj = relAe.getAttributeByBaseName("name");
            aoq.anuSeq[0] = new org.cytavex.ods.AIDNameUnitId();
            aoq.anuSeq[0].attr = new org.cytavex.ods.AIDName();
            T_LONGLONG lid = relAe.getId();
            aoq.anuSeq[0].attr.aid = new T_LONGLONG(lid.high, lid.low);
            aoq.anuSeq[0].attr.aaName = aaObj.getName();
            aoq.anuSeq[0].unitId = new T_LONGLONG();
            aaObj = relAe.getAttributeByBaseName("id");
            aoq.anuSeq[1] = new org.cytavex.ods.AIDNameUnitId();
            aoq.anuSeq[1].attr = new org.cytavex.ods.AIDName();
            aoq.anuSeq[1].attr.aid = new T_LONGLONG(lid.high, lid.low);
            aoq.anuSeq[1].attr.aaName = aaObj.getName();
            aoq.anuSeq[1].unitId = new T_LONGLONG();
            if (includeVersion) {
                aoq.anuSeq[2] = new org.cytavex.ods.AIDNameUnitId();
                aoq.anuSeq[2].attr = new org.cytavex.ods.AIDName();
                aoq.anuSeq[2].attr.aid = new T_LONGLONG(lid.high, lid.low);
                aoq.anuSeq[2].attr.aaName = versionAA.getName();
                aoq.anuSeq[2].unitId = new T_LONGLONG();
            }
            aoq.relInst = new org.cytavex.ods.ElemId();
            // The relation is given by its own name, so relAe instances are reached from the
            // instance named in relInst.
            aoq.relName = rel.getRelationName();
            aoq.relInst.aid = new T_LONGLONG(aid.high, aid.low);
            aoq.relInst.iid = new T_LONGLONG(iid.high, iid.low);
            aoq.orderBy = new org.cytavex.ods.SelOrder[0];
            ElemResultSet[] elemRes = aea.getInstances(aoq, 0);
            // Only the first result set is decoded; the empty array is kept when none comes back.
            if (elemRes != null && elemRes.length > 0) ret = getNameIdFromElemResultSet(elemRes[0], includeVersion);
        }
        if (ret.length > 1) Arrays.sort(ret);
        return ret;
    }

    /**
     * Holds the name (T_STRING), version (T_STRING) and id (T_LONGLONG) of an instance.
     * Instances are ordered by name, then version, then id.
     */
    public static class NameId implements Comparable
    {
        /**
         * The fields are public and mutable, and the sort order reads them directly.
         */
        public String name;
        public String version;
        public T_LONGLONG id;

        public NameId(String name, String version, T_LONGLONG id)
        {
            this.name = name;
            // A null version is normalised to "", so compareTo and toString can call methods on it
            // without a null check.
            this.version = (version == null) ? "" : version;
            this.id = id;
        }

        /**
         * Orders by name, then version, then the difference of the low id words; the high word is
         * not used. For example, ids with low words 3 and 7 and equal names and versions give 3 -
         * 7 = -4, so the first sorts earlier.
         */
        public int compareTo(Object o)
        {
            // The cast means that comparing with an object that is not a NameId throws
            // ClassCastException.
            NameId ni = (NameId) o;
            int ret = this.name.compareTo(ni.name);
            if (ret == 0) ret = this.version.compareTo(ni.version);
            if (ret == 0) ret = this.id.low - ni.id.low;
            return ret;
        }

        /**
         * Two NameIds are equal when compareTo returns 0, that is, when name, version and the low
         * id word all match.
         */
        public boolean equals(Object o)
        {
            return this.compareTo(o) == 0;
        }

        public String toString()
        {
            // Prints name[id] when there is no version and name;version[id] otherwise, with the id
            // rendered by OdsxHelper.valToString. For example, name "A" with version "2" gives
            // "A;2[" followed by that rendered id and "]".
            if (this.version == null || this.version.equals("")) return new StringBuffer().append(name).append("[").append(OdsxHelper.valToString(id)).append("]").toString();
            return new StringBuffer().append(name).append(";").append(this.version).append("[").append(OdsxHelper.valToString(id)).append("]").toString();
        }
    }

    /**
     * Passes the command-line arguments to FwkContainer.initialize and does nothing else.
     */
    public static void main(String[] args) { FwkContainer.initialize(args); }

}
