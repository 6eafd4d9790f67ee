package com.calvato.athosconfig;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the interface for the data model for the AthosConfig application.
 */
public interface AthosConfigModelIF
{
    /**
     * Returns a property for a given key. If the property is unknown,
     * <code>deflt</code> is returned
     * @param key the property key
     * @param deflt the default string
     * @return the value for the property
     */
    String getProperty(String key, String deflt);


    /**
     * Supplies the factory used to show error messages from dialogs.
     */
    GUIFactoryIF getFactory();
    
    /**
     * Opens a file.
     * @param filename the name of the file to open
     */
    void openFile(String filename) throws Exception;
    
    /**
     * Opens a file.
     * @param file the file to open
     */
    void openFile(File file) throws Exception;
    
    /**
     * Saves the content of the model to a file.
     * @param filename the name of the file to save to
     */
    void saveFile(String filename) throws Exception;
    
    /**
     * Saves the content of the model to a file.
     * @param file the file to save to
     */
    void saveFile(File file) throws Exception;

    /**
     * Gets all available products that the user is able to configure.
     * @return a set of all available products. In case of an error, <code>null</code> is returned.
     */
    NodeList getAvailableProducts() throws Exception;
    
    /**
     * Gets all available applications that the user is able to configure.
     * @return a set of all available applications. In case of an error, <code>null</code> is returned.
     */
    NodeList getAvailableApplications() throws Exception;
    
    /**
     * Gets all none driver nodes, that already configured
     * @return a set of all none driver nodes. In case of an error, <code>null</code> is returned.
     */
    NodeList getNoneDriverNodes() throws Exception;


    /**
     * Checks, if one node is designed for the other one. This means that the first one may
     * be added to the second one.
     * @param node the node that should be tested
     * @param driver the driver node that describes the rules for the other one
     * @return true, if the other one may be added below the driver node
     */
    boolean isDesignedFor(Node node, Node driver) throws Exception;

    /**
     * Takes function and driver nodes; no further contract is declared here.
     */
    void extend(Node func, Node driver);

    /**
     * Also takes the product node list alongside the function and driver nodes.
     */
    void reduce(Node func, Node driver, NodeList productNodes);

    /**
     * Gets the document of this model
     * @return the document
     */
    Document getDocument();

    /**
     * Returns the global node of the document
     * @return the global node
     */
    Element getGlobal();

    /**
     * Adds a new service to the existing service node list.
     * @param driverNode this node contains the product node to create the service node
     * @param serviceName the name of the new service
     * @param nodes a set of nodes to search for none driver nodes, may be <code>null</code>
     * @return the created service node
     */
    Element addService(Element driverNode, String serviceName, NodeList nodes);

    /**
     * Returns the name of the file that is modified by this model, may be <code>null</code>.
     * @return the filename of the modified data or <code>null</code>, if no such file exists
     */
    String getFilename();

    /**
     * Creates a new empty configuration. All existing data is lost
     */
    void newConfig();
    
    /**
     * Returns a node list; the meaning of its entries and whether it can be null are not declared
     * here.
     */
    NodeList checkConsistence();
}
