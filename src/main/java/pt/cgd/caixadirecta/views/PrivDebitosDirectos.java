/*
 * Lists the direct debit authorizations of an account and lets them be filtered by account and by
 * estado. A fresh load fetches the accounts, then the debits of the account named in that
 * response. Later searches go back to the server only when the account changes; a change of estado
 * alone filters the fetched list locally. Devices whose smallest width is 600dp or more get inline
 * dropdowns and a search button, others a search popup. saveState captures the lists, selections
 * and any open detail popup, so create can rebuild the screen without a request.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.Log;

import java.util.LinkedList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.AutorizacaoDebitoDirecto;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.DadosEcranDebitosDirectosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ListaDebitosDirectosOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.DebitosDirectosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.DebitoDirectoDetalhePopup;
import pt.cgd.caixadirecta.popups.DebitosDirectosPesquisarPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivDebitosDirectosPesquisaViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivDebitosDirectos extends PrivHomeBaseView {

	// View components
	private PrivDebitosDirectosListItemAdapter adapter;

	/**
	 * Set by loadDetalhe; saveState stores its state only when it is non-null, so a rebuilt screen
	 * reopens the same detail.
	 */
	private DebitoDirectoDetalhePopup detalheDebito;

	private ListView listViewDebitos;
	private TextView noResults;

	private Context contextf;

	// Tablet dropdowns
	private DropDownBox EstadosDropDown;
	private DropDownBox ContasDropDown;
	private CGDButton estadoButton;
	private CGDButton contaButton;
	private RelativeLayout pesquisaBtn;

	private CGDButton openSearchPopUp;

	// Data lists
	private List<String> listEstados = new LinkedList<String>();
	/**
	 * Full debit list of the last fetch. Row clicks, estado building and estado filtering all
	 * index into it.
	 */
	private List<AutorizacaoDebitoDirecto> listDebitos;

	/**
	 * Subset of listDebitos matching the chosen estado. An empty subset means no filter, and
	 * buildList then shows the full list.
	 */
	private List<AutorizacaoDebitoDirecto> listDebitosParcial = new LinkedList<AutorizacaoDebitoDirecto>();

	private List<Conta> listContas;
	/**
	 * Parallel by index to listContas, so one dropdown index selects both the label and the Conta
	 * whose key is fetched.
	 */
	private List<String> listContasString = new LinkedList<String>();

	// Variables
	private int selectedEstado = 0;
	private int selectedConta = 0;

	/**
	 * previousSelectedConta holds the account picked in the dropdown but not yet searched.
	 * previousSelectedEstado holds the estado that was selected before the last pick that changed it.
	 */
	private int previousSelectedEstado = 0;
	private int previousSelectedConta = 0;

	/*
	 * Setters
	 */
	public void setSelectedEstado(int value) {
		this.selectedEstado = value;
	}

	public void setSelectedConta(int value) {
		this.selectedConta = value;
	}

	public void setPreviousSelectedConta(int value) {
		this.previousSelectedConta = value;
	}

	/**
	 * The position must be a valid index of listEstados, since get throws otherwise.
	 */
	public void changeSearchButtonText(int position) {
		openSearchPopUp.setText(listEstados.get(position));
	};

	/**
	 * When we have no viewstate, it means this screen will be built from
	 * scratch
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		// A null state makes create fetch the accounts and debits from the server.
		create(null);
	}

	/**
	 * We can also build from a saved view state
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		super.Load(listener, viewState);
		create(viewState);
	}

	public PrivDebitosDirectos(Context context) {
		super(context);
		init(context);
	}

	public PrivDebitosDirectos(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PrivDebitosDirectos(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PrivDebitosDirectos(Context context, Boolean backButton) {
		super(context, backButton);
		init(context);
	}

	private void init(Context context) {
		Log.e("INITTTTTTTTTTTTTTTTTTTTTTTT");
		contextf = context;
		// Every constructor calls init, so the list layout id is set whichever constructor is
		// used.
		mLayoutId = R.layout.widget_priv_debitos_directos_lista;
	}

	// If the view state is not null the screen is rebuilt from it
	private void create(ViewState viewState) {
		Log.e("CREATEEEEEEEEEEEEEEEEEE");
		adapter = new PrivDebitosDirectosListItemAdapter(contextf, mRootView, this);

		listViewDebitos = (ListView) mRootView.findViewById(R.id.list);
		noResults = (TextView) mRootView.findViewById(R.id.list_notransactions);

		// The same wide-screen test recurs throughout the class. The fields of the branch not
		// taken stay null, so any later code that touches dropdowns or the popup button must
		// repeat this test.
		if (LayoutUtils.isTablet2(getContext())
				&& getResources().getConfiguration().smallestScreenWidthDp >= 600) {

			EstadosDropDown = new DropDownBox(mContext);
			ContasDropDown = new DropDownBox(mContext);

			estadoButton = (CGDButton) mRootView.findViewById(R.id.search_estado);
			contaButton = (CGDButton) mRootView.findViewById(R.id.search_conta);

			estadoButton.setOnClickListener(EstadosDropDown);
			contaButton.setOnClickListener(ContasDropDown);

			pesquisaBtn = (RelativeLayout) mRootView.findViewById(R.id.pesquisa);
			pesquisaBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					// Contas has changed
					if (previousSelectedConta != selectedConta) {
						setSelectedEstado(0);
						setSelectedConta(previousSelectedConta);
						loadListaDebitos((listContas.get(selectedConta)).getKeySaldosDO());
					} else if (previousSelectedEstado != selectedEstado) {
						setSelectedEstado(selectedEstado);
						setSelectedConta(selectedConta);

						buildPartialDebitos();
					}

				}
			});

		} else {
			openSearchPopUp = (CGDButton) mRootView.findViewById(R.id.search_button);
			final PrivDebitosDirectos directos = this;
			openSearchPopUp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					DebitosDirectosPesquisarPopup popup = new DebitosDirectosPesquisarPopup(mContext);
					popup.setParent(mRootView, directos);
					popup.show();
					// The popup gets a fresh snapshot from saveState, so it sees the current lists
					// and selected indexes.
					popup.initialize(saveState());
				}
			});
		}

		// !IMPORTANT - Android ListView capacity if we want to load
		// dinamically we have to set the adapter for the list view

		listViewDebitos.setAdapter(adapter);
		// Left empty because the adapter puts its own click listener on each row.
		listViewDebitos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
			}
		});

		// Load from Container View State
		if (viewState == null)
			loadContasDebitos();
		else {
			// the viewState is PrivDebitosDirectosPesquisaViewState
			listContas = ((PrivDebitosDirectosPesquisaViewState) viewState).getListaContas();
			// The restore path makes no request; every list comes from the saved state as it
			// stands.
			listDebitos = ((PrivDebitosDirectosPesquisaViewState) viewState).getListaDebitos();
			listContasString = ((PrivDebitosDirectosPesquisaViewState) viewState).getListaContasS();
			listEstados = ((PrivDebitosDirectosPesquisaViewState) viewState).getListaEstados();
			listDebitosParcial = ((PrivDebitosDirectosPesquisaViewState) viewState).getListaDebitosp();
			
			if (LayoutUtils.isTablet2(getContext())
					&& getResources().getConfiguration().smallestScreenWidthDp >= 600) {
				contaButton.setText(listContasString.get(((PrivDebitosDirectosPesquisaViewState) viewState).getContaSelecionada()));
				estadoButton.setText(listEstados.get(((PrivDebitosDirectosPesquisaViewState) viewState).getEstadoSelecionado()));
				setDropContas();
				setDropEstados();
				EstadosDropDown.setCurrentItem(((PrivDebitosDirectosPesquisaViewState) viewState).getEstadoSelecionado());
				ContasDropDown.setCurrentItem(((PrivDebitosDirectosPesquisaViewState) viewState).getContaSelecionada());
			}
			setSelectedConta(((PrivDebitosDirectosPesquisaViewState) viewState).getContaSelecionada());
			setSelectedEstado(((PrivDebitosDirectosPesquisaViewState) viewState).getEstadoSelecionado());
			// Making the pending account equal to the selected one stops the next search click
			// from refetching unless a new account is picked.
			setPreviousSelectedConta(((PrivDebitosDirectosPesquisaViewState) viewState).getContaSelecionada());
			// Build the list views based on loaded information
			buildList(false);

			// The detail popup is reopened from its saved state with no debito object.
			if (((PrivDebitosDirectosPesquisaViewState) viewState).getDetalheView() != null) {

				loadDetalhe(null, ((PrivDebitosDirectosPesquisaViewState) viewState).getDetalheView());
			}
		}

	}

	@Override
	public ViewState saveState() {

		PrivDebitosDirectosPesquisaViewState state = new PrivDebitosDirectosPesquisaViewState();
		state.setListaContas(listContas);
		state.setListaDebitos(listDebitos);
		state.setListaEstados(listEstados);
		state.setEstadoSelecionado(selectedEstado);
		state.setListaDebitosp(listDebitosParcial);
		state.setListaContasS(listContasString);
		state.setContaSelecionada(selectedConta);

		// The detail state is saved only after a detail has been opened at least once.
		if (detalheDebito != null)
			state.setDetalheView(detalheDebito.saveState());

		return state;
	}

	public void loadContasDebitos() {
		ViewTaskManager.launchTask(
				DebitosDirectosViewModel.GetDadosEcranDebitosDirectos(new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse result) {
						// Each response first removes the DebitosDirectos task entry it was
						// launched under.
						ViewTaskManager
								.removeTask(ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);
						DadosEcranDebitosDirectosOut resultOut = (DadosEcranDebitosDirectosOut) GeneralUtils
								.handleResponse(result, mContext);

						// A null result from handleResponse sends the user back to the home screen
						// instead of building the list.
						if (resultOut == null) {
							((PrivateHomeActivity) mContext).goToHome();
							return;
						} else if (resultOut.getContasLista() == null || resultOut.getContasLista().size() <= 0) {
							showErrorMessage(Literals.getLabel(mContext, "debitos.directos.lista.error"));
						} else {
							listContas = resultOut.getContasLista();
							buildContasStringList();
							// The first debit fetch uses the account named by getEcranConta in the
							// response, not the first entry of the list.
							loadListaDebitos(resultOut.getEcranConta()
									.getKeySaldosDO());
						}
					}
				}), ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);

	}

	public void loadListaDebitos(String keysaldos) {
		// Clearing the subset first drops the old estado filter, so buildList shows the newly
		// fetched list in full.
		listDebitosParcial.clear();
		LayoutUtils.showLoading(mContext);

		ViewTaskManager.launchTask(
				DebitosDirectosViewModel.GetListaDebitosDirectos(keysaldos,
						new ServerResponseListener() {

							@Override
							public void taskDone(GenericServerResponse result) {

								ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);

								ListaDebitosDirectosOut resultOut = (ListaDebitosDirectosOut) GeneralUtils.handleResponse(result, mContext);

								// With a null response the lists and views stay as they were, but
								// the loading overlay is still hidden below.
								if (resultOut != null) {
									// Hide or show Contents
									noResults.setVisibility(View.GONE);
									listViewDebitos.setVisibility(View.VISIBLE);

									if (resultOut.getListaAdc() == null || resultOut.getListaAdc().size() <= 0) {
										listDebitos = new LinkedList<AutorizacaoDebitoDirecto>();
										adapter.setTransactions(listDebitos, true);
										buildListEstados();
										
										noResults.setVisibility(View.VISIBLE);
										listViewDebitos.setVisibility(View.GONE);
									} else {
										noResults.setVisibility(View.GONE);
										listViewDebitos.setVisibility(View.VISIBLE);

										listDebitos = resultOut.getListaAdc();
										if (!LayoutUtils.isTablet2(getContext())
												|| getResources().getConfiguration().smallestScreenWidthDp < 600)
											openSearchPopUp.setText("Todos");
										// The key "todas" means all accounts, so true makes the
										// adapter show each row's account.
										if (keysaldos.equals("todas")) {
											buildList(true);
											buildListEstados();
										} else {
											buildList(false);
											buildListEstados();
										}
									}
								}

								LayoutUtils.hideLoading(mContext);
							}
						}), ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);
	}

	public void buildList(boolean todasContas) {
		if (listDebitosParcial.isEmpty())
			adapter.setTransactions(listDebitos, todasContas);
		else
			adapter.setTransactions(listDebitosParcial, todasContas);
	}

	public void buildListEstados() {
		listEstados.clear();
		listEstados.add("Todos");
		// loop debitos
		int len = listDebitos.size();
		for (int i = 0; i < len; i++) {
			// loop estados
			for (int y = 0; y < listEstados.size(); y++) {
				String eststring = listEstados.get(y);
				AutorizacaoDebitoDirecto debito = listDebitos.get(i);
				if (eststring.equals(debito.getSituacao()))
					break;
				if (y == listEstados.size() - 1)
					listEstados.add(debito.getSituacao());
			}
		}
		if (LayoutUtils.isTablet2(getContext())
				&& getResources().getConfiguration().smallestScreenWidthDp >= 600) {
			estadoButton.setText((listEstados.get(0)));
			setDropEstados();
		}
	}

	public void buildPartialDebitos() {
		listDebitosParcial.clear();
		// Estado 0 leaves the subset empty, so the full list is shown; otherwise only debits whose
		// situacao equals the chosen estado text are kept.
		if (selectedEstado != 0) {
			int len = listDebitos.size();
			for (int i = 0; i < len; i++) {
				AutorizacaoDebitoDirecto debito = listDebitos.get(i);
				if (debito.getSituacao().equals(
						listEstados.get(selectedEstado))) {
					listDebitosParcial.add(debito);
				}
			}
		}
		buildList(false);
	}

	/**
	 * Appends one label per account in listContas order, keeping indexes aligned with listContas.
	 */
	public void buildContasStringList() {
		for (int i = 0; i < listContas.size(); i++) {
			listContasString.add((listContas.get(i)).getDescription());
		}
		if (LayoutUtils.isTablet2(getContext())
				&& getResources().getConfiguration().smallestScreenWidthDp >= 600) {
			contaButton.setText(listContasString.get(0));
			setDropContas();
		}
	}

	/**
	 * Picking an account only updates the label and the pending index; the fetch waits for the
	 * search button.
	 */
	public void setDropContas() {
		ContasDropDown.setList(listContasString);
		ContasDropDown.setDropDownListener(new DropDownBox.DropDownListener() {

			public void itemPicked(int itemSelected, Object object) {
				contaButton.setText(listContasString.get(itemSelected));
				setPreviousSelectedConta(itemSelected);
			}
		});
	}

	public void setDropEstados() {
		EstadosDropDown.setList(listEstados);
		EstadosDropDown.setDropDownListener(new DropDownBox.DropDownListener() {

			public void itemPicked(int itemSelected, Object object) {
				estadoButton.setText(listEstados.get(itemSelected));
				// The earlier estado is recorded only when the pick differs, and the new index is
				// applied at once. The search click then compares the two indexes to decide
				// whether to refilter.
				if (itemSelected != selectedEstado)
					previousSelectedEstado = selectedEstado;
				setSelectedEstado(itemSelected);
			}
		});
	}

	/**
	 * Called with a debito from a row click, or with a null debito and a saved state on restore.
	 * The loading overlay is shown before the popup opens.
	 */
	public void loadDetalhe(AutorizacaoDebitoDirecto debito, ViewState viewState) {
		LayoutUtils.showLoading(mContext);
		detalheDebito = new DebitoDirectoDetalhePopup(mContext, debito, viewState);
		detalheDebito.setParent(this);
		detalheDebito.show();

	}
}
