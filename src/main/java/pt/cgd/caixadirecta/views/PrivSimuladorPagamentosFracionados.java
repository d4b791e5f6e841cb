/*
 * Shows a popup simulator that splits a payment into monthly instalments. The montante slider, the
 * typed amount and the prazo slider each set the shared fields montante and prazo, then call
 * calculosSimulador, which builds the schedule lists, total cost and TAEG, and then call
 * atualizarLabels, which writes those figures to the screen and the plan drawer. Rates start at
 * hard-coded defaults and are replaced either by a server response requested in the constructor or
 * by data from a restored view state. saveState records the sliders, the open drawer month and the
 * server data, so a new instance can rebuild the same screen without another request.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorFracionadosOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.SimuladorPagamentosFracionadosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawerV2;
import pt.cgd.caixadirecta.widgets.PrivPlanoFinanceitoSimuladorFracionados;

/**
 * The constructor inflates and wires the whole layout, so subclasses get a working screen and can
 * only hook in through init, which runs before initLayout.
 */
public abstract class PrivSimuladorPagamentosFracionados extends PopupView {

	protected int mAvailableWidth;
	protected ErrorMessagesWidget mErrorWidget;
	protected int screenWidth;
	public static final String TYPE_POUPANCAS = "poupanca";
	public static final String TYPE_DP = "prazo";
	public static final String TYPE_CREDITO = "credito";
	public static final String TYPE_OPORTUNIDADE = "oportunidade";
	public static final String TYPE_DEBITO = "debito";
	public static final String TYPE_PREPAGO = "prepago";

	protected String type;
	protected View thisView;
	protected int mViewType = 0;
	protected double iccuc;
	protected String mLiteralId = null;
	private CGDTextView currentDateTxt;
	private CGDTextView montanteTxt;
	private SeekBar sliderValor, sliderPrazo;
	private CGDTextView sliderPrazoTxt, taxaJuroNominalTxt, prazoTxt, impSeloTxt, impSeloCredTxt, totalTxt, taegtxt;
	private EditText sliderValorTxt;
	protected Context mContext;
	/**
	 * Credit-use charge rate: calculosSimulador applies it once per month below 12 months and once
	 * in total at 12 months or more.
	 */
	protected double ICC; // ICC = 0,0007
	/**
	 * Annual nominal rate as a percentage; calculosSimulador divides it by 1200 to get the monthly
	 * fraction.
	 */
	protected double taxa; // taxa = 14,65%
	/**
	 * Monthly instalment without stamp duty, already rounded by roundDecimal.
	 */
	protected double prestacao;
	protected double montante; // Montante = 50 EUR
	protected double prazo; // Prazo = 6
	protected double totalCliente;
	/**
	 * Stamp duty factor applied to each month's interest.
	 */
	protected double iSelo;
	/**
	 * Annual rate in percent found by the iteration in calculosSimulador; it keeps its previous
	 * value when the iteration ends without meeting either stop test.
	 */
	protected double TAEG;
	protected int currenProgressSliderValor;
	/**
	 * Holds the prazo slider progress plus one, so 1 means the 6-month position; the prazo
	 * listener compares it with the new value to detect the move from 6 to 12 months.
	 */
	protected int currenProgressSliderPrazo;
	/**
	 * Month the plan drawer reopens on after a restore; empty means the drawer is only shown, not
	 * opened.
	 */
	protected String mesPlanoFinanceiro = "";
	private PrivPlanoFinanceitoSimuladorFracionados planoFinanceiro = null;
	/**
	 * Per-month schedule lists, rebuilt as new objects by every calculosSimulador call, so the
	 * plan widget must be handed them again after each calculation.
	 */
	private List<Double> listaJuros;
	private List<Double> listaAmort;
	private List<Double> listaISelo;
	private List<Double> listaPrestacaoISelo;
	private DadosSimuladorFracionadosOut dados;
	protected PrivHomeDrawerV2 mDrawer;

