/*
 * Shows the statistics of one column in two forms: a Swing grid of caption/value labels, and a P2D
 * text component that draws the same pairs as two columns. The constructor builds the Swing grid,
 * clears the inherited text field, sets the controller and then creates the P2D text with its
 * model and view. setColumn computes the statistics once, fills the six value labels and registers
 * the P2D text as changed. Each time the P2D text is drawn, the inner TextModel rebuilds
 * tab-separated lines from the shared stats field and splits them into an array that alternates
 * caption and value. TextView draws the even entries at x = 0 and the odd entries to the right of
 * the widest caption, and the language flag set at class load picks German or English captions in
 * both places.
 */
package com.calvato.columndisplay;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkColumnStatistics;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;
import com.calvato.p2d.P2DBoundingBox;
import com.calvato.p2d.P2DText;
import com.calvato.p2d.P2DTextModel;
import com.calvato.p2d.P2DTextView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ColumnDisplayPanel extends FwkPanel
{
    public static final String version = "$Revision: 1.4 $";

    /**
     * true if the German language is in use
     */
    public static boolean deLang;

    /**
     * Built once in the static block and shared by every instance; the constructor attaches it and
     * getDescriptor hands it to the factory.
     */
    protected static final FwkDescriptionInterface descriptor;

    JPanel controlPanel;
    JPanel labelPanel;
    /**
     * Six value labels whose index matches the caption row: name, unit, count, average, standard
     * deviation, variance. createPanel creates them, so setColumn needs createPanel to have run
     * first.
     */
    JLabel[] labs;

    /**
     * Created lazily by initializeText; getText and setColumn both go through that so the field is
     * never null after them.
     */
    P2DTextInterface p2dText;

    /**
     * Null until setColumn gets a non-null column; TextModel reads it at draw time, so the P2D
     * text always reflects the latest setColumn.
     */
    FwkColumnStatistics stats;

    static
    {
        Locale locale = FwkContainer.getLocale();
        // getLanguage returns only the language code, so any German locale such as de_CH selects
        // the German captions.
        deLang = locale.getLanguage().compareTo("de") == 0;

        descriptor = new FwkDescription();
        descriptor.setAuthor("Kim Example");
        descriptor.setBuild(version);
        descriptor.setDescription("The Column Display Panel");
        descriptor.setTitleName("ColumnDisplayPanel.Text.Title");
        descriptor.setName(ColumnDisplayPanel.class.getName());
        descriptor.setIconKey("Icon.ColumnDisplayPanel");
        descriptor.setCreationDate("$Date: 2007/06/28 06:56:36 $", null);
    }

    public String getVersion()
    {
        return version;
    }

    /**
     * Returns the descriptor.
     */
    public static FwkDescriptionInterface getDescriptor()
    {
        return FwkDescriptionFactory.getDescriptor(ColumnDisplayPanel.class,
                                                        descriptor);
    }

    public ColumnDisplayPanel(FwkControllerInterface controller)
    {
        super();
        
        // The cast runs before anything is built, so a controller that is not a ColumnDisplay
        // fails with ClassCastException here.
        ColumnDisplay cd = (ColumnDisplay) controller;

        setDescriptor(descriptor);
        setLayout(new BorderLayout());

        // Must precede any setColumn call, because setColumn dereferences the labs array that this
        // creates.
        createPanel();

        text = null;
        setController(cd);

        initializeText();
    }

    protected JPanel createPanel()
    {
        // The guard lets createPanel be called again without adding a second grid; later calls
        // just return the existing panel.
        if (labelPanel == null)
        {
            int width = 300;
            String prop = FwkPropertyBus.getProperty("ColumnDisplayPanel.Canvas.Width");
            try
            {
                // A missing property gives parseInt a null, and a non-numeric value also throws;
                // both leave the default, so "450" gives 450 while "abc" keeps 300.
                width = Integer.parseInt(prop);
            }
            catch (Throwable t)
            { }

            int height = 200;
            prop = FwkPropertyBus.getProperty("ColumnDisplayPanel.Canvas.Height");
            try
            {
                height = Integer.parseInt(prop);
            }
            catch (Throwable t)
            { }

            labelPanel = new JPanel(new GridBagLayout());

// Label
            GridBagConstraints   gbc = new GridBagConstraints();

            gbc.gridx = 0;
            gbc.gridy = 0;
            // Captions go in column 0 at rows 0 to 5, in the same order as the labs indices.
            gbc.fill = GridBagConstraints.HORIZONTAL;

            if (deLang)
            {
                labelPanel.add(new JLabel("Name: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Einheit: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Länge: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Mittelwert: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Standardabweichung: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Varianz: "), gbc);
            }
            else
            {
                labelPanel.add(new JLabel("Name: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Unit: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Count: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Average: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Standarddeviation: "), gbc);
                gbc.gridy++;
                labelPanel.add(new JLabel("Variance: "), gbc);
            }

            labs = new JLabel[6];
            // Values go in column 1 on row i, so labs[i] sits beside caption i; "_" is shown until
            // a column is set.
            gbc.gridx = 1;
            for (int i = 0; i < labs.length; i++)
            {
                gbc.gridy = i;
                labs[i] = new JLabel("_");
                labelPanel.add(labs[i], gbc);
            }

            // The preferred size comes from the two properties, 300 by 200 when neither parses.
            labelPanel.setPreferredSize(new Dimension(width, height));
            add("Center", labelPanel);
        }

        return labelPanel;
    }

    protected void initializeText()
    {
        // Creates the text only once, so model and view are wired a single time and later calls
        // keep the same object.
        if (p2dText == null)
        {
            p2dText = new P2DText("ColumnDisplay");
            p2dText.setModel(new TextModel());
            p2dText.setView(new TextView());

            // Starts as a 100 by 100 box at the origin; TextView wraps and clips against this
            // width and height.
            p2dText.setBoundingBox(new P2DBoundingBox(0.0, 0.0, 100.0, 100.0));
        }
    }

    public P2DTextInterface getText()
    {
        initializeText();
        return p2dText;
    }

    /**
     * Set the column to get displayed.
     *
     * @param col used
     */
    public void setColumn(FwkColumnAccessInterface col)
    {
        if (col != null)
        {
            // Statistics are computed once per call, so the labels show a snapshot of the column
            // at this moment.
            stats = new FwkColumnStatistics(col);

            // Ensures the P2D text exists; its model reads stats when it is drawn, so the text
            // follows this column too. The text is marked changed, so a layouter's dump writes it.
            getText();
            // The changed mark also applies when the text already existed, so each new column is
            // marked again.
            FwkChangeRegistry.register(p2dText, "Text");

            // The string concatenation turns a null name or unit into the text "null" rather than
            // failing.
            labs[0].setText("" + stats.getName());
            labs[1].setText("" + stats.getUnitString());
            labs[2].setText("" + stats.getCount());
            // Rounds to four decimals: 3.14159265 times 10000 is 31415.9265, Math.round gives
            // 31416, and dividing by 10000.0 gives 3.1416; NaN becomes 0.0 because Math.round(NaN)
            // is 0.
            labs[3].setText("" + Math.round(stats.getAverage()*10000.0) / 10000.0);
            labs[4].setText("" + Math.round(stats.getStandardDeviation()*10000.0) / 10000.0);
            labs[5].setText("" + Math.round(stats.getVariance()*10000.0) / 10000.0);
        }
        else
        {
            // Clearing stats also empties the P2D text, because TextModel adds no lines when stats
            // is null.
            stats = null;
            labs[0].setText("");
            labs[1].setText("");
            labs[2].setText("");
            labs[3].setText("");
            labs[4].setText("");
            labs[5].setText("");
        }
    }

    /**
     * Static, so it uses only the component passed in; it expects captions at even and values at
     * odd indices, as TextModel builds them.
     */
    public static class TextView extends P2DTextView
    {
        /**
         * Draws the labels in a first column and the values indented
         * to the right of the widest label.
         *
         * @param component being viewed
         * @param container for which the coordinates are in
         * @param g Graphics2D context to draw on
         */
        public void draw(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g)
        {
            FwkArrayInterface arr = ((P2DTextInterface) component).getAttributedText();
            if ((arr == null) || (arr.size() == 0))
            {
                return;
            }

            int size = arr.size();
            int curY = 0;
            // Strings longer than the component width wrap onto further lines, pushing every row
            // below them down.
            float wrappingWidth = (float) component.getWidth();
            double height = component.getHeight();
            TextLayout layout = null;
            // The null transform means identity; antialiasing and fractional metrics are both on.
            FontRenderContext frc = new FontRenderContext(null, true, true);
            int i = 0;
            float valueOffset = 0;

            // The first pass draws only captions (indices 0, 2, 4 and so on) from the top and
            // stops once curY passes the component height.
            for (i = 0; (i < size) && (curY <= height); )
            {
                AttributedString str = (AttributedString) arr.get(i); i += 2;

                AttributedCharacterIterator iter = str.getIterator();
                LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);
           
                //Draw the TextLayout at each Y position.
                while (measurer.getPosition() < iter.getEndIndex() && curY <= height)
                {
                    layout = measurer.nextLayout(wrappingWidth);

                    // curY is an int, so each compound assignment truncates the float metric, e.g.
                    // an ascent of 12.8 adds 12.
                    curY += layout.getAscent();
                    if (curY <= height)
                    {
                        // A line whose baseline falls below the height is measured but not drawn,
                        // and the loop then ends.
                        layout.draw(g, 0, curY);
                    }
                    curY += layout.getDescent() + layout.getLeading();
                    // Records the widest caption line; the second pass uses it as the x position
                    // for the values.
                    valueOffset = Math.max(valueOffset, layout.getAdvance());
                }
            }

            // The second pass restarts at the top with the odd indices, 10 px right of the widest
            // caption; with a widest caption of 84.5 the values start at 94.5. Rows line up only
            // when a caption and its value wrap to the same number of lines.
            for (i = 1, curY = 0, valueOffset += 10; (i < size) && (curY <= height); )
            {
                AttributedString str = (AttributedString) arr.get(i); i += 2;

                AttributedCharacterIterator iter = str.getIterator();
                LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);
           
                //Draw the TextLayout at each Y position.
                while (measurer.getPosition() < iter.getEndIndex() && curY <= height)
                {
                    layout = measurer.nextLayout(wrappingWidth);

                    curY += layout.getAscent();
                    if (curY <= height)
                    {
                        layout.draw(g, valueOffset, curY);
                    }
                    curY += layout.getDescent() + layout.getLeading();
                }
            }
        }
    }

    /**
     * An inner class, so it reads the enclosing panel's stats and deLang at draw time.
     */
    public class TextModel extends P2DTextModel
    {
        /**
         * Returns an array of Strings corresponding to the model.
         *
         * @param component text component
         * @return array of text lines
         */
        public FwkArrayInterface getTextArray(P2DTextInterface component)
        {
            // Reuses the array by clearing it, so lines don't pile up across repeated draws.
            if (text != null)
            {
                text.clear();
            }
            else
            {
                text = new FwkArray();
            }

            if (stats != null)
            {
                if (deLang)
                {
                    // Each line is caption, tab, value; getAttributedText splits on that tab.
                    text.add("Name\t" + stats.getName());
                    text.add("Einheit\t" + stats.getUnitString());
                    text.add("Länge\t" + stats.getCount());
                    text.add("Mittelwert\t" + Math.round(stats.getAverage()*10000.0) / 10000.0);
                    text.add("Standardabweichung\t" + Math.round(stats.getStandardDeviation()*10000.0) / 10000.0);
                    text.add("Varianz\t" + Math.round(stats.getVariance()*10000.0) / 10000.0);
                }
                else
                {
                    text.add("Name\t" + stats.getName());
                    text.add("Unit\t" + stats.getUnitString());
                    text.add("Count\t" + stats.getCount());
                    text.add("Average\t" + Math.round(stats.getAverage()*10000.0) / 10000.0);
                    text.add("Standarddeviation\t" + Math.round(stats.getStandardDeviation()*10000.0) / 10000.0);
                    text.add("Variance\t" + Math.round(stats.getVariance()*10000.0) / 10000.0);
                }
            }
    
            return super.getTextArray(component);
        }
    
        /**
         * Returns an array of attributed strings ready for usage by
         * a LineBreakMeasurer.
         *
         * @param component text component
         * @return array of attributed text
         */
        public FwkArrayInterface getAttributedText(P2DTextInterface component)
        {
            FwkArray ret = new FwkArray();

            // Called for its side effect of refreshing the text lines before they are read below.
            getTextArray(component);
            // An empty array makes TextView draw nothing.
            if ((text == null) || (attributor == null))
            {
                return ret;
            }

            FwkAppearanceInterface ap = component.getAppearance();
            AttributedString as;
            int index;
    
            int size = text.size();
            String line;
            if (size > 0)
            {
                for (int i = 0; i < size; i++)
                {
                    line = (String) text.get(i);
                    // A tab after at least one character splits the line: "Count\t42" gives a bold
                    // "Count" followed by "42". An empty value becomes " ", because attributes
                    // can't be added to zero-length text.
                    if ((index = line.indexOf('\t')) > 0)
                    {
                        as = new AttributedString(line.substring(0, index));
                        as.addAttribute(TextAttribute.FONT, ap.getFont());
                        as.addAttribute(TextAttribute.FOREGROUND, ap.getColor());
                        as.addAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                        ret.add(as);
    
                        as = new AttributedString(index + 1 < line.length() ? line.substring(index + 1) : " ");
                        as.addAttribute(TextAttribute.FONT, ap.getFont());
                        as.addAttribute(TextAttribute.FOREGROUND, ap.getColor());
                        ret.add(as);
                    }
                    else
                    {
                        as = new AttributedString(" ");
                        as.addAttribute(TextAttribute.FONT, ap.getFont());
                        as.addAttribute(TextAttribute.FOREGROUND, ap.getColor());
                        ret.add(as);
    
                        // Lines with no tab, or a tab at position 0, still add two entries: a
                        // blank caption and the line itself, minus a leading tab. "\tfoo" gives "
                        // " and "foo", and "" gives " " twice, so the caption/value pairing stays
                        // aligned.
                        if (line.length() != 0)
                        {
                            if (line.startsWith("\t"))
                            {
                                if (line.length() > 1)
                                {
                                    as = new AttributedString(line.substring(1));
                                }
                                else
                                {
                                    as = new AttributedString(" ");
                                }
                            }
                            else
                            {
                                as = new AttributedString(line);
                            }
                            as.addAttribute(TextAttribute.FONT, ap.getFont());
                            as.addAttribute(TextAttribute.FOREGROUND, ap.getColor());
                            ret.add(as);
                        }
                        else
                        {
                            as = new AttributedString(" ");
                            as.addAttribute(TextAttribute.FONT, ap.getFont());
                            as.addAttribute(TextAttribute.FOREGROUND, ap.getColor());
                            ret.add(as);
                        }
                    }
                }
            }

            return ret;
        }
    }
}
