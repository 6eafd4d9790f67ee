/*
 * Holds the drawing settings of a graphic object (foreground and background color, font, stroke,
 * fill shape, clip, transform and a visibility flag) and applies them to a Graphics2D in
 * configure. While the static JDK1_3_TRANSPARENCY_BUG flag is set, alpha is snapped to fully
 * opaque or fully transparent on set and get, and visibility also depends on it. BasicStroke is
 * immutable, so each stroke setter builds a new stroke copying the other attributes.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 *
 * Implementation of the interface that provides methods
 * for changing the 'color' and line thickness of
 * <code>FwkGObject</code> and <code>Shape</code>.
 * 
 */
public class FwkAppearance implements FwkAppearanceInterface {
	public static final String version="$Revision: 1.3 $";public String getVersion(){return version;}

	/**
	 * Stroke styles taken from the implemented interface, with a null last entry.
	 */
	public final static BasicStroke[] STROKES={ LINE_STROKE, DOT_STROKE, DASH_STROKE, DOT_DASH_STROKE, DOT_DOT_DASH_STROKE, null };

	/**
	 * Shared by every instance; changing it at runtime changes how existing colors read back and
	 * whether objects count as visible.
	 */
	public static boolean JDK1_3_TRANSPARENCY_BUG=true;
	public static Color DEFAULT_COLOR=new Color(0.0f,0.0f,0.0f,1.0f);
	public static Color DEFAULT_BACKGROUNDCOLOR=new Color(0.7529412f,0.7529412f,0.7529412f,1.0f);

	Color color=DEFAULT_COLOR;
	Color background=DEFAULT_BACKGROUNDCOLOR;

	Font font=new Font("Helvetica",Font.PLAIN,12);
	BasicStroke stroke=new BasicStroke(1.0f);
	Shape fill=null,shape=null,clip=null;
	AffineTransform affineTransform=null;
	boolean visible=true;


	/**
	 * Field initializers have already set color to DEFAULT_COLOR, so this makes the default
	 * foreground fully opaque.
	 */
	public FwkAppearance() {
		setTransparency(0.0f);
	}
	
	/**
	 * The given color is assigned after the transparency step, so its own alpha is kept until the
	 * next setTransparency.
	 */
	public FwkAppearance(Color c) {
		this();
		if (c!=null) color=c;
	}

	public void release() {
	}

	public void setColor(Color c) {
		if (c!=null) {
			this.color=c;
		}
	}

	/**
	 * Returns a fresh Color; with the flag on, alpha 0 to 127 reads as 0 and 128 to 255 as 255.
	 */
	public Color getColor() {
		if (JDK1_3_TRANSPARENCY_BUG) {
			if (color.getAlpha()<128) {
				return new Color(color.getRed(),color.getGreen(),color.getBlue(),0);
			} else {
				return new Color(color.getRed(),color.getGreen(),color.getBlue(),255);
			}
		} else {
			return new Color(color.getRed(),color.getGreen(),color.getBlue(),color.getAlpha());
		}
	}

	/**
	 * Values up to 1 are a transparency fraction with negatives clamped to 0, so 0.25 gives alpha
	 * 0.75; values above 1 are read on a 0 to 255 scale modulo 256, so 64 gives (255-64)/255,
	 * about 0.75. With the flag on, alpha above 0.5 becomes opaque and anything else transparent.
	 */
	public void setTransparency(float t) {
		if (color!=null) {
			float alpha;
			if (t>1.0f) {
				alpha=(255f-t%256f)/255f;
			} else {
				alpha=1.0f-(t<0.0f ? 0.0f : t);
			}
			float[] rgb=new float[3];
			rgb=color.getRGBColorComponents(rgb);
			if (JDK1_3_TRANSPARENCY_BUG) {
				if (alpha>0.5) {
					color=new Color(rgb[0],rgb[1],rgb[2],1.0f);
				} else {
					color=new Color(rgb[0],rgb[1],rgb[2],0.0f);
				}
			} else {
				color=new Color(rgb[0],rgb[1],rgb[2],alpha);
			}
		}
	}

