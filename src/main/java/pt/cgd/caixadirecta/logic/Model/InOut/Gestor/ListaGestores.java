/*
 * One entry of the "lges" array parsed by GestorDedicadoOut. Its constructor reads a name from
 * "nom" and a photo key from "fot"; the File imagem is never set there and stays null until
 * setImagem is called.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import java.io.File;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaGestores {

    private String nome = "";               // nom

    /**
     * Both string initializers are overwritten in the constructor by whatever
     * Utils.parseJsonString returns.
     */
    private String chaveFotoGestor ="";     // fot

    private File imagem;

    public ListaGestores(JSONObject jsonObj) {


        nome = Utils.parseJsonString(jsonObj, "nom");
        chaveFotoGestor = Utils.parseJsonString(jsonObj, "fot");
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getChaveFotoGestor() {
        return chaveFotoGestor;
    }

    public void setChaveFotoGestor(String chaveFotoGestor) {
        this.chaveFotoGestor = chaveFotoGestor;
    }

    public File getImagem() {
        return imagem;
    }

    public void setImagem(File imagem) {
        this.imagem = imagem;
    }
}
