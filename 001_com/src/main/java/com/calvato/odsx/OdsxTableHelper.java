/*
 * Builds read-only, column-major table models and raw result sets for an application element. Each
 * entry point fills query structures and calls ApplElemAccess.getInstances or getInstancesExt.
 * createTable picks the attributes to select, with the id attribute moved to column 0, and with
 * withRel also adds the names of non-INFO relations whose maximum range is 1. It runs one query,
 * optionally restricted to a related instance, and copies each returned column into
 * Model.data[column][row]. For each relation column it then runs a second INSET query on the
 * related element and swaps the related ids for names by merging sorted RelOrder and Order arrays.
 * createTable2 builds the same first query but returns the raw ElemResultSet, and the two
 * createTableResultSetExt overloads build joined extended queries instead.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.exception.ErrorNumber;
import com.calvato.interfaces.odsx.OdsxTableModelInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.event.TableModelListener;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AIDNameValueUnitId;
import org.cytavex.ods.AggrFunc;
import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.BaseAttribute;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemId;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.JoinDef;
import org.cytavex.ods.JoinType;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.QueryStructureExt;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.ResultSetExt;
import org.cytavex.ods.SelAIDNameUnitId;
import org.cytavex.ods.SelItem;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelValue;
import org.cytavex.ods.SelValueExt;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.TS_ValueSeq;
import org.cytavex.ods.T_LONGLONG;

/**
 * Holds only static methods and nested helper types, so every call builds its own queries and
 * Model from the passed elements and keeps no state between calls.
 */
public class OdsxTableHelper {

