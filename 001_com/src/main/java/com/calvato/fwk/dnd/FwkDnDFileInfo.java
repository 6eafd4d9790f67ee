/*
 * Drag-and-drop handler for a component that accepts lists of files. It logs drag events to
 * standard output and then passes them to the superclass.
 */
package com.calvato.fwk.dnd;

import com.calvato.fwk.FwkDragAndDrop;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;

public class FwkDnDFileInfo extends FwkDragAndDrop {
	public FwkDnDFileInfo(Component c) {
		super(c);
	}

	/**
	 * Returns the index of the first flavor equal to the file-list flavor, or -1 if there is none.
	 * For [string, file list], the loop stops with i at 2 and returns 1. An empty array returns
	 * -1.
	 */
	public int isDataFlavorSupported(DataFlavor[] df) {
		boolean isSupported = false;
		int i = 0, size = df.length;
		while (isSupported == false && i < size) {
			isSupported = df[i++].equals(DataFlavor.javaFileListFlavor);
		}
		return isSupported ? i - 1 : -1;
	}

	public void dragEnter(DragSourceDragEvent dsde) {
		System.out.println("FwkDragAndDrop.dragEnter DragSourceDragEvent");
		DragSourceContext dsc = dsde.getDragSourceContext();
		System.out.println(dsc);
		System.out.println(dsde.getSource());
		// A failure to read the transferable is printed rather than thrown, so the superclass
		// handler still runs.
		try {
			System.out.println(dsc.getTransferable());
		}
		catch (Throwable t) {
			t.printStackTrace();
		}

		super.dragEnter(dsde);
	}

	public void dragEnter(DropTargetDragEvent dtde) {
		DropTargetContext dtc = dtde.getDropTargetContext();
		System.out.println(dtc);
		System.out.println(dtde.getSource());
		DataFlavor[] df = dtde.getCurrentDataFlavors();
		for (int i = 0; i < df.length; i++) {
			System.out.println(df[i]);
		}
		super.dragEnter(dtde);
	}

	public void dragExit(DropTargetEvent dte) {
		super.dragExit(dte);
	}

	public void dragOver(DropTargetDragEvent dtde) {
		super.dragOver(dtde);
	}
}
