package com.calvato.fwk;

/**
 * This class is a column data observer for double values.
 *
 * @see     FwkColumnDataObserverInterface
 */
public class FwkColumnDataObserverDouble
    extends FwkColumnDataObserver
{
    protected double[] values;


    /**
     * Default constructor.
     */
    protected FwkColumnDataObserverDouble()
        { this(new double[0]); }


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
    public  FwkColumnDataObserverDouble(double[] values)
    {
        if( values != null )
            this.values = values;
        else
            this.values = new double[0];
    }

    /**
     * Constructor
     *
     * @param values    Double object with all y-values
     * @param flags     local array containing local flags for each value. DO NOT UNCHECK!
     */
    public FwkColumnDataObserverDouble(double[] values,short[] flags)
    {
        this(values);
        // The caller's flags array is used as is; if it is shorter than the values, setFlagAt
        // enlarges it and fills the new slots with 15.
        this.flags = flags;
    }

    /**
     * Constructor
     *
     * @param values    Double object with all y-values
     * @param flag      global flag valid for all data points
     */
    public FwkColumnDataObserverDouble(double[] values,short flag)
    {
        this(values);
        globalFlag = flag;
        globalFlagValid = true;
    }

    /**
     * Sets the flag at the specified index.
     *
     * @param   index   index of the flag that needs to be set.
     * @param   flag    value that should be set. DO NOT UNCHECK!
     */
    public void setFlagAt(int index,short flag)
    {
        int from = -1;
        int to = -1;
        if( flags == null )
        {
            // Flags are created lazily on the first set, sized to the current value count; until
            // then reads use globalFlag.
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

        // An index outside the values is silently ignored by the superclass.
        super.setFlagAt(index,flag);
    }

    /**
     * Gets the value at the specified index.
     *
     * @param   index   index of the value that needs to be returned. DO NOT UNCHECK!
     * @return  value at given index.
     */
    public double getValueAt(int index)
        { return values[index]; }


    /**
     * Sets the value at the specified index.
     *
     * @param   index   index of the value that needs to be set. DO NOT UNCHECK!
     * @param   value   value that should be set.
     */
    public void setValueAt(int index,double value)
    {   values[index] = value;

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
        { return double.class; }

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
        // Both bounds are inclusive; for example, 0..9 copies 10 values, and reversed bounds give
        // a negative size and throw.
        double[] ret = new double[rightIndex-leftIndex+1];
        System.arraycopy(values,leftIndex,ret,0,ret.length);
        return ret;
    }
}
