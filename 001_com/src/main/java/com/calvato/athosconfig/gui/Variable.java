/*
 * Wraps one <variable> element of an XML configuration document and supplies the shared Swing
 * pieces for editing it: a name label, default and reset buttons, and the logic that moves values
 * between the element and the input a subclass builds. Subclasses provide getInput and setValue,
 * and the reset and default buttons call back into setValue with the element's stored value or the
 * computed default. A default is looked up in three layers: a per-name entry in the static
 * prefaults map, then the element's default attribute, then the static defaults map. Registered
 * adopt listeners are notified through fireAdopt.
 */
package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AdoptListener;
import com.calvato.athosconfig.Constants;
import com.calvato.athosconfig.VariableIF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class Variable implements VariableIF {
    /**
     * Per-name values that take precedence over the element's default attribute in
     * getDefaultValue, filled once at class load; e.g. WORKING_DIR always yields the user's home
     * directory whatever the XML says.
     */
    static HashMap prefaults;
    /**
     * Per-name fallbacks consulted only when the default attribute is blank or starts with NO
     * DEFAULT.
     */
    static HashMap defaults = new HashMap();
    Element variable;

    /**
     * Each listener is stored as both key and value, so registering the same listener twice keeps
     * a single entry.
     */
    HashMap listenerList = new HashMap();

    static {
        prefaults = new HashMap();

        // Any os.name starting with WIN, in any letter case, selects the Windows values.
        if (System.getProperty("os.name").toUpperCase().startsWith("WIN")) {
            defaults.put("OSTYPE", "win32");
            prefaults.put("ERR_DEVICE", "EventLog");
        } else {
            defaults.put("OSTYPE", "Linux");
            prefaults.put("ERR_DEVICE", "FILE");
        }

        prefaults.put("MULTITHREADABLE", "YES");
        prefaults.put("USER", "");
        prefaults.put("PASSWORD", "");
        prefaults.put("RUN_SINGLETHREADED", "NO");
        prefaults.put("WORKING_DIR", System.getProperty("user.home"));
        prefaults.put("BIN_PATH", ".");
    }
    
    /**
     * Rejects anything but an element named variable (in any letter case) that carries a non-blank
     * name attribute, throwing RuntimeException.
     */
    public Variable(Element var) {
        if (var == null) {
            throw new RuntimeException("The variable is not available!");
        }

        String name = var.getNodeName();

        if (name == null) {
            throw new RuntimeException("The node name is not avaiable.");
        }

        if (!name.equalsIgnoreCase("variable")) {
            throw new RuntimeException("The node must have the type <variable> instead of <" + name + ">.");
        }

        name = var.getAttribute("name");

        if ((name == null) || (name.trim().length() == 0)) {
            throw new RuntimeException("The node has no <name> attribute.");
        }

        this.variable = var;
    }

    public Element getVariable() {
        return variable;
    }

    public JComponent getLabel() {
        JLabel ret = null;

        ret = new JLabel(variable.getAttribute("name") + ":");

        ret.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Obligatory variables get a dark red label.
        if (isObligatory()) {
            ret.setForeground(Color.red.darker());
        }

        return ret;
    }

    public abstract JComponent getInput();

    public JComponent getDefaultComponent() {
        JComponent ret = null;

        // The double negation reduces to isThereADefault(): the default button appears only when a
        // non-empty default exists, otherwise an empty label takes its place.
        if (!isThereADefault() == false) {
            JButton but = new JButton(new com.calvato.athosconfig.gui.Icon("magenta-ball.gif"));

            but.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ev) {
                            setToDefault();
                        }
                    });

            but.setToolTipText("Default");
            ret = but;
        }
        else {
            ret = new JLabel();
        }

        Dimension dim = ret.getPreferredSize();

        // Makes the component square, with its side equal to its preferred height.
        ret.setPreferredSize(new Dimension(dim.height, dim.height));

        return ret;
    }

    public JComponent getResetComponent() {
        JButton ret = new JButton(new com.calvato.athosconfig.gui.Icon("green-ball.gif"));

        ret.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        reset();
                    }
                });

        ret.setToolTipText("Reset");

        Dimension dim = ret.getPreferredSize();

        ret.setPreferredSize(new Dimension(dim.height, dim.height));

        return ret;
    }

    protected boolean isThereADefault() {
        return getDefaultValue().length() != 0;
    }

    /**
     * Compares against the raw default attribute, not getDefaultValue, so prefaults play no part
     * here; a missing or empty value or default counts as default.
     */
    public boolean isDefault() {
        boolean ret = true;
        String value = variable.getAttribute("value");

        if (value != null && value.length() > 0) {
            String def = variable.getAttribute("default");

            if (def != null && def.length() > 0) {
                ret = value.equals(def);
            }
        }

        return ret;
    }

    public boolean isObligatory() {
        String val = "false";

        if (variable.hasAttribute("obligatory")) {
            val = variable.getAttribute("obligatory");
            if (val.length() == 0) {
                val = "false";
            }
        }

        // Only the first character decides: 'Yes' gives 'y' and true, 'no' gives false, and a
        // missing or empty attribute falls back to false.
        char c = val.toLowerCase().charAt(0);

        return (c == 't') || (c == 'y') || (c == '1') || (c == 'w') || (c == 'j');
    }

    public boolean isKernel() {
        String val = "false";

        Element parent = (Element) variable.getParentNode();

        return parent != null && parent.hasAttribute("package")
                && parent.getAttribute("package").equals("kernel");
    }

    /**
     * Lookup order: prefaults by name; else the trimmed default attribute; if that is empty or
     * begins with NO DEFAULT in any case, the defaults map or else an empty string. E.g. OSTYPE
     * with default 'no default' yields win32 or Linux.
     */
    protected String getDefaultValue() {
        String name    = variable.getAttribute("name");
        String ret     = (String) prefaults.get(name);

        if (ret == null) {
            ret = variable.getAttribute("default");
            if (ret == null) {
                ret = "";
            }
            ret = ret.trim();
            if (ret.length() == 0 || ret.toUpperCase().indexOf("NO DEFAULT") == 0) {
                Object val = defaults.get(name);
                if (val != null)
                    ret = val.toString();
                else
                    ret = "";
            } 
        }
        return ret;
    }

    /**
     * Stores only overrides: a value equal to the computed default removes the value attribute, so
     * the element falls back to its default.
     */
    public void setElementValue() throws Exception {
        String val = getValue();

        if (val.equals(getDefaultValue())) {
            if (variable.hasAttribute("value")) {
                variable.removeAttribute("value");
            }
        } else {
            variable.setAttribute("value", getValue());
        }
    }

    /**
     * Non-obligatory variables lose their value attribute; obligatory ones get the default written
     * out explicitly, and stay unchanged when there is no default.
     */
    public void setElementToDefault() {
        if (!isObligatory()) {
            if (variable.hasAttribute("value")) {
                variable.removeAttribute("value");
            }
        } else {
            if (isThereADefault()) {
                variable.setAttribute("value", getDefaultValue());
            }
        }
    }

    public String getElementValue() {
        if (variable.hasAttribute("value")) {
            return variable.getAttribute("value");
        } else {
            return null;
        }
    }

    public boolean isGlobal() {
        return isVarGlobal(variable);
    }

    public boolean isEnvironment() {
        return isVarEnvironment(variable);
    }

    public boolean isIniFile() {
        return isVarIniFile(variable);
    }

    public static boolean isVarGlobal(Element variable) {
        String val = variable.getAttribute("global");
        if (val == null || val.length() == 0) {
            val = "false";
        }
        char c = val.toLowerCase().charAt(0);
        return (c == 't') || (c == 'y') || (c == '1') || (c == 'w') || (c == 'j');
    }

    public static boolean isVarEnvironment(Element variable) {
        String val = variable.getAttribute("environment");
        if (val == null || val.length() == 0) {
            val = "false";
        }
        char c = val.toLowerCase().charAt(0);
        return (c == 't') || (c == 'y') || (c == '1') || (c == 'w') || (c == 'j');
    }

    public boolean isVarIniFile(Element variable) {
        String val = variable.getAttribute("ini_file");
        if (val == null || val.length() == 0) {
            val = "false";
        }
        char c = val.toLowerCase().charAt(0);
        return (c == 't') || (c == 'y') || (c == '1') || (c == 'w') || (c == 'j');
    }

    public void setToDefault() {
        setValue(getDefaultValue());
    }

    /**
     * Restores the input to the stored element value, or to the default when none is stored.
     */
    public void reset() {
        String val = getElementValue();
        if (val != null) {
            setValue(val);
        } else {
            setToDefault();
        }
    }

    public String getCurrentValue() {
        String val = getElementValue();

        if (val == null) {
            val = getDefaultValue();
        }
        return val;
    }

    public String toString() {
        return variable.getAttribute("name");
    }

    public String getDescription() {
	// Prefers the description attribute suffixed with the current language code, falling back to
	// the plain description.
	if (variable.hasAttribute("description_"+Constants.LANGUAGE))
	    return variable.getAttribute("description_"+Constants.LANGUAGE);
	else 
	    return variable.getAttribute("description");
    }   

    /**
     * Looks for a comment directly before the element, skipping one intervening text node such as
     * the whitespace between them; returns an empty string when there is none.
     */
    public String getComment() {
	Node node = variable.getPreviousSibling();

	if (node != null) {
	    if (node.getNodeType() == Node.TEXT_NODE) 
		node = node.getPreviousSibling();

	    if (node != null && node.getNodeType() == Node.COMMENT_NODE) 
		return ((CharacterData) node).getData();
	}
	
	return "";
    }   
    
    /**
     * A null or blank text removes the comment; otherwise the existing preceding comment is
     * updated, or a new one is inserted right before the element.
     */
    public void setComment(String sval) {
	if (sval == null) 
	    sval = "";

	sval = sval.trim();

	if (sval.length() == 0) {
	    removeComment();
	    return;
	}

	Node node = variable.getPreviousSibling();

	if (node != null && node.getNodeType() == Node.TEXT_NODE) 
	    node = node.getPreviousSibling();

	if (node != null && node.getNodeType() == Node.COMMENT_NODE) {
	    Comment comment = (Comment) node;
	    comment.setData(sval);            
	} else if (sval.length() > 0) {
	    Comment comment = variable.getOwnerDocument().createComment(sval); 
	    variable.getParentNode().insertBefore(comment, variable);
	}
    }

    /**
     * The text node just before the element is removed as well, even when no comment precedes it.
     */
    public void removeComment() {
	Node node = variable.getPreviousSibling();

        if (node != null) {
	    Node parent = variable.getParentNode();

	    if (parent != null) {
		if (node.getNodeType() == Node.TEXT_NODE) {
		    Node n = node.getPreviousSibling();
		    parent.removeChild(node);
		    node = n;
		} 
		if (node != null && node.getNodeType() == Node.COMMENT_NODE) {
		    parent.removeChild(node);
		}
	    }
	}
    }

    public abstract void setValue(String value);

    public void addAdoptListener(AdoptListener listener) {
        if (listener != null) {
            listenerList.put(listener, listener);
        }
    }

    public void removeAdoptListener(AdoptListener listener) {
        if (listener != null) {
            listenerList.remove(listener);
        }
    }

    /**
     * Tells every adopt listener that the input wants its value taken over.
     */
    protected void fireAdopt() {
        // Copies the keys first, so a listener may add or remove listeners during adopt without
        // disturbing the iteration.
        Object[] listeners = listenerList.keySet().toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((AdoptListener) listeners[i]).adopt();
        }
    }
}
