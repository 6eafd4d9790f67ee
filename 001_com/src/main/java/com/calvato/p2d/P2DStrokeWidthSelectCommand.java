package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkTileSelectMenuItem;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkTileInterface;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Stroke;
import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Command that passes the line width of the selected stroke to the controller's setLineWidth.
 */
public class P2DStrokeWidthSelectCommand extends P2DBasicStrokeSelectCommand {

    public static final String version = "$Revision: 1.1 $";
    public String getVersion() { return version; }

    /**
     * The line widths offered, one tile each.
     */
    protected static final float[] WIDTHS = { 0.5f, 1.0f, 2.0f, 3.0f, 4.0f, 6.0f };

    /**
     * Constructor.
     */
    public P2DStrokeWidthSelectCommand(FwkControllerInterface controller) {
        super(controller);

        setMenuItemClass(MenuItem.class);
        setButtonClass(null);

        setCommandName("LineWidth");
    }

    /**
     * Execute the command: looks up "set" + commandName with a float parameter on the controller
     * and passes the width of the selected stroke.
     */
    public boolean execute(EventObject ev) {
        FwkControllerInterface controller = getController();
        // The source must implement P2DStrokeSelectableInterface; the cast is outside the try, so
        // any other source throws ClassCastException to the caller.
        Stroke stroke = ((P2DStrokeSelectableInterface) ev.getSource()).getSelectedStroke();
        // Null (nothing chosen) and non-BasicStroke strokes have no line width, so the command
        // reports false without calling the controller.
        if (!(stroke instanceof BasicStroke)) {
            return false;
        }
        try {
            // getMethod finds only public methods, and the parameter must be the primitive float.
            // With the name "LineWidth" this looks up setLineWidth(float).
            Method method = controller.getClass().getMethod("set" + getCommandName(), float.class);
            method.invoke(controller, new Object[] { Float.valueOf(((BasicStroke) stroke).getLineWidth()) });
            return true;
        } catch (Throwable t) {
            FwkContainer.showErrorMessage(null, null, t);
            return false;
        }
    }

    /**
     * Menu item offering one tile per width, one tile a row.
     */
    public static class MenuItem extends FwkTileSelectMenuItem implements P2DStrokeSelectableInterface {

        protected Stroke[] strokes;

        public MenuItem() {
            this(createStrokes());
        }

        protected MenuItem(BasicStroke[] strokes) {
            super(createTiles(strokes), strokes.length);
            this.strokes = strokes;
        }

        /**
         * Returns the selected stroke or null if no stroke was selected.
         */
        public Stroke getSelectedStroke() {
            int index = getSelectedTileIndex();
            return ((index >= 0 && index < strokes.length) ? strokes[index] : null);
        }
    }

    protected static BasicStroke[] createStrokes() {
        BasicStroke[] strokes = new BasicStroke[WIDTHS.length];
        for (int i = 0; i < WIDTHS.length; i++) {
            strokes[i] = new BasicStroke(WIDTHS[i]);
        }
        return strokes;
    }

    protected static FwkTileInterface[] createTiles(BasicStroke[] strokes) {
        FwkTileInterface[] tiles = new FwkTileInterface[strokes.length];
        for (int i = 0; i < strokes.length; i++) {
            // Every width tile is 60 by 15, so wide strokes are drawn within the same height.
            tiles[i] = new WidthTile(strokes[i], new Dimension(60, 15));
        }
        return tiles;
    }

    /**
     * A stroke tile drawn at the stroke's own width.
     */
    static class WidthTile extends P2DBasicStrokeSelectButton.P2DStrokeTile {
        WidthTile(BasicStroke stroke, Dimension size) {
            super(stroke, size);
            // P2DStrokeTile draws every stroke 2 wide; this tile shows the width itself.
            this.stroke = stroke;
        }
    }
}
