/*
 * Carries a PDF result as a File that code sets through setFicheiroPDF. It has no JSON mapping.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PDFCaixaAzulOut implements GenericOut {

    private File mPDF;

    public File getFicheiroPDF() {
        return mPDF;
    }

    public void setFicheiroPDF(File pdf) {
        mPDF = pdf;
    }
}
