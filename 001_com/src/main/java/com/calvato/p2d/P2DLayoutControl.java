package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DLayoutControlInterface;

/**
 * <p>Description: The controller of the p2d layout component.</p>
 * @version $Revision: 1.2 $
 */

public class P2DLayoutControl extends P2DComponentControl  implements P2DLayoutControlInterface
{
  /**
   * Revision informations of the class.
   */
  public static final String version =
    "$Revision: 1.2 $";

}
