package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkHasOutputStreamInterface;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Provide a class with a virtual file to print to 
 */
public class FwkHasOutputStream extends Fwk implements FwkHasOutputStreamInterface{
	
	public static final String version="$Revision: 1.2 $";
/**
 * return the current version of the class
 */	
	public String getVersion() {
		return version;
	}

	/**
	 * Standard out stream
	 */
	protected FwkOutputStream out;
	
	/**
	 * package-private standard constructor initializing local members
	 */
	FwkHasOutputStream() {
		// Every instance has its own stream object, but all of them write to the same System.out.
		out = new FwkOutputStream();
	}

	/**
	 * Return the FwkOutputStream.
	 */
	public OutputStream getOutputStream() {
		return out;
	}
	/**
	 * Construct a PrintStream on the FwkOutputStream.
	 */
	public PrintStream getPrintStream() {
		// Each call returns a new PrintStream over the shared stream. Output a caller writes may
		// stay buffered until that PrintStream is flushed.
		return new PrintStream(out);
	}

	/**
	 * class to override the outStream write method
	 */
	public class FwkOutputStream extends OutputStream {
		/**
		 * overridden write passing each byte to System.out
		 */
		public void write(int b) {
			// Each byte is written to System.out one at a time, so the bytes arrive there in the
			// same order they were written.
			System.out.write(b);
		}
	}
	
	
	/**
	 * Test method for FwkHasOutputStream
	 */
	public static void main(String[] arg) {
		FwkHasOutputStream fwkOut = new FwkHasOutputStream();
		PrintStream out = fwkOut.getPrintStream();
		out.println(fwkOut.getClass().getName());
		
		
	}


}
