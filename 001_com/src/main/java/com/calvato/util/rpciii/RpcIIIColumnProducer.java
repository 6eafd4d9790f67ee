/*
 * Publishes the channels of files read by RpcIIIFileDataObserver on the framework InfoBus as
 * column data items, through one lazily created shared instance. add opens the file, keeps the
 * observer in elementHash under the file spec, and wraps each channel plus a computed Time column
 * in column objects. These are collected under a ColumnGroup stored in vmHash under the group's
 * name. When publishing, each column goes into columnHash before it is announced, and the group is
 * announced last. Requests are answered from columnHash and vmHash by exact name or wildcard,
 * while revoke and remove take items out of the maps and announce their revocation.
 */
package com.calvato.util.rpciii;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnAccessGroup;
import com.calvato.fwk.FwkColumnDataObserverDouble;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

public class RpcIIIColumnProducer extends FwkInfoBusProducer
{
   /**
    * The version of the class.
    */
    public static final String version = "$Revision: 1.5 $";

   /**
    * Returns the version of the class.
    */
   public String getVersion()
   {
      return "$Revision: 1.5 $";
   }

  /**
   * Set once by getInstance and kept for the life of the class.
   */
  private static RpcIIIColumnProducer singleInstance;

  /**
   * Maps a file spec to its observer. Time columns look their observer up here, so the entry must
   * exist before a TimeColumn is built.
   */
  private HashMap elementHash  = new HashMap();

  /**
   * Maps published column item names to column objects; it is filled only when add runs with
   * publish true.
   */
  private HashMap columnHash = new HashMap();

  /**
   * Maps group names to ColumnGroup objects; add fills it whether or not it publishes.
   */
  private HashMap vmHash = new HashMap();

  private RpcIIIColumnProducer()
  {
    // Registers under a name derived from the framework bus name and offers the flavors the
    // container lists for column access items.
    super("RpcIIIColumnProducer@"+FwkDataBus.BUSNAME,
          FwkContainer.getFwkMimeTypes(FwkColumnAccessInterface.class));
  }

  /**
   * Synchronized, so concurrent first calls create only one producer.
   */
  public static synchronized RpcIIIColumnProducer getInstance()
  {
    if (singleInstance == null)
      singleInstance = new RpcIIIColumnProducer();

    return singleInstance;
  }

  public boolean revoke(String itemName, DataFlavor[] flavor)
  {
    // A null name revokes nothing but still reports true, as every path here does.
    if (itemName == null)
      return true;
    // Acts only when the given flavors are ones this producer serves.
    if (isAssignable(flavor))
    {
      // Wildcard revocation collects group names first and removes them after the loop, so
      // vmHash is not changed while its keys are iterated.
      if (itemName.indexOf('?') > -1 || itemName.indexOf('*') > -1)
      { // Wildcard name: revoke every matching item
        Object[] arr = this.findMultipleDataItems(itemName, flavor);
        if (arr != null && arr.length != 0)
        {
          FwkArray vmArr = new FwkArray();
          for (int i = arr.length - 1; i>= 0; i--)
          {
            // Groups are only recorded here by their vmHash key. Columns are removed from
            // columnHash, released and announced at once.
            if (arr[i] instanceof ColumnGroup && this.vmHash.containsValue(
              arr[i]))
            {
              Iterator it = this.vmHash.keySet().iterator();
              boolean found = false;
              while (!found && it.hasNext())
              {
                String name = (String)it.next();
                found = arr[i].equals(this.vmHash.get(name));
                if (found)
                  vmArr.add(name);
              }
            }
            else if (arr[i] instanceof FwkColumnAccessInterface)
            {
              String name = ((FwkColumnAccessInterface)arr[i]).getName();
              DataItem item = (DataItem)this.columnHash.remove(name);
              if (item != null)
              {
                item.release();
                fireItemRevoked(item);
              }
            }
          }
          int size = vmArr.size();
          for (int i = 0; i < size; i++)
          {
            String name = (String)vmArr.get(i);
            this.fireItemRevoked((DataItem)vmHash.remove(name));
          }
        }
      }
      else
      {
        // An exact name is looked up as a file spec in elementHash and as a column name in
        // columnHash, and each hit is released and announced.
        DataItem item = (DataItem)this.elementHash.remove(itemName);
        if (item != null)
        {
          item.release();
          fireItemRevoked(item);
        }
        item = (DataItem)this.columnHash.remove(itemName);
        if (item != null)
        {
          item.release();
          fireItemRevoked(item);
        }
      }
    }
    return true;
  }

