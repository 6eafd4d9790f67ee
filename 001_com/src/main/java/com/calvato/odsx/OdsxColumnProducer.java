/*
 * Publishes the channels of ODS value matrices on an InfoBus as column items and withdraws them
 * again. add stores a matrix under its ASAM path and creates one column item per channel, named
 * path#column. When the path yields a group name, it also creates a group item named VM(path) that
 * holds those columns, and it announces every item as available. Three maps shared by all methods
 * track matrices, columns and groups; dataItemRequested answers consumers from the column and
 * group maps, either by exact name or by wildcard, while remove and revoke take entries out and
 * announce the revocation.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkColumnAccessGroup;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

import org.cytavex.ods.Measurement;
import org.cytavex.ods.SubMatrix;
import org.cytavex.ods.ValueMatrix;

/**
 * OdsxColumnProducer is an info bus producer that provides FwkColumnAccessInterface
 * instances for each channel of a ValueMatrix.
 * <p/>
 *
 * @see FwkColumnAccessInterface
 */
public class OdsxColumnProducer extends FwkInfoBusProducer {
  public static final String version = "$Revision: 1.5 $";

  /**
   * Created lazily by getInstance; VMColumnGroup reads it when naming a group, which works because
   * add can only run on this instance after it has been assigned.
   */
  private static OdsxColumnProducer singleInstance;

  /**
   * ASAM path to ValueMatrix; remove lists the matrix's columns again from here, and wildcard
   * revoke searches its values.
   */
  private HashMap elementHash   = new HashMap();
  /**
   * Column item name, built by createDataItemName, to its OdsxColumnAccess.
   */
  private HashMap columnHash = new HashMap();
  /**
   * Group name, VM(path) from getVMName, to the group holding that matrix's columns.
   */
  private HashMap vmHash     = new HashMap();

  public String getVersion() {
    return version;
  }

  /**
   * Registers as OdsxColumnProducer@ plus the data bus name, offering the MIME types for
   * FwkColumnAccessInterface.
   */
  private OdsxColumnProducer() {
    super("OdsxColumnProducer@" + FwkDataBus.BUSNAME, FwkContainer.getFwkMimeTypes(
        FwkColumnAccessInterface.class
    ));
  }

  public static synchronized OdsxColumnProducer getInstance() {
    if (singleInstance == null) {
      singleInstance = new OdsxColumnProducer();
    }
    return singleInstance;
  }

  /**
   * Acts only when the flavors fit this producer, and returns true in every case. A plain name is
   * removed from all three maps, and each entry found there is released and announced as revoked.
   * A name with '?' or '*' is resolved through findMultipleDataItems: matching columns leave the
   * column map at once, while matching matrices are first noted by path and handled in the second
   * loop together with their groups.
   */
  public boolean revoke(String itemName,
                        DataFlavor[] flavor) {
    if (itemName != null) {
      Object[] arr = null;
      if (isAssignable(flavor)) {
        if ((itemName.indexOf('?') == -1) && (itemName.indexOf('*') == -1)) {
          DataItem item = (DataItem) elementHash.remove(itemName);
          if (item != null) {
            item.release();
            fireItemRevoked(item);
          }
          item = (DataItem) columnHash.remove(itemName);
          if (item != null) {
            item.release();
            fireItemRevoked(item);
          }
          item = (DataItem) vmHash.remove(itemName);
          if (item != null) {
            item.release();
            fireItemRevoked(item);
          }
        } else {
          arr = findMultipleDataItems(itemName, flavor);
          if ((arr != null) && (arr.length != 0)) {
            FwkArray vmArr = new FwkArray();
            for (int i = arr.length - 1; i >= 0; --i) {
              // Maps the matrix back to its path by a linear search over the keys, stopping at the
              // first key whose value equals it.
              if (arr[i] instanceof ValueMatrix && elementHash.containsValue(arr[i])) {
                Iterator it = elementHash.keySet().iterator();
                boolean found = false;
                while ((!found) && it.hasNext()) {
                  String name = (String) it.next();
                  found = arr[i].equals(elementHash.get(name));
                  if (found) {
                    vmArr.add(name);
                  }
                }
              } else if (arr[i] instanceof FwkColumnAccessInterface) {
                String name = ((FwkColumnAccessInterface) arr[i]).getName();
                DataItem item = (DataItem) columnHash.remove(name);
                if (item != null) {
                  item.release();
                  fireItemRevoked(item);
                }
              }
            }
            // For each noted path, the element entry is removed and announced, then the group name
            // is derived; paths without ']' have no group and are skipped.
            int size = vmArr.size();
            for (int i = 0; i < size; i++) {
              String name = (String) vmArr.get(i);
              fireItemRevoked((DataItem) elementHash.remove(name));
              name = getVMName(name);
              if (name != null) {
                DataItem item = (DataItem) vmHash.remove(name);
                if (item != null) {
                  item.release();
                  fireItemRevoked(item);
                }
              }
            }

          }
        }
      }
    }
    return true;
  }

