/*
 * Shows the customer's global position as two ring charts, one for assets (activos) and one for
 * liabilities (passivos), for one currency at a time. Load fetches the position, starts a second
 * fetch of credit accounts, and fills the currency dropdown from the asset list. Picking a
 * currency calls fillData, which builds a name-to-balance table per side, converts it with
 * calcPercentagens and starts each RingGraphic. The legend list is built only when the graphic
 * reports it has finished, because legend colours are read from the rendered pie sections. Tapping
 * a category drills into its accounts, under a "see all" header that goes back. Tapping an account
 * stores a key in SessionCache and switches screen.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.afree.chart.entity.ChartEntity;
import org.afree.chart.entity.EntityCollection;
import org.afree.chart.entity.PieSectionEntity;
import org.afree.graphics.SolidColor;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.LegendaGraficoListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaActivos;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasTipoTratamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaPassivos;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaTipoTratamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.PosicaoGlobalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.CreditoListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ContasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.PosicaoGlobalViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.LegendaGrafico;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.RingGraphicsDawingSupllier;
import pt.cgd.caixadirecta.widgets.RingGraphic;

public class PrivPosicaoGlobal extends PrivHomeBaseView
{
	/**
	 * The view itself; its context is cast to PrivateHomeActivity for navigation, and its alpha is
	 * set to 0 on error.
	 */
	private View							thisView;
	
	/**
	 * Fractions of the window side used as the chart's edge length; for example, a 720 px portrait
	 * width on a phone gives (int)(720 * 0.85) = 612 px.
	 */
	private final float						GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE	= 0.85f;
	private final float						GRAPHIC_SIZE_PERCENTAGE_TABLET		= 0.65f;
	/**
	 * Set once in initLayout to the tablet or smartphone fraction; read by initGraphic.
	 */
	private float							GRAPHIC_SIZE_PERCENTAGE;
	/**
	 * Filled by Load; the dropdown's selected index is used directly as an index into this list.
	 */
	private List<ListaActivos>				mListActivos;
	/**
	 * Never indexed by the dropdown; entries are matched to the selected asset entry by currency
	 * code.
	 */
	private List<ListaPassivos>				mListPassivos;
	/**
	 * Filled asynchronously by getListaContas and may still be null when a liability row is
	 * tapped; getContaCredito then returns null and no navigation happens.
	 */
	private List<ListaContas>				mListContasCredito;
	/**
	 * Category list of the side most recently drilled into, set by the two detail methods.
	 */
	private List<ListaTipoTratamento>		listaTipoTratamentoDetalhe;
	private ListView						mListaLegendaActivo;
	private ListView						mListaLegendaPassivo;
	private DropDownBox						mDropDownCurrency;
	private RingGraphic						mGraphicActivos;
	private RingGraphic						mGraphicPassivos;
	/**
	 * Progress views stay visible from chart start until the legend list is attached.
	 */
	private View							mProgressLegendasActivos;
	private View							mProgressLegendasPassivos;
	private TextView						mGraphicActivosTitle;
	private TextView						mGraphicPassivosTitle;
	private TextView						mContraValorActivos;
	private TextView						mContraValorPassivos;
	/**
	 * "See all" header views inflated by drawLegendasDetalhe, kept so that resetLayout* and
	 * drawLegendas can remove them from the list later.
	 */
	private View							mVertodosActivos;
	private View							mVertodosPassivos;
	private LayoutInflater					mLayoutInflater;
	
	/**
	 * Side tags passed to drawLegendas and drawLegendasDetalhe so one method can serve both lists.
	 */
	private final int						ACTIVOS								= 1;
	private final int						PASSIVOS							= 2;
	
	public PrivPosicaoGlobal(Context context)
	{
		super(context);
		mLayoutId = R.layout.view_priv_posicao_global;
	}
	
	public PrivPosicaoGlobal(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mLayoutId = R.layout.view_priv_posicao_global;
	}
	
	public PrivPosicaoGlobal(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_priv_posicao_global;
	}
	
	@Override
	public void Load(PrivHomeBaseViewListener listener)
	{
		// The base Load runs first, before the loading overlay and the server task are started.
		super.Load(listener);
		
		// The overlay is hidden at the end of the callback on both the success and the error path.
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(PosicaoGlobalViewModel.getPosicaoGlobal(new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				// An empty message result is treated as success; any other text goes to showError.
				if (result.getMessageResult().equals(""))
				{
					// Credit accounts are fetched in a separate task, so they may arrive before or
					// after the charts are drawn.
					getListaContas();
					
					PosicaoGlobalOut resultOut = (PosicaoGlobalOut) result.getOutResult();
					if (resultOut != null)
					{
						
						mListActivos = resultOut.getListaActivos();
						mListPassivos = resultOut.getListaPassivos();
						
						// Only the asset list feeds the currency dropdown; liabilities for a
						// currency are found later by matching currency codes.
						setMoedas(mListActivos);
					}
				}
				else
				{
					showError(result);
				}
				
				LayoutUtils.hideLoading(mContext);
			}
		}), ViewTaskManager.ViewTaskManagerEnum.PosicaoGlobalTask);
	}
	
	private void getListaContas()
	{
		ViewTaskManager.launchTask(ContasViewModel.getListaContasCreditoTask(SessionCache.getSelectedAccountChave(), new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				// The task is removed and loadCompleted is signalled before the response is
				// checked, so completion is reported even when the call failed.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
				mListener.loadCompleted();
				
				// A null result leaves mListContasCredito unchanged.
				CreditoListaOut resultOut = (CreditoListaOut) GeneralUtils.handleResponse(result, getContext());
				if (resultOut != null)
				{
					// An empty credit list also leaves the field as it was, possibly still null.
					if (resultOut.getListaCreditos().size() > 0)
					{
						List<ListaContas> lc = new ArrayList<ListaContas>();
						
						for (Conta c : resultOut.getListaCreditos())
						{
							// Copies each Conta into a ListaContas so that getContaCredito can
							// match it later by account number and hand back its key.
							ListaContas lco = new ListaContas();
							lco.setChave(c.getKey());
							lco.setChaveSldDO(c.getKeySaldosDO());
							lco.setDescricao(c.getDescription());
							lco.setNumeroConta(c.getNumeroConta());
							lco.setTipoConta(c.getTipoConta());
							
							lc.add(lco);
						}
						
						mListContasCredito = lc;
					}
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void initLayout(Context context)
	{
		super.initLayout(context);
		
		thisView = (View) this;
		mListaLegendaActivo = (ListView) this.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas);
		mListaLegendaPassivo = (ListView) this.findViewById(R.id.privhome_posicaoglobal_passivos_lista_legendas);
		mListaLegendaActivo.setFocusable(false);
		mListaLegendaActivo.setFocusableInTouchMode(false);
		mListaLegendaPassivo.setFocusable(false);
		mListaLegendaPassivo.setFocusableInTouchMode(false);
		
		mDropDownCurrency = (DropDownBox) this.findViewById(R.id.dropdown_currency);
		// The dropdown title is a fixed string, not a Literals label.
		mDropDownCurrency.setTitle("Lista de Moedas");
		
		mGraphicActivos = (RingGraphic) this.findViewById(R.id.graphic_activos);
		mGraphicPassivos = (RingGraphic) this.findViewById(R.id.graphic_passivos);
		
		// Forces software rendering of both ring charts on API levels where hardware acceleration
		// exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			mGraphicActivos.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mGraphicPassivos.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		mProgressLegendasActivos = (View) findViewById(R.id.privhome_posicaoglobal_progress_legendas_activos);
		mProgressLegendasPassivos = (View) findViewById(R.id.privhome_posicaoglobal_progress_legendas_passivos);
		
		mGraphicActivosTitle = (TextView) findViewById(R.id.graphic_activos_title);
		mGraphicPassivosTitle = (TextView) findViewById(R.id.graphic_passivos_title);
		
		mContraValorActivos = (TextView) findViewById(R.id.saldo_contabilistico_activos_contravalor);
		mContraValorPassivos = (TextView) findViewById(R.id.saldo_contabilistico_passivos_contravalor);
		
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Picks the size fraction once per layout; initGraphic multiplies the window side by it.
		if (LayoutUtils.isTablet(context))
		{
			GRAPHIC_SIZE_PERCENTAGE = GRAPHIC_SIZE_PERCENTAGE_TABLET;
		}
		else
		{
			GRAPHIC_SIZE_PERCENTAGE = GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE;
		}
	}
	
	/**
	 * Compares trimmed account numbers and returns the first match. Returns null when the credit
	 * list has not loaded yet or when nothing matches.
	 */
	private ListaContas getContaCredito(String contaOrigem)
	{
		if (mListContasCredito != null)
			for (ListaContas contas : mListContasCredito)
			{
				if (contas.getNumeroConta().trim().equals(contaOrigem.trim()))
				{
					return contas;
				}
			}
		
		return null;
	}
	
	/**
	 * item_index is the currency index into mListActivos. The flags choose which side is redrawn:
	 * the currency dropdown passes both, and a "see all" header passes only its own side.
	 */
	private void fillData(int item_index, boolean drawActivos, boolean drawPassivos)
	{
		// Read even when only liabilities are drawn, because the liability entry is found by this
		// entry's currency.
		ListaActivos activos = mListActivos.get(item_index);
		ListaPassivos passivos = null;
		
		final List<ListaTipoTratamento> listTipoTratamentoActivos = activos.getListaTipoTratamento();
		List<ListaTipoTratamento> listTipoTratamentoPassivos = null;
		final Hashtable<String, MonetaryValue> hashActivos = new Hashtable<String, MonetaryValue>();
		final Hashtable<String, MonetaryValue> hashPassivos = new Hashtable<String, MonetaryValue>();
		double activosPositivos = 0;
		double passivosPositivos = 0;
		
		if (drawActivos)
		{
			resetLayoutActivos();
			
			// With a single currency, the dropdown is hidden and that currency is written into
			// both titles instead.
			if (mListActivos.size() == 1)
			{
				mGraphicActivosTitle.setText(Literals.getLabel(getContext(), "consultaPosicaoGlobal.activossemvalor") + " " + Literals.getLabel(getContext(), "consultaPosicaoGlobal.valoresem").replace("[currency]", mListActivos.get(0).getMoeda()));
				mGraphicPassivosTitle.setText(Literals.getLabel(getContext(), "consultaPosicaoGlobal.passivossemvalor") + " " + Literals.getLabel(getContext(), "consultaPosicaoGlobal.valoresem").replace("[currency]", mListActivos.get(0).getMoeda()));
				
				mDropDownCurrency.setVisibility(View.GONE);
			}
			else
			{
				mGraphicActivosTitle.setText(Literals.getLabel(getContext(), "consultaPosicaoGlobal.activossemvalor"));
				mGraphicPassivosTitle.setText(Literals.getLabel(getContext(), "consultaPosicaoGlobal.passivossemvalor"));
				mDropDownCurrency.setVisibility(View.VISIBLE);
			}
			
			// Keys are category names, so a repeated name overwrites the earlier balance. Only
			// positive balances count toward the total; for example, 300, 100 and -50 give
			// activosPositivos = 400.
			for (ListaTipoTratamento listaTipoTratamento : listTipoTratamentoActivos)
			{
				hashActivos.put(listaTipoTratamento.getNome(), listaTipoTratamento.getSaldoContabilistico());
				if (listaTipoTratamento.getSaldoContabilistico().getValue() > 0)
					activosPositivos += listaTipoTratamento.getSaldoContabilistico().getValue();
			}
			
			// The asset side is shown if the overall balance or any category balance is positive;
			// otherwise its wrapper and progress are hidden.
			if (activos.getSaldoContabilistico().getValue() > 0 || activosPositivos > 0)
			{
				findViewById(R.id.graphic_activos_leftwrapper).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.saldo_contabilistico_activos_valor)).setText(activos.getSaldoContabilistico().getValueString());
				
				if (activos.getSaldoContabilisticoEuros() != null)
				{
					// The euro counter-value line appears only when that value exists and is
					// positive.
					if (activos.getSaldoContabilisticoEuros().getValueDecimal() > 0)
					{
						mContraValorActivos.setText(activos.getSaldoContabilisticoEuros().getValueString() + Literals.getLabel(getContext(), "currency.eur"));
						mContraValorActivos.setVisibility(View.VISIBLE);
					}
					else
					{
						mContraValorActivos.setVisibility(View.GONE);
					}
				}
				else
				{
					mContraValorActivos.setVisibility(View.GONE);
				}
				
				mProgressLegendasActivos.setVisibility(View.VISIBLE);
				// The legend is built in the finish callback, not here, because setLegendasColor
				// needs the chart's rendered pie-section entities.
				initGraphic(mGraphicActivos, (TextView) findViewById(R.id.saldo_contabilistico_activos_valor), calcPercentagens(hashActivos, activosPositivos));
				mGraphicActivos.setRingGraphicListener(new RingGraphic.RingGraphicListener()
				{
					@Override
					public void RingGraphicFinished()
					{
						// drawLegendas does nothing if the list already has an adapter with items;
						// resetLayoutActivos cleared it above.
						drawLegendas(ACTIVOS, mListaLegendaActivo, mGraphicActivos, hashActivos, listTipoTratamentoActivos, mProgressLegendasActivos);
					}
				});
			}
			else
			{
				findViewById(R.id.graphic_activos_leftwrapper).setVisibility(View.GONE);
				mProgressLegendasActivos.setVisibility(View.GONE);
			}
		}
		
		if (drawPassivos)
		{
			resetLayoutPassivos();
			
			// Takes the first liability entry whose currency equals the asset currency. With no
			// match, the side stays hidden by resetLayoutPassivos and only the progress view is
			// hidden.
			for (ListaPassivos item : mListPassivos)
			{
				if (item.getMoeda().equals(activos.getMoeda()))
				{
					passivos = item;
					break;
				}
			}
			
			if (passivos != null)
			{
				listTipoTratamentoPassivos = passivos.getListaTipoTratamento();
				for (ListaTipoTratamento listaTipoTratamento : listTipoTratamentoPassivos)
				{
					hashPassivos.put(listaTipoTratamento.getNome(), listaTipoTratamento.getSaldoContabilistico());
					if (listaTipoTratamento.getSaldoContabilistico().getValue() > 0)
						passivosPositivos += listaTipoTratamento.getSaldoContabilistico().getValue();
				}
				
				findViewById(R.id.graphic_passivos_leftwrapper).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.saldo_contabilistico_passivos_valor)).setText(passivos.getSaldoContabilistico().getValueString());
				
				if (passivos.getSaldoContabilisticoEuros() != null)
				{
					if (passivos.getSaldoContabilisticoEuros().getValueDecimal() > 0)
					{
						mContraValorPassivos.setText(passivos.getSaldoContabilisticoEuros().getValueString() + Literals.getLabel(getContext(), "currency.eur"));
						mContraValorPassivos.setVisibility(View.VISIBLE);
					}
					else
					{
						mContraValorPassivos.setVisibility(View.GONE);
					}
				}
				else
				{
					mContraValorPassivos.setVisibility(View.GONE);
				}
				
				mProgressLegendasPassivos.setVisibility(View.VISIBLE);
				initGraphic(mGraphicPassivos, (TextView) findViewById(R.id.saldo_contabilistico_passivos_valor), calcPercentagens(hashPassivos, passivosPositivos));
				
				// Copied into a final local because the anonymous listener can only capture final
				// variables, and the original local is assigned twice.
				final List<ListaTipoTratamento> listTipoTratamentoPassivos2 = listTipoTratamentoPassivos;
				
				mGraphicPassivos.setRingGraphicListener(new RingGraphic.RingGraphicListener()
				{
					@Override
					public void RingGraphicFinished()
					{
						drawLegendas(PASSIVOS, mListaLegendaPassivo, mGraphicPassivos, hashPassivos, listTipoTratamentoPassivos2, mProgressLegendasPassivos);
					}
				});
			}
			else
			{
				// esconder progress do grafico pq não ha passivos
				
				mProgressLegendasPassivos.setVisibility(View.GONE);
			}
		}
		
		this.findViewById(R.id.privhome_posicaoglobal_content_container).setVisibility(View.VISIBLE);
	}
	
	/**
	 * item_index is a category's position in the selected currency's category list, taken from
	 * LegendaGrafico.getIndex. The currency comes from the dropdown, not from a parameter.
	 */
	private void fillDataDetalheActivos(int item_index)
	{
		int selectedIndex = mDropDownCurrency.getSelectedIndex();
		
		listaTipoTratamentoDetalhe = mListActivos.get(selectedIndex).getListaTipoTratamento();
		final ListaTipoTratamento listaTipoTratamento = listaTipoTratamentoDetalhe.get(item_index);
		
		final Hashtable<String, MonetaryValue> hashContas = new Hashtable<String, MonetaryValue>();
		double total = 0;
		
		// Clearing the adapter lets drawLegendasDetalhe pass its empty-adapter check and rebuild
		// the list.
		mListaLegendaActivo.setAdapter(null);
		
		List<ListaContasTipoTratamento> contasTipoTratamentoList = listaTipoTratamento.getListaContasTipoTratamento();
		for (ListaContasTipoTratamento contasTipoTratamento : contasTipoTratamentoList)
		{
			// Key format is number or description, account type and branch, joined by line
			// separators. getLegendasFromListaContasTipoTratamento builds the same string, so
			// chart section keys and legend names match in setLegendasColor.
			String legenda_nome = contasTipoTratamento.getNumeroContaOuDescritivo() + System.getProperty("line.separator") + contasTipoTratamento.getTipoConta() + System.getProperty("line.separator") + contasTipoTratamento.getAgencia();
			
			hashContas.put(legenda_nome, contasTipoTratamento.getSaldoContabilistico());
			// Only positive balances make up the total, so accounts with negative balances get 0%
			// in calcPercentagens.
			if (contasTipoTratamento.getSaldoContabilistico().getValue() > 0)
				total += Math.abs(contasTipoTratamento.getSaldoContabilistico().getValue());
		}
		
		findViewById(R.id.graphic_activos_leftwrapper).setVisibility(View.VISIBLE);
		
		((CGDTextView) findViewById(R.id.saldo_contabilistico_activos_valor)).setText(listaTipoTratamento.getSaldoContabilistico().getValueString());
		mProgressLegendasActivos.setVisibility(View.VISIBLE);
		// The same chart view is reused; it now shows accounts of one category instead of
		// categories.
		initGraphic(mGraphicActivos, (CGDTextView) findViewById(R.id.saldo_contabilistico_activos_valor), calcPercentagens(hashContas, total));
		
		mGraphicActivos.setRingGraphicListener(new RingGraphic.RingGraphicListener()
		{
			@Override
			public void RingGraphicFinished()
			{
				drawLegendasDetalhe(ACTIVOS, mListaLegendaActivo, mGraphicActivos, hashContas, listaTipoTratamento, mProgressLegendasActivos);
			}
		});
	}
	
	private void fillDataDetalhePassivos(int item_index)
	{
		// The currency comes from the activos dropdown and is matched in mListPassivos by
		// currency code.
		int selectedIndex = mDropDownCurrency.getSelectedIndex();
		
		ListaPassivos passivos = null;
		// Takes the first liability entry whose currency equals that of the selected asset entry.
		for (ListaPassivos item : mListPassivos)
		{
			if (item.getMoeda().equals(mListActivos.get(selectedIndex).getMoeda()))
			{
				passivos = item;
				break;
			}
		}
		listaTipoTratamentoDetalhe = passivos.getListaTipoTratamento();
		final ListaTipoTratamento listaTipoTratamento = listaTipoTratamentoDetalhe.get(item_index);
		
		final Hashtable<String, MonetaryValue> hashContas = new Hashtable<String, MonetaryValue>();
		double total = 0;
		
		// Cleared for the same reason as the asset list: drawLegendasDetalhe only fills an empty
		// list.
		mListaLegendaPassivo.setAdapter(null);
		
		List<ListaContasTipoTratamento> contasTipoTratamentoList = listaTipoTratamento.getListaContasTipoTratamento();
		for (ListaContasTipoTratamento contasTipoTratamento : contasTipoTratamentoList)
		{
			// Same three-part key as in fillDataDetalheActivos, so section colours can be matched
			// to legends.
			String legenda_nome = contasTipoTratamento.getNumeroContaOuDescritivo() + System.getProperty("line.separator") + contasTipoTratamento.getTipoConta() + System.getProperty("line.separator") + contasTipoTratamento.getAgencia();
			
			hashContas.put(legenda_nome, contasTipoTratamento.getSaldoContabilistico());
			if (contasTipoTratamento.getSaldoContabilistico().getValue() > 0)
				total += Math.abs(contasTipoTratamento.getSaldoContabilistico().getValue());
		}
		
		findViewById(R.id.graphic_passivos_leftwrapper).setVisibility(View.VISIBLE);
		
		((CGDTextView) findViewById(R.id.saldo_contabilistico_passivos_valor)).setText(listaTipoTratamento.getSaldoContabilistico().getValueString());
		mProgressLegendasPassivos.setVisibility(View.VISIBLE);
		// Percentages here are shares of the positive account balances within the tapped liability
		// category.
		initGraphic(mGraphicPassivos, (CGDTextView) findViewById(R.id.saldo_contabilistico_passivos_valor), calcPercentagens(hashContas, total));
		
		mGraphicPassivos.setRingGraphicListener(new RingGraphic.RingGraphicListener()
		{
			@Override
			public void RingGraphicFinished()
			{
				drawLegendasDetalhe(PASSIVOS, mListaLegendaPassivo, mGraphicPassivos, hashContas, listaTipoTratamento, mProgressLegendasPassivos);
			}
		});
	}
	
	/**
	 * Sizes the chart square from the window and gives it the percentage map. In portrait (real
	 * width < real height) the width is used, otherwise the height; for example, a 1280 x 800
	 * landscape tablet gives (int)(800 * 0.65) = 520 px.
	 */
	private void initGraphic(RingGraphic graphic, TextView label, Hashtable<String, Double> hash)
	{
		int graphicSize = 0;
		
		TypedValue outValue = new TypedValue();
		getContext().getResources().getValue(R.integer.priv_posicaoglobal_graphicsize_percentage, outValue, true);
		
		if (LayoutUtils.getRealWindowWidth(getContext()) < LayoutUtils.getRealWindowHeight(getContext()))
		{
			graphicSize = (int) (LayoutUtils.getWindowWidth(getContext()) * GRAPHIC_SIZE_PERCENTAGE);
		}
		else
		{
			graphicSize = (int) (LayoutUtils.getWindowHeight(getContext()) * GRAPHIC_SIZE_PERCENTAGE);
		}
		
		graphic.setbackgroundColor(getContext().getResources().getColor(R.color.transparent));
		// The graphic and its parent are both set to the same square size.
		graphic.getLayoutParams().width = graphicSize;
		graphic.getLayoutParams().height = graphicSize;
		
		((View) graphic.getParent()).getLayoutParams().width = graphicSize;
		((View) graphic.getParent()).getLayoutParams().height = graphicSize;
		
		// Chart data is set before the parent is made visible; resetLayout* hides that parent.
		graphic.initGraphic(hash);
		((ViewGroup) graphic.getParent()).setVisibility(View.VISIBLE);
		
		// The centre balance label is sized to fit half the chart's edge.
		LayoutUtils.resizeText(label, (graphicSize / 2), getContext());
	}
	
	/**
	 * Builds the category legend only into an empty list. The "see all" header is removed first,
	 * so list positions line up with the legendas indexes in the click handler.
	 */
	private void drawLegendas(final int type, ListView container, RingGraphic graphic, Hashtable<String, MonetaryValue> valores, List<ListaTipoTratamento> listTipoTratamento, View progressbar)
	{
		if (container.getAdapter() == null || container.getAdapter().getCount() <= 0)
		{
			final List<LegendaGrafico> legendas = getLegendasFromListaTipoTratamento(graphic, valores, listTipoTratamento);
			if (type == ACTIVOS)
			{
				container.removeHeaderView(mVertodosActivos);
			}
			else if (type == PASSIVOS)
			{
				container.removeHeaderView(mVertodosPassivos);
			}
			
			container.setAdapter(new LegendaGraficoListAdapter(legendas, getContext()));
			container.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					if (type == ACTIVOS)
					{
						// getIndex gives the category's position in the currency's category list,
						// which the detail method indexes again.
						fillDataDetalheActivos(legendas.get(position).getIndex());
					}
					else if (type == PASSIVOS)
					{
						fillDataDetalhePassivos(legendas.get(position).getIndex());
					}
				}
			});
			progressbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the account legend for one category under a freshly inflated "see all" header. Each
	 * row click either navigates to another screen or does nothing.
	 */
	private void drawLegendasDetalhe(final int type, ListView container, RingGraphic graphic, Hashtable<String, MonetaryValue> valores, final ListaTipoTratamento tipoTratamento, View progressbar)
	{
		if (container.getAdapter() == null || container.getAdapter().getCount() <= 0)
		{
			View auxVertodos = mLayoutInflater.inflate(R.layout.layout_privposicaogloal_legenda_item_ver_todos, null);
			auxVertodos.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View arg0)
				{
					// Redraws only this side's categories for the currently selected currency,
					// leaving the other chart as it is.
					fillData(mDropDownCurrency.getSelectedIndex(), type == ACTIVOS, type == PASSIVOS);
				}
			});
			if (type == ACTIVOS)
			{
				mVertodosActivos = auxVertodos;
			}
			else if (type == PASSIVOS)
			{
				mVertodosPassivos = auxVertodos;
			}
			
			final List<LegendaGrafico> legendas = getLegendasFromListaContasTipoTratamento(graphic, valores, tipoTratamento);
			// The adapter is cleared before addHeaderView because older ListView versions reject a
			// header added after an adapter is set.
			container.setAdapter(null);
			container.addHeaderView(auxVertodos);
			container.setAdapter(new LegendaGraficoListAdapter(legendas, getContext()));
			progressbar.setVisibility(View.GONE);
			
			container.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					LegendaGrafico clicked;
					// the list has a header view, so item positions are shifted by one
					int i = position - 1;
					if (type == ACTIVOS)
					{
						// Asset rows whose type equals that literal, or whose category code is
						// "07", store the origin account and open the portfolio list. Other asset
						// rows with an account key open the accounts screen.
						clicked = legendas.get(i);
						if (clicked.getCodigoTipoTratamento() == null)
						{
							if (clicked.getTipoConta().equals("CONTA DE ACTIVOS FINANCEIROS"))
							{
								SessionCache.contaActivosFinanceiros = legendas.get(i).getContaOrigem();
								((PrivateHomeActivity) thisView.getContext()).goToView(PrivBolsaCarteiraListar.class.getSimpleName());
							}
						}
						else
						{
							if (clicked.getCodigoTipoTratamento().equals("07"))
							{
								SessionCache.contaActivosFinanceiros = legendas.get(i).getContaOrigem();
								((PrivateHomeActivity) thisView.getContext()).goToView(PrivBolsaCarteiraListar.class.getSimpleName());
							}
						}
						
						// This check excludes exactly the cases handled above, so a single tap
						// never triggers both navigations.
						if (clicked.getAccountKey() != null && !"07".equals(clicked.getCodigoTipoTratamento()) && !clicked.getTipoConta().equals("CONTA DE ACTIVOS FINANCEIROS"))
						{
							SessionCache.setSelectedAccountChave(clicked.getAccountKey());
							((PrivateHomeActivity) thisView.getContext()).goToView(PrivContas.class.getSimpleName());
						}
						
					}
					else if (type == PASSIVOS)
					{
						// Liability rows branch on the category code: "31" opens cards with the
						// card account key, and "04" opens credits. With no code, the credit
						// account key is looked up by origin account number.
						clicked = legendas.get(i);
						if (clicked.getCodigoTipoTratamento() != null)
						{
							if (clicked.getCodigoTipoTratamento().equals("31"))
							{
								SessionCache.setSelectedCardAccountChave(clicked.getAccountKey());
								((PrivateHomeActivity) thisView.getContext()).goToView(PrivCartoes.class.getSimpleName());
							}
							if (clicked.getCodigoTipoTratamento().equals("04"))
							{
								SessionCache.setSelectedAccountChave(clicked.getAccountKey());
								((PrivateHomeActivity) thisView.getContext()).goToView(PrivCreditos.class.getSimpleName());
							}
						}
						else
						{
							// This lookup needs getListaContas to have finished; before that it
							// finds nothing and the tap is ignored.
							ListaContas conta = getContaCredito(legendas.get(i).getContaOrigem());
							if (conta != null)
							{
								SessionCache.setSelectedAccountChave(conta.getChave());
								((PrivateHomeActivity) thisView.getContext()).goToView(PrivCreditos.class.getSimpleName());
							}
						}
					}
				}
			});
			
			progressbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The header is removed before the adapter is cleared, then the wrapper and graphic parent are
	 * hidden until a redraw shows them again.
	 */
	private void resetLayoutActivos()
	{
		if (mVertodosActivos != null)
			mListaLegendaActivo.removeHeaderView(mVertodosActivos);
		
		mListaLegendaActivo.setAdapter(null);
		
		findViewById(R.id.graphic_activos_leftwrapper).setVisibility(View.GONE);
		((View) mGraphicActivos.getParent()).setVisibility(View.GONE);
	}
	
	/**
	 * Mirrors resetLayoutActivos for the liability list and chart.
	 */
	private void resetLayoutPassivos()
	{
		if (mVertodosPassivos != null)
			mListaLegendaPassivo.removeHeaderView(mVertodosPassivos);
		
		mListaLegendaPassivo.setAdapter(null);
		
		findViewById(R.id.graphic_passivos_leftwrapper).setVisibility(View.GONE);
		((View) mGraphicPassivos.getParent()).setVisibility(View.GONE);
	}
	
	/**
	 * Builds one dropdown label per asset entry, in list order, and preselects the last entry
	 * whose currency is EUR in any case. For example, [USD, EUR, GBP] preselects 1, and with no
	 * EUR entry the first one is preselected.
	 */
	private void setMoedas(List<ListaActivos> activosEur)
	{
		int eurCurrency = 0;
		int i = 0;
		List<String> moedas = new ArrayList<String>();
		
		for (ListaActivos item : activosEur)
		{
			if (!moedas.contains(item.getMoeda()))
			{
				// The label adds a translated prefix to the currency code; a picked index is used
				// as an index into mListActivos.
				moedas.add(Literals.getLabel(getContext(), "consultaPosicaoGlobal.em") + " " + item.getMoeda());
			}
			
			if (item.getMoeda().equalsIgnoreCase("EUR"))
			{
				eurCurrency = i;
			}
			
			i++;
		}
		
		mDropDownCurrency.setList(moedas, eurCurrency, new DropDownBox.DropDownListener()
		{
			@Override
			public void itemPicked(int itemSelected, Object object)
			{
				// A picked currency redraws both sides.
				fillData(itemSelected, true, true);
			}
		});
	}
	
	/**
	 * Maps each key to its share of total as a percentage rounded to two decimals. For example,
	 * values 300, 100 and -50 with total 400 give 75.0, 25.0 and 0.0.
	 */
	public static Hashtable<String, Double> calcPercentagens(Hashtable<String, MonetaryValue> hashValores, double total)
	{
		Hashtable<String, Double> hashPercentagens = new Hashtable<String, Double>();
		
		// With no positive total, the first key from the Hashtable's unordered key set gets 100%
		// and the others are left out. An empty input gives an empty map.
		if (total <= 0)
		{
			Iterator<String> iterator = hashValores.keySet().iterator();
			if (iterator.hasNext())
			{
				final String key = iterator.next();
				hashPercentagens.put(key, 100.0);
			}
		}
		else
		{
			for (String key : hashValores.keySet())
			{
				MonetaryValue valor = hashValores.get(key);
				double d = 0;
				
				// Negative or zero values count as 0%.
				if (valor.getValue() > 0)
					d = valor.getValue();
				
				// The US symbols give a dot decimal separator, so Double.valueOf can parse the
				// formatted text; for example, 100/300 gives 33.333... and then "33.33".
				DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
				double valorPercentagem = Double.valueOf(twoDForm.format((d / total) * 100.0));
				hashPercentagens.put(key, valorPercentagem);
			}
		}
		
		return hashPercentagens;
	}
	
	/**
	 * Builds one legend entry per category in list order. The index is the position indexOf
	 * returns, which is the first element equal to the category.
	 */
	private List<LegendaGrafico> getLegendasFromListaTipoTratamento(RingGraphic graphic, Hashtable<String, MonetaryValue> valores, List<ListaTipoTratamento> listTipoTratamento)
	{
		List<LegendaGrafico> legendas = new ArrayList<LegendaGrafico>();
		
		for (ListaTipoTratamento tipoTratamento : listTipoTratamento)
		{
			LegendaGrafico legenda = new LegendaGrafico();
			legenda.setNome(tipoTratamento.getNome());
			legenda.setValor(tipoTratamento.getSaldoContabilistico());
			legenda.setContraValor(tipoTratamento.getSaldoContabilisticoEuros());
			legenda.setIndex(listTipoTratamento.indexOf(tipoTratamento));
			
			legendas.add(legenda);
		}
		
		// Colours are assigned after all entries exist, because they are matched by name against
		// the chart's sections.
		setLegendasColor(graphic, valores, legendas);
		
		return legendas;
	}
	
	private List<LegendaGrafico> getLegendasFromListaContasTipoTratamento(RingGraphic graphic, Hashtable<String, MonetaryValue> valores, ListaTipoTratamento tipoTratamentoDetalhe)
	{
		List<LegendaGrafico> legendas = new ArrayList<LegendaGrafico>();
		
		int i = 0;
		
		List<ListaContasTipoTratamento> listContasTipoTratamento = tipoTratamentoDetalhe.getListaContasTipoTratamento();
		for (ListaContasTipoTratamento tipoTratamento : listContasTipoTratamento)
		{
			// Must stay identical to the keys built in the detail methods, or the colour lookup by
			// section key finds no legend.
			String legenda_nome = tipoTratamento.getNumeroContaOuDescritivo() + System.getProperty("line.separator") + tipoTratamento.getTipoConta() + System.getProperty("line.separator") + tipoTratamento.getAgencia();
			
			LegendaGrafico legenda = new LegendaGrafico();
			legenda.setNome(legenda_nome);
			legenda.setValor(tipoTratamento.getSaldoContabilistico());
			legenda.setContraValor(tipoTratamento.getSaldoContabilisticoEuros());
			legenda.setIndex(i);
			legenda.setContaOrigem(tipoTratamento.getNumeroContaOuDescritivo());
			legenda.setTipoConta(tipoTratamento.getTipoConta());
			legenda.setAccountKey(tipoTratamento.getChaveConta());
			// Every entry gets the category's code, not a per-account code, so the click handler
			// branches on the category.
			legenda.setCodigoTipoTratamento(tipoTratamentoDetalhe.getCodigoTipoTratamento());
			
			legendas.add(legenda);
			i++;
		}
		
		setLegendasColor(graphic, valores, legendas);
		
		return legendas;
	}
	
	/**
	 * First copies each pie section's colour to the legend with the same name, advancing the
	 * supplier once per section. Legends that got no colour, still 0, then take the supplier's
	 * next colours in order.
	 */
	private void setLegendasColor(RingGraphic graphic, Hashtable<String, MonetaryValue> valores, List<LegendaGrafico> legendasArray)
	{
		RingGraphicsDawingSupllier drawerSupplier = new RingGraphicsDawingSupllier();
		
		EntityCollection graphicEntites = graphic.getChartRenderingInfo().getEntityCollection();
		
		for (int i = 0; i < graphicEntites.getEntityCount(); i++)
		{
			ChartEntity chartEntity = graphicEntites.getEntity(i);
			if (chartEntity.getClass() == PieSectionEntity.class)
			{
				LegendaGrafico legenda = getLegendaGraficoByName(((PieSectionEntity) chartEntity).getSectionKey().toString(), legendasArray);
				assert legenda != null;
				legenda.setCor(((PieSectionEntity) chartEntity).getColor());
				
				// keep the supplier in step with the colours already used by the chart
				drawerSupplier.getNextPaintType();
			}
		}
		
		for (LegendaGrafico legenda : legendasArray)
		{
			if (legenda.getCor() == 0)
			{
				int color = ((SolidColor) drawerSupplier.getNextPaintType()).getColor();
				legenda.setCor(color);
			}
		}
	}
	
	/**
	 * Linear search that returns the first legend whose name equals the section key, or null.
	 */
	private LegendaGrafico getLegendaGraficoByName(String name, List<LegendaGrafico> list)
	{
		LegendaGrafico grafico;
		
		for (Iterator<LegendaGrafico> iterator = list.iterator(); iterator.hasNext();)
		{
			grafico = iterator.next();
			if (grafico.getNome().equals(name))
				return grafico;
		}
		
		return null;
	}
	
	/**
	 * Makes the whole view fully transparent, then hands the response to
	 * GeneralUtils.handleResponse.
	 */
	private void showError(GenericServerResponse result)
	{
		LayoutUtils.setAlpha(thisView, 0);
		
		GeneralUtils.handleResponse(result, getContext());
	}
}
