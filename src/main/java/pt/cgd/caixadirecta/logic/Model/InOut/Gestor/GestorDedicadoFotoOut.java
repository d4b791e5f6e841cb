/*
 * Result bean that holds one File, imagem, through plain accessors; the file stays null until
 * setImagem is called.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class GestorDedicadoFotoOut implements GenericOut {

    public GestorDedicadoFotoOut() {
    }

    private File imagem;

    public File getImagem() {
        return imagem;
    }

    public void setImagem(File imagem) {
        this.imagem = imagem;
    }
}
