package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkCompareInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPersistenceInfoInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkVetoableChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.infobus.InfoBusEventListener;
import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Fwk Default Panel
 */
public class FwkPanel extends JPanel implements FwkPanelInterface {

    public static final String version =
        "$Revision: 1.4 $";

    /** Fwk descriptor for class Fwk.
      * @see #getDescriptor
      */
     protected static final FwkDescriptionInterface descriptor =
         new FwkDescription();

    /** The displayed text. */
    protected String text = null;

    /** horizontal alignment. */
    protected int xalign = 1;

    /** vertical alignment. */
    protected int yalign = 1;

    /** The font. */
    protected FwkAppearanceInterface textAppearance = null;

    /** The line. */
    protected FwkAppearanceInterface lineAppearance = null;

    /** The background image. */
    protected Image bgImage = null;

    /** new height. */
    protected int newHeight = -1;

    /** new width. */
    protected int newWidth = -1;

    /** image height. */
    protected int imgHeight = -1;

    /** image width. */
    protected int imgWidth = -1;

    /** The main controller. */
    protected FwkControllerInterface controller = null;

    protected PageFormat pageFormat;

    /** States if the initilisation of this widget are set via a DOM tree. */
      protected boolean readingDOM = false;

    /** The fwkItem class. */
    protected FwkItem fwkItem;

    /** Initialization of the descriptor. */
    static {
        descriptor.setAuthor("Jan Muster");
        descriptor.setBuild(version);
        descriptor.setDescription("Fwk Default Panel");
        descriptor.setTitleName("FwkPanel.Text.Title");
        // The class object is looked up by name once and cached in fwkPanelClass; the second
        // expression reuses it. Name and class name both get the fully qualified class name.
        descriptor.setName(
            (FwkPanel.fwkPanelClass == null ?
                (FwkPanel.fwkPanelClass =
                    FwkPanel.classForName(
                        "com.calvato.fwk.FwkPanel")
                        ) :
                    FwkPanel.fwkPanelClass).getName());
        // Same cached class as above, so the lookup happens at most once.
        descriptor.setClassName((FwkPanel.fwkPanelClass == null ?
            (FwkPanel.fwkPanelClass =
                FwkPanel.classForName(
                    "com.calvato.fwk.FwkPanel")
                    ) :
                FwkPanel.fwkPanelClass).getName());
        descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
    }

   /**
    * A static class member initialization.
    */
    static Class fwkPanelClass;


  public java.lang.String getVersion() {
    return version;
  }

    /** Static method to return the descriptor of this instance. */
    public static FwkDescriptionInterface getDescriptor() {
        return descriptor;
    }

  /**
   * Creates a new instance of FwkPanel.
   */
    public FwkPanel(){
        // No controller is set; it can be given later through setController.
        this(null);
    }

    /**
    * Creates a new instance of FwkPanel.
    *
    * @param controller The main controller.
    */
    public FwkPanel(FwkApplicationInterface controller) {
        // A 1x1 grid makes a single added child fill the whole panel.
        super(new GridLayout(1,1));
        this.controller = controller;
        // The component properties are registered for the runtime class, so subclasses are
        // registered under their own class and not under FwkPanel.
        FwkContainer.addComponentProperties(this.getClass());
        this.setDescriptor(descriptor);
    }

    /** Hides this panel. */
    public boolean destroyController() {
        // The panel is only hidden; nothing is released and the controller stays set.
        setVisible(false);
        return true;
    }

    /** Returns the associated vendor specific or proprietary client controller. */
    public FwkControllerInterface getController() {
        return controller;
    }

    /** Returns the associated descriptor of this instance.
      * @return @see #descriptor
      */
    public FwkDescriptionInterface getInstanceDescriptor() {
        return descriptor;
    }