	/**
	 * With the flag on, the result is only 0 or 1.
	 */
	public float getTransparency() {
		if (JDK1_3_TRANSPARENCY_BUG) {
			if (color.getAlpha()>127) {
				return 0f;
			} else {
				return 1f;
			}
		} else {
			if (color!=null) {
				return 1f-(float)color.getAlpha()/255f;
			} else {
				return 1f;
			}
		}
	}

	public void setFont(Font font) {
		this.font=font;
	}

	public Font getFont() {
		return font;
	}

	public void setBackgroundColor(Color color) {
		if (color!=null) {
			background=color;
		}
	}

	public Color getBackgroundColor() {
		if (JDK1_3_TRANSPARENCY_BUG) {
			if (background.getAlpha()<128) {
				return new Color(background.getRed(),background.getGreen(),background.getBlue(),0);
			} else {
				return new Color(background.getRed(),background.getGreen(),background.getBlue(),255);
			}
		} else {
			return new Color(background.getRed(),background.getGreen(),background.getBlue(),background.getAlpha());
		}
	}

	/**
	 * The current width is read first and reapplied to the new stroke, so the width of s itself is
	 * discarded; a null s clears the stroke. Anything that is not a BasicStroke fails the cast and
	 * is rethrown as FwkException.
	 */
	public void setStroke(Stroke s) {
        try {
			float lw=getLineWidth();
			stroke=(BasicStroke)s;
			if (s!=null) {
				setLineWidth(lw);
			}
        } catch (Throwable t) {
        	throw new FwkException(-1073676289,"$RCSfile: FwkAppearance.java,v $","$Revision: 1.3 $","QZ 1999-09-03 21:26","FwkAppearance.setStoke() takes java.awt.BasicStroke only.",this,null);
        }
	}

	public Stroke getStroke() {
		return stroke;
	}

	/**
	 * Keeps the cap, join, miter limit and dash settings of the current stroke; only the width
	 * changes.
	 */
	public void setLineWidth(float w) {
		if (stroke==null) {
			stroke=new BasicStroke(w);
		} else {
			stroke=new BasicStroke(w,stroke.getEndCap(),stroke.getLineJoin(),stroke.getMiterLimit(),stroke.getDashArray(),stroke.getDashPhase());
		}
	}

	public float getLineWidth() {
		if (stroke!=null) {
			return stroke.getLineWidth();
		} else {
			return 0f;
		}
	}

	public void setDashArray(float[] arr) {
		// With no stroke set, the change is applied to a default stroke of width 1.
		if (stroke==null) {
			stroke=new BasicStroke(1f);
		}
		stroke=new BasicStroke(stroke.getLineWidth(),stroke.getEndCap(),stroke.getLineJoin(),stroke.getMiterLimit(),arr,stroke.getDashPhase());
	}

	/**
	 * When no stroke is set, these getters return fallbacks: empty dash array, phase 1, cap and
	 * join 0, miter limit 1, width 0.
	 */
	public float[] getDashArray() {
		if (stroke!=null) {
			return stroke.getDashArray();
		} else {
			return new float[] {};
		}
	}

	public void setDashPhase(float phase) {
		if (stroke==null) {
			stroke=new BasicStroke(1f);
		}
		stroke=new BasicStroke(stroke.getLineWidth(),stroke.getEndCap(),stroke.getLineJoin(),stroke.getMiterLimit(),stroke.getDashArray(),phase);
	}

	public float getDashPhase() {
		if (stroke!=null) {
			return stroke.getDashPhase();
		} else {
			return 1f;
		}
	}

	public void setEndCap(int cap) {
		if (stroke==null) {
			stroke=new BasicStroke(1f);
		}
		stroke=new BasicStroke(stroke.getLineWidth(),cap,stroke.getLineJoin(),stroke.getMiterLimit(),stroke.getDashArray(),stroke.getDashPhase());
	}

	public int getEndCap() {
		if (stroke!=null) {
			return stroke.getEndCap();
		} else {
			return 0;
		}
	}

	public void setLineJoin(int join) {
		if (stroke==null) {
			stroke=new BasicStroke(1f);
		}
		stroke=new BasicStroke(stroke.getLineWidth(),stroke.getEndCap(),join,stroke.getMiterLimit(),stroke.getDashArray(),stroke.getDashPhase());
	}

