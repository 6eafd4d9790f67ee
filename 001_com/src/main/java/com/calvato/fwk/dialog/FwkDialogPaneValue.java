/*
 * Exposes the bean-style properties of a subclass as named values, found by reflection. A public
 * getX kept only together with a one-argument setX becomes property "X". On first use, createMap
 * scans the public methods into two cached maps from property name to getter and setter.
 * getProperty, setProperty, setProperties, toString and the Map view all start from those maps.
 * Reflection failures are swallowed, returning null or doing nothing. Property-change listener
 * handling is delegated to one FwkPropertyChange instance.
 */
package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyChange;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FwkDialogPaneValue extends AbstractMap implements FwkDialogPaneValueInterface, FwkPropertyChangeInterface {

  public static final String version="$Revision: 1.3 $";
  public String getVersion() { return version; }

  protected String ident;
  protected Map getHt;
  protected Map setHt;

  /**
   * Created in the constructor and shared by every listener and fire method.
   */
  protected FwkPropertyChange propertyChange;

  public FwkDialogPaneValue() {
    this(null);
  }

  public FwkDialogPaneValue(String ident) {
    // The static class cache is filled on first construction. The reflection maps stay null until
    // a property method needs them.
    FwkContainer.addComponentProperties(
      fwkDialogClass == null ? fwkDialogClass=classForName("com.calvato.fwk.dialog.FwkDialog"): fwkDialogClass);
    getHt=null;
    setHt=null;
    setIdent(ident);

    propertyChange = new FwkPropertyChange();
  }

  @Override
  public void release() {
  }  

  // Collects the getter/setter pairs of this class; only properties having both are kept
  private void createMap() {
    // A null getHt marks the maps as not built yet. Both maps are assigned together, so they are
    // built once per instance.
    if (getHt == null) {
      getHt=Collections.synchronizedMap(new HashMap());
      setHt=Collections.synchronizedMap(new HashMap());
      // getMethods includes inherited public methods, such as getClass, which yields key "Class".
      // The pair filter below removes keys that have no matching setter.
      Method[] m=getClass().getMethods();
      int      size=m.length;
      String   name;
      for (int i=0;i<size;++i) {
        name = m[i].getName();
        if (name.startsWith("set")) {
          if (m[i].getParameterTypes().length == 1) {
            // Only one-argument setters count, so setProperty(String, Object) never becomes a
            // property.
            setHt.put(name.substring(3), m[i]);
          }
        } else if (name.startsWith("get")) {
          getHt.put(name.substring(3), m[i]);
        }
      }
      // getProperties and setProperties are framework methods, not properties, so their key is
      // dropped from both maps.
      getHt.remove("Properties");
      setHt.remove("Properties");

      Object next;
      HashSet toBeRemoved = new HashSet();

      // Keeps only complete pairs. For example, getIdent and setIdent keep "Ident", while
      // getVersion alone drops "Version".
      Iterator it = setHt.keySet().iterator();
      if (it != null) {
        while (it.hasNext()) {  
          next = it.next();
          if (getHt.get(next) == null) {
            toBeRemoved.add(next);
          }
        }
      }
      if (! toBeRemoved.isEmpty()) {
        Iterator rit = toBeRemoved.iterator();
        while (rit.hasNext()) {  
          setHt.remove(rit.next());
        }
        toBeRemoved.clear();
      }

      it = getHt.keySet().iterator();
      if (it != null) {
        while (it.hasNext()) {  
          next = it.next();
          if (setHt.get(next) == null) {
            toBeRemoved.add(next);
          }
        }
      }
      if (! toBeRemoved.isEmpty()) {
        Iterator rit = toBeRemoved.iterator();
        while (rit.hasNext()) {  
          getHt.remove(rit.next());
        }
        toBeRemoved.clear();
      }
    }
  }

  @Override
  public Set entrySet() {
    createMap();
    // The Map view maps each property name to its getter Method object, not to the value. Use
    // getProperty for the value.
    return getHt.entrySet();
  }

  @Override
  public String getIdent() {
    return ident;
  }

  @Override
  public Iterator getProperties() {
    createMap();
    return getHt.keySet().iterator();
  }

  @Override
  public Object getProperty(String propertyName) {
    Method  found;
    createMap();
    // An unknown name leaves found null, and the resulting exception is caught below.
    found = (Method)getHt.get(propertyName);
    try {
      Object[] obj;
      obj = null;
      // A null argument array invokes the getter with no arguments.
      return found.invoke(this, obj);
    } catch (Throwable t) {
      // A null return cannot tell a missing property or failed getter apart from a getter that
      // returned null.
      return null;  // unknown property or invocation error
    }
  }

  @Override
  public void setIdent(String name) {
    ident=name;
  }

  @Override
  public void setProperties(Map ht) {
    // Keys must be Strings, because the cast here is outside any try block. Each entry is applied
    // in the map's iteration order.
    Iterator it = ht.keySet().iterator();
    Object   key;
    if (it != null) {
      while (it.hasNext()) {  
        key = it.next();
        setProperty((String)key, ht.get(key));
      }
    }
  }

  @Override
  public void setProperty(String propertyName, Object propertyValue) {
    Method found;
    Object[] obj; 
    createMap();
    // Unknown names, a value of the wrong type and exceptions thrown by the setter are all
    // silently ignored.
    found=(Method) setHt.get(propertyName);
    try {
      obj = new Object[1];
      obj[0] = propertyValue;
      // setProperty fires no change event itself. Any event comes from the invoked setter.
      found.invoke(this, obj);
    } catch (Throwable t) {
      // unknown property or invocation error
    }
  }

  @Override
  public String toString() {
    Iterator     it;
    Object       key;
    StringBuffer sb;
    
    it = getProperties();
    sb = new StringBuffer();
    sb.append(getClass().getName());

    if (it != null) {
      while (it.hasNext()) {  
        key = it.next();
        // Each property adds a line such as "Key: Ident <-> value:Test", with the value read
        // through its getter.
        sb.append("\nKey: " +key+" <-> value:" + getProperty(key.toString()));
      }
    }
    return sb.toString();
  }

  @Override
  public void setSource(FwkInterface source) {
    // This and every listener, suspension and fire method below forward unchanged to the shared
    // propertyChange instance.
    propertyChange.setSource(source);
  }

  @Override
  public void suspendPropertyChangeEvents(boolean suspend) {
    propertyChange.suspendPropertyChangeEvents(suspend);
  }

  @Override
  public boolean isPropertyChangeEventSuspended() {
    return propertyChange.isPropertyChangeEventSuspended();
  }

  @Override
  public FwkArrayInterface getPropertyChangeListenerArray() { 
    return propertyChange.getPropertyChangeListenerArray(); 
  }

  @Override
  public FwkArrayInterface getPropertyChangeListenerArray(String propertyName) { 
    return propertyChange.getPropertyChangeListenerArray(propertyName); 
  }

  @Override
  public FwkArrayInterface getPropertyChangeArray() { 
    return propertyChange.getPropertyChangeArray(); 
  }

  @Override
  public void addPropertyChangeListener(FwkPropertyChangeListenerInterface listener) { 
    propertyChange.addPropertyChangeListener(listener); 
  }

  @Override
  public void addPropertyChangeListener(String name, FwkPropertyChangeListenerInterface listener) { 
    propertyChange.addPropertyChangeListener(name, listener); 
  }

  @Override
  public void firePropertyChange(PropertyChangeEvent evt) { 
    propertyChange.firePropertyChange(evt); 
  }

  @Override
  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void firePropertyChange(String propertyName, char oldValue, char newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void firePropertyChange(String propertyName, long oldValue, long newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void firePropertyChange(String propertyName, float oldValue, float newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void firePropertyChange(String propertyName, double oldValue, double newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void removePropertyChangeListener(FwkPropertyChangeListenerInterface listener) { 
    propertyChange.removePropertyChangeListener(listener); 
  }

  @Override
  public void removePropertyChangeListener(String name, FwkPropertyChangeListenerInterface listener) { 
    propertyChange.removePropertyChangeListener(name, listener); 
  }

  public static void main(String[] args) {
    FwkDialogPaneValue s;
    Iterator           it;
    Object             key;
     
    s = new FwkDialogPaneValue();
    // Demo: "Ident" is the only property of the base class, so this run prints a single "Key:
    // Ident / value:Test" line.
    s.setProperty("Ident", "Test");
    it = s.getProperties();

    System.out.println("FwkDialogPaneValue Properties:");
    if (it != null) {
      while (it.hasNext()) {
        key = it.next();
        System.out.println("Key: " + key 
          +" / value:" + s.getProperty((String)key));
      }
    }
  }

  //==================================== Auto translated static methods and fields ==========================================

  static Class fwkDialogClass;
  /**
   * Converts ClassNotFoundException into NoClassDefFoundError with the original exception as its
   * cause.
   */
  static Class classForName(java.lang.String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (final java.lang.ClassNotFoundException ex) {
      final NoClassDefFoundError err = new NoClassDefFoundError();
      throw (NoClassDefFoundError) err.initCause(ex);
    }
  }
}
