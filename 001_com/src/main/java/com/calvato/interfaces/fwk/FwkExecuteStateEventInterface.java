/*
 * Execution state event that carries one of six int states, READY 0 through ERROR 5, along with a
 * message.
 */
package com.calvato.interfaces.fwk;

public interface FwkExecuteStateEventInterface extends FwkEventInterface {
	public static final int READY = 0;
	public static final int WILL_START = 1;
	public static final int STARTED = 2;
	public static final int WILL_STOP = 3;
	public static final int STOPPED = 4;
	public static final int ERROR = 5;
	
	public int getState();
	public String getMessage();
}
