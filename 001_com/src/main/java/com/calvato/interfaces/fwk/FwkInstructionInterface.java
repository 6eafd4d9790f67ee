package com.calvato.interfaces.fwk;

/**
 * Defines the operations necessary to manage a FwkInstruction. An instruction consists of commands.
 * 
 * @see FwkInput
 * @see FwkHelp
 */
public interface FwkInstructionInterface extends FwkPresentationInterface
{
	/**
	 * This is an Instruction method. It will add a new command to the instruction object.
	 * 
	 * @param fwkCommand
	 *            A new command object to add
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public void addCommand(FwkCommandInterface fwkCommand);

	/**
	 * This is an Instruction method. It will add a new command to the instruction object.
	 * 
	 * @param offset
	 *            place the command at this position
	 * @param fwkCommand
	 *            A new command object to add
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public void addCommand(int offset, FwkCommandInterface fwkCommand);

	/**
	 * This is an Instruction method. It will lookup a command in the instruction object.
	 * 
	 * @param command
	 *            A command object name to lookup
	 * @return the command object or null.
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public FwkCommandInterface getCommand(String command);

	/**
	 * This is an Instruction method. It will return all command objects of the instruction object.
	 *
	 * @return an array of commands for this interface. The array will be null if no commands exists.
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public FwkCommandInterface[] getCommands();

	/**
	 * This is an Instruction method. It will remove a command from the instruction object.
	 * 
	 * @param fwkCommand
	 *            A command object to remove
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public void removeCommand(FwkCommandInterface fwkCommand);

	/**
	 * This is an Instruction method. It will clear all commands of the instruction object.
	 * 
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public void clearCommands();

	/**
	 * This is an Instruction method. It will set all commands for the instruction object.
	 * 
	 * @param fwkCommands
	 *            An array of command objects to set
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public void setCommands(FwkCommandInterface[] fwkCommands);

	/**
	 * This is an Instruction method. <br>
	 * 
	 * @return true if commands are available.
	 *
	 * @see FwkInstruction
	 * @see FwkCommandInterface
	 */
	public boolean commandsAvailable();

	/**
	 * This is an Instruction method. <br>
	 * 
	 * Add a commandGroup (only keys) to this instruction object (all commands, grouped together).
	 * 
	 * @param index
	 *            add the command and/or group at this position
	 * @param groupKey
	 *            the group identifier
	 * @param commandKey
	 *            the command identifier
	 * 
	 * @see FwkInstruction
	 */
	public void addToGroup(int index, String groupKey, String commandKey);

	/**
	 * This is an Instruction method. <br>
	 * 
	 * Add a commandGroup (only keys) to this instruction object (all commands, grouped together).
	 * 
	 * @param groupKey
	 *            the group identifier
	 * @param commandKey
	 *            the command identifier
	 * 
	 * @see FwkInstruction
	 */
	public void addToGroup(String groupKey, String commandKey);

	/**
	 * This is an Instruction method. <br>
	 * 
	 * Remove a commandGroup (only keys) to this instruction object.
	 * 
	 * @param groupKey
	 *            the group identifier
	 * @param commandKey
	 *            the command identifier
	 * 
	 * @see FwkInstruction
	 */
	public void removeFromGroup(String groupKey, String commandKey);

	/**
	 * This is an Instruction method. <br>
	 * 
	 * Delete a commandGroup to this instruction object.
	 * 
	 * @param groupKey
	 *            the group identifier
	 * 
	 * @see FwkInstruction
	 */
	public void deleteGroup(String groupKey);

	/**
	 * This is an Instruction method. <br>
	 * 
	 * Return an array of all commands in one group.
	 * 
	 * @param groupKey
	 *            the group identifier
	 * 
	 * @return the array of commands in this group.
	 * 
	 * @see FwkInstruction
	 */
	public FwkCommandInterface[] getGroup(String groupKey);

	/**
	 * This is an Instruction method. <br>
	 * 
	 * Test the existence of a particular group.
	 * 
	 * @param groupKey
	 *            the group identifier
	 * 
	 * @return true if the group exist.
	 * 
	 * @see FwkInstruction
	 */
	public boolean groupExists(String groupKey);
}
