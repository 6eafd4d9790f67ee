package com.calvato.odsx;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.command.FwkCopyToClipboardCommand;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxChangeEventInterface;
import com.calvato.interfaces.odsx.OdsxChangeListenerInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.command.OdsxATFFilterCommand;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Color;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.infobus.ArrayAccess;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;

/**
 * Class abstract Element.<p>
 *
 * This helper class implements all basic behaviour for the Element class for this
 * RunTime ODS Explorer.<p>
 */
public abstract class OdsxPresentableElement extends FwkColumnAccess implements OdsxPresentableElementInterface, OdsxChangeListenerInterface {
  protected static final String           SEPARATOR = "\n==================================================================================\n";
  public final Color    DEFAULT_COLOR= Color.black;
  public static final String  version = "$Revision: 1.7 $";
  protected Object                        value;
  protected OdsxFilterInterface           odsFilter= null;
  protected Color                         color= null;
  protected HashMap beQueries;
  static Class         presentableElementClass;
  static Class         controllerInterfaceClass;
  protected Object defaultObject= new Object();
  public String    getVersion() { return version; }
  protected void finalize() throws Throwable { super.finalize(); value = null; odsFilter= null; }

  /**
   * Constructor.
   */
  protected OdsxPresentableElement() {
    // The class object is looked up once and cached in a static field. A failed lookup raises
    // NoClassDefFoundError from the constructor.
    FwkContainer.addComponentProperties((presentableElementClass != null ? presentableElementClass : (presentableElementClass = classForName("com.calvato.odsx.OdsxPresentableElement"))));
    // Each instance gets its own placeholder object, so a fresh element is only isTheSame to
    // itself until a value is set.
    value        = defaultObject;
    beQueries    = new HashMap();
  }


  /**
   * This throws NullPointerException if value has been set to null.
   */
  public boolean isTheSame(OdsxPresentableElementInterface elem) {
    return value.equals(elem.getValueAsObject());
  }

  public void setOdsxFilter(OdsxFilterInterface odsFilter) {
    this.odsFilter = odsFilter;
    clearCommands();
  }
  public OdsxFilterInterface getOdsxFilter() {
    return odsFilter;
  }

  protected OdsxPresentableElement(String value) {
    this();
    this.value = value;
    // The display name is the property-bus entry keyed by the value string.
    setName(FwkPropertyBus.getProperty(value));
  }
  public String getBaseName() {
    return "Presentable";
  }

  public FwkIconInterface getIcon() {
    // This throws NullPointerException until setOdsxFilter has been called.
    return odsFilter.getIcon(this);
  }


  public String getValueAsString() {
    return getPresentationString();
  }


  /**
   * Method returns a sub item by its coordinates.
   *
   * @return the item of the given coordinate
   * @exception FwkException if the coordinate does not represent
   *            a sub-item.
   */
  public Object getItemByCoordinates(int[] coord) {
    // The element is one-dimensional with a single item, so index 0 is the only valid coordinate.
    if ((coord[0] < 0) || (coord[0] > 0)) {
      throw new FwkException(-2147461534, "$RCSfile: OdsxPresentableElement.java,v $", getVersion()
      , "QZ 2000-05-24 16:48", "array.length=1 index=" + coord[0], this,
      new java.lang.ArrayIndexOutOfBoundsException(coord[0]));
    } else {
      return value;
    }
  }


  /**
   * Method returns the number of dimensions of this resp. InfoBusInfo.
   *
   * @return the number of dimensions
   */
  public int[] getDimensions() {
    int[]         ret= new int[1];
    ret[0] = 1;
    return ret;
  }


  /**
   * Method returns the sub item(s) described by the the given start and end
   * values for each dimension.
   *
   * @return the item of the given coordinate
   * @exception FwkException if the coordinate does not represent
   *            a sub-item.
   */
  public ArrayAccess subdivide(int start[], int end[]) {
    // This rejects only when both start and end are nonzero. A range with one bound at 0 returns
    // this element unchanged.
    if ((start[0] != 0) && (end[0] != 0)) {
      throw new FwkException(-2147461534, "$RCSfile: OdsxPresentableElement.java,v $", getVersion()
      , "QZ 2000-05-24 16:49", "array.length=1", this,
      new java.lang.ArrayIndexOutOfBoundsException(start[0] != 0 ? start[0] : end[0]));
    } else {
      return this;
    }
  }


