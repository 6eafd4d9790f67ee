/*
 * Printable and pageable item that accepts a page format with an int orientation and names its
 * print job.
 */
package com.calvato.interfaces.fwk;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

public interface FwkPrintableInterface extends FwkItemInterface, Printable, Pageable
{
	public void setPageFormat(PageFormat pageFormat, int orientation);
	public String getPrintJobName();
}