    /**
    * Paints this container.
    *
    * @param g the graphics to paint on.
    */
    public void paintComponent(Graphics g) {
        // Fills the whole panel with the background image while keeping its aspect ratio; the side
        // that would fall short is stretched to the panel size and the other overflows and is
        // clipped. Example: a 200x100 image (ratio 0.5) on a 300x300 panel (ratio 1.0) is drawn
        // 600x300, and on a 400x100 panel (ratio 0.25) it is drawn 400x200.
        super.paintComponent(g);
        newHeight = this.getHeight();
        newWidth  = this.getWidth();
        if (bgImage != null) {
            imgHeight = bgImage.getHeight(null);
            imgWidth = bgImage.getWidth(null);
            // A ratio is height over width. An image that is not fully loaded yet reports -1 for
            // both sides, which makes the ratio 1 until a later repaint.
            float imgRatio = (float)imgHeight / imgWidth;
            float newRatio = (float)newHeight / newWidth;
            // A panel flatter than the image keeps its width and grows the height; otherwise it
            // keeps its height and grows the width, so no gap is left.
            if (newRatio < imgRatio) {
                newHeight = (int)(newWidth * imgRatio);
            } else {
                newWidth = (int)(newHeight / imgRatio);
            }
            // Passing this panel as observer makes it repaint once more of an asynchronously
            // loaded image arrives.
            g.drawImage(bgImage, 0, 0, newWidth, newHeight, this);
        }
        // Text is drawn after the image so it stays on top of it.
        if (text != null) {
            if (textAppearance != null) {
                g.setFont(textAppearance.getFont());
            } else {
                g.setFont(g.getFont().deriveFont(Font.BOLD));
            }
            FontMetrics fm = g.getFontMetrics();
            int i = 0, h, w, lineCount = 0, maxH = 0, maxW = 0, x, y;
            String token;
            // Lines are split on newline. StringTokenizer drops empty tokens, so blank lines take
            // no space and do not count in lineCount.
            StringTokenizer st = new StringTokenizer(text,"\n");
            Vector tokenVector = new Vector();
            // The first pass only measures: the tallest and widest line decide the placement of
            // all lines, so the lines form one left-aligned block.
            while (st.hasMoreTokens()) {
                lineCount++;
                tokenVector.add(token = st.nextToken());
                Rectangle2D r = fm.getStringBounds(token, 0, token.length(), g);
                h = (int) r.getHeight();
                if (h > maxH) maxH = h;
                w = (int) r.getWidth();
                if (w > maxW) maxW = w;
            }
            // The border is drawn only when a text is set; width-1 and height-1 keep the rectangle
            // inside the panel, because drawRect covers width+1 by height+1 pixels.
            if (lineAppearance != null) {
                g.setColor(lineAppearance.getColor());
                g.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
            }
            if (textAppearance != null) {
                g.setColor(textAppearance.getColor());
            }
            // Distance in pixels kept from the panel edge for right, bottom and left placement;
            // centered placement uses no margin.
            final int margin = 10;
            for (i = 0; i < tokenVector.size(); i++) {
                token = (String)tokenVector.get(i);
                Rectangle2D r = fm.getStringBounds(token, 0, token.length(), g);
                // y is a baseline, so each line's height is used as the step between lines. Top
                // placement puts line i at (i+1)*h, e.g. 20, 40, 60 for h=20.
                h = (int) r.getHeight();
                // xalign: 3 = right, 1 = center, otherwise left
                if (xalign == 3) x = this.getWidth()-maxW - margin;
                else if (xalign == 1) x = (this.getWidth()-maxW)/2;
                else x = margin;
                // yalign: 4 = bottom, 1 = center, otherwise top
                if (yalign == 4) y = this.getHeight() - (lineCount - i - 1) * h - margin;
                else if (yalign == 1) y = (this.getHeight()/2) - ((lineCount/2)-i)*h;
                else y = (i+1)*h;
                // Centered example: three lines of height 20 in a 200 pixel high panel give
                // lineCount/2 = 1 and baselines 80, 100 and 120. Bottom example: the last line
                // sits at height-10 and earlier lines step up by h.
                g.drawString(token, x, y);
            }
        }
    }

    /**
    * Sets a background-image.
    *
    * @param bgImage A new Image.
    */
    public void setBackgroundImage(Image bgImage) {
        this.bgImage = bgImage;
    }

    /**
    * Sets a controller object.
    *
    * @param controller A new controller.
    */
    public void setController(FwkControllerInterface controller) {
        this.controller = controller;
    }

    /**
    * Sets an line color and thickness.
    *
    * @param lineAppearance The new line appearance.
    */
    public void setLineAppearance(FwkAppearanceInterface lineAppearance) {
        this.lineAppearance = lineAppearance;
    }

