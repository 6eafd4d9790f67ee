package com.calvato.athosconfig.gui;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Icon
 *
 */
public class Icon extends javax.swing.ImageIcon implements javax.swing.Icon {

  /**
   * Shared by all icons and keyed by the name as tried. A name that needed the package prefix is
   * cached under the prefixed key.
   */
  protected static java.util.HashMap CACHE = new java.util.HashMap();

  /**
   * This package as a resource path, for example com/calvato/athosconfig/gui/.
   */
  protected static String PACKAGE = (Icon.iconClass == null ? (Icon.iconClass = classForName("com.calvato.athosconfig.gui.Icon")) : Icon.iconClass).getPackage().getName().replace('.', '/') + '/';

  /**
   * Creates an icon without image
   */
  public Icon() {
  }

  /**
   * Creates an icon from a class path resource
   *
   * @param resource String
   */
  public Icon(String resource) {
    setResource(resource);
  }

  /**
   * Loads the image from the class path, relative to this package if not
   * found directly; loaded images are cached
   *
   * @param resource String
   */
  public void setResource(String resource) {
    if (CACHE.get(resource) == null) {
      try {
        // A missing resource gives a null URL, so ImageIO.read throws and the package-relative
        // retry below runs.
        URL url = getClass().getClassLoader().getResource(resource);
        BufferedImage buf = ImageIO.read(url);
        CACHE.put(resource, buf);
        setImage(buf);
      } catch (Throwable t) {
        try {
          // Retry relative to this package, so Exit.gif becomes
          // com/calvato/athosconfig/gui/Exit.gif.
          resource = PACKAGE + resource;
          if (CACHE.get(resource) == null) {
            URL url = getClass().getClassLoader().getResource(resource);
            BufferedImage buf = ImageIO.read(url);
            CACHE.put(resource, buf);
            setImage(buf);
          } else {
            setImage((BufferedImage) CACHE.get(resource));
          }
        } catch (Throwable notFound) {
          // When both lookups fail, only the first error is printed and the icon keeps no image.
          System.err.println(t.getMessage());
        }
      }
    } else {
      setImage((BufferedImage) CACHE.get(resource));
    }
  }

  /**
   * Test Application
   *
   * @param args String[]
   */
  public static void main(String[] args) {
    Icon icon = new Icon();
    icon.setResource("com/calvato/athosconfig/gui/Exit.gif");
  }

  static Class iconClass;
  static Class classForName(String className) {
      try {
          try {
              return Class.forName(className);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError().initCause(e);
          }
      } catch(Throwable t) {
          throw rethrow(t);
      }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
  }
}
