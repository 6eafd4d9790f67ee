package com.calvato.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
* Offscreen buffered canvas
*/

public class DoubleBufferedCanvas extends Canvas {

	/**
	 * The size of the off-screen image, it is used to detect if the off-screen
	 * image really needs to be changed. To be used within update as:
	 * <pre>
	 *     g.drawImage (image, xpos, ypos, this);
	 * </pre>
	 * NOTE: The size of the offscreen image only is set right in the method update.
	 * The faster way would be to resize the image in the ComponentListener in:
	 * <PRE>     componentResized (ComponentEvent e)</PRE>
	 */
	private Dimension offDimension;

	/**
	 * The off-screen image, it is used to achieve the double buffering (means
	 * no flickering) .To be used within update as:
	 * <pre>
	 *     g.drawImage (image, xpos, ypos, this);
	 * </pre>
	 */
	private Image offImage;
	/**
	 * Updates the canvas.
	 * <p>
	 * This is a modified version of Canvas.update which eliminates the need to
	 * clear the canvas before it can be painted because it would imply that the
	 * area is displayed twice:<br>
	 * <code>Graphics.clearRect(x, y, width, height) and Graphics.paint(...)</code>
	 * <p>
	 * In contrast to the original this version of update displays the canvas
	 * with a cleared background by filling the canvas region with the background color:<br>
	 * <code>Graphics.setColor(this.getBackground()); Graphics.fillRect(x, y, width, height)</code>
	 * <p>
	 */

	public void update(Graphics g) {
		// *************************************************************************
		// update
		// *************************************************************************
		Dimension d = getSize();
		// The buffer is rebuilt only when there is none yet or the size has changed, so a resize
		// is handled on the next update.
		if((offImage == null) || (d.width != offDimension.width)
			|| (d.height != offDimension.height)) {
				offDimension = d;
				offImage = createImage(d.width, d.height);
		}
		Graphics offGraphics = offImage.getGraphics();
		Color color = getForeground();

		// clear the exposed area
		offGraphics.setColor(getBackground());
		// The whole buffer is cleared with the background color on every update, so paint always
		// draws onto a clean image.
		offGraphics.fillRect(0, 0, d.width, d.height);
		offGraphics.setColor(color);
		paint(offGraphics);
		// The finished frame is copied in a single draw, which prevents flicker.
		g.drawImage(offImage, 0, 0, this);

	}

}
