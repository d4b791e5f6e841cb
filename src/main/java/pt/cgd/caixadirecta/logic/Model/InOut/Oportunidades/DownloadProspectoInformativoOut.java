/*
 * Holds the prospectus download result as a java.io.File, which names a path rather than holding
 * content, and stays null until setFicheiroProspectoInformativo stores one.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.io.File;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DownloadProspectoInformativoOut  implements GenericOut {
	
	private File ficheiroProspectoInformativo;

	public DownloadProspectoInformativoOut() {
	}

	public File getFicheiroProspectoInformativo() {
		return ficheiroProspectoInformativo;
	}

	public void setFicheiroProspectoInformativo(File ficheiroProspectoInformativo) {
		this.ficheiroProspectoInformativo = ficheiroProspectoInformativo;
	}
	
	
}
