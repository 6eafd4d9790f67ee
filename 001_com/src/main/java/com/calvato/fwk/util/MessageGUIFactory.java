package com.calvato.fwk.util;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

/**
 * Factory class for message GUIs. The given text is looked up on the
 * FwkPropertyBus; if no property is found, the text itself is used.
 * 
 */

public class MessageGUIFactory extends Fwk
{
	public static final String version = "$Revision: 1.4 $";

	private MessageGUIFactory()
	{}

	/**
	 * @return version of this class.
	 */
	@Override
	public String getVersion()
	{
		return MessageGUIFactory.version;
	}

	/**
	 * An image to paint as a progress bar.
	 */
	protected static Image busyImage = null;

	public static void createProgressFrame(String message)
	{
		// The text is used as a property key with itself as default and shown as the frame title.
		message = FwkPropertyBus.getProperty(message, message);
		JFrame frame = new JFrame(message);
		JPanel panel = new JPanel();
		panel.setUI(new ImagePanelUI());
		panel.setPreferredSize(new Dimension(200, 20));
		frame.getContentPane().add(panel);

		frame.pack();
		frame.setLocation(100, 100);
		frame.setVisible(true);
	}

	/**
	 * Panel UI painting an animated striped busy bar.
	 */
	protected static class ImagePanelUI extends PanelUI
	{
		Image busyImage = null;
		int counter = 0;
		int stepSize = 5;
		Thread thread = null;
		JComponent component;

		public void setStepSize(int size)
		{
			stepSize = size;
		}

		public void createImage(Dimension dim)
		{
			// The image is rebuilt only when the size changes; its width is dim.width + 2 *
			// dim.height so the view can slide up to two stripe widths.
			if (busyImage == null || (((dim.width + 2 * dim.height) != busyImage.getWidth(null)) || (dim.height != busyImage
			        .getHeight(null))))
			{
				// A zero width or height leaves any earlier image unchanged and draws nothing new.
				if (dim.width * dim.height == 0)
					return;
				int busyWidth = dim.width + 2 * dim.height;
				int busyHeight = dim.height;

				busyImage = new BufferedImage(busyWidth, busyHeight, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = (Graphics2D) busyImage.getGraphics();
				g.setColor(Color.red);
				// Each stripe is a parallelogram one height wide, with gaps between. Example:
				// height 20 draws stripes starting at x 0, 40, 80.
				for (int i = 0; i * busyHeight < busyWidth; i += 2)
				{
					GeneralPath path = new GeneralPath();
					path.moveTo(i * busyHeight, 0);
					path.lineTo((i + 1) * busyHeight, 0);
					path.lineTo((i + 2) * busyHeight, busyHeight);
					path.lineTo((i + 1) * busyHeight, busyHeight);
					path.closePath();
					g.fill(path);
				}
			}
		}

		public void paint(Graphics g, JComponent c)
		{
			Dimension size = c.getSize();

			createImage(size);
			if (busyImage != null)
			{
				g.drawImage(busyImage, 0, 0, size.width, size.height, counter, 0, size.width + counter, size.height,
				        null);
				// Shifting by 2 * height, one stripe and one gap, looks seamless, so the offset
				// wraps there. Example: height 20, step 5 gives offsets 0..35.
				if (counter + stepSize >= 2 * size.height)
					counter = 0;
				else
					counter += stepSize;
			}

			component = c;
			if (thread == null)
			{
				// One thread per UI repaints every 100 ms and stops only when the sleep is
				// interrupted.
				thread = new Thread(new Runnable()
				{
					public void run()
					{
						boolean running = true;
						while (running)
						{
							component.repaint();
							try
							{
								Thread.sleep(100);
							}
							catch (Throwable t)
							{
								running = false;
							}
						}
					}
				});
				thread.start();
			}
		}
	}

	public static void main(String[] args)
	{
		FwkContainer.initialize(args);
		createProgressFrame("junk");
	}
}
