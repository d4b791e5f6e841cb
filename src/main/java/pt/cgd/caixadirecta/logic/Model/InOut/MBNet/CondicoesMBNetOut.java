/*
 * Output holding one java.io.File reference; the accessors pass the same File object through
 * without opening it or checking that it exists, and it is null until set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CondicoesMBNetOut implements GenericOut {
    private File ficheiroComprovativo;

    public File getFicheiroComprovativo() {
        return ficheiroComprovativo;
    }

    public void setFicheiroComprovativo(File ficheiroComprovativo) {
        this.ficheiroComprovativo = ficheiroComprovativo;
    }
}