  /**
   * Method sets an item by its coordinates.
   *
   * @exception FwkException if the coordinate does not represent
   *            a sub-item.
   */
  public void setItemByCoordinates(int[] coord, Object element) throws FwkException {
    if ((coord[0] < 0) || (coord[0] > 0)) {
      throw new FwkException(-2147461534, "$RCSfile: OdsxPresentableElement.java,v $", getVersion()
      , "QZ 2000-05-24 16:50", "array.length=1 index=" + coord[0], this,
      new java.lang.ArrayIndexOutOfBoundsException(coord[0]));
    } else {
      // Unlike setValueAsObject, this does not fire a change event.
      value = element;
    }
  }


  public void setValueAsObject(Object item) throws FwkException {
    value = item;

    // Listeners are notified after the value is replaced, so they see the new value.
    changeManager.fireItemValueChanged(this, null);
  }


  /**
   * Method returns value of this presentable element.
   *
   * @return the element
   */
  public Object getValueAsObject() {
    return value;
  }

  /**
   * Method returns a String that represents this presentable element. Its call
   * is delegated to getPresentationString(getLocale())
   *
   * @return the presentation name
   */
  public String getPresentationString() {
    return getPresentationString(FwkContainer.getLocale());
  }

  /**
   * Method returns a String that represents this presentable element. Its call
   * is delegated to getPresentationString(locale, null)
   *
   * @return the presentation name
   */
  public String getPresentationString(Locale l) {
    return getPresentationString(l, null);
  }

  /**
   * This method returns a String that represents this presentable element. Its 
   * call is delegated to getPresentationString(Writer, String, Locale, Filter)
   *
   * @return the presentation name
   */
  public String getPresentationString(Locale locale, OdsxFilterInterface filter) {
    StringWriter sw= new StringWriter(4096);

    // Write failures are swallowed, so a partial or empty string may be returned.
    try { getPresentationString(sw, "All", locale, filter); } catch (Throwable t) { /* not necessary to handle */ }
    return sw.toString();
  }


  
  public String getODSVersion() {
    return null;
  }
  
  
  /**
   * Method returns a String that represents this presentable element.
   *
   * @return the presentation name
   */
  public String toString() {
    String str= getODSVersion();
    if (str != null)
      return getName() + ";" + str;
    else
      return getName();
  }

