/*
 * Shows the details of one investment fund, chosen from a drop-down of every fund the server
 * returned. initialize(long) fetches the quote list in the background, flattens its families into
 * one list and hands it to the five-argument initialize. That method stores the URL prefixes and
 * document flag and fills the picker. Each pick then runs loadEspecieFundo, which fills the text
 * fields, starts LoaderImageTask downloads for the two charts and wires the document buttons.
 * Callers set the container with setParent before show, and display and hide animate the popup in
 * and out, fading on tablets and sliding on phones.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.CotacoesEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieFundoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.FundosByFamiliaObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivFundosCotacoesListar;
import pt.cgd.caixadirecta.views.PrivOportunidadesStepGeneric;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownFundos;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownFundos.DropDownFundoListener;

public class FundosCotacoesDetalhePopup extends PopupView {

	/**
	 * Root of the inflated layout; every findViewById in this class searches it, and both show
	 * methods hand it to PopupView.setView.
	 */
	private View thisView;
	private PrivHomeDropDownFundos mFundoPicker;
	/**
	 * Container handed to setView; it stays null until setParent is called, so setParent belongs
	 * before show.
	 */
	private ViewGroup parent;
	private EspecieFundoObj mEspecie;
	/**
	 * Flat list of fund species from all families; a new list is built on each successful server
	 * response to initialize(long).
	 */
	protected List<EspecieFundoObj> mEspecieFundoList;
	/**
	 * Prepended to each prospectus and report link before it is opened; set by the five-argument
	 * initialize.
	 */
	private String mPrefixoLinks = "";
	/**
	 * Prepended to each chart link before LoaderImageTask downloads it.
	 */
	private String mPrefixoImages = "";
	/**
	 * When true, the fund's information document is fetched through downloadDocumentoIfi, and the
	 * simplified prospectus link is hidden.
	 */
	private boolean mFlgDeveresInfo = false;
	private int height;
	/**
	 * Optional listing told about each fund picked here; null unless the four-argument constructor
	 * was used.
	 */
	private PrivFundosCotacoesListar mListar;
	
	public FundosCotacoesDetalhePopup(Context context) {
		super(context);
		init(context);
	}

	public FundosCotacoesDetalhePopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FundosCotacoesDetalhePopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Keeps the listing so that picks made in this popup can update its selection through
	 * setEspecieSelected.
	 */
	public FundosCotacoesDetalhePopup(Context context, PrivFundosCotacoesListar listar) {
		super(context);
		this.mListar = listar;
		init(context);
	}

	/**
	 * Inflates the layout and hooks the back button. On tablets only, it turns selected rows
	 * horizontal and gives their cells computed widths; on phones the rows keep their inflated
	 * form.
	 */
	private void init(final Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.layout_fundos_cotacoes_detalhe_popup, null, false);

		mFundoPicker = (PrivHomeDropDownFundos) thisView.findViewById(R.id.fundo_picker);
		// Back clicks go to this popup's own onClick, since the popup itself is passed as the
		// listener.
		thisView.findViewById(R.id.back).setOnClickListener(this);
		// Setting even a null listener marks the root as clickable, so taps on empty areas of the
		// popup are consumed by it and do not reach views underneath.
		thisView.setOnClickListener(null);
		
		if(LayoutUtils.isTablet(mContext)) {
			// Usable width is the window width minus side padding on both edges, and iSeps is half
			// that padding. Example: window 1280 and padding 40 give iWidth 1200 and iSeps 20. A
			// three-cell row then gets 280, 280 and 580, and a two-cell row gets 580 and 580.
			int iWidth = (int) (LayoutUtils.getWindowWidth(mContext) - ((mContext.getResources().getDimension(R.dimen.transf_side_padding)*2)));
			int iSeps = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2;
			
			//-- Container 1
			thisView.findViewById(R.id.item_container_1_cell_1).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_1_cell_2).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_1_cell_3).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			// Spacer widths give back what iSeps took from the cells. In the example, a three-cell
			// row loses 3 × 20 = 60 and its spacers add 20 + 40 = 60, so the row again totals
			// 1200.
			thisView.findViewById(R.id.item_container_1_cell_empty_1).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding)) / 2;
			thisView.findViewById(R.id.item_container_1_cell_empty_2).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_1)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 2
			thisView.findViewById(R.id.item_container_2_cell_1).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_2_cell_2).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_2_cell_3).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_2_cell_empty_1).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding)) / 2;
			thisView.findViewById(R.id.item_container_2_cell_empty_2).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_2)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 4
			thisView.findViewById(R.id.item_container_4_cell_1).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_4_cell_2).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_4_cell_empty).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_4)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 5
			thisView.findViewById(R.id.item_container_5_cell_1).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_5_cell_2).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_5_cell_3).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_5_cell_empty_1).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding)) / 2;
			thisView.findViewById(R.id.item_container_5_cell_empty_2).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_5)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 7
			thisView.findViewById(R.id.item_container_7_cell_1).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_7_cell_2).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_7_cell_empty).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_7)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 8
			thisView.findViewById(R.id.item_container_8_cell_1).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_8_cell_2).getLayoutParams().width = (int)(iWidth / 4) - iSeps;
			thisView.findViewById(R.id.item_container_8_cell_3).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_8_cell_empty_1).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding)) / 2;
			thisView.findViewById(R.id.item_container_8_cell_empty_2).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_8)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 10
			thisView.findViewById(R.id.item_container_10_cell_1).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_10_cell_2).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_10_cell_empty).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_10)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 11
			thisView.findViewById(R.id.item_container_11_cell_1).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_11_cell_2).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_11_cell_empty).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_11)).setOrientation(LinearLayout.HORIZONTAL);
			
			//-- Container 12
			thisView.findViewById(R.id.item_container_12_cell_1).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_12_cell_2).getLayoutParams().width = (int)(iWidth / 2) - iSeps;
			thisView.findViewById(R.id.item_container_12_cell_empty_1).getLayoutParams().width = ((int) mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((LinearLayout) thisView.findViewById(R.id.item_container_12)).setOrientation(LinearLayout.HORIZONTAL);
			
		} else {
			// Phones keep each container's inflated orientation and widths.
			Log.d(getClass().getName(), "Method init ---> else with empty body");
		}
		
	 }	
	
	/**
	 * Shows the loading indicator and asks the server for the fund quote list. When the list
	 * arrives, the fund whose id equals especieId is shown, or the first fund if none matches.
	 */
	public void initialize(long especieId) {
		LayoutUtils.showLoading(mContext);
		
		ViewTaskManager.launchTask(
			FundosViewModel.getCotacoesLista(
				new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						// Deregisters the finished task from ViewTaskManager under the same key it
						// was launched with.
						ViewTaskManager.removeTask(ViewTaskManagerEnum.FundosCotacoesListaTask);
						// A null from handleResponse skips every update below; the loading
						// indicator is still hidden at the end of the callback.
						CotacoesEspecieFundoOut resultOut = (CotacoesEspecieFundoOut)GeneralUtils.handleResponse(result, getContext());
						if(resultOut != null) {
							// -- Construir a lista de especies dos fundos de investimento
							mEspecieFundoList = new ArrayList<EspecieFundoObj>();
							// Funds from all families are concatenated in the order the server
							// sent them, so the picker lists them family by family.
							for(FundosByFamiliaObj familia : resultOut.getLstFundosFamilia())
								mEspecieFundoList.addAll(familia.getListaFundos());
							
							// Prefixes and the document flag come from the same response and are
							// stored by the five-argument initialize for later clicks and
							// downloads.
							String prefixoLinks = resultOut.getPrefixoLinks();
							String prefixoImages = resultOut.getPrefixoImages();
							boolean flgDeveresInfo = resultOut.isFlgDeveresInfo();
							
							// -- Encontrar a especie pedida
							EspecieFundoObj especie = null;
							if(mEspecieFundoList != null && mEspecieFundoList.size() > 0) {
								// The loop does not break. If several funds share the requested
								// id, the last one wins; if none matches, especie stays null and
								// the first fund is used below.
								for(EspecieFundoObj fundo : mEspecieFundoList) {
									if(fundo.getEspecieId() == especieId)
										especie = fundo;
								}
							}
							
							// An empty fund list leaves the popup untouched, since neither a match
							// nor a first element exists.
							if(especie != null || mEspecieFundoList.size() > 0)
								initialize(especie != null ? especie : mEspecieFundoList.get(0), mEspecieFundoList, prefixoLinks, prefixoImages, flgDeveresInfo);
						}
						LayoutUtils.hideLoading(mContext);
					}
				}
			),
			ViewTaskManagerEnum.FundosCotacoesListaTask
		);
	}
	
	/**
	 * Stores the data that later clicks and chart loads read, and fills the picker, preselecting
	 * the given fund by name; especie must be non-null because its name is read. The detail fields
	 * are filled only when the picker reports a pick through the listener from
	 * getDropDownFundoListener.
	 */
	public void initialize(EspecieFundoObj especie, List<EspecieFundoObj> especieFundoList, String prefixoLinks, String prefixoImages, boolean flgDeveresInfo) {
		this.mEspecie = especie;
		this.mEspecieFundoList = especieFundoList;
		this.mPrefixoLinks = prefixoLinks;
		this.mPrefixoImages = prefixoImages;
		this.mFlgDeveresInfo = flgDeveresInfo;
		
		// The picker gets a separate list, so adding to or removing from one list leaves the other
		// unchanged.
		List<EspecieFundoObj> lstFundos = new ArrayList<EspecieFundoObj>();
		for(EspecieFundoObj obj : mEspecieFundoList) {
			lstFundos.add(obj);
		}
		
		this.mFundoPicker.setList(lstFundos, especie.getNomeFundo(), true, getDropDownFundoListener());
	}
	
	/**
	 * Fills every detail field from the fund. The start date string is parsed and reformatted with
	 * the session's date format. The subscription and redemption amounts get the quote currency
	 * appended only when isNumberDouble accepts them. Charts load asynchronously, and the document
	 * buttons capture this fund for their click handlers.
	 */
	protected void loadEspecieFundo(final EspecieFundoObj especie) {

		((CGDTextView)thisView.findViewById(R.id.fundo_tipo_texto)).setText(especie.getTipoFundo());
		((CGDTextView)thisView.findViewById(R.id.data_texto)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(especie.getDataIniActividade())));
		((CGDTextView)thisView.findViewById(R.id.familia_texto)).setText(especie.getFamiliaDesc());
		((CGDTextView)thisView.findViewById(R.id.fundo_valor_texto)).setText(new MonetaryValue(especie.getCotacao().longValue(), 4).getValueString() + " " + especie.getMoedaCot());
		((CGDTextView)thisView.findViewById(R.id.investidor_texto)).setText(especie.getPerfilInvestidor());
		((CGDTextView)thisView.findViewById(R.id.escalao_texto)).setText(especie.getEscalaoRisco());
		((CGDTextView)thisView.findViewById(R.id.prazo_texto)).setText(especie.getPrazoIndicativo());
		((CGDTextView)thisView.findViewById(R.id.politica_texto)).setText(especie.getPoliticaInvestimento());
		((CGDTextView)thisView.findViewById(R.id.politica_rendimento_texto)).setText(especie.getPoliticaRendimentos());
		((CGDTextView)thisView.findViewById(R.id.subscricao_inicial_texto)).setText(especie.getSubscricaoMin());
		((CGDTextView)thisView.findViewById(R.id.subscricao_comissao_texto)).setText(especie.getComissaoSubscricao());
		((CGDTextView)thisView.findViewById(R.id.subscricao_valor_texto)).setText(especie.getValorUpSubscricao() + (GeneralUtils.isNumberDouble(especie.getValorUpSubscricao()) ? " " + especie.getMoedaCot() : ""));
		((CGDTextView)thisView.findViewById(R.id.resgate_comissao_texto)).setText(especie.getComissaoReg());
		((CGDTextView)thisView.findViewById(R.id.resgate_valor_texto)).setText(especie.getValorUpResg() + (GeneralUtils.isNumberDouble(especie.getValorUpResg()) ? " " + especie.getMoedaCot() : ""));
		
		((CGDTextView)thisView.findViewById(R.id.resgate_ano_ultimo_texto)).setText(especie.getRendUltAno());
		((CGDTextView)thisView.findViewById(R.id.resgate_ano_ultimo_2_texto)).setText(especie.getRendDoisAnos());
		((CGDTextView)thisView.findViewById(R.id.resgate_ano_ultimo_5_texto)).setText(especie.getRendCincoAnos());
		
		// - Carteira Chart
		if(especie.getGrafPieAsBool())
			new LoaderImageTask( (ImageView) thisView.findViewById(R.id.carteira_chart), (CGDTextView) thisView.findViewById(R.id.carteira_chart_noResults))
				.execute(mPrefixoImages + especie.getGrafPieLink());
		else {
			// Reached only when the pie flag is false, so the ternaries always pick the branch
			// that shows the no-results text and hides the chart.
			thisView.findViewById(R.id.carteira_chart_noResults).setVisibility(especie.getGrafPieAsBool() ? View.GONE : View.VISIBLE);
			thisView.findViewById(R.id.carteira_chart).setVisibility(especie.getGrafPieAsBool() ? View.VISIBLE : View.GONE);
		}
		
		// - Valor de Referencia
		if(especie.getGrafUpAsBool())
			new LoaderImageTask( (ImageView) thisView.findViewById(R.id.valor_evolucao_chart), (CGDTextView) thisView.findViewById(R.id.valor_evolucao_chart_noResults))
				.execute(mPrefixoImages + especie.getGrafUpLink());
		else {
			// Same as the pie chart: only the false case reaches here, showing the no-results text
			// for the reference value chart.
			thisView.findViewById(R.id.valor_evolucao_chart_noResults).setVisibility(especie.getGrafUpAsBool() ? View.GONE : View.VISIBLE);
			thisView.findViewById(R.id.valor_evolucao_chart).setVisibility(especie.getGrafUpAsBool() ? View.VISIBLE : View.GONE);
		}
		
		// - Prospectos e Relatorios
		if(mFlgDeveresInfo) {
			// With the document flag set, the simplified prospectus frame is hidden, and a button
			// that requests the fund's document from the server takes its place.
			thisView.findViewById(R.id.prospecto_simplificado_frame).setVisibility(View.GONE);
			thisView.findViewById(R.id.documento_ifi_frame).setVisibility(View.VISIBLE);
			thisView.findViewById(R.id.documento_ifi_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The fund's getIsInId value is sent as the document id.
						downloadDocumentoIfi(especie.getIsInId(), "download");
					}
				}
			);
		} else {
			thisView.findViewById(R.id.documento_ifi_frame).setVisibility(View.GONE);
			thisView.findViewById(R.id.prospecto_simplificado_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						//-- Open in HTML
						Uri uri = Uri.parse(mPrefixoLinks + especie.getProspSimpLink());
						// Opens the prefixed link with whatever app handles ACTION_VIEW for that
						// URI, typically a browser.
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						mContext.startActivity(intent);
					}
				}
			);
		}
		
		// Each remaining button is wired whether or not the document exists; the visibility calls
		// at the end hide the frames the fund lacks.
		thisView.findViewById(R.id.prospecto_completo_button).setOnClickListener(
			new OnClickListener() {
				@Override
				public void onClick(View view) {
					//-- Open in HTML
					Uri uri = Uri.parse(mPrefixoLinks + especie.getProspCompLink());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}
			}
		);
		
		thisView.findViewById(R.id.relatorio_semestral_button).setOnClickListener(
			new OnClickListener() {
				@Override
				public void onClick(View view) {
					//-- Open in HTML
					Uri uri = Uri.parse(mPrefixoLinks + especie.getRelSemestralLink());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}
			}
		);
		
		thisView.findViewById(R.id.relatorio_anual_button).setOnClickListener(
			new OnClickListener() {
				@Override
				public void onClick(View view) {
					//-- Open in HTML
					Uri uri = Uri.parse(mPrefixoLinks + especie.getRelAnualLink());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}
			}
		);
		
		// The shared no-results text shows only when the document flag is off and all four
		// prospectus and report flags are false.
		thisView.findViewById(R.id.prospectos_relatorios_noResults)
			.setVisibility((mFlgDeveresInfo || especie.getProspSimplAsBool() || especie.getProspCompAsBool() 
			|| especie.getRelSemestralAsBool() || especie.getRelAnualAsBool()) ? View.GONE : View.VISIBLE);
		
		// Skipped when the flag is set, because that branch above already hid the simplified
		// prospectus frame, and its availability flag must not show it again.
		if(! mFlgDeveresInfo)
			thisView.findViewById(R.id.prospecto_simplificado_frame).setVisibility(especie.getProspSimplAsBool() ? View.VISIBLE : View.GONE);
			
		thisView.findViewById(R.id.prospecto_completo_frame).setVisibility(especie.getProspCompAsBool() ? View.VISIBLE : View.GONE);
		thisView.findViewById(R.id.relatorio_semestral_frame).setVisibility(especie.getRelSemestralAsBool() ? View.VISIBLE : View.GONE);
		thisView.findViewById(R.id.relatorio_anual_frame).setVisibility(especie.getRelAnualAsBool() ? View.VISIBLE : View.GONE);

	}
	
	/**
	 * Requests the document through BolsaViewModel and opens the returned content with
	 * IntentUtils.openPdf. The loading indicator is hidden before the response is checked, so it
	 * also disappears when handleResponse yields null.
	 */
	public void downloadDocumentoIfi(final String cmvmId, final String email) {
		PrivOportunidadesStepGeneric.showLoading(mContext);
		ViewTaskManager.launchTask(
			BolsaViewModel.downloadDocIfi(
				cmvmId, email, new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						// Deregisters the finished download under the same key it was launched
						// with.
						ViewTaskManager.removeTask(ViewTaskManagerEnum.DownloadDocIfiTask);
						PrivOportunidadesStepGeneric.hideLoading(mContext);
						
						DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(result, mContext);
						if(documentoDownloadOut != null) {
							IntentUtils.openPdf(mContext, documentoDownloadOut.getDocumento());
						}
					}
				}
			),
			ViewTaskManagerEnum.DownloadDocIfiTask
		);
	}
	
	/**
	 * Builds the listener the picker calls on each choice. The listing, if any, is updated first,
	 * and then the details are redrawn for the picked fund.
	 */
	protected DropDownFundoListener getDropDownFundoListener() {
		return new DropDownFundoListener() {
			@Override
			public void fundoPicked(final EspecieFundoObj especieFundo) {
				if(mListar != null)
					mListar.setEspecieSelected(especieFundo);
				loadEspecieFundo(especieFundo);
			}
		};
	}
	
	public void setParent(ViewGroup view){
		this.parent = view;
	}
	
	public void show() {
		// Places the popup at 0,0 inside the container given to setParent.
		super.setView(thisView, parent, 0, 0);
	}
	
	public void show(int x, int y) {
		super.setView(thisView, parent, x, y);
	}
	
	@Override
	protected void display(){
		// Entry animation: a fade on tablets, a slide from the right on phones; the view is made
		// visible right after the animation starts.
		Animation anim;
		if(LayoutUtils.isTablet(mContext))
			anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		else
			anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		startAnimation(anim);
		setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hide(){
		// Plays the exit animation and dismisses the popup only once it ends, so the view stays
		// attached while animating out.
		Animation anim;
		if(LayoutUtils.isTablet(mContext))
			anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		else
			anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		anim.setAnimationListener(new AnimationListener() {	
			@Override
			public void onAnimationStart(Animation animation) { }
			@Override
			public void onAnimationRepeat(Animation animation) { }
			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissal is posted to the view's queue rather than run inside onAnimationEnd,
				// so the popup is removed after the animation callback returns.
				FundosCotacoesDetalhePopup.this.post(new Runnable() {
					@Override
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		startAnimation(anim);
	}

	@Override
	protected int getFinalX(View view, int x) {
		// Centres the view horizontally on x, clamped at the left edge. Example: x 500 and width
		// 300 give 350; x 100 would give −50, so 0 is returned.
		return (x - view.getMeasuredWidth() / 2) > 0 ? (x - view.getMeasuredWidth() / 2) : 0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		// Centres the view vertically on y the same way, clamped at the top: y 100 with height 400
		// gives 0.
		return (y - view.getMeasuredHeight() / 2) > 0 ? (y - view.getMeasuredHeight() / 2) : 0;
	}
	
	/**
	 * Downloads one chart image off the UI thread, then shows it scaled in its ImageView. If no
	 * image arrives, it shows the paired no-results text instead.
	 */
	private class LoaderImageTask extends AsyncTask<String, Void, Drawable> {
		 ImageView mImageView;
		 CGDTextView mNoResultsView;

		public LoaderImageTask(ImageView iv, CGDTextView noResultsView) {
			this.mImageView = iv;
			this.mNoResultsView = noResultsView;
		}
			  
		@Override
		protected Drawable doInBackground(String... urls) {
			// Runs in the background; any connection or read error is printed and leaves d null,
			// which onPostExecute turns into the no-results text.
			Drawable d = null;
			InputStream is = null;
		
			try {

				is = OpenHttpConnection(urls[0]);
				d = Drawable.createFromStream(is, "src name");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the stream in finally so it is released on both success and error paths.
				if(is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return d;
		}
		
		@Override
		protected void onPostExecute(Drawable d) {
			
			// Runs on the UI thread, so touching the views here is allowed.
			if(d != null){
				
				// Assumes the decoded drawable is a bitmap so it can be rescaled.
				Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
				
				// Scale it to the graphic dimensions
				d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, (int)getResources().getDimension(R.dimen.fundos_graphic_width), (int)getResources().getDimension(R.dimen.fundos_graphic_height), true));
			    
				// The image is scaled to the fixed chart width and height from resources, ignoring
				// its own aspect ratio, with filtering on.
				this.mImageView.setImageDrawable(d);
				this.mImageView.setVisibility(View.VISIBLE);
				this.mNoResultsView.setVisibility(View.GONE);
			} else {
				this.mImageView.setVisibility(View.GONE);
				this.mNoResultsView.setVisibility(View.VISIBLE);
			}
			// Hides the shared loading indicator after every chart task, whether the image loaded
			// or not.
			LayoutUtils.hideLoading(mContext);
			
			super.onPostExecute(d);
		}
				
		/** 
		 * Returns the response stream of a GET request, or null if the response is not HTTP 200
		 */
		private InputStream OpenHttpConnection(String strURL) throws IOException{
	        // Only the connect phase has a 5000 ms limit; the cast assumes an http or https URL.
	        InputStream inputStream = null;
	        URL url = new URL(strURL);
	        URLConnection conn = url.openConnection();
	        
	        HttpURLConnection httpConn = (HttpURLConnection)conn;
	        httpConn.setRequestMethod("GET");
	        httpConn.setConnectTimeout(5000);
	        httpConn.connect();
	        
	        int responseCode = httpConn.getResponseCode();                 
	        if (responseCode == HttpURLConnection.HTTP_OK){
	            inputStream = httpConn.getInputStream();
	        } else {
	            // Disconnecting here releases the connection, since no stream is returned for the
	            // caller to close.
	            httpConn.disconnect();
	        }
	        return inputStream;
		} 
	}	 
}
