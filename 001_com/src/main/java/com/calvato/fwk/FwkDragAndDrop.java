package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkDragAndDropInterface;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.InvalidDnDOperationException;

/**
 * Implements the drag source and drop target listener methods so that
 * objects become draggable and droppable. Dropped data is handed to the
 * FwkContainer under the configured infobus name.
 * 
 * @see	com.calvato.fwk.FwkStringTransfer
 * @see	com.calvato.interfaces.fwk.FwkDragAndDropInterface
 * @see	com.calvato.fwk.FwkContainer#isDropDataFlavorSupported(String, DataFlavor[])
 * @see	com.calvato.fwk.FwkContainer#createFromDroppedObject(String, DataFlavor, Object)
 */
public class FwkDragAndDrop extends FwkDescription implements FwkDragAndDropInterface
{
	/**
	 * Both drag and drop default to copy or move; link is not accepted unless changed through the
	 * setters.
	 */
	int	dropActions=DnDConstants.ACTION_COPY_OR_MOVE;
	int	dragActions=DnDConstants.ACTION_COPY_OR_MOVE;
    private DragSource	dragSource;
	String	infoBusName=null;

	private FwkDragAndDrop()
	{
		super();
	}

/**
 * Constructor for FwkDragAndDrop
 * @param comp - the component to which DragGestureRecognition should be added
 */
	public FwkDragAndDrop(Component comp)
	{
		this();
		//create default drag source 
		dragSource = DragSource.getDefaultDragSource();
		// The recognizer uses the drag actions in effect now; a later setAcceptableDragActions
		// does not change this recognizer.
		dragSource.createDefaultDragGestureRecognizer(
			comp, 
			getAcceptableDragActions(), 
			this); 
	}
//методы интерфейса DragSourceListener
/**
 * Method dragGestureRecognized - DragGestureListener 
 * @param ev
 */
	public void dragGestureRecognized(DragGestureEvent ev)
	{
		try
		{
		    // Any failure to start the drag is swallowed, so a gesture that cannot begin a drag
		    // simply has no effect.
		    ev.startDrag(
		    	DragSource.DefaultCopyNoDrop, 
    	    	getTransferData(),
				this);
			
		}
	    catch (InvalidDnDOperationException idoe)
	    {
	    }
	    catch (Throwable t)
	    {
	    }
	}
/**
 * Method dragDropEnd
 * @param dsde
 */
	public void dragDropEnd(DragSourceDropEvent dsde) {}
/**
 * Method dragEnter
 * @param dsde
 */
	public void dragEnter(DragSourceDragEvent dsde) 
	{
		DragSourceContext context = dsde.getDragSourceContext();
		int action = dsde.getDropAction();
		// Bitwise test: the cursor shows drop allowed when the proposed action shares any bit with
		// the accepted drag actions.
		if ((action & getAcceptableDragActions()) != 0)
			context.setCursor(DragSource.DefaultCopyDrop);
		else
			context.setCursor(DragSource.DefaultCopyNoDrop);
	}
/**
 * Method dragExit
 * @param dsde
 */
	public void dragExit(DragSourceEvent dsde) {}
/**
 * Method dragOver
 * @param dsde
 */
	public void dragOver(DragSourceDragEvent dsde) {}
/**
 * Method dropActionChanged
 * @param dsde
 */
	public void dropActionChanged(DragSourceDragEvent dsde) 
	{	
		DragSourceContext context = dsde.getDragSourceContext();
		int action = dsde.getDropAction();
		if ((action & getAcceptableDragActions()) != 0)
			context.setCursor(DragSource.DefaultCopyDrop);
		else
			context.setCursor(DragSource.DefaultCopyNoDrop);
	}