	public int getLineJoin() {
		if (stroke!=null) {
			return stroke.getLineJoin();
		} else {
			return 0;
		}
	}

	public void setMiterLimit(float limit) {
		if (stroke==null) {
			stroke=new BasicStroke(1f);
		}
		stroke=new BasicStroke(stroke.getLineWidth(),stroke.getEndCap(),stroke.getLineJoin(),limit,stroke.getDashArray(),stroke.getDashPhase());
	}

	public float getMiterLimit() {
		if (stroke!=null) {
			return stroke.getMiterLimit();
		} else {
			return 1f;
		}
	}

	public void setFill(Shape s) {
		fill=s;
	}

	public Shape getFill() {
		return fill;
	}

	public void setTransform(AffineTransform t) {
		affineTransform=t;
	}

	public AffineTransform getTransform() {
		return affineTransform;
	}

	/**
	 * Concatenates onto the existing transform instead of replacing it, so repeated calls
	 * accumulate; setScale behaves the same way.
	 */
	public void setTranslation(double x, double y) {
		if (affineTransform==null) {
			affineTransform=new AffineTransform();
		}
		affineTransform.translate(x,y);
	}

	public Point2D getTranslation() {
		if (affineTransform!=null) {
			return new Point2D.Double(affineTransform.getTranslateX(),affineTransform.getTranslateY());
		} else {
			return new Point2D.Double(0.0,0.0);
		}
	}

	public void setScale(double sx, double sy) {
		if (affineTransform==null) {
			affineTransform=new AffineTransform();
		}
		affineTransform.scale(sx,sy);
	}

	public void setClip(double x, double y, double width, double height) {
		clip=new Rectangle2D.Double(x,y,width,height);
	}

	public void setClip(Shape clip) {
		this.clip=clip;
	}

	public Shape getClip() {
		return clip;
	}

	/**
	 * Nothing is applied when invisible. The fill shape is painted at once with the current color,
	 * before the clip and transform are set, so neither affects it.
	 */
	public void configure(Graphics2D g) {
		if (isVisible()) {
			g.setColor(getColor());
			g.setBackground(getBackgroundColor());
			if (font!=null) g.setFont(font);
			if (stroke!=null) g.setStroke(stroke);
			if (fill!=null) g.fill(fill);
			if (clip!=null) g.setClip(clip);
			if (affineTransform!=null) g.transform(affineTransform);
		}
	}

	/**
	 * With the flag on, an object is visible only if the flag is set and the color alpha exceeds
	 * 127.
	 */
	public boolean isVisible() {
		if (visible && JDK1_3_TRANSPARENCY_BUG) {
			if (color.getAlpha()>127) {
				return true;
			} else {
				return false;
			}
		} else {
			return visible;
		}
	}

	public void setVisible(boolean flag) {
		this.visible=flag;
	}

	public boolean getVisible() {
		return isVisible();
	}

	/**
	 * Divides lw squared by the smaller scaled extent so the line keeps its device width: lw 2
	 * under a 2x scale maps (2,2) to (4,4), giving 4/4 = 1 in user space, drawn as 2. Returns null
	 * when no stroke is set.
	 */
	public BasicStroke scaleStroke(AffineTransform at, float lw) {
		BasicStroke s;
		if (getStroke()!=null) {
			// compensate the line width for the scaling of the given transform
			Point2D.Double pSrc=new Point2D.Double(lw,lw);
			Point2D.Double pDst=new Point2D.Double();
			at.deltaTransform(pSrc,pDst);
			lw= (float)((lw*lw)/Math.min(Math.abs(pDst.x),Math.abs(pDst.y)));
			s=new BasicStroke(lw,getEndCap(),getLineJoin(),getMiterLimit(),getDashArray(),getDashPhase());
		} else {
			s=null;
		}
		return s;
	}
	
	public BasicStroke scaleStroke(AffineTransform at) {
		return scaleStroke(at, getLineWidth());
	}
}

/*--- FwkAppearance...end ---*/
