package com.calvato.athosconfig;

import com.calvato.athosconfig.gui.Icon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Builds a JPanel from an Element
*/
public class PanelFactory {
	/**
	 * Appends a title row and then one row per child element to ret, advancing gbc.gridy. Child
	 * nodes that are not Elements, such as whitespace or comments, are skipped without adding a
	 * row.
	 */
	public static void getPanelForElement(JPanel ret, GridBagConstraints gbc, Element config) throws Exception
	{
		gbc.gridwidth = 5;
		String str = config.getAttribute("name").toUpperCase();
		JLabel label = new JLabel();
		Border border = BorderFactory.createRaisedBevelBorder();
		label.setBorder(border);
		label.setOpaque(true);
		label.setAlignmentX(Component.CENTER_ALIGNMENT);
		label.setText( str );
		label.setForeground(Color.white);
		label.setBackground(Color.blue.darker());
		gbc.weightx = 100.0;
		ret.add( label, gbc );
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		NodeList nodes = config.getChildNodes();
		Element vel;
		Class clazz;
		Constructor constructor;

		int len = nodes.getLength();
		for( int i=0; i<len; i++ )
		{
			// Any Throwable from the reflective lookup or the constructor, including a missing gui
			// class, is turned into an "Unknown datatype" row and does not abort the panel.
			if( !(nodes.item(i) instanceof Element) )
				continue;
			vel = (Element) nodes.item(i);
			str = vel.getAttribute("datatype").toUpperCase();
			try
			{
				if(str.length() == 0)
					str = "DT_STRING";
				clazz = Class.forName( "com.calvato.athosconfig.gui."+str );
				constructor = clazz.getConstructor( new Class[] { Element.class } );
				VariableIF var = (VariableIF ) constructor.newInstance( new Object[] { vel } );
				JComponent comp = var.getLabel();
				if(comp != null)
					ret.add( comp, gbc );
				// Columns: label at 0, input spanning 1–2, reset at 3, default at 4. The default
				// shifts left into column 3 when there is no reset component.
				gbc.gridx++;
				comp = var.getInput();
				gbc.gridwidth = 2;
				gbc.weightx = 100.0;
				if(comp != null)
					ret.add( comp, gbc );
				gbc.gridwidth = 1;
				gbc.weightx = 1.0;
				gbc.gridx += 2;
				comp = var.getResetComponent();
				if(comp != null)
				{
					ret.add( comp, gbc );
					gbc.gridx++;
				}
				comp = var.getDefaultComponent();
				if(comp != null)
					ret.add( comp, gbc );
			} catch(Throwable t) { 
				t.printStackTrace(); 
				label = new JLabel("Unknown datatype <"+str+"> for variable \""+vel.getAttribute("name").toUpperCase()+"\".");
				gbc.gridwidth = 4;
				ret.add( label, gbc );
			}
			// Reset to one column at x=0 so the next variable starts a fresh row, whatever the
			// failure path left set.
			gbc.gridwidth = 1;
			gbc.gridx = 0;
			gbc.gridy++;
		}
	}
	
	/**
	* Creates appropriates variable input JLabels for a certain service from the input Document.
	* The desired service node is specified by the parameter 
	* in the method call.
	* @param service An XML-Element of the service for which the Panel schould be created
	* @return a scroll pane containing the panel with the variable inputs of all dependencies of the service.
	*/
	public static JComponent getPanel( Element service  ) throws Exception 
	{

		// All dependency sections share one grid and one gbc, so gridy keeps increasing across
		// sections.
		JPanel ret= new JPanel( new GridBagLayout() );
		GridBagConstraints gbc= new GridBagConstraints();
		gbc.gridx= 0;
		gbc.gridy= 0;
		gbc.fill= gbc.HORIZONTAL;
		Vector vec = ConfigurationFactory.getDependencies( service );
		int len = vec.size();
		Element cfg;
		for( int i= 0; i < len; i++ )
		{
			cfg= (Element) vec.get(i);
			getPanelForElement( ret, gbc, cfg );
		}
		return new JScrollPane( ret );
	}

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
				// The cast assumes every root child is an Element.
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
