package com.calvato.p2d;

/**
 * <p>Description: The default top layout of the P2DLayouter, an A4 page.</p>
 * @version $Revision: 1.1 $
 */
public class P2DTopLayout extends P2DLayout
{
  /**
   * Revision informations of the class.
   */
  public static final String version =
    "$Revision: 1.1 $";

  /**
   * Create the top layout: a page 590 wide with the A4 ratio, 10 from the canvas corner.
   */
  public P2DTopLayout()
  {
    super("TopLayout");
    // The page is 590 wide, 10 from each canvas edge. The right edge is 600 = 10 + 590, and the
    // height is 590 × A4RATIO.
    setBoundingBox(new P2DBoundingBox(10.0, 10.0, 600.0, 10.0 + 590.0 * P2DLayouter.A4RATIO));
  }
}
