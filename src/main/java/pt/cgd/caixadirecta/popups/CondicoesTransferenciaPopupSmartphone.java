/*
 * Shows transfer conditions as a popup list of single-text rows, reusing the card-conditions item
 * layout with its value field hidden. The title setter adds the title and a blank spacer row, and
 * the detail setter adds one row per string. Rows are only appended, so the title must be set
 * before the details to stay on top.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;

public class CondicoesTransferenciaPopupSmartphone extends PopupView {
	
	private String tituloCondicoes;
	private String[] detalheCondicoes;
	
	public void setTituloCondicoes(String tituloCondicoes){
		
		this.tituloCondicoes = tituloCondicoes;
		// The empty string adds a blank row that separates the title from the detail lines below
		// it.
		addRow(tituloCondicoes);
		addRow("");
	}

	public void setDetalheCondicoes(String[] detalheCondicoes){
		
		this.detalheCondicoes = detalheCondicoes;
		// A null array throws here, and an empty one adds nothing.
		for(String condicao:detalheCondicoes){
			addRow(condicao);
		}
	}

	private LayoutInflater mInflater;
	protected View mThisView;
	private ViewGroup mItems;
	
	public CondicoesTransferenciaPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}

	public CondicoesTransferenciaPopupSmartphone(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	public CondicoesTransferenciaPopupSmartphone(Context context) {
		super(context);
		
		init(context);
	}
	
	private void init(Context context){
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_condicoestransferencia_popup, null, false);
		
		mThisView.findViewById(R.id.close).setOnClickListener(this);
		
		mItems = (ViewGroup) mThisView.findViewById(R.id.items);
		ViewGroup wrapper = (ViewGroup) mThisView.findViewById(R.id.wrapper);
		wrapper.setOnClickListener(null);
	}
	
	private void addRow(String description){
				
		View row = mInflater.inflate(R.layout.layout_condicoescartao_popup_item, null, false);
		((TextView) row.findViewById(R.id.item_description)).setText(description);
		((TextView) row.findViewById(R.id.item_value)).setVisibility(View.GONE);
		
		mItems.addView(row);
	}
	
	/**
	 * Zero is passed for both coordinates whatever x and y are given.
	 */
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, 0, 0);
	}
}
