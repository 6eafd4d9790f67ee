package com.calvato.util;

import com.calvato.util.plaf.FontSelectorUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Add font selection options for
 * JComponent.  This is used to change the font for a 
 * component.  The options offered are family, size,
 * bold and italic, together with a preview.
 *
 */
public class FontSelector extends JComponent implements ListSelectionListener, ChangeListener,ItemListener,AdjustmentListener,ResourceComponentFactoryable  {
  public static final String SELECTEDFONT_PROPERTY = "SelectedFont";
  private static final String uiClassID = "FontSelectorUI";
  private JComboBox family;
  private JComboBox sizes;
  private JCheckBox italic;
  private JCheckBox bold;
  private JComponent preview;
  private static String[] fSizes = {"8","9","10","11","12","13","14","16","18","20","24","28","32","36","48","72"};
  private String previewString=null;
  private boolean noUpdate=false;
  private String keySuffix="FontSelector";
  
  static PropertyBundle resources;

  protected Font initialFont;
  protected Font selectedFont;
  protected final static Font defaultFont;
  /**
   * Shared by every instance and sorted in place by each constructor, so all selectors see the
   * same alphabetical order.
   */
  protected final static String[] fontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.getDefault());
  static {
    // Runs once at class load; if no font families are available, fontList[0] throws and the class
    // fails to load.
    defaultFont = new Font(fontList[0],Font.BOLD,12);
  }

  /**
   * Display a font selector in a dialog box
   *
   * @param c component to center dialog around
   * @param initialFont initial font to select
   * @return the selected font, or null if cancelled
   */
  public static Font showDialog(Component c,Font initialFont,PropertyBundle resources,String keySuffix,boolean noBorder) {
    FontSelector pane = new FontSelector(initialFont,resources,keySuffix,noBorder);
    FontTracker ok = new FontTracker(pane);
    JDialog dialog = FontSelector.createDialog(c,resources, true, pane, ok, null);
    dialog.addWindowListener(new FontSelectorDialogBox.Closer());
    dialog.addComponentListener(new FontSelectorDialogBox.DisposeOnClose());
    dialog.setVisible(true);

    return ok.getFont();
  }

  /**
   * Create a dialog box.
   *
   * @param c parent component
   * @param modal a boolean. When true, the remainder of the program is deactivated until the dialog is closed.
   * @param dialogPane font selector holding the definition of the new font
   * @param okListener OK button listener
   * @param cancelListener Cancel button listener
   */
  public static JDialog createDialog(Component c,PropertyBundle resources,boolean modal, FontSelector dialogPane, ActionListener okListener, ActionListener cancelListener) {
    return new FontSelectorDialogBox(c,resources,modal, dialogPane, okListener, cancelListener);
  }
  
  /**
   * Create a default font selector
   */
  public FontSelector() {
    this(defaultFont,null,null,false);
  }

  /**
   * Create a font selector with an initial font.  This is
   * the font that is selected before any modification is done
   * to change the selected font
   *
   * @param f initial font
   * @param resources properties file
   * @param keySuffix suffix used with keys in the properties file
   * @param noBorder if true, no titled border surround the dialog box
   */
  public FontSelector(Font f,PropertyBundle resources,String keySuffix,boolean noBorder) {
	  if(keySuffix != null)
		  this.keySuffix = keySuffix;
	  // The default bundle is loaded at most once and shared; load failures are ignored and keys
	  // then fall back to themselves.
	  if(FontSelector.resources == null)
	    try{
	      FontSelector.resources = PropertyBundle.getBundle("com.calvato.util.FontSelector",this,Locale.getDefault());
	    }catch(Exception rnfe){/* ignore it, probably wont happen anyway*/}
	  previewString = getResource(resources,"Text.Sample_Text");

	  // Copies the font so that later changes to the caller's font object are not shared.
	  initialFont = new Font(f.getName(),f.getStyle(),f.getSize());
    // Runs before the controls exist; setSelectedFont skips the control sync while italic is null.
    setSelectedFont(initialFont);

    setLayout(new GridLayout(2,1));
    JPanel tp = new JPanel();
    if(!noBorder)
        tp.setBorder(BorderFactory.createTitledBorder(getResource(resources,"Text.Font_Title")));
    tp.setLayout(new FlowLayout(FlowLayout.CENTER));

    if (fontList != null) {
      int size = fontList.length;

      // need to sort the fontlist
      int     i, j;
      String  s1, s2;

      // Bubble sort, ascending by String.compareTo (case-sensitive, so uppercase names sort before
      // lowercase ones).
      for (i = size; --i >= 1; ) {
        for (j = 1; j <= i; j++) {
          s1 = fontList[j - 1];
          s2 = fontList[j];

          if (s1.compareTo(s2) > 0) {
            fontList[j - 1] = s2;
            fontList[j]     = s1;
          }
        }
      }

      // get the initial values
      int currentIndex = 0;
      String initialFamily = initialFont.getFamily();
      family = new JComboBox();
      for(int i1=0;i1<size;i1++) {
        family.addItem(fontList[i1]);
        // Exact match on family name; if none matches, the first family in the sorted list is
        // selected.
        if(fontList[i1].compareTo(initialFamily) == 0) currentIndex=i1;
      }
      family.getAccessibleContext().setAccessibleName("Fontfamily");
      family.getAccessibleContext().setAccessibleDescription("Select the font family");
      family.setSelectedIndex(currentIndex);
      family.addItemListener(this);
      tp.add(family);
      // get the initial values
      currentIndex = 0;
      String initialFontSize = initialFont.getSize() + "";
      sizes = new JComboBox();
      // Editable so that sizes outside the fixed list can be typed; recalc parses whatever text is
      // entered.
      sizes.setEditable(true);
      size = fSizes.length;
      for(int i1=0;i1<size;i1++) {
        sizes.addItem(fSizes[i1]);
        // Sizes are compared as strings, so a size not in fSizes (for example 15) leaves index 0,
        // "8", selected.
        if(fSizes[i1].compareTo(initialFontSize) == 0) currentIndex=i1;
      }
      sizes.getAccessibleContext().setAccessibleName("Fontsize");
      sizes.getAccessibleContext().setAccessibleDescription("Select the font size");
      sizes.setSelectedIndex(currentIndex);
      sizes.addItemListener(this);

      tp.add(sizes);
      bold = new JCheckBox(getResource(resources,"Text.Bold"));
      bold.setSelected(initialFont.isBold());
      bold.addChangeListener(this);
      tp.add(bold);
      italic = new JCheckBox(getResource(resources,"Text.Italic"));
      italic.setSelected(initialFont.isItalic());
      italic.addChangeListener(this);
      tp.add(italic);

      preview = new JComponent() {
        int ascent;
        public void paint(Graphics g) {
          g.setFont(getFont());
          // With no sample text resource, the preview shows the font's own name.
          if(previewString == null)
            g.drawString(getFont().getFontName(),0,ascent);
          else
            g.drawString(previewString,0,ascent);
        }

        public Dimension getPreferredSize() {
          // The largest entry, 72, gives a 72x72 preview with the baseline at 72*3/4 = 54 pixels.
          Integer maxSize = new Integer(fSizes[fSizes.length-1]);
          ascent = maxSize.intValue()*3/4;
          return new Dimension(maxSize.intValue(),maxSize.intValue());
        }

        public Dimension getMinimumSize() {
          return getPreferredSize();
        }
      };
      preview.setFont(selectedFont);

      JPanel prevP = new JPanel();
      prevP.setBorder(BorderFactory.createTitledBorder(getResource(resources,"Text.Sample")));
      prevP.setLayout(new GridLayout(1,1));
      prevP.add(preview);

      add(tp);
      add(prevP);
    }
  }

  /**
   * Returns the graphics user interface that renders this
   * component.
   */
  public FontSelectorUI getUI() {
    return( FontSelectorUI )ui;
  }
  /**
   * Sets the graphics user interface that renders this component.
   */
  public void setUI( FontSelectorUI newUI ) {
    super.setUI(newUI);
  }
  /**
   * Resets the UI property to a value from the current look and feel.
   */
  public void updateUI() {
    setUI((FontSelectorUI)UIManager.getUI(this));
  }
  /**
   * Returns a string representation of the active UI
   */
  public String getUIClassID() {
    return uiClassID;
  }

  protected String getLocalKey(String key) {
	  int i = key.indexOf(".");
	  if(i != -1) return key.substring(i+1,key.length());
	  return key;
  }

  /**
   * Lookup order: the given bundle under "keySuffix.key", then the shared bundle under the plain
   * key, then the suffixed key itself as text.
   */
  public String getResource(PropertyBundle resources, String key) {
    if(resources == null) {
      if(FontSelector.resources == null) return key;
      return FontSelector.resources.getStringValue(key);
    }
	  try { return resources.getString(keySuffix + "." + key); }
	  catch(Throwable t) {
		if(FontSelector.resources != null)
		  return FontSelector.resources.getStringValue(key);
		return keySuffix + "." + key;
	  }
  }

  public void stateChanged(ChangeEvent e) {
    if(!noUpdate) recalc();
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    if(!noUpdate) recalc();
  }

  public void itemStateChanged(ItemEvent e) {
    if(!noUpdate) recalc();
  }
  
  public void valueChanged(ListSelectionEvent e) {
    if(!noUpdate) recalc();
  }
  
  /**
   * Rebuilds the selected font from the controls; returns early while the controls are not yet
   * built.
   */
  private void recalc() {
    if(italic == null) return;
    int style = Font.PLAIN;
    if(italic.isSelected()) style |= Font.ITALIC;
    if(bold.isSelected()) style |= Font.BOLD;
    String s = (String)sizes.getSelectedItem();
    Integer size;
    // An empty size or family keeps the current value; a non-numeric size throws
    // NumberFormatException.
    if(s.length() == 0) size = new Integer(selectedFont.getSize());
    else size = new Integer(s);
    s = (String)family.getSelectedItem();
    if(s.length() == 0) s = selectedFont.getFamily();
    setSelectedFont(new Font(s,style,size.intValue()));
    preview.setFont(getSelectedFont());
    preview.repaint();
  }
  
  public String toString() {
    return selectedFont.toString();
  }
  
  /**
   * Returns a new Font each call, so callers cannot alter the stored font.
   */
  public Font getSelectedFont() {
    return new Font(selectedFont.getName(),selectedFont.getStyle(),selectedFont.getSize());
  }

  public void setSelectedFont(Font f) {
    setSelectedFont(f.getName(),f.getStyle(),f.getSize());
  }

  public void setSelectedFont(String n,int sy,int sz) {
    if(italic != null) {
      // Suppresses listener callbacks so that setting each control does not trigger recalc on
      // half-updated values.
      noUpdate=true;
      italic.setSelected((sy & Font.ITALIC) != 0);
      bold.setSelected((sy & Font.BOLD) != 0);
      family.setSelectedItem(n);
      sizes.setSelectedItem("" + sz);
      noUpdate=false;
    }
    Font oldFont = selectedFont;
    selectedFont = new Font(n,sy,sz);
    // Fires SELECTEDFONT_PROPERTY with the previous and the new font.
    firePropertyChange(SELECTEDFONT_PROPERTY,oldFont,selectedFont);
    if(preview != null) {
      preview.setFont(getSelectedFont());
      preview.repaint();
    }
  }

  public void setInitialFont(Font f) {
    initialFont = new Font(f.getName(),f.getStyle(),f.getSize());
  }

  public void setInitialFont(String n,int sy,int sz) {
    setInitialFont(new Font(n,sy,sz));
  }

  public Font getInitialFont() {
    return new Font(initialFont.getName(),initialFont.getStyle(),initialFont.getSize());
  }

  public void setPreviewString(String s) {
    previewString = s;
  }

/**
 * Does nothing; required by the interface.
 */
public void addMenuItem(String itemKey, JMenuItem c) {
	return;
}
/**
 * No actions are provided; always returns null.
 */
public Action getAction(String cmdKey) {
	return null;
}
/**
 * No listener is created; always returns null.
 */
public PropertyChangeListener createActionChangeListener(JMenuItem a) {
	return null;
}
}
