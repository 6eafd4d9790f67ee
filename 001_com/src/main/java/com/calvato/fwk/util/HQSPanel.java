/*
 * Draws a fixed-size banner panel: a background image, optionally with its colour channels
 * reordered, covered by fading horizontal stripes, an optional icon and wrapped multi-line text
 * with a shadow. A static block loads the base image once, or builds a grey ramp if it fails.
 * getImage derives the reordered copies from that image and caches them. The type constructor maps
 * a message type to a colour order and an icon. The setters only store fields, and the inner UI
 * renders everything into an off-screen buffer on the first paint, then copies that buffer on each
 * later paint.
 */
package com.calvato.fwk.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

/**
 * Provides info, error, fatal, warn, konfig-panels
 */
public class HQSPanel extends JPanel {

	/**
	 * Colour-order values that select which channel arrangement of the shared background image
	 * getImage returns.
	 */
	public static final int TYPE_RGB = 0;
	public static final int TYPE_GBR = 1;
	public static final int TYPE_BRG = 2;
	public static final int TYPE_GRB = 3;
	public static final int TYPE_RBG = 4;
	public static final int TYPE_BGR = 5;

	/**
	 * Message types; the int constructor turns each one into a colour order and an icon, e.g.
	 * TYPE_ERROR 12 becomes 12 - 10 = 2 = TYPE_BRG with the attention icon.
	 */
	public static final int TYPE_QUESTION = 10;
	public static final int TYPE_INFO = 11;
	public static final int TYPE_ERROR = 12;
	public static final int TYPE_FATAL = 13;
	public static final int TYPE_MESSAGE = 14;
	public static final int TYPE_WARNING = 15;
	public static final int TYPE_CONFIG = 16;

	/**
	 * Shared by every instance: rgbImage is set in the static block, and the other five start null
	 * and are built by getImage on first request, then reused.
	 */
	protected static BufferedImage rgbImage;
	protected static BufferedImage gbrImage;
	protected static BufferedImage brgImage;
	protected static BufferedImage grbImage;
	protected static BufferedImage rbgImage;
	protected static BufferedImage bgrImage;

	/**
	 * The package name as a slash path, used as the prefix for every resource lookup below.
	 */
	protected static String PACKAGE_PATH = HQSPanel.class.getPackage().getName().replace('.', '/');

	/** Icon path to resource */
	public static final String ICON_INFO = PACKAGE_PATH + "/info.gif";
	/**
	 * Each constant already carries the package prefix, so setIcon(String) resolves it on its
	 * first, root-relative lookup.
	 */
	public static final String ICON_ERROR = PACKAGE_PATH + "/attention.gif";
	public static final String ICON_FATAL = PACKAGE_PATH + "/bomb.gif";
	public static final String ICON_MESSAGE = PACKAGE_PATH + "/hawk.gif";
	public static final String ICON_WARNING = PACKAGE_PATH + "/x.gif";
	public static final String ICON_CONFIG = PACKAGE_PATH + "/gear.gif";
	public static final String ICON_QUESTION = PACKAGE_PATH + "/question.gif";

	static {
		// A missing resource makes getResource return null, which ImageIO.read rejects with an
		// exception; that lands in the catch, as does an unreadable file.
		try {
			rgbImage = ImageIO.read(HQSPanel.class.getClassLoader().getResource(PACKAGE_PATH + "/HQSPanel.jpg"));
			gbrImage = null;
			brgImage = null;
			grbImage = null;
			rbgImage = null;
			bgrImage = null;
		} catch (Throwable t) {
			// Fallback grey ramp, light on the left and dark on the right; at x = 100 each channel
			// is (512 - 100) / 2 = 206, and at x = 510 it is 1.
			rgbImage = new BufferedImage(512, 100, BufferedImage.TYPE_3BYTE_BGR);
			int w = rgbImage.getWidth();
			int h = rgbImage.getHeight();
			for (int x = 0; x < w; x++)
				for (int y = 0; y < h; y++) {
					int rgb = (512 - x) / 2;
					rgbImage.setRGB(x, y, 0xff000000 | (rgb << 16) | (rgb << 8) | rgb);
				}
		}
	}

