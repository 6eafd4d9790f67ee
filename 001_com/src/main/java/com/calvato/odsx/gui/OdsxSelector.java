package com.calvato.odsx.gui;

import org.cytavex.ods.T_LONGLONG;

/**
Interfaccia che identifica un componente di scelta di elementi di 
relazioni verso instance elements in odsx.*/
public interface OdsxSelector{

	/**
	Verifica l'esistenza di modifiche alla scelta da parte
	dell'utente.
	@return true se esistono modifiche, false altrimenti.*/
	public boolean hasChanges();

	/**
	Determina le istanze di <CODE>ApplicationElement</CODE>
    correlate all'istanza di riferimento.
	@return array di Identificatori delle istanze ottenute.*/
	public T_LONGLONG[] getSelectedIds();

	/**
	Applica i cambiamenti calcolati a 
	{@link com.calvato.odsx.gui.OdsxRelationEditor}.
	@see com.calvato.odsx.gui.OdsxRelationEditor#hasChanges*/
	public void applySettings() throws Exception;

	/**
	Reset all'aspetto originale del componente.
	@see com.calvato.odsx.gui.OdsxRelationEditor#reset*/
	public void reset();

}
