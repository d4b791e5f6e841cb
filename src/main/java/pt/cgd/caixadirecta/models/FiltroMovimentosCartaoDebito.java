/*
 * Filter state for debit-card movement screens, with two movement types instead of three and no
 * card or statement lists. The constructor loads four labels from Literals and orders
 * mTiposMovimento to match TipoMovimentoEnume: ContaOrdem at 0, BaixoValor at 1. The origin list
 * can be stored as given or copied into ValueOnlyDisplayKeyValueItem entries.
 */
package pt.cgd.caixadirecta.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ValueOnlyDisplayKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.utils.Literals;

public class FiltroMovimentosCartaoDebito extends FiltroMovimentosCartao
{
	/**
	 * Indexes for the two low-value filters, Origem 0 and Data 1, each equal to its ordinal.
	 */
	public enum FiltroBaixoValorEnume
	{
		Origem(0), Data(1);

		private final int index;

		FiltroBaixoValorEnume(int index)
		{
			this.index = index;
		}

		public int getIndex()
		{
			return this.index;
		}
	}

	/**
	 * getIndex equals the position of each label in mTiposMovimento, so one selected index picks
	 * both the label and the constant.
	 */
	public enum TipoMovimentoEnume
	{
		ContaOrdem(0), BaixoValor(1);

		private final int index;

		TipoMovimentoEnume(int index)
		{
			this.index = index;
		}

		public int getIndex()
		{
			return this.index;
		}
	}

	private String mBaixovalorLiteral;
	private String mContaCartao;
	private String mContaOrdemLiteral;
	private String mDataLiteral;
	private List<DropDownWrapper> mDropDowsBaixoValor;
	private List<GenericKeyValueItem> mListOrigensPagamentos;
	private String mOrigemLiteral;
	private Date mMovimentosContaOrdemDataInicial;
	private Date mMovimentosContaOrdemDataMinima;
	private int mTipoMovimentoSelected;
	/**
	 * Selected date kept separately from the initial and minimum dates and not checked against
	 * either.
	 */
	private Date mContaOrdemDateSelected;
	private List<String> mTiposMovimento;

	/**
	 * Labels are read once through Literals.getLabel; the label setters later do not update
	 * mTiposMovimento.
	 */
	public FiltroMovimentosCartaoDebito(Context context)
	{
		this.mContaOrdemLiteral = Literals
				.getLabel(
						context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.select.contaOrdem");
		this.mBaixovalorLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.select.baixoValor");
		this.mOrigemLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.origemMov");
		this.mDataLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.anterior");

		// The order must follow TipoMovimentoEnume; otherwise list positions and getIndex values
		// disagree.
		this.mTiposMovimento = new ArrayList<String>();
		this.mTiposMovimento.add(this.mContaOrdemLiteral);
		this.mTiposMovimento.add(this.mBaixovalorLiteral);
	}

	public List<DropDownWrapper> getmDropDowsBaixoValor()
	{
		return this.mDropDowsBaixoValor;
	}

	public void setmDropDowsBixoValor(List<DropDownWrapper> mDropDowsBixoValor)
	{
		this.mDropDowsBaixoValor = mDropDowsBixoValor;
	}

	public String getContaCartao()
	{
		return this.mContaCartao;
	}

	public void setContaCartao(String mContaCartao)
	{
		this.mContaCartao = mContaCartao;
	}

	public List<String> getTiposMovimento()
	{
		return this.mTiposMovimento;
	}

	public void setTiposMovimento(List<String> mTiposMovimento)
	{
		this.mTiposMovimento = mTiposMovimento;
	}

	public String getBaixovalorLiteral()
	{
		return this.mBaixovalorLiteral;
	}

	public void setBaixovalorLiteral(String mBaixovalor)
	{
		this.mBaixovalorLiteral = mBaixovalor;
	}

	public int getTipoMovimentoSelected()
	{
		return this.mTipoMovimentoSelected;
	}

	/**
	 * Index into mTiposMovimento, starting at 0, with no bounds check.
	 */
	public void setTipoMovimentoSelected(int mTipoMovimentoSelected)
	{
		this.mTipoMovimentoSelected = mTipoMovimentoSelected;
	}

	public List<GenericKeyValueItem> getListOrigensPagamentos()
	{
		return this.mListOrigensPagamentos;
	}

	/**
	 * Copies each origin into a new ValueOnlyDisplayKeyValueItem with the same key and value, then
	 * stores the new list. An empty input gives an empty list, and a null input throws
	 * NullPointerException.
	 */
	public void setValuesListOrigensPagamentos(
			List<GenericKeyValueItem> mListOrigensPagamentos)
	{
		List<GenericKeyValueItem> mOrigensBaixoValorKeyValueItems = new ArrayList<GenericKeyValueItem>();
		for(GenericKeyValueItem keyValue : mListOrigensPagamentos)
		{
			mOrigensBaixoValorKeyValueItems
					.add(new ValueOnlyDisplayKeyValueItem(keyValue.getItemKey(),
							keyValue.getItemValue()));
		}
		this.mListOrigensPagamentos = mOrigensBaixoValorKeyValueItems;
	}

	/**
	 * Keeps the caller's list as it is, without conversion.
	 */
	public void setListOrigensPagamentos(
			List<GenericKeyValueItem> mListOrigensPagamentos)
	{
		this.mListOrigensPagamentos = mListOrigensPagamentos;
	}

	public String getOrigemLiteral()
	{
		return this.mOrigemLiteral;
	}

	public void setOrigemLiteral(String mOrigem)
	{
		this.mOrigemLiteral = mOrigem;
	}

	public String getDataLiteral()
	{
		return this.mDataLiteral;
	}

	public void setDataLiteral(String mData)
	{
		this.mDataLiteral = mData;
	}

	public String getContaOrdemLiteral()
	{
		return this.mContaOrdemLiteral;
	}

	public void setContaOrdemLiteral(String mContaOrdemLiteral)
	{
		this.mContaOrdemLiteral = mContaOrdemLiteral;
	}

	public Date getMovimentosContaOrdemDataMinima()
	{
		return this.mMovimentosContaOrdemDataMinima;
	}

	/**
	 * Stored as given, with no check against the initial or selected date.
	 */
	public void setMovimentosContaOrdemDataMinima(
			Date movimentosBaixoValorDataMinima)
	{
		this.mMovimentosContaOrdemDataMinima = movimentosBaixoValorDataMinima;
	}

	public Date getMovimentosContaOrdemDataInicial()
	{
		return this.mMovimentosContaOrdemDataInicial;
	}

	public void setMovimentosContaOrdemDataInicial(
			Date movimentosContaOrdemDataInicial)
	{
		this.mMovimentosContaOrdemDataInicial = movimentosContaOrdemDataInicial;
	}

	public Date getContaOrdemDateSelected()
	{
		return this.mContaOrdemDateSelected;
	}

	public void setContaOrdemDateSelected(Date contaOrdemDateSelected)
	{
		this.mContaOrdemDateSelected = contaOrdemDateSelected;
	}
}
