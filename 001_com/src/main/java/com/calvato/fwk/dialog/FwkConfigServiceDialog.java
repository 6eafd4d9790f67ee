/*
 * A Swing component that manages plugin services for a chosen installation directory. It builds
 * the directory list from the class path, and from a single jar's manifest Class-Path, into a
 * combo box. It builds a tree of the directory's "services" subfolder through FwkServicesTreeModel
 * and shows one card per kind of selected node. Add, Delete, Reset and Save act on that tree
 * model, which reset replaces whenever the directory changes. The files table and the renderer
 * read the model from the tree on each call, so they always follow the current one. createPanel
 * must create the combo box, the files table and the error area before its final reset call.
 */
package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkIconButton;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkServicesTreeModel;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.util.HQSPanel;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class shows a dialog to administrate services. Possiblities are to add or delete services.
 */
 
public class FwkConfigServiceDialog extends JComponent {

	/**
	 * Returned by getVersion; the same keyword text is also set as the descriptor's build.
	 */
	public static final String version="$Revision: 1.8 $";

	/**
	 * Shared by every instance and filled once in the static block below; createDialog reads its
	 * title and icon from here.
	 */
	protected static final FwkDescriptionInterface descriptor=new FwkDescription();

	static {
		/* Add properties to the resource bundle when the class loads for the first time. */

		FwkContainer.addComponentProperties(FwkConfigServiceDialog.class);

		/* Make descriptor known. */

		descriptor.setAuthor("Alex Sample");
		descriptor.setBuild("$Revision: 1.8 $");
		descriptor.setDescription("ASAM ODS Application Model Generator");
		// The title is stored as a resource key, in the same form as the keys passed to
		// FwkPropertyBus elsewhere.
		descriptor.setTitleName("FwkConfigServiceDialog.Text.Title");
		descriptor.setName(FwkConfigServiceDialog.class.getName());
		descriptor.setClassName(FwkConfigServiceDialog.class.getName());
		// createDialog uses this icon only when the dialog is opened without a parent.
		descriptor.setIconKey("Icon.Gear");
		descriptor.setCreationDate("$Date: 2007/06/12 09:10:15 $",null);
	}


	public String getVersion() { return(version); }
	public static FwkDescriptionInterface getDescriptor() { return(descriptor); }

	/**
	 * Card name of the root panel; the tree selection listener shows this card whenever the model
	 * reports the selected node as root.
	 */
	protected static final String ROOT="PLUGIN";

	/**
	 * Both choosers are static and created lazily on first use, so their starting directory comes
	 * from the combo box only at that first creation; later openings keep the chooser's own
	 * current directory.
	 */
	protected static JFileChooser dirChooser;
	protected static JFileChooser fileChooser;

	protected JPanel panel;
	protected JComboBox files;
	protected JTree serviceTree;
	protected JPanel cardPanel;
	protected JTable fileTable;
	/**
	 * Shows the model's error buffer; refreshed by reset and after each Add.
	 */
	protected JTextArea error;
	
	/**
	 * Value labels of the "servicelist" card, filled by updateCardPanel.
	 */
	protected JLabel spiVersion;
	protected JLabel name;
	protected JLabel iface;
	protected JTextArea serviceListDescription;

	/**
	 * Value labels of the "service" card, filled by updateCardPanel.
	 */
	protected JLabel serviceVersion;
	protected JLabel serviceName;
	protected JLabel serviceClassname;
	protected JLabel serviceURL;
	protected JTextArea serviceDescription;

	/**
	 * Value labels of the "property" card, filled by updateCardPanel.
	 */
	protected JLabel propertyName;
	protected JLabel propertyValue;
	protected JLabel propertyLocale;

	/**
	 * Non-null only while show is running; Cancel and Save check it before hiding the window.
	 */
	JDialog dialog;

	/**
	 * Building the UI here scans the class path and reads the services directory right away,
	 * before any dialog is shown.
	 */
	public FwkConfigServiceDialog() {
		createPanel();
	}

	/**
	 * Shows the FwkConfigServiceDialog as a modal dialog.
	 * @param parent the parent component of the dialog
	 */

