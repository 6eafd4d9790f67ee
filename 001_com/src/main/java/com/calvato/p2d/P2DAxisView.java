/*
 * Draws one axis of a 2D plot inside its component's local box: the baseline, the major ticks at
 * the model's tick values, minor ticks for log axes, the tick labels and the title lines. `draw`
 * reads all inputs from the axis model. It then maps each tick value linearly from [min,max] onto
 * the component's width or height and chooses one of four layouts from the axis type and whether
 * the position is below 0.5. Tick lines are collected in one `GeneralPath` and stroked once at the
 * end, while text is drawn as soon as it is placed. `drawGrid` is separate: it maps tick values
 * through the caller's transform and draws in device space.
 */
package com.calvato.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DAxisModelInterface;
import com.calvato.interfaces.p2d.P2DAxisViewInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * The P2DAxisView class draws an axis with its ticks, labels and title,
 * and the grid lines of the axis.
 */
public
class P2DAxisView extends P2DComponentView
	implements P2DAxisViewInterface
{
	/**
	The revision string of this class.
	 */
	public static final String version="$Revision: 1.5 $";

	/**
	 * Tick values, tick labels and title come from the model for this component. `layoutPos`
	 * carries the distance from the baseline to where the next title line goes, so labels must be
	 * placed before the title in every branch.
	 */
	public
	void draw(
			P2DComponentInterface component,
			P2DContainerInterface container,
			Graphics2D g2)
	{
		// Works on a copy, so font, stroke and transform changes stay local; the copy is disposed
		// at the end.
		Graphics2D g=(Graphics2D)g2.create();

		P2DAxisModelInterface model=(P2DAxisModelInterface)component.getModel();
		FwkArrayInterface niceNumbers=model.getTickvalues(component);
		P2DRange1DInterface range=model.getRange(component);
		// Labels are indexed in parallel with the tick values, so label i belongs to tick value i.
		FwkArrayInterface tickStrings=model.getAttributedTickvalues(component);
		FwkArrayInterface titleString=model.getAttributedTitle(component);
		// This flag picks the "10 with exponent" label style and enables minor ticks. The separate
		// `getLog` call below decides whether the range is converted to decades.
		boolean log=model.getType(component).isLog();

		// `ticklen` is a fraction of the component's size; it becomes a length once multiplied by
		// height (X axis) or width (other axes).
		float ticklen=(float)model.getTicklen(component);
		float layoutPos=ticklen;
		int lower=0;
		// With no tick values `upper` is -1, so the tick loops do not run and only the baseline
		// and title are drawn.
		int upper=niceNumbers.size()-1;

		GeneralPath ticklines=new GeneralPath();

		// Reference layout for the base "10" of log labels, using the current font and colour. The
		// tick label is drawn after it at 2/3 scale as an exponent.
		AttributedString as10=new AttributedString("10");
		as10.addAttribute(TextAttribute.FONT,g.getFont());
		as10.addAttribute(TextAttribute.FOREGROUND,g.getColor());

		TextLayout l10=new TextLayout(as10.getIterator(),g.getFontRenderContext());

		double pos=model.getPosition(component);
		double max=range.getUpper();
		double min=range.getLower();

		// In log mode the range becomes decades, e.g. 1..1000 gives min 0 and max 3. A
		// non-positive lower bound is replaced by the smallest positive value when one is known;
		// otherwise the span falls back to 0..1.
		if(model.getLog(component))
		{
			if(max>0 && min>0)
			{
				max=Math.log(max)/P2D.log10;
				min=Math.log(min)/P2D.log10;
			}
			else if(max>0 && min<=0 && !Double.isNaN(range.getMinPositiveValue()))
			{
				max=Math.log(max)/P2D.log10;
				min=Math.log(range.getMinPositiveValue())/P2D.log10;
			}
			else
			{
				max=1;
				min=0;
			}
		}

		// Every position below divides by `dist`. With min equal to max the results are infinite
		// or NaN.
		double dist=max-min;

		float width=(float)component.getWidth();
		float height=(float)component.getHeight();

		double minorTicks[]=null;
		double tickDelta=-1;

		// `tickDelta` assumes evenly spaced ticks and needs at least two of them. Without two
		// ticks, `minorTicks` stays null and no minor ticks are drawn.
		if(niceNumbers.size()>1)
		{
			double nn0=((Double)niceNumbers.get(0)).doubleValue();
			double nn1=((Double)niceNumbers.get(1)).doubleValue();
			tickDelta=nn1-nn0;

			if(log)
			{
				// Generate a series only from 2 to 9
				minorTicks=new double[8];
				int count=0;

				// The offsets are log10(2) through log10(9), about 0.301 to 0.954, as fractions of
				// one decade. With width 300, dist 3 and `tickDelta` 1 a decade spans 100 px, so
				// the tick for 2 lands 100*(1-0.301), about 70 px, before the decade's upper tick.
				for(int i=2;i<=9;i++)
				{
					// Generate the log10 values for the ticks.
					minorTicks[count++]=Math.log(i)/P2D.log10;
				}
			}
		}
		// Horizontal axis: positions run along the width.
		if(model.getType(component).getValue()==P2DAxisType.X.getValue())
		{
			ticklen*=height;
			if(pos < 0.5)
			{
				// For a position below 0.5 the baseline lies on y=0 and ticks, labels and title
				// extend toward positive y.
				ticklines.moveTo(0,0);
				// Starting at `width` makes the first pass of the minor loop draw the decade that
				// ends at the right edge. Each later pass draws the decade ending at the previous
				// major tick, before `tickVal` moves on.
				float tickVal=width;
				ticklines.lineTo(tickVal,0);
				float previousEndPos=0;
				int actualLine=0;
				int lineCount=1;
				AttributedCharacterIterator iter;
				TextLayout layout;

				for(int i=lower;i<=upper;i++)
				{
					if(minorTicks!=null && minorTicks.length!=0)
					{
						for(int minor=minorTicks.length-1;minor>=0;minor--)
						{
							float minorTick=(float)(tickVal-
									(1-minorTicks[minor])*tickDelta*width/dist);

							if(minorTick>=0 && minorTick<=width)
							{
								ticklines.moveTo(minorTick,0);
								ticklines.lineTo(minorTick,ticklen/2);
							}
						}
					}

					// Linear map of the value, e.g. value 2 with min 0, dist 10 and width 300
					// gives 60.
					tickVal=(float)(
									(
										((Double)niceNumbers.get(i)).floatValue() -
										min
									)  * width / dist
								 );

					// Only the upper edge is checked, so positions left of 0 still get a tick.
					if(tickVal<=width)
					{
						ticklines.moveTo(tickVal,0);
						ticklines.lineTo(tickVal,ticklen);

						try
						{
							iter=
								((AttributedString)tickStrings.get(i)).
									getIterator();

							// An empty label still gets its tick line but no text.
							if(iter.getEndIndex()-iter.getBeginIndex()!=0)
							{
								layout=new TextLayout(iter,g.getFontRenderContext());
								if(!log)
								{
									// Centres the label on the tick.
									float xpos=(float)(
											tickVal-layout.getBounds().getWidth()/2);
									// Staggers crowded labels over two rows. The first label opens
									// row 1. A label that starts before the previous label's right
									// end switches row (1 to 2, or 2 to 1), and a label that
									// clears it returns from row 2 to row 1. `lineCount` therefore
									// reaches at most 2.
									if(actualLine!=0)
									{
										if(xpos<previousEndPos)
										{
											if(actualLine==1)
											{
												if(++actualLine>lineCount)
												{
													lineCount=actualLine;
												}
											}
											else
											{
												actualLine--;
											}
										}
										else if(actualLine>1)
										{
											actualLine--;
										}
									}
									else
									{
										actualLine=1;
										lineCount=1;
									}
									// Baseline of row n is ticklen + n*(ascent+descent) +
									// (n-1)*leading. With ticklen 4, ascent 10, descent 3 and
									// leading 2, row 1 sits at 17 and row 2 at 32.
									float ypos=ticklen+

											actualLine

												* (
													layout.getAscent()
													+
													layout.getDescent()
													)

											+

									(actualLine-1)

										* layout.getLeading();

									previousEndPos=
										(float)(
												tickVal+ layout.getBounds().
													getWidth()/2);

									// Keeps the title below every row used so far.
									layoutPos=ticklen+
											lineCount*(
												layout.getAscent()+
												layout.getDescent()+
												layout.getLeading());
									layout.draw(g,xpos,ypos);
								}
								else
								{
									// Centres "10" plus the exponent on the tick. The exponent is
									// moved right by the width of "10" and up by half its height,
									// then scaled to 2/3.
									Graphics2D gr=(Graphics2D)g.create();
									gr.translate(
										tickVal-
										l10.getBounds().getWidth()/2-
										layout.getBounds().getWidth()/3,
										ticklen+
										l10.getAscent()+
										l10.getDescent());
									l10.draw(gr,0,0);
									gr.translate(
										l10.getBounds().getWidth(),
										-l10.getBounds().getHeight()/2);
									gr.scale(2./3.,2./3.);
									layout.draw(gr,0,0);
									layoutPos=ticklen+
											l10.getAscent()+
											l10.getDescent()+
											l10.getLeading();
									gr.dispose();
								}

							}
						}
						catch(Throwable t)
						{
							// Labels that cannot be drawn are skipped.
						}
					}
				}

				// Adds the minor ticks for the decade ending at the last major tick, which the
				// loop never reaches.
				if(minorTicks!=null && minorTicks.length!=0)
				{
					for(int minor=minorTicks.length-1;minor>=0;minor--)
					{
						float minorTick=(float)(tickVal-
								(1-minorTicks[minor])*tickDelta*width/dist);
						if(minorTick>=0 && minorTick<=width)
						{
							ticklines.moveTo(minorTick,0);
							ticklines.lineTo(minorTick,ticklen/2);
						}
					}
				}

				for(int i=0;i<titleString.size();i++)
				{
					iter=((AttributedString)titleString.get(i)).getIterator();
					if(iter.getEndIndex()-iter.getBeginIndex()!=0)
					{
						layout=new TextLayout(iter,g.getFontRenderContext());
						layoutPos+=layout.getAscent()+layout.getDescent()+layout.getLeading();
						layout.draw(g,(float)(width-layout.getBounds().getWidth())/2,layoutPos);
					}
				}

			}
			else
			{
				// For a position of 0.5 or more the baseline lies on y=height, ticks point toward
				// smaller y, and label baselines sit at height-(ticklen+descent).
				ticklines.moveTo(0,height);
				float tickVal=width;
				ticklines.lineTo(tickVal,height);
				AttributedCharacterIterator iter;
				TextLayout layout;

				for(int i=lower;i<=upper;i++)
				{
					if(minorTicks!=null && minorTicks.length!=0)
					{
						for(int minor=minorTicks.length-1;minor>=0;minor--)
						{
							float minorTick=(float)(tickVal-
									(1-minorTicks[minor])*tickDelta*width/dist);
							if(minorTick>=0 && minorTick<=width)
							{
								ticklines.moveTo(minorTick,height-ticklen/2);
								ticklines.lineTo(minorTick,height);
							}
						}
					}

					tickVal=(float)(
									(
										((Double)niceNumbers.get(i)).floatValue() -
										min
									)  * width / dist
								 );

					if(tickVal<=width)
					{
						ticklines.moveTo(tickVal,height-ticklen);
						ticklines.lineTo(tickVal,height);

						try
						{
							iter=
								((AttributedString)tickStrings.get(i)).
									getIterator();

							if(iter.getEndIndex()-iter.getBeginIndex()!=0)
							{
								layout=new TextLayout(iter,g.getFontRenderContext());
								if(!log)
								{
									layout.draw(g,
												(float)(tickVal-
												layout.getBounds().getWidth()/2),
												(height-
												(ticklen+layout.getDescent())));
								}
								else
								{
									Graphics2D gr=(Graphics2D)g.create();
									gr.translate(
										tickVal-
										l10.getBounds().getWidth()/2-
										layout.getBounds().getWidth()/3,
										height-
										(ticklen+
										l10.getDescent()));
									l10.draw(gr,0,0);
									gr.translate(l10.getBounds().getWidth(),
										-l10.getBounds().getHeight()/2);
									gr.scale(2./3.,2./3.);
									layout.draw(gr,0,0);
									gr.dispose();
								}
								// Records the top of the last label drawn, where the title
								// stacking starts.
								layoutPos=height-(ticklen+
										layout.getAscent()+
										layout.getDescent()+
										layout.getLeading());
							}
						}
						catch(Throwable t)
						{
							// Labels that cannot be drawn are skipped.
						}
					}
				}

				if(minorTicks!=null && minorTicks.length!=0)
				{
					for(int minor=minorTicks.length-1;minor>=0;minor--)
					{
						float minorTick=(float)(tickVal-
								(1-minorTicks[minor])*tickDelta*width/dist);
						if(minorTick>=0 && minorTick<=width)
						{
							ticklines.moveTo(minorTick,height-ticklen/2);
							ticklines.lineTo(minorTick,height);
						}
					}
				}

				// Lines are drawn in reverse, so the last title line sits nearest the labels and
				// earlier lines move outward.
				for(int i=titleString.size()-1;i>=0;i--)
				{
					iter=((AttributedString)titleString.get(i)).getIterator();
					if(iter.getEndIndex()-iter.getBeginIndex()!=0)
					{
						layout=new TextLayout(iter,g.getFontRenderContext());
						layout.draw(g,(float)(width-layout.getBounds().getWidth())/2,layoutPos);
						layoutPos-=layout.getAscent()+layout.getDescent()+layout.getLeading();
					}
				}
			}
		}
		else
		{
			// Vertical axis: positions run along the height, and `ticklen` scales by width.
			ticklen*=width;
			layoutPos=ticklen;
			if(pos < 0.5)
			{
				// Baseline on x=width, with ticks and labels toward smaller x.
				ticklines.moveTo(width,0);
				float tickVal=height;
				ticklines.lineTo(width,tickVal);
				AttributedCharacterIterator iter;
				TextLayout layout;

				for(int i=lower;i<=upper;i++)
				{
					if(minorTicks!=null && minorTicks.length!=0)
					{
						for(int minor=minorTicks.length-1;minor>=0;minor--)
						{
							// Larger values sit at smaller y here, so offsets are added: each pass
							// draws the decade below the previous major tick.
							float minorTick=(float)(tickVal+
									(1-minorTicks[minor])*tickDelta*height/dist);
							if(minorTick>=0 && minorTick<=height)
							{
								ticklines.moveTo(width,minorTick);
								ticklines.lineTo(width-ticklen/2,minorTick);
							}
						}
					}

					// Walks the ticks from the last index down, e.g. value 10 with min 0, dist 10
					// and height 200 gives y=0 at the top.
					tickVal=(float)(height-
									(
										(
										((Double)niceNumbers.get(upper-i)).floatValue() -
										min
									)  * height / dist)
								 );

					if(tickVal<=height)
					{
						ticklines.moveTo(width,tickVal);
						ticklines.lineTo(width-ticklen,tickVal);

						try
						{
							iter=
								((AttributedString)tickStrings.get(upper-i)).
									getIterator();

							if(iter.getEndIndex()-iter.getBeginIndex()!=0)
							{
								layout=new TextLayout(iter,g.getFontRenderContext());
								if(!log)
								{
									// Right-aligns the label against the tick end, with its
									// baseline on the tick.
									layout.draw(g,
										(float)(width-
											(ticklen+layout.getBounds().getWidth())),
										tickVal);
									// Tracks the widest label's reach from the baseline, so the
									// title clears all labels.
									layoutPos=Math.max(layoutPos,(float)
										(ticklen+layout.getBounds().getWidth()+
										layout.getDescent()));
								}
								else
								{
									Graphics2D gr=(Graphics2D)g.create();
									gr.translate(width-
										(ticklen+
										l10.getBounds().getWidth()+
										layout.getBounds().getWidth()/2),
										tickVal);
									layoutPos=Math.max(layoutPos,
										(float)(ticklen+
										layout.getBounds().getWidth()+
										layout.getDescent()+
										l10.getBounds().getWidth()+
										l10.getDescent()));
									l10.draw(gr,0,0);
									gr.translate(l10.getBounds().getWidth(),
												-l10.getBounds().getHeight()/2);
									gr.scale(2./3.,2./3.);
									layout.draw(gr,0,0);
									gr.dispose();
								}
							}
						}
						catch(Throwable t)
						{
							// Unlike the other layouts, a failing label here prints its stack
							// trace.
							t.printStackTrace();
						}
					}
				}

				// Rotating by -90° about the centre maps rotated point (x,y) to device (w/2+y-h/2,
				// h/2-x+w/2). A y of (h+w)/2-layoutPos therefore puts the baseline at device
				// x=width-layoutPos, and an x of (width-textWidth)/2 centres text reading bottom
				// to top.
				Graphics2D gr=(Graphics2D)g.create();
				gr.rotate(- Math.PI/2,width/2.f,height/2.f);
				layoutPos=((height+width)/2.f)-layoutPos;
				for(int i=titleString.size()-1;i>=0;i--)
				{
					iter=((AttributedString)titleString.get(i)).getIterator();
					if(iter.getEndIndex()-iter.getBeginIndex()!=0)
					{
						layout=new TextLayout(iter,gr.getFontRenderContext());
						layout.draw(
								gr,
								(float)(width-layout.getBounds().getWidth())/2,
								layoutPos);
						// Decreasing the rotated y moves the next title line further left, away
						// from the axis.
						layoutPos-=layout.getAscent()+layout.getDescent()+layout.getLeading();
					}
				}
				gr.dispose();
			}
			else
			{
				// Baseline on x=0, with ticks and labels toward larger x.
				ticklines.moveTo(0,0);
				float tickVal=height;
				ticklines.lineTo(0,tickVal);

				AttributedCharacterIterator iter;
				TextLayout layout;

				for(int i=lower;i<=upper;i++)
				{
					tickVal=(float)(height-(
										(
										((Double)niceNumbers.get(upper-i)).floatValue() -
										min
									)  * height / dist
								 ));

					if(tickVal<=height)
					{
						// Here minor ticks are added after `tickVal` moves to the current tick, so
						// each pass covers the decade below that tick.
						if(minorTicks!=null && minorTicks.length!=0)
						{
							for(int minor=minorTicks.length-1;minor>=0;minor--)
							{
								float minorTick=(float)(tickVal+
									(1-minorTicks[minor])*tickDelta*height/dist);
								if(minorTick>=0 && minorTick<=height)
								{
									ticklines.moveTo(0,minorTick);
									ticklines.lineTo(ticklen/2,minorTick);
								}
							}
						}

						ticklines.moveTo(0,tickVal);
						ticklines.lineTo(ticklen,tickVal);

						try
						{
							iter=
								((AttributedString)tickStrings.get(upper-i)).
									getIterator();

							if(iter.getEndIndex()-iter.getBeginIndex()!=0)
							{
								layout=new TextLayout(iter,g.getFontRenderContext());

								if(!log)
								{
									// The label starts at the tick end, with its baseline on the
									// tick.
									layout.draw(g,
										ticklen,
										tickVal);
									layoutPos=Math.max(layoutPos,(float)
										(ticklen+layout.getBounds().getWidth()+
										layout.getDescent()+
										layout.getAscent()));
								}
								else
								{
									Graphics2D gr=(Graphics2D)g.create();
									gr.translate(ticklen,tickVal);
									layoutPos=Math.max(layoutPos,(float)
										(ticklen+layout.getBounds().getWidth()+
										layout.getDescent()+
										layout.getAscent()+
										l10.getBounds().getWidth()/2
										));
									l10.draw(gr,0,0);
									gr.translate(l10.getBounds().getWidth(),
												-l10.getBounds().getHeight()/2);
									gr.scale(2./3.,2./3.);
									layout.draw(gr,0,0);
									gr.dispose();
								}
							}
						}
						catch(Throwable t)
						{
							// Labels that cannot be drawn are skipped.
						}
					}
				}

				if(minorTicks!=null && minorTicks.length!=0)
				{
					for(int minor=minorTicks.length-1;minor>=0;minor--)
					{
						float minorTick=(float)(tickVal+
									(1-minorTicks[minor])*tickDelta*height/dist);
						if(minorTick>=0 && minorTick<=height)
						{
							ticklines.moveTo(0,minorTick);
							ticklines.lineTo(ticklen/2,minorTick);
						}
					}
				}

				Graphics2D gr=(Graphics2D)g.create();
				gr.rotate(- Math.PI/2,width/2.f,height/2.f);
				// Under the same rotation this value puts the baseline at device x=layoutPos. Each
				// further line moves right, away from the axis.
				layoutPos=height/2.f-(width/2.f-layoutPos);

				for(int i=0;i<titleString.size();i++)
				{
					iter=((AttributedString)titleString.get(i)).getIterator();
					if(iter.getEndIndex()-iter.getBeginIndex()!=0)
					{
						layout=new TextLayout(iter,gr.getFontRenderContext());
						layout.draw(
							gr,
							(float)(width-layout.getBounds().getWidth())/2,
							layoutPos);
						layoutPos+=layout.getAscent()+layout.getDescent()+layout.getLeading();
					}
				}
				gr.dispose();
			}
		}

		// The path is in component units, so the stroke is scaled to the current transform before
		// the single draw.
		g.setStroke(component.scaleStroke(g.getTransform()));
		g.draw(ticklines);

		g.dispose();
	}

	/**
	 * Draws one grid line per tick value across `range` of the other axis, e.g. on an X axis from
	 * (v, lower) to (v, upper). The end points are mapped to device space by the caller's
	 * transform; nothing is drawn when grid is off or there are no tick values.
	 */
	public
	void drawGrid(P2DComponentInterface component,Graphics2D g,P2DRange1DInterface range)
 	{
		P2DAxisModelInterface model=(P2DAxisModelInterface)component.getModel();

		if(model.getGrid(component))
		{
			Graphics2D g2d=(Graphics2D)g.create();
			Point2D.Float src=new Point2D.Float();
			Point2D.Float dst=new Point2D.Float();
			AffineTransform at=g2d.getTransform();
			FwkArrayInterface niceNumbers=model.getTickvalues(component);

			if(niceNumbers!=null)
			{
				int size=niceNumbers.size();
				GeneralPath path=new GeneralPath();

				if(model.getType(component).getValue()==P2DAxisType.X.getValue())
				{
					for(int i=0;i<size;i++)
					{
						src.x=((Double)niceNumbers.get(i)).floatValue();
						src.y=(float)range.getLower();
						at.transform(src,dst);
						path.moveTo(dst.x,dst.y);
						src.y=(float)range.getUpper();
						at.transform(src,dst);
						path.lineTo(dst.x,dst.y);
					}
				}
				else
				{
					for(int i=0;i<size;i++)
					{
						src.y=((Double)niceNumbers.get(i)).floatValue();
						src.x=(float)range.getLower();
						at.transform(src,dst);
						path.moveTo(dst.x,dst.y);
						src.x=(float)range.getUpper();
						at.transform(src,dst);
						path.lineTo(dst.x,dst.y);
					}
				}

				// With the identity transform, the grid appearance's stroke width stays in device
				// units instead of being scaled by the data transform.
				g2d.setTransform(new AffineTransform());
				g2d.setStroke(model.getGridAppearance(component).getStroke());
				g2d.setColor(model.getGridAppearance(component).getColor());

				g2d.draw(path);
			}
			g2d.dispose();
		}
	}
}
