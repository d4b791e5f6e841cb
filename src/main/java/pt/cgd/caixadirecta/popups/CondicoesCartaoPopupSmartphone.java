/*
 * Shows a card's conditions as a popup list of label and value rows. Construction inflates the
 * popup layout once and keeps its row container; setCondicoesCartao then adds one row for each
 * non-null field of a CondicoesCartaoOut, with labels looked up through Literals. Rows are only
 * ever appended, so the data should be set once before show hands the inflated view to PopupView.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CondicoesCartaoOut;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.Literals;

public class CondicoesCartaoPopupSmartphone extends PopupView {
	private LayoutInflater mInflater;
	protected View mThisView;
	private ViewGroup mItems;
	
	public CondicoesCartaoPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}

	public CondicoesCartaoPopupSmartphone(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	public CondicoesCartaoPopupSmartphone(Context context) {
		super(context);
		
		init(context);
	}
	
	private void init(Context context){
		// Every constructor runs this, so the inflater, mThisView and mItems are ready before any
		// row is added or show is called.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_condicoescartao_popup, null, false);
		
		mThisView.findViewById(R.id.close).setOnClickListener(this);
		
		mItems = (ViewGroup) mThisView.findViewById(R.id.items);
		// Setting even a null listener makes the wrapper clickable in Android, so taps inside the
		// panel stop there instead of reaching views behind it.
		ViewGroup wrapper = (ViewGroup) mThisView.findViewById(R.id.wrapper);
		wrapper.setOnClickListener(null);
	}
	
	/**
	 * Fields are checked in a fixed order and each non-null one becomes a row, so with only
	 * tipoCartao and validade set the popup lists those two rows in that order. Rows are never
	 * cleared, so a second call appends a duplicate set, and a null argument throws on the first
	 * getter.
	 */
	public void setCondicoesCartao(CondicoesCartaoOut condicoesCartao){

		if(condicoesCartao.getTipoCartao() != null){
			addRow(Literals.getLabel(getContext(), "cashadvance.condicoes.tipoCartao"), condicoesCartao.getTipoCartao());
		}
		if(condicoesCartao.getNomeGravado() != null){
			addRow(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.nomeGravado"), condicoesCartao.getNomeGravado());
		}
		if(condicoesCartao.getValidade() != null){
			addRow(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.validade"), condicoesCartao.getValidade());
		}
		if(condicoesCartao.getModalidadePagamento() != null){
			addRow(Literals.getLabel(getContext(), "cashadvance.condicoes.modalidadePagamento"), condicoesCartao.getModalidadePagamento());
		}
		if(condicoesCartao.getDataEmissaoExtrato() != null){
			addRow(Literals.getLabel(getContext(), "cashadvance.condicoes.dataEmissaoExtracto"), condicoesCartao.getDataEmissaoExtrato());
		}
		if(condicoesCartao.getProgramaFidelizacao()!= null){
			addRow(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.programaFidelizacao"), condicoesCartao.getProgramaFidelizacao());
		}
		if(condicoesCartao.getDataLimitePagamento() != null){
			addRow(Literals.getLabel(getContext(), "cashadvance.condicoes.dataLimitePagamento"), condicoesCartao.getDataLimitePagamento());
		}
		if(condicoesCartao.getContaDOAssociada()!= null){
			addRow(Literals.getLabel(getContext(), "cashadvance.condicoes.contaOrdemAssociada"), condicoesCartao.getContaDOAssociada());
		}
		if(condicoesCartao.getNumeroDiaCreditoGratuito()!= null){
			addRow(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.numeroDiasCreditoGratuito"), condicoesCartao.getNumeroDiaCreditoGratuito());
		}
		if(condicoesCartao.getPacoteSeguros()!= null){
			addRow(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.pacoteSeguros"), condicoesCartao.getPacoteSeguros());
		}
		if(condicoesCartao.getTipoextracto()!= null){
			addRow(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.tipoExtracto"), condicoesCartao.getTipoextracto());
		}
		if(condicoesCartao.getMensalidade()!= null){
			addRow(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.mensalidade"), condicoesCartao.getMensalidade());
		}
	}
	
	private void addRow(String description, String value){
		// A fresh item view is inflated for each row, because one view can have only one parent in
		// mItems.
		View row = mInflater.inflate(R.layout.layout_condicoescartao_popup_item, null, false);
		((TextView) row.findViewById(R.id.item_description)).setText(description);
		((TextView) row.findViewById(R.id.item_value)).setText(value);
		
		mItems.addView(row);
	}
	
	/**
	 * The x and y arguments are ignored and zero is passed for both; the tablet subclass passes
	 * them through.
	 */
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, 0, 0);
	}
}