    /**
    * Sets a text.
    *
    * @param text A new text.
    */
    public void setText(String text) {
        this.text = text;
    }

    /**
    * Sets the horizontal and vertical justification.
    *
    * @param xalign horizontal alignment.
    * @param yalign vertical alignment.
    */
    public void setTextAlignment(int xalign, int yalign) {
        this.xalign = xalign;
        this.yalign = yalign;
    }

    /** Refreshes the widgets. */
    public void refresh() {}

    /**
    * Sets an font and text color.
    *
    * @param textAppearance The new text appearance.
    */
    public void setTextAppearance(FwkAppearanceInterface textAppearance) {
        this.textAppearance = textAppearance;
    }


    public String getAuthor() { return fwkItem.getAuthor(); }

    public String getBuild() { return fwkItem.getBuild(); }

    public String getCompany() { return fwkItem.getCompany(); }

    public void setClassName(String className) { fwkItem.setClassName(className); }

    public String getClassName() { return fwkItem.getClassName(); }

    public String getCompanyInternetAddress() { return fwkItem.getCompanyInternetAddress(); }

    public String getCopyright() { return fwkItem.getCopyright(); }

    public String getCreationDate() { return fwkItem.getCreationDate(); }

    public String getCreationDate(String formatString) { return fwkItem.getCreationDate(formatString); }

    public String getDateFormatString() { return fwkItem.getDateFormatString(); }

    public String getDescription() { return fwkItem.getDescription(); }

    public FwkIconInterface getIcon() { return fwkItem.getIcon(); }

    public FwkIconInterface getIcon(int type) { return fwkItem.getIcon(type); }

    public String getIconKey() { return fwkItem.getIconKey(); }

    public String getIconKey(int type) { return fwkItem.getIconKey(type); }

    public String getName() { return fwkItem.getName(); }

    public String getSupportEMail() { return fwkItem.getSupportEMail(); }

    public String getTitleName() { return fwkItem.getTitleName(); }

    public String getTitle() { return fwkItem.getTitle(); }

    /**
     * The setters below read the old value before changing it so the property change event carries
     * both values. Listeners are notified after the new value is stored.
     */
    public void setAuthor(String author) {
        String old = fwkItem.getAuthor();
        fwkItem.setAuthor(author);
        firePropertyChange("Author", old, author);
    }

    public void setBuild(String buildnr) {
        String old = fwkItem.getBuild();
        fwkItem.setBuild(buildnr);
        firePropertyChange("Build", old, buildnr);
    }

    public void setCompany(String company) {
        String old = fwkItem.getCompany();
        fwkItem.setCompany( company);
        firePropertyChange("Company", old, company);
    }

    public void setCompanyInternetAddress(String address) {
        String old = fwkItem.getCompanyInternetAddress();
        fwkItem.setCompanyInternetAddress(address);
        firePropertyChange("CompanyInternetAddress", old, address);
    }

    public void setCreationDate(String dateString, String formatString) {
        String old = fwkItem.getCreationDate();
        fwkItem.setCreationDate(dateString, formatString);
        firePropertyChange("CreationDate", old, dateString);
    }

    public void setCreationDate(String dateString) {
        // A null format string is passed on, leaving the format choice to fwkItem.
        setCreationDate(dateString, null);
    }

    public void setDateFormatString(String formatString) {
            String old = fwkItem.getDateFormatString();
            fwkItem.setDateFormatString(formatString);
            firePropertyChange("DateFormatString", old, formatString);
    }

    public void setDescriptor(FwkDescriptionInterface descriptor) { fwkItem.setDescriptor(descriptor); }

    /** Sets a copyright.
        * @param The new copyright.
        */
    public void setCopyright(String copyright) {
            String old = fwkItem.getCopyright();
            fwkItem.setCopyright(copyright);
            firePropertyChange("Copyright", old, copyright);
        }

    public void setDescription(String description) {
            String old = fwkItem.getDescription();
            fwkItem.setDescription(description);
            firePropertyChange("Description", old, description);
        }

    public void setDescriptor(FwkCompareInterface descriptor) {
        fwkItem.setDescriptor(descriptor);
    }

    /**
     * The one-argument icon methods use type 0.
     */
    public void setIcon(FwkIconInterface icon) { setIcon(icon, FwkDescriptionInterface.DEFAULT_ICON); }

