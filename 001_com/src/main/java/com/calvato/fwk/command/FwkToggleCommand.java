package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Command that toggles a boolean property of the controller, using the command name as the
 * property name: "Grid" reads getGrid() and calls setGrid(boolean) with the negation.
 */
public class FwkToggleCommand extends FwkCommand {
	public static final String  version = "$Revision: 1.1 $";
	public String getVersion() { return version; }

	public FwkToggleCommand(FwkControllerInterface controller) {
		super(controller);
		// Marks the command as a toggle, so execute can show the new state through setToggleState.
		setToggle(true);
	}

	/**
	 * Toggles the property on the controller and shows the new state in the command.
	 */
	public boolean execute(EventObject ev) {
		Object controller = getController();
		String methodName = getCommandName();

		try {
			Class clazz = controller.getClass();
			// Only public methods are found. A missing getter, a non-Boolean or null result, or a
			// missing setter all end in the catch.
			Method method = clazz.getMethod("get" + methodName, null);
			// The getter must return a boolean; the setter must take the primitive boolean.
			boolean state = !((Boolean) method.invoke(controller, null)).booleanValue();
			// setGrid(Boolean) would not be found; only the primitive parameter matches.
			method = clazz.getMethod("set" + methodName, boolean.class);
			method.invoke(controller, new Object[] { Boolean.valueOf(state) });
			// The toggle state changes only after the setter has succeeded.
			setToggleState(state);
			return true;
		} catch (Throwable t) {
			// The exception is built but not thrown; any failure only returns false.
			new FwkException(-1073676289,
							"$RCSfile: FwkToggleCommand.java,v $",
							"$Revision: 1.1 $",
							"FwkToggleCommand.execute",
							"Cannot toggle <"+methodName+">.",
							controller, t);
			return false;
		}
	}
}
