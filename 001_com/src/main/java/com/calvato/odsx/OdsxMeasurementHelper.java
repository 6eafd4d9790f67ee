package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxColumnAssignmentInterface;
import com.calvato.interfaces.odsx.OdsxColumnSaveInfoInterface;
import com.calvato.interfaces.odsx.OdsxMeasurementSaveInfoInterface;
import com.calvato.interfaces.odsx.OdsxParameterSetSaveInfoInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.interfaces.odsx.OdsxSubMatrixSaveInfoInterface;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemId;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValue;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.T_LONGLONG;

/**
 * This is a static helper class for dealing with Measurements and SubMatrix
 * data within ODS. A new AoMeasurement is created under a parent which must be
 * a Test or a SubTest; if no such parent is found, nothing is created. When the
 * given path points to a measurement, the father of that measurement is used
 * as parent.
 * 
 */
public class OdsxMeasurementHelper {
	/** <b>version</b><br/>
	 */
	public static final String version = "$Revision: 1.9 $";

	/** <br/>
	 * @return version string in RCS format.<br/><br/>
	 */
	public static String getVersion() { return version;}

    /**
     * The locking object used to makes sure only one save operation is
     * performed at a time.
     */
    protected static Object LOCK = new Object();

    /**
     * Default contructor is hidden.<br/>
     */
    private OdsxMeasurementHelper() {}

    /**
     * A performance tuning class for commonly recalled values.<br/>
     * 
     */
    protected static class SaveContext {

        /**
         * <br/> Creates a new instance of SaveContext.
         * 
         * @param aoSession session to be used.
         * 
         */
        public SaveContext(AoSession aoSession) {
            // Failure to read the application structure is swallowed. asObj then stays null, and
            // callers such as createSubMatrix check for that.
            this.aoSession = aoSession;
            try {
                this.asObj = aoSession.getApplicationStructure();
            }
            catch (Throwable ignore) {
            }
            this.aeMap = new HashMap();
            this.baeMap = new HashMap();
            this.beMap = new HashMap();
            this.aaMap = new HashMap();
            this.dtMap = new HashMap();
            this.tMap = new HashMap();
            this.lenMap = new HashMap();
            this.relMap = new HashMap();
            this.namMap = new HashMap();
            this.nvuMap = new HashMap();
            this.qtyMap = new HashMap();
            this.meqMap = new HashMap();
            this.unitMap = new HashMap();
        }

        /**
         * <br/> finalizer method
         * 
         * @throws Throwable all exceptions thrown by this method.
         * 
         */
        protected void finalize() throws Throwable {
            this.asObj = null;
            this.aeMap = null;
            this.baeMap = null;
            this.beMap = null;
            this.aaMap = null;
            this.dtMap = null;
            this.tMap = null;
            this.lenMap = null;
            this.relMap = null;
            this.namMap = null;
            this.nvuMap = null;
            this.qtyMap = null;
            this.meqMap = null;
            this.unitMap = null;
        }

        /**
         * the session
         */
        AoSession aoSession = null;

        /**
         * the ASAM object
         */
        ApplicationStructure asObj = null;

        /**
         * the ODS version
         */
        String odsVersion = null;

        /**
         * the ODS version
         */
        float odsVersionVal = 0;

        /**
         * Instance Element to Application Element map.
         */
        HashMap aeMap = null;

        /**
         * Base Element Type to Application Element map.
         */
        HashMap baeMap = null;

        /**
         * Application Element to Base Element map.
         */
        HashMap beMap = null;

        /**
         * Application Element to Application Attribute map.
         */
        HashMap aaMap = null;

        /**
         * datatype map
         */
        HashMap dtMap = null;

        /**
         * attribute type length map
         */
        HashMap lenMap = null;

        /**
         * Base Element Type map
         */
        HashMap tMap = null;

        /**
         * Application Element to Application Element Relation map
         */
        HashMap relMap = null;

        /**
         * attribute name map
         */
        HashMap namMap = null;

        /**
         * NameValueUnit map
         */
        HashMap nvuMap = null;

        /**
         * Quantity Q-Name InstanceElement Map
         */
        HashMap qtyMap = null;

        /**
         * Measurement Quantity InstanceElement Map
         */
        HashMap meqMap = null;

        /**
         * Unit U-Name InstanceElement Map
         */
        HashMap unitMap = null;

        /**
         * This is an optimization to keep the parameters version increasing in
         * value. Value 0 means, that its first value should be read from the
         * ODS db.
         */
        int parameterVersion = 0;

        /**
         * The Version date (now) in ODS format used for
         * <code>version_date</code>.
         */
        String versionDate = OdsxHelper.getOdsDate(Calendar.getInstance().getTime());

        ////////////////////////////////

        /**
         * Used to access the session object.
         * 
         * @return the session
         */
        public AoSession getSession() {
            return this.aoSession;
        }

        /**
         * Used to access the application structure object.
         * 
         * @return the ASAM object
         */
        public ApplicationStructure getApplicationStructure() {
            return this.asObj;
        }

        /**
         * Add the key-value pair to the AE Map.
         * 
         * @param aeObj value
         * @param ieObj key
         */
        public void add(ApplicationElement aeObj, InstanceElement ieObj) {
            // The first application element recorded for an instance is kept. Later adds for the
            // same instance are ignored.
            if (this.aeMap.containsKey(ieObj) == false) {
                this.aeMap.put(ieObj, aeObj);
            }
        }

        /**
         * Get an AE related to an IE.
         * 
         * @param ieObj InstanceElement
         * @return the matching ApplicationElement
         * @throws AoException
         */
        public ApplicationElement getApplicationElement(InstanceElement ieObj) throws AoException {
            ApplicationElement ret = null;
            ret = (ApplicationElement) this.aeMap.get(ieObj);
            if (ret == null) {
                ret = ieObj.getApplicationElement();
                this.aeMap.put(ieObj, ret);
            }
            return ret;
        }

        /**
         * Get an BE related to an AE.
         * 
         * @param aeObj the AE that wuld be looked at.
         * @return the BaseElement of the AE given.
         * @throws AoException
         */
        public BaseElement getBaseElement(ApplicationElement aeObj) throws AoException {
            BaseElement ret = (BaseElement) this.beMap.get(aeObj);
            if (ret == null) {
                ret = aeObj.getBaseElement();
                this.beMap.put(aeObj, ret);
            }
            return ret;
        }

        /**
         * Get an BE related to an IE.
         * 
         * @param ieObj the IE to look at.
         * @return the BaseElement of the IE given.
         * @throws AoException
         */
        public BaseElement getBaseElement(InstanceElement ieObj) throws AoException {
            return this.getBaseElement(this.getApplicationElement(ieObj));
        }

        /**
         * Obtain the Application Element by its Base Element Type; an element
         * with the given name takes precedence.
         * 
         * @param type baseElement Type
         * @return an application element
         * @throws AoException
         */
        public ApplicationElement getApplicationElement(String type) throws AoException {
            ApplicationElement ret = null;
            ret = (ApplicationElement) this.baeMap.get(type);
            if (ret == null) {
                try {
                    // The lookup by base type is tried first. If an element with the same name
                    // exists, it replaces that result, so a name match takes precedence.
                    ret = this.asObj.getElementsByBaseType(type)[0];
                }
                catch (Throwable aaa) {
                }
                try {
                    ret = this.asObj.getElementByName(type);
                }
                catch (Throwable bbb) {
                }

                // Only hits are cached, so an unknown type is looked up again on every call.
                if (ret != null) {
                    this.baeMap.put(type, ret);
                }
            }
            return ret;
        }

        /**
         * Get AA from IE
         * 
         * @param ieObj the IE
         * @param key the key into the HashMap.
         * @return the ApplicationAttribute related to IE given.
         * @throws AoException
         */
        public ApplicationAttribute getApplicationAttribute(InstanceElement ieObj, String key)
        throws AoException {
            return this.getApplicationAttribute(this.getApplicationElement(ieObj), key);
        }

        /**
         * Get AA from AE
         * 
         * @param aeObj the AE
         * @param key the key into the HashMap.
         * @return the ApplicationAttribute related to AE given.
         * @throws AoException
         */
        public ApplicationAttribute getApplicationAttribute(ApplicationElement aeObj, String key)
        throws AoException {
            ApplicationAttribute ret = null;
            HashMap keyMap = this.getAttributeKeyMap(aeObj);
            Object val = keyMap.get(key);
            // An empty String marks a key already known to be missing. The method returns null
            // without asking the server again.
            if (val instanceof String) {
            }
            else {
                ret = (ApplicationAttribute) val;
                if (ret == null) {

                    try {
                        ret = aeObj.getAttributeByBaseName(key);

                    }
                    catch (Throwable tAA) {
                    }
                    if (ret == null) {
                        try {
                            ret = aeObj.getAttributeByName(key);
                            // The lookup key is stored as the attribute's name only when no name
                            // is cached yet. Later getName calls return this key without a server
                            // call.
                            if (this.namMap.containsKey(ret) == false) {
                                this.namMap.put(ret, key);
                            }
                        }
                        catch (Throwable tAA) {
                        }
                    }

                    // Both hits and misses end up in the per-element key map. Each (element, key)
                    // pair is resolved against the server at most once.
                    if (ret != null) {
                        keyMap.put(key, ret);
                    }
                    else {
                        // insert a String type marker to not
                        // recompute the same non-existing
                        // key.
                        keyMap.put(key, "");
                    }
                }
            }
            return ret;
        }

        /**
         * Get a HashMap to all AAs given the AE.
         * 
         * @param aeObj an AE
         * @return the <code>HashMap</code> of all AAs related or an empty
         *         placeholder
         */
        protected HashMap getAttributeKeyMap(ApplicationElement aeObj) {
            HashMap ret = (HashMap) this.aaMap.get(aeObj);

            if (ret == null) {
                ret = new HashMap();
                this.aaMap.put(aeObj, ret);
            }
            return ret;
        }

        /**
         * Get the ODS Datatype of an AA
         * 
         * @param aaObj the AA
         * @return the ODS DataType
         */
        public DataType getDataType(ApplicationAttribute aaObj) throws AoException {
            DataType ret = (DataType) this.dtMap.get(aaObj);
            if (ret == null) {
                ret = aaObj.getDataType();
                this.dtMap.put(aaObj, ret);
            }
            return ret;
        }

        /**
         * Get the length of the AAs type
         * 
         * @param aaObj the AA
         * @return the length or 0 if not applicable (only for char types)
         */
        public int getLength(ApplicationAttribute aaObj) throws AoException {
            Integer ret = (Integer) this.lenMap.get(aaObj);
            if (ret == null) {
                ret = new Integer(aaObj.getLength());
                this.lenMap.put(aaObj, ret);
            }
            return ret.intValue();
        }

        /**
         * Get the name of an AA
         * 
         * @param aaObj the AA
         * @return the AAs name
         */
        public String getName(ApplicationAttribute aaObj) throws AoException {
            String ret = (String) this.namMap.get(aaObj);
            if (ret == null) {
                ret = aaObj.getName();
                this.namMap.put(aaObj, ret);
            }
            return ret;
        }

        /**
         * Get the Base Element Type of an BE
         * 
         * @param beObj the BE
         * @return the BE type as a String
         */
        public String getBaseType(BaseElement beObj) throws AoException {
            String ret = (String) this.tMap.get(beObj);
            if (ret == null) {
                ret = beObj.getType();
                this.tMap.put(beObj, ret);
            }
            return ret;
        }

        /**
         * Get the Base Element Type of an AE
         * 
         * @param aeObj the AE
         * @return the AE type as a String
         */
        public String getBaseType(ApplicationElement aeObj) throws AoException {
            return this.getBaseType(this.getBaseElement(aeObj));
        }

        /**
         * Get the Base Element Type of an IE
         * 
         * @param ieObj the IE
         * @return the IE type as a String
         */
        public String getBaseType(InstanceElement ieObj) throws AoException {
            return this.getBaseType(this.getApplicationElement(ieObj));
        }

        /**
         * Get the relation between two AE
         * 
         * @param ae1 the first AE
         * @param ae2 the second AE
         * @return the relations between both AEs or <code>null</code>
         */
        public ApplicationRelation[] getRelations(ApplicationElement ae1, ApplicationElement ae2) {
            ApplicationRelation[] ret = null;
            HashMap map = (HashMap) this.relMap.get(ae1);

            // The relation map is keyed by whichever element of the pair was stored first.
            // Swapping lets a lookup in the reverse order reuse that entry instead of creating a
            // second one.
            if (map == null) {
                // try swapping the keys
                map = (HashMap) this.relMap.get(ae2);
                if (map != null) {
                    ApplicationElement tmp = ae2;
                    ae2 = ae1;
                    ae1 = tmp;
                }
            }
            // When neither element has an entry, a new one is keyed by the first argument. Any
            // swap has already happened at this point.
            if (map == null) {
                map = new HashMap();
                this.relMap.put(ae1, map);
            }
            ret = (ApplicationRelation[]) map.get(ae2);
            if (ret == null) {
                try {
                    // Relations are asked for in the possibly swapped order. Only non-null results
                    // are cached, so failed lookups are retried.
                    ret = this.asObj.getRelations(ae1, ae2);
                }
                catch (Throwable ttt) {
                }
                if (ret != null) {
                    map.put(ae2, ret);
                }
            }
            return ret;
        }

