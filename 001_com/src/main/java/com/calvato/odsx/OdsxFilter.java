/*
 * Keeps a translation and filter dictionary for presentable elements (application, instance and
 * base elements, and attribute keys) in one nested property group, valuePropGroup, optionally
 * loaded from the file named by the OdsxFilter.File.Dictionary property. Lookups such as
 * isVisible, isEnabled and getTranslatedName find a subgroup by a dotted path like
 * BaseElement.<type>, ApplicationElement.<name> or ApplicationAttribute.<key>, then read its Name,
 * Value, Visible and Enabled properties. Setters create that subgroup on demand and fire a
 * property change so views can refresh. A global enabled flag, persisted in user Preferences,
 * bypasses the dictionary: while it is off, the four visibility and enable queries answer true and
 * names come back untranslated. The class also acts as a command controller that forwards
 * per-element command calls to the element itself, builds its own editor, toggle and help
 * commands, and reads and writes those commands as XML DOM.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.fwk.FwkXmlInterpreter;
import com.calvato.fwk.command.FwkAboutCommand;
import com.calvato.fwk.command.FwkToggleCommand;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxColumnInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxFilterValueInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.command.OdsxFilterEditorCommand;

import java.awt.Color;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.prefs.Preferences;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.InstanceElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Plays two roles: the filter that answers the lookups and translations, and the controller whose
 * per-presentable command methods delegate to the presentable.
 */
