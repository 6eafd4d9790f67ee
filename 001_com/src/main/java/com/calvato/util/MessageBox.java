/*
 * Shows a modal message dialog of a given type through static calls. An array of lines is joined
 * into one string, and the string form builds the dialog, adds the hide and dispose listeners, and
 * shows it.
 */
package com.calvato.util;

import java.awt.Component;
import java.io.Serializable;

public class MessageBox implements Serializable {

    public static final String SUCCESS = "Success";
    public static final String INFORMATION = "Information";
    public static final String WARNING = "Warning";
    public static final String ERROR = "Error";
    public static final String SEVERE = "Severe";

    private MessageBox() { }

    public static void createDialog(Component owner, String[] mes, String type) {
        String text;
        // An empty array gives empty text, and {"a", "b"} gives "a\nb".
        if (mes.length > 0) {
            text = mes[0];
            int len = mes.length;
            for (int i = 1; i < len; i++)
                text += "\n" + mes[i];
        } else
            text = "";
        MessageBox.createDialog(owner, text, type);
    }
    
    public static void createDialog(Component owner, String mes, String type) {
        MessageBoxDialog dialog = new MessageBoxDialog(owner, mes, type);
    	dialog.addWindowListener(new MessageBoxDialog.Closer());
    	dialog.addComponentListener(new MessageBoxDialog.DisposeOnClose());
        dialog.setVisible(true);
        dialog = null;
    }
}