  /**
   * Loads the file without announcing its columns; the group is still registered in vmHash.
   */
  public static FwkColumnAccessInterface readFile(String fileSpec)
  {
    return getInstance().add(fileSpec, false);
  }

  /**
   * Loads the file and announces every column and then the group.
   */
  public static FwkColumnAccessInterface addFile(String fileSpec)
  {
    return getInstance().add(fileSpec, true);
  }

  public FwkColumnAccessInterface add(String fileSpec, boolean publish)
  {
    // Nothing is loaded when the producer has no InfoBus or the spec is null, and the result is
    // then null.
    InfoBus ib = getInfoBus();
    FwkColumnAccessGroup group = null;
    if (ib != null && fileSpec != null)
    {
      RpcIIIFileDataObserver observer = null;
      try
      {
        // If the header cannot be read, nothing is stored and FwkException is thrown with the
        // cause attached.
        observer = new RpcIIIFileDataObserver(fileSpec);
        elementHash.put(fileSpec, observer);
      }
      catch (Throwable tHdr)
      {
        throw new FwkException(-1073676289, "$RCSfile: "+
        "RpcIIIColumnProducer.java,v $", "$Revision: 1.5 $",
        "QZ 2003-10-06 13:10",
        "Cannot read header from file <"+fileSpec+">.", this, tHdr);
      }
      try
      {
        // Group creation errors are swallowed. group then stays null, columns are still created
        // without a parent, and the method returns null.
        java.io.File file = new java.io.File(fileSpec);
        group = new ColumnGroup(file);
        group.setProperty("InfoBusSource", this);
        vmHash.put(group.getName(), group);
      }
      catch (Throwable t) {}

      try
      {
        // One column is made per channel index from 0 to CHANNELS minus 1, and all of them share
        // the same observer.
        int len = observer.getCHANNELS();
        for (int i = 0; i < len; i++)
        {
          FwkColumnAccessInterface column =
            new RpcIIIColumnAccess(this, observer, i);

          if (publish)
          {
            columnHash.put(column.getName(), column);
            fireItemAvailable(column, FwkContainer.getDataFlavors(
                                 FwkColumnAccessInterface.class));
          }
          if (group != null) group.addChild(column);
        }
          // The Time column comes after the channels. Its constructor reads the observer from
          // elementHash, which the earlier put has already filled.
          FwkColumnAccessInterface column = new TimeColumn(fileSpec);
          if (publish)
          {
            columnHash.put(column.getName(), column);
            fireItemAvailable(column, FwkContainer.getDataFlavors(
                                 FwkColumnAccessInterface.class));
          }
          if (group != null) group.addChild(column);
          // The group is announced last, so listeners receive it with all its children attached.
          if (publish && group != null)
          {
            fireItemAvailable(group, FwkContainer.getDataFlavors(
                                 FwkColumnAccessInterface.class));
          }
      }
      catch (Throwable e)
      {
        throw new FwkException(-1073676289, "$RCSfile: "+
        "RpcIIIColumnProducer.java,v $", "$Revision: 1.5 $",
        "QZ 1999-14-04 11:55", null, this, e);
      }
    }
    return group;
  }

  /**
   * Builds file/column#number, or file/column when number is null: run1, Force and 3 give
   * run1/Force#3.
   */
  public static String createDataItemName(String filename, String columnName,
    String columnNumber)
  {
    String item;
    if (columnNumber != null)
      item = filename+"/"+columnName+"#"+columnNumber;
    else
      item = filename+"/"+columnName;
    return item;
  }

