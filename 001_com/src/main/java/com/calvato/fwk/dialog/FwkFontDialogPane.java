package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog pane to select a font family, size and style.
 * @see       com.calvato.fwk.dialog.FwkDialogPane
**/
public class FwkFontDialogPane extends FwkDialogPane implements 
        ListSelectionListener, 
        ChangeListener, 
        ItemListener 
    {

	/**
	* The revision of this class.
	**/
	public static final String version = "$Revision: 1.4 $";

    /**
     * Get the revision of this class.
     * @return The revision string.
     **/
    public String getVersion()
        {
        return version;
        }

    /**
     * Name of the property fired when the selected font changes.
     */
    public static final String SELECTEDFONT_PROPERTY = "SelectedFont";

    protected JComboBox family;
    protected JComboBox sizes;
    protected JCheckBox italic;
    protected JCheckBox bold;

    protected JComponent preview;

    protected static String[] fSizes = { "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "16",
        "18",
        "20",
        "24",
        "28",
        "32",
        "36",
        "48",
        "72" };

    protected String previewString = null;

    protected boolean noUpdate = false;
    protected Font initialFont;
    protected FwkDialogPaneValueInterface selectedValue;

    protected static final Font defaultFont;
    protected static final FwkSortedArray fontList = new FwkSortedArray();

    /*
     * Get a list of fonts on startup.
     */
    static 
        {
        // The family names are read once per class load; the pane never rereads them, so fonts
        // installed later are not offered.
        String[] familys = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.getDefault());
        int i = familys.length-1;
        while(i>=0)
            fontList.add(familys[i--]);
        // With an empty family array this index throws and class initialization fails.
        defaultFont = new Font(familys[0],Font.BOLD,12);
        }

    /**
     * Constructor.
     */

    public FwkFontDialogPane()
        {
        // A null title keeps the title set by the superclass.
        this(null, defaultFont);
        }

    /**
     * Constructor.
     * @param t The title.
     * @param f The initial font.
     */
    public FwkFontDialogPane(String t, Font f)
        {
        if (t != null && t.length() != 0)
            title = t;

        selectedValue = new FwkFontDialogPaneValue();

        // get Sample-Text
        previewString = FwkPropertyBus.getProperty("FwkFontDialogPaneBrick.Text.Sample_Text");

        setLayout(new GridLayout(2,1));

        // make the top part
        JPanel tp = new JPanel();
        tp.setLayout(new FlowLayout(FlowLayout.CENTER));
        if (f == null)
            f = defaultFont;
        // A private copy of the caller's font, so the initial font keeps its name, style and size
        // whatever the caller does with its own object.
        initialFont = new Font(f.getName(), f.getStyle(), f.getSize());
        selectedValue.setProperty("Font", initialFont);

        // font family
        if (fontList != null)
            {
            int size = fontList.size();
            int currentIndex = 0;
            String initialFamily = initialFont.getFamily();

            family = new JComboBox();
            for (int i = 0; i < size; i++)
                {
                family.addItem(fontList.elementAt(i));
                // compareTo is case sensitive; if no entry matches, index 0 is selected.
                if (((Comparable)fontList.elementAt(i)).compareTo(initialFamily) == 0)
                    currentIndex = i;
                }
            family.getAccessibleContext().setAccessibleName("Fontfamily");
            family.getAccessibleContext().setAccessibleDescription("Select the font family");
            family.setSelectedIndex(currentIndex);
            family.addItemListener(this);
            tp.add(family);

            // font sizes
            currentIndex = 0;
            // Sizes match as strings, so a size not in fSizes, for example 15, selects "8" in the
            // box.
            String initialFontSize = "" + initialFont.getSize();

            sizes = new JComboBox();
            // Editable so any size can be typed; recalc parses the typed text as an integer.
            sizes.setEditable(true);
            size = fSizes.length;
            for (int i = 0; i < size; i++)
                {
                sizes.addItem(fSizes[i]);
                if (fSizes[i].compareTo(initialFontSize) == 0)
                    currentIndex = i;
                }
            sizes.getAccessibleContext().setAccessibleName("Fontsize");
            sizes.getAccessibleContext().setAccessibleDescription("Select the font size");
            sizes.setSelectedIndex(currentIndex);
            sizes.addItemListener(this);
            tp.add(sizes);

            // render options (bold, italic)
            bold = new JCheckBox(FwkPropertyBus.getProperty("FwkFontDialogPaneBrick.Text.Bold"));
            bold.setSelected(initialFont.isBold());
            bold.addChangeListener(this);
            tp.add(bold);

            italic = new JCheckBox(FwkPropertyBus.getProperty("FwkFontDialogPaneBrick.Text.Italic"));
            italic.setSelected(initialFont.isItalic());
            italic.addChangeListener(this);
            tp.add(italic);

            // check preview-string
            preview = new JComponent()
                {
                // Set by getPreferredSize, so the baseline stays 0 until the layout asks for a
                // size.
                int ascent;
                public void paint(Graphics g)
                    {
                    g.setFont(getFont());
                    if (previewString == null)
                        g.drawString(getFont().getFontName(), 0, ascent);
                    else
                        g.drawString(previewString, 0, ascent);
                    }
                public Dimension getPreferredSize()
                    {
                    Integer maxSize = new Integer(fSizes[fSizes.length-1]);
                    // The baseline is three quarters of the largest listed size: 72 * 3/4 = 54
                    // pixels.
                    ascent = maxSize.intValue() * 3/4;
                    return new Dimension(maxSize.intValue(), maxSize.intValue());
                    }
                public Dimension getMinimumSize()
                    {
                    return getPreferredSize();
                    }
                };
            preview.setFont((Font)selectedValue.getProperty("Font"));

            JPanel prevP = new JPanel();
            prevP.setBorder(BorderFactory.createTitledBorder(FwkPropertyBus.getProperty("FwkFontDialogPaneBrick.Text.Sample")));
            prevP.setLayout(new GridLayout(1,1));
            prevP.add(preview);

            add(tp);
            add(prevP);
            }
        }

    /**
     * Recalculates the selected font when a check box changes.
     * @param e The change event.
     */
    public void stateChanged(ChangeEvent e)
        {
        // noUpdate is true while setSelectedFont moves the controls, so those changes do not call
        // recalc again.
        if (!noUpdate)
            recalc();
        }
    /**
     * Recalculates the selected font on an adjustment.
     * @param e The adjustment event.
     */
    public void adjustmentValueChanged(AdjustmentEvent e)
        {
        if (!noUpdate)
            recalc();
        }

    /**
     * Recalculates the selected font when a combo box selection changes.
     * @param e The item event.
     */
    public void itemStateChanged(ItemEvent e)
        {
        if (!noUpdate)
            recalc();
        }

    /**
     * Recalculates the selected font when a list selection changes.
     * @param e The list selection event.
     */
    public void valueChanged(ListSelectionEvent e)
        {
        if (!noUpdate)
            recalc();
        }

    /**
     * Builds a font from the current controls; an empty size or family text falls back to the
     * values of the last selected font.
     */
    private void recalc()
        {
        // italic is null only when the controls were never built, so then nothing happens.
        if (italic != null)
            {
            Font selectedFont = (Font)selectedValue.getProperty("Font");

            int style = Font.PLAIN;
            if (italic.isSelected())
                style |= Font.ITALIC;
            if (bold.isSelected())
                style |= Font.BOLD;
            Integer size;
            String s = (String)sizes.getSelectedItem();
            if (s.length() == 0)
                size = new Integer(selectedFont.getSize());
            else
                size = new Integer(s);

            s = (String)family.getSelectedItem();
            if (s.length() == 0)
                s = selectedFont.getFamily();

            setSelectedFont(s, style, size.intValue());
            // getSelectedValue returns a new value object that holds the font just stored by
            // setSelectedFont.
            preview.setFont((Font)getSelectedValue().getProperty("Font"));
            preview.repaint();
            }
        }

    /**
     * Set the current font family, style and size. 
     * @param n The font family name.
     * @param sy The font style.
     * @param sz The font size.
     */
    public void setSelectedFont(String n, int sy, int sz)
        {
        // Moves the controls to the new font first, with noUpdate set so their listeners skip
        // recalc.
        if (italic != null)
            {
            noUpdate = true;
            italic.setSelected((sy & Font.ITALIC) != 0);
            bold.setSelected((sy & Font.BOLD) != 0);
            family.setSelectedItem(n);
            sizes.setSelectedItem("" + sz);
            // An exception from a control above would leave noUpdate true and stop all later
            // updates.
            noUpdate = false;
            }

        // now update property
        Font oldFont = (Font)selectedValue.getProperty("Font");
        Font selectedFont = new Font(n, sy, sz);
        firePropertyChange(SELECTEDFONT_PROPERTY, oldFont, selectedFont);

        if (preview != null)
            {
            preview.setFont(selectedFont);
            preview.repaint();
            }
        selectedValue.setProperty("Font", selectedFont);
        }

    /**
     * Set the initial font. 
     * @param font The initial font.
     */
    public void setInitialFont(Font font)
        {
        // Only the stored initial font changes; the controls and the selected font keep their
        // state.
        initialFont = new Font(font.getName(), font.getStyle(), font.getSize());
        }

    /**
     * Set the initial font family name, style and size. 
     * @param n The font family name for the initial font.
     * @param sy The style of the initial font.
     * @param sz The size of the initial font.
     */
    public void setInitialFont(String n, int sy, int sz)
        {
        setInitialFont(new Font(n, sy, sz));
        }

    /**
     * Get a copy of the initial font of this pane. 
     * @return A copy of the initial font.
     */
    public Font getInitialFont() 
        {
        return new Font(initialFont.getName(), initialFont.getStyle(), initialFont.getSize());
        }

    /**
     * Get the current pane value for this pane.
     * @return The current pane value for this pane.
     * @see #setSelectedValue
     * @see FwkDialogPaneValue
     */
    public FwkDialogPaneValueInterface getSelectedValue()
        {
        // Returns a fresh value object each call, so callers cannot replace the pane's own value.
        FwkDialogPaneValueInterface ret = new FwkFontDialogPaneValue();
        ret.setIdent(getIdent());
        ret.setProperty("Font", selectedValue.getProperty("Font"));
        return ret;
        }

    /**
     * Set the pane value for this pane.
     * @param value The selected pane value.
     * @see #getSelectedValue
     * @see FwkDialogPaneValue
     */
    public void setSelectedValue(FwkDialogPaneValueInterface value)
        {
        Font f = (Font)value.getProperty("Font");
        if (f != null)
            setSelectedFont(f.getName(), f.getStyle(), f.getSize());
        // Called even when the value has no font; a missing Ident sets a null ident.
        setIdent((String)value.getProperty("Ident"));
        }

    // test ...
    public static void main(String[] args)
        {
        FwkContainer.initialize(args);

        FwkFontDialogPane pane = new FwkFontDialogPane();
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "FwkInfoBusDialogPane - Test", "", pane);
        if (val != null)
            {
            System.out.println("FwkDialogPaneValueSupport Properties:");
            Iterator it = val.getProperties();
            if (it != null)
                {
                while (it.hasNext())
                    {
                    Object key = it.next();
                    System.out.println("Key: " + key + " / value:" + val.getProperty(key.toString()));
                    }
                }
            }
        else
            System.out.println("No value returned from FwkFontDialogPane.");
        }
    }
