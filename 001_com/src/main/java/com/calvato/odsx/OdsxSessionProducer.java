package com.calvato.odsx;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.interfaces.odsx.OdsxSessionProducerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

public class OdsxSessionProducer extends FwkInfoBusProducer 
											implements OdsxSessionProducerInterface {
	/**
	 *  This is the component version
   */
	public static final String version = "$Revision: 1.4 $";

	public String getVersion() {
		return version;
	}
	
	/**
	 * The actual data item list  
	 */
	private Hashtable sessionHash;

	/**
	 * Instance counter  
	 */
  static int counter=0;
  
	/**
	 * Resolved lazily on first use by whichever of the constructor, addSession or
	 * dataItemRequested runs first; later calls reuse the cached Class.
	 */
	static Class sessionInterfaceClass;

  
	/**
	 * Default constructor
	 */
	public OdsxSessionProducer() {
		// The counter gives each instance a distinct producer name; it is incremented without
		// synchronization, so concurrent construction can repeat a number.
		super("OdsxSessionProducer["+ counter++ +"]@"+ FwkDataBus.BUSNAME, 
        FwkContainer.getFwkMimeTypes(
        sessionInterfaceClass == null ? 
        sessionInterfaceClass=loadClass("com.calvato.interfaces.odsx.OdsxSessionInterface") :
        sessionInterfaceClass));
		sessionHash = new Hashtable();
	}

	/**
	 *  Revoke data items with a given name.<P>
	 *  Overloaded from FwkInfobusProducer.
	 *  @param itemName            this can be a pattern 
	 *  @param dataFlavor          The requested datatypes.
	 *   @return always true        
	 */
	public boolean revoke(String itemName, DataFlavor[] dataFlavor) {

		// A null name revokes nothing but still reports success, as every path here does.
		if(itemName==null)
			return true;

		if(isAssignable(dataFlavor)) {

      // simple case if itemName is very specific
			if(itemName.indexOf('?')==-1 && itemName.indexOf('*')==-1) { 
				// The session is removed from the table before the revoke event and before
				// close(), so a consumer reacting to the event can no longer be handed this
				// session.
				OdsxSessionInterface sess = (OdsxSessionInterface)sessionHash.remove(itemName);
				if( sess!=null) {
        	fireItemRevoked(sess);
					sess.close();
				}
			}
			else {// case if itemName contains pattern matching characters
				Object[] dataItems = findMultipleDataItems(itemName,dataFlavor);

				if(dataItems != null && dataItems.length != 0) {
					for (int i = dataItems.length - 1; i >= 0; i--) {
						try {
							OdsxSessionInterface sess = (OdsxSessionInterface)dataItems[i];
							// Removal goes by the session's current name rather than the matched
							// object, and a null result means another caller already removed it,
							// so it is neither revoked nor closed twice.
							sess = (OdsxSessionInterface)sessionHash.remove(sess.getSessionName());
							if( sess!=null) {
								fireItemRevoked(sess);
								sess.close();
							}
						}
						catch(Throwable t) {}
					}
				}
			}
		}

		return true;
	}

  public OdsxSessionInterface[] listSessions() {

    // An empty table yields a zero-length array, never null.
    OdsxSessionInterface[] sess = new OdsxSessionInterface[0];
    if(sessionHash!=null && sessionHash.size()!=0) {
      sess = new OdsxSessionInterface[sessionHash.size()];
      Iterator it = sessionHash.keySet().iterator();
      int counter = 0;
      while (it.hasNext()) {
        String key = (String) it.next();
        sess[counter++]=(OdsxSessionInterface)sessionHash.get(key);
      }        
    }
    return sess;
  }
  /**
   * Add a session to this Infobus data item producer.
   * @param odsSession The <code>OdsxSessionInterface</code> data item to add to the InfoBus.
   * @exception FwkException if the session is not connected.
   */
  public void addSession(OdsxSessionInterface odsSession) throws FwkException {
    // Name lookup, uniquifying and insert happen under the table's lock so two sessions with the
    // same name cannot both claim it.
    synchronized( sessionHash ) {
      // construct unique data item name
      String sessionName = odsSession.getSessionName();
      
      // A session without an underlying connection is rejected before it gets a name or enters the
      // table, so nothing is announced on the bus for it.
      if(odsSession.getSession() == null) {
        throw new FwkException(
                  -1073676289, 
                  "$RCSfile: OdsxSessionProducer.java,v $", 
                  "$Revision: 1.4 $", 
                  "NN 2001-01-26 09:08", 
                  "Cannot connect the session <" + sessionName +">.",
                  this,
                  null);
      }
      
      // make the name unique if it is already in use
      if( sessionHash.containsKey( sessionName ) ) {
        // Suffixes start at 2, so a second "S" becomes "S_2", then "S_3", skipping any suffix
        // already taken.
        int i=2;
        String uniqueName;
        do {
          uniqueName = sessionName + "_" + i++;
        } while( sessionHash.containsKey(uniqueName) );
        
        // set new name
        odsSession.setSessionName( uniqueName );
        sessionName = uniqueName;
      }
      
      // for simpler retrieving we keep the data items in a Hashtable
      sessionHash.put( sessionName, odsSession );
      
      // Tell Bus we added a new item
      fireItemAvailable( odsSession, 
        FwkContainer.getDataFlavors(
          sessionInterfaceClass == null ? 
          sessionInterfaceClass=loadClass("com.calvato.interfaces.odsx.OdsxSessionInterface") :
          sessionInterfaceClass ));
    }
  }
  
  /**
   * Remove a session from this Infobus data item producer.
   * @param odsSession The <code>OdsxSessionInterface</code> data item to remove from the InfoBus.
   */
  public void removeSession(OdsxSessionInterface odsSession) {
    removeSession( odsSession.getSessionName() );
  }
  
  /**
   * Remove a session from this Infobus data item producer.
   * @param sessionName The session's name
   */
  public void removeSession(String sessionName) {
    // Unknown names are ignored; close() is called only for a session that was actually in the
    // table.
    OdsxSessionInterface session = (OdsxSessionInterface)sessionHash.remove(sessionName);
    if( session!=null) {
      fireItemRevoked(session);
      session.close();
    }
  }
  
	/**
	 *  Tells the bus that a data item has been added.
	 *  @param dataItem           The new data item.
	 *  @param dataFlavors		    The data item's type description.
	 */
	public void fireItemAvailable(DataItem dataItem, DataFlavor[] dataFlavors) {
		InfoBus ib = getInfoBus();
		if(ib!=null) {
			OdsxSessionInterface sess = (OdsxSessionInterface)dataItem;

      ib.fireItemAvailable(sess.getSessionName(), dataFlavors, this);
		}
	}
  
	/**
	 *  Tells the bus that a data item has been revoked.
	 *  @param dataItem  The data item that is revoked.
	 */
	public void fireItemRevoked(DataItem dataItem) {
		if(dataItem!=null) {
			InfoBus ib = getInfoBus();
			if(ib!=null) {
				OdsxSessionInterface sess = (OdsxSessionInterface)dataItem;

        ib.fireItemRevoked(sess.getSessionName(), this);
			}
		}
	}

	/**
	 * Call by InfoBus if a consumer wants a data item.
	 * @param event	Event properties.
	 */
	public void dataItemRequested(InfoBusItemRequestedEvent event) {
		// The superclass may already have answered the request; this producer fills it only if no
		// data item is set yet.
		super.dataItemRequested(event);


    if(event.getDataItem()==null) {
      String dataItemName = event.getDataItemName();
      if(dataItemName!=null) {
        DataFlavor[] dataFlavors = event.getDataFlavors();

        // check the given data flavors
        int size = dataFlavors == null ? 0 : dataFlavors.length;
        boolean assignable = dataFlavors == null;
        for (int i = 0; i < size && !assignable; i++) {
          // The loop stops at the first flavor whose representation class can accept an
          // OdsxSessionInterface.
          assignable = dataFlavors[i].getRepresentationClass().isAssignableFrom(
                      sessionInterfaceClass == null ? 
                      sessionInterfaceClass=loadClass(
                        "com.calvato.interfaces.odsx.OdsxSessionInterface") :
                      sessionInterfaceClass);
        }
        
        // if assignable
        if(assignable) {
          // simple case if itemName is very specific
          if(dataItemName.indexOf('*')==-1 && dataItemName.indexOf('?')==-1) {
            Object dataItem = sessionHash.get(dataItemName);
            if( dataItem!=null) {
              event.setDataItem(dataItem);
            }
            else { 
              FwkContainer.debug(5, "   OdsxSessionProducer: Requested data item not found: " + dataItemName);
            }
          }
          else {// case if dataItemName contains pattern matching characters
            FwkArray dataItemArray = new FwkArray();
            for (Enumeration e = sessionHash.keys() ; e.hasMoreElements() ;) {
              String deviceID = (String)e.nextElement();
              // With wildcards every matching session is returned together as one
              // OdsxSessionInterface array; if nothing matches, the event stays unanswered.
              if(Pattern.match(deviceID,dataItemName, true)) {
                Object dataItem = sessionHash.get(deviceID);
                if( dataItem!=null) {
                  dataItemArray.add(dataItem);
                }
                else { 
                  FwkContainer.debug(5, 
                    "   OdsxSessionProducer: Requested data item not found: " + dataItemName);
                }
              }
            }
            // if an array was constructed
            if(dataItemArray.size() > 0) {
              // set a data item array as value
              event.setDataItem(dataItemArray.toArray(new OdsxSessionInterface[dataItemArray.size()]));
            }
          }
        }
        else {
          FwkContainer.debug(5, 
            "   OdsxSessionProducer: Requested DataFlavor is not assignable.");
        }
      } 
      else {
        FwkContainer.debug(5, 
          "   OdsxSessionProducer: Data Item Name == null");
      }
    }
  }
  
  /**
   * Just for testing.
   */
  
  public void propertyChange(PropertyChangeEvent ev) {
    System.out.println("%OdsxSessionProducer: propertyChange(PropertyChangeEvent ev)");
    System.out.println(ev.toString());
  }
  static Class loadClass(String name) {
      try {
          return Class.forName(name);
      }
      catch (ClassNotFoundException x) {
          // A missing interface class is turned into an Error, keeping the ClassNotFoundException
          // as its cause, so callers need not declare a checked exception.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
      }
  }

}
