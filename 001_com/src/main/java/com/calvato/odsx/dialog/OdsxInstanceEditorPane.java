/*
 * Builds a scrollable Swing form for editing the attribute values and relations of one ODS
 * instance element or application element, held in an OdsxInstanceEditorPaneValue. createPane
 * turns each property into a labelled row, choosing its editor class by data type from the static
 * editorClasses table. It then adds one OdsxRelationEditor row per relation, with the collected
 * father-child relations placed first. The widgets and validChecks maps, keyed by attribute name,
 * are the state shared by fillInputs, readInputs and the reset listener. readInputs copies edited
 * values and valid flags back into the value object that getSelectedValue returns, and the OK
 * button also runs it.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxGUIInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxRelationEditorInterface;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.gui.OdsxDT_ENUMEditor;
import com.calvato.odsx.gui.OdsxRelationEditor;
import com.calvato.odsx.gui.UnhandledRelationException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.TS_Union;

public class OdsxInstanceEditorPane extends FwkDialogPane {

    public static final String version = "$Revision: 1.12 $";

    /**
     * Padding in pixels on every side of each grid cell; the scroll step adds it twice to a row
     * height.
     */
    private static final int INSETS = 5;

	/**
	 * The value being edited, and the same object getSelectedValue returns after readInputs has
	 * written into it; it stays null when the pane is built from a null element, which leaves the
	 * form empty.
	 */
	OdsxInstanceEditorPaneValue initialValue = null;
	/**
	 * Attribute name to its input component, holding only rows that got an editor; fillInputs,
	 * readInputs and reset iterate it, so attributes missing here are never written back.
	 */
	HashMap widgets;
	/**
	 * Attribute name to that row's valid check box, registered with the same keys as widgets,
	 * which readInputs relies on when it looks up the box for each widget.
	 */
	HashMap validChecks;
	/**
	 * Supplies translated attribute labels; the element-typed constructors set it to null, and raw
	 * attribute names are shown then.
	 */
	OdsxFilterInterface odsxFilter;
	/**
	 * Relation editors in the order their rows were added; they are handed to the value object
	 * after building and reset by the reset button.
	 */
	Vector relEditors;

    /**
     * Data type name, as produced by OdsxHelper.datatypeToString, mapped to the fully qualified
     * class name of its editor; filled in the static block and instantiated by reflection in
     * createPane.
     */
    static final HashMap editorClasses = new HashMap();

	public OdsxInstanceEditorPane(OdsxPresentableElementInterface elem) {
		this(null, elem);
	}

	public OdsxInstanceEditorPane(String title, OdsxPresentableElementInterface elem) {
		this(title, elem, false);
	}

	/**
	 * Any value of elem that is not an InstanceElement is cast to ApplicationElement. With a null
	 * title the element name is used, and a failing name lookup leaves the title null. A null elem
	 * leaves initialValue null, so createPane builds an empty pane.
	 */
	public OdsxInstanceEditorPane(String title, OdsxPresentableElementInterface elem, boolean baseAttrsOnly) {
		if (elem != null) {
			Object obj = elem.getValueAsObject();
			this.odsxFilter = elem.getOdsxFilter();
			if (obj instanceof InstanceElement) {
				InstanceElement ie = (InstanceElement) obj;
				this.initialValue = new OdsxInstanceEditorPaneValue(title, ie, baseAttrsOnly);
				try {
					if (title == null) {
						title = ie.getName();
					}
				} catch (Throwable ignore) {
				}
			} else {
				ApplicationElement ae = (ApplicationElement) obj;
				this.initialValue = new OdsxInstanceEditorPaneValue(title, ae, baseAttrsOnly);
				try {
					if (title == null) {
						title = ae.getName();
					}
				} catch (Throwable ignore) {
				}
			}
		}
		this.createPane(title);
	}

	public OdsxInstanceEditorPane(InstanceElement ie) {
		this(null, ie);
	}

	public OdsxInstanceEditorPane(String title, InstanceElement ie) {
		this(title, ie, false);
	}

	/**
	 * No filter is available from a bare element, so labels show untranslated attribute names; a
	 * failing name lookup leaves the title null.
	 */
	public OdsxInstanceEditorPane(String title, InstanceElement ie, boolean baseAttrsOnly) {
        this.initialValue = new OdsxInstanceEditorPaneValue(title, ie, baseAttrsOnly);
        if (title == null) {
        	try {
				title = ie.getName();
			} catch (Throwable e) {
			}
        }
        this.odsxFilter = null;
		this.createPane(title);
	}

	public OdsxInstanceEditorPane(ApplicationElement ae) {
		this(null, ae);
	}

	public OdsxInstanceEditorPane(String title, ApplicationElement ae) {
		this(title, ae, false);
	}

	/**
	 * Application element variant of the constructor above, with the same title fallback and no
	 * filter.
	 */
	public OdsxInstanceEditorPane(String title, ApplicationElement ae, boolean baseAttrsOnly) {
        this.initialValue = new OdsxInstanceEditorPaneValue(title, ae, baseAttrsOnly);
        if (title == null) {
        	try {
				title = ae.getName();
			} catch (Throwable e) {
			}
        }
        this.odsxFilter = null;
		this.createPane(title);
	}

    /**
     * Builds the form only while the pane has no children, so once rows are added later calls do
     * nothing. Rows are prepared in parallel arrays indexed by property position, and only entries
     * with a non-null input are laid out. count first tallies usable rows and then serves as the
     * running row number. Relations are laid out only when at least one attribute row exists.
     */
    protected void createPane(String title) {
        if (this.getComponentCount() == 0) {
			this.title = title;
            this.relEditors = new Vector();
            JLabel[] labels = null;
            JLabel[] units = null;
            JLabel[] datatypes = null;
            Component[] inputs = null;
            JCheckBox[] valids = null;
            String[] names = null;
            int count = 0;
            int i;
            int size = 0;
            // A null value gives size 0, so no arrays are allocated and the later check on inputs
            // falls to the fixed scroll step.
            if (this.initialValue != null) {
                size = this.initialValue.size();
            }
            JPanel subPanel = new JPanel();
            JScrollPane scroller = new JScrollPane(subPanel);
            this.widgets = new HashMap();
            this.validChecks = new HashMap();
			GridBagLayout gbl = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			subPanel.setLayout(gbl);
			try {
				if (size > 0) {
					Iterator it = this.initialValue.getProperties();
					labels = new JLabel[size];
					units = new JLabel[size];
					datatypes = new JLabel[size];
					inputs = new Component[size];
					valids = new JCheckBox[size];
					names = new String[size];
					// Keys come from the iterator in step with i. An exception for one property is
					// swallowed below and leaves inputs[i] null, so that row is dropped while the
					// loop goes on.
					for (i = 0; i < size; i++) {
						inputs[i] = null;
						try {
							String key = (String) it.next();
							NameValueUnit nvu = (NameValueUnit) this.initialValue.getProperty(key);
							names[i] = nvu.valName;
							TS_Union ts = nvu.value.u;
							valids[i] = new JCheckBox();
							// Only bit 0 of the flag sets the initial check state; for example
							// flags 15 and 1 both show checked, while 14 shows unchecked.
							valids[i].setSelected((nvu.value.flag & 1) != 0);
							String type = OdsxHelper.datatypeToString(ts.discriminator());
							// Enumeration values get the enum editor
							if (ts.discriminator().value() != DataType._DT_ENUM) {
								try {
									// An unmapped type or a class that cannot be loaded throws
									// before inputs[i] is set, so the key is marked non-editable
									// and the row is dropped. If only setTS_Union fails, the
									// component already exists and the row is still shown.
									Class clazz = Class.forName((String) editorClasses.get(type));
									inputs[i] = (JComponent) clazz.newInstance();
									// Non-editable attributes still get a row, but their widgets
									// are disabled and painted in the panel background.
									if (!this.initialValue.isEditable(key)) {
										valids[i].setEnabled(false);
										inputs[i].setEnabled(false);
										inputs[i].setBackground(subPanel.getBackground());
										valids[i].setBackground(subPanel.getBackground());
									} else {
										valids[i].setEnabled(true);
										inputs[i].setEnabled(true);
									}
									((OdsxGUIInterface) inputs[i]).setTS_Union(ts);
								} catch (Throwable t1) {
									this.initialValue.setEditable(key, false);
								}
							} else {
								try {
									// Enum editors are built only for instance elements. For an
									// application element the enum attribute is marked
									// non-editable and, with inputs[i] still null, gets no row.
									if (this.initialValue.isInstanceElement()) {
										inputs[i] = new OdsxDT_ENUMEditor(this.initialValue.getInstanceElement(), nvu.valName);
										inputs[i].setBackground(subPanel.getBackground());
										valids[i].setBackground(subPanel.getBackground());
										((OdsxGUIInterface) inputs[i]).setTS_Union(ts);
									} else {
										this.initialValue.setEditable(key, false);
									}
								} catch (Throwable t2) {
									this.initialValue.setEditable(key, false);
								}
							}
							// Only rows that have an input get labels and a key listener; count
							// tallies them to decide whether anything is laid out.
							if (inputs[i] != null) {
								if (this.odsxFilter != null) {
									// The filter is asked for a translation, with the raw name as
									// fallback.
									labels[i] = new JLabel(this.odsxFilter.getTranslatedKey(nvu.valName, nvu.valName) + ":");
								} else {
									labels[i] = new JLabel(nvu.valName + ":");
								}
								// A null or empty unit still gets an empty label, so every row has
								// a component in the unit column.
								if ((nvu.unit == null) || (nvu.unit.length() == 0)) {
									units[i] = new JLabel("");
								} else {
									units[i] = new JLabel("[" + nvu.unit + "]");
								}
								datatypes[i] = new JLabel(OdsxHelper.datatypeToString(ts.discriminator()));
								count++;
								inputs[i].addKeyListener(new ActionKeyListener(names[i]));
							}
						} catch (Throwable t3) {
						}
					}
				}
				// Row 0 holds the column headings. Columns 1 to 4 hold the name, 5 to 8 the value,
				// 9 the valid box, 10 the unit and 11 onward the data type. Only the value column
				// carries weight, so it takes any extra width.
				if (count > 0) {
					gbc.gridx = 0;
					gbc.gridy = 0;
					gbc.gridwidth = 1;
					gbc.gridheight = 1;
                    gbc.insets = new Insets(INSETS, INSETS, INSETS, INSETS);

                    gbc.gridx = 1;
                    gbc.gridwidth = 4;
					gbc.weightx = 0.0d;
					gbc.weighty = 0.0d;
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.WEST;
                    subPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Text.AttributeName")), gbc);

                    gbc.gridx = 5;
                    gbc.gridwidth = 4;
					gbc.weightx = 100.0d;
					gbc.weighty = 100.0d;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.anchor = GridBagConstraints.CENTER;
                    subPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Text.AttributeValue")), gbc);

                    gbc.gridx = 9;
                    gbc.gridwidth = 1;
					gbc.weightx = 0.0d;
					gbc.weighty = 0.0d;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.anchor = GridBagConstraints.CENTER;
                    subPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Text.Valid")), gbc);

                    gbc.gridx = 11;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.weightx = 0.0d;
					gbc.weighty = 0.0d;
                    subPanel.add(new JLabel(FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Text.DataType")), gbc);

					// count restarts at zero and now numbers the rows, so attribute rows land at
					// 1, 2, 3 and so on, and relation rows continue after them.
					count = 0;
					for (i = 0; i < size; i++) {
						if (inputs[i] != null) {
							// Only laid-out rows are registered, which keeps widgets and
							// validChecks in line with what the user sees.
							this.validChecks.put(names[i], valids[i]);
							this.widgets.put(names[i], inputs[i]);
							gbc.gridx = 1;
							gbc.gridy = 1 + count++;
                            gbc.gridwidth = 4;
							gbc.weightx = 0.0d;
							gbc.weighty = 0.0d;
							gbc.fill = GridBagConstraints.NONE;
							gbc.anchor = GridBagConstraints.WEST;
							subPanel.add(labels[i], gbc);

                            gbc.gridx = 5;
                            gbc.gridwidth = 4;
							gbc.weightx = 100.0d;
							gbc.weighty = 100.0d;
							gbc.fill = GridBagConstraints.HORIZONTAL;
							gbc.anchor = GridBagConstraints.CENTER;
							subPanel.add(inputs[i], gbc);

                            gbc.gridx = 9;
                            gbc.gridwidth = 1;
							gbc.weightx = 0.0d;
							gbc.weighty = 0.0d;
							gbc.fill = GridBagConstraints.HORIZONTAL;
							gbc.anchor = GridBagConstraints.CENTER;
							subPanel.add(valids[i], gbc);

                            gbc.gridx = 10;
                            gbc.gridwidth = 1;
							gbc.fill = GridBagConstraints.NONE;
							gbc.anchor = GridBagConstraints.WEST;
							gbc.weightx = 0.0d;
							gbc.weighty = 0.0d;
							subPanel.add(units[i], gbc);

                            gbc.gridx = 11;
                            gbc.gridwidth = GridBagConstraints.REMAINDER;
							gbc.fill = GridBagConstraints.NONE;
							gbc.anchor = GridBagConstraints.WEST;
							gbc.weightx = 0.0d;
							gbc.weighty = 0.0d;
							subPanel.add(datatypes[i], gbc);

						}
					}
					// Relations are read from the application element, which getApplicationElement
					// may take from the instance element.
					InstanceElement ieObj = this.getInstanceElement();
					ApplicationElement aeObj = this.getApplicationElement();
					ApplicationRelation[] relArr = aeObj.getAllRelations();
					size = relArr.length;
					ButtonGroup buttonGroup = null;
					// Collects the indexes of father-child relations whose relationship is child
					// or father; other relations keep their slots until the swap below.
					int[] fatherArr = new int[relArr.length];
					int fCount = 0;
					for (i = 0; i < size; i++) {
						if (relArr[i].getRelationType().value() == RelationType._FATHER_CHILD)
						{
							int ship = relArr[i].getRelationship().value();
							if ((ship == Relationship._CHILD) || (ship == Relationship._FATHER)) {
								fatherArr[fCount++] = i;
							}
						}
					}
					// The shared button group is created only when more than one relation was
					// collected; otherwise every relation editor gets null.
					if (fCount > 1) {
						buttonGroup = new ButtonGroup();
					}
					// move the collected relations to the front of the list
					if (fCount > 0) {
						// Swaps the i-th collected relation into position i. Indexes in fatherArr
						// ascend and each is at least i, so earlier placements stay put. Example:
						// for A, F, B, C with F and C collected, fatherArr is 1, 3; swapping 1
						// with 0 gives F, A, B, C, then swapping 3 with 1 gives F, C, B, A, so the
						// remaining relations can change order.
						for (i = 0; i < fCount; i++) {
							ApplicationRelation arel = relArr[fatherArr[i]];
							relArr[fatherArr[i]] = relArr[i];
							relArr[i] = arel;
						}
					}
					size = relArr.length;
					for (i = 0; i < size; i++) {
						try {
							// A relation the editor cannot handle throws
							// UnhandledRelationException and gets no row, and no row number is
							// used because count advances only after the editor and its related
							// element are obtained. Any other exception reaches the outer catch,
							// which prints it and skips the remaining rows and the scroller.
							OdsxRelationEditor editor = new OdsxRelationEditor(ieObj, aeObj, relArr[i], buttonGroup);
							JLabel lab = new JLabel(relArr[i].getRelationName() + ":");
							JLabel typeLabel = editor.getTypeLabel();
							ApplicationElement relAeObj = editor.getRelatedApplicationElement();
							String relName = relAeObj.getName();
							gbc.gridx = 1;
							gbc.gridy = 1 + count++;
                            gbc.gridwidth = 4;
							gbc.weightx = 0.0d;
							gbc.weighty = 0.0d;
							gbc.fill = GridBagConstraints.NONE;
							gbc.anchor = GridBagConstraints.WEST;
							subPanel.add(lab, gbc);

                            gbc.gridx = 5;
                            gbc.gridwidth = 4;
							gbc.weightx = 100.0d;
							gbc.weighty = 100.0d;
							gbc.fill = GridBagConstraints.HORIZONTAL;
							gbc.anchor = GridBagConstraints.CENTER;
							subPanel.add(editor, gbc);

                            gbc.gridx = 9;
                            gbc.gridwidth = 1;
							gbc.weightx = 0.0d;
							gbc.weighty = 0.0d;
							gbc.fill = GridBagConstraints.HORIZONTAL;
							gbc.anchor = GridBagConstraints.CENTER;
							// Relation rows put the editor's type label in the valid column and
							// the related element's name from column 10 onward.
							subPanel.add(typeLabel, gbc);

                            gbc.gridx = 10;
                            gbc.gridwidth = GridBagConstraints.REMAINDER;
							gbc.fill = GridBagConstraints.NONE;
							gbc.anchor = GridBagConstraints.WEST;
							gbc.weightx = 0.0d;
							gbc.weighty = 0.0d;
							subPanel.add(new JLabel(relName), gbc);

							// Only editors that were built without error are kept, in display
							// order.
							this.relEditors.add(editor);
						}
						catch (UnhandledRelationException ure) {
							// Skipped relations are reported on standard output only when the
							// framework debug level is above zero.
							if (FwkContainer.getDebugLevel() > 0) {
								System.out.println(this.getClass().getName() + ".createPane() -> " + ure.getClass().getName() + " " + ure.getMessage() + " " + i);
							}
						}
					}
					// A weighted empty panel below the last row takes the spare space so the rows
					// stay packed at the top; gridy++ puts it one row past the last row placed.
					gbc.fill = GridBagConstraints.BOTH;
					gbc.weightx = 1000.0d;
					gbc.weighty = 1000.0d;
					gbc.gridy++;
					gbc.gridx = 0;
					subPanel.add(new JPanel(), gbc);

					// The scroller is added to the pane only here, which makes getComponentCount
					// non-zero and prevents later rebuilds.
					this.setLayout(new GridBagLayout());
					gbc = new GridBagConstraints();
					gbc.gridx = 0;
					gbc.gridy = 0;
					gbc.weightx = 100.0d;
					gbc.weighty = 100.0d;
					gbc.fill = GridBagConstraints.BOTH;
					gbc.anchor = GridBagConstraints.NORTH;
					this.add(scroller, gbc);
				}
			} catch (Throwable t0) {
				t0.printStackTrace();
			}
			// Runs even when building failed and reloads every registered widget from the value;
			// the relation editors are then passed to the value object in display order.
			this.fillInputs();
            OdsxRelationEditorInterface[] arr = new OdsxRelationEditorInterface[this.relEditors.size()];
            arr = (OdsxRelationEditorInterface[]) this.relEditors.toArray(arr);
            if (this.initialValue != null) {
                this.initialValue.setRelationEditors(arr);
            }
            // One scroll step is one row: the first input's preferred height plus top and bottom
            // insets, for example 20 + 5 * 2 = 30 pixels. Without a first input the step is 20.
            if (inputs != null && inputs.length > 0 && inputs[0] != null) {
                Dimension dim = inputs[0].getPreferredSize();
                scroller.getVerticalScrollBar().setUnitIncrement(dim.height + INSETS * 2);
                scroller.getHorizontalScrollBar().setUnitIncrement(dim.height + INSETS * 2);
            } else {
                scroller.getVerticalScrollBar().setUnitIncrement(20);
                scroller.getHorizontalScrollBar().setUnitIncrement(20);
            }
        }
    }

	/**
	 * Pushes each registered attribute's current value into its widget; a failure for one
	 * attribute is swallowed and the others are still filled.
	 */
	protected void fillInputs() {
		Iterator it = this.widgets.keySet().iterator();
		while (it.hasNext()) {
			String name = (String) it.next();
			OdsxGUIInterface c = (OdsxGUIInterface) this.widgets.get(name);
			try {
				NameValueUnit nvu = (NameValueUnit) this.initialValue.getProperty(name);
				c.setTS_Union(nvu.value.u);
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * Copies each widget's value back into its property and turns the check box into the flag: 15
	 * when checked, 0 when not. A widget that returns null leaves its property, flag included,
	 * unchanged. The try wraps the whole loop, so one failure stops the remaining attributes and
	 * only prints the trace.
	 */
	protected void readInputs() {
		Iterator it = this.widgets.keySet().iterator();
		try {
			while (it.hasNext()) {
				String name = (String) it.next();
				OdsxGUIInterface c = (OdsxGUIInterface) this.widgets.get(name);
				JCheckBox flag = (JCheckBox) this.validChecks.get(name);
				TS_Union union = c.getTS_Union();
				if (union != null) {
					NameValueUnit nvu = (NameValueUnit) this.initialValue.getProperty(name);
					nvu.value.u = union;
					if (flag.isSelected()) {
						nvu.value.flag = 15;
					} else {
						nvu.value.flag = (short) 0;
					}
					this.initialValue.setProperty(name, nvu);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Commits the widgets first, so callers always get current edits; the object returned is
	 * initialValue itself.
	 */
	public FwkDialogPaneValueInterface getSelectedValue() {
		this.readInputs();
		return this.initialValue;
	}

	public InstanceElement getInstanceElement() {
		return this.initialValue.getInstanceElement();
	}

    /**
     * Uses the value's own application element and otherwise asks the instance element for it; an
     * AoException there yields null.
     */
    public ApplicationElement getApplicationElement() {
        ApplicationElement ret = this.initialValue.getApplicationElement();
        if (ret == null) {
            try {
                ret = this.getInstanceElement().getApplicationElement();
            } catch (AoException aoe) {
            }
        }
        return ret;
    }

	/**
	 * Attaches commit and reset behaviour to the dialog's OK and reset buttons; other button ids
	 * and a null button are ignored.
	 */
	public void buttonCreated(int id, JButton button) {
		if (button == null) {
			return;
		}
		switch (id) {
			case FwkDialogInterface.OK_BUTTON : {
				button.addActionListener(new OKButtonListener());
				break;
			}
			case FwkDialogInterface.RESET_BUTTON : {
				button.addActionListener(new ResetButtonListener());
				break;
			}
		}
	}

	/**
	 * Takes effect only while the pane is still empty, for example when an earlier createPane laid
	 * out no rows. The preferred size is cleared so the rebuilt form is measured again, and the
	 * title from the first build is reused.
	 */
	public void setSelectedValue(FwkDialogPaneValueInterface value) {
		if (this.getComponentCount() == 0) {
			this.initialValue = (OdsxInstanceEditorPaneValue) value;
			this.setPreferredSize(null);
			this.createPane(this.title);
		}
	}

	/**
	 * Opens the pane for a null application element in a framework dialog, then prints the
	 * properties of the returned value, or a notice when the dialog returns null.
	 */
	public static void main(String[] args) {
		FwkContainer.initialize(args);
		OdsxInstanceEditorPane pane = new OdsxInstanceEditorPane("title", (ApplicationElement) null);
		FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "OdsxInstanceEditorPane - Test", "", pane);
		if (val != null) {
			System.out.println("FwkDialogPaneValueSupport Properties:");
			Iterator it = val.getProperties();
			if (it != null) {
				while (it.hasNext()) {
					Object key = it.next();
					System.out.println("Key: " + key + " / value:" + val.getProperty(key.toString()));
				}
			}
		} else {
			System.out.println("No value returned from OdsxInstanceEditorPane.");
		}
		return;
	}

    /**
     * Marks a row valid as soon as a non-action key is pressed in its input, so typing a value
     * checks the box, while arrow and function keys do not.
     */
    protected class ActionKeyListener implements KeyListener {

        String name;

        public ActionKeyListener(String name) {
            this.name = name;
        }

        public void keyPressed(KeyEvent e) {
            if (!e.isActionKey()) {
                ((JCheckBox) OdsxInstanceEditorPane.this.validChecks.get(this.name)).setSelected(true);
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }

	/**
	 * Commits edits into the value when OK is pressed, through readInputs.
	 */
	public class OKButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
			OdsxInstanceEditorPane.this.readInputs();
		}
	}

	/**
	 * Calls reset on every attribute widget and every relation editor; the valid check boxes are
	 * left as they are.
	 */
	public class ResetButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
			Iterator it = OdsxInstanceEditorPane.this.widgets.keySet().iterator();
			while (it.hasNext()) {
				String name = (String) it.next();
				OdsxGUIInterface c = (OdsxGUIInterface) OdsxInstanceEditorPane.this.widgets.get(name);
				c.reset();
			}
			if (OdsxInstanceEditorPane.this.relEditors != null) {
				int size = OdsxInstanceEditorPane.this.relEditors.size();
				for (int i = 0; i < size; i++) {
					OdsxRelationEditorInterface editor = (OdsxRelationEditorInterface) OdsxInstanceEditorPane.this.relEditors.get(i);
					editor.reset();
				}
			}
		}
	}

    /**
	 * Get this class id version.
	 * @return String The class id string.
	 */
    public String getVersion() {
        return version;
    }

    /**
     * True when the framework locale's language is German; set once in the static block.
     */
    static final boolean deLang;
    static {
        // Runs once at class load: registers this class's component properties with the framework,
        // computes deLang and fills editorClasses.
        FwkContainer.addComponentProperties(OdsxInstanceEditorPane.class);
        Locale locale = FwkContainer.getLocale();
        deLang = locale.getLanguage().compareTo("de")==0;
        
        // Each entry reads an override from the property bus under OdsxInstanceEditorPane.Class.
        // plus the type name, and falls back to the built-in editor class name.
        editorClasses.put("DT_UNKNOWN", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_UNKNOWN", "com.calvato.odsx.gui.OdsxDT_UNKNOWNEditor"));
		editorClasses.put("DT_STRING", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_STRING", "com.calvato.odsx.gui.OdsxDT_STRINGEditor"));
		editorClasses.put("DT_SHORT", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_SHORT", "com.calvato.odsx.gui.OdsxDT_SHORTEditor"));
		editorClasses.put("DT_FLOAT", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_FLOAT", "com.calvato.odsx.gui.OdsxDT_FLOATEditor"));
		editorClasses.put("DT_BOOLEAN", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_BOOLEAN", "com.calvato.odsx.gui.OdsxDT_BOOLEANEditor"));
		editorClasses.put("DT_BYTE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_BYTE", "com.calvato.odsx.gui.OdsxDT_BYTEEditor"));
		editorClasses.put("DT_LONG", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_LONG", "com.calvato.odsx.gui.OdsxDT_LONGEditor"));
		editorClasses.put("DT_DOUBLE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_DOUBLE", "com.calvato.odsx.gui.OdsxDT_DOUBLEEditor"));
		editorClasses.put("DT_LONGLONG", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_LONGLONG", "com.calvato.odsx.gui.OdsxDT_LONGLONGEditor"));
		editorClasses.put("DT_DATE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_DATE", "com.calvato.odsx.gui.OdsxDT_DATEEditor"));
		editorClasses.put("DT_BYTESTR", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_BYTESTR", "com.calvato.odsx.gui.OdsxDT_BYTESTREditor"));
		editorClasses.put("DT_BLOB", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_BLOB", "com.calvato.odsx.gui.OdsxDT_BLOBEditor"));
		editorClasses.put("DT_COMPLEX", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_COMPLEX", "com.calvato.odsx.gui.OdsxDT_COMPLEXEditor"));
		editorClasses.put("DT_DCOMPLEX", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_DCOMPLEX", "com.calvato.odsx.gui.OdsxDT_DCOMPLEXEditor"));
		editorClasses.put("DS_STRING", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_STRING", "com.calvato.odsx.gui.OdsxDS_STRINGEditor"));
		editorClasses.put("DS_SHORT", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_SHORT", "com.calvato.odsx.gui.OdsxDS_SHORTEditor"));
		editorClasses.put("DS_FLOAT", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_FLOAT", "com.calvato.odsx.gui.OdsxDS_FLOATEditor"));
		editorClasses.put("DS_BOOLEAN", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_BOOLEAN", "com.calvato.odsx.gui.OdsxDS_BOOLEANEditor"));
		editorClasses.put("DS_BYTE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_BYTE", "com.calvato.odsx.gui.OdsxDS_BYTEEditor"));
		editorClasses.put("DS_LONG", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_LONG", "com.calvato.odsx.gui.OdsxDS_LONGEditor"));
		editorClasses.put("DS_DOUBLE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_DOUBLE", "com.calvato.odsx.gui.OdsxDS_DOUBLEEditor"));
		editorClasses.put("DS_LONGLONG", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_LONGLONG", "com.calvato.odsx.gui.OdsxDS_LONGLONGEditor"));
		editorClasses.put("DS_COMPLEX", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_COMPLEX", "com.calvato.odsx.gui.OdsxDS_COMPLEXEditor"));
		editorClasses.put("DS_DCOMPLEX", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_DCOMPLEX", "com.calvato.odsx.gui.OdsxDS_DCOMPLEXEditor"));
		editorClasses.put("DS_DATE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_DATE", "com.calvato.odsx.gui.OdsxDS_DATEEditor"));
		editorClasses.put("DS_BYTESTR", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_BYTESTR", "com.calvato.odsx.gui.OdsxEditor"));
		editorClasses.put("DT_EXTERNALREFERENCE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DT_EXTERNALREFERENCE", "com.calvato.odsx.gui.OdsxDT_EXTERNALREFERENCEEditor"));
		editorClasses.put("DS_EXTERNALREFERENCE", FwkPropertyBus.getProperty("OdsxInstanceEditorPane.Class.DS_EXTERNALREFERENCE", "com.calvato.odsx.gui.OdsxDS_EXTERNALREFERENCEEditor"));
    }
}