	//Методы интерфейса DropTargetListener
	public void dragEnter(DropTargetDragEvent e) 
	{
		// A drag whose flavors the infobus cannot take is rejected at entry, so drop is not
		// reached for it through this path.
		if (!isDragOk(e)) 
		{
    		e.rejectDrag();
    		return;
		}
	    e.acceptDrag(getAcceptableDropActions());
	}
	public void dragExit(DropTargetEvent e) {}
	public void dragOver(DropTargetDragEvent e)
	{
	}
	public static void printAction(int action)
	{
		System.out.print("DNDAction ");
		switch(action)
		{
			case (DnDConstants.ACTION_NONE) :
				System.out.println("ACTION_NONE");
				break;
			case (DnDConstants.ACTION_LINK) :
				System.out.println("ACTION_LINK");
				break;
			case (DnDConstants.ACTION_MOVE) :
				System.out.println("ACTION_MOVE");
				break;
			case (DnDConstants.ACTION_COPY) :
				System.out.println("ACTION_COPY");
				break;
			case (DnDConstants.ACTION_COPY_OR_MOVE) :
				System.out.println("ACTION_COPY_OR_MOVE");
				break;
			default :
				System.out.println("UNKNOWN");
				break;
			
		}
	}
		
	public void drop(DropTargetDropEvent e) 
	{	
        DataFlavor choosen = null;
        DataFlavor[] df = e.getCurrentDataFlavors();
        // Index of the first supported flavor, or -1 when none is supported; -1 leaves choosen
        // null and the drop fails.
        int i = isDataFlavorSupported(df);
        if (i != -1) 	choosen = df[i];
        boolean complete = false;
        Object data = null;
 		//ask if bus accepts object transfer and accept data flavour
        if (choosen != null)
	        try
	        {
	        	// The drop must be accepted before the transferable's data is read.
	        	e.acceptDrop(getAcceptableDropActions());
    		    data = e.getTransferable().getTransferData(choosen);
	        }
	        catch (Throwable t)
	        {
	        	t.printStackTrace();
	        }
	    // Null data, from an unsupported flavor or a failed read, reports the drop as incomplete.
	    if(data != null)
	    {
	    	setTransferData(data, choosen);
	    	complete = true;
	    }
	    else
	    {
	    	System.out.println("FwkDragAndDrop.drop");
	    	System.out.println("Java 2 still contains a bug that prevents some native-to-Java transfer.");
	    	System.out.println("\t see also: http://www.javaworld.com/javaworld/jw-03-1999/jw-03-dragndrop-2.html");
	    }
	    // dropComplete is always called, with false on failure, and a failed drop is then also
	    // rejected.
	    e.dropComplete(complete);
	    if(!complete)
	    	e.rejectDrop();
	}
	

	public void dropActionChanged(DropTargetDragEvent e) 
	{
		if (!isDragOk(e)) 
		{
    		e.rejectDrag();
    		return;
		}
	    e.acceptDrag(getAcceptableDropActions());
	}
	
	public boolean isDragOk(DropTargetDragEvent e) 
	{
		//check if dropped data can be proceeded
		if (isDataFlavorSupported(e.getCurrentDataFlavors()) != -1)
			return true;
		else 
			return false;
	}
	
	public void setAcceptableDropActions(int actions){	dropActions=actions;	}
	public void setAcceptableDragActions(int actions){	dragActions=actions;	}
	public int getAcceptableDropActions(){ return dropActions; }
	public int getAcceptableDragActions(){ return dragActions; }

	//returns a String to be transfered via D&D
	public Transferable getTransferData()
	{
		// The dragged data is always the presentation string, whatever the flavor asked for.
		return new FwkStringTransfer(getPresentationString());
	}
	//creates a new object from the dropped data via FwkContainer
	public void setTransferData(Object data, DataFlavor flavor) 
	{
		FwkContainer.createFromDroppedObject(infoBusName, flavor, data);
    }
	// check if infobus can take up the data-flavor
	public int isDataFlavorSupported(DataFlavor[] df)
	{
		// With no infobus name set, infoBusName is null and that null is passed to the container.
		return FwkContainer.isDropDataFlavorSupported(infoBusName, df);
	}
	public void setInfoBusName(String name){ infoBusName = name; }

}