  /**
   * Returns a Model whose columns are the selected attributes plus optional relation columns;
   * relation cells end up as the related instance's name, or "" when none matches. With relIE set,
   * the query is restricted through relInst to instances related to relIE. The first column
   * returned must be of type DS_ID, DT_LONG or DT_LONGLONG, because only those cases allocate
   * model.data, sized from that column's row count. A null ae yields a Model with no columns and
   * null data, which reports zero rows.
   */
  public static OdsxTableModelInterface createTable( InstanceElement relIE,
                                                     ApplicationElement ae,
                                                     boolean withRel)
    throws AoException {
    // The start time is subtracted at the end to fill model.time, which toString and getTimeToLoad
    // report.
    long time = System.currentTimeMillis();
    Model model = new Model();
    ApplicationAttribute aaObj;
    ApplicationStructure asObj;
    ApplicationElement relAE;
    T_LONGLONG relAID;
    T_LONGLONG relIID;
    if( ae != null )
    {
      asObj = ae.getApplicationStructure();
      // Without a related instance these stay null, and relInst is later filled with zero ids
      // instead of relIE's element and instance ids.
      if(relIE != null)
      {
        relAE = relIE.getApplicationElement();
        relAID = relAE.getId();
        relIID = relIE.getId();
      }
      else
      {
        relAE = null;
        relAID = null;
        relIID = null;
      }
      T_LONGLONG aeId = ae.getId();
      ApplElemAccess aea = asObj.getSession().getApplElemAccess();
      // Empty defaults keep the relation loops below as no-ops when withRel is false; relAe[i] and
      // relNames[i] always describe the same relation.
      String[] relNames = new String[0];
      ApplicationElement[] relAe = new ApplicationElement[0];
      if(withRel)
      {
        ApplicationRelation[] aeRel = null;
        // A failure to list relations is treated as having no relations, so the table is still
        // built without relation columns.
        try {
          aeRel = ae.getAllRelations();
        } catch (AoException getRelAOE) {
          aeRel = new ApplicationRelation[0];
        }
        Vector relVec = new Vector();
        Vector relName = new Vector();
        for (int i = 0; i < aeRel.length; ++i) {
          // Keeps only relations that are not INFO and have a maximum range of 1, so each row has
          // at most one related instance and fits in one cell. The target element is stored for
          // the later name lookup.
          if( aeRel[i].getRelationship().value() != RelationType._INFO )      
          {
            RelationRange relRange = aeRel[i].getRelationRange();
            if( relRange.max == 1 )      
            {
              relVec.add(aeRel[i].getElem2());
              relName.add(aeRel[i].getRelationName());
            }
          }
        }
        relAe = (ApplicationElement[])relVec.toArray(new ApplicationElement[relVec.size()]);
        relNames = (String[])relName.toArray(new String[relName.size()]);
      }
      // Sets up a single condition comparing the name attribute with LIKE against the pattern "*";
      // operSeq stays empty because there is only one condition to combine. attr.values carries a
      // short 0, while the compared value is in value.
      QueryStructure aoq = new QueryStructure();
      aoq.condSeq = new SelValue[1];
      aaObj = ae.getAttributeByBaseName("name");
      aoq.condSeq[0] = new SelValue();
      aoq.condSeq[0].attr = new AIDNameValueUnitId();
      aoq.condSeq[0].attr.attr = new AIDName();
      aoq.condSeq[0].attr.attr.aid = new T_LONGLONG(aeId.high,aeId.low);
      aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
      aoq.condSeq[0].attr.unitId = new T_LONGLONG();
      aoq.condSeq[0].attr.values = new TS_Value();
      aoq.condSeq[0].attr.values.u = new TS_Union();
      aoq.condSeq[0].attr.values.u.shortVal((short)0);
      aoq.condSeq[0].oper = SelOpcode.LIKE;
      aoq.condSeq[0].value = new TS_Value();
      aoq.condSeq[0].value.u = new TS_Union();
      aoq.condSeq[0].value.u.stringVal("*");
      aoq.operSeq = new SelOperator[0];
      // Only the listed scalar types become columns. While no id-based attribute has been seen,
      // attributes with a null base attribute are skipped. The first one whose base name is "id"
      // (any case) is inserted at index 0 and ends the search. Example: name (base name), id (base
      // id), extra (no base) gives [id, name, extra]; if extra came before id it would be left
      // out.
      ApplicationAttribute[] attrs = ae.getAttributes("*");
      int size = attrs.length;
      DataType dt;
      boolean check = true;
      for( int i = 0; i < size; ++i) {
        dt = attrs[i].getDataType();
        switch (dt.value()) {
          case DataType._DT_STRING:
          case DataType._DT_SHORT:
          case DataType._DT_FLOAT:
          case DataType._DT_BOOLEAN:
          case DataType._DT_BYTE:
          case DataType._DT_LONG:
          case DataType._DT_DOUBLE:
          case DataType._DT_LONGLONG:
          case DataType._DT_DATE:
          case DataType._DT_ENUM:
          case DataType._DS_ID:
            if( check )      
            {
              BaseAttribute ba = attrs[i].getBaseAttribute();
              if( ba != null )      
              {
                String type = ba.getName();
                if( type != null && type.compareToIgnoreCase("id") == 0 )      
                {
                  model.colHeader.insertElementAt(attrs[i].getName(),0);
                  check = false;
                  break;
                }
                model.colHeader.add(attrs[i].getName());
              }
              break;
            }
            model.colHeader.add(attrs[i].getName());
            break;
          default:
            break;
        }
      }
      // relOffset is the index of the first relation column, so relation i is requested as column
      // relOffset+i and is compared against that bound when the results come back.
      int relOffset = model.colHeader.size();
      for( int i=0;i<relNames.length;++i) {
        model.colHeader.add(relNames[i]);
      }
      size = model.colHeader.size();
      // Every header name, relation names included, is requested as an attribute of ae with a zero
      // unit id, in colHeader order.
      aoq.anuSeq = new AIDNameUnitId[size];
      for( int i = 0; i < size; ++i) {
        aoq.anuSeq[i] = new AIDNameUnitId();
        aoq.anuSeq[i].attr = new AIDName();
        aoq.anuSeq[i].attr.aid = new T_LONGLONG(aeId.high,aeId.low);
        aoq.anuSeq[i].attr.aaName = (String)model.colHeader.get(i);
        aoq.anuSeq[i].unitId = new T_LONGLONG();
      }

      // relName stays empty; relInst carries relIE's ids, or all-zero ids when no related instance
      // was given.
      aoq.relInst = new ElemId();
      aoq.relName = "";
      if(relAID != null && relIID != null)
      {
        aoq.relInst.aid = new T_LONGLONG(relAID.high,relAID.low);
        aoq.relInst.iid = new T_LONGLONG(relIID.high,relIID.low);
      }
      else
      {
        aoq.relInst.aid = new T_LONGLONG();
        aoq.relInst.iid = new T_LONGLONG();
      }
      aoq.orderBy = new SelOrder[0];
      ElemResultSet[] elemRes = null;
      try {
        elemRes = aea.getInstances(aoq,0);
      } catch (AoException aoe) {
        aoe.printStackTrace();
        System.err.println( ErrorNumber.getText(ErrorNumber.getValue(aoe.errCode.value()))+" "+aoe.reason);
        FwkContainer.showErrorMessage( "ODS Error", "ODS Error", aoe );
      } catch( java.lang.Throwable t) {
        t.printStackTrace();
        elemRes = null;
      }
      // Maps a relation column's returned name to its raw id sequence so the relation pass can
      // find it by relation name.
      HashMap relValues = new HashMap();

      // Only a result with exactly one ElemResultSet is used. The headers are rebuilt from the
      // returned value names so they match the order of the returned columns.
      if( elemRes != null && elemRes.length == 1 )      
      {
        size = elemRes[0].attrValues.length;
        model.colHeader.clear();
        int vSize;
        DataType dataType;
        for( int a = 0; a < size; ++a) {
          // The union's discriminator picks the matching array accessor. Most types are stored as
          // strings, while id-like columns are stored as Integer or Long objects.
          dataType = elemRes[0].attrValues[a].attrValues.value.u.discriminator();
          switch(dataType.value()) {
            case DataType._DT_BOOLEAN:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              boolean[] bb = elemRes[0].attrValues[a].attrValues.value.u.booleanVal();
              vSize = bb.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = ""+bb[b];
              }
              break;
            case DataType._DT_BYTE:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              byte[] by = elemRes[0].attrValues[a].attrValues.value.u.byteVal();
              vSize = by.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = ""+by[b];
              }
              break;
            // Date strings go through OdsxHelper.valToString before being stored.
            case DataType._DT_DATE:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              String[] dv = elemRes[0].attrValues[a].attrValues.value.u.dateVal();
              vSize = dv.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = OdsxHelper.valToString(""+dv[b]);
              }
              break;
            case DataType._DT_DOUBLE:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              double[] dob = elemRes[0].attrValues[a].attrValues.value.u.doubleVal();
              vSize = dob.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = ""+dob[b];
              }
              break;
            case DataType._DT_ENUM:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              int[] em = elemRes[0].attrValues[a].attrValues.value.u.enumVal();
              vSize = em.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = ""+em[b];
              }
              break;
            // The first column of this kind allocates data as [number of columns][this column's
            // rows]. Later long columns at or beyond relOffset are relation ids and are also
            // remembered in relValues for the name lookup.
            case DataType._DS_ID:
            case DataType._DT_LONG:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              int[] id = elemRes[0].attrValues[a].attrValues.value.u.longVal();
              if( model.colHeader.size() == 1)      
              {
                model.data = new Object[size][id.length];
              }
              else
              {
                if( a >= relOffset)      
                {
                  relValues.put(elemRes[0].attrValues[a].attrValues.valName,elemRes[0].attrValues[a].attrValues.value);
                }
              }
              vSize = id.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = new Integer(id[b]);
              }
              break;
            case DataType._DT_FLOAT:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              float[] fo = elemRes[0].attrValues[a].attrValues.value.u.floatVal();
              vSize = fo.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = ""+fo[b];
              }
              break;
            // Handles 64-bit ids the same way as DT_LONG: it allocates data when this is the first
            // column and records relation columns in relValues.
            case DataType._DT_LONGLONG:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              T_LONGLONG[] llid = elemRes[0].attrValues[a].attrValues.value.u.longlongVal();
              if( model.colHeader.size() == 1)      
              {
                model.data = new Object[size][llid.length];
              }
              else
              {
                if( a >= relOffset)      
                {
                  relValues.put(elemRes[0].attrValues[a].attrValues.valName,elemRes[0].attrValues[a].attrValues.value);
                }
              }
              vSize = llid.length;
              for( int b = 0; b < vSize; ++b) {
                long ll;
                if( llid[b].low < 0 )      
                {
                  // Maps the signed high/low pair to a Java long. With low < 0 the low word is
                  // read as unsigned, so high is bumped by one before shifting. Example: high=0,
                  // low=5 gives 5; high=0, low=-1 gives 4294967295.
                  ll = ((1L << 32) * (llid[b].high + 1) + llid[b].low);
                }
                else
                {
                  // Same mapping with a non-negative low word. Example: high=1, low=7 gives
                  // 4294967296+7 = 4294967303.
                  ll = ((1L << 32) * llid[b].high + llid[b].low);
                }
                // Stores the combined value as a Long so getColumnClass reports Long for this
                // column.
                model.data[a][b] = new Long(ll);
              }
              break;
            case DataType._DT_SHORT:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              short[] sid = elemRes[0].attrValues[a].attrValues.value.u.shortVal();
              vSize = sid.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = ""+sid[b];
              }
              break;
            case DataType._DT_STRING:
              model.colHeader.add(elemRes[0].attrValues[a].attrValues.valName);
              String[] ds = elemRes[0].attrValues[a].attrValues.value.u.stringVal();
              vSize = ds.length;
              for( int b = 0; b < vSize; ++b) {
                model.data[a][b] = ""+ds[b];
              }
              break;
            // Columns of any other type are filled with empty strings so every cell is non-null
            // for toString.
            default:
              Arrays.fill(model.data[a],"");
              break;
          }
        }
        // read relation data
        int relSize = relNames.length;
        TS_ValueSeq ids;
        // Resolves each relation column by relation name. The cell position is relOffset plus the
        // relation's index.
        for( int i = 0; i < relSize; ++i) {
          int pos = relOffset + i;
          ids = (TS_ValueSeq)relValues.get(relNames[i]);
          // A relation whose ids were not recorded, because its column came back with another type
          // or not at all, is reported on stderr and its column is left as filled by the first
          // pass.
          if( ids == null )      
          {
            System.err.println(relNames[i]+" not selectable.");
            relOffset--;
            continue;
          }
          // Blanks the column first, so rows whose related id is not found in the lookup end up as
          // "".
          Arrays.fill(model.data[pos],"");
          RelOrder[] relOrder;
          // Each RelOrder pairs a related id with its row index, so the rows can still be
          // addressed after the ids are sorted. A 32-bit id is stored with high 0.
          if( ids.u.discriminator().value() == DataType._DT_LONG )      
          {
            int rId[] = ids.u.longVal();
            int rSize = rId.length;
            relOrder = new RelOrder[rSize];
            for( int r = 0; r < rSize; ++r)      
            {
              relOrder[r] = new RelOrder(rId[r],r);
            }
          }
          else
          {
            T_LONGLONG rllId[] = ids.u.longlongVal();
            int rSize = rllId.length;
            relOrder = new RelOrder[rSize];
            for( int r = 0; r < rSize; ++r)      
            {
              relOrder[r] = new RelOrder(rllId[r].high,rllId[r].low,r);
            }
          }
          // The lookup asks only for distinct non-zero ids. If every row holds 0, the inset is
          // empty and the column stays blank.
          T_LONGLONG[] inset = reduceRelationInset(relOrder);
          if( inset.length > 0 )      
          {
            // The second query selects the id and name attributes of the related element,
            // restricted with INSET to the collected ids, and has no related instance.
            aoq = new QueryStructure();
            aoq.condSeq = new SelValue[1];
            aaObj = relAe[i].getAttributeByBaseName("id");
            relAID = relAe[i].getId();
            aoq.condSeq[0] = new SelValue();
            aoq.condSeq[0].attr = new AIDNameValueUnitId();
            aoq.condSeq[0].attr.attr = new AIDName();
            aoq.condSeq[0].attr.attr.aid = new T_LONGLONG(relAID.high,relAID.low);
            aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
            aoq.condSeq[0].attr.unitId = new T_LONGLONG();
            aoq.condSeq[0].attr.values = new TS_Value();
            aoq.condSeq[0].attr.values.u = new TS_Union();
            aoq.condSeq[0].attr.values.u.shortVal((short)0);
            aoq.condSeq[0].oper = SelOpcode.INSET;
            aoq.condSeq[0].value = new TS_Value();
            aoq.condSeq[0].value.u = new TS_Union();
            aoq.condSeq[0].value.u.longlongSeq(inset);
            aoq.operSeq = new SelOperator[0];
            aoq.anuSeq = new AIDNameUnitId[2];
            aaObj = relAe[i].getAttributeByBaseName("id");
            aoq.anuSeq[0] = new AIDNameUnitId();
            aoq.anuSeq[0].attr = new AIDName();
            aoq.anuSeq[0].attr.aid = new T_LONGLONG(relAID.high,relAID.low);
            aoq.anuSeq[0].attr.aaName = aaObj.getName();
            aoq.anuSeq[0].unitId = new T_LONGLONG();
            aaObj = relAe[i].getAttributeByBaseName("name");
            aoq.anuSeq[1] = new AIDNameUnitId();
            aoq.anuSeq[1].attr = new AIDName();
            aoq.anuSeq[1].attr.aid = new T_LONGLONG(relAID.high,relAID.low);
            aoq.anuSeq[1].attr.aaName = aaObj.getName();
            aoq.anuSeq[1].unitId = new T_LONGLONG();
            aoq.relInst = new ElemId();
            aoq.relName = "";
            aoq.relInst.aid = new T_LONGLONG();
            aoq.relInst.iid = new T_LONGLONG();
            aoq.orderBy = new SelOrder[0];
            elemRes = null;
            // Any failure in the lookup skips only this relation, leaving its column blank.
            try {
              elemRes = aea.getInstances(aoq,0);
            } catch( java.lang.Throwable t) {
              elemRes = null;
              continue;
            }
            // Each Order is created from the id column; the string case then writes the name into
            // the existing objects, so the id column must come before the name column in the
            // result.
            if( elemRes != null && elemRes.length == 1 )      
            {
              size = elemRes[0].attrValues.length;
              Order[] order = null;
              for( int elem = 0; elem < size; ++elem) {
                dataType = elemRes[0].attrValues[elem].attrValues.value.u.discriminator();
                switch(dataType.value()) {
                  case DataType._DT_STRING:
                    String[] ds = elemRes[0].attrValues[elem].attrValues.value.u.stringVal();
                    vSize = ds.length;
                    for( int v = 0; v < vSize; ++v) {
                      order[v].data = ""+ds[v];
                    }
                    break;
                  case DataType._DT_LONG:
                    int[] dl = elemRes[0].attrValues[elem].attrValues.value.u.longVal();
                    vSize = dl.length;
                    if( order == null )      
                    {
                      order = new Order[vSize];
                    }
                    for( int v = 0; v < vSize; ++v) {
                      order[v] = new Order(dl[v]);
                    }
                    break;
                  case DataType._DT_LONGLONG:
                    T_LONGLONG[] dll = elemRes[0].attrValues[elem].attrValues.value.u.longlongVal();
                    vSize = dll.length;
                    if( order == null )      
                    {
                      order = new Order[vSize];
                    }
                    for( int v = 0; v < vSize; ++v) {
                      order[v] = new Order(dll[v].high,dll[v].low);
                    }
                    break;
                  default:
                    break;
                }
              }
              // A merge of two ascending lists. Example: rows 0..3 hold ids 7,3,7,0, and the
              // lookup returns 3="A" and 7="B". Sorted relOrder is (0,r3),(3,r1),(7,r0),(7,r2).
              // The first loop blanks r3 and stops at id 3. The while loop writes r1="A", advances
              // act on id 7, then writes r0 and r2 as "B".
              if( order != null && order.length > 0 )      
              {
                Arrays.sort(relOrder);
                Arrays.sort(order);
                int orderSize = order.length;
                int count = 0;
                int act = 0;
                vSize = relOrder.length;
                String val = "";
                for (; count < vSize; count++) {
                  if( (relOrder[count].idLow == order[act].idLow) && (relOrder[count].idHigh == order[act].idHigh))      
                  {
                    break;
                  }
                  model.data[pos][relOrder[count].idx] = val;
                }
                // val starts as the name of the smallest looked-up id, matching the relOrder entry
                // the first loop stopped at.
                val = order[act].data.toString();
                while( count < vSize && act < orderSize )      
                {
                  if( (relOrder[count].idLow != order[act].idLow) || (relOrder[count].idHigh != order[act].idHigh))      
                  {
                    ++act;
                    if( act == orderSize )      
                    {
                      break;
                    }
                    val = order[act].data.toString();
                  }
                  model.data[pos][relOrder[count].idx] = val;
                  count++;
                }
                // Rows left over after all looked-up ids are used up are blanked.
                for (; count < vSize; count++) {
                  model.data[pos][relOrder[count].idx] = "";
                }
              }
            }
          }
        }
      }
    }
    // Elapsed time in milliseconds, measured across both query passes.
    model.time = System.currentTimeMillis()-time;
    // At debug level 1 or higher, the whole table is printed using Model.toString.
    if( FwkContainer.getDebugLevel() >= 1 )      
    {
      System.out.println(""+model);
    }
    return model;
  }

  /**
   * Builds the table of all instances of ae with no related-instance restriction.
   */
  public static OdsxTableModelInterface createApplicationElementTable( ApplicationElement ae,
      boolean withRel)
    throws AoException {
    return OdsxTableHelper.createTable(null,ae,withRel);
  }

  /**
   * Builds the table of relatedAe instances restricted to those related to ieObj.
   */
  public static OdsxTableModelInterface createInstanceElementChildTable( InstanceElement ieObj,
                                                                      ApplicationElement relatedAe,
                                                                      boolean withRel)
      throws AoException {
    return OdsxTableHelper.createTable(ieObj,relatedAe,withRel);
  }

  /**
   * Column-major storage: data[column][row], with colHeader giving the column names. Listener
   * registration and setValueAt do nothing, and isCellEditable is always false.
   */
  static class Model implements OdsxTableModelInterface {
    Vector colHeader;
    Object[][] data;
    long time;

    public Model() {
      this.colHeader = new Vector();
      this.data = (Object[][])null;
    }
    public void addTableModelListener(TableModelListener l) {
    }

    /**
     * Uses the runtime class of the column's first cell. Any error, such as null data or an empty
     * column, returns null.
     */
    public Class getColumnClass(int columnIndex) {
      try {
        return(this.data[columnIndex][0].getClass());
      } catch (java.lang.Throwable t) {
        return(null);
      }
    }
    public int getColumnCount(){
      return(this.colHeader.size());
    }
    public String getColumnName(int columnIndex){
      return((String)this.colHeader.get(columnIndex));
    }
    /**
     * The row count is the length of column 0, and 0 when data is still null.
     */
    public int getRowCount(){
      try {
        return(this.data[0].length);
      } catch (java.lang.Throwable t) {
        return(0);
      }
    }
    /**
     * The indices are swapped because data is stored column-first.
     */
    public Object getValueAt(int rowIndex, int columnIndex){
      return(this.data[columnIndex][rowIndex]);
    }
    public boolean isCellEditable(int rowIndex, int columnIndex){
      return(false);
    }
    public void removeTableModelListener(TableModelListener l){
    }
    public void setValueAt(Object aValue, int rowIndex, int columnIndex){
    }
    /**
     * Renders a fixed-width text table, which needs every cell to be non-null. Each width is the
     * longest of the header and the cells' string forms. Example: header "id" with cell "12345"
     * gives width 5, so the header is padded with substring(0,5-2+1), four blanks, before "|". The
     * dash line is as long as the header line.
     */
    public String toString() {
      StringBuffer ret = new StringBuffer();
      int cCount = getColumnCount();
      int rCount = getRowCount();
      int[] width = new int[cCount];
      String[] space = new String[cCount];
      String str;
      char[] s;
      for( int c=0;c<cCount;++c) {
        str = (String)this.colHeader.get(c);
        width[c] = str.length();
        for( int r=0;r<rCount;++r) {
          width[c] = Math.max(width[c],this.data[c][r].toString().length());
        }
        s = new char[width[c]+1];
        Arrays.fill(s,' ');
        space[c] = new String(s);
        if( c==0 ) {
          ret.append( "| "+str);
        }
        else
        {
          ret.append( " "+str);
        }
        ret.append(space[c].substring(0,width[c]-str.length()+1)+"|");
      }
      s = new char[ret.length()];
      Arrays.fill(s,'-');
      ret.append("\n"+new String(s)+"\n");
      for( int r=0;r<rCount;++r) {
        str = this.data[0][r].toString();
        ret.append("| "+str);
        ret.append(space[0].substring(0,width[0]-str.length()+1)+"|");
        for( int c=1;c<cCount;++c) {
          str = this.data[c][r].toString();
          ret.append(" "+str);
          ret.append(space[c].substring(0,width[c]-str.length()+1)+"|");
        }
        ret.append("\n");
      }
      // The elapsed time is printed as seconds and the remaining milliseconds, e.g. time 1234
      // prints "1,234 sec".
      ret.append("\n"+cCount+" columns "+rCount+" rows"+"\nelapsed time "+(this.time/1000)+","+(this.time%1000)+" sec\n");
      return( ret.toString() );
    }
    /**
     * Milliseconds spent in createTable, set just before it returns.
     */
    public long getTimeToLoad() {
      return(this.time);
    }
  }

    /*
     * Sorts <arr> and returns its distinct non-zero instance ids.
     */
    public static T_LONGLONG[] reduceRelationInset( RelOrder[] arr ) {
        // Sorts the caller's array in place. createTable still finds the rows afterwards because
        // each RelOrder keeps its idx.
        Arrays.sort(arr);
        int iSize = arr.length;
        T_LONGLONG[] inset = new T_LONGLONG[iSize];
        int iCount = 0;
        int count = 0;
        // Skips the leading entries whose id is zero. Example: ids 0,0,5,5,9 end up as [5,9], and
        // all-zero input returns an empty array.
        for( iCount=0;iCount<iSize && arr[iCount].idLow == 0 && arr[iCount].idHigh == 0; iCount++){
        }
        if( iCount < iSize )      
        {
          inset[count] = arr[iCount].getT_LONGLONG();
          ++count;
        }
        // Because the array is sorted, duplicates are adjacent, so each entry only needs comparing
        // with the last id kept.
        for( ; iCount < iSize; ++iCount) {
          if( arr[iCount].notEqual(inset[count-1]) )      
          {
            inset[count] = arr[iCount].getT_LONGLONG();
            ++count;
          }
        }
        // The result is trimmed to the number of distinct ids that were kept.
        if( count < inset.length )      
        {
          T_LONGLONG[] tmp = new T_LONGLONG[count];
          if( count > 0 )      
          {
            System.arraycopy(inset,0,tmp,0,tmp.length);
          }
          else
          {
            inset = new T_LONGLONG[0];
          }
          inset = tmp;
        }
        return( inset );
    }

    /*
     * Sorts <arr> and returns its distinct non-zero instance ids.
     */
    public static int[] reduceRelationInset( int[] arr ) {
        // Works like the RelOrder version but on plain ints. Zeros are only skipped when they sort
        // first, which holds when no value is negative.
        Arrays.sort(arr);
        int iSize = arr.length;
        int[] inset = new int[iSize];
        int iCount = 0;
        int count = 0;
        for( iCount=0;iCount<iSize && arr[iCount] == 0; iCount++){
        }
        if( iCount < iSize )      
        {
          inset[count] = arr[iCount];
          ++count;
        }
        for( ; iCount < iSize; ++iCount) {
          // Keeps a value only if it differs from the previous kept value. Example: 0,4,4,6 gives
          // [4,6].
          if( arr[iCount] != inset[count-1] )      
          {
            inset[count] = arr[iCount];
            ++count;
          }
        }
        if( count < inset.length )      
        {
          int[] tmp = new int[count];
          if( count > 0 )      
          {
            System.arraycopy(inset,0,tmp,0,tmp.length);
          }
          else
          {
            inset = new int[0];
          }
          inset = tmp;
        }
        return( inset );
    }

  /**
   * An id returned by the lookup query together with its name, held in data; used as the sorted
   * side of the merge in createTable.
   */
  static class Order implements Comparable {
    int idHigh;
    int idLow;
    Object data;
    /**
     * A 32-bit id is treated as a 64-bit id with high word 0, so it compares the same way as
     * RelOrder ids.
     */
    public Order(int id) {
      this(0,id);
    }
    public Order(int idHigh, int idLow) {
      this.idHigh = idHigh;
      this.idLow = idLow;
    }
    /**
     * Orders by high word, then low word, using subtraction. Both sides of the merge sort with the
     * same rule, so equal ids line up.
     */
    public int compareTo(Object o) {
      int diff = idHigh-((Order)o).idHigh;
      if( diff == 0 )      
      {
        diff = idLow-((Order)o).idLow;
      }
      return(diff);
    }
  }
  /**
   * A related id from the main result, plus the row index idx its value belongs to.
   */
  static class RelOrder implements Comparable {
    int idHigh;
    int idLow;
    int idx;
    public RelOrder(int idHigh, int idLow,int idx) {
      this.idHigh = idHigh;
      this.idLow = idLow;
      this.idx = idx;
    }
    public RelOrder(int id,int idx) {
      this(0,id,idx);
    }
    public int compareTo(Object o) {
      int diff = idHigh-((RelOrder)o).idHigh;
      if( diff == 0 )      
      {
        diff = idLow-((RelOrder)o).idLow;
      }
      return(diff);
    }
    /**
     * True when ll differs in either word; reduceRelationInset uses it to skip duplicates.
     */
    public boolean notEqual(T_LONGLONG ll) {
      return(ll.low != idLow || ll.high != idHigh);
    }
    /**
     * Returns a new T_LONGLONG each time, so the inset entries share no object with the RelOrder.
     */
    public T_LONGLONG getT_LONGLONG() {
      return new T_LONGLONG(idHigh,idLow);
    }
  }

  /**
   * Builds the same first query as createTable, including the relation columns, but returns the
   * server's ElemResultSet directly. Relation ids are not resolved to names. It returns null when
   * ae is null or the query throws.
   */
  public static ElemResultSet createTable2( InstanceElement relIE,
      ApplicationElement ae,
      boolean withRel)
  throws AoException {
long time = System.currentTimeMillis();
Model model = new Model();
ApplicationAttribute aaObj;
ApplicationStructure asObj;
if( ae != null )
{
asObj = ae.getApplicationStructure();
ae.getId();
asObj.getSession().getApplElemAccess();
}
if( ae != null )
{
asObj = ae.getApplicationStructure();
ApplicationElement relAE;
T_LONGLONG relAID;
T_LONGLONG relIID;
if(relIE != null)
{
relAE = relIE.getApplicationElement();
relAID = relAE.getId();
relIID = relIE.getId();
}
else
{
relAE = null;
relAID = null;
relIID = null;
}
T_LONGLONG aeId = ae.getId();
ApplElemAccess aea = asObj.getSession().getApplElemAccess();
String[] relNames = new String[0];
ApplicationElement[] relAe = new ApplicationElement[0];
if(withRel)
{
  ApplicationRelation[] aeRel = null;
  try {
    aeRel = ae.getAllRelations();
  } catch (AoException getRelAOE) {
    aeRel = new ApplicationRelation[0];
  }
  Vector relVec = new Vector();
  Vector relName = new Vector();
  for (int i = 0; i < aeRel.length; ++i) {
    if( aeRel[i].getRelationship().value() != RelationType._INFO )      
    {
      RelationRange relRange = aeRel[i].getRelationRange();
      if( relRange.max == 1 )      
      {
        relVec.add(aeRel[i].getElem2());
        relName.add(aeRel[i].getRelationName());
      }
    }
  }
  relAe = (ApplicationElement[])relVec.toArray(new ApplicationElement[relVec.size()]);
  relNames = (String[])relName.toArray(new String[relName.size()]);
}
QueryStructure aoq = new QueryStructure();
aoq.condSeq = new SelValue[1];
aaObj = ae.getAttributeByBaseName("name");
aoq.condSeq[0] = new SelValue();
aoq.condSeq[0].attr = new AIDNameValueUnitId();
aoq.condSeq[0].attr.attr = new AIDName();
aoq.condSeq[0].attr.attr.aid = new T_LONGLONG(aeId.high,aeId.low);
aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
aoq.condSeq[0].attr.unitId = new T_LONGLONG();
aoq.condSeq[0].attr.values = new TS_Value();
aoq.condSeq[0].attr.values.u = new TS_Union();
aoq.condSeq[0].attr.values.u.shortVal((short)0);
aoq.condSeq[0].oper = SelOpcode.LIKE;
aoq.condSeq[0].value = new TS_Value();
aoq.condSeq[0].value.u = new TS_Union();
aoq.condSeq[0].value.u.stringVal("*");
aoq.operSeq = new SelOperator[0];
ApplicationAttribute[] attrs = ae.getAttributes("*");
int size = attrs.length;
DataType dt;
boolean check = true;
for( int i = 0; i < size; ++i) {
dt = attrs[i].getDataType();
switch (dt.value()) {
case DataType._DT_STRING:
case DataType._DT_SHORT:
case DataType._DT_FLOAT:
case DataType._DT_BOOLEAN:
case DataType._DT_BYTE:
case DataType._DT_LONG:
case DataType._DT_DOUBLE:
case DataType._DT_LONGLONG:
case DataType._DT_DATE:
case DataType._DT_ENUM:
case DataType._DS_ID:
if( check )      
{
BaseAttribute ba = attrs[i].getBaseAttribute();
if( ba != null )      
{
String type = ba.getName();
if( type != null && type.compareToIgnoreCase("id") == 0 )      
{
model.colHeader.insertElementAt(attrs[i].getName(),0);
check = false;
break;
}
model.colHeader.add(attrs[i].getName());
}
break;
}
model.colHeader.add(attrs[i].getName());
break;
default:
break;
}
}
// As in createTable, relation names are appended after the attribute columns and requested as
// attributes of ae.
int relOffset = model.colHeader.size();
for( int i=0;i<relNames.length;++i) {
model.colHeader.add(relNames[i]);
}
size = model.colHeader.size();
aoq.anuSeq = new AIDNameUnitId[size];
for( int i = 0; i < size; ++i) {
aoq.anuSeq[i] = new AIDNameUnitId();
aoq.anuSeq[i].attr = new AIDName();
aoq.anuSeq[i].attr.aid = new T_LONGLONG(aeId.high,aeId.low);
aoq.anuSeq[i].attr.aaName = (String)model.colHeader.get(i);
aoq.anuSeq[i].unitId = new T_LONGLONG();
}
aoq.relInst = new ElemId();
aoq.relName = "";
if(relAID != null && relIID != null)
{
aoq.relInst.aid = new T_LONGLONG(relAID.high,relAID.low);
aoq.relInst.iid = new T_LONGLONG(relIID.high,relIID.low);
}
else
{
aoq.relInst.aid = new T_LONGLONG();
aoq.relInst.iid = new T_LONGLONG();
}

aoq.orderBy = new SelOrder[0];
ElemResultSet[] elemRes = null;
try {
elemRes = aea.getInstances(aoq,0);
} catch (AoException aoe) {
aoe.printStackTrace();
System.err.println( ErrorNumber.getText(ErrorNumber.getValue(aoe.errCode.value()))+" "+aoe.reason);
FwkContainer.showErrorMessage( "ODS Error", "ODS Error", aoe );
// After the error is reported, null is returned to the caller instead of a partial result.
return null;
} catch( java.lang.Throwable t) {
t.printStackTrace();
elemRes = null;
return null;
}
// The first element set of the result is returned, with its columns in the server's order.
return elemRes[0];
}
return null;
}


  /**
   * Builds an extended query over all attributes of ae, plus the name attribute of each related
   * element, joined through each eligible relation. A relation qualifies when it is not INFO, does
   * not point back to ae itself and has a maximum range of 1. Exceptions from getInstancesExt
   * reach the caller, and null is returned when ae is null.
   */
  public static ResultSetExt createTableResultSetExt( ApplicationStructure asObj, ApplicationElement ae )
      throws AoException {
    long time = System.currentTimeMillis();
    Model model = new Model();

    if( ae != null )
    {
      Vector relVec = new Vector();

      T_LONGLONG aeId = ae.getId();
      ApplElemAccess aea = asObj.getSession().getApplElemAccess();

      ApplicationRelation[] aeRel = null;
      try {
        aeRel = ae.getAllRelations();
      } catch (AoException aoe) {
        aeRel = new ApplicationRelation[0];
        aoe.printStackTrace();
      }

      // A relation whose two ends have the same element id is skipped, so only relations to other
      // elements add a join.
      for (int i = 0; i < aeRel.length; ++i) {
        T_LONGLONG ll1 = aeRel[i].getElem1().getId();
        T_LONGLONG ll2 = aeRel[i].getElem2().getId();
	boolean elemsequal= ll1.high == ll2.high && ll1.low == ll2.low;
        if( aeRel[i].getRelationship().value() != RelationType._INFO && !elemsequal)      
        {
          RelationRange relRange = aeRel[i].getRelationRange();
          if( relRange.max == 1 )      
          {
            relVec.add(aeRel[i]);
          }
        }
      }

      aeRel = (ApplicationRelation[])relVec.toArray(new ApplicationRelation[relVec.size()]);

      QueryStructureExt query = new QueryStructureExt();

      ApplicationAttribute[] attrs = ae.getAttributes("*");
      int attrSize = attrs.length;
      int relSize = aeRel.length;
      // Column slots are the attributes followed by one slot per relation. Attribute names come
      // from listAttributes("*"), which must return at least as many names as getAttributes("*")
      // returned attributes.
      query.anuSeq = new SelAIDNameUnitId[attrSize+relSize];
      String[] aaNames = ae.listAttributes("*");

      for( int i = 0; i < attrSize; ++i) {
        query.anuSeq[i] = new SelAIDNameUnitId();
        query.anuSeq[i].aggregate = AggrFunc.NONE;
        query.anuSeq[i].unitId = new T_LONGLONG();
        query.anuSeq[i].attr = new AIDName();
        query.anuSeq[i].attr.aaName = aaNames[i];
        query.anuSeq[i].attr.aid = aeId;
      }

      // Each relation column selects the name attribute of the relation's target element,
      // addressed by that element's id.
      for( int i = 0; i < relSize; ++i) {
        ApplicationRelation rel = aeRel[i];
        query.anuSeq[attrSize+i] = new SelAIDNameUnitId();
        query.anuSeq[attrSize+i].aggregate = AggrFunc.NONE;
        query.anuSeq[attrSize+i].unitId = new T_LONGLONG();
        query.anuSeq[attrSize+i].attr = new AIDName();
        query.anuSeq[attrSize+i].attr.aaName = rel.getElem2().getAttributeByBaseName("name").getName();
        query.anuSeq[attrSize+i].attr.aid = rel.getElem2().getId();
      }

            query.condSeq = new SelItem[1];
            query.condSeq[0] = new SelItem();

      // The single condition compares ae's id attribute with GT against a zero T_LONGLONG.
      ApplicationAttribute aaObj = ae.getAttributeByBaseName("id");

      AIDNameUnitId aidNameUnitId = new AIDNameUnitId (
                                              new AIDName (
                                                            new T_LONGLONG( aeId.high, aeId.low ),
                                                            aaObj.getName()
                                              ),
                                              new T_LONGLONG()
                                        );


      TS_Union u = new TS_Union();

      u.longlongVal( new T_LONGLONG() );

      SelValueExt sel = new SelValueExt(
                                aidNameUnitId,
                                SelOpcode.GT,
                                new TS_Value(u,(short)15)
                        );

      query.condSeq[0].value( sel );

      // One outer join per relation from ae to the target element, so rows of ae are not dropped
      // when no related instance exists.
      query.joinSeq = new org.cytavex.ods.JoinDef[relSize];

      for( int i = 0; i < relSize; ++i) {
        ApplicationRelation rel = aeRel[i];
        query.joinSeq[i] = new JoinDef();
        query.joinSeq[i].refName = rel.getRelationName();
        query.joinSeq[i].fromAID = rel.getElem1().getId();
        query.joinSeq[i].toAID = rel.getElem2().getId();
        query.joinSeq[i].joiningType = JoinType.JTOUTER;
      }

      query.groupBy = new AIDName[0];

      query.orderBy = new SelOrder[0];


      // Only the first result set is returned.
      ResultSetExt[] rsext = aea.getInstancesExt( query, 0 );

      return rsext[0];
    }

    return null;
  }


  /**
   * Builds an extended query for the children of ie. It takes father-child relations of ie's
   * element whose relationship is CHILD with a maximum range of -1, and selects all child
   * attributes plus a father name column per relation. At least one such relation must exist,
   * because the roles are read from aeRel[0]. A null ie returns null.
   */
  public static ResultSetExt createTableResultSetExt( ApplicationStructure asObj, InstanceElement ie )
      throws AoException {
    long time = System.currentTimeMillis();

    if( ie != null )
    {
      Vector relVec = new Vector();

      ApplicationElement aeObj = ie.getApplicationElement();
      ApplicationElement aeFather = null;
      ApplicationElement aeChild = null;

      T_LONGLONG aeId = aeObj.getId();
      ApplElemAccess aea = asObj.getSession().getApplElemAccess();

      ApplicationRelation[] aeRel = null;
      try {
        // If the relations cannot be read, the list is empty, and the aeRel[0] access below then
        // fails.
        aeRel = aeObj.getRelationsByType( RelationType.FATHER_CHILD );
      } catch (AoException aoe) {
        aeRel = new ApplicationRelation[0];
	aoe.printStackTrace();
      }

      for (int i = 0; i < aeRel.length; ++i) {
        if( aeRel[i].getRelationship().value() == Relationship._CHILD )
        {
          RelationRange relRange = aeRel[i].getRelationRange();
          if( relRange.max == -1 )
          {
            relVec.add(aeRel[i]);
          }
        }
      }

      aeRel = (ApplicationRelation[])relVec.toArray( new ApplicationRelation[ relVec.size() ] );

      // Roles are chosen by comparing element names with the ends of the first relation. If
      // neither end matches, aeFather and aeChild both stay null.
      if( aeObj.getName().equals( aeRel[0].getElem1().getName() ) )
      {
        aeFather = aeObj;
        aeChild = aeRel[0].getElem2();
      }
      else if( aeObj.getName().equals( aeRel[0].getElem2().getName() ) )
      {
        aeFather = aeRel[0].getElem2();
        aeChild = aeObj;
      }

      QueryStructureExt query = new QueryStructureExt();

      ApplicationAttribute[] attrs = aeChild.getAttributes("*");
      ApplicationRelation rel = null;
      int attrSize = attrs.length;
      int relSize = aeRel.length;

      query.anuSeq = new SelAIDNameUnitId[attrSize+relSize];

      String[] aaNames = aeChild.listAttributes("*");

      for( int i = 0; i < attrSize; ++i) {
        query.anuSeq[i] = new SelAIDNameUnitId();
        query.anuSeq[i].aggregate = AggrFunc.NONE;
        query.anuSeq[i].unitId = new T_LONGLONG();
        query.anuSeq[i].attr = new AIDName();
        query.anuSeq[i].attr.aaName = aaNames[i];
        query.anuSeq[i].attr.aid = aeChild.getId();
      }

      // Each relation adds a column named after the father's name attribute but addressed with
      // aeId, the id of ie's own element.
      for( int i = 0; i < relSize; ++i) {
        rel = aeRel[i];
        query.anuSeq[attrSize+i] = new SelAIDNameUnitId();
        query.anuSeq[attrSize+i].aggregate = AggrFunc.NONE;
        query.anuSeq[attrSize+i].unitId = new T_LONGLONG();
        query.anuSeq[attrSize+i].attr = new AIDName();
        query.anuSeq[attrSize+i].attr.aaName = aeFather.getAttributeByBaseName("name").getName();
        query.anuSeq[attrSize+i].attr.aid = aeId;
      }

      query.condSeq = new SelItem[1];
      query.condSeq[0] = new SelItem();

      // The condition uses the inverse relation name of rel, which after the loop above is the
      // last relation in aeRel. It selects child rows whose reference equals ie's id.
      AIDNameUnitId aidNameUnitId = new AIDNameUnitId (
                                              new AIDName (
                                                            aeChild.getId(),
                                                            rel.getInverseRelationName()
                                              ),
                                              new T_LONGLONG()
                                        );


      TS_Union u = new TS_Union();

      u.longlongVal( ie.getId() );

      SelValueExt sel = new SelValueExt(
                                aidNameUnitId,
                                SelOpcode.EQ,
                                new TS_Value(u,(short)15)
                        );

      query.condSeq[0].value( sel );

      query.joinSeq = new org.cytavex.ods.JoinDef[relSize];

      // The joins run from elem2 to elem1 of each relation and use the default join type.
      for( int i = 0; i < relSize; ++i) {
        rel = aeRel[i];
        query.joinSeq[i] = new JoinDef();
        query.joinSeq[i].refName = rel.getRelationName();
        query.joinSeq[i].fromAID = rel.getElem2().getId();
        query.joinSeq[i].toAID = rel.getElem1().getId();
        query.joinSeq[i].joiningType = JoinType.JTDEFAULT;
      }

      query.groupBy = new AIDName[0];
      query.orderBy = new SelOrder[0];

      // Only the first result set is returned; exceptions from getInstancesExt reach the caller.
      ResultSetExt[] rsext = aea.getInstancesExt( query, 0 );

      return rsext[0];
    }

    return null;
  }

}
