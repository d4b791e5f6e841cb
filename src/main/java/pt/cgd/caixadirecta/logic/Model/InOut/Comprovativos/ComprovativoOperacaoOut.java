/*
 * Result model holding a single File reference, stored and returned as given, with no Jackson
 * annotations, unlike the annotated result classes beside it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ComprovativoOperacaoOut implements GenericOut {


	private File ficheiroComprovativo;

	/**
	 * @return the ficheiroComprovativo
	 */
	public File getFicheiroComprovativo() {
		return ficheiroComprovativo;
	}

	/**
	 * @param ficheiroComprovativo
	 *            the ficheiroComprovativo to set
	 */
	public void setFicheiroComprovativo(File ficheiroComprovativo) {
		this.ficheiroComprovativo = ficheiroComprovativo;
	}

}
