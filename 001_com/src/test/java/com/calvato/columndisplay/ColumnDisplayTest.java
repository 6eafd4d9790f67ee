package com.calvato.columndisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ColumnDisplay shows name, unit, count, average, standard deviation and variance of a column,
 * in its labels and in the text it hands to a layouter.
 */
public class ColumnDisplayTest {

    @BeforeClass
    public static void initialize() {
        // The container's user directory lies under the system temporary directory.
        File dir = new File(System.getProperty("java.io.tmpdir"), "columndisplay-test");
        FwkContainer.initialize(new String[] { "-User.Directory", dir.getPath() });
    }

    static FwkColumnAccess column() {
        // Six values 1..6: count 6, mean 3.5, squared deviations sum 17.5.
        return new FwkColumnAccess("Mass", "Mass", "kg", null, new double[] { 1, 2, 3, 4, 5, 6 });
    }

    @Test
    public void showsTheStatisticsOfItsColumn() {
        FwkColumnAccess col = column();
        ColumnDisplay cd = new ColumnDisplay();
        cd.setColumn(col);
        ColumnDisplayPanel panel = (ColumnDisplayPanel) cd.getPanel();

        assertEquals("Mass", panel.labs[0].getText());
        assertEquals("kg", panel.labs[1].getText());
        assertEquals("6", panel.labs[2].getText());
        assertEquals("3.5", panel.labs[3].getText());
        // population standard deviation of 1..6: sqrt(17.5 / 6)
        assertEquals("1.7078", panel.labs[4].getText());
        // Population variance 17.5 / 6 = 2.91666..., shown with four decimals.
        assertEquals("2.9167", panel.labs[5].getText());

        // the text for the layouter holds one "caption<tab>value" line per label
        FwkArrayInterface lines = ((P2DTextInterface) cd.getTopLevelComponent()).getTextArray();
        assertEquals(6, lines.size());
        // The caption's language follows ColumnDisplayPanel.deLang.
        assertEquals((ColumnDisplayPanel.deLang ? "Mittelwert" : "Average") + "\t3.5", lines.get(3));
        // caption and value of each line are drawn as two attributed strings
        assertEquals(12, ((P2DTextInterface) cd.getTopLevelComponent()).getAttributedText().size());
    }

    @Test
    public void columnWithoutUnitGivesTextForTheLayouter() {
        ColumnDisplay cd = new ColumnDisplay();
        // An empty unit string, not null.
        cd.setColumn(new FwkColumnAccess("Count", "Count", "", null, new double[] { 1, 2, 3 }));
        cd.getPanel();
        // the empty unit still gives a caption and a value string
        assertEquals(12, ((P2DTextInterface) cd.getTopLevelComponent()).getAttributedText().size());
    }

    @Test
    public void columnMenuOffersDisplayOfTheColumn() {
        // FwkColumnAccess.getCommands creates the display command by class name
        FwkColumnAccess col = column();
        // getCommands must run before getCommand can find "Display".
        col.getCommands(null);
        FwkCommandInterface display = col.getCommand("Display");
        assertTrue(display instanceof FwkColumnDisplayCommand);
        // The command's controller is the column itself.
        assertSame(col, display.getController());
    }
}
