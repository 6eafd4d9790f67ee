/*
 * Applies the colour picked in a colour-selection button or menu item straight to the controller,
 * calling "set" plus the command name by reflection. The constructor registers the framework's
 * colour-select menu item and button classes, resolved by name once and cached in static fields.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkColorSelectableInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.EventObject;

public class FwkColorSelectCommand extends FwkCommand {
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    public FwkColorSelectCommand(FwkControllerInterface controller) {
        setController(controller);
        setCommandName("ColorSelect");
        setTextKey("");
        // classForName fails with NoClassDefFoundError if either class cannot be loaded, so
        // construction fails in that case.
        setMenuItemClass((menuItemClass == null) ? (menuItemClass = classForName("com.calvato.fwk.FwkColorSelectMenuItem")) : menuItemClass);
        setButtonClass((buttonClass == null) ? (buttonClass = classForName("com.calvato.fwk.FwkColorSelectButton")) : buttonClass);
    }

    /**
     * The event source must implement FwkColorSelectableInterface; any other source makes the cast
     * throw out of this method.
     */
    public boolean execute(EventObject ev) {
        FwkControllerInterface     controller = getController();
        String                   methodName = getCommandName();
        FwkColorSelectableInterface but = (FwkColorSelectableInterface) ev.getSource();
        Color                    color = but.getSelectedColor();

        // A null selection is a no-op and still returns true.
        if (color != null) {

            Class     clazz = controller.getClass();
            Object[]  o = new Object[1];

            try {
                // With the default command name this resolves setColorSelect(Color) on the
                // controller; a missing or failing setter shows an error and returns false.
                Method method = clazz.getMethod("set" + methodName, (colorClass == null) ? (colorClass = classForName("java.awt.Color")) : colorClass);
                o[0] = color;
                method.invoke(controller, o);
            }
            catch (Throwable t) {
                FwkContainer.showErrorMessage(null, null, t);
                return false;
            }
        }
        return true;
    }

    static  Class menuItemClass;
    static  Class buttonClass;
    static  Class colorClass;
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError and passes it on unchecked through
     * rethrow.
     */
    static  Class classForName(String className){
        try {
            try {
                return Class.forName(className);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
}
