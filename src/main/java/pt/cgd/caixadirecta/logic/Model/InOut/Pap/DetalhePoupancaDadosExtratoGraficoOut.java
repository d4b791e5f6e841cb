/*
 * Holds a File for a savings statement chart image, exposed through a plain getter and setter with
 * no custom JSON key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalhePoupancaDadosExtratoGraficoOut implements GenericOut
{

    private File imagem;

    /**
     * @return the imagem
     */
    public File getImagem()
    {
        return imagem;
    }

    /**
     * @param imagem
     *            the imagem to set
     */
    public void setImagem(File imagem)
    {
        this.imagem = imagem;
    }

}
