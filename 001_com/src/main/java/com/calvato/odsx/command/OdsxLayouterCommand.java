package com.calvato.odsx.command;

import com.calvato.fwk.FwkApplicationBus;
import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLayoutableInterface;
import com.calvato.interfaces.p2d.P2DLayouterInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;
import com.calvato.p2d.P2DText;
import com.calvato.p2d.P2DTextModel;
import com.calvato.p2d.P2DTextView;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.io.StringWriter;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.EventObject;

/**
 * <code>OdsxLayouterCommand</code> sends the resources related to this command 
 * to another application that implements the <code>P2DLayouterInterface</code>.
 * 
 * This class implements the interface <code>P2DLayoutableInterface</code>.
 * 
 * @see com.calvato.interfaces.p2d.P2DLayoutableInterface
 * @see com.calvato.interfaces.p2d.P2DLayouterInterface
 *
 * @version   $Revision: 1.4 $
 */
public class OdsxLayouterCommand extends FwkCommand implements P2DLayoutableInterface
{
	public final static String version = "$Revision: 1.4 $";

	//=========================================
	// Revisionsauskunft
	//=========================================
	public String getVersion()
	{
		return version;
	}

	//=========================================
	// Konstruktor
	//=========================================
	/**
	 * This constructor configures this command the text key, command name and icon key of this <code>OdsxLayouterCommand</code>.
	 *
	 * @param controller an implementation of the interface <code>FwkControllerInterface</code>,
	 * for example an instance of <code>OdsxPresentableElement</code>.
	 *
	 * @see com.calvato.odsx.OdsxPresentableElement
	 */
	public OdsxLayouterCommand(FwkControllerInterface controller)
	{
		super(controller);

		setTextKey("Odsx.Text.ToLayouter");
		setCommandName("ToLayouter");
		setIconKey("Icon.Quasar");
	}

	/**
	 * <code>execute(EventObject)</code> sends this command to another application that implements
	 * the <code>P2DLayouterInterface</code>.
	 *
	 * @param event is an <code>EventObject</code> that has been fired by some GUI component that
	 * can perform a command.
	 * @return <code>true</code> if the command was executed correctly, <code>false</code> else.
	 */
	public boolean execute(EventObject event)
	{
		OdsxPresentableElementInterface presentable = null;

		try
		{
			// A controller of the wrong type throws here; the exception is dropped and the null
			// check below handles it.
			presentable = (OdsxPresentableElementInterface)getController();
		}
		catch (Throwable t)
		{
		}

		if (presentable == null)
		{
			// The exception object is made but not thrown; false is the result the caller sees.
			new FwkException(
							  -1073676289,
							  "$RCSfile: OdsxLayouterCommand.java,v $",
							  "$Revision: 1.4 $",
							  "XY 2001-01-15 14:28",
							  "There isn\'t a controller available.",
							  this,
							  null
							 );

			return false;
		}

		Object arr[] =
			FwkApplicationBus.findMultipleApplications("*",
														FwkContainer.getDataFlavor(P2DLayouterInterface.class));

		// With no running layouter application the command does nothing and returns false.
		if ((arr == null) || (arr.length == 0)) { return false; }

		// Only the first layouter found gets this command; any others are ignored.
		P2DLayouterInterface layouter = (P2DLayouterInterface)arr[0];
		layouter.addLayoutable(this);

		return true;
	}

	//=========================================
	// P2DLayoutableInterface implementieren
	//=========================================
	/**
	 * Returns the resource of this controller.<br>
	 *
	 * @return a <code>P2DComponentInterface</code> the resource.
	 */
	public P2DComponentInterface getTopLevelComponent()
	{
		OdsxPresentableElementInterface presentable = null;

		try
		{
			// Same controller check as in execute; null is returned when no presentable element is
			// available.
			presentable = (OdsxPresentableElementInterface)getController();
		}
		catch (Throwable t)
		{
		}

		if (presentable == null)
		{
			new FwkException(
							  -1073676289,
							  "$RCSfile: OdsxLayouterCommand.java,v $",
							  "$Revision: 1.4 $",
							  "XY 2001-01-15 14:28",
							  "There isn\'t a controller available.",
							  this,
							  null
							 );

			return null;
		}

		StringWriter writer = new StringWriter();

		try
		{
			// Failures while writing the header are dropped, so the text may be empty or partial.
			presentable.getPresentationString(writer,"Header only", null, null);
		}
		catch (Throwable t)
		{
		}

		P2DText textComponent = new P2DText("Header "+presentable.getShortName());
		// Model and view are set before the text so the text is split and drawn with this class's
		// name and value layout.
		textComponent.setModel(new TextModel());
		textComponent.setView(new TextView());
		textComponent.setText(writer.toString());
		textComponent.setColor(presentable.getOdsxFilter().getColor(presentable));
		textComponent.setRatioFix(false);

		return textComponent;
	}



