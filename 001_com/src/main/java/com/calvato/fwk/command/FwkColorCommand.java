/*
 * Lets the user pick a colour and transparency for a controller property through a dialog, then
 * writes both back to the controller by reflection. The command name chooses the accessors:
 * "get"/"set" plus that name for the colour, and a derived name for the transparency. A failure to
 * read or write the colour shows an error and returns false. Transparency failures are ignored.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.dialog.FwkColorDialogPane;
import com.calvato.fwk.dialog.FwkColorDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Color;
import java.awt.Container;
import java.lang.reflect.Method;
import java.util.EventObject;

public class FwkColorCommand extends FwkCommand {
    public static final String version = "$Revision: 1.5 $";
    public String getVersion() { return version; }

    public FwkColorCommand(FwkControllerInterface controller) {
        super(controller);
        setTextKey("Text.Color");
        setCommandName("Color");
    }

    /**
     * Returns false only when the colour getter or setter cannot be called; cancelling the dialog
     * returns true and changes nothing.
     */
    public boolean execute(EventObject ev) {
        String                methodName = getCommandName();
        FwkControllerInterface controller = getController();
        Color                 initialColor = null;
        Float                 initialTransparency = new Float(0.0f);
        Class                 clazz = controller.getClass();
        Object[]              o = new Object[1];
        String                transparencyMethod = "Transparency";
        // A "Color" found at position 0 is not replaced, so a command named "Color" uses the plain
        // "Transparency" accessors.
        int                   index = methodName.indexOf("Color");

        if (index > 0) {
            // Replaces the first "Color" inside the name, for example "BackgroundColor" (index 10)
            // becomes "BackgroundTransparency", and "LineColorWidth" becomes
            // "LineTransparencyWidth".
            transparencyMethod = methodName.substring(0, index) + "Transparency" + methodName.substring(index + 5);
        }
        try {
            // A null parameter-type array selects the no-argument getter, and a null argument
            // array invokes it with no arguments.
            Method method = clazz.getMethod("get" + methodName, null);
            o[0] = method.invoke(controller, null);
            // A getter that returns a non-Color value leaves initialColor null, so the dialog
            // opens without a preset value.
            if (o[0] instanceof Color) {
                initialColor = (Color) o[0];
            }
        }
        catch (Throwable t) {
            FwkContainer.showErrorMessage(null, null, t);
            return false;
        }
        try {
            // A missing transparency getter is silently skipped, and the transparency then stays
            // at the default of 0.0.
            Method method = clazz.getMethod("get" + transparencyMethod, null);
            o[0] = method.invoke(controller, null);
            if (o[0] instanceof Float) {
                initialTransparency = (Float) o[0];
            }
        }
        catch (Throwable t) {
        }

        FwkColorDialogPane       pane = new FwkColorDialogPane();
        // The transparency is passed to the pane only together with a colour; without an initial
        // colour the pane keeps its own default.
        if (initialColor != null) {
            FwkColorDialogPaneValue cVal = new FwkColorDialogPaneValue();
            cVal.setColor(initialColor);
            cVal.setTransparency(initialTransparency);
            pane.setSelectedValue(cVal);
        }

        Container                 parent = FwkGUIFactory.getDialogParent(ev);
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(parent, "FwkColorCommand.Text.DialogTitle", getIconKey(), pane);

        if (val != null) {
            FwkColorDialogPaneValue cVal = (FwkColorDialogPaneValue) val;
            Color                 color = cVal.getColor();
            Float                 transparency = cVal.getTransparency();

            try {
                // The setter must take exactly java.awt.Color; that Class is looked up once and
                // cached in the static colorClass.
                Method method = clazz.getMethod("set" + methodName, (colorClass == null) ? (colorClass = classForName("java.awt.Color")) : colorClass);
                o[0] = color;
                method.invoke(controller, o);
            }
            catch (Throwable t) {
                FwkContainer.showErrorMessage(null, null, t);
                return false;
            }
            try {
                // The transparency setter must take a primitive float; invoke unboxes the Float,
                // and a null value or a missing method throws, which the empty catch ignores.
                Method method = clazz.getMethod("set" + transparencyMethod, float.class);
                o[0] = transparency;
                method.invoke(controller, o);
            }
            catch (Throwable t) {
            }
        }
        return true;
    }

    static  Class colorClass;
    
    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
     * callers in field initialisers need no throws clause.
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
        // The unchecked cast to the type parameter lets a checked Throwable escape undeclared; the
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) t;
    }

}
