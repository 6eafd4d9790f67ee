package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.factory.FwkInfoBusProducerFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkInstructionInterface;
import com.calvato.interfaces.fwk.FwkPersistenceInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusDataConsumer;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.infobus.InfoBusMember;
import javax.infobus.InfoBusMemberSupport;
import javax.infobus.InfoBusMembershipException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * A GUI component for selecting a MimeType & InfoBus.
 *
 */
@SuppressWarnings("serial")
public class FwkInfoBusDialogPane extends FwkDialogPane implements InfoBusMember, InfoBusDataConsumer {
	/**
	 * The class version.
	 */
	public static final String version = "$Revision: 1.4 $";

	/**
	 * The class version.
	 *
	 * @return the version as a String.
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * The InfoBus name text area.
	 *
	 * @see #ibText
	 */
	JTextField ibText;
	/**
	 * The MimeType text area.
	 *
	 * @see #mtText
	 */
	JTextField mtText;
	/**
	 * The Filter text area.
	 *
	 * @see #fltText
	 */
	JTextField fltText;

	/**
	 * The list box containing all the available data in the InfoBus
	 *
	 * @see #list
	 */
	JList list;

	/**
	 * The InfoBus Name property.
	 *
	 * <BR><BR>
	 * <B>Get / Set Access Methods:</B>
	 * <UL>
	 * <LI>{@link #setInitialInfoBusName(String)}</LI>
	 * <LI>{@link #getInitialInfoBusName()}</LI>
	 * </UL>
	 *
	 * @see #infoBusName
	 */
	String initialInfoBusName;
	/**
	 * The current InfoBus Name.
	 *
	 * <BR><BR>
	 * <B>Get / Set Access Methods:</B>
	 * <UL>
	 * <LI>{@link #setInfoBusName(String)}</LI>
	 * <LI>{@link #getInfoBusName()}</LI>
	 * </UL>
	 *
	 * @see #initialInfoBusName
	 */
	String infoBusName;

	/**
	 * The Initial MimeType value.
	 *
	 * @see #mimeType
	 */
	String initialMimeType;
	/**
	 * The current MimeType value.
	 *
	 * @see #initialMimeType
	 */
	String mimeType;

	/**
	 * The Initial Filter value.
	 *
	 * @see #filter
	 */
	String initialFilter;
	/**
	 * The current Filter value.
	 *
	 * @see #initialFilter
	 */
	String filter;

	/**
	 * The name of the selected data item.
	 *
	 * @see #setSelectedValue(FwkDialogPaneValueInterface)
	 */
	String selectedItem;

	/**
	 * The names of all selected data items.
	 *
	 * @see #getSelectedValue()
	 */
	FwkArray selectedItemList = new FwkArray();

	/**
	 * The List of all the available Data, sorted.
	 *
	 * @see #dataItemNameList
	 * @see #updateListBox()
	 * @see #addItem(Object)
	 */
	FwkSortedArray dataItemList = new FwkSortedArray();
	/**
	 * The Map relating the DataItem name with the name accessible through the FwkColumnAccessInterface.
	 *
	 * @see #dataItemList
	 * @see #updateListBox()
	 * @see #addItem(Object)
	 */
	HashMap dataItemNameList = new HashMap();

	/**
	 * The boolean indicating if a connection was established with an InfoBus.
	 *
	 * @see #setInfoBusName(String)
	 */
	boolean connected = false;

	/**
	 * The InfoBus member support object.
	 */
	static InfoBusMemberSupport infoMemberSupport = new InfoBusMemberSupport();

	/**
	 * FwkInfoBusDialogPane <B><I>default</I></B> constructor.
	 */
	public FwkInfoBusDialogPane() {
		this(null, null, (String) null, null);
	}

	/**
	 * FwkInfoBusDialogPane <B><I>parameterized</I></B> constructor.
	 *
	 * @param title the title to display
	 * @param infoBusName the InfoBus Name
	 * @param mimeType the MimeType
	 * @param filter the filter of the current selected format
	 *
	 * @see #initialize(String, String, String)
	 */
	public FwkInfoBusDialogPane(String title, String infoBusName, String mimeType, String filter) {
		// Initial values must be in place before createPane, which copies them into the current
		// values and builds the text fields from them.
		initialize(infoBusName, mimeType, filter);
		createPane(title);
	}

