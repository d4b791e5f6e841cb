/*
 * Builds a popup listing control-account details as description/value rows. init inflates the
 * layout and finds the row container, setDadosContaControlo appends a row for each field that
 * holds a value, in a fixed order, through addRow, and show attaches the view at 0,0.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosContaControlo;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.Literals;

public class ContaControloPopupSmartphone extends PopupView {
	protected View			mThisView;
	private ViewGroup		mItems;
	private LayoutInflater	mInflater;
	
	public ContaControloPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ContaControloPopupSmartphone(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ContaControloPopupSmartphone(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_contacontrolo_popup, null, false);
		mThisView.findViewById(R.id.close).setOnClickListener(this);
		mItems = (ViewGroup) mThisView.findViewById(R.id.items);
		
		// Evitar "fechar" ao clicar no fundo
		ViewGroup wrapper = (ViewGroup) mThisView.findViewById(R.id.wrapper);
		wrapper.setOnClickListener(null);
	}

	public void setDadosContaControlo(DadosContaControlo dadosCC) {
		
		// -1 marks a missing account number, so no row is added for it.
		if (dadosCC.getNumeroContaControlo() != -1)
			addRow(	Literals.getLabel(getContext(),"cartoes.consultaSaldosMovimentos.infoContaControlo.numContaControlo"), dadosCC.getNumeroContaControlo()+"");
		
		// Text fields are skipped when null or empty, so the popup shows only the rows that have
		// data.
		if (dadosCC.getNomeCliente() != null && !dadosCC.getNomeCliente().equals(""))
			addRow(	Literals.getLabel(getContext(),"cartoes.consultaSaldosMovimentos.infoContaControlo.nome"), dadosCC.getNomeCliente());
		
		if (dadosCC.getEstadoContaControlo() != null && !dadosCC.getEstadoContaControlo().equals(""))
			addRow(	Literals.getLabel(getContext(),"cartoes.consultaSaldosMovimentos.infoContaControlo.estado"), dadosCC.getEstadoContaControlo());

		if (dadosCC.getNumeroCliente() != null && !dadosCC.getNumeroCliente().equals(""))
			addRow(	Literals.getLabel(getContext(),"cartoes.consultaSaldosMovimentos.infoContaControlo.nrCliente"), dadosCC.getNumeroCliente());

	}

	private void addRow(String description, String value) {
		// Rows are appended in call order and never cleared, so a second setDadosContaControlo
		// call adds duplicate rows.
		View item = mInflater.inflate(R.layout.layout_condicoescartao_popup_item, null, false);
		((TextView) item.findViewById(R.id.item_description)).setText(description);
		((TextView) item.findViewById(R.id.item_value)).setText(value);
		mItems.addView(item);
	}

	public void show(ViewGroup parent, int x, int y) {
		// x and y are ignored here; the tablet subclass uses them.
		super.setView(mThisView, parent, 0, 0);
	}
}
