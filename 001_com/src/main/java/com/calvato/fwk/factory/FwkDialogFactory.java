/*
 * Builds FwkDialog instances and shows them, either modally (blocking until the dialog is hidden,
 * then returning the pane values) or non-modally (returning the open dialog). Every shown dialog
 * gets a Closer, which hides the window when the user closes it, and a DisposeOnClose, which
 * disposes the window once it is hidden. Together they release the dialog whichever way it is
 * closed. The single-pane modal variants also put an icon on the frame that JOptionPane resolves
 * for the dialog. They save the parent frame's icon first and put it back after the dialog closes,
 * because that frame can be the parent's own frame.
 */
package com.calvato.fwk.factory;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.dialog.FwkDialog;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.util.Fronter;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Allocator for dialogs.
 */
public class FwkDialogFactory extends Fwk{

	public static final String version = "$Revision: 1.6 $";
	public String getVersion() {
		return "$Revision: 1.6 $";
	}

	/**
	 * Only static methods are offered; instances are not created.
	 */
	private FwkDialogFactory(){
	}

	/**
	 * Create a dialog
	 */
	public static FwkDialog create(Component parent, String title, boolean modal, FwkDialogPaneInterface pane, int hqsType, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener){
		// The hqsType argument moves to the last position of the FwkDialog constructor; -1 is what
		// the variants without an hqsType pass.
		return new FwkDialog(parent, title, modal, pane, okListener, cancelListener, closeListener, resetListener, hqsType);
	}

