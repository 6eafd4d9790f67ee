/*
 * Shows each presentable element in its own tab of a tabbed pane: a read-only text area on top,
 * and below it a relation list on the left and a value plot on the right. addPresentable builds
 * the tab on the calling thread, then hands the slow work to three worker threads. TextThread
 * streams the element's presentation text through TextWriter, RelThread resolves related elements
 * into a list drawn by CellRenderer, and PlotThread builds a chart for multi-value columns.
 * Elements added while the panel is hidden wait in the schedule map until setVisible(true) replays
 * them, and tabHash and nameHash map each element to its tab so removePresentable can drop it.
 * Divider ratios live in static fields, so every instance opens new tabs with the last ratio the
 * user dragged.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkApplicationBus;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkItem;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkServiceProvider;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxColumnInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPathInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxTextPresentorMenuInterface;
import com.calvato.odsx.command.OdsxLayouterCommand;
import com.calvato.odsx.command.OdsxPublicValueMatrixCommand;
import com.calvato.odsx.command.OdsxUnpublicValueMatrixCommand;
import com.calvato.p2d.P2DBoundingBox;
import com.calvato.p2d.P2DCanvas;
import com.calvato.p2d.P2DPlot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.BaseRelation;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.T_LONGLONG;

/** 
 * This panel renders a presentable element in a textual manner.
 * There exists a list of relations to other elements and it is possible to
 * display the values of a column.<BR>
 * 
 * Available Property Keys:<BR>
 * <UL>
 * <LI>OdsxTextPresentorPanel.Text.CreatingPanel</LI>
 * <LI>OdsxTextPresentorPanel.Text.CreatingText</LI>
 * <LI>OdsxTextPresentorPanel.Text.CreatingRelationList</LI>
 * <LI>OdsxTextPresentorPanel.Text.CreatingPlot</LI>
 * <LI>OdsxTextPresentorPanel.Text.Properties</LI>
 * </UL>
 * Additional available property keys in FwkPropertyBus:
 * <UL>
 * <LI>OdsxTextPresentorPanel.Width</LI>
 * <LI>OdsxTextPresentorPanel.Height</LI>
 * <LI>OdsxTextPresentor.Text.RelationList</LI>
 * <LI>OdsxTextPresentorPanel.DisplayRelations</LI>
 * <LI>OdsxTextPresentorPanel.DisplayColumnPlot</LI>
 * </UL>
 */
public class OdsxTextPresentorPanel extends OdsxPresentorPanel {
	public static final String version = "$Revision: 1.16 $";
	/**
	 * Shared description, filled once by the static block below and passed to
	 * FwkDescriptionFactory by getDescriptor.
	 */
	protected static final FwkDescriptionInterface descriptor = new FwkDescription(); 
	// lazily loaded class references
	static Class odsxTextPresentorPanelClass;
	/**
	 * Resolved on first use in addPresentable through loadClass, to look up text presentor menu
	 * providers.
	 */
	static Class odsxTextPresentorMenuInterfaceClass;
	/**
	 * Resolved on first use in addPresentable to find applications that offer the P2D layouter
	 * data flavor.
	 */
	static Class p2DLayouterInterfaceClass;
	static {
		descriptor.setAuthor("John Doe");
		descriptor.setBuild("$Revision: 1.16 $");
		descriptor.setDescription("ODS Text-Presentor Panel");
		descriptor.setTitleName("OdsxTextPresentorPanel.Text.Title");
		// The name comes from the class object, which is loaded through loadClass and cached in
		// odsxTextPresentorPanelClass if not yet set.
		descriptor.setName((odsxTextPresentorPanelClass == null ? (odsxTextPresentorPanelClass = loadClass("com.calvato.odsx.OdsxTextPresentorPanel")) : odsxTextPresentorPanelClass).getName());
		descriptor.setCreationDate("$Date: 2007/06/28 06:50:10 $", null);
		descriptor.setIconKey("Icon.Text");
	}
		
	public String getVersion() {
		return version;
	}

