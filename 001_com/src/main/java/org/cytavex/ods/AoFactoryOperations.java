package org.cytavex.ods;

/**
* This interface is the top interface like a factory.
* It does not provide any security methods.
*/
public interface AoFactoryOperations {
	/**
	 * This method creates a new session over this factory.
	 * 
	 * @param sessionName	The session string.
	 * 
	 * @return This is a reference to the new session.
	 *
	 */
	public AoSession newSession (String sessionName) throws AoException;

	/**
	 * This method returns the name of the factory.
	 * 
	 * @return This is the name of the factory.
	 *
	 */
	public String getName () throws AoException;

	/**
	 * This method returns the description of the factory.
	 * 
	 * @return This is the description of the factory.
	 *
	 */
	public String getDescription () throws AoException;

	/**
	 * This method returns the type identifier for the factory.
	 * 
	 * @return This is the type of the factory.
	 *
	 */
	public String getType () throws AoException;

	/**
	 * This method returns the version of the interface.
	 * 
	 * @return This is the version of the factory interface.
	 *
	 */
	public String getInterfaceVersion () throws AoException;
}
