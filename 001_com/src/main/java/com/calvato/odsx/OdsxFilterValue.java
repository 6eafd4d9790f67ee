/*
 * Holds one key/value filter entry with enabled and visible flags, and stores it as XML through
 * the framework DOM handler. Reading goes through readFromDOM, which raises the readingDOM flag
 * around FwkDOMHandler.readFromDOM so code run during the load can ask readingDOM(). Writing goes
 * through writeToDOM, which takes the element made by writeConstructor and appends Property
 * children for TranslatedValue, Visible and Enabled.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkXmlInterpreter;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;
import com.calvato.interfaces.odsx.OdsxFilterValueInterface;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * OdsxFilterValue
 *
 * An OdsxFilterValue consists of four attributes:
 *
 *      + A name
 *      + A value
 *      + A flag "enabled"
 *      + A flag "visible"
 *
 * It can be used to implement a filter controlled by pairs of key / value
 * pairs. The name is used as key.
 */
public class OdsxFilterValue extends FwkDescription implements OdsxFilterValueInterface {
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    /**
     * Name and value default to empty strings, not null, so an entry from the no-argument
     * constructor prints as " ->  enabled visible".
     */
    protected String name = "";

    protected String value = "";

    protected boolean enabled = true;

    protected boolean visible = true;

    /**
     * Simple constructor which creates a new OdsxFilterValue.
     */
    protected OdsxFilterValue() {
        super();
    }

    /**
     * With only a name the value equals the name, e.g. new OdsxFilterValue("Speed") prints as
     * "Speed -> Speed enabled visible".
     */
    public OdsxFilterValue(String name) {
        this();

        this.name = name;
        this.value = name;
        enabled = true;
        visible = true;
    }

    public OdsxFilterValue(String name,
                           String value) {
        this();

        this.name = name;
        this.value = value;
        enabled = true;
        visible = true;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean v) {
        enabled = v;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    /**
     * getTranslatedValue
     *
     *   Will return the value of the OdsxFilterValue.
     */
    public String getTranslatedValue() {
        // Returns the stored value as is; no mapping is applied between setTranslatedValue and
        // this getter.
        return value;
    }

    public void setTranslatedValue(String value) {
        this.value = value;
    }

    /*
     * XML DTD methods
     */
    protected boolean readingDOM = false;

    public Object readConstructor(Document document,
                                  Element element) {
        return FwkDOMHandler.readConstructor(this,document,element);
    }

    public void readFromDOM(Document document,
                            Element element) {
        readingDOM(true);
        FwkDOMHandler.readFromDOM(this,document,element);
        readingDOM(false);
    }

    @Override
    public Element writeConstructor(Document document,
                                    FwkXmlDtdInterface dtd,
                                    Node node,
                                    Map classProperties) {
        // Element creation is left to FwkDOMHandler, which gets this entry, the tag "Object" and
        // the DTD; writeToDOM appends its properties to the element returned here.
        return FwkDOMHandler.writeConstructor(this,"Object",true,document,dtd,node,classProperties,false);
    }

    @Override
    public Element writeToDOM(Document document,
                              FwkXmlDtdInterface dtd,
                              Node node,
                              Map classProperties) {
        // Each property becomes a Property child whose Name attribute names it and whose text
        // holds the value; booleans turn into "true" or "false" through string concatenation.
        Element thisNode    = writeConstructor(document,dtd,node,classProperties);
        Element elementNode = null;
        elementNode = document.createElement("Property");
        elementNode.setAttribute("Name","TranslatedValue");
        elementNode.appendChild(document.createTextNode(getTranslatedValue()));
        thisNode.appendChild(elementNode);

        elementNode = document.createElement("Property");
        elementNode.setAttribute("Name","Visible");
        elementNode.appendChild(document.createTextNode(getVisible()+""));
        thisNode.appendChild(elementNode);

        elementNode = document.createElement("Property");
        elementNode.setAttribute("Name","Enabled");
        elementNode.appendChild(document.createTextNode(getEnabled()+""));
        thisNode.appendChild(elementNode);

        return thisNode;
    }

    public boolean writeToXML(String filename, boolean verify) {
        // Writes this entry as a whole document to the named file, with FwkXmlInterpreter passed
        // as the interpreter class and verify forwarded unchanged.
        return FwkDOMHandler.writeToXML(this,filename,FwkXmlInterpreter.class,verify);
    }

    public void readingDOM(boolean f) {
        readingDOM = f;
    }

    public boolean readingDOM() {
        return readingDOM;
    }

    @Override
    public String toString() {
        // Example: name "Speed", value "100", enabled false, visible true gives "Speed -> 100
        // disabled visible".
        String ret = name+" -> "+value;
        if (enabled)
            ret += " enabled";
        else
            ret += " disabled";
        if (visible)
            ret += " visible";
        else
            ret += " invisible";
        return ret;
    }


}
