package com.calvato.fwk;

import com.calvato.fwk.factory.FwkInfoBusProducerFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusDataConsumer;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRequestedEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.infobus.InfoBusMemberSupport;

/*********************************************************************************************
*
* This class is an implementation of the interface javax.infobus.InfoBusDataProducer.
*
*********************************************************************************************/

public abstract class FwkInfoBusProducer extends FwkMimeType implements FwkInfoBusProducerInterface
{

/**
 * Package visible; the producer registers at the factory with whatever controller is current.
 */
FwkControllerInterface controller;

protected void finalize() throws Throwable
{ // de-register
  // Removes this producer from the bus and the factory on collection.
  unregister();
  // call finalize of super class as clean up
  super.finalize();
}

protected FwkInfoBusProducer()
{
}

/*************************************************************************************
*
*  constructor: initialises defaults
*
*  inputs: name
*          array of supported mime types
*  output: none
*
*************************************************************************************/
protected FwkInfoBusProducer(String memberName,String[] mimeTypes)
{ super(mimeTypes);
  // The member name may carry "@bus", so it must be set before register(), which adds the producer
  // only to a bus already joined.
  initialize(memberName);
}

/*************************************************************************************
*
*  constructor: initialises defaults
*
*  inputs: name
*          array of supported mime types
*  output: none
*
*************************************************************************************/
protected FwkInfoBusProducer(String memberName,FwkArrayInterface mimeTypes)
{ super(mimeTypes);
  // Same order as the other constructors: name and bus first, then registration.
  initialize(memberName);
}

/*************************************************************************************
*
*  constructor: initialises defaults
*
*  inputs: name
*          single mime type
*  output: none
*
*************************************************************************************/
protected FwkInfoBusProducer(String memberName,String mimeType)
{ super(mimeType);
  // Same order as the other constructors: name and bus first, then registration.
  initialize(memberName);
}

public void release()
{ // unregister from infobus and factory
  // The controller is cleared only after unregistering, while the factory can still see it.
  unregister();
  // de-reference controller
  controller=null;
  // perform super class release
  super.release();
}

/*************************************************************************************
*
*  initialise basics
*
*************************************************************************************/
protected void initialize(String memberName)
{ controller=null;
  // set the names - sequence is important here
  setMemberName(memberName);
  // perform the complete initialisation
  register();
}

/*************************************************************************************
*
*  get controller reference
*
*  output: the controller, null if not set
*
*************************************************************************************/
public FwkControllerInterface getController()
{ return(controller);
}

/*************************************************************************************
*
*  set controller reference
*
*  inputs: controller which wants to be the storage
*
*************************************************************************************/
public void setController(FwkControllerInterface controller)
{ // first of all unregister from factory
  // The producer re-registers only when the controller actually changes; setting null while it is
  // already null does nothing.
  if (this.controller==null || !this.controller.equals(controller))
  { unregister();
    // store the new controller
    this.controller=controller;
    // perform the complete initialisation
    register();
  }
}

/*************************************************************************************
*
*  check for assignability
*
*  inputs: data flavor array of the desired item
*  output: true if the items assignable
*          false if not
*
*************************************************************************************/
public static boolean isAssignable(DataFlavor[] flavors,DataFlavor[] supported)
{ boolean ret=false;
  // Either array being null gives false.
  if (flavors!=null && supported!=null)
  { int j=0;
    // Stops at the first pair that is equal in any flavor; order only matters for speed.
    int size=flavors.length,len=supported.length;
    for (int i=0;i<size && !ret;i++)
    for (j=0;j<len && !ret;ret=supported[j++].equals(flavors[i]));
  }
  return(ret);
}

/*************************************************************************************
*
*  Return true if the items are assignable. false if not
*
*************************************************************************************/
public boolean isAssignable(DataFlavor[] flavors)
{ return(isAssignable(flavors,getDataFlavors()));
}

/*************************************************************************************
*
*  revoke a data item
*
*  inputs: name of the data item to revoke
*          mimetype to revoke
*  output: true if one consumer revoked
*
*************************************************************************************/
public abstract boolean revoke(String dataItemName,DataFlavor[] flavor);

/*************************************************************************************
*
*  trigger item available event
*
*  description:
*  The method fires an event for the data item available and the corresponding property
*  change.
*
*  inputs: pointer to the data item
*          flavor of this item
*
*  output: none
*
*************************************************************************************/
public void fireItemAvailable(DataItem item,DataFlavor[] flavor)
{ InfoBus ib=getInfoBus();
  // Nothing is fired at all when not on a bus, not even on the item itself.
  if (ib!=null)
  { // a) try dynamic call of "fireItemAvailable" for the data item: this required
    // FwkItems or classes derived from that "DataItem" interface
    try
    { Method m=item.getClass().getMethod("fireItemAvailable",null);
      // The reflective call works for any item that has a public fireItemAvailable(); a missing
      // method or any failure is silently ignored so the bus event still goes out.
      m.invoke(item,null);
    }
    catch (Throwable t) {}
    // b) fire event on InfoBus
    ib.fireItemAvailable((String) item.getProperty("Name"),flavor,this);
  }
}

/*************************************************************************************
*
*  trigger item revoked event
*
*  description:
*  The method fires an event for the data item revoke and the corresponding property
*  change.
*
*  inputs: pointer to the data item
*
*  output: none
*
*************************************************************************************/
public void fireItemRevoked(DataItem item)
{ if (item!=null)
  { InfoBus ib=getInfoBus();
    // a) try dynamic call of "fireItemRevoked": this required a FwkItem
    try
    { Method m=item.getClass().getMethod("fireItemRevoked",null);
      // Unlike fireItemAvailable, the item itself is notified even when no bus is joined.
      m.invoke(item,null);
    }
    catch (Throwable t) {}
    // b) fire event on InfoBus
    if (ib!=null) ib.fireItemRevoked((String) item.getProperty("Name"),this);
  }
}
  
/*************************************************************************************
*
*  internal consumer of the producer
*
*************************************************************************************/
class FwkInfoBusProducerConsumer extends InfoBusMemberSupport implements InfoBusDataConsumer
{ public FwkInfoBusProducerConsumer()
  { super();
  }
  /**
   * Empty handlers: this consumer exists only to take part in a lookup and must ignore bus
   * traffic.
   */
  public void dataItemAvailable(InfoBusItemAvailableEvent event)
  {}
  public void dataItemRevoked(InfoBusItemRevokedEvent event)
  {}
  public void propertyChange(PropertyChangeEvent event)
  {}
}

/*************************************************************************************
*
*  find a specified data item.
*
*  inputs: name of the item
*
*  output: data item - if found (null if not found)
*
*************************************************************************************/
public Object findDataItem(String dataItemName)
{ return(findDataItem(dataItemName,getDataFlavors()));
}

/*************************************************************************************
*
*  find a specified data item.
*
*  inputs: name of the item
*          supported mime type
*
*  output: data item - if found (null if not found)
*
*************************************************************************************/
public Object findDataItem(String dataItemName,DataFlavor[] flavors)
{ // prepare return value
  // Stays null when not on a bus or when nothing is found.
  Object ret=null;
  // get the InfoBus pointer
  InfoBus ib=getInfoBus();
  if (ib!=null)
  { // connect type support to the InfoBus
    // this is a hack because consumer methods are in the InfoBus never called on the producer,
    // but the InfoBus needs a type support class and not the FwkInfoBusProducer
    FwkInfoBusProducerConsumer consumer=new FwkInfoBusProducerConsumer();
    // The temporary consumer is added only for the duration of one lookup; if the lookup throws,
    // it is not removed.
    ib.addDataConsumer(consumer);
    // use consumer member support to find out about the pointer to the consumer.
    // then act as a data consumer
    ret=ib.findDataItem(dataItemName,flavors,consumer);
    // disconnect type support from the InfoBus
    ib.removeDataConsumer(consumer);
  }
  // return item pointer
  return(ret);
}

/*************************************************************************************
*
*  find all specified data items.
*  The method acts exactly like the findDataItem method. There is no difference if only
*  one data item exists.
*
*************************************************************************************/
public Object[] findMultipleDataItems(String dataItemName)
{ return(findMultipleDataItems(dataItemName,getDataFlavors()));
}

/*************************************************************************************
*
*  find all specified data item.
*  The method acts exactly like the findDataItem method. There is no difference if only
*  one data item exists.
*
*  inputs: name of the item
*          supported mime types
*
*  output: array of data item pointers - if found (empty if not connected to an InfoBus)
*
*************************************************************************************/
public Object[] findMultipleDataItems(String dataItemName,DataFlavor[] flavors)
{ // prepare return value
  // Returns an empty array, never null, when not on a bus.
  Object[] ret=new Object[0];
  // find out about InfoBus
  InfoBus ib=getInfoBus();
  // act only if we have an InfoBus for the support
  if (ib!=null)
  { // connect type support to the InfoBus
    // this is a hack because consumer methods are in the InfoBus never called on the producer,
    // but the InfoBus needs a type support class and not the FwkInfoBusProducer
    FwkInfoBusProducerConsumer consumer=new FwkInfoBusProducerConsumer();
    ib.addDataConsumer(consumer);
    // use consumer member support to find out about the pointer to the consumer.
    // then act as a data consumer
    ret=ib.findMultipleDataItems(dataItemName,flavors,consumer);
    // Nested arrays returned by several producers are flattened one level into a single array.
    if (ret!=null && ret.length!=0)
    { // prepare array
      // Elements are added from the last to the first, so the result is in reverse bus order.
      FwkArray arr=new FwkArray();
      // add each object - if array, each element
      for (int i=ret.length-1;i>=0;i--)
      if (ret[i] instanceof Object[])
      { Object[] tmp=(Object[]) ret[i];
        // Only one level is flattened; deeper nested arrays are kept as elements.
        for (int j=tmp.length-1;j>=0;j--) arr.add(tmp[j]);
      }
      else
      arr.add(ret[i]);
      // set return value
      ret=arr.toArray();
    }
    // disconnect type support from the InfoBus
    ib.removeDataConsumer(consumer);
  }
  // return item pointer
  return(ret);
}

/*************************************************************************************
*
*  unregister from infobus and factory
*
*  inputs: none
*  output: none
*
*************************************************************************************/
public void unregister()
{ InfoBus ib=getInfoBus();
  // leave the InfoBus first
  if (ib!=null) ib.removeDataProducer(this);
  // The factory registration is removed even when no bus is joined.
  FwkInfoBusProducerFactory.getInstance().unregister(this);
}

/*************************************************************************************
*
*  register at factory and infobus
*
*  inputs: none
*  output: none
*
*************************************************************************************/
public void register()
{ InfoBus ib=getInfoBus();
  // Without a bus the producer is still registered at the factory.
  if (ib!=null) ib.addDataProducer(this);
  // Registering again after an earlier register depends on the factory tolerating duplicates.
  FwkInfoBusProducerFactory.getInstance().register(this);
}

/*************************************************************************************
*
*  leave and join the InfoBus
*
*  inputs: new name of the infobus
*
*  output: none
*
*************************************************************************************/
public void setInfoBusName(String newName)
{ unregister();
  // The producer unregisters from the old bus before changing buses and registers on the new one
  // after, so it is never listed on a bus it has left.
  super.setInfoBusName(newName);
  // If the join throws, register() is not reached and the producer stays unregistered from the
  // factory.
  register();
}

/*************************************************************************************
*
*  method is called from the InfoBus if some data item receives a dataItemRequest() event
*
*  event: the event that caused the dataItemRequest()
*
*************************************************************************************/
public void dataItemRequested(InfoBusItemRequestedEvent ev)
{ // a) this container hasn't just produced the data item
  // An item already supplied by another producer is left untouched.
  if (ev.getDataItem()==null)
  { // a) trace
    // Bit 0x04 of the trace level enables request tracing.
    if ((FwkContainer.getTraceLevel() & 0x04L)!=0L)
    { FwkContainer.sendTrace(this,0x04L,"Item <"+ev.getDataItemName()+"> requested at "+getInfoBusName(),FwkContainer.getLocalHost(),FwkContainer.getUserName());
    }
    // b) get desired data flavours
    DataFlavor[] flavor=ev.getDataFlavors();
    // c) one of the desired data flavours is fwk flavour
    if (flavor!=null)
    for (int i=flavor.length-1;i>=0;i--) if (flavor[i].getMimeType().compareTo(FWKMIMETYPE)==0) { ev.setDataItem(this); break; }
  }
}

/*************************************************************************************
*
*  forward a received property change as property change of this object
*
*  inputs: event causing the change
*
*************************************************************************************/
public void propertyChange(PropertyChangeEvent ev)
{ firePropertyChange(ev);
}

}
