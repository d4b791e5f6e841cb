/*
 * A popup that shows one campaign product's details: its title, image, HTML description, rate
 * label, extra information and document buttons, plus actions to email the product, continue to a
 * subscription screen, or register interest. The view is inflated at construction, and initialize
 * (or loadState) fills it for a product. show reads the parent control's sizes, so setParent and
 * setParentControl must be called before it. The accept toggle gates the continue button through
 * liEAceito, which keeps the flag, the toggle and the button in step. Document downloads and
 * interest registration run as server tasks through ViewTaskManager, and each callback removes its
 * own task entry and hides the loading indicator.
 */
package pt.cgd.caixadirecta.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DocumentoProduto;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarInteresseOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivFundosSubscrever;
import pt.cgd.caixadirecta.views.PrivOportunidadesBaseView;
import pt.cgd.caixadirecta.views.PrivOportunidadesCartoesSubscreverMadeByStep05;
import pt.cgd.caixadirecta.views.PrivOportunidadesCartoesSubscreverView;
import pt.cgd.caixadirecta.views.PrivOportunidadesPoupancasSubscreverView;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesMontraCartoesViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivOportunidadeTeaser;
import pt.cgd.caixadirecta.widgets.PrivOportunidadesMontraLista;

@SuppressWarnings("deprecation")
public class MontraCartoesDetalhePopup extends PopupView {

	/**
	 * Container handed to PopupView.setView and passed on to the email and callback popups this
	 * one opens.
	 */
	private ViewGroup parent;
	/**
	 * The back button tells this list control to clear its popup when it is set, otherwise the
	 * teaser; show also takes its size from whichever of the two is set.
	 */
	private PrivOportunidadesMontraLista parentControl;
	private PrivOportunidadeTeaser parentControlTeaser;
	private PlaceholderLayout mCativoListaHolder;
	/**
	 * Mirrors the accept toggle; it is the value saveState stores, so it must change only through
	 * liEAceito.
	 */
	private boolean mLiEAceito = false;
	private LinearLayout interesseContainer;
	private CGDButton comInteresseButton;
	private CGDButton semInteresseButton;
	/**
	 * Category string that picks the subscription screen, the rate label title, the fallback image
	 * and whether the interest buttons appear.
	 */
	private String type;
	/**
	 * When true, initialize hides the continue button and the accept section; it is saved and
	 * restored with the state.
	 */
	private boolean recomendado;

	/**
	 * Only builds the empty view; no product data is shown until initialize or loadState runs.
	 */
	public MontraCartoesDetalhePopup(Context context, String type) {
		super(context);
		this.type = type;
		init(context);
	}

	private View thisView;
	private ProdutoCampanha mProduto;
	private MontraCartoesEmailDetalhePopup popupDetalheEmail;
	/**
	 * Sent with interest registration and given to the no-interest popup; it stays 0 unless
	 * setIdCampanha is called before those buttons are tapped.
	 */
	private int idCampanha;

