/*
 * Invokes a public no-argument method on the controller, looked up by reflection under the command
 * name (default "Method"), and returns true when the call completes or false when lookup or
 * invocation fails.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Command that invoke a method with no parameter of the controller.
 */
public class FwkMethodCommand extends FwkCommand {
	public static final String  version = "$Revision: 1.3 $";
    public String getVersion() { return version; }
	
	public FwkMethodCommand(FwkControllerInterface controller) {
		super(controller);
		//
		setTextKey("Fwk.Text.Method");
		//
		setCommandName("Method");
	}
	
	public boolean execute(EventObject ev) {
		Object controller = getController();		
		String methodName = getCommandName();
		
		// Anything thrown by the invoked method arrives wrapped in an InvocationTargetException,
		// so it also ends in false.
		try {
			// A null parameter-type array matches only the no-argument overload; inherited public
			// methods qualify too.
			Method method = controller.getClass().getMethod(methodName, null);
			method.invoke(controller, null);
			return true;
		} catch (Throwable t) {
			new FwkException(-1073676289, 
							"$RCSfile: FwkMethodCommand.java,v $", 
							"$Revision: 1.3 $", 
							"ZQ 2000-11-24 08:52",
							"Cannot execute method <"+methodName+">.", 
							controller, t);
			return false;
		}
	}
}
