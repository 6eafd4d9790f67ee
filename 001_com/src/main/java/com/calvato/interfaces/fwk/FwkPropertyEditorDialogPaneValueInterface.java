/*
 * Property editor dialog pane value in which each named item can be enabled or disabled and holds
 * attributes, read or written one key at a time or as a whole map.
 */
package com.calvato.interfaces.fwk;

import java.util.Map;

/**
 * FwkPropertyEditorDialogPaneValueInterface extends the {@link FwkDialogPaneValueInterface}.
 */
public interface FwkPropertyEditorDialogPaneValueInterface extends FwkDialogPaneValueInterface 
{
	public void enable(String item);

	public void disable(String item);

	public Object getPropertyAttribute(String item, String key);

	public Map getPropertyAttributes(String item);

	public void setPropertyAttribute(String item, String key, Object value);

	public void setPropertyAttributes(String item,Map map);
}
