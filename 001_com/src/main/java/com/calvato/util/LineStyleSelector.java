package com.calvato.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A swing component allowing for the selection of a vector graphics line style.
 *
  * @see LineStyleSelectorDialogBox
  */
public class LineStyleSelector extends JComponent
    implements ListSelectionListener, ChangeListener, ItemListener,
               AdjustmentListener, ResourceComponentFactoryable
{
     /**
      * Key for the selected line style property.
      */
    public final static String SELECTEDLINESTYLE_PROPERTY = "SelectedLineStyle";

    private final static int offImageWidth = 100;
    private final static int offImageHeight = 20;
    private final static int maximumRowCount = 6;
    private final static int sliderMin = 1;
    private final static int sliderMax = 3;
    private final static float widthFactor = 1.0f;
    protected static final int maxLineStyle = 6;
    /**
     * Built-in styles, in index order: 0 is a default PenStroke, 1 to 5 carry dash arrays.
     * getStrokeIndex, getStrokeAt and getLineStyleVector all depend on this order and on there
     * being exactly maxLineStyle entries.
     */
    protected static final Vector basicLineStyle = new Vector(maxLineStyle);
        static {
	    basicLineStyle.add(0, new PenStroke());
	    // Dash arrays alternate drawn and skipped lengths, so { 1, 3 } draws 1 unit and then
	    // leaves a 3-unit gap.
	    float[] dash = { 1, 3 };
	    PenStroke ps = new PenStroke();
	    ps.setDashArray(dash);
	    basicLineStyle.add(1, ps);
            dash = new float[4];
            dash[0] = 1; dash[1] = 3; dash[2] = 7; dash[3] = 3;
	    ps = new PenStroke();
	    ps.setDashArray(dash);
	    basicLineStyle.add(2, ps);
            dash = new float[6];
            dash[0] = 1; dash[1] = 3; dash[2] = 1;
            dash[3] = 3; dash[4] = 7; dash[5] = 3;
	    ps = new PenStroke();
	    ps.setDashArray(dash);
	    basicLineStyle.add(3, ps);
            dash = new float[4];
            dash[0] = 7; dash[1] = 5;
            dash[2] = 7; dash[3] = 5;
	    ps = new PenStroke();
	    ps.setDashArray(dash);
	    basicLineStyle.add(4, ps);
            dash = new float[4];
            dash[0] = 7; dash[1] = 2;
            dash[2] = 7; dash[3] = 2;
	    ps = new PenStroke();
	    ps.setDashArray(dash);
	    basicLineStyle.add(5, ps);
        }
 
    private String keySuffix = "LineStyleSelector";
    private PenStroke initialStroke;
    private PenStroke selectedStroke;
    private int initialIndex = -1;
    private Vector penStrokes;
    private JComboBox styles;
    private JSlider lineWidth;
    private JComponent preview;
    LineStyleComboBoxModel lscbm;
    static PropertyBundle resources;

     /**
      * Shows a modal dialog box to select a line style.
      * @param component Parent component of the dialog box.
      * @param initialStyle Initial stroke shown in the swing component.
      * @param penStrokes Set of PenStrokes to display to user for selection.
      * @param resources Resource loader for NLS
      * @param propertySuffix Key to retrieve NLS resource strings
      * @param noBorder Determines if a border should not be drawn around the
      *                 line style selector pane.
      * @return The stroke created by the user.
      */
    public static PenStroke showDialog(Component component, PenStroke initialStyle,
            Vector penStrokes, PropertyBundle resources,
            String propertySuffix, boolean noBorder)
    {
	LineStyleSelector pane = new LineStyleSelector(initialStyle, penStrokes,
                                           resources, propertySuffix, noBorder);
	LineStyleTracker ok = new LineStyleTracker(pane);
	JDialog dialog = createDialog(component, resources, true, pane, ok, null);
	dialog.addWindowListener(new LineStyleSelectorDialogBox.Closer());
	dialog.addComponentListener(new LineStyleSelectorDialogBox.DisposeOnClose());
	dialog.setVisible(true);
	return ok.getStroke();
    }

    /**
      * Creates a dialog box containing a LineStyleSelector pane and returns it.
      */
    public static JDialog createDialog(Component c, PropertyBundle resources,
           boolean modal, LineStyleSelector dialogPane,
           ActionListener okListener, ActionListener cancelListener) {
        return new LineStyleSelectorDialogBox(c, resources, modal, dialogPane,
                                              okListener, cancelListener);
    }
    
    /**
      * Returns the index of the maximum stroke in the built-in stroke set.
      */
    public static int getMaxStrokeIndex()
    {
        return basicLineStyle.size() - 1;
    }

    /**
      * Returns the index of the specified stroke in the built-in stroke set,
      * or 0 if it is not found.
      */
    public static int getStrokeIndex(PenStroke initialStroke)
    {
        int initialIndex = -1;
        int size = basicLineStyle.size();
        // The loop stops before index 0, so index 0 is reached only as the fallback when nothing
        // else matches.
        for (int i = size-1; i > 0 && initialIndex == -1; i--) {
            if (((PenStroke) (PenStroke)basicLineStyle.elementAt(i)).equals(initialStroke)) {
                initialIndex = i;
            }
        }
        if (initialIndex == -1) {
            initialIndex = 0;
        }
        return initialIndex;
    }

    /**
      * Returns the indexed stroke from the built-in stroke set.
      */
    public static PenStroke getStrokeAt(int index)
    {
            if (index<0) return null;
	// Indexes past the end wrap round: with 6 styles, index 7 gives style 1.
	int idx = index % basicLineStyle.size();
	// A clone is returned, so callers cannot change the shared built-in set.
	return (PenStroke) ((PenStroke)basicLineStyle.elementAt(idx)).clone();
    }

    /**
      * Returns a Vector of all the available line styles.
      * Each element in the Vector is a PenStroke object.
      */
    public static Vector getLineStyleVector() {
        Vector ret = new Vector(maxLineStyle);
	// This reads exactly maxLineStyle entries, so basicLineStyle must hold at least that many.
	for (int i = 0; i < maxLineStyle; i++) {
	    PenStroke initial = (PenStroke) basicLineStyle.elementAt(i);
	    ret.add(initial.clone());
	}
	return ret;
    }

    public LineStyleSelector() {
        // With all-null arguments the selector shows the built-in styles, starts from a default
        // PenStroke and gets a border.
        this(null, null, null, null, false);
    }
    
   /**
    * Constructs a new LineStyleSelector.
    * @param initial PenStroke for initial display.
    * @param pStrokes Vector of PenStroke objects to display.
    * @param resources PropertyBundle used to retrieve NLS resources
    * @param keySuffix Common suffix to key in the case of multiple instanciations
    * @param noBorder true indicates that a border should not be drawn.
    */
    public LineStyleSelector(PenStroke initial, Vector pStrokes,
                             PropertyBundle resources, String keySuffix, boolean noBorder) {

      if (keySuffix != null) {
        this.keySuffix = keySuffix;
      }

      // The fallback bundle is static and loaded only once. If loading fails it stays null, and
      // getResource then returns the raw keys.
      if (LineStyleSelector.resources == null) {
        try {
          LineStyleSelector.resources =
            PropertyBundle.getBundle("com.calvato.util.LineStyleSelector", this, Locale.getDefault());
        }  catch (Exception e) {
        }
      }
  
      if (initial != null) {
        initialStroke = initial;
        // The working stroke is a clone, so editing it never changes the caller's initial stroke.
        selectedStroke = (PenStroke) initial.clone();
      }
      else {
        initialStroke = null;
        selectedStroke = new PenStroke();
      }

 	// A supplied vector is kept by reference, not copied.
 	if (pStrokes != null) {
           penStrokes = pStrokes;
        }
        else {
           penStrokes = LineStyleSelector.getLineStyleVector();
	}
	    setLayout(new GridLayout(2,1));
	if (!noBorder) {
	    setBorder(BorderFactory.createTitledBorder(getResource(resources, "Text.Linestyle_Title")));
        }

	JPanel settings = new JPanel();
        settings.setLayout(new GridLayout(1,2));
	add(settings);
	JPanel tp = new JPanel();
        TitledBorder tb = BorderFactory.createTitledBorder(getResource(resources, "Text.Linetype_Title"));
	tp.setBorder(tb);
        tp.setLayout(new FlowLayout(FlowLayout.CENTER));

	if (penStrokes != null) {
	    lscbm = new LineStyleComboBoxModel(penStrokes.size());
	    styles = new JComboBox(lscbm);
            styles.setRenderer(new LineStyleCellRenderer(styles));
	    int size = penStrokes.size();
	    // The initial style is matched on its dash array alone. Width and the other attributes are
	    // taken from selectedStroke instead.
	    for (int i = size-1; i > 0 && initialIndex == -1; i--) {
	        PenStroke elm1 = (PenStroke) (PenStroke)penStrokes.elementAt(i);
        	// This compares the contents of the dash arrays returned by getDashArray; two absent
        	// arrays count as equal.
        	if (initialStroke != null && Arrays.equals(elm1.getDashArray(), initialStroke.getDashArray()))
        	    initialIndex = i;
       	    }
            if (initialIndex == -1) {
	        initialIndex = 0;
            }
 	    styles.setMaximumRowCount(maximumRowCount);
            styles.getAccessibleContext().setAccessibleName("LineStyle ComboBox");
            styles.getAccessibleContext().setAccessibleDescription("ComboBox to select the linestyle");
          
	    styles.addItemListener(this);
	    tp.add(styles);
	    settings.add(tp);

	    tp = new JPanel();
            tp.setLayout(new BoxLayout(tp, BoxLayout.Y_AXIS));
            tp.setBorder(new TitledBorder(getResource(resources, "Text.LineWidth")));

		    // The width slider covers 1 to 3 in steps of 1, and the value is multiplied by
		    // widthFactor to give the stroke width.
		    lineWidth = new JSlider(sliderMin, sliderMax, sliderMin);
            lineWidth.putClientProperty("JSlider.isFilled", Boolean.TRUE);
        
		    lineWidth.setPaintTicks(true);     
            lineWidth.setMajorTickSpacing(1);                            
            lineWidth.setPaintLabels(true);                   
            lineWidth.setSnapToTicks(true);
            // The stroke width is rounded to fit the slider, so a width of 2.4 shows as 2.
            lineWidth.setValue(Math.round(selectedStroke.getLineWidth()));

            lineWidth.getAccessibleContext().setAccessibleName("LineStyle Slider"); 
            lineWidth.getAccessibleContext().setAccessibleDescription("A slider to set the line width of a stroke.");
       
		    // This listener replaces the whole stroke with one at the new width and keeps every
		    // other attribute.
		    lineWidth.addChangeListener(new LineStyleWidthListener(null));
            tp.add(Box.createRigidArea(new Dimension(1,5)));
		    tp.add(lineWidth);
        
            tp.add(Box.createRigidArea(new Dimension(1,5)));
	    settings.add(tp);

	    preview = new JComponent() {
			public void paint(Graphics gr) {
			    Dimension d = getSize();
			    // The preview draws on a copy of the Graphics so that setStroke does not leak back
			    // into the caller's context; the copy is then disposed.
			    Graphics2D g = (Graphics2D) gr.create();
			    Line2D.Float l = new Line2D.Float(d.width * 0.1f,
				    				 d.height * 0.5f,
						      d.width  * 0.9f,
						      d.height * 0.5f);
			    // The preview reads selectedStroke every time it paints, so a repaint after
			    // setSelectedStroke shows the new style.
			    g.setStroke(LineStyleSelector.this.selectedStroke);
			    g.draw(l);
			    g.dispose();
		    	}
            };

      preview.setSize(settings.getSize());
      JPanel prevP = new JPanel();
        TitledBorder tb2 = BorderFactory.createTitledBorder(getResource(resources, "Text.Sample"));
	  prevP.setBorder(tb2);
      prevP.setLayout(new GridLayout(1,1));
      prevP.add(preview);
      add(prevP);
         }
    }

   /**
    * @see java.awt.Component#addNotify
    */
    public void addNotify() {
	// Images can only be created once the component has a native peer, so the swatches are built
	// here and not in the constructor.
	super.addNotify();
	if (penStrokes != null) {
	    // createImages needs displayability, and getElementAt returns null entries until the
	    // swatch images exist.
	    lscbm.createImages(penStrokes);
	}
	if (initialIndex != -1) {
	    // Setting the index fires itemStateChanged, which applies the initial style's dash array
	    // to selectedStroke.
	    styles.setSelectedIndex(initialIndex);
	}
    }
    
   /**
    * Resets the line style as per the initial parameter passed in when the
    * LineStyleSelector is constructed.
    */
    public void resetLineStyle() {
	if (initialIndex != -1) {
	    styles.setSelectedIndex(initialIndex);
	}
	if (lineWidth != null) {
	    // The slider is reset from selectedStroke, which already holds the latest edits, not from
	    // initialStroke.
	    lineWidth.setValue(Math.round(selectedStroke.getLineWidth()));
	}
	recalc();
    }
    
   /*
    * Used for setting the line width.
    */
    class LineStyleWidthListener implements ChangeListener {
        JLabel tf;
        public LineStyleWidthListener(JLabel l) {
            tf = l;
        }
        public void stateChanged(ChangeEvent e) {
            JSlider slider = (JSlider) e.getSource();
	    setSelectedStroke(new PenStroke(slider.getValue() * widthFactor,
					    selectedStroke.getEndCap(),
					    selectedStroke.getLineJoin(),
					    selectedStroke.getMiterLimit(),
					    selectedStroke.getDashArray(),
					    selectedStroke.getDashPhase()));
	    recalc();
            if (tf != null) {
                tf.setText("Slider Value: " + slider.getValue());
            }
        }
    }

   /**
    * Returns the NLS resource string for the specified key.  If no resources
    * are available the key is returned.
    *
    * @param resources PropertyBundle to look the key up in, may be null
    * @param key Key into a NLS PropertyBundle
    */
    public String getResource(PropertyBundle resources, String key) {
          // Resource lookup order is: the supplied bundle under keySuffix.key, then the static
          // bundle under the bare key, then the key itself.
          if (resources == null) {
            if (LineStyleSelector.resources == null) {
              return key;
            }
            return LineStyleSelector.resources.getStringValue(key);
          }
           try {
             return resources.getString(keySuffix + '.' +key);
          } catch (Throwable t) {
            if (LineStyleSelector.resources != null) {
              return LineStyleSelector.resources.getStringValue(key);
            }
            // This is reached only when the supplied bundle throws and there is no static bundle.
            return keySuffix + '.' + key; 
          }
    }

   /**
    * @see javax.swing.event.ChangeListener#stateChanged
    */
    public void stateChanged(ChangeEvent e) {
	recalc();
    }
    public void adjustmentValueChanged(AdjustmentEvent e) {
	recalc();
    }
   /**
    * @see java.awt.event.ItemListener#itemStateChanged
    */
    public void itemStateChanged(ItemEvent e) {
	JComboBox cb = (JComboBox) e.getSource();
	// The new style takes only its dash array from the chosen entry. Width, caps, join, miter
	// limit and dash phase carry over from the current stroke.
	PenStroke ps = (PenStroke) penStrokes.elementAt(cb.getSelectedIndex());

	setSelectedStroke(new PenStroke(selectedStroke.getLineWidth(),
				    selectedStroke.getEndCap(),
				    selectedStroke.getLineJoin(),
				    selectedStroke.getMiterLimit(),
				    ps.getDashArray(),
				    selectedStroke.getDashPhase()));
	recalc();
    }
   /**
    * @see javax.swing.event.ListSelectionListener#valueChanged
    */
    public void valueChanged(ListSelectionEvent e) {
	recalc();
    }

    private void recalc() {
    	preview.repaint();
    }

    public String toString() {
	return selectedStroke.toString();
    }
   /**
    * Returns the currently selected stroke.
    */
    public PenStroke getSelectedStroke() {
    	return (PenStroke) selectedStroke.clone();
    }
   /**
    * Sets the current selected stroke.  Fires a SelectedLineStyle Property Change Event.
    */
    public void setSelectedStroke(PenStroke sel) {
    	PenStroke oldStroke = selectedStroke;
    	// The argument is cloned, so callers can keep changing their own object. Listeners get the
    	// internal copy as the new value.
    	selectedStroke = (PenStroke) sel.clone();
    	firePropertyChange(SELECTEDLINESTYLE_PROPERTY, oldStroke, selectedStroke);
    }
   /**
    * Returns the stroke as of construction of the LineStyleSelector.
    */
    public PenStroke getInitialStroke() {
	// This throws NullPointerException when the selector was built without an initial stroke.
	return new PenStroke(initialStroke.getLineWidth(),
			     initialStroke.getEndCap(),
			     initialStroke.getLineJoin(),
			     initialStroke.getMiterLimit(),
			     initialStroke.getDashArray(),
			     initialStroke.getDashPhase());
    }
   /**
    * Implementation of ResourceComponentFactoryable
    * @see com.calvato.util.ResourceComponentFactoryable#addMenuItem
    */
    public void addMenuItem(String itemKey, JMenuItem menuItem) {
    }
   /**
    * Implementation of ResourceComponentFactoryable
    * @see com.calvato.util.ResourceComponentFactoryable#getAction
    */
    public Action getAction(String cmdKey) {
	return null;
    }
   /**
    * Implementation of ResourceComponentFactoryable
    * @see com.calvato.util.ResourceComponentFactoryable#createActionChangeListener
    */
    public PropertyChangeListener createActionChangeListener(JMenuItem menuItem) {
	return null;
    }

    class LineStyleComboBoxModel 
	extends AbstractListModel 
	implements ComboBoxModel 
    {
	Object currentValue;
	ImageIcon[] images;
	ImageIcon[] images_down;
	Hashtable[] cache;
        int size;
      
	public LineStyleComboBoxModel(int size) {
            this.size = size;
	    images = new ImageIcon[size];
	    images_down = new ImageIcon[size];
	    cache = new Hashtable[size];
	}
        private void createImages(Vector penStrokes) {
            // Create line style images
            for (int i = 0; i < size; i++) {
                // createImage returns null while the component is not displayable, so this has to
                // run after addNotify.
                Image img = LineStyleSelector.this.createImage(offImageWidth, offImageHeight);
                images[i] = new ImageIcon(img);
                Graphics2D g = (Graphics2D) images[i].getImage().getGraphics();
                g.setColor(UIManager.getColor("ComboBox.background"));
                g.fillRect(0, 0, offImageWidth - 1, offImageHeight - 1);
                g.setColor(UIManager.getColor("ComboBox.foreground"));
                // This overrides the look-and-feel foreground just set, so swatch lines are always
                // drawn in black.
                g.setColor(Color.black);
                g.setStroke((Stroke) penStrokes.elementAt(i));
                // The line sits at y=10, the vertical middle of the 20-pixel image, and runs from
                // x=10 to x=90.
                g.drawLine(10, 10, offImageWidth - 10, 10);
    
                img = LineStyleSelector.this.createImage(offImageWidth, offImageHeight);
                images_down[i] = new ImageIcon(img);
                g = (Graphics2D) images_down[i].getImage().getGraphics();
                g.setColor(UIManager.getColor("ComboBox.selectionBackground"));
                g.fillRect(0, 0, offImageWidth - 1, offImageHeight - 1);
                g.setColor(Color.black);
                g.setStroke((Stroke) penStrokes.elementAt(i));
                g.drawLine(10, 10, offImageWidth - 10, 10);
	    }
	}

        public void setSelectedItem(Object anObject) {
	    currentValue = anObject;
	    fireContentsChanged(this, -1, -1);
	}
    
	public Object getSelectedItem() {
	    return currentValue;
	}
    
	public int getSize() {
	    return size;
	}

	public Object getElementAt(int index) {
	    // Entries are cached once they are built. A null result is cached too, so it is rebuilt on
	    // every call.
	    if (cache[index] != null) {
		return cache[index];
	    }
	    else {
		int idx = index % size;
		Hashtable result = null;
		if (LineStyleSelector.this.isDisplayable()) {
		    result = new Hashtable();
		    if (images[idx] == null) {
			// A null entry makes the renderer show an empty cell.
			result = null;
		    } else {
			result.put("image", images[idx]);
			result.put("selectedImage", images_down[idx]);
		    }
		}
		cache[index] = result;
		return result;
	    }
	}
    }  // LineStyleComboBoxModel

   /**
    * <p><code>LineStyleCellRenderer</code> is used to
    * draw cells in the <code>LineStyleComboBox</code>
    * component.  It is a lightweight component extension which
    * extends the <code>JLabel</code> component.</p>
    */
    class LineStyleCellRenderer extends JLabel implements ListCellRenderer {
	JComboBox combobox;
       /**
        * Constructor sets the combobox to tie to the JLabel.
        * @param x JComboBox to render.
        */
	public LineStyleCellRenderer(JComboBox x) {
	    combobox = x;	    
	    setOpaque(true);
        }
       /**
        * <p>This is the only method defined by <code>ListCellRenderer</code>.  We just
        * reconfigure the <code>JLabel</code> each time we're called.</p>
        * @param listbox The <code>JList</code> we're painting.
        * @param value The value returned by the list model that we need to render.
        * @param index The cell's index.
        * @param isSelected True if the specified cell was selected.
        * @param cellHasFocus True if the specified cell has the focus.
        * @return Component to be rendered to display a cell.
	    */
	public Component getListCellRendererComponent(JList listbox, 
						      Object value, int index, boolean isSelected, boolean cellHasFocus) {
	    Hashtable h = (Hashtable) value;
	    // Under CDE/Motif only, the cell shown in the closed combo box (index -1) is drawn
	    // transparent.
	    if (UIManager.getLookAndFeel().getName().equals("CDE/Motif")) {
	        if (index == -1) {
		    setOpaque(false);
                }
	        else {
		    setOpaque(true);
                }
            }
	    else {
		setOpaque(true);
            }

	    if (value == null) {
		setText("");
		setIcon(null);
	    } else if (isSelected) {
		setBackground(UIManager.getColor("ComboBox.selectionBackground"));
		setForeground(UIManager.getColor("ComboBox.selectionForeground"));
		setIcon((ImageIcon) h.get("selectedImage"));
	    } else { // Not-selected, but not the comboBox either
		setIcon((ImageIcon) h.get("image"));
		setBackground(UIManager.getColor("ComboBox.background"));
		setForeground(UIManager.getColor("ComboBox.foreground"));
	    }
	    return this;
	}
    }
}