	/**
	 * Instance settings read by HQSPanelUI when it builds the buffer; type is passed to getImage.
	 */
	int type = TYPE_RGB;
	int lineDistance = 2;
	int lineHeight = 4;
	ImageIcon icon = null;
	/**
	 * Built once on the first paint and never cleared, so text, icon, font, colours, type and line
	 * settings must be set before the panel is first shown.
	 */
	BufferedImage buffer = null;
	String text;
	Font font;

	/**
	 * Constructor.
	 */
	public HQSPanel() {
		// The background colour is the start colour of the stripe gradient, and the foreground
		// colour is the text colour.
		setBackground(Color.white);
		setForeground(Color.black);
		setFont(new Font("Helvetica", Font.BOLD, 20));
		// All drawing is done by this UI, not by JPanel's default painting.
		setUI(new HQSPanelUI());
	}

	/**
	 * Create HQS panel with const and message type,
	 * - standard color maps
	 * - standard icons
	 * 
	 * @param type Color map type
	 */
	public HQSPanel(final int type) {
		this();
		// Types from 10 to 15 map in order onto the six colour orders: QUESTION to RGB, INFO to
		// GBR, ERROR to BRG, FATAL to GRB, MESSAGE to RBG and WARNING to BGR.
		if (type >= TYPE_QUESTION) {
			if (type < TYPE_CONFIG)
				this.type = type - TYPE_QUESTION;
			//- set default icon  
			switch (type) {
				case TYPE_INFO :
					setIcon(PACKAGE_PATH + "/info.gif");
					break;
				case TYPE_ERROR :
					setIcon(PACKAGE_PATH + "/attention.gif");
					break;
				case TYPE_FATAL :
					setIcon(PACKAGE_PATH + "/bomb.gif");
					break;
				case TYPE_MESSAGE :
					setIcon(PACKAGE_PATH + "/hawk.gif");
					break;
				case TYPE_WARNING :
					setIcon(PACKAGE_PATH + "/x.gif");
					break;
				// CONFIG is excluded from the subtraction above because 16 - 10 = 6 has no colour
				// order, so it is given GBR here.
				case TYPE_CONFIG :
					setIcon(PACKAGE_PATH + "/gear.gif");
					this.type = TYPE_GBR;
					break;
				// Reached for TYPE_QUESTION and for any value above 16; both keep the default
				// TYPE_RGB.
				default :
					setIcon(PACKAGE_PATH + "/question.gif");
			}
		} else
			this.type = type;
	}

	@Override
	public Dimension getPreferredSize() {
		// The panel is always as large as the background image, and this size also sets the buffer
		// size in HQSPanelUI.
		if (rgbImage != null)
			return new Dimension(rgbImage.getWidth(), rgbImage.getHeight());
		return super.getPreferredSize();
	}

	@Override
	public Dimension getMinimumSize() {
		// Tying the minimum to the preferred size stops layouts from shrinking the panel below the
		// image.
		return getPreferredSize();
	}

	/**
	 * The thickness of the background lines; their number and position
	 * are calculated from it.
	 *
	 * @param height line thickness, 1 should be the minimum
	 */
	public void setLineHeight(final int height) {
		// Together with lineDistance this sets the stripe count and start row; see the worked
		// example in HQSPanelUI.paint.
		lineHeight = height;
	}

	/**
	 * The distance between two lines, 1 should be the minimum.
	 *
	 * @param distance distance between two lines
	 */
	public void setLineDistance(final int distance) {
		lineDistance = distance;
	}

	/** 
	 * Set text display in foreground.
	 *
	 * @param text String to show, seperate in several lines with '\n' 
	 */
	public void setText(final String text) {
		// Null means no text is drawn; each '\n' part is drawn as its own paragraph, wrapped to
		// the space right of the icon.
		this.text = text;
	}

	@Override
	/**
	 * @see setText
	 */
	public void setFont(final Font f) {
		// Stored only in this field and not passed to the superclass; the UI reads it back through
		// getFont.
		this.font = f;
	}

	@Override
	/**
	 * @see setFont
	 */
	public Font getFont() {
		return font;
	}

	/** Image for the current color map type */
	public BufferedImage getImage() {
		return getImage(type);
	}