  /**
   * Strips the last bracketed part of a name. If the text after the final ] (up to a # or ), or to
   * the end) parses as an integer, only the [...] is cut and the result is shortened again, so
   * A[1]2 becomes A2. Otherwise only the text after ] is kept, with the VM( prefix restored for
   * names that start with VM( and end with ). So VM(x[a]b) gives VM(b) and X[3]Ch#5 gives Ch#5.
   * Names without ] come back unchanged.
   */
  public static String getItemShortName(String name)
  {
    String ret = name;

    int index = name.lastIndexOf(']');
    if (index > -1)
    {
      int crossIndex = name.indexOf('#', index);
      if (crossIndex < 0)
        crossIndex = name.indexOf(')', index);
      boolean isColumnName = crossIndex > 0;
      boolean isSM = false;
      try
      {
        if (isColumnName)
          Integer.parseInt(name.substring(index+1, crossIndex));
        else
          Integer.parseInt(name.substring(index+1, name.length()));
        isSM = true;
      }
      catch (Throwable t) {}
      if (isSM)
      {
        int idx = name.lastIndexOf('[');
        name = name.substring(0, idx)+name.substring(index+1, name.length());
        ret = getItemShortName(name);
      }
      else if (name.indexOf("VM(") == 0 && name.endsWith(")"))
        ret = "VM("+name.substring(index+1, name.length());
      else
        ret = name.substring(index+1, name.length());
    }
    return ret;
  }

  /**
   * Returns the text between the last / and the last #, so run1/Force#3 gives Force. Names without
   * #, such as run1/Time, give null.
   */
  public static String getColumnName(String dataItemName)
  {
    int sep1 = dataItemName.lastIndexOf('/');
    int sep2 = dataItemName.lastIndexOf('#');
    return (sep1>=0 && sep2>0)?
            dataItemName.substring(sep1+1, sep2):null;
  }

  public void propertyChange(PropertyChangeEvent ev)
  {
    // Only prints the event and changes no state.
    System.out.println("%TestDataProducer: propertyChange(PropertyChangeEvent ev)");
    System.out.println(ev.toString());
  }

  public void dataItemRequested(InfoBusItemRequestedEvent ev)
  {
    // The superclass gets the first chance, and this method fills the event only when that left
    // the item empty.
    super.dataItemRequested(ev);
    if (ev.getDataItem() == null)
    {
      String dataItemName = ev.getDataItemName();
      if (dataItemName != null && isAssignable(ev.getDataFlavors()))
      {
        if (dataItemName.indexOf('*') == -1 && dataItemName.indexOf('?') == -1)
        {
          // An exact name prefers a column over a group with the same name.
          if (this.columnHash.containsKey(dataItemName))
            ev.setDataItem(this.columnHash.get(dataItemName));
          else if (this.vmHash.containsKey(dataItemName))
            ev.setDataItem(this.vmHash.get(dataItemName));
        }
        else
        {
          // A wildcard name collects matching columns and then matching groups into one array, and
          // the event is set only when at least one item matched.
          FwkArray dataItemArray = new FwkArray();
          Iterator it = this.columnHash.keySet().iterator();
          while (it.hasNext())
          {
            String itemName = (String)it.next();
            if (Pattern.match(itemName, dataItemName, true))
            {
              Object dataItem = this.columnHash.get(itemName);
              if (dataItem != null)
                dataItemArray.add(dataItem);
              else
                FwkContainer.debug(5,
                  "   RpcIIIColumnProducer: Requested data item not found: "+
                  dataItemName);
            }
          }
          it = this.vmHash.keySet().iterator();
          while (it.hasNext())
          {
            String itemName = (String)it.next();
            if (Pattern.match(itemName, dataItemName, true))
            {
              Object dataItem = this.vmHash.get(itemName);
              if (dataItem != null)
                dataItemArray.add(dataItem);
              else
                FwkContainer.debug(5,
                  "   RpcIIIColumnProducer: Requested data item not found: "+
                  dataItemName);
            }
          }
          if (dataItemArray.size() > 0)
            ev.setDataItem(dataItemArray.toArray(
              new FwkColumnAccessInterface[dataItemArray.size()]));
        }
      }
    }
  }

