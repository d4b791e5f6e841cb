/*
 * Lets the user choose where requested cheques are delivered: either a residence address or a
 * branch. A branch comes from a favourites list or from a district, then county, then branch
 * drill-down, each step fetched from the server. loadMoradas starts a chain: addresses load, then
 * districts, then favourites, so one call fills every list. Picking any item sets the selection
 * flags, fills one shared detail panel and notifies the registered IChequeTipoRefreshable.
 * getReceberEm and getItemAgenciaSelected read those flags to answer from the right drop-down. The
 * save and restore methods rebuild the drop-downs and the panel after the view is re-created.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.Concelho;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.ConcelhoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.Distrito;
import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.DistritoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesFavoritaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesListOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.Moradas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MoradasOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.AgenciasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ChequesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.DropDownBoxButton.DropDownListener;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonAgencias.DropDownAgenciasListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMoradas.DropDownMoradasListener;

/**
 * A FrameLayout that inflates its own layout as children. All three constructors go through init,
 * so the view references below are set however the widget is created.
 */
public class PrivChequesRequisitarReceberEm extends FrameLayout
{
	private PrivHomeDropDownBoxButtonAgencias ddlAgencias;
	private DropDownBoxButton ddlDistrito;
	private DropDownBoxButton ddlConcelho;
	private PrivHomeDropDownBoxButtonMoradas ddlResidencia;
	private PrivHomeDropDownBoxButtonAgencias ddlAgenciasFavoritas;	
	private Context mContext;
	/**
	 * True after a residence address is picked. showAgencia and clear set it back to false.
	 */
	private boolean SelectedResidencia;
	/**
	 * True after a branch is picked from either list. After any pick, exactly one of this flag and
	 * SelectedResidencia is true. After clear, both are false.
	 */
	private boolean SelectedAgencias;
	/**
	 * Marks that the current branch came from the district path. getReceberEm reads this flag to
	 * choose which label to return.
	 */
	private boolean SelectedAgenciasNumaAgencia;
	/**
	 * Marks that the current branch came from the favourites list. getItemAgenciaSelected reads
	 * this flag to choose which drop-down to ask.
	 */
	private boolean SelectedAgenciasAgenciaFavorita;
	private TextView mAgenciaNome;
	private TextView mAgenciaMorada;
	private TextView mAgenciaCodigoPostal;
	private TextView mAgenciaTelefone;
	private TextView mAgenciaFax;
	private TextView mAgenciaFaxLabel;
	private TextView mAgenciaNomeLabel;
	private TextView mAgenciaMoradaLabel;
	private TextView mAgenciaCodigoPostalLabel;
	private TextView mAgenciaTelefoneLabel;
	private View mProgress;
    private View mContent;
    private View mDropDowns;
	/**
	 * Holds the districts in the same order as the names shown in ddlDistrito, so an index picked
	 * there maps back to a Distrito. setDistritosInfo replaces it.
	 */
	private List<Distrito> mListaDistritos = new ArrayList<Distrito>();
	/**
	 * Holds the last favourites list received from the server. IsFavorita and the toggle's remove
	 * branch match against it by getCodeOE.
	 */
	private List<AgenciaCheques> mListaAgenciasFavoritas = new ArrayList<AgenciaCheques>();
	/**
	 * Host notified after every pick. It may be null, so each call site checks it first.
	 */
	private IChequeTipoRefreshable mChequesRequisitar;
	private RelativeLayout mAgenciaFavorita;
	/**
	 * Set once branch data, from either list, has been loaded or restored. Nothing in this class
	 * sets it back to false.
	 */
	private boolean HasAgencias;
	/**
	 * Set once the address list has loaded or been restored. Like HasAgencias, it is never cleared
	 * here.
	 */
	private boolean HasResidencia;
	
	
	public PrivChequesRequisitarReceberEm(Context context)
	{
		super(context);
		init(context);
	}
	
