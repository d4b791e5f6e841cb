/*
 * A popup for choosing a state and an account from two drop-down lists that are filled from a view
 * state; confirming it tells the owning PrivDebitosDirectos screen what changed. init inflates the
 * layout and makes each drop-down the click listener of its button. setParent must be called
 * before show, and initialize must run before the search button does anything, because initialize
 * sets the lists, the starting positions and the search handler. A changed account takes priority
 * over a changed state: it resets the state to index 0 and reloads the list for the new account,
 * while a changed state alone only rebuilds the partial list.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivDebitosDirectos;
import pt.cgd.caixadirecta.viewstate.PrivDebitosDirectosPesquisaViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class DebitosDirectosPesquisarPopup extends PopupView implements Restorable{
	
	private View thisView; 
	private DropDownBox EstadosDropDown, ContasDropDown;
	
	private CGDButton estadoButton, contaButton;
	private RelativeLayout pesquisaBtn;
	private ViewGroup parent;
	private PrivDebitosDirectos parentClass;
	
	private List<String> estados = new LinkedList<String>();
	private List<String> contas = new LinkedList<String>();

	private List<Conta> listContas;

	/**
	 * Positions picked so far in each drop-down; the previous pair holds the positions as they
	 * were at initialize, and the search handler compares the two pairs.
	 */
	private int selectedEstadoPosition;
	private int selectedContaPosition;
	
	private int previousSelectedContaPosition;
	private int previousSelectedEstadoPosition;
	
	
	public DebitosDirectosPesquisarPopup(Context context) {
		super(context);
		init(context);
		
	}
	
	public DebitosDirectosPesquisarPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public DebitosDirectosPesquisarPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);	}

	private void init(Context context) {
		// Inflated without a root, so the view is not attached here; show attaches it to the
		// parent through setView.
		thisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_priv_debitos_directos_pesquisar,null,false);
		estadoButton = (CGDButton) thisView.findViewById(R.id.search_estado);
		contaButton = (CGDButton) thisView.findViewById(R.id.search_conta);
		EstadosDropDown = new DropDownBox(context);
		ContasDropDown = new DropDownBox(context);
		estadoButton.setOnClickListener(EstadosDropDown);
		contaButton.setOnClickListener(ContasDropDown);
		pesquisaBtn = (RelativeLayout) thisView.findViewById(R.id.pesquisa);
        // The back button uses this popup's own click handling from PopupView rather than a
        // listener of its own.
        thisView.findViewById(R.id.back).setOnClickListener(this);
	
	}

	public void setParent(ViewGroup view, PrivDebitosDirectos parentClass) {
		this.parent = view;
		this.parentClass = parentClass;
	}

	/**
	 * The state must be a PrivDebitosDirectosPesquisaViewState, or the casts throw
	 * ClassCastException. The stored state and account indices must lie within their lists,
	 * because both are read with get to set the button texts.
	 */
	public void initialize(ViewState viewState) {
		estados = ((PrivDebitosDirectosPesquisaViewState)viewState).getListaEstados();
		EstadosDropDown.setList(estados);
		previousSelectedContaPosition = ((PrivDebitosDirectosPesquisaViewState) viewState).getContaSelecionada();
		previousSelectedEstadoPosition = ((PrivDebitosDirectosPesquisaViewState) viewState).getEstadoSelecionado();
		selectedContaPosition = previousSelectedContaPosition;
		selectedEstadoPosition = previousSelectedEstadoPosition;
		EstadosDropDown.setDropDownListener(new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				estadoButton.setText(estados.get(itemSelected));
				selectedEstadoPosition = itemSelected;
				
			}
		});
		// The drop-down and its button start on the stored state, so the popup opens showing the
		// current selection.
		EstadosDropDown.setCurrentItem(((PrivDebitosDirectosPesquisaViewState)viewState).getEstadoSelecionado());
		estadoButton.setText(estados.get(((PrivDebitosDirectosPesquisaViewState)viewState).getEstadoSelecionado()));
		
		listContas = ((PrivDebitosDirectosPesquisaViewState)viewState).getListaContas();
		contas = ((PrivDebitosDirectosPesquisaViewState) viewState).getListaContasS();
		
		ContasDropDown.setList(contas);
		ContasDropDown.setDropDownListener(new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				contaButton.setText(contas.get(itemSelected));
				selectedContaPosition = itemSelected;
			}
		});
		ContasDropDown.setCurrentItem(((PrivDebitosDirectosPesquisaViewState)viewState).getContaSelecionada());
		contaButton.setText(contas.get(((PrivDebitosDirectosPesquisaViewState)viewState).getContaSelecionada()));
		
		pesquisaBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Example: if the account went from 0 to 2, the first branch runs, and any state
				// pick is dropped because the state is reset to 0. If the account is unchanged and
				// the state went from 1 to 3, only the partial list is rebuilt. If neither
				// changed, the popup just closes.
				if(previousSelectedContaPosition!=selectedContaPosition){ // se não for igual fica sempre primeira pesquisa
					parentClass.changeSearchButtonText(0);
					parentClass.setSelectedEstado(0);
					parentClass.setSelectedConta(selectedContaPosition);
					// The same index is used for the display strings and for listContas, so the
					// two lists must line up position by position.
					parentClass.loadListaDebitos(listContas.get(selectedContaPosition).getKeySaldosDO());
					parentClass.saveState();
				}else if(previousSelectedEstadoPosition != selectedEstadoPosition){
					parentClass.changeSearchButtonText(selectedEstadoPosition);
					parentClass.setSelectedEstado(selectedEstadoPosition);
					parentClass.setSelectedConta(selectedContaPosition);
					parentClass.buildPartialDebitos();
				}
				hide();
			}
		});
	}
	
	/**
	 * On a tablet the popup is placed at half the window size; for example, a 1280 by 800 window
	 * gives 640 and 400. On other devices it uses half of the parent's layout-param width and
	 * height, so the parent must be set first.
	 */
	public void show() {
		if(LayoutUtils.isTablet(mContext)){
			super.setView(thisView, parent, (LayoutUtils.getWindowWidth(mContext)/2), (LayoutUtils.getWindowHeight(mContext)/2));
		}else{
			super.setView(thisView, parent, ((parent.getLayoutParams().width)/2), ((parent.getLayoutParams().height)/2));
		}
	}	
	
	
	

	@Override
	public ViewState saveState(){
		// Nothing is saved through Restorable; the selections live in the view state passed to
		// initialize.
		return null;
	}

	@Override
	public void loadState(ViewState state){

	}
	
	

}
