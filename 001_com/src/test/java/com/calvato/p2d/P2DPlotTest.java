/*
 * Exercises P2D plot components against a shared 100-point ramp column that is published on the
 * data bus once. Plots built around it on a P2DCanvas are painted into images, driven through
 * their channel and marker commands, or operated by synthetic mouse events. Pixel checks on the
 * painted images confirm orientation and fill extents. Axis tests check the mapping of value
 * ranges into a bounding box, including logarithmic ranges, a single decade and millisecond
 * timestamps. Commands that open ColumnDisplay windows are checked by scanning visible frames, and
 * those windows are disposed after each test so the next one starts with none.
 */
package com.calvato.p2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvato.columndisplay.ColumnDisplay;
import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnAccessProducer;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkFrame;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A P2DPlot of a column from the data bus, its axis mapping and the channel and marker
 * commands.
 */
public class P2DPlotTest {

    /**
     * Name under which the ramp is published; plots find their title and channel data by it.
     */
    static final String RAMP = "P2DPlotTest.Ramp";

    /**
     * Runs once. The ramp holds the values 0 to 99, so each value equals its index, which the
     * marker zoom and statistics checks rely on.
     */
    @BeforeClass
    public static void initialize() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "p2d-plot-test");
        FwkContainer.initialize(new String[] { "-User.Directory", dir.getPath() });
        double[] values = new double[100];
        for (int i = 0; i < values.length; i++) values[i] = i;
        FwkColumnAccessProducer.add(new FwkColumnAccess(RAMP, "Ramp", "m", null, values));
    }

    @After
    public void closeColumnDisplays() {
        // Closes ColumnDisplay frames that commands left open, because later tests expect
        // columnDisplays to find exactly one.
        for (FwkFrame f : columnDisplays()) f.dispose();
    }

    /**
     * Collects, from all frames of the JVM, the visible framework frames whose application is a
     * ColumnDisplay.
     */
    static List<FwkFrame> columnDisplays() {
        List<FwkFrame> ret = new ArrayList<FwkFrame>();
        for (Frame f : Frame.getFrames()) {
            if (f instanceof FwkFrame && f.isVisible() && ((FwkFrame) f).getApplication() instanceof ColumnDisplay) {
                ret.add((FwkFrame) f);
            }
        }
        return ret;
    }

    /** Builds the plot as the explorer's plot presentor does. */
    static P2DPlot plot(P2DCanvas canvas) {
        // The bounding box covers the 400 by 400 canvas, and title and channel are both bound to
        // the ramp by name.
        P2DPlot plot = new P2DPlot("Plot");
        plot.setBoundingBox(new P2DBoundingBox(0.0, 0.0, 400.0, 400.0));
        plot.setTitleComponent(RAMP);
        plot.setChannelComponent(RAMP);
        canvas.addP2D(plot);
        return plot;
    }

    @Test
    public void plotOfAColumnDrawsTitleAxesAndChannel() {
        P2DCanvas canvas = new P2DCanvas("Panel");
        // The canvas is sized but never shown; printPanel paints it straight into the image.
        canvas.setSize(400, 400);
        P2DPlot plot = plot(canvas);
        // Red marks the channel's pixels so the scan below can find them.
        plot.getChannelComponent().setColor(Color.red);
        plot.setLegendEnabled(true);

        assertEquals(RAMP, plot.getTitleComponent().getText());
        assertEquals(RAMP, plot.getChannelComponent().getYColumn().getName());
        assertNotNull(plot.getLegendComponent());

        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        canvas.printPanel(image.getGraphics());

        // the ramp rises: its left end is drawn lower on the screen than its right end
        int left = -1, right = -1, leftY = 0, rightY = 0;
        // The scan runs column by column, top to bottom. left and leftY keep the topmost red pixel
        // of the leftmost red column, while right and rightY end at the bottommost red pixel of
        // the rightmost one.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                if (image.getRGB(x, y) == Color.red.getRGB()) {
                    if (left < 0) { left = x; leftY = y; }
                    right = x; rightY = y;
                }
            }
        }
        assertTrue("channel drawn", left >= 0 && right - left > 100);
        // Screen y grows downward, so a rising ramp puts its left end at the larger y.
        assertTrue("y axis points up", leftY - rightY > 100);
    }

    @Test
    public void legendRemovesEachChannelItListed() {
        P2DLegend legend = new P2DLegend("P2DPlotTest.Legend");
        P2DChannel[] channels = { new P2DChannel("P2DPlotTest.A"), new P2DChannel("P2DPlotTest.B"),
            new P2DChannel("P2DPlotTest.C") };
        for (P2DChannel c : channels) legend.addChannel(c);
        // Removing one of three channels leaves two names.
        legend.removeChannel(channels[0]);
        assertEquals(2, legend.getChannelNames().length);
        legend.removeAllChannels();
        // a channel renamed after the clearing is no longer followed by the legend
        channels[2].setMemberName("P2DPlotTest.Renamed");
        assertEquals(0, legend.getChannelNames().length);
    }

    @Test
    public void axisTransformationMapsTheRangesToTheBox() {
        P2DAxis x = new P2DAxis("X");
        x.setType(P2DAxisType.X);
        x.setRange(new P2DRange1D(0, 10));
        P2DAxis y = new P2DAxis("Y");
        y.setType(P2DAxisType.Y);
        y.setRange(new P2DRange1D(0, 100));
        P2DBoundingBox box = new P2DBoundingBox(0, 0, 200, 100);

        // The x range 0 to 10 spans width 200 and the y range 0 to 100 spans height 100, with y
        // flipped. So (0,0) maps to (0,100), and (5,75) maps to (5*20, 100-75) = (100,25).
        AffineTransform at = P2D.getAxisTransformation(x, y, box);
        assertEquals(new Point2D.Double(0, 100), at.transform(new Point2D.Double(0, 0), null));
        assertEquals(new Point2D.Double(100, 25), at.transform(new Point2D.Double(5, 75), null));

        // a log axis maps decades: 1..100 gives 0..2, so 10 (decade 1) lies in the middle
        y.setRange(new P2DRange1D(1, 100));
        y.setLog(true);
        assertTrue(y.getLog());
        at = P2D.getAxisTransformation(x, y, box);
        assertEquals(50.0, at.transform(new Point2D.Double(0, 1), null).getY(), 1e-9);
        // Switching log off again leaves the axis type as Y.
        y.setLog(false);
        assertEquals(P2DAxisType.Y, y.getType());

        // a log axis reaching down to zero starts its decades at the smallest positive value
        assertEquals(2.0, new P2DRange1D(5, 2).getMinPositiveValue(), 0.0);
        assertEquals(-1.0, new P2DRange1D(-5, 1000, 0.5).getNiceNumbers(10, true, 0)[0], 1e-9);
        // a background fills its box and no more
        assertEquals(12.0, new P2DBoundingBox(0, 0, 3, 4).getArea(), 0.0);
        P2DBackground background = new P2DBackground(Color.blue);
        P2DBoundingBox box10 = new P2DBoundingBox(0, 0, 10, 10);
        // setOffset moves the 10 by 10 box to start at 10,10. Pixel 15,15 lies inside it, and
        // 25,25 lies outside and keeps the black that a new RGB image starts with.
        box10.setOffset(10, 10);
        background.setBoundingBox(box10);
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        background.paint(image.createGraphics());
        assertEquals(Color.blue.getRGB(), image.getRGB(15, 15));
        assertEquals(Color.black.getRGB(), image.getRGB(25, 25));
    }

    @Test
    public void markerGroupZoomsAndShowsStatisticsOfItsRange() {
        P2DPlot plot = plot(new P2DCanvas("Panel"));
        P2DMarkerInterface marker = plot.getMarkerComponent();
        // A group from x 20 to 29 on the ramp, where values equal their indices.
        P2DMarkerGroup group = new P2DMarkerGroup("Range", 20, 29);
        marker.getMarkerGroup().addChild(group);
        // The commands come in a fixed order: index 4 zooms and index 5 shows statistics, as the
        // checks after each call show.
        FwkCommandInterface[] commands = marker.getMarkerGroupCommands(group);

        // Zooming sets the x axis range to the group's limits.
        commands[4].execute(null); // Zoom
        assertEquals(20.0, plot.getXAxisComponent().getRange().getLower(), 1e-9);
        assertEquals(29.0, plot.getXAxisComponent().getRange().getUpper(), 1e-9);

        // Statistics opens one ColumnDisplay of the ramp values inside the group, 20 to 29, whose
        // average is (20 + 29) / 2 = 24.5.
        commands[5].execute(null); // Statistics
        List<FwkFrame> frames = columnDisplays();
        assertEquals(1, frames.size());
        FwkColumnAccessInterface col = ((ColumnDisplay) frames.get(0).getApplication()).getColumn();
        assertEquals(24.5, col.getAverage(), 1e-9);

        // the colour menu sets the group's colour; the middle marker moves the range unchanged
        group.getCommands();
        assertTrue(group.getCommand("Color") instanceof com.calvato.fwk.command.FwkColorSelectCommand);
        // With the centre marker active, set(40) moves the range so its middle is 40 and its width
        // of 9 stays: 40 - 4.5 = 35.5 and 40 + 4.5 = 44.5.
        group.setMarker(P2DMarkerGroup.CENTER);
        group.set(40);
        assertEquals(35.5, group.getLowerLimit(), 1e-9);
        assertEquals(44.5, group.getUpperLimit(), 1e-9);
    }

    @Test
    public void channelCommandsSetTheLineWidthAndShowTheColumn() {
        P2DPlot plot = plot(new P2DCanvas("Panel"));
        P2DChannelInterface channel = plot.getChannelComponent();
        channel.getCommands();

        // The menu item's tile index 5 selects WIDTHS[5], which execute applies as the channel's
        // line width and reports as true.
        P2DStrokeWidthSelectCommand width = (P2DStrokeWidthSelectCommand) channel.getCommand("LineWidth");
        P2DStrokeWidthSelectCommand.MenuItem item = new P2DStrokeWidthSelectCommand.MenuItem();
        ((com.calvato.interfaces.fwk.FwkTileSelectModelInterface) item.getModel()).setTileIndex(5);
        assertTrue(width.execute(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "LineWidth")));
        assertEquals(P2DStrokeWidthSelectCommand.WIDTHS[5], channel.getLineWidth(), 0f);

        // The ColumnDisplay command opens one window showing the channel's Y column, the ramp.
        channel.getCommand("ColumnDisplay").execute(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "ColumnDisplay"));
        List<FwkFrame> frames = columnDisplays();
        assertEquals(1, frames.size());
        assertEquals(RAMP, ((ColumnDisplay) frames.get(0).getApplication()).getColumn().getName());
    }

    /**
     * The timeout fails the test if the tick search runs past ten seconds. The first and last
     * ticks must match the range ends to within 1.
     */
    @Test(timeout = 10000)
    public void axisOfMillisecondTimestampsGetsTickValues() {
        // a minute of time stamps: the tick search must end and stay inside the range
        P2DAxis x = new P2DAxis("Time");
        x.setType(P2DAxisType.X);
        // A span of 60000 ms on values near 1.7e12, so the span is tiny next to the values.
        x.setRange(new P2DRange1D(1.7e12, 1.7e12 + 60000));
        List<?> ticks = x.getTickvalues();
        assertTrue(ticks.size() > 2);
        assertEquals(1.7e12, (Double) ticks.get(0), 1.0);
        assertEquals(1.7e12 + 60000, (Double) ticks.get(ticks.size() - 1), 1.0);
    }

    @Test
    public void logAxisInsideOneDecadeGetsTickValues() {
        P2DAxis y = new P2DAxis("Y");
        y.setType(P2DAxisType.Y);
        // 1.3 to 2.5 lies inside the single decade from 1 to 10, yet two tick values come back.
        y.setRange(new P2DRange1D(1.3, 2.5));
        y.setLog(true);
        assertEquals(2, y.getTickvalues().size());
    }

    @Test
    public void deletingANestedMarkerGroupRemovesItFromItsGroup() {
        P2DMarkerGroup top = new P2DMarkerGroup("Top", 0, 100);
        P2DMarkerGroup range = new P2DMarkerGroup("Range", 10, 50);
        P2DMarkerGroup a = new P2DMarkerGroup("A", 20, 30);
        P2DMarkerGroup b = new P2DMarkerGroup("B", 40, 45);
        top.addChild(range);
        range.addChild(a);
        range.addChild(b);
        // Top holds Range, which holds A and B. Removing A through Top with true reaches it one
        // level down and leaves only B in Range.
        top.removeChild(a, true);
        assertEquals(1, range.getChildren().size());
        assertSame(b, range.getChildren().get(0));
    }

    static void mouse(Component c, int id, int x, int y) {
        // Sends a left-button, single-click event straight to the component, with coordinates
        // relative to it, without going through the event queue.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, x, y, 1, false,
                                       MouseEvent.BUTTON1));
    }

    @Test
    public void mouseSelectsAndMovesAComponent() throws Exception {
        final P2DCanvas canvas = new P2DCanvas("Panel");
        canvas.setPreferredSize(new Dimension(300, 200));
        final P2DText text = new P2DText("Box");
        text.setText("Box");
        text.setBoundingBox(new P2DBoundingBox(50, 50, 150, 100));
        canvas.addP2D(text);
        final JFrame frame = new JFrame();
        try {
            // invokeAndWait returns only once the frame is packed and visible on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().add(canvas);
                frame.pack();
                frame.setVisible(true);
            });
            SwingUtilities.invokeAndWait(() -> {
                // Each batch repaints first and then sends its events on the event thread, as real
                // input would arrive.
                canvas.paintImmediately(0, 0, 300, 200);
                // a click selects the component under the pointer
                mouse(canvas, MouseEvent.MOUSE_PRESSED, 100, 75);
                mouse(canvas, MouseEvent.MOUSE_RELEASED, 100, 75);
            });
            // The click at 100,75 lies inside the box from 50,50 to 150,100, so the text becomes
            // the active component.
            assertSame(text, canvas.getActiveComponent(canvas));
            SwingUtilities.invokeAndWait(() -> {
                canvas.paintImmediately(0, 0, 300, 200);
                // dragging the centre handle moves it, the upper right corner handle resizes it
                mouse(canvas, MouseEvent.MOUSE_PRESSED, 100, 75);
                // Dragging the centre 30 right and 20 down moves the box: its lower corner goes
                // from 50,50 to 80,70 and the width stays 100.
                mouse(canvas, MouseEvent.MOUSE_DRAGGED, 130, 95);
                mouse(canvas, MouseEvent.MOUSE_RELEASED, 130, 95);
            });
            assertEquals(new Point2D.Double(80, 70), text.getBoundingBox().getLower());
            assertEquals(100.0, text.getBoundingBox().getWidth(), 1e-9);
            SwingUtilities.invokeAndWait(() -> {
                canvas.paintImmediately(0, 0, 300, 200);
                // 179,71 sits on the handle at corner 180,70 of the moved box. Dragging it 20
                // right and 10 up widens the box to 120 and moves the lower y from 70 to 60.
                mouse(canvas, MouseEvent.MOUSE_PRESSED, 179, 71);
                mouse(canvas, MouseEvent.MOUSE_DRAGGED, 199, 61);
                mouse(canvas, MouseEvent.MOUSE_RELEASED, 199, 61);
            });
            assertEquals(new Point2D.Double(80, 60), text.getBoundingBox().getLower());
            assertEquals(120.0, text.getBoundingBox().getWidth(), 1e-9);

            text.getCommands();
            // Unselect clears the active component, so getActiveComponent then returns null.
            text.getCommand("Unselect").execute(null);
            assertNull(canvas.getActiveComponent(canvas));
        } finally {
            // The frame is disposed even when an assertion fails.
            frame.dispose();
        }
    }
}
