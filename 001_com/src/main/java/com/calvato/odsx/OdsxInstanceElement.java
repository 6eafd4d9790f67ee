/*
 * Presents one ASAM-ODS instance element as a tree node. It holds either a live InstanceElement or
 * just its ids and name, and it loads the live object through the application element when it is
 * first needed. Name, ids, application element, base type name and ASAM path are cached in fields;
 * reload and odsChanged refresh them, and odsChanged reacts to attribute-modification events that
 * each public constructor subscribes to through OdsxSessionFactory. Child and related nodes are
 * built from id/name lists supplied by OdsxSelectHelper, with OdsxColumn used for local columns,
 * and getPresentationString renders attributes and, for local columns, the value and flag
 * sequences as text. getCommands assembles the context commands once, while delete and
 * cloneInstanceElement change the ODS store inside a session transaction and fire change events
 * after commit.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkServiceProvider;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.util.StringFormat;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.odsx.OdsxChangeEventInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstElemChildrenSelectorInterface;
import com.calvato.interfaces.odsx.OdsxInstElemCustomizerInterface;
import com.calvato.interfaces.odsx.OdsxInstElemMenuInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.command.OdsxAppendToMeasurementCommand;
import com.calvato.odsx.command.OdsxCopyInstanceCommand;
import com.calvato.odsx.command.OdsxCreateMeasurementCommand;
import com.calvato.odsx.command.OdsxDeleteInstanceCommand;
import com.calvato.odsx.command.OdsxInstanceEditCommand;
import com.calvato.odsx.command.OdsxPublicValueMatrixCommand;
import com.calvato.odsx.command.OdsxUnpublicValueMatrixCommand;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.infobus.InvalidDataException;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.AttrType;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.DataType;
import org.cytavex.ods.EnumerationDefinition;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_LONGLONG;

/**
 * ASAM-ODS Extensions: Instance elements.
 *
 * <p>
 * Wraps the ODS Java classes (<code>org.cytavex.ods.*</code>) into single tree
 * nodes.
 * </p>
 *
 */
