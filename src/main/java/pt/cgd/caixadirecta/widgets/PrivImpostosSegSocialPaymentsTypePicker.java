package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.GenericDoubleDropBox;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * Componente com as drop down box de tipo de pagamento e tipo de remuneracao.
 */
public class PrivImpostosSegSocialPaymentsTypePicker extends GenericDoubleDropBox {
	
	public PrivImpostosSegSocialPaymentsTypePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PrivImpostosSegSocialPaymentsTypePicker(Context context) {
		super(context);
	}
	
	/**
	 * Titles and default labels both use the impostos keys, while the labels use the segSocial
	 * ones.
	 */
	@Override
	protected void init(Context context) {
		super.init(context);
		setLabels(Literals.getLabel(context, "pagSegSocial.dados.a3.tipoPagamento"), Literals.getLabel(context, "pagSegSocial.dados.a3.tipoRemuneracao"));
		setTitles(Literals.getLabel(context, "pagImpSegSocial.impostos.tipopagamento"), Literals.getLabel(context, "pagImpSegSocial.impostos.tiporemuneracao"));
		setDefaultLabels(Literals.getLabel(context, "pagImpSegSocial.impostos.tipopagamento"), Literals.getLabel(context, "pagImpSegSocial.impostos.tiporemuneracao"));
	}
	
	/**
	 * Metodo responsavel por definir a lista de itens para as drop down box
	 * Tambem e feita a alteracao da segunda lista consoante o valor seleccionado
	 * na primeira.
	 * @param firstPicker itens da primeira drop down box (tipo de pagamento)
	 * @param secondPicker itens da segunda drop down box (tipo de remuneracao)
	 */
	public void setLists(final List<GenericKeyValueItem> firstPicker, final List<GenericKeyValueItem> secondPicker){
		// Only the first drop gets a listener here. The second list is set each time a payment
		// type is picked, starting again at index 0.
		mFirstDrop.setListWithObject(firstPicker, 0, new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				GenericKeyValueItem picked = (GenericKeyValueItem) object;
				List<GenericKeyValueItem> list;
				if(picked.getItemKey().equals("1")){ //apenas com a chave "1" se mostra a lista completa
					list = secondPicker;
				}else{
					// Other keys show only the first two remuneration types, so secondPicker needs
					// at least two items. subList gives a view of it, not a copy.
					list = secondPicker.subList(0, 2);
				}
				mSecondDrop.setListWithObject(list, 0, mSecondBoxListener);
				
				// The outer listener runs after the second list is replaced, so it already sees
				// the new list.
				if(mListener != null){
					mListener.onFirstDropItemPicked(itemSelected, object);
				}
			}
		});
	}
	
	/** Devolver item seleccionado no primeiro drop (tipo de pagamento)*/
	public GenericKeyValueItem getPaymentType(){
		return (GenericKeyValueItem) mFirstDrop.getSelectObject();
	}
	
	/** Devolver o item seleccionado no segundo drop (tipo de remuneracao)*/
	public GenericKeyValueItem getRemunerationType(){
		return (GenericKeyValueItem) mSecondDrop.getSelectObject();
	}
	
	
	
	/**
	 * Metodo para definir a posicao no primeiro drop
	 * Numa utilizacao normal nao deveria ser usado, mas sim o metodo
	 * setLists(List<GenericKeyValueItem> firstPicker, List<GenericKeyValueItem> secondPicker)
	 * para tambem definir o segundo drop
	 * @param position posicao a seleccionar
	 */
	public void setPaymentType(int position){
		mFirstDrop.setCurrentItem(position);
	}
	
	/**
	 * Metodo para definir a posicao no segundo drop
	 * @param position posicao a seleccionar
	 */
	public void setRemunerationType(int position){
		mSecondDrop.setCurrentItem(position);
	}
	
	/** Retornar posicao do 1 drop*/
	public int getPaymentTypePosition(){
		return mFirstDrop.getSelectedIndex();
	}
	
	/** Retornar posicao do 2 drop*/
	public int getRemunerationTypePosition(){
		return mSecondDrop.getSelectedIndex();
	}
}
