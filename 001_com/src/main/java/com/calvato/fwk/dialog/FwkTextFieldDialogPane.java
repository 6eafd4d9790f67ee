package com.calvato.fwk.dialog;

import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.BorderLayout;

import javax.swing.JTextField;

/**
 * The FwkTextFieldDialogPane class implements a FwkDialogPane which shows
 * a text input field. The text can be sent when creating the dialog,
 * when only the <code>FwkDialogPaneValue</code> is changed or when a new
 * <code>FwkDialogPaneValue</code> is set.
 * <p>
 * The method <code>getSelectedValue()</code> returns the current property value.
 * The <code>FwkTextDialogPaneValue</code> is either the value of the Dialog or it
 * is the default <code>FwkDialogPaneValue</code> with a property named "Text" (String).
 */
public class FwkTextFieldDialogPane extends FwkDialogPane {

	/**
	 * Class derived info
	 */
	public static final		String version = "$Revision: 1.4 $";

	public				String getVersion() { return version; }


	/**
	 * The TextField of the Pane.
	 */
	protected	JTextField		jTextField;

	/**
	 * The initial set text of the Pane.
	 */
	protected String initialText;


	/**
	 * Creates an empty instance.
	 */
	public FwkTextFieldDialogPane() {
		this(	null       /* title */,
				null       /* initial text */,
				20         /* width */);
	}

	/**
	 * Creates an empty instance with a given text field size.
	 * @param width size of the text field
	 */
	public FwkTextFieldDialogPane(int width) {
		this(	null       /* title */,
				null       /* initial text */,
				width      /* width */);
	}

	/**
	 * Creates an instance with a given text and title of a given text field size.
	 * @param title		title of the dialog
	 * @param text		initial text
	 * @param width  size of the text field
	 */
	public FwkTextFieldDialogPane(String title,
									  String text,
									  int    width) {
		createPane(title, text, width);
	}

	/**
	 * Creates the pane.
	 * @param t		title of the dialog
	 * @param text		initial text
	 * @param size  	size of the text field
	 */
	protected void createPane(String t,
								  String text,
								  int    size) {

		if (t != null && t.length() != 0) {
			title = t;
		}
		// As in FwkTextDialogPane, the ident is cleared, so returned values carry a null ident.
		ident = null;

		setLayout(new BorderLayout());

		jTextField = new JTextField(size);
		add(BorderLayout.CENTER, jTextField);

		setInitialText(text);
	}

	/**
	 * Sets the text size of the text field.
	 * @param size	size of the text field
	 */
	public void setSize(int size) {
		// This overloads the setSize name with a single int and sets text columns, not the pixel
		// size of the component.
		jTextField.setColumns(size);
	}
	
	/**
	 * Sets the initial text.
	 * @param text name of the initial input text
	 */
	public void setInitialText(String text) {
		if (text == null) {
			text = "";
		}

		initialText = text;
		jTextField.setText(text);
	}

	/**
	 * Sets the initial text.
	 * @param text the initial input text split up to the single lines
	 */
	public void setInitialText(String text[]) {
		// Unlike FwkTextDialogPane, this joins the lines with StringUtilities; a single-line
		// JTextField receives the newlines as part of its text.
		setInitialText(StringUtilities.concatenate(text, "\n", false));
	}

	/**
	 * Returns the initial text
	 * @return     initial text
	 */
	public String getInitialText() {
		return initialText;
	}

	/**
	 * Gets the current text value of the text field.
	 * @return	selected text
	 * @see		#setSelectedValue(FwkDialogPaneValueInterface)
	 */
	public FwkDialogPaneValueInterface getSelectedValue() {
		// A new value is built on each call, and later edits do not change it.
		return new FwkTextDialogPaneValue(getIdent(), jTextField.getText());
	}

	/**
	 * Sets the text value for the text field.
	 * @param value	text value
	 * @see		#getSelectedValue()
	 */
	public void setSelectedValue(FwkDialogPaneValueInterface value) {
		// FwkDialogPaneValue is expected
		try {
			// Failures are swallowed and a null text leaves the field unchanged; initialText is
			// not updated.
			String text = (String)  value.getProperty("Text");
			if (text != null)
				jTextField.setText(text);
		} catch (Throwable e) {
		}
	}

}
