/*
 * Builds one tab per dependency of a service, titled by the dependency's name. Each tab holds the
 * rows PanelFactory.getPanelForElement lays out for that dependency, inside a scroll pane.
 */
package com.calvato.athosconfig;

import com.calvato.athosconfig.gui.Icon;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Builds a JTabbedPane from XML config
*/
public class TabbedPanelFactory {

	public static JComponent getPanel(Element service) throws Exception {
		Vector vec = ConfigurationFactory.getDependencies(service);
		int len = vec.size();
		JTabbedPane ret = null;
		// With no dependencies no tabbed pane is created and null is returned.
		if (len > 0)
			ret = new JTabbedPane();
		// One constraints object is shared by all tabs. gridx and gridy are reset before each tab
		// because getPanelForElement advances gridy row by row.
		GridBagConstraints gbc = new GridBagConstraints();
		for (int i = 0; i < len; i++) {
			Element config = (Element) vec.get(i);
			JPanel panel = new JPanel(new BorderLayout());
			JPanel subPanel = new JPanel(new GridBagLayout());
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTHEAST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			PanelFactory.getPanelForElement(subPanel, gbc, config);
			// Placing the grid at NORTH keeps the rows packed at the top of the tab instead of
			// spread over its height.
			panel.add(BorderLayout.NORTH, subPanel);
			ret.addTab(config.getAttribute("name"), new JScrollPane(panel));
		}
		return ret;

	}

	/**
	 * Finds the root child named aod2 in the database configuration and shows its tabbed panel in
	 * a frame, then prints the configuration's type.
	 */
	public static void main(String[] a) {

		DBConfiguration dbConfig = new DBConfiguration();

		try 
		{
			Document doc = dbConfig.getDocument();
			NodeList list = doc.getFirstChild().getChildNodes();
			int len = list.getLength();
			boolean found = false;
			int count = 0;
			Element producte = null;
			// search service "aod2" in document
			while ( !found && count < len) {
				producte = (Element) list.item(count);
				String name = producte.getAttribute("name");
				found = (name.equals("aod2"));
				count++;
			}

			// show aod2 service panel
			if (found) {
				JFrame frame = new JFrame();
				frame.setIconImage(new Icon("gear.gif").getImage());
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				Container panel = frame.getContentPane();
				panel.setLayout(new BorderLayout());
				panel.add(BorderLayout.CENTER, getPanel(producte));
				frame.pack();
				frame.setVisible(true);
			}
			System.out.println(dbConfig.getType());
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