	/** 
	 * Defines the display of the image/type used icon.
	 * Used ui will draw it
	 * @param icon Used icon will ignored type
	 */
	public void setIcon(final ImageIcon icon) {
		this.icon = icon;
	}

	/** 
	 * Defines the display of the image/type used icon.
	 * The resource will be searched in the classpath root, then in this package.
	 * Used ui will draw it
	 * @param icon Relative path to used icon will ignored type
	 */
	public void setIcon(final String icon) {
		try {
			// Tries the path from the classpath root first, then under this package, so both
			// "gear.gif" and ICON_CONFIG find the same file.
			URL url = HQSPanel.class.getClassLoader().getResource(icon);
			if (url == null)
				url = HQSPanel.class.getClassLoader().getResource(PACKAGE_PATH + "/" + icon);
			// Having no URL clears the icon, and so does a read failure in the catch below.
			if (url != null)
				setIcon(new ImageIcon(ImageIO.read(url)));
			else
				setIcon((ImageIcon) null);
		} catch (Throwable t) {
			this.icon = null;
		}

	}

	/**
	 * Create BufferedImage in given type from original JPG.
	 * 
	 * @param type color map type, one of the TYPE_ constants
	 * @return background image in the given color order
	 */
	public BufferedImage getImage(final int type) {
		int w = rgbImage.getWidth();
		int h = rgbImage.getHeight();
		int x;
		int y;
		int rgb;
		// Each non-RGB case builds its copy once by moving the 8-bit channels of every pixel while
		// keeping the top byte.
		switch (type) {
			case TYPE_RGB :
				return rgbImage;
			case TYPE_GBR :
				if (gbrImage == null) {
					gbrImage = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
					for (x = 0; x < w; x++)
						for (y = 0; y < h; y++) {
							rgb = rgbImage.getRGB(x, y);
							// Red goes to blue, blue to green and green to red, so 0x102030
							// becomes 0x203010.
							gbrImage.setRGB(x, y, (rgb & 0xff000000) | (rgb & 0xff0000) >> 16 | (rgb & 0xff) << 8 | (rgb & 0xff00) << 8);
						}
				}
				return gbrImage;
			case TYPE_BRG :
				if (brgImage == null) {
					brgImage = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
					for (x = 0; x < w; x++)
						for (y = 0; y < h; y++) {
							rgb = rgbImage.getRGB(x, y);
							// Red goes to green, blue to red and green to blue, so 0x102030
							// becomes 0x301020.
							brgImage.setRGB(x, y, (rgb & 0xff000000) | (rgb & 0xff0000) >> 8 | (rgb & 0xff) << 16 | (rgb & 0xff00) >> 8);
						}
				}
				return brgImage;
			case TYPE_GRB :
				if (grbImage == null) {
					grbImage = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
					for (x = 0; x < w; x++)
						for (y = 0; y < h; y++) {
							rgb = rgbImage.getRGB(x, y);
							// Red and green swap and blue stays, so 0x102030 becomes 0x201030.
							grbImage.setRGB(x, y, (rgb & 0xff000000) | (rgb & 0xff) | (rgb & 0xff00) << 8 | (rgb & 0xff0000) >> 8);
						}
				}
				return grbImage;
			case TYPE_RBG :
				if (rbgImage == null) {
					rbgImage = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
					for (x = 0; x < w; x++)
						for (y = 0; y < h; y++) {
							rgb = rgbImage.getRGB(x, y);
							// Green and blue swap and red stays, so 0x102030 becomes 0x103020.
							rbgImage.setRGB(x, y, (rgb & 0xff000000) | (rgb & 0xff0000) | (rgb & 0xff) << 8 | (rgb & 0xff00) >> 8);
						}
				}
				return rbgImage;
			case TYPE_BGR :
				if (bgrImage == null) {
					bgrImage = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
					for (x = 0; x < w; x++)
						for (y = 0; y < h; y++) {
							rgb = rgbImage.getRGB(x, y);
							// Red and blue swap and green stays, so 0x102030 becomes 0x302010.
							bgrImage.setRGB(x, y, (rgb & 0xff000000) | (rgb & 0xff00) | (rgb & 0xff) << 16 | (rgb & 0xff0000) >> 16);
						}
				}
				return bgrImage;
			// Unknown values fall back to the loaded image rather than failing.
			default :
				return rgbImage;
		}
	}

