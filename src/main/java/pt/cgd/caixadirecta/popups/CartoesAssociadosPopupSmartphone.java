/*
 * Shows the cards associated with an account in a popup. The layout is inflated once, when the
 * popup is constructed. setCartoesAssociados then either adds one row per card to the items
 * container or reveals the no-cards view. show attaches the inflated view through
 * PopupView.setView, and the tablet subclass reuses the same view through the protected mThisView.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CartaoAssoc;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CartoesAssociadosOut;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.Literals;

public class CartoesAssociadosPopupSmartphone extends PopupView {

	/**
	 * Root of the inflated popup layout; it is protected so subclasses can pass this same view to
	 * setView.
	 */
	protected View mThisView;
	private LayoutInflater mInflater;
	private ViewGroup mItems;
	
	public CartoesAssociadosPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CartoesAssociadosPopupSmartphone(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CartoesAssociadosPopupSmartphone(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context)
	{
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_cartoesassociados_popup, null, false);
		mItems = (ViewGroup) mThisView.findViewById(R.id.items);
		
		ViewGroup wrapper = (ViewGroup) mThisView.findViewById(R.id.wrapper);
		
		// Setting a click listener, even a null one, makes the wrapper clickable, so taps on the
		// popup body are taken by it instead of reaching views behind.
		wrapper.setOnClickListener(null);
	}
	
	public void setCartoesAssociados(CartoesAssociadosOut cartoesAssociados)
	{
		// A null result and an empty card list both fall to the else branch, which only makes the
		// no-cards view visible.
		if(cartoesAssociados!=null && cartoesAssociados.getCartaoAssocList().size()!=0)
		{
		
		for (CartaoAssoc cartao : cartoesAssociados.getCartaoAssocList())
		{
			// Rows are appended to the items container without clearing it, so each call adds its
			// cards after any rows already there.
			View item = mInflater.inflate(R.layout.layout_cartoesassociados_popup_item, null, false);
			((TextView)item.findViewById(R.id.descricao_cartao)).setText(cartao.getDescricaoCartao());
			
			((TextView)item.findViewById(R.id.estado)).setText(cartao.getEstado().toUpperCase());
		
			((TextView)item.findViewById(R.id.nome_gravado)).setText(cartao.getNomeGravado());
			((TextView)item.findViewById(R.id.validade)).setText(Literals.getLabel(getContext(),"cartoes.consultaSaldosMovimentosCartoes.dados.table.label.validade")+" "+cartao.getValidade());
			
			// Lowercasing lets states that differ only in case match, and both spellings are
			// accepted: "Por Ativar" becomes "por ativar" and gets the pending colour, while any
			// state not listed gets the cancelled colour.
			String auxStateValue = cartao.getEstado().toLowerCase();
			
			if(auxStateValue.equals("activo")||auxStateValue.equals("ativo"))
				((TextView)item.findViewById(R.id.estado)).setTextColor(getContext().getResources().getColor(R.color.privcartoes_estado_activo));
			else if(auxStateValue.equals("por activar")||auxStateValue.equals("por ativar"))
				((TextView)item.findViewById(R.id.estado)).setTextColor(getContext().getResources().getColor(R.color.privcartoes_estado_poractivar));
			else
				((TextView)item.findViewById(R.id.estado)).setTextColor(getContext().getResources().getColor(R.color.privcartoes_estado_cancelado));
			
			
			mItems.addView(item);
		}
		
		}
		
		else
			mThisView.findViewById(R.id.semcartoes).setVisibility(View.VISIBLE);
	}
	
	/**
	 * The x and y arguments are ignored and the view is placed at 0, 0.
	 */
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, 0, 0);
	}

	
	
	
}
