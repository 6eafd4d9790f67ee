package com.calvato.p2d;

import com.calvato.fwk.FwkTileSelectMenuItem;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.awt.Dimension;
import java.awt.Stroke;

/**
 * Command that passes the selected shape stroke (the symbol drawn at each point) to the
 * controller's setShapeStroke.
 */
public class P2DShapeStrokeSelectCommand extends P2DBasicStrokeSelectCommand {

    public static final String version = "$Revision: 1.1 $";
    public String getVersion() { return version; }

    /**
     * Constructor.
     */
    public P2DShapeStrokeSelectCommand(FwkControllerInterface controller) {
        super(controller);

        setMenuItemClass(MenuItem.class);
        setButtonClass(P2DShapeStrokeSelectButton.class);

        setCommandName("ShapeStroke");
    }

    /**
     * Menu item offering the tiles of all shape strokes, as P2DShapeStrokeSelectButton does.
     */
    public static class MenuItem extends FwkTileSelectMenuItem implements P2DStrokeSelectableInterface {

        protected Stroke[] strokes;

        public MenuItem() {
            this(P2DShapeStroke.getAllStrokes());
        }

        protected MenuItem(Stroke[] strokes) {
            // Tiles are 15 by 15, with round(sqrt(n)) passed as the layout count and never less
            // than 1. For example, 10 strokes give sqrt 3.16, so 3; an empty array gives 1.
            super(P2DShapeStrokeSelectButton.createTiles(strokes, new Dimension(15, 15)),
                  Math.max(1, (int) Math.round(Math.sqrt(strokes.length))));
            this.strokes = strokes;
        }

        /**
         * Returns the selected stroke or null if no stroke was selected.
         */
        public Stroke getSelectedStroke() {
            int index = getSelectedTileIndex();
            // Any index outside the array, such as a negative one when nothing is chosen, gives
            // null.
            return ((index >= 0 && index < strokes.length) ? strokes[index] : null);
        }
    }
}
