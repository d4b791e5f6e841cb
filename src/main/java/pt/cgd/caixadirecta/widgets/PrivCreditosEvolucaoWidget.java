/*
 * Builds a ring chart for one loan that splits its capital into the amount still owed and the
 * amount repaid, which is extraordinary repayments plus capital paid, and shows both values beside
 * it. The constructor inflates the layout and picks a size factor. fillData then turns the amounts
 * into rounded percentages and hands them to the ring view. When the ring reports that drawing has
 * finished, its listener builds the legend and two colour swatches, reading each slice colour back
 * from the chart rendering info by matching slice keys to the label strings that were used as
 * percentage keys.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.afree.chart.entity.ChartEntity;
import org.afree.chart.entity.EntityCollection;
import org.afree.chart.entity.PieSectionEntity;
import org.afree.graphics.SolidColor;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.LegendaGraficoListAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaTipoTratamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.Emprestimo;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.models.LegendaGrafico;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.RingGraphicsDawingSupllier;
import pt.cgd.caixadirecta.viewstate.ViewState;

@SuppressLint({ "InlinedApi", "NewApi" })
public class PrivCreditosEvolucaoWidget extends PrivSliderWidget 
{
	private Context context;
	private View parentView;
	private ViewGroup thisView;
	
	private TextView mContraValorActivos;
	private double mValorEmDivida, mValorPago;
	
	// Fraction of the shorter window side used for the square ring. It is set in init, which runs
	// before fillData calls initGraphic, the method that reads it.
	private float GRAPHIC_SIZE_PERCENTAGE;
	private final float GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE = 0.85f;
	private final float GRAPHIC_SIZE_PERCENTAGE_TABLET = 0.65f;
	
	private TextView mGraphicActivosTitle;
	
	private Emprestimo mIn;
	
	public PrivCreditosEvolucaoWidget(Context context, View parent, Emprestimo in)
	{
		super();
		this.context = context;
		this.parentView = parent;
		this.mIn = in;
		initialize();
	}
	
	private void initialize()
	{
		init();
		fillData();
	}
	
	private void init()
	{
		LayoutInflater layout = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated against the parent so layout params are generated, but not attached; getView
		// hands this tree to the caller.
		thisView = (ViewGroup)layout.inflate(R.layout.widget_priv_creditos_evolucao_chart, (ViewGroup)parentView, false);

		// setLayerType exists from API 11, so on older devices this call is skipped and the ring
		// view keeps its default layer.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			( (RingGraphic)thisView.findViewById(R.id.graphic_activos) ).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		mGraphicActivosTitle = ((TextView)thisView.findViewById(R.id.graphic_activos_title) );
	
		if (LayoutUtils.isTablet(context)) {
			GRAPHIC_SIZE_PERCENTAGE = GRAPHIC_SIZE_PERCENTAGE_TABLET;	
		} else {
			GRAPHIC_SIZE_PERCENTAGE = GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE;
		}
	}
	
	private void fillData()
	{
		List<ListaTipoTratamento> listTipoTratamentoActivos = null;
	
		Hashtable<String, MonetaryValue> hashActivos = new Hashtable<String, MonetaryValue>();
		
		// The chart total is the whole capital, owed plus both repaid parts; for example, 600
		// owed, 100 extraordinary and 300 paid gives 1000 here and 400 repaid on the next line.
		double totalValores = new MonetaryValue(mIn.getCapitalVicendo()).getValue() + new MonetaryValue(mIn.getMontanteAmortizacoesExtraordinarias()).getValue() + new MonetaryValue(mIn.getMontanteCapitalPago()).getValue();
		double totalValoresPagos = new MonetaryValue(mIn.getMontanteAmortizacoesExtraordinarias()).getValue() + new MonetaryValue(mIn.getMontanteCapitalPago()).getValue();
		
		//Valores "em divida" e "pago" para o grafico
		hashActivos.put(Literals.getLabel(	context,"credito.montanteemdivida"), new MonetaryValue(mIn.getCapitalVicendo()));
		hashActivos.put(Literals.getLabel(	context,"credito.montantepago"), new MonetaryValue(totalValoresPagos));
		
		thisView.findViewById(R.id.graphic_activos_leftwrapper).setVisibility(View.VISIBLE);
		((TextView)thisView.findViewById(R.id.divida_valor)).setText(new MonetaryValue(mIn.getCapitalVicendo()).getValueString());
		((TextView)thisView.findViewById(R.id.pago_valor)).setText(new MonetaryValue(totalValoresPagos).getValueString()); 
		
		final ListView lvLegendas = (ListView) thisView.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas);
		final RingGraphic graph = (RingGraphic)thisView.findViewById(R.id.graphic_activos);
		
		final View progressLegendas = thisView.findViewById(R.id.privhome_posicaoglobal_progress_legendas_activos);
		// The central label passed here is the owed-value view, and its text is scaled to half the
		// ring size.
		initGraphic(graph,(TextView)thisView.findViewById(R.id.divida_valor), calcPercentagens(hashActivos, totalValores));
		graph.setRingGraphicListener(new RingGraphic.RingGraphicListener() {
			@Override
			public void RingGraphicFinished() 
			{
				// Runs only after the ring has drawn, because slice colours exist in the chart
				// rendering info only once drawing is done.
				drawLegendas(lvLegendas, graph, hashActivos, listTipoTratamentoActivos, progressLegendas);
			}
		});
		
	}
	
	// Converts each value to its percentage share of total, rounded to two decimals, with negative
	// values counted as zero; 600 and 400 over 1000 give 60.0 and 40.0, and 1 over 3 gives 33.33.
	// When total is zero or negative, only the first key the Hashtable enumerates gets 100.0, and
	// that is not a fixed insertion order. An empty input returns an empty table.
	public static Hashtable<String, Double> calcPercentagens(Hashtable<String,MonetaryValue> hashValores, double total)
	{
		Hashtable<String, Double> hashPercentagens = new Hashtable<String, Double>();
		
		//Algoritmo obtenção das percentagens
		if( total <= 0.0 )
		{
			Enumeration<String> enume = hashValores.keys();
			if(enume.hasMoreElements())
			{
				String key = enume.nextElement();
				hashPercentagens.put(key, 100.0);
			}
		}
		else
		{
			Enumeration<String> enume = hashValores.keys();
			while (enume.hasMoreElements()) 
			{
				String key = enume.nextElement();
				MonetaryValue valor = hashValores.get(key);
				double d = (valor.getValue() > 0.0 ? valor.getValue() : 0.0); 
				// Locale.US fixes the decimal separator as a dot so that Double.valueOf can parse
				// the formatted text; a comma from another locale would not parse.
				DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
				double valorPercentagem = Double.valueOf(twoDForm.format( (d/total)*100.0 ));
				hashPercentagens.put(key, valorPercentagem);
			}
		}
		return hashPercentagens;
	}
	
	private void initGraphic(RingGraphic graphic, TextView centralLabel, Hashtable<String, Double> hash)
	{
		TypedValue value = new TypedValue();
		context.getResources().getValue(R.integer.priv_posicaoglobal_graphicsize_percentage, value, true);
		int graphicSize = 0;
		// The ring is square, so its side follows the shorter window side: width in portrait,
		// height in landscape. For example, a window 1080 px wide at 0.85 gives 918.
		if(LayoutUtils.getRealWindowWidth(context) < LayoutUtils.getRealWindowHeight(context))
		{
			//The grafico should always have the biggest alowed size. we should check the orientation
			graphicSize = (int) (LayoutUtils.getWindowWidth(context) * GRAPHIC_SIZE_PERCENTAGE); 
		}
		else
		{
			graphicSize = (int) (LayoutUtils.getWindowHeight(context) * GRAPHIC_SIZE_PERCENTAGE); 
		}
		
		graphic.setbackgroundColor(context.getResources().getColor(R.color.transparent));
		
		graphic.getLayoutParams().width = graphicSize;
		graphic.getLayoutParams().height = graphicSize;
		((View)graphic.getParent()).getLayoutParams().width = graphicSize;
		((View)graphic.getParent()).getLayoutParams().height = graphicSize;		
								
		graphic.initGraphic(hash);
		((ViewGroup)graphic.getParent()).setVisibility(View.VISIBLE);
		
		LayoutUtils.resizeText(centralLabel, (graphicSize/2), context);
	}
	
	private void drawLegendas(ListView container, RingGraphic graphic, Hashtable<String,MonetaryValue> valores, List<ListaTipoTratamento> listTipoTratamento, View progressbar)
	{
		// Builds the legend only once; if the list already has items, later draw callbacks leave
		// it unchanged.
		if (container.getAdapter() == null || container.getAdapter().getCount() <= 0)
		{
			List<LegendaGrafico> legendas = new ArrayList<LegendaGrafico>();
			
			LegendaGrafico legenda = new LegendaGrafico();
			legenda.setNome(Literals.getLabel(context, "credito.montanteemdivida"));
			legenda.setContraValor(new MonetaryValue(mIn.getCapitalVicendo()));
			legenda.setIndex(0);
			legendas.add(legenda);
			
			LegendaGrafico legenda1 = new LegendaGrafico();
			legenda1.setNome(Literals.getLabel(context, "credito.montantepago"));
			legenda1.setContraValor( new MonetaryValue(new MonetaryValue(mIn.getMontanteAmortizacoesExtraordinarias()).getValue() + new MonetaryValue(mIn.getMontanteCapitalPago()).getValue()));
			legenda1.setIndex(1);
			
			legendas.add(legenda1);
			
			setLegendasColor(graphic, valores, legendas);
			
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(legendas.get(0).getCor()) ;

			// A 15 by 15 bitmap filled with the first legend colour is the swatch beside the owed
			// value; the next block makes the repaid swatch from the second legend colour.
			Bitmap bitmap = Bitmap.createBitmap(15, 15, Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(bitmap);
			mCanvas.drawPaint(paint);
			((ImageView)thisView.findViewById(R.id.divida_legenda_imagem)).setImageBitmap(bitmap);
			
			Paint paintPago = new Paint();
			paintPago.setStyle(Paint.Style.FILL);
			paintPago.setColor(legendas.get(0).getCor()) ;

			Bitmap bitmapPago = Bitmap.createBitmap(15, 15, Bitmap.Config.ARGB_8888);
			Canvas mCanvasPago = new Canvas(bitmapPago);
			paintPago.setColor(legendas.get(1).getCor()) ;
			mCanvasPago.drawPaint(paintPago);
			
			((ImageView)thisView.findViewById(R.id.pago_legenda_imagem)).setImageBitmap(bitmapPago);
						
			// Clearing the adapter first makes the list drop the previous one before the new
			// legend adapter is set, and the progress view is hidden afterwards.
			container.setAdapter(null);
			container.setAdapter(new LegendaGraficoListAdapter(legendas, context));
			progressbar.setVisibility(View.GONE);
		}
	}
	
	// Copies each pie slice colour onto the legend with the same name and advances the colour
	// supplier once per slice, so fallback colours start after those already used. Any legend
	// still at colour 0 afterwards takes the supplier's next colour, which also happens to a
	// legend whose real colour is 0.
	private void setLegendasColor(RingGraphic graphic, Hashtable<String, MonetaryValue> valores, List<LegendaGrafico> legendasArray)
	{		
		RingGraphicsDawingSupllier drawerSupplier = new RingGraphicsDawingSupllier();
		EntityCollection  graphicEntites = graphic.getChartRenderingInfo().getEntityCollection();
		
		for(int i = 0; i < graphicEntites.getEntityCount(); ++i)
		{
			ChartEntity chartEntity = graphicEntites.getEntity(i);
			
			if(chartEntity.getClass() == PieSectionEntity.class)
			{
				LegendaGrafico legenda = getLegendaGraficoByName(((PieSectionEntity)chartEntity).getSectionKey().toString(),legendasArray);
				assert (legenda != null);
				legenda.setCor(((PieSectionEntity)chartEntity).getColor());
				drawerSupplier.getNextPaintType();
			}
		}
		//se a lista de legendas tiver algum item sem cor associada ainda, vamos busca-la à lista de cores
		for(LegendaGrafico legenda : legendasArray)
		{
			if(legenda.getCor() == 0)
				legenda.setCor(((SolidColor) drawerSupplier.getNextPaintType()).getColor());
		}
	}
	
	// Linear search that returns the first legend whose name equals the given text, or null when
	// none matches.
	private LegendaGrafico getLegendaGraficoByName(String name, List<LegendaGrafico> list)
	{
		LegendaGrafico legendaToReturn = null;
		
		for (LegendaGrafico legenda : list)
		{
			if(legenda.getNome().equals(name))
			{
				legendaToReturn = legenda;
				break;
			}
		}
		
		return legendaToReturn;
	}
	
	// Returns the tree inflated in init; no view state is saved, and loadState ignores what it
	// receives.
	@Override
	public View getView() { return thisView; };

	@Override
	public ViewState saveState() { return null; }

	@Override
	public void loadState(ViewState viewState) 
	{
		
	}
}
