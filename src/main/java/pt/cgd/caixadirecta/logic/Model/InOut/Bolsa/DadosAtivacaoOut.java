/*
 * Response describing activation state, read only through getters. It holds a validity flag
 * ("flgfuncval"), shared info ("infocomum"), a load-error flag ("flgerrorload"), a selected
 * account ("cntsel") and an account list ("lc"). The two flags carry their JSON names on both
 * field and getter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosAtivacaoOut implements GenericOut
{
	private static final long serialVersionUID = 1L;
	@JsonProperty("flgfuncval")
	private boolean isActivo;
	private InfoComumObj infoComum;
	@JsonProperty("flgerrorload")
	private boolean isErro;
	private Conta conta;
	/**
	 * Starts as an empty list and getListaConta returns it directly, so changes a caller makes to
	 * the returned list alter this object.
	 */
	private ArrayList<Conta> listaContas = new ArrayList<Conta>();

	//=====================================================
	
	@JsonProperty("flgfuncval")
	public boolean isActivo()
	{
		return isActivo;
	}
	//=====================================================
	@JsonProperty("infocomum")
	public InfoComumObj getinfoComum()
	{
		return infoComum;
	}

	//=====================================================
	@JsonProperty("flgerrorload")
	public boolean isErro()
	{
		return isErro;
	}
	//=====================================================
	@JsonProperty("cntsel")
	public Conta getConta()
	{
		return conta;
	}
	//======================================================
	@JsonProperty("lc")
	public ArrayList<Conta> getListaConta()
	{
		return listaContas;
	}


}