	public PrivChequesRequisitarReceberEm(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public PrivChequesRequisitarReceberEm(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
        init(context);
	}
	
	/**
	 * Keeps the context because LayoutUtils.showLoading and hideLoading are called with it from
	 * server callbacks.
	 */
	private void init(Context context)
	{
	    this.mContext = context;
	    initLayout();
	}
	
	private void initLayout()
	{
		LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing true attaches the inflated views to this FrameLayout, which is what lets the
        // findViewById calls below resolve them.
        inflater.inflate(R.layout.widget_priv_cheques_requisitar_receber, this, true);
                
        this.ddlResidencia = (PrivHomeDropDownBoxButtonMoradas) findViewById(R.id.ddlResidencia);
        this.ddlAgenciasFavoritas = (PrivHomeDropDownBoxButtonAgencias) findViewById(R.id.ddlAgenciasFavoritas);
        ddlDistrito = (DropDownBoxButton) findViewById(R.id.ddlDistrito);
		ddlConcelho = (DropDownBoxButton) findViewById(R.id.ddlConcelho);
		ddlAgencias = (PrivHomeDropDownBoxButtonAgencias) findViewById(R.id.ddlAgencias);
		
		mAgenciaNome = (TextView) findViewById(R.id.agencia_nome);
		mAgenciaMorada = (TextView) findViewById(R.id.agencia_morada);
		mAgenciaCodigoPostal = (TextView) findViewById(R.id.agencia_codigopostal);
		mAgenciaTelefone = (TextView) findViewById(R.id.agencia_telefone);
		mAgenciaFax = (TextView) findViewById(R.id.agencia_fax);
		mAgenciaNomeLabel =(TextView) findViewById(R.id.agencia_subtitulo);
		mAgenciaMoradaLabel =(TextView) findViewById(R.id.agencia_morada_subtitle);
		mAgenciaCodigoPostalLabel = (TextView) findViewById(R.id.agencia_codigopostal_subtitle);
		mAgenciaTelefoneLabel = (TextView) findViewById(R.id.agencia_telefone_subtitle);
		mAgenciaFaxLabel = (TextView) findViewById(R.id.agencia_fax_subtitle);
		mAgenciaFavorita = (RelativeLayout) findViewById(R.id.agencia_favorita_wrapper);
		
		ddlResidencia.setTitle("Selecione uma morada");
		ddlResidencia.setLabel("Residência");
		ddlAgenciasFavoritas.setTitle("Selecione uma agência");
		ddlAgenciasFavoritas.setLabel(Literals.getLabel(getContext(), "cheques.requisitar.receber.agenciasFavoritas"));
		
		mProgress = findViewById(R.id.progress);
        mContent = findViewById(R.id.content);
        mDropDowns = findViewById(R.id.dropdowns);
		
        ToggleSwitch toggle  = (ToggleSwitch) findViewById(R.id.agencia_favorita_toggle);
        // Adds or removes the selected agency from the favourites
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
                 
            	 // The request starts with the branch currently shown in the panel. For removal it
            	 // may be swapped for the matching favourites entry further down.
            	 AgenciaChequesFavoritaIn agenciaChequesFavoritaIn = new AgenciaChequesFavoritaIn();
            	 agenciaChequesFavoritaIn.setAgenciaCheques(getItemAgenciaSelected());
            	 
            	 // The loading overlay opened here is closed only inside the task callbacks.
            	 // loadAgenciasFavoritas also closes it after the reload.
            	 LayoutUtils.showLoading(mContext);
            	 
                if (isChecked) {
                	ViewTaskManager.launchTask(AgenciasViewModel.addAgenciasFavoritas(agenciaChequesFavoritaIn, new ServerResponseListener(){
        				@Override
        				public void taskDone(GenericServerResponse result) {
        					// Unregisters the task under the same enum it was launched with. The
        					// reload on the next line then refreshes mListaAgenciasFavoritas and
        					// the favourites drop-down to match the server.
        					ViewTaskManager.removeTask(ViewTaskManagerEnum.AgenciasFavoritasAdicionarTask);
        					loadAgenciasFavoritas();
        					LayoutUtils.setAllowUnlockScreenOrientation(true);
    	        			LayoutUtils.hideLoading(mContext);
        				}
        				
        			}), ViewTaskManagerEnum.AgenciasFavoritasAdicionarTask);
                } else {
                	
                	// Removal sends the favourites list's own object for this branch, matched by
                	// getCodeOE, rather than the object from the district drop-down. If several
                	// entries match, the last one wins. If none matches, the request keeps the
                	// selected branch. Example: the shown branch has code 42 and the list holds
                	// codes 7 and 42, so the entry with code 42 is sent.
                	AgenciaCheques ac = getItemAgenciaSelected();
                	for (int i = 0; i < mListaAgenciasFavoritas.size(); i++)
                	{
                		if (ac.getCodeOE().intValue() == mListaAgenciasFavoritas.get(i).getCodeOE().intValue())
                			agenciaChequesFavoritaIn.setAgenciaCheques(mListaAgenciasFavoritas.get(i));
                	}
                	
                	ViewTaskManager.launchTask(AgenciasViewModel.remAgenciasFavoritas(agenciaChequesFavoritaIn, new ServerResponseListener(){
        				@Override
        				public void taskDone(GenericServerResponse result) {
        					// Mirrors the add path. It unregisters the remove task, then reloads
        					// the favourites so the drop-down no longer lists the branch.
        					ViewTaskManager.removeTask(ViewTaskManagerEnum.AgenciasFavoritasRemoverTask);
        					loadAgenciasFavoritas();
        					LayoutUtils.setAllowUnlockScreenOrientation(true);
    	        			LayoutUtils.hideLoading(mContext);
        				}
        				
        			}), ViewTaskManagerEnum.AgenciasFavoritasRemoverTask);
                }
            }
        });
        
        ((ToggleSwitch) findViewById(R.id.agencia_favorita_toggle)).setEnabled(true);
        ((ToggleSwitch) findViewById(R.id.agencia_favorita_toggle)).setCheckedState(true);
	}
	
	public boolean hasResidencia()
	{
		return HasResidencia;			
	}
	
	public boolean hasAgencia()
	{
		return HasAgencias;
	}
	
	/**
	 * Tests whether data for either source was loaded, not whether the user picked anything. For
	 * actual picks, use selectedResidencia or selectedAgencia.
	 */
	public boolean hasOneSelected() 
	{
		return HasAgencias || HasResidencia;
	}
	
	/**
	 * Boxes the primitive flag, so the result is never null.
	 */
	public Boolean selectedResidencia()
	{
		return SelectedResidencia;
	}
	
	public Boolean selectedAgencia()
	{
		return SelectedAgencias;
	}
	
	/**
	 * Returns the label text of the drop-down for the active source. When neither the residence
	 * nor the district-path flag is set, including after clear, the favourites label is returned.
	 */
	public String getReceberEm()
	{
		String strReceberEm;
		
		if(SelectedResidencia)
			strReceberEm = ddlResidencia.getLabel();
		else if(SelectedAgenciasNumaAgencia)
			strReceberEm = ddlAgencias.getLabel();
		else
			strReceberEm = ddlAgenciasFavoritas.getLabel();
		
		return strReceberEm;
	}
	
	public Moradas getItemMoradaSelected()
	{
		return ddlResidencia.getItemSelected();
	}
	
	/**
	 * When the favourites flag is false, the result comes from ddlAgencias. That covers a
	 * residence pick too, whose ddlAgencias selection was removed by showMorada.
	 */
	public AgenciaCheques getItemAgenciaSelected()
	{
		AgenciaCheques agenciaCheques;
		
		if(SelectedAgenciasAgenciaFavorita)
			agenciaCheques = ddlAgenciasFavoritas.getItemSelected();
		else
			agenciaCheques = ddlAgencias.getItemSelected();
		
		return agenciaCheques;
	}
	
	/**
	 * Second step of the loading chain. Districts are fetched, and only a non-empty result goes on
	 * to load the favourites.
	 */
	public void loadAgencias() 
	{
		ViewTaskManager.launchTask(AgenciasViewModel.getDistritos(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.DistritosTask);
				// A non-empty message marks a server error. GeneralUtils.handleResponse deals with
				// it, and the chain stops here.
				if(!result.getMessageResult().equals(""))
					showError(result);
				else {										
					DistritoOut distritosOut = (DistritoOut)result.getOutResult();
					// A missing or empty district list is also routed to showError, so the
					// favourites are not requested in that case.
					if(distritosOut != null && distritosOut.getDistritoLista() != null && distritosOut.getDistritoLista().size() > 0)
					{
						setDistritosInfo(distritosOut.getDistritoLista());
						loadAgenciasFavoritas();
					}
					else
						showError(result);
				}
			}
		
		}), ViewTaskManagerEnum.DistritosTask);
	}
	
	/**
	 * Final step of the loading chain. The toggle handlers also call it to refresh the list after
	 * an add or remove.
	 */
	public void loadAgenciasFavoritas()
	{
		ViewTaskManager.launchTask(ChequesViewModel.getAgenciasFavoritas(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				
				ViewTaskManager.removeTask(ViewTaskManagerEnum.AgenciasFavoritasTask);
				// Runs before the result checks, so the overlay opened by the toggle closes even
				// when the reload fails.
				LayoutUtils.setAllowUnlockScreenOrientation(true);
    			LayoutUtils.hideLoading(mContext);
				
				if(!result.getMessageResult().equals(""))
					showError(result);
				else {										
					AgenciaChequesListOut agenciasFavoritaListOut = (AgenciaChequesListOut)result.getOutResult();
					
					if(agenciasFavoritaListOut != null && agenciasFavoritaListOut.getListaAgenciasCheques() != null)
					{
						mListaAgenciasFavoritas = agenciasFavoritaListOut.getListaAgenciasCheques();
						// Marks branches as available and shows the drop-down even for an empty
						// list. The size check below then hides it when there is nothing to
						// choose.
						setAgenciasFavoritasInfo();
						
						if(agenciasFavoritaListOut.getListaAgenciasCheques().size() > 0)
						{
							ddlAgenciasFavoritas.setAgenciasList(agenciasFavoritaListOut.getListaAgenciasCheques(), -1, getDropDownAgenciasFavoritasListener());
							ddlAgenciasFavoritas.setVisibility(View.VISIBLE);
						}
						else
							ddlAgenciasFavoritas.setVisibility(View.GONE);
					}
					else
						showError(result);
				}
			}
		
		}), ViewTaskManagerEnum.AgenciasFavoritasTask);
	}
	
	/**
	 * Entry point of the loading chain. chave is passed straight to AccountViewModel.getMoradas.
	 * On success the residence drop-down is filled and loadAgencias starts. Unlike the district
	 * list, an empty address list is accepted here.
	 */
	public void loadMoradas(String chave){
		ViewTaskManager.launchTask(AccountViewModel.getMoradas(chave, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
            	ViewTaskManager.removeTask(ViewTaskManagerEnum.MoradasTask);
            	
            	if(!result.getMessageResult().equals(""))
					showError(result);
				else {
					MoradasOut moradasOut = (MoradasOut)result.getOutResult();
					if(moradasOut != null && moradasOut.getMoradasList() != null)
					{
						setMoradasInfo();
						ddlResidencia.setMoradasList(moradasOut.getMoradasList(), -1, getDropDownMoradasListener());
						loadAgencias();
					}
					else
						showError(result);

				}
            }
        }), ViewTaskManagerEnum.MoradasTask);
	}
	
	private void setMoradasInfo()
	{
	    HasResidencia = true;
	    ddlResidencia.setVisibility(View.VISIBLE);
	}
	
	private void setAgenciasInfo()
	{
	    HasAgencias = true;
	    ddlAgencias.setVisibility(View.VISIBLE);
	}
	
	private void setAgenciasFavoritasInfo()
	{
	    HasAgencias = true;
	    ddlAgenciasFavoritas.setVisibility(View.VISIBLE); 
	}
	
	/**
	 * Each call builds a new listener. It is used both when the list first fills and when the
	 * state is restored.
	 */
	private DropDownMoradasListener getDropDownMoradasListener()
	{
		return new DropDownMoradasListener() {
            @Override
            public void moradasPicked(Moradas morada) {
            	showMorada(morada);
            	if(mChequesRequisitar != null)
            		mChequesRequisitar.refreshChequesTipos();
            }
    };
	}
	
	
	/**
	 * A favourites pick clears any district-path selection and sets the flags before showAgencia,
	 * which itself leaves those two flags unchanged. The label is then set back to the fixed
	 * favourites caption.
	 */
	private DropDownAgenciasListener getDropDownAgenciasFavoritasListener()
	{
		return new DropDownAgenciasListener() {
            @Override
            public void agenciaPicked(AgenciaCheques agencia) {
            	
            	SelectedAgenciasNumaAgencia = false;
            	SelectedAgenciasAgenciaFavorita = true;
            	
            	ddlAgencias.removeItemSelected();
            	
            	showAgencia(agencia);
            	
            	ddlAgenciasFavoritas.setLabel(Literals.getLabel(getContext(), "cheques.requisitar.receber.agenciasFavoritas"));
            	if(mChequesRequisitar != null)
            		mChequesRequisitar.refreshChequesTipos();
            }
		};
	}
	
	/**
	 * After a district-path pick, ddlConcelho and ddlAgencias are hidden and only the district
	 * button is left, relabelled with the branches caption, so a new search starts from the
	 * district step. The flags and the favourites selection are then updated as in the favourites
	 * listener.
	 */
	private DropDownAgenciasListener getDropDownAgenciasListener()
	{
		return new DropDownAgenciasListener() {
            @Override
            public void agenciaPicked(AgenciaCheques agencia) {
            	ddlDistrito.setVisibility(View.VISIBLE);
        		ddlConcelho.setVisibility(View.GONE);
        		ddlAgencias.setVisibility(View.GONE);
        		ddlDistrito.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
        		ddlDistrito.setBackgroundResource(R.drawable.transf_form_bottom);
        		ddlDistrito.setPadding(15, 0, 25, 0);        		
        		ddlDistrito.setLabel(Literals.getLabel(getContext(), "cheques.requisitar.receber.agencias"));
        		
            	SelectedAgenciasNumaAgencia = true;
            	SelectedAgenciasAgenciaFavorita = false;
            	
            	ddlAgenciasFavoritas.removeItemSelected();
            	
            	showAgencia(agencia);
            	if(mChequesRequisitar != null)
            		mChequesRequisitar.refreshChequesTipos();
            }
        };
	}
	
	/**
	 * Passes the picked index together with mListaDistritos as it stands at pick time. The index
	 * must follow the same order as the names built in setDistritosInfo.
	 */
	private DropDownListener getDropDownDistritoListener()
	{
		return new DropDownListener() {			
            @Override
			public void itemPicked(int itemSelected, Object obj) {
				DistritosPicked(itemSelected, mListaDistritos);		
			}
		};
	}
	
	/**
	 * Builds the names in list order so that drop-down index i refers to distritos.get(i).
	 */
	private void setDistritosInfo(List<Distrito> distritos) {
		mListaDistritos = distritos;
		List<String> lstDistritos = new ArrayList<String>();
		for (Distrito distrito : mListaDistritos) {
			lstDistritos.add(distrito.getNome());
		}
		ddlDistrito.setList(lstDistritos, -1, getDropDownDistritoListener());	
		
		// Order matters here. showDropDowns hides mContent, then showDropDownDistrito calls
		// hideContent, which shows it again if a pick already exists.
		showDropDowns();
		showDropDownDistrito();
	}
	
	/**
	 * Fills the branch detail panel with address data. The locality goes in the name slot and the
	 * address complement in the telephone slot. Captions for address, postcode and complement are
	 * hidden, and fax and the favourite toggle are hidden entirely.
	 */
	private void showMorada(Moradas morada) {
		
		// Makes residence the only active source. All three branch flags are derived from it, so
		// they all become false.
		SelectedResidencia = true;
		SelectedAgencias = !SelectedResidencia;
		SelectedAgenciasNumaAgencia = SelectedAgencias;
		SelectedAgenciasAgenciaFavorita = SelectedAgencias;

    	// Both branch drop-downs lose their selection, so that getItemAgenciaSelected and the
    	// labels no longer point at a previous branch.
    	ddlAgencias.removeItemSelected();
    	ddlAgenciasFavoritas.removeItemSelected();
        
        // The name caption is relabelled for an address, because showAgencia sets it to the branch
        // caption.
        mAgenciaNomeLabel.setText(Literals.getLabel(this.getContext(), "cheques.requisitar.morada"));
        
        if(morada.getNomeLocalidade() != null && !morada.getNomeLocalidade().equals(""))
        {
        	mAgenciaNome.setText(morada.getNomeLocalidade());
            mAgenciaNome.setVisibility(View.VISIBLE);
            mAgenciaNomeLabel.setVisibility(View.VISIBLE);
        }
        else
		{
            mAgenciaNome.setVisibility(View.GONE);
		}
        
        if(morada.getMorada() != null && !morada.getMorada().equals(""))
        {
            mAgenciaMorada.setText(morada.getMorada());
            mAgenciaMorada.setVisibility(View.VISIBLE);
            mAgenciaMoradaLabel.setVisibility(View.GONE);
        }
        else
		{
        	mAgenciaMorada.setVisibility(View.GONE);
        	mAgenciaMoradaLabel.setVisibility(View.GONE);
		}
        
        if(morada.getCodPostal() != null && !morada.getCodPostal().equals(""))
        {
        	mAgenciaCodigoPostal.setText(morada.getCodPostal());
        	mAgenciaCodigoPostal.setVisibility(View.VISIBLE);
        	mAgenciaCodigoPostalLabel.setVisibility(View.GONE);
        }
        else
		{
        	mAgenciaCodigoPostal.setVisibility(View.GONE);
        	mAgenciaCodigoPostalLabel.setVisibility(View.GONE);
		}
        
        
        if(morada.getComplementoMorada() != null && !morada.getComplementoMorada().equals(""))
        {
        	mAgenciaTelefone.setText(morada.getComplementoMorada());
        	mAgenciaTelefone.setVisibility(View.VISIBLE);
        	mAgenciaTelefoneLabel.setVisibility(View.GONE);
        }
        else
		{
        	mAgenciaTelefone.setVisibility(View.GONE);
        	mAgenciaTelefoneLabel.setVisibility(View.GONE);
		}
        
        mAgenciaFax.setVisibility(View.GONE);
        mAgenciaFaxLabel.setVisibility(View.GONE);
      
        mAgenciaFavorita.setVisibility(View.GONE);
        
        showContent();
	}

	/**
	 * Does not touch SelectedAgenciasNumaAgencia or SelectedAgenciasAgenciaFavorita, so every
	 * caller must set those before or after calling it. It clears the residence selection so only
	 * one source stays selected.
	 */
	private void showAgencia(AgenciaCheques agencia) {
		
		SelectedAgencias = true;
		SelectedResidencia = !SelectedAgencias;
		
		ddlResidencia.removeItemSelected();
        
        // Telephone and fax show their captions below, while address and postcode hide theirs,
        // matching the layout used by showMorada.
        mAgenciaNomeLabel.setText(Literals.getLabel(this.getContext(), "agenciesFilter.agency"));
        
        if(agencia.getNome() != null && !agencia.getNome().equals(""))
        {
        	mAgenciaNome.setText(agencia.getNome());
            mAgenciaNome.setVisibility(View.VISIBLE);
            mAgenciaNomeLabel.setVisibility(View.VISIBLE);
        }
        else
		{
            mAgenciaNome.setVisibility(View.GONE);
            mAgenciaNomeLabel.setVisibility(View.GONE);
		}
        
        if(agencia.getMorada() != null && !agencia.getMorada().equals(""))
        {
            mAgenciaMorada.setText(agencia.getMorada());
            mAgenciaMorada.setVisibility(View.VISIBLE);
            mAgenciaMoradaLabel.setVisibility(View.GONE);
        }
        else
		{
        	mAgenciaMorada.setVisibility(View.GONE);
        	mAgenciaMoradaLabel.setVisibility(View.GONE);
		}
        
        if(agencia.getCodigoPostal() != null && !agencia.getCodigoPostal().equals(""))
        {
        	mAgenciaCodigoPostal.setText(agencia.getCodigoPostal());
        	mAgenciaCodigoPostal.setVisibility(View.VISIBLE);
        	mAgenciaCodigoPostalLabel.setVisibility(View.GONE);
        }
        else
		{
        	mAgenciaCodigoPostal.setVisibility(View.GONE);
        	mAgenciaCodigoPostalLabel.setVisibility(View.GONE);
		}
        
        
        if(agencia.getTelefone() != null && !agencia.getTelefone().equals(""))
        {
        	mAgenciaTelefone.setText(agencia.getTelefone());
        	mAgenciaTelefone.setVisibility(View.VISIBLE);
        	mAgenciaTelefoneLabel.setVisibility(View.VISIBLE);
        }
        else
		{
        	mAgenciaTelefone.setVisibility(View.GONE);
        	mAgenciaTelefoneLabel.setVisibility(View.GONE);
		}
        
        if(agencia.getFax() != null && !agencia.getFax().equals(""))
        {
        	mAgenciaFax.setText(agencia.getFax());
        	mAgenciaFax.setVisibility(View.VISIBLE);
        	mAgenciaFaxLabel.setVisibility(View.VISIBLE);
        }
        else
		{
        	mAgenciaFax.setVisibility(View.GONE);
        	mAgenciaFaxLabel.setVisibility(View.GONE);
		}
        
        // The toggle appears only for branches. Its state is taken from mListaAgenciasFavoritas,
        // so that list must be current before this runs.
        mAgenciaFavorita.setVisibility(View.VISIBLE);
        
        ((ToggleSwitch) findViewById(R.id.agencia_favorita_toggle)).setCheckedState(IsFavorita(agencia));
      
        showContent();
	}
	
	/**
	 * Switches the widget from progress to the drop-down container. The detail panel is hidden
	 * until hideContent decides otherwise.
	 */
	private void showDropDowns() {
		mProgress.setVisibility(View.GONE);
		mContent.setVisibility(View.GONE);
		mDropDowns.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Resets the drill-down to its first step. Only the district button stays visible, and the
	 * later buttons keep their arrow icon for when they reappear.
	 */
	private void showDropDownDistrito() {
		ddlDistrito.setVisibility(View.VISIBLE);
		ddlConcelho.setVisibility(View.GONE);
		ddlAgencias.setVisibility(View.GONE);
		ddlConcelho.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		ddlAgencias.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		ddlDistrito.setTitle(Literals.getLabel(getContext(), "agenciesFilter.district"));
		ddlDistrito.setLabel(Literals.getLabel(getContext(), "cheques.requisitar.receber.agencias"));
		hideContent();
	}

	/**
	 * Second step of the drill-down, entered once the counties arrive. The branch button stays
	 * hidden until a county is picked.
	 */
	private void showDropDownConcelho() {
		ddlConcelho.setVisibility(View.VISIBLE);
		ddlConcelho.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		ddlConcelho.setBackgroundResource(R.drawable.transf_form_bottom);
		ddlConcelho.setPadding(15, 0, 25, 0);
		ddlAgencias.setVisibility(View.GONE);
		ddlAgencias.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		ddlConcelho.setLabel(Literals.getLabel(getContext(), "agenciesFilter.concelho"));
		ddlConcelho.setTitle(Literals.getLabel(getContext(), "agenciesFilter.concelho"));
		hideContent();
	}

	/**
	 * Third step, shown once the county's branches have loaded into ddlAgencias.
	 */
	private void showDropDownAgencia() {
		ddlAgencias.setVisibility(View.VISIBLE);
		ddlAgencias.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		ddlAgencias.setLabel(Literals.getLabel(getContext(), "cheques.requisitar.agencia"));
		hideContent();
	}

	@SuppressWarnings("unused")
	private void showLoading() {
		mProgress.setVisibility(View.VISIBLE);
		mContent.setVisibility(View.GONE);
		mDropDowns.setVisibility(View.GONE);
	}

	@SuppressWarnings("unused")
	private void hideLoading() {
		mProgress.setVisibility(View.GONE);
		mContent.setVisibility(View.VISIBLE);
		mDropDowns.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Despite the name, keeps the detail panel visible whenever a residence or branch is selected,
	 * so moving through the drop-downs does not hide the current choice.
	 */
	private void hideContent(){
		if(SelectedResidencia || SelectedAgencias)
			mContent.setVisibility(View.VISIBLE);
		else
			mContent.setVisibility(View.GONE);
	}
	
	private void showContent(){
		mContent.setVisibility(View.VISIBLE);
	}
	
	private void showError(GenericServerResponse result) {
		GeneralUtils.handleResponse(result, getContext());
	}
	
	/**
	 * Scans the favourites linearly and compares getCodeOE by int value. Example: codes 7 and 42
	 * in the list and a branch with code 42 give true. An empty list gives false.
	 */
	private boolean IsFavorita(AgenciaCheques ac)
	{
		boolean favorita = false;
		
		for (AgenciaCheques agencia : mListaAgenciasFavoritas)
		{
			if(ac.getCodeOE().intValue() == agencia.getCodeOE().intValue())
				return true;
		}
		
		return favorita;
	}

	/**
	 * Marks the district step done with a check icon and a middle background, then asks for that
	 * district's counties by name. The county listener captures the list and index so the district
	 * name can be passed on.
	 */
	private void DistritosPicked(final int itemSelectedDistrito, final List<Distrito> lstDistrito){
		
		ddlDistrito.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
		ddlDistrito.setBackgroundResource(R.drawable.transf_form_middle);
		ddlDistrito.setPadding(15, 0, 25, 0);
		
		ViewTaskManager.launchTask(AgenciasViewModel.getConcelhos(lstDistrito.get(itemSelectedDistrito).getNome(), new ServerResponseListener() {
	        @Override
	        public void taskDone(GenericServerResponse result) {
	        	
	        	ViewTaskManager.removeTask(ViewTaskManagerEnum.ConcelhosTask);
	        	
	        	if(!result.getMessageResult().equals(""))
					showError(result);
				else {
					ConcelhoOut concelhosOut = (ConcelhoOut)result.getOutResult();
					
					// An empty county list goes to showError, and the drill-down stays at the
					// district step.
					if(concelhosOut != null && concelhosOut.getConcelhoLista() != null && concelhosOut.getConcelhoLista().size() > 0)
					{
						final List<Concelho> lstConcelho = concelhosOut.getConcelhoLista();
						List<String> concelhos = new ArrayList<String>();
						for (Concelho agenciaConcelho : lstConcelho) {
							concelhos.add(agenciaConcelho.getNome());
						}
						ddlConcelho.setList(concelhos, -1, new DropDownListener() {
							@Override
							public void itemPicked(int itemSelectedConcelho, Object obj) {
								ConcelhosPicked(itemSelectedConcelho, lstConcelho, lstDistrito.get(itemSelectedDistrito).getNome());
							}
						});	
						showDropDownConcelho();
					}
					else
						showError(result);
				}	        	
	        }
	    }), ViewTaskManagerEnum.ConcelhosTask);
	}

	/**
	 * Marks the county step done, then fetches the branches using both the district and county
	 * names. The result is registered under AgenciasTask.
	 */
	private void ConcelhosPicked(int itemSelected, final List<Concelho> lstConcelho, String distrito) {
		ddlConcelho.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
		ddlConcelho.setBackgroundResource(R.drawable.transf_form_middle);
		ddlConcelho.setPadding(15, 0, 25, 0);		
		
		ViewTaskManager.launchTask(AgenciasViewModel.getLocalidades(distrito, lstConcelho.get(itemSelected).getNome(), new ServerResponseListener() {
	        @Override
	        public void taskDone(GenericServerResponse result) {
	        	
	        	ViewTaskManager.removeTask(ViewTaskManagerEnum.AgenciasTask);
	        	
	        	if(!result.getMessageResult().equals(""))
					showError(result);
				else {										
					AgenciaChequesListOut agenciasChequesOut = (AgenciaChequesListOut)result.getOutResult();
					// Only a non-empty branch list makes branches available and fills ddlAgencias.
					// Anything else goes to showError.
					if(agenciasChequesOut != null && agenciasChequesOut.getListaAgenciasCheques() != null && agenciasChequesOut.getListaAgenciasCheques().size() > 0)
					{
						final List<AgenciaCheques> lstAgencias = agenciasChequesOut.getListaAgenciasCheques();
						
						setAgenciasInfo();
						ddlAgencias.setAgenciasList(lstAgencias, -1, getDropDownAgenciasListener());
						showDropDownAgencia();
					}
					else
						showError(result);
				}	        	
	        }
	    }), ViewTaskManagerEnum.AgenciasTask);
	}
	
	/**
	 * Resets all four selection flags and the three drop-down selections. HasAgencias,
	 * HasResidencia and the detail panel's visibility are left as they are.
	 */
	public void clear()
	{	
		SelectedResidencia = false;
		SelectedAgencias = false;
		SelectedAgenciasAgenciaFavorita = false;
		SelectedAgenciasNumaAgencia = false;
		ddlResidencia.removeItemSelected();
		ddlAgencias.removeItemSelected();
		ddlAgenciasFavoritas.removeItemSelected();
	}

	/**
	 * View state keeps its items as plain objects. Each item is cast back to Distrito, so a list
	 * holding any other type throws ClassCastException.
	 */
	private List<Distrito> convertObjectToDistrito(List<Object> lstObjects)
	{
		List<Distrito> lstDistrito = new ArrayList<Distrito>();
		
		for (Object obj : lstObjects)
			lstDistrito.add((Distrito)obj);
		
		return lstDistrito;
	}
	
	/**
	 * Copies the districts into a List of Object so they fit
	 * PrivHomeDropDownViewState.setItemsList.
	 */
	private List<Object> convertDistritoToObject(List<Distrito> lstDistritos)
	{
		List<Object> lstObjects = new ArrayList<Object>();
		
		for (Distrito distrito : lstDistritos)
			lstObjects.add(distrito);
		
		return lstObjects;
	}
	
	public void setChequesRequisitar(IChequeTipoRefreshable chequesRequisitar) {
		mChequesRequisitar = chequesRequisitar;
	}
	
	public PrivHomeDropDownViewState saveStateMorada()
	{
		return ddlResidencia.saveState();
	}
	
	/**
	 * Restores the address drop-down with a fresh listener. If an item was selected, showMorada
	 * rebuilds the flags and panel from it. The residence option is marked available either way.
	 */
	public void restoreViewStateMorada(PrivHomeDropDownViewState viewState)
	{
		ddlResidencia.restoreViewState(viewState, getDropDownMoradasListener());
		
		if(viewState.getItemSelected() != null)
			showMorada(ddlResidencia.getItemSelected());
		
		setMoradasInfo();
	}
	
	public PrivHomeDropDownViewState saveStateAgencia()
	{
		return ddlAgencias.saveState();		
	}
	
	/**
	 * Needs the saved district state too, because setDistritosInfo rebuilds the district list and
	 * resets the drill-down first. The flags are set explicitly, since showAgencia leaves the
	 * source flags alone.
	 */
	public void restoreViewStateAgencia(PrivHomeDropDownViewState viewState, PrivHomeDropDownViewState viewStateDistritos)
	{
		setDistritosInfo(convertObjectToDistrito(viewStateDistritos.getItemsList()));
		ddlAgencias.restoreViewState(viewState, getDropDownAgenciasListener());
		
		if(viewState.getItemSelected() != null)
		{
			SelectedAgencias = true;
			SelectedResidencia = false;
			SelectedAgenciasAgenciaFavorita = false;
			SelectedAgenciasNumaAgencia = true;
			
			showAgencia(ddlAgencias.getItemSelected());
		}
		
		// setAgenciasInfo shows ddlAgencias, and the next line hides it again, leaving the
		// district button as the visible entry point as after a live pick.
		setAgenciasInfo();
		ddlAgencias.setVisibility(View.GONE);				
	}
	
	public PrivHomeDropDownViewState saveStateAgenciaFavorita()
	{
		return ddlAgenciasFavoritas.saveState();		
	}
	
	/**
	 * Restores the favourites drop-down. When an item was selected, it copies that drop-down's
	 * list into mListaAgenciasFavoritas before showAgencia, so the toggle reflects favourite
	 * status.
	 */
	public void restoreViewStateAgenciaFavorita(PrivHomeDropDownViewState viewState)
	{
		ddlAgenciasFavoritas.restoreViewState(viewState, getDropDownAgenciasFavoritasListener());		
		
		if(viewState.getItemSelected() != null)
		{
			SelectedAgencias = true;
			SelectedResidencia = false;
			SelectedAgenciasAgenciaFavorita = true;
			SelectedAgenciasNumaAgencia = false;		
			
			mListaAgenciasFavoritas = ddlAgenciasFavoritas.getList();
			
			showAgencia(ddlAgenciasFavoritas.getItemSelected());
		}
		setAgenciasFavoritasInfo();
	}
	
	/**
	 * Packs mListaDistritos with the district drop-down's selected object and index. The matching
	 * restore reads only the items list.
	 */
	public PrivHomeDropDownViewState saveStateAgenciaDistritos()
	{
		PrivHomeDropDownViewState ddvs = new PrivHomeDropDownViewState();
		
		ddvs.setItemsList(convertDistritoToObject(mListaDistritos));
		ddvs.setItemSelected(ddlDistrito.getSelectObject());
		ddvs.setSelectedIndex(ddlDistrito.getSelectedIndex());
		
		return ddvs;
	}
	
	/**
	 * Rebuilds only the district list and resets the drill-down to its first step. The saved
	 * selection is not applied.
	 */
	public void restoreViewStateAgenciaDistritos(PrivHomeDropDownViewState viewState)
	{
		setDistritosInfo(convertObjectToDistrito(viewState.getItemsList()));
	}
	
	// Switches the active favourites drop-down depending on whether the residence option is shown
	public void updateAgenciasFavoritas(boolean removeResidenceOption)
	{
		// The layout holds two favourites drop-downs, and the field is repointed to the one that
		// should stay visible. Later calls such as loadAgenciasFavoritas, getItemAgenciaSelected
		// and the save and restore methods act on whichever view the field now references.
		if(removeResidenceOption)
		{
			this.ddlResidencia.setVisibility(View.GONE);
			this.ddlAgenciasFavoritas = (PrivHomeDropDownBoxButtonAgencias) findViewById(R.id.ddlAgenciasFavoritas);
			this.ddlAgenciasFavoritas.setVisibility(View.GONE);
			this.ddlAgenciasFavoritas = (PrivHomeDropDownBoxButtonAgencias) findViewById(R.id.ddlAgenciasFavoritas2);
			this.ddlAgenciasFavoritas.setVisibility(View.VISIBLE);		
		}
		else
		{
			this.ddlResidencia.setVisibility(View.VISIBLE);
			this.ddlAgenciasFavoritas = (PrivHomeDropDownBoxButtonAgencias) findViewById(R.id.ddlAgenciasFavoritas2);
			this.ddlAgenciasFavoritas.setVisibility(View.GONE);
			this.ddlAgenciasFavoritas = (PrivHomeDropDownBoxButtonAgencias) findViewById(R.id.ddlAgenciasFavoritas);
			this.ddlAgenciasFavoritas.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Implemented by the host and called after each address or branch pick, via
	 * setChequesRequisitar.
	 */
	public interface IChequeTipoRefreshable {
        void refreshChequesTipos();
    }

}