  /**
   * Publishes under the measurement's ASAM path; any failure, including one inside add, is
   * rethrown wrapped in an FwkException.
   */
  public void add(Measurement meaIe) {
    try {
      add(meaIe.getAsamPath(), meaIe.getValueMatrix());
    } catch (Throwable meaT) {
      throw new FwkException(-1073676289, "$RCSfile: OdsxColumnProducer.java,v $", "$Revision: 1.5 $",
                      "JD 1999-06-28 14:25", "Cannot get the ValueMatrix from Measurement", this, meaT);
    }
  }

  public void add(SubMatrix subIe) {
    try {
      add(subIe.getAsamPath(), subIe.getValueMatrix());
    } catch (Throwable meaT) {
      throw new FwkException(-1073676289, "$RCSfile: OdsxColumnProducer.java,v $", "$Revision: 1.5 $",
                      "JD 1999-06-28 14:25", "Cannot get the ValueMatrix from SubMatrix", this, meaT);
    }
  }

  /**
   * Does nothing unless an InfoBus is attached and both arguments are non-null. For
   * /[Measurement]A4 with channels speed and time, it stores the matrix and creates group
   * VM(/[Measurement]A4). It then publishes /[Measurement]A4#speed and /[Measurement]A4#time, and
   * the group last, once all its children are in it.
   */
  public void add(String asamPath, ValueMatrix vm) {
    InfoBus ib = getInfoBus();
    if ((ib != null) && (vm != null) && (asamPath != null)) {
      elementHash.put(asamPath, vm);

      FwkColumnAccessGroup group = null;
      try {
        // A failure here is ignored; if it happens before the group exists, group stays null and
        // the columns are published without one.
        group = new VMColumnGroup(asamPath);
        group.setProperty("InfoBusSource", this);
        vmHash.put(group.getName(), group);
      } catch (Throwable t) {
      }

      try {
        // The pattern * lists every channel; a failure aborts the remaining columns and is
        // rethrown, leaving columns already published in place.
        String[]   columnNames = vm.listColumns("*");
        for (int i = 0; i < columnNames.length; i++) {
          String dataItemName = createDataItemName(asamPath, columnNames[i]);
          OdsxColumnAccess column = new OdsxColumnAccess(this, vm, dataItemName, columnNames[i]);
          columnHash.put(dataItemName, column);
          fireItemAvailable(column,
                            FwkContainer.getDataFlavors(
                              FwkColumnAccessInterface.class)
          );
          if (group != null) {
            group.addChild(column);
          }
        }
        if (group != null) {
          fireItemAvailable(group,
                            FwkContainer.getDataFlavors(
                              FwkColumnAccessInterface.class)
          );
        }
      } catch (Throwable e) {
        throw new FwkException(-1073676289, "$RCSfile: OdsxColumnProducer.java,v $", "$Revision: 1.5 $",
                      "JD 1999-14-04 11:55",
                      null,this,e);
      }
    }
  }

