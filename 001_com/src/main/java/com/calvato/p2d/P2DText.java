package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;
import com.calvato.interfaces.p2d.P2DTextModelInterface;

/**
 * The text component of the p2d package. The text is kept as lines in the model and drawn by the
 * view as attributed text, formatted line by line by the attributor.
 *
 *@see com.calvato.fwk.FwkDescription
 */
public class P2DText extends P2DComponent implements P2DTextInterface
{
    public static final String version = "$Revision: 1.1 $";

    protected static final FwkDescriptionInterface descriptor = new FwkDescription();
    static {
        descriptor.setAuthor("Jordan Smith");
        descriptor.setBuild("$Revision: 1.1 $");
        descriptor.setDescription("The text component of the p2d package");
        descriptor.setTitleName("P2DText.Text.Title");
        descriptor.setName(P2DText.class.getName());
        descriptor.setIconKey("Icon.P2DText");
        descriptor.setCreationDate("$Date: 2005/01/04 08:10:24 $", null);
    }

    /**
     * Returns the current version of this class.
     *
     *@return The current version of this class.
     */
    public String getVersion() {
        return("$Revision: 1.1 $");
    }

    /** Returns the descriptor object for this class.
     *
     *@return The descriptor object for this class.
     */
    public static FwkDescriptionInterface getDescriptor() {
        return(FwkDescriptionFactory.getDescriptor(P2DText.class, descriptor));
    }

    /**
     * Constructs a new P2DText with the given member name. If the memberName argument is null or empty, the
     * memberName consists of the descriptor name, the hash code in brackets, a '@' and the name of the current InfoBus.
     *
     *@param memberName the memberName of this P2DText.
     *@exception com.calvato.fwk.FwkException If the default values for the component's layout cannot be set.
     */
    public P2DText(String memberName) {
        super();
        setDescriptor(descriptor);
        // The three class ids are set before the update calls below.
        setProperty("ModelClassId", "P2DTextModelId");
        setProperty("ViewClassId", "P2DTextViewId");
        setProperty("ControlClassId", "P2DTextControlId");
        try {
            updateModel();
            updateView();
            updateControl();
            // A null or empty name becomes the descriptor name, the hash code in brackets, then
            // "@" and P2D.BUSNAME. For example, "com.calvato.p2d.P2DText[12345]@" followed by the
            // bus name.
            if (memberName == null || memberName.length() == 0) {
                memberName = getDescriptor().getName() + "[" + hashCode() + "]@" + P2D.BUSNAME;
            }
            setMemberName(memberName);
            register(FwkContainer.getDataFlavors(this.getClass()));
        } catch (Throwable e) {
            throw(new FwkException(-1073676289, "$RCSfile: P2DText.java,v $",
                                   getVersion(), "JS 2001-11-26 13:25", "Cannot set layout defaults", this, e));
        }
    }

    /**
     * Sets the text; each '\n' starts a new line.
     *
     *@param text The new text.
     */
    public void setText(String text) {
        P2DTextModelInterface dataModel = (P2DTextModelInterface)model;
        // The old text is read before the model changes, so the event carries both values.
        String oldValue = dataModel.getText(this);
        dataModel.setText(this, text);
        // The event carries the text exactly as passed. For null, listeners see null while getText
        // afterwards returns "".
        firePropertyChange("Text", oldValue, text);
        // The change is registered after listeners have been notified.
        FwkChangeRegistry.register(this, "Text");
    }

    /**
     * Sets the text as an array of lines.
     *
     *@param textArray The lines of the new text.
     */
    public void setTextArray(FwkArrayInterface textArray) {
        P2DTextModelInterface dataModel = (P2DTextModelInterface)model;
        String oldValue = dataModel.getText(this);
        dataModel.setTextArray(this, textArray);
        // The new value is read back from the model, so listeners get the joined text and not the
        // array.
        firePropertyChange("Text", oldValue, dataModel.getText(this));
        FwkChangeRegistry.register(this, "Text");
    }

    /**
     * Retrieve the lines of the text.
     *
     *@return The lines.
     */
    public FwkArrayInterface getTextArray() {
        return(((P2DTextModelInterface)model).getTextArray(this));
    }

    /**
     * Retrieve the text, the lines joined by '\n'.
     *
     *@return The text.
     */
    public String getText() {
        return(((P2DTextModelInterface)model).getText(this));
    }

    /**
     * Retrieve the number of lines.
     *
     *@return The number of lines.
     */
    public int getSize() {
        return(((P2DTextModelInterface)model).getSize(this));
    }

    /**
     * Retrieve a line of the text.
     *
     *@param lineIdx The index of the line.
     *@return The line.
     */
    public String getLine(int lineIdx) {
        return(((P2DTextModelInterface)model).getLine(this, lineIdx));
    }

    /**
     * Retrieve the attributed text of the lines.
     *
     *@return The attributed text
     */
    public FwkArrayInterface getAttributedText() {
        return(((P2DTextModelInterface)model).getAttributedText(this));
    }

    /**
     * Set the line alignment as a value between 0 (left) and 1 (right).
     *
     *@param alignment The new line alignment.
     */
    public void setAlignment(float alignment) {
        P2DTextModelInterface dataModel = (P2DTextModelInterface)model;
        float oldValue = dataModel.getAlignment(this);
        dataModel.setAlignment(this, alignment);
        firePropertyChange("Alignment", oldValue, alignment);
        FwkChangeRegistry.register(this, "Alignment");
    }

    /**
     * Retrieve the alignment.
     *
     *@return The alignment
     */
    public float getAlignment() {
        return(((P2DTextModelInterface)model).getAlignment(this));
    }

    /**
     * Set the attributor.
     *
     *@param attributor The new attributor.
     */
    public void setAttributor(P2DAttributorInterface attributor) {
        P2DTextModelInterface dataModel = (P2DTextModelInterface)model;
        P2DAttributorInterface oldValue = dataModel.getAttributor(this);
        dataModel.setAttributor(this, attributor);
        firePropertyChange("Attributor", oldValue, attributor);
        FwkChangeRegistry.register(this, "Attributor");
    }

    /**
     * Retrieve the attributor.
     *
     *@return The attributor
     */
    public P2DAttributorInterface getAttributor() {
        return(((P2DTextModelInterface)model).getAttributor(this));
    }
}
