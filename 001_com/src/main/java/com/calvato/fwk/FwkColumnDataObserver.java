package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkColumnDataObserverInterface;

import javax.infobus.DataItemChangeListener;
import javax.infobus.DataItemChangeManagerSupport;

/**
 * This abstract class is the superclass of all column data observers.
 *
 */
public abstract class FwkColumnDataObserver
    implements FwkColumnDataObserverInterface
{
    /** manager for change of column data  */
    protected transient DataItemChangeManagerSupport
        changeManager = new DataItemChangeManagerSupport(this);

    /** if no flags at all are available then this property is null */
    protected short[]                   flags                   = null;

    /** if changeManager is suspended then, it does not process fireItemValueChanged */
    protected boolean                   suspended               = false;

    /** global flag for all values as long as non are available. */
    protected short                     globalFlag              = 15;

    /** if set, then globalFlag is valid, not default. */
    protected boolean                   globalFlagValid         = false;


    /**
        This method should be overwritten and used to free or free() class members
        of the descendant.
    */
    public void release()
    {
        // Only the local flags are cleared; globalFlag is kept, so getFlagAt afterwards returns
        // the global flag.
        flags = null;
    }


    /**
     * Returns the flag at the specified index.
     * SHOULD parsed against <tt>FwkColumnDataObserverInterface</tt>, e.g. 
     * if( (flag & FwkColumnDataObserverInterface.valid) != 0 )
     *     ;
     *
     * @param   index   index of the flag that needs to be returned.
     * @return  flag at given index.
     */
    public short getFlagAt(int index)
    {
        // 15 is the default flag, returned for an index past the end of the local flags.
        short ret = 15;
        if( flags != null )
        {
            if( flags.length > index )
                ret = flags[index];
        }
        else
            ret = globalFlag;

        return ret;
    }

    /**
        Sets flag <tt>flag</tt> at position <tt>index</tt>.
        If the index argument is not smaller than the array size then nothing is done.
    */
    public void setFlagAt(int index,short flag)
    {
        // Without local flags this does nothing here; subclasses create the array before calling
        // this.
        if( flags != null && index < flags.length )
        {
            flags[index] = flag;

            if( !suspended )
                changeManager.fireItemValueChanged(this,null);
        }
    }


    /**
        Returns true if this column is implicit represented.

        @return If this column is implicit
    */
    public boolean isImplicit()
        { return false; }


    /**
     * Suspends the firing of notifications about value changes.
     *
     * @param  flag whether to suspend or not
     */
    public void suspendChangeManager(boolean flag)
    {
        suspended = flag;
        // Resuming fires one change, so listeners catch up on values changed while suspended;
        // suspending fires nothing.
        if( !suspended )
            // update graphics
            changeManager.fireItemValueChanged(this,null);
    }

    /**
     * Get the suspension status of the change manager.
     *
     * @return  changemanager suspended ?
     */
    public boolean isChangeManagerSuspended()
        { return suspended; }


    public void addDataItemChangeListener(DataItemChangeListener lis)
    {
        changeManager.addDataItemChangeListener(lis);
    }

    public void removeDataItemChangeListener(DataItemChangeListener lis)
    {
        changeManager.removeDataItemChangeListener(lis);
    }

}