	private CGDTextView seekBarPrazoMin_tv;

	/**
	 * Non-null only from a restore until the first layout pass in setDrawer consumes it.
	 */
	private SimuladorPagamentosFracionadosViewState viewState = null;
	private PrivOportunidadesMontraV2 parentControl;
	private PrivSimuladoresInit parentControlSiminit;

	private LinearLayout simulador_fracionados_bluebox_fracione_ja_ll;

	/**
	 * Rate defaults are set before the restore or the request, and init and initLayout run before
	 * the constructor returns, so the first figures on screen use the defaults unless restored
	 * data is present.
	 */
	public PrivSimuladorPagamentosFracionados(Context context, SimuladorPagamentosFracionadosViewState viewState) {
		super(context);

		mContext = context;

		ICC = 0.0007;
		taxa = 14.65;
		prestacao = 0.00;
		montante = 50;
		prazo = 6;
		totalCliente = 0.00;
		iSelo = 0.04;
		TAEG = 0.00;
		listaJuros = new ArrayList<Double>();
		listaAmort = new ArrayList<Double>();
		listaISelo = new ArrayList<Double>();
		listaPrestacaoISelo = new ArrayList<Double>();

		// A restored state skips the server request. taxa, iSelo and ICC are taken from the saved
		// dados when present, and ICC is re-read from dados when the prazo slider moves.
		if (viewState != null) {
			this.viewState = viewState;
			montante = this.viewState.getMontante();
			prazo = this.viewState.getPrazo();
			if (this.viewState.isDrawerOpened()) {
				mesPlanoFinanceiro = this.viewState.getMesPlanoFinanceiro();
			}
			if (this.viewState.getDadosSimulacao() != null) {
				dados = this.viewState.getDadosSimulacao();
				ICC = Double.parseDouble(prazo > 6 ? dados.getIccOverTwelve() : dados.getIccUnderTwelve());
				taxa = Double.parseDouble(dados.getTaxa());
				iSelo = Double.parseDouble(dados.getiSelo());
			}
		} else {
			// The response replaces the rates, and the figures on screen are recomputed and
			// redrawn with them.
			LayoutUtils.showLoading(mContext);
			ViewTaskManager.launchTask(OportunidadesViewModel.getDadosSimuladorFracionados(new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {

					// remove task from task list
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.SimuladorFracionadosTask);

					DadosSimuladorFracionadosOut dadosSimulacao = (DadosSimuladorFracionadosOut) GeneralUtils
							.handleResponse(result, mContext);

					if (dadosSimulacao != null) {
						dados = dadosSimulacao;

						// Takes the under-twelve ICC, matching the starting prazo of 6; the prazo
						// listener picks the band again from dados on each move.
						ICC = Double.parseDouble(dadosSimulacao.getIccUnderTwelve());
						taxa = Double.parseDouble(dadosSimulacao.getTaxa());
						iSelo = Double.parseDouble(dadosSimulacao.getiSelo());
						calculosSimulador();
						atualizarLabels();
					}
					// Loading is hidden whether or not the response yielded data.
					LayoutUtils.hideLoading(mContext);
				}
			}), ViewTaskManager.ViewTaskManagerEnum.SimuladorFracionadosTask);
		}

		init(context);
		initLayout(context);
	}

	/**
	 * Stores the container that show attaches this view to, so it must be called before show.
	 */
	public void setParent(ViewGroup view) {
		parent = view;
	}

	public void setParentControl(PrivSimuladoresInit parent) {
		this.parentControlSiminit = parent;
	}

	public void show() {
		super.setView(thisView, parent, 0, 0);
	}

	protected void init(Context context) {

	}

	protected void initLayout(final Context context) {

		thisView = LayoutInflater.from(context).inflate(R.layout.view_priv_pagamentos_fracionados, null);

		ImageView back = (ImageView) thisView.findViewById(R.id.back);
		// Closing clears the reference held by whichever parent control is set, checking
		// PrivOportunidadesMontraV2 first, so that parent stops treating this popup as open.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrivSimuladorPagamentosFracionados.this.hideRight();
				dismissPopup();
				if (parentControl != null) {
					parentControl.setSimuladorPagamentosFracionados(null);
				} else if (parentControlSiminit != null) {
					parentControlSiminit.setSimuladorPagamentosFracionados(null);
				}
			}
		});

		simulador_fracionados_bluebox_fracione_ja_ll = (LinearLayout) thisView.findViewById(R.id.simulador_fracionados_bluebox_fracione_ja_ll);
		simulador_fracionados_bluebox_fracione_ja_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only shows a short message; no request is made.
				Toast.makeText(context, "Fracione já", Toast.LENGTH_SHORT).show();
			}
		});

		currentDateTxt = (CGDTextView) thisView.findViewById(R.id.currentDate);
		montanteTxt = (CGDTextView) thisView.findViewById(R.id.montante);
		taxaJuroNominalTxt = (CGDTextView) thisView.findViewById(R.id.taxaJuroNominal);
		taegtxt = (CGDTextView) thisView.findViewById(R.id.TAEG);
		prazoTxt = (CGDTextView) thisView.findViewById(R.id.prazo);
		impSeloTxt = (CGDTextView) thisView.findViewById(R.id.impSelo);
		impSeloCredTxt = (CGDTextView) thisView.findViewById(R.id.impSeloCred);
		totalTxt = (CGDTextView) thisView.findViewById(R.id.total);
		seekBarPrazoMin_tv = (CGDTextView) thisView.findViewById(R.id.seekBarPrazoMin_tv);

		// slider montante
		sliderValor = (SeekBar) thisView.findViewById(R.id.seekBarValor);
		sliderValorTxt = (EditText) thisView.findViewById(R.id.seekBarValorTxt);
		// The typed amount field uses a font loaded from the app assets.
		Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
		sliderValorTxt.setTypeface(type);
		// montante prints as a double such as 50.0, so removing ".0" shows 50 in the field.
		sliderValorTxt.setText(("" + montante).replace(".0", ""));
		sliderValor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The slider may go below the floor for the current prazo; for example progress 30
				// with prazo 6 becomes montante 50, and progress 100 with prazo 12 becomes 250.
				if (progress < 50 && prazo == 6) {
					progress = 50;
				} else if (progress < 250 && prazo > 6) {
					progress = 250;
				}
				montante = progress + 0.00;
				calculosSimulador();
				// Marks the change as user-driven so atualizarLabels copies the new montante into
				// the typed field.
				foiAlteradoPeloUtilizador = true;
				atualizarLabels();
				currenProgressSliderValor = progress;

			}
		});

		// slider Prazo
		sliderPrazo = (SeekBar) thisView.findViewById(R.id.seekBarPrazo);
		sliderPrazoTxt = (CGDTextView) thisView.findViewById(R.id.seekBarPrazoTxt);
		sliderPrazoTxt.setText("" + prazo);
		sliderPrazo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Maps positions 0 to 5 onto 6, 12, 18, 24, 36 and 48 months: position 4 gives 30,
				// which becomes 36, and position 5 gives 36, which becomes 48.
				progress++;
				prazo = progress * 6;
				if (prazo == 30)
					prazo = 36;
				else if (prazo == 36)
					prazo = 48;
				// From 12 months on, the over-twelve ICC applies (0.009 without server data) and
				// montante is raised to at least 250.
				if (progress * 6 >= 12) {
					ICC = (dados == null) ? 0.009 : Double.parseDouble(dados.getIccOverTwelve());
					if (montante < 250)
						montante = 250;
				} else {
					ICC = (dados == null) ? 0.0007 : Double.parseDouble(dados.getIccUnderTwelve());
				}
				// At the 6-month position, a montante slider below 250 is set to 250 minus its
				// progress, for example 100 becomes 150; setProgress fires the montante listener,
				// which recalculates.
				if (progress == 1) {
					seekBarPrazoMin_tv.setLiteral("Min. 50 ¤");
					if (sliderValor.getProgress() < 250) {
						sliderValor.setProgress(250 - sliderValor.getProgress());
						sliderValor.jumpDrawablesToCurrentState();
					}
				} else if (currenProgressSliderPrazo == 1 && progress == 2) {
					seekBarPrazoMin_tv.setLiteral("Min. 250 ¤");
					if (sliderValor.getProgress() <= 250) {
						sliderValor.setProgress(0);
						sliderValor.jumpDrawablesToCurrentState();
					}
				}
				calculosSimulador();
				atualizarLabels();
				currenProgressSliderPrazo = progress;
			}

		});

		// Initial figures are computed before setDrawer so the plan widget built on first layout
		// gets filled lists.
		calculosSimulador();
		atualizarLabels();

		setDrawer();

		// Returning false lets the keyboard carry out its default Done behaviour after the amount
		// has been validated.
		sliderValorTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					validateField();
				}
				return false;

			}
		});

		// Validation runs on both gaining and losing focus.
		sliderValorTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				validateField();
			}
		});

	}

	/**
	 * Turns the typed amount into a valid montante, then pushes it to the slider and refreshes
	 * every figure.
	 */
	private void validateField() {
		String mnt = sliderValorTxt.getText().toString();
		// Se o utilizador alterou manualmente o valor do montante-->ocultar teclado
		// alterar o valor da seekbar
		if (!mnt.equals("" + montante)) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(sliderPrazoTxt.getWindowToken(), 0);
		}
		/*
		 * Enquanto o valor estiver vazio ou o valor for 0, o montante saltará para os
		 * 50€
		 */
		mnt = mnt.replaceFirst("^0+(?!$)", "");
		// The leading-zero strip keeps at least one digit, so "007" becomes "7" and "000" becomes
		// "0"; the length is taken after stripping.
		int mntLength = mnt.length();

		// Short input gets "50" appended: an empty field becomes "50", "7" becomes "750" and "0"
		// becomes "050", which parses as 50.
		if (mntLength < 2) {
			switch (mntLength) {
			case 0:
				mnt = mnt + "50";
				break;
			case 1:
				mnt = mnt + "50";
				break;
			}
		}

		// O value è limitado a 5 digitos
		if (mntLength > 6)
			mnt = mnt.substring(0, 5);

		// Strings longer than six characters are cut to five, so "1234567" becomes 12345, while
		// six digits such as 123456 are kept and then capped at 10000 below.
		int valor = Integer.parseInt(mnt);
		// The floor is chosen from the montante already held, not from the typed valor.
		if (valor < 250) {
			if (montante < 50 && prazo == 6) {
				valor = 50;
			} else if (montante < 250 && prazo > 6) {
				valor = 250;
			}
		}
		if (valor > 10000) {
			valor = 10000;
		}

		montante = valor + 0.00; // volta a ficar com dois digitos decimais
		 // setProgress also fires the montante listener, which applies its own floor for the
		 // current prazo.
		 sliderValor.setProgress(valor); sliderValor.jumpDrawablesToCurrentState();
		calculosSimulador();
		foiAlteradoPeloUtilizador = true;
		atualizarLabels();
		// The flag is cleared here as well, because atualizarLabels only clears it when it
		// actually rewrites the field.
		foiAlteradoPeloUtilizador = false;
		currenProgressSliderValor = (int) montante;
	}

	/**
	 * Tells atualizarLabels whether to copy montante into the typed field; set by the slider and
	 * by validateField.
	 */
	private boolean foiAlteradoPeloUtilizador = false;

	/**
	 * Writes every figure from the fields set by calculosSimulador, so it must run after that
	 * method, never before it.
	 */
	@SuppressLint("SimpleDateFormat")
	private void atualizarLabels() {

		DecimalFormat df = new DecimalFormat("0.00");
		DecimalFormatSymbols dfSymbols = df.getDecimalFormatSymbols();
		dfSymbols.setDecimalSeparator(',');
		df.setDecimalFormatSymbols(dfSymbols);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

		currentDateTxt.setText("" + dateFormat.format(new Date()));
		// A whole montante such as 250.0 is shown as "250 ¤".
		montanteTxt.setText(("" + montante).replace(".0", " ¤"));
		if (foiAlteradoPeloUtilizador) {
			String textoAntarior = sliderValorTxt.getText().toString();
			String textoNovo = ("" + montante).replace(".0", "");
			// util para que a barra de edição não faça scroll top toda a vez que é
			// alterado
			// so fazemos set se efetivamente o texto novo for diferente do anterior
			if (!textoAntarior.equals(textoNovo)) {
				sliderValorTxt.setText(textoNovo);
				foiAlteradoPeloUtilizador = false;
			}
		}

		// Unlike df, this formatter and the TAEG one use the default locale separator.
		DecimalFormat dfTaxa = new DecimalFormat("0.00");
		taxaJuroNominalTxt.setText(dfTaxa.format(taxa) + " %");

		// TAEG keeps at most one decimal, and a dot is swapped for a comma, so 16.27 is shown as
		// "16,3 %".
		DecimalFormat dfTaeg = new DecimalFormat("0.#");
		StringBuilder stringTaeg = new StringBuilder((dfTaeg.format(TAEG) + " %"));
		int sepTaeg = stringTaeg.indexOf(".");
		if (sepTaeg >= 0)
			stringTaeg.setCharAt(sepTaeg, ',');
		taegtxt.setText(stringTaeg.toString());
		// Whole month counts drop the ".0", so 12.0 is shown as "12 meses".
		prazoTxt.setText((prazo + " meses").replace(".0", ""));
		sliderPrazoTxt.setText((prazo + " meses").replace(".0", ""));

		// Money values are split at the comma so the integer part can get dot grouping; for
		// example 1234.5 formats as "1234,50" and is shown as "1.234,50 ¤".
		String impSeloTxtInt = df.format(prestacao);
		String txtDec;
		// df's decimal separator is set to ',', so the split finds it in any locale.
		int testDecimalImpSelo = impSeloTxtInt.indexOf(",");
		if ((testDecimalImpSelo) > 0) {
			txtDec = impSeloTxtInt.substring(testDecimalImpSelo + 1);
			impSeloTxtInt = impSeloTxtInt.substring(0, impSeloTxtInt.indexOf(","));
			impSeloTxtInt = formatDecimalString(impSeloTxtInt);
			impSeloTxt.setText(impSeloTxtInt + "," + txtDec + " ¤");
		} else {
			impSeloTxt.setText(prestacao + " ¤");
		}

		String impSeloCredTxtInt = df.format(iccuc);
		int testDecimalImpSeloCred = impSeloCredTxtInt.indexOf(",");
		if ((testDecimalImpSeloCred) > 0) {
			txtDec = impSeloCredTxtInt.substring(testDecimalImpSeloCred + 1);
			impSeloCredTxtInt = impSeloCredTxtInt.substring(0, impSeloCredTxtInt.indexOf(","));
			impSeloCredTxtInt = formatDecimalString(impSeloCredTxtInt);
			impSeloCredTxt.setText(impSeloCredTxtInt + "," + txtDec + " ¤");
		} else {
			impSeloCredTxt.setText(iccuc + " ¤");
		}

		String totalTxtInt = df.format(totalCliente);
		int testDecimalTotal = totalTxtInt.indexOf(",");
		if ((testDecimalTotal) > 0) {
			String totalTxtDec = totalTxtInt.substring(testDecimalTotal + 1);
			totalTxtInt = totalTxtInt.substring(0, totalTxtInt.indexOf(","));
			totalTxtInt = formatDecimalString(totalTxtInt);
			totalTxt.setText(totalTxtInt + "," + totalTxtDec + " ¤");
		} else {
			totalTxt.setText(totalCliente + " ¤");
		}

		// The plan widget exists only after the first layout pass in setDrawer, so earlier updates
		// skip it.
		if (planoFinanceiro != null) {
			planoFinanceiro.updateData(listaJuros, listaAmort, listaISelo, listaPrestacaoISelo, (int) prazo, montante);
			planoFinanceiro.changeLabels(1);
		}

	}

	/**
	 * Rounds to two decimals, leaning down when the third decimal is non-zero by first subtracting
	 * 0.001.
	 */
	private double roundDecimal(double number) {
		double mul_div = 100.0;
		double increment = 0.0001;
		double decrement = 0.001;
		double num = number;
		// terceira casa decimal diferente de zero: descontar antes de arredondar
		if ((Math.floor(mul_div * 10.0 * number % 10)) > 0) {
			num = num - decrement;
		}

		if (((int) num * ((int) mul_div * 10) % 10) >= 6) {
			num = num + increment;
		}

		// Example: 12.345 has a non-zero third decimal, becomes 12.344, and rounds as 1234.4 to
		// 12.34.
		return Math.round(num * mul_div) / mul_div;
	}

	/**
	 * Calculos necessários para o cáculo do montante total pedido pelo cliente
	 * 
	 */
	private void calculosSimulador() {

		// Converts the annual percentage to a monthly fraction; 14.65 gives about 0.0122083.
		double txMens = (taxa / 1200.00);

		// Standard annuity instalment; with montante 50, prazo 6 and 14.65%, this is about 8.693,
		// which rounds to 8.69.
		prestacao = (montante * Math.pow((1 + (txMens)), prazo) * (txMens)) / (Math.pow((1 + (txMens)), prazo) - 1);
		prestacao = roundDecimal(prestacao);

		// Example: 50 over 6 months at 0.0007 gives 0.21; 250 over 12 months at 0.009 gives 2.25.
		if (prazo >= 12) {
			iccuc = montante * ICC;
		} else {
			iccuc = montante * ICC * prazo;
		}
		double montanteTmp = montante;
		totalCliente = 0;
		listaJuros = new ArrayList<Double>();
		listaAmort = new ArrayList<Double>();
		listaISelo = new ArrayList<Double>();
		listaPrestacaoISelo = new ArrayList<Double>();
		// Each month charges rounded interest on the remaining balance, stamp duty on that
		// interest, and amortises the instalment minus the interest.
		for (int i = 0; i < prazo; i++) {
			listaJuros.add(roundDecimal(montanteTmp * txMens));
			listaISelo.add(roundDecimal(listaJuros.get(i) * iSelo));
			listaAmort.add(prestacao - listaJuros.get(i));
			// In the last month the remaining balance is inserted at index i, pushing the regular
			// amortisation to i + 1, so listaAmort ends with prazo + 1 entries and the final
			// payment clears exactly what is left.
			if ((i + 1) == prazo) {
				listaAmort.add(i, montanteTmp);
			}

			// The index equals the list size here, so this insert acts as an append.
			listaPrestacaoISelo.add(i, listaAmort.get(i) + listaJuros.get(i) + listaISelo.get(i));
			montanteTmp = montanteTmp - listaAmort.get(i);
			totalCliente += listaPrestacaoISelo.get(i);
		}

		// The credit-use charge is added once to the total, outside the monthly payments.
		totalCliente += iccuc;

		// TAEG pelo método da falsa posição entre lowerRate e upperRate
		double lowerRate = txMens * 12;
		// Bracket starts at the nominal annual rate as a fraction and 30%.
		double upperRate = 0.30;
		double valErro = 0.00001;
		double x1, x2, x, fx;
		double fa, fb;
		// The function whose root is sought: the credit-use charge minus montante plus each
		// monthly payment discounted at (1 + rate) to the power of month over 12.
		double parcela = iccuc - montante;
		int i, k;
		boolean blnSair = false;

		// At most nine iterations run.
		for (k = 1; blnSair == false && k < 10; k++) {

			fa = parcela;
			for (i = 0; i < prazo; i++) {

				fa += (listaPrestacaoISelo.get(i) / (Math.pow((1 + lowerRate), ((i + 1) / 12.0))));
			}

			fb = parcela;
			for (i = 0; i < prazo; i++) {
				fb += (listaPrestacaoISelo.get(i) / (Math.pow((1 + upperRate), ((i + 1) / 12.0))));
			}

			x1 = lowerRate * fb;
			x2 = upperRate * fa;
			// False-position step: the point where the line through the two bracket values crosses
			// zero.
			x = (x1 - x2) / (fb - fa);

			fx = parcela;
			for (i = 0; i < prazo; i++) {
				fx += (listaPrestacaoISelo.get(i) / (Math.pow((1 + x), ((i + 1) / 12.0))));
			}

			// A value within 0.00001 of zero is accepted as the rate.
			if (Math.abs(fx) < valErro) {
				TAEG = x * 100;
				blnSair = true;
			} else if ((fa * fx) > 0) {
				lowerRate = x;
			} else {
				upperRate = x;
			}

			// A bracket narrower than 0.00001 ends the search with its lower end.
			if ((upperRate - lowerRate) < valErro) {
				TAEG = lowerRate * 100;
				blnSair = true;
			}
		}
	}

	/**
	 * Para formatar uma para exibição String num formato específico
	 */
	private String formatDecimalString(String strValue) {
		// Inserts a dot every three digits from the right; "1234567" becomes "1.234.567" and "123"
		// stays unchanged, because the loop stops before index 0.
		StringBuilder string = new StringBuilder(strValue);
		// start at 3 to the left of the end and work our way leftwards, adding a dot
		// as we go.
		for (int i = strValue.length() - 3; i >= 1; i = i - 3) {
			// Insertions go right to left, so earlier indexes are not shifted by them.
			string.insert(i, '.');
		}
		return string.toString();
	}

	public void setDrawer() {
		mDrawer = (PrivHomeDrawerV2) thisView.findViewById(R.id.privhome_plano_drawer_v2);

		// The listener runs once, on the first layout pass, when the display is ready to be
		// measured and the plan widget can be built.
		final ViewTreeObserver viewTreeObserver = mDrawer.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
					// Removing the listener first keeps later layout passes from rebuilding the
					// drawer.
					if (Build.VERSION.SDK_INT < 16) {
						mDrawer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						mDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					mDrawer.removeAllViews();

					int width;

					final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
					final Display display = wm.getDefaultDisplay();

					// From API 17 the real display width is used, including system decoration
					// areas.
					if (Build.VERSION.SDK_INT >= 17) {
						DisplayMetrics outMetrics = new DisplayMetrics();
						display.getRealMetrics(outMetrics);
						width = outMetrics.widthPixels;
					} else {
						width = display.getWidth();
					}

					planoFinanceiro = new PrivPlanoFinanceitoSimuladorFracionados(getContext(), width);
					planoFinanceiro.updateData(listaJuros, listaAmort, listaISelo, listaPrestacaoISelo, (int) prazo, montante);

					// A fresh screen only shows the drawer; a restored one first puts both sliders
					// back, and their listeners recompute the figures.
					if (viewState == null) {
						mDrawer.addCustomView(planoFinanceiro);
						mDrawer.forceVisible();

					} else {

						// The montante slider is set first, so the prazo listener can still adjust
						// it for the restored prazo.
						sliderValor.setProgress(viewState.getProgressSeekbarMontante());
						sliderValor.jumpDrawablesToCurrentState();

						sliderPrazo.setProgress(viewState.getProgressSeekbarPrazo());
						sliderPrazo.jumpDrawablesToCurrentState();

						mDrawer.addCustomView(planoFinanceiro);
						// A saved month reopens the drawer on that month after 200 ms.
						if (!mesPlanoFinanceiro.equals("")) {
							planoFinanceiro.changeSelectedMonth(mesPlanoFinanceiro);
							mDrawer.delayedOpen(200);
						} else {
							mDrawer.forceVisible();
						}
						// Clearing both fields makes the restore happen only once.
						mesPlanoFinanceiro = "";
						viewState = null;
					}

					// Pairs with the loading shown in the constructor.
					LayoutUtils.hideLoading(mContext);
				}
			});
		}
	}

	/**
	 * Any touch on the popup validates the typed amount and is consumed here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		validateField();
		return true;
	}

	/**
	 * Captures the values the constructor and setDrawer read back on restore; dados is included so
	 * the restored screen needs no server request.
	 */
	public ViewState saveState() {
		SimuladorPagamentosFracionadosViewState viewState = new SimuladorPagamentosFracionadosViewState();
		viewState.setParentControl(this.parentControl);
		viewState.setParentControl(this.parentControlSiminit);
		viewState.setMontante(this.montante);
		viewState.setProgressSeekbarMontante(this.sliderValor.getProgress());
		viewState.setPrazo(this.prazo);
		viewState.setProgressSeekbarPrazo(this.sliderPrazo.getProgress());
		boolean drawerOpened = mDrawer.isOpened();

		viewState.setDrawerOpened(drawerOpened);

		// planoFinanceiro is built on the first layout pass before the drawer gets content, so it
		// exists whenever the drawer reports open.
		if (drawerOpened) {
			viewState.setMesPlanoFinanceiro(planoFinanceiro.getNumMes());
		}

		if (dados != null) {
			viewState.setDadosSimulacao(dados);
		}

		return viewState;
	}

	// Métodos públicos --------------------------------------------------------

	/**
	 * Show an error message
	 * 
	 * @param messagem
	 *            Message to be shown
	 * @param animated
	 *            If the message should slide down from top
	 */
	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}

	/**
	 * Show a successful message
	 * 
	 * @param message
	 *            message to be shown
	 * @param animated
	 *            if the message should slide down from top
	 */
	public void showSuccessMessage(String message, boolean animated) {
		mErrorWidget.showPositiveMessage(message, animated);
	}

	/**
	 * Show a list of error messages
	 * 
	 * @param mainMessage
	 *            Main message
	 * @param errorMessages
	 *            List of messages
	 * @param animated
	 *            If the message should slide down from top
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {

		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}

	/**
	 * Show an error message
	 * 
	 * @param message
	 *            Message to be shown
	 */
	public void showError(String message) {
		// Overloads without the flag animate by default.
		showError(message, true);
	}

	/**
	 * Show a successful message
	 * 
	 * @param message
	 *            message to be shown
	 */
	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}

	/**
	 * Show a list of error messages
	 * 
	 * @param mainMessage
	 *            Main message
	 * @param errorMessages
	 *            List of messages
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
		showErrorMessages(mainMessage, errorMessages, true);
	}

	/**
	 * Hide the current error message
	 */
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}

	/**
	 * Hide the current error messages
	 */
	public void hideErrorMessages() {
		// Does the same as hideErrorMessage.
		mErrorWidget.hideMessage();
	}

	public void initialize() {

	}

	protected GenericOut mMontraOut;

	public void initialize(ViewState viewState) {

	}

	protected void loadMontra() {

	}

	protected void setMontra(GenericOut out) {
		mMontraOut = out;
	}

	/**
	 * Hiding is a no-op here; only forceHide actually hides the popup through PopupView.
	 */
	@Override
	public void hide() {

	}

	public void forceHide() {
		super.hide();
	}

	public PrivOportunidadesMontraV2 getParentControl() {
		return parentControl;
	}

	public void setParentControl(PrivOportunidadesMontraV2 parentControl) {
		this.parentControl = parentControl;
	}
}