        public void setIcon(FwkIconInterface icon, int type) {
            FwkIconInterface old = fwkItem.getIcon(type);
            fwkItem.setIcon(icon, type);
            firePropertyChange("Icon", old, icon);
        }

    public void setIconKey(String key) { setIconKey(key, FwkDescriptionInterface.DEFAULT_ICON); }

    public void setIconKey(String key, int type) {
            String old = fwkItem.getIconKey(type);
            fwkItem.setIconKey(key, type);
            firePropertyChange("IconKey", old, key);
        }

    public void setName(String name) {
        String old = fwkItem.getName();
        fwkItem.setName(name);
        firePropertyChange("Name", old, name);
    }


    /** Sets the support e-mail address.
        * @param The new Email.
        */
    public void setSupportEMail(String eMail) {
            String old = fwkItem.getSupportEMail();
        fwkItem.setSupportEMail(eMail);
            firePropertyChange("SupportEMail", old, eMail);
        }

    /** Sets a name for this title.
      * @param name
      */
    public void setTitleName(String name) {
            String old = fwkItem.getTitleName();
            fwkItem.setTitleName(name);
            firePropertyChange("TitleName", old, name);
        }

    /**
     * The locale is not used; the description is returned for every locale.
     */
    public String getPresentationString(Locale l) { return getDescription(); }

    /** Returns a presentation name for this object (with default locale). */
    public String getPresentationString() { return getPresentationString(FwkContainer.getLocale()); }

    /** Gets the flavors that this component supports.
        * @returns An array of supported data flavors.
        */
    public DataFlavor[] getTransferDataFlavors() { return fwkItem.getTransferDataFlavors(); }

    /** Tests if the specified data flavor is supported by this component.
        * @param flavor The flavor to test.
        * @return true if the flavor is supported component.
        */
    public boolean isDataFlavorSupported(DataFlavor flavor) { return fwkItem.isDataFlavorSupported(flavor); }

    /** Returns the data to transfer in the specified DataFlavor.
        * @param  flavor The flavor in which the data should be rendered.
        * @exception UnsupportedFlavorException If the specified DataFlavor is
        * not supported for the data being transferred.
        * @exception IOException If data needed for the DataFlavor is no longer
        * avaiable.
        * @returns The transferred data, in the requested flavor.
        */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException,
        IOException { return fwkItem.getTransferData(flavor); }

    /**
        * Notifies this object that it is no longer the clipboard owner.
        * @param clipboard The clipboard that is no longer owned.
        * @param contents  The contents this component placed on the clipboard.
        */
    public void lostOwnership(Clipboard clipboard, Transferable contents) { }

    public void release() { fwkItem.release(); }

    public InfoBusEventListener getSource() { return fwkItem.getSource(); }

    public void addCommand(FwkCommandInterface command) { fwkItem.addCommand(command); }

    public void addCommand(int index, FwkCommandInterface command) {
        fwkItem.addCommand(index, command);
    }

    public FwkCommandInterface getCommand(String command) { return fwkItem.getCommand(command); }

    public FwkCommandInterface[] getCommands() { return fwkItem.getCommands(); }

    public FwkCommandInterface[] getCommands(FwkControllerInterface controller) {
        return fwkItem.getCommands(controller);
    }

    public synchronized void removeCommand(FwkCommandInterface command) {
        fwkItem.removeCommand(command);
    }

    public void setCommands(FwkCommandInterface[] commands) { fwkItem.setCommands(commands); }

    public Object getProperty(String key) { return fwkItem.getProperty(key); }

    public void setProperty(String key, Object value) { fwkItem.setProperty(key, value); }

    public FwkPropertyGroupInterface getPropertyGroup(String groupName) {
        return fwkItem.getPropertyGroup(groupName);
    }

    public void setPropertyGroup(FwkPropertyGroupInterface group) { fwkItem.setPropertyGroup(group); }

        public boolean commandsAvailable() { return fwkItem.commandsAvailable(); }

        public void clearCommands() { fwkItem.clearCommands(); }

    public void addToGroup(int index, String groupIdent, String commandName) {
        fwkItem.addToGroup(groupIdent, commandName);
    }

        public void addToGroup(String groupIdent, String commandName) { fwkItem.addToGroup(groupIdent, commandName); }

        public void deleteGroup(String groupIdent) { fwkItem.deleteGroup(groupIdent); }

