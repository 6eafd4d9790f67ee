/*
 * Shows a sequence of strings as a read-only list with an Edit button, and converts it to and from
 * a TS_Union string sequence. Pressing Edit opens the modal ListEditor dialog on a copy of the
 * current entries, which getText makes. The dialog's EditorListModel reorders, adds, removes and
 * changes entries in its own array. Only when the dialog closes through Ok is that array written
 * back into the panel's list. setTS_Union stores the incoming sequence as initialText, which reset
 * later restores.
 */
package com.calvato.odsx.gui;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.odsx.OdsxGUIInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.cytavex.ods.TS_Union;

public class OdsxDS_STRINGEditor 
extends JPanel
implements OdsxGUIInterface{

	// Static 
	//-----------------------------------------------------------------------------
	public static int WIDTH = FwkPropertyBus.getProperty("OdsxStringEditor.Width", 30);
	/**
	 * Visible row count used by the no-argument constructor, and the fallback when a constructor
	 * gets fewer than one row; it is read from the property bus with 3 as default.
	 */
	public static int ROWS = FwkPropertyBus.getProperty("OdsxStringEditor.List.Rows", 3);

	// Members
	//-----------------------------------------------------------------------------
	String[] initialText;
	/**
	 * Display list of the panel; setText replaces its model as a whole, and so does an accepted
	 * edit.
	 */
	JList list;

	//-----------------------------------------------------------------------------
	public OdsxDS_STRINGEditor(){
		this(WIDTH,ROWS);
	}

	//-----------------------------------------------------------------------------
	public OdsxDS_STRINGEditor(int width, int rows){
		// Registers the OdsxSelector class with FwkContainer; the class is looked up by name only
		// on the first construction and is then taken from the static selectorClass cache.
		FwkContainer.addComponentProperties(selectorClass == null ?
				(selectorClass = classForName("com.calvato.odsx.gui.OdsxSelector")) : selectorClass); 
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 100.0;
		gbc.weighty = 100.0;
		gbc.gridx = 0;
		gbc.gridy = 0;

		list = new JList();
		initialText = new String[0];
		
		// Starts with an empty list, so getText and getTS_Union return an empty array before any
		// value is set.
		setText(initialText);
		// A rows value of zero or below falls back to ROWS, e.g. new OdsxDS_STRINGEditor(30, 0)
		// shows 3 rows with the default property.
		if (rows < 1){
			rows = ROWS;
		}
		setRows(rows);
		gbc.insets = new Insets(0, 0, 0, 5);
		gbc.fill = GridBagConstraints.BOTH;
		// The scroll pane spans rows grid rows in column 0, while the Edit button sits in column
		// 1, row 1, beside the list.
		gbc.gridheight = rows;
		add(new JScrollPane(list), gbc);
		JButton edit = new JButton(FwkPropertyBus.getProperty("Text.Edit"));
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx++;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridheight = 1;
		gbc.gridy = 1;
		add(edit, gbc);
		edit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				// The dialog needs an owning Dialog or Frame; the panel's top-level window is cast
				// to Frame when it is not a Dialog.
				Container parent = getTopLevelAncestor();
				ListEditor editor = null;
				if (parent instanceof Dialog){
					editor = new ListEditor((Dialog)parent, getText());
				} else {
					editor = new ListEditor((Frame)parent, getText());
				}
				editor.setTitle(FwkPropertyBus.getProperty("OdsxStringEditor.ListEditor.Title"));
				// The dialog is modal, so this call blocks until Ok, Cancel or closing the window
				// hides it.
				editor.setVisible(true);				
				// Only an Ok close copies the edited array into the list; after Cancel the list
				// keeps its previous entries.
				if (!editor.wasCancelled()){
					list.setListData(editor.getTextArray());
				}
			}
		});	
	}

	//-----------------------------------------------------------------------------
	public void setRows(int rows){
		// Negative counts throw IllegalArgumentException, and zero passes through to the JList;
		// the row count is only pushed when it differs from the current one.
		int oldVal = list.getVisibleRowCount();
		if (rows < 0) {
			throw new IllegalArgumentException("rows less than one.");
		}
		if (rows != oldVal) {
			list.setVisibleRowCount(rows);
		}
	}

	
	
	//-----------------------------------------------------------------------------
	public void setTS_Union(TS_Union value) throws Exception{
		// A null sequence from the union is stored as an empty array, so reset and setText do not
		// receive null from here.
		initialText = value.stringSeq();
		if (initialText == null){
			initialText = new String[0];
		}
		setText(initialText);	}

	//-----------------------------------------------------------------------------
	public void setText(String[] arr){
		list.setListData(arr);
	}	

	//-----------------------------------------------------------------------------
	public String[] getText(){
		// Copies the entries into a new array through toString, so the dialog can edit the result
		// without touching this list's model.
		ListModel model = list.getModel();
		int size = model.getSize();
		String[] ret = new String[size];
		for (int i = 0; i < size; i++) {
			ret[i] = model.getElementAt(i).toString();
		}
		return ret;
	}

	//-----------------------------------------------------------------------------
	public void reset() {
		// Restores the sequence last passed to setTS_Union, or the empty array if none was set.
		setText(initialText);
	}

	//-----------------------------------------------------------------------------
	public TS_Union getTS_Union() throws Exception{
		// Wraps the entries shown now, not initialText, as a string sequence.
		TS_Union ret = new TS_Union();
		ret.stringSeq(getText());
		return ret;
	}		

	//-----------------------------------------------------------------------------
	public static void main(String[] args) {
		// Demo that fills a union with a three-entry sequence and shows the editor in a frame; any
		// exception is ignored.
		JFrame frame = new JFrame();
		OdsxDS_STRINGEditor gui = new OdsxDS_STRINGEditor();
		try {
			TS_Union val = gui.getTS_Union();
			val.stringSeq(new String[]{"Erika Muster", "Musterweg 12", "Beispielland" });
			gui.setTS_Union(val);
		} catch (Throwable t){}
		frame.getContentPane().add(gui);
		frame.pack();
		frame.setVisible(true);
	}

	//-----------------------------------------------------------------------------
	public class EditorListModel  
	extends AbstractListModel{

		/**
		 * Backing array of the dialog model; add and remove replace it with a new array, while up,
		 * down and change write into it.
		 */
		String[] arr;

		//-----------------------------------------------------------------------------
		public EditorListModel(String[] arr){
			this.arr = arr;
		}

		//-----------------------------------------------------------------------------
		public Object getElementAt(int index){
			return arr[index];
		}	

		//-----------------------------------------------------------------------------
		public String[] getTextArray(){
			// Returns the backing array itself, which after add or remove is a fresh array rather
			// than the one given to the constructor.
			return arr;
		}

		//-----------------------------------------------------------------------------
		public boolean up(int index){
			boolean ret = false;
			// Only indexes 1 to length-1 can move up; e.g. with [a, b, c], up(2) gives [a, c, b]
			// and returns true, while up(0) or up(-1) returns false and changes nothing.
			if (index > 0 && index < arr.length){
				ret = true;
				String tmp = arr[index];
				arr[index] = arr[index - 1];
				arr[index - 1] = tmp;
			}
			return ret;

		}

		//-----------------------------------------------------------------------------
		public boolean down(int index){
			boolean ret = false;
			// Mirror of up for indexes 0 to length-2; with [a, b, c], down(0) gives [b, a, c], and
			// down(2) returns false.
			if (index >= 0 && index < arr.length - 1){
				ret = true;
				String tmp = arr[index];
				arr[index] = arr[index + 1];
				arr[index + 1] = tmp;
			}
			return ret;
		}

		//-----------------------------------------------------------------------------
		public int getSize(){
			return arr.length;
		}

		//-----------------------------------------------------------------------------
		public void add(String elem){
			// Grows the array by one and appends; e.g. [a, b] plus c gives [a, b, c], then the new
			// last index 2 is reported as added.
			String[] tmp = new String[arr.length + 1];
			System.arraycopy(arr, 0, tmp, 0, arr.length);
			tmp[tmp.length - 1] = elem;
			arr = tmp;
			fireIntervalAdded(this, arr.length - 1, arr.length - 1);
		}

		//-----------------------------------------------------------------------------
		public void remove(int index){
			// With more than one entry, the array is rebuilt without the one at index; e.g.
			// remove(1) on [a, b, c] copies a, then c from index 2 into slot 1, giving [a, c].
			if (arr.length > 1){
				String[] tmp = new String[arr.length - 1];
				if (index == 0){
					System.arraycopy(arr, 1, tmp, 0, tmp.length);
				} else if (index == arr.length - 1){
					System.arraycopy(arr, 0, tmp, 0, tmp.length);
				} else {
					System.arraycopy(arr, 0, tmp, 0, index);
					System.arraycopy(arr, index + 1, tmp, index, arr.length - index - 1);
				}
				arr = tmp;
				fireIntervalRemoved(this, index, index);
			} else {
				// With one or no entries the array becomes empty; a removal event for index 0 is
				// fired only when an entry existed.
				int oldLength = arr.length;
				arr = new String[0];
				if (oldLength > 0){
					fireIntervalRemoved(this, 0, 0);
				}
			}
		}

		//-----------------------------------------------------------------------------
		public void change(String elem, int index){
			// Out-of-range indexes, including -1 for no selection, are ignored.
			if (index >= 0 && index < arr.length){
				arr[index] = elem;
				fireContentsChanged(this, index, index);
			}
		}
	}

	//-----------------------------------------------------------------------------
	public class ListEditor
	extends JDialog{

		JTextField textField;
		EditorListModel model;
		JList list;
		/**
		 * Starts true, so closing the dialog from its window frame without pressing a button
		 * counts as cancelled.
		 */
		boolean wasCancelled = true;

		//-----------------------------------------------------------------------------
		public ListEditor(Frame parent, String[] val){
			super (parent, true);
			init(val);
		}

		//-----------------------------------------------------------------------------
		public ListEditor(Dialog parent, String[] val){
			super (parent, true);
			init(val);
		}

		//-----------------------------------------------------------------------------
		public String[] getTextArray(){
			return model.getTextArray();
		}

		//-----------------------------------------------------------------------------
		public boolean wasCancelled(){
			return wasCancelled;
		}

		//-----------------------------------------------------------------------------
		protected void init(String[] val){
			// The model works on the array given by the caller; the Edit action passes a copy made
			// by getText.
			model = new EditorListModel(val);
			list = new JList();
			list.setModel(model);
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Copies the selected entry into the text field, or clears the field when the
			// selection is cleared; textField is assigned just below, before any selection can
			// change.
			list.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					Object o = list.getSelectedValue();
					if (o != null){
						textField.setText(o.toString());
					} else {
						textField.setText("");
					}
				}
			});
			textField = new JTextField();

			JButton change = new JButton(FwkPropertyBus.getProperty("Text.Change"));
			change.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ev){
					if (list.getSelectedIndex() >= 0){
						String text = textField.getText();
						// A change needs a selected row and non-empty text; empty text is not
						// written.
						if (text.length() > 0){
							model.change(text, list.getSelectedIndex());
							list.setSelectedIndex(model.getSize());
						}
					}
				}
			});

			JButton add = new JButton(FwkPropertyBus.getProperty("Text.New"));
			add.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ev){
					String text = textField.getText();
					// Unlike change, add appends whatever is in the text field, including an empty
					// string, and then selects the new last row.
					model.add(text);
					list.setSelectedIndex(model.getSize() - 1);
				}
			});

			JButton remove = new JButton(FwkPropertyBus.getProperty("Text.Remove"));
			remove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ev){
					if (list.getSelectedIndex() >= 0){
						model.remove(list.getSelectedIndex());
						// Clearing the selection also clears the text field through the selection
						// listener.
						list.setSelectedIndex(-1);
					}
				}
			});

			// Uses the Up icon when the icon file provides one, and otherwise a text label from
			// the property bus.
			FwkIconInterface icon = FwkIconFile.getIcon("Up"); 
			JButton up = null;
			if (icon != null){
				up = new JButton(icon);	
			} else {
				up = new JButton(FwkPropertyBus.getProperty("Text.Up"));
			}
			up.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ev){
					// With no selection the index is -1, so up returns false and the selection
					// stays; on success the selection follows the moved entry.
					if (model.up(list.getSelectedIndex())){
						list.setSelectedIndex(list.getSelectedIndex() - 1);
					}
				}
			});

			icon = FwkIconFile.getIcon("Down"); 
			JButton down = null;
			if (icon != null){
				down = new JButton(icon);	
			} else {
				down = new JButton(FwkPropertyBus.getProperty("Text.Down"));
			}
			down.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ev){
					// The selection moves down with the entry only when down actually swapped it.
					if (model.down(list.getSelectedIndex())){
						list.setSelectedIndex(list.getSelectedIndex() + 1);
					}
				}
			});

			JButton ok = new JButton(FwkPropertyBus.getProperty("Text.Ok"));
			ok.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ev){
					// Clears wasCancelled before hiding the dialog, so the caller takes the
					// edited array.
					wasCancelled = false;
					ListEditor.this.setVisible(false);
				}
			});
			JButton cancel = new JButton(FwkPropertyBus.getProperty("Text.Cancel"));
			cancel.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ev){
					// Hiding the modal dialog returns control to the Edit action, which then
					// checks wasCancelled.
					wasCancelled = true;
					ListEditor.this.setVisible(false);
				}
			});
			JPanel panel = new JPanel(new BorderLayout());
			JPanel butPanel = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();		
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(5, 5, 5, 5);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 100.0;
			gbc.weighty = 100.0;
			gbc.fill = GridBagConstraints.BOTH;
			// An empty panel with large weight fills the top of the button column and pushes the
			// buttons toward the bottom.
			butPanel.add(new JPanel(), gbc);
			gbc.gridy++;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			butPanel.add(up, gbc);
			gbc.gridy++;
			butPanel.add(down, gbc);
			gbc.gridy++;
			butPanel.add(remove, gbc);
			gbc.gridy++;
			butPanel.add(add, gbc);
			gbc.gridy++;
			butPanel.add(change, gbc);
			gbc.gridy++;
			butPanel.add(cancel, gbc);
			gbc.gridy++;
			butPanel.add(ok, gbc);
			gbc.gridy++;
			panel.add("East", butPanel);

			JPanel listPanel = new JPanel(new GridBagLayout());				
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(5, 5, 5, 5);
			gbc.weightx = 100.0;
			gbc.weighty = 100.0;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The list spans four grid rows, and the text field goes in the row right below it.
			gbc.gridheight = 4;
			JScrollPane pane = new JScrollPane(list);
			pane.setPreferredSize(new Dimension(300,100));
			listPanel.add(pane, gbc);
			gbc.gridy += gbc.gridheight;
			gbc.gridheight = 1;
			gbc.weighty = 1.0;
			listPanel.add(textField, gbc);
			panel.add("Center", listPanel);
			getContentPane().add(panel);
			pack();
			// Centres the dialog over the editor panel that opened it.
			setLocationRelativeTo(OdsxDS_STRINGEditor.this);
		}
	}
	
	/**
	 * Cache for the class loaded by classForName; it is null until the first construction.
	 */
	static Class selectorClass;

	static Class classForName(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// A missing class is rethrown as NoClassDefFoundError, with the
				// ClassNotFoundException as its cause.
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable e) {
			// The throw keyword here is never reached, because sneakyThrow always throws the
			// Throwable it is given.
			throw sneakyThrow(e);
		}
	}
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The unchecked cast to T lets a checked exception pass through a method that declares
		// none.
		throw (T)t;
	}
}
