/*
 * Carries a product document download result as a java.io.File, a path reference rather than the
 * bytes, null until setFicheiroDocProduto runs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DownloadDocumentoProdutoOut implements GenericOut {
	
	private File ficheiroDocProduto;
	
	
	public DownloadDocumentoProdutoOut() {
		
	}


	public File getFicheiroDocProduto() {
		return ficheiroDocProduto;
	}


	public void setFicheiroDocProduto(File ficheiroDocProduto) {
		this.ficheiroDocProduto = ficheiroDocProduto;
	}

	
	
	
}