        public FwkCommandInterface[] getGroup(String groupIdent) { return fwkItem.getGroup(groupIdent); }

        public boolean groupExists(String groupIdent) { return fwkItem.groupExists(groupIdent); }

        public void removeFromGroup(String groupIdent, String commandName) {
            fwkItem.removeFromGroup(groupIdent, commandName);
        }

    public int compareTo(Object o) { return fwkItem.compareTo(o); }

    public synchronized void setSource(FwkInterface source) { fwkItem.setSource(source); }

    public FwkArrayInterface getVetoableChangeListenerArray() {
        return fwkItem.getVetoableChangeListenerArray();
    }

    public FwkArrayInterface getVetoableChangeListenerArray(String propertyName) {
        return fwkItem.getVetoableChangeListenerArray(propertyName);
    }

    public FwkArrayInterface getVetoableChangeArray() { return fwkItem.getVetoableChangeArray(); }

    public synchronized void addVetoableChangeListener(FwkVetoableChangeListenerInterface listener) {
        fwkItem.addVetoableChangeListener(listener);
    }

    public synchronized void addVetoableChangeListener(String propertyName,
        FwkVetoableChangeListenerInterface listener) {
        fwkItem.addVetoableChangeListener(propertyName, listener);
    }

    /** Reports a vetoable boolean property update to listeneres that have been set up and may veto changes. */
    protected void fireVetoableChange(String propertyName, boolean oldValue, boolean newValue) {
        fwkItem.fireVetoableChange(propertyName, new Boolean(oldValue), new Boolean(newValue));
    }

    /** Reports a vetoable char property update to listeneres that have been set up and may veto changes. */
    protected void fireVetoableChange(String propertyName, char oldValue, char newValue) {
        fwkItem.fireVetoableChange(propertyName, new Character(oldValue), new Character(newValue));
    }

    /** Reports a vetoable integer property update to listeneres that have been set up and may veto changes. */
    protected void fireVetoableChange(String propertyName, int oldValue, int newValue) {
        fwkItem.fireVetoableChange(propertyName, new Integer(oldValue), new Integer(newValue));
    }

    /** Reports a vetoable long property update to listeneres that have been set up and may veto changes. */
    protected void fireVetoableChange(String propertyName, long oldValue, long newValue) {
        fwkItem.fireVetoableChange(propertyName, new Long(oldValue), new Long(newValue));
    }

    /** Reports a vetoable float property update to listeneres that have been set up and may veto changes. */
    protected void fireVetoableChange(String propertyName, float oldValue, float newValue) {
        fwkItem.fireVetoableChange(propertyName, new Float(oldValue), new Float(newValue));
    }

    /** Reports a vetoable double property update to listeneres that have been set up and may veto changes. */
    protected void fireVetoableChange(String propertyName, double oldValue, double newValue) {
        fwkItem.fireVetoableChange(propertyName, new Double(oldValue), new Double(newValue));
    }

    public synchronized void removeVetoableChangeListener(FwkVetoableChangeListenerInterface listener) {
        fwkItem.removeVetoableChangeListener(listener);
    }

    public synchronized void removeVetoableChangeListener(String propertyName,
        FwkVetoableChangeListenerInterface listener) {
        fwkItem.removeVetoableChangeListener(propertyName, listener);
    }

    public synchronized void suspendPropertyChangeEvents(boolean flag) {
        fwkItem.suspendPropertyChangeEvents(flag);
    }

    public boolean isPropertyChangeEventSuspended() { return fwkItem.isPropertyChangeEventSuspended(); }

    public FwkArrayInterface getPropertyChangeListenerArray() {
        return fwkItem.getPropertyChangeListenerArray();
    }

    public FwkArrayInterface getPropertyChangeListenerArray(String propertyName) {
        return fwkItem.getPropertyChangeListenerArray(propertyName);
    }

    public FwkArrayInterface getPropertyChangeArray() { return fwkItem.getPropertyChangeArray(); }

    public synchronized void addPropertyChangeListener(FwkPropertyChangeListenerInterface listener) {
        fwkItem.addPropertyChangeListener(listener);
    }

        public synchronized void addPropertyChangeListener(String propertyName,
            FwkPropertyChangeListenerInterface listener) {
            fwkItem.addPropertyChangeListener(propertyName, listener);
        }

