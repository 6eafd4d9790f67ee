package com.calvato.fwk;

import java.util.Date;

/**
 * This class is a column data observer for Date values.
 *
 * @see     FwkColumnDataObserverInterface
 */
public class FwkColumnDataObserverDate
    extends FwkColumnDataObserver
{
    protected Date[] values;


    /**
     * Default constructor.
     */
    protected FwkColumnDataObserverDate()
    {
        // Delegates, then replaces the converter that the delegate already set.
        this(new Date[0]);
        converter = new SecConverter();
    }


    /**
        This method should be overwritten and used to free or dispose all instance fields.
    */
    public void release()
    {
        values = null;
        super.release();
    }


    /**
     * Constructor
     */
    public  FwkColumnDataObserverDate(Date[] values)
    {
        if( values != null )
            this.values = values;
        else
            this.values = new Date[0];

        converter = new SecConverter();
    }

    /**
     * Constructor
     *
     * @param values Date object with all x-values
     * @param flags local observer array that describes state of a particular data point. DO NOT UNCHECK
     */
    public FwkColumnDataObserverDate(Date[] values,short[] flags)
    {
        this(values);
        // The flags array is shared with the caller, not copied.
        this.flags = flags;
    }

    /**
     * Constructor
     *
     * @param values    Date object.
     * @param flag      global flag for all time values. User setFlagAt() to specify local flag validity.
     */
    public FwkColumnDataObserverDate(Date[] values,short flag)
    {
        this(values);
        globalFlag = flag;
        globalFlagValid = true;
    }

    /**
     * Sets the flag at the specified index.
     *
     * @param   index   index of the flag that needs to be set.
     * @param   flag    value that should be set. DON'T UNCHECK.
     */
    public void setFlagAt(int index,short flag)
    {
        int from = -1;
        int to = -1;
        // The flags are created on the first set, sized to the current value count, so earlier
        // reads still use globalFlag.
        if( flags == null )
        {
            flags = new short[values.length];
            from = 0;
            to   = values.length;
        }
        else if( flags.length < values.length )
        {
            // new data values added
            from = flags.length;
            to   = values.length;

            // enlarge flag array
            short[] tmp = new short[values.length];
            System.arraycopy(flags,0,tmp,0,flags.length);
            flags = tmp;
        }

        if( from != -1 && to != -1 )
        {
            // fill new flags
            if( globalFlagValid )
            {
                // if local array is empty now, get value from your global flag
                java.util.Arrays.fill(flags,from,to,globalFlag);

                // reset global values, local array is setup now
                globalFlagValid = false;
            }
            else
                // if say local array is empty now, then prefill it with valid datapoint
                java.util.Arrays.fill(flags,from,to,(short)15);
        }

        // An index past values.length is ignored by the superclass.
        super.setFlagAt(index,flag);
    }

    /**
     * Gets the value at the specified index.
     *
     * @param   index   index of the value that needs to be returned.
     * @return  value at given index.
     */
    public double getValueAt(int index)
        { return converter.convert(values[index]); }


    /**
     * Get unit string of the values.
     *
     * @return Actual unit of the column data.
     */
    public String getUnitString()
        { return converter.getUnit(); }

    /**
     * Sets the value at the specified index.
     *
     * @param   index   index of the value that needs to be set. DO NOT UNCHECK!
     * @param   value   value that should be set.
     */
    public void setValueAt(int index,double value)
    {   values[index] = converter.convert(value);

        if( !suspended )
            changeManager.fireItemValueChanged(this,null);
    }

    /**
     * Returns the number of values.
     *
     * @return number of values.
     */
    public int getCount()
        { return values.length; }

    /**
        Returns the native data type of column data.

        @return Native data type of column data.
    */
    public Class getNativeDatatype()
        { return Date.class; }

    /**
        Returns all column data values.
        The returned <tt>Object</tt> shall be of a vector or an array of type
        described by <tt>getNativeDatatype()</tt>.

        @return Actual value of column range.
    */
    public Object getNativeValues()
        { return values; }

    /**
        Returns column data values from <tt>leftIndex</tt> to <tt>rightIndex</tt>.
        The returned <tt>Object</tt> shall be of a vector or an array of type
        described by <tt>getNativeDatatype()</tt>.

        @param  leftIndex   left starting point of range.
        @param  rightIndex  right end point of range.
        @return Actual value of column range.
    */
    public Object getNativeValues(int leftIndex,int rightIndex)
    {
        // Both bounds are inclusive; for example, 2..4 gives 3 values.
        Date[] ret = new Date[rightIndex-leftIndex+1];
        System.arraycopy(values,leftIndex,ret,0,ret.length);
        return ret;
    }


    protected abstract class Converter
    {
        public abstract double convert(Date date);
        public abstract Date convert(double val);

        public abstract String getUnit();
    }

    /** Converts dates to seconds relative to the first value. */
    protected class SecConverter extends Converter
    {
        /**
         * Every conversion is relative to values[0], so changing the first date shifts all
         * converted values, and an empty array makes every call fail.
         */
        public double convert(Date date)
            { return (date.getTime()-values[0].getTime())/1000.0; }

        public Date convert(double val)
            { return new Date(Math.round(val*1000.0)+values[0].getTime()); }

        public String getUnit()
            { return "sec"; }
    }

    protected Converter converter;
}
