package com.calvato.odsx.gui;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.odsx.OdsxRelationEditorInterface;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxSelectHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ElemId;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.SetType;
import org.cytavex.ods.T_LONGLONG;

/**
 * Swing element editor for 1:m relations
 * {@link OdsxRelationEditorInterface}
 */

public class OdsxMultiRelationEditor extends JPanel implements OdsxRelationEditorInterface, OdsxSelector {

	/** The arrow icon used to add the selection to the instance set */
	static Icon LEFT_ARROW;
	/** The arrow icon used to remove a selection from the instance set */
	static Icon RIGHT_ARROW;
	/** The number of visible rows */
	static final int LIST_VIEW_COUNT = 5;
	/** The checkbox and blinker */
	JPanel iconPanel;
	/** The card layout to show/hide the blinker */
	CardLayout iconLayout;
	/** The set instances */
	JList setElem;
	/** The available instances */
	JList availElem;
	/** The attach icon */
	JButton leftArrow = new JButton(LEFT_ARROW);
	/** The detach icon */
	JButton rightArrow = new JButton(RIGHT_ARROW);
	/** The panel containing the instance list */
	JPanel listPanel;
	/** The checkbox to enable/diable list field */
	JCheckBox checker;
	/** The value loader */
	Thread thread;
	/** Ready to start */
	boolean ready;
	/** The available instance array */
	OdsxSelectHelper.NameId[] availArr;
	/** The initial instance array */
	OdsxSelectHelper.NameId[] orgSetArr;
	/** The instance array */
	OdsxSelectHelper.NameId[] setArr;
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

	/*
	 * package protected static initializer
	 */
	static {
		// Both arrow icons are built once per class and shared by all editor instances.
		LEFT_ARROW = new ImageIcon(FwkIconFile.getIcon("Left3DRed").getImage());
		RIGHT_ARROW = new ImageIcon(FwkIconFile.getIcon("Right3DRed").getImage());
	}

