package com.calvato.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;
import com.calvato.interfaces.p2d.P2DTextViewInterface;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * The view for the text component. It draws the attributed lines from the top, wraps them at the
 * component's width and places each line by the alignment.
 */
public class P2DTextView extends P2DComponentView implements P2DTextViewInterface {
    public static final String version = "$Revision: 1.1 $";

    /**
     * Paints the specified text component.
     *
     * @param com The text component.
     * @param con The container of the component.
     * @param g2  the graphics context.
     */
    public void draw(P2DComponentInterface com, P2DContainerInterface con, Graphics2D g2) {
        FwkArrayInterface arr = ((P2DTextInterface) com).getAttributedText();
        if (arr == null || arr.size() == 0) {
            return;
        }
        float alignment = ((P2DTextInterface) com).getAlignment();
        float wrappingWidth = (float) com.getWidth();
        double height = com.getHeight();
        // A null transform means identity, with antialiasing and fractional metrics on, so line
        // breaks do not depend on how g2 is scaled.
        FontRenderContext frc = new FontRenderContext(null, true, true);
        int size = arr.size();
        float curY = 0;
        // Drawing stops once the next line would start below the component's height.
        for (int i = 0; i < size && curY <= height; i++) {
            AttributedCharacterIterator iter = ((AttributedString) arr.get(i)).getIterator();
            // An empty line has nothing to measure; it only moves down by one line of the current font.
            if (iter.getEndIndex() == iter.getBeginIndex()) {
                // The step uses the font currently set on g2, not a font from the attributed text.
                curY += g2.getFontMetrics().getHeight();
                continue;
            }
            LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);
            // One attributed entry may wrap into several layouts, each at most the component's
            // width.
            while (measurer.getPosition() < iter.getEndIndex() && curY <= height) {
                TextLayout layout = measurer.nextLayout(wrappingWidth);
                // curY is the baseline: the ascent is added before drawing and the descent and
                // leading after it.
                curY += layout.getAscent();
                // A layout whose baseline falls below the height is not drawn, but a drawn
                // layout's descent may still reach past the bottom.
                if (curY <= height) {
                    layout.draw(g2, (wrappingWidth - layout.getAdvance()) * alignment, curY);
                }
                curY += layout.getDescent() + layout.getLeading();
            }
        }
    }
}
