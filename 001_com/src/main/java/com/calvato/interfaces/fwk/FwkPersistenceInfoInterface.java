/*
 * Collects, by name, the arrays, components, listeners and primitives to persist; each add method
 * takes one name, and each getter returns an array.
 */
package com.calvato.interfaces.fwk;

public interface FwkPersistenceInfoInterface extends FwkPresentationInterface
{
	public FwkArrayInterface getArrays();

	public void addArray(String arrayName);

	public FwkArrayInterface getComponents();

	public void addComponent(String componentName);

	public FwkArrayInterface getListenerArray();

	public void addListener(String listenerName);

	public FwkArrayInterface getPrimitives();

	public void addPrimitive(String primitiveName);
}
