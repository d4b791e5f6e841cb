package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * @Classe de objeto de Out que recebe o ficheiro do documento IFI em binário
 */

public class DownloadDocumentoIfiOut implements GenericOut {

    private byte[] mficheiroDocIfi;

    /**
     * Returns the stored array itself, not a copy, so changes made by a caller are visible here.
     */
    public byte[] getFicheiroDocIfi() {
        return mficheiroDocIfi;
    }

    /**
     * Keeps the caller's array by reference; null is accepted and stored as is.
     */
    public void setFicheiroDocIfi(byte[] ficheiroDocIfi) {
        this.mficheiroDocIfi = ficheiroDocIfi;
    }
}
