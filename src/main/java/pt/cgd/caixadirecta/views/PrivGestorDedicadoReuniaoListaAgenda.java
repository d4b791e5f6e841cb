/*
 * Shows a list of meeting activities in a panel that slides in from the right, with an empty-state
 * message when there is nothing to list. A constructor inflates the layout and binds a list
 * adapter. setListaReuniao then fills it or switches to the empty state, and show() hands the
 * inflated view to PopupView with the parent as host. display() and hide() animate the panel in
 * and out. getItemHeightofListView measures every row so a caller can size the list to its
 * content.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.GestorDedicadoReuniaoListAdapter;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivGestorDedicadoReuniaoListaAgenda extends PopupView implements Restorable{
	private Context context;
	private View thisView;
	private ListView listViewReunioes;
	private GestorDedicadoReuniaoListAdapter adapterReunioes;
	private List<Atividade> listaReuniao;
	private Hashtable<Integer, List<String>> pageKeys;
	private Atividade actividade;
	private GestorCalendarioOut gestor;
	private PrivGestorDedicadoReuniaoListar parent;
	/**
	 * Set only by the four-argument constructor; it keeps the back button visible and makes it
	 * dismiss this view instead of the parent.
	 */
	private boolean mIsPopup;

	public PrivGestorDedicadoReuniaoListaAgenda(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}
	public PrivGestorDedicadoReuniaoListaAgenda(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	public PrivGestorDedicadoReuniaoListaAgenda(Context context){
		super(context);
		this.context=context;
		init();
	}

	public PrivGestorDedicadoReuniaoListaAgenda(Context context, boolean forceSmartPhone, PrivGestorDedicadoReuniaoListar view) {
		super(context);
		this.context=context;
		// Assigned before init runs so that the adapter built there receives this parent.
		parent=view;
		init(forceSmartPhone);
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.view_priv_gestor_dedicado_reuniao_agenda_lista, null, false);
		thisView.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				parent.dismissPopup();
			}
		});
		adapterReunioes= new GestorDedicadoReuniaoListAdapter(this.context,parent);
		listViewReunioes= (ListView) thisView.findViewById(R.id.list_reuniao);
		listViewReunioes.setAdapter(adapterReunioes);
		listViewReunioes.setFocusable(false);
		listViewReunioes.setFocusableInTouchMode(false);
	}
	
	private void init(boolean forceSmartPhone){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.view_priv_gestor_dedicado_reuniao_agenda_lista, null, false);
		mIsPopup=true;
		thisView.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopup();
			}
		});
		adapterReunioes= new GestorDedicadoReuniaoListAdapter(this.context,parent);
		listViewReunioes= (ListView) thisView.findViewById(R.id.list_reuniao);
		listViewReunioes.setAdapter(adapterReunioes);
		listViewReunioes.setFocusable(false);
		listViewReunioes.setFocusableInTouchMode(false);
	}




	/**
	 * The parent passed here replaces the one given at construction, and the adapter gets it again
	 * through setTransactions. The loading indicator is shown before the update and hidden after
	 * it on both branches.
	 */
	public void setListaReuniao(List<Atividade> listaReuniao,Atividade actividadeAgendada,GestorCalendarioOut gestor,boolean forceSmartPhone,PrivGestorDedicadoReuniaoListar view) {
		LayoutUtils.showLoading(mContext);
		this.listaReuniao = listaReuniao;
		this.actividade=actividadeAgendada;
		this.gestor=gestor;
		this.parent=view;
		// The back button shows when a scheduled activity is given or in popup mode. For example,
		// a null activity outside popup mode hides it.
		thisView.findViewById(R.id.back).setVisibility((this.actividade!=null||this.mIsPopup)?View.VISIBLE:View.GONE);
		if(forceSmartPhone){
			// On the forced smartphone layout the wrapper loses its background drawable.
			this.thisView.findViewById(R.id.wrapper).setBackgroundDrawable(null);
		}
		// A null list and an empty list take the same path, and the adapter is left untouched in
		// both cases.
		if(listaReuniao==null || listaReuniao.size()==0 ){
			showNoresults();
		}else{
			adapterReunioes.setTransactions(listaReuniao, parent, actividadeAgendada, gestor,forceSmartPhone);
			showLista();
		}
		LayoutUtils.hideLoading(mContext);
	}

	public View getView() {
		return this.thisView;
	}

	/**
	 * Counts the stored list, not the adapter, and gives 0 when no list has been set.
	 */
	public int getListaSize() {
		return (this.listaReuniao==null)?0:this.listaReuniao.size();
	}



	private void showNoresults() {
		thisView.findViewById(R.id.reuniao_notransactions).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_reuniao).setVisibility(View.GONE);
		thisView.findViewById(R.id.list_reuniao_header).setVisibility(View.GONE);
	}


	public void showLista() {
		thisView.findViewById(R.id.reuniao_notransactions).setVisibility(View.GONE);
		thisView.findViewById(R.id.list_reuniao).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_reuniao_header).setVisibility(View.VISIBLE);
	}


	public void show() {
		// Both numeric arguments passed to PopupView are zero.
		super.setView(thisView,parent, 0, 0);
	}

	@Override
	protected void display() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		// The animation starts before the view becomes visible, so the slide-in runs as the panel
		// appears.
		PrivGestorDedicadoReuniaoListaAgenda.this.startAnimation(animation);
		PrivGestorDedicadoReuniaoListaAgenda.this.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismiss the popup after the animation callback has returned.
				PrivGestorDedicadoReuniaoListaAgenda.this.post(new Runnable(){
					@Override
					public void run() {
						dismissPopup();
					}});
			}
		});

		PrivGestorDedicadoReuniaoListaAgenda.this.startAnimation(animation);
	}


	public void setPaddingWrapper(int left,int right,int top,int bottom){
		// The arguments arrive as left, right, top, bottom and are reordered to the platform's
		// left, top, right, bottom.
		thisView.findViewById(R.id.wrapper).setPadding(left, top, right, bottom);
	}
	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
	}


	/**
	 * Each row is built with no recycled view and measured unconstrained, so the total is the
	 * height the list needs to show every row without scrolling.
	 */
	public int getItemHeightofListView() {

		int listviewElementsHeight = 0;
		for (int i = 0; i < adapterReunioes.getCount(); i++) {
			View mView = adapterReunioes.getView(i, null, listViewReunioes);
			mView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			listviewElementsHeight += mView.getMeasuredHeight();
		}
		// One divider height is added per item in the stored list. For example, three rows of 50
		// px with a 2 px divider give 150 + 3×2 = 156.
		return listviewElementsHeight + (getListaSize()*listViewReunioes.getDividerHeight());
	}
}
