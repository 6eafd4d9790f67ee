/*
 * Paints a legend from the legend's model. For each channel it draws a short line in that
 * channel's appearance, then the short name of the channel's y column, formatted by the model's
 * attributor and wrapped to fit. The view keeps no state between calls. Rows stack downward from
 * the top using a running baseline, and drawing stops once that baseline passes the component
 * height.
 */
package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLegendInterface;
import com.calvato.interfaces.p2d.P2DLegendModelInterface;
import com.calvato.interfaces.p2d.P2DLegendViewInterface;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.geom.GeneralPath;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * The view for the legend component. For each channel the view draws a stroke
 * in the channel's appearance followed by the formatted channel name.
 */
public class P2DLegendView extends P2DComponentView implements P2DLegendViewInterface {
    public static final String version = "$Revision: 1.4 $";

    /**
     * Paints the specified legend component.
     *
     * @param com The legend component.
     * @param con The container of the component.
     * @param g2  the graphics context.
     */
    public void draw(P2DComponentInterface com, P2DContainerInterface con, Graphics2D g2) {
        // get datamodel
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface) com.getModel();
        // Channels come back in the model's sorted name order, and an entry can be null when its
        // name does not resolve on its bus.
        P2DChannelInterface[] cols = dataModel.getChannels((P2DLegendInterface) com);
        int size = cols.length;
        String[] outNames = new String[size];
        // collect the short names of the y columns
        for (int i = 0; i < size; i++) {
            if (cols[i] == null) {
                continue;
            }
            FwkColumnAccessInterface yColumn = cols[i].getYColumn();
            // A channel with no y column leaves its slot null, just like a null channel.
            if (yColumn != null) {
                outNames[i] = yColumn.getShortName();
            }
        }
        P2DAttributorInterface attributor = dataModel.getAttributor((P2DLegendInterface) com);
        FwkAppearanceInterface ap = com.getAppearance();
        double height = com.getHeight();
        // Rounding reduces the alignment to a layout choice: values below 0.5 round to 0 and put
        // the stroke on the left. Any other rounded value puts the stroke on the right.
        int ali = Math.round(((P2DLegendInterface) com).getAlignment());
        // Text gets 90% of the width and the stroke area gets the rest, with a 10% margin inside
        // it. For a width of 200 this gives 180, 20 and 2, so a left stroke runs from x=2 to x=18
        // and text starts at x=20.
        float wrappingWidth = (float) com.getWidth() * 0.9f;
        float strokeArea = (float) (com.getWidth() - wrappingWidth);
        float strokeMargin = strokeArea * 0.1f;
        if (attributor != null) {
            FontRenderContext frc = new FontRenderContext(null, true, true);
            TextLayout layout = null;

            FwkArray arr = new FwkArray();
            int curY = 0;
            // curY is the baseline of the current line in pixels.
            for (int i = 0; i < size && curY <= height; i++) {
                arr.clear();
                if (outNames[i] != null) {
                    attributor.format(com, arr, outNames[i], ap);
                    if (arr.size() > 0) {
                        // Only the first element the attributor produced is drawn, and it is cast
                        // to an AttributedString.
                        AttributedString str = (AttributedString) arr.get(0);
                        AttributedCharacterIterator iter = str.getIterator();
                        LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);
                        boolean drawStroke = true;
                        // Each pass breaks off the next piece that fits within wrappingWidth.
                        // Moving down by the ascent reaches its baseline, and the stroke sits half
                        // an ascent above that baseline.
                        while (measurer.getPosition() < iter.getEndIndex() && curY <= height) {
                            layout = measurer.nextLayout(wrappingWidth);
                            curY = (int) (curY + layout.getAscent());
                            if (drawStroke) {
                                // the stroke is drawn only beside the first line of a name
                                GeneralPath path = new GeneralPath();
                                if (ali == 0) {
                                    path.moveTo(strokeMargin, curY - layout.getAscent() / 2);
                                    path.lineTo(strokeArea / 2, curY - layout.getAscent() / 2);
                                    path.lineTo(strokeArea - strokeMargin, curY - layout.getAscent() / 2);
                                } else {
                                    path.moveTo(wrappingWidth + strokeMargin, curY - layout.getAscent() / 2);
                                    path.lineTo(wrappingWidth + strokeArea / 2, curY - layout.getAscent() / 2);
                                    path.lineTo(wrappingWidth + strokeArea - strokeMargin,
                                                curY - layout.getAscent() / 2);
                                }
                                // Drawing on a copy keeps the channel's colour and stroke from
                                // carrying over to the text. The path is drawn once with the
                                // appearance, then again with the channel's shape stroke if it has
                                // one.
                                Graphics2D gg = (Graphics2D) g2.create();

                                FwkAppearanceInterface colAp = cols[i].getAppearance();
                                colAp.configure(gg);
                                gg.draw(path);
                                Stroke stroke = cols[i].getShapeStroke();
                                if (stroke != null) {
                                    gg.setStroke(stroke);
                                    gg.draw(path);
                                }
                                gg.dispose();
                                drawStroke = false;
                            }
                            if (curY <= height) {
                                if (ali == 0) {
                                    // Left-aligned text starts right after the stroke area, while
                                    // right-aligned text ends at wrappingWidth, next to the
                                    // stroke.
                                    layout.draw(g2, strokeArea, curY);
                                } else {
                                    layout.draw(g2, wrappingWidth - layout.getAdvance(), curY);
                                }
                            }
                            // Adding descent plus leading completes the line height, and the int
                            // cast drops the fraction on every line.
                            curY = (int) (curY + (layout.getDescent() + layout.getLeading()));
                        }
                    }
                } else {
                    // A skipped channel still moves the baseline down by one pixel.
                    curY++;
                }
            }
        }
    }
}
