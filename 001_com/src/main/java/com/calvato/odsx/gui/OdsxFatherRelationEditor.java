package com.calvato.odsx.gui;

import com.calvato.interfaces.odsx.OdsxRelationEditorInterface;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxSelectHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.T_LONGLONG;

/**
 * A CAE editor panel to select a single 1:n father relation target
 * {@link OdsxRelationEditorInterface}
 */

public class OdsxFatherRelationEditor extends JPanel implements OdsxRelationEditorInterface, OdsxSelector {

	/** The 'select' box, either a combobox or uninitialized */
	JComboBox box;
	/** The chechbox, either a radio button or a classical checkbox */
	JToggleButton checker;
	/** The initial parent index */
	int parentIdx;
	/** Flag for a change of the checker state */
	boolean valueChanged;
	/** The previously selected parent */
	InstanceElement parent;
	/** The relation related application element */
	ApplicationElement relAeObj;
	/** The related application element */
	ApplicationElement aeObj;
	/** The edited relation */
	ApplicationRelation aeRel;
	/** The related instance element */
	InstanceElement ieObj;
	/** The relation handle id, 0 for named relations */
	int relationHandle;
	/** The icon label */
	JLabel iconLabel;

	/**
	 * The creator, collecting data
	 * 
	 * @param ieObj
	 *            The instance element or null for a creation panel
	 * @param aeObj
	 *            The related application element
	 * @param aeRel
	 *            The relation
	 * @param relationHandle
	 *            The relation handle id for id relations, 0 for named relations
	 * @param iconLabel
	 *            The icon label
	 * @param buttonGroup
	 *            The button group if a radio button is required.
	 * @exception AoException
	 *                A generic runtime exception which occurred during the
	 *                method invocation
	 */
	public OdsxFatherRelationEditor(InstanceElement ieObj, ApplicationElement aeObj, ApplicationRelation aeRel,
			int relationHandle, JLabel iconLabel, ButtonGroup buttonGroup) throws AoException {
		super(new BorderLayout());
		this.ieObj = ieObj;
		this.aeObj = aeObj;
		this.aeRel = aeRel;
		this.relationHandle = relationHandle;
		this.iconLabel = iconLabel;
		valueChanged = false;

		/** Construct the gui */
		if (buttonGroup != null) {
			checker = new JRadioButton();
			buttonGroup.add(checker);
		} else {
			checker = new JCheckBox();
		}
		checker.setSelected(true);
		// The checker is only user-editable as a radio button in a group. A standalone checkbox
		// stays selected and disabled, so applySettings then always takes the assign branch.
		checker.setEnabled(buttonGroup != null);
		checker.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				valueChanged = true;
			}
		});

		box = new JComboBox();
		add(BorderLayout.CENTER, box);

		/** Determine the related application element of the relation */
		T_LONGLONG aeId = aeObj.getId();
		relAeObj = aeRel.getElem1();
		T_LONGLONG parentId = relAeObj.getId();
		// A relation links two elements. If elem1 is the edited element itself, the target must be
		// elem2. Both halves of the 64-bit id are compared because T_LONGLONG is a pair of ints.
		if (parentId.low == aeId.low && parentId.high == aeId.high) {
			relAeObj = aeRel.getElem2();
		}

		/** Load the target data in a separate thread */
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				/** Show a blinker while loading */
				final JLabel blinker = new JLabel(OdsxRelationEditor.BALLS[1]);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// The blinker gets the checker's preferred size, so swapping it for the checker at
						// the end does not shift the layout.
						blinker.setPreferredSize(checker.getPreferredSize());
						add(BorderLayout.WEST, blinker);
					}
				});

				/** try to instantiate the select box */
				JComboBox box = null;
				int idx = -1;
				InstanceElement par = null;
				try {
					/** Retrieve collect select values */
					OdsxSelectHelper.NameId[] ieArr = OdsxSelectHelper.getInstanceIds(relAeObj, "*", true);

					/** Construct the combobox */
					box = new JComboBox(ieArr);

					/** Re-add the current combobox */
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							add(BorderLayout.CENTER, OdsxFatherRelationEditor.this.box);
						}
					});

					/** Determine the parent index */
					int size = ieArr.length;
					// -1 means no current parent was found, either because this is a creation
					// panel or the parent is not in the loaded list. hasChanges and reset both
					// compare against this value.
					idx = -1;
					if (OdsxFatherRelationEditor.this.ieObj != null) {
						par = OdsxHelper.getParent(OdsxFatherRelationEditor.this.ieObj);
						if (par != null) {
							T_LONGLONG parentId = par.getId();
							for (int i = 0; i < size; i++) {
								// The loop does not break, so if an id appears twice the last
								// matching index wins.
								if (parentId.low == ieArr[i].id.low && parentId.high == ieArr[i].id.high) {
									idx = i;
								}
							}
						}
					}
				} catch (AoException aoe) {
					System.err.println(OdsxHelper.aoExceptionToString(aoe));
					aoe.printStackTrace();
				} catch (Throwable t) {
					t.printStackTrace();
				}

				final JComboBox newBox = box;
				final int newIdx = idx;
				final InstanceElement newParent = par;
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						parentIdx = newIdx;
						parent = newParent;

						/** OK, build the gui now */
						if (newBox != null) {
							/** Remove old combobox */
							remove(OdsxFatherRelationEditor.this.box);
							/** Save the new one and add it */
							OdsxFatherRelationEditor.this.box = newBox;
							add(BorderLayout.CENTER, OdsxFatherRelationEditor.this.box);
						} else {
							OdsxFatherRelationEditor.this.box.setEnabled(false);
						}

						// The initial parent is preselected so that hasChanges is false right after
						// loading, when the selection equals parentIdx.
						if (parentIdx >= 0) {
							OdsxFatherRelationEditor.this.box.setSelectedIndex(parentIdx);
						}

						/** Insert reviewed checkbox */
						remove(blinker);
						add(BorderLayout.WEST, checker);
						revalidate();
					}
				});
			}
		});

		// Loading runs at minimum priority so the server query does not compete with the rest of
		// the application.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	/**
	 * @see OdsxRelationEditorInterface#hasChanges()
	 */
	@Override
	public boolean hasChanges() {
		// There is a change if the checker was ever clicked, even if it was clicked back, or if
		// the combobox selection differs from the loaded parent. For example, parentIdx 2 with
		// index 5 selected counts as a change.
		return valueChanged || parentIdx != box.getSelectedIndex();
	}

	/**
	 * @see OdsxRelationEditorInterface#reset()
	 */
	@Override
	public void reset() {
		if (hasChanges()) {
			box.setSelectedIndex(parentIdx);
		}
	}

	/**
	 * @see OdsxSelector#getSelectedIds()
	 */
	public T_LONGLONG[] getSelectedIds() {
		T_LONGLONG[] ret = new T_LONGLONG[] {};
		// Only named relations (handle 0) yield an id. Id relations always return an empty array,
		// which makes applySettings skip the assignment.
		if (relationHandle == Relationship._FATHER) {
			OdsxSelectHelper.NameId nameId = (OdsxSelectHelper.NameId) box.getSelectedItem();
			if (nameId != null) {
				ret = new T_LONGLONG[] { nameId.id };
			}
		}
		return ret;

	}

	/**
	 * @see OdsxRelationEditorInterface#applySettings()
	 */
	@Override
	public void applySettings() throws Exception {
		if (hasChanges()) {
			if (checker.isSelected()) {
				T_LONGLONG[] ids = getSelectedIds();
				// The old father is removed before the new one is created, so the instance never
				// holds two fathers of this relation.
				if (ids.length > 0 && relationHandle == Relationship._FATHER) {
					try {
						if (parent != null) {
							ieObj.removeRelation(aeRel, parent);
						}
						InstanceElement newParent = relAeObj.getInstanceById(ids[0]);
						ieObj.createRelation(aeRel, newParent);
						// The remembered parent is updated so that a later apply removes this
						// father rather than the original one.
						parent = newParent;
					} catch (AoException aoe) {
						throw new Exception(OdsxHelper.aoExceptionToString(aoe) + " [" + aeRel.getRelationName() + "]",
								aoe);
					}
				}
			} else {
				// An unselected checker means "no father", so every instance currently related
				// through aeRel is detached.
				InstanceElementIterator it = ieObj.getRelatedInstances(aeRel, "*");
				int count = it.getCount();
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						ieObj.removeRelation(aeRel, it.nextOne());
					}
				}
			}
		}
	}

	/**
	 * @see OdsxRelationEditorInterface#getApplicationElement()
	 */
	@Override
	public ApplicationElement getApplicationElement() {
		return aeObj;
	}

	/**
	 * @see OdsxRelationEditorInterface#getInstanceElement()
	 */
	@Override
	public InstanceElement getInstanceElement() {
		return ieObj;
	}

	/**
	 * @see OdsxRelationEditorInterface#getRelatedApplicationElement()
	 */
	@Override
	public ApplicationElement getRelatedApplicationElement() {
		return relAeObj;
	}

	/**
	 * @see OdsxRelationEditorInterface#getRelation()
	 */
	@Override
	public ApplicationRelation getRelation() {
		return aeRel;
	}

	/**
	 * @see OdsxRelationEditorInterface#getTypeLabel()
	 */
	@Override
	public JLabel getTypeLabel() {
		return iconLabel;
	}
}
