/*
 * Lets the user decline a campaign product by picking one of two reasons fetched from the server.
 * Construction inflates the layout, wires the close and reason buttons, and immediately requests
 * the reason list; when it arrives, the labels and codes are filled and the buttons shown.
 * Choosing a reason hides the buttons, shows progress and registers the refusal, then shows a
 * status message and closes the popup five seconds later. Placement comes either from
 * locationOnScreen in the five-argument constructor or from the coordinates passed to show.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaRazoesDesinteresseOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class OportunidadeSemInteressePopup extends PopupView {

	private int idProduto;
	private int idCampanha;
	private boolean isTablet;
	private LinearLayout button1;
	private LinearLayout button2;
	private TextView operacaoStatus;
	private CGDTextView razao1;
	private CGDTextView razao2;
	/**
	 * Server keys of the two reasons; they stay null until the reason list loads and are sent as
	 * the refusal reason.
	 */
	private String codigoRazao1;
	private String codigoRazao2;

	/**
	 * Only the five-argument constructor sets this; when present, init positions the wrapper from
	 * it.
	 */
	private int[] locationOnScreen;
	private View progress;
	private View thisView;

	public OportunidadeSemInteressePopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OportunidadeSemInteressePopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Campaign id comes before product id here.
	 */
	public OportunidadeSemInteressePopup(Context context,int idCampanha, int idProduto) {
		super(context);
		this.idProduto = idProduto;
		this.idCampanha =idCampanha;
		init(context);
	}

	public OportunidadeSemInteressePopup(Context context,int idCampanha,int idProduto, int[] locationOnScreen, boolean isTablet){
		super(context);
		this.idProduto = idProduto;
		this.idCampanha = idCampanha;
		this.locationOnScreen = locationOnScreen;
		this.isTablet = isTablet;
		init(context);
	}

	private void init(Context context){
		final LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		thisView = layoutInflater.inflate(R.layout.layout_oportunidade_sem_interesse_popup, null, false);
		final RelativeLayout popupWrapper = (RelativeLayout) thisView.findViewById(R.id.oportunidade_sem_interesse_popup_wrapper);   
		// A null listener still makes the wrapper clickable, so taps on the card stay on it.
		popupWrapper.setOnClickListener(null);
		thisView.findViewById(R.id.oportunidade_sem_interesse_popup_wrapper);
		thisView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				hide();
			}
			
		});

		razao1 = (CGDTextView)thisView.findViewById(R.id.razao1);
		razao2 = (CGDTextView)thisView.findViewById(R.id.razao2);
		progress = thisView.findViewById(R.id.progress);
		operacaoStatus = (TextView)thisView.findViewById(R.id.operacao_status);
		button1 = (LinearLayout)thisView.findViewById(R.id.razao_button1);
		button2 = (LinearLayout)thisView.findViewById(R.id.razao_button2);

		button1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setDesinteresse(codigoRazao1);
			}

		});

		button2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setDesinteresse(codigoRazao2);
			}

		});

		// The request starts during construction, before show, so the reasons may already be
		// loaded when the popup appears.
		ViewTaskManager.launchTask(OportunidadesViewModel.getRazoesDesinteresse(new ServerResponseListener(){

			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.listaRazoesDesinteresseTask);
				if(result.getMessageResult().equals("")){
					ListaRazoesDesinteresseOut razoes = (ListaRazoesDesinteresseOut)result.getOutResult();
					// Reads the first two entries by index; the response is expected to carry at
					// least two reasons, and any further ones are not shown.
					razao1.setText(razoes.getRazao().get(0).getItemValue());
					razao2.setText(razoes.getRazao().get(1).getItemValue());
					codigoRazao1 = razoes.getRazao().get(0).getItemKey();
					codigoRazao2 = razoes.getRazao().get(1).getItemKey();

					((RelativeLayout)thisView.findViewById(R.id.buttons)).setVisibility(View.VISIBLE);
				}
			}

		}),ViewTaskManager.ViewTaskManagerEnum.listaRazoesDesinteresseTask);

		if(locationOnScreen!=null){
			final RelativeLayout rl = (RelativeLayout)thisView.findViewById(R.id.oportunidade_sem_interesse_popup_wrapper);
			// Width comes from the inflated params; the height is then forced to 225, so altura
			// below reads 225.
			final int largura = rl.getLayoutParams().width;
			rl.setLayoutParams(new FrameLayout.LayoutParams(largura,225));
			final int altura = rl.getLayoutParams().height;
			// Centres the card on locationOnScreen[0] plus half of locationOnScreen[2] and lifts
			// it above locationOnScreen[1]; e.g. {400, 900, 60} with width 300 gives x = 400 + 30
			// - 150 = 280 and y = 900 - 225 - 30 = 645.
			rl.setX(locationOnScreen[0] + locationOnScreen[2]/2 - largura/2);
			rl.setY(locationOnScreen[1] - altura - locationOnScreen[2]/2);

		}

	}

	public void setDesinteresse(String	razao){
		// Hiding the buttons first keeps a second reason from being sent while the request runs.
		thisView.findViewById(R.id.buttons).setVisibility(View.GONE);
		startLoading();
		ViewTaskManager.launchTask(OportunidadesViewModel.registarDesinteresse(idProduto, idCampanha, razao, new ServerResponseListener(){

			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DesinteresseTask);
				endLoading();
				// The status text is shown without inspecting the result, so it appears after any
				// completed response.
				operacaoStatus.setVisibility(View.VISIBLE);
				// The no-argument Handler binds to the looper of the thread running taskDone; the
				// popup hides itself 5000 ms later.
				Handler	handler = new Handler();
				handler.postDelayed(new Runnable(){

					@Override
					public void run() {
						hide();
					}

				}, 5000);
			}

		}),ViewTaskManager.ViewTaskManagerEnum.DesinteresseTask);

	}

	public void show(int x,int y){

		ViewGroup rootView = (ViewGroup) ((PrivateHomeActivity) mContext)    
				.getWindow().getDecorView()
				.findViewById(android.R.id.content);

		if(!LayoutUtils.isTablet(mContext)){
			// On phones, 25 is subtracted from y before the base class places the view.
			y = y-25;
		}
		super.setView(thisView, rootView, x, y);

	}

	public void startLoading(){
		progress.setVisibility(View.VISIBLE);
	}

	public void endLoading(){
		progress.setVisibility(View.GONE);
	}

	@Override
	protected int getFinalX(View view, int x) {
		// Centres the view on x and clamps at 0; e.g. x = 300 and width 200 give 200, while x = 80
		// gives -20 and so 0.
		return ((x-view.getMeasuredWidth()/2)>0)?x-view.getMeasuredWidth()/2:0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		// Puts the view's bottom at y, less the LayoutUtils.getDdps(0, ...) offset, or at 0 when
		// the view is at least as tall as y; e.g. y = 500 and height 225 give 275 minus that
		// offset.
		return ((y-view.getMeasuredHeight())>0)?y-view.getMeasuredHeight()-LayoutUtils.getDdps(0, getContext()):0;
	}

}
