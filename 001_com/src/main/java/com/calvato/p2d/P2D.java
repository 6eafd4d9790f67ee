package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.geom.AffineTransform;

/**
 * Constants and static helpers shared by the classes of the p2d package: the bus names, the
 * colour palette, the printing flag, the cursors of the frame handles and the mapping from axis
 * ranges to the box of a component. It also anchors the "P2D" properties.
 */
public final class P2D
{
    public static final String version = "$Revision: 1.1 $";

    /**
     * The InfoBus the P2D components are registered on. Member names are "name@" plus this name.
     */
    public static final String BUSNAME = "P2DBus";

    /**
     * The InfoBus the marker groups are published on.
     */
    public static final String MARKERBUSNAME = "P2DMarkerBus";

    /**
     * The natural logarithm of 10, used to turn values into decades on log axes.
     */
    public static final double log10 = Math.log(10);

    /**
     * The palette of channel and axis colours. The plot model picks entry (count+9)%length, so the
     * first channel gets the last entry and the next ones start again at the first.
     */
    public static final Color[] colors = {
        Color.red,
        new Color(0, 128, 0),
        Color.magenta,
        new Color(0, 128, 128),
        new Color(128, 0, 128),
        new Color(128, 128, 0),
        Color.orange.darker(),
        Color.gray,
        new Color(128, 0, 0),
        Color.blue
    };

    /**
     * Set while a canvas prints; views leave out handles and frames of selectable components then.
     */
    protected static boolean printing = false;

    private P2D()
    {
    }

    public static Color black()
    {
        return Color.black;
    }

    public static Color white()
    {
        return Color.white;
    }

    public static Color darkorange()
    {
        return new Color(255, 140, 0);
    }

    public static boolean getPrinting()
    {
        return printing;
    }

    public static void setPrinting(boolean flag)
    {
        printing = flag;
    }

    /**
     * Returns the cursor for a handle of a P2DFrame. The handles 0 to 2 lie on the upper y edge
     * (bottom of the screen), 3 to 5 at mid height and 6 to 8 on the lower y edge (top of the
     * screen), each row from lower to upper x; handle 4 is the centre and moves the component.
     *
     * @param handle the handle index, -1 for none.
     * @return the cursor to show.
     */
    public static Cursor getCursor(int handle)
    {
        int type;
        switch (handle)
        {
            case 0 : type = Cursor.SW_RESIZE_CURSOR; break;
            case 1 : type = Cursor.S_RESIZE_CURSOR;  break;
            case 2 : type = Cursor.SE_RESIZE_CURSOR; break;
            case 3 : type = Cursor.W_RESIZE_CURSOR;  break;
            case 4 : type = Cursor.MOVE_CURSOR;      break;
            case 5 : type = Cursor.E_RESIZE_CURSOR;  break;
            case 6 : type = Cursor.NW_RESIZE_CURSOR; break;
            case 7 : type = Cursor.N_RESIZE_CURSOR;  break;
            case 8 : type = Cursor.NE_RESIZE_CURSOR; break;
            default: type = Cursor.DEFAULT_CURSOR;   break;
        }
        return Cursor.getPredefinedCursor(type);
    }

    /**
     * Returns the box spanned by two axes: the x extent of the x axis and the y extent of the y
     * axis.
     */
    public static P2DBoundingBoxInterface getAxisBoundingBox(P2DAxisInterface xAxis, P2DAxisInterface yAxis)
    {
        P2DBoundingBoxInterface bx = xAxis.getBoundingBox();
        P2DBoundingBoxInterface by = yAxis.getBoundingBox();
        return new P2DBoundingBox(bx.getLower().getX(), by.getLower().getY(),
                                  bx.getUpper().getX(), by.getUpper().getY());
    }

    /**
     * Returns the transformation from axis values to the box of a component, in the component's
     * own coordinates (0,0 at its lower corner). The lower x value maps to the left edge, the lower
     * y value to the bottom edge. On a log axis the values are taken in decades (log10), as the
     * channel view stores them.
     *
     * @param xAxis the x axis.
     * @param yAxis the y axis.
     * @param bb the box of the component.
     * @return the transformation.
     */
    public static AffineTransform getAxisTransformation(P2DAxisInterface xAxis, P2DAxisInterface yAxis,
                                                        P2DBoundingBoxInterface bb)
    {
        double[] x = getScaleRange(xAxis);
        double[] y = getScaleRange(yAxis);

        AffineTransform ret = new AffineTransform();
        ret.translate(0, bb.getHeight());
        ret.scale(bb.getWidth() / (x[1] - x[0]), -bb.getHeight() / (y[1] - y[0]));
        ret.translate(-x[0], -y[0]);
        return ret;
    }

    /**
     * Returns lower and upper of an axis range; on a log axis in decades, where a range that is
     * not positive starts at its smallest positive value, or falls back to 0..1.
     */
    static double[] getScaleRange(P2DAxisInterface axis)
    {
        P2DRange1DInterface range = axis.getRange();
        double lower = range.getLower();
        double upper = range.getUpper();
        if (axis.getLog())
        {
            if (lower > 0 && upper > 0)
            {
                lower = Math.log(lower) / log10;
                upper = Math.log(upper) / log10;
            }
            else if (lower <= 0 && upper > 0 && !Double.isNaN(range.getMinPositiveValue()))
            {
                lower = Math.log(range.getMinPositiveValue()) / log10;
                upper = Math.log(upper) / log10;
            }
            else
            {
                lower = 0;
                upper = 1;
            }
        }
        return new double[] {lower, upper};
    }
}
