package com.calvato.athosconfig.xml;

import com.calvato.athosconfig.GUIFactoryIF;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.lang.reflect.Method;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the default component builder implementation, creating objects from an XML document.
 * 
 * @see com.calvato.athosconfig.GUIFactoryIF
 * @see com.calvato.athosconfig.xml.Aliases
 */
public class Factory implements GUIFactoryIF {
	/**
	 * The factory's instance object.
	 * Only initialized on first call.
	 */
	static Factory instance = null;

	/**
	 * The default package for element class names without a package.
	 */
	static final String PACKAGE = Factory.class.getPackage().getName();

	/**
	 * Table that stores references to {@link com.calvato.athosconfig.xml.Factory.Base Base } objects where the key is the reference object.
	 * The created objects are mapped to that key, see the {@link #getReference(Object) } method.
	 */
	protected HashMap baseRef;

	/**
	 * Table that maps each created object to its reference key.
	 */
	protected HashMap objRef = new HashMap();

	/**
	 * Creates a new factory. Usually obtained through the {@link #getInstance() } method.
	 */
	public Factory() {
		baseRef = new HashMap();
	}

	/**
	 * A factory is a singleton.
	 * 
	 * @return - the factory's instance object.
	 */
	public static Factory getInstance() {
		if (instance == null) {
			instance = new Factory();
		}
		return instance;
	}

