/*
 * Renders one occurrence of a scheduled-plan operation as a row showing number, account, date,
 * amount with currency, and state. init inflates the row layout into this RelativeLayout, looks up
 * the five text views and fills them from the operation stored by the constructor. Because init
 * reads that operation immediately, it has to be assigned before init is called. The date uses the
 * format object held by SessionCache, so this row shares that format with other code that reads
 * it.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class PrivComprovativoDetalhesOperacoesPlanoAgendamentoItem extends RelativeLayout {
	private CGDTextView mAgendamentoNumero;
	private CGDTextView mAgendamentoConta;
	private CGDTextView mAgendamentoMontante;
	private CGDTextView mAgendamentoEstado;
	private CGDTextView mAgendamentoData;
	private OcorrenciaOperacaoPlanoAgendamento mOperacaoPlanoAgendamento;


	
	public PrivComprovativoDetalhesOperacoesPlanoAgendamentoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PrivComprovativoDetalhesOperacoesPlanoAgendamentoItem(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public PrivComprovativoDetalhesOperacoesPlanoAgendamentoItem(Context context, OcorrenciaOperacaoPlanoAgendamento operacoesPlanoAgendamento) { 
		super(context);
		// The assignment precedes init, which dereferences this field to fill every text view.
		this.mOperacaoPlanoAgendamento = operacoesPlanoAgendamento;
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_priv_lista_plano_agendamento_item, this);
		mAgendamentoNumero = (CGDTextView)this.findViewById(R.id.plano_agendamento_numero);
		mAgendamentoConta = (CGDTextView)this.findViewById(R.id.plano_agendamento_conta);
		mAgendamentoMontante = (CGDTextView)this.findViewById(R.id.plano_agendamento_montante);
		mAgendamentoEstado = (CGDTextView)this.findViewById(R.id.plano_agendamento_estado);
		mAgendamentoData = (CGDTextView)this.findViewById(R.id.plano_agendamento_data);
		
		// The format is taken from SessionCache rather than built here, so its pattern and locale
		// are whatever the session holds.
		SimpleDateFormat df = SessionCache.getDateFormat();
		
		// The operation number is converted with String.valueOf so that its digits are set as
		// text.
		mAgendamentoNumero.setText(String.valueOf(mOperacaoPlanoAgendamento.getNumeroOperacao()));
		mAgendamentoConta.setText(mOperacaoPlanoAgendamento.getContaOperacao());
		mAgendamentoData.setText(df.format(mOperacaoPlanoAgendamento.getDataOperacao()));
		// The amount and currency are joined by one space in string concatenation, so if the
		// getter returns a double, an amount of 1500 in EUR shows as "1500.0 EUR".
		mAgendamentoMontante.setText(mOperacaoPlanoAgendamento.getMontanteOperacaoDouble() + " " + mOperacaoPlanoAgendamento.getMoedaOperacao());
		mAgendamentoEstado.setText(mOperacaoPlanoAgendamento.getEstadoOperacao());	
	}
}
