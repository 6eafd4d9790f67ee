package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;
import com.calvato.interfaces.p2d.P2DMarkerModelInterface;

import java.beans.PropertyChangeEvent;

/**
* P2DMarker class <br>
* An implementation of a Marker (for the MVC pattern).
*/

public class P2DMarker extends P2DComponent implements P2DMarkerInterface {
    
    public static final String version = "$Revision: 1.3 $";
    
    public String getVersion() {
        return version;
    }
    // Initialize the descriptor with default values of this class
	protected final static FwkDescriptionInterface descriptor = new FwkDescription();
	
	/**
	 * Cached Class object for this type, filled lazily by the expressions that read it, so the
	 * class is looked up by name at most once per null check.
	 */
	static Class p2dMarkerClass;

	static {
        // The static descriptor is shared by every marker instance; changes made here are seen by
        // all of them.
        descriptor.setAuthor("Jane Doe");
        descriptor.setBuild(version);
        descriptor.setDescription("The marker component of the p2d package");
        descriptor.setTitleName("P2DMarker.Text.Title");
        // The descriptor name is the fully qualified class name, which is also the prefix of
        // generated member names.
        descriptor.setName((p2dMarkerClass == null ? p2dMarkerClass = classForName("com.calvato.p2d.P2DMarker") : p2dMarkerClass).getName());
        descriptor.setIconKey("Icon.P2DMarker");
        descriptor.setCreationDate("$Date: 2005/02/03 14:51:12 $", null);
    }

	/**
	 * The getDescriptor method is used to fill the description class with run-time
	 * information.
	 */
	public static FwkDescriptionInterface getDescriptor() {
		// Passes the class together with the static descriptor so the factory can add run-time
		// information to the compile-time defaults.
		return FwkDescriptionFactory.getDescriptor((p2dMarkerClass == null ? p2dMarkerClass = classForName("com.calvato.p2d.P2DMarker") : p2dMarkerClass), descriptor);
	}
    

	/** Constructs a marker with the given name. An empty or missing name is replaced
	 *  by a generated one.
	 */
	public P2DMarker(String markerName) {
		// Set default descriptior
		setDescriptor(descriptor);
		
		// Set property values
		setProperty("ModelClassId", "P2DMarkerModelId");
		// These ids select the model, view and control implementations; updateModel, updateView
		// and updateControl below read them, so they must be set first.
		setProperty("ViewClassId", "P2DMarkerViewId");
		setProperty("ControlClassId", "P2DMarkerControlId");
		
		// Final initialization of the new instance
		try {
			// The model must exist before any getter here is used, because every accessor casts
			// and calls the model.
			updateModel();
			updateView();
			updateControl();
            
            // Update the component name according to the specification
            if (markerName == null || markerName.length() == 0) {
                // Generated name is "<class name>[<hashCode>]@" plus the bus name, so two unnamed
                // markers differ only by their hash code.
                markerName = getDescriptor().getName() + "[" + hashCode() + "]@" + P2D.BUSNAME;
            }
            setMemberName(markerName);
		
            // Register the instance as a data flavor of the current FWK instance
            register(FwkContainer.getDataFlavors(getClass()));
		} catch (Throwable t) {
			// Any failure during setup, including a checked one, is wrapped so construction either
			// fully succeeds or throws.
			throw new FwkException(-1073676289, "$RCSfile: P2DMarker.java,v $", getVersion(), "JD 1999-04-06 13:51", "Cannot set marker defaults",
				this, t);
		}
	}


	/**
	 * Return the title for a marker instance The title is the component title + the current 
     * short name.
	 */
	public String getTitle() {
		// For example a component title "Marker" and short name "M1" give "Marker M1".
		return super.getTitle() + " " + getShortName();
	}

    
	/** The name of the x axis associated with the marker. The name must be of an axis known in the
     * p2d Info Bus system.
     * 
     * @see P2DMarkerModelInterface#setXAxisName
	 */
	public void setXAxisName(String xName) {
		// The old value is read before the model changes so listeners receive the real previous
		// value.
		String oldXAxisName = getXAxisName();
				
		((P2DMarkerModelInterface)model).setXAxisName(this, xName);
		// Listeners are notified before the change is recorded in the change registry; the same
		// order is used by every setter here.
		firePropertyChange("XAxisName", oldXAxisName, xName);
        FwkChangeRegistry.register(this, "XAxisName");
	}


