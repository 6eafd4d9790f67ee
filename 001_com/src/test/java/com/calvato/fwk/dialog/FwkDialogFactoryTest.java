/*
 * Shows dialog panes through FwkDialogFactory the way commands do and answers them as a user
 * would: answer starts a Swing timer that polls every 50 ms for a showing window of a given type
 * and title and runs the answer on the event thread, while the test thread blocks in the showing
 * call. Panes are filled from value objects and the returned value object is checked, with null
 * meaning cancel. A failure inside an answer is stored in failure and the window hidden, and the
 * @After method stops all timers and rethrows it. The framework is initialized once in batch mode
 * with a temporary user directory.
 */
package com.calvato.fwk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvato.columndisplay.ColumnDisplay;
import com.calvato.datepicker.DateTimePicker;
import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnAccessProducer;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkFrame;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.application.help.FwkHelp;
import com.calvato.fwk.command.FwkExitCommand;
import com.calvato.fwk.command.FwkStringSaveAsCommand;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * How callers use FwkDialogFactory with each pane, FwkErrorDialog, FwkConfirmDialog and
 * DateTimePicker: each dialog is answered on the event thread as a user would, once it shows.
 */
public class FwkDialogFactoryTest {

    private static volatile Throwable failure;
    private static final List<Timer> answers = new ArrayList<>();

