/*
 * Result model that holds a File reference for a contract PDF, with a plain getter and setter and
 * no serialization annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Adesao;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ContratoAdesaoPDFOut implements GenericOut {

    /****************************************
     * Fields
     ****************************************/

    private File ficheiroContratoAdesao;


    /****************************************
     * Getters and Setters
     ****************************************/

    public File getFicheiroContratoAdesao() {
        return this.ficheiroContratoAdesao;
    }

    /**
     * Stores the reference as given; no check is made that the file exists.
     */
    public void setFicheiroContratoAdesao(File ficheiroContratoAdesao) {
        this.ficheiroContratoAdesao = ficheiroContratoAdesao;
    }
}
