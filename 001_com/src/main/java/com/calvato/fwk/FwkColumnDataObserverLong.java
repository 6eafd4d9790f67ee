/*
 * Holds one column of long values plus optional per-row short flags and exposes the values as
 * doubles. Writes round the incoming double to a long and notify listeners through the inherited
 * change manager unless suspended is set. Reading back converts to double, which holds long values
 * exactly only up to 2^53 in magnitude.
 */
package com.calvato.fwk;

import java.util.Arrays;

public class FwkColumnDataObserverLong extends FwkColumnDataObserver {

    protected long[] values;

    protected FwkColumnDataObserverLong(){
        this(new long[0]);
    }

    public FwkColumnDataObserverLong( long[] values ){
        if (values != null){
            this.values = values;
        }else{
            this.values = new long[0];
        }
    }

    public void release(){
        values = null;
        super.release();
    }

    /**
     * The given flags array may be null or shorter than the values; setFlagAt grows it when a flag
     * is next set.
     */
    public FwkColumnDataObserverLong( long[] values, short[] flags ){
        this(values);
        this.flags = flags;
    }

    public FwkColumnDataObserverLong( long[] values, short flag ){
        this(values);
        globalFlag = flag;
        globalFlagValid = true;
    }

    public void setFlagAt( int index, short flag ){
        // The flags array is created or expanded lazily; new entries take the global flag if one is set
        int from = -1;
        int to   = -1;
        if (flags == null){
            flags = new short[this.values.length];
            from = 0;
            to = this.values.length;
        }else if (flags.length < this.values.length){
            from = flags.length;
            to = this.values.length;
            short[] tmp = new short[this.values.length];
            System.arraycopy( flags, 0, tmp, 0, flags.length );
            flags = tmp;
        }
        if (from != -1 && to != -1){
            if (globalFlagValid){
                // The pending global flag is used only once; any later growth fills new entries
                // with 15.
                Arrays.fill( flags, from, to, globalFlag );
                globalFlagValid = false;
            }else{
                Arrays.fill( flags, from, to, (short) 15 );
            }
        }

        super.setFlagAt( index, flag );
    }

    /**
     * returns a primitive value indexed by parameter as double
     */
    public double getValueAt( int index ){
        return (double) values[index];
    }

    /**
     * Sets a value at a specific index and notifies listeners unless suspended.
     */
    public void setValueAt( int index, double value ){
        // Math.round returns a long directly: NaN stores 0, and values beyond the long range
        // saturate at Long.MIN_VALUE or Long.MAX_VALUE.
        values[index] = Math.round( value );

        if (! suspended){
            changeManager.fireItemValueChanged( this, null );
        }
    }

    public int getCount(){
        return values.length;
    }

    public Class getNativeDatatype(){
        return long.class;
    }

    public Object getNativeValues(){
        // Returns the backing array itself, so edits through it bypass setValueAt and its event.
        return values;
    }

    public Object getNativeValues( int lower, int upper ){
        // Inclusive bounds, so the copy holds upper - lower + 1 values.
        long[] ret = new long[upper - lower + 1];
        System.arraycopy( values, lower, ret, 0, ret.length );
        return ret;
    }

}
