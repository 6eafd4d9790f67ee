/*
 * Builds a Swing tree model over service definition XML. At construction it parses the servicelist
 * files in a services directory; addService later merges service plug-in archives into the same
 * tree. Each servicelist becomes a child of a synthetic spitree root, with its services and their
 * properties as deeper nodes. The inner XMLTreeNode keeps its tree children and the underlying DOM
 * in step, copying elements into the root's document when they come from another parse. Nodes
 * taken from an archive are flagged and mapped to their ZipFile, so writeServiceListToXML can
 * rewrite one XML file per interface and copyFiles can extract the archives' other resources,
 * while parse and merge failures go into a text buffer instead of being thrown.
 */
package com.calvato.fwk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class FwkServicesTreeModel extends DefaultTreeModel {
	/**
	 * Set only when the constructor argument is an existing directory; otherwise it stays null.
	 */
	protected File servicesDir;
	/**
	 * The *.xml files found in servicesDir, sorted by path, or an empty array when no directory
	 * was given; they occupy the first indexes used by getIncludedItem.
	 */
	protected File[] files;
	
	/**
	 * Receives the archive once for every services entry merged without error, so an archive with
	 * two such entries appears twice and is counted twice by getIncludedFilesCount.
	 */
	protected Vector zippedFiles;
	/**
	 * Maps a DOM Element taken from an archive to that ZipFile; copyFiles looks service elements
	 * up here to find which archive holds their resources.
	 */
	protected HashMap zippedNodes;
	
	/**
	 * Accumulates one message per file or entry that failed, with the exception class and message;
	 * callers read it through getErrorBuffer.
	 */
	protected StringBuffer error;
	
	/**
	 * Parses each XML file in the directory and attaches its first servicelist below the root; a
	 * file without a servicelist, or one that fails to parse, is recorded in the error buffer and
	 * skipped, and construction still succeeds.
	 */
	public FwkServicesTreeModel(File servicesDir) {
		// The root wraps a fresh spitree element, and its document becomes the destination into
		// which inserted servicelists from other documents are copied.
		super( new XMLTreeNode(createRoot()), true);
		XMLTreeNode root = (XMLTreeNode)getRoot();
		

		zippedFiles = new Vector();
		zippedNodes = new HashMap();
		error = new StringBuffer();
		files = null;
		// A plain file or null leaves servicesDir null, which leads to the empty files array at
		// the end.
		if ( servicesDir != null && servicesDir.isDirectory() )
			this.servicesDir = servicesDir;
		if ( this.servicesDir != null && this.servicesDir.exists()){
			files = this.servicesDir.listFiles(new FileFilter() {
						public boolean accept(File pathname) {
							return pathname.getName().endsWith(".xml");
						}
					});
			if ( files != null && files.length > 0 ){
				// Sorting by the full path string makes the child order and the included-item
				// indexes independent of the order the file system lists entries in.
				Arrays.sort(files, new Comparator(){
								   public int compare(Object o1, Object o2){
									   return o1.toString().compareTo(o2.toString());
								   }
							   });
				// count only advances on success, so the servicelists stay at contiguous indexes
				// 0, 1, 2 even when a file between them fails.
				int count = 0;
				Element serviceList;
				for ( int i = 0; i < files.length; i++ ){
					try{
						serviceList = readServiceListFromXML(files[i]);
						if ( serviceList != null )
							root.insert(serviceList, count++);
						else{
							error.append(files[i].toString());
							error.append("\n\t ").append("servicelist not found.");
						}
					}
					catch(Throwable t){
						// Throwable is caught so that one malformed file, including a runtime
						// error from the parser, does not stop the remaining files from loading.
						error.append(files[i].toString());
						error.append("\n\t ").append(t.getClass().getName()).append(" ").append(t.getMessage());
						error.append("\n");
						t.printStackTrace();
					}
				}
			}
		}
		else
			files = new File[0];
	}
	
	
	/**
	 * Merges the servicelist XML entries found under services/ in an archive into the tree, firing
	 * insert and remove events so a displaying JTree stays current. An interface not yet present
	 * is added as a whole new servicelist; for a known interface each service is matched by its
	 * class attribute and either appended or replaced in place.
	 */
	public void addService(ZipFile zipFile){
		Enumeration entries = zipFile.entries();
		Vector result = new Vector();
		String subdir = "services/";
		//extract xml-files in services directory
		while ( entries.hasMoreElements() ){
			ZipEntry entry = (ZipEntry)entries.nextElement();
			// Lower-casing the name makes the services/ and .xml checks case-insensitive, so
			// Services/Foo.XML is accepted; the entry itself keeps its original name.
			String name = entry.getName().toLowerCase();
			if ( name.startsWith(subdir) && name.endsWith(".xml"))
				result.add(entry);
		}

		int size = result.size();
		if ( size > 0 ){
			XMLTreeNode root = (XMLTreeNode)getRoot();
			int count = root.getChildCount();

			XMLTreeNode node;
			// Maps each interface attribute to its existing servicelist node; a list added from
			// this archive is put here too, so a later entry for the same interface is merged into
			// it instead of creating a second list.
			HashMap interfaceMap = new HashMap();
			for ( int i = 0; i < count; i++)
				interfaceMap.put(getInterfaceName(root.getChildAt(i)), root.getChildAt(i));
			ZipEntry entry;
			Element newServiceList;
			for ( int i = 0; i < size; i++ ){
				entry = (ZipEntry)result.get(i);
				try{
					newServiceList = readServiceListFromXML(entry, zipFile.getInputStream(entry));
					String iFace  = newServiceList.getAttribute("interface");
					NodeList newServices = newServiceList.getElementsByTagName("service");
					int len = newServices.getLength();
					Element newService;
					boolean stop = false;
					// stop ends this loop once a whole list has been inserted; a servicelist with
					// no service element never enters the loop and so adds nothing.
					for ( int n = 0; !stop && n < len; n++ ){
						newService = (Element)newServices.item(n);
						if ( interfaceMap.get(iFace) == null ){
							count = root.getChildCount();
							node = new XMLTreeNode(newServiceList);
							// This wrapper's element is what zippedNodes records; the tree child
							// itself is built inside root.insert and fetched back at index count
							// below.
							node.spfAdded = true;
							zippedNodes.put(node.element, zipFile );
							root.insert(newServiceList, count);
							node = (XMLTreeNode)root.getChildAt(count);
							interfaceMap.put(getInterfaceName(root.getChildAt(count)), root.getChildAt(count));
							// The event path is only the root, and the index is the new last
							// position, e.g. 3 when the root already had three lists.
							fireTreeNodesInserted(this, new TreePath(new TreeNode[]{root}).getPath(), new int[]{count}, new XMLTreeNode[]{node});
							//adjust to count
							count = root.getChildCount();
							int nCount = node.getChildCount();
							// Every service child of the inserted list is flagged and mapped to
							// the archive, since the whole list came from it.
							for ( int c = 0; c < nCount; c++ ){
								XMLTreeNode service = (XMLTreeNode)node.getChildAt(c);
								service.spfAdded = true;
								zippedNodes.put(service.element, zipFile);
							}
							//added even if we don't read all services in the file
							//because they all are taken from the file
							stop = true;
						}
						else {
							//this file contains the interface, so the service maybe doesn't exists yet
							String classname = newService.getAttribute("class");
							XMLTreeNode serviceList = (XMLTreeNode)interfaceMap.get(iFace);
							XMLTreeNode sameClass = null;
							count = serviceList.getChildCount();
							// Linear search by class attribute; the first service with an equal
							// class is the one that gets replaced.
							for ( int c =0; sameClass == null && c < count; c++ ){
								XMLTreeNode service = (XMLTreeNode)serviceList.getChildAt(c);
								if ( getNodeClassname(service).equals(classname) )
									sameClass = service;
							}
							// A new class is appended after the existing services, with an insert
							// event at that index.
							if ( sameClass == null ){
								serviceList.insert(newService, count);
								node =(XMLTreeNode)serviceList.getChildAt(count);
								node.spfAdded = true;
								zippedNodes.put(node.element, zipFile);
								fireTreeNodesInserted(this, serviceList.getTreePath().getPath(), new int[]{count}, new XMLTreeNode[]{node});
							}
							else{
								//replace
								int index = serviceList.getIndex(sameClass);
								serviceList.remove(index);
								fireTreeNodesRemoved(this, serviceList.getTreePath().getPath(), new int[]{index}, new XMLTreeNode[]{sameClass});
								//add the new node
								serviceList.insert(newService, index);
								node =(XMLTreeNode)serviceList.getChildAt(index);
								node.spfAdded = true;
								zippedNodes.put(node.element, zipFile);
								fireTreeNodesInserted(this, serviceList.getTreePath().getPath(), new int[]{index}, new XMLTreeNode[]{node});
							}
							
						}
					}
					// Reached once per entry parsed without error, even when the loop only
					// replaced services.
					zippedFiles.add(zipFile);
				}
				catch(Throwable t){
					// A failing entry is logged with the archive and entry names and skipped;
					// later entries in the same archive are still processed.
					error.append(zipFile.toString()).append("\n");
					error.append(entry.toString());
					error.append("\n\t ").append(t.getClass().getName()).append(" ").append(t.getMessage());
					error.append("\n");
					t.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Number of positions getIncludedItem answers: directory files first, then one per recorded
	 * archive entry.
	 */
	public int getIncludedFilesCount(){
		return files.length + zippedFiles.size();
	}
	
	public File[] getIncludedFiles(){
		return files;
	}
	
	/**
	 * Lists the file names, then one SPF[archive name] label per recorded entry, in the same order
	 * getIncludedItem indexes them.
	 */
	public String[] getIncludedItems(){
		Vector ret = new Vector();
		File[] f = getIncludedFiles();
		if ( f != null ){
			int size = f.length;
			for ( int i = 0; i < size; i++ )
				ret.add(f[i].getName());
		}
		int size = zippedFiles.size();
		for ( int i = 0; i < size; i++ ){
			ZipFile zipFile = (ZipFile)zippedFiles.get(i);
			ret.add(new StringBuffer().append("SPF[").append(zipFile.getName()).append("]").toString());
		}
		return (String[])ret.toArray(new String[ret.size()]);
	}
	
	/**
	 * Indexes 0 to files.length-1 name a directory file, and the next zippedFiles.size() indexes
	 * name archives. With 2 files and 1 archive, index 2 gives SPF[archive name] and index 3 falls
	 * through to the empty string.
	 */
	public String getIncludedItem(int index){
		if ( index < files.length )
			return files[index].getName();
		else {
			index -= files.length;
			if ( index < zippedFiles.size() ){
				ZipFile zipFile = (ZipFile)zippedFiles.get(index);
				return new StringBuffer().append("SPF[").append(zipFile.getName()).append("]").toString();
			}
		}
		return "";
	}
	
	public StringBuffer getErrorBuffer(){
		return error;
	}
	
	public boolean isRoot(TreeNode node){
		// XMLTreeNode does not override equals, so this is an identity test against the root node.
		return getRoot().equals(node);
	}
	
	/**
	 * True only for a wrapped element named servicelist; a node that isn't an XMLTreeNode yields
	 * false through getElement's null.
	 */
	public boolean isServiceList(MutableTreeNode node){
		boolean ret = false;
		Element elem = getElement(node);
		if ( elem != null )
			ret = elem.getNodeName().equals("servicelist");
		return ret;
	}
	
	/**
	 * The node must have a parent, so the root cannot be removed this way; the removal event
	 * carries the former index so a JTree can drop the row.
	 */
	public void removeNode(TreeNode node) {
		XMLTreeNode xmlNode = (XMLTreeNode)node;
		XMLTreeNode parent = (XMLTreeNode)xmlNode.getParent();
		int index = parent.getIndex(node);
		parent.remove(index);
		fireTreeNodesRemoved(this, parent.getTreePath().getPath(), new int[]{index}, new XMLTreeNode[]{xmlNode});
	}
	
	public boolean isService(TreeNode node){
		boolean ret = false;
		Element elem = getElement(node);
		if ( elem != null )
			ret = elem.getNodeName().equals("service");
		return ret;
	}
	
	/**
	 * The flag is set by addService on lists and services taken from an archive; nodes read from
	 * the services directory keep false.
	 */
	public boolean isSPFNode(TreeNode node){
		return ((XMLTreeNode)node).isSPFNode();
	}
	
	public boolean isProperty(TreeNode node){
		boolean ret = false;
		Element elem = getElement(node);
		if ( elem != null )
			ret = elem.getNodeName().equals("property");
		return ret;
	}
	
	/**
	 * Walks up to the Document that owns the node's element and reads version from its first spi
	 * element; a missing element, an empty attribute or any exception all give 1.0.
	 */
	public String getSPIVersion(TreeNode node){
		String ret = null;
		try{
			Element elem = getElement(node);
			Document doc = getDocument(elem);
			NodeList spi = doc.getElementsByTagName("spi");
			if ( spi.getLength() > 0 )
				ret = ((Element)spi.item(0)).getAttribute("version");
		}
		catch(Throwable t){
		
		}
		if ( ret == null || ret.length() == 0 )
			ret = "1.0";
		return ret;
	}
	
	public String getNodeName(TreeNode node){
		Element elem = getElement(node);
		if ( elem != null )
			return elem.getAttribute("name");
		return "";
	}
	
	/**
	 * A missing or empty version attribute defaults to 1.0, the same default getSPIVersion uses.
	 */
	public String getNodeVersion(TreeNode node){
		String ret = null;
		Element elem = getElement(node);
		if ( elem != null )
			ret = elem.getAttribute("version");
		if ( ret == null || ret.length() == 0 )
			ret = "1.0";
		return ret;
	}
	
	public String getNodeClassname(TreeNode node){
		Element elem = getElement(node);
		if ( elem != null )
			return elem.getAttribute("class");
		return "";
	}
	
	public String getNodeURL(TreeNode node){
		Element elem = getElement(node);
		if ( elem != null )
			return elem.getAttribute("url");
		return "";
	}
	
	/**
	 * DOM getAttribute returns an empty string for a missing attribute, so lists without an
	 * interface all share the empty key in addService's merge map.
	 */
	public String getInterfaceName(TreeNode node){
		Element elem = getElement(node);
		if ( elem != null )
			return elem.getAttribute("interface");
		return "";
	}
	
	/**
	 * Picks one description child for the current locale and returns its first text node. Example
	 * with locale de_DE: a description without locale is taken first as fallback, a later one with
	 * locale de replaces it because de_DE contains de, and a locale attribute equal to de_DE is
	 * taken directly. No match or no text gives the empty string.
	 */
	public String getNodeDescription(TreeNode node){
		Element description = null;
		String ret = null;
		Element elem = getElement(node);
		if ( elem != null ){
			NodeList list = elem.getElementsByTagName("description");
			if ( list != null && list.getLength() > 0 ){
				Locale locale = FwkContainer.getLocale();
				// Builds language_country, e.g. de_DE, the form compared against each locale
				// attribute.
				String laco = new StringBuffer().append(locale.getLanguage()).append("_").append(locale.getCountry()).toString();
				for ( int i = 0; i < list.getLength(); i++ ){
					Element desc = (Element)list.item(i);
					String localeAttr = desc.getAttribute("locale");
					if ( localeAttr != null && localeAttr.length()>0 ){
						if ( laco.compareTo(localeAttr) == 0 )
							//the kind of equals
							description = desc;
						else
							//we like to have the best match or at least one
							if ( description != null && laco.indexOf(localeAttr) >= 0)
								description = desc;
					}
					else
						if ( description == null )
							//sometimes the attribute is missing, so take at least one description
							description = desc;
				}
				if ( description != null ){
					list = description.getChildNodes();
					if ( list != null && list.getLength() > 0 ){
						// Only the first text node is returned, untrimmed, so surrounding
						// whitespace from the file stays in the result.
						for ( int i = 0; ret == null && i < list.getLength(); i++ ){
							Node n = list.item(i);
							if ( n.getNodeType() == Node.TEXT_NODE )
								ret = n.getNodeValue();
						}
					}
				}
			}
		}
		if ( ret == null )
			ret = "";
		return ret;
	}
	
	public String getPropertyValue(TreeNode node){
		Element elem = getElement(node);
		if ( elem != null )
			return elem.getAttribute("value");
		return "";
	}
	
	public String getPropertyName(TreeNode node){
		Element elem = getElement(node);
		if ( elem != null )
			return elem.getAttribute("name");
		return "";
	}
	
	public String getPropertyLocale(TreeNode node){
		Element elem = getElement(node);
		if ( elem != null )
			return elem.getAttribute("locale");
		return "";
	}
	
	/**
	 * Returns null instead of failing for null or for a node that isn't an XMLTreeNode, which lets
	 * every accessor above fall back to its default.
	 */
	public Element getElement(TreeNode node){
		Element ret = null;
		try {
			ret = ((XMLTreeNode)node).element;
		}
		catch( Throwable t ){
			//ignore
		}
		return ret;
	}
	
	/**
	 * Climbs parent links until it reaches a Document; a node detached from any document ends at a
	 * null parent and yields null, which makes insert skip copying.
	 */
	protected static Document getDocument(Node node){
		if ( node == null || node.getNodeType() == Node.DOCUMENT_NODE )
			return (Document)node;
		return getDocument(node.getParentNode());
	}
	
	/**
	 * Sends element children to copyElement and every other kind to copyText.
	 */
	protected static Node copyNode(Document doc, Node src){
		if ( src.getNodeType() == Node.ELEMENT_NODE )
			return copyElement(doc, (Element)src);
		else
			return copyText(doc, (Text)src);
	}
	
	/**
	 * Builds a deep copy owned by doc, attributes first and then children recursively; a DOM node
	 * cannot be inserted into a document other than its owner, so insert uses this when parse
	 * results meet the root's document.
	 */
	protected static Element copyElement(Document doc, Element src){
		Element ret = doc.createElement(src.getNodeName());
		NamedNodeMap attrs = src.getAttributes();
		Node node;
		int size = attrs.getLength();
		
		for ( int i = 0; i < size; i++ ){
			node = attrs.item(i);
			ret.setAttribute(node.getNodeName(), node.getNodeValue());
		}
		NodeList nList = src.getChildNodes();
		size = nList.getLength();
		for ( int i = 0; i < size; i++)
			ret.appendChild(copyNode(doc, nList.item(i)));
		return ret;
	}
	
	protected static Text copyText(Document doc, Text src){
		// The created text is replaced by setData right away, so only the source data carries
		// over.
		Text ret = doc.createTextNode(src.getNodeName());
		ret.setData(src.getData());
		return ret;
	}
	
	/**
	 * Extracts the non-XML resources of each archive that contributed services into dir. Services
	 * are visited in document order below the root and each url attribute is handled once, so two
	 * services with the same url trigger one extraction; services from the services directory have
	 * no archive mapping and copy nothing.
	 */
	public void copyFiles(File dir) throws IOException{
		XMLTreeNode xmlNode = (XMLTreeNode)getRoot();
		Element root = xmlNode.element;
		NodeList services = root.getElementsByTagName("service");
		int size = services.getLength();
		// Shared with copyZipEntry, it holds both url values and entry names, so an entry already
		// copied from one archive is not copied again from another.
		HashMap handled = new HashMap();
		ZipFile zipFile;
		for ( int i = 0; i < size; i++ ){
			Element service = (Element)services.item(i);
			String url = service.getAttribute("url");
			if ( handled.get(url) == null ){
				zipFile = (ZipFile)zippedNodes.get(service);
				if ( zipFile != null ){
					Enumeration e = zipFile.entries();
					while ( e.hasMoreElements() ){
						ZipEntry entry = (ZipEntry)e.nextElement();
						if ( !entry.getName().endsWith(".xml") )
							copyZipEntry(dir, zipFile, entry, handled);
					}
				}
				handled.put(url, url);
			}
		}
	}
	
	/**
	 * Writes one archive entry below dir unless its name is already in handled; directories are
	 * only recorded, and names that resolve outside dir are recorded and skipped.
	 */
	protected void copyZipEntry(File dir, ZipFile zipFile, ZipEntry entry, HashMap handled)
		throws IOException, FileNotFoundException{
		byte[] buffer = new byte[4096];
		File file;
		if ( entry != null && handled.get(entry.getName()) == null ){
			if ( !entry.isDirectory()){
				// Entry names are relative paths, e.g. lib/a.jar becomes dir/lib/a.jar, hence the
				// containment check right after.
				file = new File(dir, entry.getName());
				if ( !isInsideDirectory(dir, file) ){
					handled.put(entry.getName(), entry.getName());
					return;
				}
				// An existing file is renamed to its name plus .bak before writing, so the
				// previous copy is kept once.
				if ( file.exists() ){
					File dest = new File(dir, new StringBuffer().append(entry.getName()).append(".bak").toString());
					file.renameTo(dest);
					file = new File(dir, entry.getName());
				}
				else{
					File parent = file.getParentFile();
					if ( parent != null && !parent.exists() )
						parent.mkdirs();
				}
				if ( FwkContainer.getDebugLevel() > 0 )
					System.out.println(new StringBuffer().append(getClass().getName()).append(".copyZipEntry ")
						.append(entry.getName()).append(" to ").append(file.toString()).toString());
				BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				int len;
				// Copies in 4096-byte blocks until read returns -1.
				while ( (len = bis.read(buffer)) != -1 )
					bos.write(buffer, 0, len);
				bis.close();
				bos.close();
			}
			// Recorded after the copy so the same name is skipped on the next call.
			handled.put(entry.getName(), entry.getName());
		}
	}
	
	/**
	 * Writes each servicelist below the root to its own file through writeServiceToXMLFile.
	 */
	public void writeServiceListToXML(File dir)
		throws IOException, FileNotFoundException{
		XMLTreeNode xmlNode = (XMLTreeNode)getRoot();
		Element root = xmlNode.element;
		NodeList children = root.getChildNodes();
		int size = children.getLength();
		for ( int i = 0; i < size; i++ )
			writeServiceToXMLFile(dir, children.item(i));
	}
	
	/**
	 * Writes one servicelist as dir/services/<interface>.xml wrapped in an spi element and encoded
	 * as ISO-8859-1; a list without an interface attribute is skipped without a message.
	 */
	public void writeServiceToXMLFile(File dir, Node node)
		throws IOException, FileNotFoundException{
		Element serviceList = (Element)node;
		String iFace = serviceList.getAttribute("interface");
		if ( iFace == null || iFace.length() == 0 )
			return;
		
		// dir is reassigned, so the containment check below is made against the services
		// subdirectory.
		dir = new File(dir, "services");
		if ( !dir.exists() )
			dir.mkdirs();
		File file = new File(dir, new StringBuffer().append(iFace).append(".xml").toString());
		// An interface value containing path parts such as ../ could resolve elsewhere; such a
		// name is skipped instead of written.
		if ( !isInsideDirectory(dir, file) )
			return;
		// The previous file is renamed to <interface>.xml.bak before the new one is created.
		if ( file.exists() ){
			File dest = new File(dir, new StringBuffer().append(iFace).append(".xml.bak").toString());
			file.renameTo(dest);
			file = new File(dir, new StringBuffer().append(iFace).append(".xml").toString());
		}
		FileOutputStream fos = new FileOutputStream(file);
		// The encoding given to PrintStream matches the one declared in the XML header, so
		// non-ASCII text is written as declared.
		PrintStream printer = new PrintStream(fos, false, "ISO-8859-1");
		printer.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n");
		printer.println("<spi>");
		printXML(printer, "   ", node);
		printer.println("</spi>\n");
		printer.flush();
		printer.close();
	}
	
	/**
	 * Compares canonical paths, so .. and symbolic links are resolved first. The appended
	 * separator stops a sibling with the same prefix from passing: with base /out/, /outside/x
	 * fails while /out/x passes.
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException{
		String base = dir.getCanonicalPath();
		if ( !base.endsWith(File.separator) )
			base = base + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Streams every servicelist to one PrintStream, each as its own document with a header and an
	 * spi element whose filename attribute names the file the File variant would create.
	 */
	public void writeServiceListToXML(PrintStream printer)
		throws IOException, FileNotFoundException{
		XMLTreeNode xmlNode = (XMLTreeNode)getRoot();
		Element root = xmlNode.element;
		NodeList children = root.getChildNodes();
		int size = children.getLength();
		for ( int i = 0; i < size; i++ )
			writeServiceToXMLFile(printer, children.item(i));
	}
	
	public void writeServiceToXMLFile(PrintStream printer, Node node)
		throws IOException, FileNotFoundException{
		Element serviceList = (Element)node;
		String iFace = serviceList.getAttribute("interface");
		if ( iFace == null || iFace.length() == 0 )
			return;
		printer.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n");
		printer.println(new StringBuffer().append("<spi filename=\"").append(iFace).append(".xml\">").toString());
		printXML(printer, "   ",  node);
		printer.println("</spi>\n");
		printer.flush();
	}
	
	/**
	 * Pretty-prints a DOM subtree with three spaces of indent per level. Elements print an opening
	 * tag, their children and a closing tag; nodes whose name starts with # (text, comment and
	 * similar) print only their trimmed value, and whitespace-only text is dropped.
	 */
	public void printXML(PrintStream printer, String prefix, Node node){
		String nodeName = node.getNodeName();
		String tailor = null;
		NamedNodeMap attrs = node.getAttributes();
		int size = 0;
		if ( !nodeName.startsWith("#") ){
			if ( attrs != null )
				size = attrs.getLength();
			size = attrs.getLength();
			if ( size > 0 ){
				// With several attributes the first goes on the tag line and the rest follow one
				// per line, aligned under it: for a prefix of three spaces and tag service, the
				// twelve characters of "   <service " become twelve spaces.
				String spaces = new StringBuffer().append(prefix).append("<").append(nodeName).append(" ").toString();
				Node attr = attrs.item(0);
				if ( size > 1 ){
					printAttribute(printer, spaces, attr);
					printer.println();
					// replaceAll takes a regex in which . matches any character, so every
					// character becomes a space.
					spaces = spaces.replaceAll(".", " ");
					// The middle attributes each end with a line break; the last one closes the
					// tag with > on its own line.
					for ( int i = 1; i < size - 1 ; i++ ) {
						attr = attrs.item(i);
						printAttribute(printer, spaces, attr);
						printer.println();
					}
					attr = attrs.item(size-1);
					printAttribute(printer, spaces, attr);
					printer.println(">");
				}
				else{//print attribute in the first line
					printAttribute(printer, spaces, attr);
					printer.println(">");
				}
			}
			else
				printer.println(new StringBuffer().append(prefix).append("<").append(nodeName).append(">").toString());
			// Built now but printed only after all children, so the nesting is preserved.
			tailor = new StringBuffer().append(prefix).append("</").append(nodeName).append(">").toString();
		}
		else{
			Object value =  node.getNodeValue();
			if ( value != null ){
				String sVal = value.toString().trim();
				if ( sVal.length() > 0 ){
					// Text goes through convertToXML before printing, while comment text is
					// printed raw between its own markers; other # nodes print nothing.
					if ( node.getNodeType() == Node.TEXT_NODE )
						printer.println(new StringBuffer().append(prefix).append(FwkServiceProvider.convertToXML(sVal)).toString());
					else
						if ( node.getNodeType() == Node.COMMENT_NODE ){
							printer.println(new StringBuffer().append(prefix).append("<!--").toString());
							printer.println(new StringBuffer().append(prefix).append(sVal.toString()).toString());
							printer.println(new StringBuffer().append(prefix).append("-->").toString());
						}
				}
			}
		}
		NodeList children = node.getChildNodes();
		if ( children != null ){
			size = children.getLength();
			for ( int i = 0; i < size; i++ )
				printXML(printer, new StringBuffer().append(prefix).append("   ").toString(), children.item(i));
		}
		if ( tailor != null)
			printer.println(tailor);
	}
	
	/**
	 * Prints one attribute as name="value" after the given indent, with the value passed through
	 * convertToXML; the caller adds the line end.
	 */
	protected void printAttribute(PrintStream printer, String spaces, Node attr){
		String value= FwkServiceProvider.convertToXML(attr.getNodeValue());
		printer.print(new StringBuffer().append(spaces).append(" ").append(attr.getNodeName()).append("=\"").append(value).append("\"").toString());
	}
	
	protected Element readServiceListFromXML(File file)
		throws ParserConfigurationException, IOException, FileNotFoundException, SAXException{
		return readServiceListFromXML(file, new FileInputStream(file));
	}
	
	/**
	 * Parses the stream with external general and parameter entities turned off and returns the
	 * first servicelist element anywhere in the document, or null if there is none.
	 */
	protected Element readServiceListFromXML(Object spiKey, InputStream is)
		throws ParserConfigurationException, IOException, FileNotFoundException, SAXException{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		//don't resolve external entities of the read files
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		DocumentBuilder db = factory.newDocumentBuilder();
		Document ret = db.parse(is);
		
		// getElementsByTagName searches all descendants, so the servicelist need not be the
		// document element and may sit inside spi.
		NodeList nList = ret.getElementsByTagName("servicelist");
		if ( nList != null && nList.getLength() > 0)
			return (Element)nList.item(0);
		else
			return null;
	}
	
	/**
	 * Creates an empty document with an spitree element whose name comes from FwkPropertyBus, with
	 * Plug-Ins as default; any failure is printed and null returned.
	 */
	protected static Element createRoot() {
		Element root = null;
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
			DocumentBuilder db = factory.newDocumentBuilder();
			Document doc = db.newDocument();
			root = doc.createElement("spitree");
			root.setAttribute("name", FwkPropertyBus.getProperty("FwkServiceTreeModel.Text.Root", "Plug-Ins"));
			doc.appendChild(root);
		}
		catch(Throwable t){
			t.printStackTrace();
		}
		return root;
	}

	public void write()
		throws IOException {
		throw new IOException("Not yet implemented!");
	}
	
	/**
	 * Tree node wrapping one DOM Element, with servicelists and services as inner nodes and
	 * properties as leaves. Each insert or remove changes both the treeChildren vector and the
	 * DOM, so the DOM can be written back in the shape that is shown.
	 */
	protected static class XMLTreeNode implements MutableTreeNode {
			Element element;
			XMLTreeNode parent;
			Vector treeChildren;
			/**
			 * Set for nodes taken from an archive and read by isSPFNode.
			 */
			boolean spfAdded;

			/**
			 * Collects descendant servicelist elements, then service elements, and for a service
			 * its property elements, wrapping each as a child in that order. Because
			 * getElementsByTagName is recursive, a servicelist gets its services as children, and
			 * each of those gets its properties.
			 */
			public XMLTreeNode(Element element){
				this.element = element;
				spfAdded = false;
				treeChildren = new Vector();
				NodeList nList;
				Vector vec = new Vector();
				nList = element.getElementsByTagName("servicelist");
				int size = nList.getLength();
				int count = 0;
				for ( int i = 0; i < size; i++ )
					vec.add(nList.item(i));
				if ( count == 0 ){
					nList = element.getElementsByTagName("service");
					size = nList.getLength();
					for ( int i = 0; i < size; i++ )
					vec.add(nList.item(i));
				}
				if ( element.getNodeName().equals("service") ){
					nList = element.getElementsByTagName("property");
					size = nList.getLength();
					for ( int i = 0; i < size; i++ )
					vec.add(nList.item(i));
				}
				size = vec.size();
				for ( int i = 0; i < size; i++ )
					insert((Element)vec.get(i),i);
			}

			public Enumeration children(){
				return treeChildren.elements();
			}

			public TreeNode getChildAt(int childIndex){
				return (TreeNode)treeChildren.get(childIndex);
			}

			public int getChildCount(){
				return treeChildren.size();
			}

			public int getIndex(TreeNode node) {
				return treeChildren.indexOf(node);
			}

			public TreeNode getParent(){
				return parent;
			}

			/**
			 * Only a servicelist or service with at least one child is a branch; properties and
			 * any other element are always leaves.
			 */
			public boolean isLeaf(){
				String nName = element.getNodeName();
				return getChildCount() == 0 || ( !nName.equals("servicelist")  && !nName.equals("service") );
			}

			public boolean getAllowsChildren() {
				return !(element.getNodeName().equals("property") );
			}

			/**
			 * Places the child's element in this element's DOM at the index it takes in
			 * treeChildren: appended when index equals the child count, otherwise before the
			 * current child at that index. An element from another document is copied first and
			 * the child is switched to the copy.
			 */
			public void insert(MutableTreeNode child, int index){
				Element elem = ((XMLTreeNode)child).element;
				//destination and source has to came from the same document
				Document destDoc = getDocument(element);
				Document srcDoc = getDocument(elem);
				if ( destDoc != null && srcDoc != null && !srcDoc.equals(destDoc) ){
					elem = copyElement(destDoc, elem);
					((XMLTreeNode)child).element = elem;
				}
				int count = getChildCount();
				if ( index == count )
					element.appendChild(elem);
				else {
					XMLTreeNode treeNode = (XMLTreeNode)getChildAt(index);
					element.insertBefore(elem, treeNode.element );
				}
				treeChildren.add(index, child);
				// Records this node as the parent; setParent also reattaches the element under
				// this node's element.
				child.setParent(this);
			}

			/**
			 * Wraps elem in a new node, copying it into this node's document first when needed, so
			 * callers can pass elements from any parse.
			 */
			public void insert(Element elem, int index) {
				Document destDoc = getDocument(element);
				Document srcDoc = getDocument(elem);
				if ( destDoc != null && srcDoc != null && !srcDoc.equals(destDoc) )
					elem = copyElement(destDoc, elem);
				insert( new XMLTreeNode(elem), index);
			}

			public void remove(int index){
				remove((MutableTreeNode)getChildAt(index));
			}

			/**
			 * Detaches the child's element from this element and drops it from treeChildren; the
			 * child's parent field is left unchanged.
			 */
			public void remove(MutableTreeNode node){
				XMLTreeNode treeNode = (XMLTreeNode)node;
				element.removeChild(treeNode.element);
				treeChildren.remove(node);
			}

			/**
			 * Detaches the element from its DOM parent, if any, and clears the tree parent link.
			 */
			public void removeFromParent() {
				Node node = element.getParentNode();
				if ( node != null )
					node.removeChild(element);
				parent = null;
			}

			/**
			 * Detaches first, then appends the element under the new parent's element, so it ends
			 * as that element's last child.
			 */
			public void setParent(MutableTreeNode newParent) {
				removeFromParent();
				Element par = ((XMLTreeNode)newParent).element;
				if ( par != null )
					par.appendChild(element);
				parent = (XMLTreeNode) newParent;
			}

			/**
			 * Builds the path from the root down to this node, which the model's events need.
			 */
			public TreePath getTreePath(){
				Vector vec = new Vector();
				vec.add(this);
				vec = insertParent(vec);
				return new TreePath(vec.toArray(new XMLTreeNode[vec.size()]));
			}

			//prepends all ancestors, the root first
			public Vector insertParent(Vector vec){
				XMLTreeNode parent = (XMLTreeNode)getParent();
				if ( parent != null ){
					vec.add(0, parent);
					return parent.insertParent(vec);
				}
				return vec;
			}

			/**
			 * Replaces the wrapped element; the argument must be an Element or the cast throws.
			 */
			public void setUserObject(Object object){
				element = (Element)object;
			}

			public boolean isSPFNode(){
				return spfAdded;
			}

			/**
			 * Label shown in the tree: the name attribute, else class, else interface, else the
			 * tag name; empty attributes count as missing.
			 */
			public String toString(){
				String ret = element.getAttribute("name");
				if ( ret == null || ret.length() == 0 ){
					ret = element.getAttribute("class");
					if ( ret == null || ret.length() == 0 )
						ret = element.getAttribute("interface");
				}
				if ( ret == null || ret.length() == 0 )
					ret = element.getNodeName();
				return ret;
			}
			
		}//class XMLTreeNode
		
		/**
		 * Usage text printed to standard error before main exits with status 1.
		 */
		protected static void printParamterHelp(){
			System.err.println("not enough parameters:");
			System.err.println("\tusage: [-outputdir dir] *.spf");
			System.err.println("\tIf the output directory is not specified, the current working directory will be used.");
			System.err.println("\tThe output directory should be included into the classpath.");
		}
		
		/**
		 * Command-line entry: loads the services directory below the output directory, merges each
		 * archive given, then writes the merged lists and extracts the archive resources into the
		 * output directory.
		 */
		public static void main(String[] args){
			if ( args.length == 0 ){
				printParamterHelp();
				System.exit(1);
			}
			int start = 0;
			File outputDir = null;
			// -outputdir needs a directory and at least one archive after it, so fewer than three
			// arguments are rejected.
			if ( args[0].compareToIgnoreCase("-outputdir") == 0 ){
				if ( args.length < 3 ){
					printParamterHelp();
					System.exit(1);
				}
				outputDir = new File(args[1]);
				start = 2;
			}
			else
				outputDir = new File(System.getProperty("user.dir"));
			// The services subdirectory is created so the model reads existing lists from it and
			// writeServiceToXMLFile writes back into the same place.
			File serviceDir = new File(outputDir, "services");
			if ( !serviceDir.exists())
				serviceDir.mkdirs();
			
			FwkServicesTreeModel model = new FwkServicesTreeModel(serviceDir);
			if ( start < args.length ){
				try{
					for ( int i = start; i < args.length; i++ ){
						System.out.println(new StringBuffer().append("Read the configuration from ").append(args[i]).toString());
						// addService records its own failures in the error buffer; an IOException
						// here comes from opening the archive and ends the run with status 1.
						model.addService(new ZipFile(args[i]));
					}
					// Lists are written before resources are copied, and both use outputDir as
					// their base.
					model.writeServiceListToXML(outputDir);
					model.copyFiles(outputDir);
				} catch (IOException ioe){
					ioe.printStackTrace();
					System.exit(1);
				}
			}
			System.exit(0);
		}
	
}