public class OdsxFilter  
    extends FwkCommand
    implements FwkControllerInterface, OdsxFilterInterface
{
    /**
     * Preferences key under which setEnabled stores the global switch and from which the public
     * constructor restores it.
     */
    protected static final String PREFS_ENABLED = "OdsxFilter.enabled";
    
    /**
     * Colors returned by getColor, one per element kind; these are instance fields, so each filter
     * holds its own copies.
     */
    public final Color DEFAULT_COLOR = Color.black;
    public final Color INSTANCE_ELEMENT_COLOR = new Color(0.6875f, 0.1875f, 0.375f);
    public final Color APPLICATION_ELEMENT_COLOR = Color.blue;
    public final Color COLUMN_COLOR = Color.red;
    
    /**
     * Property-change name fired once by setBaseElementMap after all of its writes.
     */
    public static final String BASEELEMENTMAP_NAME = "BaseElementMap";
    public static final String NAMEVALUEMAP_NAME="NameValues";
    
    /**
     * Names of the top-level subgroups and per-entry properties of valuePropGroup; a full property
     * path joins them with dots, e.g. BaseElement.AoAny.Visible.
     */
    public static final String APPLICATIONATTRIBUTE = "ApplicationAttribute";
    public static final String APPLICATIONELEMENT   = "ApplicationElement";
    public static final String INSTANCEELEMENT      = "InstanceElement";
    public static final String INSTANCEATTRIBUTE    = "InstanceAttribute";
    public static final String BASEELEMENT          = "BaseElement";
    public static final String BASEATTRIBUTE        = "BaseAttribute";
    public static final String VISIBLE              = "Visible";
    public static final String ENABLED              = "Enabled";
    public static final String NAME                 = "Name";
    public static final String VALUE                = "Value";
    
    public static final String version = "$Revision: 1.5 $";

    /**
     * Shared by all instances: the static block fills it once at class load and the public
     * constructor hands it to each new filter.
     */
    protected static final FwkDescriptionInterface descriptor
        = new FwkDescription();
    
    static
    {
        descriptor.setAuthor("Jan Muster");
        descriptor.setBuild(OdsxFilter.version);
        descriptor.setDescription("An ASAM-ODS Filter");
        descriptor.setTitleName("OdsxFilter");
        descriptor.setName(OdsxFilter.class.getName());
        descriptor.setCreationDate("$Date: 2007/06/28 06:50:09 $",
            null);
    }
    
    /**
     * True only while readFromDOM runs; exposed through readingDOM().
     */
    protected boolean readingDOM;
    
    /**
     * Global switch; while false, every lookup method below returns its pass-through answer
     * without consulting the dictionary.
     */
    protected boolean enabled;
    /**
     * Per-kind switches that OdsxFilterInterface callers can read and set; their setters fire a
     * change only when the value actually changes.
     */
    protected boolean instanceElementEnabled;
    protected boolean applicationElementEnabled;
    /**
     * Root of the dictionary: top-level groups BaseElement, ApplicationElement, InstanceElement
     * and ApplicationAttribute, each holding one subgroup per name with Name, Value, Visible and
     * Enabled properties.
     */
    protected FwkPropertyGroupInterface valuePropGroup;
    
    /**
     * Only clone touches this field; there it is rebuilt from its external form.
     */
    protected URL url;
    /**
     * Initialised from the property OdsxFilter.ResursiveApplStructEnabled, spelled exactly as in
     * the code.
     */
    protected boolean recursiveApplStruct; 
    
    public String getVersion()
    {
        return OdsxFilter.version;
    }

    public static FwkDescriptionInterface getDescriptor()
    {
        return OdsxFilter.descriptor;
    }
    
    /**
     * Builds a fully initialised filter: descriptor, dictionary file or minimal default entry,
     * recursion flag, and finally the enabled switch restored from Preferences, which has the last
     * word over the property bus value.
     */
    public OdsxFilter()
    {
        super();
        
        this.setDescriptor(descriptor);
        
        // individual translation value switch
        // if true individual translation values will not be used
        enabled = !FwkPropertyBus.getProperty("OdsxFilter.Disabled", false);
        
        instanceElementEnabled = true;
        applicationElementEnabled = true;
        
        // Called before the dictionary and recursion properties are read from the property bus
        // below.
        FwkContainer.addComponentProperties(this.getClass());
        
        String filename;
        // The group keeps an empty name unless a dictionary file loads successfully.
        valuePropGroup = new FwkPropertyGroup();
        valuePropGroup.setName("");
        // Stays true when no file is configured or the load succeeds; only a failed load skips
        // seeding the AoAny entry.
        boolean reset = true;
        
        filename = FwkPropertyBus.getProperty("OdsxFilter.File.Dictionary", (String)null);
        if (filename != null)
        {
            boolean ret = ((FwkPropertyGroup)valuePropGroup).load(filename, this.getClass());
            if (!ret)
            {
                FwkContainer.debug(2, 
                    "failed to read OdsxFilter DictionaryFile <" + filename + ">.");
                reset = false;
            }
            else
            {
                valuePropGroup.setName(filename);
                FwkContainer.debug(2, "OdsxFilter PropertyFile " +
                    "OdsxFilter DictionaryFile " + filename + " loaded.");
            }
        }
        
        if (reset)
        {
            // ensure minimal settings
            OdsxFilterValue value = new OdsxFilterValue();
            value.setName("AoAny");
            value.setTranslatedValue("AoAny");
            value.setVisible(false);
            value.setEnabled(false);
            // Stored under BaseElement.AoAny with Visible and Enabled false, so isVisible hides
            // elements whose base type is AoAny and isEnabled reports application elements of that
            // type as disabled.
            setValue(BASEELEMENT, value);
        }
        
        recursiveApplStruct = FwkPropertyBus.getProperty(
            "OdsxFilter.ResursiveApplStructEnabled", false);
        FwkContainer.debug(1,
        		"OdsxFilter.ResursiveApplStructEnabled = " + recursiveApplStruct);
        
        Preferences prefs = Preferences.userNodeForPackage(this.getClass());
        String savedFlag = prefs.get(PREFS_ENABLED, "false");
        if (savedFlag != null)
        {
            savedFlag = savedFlag.trim().toUpperCase();
            // Only the first character is tested, case-insensitively: values starting with T, Y, 1
            // or W turn the filter on, anything else turns it off.
            char c = savedFlag.charAt(0);
            boolean restored = c == 'T' || c == 'Y' || c == '1' || c == 'W';
            // Goes through setEnabled, so a changed value is written back to Preferences and fires
            // Enabled. Example: bus value true and no stored preference gives the default "false",
            // so the filter ends up disabled.
            setEnabled(restored);
        }
    }
    
    /**
     * Leaves descriptor, dictionary and flags unset; clone relies on this to skip the property
     * bus, the dictionary file and Preferences.
     */
    protected OdsxFilter(boolean noInit)
    {
    	super();
    }
    
    /**
     * Builds a copy through the no-init constructor and then copies flags, URL and a clone of the
     * dictionary. Any exception is swallowed, so the result is null if construction failed, or a
     * partly filled copy if a later step failed.
     */
    public Object clone()
    {
    	OdsxFilter ret = null;
    	
    	try
    	{
	    	ret = new OdsxFilter(true);
	    	ret.setDescriptor(this.getDescriptor());
	    	
	    	if (url != null)
	    		ret.url = new URL(url.toExternalForm());
	    	
	    	ret.recursiveApplStruct = this.recursiveApplStruct;
	    	ret.applicationElementEnabled = this.applicationElementEnabled;
	    	ret.instanceElementEnabled = this.instanceElementEnabled;
	    	ret.enabled = this.enabled;
	    	ret.valuePropGroup = (FwkPropertyGroupInterface)this.valuePropGroup.clone();
    	}
    	catch (Throwable t) { }
    	
    	return ret;
    }
    
    /**
     * Copies another filter's settings into this one in place. The property group is assigned as
     * getPropertyGroup returns it, with no clone made here. enabled is set directly, so
     * Preferences are not updated; one Filter change tells listeners to re-read everything.
     */
    public void clone(OdsxFilterInterface filter)
    {
    	recursiveApplStruct = filter.getRecursiveApplStructEnabled();
    	applicationElementEnabled = filter.getEnableApplicationElements();
    	instanceElementEnabled = filter.getEnableInstanceElements();
    	enabled = filter.getEnabled();
    	valuePropGroup = filter.getPropertyGroup();
    	firePropertyChange("Filter", this, this);
    }
    
    public FwkPropertyGroupInterface getPropertyGroup()
    {
        return valuePropGroup;
    }
    
    /**
     * Builds the command list lazily on the first call and returns the stored list on every call;
     * the Help command is a parent holding HelpBroker and About as children.
     */
    public FwkCommandInterface[] getCommands()
    {
        if (!commandsAvailable())
        {
            FwkCommandInterface command = new OdsxFilterEditorCommand(this);
            addCommand(command);
        
            command = new FwkToggleCommand(this);
            command.setTextKey("OdsxFilter.Text.Enabled");
            command.setCommandName("Enabled");
            // The toggle reflects the switch only at build time; readFromDOM re-syncs it after
            // loading.
            command.setToggleState(this.getEnabled());
            addCommand(command);
        
            FwkCommandInterface parent = new FwkCommand(this);
            parent.setTextKey("OdsxFilter.Text.Help");
            parent.setCommandName("Help");
            parent.setIconKey("Icon.Help");
            this.addCommand(parent);
            
            command = new FwkCommand(this);
            command.setTextKey("OdsxFilter.Text.HelpBroker");
            command.setCommandName("HelpBroker");
            command.setIconKey("Icon.Help");
            // The help ID is the class name, which the help broker command uses to pick its page.
            command.setHelpID(this.getClass().getName());
            parent.addCommand(command);
           
            command = new FwkAboutCommand(this);
            command.setTextKey("OdsxFilter.Text.About");
            command.setCommandName("About");
            command.setIconKey("Icon.About");
            parent.addCommand(command);
        }
        
        return super.getCommands();
    }
    
    public String getText()
    {
        return this.getTitleName();
    }
    
    /**
     * Persists and notifies only on an actual change, so setting the current value neither writes
     * Preferences nor fires a change.
     */
    public void setEnabled(boolean flag)
    {
        if (enabled != flag)
        {
            boolean old = enabled;
            enabled = flag;
            Preferences prefs = Preferences.userNodeForPackage(this.getClass());
            prefs.put(PREFS_ENABLED, Boolean.toString(enabled));
            this.firePropertyChange("Enabled", old, flag);
        }
    }
    
    public boolean getEnabled()
    {
        return enabled;
    }

    /**
     * Only application elements are judged; instance and base elements, and the disabled-filter
     * case, give true. The base-type entry wins whenever it has an Enabled property, and only
     * otherwise is ApplicationElement.<short name> consulted; the default is true.
     */
    public boolean isEnabled(OdsxPresentableElementInterface elem)
    {
        if (!this.getEnabled())
            return true;
        boolean ret = true;
        FwkPropertyGroupInterface group = null;
        
        if (elem.valueIsA(InstanceElement.class))
        {
            // for the moment no special handling for InstanceElement
        }
        else if (elem.valueIsA(ApplicationElement.class))
        {
            try
            {
                ApplicationElement aeObj = (ApplicationElement)elem.getValueAsObject();
                String type = aeObj.getBaseElement().getType();
                group = valuePropGroup.getGroup(BASEELEMENT);
                if (group != null)
                    group = group.getGroup(type);
            }
            catch (Throwable t) { /* nop */ }
            String prop = null;
            if (group != null)
            	prop = group.getProperty(ENABLED);
            
            // Example: an application element whose base type has no entry, or has an entry
            // without Enabled, falls back to its own name entry.
            if (group == null || prop == null)
            {
            	group = valuePropGroup.getGroup(APPLICATIONELEMENT);
            	if (group != null)
            		group = group.getGroup(elem.getShortName());
            }
            if (group != null)
            	ret = group.getProperty(ENABLED, ret);
        }
        else if (elem.valueIsA(BaseElement.class))
        {
            // for the moment no special handling for BaseElement
        }
        return ret;
    }
    
    /**
     * Resolves the key as a top-level group or under ApplicationAttribute through getGroupForKey;
     * a missing group or property yields defaultValue.
     */
    public boolean isEnabled(String key, boolean defaultValue)
    {
        if (!this.getEnabled())
            return true;
        
        boolean ret = defaultValue;
        FwkPropertyGroupInterface group = getGroupForKey(key);
        if (group != null)
        	ret = group.getProperty(ENABLED, defaultValue);
        
        return ret;
    }
    
    public void setEnableInstanceElements(boolean flag)
    {
        if (instanceElementEnabled != flag)
        {
            boolean old = instanceElementEnabled;
            instanceElementEnabled = flag;
            this.firePropertyChange("EnableInstanceElement", old, flag);
        }
    }
    
    public boolean getEnableInstanceElements()
    {
        return instanceElementEnabled;
    }
    
    public void setEnableApplicationElements(boolean flag)
    {
        if (applicationElementEnabled != flag)
        {
            boolean old = applicationElementEnabled;
            applicationElementEnabled = flag;
            this.firePropertyChange("EnableApplicationElement", old, flag);
        }
    }
    
    public boolean getEnableApplicationElements()
    {
        return applicationElementEnabled;
    }
    
    /**
     * Derives a base type (and, for instance and application elements, an application name) and
     * tests the base-type entry first. The application-name entry is tested only while the result
     * is still true, so hiding at either level hides the element; instance elements are judged by
     * their application element.
     */
    public boolean isVisible(OdsxPresentableElementInterface elem)
    {
        if (!this.getEnabled())
            return true;
        boolean ret = true;
        FwkPropertyGroupInterface group = null;
        String aeName = null;
        String beType = null;
        
        if (elem.valueIsA(InstanceElement.class))
        {
            try
            {
                InstanceElement ieObj = (InstanceElement)elem.getValueAsObject();
                ApplicationElement aeObj = ieObj.getApplicationElement();
                aeName = aeObj.getName();
                beType = aeObj.getBaseElement().getType();
            }
            catch (Throwable t) { /* nop */ }
        }
        else if (elem.valueIsA(ApplicationElement.class))
        {
            try
            {
                ApplicationElement aeObj = (ApplicationElement)elem.getValueAsObject();
                aeName = aeObj.getName();
                beType = aeObj.getBaseElement().getType();
            }
            catch (Throwable t) { /* nop */ }
        }
        else if (elem.valueIsA(BaseElement.class))
        {
            try
            {
                BaseElement aeObj = (BaseElement)elem.getValueAsObject();
                beType = aeObj.getType();
            }
            catch (Throwable t) { /* nop */ }
        }
        // Without a base type, for example when reading the ODS object failed, the result is true
        // even if an application name is known.
        if (beType != null)
        {
            group = valuePropGroup.getGroup(BASEELEMENT);
            if (group != null)
            {
                group = group.getGroup(beType);
                if (group != null)
                    ret = group.getProperty(VISIBLE, ret);
            }
            // Example: application element Meas of a base type without a Visible entry stays true
            // after the first test, and then ApplicationElement.Meas.Visible=false makes it false.
            if (ret && aeName != null)
            {
            	group = valuePropGroup.getGroup(APPLICATIONELEMENT);
                if (group != null)
                {
                	group = group.getGroup(aeName);
	                if (group != null)
	                    ret = group.getProperty(VISIBLE, ret);
                }
            }
        }
        return ret;
    }
    
    public boolean isVisible(String key, boolean defaultValue)
    {
        if (!this.getEnabled())
            return true;
        
        boolean ret = defaultValue;
        FwkPropertyGroupInterface group = getGroupForKey(key);
        if (group != null)
        	ret = group.getProperty(VISIBLE, defaultValue);
        
        return ret;
    }
    
    /**
     * Tries the key as a top-level group first and only then as ApplicationAttribute.<key>, so a
     * top-level group of the same name shadows the attribute entry.
     */
    protected FwkPropertyGroupInterface getGroupForKey(String key)
    {
        FwkPropertyGroupInterface ret = valuePropGroup.getGroup(key);
        if (ret == null)
        {
        	ret = valuePropGroup.getGroup(APPLICATIONATTRIBUTE);
        	if (ret != null)
        		ret = ret.getGroup(key);
        }
        
        return ret;
    }
    
    /**
     * Creates an attribute entry that translates to itself and is visible. It is stored under
     * ApplicationAttribute.<key>, which is where getGroupForKey's second lookup finds it.
     */
    protected FwkPropertyGroupInterface createGroupForKey(String key)
    {
        FwkPropertyGroupInterface ret = getGroupForKey(key);
        if (ret == null)
        {
            ret = new FwkPropertyGroup();
            ret.setName(key);
            ret.setProperty(NAME, key);
            ret.setProperty(VALUE, key);
            ret.setProperty(VISIBLE, "true");
            ret.setProperty(ENABLED, "false"); // no default for values
            valuePropGroup.put(APPLICATIONATTRIBUTE+"."+key, ret);
        }
        return ret;
    }
    
    /**
     * Finds the per-name subgroup by the element's short name under the container for its kind, or
     * returns null. A lookup for an application or base element creates and stores an empty
     * container when none exists; the InstanceElement container is never created here.
     */
    protected FwkPropertyGroupInterface getGroupForElement(OdsxPresentableElementInterface elem)
    {
        FwkPropertyGroupInterface ret = null;
        if (elem.valueIsA(ApplicationElement.class))
        {
            ret = valuePropGroup.getGroup(APPLICATIONELEMENT);
            if (ret == null)
            {
            	ret = new FwkPropertyGroup();
            	ret.setName(APPLICATIONELEMENT);
            	valuePropGroup.put(APPLICATIONELEMENT, ret);
            }
        }
        else if (elem.valueIsA(InstanceElement.class))
        {
            ret = valuePropGroup.getGroup(INSTANCEELEMENT);
        }
        else if (elem.valueIsA(BaseElement.class))
        {
            ret = valuePropGroup.getGroup(BASEELEMENT);
            if (ret == null)
            {
	            ret = new FwkPropertyGroup();
	            ret.setName(BASEELEMENT);
	            valuePropGroup.put(BASEELEMENT, ret);
            }
        }
        if (ret != null)
        	ret = ret.getGroup(elem.getShortName());
        
        return ret;
    }
    
    /**
     * On a miss, makes an entry whose translation is the short name, visible and enabled. It is
     * stored under the kind's prefix, so the next getGroupForElement finds it; an element of no
     * known kind is stored at top level by its bare name.
     */
    protected FwkPropertyGroupInterface createGroupForElement(
        OdsxPresentableElementInterface elem)
    {
        FwkPropertyGroupInterface ret = getGroupForElement(elem);
        if (ret == null)
        {
            ret = new FwkPropertyGroup();
            String name = elem.getShortName();
            ret.setName(name);
            ret.setProperty(NAME, name);
            ret.setProperty(VALUE, name);
            ret.setProperty(VISIBLE, "true");
            ret.setProperty(ENABLED, "true");
            if (elem.valueIsA(ApplicationElement.class))
                valuePropGroup.put(APPLICATIONELEMENT+"."+name, ret);
            else if (elem.valueIsA(InstanceElement.class))
                valuePropGroup.put(INSTANCEELEMENT+"."+name, ret);
            else if (elem.valueIsA(BaseElement.class))
                valuePropGroup.put(BASEELEMENT+"."+name, ret);
            else
                valuePropGroup.put(name, ret);
        }
        return ret;
    }
   
    /**
     * Recursive application elements share one icon; every other element gets the icon registered
     * for its base name.
     */
    public FwkIconInterface getIcon(OdsxPresentableElementInterface elem)
    {
        if (elem instanceof OdsxRecursiveApplicationElement)
        {
            return FwkIconFile.getIcon("Recursive");
        }
        return FwkIconFile.getIcon(elem.getBaseName());
    }
    
    /**
     * Icons come only from getIcon, and this setter stores nothing.
     */
    public void setIcon(OdsxPresentableElementInterface elem, FwkIconInterface icon)
    {
    }
    
    /**
     * Checks run in order and the first matching interface wins, so an element implementing
     * several gets the instance, then application, then column color.
     */
    public Color getColor(OdsxPresentableElementInterface elem)
    {
        if (elem instanceof OdsxInstanceElementInterface)
            return INSTANCE_ELEMENT_COLOR;
        else if (elem instanceof OdsxApplicationElementInterface)
            return APPLICATION_ELEMENT_COLOR;
        else if (elem instanceof OdsxColumnInterface)
            return COLUMN_COLOR;
        
        return DEFAULT_COLOR;
    }
    
    /**
     * Colors come only from getColor, and this setter stores nothing.
     */
    public void setColor(OdsxPresentableElementInterface elem, Color color)
    {
    }
    
    /**
     * Returns the Value property of the element's entry, or the short name when the filter is off,
     * no entry exists or the entry has no Value. The lookup may create empty kind containers as a
     * side effect.
     */
    public String getTranslatedName(OdsxPresentableElementInterface elem)
    {
        String ret = elem.getShortName();
        if (!this.getEnabled())
            return ret;
        
        // check for value for this name
        FwkPropertyGroupInterface group = getGroupForElement(elem);
        if (group != null)
        {
            String val = group.getProperty(VALUE);
            if (val != null)
            	ret = val;
        }
        return ret;
    }
    
    /**
     * Same resolution as isVisible(String, boolean), but reads Value; with the filter off,
     * defaultValue comes back unchanged.
     */
    public String getTranslatedKey(String key, String defaultValue)
    {
        String ret = defaultValue;
        if (!this.getEnabled())
            return ret;
        
        FwkPropertyGroupInterface group = getGroupForKey(key);
        if (group != null)
        	ret = group.getProperty(VALUE, defaultValue);
        
        return ret;
    }
    
    /**
     * Returns a new value object on every call. Missing Name and Value properties default to the
     * key and missing flags default to true; without any entry, only name and translation are set,
     * and the flags keep the defaults of a fresh OdsxFilterValue.
     */
    public OdsxFilterValueInterface getValue(String key)
    {
        OdsxFilterValueInterface ret = new OdsxFilterValue();
        
        FwkPropertyGroupInterface group = getGroupForKey(key);
        if (group != null)
        {
        	ret.setName(group.getProperty(NAME, key));
        	ret.setTranslatedValue(group.getProperty(VALUE, key));
        	ret.setVisible(group.getProperty(VISIBLE, true));
        	ret.setEnabled(group.getProperty(ENABLED, true));
        }
        else
        {
        	ret.setName(key);
        	ret.setTranslatedValue(key);
        }
        return ret;
    }

    /**
     * The group argument is a top-level prefix such as BaseElement, and the entry lands at
     * <group>.<name>; the constructor uses this to seed BaseElement.AoAny. No change event is
     * fired.
     */
    public void setValue(String group, OdsxFilterValueInterface value)
    {
    	FwkPropertyGroup valueGroup = new FwkPropertyGroup();
    	// the following creates and then replaces the old group
    	valueGroup.setName(value.getName());
    	valueGroup.setProperty(NAME, value.getName());
    	valueGroup.setProperty(VALUE, value.getTranslatedValue());
    	valueGroup.setProperty(VISIBLE, value.getVisible());
    	valueGroup.setProperty(ENABLED, value.getEnabled());
    	valuePropGroup.addGroup(group+"."+value.getName(), valueGroup);
    }
    
    /**
     * Creates the attribute entry on a miss and overwrites its Value; unlike the element setters,
     * this fires no property change.
     */
    public void setTranslatedKey(String key, String value)
    {
        FwkPropertyGroupInterface group = getGroupForKey(key);
        if (group == null)
            group = createGroupForKey(key);
        group.setProperty(VALUE, value);
    }
    
    public boolean getRecursiveApplStructEnabled()
    {
        return recursiveApplStruct;
    }
    
    /**
     * Fires only when the flag actually changes.
     */
    public void setRecursiveApplStructEnabled(boolean flag)
    {
        boolean old = recursiveApplStruct;
        if (old != flag)
        {
            recursiveApplStruct = flag;
            this.firePropertyChange("RecursiveApplStructEnabled", old, flag);
        }
    }
    
    /**
     * Instance elements are ignored. Other elements get their entry created on demand, and the
     * flag is stored as the string "true" or "false", which isEnabled reads back as a boolean.
     */
    public void setEnabled(OdsxPresentableElementInterface elem, boolean flag)
    {
        if (elem.valueIsA(InstanceElement.class))
        {
            // for the moment no special handling for InstanceElement
        }
        else 
        {
            FwkPropertyGroupInterface group = getGroupForElement(elem);
            if (group == null)
                group = createGroupForElement(elem);
            group.setProperty(ENABLED, ""+flag);
            this.firePropertyChange("Filter", this, this);
        }
    }
    
    /**
     * Same create-on-demand path as setEnabled(elem), writing Visible, which isVisible reads.
     */
    public void setVisible(OdsxPresentableElementInterface elem, boolean flag)
    {
        if (elem.valueIsA(InstanceElement.class))
        {
            // for the moment no special handling for InstanceElement
        }
        else
        {
            FwkPropertyGroupInterface group = getGroupForElement(elem);
            if (group == null)
                group = createGroupForElement(elem);
            group.setProperty(VISIBLE, ""+flag);
            this.firePropertyChange("Filter", this, this);
        }
    }
    
    /**
     * Writes the Value property that getTranslatedName returns for this element.
     */
    public void setTranslatedName(OdsxPresentableElementInterface elem, String value)
    {
        if (elem.valueIsA(InstanceElement.class))
        {
            // for the moment no special handling for InstanceElement
        }
        else
        {
            // setting the value of the name
            FwkPropertyGroupInterface group = getGroupForElement(elem);
            if (group == null)
                group = createGroupForElement(elem);
            group.setProperty(VALUE, value);
            this.firePropertyChange("Filter", this, this);
        }
    }
    
    /**
     * Tries the short name as a top-level group, then the full name. It removes whichever is found
     * and fires Delete with the removed key; when neither exists, nothing changes and no event
     * fires.
     */
    public void delete(OdsxPresentableElementInterface elem)
    {
        if (elem.valueIsA(InstanceElement.class))
        {
            // for the moment no special handling for InstanceElement
        }
        else
        {
            String key = elem.getShortName();
            FwkPropertyGroupInterface group = valuePropGroup.getGroup(key);
            if (group == null)
            {
            	key = elem.getName();
            	group = valuePropGroup.getGroup(key);
            	if (group != null)
            		valuePropGroup.removeGroup(key);
            }
            else
            	valuePropGroup.removeGroup(key);
            if (group != null)
            	this.firePropertyChange("Delete", key, null);
        }
    }
    
    /**
     * Maps each base-element name to its Visible flag. A missing flag defaults to true, except for
     * AoAny, which defaults to false, so an AoAny entry without Visible maps to false.
     */
    public Map getBaseElementMap()
    {
        HashMap ret = new HashMap();
        FwkPropertyGroupInterface baseElementGroup = getBaseElementGroup();
        Enumeration en = baseElementGroup.groupNames();
        while (en.hasMoreElements())
        {
            String key = (String)en.nextElement();
            ret.put(key, new Boolean(baseElementGroup.getProperty(key+"."+VISIBLE, (key.compareTo("AoAny") != 0))));
        }
        return ret;
    }
    
    /**
     * Copies the direct properties of the BaseElement group into a new group, which is empty when
     * no BaseElement group exists; changes to the copy reach the dictionary only through
     * setBaseElementGroup.
     */
    public FwkPropertyGroupInterface getBaseElementGroup()
    {
        FwkPropertyGroupInterface grp = valuePropGroup.getGroup(BASEELEMENT);
        FwkPropertyGroupInterface ret = new FwkPropertyGroup();
        if (grp != null)
        {
	        Enumeration e = grp.propertyNames();
	        while (e.hasMoreElements())
	        {
	            String key = (String)e.nextElement();
	            ret.setProperty(key, grp.getProperty(key));
	        }
        }
        return ret;
    }
    
    /**
     * Writes each map value's string form to BaseElement.<key>.Visible (Boolean.FALSE becomes
     * "false"), then fires one BaseElementMap change with null old and new values.
     */
    public synchronized void setBaseElementMap(Map map)
    {
        Iterator it = map.keySet().iterator();
        while (it.hasNext())
        {
            String key = (String)it.next();
            valuePropGroup.setProperty(BASEELEMENT+"."+key+"."+VISIBLE, ""+map.get(key));
        }
        firePropertyChange(BASEELEMENTMAP_NAME, null, null);
    }
    
    /**
     * For each subgroup of the argument, writes all four properties under BaseElement.<key>.
     * Missing Name and Value default to the key, and missing Visible and Enabled default to false;
     * no change event is fired.
     */
    public synchronized void setBaseElementGroup(FwkPropertyGroupInterface group)
    {
        Enumeration e = group.groupNames();
        while (e.hasMoreElements())
        {
            String key = (String)e.nextElement();
            String prefix = BASEELEMENT+"."+key;
            valuePropGroup.setProperty(prefix+"."+NAME,
                group.getProperty(key+"."+NAME, key));
            valuePropGroup.setProperty(prefix+"."+VALUE,
                group.getProperty(key+"."+VALUE, key));
            valuePropGroup.setProperty(prefix+"."+VISIBLE,
                ""+group.getProperty(key+"."+VISIBLE, false));
            valuePropGroup.setProperty(prefix+"."+ENABLED,
                    ""+group.getProperty(key+"."+ENABLED, false));
        }
    }

    /**
     * Reports success unconditionally.
     */
    public boolean destroyController()
    {
        return true;
    }
    
    /**
     * This and the following presentable methods delegate to the presentable's own command list;
     * the controller keeps no per-element command state.
     */
    public void addCommand(OdsxPresentableElementInterface presentable,
        FwkCommandInterface command)
    {
        presentable.addCommand(command);
    }
    
    public void addCommand(OdsxPresentableElementInterface presentable,
        int index, FwkCommandInterface command) 
    {
        presentable.addCommand(index, command);
    }
    
    public FwkCommandInterface getCommand(OdsxPresentableElementInterface presentable,
        String commandName)
    {
        return presentable.getCommand(commandName);
    }
    
    public FwkCommandInterface[] getCommands(OdsxPresentableElementInterface presentable)
    {
        return presentable.getCommands();
    }

    public synchronized void removeCommand(OdsxPresentableElementInterface presentable,
        FwkCommandInterface command)
    {
        presentable.removeCommand(command);
    }

    public void setCommands(OdsxPresentableElementInterface presentable,
        FwkCommandInterface[] commands)
    {
        presentable.setCommands(commands);
    }
    
    public boolean commandsAvailable(OdsxPresentableElementInterface presentable)
    {
        return presentable.commandsAvailable();
    }
    
    public void addToGroup(OdsxPresentableElementInterface presentable, int index,
        String groupIdent, String commandName)
    {
        presentable.addToGroup(index, groupIdent, commandName);
    }
    
    public void addToGroup(OdsxPresentableElementInterface presentable, String groupIdent,
        String commandName)
    {
        presentable.addToGroup(groupIdent, commandName);
    }
    
    public void removeFromGroup(OdsxPresentableElementInterface presentable,
        String groupIdent, String commandName)
    {
        presentable.removeFromGroup(groupIdent, commandName);
    }
    
    public void deleteGroup(OdsxPresentableElementInterface presentable, String groupIdent)
    {
        presentable.deleteGroup(groupIdent);
    }
    
    public FwkCommandInterface[] getGroup(OdsxPresentableElementInterface presentable,
        String groupIdent)
    {
        return presentable.getGroup(groupIdent);
    }

    public boolean groupExists(OdsxPresentableElementInterface presentable, String groupIdent)
    {
        return presentable.groupExists(groupIdent);
    }
    
    /**
     * Reconstruction from XML is left entirely to the framework DOM handler.
     */
    public Object readConstructor(Document document, Element node)
    {
        return FwkDOMHandler.readConstructor(this, document, node);
    }
    
    /**
     * Reloads the commands from XML, then forces the filter on and syncs the Enabled toggle. A
     * TranslatedName change is fired so views redraw names; readingDOM stays true for the whole
     * span.
     */
    public void readFromDOM(Document doc, Element element)
    {
        readingDOM(true);
        
        // clear commands to avoid duplicates
        this.clearCommands();
        
        FwkControllerInterface controller = this.getController();
        try
        {
            // Makes this filter the controller while commands are read, so the commands built from
            // the DOM attach to it.
            this.setController(this);
            FwkDOMHandler.readCommandsFromDOM(this, doc, element);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        // Runs after the catch, so the previous controller is restored even when reading fails.
        this.setController(controller);
        
        // Overrides the restored preference: after a load the filter is always on, and if this
        // changes the value it is written to Preferences.
        this.setEnabled(true);
        FwkCommandInterface cmd = this.getCommand("Enabled");
        if (cmd != null)
        {
            cmd.setToggleState(this.getEnabled());
        }
        this.firePropertyChange("TranslatedName", null, null);
        
        readingDOM(false);
    }

    /**
     * The framework DOM handler writes the opening element for this object under the given node.
     */
    public Element writeConstructor(Document document, FwkXmlDtdInterface dtd,
        Node node, Map classProperties)
    {
        return FwkDOMHandler.writeConstructor(this, "Object", true,
            document, dtd, node, classProperties, false);
    }

    /**
     * getCommands builds the default commands if none exist yet, so the editor, toggle and help
     * commands are always written. On failure the trace is printed, and the node is returned with
     * whatever was written.
     */
    public Element writeToDOM(Document document, FwkXmlDtdInterface dtd, Node node,
        Map classProperties)
    {
        Element thisNode = writeConstructor(document, dtd, node, classProperties);

        try
        {
            FwkDOMHandler.writeCommandsToDOM(this.getCommands(), document, dtd, thisNode, null);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        
        return thisNode;
    }

    /**
     * Serialises the whole filter to the named file through the framework DOM handler, validating
     * when asked, and returns its success flag.
     */
    public boolean writeToXML(String filename, boolean validate)
    {
        return FwkDOMHandler.writeToXML(this, filename, FwkXmlInterpreter.class, validate);
    }
    
    public void readingDOM(boolean flag)
    {
        readingDOM = flag;
    }

    public boolean readingDOM()
    {
        return readingDOM;
    }
    
    public String visibleKey()
    {
        return VISIBLE;
    }
    
    public String enableKey()
    {
        return ENABLED;
    }
    
    public String valueKey()
    {
        return VALUE;
    }
    
    public String nameKey()
    {
        return NAME;
    }
    
    /**
     * Keys that start with BaseElement and end with Value are read-only, e.g.
     * BaseElement.AoAny.Value gives false, while BaseElement.AoAny.Visible and every other key
     * give true.
     */
    public boolean isEditable(String key)
    {
        boolean ret = true;
        
        if (key.startsWith(OdsxFilter.BASEELEMENT))
        {
            if (key.endsWith(OdsxFilter.VALUE))
                ret = false;
        }

        return ret;
    }
    
    /**
     * Shows the dictionary's own text form rather than the filter's settings.
     */
    public String toString()
    {
        return valuePropGroup.toString();
    }
}
