package com.calvato.syssupport.win32.fileobserver;

import com.calvato.fwk.FwkException;
import com.calvato.util.FilePollerEvent;
import com.calvato.util.FilePollerListenerInterface;

import java.util.EventListener;

import javax.swing.event.EventListenerList;

/** Checks a set of observables for changes. If a change event occurs the listener which was added 
 * using the [addFileObserverListener] method is informed. <p>
 * This class can be configured to watch only a subset of the events using the [setFlags] method or handle
 * events for all the available files or directories using setWatchSubTree(true).<b>
 * Changes of files/directories are addressed using the [add] method.
 * <b>Note:</b> Since this class is implemented using native JNI calls it is necessary that the method [release]
 * is called to get rid of natively held resources. <i>This is done automatically in the finalize
 * method, which calls stop() and release().</i>
*/

public class FileObserver implements Runnable{

	/**
	 * Passed to System.loadLibrary, so this is the bare library name; the platform adds its own
	 * prefix and suffix when resolving the file.
	 */
	public static final String LIBRARY_NAME = "FwkFileObserver";

	/** The following flags define what types of changes the filter will watch for.*/
	public static final int FILE_NOTIFY_CHANGE_FILE_NAME    = 0x00000001;   
	public static final int FILE_NOTIFY_CHANGE_DIR_NAME     = 0x00000002;   
	public static final int FILE_NOTIFY_CHANGE_ATTRIBUTES   = 0x00000004;   
	public static final int FILE_NOTIFY_CHANGE_SIZE         = 0x00000008;   
	public static final int FILE_NOTIFY_CHANGE_LAST_WRITE   = 0x00000010;   
	public static final int FILE_NOTIFY_CHANGE_LAST_ACCESS  = 0x00000020;   
	public static final int FILE_NOTIFY_CHANGE_CREATION     = 0x00000040;   
	public static final int FILE_NOTIFY_CHANGE_SECURITY     = 0x00000100;
	/**
	 * Set once by the static initializer; every constructor checks it and throws when false, so no
	 * instance exists without the native library.
	 */
	protected static boolean libLoaded = false;

	static {
		// Any Throwable, including UnsatisfiedLinkError, is swallowed here so the class can still
		// load and main can report the failure.
		try {
			System.loadLibrary(LIBRARY_NAME);
			libLoaded = true;
		}
		catch (Throwable t) {
			libLoaded = false;
		}
	}

    /**
     * Return the flag values for filename from API.
     */
    public native static int getFilenameFlag();

    /**
     * Return the flag values for Directory name from API.
     */
    public native static int getDirectoryFlag();

    /**
     * Return the flag values for Attribute from API.
     */
    public native static int getAttributeFlag();

    /**
     * Return the flag values for file Size from API.
     */
    public native static int getSizeFlag();

    /**
     * Return the flag values for Last Write from API.
     */
    public native static int getLastWriteFlag();

    /**
     * Return the flag values for Last Access from API.
     */
    public native static int getLastAccessFlag();

    /**
     * Return the flag values for Creation date from API.
     */
    public native static int getCreationFlag();

    /**
     * Return the flag values for Security flags from API.
     */
    public native static int getSecurityFlag();

	/** Returns the maximum number of file names that can be passed to the start method. */
	public native static int getMaxCount();
	
    /** Initializes the native side of this object. */
    native boolean initialize();
    
    /** Stops observation and releases all resources held by native side of this object.*/
    public native void release();

    /** Main native observation loop; runs until the given <b>thread</b> is interrupted. */
    public native String[] startObservation(Thread thread);

	/**
	 * Handle for native state; the constructor sets it to 0 before initialize() runs.
	 */
	protected int nativeContext;
	protected boolean watchSubTree;
	protected int flags;
	protected int timeout;
	protected String[] observables;
	protected Thread thread;
	/**
	 * Guards the observables array; add, get and remove all lock it, and remove swaps in a new
	 * array under this lock.
	 */
	protected Object arrLock;
	/**
	 * Guards listeners so that registration and the snapshot taken in fireIndexEvent do not
	 * overlap.
	 */
	protected Object listenerLock;
	protected EventListenerList listeners;

  
    public FileObserver() {
    	// *************************************************************************
    	// constructor
    	// *************************************************************************
		if (isLibraryLoaded()) {
			thread = null;
			nativeContext = 0;
			watchSubTree = false;
			arrLock = new Object();
			listenerLock = new Object();
			listeners = new EventListenerList();
			// Stored in milliseconds by convention of the default 10000; only the native side can
			// make use of it.
			timeout = 10000;
			if (!initialize())
				throw new FwkException(-1073676289, "$RCSfile: FileObserver.java,v $", "$Revision: 1.13 $",
					"XY 2001-09-14 13:54", null, "Unable to initialize object.", null);
			// The result is clamped to at least 1024 when smaller than 1, but the array below is
			// always sized 1024 whatever getMaxCount returns.
			int size = getMaxCount();
			if (size < 1)
				size = 1024;
	    	observables = new String[1024];
		}
    	else {
    		throw new FwkException(-1073676289, "$RCSfile: FileObserver.java,v $", "$Revision: 1.13 $",
    			"XY 2001-09-14 13:54", null, "Cannot load library FwkFileObserver.", null);
    	}
    }
    