    @BeforeClass
    public static void initialize() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "fwk-dialog-test");
        FwkContainer.initialize(new String[] { "-BatchMode", "Y", "-User.Directory", dir.getPath() });
    }

    @After
    public void noFailureInAnAnswer() throws Throwable {
        // Timers are stopped before the failure check, so a leftover timer cannot answer a later
        // test's dialog.
        answers.forEach(Timer::stop);
        if (failure != null)
            throw failure;
    }

    /** Answers the next showing window of the type and title (null: any) on the event thread. */
    private static <W extends Window> void answer(Class<W> type, String title, Consumer<W> answer) {
        // Created without a listener, because the listener needs the timer variable to stop itself
        // and is added afterwards.
        Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((Dialog) w).getTitle()))) {
                    // Stopping before the answer runs makes sure each window is answered once,
                    // even if answering takes longer than one tick.
                    timer.stop();
                    try {
                        answer.accept(type.cast(w));
                    } catch (Throwable t) {
                        failure = t;
                        // Hiding the window ends a modal show, so the test thread returns and the
                        // @After method can report the failure.
                        w.setVisible(false);
                    }
                    return;
                }
        });
        answers.add(timer);
        timer.start();
    }

    /** Shows the pane as the commands do, answered by the user. */
    private static FwkDialogPaneValueInterface show(FwkDialogPane pane, Consumer<FwkDialog> user) {
        // The answer is set up before showDialog because the modal show blocks this thread until
        // the dialog is answered.
        answer(FwkDialog.class, "Test", user);
        return FwkDialogFactory.showDialog(null, "Test", "", pane);
    }

    /** The user's edit, then OK. */
    private static Consumer<FwkDialog> ok(Runnable edit) {
        // The edit runs on the event thread inside the answer, before commit reads the pane's
        // fields.
        return d -> {
            edit.run();
            d.commitDialog();
        };
    }

    /**
     * Depth-first search for the first component of the type; with a text given, only buttons
     * whose label equals it match, and with null the first component of the type matches.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null
                || text.equals(child instanceof AbstractButton ? ((AbstractButton) child).getText() : null)))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void textPanesGiveTheEditedTextAndCancelGivesNull() {
        FwkTextDialogPane text = new FwkTextDialogPane();
        // The initial value fills the pane; the user's edit replaces it, and committing hands the
        // new text back under the property Text.
        text.setSelectedValue(new FwkTextDialogPaneValue(null, "first"));
        FwkDialogPaneValueInterface val = show(text, ok(() -> text.jTextArea.setText("first\nsecond")));
        assertEquals("first\nsecond", val.getProperty("Text"));
        // Cancelling makes showDialog return null.
        assertNull(show(text, FwkDialog::cancelDialog));

        FwkTextFieldDialogPane field = new FwkTextFieldDialogPane();
        field.setSelectedValue(new FwkTextDialogPaneValue(null, "name"));
        assertEquals("name", show(field, FwkDialog::commitDialog).getProperty("Text"));
    }

    @Test(timeout = 60000)
    public void selectionPanesGiveTheSelection() {
        FwkListDialogPaneValue cities = new FwkListDialogPaneValue(null);
        cities.setSelectList(new String[] { "Hamburg", "Berlin", "Aachen" });
        // Index 2 is Aachen in the list as given.
        cities.setSelectedIndex(2);
        FwkListDialogPane list = new FwkListDialogPane("Fwk");
        list.setSelectedValue(cities);
        FwkListDialogPaneValue city = (FwkListDialogPaneValue) show(list, FwkDialog::commitDialog);
        assertEquals("Aachen", city.getSelectedName());
        assertEquals("the preselected city is shown selected", 2, list.jList.getSelectedIndex());

        FwkToggleDialogPaneValue toggles = new FwkToggleDialogPaneValue();
        toggles.add("AoTest", true);
        toggles.add("AoMeasurement", false);
        FwkToggleDialogPane toggle = new FwkToggleDialogPane();
        toggle.setSelectedValue(toggles);
        FwkToggleDialogPaneValue toggled = (FwkToggleDialogPaneValue) show(toggle,
            ok(() -> ((AbstractButton) toggle.checks.get("AoMeasurement")).doClick()));
        assertTrue(toggled.get("AoTest") && toggled.get("AoMeasurement"));

        // no initial font: the pane offers its default font, and the user makes it italic
        FwkFontDialogPane font = new FwkFontDialogPane();
        // Read before showing, the selected value holds the pane's default font, whose family is
        // compared after the change.
        Font shown = ((FwkFontDialogPaneValue) font.getSelectedValue()).getFont();
        Font italic = ((FwkFontDialogPaneValue) show(font, ok(() -> font.italic.doClick()))).getFont();
        assertEquals(shown.getFamily(), italic.getFamily());
        // The expected style is bold plus italic, so the click on italic keeps the bold style the
        // default font already has.
        assertEquals(Font.BOLD | Font.ITALIC, italic.getStyle());

        FwkColorDialogPaneValue red = new FwkColorDialogPaneValue();
        red.setColor(Color.RED);
        red.setTransparency(0.5f);
        FwkColorDialogPane colour = new FwkColorDialogPane();
        colour.setSelectedValue(red);
        FwkColorDialogPaneValue blue = (FwkColorDialogPaneValue) show(colour,
            ok(() -> colour.chooser.setColor(Color.BLUE)));
        assertEquals(Color.BLUE, blue.getColor());
        // The chooser only sets the colour; the transparency 0.5 of the initial value comes back
        // unchanged, and the delta 0 demands the exact float.
        assertEquals(0.5f, blue.getTransparency(), 0.0f);
    }

    @Test(timeout = 60000)
    public void fileChooserAuthenticationAndPropertyEditorPanes() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        FwkFileChooserDialogPaneValue start = new FwkFileChooserDialogPaneValue();
        // The chooser starts in the temporary directory; the chosen file is not created, only its
        // path comes back.
        start.setCurrentDirectory(dir.getPath());
        FwkFileChooserDialogPane files = new FwkFileChooserDialogPane(null, start);
        FwkFileChooserDialogPaneValue chosen = (FwkFileChooserDialogPaneValue) show(files,
            ok(() -> files.chooser.setSelectedFile(new File(dir, "dump.csv"))));
        assertEquals(new File(dir, "dump.csv").getPath(), chosen.getSelectedPath());

        FwkAuthenticationDialogPane login = new FwkAuthenticationDialogPane();
        // The typed credentials are read back as the plain properties Username and Password of the
        // returned value.
        FwkDialogPaneValueInterface user = show(login, ok(() -> {
            login.username.setText("scott");
            login.password.setText("tiger");
        }));
        assertEquals("scott", user.getProperty("Username"));
        assertEquals("tiger", user.getProperty("Password"));

        // non-modal: the unit is typed, then picked from the list behind the select button
        FwkPropertyEditorDialogPaneValue props = new FwkPropertyEditorDialogPaneValue();
        props.setProperty("Unit", "mm");
        // LabelName, SelectButtonLabel and SelectList are attributes of the Unit property: its
        // label, the caption of the button that opens the choice list, and the list entries.
        props.setPropertyAttribute("Unit", "LabelName", "Unit");
        props.setPropertyAttribute("Unit", "SelectButtonLabel", "...");
        props.setPropertyAttribute("Unit", "SelectList", new String[] { "mm", "m", "km" });
        FwkPropertyEditorDialogPane editor = new FwkPropertyEditorDialogPane(null, props);
        FwkDialog dialog = FwkDialogFactory.showNonModalDialog(null, "Editor", "", editor);
        // The pane keeps the text field it created for Unit as the attribute TextFieldWidget,
        // which is how the test reaches it.
        JTextField unit = (JTextField) props.getPropertyAttribute("Unit", "TextFieldWidget");
        SwingUtilities.invokeAndWait(() -> {
            unit.setText("m");
            // The key release after setText is what the next assertion relies on to carry the
            // typed text into the property.
            unit.dispatchEvent(new KeyEvent(unit, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_M, 'm'));
        });
        assertEquals("m", props.getProperty("Unit"));
        // The select button opens a dialog titled with the label Unit; index 2 in it picks km.
        answer(FwkDialog.class, "Unit", d -> {
            find(d, FwkListDialogPane.class, null).jList.setSelectedIndex(2);
            d.commitDialog();
        });
        // The answer timer fires on the event thread while the list dialog shows, so the click
        // returns after the choice.
        SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, "...").doClick());
        assertEquals("km", unit.getText());
        SwingUtilities.invokeAndWait(dialog::commitDialog);
        // get returns the committed values of the non-modal dialog.
        assertEquals("km", dialog.get()[0].getProperty("Unit"));
    }

    @Test(timeout = 60000)
    public void infoBusPaneSelectsADataItem() {
        FwkColumnAccessProducer.add(new FwkColumnAccess("Speed", "Speed", "m/s", null, new double[] { 1 }));
        FwkColumnAccessProducer.add(new FwkColumnAccess("Force", "Force", "N", null, new double[] { 2 }));
        FwkColumnAccess angle = new FwkColumnAccess("Angle", "Angle", "deg", null, new double[] { 3 });
        FwkColumnAccessProducer.add(angle);
        FwkInfoBusDialogPane pane = new FwkInfoBusDialogPane();
        // The preselected item is named as item name, @ and bus name.
        pane.setSelectedValue(new FwkInfoBusDialogPaneValue(null, "Force@" + FwkDataBus.BUSNAME, (String) null));
        FwkDialogPaneValueInterface val = show(pane, FwkDialog::commitDialog);
        assertEquals("Force", val.getProperty("ItemName"));

        // ItemName gives the plain name of the selected item.
        val = show(pane, ok(() -> pane.list.setSelectedValue("Speed", false)));
        assertEquals("Speed", val.getProperty("ItemName"));
        // Removing Angle from the producer updates the open pane's list to the two remaining rows,
        // Force before Speed.
        FwkColumnAccessProducer.remove(angle);
        ListModel<?> rows = pane.list.getModel();
        assertEquals("2 Force Speed", rows.getSize() + " " + rows.getElementAt(0) + " " + rows.getElementAt(1));
    }

    @Test(timeout = 60000)
    public void rightClickOnAColumnShowsItsCommands() {
        // the list shows the short name "Lift" of the item "[Run]Lift"
        FwkColumnAccess lift = new FwkColumnAccess("[Run]Lift", "Lift", "N", null, new double[] { 4 });
        FwkColumnAccessProducer.add(lift);
        FwkInfoBusDialogPane pane = new FwkInfoBusDialogPane();
        show(pane, ok(() -> {
            // getNextMatch finds the row by the prefix Lift, and the click lands 2 pixels inside
            // that cell.
            int row = pane.list.getNextMatch("Lift", 0, javax.swing.text.Position.Bias.Forward);
            Rectangle r = pane.list.getCellBounds(row, row);
            // A MOUSE_CLICKED event with button 3 and the popup trigger flag set is dispatched as
            // the right click.
            pane.list.dispatchEvent(new MouseEvent(pane.list, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_MASK,
                r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
            // The open popup is the first element of the menu selection path.
            JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            find(popup, AbstractButton.class, FwkPropertyBus.getProperty("Text.Display")).doClick();
        }));
        // Lift is removed again so the producer no longer offers it afterwards.
        FwkColumnAccessProducer.remove(lift);
        // "Display" opens ColumnDisplay on the column
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f instanceof FwkFrame && ((FwkFrame) f).getApplication() instanceof ColumnDisplay) {
                assertEquals("[Run]Lift", ((ColumnDisplay) ((FwkFrame) f).getApplication()).getColumn().getName());
                f.dispose();
                return;
            }
        fail("no ColumnDisplay opened");
    }

    @Test(timeout = 60000)
    public void buttonsHelpExitAndSaveAsFollowTheUser() throws Exception {
        // a tabbed dialog calls the reset listener given for Reset; every help card shows the help set
        boolean[] done = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            // The last argument of create is the listener that Reset calls; resetDialog triggers
            // it as the button would.
            FwkDialog tabs = FwkDialogFactory.create(null, "Tabs", false,
                new FwkDialogPaneInterface[] { new FwkTextDialogPane() }, null, null, null, e -> done[0] = true);
            tabs.resetDialog();
            tabs.dispose();
        });
        assertTrue("reset listener called", done[0]);
        // Two dialogs are built in turn, checking that the help card appears in each, not only in
        // the first.
        for (int i = 0; i < 2; i++) {
            FwkTextDialogPane pane = new FwkTextDialogPane();
            pane.setHelpID("top");
            FwkDialog d = FwkDialogFactory.create(null, "Help", false, pane, -1, null, null, null, null);
            assertNotNull("help card of dialog " + i, find(d, FwkHelp.class, null));
            d.dispose();
        }

        // "No" to saving the changes exits the application
        Object app = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { FwkApplicationInterface.class, FwkControllerInterface.class }, (p, m, a) ->
                m.getName().equals("exit") ? (done[1] = true)
                : m.getName().equals("hashCode") ? System.identityHashCode(p)
                : m.getReturnType() == boolean.class ? (Object) (p == (a == null ? null : a[0])) : null);
        FwkChangeRegistry.register(app, "Name");
        // No is found by its label text from FwkPropertyBus.
        answer(JDialog.class, null, d -> find(d, AbstractButton.class, FwkPropertyBus.getProperty("Text.No")).doClick());
        new FwkExitCommand((FwkControllerInterface) app).execute(null);
        FwkChangeRegistry.unregister(app);
        assertTrue("exit after No", done[1]);

        // a file picked and then cancelled is not written
        File file = new File(System.getProperty("java.io.tmpdir"), "fwk-cancelled-save.txt");
        file.delete();
        // A file is selected and then the selection cancelled, so nothing may be saved to it.
        answer(JDialog.class, null, d -> {
            JFileChooser chooser = find(d, JFileChooser.class, null);
            chooser.setSelectedFile(file);
            chooser.cancelSelection();
        });
        // The SaveAs command runs with a null controller and shows its file chooser dialog.
        new FwkStringSaveAsCommand(null).execute(new ActionEvent(new JButton(), 0, "SaveAs"));
        assertFalse(file.exists());
    }

    @Test(timeout = 60000)
    public void errorAndConfirmDialogsAreAnswered() {
        // as FwkContainer.showErrorMessage does it
        FwkErrorDialog error = new FwkErrorDialog();
        // The LABEL property carries the message, and the text area shown starts with it.
        error.setPropertyName(FwkErrorDialog.LABEL, "Disk full");
        String[] message = new String[1];
        answer(FwkDialog.class, null, d -> {
            message[0] = find(d, JTextArea.class, null).getText();
            d.commitDialog();
        });
        error.createDialog();
        assertTrue(message[0], message[0].startsWith("Disk full"));

        // as OdsxDeleteInstanceCommand asks
        FwkConfirmDialog confirm = new FwkConfirmDialog("Delete", new String[] { "Really delete?" });
        // The No label is read from the confirm dialog's own properties.
        answer(JDialog.class, "Delete",
            d -> find(d, AbstractButton.class, confirm.getProperty("FwkConfirmDialog.Text.No")).doClick());
        // Pressing No makes showDialog return false.
        assertFalse(confirm.showDialog());
    }

    @Test(timeout = 60000)
    public void dateTimePickerPicksADay() throws Exception {
        DateTimePicker picker = new DateTimePicker("yyyy-MM-dd HH:mm:ss");
        // The picker reads and writes the compact digit form of year, month, day, hours, minutes
        // and seconds; picking day 21 changes only the day digits.
        picker.setASAMODSDate("20240305143000");
        JFrame frame = new JFrame("Date");
        try {
            // All clicks run on the event thread, and the frame is shown first so the popup can
            // open.
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().add(picker);
                frame.pack();
                frame.setVisible(true);
                // the popup button, then day 21 and OK in the popup
                find((Container) picker.getComponent(1), AbstractButton.class, null).doClick();
                JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
                find(popup, AbstractButton.class, "21").doClick();
                find(popup, AbstractButton.class, FwkPropertyBus.getProperty("Text.Ok")).doClick();
            });
            assertEquals("20240321143000", picker.getASAMODSDate());
            // The label shows the same instant in the pattern given to the constructor.
            assertEquals("2024-03-21 14:30:00", find(picker, JLabel.class, null).getText());
        } finally {
            frame.dispose();
        }
    }
}
