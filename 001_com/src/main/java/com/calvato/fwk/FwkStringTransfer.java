package com.calvato.fwk;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
* FwkStringTransfer is the java.awt.datatransfer.Transferable
* implementation that handles a single String.  It is used to
* transfer text via the clipboard.  This version supports an input
* stream interface in addition to the traditional string interface.
*
* A DataFlavor handler can ask the Transferable either for a
* String object, or an input stream for the transfer content.
*/
public class FwkStringTransfer implements Transferable, ClipboardOwner
{
  /**
   * This flavor delivers the text as an InputStream; its charset parameter chooses the byte
   * encoding in getTransferData.
   */
  public static final DataFlavor PLAIN_TEXT_FLAVOR =
      new DataFlavor("text/plain; charset=unicode; class=java.io.InputStream",
                          "Plain Text");

  protected String string;

  public FwkStringTransfer()
  {
    this.string = null;
  }

  public FwkStringTransfer(String s)
  {
    this.string = s;
  }

  public synchronized DataFlavor[] getTransferDataFlavors()
  {
    DataFlavor[] flavors = {PLAIN_TEXT_FLAVOR, DataFlavor.stringFlavor};

    return flavors;
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    // With no string set, no flavor is offered, even though getTransferDataFlavors still lists
    // both.
    if (string == null)
    {
      return false;
    }
    return (flavor.equals(PLAIN_TEXT_FLAVOR) ||
            flavor.equals(DataFlavor.stringFlavor));
  }

  // ClipboardOwner interface
  public void lostOwnership(Clipboard clipboard, Transferable transfer)
  {
    // do nothing
  }

  public synchronized Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
  {
    // ASCII or Unicode?
    if (flavor.equals(PLAIN_TEXT_FLAVOR))
    {
      // The charset parameter is assumed present; a flavor without it throws NullPointerException
      // here.
      String charset = flavor.getParameter("charset").trim();
      if (charset.equalsIgnoreCase("unicode"))
      {
        System.out.println("returning unicode charset.");
        // The "Unicode" charset name in Java writes UTF-16 with a byte order mark.
        return (new ByteArrayInputStream(string.getBytes("Unicode")));
      } else {
        System.out.println("returning latin-1 charset");
        // Any other charset value falls back to ISO-8859-1, where characters outside Latin-1
        // become '?'.
        return (new ByteArrayInputStream(string.getBytes("iso8859-1")));
      }
    } else if (DataFlavor.stringFlavor.equals(flavor)) {
      return string;
    }
    throw new UnsupportedFlavorException(flavor);
  }
}