  public static String createDataItemName(String asamPath, String columnName) {
    return asamPath + "#" + columnName;
  }

  /**
   * Returns VM(path) only when the path contains ']'; otherwise null, and remove and wildcard
   * revoke then skip the group.
   */
  protected String getVMName(String path) {
    String ret = null;
    int index = path.lastIndexOf(']');
    if (index > -1) {
      ret = "VM(" + path + ")";
    }
    return ret;
  }

  /**
   * Keeps the text after the ']' of the last /[ segment: /[Test]A0;/[Measurement]A4 splits into
   * "", Test]A0; and Measurement]A4, giving A4. A name VM(...) is shortened inside and wrapped
   * again, giving VM(A4). A name with no ']' in its last segment is returned unchanged.
   */
  public static String getItemShortName(String name) {
    String ret = name;
    if (name.startsWith("VM(")) {
      int index = name.lastIndexOf(")");
      return "VM(" + getItemShortName(name.substring(3,index)) + ")";
    }
    String[] arr = name.split("/\\[");
    int index = -1;
    if (arr.length > 0) {
      index = arr[arr.length-1].indexOf(']');
    }
    if (index > -1) {
      ret = arr[arr.length-1].substring(index+1);
    }
    return ret;
  }

  /**
   * Splits at the last '#': /[Measurement]A4#speed gives speed. With no '#', the index is -1 and
   * the whole name is returned; null comes back only when the name starts with '#'.
   */
  public static String getColumnName(String dataItemName) {
    int sepIndex = dataItemName.lastIndexOf('#');
    return (sepIndex != 0) ? dataItemName.substring(sepIndex + 1) : null;
  }

  /**
   * Returns the part before the last '#', undoing createDataItemName; null when the name starts
   * with '#'.
   */
  protected static String getAsamPath(String dataItemName) {
    int sepIndex = dataItemName.lastIndexOf('#');
    return (sepIndex != 0) ? dataItemName.substring(0, sepIndex) : null;
  }

  public void propertyChange(PropertyChangeEvent ev) {
    System.out.println("%TestDataProducer: propertyChange(PropertyChangeEvent ev)");
    System.out.println(ev.toString());
  }

  /**
   * Fills in an item only if the superclass set none. An exact name is looked up in the column map
   * before the group map. A pattern is matched against every key of both maps, columns first, each
   * in map iteration order, and the matches are returned as one FwkColumnAccessInterface array;
   * with no match the event stays empty.
   */
  public void dataItemRequested(InfoBusItemRequestedEvent ev) {
    super.dataItemRequested(ev);
    if (ev.getDataItem() == null) {
      String dataItemName = ev.getDataItemName();
      Object dataItem;
      if (dataItemName != null) {
        if (isAssignable(ev.getDataFlavors())) {
          if ((dataItemName.indexOf('*') == -1) && (dataItemName.indexOf('?') == -1)) {
            if (columnHash.containsKey(dataItemName)) {
              ev.setDataItem(columnHash.get(dataItemName));
            } else if (vmHash.containsKey(dataItemName)) {
              ev.setDataItem(vmHash.get(dataItemName));
            }
          } else {
            FwkArray dataItemArray = new FwkArray();

            Iterator it = columnHash.keySet().iterator();
            while (it.hasNext()) {
              String itemName = (String) it.next();
              if (Pattern.match(itemName, dataItemName, true)) {
                dataItem = columnHash.get(itemName);
                if (dataItem != null) {
                  dataItemArray.add(dataItem);
                } else {
                  FwkContainer.debug(5, "   OdsxColumnProducer: Requested data item not found: " + dataItemName);
                }
              }
            }
            it = vmHash.keySet().iterator();
            while (it.hasNext()) {
              String itemName = (String) it.next();
              if (Pattern.match(itemName, dataItemName, true)) {
                dataItem = vmHash.get(itemName);
                if (dataItem != null) {
                  dataItemArray.add(dataItem);
                } else {
                  FwkContainer.debug(5, "   OdsxColumnProducer: Requested data item not found: " + dataItemName);
                }
              }
            }
            if (dataItemArray.size() > 0) {
              ev.setDataItem(dataItemArray.toArray(new FwkColumnAccessInterface[dataItemArray.size()]));
            }

          }
        }
      }
    }
  }

