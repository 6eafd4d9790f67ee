/*
 * Tracks applications on the application bus and offers them to InfoBus consumers. Active
 * applications live in applicationRegistry under a unique name. Eternal ones that were
 * unregistered are parked in eternalRegistry until fetchEternal or register brings them back.
 * applicationMimeTypes maps each mime type to its own name-to-application table, and the
 * application interface type maps to applicationRegistry itself. register picks a unique name,
 * listens for Name changes and announces the item; unregister revokes or parks it, and the Name
 * listeners re-key every table when an application is renamed.
 */
package com.calvato.fwk;

import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkApplicationProducerInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkVetoableChangeListenerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

/*==========================================================================*/
/*  Purpose:  The FwkApplicationProducer class is the producer for          */
/*            FwkApplicationInterface items on the FwkInfoBus.              */
/*==========================================================================*/
/*  Methods:  getUniqueName()     Get the unique name.                      */
/*                                                                          */
/*            register()          Register applications                     */
/*                                                                          */
/*            unregister()        Unregister applications                   */
/*==========================================================================*/

public class FwkApplicationProducer extends FwkInfoBusProducer
       implements FwkApplicationProducerInterface, FwkPropertyChangeListenerInterface, FwkVetoableChangeListenerInterface {

  /**
   * Returned by getVersion, which register passes into the exception thrown for a clash with an
   * eternal application.
   */
  public static final String version = "$Revision: 1.6 $";

  /*--------------------------------.
  | C l a s s   A t t r i b u t e s |
  `--------------------------------*/

  Hashtable applicationRegistry = new Hashtable(); // must map to FwkApplicationInterface
  /**
   * Filled in the constructor; each value is a Hashtable from application name to application, and
   * these per-type tables are what the find and fire methods search.
   */
  Hashtable applicationMimeTypes; // must map to FwkApplicationInterface
  /**
   * Holds applications that were unregistered while isEternal() was true; a name sits in either
   * this table or applicationRegistry, since each move between them puts in one and removes from
   * the other.
   */
  Hashtable eternalRegistry = new Hashtable();     // must map to FwkApplicationInterface

  /**
   * Static, so each constructed producer takes the next number for its bus name, e.g. the first is
   * "FwkApplicationProducer[1]@" plus the bus name and the second gets [2].
   */
  protected static int counter = 1;

  /**
   * Filled lazily by the conditional expressions that call classForName the first time the
   * interface class is needed, then reused.
   */
  static Class applicationInterfaceClass;

  /*---------------------------------------------.
  | C o n s t r u c t o r   a n d   M e t h o d s  |
  `---------------------------------------------*/

  public String getVersion() {
    return version;
  }

  /**
   * Field initialisers run after the super call, so applicationRegistry already exists when the
   * body below stores it.
   */
  public FwkApplicationProducer() {
    super("FwkApplicationProducer["+(counter++)+"]@"+FwkApplicationBus.BUSNAME,
          FwkContainer.getMimeTypes(applicationInterfaceClass==null?(applicationInterfaceClass=classForName("com.calvato.interfaces.fwk.FwkApplicationInterface")):applicationInterfaceClass));
    applicationMimeTypes = new Hashtable();
    // The interface type's entry holds the very applicationRegistry object, so every put or remove
    // on applicationRegistry is also seen through applicationMimeTypes.
    applicationMimeTypes.put(FwkContainer.getMimeType(applicationInterfaceClass==null?(applicationInterfaceClass=classForName("com.calvato.interfaces.fwk.FwkApplicationInterface")):applicationInterfaceClass), applicationRegistry);
  }

  /*-------------------------------------------------
  | Get the unique name.
  |
  | i  applicationName  String          Application name to get a unique
  |                                     name from.
  | o  -                String          Unique name.
  |
  -------------------------------------------------*/

  public String getUniqueName(String applicationName) {
    // A null name is treated as empty, which has no underscore and is returned unchanged unless ""
    // is already registered.
    if (applicationName==null) applicationName = "";

    // Accept a Name with an Index ("_...")
    int pos = applicationName.lastIndexOf("_");
    // Only an underscore after the first character cuts the name, e.g. "Editor_3" becomes "Editor"
    // while "_x" stays whole.
    if (pos>0) applicationName = applicationName.substring(0, pos);

    String uniqueName = applicationName;
    // Eternal names are checked first, and then suffixes are probed only against eternalRegistry;
    // otherwise against applicationRegistry. Example: with "Editor" and "Editor_2" active, the
    // loop tries "Editor_2", then returns "Editor_3". A base name in neither table is returned as
    // it is.
    if (eternalRegistry.containsKey(applicationName)) {
      int i=2;
      do {
        uniqueName = applicationName+"_"+i;i++;
      } while (eternalRegistry.containsKey(uniqueName));
    }
    else if (applicationRegistry.containsKey(applicationName)) {
      int i=2;
      do {
        uniqueName = applicationName+"_"+i;i++;
      } while (applicationRegistry.containsKey(uniqueName));
    }
    return uniqueName;
  }

  /*------------------------------------------------.
  | Register applications                           |
  |                                                 |
  | i  application      FwkApplicationInterface     |
  |                                                 |
  ------------------------------------------------*/

  public String register(FwkApplicationInterface application) throws FwkException {
    // Stays null only if the branch below finds no keys; each other path sets it before the
    // return.
    String uniqueName = null;
    // An application that is already active is not renamed or announced again; its existing key is
    // found by comparing each value by identity with the argument.
    if (applicationRegistry.contains(application)) {
      // Get the unique name
      Enumeration e = applicationRegistry.keys();
      while(e.hasMoreElements()) {
        uniqueName = (String)e.nextElement();
        if (applicationRegistry.get(uniqueName)==application) break;
      }
    }
    else {
      // A parked eternal application skips naming and listener setup, because those were done on
      // its first registration, and it keeps its current name.
      if (!eternalRegistry.contains(application)) {
        String applicationName = application.getName();
        FwkApplicationInterface appl = (FwkApplicationInterface)applicationRegistry.get(applicationName);
        if (appl==null) appl = (FwkApplicationInterface)eternalRegistry.get(applicationName);
        // An eternal application already holding this name, active or parked, blocks the new
        // registration with an FwkException.
        if (appl!=null && appl.isEternal()) {
          throw new FwkException(-2147461531, "FwkApplicationProducer.java", getVersion(), "XQ 1999-11-10 17:21", null, this, null);
        }
        else {
          // Completely new, ensure the name is unique
          uniqueName = getUniqueName(applicationName);
          // The rename happens before the listeners below are added, so it does not pass through
          // this producer's own vetoableChange and propertyChange.
          if (uniqueName.compareTo(applicationName)!=0) application.setName(uniqueName);
          // Add change listeners:
          application.addVetoableChangeListener("Name", this);
          // With both listeners on "Name", later renames are first checked for clashes by
          // vetoableChange, then re-keyed by propertyChange.
          application.addPropertyChangeListener("Name", this);
        }
      }
      else uniqueName = application.getName();
      // The trace bit tested here, 0x80, equals the level 128 sent with the message.
      if ((FwkContainer.getTraceLevel() & 0x80L)!=0L) {
        FwkContainer.sendTrace(application, 128L, "Register <"+uniqueName+"> at "+FwkApplicationBus.BUSNAME, FwkContainer.getLocalHost(), FwkContainer.getUserName());
      }

      applicationRegistry.put(uniqueName, application);
      // Removing the name from the eternal table keeps each name in one table only, for an
      // application that was parked before.
      eternalRegistry.remove(uniqueName); // just in case it comes from eternal status

      // Publish application. Trigger listeners which have a callback!
      application.setProperty("InfoBusSource", this);
      // The name has no wildcards, so the exact-match path fires once, for the key just stored.
      firePatternItemAvailable(uniqueName, FwkContainer.getDataFlavors(FwkContainer.getFwkMimeTypes(application)), applicationRegistry);
    }

    // Debug:
    if (FwkContainer.getDebugLevel()>=5) {
      // Two header lines plus one line for each active and each parked application.
      String[] out = new String[2+applicationRegistry.size()+eternalRegistry.size()];
      int outIndex=0;
      out[outIndex++] = "Registered Applications: (new="+uniqueName+")";
      out[outIndex++] = "------------------------";
      Enumeration e = applicationRegistry.keys();
      while(e.hasMoreElements()) {
        out[outIndex++] = "   "+e.nextElement();
      }
      Enumeration eternalKeys = eternalRegistry.keys();
      while(eternalKeys.hasMoreElements()) {
        out[outIndex++] = "   "+eternalKeys.nextElement()+" (eternal)";
      }
      FwkContainer.debug(5, out);
    }

    return uniqueName;
  }

  /*-----------------------------------------------.
  | Register Application Interfaces.               |
  |                                                |
  | i  application      FwkApplicationInterface    |
  | i  dataFlavor       DataFlavor[]               |
  ------------------------------------------------*/

  public String register(FwkApplicationInterface application, DataFlavor[] dataFlavor) {
    // The application-interface flavor, if passed, goes through register(application), which may
    // rename it. Each other flavor stores the application in that mime type's table, and only
    // those flavors are announced. Example: flavors [A, iface, B] give found=1 and an announced
    // array [A, B].
    String applicationName = application.getName();
    int i=0, size = dataFlavor.length;

    DataFlavor[] df = FwkContainer.getDataFlavor(applicationInterfaceClass==null?(applicationInterfaceClass=classForName("com.calvato.interfaces.fwk.FwkApplicationInterface")):applicationInterfaceClass);
    int found = -1;
    if (df!=null && df.length!=0 && df[0]!=null) {
      while (found<0 && i<size) {
        // The index is advanced inside the test, so i-1 is the position that just matched, and the
        // loop stops at the first match.
        if (dataFlavor[i++].equals(df[0])) {
          found = i-1;
          // The passed FwkApplicationInterface flavor allows direct registration at FwkApplicationProducer
          applicationName = register(application);
        }
      }
    }

    // Publish application. Trigger listeners which have a callback!
    InfoBus ib = null;
    // When not connected, the mime tables below are still filled, but nothing is announced.
    if (this.isConnected()) ib = this.getInfoBus();
    int j = 0;
    if (found>=0) df = new DataFlavor[size-1];
    else df = new DataFlavor[size];
    for (i=0; i<size; i++) {
      if (i!=found) {
        String mimeType = dataFlavor[i].getMimeType();
        Hashtable ht = (Hashtable)applicationMimeTypes.get(mimeType);
        // A mime type seen for the first time gets its own table and is passed to addMimeType
        // before the application is stored in it.
        if (ht==null) {
          ht = new Hashtable();
          applicationMimeTypes.put(mimeType, ht);
          addMimeType(mimeType);
        }
        // If the interface flavor matched, applicationName now holds the unique name register
        // returned, so every table uses the same key.
        ht.put(applicationName, application);
        df[j++] = dataFlavor[i];
      }
    }
    // The array was sized one shorter when the interface flavor was found, so j fills it exactly.
    if (ib!=null) ib.fireItemAvailable(applicationName, df, this);

    return applicationName;
  }

  /*------------------------------------------------.
  | Revoke Application Interface                    |
  |                                                 |
  | i  itemName         String                      |
  | i  flavor           DataFlavor[]                |
  ------------------------------------------------*/

  public boolean revoke(String itemName, DataFlavor[] flavor) {
    // Each path returns true; a null name just ends the call.
    if (itemName==null) return true;
    // isAssignable decides from the flavors whether this producer handles the request at all.
    if (isAssignable(flavor)) {
      // A name with no '?' or '*' is looked up exactly among active applications only; a match is
      // ended by running an FwkCommand built for it, with this producer as the event source.
      if (itemName.indexOf('?')==-1 && itemName.indexOf('*')==-1) {
        FwkApplicationInterface appl = (FwkApplicationInterface)applicationRegistry.get(itemName);
        if (appl!=null) {
          FwkCommand cmd = new FwkCommand(appl);
          if (cmd!=null) cmd.execute(new EventObject(this));
          else appl.exit();
        }
      }
      else {
        // Wildcard names use findMultipleDataItems, and the matches are ended from the last
        // element to the first.
        Object[] arr = findMultipleDataItems(itemName, flavor);
        if (arr!=null && arr.length!=0) {
          for (int i=arr.length-1; i>=0; i--) {
            FwkApplicationInterface appl = (FwkApplicationInterface)arr[i];
            if (appl!=null) {
              FwkCommand cmd = new FwkCommand(appl);
              if (cmd!=null) cmd.execute(new EventObject(this));
              else appl.exit();
            }
          }
        }
      }
    }
    return true;
  }

  /*------------------------------------------------.
  | Unregister Application                          |
  |                                                 |
  | i  application      FwkApplicationInterface     |
  |                                                 |
  ------------------------------------------------*/

  public void unregister(FwkApplicationInterface application) {
    // The lookup uses the application's current name; if it is not active, only the debug output
    // and the exit check below run.
    String applicationName = application.getName();
    FwkApplicationInterface appl = (FwkApplicationInterface)applicationRegistry.get(applicationName);
    if (appl!=null) {
      // Remove from registry
      if (appl.isEternal()) eternalRegistry.put(applicationName, appl);
      else eternalRegistry.remove(applicationName);

      // The trace bit tested here, 0x100, equals the level 256 sent with the message.
      if ((FwkContainer.getTraceLevel() & 0x100L)!=0L) {
        FwkContainer.sendTrace(appl, 256L, "Unregister <"+applicationName+"> at "+FwkApplicationBus.BUSNAME, FwkContainer.getLocalHost(), FwkContainer.getUserName());
      }
      applicationRegistry.remove(applicationName);

      InfoBus ib = this.getInfoBus();
      // Consumers are told the name is revoked after it has left applicationRegistry, so a request
      // that follows no longer finds it there.
      if (ib!=null) ib.fireItemRevoked(applicationName, this);

      // Remove change listeners of non-eternal applications
      if (!appl.isEternal()) {
        // A non-eternal application is removed from every per-type table, so no mime-typed lookup
        // still returns it.
        Enumeration e = applicationMimeTypes.keys();
        while (e.hasMoreElements()) {
          String key = (String)e.nextElement();
          Hashtable registry = (Hashtable)applicationMimeTypes.get(key);
          registry.remove(applicationName);
        }
        // Only non-eternal applications lose the listeners; parked eternal ones keep them, so
        // propertyChange can re-key eternalRegistry if they are renamed.
        application.removePropertyChangeListener(this);
        application.removeVetoableChangeListener(this);
      }
      else {
        // Remove FwkApplicationInterface from available items, and re-announce what's left
        DataFlavor[] applDF = FwkContainer.getDataFlavors(FwkContainer.getFwkMimeTypes(application));
        DataFlavor[] df = FwkContainer.getDataFlavor(applicationInterfaceClass==null?(applicationInterfaceClass=classForName("com.calvato.interfaces.fwk.FwkApplicationInterface")):applicationInterfaceClass);
        int i = 0, size = applDF.length;
        int found = -1;
        if (df!=null && df[0]!=null) {
          while (found<0 && i<size) {
            // Same scan as in register(application, flavors): stops at the first flavor equal to
            // the interface flavor and records its index.
            if (applDF[i++].equals(df[0])) found = i-1;
          }
        }
        if (found>=0) df = new DataFlavor[size-1];
        else df = new DataFlavor[size];
        if (ib!=null) {
          int j = 0;
          for (i=0; i<size; i++) {
            if (i!=found) df[j++] = applDF[i];
          }
          ib.fireItemAvailable(application.getName(), df, this);
        }
      }
    }

    // Debug:
    if (FwkContainer.getDebugLevel()>=5) {
      String[] out = new String[2+applicationRegistry.size()+eternalRegistry.size()];
      int outIndex=0;
      out[outIndex++] = "Registered Applications: (unregistered="+applicationName+")";
      out[outIndex++] = "------------------------";
      Enumeration e = applicationRegistry.keys();
      while(e.hasMoreElements()) {
        out[outIndex++] = "   "+e.nextElement();
      }
      Enumeration eternalKeys = eternalRegistry.keys();
      while(eternalKeys.hasMoreElements()) {
        out[outIndex++] = "   "+eternalKeys.nextElement()+" (eternal)";
      }
      FwkContainer.debug(5, out);
    }

    // Parked eternal applications do not count here; the process ends with FwkContainer.exit(0)
    // only when a "*" search on the bus also returns null.
    if (applicationRegistry.isEmpty()) {
      // Exit if no applications are left on the bus
      Object[] arr = FwkApplicationBus.findMultipleApplications("*");
      if (arr==null) FwkContainer.exit(0);
    }
  }

  /*-----------------------------------------------------------
  | Fetch eternal object, re-register and return it.
  |
  | i  applName         String                        Name of
  |                                                   Application
  |
  -----------------------------------------------------------*/

  public FwkApplicationInterface fetchEternal(String applName)  throws FwkException {
    // Returns an active application directly; otherwise a parked eternal one is moved back and
    // announced. Any other case throws FwkException.
    FwkApplicationInterface appl = (FwkApplicationInterface)applicationRegistry.get(applName);
    if (appl==null) {
      appl = (FwkApplicationInterface)eternalRegistry.get(applName);
      if (appl!=null && appl.isEternal()) {
        if ((FwkContainer.getTraceLevel() & 0x80L)!=0L) {
          FwkContainer.sendTrace(appl, 128L, "Unregister <"+applName+"> at "+FwkApplicationBus.BUSNAME, FwkContainer.getLocalHost(), FwkContainer.getUserName());
        }
        // The application goes back into the active table under the same name and leaves the
        // parked table, then is announced with its own flavors.
        applicationRegistry.put(applName, appl);
        eternalRegistry.remove(applName);

        firePatternItemAvailable(applName, FwkContainer.getDataFlavors(FwkContainer.getFwkMimeTypes(appl)), applicationRegistry);
      }
      else if (appl==null) throw new FwkException(-2147418113, "$RCSfile: FwkApplicationProducer.java,v $", "$Revision: 1.6 $", "XQ 2000-01-11 10:35", "fetchEternal(): Application \""+applName+"\" isn't eternally registered", this, null);
      else throw new FwkException(-2147418113, "$RCSfile: FwkApplicationProducer.java,v $", "$Revision: 1.6 $", "XQ 2000-01-11 10:36", "fetchEternal(): Application \""+applName+"\" isn't an eternal object.", this, null);
    }
    return appl;
  }

  /*---------------------------------------------
  | Internal first-level fire
  |
  | i  pattern  String       Name pattern of the items
  | i  flavor   DataFlavor[]
  | i  registry Hashtable
  ---------------------------------------------*/

  protected void firePatternItemAvailable(String pattern, DataFlavor[] flavor, Hashtable registry) {
    // Does nothing for a null table or when no InfoBus is connected. A pattern with '*' or '?' is
    // tested against each key with Pattern.match; otherwise only the key equal to the pattern
    // fires, with the whole flavor array.
    if (registry!=null) {
      InfoBus ib = null;
      if (this.isConnected()) ib = this.getInfoBus();
      boolean patternHasWildcards = pattern.indexOf('*')!=-1 || pattern.indexOf('?')!=-1;
      if (ib!=null) {
        if (patternHasWildcards) {
          Enumeration e = registry.keys();
          while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            if (Pattern.match(key, pattern, false)) ib.fireItemAvailable(key, flavor, this);
          }
        }
        else {
          Enumeration e = registry.keys();
          while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            if (key.compareTo(pattern)==0) ib.fireItemAvailable(key, flavor, this);
          }
        }
      }
    }
  }

  /*---------------------------------------------.
  | Internal first-level fire.
  |                                              |
  | i  pattern          String                   |
  | i  flavor           DataFlavor[]             |
  ---------------------------------------------*/

  protected void firePatternItemAvailable(String pattern, DataFlavor[] flavor) {
    // Fires once for each flavor's table, so a name held in several of these tables, or several
    // flavors with one mime type, is announced more than once. Unknown mime types give a null
    // table and fire nothing.
    if (this.isConnected() && pattern!=null) {
      int size = flavor.length;
      for (int i=0; i<size; i++) {
        String mimeType = flavor[i].getMimeType();
        Hashtable registry = (Hashtable)applicationMimeTypes.get(mimeType);
        this.firePatternItemAvailable(pattern, flavor, registry);
      }
    }
  }

  /*---------------------------------------------
  | Internal first-level find
  |
  | i  pattern          String
  | i  flavor           DataFlavor[]
  | i  registry         Hashtable
  | io vector           Vector
  ---------------------------------------------*/

  protected void findPatternItem(String pattern, DataFlavor[] flavor, Hashtable registry, Vector vector) {
    // Adds the matching applications to the vector using the same wildcard or exact rule as the
    // fire method; nothing is added when not connected to an InfoBus.
    if (registry!=null) {
      InfoBus ib = null;
      if (this.isConnected()) ib = this.getInfoBus();
      boolean patternHasWildcards = pattern.indexOf('*')!=-1 || pattern.indexOf('?')!=-1;
      if (ib!=null) {
        Enumeration e = registry.keys();
        while (e.hasMoreElements()) {
          String key = (String)e.nextElement();
          FwkApplicationInterface obj = (FwkApplicationInterface)registry.get(key);
          if (patternHasWildcards) {
            if (Pattern.match(key, pattern, false)) vector.add(obj);
          }
          else {
            if (key.compareTo(pattern)==0) vector.add(obj);
          }
        }
      }
    }
  }

  /*---------------------------------------------
  | Internal first-level find.
  |
  | i  pattern          String
  | i  flavor           DataFlavor[]
  | io arr              Vector
  ---------------------------------------------*/

  protected void findPatternItem(String pattern, DataFlavor[] flavor, Vector arr) {
    // Searches the table of each requested flavor in turn, so an application held under several of
    // these types can be added to the vector more than once.
    if (this.isConnected() && pattern!=null) {
      int size = flavor.length;
      for (int i=0; i<size; i++) {
        String mimeType = flavor[i].getMimeType();
        Hashtable registry = (Hashtable)applicationMimeTypes.get(mimeType);
        this.findPatternItem(pattern, flavor, registry, arr);
      }
    }
  }

  /**
   * The superclass answers first; this code fills the item only when it is still null after that.
   */
  public void dataItemRequested(InfoBusItemRequestedEvent ev) {
    super.dataItemRequested(ev);
    if (ev.getDataItem()==null) {
      FwkApplicationInterface application=null;
      String dataItemName = ev.getDataItemName();
      // Exact names are looked up in the active table, then the parked one, so a parked eternal
      // application is still handed out on request.
      if (dataItemName.indexOf('*')==-1 && dataItemName.indexOf('?')==-1) {
        application = (FwkApplicationInterface)applicationRegistry.get(dataItemName);
        if (application==null) application = (FwkApplicationInterface)eternalRegistry.get(dataItemName);
        if (application!=null) ev.setDataItem(application);
      }
      else {
        Vector arr = new Vector();
        findPatternItem(dataItemName, ev.getDataFlavors(), arr);
        // One match is returned as the application itself, several as an Object[], and none leaves
        // the item null.
        if (arr.size()>0) {
          if (arr.size()>1) ev.setDataItem(arr.toArray());
          else ev.setDataItem(arr.get(0));
        }
      }
    }
  }

  /*==================================================================================*/
  /*                                                                                  */
  /* I N T E R F A C E S                                                              */
  /*                                                                                  */
  /*==================================================================================*/

  /*---------------------------------------------.
  | I n t e r f a c e   m e t h o d s            |
  `---------------------------------------------*/

  /*------------------------------------------------.
  | InfoBus Property Change Listener Implementation |
  ------------------------------------------------*/

  public void propertyChange(PropertyChangeEvent ev) {
    // Only "Name" events are handled; the entry moves from the old key to the new one in whichever
    // of the two tables holds it, and a name in neither ends the call.
    if (ev.getPropertyName().compareTo("Name")==0) {
      String oldApplicationName = (String)ev.getOldValue();
      String newApplicationName = (String)ev.getNewValue();
      FwkApplicationInterface application = (FwkApplicationInterface)applicationRegistry.get(oldApplicationName);
      if (application==null) {
        application = (FwkApplicationInterface)eternalRegistry.get(oldApplicationName);
        if (application!=null) {
          eternalRegistry.remove(oldApplicationName);
          eternalRegistry.put(newApplicationName, application);
        }
        else return;
      }
      else {
        applicationRegistry.remove(oldApplicationName);
        applicationRegistry.put(newApplicationName, application);
      }

      // Update Mime Types
      FwkArray arr = new FwkArray();
      // Each per-type table that still holds the old name is re-keyed, and its mime type is
      // collected for the announcement below.
      Enumeration e = applicationMimeTypes.keys();
      while (e.hasMoreElements()) {
        String key = (String)e.nextElement();
        Hashtable registry = (Hashtable)applicationMimeTypes.get(key);
        if (registry.containsKey(oldApplicationName)) {
          arr.add(key);
          registry.remove(oldApplicationName);
          registry.put(newApplicationName, application);
        }
      }

      // Re-announce the item under its new name
      if (arr.size()!=0) {
        String[] mimeType = new String[arr.size()];
        // The collected FwkArray is copied into a String[] because getDataFlavors takes mime type
        // strings.
        System.arraycopy(arr.toArray(), 0, mimeType, 0, arr.size());
        InfoBus ib = null;
        if (this.isConnected()) {
          ib = this.getInfoBus();
          if (ib!=null) {
            ib.fireItemRevoked(oldApplicationName, this);
            ib.fireItemAvailable(newApplicationName, FwkContainer.getDataFlavors(mimeType), this);
          }
        }
      }
    }
  }

  /*------------------------------------------------.
  | InfoBus Vetoable Change Listener Implementation |
  ------------------------------------------------*/

  public void vetoableChange (PropertyChangeEvent ev) throws FwkException {
    // Runs before a rename takes effect, and only for names held in either table. It throws an
    // FwkException wrapping a PropertyVetoException when the new name is already active or parked,
    // which stops the change.
    String oldApplicationName = (String)ev.getOldValue();
    FwkApplicationInterface oldNameAppl = (FwkApplicationInterface)applicationRegistry.get(oldApplicationName);
    if (oldNameAppl==null) oldNameAppl = (FwkApplicationInterface)eternalRegistry.get(oldApplicationName);
    if (oldNameAppl!=null) {
      String newApplicationName = (String) ev.getNewValue();
      FwkApplicationInterface newNameAppl = (FwkApplicationInterface)applicationRegistry.get(newApplicationName);
      if (newNameAppl==null) newNameAppl = (FwkApplicationInterface)eternalRegistry.get(newApplicationName);
      if (newNameAppl!=null) {
        // Duplicate names
        throw new FwkException(-2147461532, "$RCSfile: FwkApplicationProducer.java,v $", "$Revision: 1.6 $", "XQ 1999-11-15 15:12", oldApplicationName+" -> "+newApplicationName, this,
               new PropertyVetoException("Veto on changing applicationcation from "+oldApplicationName+" to "+newApplicationName+".\n"+"An application is already registered under the new name.", ev));
      }
    }
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError with the cause attached, then rethrows
   * any Throwable unchecked, so the conditional expressions that call it need no throws clause.
   */
  static Class classForName(String className) {
	try {
	  try {
	    return Class.forName(className);
	  } catch (ClassNotFoundException notFound) {
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
	  }
    } catch (Throwable exception) {
	  throw sneakyThrow(exception);
	}
  }

  /**
   * T is erased, so the cast never fails and the throwable is thrown unchanged without a checked
   * declaration; the RuntimeException return type only lets callers write throw sneakyThrow(e),
   * and the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
      {
	  throw (T) throwable;
	  }

}
