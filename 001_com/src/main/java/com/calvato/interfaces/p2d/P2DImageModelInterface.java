package com.calvato.interfaces.p2d;

import java.awt.Image;
import java.net.URL;

/**
 * Model side of an image component; every per-image method takes the module to act on, while
 * transparency is held by the model itself.
 */
public interface P2DImageModelInterface extends P2DModelInterface {

    /**
     * Loads the image for an image module from an URL.
     *
     * @param m The module to set.
     * @param u The URL to load from.
     */
    void setImageByURL(P2DComponentInterface m, URL u);

    /**
     * Returns the image's URL.
     *
     * @param m The module to get.
     * @return URL or null.
     */
    URL getImageByURL(P2DComponentInterface m);

    /**
     * Loads the image from a Java-Jar resource.
     *
     * @param m The module to set.
     * @param n Name of the image.
     */
    void setImageByResource(P2DComponentInterface m, String n);

    /**
     * Returns the image's resource filename if the image was loaded from a resource.
     *
     * @param m The module to set.
     * @return Filename or <code>null</code>.
     */
    String getImageByResource(P2DComponentInterface m);

    /**
     * Sets the given Image object for this module.
     *
     * @param m   The module to set.
     * @param img Image object.
     */
    void setImage(P2DComponentInterface m, Image img);

    /**
     * Returns the image of this module.
     *
     * @param m The module to get.
     * @return The image or <code>null</code> if none.
     */
    Image getImage(P2DComponentInterface m);

    /**
     * Sets the image's transparency.
     *
     * @param t Transparency, value range [0.0f, 1.0f].
     */
    void setTransparency(float t);

    /**
     * Returns the image's transparency.
     *
     * @return Transparency, value range [0.0f, 1.0f].
     */
    float getTransparency();

}
