/*
 * Event contract that gives listeners the output text and error text of an execution.
 */
package com.calvato.interfaces.fwk;

public interface FwkExecuteOutputEventInterface extends FwkEventInterface
{
	public String getOutputString();

	public String getErrorString();
}