	/**
     * @see P2DMarkerModelInterface#getXAxisName
	 */
	public String getXAxisName() {
		return ((P2DMarkerModelInterface)model).getXAxisName(this);
	}


	/**
     * @see P2DMarkerModelInterface#getXAxis
	 */
	public P2DAxisInterface getXAxis() {
		return ((P2DMarkerModelInterface)model).getXAxis(this);
	}


	/**
     * @see P2DMarkerModelInterface#getYAxis
	 */
	public P2DAxisInterface getYAxis() {
		return ((P2DMarkerModelInterface)model).getYAxis(this);
	}


	/** The name of the y axis associated with the marker. The name must be of an axis known
     * in the p2d Info Bus system.
	 */
	public void setYAxisName(String yName) {
		String oldYAxisName = getYAxisName();
				
		((P2DMarkerModelInterface)model).setYAxisName(this, yName);
		firePropertyChange("YAxisName", oldYAxisName, yName);
        FwkChangeRegistry.register(this, "YAxisName");
	}


	/**
	 * Return the name of the y axis to which this marker is associated
	 */
	public String getYAxisName() {
		return ((P2DMarkerModelInterface)model).getYAxisName(this);
	}


	/**
	 * Sets which axis the marker is bound to; the control compares the bind value with P2DAxisTypeInterface._X to
	 * choose the x axis, otherwise the y axis.
	 */
	public void setBind(P2DAxisTypeInterface type) {
		P2DAxisTypeInterface oldType = getBind();
				
		((P2DMarkerModelInterface)model).setBind(this, type);
		firePropertyChange("Bind", oldType, type);
        FwkChangeRegistry.register(this, "Bind");
	}


	public P2DAxisTypeInterface getBind() {
		return ((P2DMarkerModelInterface)model).getBind(this);
	}


	public P2DMarkerGroupInterface getMarkerGroup() {
		return ((P2DMarkerModelInterface)model).getMarkerGroup(this);
	}


	public void setMarkerGroupName(String markerGroupName) {
		String oldMarkerGroupName = getMarkerGroupName();
				
		((P2DMarkerModelInterface)model).setMarkerGroupName(this, markerGroupName);
		firePropertyChange("MarkerGroupName", oldMarkerGroupName, markerGroupName);
        FwkChangeRegistry.register(this, "MarkerGroupName");
	}


	public String getMarkerGroupName() {
		return ((P2DMarkerModelInterface)model).getMarkerGroupName(this);
	}


	/**
	 * The commands come from the model and are shown by the control as the popup menu for the
	 * armed group.
	 */
	public FwkCommandInterface[] getMarkerGroupCommands(P2DMarkerGroupInterface markerGroup) {
		
		return ((P2DMarkerModelInterface)model).getMarkerGroupCommands(this, markerGroup);
	}


	/**
	 * Any observed property change only triggers a repaint; the event itself is not inspected.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		repaint();
	}


	/**
	 * Hook to set or reset the bounding box of any graphical representation of the marker object.
	 * The bounding box may vary from the default bb of the marker class.
	 */
	public void setDisplayBoundingBox(P2DBoundingBoxInterface bb) {
		// Null bounding boxes are passed straight to the model, and a null new value is reported
		// as a normal property change.
		P2DBoundingBoxInterface oldBB = null;
    
		// Retrieve the old value
		oldBB = ((P2DMarkerModelInterface)model).getDisplayBoundingBox(this);
        
		// Set the new value
		((P2DMarkerModelInterface)model).setDisplayBoundingBox(this, bb);

		// Perform a property change
		firePropertyChange("DisplayBoundingBox", oldBB, bb);
        FwkChangeRegistry.register(this, "DisplayBoundingBox");
	}


	/**
	 * Return the current bounding box used to display a graphical representation of the 
     * marker object in function of all other parameters.
	 */
	public P2DBoundingBoxInterface getDisplayBoundingBox() {
        
		return ((P2DMarkerModelInterface)model).getDisplayBoundingBox(this);
	}


	public boolean hasDisplayBoundingBox() {
		return ((P2DMarkerModelInterface)model).hasDisplayBoundingBox(this);
	}


	// Inherited methods of P2DComponentInterface are not repeated !!


    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		// A missing class is rethrown as an unchecked error keeping the original cause, so
    		// static initialisation and getDescriptor need no checked exception handling.
    		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    	}
    }
}
