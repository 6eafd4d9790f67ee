/*
 * Shows ODS presentable elements as tabs, one tab per element, each holding either a read-only
 * sortable table of attribute values or a text area with the element's presentation string. Adding
 * while the panel is hidden only records the element in a schedule map, and setVisible(true) later
 * drains that map on the Swing event thread and adds each entry. Table columns come from the
 * attribute names of a chosen application element, narrowed by the presentable's filter when it is
 * enabled, and rows come from iterating instances and formatting each value. tabHash and nameHash
 * key each presentable to its tab and name, so a repeated add replaces the old tab and removal can
 * find it.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkTableSorter;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxColumnInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.TS_Union;

/**
 * This panel keeps OdsxPresentableElements in a tabbedpane
 *  and displays their attributes in a table
 *
 */
public class OdsxTablePresentorPanel extends OdsxPresentorPanel {
	public static final String version =
		"$Revision: 1.6 $";
	/**
	 * Filled once by the static block below and handed to the factory by getDescriptor, which the
	 * constructor uses to set this panel's descriptor.
	 */
	protected static final FwkDescriptionInterface descriptor =
		new FwkDescription();
	static {
		descriptor.setAuthor("Jan Beispiel");
		descriptor.setBuild("$Revision: 1.6 $");
		descriptor.setDescription("ODS Table-Presentor Panel");
		descriptor.setTitleName(
			"OdsxTablePresentorPanel.Text.Title");
		descriptor.setName(
			OdsxTablePresentorPanel.class.getName());
		descriptor.setCreationDate(
			"$Date: 2007/10/15 14:34:02 $",
			null);
		descriptor.setIconKey("Icon.Table");
	}
	public String getVersion() {
		return "$Revision: 1.6 $";
	}
	public static FwkDescriptionInterface getDescriptor() {
		return FwkDescriptionFactory.getDescriptor(
			OdsxTablePresentorPanel.class,
			descriptor);
	}
	protected JTabbedPane jTabbedPane;
	/**
	 * Maps each shown presentable to its JScrollPane tab; nameHash maps it to its name and serves
	 * removePresentable as the test of whether a tab exists.
	 */
	HashMap tabHash;
	HashMap nameHash;
	/**
	 * Keyed by the presentable itself, so scheduling the same element twice while hidden keeps one
	 * entry; guarded by SCHEDULE_LOCK because callers and the event thread both touch it.
	 */
	HashMap schedule;
	Object SCHEDULE_LOCK = new Object();
	public OdsxTablePresentorPanel() {
		super();
		setDescriptor(getDescriptor());
		int width = 600;
		// A missing or unparsable property leaves the default of 600, since the catch swallows any
		// Throwable from the lookup or the parse; height below works the same way with 400.
		try {
			width =
				Integer.parseInt(
					FwkPropertyBus.getProperty(
						"OdsxTablePresentorPanel.Width"));
		} catch (Throwable th) {
		};
		int height = 400;
		try {
			height =
				Integer.parseInt(
					FwkPropertyBus.getProperty(
						"OdsxTablePresentorPanel.Height"));
		} catch (Throwable th) {
		};
		tabHash = new HashMap();
		nameHash = new HashMap();
		schedule = new HashMap();
		setLayout(new BorderLayout());
		jTabbedPane = new JTabbedPane(SwingConstants.TOP);
		add("Center", jTabbedPane);
		setPreferredSize(new Dimension(width, height));
	}
	public void addPresentable(OdsxPresentableElementInterface presentable) {
		// while hidden, presentables are only scheduled and added on setVisible(true)
		if (!isVisible()) {
			synchronized (SCHEDULE_LOCK) {
				schedule.put(presentable, presentable);
			}
			return;
		}
		// STARTED is fired here and READY at the end; if anything between them throws, no READY
		// event is sent.
		fireExecuteStateEvent(
			new FwkExecuteStateEvent(
				this,
				FwkExecuteStateEvent.STARTED,
				FwkPropertyBus.getProperty("OdsxTablePresentorPanel.Text.CreatingPanel")));
		// Session elements never get a table and always fall through to the text area below.
		boolean isSession = (presentable instanceof OdsxSessionElementInterface);
		JScrollPane jScrollPane = null;
		if (!isSession) {
			String[] cTitle = getColumnTitles(presentable);
			// An empty column list, for example when the filter hides the element or no matching
			// application element exists, also leads to the text area.
			if (cTitle.length != 0) {
				String[] title = new String[cTitle.length];
				OdsxFilterInterface filter = presentable.getOdsxFilter();
				// Only the displayed titles are translated, with the raw name as fallback; cTitle
				// keeps the raw attribute names because getColumnValues looks values up by them.
				for (int i = title.length - 1; i >= 0; --i) {
					title[i] = filter != null
						? filter.getTranslatedKey(cTitle[i], cTitle[i])
						: cTitle[i];
				}
				String[][] data = getColumnValues(presentable, cTitle);
				TablePresentorModel model =
					new TablePresentorModel(data, title);
				FwkTableSorter tableSorter = new FwkTableSorter(model);
				JTable jTable = new JTable(tableSorter);
				// With auto-resize off, wide tables keep their column widths and scroll
				// horizontally inside the scroll pane.
				jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				tableSorter.addMouseListenerToHeaderInTable(jTable);
				jScrollPane = new JScrollPane(jTable);
			}
		}
		OdsxFilterInterface filter = presentable.getOdsxFilter();
		if (jScrollPane == null) {
			JTextArea jTextArea = new JTextArea();
			if (filter != null) {
				jTextArea.setForeground(filter.getColor(presentable));
			} else {
				jTextArea.setForeground(Color.black);
			}
			jTextArea.setEditable(false);
			jTextArea.setSelectionStart(0);
			jTextArea.setSelectionEnd(0);
			TextWriter textWriter = new TextWriter(jTextArea);
			// Any failure while writing is ignored, leaving whatever text was already appended to
			// the area.
			try {
				presentable.getPresentationString(
					textWriter,
					"All",
					FwkContainer.getLocale(),
					presentable.getOdsxFilter());
			} catch (Throwable th) {};
			textWriter.close();
			jScrollPane = new JScrollPane(jTextArea);
		}
		jTabbedPane.add(presentable.getShortName(50), jScrollPane);
		nameHash.put(presentable, presentable.getName());
		// For a presentable that already had a tab, the new tab is added before the old one is
		// removed, so the new tab's index can shift after removal.
		Object oldPane = tabHash.put(presentable, jScrollPane);
		if (oldPane != null) {
			jTabbedPane.remove((JScrollPane) oldPane);
		}
		// The new tab's index is looked up from its component.
		int count = jTabbedPane.indexOfComponent(jScrollPane);
		if (filter != null) {
			jTabbedPane.setIconAt(count, filter.getIcon(presentable));
			jTabbedPane.setForegroundAt(count, filter.getColor(presentable));
		} else {
			jTabbedPane.setForegroundAt(count, Color.black);
		}
		jTabbedPane.setToolTipTextAt(count, presentable.getName());
		jTabbedPane.setSelectedIndex(count);
		fireExecuteStateEvent(
			new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
	}
	public void removePresentable(OdsxPresentableElementInterface presentable) {
		// Removing also cancels a pending add scheduled while the panel was hidden.
		synchronized (SCHEDULE_LOCK) {
			schedule.remove(presentable);
		}
		try {
			JScrollPane panel = null;
			// The tab is only looked up and removed when a name was recorded for this presentable
			// by addPresentable.
			Object name = nameHash.remove(presentable);
			if (name != null) {
				panel =
					(JScrollPane) tabHash.remove(presentable);
				if (panel != null) {
					jTabbedPane.remove(panel);
				}
			}
		} catch (Throwable th) {
			System.out.println(
				this.getClass().getName()
					+ ".removePresentable, th = "
					+ th);
		}
	}
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// add the presentables scheduled while the panel was hidden
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					Vector vec = new Vector();
					// Keys are copied and the map cleared under the lock, and the adds run after
					// it is released; HashMap order is unspecified, so tabs may appear in a
					// different order than they were scheduled.
					synchronized (SCHEDULE_LOCK) {
						Iterator iterator = schedule.keySet().iterator();
						while (iterator.hasNext()) {
							vec.add((OdsxPresentableElementInterface) iterator.next());
						}
						schedule.clear();
					}
					int size = vec.size();
					for (int i = 0; i < size; ++i) {
						addPresentable(
							(OdsxPresentableElementInterface) vec.get(i));
					}
				}
			});
		}
	}
	/**
	 * Backs the sortable table with the given rows and titles and refuses all cell edits.
	 */
	public class TablePresentorModel extends DefaultTableModel {
		public TablePresentorModel(Object[][] data, Object[] columnNames) {
			super(data, columnNames);
		}
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	/**
	 * Adapts a JTextArea to the Writer API so presentation text streams straight into the area;
	 * flush and close only repaint it.
	 */
	public class TextWriter extends Writer {
		JTextArea area;
		public TextWriter(JTextArea area) {
			this.area = area;
		}
		public void close() {
			flush();
		}
		public void flush() {
			area.repaint();
		}
		public void write(char[] cbuf, int off, int len) {
			// A negative offset is clamped to zero before the chars are appended; len is passed
			// unchanged.
			if (off < 0) {
				off = 0;
			}
			area.append(new String(cbuf, off, len));
		}
	}
	/**
	 * Picks the application element whose attribute names become columns: an application element
	 * uses its own, an instance uses the measurement-quantity element for measurements or else its
	 * element's first child element.
	 */
	public String[] getColumnTitles(OdsxPresentableElementInterface presentable) {
		String[] ret = new String[0];
		try {
			if (presentable instanceof OdsxApplicationElementInterface) {
				ApplicationElement ae =
					((OdsxApplicationElement) presentable)
						.getApplicationElement();
				ret = getApplicationElementAttributes(presentable, ae);
			} else if (presentable instanceof OdsxInstanceElementInterface) {
				InstanceElement ie =
					((OdsxInstanceElementInterface) presentable)
						.getInstanceElement();
				ApplicationElement[] aeArray;
				ApplicationElement ae = null;
				// a measurement shows its measurement quantities, other elements their first child element
				if (ie
					.getApplicationElement()
					.getBaseElement()
					.getType()
					.compareTo("AoMeasurement")
					== 0) {
					ApplicationStructure as =
						ie
							.getApplicationElement()
							.getApplicationStructure();
					try {
						aeArray =
							as.getElementsByBaseType(
								"AoMeasurementQuantity");
						// Takes the first element of base type AoMeasurementQuantity from the
						// whole application structure; an empty or failing lookup leaves ae null
						// and the result empty.
						if (aeArray != null && aeArray.length > 0) {
							ae = aeArray[0];
						}
					} catch (Throwable th) {};
				} else {
					aeArray =
						ie.getApplicationElement().getRelatedElementsByRelationship(
							Relationship.CHILD);
					if (aeArray != null && aeArray.length > 0) {
						ae = aeArray[0];
					}
				}
				if (ae != null) {
					ret = getApplicationElementAttributes(presentable, ae);
				}
			} else if (!(presentable instanceof OdsxColumnInterface)
				&& !(presentable instanceof OdsxSessionElementInterface)) {
				// Columns and session elements silently get no titles; any other unexpected type
				// is logged and also gets none.
				System.out.println(
					this.getClass().getName()
						+ ".getColumnTitle unknown PresentableElement class "
						+ presentable.getClass().getName());
			};
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return ret;
	}
	/**
	 * Lists all attribute names of ae via the "*" pattern; when the filter is enabled, a hidden
	 * presentable yields no columns at all and each name must pass filter.isVisible, while names
	 * whose lookup throws are skipped.
	 */
	protected String[] getApplicationElementAttributes(
		OdsxPresentableElementInterface presentable,
		ApplicationElement ae) {
		String[] ret = new String[0];
		try {
			ApplicationAttribute[] aas = ae.getAttributes("*");
			Vector aa = new Vector();
			OdsxFilterInterface filter = presentable.getOdsxFilter();
			int size = aas.length;
			if (filter != null && filter.getEnabled()) {
				if (filter.isVisible(presentable)) {
					for (int i = 0; i < size; ++i) {
						try {
							String key = aas[i].getName();
							if (filter.isVisible(key, true)) {
								aa.add(key);
							}
						} catch (Throwable th) {};
					}
				}
			} else {
				for (int i = 0; i < size; ++i) {
					try {
						aa.add(aas[i].getName());
					} catch (Throwable th) {};
				}
			}
			ret = new String[aa.size()];
			ret = (String[]) aa.toArray(ret);
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return ret;
	}
	/**
	 * Repeats the element choice of getColumnTitles so the rows match the column names, then reads
	 * the values of the chosen element's instances.
	 */
	public String[][] getColumnValues(
		OdsxPresentableElementInterface presentable,
		String[] columnTitle) {
		String[][] ret = new String[0][0];
		try {
			if (presentable instanceof OdsxApplicationElementInterface) {
				ApplicationElement ae =
					((OdsxApplicationElement) presentable)
						.getApplicationElement();
				InstanceElementIterator it = ae.getInstances("*");
				ret = getInstanceAttributeValues(it, columnTitle);
				// The iterator is released once its values have been copied into the array.
				it.destroy();
			} else if (presentable instanceof OdsxInstanceElementInterface) {
				InstanceElement ie =
					((OdsxInstanceElement) presentable).getInstanceElement();
				ApplicationElement ae = ie.getApplicationElement();
				ApplicationElement[] aeArray;
				if (ae
					.getBaseElement()
					.getType()
					.compareTo("AoMeasurement")
					== 0) {
					ApplicationStructure as =
						ae.getApplicationStructure();
					try {
						aeArray =
							as.getElementsByBaseType(
								"AoMeasurementQuantity");
						if (aeArray != null && aeArray.length > 0) {
							ae = aeArray[0];
						}
					} catch (Throwable th) {};
				} else {
					aeArray =
						ae.getRelatedElementsByRelationship(
							Relationship.CHILD);
					if (aeArray != null && aeArray.length > 0) {
						ae = aeArray[0];
					}
				}
				if (ae != null) {
					InstanceElementIterator iterator;
					// Reads the instances related to ie through the first relation between the two
					// elements; if that throws, for example when no relation exists and rels[0] is
					// out of range, all instances of the chosen element are used instead.
					try {
						ApplicationRelation[] rels =
							ae
								.getApplicationStructure()
								.getRelations(
									ie.getApplicationElement(),
									ae);
						iterator =
							ie.getRelatedInstances(rels[0], "*");
					} catch (Throwable th) {
						iterator = ae.getInstances("*");
					}
					ret = getInstanceAttributeValues(iterator, columnTitle);
					iterator.destroy();
				}
			} else if (!(presentable instanceof OdsxColumnInterface)
				&& !(presentable instanceof OdsxSessionElementInterface)) {
				System.out.println(
					this.getClass().getName()
						+ ".getColumnTitle unknown PresentableElement class "
						+ presentable.getClass().getName());
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return ret;
	}
	/**
	 * Builds a rowCount by colCount array from the iterator's count and the titles; values whose
	 * flag is zero or whose lookup fails become an invalid marker, German for a German locale.
	 * Example: 3 instances and 2 columns give a 3x2 array, and a zero-flag value under an English
	 * locale shows "<invalid>".
	 */
	protected String[][] getInstanceAttributeValues(
		InstanceElementIterator iterator,
		String[] columnTitle) {
		Locale locale = FwkContainer.getLocale();
		boolean deLang = (locale.getLanguage().compareTo("de") == 0);
		String[][] ret = new String[0][0];
		try {
			int rowCount = iterator.getCount();
			int colCount = columnTitle.length;
			ret = new String[rowCount][colCount];
			for (int i = 0; i < rowCount; ++i) {
				// If nextOne throws, the outer catch returns the array as filled so far, leaving
				// later rows null.
				InstanceElement ie = iterator.nextOne();
				for (int k = 0; k < colCount; ++k) {
					try {
						NameValueUnit nvu =
							ie.getValue(columnTitle[k]);
						TS_Union u = nvu.value.u;
						short flag = nvu.value.flag;
						if (flag != 0) {
							ret[i][k] =
								OdsxHelper.ts_unionToString(
									u,
									5);
						} else {
							if (deLang) {
								ret[i][k] = "<ungültig>";
							} else {
								ret[i][k] = "<invalid>";
							};
						}
					} catch (Throwable th) {
						if (deLang) {
							ret[i][k] = "<ungültig>";
						} else {
							ret[i][k] = "<invalid>";
						}
					}
				}
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return ret;
	}
}
