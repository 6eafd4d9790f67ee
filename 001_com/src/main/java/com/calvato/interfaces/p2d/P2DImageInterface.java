package com.calvato.interfaces.p2d;

import java.awt.Image;
import java.net.URL;

/**
 * Image component; the image can come from a file, a URL, a jar resource or an Image object, and
 * the URL and resource getters return null when another source was used.
 */
public interface P2DImageInterface extends P2DComponentInterface {

    /**
     * Loads the image from a file.
     *
     * @param filename Filename.
     */
    void setImageByFile(String filename);

    /**
     * Loads the image from an URL.
     *
     * @param url URL.
     */
    void setImageByURL(URL url);

    /**
     * Returns the image's URL.
     *
     * @return URL or null.
     */
    URL getImageByURL();

    /**
     * Loads the image from a Java-Jar resource.
     *
     * @param n Name of the image.
     */
    void setImageByResource(String n);

    /**
     * Returns the image loaded by resource name.
     *
     * @return Name or null.
     */
    String getImageByResource();

    /**
     * Sets the given image for this object.
     *
     * @param img The image.
     */
    void setImage(Image img);

    /**
     * Returns the image.
     *
     * @return The image or null.
     */
    Image getImage();

}
