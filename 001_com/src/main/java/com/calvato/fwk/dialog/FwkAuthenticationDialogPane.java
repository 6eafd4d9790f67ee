package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog pane asking for a user name and a password.<p>
 * The returned value has the properties "Username" and "Password" (String) and the ident of this
 * pane. The realm, e.g. "Fwk", is the title of the pane.
 * @see       com.calvato.fwk.dialog.FwkDialogPane
**/
public class FwkAuthenticationDialogPane extends FwkDialogPane
    {
    public static final String version = "$Revision: 1.1 $";

    public String getVersion()
        {
        return version;
        }

    protected JTextField username;
    protected JPasswordField password;

    /**
     * Constructor with empty user name and password.
     */
    public FwkAuthenticationDialogPane()
        {
        // Null user and password give empty fields; a null realm keeps the title set by
        // FwkDialogPane.
        this(null, null, null);
        }

    /**
     * Constructor.
     * @param realm The realm the user authenticates for.
     * @param user The initial user name.
     * @param pw The initial password.
     */
    public FwkAuthenticationDialogPane(String realm, String user, String pw)
        {
        super();
        // A null or empty realm leaves the title as the superclass set it.
        if (realm != null && realm.length() != 0)
            title = realm;

        // Two rows of label and field; GridLayout fills row by row, so the order of the add calls
        // below sets the layout.
        setLayout(new GridLayout(2, 2, 5, 5));
        username = new JTextField(user, 20);
        password = new JPasswordField(pw, 20);
        add(new JLabel(FwkPropertyBus.getProperty("FwkAuthenticationDialogPane.Text.Username")));
        add(username);
        add(new JLabel(FwkPropertyBus.getProperty("FwkAuthenticationDialogPane.Text.Password")));
        add(password);
        }

    /**
     * Get the current user name and password.
     * @return A new value with the properties "Username" and "Password".
     */
    public FwkDialogPaneValueInterface getSelectedValue()
        {
        Value ret = new Value();
        ret.setIdent(getIdent());
        ret.setUsername(username.getText());
        // getPassword gives a char array; the value holds it as a String.
        ret.setPassword(new String(password.getPassword()));
        return ret;
        }

    /**
     * Set the user name and password from the properties "Username" and "Password".
     * @param value The pane value.
     */
    public void setSelectedValue(FwkDialogPaneValueInterface value)
        {
        // The value must not be null. A missing property leaves its field unchanged.
        Object o = value.getProperty("Username");
        if (o != null)
            username.setText(o.toString());
        o = value.getProperty("Password");
        if (o != null)
            password.setText(o.toString());
        }

    /**
     * The pane value with the properties "Username" and "Password".
     */
    public static class Value extends FwkDialogPaneValue
        {
        /**
         * Empty by default, so an unset user name or password reads as "" rather than null.
         */
        String username = "";
        String password = "";

        public String getUsername()
            {
            return username;
            }

        public void setUsername(String username)
            {
            this.username = username;
            }

        public String getPassword()
            {
            return password;
            }

        public void setPassword(String password)
            {
            this.password = password;
            }
        }
    }