    /**
     * These methods create fwkItem on first use because JPanel's constructor may fire property
     * changes before this class's constructor body runs. fwkItem has no field initializer, so an
     * instance made that early is kept and not reset to null.
     */
    public synchronized void firePropertyChange(PropertyChangeEvent evt) {
        // Every other delegating method expects fwkItem to exist already and does not create it.
        if (fwkItem == null) fwkItem = new FwkItem();
            fwkItem.firePropertyChange(evt);
        }

        public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
            if (fwkItem == null) fwkItem = new FwkItem();
                fwkItem.firePropertyChange(propertyName, new Boolean(oldValue), new Boolean(newValue));
            }

        public void firePropertyChange(String propertyName, char oldValue, char newValue) {
            if (fwkItem == null) fwkItem = new FwkItem();
                fwkItem.firePropertyChange(propertyName, new Character(oldValue), new Character(newValue));
            }

        public void firePropertyChange(String propertyName, int oldValue, int newValue) {
            if (fwkItem == null) fwkItem = new FwkItem();
                fwkItem.firePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
            }

        public void firePropertyChange(String propertyName, long oldValue, long newValue) {
            if (fwkItem == null) fwkItem = new FwkItem();
                fwkItem.firePropertyChange(propertyName, new Long(oldValue), new Long(newValue));
            }

        public void firePropertyChange(String propertyName, float oldValue, float newValue) {
            if (fwkItem == null) fwkItem = new FwkItem();
                fwkItem.firePropertyChange(propertyName, new Float(oldValue), new Float(newValue));
            }

        public void firePropertyChange(String propertyName, double oldValue, double newValue) {
            if (fwkItem == null) fwkItem = new FwkItem();
                fwkItem.firePropertyChange(propertyName, new Double(oldValue), new Double(newValue));
            }

        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            if (fwkItem == null) fwkItem = new FwkItem();
                fwkItem.firePropertyChange(propertyName, oldValue, newValue);
            }

        public synchronized void removePropertyChangeListener(FwkPropertyChangeListenerInterface listener) {
            fwkItem.removePropertyChangeListener(listener);
        }

        public synchronized void removePropertyChangeListener(String propertyName,
            FwkPropertyChangeListenerInterface listener) {
            fwkItem.removePropertyChangeListener(propertyName, listener);
        }

    public void getPersistentObjectNames(FwkPersistenceInfoInterface persistentObjects) {
        fwkItem.getPersistentObjectNames(persistentObjects);
    }

    public int getNumberOfPages() {
        return 1;
    }

    /**
     * The page format is created once and then reused; later calls only update the orientation.
     * The page index is not used because the panel always prints as one page.
     */
    public PageFormat getPageFormat(int pi) {
        if (pageFormat == null) {
            // Reading the default page can be denied by a security manager, as for applets; a
            // plain PageFormat is used then.
            try {
                pageFormat = PrinterJob.getPrinterJob().defaultPage();
            } catch (AccessControlException notAllowedForApplets) {
                pageFormat = new PageFormat(); }
        }
        // Orientation follows the panel shape: a wider than tall panel prints landscape, a square
        // or taller one portrait.
        Dimension size = this.getSize();
        if (size.width > size.height) pageFormat.setOrientation(PageFormat.LANDSCAPE);
        else pageFormat.setOrientation(PageFormat.PORTRAIT);
        return pageFormat;
    }

    /**
     * A null format is replaced at once by the default one, so pageFormat is not left null after
     * this call.
     */
    public void setPageFormat(PageFormat pf, int pi) {
        this.pageFormat = pf;
        if (pf == null) getPageFormat(pi);
    }

    /**
     * The panel prints itself for every page index.
     */
    public Printable getPrintable(int pi) { return this; }

    public String getPrintJobName() {
        // Company and name come from fwkItem; a null value appears as the text "null".
        return new StringBuffer().append(getCompany()).append(" printing: ").append(getName()).toString();
    }

    /**
    * See if the page exists and then transfer the JPanel graphics
    * to the printer viewport graphics.
    */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // Only page 0 exists; any other index, and any error while printing, yields NO_SUCH_PAGE.
        try {
            // Holding the tree lock keeps the component hierarchy from changing while the panel is
            // painted to the printer.
            synchronized(getTreeLock()) {
                if (pageIndex == 0) {
                    // A copy of the graphics is used so the translation and scale below do not
                    // remain on the caller's graphics.
                    Graphics2D g2 = (Graphics2D) graphics.create();

                    // Get the printable area and the panel size
                    double pWidth = pageFormat.getImageableWidth();
                    double pHeight = pageFormat.getImageableHeight();
                    double wWidth = getWidth();
                    double wHeight = getHeight();

                    // Now scale to the viewport
                    double scale = Math.min(pWidth/wWidth, pHeight/wHeight);

                    // Now center the graphic
                    double xMargin = (pWidth - wWidth*scale)/2;
                    double yMargin = (pHeight - wHeight*scale)/2;

                    // Finally scale and translate
                    g2.translate(xMargin+pageFormat.getImageableX(), yMargin+pageFormat.getImageableY());
                    g2.scale(scale, scale);

                    // Print the JPanel to the viewport
                    printPanel(g2);
                    g2.dispose();
                    return Printable.PAGE_EXISTS;
                }
            }
        } catch(Throwable t) {
            // The cause is not passed on; the caller only sees NO_SUCH_PAGE.
            System.err.println("FwkPanel.print() No printable panel.");
        }
        return Printable.NO_SUCH_PAGE;
    }

    /** Print panel. */
    public void printPanel(Graphics g) { paint(g); };

    public Object readConstructor(Document document, Element node) {
        return FwkDOMHandler.readConstructor(this, document, node);
    }

    /** Reads the properties of this object from the given DOM element.
    * @param   document The XML document owning the element.
    * @param   node The element holding the properties.
    */
    public void readFromDOM(Document document, Element node) {
        FwkDOMHandler.readFromDOM(this, document, node);
    }

    /** Writes the constructor element of this object to the DOM tree.
    * @param document The XML document owning the object.
    * @param dtd
    * @param node
    * @param classProperties The properties of all available classes for this document.
    * @return  The created element.
    */
    public Element writeConstructor(Document document, FwkXmlDtdInterface dtd, Node node,
        Map classProperties) {
        // Writes the element under the tag name "Panel".
        return FwkDOMHandler.writeConstructor(this, "Panel", true, document, dtd, node, classProperties, true);
    }

    /** Writes the current properties owned by the specified object as DOM elements
    * to the newly created staff tag element.
    * @param document The XML document owning the object.
    * @param dtd
    * @param node
    * @param classProperties The properties of all available classes for this document.
    * @return  The created element.
    */
    public Element writeToDOM(Document document, FwkXmlDtdInterface dtd, Node node, Map classProperties) {
        // The constructor element is written first because commands and properties are attached as
        // children of it.
        Element thisNode = writeConstructor(document, dtd, node, classProperties);
        FwkDOMHandler.writeCommandsToDOM(getCommands(), document, dtd, thisNode, null);
        FwkDOMHandler.writePropertiesToDOM(this, document, dtd, thisNode, classProperties);
        return thisNode;
    }

    /** Saves the XML tree (representing the product configuration of the
    * current panel) to the given file.
    * @param filename File name of the resulting XML tree.
    * @param validate Whether the written XML is validated.
    * @return boolean
    */
    public boolean writeToXML(String filename, boolean validate) {
        // Passing no class leaves the choice of class information to FwkDOMHandler.
        return FwkDOMHandler.writeToXML(this, filename, (Class) null, validate);
    }

    /**
     * An event is fired only when the state actually changes, so repeated calls with the same
     * value stay silent.
     */
    public void readingDOM(boolean status) { if (status != readingDOM) {
        boolean old = readingDOM;
        readingDOM = status;
        firePropertyChange("readingDOM", old, status);
    }
    }

    public boolean readingDOM() { return readingDOM; }

    public void suspendChangeManager(boolean flag) { }

    public void fireItemAdded() { }

    public void fireItemDeleted() { }

    public void fireItemRevoked() { }

    public void fireItemValueChanged() { }

    /**
     * Replacement of method Class.forName() that returns a meaningful exception if the class is not found.
     */
    static Class classForName(String className) {
        try {
        return Class.forName(className);
    } catch  (
    ClassNotFoundException ex) {
        // initCause returns Throwable, hence the cast back to NoClassDefFoundError.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
    }

}