	public void show(Component parent) {
		// The dialog is modal, so show blocks in setVisible(true) until Cancel, a successful Save
		// or closing the window hides it.
		dialog=createDialog(parent);

		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				FwkConfigServiceDialog.this.setVisible(false);
			}
		});

		// Blocks here until the modal dialog is hidden.
		dialog.setVisible(true);
		// Disposing and clearing the field afterwards makes the Cancel and Save handlers skip
		// hiding once show has returned.
		dialog.dispose();
		dialog=null;
	}

	/**
	 * Shows the FwkConfigServiceDialog as a dialog with default settings.
	 */

	public void show() { show(null); }

	/**
	 * Creates a dialog instance as a modal dialog, optimal sized and positioned
	 * relative to the parent.
	 * @param parent the parent component or null
	 * @return the dialog instance
	 */
	
	protected JDialog createDialog(Component parent) throws HeadlessException {
		// With a null parent, getAncestorOfClass returns null, so the dialog gets no owner frame.
		Frame frame= parent instanceof Frame ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class,parent);
		FwkDescriptionInterface descriptor=this.getDescriptor();
		String title=descriptor.getTitle();
		JDialog dialog = new JDialog(frame,title, true);

		/* If requested via command line, this dialog got
		 * the focus and needs its own icon (only one component shown).
		 */
		if(parent==null) {
			FwkIconInterface icon=descriptor.getIcon();
			if(icon!=null) {
				// A JDialog built with a null owner gets a shared hidden frame from Swing, so this
				// sets the icon on that frame.
				Frame f=(Frame)SwingUtilities.getAncestorOfClass(Frame.class,dialog);
				f.setIconImage(icon.getImage());
			}
		}
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		// The dialog only hosts this component; pack then sizes it to the component's preferred
		// size.
		contentPane.add(this, BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);

		return dialog;
	}

	/**
	 * Retrieves the File array of all directories contained in the
	 * java.class.path property (without .jar files!).
	 * @return a File array of directories in java.class.path
	 */

	protected File[] getInstallationDirectories() {
		// Example: a class path of "app.jar" alone yields only the manifest's Class-Path
		// directories, while "classes;lib;x.jar" yields lib then classes, with x.jar skipped.
		Vector ret=new Vector();
		String arr[]=System.getProperty("java.class.path").split(File.pathSeparator);

		// A single entry is always treated as a jar; if it is a directory, evalManifest fails
		// silently and the result is empty.
		if(arr.length==1) {//Test for jar file
			ret=evalManifest(ret,arr[0]);
		}
		else {
			// With several entries, only a first entry that is a jar or zip has its manifest read;
			// all entries are then scanned, jars excluded, without a prefix.
			if(arr[0].endsWith(".jar") || arr[0].endsWith(".zip")) {//Test for jar file
				ret=evalManifest(ret,arr[0]);
			}

			ret=evalArray(ret,"",arr);
		}

		// An empty result leaves the combo box empty, so the services folder is then resolved
		// against the working directory.
		return((File[])ret.toArray(new File[ret.size()]));
	}

	/**
	 * This method opens a jar or zip file and read the MANIFEST data from its
	 * contents so further class path entries are found.
	 * @param ret the Vector to add the manifest entries to
	 * @param jarFilename name of .jar or .zip file. Any other file type will be ignored.
	 * @return the Vector passed - created if null - containing added entries from MANIFEST
	 */

	protected Vector evalManifest(Vector ret,String jarFilename) {
		// Any failure, such as a missing file, a non-jar file or a jar without a manifest, is
		// swallowed and the Vector comes back unchanged.
		if(ret==null) ret=new Vector();

		try {
			JarFile jarFile=new JarFile(jarFilename);
			Manifest manifest=jarFile.getManifest();
			Attributes attrs=manifest.getMainAttributes();
			// Reads the standard Class-Path main attribute; null when the manifest has none.
			String classpath=(String)attrs.get(new Attributes.Name(Attributes.Name.CLASS_PATH.toString()));
			File file=new File(jarFilename);

			// Manifest entries are relative to the jar's own directory, so that directory becomes
			// the prefix; entries are split on single whitespace characters.
			if(classpath!=null)
				ret=evalArray(ret,file.getAbsoluteFile().getParent(),classpath.split("\\s"));
		}
		catch(Throwable t) {
			/* Ignore that. */
		}

		return(ret);
	}

	/**
	 * This method evals a class path array and adds all class path entries to the vector.
	 * @param ret the Vector to add the paths to
	 * @param prefix a String to add to all entries before adding. If a non-empty prefix does not end with a separator, then
	 * the File.separatorChar will be added here
	 * @param arr the class path array to evaluate
	 * @return the Vector passed - created if null - containing added entries
	 */

	protected Vector evalArray(Vector ret,String prefix,String arr[]) {
		// Each entry that is not a jar or zip becomes a File under the prefix and is added to the
		// Vector.
		if(ret==null) ret=new Vector();
		int size=arr.length;

		// Example: prefix "/opt/app" becomes "/opt/app/", so entry "classes" resolves to
		// "/opt/app/classes"; an empty prefix leaves entries as given.
		if(prefix.length()>0 && !prefix.endsWith(File.separator)) {
			prefix=prefix+File.separatorChar;
		}

		for(int i=0;i<size;i++) {
			// Converts '/' to the platform separator and writes it back into the caller's array,
			// so the array is modified in place.
			arr[i]=arr[i].replace('/',File.separatorChar);

			// The suffix check is case-sensitive, so "X.JAR" is kept as a directory entry.
			if(!arr[i].endsWith(".jar") && !arr[i].endsWith(".zip")) {
				File file=new File(prefix+arr[i]);

				//If we found a lib directory, we add this one at first position to search first
				//if some plugins were found in the subsequent entries.

				if(file.getAbsolutePath().endsWith("lib"))
					ret.add(0,file);
				else
					ret.add(file);
			}
		}

		return(ret);
	}

	/**
	 * Creates multi page panel layout for this plugin with all its buttons
	 */

	public void createPanel() {
		// The layout is a subtitle header at the north, the directory row above the tree/card
		// splitter, and the button row at the south.
		setLayout(new BorderLayout());

		HQSPanel hqsPanel=new HQSPanel(HQSPanel.TYPE_CONFIG);
		hqsPanel.setText(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Subtitle","Plugin Manager"));

		JPanel tmp=new JPanel();
		tmp.add(hqsPanel);

		add(BorderLayout.NORTH,tmp);

		JPanel main=new JPanel(new BorderLayout());
		add(BorderLayout.CENTER,main);
 
		JPanel panel=new JPanel(new GridBagLayout());
		main.add(BorderLayout.NORTH,panel);
 
		GridBagConstraints gbc=new GridBagConstraints();
 
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=new Insets(5,5,5,5);
 
		final JLabel lab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.InstallationDir","Installation Directory")+":");
		// JComboBox selects the first directory by default, and that selection becomes the tree's
		// base directory.
		files=new JComboBox(getInstallationDirectories());
		// Choosing another directory rebuilds the tree model through reset; serviceTree is
		// assigned further down, before any user action can fire this.
		files.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {    		
				reset();
			}
		});
 
		FwkIconButton browse=new FwkIconButton(FwkIconFile.getIcon("Icon.Open"));
		browse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Configured only once; the chooser accepts a single directory.
				if(dirChooser==null) {
					dirChooser=new JFileChooser();
					dirChooser.setCurrentDirectory((File)files.getSelectedItem());
					dirChooser.setDialogType(JFileChooser.OPEN_DIALOG);
					dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					dirChooser.setMultiSelectionEnabled(false);
				}

				dirChooser.setDialogTitle(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.SelectInstallationDir","Select Installation Directory"));
				int ret=dirChooser.showOpenDialog(FwkConfigServiceDialog.this);

				if(ret==JFileChooser.APPROVE_OPTION) {
					// The chosen directory is put first and selected; a directory that is already
					// listed is not detected and appears twice.
					files.insertItemAt(dirChooser.getSelectedFile(),0);
					files.setSelectedIndex(0);
					reset();//Do this manually because adding an item implicates no ActionEvent to the combo box.
				}
			}
		});
 
		// The label and the browse button get weight 1 and the combo box 100, so the combo box
		// takes nearly all extra width.
		gbc.weightx=1d;
		gbc.weighty=1d;
		panel.add(lab,gbc);
		gbc.weightx=100d;
		gbc.weighty=100d;
		gbc.gridx++;
		panel.add(files,gbc);
		gbc.gridx++;
		gbc.weightx=1d;
		gbc.weighty=1d;
		panel.add(browse,gbc);
		gbc.weightx=100d;
		gbc.weighty=100d;
		gbc.gridx=0;
		gbc.gridy++;
 
		// Gives the tree an initial model for the selected directory's "services" subfolder; the
		// reset at the end of this method replaces it.
		serviceTree=new JTree(new FwkServicesTreeModel(new File((File)files.getSelectedItem(),"services")));
		cardPanel=new JPanel(new CardLayout());

		// Card names "servicelist", "service" and "property" must equal the element node names
		// returned by the model, because the selection listener shows cards by that name.
		cardPanel.add(createRootPanel(),ROOT);
		cardPanel.add(createServiceListPanel(),"servicelist");
		cardPanel.add(createServicePanel(),"service");
		cardPanel.add(createPropertyPanel(),"property");
 
		// The tree on the left, the node-specific card on the right.
		JSplitPane splitter=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,new JScrollPane(serviceTree),cardPanel);
		gbc.gridwidth=3;//Some ones more becaus of the browse dir button
		gbc.gridheight=10;
		main.add(BorderLayout.CENTER,splitter);
 
		gbc.weightx=100d;
		gbc.weighty=100d;
		gbc.gridx=0;
		gbc.gridy+=gbc.gridheight;
		JPanel butPanel=new JPanel(new GridBagLayout());
		GridBagConstraints butGbc=new GridBagConstraints();
 
		butGbc.gridx=0;
		butGbc.gridy=0;
		butGbc.weightx=100d;
		butGbc.weighty=100d;
		butGbc.fill=GridBagConstraints.HORIZONTAL;
		butGbc.insets=new Insets(5,5,5,5);
 
		// Add opens a .spf file as a zip archive and hands it to the current tree model.
		JButton add=new JButton(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Add","Add"));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {    		
				if(fileChooser==null) {
					fileChooser=new JFileChooser();
					fileChooser.setCurrentDirectory((File)files.getSelectedItem());
					fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
					fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					fileChooser.setMultiSelectionEnabled(false);

					// Accepts directories, so the user can navigate, plus files whose name ends in
					// ".spf" in any case, for example "Plugin.SPF".
					fileChooser.addChoosableFileFilter(new FileFilter() {
						public boolean accept(File pathname) {
							return(pathname.isDirectory() || pathname.getName().toUpperCase().endsWith(".SPF"));
						}
						public String getDescription() { return(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.ServiceProviderFile","(*.spf) Service Provider File")); }
					});
				}

				fileChooser.setDialogTitle(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.SelectInstallationDir","Select Installation Directory"));
				int ret=fileChooser.showOpenDialog(FwkConfigServiceDialog.this);

				if(ret==JFileChooser.APPROVE_OPTION) {
					FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();

					try {
						// A file that cannot be opened as a zip throws here and is reported
						// through the error dialog; the tree is left as it was.
						model.addService(new ZipFile(fileChooser.getSelectedFile()));
						serviceTree.repaint();
						// Shows the read errors the model collected, then lays out the files table
						// again so the list of included files is displayed again.
						error.setText(model.getErrorBuffer().toString());
						fileTable.revalidate();
					}
					catch(Throwable t) {
						FwkContainer.showErrorMessage(FwkConfigServiceDialog.this,FwkPropertyBus.getProperty("FwkConfigServiceDialog.Error.CannotReadFile","Cannot read file")+": "+fileChooser.getSelectedFile(),t.getMessage(),t);
					}
				}
			}
		});
		butPanel.add(add,butGbc);
		butGbc.gridx++;

		JButton reset=new JButton(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Reset","Reset"));
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {    		
				reset();
			}
		});
		butPanel.add(reset,butGbc);
		butGbc.gridx++;

		JButton cancel=new JButton(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Cancel","Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {    		
				// Hiding the modal dialog makes show return, which then disposes it.
				if(dialog!=null) dialog.setVisible(false);
			}
		});
		butPanel.add(cancel,butGbc);
		butGbc.gridx++;

		JButton save=new JButton(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Save","Save"));
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {

				/*Perform this action in its own thread so cursors work properly.*/

				Thread t=new Thread(new Runnable() {
					public void run() {
						setCursor(new Cursor(Cursor.WAIT_CURSOR));

						FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();

						try {
							model.writeServiceListToXML((File)files.getSelectedItem());
							model.copyFiles((File)files.getSelectedItem());

							// The dialog closes only when both steps succeed; on failure it stays
							// open and the cursor is restored before the error is shown.
							if(dialog!=null) dialog.setVisible(false);

							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						}
						catch(Throwable t) {
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							FwkContainer.showErrorMessage(FwkConfigServiceDialog.this,FwkPropertyBus.getProperty("FwkConfigServiceDialog.Error.CannotWriteFiles","Cannot write XML files to")+": "+files.getSelectedItem(),t.getMessage(),t);
						}
					}
				});

				t.start();
			}
		});
		butPanel.add(save,butGbc);
		butGbc.gridx++;

		main.add(BorderLayout.SOUTH,butPanel);

		serviceTree.setCellRenderer(new Renderer());
		// Switches the card to match the selected node, then refreshes the labels of every card.
		serviceTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();
				TreeNode node=(TreeNode)e.getPath().getLastPathComponent();
				CardLayout cardLayout=(CardLayout)cardPanel.getLayout();

				if(model.isRoot(node)) {
					cardLayout.show(cardPanel,ROOT);
				}
				else {
					try {
						// If the node has no element or the lookup throws, the trace is printed
						// and the previous card stays visible.
						cardLayout.show(cardPanel,model.getElement(node).getNodeName());
					}
					catch(Throwable t) {
						t.printStackTrace();
					}
				}

				updateCardPanel();
			}
		});

		// Needs fileTable and error, which createRootPanel made while the cards were added, so
		// this call must stay last.
		reset();
	}

	/**
	 * Creates the panel showing the current root node's contents.
	 */

	public JPanel createRootPanel() {
		JPanel ret=new JPanel(new BorderLayout());

		// The table model holds no data of its own; it asks the tree's current model for the count
		// and items, so it follows each new model set by reset.
		fileTable=new JTable(new FilesTableModel());
		// Disabled so rows can't be selected or edited; the background is matched to the panel so
		// the list reads as plain text.
		fileTable.setEnabled(false);
		fileTable.setBackground(ret.getBackground());
 
		error=new JTextArea();

		String title=FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.ReadErrors","Read Errors");
		error.setBorder(BorderFactory.createTitledBorder(title));

		JSplitPane splitter=new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JScrollPane(fileTable),new JScrollPane(error));

		ret.add(BorderLayout.CENTER,splitter);

		return(ret);
	}

	/**
	 * Creates the panel showing the currently selected node's contents.
	 */

	public JPanel createServiceListPanel() {
		// Label column with weight 1 and value column with weight 100; below them a description
		// area spanning both columns and a button row.
		JPanel ret=new JPanel(new GridBagLayout());

		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.weightx=1d;
		gbc.weighty=1d;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=new Insets(5,5,5,5);

		JLabel spiVersionLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.SPIVersion","SPI Version")+":");
		JLabel nameLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Name","Name")+":");
		JLabel interfaceLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Interface","Interface")+":");

		spiVersion=new JLabel();
		name=new JLabel();
		iface=new JLabel();
		serviceListDescription=new JTextArea();
		serviceListDescription.setEditable(false);
		String title=FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Description","Description");
		serviceListDescription.setBorder(BorderFactory.createTitledBorder(title));
		serviceListDescription.setLineWrap(true);

		JPanel butPanel=new JPanel(new GridBagLayout());
		JButton delete=new JButton(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Delete","Delete"));
		// Deletes the selected node after a yes/no confirmation that names the node; it assumes
		// the tree has a selection.
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {        
				TreePath path=serviceTree.getSelectionPath();
				TreeNode node=(TreeNode)path.getLastPathComponent();
				int ret=JOptionPane.showConfirmDialog(panel,FwkPropertyBus.getProperty("FwkConfigServiceDialog.Message.ReallyDelete","Do you really want to delete that node?")+"\n" +
				FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Node","Node")+":"+node.toString(),FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Confirm","Confirm"),JOptionPane.YES_NO_OPTION);

				if(ret==JOptionPane.YES_OPTION) {
					FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();
					// Selecting the parent path afterwards fires the selection listener, which
					// switches to the parent's card and refreshes the labels.
					model.removeNode(node);
					serviceTree.setSelectionPath(path.getParentPath());
				}
			}
		});

		GridBagConstraints g=new GridBagConstraints();
		g.gridx=0;
		g.gridy=0;
		g.weightx=100d;
		g.weighty=1d;
		g.fill=GridBagConstraints.HORIZONTAL;
		g.insets=new Insets(5,5,5,5);
		// An empty panel with weight 100 takes up the width, pushing Delete to the right edge.
		butPanel.add(new JPanel(),g);
		g.gridx++;
		g.weightx=1d;
		butPanel.add(delete,g);

		ret.add(spiVersionLab,gbc);
		gbc.gridy++;
		ret.add(nameLab,gbc);
		gbc.gridy++;
		ret.add(interfaceLab,gbc);
		gbc.gridy=0;
		gbc.gridx++;
		gbc.weightx=100d;
		ret.add(spiVersion,gbc);
		gbc.gridy++;
		ret.add(name,gbc);
		gbc.gridy++;
		ret.add(iface,gbc);
		gbc.gridy++;
		gbc.gridx=0;
		gbc.gridwidth=2;
		// Spans four rows with weighty 100 so the description takes most of the vertical space.
		gbc.gridheight=4;
		gbc.weighty=100d;
		gbc.fill=GridBagConstraints.BOTH;
		ret.add(new JScrollPane(serviceListDescription),gbc);
		gbc.gridy+=gbc.gridheight;
		gbc.gridheight=1;
		gbc.weighty=1d;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		ret.add(butPanel,gbc);

		title=FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.ServiceList","ServiceList");
		ret.setBorder(BorderFactory.createTitledBorder(title));

		return(ret);
	}

	/**
	 * Creates the panel showing the currently selected node's contents.
	 */

	public JPanel createServicePanel() {
		// Same layout as the service list card, with a fourth row for the JAR file.
		JPanel ret=new JPanel(new GridBagLayout());

		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.weightx=100d;
		gbc.weighty=1d;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=new Insets(5,5,5,5);

		JLabel serviceVersionLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Version","Version")+":");
		JLabel nameLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Name","Name")+":");
		JLabel classnameLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Classname","Classname")+":");
		JLabel urlLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.JARFile","JAR File")+":");

		serviceVersion=new JLabel();
		serviceName=new JLabel();
		serviceClassname=new JLabel();
		serviceURL=new JLabel();
		serviceDescription=new JTextArea();
		serviceDescription.setEditable(false);
		String title=FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Description","Description");
		serviceDescription.setBorder(BorderFactory.createTitledBorder(title));
		serviceDescription.setLineWrap(true);

		JPanel butPanel=new JPanel(new GridBagLayout());
		JButton delete=new JButton(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Delete","Delete"));
		// Same confirm-and-remove behaviour as the Delete button on the service list card.
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {        
				TreePath path=serviceTree.getSelectionPath();
				TreeNode node=(TreeNode)path.getLastPathComponent();
				int ret=JOptionPane.showConfirmDialog(panel,FwkPropertyBus.getProperty("FwkConfigServiceDialog.Message.ReallyDelete","Do you really want to delete that node?")+"\n" +
				FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Node","Node")+":"+node.toString(),FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Confirm","Confirm"),JOptionPane.YES_NO_OPTION);

				if(ret==JOptionPane.YES_OPTION) {
					FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();
					model.removeNode(node);
					serviceTree.setSelectionPath(path.getParentPath());
				}
			}
		});

		GridBagConstraints g=new GridBagConstraints();
		g.gridx=0;
		g.gridy=0;
		g.weightx=100d;
		g.weighty=1d;
		g.fill=GridBagConstraints.HORIZONTAL;
		g.insets=new Insets(5,5,5,5);
		butPanel.add(new JPanel(),g);
		g.gridx++;
		g.weightx=1d;
		butPanel.add(delete,g);

		gbc.weightx=1d;
		ret.add(serviceVersionLab,gbc);
		gbc.gridy++;
		ret.add(nameLab,gbc);
		gbc.gridy++;
		ret.add(classnameLab,gbc);
		gbc.gridy++;
		ret.add(urlLab,gbc);
		gbc.gridy=0;
		gbc.gridx++;
		gbc.weightx=100d;
		ret.add(serviceVersion,gbc);
		gbc.gridy++;
		ret.add(serviceName,gbc);
		gbc.gridy++;
		ret.add(serviceClassname,gbc);
		gbc.gridy++;
		ret.add(serviceURL,gbc);
		gbc.gridy++;
		gbc.gridx=0;
		gbc.gridwidth=2;
		gbc.gridheight=4;
		gbc.weighty=100d;
		gbc.fill=GridBagConstraints.BOTH;
		ret.add(new JScrollPane(serviceDescription),gbc);
		gbc.gridy+=gbc.gridheight;
		gbc.gridheight=1;
		gbc.weighty=1d;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		ret.add(butPanel,gbc);

		title=FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Service","Service");
		ret.setBorder(BorderFactory.createTitledBorder(title));

		return(ret);
	}

	/**
	 * Creates the panel showing the currently selected node's contents.
	 */

	public JPanel createPropertyPanel() {
		// Three label/value rows with an empty filler panel below that takes the spare height,
		// keeping the rows at the top.
		JPanel ret=new JPanel(new GridBagLayout());

		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.weightx=100d;
		gbc.weighty=1d;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=new Insets(5,5,5,5);

		JLabel propertyNameLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Name","Name")+":");
		JLabel propertyValueLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Value","Value")+":");
		JLabel propertyLocaleLab=new JLabel(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Locale","Locale")+":");

		propertyName=new JLabel();
		propertyValue=new JLabel();
		propertyLocale=new JLabel();

		gbc.weightx=1d;
		ret.add(propertyNameLab,gbc);
		gbc.gridy++;
		ret.add(propertyValueLab,gbc);
		gbc.gridy++;
		ret.add(propertyLocaleLab,gbc);
		gbc.gridy++;
		gbc.gridy=0;
		gbc.gridx++;
		gbc.weightx=100d;
		ret.add(propertyName,gbc);
		gbc.gridy++;
		ret.add(propertyValue,gbc);
		gbc.gridy++;
		ret.add(propertyLocale,gbc);
		gbc.gridy++;
		gbc.gridx=0;
		gbc.gridwidth=2;
		gbc.weighty=100d;
		gbc.fill=GridBagConstraints.BOTH;
		ret.add(new JPanel(),gbc);

		String title=FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Property","Property");
		ret.setBorder(BorderFactory.createTitledBorder(title));

		return(ret);
	}

	/**
	 * This method reloads the service tree from the services directory of the selected
	 * installation directory, expands all paths in the tree and refreshes the files table
	 * and the read errors.
	 */

	protected void reset() {
		/*Set the root path of the tree model.*/

		serviceTree.setModel(new FwkServicesTreeModel(new File((File)files.getSelectedItem(),"services")));

		/*Expand all entries to make things show better.*/

		int count=serviceTree.getRowCount();
		// Expanding a row adds its children as new rows, so the count is read again after each
		// expansion; example: a root with three children starts at 1 row, becomes 4 after row 0
		// expands, and the loop goes on until every node is expanded.
		int row=0;

		while(row<count) {
			serviceTree.expandRow(row++);
			count=serviceTree.getRowCount();
		}

		/*Propagate the new model to the files table.*/

		FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();
		// The table reads the new model directly, so relaying it out is all it needs after the
		// model is replaced.
		fileTable.revalidate();
		// Each new model carries its own error buffer, so the text shows only errors from this
		// load.
		error.setText(model.getErrorBuffer().toString());
	}

	/**
	 * Updates the data shown by the current page according to the selected tree node.
	 */

	public void updateCardPanel() {
		// All three cards are filled whatever card is showing, so switching cards never shows
		// stale values.
		FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();
		TreeNode node=null;

		try {
			// With no selection, getSelectionPath returns null; the exception is ignored and node
			// stays null, so nothing is updated.
			node=(TreeNode)serviceTree.getSelectionPath().getLastPathComponent();
		}
		catch(Throwable t) {
			/*Ignored*/
		}

		if(node!=null) {
			// Each card is filled in its own try block, so a getter that fails for this kind of
			// node does not stop the other cards from updating.
			try {
				spiVersion.setText(model.getSPIVersion(node));
				name.setText(model.getNodeName(node));
				iface.setText(model.getInterfaceName(node));
				serviceListDescription.setText(model.getNodeDescription(node));
			}
			catch(Throwable t) {
				t.printStackTrace();
			}

			try {
				serviceVersion.setText(model.getNodeVersion(node));
				serviceName.setText(model.getNodeName(node));
				serviceClassname.setText(model.getNodeClassname(node));
				serviceURL.setText(model.getNodeURL(node));
				serviceDescription.setText(model.getNodeDescription(node));
			}
			catch(Throwable t) {
				t.printStackTrace();
			}

			try {
				propertyName.setText(model.getPropertyName(node));
				propertyValue.setText(model.getPropertyValue(node));
				propertyLocale.setText(model.getPropertyLocale(node));
			}
			catch(Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Standalone entry point: it initializes the framework, shows the dialog without a parent so
	 * it gets its own icon, and exits once the modal dialog closes.
	 */
	public static void main(String args[]) {
		FwkContainer.initialize(args);
		FwkConfigServiceDialog dialog=new FwkConfigServiceDialog();
		dialog.show(null);
		System.exit(0);
	}

	/**
	 * One-column table listing the files the current tree model reports as included.
	 */
	public class FilesTableModel extends AbstractTableModel {
		public FilesTableModel() {
		}

		public int getRowCount() {
			FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();
			return(model.getIncludedFilesCount());
		}

		public int getColumnCount() {
			return(1);
		}

		public Object getValueAt(int row,int column) {
			FwkServicesTreeModel model=(FwkServicesTreeModel)serviceTree.getModel();
			return(model.getIncludedItem(row));
		}

		public String getColumnName(int column) {
			return(FwkPropertyBus.getProperty("FwkConfigServiceDialog.Text.Files","Files"));
		}
	}

	/**
	 * Picks icons by node kind on each call, because DefaultTreeCellRenderer keeps its open and
	 * closed icons as state between calls.
	 */
	public class Renderer extends DefaultTreeCellRenderer {
		Icon icon;
		Icon icon_spf;
		Icon book;
		Icon openBook;
 
		/**
		 * The leaf icon is set once and applies to every leaf row, so the icons chosen below
		 * matter only for nodes that have children.
		 */
		public Renderer() {

			/*Install the leaf icon to indicate that a leaf does not allow more children.*/
 
			setLeafIcon(FwkIconFile.getIcon("Icon.blue-ball"));
			icon=FwkIconFile.getIcon("Icon.Gear");
			icon_spf=FwkIconFile.getIcon("Icon.Gear_magenta");
			book=FwkIconFile.getIcon("Icon.Book_red");
			openBook=FwkIconFile.getIcon("Icon.OpenBook_red");
		}

		public Component getTreeCellRendererComponent(JTree tree,Object value,boolean sel,boolean expanded,boolean leaf,int row,boolean hasFocus) {
			TreeNode node=(TreeNode)value;
			FwkServicesTreeModel model=(FwkServicesTreeModel)tree.getModel();

			// Root uses the default folder icons, services use a gear (the magenta one for SPF
			// nodes), and other nodes use a closed or open book.
			if(model.isRoot(node)) {
				setClosedIcon(getDefaultClosedIcon());
				setOpenIcon(getDefaultOpenIcon());
			}
			else if(model.isService(node)) {
				if(model.isSPFNode(node)) {
					setClosedIcon(icon_spf);
					setOpenIcon(icon_spf);
				}
				else {
					setClosedIcon(icon);
					setOpenIcon(icon);
				}
			}
			else {
				setClosedIcon(book);
				setOpenIcon(openBook);
			}

			return(super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus));
		}
	}
}
