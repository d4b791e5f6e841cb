package pt.cgd.caixadirecta.views;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DetalheMoedaContaInternaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;

/**
 * First step of the transfer form. It binds the input views for the current service type and
 * classifies the destination account to choose between internal and international handling.
 */
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView
{
  protected TransactionData mTransactionInfo;
  
  protected DetalheMoedaContaInternaOut mDetalheMoedaContaInternaOut = null;
  protected PaisesTransferenciaOut paisesOut = null;
  protected int posPaisSelected = 0;
  protected int posPeriodicidadeSelected;
  protected BicSwift bicSwiftSelecionado = null;

  protected  EditText mContaNibIbanInput;
  protected  EditText mMontanteInteiroInput,mMontanteDecimalInput;
  protected  EditText mDescritivoInput,mDescritivoCreditoInput;
  
  protected  EditText mBicSwift ;
  protected  TextView mBicSwiftLabel ;
  protected  EditText mClearingCode ;
  protected  TextView mClearingCodeLabel ;
  protected  EditText mDestinatarioNome;
  protected  EditText mDestinatarioCodigopostal;
  protected  EditText mDestinatarioMorada;
  protected  EditText mDestinatarioCidade;
  protected  EditText mComentario;
  protected  TextView mPaisButton ;
  protected  TextView mPeriodicidadeButton;
  protected  TextView mPesquisaBicSwift;
  protected  TextView mDespesasButton;
  
  protected View mDataPickerPeriodicidadeButton;
  protected View mDatePickerButton;
  private SelectableToggleView mCurrencyToggle;
  private TextView mCurrencyLabel;
  
  protected TextView mTransactionDate;
  
  protected ErrorMessage mAccountError = null;
  private boolean isInternationalSwift;
  

  /**
   * Classifies the typed destination in a fixed order: a CGD account, NIB or IBAN, then a domestic
   * NIB, then anything else on the international path. Each call first drops the previous error
   * and transaction state, so a stale result never survives a new entry.
   */
  private void validateTargetTransferAccount()
  {
    clearErrorState();
    mTransactionInfo.invalidate();
    mAccountError = null;
    
    // Both numbers are trimmed, so surrounding spaces do not affect the equality check below.
    String sourceAccount = mTransactionInfo.sourceAccount.getNumeroConta().trim();
    if(sourceAccount == null)
    {
      mAccountError = createAccountError("mensagensInformativas.validator.contaOrigemInvalida");
    }
    else
    {
      String targetAccount = ((TransactionFormData)mTransactionInfo.formData).targetAccount.trim();
      
      if(targetAccount == null)
      {
        if(mTransactionInfo.transactionType != PrivTransferencias.TransactionType.INTERNAL)
        {
          setTransferType(PrivTransferencias.TransactionType.INTERNAL);
        }
        setCurrencyLabel(mSelectedBalance.getMoeda());
        
        mAccountError = createAccountError("mensagensInformativas.validator.contaDestInvalida");
      }
      else if(targetAccount.equalsIgnoreCase(sourceAccount))
      {
        mAccountError = createAccountError("app.mensagensInformativas.transferencia.validator.erroContaIgual");
        setCurrencyLabel(mSelectedBalance.getMoeda());
      }
      else
      {
        boolean isValidAccount = OperationsUtils.validateAccount(targetAccount);
        boolean isNibCgd = OperationsUtils.validateNIBCGD(targetAccount);
        boolean isIbanCgd = Validators.isValidIBANCGD(targetAccount);
        
        // Any CGD form of the account makes this an internal transfer. The target currency still
        // has to come from the server.
        if(isValidAccount || isNibCgd || isIbanCgd)
        {
          if(mTransactionInfo.transactionType != PrivTransferencias.TransactionType.INTERNAL)
          {
            setTransferType(PrivTransferencias.TransactionType.INTERNAL);
          }
          
          LayoutUtils.showLoading(mContext);
          // The task is registered under currencyTask, and the callback removes that same key
          // before doing anything else.
          ViewTaskManager.launchTask(TransferenciasViewModel.getMoeda(targetAccount, mTransactionInfo.sourceAccount.getNumeroConta(),new ServerResponseListener(){ @Override public void taskDone(GenericServerResponse result)
          {
            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.currencyTask);
            LayoutUtils.hideLoading(mContext);
            GenericServerResponse outModel = (GenericServerResponse)
                                             GeneralUtils.handleCommands(result, mContext);
            
            if (outModel != null)
            {
              // An empty message result means success. Any other text is shown to the user as the
              // error.
              if (outModel.getMessageResult().equals(""))
              {
                GenericOut auxModel = (GenericOut) outModel.getOutResult();
                
                if (auxModel != null)
                {
                  mDetalheMoedaContaInternaOut = (DetalheMoedaContaInternaOut) auxModel;
                  
                  DetalheMoedaContaInternaOut model = mDetalheMoedaContaInternaOut;
                  String sourceCurrency = mSelectedBalance.getMoeda();
                  String targetCurrency = model.getMoeda();
                  
                  // This is the server's own equality check. It can flag an account that the text
                  // comparison above let through.
                  if(model.isDestinoOrigemIgual())
                  {
                    mAccountError = createAccountError("app.mensagensInformativas.transferencia.validator.erroContaIgual");
                  }
                  else
                  {
                    // The last argument is the negation of the server's inside-patrimony
                    // indicator.
                    setTargetCurrencyCGDAccount(sourceCurrency, targetCurrency,!model.isIndicadorDentroPatrimonio());
                  }
                }
              }
              else
              {
                mMainView.showError(outModel.getMessageResult());
              }
            }
            
            // Errors found in this callback are shown here, because the outer method has already
            // returned when it runs.
            if(mAccountError != null)
            {
              showFormError(mAccountError);
            }
          }}),ViewTaskManager.ViewTaskManagerEnum.currencyTask);
        }
        else if (OperationsUtils.validateNIB(targetAccount) || OperationsUtils.validateNIB(targetAccount.replace("PT50", "")))
        {
             // Domestic NIB: normalise it to a PT50 IBAN
             ((TransactionFormData)mTransactionInfo.formData).targetAccount = "PT50"+targetAccount.replace("PT50", "");
             mContaNibIbanInput.setText("PT50"+targetAccount.replace("PT50", ""));
             // Clears the previously chosen BIC/SWIFT so that the lookup from the new IBAN fills
             // it.
             mBicSwift.setText("");
             bicSwiftSelecionado = null;
             
             getBicSwiftInformationFromIban("PT50"+targetAccount.replace("PT50", ""), "PT50",false);
             
             // The alert wording depends on whether the user typed the PT50 prefix or a bare NIB.
             if(targetAccount.startsWith("PT50"))
               ((CGDTextView)mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta)).setText(Literals.getLabel(mContext, "transferencias.ibanbicswift.alertaiban"));
             else
               ((CGDTextView)mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta)).setText(Literals.getLabel(mContext, "transferencias.ibanbicswift.alerta"));
             
             if(isInternationalSwift)
             mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.VISIBLE);
             
             CheckForInternacionalTransfer();
             
        }
        else
        {
          if(AppSettingsUrl.isSepaDevelopmentAllowed)
          {
            // Needs paisesOut to be loaded whenever this setting is on. The country at
            // posPaisSelected supplies the IBAN country code for the lookup.
            getBicSwiftInformationFromIban(targetAccount,((Pais)paisesOut.getListaPaises().get(posPaisSelected)).getCodigoIban(),false);
          }
      
          mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.GONE);
          
          // Either a valid IBAN or a chosen country (index above 0) sends the entry to the
          // international check.
          if(Validators.isValidIBAN(targetAccount))
          {
            CheckForInternacionalTransfer();
          }
          else if(this.posPaisSelected>0)
          {
            CheckForInternacionalTransfer();
          }
          else if(posPaisSelected == 0 && !targetAccount.equals("") )
          {
            mAccountError = createAccountError("mensagensInformativas.validator.contaDestInvalida");
            if(mTransactionInfo.transactionType != PrivTransferencias.TransactionType.INTERNAL)
            {
              setTransferType(PrivTransferencias.TransactionType.INTERNAL);
            }
            setCurrencyLabel(mSelectedBalance.getMoeda());
          }
        }
      }
    }
  }

  /**
   * Looks up view references for the service type of the current schedule. Fields outside the
   * matching case keep whatever value they held before, which may be null. The amount, account,
   * date and currency views are bound for every type.
   */
  private void validateFields()
  {
    mContaNibIbanInput = (EditText)mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext);
    mMontanteInteiroInput = (EditText)mInnerView.findViewById(R.id.transferencia_montante_inteiro);
    mMontanteDecimalInput = (EditText)mInnerView.findViewById(R.id.transferencia_montante_decimal);
    
    switch(((PrivTransferencias)mRootView).agendamentoOperacao.getTipoServico())
    {
      case 13:
        mDescritivoInput  = (EditText)mInnerView.findViewById(R.id.transferencia_descricao_edittext);
        mDescritivoCreditoInput  = (EditText)mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext);
      break;
 
      case 15:
        mBicSwift = (EditText)mInnerView.findViewById(R.id.transferencia_bicswift_edittext);
        mBicSwiftLabel = (TextView)mInnerView.findViewById(R.id.transferencia_bicswift_label);
        mPaisButton = (TextView)mInnerView.findViewById(R.id.transferencias_pais_button);
        mPeriodicidadeButton = (TextView)mInnerView.findViewById(R.id.transferencias_periodicidade_button);
        mPesquisaBicSwift  = (TextView)mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button);
        mDespesasButton  = (TextView)mInnerView.findViewById(R.id.transferencias_despesas_button);
      break;
      
      case 16:
        mBicSwift = (EditText)mInnerView.findViewById(R.id.transferencia_bicswift_edittext);
        mBicSwiftLabel = (TextView)mInnerView.findViewById(R.id.transferencia_bicswift_label);
        mClearingCode = (EditText)mInnerView.findViewById(R.id.transferencia_clearingcode_edittext);
        mClearingCodeLabel = (TextView)mInnerView.findViewById(R.id.transferencia_clearingcode_title);
        mDestinatarioNome = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_nome_edittext);
        mDestinatarioCodigopostal = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext);
        mDestinatarioMorada = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_morada_edittext);
        mDestinatarioCidade = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext);
        mComentario = (EditText)mInnerView.findViewById(R.id.transferencia_comentario_edittext);
        mPaisButton = (TextView)mInnerView.findViewById(R.id.transferencias_pais_button);
        mPeriodicidadeButton = (TextView)mInnerView.findViewById(R.id.transferencias_periodicidade_button);
        mPesquisaBicSwift  = (TextView)mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button);
        mDespesasButton  = (TextView)mInnerView.findViewById(R.id.transferencias_despesas_button);
      break;
      
      default:
      break;
    }
    
    mDatePickerButton = (View)mInnerView.findViewById(R.id.transferencia_data_operacao);
    
    // At index 0 the periodicity date picker reference is dropped. Any other index leaves the
    // current reference untouched.
    if(this.posPeriodicidadeSelected==0)
       mDataPickerPeriodicidadeButton=null;
    
    mCurrencyToggle = (SelectableToggleView)mInnerView.findViewById(R.id.transferencia_montante_picker);
    mCurrencyLabel = (TextView)mInnerView.findViewById(R.id.transferencia_montante_coin);
    mTransactionDate = (TextView) mInnerView.findViewById(R.id.transf_calendar_date);
    
  }
  
}
