/*
 * Holds an account list, one account detail and the data of an open popup, stored as a flag, a
 * type code and a nested ViewState. Popup fields are independent, so callers keep hasPopup,
 * popupType and popupData consistent. The pap fields are public and are read or written directly.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ConsultaPoupancaListaProgramasFidelizacaoOut;

public class PrivContasViewState extends ViewState {

	/**
	 * Int codes of the form DETALHE* and ENVIODADOS; the codes in use are 1, 2, 4, 5 and 6.
	 */
	public static final int DETALHEMOVIMENTO = 1;
	
	public static final int DETALHEOPERACAO = 2;
	
	public static final int DETALHEDEPOSITOPRAZO = 4;
	
	public static final int DETALHEDEPOSITOESTRUTURADO = 5;
	
	public static final int ENVIODADOS = 6;

	private List<ListaContas> listaContas;

	private DetalheContaSaldosMovimentosOut detalheContaSaldosMovimentosOut;

	private boolean hasPopup;

	/**
	 * Typed as the base ViewState, so readers cast it to the type that matches popupType.
	 */
	private ViewState popupData;
	
	/**
	 * Starts at 0, which matches none of the constants above.
	 */
	private int popupType;
	
	/**
	 * Public fields with no accessors; the two booleans start false.
	 */
	public ConsultaPoupancaListaProgramasFidelizacaoOut papConsPoup;
	
	public boolean papSaberMaisPopUpOpen = false;
	
	public boolean papArrPopUpOpen = false;

	public List<ListaContas> getListaContas() {
		return listaContas;
	}

	public void setListaContas(List<ListaContas> listaContas) {
		this.listaContas = listaContas;
	}

	public DetalheContaSaldosMovimentosOut getDetalheContaSaldosMovimentosOut() {
		return detalheContaSaldosMovimentosOut;
	}

	public void setDetalheContaSaldosMovimentosOut(
			DetalheContaSaldosMovimentosOut detalheContaSaldosMovimentosOut) {
		this.detalheContaSaldosMovimentosOut = detalheContaSaldosMovimentosOut;
	}

	public boolean isHasPopup() {
		return hasPopup;
	}

	public void setHasPopup(boolean hasPopup) {
		this.hasPopup = hasPopup;
	}

	public ViewState getPopupData() {
		return popupData;
	}

	public void setPopupData(ViewState popupData) {
		this.popupData = popupData;
	}

	public int getPopupType() {
		return popupType;
	}

	public void setPopupType(int popupType) {
		this.popupType = popupType;
	}
	
}
