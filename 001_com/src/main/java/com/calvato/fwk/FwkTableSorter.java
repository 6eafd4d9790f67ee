package com.calvato.fwk;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another table model sorted by one column.<p>
 * After addMouseListenerToHeaderInTable a click on a column header sorts the rows by that column
 * in ascending order, a click with shift held in descending order. Values of the same comparable
 * type are compared as such, all others by their text; empty cells come first.
 */
public class FwkTableSorter extends AbstractTableModel implements TableModelListener {

	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	protected TableModel model;

	/**
	 * The row of the underlying model for each row shown.
	 */
	protected Integer[] indexes = new Integer[0];

	/**
	 * -1 until a column is chosen; the rows then stay in model order.
	 */
	protected int sortColumn = -1;

	protected boolean ascending = true;

	public FwkTableSorter(TableModel model) {
		this.model = model;
		model.addTableModelListener(this);
		reallocateIndexes();
	}

	protected void reallocateIndexes() {
		indexes = new Integer[model.getRowCount()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = Integer.valueOf(i);
		}
	}

	/**
	 * Sorts the rows by a column of the underlying model.
	 */
	public void sortByColumn(int column, boolean ascending) {
		this.sortColumn = column;
		this.ascending = ascending;
		sort();
		fireTableDataChanged();
	}

	protected void sort() {
		// A changed row count resets the order to the model's before sorting again.
		if (indexes.length != model.getRowCount()) {
			reallocateIndexes();
		}
		if (sortColumn < 0) {
			return;
		}
		// Arrays.sort on objects is stable, so rows that compare equal keep their previous order.
		Arrays.sort(indexes, new Comparator() {
			public int compare(Object o1, Object o2) {
				int result = compareRows(((Integer) o1).intValue(), ((Integer) o2).intValue());
				return ascending ? result : -result;
			}
		});
	}

	protected int compareRows(int row1, int row2) {
		Object v1 = model.getValueAt(row1, sortColumn);
		Object v2 = model.getValueAt(row2, sortColumn);
		if (v1 == null || v2 == null) {
			// Nulls sort before values: null against "a" gives 0 - 1 = -1, and two nulls are
			// equal.
			return (v1 == null ? 0 : 1) - (v2 == null ? 0 : 1);
		}
		if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
			return ((Comparable) v1).compareTo(v2);
		}
		// Mixed types compare as text, so Integer 10 sorts before Long 9, as "10" precedes "9".
		return v1.toString().compareTo(v2.toString());
	}

	/**
	 * Sorts by the column whose header is clicked; shift sorts in descending order.
	 */
	public void addMouseListenerToHeaderInTable(JTable table) {
		final JTable tableView = table;
		tableView.setColumnSelectionAllowed(false);
		JTableHeader header = tableView.getTableHeader();
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int viewColumn = tableView.getColumnModel().getColumnIndexAtX(e.getX());
				if (e.getClickCount() == 1 && viewColumn != -1) {
					// The header shows view columns, which may have been moved; the sort uses the
					// model column.
					int column = tableView.convertColumnIndexToModel(viewColumn);
					sortByColumn(column, (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) == 0);
				}
			}
		});
	}

	// TableModelListener

	public void tableChanged(TableModelEvent e) {
		// Sorted before the event is passed on, so listeners already read the new order.
		sort();
		// Rows move when sorted, so any change of the model is passed on as a change of all rows.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			fireTableStructureChanged();
		} else {
			fireTableDataChanged();
		}
	}

	// TableModel

	public int getRowCount() { return model.getRowCount(); }

	public int getColumnCount() { return model.getColumnCount(); }

	public String getColumnName(int column) { return model.getColumnName(column); }

	public Class getColumnClass(int column) { return model.getColumnClass(column); }

	/**
	 * View rows are mapped to model rows through indexes.
	 */
	public boolean isCellEditable(int row, int column) { return model.isCellEditable(indexes[row].intValue(), column); }

	public Object getValueAt(int row, int column) { return model.getValueAt(indexes[row].intValue(), column); }

	public void setValueAt(Object value, int row, int column) { model.setValueAt(value, indexes[row].intValue(), column); }
}
