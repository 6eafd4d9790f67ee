/*
 * Polls one directory for regular files whose absolute path matches a pattern. About once a second
 * it reports deletions and creations to listeners by comparing the files now present with the
 * snapshot kept from the previous pass. Each listener receives a FilePollerEvent. Listener
 * registration and event dispatch both lock the shared listener array.
 */
package com.calvato.util;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkArrayInterface;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

public class FilePoller extends FwkThread {
	
	// version
	public static final String version = "$Revision: 1.3 $";
	public String getVersion() {return version; }


	protected FileFilter filter;
	protected File dir;
	protected FwkSortedArray elems;
	protected FwkArray listeners;

	private FilePoller(){}
	
	/**
	 * A null search directory defaults to the current directory, and a null pattern defaults to
	 * "*". The pattern is joined to the directory's absolute path, so "*.txt" under "." matches
	 * every .txt file directly in that directory.
	 */
	public FilePoller(String search, String filter) {
		if (search == null)
			search = ".";
		if (filter == null)
			filter = "*";
		dir = new File(search);
		this.filter = 
			new FilePollerFilter(dir.getAbsolutePath() + "/" + filter);

		elems = new FwkSortedArray();
		listeners = new FwkArray();
	}




	/** performs a compare using the memory map saved by the previous check
	* and fires for each difference one event. */
	public void run() {
		// If the directory does not exist when the thread starts, run returns at once and polls
		// nothing.
		if (dir != null && dir.isDirectory()) {
			while (true) {
				try {
					File ff[] = dir.listFiles(filter);
					// listFiles returns null when the directory cannot be read. That pass is
					// skipped and retried after the next one-second pause.
					if (ff == null) {
						Thread.sleep(1000);
						continue;
					}
					FwkSortedArray v = new FwkSortedArray();
					FwkSortedArray created = new FwkSortedArray();
					synchronized(elems) {
						// Files present now but absent from the previous snapshot are collected as
						// new.
						for (int i = ff.length - 1; i >=0; i--) {
							FilePollerElement fpe = new FilePollerElement(ff[i]);
							v.add(fpe);
							if (elems.find(fpe) == -1)
								created.add(fpe);
						}
						int size = elems.size();
						// All DELETED events are fired before any CREATED event of the same pass.
						// Events are delivered on this polling thread while the snapshot lock is
						// held.
						for (int i = 0; i < size; i++) {
							FilePollerElement fpe = (FilePollerElement) elems.get(i);
							if (v.find(fpe) == -1)
								fireEvent(FilePollerEvent.DELETED, fpe.modified, fpe.getPath());
						}
						size = created.size();
						for (int i = 0; i < size; i++) {
							FilePollerElement fpe = (FilePollerElement) created.get(i);
							fireEvent(FilePollerEvent.CREATED, fpe.modified, fpe.getPath());
						}
					}
					elems = v;
					Thread.sleep(1000);
				}
				catch (Throwable t) {break;}
			}
		}
	}

	/**
	 * One event object is shared by every listener. An exception from one listener is printed and
	 * does not stop delivery to the rest.
	 */
	public synchronized void fireEvent(int type, long modified, String path) {
		synchronized (listeners) {
			if (listeners == null || listeners.size() == 0)
				return;
			FilePollerEvent ev = new FilePollerEvent(this, type, modified, path);
			int size = listeners.size();
			for (int i = 0; i < size; i++) {
	
				try {
					FilePollerListenerInterface l = (FilePollerListenerInterface) listeners.get(i);
					l.fileChange(ev);
				}
				catch (Throwable t) { t.printStackTrace(); }
			}
		}
		
	}
	
	/**
	 * Removing the listener before adding it keeps one that is registered twice from being held
	 * twice.
	 */
	public synchronized void addFilePollerListener(FilePollerListenerInterface l) {
		synchronized(listeners) {
			listeners.remove(l);
			listeners.add(l);
		}
	}
	
	/**
	 * Returns a new array holding the current listeners. Changing the result does not change the
	 * registered set.
	 */
	public synchronized FwkArrayInterface getFilePollerListeners() {
		synchronized(listeners) {
			FwkArray ret = new FwkArray();
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				ret.add(listeners.get(i));
			return ret;
		}
	}
	
	public void removeFilePollerListener(FilePollerListenerInterface l) {
		synchronized(listeners) {
			listeners.remove(l);
		}
	}

	public class FilePollerFilter implements FileFilter {
		String path;
        private FilePollerFilter(){}
		public FilePollerFilter(File f) {
			if (f == null)
				f = new File(".", "*");
			path = f.getAbsolutePath();
		}
		public FilePollerFilter(String fn) {
			if (fn == null)
				fn = "./*";
			path = new File(fn).getAbsolutePath();
		}
		/**
		 * Directories are never accepted, so only files are reported.
		 */
		public boolean accept(File f) {
			if (f.isDirectory())
				return false;
			return Pattern.match(f.getAbsolutePath(), this.path, false);
		}
		
    }
    /**
     * Snapshot entries are compared by their text, which is the modification date followed by the
     * path. A file whose modification time changes between passes therefore shows up as one
     * DELETED event for its old entry and one CREATED event for its new entry.
     */
    public class FilePollerElement implements Comparable {
    	protected long modified;
    	protected String path;
    	private FilePollerElement(){}
    	public FilePollerElement(File file) {
    		modified = file.lastModified();
    		path = file.getAbsolutePath();
    	}
    	public int compareTo(Object o) {return toString().compareTo(o.toString());}
    	public String toString() {
    		return 
    			"" + new Date(modified) +
    			" " + path;
    	}
        public String getPath() {return path;}
        public long getModified() {return modified;}
    }

	public static void main(String[] args) {
	
		FilePoller fp = new FilePoller("d:/Puma/Asf/Communication", null);
		
		fp.addFilePollerListener(new FilePollerListenerInterface() {
			public void fileChange(FilePollerEvent ev) {System.out.println(ev);}
		});
		fp.start();
	
	}
	
}
