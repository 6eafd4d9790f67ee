/*
 * Builds a Swing panel that lists configuration variables and edits the selected one beneath the
 * list. getPanel collects elements through ConfigurationFactory.getDependencies, ItemModel turns
 * each element child into a VariableIF by reflection and keeps a sorted index over them,
 * VarRenderer colours each row from its variable's label, and VarPanel, registered as the list's
 * selection listener, rebuilds itself from the chosen variable. The list and the lower panel are
 * linked only through selection events.
 */
package com.calvato.athosconfig;

import com.calvato.athosconfig.gui.Icon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ListedPanelFactory {
	
	/** Creates and returns a JComponent with fields for the variables described in the element.*/
	public static JComponent getPanel(Element element) throws Exception {

		// Each element child of an element in the vector describes one variable.
		Vector vec = ConfigurationFactory.getDependencies(element);
		// ItemModel builds and sorts its variables in its constructor, so rows appear ordered by
		// toString() from the start.
		JList list = new JList(new ItemModel(vec));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		JPanel ret = new JPanel(new BorderLayout());
		list.setBackground(ret.getBackground());
		ret.add("Center",new JScrollPane(list));
		VarPanel varPanel = new VarPanel();
		ret.add("South",varPanel);
		// Because the list allows single selection, getSelectedValue in VarPanel always refers to
		// the one row just chosen.
		list.addListSelectionListener(varPanel);
		list.setCellRenderer(new VarRenderer());
		return ret;
	}

	/** The main method provided for testing purposes.*/
	public static void main(String[] args) {
		// The no-argument constructor builds a document whose athos_variables root has no
		// children, so the search loop below never runs and only the root name athos_variables is
		// printed.
		INIConfiguration config = new INIConfiguration();
		try {
			Document doc = config.getDocument();
			NodeList list = doc.getFirstChild().getChildNodes();
			int len = list.getLength();
			Element elem = null;
			boolean found = false;
			int i = 0;
			String name;
			while (!found && i < len) {
				elem = (Element)list.item(i);
				name = elem.getAttribute("name");
				found = name.equals("atf13");
				i++;
			}
			if (found) {
				JFrame frame = new JFrame();
				frame.setIconImage(new Icon("gear.gif").getImage());
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				Container panel = frame.getContentPane();
				panel.setLayout(new BorderLayout());
				panel.add("Center",ListedPanelFactory.getPanel(elem));
				frame.pack();
				frame.setVisible(true);
			}
			System.out.println(config.getType());
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	/**
	 * Keeps the built variables in var and a permutation of their indexes in sort; while sorted is
	 * true, getElementAt maps each list position through that permutation. The listener methods do
	 * nothing, so the contents are fixed after construction.
	 */
	protected static class ItemModel implements ListModel {
		VariableIF[] var;
		Integer[] sort = null;
		boolean sorted = false;
		
		public ItemModel(Vector vec) {
			Element element;
			NodeList list;
			Element elem;
			String dType;
			Class clazz;
			Constructor con;
			int len, size;
			int count = 0;
			size = vec.size();
			for (int i = 0; i < size; i++) {
				element = (Element)vec.get(i);
				// Counts all child nodes; the array is trimmed afterwards to the variables built.
				count += element.getChildNodes().getLength();
			}
			// Example: two elements with 3 and 2 child nodes give an array of 5; if only 3 of
			// those children are elements that build, the array is trimmed to 3.
			var = new VariableIF[count];
			count = 0;
			for (int i = 0; i < size; i++) {
				element = (Element)vec.get(i);
				list = element.getChildNodes();
				len = list.getLength();
				for (int j = 0; j < len; j++) {
					// Text or comment children are skipped.
					if (!(list.item(j) instanceof Element))
						continue;
					elem = (Element)list.item(j);
					dType = elem.getAttribute("datatype").toUpperCase();
					try {
						if (dType.length() == 0) {
							dType = "DT_STRING";
						}
						// The variable class is named after its data type
						clazz = Class.forName("com.calvato.athosconfig.gui."+dType);
						con = clazz.getConstructor(Element.class);
						var[count++] = (VariableIF)con.newInstance(new Object[] { elem });
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
			if (count < var.length) {
				VariableIF[] built = new VariableIF[count];
				System.arraycopy(var, 0, built, 0, count);
				var = built;
			}
			sort();
		}
		public void addListDataListener(ListDataListener l) {
		}

		public Object getElementAt(int index) {
			if (sorted) {
				return var[sort[index].intValue()];
			} else {
				return var[index];
			}
		}

		public int getSize() {
			return var.length;
		}

		public void removeListDataListener(ListDataListener l) {
		}
		
		public void unsort() {
			sorted = false;
		}
		
		/**
		 * The index array is created once and re-sorted on later calls, while var itself is never
		 * reordered. Example: toString values "b", "a", "c" give sort [1, 0, 2], so
		 * getElementAt(0) returns the "a" variable.
		 */
		public void sort() {
			if (sort == null) {
				sort = new Integer[var.length];
				for (int i = 0; i < var.length; i++) {
					sort[i] = new Integer(i);
				}
			}
			Arrays.sort(sort,new Comparator() {
				public int compare(Object o1, Object o2) {
					VariableIF v1 = var[((Integer)o1).intValue()];
					VariableIF v2 = var[((Integer)o2).intValue()];
					// Orders by toString().
					return v1.toString().compareTo(v2.toString());
				}
				public boolean equals(Object obj) {
					return obj.equals(this);
				}
			});
			sorted = true;
		}
	}
	protected static class VarRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list,
													  Object value,
													  int index,
													  boolean isSelected,
													  boolean cellHasFocus) {
			// The base renderer supplies the text from value.toString() and the selection
			// background; only the foreground is replaced below.
			Component ret = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			VariableIF var = (VariableIF)value;
			JComponent lab = var.getLabel();
			Color foreground = lab.getForeground();
			// Example: a black label is drawn white when selected with focus, while a red label is
			// brightened twice.
			if (isSelected && cellHasFocus) {
				if (foreground.getRGB() == Color.black.getRGB()) {
					ret.setForeground(Color.white);
				} else {
					ret.setForeground(foreground.brighter().brighter());
				}
			} else {
				ret.setForeground(foreground);
			}
			return ret;
		}
	}
	protected static class VarPanel extends JPanel implements ListSelectionListener {
		VariableIF var;
		
		public VarPanel() {
			setLayout(new GridBagLayout());
			// Passing null leaves the panel empty until a row is chosen.
			setVariable(null);
		}
		public void setVariable(VariableIF var) {
			this.var = var;
			JComponent component;
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.NORTHEAST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(5,5,5,5);
			
			gbc.gridy = 0;
			gbc.gridx = 0;
			if (var != null) {
				// Add the reset button
				removeAll();
				component = var.getResetComponent();
				if (component != null) {
					add(component,gbc);
					gbc.gridx++;
				}
				// Add the default button
				component = var.getDefaultComponent();
				if (component != null) {
					add(component,gbc);
					gbc.gridx++;
				}
	
				// The input goes in the column after whichever buttons were added, spans two cells
				// and takes the extra horizontal space through weightx.
				component = var.getInput();
				gbc.gridwidth = 2;
				gbc.weightx = 100;
				add(component,gbc);
			} else {
				removeAll();
			}
			updateUI();
		}
		/** Shows the components of the variable selected in the list.*/
		public void valueChanged(ListSelectionEvent e) {
			// Intermediate events during a selection gesture are ignored. If the selection was
			// cleared, getSelectedValue is null and setVariable empties the panel.
			if (!e.getValueIsAdjusting()) {
				int idx = e.getFirstIndex();
				if (idx >= 0) {
					VariableIF var = (VariableIF)((JList)e.getSource()).getSelectedValue();
					setVariable(var);
				}
			}
		}
	}
}
