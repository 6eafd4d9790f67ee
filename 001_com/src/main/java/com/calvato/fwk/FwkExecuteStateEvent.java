/*
 * Carries a numeric execution state and a text message from a source object to state listeners.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;

import java.util.EventObject;

public class FwkExecuteStateEvent extends EventObject implements FwkExecuteStateEventInterface
{
	public static final String version = "$Revision: 1.2 $";
	
	public String getVersion()
	{
		return "$Revision: 1.2 $";
	}

	protected int state;
	protected String message;

	/**
	 * The short constructor stores an empty message.
	 */
	public FwkExecuteStateEvent(Object source, int state)
	{
		this(source, state, "");
	}

	public FwkExecuteStateEvent(Object source, int state, String message)
	{
		super(source);
		this.state = state;
		this.message = message;
	}

	public void release()
	{
	}

	public int getState()
	{
		return state;
	}

	public String getMessage()
	{
		return message;
	}
}
