/*
 * Binds a list of temporary MBNet cards to rows that show each card's name, balance in EUR, type
 * and state, plus three action buttons. The movements button passes the card to the root view's
 * openOrdem. The delete and security-data buttons build a request from the real card number of
 * mainView's selected card and the row's temporary card number, then show the loading indicator
 * and launch a server task through ViewTaskManager. When the response is usable, the callback
 * moves the PrivateHomeActivity to a cancel view or a security-data view. The context and root
 * view are cast to PrivateHomeActivity and PrivMBnetConsulta, so other types would throw
 * ClassCastException when clicked.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivMBNetDadosSeg;
import pt.cgd.caixadirecta.views.PrivMBnetCancelar;
import pt.cgd.caixadirecta.views.PrivMBnetConsulta;

public class MBnetListaAdapter extends BaseAdapter {

	/**
	 * Static, so every instance of this adapter shares these values. The click handlers write
	 * them, and the server callbacks read them again when building the next view.
	 */
	private static String numeroCartaoTemporarioSelecionadoMBNet;
	private static String numeroCartaoRealSelecionadoMBNet;
	/**
	 * Set from the row's card when the security-data button is pressed.
	 */
	private static long dataExpCartaoTemp;

	/**
	 * Stays null when the first constructor is used until setTransactions supplies a list;
	 * getCount, getItem and getItemId fall back to 0 or null for that case.
	 */
	private List<CartaoMBNet> mLista;
	private Context mContext;
	private ViewGroup mRootView;

	/**
	 * Provides the selected real card whose number goes into both the cancel request and the
	 * security-data request.
	 */
	private PrivMBnetConsulta mainView;

	public MBnetListaAdapter(Context context, ViewGroup rootView,
			PrivMBnetConsulta mainView) {
		super();
		mContext = context;
		mRootView = rootView;
		this.mainView = mainView;
	}

	public MBnetListaAdapter(List<CartaoMBNet> list, Context context,
			ViewGroup rootView, PrivMBnetConsulta mainView) {
		super();
		mLista = list;
		mContext = context;
		mRootView = rootView;
		this.mainView = mainView;

	}

	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int index) {
		ViewHolder holder = new ViewHolder();
		holder.index = index;

		holder.nomeCartao = (CGDTextView) v.findViewById(R.id.nome_cartao);
		holder.valor = (CGDTextView) v.findViewById(R.id.valor_cartao);
		holder.tipoCartao = (CGDTextView) v.findViewById(R.id.tipo_cartao);
		holder.estadoCartao = (CGDTextView) v.findViewById(R.id.estado_cartao);

		// A single-item list gets a one-piece background; otherwise the first, last and inner rows
		// get top, bottom and middle pieces. For a three-card list, positions 0, 1 and 2 get top,
		// middle and bottom.
		if (mLista.size() == 1)
			v.findViewById(R.id.ordem_items).setBackgroundResource(
					R.drawable.transf_calendar_button);
		else if (index == 0)
			v.findViewById(R.id.ordem_items).setBackgroundResource(
					R.drawable.transf_form_top);
		else if (index == mLista.size() - 1)
			v.findViewById(R.id.ordem_items).setBackgroundResource(
					R.drawable.transf_form_bottom);
		else
			v.findViewById(R.id.ordem_items).setBackgroundResource(
					R.drawable.transf_form_middle);
		// Padding is set after the background because replacing a background drawable can change
		// the view's padding to the drawable's own.
		v.findViewById(R.id.ordem_items).setPadding(
				mContext.getResources().getDimensionPixelSize(
						R.dimen.bolsa_ordem_row_padding),
				mContext.getResources().getDimensionPixelSize(
						R.dimen.bolsa_ordem_row_padding),
				mContext.getResources().getDimensionPixelSize(
						R.dimen.bolsa_ordem_row_padding),
				mContext.getResources().getDimensionPixelSize(
						R.dimen.bolsa_ordem_row_padding));

		// Usable width is the window width minus the left padding counted on both sides. For
		// example, a 1080 px window with 40 px padding gives 1000 px.
		int width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext
				.getResources().getDimension(R.dimen.privhome_left_padding)
				* 2);

		// Name and state each take three eighths of that width, and the multiplication happens
		// before the integer division: 1000 * 3 / 8 = 375 px.
		holder.nomeCartao.getLayoutParams().width = width * 3 / 8;
		holder.estadoCartao.getLayoutParams().width = width * 3 / 8;

		return holder;
	}

	@Override
	public int getCount() {

		return mLista != null ? mLista.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mLista != null ? mLista.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mLista != null ? position : 0;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters using
	 * {@link AdapterView#generateLayoutParams(ViewGroup.LayoutParams)}.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A new row is inflated without a parent, and its holder is stored as the view's tag.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.widget_priv_mbnet_consulta_lista_item, null);

			holder = createViewHolder(convertView, position);

			// Save holder pattern
			convertView.setTag(holder);

		} else {

			// Rebuilt on every bind so the background matches this row's position.
			holder = createViewHolder(convertView, position);
			convertView.setTag(holder);
		}

		// Final so that the click listeners created below capture this row's card rather than
		// whatever card the recycled view shows later.
		final CartaoMBNet cartaoMBNet = mLista.get(position);

		holder.nomeCartao.setText(cartaoMBNet.getDesignacaoCartaoTemporario());

		MonetaryValue saldoDisponivelMonetaryValue = new MonetaryValue(
				cartaoMBNet.getSaldoDisponivel(), 2);

		// The balance is formatted by MonetaryValue and given a fixed " EUR" suffix.
		String valor = saldoDisponivelMonetaryValue.getValueString() + " EUR";

		holder.valor.setText(valor);

		holder.tipoCartao.setText(cartaoMBNet.getTemporaryCardTypeMBNetDesc());
		holder.estadoCartao.setText(cartaoMBNet
				.getTemporaryCardStateMBNetDesc());

		CGDButton movimentos = (CGDButton) convertView
				.findViewById(R.id.movimentos_button);
		// Opens the movements for this card on the root view, which must be a PrivMBnetConsulta
		// for the cast to succeed.
		movimentos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PrivMBnetConsulta) mRootView).openOrdem(null, cartaoMBNet);
			}
		});

		// Cards whose state code equals "CA" get no delete button. Because rows are recycled, the
		// button's visibility is set explicitly in both branches.
		if (!cartaoMBNet.getTemporaryCardStateMBNet().equals("CA")) {

			CGDButton eliminar = (CGDButton) convertView
					.findViewById(R.id.eliminar_button);
			eliminar.setVisibility(View.VISIBLE);
			eliminar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stored in the static fields so that the callback below can pass the real
					// card number to the cancel view.
					numeroCartaoTemporarioSelecionadoMBNet = (cartaoMBNet
							.getNumeroCartaoTemporario());
					numeroCartaoRealSelecionadoMBNet = MBnetListaAdapter.this.mainView
							.getmSelectedCard().getNumeroCartao();

					// Shown here and hidden at the end of taskDone, whether or not the response
					// yielded a model.
					LayoutUtils.showLoading(mContext);

					MBNetCancelarIn in = new MBNetCancelarIn();
					in.setNumeroCartao(numeroCartaoRealSelecionadoMBNet);
					in.setNumeroCartaoTemporario(numeroCartaoTemporarioSelecionadoMBNet);

					ViewTaskManager
							.launchTask(
									MBNetViewModel
											.getSimulacaoCancelarMBNet(
													in,
													new ServerResponseListener() {
														@Override
														public void taskDone(
																GenericServerResponse result) {
															// The task is removed from ViewTaskManager under the
															// same key it was launched with before the response
															// is examined.
															ViewTaskManager
																	.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarSimularTask);
															// Navigation happens only when handleResponse
															// returns a non-null model, which is then cast to
															// the cancel-specific output type.
															GenericOut outModel = (GenericOut) GeneralUtils
																	.handleResponse(
																			result,
																			mContext);
															if (outModel != null) {
																MBNetCancelarOut modelSim = (MBNetCancelarOut) outModel;

																((PrivateHomeActivity) mContext)
																		.goToView(new PrivMBnetCancelar(
																				mContext,
																				numeroCartaoRealSelecionadoMBNet,
																				cartaoMBNet,
																				modelSim));
															}
															LayoutUtils
																	.hideLoading(mContext);
														}
													}),
									ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarSimularTask);

				}
			});

		} else {
			convertView.findViewById(R.id.eliminar_button).setVisibility(
					View.GONE);

		}

		// Follows the same flow as the delete button, but it also records the card's expiry and
		// opens the security-data view with the response.
		CGDButton dados_seguranca = (CGDButton) convertView
				.findViewById(R.id.dados_seg_button);
		dados_seguranca.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				numeroCartaoTemporarioSelecionadoMBNet = (cartaoMBNet
						.getNumeroCartaoTemporario());
				numeroCartaoRealSelecionadoMBNet = MBnetListaAdapter.this.mainView
						.getmSelectedCard().getNumeroCartao();
				dataExpCartaoTemp = cartaoMBNet.getDataExpiracaoCartao();

				LayoutUtils.showLoading(mContext);

				MBNetDadosSegIn in = new MBNetDadosSegIn();
				in.setNumeroCartao(numeroCartaoRealSelecionadoMBNet);
				in.setNumeroCartaoTemporario(numeroCartaoTemporarioSelecionadoMBNet);

				// Launched under the same task key as the cancel simulation, and the callback
				// removes that key again.
				ViewTaskManager
						.launchTask(
								MBNetViewModel.getSimulacaoDadosSegMBNet(
										in, new ServerResponseListener() {
											@Override
											public void taskDone(
													GenericServerResponse result) {
												ViewTaskManager
														.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarSimularTask);
												GenericOut outModel = (GenericOut) GeneralUtils
														.handleResponse(
																result,
																mContext);
												if (outModel != null) {
													MBNetDadosSegOut modelSim = (MBNetDadosSegOut) outModel;
													((PrivateHomeActivity) mContext)
															.goToView(new PrivMBNetDadosSeg(
																	mContext,
																	numeroCartaoRealSelecionadoMBNet,
																	modelSim,
																	cartaoMBNet));
												}
												LayoutUtils
														.hideLoading(mContext);
											}
										}),
								ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarSimularTask);

			}
		});

		return convertView;
	}

	/**
	 * Holds the four text views that createViewHolder looks up for a row.
	 */
	private class ViewHolder {

		public int index;
		public CGDTextView nomeCartao;
		public CGDTextView valor;
		public CGDTextView tipoCartao;
		public CGDTextView estadoCartao;

	}

	/**
	 * Replaces the list and the root view but does not call notifyDataSetChanged, so the caller
	 * has to refresh the list.
	 */
	public void setTransactions(List<CartaoMBNet> mLista, ViewGroup mRootView,
			PrivMBnetConsulta mainView) {
		this.mLista = mLista;
		this.mRootView = mRootView;
	}

}
