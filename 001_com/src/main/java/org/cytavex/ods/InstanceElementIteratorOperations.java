package org.cytavex.ods;

/**
 * Interface definition: InstanceElementIterator.
*/
public interface InstanceElementIteratorOperations
{
    /**
     * Operation getCount
     */
    public int getCount()
        throws AoException;

    /**
     * Operation reset
     */
    public void reset()
        throws AoException;

    /**
     * Operation nextOne
     */
    public InstanceElement nextOne()
        throws AoException;

    /**
     * Operation nextN
     */
    public InstanceElement[] nextN(int how_many)
        throws AoException;

    /**
     * Operation destroy
     */
    public void destroy()
        throws AoException;

}
