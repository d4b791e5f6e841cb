/*
 * A self-loading Android widget that fetches the bank's agency tree (districts, then concelhos,
 * then agencies) through ViewTaskManager and lets the user drill down with three cascading
 * DropDownBoxForm controls. Construction inflates the layout, then starts the request while only
 * the progress panel is visible. A successful response fills the district dropdown. Each pick
 * builds the next dropdown's list from the matching entry of the previous one. The final pick
 * fills the detail panel. Three panel views (progress, dropdowns, content) are toggled by small
 * helper methods to reflect which stage the user is at.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.Agencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.AgenciasConcelho;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.AgenciasDistrito;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.AgenciasOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AgenciasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.DropDownBoxForm;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivGestorAgencias extends FrameLayout {

    private View thisView;

    /**
     * Panel views: showLoading and showDropDowns make exactly one of mProgress and mDropDowns
     * visible. mContent, the agency detail block, is switched separately by showContent and
     * hideContent.
     */
    private View mProgress;
    private View mContent;
    private View mDropDowns;
    private TextView mAgenciaNome;
    private TextView mAgenciaMorada;
    private TextView mAgenciaCodigoPostal;
    private TextView mAgenciaTelefone;
    private TextView mAgenciaFax;

    /**
     * Caption views paired one-to-one with the value views above; showAgencia always hides or
     * shows each caption together with its value.
     */
    private TextView mAgenciaNomeLabel;
    private TextView mAgenciaMoradaLabel;
    private TextView mAgenciaCodigoPostalLabel;
    private TextView mAgenciaTelefoneLabel;
    private TextView mAgenciaFaxLabel;

    /**
     * Cascading selectors; each one's list is rebuilt from the selection made in the one before
     * it.
     */
    private DropDownBoxForm ddlDistrito;
    private DropDownBoxForm ddlConcelho;
    private DropDownBoxForm ddlAgencias;


    /**
     * Every constructor runs init, so the widget starts its network load as soon as it is created,
     * whether from XML or from code.
     */
    public PrivGestorAgencias(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PrivGestorAgencias(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivGestorAgencias(Context context) {
        super(context);
        init();
    }

    private void init()
    {
        // initLayout must run first: loadAgencias immediately calls showLoading, which
        // dereferences mProgress, mContent and mDropDowns, all assigned during inflation.
        initLayout();
        loadAgencias();
    }

    private void initLayout()
    {
        thisView = this;

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below resolve against them.
        inflater.inflate(R.layout.widget_privgestor_agencias, this, true);

        ddlDistrito = (DropDownBoxForm) findViewById(R.id.ddlDistrito);
        ddlConcelho = (DropDownBoxForm) findViewById(R.id.ddlConcelho);
        ddlAgencias = (DropDownBoxForm) findViewById(R.id.ddlAgencias);

        mAgenciaNome = (TextView)findViewById(R.id.agencia_nome);
        mAgenciaMorada = (TextView)findViewById(R.id.agencia_morada);
        mAgenciaCodigoPostal = (TextView)findViewById(R.id.agencia_codigopostal);
        mAgenciaTelefone = (TextView)findViewById(R.id.agencia_telefone);
        mAgenciaFax = (TextView)findViewById(R.id.agencia_fax);

        mAgenciaNomeLabel = (TextView)findViewById(R.id.agencia_subtitulo);
        mAgenciaMoradaLabel = (TextView)findViewById(R.id.agencia_morada_subtitle);
        mAgenciaCodigoPostalLabel = (TextView)findViewById(R.id.agencia_codigopostal_subtitle);
        mAgenciaTelefoneLabel = (TextView)findViewById(R.id.agencia_telefone_subtitle);
        mAgenciaFaxLabel = (TextView)findViewById(R.id.agencia_fax_subtitle);

        // Titles are set once here; the separate setLabel calls later reset each dropdown's
        // displayed text when an upstream choice changes.
        ddlDistrito.setTitle(Literals.getLabel(getContext(), "agenciesFilter.district"));
        ddlConcelho.setTitle(Literals.getLabel(getContext(), "agenciesFilter.concelho"));
        ddlAgencias.setTitle(Literals.getLabel(getContext(), "agenciesFilter.agency"));

        mProgress = findViewById(R.id.progress);
        mContent = findViewById(R.id.content);
        mDropDowns = findViewById(R.id.dropdowns);
    }

    private void loadAgencias()
    {
        // Shows the progress panel and hides the dropdowns and details until the response arrives.
        showLoading();

        // The request is registered under AgenciasTask; taskDone below receives the server
        // response.
        ViewTaskManager.launchTask(
            AgenciasViewModel.getAgencias(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {

                    // An empty message result is treated as success; any other message goes
                    // straight to showError.
                    if (result.getMessageResult().equals(""))
                    {
                        AgenciasOut agenciasOut = (AgenciasOut) result.getOutResult();

                        // Even on success, a null output or a null or empty district list is
                        // routed to showError, so the dropdowns only appear when there is at least
                        // one district.
                        if (agenciasOut != null && agenciasOut.getListaAgenciasDistrito() != null && agenciasOut.getListaAgenciasDistrito().size() > 0)
                        {
                            // Kept final so the nested listeners can index into it; names are
                            // appended in list order, so dropdown position i always maps to
                            // agenciasDistrito.get(i).
                            final List<AgenciasDistrito> agenciasDistrito = agenciasOut.getListaAgenciasDistrito();
                            List<String> distritos = new ArrayList<String>();
                            for(AgenciasDistrito agenciaDistrito : agenciasOut.getListaAgenciasDistrito())
                                distritos.add(agenciaDistrito.getNome());

                            ddlDistrito.setList(distritos, -1, new DropDownBox.DropDownListener() {

                                @Override
                                public void itemPicked(int itemSelected, Object object) {

                                    // Example: picking the second district gives itemSelected 1,
                                    // so the concelho list is rebuilt from
                                    // agenciasDistrito.get(1).getListaAgenciasConcelho(),
                                    // replacing any earlier concelho list.
                                    final List<AgenciasConcelho> agenciasConcelho = agenciasDistrito.get(itemSelected).getListaAgenciasConcelho();
                                    List<String> concelhos = new ArrayList<String>();
                                    for(AgenciasConcelho agenciaConcelho : agenciasConcelho)
                                        concelhos.add(agenciaConcelho.getNome());

                                    ddlConcelho.setList(concelhos, -1, new DropDownBox.DropDownListener() {

                                        @Override
                                        public void itemPicked(int itemSelected, Object object) {

                                            // Same position mapping one level down: concelho index
                                            // n selects agenciasConcelho.get(n), whose agencies
                                            // fill the third dropdown.
                                            final List<Agencia> agenciasAgencia = agenciasConcelho.get(itemSelected).getListaAgencias();
                                            List<String> agencias = new ArrayList<String>();
                                            for(Agencia agencia : agenciasAgencia)
                                                agencias.add(agencia.getNome());

                                            ddlAgencias.setList(agencias, -1, new DropDownBox.DropDownListener() {
                                                @Override
                                                public void itemPicked(int itemSelected, Object object) {

                                                    // Looks up the chosen Agencia by the same index and
                                                    // renders its fields in the detail panel.
                                                    showAgencia(agenciasAgencia.get(itemSelected));

                                                }



                                            });

                                            // A new concelho invalidates the previous agency
                                            // choice, so the agency label is reset and the details
                                            // hidden.
                                            showDropDownAgencia();
                                        }
                                    });

                                    // A new district resets both downstream labels and hides any
                                    // shown agency.
                                    showDropDownConcelho();
                                }
                            });

                            // Swaps the progress panel for the dropdown panel, then resets all
                            // three labels for a fresh selection.
                            showDropDowns();
                            showDropDownDistrito();
                        }
                        else
                        {
                            showError(result);
                        }
                    }
                    else
                        showError(result);
                }
            }),
            ViewTaskManager.ViewTaskManagerEnum.AgenciasTask);
    }


    /**
     * Fills the detail panel field by field. A null or empty value hides both the value and its
     * caption, so missing data leaves no blank row; otherwise the text is set and both are made
     * visible. Example: an agency with no fax shows name, address, postcode and phone only. The
     * content panel is shown at the end.
     */
    private void showAgencia(Agencia agencia)
    {
        if (agencia.getNome() == null || agencia.getNome().equals(""))
        {
            mAgenciaNome.setVisibility(View.GONE);
            mAgenciaNomeLabel.setVisibility(View.GONE);
        }
        else
        {
            mAgenciaNome.setText(agencia.getNome());
            mAgenciaNome.setVisibility(View.VISIBLE);
            mAgenciaNomeLabel.setVisibility(View.VISIBLE);
        }

        if (agencia.getMorada() == null || agencia.getMorada().equals(""))
        {
            mAgenciaMorada.setVisibility(View.GONE);
            mAgenciaMoradaLabel.setVisibility(View.GONE);
        }
        else
        {
            mAgenciaMorada.setText(agencia.getMorada());
            mAgenciaMorada.setVisibility(View.VISIBLE);
            mAgenciaMoradaLabel.setVisibility(View.VISIBLE);
        }

        if (agencia.getCodigoPostal() == null || agencia.getCodigoPostal().equals(""))
        {
            mAgenciaCodigoPostal.setVisibility(View.GONE);
            mAgenciaCodigoPostalLabel.setVisibility(View.GONE);
        }
        else
        {
            mAgenciaCodigoPostal.setText(agencia.getCodigoPostal());
            mAgenciaCodigoPostal.setVisibility(View.VISIBLE);
            mAgenciaCodigoPostalLabel.setVisibility(View.VISIBLE);
        }

        if (agencia.getTelefone() == null || agencia.getTelefone().equals(""))
        {
            mAgenciaTelefone.setVisibility(View.GONE);
            mAgenciaTelefoneLabel.setVisibility(View.GONE);
        }
        else
        {
            mAgenciaTelefone.setText(agencia.getTelefone());
            mAgenciaTelefone.setVisibility(View.VISIBLE);
            mAgenciaTelefoneLabel.setVisibility(View.VISIBLE);
        }

        if (agencia.getFax() == null || agencia.getFax().equals(""))
        {
            mAgenciaFax.setVisibility(View.GONE);
            mAgenciaFaxLabel.setVisibility(View.GONE);
        }
        else
        {
            mAgenciaFax.setText(agencia.getFax());
            mAgenciaFax.setVisibility(View.VISIBLE);
            mAgenciaFaxLabel.setVisibility(View.VISIBLE);
        }

        showContent();
    }

    /**
     * Dropdown stage: progress and details hidden, selectors shown.
     */
    private void showDropDowns()
    {
        mProgress.setVisibility(GONE);
        mContent.setVisibility(GONE);
        mDropDowns.setVisibility(VISIBLE);
    }

    /**
     * Resets all three dropdown labels to their filter captions; used when the district list is
     * first populated.
     */
    private void showDropDownDistrito()
    {
        ddlDistrito.setLabel(Literals.getLabel(getContext(), "agenciesFilter.district"));
        ddlConcelho.setLabel(Literals.getLabel(getContext(), "agenciesFilter.concelho"));
        ddlAgencias.setLabel(Literals.getLabel(getContext(), "agenciesFilter.agency"));

        hideContent();
    }

    /**
     * Resets only the concelho and agency labels, leaving the chosen district as is.
     */
    private void showDropDownConcelho()
    {
        ddlConcelho.setLabel(Literals.getLabel(getContext(), "agenciesFilter.concelho"));
        ddlAgencias.setLabel(Literals.getLabel(getContext(), "agenciesFilter.agency"));

        hideContent();
    }

    /**
     * Resets only the agency label after a concelho is chosen.
     */
    private void showDropDownAgencia()
    {
        ddlAgencias.setLabel(Literals.getLabel(getContext(), "agenciesFilter.agency"));

        hideContent();
    }

    /**
     * Loading stage: only the progress panel is visible.
     */
    private void showLoading()
    {
        mProgress.setVisibility(VISIBLE);
        mContent.setVisibility(GONE);
        mDropDowns.setVisibility(GONE);
    }

    /**
     * Hides only the detail block; the dropdown panel stays as it is.
     */
    private void hideContent()
    {
        mContent.setVisibility(GONE);
    }

    /**
     * Reveals the detail block without changing the dropdown or progress panels.
     */
    private void showContent()
    {
        mContent.setVisibility(VISIBLE);
    }

    /**
     * Failure handling is delegated to GeneralUtils.handleResponse. The progress panel is not
     * hidden here, so it stays visible after an error.
     */
    private void showError(GenericServerResponse result)
    {
        GeneralUtils.handleResponse(result, getContext());
    }
}
