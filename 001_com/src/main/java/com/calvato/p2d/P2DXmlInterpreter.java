package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class P2DXmlInterpreter
{
	//
	// Encode classes.
	//

	public static String encode_com_calvato_interfaces_p2d_P2DBoundingBoxInterface(P2DBoundingBoxInterface v)
	{
		if (v != null)
		{
			// Encode info relative to the bounding box.
			/**
			 * lx, ly, ux, uy
			 */
			Point2D lp = v.getLower();
			Point2D up = v.getUpper();
			// Output is "lx, ly, ux, uy", the comma-separated form the decoder below expects.
			return "" + lp.getX() + ", " + lp.getY() + ", " + up.getX() + ", " + up.getY();
		}
		else
			return null;
	}

	//
	// Decode classes.
	//

	public static P2DBoundingBoxInterface decode_com_calvato_interfaces_p2d_P2DBoundingBoxInterface(String v)
	{
		StringTokenizer tok;
		int counter = 0;
		float[] box;

		tok = new StringTokenizer(v, ",");
		box = new float[4];
		try
		{
			while (tok.hasMoreTokens())
			{
				// More than four tokens overflow box, the exception is caught and printed, and
				// counter stays at 4, so the first four values still give a box.
				box[counter] = Float.parseFloat(tok.nextToken());
				++counter;
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		// Fewer than four parseable values, or a bad number among the first four, yields null
		// rather than a partial box; "0, 0, 10, 5" gives lower (0,0) and upper (10,5).
		if (counter == 4)
			return new P2DBoundingBox(box[0], box[1], box[2], box[3]);
		else
			return null;
	}

	//
	// Encode classes.
	//

	public static String encode_com_calvato_interfaces_p2d_P2DAxisTypeInterface(P2DAxisTypeInterface v)
	{
		// Produces "log(x)" style text; the decoder upper-cases input and only checks the first
		// letter after '(', so the closing parenthesis is never required.
		if (v.isLog())
			return "log(" + v.getStringValue() + ")";
		else
			return "" + v.getStringValue();
	}

	//
	// Decode classes.
	//

	public static P2DAxisTypeInterface decode_com_calvato_interfaces_p2d_P2DAxisTypeInterface(String v)
	{
		int index;

		// Matching is case-insensitive and by prefix, so "xAxis" decodes as X; unrecognised text,
		// or "log" without '(', returns null.
		v = v.toUpperCase();
		if (v.startsWith("LOG"))
		{
			index = v.indexOf('(');
			if (index >= 0)
			{
				// Get rid of the "Log(" first.
				v = v.substring(index + 1).trim();
				if (v.startsWith("X"))
					return P2DAxisType.LOG_X;
				else if (v.startsWith("Y"))
					return P2DAxisType.LOG_Y;
				else if (v.startsWith("Z"))
					return P2DAxisType.LOG_Z;
			}
		}
		else
		{
			if (v.startsWith("X"))
				return P2DAxisType.X;
			else if (v.startsWith("Y"))
				return P2DAxisType.Y;
			else if (v.startsWith("Z"))
				return P2DAxisType.Z;
		}
		return null;
	}

	//
	// Encode classes.
	//

	public static String encode_java_awt_Shape(Shape v)
	{
		int index;
		double[] p = new double[6];
		PathIterator iterator;
		StringBuffer buffer = new StringBuffer();

		// Identity transform, the coordinates are kept as they are.
		AffineTransform b2D = new AffineTransform();

		// Get the path iterator.
		// Using an empty transform is ok !
		iterator = v.getPathIterator(b2D);

		// Output starts with the winding rule, then one ";key=coords" entry per segment, for
		// example "wr=1;mt=0.0,0.0;lt=10.0,0.0;c"; decode_java_awt_Shape reads this format back.
		buffer.append("wr=" + iterator.getWindingRule());
		while (!iterator.isDone())
		{
			index = iterator.currentSegment(p);
			switch (index)
			{
				case PathIterator.SEG_MOVETO : // moveTo, p[0:1]
					buffer.append(";mt=" + p[0] + "," + p[1]);
					break;
				case PathIterator.SEG_LINETO : // lineTo, p[0:1]
					buffer.append(";lt=" + p[0] + "," + p[1]);
					break;
				case PathIterator.SEG_QUADTO : // quadTo, p[0:3]
					buffer.append(";qt=" + p[0] + "," + p[1] + "," + p[2] + "," + p[3]);
					break;
				case PathIterator.SEG_CUBICTO : // cubicTo, p[0:5]
					buffer.append(";ct=" + p[0] + "," + p[1] + "," + p[2] + "," + p[3] + "," + p[4] + "," + p[5]);
					break;
				case PathIterator.SEG_CLOSE : // closePath
					buffer.append(";c");
					break;
			}
			iterator.next();
		}
		return buffer.toString();
	}

	//
	// Decode classes.
	//

	public static Shape decode_java_awt_Shape(String v)
	{
		StringTokenizer tok;
		int type, counter = 0;
		float[] p;
		GeneralPath shape;
		String token;
		StringTokenizer st;
		int index;

		type = -1;
		p = new float[6];
		shape = new GeneralPath();
		tok = new StringTokenizer(v, ";=");
		try
		{
			while (tok.hasMoreTokens())
			{
				// Splitting on both ';' and '=' turns "wr=1;mt=0.0,0.0;c" into wr, 1, mt, 0.0,0.0,
				// c; a token holding a comma is coordinates for the last key seen in type.
				token = tok.nextToken().trim();
				index = token.indexOf(',');
				// A one-number token such as "5" has no comma and falls to the key branch, where
				// it matches nothing and is skipped.
				if (index > 0)
				{
					// Coordinates of a "mt", "lt", "qt" or "ct" segment.
					st = new StringTokenizer(token, ",");
					switch (type)
					{
						case PathIterator.SEG_MOVETO : // moveTo, p[0:1]
							try
							{
								counter = 0;
								// Missing coordinates leave the previous segment's values in p, so
								// "lt=3" reuses the old p[1] as y.
								while (counter < 2 && st.hasMoreTokens())
									p[counter++] = Float.parseFloat(st.nextToken().trim());
								// A lineTo, quadTo or curveTo before any moveTo makes GeneralPath
								// throw; the per-segment catch logs it and decoding goes on with
								// the next token.
								shape.moveTo(p[0], p[1]);
							}
							catch (Throwable tCubic)
							{
								System.err.println("P2DWmlInterpreter.decode_java_awt_Shape");
								System.err.println("\tError while reading a moveTo segment!");
							}
							break;
						case PathIterator.SEG_LINETO : // lineTo, p[0:1]
							try
							{
								counter = 0;
								while (counter < 2 && st.hasMoreTokens())
									p[counter++] = Float.parseFloat(st.nextToken().trim());
								shape.lineTo(p[0], p[1]);
							}
							catch (Throwable tCubic)
							{
								System.err.println("P2DWmlInterpreter.decode_java_awt_Shape");
								System.err.println("\tError while reading a lineTo segment!");
							}
							break;
						case PathIterator.SEG_QUADTO : // quadTo, p[0:3]
							try
							{
								counter = 0;
								while (counter < 4 && st.hasMoreTokens())
									p[counter++] = Float.parseFloat(st.nextToken().trim());
								shape.quadTo(p[0], p[1], p[2], p[3]);
							}
							catch (Throwable tCubic)
							{
								System.err.println("P2DWmlInterpreter.decode_java_awt_Shape");
								System.err.println("\tError while reading a cubicTo segment!");
							}
							break;
						case PathIterator.SEG_CUBICTO : // cubicTo, p[0:5]
							try
							{
								counter = 0;
								while (counter < 6 && st.hasMoreTokens())
									p[counter++] = Float.parseFloat(st.nextToken().trim());
								shape.curveTo(p[0], p[1], p[2], p[3], p[4], p[5]);
							}
							catch (Throwable tCubic)
							{
								System.err.println("P2DWmlInterpreter.decode_java_awt_Shape");
								System.err.println("\tError while reading a cubicTo segment!");
							}
							break;
						default :
							System.err.println("P2DWmlInterpreter.decode_java_awt_Shape");
							System.err.println("\tError while reading from shape string!");
					}
				}
				else
				{
					// This is a segment key, "c" or the winding rule.
					if (token.compareTo("c") == 0)
						shape.closePath();
					else if (token.compareTo("ct") == 0)
						type = PathIterator.SEG_CUBICTO;
					else if (token.compareTo("lt") == 0)
						type = PathIterator.SEG_LINETO;
					else if (token.compareTo("mt") == 0)
						type = PathIterator.SEG_MOVETO;
					else if (token.compareTo("qt") == 0)
						type = PathIterator.SEG_QUADTO;
					// Set the winding rule.
					else if (token.compareTo("wr") == 0)
						shape.setWindingRule(Integer.parseInt(tok.nextToken().trim()));
				}
			}
		}
		catch (Throwable t)
		{
			// On any uncaught error the shape built so far is still returned, never null.
			t.printStackTrace();
		}
		// Return the created shape.
		return shape;
	}

	// Stub: only makes sure an array exists, the nodes are not read.
	public static FwkArrayInterface readXML(NodeList comp, FwkArrayInterface pVec)
	{
	if (pVec == null)
		pVec = new FwkArray();
	return pVec;
	}

	public static P2DComponentInterface[] readXML(String fileName)
	{
		P2DComponentInterface[] res = null;
		NodeList comp;
		FwkArrayInterface pVec;

		try
		{
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Validation is on, so a file without a matching DTD reports errors through the
			// parser.
			docBuilderFactory.setValidating(true);
			// Do not resolve external entities.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Use the factory to get a new DocumentBuilder 
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			// Use the DocumentBuilder to parse the XML file and return a
			// Document object that represents the underlying XML document 
			Document doc = docBuilder.parse(new File(fileName));
			// Normalize the content by joining adjacent text nodes and removing
			// empty ones.
			doc.getDocumentElement().normalize();
			// The nodes are gathered into pVec, but res is never filled from it, so this method
			// returns null on success and on failure.
			pVec = new FwkArray();
			// Use the Document object for what we call in XML/DOM
			// terminology to "walk the tree" 
			comp = doc.getDocumentElement().getChildNodes();
			readXML(comp, pVec);
		}
		catch (SAXParseException err)
		{
			System.out.println("** Parsing error" + ", line " + err.getLineNumber() + ", uri " + err.getSystemId());
			System.out.println("   " + err.getMessage());
		}
		catch (SAXException e)
		{
			Exception x = e.getException();
			((x == null) ? e : x).printStackTrace();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		// Return.
		return res;
	}
}
