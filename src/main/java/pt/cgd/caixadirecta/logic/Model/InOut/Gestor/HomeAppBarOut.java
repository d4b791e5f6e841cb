/*
 * Pairs a GestorDedicadoOut with a ContagemPastaOut in one result object. The two-argument
 * constructor sets both together, or the setters fill them one at a time.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class HomeAppBarOut implements GenericOut {

    private GestorDedicadoOut gestorDedicadoOut;

    private ContagemPastaOut contagemPastaOut;

    /**
     * Leaves both parts null until a setter fills them.
     */
    public HomeAppBarOut() {
    }

    public HomeAppBarOut(GestorDedicadoOut gestorDedicadoOut, ContagemPastaOut contagemPastaOut) {
        this.gestorDedicadoOut = gestorDedicadoOut;
        this.contagemPastaOut = contagemPastaOut;
    }

    public GestorDedicadoOut getGestorDedicadoOut() {
        return gestorDedicadoOut;
    }

    public void setGestorDedicadoOut(GestorDedicadoOut gestorDedicadoOut) {
        this.gestorDedicadoOut = gestorDedicadoOut;
    }

    public ContagemPastaOut getContagemPastaOut() {
        return contagemPastaOut;
    }

    public void setContagemPastaOut(ContagemPastaOut contagemPastaOut) {
        this.contagemPastaOut = contagemPastaOut;
    }
}
