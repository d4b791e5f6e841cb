/*
 * Builds one label/value row of a receipt's details by inflating a layout into this RelativeLayout
 * and filling its title and value text views in init. The constructor chooses the content. A
 * creation date gives a localized creation-date label and a Portuguese long-form date. A key-value
 * item gives its key and value. The XML-inflation constructors set neither, so the text views keep
 * whatever the layout defines.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivComprovativoDetalheItem extends RelativeLayout {
	private CGDTextView mDetalheTitle;
	private CGDTextView mDetalheValue;
	private GenericKeyValueItem mDetalheList;
	private Date mDataCriacao;
	
	
	public PrivComprovativoDetalheItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PrivComprovativoDetalheItem(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * The date is stored before init runs, because init reads the field to choose the date branch.
	 */
	public PrivComprovativoDetalheItem(Context context, Date dataCriacao) { 
		super(context);
		this.mDataCriacao = dataCriacao;
		init(context);
	}
	
	public PrivComprovativoDetalheItem(Context context, GenericKeyValueItem detalhe) { 
		super(context);
		// The item is stored before init so that init's key-value branch can read it.
		this.mDetalheList = detalhe;
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_priv_comprovativo_detalhes, this);
		
		mDetalheTitle = (CGDTextView)this.findViewById(R.id.detalhe_title);
		mDetalheValue = (CGDTextView)this.findViewById(R.id.detalhe_value);
		
		// The date takes precedence: the key-value branch runs only when no date is set, and with
		// neither set both texts are left untouched.
		if (mDataCriacao == null && mDetalheList != null) {
			mDetalheTitle.setText(mDetalheList.getItemKey());
			mDetalheValue.setText(mDetalheList.getItemValue());
		} else if (mDataCriacao != null) {
			// The pattern gives a two-digit day, the full month name and a four-digit year, joined
			// by the quoted literal word de, with month names in Portuguese.
			SimpleDateFormat df = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", new Locale("pt", "PT"));
			mDetalheTitle.setText(Literals.getLabel(context, "operacoes.agendadas.data.criacao"));
			mDetalheValue.setText(df.format(new Date(this.mDataCriacao.getTime())));
		}
		

	}


}