	/**
	 * An inner class, so it reads the enclosing panel's fields and getImage directly.
	 */
	protected class HQSPanelUI extends PanelUI {

		@Override
		public void paint(final Graphics gr, final JComponent c) {
			super.paint(gr, c);
			// Everything below runs only on the first paint; later paints just copy the finished
			// buffer.
			if (buffer == null) {
				Dimension dim = c.getPreferredSize();
				buffer = new BufferedImage(dim.width, dim.height, BufferedImage.TYPE_3BYTE_BGR);

				Graphics2D g = buffer.createGraphics();
				BufferedImage image = getImage();

				//- Use anti-aliased for occuring lines
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				int ih = image.getHeight();
				int iw = image.getWidth();
				int delta = lineDistance;
				int lh = lineHeight;
				// Stripe count: with the 100-pixel fallback image and the defaults 2 and 4, n =
				// (100 - 2) / 6 = 16.
				final int n = (ih - delta) / (delta + lh);
				// The slack is split above and below: ((100 - 2 - 96) / 2) + 2 = 3, so the stripes
				// start at y 3, 9 and so on, and the last one ends at 97.
				int startY = ((ih - delta - n * (delta + lh)) / 2) + delta;
				int startX = 0;

				//- Add image background
				g.drawImage(image, 0, 0, null);

				//- Paint lines
				final Color endColor = new Color(0xff, 0xff, 0xff, 0x00);
				// The stripes fade from this colour at x 0 to fully transparent white at the right
				// edge of the image.
				Color startColor = c.getBackground();
				// Apply gradient background.
				Paint gradient = new GradientPaint(startX, 0, startColor, iw, 0, endColor);
				g.setPaint(gradient);

				for (int i = 0; i < n; i++)
					g.fillRect(startX, startY + i * (lh + delta), dim.width, lh);

				int textOffset = 10;

				//- draw icon if available
				if (icon != null)
					try {
						// The icon is centred vertically, and its left margin equals its top
						// margin: a 32-pixel icon on a 100-pixel image gives x = y = 34, and
						// textOffset becomes 10 + 34 + 32 = 76.
						final int x, y;
						// Count image x position and center vertical
						y = (ih - icon.getIconHeight()) / 2;
						// Calculate here horizontal center (l/r) too.
						x = y;
						// Paint image
						g.drawImage(icon.getImage(), x, y, null);
						// Shift next offset.
						textOffset += x + icon.getIconWidth();
					} catch (Throwable t) {
						t.printStackTrace();
					}

				// Place string at the vertical center of pic.

				if (text != null) {
					g.setPaint(getForeground());

					TextLayout layout = null;
					float ali = 0.0f; // Align left|center|rigth
					FontRenderContext frc = new FontRenderContext(null, true, true);
					// Keeps a 10-pixel right margin, e.g. 512 - 76 - 10 = 426; if there is no
					// room, no text is drawn.
					int wrappingWidth = dim.width - textOffset - 10;
					//- Check for min. wrapping width
					if (wrappingWidth > 0) {

						//- Calculate the max. height for all lines
						String[] arr = text.split("\n");
						int nLines = 0;
						float ascent = 0;

						// The first pass counts the wrapped lines, with blank parts counting as
						// one line each; ascent ends up as the height of the last measured layout,
						// not as a sum.
						for (int i = 0; i < arr.length; i++)
							if (arr[i].trim().length() > 0) {
								AttributedString str = new AttributedString(arr[i]);
								str.addAttribute(TextAttribute.FONT, getFont());
								AttributedCharacterIterator iter = str.getIterator();
								LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);

								while (measurer.getPosition() < iter.getEndIndex()) {
									layout = measurer.nextLayout(wrappingWidth);
									nLines++;
									ascent = layout.getAscent() + layout.getDescent() + layout.getLeading();
								}
							} else
								nLines++;
						//- set y start/x position
						final int yOffset = (dim.height - Math.round(nLines * ascent - ascent * 1.5f)) / 2;
						// For one line of height 24 on a 100-pixel panel, the height term is
						// round(24 - 36) = -12, so the first baseline is at (100 + 12) / 2 = 56;
						// for two lines it is (100 - 12) / 2 = 44.
						int yPos = yOffset;
						int xPos = textOffset;

						// The second pass draws at the baseline yPos; a blank part adds a line of
						// space only after some layout has been measured.
						for (int i = 0; i < arr.length; i++)
							if (arr[i].trim().length() > 0) {
								AttributedString str = new AttributedString(arr[i]);
								str.addAttribute(TextAttribute.FONT, getFont());
								AttributedCharacterIterator iter = str.getIterator();
								LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);

								g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
								while (measurer.getPosition() < iter.getEndIndex()) {
									layout = measurer.nextLayout(wrappingWidth);
									// With ali at 0 the lines are left aligned; 0.5 would centre
									// each line and 1 would right-align it within wrappingWidth.
									layout.draw(g, (float) xPos + ali * (wrappingWidth - layout.getAdvance()), yPos);
									yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();
								}
							} else if (layout != null)
								// New line.
								yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();

						// "Shadow" text.
						g.setPaint(new Color(0, 0, 0, 128));
						// The shadow pass repeats the layout one pixel right and down in
						// half-transparent black, drawn after the foreground text so it lies on
						// top of it.
						yPos = yOffset + 1;
						xPos = textOffset + 1;
						for (int i = 0; i < arr.length; i++)
							if (arr[i].trim().length() > 0) {
								AttributedString str = new AttributedString(arr[i]);
								str.addAttribute(TextAttribute.FONT, getFont());
								AttributedCharacterIterator iter = str.getIterator();
								LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);
								g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
								while (measurer.getPosition() < iter.getEndIndex()) {
									layout = measurer.nextLayout(wrappingWidth);
									layout.draw(g, (float) xPos + ali * (wrappingWidth - layout.getAdvance()), yPos);
									yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();
								}
							} else if (layout != null)
								// New line.
								yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();
					}
				}
				g.dispose();
			}

			// Draws on a copy so that disposing it leaves the caller's Graphics untouched.
			Graphics2D g = (Graphics2D) gr.create();
			g.drawImage(buffer, 0, 0, null);
			g.dispose();
		}
	}

	/**
	 * Demo showing one panel per message type stacked in a grid column, plus a plain panel with
	 * only an icon.
	 */
	public static void main(final String[] args) {
		JFrame frame = new JFrame();
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 100;
		gbc.weighty = 100;

		// Prints the package name and the same resource path the static block tries to load.
		System.out.println(HQSPanel.class.getPackage().getName() + " " + HQSPanel.class.getName().replace('.', '/') + ".jpg");

		HQSPanel item;
		item = new HQSPanel(TYPE_MESSAGE);
		item.setText("Message");
		panel.add(item, gbc);

		gbc.gridy++;
		item = new HQSPanel(TYPE_FATAL);
		item.setText("Fatal");
		panel.add(item, gbc);

		gbc.gridy++;
		item = new HQSPanel(TYPE_ERROR);
		item.setText("Error");
		panel.add(item, gbc);

		gbc.gridy++;
		item = new HQSPanel(TYPE_INFO);
		item.setText("Info");
		panel.add(item, gbc);

		gbc.gridy++;
		item = new HQSPanel(TYPE_QUESTION);
		item.setText("Question\nJordan");
		panel.add(item, gbc);

		gbc.gridy++;
		item = new HQSPanel(TYPE_WARNING);
		item.setText("Warning");
		panel.add(item, gbc);

		gbc.gridy++;
		item = new HQSPanel(TYPE_CONFIG);
		item.setText("Konfiguration");
		panel.add(item, gbc);

		gbc.gridy++;
		// The no-argument constructor keeps TYPE_RGB and shows no text; only the gear icon is
		// added.
		item = new HQSPanel();
		item.setIcon(ICON_CONFIG);
		panel.add(item, gbc);

		gbc.gridy++;

		frame.getContentPane().add(panel);
		frame.pack();
		frame.setVisible(true);
	}
} // HQSPanel