  public void remove(SubMatrix subIe) {
    try {
      remove(subIe.getAsamPath());
    } catch (Throwable meaT) {
      throw new FwkException(-1073676289, "$RCSfile: OdsxColumnProducer.java,v $", "$Revision: 1.5 $",
                      "JD 2001-01-09 10:17", "Cannot remove ValueMatrix", this, meaT);
    }
  }

  public void remove(Measurement meaIe) {
    try {
      remove(meaIe.getAsamPath());
    } catch (Throwable meaT) {
      throw new FwkException(-1073676289, "$RCSfile: OdsxColumnProducer.java,v $", "$Revision: 1.5 $",
                      "JD 2001-01-09 10:17", "Cannot remove ValueMatrix", this, meaT);
    }
  }

  /**
   * Ignores a null path, a missing InfoBus, or a path never added. The matrix entry is removed
   * first, then each column name is rebuilt from the matrix's current channel list and revoked,
   * and finally the VM(path) group is revoked.
   */
  public void remove(String asamPath) {
    InfoBus ib = getInfoBus();
    if ((ib != null) && (asamPath != null)) {
      ValueMatrix vm = (ValueMatrix) elementHash.remove(asamPath);
      if (vm != null) {
        String groupName;
        try {
          String[]   columnNames = vm.listColumns("*");
          for (int i = 0; i < columnNames.length; i++) {
            String dataItemName = createDataItemName(asamPath, columnNames[i]);
            revoke(dataItemName,
                   FwkContainer.getDataFlavors(
                       FwkColumnAccessInterface.class)
            );
          }
          groupName = getVMName(asamPath);
          if (groupName != null) {
            revoke(groupName,
                   FwkContainer.getDataFlavors(
                       FwkColumnAccessInterface.class)
            );
          }
        } catch (Throwable e) {
          throw new FwkException(-1073676289, "$RCSfile: OdsxColumnProducer.java,v $", "$Revision: 1.5 $",
                      "MK 2000-19-01 11:59",
                      null,this,e);
        }
        // Drops the local reference and asks the runtime for a garbage collection.
        vm = null;
        System.gc();
      }
    }
  }

  /**
   * Prints how a sample ASAM path splits on /[, the same split getItemShortName uses, and how its
   * last segment splits again.
   */
  static public void main(String[] args) {
    String s = "/[Environment]MDF/[Test]A0;/[SubTest]A4;/[Measurement]A4;/[SubMatrix]159#p_kupp_ada.av[0]";
    String p = "/\\[";
    String[] arr = s.split(p);
    System.out.println(s + " " + arr.length + " - " + p);
    for (int i = 0; i < arr.length; i++) {
      System.out.println(arr[i]);
    }
    if (arr.length > 0) {
      arr = arr[arr.length-1].split("\\A*\\]");
      System.out.println("*********************");
      for (int i = 0; i < arr.length; i++) {
        System.out.println(arr[i]);
      }
    }
  }

  /**
   *  Inner class VMColumnGroup extends FwkColumnAccessGroup.
   */
  protected class VMColumnGroup extends FwkColumnAccessGroup {
    /**
     * Names the group with getVMName and gives it the shortened form of that name from
     * getItemShortName.
     */
    public VMColumnGroup(String path) {
      super(OdsxColumnProducer.singleInstance.getVMName(path),
            OdsxColumnProducer.getItemShortName(OdsxColumnProducer.this.getVMName(path)));
      shortName = columnName;
    }
  }

}
