/*
 * Command that flips whether its controller element is visible in that element's own filter, and
 * shows the result in its toggle state. The controller must be an OdsxPresentableElementInterface,
 * because both the constructor and execute cast it to that type.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.command.FwkToggleCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;

import java.util.EventObject;

public class OdsxVisiblePresentableCommand extends FwkToggleCommand
{
	public static final String version = "$Revision: 1.2 $";

	@Override
    public String getVersion()
	{
		return version;
	}
	
	public OdsxVisiblePresentableCommand(FwkControllerInterface controller)
	{
		super(controller);
		setTextKey("Text.Visible");
		
		OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) getController();
		// Seeds the toggle from the filter, so the command starts out matching the element's
		// current visibility.
		setToggleState(elem.getOdsxFilter().isVisible(elem));
		
		setCommandName("Visible");
		setIconKey("Icon.Visible");
	}
	
	@Override
    public boolean execute(EventObject ev)
	{
		try
		{
			OdsxPresentableElementInterface node = (OdsxPresentableElementInterface) getController();
			// The toggle is set from a fresh read of the filter, not from the negated value, so it
			// shows what the filter actually holds. Any Throwable, including a failed cast, is
			// printed and makes execute return false.
			node.getOdsxFilter().setVisible(node, !node.getOdsxFilter().isVisible(node));
			setToggleState(node.getOdsxFilter().isVisible(node));
			
			return true;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		return false;
	}
}
