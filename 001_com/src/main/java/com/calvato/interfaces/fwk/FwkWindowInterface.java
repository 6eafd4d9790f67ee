package com.calvato.interfaces.fwk;

import java.net.URL;

/**
 * An interface to manage multiple HttpApplets as one instance.
 *
 */

public interface FwkWindowInterface extends FwkControllerInterface
{
	/**
	 * Getter for pararmeter "applicationClassName" as a String.
	 */

	public String getApplicationClassName();
	
	/**
	 * Getter.
	 */
	
	public String getApplicationName();
	
	/**
	 * Getter.
	 */

	public String[] getArguments();

	/**
	 * Returns the base URL of the window's code.
	 */
	public URL getCodeBase();

	/**
	 * Getter for parameter "height".
	 */

	public int getHeight();

	/**
	 * Getter for parameter "width".
	 */

	public int getWidth();

	/**
	 * Getter for parameter "x".
	 */

	public int getX();

	/**
	 * Getter for parameter "y".
	 */

	public int getY();

	/**
	 * Initializes the window, paired with start and stop below.
	 */
	public void init();

	/**
	 * Setter for parameter "applicationClassName" as a String.
	 * @param applicationClassName java.lang.String
	 */

	public void setApplicationClassName(String applicationClassName);
	
	/**
	 * Setter.
	 */

	public void setArguments(String[] arguments);

	/**
	 * Setter for parameter "height".
	 * @param height int
	 */

	public void setHeight(int height);

	/**
	 * Setter for parameter "width".
	 * @param width int
	 */

	public void setWidth(int width);

	/**
	 * Setter for parameter "x".
	 * @param x int
	 */

	public void setX(int x);

	/**
	 * Setter for parameter "y".
	 * @param y int
	 */

	public void setY(int y);

	/**
	 * Starts the window after init.
	 */
	public void start();

	/**
	 * Stops the window started by start.
	 */
	public void stop();
	/**
	 * Makes the Window invisible or visible.
	 */
	public void setVisible(boolean visible);
}
