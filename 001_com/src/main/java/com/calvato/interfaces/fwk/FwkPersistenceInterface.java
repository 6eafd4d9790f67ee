/*
 * Persistent object contract that reports its persistent member names into an info object and
 * returns commands for a given controller.
 */
package com.calvato.interfaces.fwk;

public interface FwkPersistenceInterface extends FwkControllerInterface, FwkPropertyChangeInterface, FwkVetoableChangeInterface, FwkCompareInterface, FwkInstructionInterface {
	public void getPersistentObjectNames(FwkPersistenceInfoInterface info);

	public FwkCommandInterface[] getCommands(FwkControllerInterface controller);
}
