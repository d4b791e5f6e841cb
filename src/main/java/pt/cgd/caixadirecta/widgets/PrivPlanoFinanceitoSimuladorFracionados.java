package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Simulador Calculo Frac
 *
 */
public class PrivPlanoFinanceitoSimuladorFracionados extends PrivSliderWidget  {

    private View mainView;
    private CGDTextView capitalTxt;
    private CGDTextView capamoTxt;
    private CGDTextView jurosTxt;
    private CGDTextView impSeloTxt;
    private CGDTextView prestTxt;
    private TableLayout table;
    private double montante;
    private int prazo;
    private List<Double> listaAmort;
    private List<Double> listaJuros;
    private List<Double> listaISelo;
    private List<Double> listaPrestacaoISelo;

    private String numMes;
    private int lastCalledCell;
    private int screenWidth;

    private Context context;

    /*
    * Métodos Construtor
    *
     */

    public PrivPlanoFinanceitoSimuladorFracionados(Context context, int screenWidth) {
        this.screenWidth = screenWidth;
        // The context must be stored before init, because getContext() below returns this field
        // and init resolves the inflater and resources through it.
        this.context = context;
        init(context);
    }

    /*
    * Métodos de Inicialização
    *
     */

    private  void init(Context context) {

        // Inflated with no parent, so mainView has no layout params until setLayoutWidth assigns
        // them.
        mainView = ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_priv_plano_financeiro_simulador_fracionados, null);

        // Inicializar último número clicado a 0
        lastCalledCell = 0;