public class OdsxInstanceElement extends OdsxPresentableElement
implements OdsxInstanceElementInterface {
    /**
     * Version / CVS-Info
     */
    public static final String version = "$Revision: 1.29 $";

    /**
     * Version
     */
    public String getVersion() {
        // Returns the class-wide revision constant, the same value the static block writes into
        // the shared descriptor's build field.
        return version;
    }

    /**
     * Object descriptor.
     */
    protected static final FwkDescriptionInterface descriptor;

    static {
        // Filled once when the class loads; the default constructor installs this same descriptor
        // on every instance, so a change to it shows on all of them.
        descriptor = new FwkDescription();
        descriptor.setAuthor("Jane Doe");
        descriptor.setBuild(OdsxInstanceElement.version);
        descriptor.setDescription("An ASAM-ODS Instance Element");
        descriptor.setTitleName("OdsxInstanceElement");
        descriptor.setName(OdsxInstanceElement.class.getName());
        descriptor.setCreationDate("$Date: 2007/07/04 08:58:17 $", null);
    }

    /**
     * Refers to the descriptor object describing this object.
     */
    public static FwkDescriptionInterface getDescriptor() {
        return descriptor;
    }

    /**
     * Finalizes the instance.
     */
    protected void finalize() throws Throwable {
        // Reads the raw stored value through the superclass rather than through
        // getInstanceElement, so finalization never loads an instance by id just to destroy it;
        // only an InstanceElement already held is destroyed, and any error from destroy is
        // swallowed so the superclass finalizer still runs.
        Object o = super.getValueAsObject();
        if(null != o) {
            try {
                ((InstanceElement)o).destroy();
            }
            catch(Throwable t) {}
        }

        super.finalize();
        aeObj = null;
        baseName = null;
        asamPath = null;
    }

    /**
     * Default constructor.
     */
    protected OdsxInstanceElement() {
        super();
        setDescriptor(descriptor);
        // Ids, name and version start empty; the public constructors fill what they are given, and
        // the lazy getters fill ieId, ieName and aeId later while they are still null.
        ieId = null;
        ieName = null;
        aeId = null;
        odsVersion = null;

        /**
         * Use children selector, if useable
         */
        Object[] selector = FwkServiceProvider.getInstance().lookup(
                OdsxInstElemChildrenSelectorInterface.class);

        // Only the first registered selector service is used, and a default selector takes its
        // place when none is registered. The selector is bound to this node before isUseable is
        // asked, and an unusable one is dropped, so getElements and getCommands fall back to their
        // built-in behavior.
        if(null == selector || selector.length == 0)
            selector = new Object[]{new OdsxInstElemDefaultChildrenSelector()};

        if(selector.length > 0) {
            childrenSelector = (OdsxInstElemChildrenSelectorInterface)selector[0];
            childrenSelector.setInstanceElement(this);
            if(!childrenSelector.isUseable()) {
                // no longer useable
                childrenSelector = null;
            }
        }
    }

    /**
     * Constructor
     *
     * @param ieObj ODS-Instance element.
     */
    public OdsxInstanceElement(InstanceElement ieObj)
    throws AoException {
        // The application element is fetched here so that the four-argument constructor does not
        // have to; base name and version are then derived from the instance. An AoException from
        // getApplicationElement reaches the caller before any field is set.
        this(ieObj, ieObj.getApplicationElement(), null, null);
    }

    /**
     * Constructor
     *
     * @param ieObj ODS-Instance element.
     * @param bName Name of the base element, this instance belongs to.
     */
    public OdsxInstanceElement(InstanceElement ieObj, String bName) {
        // Passes a null application element, so the four-argument constructor resolves it from the
        // instance itself.
        this(ieObj, null, bName, null);
    }

    /**
     * Constructor
     *
     * @param ieObj ODS-Instance element.
     * @param aeObj ODS-Application element, this instance belongs to.
     * @param bName Name of the base element, this instance belongs to.
     * @param odsVersion declares the version of this object according to the version of the parent element.
     */
    public OdsxInstanceElement(InstanceElement ieObj, ApplicationElement aeObj, String bName, String odsVersion) {
        // Runs the default constructor first, so the descriptor and children selector are in place
        // before any ODS field is filled.
        this();
        try {
            // When no version is given, it is read from the attribute whose base name is version;
            // any failure there, such as a missing attribute or a value that is not a string,
            // leaves an empty string rather than null.
            if(null == odsVersion) {
                try {
                    NameValueUnit nvu = ieObj.getValueByBaseName("version");
                    odsVersion = nvu.value.u.stringVal();
                }
                catch(Throwable t) {
                    odsVersion = "";
                }
            }
            // The version is stored even when empty; getODSVersion hands it back unchanged until
            // odsChanged rereads it.
            this.odsVersion = odsVersion;

            // The application element and the base type name are resolved from the instance only
            // when they are not supplied, so callers that already know them skip these lookups.
            if(null == aeObj)
                aeObj = ieObj.getApplicationElement();
            this.aeObj = aeObj;

            if(null == bName)
                bName = aeObj.getBaseElement().getType();
            baseName = bName;

            // The live instance is stored directly as the value, while ieId and ieName stay null;
            // determineName then fills them through their lazy getters.
            value = ieObj;
            determineName();
            /**
             * Setting icon.
             */
            try {
                // The icon is looked up by base type name; if that lookup fails for any reason,
                // the generic AoAny icon is used.
                setIcon(FwkIconFile.getIcon(bName));
            }
            catch(Throwable t) {
                setIcon(FwkIconFile.getIcon("AoAny"));
            }
        }
        catch(NullPointerException e) {
            // A null pointer raised anywhere in the steps above is turned into a thrown
            // FwkException that reports an unavailable element.
            throw new FwkException(
                    -1073676289,
                    "$"+"RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2002-05-28 12:23",
                    "ODS-Element not available",
                    this, null);
        }
        catch(Throwable e) {
            new FwkException(
                    -1073676289,
                    "$"+"RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2000-05-24 16:48",
                    "ODS Error",
                    this, e);
        }
        // register
        OdsxSessionFactory.addOdsxChangeListener(getSession(), this);
    }

    /**
     * Constructor
     *
     * @param ieId ODS-Id instance element.
     * @param ieName ODS-Name instance element.
     * @param aoSession ODS-session.
     * @param aeObj ODS-Application element, this instance belongs to.
     * @param baName Name of the base element, this instance belongs to.
     * @param odsVersion declares the version of this object according to the version of the parent element.
     */
    public OdsxInstanceElement(T_LONGLONG ieId, String ieName, AoSession aoSession, ApplicationElement aeObj, String baName, String odsVersion) {
        // Lightweight form: only ids, name and version are stored, and the live instance is
        // fetched by id on first use through getInstanceElement, which goes through the
        // application element.
        this();
        try {
            this.odsVersion = odsVersion;

            if(null == aeObj)
                throw new FwkException(
                        -1073676289,
                        "$"+"RCSfile: OdsxInstanceElement.java,v $",
                        getVersion(),
                        "JD 2002-10-25 10.52",
                        "ODS-ApplicationElement not available",
                        this, null);
            this.aeObj = aeObj;

            // The base type name falls back to the type of the application element's base element
            // when it is not given.
            if(null == baName)
                baName = aeObj.getBaseElement().getType();
            this.baseName = baName;

            // getInstanceElement later uses ieId for getInstanceById, and ieName lets
            // determineName build the label without loading the instance first.
            this.ieId = ieId;
            this.ieName = ieName;
            determineName();
            /*
			 * Setting icon.
			 */
            try {
                setIcon(FwkIconFile.getIcon(baName));
            }
            catch(Throwable t) {
                setIcon(FwkIconFile.getIcon("AoAny"));
            }
        }
        catch(NullPointerException e) {
            throw new FwkException(
                    -1073676289,
                    "$"+"RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2002-05-28 12:23",
                    "ODS-Element not available",
                    this, null);
        }
        catch(Throwable e) {
            new FwkException(
                    -1073676289,
                    "$"+"RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2000-05-24 16:48",
                    "ODS Error",
                    this, e);
        }
        // register
        OdsxSessionFactory.addOdsxChangeListener(aoSession, this);
    }

    /**
     * Constructor
     *
     * @param ieId ODS-Id instance element.
     * @param ieName ODS-Name instance element.
     * @param aoSession ODS-session.
     * @param aeObj ODS-Application element, this instance belongs to.
     * @param aeId ODS-Application element-ID, this instance belongs to.
     * @param baName Name of the base element, this instance belongs to.
     * @param odsVersion declares the version of this object according to the version of the parent element.
     */
    public OdsxInstanceElement(T_LONGLONG ieId, String ieName, AoSession aoSession, ApplicationElement aeObj, T_LONGLONG aeId, String baName, String odsVersion) {
        // Same as the six-argument constructor, but it also takes the application element id, so
        // determineName and isTheSame can use it without asking the application element;
        // getRelatedElements and getElements build their nodes this way.
        this();
        try {
            this.odsVersion = odsVersion;

            if(null == aeObj)
                throw new FwkException(
                        -1073676289,
                        "$"+"RCSfile: OdsxInstanceElement.java,v $",
                        getVersion(),
                        "JD 2002-10-25 10.52",
                        "ODS-ApplicationElement not available",
                        this, null);
            this.aeObj = aeObj;

            if(null == baName)
                baName = aeObj.getBaseElement().getType();
            this.baseName = baName;

            this.ieId = ieId;
            this.aeId = aeId;
            this.ieName = ieName;
            determineName();
            /*
			 * Setting icon.
			 */
            try {
                setIcon(FwkIconFile.getIcon(baName));
            }
            catch(Throwable t) {
                setIcon(FwkIconFile.getIcon("AoAny"));
            }
        }
        catch(NullPointerException e) {
            throw new FwkException(
                    -1073676289,
                    "$"+"RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2002-05-28 12:23",
                    "ODS-Element not available",
                    this, null);
        }
        catch(Throwable e) {
            new FwkException(
                    -1073676289,
                    "$"+"RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2000-05-24 16:48",
                    "ODS Error",
                    this, e);
        }
        // register
        OdsxSessionFactory.addOdsxChangeListener(aoSession, this);
    }

    public void release() {
        super.release();
    }

    /**
     * Builds the display name from the instance name followed by the application element id and
     * the low word of the instance id in brackets. For example, name Run1 with application element
     * id 12 and instance id 345 gives Run1[12,345]. A missing id counts as 0 and a missing name as
     * empty, so a nameless instance reads [12,345]. Only the low 32 bits of each id appear, and
     * getShortName depends on the last '[' to strip this suffix again.
     */
    protected void determineName() {
        String name = "";
        T_LONGLONG intIeId = getInstanceElementId();
        if(null == intIeId)
            intIeId = new T_LONGLONG(0,0);
        String intIeName = getInstanceElementName();
        if(null == intIeName)
            intIeName = "";
        // getApplicationElementId resolves and caches the id on its first call, so this step may
        // reach the application element.
        int aid = getApplicationElementId().low;
        try {
            name = intIeName +
                    "["+aid+","+intIeId.low+"]";
            try {
                if(name.length() == 0) {
                    name = "["+aid+","+intIeId.low+"]";
                    name = aeObj.getName() + name;
                }
            }
            catch(Throwable t) {
                if(name.length() == 0)
                    name = "???";
            }
            setName(name);
        }
        catch(Throwable t) {
            // Fallbacks when setName throws: an empty name is replaced by the instance name; if
            // that is still empty, the application element name plus the bracket suffix is used,
            // then ??? if even that fails; the result is handed to setName once more.
            try{
                if(name.length() == 0)
                    name = intIeName;
            }
            catch(Throwable t2) {
            }
            if(name.length() == 0) {
                try {
                    name = "["+aid+","+intIeId.low+"]";
                    name = aeObj.getName() + name;
                }
                catch(Throwable t3) {
                    if(name.length() == 0)
                        name = "???";
                }
            }
            setName(name);
        }
    }

    /**
     * Truncates from the left. When the short name is longer than length characters, only its last
     * length characters are kept behind an ellipsis, so MeasurementAlpha with length 5 becomes
     * ...Alpha, eight characters in all because the ellipsis is not counted. length must not be
     * negative.
     */
    public String getShortName(int length) {
        String ret = getShortName();

        if(ret.length() > length) {
            ret = "..." + ret.substring(ret.length()-length);
        }
        return ret;
    }

    /**
     * @return the descriptive name of the represented instance.
     */
    public String getShortName() {
        // Cuts at the last '[' to remove the id suffix that determineName appends, so Run1[12,345]
        // gives Run1. A name without '[' is returned whole, and a name that is only the suffix
        // gives an empty string.
        String name = getName();
        String ret = name;

        int index = name.lastIndexOf('[');
        if(index != -1)
            ret = name.substring(0, index);
        else
            ret = name;
        return ret;
    }

    /**
     * Decides identity in up to three steps. When both ids are cached, the low words of the
     * instance id and the application element id are compared with the other element's, so
     * instance 345 in element 12 matches only instance 345 in element 12, and errors count as no
     * match. Otherwise, or when that test fails, equals on the wrapped instance is tried. A null
     * argument or a missing instance gives false.
     */
    public boolean isTheSame(InstanceElement ieElem) {
        boolean ret = false;
        if(null != aeId && null != ieId) {
            try {
                ret = (
                        ieId.low == ieElem.getId().low &&
                                aeId.low == ieElem.getApplicationElement().getId().low
                );
            }
            catch(Throwable t) {}
        }

        if(!ret) {
            InstanceElement ieObj = getInstanceElement();

            ret = null != ieObj && ieObj.equals(ieElem);

            // Two CORBA references to one server object need not be equal under equals, so two
            // such references also pass when their names match exactly and their version strings
            // from OdsxHelper.getVersion match exactly as well.
            if(!ret &&
                    ieElem instanceof org.omg.CORBA.Object &&
                    ieObj  instanceof org.omg.CORBA.Object) {
                try {
                    // Compare the names of the instance elements.
                    String thisName = ieObj.getName();
                    String elemName = ieElem.getName();
                    ret = (thisName.compareTo(elemName)==0);
                    if(ret) {
                        // Compare the "version"-Attribut
                        ret = (
                                OdsxHelper.getVersion(ieObj).compareTo(OdsxHelper.getVersion(ieElem)) == 0
                        );
                    }
                }
                catch(Throwable t) {
                    // Nothing to do
                }
            }
        }
        return ret;
    }

    /**
     * @return 'true' if this instance represents a valid ODS-Instance element.
     */
    public boolean isValid() {
        // Valid means a live instance can be obtained and its id is not zero in both words: high 0
        // with low 7 is valid, high 0 with low 0 is not. The lookup goes through getValueAsObject,
        // so a lightweight node is loaded by id here, and any failure counts as invalid.
        boolean ret = false;
        try {
            InstanceElement ieObj = (InstanceElement)getValueAsObject();
            if(null != ieObj) {
                T_LONGLONG id = ieObj.getId();
                if(0 != id.low || 0 != id.high) {
                    ret = true;
                }
            }
        }
        catch(Throwable t) {
        }
        return ret;
    }

    /**
     * @return The ODS version string.
     */
    public String getODSVersion() {
        // Holds the version fixed at construction or refreshed by odsChanged; it may be empty when
        // the version attribute could not be read.
        return odsVersion;
    }

    /**
     * @return 'true' if <code>elem</code> represents the same ODS-instance.
     */
    public boolean isTheSame(OdsxPresentableElementInterface elem) {
        // Only nodes that implement the instance element interface can match; their wrapped
        // instances are then compared by the other isTheSame.
        boolean ret = elem instanceof OdsxInstanceElementInterface;
        if(ret)
            ret = isTheSame(
                    ((OdsxInstanceElementInterface)elem).getInstanceElement());
        return ret;
    }

    /**
     * @return Application structure of this ODS-instance element.
     */
    public ApplicationStructure getApplicationStructure() {
        // Returns null instead of throwing when the application element is missing or the call
        // fails; getSession builds on this.
        ApplicationStructure ret = null;
        try {
            ret = aeObj.getApplicationStructure();
        }
        catch(Throwable t) {}
        return ret;
    }

    /**
     * @return ODS-session of this ODS-instance element.
     */
    public AoSession getSession() {
        // Any failure on the way through application element and structure gives null, so listener
        // registration in the constructors may receive a null session.
        AoSession ret = null;
        try {
            ret = getApplicationStructure().getSession();
        }
        catch(Throwable t) {}
        return ret;
    }

    /**
     * @return refers the ODS-instance of this OdsxInstanceElement.
     */
    public Object getValueAsObject() {
        // Overridden so that generic callers also receive the instance loaded by id, not only what
        // the superclass happens to hold.
        return getInstanceElement();
    }

    /**
     * @return refers the ODS-instance of this OdsxInstanceElement.
     */
    public InstanceElement getInstanceElement() {
        // Runs under LOCK, so two threads cannot both look the instance up by id. A stored
        // InstanceElement is returned as it is; otherwise, when an id is known, the application
        // element fetches the instance with getInstanceById and the result is stored as the value
        // for later calls. With no id, or when the lookup fails, null is returned, and an
        // AoException is caught here rather than passed on.
        synchronized(LOCK) {
            Object o = super.getValueAsObject();
            InstanceElement ret = null;
            if(null != o && o instanceof InstanceElement) {
                ret = (InstanceElement)o;
            }
            if(null == ret && null != ieId) {
                try {
                    if(null != aeObj) ret = aeObj.getInstanceById(ieId);
                    value = ret;
                }
                catch(AoException aoe) {
                    new FwkException(
                            -1073676289,
                            "$"+"RCSfile: OdsxInstanceElement.java,v $",
                            getVersion(),
                            "JD 2002-10-25 11:11",
                            "ODS Error: "+aoe.reason,
                            this, aoe);
                }
            }
            return ret;
        }
    }

    /**
     * @return an Vector containing all related ODS-instance elements.
     */
    public Vector getRelatedElements() {
        // Visits every application element related to this one, lists the matching instances
        // through OdsxSelectHelper using this node's instance id, and wraps each as a lightweight
        // node that carries id, name, version and the related element's base type. When a filter
        // is set, each node receives it and is kept only if the filter reports it visible. An
        // empty result is returned as null, and any failure is rethrown as an FwkException naming
        // this node.
        Vector ret = new Vector();
        try {
            ApplicationElement[] relAe = aeObj.getAllRelatedElements();
            OdsxSelectHelper.NameId[] arr = null;
            AoSession aoSession = getSession();
            int aSize = relAe.length;
            for(int i=0; i<aSize; ++i) {
                arr = OdsxSelectHelper.getChildren(ieId, aeObj, relAe[i], "*");

                // Base type and id of the related element are read once per element and shared by
                // all of its instances.
                String type = relAe[i].getBaseElement().getType();
                T_LONGLONG relAeId = relAe[i].getId();
                for(int count = 0, len = arr.length; count < len; ++count) {
                    OdsxPresentableElementInterface elem = new OdsxInstanceElement(arr[count].id, arr[count].name, aoSession, relAe[i], relAeId, type, arr[count].version);
                    if(null != odsFilter) {
                        elem.setOdsxFilter(odsFilter);
                        if(odsFilter.isVisible(elem))
                            ret.add(elem);
                    }
                    else ret.add(elem);
                }
            }
        }
        catch(Throwable e) {
            throw new FwkException(
                    -1073676289,
                    "$" + "RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2000-05-24 16:48",
                    "Failed to load children of <" + getName() + ">.",
                    this, e);
        }
        return (ret.size() > 0 ? ret : null);
    }

    /**
     * @return the base name of the ODS instances.
     */
    public String getBaseName() {
        // Computed lazily from the application element's base element; on failure AoAny is
        // returned but not stored, so the next call tries again.
        if(baseName == null) {
            try {
                BaseElement be = aeObj.getBaseElement();
                baseName = be.getType();
            }
            catch(Throwable t) {
                return "AoAny";
            }
        }
        return baseName;
    }

    /**
     * Sets the item at the given coordinates.
     * <b>If</b> item is not from type InstanceElement a FwkException is thrown.
     */
    public void setItemByCoordinates(int[] coord, Object item)
    throws FwkException	{
        // Only InstanceElement items reach the superclass; anything else, null included, since
        // null fails instanceof, is refused with an FwkException wrapping an InvalidDataException.
        if(!(item instanceof InstanceElement)) {
            throw new FwkException(
                    -1073676289,
                    "$" + "RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2000-05-24 16:48",
                    "Class cast exception",
                    this,
                    new InvalidDataException("Item is not an instance of the type InstanceElement."));
        }
        else super.setItemByCoordinates(coord, item);
    }

    /**
     * Sets the content of this OdsxInstanceElement.
     * This value may be null, otherwise it must contain an
     * instance of type <code>InstanceElement</code>.
     * <BR><b>If</b> item is not from type InstanceElement an FwkException
     * is thrown!
     */
    public void setValueAsObject(Object item) throws FwkException {
        // Unlike setItemByCoordinates, null passes here; delete relies on that to clear the value.
        if(null != item && !(item instanceof InstanceElement)) {
            throw new FwkException(
                    -1073676289,
                    "$" + "RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2000-05-24 16:48",
                    "Class cast exception",
                    this,
                    new InvalidDataException("Item is not an instance of the type InstanceElement."));
        }
        super.setValueAsObject(item);
    }

    /**
     * Writes index and flag, if any
     *
     * @param  w		destination
     * @param  i		current index
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, short[] flags, short flagF, short globalF, int fLen) throws Exception {
        // Writes the line prefix for value i: a newline, a marker, optional flag text, the index
        // right-aligned in seven columns, and a tab. With FLAGS_AS_BITS and bit 1 of flagF set,
        // the flags decide the marker: with no list the global flag text follows (*, an index at
        // or past fLen gets (?, and otherwise bit 1 of flags[i] picks (* or (-. In every other
        // case the prefix is plain, so index 42 gives (*[     42]) on a new line, followed by a
        // tab.
        if(OdsxHelper.FLAGS_AS_BITS && (flagF&1) != 0) {
            if(null == flags) {
                w.write("\n(*");
                w.write(OdsxHelper.flagsToString(globalF));
                w.write("["
                        +StringFormat.printf("%7d", i)
                        +"])\t");
            }
            else
            if(fLen <= i) {
                w.write("\n(?["+StringFormat.printf("%7d", i)+"])\t");
            }
            else
            if((flags[i]&1) != 0) {
                w.write("\n(*");
                w.write(OdsxHelper.flagsToString(flags[i]));
                w.write("["
                        +StringFormat.printf("%7d", i)
                        +"])\t");
            }
            else {
                w.write("\n(-");
                w.write(OdsxHelper.flagsToString(flags[i])
                );
                w.write("["
                        +StringFormat.printf("%7d", i)
                        +"])\t");
            }
        }
        else {
            w.write("\n(*["+StringFormat.printf("%7d", i)+"])\t");
        }
    }

    /**
     * Writes Boolean to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, boolean val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        // Each typed overload writes the shared prefix first and then the value's text, so all
        // value lines of a listing share one layout.
        writeString(w, i, flags, flagF, globalF, fLen);
        w.write(Boolean.toString(val));
    }

    /**
     * Writes byte to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, byte val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        // Byte.toString prints the signed value, so a stored 0xFF appears as -1.
        w.write(Byte.toString(val));
    }

    /**
     * Writes double to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, double val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        // Double.toString switches to exponent form for small and large magnitudes, so 0.00001
        // appears as 1.0E-5.
        w.write(Double.toString(val));
    }

    /**
     * Writes float to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, float val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        w.write(Float.toString(val));
    }

    /**
     * Writes short to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, short val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        w.write(Short.toString(val));
    }

    /**
     * Writes integer to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, int val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception  {
        writeString(w, i, flags, flagF, globalF, fLen);
        w.write(Integer.toString(val));
    }

    /**
     * Writes T_DCOMPLEX to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, T_DCOMPLEX val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        // The real and imaginary parts are separated by a tab and the letter i, so 1.5 and -2.0
        // appear as 1.5, a tab, then i -2.0.
        w.write(val.r+"\t i "+val.i);
    }

    /**
     * Writes T_COMPLEX to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, T_COMPLEX val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        // Uses the same real, tab, i, imaginary layout as the double-precision complex overload.
        w.write(val.r+"\t i "+val.i);
    }

    /**
     * Writes T_LONGLONG to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, T_LONGLONG val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        // Writes the high word first, then a tab and a space, then the low word; the two 32-bit
        // halves are not combined into one number.
        w.write(val.high+"\t"+" "+val.low);
    }

    /**
     * Writes String to writer according to flags
     *
     * @param  w		destination
     * @param  i		current index
     * @param  val		value
     * @param  flags	flagList, may be null
     * @param  flagF	special flag
     * @param  globalF	global flag
     * @param  fLen		length of the flag list
     */
    public void writeString(Writer w, int i, String val, short[] flags, short flagF, short globalF, int fLen)
    throws Exception {
        writeString(w, i, flags, flagF, globalF, fLen);
        w.write(val);
    }

    /**
     * Writes a string representation of this ODS-instance element.
     */
    public void getPresentationString(Writer w, String format, Locale language, OdsxFilterInterface odsxFilter) throws IOException {
        // Renders this instance as text in one of three modes chosen by format. The full report
        // has a header, an attribute table and, for local columns, the values block; the compact
        // HEADER ONLY mode writes only name-tab-value lines for attributes that have value text;
        // and a full report can cap its value listing with a count written in brackets. An
        // IOException from the writer is passed on, while ODS and other failures are shown in an
        // error dialog instead of being thrown.
        try {
            // -1 means the value listing is not capped.
            int maxValueCount = -1;
            if(null==format) format = "";
            format = format.trim().toUpperCase();
            // Compact mode is chosen only by the text HEADER ONLY after trimming and upper-casing,
            // so header only selects it as well; an empty or any other format gives the full
            // report.
            boolean all = (format.length() == 0 || !format.equals("HEADER ONLY"));
            // A bracketed number sets the cap, so [20] becomes 20; bracketed text that is not a
            // number leaves the cap at -1 and the report otherwise unchanged.
            if(all && format.startsWith("[")) {
                format = format.substring(1, format.length()-1);
                try {
                    maxValueCount = Integer.parseInt(format);
                    all = true;
                }
                catch(Throwable t) {
                    ; // ignore
                }
            }
            // A null locale falls back to the container's locale, and German labels are used when
            // its language code is de.
            if(null==language) language = FwkContainer.getLocale();
            boolean deLang = (language.getLanguage().compareTo("de")==0);

            // Getting the instance here also loads a lightweight node by id; when that yields
            // null, only a notice that the element is no longer available is written.
            InstanceElement ie = getInstanceElement();

            if(null != ie) {
                try {
                    String ieName = getInstanceElementName();
                    // The header lists instance name, application element name with the low word
                    // of its id, base type and ASAM path; when a filter is present, an extra line
                    // shows the filter's translated key for the instance name.
                    if(all) {
                        if(null != odsxFilter) {
                            if(deLang) {
                                // An empty instance name is shown as ??? with an error note
                                // instead of a blank.
                                if(ieName.length() == 0) ieName = "??? (Fehler)";
                                w.write("Instanzelement:     \t"+ieName+"\n");
                                w.write("benutzerdefiniert:  \t"+odsxFilter.getTranslatedKey(ieName, ieName)+"\n");
                                w.write("Applicationselement:\t"+aeObj.getName()+" ("+aeObj.getId().low+")\n");
                                w.write("Basiselement:       \t"+baseName+"\n");
                                w.write("Asam-Pfad:          \t"+getIdentificationString());
                            }
                            else {
                                if(ieName.length() == 0) ieName = "??? (Error)";
                                w.write("Instance Element:    \t"+ieName+"\n");
                                w.write("User defined:        \t"+odsxFilter.getTranslatedKey(ieName, ieName)+"\n");
                                w.write("Application Element: \t"+aeObj.getName()+" ("+aeObj.getId().low+")\n");
                                w.write("Base Element:        \t"+baseName+"\n");
                                w.write("AsamPath:            \t"+getIdentificationString());
                            }
                        }
                        else {
                            if(deLang) {
                                if(ieName.length() == 0) ieName = "??? (Fehler)";
                                w.write("Instanzelement:     \t"+ieName+"\n");
                                w.write("Applicationselement:\t"+aeObj.getName()+" ("+aeObj.getId().low+")\n");
                                w.write("Basiselement:       \t"+baseName+"\n");
                                w.write("Asam-Pfad:          \t"+getIdentificationString());
                            }
                            else {
                                if(ieName.length() == 0) ieName = "??? (Error)";
                                w.write("Instance Element:    \t"+ieName+"\n");
                                w.write("Application Element: \t"+aeObj.getName()+" ("+aeObj.getId().low+")\n");
                                w.write("Base Element:        \t"+baseName+"\n");
                                w.write("AsamPath:            \t"+getIdentificationString());
                            }
                        }
                        w.write("\n==================================================================================\n");
                    }
                    // Every attribute name is requested with pattern * and AttrType.ALL.
                    String[] attrNames = ie.listAttributes("*", AttrType.ALL);
                    int size = attrNames.length;
                    // column ?
                    boolean isLocalColumn = (baseName.compareTo("AoLocalColumn")==0);
                    String baName = "";
                    if(isLocalColumn) {
                        // remove values & flag manually
                        String[] arr = new String[attrNames.length-1];
                        // counter counts the names kept, and it becomes the new size for the table
                        // loop below.
                        int counter = 0;
                        for(int i=0; i<size; ++i) {
                            try {
                                baName = aeObj.getAttributeByName(attrNames[i]).getBaseAttribute().getName();
                                if(!(baName.compareTo("values")==0 ||
                                        baName.compareTo("flags")==0)) {
                                    arr[counter++] = attrNames[i];
                                }
                            }
                            catch(Throwable t) {
                                // An attribute whose base attribute cannot be determined is kept
                                // in the table.
                                try {
                                    arr[counter++] = attrNames[i];
                                }
                                catch(Throwable t2) {
                                    arr[counter++] = "";
                                }
                            }
                        }
                        attrNames = arr;
                        size = counter;
                    }
                    for(int i=0; i<size; ++i) {
                        boolean isVisible = true;
                        // A filter may hide individual attributes by name; without a filter every
                        // attribute is shown.
                        if(null != odsxFilter)
                            isVisible = odsxFilter.isVisible(attrNames[i], isVisible);

                        if(isVisible) {
                            if(all) {
                                try {
                                    baName = aeObj.getAttributeByName(attrNames[i]).getBaseAttribute().getName();
                                }
                                catch(Throwable t) {
                                    baName = "";
                                }
                                // Labels are padded or cut to exactly 30 characters by %-30.30s,
                                // so a 35-character name loses its last 5; a filter's translated
                                // key replaces the raw name when a filter is present.
                                if(null != odsxFilter)
                                    w.write("\n"+StringFormat.printf("%-30.30s", odsxFilter.getTranslatedKey(attrNames[i], attrNames[i])));
                                else
                                    w.write("\n"+StringFormat.printf("%-30.30s", attrNames[i]));
                            }
                            TS_Union u = null;
                            String val = "";
                            short flag = 0;
                            try {
                                // Union, unit and flag come from the attribute's NameValueUnit; if
                                // reading fails, u stays null, the value text stays empty, and the
                                // full report shows <empty> or <leer> for that attribute.
                                u = ie.getValue(attrNames[i]).value.u;
                                unit = ie.getValue(attrNames[i]).unit;
                                flag = ie.getValue(attrNames[i]).value.flag;
                            }
                            catch(Throwable t) {}
                            if(null != u) {
                                // The value text starts with the flag text in parentheses.
                                // Enumeration values are shown by item name from the attribute's
                                // enumeration definition rather than as the raw number, other
                                // types through OdsxHelper.ts_unionToString, and a non-empty unit
                                // is appended in square brackets.
                                val = "("+OdsxHelper.flagsToString(flag)+") ";
                                if(u.discriminator().value() == DataType._DT_ENUM) {
                                    // enumeration value
                                    EnumerationDefinition enumDef = ie.getApplicationElement().getAttributeByName(attrNames[i]).getEnumerationDefinition();
                                    val += enumDef.getItemName(u.enumVal());
                                }
                                else {
                                    val += OdsxHelper.ts_unionToString(u);
                                }
                                if(null != unit && unit.length() != 0) {
                                    val +=" ["+unit+"]";
                                }
                            }
                            if(null != val) {
                                if(all) {
                                    if(deLang)
                                        w.write((val.length()==0?"\t<leer>":"\t"+val));
                                    else
                                        w.write((val.length()==0?"\t<empty>":"\t"+val));
                                }
                                else {
                                    // In compact mode the line is name, tab, value text and
                                    // newline, and attributes without value text are left out
                                    // entirely.
                                    if(val.length()!=0) {
                                        // format: attr# tab value \n
                                        w.write(attrNames[i]+"\t"+val+"\n");
                                    }
                                }
                            }
                            else {
                                if(deLang) w.write("\t<leer>");
                                else w.write("\t<empty>");
                            }
                        }
                    }
                    // The values block is written only in full mode and only for local columns.
                    if(all && isLocalColumn) {
                        w.write("\n==================================================================================\n");
                        // Values, their flag and their unit come from the attribute whose base
                        // name is values; the discriminator of its union sets the element type the
                        // switch below reads.
                        TS_Union valU = ie.getValueByBaseName("values").value.u;
                        short valF = ie.getValueByBaseName("values").value.flag;
                        String unit = ie.getValueByBaseName("values").unit;
                        DataType dt = valU.discriminator();
                        String dtString = OdsxHelper.datatypeToString(dt);
                        // Without FLAGS_AS_BITS the flag is only printed; with it, a non-zero flag
                        // is reported as valid and zero as invalid, together with the flag text.
                        if(!OdsxHelper.FLAGS_AS_BITS) {
                            if(deLang) {
                                w.write("\nWerte sind "+OdsxHelper.flagsToString(valF));
                                w.write(" und vom Datentyp "+dtString+".");
                            }
                            else {
                                w.write("\nvalues are "+OdsxHelper.flagsToString(valF));
                                w.write(" datatype is "+dtString+".");
                            }
                        }
                        else {
                            if(deLang) {
                                if(valF != 0) {
                                    w.write("\nWerte sind gültig ["+OdsxHelper.flagsToString(valF)+"]");
                                }
                                else {
                                    w.write("\nWerte sind ungültig ["+OdsxHelper.flagsToString(valF)+"]");
                                }
                                w.write(" und vom Datentyp "+dtString+".");
                            }
                            else {
                                if(valF != 0) {
                                    w.write("\nvalues are valid ["+OdsxHelper.flagsToString(valF)+"]");
                                }
                                else {
                                    w.write("\nvalues are invalid ["+OdsxHelper.flagsToString(valF)+"]");
                                }
                                w.write(" datatype is "+dtString+".");
                            }
                        }
                        if(null != unit && unit.length() != 0) {
                            if(deLang) {
                                w.write("\nDie Einheit ist ["+unit+"].");
                            }
                            else {
                                w.write("\nThe unit is ["+unit+"].");
                            }
                        }
                        else {
                            if(deLang) {
                                w.write("\nDie Einheit ist nicht verfügbar.");
                            }
                            else {
                                w.write("\nThe unit is not available.");
                            }
                        }
                        // Per-value markers come either from the global flag or from the flags
                        // sequence. A readable global_flag whose own flag has bit 1 set takes
                        // precedence: its short value serves every index and flags stays null, so
                        // writeString takes its global branch.
                        boolean hasGlobalFlag = false;
                        short globalFlag = 0;
                        TS_Union flagU = null;
                        short flagF = 0;
                        short[] flags = null;
                        // get flags
                        try {
                            TS_Value globalFlagVal = ie.getValueByBaseName("global_flag").value;
                            flagF = globalFlagVal.flag;
                            // If global_flag is readable but bit 1 of its flag is clear, flagF
                            // keeps that flag for now, and the flags attribute below overwrites
                            // it.
                            if((flagF&1) != 0) {
                                globalFlag = globalFlagVal.u.shortVal();
                                hasGlobalFlag = true;
                            }
                        }
                        catch(Throwable tflag) {}
                        if(!hasGlobalFlag) {
                            // Otherwise the flags attribute is read, and only when bit 1 of its
                            // own flag is set is its sequence turned into shorts; if it cannot be
                            // read, the exception leaves this block, the error dialog reports it,
                            // and the report ends there.
                            flagU = ie.getValueByBaseName("flags").value.u;
                            flagF = ie.getValueByBaseName("flags").value.flag;
                            if((flagF&1) != 0) {
                                switch(flagU.discriminator().value()) {
                                    case DataType._DS_BYTE:
                                        // byte sequence, convert to short
                                        byte[] bTmp = flagU.byteSeq();
                                        // Byte and long sequences are narrowed to short by
                                        // casting: byte -1 stays -1, while long 65537 becomes 1
                                        // because only the low 16 bits remain.
                                        size = bTmp.length;
                                        flags = new short[size];
                                        for(int i=0; i<size; ++i) {
                                            flags[i] = (short)bTmp[i];
                                        }
                                        break;
                                    case DataType._DS_SHORT:
                                        // short sequence
                                        flags = flagU.shortSeq();
                                        break;
                                    case DataType._DS_LONG:
                                        // long sequence, convert to short
                                        int[] lTmp = flagU.longSeq();
                                        size = lTmp.length;
                                        flags = new short[size];
                                        for(int i=0; i<size; ++i) {
                                            flags[i] = (short)lTmp[i];
                                        }
                                        break;
                                    // For any other sequence type a notice is written and flags
                                    // stays null, so each value line takes the global branch in
                                    // writeString, showing globalFlag, which is still 0.
                                    default:
                                        if(deLang)
                                            w.write("\nKeine Flags verfügbar.");
                                        else
                                            w.write("\nNo flags available.");
                                        break;
                                }
                            }
                        }
                        // flags
                        if(!OdsxHelper.FLAGS_AS_BITS) {
                            if(deLang) {
                                w.write("\nFlags sind "+OdsxHelper.flagsToString(flagF)+"!");
                            }
                            else {
                                w.write("\nFlags are "+OdsxHelper.flagsToString(flagF)+"!");
                            }
                        }
                        else {
                            if(deLang) {
                                if(flagF != 0) {
                                    w.write("\nFlags sind gültig ["+OdsxHelper.flagsToString(flagF)+"]!");
                                }
                                else {
                                    w.write("\nFlags sind ungültig ["+OdsxHelper.flagsToString(flagF)+"]!");
                                }
                            }
                            else {
                                if(flagF != 0) {
                                    w.write("\nFlags are valid ["+OdsxHelper.flagsToString(flagF)+"]!");
                                }
                                else {
                                    w.write("\nFlags are invalid ["+OdsxHelper.flagsToString(flagF)+"]!");
                                }
                            }
                        }
                        if(deLang) {
                            w.write("\nDie Bits der Flags haben folgende Bedeutung:");
                            w.write("\n   0001 gültig");
                            w.write("\n   0010 sichtbar");
                            w.write("\n   0100 nicht modifiziert");
                            w.write("\n   1000 definiert (nur für ValueMatrix)");
                        }
                        else {
                            w.write("\nThe bits of the flags are defined as follows:");
                            w.write("\n   0001 valid");
                            w.write("\n   0010 visible");
                            w.write("\n   0100 not modified");
                            w.write("\n   1000 defined (for ValueMatrix only)");
                        }
                        // tailor is the notice written between the leading and trailing parts of a
                        // capped listing, and after the leading entries for byte streams.
                        String tailor;
                        if(deLang) {
                            w.write("\n(*) - gültig / (-) - ungültig / (?) - Flag ist unbekannt\n");
                            tailor = "\n... Es sind noch weitere Werte verfügbar! ...\n";
                        }
                        else {
                            w.write("\n(*) - valid / (-) - invalid / (?) - unknown flag\n");
                            tailor = "\n... There are more values available! ...\n";
                        }
                        // The header text is flushed before the value listing, which may be long,
                        // starts.
                        w.flush();

                        // write values
                        int flagLen = 0;
                        // flagLen bounds the per-index flag lookup in writeString; with no flags
                        // list it stays 0 and is never consulted.
                        if(null != flags) flagLen = flags.length;
                        int i;
                        // The branches are keyed on the discriminator value of the values union.
                        // Each branch reads the matching sequence accessor, so a branch must not
                        // be moved under another type.
                        switch(dt.value()) {
                            // An unknown type writes a single placeholder instead of values.
                            case DataType._DT_UNKNOWN:
                                // unknown datatype
                                w.write("(?) <???>");
                                break;
                            // Capped listing: size becomes the smaller of the cap and the length,
                            // the first size values are written, and then the values from
                            // startIndex = length - size to the end. With 10 values and cap 3 this
                            // gives indexes 0 to 2, the tailor notice, then 7 to 9. With 5 values
                            // and cap 3, startIndex 2 would overlap, so it is raised to 3 and all
                            // 5 appear without a notice; a cap of 0 writes only the notice.
                            case DataType._DS_BYTE: {
                                // byte sequence
                                byte[] byvalue = valU.byteSeq();
                                // size is reused from the attribute table, so it is reset here to
                                // the number of values.
                                size = byvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, byvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(byvalue.length > size) {
                                    int startIndex = (byvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex, size=byvalue.length; i<size; ++i) {
                                        writeString(w, i, byvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme as the byte case, applied to the short sequence.
                            case DataType._DS_SHORT: {
                                // short sequence
                                short[] ivalue = valU.shortSeq();
                                size = ivalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, ivalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(ivalue.length > size) {
                                    int startIndex = (ivalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex, size=ivalue.length; i<size; ++i) {
                                        writeString(w, i, ivalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme, applied to 32-bit integers, which the union
                            // calls the long sequence.
                            case DataType._DS_LONG: {
                                // long sequence
                                int[] lvalue = valU.longSeq();
                                size = lvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, lvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(lvalue.length > size) {
                                    int startIndex = (lvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex, size=lvalue.length; i<size; ++i) {
                                        writeString(w, i, lvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme; strings are written as stored, with no quoting.
                            case DataType._DS_STRING: {
                                // string sequence
                                String[] svalue = valU.stringSeq();
                                size = svalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, svalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(svalue.length > size) {
                                    int startIndex = (svalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=svalue.length; i<size; ++i) {
                                        writeString(w, i, svalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme, printed through Float.toString.
                            case DataType._DS_FLOAT: {
                                // float sequence
                                float[] fvalue = valU.floatSeq();
                                size = fvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, fvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(fvalue.length > size) {
                                    int startIndex = (fvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=fvalue.length; i<size; ++i) {
                                        writeString(w, i, fvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme, printed through Double.toString.
                            case DataType._DS_DOUBLE: {
                                // double sequence
                                double[] dvalue = valU.doubleSeq();
                                size = dvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, dvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(dvalue.length > size) {
                                    int startIndex = (dvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=dvalue.length; i<size; ++i) {
                                        writeString(w, i, dvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme; each 64-bit value prints as high word, tab,
                            // space, low word.
                            case DataType._DS_LONGLONG: {
                                // int64
                                T_LONGLONG[] llvalue = valU.longlongSeq();
                                size = llvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, llvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(llvalue.length > size) {
                                    int startIndex = (llvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=llvalue.length; i<size; ++i) {
                                        writeString(w, i, llvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Dates are held as strings in the union and are written exactly as
                            // held.
                            case DataType._DS_DATE: {
                                // date sequence
                                String[] dtvalue = valU.dateSeq();
                                size = dtvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, dtvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(dtvalue.length > size) {
                                    int startIndex = (dtvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=dtvalue.length; i<size; ++i) {
                                        writeString(w, i, dtvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme, with each complex value printed as real part,
                            // tab, i, imaginary part.
                            case DataType._DS_COMPLEX: {
                                // complex sequence
                                T_COMPLEX[] cvalue = valU.complexSeq();
                                size = cvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, cvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(cvalue.length > size) {
                                    int startIndex = (cvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=cvalue.length; i<size; ++i) {
                                        writeString(w, i, cvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same as the complex case, using the double-precision parts.
                            case DataType._DS_DCOMPLEX: {
                                // double complex sequence
                                T_DCOMPLEX[] cvalue = valU.dcomplexSeq();
                                size = cvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, cvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(cvalue.length > size) {
                                    int startIndex = (cvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=cvalue.length; i<size; ++i) {
                                        writeString(w, i, cvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Same capping scheme; booleans print as true or false.
                            case DataType._DS_BOOLEAN: {
                                // boolean sequence
                                boolean[] bvalue = valU.booleanSeq();
                                size = bvalue.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    writeString(w, i, bvalue[i], flags, flagF, globalFlag, flagLen);
                                }
                                if(bvalue.length > size) {
                                    int startIndex = (bvalue.length-size);
                                    if(startIndex <= size) startIndex=size;
                                    else w.write("\n"+tailor);
                                    for(i=startIndex,size=bvalue.length; i<size; ++i) {
                                        writeString(w, i, bvalue[i], flags, flagF, globalFlag, flagLen);
                                    }
                                }
                            } break;
                            // Java matches case labels wherever default stands, so the byte-stream
                            // case below is still reached for its type; any other type writes this
                            // placeholder.
                            default:
                                // ignore
                                w.write("(?) <..>");
                                break;
                            // Byte streams use their own prefix: a zero entry in the flags list
                            // gives (-, a non-zero entry (*, and an index with no entry (?;
                            // FLAGS_AS_BITS, flagF and the global flag play no part. Each byte is
                            // written as two upper-case hex digits followed by a space.
                            case DataType._DS_BYTESTR: {
                                // byte stream sequence, written as hex
                                byte[][] val = valU.bytestrSeq();
                                size = val.length;
                                if(maxValueCount >= 0)
                                    size = Math.min(maxValueCount, size);
                                for(i=0; i<size; ++i) {
                                    int j, streamSize, out;
                                    if(null != flags && flags.length > i) {
                                        if(null != flags && flags[i] == 0) {
                                            w.write("\n(-[" + StringFormat.printf("%7d", i) + "])\t");
                                        }
                                        else {
                                            w.write("\n(*[" + StringFormat.printf("%7d", i) + "])\t");
                                        }
                                    }
                                    else {
                                        w.write("\n(?[" + StringFormat.printf("%7d", i) + "])\t");
                                    }
                                    streamSize = val[i].length;
                                    for(j=0; j<streamSize; ++j) {
                                        // Each nibble is masked to 0..15 before '0' is added, so
                                        // negative bytes also work, and byte -1 gives nibbles 15
                                        // and 15. Codes past '9' are moved into the letter range:
                                        // nibble 10 gives 58, and 58 - 1 - 57 + 65 is 65, which is
                                        // A; nibble 15 gives F, so byte -1 prints as FF.
                                        out = (((val[i][j]>>4)&0xf)+'0');
                                        if(out > '9') {
                                            out=out - 1 - '9' + 'A';
                                            }
                                        // Writer.write(int) writes one character, so the computed
                                        // character code goes out directly.
                                        w.write(out);
                                        out = ((val[i][j]&0xf)+'0');
                                        if(out > '9') {
                                            out=out - 1 - '9' + 'A';
                                            }
                                        w.write(out);
                                        w.write(" ");
                                    }
                                }
                                // A capped byte-stream listing shows only its leading entries;
                                // unlike the other types, no trailing entries follow the notice.
                                if(val.length > size) {
                                    w.write("\n"+tailor);
                                }
                            } break;
                        }
                    }
                    w.flush();
                }
                catch(org.cytavex.ods.AoException ae) {
                    FwkContainer.showErrorMessage(
                            OdsxSessionFactory.getDialogParent(getSession()),
                            null,
                            OdsxHelper.aoExceptionToString(ae),
                            ae);
                }
                catch(java.io.IOException e) {
                    throw e;
                }
                catch(java.lang.Throwable t) {
                    FwkContainer.showErrorMessage(
                            OdsxSessionFactory.getDialogParent(getSession()),
                            null,
                            null,
                            t);
                }
            }
            else {
                // A null instance, for example after delete or after a failed lookup by id,
                // produces only this notice.
                if(deLang) w.write("Das Element ist nicht mehr verfügbar.\n");
                else w.write("The element is no longer avaible.\n");
                w.flush();
            }
        }
        catch(java.io.IOException e) {
            // The outer handlers cover failures outside the instance block, such as format
            // handling, with the same split between IOException and other errors.
            throw e;
        }
        catch(java.lang.Throwable t) {
            FwkContainer.showErrorMessage(
                    OdsxSessionFactory.getDialogParent(getSession()),
                    null,
                    null,
                    t);
        }
    }

    /**
     * @return an Vector containing the child elements, if any. Otherwise 'null'.
     */
    public Vector getElements() {
        // Children come from the children selector when one is set and still usable. Otherwise
        // each application element related as CHILD is asked for the instances that belong to this
        // one, and each is wrapped as a lightweight node, OdsxColumn for AoLocalColumn types;
        // every node receives this node's filter, but unlike getRelatedElements none is dropped
        // for visibility.
        Vector ret = null;
        // Usability is checked again on each call, not only at construction.
        if(null != childrenSelector && childrenSelector.isUseable()) {
            ret = childrenSelector.getElements();
        }
        else {
            ret = new Vector();
            try {
                try {
                    ApplicationElement [] aeArr = aeObj.getRelatedElementsByRelationship(Relationship.CHILD);
                    if((null != aeArr) && (0 != aeArr.length)) {
                        int arrI;
                        int aSize = aeArr.length;
                        OdsxSelectHelper.NameId[] arr = null;
                        AoSession aoSession = getSession();
                        for(arrI = 0; arrI<aSize; ++arrI) {
                            arr = null;
                            // getInstanceElementId may load the instance to learn the id when this
                            // node was built without one.
                            arr = OdsxSelectHelper.getChildren(getInstanceElementId(), aeObj, aeArr[arrI], "*");
                            if(null != arr && arr.length > 0) {
                                int i;
                                int count = arr.length;
                                String type = aeArr[arrI].getBaseElement().getType();
                                T_LONGLONG relAeId = aeArr[arrI].getId();
                                // The type comparison is case-sensitive, so only the exact
                                // spelling AoLocalColumn yields OdsxColumn nodes.
                                if(type.compareTo("AoLocalColumn") == 0) {
                                    for(i = 0; i<count; ++i) {
                                        OdsxInstanceElement elem = new OdsxColumn(arr[i].id, arr[i].name, aoSession, aeArr[arrI], relAeId, type, arr[i].version);
                                        elem.setOdsxFilter(odsFilter);
                                        ret.add(elem);
                                    }
                                }
                                else {
                                    for(i = 0; i<count; ++i) {
                                        OdsxInstanceElement elem = new OdsxInstanceElement(arr[i].id, arr[i].name, aoSession, aeArr[arrI], relAeId, type, arr[i].version);
                                        elem.setOdsxFilter(odsFilter);
                                        ret.add(elem);
                                    }
                                }
                            }
                        }
                    }
                }
                catch(Throwable t) {
                    // Any failure in the id-based listing discards the partial result and retries
                    // by walking the live instance's CHILD relations, wrapping each related
                    // instance together with its version from OdsxHelper.
                    ret.clear();

                    // fall back, if something went wrong
                    //
                    InstanceElementIterator children = null;
                    InstanceElement ie = getInstanceElement();
                    children = ie.getRelatedInstancesByRelationship(Relationship.CHILD , "*");
                    if(null != children) {
                        // getCount is read once, and exactly that many nextOne calls follow.
                        int count = children.getCount();
                        for (int j=0; j<count; ++j) {
                            InstanceElement ieChild = children.nextOne();
                            ApplicationElement ae = ieChild.getApplicationElement();
                            BaseElement be = ae.getBaseElement();
                            String beType = be.getType();
                            if( beType.compareTo("AoLocalColumn") == 0) {
                                OdsxColumn col = new OdsxColumn( ieChild, ae, beType );
                                col.setOdsxFilter(odsFilter);
                                ret.add(col);
                            }
                            else {
                                OdsxInstanceElement inst = new OdsxInstanceElement( ieChild, ae, beType,
                                        OdsxHelper.getVersion(ieChild) );
                                inst.setOdsxFilter(odsFilter);
                                ret.add(inst);
                            }
                        }
                        children.destroy();
                    }
                }
            }
            catch(Throwable e) {
                // A failure in the fallback as well is rethrown as an FwkException naming this
                // node.
                throw new FwkException(
                        -1073676289,
                        "$" + "RCSfile: OdsxInstanceElement.java,v $",
                        getVersion(),
                        "JD 2000-05-24 16:48",
                        "Failed to load children of <" + getName() + ">.",
                        this, e);
            }
        }
        // A null result from a selector passes through unchanged, and an empty vector becomes
        // null.
        return (((null != ret) && (ret.size() <= 0)) ? null : ret);
    }

    /**
     * @return The version of the element.
     */
    public String getBuild() {
        try {
            // The build is the instance's version attribute, found by base name and read live on
            // each call; when it is missing or unreadable, the superclass build is used.
            return getInstanceElement().getValueByBaseName("version").value.u.stringVal();
        }
        catch(Throwable tVersion) {}
        return super.getBuild();
    }

    /**
     * @return The creation date of the element
     */
    public String getCreationDate() {
        try {
            // The creation date is the date string of the version_date attribute; when it is
            // unavailable, the superclass date is used.
            return getInstanceElement().getValueByBaseName("version_date").value.u.dateVal().toString();
        }
        catch(Throwable tVersionDate) {}
        return super.getCreationDate();
    }

    /**
     * @return the commands associated with this efcItem. If commands are not
     * already generated, this method generates them first.
     */
    public FwkCommandInterface[] getCommands() {
        // Commands are assembled only once, and later calls return what the superclass already
        // holds. Registered menu services replace the built-in set completely: each is bound to
        // this node and contributes its commands in order. When there are none, a default set is
        // built from the base type.
        if(!commandsAvailable()) {
            Object[] menu = FwkServiceProvider.getInstance().lookup(OdsxInstElemMenuInterface.class);
            if(null != menu && menu.length > 0) {
                int size = menu.length;
                if(size > 0) {
                    for(int i=0; i<size; ++i) {
                        OdsxInstElemMenuInterface m = (OdsxInstElemMenuInterface)menu[i];
                        m.setInstanceElement(this);
                        FwkCommandInterface[] cmds = m.getCommands();
                        for(int j=0, c=cmds.length; j<c; ++j) {
                            addCommand(cmds[j]);
                        }
                    }
                }
            }
            else {
                // arr is a snapshot of the commands present before any are added here; the insert
                // position arr.length-1 used below refers to this snapshot, not to the growing
                // list.
                Object[] arr = super.getCommands();

                // add edit command
                FwkCommandInterface cmd = null;
                cmd = new OdsxInstanceEditCommand(this);
                addCommand(cmd);

                // add some more commands
                String type = getBaseName();
                ApplicationStructure asObj = null;
                try {
                    // Create-measurement is offered for tests, sub-tests and measurements,
                    // compared case-insensitively; for a type spelled exactly AoTest it is offered
                    // only when the application structure has no element of base type AoSubTest,
                    // and not at all when that check fails.
                    if((type.compareToIgnoreCase("AoTest") == 0) ||
                            (type.compareToIgnoreCase("AoSubTest") == 0) ||
                            (type.compareToIgnoreCase("AoMeasurement") == 0)) {
                        boolean addCommand = true;
                        if(type.compareTo("AoTest") == 0) {
                            asObj = aeObj.getApplicationStructure();
                            try {
                                Object[] aeList = asObj.getElementsByBaseType("AoSubTest");
                                if(null != aeList && aeList.length != 0) addCommand = false;
                            }
                            catch(Throwable t) {
                                addCommand = false;
                            }
                        }
                        if(addCommand) {
                            cmd = new OdsxCreateMeasurementCommand(this);
                            addCommand(cmd);
                        }
                    }

                    if(type.compareToIgnoreCase("AoMeasurement") == 0) {
                        cmd = new OdsxAppendToMeasurementCommand(this);
                        addCommand(cmd);
                    }
                }
                catch(Throwable t) {
                    // Nothing to do
                }

                // copy and delete commands, certain basetypes excluded
                if(!(type.compareToIgnoreCase("AoLocalColumn") == 0 ||
                        type.compareToIgnoreCase("AoExternalComponent") == 0 ||
                        type.compareToIgnoreCase("AoMeasurementQuantity") == 0 ||
                        type.compareToIgnoreCase("AoSubMatrix") == 0)
                        ) {
                    // Copy and delete are offered for every base type except local columns,
                    // external components, measurement quantities and sub-matrices; both go to
                    // position arr.length-1 of the snapshot.
                    cmd = new OdsxCopyInstanceCommand(this);
                    addCommand(arr.length-1, cmd);
                    cmd = new OdsxDeleteInstanceCommand(this);
                    addCommand(arr.length-1, cmd);
                }

                // value matrix publication commands
                if(matchBaseElement("AoMeasurement") ||
                        matchBaseElement("AoSubmatrix")) {
                    // add unpublic values command
                    cmd = new OdsxUnpublicValueMatrixCommand(this);
                    // Publishing commands are added when matchBaseElement accepts AoMeasurement or
                    // AoSubmatrix, at the same insert position as copy and delete.
                    addCommand(arr.length-1, cmd);
                    cmd = new OdsxPublicValueMatrixCommand(this);
                    addCommand(arr.length-1, cmd);
                }

                // customizer extensions
                Object[] customizer = FwkServiceProvider.getInstance().lookup(OdsxInstElemCustomizerInterface.class);
                // Each customizer service is bound to this node before isUseable is asked, and
                // only usable ones are added, each as a command itself.
                if(null != customizer && customizer.length > 0) {
                    int size = customizer.length;
                    for(int i=0; i<size; ++i) {
                        OdsxInstElemCustomizerInterface c =
                                (OdsxInstElemCustomizerInterface)customizer[i];
                        c.setInstanceElement(this);
                        if(c.isUseable())
                            addCommand(c);
                    }
                }

                // add children selector
                if(null != childrenSelector && childrenSelector.isExecutable()) {
                    // The children selector itself is offered as a command when it reports being
                    // executable.
                    addCommand(childrenSelector);
                }
            }
        }
        return super.getCommands();
    }

    /**
     * Deletes the ODS-instance element.
     * If <code>deleteFiles</code> is true then file based items are deleted
     * as well.
     */
    public void delete(boolean deleteFiles) {
        // Removes the instance in one transaction and then notifies listeners. The ASAM path is
        // captured first for the property event, and the first instance related as FATHER is
        // looked up for the parent event, with none if that fails. The instance is then removed by
        // id with deleteFiles passed through, and only after commit are the value, ids, name and
        // application element cleared. An AoException aborts the transaction when a session was
        // obtained and is rethrown as an FwkException.
        AoSession aoSession = null;
        synchronized(LOCK) {
            try {
                // get the identification of the instance element
                String ident = getIdentificationString();

                // The live instance is needed for its id and relations, so a lightweight node is
                // loaded here.
                InstanceElement ie = getInstanceElement();
                InstanceElement parent = null;
                try {
                    InstanceElementIterator it = ie.getRelatedInstancesByRelationship(Relationship.FATHER, "*");
                    parent = it.nextOne();
                    it.destroy();
                }
                catch(Throwable t) {}
                ApplicationStructure as = aeObj.getApplicationStructure();
                aoSession = as.getSession();
                aoSession.startTransaction();
                aeObj.removeInstance( ie.getId(), deleteFiles);
                aoSession.commitTransaction();
                // The application element is kept in a local because the field is cleared before
                // the events fire.
                ApplicationElement removedAe = aeObj;
                // After this clearing, getInstanceElement returns null for this node, so the
                // presentation reports the element as no longer available.
                setValueAsObject(null);
                ieId = null;
                ieName = null;
                aeId = null;
                aeObj = null;
                // Listeners of the application element learn of the removed instance and listeners
                // of the parent of the lost child; parent is null here when no father was found.
                OdsxSessionFactory.fireOdsxChange(removedAe, OdsxChangeEvent.AEInstanceRemoved);
                OdsxSessionFactory.fireOdsxChange(parent, OdsxChangeEvent.IEChildRemoved);
                // Property listeners receive the former ASAM path as the old value and an empty
                // string as the new value.
                firePropertyChange("Delete", ident, "");
            }
            catch(AoException aoe) {
                try{if(null != aoSession) aoSession.abortTransaction();}
                catch(Throwable t){}
                throw new FwkException(
                        -1073676289,
                        "$" + "RCSfile: OdsxInstanceElement.java,v $",
                        getVersion(),
                        "JD 2000-06-16 09:37",
                        "Cannot delete Instance <" + getName() + ">\n" + aoe.reason,
                        this, aoe);
            }
        }
    }

    /**
     * Clones the instance element.
     *
     */
    public void cloneInstanceElement() {
        // Creates a copy of the instance in the same application element under the same name, with
        // every attribute except id, attached to the same father, with the version from
        // OdsxHelper.getHighestVersionString and version_date set to the current time. All writes
        // run in one transaction, and only after commit are creation events fired for the
        // application element and the parent. An AoException aborts the transaction and is
        // rethrown as an FwkException.
        AoSession aoSession = null;
        synchronized(LOCK) {
            try {
                InstanceElement ieObj = getInstanceElement();

                // version attribute
                NameValueUnit nvuVersion = null;
                // The version, id and version_date attributes are looked up by base name, so their
                // application names may differ; a missing one leaves null.
                try {
                    nvuVersion = ieObj.getValueByBaseName("version");
                }
                catch(Throwable tVersion) {}

                // id attribute
                NameValueUnit nvuId = null;
                try {
                    nvuId = ieObj.getValueByBaseName("id");
                }
                catch(Throwable tId) {}

                // version_date attribute
                NameValueUnit nvuDate = null;
                try {
                    nvuDate = ieObj.getValueByBaseName("version_date");
                }
                catch(Throwable tId) {}

                // application element object
                ApplicationElement aeObj = ieObj.getApplicationElement();

                // application structure object
                ApplicationStructure asObj = aeObj.getApplicationStructure();

                // session
                aoSession = asObj.getSession();

                // The copy's attribute set has one slot fewer than the application element lists,
                // because the attribute named like the id attribute is skipped, so the copy does
                // not take over the original's id.
                String[] attrs = aeObj.listAttributes("*");
                int size = attrs.length;
                NameValueUnit[] nvu = new NameValueUnit[size-1];
                // omit "ID", build new attribute set for new instance
                for(int i=0, j=0; i<size; ++i) {
                    if(!attrs[i].equals(nvuId.valName)) {
                        nvu[j++] = ieObj.getValue(attrs[i]);
                    }
                }

                // The transaction covers creation, attribute setting, relations and the version
                // and date updates.
                aoSession.startTransaction();
                // instance element created
                InstanceElement newIeObj = aeObj.createInstance(ieObj.getName());

                // Set all attributes at once at the element but ID
                newIeObj.setValueSeq(nvu);

                // parIId and parAId stay null unless the parent is found through
                // OdsxHelper.getParent; they set the scope of the version search below.
                InstanceElement parIe = null;
                T_LONGLONG parIId = null;
                T_LONGLONG parAId = null;
                try {
                    // use OdsxHelper
                    parIe = OdsxHelper.getParent(ieObj);

                    // The first relation the structure reports between the parent's application
                    // element and this one attaches the copy to the same parent.
                    ApplicationElement parAe = parIe.getApplicationElement();
                    ApplicationRelation aeRel = (asObj.getRelations(parAe,aeObj))[0];

                    // set Father
                    newIeObj.createRelation(aeRel, parIe);
                    parIId = parIe.getId();
                    parAId = parAe.getId();
                }
                catch(Throwable t) {
                    // Fallback when the helper path fails: every father-child relation seen from
                    // the child side is used, and the copy is linked to all instances the original
                    // has on it; the first becomes the parent for the event unless one was already
                    // found.
                    int relSize, type, ship;
                    try {
                        ApplicationRelation []relations = aeObj.getAllRelations();
                        relSize = relations.length;
                        for(int i=0; i<relSize; ++i) {
                            type = relations[i].getRelationType().value();
                            ship = relations[i].getRelationship().value();
                            // father-child relation, seen from the child side
                            if(type == RelationType._FATHER_CHILD &&
                                    ship == Relationship._FATHER
                                    ) {
                                InstanceElementIterator it = ieObj.getRelatedInstances(relations[i], "*");
                                int count = it.getCount();
                                for(; count>0; --count) {
                                    InstanceElement relIe = it.nextOne();
                                    if(null == parIe)
                                        parIe = relIe;
                                    // set father/parents
                                    newIeObj.createRelation(relations[i], relIe);
                                }
                                it.destroy();
                            }
                        }
                    }
                    catch(Throwable tRel) {}
                }

                // The version search uses the original's name and, when known, the parent ids; the
                // result replaces the value of the version attribute only if the original had one.
                String version = OdsxHelper.getHighestVersionString(parIId, parAId, aeObj, ieObj.getName());
                // version attribute
                if(null != nvuVersion) {
                    nvuVersion = OdsxHelper.parseNameValueUnit(nvuVersion, version);
                    newIeObj.setValue(nvuVersion);
                }

                // version_date attribute
                if (null != nvuDate) {
                    // version_date is set to the current time as formatted by
                    // OdsxHelper.getOdsDate.
                    nvuDate = OdsxHelper.parseNameValueUnit(nvuDate, OdsxHelper.getOdsDate(new Date()));
                    newIeObj.setValue(nvuDate);
                }

                // everything ok
                aoSession.commitTransaction();

                // fire changes
                OdsxSessionFactory.fireOdsxChange(aeObj, OdsxChangeEvent.AEInstanceCreated);
                // Events fire after commit: the application element gains an instance and, when a
                // parent was found, that parent gains a child.
                if(null != parIe)
                    OdsxSessionFactory.fireOdsxChange(parIe, OdsxChangeEvent.IEChildAdded);
            }
            catch(AoException aoe) {
                try{if(null != aoSession) aoSession.abortTransaction();}
                catch(Throwable t){}
                throw new FwkException(
                        -1073676289,
                        "$" + "RCSfile: OdsxInstanceElement.java,v $",
                        getVersion(),
                        "JD 2003-02-25 16:01",
                        "Cannot copy Instance <" + getName() + ">\n" + aoe.reason,
                        this, aoe);
            }
        }
    }

    /**
     * @return The identification string according to ASAM's predefined constrains.
     */
    public String getIdentificationString() {
        // The ASAM path is fetched once and cached; a failure caches an empty string, which stays
        // until odsChanged or reload clears the cache.
        if(null == asamPath) {
            try {
                asamPath = getInstanceElement().getAsamPath();
            }
            catch(Throwable t) {
                asamPath = "";
            }
        }
        return asamPath;
    }

    /**
     * Returns the nodes pathname from parsed asam path
     *
     * @param withRootNode 'false' omits the root node
     *
     * @return A path string separated by '/'
     */
    public String getInstancePath(boolean withRootNode) {
        // Rebuilds a readable path from the live ASAM path on each call, without the cache. The
        // path is split at '/', the first element is skipped unless withRootNode is true, and in
        // each element everything up to and including the first ']' is dropped, so an element
        // [AoTest]T1 contributes /T1. Any failure returns what was built so far, which is empty if
        // it failed at once.
        String ret = "";
        try {
            String path = getInstanceElement().getAsamPath();

            String []elems = StringUtilities.split(path, '/', true);
            int size = elems.length;
            int index, start = (withRootNode ? 0 : 1);
            for(int i=start; i<size; ++i) {
                // remove leading [...]
                if((index = elems[i].indexOf(']')) >= 0) {
                    ret = ret + "/" + elems[i].substring(index+1);
                }
                else {
                    ret = ret + "/" + elems[i];
                }

            }
        }
        catch(Throwable t) {
            ;
        }
        return ret;
    }

    /**
     * Updates this item when the event reports modified attributes of
     * the represented ODS-instance.
     */
    public void odsChanged(OdsxChangeEventInterface event) {
        // Reacts only to attribute modifications whose source equals this node's wrapped instance;
        // other events and other instances are ignored. The version is reread, the cached ASAM
        // path is cleared so the next getIdentificationString fetches it again, and the name and
        // icon are rebuilt before value listeners are told. getValueAsObject may load a
        // lightweight node by id here.
        if(event.getModifier() == OdsxChangeEvent.IEAttributeModified) {
            Object value = getValueAsObject();
            if(null != value && null != event.getSource() && (value.equals(event.getSource()))) {
                InstanceElement ie = (InstanceElement)value;
                this.odsVersion = OdsxHelper.getVersion(ie);
                asamPath = null;
                determineName();

                String type = baseName;
                try {
                    setIcon(FwkIconFile.getIcon(type));
                }
                catch(Throwable t) {
                    setIcon(FwkIconFile.getIcon("AoAny"));
                }
                changeManager.fireItemValueChanged(this, null);
            }
        }
    }

    /**
     * Resolved once through the application element and cached under LOCK; a failure leaves null,
     * and the next call tries again.
     */
    public T_LONGLONG getApplicationElementId() {
        synchronized(LOCK) {
            if(null == aeId) {
                try {
                    aeId = getApplicationElement().getId();
                }
                catch(Throwable t) {}
            }
            return aeId;
        }
    }

    /**
     * Cached after the first successful read from the live instance; unlike the application
     * element id, this is not done under LOCK, and null is returned while the instance cannot be
     * reached.
     */
    public T_LONGLONG getInstanceElementId() {
        if(null == ieId) {
            try {
                ieId = getInstanceElement().getId();
            }
            catch(Throwable t) {}
        }
        return ieId;
    }

    /**
     * Cached after the first successful read; null while the instance cannot be reached.
     */
    public String getInstanceElementName() {
        if(null == ieName) {
            try {
                ieName = getInstanceElement().getName();
            }
            catch(Throwable t) {}
        }
        return ieName;
    }

    /**
     * Under LOCK, resolved from the live instance when no application element was given; after
     * delete sets the field to null, the instance cannot be found either, so this stays null.
     */
    public ApplicationElement getApplicationElement() {
        synchronized(LOCK) {
            if(null == aeObj) {
                try {
                    aeObj = getInstanceElement().getApplicationElement();
                }
                catch(Throwable t) {}
            }
            return aeObj;
        }
    }

    /**
     * Reloads self
     */
    public void reload() {
        // Fetches the instance again by id from its application element and replaces the held
        // value, then rebuilds the name and clears the cached ASAM path. The application element
        // is read from the currently held object, so value must already hold an InstanceElement;
        // the id is taken from it only when none is cached, and errors other than AoException are
        // not caught here.
        try {
            InstanceElement ieObj = (InstanceElement)value;
            if(null == ieId) ieId = ieObj.getId();
            aeObj = ieObj.getApplicationElement();
            value = aeObj.getInstanceById(ieId);
        }
        catch(AoException aoe) {
            new FwkException(
                    -1073676289,
                    "$"+"RCSfile: OdsxInstanceElement.java,v $",
                    getVersion(),
                    "JD 2004-11-11 13:42",
                    "Cannot update Instance <" + getName()+">\n"+aoe.reason,
                    this, aoe);
        }
        // Name and path are refreshed even when the lookup failed.
        determineName();
        asamPath = null;
    }

    /**
     * Referred instance.
     */
    private T_LONGLONG ieId;

    /**
     * Name of the referred instance.
     */
    private String ieName;

    /**
     * Id of the referred application element.
     */
    protected T_LONGLONG aeId;

    /**
     * Application element, this instance belongs to.
     */
    protected ApplicationElement aeObj;

    /**
     * The children selector if activevated.
     */
    protected OdsxInstElemChildrenSelectorInterface childrenSelector = null;

    /**
     * The base name of the ods instances.
     */
    protected String baseName;

    /**
     * Cached ASAM path of the instance.
     */
    protected String asamPath = null;

    /**
     * The version of the ods instances.
     */
    protected String odsVersion;

    /**
     * The LOCKing object.
     */
    private final Object LOCK = new Object();
}
