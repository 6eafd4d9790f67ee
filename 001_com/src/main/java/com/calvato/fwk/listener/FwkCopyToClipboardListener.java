package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkThread;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkTransferableInterface;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class FwkCopyToClipboardListener extends FwkListener implements FwkCommandActionInterface, ActionListener
{
  public static final String version = "$Revision: 1.3 $";

  public String getVersion() { return version; }

  static FwkCopyToClipboardListener singleInstance = null;

  private FwkCopyToClipboardListener()
  {
  }

  public static synchronized FwkListener getInstance()
  {
    if (FwkCopyToClipboardListener.singleInstance == null)
      FwkCopyToClipboardListener.singleInstance = new FwkCopyToClipboardListener();
    return FwkCopyToClipboardListener.singleInstance;
  }

  /**
    Listener interface for command button or menu item pressed.
    @param ev The action event of this command button or menu item.
  */
  public void actionPerformed(ActionEvent ev)
  {
    // A null event is ignored; the source must be a JComponent or a ClassCastException is thrown.
    if (ev == null)
      return;

    CopyToClipboard ctc = new CopyToClipboard(FwkContainer.getController((JComponent)ev.getSource()));
    // Copying runs on its own FwkThread, so the caller returns before the clipboard is written.
    ctc.start();
  }

  /**
    Listener interface for command button or menu item pressed.
    @param cmd The command interface of this command button or menu item.
  */
  public void actionPerformed(FwkCommandInterface cmd)
  {
    if (cmd == null)
      return;

    CopyToClipboard ctc = new CopyToClipboard(cmd.getController());
    ctc.start();
  }

  /**
   * Each copy gets its own thread object, which also owns the system clipboard until lostOwnership
   * is called.
   */
  class CopyToClipboard extends FwkThread implements ClipboardOwner
  {
    Object            obj;
    StringSelection   selection;

    public CopyToClipboard(Object obj)
    {
      this.obj = obj;
    }

    /**
      Shuts down the asynchronous listener thread.
      @param clipboard Clipboard that no longer has the ownership.
      @param contents Objects that are no more in the focus of the clipboard.
    */
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
      // Losing ownership stops this thread and drops its references, so a later copy replaces this
      // one.
      stop();
      selection = null;
      obj       = null;
    }

    public void run()
    {
      try
      {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        if (clipboard != null)
        {
          if (obj != null)
          {
            if (obj instanceof FwkTransferableInterface)
            {
              // A framework transferable is also put on the container's private clipboard, in
              // addition to the system one.
              FwkContainer.getClipboard().setContents(
                            (FwkTransferableInterface)obj,
                            (FwkTransferableInterface)obj);
            }

            // A Transferable is copied through its string flavor; if it has none, the error is
            // printed and the system clipboard stays unchanged.
            if (obj instanceof Transferable)
            {
              try
              {
                Transferable transferable = (Transferable) obj;
                selection = new StringSelection(
                  (String)transferable.getTransferData(DataFlavor.stringFlavor));
                clipboard.setContents(selection, this);
              }
              catch (Throwable t)
              {
                t.printStackTrace();
              }
            }
            else
            {
              selection = new StringSelection(obj.toString());
              clipboard.setContents(selection, this);
            }
          }
          else
          {
            // A null controller is copied as the literal text "null" rather than skipped.
            selection = new StringSelection("null");
            clipboard.setContents(selection, this);
          }
        }
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
  }
}