        //******* Inicialização dos Widgets *******
        table = (TableLayout) mainView.findViewById(R.id.planoTable);
        // The layout must hold 8 rows of 6 CGDTextView cells (48 months). A missing row or cell
        // fails here, and each cell's tag must be its month number as a string.
        for (int i=0; i<8; i++)
        {
            for (int j=0; j<6; j++){
                CGDTextView textView = (CGDTextView)((TableRow) table.getChildAt(i)).getChildAt(j);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeSelectedMonth((String) v.getTag());
                    }
                });
            }
        }

        //******* Inicialização das Labels *******
        capitalTxt = (CGDTextView)mainView.findViewById(R.id.capital);
        capamoTxt = (CGDTextView)mainView.findViewById(R.id.capamo);
        jurosTxt = (CGDTextView)mainView.findViewById(R.id.juros);
        impSeloTxt = (CGDTextView)mainView.findViewById(R.id.impSelo);
        prestTxt = (CGDTextView)mainView.findViewById(R.id.prest);

        // the plan's width and background, as the showcase's drawer widgets set theirs
        setLayoutWidth();
    }

    /*
    * Ajustar layout ao ecrã
    *
     */

    public void changeLayoutWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        setLayoutWidth();
    }

    /**
     * setBackground only exists from API 16. The version check below keeps older devices on
     * setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    public void setLayoutWidth()
    {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mainView.setLayoutParams(lp);

        Drawable myDrawable =  this.getContext().getResources().getDrawable(R.color.montra_v2_drawer_box);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mainView.setBackground( this.getContext().getResources().getDrawable(R.color.montra_v2_drawer_box));
        else
            mainView.setBackgroundDrawable(myDrawable);

        // Assumes the root is a ViewGroup whose first child carries RelativeLayout params. Setting
        // the same params back asks for a new layout pass.
        ViewGroup linLayTextViews = (ViewGroup) ((ViewGroup) mainView).getChildAt(0);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) linLayTextViews.getLayoutParams();
        linLayTextViews.setLayoutParams(lp1);
    }

    /*
    *   Função para mostrar número clicado
    *
    */

    public void changeSelectedMonth(String callerNumber) {

        // Guardar número de mês clicado na tabela
        numMes = callerNumber;

        // The tag may carry leading zeros, e.g. "01" gives 1.
        int cell = Integer.valueOf(callerNumber);

        // Prosseguir apenas se a célula clicada não foi aquela com mês selecionado anteriormente e se o valor clicado for menor ou igual ao prazo (em meses)
        if ((cell != lastCalledCell) && (cell <= prazo))
        {
            // Repor a cor de todos os números da tabela (ativos e inativos)
            for (int i=0; i<8; i++){
                for (int j=0; j<6; j++)
                {
                    CGDTextView cellView = (CGDTextView)((TableRow) table.getChildAt(i)).getChildAt(j);
                    if (cellView != null){
                        // Cells are numbered row by row from 1, e.g. row 1, column 2 is 1*6+3 = 9.
                        int currentCell = i*6 + (j+1);
                        if (currentCell <= prazo){
                            cellView.setTextColor( getContext().getResources().getColor(R.color.montra_v2_unselected_blue));
                        }
                        else {
                            cellView.setTextColor( getContext().getResources().getColor(R.color.montra_v2_inactive_blue));
                        }
                    }
                }
            }
            // Calcular linha e coluna na tabela
            double cellRow = (double) cell/6;
            // Linha inicialmente calculada (pode ter de ser corrigida abaixo)
            int row =  (int) Math.round(cellRow)-1;
            if (row==-1)
                row=0;
            // Calcular coluna
            int cellPosition = cell-((row+1)*6-5);
            if (cellPosition >5)
            {
                // Uma linha só tem 6 células, por isso a posição passa para a linha seguinte
                cellPosition = cell-((row+2)*6-5);
                // Incrementar linha (porque o número de mês ultrapassa 6 valores numa linha)
                row++;
            }
            // Evidenciar número do mês clicado
            CGDTextView cellView = (CGDTextView)((TableRow) table.getChildAt(row)).getChildAt(cellPosition);
            if (cellView != null) {
                cellView.setTextColor( getContext().getResources().getColor(R.color.montra_v2_title_color));
                // Updated only when the cell exists, so a month with no cell can be requested
                // again.
                lastCalledCell = cell;
            }
            // Mostrar valores de acordo com o mês selecionado
            changeLabels(cell);
        }
    }

    // Verificar se o ecrã está em modo horizontal
    private boolean isLandscape() {
        // A square window counts as landscape.
        return LayoutUtils.getRealWindowHeight(getContext()) <= LayoutUtils.getRealWindowWidth(getContext());
    }

    /*
    * Atualização dos dados
    *
     */

    public void updateData(List<Double> listaJuros, List<Double> listaAmort, List<Double> listaISelo, List<Double> listaPrestacaoISelo, int prazo, double montante) {
        this.montante = montante;
        this.prazo = prazo;
        this.listaJuros = listaJuros;
        this.listaAmort = listaAmort;
        this.listaISelo = listaISelo;
        this.listaPrestacaoISelo = listaPrestacaoISelo;
        // Clears the previous selection so that changeSelectedMonth refreshes the labels for the
        // new data, then selects month 1.
        lastCalledCell = 0;
        changeSelectedMonth("01");
    }

    /**
     * month is 1-based. It must be at least 1 and no larger than the list sizes, or get() throws.
     */
    public void changeLabels (int month) {

        // DecimalFormat uses the default locale's symbols, with the decimal separator set to ','.
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols dfSymbols = df.getDecimalFormatSymbols();
        dfSymbols.setDecimalSeparator(',');
        df.setDecimalFormatSymbols(dfSymbols);

        //*******CAPITAL*******
        double capitalEmDivida = montante;
        // Outstanding capital before month m is the amount minus the amortisations of months 1 to
        // m-1. For example, 1000 with amortisations 100 and 120 gives 780 in month 3.
        for (int i=1; i<month; i++)
        {
            capitalEmDivida = capitalEmDivida - listaAmort.get(i-1);
        }
        String impCapitalTxtInt = df.format(capitalEmDivida);
        int testDecimalCapitalCred = impCapitalTxtInt.indexOf(",");
        String txtDec;
        //Separar parte inteira do decimal
        if (testDecimalCapitalCred > 0)
        {
            txtDec = impCapitalTxtInt.substring(testDecimalCapitalCred + 1);
            impCapitalTxtInt = impCapitalTxtInt.substring(0, impCapitalTxtInt.indexOf(","));
            //Formatar a string
            impCapitalTxtInt = formatDecimalString(impCapitalTxtInt);
            capitalTxt.setText(impCapitalTxtInt + "," + txtDec + " \u00A4");
        }
        else
            capitalTxt.setText(impCapitalTxtInt + " \u00A4");

        //*******CAPAMO*******
        String impCapamoTxtInt = df.format(listaAmort.get(month-1));
        // The remaining amounts split on ','. When it is absent, the unformatted Double is shown
        // as is.
        int testDecimalCapamoCred = impCapamoTxtInt.indexOf(",");
        //Separar parte inteira do decimal
        if (testDecimalCapamoCred > 0)
        {
            txtDec = impCapamoTxtInt.substring(testDecimalCapamoCred + 1);
            impCapamoTxtInt = impCapamoTxtInt.substring(0, impCapamoTxtInt.indexOf(","));
            //Formatar a string
            impCapamoTxtInt = formatDecimalString(impCapamoTxtInt);
            capamoTxt.setText(impCapamoTxtInt + "," + txtDec + " \u00A4");
        }
        else
            capamoTxt.setText(listaAmort.get(month-1) + " \u00A4");

        //*******JUROS*******
        String impJurosTxtInt = df.format(listaJuros.get(month-1));
        int testDecimalJurosCred = impJurosTxtInt.indexOf(",");
        //Separar parte inteira do decimal
        if (testDecimalJurosCred > 0)
        {
            txtDec = impJurosTxtInt.substring(testDecimalJurosCred + 1);
            impJurosTxtInt = impJurosTxtInt.substring(0, impJurosTxtInt.indexOf(","));
            //Formatar a string
            impJurosTxtInt = formatDecimalString(impJurosTxtInt);
            jurosTxt.setText(impJurosTxtInt + "," + txtDec + " \u00A4");
        }
        else
            jurosTxt.setText(listaJuros.get(month-1) + " \u00A4");

        //*******ISELO*******
        String impSeloTxtInt = df.format(listaISelo.get(month-1));
        int testImpSeloCred = impSeloTxtInt.indexOf(",");
        //Separar parte inteira do decimal
        if (testImpSeloCred > 0)
        {
            txtDec = impSeloTxtInt.substring(testImpSeloCred + 1);
            impSeloTxtInt = impSeloTxtInt.substring(0, impSeloTxtInt.indexOf(","));
            //Formatar a string
            impSeloTxtInt = formatDecimalString(impSeloTxtInt);
            impSeloTxt.setText(impSeloTxtInt + "," + txtDec + " \u00A4");
        }
        else
            impSeloTxt.setText(listaISelo.get(month-1) + " \u00A4");

        //*******PRESTACAO*******
        String prestTxtInt = df.format(listaPrestacaoISelo.get(month-1));
        int testPrestCred = prestTxtInt.indexOf(",");
        //Separar parte inteira do decimal
        if (testPrestCred > 0)
        {
            txtDec = prestTxtInt.substring(testPrestCred + 1);
            prestTxtInt = prestTxtInt.substring(0, prestTxtInt.indexOf(","));
            //Formatar a string
            prestTxtInt = formatDecimalString(prestTxtInt);
            prestTxt.setText(prestTxtInt + "," + txtDec + " \u00A4");
        }
        else
            prestTxt.setText(listaPrestacaoISelo.get(month-1) + " \u00A4");
    }

    /**
     * Inserts '.' every three digits from the right, e.g. "1234567" gives "1234.567" and then
     * "1.234.567". Working right to left keeps the lower indexes valid. Stopping at 1 avoids a
     * leading dot for lengths divisible by 3.
     */
    private String formatDecimalString(String strValue) {
        StringBuilder string = new StringBuilder(strValue);
        for (int i=strValue.length()-3; i>=1; i-=3) {

            string.insert(i, '.');
        }

        return string.toString();
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public ViewState saveState() {
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {

    }

    public String getNumMes() {
        return numMes;
    }

    public void setNumMes(String numMes) {
        this.numMes = numMes;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Overrides the inherited accessor. Every resource lookup in this class goes through the
     * stored context, so setContext affects later calls.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


}
