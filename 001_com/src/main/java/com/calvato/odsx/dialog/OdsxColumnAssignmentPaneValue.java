package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkColumnAccessProducer;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkDataItemConsumer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkDialogPaneValue;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.odsx.OdsxColumnAssignmentInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.DataType;

////////////////////////////////////////////////////////////////////////////////
// OdsxColumnAssignmentPaneValue
// -----------------------------
/**
Value of an OdsxColumnAssignmentPane.

The OdsxColumnAssignmentPaneValue contains a sorted list of Assignment objects
for an OdsxPresentableElementInterface and presents them as a TableModel.
The Assignment class consists of attributes

<UL>
<LI>channelName
<LI>infoBusName
<LI>quantityName
<LI>unitString
<LI>odsColumnName
<LI>independent
</UL>

Channels are looked up using the FwkDataItemConsumer instance. To add a new
assignment simply call the @add method's, which you think that fit best.

@see com.calvato.fwk.FwkDataItemConsumer
@see com.calvato.odsx.dialog.OdsxColumnAssignmentPane
@see com.calvato.interfaces.odsx.OdsxColumnAssignmentInterface
@see com.calvato.interfaces.odsx.OdsxPresentableElementInterface
*/

public class OdsxColumnAssignmentPaneValue 
    extends FwkDialogPaneValue
    implements OdsxColumnAssignmentInterface, TableModel {

    /**
     * Column identifiers are 1-based; table column indexes are these values minus one, and
     * setComparable uses them as sort keys, negated for descending order.
     */
    public static final int CHANNEL  = 1;
    public static final int BUSNAME  = 2;
    public static final int QUANTITY = 3;
    public static final int COLUMN   = 4;
    public static final int FLAG     = 5;

    /**
     * FLAG is not counted here; the independent column is appended as column COLCOUNT only when
     * the pane enables it.
     */
    protected final static int COLCOUNT = 4;
    /**
     * Initial capacity and growth step of the assignment array; add grows it by this many slots at
     * a time.
     */
    protected final static int INCREMENT = 32;
    /**
     * One slot per column identifier, including FLAG, so getColumnName can return the independent
     * column's title.
     */
    protected static final String[] colNames = new String[COLCOUNT + 1];

    OdsxPresentableElementInterface elem;
    /**
     * Sort key shared by all Assignment instances through compareTo; the sign selects ascending or
     * descending order.
     */
    int sortedBy = CHANNEL;
    /**
     * Only the first count slots of array hold assignments; slots beyond it are unused.
     */
    int count = 0;
    Assignment[] array;
    ArrayList listeners;
    /**
     * NaN means not set; getImplicitCreation refuses to report true until offset and factor are
     * finite.
     */
    double offset = Double.NaN;
    double factor = Double.NaN;
    boolean implicitCreation = false;
    String quantity = null;
    String unitString = null;

    static {
        // Registers the pane's properties first so the column title lookups below can resolve.
        FwkContainer.addComponentProperties(OdsxColumnAssignmentPane.class);
        colNames[CHANNEL - 1]  = FwkPropertyBus.getProperty
            ("OdsxColumnAssignmentPane.Text.Channel");
        colNames[BUSNAME - 1]  = FwkPropertyBus.getProperty
            ("OdsxColumnAssignmentPane.Text.BusName");
        colNames[QUANTITY - 1] = FwkPropertyBus.getProperty
            ("OdsxColumnAssignmentPane.Text.Quantity");
        colNames[COLUMN - 1]   = FwkPropertyBus.getProperty
            ("OdsxColumnAssignmentPane.Text.Column");
        colNames[FLAG - 1]     = FwkPropertyBus.getProperty
            ("OdsxColumnAssignmentPane.Text.Independent");
    }


////////////////////////////////////////////////////////////////////////////////
// The Assignment class
// --------------------
/**
Assignment container.

The Assignment contains all settings adjusted for an assignment.

@see com.calvato.odsx.dialog.OdsxColumnAssignmentPaneValue
@see com.calvato.odsx.dialog.OdsxColumnAssignmentPane
*/

    public class Assignment
        implements Comparable {
        String channelName;
        String quantityName;
        String odsColumnName;
        String unitString;
        String infoBusName;
        boolean independent;

        public Assignment(final String infoBusName, 
                          final String channelName, final String quantityName,
                          final String odsColumnName, final String unitString,
                          final boolean independent) {
            // A null bus name falls back to the default data bus, so infoBusName is never null and
            // sorting by bus name cannot fail on it.
            if (infoBusName == null) {
                this.infoBusName = FwkDataBus.BUSNAME;
            }
            else {
                this.infoBusName = infoBusName;
            }
            this.channelName = channelName;
            this.quantityName = quantityName;
            this.odsColumnName = odsColumnName;
            // Without an explicit column alias the quantity name is used, so the ODS column is
            // named after the quantity.
            if (odsColumnName == null) {
                this.odsColumnName = quantityName;
            }
            else {
                this.odsColumnName = odsColumnName;
            }
            // A null unit is taken from the channel when the channel can be found; otherwise
            // unitString stays null.
            if (unitString == null) {
                // take the unit from the channel, if it is known
                FwkColumnAccessInterface col = (FwkColumnAccessInterface)
                    FwkColumnAccessProducer.getInstance().findDataItem
                    (channelName);
                if (col != null) {
                    this.unitString = col.getUnitString();
                }
            }
            else {
                this.unitString = unitString;
            }
            this.independent = independent;
        }

        /**
         * Order depends on the outer sortedBy, so changing sortedBy invalidates the current order
         * until the array is sorted again. Any key outside BUSNAME..COLUMN sorts by channel name.
         * A null name in the chosen field throws NullPointerException.
         */
        public int compareTo(final Object obj) {
            Assignment a = (Assignment) obj;
            if (sortedBy > 0) {
                switch (sortedBy) {
                case BUSNAME:
                    return infoBusName.compareTo(a.infoBusName);
                case QUANTITY:
                    return quantityName.compareTo(a.quantityName);
                case COLUMN:
                    return odsColumnName.compareTo(a.odsColumnName);
                default:
                    return channelName.compareTo(a.channelName);
                }
            }
            else {
                // Descending order swaps the operands instead of negating the result.
                switch (-sortedBy) {
                case BUSNAME:
                    return a.infoBusName.compareTo(infoBusName);
                case QUANTITY:
                    return a.quantityName.compareTo(quantityName);
                case COLUMN:
                    return a.odsColumnName.compareTo(odsColumnName);
                default:
                    return a.channelName.compareTo(channelName);
                }
            }
        }

        public String toString() {
            StringBuffer buf = new StringBuffer();
            
            buf.append(channelName).append("@").append(infoBusName);
            buf.append(" ").append(quantityName);
            buf.append("[").append(unitString).append("] ");
            buf.append(odsColumnName).append(" ").append(independent);
            
            return buf.toString();
        }
    }


////////////////////////////////////////////////////////////////////////////////
// Constructors
// ------------

/**
Constructs an OdsxColumnAssignmentPaneValue instance.

@param elem the OdsxPresentableElementInterface to fill the value
@see com.calvato.interfaces.odsx.OdsxPresentableElementInterface
*/

    public OdsxColumnAssignmentPaneValue(final OdsxPresentableElementInterface 
                                         elem) {
        this(null, elem);
    }

/**
Constructs an OdsxColumnAssignmentPaneValue instance.

@param ident the unique identifier of this container
@param elem the OdsxPresentableElementInterface to fill the value
*/

    public OdsxColumnAssignmentPaneValue(final String ident,
                                         final OdsxPresentableElementInterface 
                                         elem) {
        this.elem = elem;
        // Starts with INCREMENT empty slots; count stays 0 until the first add.
        array = new Assignment[INCREMENT];
        listeners = new ArrayList<>();
        setIdent(ident);
    }


////////////////////////////////////////////////////////////////////////////////
// Add Channel assignment methods
// ------------------------------

/**
Adds a new Channel assignment to the current value container.

@param infoBusName a info bus name
@param channelName a channel name
@param quantityName a quantity name
@param odsColumnName a column alias
@param unitString a unit alias
@param independent a flag if the column is an independent one
@return the Assignment object created
@see #add(String,String)
@see #add(String,String,String)
@see #add(String,String,String,String)
*/

    public Assignment add(final String infoBusName, final String channelName,
                          final String quantityName,
                          final String odsColumnName, final String unitString,
                          final boolean independent) {
        // The constructor may look up the channel to resolve a missing unit, which happens before
        // the array is touched.
        Assignment a = new Assignment(infoBusName, channelName, quantityName,
                                      odsColumnName, unitString, independent);
        // Grows by INCREMENT slots when full, for example 32 to 64 on the 33rd add.
        if (count >= array.length) {
            Assignment[] tmp = new Assignment[count + INCREMENT];
            System.arraycopy(array, 0, tmp, 0, array.length);
            array = tmp;
        }
        array[count++] = a;
        // Keeps the array sorted by the current key after every insertion, so indexes of existing
        // rows can shift.
        if (count > 1) {
            Arrays.sort(array, 0, count);
        }
        // A whole-table change event, because the sort can move any row.
        TableModelEvent e = new TableModelEvent(this);
        fireTabelChanged(e);
        return a;
    }

/**
Adds a new Channel assignment to the current value container.

@param channelName a channel name
@param quantityName a quantity name
@return the Assignment object created
@see #add(String,String,String)
@see #add(String,String,String,String)
*/

    public Assignment add(final String channelName, final String quantityName) {
        return add(null, channelName, quantityName, null, null, false);
    }

/**
Adds a new Channel assignment to the current value container.

@param channelName a channel name
@param quantityName a quantity name
@param odsColumnName a column alias
@return the Assignment object created
@see #add(String,String)
@see #add(String,String,String,String)
*/

    public Assignment add(final String channelName, final String quantityName,
                          final String odsColumnName) {
        return add(null, channelName, quantityName, odsColumnName, null, false);
    }

/**
Adds a new Channel assignment to the current value container.

@param infoBusName a info bus name
@param channelName a channel name
@param quantityName a quantity name
@param odsColumnName a column alias
@return the Assignment object created
@see #add(String,String)
@see #add(String,String,String)
*/

    public Assignment add(final String infoBusName,
                          final String channelName, final String quantityName,
                          final String odsColumnName) {
        return add(infoBusName, channelName, quantityName, odsColumnName, 
                   null, false);
    }

/**
Returns the AoSession of the presentable element.

@return the AoSession instance or null
*/

    public AoSession getSession() {
        return elem.getSession();
    }       

/**
Returns the number of current assignments.

@return the number of assignments
*/
     
    public int size() {
        return count;
    }
    
/**
Returns the different value counts of the assigned channels.

@return an integer array containing the different column sizes or null
*/

    public int[] getColumnSizes() {
        int len = size();
        FwkColumnAccessInterface col;
        int[] ret = null;
        int count = 0;
        int i;
        for (i = 0; i < len; i++) {
            // Channels are looked up by the qualified name channel@bus.
            col = (FwkColumnAccessInterface) FwkDataItemConsumer.getInstance().
                findDataItem(getChannelName(i) + "@" + getInfoBusName(i));
            if ((col != null) && (col.getCount() != 0)) {
                if (ret == null) {
                    ret = new int[1];
                    ret[0] = col.getCount();
                    count = 1;
                }
                else {
                    int newLen = col.getCount(), j;
                    boolean found = false;
                    // count is reset to the current number of distinct sizes before searching
                    // them.
                    count = ret.length;
                    for (j = 0; !found && j < count; j++) {
                        found = (ret[j] == newLen);
                    }
                    if (!found) {
                        int[] tmp = new int[count + 1];
                        // count is incremented after the copy, so the new size goes into the last
                        // slot.
                        System.arraycopy(ret, 0, tmp, 0, count++);
                        tmp[count - 1] = newLen;
                        ret = tmp;
                    }
                }
            }
        }
        
        return ret;
    }

/**
Returns an Assignment at the specified index position.

@param index the index position
@return an Assignment instance or null
@see #getOdsColumnName(int)
@see #getChannelName(int)
@see #getInfoBusName(int)
@see #getQuantityName(int)
@see #getUnitString(int)
@see #getOdsColumnDataType(int)
*/

    public Assignment get(final int index) {
        // Out-of-range indexes return null instead of throwing; the name getters turn that into an
        // empty string.
        if ((index < 0) || (index >= count)) {
            return null;
        }
        return array[index];
    }

/**
Returns the alias name of a Column at the specified index position.

@param index the index position
@return an String instance or the empty string
@see #get(int)
@see #getChannelName(int)
@see #getInfoBusName(int)
@see #getQuantityName(int)
@see #getUnitString(int)
@see #getOdsColumnDataType(int)
*/

    public String getOdsColumnName(final int index) {
        Assignment a = get(index);
        if (a != null) {
            return a.odsColumnName;
        }
        else {
            return "";
        }
    }

/**
Returns the name of a channel at the specified index position.

@param index the index position
@return an String instance or the empty string
@see #get(int)
@see #getOdsColumnName(int)
@see #getInfoBusName(int)
@see #getQuantityName(int)
@see #getUnitString(int)
@see #getOdsColumnDataType(int)
*/

    public String getChannelName(final int index) {
        Assignment a = get(index);
        if (a != null) {
            return a.channelName;
        }
        else {
            return "";
        }
    }
    
/**
Returns a channel at the specified index position.

@param index the index position
@return the channel or null
@see #get(int)
@see #getOdsColumnName(int)
@see #getInfoBusName(int)
@see #getQuantityName(int)
@see #getUnitString(int)
@see #getOdsColumnDataType(int)
*/

    public FwkColumnAccessInterface getChannel(final int index) {
        // An invalid index looks up "@", the name built from two empty strings.
        return (FwkColumnAccessInterface) FwkDataItemConsumer.getInstance().findDataItem(getChannelName(index) + "@" + getInfoBusName(index));
    }
    
/**
Returns the info bus name of a channel at the specified index position.

@param index the index position
@return an String instance or the empty string
@see #get(int)
@see #getOdsColumnName(int)
@see #getChannelName(int)
@see #getQuantityName(int)
@see #getUnitString(int)
@see #getOdsColumnDataType(int)
*/

    public String getInfoBusName(final int index) {
        Assignment a = get(index);
        if (a != null) {
            return a.infoBusName;
        }
        else {
            return "";
        }
    }

/**
Returns the quantity name of a Column at the specified index position.

@param index the index position
@return an String instance or the empty string
@see #get(int)
@see #getOdsColumnName(int)
@see #getChannelName(int)
@see #getInfoBusName(int)
@see #getUnitString(int)
@see #getOdsColumnDataType(int)
*/

    public String getQuantityName(final int index) {
        Assignment a = get(index);
        if (a != null) {
            return a.quantityName;
        }
        else {
            return "";
        }
    }

/**
Returns the unit alias name of a Column at the specified index position.

@param index the index position
@return an String instance or the empty string
@see #get(int)
@see #getOdsColumnName(int)
@see #getChannelName(int)
@see #getInfoBusName(int)
@see #getQuantityName(int)
@see #getOdsColumnDataType(int)
*/

    public String getUnitString(final int index) {
        Assignment a = get(index);
        if (a != null) {
            return a.unitString;
        }
        else {
            return "";
        }
    }

/**
Returns the data type for a Column at a specified index position.

@param index the index position
@return a float data type
@see #get(int)
@see #getOdsColumnName(int)
@see #getChannelName(int)
@see #getInfoBusName(int)
@see #getQuantityName(int)
@see #getUnitString(int)
*/

    public DataType getOdsColumnDataType(final int index) {
        // The column data type is fixed and does not depend on the index.
        return DataType.DT_FLOAT;
    }

/**
Returns the independent flag set for a Column at a specified index position.

@param index the index position
@return true if the column is an independent one, else false
@see #get(int)
@see #getOdsColumnName(int)
@see #getChannelName(int)
@see #getInfoBusName(int)
*/

    public boolean getIndependent(final int index) {
        Assignment a = get(index);
        if (a != null) {
            return a.independent;
        }
        else {
            return false;
        }
    }

/**
Removes an Assignment at the specified index position.

@param index the index position
@return the Assignment instance being removed or null
@see #remove(Assignment)
*/

    public Assignment remove(final int index) {
        // Also returns null when index is negative, which covers a failed binary search in
        // remove(Assignment).
        Assignment a = get(index);
        if (a != null) {
            // Builds a new array of the same capacity, shifting the later entries down by one so
            // the rest stay sorted and contiguous.
            Assignment[] tmp = new Assignment[array.length];
            if (index == 0) {
                System.arraycopy(array, 1, tmp, 0, array.length - 1);
            }
            else if (index == count - 1) {
                System.arraycopy(array, 0, tmp, 0, array.length - 1);
            }
            else {
                System.arraycopy(array, 0, tmp, 0, index);
                System.arraycopy(array, index + 1, tmp, index, 
                                 array.length - index - 1);
            }
            array = tmp;
            count--;
            TableModelEvent e = new TableModelEvent(this);
            fireTabelChanged(e);
            return a;
        }
        else {
            return null;
        }
    }

/**
Removes the specified Assignment instance from the container.

@param assignment the Assignment instance to remove
@return the Assignment instance being removed or null
@see #remove(int)
*/

    public Assignment remove(final Assignment assignment) {
        // Binary search uses compareTo, so it matches only while the array is sorted by the
        // current key; a match by key may not be this exact instance.
        int index = Arrays.binarySearch(array, 0, count, assignment);
        return remove(index);
    }

/**
Returns a copy of all assignments.

@return the array of all assignments, possibly empty
*/

    public Assignment[] getAssignments() {
        // Returns a new array of exactly count entries, so callers never see the unused slots.
        Assignment[] ret = new Assignment[count];
        System.arraycopy(array, 0, ret, 0, count);
        return ret;
    }

/**
Sets the sort field for the assignments; a negative value sorts descending.
Values outside (-)CHANNEL..COLUMN are ignored.

@param val the new comparable value
@see #getCompareable(int)
*/

    public void setComparable(int val) {
        // Sort keys are checked by absolute value; FLAG is rejected, so the independent column is
        // never a sort key.
        int absVal = Math.abs(val);
        if ((absVal < CHANNEL) || (absVal > COLUMN)) {
            return;
        }
        sortedBy = val;
        if (count > 1) {
            Arrays.sort(array, 0, count);
        }        
        TableModelEvent e = new TableModelEvent(this);
        fireTabelChanged(e);
    }

/**
Gets the sort field for this OdsxColumnAssignmentPaneValue container.

@param val unused
@return the sort field as (-)CHANNEL/BUSNAME/QUANTITY/COLUMN
@see #setComparable(int)
*/

    public int getCompareable(int val) {
        return sortedBy;
    }

/**
Sets the offset value used for implicit creation.

@param offset the current offset filter
@see #getOffset()
*/

    public void setOffset(final double offset) {
        this.offset = offset;
    }

/**
Gets the offset value used for implicit creation.

@return the current offset or NaN
@see #setOffset(double)
*/

    public double getOffset() {
        return offset;
    }

/**
Sets the factor value used for implicit creation.

@param factor the current factor filter
@see #getFactor()
*/

    public void setFactor(final double factor) {
        this.factor = factor;
    }

/**
Gets the factor value used for implicit creation.

@return the current factor or NaN
@see #setFactor(double)
*/

    public double getFactor() {
        return factor;
    }

/**
Defines whether implicit creation is requested.

@param flag true or false
@see #getImplicitCreation()
*/

    public void setImplicitCreation(final boolean flag) {
        implicitCreation = flag;
    }

/**
Returns whether implicit creation is requested and factor, offset and
quantity are valid.

@return true if implicit creation can be done, else false
@see #setImplicitCreation(boolean)
*/

    public boolean getImplicitCreation() {
        // True only when creation is requested, factor and offset are finite, and the quantity
        // name is not empty.
        return implicitCreation && 
            (!Double.isNaN(factor) && !Double.isInfinite(factor)) &&
            (!Double.isNaN(offset) && !Double.isInfinite(offset)) &&
          (quantity != null && quantity.length() != 0);
    }

/**
Sets the quantity name used for the value model value during the implicit
creation within Odsx.

@param name the current quantity name
@see #getQuantity()
*/

    public void setQuantity(final String name) {
        quantity = name;
    }

/**
Returns the quantity name used for the value model value during the implicit
creation within Odsx.

@return the current quantity name or null
@see #setQuantity(String)
*/

    public String getQuantity() {
        return quantity;
    }

/**
Returns the data type for the value column.

@return the value column type
*/

    public DataType getOdsColumnDataType() {
        return DataType.DT_LONG;
    }

/**
Sets the unit string value used for the value model value during the implicit
creation within Odsx.

@param unit the current unit name
@see #getUnitString()
*/

    public void setUnitString(final String unit) {
        unitString = unit;
    }

/**
Returns the unit string used for the value model value during the implicit
creation within Odsx.

@return the current unit string or null
@see #setUnitString(String)
*/

    public String getUnitString() {
        return unitString;
    }

////////////////////////////////////////////////////////////////////////////////
// The TableModel Interface Implementation Methods
// -----------------------------------------------
    public int getRowCount() {
        return size();
    }

    public int getColumnCount() {
        if (OdsxColumnAssignmentPane.INDEPENDENT_ENABLED) {
            return COLCOUNT + 1;
        }
        else {
            return COLCOUNT;
        }
    }

    public Class getColumnClass(int columnIndex) {
        // Index COLCOUNT and above is the independent flag column.
        if (columnIndex < COLCOUNT) {
            return String.class;
        }
        else {
            return Boolean.class;
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object ret = null;
        // No bounds check here: an out-of-range row yields a null assignment and a
        // NullPointerException.
        Assignment a = get(rowIndex);
        switch (columnIndex) {
        case CHANNEL - 1:
            ret = a.channelName;
            break;
        case BUSNAME - 1:
            ret = a.infoBusName;
            break;
        case QUANTITY - 1:
            // The quantity column shows the unit in brackets when one is known, for example
            // "Speed[km/h]".
            if (a.unitString == null) {
                ret = a.quantityName;
            }
            else {
                ret = a.quantityName + "[" + a.unitString + "]";
            }
            break;
        case COLUMN - 1:
            ret = a.odsColumnName;
            break;
        default:
            ret = new Boolean(a.independent);
            break;
        }
        return ret;
    }

    /**
     * Changes fields in place without re-sorting or firing an event, so the order can go stale
     * until the next add or setComparable.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Assignment a = get(rowIndex);
        switch (columnIndex) {
        case CHANNEL - 1:
            a.channelName = (String) aValue;
            break;
        case BUSNAME - 1:
            a.infoBusName = (String) aValue;
            break;
        case QUANTITY - 1:
            a.quantityName = (String) aValue;
            break;
        case COLUMN - 1:
            a.odsColumnName = (String) aValue;
            break;
        default:
            a.independent = ((Boolean) aValue).booleanValue();
            break;
        }
    }

    public String getColumnName(int columnIndex) {
        return colNames[columnIndex];
    }

    public void addTableModelListener(TableModelListener l) {
        listeners.add(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        listeners.remove(l);
    }

    protected void fireTabelChanged(final TableModelEvent e) {
        // Events run while the listener list is locked; a listener that adds or removes listeners
        // from another thread will wait.
        synchronized(listeners) {
            TableModelListener l;
            int size = listeners.size();
            int i;
            for (i = 0; i < size; i++) {
                l = (TableModelListener) listeners.get(i);
                l.tableChanged(e);
            }
        }
    }


////////////////////////////////////////////////////////////////////////////////
// main() method for testing puropose
// ----------------------------------

    public static void main(final String[] args) {
        OdsxColumnAssignmentPaneValue s = 
            new OdsxColumnAssignmentPaneValue(null);
        Iterator iterator = s.getProperties();
        System.out.println("FwkDialogPaneValueSupport Properties:");
        Object key;
        while (iterator.hasNext()) {
            key = iterator.next();
            System.out.println("Key: " + key + " / value:" +
                               s.getProperty(key.toString()));
        }
    }
}
