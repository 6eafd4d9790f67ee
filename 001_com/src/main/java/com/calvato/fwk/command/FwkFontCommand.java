package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.dialog.FwkFontDialogPane;
import com.calvato.fwk.dialog.FwkFontDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Container;
import java.awt.Font;
import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Command which let the user select a font and passes it to the controller's method <code>set<i>command name</i></code>
 * (see the {@link FwkCommand#getCommandName() command name} property).
 * The value of the method <code>get<i>command name</i></code> is used as the initial selection.
 */
public class FwkFontCommand extends FwkCommand {
	public static final String version = "$Revision: 1.5 $";
    public String getVersion() { return version; }
	
	public FwkFontCommand(FwkControllerInterface controller) {
		super(controller);
		//
		setTextKey("Text.Font");
		//
		setCommandName("Font");
	}
	
	/**
	 * Reads the initial font through get<name> and stores the choice through set<name>(Font), both
	 * by reflection on the controller.
	 */
	public boolean execute(EventObject ev) {
		String methodName = getCommandName();
		
		FwkControllerInterface controller = getController();
		Font				   initialFont = null;
		Class				   clazz = controller.getClass();
		Object[]			   o = new Object[1];
		//
		// The method "get<commandName>" with no parameter gives the initial selection.
		// Moreover, "set<commandName>" shall set the user's selection.
		//
		try {
			// A missing getter aborts before the dialog opens; a non-Font return value just leaves
			// the dialog without a preselection.
			Method method = clazz.getMethod("get" + methodName, null);
			o[0] = method.invoke(controller, null);
			if(o[0] instanceof Font) { initialFont = (Font)o[0]; }
		} catch ( Throwable t ) {
			FwkContainer.showErrorMessage(null, null, t);
			return false;
		}
		//
		FwkFontDialogPane pane = new FwkFontDialogPane();
		if(initialFont != null) {
			FwkFontDialogPaneValue	cVal = new FwkFontDialogPaneValue();
			cVal.setFont(initialFont);
			pane.setSelectedValue(cVal);
		}
		//
		Container parent = FwkGUIFactory.getDialogParent(ev);
		FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(	parent,
																		"FwkFontCommand.Text.DialogTitle",
																		getIconKey(),
																		pane);
		if(val != null) {
			FwkFontDialogPaneValue	cVal = (FwkFontDialogPaneValue)val;
			Font font = cVal.getFont();
			//
			try {
				// The setter must take exactly a java.awt.Font; a failure is reported and returns
				// false after the user has already chosen.
				Method method = clazz.getMethod("set" + methodName, new Class[] { Font.class });
				o[0] = font;
				method.invoke(controller, o);
			} catch ( Throwable t ) {
				FwkContainer.showErrorMessage(null, null, t);
				return false;
			}
		}
		
		return true;
	}

}