	/**
	 * The creator, initialize data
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
	 * @exception AoException
	 *                A generic runtime exception which occurred during the
	 *                method invocation
	 */
	public OdsxMultiRelationEditor(final InstanceElement ieObj, final ApplicationElement aeObj,
			final ApplicationRelation aeRel, final int relationHandle, final JLabel iconLabel) throws AoException {
		super(new BorderLayout());
		this.ieObj = ieObj;
		this.aeObj = aeObj;
		this.aeRel = aeRel;
		this.relationHandle = relationHandle;
		this.iconLabel = iconLabel;

		/** Construct the gui */
		iconLayout = new CardLayout();
		iconPanel = new JPanel(iconLayout);
		ready = false;

		/** create a checkbox and register an action listener */
		checker = new JCheckBox();
		checker.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				// Toggling the checker has an effect only after loading has finished; before that
				// the list panel is held disabled.
				if (OdsxMultiRelationEditor.this.ready) {
					listPanel.setEnabled(checker.isSelected());
				} else {
					listPanel.setEnabled(false);
				}
			}
		});
		JLabel blinker = new JLabel(OdsxRelationEditor.BALLS[1]);
		blinker.setPreferredSize(checker.getPreferredSize());
		JButton loadButton = new JButton(OdsxRelationEditor.LOAD);
		loadButton.setToolTipText(FwkPropertyBus.getProperty("OdsxRelationEditor.Text.Load"));
		loadButton.setBorder(null);
		loadButton.setPreferredSize(checker.getPreferredSize());
		loadButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				// The load button starts the thread prepared by the last reset. Until it is
				// pressed, the LOAD card is shown instead of the checker.
				iconLayout.show(iconPanel, "BLINKER");
				thread.start();
			}
		});

		/** insert the elements in the card layout */
		iconPanel.add(checker, "CHECKER");
		iconPanel.add(blinker, "BLINKER");
		iconPanel.add(loadButton, "LOAD");
		iconLayout.show(iconPanel, "LOAD");
		add(BorderLayout.WEST, iconPanel);

		/** Determine the related application element of the relation */
		T_LONGLONG aeId = aeObj.getId();
		// This is the same target resolution as in the father editor. If elem1 is this element,
		// the instances offered come from elem2.
		relAeObj = aeRel.getElem1();
		T_LONGLONG infoId = relAeObj.getId();
		if (infoId.low == aeId.low && infoId.high == aeId.high) {
			relAeObj = aeRel.getElem2();
		}

		/** Build the list panel and load the target data in a separate thread */
		listPanel = new ListPanel();
		add(BorderLayout.CENTER, listPanel);
		// The constructor triggers an immediate load through reset, so the arrays are filled in
		// the background right after construction.
		reset();
	}

	/*
	 * The private list panel
	 */
	protected class ListPanel extends JPanel {
		public ListPanel() {
			super(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 5, 5, 5);
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;

			// set elements
			setElem = new JList();
			setElem.setVisibleRowCount(LIST_VIEW_COUNT);
			JScrollPane setScroller = new JScrollPane(setElem);
			// available elements
			availElem = new JList();
			availElem.setVisibleRowCount(LIST_VIEW_COUNT);
			JScrollPane availScroller = new JScrollPane(availElem);

			// buttons
			leftArrow = new JButton(LEFT_ARROW);
			leftArrow.setEnabled(false);
			rightArrow = new JButton(RIGHT_ARROW);
			rightArrow.setEnabled(false);

			// the set scroller
			gbc.gridheight = 4;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 50;
			gbc.weighty = 50;
			add(setScroller, gbc);

			// the glue
			gbc.fill = GridBagConstraints.VERTICAL;
			gbc.gridx++;
			gbc.gridheight = 1;
			gbc.gridy = 0;
			gbc.weightx = 50;
			gbc.weighty = 50;
			add(new JPanel(), gbc);

			// the buttons
			gbc.gridy++;
			gbc.weightx = 1;
			gbc.weighty = 1;
			add(leftArrow, gbc);
			gbc.gridy++;
			add(rightArrow, gbc);
			gbc.gridy++;
			gbc.weightx = 50;
			gbc.weighty = 50;
			add(new JPanel(), gbc);

			// the available scroller
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridheight = 4;
			gbc.gridx = 2;
			gbc.gridy = 0;
			gbc.weightx = 50;
			gbc.weighty = 50;
			add(availScroller, gbc);

			// add listeners
			setElem.addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					rightArrow.setEnabled(setElem.getSelectedIndices().length > 0);
				}
			});
			availElem.addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					leftArrow.setEnabled(availElem.getSelectedIndices().length > 0);
				}
			});
			leftArrow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent ev) {
					int[] index = availElem.getSelectedIndices();
					OdsxSelectHelper.NameId[] clone = new OdsxSelectHelper.NameId[index.length];
					for (int i = 0; i < index.length; i++) {
						clone[i] = new OdsxSelectHelper.NameId(availArr[index[i]].name, availArr[index[i]].version,
								availArr[index[i]].id);
						// Blanking the names marks the moved entries. After sorting, the copy
						// drops the first index.length entries, so blanked entries must sort to
						// the front. For example, 6 available entries with 2 selected leave a
						// 4-entry array.
						availArr[index[i]].name = "";
					}
					// The sort also restores the NameId order that later binary searches and list
					// display depend on.
					Arrays.sort(availArr);
					OdsxSelectHelper.NameId[] tmp = new OdsxSelectHelper.NameId[availArr.length - index.length];
					System.arraycopy(availArr, index.length, tmp, 0, tmp.length);
					availArr = tmp;
					availElem.setListData(availArr);
					tmp = new OdsxSelectHelper.NameId[setArr.length + clone.length];
					System.arraycopy(setArr, 0, tmp, 0, setArr.length);
					System.arraycopy(clone, 0, tmp, setArr.length, clone.length);
					setArr = tmp;
					// Merged entries are re-sorted, so both lists always stay in NameId order.
					Arrays.sort(setArr);
					setElem.setListData(setArr);
					availElem.updateUI();
					setElem.updateUI();
				}
			});

			rightArrow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent ev) {
					int[] index = setElem.getSelectedIndices();
					OdsxSelectHelper.NameId[] clone = new OdsxSelectHelper.NameId[index.length];
					for (int i = 0; i < index.length; i++) {
						clone[i] = new OdsxSelectHelper.NameId(setArr[index[i]].name, setArr[index[i]].version,
								setArr[index[i]].id);
						// This is the mirror of the attach action: selected set entries are
						// blanked, sorted to the front and cut off, then merged into the available
						// pool.
						setArr[index[i]].name = "";
					}
					Arrays.sort(setArr);
					OdsxSelectHelper.NameId[] tmp = new OdsxSelectHelper.NameId[setArr.length - index.length];
					System.arraycopy(setArr, index.length, tmp, 0, tmp.length);
					setArr = tmp;
					setElem.setListData(setArr);
					tmp = new OdsxSelectHelper.NameId[availArr.length + clone.length];
					System.arraycopy(availArr, 0, tmp, 0, availArr.length);
					System.arraycopy(clone, 0, tmp, availArr.length, clone.length);
					availArr = tmp;
					Arrays.sort(availArr);
					availElem.setListData(availArr);
					availElem.updateUI();
					setElem.updateUI();
				}
			});
		}
	}

	/**
	 * Reset to initial settings
	 */
	protected class Reset implements Runnable {

		/**
		 * The real worker thread
		 */
		public void run() {
			try {
				/** Collect available element */
				availArr = OdsxSelectHelper.getInstanceIds(relAeObj, "*", true);

				/** get the current instance set */
				T_LONGLONG iid = ieObj.getId();
				// The current relation targets are read from the server, so reset discards any
				// unsaved moves.
				setArr = OdsxSelectHelper.getRelated(iid, aeObj, aeRel, "*", false);
				// orgSetArr holds copies, not shared objects, because the arrow actions blank
				// names in place. The baseline for hasChanges and applySettings must survive that.
				orgSetArr = new OdsxSelectHelper.NameId[setArr.length];

				/** set name fields to '' for already selected */
				int size = setArr.length;
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						orgSetArr[i] = new OdsxSelectHelper.NameId(setArr[i].name, setArr[i].version, setArr[i].id);

						// binary search in the pool and mark selected entries
						int idx = Arrays.binarySearch(availArr, setArr[i]);
						if (idx >= 0) {
							availArr[idx].name = "";
						}
					}
					/** remove empty entries by re-sorting */
					Arrays.sort(availArr);
					// Exactly size entries are cut off, which assumes every related instance was
					// found and blanked in the pool. For example, a pool of 10 with 3 related
					// leaves 7.
					OdsxSelectHelper.NameId[] tmp = new OdsxSelectHelper.NameId[availArr.length - size];
					System.arraycopy(availArr, size, tmp, 0, availArr.length - size);
					availArr = tmp;

				}
				availElem.setListData(availArr);
				setElem.setListData(setArr);
			} catch (AoException aoe) {
				System.err.println(aoe.reason);
				aoe.printStackTrace();
				// On failure both arrays are set to empty, so hasChanges, getSelectedIds and
				// applySettings still have arrays to read.
				orgSetArr = new OdsxSelectHelper.NameId[0];
				setArr = new OdsxSelectHelper.NameId[0];
			} catch (Throwable t) {
				t.printStackTrace();
				orgSetArr = new OdsxSelectHelper.NameId[0];
				setArr = new OdsxSelectHelper.NameId[0];
			}

			// Show checkbox and enable the collect value panels
			listPanel.setEnabled(true);
			checker.setSelected(true);
			iconLayout.show(iconPanel, "CHECKER");
			revalidate();
		}
	}

	/**
	 * @see OdsxRelationEditorInterface#hasChanges()
	 */
	@Override
	public boolean hasChanges() {
		// A size difference counts only while the checker is selected. Otherwise ids are compared
		// position by position, which works because both arrays are kept sorted.
		boolean ret = (setArr.length != orgSetArr.length && checker.isSelected()) ? true : false;
		if (!ret) {
			int i = 0;
			// The loop is bounded by both arrays, so entries appended beyond the original length are
			// detected only by the size check above.
			while (!ret && (i < orgSetArr.length) && (i < setArr.length)) {
				ret = setArr[i].id.low != orgSetArr[i].id.low || setArr[i].id.high != orgSetArr[i].id.high;
				i++;
			}
		}
		return ret;
	}

	/**
	 * The reset method
	 */
	@Override
	public void reset() {
		thread = new Thread(new Reset());
		thread.setPriority(Thread.MIN_PRIORITY);
		iconLayout.show(iconPanel, "BLINKER");
		thread.start();
	}

	/**
	 * @see OdsxSelector#getSelectedIds()
	 */
	@Override
	public T_LONGLONG[] getSelectedIds() {
		T_LONGLONG[] ret = new T_LONGLONG[setArr.length];
		for (int i = 0; i < setArr.length; i++) {
			ret[i] = setArr[i].id;
		}
		return ret;
	}

	/**
	 * @see OdsxRelationEditorInterface#applySettings()
	 */
	@Override
	public void applySettings() throws Exception {
		if (hasChanges()) {
			try {
				AoSession aoSession = aeObj.getApplicationStructure().getSession();
				ApplElemAccess aea = aoSession.getApplElemAccess();
				ElemId elem = new ElemId(aeObj.getId(), ieObj.getId());
				String relName = aeRel.getRelationName();

				// remove all initially related instances
				int size = orgSetArr.length;
				if (size > 0) {
					T_LONGLONG[] ids = new T_LONGLONG[size];
					for (int i = 0; i < size; i++) {
						ids[i] = orgSetArr[i].id;
					}
					aea.setRelInst(elem, relName, ids, SetType.REMOVE);
				}

				// append the current instances
				size = setArr.length;
				if (size > 0) {
					T_LONGLONG[] ids = new T_LONGLONG[size];
					for (int i = 0; i < size; i++) {
						ids[i] = setArr[i].id;

					}
					aea.setRelInst(elem, relName, ids, SetType.APPEND);
				}
			} catch (AoException aoe) {
				// Server errors are shown in a dialog rather than rethrown, so the caller of
				// applySettings does not see them.
				FwkContainer.showErrorMessage(this, "Error.Occured", OdsxHelper.aoExceptionToString(aoe), aoe);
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
