package com.calvato.athosconfig;

import org.w3c.dom.Document;

/**
 * This interface represents one configuration object of an athos modul.
 */
public interface ConfigurationIF
{
    /**
     * Gets the document that represents this configuration
     * @return the document of this configuration
     * @throws Exception the document is not available
     */
    Document getDocument() throws Exception;

    /**
     * Gets the type of this configuration object. The type corresponds to
     * a value stored in {@link Constants#ROOT_TYPE_DATABASE} and {@link Constants#ROOT_TYPE_INIFILE}.
     * @return the type of this object
     * @throws Exception the type is unknown
     */
    String getType() throws Exception;
}