	/**
	 * FwkInfoBusDialogPane <B><I>parameterized</I></B> constructor.
	 *
	 * @param title the title to display
	 * @param infoBusName the InfoBus Name
	 * @param dataFlavor the DataFlavor
	 * @param filter the filter of the current selected format
	 *
	 * @see #initialize(String, String, String)
	 */
	public FwkInfoBusDialogPane(String title, String infoBusName, DataFlavor dataFlavor, String filter) {
		// A null flavor leaves the MimeType null, so initialize picks the default one.
		if(dataFlavor == null)
			initialize(infoBusName, null, filter);
		else
			initialize(infoBusName, dataFlavor.getMimeType(), filter);
		createPane(title);
	}

	/**
	 * The default Class for the {@link #initialMimeType} field
	 *
	 * @see #initialMimeType
	 */
	static Class fwkColumnAccessInterfaceClass;
	/**
	 * The Class whose DataFlavor is looked up when joining an InfoBus.
	 *
	 * @see #joinInfoBus(String)
	 */
	static Class fwkInfoBusMemberInterfaceClass;

	/**
	 * Initialize properties (InfoBusName, MimeType, etc.) of internal logic.
	 *
	 * @param infoBusName the InfoBus Name
	 * @param mimeType the MimeType
	 * @param filter the filter of the current selected format
	 */
	protected void initialize(String infoBusName, String mimeType, String filter) {
		// A null bus name falls back to FwkDataBus.BUSNAME, a null filter to "*" (every item), and
		// a null MimeType to the one for FwkColumnAccessInterface.
		if(infoBusName == null)
			initialInfoBusName = FwkDataBus.BUSNAME;
		else
			initialInfoBusName = infoBusName;
		infoBusName = initialInfoBusName;

		if(filter == null)
			initialFilter = "*";
		else
			initialFilter = filter;
		filter = initialFilter;

		if(mimeType == null)
			initialMimeType = FwkContainer.getMimeType(fwkColumnAccessInterfaceClass == null ? (fwkColumnAccessInterfaceClass =
				loadClass("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) : fwkColumnAccessInterfaceClass);
		else
			initialMimeType = mimeType;
		mimeType = initialMimeType;

		// An empty selection name means updateListBox will not try to reselect anything.
		selectedItem = "";
	}

	/**
	 * Creates a displayable panel for this brick.
	 *
	 * @param t the title to display.
	 *
	 * @see #title
	 */
	protected void createPane(String t) {
		// A null or empty title keeps whatever title is already set.
		if(t != null && t.length() != 0) title = t;
		ident = null;

		// The current MimeType, bus name and filter always start from the initial values whenever
		// the pane is built.
		filter = initialFilter;
		infoBusName = initialInfoBusName;
		mimeType = initialMimeType;

		setLayout(new BorderLayout());

		Box txtPanel = new Box(BoxLayout.Y_AXIS);

		JPanel mtPanel = new JPanel();
		mtPanel.setBorder(BorderFactory.createTitledBorder(FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.MimeType")));
		mtPanel.setLayout(new FlowLayout());

		mtText = new JTextField(mimeType, 50);
		// Pressing Enter moves focus from MimeType to bus name to filter to list. Each move fires
		// focusLost on the field being left, which applies its text and refreshes the list.
		ActionListener mtListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ibText.grabFocus();
			}
		};
		mtText.addActionListener(mtListener);
		FocusListener mtFocus = new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				// The typed MimeType is applied only when the field loses focus. The list is then
				// rebuilt for the new flavor.
				JTextField src = (JTextField) e.getSource();
				String newMimeType = src.getText();
				setMimeType(newMimeType);
				updateListBox();
			}
		};
		mtText.addFocusListener(mtFocus);
		mtPanel.add(mtText);

		txtPanel.add(mtPanel);

		JPanel ibPanel = new JPanel();
		ibPanel.setBorder(BorderFactory.createTitledBorder(FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.InfoBusParameters")));
		ibPanel.setLayout(new FlowLayout());

		JLabel lab = new JLabel(FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.InfoBusName") + ":");
		ibPanel.add(lab);

		ibText = new JTextField(infoBusName, 15);
		ActionListener ibListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				fltText.grabFocus();
			}
		};
		ibText.addActionListener(ibListener);
		FocusListener ibFocus = new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				// The bus name change can leave and rejoin a bus, and may show a warning dialog
				// before the list refresh.
				JTextField src = (JTextField) e.getSource();
				String newName = src.getText();
				setInfoBusName(newName);
				updateListBox();
			}
		};
		ibText.addFocusListener(ibFocus);
		ibPanel.add(ibText);

		lab = new JLabel(FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.InfoBusFilter") + ":");
		ibPanel.add(lab);

		fltText = new JTextField(filter, 15);
		ActionListener fltListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				list.grabFocus();
			}
		};
		fltText.addActionListener(fltListener);
		FocusListener fltFocus = new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				JTextField src = (JTextField) e.getSource();
				String newFilter = src.getText();
				setFilter(newFilter);
				updateListBox();
			}
		};
		fltText.addFocusListener(fltFocus);
		ibPanel.add(fltText);

		txtPanel.add(ibPanel);

		this.add("North", txtPanel);

		JPanel lstPanel = new JPanel();
		lstPanel.setBorder(BorderFactory.createTitledBorder(FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.DataItems")));
		lstPanel.setLayout(new BorderLayout());

		list = new JList();

		// 10 rows are used when the property is missing or not a number. The stack trace is
		// printed and the default stays.
		int visible = 10;
		try {
			visible = Integer.parseInt(FwkPropertyBus.getProperty("FwkInfoBusDialogPane.List.VisibleItems"));
		}
		catch(Throwable ti) {
			ti.printStackTrace();
		}
		list.setVisibleRowCount(visible);

		ListSelectionListener listListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Only the final selection is handled; intermediate events fired during a drag are
				// ignored.
				if(!e.getValueIsAdjusting()) {
					JList src = (JList) e.getSource();
					selectedItemList.clear();
					int all[] = src.getSelectedIndices();
					for(int i = 0, size = all.length; i < size; i++) {
						// Selected indices line up with dataItemList because the list data is
						// always set from dataItemList.toArray(). Each display text is mapped back
						// to its item name. For example, short name "T1" shown for the item named
						// "Temperature1" stores "Temperature1".
						selectedItemList.add(dataItemNameList.get(dataItemList.get(all[i])));
					}
					int index = src.getSelectedIndex();
					// selectedItem keeps the lowest selected index. Clearing the selection leaves
					// the previous name in place.
					if(index >= 0) selectedItem = (String) dataItemNameList.get(dataItemList.get(index));
				}
			}
		};
		list.addListSelectionListener(listListener);
		MouseListener mouseListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A single right click selects the row under the pointer and shows that item's
				// commands as a popup. Modifiers must match exactly, so a right click with Shift
				// held does nothing.
				if(e.getClickCount() == 1 && e.getModifiers() == InputEvent.BUTTON3_MASK) {
					JList srcList = (JList) e.getSource();
					int index = srcList.locationToIndex(e.getPoint());
					srcList.setSelectedIndex(index);
					InfoBus ib = getInfoBus();
					try {
						// The cast fails for items that are not FwkInstructionInterface. It also
						// fails if the MimeType cannot be parsed. Both cases are caught below and
						// only printed.
						FwkInstructionInterface obj = (FwkInstructionInterface)
								ib.findDataItem((String) dataItemNameList.get(srcList.getSelectedValue()), new DataFlavor[] { new DataFlavor(mimeType) }, FwkInfoBusDialogPane.this);
						if(obj != null) {
							// A column builds its commands (e.g. "Display") only when asked with a controller.
							JPopupMenu popup = FwkGUIFactory.createPopupMenu(obj instanceof FwkPersistenceInterface
									? ((FwkPersistenceInterface) obj).getCommands((FwkPersistenceInterface) obj) : obj.getCommands());
							if(popup != null) {
								popup.show((Component) e.getSource(), e.getX(), e.getY());
							}
						}
					}
					catch(Throwable throwable) {
						throwable.printStackTrace();
					}
				}
				else if(e.getClickCount() == 2 && e.getModifiers() == InputEvent.BUTTON1_MASK) {
					// A double left click commits the surrounding dialog, if the pane is hosted in
					// one.
					if(FwkInfoBusDialogPane.this.fwkDialog != null)
						FwkInfoBusDialogPane.this.fwkDialog.commitDialog();
				}
			}
		};
		list.addMouseListener(mouseListener);
		JScrollPane scrollPane = new JScrollPane(list);
		// About 20 pixels per row. With 10 visible rows the preferred height is 200.
		scrollPane.setPreferredSize(new Dimension(100, visible * 20));
		lstPanel.add("Center", scrollPane);

		JButton but = new JButton(FwkPropertyBus.getProperty("FwkInfoBusDialogPane.Text.Delete"));
		but.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				// Every selected item is revoked from all producers under the current MimeType. A
				// MimeType that cannot be parsed ends up in the catch and nothing is revoked.
				DataFlavor fl[] = new DataFlavor[1];
				try {
					fl[0] = new DataFlavor(mimeType);
					int size = selectedItemList.size();
					String vals[] = new String[size];
					vals = (String[]) selectedItemList.toArray(vals);
					FwkInfoBusProducerFactory.getInstance().revokeFromAll(vals, fl);
				}
				catch(Throwable t) {
					t.printStackTrace();
				}
			}
		});
		lstPanel.add("South", but);

		this.add("Center", lstPanel);
		// The bus must be joined, and this pane registered as consumer, before the first list fill
		// can find any data.
		setInfoBusName(infoBusName);
		updateListBox();
	}

	/**
	 * Rebuilds the displayable list of available data in the current InfoBus.
	 *
	 * @see javax.infobus.InfoBus
	 * @see #dataItemAvailable(InfoBusItemAvailableEvent)
	 * @see #dataItemRevoked(InfoBusItemRevokedEvent)
	 * @see #dataItemList
	 * @see #dataItemNameList
	 */
	protected void updateListBox() {
		// Both collections are rebuilt together. The display list and the name map must always
		// describe the same items.
		if(dataItemNameList == null) {
			dataItemList = new FwkSortedArray();
			dataItemNameList = new HashMap();
		}
		else {
			dataItemList.clear();
			dataItemNameList.clear();
		}
		InfoBus ib = getInfoBus();
		DataFlavor flavor[] = new DataFlavor[1];
		try {
			// A MimeType that cannot be parsed leaves the flavor null. The list then shows only
			// the blank placeholder.
			flavor[0] = new DataFlavor(mimeType);
		}
		catch(Throwable throwable) {
			flavor[0] = null;
		}
		// The blank row keeps the list non-empty and sized while no data is found.
		list.setListData(new String[] { "" });
		if(ib != null && flavor[0] != null) {
			Object objs[] = ib.findMultipleDataItems(filter, flavor, this);
			if(objs != null) {
				for(int i = 0, length = objs.length; i < length; i++) {
					addItem(objs[i]);
				}
				if(dataItemList.size() != 0) {
					list.setListData(dataItemList.toArray());
					// The visible row count grows to the number of items, so the list's preferred
					// height follows its contents.
					list.setVisibleRowCount(dataItemList.size());
					list.repaint();

					// An earlier selection is restored by selecting the row of the stored item name.
					if(selectedItem != null && selectedItem.length() != 0) {
						Iterator it = dataItemNameList.keySet().iterator();
						boolean found = false;
						String value;
						while(!found && it.hasNext()) {
							value = (String) it.next();
							int index = selectedItem.equals(dataItemNameList.get(value)) ? dataItemList.find(value) : -1;
							if(index != -1) {
								list.setSelectedIndex(index);
								found = true;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A data item has been found, add it to the list.
	 *
	 * @param obj the object to extract informations of.
	 *
	 * @see com.calvato.interfaces.fwk.FwkColumnAccessInterface
	 * @see com.calvato.interfaces.fwk.FwkDescriptionInterface
	 * @see #updateListBox()
	 * @see #dataItemAvailable(InfoBusItemAvailableEvent)
	 * @see #dataItemList
	 * @see #dataItemNameList
	 */
	protected void addItem(Object obj) {
		// Null items are skipped. An array holds several items and each one is added on its own.
		// The order does not matter because dataItemList keeps itself sorted.
		if(obj == null) return;

		if(obj instanceof Object[]) {
			Object arr[] = (Object[]) obj;
			for(int i = arr.length - 1; i >= 0; i--) {
				addItem(arr[i]);
			}
			return;
		}

		String textValue = null;
		String itemName = null;
		// Display text is looked up in this order: the short name from FwkColumnAccessInterface,
		// then getName(), then a no-argument getName() found by reflection, then getProperty found
		// by reflection. Any reflection failure is silently ignored and the next fallback is used.
		if(obj instanceof FwkColumnAccessInterface) {
			textValue = ((FwkColumnAccessInterface) obj).getShortName();
			itemName = ((FwkColumnAccessInterface) obj).getName();
		}
		else if(obj instanceof FwkDescriptionInterface) {
			textValue = ((FwkDescriptionInterface) obj).getName();
		}
		else {
			Method method = null;
			try {
				method = obj.getClass().getMethod("getName", null);
			}
			catch(Throwable t1) {}
			if(method != null) {
				try {
					textValue = (String) method.invoke(obj, null);
				}
				catch(Throwable t3) {}
			}
			else {
				try {
					method = obj.getClass().getMethod("getProperty", null);
				}
				catch(Throwable t2) {}
				if(method != null) {
					Object param[] = new Object[1];
					param[0] = "Name";
					try {
						textValue = (String) method.invoke(obj, param);
					}
					catch(Throwable t4) {}
				}
			}
		}
		// toString() is the last fallback for the display text. Without a separate item name, the
		// display text serves as the item name too.
		if(textValue == null)
			textValue = obj.toString();
		if(itemName == null)
			itemName = textValue;
		// The map is keyed by display text, so two items with the same short name keep only the
		// last item name.
		dataItemNameList.put(textValue, itemName);
		dataItemList.add(textValue);
	}

	/**
	 * Join this <I>unique</I> InfoBus broadcaster to the EventBus.
	 * <BR><BR>
	 * <B><I>Note:</I></B> If this method is called and this <I>unique</I> broadcaster is already connected then its InfoBus name is changed.
	 *
	 * @param infoBusName the InfoBus name to connect to.
	 *
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 * @see #setInitialInfoBusName(String)
	 * @see #getInfoBusName()
	 * @see #setConnected(boolean)
	 * @see #setInfoBusNameEditable(boolean)
	 * @see #infoBusName
	 */
	public void setInfoBusName(String infoBusName) {
		// While connected, nothing happens unless the name differs. A failure while leaving the
		// old bus is ignored so the join of the new one is still tried.
		if(isConnected()) {
			if(this.infoBusName.compareTo(infoBusName) != 0) {
				try {
					try {
						leaveInfoBus();
					}
					catch(Throwable t) {}
					joinInfoBus(infoBusName);
					InfoBus ib = getInfoBus();
					ib.addDataConsumer(this);

					ibText.setText(infoBusName);
					this.infoBusName = infoBusName;
					setConnected(true);
				}
				catch(Exception e) {
					setConnected(false);
					JOptionPane.showMessageDialog(this, e.getMessage(),
							FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.Message_Title"), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		else {
			// The join and the consumer registration are tried separately. A failed join still
			// leads to a registration attempt on whatever bus the shared support object holds.
			try {
				joinInfoBus(infoBusName);
				this.infoBusName = infoBusName;
			}
			catch(Exception e) {
				JOptionPane.showMessageDialog(this, e.getMessage(),
						FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.Message_Title"), JOptionPane.WARNING_MESSAGE);
			}

			// getInfoBus may return null after a failed join. The resulting exception is reported
			// here and the pane stays disconnected.
			InfoBus ib;
			try {
				ib = getInfoBus();
				ib.addDataConsumer(this);
				this.infoBusName = infoBusName;
				setConnected(true);
			}
			catch(Exception e) {
				JOptionPane.showMessageDialog(this, e.getMessage(),
						FwkPropertyBus.getProperty("FwkInfoBusDialogPaneBrick.Text.Message_Title"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * Sets whether or not this component is editable for the MimeType.
	 *
	 * @param flag indicates whether or not this component should be editable. A value of {@code true} indicates that this component is editable; a value of {@code false} indicates that this component is not editable.
	 *
	 * @see #mtText
	 */
	public void setMimeTypeEditable(boolean flag) {
		mtText.setEditable(flag);
		if(flag) {
			// The background is taken from a fresh text field or label, so an editable field looks
			// like an input and a read-only one blends in like a label.
			JTextField junk = new JTextField();
			mtText.setBackground(junk.getBackground());
		}
		else {
			JLabel junk = new JLabel();
			mtText.setBackground(junk.getBackground());
		}
	}

	/**
	 * Sets whether or not this component is editable for the InfoBus name.
	 *
	 * @param flag indicates whether or not this component should be editable. A value of {@code true} indicates that this component is editable; a value of {@code false} indicates that this component is not editable.
	 *
	 * @see #ibText
	 */
	public void setInfoBusNameEditable(boolean flag) {
		ibText.setEditable(flag);
		if(flag) {
			JTextField junk = new JTextField();
			ibText.setBackground(junk.getBackground());
		}
		else {
			JLabel junk = new JLabel();
			ibText.setBackground(junk.getBackground());
		}
	}

	/**
	 * Return the InfoBus name to connect to or that is connected to.
	 *
	 * @return the InfoBus name to connect to or that is connected to.
	 *
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 * @see #setInitialInfoBusName(String)
	 * @see #setInfoBusName(String)
	 * @see #getInitialInfoBusName()
	 * @see #infoBusName
	 */
	public String getInfoBusName() {
		return infoBusName;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
	}

	@Override
	public void dataItemAvailable(InfoBusItemAvailableEvent e) {
		// Only items offering a flavor whose MimeType string equals the current one are added. The
		// loop stops at the first match.
		DataFlavor eDataFlavor[] = e.getDataFlavors();
		boolean added = false;
		for(int i = 0, size = eDataFlavor.length; i < size && !added; )
			added = mimeType.compareTo(eDataFlavor[i++].getMimeType()) == 0;
		if(added) {
			InfoBus ib = getInfoBus();
			if(ib != null) {
				// The new item is added to the sorted list. The whole list data is then reset and
				// the previous selection is reapplied as in updateListBox.
				Object obj = ib.findDataItem(e.getDataItemName(), eDataFlavor, this);
				addItem(obj);
				list.setListData(dataItemList.toArray());
				list.setVisibleRowCount(dataItemList.size());
				list.repaint();

				if(selectedItem != null && selectedItem.length() != 0) {
					Iterator it = dataItemNameList.keySet().iterator();
					boolean found = false;
					String value;
					while(!found && it.hasNext()) {
						value = (String) it.next();
						int index = selectedItem.equals(dataItemNameList.get(value)) ? dataItemList.find(value) : -1;
						if(index != -1) {
							list.setSelectedIndex(index);
							found = true;
						}
					}
				}
			}
		}
	}

	@Override
	public void dataItemRevoked(InfoBusItemRevokedEvent e) {
		// The list data is always reset after the removal, even when no entry was removed.
		boolean found = false;
		String value = null;
		int index = -1;
		Iterator it = dataItemNameList.keySet().iterator();
		while(!found && it.hasNext()) {
			value = (String) it.next();
			index = e.getDataItemName().equals(dataItemNameList.get(value)) ? dataItemList.find(value) : -1;
			if(index != -1) {
				found = true;
			}
		}
		// The map entry is removed by the display text before its index is dropped from the sorted
		// array, so both stay in step.
		if(index >= 0 && found) {
			dataItemNameList.remove(dataItemList.get(index));
			dataItemList.remove(index);
		}
		if(list != null) {
			list.setListData(dataItemList.toArray());
			list.setVisibleRowCount(dataItemList.size());
			list.repaint();
		}
	}

	/**
	 * Set the InfoBus.
	 *
	 * @param newInfoBus the InfoBus to associate.
	 *
	 * @see javax.infobus.InfoBusMember#setInfoBus(InfoBus)
	 */
	@Override
	public void setInfoBus(InfoBus newInfoBus) throws PropertyVetoException {
		// infoMemberSupport is static, so every pane of this class shares one bus membership.
		// Joining or leaving in one pane changes getInfoBus for all of them.
		infoMemberSupport.setInfoBus(newInfoBus);
	}

	/**
	 * Get the InfoBus.
	 *
	 * @return the InfoBus associated.
	 *
	 * @see javax.infobus.InfoBusMember#getInfoBus()
	 */
	@Override
	public InfoBus getInfoBus() {
		return infoMemberSupport.getInfoBus();
	}

	/**
	 * Joins the <I>named</I> infoBus.
	 *
	 * @param busName the name of the <I>event bus</I> to join.
	 *
	 * @see javax.infobus.InfoBusMember#joinInfoBus(String)
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 */
	public void joinInfoBus(String busName) throws InfoBusMembershipException, PropertyVetoException {
		try {
			// Membership failures are swallowed here. The name is recorded anyway, so callers
			// learn of a failure only through a null getInfoBus.
			infoMemberSupport.joinInfoBus(busName);
		}
		catch(Throwable t) {
		}
		infoBusName = busName;
		InfoBus ib = getInfoBus();
		if(ib != null) {
			// Every item on the bus offering the FwkInfoBusMemberInterface flavor is queried, and
			// the MimeTypes of their classes are collected into a sorted array.
			Object dataItem[] = ib.findMultipleDataItems("*",
					FwkContainer.getDataFlavor(fwkInfoBusMemberInterfaceClass == null ? (fwkInfoBusMemberInterfaceClass =
						loadClass("com.calvato.interfaces.fwk.FwkInfoBusMemberInterface")) : fwkInfoBusMemberInterfaceClass), this);
			if(dataItem != null) {
				FwkSortedArray items = new FwkSortedArray('d');
				for(int i = dataItem.length - 1; i >= 0; i--) {
					FwkArrayInterface list =
							FwkContainer.getMimeTypes(dataItem[i].getClass());
					if(list != null && list.size() != 0)
						for(int j = list.size() - 1; j >= 0; j--)
							items.add(list.get(j));
				}
			}
		}
	}

	/**
	 * Joins the infoBus connected to the indicated component.
	 *
	 * @param component the component on the event bus to join.
	 *
	 * @see javax.infobus.InfoBusMember#joinInfoBus(Component)
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 */
	public void joinInfoBus(Component component) throws InfoBusMembershipException, PropertyVetoException {
		infoMemberSupport.joinInfoBus(component);
	}

	/**
	 * Leave the infoBus.
	 *
	 * @see javax.infobus.InfoBusMember#leaveInfoBus()
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 */
	public void leaveInfoBus() throws InfoBusMembershipException, PropertyVetoException {
		infoMemberSupport.leaveInfoBus();
	}

	/**
	 * Add a vetoable listener.
	 *
	 * @param vcl the vetoable listener to add.
	 *
	 * @see javax.infobus.InfoBusMember#addInfoBusVetoableListener(VetoableChangeListener)
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 * @see #removeInfoBusVetoableListener(VetoableChangeListener)
	 */
	@Override
	public void addInfoBusVetoableListener(VetoableChangeListener vcl) {
		infoMemberSupport.addInfoBusVetoableListener(vcl);
	}

	/**
	 * Remove a vetoable listener.
	 *
	 * @param vcl the vetoable listener to remove.
	 *
	 * @see javax.infobus.InfoBusMember#removeInfoBusVetoableListener(VetoableChangeListener)
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 * @see #addInfoBusVetoableListener(VetoableChangeListener)
	 */
	@Override
	public void removeInfoBusVetoableListener(VetoableChangeListener vcl) {
		infoMemberSupport.removeInfoBusVetoableListener(vcl);
	}

	/**
	 * Add an infoBus property listener.
	 *
	 * @param pcl the infoBus property listener to add.
	 *
	 * @see javax.infobus.InfoBusMember#addInfoBusPropertyListener(PropertyChangeListener)
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 * @see #removeInfoBusPropertyListener(PropertyChangeListener)
	 */
	@Override
	public void addInfoBusPropertyListener(PropertyChangeListener pcl) {
		infoMemberSupport.addInfoBusPropertyListener(pcl);
	}

	/**
	 * Remove an infoBus property listener.
	 *
	 * @param pcl the infoBus property listener to remove.
	 *
	 * @see javax.infobus.InfoBusMember#removeInfoBusPropertyListener(PropertyChangeListener)
	 * @see <A HREF="../infobus/package-summary.html">The InfoBus Programming Model User's Guide</A>
	 * @see #addInfoBusPropertyListener(PropertyChangeListener)
	 */
	@Override
	public void removeInfoBusPropertyListener(PropertyChangeListener pcl) {
		infoMemberSupport.removeInfoBusPropertyListener(pcl);
	}

	/**
	 * Sets if a connection was established with an InfoBus.
	 *
	 * @param flag {@code true} if a connection was established with an InfoBus, {@code false} if not.
	 *
	 * @see #connected
	 * @see #setInfoBusName(String)
	 */
	protected void setConnected(boolean flag) {
		connected = flag;
	}

	/**
	 * Return if a connection is currently established with an InfoBus.
	 *
	 * @return {@code true} if a connection is currently established with an InfoBus, {@code false} if not.
	 *
	 * @see #setConnected(boolean)
	 */
	public boolean isConnected() {
		return connected;
	}

	/**
	 * Set the initial InfoBus Name to join to receive new information from.
	 *
	 * @param infoBusName the initial InfoBus Name.
	 *
	 * @see #setInfoBusName(String)
	 * @see #initialInfoBusName
	 */
	public void setInitialInfoBusName(String infoBusName) {
		initialInfoBusName = infoBusName;
		// This also joins or switches to the bus straight away.
		setInfoBusName(initialInfoBusName);
	}

	/**
	 * Return the initial InfoBus Name.
	 *
	 * @return the initial InfoBus Name.
	 *
	 * @see #getInfoBusName()
	 * @see #initialInfoBusName
	 */
	public String getInitialInfoBusName() {
		return initialInfoBusName;
	}

	/**
	 * Set the initial MimeType.
	 *
	 * @param mimeType the initial MimeType.
	 *
	 * @see #setMimeType(String)
	 * @see #initialMimeType
	 */
	public void setInitialMimeType(String mimeType) {
		// The field is updated but the list is not refreshed; updateListBox has to be called for
		// that.
		initialMimeType = mimeType;
		this.mimeType = mimeType;
		mtText.setText(mimeType);
	}

	/**
	 * Return the initial MimeType.
	 *
	 * @return the initial MimeType.
	 *
	 * @see #getMimeType()
	 * @see #initialMimeType
	 */
	public String getInitialMimeType() {
		return initialMimeType;
	}

	/**
	 * Set the MimeType.
	 *
	 * @param mimeType the MimeType.
	 *
	 * @see #setInitialMimeType(String)
	 * @see #mimeType
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
		mtText.setText(mimeType);
	}

	/**
	 * Return the MimeType.
	 *
	 * @return the MimeType.
	 *
	 * @see #getInitialMimeType()
	 * @see #mimeType
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Set the initial Filter.
	 *
	 * @param filter the initial Filter.
	 *
	 * @see #setFilter(String)
	 * @see #initialFilter
	 */
	public void setInitialFilter(String filter) {
		// The field is updated but the list is not refreshed; updateListBox has to be called for
		// that.
		initialFilter = filter;
		this.filter = filter;
		fltText.setText(filter);
	}

	/**
	 * Return the initial Filter.
	 *
	 * @return the initial Filter.
	 *
	 * @see #getFilter()
	 * @see #initialFilter
	 */
	public String getInitialFilter() {
		return initialFilter;
	}

	/**
	 * Set the Filter.
	 *
	 * @param filter the Filter.
	 *
	 * @see #setInitialFilter(String)
	 * @see #filter
	 */
	public void setFilter(String filter) {
		this.filter = filter;
		fltText.setText(filter);
	}

	/**
	 * Return the Filter.
	 *
	 * @return the Filter.
	 *
	 * @see #getInitialFilter()
	 * @see #filter
	 */
	public String getFilter() {
		return filter;
	}

	/**
	 * Sets the list's selection mode.
	 *
	 * @param mode the selection mode, see {@link javax.swing.ListSelectionModel}.
	 *
	 * @see #list
	 * @see javax.swing.JList#setSelectionMode(int)
	 */
	public void setSelectionMode(int mode) {
		list.setSelectionMode(mode);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see #getIdent()
	 */
	@Override
	public FwkDialogPaneValueInterface getSelectedValue() {
		// The value's ident is the item name, then "@", then the bus, e.g. "Temp1@DataBus". With
		// no selection it becomes "@DataBus". ItemList holds every selected item name in selection
		// order.
		FwkInfoBusDialogPaneValue ipv = new FwkInfoBusDialogPaneValue(getIdent(), selectedItem + "@" + infoBusName, mimeType);
		ipv.setProperty("Filter", filter);
		ipv.setProperty("MimeType", mimeType);
		String list[] = new String[selectedItemList.size()];
		ipv.setProperty("ItemList", (String[]) selectedItemList.toArray(list));
		return ipv;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see #getSelectedValue()
	 */
	@Override
	public void setSelectedValue(FwkDialogPaneValueInterface value) {
		// Null or empty properties leave the current setting unchanged. The list is rebuilt only
		// once, after all of them are applied, so the stored item name can be reselected.
		String s = (String) value.getProperty("InfoBusName");
		if(s != null && s.length() != 0) setInfoBusName(s);
		s = (String) value.getProperty("MimeType");
		if(s != null && s.length() != 0) setMimeType(s);
		s = (String) value.getProperty("Filter");
		if(s != null && s.length() != 0) setFilter(s);
		s = (String) value.getProperty("ItemName");
		if(s != null && s.length() != 0) selectedItem = s;
		updateListBox();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see #setSelectedValue(FwkDialogPaneValueInterface)
	 */
	@Override
	public boolean needsReset() {
		// The pane keeps its state between showings.
		return false;
	}

	/**
	 * Method used for standalone tests.
	 *
	 * @param args starting parameters.
	 *
	 * @see com.calvato.fwk.factory.FwkDialogFactory
	 */
	public static void main(String args[]) {
		FwkContainer.initialize(args);
		FwkInfoBusDialogPane pane = new FwkInfoBusDialogPane();
		// An empty ident is passed. A null result means the dialog was not committed.
		FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "FwkInfoBusDialogPane - Test", "", pane);
		if(val != null) {
			System.out.println("FwkDialogPaneValueSupport Properties:");
			Iterator it = val.getProperties();
			if(it != null) {
				while(it.hasNext()) {
					Object key = it.next();
					System.out.println("Key: " + key + " / value:" + val.getProperty(key.toString()));
				}
			}
		}
		else
			System.out.println("No value returned from FwkInfoBusDialogPane.");
	}

	/**
	 * Loads a class by name; a missing class is rethrown as {@link NoClassDefFoundError}.
	 */
	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// A missing class is turned into NoClassDefFoundError with the original as cause.
				// This gives callers an unchecked error they need not declare.
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		// The cast is unchecked and is erased at runtime, so checked throwables pass through
		// undeclared. The declared return type only lets callers write "throw rethrow(t)".
		throw (T) t;
	}
}