	/**
	 * Does the prepare step.
	 * 
	 * @param ref
	 *            - the reference object's key.
	 * @param doc
	 *            - the document to use.
	 * @throws Exception
	 *             - if something went wrong.
	 */
	public void initialize(Object ref, Document doc) throws Exception {
		// Setup runs only once per reference key. A second call with the same key and another
		// document is ignored, and the first document stays in use.
		Base base = (Base)baseRef.get(ref);
		if (base == null) {
			base = new Base();

			baseRef.put(ref, base);
			base.doc = doc;

			// The look and feel is global to the JVM, so the first initialization on Windows
			// changes it for every window. Only the first installed look and feel whose name
			// contains "WINDOWS" is applied.
			if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") >= 0) {
				/* Try to set Windows L&F defaults */
				UIManager.LookAndFeelInfo arr[] = UIManager.getInstalledLookAndFeels();
				boolean found = false;
				for (int i = 0; !found && i < arr.length; i++) {
					found = arr[i].getName().toUpperCase().indexOf("WINDOWS") >= 0;
					if (found) {
						UIManager.setLookAndFeel(arr[i].getClassName());
					}

				}
				// Swing looks up this class by name and calls its static createUI, so the class
				// must stay public and keep that method.
				UIManager.put("ToolTipUI", ToolTipUI.class.getName());
			}

			// Aliases must be loaded before properties, because the properties element may itself
			// be named through an alias.
			base.doc = doc;

			/* Load aliases */
			NodeList nodeList = doc.getElementsByTagName("com.calvato.athosconfig.xml.Aliases");
			int size = nodeList.getLength();
			if (size > 0) {
				// Only the first Aliases element in the document is used. It is built by create
				// before base.aliases is set, so its own tag is resolved without aliases.
				base.aliases = (Aliases)create(ref, nodeList.item(0));
			} else {
				/* No aliases found: use empty aliases */
				base.aliases = new com.calvato.athosconfig.xml.Aliases();
			}

			/* Load properties */
			nodeList = doc.getElementsByTagName("com.calvato.athosconfig.xml.Properties");
			size = nodeList.getLength();
			if (size == 0) {
				/*
				 * No properties with default names found, try to find with the aliases
				 */
				Iterator it = base.aliases.keySet().iterator();
				Object key = null;
				boolean found = false;
				while (!found && it.hasNext()) {
					key = it.next();
					// Only the first alias that maps to the Properties class is tried. If no alias
					// matches, size stays 0 and empty properties are used.
					found = base.aliases.get(key).toString().equals("com.calvato.athosconfig.xml.Properties");
				}
				if (found && key != null) {
					nodeList = doc.getElementsByTagName(key.toString());
					size = nodeList.getLength();
				}
			}
			Element prop = null;

			/*
			 * Try to find properties with a locale matching the current locale
			 */
			if (size > 0) {
				Locale locale = Locale.getDefault();
				String lang = locale.getLanguage();
				// For example, language "en" and country "US" give "en_US". The first element
				// whose locale matches either the full form or the bare language is taken,
				// whichever comes first in document order.
				String country = lang + "_" + locale.getCountry();
				Element defaultProp = null;
				for (int i = 0; prop == null && i < size; i++) {
					Element p = (Element)nodeList.item(i);
					if (p.hasAttribute("locale")) {
						String attr = p.getAttribute("locale");
						if (attr.equals(country)) {
							prop = p;
						} else if (attr.equals(lang)) {
							prop = p;
						}
					} else if (defaultProp == null) {
						/* Store first properties with no locale found */
						defaultProp = p;
					}
				}

				/* If no locale properties were found, use default */
				if (prop == null) {
					// This is the first element without a locale attribute. If every element has a
					// locale and none matches, prop stays null and empty properties are created.
					prop = defaultProp;
				}
			}

			if (prop == null) {
				/* No properties found, make a new properties */
				base.properties = new Properties();
			} else {
				/* Create properties from document */
				base.properties = (Properties)create(ref, prop);
			}
		}
	}

	/**
	 * Recursive utility method that searches all properties contained in an attribute value, replaces them in the attribute
	 * value and returns the string that contains the replaced properties.
	 * 
	 * The properties references take the form of ${propertyName}
	 * 
	 * As a property value can contain other properties references, the function is called again while references remain.
	 * 
	 * @param properties
	 *            - the properties to search.
	 * @param val
	 *            - the attribute value to search.
	 * @return - the string with replaced properties.
	 */
	protected String replaceProperty(Properties properties, String val) {
		// Substitution is textual: "a${x}b" with x=1 becomes "a1b". An unknown name is put back
		// unchanged as "${name}", so the result can still hold references.
		int idx = val.indexOf("${");
		if (idx >= 0) {
			StringBuffer buf = new StringBuffer();

			/* Position of the end of the previous property */
			int idx2 = -1;

			/* Flag needed to escape of the while loop */
			boolean stop = false;

			/* Find and replace all properties */
			while (!stop && idx >= 0) {
				/* Append everything that is between the previous and this property */
				buf.append(val.substring(idx2 + 1, idx));

				/* Search for end of property */
				idx2 = val.indexOf('}', idx);

				// A '}' can never sit at index 0 here, since it is searched from the "${"
				// position, so a positive index always means a closing brace was found.
				if (idx2 > 0) {
					/* end found */
					String prop = val.substring(idx + 2, idx2);

					/* Get the property value */
					String propVal = properties.getProperty(prop, "${" + prop + "}");

					/* replace in buffer */
					buf.append(propVal);

					/*
					 * Find next property, if no more properties are found, add everything that is after the end of the current property
					 */
					idx = val.indexOf("${", idx2);
					// When no reference follows, any tail is appended and the loop exits
					// through idx < 0 with stop still false.
					if (idx < 0) {
						if (idx2 + 1 < val.length()) {
							buf.append(val.substring(idx2 + 1, val.length()));
						}
					}
				} else {
					/*
					 * If no end was found, just append the rest of the attribute value and stop the replacement
					 */
					buf.append(val.substring(idx, val.length()));
					stop = true;
				}
			}

			/* If stopped, return the buffer content */
			if (stop) {
				// A stop here means an unclosed "${". The buffer is then returned without a
				// further pass, so nested references are not expanded.
				return buf.toString();
			}

			/* Search if there are still properties */
			idx = buf.toString().indexOf("${");
			// The equality test ends the recursion when a pass changed nothing, for example when
			// only unknown names remain. Without it, "${missing}" would recurse forever.
			if (idx < 0 || buf.toString().equals(val)) {
				/*
				 * No properties left in the buffer, or nothing could be replaced, return.
				 */
				return buf.toString();
			}

			/*
			 * Properties still exist, make a recursive call, substituting the replacements
			 */
			return replaceProperty(properties, buf.toString());
		} else {
			/*
			 * No properties in this value. nothing needs to be done
			 */
			return val;
		}
	}

	/**
	 * Utility that generates the setter's name from the attribute name as follow:
	 * <ul>
	 * <li>the first letter is extracted;</li>
	 * <li>replaced with upper case;</li>
	 * <li>and glued at the beginning of the remaining chars.</li>
	 * </ul>
	 * This method does not check for the setter's existence and validity.
	 * 
	 * @param attr
	 *            - the XML attribute to search.
	 * @return - the name of the setter method.
	 */
	protected String getMethodName(Attr attr) {
		String name = attr.getName();
		// Example: an attribute "title" maps to "setTitle". An empty attribute name would throw
		// here, since substring(0, 1) needs at least one character.
		return "set" + name.substring(0, 1).toUpperCase() + name.substring(1, name.length());

	}

	/**
	 * Gets a key and returns the value of a property, searching the base properties. If the property is not found, the default value
	 * is returned.
	 * 
	 * @param ref
	 *            - the reference object.
	 * @param key
	 *            - the property key.
	 * @param def
	 *            - the default property value.
	 * @return - the property found or the default value specified if not found.
	 */
	public String getProperty(Object ref, String key, String def) {
		String ret = def;
		Base base = (Base)baseRef.get(ref);
		if (base != null) {
			// The default value is also run through substitution, so a def holding "${...}" is
			// expanded as well.
			ret = base.properties.getProperty(key, def);

			/*
			 * Replace the properties found in the found properties.
			 */
			ret = replaceProperty(base.properties, ret);
		}
		return ret;
	}

	/**
	 * This method is the entry of the component generation step. The component description is searched in the XML document with
	 * <code>pattern</code>, which should be a regular expression of the element name. <br>
	 * If no such element exists in document, the aliases are searched.
	 * 
	 * If an alias matches, the component is built from the aliased element.
	 * 
	 * If all these steps do not bring to a defined component description, an error is printed and <code>null</code> is returned.
	 * 
	 * @param ref
	 *            - the reference object's key.
	 * @param pattern
	 *            - the element <b>regular expression</b> or alias name.
	 * @return - the built component.
	 * @throws Exception
	 *             - in case of problem.
	 */
	public Object create(Object ref, String pattern) throws Exception {
		Object ret = null;
		Base base = (Base)baseRef.get(ref);
		if (base != null) {
			// Only direct children of the document's root element are searched.
			NodeList nodeList = base.doc.getDocumentElement().getChildNodes();
			int size = nodeList.getLength();
			Element used = null;

			/*
			 * Search the first element whose name matches the pattern
			 */
			for (int i = 0; used == null && i < size; i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					used = (Element)nodeList.item(i);
					// String.matches needs the whole tag name to match the pattern, not just a
					// part of it.
					if (!used.getTagName().matches(pattern)) {
						used = null;
					}
				}
			}

			if (used != null) {
				/*
				 * We found our element to use, make it.
				 */
				ret = create(ref, used);
			} else {
				/*
				 * No value, search in aliases
				 */
				Iterator it = base.aliases.keySet().iterator();
				boolean found = false;
				String key = null;
				String val = null;

				/*
				 * Browse all aliases until value is found.
				 */
				while (!found && it.hasNext()) {
					key = it.next().toString();
					val = base.aliases.getProperty(key);
					// Each alias found this way is retried by its key as a pattern. The key is
					// used as a regular expression, so keys containing regex characters may match
					// other tags or none.
					found = val != null && val.matches(pattern);
				}

				if (found && key != null) {
					/*
					 * Value is found, do creation request with new value.
					 */
					ret = create(ref, key);
				} else {
					System.err.println("Element with pattern \"" + pattern + "\" not found.");
				}
			}
		}
		return ret;
	}

	/**
	 * The creation of the object called by another method, or other object of the same type.
	 * 
	 * It means that the construction come from an aggregate anywhere on the document, and not the root element directly.
	 * 
	 * @param ref
	 *            - the reference object's key.
	 * @param node
	 *            - the node to use.
	 * @return - the built object.
	 * @throws Exception
	 *             - in case of problem.
	 */
	public Object create(Object ref, Node node) throws Exception {
		Object ret = null;
		Base base = (Base)baseRef.get(ref);
		// Text, comment and other non-element nodes give null, so the child loop below skips them.
		if (base != null && node.getNodeType() == Node.ELEMENT_NODE) {
			/*
			 * First thing is to get the target class. It is the name of the tag or an alias.
			 */
			String className = ((Element)node).getTagName();
			if (base.aliases != null) {
				if (base.aliases.getProperty(className) != null) {
					className = base.aliases.getProperty(className);
				}
			}

			// A name without a dot is taken to be in this factory's own package.
			if (className.indexOf('.') < 0) {
				className = PACKAGE + "." + className;
			}

			/*
			 * Then, create the object.
			 */
			Class clazz = Class.forName(className);
			// The class needs a public no-argument constructor. Errors from loading or
			// instantiating the class are passed on to the caller.
			ret = clazz.newInstance();

			/*
			 * Remember the reference key of the created object.
			 */
			objRef.put(ret, ref);

			/*
			 * Set the attributes using setters.
			 */
			Class[] params = new Class[] {String.class};
			NamedNodeMap map = node.getAttributes();
			int size = map.getLength();
			for (int i = 0; i < size; i++) {
				Attr attr = (Attr)map.item(i);
				try {
					/* Get setter method */
					Method m = clazz.getMethod(getMethodName(attr), params);

					try {
						/* call method */
						m.invoke(ret, new String[] {replaceProperty(base.properties, attr.getValue())});
					} catch (Throwable t) {
						System.err.println("Cannot call setter method \"" + getMethodName(attr) + "\" for attribute \"" + attr.getName()
								+ "\" in class \"" + clazz.getName() + "\".");
					}
				} catch (Throwable t) {
					/*
					 * Hey: No setter method ! no method, no party O:-)
					 */
					System.err.println("No setter method for attribute \"" + attr.getName() + "\" in class \"" + clazz.getName() + "\".");
				}
			}

			/*
			 * After standard tag creation, browse the children's tags and add them to the father.
			 */
			NodeList nodeList = node.getChildNodes();
			size = nodeList.getLength();
			for (int i = 0; i < size; i++) {
				/* Create the child */
				Object child = create(ref, nodeList.item(i));

				if (child != null) {
					/*
					 * Search for the adding method;
					 */
					params = new Class[] {child.getClass()};
					// The exact "add" overload for the child's class is tried first, then each
					// superclass in turn.
					Method m = getMethodForClass(clazz, child.getClass());

					if (m == null) {
						/*
						 * No simple class match found, browse all interfaces to find match.
						 */
						Class arr[] = child.getClass().getInterfaces();
						boolean found = false;
						m = null;
						// Interfaces are tried from last declared to first, using methods named
						// "add" plus the simple interface name. Only interfaces the child's class
						// declares directly are considered, not inherited ones.
						for (int n = arr.length - 1; !found && n >= 0; n--) {
							String mName = arr[n].getName();
							params = new Class[] {arr[n]};

							int idx = mName.lastIndexOf('.');
							if (idx > 0) {
								mName = mName.substring(idx + 1, mName.length());
							}

							try {
								m = clazz.getMethod("add" + mName, params);
								found = true;
							} catch (NoSuchMethodException e) {
								System.err.println(e.getMessage());
								/*
								 * no match found, try another interface
								 */
							}

						}
					}

					if (m != null) {
						/*
						 * A method was found, insertion order is declared thru the XML
						 */
						m.invoke(ret, child);
					} else {
						System.err.println("No method for " + child.getClass().getName() + " found.");
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Retrieves a reference object for the given key.
	 * 
	 * @param key
	 *            - the object's key.
	 * @return - the found object or <code>null</code> if nothing was found.
	 */
	public Object getReference(Object key) {
		return objRef.get(key);
	}

	/**
	 * Retrieves the document linked to the reference object.
	 * 
	 * @param ref
	 *            - the reference object.
	 * @return - the {@link Document Document} or null.
	 */
	public Document getDocument(Object ref) {
		Document ret = null;
		Base base = (Base)baseRef.get(ref);
		if (base != null) {
			ret = base.doc;
		}

		return ret;
	}

	/**
	 * Internal method.
	 * 
	 * @param clazz
	 *            - the base class.
	 * @param param
	 *            - the instance class.
	 * @return - its {@link Method} or null.
	 */
	protected Method getMethodForClass(Class clazz, Class param) {
		Method ret = null;
		if (param != null) {
			try {
				// Example: for a child of class JButton, add(JButton) is tried first, then
				// add(AbstractButton), and so on up to add(Object). The recursion stops with null
				// after Object.
				ret = clazz.getMethod("add", new Class[] {param});
			} catch (Throwable t) {
				/*
				 * this method does not exist, search on the super class
				 */
				ret = getMethodForClass(clazz, param.getSuperclass());
			}
		}

		return ret;
	}

	/**
	 * Display an error dialog.
	 * 
	 * @param parent
	 *            - the parent component.
	 * @param title
	 *            - the dialog title. It can be one from the properties found using the <code>getProperty</code> method.
	 * @param message
	 *            - the text to show.
	 */
	public void showErrorMessage(Container parent, String title, String message) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}	 

	/**
	 * Display a warning message dialog.
	 * 
	 * @param parent
	 *            - the parent component.
	 * @param title
	 *            - the dialog title. It can be one from the properties found using the <code>getProperty</code> method.
	 * @param message
	 *            - the text to show.
	 */
	public void showWarningMessage(Container parent, String title, String message) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Display an information dialog.
	 * 
	 * @param parent
	 *            - the parent component.
	 * @param title
	 *            - the dialog title. It can be one from the properties found using the <code>getProperty</code> method.
	 * @param message
	 *            - the text to show.
	 */
	public void showInfoMessage(Container parent, String title, String message) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Tooltip UI that handles multi line texts.
	 */
	public static class ToolTipUI extends BasicToolTipUI {

		/**
		 * Single shared instance.
		 */
		static ToolTipUI sharedInstance = new ToolTipUI();

		/**
		 * Max text width in pixels: half the screen width.
		 */
		static int MAX_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width / 2;

		/**
		 * Border width used to display the text from the border.
		 */
		static int BORDERWIDTH = 2;

		/**
		 * Match Swing's ToolTip UI creation method.
		 */
		public static ComponentUI createUI(JComponent c) {
			// One instance serves every tooltip, so the UI must not hold any per-component state.
			return sharedInstance;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.plaf.basic.BasicToolTipUI#paint(java.awt.Graphics, javax.swing.JComponent)
		 */
		public void paint(Graphics graphics, JComponent c) {
			Graphics2D g = (Graphics2D)graphics;
			TextLayout layout = null;
			float ali = 0.0f;
			FontRenderContext frc = new FontRenderContext(null, true, true);
			int width = 0;
			String text = ((JToolTip)c).getTipText();

			/* Render very fast, O:-) */
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

			g.setPaint(c.getForeground());
			int yPos = 0;
			int xPos = 0;
			Dimension dim = c.getSize();

			if (text != null && text.length() > 0) {
				// Explicit line breaks split the text, and each part is then wrapped to fit the
				// component's width minus the border.
				String arr[] = text.split("\n");

				int nLines = 0;
				float ascent = 0.0f;
				for (int i = 0; i < arr.length; i++) {

					AttributedString str = new AttributedString(arr[i].length() == 0 ? " " : arr[i]);
					str.addAttribute(TextAttribute.FONT, c.getFont());
					AttributedCharacterIterator iter = str.getIterator();

					LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);

					/* Draw each wrapped line below the previous one */
					while (measurer.getPosition() < iter.getEndIndex()) {
						// This must wrap the same way as getPreferredSize, or the drawn text would
						// not fit the computed size.
						layout = measurer.nextLayout(dim.width - 2 * BORDERWIDTH);
						// The baseline moves down before drawing, so yPos is the bottom of this
						// line's ascent.
						yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();

						layout.draw(g, BORDERWIDTH, yPos);
					}
				}
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.plaf.basic.BasicToolTipUI#getPreferredSize(javax.swing.JComponent)
		 */
		public Dimension getPreferredSize(JComponent c) {
			TextLayout layout = null;
			float ali = 0.0f;
			FontRenderContext frc = new FontRenderContext(null, true, true);
			int width = 0;
			String text = ((JToolTip)c).getTipText();

			int yPos = 0;
			int xPos = 0;
			if (text != null && text.length() > 0) {
				String arr[] = text.split("\n");

				int nLines = 0;
				float ascent = 0.0f;
				if (arr.length == 1) {

					/* Calculate text height and max width */
					AttributedString str = new AttributedString(arr[0]);
					str.addAttribute(TextAttribute.FONT, c.getFont());
					AttributedCharacterIterator iter = str.getIterator();

					LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);

					/*
					 * First, determine text's width without any line break
					 */
					layout = measurer.nextLayout(Integer.MAX_VALUE);

					/*
					 * if any, get first line's height
					 */
					yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();

					width = (int)Math.ceil(layout.getVisibleAdvance());
					if (width > MAX_WIDTH) {
						measurer = new LineBreakMeasurer(iter, frc);
						yPos = 0;
						width = 0;

						while (measurer.getPosition() < iter.getEndIndex()) {
							layout = measurer.nextLayout(MAX_WIDTH);
							yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();
							width = Math.max(width, (int)Math.ceil(layout.getVisibleAdvance()));
						}
					}
				} else {

					/* Calculate text height and max width */
					for (int i = 0; i < arr.length; i++) {

						AttributedString str = new AttributedString(arr[i].length() == 0 ? " " : arr[i]);
						str.addAttribute(TextAttribute.FONT, c.getFont());
						AttributedCharacterIterator iter = str.getIterator();

						LineBreakMeasurer measurer = new LineBreakMeasurer(iter, frc);

						/*
						 * accumulate line's height and max width;
						 */
						while (measurer.getPosition() < iter.getEndIndex()) {
							layout = measurer.nextLayout(MAX_WIDTH);
							yPos += layout.getAscent() + layout.getDescent() + layout.getLeading();
							width = Math.max(width, (int)Math.ceil(layout.getVisibleAdvance()));
						}
					}
				}
			}

			// The border is added on both sides. Empty or null text gives a size of 4 by 4.
			return new Dimension(width + 2 * BORDERWIDTH, yPos + 2 * BORDERWIDTH);
		}
	}

	/**
	 * Data kept per reference object: properties, aliases and document.
	 */
	protected class Base {
		/**
		 * The properties used for substitution.
		 */
		protected Properties properties;
		/**
		 * The package's aliases
		 */
		protected Aliases aliases;
		/**
		 * The document to use for the building process.
		 */
		protected Document doc;
	}
}