    /**
     * Stops the observation thread before releasing native resources, so the loop is interrupted
     * before its context goes away.
     */
    protected void finalize() throws Throwable {
        // *************************************************************************
    	// finalize
    	// *************************************************************************
    	stop();
    	release();
    }
	/** Returns all possible flags. */
	public static int getAllFlags() {
        // *************************************************************************
    	// getAllFlags
    	// *************************************************************************
		int ret = 0;
		// Combines the native flag values with OR; the result is what main prints in binary.
		ret |= getFilenameFlag();
		ret |= getDirectoryFlag();
		ret |= getAttributeFlag();
		ret |= getSizeFlag();
		ret |= getLastWriteFlag();
		ret |= getLastAccessFlag();
		ret |= getCreationFlag();
		ret |= getSecurityFlag();
		return ret;
	}
	
	public static boolean isLibraryLoaded() {
		return libLoaded;
	}
	
	/** Sets recursive searching of files and directories. Default is false. */
	public void setWatchSubTree(boolean flag) {
        // *************************************************************************
    	// setWatchSubTree
    	// *************************************************************************
		if (watchSubTree != flag)
			watchSubTree = flag;
	}
	
	/** Gets recursive searching of files and directories. Default is false. */
	public boolean getWatchSubTree() {
        // *************************************************************************
    	// getWatchSubTree
    	// *************************************************************************
		return watchSubTree;
	}
	
	/** Sets the event flags. */
	public void setFlags(int flags) {
        // *************************************************************************
    	// setFlags
    	// *************************************************************************
		if (this.flags != flags) 
			this.flags = flags;
	}

	/** Get event flags. */
	public int getFlags() {
        // *************************************************************************
    	// getFlags
    	// *************************************************************************
		return flags;
	}

	/** Sets the timeout between check [default 10000]. */
	public void setTimeout(int timeout) {
        // *************************************************************************
    	// setTimeout
    	// *************************************************************************
    	timeout = Math.abs(timeout);
		// The absolute value is stored, so -500 becomes 500 and a timeout is never negative.
		if (this.timeout != timeout)
			this.timeout = timeout;
	}

	/** Gets the timeout between check [default 10000]. */
	public int getTimeout() {
        // *************************************************************************
    	// getTimeout
    	// *************************************************************************
		return timeout;
	}

	/** If idx is negative the filename is added at the next free index;
	 * returns the index where the filename is added. */
	public int add(int idx, String filename) {
        // *************************************************************************
    	// add
    	// *************************************************************************
		int ret = -1;
		// With a negative idx the first slot that is null or empty is used; when none is free the
		// loop ends at len and idx-- gives len-1, which overwrites the last slot.
		synchronized (arrLock) {
			if (idx < 0) {
				int len = observables.length;
				idx = 0;
				boolean found = false;
				while (idx < len && !found) {
					found =
						observables[idx] == null == true ||
						observables[idx].length() == 0;
					idx++;
				}
				idx--;
			}
			// Forward slashes become backslashes, so "z:/junk.txt" is stored as "z:\junk.txt"; a
			// null filename throws here, and an idx at or beyond the array length throws
			// ArrayIndexOutOfBoundsException.
			observables[idx] = filename.replace('/','\\');
			ret = idx;
		}
		return ret;
	}

	/** Appends a observable to the list. */
	public int add(String filename) {
        // *************************************************************************
    	// add
    	// *************************************************************************
		return add(-1, filename);
	}

	/** Returns the observable from the list for the specified index. */
	public String get(int idx) {
        // *************************************************************************
    	// get
    	// *************************************************************************
		synchronized (arrLock) {
			return observables[idx];
		}
	}

	/** Removes a observable at idx from the list. */
	public String remove(int idx) {
        // *************************************************************************
    	// remove
    	// *************************************************************************
		String ret = null;
		synchronized (arrLock) {
			// get() takes arrLock again, which works because Java monitors are reentrant.
			ret = get(idx);
			// Null or empty slots are left in place; only a used slot causes the later entries to
			// shift down.
			if (ret != null && ret.length() != 0) {
				// The array keeps its length, so after the shift the last slot is null. For
				// example, removing index 1 of [a,b,c] gives [a,c,null].
				String[] tmp = new String[observables.length];
				if (idx == 0)
					System.arraycopy(observables, 1, tmp, 0, observables.length - 1);
				else if (idx < observables.length - 1) {
					System.arraycopy(observables, 0, tmp, 0, idx);
					System.arraycopy(observables, idx + 1, tmp, idx, (observables.length - idx - 1));
				}
				else
					System.arraycopy(observables, 0, tmp, 0, observables.length - 1);
				observables = tmp;
			}
		}
		return ret;
	}

