/*
 * Lets the user decline a campaign product by choosing one of two reasons loaded from the server,
 * with a separate layout and placement for phones and tablets. Construction picks the layout from
 * isTablet, wires close and reason buttons, and requests the reasons at once; their arrival fills
 * the labels and codes and reveals the buttons. Picking a reason hides the buttons, shows progress
 * and registers the refusal, then shows a status text and hides the popup after five seconds. With
 * locationOnScreen, tablets get a fixed-height card above the anchor, phones a full-wrap card at
 * the left edge.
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

public class OportunidadeSemInteressePopupV1_1 extends PopupView {

	private int idProduto;
	private int idCampanha;
	/**
	 * Chooses the layout and placement branch; only the five-argument constructor sets it, so the
	 * other constructors use the phone layout.
	 */
	private boolean isTablet;
	private LinearLayout button1;
	private LinearLayout button2;
	private	RelativeLayout popupWrapper;
	private TextView operacaoStatus;
	private CGDTextView razao1;
	private CGDTextView razao2;
	/**
	 * Reason keys sent with the refusal; null until the reason list has loaded.
	 */
	private String codigoRazao1;
	private String codigoRazao2;

	private int[] locationOnScreen;
	private View progress;
	private View thisView;

	public OportunidadeSemInteressePopupV1_1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OportunidadeSemInteressePopupV1_1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Campaign id precedes product id in both id-taking constructors.
	 */
	public OportunidadeSemInteressePopupV1_1(Context context,int idCampanha, int idProduto) {
		super(context);
		this.idProduto = idProduto;
		this.idCampanha =idCampanha;
		init(context);
	}

	public OportunidadeSemInteressePopupV1_1(Context context,int idCampanha,int idProduto, int[] locationOnScreen, boolean isTablet){
		super(context);
		this.idProduto = idProduto;
		this.idCampanha = idCampanha;
		this.locationOnScreen = locationOnScreen;
		// Fields must be assigned before init, because init reads isTablet and locationOnScreen.
		this.isTablet = isTablet;
		init(context);
	}

	private void init(Context context){
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(isTablet)
			thisView = layoutInflater.inflate(R.layout.layout_oportunidade_sem_interesse_popup, null, false);
		else{
			thisView = layoutInflater.inflate(R.layout.layout_oportunidade_sem_interesse_popup_v1_1, null, false);
		}

		
		popupWrapper = (RelativeLayout) thisView.findViewById(R.id.oportunidade_sem_interesse_popup_wrapper);   
		// A null listener still makes the wrapper clickable, so taps on the card are not passed
		// on.
		popupWrapper.setOnClickListener(null);		
		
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

		// Starts during construction, so the reasons can be loading before show is called.
		ViewTaskManager.launchTask(OportunidadesViewModel.getRazoesDesinteresse(new ServerResponseListener(){

			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.listaRazoesDesinteresseTask);
				if(result.getMessageResult().equals("")){
					ListaRazoesDesinteresseOut razoes = (ListaRazoesDesinteresseOut)result.getOutResult();
					// Only indexes 0 and 1 are read; the list must hold at least two reasons.
					razao1.setText(razoes.getRazao().get(0).getItemValue());
					razao2.setText(razoes.getRazao().get(1).getItemValue());
					codigoRazao1 = razoes.getRazao().get(0).getItemKey();
					codigoRazao2 = razoes.getRazao().get(1).getItemKey();
					
					((RelativeLayout)thisView.findViewById(R.id.buttons)).setVisibility(View.VISIBLE);
				}
			}
			
		}),ViewTaskManager.ViewTaskManagerEnum.listaRazoesDesinteresseTask);

		if(locationOnScreen!=null){
			// altura is captured before the params are replaced, so the tablet offset uses the
			// inflated height rather than 225.
			final int altura = popupWrapper.getLayoutParams().height;
			final int largura = popupWrapper.getLayoutParams().width;
			if(isTablet){
			popupWrapper.setLayoutParams(new FrameLayout.LayoutParams(largura,225));
			
			// e.g. locationOnScreen {400, 900, 60} and width 300 give x = 400 + 30 - 150 = 280;
			// with an inflated height of 200, y = 900 - 200 - 30 = 670.
			popupWrapper.setX(locationOnScreen[0] + locationOnScreen[2]/2 - largura/2);
			popupWrapper.setY(locationOnScreen[1] - altura - locationOnScreen[2]/2);
			}
			else{
			// Phones ignore the anchor values and place a wrap-content card at the left edge, with
			// its top at LayoutUtils.getRealWindowHeight.
			popupWrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
			popupWrapper.setX(0);
			popupWrapper.setY(LayoutUtils.getRealWindowHeight(context));
			}

		}


	}

	public void setDesinteresse(String	razao){
		// Removing the buttons stops a second choice while the request is in flight.
		thisView.findViewById(R.id.buttons).setVisibility(View.GONE);
		startLoading();
		ViewTaskManager.launchTask(OportunidadesViewModel.registarDesinteresse(idProduto, idCampanha, razao, new ServerResponseListener(){

			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DesinteresseTask);
				endLoading();
				// Shown for any completed response, since the result is not inspected.
				operacaoStatus.setVisibility(View.VISIBLE);
				Handler	handler = new Handler();
				// The no-argument Handler posts to the looper of the thread running taskDone.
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
			// Phones shift the requested y up by 25 before the base class positions the view.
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
		// e.g. x = 300 with width 200 gives 200; x = 80 gives -20, clamped to 0.
		return ((x-view.getMeasuredWidth()/2)>0)?x-view.getMeasuredWidth()/2:0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		// Places the bottom at y minus the LayoutUtils.getDdps(0, ...) offset when the view fits
		// above y, otherwise at 0.
		return ((y-view.getMeasuredHeight())>0)?y-view.getMeasuredHeight()-LayoutUtils.getDdps(0, getContext()):0;
	}

}
