package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkThreadInterface;

/**
 * This class implements a thread that can be started, interrupted and
 * prioritized.
 *
 * The action to be performed by the thread has to be implemented in the run() function
 */
public class FwkThread extends FwkDescription implements FwkThreadInterface {

	/**
	 * Version of the class.
	 */
	public static final String version = "$Revision: 1.3 $";
	/**
	 * Returns the revision keyword string for this class.
	 */
	public String getVersion() { return version; }
	
	protected Thread thread;
	/**
	 * Remembered so that a priority set before start() is applied when the thread is created.
	 */
	protected int threadPrio = Thread.NORM_PRIORITY;

	public FwkThread()
    {
		thread = null;
    }

	public synchronized void start()
    {
		// Only one thread is ever created; calling start() again only wakes waiters through
		// notifyAll.
		if (thread == null)
        {
			thread = new Thread(this);
			thread.setPriority(threadPrio);
			thread.start();
		}
		// Wakes any run() loop waiting on this object; the caller holds the monitor because the
		// method is synchronized.
		notifyAll();
	}

	public void stop() { 
		if (thread != null)
        {
        	// Only sets the interrupt flag; run() must check it, and thread is never reset, so the
        	// object cannot be restarted.
        	thread.interrupt();
        }
	}

    public void setPriority(int prio)
    {
    	if (thread != null) { thread.setPriority(prio); }
    	threadPrio = prio;
    }
    
    public int getPriority()
    {
    	if (thread != null)
        {
    	  // Reads the live value, which may be lower than requested if the thread group caps it.
    	  threadPrio = thread.getPriority();
        }
        return(threadPrio);
    }
    
    /**
     * gives the interrupted status of the thread.
     * @return true if the thread is interrupted or not started, false otherwise
     */
    public boolean isInterrupted()
    {
    	// A thread that was never started counts as interrupted.
    	boolean ret = true;
    	
    	if (thread != null)
        {
    		ret = thread.isInterrupted();
        }
        return(ret);
    }
    
	/**
	 * The thread to be executed. Must be implemented in the subclass
	 */
	public void run() {}
}
