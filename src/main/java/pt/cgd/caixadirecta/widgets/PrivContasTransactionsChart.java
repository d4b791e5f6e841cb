/*
 * Draws a day-by-day balance chart from an account's movements. The listener returned by
 * getTransactionChangedListener groups the movements by day into a LinkedHashMap and fills days
 * without movements with placeholder entries. It then turns the entries into a domain of day
 * timestamps and a list of balances. initializeChartWidget sizes the view, swaps in the single
 * series and sets axis steps, range bounds and label formats. mTransactions keeps the entries in
 * the same order as the plotted points, so tapping a vertex opens a popup with that day's
 * movements.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidplot.series.XYSeries;
import com.androidplot.xy.FillDirection;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYStepMode;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.ChartDetailPopupTablet;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivContasTransactionsChart extends PrivSliderWidget {

	private View thisView;
	private Context mContext;
	private XYPlot plotChart;
	private XYSeries plotSeries;
	/**
	 * Rebuilt on every non-empty movement list. Entry i belongs to the i-th vertex of the plotted
	 * series.
	 */
	private List<TransactionModel> mTransactions;

	public PrivContasTransactionsChart(Context context) {
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = (View) inflater.inflate(
				R.layout.widget_privcontas_slider_chart, null, false);

		// Chart initializations
		plotChart = (XYPlot) thisView.findViewById(R.id.plot1);
		plotChart.setBackgroundColor(Color.WHITE);
		plotChart.getGraphWidget().getGridBackgroundPaint()
				.setColor(Color.WHITE);
		plotChart.getGraphWidget().getGridLinePaint()
				.setColor(Color.rgb(179, 183, 184));
		plotChart.getGraphWidget().getGridLinePaint()
				.setPathEffect(new DashPathEffect(new float[] { 1, 1 }, 1));
		plotChart.getGraphWidget().getDomainOriginLinePaint()
				.setColor(Color.rgb(179, 183, 184));
		plotChart.getGraphWidget().getRangeOriginLinePaint()
				.setColor(Color.rgb(179, 183, 184));
		
		
		// vertexIndex is used directly as an index into mTransactions, which depends on the series
		// and mTransactions being built from the same map order.
		plotChart.setOnVertexSelectedListener(new XYPlot.VertexSelectedListener()
		{
			public void onVertexSelected(int vertexIndex)
			{
				ChartDetailPopupTablet popup = new ChartDetailPopupTablet(mContext);
				popup.setTransactionDetail(mTransactions.get(vertexIndex).prevTransactions);
				// The context must be a PrivateHomeActivity, since its window's content view
				// becomes the popup's parent.
				popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
			}
		});
	}

	/**
	 * series, data and domain are parallel, with one entry per day. missing flags which of those
	 * days are placeholders and is passed to the formatter.
	 */
	private void initializeChartWidget(XYSeries series, List<Long> data,List<Long> domain,List<Boolean> missing) {


		Context myContext = thisView.getContext();
		int totalWidth =0;
		// Example on a tablet: a 1280 by 800 window uses the smaller side, 800, and times 1.2
		// gives 960 before getDdps. A phone uses its full window width times 1.6.
		if (LayoutUtils.isTablet(myContext)) {
			int width = LayoutUtils.getRealWindowWidth(myContext);
			int height = LayoutUtils
					.getRealWindowHeight(myContext);
			if (height <= width) {
				width = height;
			}
			totalWidth = LayoutUtils.getDdps((int) Math.round(width * 1.2),
					myContext);
		} else {
			totalWidth = LayoutUtils.getDdps(
					(int) Math.round(LayoutUtils
							.getRealWindowWidth(myContext) * 1.6), myContext);
		}
		
		thisView.setLayoutParams(new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT));

		Paint lineFill = new Paint();
		lineFill.setAlpha(120);
		lineFill.setShader(new LinearGradient(375, 0f, 375, 700, Color.rgb(
				100, 216, 91), Color.rgb(100, 216, 91), Shader.TileMode.CLAMP));
		
		Bitmap img = null;
		// The vertex icon is loaded only when there are at most 31 days, on either device type.
		// With more points, img stays null.
		if(LayoutUtils.isTablet(myContext) && domain.size() <= 31 ||
				!LayoutUtils.isTablet(myContext) && domain.size() <=31)
			img = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.chart_vertex_icon);
		
		
		LineAndPointFormatter formatter = new LineAndPointFormatter(
				Color.rgb(159, 159, 159), Color.BLUE, Color.RED, img);
		formatter.setFillPaint(lineFill);
		formatter.setFillDirection(FillDirection.RANGE_ORIGIN);
		formatter.setEmptyDays(missing);
		// Removing the previous series first keeps exactly one series on the plot across repeated
		// updates.
		if (plotSeries != null) {
			plotChart.removeSeries(plotSeries);
		}
		plotSeries = series;
		plotChart.addSeries(series, formatter);
		plotChart.redraw();
		// Caps domain subdivisions at 8: 30 days give 8 subdivisions, and 5 days give 5.
		plotChart.setDomainStep(XYStepMode.SUBDIVIDE,
				Math.min(domain.size(), 8));
		
		// linear ends true only when every balance equals the first one; the loop stops at the
		// first difference.
		boolean linear = false;
		if(data.size()>0){
			long compare = data.get(0);
			linear = true;

			for(int i = 1; linear && i<data.size();i++){
				if(data.get(i) == compare){
					linear = true;
				}else{
					linear = false;
				}
			}

			// A flat positive line has its bottom pinned to 0, and a flat negative line has its
			// top pinned to 0. A flat zero line gets a bottom between -200 and 0 and a top between
			// 0 and 200.
			if(linear){
				if(data.get(0) > 0){
					plotChart.setRangeBottomMin(0);
					plotChart.setRangeBottomMax(0);
					plotChart.setRangeTopMin(null);
					plotChart.setRangeTopMax(null);
				}else if(data.get(0) < 0){
					plotChart.setRangeTopMin(0);
					plotChart.setRangeTopMax(0);
					plotChart.setRangeBottomMin(null);
					plotChart.setRangeBottomMax(null);
				}else{
					plotChart.setRangeBottomMin(-200);
					plotChart.setRangeBottomMax(0);
					plotChart.setRangeTopMin(0);
					plotChart.setRangeTopMax(200);
				}
			}else{
				plotChart.setRangeBottomMin(null);
				plotChart.setRangeBottomMax(null);
				plotChart.setRangeTopMin(null);
				plotChart.setRangeTopMax(null);
			}
		}

		plotChart.setRangeStep(XYStepMode.SUBDIVIDE, (double) 8);
		plotChart.setRangeValueFormat(new Format() {

			@Override
			public StringBuffer format(Object arg0, StringBuffer arg1,
					FieldPosition arg2) {
				Number numberValue = (Number) arg0;
				long longValue = numberValue.longValue();
				MonetaryValue monetaryValue = new MonetaryValue(longValue);
				// replaces the last two characters with two zeros
				String auxToAppend = monetaryValue.getValueString();
				// The value string must be at least two characters long, otherwise substring
				// throws.
				auxToAppend = auxToAppend.substring(0, auxToAppend.length()-2)+"00";
				arg1.append(auxToAppend);
				return arg1;
			}

			@Override
			public Object parseObject(String arg0, ParsePosition arg1) {
				return null;
			}
		});
		plotChart.setDomainValueFormat(new Format()
		{
			
			// Labels read as the day and abbreviated month in Portuguese. Each domain value is in
			// epoch milliseconds, as built in the listener.
			private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM",new Locale("pt","PT"));

			@Override
			public StringBuffer format(Object arg0, StringBuffer arg1,
					FieldPosition arg2)
			{
				Number numberValue = (Number) arg0;
				long longValue = numberValue.longValue();
				Date date = new Date(longValue);
				return dateFormat.format(date, arg1, arg2);
			}

			@Override
			public Object parseObject(String arg0, ParsePosition arg1) {
				return null;
			}

		});
	}

	@Override
	public View getView() {

		return thisView;
	}

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState state) {

	}
	
	/**
	 * One chart point: every movement stored for a day. lastTransaction stays fixed to the first
	 * movement added, because add only appends to prevTransactions.
	 */
	private class TransactionModel
	{
		public List<MovimentoConta> prevTransactions;
		public MovimentoConta lastTransaction;
		
		TransactionModel(MovimentoConta aux)
		{
			super();
			lastTransaction = aux;
			prevTransactions = new ArrayList<MovimentoConta>();
			prevTransactions.add(aux);
		}
		
		protected boolean add(MovimentoConta aux)
		{
			return prevTransactions.add(aux);
		}
	}
	
	public PrivContasMovimentos.TransactionListChangedListener getTransactionChangedListener()
	{
		return new PrivContasMovimentos.TransactionListChangedListener()
		{
			
			@Override
			public void onTransactionListChanged(List<MovimentoConta> movimentos, long inidate) 
			{
				Map<Date, TransactionModel> dateTransactionMap;
				List<Boolean> missing = new ArrayList<Boolean>();
				
				dateTransactionMap = new LinkedHashMap<Date, TransactionModel>(movimentos.size());
				if(!movimentos.isEmpty())
				{
					
					Calendar cAux;
					if(inidate != 0 && inidate != -1)
					{
						cAux = GeneralUtils.getDefaultCalendarDate(new Date(inidate));
					}
					else
					{
						cAux = GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
					}

					// For each movement, the calendar steps back one day at a time until it
					// reaches the movement's day, and every skipped day without an entry gets a
					// placeholder carrying that movement's balance. Example: starting on day 10
					// with a movement on day 8 adds placeholders for days 10 and 9 with day 8's
					// balance, then adds the movement itself.
					for(MovimentoConta mv : movimentos)
					{
						Date movDate = mv.getData();
						while(!cAux.equals(GeneralUtils.getDefaultCalendarDate(movDate)))
						{
							if(!dateTransactionMap.containsKey(cAux.getTime()))
							{
								MovimentoConta placeholder = new MovimentoConta();
								placeholder.setSaldoDisponivelApos(new MonetaryValue(mv.getSaldoDisponivelApos().getValueLong()));
								placeholder.setData(cAux.getTime());
								dateTransactionMap.put(cAux.getTime(), new TransactionModel(placeholder));
								// missing must grow exactly once per new map key, because
								// LinkedHashMap order is what pairs missing flags with points.
								missing.add(true);
							}

							cAux.add(Calendar.DATE,  -1);
						}
						// A movement on an already-keyed date joins that entry's list. A new date
						// gets its own entry and a false missing flag.
						if(dateTransactionMap.containsKey(movDate))
						{
							
							dateTransactionMap.get(movDate).add(mv);
						}
						else
						{
							dateTransactionMap.put(movDate, new TransactionModel(mv));
							missing.add(false);
						}


					}

					List<Long> saldos = new ArrayList<Long>();
					List<Long> domain = new ArrayList<Long>();

					// LinkedHashMap values come out in insertion order, so mTransactions, saldos
					// and domain line up index by index.
					mTransactions = new ArrayList<PrivContasTransactionsChart.TransactionModel>(dateTransactionMap.values());
					
					if (!mTransactions.isEmpty()) 
					{
						for (TransactionModel transactionModel : mTransactions) 
						{
							// The balance plotted for a day is that of lastTransaction: the first
							// movement stored for the day, or the placeholder's copied balance.
							Long saldo = transactionModel.lastTransaction.getSaldoDisponivelApos().getValueLong();
							saldos.add(saldo);
							// Domain values are day timestamps from getDefaultCalendarDate, which
							// the domain formatter turns into dd-MMM labels.
							domain.add(GeneralUtils.getDefaultCalendarDate(transactionModel.lastTransaction.getData()).getTimeInMillis());
						}
					}

					if (saldos.size() > 0)
					{
						
						thisView.setVisibility(View.VISIBLE);
						XYSeries serie = new SimpleXYSeries(domain, saldos, "");
						initializeChartWidget(serie, saldos,domain,missing);
					} else {
						// The chart is hidden when no balances were produced.
						thisView.setVisibility(View.GONE);
					}
				}
			}
		};
	}
}
