/*
 * Filter state for prepaid-card movements: a statement list and the index chosen in it. The
 * constructor sets nothing, so the list stays null and the index stays 0 until they are set.
 */
package pt.cgd.caixadirecta.models;

import android.content.Context;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class FiltroMovimentosCartaoPrePago extends FiltroMovimentosCartao
{
	protected List<GenericKeyValueItem> mListExtractos;
	protected int mSelectedExtracto;

	public FiltroMovimentosCartaoPrePago(Context context)
	{
	}

	public List<GenericKeyValueItem> getListExtractos()
	{
		return this.mListExtractos;
	}

	public void setListExtractos(List<GenericKeyValueItem> listExtractos)
	{
		this.mListExtractos = listExtractos;
	}

	public int getSelectedExtracto()
	{
		return this.mSelectedExtracto;
	}

	/**
	 * The index is not checked against the list size.
	 */
	public void setSelectedExtracto(int selectedExtracto)
	{
		this.mSelectedExtracto = selectedExtracto;
	}
}
