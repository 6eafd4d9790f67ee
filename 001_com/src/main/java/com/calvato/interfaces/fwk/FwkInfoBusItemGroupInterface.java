package com.calvato.interfaces.fwk;

/**
 * Defines if the implementing object is a InfoBusItemGroup. A group consists of InfoBus item descendants.
 * 
 * @see FwkInfoBusItemGroup
 */
public interface FwkInfoBusItemGroupInterface
{
	/**
	 * This is an InfoBusItemGroup method.
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public String getName();

	/**
	 * This is an InfoBusItemGroup method. <br>
	 *
	 * @return <code>true</code> should this object have children, otherwise false.
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public boolean hasChildren();

	/**
	 * This is an InfoBusItemGroup method. <br>
	 * 
	 * Count the children (always but optionally the nested) of this group.
	 * 
	 * @param nested
	 *            count nested children
	 * @return the count of the children
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public int getChildrenCount(boolean nested);

	/**
	 * This is an InfoBusItemGroup method.
	 * 
	 * Return all children of this group. The array will be allocated.
	 * 
	 * @return the FwkArray of children
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public FwkArrayInterface getChildren();

	/**
	 * This is an InfoBusItemGroup method.
	 * 
	 * Return all children of this group. The result will be stored in fwkArray.
	 * 
	 * @param fwkArray
	 *            place the result in this array
	 * @return the FwkArray of children
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public FwkArrayInterface getChildren(FwkArrayInterface fwkArray);

	/**
	 * This is an InfoBusItemGroup method.
	 * 
	 * Return all children and all nested children of the group. The array will be allocated.
	 * 
	 * @return the FwkArray of children
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public FwkArrayInterface getAllChildren();

	/**
	 * This is an InfoBusItemGroup method. <br>
	 * 
	 * Return all children and all nested children of the group. The result will be stored in fwkArray.
	 * 
	 * @param fwkArray
	 *            place the result in this array
	 * @return the FwkArray of children
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public FwkArrayInterface getAllChildren(FwkArrayInterface fwkArray);

	/**
	 * This is an InfoBusItemGroup method. <br>
	 *
	 * Set the children of the group. The group will take ownership of the children.
	 *
	 * @param fwkArray
	 *            an fwkArray with FwkInfoBusItemGroupInterfaces. If the array is null all children will be removed from this group.
	 *
	 * @see FwkInfoBusItemGroupInterface
	 *
	 */
	public void setChildren(FwkArrayInterface fwkArray);

	/**
	 * This is an InfoBusItemGroup method. <br>
	 * 
	 * Add a child to the group.
	 * 
	 * @param infoBusItem
	 *            the FwkInfoBusItemGroupInterface to add
	 * 
	 * @return <code>true</code> if the child could be added.
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public boolean addChild(FwkInfoBusItemGroupInterface infoBusItem);

	/**
	 * This is an InfoBusItemGroup method. <br>
	 *
	 * Lookup a child in the group.
	 *
	 * @param infoBusItem
	 *            the FwkInfoBusItemGroupInterface to lookup
	 *
	 * @return <code>true</code> if the child is found.
	 * @see FwkInfoBusItemGroupInterface
	 *
	 */
	public boolean containsChild(FwkInfoBusItemGroupInterface infoBusItem);

	/**
	 * This is an InfoBusItemGroup method. <br>
	 * 
	 * Remove one child from the group.
	 * 
	 * @param infoBusItem
	 *            the child to remove
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public void removeChild(FwkInfoBusItemGroupInterface infoBusItem);

	/**
	 * This is an InfoBusItemGroup method. <br>
	 * 
	 * Remove all children from the group.
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public void removeAllChildren();

	/**
	 * This is an InfoBusItemGroup method. <br>
	 * 
	 * Remove one child from the group. If recursive is true the child will be removed from the group and model.
	 * 
	 * @param infoBusItem
	 *            the child to remove
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public void removeChild(FwkInfoBusItemGroupInterface infoBusItem, boolean recursive);

	/**
	 * This is an InfoBusItemGroup method.
	 * 
	 * Add an childListener to the group.
	 * 
	 * @param fwkChildListener
	 *            add this childListener
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public void addChildListener(FwkChildListenerInterface fwkChildListener);

	/**
	 * This is an InfoBusItemGroup method.
	 * 
	 * Remove an childListener from the group.
	 * 
	 * @param fwkChildListener
	 *            remove this childListener
	 * 
	 * @see FwkInfoBusItemGroupInterface
	 * 
	 */
	public void removeChildListener(FwkChildListenerInterface fwkChildListener);
}