        /**
         * Get a NameValueUnit via an IE and an AE
         * 
         * @param ieObj the IE
         * @param aeObj the AE
         * @param aaName the AA name
         * @return the NameValueUnit or null
         */
        public NameValueUnit getNameValueUnit(InstanceElement ieObj, ApplicationElement aeObj, String aaName) {
            try {
                return getNameValueUnit(ieObj, aeObj, getApplicationAttribute(aeObj, aaName));
            }
            catch (Throwable tt) {
                return null;
            }
        }

        /**
         * Get a NameValueUnit via an IE, an AE and an AA
         * 
         * @param ieObj the IE
         * @param aeObj the AE
         * @param aaObj the AA
         * @return the NameValueUnit or null
         */
        public NameValueUnit getNameValueUnit(InstanceElement ieObj, ApplicationElement aeObj, ApplicationAttribute aaObj) {
            NameValueUnit ret = null;
            try {
                if (aeObj == null) {
                    aeObj = this.getApplicationElement(ieObj);
                }
                // Values are cached per application element and attribute, not per instance. The
                // value read from the first instance is handed back for every later instance of
                // the same element. Callers here use it only as a template for parseNameValueUnit
                // or overwrite its flag.
                Map map = (Map) nvuMap.get(aeObj);
                if (map == null) {
                    map = new HashMap();
                    nvuMap.put(aeObj, map);
                }
                // A cached null is the same as no entry, so missing values are read again.
                ret = (NameValueUnit) map.get(aaObj);
                if (ret == null) {
                    try {
                        ret = ieObj.getValue(this.getName(aaObj));
                        map.put(aaObj, ret);
                    }
                    catch (Throwable t) {
                    }
                }
            }
            catch (Throwable t) {
                try {
                    ret = ieObj.getValue(this.getName(aaObj));
                }
                catch (Throwable tRet) {
                }
            }
            return ret;
        }

        /**
         * Get the odsVersion (as in <code>ODSVERSION</code>) of the ODS server
         * from a session object's context as a number.
         * 
         * @return the context's odsVersion as float or 0 if it can not be parsed
         */
        public float odsVersionVal() {
            // The context is read and parsed only once per SaveContext. Every later call returns
            // the cached number, including a 0 from a failed read.
            if (this.odsVersion == null) {
                try {
                    NameValue nv = this.aoSession.getContextByName("ODSVERSION");
                    this.odsVersion = OdsxHelper.nameValueToString(nv).trim();
                }
                catch (Throwable t) {
                    this.odsVersion = "???";
                }
                // convert to a "float"
                String s = this.odsVersion;
                int fidx = s.indexOf('.');
                s = s.replaceAll("[a-zA-Z]", ""); //$NON-NLS-1$ //$NON-NLS-2$
                int lidx = -1;
                // Each pass removes the last dot segment until the last dot is the first dot. Only
                // the major and first minor number survive.
                while (fidx != lidx) {
                    lidx = s.lastIndexOf('.');
                    if (lidx != fidx) {
                        s = s.substring(0, lidx);
                    }
                }
                try {
                    this.odsVersionVal = Float.parseFloat(s);
                }
                catch (Throwable t) {
                    this.odsVersionVal = 0;
                }
            }
            return this.odsVersionVal;
        }

        /**
         * Get the quantity with the given name.
         * @param qName the name to retreive.
         * @return the IE to return or <code>null</code>.
         */
        public InstanceElement getQuantity(String qName) {
            // A null result is also stored. Since null reads the same as absent, an unknown
            // quantity is looked up again next time.
            InstanceElement ret = (InstanceElement) qtyMap.get(qName);
            if (ret == null) {
                try {
                    ApplicationElement qAe = getApplicationElement("AoQuantity");
                    InstanceElementIterator it = qAe.getInstances(qName);
                    ret = it.nextOne();
                    it.destroy();
                    qtyMap.put(qName, ret);
                }
                catch (Throwable t) {
                }
            }
            return ret;
        }

        /**
         * Get the MEQ with the given name.
         * @param reMeaMeq the relation between <code>meqIe</code> and <code>meaIe</code>.
         * @param meaIe the IE that holds the relation with the <code>meqName</code>.
         * @param meqName the name to look for.
         * @return the IE representing the MEQ with the given name or <code>null</code>.
         */
        public InstanceElement getMEQ(ApplicationRelation reMeaMeq, InstanceElement meaIe, String meqName) {
            // Measurement quantities are cached by name only, not by measurement. One SaveContext
            // therefore reuses a quantity found for the first measurement it was asked about.
            InstanceElement ret = (InstanceElement) meqMap.get(meqName);
            if (ret == null) {
                try {
                    InstanceElementIterator it = meaIe.getRelatedInstances(reMeaMeq, meqName);
                    ret = it.nextOne();
                    meqMap.put(meqName, ret);
                    it.destroy();
                }
                catch (Throwable t) {
                }
            }
            return ret;
        }

        /**
         * Get the unit with the given name.
         * @param unit the name to look for.
         * @return the IE representing the unit with the given name or <code>null</code>.
         */
        public InstanceElement getUnit(String unit) {
            InstanceElement ret = (InstanceElement) unitMap.get(unit);
            if (ret == null) {
                try {
                    ApplicationElement unitAe = getApplicationElement("AoUnit");
                    ret = unitAe.getInstanceByName(unit);
                    // Only units that were found are cached.
                    if (ret != null) {
                        unitMap.put(unit, ret);
                    }
                }
                catch (Throwable t) {
                }
            }
            return ret;
        }
    }

