/*
 * A Swing list that shows the items published on an InfoBus by display name, with group items
 * first, then plain items, each with an icon. An inner consumer queries the bus using the current
 * filter and data flavors. Each setter, each revocation and each assignable availability event
 * calls update. Update clears the two sorted name lists and the name-to-object table, refills them
 * through loadItems and addInfoBusItem, and resets the list data. Rendering, tooltips,
 * drag-and-drop and the right-click popup all map a shown name back to its bus object through that
 * table.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkDragAndDrop;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.FwkStringTransfer;
import com.calvato.fwk.command.FwkCopyToClipboardCommand;
import com.calvato.fwk.command.FwkStringSaveAsCommand;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkInfoBusImmediateAccessInterface;
import com.calvato.interfaces.fwk.FwkInstructionInterface;
import com.calvato.interfaces.fwk.FwkPersistenceInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/**
 * Displays the available infobus items.
 * 
 */
public class FwkInfoBusItemList extends JList
    implements FwkPropertyChangeListenerInterface {

  public static final String version = "$Revision: 1.5 $";

  public String getVersion() {
    return version;
  }

  public FwkArrayInterface getFwkMimeTypes() {
    // Looks up the interface class once and caches it in a static field; classForName turns a
    // missing class into a NoClassDefFoundError.
    return FwkContainer.
      getFwkMimeTypes(fwkInterfaceClass != null ? fwkInterfaceClass : (fwkInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkInterface")));
  }
    
  /**
   * One-element array that update shows when neither the group list nor the item list has entries.
   */
  static final String [] empty = new String [] {""};
  /**
   * Names of non-group items, kept sorted; in the displayed list they follow all group names.
   */
  protected FwkSortedArray dataItemList;
  /**
   * Names of group items, kept sorted; they occupy the first groupList.size() rows of the list.
   */
  protected FwkSortedArray groupList;

  /**
   * Maps each display name to its bus object; a second object with the same name replaces the
   * first.
   */
  protected Hashtable dataObject;
  protected ItemListConsumer consumer;
  CellRenderer cellRenderer;
  /**
   * Shared with the consumer: its constructor fills this field and getDataFlavors returns it, so
   * the setters below change what the consumer queries for.
   */
  DataFlavor[] dataFlavor;

  /**
   * Default filter passed to findMultipleDataItems until setFilter or setInfoBusParams replaces
   * it.
   */
  String filter = "*";

  public FwkInfoBusItemList() {
    initialize();
  }
  /**
   * Constructs a FwkInfoBusItemList that contains the ListModel m.
   */
  public FwkInfoBusItemList(ListModel m) {
    super(m);
    initialize();
  }
  /**
   * Constructs a FwkInfoBusItemList that contains the elements of
   * constant array 'a'.
   */
  public FwkInfoBusItemList(Object[] a) {
    super(a);
    initialize();
  }
  /**
   * Constructs a FwkInfoBusItemList that contains the elements of
   * vector 'v'.
   */
  public FwkInfoBusItemList(Vector v) {
    super(v);
    initialize();    
  }

  public void release() {
  }

  protected void initialize(){
    // Setting any non-null text registers the list with the tooltip manager, so the per-cell
    // getToolTipText(MouseEvent) below is consulted; this text itself is never shown.
    setToolTipText("junk");

    FwkContainer.getClipboard().addPropertyChangeListener(this);
    cellRenderer = new CellRenderer();
    setCellRenderer(cellRenderer);
    // Built before dndSupport because the drag support takes its bus name from the consumer. Its
    // constructor also sets dataFlavor from the column-access MIME types.
    consumer = new ItemListConsumer("DataManager.ItemListConsumer@" + FwkDataBus.BUSNAME,
                                    FwkContainer.getMimeTypes(columnAccessInterfaceClass != null ? columnAccessInterfaceClass : (columnAccessInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkColumnAccessInterface")))
                                    );
    dataItemList = new FwkSortedArray();
    groupList = new FwkSortedArray();
    dataObject = new Hashtable();

    addMouseListener( new ItemListMouseListener() );
    dnd = new dndSupport();
    dnd.setInfoBusName(consumer.getInfoBusName());
  }

  /**
   * A null filter keeps the previous one, but the list is still rebuilt.
   */
  public void setFilter(String filter) {
    if (filter != null) { 
      this.filter = filter;
    }
    update();
  }

  public void setFlavor(DataFlavor[] flavor) {
    if (flavor != null){ 
      dataFlavor = flavor;
    }
    update();
  }

  /**
   * An unparsable MIME type is swallowed and the previous flavors stay in place; update runs
   * either way.
   */
  public void setMimeType(String mimeType) {
    if (mimeType != null) {
      try {
        DataFlavor[] flavors = new DataFlavor[1];
        flavors[0] = new DataFlavor(mimeType);
        dataFlavor = flavors;
      }
      catch (Throwable t) {
        // ignore
      }
    }
    update();
  }

  /**
   * Filter and flavor keep their old values when null, while infoBusName is handed to both the
   * consumer and the drag support unchecked.
   */
  public void setInfoBusParams(String infoBusName, String filter, DataFlavor[] flavor) {
    if (filter != null) { 
      this.filter = filter;
    }
    if (flavor != null){ 
      dataFlavor = flavor;
    }
    consumer.setInfoBusName(infoBusName);
    dnd.setInfoBusName(infoBusName);
    update();
  }

  public String getInfoBusName() {
    return consumer.getInfoBusName();
  }

  /**
   * Arrays are flattened recursively. For other objects the name comes from the first usable
   * source: for column access, the trimmed short name, then the column name, then the name; for
   * descriptions, getName; otherwise a reflective getName or getProperty call. Example: short name
   * "  " trims to empty, so the column name is used.
   */
  protected void addInfoBusItem(Object obj) {
    if (obj == null) {
      return;
    }
    if (obj instanceof Object[]) {
      Object [] temp =  (Object [])obj;
      for (int i = temp.length -1; i >= 0 ; i--) {
        addInfoBusItem(temp[i]);
      }
      return;
    }
    String name = null;
    boolean group = false;
    if (obj instanceof FwkInfoBusImmediateAccessInterface) {
      group = ((FwkInfoBusImmediateAccessInterface)obj).isGroup();
    }
    if (obj instanceof FwkColumnAccessInterface) {
      name = ((FwkColumnAccessInterface)obj).getShortName();
      if (name == null || (name = name.trim()).length() == 0) {
        name = ((FwkColumnAccessInterface)obj).getColumnName();
        if (name == null || (name = name.trim()).length() == 0) {
          name = ((FwkColumnAccessInterface)obj).getName();
          if (name != null) {
            name = name.trim();
          }
        }
      }
    }
    else if (obj instanceof FwkDescriptionInterface) {
      name = ((FwkDescriptionInterface)obj).getName();
    }
    else {
      // try reflection
      Method method = null;
      try {
        // Passing null as parameter types looks up the no-argument getName; a missing method
        // leaves method null.
        method = obj.getClass().getMethod("getName", null);
      }
      catch (Throwable t) {
      }
      if (method != null) {
        try {
          name = (String) method.invoke(obj, null);
        }
        catch (Throwable t) {
        }
      }
      else {
        try {
          method = obj.getClass().getMethod("getProperty", null);
        }
        catch (Throwable t) {
        }
        if (method != null) {
          Object [] args = new Object [1];
          args[0] = "Name";
          try {
            name = (String) method.invoke(obj, args);
          }
          catch (Throwable t) {
          }
        }
      }
    }
    // Objects with no usable name fall back to toString, so every non-null object gets a key.
    if (name == null) {
      name = obj.toString();
    }
    // The group flag only comes from FwkInfoBusImmediateAccessInterface; all other objects land in
    // dataItemList.
    if (group) {
      groupList.add(name);
    }
    else {
      dataItemList.add(name);
    }
    dataObject.put(name, obj);
  }


  /**
   * Rebuilds from scratch each time, so stale entries from revoked items disappear.
   */
  protected void update() {
    dataItemList.clear();
    groupList.clear();
    dataObject.clear();

    loadItems();
    // Only when both lists are non-empty are they joined. Example: 2 groups and 3 items give rows
    // 0-1 for groups and 2-4 for items, the same layout getSelectedItem assumes.
    if (dataItemList.size() == 0 || groupList.size() == 0) {
      if (dataItemList.size() != 0) {
        setListData(dataItemList.toArray());
      }
      else if (groupList.size() != 0) {
        setListData(groupList.toArray());
      }
      else {
        setListData(empty);
      }
    }
    else {
      // need to concatenate groups with list
      Object[] tmp = new Object[groupList.size() + dataItemList.size()];
      System.arraycopy(groupList.toArray(), 0, tmp, 0, groupList.size());
      System.arraycopy(dataItemList.toArray(), 0, tmp, groupList.size(), dataItemList.size());
      setListData(tmp);
    }
    repaint();
  }

  protected void loadItems() {
    // The consumer searches the bus with the current filter and flavors; a null result leaves the
    // lists empty.
    Object [] tmp = consumer.findMultipleDataItems(filter,dataFlavor);
    if (tmp != null) {
      for(int i = tmp.length -1; i >= 0; i--) {
        addInfoBusItem(tmp[i]);
      }
    }
  }

  public String getToolTipText(MouseEvent e) {
    // locationToIndex gives -1 on an empty list. getSelectedItem then returns null, and the
    // resulting exception is caught, so no tooltip is shown.
    int location = locationToIndex(e.getPoint());
    try {
      return getSelectedItem(location).toString();
    }
    catch (Throwable t) {
      return null;
    }
  }

  /**
   * Translates a row index into a bus object using the groups-first layout. Example: with 2
   * groups, row 3 reads dataItemList entry 1. Rows outside both ranges return null.
   */
  public FwkInfoBusImmediateAccessInterface getSelectedItem(int location) {
    FwkInfoBusImmediateAccessInterface ret = null;
    if (location >=0 && location < groupList.size() ) {
      ret = (FwkInfoBusImmediateAccessInterface) dataObject.get(groupList.get(location));
    }
    else if (location >= groupList.size() &&
             location < (groupList.size() + dataItemList.size())){
      ret = (FwkInfoBusImmediateAccessInterface) dataObject.get(dataItemList.get(location - groupList.size()));
    }
    return ret;
  }

  /**
   * Returns null rather than an empty array when nothing is selected; entries are null for rows
   * without a bus object.
   */
  public FwkInfoBusImmediateAccessInterface [] getSelectedItems() {
    FwkInfoBusImmediateAccessInterface [] ret = null;
    int [] selected = getSelectedIndices();
    if (selected == null || selected.length == 0) {
      ret = null;
    }
    else {
      int length = selected.length;
      if (length > 0) {
        ret = new FwkInfoBusImmediateAccessInterface [length];
        for (int i = 0; i < length; i++) {
          ret[i] = getSelectedItem(selected[i]);
        }
      }
    }
    return ret;
  }

  /**
   * Clipboard changes are only printed to standard output; the list is not refreshed.
   */
  public void propertyChange(PropertyChangeEvent ev) {
    System.out.println(getClass().getName() + ".propertyChange ev=" + ev);
  }

  dndSupport dnd;

  class dndSupport extends FwkDragAndDrop {
    public dndSupport(){
      super(FwkInfoBusItemList.this);
    }
    /**
     * The selected value is a display name, so the table lookup yields its bus object. The result
     * is null when nothing is selected or the name has no entry.
     */
    public Transferable getTransferData() {
      Transferable ret = null;
      Object obj = dataObject.get(getSelectedValue());
      if (obj != null) {
        if (obj instanceof FwkDescriptionInterface) {
          ret = new FwkStringTransfer(((FwkDescriptionInterface)obj).getPresentationString());
        }
        else {
          ret = new FwkStringTransfer(obj.toString());
        }
      }
      return ret;
    }
  }

  class CellRenderer extends DefaultListCellRenderer {

    public CellRenderer() {
    }

    /**
     * This is the only method defined by ListCellRenderer. We just
     * reconfigure the Jlabel each time we're called.
     */
    public Component getListCellRendererComponent(
					     JList list,
					     Object value,	    // value to display
					     int index,		    // cell index
					     boolean isSelected,    // is the cell selected
					     boolean cellHasFocus)  // does the cell have focus
      {
	// The superclass sets the text, colors and selection look; only the icon is handled here.
	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        Icon icon = null;
        // For a value with no table entry, such as the blank placeholder row, obj is null. Each
        // reflective lookup then throws inside its try, and the icon stays null.
        Object obj = dataObject.get(value);
        if (obj instanceof FwkDescriptionInterface) {
          icon = ((FwkDescriptionInterface)obj).getIcon();
        }
        else {
          Method method = null;
          try {
            method = obj.getClass().getMethod("getIcon", null);
          }
          catch (Throwable t) {
          }
          if (method == null) {
            try {
              method = obj.getClass().getMethod("getImageIcon", null);
            }
            catch (Throwable t) {
            }
          }
          if (method != null) {
            try {
              icon = (Icon) method.invoke(obj, null);
            }
            catch (Throwable t) {
            }
          }
        }
        // Also clears any icon left on this reused label by the previously rendered cell.
        setIcon(icon);
        return this;
      }
  }


  //
  // provide infobus consumer
  //
  public class ItemListConsumer extends FwkInfoBusConsumer {
    public ItemListConsumer(String memberName, FwkArrayInterface dataFlavorMimeTypes) {
      super(memberName, dataFlavorMimeTypes);
      // Writes the outer list's dataFlavor field from the given MIME types.
      dataFlavor = FwkContainer.getDataFlavors(dataFlavorMimeTypes);
    }
    public DataFlavor [] getDataFlavors() {
      return  dataFlavor;
    }
    /**
     * Any revocation triggers a full rebuild, whatever its flavors.
     */
    public synchronized void dataItemRevoked(InfoBusItemRevokedEvent ev) {
      super.dataItemRevoked(ev);
      FwkInfoBusItemList.this.update();
    }
    public void propertyChange(PropertyChangeEvent ev) {
    }
    public synchronized void dataItemAvailable(InfoBusItemAvailableEvent ev) {
      super.dataItemAvailable(ev);
      // Only items whose flavors the consumer accepts cause a rebuild.
      if (isAssignable(ev.getDataFlavors())) {
        FwkInfoBusItemList.this.update();
      }
    }
  }


  /**
   * Shows a popup menu with the item's commands on a right click.
   */
  class ItemListMouseListener extends MouseAdapter {
    public void mouseClicked( MouseEvent e ){
      // Double and multiple clicks are ignored.
      if ( e.getClickCount() != 1 ) {
        return;
      }
      // The modifiers must equal BUTTON3_MASK exactly, so a right click with a modifier key held
      // shows no popup.
      if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
        int index = locationToIndex(e.getPoint());
        // The clicked row is selected first, because the lookups below read getSelectedValue.
        setSelectedIndex( index );

        if (dataObject == null || getSelectedValue() == null){
          // safety check
          return;
        }

        Object obj = dataObject.get(getSelectedValue());
        JPopupMenu popup = null;
        FwkCommandInterface [] commands = null;
        // Persistence objects supply their commands with themselves as argument; instruction
        // objects supply theirs directly; other objects start with an empty list.
        if (obj instanceof FwkPersistenceInterface) {
          FwkPersistenceInterface p = (FwkPersistenceInterface) obj;
          commands = p.getCommands(p);
        }
        else if (obj instanceof FwkInstructionInterface) {
          FwkInstructionInterface p = (FwkInstructionInterface) obj;
          commands = p.getCommands();
        }
        FwkArrayInterface arr = null;
        if (commands == null) {
          arr = new FwkArray();
        }
        else {
          arr = new FwkArray(Arrays.asList(commands));
        }
          
        FwkControllerInterface controller = null;

        if (obj instanceof FwkControllerInterface){
          controller = (FwkControllerInterface)obj;
        }

        // Copy-to-clipboard and save-as are always appended; their controller is null when the
        // object does not implement FwkControllerInterface.
        FwkCommand cmd;
        cmd = new FwkCopyToClipboardCommand(controller);
        arr.add(cmd);
        cmd = new FwkStringSaveAsCommand(controller);
        arr.add(cmd);
        popup =  FwkGUIFactory.createPopupMenu((FwkCommandInterface [])arr.toArray(commands));
        if (popup != null){
          // The unregister listener is attached before show so that it is in place when the menu
          // closes.
          popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
          popup.show((Component)e.getSource(),e.getX(),e.getY());
        }
      }
    }
  }

  /**
   * Lazily filled class caches shared by all instances; see classForName.
   */
  static Class fwkInterfaceClass;
  static Class columnAccessInterfaceClass;

  /**
   * Rethrows ClassNotFoundException as NoClassDefFoundError with the original as its cause, so
   * callers need no checked handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
      throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(cnfe));
    }
  }

}