  /**
   * Undoes add for one file spec, and does nothing unless an observer was stored under it.
   */
  public void remove(String fileSpec)
  {
    InfoBus ib = getInfoBus();
    FwkColumnAccessGroup group = null;
    if (ib != null && fileSpec != null)
    {
      RpcIIIFileDataObserver observer = null;
      try
      {
        observer = (RpcIIIFileDataObserver)elementHash.remove(fileSpec);
      }
      catch (Throwable tHdr)
      {
        throw new FwkException(-1073676289, "$RCSfile: "+
        "RpcIIIColumnProducer.java,v $", "$Revision: 1.5 $",
        "QZ 2003-10-06 13:10",
        "Cannot read header from file <"+fileSpec+">.", this, tHdr);
      }
      if (observer != null)
      {
        try
        {
          // remove relies on a group rebuilt from the same path having the name add stored it
          // under in vmHash. The revocation event carries this new group object, and errors here
          // are swallowed.
          java.io.File file = new java.io.File(fileSpec);
          group = new ColumnGroup(file);
          vmHash.remove(group.getName());
          if (group != null)
          {
              fireItemRevoked(group);
          }
        }
        catch (Throwable t) {}

        try
        {
          // Column names are rebuilt exactly as the column constructor builds them, so the
          // columnHash keys match.
          int len = observer.getCHANNELS();
          for (int i = 0; i < len; i++)
          {
            String dataItemName =
              RpcIIIColumnProducer.createDataItemName(
                observer.getIdent(),
                observer.getChannelName(i),
                observer.getChannelNumber(i));
            RpcIIIColumnAccess column =
              (RpcIIIColumnAccess)columnHash.remove(dataItemName);
            fireItemRevoked(column);
          }
          // The file is released with its columns.
          observer.close();
        }
        catch (Throwable e)
        {
          throw new FwkException(-1073676289, "$RCSfile: "+
          "RpcIIIColumnProducer.java,v $", "$Revision: 1.5 $",
          "QZ 1999-14-04 11:55", null, this, e);
        }
      }
    }
  }

  /**
   * Built from a File. The short name is copied from the columnName that the superclass
   * constructor set.
   */
  protected class ColumnGroup extends FwkColumnAccessGroup
  {
    public ColumnGroup(File file)
    {
      super(file.getAbsolutePath(), file.getName());
      this.shortName = this.columnName;
    }
  }

  /**
   * Computed time axis: row i is i times the file's sample interval, so dt 0.002 gives 1.0 at row
   * 500. Row count and flags follow the observer's channel length and fall back to 0 or empty
   * arrays on errors, and writes are ignored.
   */
  protected class Time extends FwkColumnDataObserverDouble
  {
    String fileSpec;
    double dt;

    public Time(String fileSpec)
    {
      this.fileSpec = fileSpec;
      RpcIIIDataObserver observer =
        (RpcIIIDataObserver)elementHash.get(fileSpec);
      // Requires the file's observer to be in elementHash already, and dt stays fixed from
      // construction on.
      dt = observer.getDELTA_T();
    }

    public int getCount()
    {
      int      ret;

      try
      {
        RpcIIIDataObserver observer
          = (RpcIIIDataObserver)elementHash.get(fileSpec);
        ret = observer.getChannelLength();
      }
      catch (Throwable t)
      { ret = 0; }
      return ret;
    }

    public short getFlagAt(int i)
    {
      return 15;
    }

    public short[] getFlags()
    {
      short[]       ret;
      RpcIIIDataObserver observer
          = (RpcIIIDataObserver)elementHash.get(fileSpec);
      try
      {
        ret = new short[observer.getChannelLength()];
        Arrays.fill(ret, (short) 15);
      }
      catch (Throwable t)
      { ret = new short[0]; }
      return ret;
    }

    public double getValueAt(int i)
    {
      return dt*i;
    }

    public double[] getValues()
    {
      int      len,i;
      double[] ret;
      RpcIIIDataObserver observer =
        (RpcIIIDataObserver)elementHash.get(fileSpec);
      try
      {
        len = observer.getChannelLength();
        ret = new double[len];
        for (i = 0; i < len; i++)
          ret[i] = getValueAt(i);
      }
      catch (Throwable t) { ret = new double[0]; }
      return ret;
    }

    public void setFlagAt(int index, short flag) {}

    public void setValueAt(int index, double value) {}
  }

  /**
   * Time column with item name fileSpec/Time, unit s and title Time. It is the only column type
   * here that reports itself independent.
   */
  protected class TimeColumn extends FwkColumnAccess
  {
    public TimeColumn(String fileSpec)
    {
      super(RpcIIIColumnProducer.createDataItemName(fileSpec, "Time", null),
        "Time", "s",
        new Time(fileSpec));
      this.shortName = "Time";
      this.setTitleName(this.shortName);
    }

    public boolean isIndependent()
    { return true; }


  }

}