	/**
	 * Inflates the layout, wires the back button and accept toggle, then forces the unaccepted
	 * state so continue starts disabled.
	 */
	private void init(Context context) {
		thisView = LayoutInflater.from(context).inflate(
				R.layout.layout_montra_cartoes_detalhe_popup, null);
		thisView.findViewById(R.id.back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						/* dismiss popup */
						hide();
						if (parentControl != null)
							parentControl.clearPopup();
						else
							parentControlTeaser.clearPopup();
					}
				});
		// Setting any click listener, even null, makes the root clickable, so taps on empty parts
		// of the popup are consumed instead of reaching views behind it.
		thisView.setOnClickListener(null);
		ToggleSwitch liEAceitoToggle = (ToggleSwitch) thisView
				.findViewById(R.id.li_aceito_toggle);
		liEAceitoToggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						liEAceito(isChecked);
					}
				});
		// Starts unchecked so the continue button is disabled until the user accepts.
		liEAceito(false);
	}

	public void setIdCampanha(int id) {
		this.idCampanha = id;
	}

	@SuppressLint("NewApi")
	public void initialize(ProdutoCampanha produto, boolean recomendado) {
		LayoutUtils.hideLoading(mContext);
		this.mProduto = produto;
		this.recomendado = recomendado;
		CGDTextView topTitle = (CGDTextView) thisView
				.findViewById(R.id.operations_main_title);
		topTitle.setText(produto.getNome());
		// Three widths shared by the email button and every document button: full width, half
		// width, and the spacer placed between paired buttons.
		int buttonWidth = 0;
		int buttonWidthHalf = 0;
		int buttonWidthEmptyHalf = 0;

		if (LayoutUtils.isTablet(mContext)) {
			int parentWidth = LayoutUtils
					.getWindowWidth(mContext)
					- (int) mContext.getResources().getDimension(
							R.dimen.transf_column_margin) * 2;
			View cardInfo = thisView
					.findViewById(R.id.montra_cartao_info_mais);
			ViewGroup.LayoutParams cardInfoParams = (ViewGroup.LayoutParams) cardInfo
					.getLayoutParams();
			// Integer division happens before the multiply: with a window of 1280 and a margin of
			// 20, parentWidth is 1240, 1240 / 3 is 413, and the panel gets 826.
			cardInfoParams.width = parentWidth / 3 * 2;
			cardInfo.setLayoutParams(cardInfoParams);

			int enviarWidth = (int) getResources().getDimension(
					R.dimen.oportunidades_montra_cartoes_enviar_width);
			buttonWidth = enviarWidth;
			buttonWidthHalf = enviarWidth / 2;
			// On tablets the half width plus a margin-wide spacer lets two document buttons share
			// one row.
			buttonWidthEmptyHalf = (int) mContext.getResources().getDimension(
					R.dimen.transf_column_margin);
		} else {
			int parentWidth = LayoutUtils
					.getWindowWidth(mContext)
					- (int) mContext.getResources().getDimension(
							R.dimen.privhome_left_padding) * 2;
			thisView.findViewById(R.id.montra_cartao_info).getLayoutParams().width = parentWidth;
			thisView.findViewById(R.id.nome).setVisibility(
					LinearLayout.GONE);

			// On phones every button spans the full width and no spacer width is used, so each
			// document gets its own row.
			buttonWidth = parentWidth;
			buttonWidthHalf = parentWidth;
			buttonWidthEmptyHalf = 0;
		}
		CGDTextView leiaText = (CGDTextView) thisView.findViewById(R.id.leia);
		// Replaces the #PRODUTO# placeholder in the layout's text with the product name, or with
		// an empty string when the name is null.
		leiaText.setText(((CGDTextView) thisView.findViewById(R.id.leia))
				.getText()
				.toString()
				.replace(
						"#PRODUTO#",
						(produto.getNome() != null ? produto.getNome()
								: "")));
		
		thisView.findViewById(R.id.montra_cartao_enviar).getLayoutParams().width = buttonWidth;
		View continueButton = thisView.findViewById(R.id.continue_button);
		View enviar = thisView.findViewById(R.id.enviar);
		// Button width is half minus half the spacer: enviarWidth 400 and margin 20 give 200 - 10
		// = 190 on a tablet, while on a phone it is parentWidth - 0.
		enviar.getLayoutParams().width = buttonWidthHalf
				- buttonWidthEmptyHalf / 2;
		enviar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {// enviar email
				loadDetalhePopupEnviarEmail(null);
			}
		});

		// Recommended products and products without a code get neither a continue button nor the
		// accept section.
		if (recomendado || mProduto.getCodigo() == null) {
			continueButton.setVisibility(View.GONE);
			thisView.findViewById(
					R.id.liEAceito).setVisibility(LinearLayout.GONE);
		} else {
			// The tag holds the first three characters of the code, so the code needs at least
			// three characters or substring throws StringIndexOutOfBoundsException.
			continueButton.setTag(mProduto.getCodigo().substring(0, 3));
			continueButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Checks run in order: funds first, then the type values (case-insensitive for
					// two of them), then the "581" tag, and every other card goes to the default
					// card subscription view.
					if ((mProduto.isFundo())) {
						PrivFundosSubscrever sub = new PrivFundosSubscrever(
								mContext, mProduto, true);
						((PrivateHomeActivity) mContext).goToView(sub);
					} else if (type.equalsIgnoreCase("poupancas") || type.equals("Poupanca_ProdutosEstruturados") || type.equalsIgnoreCase("oportunidade")) {
						PrivOportunidadesBaseView sub = new PrivOportunidadesPoupancasSubscreverView(
								mContext, mProduto);
						((PrivateHomeActivity) mContext).goToView(sub);
					} else {// cartoes
						if (view.getTag().equals("581")) {// Made
							PrivOportunidadesCartoesSubscreverMadeByStep05 mb = new PrivOportunidadesCartoesSubscreverMadeByStep05(
									mContext, mProduto);
							((PrivateHomeActivity) mContext).goToView(mb);
						} else {
							PrivOportunidadesBaseView sub = new PrivOportunidadesCartoesSubscreverView(
									mContext, mProduto);
							((PrivateHomeActivity) mContext).goToView(sub);
						}
					}

					// Runs after the new screen is pushed, so the popup is removed whichever
					// branch was taken.
					dismissPopup();
				}
			});
		}

		setDefaultCardImage(
				(ImageView) thisView.findViewById(R.id.montraProdFoto), produto);

		WebView descricao = (WebView) thisView.findViewById(R.id.descricao);
		// A null base URL means the HTML is loaded with no origin for relative links or resources.
		descricao.loadDataWithBaseURL(null, produto.getDescricaoHtml(), "text/html", "UTF-8", null);
		// Fully transparent, so the popup background shows through the HTML.
		descricao.setBackgroundColor(Color.TRANSPARENT);

		String label = produto.getTaeg();
		// The label appears only when the product has a non-empty rate; the title is chosen by
		// exact type match, so "Poupancas" gets the taeg title here even though the continue
		// handler routes it as poupancas.
		if (label != null && label.length() > 0) {
			if (type.equals("poupancas") || type.equals("Poupanca_ProdutosEstruturados") || type.equals("oportunidade")) {
				label = Literals
						.getLabel(
								mContext,
								"oportunidades.montra.cartoes.lista.item.tanb.titulo");
			} else {
				label = Literals
						.getLabel(
								mContext,
								"oportunidades.montra.cartoes.lista.item.taeg.titulo");
			}
			((CGDTextView) (thisView.findViewById(R.id.taeg)))
					.setText(new StringBuilder().append(label).append(" ")
							.append(produto.getTaeg()).toString());
		}

		WebView descriptionMais = (WebView) thisView
				.findViewById(R.id.descricao_info_mais);
		// Without additional HTML the second WebView is removed from the layout rather than left
		// empty.
		if (produto.getInfoAdicionalHtml() != null) {
			descriptionMais.loadDataWithBaseURL(null, produto.getInfoAdicionalHtml(),
					"text/html", "UTF-8", null);
			descriptionMais.setBackgroundColor(Color.TRANSPARENT);
		} else {
			descriptionMais.setVisibility(View.GONE);
		}
		
		interesseContainer = (LinearLayout) thisView.findViewById(R.id.interesse_container);
		// The interest buttons exist only for the exact type "oportunidade".
		if (!type.equals("oportunidade")) 
			interesseContainer.setVisibility(View.GONE);
		else {
			// Oportunidade
			comInteresseButton = (CGDButton) interesseContainer.findViewById(R.id.oportunidade_com_interesse);
			semInteresseButton = (CGDButton) interesseContainer.findViewById(R.id.oportunidade_sem_interesse);
			
			comInteresseButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LayoutUtils.showLoading(mContext);
					// Runs under the InteresseTask key, which the callback removes as soon as it
					// returns.
					ViewTaskManager.launchTask(OportunidadesViewModel.registarInteresse(
							mProduto.getId(), idCampanha, new ServerResponseListener() {

								@Override
								public void taskDone(GenericServerResponse result) {
									ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.InteresseTask);
									// An empty message result means the call succeeded; the
									// callback popup opens only when the operation state is "SC",
									// and any other state just hides the loading indicator.
									if (result.getMessageResult().equals("")) {
										// sucess
										GravarRegistarInteresseOut resultOut = (GravarRegistarInteresseOut) result.getOutResult();
										if (resultOut.getEstadoOperacao().equals("SC")) {
											GestorCallbackPopup gestorCallbackPopup = new GestorCallbackPopup(MontraCartoesDetalhePopup.this.getContext());
											gestorCallbackPopup.setParentForPopup(parent);
											gestorCallbackPopup.show();
										}
									} else {
										// error
										GeneralUtils.handleResponse(result, mContext);
									}
									// Reached on both the success and the error path, so the
									// indicator opened by the click is always closed.
									LayoutUtils.hideLoading(mContext);
								}
							}
							), ViewTaskManager.ViewTaskManagerEnum.InteresseTask
					);
				}
			});
			semInteresseButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OportunidadeSemInteressePopup semInteressePopup = new OportunidadeSemInteressePopup(mContext, idCampanha, mProduto.getId());
					int locations[] = LayoutUtils.getLocationOnScreen(semInteresseButton);
					// Anchors the popup at the top edge, horizontally centred: a button at (100,
					// 500) that is 200 wide gives (200, 500).
					int x_loc = locations[0] + (semInteresseButton.getMeasuredWidth()/2);
					int y_loc = locations[1];
					
					semInteressePopup.show(x_loc, y_loc);
				}
			});
		}
		

		// Declared outside the loop so that on tablets an odd-indexed document joins the row
		// opened by the one before it.
		LinearLayout row = null;
		// Funds show one fixed document button that calls downloadFundo, and the product's
		// document list is ignored.
		if (produto.isFundo()) {
			View viewDocumento = LayoutInflater.from(mContext).inflate(
					R.layout.layout_montra_cartoes_detalhe_documento, null,
					false);
			CGDButton documentoButton = (CGDButton) viewDocumento
					.findViewById(R.id.documento);
			documentoButton.setText("Prospecto Simplificado"); // static

			documentoButton.getLayoutParams().width = buttonWidthHalf
					- buttonWidthEmptyHalf / 2;
			documentoButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					downloadFundo(mProduto);
				}
			});

			LinearLayout fundRow = new LinearLayout(mContext);
			fundRow.setOrientation(LinearLayout.HORIZONTAL);
			fundRow.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			((LinearLayout) thisView.findViewById(R.id.montra_cartao_documentos))
					.addView(fundRow);
			fundRow.addView(viewDocumento);
			// Spacer after the button, buttonWidthEmptyHalf wide (0 on phones), matching the
			// layout of the other document rows.
			LinearLayout tempEmpty = new LinearLayout(mContext);
			tempEmpty.setOrientation(LinearLayout.HORIZONTAL);
			tempEmpty.setLayoutParams(new LinearLayout.LayoutParams(
					buttonWidthEmptyHalf,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			fundRow.addView(tempEmpty);

		} else {
			// A null document list skips the loop, so no document buttons are added.
			for (int i = 0; produto.getDocumentos() != null
					&& i < produto.getDocumentos().size(); i++) {

				final DocumentoProduto documento = (DocumentoProduto) produto.getDocumentos()
						.get(i);
				View viewDocumento = LayoutInflater.from(mContext).inflate(
						R.layout.layout_montra_cartoes_detalhe_documento, null,
						false);
				CGDButton documentoButton = (CGDButton) viewDocumento
						.findViewById(R.id.documento);
				documentoButton.setText(documento.getDesc());

				documentoButton
						.getLayoutParams()
						.width = buttonWidthHalf
						- buttonWidthEmptyHalf
						/ 2;
				documentoButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						download(documento, mProduto);
					}
				});

				// on tablets, documents are laid out two per row
				if (i % 2 == 0 || !LayoutUtils.isTablet(mContext)) {
					// A tablet with three documents gives a row of [doc0, spacer, doc1], then a
					// new row for doc2; on a phone each document opens its own row.
					row = new LinearLayout(mContext);
					row.setOrientation(LinearLayout.HORIZONTAL);
					row.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					((LinearLayout) thisView
							.findViewById(R.id.montra_cartao_documentos))
							.addView(row);
					row.addView(viewDocumento);
					LinearLayout tempEmpty = new LinearLayout(mContext);
					tempEmpty.setOrientation(LinearLayout.HORIZONTAL);
					tempEmpty.setLayoutParams(new LinearLayout.LayoutParams(
							buttonWidthEmptyHalf,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					row.addView(tempEmpty);
				} else {
					// Only reached on a tablet with an odd index, where the even index before it
					// has already created the row.
					assert row != null;
					row.addView(viewDocumento);
				}
			}
		}

		// Asks for a new layout pass after the document rows were added at runtime.
		thisView.findViewById(R.id.transactions_main_container)
				.requestLayout();
	}

	/**
	 * Tries the product's image URL after two path segment rewrites; if no drawable comes back, it
	 * falls back to a bundled image chosen by exact type match, with a default picture for any
	 * other type.
	 */
	private void setDefaultCardImage(ImageView imageView,
			ProdutoCampanha produto) {
		Drawable img = GeneralUtils.drawableFromUrl(produto.getImgUrl()
				.replace("/as/", "/w8/").replace("/at/", "/w8/"));
		if (img != null) {
			imageView
					.setImageDrawable(img);
		} else {
			if (type.equals("debito"))
				imageView
						.setImageResource(R.drawable.base_montra_cdeb);
			else if (type.equals("credito"))
				imageView
						.setImageResource(R.drawable.base_montra_ccred);
			else if (type.equals("prepago"))
				imageView
						.setImageResource(R.drawable.base_montra_cpre);
			else if (type.equals("poupanca"))
				imageView
						.setImageResource(R.drawable.app_montra_poup);
			else if (type.equals("prazo"))
				imageView
						.setImageResource(R.drawable.app_montra_dp);
			else
				imageView
						.setImageResource(R.drawable.operacoes_pic_default);
		}
	}

	/**
	 * li e aceito
	 */
	protected void liEAceito(boolean isChecked) {
		// Keeps the flag, the toggle and the continue button in step: the button's enabled and
		// clickable state and its text colour follow isChecked.
		mLiEAceito = isChecked;
		ToggleSwitch liEAceitoToggle = (ToggleSwitch) thisView
				.findViewById(R.id.li_aceito_toggle);
		liEAceitoToggle.setCheckedState(isChecked);
		CGDButton continueButton = (CGDButton) thisView
				.findViewById(R.id.continue_button);
		continueButton.setEnabled(isChecked);
		continueButton.setTextColor(isChecked ? Color.parseColor("#333333") : Color.parseColor("#888888"));
		continueButton.setClickable(isChecked);
	}

	/*****************************
	 * 
	 * Documents Downloads
	 * 
	 ******************************/

	/*
	 * Método com task para executar a chamada online ao serviço
	 */
	public void download(final DocumentoProduto documento,
			final ProdutoCampanha produto) {
		// The indicator shown here is hidden in the callback before the response is handled.
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(
				OportunidadesViewModel.downloadDocCartoes(
						String.valueOf(produto.getCodigo()), documento
								.getTipo(), new ServerResponseListener() {

							@Override
							public void taskDone(GenericServerResponse result) {
								// Removes the task entry first, so another download can be
								// launched under the same key.
								ViewTaskManager
										.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);
								LayoutUtils.hideLoading(mContext);
								// handleResponse gives back the output object, or null; a PDF is
								// opened only when a document is present.
								DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils
										.handleResponse(result, mContext);
								if (documentoDownloadOut != null && documentoDownloadOut.getDocumento() != null) {
									IntentUtils.openPdf(mContext,
											documentoDownloadOut.getDocumento());
								}
							}
						}),
				ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);
	}

	/*
	 * Método com task para executar a chamada online ao serviço
	 */
	public void downloadFundo(final ProdutoCampanha produto) {
		// Same flow as download, but it asks for the fund document by getCgestCodCmvm under its
		// own task key.
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(OportunidadesViewModel
				.downloadDocOportunidadeFundos(produto.getCgestCodCmvm(),
						new ServerResponseListener() {
							@Override
							public void taskDone(GenericServerResponse result) {
								ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesFundosDocumentoDownloadTask);
								LayoutUtils.hideLoading(mContext);
								DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils
										.handleResponse(result,
												mContext);
								if (documentoDownloadOut != null
										&& documentoDownloadOut.getDocumento() != null) {
									IntentUtils.openPdf(mContext,
											documentoDownloadOut.getDocumento());
								}
							}
						}),
				ViewTaskManager.ViewTaskManagerEnum.OportunidadesFundosDocumentoDownloadTask);
	}

	/**
	 * A null state opens a fresh email popup for the current product; otherwise the saved email
	 * popup state is restored. Either way show runs first.
	 */
	public void loadDetalhePopupEnviarEmail(ViewState viewState) {
		/* load enviar email popup */
		popupDetalheEmail = new MontraCartoesEmailDetalhePopup(mContext);
		popupDetalheEmail.setParent(parent);
		// Passing this lets the email popup call back into this instance, for example through
		// clearPopup.
		popupDetalheEmail.setParentControl(this);
		popupDetalheEmail.show();

		if (viewState == null)
			popupDetalheEmail.initialize(mProduto);
		else
			popupDetalheEmail.loadState(viewState);
	}

	public void setParent(ViewGroup view) {
		parent = view;
	}

	public void setParentControl(PrivOportunidadesMontraLista parent, PrivOportunidadeTeaser parentTeaser) {
		parentControl = parent;
		parentControlTeaser = parentTeaser;
	}

	public void clearPopup() {
		// Once this reference is dropped, saveState stores no email popup state.
		popupDetalheEmail = null;
	}
	
	/*
	 * save and load
	 */
	public ViewState saveState() {
		// Captures the product, the accept flag, the recommended flag and the open email popup's
		// state, if there is one, so loadState can rebuild the same screen.
		PrivOportunidadesMontraCartoesViewState viewState = new PrivOportunidadesMontraCartoesViewState();
		viewState.setProdutoCampanha(mProduto);
		viewState.setLiEAceito(mLiEAceito);
		viewState.setMontraCartoesEmailViewState(popupDetalheEmail != null ? popupDetalheEmail.saveState()
				: null);
		viewState.setRecomendado(recomendado);
		return viewState;
	}

	public void loadState(ViewState viewState) {
		// Calls initialize first because it builds the views that the later steps update; calling
		// it again on the same instance would append a second set of document rows.
		initialize(((PrivOportunidadesMontraCartoesViewState) viewState)
				.getProdutoCampanha(), ((PrivOportunidadesMontraCartoesViewState) viewState).isRecomendado());
		PrivOportunidadesMontraCartoesViewState vState = ((PrivOportunidadesMontraCartoesViewState) viewState);
		// Restored after initialize so the continue button reflects the saved acceptance.
		liEAceito(vState.getLiEAceito());
		if (vState
				.getMontraCartoesEmailViewState() != null) {
			// Reopens the email popup only if one was open when the state was saved.
			loadDetalhePopupEnviarEmail(vState
					.getMontraCartoesEmailViewState());
		}
	}

	public void show() {
		// Centres on half the parent control's layout size: a width of 800 and a height of 600
		// give (400, 300), which getFinalX and getFinalY then shift by half the popup's size.
		super.setView(thisView, parent,
				(parentControl == null ? parentControlTeaser.getLayoutParams().width : parentControl.getView().getLayoutParams().width) / 2,
				(parentControl == null ? parentControlTeaser.getLayoutParams().height : parentControl.getView().getLayoutParams().height ) / 2);
	}
	
	public void show(int x, int y){
		// Places the popup at the given touch point instead of the parent's centre.
		super.setView(thisView,parent,x,y);
	}

	@Override
	protected void display() {
		Animation scaleAnim;
		// Tablets fade the popup in and phones slide it in from the right; hide uses the matching
		// exit animation.
		if (LayoutUtils.isTablet(mContext)) {
			scaleAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_in_animation);
		} else {
			scaleAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_in_from_right);
		}

		startAnimation(scaleAnim);
		setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		Animation scaleAnim;
		if (LayoutUtils.isTablet(mContext)) {
			scaleAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_out_animation);
		} else {
			scaleAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_off_to_right);
		}

		scaleAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation anim) {
			}

			@Override
			public void onAnimationRepeat(Animation anim) {
			}

			@Override
			public void onAnimationEnd(Animation anim) {
				// Posting defers removal until after the animation callback returns, so the view
				// is not detached during animation dispatch.
				MontraCartoesDetalhePopup.this.post(new Runnable() {
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		startAnimation(scaleAnim);
	}

	@Override
	protected int getFinalX(View popupContainer, int touch_x) {
		// Centres the popup on the touch point but never lets it go past the left edge: touch 300
		// with width 400 gives 100, and touch 150 gives -50, which is clamped to 0.
		return touch_x - popupContainer.getMeasuredWidth() / 2 > 0 ? touch_x
				- popupContainer.getMeasuredWidth() / 2 : 0;
	}

	@Override
	protected int getFinalY(View popupContainer, int touch_y) {
		// Same rule vertically: the popup is centred on touch_y, with its top clamped at 0.
		return touch_y - popupContainer.getMeasuredHeight() / 2 > 0 ? touch_y
				- popupContainer.getMeasuredHeight() / 2 : 0;
	}

}
