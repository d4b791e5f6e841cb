package pt.cgd.caixadirecta.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.CalendarioOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TipoPagamentoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {
	protected TransactionData mTransactionInfo;

	protected DadosTransferenciaOut mDadosTransferencia = null;
	protected PaisesTransferenciaOut paisesOut = null;
	protected TiposPagamentoTransferenciaOut tiposPagamentoOut=null;
	protected int posPaisSelected = 0;
	protected int posPaisMoradaSelected = 0;
	protected int posDespesasSelected = 0;
	protected int posMotivoSelected = 0;
	protected int posTipoPagamentoSelected=0;
	protected BicSwift bicSwiftSelecionado = null;
	protected MotivosTransferenciaOut motivosOut;
	protected boolean isFlagPCE149 = false;
	protected boolean isFlagPCE209 = false;

	/**
	 * Field initializers run after the superclass constructor, so these labels are read from
	 * whatever mContext holds at that point.
	 */
	protected String[] ListaDespesas = new String[]{
			Literals.getLabel(mContext, "title.despesasA.transferencias"),
			Literals.getLabel(mContext, "title.despesasB.transferencias"),
			Literals.getLabel(mContext, "title.despesasC.transferencias")};

	protected String[] ListaDespesasUSABR = new String[]{
			Literals.getLabel(mContext, "title.despesasA.transferencias"),
			Literals.getLabel(mContext, "title.despesasB.transferencias")};

	/**
	 * Parallel to ListaDespesas: posDespesasSelected indexes both, so order must match.
	 */
	String ListaDespesascod[] = new String[]{"SHA", "BEN", "OUR"};
	/**
	 * Only two entries, so posDespesasSelected must be 0 or 1 whenever the US/BR branch is taken.
	 */
	String ListaDespesascodUSABR[] = new String[]{"SHA", "BEN"};

	protected EditText mContaNibIbanInput;
	protected TextView mPesquisaBicSwift;
	protected EditText mClearingCode;

	private boolean isInternationalSwift;

	protected List<ErrorMessage> errosInternacional = new ArrayList<ErrorMessage>();
	protected EditText mDescritivoInput;

	protected EditText mDestinatarioNome;
	protected EditText mDestinatarioMorada;
	protected EditText mDestinatarioCodigopostal;
	protected EditText mDestinatarioCidade;

	protected EditText mComentario;
	protected EditText mBicSwift;
	protected EditText mBankName;
	protected EditText mBankAddress;
	protected EditText mBankCity;
	protected TextView mBicSwiftLabel;
	private View mBicSwiftToggleParent;
	private SelectableToggleView mBicSwiftToggle;

	private SelectableToggleView mCurrencyToggle;
	protected ToggleSwitch mUrgentToggle;

	private boolean mFuncionalidadeActivada1387 = false;

	/**
	 * Clears earlier BIC errors and shows the loading indicator. The indicator is hidden only
	 * inside the callbacks below. With isSepaDevelopmentAllowed, the country is sent too, and the
	 * result also decides between the SEPA and international flows.
	 */
	private void getBicSwiftInformationFromIban(String iban, String pais, final boolean isFreqInt) {

		((CGDEditText) mBicSwift).setContainsError(false);
		mMainView.hideErrorMessage();
		errosInternacional.clear();
		((PrivateHomeActivity) mContext).showLoading();


		BicSwiftIn input = new BicSwiftIn();
		input.setIban(iban);

		if (AppSettingsUrl.isSepaDevelopmentAllowed) {
			input.setCountryCode(pais);
			ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getBicSwiftFromIban(input, new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);

					GenericOut auxModel = (GenericOut) GeneralUtils.handleResponse(result, mInnerView.getContext());

					if (auxModel != null) {

						BicSwiftOut out = (BicSwiftOut) auxModel;

						isInternationalSwift = out.isInternationalSwift();

						// Only an exact single match selects a BIC automatically. Zero or several
						// matches fall through to the else branch.
						if (out.getBicSwiftList().size() == 1) {
							// A domestic-style SEPA BIC shows it as a fixed label, hides manual
							// entry and the bank name, address and city fields, and switches the
							// flow to SEPA.
							if (out.isInternationalSwift() == false) {

								bicSwiftSelecionado = out.getBicSwiftList().get(0);
								mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
								mBicSwiftLabel.setText(bicSwiftSelecionado.getCodigo().trim());

								mBicSwift.setVisibility(View.GONE);
								mPesquisaBicSwift.setVisibility(View.GONE);

								mBicSwiftLabel.setVisibility(View.VISIBLE);

								mBicSwiftToggleParent.setVisibility(View.GONE);
								mInnerView.findViewById(R.id.transferencia_bankname_container).setVisibility(View.GONE);
								mInnerView.findViewById(R.id.transferencia_bankaddress_container).setVisibility(View.GONE);
								mInnerView.findViewById(R.id.transferencia_bankcity_container).setVisibility(View.GONE);

								setTransferType(PrivTransferencias.TransactionType.SEPA);
							} else {
								bicSwiftSelecionado = out.getBicSwiftList().get(0);
								mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
								mBicSwiftLabel.setText(bicSwiftSelecionado.getCodigo().trim());

								mBicSwift.setVisibility(View.VISIBLE);
								mPesquisaBicSwift.setVisibility(View.VISIBLE);

								mBicSwiftLabel.setVisibility(View.GONE);

								setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
							}
						} else {
							// For a frequent international transfer, the wider BIC lookup runs
							// instead of clearing the current selection.
							if (isFreqInt)
								getBicSwiftInformation();
							else {
								bicSwiftSelecionado = null;
								mBicSwift.setText("");
								mBicSwiftLabel.setText("");
							}

							// Without the PCE149 flag, or with the toggle not on LEFT, visibility
							// and transfer type stay as they were.
							if (isFlagPCE149) {
								if (mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.LEFT)) {
									mBicSwift.setVisibility(View.VISIBLE);
									mPesquisaBicSwift.setVisibility(View.VISIBLE);

									mBicSwiftLabel.setVisibility(View.GONE);

									setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
								}
							}
						}
					} else {
						// A null model from handleResponse falls back to manual BIC entry and the
						// international flow.
						if (isFreqInt)
							getBicSwiftInformation();
						else {
							bicSwiftSelecionado = null;
							mBicSwift.setText("");
							mBicSwiftLabel.setText("");
						}

						mBicSwift.setVisibility(View.VISIBLE);
						mPesquisaBicSwift.setVisibility(View.VISIBLE);

						mBicSwiftLabel.setVisibility(View.GONE);

						setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
					}

					((PrivateHomeActivity) mContext).hideLoading();
				}
			}), ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
		} else {

			// This lookup only fills the BIC. It changes neither visibility nor transfer type, and
			// leaves isInternationalSwift untouched.
			ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPesquisaBicSwiftFromIban(input, new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);

					GenericOut auxModel = (GenericOut) GeneralUtils.handleResponse(result, mInnerView.getContext());

					if (auxModel != null) {

						BicSwiftOut out = (BicSwiftOut) auxModel;

						if (out.getBicSwiftList().size() == 1) {
							bicSwiftSelecionado = out.getBicSwiftList().get(0);
							mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
						} else {
							bicSwiftSelecionado = null;
							mBicSwift.setText("");
						}
					} else {
						bicSwiftSelecionado = null;
					}

					((PrivateHomeActivity) mContext).hideLoading();
				}
			}), ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
		}
	}

	/**
	 * A null transaction type uses the internal calendar. For international transfers, the
	 * internal calendar object itself gets its minimum date overwritten with
	 * getDataValidaInterna(), so later internal lookups see that value too.
	 */
	private CalendarioOperacoesOut getCalendarSettings() {
		CalendarioOperacoesOut calendario = null;

		if (mTransactionInfo.transactionType == null || mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)) {
			calendario = mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna();
		} else if (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
			calendario = mDadosTransferencia.getCalendarioOperacoesTransferenciaSepa();
		} else {
			mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna().setDataMinima(mDadosTransferencia.getDataValidaInterna());
			calendario = mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna();
		}

		return calendario;
	}

	/**
	 * Builds the international request from the current form. It expects paisesOut and motivosOut
	 * to be loaded and the selected positions to be in range. bicSwiftSelecionado must be non-null
	 * unless PCE149 is on and the toggle is off LEFT.
	 */
	private TransferenciaInternacionalServiceIn GetInputTransferenciaInternacionalObject() {
		TransferenciaInternacionalServiceIn in = new TransferenciaInternacionalServiceIn();
		TransferenciaInternacionalObj inObj = new TransferenciaInternacionalObj();

		inObj.setContaOrigem(mTransactionInfo.sourceAccount.getChave());
		inObj.setIbanDestinatario(mContaNibIbanInput.getText().toString());
		inObj.setBicSwiftDestinatario(mBicSwift.getText().toString());
		Pais p = paisesOut.getListaPaises().get(posPaisSelected);


		mTransactionInfo.descPaisDestino = p.getDescricao();
		if (p.getFlgClearingCode()) {
			inObj.setClearingCodeDesc(p.getClearingCodeDesc());
			inObj.setClearingCodeDestinatario(mClearingCode.getText().toString());
		} else {
			inObj.setClearingCodeDestinatario("");
		}

		// Verificar se moeda é vazia


		String codMoeda = "EUR";
		if (!StringUtils.isEmpty(mCurrencyToggle.getSelectedCurrency())) {
			codMoeda = mCurrencyToggle.getSelectedCurrency();
		}
		// Payment type is sent only for country CN with currency CNY while feature 1387 is on.
		// tiposPagamentoOut must be loaded in that case.
		if (mFuncionalidadeActivada1387) {
			if ("CN".equalsIgnoreCase(p.getCodigo()) && "CNY".equalsIgnoreCase(codMoeda)) {
				inObj.setTipoPagamento(tiposPagamentoOut.getListaTiposPagamento().get(posTipoPagamentoSelected).getCodigo());
				inObj.setTipoPagamentoDesc(tiposPagamentoOut.getListaTiposPagamento().get(posTipoPagamentoSelected).getDescricao());
			}
		}
		inObj.setMoedaOrigem(codMoeda);
		inObj.setMontanteOrigem(((TransactionFormData)mTransactionInfo.formData).amount.getValueLong());

		// US and BR use the two-option expense list under PCE149. All other countries use the
		// three-option list.
		if (isFlagPCE149 && ("US".equalsIgnoreCase(p.getCodigo()) || "BR".equalsIgnoreCase(p.getCodigo()))) {
			inObj.setCodigoDespesa(ListaDespesascodUSABR[posDespesasSelected]);
			mTransactionInfo.descDespesas = ListaDespesasUSABR[posDespesasSelected];
		}
		else {
			inObj.setCodigoDespesa(ListaDespesascod[posDespesasSelected]);
			mTransactionInfo.descDespesas = ListaDespesas[posDespesasSelected];
		}

		inObj.setNomeDestinatario(mDestinatarioNome.getText().toString());
		inObj.setMoradaDestinatario(mDestinatarioMorada.getText().toString());
		inObj.setMotivo(motivosOut.getListaMotivos().get(posMotivoSelected).getCodigo());
		inObj.setMotivoDesc(motivosOut.getListaMotivos().get(posMotivoSelected).getDescricao());
		inObj.setComentario(mComentario.getText().toString());

		// Bank data comes from the looked-up BIC unless PCE149 is on and the toggle is off LEFT.
		// In that case the manual fields are used and country, locality and postal code are sent
		// empty.
		if (!isFlagPCE149 || mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.LEFT)) {
			inObj.setCidadeBanco(bicSwiftSelecionado.getCidade());
			inObj.setPaisBanco(bicSwiftSelecionado.getPais());
			inObj.setNomeBanco(bicSwiftSelecionado.getBanco());
			inObj.setLocalidadeBanco(bicSwiftSelecionado.getLocalidade());
			inObj.setCodigoPostalBanco(bicSwiftSelecionado.getCodigoPostal());
			inObj.setMoradaBanco(bicSwiftSelecionado.getMorada());
		} else {
			inObj.setCidadeBanco(mBankCity.getText().toString());
			inObj.setPaisBanco("");
			inObj.setNomeBanco(mBankName.getText().toString());
			inObj.setLocalidadeBanco("");
			inObj.setCodigoPostalBanco("");
			inObj.setMoradaBanco(mBankAddress.getText().toString());
		}
		// The recipient address country here is the destination country, not
		// posPaisMoradaSelected.
		inObj.setPaisMoradaDestinatario(p.getCodigo());

		// Postal code and city are sent only when PCE209 is on. Otherwise they stay at the
		// object's defaults.
		if (isFlagPCE209) {
			inObj.setCodigoPostalDestinatario(mDestinatarioCodigopostal.getText().toString());
			inObj.setCidadeDestinatario(mDestinatarioCidade.getText().toString());
		}
		in.setCodigoTipoPeriodicidade(mTransactionInfo.codigoTipoPeriodicidade);
		in.setNumberOperations(mTransactionInfo.numberOperations);

		// Locale.ENGLISH keeps the formatted digits and separators independent of the device
		// language. The device's default time zone still applies.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		// The same timestamp goes into both the transfer data and the schedule date.
		inObj.setData(df.format(mTransactionInfo.date));
		in.setTranferenciaInternacionalObj(inObj);
		in.setScheduleDate(df.format(mTransactionInfo.date));
		// The end date is sent only when a last scheduled date exists.
		if(mTransactionInfo.LastAgendamentoDate!=null){
			in.setScheduleEndDate(df.format(mTransactionInfo.LastAgendamentoDate));
		}
		return in;
	}

	/**
	 * Builds the SEPA request. The currency is always EUR, and the expense list always has three
	 * options whatever the country. Destination and recipient-address countries come from separate
	 * selections.
	 */
	private TransferenciaSepaServiceIn GetInputTransferenciaSepaObject() {
		TransferenciaSepaServiceIn in = new TransferenciaSepaServiceIn();
		TransferenciaSepaObj inObj = new TransferenciaSepaObj();

		inObj.setContaOrigem(mTransactionInfo.sourceAccount.getChave());
		inObj.setIbanDestinatario(mContaNibIbanInput.getText().toString());
		inObj.setBicSwiftDestinatario(mBicSwift.getText().toString());
		Pais p = paisesOut.getListaPaises().get(posPaisSelected);
		Pais p2 = paisesOut.getListaPaises().get(posPaisMoradaSelected);

		mTransactionInfo.descPaisDestino = p.getDescricao();
		mTransactionInfo.descPaisMoradaDestinatario = p2.getDescricao();
		inObj.setPaisDestino(p.getCodigo());

		String codMoeda = "EUR";
		inObj.setMoedaOrigem(codMoeda);
		inObj.setMontanteOrigem(((TransactionFormData)mTransactionInfo.formData).amount.getValueLong());

		inObj.setDescricao(mDescritivoInput.getText().toString());
		// SEPA sends the expense label text, not a SHA/BEN/OUR code.
		inObj.setDespesasDesc(ListaDespesas[posDespesasSelected]);
		mTransactionInfo.descDespesas = ListaDespesas[posDespesasSelected];
		inObj.setNomeDestinatario(mDestinatarioNome.getText().toString());
		inObj.setComentario(mComentario.getText().toString());

		// With no BIC selected, the bank fields are left unset rather than filled with empty
		// strings.
		if (bicSwiftSelecionado != null) {
			inObj.setCidadeBanco(bicSwiftSelecionado.getCidade());
			inObj.setPaisBanco(bicSwiftSelecionado.getPais());
			inObj.setNomeBanco(bicSwiftSelecionado.getBanco());
			inObj.setLocalidadeBanco(bicSwiftSelecionado.getLocalidade());
			inObj.setCodigoPostalBanco(bicSwiftSelecionado.getCodigoPostal());
			inObj.setMoradaBanco(bicSwiftSelecionado.getMorada());
		}
		inObj.setPaisMoradaDestinatario(p2.getCodigo());

		inObj.setUrgente(mUrgentToggle.isChecked());

		in.setCodigoTipoPeriodicidade(mTransactionInfo.codigoTipoPeriodicidade);
		in.setNumberOperations(mTransactionInfo.numberOperations);
		in.setTransferenciaSepaObj(inObj);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		in.setScheduleDate(df.format(mTransactionInfo.date));
		if(mTransactionInfo.LastAgendamentoDate!=null){
			in.setScheduleEndDate(df.format(mTransactionInfo.LastAgendamentoDate));
		}
		return in;
	}

}
