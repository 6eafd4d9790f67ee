/*
 * Declares a query result seen as a table of display strings, with column lookup by name or
 * pattern, row order set by sort, and a locale for display.
 */
package com.calvato.odsx.hql;

import com.calvato.interfaces.fwk.FwkItemInterface;

import java.util.Locale;

import javax.infobus.DataItem;

import org.cytavex.ods.ElemResultSet;

@SuppressWarnings("ALL")
public interface OdsxResultSetInterface extends FwkItemInterface, DataItem {

    void attach();

    String[] listColumns(String pattern);

    int findColumn(String name);

    int getColumnDisplaySize(int column);

    String[] getColumnStringValue(int column);

    String[] getRowStringValue(int row);

    String getCellStringValue(int column, int row);

    int getColumnCount();

    int getRowCount();

    ResultColumnInterface[] getResultColumns();

    CommandInterface createdBy();

    ElemResultSet[] getElemResultSet();

    void setLocale(Locale locale);

    /**
     * In OdsxResultSet, an out-of-range index clears the sort, while the name overload ignores
     * unknown names.
     */
    void sort(int colIdx, boolean asc);

    void sort(String name, boolean asc);
}
