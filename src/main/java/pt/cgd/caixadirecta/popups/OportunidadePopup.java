/*
 * Shows a detail popup for one campaign product over the activity's content view, with a title, a
 * scrollable HTML description and two response buttons. The caller builds it with the product and
 * campaign ids, fills it through setPopupContent, then calls show. The interest button hides the
 * popup and registers interest in the background, and opens a GestorCallbackPopup when the
 * returned operation state is "SC". The no-interest button opens an OportunidadeSemInteressePopup
 * anchored on itself.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarInteresseOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class OportunidadePopup extends PopupView{

	private CGDButton comInteresseButton;
	private CGDButton semInteresseButton;

	private ViewGroup mParentForPopup;

	private CGDTextView title;
	private TextView description;

	private View popupWrapper;

	private View thisView;
	/**
	 * Both ids are set only by the three-argument constructor; the AttributeSet constructors leave
	 * them at 0.
	 */
	private int idCampanha;
	private int idProduto;

	public OportunidadePopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OportunidadePopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Argument order here is product then campaign, while OportunidadeSemInteressePopup takes
	 * campaign then product.
	 */
	public OportunidadePopup(Context context,int idProduto, int idCampanha) {
		super(context);
		this.idCampanha = idCampanha;
		this.idProduto = idProduto;
		init(context);
	}


	private void init(final android.content.Context context){

		// The context must be a PrivateHomeActivity; the popup is later attached to that
		// activity's content view.
		mParentForPopup = (ViewGroup) ((PrivateHomeActivity) getContext())
				.getWindow().getDecorView()
				.findViewById(android.R.id.content);

		final LayoutInflater layout = LayoutInflater.from(context);
		// Inflated against the content view so its layout params resolve, but not attached until
		// show.
		thisView = layout.inflate(R.layout.layout_oportunidade_detalhe_popup,mParentForPopup, false);
		thisView.findViewById(R.id.close).setOnClickListener(this);

		popupWrapper = (RelativeLayout)thisView.findViewById(R.id.oportunidade_detalhes_popup_wrapper);   
		// Setting even a null listener makes the wrapper clickable, so taps on the card are
		// consumed by it rather than passed to its parent.
		popupWrapper.setOnClickListener(null);

		title = ((CGDTextView)thisView.findViewById(R.id.oportunidade_title));
		description = ((TextView)thisView.findViewById(R.id.oportunidade_detalhe));
		description.setMovementMethod(new ScrollingMovementMethod());


		comInteresseButton = ((CGDButton)thisView.findViewById(R.id.oportunidade_com_interesse));
		semInteresseButton = ((CGDButton)thisView.findViewById(R.id.oportunidade_sem_interesse));

		comInteresseButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The popup is hidden before the request starts, and the loading indicator stays
				// up until taskDone runs.
				hide();
				LayoutUtils.showLoading(mContext);
				ViewTaskManager.launchTask(OportunidadesViewModel.registarInteresse(idProduto,idCampanha,new ServerResponseListener(){

					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.InteresseTask);
						// An empty message result means no error; only then is the output read,
						// and only the state "SC" opens the callback popup.
						if(result.getMessageResult().equals("")){
							GravarRegistarInteresseOut resultOut  = (GravarRegistarInteresseOut)result.getOutResult();
							if(resultOut.getEstadoOperacao().equals("SC")){
								GestorCallbackPopup callbackPopup = new GestorCallbackPopup(OportunidadePopup.this.getContext());
								callbackPopup.setParentForPopup(mParentForPopup);
								callbackPopup.show();
							}
						}
						// Runs for every completed response, so loading is dismissed whether or
						// not the callback popup opens.
						LayoutUtils.hideLoading(mContext);
					}
				}),ViewTaskManager.ViewTaskManagerEnum.InteresseTask);
			}

		});

		semInteresseButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				OportunidadeSemInteressePopup semInteressePopup = new OportunidadeSemInteressePopup(mContext,idCampanha,idProduto);
				// x is the button's horizontal centre and y its top; e.g. a 240-wide button at
				// (100, 800) gives show(220, 800).
				final int locationOnScreen[] = LayoutUtils.getLocationOnScreen(semInteresseButton);
				semInteressePopup.show(locationOnScreen[0] + semInteresseButton.getMeasuredWidth()/2, locationOnScreen[1]);

			}

		});

	}

	public void setPopupContent(ProdutoCampanha produto){

		title.setText(produto.getNome());
		// An empty HTML string hides the description instead of leaving blank space.
		if(produto.getInfoAdicionalHtml().equals("")){
			description.setVisibility(View.GONE);
		}
		else{			
			description.setText(Html.fromHtml(produto.getInfoAdicionalHtml()));
		}

	}

	public void show(){
		super.setView(thisView, mParentForPopup, LayoutUtils.getWindowWidth(getContext())/2, LayoutUtils.getWindowHeight(getContext())/2);
	}

	@Override
	protected int getFinalX(View view, int x) {		
		// Ignores the view and the requested x and always returns 0, as getFinalY does for y.
		return 0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		return 0;
	}

}