  /**
   * Method writes the presentable string to the given Writer
   *
   * @param w is the writer
   * @param spec
   * @param l
   * @param f
   */
  public void getPresentationString(Writer w, String spec, Locale l, OdsxFilterInterface f) throws IOException {
    try {
      // A null value prints as "null".
      w.write(value + "");
    } catch (Throwable t) {
      AoSession aoSession = getSession();

      // The session may be null when it cannot be determined.
      FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(aoSession), null, null, t);
    }
  }


  /**
   * Method returns a Vector containing the child elements if present.
   *
   * @return the elements, may be NULL if there are no elements
   */
  public Vector getElements() {
    return null;
  }

  /**
   * This method returns a Vector containing the related elements
   *
   * @return the related elements, may be NULL if there are no elements
   */
  public Vector getRelatedElements() {
    return null;
  }

  /**
   * This method returns an array of ApplicationRelations for this element
   *
   * @return the relations to other individual elements, may be empty if 
   *         there are none
   */
  public ApplicationRelation[] getRelations() {
    ApplicationRelation[]       ret= new ApplicationRelation[0];

    try {
      ApplicationElement  aeElem1= null;

      if (this instanceof OdsxApplicationElementInterface)
        aeElem1= ((OdsxApplicationElementInterface)this).getApplicationElement();
      else
      if (this instanceof OdsxInstanceElementInterface)
        aeElem1= ((OdsxInstanceElementInterface)this).getInstanceElement().getApplicationElement();

      // If aeElem1 is still null, this throws. The catch then leaves the empty array.
      ret= aeElem1.getAllRelations();
    } catch (Throwable t) { /* not necessary to handle */ }
    
    return ret;
  }

  /**
   * This method returns the session for this object if possible
   *
   * @return the session to which the object belongs, may be NULL if it cannot be
   *         determined or is corrupt.
   */
  public AoSession getSession() {
    AoSession           ret= null;
    ApplicationElement  ae = null;
    
    if (this instanceof OdsxApplicationElementInterface)
      ae= ((OdsxApplicationElementInterface)this).getApplicationElement();
    else
    if (this instanceof OdsxInstanceElementInterface)
      try {
        // Lookup failures leave ae null, so the method returns null.
        ae= ((OdsxInstanceElementInterface)this).getInstanceElement().getApplicationElement();
      } 
      catch (Throwable t) { /* not necessary to handle */ } 
    else
    if (value instanceof AoSession)
      ret= (AoSession)value;
      
    if ((ret == null) && (ae != null))
      try { ret= ae.getApplicationStructure().getSession(); } catch (Throwable tAS) { /* not necessary to handle */ }
    return ret;
  }

  /**
   * This method returns all ApplicationRelations between this and the given OBJECT.
   *
   * @param elem is an OdsxPresentableElementInterface
   *
   * @return the relations to elem, may be empty if none exists
   */
  public ApplicationRelation[] getRelations(OdsxPresentableElementInterface elem) {
    ApplicationRelation[]       ret= new ApplicationRelation[0];

    try {
      ApplicationElement  aeElem1= null;
      ApplicationElement  aeElem2= null;

      if (this instanceof OdsxApplicationElementInterface)
        aeElem1= ((OdsxApplicationElementInterface)this).getApplicationElement();
      else
      if (this instanceof OdsxInstanceElementInterface)
        aeElem1= ((OdsxInstanceElementInterface)this).getInstanceElement().getApplicationElement();

      if (elem instanceof OdsxApplicationElementInterface)
        aeElem2= ((OdsxApplicationElementInterface)elem).getApplicationElement();
      else
      if (elem instanceof OdsxInstanceElementInterface)
        aeElem2= ((OdsxInstanceElementInterface)elem).getInstanceElement().getApplicationElement();

      // Both sides must resolve to application elements. Otherwise the result stays empty.
      if ((aeElem1 != null) && (aeElem2 != null)) { // gegenseitige Beziehung
        ApplicationStructure as= aeElem1.getApplicationStructure();

        if (as != null) // ApplicationStructure bei allen vorhanden ???
          ret= as.getRelations(aeElem1, aeElem2);
      }
    } catch (Throwable t) { /* not necessary to handle */ }

    return ret;
  }

  /**
   * Method returns a shortened form of the name.
   * In case the name is shorter it will not be touched.
   *
   * @param length is the maximal length of this string.
   */
  public String getShortName(int length) {
    String name = getName();
    String ret = name;
    // This throws NullPointerException if the name is null.
    int    len = name.length();

    if (len > length) {
      int index;

      // This finds the first '/' whose suffix fits within length characters. The result keeps that
      // '/', and the "..." prefix is not counted in length. For "/a/bc/def" with length 4, it
      // gives ".../def".
      for (index= name.indexOf('/');
      (index != -1) && (len - index > length);
      index= name.indexOf('/', index + 1)) ;
      // Backslash separators are searched only when no fitting '/' exists.
      if (index == -1) {
        for (index= name.indexOf('\\');
        (index != -1) && (len - index > length);
        index= name.indexOf('\\', index + 1)) ;
      }
        //Wind oder Lin
      if (index == -1) {
        // With no usable separator, the last length characters are kept. A negative length makes
        // substring throw.
        ret = "..." + ret.substring(ret.length() - length);
      } else {
        ret = "..." + ret.substring(index);
      }
    }

    return ret;
  }

  /**
   * This method returns a unique identification string, which
   * may be used for getting event information .<br>
   *
   * @return the identification string
   */
  public String getIdentificationString() {
    return getName();
  }

  // ==========================================================================
  // Commands
  // ==========================================================================
  public FwkCommandInterface[] getCommands() {
    // The commands are built once and cached. setOdsxFilter clears them so they are rebuilt here.
    if (!commandsAvailable()) {
      // The superclass contributes its commands before the ones added below, which sets the
      // command order.
      super.getCommands();

      // The generic command for this Controller: Copy to Clipboard
      FwkCommandInterface cmd = new FwkCopyToClipboardCommand(this);
      addCommand(cmd);

      if (OdsxATFFilterCommand.hasServices()) { // ODS server has ATF services implemented
        boolean          create = true;
        AoSession     aoSession = getSession();
        OdsxSessionInterface session = OdsxSessionFactory.getSessionObserver(aoSession);
        String type = null;

        try { type = aoSession.getType(); } catch (Throwable t) { /* not necessary to handle */ }
        // For ATF sessions, the filter command is offered only if the non-empty session options,
        // or failing those the authentication options, mention FILENAME. The check ignores case.
        if ((type != null) && type.toUpperCase().startsWith("ATF-") && (session != null)) {
          String options = session.getSessionOptions();
          // check session options
          if ((options != null) && (options.length() != 0)) {
            create = (options.toUpperCase().indexOf("FILENAME") >= 0);
          } else {
            // check authentication options
            options= session.getAuthentication();
            if ((options != null) && (options.length() != 0) && (options.toUpperCase().indexOf("FILENAME") < 0)) {
              create = false;
            }
          }
        }

        if (create && OdsxATFFilterCommand.commandAvailableForSession(session)) { // ATF session is open and valid
          cmd = new OdsxATFFilterCommand(this);
          cmd.setTextKey("OdsxATFFilter.Text.Create"); // give the user a meaningful text
          cmd.setCommandName("CreateATF");
          addCommand(cmd);
        }
      }

      // This holds a comma-separated list of class names. Each class is instantiated and added as
      // a command.
      String commandClasses = FwkPropertyBus.getProperty("OdsxPresentableElement.Command.Classes", (String)null);

      if (commandClasses != null) {
        String[]    commands= StringUtilities.split(commandClasses, ",", true);

        if ((commands!= null) && (commands.length != 0)) {
          int                     i;
          Class                   clazz;
          int                     size= commands.length;
          Class[]                 paramClasses= {((controllerInterfaceClass != null) ? controllerInterfaceClass : (controllerInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkControllerInterface")))};
          Object[]                params= {this};

          for (i= 0; i < size; i++) {
            try {
              clazz= Class.forName(commands[i]);
              cmd  = null;
              try {
                // The preferred constructor takes the controller. If it is missing or fails, the
                // no-arg constructor is used and the controller is set afterwards.
                Constructor constructor= clazz.getConstructor(paramClasses);

                cmd= (FwkCommandInterface)constructor.newInstance(params);
              } catch (Throwable noConstructor) {
                cmd= (FwkCommandInterface)clazz.newInstance();
                cmd.setController(this);
              }
              if (cmd != null)
                addCommand(cmd);
            } catch (Throwable t) { if (FwkContainer.getDebugLevel() > 0) t.printStackTrace(); }
          }
        }
      }
    }

    return super.getCommands();
  }


  /**
   * Method deletes this item.
   * This default implementation does nothing.
   *
   * @param deleteRecursive if true, the object and all sub-objects below the object
   *        will be deleted.
   */
  public void delete(boolean deleteRecursive) {
    // default does nothing;
  }

  /**
   * Method should check if the element is related to an ODS base element.
   * A basic implementation would just check whether this is ODS AE element
   * and - if yes - check whether the name matches the base element given.
   *
   * @return true if baseElementName is found
   */
  public boolean matchBaseElement(String baseElementName) {
    // This lazily recreates the cache after release has nulled it.
    if (beQueries == null)
      beQueries= new HashMap();

    // Results are cached per name and are case-sensitive in the key, although the comparison
    // itself ignores case. A change in getBaseName is not seen once a result is cached.
    Boolean ret = (Boolean)beQueries.get(baseElementName);
    
    if (ret == null) {
      ret = new Boolean(getBaseName().compareToIgnoreCase(baseElementName) == 0);
      beQueries.put(baseElementName, ret);
    }

    return ret.booleanValue();
  }


  public boolean valueIsA(Class c) {
    if (value != null)
      return c.isAssignableFrom(value.getClass());
    else
      return false;
  }


  public void release() {
    // Listener removal uses the session, so it runs before any state is cleared.
    OdsxSessionFactory.removeOdsxChangeListener(getSession(), this);

    if (beQueries != null) {
      beQueries.clear();
      beQueries= null;
    }

    super.release();
  }


  public void odsChanged(OdsxChangeEventInterface event) {}
  static Class classForName(String pClassName) {
    // A missing class is rethrown as an Error with the original exception as cause.
    try { return Class.forName(pClassName); } catch (ClassNotFoundException pProblem) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(pProblem); }
  }
}
