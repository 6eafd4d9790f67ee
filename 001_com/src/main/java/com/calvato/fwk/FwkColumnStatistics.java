/*
 * Keeps a snapshot of a column's name, unit, count, average and standard deviation, and keeps it
 * current by listening to that column. Each added, deleted or value-changed event re-reads the
 * column that raised the event and fires a property change, through the inherited
 * FwkPropertyChange, for every field that differs. A revoked event only detaches the listener, and
 * cursor moves are ignored.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkColumnStatisticsInterface;

import javax.infobus.DataItemAddedEvent;
import javax.infobus.DataItemChangeListener;
import javax.infobus.DataItemDeletedEvent;
import javax.infobus.DataItemRevokedEvent;
import javax.infobus.DataItemValueChangedEvent;
import javax.infobus.RowsetCursorMovedEvent;

/**
 * This class is an implementation of the FwkColumnStatisticsInterface.
 *
 */
public class FwkColumnStatistics
        extends FwkPropertyChange
        implements FwkColumnStatisticsInterface, DataItemChangeListener {

    String name;
    String unit;
    long count;
    double average;
    double stdev;     // sqrt(variance)

    public FwkColumnStatistics( FwkColumnAccessInterface col ){
        // The snapshot is filled before the listener is added, so the first event compares against
        // the values present at construction.
        this( col.getShortName(), col.getUnitString(), col.getCount(), col.getAverage(), col.getStandardDeviation() );
        col.addDataItemChangeListener( this );
    }

    /**
     * Compares the member values to those of the given column to see
     * if the values have changed and if so gives notification of those changes.
     */
    protected void refresh( FwkColumnAccessInterface col ){
        String newname = col.getShortName();
        // Calls equals on the new value, so a null stored name still counts as changed once the
        // column reports one.
        if( ! newname.equals(name) ){
            String old = name;
            name = newname;
            firePropertyChange( "Name", old, name );
        }

        String newunit = col.getUnitString();
        if( ! newunit.equals(unit) ){
            String old = unit;
            unit = newunit;
            firePropertyChange( "Unit", old, unit );
        }

        long newcount = col.getCount();
        if( newcount != count ){
            long old = count;
            count = newcount;
            firePropertyChange( "Count", old, count );
        }

        double newaverage = col.getAverage();
        // Exact double comparison: any difference, however small, fires "Average".
        if( newaverage != average ){
            double old = average;
            average = newaverage;
            firePropertyChange( "Average", old, newaverage );
        }

        double newstd = col.getStandardDeviation();
        if( newstd != stdev ){
            double old = stdev;
            stdev = newstd;
            firePropertyChange( "Stdev", old, stdev );
        }
    }

    /**
     * No listener is attached here, so these values stay fixed unless refresh is called.
     */
    public FwkColumnStatistics(
            String name, String unit, long count, double average, double stdev ){

        this.name = name;
        this.unit = unit;
        this.count = count;
        this.average = average;
        this.stdev = stdev;
    }

    public java.lang.String getName(){
        return name;
    }

    public java.lang.String getUnitString(){
        return unit;
    }

    public long getCount(){
        return count;
    }

    public double getAverage(){
        return average;
    }

    public double getStandardDeviation(){
        return stdev;
    }

    public double getVariance(){
        // Derived from the stored deviation rather than kept separately; a deviation of 2.0 gives
        // 4.0.
        return getStandardDeviation()*getStandardDeviation();
    }

    public void dataItemAdded( DataItemAddedEvent event ){
        // The event source is cast without a check, so only events raised by a
        // FwkColumnAccessInterface are handled.
        FwkColumnAccessInterface col = (FwkColumnAccessInterface)event.getSource();

        refresh( col );
    }

    public void dataItemDeleted( DataItemDeletedEvent event ){
        FwkColumnAccessInterface col = (FwkColumnAccessInterface)event.getSource();

        refresh( col );
    }

    public void dataItemRevoked( DataItemRevokedEvent event ){
        FwkColumnAccessInterface col = (FwkColumnAccessInterface)event.getSource();
        // No refresh happens here, so the last snapshot stays readable after the column revokes.
        col.removeDataItemChangeListener(this);
    }

    public void dataItemValueChanged( DataItemValueChangedEvent event ){
        FwkColumnAccessInterface col = (FwkColumnAccessInterface)event.getSource();

        refresh( col );
    }

    // CHECKSTYLE:OFF
    public void rowsetCursorMoved( RowsetCursorMovedEvent event ){
    }
    // CHECKSTYLE:ON
}
