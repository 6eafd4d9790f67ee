package com.calvato.odsx.hql;

import com.calvato.interfaces.fwk.FwkCommandInterface;

/**
 * Interface of a command. This defines the methods that must be
 * implemented by all commands. Commands can not be created
 * directly, use the interpreter HQL instead.
 * <p>
 * Commands should not do anything in the execute method except doing
 * their job. 
 * <p> 
 * All commands must extend the Cmd class.
 * 
 * @see Cmd
 */
public interface CommandInterface extends FwkCommandInterface
{
    // Options

    /**
     * Parses optional parameters for the execution of this command. 
     * Do not modify the parameters string itself, this method is called on the original string.
     *
     * @param  params the parameter list
     * @return if the parameters are valid
     */
    boolean parseParams(String params);

    /**
     * Gets the command and its parameters out of the command class.
     * 
     * @return the command string for this command.
     */
    String commandString();

    // Work

    /**
     * Sets the interpreter to be used for interaction with a user.
     */
    void setInterpreter(HQL interpreter);

    /**
     * Execute the command. Check the parameters and execute the command.
     * Do not modify the command itself. If the command needs to have some
     * preparatory work done, it can do so in the initializeExecution 
     * method, which is called before execute.
     * 
     * @see #initializeExecution
     * @see #terminateExecution
     * @return <CODE>true</CODE> if the output of this command has to be 
     *         published, <CODE>false</CODE> if not.
     */
    boolean execute();

    // Results

    /**
     * Returns the result set of execution.
     * 
     * @return the result set of this command
     */
    OdsxResultSetInterface getResult();

    // Possibilities

    /**
     * Prepare the command for execution and, if the command is interactive,
     * expect additional parameters.
     * 
     * @see CommandInterface#terminateExecution
     */
    boolean initializeExecution();

    /**
     * Cleanup the command and prepare it for destruction.  This
     * is only called after successful execution; after an exception
     * or an interrupt it will not be called. The command must anticipate
     * that the initializeExecution method will be called before execute
     * is called.
     * 
     * @see #execute()
     * @see #initializeExecution()
     */
    void terminateExecution();

    /**
     * Return the time this command needed to execute.
     * 
     * Caution! Use this method only after the command 
     *          has been executed.
     *         
     * @return how many milliseconds this command needed to execute (0 if not executed)
     */
    long timeNeeded();

}
