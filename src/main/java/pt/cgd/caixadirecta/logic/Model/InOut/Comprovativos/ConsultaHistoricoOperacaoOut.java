/*
 * Result model for one page of operation history: a page index, a last-page flag and the list of
 * Operacao entries, bound by Jackson to the keys pidx, lp and ol. Paging state travels with the
 * list, so the index and the final-page marker always describe the same response.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;

public class ConsultaHistoricoOperacaoOut implements GenericOut {

	private static final long serialVersionUID = -6422662067745616801L;
	/**
	 * Defaults to 0, and ultimaPagina to false, when the response omits pidx or lp, since the
	 * matching setter is then never called.
	 */
	private int IndexPaginaCurrente;
	private boolean ultimaPagina;
	/**
	 * Stays null, not empty, when the response has no ol key; code iterating it must check for
	 * null first.
	 */
	private List<Operacao> listaOperacoes;

	/**
	 * @return the indexPaginaCurrente
	 */
	@JsonProperty("pidx")
	public int getIndexPaginaCurrente() {
		return IndexPaginaCurrente;
	}

	/**
	 * @return the listaOperacoes
	 */
	@JsonProperty("ol")
	public List<Operacao> getListaOperacoes() {
		return listaOperacoes;
	}

	/**
	 * @return the ultimaPagina
	 */
	@JsonProperty("lp")
	public boolean isUltimaPagina() {
		return ultimaPagina;
	}

	/**
	 * @param indexPaginaCurrente
	 *            the indexPaginaCurrente to set
	 */
	@JsonSetter("pidx")
	public void setIndexPaginaCurrente(int indexPaginaCurrente) {
		IndexPaginaCurrente = indexPaginaCurrente;
	}

	/**
	 * @param listaOperacoes
	 *            the listaOperacoes to set
	 */
	@JsonSetter("ol")
	public void setListaOperacoes(List<Operacao> listaOperacoes) {
		this.listaOperacoes = listaOperacoes;
	}

	/**
	 * @param ultimaPagina
	 *            the ultimaPagina to set
	 */
	@JsonSetter("lp")
	public void setUltimaPagina(boolean ultimaPagina) {
		this.ultimaPagina = ultimaPagina;
	}
}
