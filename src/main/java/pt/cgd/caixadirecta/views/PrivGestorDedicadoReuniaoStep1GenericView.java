/*
 * Step-one meeting form with a subject picker, a description field with a remaining-character
 * note, and e-mail and SMS pickers. A fresh initialize requests subjects, then e-mails, then
 * mobile phones, each started from the previous callback, and hides the loading indicator after
 * the phone step. Restoring from saved state makes no requests and refills the pickers and
 * description from the state instead; saveViewState writes those same four values back. The
 * listener getters return new empty listeners each time.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Assunto;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AssuntoListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteEmailListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteMobileTelephoneListaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEmails;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonGestorAssuntos;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones;

public class PrivGestorDedicadoReuniaoStep1GenericView extends PrivGestorDedicadoReuniaoStep1BaseView {

	protected PrivHomeDropDownBoxButtonGestorAssuntos mAssuntoPicker;
	protected TextView mDescricao;
	protected PrivHomeDropDownBoxButtonEmails mEmailPicker;
	protected PrivHomeDropDownBoxButtonPhones mPhonePicker;

	protected List<Assunto> mAssuntoList;
	protected List<String> mPhoneList;
	protected List<String> mEmailList;
	
	public PrivGestorDedicadoReuniaoStep1GenericView(Context context, ViewGroup root, int viewType) {
		super(context, root, viewType);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		
		// These fields have no initializers, so the values set here during the parent constructor
		// are not reset when this class's field initialization runs afterwards.
		mAssuntoPicker = (PrivHomeDropDownBoxButtonGestorAssuntos)mInnerView.findViewById(R.id.assunto_picker);
        mDescricao = (TextView)mInnerView.findViewById(R.id.reuniao_dados_descricao);
        mEmailPicker = (PrivHomeDropDownBoxButtonEmails)mInnerView.findViewById(R.id.reuniao_dados_alertado_toggle_email);
        mPhonePicker = (PrivHomeDropDownBoxButtonPhones)mInnerView.findViewById(R.id.reuniao_dados_alertado_toggle_sms);

        ((CGDEditText)mInnerView.findViewById(R.id.reuniao_dados_descricao)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count is recomputed from the whole text after every change; for
                // example, 1200 typed characters shows "300 caracteres".
                int car = 1500 - ((CGDEditText)mInnerView.findViewById(R.id.reuniao_dados_descricao)).getText().length();
                ((CGDTextView)mInnerView.findViewById(R.id.reuniao_dados_descricao_nota)).setText("" + car + " caracteres");
            }
        });
	}

	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, int viewType, Atividade activity) {
		// This calls the parent's two-argument form directly, so viewType is not stored on this
		// path. E-mail index 0 is set before any list arrives, and setEmailsInfo later passes it
		// back to the picker.
		super.initialize(mainView, activity);
		mEmailPicker.setIndexSelected(0);
		loadAssuntosInfo();
	}
	
	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, int viewType, Atividade activity, PrivGestorDedicadoReuniaoStep1ViewState viewSavedState) {
		// This resolves to Step1BaseView's three-argument form, which stores viewType. Unlike the
		// fresh path, no server request starts, so the pickers hold only what the saved state
		// contains.
		super.initialize(mainView, viewType, activity);
		mAssuntoPicker.restoreViewState(viewSavedState.getAssuntosPicker(), getDropDownGestorAssuntosListener());
		// setText notifies the TextWatcher added in init, so the character note matches the
		// restored text.
		mDescricao.setText(viewSavedState.getDescricao());
		mPhonePicker.restoreViewState(viewSavedState.getPhonePicker(), getDropDownPhoneListener());
		mEmailPicker.restoreViewState(viewSavedState.getEmailPicker(), getDropDownEmailListener());
	}
	
	public PrivGestorDedicadoReuniaoStep1ViewState saveViewState(PrivGestorDedicadoReuniaoStep1ViewState state) {
		// Keep in step with the restore calls in the four-argument initialize; a value saved here
		// needs a matching restore there.
		state.setAssuntosPicker(mAssuntoPicker.saveState());
		state.setDescricao(mDescricao.getText().toString());
		state.setPhonePicker(mPhonePicker.saveState());
		state.setEmailPicker(mEmailPicker.saveState());
		return state;
	}
	
    protected PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener getDropDownPhoneListener() {
    	// Empty by default; an override changes the listener on both the load and restore paths.
    	return new PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener() {
			@Override
			public void phonePicked(String phonePicked) {

			}
		};
    }
    
    
    protected PrivHomeDropDownBoxButtonEmails.DropDownEmailListener getDropDownEmailListener() {
    	return new PrivHomeDropDownBoxButtonEmails.DropDownEmailListener() {
			@Override
			public void emailPicked(String emailPicked) {

			}
		};
    }
	
	protected void setAssuntosInfo(List<Assunto> mAssuntos) {
		// Passes -1 as the selected index, while the e-mail and phone pickers pass their current
		// index.
		this.mAssuntoPicker.setList(mAssuntos, -1, getDropDownGestorAssuntosListener());
	}
	
	protected void loadAssuntosInfo() {
		ViewTaskManager.launchTask(GestorDedicadoViewModel.getAssuntos(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse response) {
				// The task is removed before the response is checked, so the manager drops it
				// whether the call succeeded or failed.
				ViewTaskManager.removeTask(ViewTaskManagerEnum.AssuntosTask);
				AssuntoListaOut mOuput =  (AssuntoListaOut) GeneralUtils.handleResponse(response, mContext);
				// handleResponse yields null for an unusable response; the list then stays unset,
				// but the chain still goes on to e-mails.
				if (mOuput != null) {
					setAssuntosInfo(((AssuntoListaOut)response.getOutResult()).getListaAssuntos());
				}
				loadEmailsInfo();
			}
		}), ViewTaskManagerEnum.AssuntosTask);
	}
	
	protected void loadEmailsInfo() {
		ServerResponseListener responseListener = new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse response) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.EmailsTask);
				ClienteEmailListaOut mOutput = (ClienteEmailListaOut) GeneralUtils.handleResponse(response, mContext);
				if (mOutput != null) {
					ClienteEmailListaOut emailsList =((ClienteEmailListaOut)response.getOutResult());
					setEmailsInfo(emailsList.getClienteEmails());					
				}
				// Phones are requested only after the e-mail reply arrives, so the three requests
				// never overlap.
				loadPhonesInfo();
			}
		};
		
		ViewTaskManager.launchTask(GestorDedicadoViewModel.getEmails(responseListener),
				ViewTaskManagerEnum.EmailsTask);
	}
	
	protected void setEmailsInfo(List<String> mEmails){	
		// Passing the current index keeps an earlier selection, such as the 0 set in initialize,
		// when the list is set.
		mEmailPicker.setList(mEmails, Literals.getLabel(mContext,"bolsa.alerta.step1.alertado.email.titulo"), 
				             mEmailPicker.getSelectedIndex(), getDropDownEmailListener());
	}
	
	protected void loadPhonesInfo() {
		ServerResponseListener responseListener = new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse response) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.MobilePhonesTask);
				ClienteMobileTelephoneListaOut mOutput = (ClienteMobileTelephoneListaOut) GeneralUtils.handleResponse(response, mContext);
				if (mOutput != null) {
					ClienteMobileTelephoneListaOut telefonesListaOut =((ClienteMobileTelephoneListaOut)response.getOutResult());
					setTelefonesInfo(telefonesListaOut.getListaMobileTelephones());					
				}
				// Last step of the chain, reached on success or failure, so the loading indicator
				// is always hidden here.
				LayoutUtils.hideLoading(mContext);
			}
		};
		ViewTaskManager.launchTask(GestorDedicadoViewModel.getMobilePhones(responseListener),
				ViewTaskManagerEnum.MobilePhonesTask);
	}
	
	protected void setTelefonesInfo(List<String> mTelefones) {
		mPhonePicker.setList(mTelefones, Literals.getLabel(mContext,"gestorDedicado.reuniao.criar.dados.alertado.sms.titulo"),
					          mPhonePicker.getSelectedIndex(), false, getDropDownPhoneListener());
	}

    /* Listeners */
	protected PrivHomeDropDownBoxButtonGestorAssuntos.DropDownGestorAssuntosListener getDropDownGestorAssuntosListener() {
		// Empty hook handed to both setList and restoreViewState; an override reacts to the picked
		// subject.
		PrivHomeDropDownBoxButtonGestorAssuntos.DropDownGestorAssuntosListener listener = new PrivHomeDropDownBoxButtonGestorAssuntos.DropDownGestorAssuntosListener() {
			
			@Override
			public void assuntoPicked(Assunto assuntoPicked) {
				
			}
		};
		
		return listener;
	}
}
