package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.PosicaoGlobalOut;

/**
 * Classe que mantém o estado referente a Conta Resumo da Home
 */
public class PrivHomeMainPosicaoGlobalViewState extends ViewState {

    /**
     * Global position result, stored by reference and null until set.
     */
    private PosicaoGlobalOut posicaoGlobal;

    public PosicaoGlobalOut getPosicaoGlobal() {
        return posicaoGlobal;
    }

    public void setPosicaoGlobal(PosicaoGlobalOut posicaoGlobal) {
        this.posicaoGlobal = posicaoGlobal;
    }

}