	/**
	 * Create a dialog
	 */
	public static FwkDialog create(Component parent, String title, boolean modal, FwkDialogPaneInterface[] pane, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener){
		return new FwkDialog(parent, title, modal, pane, okListener, cancelListener, closeListener, resetListener);
	}

	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface showDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane, int hqsType){
		// Listeners are all null, so the dialog gets no OK, cancel, close or reset callbacks from
		// this factory.
		return showDialog(parent, title, iconKey, pane, hqsType, null, null, null, null);
	}

	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface showDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane){
		return showDialog(parent, title, iconKey, pane, -1, null, null, null, null);
	}
	
	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface showDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener){
		return showDialog(parent, title, iconKey, pane, -1, okListener, cancelListener, closeListener, resetListener);
	}
	
	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface showDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane, int hqsType, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener){
		// The parent's current icon is saved so it can be restored after the dialog closes. If the
		// parent is neither a Frame nor a JComponent under a Frame, the cast fails silently, img
		// stays null and nothing is restored.
		Image img = null;
		if (parent != null)
			try {
				if (parent instanceof Frame)
					img = ((Frame)parent).getIconImage();
				else
					img = ((Frame)((JComponent)parent).getTopLevelAncestor()).getIconImage();
			} catch (Throwable t) {
			}
		// Always modal, so setVisible below blocks until the dialog is hidden.
		FwkDialog dialog = create(parent, title, true, pane, hqsType, okListener, cancelListener, closeListener, resetListener);
		// A null or blank key skips the icon change entirely.
		if ((iconKey != null) && (iconKey.trim().length() > 0)) {
			FwkIconInterface icon = FwkIconFile.getIcon(iconKey);
			if (icon != null){
				// Resolves the frame above the dialog, falling back to JOptionPane's shared root
				// frame, so the icon may be set on the parent's window; hence the restore after
				// closing.
				Frame frame = JOptionPane.getFrameForComponent(dialog);
				if (frame != null) 
					frame.setIconImage(icon.getImage());
			}
		}
		// Closer hides the window on close, which triggers DisposeOnClose; this order is what
		// frees the dialog however it is closed.
		dialog.addWindowListener(new Closer());
		dialog.addComponentListener(new DisposeOnClose());
		// Already modal from create; setting it again before showing keeps the blocking behaviour
		// that reading the result depends on.
		dialog.setModal(true);
		dialog.setVisible(true);
		// Runs only after the modal dialog has been hidden, so the parent's icon is swapped back
		// once the user is done.
		if (img != null)
			try {
				if (parent instanceof Frame)
					((Frame)parent).setIconImage(img);
				else
					((Frame)((JComponent)parent).getTopLevelAncestor()).setIconImage(img);
			} catch (Throwable t) {
			}
		// Only the first element of the dialog's values is returned, matching the single pane
		// passed in.
		return dialog.get()[0];
	}

	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface showDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener, int fronterFreq){
		return showDialog(parent, title, iconKey, pane, -1, okListener, cancelListener, closeListener, resetListener, fronterFreq);
	}

	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface showDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane, int hqsType, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener, int fronterFreq){
		Image img = null;
		if (parent != null)
			try {
				if (parent instanceof Frame)
					img = ((Frame)parent).getIconImage();
				else
					img = ((Frame)((JComponent)parent).getTopLevelAncestor()).getIconImage();
			} catch (Throwable t) {
			}
		FwkDialog dialog = create(parent, title, true, pane, hqsType, okListener, cancelListener, closeListener, resetListener);
		// Unlike the variant without fronterFreq, the key goes to getIcon without a blank check;
		// only a null icon skips the change.
		FwkIconInterface icon = FwkIconFile.getIcon(iconKey);
		if (icon != null){
			Frame frame = JOptionPane.getFrameForComponent(dialog);
			if (frame != null) 
				frame.setIconImage(icon.getImage());
		}
		dialog.addWindowListener(new Closer());
		dialog.addComponentListener(new DisposeOnClose());
		Fronter fronter = null;
		// A Fronter is created only for a positive frequency; zero or negative shows the dialog
		// without one.
		if (fronterFreq > 0) {
			// Started before setVisible because showing a modal dialog blocks this thread until it
			// closes.
			fronter = new Fronter(fronterFreq, dialog);
			fronter.start();
		}
		dialog.setVisible(true);
		// Reached once the dialog is hidden, so the Fronter runs exactly for the time the dialog
		// is open.
		if (fronter != null) {
			fronter.stop();
			fronter = null;
		}
		if (img != null)
			try {
				if (parent instanceof Frame)
					((Frame)parent).setIconImage(img);
				else
					((Frame)((JComponent)parent).getTopLevelAncestor()).setIconImage(img);
			} catch (Throwable t) {
			}
		return dialog.get()[0];
	}

	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface[] showDialog(Component parent, String title, FwkDialogPaneInterface[] pane){
		return showDialog(parent, title, pane, null, null, null, null);
	}
	
	/**
	 * Show a dialog
	 */
	public static FwkDialogPaneValueInterface[] showDialog(Component parent, String title, FwkDialogPaneInterface[] pane, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener){
		// Multi-pane variant: no icon handling, and the whole value array from the dialog is
		// returned rather than its first element.
		FwkDialog dialog = create(parent, title, true, pane, okListener, cancelListener, closeListener, resetListener);
		dialog.addWindowListener(new Closer());
		dialog.addComponentListener(new DisposeOnClose());
		dialog.setVisible(true);
		return dialog.get();
	}
	
	/**
	 * Show a non-modal dialog
	 */
	public static FwkDialog showNonModalDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane){
		return showNonModalDialog(parent, title, iconKey, pane, null, null, null, null);
	}
	
	/**
	 * Show a non-modal dialog
	 */
	public static FwkDialog showNonModalDialog(Component parent, String title, String iconKey, FwkDialogPaneInterface pane, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener){
		// Non-modal, so setVisible returns at once and the caller gets the live dialog; any values
		// must be read from it later.
		FwkDialog dialog = create(parent, title, false, pane, -1, okListener, cancelListener, closeListener, resetListener);
		FwkIconInterface icon = FwkIconFile.getIcon(iconKey);
		if (icon != null){
			Frame frame = JOptionPane.getFrameForComponent(dialog);
			if (frame != null) 
				frame.setIconImage(icon.getImage());
		}
		dialog.addWindowListener(new Closer());
		dialog.addComponentListener(new DisposeOnClose());
		dialog.setVisible(true);
		// The dialog is still open here; the DisposeOnClose attached above disposes it when it is
		// eventually hidden.
		return dialog;
	}

	/**
	 * Show a non-modal dialog
	 */
	public static FwkDialog showNonModalDialog(Component parent, String title, FwkDialogPaneInterface[] pane){
		return showNonModalDialog(parent, title, pane, null, null, null, null);
	}
	
	/**
	 * Show a non-modal dialog
	 */
	public static FwkDialog showNonModalDialog(Component parent, String title, FwkDialogPaneInterface[] pane, ActionListener okListener, ActionListener cancelListener, ActionListener closeListener, ActionListener resetListener){
		// Same as the single-pane non-modal form, without icon handling.
		FwkDialog dialog = create(parent, title, false, pane, okListener, cancelListener, closeListener, resetListener);
		dialog.addWindowListener(new Closer());
		dialog.addComponentListener(new DisposeOnClose());
		dialog.setVisible(true);
		return dialog;
	}

	
	/**
	 * Window adapter to close
	 */
	static class Closer extends WindowAdapter implements Serializable {
		/**
		 * Hides instead of disposing so that componentHidden fires and DisposeOnClose performs the
		 * dispose.
		 */
		public void windowClosing(WindowEvent e) {
			// if this window is closed, close dialog
			Window w = e.getWindow();
			w.setVisible(false);
		}
	}

	/**
	 * Component adapter to close
	 */
	static class DisposeOnClose extends ComponentAdapter implements Serializable {
		public void componentHidden(ComponentEvent e) {
			// when dialog is closed, dispose window
			Window w = (Window)e.getComponent();
			// Releases the native window resources; attached by this factory only to dialogs, so
			// the cast to Window holds.
			w.dispose();
		}
	}

}
