package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.command.FwkColorCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.awt.Stroke;
import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Command that passes the selected stroke to the controller.
 */
public class P2DBasicStrokeSelectCommand extends FwkColorCommand {

    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

	/**
	 * Constructor.
	 */
    public P2DBasicStrokeSelectCommand(FwkControllerInterface controller) {
		super(controller);

		// An empty text key means no label text is set.
		setTextKey("");
		// The menu item and button classes both implement P2DStrokeSelectableInterface, which
		// execute relies on when casting the event source.
		setMenuItemClass(P2DBasicStrokeSelectMenuItem.class);
		setButtonClass(P2DBasicStrokeSelectButton.class);

		setCommandName ("Stroke");
    }

    /**
     * Execute the command.  
     * Find the method on the controller by looking up a method called
     * "set" + commandName, with a parameter type of java.awt.Stroke.
     *
     */
    public boolean execute(EventObject ev) {
		FwkControllerInterface controller = getController();
		// With the name "Stroke" the method looked up is setStroke(java.awt.Stroke), public, on
		// the controller's runtime class.
		String methodName = getCommandName();
		P2DStrokeSelectableInterface but = 
			(P2DStrokeSelectableInterface) ev.getSource();
		Stroke stroke = but.getSelectedStroke();
		Class clazz = controller.getClass();

		try {
			Method method = 
				clazz.getMethod("set" + methodName, Stroke.class);
			// A null selected stroke is passed through as is.
			method.invoke(controller, new Object [] { stroke });
			return true;
		} catch(Throwable t) {
			FwkContainer.showErrorMessage(null, null, t);
			return false;
		}
    }
}