	public static FwkDescriptionInterface getDescriptor() {
		// The static block has always run before this static method can be called, so the cached
		// class field is already set here.
		return FwkDescriptionFactory.getDescriptor(odsxTextPresentorPanelClass == null ? (odsxTextPresentorPanelClass = loadClass("com.calvato.odsx.OdsxTextPresentorPanel")) : odsxTextPresentorPanelClass, descriptor);
	}
	/**
	 * Divider positions as fractions of the split pane's size, shared by all instances;
	 * SplitPanePropListener updates them and addPresentable applies them to each new tab, starting
	 * at 0.5.
	 */
	static double hLastDividerLocation;
	static double vLastDividerLocation;
	static {
		hLastDividerLocation = 0.5;
		vLastDividerLocation = 0.5;
	}
	protected JTabbedPane jTabbedPane;
	/**
	 * Maps each element to its tab's outer split pane; its size also yields the index of a newly
	 * added tab.
	 */
	HashMap tabHash;
	/**
	 * Maps each element to its name; removePresentable only takes a tab out when an entry exists
	 * here.
	 */
	HashMap nameHash;
	/**
	 * Elements added while the panel is hidden, each used as both key and value so a repeat adds
	 * no duplicate; guarded by SCHEDULE_LOCK because setVisible drains it on the event thread.
	 */
	HashMap schedule;
	Object SCHEDULE_LOCK = new Object();
	/**
	 * Stays null in this class, so getPresentationSpec derives the spec from a property instead.
	 */
	String presentationSpec;
	public OdsxTextPresentorPanel() {
		super();
		setDescriptor(getDescriptor());

		presentationSpec = null;
		// set preferred size for this panel
		int width = 600;
		try {
			// Any failure here, such as a value that is not an integer, leaves the default width
			// of 600; the same holds for the height below.
			int w = Integer.parseInt(FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Width"));
			width = w;
		} catch (Throwable tWidth) {
			/* no-op */
		}
		int height = 400;
		try {
			int h = Integer.parseInt(FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Height"));
			height = h;
		} catch (Throwable tWidth) {
			/* no-op */
		}

		tabHash = new HashMap();
		nameHash = new HashMap();
		schedule = new HashMap();
		setLayout(new BorderLayout());
		jTabbedPane = new JTabbedPane(JTabbedPane.TOP);
		add("Center", jTabbedPane);
		setPreferredSize(new Dimension(width, height));
	}
	/**
	 * Builds a tab for the element and starts its worker threads. Calling removePresentable first
	 * makes a repeat call replace the element's tab instead of adding a second one. A failure
	 * while building the tab is shown as an error dialog, but a text thread still starts if the
	 * text area was created. The STARTED events for all workers fire before any worker starts, and
	 * the panel's own READY fires right after they start, not when they finish.
	 */
	public void addPresentable(final OdsxPresentableElementInterface presentable) {
		removePresentable(presentable);
		// While the panel is hidden the element is only queued; setVisible(true) replays it later,
		// and because removePresentable has just run, a queued element has no tab.
		if (!isVisible()) {
			// schedule until the panel becomes visible
			synchronized (SCHEDULE_LOCK) {
				schedule.put(presentable, presentable);
			}
			return;
		}
		this.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.STARTED, FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Text.CreatingPanel")));
		// Registers this panel for the element's data item changes; removePresentable unregisters
		// it.
		presentable.addDataItemChangeListener(this);
		JTextArea jTextArea = null;
		RelThread relThread = null;
		PlotThread plotThread = null;
		try {
			final boolean isMeasurementInstance = presentable instanceof OdsxInstanceElementInterface && presentable.getBaseName().compareToIgnoreCase("AoMeasurement") == 0;
			final boolean isSubMatrixInstance = presentable instanceof OdsxInstanceElementInterface && presentable.getBaseName().compareToIgnoreCase("AoSubMatrix") == 0;
			final boolean isColumn = presentable instanceof OdsxColumnInterface;
			boolean displayRelations = true;
			try {
				String value = FwkPropertyBus.getProperty("OdsxTextPresentorPanel.DisplayRelations");
				// Only the value false, in any letter case, turns the relation list off; any
				// exception while reading the property keeps it on.
				if (value.toLowerCase().compareTo("false") == 0) {
					displayRelations = false;
				}
			} catch (Throwable t) {}
			boolean displayPlot = true;
			if (isColumn) {
				try {
					// A plot appears only for a column with more than one value and only when the
					// property allows it; a column with count 1 gets no plot, and any exception,
					// including a failed cast to OdsxColumn, disables it.
					displayPlot = FwkPropertyBus.getProperty("OdsxTextPresentorPanel.DisplayColumnPlot", true);
					if (displayPlot == true) {
						displayPlot = ((OdsxColumn) presentable).getCount() > 1;
					}
				} catch (Throwable t) {
					displayPlot = false;
				}
			} else {
				displayPlot = false;
			}
			// One listener is shared by both split panes of this tab; displayPlot decides whether
			// the vertical divider ratio gets recorded.
			final SplitPanePropListener pcl = new SplitPanePropListener(displayPlot);
			JSplitPane hSplitPane = new JSplitPane();
			hSplitPane.setDividerSize(5);
			hSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

			// Both maps are filled before the tab is added, so the tab index below can be derived
			// from the size of tabHash.
			nameHash.put(presentable, presentable.getName());
			tabHash.put(presentable, hSplitPane);

			JSplitPane vSplitPane = new JSplitPane();
			vSplitPane.setDividerSize(5);
			vSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			hSplitPane.setBottomComponent(vSplitPane);

			jTextArea = new JTextArea();
			final OdsxFilterInterface filter = presentable.getOdsxFilter();
			// With no filter the text is black; otherwise the filter picks this element's color,
			// and the same filter later sets the tab icon and tab color.
			if (filter == null) {
				jTextArea.setForeground(Color.black);
			} else {
				jTextArea.setForeground(filter.getColor(presentable));
			}
			jTextArea.setEditable(false);

			JPanel panel = new JPanel(new BorderLayout());
			JScrollPane jScrollPane = new JScrollPane(jTextArea);
			panel.add("Center", jScrollPane);
			{
				JPanel buttonPane = new JPanel();
				GridBagLayout gbl = new GridBagLayout();
				GridBagConstraints gbc = new GridBagConstraints();
				buttonPane.setLayout(gbl);

				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.insets = new Insets(5, 5, 5, 5);

				// Menu providers found through the service provider take over command handling:
				// each is bound to this element and its commands are registered through
				// addCommand, and in this branch no buttons are placed in buttonPane.
				Object[] menu = FwkServiceProvider.getInstance().lookup(odsxTextPresentorMenuInterfaceClass == null ? (odsxTextPresentorMenuInterfaceClass = loadClass("com.calvato.interfaces.odsx.OdsxTextPresentorMenuInterface")) : odsxTextPresentorMenuInterfaceClass);
				if (menu != null && menu.length > 0) {
					int size = menu.length;
					if (size > 0) {
						for (int i=0; i<size; i++) {
							OdsxTextPresentorMenuInterface m = (OdsxTextPresentorMenuInterface) menu[i];
							m.setPresentableElement(presentable);
							FwkCommandInterface[] cmds = m.getCommands();
							int c = cmds.length;
							for (int j=0; j<c; j++) {
								addCommand(cmds[j]); // make sure the commands become registered with the application
							}
						}
					}
				} else { // fall-back solution if no external OdsxTextPresentor-Menus are given
					{
						// Fallback: a Properties button opens a popup of the element's own
						// commands, which travel on the button as a client property.
						FwkCommandInterface[] cmdArr = presentable.getCommands();
						if (cmdArr != null && cmdArr.length > 0) {
							JButton but = new JButton(FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Text.Properties"));
							but.putClientProperty("Commands", cmdArr);
							but.addActionListener(new ActionListener() {
								JPopupMenu popup = null;
								public void actionPerformed(ActionEvent ev) {
									JButton but = (JButton) ev.getSource();
									// The popup is built on the first click and reused afterwards;
									// each click also attaches the shared unregister listener
									// before showing the popup just below the button.
									if (popup == null) {
										popup = FwkGUIFactory.createPopupMenu((FwkCommandInterface[]) but.getClientProperty("Commands"));
									}
									if (popup != null) {
										popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
										popup.show(but, 0, but.getHeight());
									}
								}
							});
							buttonPane.add(but, gbc);
							gbc.gridx++;
						}
					}
					{	// check whether at least one P2DLayouter is applicable
						// A layouter button is offered only if at least one application supports
						// the P2D layouter data flavor.
						Object[] layouters = FwkApplicationBus.findMultipleApplications("*", FwkContainer.getDataFlavor(p2DLayouterInterfaceClass == null ? (p2DLayouterInterfaceClass = loadClass("com.calvato.interfaces.p2d.P2DLayouterInterface")) : p2DLayouterInterfaceClass));
						if (layouters != null && layouters.length != 0) {
							FwkCommandInterface cmd = new OdsxLayouterCommand((FwkControllerInterface) presentable);
							buttonPane.add(FwkGUIFactory.createButton(cmd, null), gbc);
							gbc.gridx++;
						}
					}
					// Measurement and submatrix instances, matched by base name ignoring case, get
					// a pair of buttons to publish and unpublish their value matrix.
					if (isMeasurementInstance || isSubMatrixInstance) {
						FwkCommandInterface cmd = new OdsxPublicValueMatrixCommand((FwkControllerInterface) presentable);
						buttonPane.add(FwkGUIFactory.createButton(cmd, null), gbc);
						gbc.gridx++;
						cmd = new OdsxUnpublicValueMatrixCommand((FwkControllerInterface) presentable);
						buttonPane.add(FwkGUIFactory.createButton(cmd, null), gbc);
						gbc.gridx++;
					}
				}
				panel.add("South", buttonPane);
			}

			hSplitPane.setTopComponent(panel);

			// ----- Relations ------
			ApplicationRelation[] rel = null;
			// A failing relation query leaves rel null, and an empty label then takes the place of
			// the list.
			if (displayRelations) {
				try {
					rel = presentable.getRelations();
				} catch (Throwable tRel) {
					/* no-op */
				}
			}
			if (rel != null) {
				JPanel p = new JPanel();
				p.setLayout(new BorderLayout());
				vSplitPane.setLeftComponent(p);
				// The thread fills panel p later; here it is only created, and it starts at the
				// end of this method.
				relThread = new RelThread(p, presentable, rel);
			} else {
				vSplitPane.setLeftComponent(new JLabel(""));
			}
			// ------ Plot ------
			if (displayPlot) {
				JPanel plotPanel = new JPanel();
				plotPanel.setLayout(new BorderLayout());
				vSplitPane.setRightComponent(plotPanel);
				plotThread = new PlotThread(plotPanel, presentable);
			} else {
				vSplitPane.setRightComponent(new JLabel(""));
			}
			// The tab shows the element's short name, and its tooltip below shows the full name.
			jTabbedPane.add(presentable.getShortName(50), hSplitPane);
			// tabHash already holds this element, so size minus one is the index of the tab just
			// appended as long as each tab in the pane has one tabHash entry; with two older tabs,
			// count is 2.
			int count = tabHash.size() - 1;
			if (filter != null) {
				jTabbedPane.setIconAt(count, filter.getIcon(presentable));
			}
			if (filter != null) {
				jTabbedPane.setForegroundAt(count, filter.getColor(presentable));
			}
			jTabbedPane.setToolTipTextAt(count, presentable.getName());

			// The selection is collapsed at offset 0 before any text arrives from the text thread.
			jTextArea.setSelectionStart(0);
			jTextArea.setSelectionEnd(0);
			jTabbedPane.setSelectedIndex(count);

			// New tabs reuse the last divider ratios; without a plot the vertical divider sits at
			// 0.99 of the width, so the relation list fills almost all of it.
			hSplitPane.setDividerLocation(hLastDividerLocation);
			if (displayPlot) {
				vSplitPane.setDividerLocation(vLastDividerLocation);
			} else {
				vSplitPane.setDividerLocation(0.99);
			}
			// The listeners are attached only after the initial positions are set, so these
			// programmatic settings never overwrite the shared ratios.
			vSplitPane.addPropertyChangeListener(pcl);
			hSplitPane.addPropertyChangeListener(pcl);
		} catch (Throwable th) {
			System.out.println("" + (this.getClass().getName()) + ".addPresentable, th = " + th);
			FwkContainer.showErrorMessage(this, null, null, th);
		}
		TextThread textThread = null;
		// jTextArea is null only when the failure happened before it was created.
		if (jTextArea != null) {
			textThread = new TextThread(jTextArea, presentable);
			this.fireExecuteStateEvent(new FwkExecuteStateEvent(textThread, FwkExecuteStateEvent.STARTED, FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Text.CreatingText")));
		}
		if (relThread != null) {
			this.fireExecuteStateEvent(new FwkExecuteStateEvent(relThread, FwkExecuteStateEvent.STARTED, FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Text.CreatingRelationList")));
		}
		if (plotThread != null) {
			this.fireExecuteStateEvent(new FwkExecuteStateEvent(plotThread, FwkExecuteStateEvent.STARTED, FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Text.CreatingPlot")));
		}
		// Workers start only after all STARTED events have gone out, so listeners learn of every
		// job before any of them can report READY.
		if (textThread != null) {
			textThread.start();
		}
		if (relThread != null) {
			relThread.start();
		}
		if (plotThread != null) {
			plotThread.start();
		}
		// Signals that the panel's own job is ready; each worker reports its own READY when its
		// run ends.
		this.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
	}
	/**
	 * Drops the element from the schedule, from both maps and from the tabbed pane; for an element
	 * without a tab this only unschedules and unregisters it. Errors are printed, not rethrown.
	 */
	public void removePresentable(final OdsxPresentableElementInterface presentable) {
		synchronized (SCHEDULE_LOCK) {
			schedule.remove(presentable);
		}
		presentable.removeDataItemChangeListener(this);
		try {
			Object name = nameHash.remove(presentable);
			JSplitPane pane = null;
			if (name != null) {
				pane = (JSplitPane) tabHash.remove(presentable);
			}
			if (pane != null) {
				jTabbedPane.remove(pane);
			}
		} catch (Throwable th) {
			System.out.println("" + (this.getClass().getName()) + ".removePresentable, th = " + th);
		}
	}
	/**
	 * Records a moved divider as a fraction of the pane size in the static ratios; a divider at
	 * 150 in a 300 pixel high pane stores 0.5 in hLastDividerLocation. The horizontal-split pane
	 * is the inner one holding list and plot, and its ratio is kept only when this tab has a plot,
	 * so the 0.99 used without a plot never becomes the default for plot tabs.
	 */
	public class SplitPanePropListener implements PropertyChangeListener {
		boolean displayPlot;
		public SplitPanePropListener(boolean displayPlot) {
			this.displayPlot = displayPlot;
		}
		public void propertyChange(PropertyChangeEvent ev) {
			if (ev.getPropertyName().compareTo("dividerLocation") == 0) {
				JSplitPane sp = (JSplitPane) ev.getSource();
				Dimension dim = sp.getSize();
				if (sp.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
					// vertical divider
					if (displayPlot) {
						vLastDividerLocation = (1.0 * sp.getDividerLocation()) / dim.width;
					}
				} else {
					// horizontal divider
					hLastDividerLocation = (1.0 * sp.getDividerLocation()) / dim.height;
				}
			}
		}
	}
	/**
	 * Path item handed to the presentor on a double click, made of the related element's session
	 * and its identification string.
	 */
	class OdsxPath extends FwkItem implements OdsxPathInterface {
		String path;
		AoSession session;
		public OdsxPath(AoSession session, String path) {
			super(path);
			this.session = session;
			this.path = path;
		}
		public String getPath() {
			return path;
		}
		public AoSession getSession() {
			return session;
		}
	}
	/**
	 * Double-click handler of the relation list; arr is the element vector whose entries line up
	 * with the list rows.
	 */
	class RelationMouseListener extends MouseAdapter {
		List arr;
		OdsxPresentableElementInterface parent;
		public RelationMouseListener(List rel, OdsxPresentableElementInterface presentable) {
			arr = rel;
			parent = presentable;
		}
		public void mouseClicked(MouseEvent e) {
			// Only a plain double click with the first button counts, because the modifiers must
			// equal BUTTON1_MASK exactly; a double click with a modifier key held is ignored.
			if (e.getClickCount() == 2 && e.getModifiers() == InputEvent.BUTTON1_MASK) {
				JList list = (JList)e.getSource();
				int index = list.locationToIndex(e.getPoint());
				try {
					// The row index picks the element; on an empty list locationToIndex gives -1,
					// and the resulting exception is printed.
					OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) arr.get(index);
					// odsPresentor is inherited; when none is set, the click does nothing.
					if (odsPresentor != null) {
						odsPresentor.publishPath(new OdsxPath(elem.getSession(), elem.getIdentificationString()));
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}
	/**
	 * Renders one relation row from two vectors aligned by index: relations feeds the left label
	 * with cardinality, relation name and base relation name, and elems gives the related element
	 * shown in the center.
	 */
	class CellRenderer extends JPanel implements ListCellRenderer {
		OdsxPresentableElementInterface presentable;
		JLabel westLabel, centerLabel;
		Vector relations;
		Vector elems;
		public CellRenderer(Vector elems, Vector relations, OdsxPresentableElementInterface presentable) {
			super();
			setLayout(new BorderLayout());
			westLabel = new JLabel();
			westLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			centerLabel = new JLabel();
			add("West", westLabel);
			add("Center", centerLabel);
			this.presentable = presentable;
			this.relations = relations;
			this.elems = elems;
		}
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			ApplicationRelation rel = (ApplicationRelation) relations.get(index);

			// Cardinality shows the inverse range maximum, then the range maximum, writing -1 as n
			// and m; an inverse max of 1 and a max of -1 give [1:m]. If either range cannot be
			// read, the text stays [0:0].
			String cardinality = "[0:0]";
			try {
				RelationRange range = rel.getRelationRange();
				RelationRange invRange = rel.getInverseRelationRange();
				cardinality = "[" + (invRange.max == -1 ? "n" : "" + invRange.max) + ":" + (range.max == -1 ? "m" : "" + range.max) + "]";
			} catch (Throwable tRelRange) {
				/* no-op */
			}
			String relName = "";
			try {
				relName = rel.getRelationName();
			} catch (Throwable tRelName) {
				/* no-op */
			}
			boolean setBrName = false;
			String brName = "";
			try {
				BaseRelation brRel = rel.getBaseRelation();
				if (brRel != null) {
					brName = brRel.getRelationName();
					setBrName = true;
				}
			} catch (Throwable tRelName) {
				/* no-op */
			}
			// The base relation name is appended in brackets only when one exists, giving text
			// such as [1:m] name [base].
			if (setBrName) {
				westLabel.setText(cardinality+" "+relName+" ["+brName+"]");
			} else {
				westLabel.setText(cardinality+" "+relName);
			}
			try {
				OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) elems.get(index);

				OdsxFilterInterface filter = presentable.getOdsxFilter();
				// The filter icon is set first and then replaced by a relation icon for
				// father/child and info relations; other relation types and other father/child
				// roles keep the filter icon.
				if (filter != null) {
					westLabel.setIcon(filter.getIcon(elem));
				}

				int type = rel.getRelationType().value();
				int ship = rel.getRelationship().value();

				switch (type) {
					case RelationType._FATHER_CHILD: // father/child relation
						switch (ship) {
							case Relationship._FATHER:
								westLabel.setIcon(FwkIconFile.getIcon("Icon.RelFather"));
								break;
							case Relationship._CHILD:
								westLabel.setIcon(FwkIconFile.getIcon("Icon.RelChild"));
								break;
						}
						break;
					case RelationType._INFO: // info relation
						switch (ship) {
							case Relationship._INFO_TO:
								westLabel.setIcon(FwkIconFile.getIcon("Icon.RelTo"));
								break;
							case Relationship._INFO_FROM:
								westLabel.setIcon(FwkIconFile.getIcon("Icon.RelFrom"));
								break;
							default:
								westLabel.setIcon(FwkIconFile.getIcon("Icon.Info"));
								break;
						}
						break;
				}
				// The center label takes the filter's icon for the related element but the
				// filter's color for the presented element.
				if (filter != null) {
					centerLabel.setIcon(filter.getIcon(elem));
					centerLabel.setForeground(filter.getColor(presentable));
				} else {
					centerLabel.setForeground(Color.black);
				}
				centerLabel.setText(elem.getShortName(100));
			} catch (Throwable t) {
				t.printStackTrace();
			}
			// Both labels use the list's selection background and are opaque only when selected,
			// so unselected rows show the panel background through them.
			if (isSelected) {
				westLabel.setBackground(list.getSelectionBackground());
				westLabel.setOpaque(true);
				centerLabel.setBackground(list.getSelectionBackground());
				centerLabel.setOpaque(true);
			} else {
				westLabel.setBackground(list.getBackground());
				westLabel.setOpaque(false);
				centerLabel.setBackground(list.getBackground());
				centerLabel.setOpaque(false);
			}
			return this;
		}
	}
	/**
	 * Worker that builds the relation list into panel. When the panel leaves its ancestor
	 * hierarchy the thread is stopped and stopped is set, which ends the application-element loop
	 * early and keeps the list from being added.
	 */
	public class RelThread extends FwkThread {
		OdsxPresentableElementInterface presentable;
		JPanel panel;
		ApplicationRelation[] rel;
		boolean stopped = false;
		public RelThread(JPanel targetPanel, OdsxPresentableElementInterface elem, ApplicationRelation[] rel) {
			super();
			presentable = elem;
			panel = targetPanel;
			this.rel = rel;
			targetPanel.addPropertyChangeListener("ancestor", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent ev) {
					if (ev.getNewValue() == null) {
						RelThread.this.stop();
					}
				}
			});
		}
		/**
		 * Sets the flag after the framework stop so that run can test it between its steps.
		 */
		public void stop() {
			super.stop();
			stopped = true;
		}
		public void run() {
			try {
				JLabel lab = new JLabel(FwkPropertyBus.getProperty("OdsxTextPresentor.Text.RelationList"));
				panel.add("North", lab);

				OdsxFilterInterface odsFilter = presentable.getOdsxFilter();
				Vector elems = new Vector();
				Vector relations = new Vector();
				if (rel != null && rel.length > 0) {
					int size = rel.length;
					relations = new Vector();
					// For application elements each relation yields at most one row, its elem2
					// end, kept only if the filter accepts it.
					if (presentable instanceof OdsxApplicationElementInterface) {
						for (int i = 0; !stopped && i < size; i++) {
							OdsxApplicationElement ae = new OdsxApplicationElement(rel[i].getElem2());
							if (odsFilter == null || odsFilter.isVisible(ae)) {
								ae.setOdsxFilter(odsFilter);
								elems.add(ae);
								relations.add(rel[i]);
							}
						}
					} else {
						// For instance elements each relation may yield many rows, one per related
						// instance the filter accepts; the same relation is added to relations for
						// each row so both vectors stay aligned for the renderer and the mouse
						// listener.
						OdsxInstanceElementInterface ieElem = (OdsxInstanceElement) presentable;
						ApplicationElement aeObj = ieElem.getApplicationElement();
						AoSession aoSession = ieElem.getSession();
						OdsxSelectHelper.NameId[] arr = null;
						int aSize = rel.length;
						ApplicationElement relAe = null;
						T_LONGLONG aeId = aeObj.getId();
						for (int i = 0; i < aSize; i++) {
							try {
								ApplicationElement aeObj1 = rel[i].getElem1();
								// The far end is elem2 when elem1 is this element's application
								// element, otherwise elem1; only the low parts of the ids are
								// compared. A failure on one relation skips only that relation.
								if (aeId.low == aeObj1.getId().low) {
									relAe = rel[i].getElem2();
								} else {
									relAe = aeObj1;
								}

								arr = OdsxSelectHelper.getRelated(ieElem.getInstanceElementId(), aeObj, rel[i], "*");
								String type = relAe.getBaseElement().getType();
								T_LONGLONG relAeId = relAe.getId();
								int len = arr.length;
								for (int count = 0; count < len; count++) {
									// Each hit becomes a new instance element built from its id,
									// name and version, together with the session and the related
									// application element's id and base type.
									OdsxPresentableElementInterface elem = new OdsxInstanceElement(
										arr[count].id,
										arr[count].name,
										aoSession,
										relAe,
										relAeId,
										type,
										arr[count].version);
									if (odsFilter == null || odsFilter.isVisible(elem)) {
										elem.setOdsxFilter(odsFilter);
										elems.add(elem);
										relations.add(rel[i]);
									}
								}
							} catch (Throwable t) {
								/* no-op */
							}
						}
					}
				}
				// When stopped, nothing is added; the JList model holds the relation objects,
				// while CellRenderer and RelationMouseListener look up rows by index.
				if (!stopped) {
					JList jList = new JList(relations.toArray());
					jList.addMouseListener(new RelationMouseListener(elems, presentable));
					jList.setCellRenderer(new CellRenderer(elems, relations, presentable));
					jList.setVisibleRowCount(10);
					jList.setSelectionBackground(Color.yellow);
					jList.setBackground(panel.getBackground());
					JScrollPane relScrollPane = new JScrollPane(jList);
					relScrollPane.setAlignmentX(0.0f);
					relScrollPane.setAlignmentY(0.0f);
					panel.add("Center", relScrollPane);
					panel.repaint();
				}
			} catch (Throwable t) {
				/* no-op */
			}
			// READY is sent whether the list was built, the thread was stopped, or an exception
			// ended the work.
			OdsxTextPresentorPanel.this.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
		}
	}
	/**
	 * Worker that builds a plot of the column into panel; removing the panel from its ancestors
	 * stops the thread and releases the canvas if one exists.
	 */
	public class PlotThread extends FwkThread {
		OdsxPresentableElementInterface presentable;
		JPanel panel;
		P2DCanvas canvas;
		boolean stopped = false;
		public PlotThread(JPanel targetPanel, OdsxPresentableElementInterface elem) {
			super();
			canvas = null;
			presentable = elem;
			panel = targetPanel;
			targetPanel.addPropertyChangeListener("ancestor", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent ev) {
					if (ev.getNewValue() == null) {
						PlotThread.this.stop();
					}
				}
			});
		}
		public void stop() {
			super.stop();
			stopped = true;
			if (canvas != null) {
				canvas.release();
			}
		}
		public void run() {
			try {
				canvas = new P2DCanvas("Panel");
				canvas.setPreferredSize(new Dimension(400, 400));
				P2DPlot plot = new P2DPlot("Plot");
				plot.setBoundingBox(new P2DBoundingBox(50.0,0.0,400.0,400.0));
				plot.setTitleComponent(presentable.getName());
				plot.getTitleComponent().setAttributor(new OdsxPathAttributor());
				plot.setChannelComponent(presentable.getName());
				// The presentable is cast to OdsxColumn here; the plot is only enabled after the
				// same cast succeeded in addPresentable. The y-axis title is the short name
				// followed by the unit in brackets, such as speed[m/s].
				plot.getYAxisComponent().setTitle(presentable.getShortName() + "[" + ((OdsxColumn) presentable).getUnitString() + "]");
				plot.getChannelComponent().setName("Index - " + presentable.getShortName());
				plot.getChannelComponent().setColor(Color.red);
				canvas.addP2D(plot);
				// When stopped, the canvas is not shown, and stop has already released it if it
				// existed at that point.
				if (!stopped) {
					JScrollPane scrollPane = new JScrollPane(canvas);
					scrollPane.setAlignmentX(0.0f);
					scrollPane.setAlignmentY(0.0f);
					panel.add("Center", scrollPane);
					panel.repaint();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
			OdsxTextPresentorPanel.this.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
		}
	}
	/**
	 * Writer that collects text in buffer and appends it to the text area on flush. Once stopped,
	 * every write and flush throws IOException, which aborts the element's presentation output in
	 * TextThread.
	 */
	public class TextWriter extends Writer {
		JTextArea area;
		StringBuffer buffer;
		boolean stopped = false;
		public TextWriter(JTextArea area) {
			super();
			this.area = area;
			this.buffer = new StringBuffer();
		}
		public void close() throws IOException {
			this.flush();
		}
		public void flush() throws IOException {
			if (!stopped) {
				area.append(this.buffer.toString());
				this.buffer.delete(0, this.buffer.length());
				area.repaint();
			} else {
				throw new IOException();
			}
		}
		public void stop() {
			stopped = true;
		}
		public void write(char[] cbuf, int off, int len) throws IOException {
			// A negative offset is treated as 0; len is passed on unchanged.
			if (off < 0) {
				off = 0;
			}
			if (!stopped) {
				this.buffer.append(new String(cbuf, off, len));
				// Text reaches the area in batches: once the buffer holds more than 5000
				// characters, for example after a write brings it to 5001, it is flushed and the
				// writing thread drops to minimum priority.
				if (this.buffer.length() > 5000) {
					this.flush();
					Thread.currentThread().setPriority(Thread.MIN_PRIORITY); // this allows a few other parts to execute too
				}
			} else {
				throw new IOException();
			}
		}
	}
	/**
	 * Worker that asks the element to write its presentation text into the area through
	 * TextWriter; when the area leaves its ancestor hierarchy, both the thread and the writer
	 * stop, which cuts off pending output.
	 */
	public class TextThread extends FwkThread {
		OdsxPresentableElementInterface elem;
		JTextArea area;
		TextWriter writer;
		public TextThread(JTextArea area, OdsxPresentableElementInterface elem) {
			super();
			this.area = area;
			writer = new TextWriter(area);
			area.addPropertyChangeListener("ancestor", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent ev) {
					if (ev.getNewValue() == null) {
						TextThread.this.stop();
						TextThread.this.writer.stop();
					}
				}
			});
			this.elem = elem;
			setPriority(Thread.MIN_PRIORITY);
		}
		public void run() {
			try {
				// The spec comes from getPresentationSpec and the locale from FwkContainer; any
				// exception, including the IOException from a stopped writer, is swallowed.
				elem.getPresentationString(writer, OdsxTextPresentorPanel.this.getPresentationSpec(), FwkContainer.getLocale(), elem.getOdsxFilter());
				// Sends the last batch, which write only passes on once it exceeds 5000
				// characters.
				writer.flush();
				writer.close();
			} catch (Throwable t) {
				/* no-op */
			}
			OdsxTextPresentorPanel.this.fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
		}
	}
	/**
	 * While presentationSpec is null the spec is rebuilt on every call: a null MaxValueCount
	 * property gives All, and a value such as 200 gives [200]. The result is not cached.
	 */
	protected String getPresentationSpec() {
		if (presentationSpec == null) {
			String spec = FwkPropertyBus.getProperty("OdsxTextPresentorPanel.Text.MaxValueCount", (String) null);
			if (spec == null) {
				spec = "All";
			} else {
				spec = "[" + spec + "]";
			}
			return spec;
		} else {
			return presentationSpec;
		}
	}
	public void setVisible(boolean flag) {
		super.setVisible(flag);
		if (flag) {
			// Queued elements are added on the user interface thread. Each addPresentable call removes its
			// element from the schedule, and the map is cleared when its keys are copied.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Keys are copied and the map cleared under the lock before any element is
					// added, because addPresentable calls removePresentable, which removes from
					// this map; adding while iterating the key set would change it mid-iteration.
					Vector vec = new Vector();
					synchronized (SCHEDULE_LOCK) {
						for (Iterator it = schedule.keySet().iterator(); it.hasNext(); ) {
							vec.add((OdsxPresentableElementInterface) it.next());
						}
						schedule.clear();
					}
					int size = vec.size();
					for (int i=0; i<size; i++) {
						OdsxTextPresentorPanel.this.addPresentable((OdsxPresentableElementInterface)vec.get(i));
					}
				}
			});
		}
	}
	/**
	 * Resolves a class by name for the cached class fields, turning a missing class into a
	 * NoClassDefFoundError whose cause is the original exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
