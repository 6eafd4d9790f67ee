/*
 * Wraps an ASAM-ODS AoSession as a presentable element. The constructor stores the session as the
 * element's value and works out a display name. getPresentationString writes the session's context
 * entries and then writeEnumerations' listing of the application structure's enumerations.
 * getElements wraps each top-level application element. getCommands fills the element's command
 * list on first use, either from registered session menu services or from a default set plus
 * registered customizers. The value setters accept only an AoSession, which is what lets
 * getSession cast without checking.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkServiceProvider;
import com.calvato.fwk.exception.ErrorNumber;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionCustomizerInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.interfaces.odsx.OdsxSessionMenuInterface;
import com.calvato.odsx.command.OdsxCheckModelCommand;
import com.calvato.odsx.command.OdsxDebugLevelEditorCommand;
import com.calvato.odsx.command.OdsxInstanceCreateCommand;
import com.calvato.odsx.command.OdsxSetContextCommand;
import com.calvato.odsx.factory.OdsxSessionFactory;
import com.calvato.util.StringFormat;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.Vector;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.DataType;
import org.cytavex.ods.EnumerationDefinition;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.NameValue;
import org.cytavex.ods.NameValueIterator;
import org.cytavex.ods.TS_Union;

public class OdsxSessionElement
    extends OdsxPresentableElement
    implements OdsxSessionElementInterface
{
    public static final String version = "$Revision: 1.19 $";

    /**
     * Shared by every instance: the static block fills it once, and both constructors install it
     * through setDescriptor.
     */
    protected static final FwkDescriptionInterface descriptor = new FwkDescription();

    static
    {
        descriptor.setAuthor("Jane Doe");
        descriptor.setBuild(version);
        descriptor.setDescription("An ASAM-ODS Session");
        descriptor.setTitleName("OdsxSessionElement");
        // classForName turns a missing class into NoClassDefFoundError, so a failure here makes
        // class initialization itself fail.
        descriptor.setName(classForName("com.calvato.odsx.OdsxSessionElement").getName());
        descriptor.setCreationDate("$Date: 2007/06/28 06:50:10 $", null);
        descriptor.setIconKey("Icon.AoSession");
    };

    public String getVersion()
    {
        return version;
    }

    public static FwkDescriptionInterface getDescriptor()
    {
        return descriptor;
    }

    /**
     * Constructor for subclasses.
     */
    protected OdsxSessionElement()
    {
        super();
        // The descriptor is installed here so that the public constructor, which chains through
        // this(), has it before the session value is set.
        setDescriptor(descriptor);
    }

    /**
     * Creates a new <Code>OdsxSessionElement</Code>.
     *
     * @param session the ASAM-ODS-Session.
     */
    public OdsxSessionElement(AoSession session)
    {
        this();
        // Goes through the overridden setValueAsObject, which rejects anything that is not an
        // AoSession.
        setValueAsObject(session);
        String rootTitle = null;
        try
        {
            // Any failure while reading the session name is swallowed and leaves rootTitle null,
            // which starts the fallback chain below.
            rootTitle = session.getName();
        }
        catch (Throwable tName)
        {
        }
        // Fallback order is the title property, then the string value of the ENVNAME context
        // entry, then FILENAME, then getTitle(); each later step runs only when the one before
        // throws.
        if (rootTitle == null)
        {
            rootTitle = FwkPropertyBus.getProperty("OdsxSessionElement.Text.Title");
            try
            {
                NameValue nv = session.getContextByName("ENVNAME");
                rootTitle = nv.value.u.stringVal();
            }
            catch (Throwable tEnvironment)
            {
                try
                {
                    NameValue nv = session.getContextByName("FILENAME");
                    rootTitle = nv.value.u.stringVal();
                }
                catch (Throwable tFilename)
                {
                    rootTitle = getTitle();
                }
            }
        }
        setName(rootTitle);
    }

    /**
     * Checks if this <Code>OdsxSessionElement</Code> is still valid or not.
     *
     * @return <CODE>true</CODE> if this Elements underlying ASAM-ODS Session is still valid,
     * <CODE>false</CODE> otherwise.
     */
    public boolean isValid()
    {
      // The session is probed with a cheap getName call; a null value or any throwable (for
      // example a lost remote connection) yields false.
      boolean ret = false;
        try
        {
            AoSession session = (AoSession)getValueAsObject();
            if (session != null)
            {
                session.getName();
                ret = true;
            }
        }
        catch (Throwable t)
        {
        }
        return ret;
    }

    /**
     * Checks if the given session is equal to the session of this element,
     * falling back to comparing the session names.
     *
     * @return <CODE>true</CODE> if the sessions are the same,
     * <CODE>false</CODE> otherwise.
     */
    public boolean isTheSame(AoSession aoSession)
    {
        boolean ret = false;
		AoSession thisSession = getSession();

		// Identity or equals comes first; the name comparison below runs only when that fails and
		// both sides are CORBA objects.
		ret = aoSession.equals(thisSession);
        // Two CORBA references may differ for the same session, so compare the names
        if (!ret && ((aoSession instanceof org.omg.CORBA.Object) && (thisSession instanceof org.omg.CORBA.Object)))
        {
            try
            {
            // A failure reading either name, or a null name causing compareTo to throw, is caught
            // and leaves the result false.
            String thisName = thisSession.getName();
            String elemName = aoSession.getName();
            ret = (thisName.compareTo(elemName)==0);
            }
            catch (Throwable tNoName)
            {
            }
        }
        return ret;
    }

    /**
     * Checks if the session of the OdsxPersentableElementInterface is the same as this one.
     *
     * @return <CODE>true</CODE> if the AoSession's are the same
     * <CODE>false</CODE> otherwise.
     */
    public boolean isTheSame(OdsxPresentableElementInterface elem)
    {
        // Only elements implementing OdsxSessionInterface can match; any other element gives false
        // without the session being touched.
        boolean ret = elem instanceof OdsxSessionInterface;
        if (ret)
        {
            ret = isTheSame(((OdsxSessionInterface)elem).getSession());
        }
        return ret;
    }

    /**
     * A fixed base name, independent of the wrapped session.
     */
    public String getBaseName()
    {
        return "AoSession";
    }

    public AoSession getSession()
    {
        // The setters below allow only AoSession values, so this cast yields the session or null
        // if none was set.
        return (AoSession)getValueAsObject();
    }

    public void setItemByCoordinates(int[] coord, Object item)
        throws FwkException
    {
        // A null item also fails instanceof and is rejected the same way; only an AoSession
        // reaches the superclass.
        if (!(item instanceof AoSession))
        {
            throw new FwkException(-1073676289,
                                   "$RCSfile: OdsxSessionElement.java,v $",
                                   getVersion(),
                                   "JD 2000-05-24 16:48",
                                   "Class cast exception",
                                   this,
                                   new javax.infobus.InvalidDataException("Item is not of the type " +
                                                                          "AoSession."));
        }
        super.setItemByCoordinates(coord, item);
    }

    public void setValueAsObject(Object item)
        throws FwkException
    {
        // Same type check as setItemByCoordinates, so both ways of setting the value keep the
        // invariant that it is an AoSession.
        if (!(item instanceof AoSession))
        {
            throw new FwkException(-1073676289,
                                   "$RCSfile: OdsxSessionElement.java,v $",
                                   getVersion(),
                                   "JD 2000-05-24 16:48",
                                   "Class cast exception",
                                   this,
                                   new javax.infobus.InvalidDataException("Item is not of the type " +
                                                                          "AoSession."));
        }
        super.setValueAsObject(item);
    }

    public void getPresentationString(Writer w, String spec, Locale locale, OdsxFilterInterface filter)
    {
        try
        {
            // Full output unless spec is exactly "Header only"; a null spec also gives full
            // output. With "Header only", each entry is written as its name, a tab and its value,
            // followed by a newline, with no title block.
            boolean all = (spec == null) || spec.compareTo("Header only") != 0;
            if (locale==null)
            {
                // A null locale falls back to the container's locale, so later language checks
                // never dereference null.
                locale = FwkContainer.getLocale();
            }
            // German selects the German placeholder texts for unreadable and empty entries; every
            // other language uses English.
            boolean deLang = locale.getLanguage().compareTo("de")==0;
            AoSession session = getSession();
            if (all)
            {
                w.write("Name:     \t"+getName()+"\n");
                w.write("Asam-Pfad:\t"+getIdentificationString());
                w.write("\n==================================================================================\n");    
            }
            try
            {      
                // The pattern "*" requests every context entry; the loop calls nextOne exactly
                // getCount times.
                NameValueIterator nvi = session.getContext("*");
                int count = nvi.getCount();
                DataType dt = null;
                String type = null;
                TS_Union u = null;
                String val = "";
                while (count-- > 0)
                {
                    NameValue nv = nvi.nextOne();
                    type = null;
                    try
                    {
                        u = nv.value.u;
                        short flag = nv.value.flag;
                        dt = u.discriminator();
                        if (all)
                        {
                            // Full mode builds a fixed-width column line: the name in brackets
                            // with width 15, the data type name left-aligned at width 12, then the
                            // flags in parentheses.
                            type = StringFormat.printf("[%15.15s]",nv.valName) +
                                   StringFormat.printf(" %-12.12s",OdsxHelper.datatypeToString(dt)) +
                                " ("+OdsxHelper.flagsToString(flag)+")";
                        }
                        else
                        {
                            type = nv.valName;
                        }
                    }
                    catch (Throwable t)
                    {
                        // If reading the union or its discriminator fails, the entry is still
                        // listed, marked as unknown type with an error flag, in either mode.
                        if (deLang)
                        {
                            type = StringFormat.printf("[%15.15s]",nv.valName) +
                                   StringFormat.printf(" %-12.12s","unbekannt") +
                                   " (  Fehler)";                        
                        }
                        else
                        {
                            type = StringFormat.printf("[%15.15s]",nv.valName) +
                                   StringFormat.printf(" %-12.12s","unknown") +
                                   " (  error)";                        
                        }
                    }
                    if (all)
                    {
                        // Full mode starts each entry on a new line; header-only mode ends each
                        // entry with a newline instead (see below).
                        w.write("\n"+type);
                    }
                    else
                    {
                        w.write(type);
                    }
                    // Masking is case-insensitive on the entry name, e.g. "db_password" becomes
                    // "DB_PASSWORD", matches, and is shown as asterisks instead of its value.
                    if (nv.valName.toUpperCase().matches(".*PASSWORD.*"))
                    {
                        val = "*********";
                    }
                    else
                    {
                        // Formatting needs a union; when no union has been read, val keeps the
                        // text it already holds.
                        if (u!=null)
                        {
                            // The cases are the DataType values read from the union
                            // discriminator; each reads the matching union member, DT_UNKNOWN gives "<???>"
                            // and any value not listed gives "<..>".
                            switch(dt.value())
                            {
                              case DataType._DT_BOOLEAN:
                                  val = ""+u.booleanVal();
                                  break;
                              case DataType._DT_BYTE:
                                  val = ""+u.byteVal();
                                  break;
                              case DataType._DT_COMPLEX:
                                  val = ""+u.complexVal();
                                  break;
                              case DataType._DT_DATE:
                                  val = ""+u.dateVal();
                                  break;
                              case DataType._DT_DCOMPLEX:
                                  val = ""+u.dcomplexVal();
                                  break;
                              case DataType._DT_DOUBLE:
                                  val = ""+u.doubleVal();
                                  break;
                              case DataType._DT_FLOAT:
                                  val = ""+u.floatVal();
                                  break;
                              case DataType._DT_LONG:
                                  val = ""+u.longVal();
                                  break;
                              case DataType._DT_LONGLONG:
                                  val = ""+u.longlongVal();
                                  break;
                              case DataType._DT_SHORT:
                                  val = ""+u.shortVal();
                                  break;
                              case DataType._DT_STRING:
                                  val = ""+u.stringVal();
                                  break;
                              case DataType._DT_UNKNOWN:
                                  val = "<???>";
                                  break;
                              default:
                                  val = "<..>";
                            }
                        }
                    }
                    // An empty value string is written as a placeholder, so every line still has a
                    // value column.
                    if (deLang)
                    {
                        w.write(((val.length()==0) ? ("\t<leer>") : ("\t"+val)));
                    }
                    else
                    {
                        w.write(((val.length()==0) ? ("\t<empty>") : ("\t"+val)));
                    }
                    if (!all)
                    {
                        w.write("\n");
                    }
                }
                // The enumeration listing follows the context entries in both modes and shares
                // this catch, so its rethrown AoExceptions end up in the dialog below.
                writeEnumerations(w, spec, locale);
            }
            catch (AoException aoe)
            {
                // Errors are reported in a dialog parented by the session factory and not passed
                // on, so the caller only ever sees whatever output was written before the failure.
                FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(getSession()), 
                                              null,
                                              OdsxHelper.aoExceptionToString(aoe),
                                              aoe);
            }
            catch (Throwable th)
            {
                FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(getSession()),
                                              null,
                                              null, th);
            }
        }
        catch (Throwable t)
        {
            // The outer catch covers failures outside the context listing, such as writing the
            // header lines.
            FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(getSession()),
                                          null,
                                          null, t);
         }
    }

    public void writeEnumerations(Writer w, String spec, Locale locale)
        throws AoException, IOException
    {
        // Writes each enumeration as its name followed by " {", then one tab-indented line per
        // item name with its value, then "}". For example, an enumeration Colour with items red=0
        // and blue=1 gives "Colour {", "\tred \t0", "\tblue \t1", "}".
        try
        {
            AoSession session = null;
            ApplicationStructure as = null;
            session = getSession();
            as = session.getApplicationStructure();
            // A null structure writes nothing, not even the leading newline.
            if (as != null)
            {
                w.write("\n");
                String[] enums = as.listEnumerations();
                if ((enums != null) && (enums.length > 0))
                {
                    int count = enums.length;
                    for (int i=0;i<count;i++)
                    {
                        // Each name from listEnumerations is looked up again; a null definition is
                        // skipped without output.
                        EnumerationDefinition enumDef = as.getEnumerationDefinition(enums[i]);
                        if (enumDef != null)
                        {
                            w.write("\n");
                            w.write(enums[i]);
                            w.write(" {\n");
                            String[] names = enumDef.listItemNames();
                            // An enumeration without items still gets its opening and closing
                            // brace lines.
                            if ((names != null) && (names.length>0))
                            {
                                int size = names.length;
                                for (int n=0;n<size;n++)
                                {
                                    w.write("\t");
                                    w.write(names[n]);
                                    w.write(" \t"+enumDef.getItem(names[n])+"\n");
                                }
                            }
                            w.write("}\n");
                        }
                    }    
                }
            }
        }
        catch(AoException aoe)
        {
            // Error code AO_NOT_FOUND is swallowed, so the enumeration section is skipped quietly for it;
            // any other AoException goes on to the caller.
            if (aoe.errCode.value()!=ErrorCode._AO_NOT_FOUND)
            {
                throw aoe;
            }
        }
    }

    public Vector getElements()
    {
        // The vector is created up front and returned even if loading fails, so callers get an
        // empty vector, never null.
        Vector ret = new Vector();
        AoSession session = null;
        ApplicationStructure as = null;
        try
        {
            // If getting the structure throws, as stays null and the top-level lookup below is
            // skipped.
            session = getSession();
            as = session.getApplicationStructure();
        }
        catch (AoException aoException)
        {
            new FwkException(ErrorNumber.getExternal(aoException.errCode.value()),
                             "$RCSfile: OdsxSessionElement.java,v $",
                             getVersion(),
                             "JD 2000-05-24 16:48",
                             "Failed to load children of <"+getName()+">.\n"+
                             OdsxHelper.aoExceptionToString(aoException),
                             this, aoException);
        }

        if (as != null)
        {
            ApplicationElement[] top = null;
            try
            {
                // "*" asks for every top-level element; a failure leaves top null, giving an empty
                // result.
                top = as.getTopLevelElements("*");
            }
            catch (AoException aoException)
            {
                // Which FwkException number is used depends on whether the AoException's code
                // equals the value ErrorNumber gives for the listed constant.
                if (aoException.errCode.value() == ErrorNumber.getValue(-1073741824))
                {
                    new FwkException(1073807359,
                                     "$RCSfile: OdsxSessionElement.java,v $",
                                     getVersion(),
                                     "JD 2000-05-24 16:48",
                                     "Failed to load children of <"+getName()+">.\n"+
                                     OdsxHelper.aoExceptionToString(aoException),
                                     this, aoException);
                }
                else
                {
                    new FwkException(ErrorNumber.getExternal(aoException.errCode.value()),
                                     "$RCSfile: OdsxSessionElement.java,v $",
                                     getVersion(),
                                     "JD 2000-05-24 16:48",
                                     "Failed to load children of <"+getName()+">.\n"+
                                     OdsxHelper.aoExceptionToString(aoException),
                                     this, aoException);
                }
            }
            if (top != null)
            {
                int size = top.length;
                for (int i=0;i<size;i++)
                {
                    // Each top-level element is marked as such and gets this session's filter, so
                    // filtering carries over to the elements below it.
                    OdsxApplicationElement elem = new OdsxApplicationElement(top[i]);
                    elem.setTopLevelElement(true);
                    elem.setOdsxFilter(odsFilter);
                    ret.add(elem);
                }
            }
        }
        return ret;
    }

    /**
     * Cached interface classes for the service lookups in getCommands, resolved on first use.
     */
    static Class sessionMenuInterfaceClass;
    static Class sessionCustomizerInterfaceClass;

    public String getIdentificationString()
    {
        // The name in brackets, e.g. a session named Test gives "[Test]"; the presentation header
        // writes this value.
        return "["+getName()+"]";
    }

    public FwkCommandInterface[] getCommands()
    {
        // The list is built only while commandsAvailable() reports false; after that, calls skip
        // straight to returning the stored commands.
        if (!commandsAvailable())
        {
            // A registered session menu replaces the whole default menu. A non-null but empty
            // lookup result adds nothing and also skips the defaults.
            Object[] menu =
                FwkServiceProvider.getInstance().
                    lookup(sessionMenuInterfaceClass==null ?
                           (sessionMenuInterfaceClass =
                              classForName("com.calvato.interfaces.odsx.OdsxSessionMenuInterface")
                           ) :
                           sessionMenuInterfaceClass);
            if (menu != null)
            {
                int i;
                int size = menu.length;
                if (size > 0)
                {
                    OdsxSessionMenuInterface m;
                    FwkCommandInterface[] cmds;
                    int c;
                    for (i=0;i<size;i++)
                    {
                        m = (OdsxSessionMenuInterface)menu[i];
                        // Each menu gets the session before its commands are requested, so the
                        // commands it returns can refer to this session.
                        m.setSession(getSession());
                        cmds = m.getCommands();
                        c = cmds.length;
                        for (int j=0;j<c;j++)
                        {
                            addCommand(cmds[j]);
                        }
                    }
                }
            }
            else
            {
                // Build the default menu if no session menu is registered
                super.getCommands();
                // Only in DEMO
                if (FwkPropertyBus.getProperty("Demo", false))
                {
                    // The instance-create command is added only when the Demo property is true.
                    FwkCommandInterface cmd1 = new OdsxInstanceCreateCommand(this);
                    addCommand(cmd1);
                }
                FwkCommandInterface baseElementCommand = null;
                // The base element view command comes from the filter, so without a filter or
                // without that command no View entry is added for it.
                if (odsFilter != null)
                {
                    baseElementCommand = odsFilter.getCommand("BaseElementView");
                }
                if (baseElementCommand != null)
                {
                    // Reuses an existing View parent if the default menu built one; otherwise a
                    // new View parent is created and registered first.
                    FwkCommandInterface parent = getCommand("View");
                    if (parent==null)
                    {
                        parent = new FwkCommand();
                        parent.setTextKey("Text.View");
                        parent.setCommandName("View");
                        parent.setIconKey("Icon.View");
                        addCommand(parent);
                    }
                    parent.addCommand(baseElementCommand);
                }
                
                // Add the debug level editor
                addCommand(new OdsxDebugLevelEditorCommand(this));
                // Add the set context command
                addCommand(new OdsxSetContextCommand(this));
                // Add the check model command
                addCommand(new OdsxCheckModelCommand(this));
                // Customizer services are themselves commands: each gets the session and is added
                // only if it reports itself usable for it.
                Object[] customizer =
                    FwkServiceProvider.getInstance().
                    lookup(
                      sessionCustomizerInterfaceClass==null ?
                      (sessionCustomizerInterfaceClass =
                          classForName("com.calvato.interfaces.odsx.OdsxSessionCustomizerInterface")
                      ) :
                      sessionCustomizerInterfaceClass);
                if ((customizer != null) && (customizer.length>0))
                {
                    int size = customizer.length;
                    OdsxSessionCustomizerInterface c;
                    for (int i=0;i<size;i++)
                    {
                        c = (OdsxSessionCustomizerInterface)customizer[i];
                        c.setSession(getSession());
                        if (c.isUseable())
                        {
                            addCommand(c);
                        }
                    }
                }
            }
        }
        // Both branches fill the element's stored list; this returns it, and repeated calls reuse
        // it.
        return super.getCommands();
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, keeping the cause.
     * This lets the method be used in the static initializer and inside expressions with no try
     * block.
     */
    static Class classForName(String className) {
        try
        {
       		return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
