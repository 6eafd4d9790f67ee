package com.calvato.athosconfig;

/**
 * This interface is used to inform the GUI if the outer document has changed, so
 * the GUI should reload its data.
 */
public interface AdoptListener
{
    /**
     * This method is called from the model to inform the GUI, that the
     * document has changed. The GUI calls in this case back to the model,
     * to ask for the current values.
     */
    void adopt();


}
