/*
 * Swing tooltip look-and-feel delegate that draws the tip text as several lines. createUI gives
 * every tooltip the same shared instance, so the class keeps no per-component state. paint and
 * getPreferredSize both get their lines from getTextArray, so the measured size matches what is
 * drawn. When the component carries an HTML view under BasicHTML.propertyKey, both methods hand
 * painting and sizing to that view.
 */
package com.calvato.fwk.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicToolTipUI;
import javax.swing.text.View;

/********************************************************************************
 * This class implements a ToolTip. It separates lines which are
 * to long.
 ********************************************************************************/
public class FwkToolTipUI
    extends BasicToolTipUI
{
  /**
   * One instance serves all tooltips, so any field added here would be shared by every tooltip.
   */
  static FwkToolTipUI sharedInstance = new FwkToolTipUI();

  /***************************************************************************
   * Constructor
   **************************************************************************/
  public FwkToolTipUI()
  {
    super();
  } // FwkToolTipUI

  /***************************************************************************
   * Static method create used by the swing environment to create a new
   * instance.
   **************************************************************************/
  public static ComponentUI createUI(JComponent c)
  {	return sharedInstance;		}

  /***************************************************************************
   * Check if the text string is longer than the maximum text line. Seperate it
   * by blanks in several lines.
   **************************************************************************/
  protected String[] getTextArray(JComponent c)
  {
    String[] ret;
    // The cast requires the component to be a JToolTip.
    String tipText = ((JToolTip)c).getTipText();

    if((tipText != null) && (tipText.length() > 0))
    {
      // Tabs are turned into blanks before the text goes to StringUtilities.split, whose result
      // becomes the drawn lines.
      ret = StringUtilities.split(tipText.replace('\t', ' '), 10, false);
    } //if tipText != null
    else
    {
      // A null or empty tip gives one empty line, so callers always get at least one element and
      // sizing still counts one line height.
      ret = new String[1];
      ret[0] = "";
    } //tipText == null
    return(ret);
  } //getTextArray

  /***************************************************************************
   * Paint the componnet with mutilple line support.
   **************************************************************************/
  public void paint(Graphics g, JComponent c)
  {
    Font font = c.getFont();
    // Uses the same context settings as getPreferredSize (no transform, antialiasing and
    // fractional metrics on), so measured and painted lines agree.
    FontRenderContext frc = new FontRenderContext(null, true, true);

    Dimension size = c.getSize();

    // The whole area is filled with the background before any text is drawn.
    g.setColor(c.getBackground());
    g.fillRect(0, 0, size.width, size.height);
    g.setColor(c.getForeground());
    g.setFont(font);
    View v = (View)c.getClientProperty(BasicHTML.propertyKey);
    String [] text = getTextArray(c);
    int len = text.length;

    for(int i=0; i<len; i++)
    {
      if(v != null)
      {
        Rectangle paintTextR = new Rectangle(c.getSize());
        Insets insets = c.getInsets();
        paintTextR.x += insets.left;
        paintTextR.y += insets.top;
        paintTextR.width -= (insets.left + insets.right);
        paintTextR.height -= (insets.top + insets.bottom);
        v.paint(g, paintTextR);
      }
      else
      {
        LineMetrics lm = font.getLineMetrics(text[i], frc);
        g.drawString(text[i], 3, (int)Math.ceil(lm.getAscent()+lm.getHeight()*i));
      }
    } //for i
  } // paint

  /***************************************************************************
   * Return the maximum size needed for the string array.
   **************************************************************************/
  public Dimension getPreferredSize(JComponent c)
  {
    Font font = c.getFont();
    FontRenderContext frc = new FontRenderContext(null, true, true);

    TextLayout tl;
    Dimension prefSize = new Dimension(0,0);
    Insets insets = c.getInsets();

    prefSize.width = insets.left + insets.right;
    // Starts from the inset sums, with 4 extra pixels of height.
    prefSize.height = insets.top + insets.bottom + 4;

    String [] text = getTextArray(c);
    int size = text.length;

    View v = (c != null) ? (View)c.getClientProperty(BasicHTML.propertyKey) : null;

    if(v != null)
    {
      prefSize.width += (int)v.getPreferredSpan(View.X_AXIS);
      prefSize.height += (int)v.getPreferredSpan(View.Y_AXIS);
    }
    else
    {
      for(int i=0; i<size; i++)
      {
        if(text[i].length() > 0)
        {
          tl = new TextLayout(text[i],font,frc);
        }
        else
        {
          // TextLayout throws IllegalArgumentException on an empty string, so an empty line is
          // measured as one blank.
          tl = new TextLayout(" ",font,frc);
        }

        Rectangle2D rect = tl.getBounds();
        prefSize.width = (int)Math.ceil(Math.max(prefSize.width, rect.getWidth() + 6));
        prefSize.height += Math.ceil(font.getLineMetrics(text[i], frc).getHeight());
      } //for i
      // One more pixel below the last line.
      prefSize.height += 1;
    } // v==null

    return prefSize;
  } //getPreferredSize

} //class FwkToolTipUI