    /**
     * Add attributes (name/value pairs to the given InstanceElement).
     * 
     * @param saveContext the speedup context.
     * @param ieObj the InstanceElement to set the attributes for.
     * @param aeObj the ApplicationElement of the given IE.
     * @param attrs Map of attributes as name/value pairs where the name matches
     *            an ApplicationAttribute basename or name of the given element.
     */
    protected static void setAttributes(SaveContext saveContext, InstanceElement ieObj, ApplicationElement aeObj, Map attrs)
	throws AoException {
	// A null or empty map writes nothing and makes no server call.
	if (attrs != null && attrs.size() > 0) {
	    if (FwkContainer.getDebugLevel() > 0) {
		System.out.println(OdsxMeasurementHelper.class.getName()
				   + ".setAttributes() ***************************");
		System.out.println(OdsxMeasurementHelper.class.getName()
				   + ".setAttributes() ae = " + aeObj.getName() + " (" + (attrs.size()) + ")");
		Object k = null;
		Iterator it = attrs.keySet().iterator();
		while (it.hasNext()) {
		    k = it.next();
		    System.out.println("\t" + k + " " + attrs.get(k));
		}
	    }
	    // setting the save info values in the value of all parameters.
	    Iterator it = attrs.keySet().iterator();
	    String key = null;
	    String value = null;
	    ApplicationAttribute aaObj = null;
	    Vector/* NameValueUnit */nvuVec = new Vector/* NameValueUnit */();

	    while (it.hasNext()) {
		key = (String) it.next();
		// Keys are matched against the base name first and then the application name. Keys
		// matching neither are skipped, with a message only in debug mode.
		aaObj = saveContext.getApplicationAttribute(ieObj, key);
		if (aaObj != null) {
		    // Every value is written through its string form and parsed back into the attribute's
		    // data type by parseNameValueUnit.
		    value = attrs.get(key).toString();
                    DataType dt = saveContext.getDataType(aaObj);
                    int aaLen = saveContext.getLength(aaObj);
                    // cut string values (datatype 1) to the attribute length
                    if (aaLen > 0 && dt.value() == DataType._DT_STRING &&
                            value.length() > aaLen) {
                        value = value.substring(0, aaLen);
                    }
		    if (FwkContainer.getDebugLevel() > 0) {
			System.out.println(OdsxMeasurementHelper.class.getName() + ".setAttributes() " + key + ": " + value
					   + " aaObj: " + aaObj.getName());
		    }
		    NameValueUnit nvu = OdsxHelper.parseNameValueUnit(saveContext.getNameValueUnit(ieObj, aeObj, aaObj), value);
		    // Values that parse to no value are left out and reported. The remaining attributes
		    // are still written.
		    if (nvu.value != null) {
			nvuVec.add(nvu);
		    }
		    else {
			System.err.println("There is no value for attribute " + key);
		    }
		}
		else if (FwkContainer.getDebugLevel() >= 1) {
		    System.err.println("BaseAttribute or ApplicationAttribute <" + key + "> not found.");
		}
	    }
	    if (nvuVec.size() > 0) {
		if (FwkContainer.getDebugLevel() > 0) {
		    NameValueUnit t[] = (NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]);
		    for (int tt = 0; tt < t.length; tt++) {
			System.out.print("tt = " + tt + " " + t[tt].valName + " -> ");
			System.out.print(OdsxHelper.nameValueUnitToString(t[tt]));
			System.out.println(" " + OdsxHelper.datatypeToString(t[tt].value.u.discriminator()));
		    }
		    System.out.println("***************************");
		}
		// All collected attributes go to the server in one setValueSeq call instead of one call
		// per attribute.
		ieObj.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
		nvuVec.clear();
	    }
	}
    }

    /**
     * Save a new measurement with its parameter set and sub-matrices.
     * If user-supplied value for the <code>version</code> attribute is lower
     * than the highest existing value, it is changed to the newest existing
     * one. <br/>
     * 
     * @param asamPath the ODS Test or SubTest path as in
     *            <code>AoTest/test_002</code> or
     *            <code>AoTest/mytest/AoSubTest/sub1</code>
     * @param meaInfo the object to retrieve all information from.
     * @return the new Measurement IE
     * @throws Exception may be of any type
     */
    public static InstanceElement saveMeasurement(String asamPath,
	    OdsxMeasurementSaveInfoInterface meaInfo)
	throws Exception {
	// Holding the class lock serializes all saves through this method. Concurrent callers cannot
	// interleave version computation and instance creation.
	synchronized (OdsxMeasurementHelper.LOCK) {

	    // 1. before even trying to save the information to ODS, check
	    // if any values are filled-in at all.
	    Map attributes = meaInfo.getAttributes();
	    // A null attribute map aborts before any session or server work.
	    if (attributes == null) {
		return null;
	    }

	    // 2. get the sub-matrix save infos and remember their count.
	    InstanceElement meaIe = null;
	    SaveContext saveContext = null;
	    OdsxSubMatrixSaveInfoInterface subInfo[] = meaInfo.getSubMatrixSaveInfo();
	    int totalSM = 0;
	    if (subInfo != null) {
		totalSM = subInfo.length;
	    }
	    // next, save the passed session to the local variable.
	    AoSession aoSession = meaInfo.getSession();
	    boolean reconnected = false;

	    // Now we can save the measurement; first we need to check the
	    // values given
	    if (aoSession != null && asamPath != null &&
		asamPath.length() != 0 && totalSM != 0) {
		// In the first step we try to open a separate session
		// through the OdsxSessionFactory class.
		OdsxSessionInterface observer = OdsxSessionFactory.getSessionObserver(aoSession);
		// When the session has an observer, a second session is opened with the same service,
		// options and authentication. Any failure keeps using the caller's session.
		if (observer != null) {
		    try {
			AoService aoService = AoServiceFactory.newService(observer.getPlumName(),
									  observer.getServiceOptions());
			AoFactory aoFactory = aoService.newFactory(observer.getServiceName(),
								   observer.getSessionOptions());
			AoSession tmp = aoFactory.newSession(observer.getAuthentication());
			if (tmp != null) {
			    aoSession = tmp;
			    // reconnected marks that this method owns the session. It must close it on every
			    // exit path, as done in the catch blocks and at the end.
			    reconnected = true;
			}
		    }
		    catch (Throwable ignore) {
		    }
		}
		try {
		    // next we retrieve some additional information we need
		    ApplicationElement meaAe = null;
		    InstanceElement parIe = null;
		    // the saveContext caches the results of
		    // ASAM calls
		    saveContext = new SaveContext(aoSession);
		    String versionDate = saveContext.versionDate;
		    ApplicationStructure asObj = saveContext.getApplicationStructure();
		    InstanceElement ieObj = asObj.getInstanceByAsamPath(asamPath);
		    ApplicationElement aeObj = saveContext.getApplicationElement(ieObj);
		    BaseElement beObj = saveContext.getBaseElement(aeObj);
		    String beType = beObj.getType();
		    String sourceBeType = beType;
		    // if we have a measurement, we have to move up the
		    // tree to get the "real" parent
		    if (beType.compareToIgnoreCase("AoMeasurement") == 0) {
			meaAe = aeObj;
			ApplicationElement[] aeList = aeObj.getRelatedElementsByRelationship(Relationship.FATHER);
			if (aeList != null && aeList.length > 0) {
			    aeObj = aeList[0];
			    beObj = saveContext.getBaseElement(aeObj);
			    beType = saveContext.getBaseType(beObj);
			}
			InstanceElementIterator ei = ieObj.getRelatedInstancesByRelationship(Relationship.FATHER, "*");
			// Only the first father instance is used as parent.
			if (ei != null && ei.getCount() > 0) {
			    ei.reset();
			    parIe = ei.nextOne();
			}
			ei.destroy();
		    }
		    else {
			parIe = ieObj;
			meaAe = saveContext.getApplicationElement("AoMeasurement");
		    }

		    ApplicationAttribute nameAa = saveContext.getApplicationAttribute(meaAe, "name");
		    // get the measurement's name from the save info
		    String meaName = meaInfo.getName();

		    // The parent must be a Test or SubTest, compared case-insensitively. Otherwise nothing
		    // is created and the method returns null.
		    if (parIe != null && meaAe != null && (beType.compareToIgnoreCase("AoSubTest") == 0 ||
							   beType.compareToIgnoreCase("AoTest") == 0)) {

			// get the highest version for this name or increment it
			String measurementVersion = OdsxHelper.getHighestVersionString(parIe.getId(),
										       saveContext.getApplicationElement(parIe).getId(), meaAe, meaName);

			// fill up attributes that are not set by user(-interface) if they
			// are 'empty'
			if (!attributes.containsKey("version")) {
			    attributes.put("version", measurementVersion);
			}
			if (!attributes.containsKey("version_date")) {
			    attributes.put("version_date", versionDate);
			}

			aoSession.startTransaction();
			try {
			    // create the new Measurement IE and call the setAttributes
			    // method for its attributes
			    int nameLength = saveContext.getLength(nameAa);
			    // Names longer than the name attribute's declared length are cut to that length. A
			    // length of 0 means no limit.
			    if (nameLength > 0 && nameLength < meaName.length()) {
				meaIe = meaAe.createInstance(meaName.substring(0, nameLength));
			    }
			    else {
				meaIe = meaAe.createInstance(meaName);
			    }
			    // now add it to the given Hash
			    saveContext.add(meaAe, meaIe);
			    OdsxMeasurementHelper.setAttributes(saveContext, meaIe, meaAe, attributes);
			    // add the version which we got from setAttributes because it
			    // could have been changed
			    try {
				// The version is read back after setAttributes because the stored string may
				// differ from what was passed in.
				NameValueUnit nvuVersion = meaIe.getValueByBaseName("version");
				if (nvuVersion != null) {
				    String version = nvuVersion.value.u.stringVal();
				    if (version != null && version.length() != 0) {
					try {
					    float userVersion = (new Float(version)).floatValue();
					    try {
						float systemVersion = (new Float(measurementVersion)).floatValue();
						// The higher of the user's and the system's version is kept, compared as
						// floats. For example, user "1" and system "3" gives "3.0", while user "5"
						// and system "3" gives "5.0".
						if (userVersion > systemVersion) {
						    measurementVersion = (new Float(userVersion)).toString();
						}
					    }
					    catch (NumberFormatException sysnfe) {
					    }
					    // The stored version is rewritten only if its text differs from the chosen
					    // one. Non-numeric user versions stay unchanged.
					    if (version.compareTo(measurementVersion) != 0) {
						nvuVersion.value.u.stringVal(measurementVersion);
						meaIe.setValue(nvuVersion);
					    }
					}
					catch (NumberFormatException usernfe) {
					}
				    }
				}
			    }
			    catch (Throwable ignore) {
			    }

			    // now create relations to other AoMeasurements
			    if (sourceBeType.compareToIgnoreCase("AoMeasurement") == 0) {
				try {
				    ApplicationRelation[] reList = meaAe.getRelationsByType(RelationType.INFO);
				    if (reList != null && reList.length != 0) {
					int size = reList.length;
					for (int i = 0; i < size; i++) {
					    try {
						InstanceElementIterator iterator = ieObj.getRelatedInstances(reList[i], "*");
						// The count is taken once from the iterator so that nextOne is called
						// exactly that many times.
						for (int iCount = iterator.getCount(); iCount > 0; iCount--) {
						    iterator.nextOne().createRelation(reList[i], meaIe);
						}
						iterator.destroy();
					    }
					    catch (AoException tRelation) {
						// Properly document the
						// AoException in case
						// there is no Measurement
						// instance to find...
						System.err.println(tRelation.reason);
						tRelation.printStackTrace();
					    }
					}
				    }
				}
				catch (AoException tRelationType) {
				    // Properly document the
				    // AoException in case
				    // there is no Measurement
				    // instance to find...
				    System.err.println(tRelationType.reason);
				    tRelationType.printStackTrace();
				}
			    }
			    // now create the new MEAS IE relations
			    ApplicationRelation[] reParMeaList = saveContext.getRelations(aeObj, meaAe);
			    if (reParMeaList != null && reParMeaList.length != 0) {
				int size = reParMeaList.length;
				for (int i = 0; i < size; i++) {
				    parIe.createRelation(reParMeaList[i], meaIe);
				}
			    }
			}
			catch (AoException aoeT) {
			    System.err.println(aoeT.reason);
			    try {
				aoSession.abortTransaction();
			    }
			    catch (Throwable tAbort) {
			    }
			    if (reconnected) {
				aoSession.close();
			    }
			    throw aoeT;
			}
			// now, assuming no problems occurred, commit the measurement to the
			// database
			aoSession.commitTransaction();

			// finally, create the parameter set and the sub-matrix IEs
			InstanceElement psIe = createParameterSet(saveContext, meaIe, meaInfo.getParameterSetSaveInfo());
			for (int i = 0; i < totalSM; i++) {
			    createSubMatrix(saveContext, meaIe, psIe, subInfo[i]);
			}
		    }
		    else {
			// the parent is neither a Test nor a SubTest, do nothing
			meaIe = null;
		    }
		}

		catch (AoException oao) {
		    // This will always be a AoException
		    System.err.println(oao.reason);
		    if (reconnected) {
			aoSession.close();
		    }
		    throw oao;
		}
		catch (Exception t) {
		    System.err.println(t.getMessage());
		    t.printStackTrace();
		    if (reconnected) {
			aoSession.close();
		    }
		    throw t;
		}
	    }

	    try {
		// The statistic reset runs even when nothing was saved. Its errors never affect the
		// result.
		OdsxMeasurementHelper.validateMEQAttrs(saveContext, aoSession, meaIe);
	    }
	    catch (Throwable ignore) {
	    }
	    if (reconnected) {
		if (meaIe != null) {
		    T_LONGLONG aId = null;
		    T_LONGLONG iId = null;
		    // With a separate session, the new measurement is fetched again by application and
		    // instance id through the caller's session. The returned object then belongs to the
		    // session the caller still holds.
		    try {
			aId = meaIe.getApplicationElement().getId();
			iId = meaIe.getId();
			AoSession aoSes = meaInfo.getSession();
			InstanceElement[] ret = aoSes.getApplicationStructure().getInstancesById(new ElemId[] { new ElemId(aId, iId) });
			// The instance of the owned session is released before that session is closed below.
			meaIe.destroy();
			meaIe = ret[0];

		    }
		    catch (AoException aoe) {
			System.err.println(OdsxHelper.aoExceptionToString(aoe));
			if (FwkContainer.getDebugLevel() > 0) {
			    aoe.printStackTrace();
			}
			throw aoe;
		    }
		    catch (Throwable t) {
			System.err.println(t.getClass().getName() + " " + t.getMessage());
			// If the ids were never read, aId is null here and this line itself throws.
			System.err.println(aId.low + "/" + iId.low + " instance not found!");
			if (FwkContainer.getDebugLevel() > 0) {
			    t.printStackTrace();
			}
			meaIe = null;
		    }
		}
		// The owned session is always closed, whether or not a measurement was created.
		aoSession.close();
	    }
	    // will be null if an error occurred
	    return meaIe;
	}
    }

    /**
     * Create a SubMatrix
     * 
     * @param saveContext the speedup context.
     * @param ieObj the measurement IE to add the sub-matrix to.
     * @param subInfo the table row that contains new values.
     * @return the new IE for this SubMatrix.
     * @throws AoException
     */
    protected static InstanceElement createSubMatrix(SaveContext saveContext, InstanceElement ieObj, OdsxSubMatrixSaveInfoInterface subInfo)
	throws Exception {
	InstanceElement subIe = null;
	if (saveContext == null) {
	    saveContext = new SaveContext(subInfo.getSession());
	}
	ApplicationStructure asObj = saveContext.getApplicationStructure();
	if (asObj != null && ieObj != null) {
	    try {
		InstanceElement parIe = null;
		try {
		    ApplicationElement paeObj = null;
		    try {
			// The parameter set element name comes from the sub-matrix info. If it cannot be
			// resolved, parIe stays null and parameters are skipped later.
			paeObj = saveContext.getApplicationElement(subInfo.getParameterSetSaveInfo().getParameterSetApplElemName());
		    }
		    catch (Throwable t) {
		    }
		    if (paeObj != null) {
			ApplicationRelation[] rel = saveContext.getRelations(saveContext.getApplicationElement(ieObj), paeObj);
			// Only the first relation between the measurement and the parameter set element is
			// used, and only its first related instance.
			InstanceElementIterator it = ieObj.getRelatedInstances(rel[0], "*");
			parIe = it.nextOne();
			it.destroy();
		    }
		}
		catch (Throwable t) {
		}
		// Lookup failures above are swallowed, so the sub-matrix is still created without a
		// parameter set.
		subIe = createSubMatrix(saveContext, ieObj, parIe, subInfo);
	    }
	    catch (AoException oao) {
		System.err.println(oao.reason);
	    }
	}
	return subIe;
    }

    /**
     * Create a SubMatrix
     * 
     * @param saveContext the speedup context.
     * 
     * @param meaIe the measurement IE the new sub-matrix is related to.
     * @param parIe the parameter set IE the new parameters are related to.
     * @param subInfo the table row that contains new values.
     * @return the new IE for this SubMatrix.
     * @throws AoException
     */
    public static InstanceElement createSubMatrix(SaveContext saveContext, InstanceElement meaIe, InstanceElement parIe, OdsxSubMatrixSaveInfoInterface subInfo)
	throws Exception {
	if (saveContext == null) {
	    saveContext = new SaveContext(subInfo.getSession());
	}
	InstanceElement subIe = null;
	ApplicationElement meaAe = null;
	String versionDate = saveContext.versionDate;
	OdsxColumnSaveInfoInterface colInfo[] = subInfo.getColumnSaveInfo();
	AoSession aoSession = saveContext.getSession();
	boolean version4 = false;

	if (aoSession != null && meaIe != null) {
	    // get the ODSVERSION context to determine which properties to use
	    version4 = saveContext.odsVersionVal() >= 4;

	    // Only an instance whose base type is AoMeasurement can hold a sub-matrix. Otherwise null
	    // is returned with no transaction started.
	    if (saveContext.getBaseType(meaIe).compareToIgnoreCase("AoMeasurement") == 0) {
		meaAe = saveContext.getApplicationElement(meaIe);
	    }
	    if (meaAe != null) {
		aoSession.startTransaction();
		int size = 0;
		InstanceElement cols[] = null;
		try {
		    ApplicationElement subAe = saveContext.getApplicationElement("AoSubmatrix");
		    if (version4) {
			ApplicationAttribute subNameAa = saveContext.getApplicationAttribute(subAe, "name");
			String subName = subInfo.getName();
			int nameLength = saveContext.getLength(subNameAa);
			if (nameLength > 0 && nameLength < subName.length()) {
			    subIe = subAe.createInstance(subName.substring(0, nameLength));
			}
			else {
			    subIe = subAe.createInstance(subName);
			}
			saveContext.add(subAe, subIe);
		    }
		    else {
			ApplicationRelation[] reMeaSubList = saveContext.getRelations(meaAe, subAe);
			InstanceElementIterator curSubList = meaIe.getRelatedInstances(reMeaSubList[0], "*");
			// the new name is one above the highest numeric
			// name or the count of existing sub-matrices
			int subListCount = curSubList.getCount();
			int maxName = subListCount;
			InstanceElement ieObj = null;
			while (subListCount > 0) {
			    try {
				ieObj = curSubList.nextOne();
				maxName = Math.max(maxName, Integer.parseInt(ieObj.getName()));
			    }
			    catch (Throwable tSubName) {
			    }
			    subListCount--;
			}
			curSubList.destroy();
			subIe = subAe.createInstance("" + (maxName + 1));
			saveContext.add(subAe, subIe);
		    }
		    ApplicationRelation[] reMeaSubList = saveContext.getRelations(meaAe, subAe);
		    if (reMeaSubList != null && reMeaSubList.length != 0) {
			size = reMeaSubList.length;
			for (int count = 0; count < size; count++) {
			    meaIe.createRelation(reMeaSubList[count], subIe);
			}
		    }
		    Map/* Object,Object */attributes = subInfo.getAttributes();
		    // The caller's attribute map is filled in place. A caller date later than this
		    // context's version date is replaced by the context's date. The comparison is on
		    // strings, so it relies on dates of equal length and format.
		    if (!attributes.containsKey("version_date")) {
			// if there is no 'version_date', use the
			// global 'versionDate' value...
			attributes.put("version_date", versionDate);
		    }
		    else {
			// if there are two different values for the
			// version, use the former one of the two...
			if (versionDate.compareTo(((String) attributes.get("version_date"))) < 0) {
			    attributes.put("version_date", versionDate);
			}
		    }
		    if (colInfo != null && colInfo.length > 0) {
			// The row count defaults to the first column's count. Without columns it is always
			// forced to "0", even if the caller gave a value.
			if (!attributes.containsKey("number_of_rows")) {
			    attributes.put("number_of_rows", "" + (colInfo[0].getCount()));
			}
		    }
		    else {
			attributes.put("number_of_rows", "0");
		    }
		    setAttributes(saveContext, subIe, subAe, attributes);

		    if (colInfo != null && colInfo.length > 0) {
			size = colInfo.length;
			cols = new InstanceElement[size];
			for (int i = 0; i < size; i++) {
			    cols[i] = createColumn(saveContext, meaIe, subIe, colInfo[i]);
			}
		    }
		}
		catch (AoException aoe) {
		    try {
			aoSession.abortTransaction();
		    }
		    catch (AoException att) {
			System.err.println(aoe.reason);
		    }
		    System.err.println(aoe.reason);
		    aoe.printStackTrace();
		    throw aoe;
		}
		// Sub-matrix and columns are committed first. Parameters go into a second transaction, so
		// a parameter failure leaves the committed columns in place.
		aoSession.commitTransaction();
		aoSession.startTransaction();
		try {
		    // add the sub-matrix attached parameter sets
		    createParameters(saveContext, subIe, parIe, subInfo.getParameterSetSaveInfo());

		    // add parameters to the columns
		    if (cols != null && cols.length > 0) {
			// size still holds the column count from the loop above, so cols and colInfo are
			// walked in parallel.
			for (int i = 0; i < size; i++) {
			    if (cols[i] != null && colInfo[i] != null) {
				createParameters(saveContext, cols[i], parIe, colInfo[i].getParameterSetSaveInfo());
			    }
			}
		    }
		}
		catch (AoException aoe) {
		    try {
			aoSession.abortTransaction();
		    }
		    catch (AoException att) {
			System.err.println(aoe.reason);
		    }
		    System.err.println(aoe.reason);
		    aoe.printStackTrace();
		    throw aoe;
		}
		aoSession.commitTransaction();
	    }
	}
	return subIe;
    }

    /**
     * Last step in adding a measurement.
     * 
     * @param saveContext the speedup context.
     * @param aoSession
     * @param meaIe
     * @throws Exception
     */
    public static void validateMEQAttrs(SaveContext saveContext, AoSession aoSession, InstanceElement meaIe)
	throws Exception {
	if (saveContext == null) {
	    saveContext = new SaveContext(aoSession);
	}

	// (6) finally, reset the statistic values of the
	// measurement quantities with multiple columns
	try {
	    ApplicationElement meqAe = saveContext.getApplicationElement("AoMeasurementQuantity");
	    ApplicationElement meaAe = saveContext.getApplicationElement("AoMeasurement");
	    ApplicationElement lcAe = saveContext.getApplicationElement("AoLocalColumn");
	    // Only the first relation of each pair is used. A missing relation throws here and ends
	    // the method before any transaction is opened.
	    ApplicationRelation reMeqLc = saveContext.getRelations(meqAe, lcAe)[0];
	    ApplicationRelation reMeaMeq = saveContext.getRelations(meaAe, meqAe)[0];
	    InstanceElementIterator meqs = meaIe.getRelatedInstances(reMeaMeq, "*");
	    int count = meqs.getCount();
	    InstanceElement meqIe = null;
	    InstanceElementIterator it = null;
	    NameValueUnit nvu = null;

	    aoSession.startTransaction();
	    Vector nvuVec = new Vector/*NameValueUnit*/();
	    while (count-- > 0) {
		meqIe = meqs.nextOne();
		it = meqIe.getRelatedInstances(reMeqLc, "*");
		// With more than one local column per quantity, the stored minimum, maximum, average and
		// deviation cannot describe the whole quantity. Their flag is set to 0 to mark them as not
		// valid.
		if (it.getCount() > 1) {
		    // the MEQ has multiple columns...
		    // simply delete minimum and maximum as they
		    // can not be reliable in this case
		    // remove minimum...
		    try {
			// The value comes from the per-element cache, so the flag change is also seen by later
			// readers of the same cached value.
			nvu = saveContext.getNameValueUnit(meqIe, meqAe, "minimum");
			nvu.value.flag = 0;
			nvuVec.add(nvu);
		    }
		    catch (Throwable t) {
			if (FwkContainer.getDebugLevel() > 0) {
			    t.printStackTrace();
			}
		    }
		    // remove maximum...
		    try {
			nvu = saveContext.getNameValueUnit(meqIe, meqAe, "maximum");
			nvu.value.flag = 0;
			nvuVec.add(nvu);
		    }
		    catch (Throwable t) {
			if (FwkContainer.getDebugLevel() > 0) {
			    t.printStackTrace();
			}
		    }
		    // remove average...
		    try {
			nvu = saveContext.getNameValueUnit(meqIe, meqAe, "average");
			nvu.value.flag = 0;
			nvuVec.add(nvu);
		    }
		    catch (Throwable t) {
			if (FwkContainer.getDebugLevel() > 0) {
			    t.printStackTrace();
			}
		    }
		    // remove deviation...
		    try {
			nvu = saveContext.getNameValueUnit(meqIe, meqAe, "standard_deviation");
			nvu.value.flag = 0;
			nvuVec.add(nvu);
		    }
		    catch (Throwable t) {
			if (FwkContainer.getDebugLevel() > 0) {
			    t.printStackTrace();
			}
		    }
		    // The vector is cleared after each quantity so values never carry over to the next
		    // one.
		    if (nvuVec.size() > 0) {
			try {
			    meqIe.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
			}
			catch (Throwable t) {
			}
			nvuVec.clear();
		    }
		}
		it.destroy();
	    }
	    meqs.destroy();
	    aoSession.commitTransaction();
	}
	catch (AoException aoe) {
	    try {
		aoSession.abortTransaction();
	    }
	    catch (AoException att) {
		System.err.println(aoe.reason);
	    }
	    System.err.println(aoe.reason);
	    aoe.printStackTrace();
	    throw aoe;
	}
    }

    /**
     * Create a Col under a Mea.
     * 
     * @param saveContext the speedup context.
     * @param meaIe the MeaIe at a given save class element
     * @param subIe the SubIe at a given save class element
     * @param colInfo the column info interface to read from
     * @return the created colIE
     * @throws AoException throws an ODS AoException in case some insert or update fails.
     */
    public static InstanceElement createColumn(SaveContext saveContext, InstanceElement meaIe, InstanceElement subIe,
	    OdsxColumnSaveInfoInterface colInfo)
	throws Exception {
	InstanceElement colIe = null;
	if (subIe != null && colInfo != null)
	    {
	    if (saveContext == null) {
		saveContext = new SaveContext(colInfo.getSession());
	    }
	    String versionDate = saveContext.versionDate;
	    ApplicationElement subAe = saveContext.getApplicationElement(subIe);
	    ApplicationElement qAe = saveContext.getApplicationElement("AoQuantity");
	    ApplicationElement meqAe = saveContext.getApplicationElement("AoMeasurementQuantity");
	    ApplicationElement lcAe = saveContext.getApplicationElement("AoLocalColumn");
	    ApplicationElement unitAe = saveContext.getApplicationElement("AoUnit");
	    ApplicationElement meaAe = saveContext.getApplicationElement("AoMeasurement");
	    ApplicationRelation reSubLc = saveContext.getRelations(subAe, lcAe)[0];
	    ApplicationRelation reMeqLc = saveContext.getRelations(meqAe, lcAe)[0];
	    ApplicationRelation reMeaMeq = saveContext.getRelations(meaAe, meqAe)[0];
	    ApplicationRelation meqQRList[] = null;
	    ApplicationRelation meqUnitRList[] = null;
	    if (meqAe != null && qAe != null) {
		meqQRList = saveContext.getRelations(qAe, meqAe);
		meqUnitRList = null;
		if (unitAe != null) {
		    meqUnitRList = saveContext.getRelations(meqAe, unitAe);
		}
	    }

	    int dataType = colInfo.getDataType();
	    // Default type size when the quantity has no default_type_size.
	    int typeSize = 4;
	    String qName = colInfo.getQuantityName();
	    InstanceElement qIe = saveContext.getQuantity(qName);
	    // always add the instance to the map
	    saveContext.add(qAe, qIe);

	    // An existing quantity with the column's name under this measurement is reused. The
	    // attributes, mime type and relations below are only set on a new one.
	    InstanceElement meqIe = saveContext.getMEQ(reMeaMeq, meaIe, colInfo.getName());
	    if (meqIe == null) {
		// get a TypeSize that's already defined in the Quantity
		try {
		    // Only the fallback for type_size comes from the quantity. The datatype itself comes
		    // from the column info.
		    typeSize = qIe.getValueByBaseName("default_type_size").value.u.longVal();
		}
		catch (Throwable defaultDataTypeException) {
		}

		// create the new ods measurement quantity IE under the
		// measurement
		ApplicationAttribute meqNameAa = saveContext.getApplicationAttribute(meqAe, "name");
		String meqName = colInfo.getName();
		int nameLength = saveContext.getLength(meqNameAa);
		if (nameLength > 0 && nameLength < meqName.length()) {
		    meqIe = meqAe.createInstance(meqName.substring(0, nameLength));
		}
		else {
		    meqIe = meqAe.createInstance(meqName);
		}
		saveContext.add(meqAe, meqIe);
		// set all parameters from the passed save info double
		// map here.
		Map/* Object,Object */attributes = colInfo.getAttributes();
		if (!attributes.containsKey("version_date")) {
		    // if there is no 'version_date', use the
		    // global 'versionDate' value...
		    attributes.put("version_date", saveContext.versionDate);
		}
		else {
		    // if there are two different values for the
		    // version, use the former one of the two...
		    if (versionDate.compareTo(((String) attributes.get("version_date"))) < 0) {
			attributes.put("version_date", saveContext.versionDate);
		    }
		}
		if (!attributes.containsKey("datatype")) {
		    attributes.put("datatype", (new StringBuffer()).append("").append(dataType).toString());
		}
		// derive the type size from the datatype or fall back
		// to the quantity's default type size
		if (!attributes.containsKey("type_size")) {
		    try {
			// A datatype given as a caller attribute replaces the column info's type here. That
			// changed type is also used for the values below.
			dataType = Integer.parseInt(attributes.get("datatype").toString());
			attributes.put("type_size", (new StringBuffer()).append("").append(OdsxHelper.getTypeSize(dataType)).toString());
		    }
		    catch (Throwable t) {
			attributes.put("type_size", (new StringBuffer()).append("").append(typeSize).toString());
		    }
		}
		setAttributes(saveContext, meqIe, meqAe, attributes);

		// if there is an "mime_type", translate its contents to the MEQ
		// equivalent
		try {
		    NameValueUnit mimeVal = meqIe.getValueByBaseName("mime_type");
		    String mime = OdsxHelper.ts_valueToString(mimeVal.value);
		    int index = mime.toLowerCase().indexOf("aolocalcolumn");
		    // Matching is case-insensitive, but index > 0 means a mime type starting with the
		    // element name is left unchanged. For example, "application/x-asam.aolocalcolumn"
		    // becomes "application/x-asam.aomeasurementquantity".
		    if (index > 0) {
			mime = mime.substring(0, index) + "aomeasurementquantity" + mime.substring(index + "aolocalcolumn".length(), mime.length());
			meqIe.setValue(OdsxHelper.parseNameValueUnit(mimeVal, mime));
		    }
		}
		catch (Throwable meqMimeT) {
		}

		// The new quantity is cached by column name so later columns with that name reuse it.
		saveContext.meqMap.put(colInfo.getName(), meqIe);

		// now relate the MEQ to the ASAM Q and Unit
		// relations
		if (qIe != null && meqQRList != null && meqQRList.length != 0) {
		    int len = meqQRList.length;
		    for (int count = 0; count < len; count++) {
			meqIe.createRelation(meqQRList[count], qIe);
		    }
		}
		// relate the MEQ to the MEA
		meaIe.createRelation(reMeaMeq, meqIe);
		// add a relation to a UNIT
		if (unitAe != null) {
		    InstanceElement unitIe = null;
		    // try finding unit instance, otherwise set to null
		    try {
			// The first unit matching the unit string is used. Without a match, the quantity gets
			// no unit relation.
			InstanceElementIterator ii = unitAe.getInstances(colInfo.getUnitString());
			unitIe = ii.nextOne();
			ii.destroy();
		    }
		    catch (Throwable tQIe) {
			unitIe = null;
		    }
		    if (unitIe != null) {
			if (meqUnitRList != null && meqUnitRList.length != 0) {
			    int len = meqUnitRList.length;
			    for (int j = 0; j < len; j++) {
				unitIe.createRelation(meqUnitRList[j], meqIe);
			    }
			}
		    }
		}
	    }
	    // create the new ods column IE

	    ApplicationAttribute lcNameAa = saveContext.getApplicationAttribute(lcAe, "name");
	    String lcName = colInfo.getName();
	    int nameLength = saveContext.getLength(lcNameAa);
	    if (nameLength > 0 && nameLength < lcName.length()) {
		colIe = lcAe.createInstance(lcName.substring(0, nameLength));
	    }
	    else {
		colIe = lcAe.createInstance(lcName);
	    }
	    saveContext.add(lcAe, colIe);

	    // create new (empty so far) values and flags and define them
	    // with the data given from the client. It is up to the client
	    // to define the data type correctly.
	    ApplicationAttribute lcValueAa = saveContext.getApplicationAttribute(lcAe, "values");
	    ApplicationAttribute lcFlagAa = saveContext.getApplicationAttribute(lcAe, "flags");

	    // set all parameters from the passed save info double
	    // map here.
	    Map/* Object,Object */attributes = colInfo.getAttributes();
	    if (!attributes.containsKey("version_date")) {
		// if there is no 'version_date', use the
		// global 'versionDate' value...
		attributes.put("version_date", versionDate);
	    }
	    else {
		// if there are two different values for the
		// version, use the former one of the two...
		if (versionDate.compareTo(((String) attributes.get("version_date"))) < 0) {
		    attributes.put("version_date", versionDate);
		}
	    }
	    setAttributes(saveContext, colIe, lcAe, attributes);

	    // Creating a new value and flag array and update the
	    // according lc.values ans lc.flag parameter.
	    // the creation of the values array needs to be done depending
	    // on their data type
	    TS_Value value = new TS_Value();
	    // The values are built by the column info for the given datatype. Flag 15 marks all value
	    // bits as set.
	    value.u = colInfo.getValues(dataType);
	    value.flag = 15;
	    NameValueUnit nvStr = new NameValueUnit();
	    nvStr.valName = lcValueAa.getName();
	    nvStr.unit = colInfo.getUnitString();
	    // A null unit string is written as empty.
	    if (nvStr.unit == null) {
		nvStr.unit = "";
	    }
	    nvStr.value = value;
	    colIe.setValue(nvStr);

	    // the flags (including global flag) can be created
	    // straight away
	    boolean setFlags = true;
	    // Improve performance slightly by not writing
	    // the flags when the global flag defines everything
	    // as not set...
	    try {
		NameValueUnit gfnvu = colIe.getValueByBaseName("global_flag");
		// Bit 1 of the global flag value decides this: if it is set, the per-value flags are not
		// written.
		setFlags = (gfnvu.value.flag & 1) == 0;
	    }
	    catch (Throwable tGlobalFlag) {
	    }
	    if (setFlags) {
		value = new TS_Value();
		value.u = colInfo.getFlags();
		value.flag = 15;
		nvStr = new NameValueUnit();
		nvStr.valName = lcFlagAa.getName();
		nvStr.unit = "";
		nvStr.value = value;
		colIe.setValue(nvStr);
	    }
	    // now relate the new LC to the sub matrix.
	    subIe.createRelation(reSubLc, colIe);
	    // also relate the new LC to the MEQ.
	    meqIe.createRelation(reMeqLc, colIe);
	}
	return colIe;
    }

    /**
     * Create a Parameter-Set
     * 
     * @param saveContext the speedup context.
     * @param ieObj the object the parameter set is related to.
     * @param pSet the object with the parameter set name and attribute information.
     * @return the Parameter-Set IE.
     * @throws AoException
     */
    public static InstanceElement createParameterSet(SaveContext saveContext, InstanceElement ieObj, OdsxParameterSetSaveInfoInterface pSet)
	throws AoException {
	// A null info creates nothing and returns null.
	if (pSet != null) {
	    if (saveContext == null) {
		saveContext = new SaveContext(pSet.getSession());
	    }
	    InstanceElement ret = null;
	    ApplicationElement aeObj = saveContext.getApplicationElement(ieObj);
	    ApplicationElement paeObj = null;
	    try {
		paeObj = saveContext.getApplicationElement(pSet.getParameterSetApplElemName());
	    }
	    catch (Throwable t) {
	    }

	    if (paeObj != null) {
		ApplicationRelation[] rel = saveContext.getRelations(aeObj, paeObj);

		// Without a relation between the owner's element and the parameter set element, nothing is
		// created. The method then returns null with no transaction.
		if (paeObj != null && rel != null && rel.length != 0) {
		    AoSession session = saveContext.getSession();
		    session.startTransaction();
		    try {
			String pName = pSet.getName();
			Map/* Object,Object */attributes = pSet.getAttributes();
			String versionDate = saveContext.versionDate;

			if (!attributes.containsKey("version_date")) {
			    // if there is no 'version_date', use the
			    // global 'versionDate' value...
			    attributes.put("version_date", versionDate);
			}
			else {
			    // if there are two different values for the
			    // version, use the former one of the two...
			    if (versionDate.compareTo(((String) attributes.get("version_date"))) < 0) {
				attributes.put("version_date", versionDate);
			    }
			}
			// The version defaults to the highest existing one for this name across all parents,
			// since no parent ids are passed.
			if (!attributes.containsKey("version")) {
			    attributes.put("version", OdsxHelper.getHighestVersionString(null, null, paeObj, pName));
			}
			ApplicationAttribute parNameAa = saveContext.getApplicationAttribute(paeObj, "name");
			int nameLength = parNameAa.getLength();
			if (nameLength > 0 && nameLength < pName.length()) {
			    ret = paeObj.createInstance(pName.substring(0, nameLength));
			}
			else {
			    ret = paeObj.createInstance(pName);
			}
			saveContext.add(paeObj, ret);
			setAttributes(saveContext, ret, paeObj, attributes);
			int size = rel.length;
			for (int i = 0; i < size; i++) {
			    ieObj.createRelation(rel[i], ret);
			}
		    }
		    catch (AoException aoe) {
			try {
			    session.abortTransaction();
			}
			catch (AoException att) {
			    System.err.println(aoe.reason);
			}
			System.err.println(aoe.reason);
			throw aoe;
		    }
		    // The transaction is committed only after the set and all its relations exist.
		    session.commitTransaction();
		}
		return ret;
	    }
	}
	// otherwise we return a null IE
	return null;
    }

    /**
     * Create a set of parameters given a name, value approach.
     * 
     * @param saveContext the speedup context.
     * @param ieObj the IE where the parameter should be added to.
     * @param psIe the Parameter Set to add these parameters to.
     * @param pSet the name/value and optionally unit pair table.
     * @throws AoException in case any insert or update fails
     */
    public static void createParameters(SaveContext saveContext, InstanceElement ieObj, InstanceElement psIe, OdsxParameterSetSaveInfoInterface pSet)
	throws AoException {
	// All parameters written in one call share this date, which differs from the context's
	// versionDate.
	String odsVersionDate = OdsxHelper.getOdsDate(new Date());
	if (pSet != null && psIe != null) {
	    if (saveContext == null) {
		saveContext = new SaveContext(pSet.getSession());
	    }
	    if (ieObj != null && psIe != null) {
		ApplicationElement aeObj = saveContext.getApplicationElement(ieObj);
		ApplicationElement psAe = saveContext.getApplicationElement(psIe);
		ApplicationElement pAe = null;
		try {
		    pAe = saveContext.getApplicationElement(pSet.getParameterApplElemName());
		}
		catch (Throwable t) {
		}
		if (pAe == null) {
		    pAe = saveContext.getApplicationElement(pSet.getParameterApplElemName());
		}
		// if the version is still 0, use this 'expensive'
		// approach to getting the highest version
		if (saveContext.parameterVersion == 0) {
		    String strVersion = OdsxHelper.getHighestVersionString(psIe.getId(),
			    saveContext.getApplicationElement(psIe).getId(), pAe, "*");
		    saveContext.parameterVersion = 1;
		    try {
			saveContext.parameterVersion = Math.round(Float.parseFloat(strVersion));
		    }
		    catch (Throwable t) {
		    }
		}
		// AoParameterSet
		ApplicationRelation psRel = null;
		try {
		    // Each relation lookup may fail independently. A missing relation only skips that
		    // relation.
		    psRel = saveContext.getRelations(pAe, psAe)[0];
		}
		catch (Throwable t) {
		}
		// the element of the given IE
		ApplicationRelation ieRel = null;
		try {
		    ieRel = saveContext.getRelations(pAe, aeObj)[0];
		}
		catch (Throwable t) {
		}
		// the relation to the unit
		ApplicationRelation unitRel = null;
		try {
		    unitRel = saveContext.getRelations(saveContext.getApplicationElement("AoUnit"), pAe)[0];
		}
		catch (Throwable t) {
		}
		if (pSet != null) {
		    // getting the save info values in the value of all
		    // parameters. we combine all values from the user
		    // value table into one list and only insert one list
		    Map/* Object,Object */ params = pSet.getAttributes();
		    if (params != null && params.size() > 0) {
			Iterator it = params.keySet().iterator();
			InstanceElement ie;
			Object key = null;
			String value = null;
			String unit = null;
			Vector/* NameValueUnit */nvuVec = new Vector/* NameValueUnit */();
			while (it.hasNext()) {
			    value = null; // clear the value for new data
			    key = it.next();
			    if (key != null) {
				value = params.get(key).toString().trim();
			    }
			    // A parameter with a null value throws when converted to a string. Values are
			    // trimmed.
			    if (key != null && value != null) {
				// if the parameter is associated to a unit,
				// the unit should be in the string given within
				// brackets: example = abc [cm]
				if (unitRel != null) {
				    if (value.endsWith("]")) {
					int idx = value.lastIndexOf('[');
					if (idx > 0) {
					    unit = value.substring(idx + 1, value.length() - 1).trim();
					    value = value.substring(0, idx).trim();
					    if (unit.length() == 0) {
						// empty brackets fall back
						// to unit "1"
						unit = "1";
					    }
					}
					else {
					    // again, using unit "1"
					    unit = "1";
					}
				    }
				    else {
					// if there are no []s, don't
					// set a unit
					unit = null;
				    }
				}
				ApplicationAttribute pNameAa = saveContext.getApplicationAttribute(pAe, "name");
				// A new parameter instance is created for every entry. Existing parameters of the
				// same name are not reused.
				int nameLength;
				String pName = key.toString();
				nameLength = saveContext.getLength(pNameAa);
				if (nameLength > 0 && nameLength < pName.length()) {
				    ie = pAe.createInstance(pName.substring(0, nameLength));
				}
				else {
				    ie = pAe.createInstance(pName);
				}
				saveContext.add(pAe, ie);

				try {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(saveContext.getNameValueUnit(ie, pAe, pNameAa),
					    key.toString()));
				}
				catch (AoException nameT) {
				    if (FwkContainer.getDebugLevel() > 0) {
					System.out.println(OdsxMeasurementHelper.class.getName() + ".createParameter");
					System.out.println("\t" + nameT.reason);
				    }
				}
				try {
				    ApplicationAttribute pValueAa = saveContext.getApplicationAttribute(pAe, "Value");
				    nvuVec.add(OdsxHelper.parseNameValueUnit(saveContext.getNameValueUnit(ie, pAe, pValueAa),
					    value));
				}
				catch (AoException valueT) {
				    if (FwkContainer.getDebugLevel() > 0) {
					System.out.println(OdsxMeasurementHelper.class.getName() + ".createParameter");
					System.out.println("\t" + valueT.reason);
				    }
				}
				// the version number gets automatically
				// incremented for all parameters
				try {
				    // Each parameter gets the next number of the context's counter, so versions
				    // keep rising across all calls that share the context.
				    ApplicationAttribute pValueAa = saveContext.getApplicationAttribute(pAe, "version");
				    nvuVec.add(OdsxHelper.parseNameValueUnit(saveContext.getNameValueUnit(ie, pAe, pValueAa),
					    "" + (saveContext.parameterVersion)));
				    saveContext.parameterVersion++;
				}
				catch (AoException versionT) {
				    if (FwkContainer.getDebugLevel() > 0) {
					System.out.println(OdsxMeasurementHelper.class.getName() + ".createParameter");
					System.out.println("\t" + versionT.reason);
				    }
				}
				// the version date is set to the
				// current date and time
				try {
				    ApplicationAttribute pValueAa = saveContext.getApplicationAttribute(pAe, "version_date");
				    nvuVec.add(OdsxHelper.parseNameValueUnit(saveContext.getNameValueUnit(ie, pAe, pValueAa),
					    "" + (odsVersionDate)));
				    saveContext.parameterVersion++;
				}
				catch (AoException versionDateT) {
				    if (FwkContainer.getDebugLevel() > 0) {
					System.out.println(OdsxMeasurementHelper.class.getName() + ".createParameter");
					System.out.println("\t" + versionDateT.reason);
				    }
				}
				// the datatype must be defined as a number:
				// 1 string, 3 float, 6 long
				int dt = 1;
				try {
				    Float.parseFloat(value);
				    dt = 3;
				}
				catch (Throwable fT) {
				    try {
					Integer.parseInt(value);
					dt = 6;
				    }
				    catch (Throwable iT) {
				    }
				}
				try {
				    ApplicationAttribute pDatatypeAa = saveContext.getApplicationAttribute(pAe, "Datatype");
				    nvuVec.add(OdsxHelper.parseNameValueUnit(saveContext.getNameValueUnit(ie, pAe, pDatatypeAa),
					    "" + (dt)));
				}
				catch (AoException dataTypeT) {
				    if (FwkContainer.getDebugLevel() > 0) {
					System.out.println(OdsxMeasurementHelper.class.getName() + ".createParameter");
					System.out.println("\t" + dataTypeT.reason);
				    }
				}
				if (nvuVec.size() > 0) {
				    try {
					ie.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
				    }
				    catch (AoException seqT) {
					if (FwkContainer.getDebugLevel() > 0) {
					    System.out.println(OdsxMeasurementHelper.class.getName() + ".createParameter");
					    System.out.println("\t" + seqT.reason);
					}
				    }
				    nvuVec.clear();
				}
				// Units are resolved by name through the context cache. An unknown unit leaves the
				// parameter without a unit relation.
				if (unitRel != null && unit != null) {
				    try {
					InstanceElement unitIe = saveContext.getUnit(unit);
					if (unitIe != null) {
					    ie.createRelation(unitRel, unitIe);
					}
				    }
				    catch (Throwable tUnit) {
				    }
				}
				if (psRel != null) {
				    ie.createRelation(psRel, psIe);
				}
				if (ieRel != null) {
				    ie.createRelation(ieRel, ieObj);
				}
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * Create a measurement under the given Test or SubTest and append the
     * assigned columns to it.
     * 
     * @param asamPath
     * @param editorValue
     * @param assignment
     * @return the newly created measurement IE instance.
     * @throws Exception as a <code>AoException</code> object type.
     */
    public static InstanceElement saveMeasurement(String asamPath, FwkDialogPaneValueInterface editorValue,
	    OdsxColumnAssignmentInterface assignment)
	throws Exception {
	InstanceElement meaIe = null;
	// (1) first of all get the column sizes of the assignment,
	// sorted according to unique #rows
	int[] smSizes = assignment.getColumnSizes();
	int totalSM = 0;
	if (smSizes != null) {
	    totalSM = smSizes.length;
	    if (totalSM > 1) {
		Arrays.sort(smSizes);
	    }
	}
	// next, save the passed session to the local variable.
	AoSession aoSession = assignment.getSession();

	// Now we can save the measurement; first we need to check the
	// values given
	if (aoSession != null && asamPath != null &&
		asamPath.length() != 0 && totalSM != 0) {
	    try {
		// next we retrieve some additional information we need
		ApplicationElement meaAe = null;
		InstanceElement parIe = null;

		// first, retrieve the element of the given path
		ApplicationStructure asObj = aoSession.getApplicationStructure();
		InstanceElement ieObj = asObj.getInstanceByAsamPath(asamPath);
		ApplicationElement aeObj = ieObj.getApplicationElement();
		BaseElement beObj = aeObj.getBaseElement();
		String beType = beObj.getType();
		String sourceBeType = beType;
		// if we have a measurement, we have to move up the
		// tree to get the "real" parent
		if (beType.compareToIgnoreCase("AoMeasurement") == 0) {
		    meaAe = aeObj;
		    ApplicationElement aeList[] = aeObj.getRelatedElementsByRelationship(Relationship.FATHER);
		    if (aeList != null && aeList.length > 0) {
			aeObj = aeList[0];
			beObj = aeObj.getBaseElement();
			beType = beObj.getType();
		    }
		    InstanceElementIterator ei = ieObj.getRelatedInstancesByRelationship(Relationship.FATHER, "*");
		    if (ei != null && ei.getCount() > 0) {
			ei.reset();
			parIe = ei.nextOne();
		    }
		    ei.destroy();
		    ei = null;
		    aeList = null;
		}
		else {
		    parIe = ieObj;
		    ApplicationElement aeList[] = asObj.getElementsByBaseType("AoMeasurement");
		    if (aeList != null && aeList.length > 0) {
			meaAe = aeList[0];
		    }
		}

		// next, get the measurement's name from the editor values
		ApplicationAttribute nameAa = meaAe.getAttributeByBaseName("name");
		// The measurement name must be present among the editor properties under the name
		// attribute's application name.
		NameValueUnit nvu = (NameValueUnit) editorValue.getProperty(nameAa.getName());
		String meaName = nvu.value.u.stringVal();

		// The type comparison is case-sensitive here, unlike the other saveMeasurement.
		if (parIe != null && meaAe != null &&
			(beType.compareTo("AoSubTest") == 0 ||
				beType.compareTo("AoTest") == 0)) {

		    // get the highest version for this name or increment it
		    String measurementVersion = OdsxHelper.getHighestVersionString(parIe.getId(),
			    parIe.getApplicationElement().getId(), meaAe, meaName);

		    aoSession.startTransaction();
		    // create the new Measurement IE and set the
		    // editor values as its attributes
		    ApplicationAttribute meaNameAa = meaAe.getAttributeByBaseName("name");
		    int nameLength = meaNameAa.getLength();
		    if (nameLength > 0 && nameLength < meaName.length()) {
			meaIe = meaAe.createInstance(meaName.substring(0, nameLength));
		    }
		    else {
			meaIe = meaAe.createInstance(meaName);
		    }
		    Iterator it = editorValue.getProperties();
		    String key = null;
		    // Each editor property is written as its own setValue call, unchanged.
		    while (it.hasNext()) {
			key = (String) it.next();
			meaIe.setValue((NameValueUnit) editorValue.getProperty(key));
		    }
		    try {
			// adapt the version which we got from
			// the editor values
			NameValueUnit nvuVersion = meaIe.getValueByBaseName("version");
			if (nvuVersion != null) {
			    String version = nvuVersion.value.u.stringVal();
			    // An empty editor version is replaced by the highest existing version.
			    if (version != null && version.length() == 0) {
				version = measurementVersion;
			    }
			    if (version != null && version.length() != 0) {
				try {
				    float userVersion = (new Float(version)).floatValue();
				    try {
					float systemVersion = (new Float(measurementVersion)).floatValue();
					if (userVersion > systemVersion) {
					    measurementVersion = (new Float(userVersion)).toString();
					}
				    }
				    catch (NumberFormatException sysnfe) {
				    }
				    // Unlike the other saveMeasurement, the version is always rewritten, even when
				    // its text did not change.
				    nvuVersion.value.u.stringVal(measurementVersion);
				    meaIe.setValue(nvuVersion);
				}
				catch (NumberFormatException usernfe) {
				}
			    }
			}
		    }
		    catch (Throwable t) {
		    }

		    // now create relations to other AoMeasurements
		    // that are related to the current One...
		    if (sourceBeType.compareToIgnoreCase("AoMeasurement") == 0) {
			try {
			    // any relation that is of the base type
			    // "INFO" can and will be related to the
			    // new measurement.
			    ApplicationRelation[] reList = meaAe.getRelationsByType(RelationType.INFO);
			    if (reList != null && reList.length != 0) {
				int size = reList.length;
				for (int i = 0; i < size; i++) {
				    try {
					InstanceElementIterator iterator = ieObj.getRelatedInstances(reList[i], "*");
					int iCount = iterator.getCount();

					while (iCount > 0) {
					    iterator.nextOne().createRelation(reList[i], meaIe);

					    iCount--;
					}
					iterator.destroy();
				    }
				    catch (Throwable tRelation) {
					tRelation.printStackTrace();
				    }
				}
			    }
			}
			catch (Throwable tRelationType) {
			    tRelationType.printStackTrace();
			}
		    }
		    // now create the new MEAS IE relations
		    ApplicationRelation reParMeaList[] = asObj.getRelations(aeObj, meaAe);
		    if (reParMeaList != null && reParMeaList.length != 0) {
			int size = reParMeaList.length;
			for (int i = 0; i < size; i++) {
			    parIe.createRelation(reParMeaList[i], meaIe);
			}
		    }
		    // now, assuming no problems occurred,
		    // commit the measurement to the database
		    aoSession.commitTransaction();

		    // save columns to measurement
		    if (appendToMeasurement(meaIe.getAsamPath(), assignment) == null) {
			meaIe = null;
		    }
		}
		else {
		    meaIe = null;
		}
	    }
	    catch (Exception t) {
		// there was an error in the creation
		// process at some point somewhere.
		// now we need to remove all instances
		// that were maybe created.
		t.printStackTrace();
		// The instance is dropped but not deleted. If the failure came after the commit, the
		// measurement remains in the database.
		meaIe = null;
		try {
		    aoSession.abortTransaction();
		}
		catch (Throwable tAbort) {
		}
		throw t;
	    }
	}
	// will be null if an error occurred
	return meaIe;
    }

    /**
     * append matrix to the already filled columns.
     * 
     * @param asamPath the measurement ASAM path where columns are to be
     *            appended to.
     * @param assignment the columns and their data and other properties.
     * @return the AoMeasurement instance element under which all data was
     *         appended.
     */
    public static InstanceElement appendToMeasurement(String asamPath, OdsxColumnAssignmentInterface assignment) {
	ApplicationElement meaAe = null;
	InstanceElement meaIe = null;
	String versionDate = OdsxHelper.getOdsDate(Calendar.getInstance().getTime());

	// (1) first of all get the column sizes of the assignment,
	// sorted according to unique #rows
	int[] smSizes = assignment.getColumnSizes();

	// (2) try to get the total submatrices - if there aren't any,
	// return null
	int totalSM = 0;
	if (smSizes != null) {
	    totalSM = smSizes.length;
	    if (totalSM > 1) {
		// ensure the sizes are sorted, so that they
		// can be searched later on
		Arrays.sort(smSizes);
	    }
	}
	// (3) Now we can save the measurement;
	AoSession aoSession = assignment.getSession();
	boolean version4 = false;
	// first we need to check the values given
	if (aoSession != null && asamPath != null &&
		asamPath.length() != 0 && totalSM != 0) {
	    try {
		// next we retrieve some additional information we need
		NameValue nv = aoSession.getContextByName("ODSVERSION");
		// Here version 4 means a numeric ODSVERSION value of at least 4, as in the other
		// methods.
		version4 = new SaveContext(aoSession).odsVersionVal() >= 4;
		ApplicationStructure asObj = aoSession.getApplicationStructure();

		InstanceElement ieObj = asObj.getInstanceByAsamPath(asamPath);
		ApplicationElement aeObj = ieObj.getApplicationElement();
		BaseElement beObj = aeObj.getBaseElement();

		// Only a measurement path is accepted. Any other path gives null.
		if (beObj.getType().compareToIgnoreCase("AoMeasurement") == 0) {
		    meaAe = aeObj;
		    meaIe = ieObj;
		}

		if (meaAe != null && meaIe != null) {
		    // One slot per distinct row count. The slot index matches the sorted smSizes.
		    InstanceElement[] subMatrixArr = new InstanceElement[totalSM];

		    aoSession.startTransaction();

		    ApplicationElement subAe = null;

		    ApplicationElement aeList[] = asObj.getElementsByBaseType("AoSubmatrix");

		    if (aeList.length != 0) {
			subAe = aeList[0];
		    }
		    ApplicationElement qAe = null;
		    aeList = asObj.getElementsByBaseType("AoQuantity");
		    if (aeList.length != 0) {
			qAe = aeList[0];
		    }
		    ApplicationElement meqAe = null;
		    aeList = asObj.getElementsByBaseType("AoMeasurementQuantity");

		    if (aeList.length != 0) {
			meqAe = aeList[0];
		    }
		    ApplicationElement lcAe = null;
		    aeList = asObj.getElementsByBaseType("AoLocalColumn");

		    if (aeList.length != 0) {
			lcAe = aeList[0];
		    }
		    ApplicationElement unitAe = null;
		    aeList = asObj.getElementsByBaseType("AoUnit");

		    if (aeList.length != 0) {
			unitAe = aeList[0];
		    }
		    ApplicationRelation meqQRList[] = null;
		    ApplicationRelation meaMeqRList[] = null;
		    ApplicationRelation meqUnitRList[] = null;
		    if (meqAe != null && qAe != null) {
			meqQRList = asObj.getRelations(qAe, meqAe);
			meaMeqRList = asObj.getRelations(meaAe, meqAe);
			meqUnitRList = null;
			if (unitAe != null) {
			    meqUnitRList = asObj.getRelations(meqAe, unitAe);
			}
		    }
		    ApplicationAttribute meqVersionAa = null;

		    // Attributes missing from the model stay null and are not written.
		    try {
			meqVersionAa = meqAe.getAttributeByBaseName("version");
		    }
		    catch (Throwable tVersion) {
		    }
		    ApplicationAttribute meqVersion_dateAa = null;

		    try {
			meqVersion_dateAa = meqAe.getAttributeByBaseName("version_date");
		    }
		    catch (Throwable tVersion_data) {
		    }
		    ApplicationAttribute meqInterpolationAa = null;

		    try {
			meqInterpolationAa = meqAe.getAttributeByBaseName("interpolation");
		    }
		    catch (Throwable tInterpolation) {
		    }
		    ApplicationAttribute meqDatatypeAa = null;

		    try {
			meqDatatypeAa = meqAe.getAttributeByBaseName("datatype");
		    }
		    catch (Throwable tDataType) {
		    }
		    ApplicationAttribute meqRankAa = null;

		    try {
			meqRankAa = meqAe.getAttributeByBaseName("rank");
		    }
		    catch (Throwable tRank) {
		    }
		    ApplicationAttribute meqDimensionAa = null;

		    try {
			meqDimensionAa = meqAe.getAttributeByBaseName("dimension");
		    }
		    catch (Throwable tDimension) {
		    }
		    ApplicationAttribute meqType_sizeAa = null;

		    try {
			meqType_sizeAa = meqAe.getAttributeByBaseName("type_size");
		    }
		    catch (Throwable tType_data) {
		    }
		    ApplicationAttribute meqMinimumAa = null;
		    ApplicationAttribute meqMaximumAa = null;
		    ApplicationAttribute meqAverageAa = null;
		    ApplicationAttribute meqStandard_DeviationAa = null;

		    try {
			meqMinimumAa = meqAe.getAttributeByBaseName("minimum");
		    }
		    catch (Throwable tMinimum) {
		    }
		    try {
			meqMaximumAa = meqAe.getAttributeByBaseName("maximum");
		    }
		    catch (Throwable tMaximum) {
		    }
		    try {
			meqAverageAa = meqAe.getAttributeByBaseName("average");
		    }
		    catch (Throwable tAverage) {
		    }
		    try {
			meqStandard_DeviationAa = meqAe.getAttributeByBaseName("standard_deviation");
		    }
		    catch (Throwable tDeviation) {
		    }
		    ApplicationAttribute lcVersionAa = null;
		    ApplicationAttribute lcVersion_dateAa = null;
		    try {
			lcVersionAa = lcAe.getAttributeByBaseName("version");
		    }
		    catch (Throwable tVersion) {
		    }
		    try {
			lcVersion_dateAa = lcAe.getAttributeByBaseName("version_date");
		    }
		    catch (Throwable tVersion_data) {
		    }
		    ApplicationAttribute lcMinimumAa = null;
		    ApplicationAttribute lcMaximumAa = null;
		    try {
			lcMinimumAa = lcAe.getAttributeByBaseName("minimum");
		    }
		    catch (Throwable tMinimum) {
		    }
		    try {
			lcMaximumAa = lcAe.getAttributeByBaseName("maximum");
		    }
		    catch (Throwable tMaximum) {
		    }
		    ApplicationAttribute lcIndependentAa = null;
		    try {
			lcIndependentAa = lcAe.getAttributeByBaseName("independent");
		    }
		    catch (Throwable tIndependent) {
		    }
		    ApplicationAttribute lcImplicitAa = null;
		    try {
			lcImplicitAa = lcAe.getAttributeByBaseName("sequence_representation");
		    }
		    catch (Throwable tIndependent) {
		    }

		    ApplicationAttribute lcValueAa = null;
		    try {
			lcValueAa = lcAe.getAttributeByBaseName("values");
		    }
		    catch (Throwable tValue) {
		    }
		    ApplicationAttribute lcFlagAa = null;
		    try {
			lcFlagAa = lcAe.getAttributeByBaseName("flags");
		    }
		    catch (Throwable tFlag) {
		    }
		    ApplicationAttribute subVersionAa = null;
		    try {
			subVersionAa = subAe.getAttributeByBaseName("version");
		    }
		    catch (Throwable tVersion) {
		    }
		    ApplicationAttribute subVersion_dateAa = null;
		    try {
			subVersion_dateAa = subAe.getAttributeByBaseName("version_date");
		    }
		    catch (Throwable tVersion) {
		    }
		    ApplicationAttribute subNumber_of_rowsAa = null;
		    try {
			subNumber_of_rowsAa = subAe.getAttributeByBaseName("number_of_rows");
		    }
		    catch (Throwable tVersion) {
		    }

		    if (meqAe != null && qAe != null) {
			InstanceElement qIe = null;
			InstanceElement meqIe = null;
			HashMap meqMap = new HashMap();
			// Existing quantities of the measurement are mapped by name so that columns with a
			// known quantity name reuse them.
			InstanceElementIterator curMeqList = meaIe.getRelatedInstances(meaMeqRList[0], "*");

			// map the names of the existing MEQs of the
			// measurement to their instances
			int meqListCount = curMeqList.getCount();
			while (meqListCount > 0) {
			    meqIe = curMeqList.nextOne();
			    meqMap.put(meqIe.getName(), meqIe);
			    meqListCount--;
			}
			curMeqList.destroy();

			// we still need to create a MEQ for every
			// column, independent if we use implicitly
			// created instance or not; if the MEQ
			// already exists, skip it
			int colSize = assignment.size();
			Vector nvuVec = new Vector();

			for (int colCount = 0; colCount < colSize; colCount++) {
			    // if it doesn't exist, create a new MEQ
			    String quantityName = assignment.getQuantityName(colCount);
			    if (meqMap.get(quantityName) == null) {
				// get the column that's corresponding to
				// the MEQ created
				FwkColumnAccessInterface col = assignment.getChannel(colCount);
				// A new quantity is named after the quantity, and the first quantity instance of
				// that name is related to it.
				meqIe = meqAe.createInstance(quantityName);
				InstanceElementIterator it = qAe.getInstances(quantityName);
				qIe = it.nextOne();
				it.destroy();
				meqMap.put(quantityName, meqIe);

				int dataType = assignment.getOdsColumnDataType(colCount).value();
				try {
				    // The quantity's default datatype, if present, replaces the column's own
				    // datatype.
				    dataType = qIe.getValueByBaseName("default_datatype").value.u.longVal();
				}
				catch (Throwable defaultDataTypeException) {
				}
				if (meqVersionAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqVersionAa.getName()),
					    "1"));
				}
				if (meqVersion_dateAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqVersion_dateAa.getName()),
					    versionDate));
				}
				if (meqInterpolationAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqInterpolationAa.getName()),
					    "0"));
				}
				if (meqDatatypeAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqDatatypeAa.getName()),
					    "" + (dataType)));
				}
				if (meqRankAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqRankAa.getName()),
					    "1"));
				}
				if (meqDimensionAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqDimensionAa.getName()),
					    "1"));
				}
				if (meqType_sizeAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqType_sizeAa.getName()),
					    "1"));
				}

				// Update min and max values.
				if (meqMinimumAa != null) {
				    // For a new quantity, the statistics are taken from the first column that uses
				    // it.
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqMinimumAa.getName()),
					    "" + (col.getMinimum())));
				}
				if (meqMaximumAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqMaximumAa.getName()),
					    "" + (col.getMaximum())));
				}
				if (meqAverageAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqAverageAa.getName()),
					    "" + (col.getAverage())));
				}
				if (meqStandard_DeviationAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqStandard_DeviationAa.getName()),
					    "" + (col.getStandardDeviation())));

				}
				if (nvuVec.size() > 0) {
				    meqIe.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
				    nvuVec.clear();
				}
				// now relate the MEQ to the ASAM Q and Unit
				// relations
				if (qIe != null && meqQRList != null && meqQRList.length != 0) {
				    int len = meqQRList.length;
				    for (int count = 0; count < len; count++) {
					meqIe.createRelation(meqQRList[count], qIe);
				    }
				}
				// relate the MEQ to the MEA
				if (meaMeqRList != null && meaMeqRList.length != 0) {
				    int len = meaMeqRList.length;
				    for (int j = 0; j < len; j++) {
					meqIe.createRelation(meaMeqRList[j], meaIe);
				    }
				}
				// add a relation to a UNIT
				if (unitAe != null) {
				    InstanceElement unitIe;
				    // try finding unit instance,
				    // otherwise set to null
				    try {
					InstanceElementIterator ii = unitAe.getInstances(assignment.getUnitString(colCount));
					unitIe = ii.nextOne();
					ii.destroy();
				    }
				    catch (Throwable tQIe) {
					tQIe.printStackTrace();
					unitIe = null;
				    }
				    if (unitIe != null) {
					if (meqUnitRList != null && meqUnitRList.length != 0) {
					    int len = meqUnitRList.length;
					    for (int j = 0; j < len; j++) {
						unitIe.createRelation(meqUnitRList[j], meqIe);
					    }
					}
				    }
				}
			    }
			}
			String assignmentUnitString = "";
			// With implicit creation, one extra quantity for the generated column is created
			// unless it already exists.
			if (assignment.getImplicitCreation()) {
			    String colName = assignment.getQuantity();
			    // if it doesn't exist, create a new MEQ
			    if (meqMap.get(colName) == null) {
				meqIe = meqAe.createInstance(colName);
				InstanceElementIterator it = qAe.getInstances(colName);
				qIe = it.nextOne();
				it.destroy();
				meqMap.put(colName, meqIe);
				int dataType = assignment.getOdsColumnDataType().value();
				try {
				    dataType = qIe.getValueByBaseName("default_datatype").value.u.longVal();
				}
				catch (Throwable defaultDataTypeException) {
				}
				if (meqVersionAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqVersionAa.getName()),
					    "1"));
				}
				if (meqVersion_dateAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqVersion_dateAa.getName()),
					    versionDate));
				}
				if (meqInterpolationAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqInterpolationAa.getName()),
					    "0"));
				}
				if (meqDatatypeAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqDatatypeAa.getName()),
					    "" + (dataType)));
				}
				if (meqRankAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqRankAa.getName()),
					    "1"));
				}
				if (meqDimensionAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqDimensionAa.getName()),
					    "1"));
				}
				if (meqType_sizeAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(meqIe.getValue(meqType_sizeAa.getName()),
					    "1"));
				}
				if (nvuVec.size() > 0) {
				    meqIe.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
				    nvuVec.clear();
				}
				// now relate the MEQ to the ASAM Q
				// and Unit relations
				if (qIe != null && meqQRList != null && meqQRList.length != 0) {
				    int len = meqQRList.length;
				    for (int count = 0; count < len; count++) {
					meqIe.createRelation(meqQRList[count], qIe);
				    }
				}
				// relate the MEQ to the MEA
				if (meaMeqRList != null && meaMeqRList.length != 0) {
				    int len = meaMeqRList.length;
				    for (int j = 0; j < len; j++) {
					meqIe.createRelation(meaMeqRList[j], meaIe);
				    }
				}
				// add a relation to a UNIT
				if (unitAe != null) {
				    InstanceElement unitIe = null;
				    // try finding unit instance,
				    // otherwise set to null
				    try {
					// The unit string is kept for the implicit columns' values. It stays empty
					// when no unit was found.
					assignmentUnitString = assignment.getUnitString();
					InstanceElementIterator ii = unitAe.getInstances(assignmentUnitString);
					unitIe = ii.nextOne();
					ii.destroy();
				    }
				    catch (Throwable tQIe) {
					assignmentUnitString = "";
					unitIe = null;
				    }
				    if (unitIe != null) {
					if (meqUnitRList != null && meqUnitRList.length != 0) {
					    int len = meqUnitRList.length;
					    for (int j = 0; j < len; j++) {
						unitIe.createRelation(meqUnitRList[j], meqIe);
					    }
					}
				    }
				}
			    }
			}
			ApplicationRelation reMeaSubList[] = asObj.getRelations(meaAe, subAe);
			ApplicationRelation reSubLcList[] = asObj.getRelations(subAe, lcAe);
			ApplicationRelation reMeqLcList[] = asObj.getRelations(meqAe, lcAe);
			InstanceElementIterator curSubList = meaIe.getRelatedInstances(reMeaSubList[0], "*");
			// the new names start above the highest numeric
			// name or the count of existing sub-matrices
			int subListCount = curSubList.getCount();
			// Numbering works as in createSubMatrix, but the sub-matrices of one call get
			// consecutive names. For example, with max 3 and two sizes, the names are "4" and "5".
			int maxName = subListCount;

			while (subListCount > 0) {
			    try {
				ieObj = curSubList.nextOne();
				maxName = Math.max(maxName, Integer.parseInt(ieObj.getName()));
			    }
			    catch (Throwable tSubName) {
			    }
			    subListCount--;
			}
			curSubList.destroy();
			// two passes: first the sub-matrices (with the
			// implicit columns), then the columns

			// now we can start looping through the new subMatrix array:
			for (int smCount = 0; smCount < totalSM; smCount++) {
			    InstanceElement subIe = subAe.createInstance("" + (maxName + smCount + 1));
			    subMatrixArr[smCount] = subIe;
			    // this is the first step so it's OK
			    // to just write the information to the IE.
			    if (subVersionAa != null) {
				nvuVec.add(OdsxHelper.parseNameValueUnit(subIe.getValue(subVersionAa.getName()),
					"1"));
			    }
			    if (subVersion_dateAa != null) {
				nvuVec.add(OdsxHelper.parseNameValueUnit(subIe.getValue(subVersion_dateAa.getName()),
					versionDate));
			    }
			    if (subNumber_of_rowsAa != null) {
				// Each sub-matrix holds the row count it was made for, in sorted order.
				nvuVec.add(OdsxHelper.parseNameValueUnit(subIe.getValue(subNumber_of_rowsAa.getName()),
					"" + (smSizes[smCount])));
			    }
			    if (nvuVec.size() > 0) {
				subIe.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
				nvuVec.clear();
			    }

			    if (reMeaSubList != null && reMeaSubList.length != 0) {
				int size = reMeaSubList.length;
				for (int count = 0; count < size; count++) {
				    meaIe.createRelation(reMeaSubList[count], subIe);
				}
			    }

			    // Every sub-matrix gets its own implicit column, named after the assignment's
			    // quantity.
			    if (assignment.getImplicitCreation()) {
				// Create an implicit LC holding offset
				// and factor, attached to the
				// sub-matrix and to the
				// respective MEQ
				String colName = assignment.getQuantity();

				InstanceElement lcIe = lcAe.createInstance(colName);
				if (lcVersionAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcVersionAa.getName()),
					    "1"));
				}
				if (lcVersion_dateAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcVersion_dateAa.getName()),
					    versionDate));
				}
				// The range spans offset to offset + factor * rows. For example, offset 10, factor
				// 0.5 and 100 rows give 10 to 60. The min and max calls keep the order correct for
				// a negative factor.
				double maximum = assignment.getOffset() +
					assignment.getFactor() * smSizes[smCount];
				double minimum = assignment.getOffset();
				if (lcMinimumAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcMinimumAa.getName()),
					    "" + (Math.min(minimum, maximum))));
				}
				if (lcMaximumAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcMaximumAa.getName()),
					    "" + (Math.max(minimum, maximum))));
				}
				if (lcIndependentAa != null) {
				    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcIndependentAa.getName()),
					    "1"));
				}
				if (lcImplicitAa != null) {
				    // Version 4 servers get sequence representation 2 for the implicit column.
				    // Older ones get 1.
				    if (version4) {
					nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcImplicitAa.getName()),
						"" + (2)));
				    }
				    else {
					nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcImplicitAa.getName()),
						"" + (1)));
				    }
				}
				NameValueUnit nvStr = new NameValueUnit();
				TS_Value value = new TS_Value();
				TS_Union u = new TS_Union();

				// get the MEQ datatype - we might
				// need to correct it
				int indepDatatype = DataType._DT_FLOAT;
				ieObj = (InstanceElement) meqMap.get(colName);
				try {
				    indepDatatype = ieObj.getValueByBaseName("datatype").value.u.longVal();
				}
				catch (Throwable indepDataTypeEx) {
				}

				// The stored values are just offset and factor, in the quantity's datatype. Codes
				// 3/17 become float, 7/21 double, 5/19 byte, 6/20 rounded int, and 2/16 rounded
				// short. Anything else is float.
				switch (indepDatatype) {
				case DataType._DT_FLOAT:
				case DataType._DS_FLOAT: {
				    float[] farr = new float[2];
				    farr[0] = (float) (assignment.getOffset());
				    farr[1] = (float) (assignment.getFactor());
				    u.floatSeq(farr);
				    break;
				}
				case DataType._DT_DOUBLE:
				case DataType._DS_DOUBLE: {
				    double[] darr = new double[2];
				    darr[0] = assignment.getOffset();
				    darr[1] = assignment.getFactor();
				    u.doubleSeq(darr);
				    break;
				}
				case DataType._DT_BYTE:
				case DataType._DS_BYTE: {
				    byte[] barr = new byte[2];
				    barr[0] = (byte) (assignment.getOffset());
				    barr[1] = (byte) (assignment.getFactor());
				    u.byteSeq(barr);
				    break;
				}
				case DataType._DT_LONG:
				case DataType._DS_LONG: {
				    int[] larr = new int[2];
				    larr[0] = (int) Math.round(assignment.getOffset());
				    larr[1] = (int) Math.round(assignment.getFactor());
				    u.longSeq(larr);
				    break;
				}
				case DataType._DT_SHORT:
				case DataType._DS_SHORT: {
				    short[] sarr = new short[2];
				    sarr[0] = (short) (int) Math.round(assignment.getOffset());
				    sarr[1] = (short) (int) Math.round(assignment.getFactor());
				    u.shortSeq(sarr);
				    break;
				}
				default: {
				    float[] dfarr = new float[2];
				    dfarr[0] = (float) (assignment.getOffset());
				    dfarr[1] = (float) (assignment.getFactor());
				    // the default is "FLOAT", so
				    // take that one if we were not
				    // able to determine a better
				    // one
				    u.floatSeq(dfarr);
				}
				}
				value.u = u;
				value.flag = 15;
				nvStr.valName = lcValueAa.getName();
				nvStr.unit = assignmentUnitString;
				if (nvStr.unit == null) {
				    nvStr.unit = "";
				}
				nvStr.value = value;
				nvuVec.add(nvStr);
				if (nvuVec.size() > 0) {
				    lcIe.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
				    nvuVec.clear();
				}
				try {
				    // overwrite the global flag
				    nvStr = lcIe.getValueByBaseName("global_flag");
				    nvStr.value.flag = 15;
				    nvStr.value.u.shortVal((short) 15);
				    lcIe.setValue(nvStr);
				}
				catch (Throwable tGlobalFlag) {
				    // the flags can be created
				    // straight away, assuming that
				    // we were not able to read the
				    // global flag
				    nvStr = new NameValueUnit();
				    value = new TS_Value();
				    u = new TS_Union();
				    u.shortSeq(new short[] {
					    15,
					    15 });
				    value.u = u;
				    nvStr.valName = lcFlagAa.getName();
				    nvStr.value = value;
				    nvStr.unit = "";
				    lcIe.setValue(nvStr);
				}
				// now relate the new LC to the
				// sub matrix
				if (reSubLcList != null && reSubLcList.length != 0) {
				    int size = reSubLcList.length;
				    for (int i = 0; i < size; i++) {
					subIe.createRelation(reSubLcList[i], lcIe);
				    }
				}
				// also relate the new LC to the
				// MEQ
				if (ieObj != null && reMeqLcList != null && reMeqLcList.length != 0) {
				    int size = reMeqLcList.length;
				    for (int i = 0; i < size; i++) {
					ieObj.createRelation(reMeqLcList[i], lcIe);
				    }
				}
			    }
			}

			if (meqAe != null && qAe != null) {
			    colSize = assignment.size();
			    for (int colCount = 0; colCount < colSize; colCount++) {
				// get the column that's corresponding
				// to the MEQ created
				FwkColumnAccessInterface col = assignment.getChannel(colCount);
				if (col != null) {
				    InstanceElement subMatrix = null;
				    // Each column goes to the sub-matrix with exactly its row count. A column
				    // whose count is not among the sizes is skipped without an error.
				    int index = Arrays.binarySearch(smSizes, col.getCount());
				    if (index >= 0) {
					subMatrix = subMatrixArr[index];
				    }
				    if (subMatrix != null) {
					// create an LC for this column
					// under the sub-matrix with the
					// same number of rows
					String colName = assignment.getOdsColumnName(colCount);
					InstanceElement lcIe = lcAe.createInstance(colName);
					if (lcVersionAa != null) {
					    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcVersionAa.getName()),
						    "1"));
					}
					if (lcVersion_dateAa != null) {
					    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcVersion_dateAa.getName()),
						    versionDate));
					}
					if (lcMinimumAa != null) {
					    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcMinimumAa.getName()),
						    "" + (col.getMinimum())));
					}
					if (lcMaximumAa != null) {
					    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcMaximumAa.getName()),
						    "" + (col.getMaximum())));
					}
					if (lcIndependentAa != null) {
					    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcIndependentAa.getName()),
						    "" + (assignment.getIndependent(colCount) ? 1 : 0)));
					}
					if (lcImplicitAa != null) {
					    nvuVec.add(OdsxHelper.parseNameValueUnit(lcIe.getValue(lcImplicitAa.getName()),
						    "" + (col.isImplicit() ? 1 : 0)));
					}
					// Creating a new value and
					// flag array and update
					// the according lc.values
					// ans lc.flag parameter.
					// the creation of the
					// values array needs to be
					// done depending on their
					// data type
					// get the MEQ datatype - we
					// might need to correct it
					int dataType = assignment.getOdsColumnDataType(colCount).value();
					meqIe = (InstanceElement) meqMap.get(assignment.getQuantityName(colCount));
					try {
					    dataType = meqIe.getValueByBaseName("datatype").value.u.longVal();
					}
					catch (Throwable dataTypeException) {
					}
					NameValueUnit nvStr = new NameValueUnit();
					TS_Value value = new TS_Value();
					TS_Union u = new TS_Union();
					double[] data = col.getValues();
					int colLen = data.length;
					// Implicit columns copy only their first two values. The rest of the array,
					// sized to the row count, keeps its default zeros, or null for strings.
					if (col.isImplicit()) {
					    // implicit columns only
					    // hold two values
					    colLen = 2;
					}
					// The values are converted to the quantity's stored datatype, and integer
					// types are truncated by the casts. Double and unknown types write the
					// column's array directly.
					switch (dataType) {
					case DataType._DT_STRING:
					case DataType._DS_STRING: {
					    String[] strarr = new String[col.getCount()];
					    for (int count = 0; count < colLen; count++) {
						strarr[count] = "" + (data[count]);
					    }
					    u.stringSeq(strarr);
					    break;
					}
					case DataType._DT_FLOAT:
					case DataType._DS_FLOAT: {
					    float[] farr = new float[col.getCount()];
					    for (int count = 0; count < colLen; count++) {
						farr[count] = (float) data[count];
					    }
					    u.floatSeq(farr);
					    break;
					}
					case DataType._DT_DOUBLE:
					case DataType._DS_DOUBLE: {
					    u.doubleSeq(col.getValues());
					    break;
					}
					    // all the following need
					    // to be rounded of course
					case DataType._DT_BYTE:
					case DataType._DS_BYTE: {
					    byte[] barr = new byte[col.getCount()];
					    for (int count = 0; count < colLen; count++) {
						barr[count] = (byte) data[count];
					    }
					    u.byteSeq(barr);
					    break;
					}
					case DataType._DT_LONG:
					case DataType._DS_LONG: {
					    int[] larr = new int[col.getCount()];
					    for (int count = 0; count < colLen; count++) {
						larr[count] = (int) data[count];
					    }
					    u.longSeq(larr);
					    break;
					}
					case DataType._DT_SHORT:
					case DataType._DS_SHORT: {
					    short[] sarr = new short[col.getCount()];
					    for (int count = 0; count < colLen; count++) {
						sarr[count] = (short) data[count];
					    }
					    u.shortSeq(sarr);
					    break;
					}
					case DataType._DT_DATE:
					case DataType._DS_DATE: {
					    // for date columns, we
					    // create a string value
					    // array from the read double[]
					    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					    String[] darr = new String[col.getCount()];
					    for (int count = 0; count < colLen; count++) {
						try {
						    // Each value is taken as milliseconds since the epoch and formatted as
						    // yyyyMMddHHmmss in the default time zone.
						    darr[count] = simpleDateFormat.format(new Date((long) data[count]));
						}
						catch (Throwable t) {
						    t.printStackTrace();
						}
					    }

					    u.dateSeq(darr);
					    break;
					}
					default: {
					    u.doubleSeq(col.getValues());
					}
					}
					value.u = u;
					value.flag = 15;
					nvStr.valName = lcValueAa.getName();
					nvStr.value = value;
					nvStr.unit = "";

					nvuVec.add(nvStr);
					if (nvuVec.size() > 0) {
					    lcIe.setValueSeq((NameValueUnit[]) nvuVec.toArray(new NameValueUnit[0]));
					    nvuVec.clear();
					}

					// Improve performance
					// slightly by not
					// writing the flags
					// when the global flag
					// defines everything
					// as not set...
					boolean setFlags = true;
					try {
					    NameValueUnit gfnvu = lcIe.getValueByBaseName("global_flag");
					    // As in createColumn, a set bit 1 in the global flag means the per-value
					    // flags are not written.
					    setFlags = (gfnvu.value.flag & 1) == 0;
					}
					catch (Throwable tGlobalFlag) {
					}

					// the flags (including global
					// flag) can be created
					// straight away
					if (setFlags) {
					    nvStr = new NameValueUnit();
					    value = new TS_Value();
					    value.flag = 15;
					    u = new TS_Union();
					    u.shortSeq(col.getFlags());
					    value.u = u;
					    nvStr.valName = lcFlagAa.getName();
					    nvStr.value = value;
					    nvStr.unit = "";
					    lcIe.setValue(nvStr);
					}

					// relate the new LC to the
					// sub matrix
					if (reSubLcList != null && reSubLcList.length != 0) {
					    int size = reSubLcList.length;
					    for (int i = 0; i < size; i++) {
						subMatrix.createRelation(reSubLcList[i], lcIe);
					    }
					}
					// also relate the new LC to the
					// MEQ found by its quantity name
					meqIe = (InstanceElement) meqMap.get(assignment.getQuantityName(colCount));
					if (meqIe != null && (reMeqLcList != null) && (reMeqLcList.length != 0)) {
					    int size = reMeqLcList.length;
					    for (int i = 0; i < size; i++) {
						meqIe.createRelation(reMeqLcList[i], lcIe);
					    }
					}
				    }
				}
			    }
			}
			// commit the new quantities, sub-matrices
			// and columns
			aoSession.commitTransaction();
		    }
		    else {
			meaIe = null;
		    }
		}
		else {
		    meaIe = null;
		}
	    }
	    catch (Throwable t) {
		// there was an error in the creation
		// process at some point somewhere.
		// now we need to remove all instances
		// that were maybe created.
		t.printStackTrace();
		// Errors are printed and turned into a null result, never thrown.
		meaIe = null;
		try {
		    aoSession.abortTransaction();
		}
		catch (Throwable tAbort) {
		}
	    }
	}
	// will be null if an error occurred
	return meaIe;
    }

    /**
     * Prints the number derived from a sample ODS version string.
     * 
     * @param args each argument as a string
     */
    public static void main(String[] args) {
	// Prints 4.5. The same reduction as odsVersionVal keeps only the first two numbers.
	String odsVersion = "4.5.8.6a";
	// convert to a "float"
	String s = odsVersion;
	int fidx = s.indexOf('.');
	s = s.replaceAll("[a-zA-Z]", ""); //$NON-NLS-1$ //$NON-NLS-2$
	int lidx = -1;
	while (fidx != lidx) {
	    lidx = s.lastIndexOf('.');
	    if (lidx != fidx) {
		s = s.substring(0, lidx);
	    }
	}
	System.out.println(Float.parseFloat(s));
    }

}
