/*
 * Builds a Swing panel that edits one relation of an ODS instance, or of an application element
 * when no instance is given. Each constructor stores its inputs and calls create(), which first
 * runs analizeRelation() to read the relation's cardinalities, relationship and type icon. It then
 * places a father, single or multi selector in the centre of the panel. The public getters,
 * hasChanges, reset and applySettings all forward to that selector. The shared icons and card
 * names, and the Blinker label that cycles ball icons on its own thread, are reused by
 * OdsxSingleRelationEditor.
 */
package com.calvato.odsx.gui;

import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.odsx.OdsxRelationEditorInterface;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.T_LONGLONG;

/**
 Editor for one <CODE>ApplicationRelation</CODE> of an
 <CODE>InstanceElement</CODE>.
 <br>Depending on the relationship and on the cardinality of the relation
 it delegates to a father, single or multi relation selector.

 @see org.cytavex.ods.ApplicationElement
 @see org.cytavex.ods.ApplicationRelation
 @see org.cytavex.ods.InstanceElement
 @see OdsxSelector
*/
public class OdsxRelationEditor extends JPanel implements
OdsxRelationEditorInterface{

      /**
       * Two ball icons that Blinker alternates between; OdsxSingleRelationEditor shows BALLS[1] as
       * a fixed busy marker while it loads.
       */
      static Icon[] BALLS = {
	  new ImageIcon (FwkIconFile.getIcon ("green-ball").getImage()),
	  new ImageIcon (FwkIconFile.getIcon ("red-ball").getImage())
      };
	static Icon LOAD = new ImageIcon
	    (FwkIconFile.getIcon ("load").getImage());
	static final int RATE = 20;

	/**
	 * These are the CardLayout keys OdsxSingleRelationEditor uses to switch its side slot between
	 * the checkbox, the busy icon and the load button.
	 */
	static final String CHECKER_CARD = "CHECKER";
	static final String BLINKER_CARD = "BLINKER";
	static final String LOAD_CARD = "LOAD";
	ApplicationElement aeObj;
	ApplicationElement relAeObj;
	InstanceElement ieObj;
	ApplicationRelation aeRel;
	int relationHandle;
	int[] cardinality;
	OdsxSelector selector;
	JLabel iconLabel;
	ButtonGroup buttonGroup = null;



	/**
	Makes a RelationEditor
	@param The instance that owns the relations.
	@param The relation related to the Edited application element.
	*/
	public OdsxRelationEditor (InstanceElement ieObj, ApplicationRelation aeRel,
				   ButtonGroup buttonGroup)
	    throws AoException, UnhandledRelationException{
		// The application element is taken from the instance itself, so the instance must not be
		// null here.
		this (ieObj, ieObj.getApplicationElement(), aeRel, buttonGroup);
	}

	/**
	 Makes a RelationEditor
	 @param The instance that owns the relations.
	 @param The application element that owns the instance and the
	 specified relation.
	 @param The relation related to the instance element and reached
	 from the application element.
	 */
	public OdsxRelationEditor (InstanceElement ieObj,
				   ApplicationElement aeObj,
				   ApplicationRelation aeRel,
				   ButtonGroup buttonGroup)
	    throws AoException, UnhandledRelationException{
	    this.aeObj = aeObj;
	    this.aeRel = aeRel;
	    this.ieObj = ieObj;
	    this.buttonGroup = buttonGroup;
	    create();
	}

	/**
	 Makes an RelationEditor without instance
	 @param The application element that owns the instance and the
	 specified relation.
	 @param The relation related to the instance element and reached
	 from the application element.
	 */
	public OdsxRelationEditor (ApplicationElement aeObj,
				   ApplicationRelation aeRel,
				   ButtonGroup buttonGroup)
	    throws AoException, UnhandledRelationException{
	    this.aeObj = aeObj;
	    this.aeRel = aeRel;
	    this.buttonGroup = buttonGroup;
	    // A null instance is passed on to the selector; OdsxSingleRelationEditor then only lists
	    // the candidate instances and skips reading an existing relation.
	    ieObj = null;
	    create();
	}

	protected void finalize() throws Throwable{
	    aeObj = null;
	    relAeObj = null;
	    ieObj = null;
	    aeRel = null;
	    super.finalize();
	}

	protected void create()
	    throws AoException,UnhandledRelationException{
	    // This call must come first, because it sets relationHandle, cardinality and iconLabel,
	    // which the branches below test or pass to the selectors.
	    analizeRelation();
	    
	    if (relationHandle == Relationship._FATHER){
		selector = new OdsxFatherRelationEditor
		    (ieObj,aeObj,aeRel,relationHandle, iconLabel,
		     buttonGroup);
	    }
	    else if(relationHandle == Relationship._INFO_FROM)
		{
		    // For INFO_FROM the choice rests on cardinality[0], the inverse range maximum. A value
		    // of exactly 1 gives a single selector; any other value, including an unbounded one,
		    // gives a multi selector.
		    if(cardinality[0] == 1){
			selector = new OdsxSingleRelationEditor
			    (ieObj,aeObj,aeRel, relationHandle, iconLabel);
		    }
		    else
		    {
			selector = new OdsxMultiRelationEditor
			    (ieObj,aeObj,aeRel, relationHandle, iconLabel);
		    }
		}
	    else if((relationHandle == Relationship._INFO_TO))
		{
		    // For INFO_TO the test uses cardinality[1], the forward range maximum, so the
		    // direction of the relation decides which end is checked.
		    if(cardinality[1] == 1){
			selector = new OdsxSingleRelationEditor
			    (ieObj,aeObj,aeRel, relationHandle, iconLabel);
		    }
		    else
		    {
			selector = new OdsxMultiRelationEditor
			    (ieObj,aeObj,aeRel, relationHandle, iconLabel);
		    }
		}
	    else{
		throw new UnhandledRelationException();
	    }

	    this.setLayout (new BorderLayout ());
	    // The cast assumes every selector is also a Swing component, as OdsxSingleRelationEditor
	    // is, being a JPanel.
	    this.add ("Center", (Container)selector);

	}

	protected void analizeRelation() 
	    throws AoException,UnhandledRelationException{
	    RelationRange range;
	    RelationRange invRange;
	    range = aeRel.getRelationRange();
	    invRange = aeRel.getInverseRelationRange ();
	    // A maximum of -1 means unbounded and becomes Integer.MAX_VALUE. For example, an inverse
	    // max of -1 and a forward max of 1 give {MAX_VALUE, 1}, so an INFO_TO relation then gets a
	    // single selector.
	    cardinality = new int[]{invRange.max == -1 ?
		Integer.MAX_VALUE : invRange.max,
		range.max == -1 ? Integer.MAX_VALUE : range.max};

	    int type = aeRel.getRelationType().value();
	    int ship = aeRel.getRelationship().value();
	    // A fresh label is made on every analysis. The selectors receive this same label, and
	    // getTypeLabel returns it.
	    iconLabel = new JLabel();

	    switch(type)
		{
		case RelationType._FATHER_CHILD:
		    switch(ship)
		    {
		    case Relationship._FATHER:
			{
			    // relationHandle takes the relationship value itself, so the values tested in create
			    // match these cases.
			    relationHandle = ship;
			    iconLabel.setIcon(FwkIconFile.getIcon("Icon.RelFather"));
			}
			break;
		    default:
			throw new UnhandledRelationException
			    ("Relationship._CHILD ["+cardinality[0]+","+cardinality[1]+"]");
		    }
		    break;
		case RelationType._INFO:
		    switch(ship)
		    {
		    case Relationship._INFO_FROM:
			{
			    relationHandle = ship;
			    iconLabel.setIcon(FwkIconFile.getIcon("Icon.RelFrom"));
			}
			break;
		    case Relationship._INFO_TO:
			{
			    relationHandle = ship;
			    iconLabel.setIcon(FwkIconFile.getIcon("Icon.RelTo"));
			}
			break;
		    default:
			throw new UnhandledRelationException();
		    }
		    break;
		default:
		    break;
		}
	}

	public JLabel getTypeLabel(){
		return iconLabel;
	}

	public T_LONGLONG[] getSelectedIds(){
	    return selector.getSelectedIds();
	}

	public org.cytavex.ods.ApplicationRelation getRelation(){
	    // Each getter forwards through a cast, so the selector must also implement
	    // OdsxRelationEditorInterface.
	    return ((OdsxRelationEditorInterface)selector).getRelation();
	}

	public org.cytavex.ods.ApplicationElement getApplicationElement(){
	    return ((OdsxRelationEditorInterface)selector).
		getApplicationElement();
	}
	
	public org.cytavex.ods.ApplicationElement getRelatedApplicationElement(){
	    return ((OdsxRelationEditorInterface)selector).
		getRelatedApplicationElement();
	}
	
	public org.cytavex.ods.InstanceElement getInstanceElement(){
	    return ((OdsxRelationEditorInterface)selector).
		getInstanceElement();
	}
	
	public boolean hasChanges(){
	    return selector.hasChanges();
	}

	public void reset(){
	    selector.reset();
	}
	
	public void applySettings()
	    throws Exception{
	    selector.applySettings();
	}
	
	/**
	 * A label that swaps between the two ball icons every 100 ms on a background thread, for as
	 * long as running stays true.
	 */
	public static class Blinker extends JLabel{
		boolean running = true;
		int idx = 1;
		Thread thread;

		public Blinker(){
			super(BALLS[0]);
			thread =new Thread(new Runnable(){
					public void run(){
						// idx starts at 1 because the constructor already shows BALLS[0]. With two
						// icons, (1+1)%2 is 0, so the index goes 1, 0, 1, and so on.
						while(running){
							setIcon(BALLS[idx]);
							idx = (idx+1)% BALLS.length;
							try{
								Thread.sleep(100);}
							catch(Throwable t){
								// An interrupt, or any other throwable during the sleep, ends the
								// loop for good.
								running = false;
							}
						}
					}
				});

			thread.setPriority(Thread.MAX_PRIORITY);

			// Removing the label from its container hierarchy clears running, so the thread ends
			// after its current sleep.
			addAncestorListener(new AncestorListener(){
					public void ancestorAdded(AncestorEvent event){}
					public void ancestorMoved(AncestorEvent event){}
					public void ancestorRemoved(AncestorEvent event){
						running = false;
					}
				});
		}

		/**
		 * Passing true starts the cycling thread. Passing false only clears the flag, and the loop
		 * stops on its next check.
		 */
		public void setVisible(boolean flag){
			running = flag;
			if(running){
				thread.start();
			}

			super.setVisible(flag);
		}


	}

	/**
	 * A standalone demo that opens a frame holding a single Blinker.
	 */
	public static void main(String[] argv){
		 JFrame frame = new JFrame();
		 frame.pack();
		 frame.getContentPane().add(new Blinker ());
		 frame.setVisible(true);
	}
}