	/**
	 * This is an inner class of class <code>OdsxLayouterCommand</code>. It is a view
	 * for the text field class <code>P2DText</code>.
	 */
	static public class TextView extends P2DTextView
	{
		//=========================================
		// zeichen
		//=========================================
		/**
		 * Draws the text entries to the top left corner of the given <code>P2DText</code>'s rectangle.
		 *
		 * @param component an instance of <code>P2DText</code>.
		 * @param container the background container in which component <code>c</code> is painted regularly.
		 * @param g the <code>Graphics2D</code> to paint on. If the component's attributed text is null or
		 * empty, this function will return without painting.
		 *
		 * @see java.awt.Graphics2D
		 * @see java.awt.font.TextAttribute
		 * @see java.text.AttributedCharacterIterator
		 * @see java.text.AttributedString
		 * @see java.awt.font.LineBreakMeasurer
		 * @see java.awt.font.TextLayout
		 * @see java.awt.font.FontRenderContext
		 */
		public void draw(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g)
		{
			// check if we have things to paint
			FwkArrayInterface arr = ((P2DTextInterface)component).getAttributedText();

			// Nothing is drawn for a null or empty attributed text.
			if ((arr == null) || (arr.size() == 0))
			{
				return;
			}

			int size = arr.size();

			int yvar = 0;
			float width = (float)component.getWidth();

			double maxheight = component.getHeight();
			TextLayout layout = null;
			// Text is measured with an identity transform and with antialiasing and fractional
			// metrics on.
			FontRenderContext frc = new FontRenderContext(null, true, true);

			int i = 0;
			float valOffset = 0;

			// name part
			while ((i < size) && (yvar <= maxheight))
			{
				AttributedString str = (AttributedString)arr.get(i);
				// Skips the value entry that follows each name.
				i += 2;

				AttributedCharacterIterator iter = str.getIterator();
				LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);

				while ((measurer.getPosition() < iter.getEndIndex()) && (yvar <= maxheight))
				{
					layout = measurer.nextLayout(width);
					// The baseline is the running height plus the ascent; a line is drawn only if
					// its baseline fits in the height.
					yvar += layout.getAscent();

					if (yvar <= maxheight)
					{
						layout.draw(g, 0.0f, (float)yvar);
					}

					yvar += layout.getDescent() + layout.getLeading();

					// The widest name line sets where the value column starts.
					valOffset = Math.max(valOffset, layout.getAdvance());
				}
			}

			// value part
			i = 1;
			// Values start again at the top, so each value lines up with its name only when both
			// take the same number of lines.
			yvar = 0;
			// Example: widest name 42.5 plus the 10 point gap puts the values at x = 52.5.
			valOffset += 10.0f;

			// Entries at odd indexes are values, drawn from the value offset.
			while ((i < size) && (yvar <= maxheight))
			{
				AttributedString str = (AttributedString)arr.get(i);
				i += 2;

				AttributedCharacterIterator iter = str.getIterator();
				LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);

				while ((measurer.getPosition() < iter.getEndIndex()) && (yvar <= maxheight))
				{
					// Values are wrapped to the full width even though they start at the offset,
					// so long values can run past the right edge.
					layout = measurer.nextLayout(width);
					yvar += layout.getAscent();

					if (yvar <= maxheight)
					{
						layout.draw(g, valOffset, (float)yvar);
					}

					yvar += layout.getDescent() + layout.getLeading();
				}
			}
		}
	}

	/**
	 * This is an inner class of class <code>OdsxLayouterCommand</code>. It is a model
	 * for the text field class <code>P2DText</code>.
	 */
	static public class TextModel extends P2DTextModel
	{
		public TextModel()
		{
			super();
		}

		/**
		 * This model splits each text line at its first tab into a bold name part and a value part.
		 * The parts are returned alternately in the <code>FwkArrayInterface</code>.
		 *
		 * @param component the <code>P2DTextInterface</code> that will be painted using this model.
		 * @return a <code>FwkArrayInterface</code> holding name and value parts of the <code>P2DText</code>'s field <code>text</code>
		 * in alternating order.
		 */
		public FwkArrayInterface getAttributedText(P2DTextInterface component)
		{
			FwkArray ret = new FwkArray();

			if ((text != null) && (attributor != null))
			{
				FwkAppearanceInterface a = component.getAppearance();
				AttributedString as;

				int size = text.size();

				if (size > 0)
				{

					int index;

					for (int i = 0; i < size; i++)
					{
						String line = (String)text.get(i);

						// A tab at index 0 does not count as a name split; that line goes to the
						// branch without a name.
						if ((index = line.indexOf('\t')) > 0)
						{
							// Reiter gefunden
							as = new AttributedString(line.substring(0, index));
							as.addAttribute(TextAttribute.FONT, a.getFont());
							as.addAttribute(TextAttribute.FOREGROUND, a.getColor());
							// Only the name part is bold; both parts get the appearance's font and
							// color.
							as.addAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
							ret.add(as);

							as = new AttributedString(line.substring(index + 1));
							as.addAttribute(TextAttribute.FONT, a.getFont());
							as.addAttribute(TextAttribute.FOREGROUND, a.getColor());
							ret.add(as);
						} else
						{
							// kein Name vor einem Reiter: leerer Namensteil
							as = new AttributedString(" ");
							as.addAttribute(TextAttribute.FONT, a.getFont());
							as.addAttribute(TextAttribute.FOREGROUND, a.getColor());
							ret.add(as);

							if (line.length() != 0)
							{
								// Only the one leading tab is removed; "\tabc" becomes "abc" and a
								// lone "\t" becomes a space.
								if (line.startsWith("\t"))
								{
									if (line.length() > 1)
									{
										as = new AttributedString(line.substring(1));
									} else
									{
										as = new AttributedString(" ");
									}
								}
								else
								{
									as = new AttributedString(line);
								}

								as.addAttribute(TextAttribute.FONT, a.getFont());
								as.addAttribute(TextAttribute.FOREGROUND, a.getColor());
								ret.add(as);
							} else
							{
								as = new AttributedString(" ");
								as.addAttribute(TextAttribute.FONT, a.getFont());
								as.addAttribute(TextAttribute.FOREGROUND, a.getColor());
								ret.add(as);
							}
						}
					}
				}
			}

			return ret;
		}
	}

}
