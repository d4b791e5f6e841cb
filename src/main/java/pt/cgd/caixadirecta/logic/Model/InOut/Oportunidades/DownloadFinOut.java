/*
 * Holds the Fin download result as a java.io.File path reference, null until setFicheiroFIN stores
 * one.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DownloadFinOut implements GenericOut {
	
	private File ficheiroFIN;

	public DownloadFinOut() {
		
	}

	public File getFicheiroFIN() {
		return ficheiroFIN;
	}

	public void setFicheiroFIN(File ficheiroFIN) {
		this.ficheiroFIN = ficheiroFIN;
	}
	

}
