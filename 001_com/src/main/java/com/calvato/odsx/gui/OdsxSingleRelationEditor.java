package com.calvato.odsx.gui;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.odsx.OdsxRelationEditorInterface;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxSelectHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.T_LONGLONG;

/**
Comonente di editing di relazioni odsx 1-x.
Esamina se esistono istanze correlate all'istanza di riferimento.

@see com.calvato.odsx.gui.OdsxRelationEditor
@see org.cytavex.ods.InstanceElement*/
public class OdsxSingleRelationEditor extends JPanel
    implements OdsxRelationEditorInterface,OdsxSelector {

    /**
     * Position in box of the instance related when loading finished; -1 when none was found.
     */
    int infoIdx;
    JPanel iconPanel;
    CardLayout iconLayout;
    JComboBox box;
    JCheckBox checker;
    InstanceElement infoIe;
    Thread thread;
    /**
     * Whether a related instance existed at load time; the baseline hasChanges and reset compare
     * against.
     */
    boolean enabled;
    /**
     * Set only after the load thread fills box without error; until then hasChanges reports false
     * and reset does nothing.
     */
    boolean ready;
    ApplicationElement relAeObj;
    ApplicationElement aeObj;
    ApplicationRelation aeRel;
    InstanceElement ieObj;
    int relationHandle;
    JLabel iconLabel;
		

    /**
     Makes a RelationSelector
     The object <CODE>ieObj</CODE>
    should be contained in the application element <CODE>aeObj</CODE>.
     Le istanze correlate vengono caricate in un thread separato.
     @param ieObj L'istanza di riferimento per le relazioni.
     @param aeObj Application element contenente l'istanza di riferimento
     @param aeRel Relazione interessata a <CODE>aeObj</CODE>
     @param relationHandle Tipo di relazione contemplata
     @param iconLabel Icona di rappresentazione tipo di relazione
     @throws org.cytavex.ods.AoException qualora l'ambiente ODS sia causa
    */
    public OdsxSingleRelationEditor(InstanceElement ieObj,
                                    ApplicationElement aeObj,
                                    ApplicationRelation aeRel,
                                    int relationHandle,
                                    JLabel iconLabel)
        throws AoException {
        super(new BorderLayout());
        this.ieObj = ieObj;
        this.aeObj = aeObj;
        this.aeRel = aeRel;
        this.relationHandle = relationHandle;
        this.iconLabel = iconLabel;
        iconLayout = new CardLayout();
        iconPanel = new JPanel(iconLayout);
        ready = false;
        enabled = false;
        infoIdx = -1;
        checker = new JCheckBox();
        // Before loading completes the combo box stays disabled whatever the check box says.
        checker.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    if(ready){
                        box.setEnabled(checker.isSelected());
                    }
                    else {
                        box.setEnabled(false);
                    }
                }
            });
        checker.setSelected(enabled);

        JLabel blinker = new JLabel(OdsxRelationEditor.BALLS[1]);
        JButton loadButton = new JButton(OdsxRelationEditor.LOAD);

        loadButton.setToolTipText(FwkPropertyBus.getProperty("OdsxRelationEditor.Text.Load"));

        loadButton.setBorder(null);
        loadButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ev){
                    iconLayout.show(iconPanel, OdsxRelationEditor.BLINKER_CARD);
                    // The constructor already starts this thread, so pressing the load button
                    // afterwards throws IllegalThreadStateException.
                    thread.start();
                }
            });
				
        iconPanel.add(checker, OdsxRelationEditor.CHECKER_CARD);
        iconPanel.add(blinker, OdsxRelationEditor.BLINKER_CARD);
        iconPanel.add(loadButton, OdsxRelationEditor.LOAD_CARD);

        iconLayout.show(iconPanel, OdsxRelationEditor.LOAD_CARD);

        add("West",iconPanel);

        // Calcoliamo quale è il component relazionato rispetto ad aeObj.
        T_LONGLONG aeId = aeObj.getId();
        relAeObj = aeRel.getElem1();
        // Se elem1 coincide con aeObj, prende elem2.
        T_LONGLONG infoId = relAeObj.getId();
        // Ids are compared by both halves of the 64-bit value; if elem1 is aeObj itself, the
        // related element is elem2.
        if(infoId.low == aeId.low && infoId.high == aeId.high){
            relAeObj = aeRel.getElem2();
        }
        box = new JComboBox();
        box.setEnabled(enabled);
        add("Center", box);
        thread = new Thread(new Runnable(){
    
                public void run(){
                    try {
                    
                        // Lists every instance of the related element so the user can pick any of
                        // them, not only the one currently related.
                        OdsxSelectHelper.NameId[] ieArr = OdsxSelectHelper.getInstanceIds(relAeObj, "*", true);
                        int size = ieArr.length;
                        box.removeAllItems();
                        for(int i=0; i<size; i++){
                            box.addItem(ieArr[i]);
                        }
                        if(ieObj != null){
                            InstanceElementIterator it = 
                                ieObj.getRelatedInstances(aeRel, "*");
                            // Only the first related instance is taken; this editor is used where
                            // the cardinality is 1.
                            if(it.getCount() > 0){
                                infoIe = it.nextOne();
                                it.destroy();
                                T_LONGLONG resultId = infoIe.getId();
                                for(int i=0; i<size;i++){
                                    if(resultId.low == ieArr[i].id.low &&
                                       resultId.high == ieArr[i].id.high){
                                        // No break, so if an id occurred twice the last index
                                        // wins.
                                        infoIdx = i;
                                    }
                                }
                                enabled = true;
                            }
                        }
                        ready = true;
                    }
                    catch(AoException aoe){
                        System.err.println(OdsxHelper.aoExceptionToString(aoe));
                        aoe.printStackTrace();
                    }
                    catch(Throwable t){
                        t.printStackTrace();
                    }
                    // Runs even after an exception, so the editor always leaves the loading card;
                    // on failure ready stays false and edits are ignored.
                    add("Center", box);
                    box.setEnabled(enabled);

                    checker.setSelected(enabled);

                    if(infoIdx >= 0){
                        box.setSelectedIndex(infoIdx);
                    }
                    iconLayout.show(iconPanel, OdsxRelationEditor.CHECKER_CARD);
                    revalidate();
                }
            });
        thread.setPriority(Thread.MIN_PRIORITY);    
        iconLayout.show(iconPanel, OdsxRelationEditor.BLINKER_CARD);
        thread.start();
    }

    /**
    Verifica l'esistenza di modifiche alla scelta da parte
    dell'utente.
    @return true se esistono modifiche, false altrimenti.*/
    public boolean hasChanges(){
        return ready && ((enabled != checker.isSelected()) ||
                         (infoIdx  != box.getSelectedIndex()));
    }

    /**
    Reset all'aspetto originale del componente.
    @see com.calvato.odsx.gui.OdsxRelationEditor#reset*/
    public void reset(){
        if(ready){
            checker.setSelected(enabled);
            if(infoIdx  >= 0){
                box.setSelectedIndex(infoIdx);
            }
            else{
                // With no related instance the selection falls back to the first entry; on an
                // empty box this index 0 throws IllegalArgumentException.
                box.setSelectedIndex(0);
            }
            box.setEnabled(enabled);
        }
    }

    /**
    Determina l'istanza di <CODE>ApplicationElement</CODE>
    correlante all'istanza di applicationElement.
    @return Array di identificatori delle istanze.
    @see org.cytavex.ods.ApplicationElement*/
    public T_LONGLONG[] getSelectedIds(){
        // Empty array when nothing is selected, never null.
        T_LONGLONG[] ret = new T_LONGLONG[0];
        OdsxSelectHelper.NameId nid = (OdsxSelectHelper.NameId)box.getSelectedItem();
        if(nid != null){
            ret = new T_LONGLONG[]{nid.id};
        }
        return ret;

    }

    /**
    Applica i cambiamenti calcolati a 
    {@link com.calvato.odsx.gui.OdsxRelationEditor}.
    @see com.calvato.odsx.gui.OdsxRelationEditor#hasChanges*/
    public void applySettings() throws Exception{
        if(hasChanges()){
            if(checker.isSelected())
                {
                    T_LONGLONG[] ids = getSelectedIds();
                    if(ids.length >0)
                        {
                            try {
                                if(infoIe != null){
                                    // The old link is removed before the new one is created, so a
                                    // failing create leaves the instance with no relation.
                                    ieObj.removeRelation(aeRel, infoIe);
                                }
                                InstanceElement newInfo = 
                                    relAeObj.getInstanceById(ids[0]);
                                ieObj.createRelation(aeRel, newInfo);
                                // infoIe tracks the stored relation, but infoIdx and enabled keep
                                // their loaded values, so hasChanges stays true afterwards.
                                infoIe = newInfo;
                            }
                            catch(AoException aoe){
                                throw new Exception(
                                                    OdsxHelper.
                                                    aoExceptionToString(aoe)+
                                                    "["+
                                                    aeRel.getRelationName()+"]",
                                                    aoe);
                            }
                        }
                }
            else{
                try {
                    if(infoIe != null){
                        // Unchecking removes the current relation; infoIe is kept, so a second
                        // apply tries to remove it again.
                        ieObj.removeRelation(aeRel, infoIe);
                    }
                }
                catch(AoException aoe){
                    throw new Exception(
                                        OdsxHelper.aoExceptionToString(aoe)+
                                        "["+
                                        aeRel.getRelationName()+"]",
                                        aoe);
                }
            }
        }
    }

    /**
    Ritorna l'application element reperibile dall'istanza di riferimento.
    Cio&egrave; l'applicationelement dell'istanza padre per cui studio 
    l'istanza/e correlata/e rispetto alla questa istanza.*/
    public ApplicationElement getApplicationElement(){
        return aeObj;
    }

    /**
    Ritorna l'istanza di rifeimento (l'istanza padre nella relazione).*/
    public InstanceElement getInstanceElement(){
        return ieObj;
    }

    /**
    Ritorna il valore dell'application element relazionato (cio&egrave;
    l'applicationelement dell'istanza espansa correlata all'istanza padre
    rispetto alla application relation).*/
    public ApplicationElement getRelatedApplicationElement(){
        return relAeObj;
    }

    /**
    Ritorna la relazione che collega l'instanceElement
    con le istanze correlate.
    @see org.cytavex.ods.ApplicationRelation*/
    public ApplicationRelation getRelation(){
        return aeRel;
    }

    public JLabel getTypeLabel(){
        return iconLabel;
    }
}
