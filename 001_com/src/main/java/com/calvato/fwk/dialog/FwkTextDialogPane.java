package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkKeyListenerInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The FwkTextDialogPane class implements a FwkDialogPane which shows
 * several lines of a text. The text can be sent when creating the dialog,
 * when only the <code>FwkDialogPaneValue</code> is changed or when a new
 * <code>FwkDialogPaneValue</code> is set.
 * <p>
 * The method <code>getSelectedValue()</code> returns the current property value.
 * The <code>FwkTextDialogPaneValue</code> is either the value of the Dialog or it
 * is the default <code>FwkDialogPaneValue</code> with a property named "Text" (String).
 */
public class FwkTextDialogPane extends FwkDialogPane {

	/**
	 * Class derived info
	 */
	public static final  String version = "$Revision: 1.3 $";
	public		   String getVersion() { return version; }


	/**
	 * The TextArea of the Pane.
	 */
	protected   JTextArea	   jTextArea;

	/**
	 * The initial set text of the Pane.
	 */
	protected String initialText;


	/**
	 * Creates an empty instance.
	 */
	public FwkTextDialogPane() {
		// Defaults: no title, empty text, 20 columns. The height argument is never used by
		// createPane.
		this(	null       /* title */,
				null       /* initial text */,
				20         /* width */,
				1          /* height */);
	}

	/**
	 * Creates an empty instance with a given text field size.
	 * @param width size of the text Area
	 * @param height size of the text Area
	 */
	public FwkTextDialogPane(int width, int height) {
		this(	null       /* title */,
				null       /* initial text */,
				width      /* width */,
				height     /* height */);
	}

	/**
	 * Creates an instance with a given text and title of a given text field size.
	 * @param title		title of the dialog
	 * @param text		initial text
	 * @param width     size of the text Area
	 * @param height  size of the text Area
	 */
	public FwkTextDialogPane(String title,
							 String text,
							 int    width,
							 int   height) {
		createPane(title, text, width, height);
	}

	/**
	 * Creates the pane.
	 * @param title		title of the dialog
	 * @param text		initial text
	 * @param width     size of the text Area
	 * @param height  size of the text Area
	 */
	protected void createPane(	String title,
								String text,
								int    width,
								int   height) {

		if (text == null) {
			text = "";
		}

		int count = 1;
		int len = 0;
		// Counts the lines and the longest line. For "ab\ncde" the count is 2; len ends at -4
		// because the last indexOf returns -1, but len is never read.
		int index = text.indexOf('\n');
		if (index < 0) {
			len = text.length();
		}
		while (index >= 0) {
			int index1 = text.indexOf('\n', index+1);
			len = Math.max(len, index1 - index);
			index = index1;
			count++;
		}

		if (title != null && title.length() != 0) {
			this.title = title;
		}
		// The ident is cleared, so getSelectedValue returns a value with a null ident unless it is
		// set later.
		ident = null;

		setLayout(new BorderLayout());

		jTextArea = new JTextArea();
		jTextArea.setText(text);
		jTextArea.setColumns(width);
		// The rows follow the line count of the initial text, but the fixed 100x100 scroll size
		// below limits what is actually shown.
		jTextArea.setRows(count);
		jTextArea.setEditable(true);


		JScrollPane scroll = new JScrollPane(jTextArea);
		scroll.setPreferredSize(new Dimension(100, 100));
		add(BorderLayout.CENTER, scroll);

		// This sets the text a second time and records it as initialText.
		setInitialText(text);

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
		jTextArea.setText(text);
	}

	/**
	 * Sets the initial text.
	 * @param text the initial input text split up to the single lines
	 */
	public void setInitialText(String text[]) {
		setInitialText(FwkTextDialogPaneValue.concatenateText(text));
	}

	/**
	 * Returns the initial text
	 * @return     initial text
	 */
	public String getInitialText() {
		return initialText;
	}

	/**
	 * Gets the current text value of the text.
	 * @return	selected text
	 * @see		#setSelectedValue(FwkDialogPaneValueInterface)
	 */
	public FwkDialogPaneValueInterface getSelectedValue() {
		return new FwkTextDialogPaneValue(getIdent(), jTextArea.getText());
	}

	/**
	 * Sets the text value.
	 * @param value	text value
	 * @see		#getSelectedValue()
	 */
	public void setSelectedValue(FwkDialogPaneValueInterface value) {
		// FwkDialogPaneValue is expected
		try {
			// Any failure, such as a null value or a non-String "Text", is swallowed and the
			// current text is kept; a null text is ignored.
			String text = (String)  value.getProperty("Text");
			if (text != null)
				jTextArea.setText(text);
		} catch (Throwable e) {
		}
	}

	/**
	 * Adds a key listener to the text area.
	 * @param fwkKeyListener	key listener
	 */
	public void addKeyListener(FwkKeyListenerInterface fwkKeyListener) {
		jTextArea.addKeyListener(fwkKeyListener);
	}

	/**
	 * Check if the enter key should be interpreted as button pressed.
	 * @param e	event to verify.
	 * @return TRUE if the event should be passed to the button, otherwise FALSE.
	 */
	public boolean isAllowedToConsume(EventObject e) {
		boolean ret = true;

		if (e instanceof KeyEvent) {
			KeyEvent evt = (KeyEvent) e;
			// Enter pressed inside the focused text area stays in the area as a newline instead of
			// triggering the dialog button.
			ret = !(jTextArea.hasFocus() && evt.getKeyCode() == KeyEvent.VK_ENTER);
		}

		return ret;
	}


	/**
	 * It creates an instance of the class.
	 * @param args	command line arguments
	 */
	public static void main(String [] args) {

		FwkContainer.initialize(args);

		FwkTextDialogPane pane = new FwkTextDialogPane();

		// Interactive test that shows the pane and prints the returned properties; it needs
		// FwkContainer to be initialized first.
		FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(
												null,
												"FwkInfoBusDialogPane - Test",
												"",
												pane);

		if (val != null) {
			System.out.println("FwkDialogPaneValueSupport Properties:");
			Iterator it = val.getProperties();
			if (it != null) {
				while (it.hasNext()) {
					Object key = it.next();
					System.out.println("Key: "+key+" / value:"+val.getProperty(key.toString()));
				}
			}
		}
		else {
			System.out.println("No value returned from FwkTextDialogPane.");
		}
	}
}
