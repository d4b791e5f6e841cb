/*
 * Filter state for credit-card movement screens: the labels, the selected movement type and
 * statement, and the lists and dates used by the low-value filters. The constructor loads the
 * labels from Literals and builds the movement-type list in the order of TipoMovimentoEnume, so a
 * selected index maps to both a label and an enum constant. The list setters come in pairs: one
 * stores the given list, the other copies it into ValueOnlyDisplayKeyValueItem entries.
 */
package pt.cgd.caixadirecta.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ValueOnlyDisplayKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.utils.Literals;

public class FiltroMovimentosCartaoCredito extends FiltroMovimentosCartao
{
	/**
	 * getIndex returns the same number as ordinal for each constant: Cartao 0, Origem 1, Data 2.
	 */
	public enum FiltroBaixoValorEnume
	{
		Cartao(0), Origem(1), Data(2);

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
	 * These indexes match the label order in mTiposMovimento (ContaCartao 0, BaixoValor 1,
	 * Fracionado 2), so getIndex of a constant is the position of its label.
	 */
	public enum TipoMovimentoEnume
	{
		ContaCartao(0), BaixoValor(1), Fracionado(2);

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

	protected String mBaixovalorLiteral;
	protected String mCartaoLiteral;
	protected String mContaCartao;
	protected String mContaCartaoLiteral;
	protected String mDataLiteral;
	protected List<DropDownWrapper> mDropDowsBaixoValor;
	protected String mFraccionadosLiteral;
	/**
	 * Both selections are plain indexes that start at 0 and are not bounds-checked against
	 * mListExtractos or mTiposMovimento.
	 */
	protected int mExtractoSelected;
	protected List<GenericKeyValueItem> mListCartoesBaixoValor;
	protected List<GenericKeyValueItem> mListExtractos;
	protected List<GenericKeyValueItem> mListOrigensPagamentos;
	protected String mOrigemLiteral;
	protected Date mMovimentosBaixoValorDataInicial;
	protected Date mMovimentosBaixoValorDataMinima;
	protected int mTipoMovimentoSelected;
	protected List<String> mTiposMovimento;

	/**
	 * Each label comes from Literals.getLabel with a fixed key. The labels are read once here, and
	 * changing them later through the setters does not rebuild mTiposMovimento.
	 */
	public FiltroMovimentosCartaoCredito(Context context)
	{
		this.mContaCartaoLiteral = Literals.getLabel(
				context,
				"cartoes.consultaSaldosMovimentosCartoes.dados.label.contaCartao");
		this.mBaixovalorLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.select.baixoValor");
		this.mFraccionadosLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.select.pagamentosFracionados");
		this.mCartaoLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.numCartao");
		this.mOrigemLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.origemMov");
		this.mDataLiteral = Literals
				.getLabel(context,
						"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.anterior");

		// Labels are added in enum index order; reordering these lines would make list positions
		// disagree with TipoMovimentoEnume.getIndex.
		this.mTiposMovimento = new ArrayList<String>();
		this.mTiposMovimento.add(this.mContaCartaoLiteral);
		this.mTiposMovimento.add(this.mBaixovalorLiteral);
		this.mTiposMovimento.add(this.mFraccionadosLiteral);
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

	/**
	 * Replaces the list outright; it is not kept in step with the label fields.
	 */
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

	public String getFraccionadosLiteral()
	{
		return this.mFraccionadosLiteral;
	}

	public void setFraccionadosLiteral(String mFraccionados)
	{
		this.mFraccionadosLiteral = mFraccionados;
	}

	public int getTipoMovimentoSelected()
	{
		return this.mTipoMovimentoSelected;
	}

	public void setTipoMovimentoSelected(int mTipoMovimentoSelected)
	{
		this.mTipoMovimentoSelected = mTipoMovimentoSelected;
	}

	public int getExtractoSelected()
	{
		return this.mExtractoSelected;
	}

	public void setExtractoSelected(int mSelectedExtracto)
	{
		this.mExtractoSelected = mSelectedExtracto;
	}

	public List<GenericKeyValueItem> getListExtractos()
	{
		return this.mListExtractos;
	}

	public void setListExtractos(List<GenericKeyValueItem> mListExtractos)
	{
		this.mListExtractos = mListExtractos;
	}

	public List<GenericKeyValueItem> getListOrigensPagamentos()
	{
		return this.mListOrigensPagamentos;
	}

	/**
	 * Builds a new list holding one ValueOnlyDisplayKeyValueItem per entry, with the same key and
	 * value, so the caller's list itself is not kept. For example, two origins give a two-entry
	 * list. An empty input gives an empty list, and a null input throws NullPointerException in
	 * the loop.
	 */
	public void setListValuesOrigensPagamentos(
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
	 * Stores the given list itself, with no copy or conversion, unlike
	 * setListValuesOrigensPagamentos.
	 */
	public void setListOrigensPagamentos(
			List<GenericKeyValueItem> mListOrigensPagamentos)
	{
		this.mListOrigensPagamentos = mListOrigensPagamentos;
	}

	public List<GenericKeyValueItem> getListCartoesBaixoValor()
	{
		return this.mListCartoesBaixoValor;
	}

	public void setListCartoesBaixoValor(
			List<GenericKeyValueItem> mListCartoesBaixoValor)
	{
		this.mListCartoesBaixoValor = mListCartoesBaixoValor;
	}

	/**
	 * Applies the same conversion as setListValuesOrigensPagamentos to the card list, with the
	 * same empty and null behaviour.
	 */
	public void setListValuesCartoesBaixoValor(
			List<GenericKeyValueItem> mListCartoesBaixoValor)
	{
		List<GenericKeyValueItem> mOrigensBaixoValorKeyValueItems = new ArrayList<GenericKeyValueItem>();

		for(GenericKeyValueItem keyValue : mListCartoesBaixoValor)
		{
			mOrigensBaixoValorKeyValueItems
					.add(new ValueOnlyDisplayKeyValueItem(keyValue.getItemKey(),
							keyValue.getItemValue()));
		}

		this.mListCartoesBaixoValor = mOrigensBaixoValorKeyValueItems;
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

	public String getContaCartaoLiteral()
	{
		return this.mContaCartaoLiteral;
	}

	public void setContaCartaoLiteral(String mContaCartaoLiteral)
	{
		this.mContaCartaoLiteral = mContaCartaoLiteral;
	}

	public String getCartaoLiteral()
	{
		return this.mCartaoLiteral;
	}

	public void setCartaoLiteral(String mCartaoLiteral)
	{
		this.mCartaoLiteral = mCartaoLiteral;
	}

	/**
	 * Both low-value dates are stored as given; nothing here compares the initial date with the
	 * minimum.
	 */
	public Date getMovimentosBaixoValorDataMinima()
	{
		return this.mMovimentosBaixoValorDataMinima;
	}

	public void setMovimentosBaixoValorDataMinima(
			Date mMovimentosBaixoValorDataMinima)
	{
		this.mMovimentosBaixoValorDataMinima = mMovimentosBaixoValorDataMinima;
	}

	public Date getMovimentosBaixoValorDataInicial()
	{
		return this.mMovimentosBaixoValorDataInicial;
	}

	public void setMovimentosBaixoValorDataInicial(
			Date mMovimentosBaixoValorDataInicial)
	{
		this.mMovimentosBaixoValorDataInicial = mMovimentosBaixoValorDataInicial;
	}
}
