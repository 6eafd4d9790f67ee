package com.calvato.fwk.dialog;

import java.util.Iterator;
import java.util.Vector;

/**
 * The FwkTextDialogPaneValue class implements the default value of a
 * FwkTextDialogPane.
 */

public class FwkTextDialogPaneValue extends FwkDialogPaneValue {

    /**
     * The text (without split up).
     */
    String text      = null;

    /**
     * Creates an empty instance.
     *
     */
    public FwkTextDialogPaneValue() {
    }

    /**
     * Creates an instance from the given properties.
     * @param name		the ident of the value
     * @param t		the text
     */
    public FwkTextDialogPaneValue(String name, String t) {
        this();
        setIdent(name);
        // The text is held in a plain field, not as a property of the superclass.
        setText(t);
    }

    /**
     * Creates an instance from the given properties.
     * @param name		the ident of the value
     * @param t		the text split up to the single lines
     */
    public FwkTextDialogPaneValue(String name, String[] t) {
        this();
        setIdent(name);
        setTextArray(t);
    }

    /**
     * Gets the text.
     * @return     text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text.
     * @param t	the text
     */
    public void setText(String t) {
        text = t;
    }

    /**
     * Gets the text to used in a FwkTextFieldDialogPane.
     *
     * @return     text
     */
    public String getTextField() {
        return text;
    }

    /**
     * Sets the text value to used in a FwkTextFieldDialogPane.
     *
     * @param t	the text
     */
    public void setTextField(String t) {
        text = t;
    }

    /**
     * Splits up a text to the single lines.
     * @param s	line separated text
     * @return the text split up to the single lines
     */
    public static String[] splitText(String s) {
    	// A null input returns a one-element array whose only entry is null. Otherwise there are
    	// always separator count plus one entries: "a\n" gives {"a", ""}.
    	if(s != null) {
			Vector v = new Vector();
			int fromIndex = 0;
			int toIndex = 0;
			while((toIndex = s.indexOf('\n', fromIndex)) != -1) {
				v.add(s.substring(fromIndex, toIndex));
				fromIndex = toIndex+1;
			}
			v.add(s.substring(fromIndex));
			return (String [])v.toArray(new String[v.size()]);
			
    	}
    	return new String [1];
    }

    /**
     * Gets the single lines.
     * @return     the text split up to the single lines
     */
    public String[] getTextArray() {
        // A null text therefore yields {null}.
        return splitText(text); 
    }

    /**
     * Connects the parts of a text with line separators.
     * @param  t The text parts
     * @return The concatenated text
     */
    public static String concatenateText(String[] t) {
		StringBuffer sb = new StringBuffer();
        // A null array throws NullPointerException. Null elements are appended as "null". An empty
        // array gives "".
        int size = t.length;
        for(int i = 0; i < size; i++) {
            sb.append(t[i]);
            if(i < size-1) {
                sb.append("\n");
            }
        }
		return sb.toString();
    }

    /**
     * Sets the text value.
     * @param t	the text split up to the single lines
     */
    public void setTextArray(String[] t) {
        text = concatenateText(t);
    }

	/**
	 * It creates an instance of the class.
	 * @param args	command line arguments
	 */
	public static void main(String [] args) {
		FwkDialogPaneValue s = new FwkTextDialogPaneValue();
		String [] arr = {"Test", "ist gut"}; 
		// This stores a "TextArray" property in the superclass; it does not call setTextArray, so
		// the text field is left unchanged.
		s.setProperty("TextArray", arr);
			
		System.out.println("FwkDialogPaneValue Properties:");
		Iterator it = s.getProperties();
		if (it != null) {
			while (it.hasNext()) {
				Object key = it.next();
				System.out.println("Key: "+key+" / value:"+s.getProperty(key.toString()));
			}
		}
	}

}