	/** Adds the parametrized listener. The listener gets notified when a event occurs. */
	public void addFileObserverListener(FilePollerListenerInterface l) {
        // *************************************************************************
    	// addFileObserverListener
    	// *************************************************************************
		synchronized (listenerLock) {
			listeners.add(FilePollerListenerInterface.class, l);
		}
	}

	/** Removes the parametrized listener. */
	public void removeFileObserverListener(FilePollerListenerInterface l) {
        // *************************************************************************
    	// removeFileObserverListener
    	// *************************************************************************
		synchronized (listenerLock) {
			listeners.remove(FilePollerListenerInterface.class, l);
		}
	}
	
	/** Returns the maximum number of observables. */
	public int size() {
        // *************************************************************************
    	// size
    	// *************************************************************************
		return observables.length;
	}

	/** Notifies all listeners in a new thread about a change of the observable at idx. */
	public void fireIndexEvent(int idx) {
        // *************************************************************************
    	// fireIndexEvent
    	// *************************************************************************
		synchronized (listenerLock) {
			// Listeners are copied to an array and delivered on a new thread, so slow listeners
			// never block the observation loop, and listeners added during delivery are not
			// called.
			EventListener[] l = listeners.getListeners(FilePollerListenerInterface.class);
			FireThread r = new FireThread(l, get(idx));
			Thread t = new Thread(r);
			t.start();
		}
	}

	/**
	 * Each listener call is wrapped in its own try block, so one failing listener does not stop
	 * the rest from being notified.
	 */
	public class FireThread  implements Runnable {
	
		EventListener[] listeners;
		String path;

		public FireThread(EventListener[] listeners, String path) {
        // *************************************************************************
    	// constructor
    	// *************************************************************************
			this.listeners = listeners;
			this.path = path;
		}

		public void run() {
        // *************************************************************************
    	// run
    	// *************************************************************************
			if (listeners != null) {
				int size = listeners.length;
				for (int i = 0; i < size; i++) {
					FilePollerListenerInterface l = (FilePollerListenerInterface) listeners[i];
					try {
						// The event type is the current flags value, not DELETED or CREATED, and
						// the modification time is always 0.
						FilePollerEvent ev = new FilePollerEvent(this, getFlags(), 0, path);
						l.fileChange(ev);
					} catch (Throwable t) { t.printStackTrace(); }
				}
			}
		}
	}
	
	/**
	 * Before start() the thread field is null, so a direct call to run() observes on the calling
	 * thread and that thread's interrupt ends the loop.
	 */
	public void run() {
        // *************************************************************************
    	// run
    	// *************************************************************************
    	if (thread != null)
	        startObservation(thread);
	    else
	        startObservation(Thread.currentThread());
	}

	/** Starts observation. */
	public synchronized void start() {
        // *************************************************************************
    	// start
    	// *************************************************************************
    	if (thread == null) {
    		// Only one observation thread is created per instance, however many times start() is
    		// called.
    		thread = new Thread(this);
    		thread.setPriority(Thread.MAX_PRIORITY);
    		thread.start();
    	}
		notifyAll();
	}

	/** Stops observation. */
	public void stop() {
        // *************************************************************************
    	// stop
    	// *************************************************************************
    	if (thread != null) {
    		// The field is cleared before interrupting, so isStopped() returns true from this
    		// point on.
    		Thread t = thread;
    		thread = null;
	    	t.interrupt();
	    }
    	thread = null;
    	System.gc();
	}

	/** Returns the thread which is used internaly to handle observation. */
	public Thread getThread() {
        // *************************************************************************
    	// getThread
    	// *************************************************************************
		return thread;
	}

	/** Returns true if observation has been stopped. */
	public boolean isStopped() {
        // *************************************************************************
    	// isStopped
    	// *************************************************************************
		return thread == null;
	}
	  
	public static void main(String[] args) {
        // *************************************************************************
    	// main
    	// *************************************************************************
    	if (isLibraryLoaded()) {
			System.out.println("Library FwkFileObserver is loaded. ");
			System.out.println("All flags " + Integer.toString(getAllFlags(), 2));
			System.out.println("maximum number of observables: " + getMaxCount());
    	}
		else {
			System.out.println("Library FwkFileObserver was not loaded.");
		}

		// If the library failed to load, this constructor throws FwkException.
		FileObserver o = new FileObserver();
		o.setFlags(FILE_NOTIFY_CHANGE_SIZE);
		o.add("z:/");
		o.setWatchSubTree(true);
		o.add("z:/junk.txt");
		o.addFileObserverListener(new FilePollerListenerInterface() {
			public void fileChange(FilePollerEvent ev) {
				System.out.println(ev + " " + ev.getType() + " " + ev.getPath());
				System.out.println(ev);
			}
		});
		o.start();
	}
}
