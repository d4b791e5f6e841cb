/*
 * Collects credit-card products for comparison and shows them first as up to three small cards,
 * then as a full side-by-side grid of fourteen comparison rows. Callers add products through
 * addCardToComparator, which keeps the shared produtosComparador list free of duplicates, caps it
 * at three and redraws the small cards; tapping a small card removes its product and redraws. The
 * compare button, and on phones the filter list, call openFullComparator, which hides every grid
 * cell, restores text sizes and then fills only the rows that its field number selects, one column
 * per product in list order. Pressing compare also opens the caller's drawer and posts the chosen
 * product codes to the server. closingComparator empties the list and swaps back to the small-card
 * view.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MontraV2FilterListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarComparacaoClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarComparacaoClienteOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraCartoes;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraCartoesV2;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * The widget is built once, in the constructor; the inflated layout is kept in mainView and
 * returned by getView. Every view is reached through mainView.findViewById, and openFullComparator
 * repeats its lookups on each call rather than keeping the views in fields, so any layout id used
 * below must exist in the inflated layout or the lookups return null.
 */
public class PrivComparadorCartoesCredito extends PrivSliderWidget
{

    /**
     * Root of the inflated layout. setLayoutWidth casts it to ViewGroup and reads its first child,
     * so the layout's root must be a ViewGroup with at least one child, and its child's params are
     * cast to RelativeLayout params.
     */
    private View mainView;
    /**
     * Context given to the constructor. getContext returns this field, so the layout inflater,
     * every resource lookup and every isTablet check depend on it being assigned before init runs.
     */
    private Context context;
    /**
     * Width in pixels that setLayoutWidth gives mainView. Storing a new value through
     * setScreenWidth alone leaves the view at its old width; changeLayoutWidth stores the value
     * and applies it in one step.
     */
    private int screenWidth;
    /**
     * Only used by the compare button, which calls forceOpenDrawer on it after the full grid has
     * been filled.
     */
    private PrivOportunidadesMontraCartoes callerView;
    /**
     * Receives the product of a tapped aderir cell through loadDetalheCartoesPopupV2; every
     * column's handler goes through it.
     */
    private PrivOportunidadesMontraV2 parentControlMontra;
    /**
     * Phone-only filter controls. On tablets init never assigns the adapter, list, container or
     * button fields, so they stay null there and only phone code paths touch them.
     */
    private MontraV2FilterListAdapter adapterFilter;
    private ListView listViewFilter;
    private RelativeLayout listViewFilterContainer;
    /**
     * The button field is assigned only on phones. addCardToComparator and openFullComparator look
     * the same button up by id into a local variable of the same name, so on phones both names
     * point at one view.
     */
    private CGDButton btnFilter;

    /**
     * Products chosen for comparison, in column order: index 0 fills card 1, index 1 card 2 and
     * index 2 card 3. addCardToComparator keeps it at three entries at most with no two equal, but
     * the list is public, so a change made from outside appears on screen only after
     * addCardToComparator(null) or openFullComparator redraws from it.
     */
    public List<ProdutoCampanha> produtosComparador;


    // INIT LAYOUT
    private LinearLayout initialGrid, cardNames, cardImages;
    /**
     * The three small cards of the initial grid. Each one's click handler removes the product at
     * its own fixed index, 0, 1 or 2, which is valid because a card is visible only while the list
     * is long enough to have that index.
     */
    private LinearLayout card1, card2, card3;
    /**
     * Scrollable full comparison grid. openFullComparator shows it and scrolls it back to the top;
     * closingComparator hides it again and shows the initial grid in its place.
     */
    private ScrollView completeGrid;
    /**
     * Compare button. addCardToComparator shows it only from the second product on, so a
     * comparison is never opened from a single card.
     */
    private CGDButton comparar;
    /**
     * Row holding the three aderir cells; openFullComparator shows it together with the full grid
     * and closingComparator hides it.
     */
    private LinearLayout cardAdrir;

    private PrivOportunidadesMontraCartoesV2 montraCartoesV2;
    private List<AdvantageModel> listaVantagens;

    private ProdutoCampanha mProdutoSelected;
    private MontraCartoesDetalhePopupV2 popup;
    private String tipoCartao;
    
    private CGDTextView tv_pre_pagos, tv_debito, tv_credito;

    /**
     * Text size in pixels that each full-grid text cell had before it was first filled.
     */
    private final Map<CGDTextView, Float> defaultTextSizes = new HashMap<>();
    
    /**
     * Fields are assigned before init because init reads the context through getContext, builds
     * click listeners that use callerView and parentControlMontra, and ends by calling
     * setLayoutWidth, which needs screenWidth already set. Moving init above these assignments
     * would leave the inflater and the width without values.
     */
    public PrivComparadorCartoesCredito(Context context, int screenWidth,PrivOportunidadesMontraCartoes caller, PrivOportunidadesMontraV2 parentControlMontra)
    {
        this.screenWidth = screenWidth;
        this.context = context;
        this.callerView = caller;
        this.parentControlMontra = parentControlMontra;
        init(context);
    }

    /**
     * Inflates the layout, wires the small-card, compare and, on phones, filter listeners, then
     * sizes mainView. It runs once, from the constructor; the list of products and all view fields
     * it finds are created here.
     */
    private void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's XML layout attributes are not turned into
        // layout params, which is why setLayoutWidth later gives mainView RelativeLayout params by
        // hand.
        mainView = inflater.inflate(R.layout.view_priv_comparador_cartoes_credito, null);
        // The product list is created before any listener is attached, so every click handler
        // below finds a list to read and index.
        this.produtosComparador = new ArrayList<>();
        // The initial grid of small cards and the complete grid are alternatives:
        // openFullComparator hides the first and shows the second, and closingComparator does the
        // reverse.
        this.initialGrid = (LinearLayout) mainView.findViewById(R.id.initialGridContent);
        this.completeGrid = (ScrollView) mainView.findViewById(R.id.completeGridContent);
        this.cardNames = (LinearLayout) mainView.findViewById(R.id.cardNames);
        this.cardImages = (LinearLayout) mainView.findViewById(R.id.cardImages);
        this.cardAdrir = (LinearLayout) mainView.findViewById(R.id.cardAdrir);
        this.comparar = (CGDButton)mainView.findViewById(R.id.open_comparator);
        // Handler for the compare button. The order is fixed: the grid is filled first, the
        // caller's drawer is opened next, and the product codes are sent last, from the same list
        // the grid was just filled from.
        this.comparar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Tablets open every row at once with field 0. Phones open only field 1, the
                // getTaeg row, and the filter list then lets the user switch to another single
                // row.
                if (LayoutUtils.isTablet(getContext()))
                {
                    openFullComparator(0);
                }
                else
                {
                    openFullComparator(1);
                }

                // The drawer is opened only after openFullComparator has already switched this
                // widget to the full grid.
                callerView.forceOpenDrawer();
                // Sends the codes of the products now in the list; with an empty list the method
                // returns without a request.
                sendResultadoComparador();
            }
        });
        this.card1 = (LinearLayout) mainView.findViewById(R.id.initialCard1);
        this.card1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Index 0 is always present when this runs, because card 1 is shown only while the
                // list holds at least one product. After removal the other products shift left, so
                // the old second product becomes card 1.
                produtosComparador.remove(0);
                // Null adds nothing; the call only redraws the small cards from the shorter list.
                // On phones it also hides the name row, image row and filter button, which
                // openFullComparator shows again.
                addCardToComparator(null);
            }
        });
        this.card2 = (LinearLayout) mainView.findViewById(R.id.initialCard2);
        this.card2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Card 2 shows only with two or more products, so index 1 exists. Example: with
                // [A, B, C], tapping card 2 leaves [A, C]; the redraw then shows C in card 2 and
                // hides card 3.
                produtosComparador.remove(1);
                addCardToComparator(null);
            }
        });
        this.card3 = (LinearLayout) mainView.findViewById(R.id.initialCard3);
        this.card3.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Card 3 shows only with three products, so index 2 is always the last item;
                // removing it leaves the first two cards as they were.
                produtosComparador.remove(2);
                addCardToComparator(null);
            }
        });
        
        // The container found by this id is set to wrap its content in both directions. The cast
        // requires any layout params it already has to be RelativeLayout params.
        RelativeLayout vantCartoesContainer = (RelativeLayout)mainView.findViewById(R.id.comparador_init);
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) vantCartoesContainer.getLayoutParams();
        // A view that has not yet been given params by a parent has none, so new wrap-content
        // params are made for that case; otherwise the existing object is edited, which keeps any
        // rules it already carries.
        if (containerLayoutParams == null)
        {
        	containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        else
        {
        	containerLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        	containerLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params again, even the same object, makes the view request a new layout with
        // the new width and height.
        vantCartoesContainer.setLayoutParams(containerLayoutParams); 
        
        // Applies screenWidth to mainView now, so the widget already has its width before it is
        // first shown.
        setLayoutWidth();

        // The filter controls exist only on phones; tablets always open every row, so btnFilter,
        // listViewFilter, listViewFilterContainer and adapterFilter stay null there.
        if(!LayoutUtils.isTablet(getContext()))
        {
        	//Filter 
            this.btnFilter = (CGDButton)mainView.findViewById(R.id.comparatorListFilter);
            this.listViewFilterContainer = (RelativeLayout)mainView.findViewById(R.id.filter_field_container);
        	// Tapping the button toggles the list: GONE becomes VISIBLE, and any other state,
        	// VISIBLE or INVISIBLE, becomes GONE.
        	this.btnFilter.setOnClickListener(new View.OnClickListener()
    		{
    			@Override
    			public void onClick(View v)
    			{
    				if(listViewFilterContainer.getVisibility() == View.GONE){listViewFilterContainer.setVisibility(View.VISIBLE);}
    				else{listViewFilterContainer.setVisibility(View.GONE);}
    			}
    		});
        	
        	this.listViewFilter = (ListView)mainView.findViewById(R.id.filter_field_list_content);
            // The adapter lists the entries of a string array. Each entry's position decides which
            // comparison row it opens, so the array order and the field numbers used by
            // openFullComparator must match.
            adapterFilter = new MontraV2FilterListAdapter(getContext().getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_comparador_smartphone), getContext());
        	listViewFilter.setAdapter(adapterFilter);
        	listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        		 
	  			  @Override
	  			  public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	  			  {
	  				// An item can be tapped only while the list is visible, so this toggle closes
	  				// the list after a choice.
	  				if(listViewFilterContainer.getVisibility() == View.GONE){listViewFilterContainer.setVisibility(View.VISIBLE);}
	  				else{listViewFilterContainer.setVisibility(View.GONE);}

	  				// The button text becomes the chosen entry. The array is read again from
	  				// resources here, the same array the adapter was built from, so the label
	  				// always matches the tapped row.
	  				btnFilter.setText(getContext().getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_comparador_smartphone)[position]);
	  				// List positions start at 0 and fields at 1: position 0 opens field 1, the
	  				// getTaeg row, and position 13 opens field 14, the
	  				// getComparadorSubscricaoOnline row. A position past 13 gives a field that no
	  				// row matches, which leaves only the names, photos and aderir cells.
	  				openFullComparator(position+1);
	  			  }
        	});
        	
        	// The list is placed from the button's position and size, which are only known after
        	// layout and read as 0 before it, so the placement runs in a global layout listener.
        	final ViewTreeObserver viewTreeObserver = mainView.getViewTreeObserver();
        	// Listeners can only be added to a live observer; if it is not alive the list is never
        	// moved under the button.
        	if (viewTreeObserver.isAlive()) 
        	{
    		    // The listener is never removed, so it runs on every global layout of the tree and
    		    // the list follows the button each time the layout changes.
    		    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
    		        @SuppressLint("NewApi")
    		        @Override
    		        public void onGlobalLayout() 
    		        {
    		            // Place the filter list right below the filter button, with the same width
    		        	listViewFilterContainer.setX(btnFilter.getX());
    		        	// getX and getY are relative to each view's own parent, so the list lines
    		        	// up with the button only when both share that parent's coordinates.
    		        	// Example: a button at y 40 with height 48 puts the top of the list at 88.
    		        	listViewFilterContainer.setY(btnFilter.getY()+btnFilter.getHeight());
    		    		// The height stays MATCH_PARENT; only the width is copied from the button.
    		    		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    		    		parms.width=btnFilter.getWidth();
    		    		// New params ask for another layout pass, so they are set only when the width changed.
    		    		if (listViewFilter.getLayoutParams() == null || listViewFilter.getLayoutParams().width != parms.width)
    		    			listViewFilter.setLayoutParams(parms);
    		        }
    		    });
    		}
        }
    }
    
    /**
     * Envio dos resultados dos produtos selecionados para o comparador por parte do cliente
     */
    private void sendResultadoComparador()
    {
    	// Joins the product codes with commas in list order, with no separator before the first.
    	// Example: codes 101, 205 and 37 give "101,205,37", and a single product gives just its
    	// own code.
    	if(produtosComparador.size() > 0)
    	{
    		String ids = "";
    		
    		for (ProdutoCampanha itemComparador : produtosComparador)
    		{
    			// The comma is added only once ids already holds text, so the result has no
    			// leading or trailing comma.
    			if(ids.length()>0)
    			{
    				ids += ",";
    			}
    			
    			ids+=String.valueOf(itemComparador.getCodigo());
    		}
    		
    		// The joined codes travel to the server as one string, set through setLista on the
    		// request.
    		GuardarComparacaoClienteIn in = new GuardarComparacaoClienteIn();
    		in.setLista(ids);
    		
    		// The task is launched under the sendResultadosComparadorCartoes key, and the callback
    		// removes the task under that same key when the reply arrives.
    		ViewTaskManager.launchTask(OportunidadesViewModel.envioResultadosComparadorCartoesCredito(in, new ServerResponseListener()
    		{

    			@Override
    			public void taskDone(GenericServerResponse result)
    			{
    				// The task is unregistered before the reply is read, so this happens whatever
    				// handleResponse returns.
    				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.sendResultadosComparadorCartoes);
    				
    				// handleResponse turns the generic reply into the typed output, and the cast
    				// requires it to be a GuardarComparacaoClienteOut. The reply is only logged;
    				// nothing on screen depends on it.
    				GuardarComparacaoClienteOut response = (GuardarComparacaoClienteOut) GeneralUtils.handleResponse(result, context);
    				Log.i("Envio Resultados", "Resposta: " + response.toString());
    			}

    		}), ViewTaskManager.ViewTaskManagerEnum.sendResultadosComparadorCartoes);
    	}
    }

    /**
     * Stores the new width and applies it at once through setLayoutWidth; setScreenWidth stores
     * the same value without resizing the view.
     */
    public void changeLayoutWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
        setLayoutWidth();
    }

    /**
     * Gives mainView new RelativeLayout params with the stored width and its parent's full height,
     * pinned to the parent's top, and paints its background with the drawer colour. The top rule
     * takes effect when the parent is a RelativeLayout.
     */
    @SuppressLint("NewApi")
	public void setLayoutWidth()
    {
        // Width is in pixels. Example: a screenWidth of 720 gives a view 720 pixels wide and as
        // tall as its parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        mainView.setLayoutParams(lp);

        // Resources.getDrawable on a colour resource returns a ColorDrawable filled with that
        // colour.
        Drawable drawable = getContext().getResources().getDrawable(R.color.montra_v2_drawer_box);

        // setBackground exists only from API 16, JELLY_BEAN; older versions use
        // setBackgroundDrawable, which sets the same background.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        {
        	mainView.setBackground(getContext().getResources().getDrawable(R.color.montra_v2_drawer_box));
        }
        else
        {
        	mainView.setBackgroundDrawable(drawable);
        }

        // The first child of mainView has its own params set again, which asks that child for a
        // new layout pass. The cast to RelativeLayout params holds when mainView itself is a
        // RelativeLayout.
        ViewGroup linLayTextViews = (ViewGroup) ((ViewGroup) mainView).getChildAt(0);
        RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) linLayTextViews.getLayoutParams();
        linLayTextViews.setLayoutParams(childParams);
    }

    /**
     * Puts each given text view back to the size it had the first time it passed through here. The
     * first visit records getTextSize, which is in pixels, and later visits restore that value
     * with COMPLEX_UNIT_PX so no unit conversion changes it. Example: a cell laid out at 36 px and
     * shrunk to 10 sp for a long value returns to 36 px on the next call.
     */
    private void resetTextSize(CGDTextView... views)
    {
        for (CGDTextView view : views)
        {
            // Only the first size is recorded; recording on later visits would store a size
            // already shrunk. This holds because openFullComparator calls this method before it
            // shrinks any cell.
            if (!defaultTextSizes.containsKey(view))
            {
                defaultTextSizes.put(view, view.getTextSize());
            }
            // The map keeps each view as a key for the widget's lifetime; the same 42 cells come
            // back on every call, because findViewById on mainView returns the same objects each
            // time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizes.get(view));
        }
    }

    /**
     * Counts a window as landscape when its height is at most its width, so a square window counts
     * too. Example: 1080 wide and 1920 tall gives false; 1920 wide and 1080 tall gives true.
     */
    private boolean isLandscape()
    {
        return (LayoutUtils.getRealWindowHeight(getContext()) <= LayoutUtils.getRealWindowWidth(getContext()));
    }

    /**
     * Adds a product if one is given, then redraws the three small cards and the compare button
     * from the list. A null argument only redraws, and on phones also hides the name row, image
     * row and filter button of the full grid.
     */
    public void addCardToComparator(ProdutoCampanha produto)
    {
        boolean alreadyExists;
        // A duplicate, judged by equals, is ignored, and so is a fourth distinct product once
        // three are held; the caller gets no signal in either case.
        if (produto != null)
        {
            alreadyExists = false;
            // An empty list needs no duplicate check, so the product goes straight in as card 1.
            if (this.produtosComparador.size() == 0)
            {
                this.produtosComparador.add(produto);
            }
            else
            {
                // The scan stops at the first equal item; ProdutoCampanha's equals decides what
                // counts as the same product, so two objects for one card are treated as distinct
                // unless equals says otherwise.
                for (ProdutoCampanha item : this.produtosComparador)
                {
                    if (item.equals(produto))
                    {
                        alreadyExists = true;
                        break;
                    }
                }
                if (!alreadyExists)
                {
                    // Example: with [A, B, C] held, adding D leaves the list unchanged and D is
                    // dropped silently.
                    if (this.produtosComparador.size() < 3)
                    {
                        this.produtosComparador.add(produto);
                    }
                }
            }
        }
        else if (!LayoutUtils.isTablet(getContext()))
        {
            // The local names reuse card1Foto and card1Nome, but here they hold the whole image
            // row and name row of the full grid, not the first card's views.
            LinearLayout card1Foto = (LinearLayout) mainView.findViewById(R.id.cardImages);
            card1Foto.setVisibility(View.GONE);
            LinearLayout card1Nome = (LinearLayout) mainView.findViewById(R.id.cardNames);
            card1Nome.setVisibility(View.GONE);
            
            //filter 
            CGDButton btnFilter = (CGDButton) mainView.findViewById(R.id.comparatorListFilter);
            // The button is found again by id into a local that hides the field; on phones both
            // point to the same view.
            btnFilter.setVisibility(View.GONE);
        }

        // Everything is hidden first and the loop then shows one card per product, so a card left
        // over from a longer list disappears after a removal.
        this.card1.setVisibility(View.GONE);
        this.card2.setVisibility(View.GONE);
        this.card3.setVisibility(View.GONE);
        this.comparar.setVisibility(View.GONE);
        // i counts the slots 0 to 2, and slot i shows only when the list holds at least i + 1
        // products. Example: two products show cards 1 and 2 and the compare button, and leave
        // card 3 hidden.
        for (int i = 0; i < 3; i++)
        {
            if (this.produtosComparador.size() >= (i + 1))
            {
                // With a single product, card 1 shows but the compare button stays hidden; it is
                // tied to the second slot.
                if ((i + 1) == 1)
                {
                    this.card1.setVisibility(View.VISIBLE);
                    CGDTextView card1name = (CGDTextView) mainView.findViewById(R.id.nomeCard1);
                    card1name.setText(produtosComparador.get(i).getNome());
                    ImageView card1Foto = (ImageView) mainView.findViewById(R.id.fotoCard1);
                    Drawable img = produtosComparador.get(i).getnImgDrawable();
                    card1Foto.setImageDrawable(img);
                }
                else if ((i + 1) == 2)
                {
                    // The compare button is shown here, in the second slot, so comparing needs at
                    // least two products.
                    this.comparar.setVisibility(View.VISIBLE);
                    this.card2.setVisibility(View.VISIBLE);
                    CGDTextView card2name = (CGDTextView) mainView.findViewById(R.id.nomeCard2);
                    card2name.setText(produtosComparador.get(i).getNome());
                    ImageView card2Foto = (ImageView) mainView.findViewById(R.id.fotoCard2);
                    Drawable img = produtosComparador.get(i).getnImgDrawable();
                    card2Foto.setImageDrawable(img);
                }
                else if ((i + 1) == 3)
                {
                    // The third slot fills the last card; the loop has no slot beyond it, matching
                    // the limit of three in the add logic above.
                    this.card3.setVisibility(View.VISIBLE);
                    CGDTextView card3name = (CGDTextView) mainView.findViewById(R.id.nomeCard3);
                    card3name.setText(produtosComparador.get(i).getNome());
                    ImageView card3Foto = (ImageView) mainView.findViewById(R.id.fotoCard3);
                    Drawable img = produtosComparador.get(i).getnImgDrawable();
                    card3Foto.setImageDrawable(img);
                }
            }
        }
    }

    // field 0 shows every row of the comparison; any other value shows only that row
    public void openFullComparator(int field)
    {
        // On phones addCardToComparator(null) may have hidden the name row, image row and filter
        // button, so they are shown again before the grid is filled.
        if (!LayoutUtils.isTablet(getContext()))
        {
            LinearLayout card1Foto = (LinearLayout) mainView.findViewById(R.id.cardImages);
            card1Foto.setVisibility(View.VISIBLE);
            LinearLayout card1Nome = (LinearLayout) mainView.findViewById(R.id.cardNames);
            card1Nome.setVisibility(View.VISIBLE);
            
            //filter
        	CGDButton btnFilter = (CGDButton) mainView.findViewById(R.id.comparatorListFilter);
        	btnFilter.setVisibility(View.VISIBLE);
        }
        // Each comparison row has, for each card, a text cell, an image container and the image
        // inside it. A call shows at most one of the text cell or the image container for a given
        // card and row, since all are hidden first and each value picks one branch.
        ImageView card1Foto = (ImageView) mainView.findViewById(R.id.fotoCardFull1);
        ImageView card2Foto = (ImageView) mainView.findViewById(R.id.fotoCardFull2);
        ImageView card3Foto = (ImageView) mainView.findViewById(R.id.fotoCardFull3);
        CGDTextView card1Nome = (CGDTextView) mainView.findViewById(R.id.nomeCardFull1);
        CGDTextView card2Nome = (CGDTextView) mainView.findViewById(R.id.nomeCardFull2);
        CGDTextView card3Nome = (CGDTextView) mainView.findViewById(R.id.nomeCardFull3);
        // The third card's name sits in its own row, shown only when a third product exists.
        LinearLayout line3Name = (LinearLayout) mainView.findViewById(R.id.line3Name);
        
        CGDTextView card1TAEGtxt = (CGDTextView) mainView.findViewById(R.id.taegTxtCardFull1);
        CGDTextView card2TAEGtxt = (CGDTextView) mainView.findViewById(R.id.taegTxtCardFull2);
        CGDTextView card3TAEGtxt = (CGDTextView) mainView.findViewById(R.id.taegTxtCardFull3);
        
        LinearLayout card1TaegImgContainer = (LinearLayout) mainView.findViewById(R.id.taegimgCardFull1Container);
        LinearLayout card2TaegImgContainer = (LinearLayout) mainView.findViewById(R.id.taegimgCardFull2Container);
        LinearLayout card3TaegImgContainer = (LinearLayout) mainView.findViewById(R.id.taegimgCardFull3Container);
        ImageView card1TaegImg = (ImageView) mainView.findViewById(R.id.taegimgCardFull1);
        ImageView card2TaegImg = (ImageView) mainView.findViewById(R.id.taegimgCardFull2);
        ImageView card3TaegImg = (ImageView) mainView.findViewById(R.id.taegimgCardFull3);
        // The line3 rows hold the third card's cells on tablets. They are looked up only on
        // tablets and stay null on phones, and every later use is guarded by the same isTablet
        // check.
        LinearLayout line3Taeg = null;
        
        CGDTextView card1TANtxt = (CGDTextView) mainView.findViewById(R.id.tanTxtCardFull1);
        CGDTextView card2TANtxt = (CGDTextView) mainView.findViewById(R.id.tanTxtCardFull2);
        CGDTextView card3TANtxt = (CGDTextView) mainView.findViewById(R.id.tanTxtCardFull3);
        LinearLayout card1tanImgContainer = (LinearLayout) mainView.findViewById(R.id.tanimgCardFull1Container);
        LinearLayout card2tanImgContainer = (LinearLayout) mainView.findViewById(R.id.tanimgCardFull2Container);
        LinearLayout card3tanImgContainer = (LinearLayout) mainView.findViewById(R.id.tanimgCardFull3Container);
        ImageView card1tanImg = (ImageView) mainView.findViewById(R.id.tanimgCardFull1);
        ImageView card2tanImg = (ImageView) mainView.findViewById(R.id.tanimgCardFull2);
        ImageView card3tanImg = (ImageView) mainView.findViewById(R.id.tanimgCardFull3);
        LinearLayout line3tan = null;
        
        CGDTextView card1limiteCredMintxt = (CGDTextView) mainView.findViewById(R.id.limiteCredMinTxtCardFull1);
        CGDTextView card2limiteCredMintxt = (CGDTextView) mainView.findViewById(R.id.limiteCredMinTxtCardFull2);
        CGDTextView card3limiteCredMintxt = (CGDTextView) mainView.findViewById(R.id.limiteCredMinTxtCardFull3);
        LinearLayout card1limiteCredMinImgContainer = (LinearLayout) mainView.findViewById(R.id.limiteCredMinimgCardFull1Container);
        LinearLayout card2limiteCredMinImgContainer = (LinearLayout) mainView.findViewById(R.id.limiteCredMinimgCardFull2Container);
        LinearLayout card3limiteCredMinImgContainer = (LinearLayout) mainView.findViewById(R.id.limiteCredMinimgCardFull3Container);
        ImageView card1limiteCredMinImg = (ImageView) mainView.findViewById(R.id.limiteCredMinimgCardFull1);
        ImageView card2limiteCredMinImg = (ImageView) mainView.findViewById(R.id.limiteCredMinimgCardFull2);
        ImageView card3limiteCredMinImg = (ImageView) mainView.findViewById(R.id.limiteCredMinimgCardFull3);
        LinearLayout line3limiteCredMin = null;
        
        CGDTextView card1anui1txt = (CGDTextView) mainView.findViewById(R.id.anui1TxtCardFull1);
        CGDTextView card2anui1txt = (CGDTextView) mainView.findViewById(R.id.anui1TxtCardFull2);
        CGDTextView card3anui1txt = (CGDTextView) mainView.findViewById(R.id.anui1TxtCardFull3);
        LinearLayout card1anui1ImgContainer = (LinearLayout) mainView.findViewById(R.id.anui1imgCardFull1Container);
        LinearLayout card2anui1ImgContainer = (LinearLayout) mainView.findViewById(R.id.anui1imgCardFull2Container);
        LinearLayout card3anui1ImgContainer = (LinearLayout) mainView.findViewById(R.id.anui1imgCardFull3Container);
        ImageView card1anui1Img = (ImageView) mainView.findViewById(R.id.anui1imgCardFull1);
        ImageView card2anui1Img = (ImageView) mainView.findViewById(R.id.anui1imgCardFull2);
        ImageView card3anui1Img = (ImageView) mainView.findViewById(R.id.anui1imgCardFull3);
        LinearLayout line3anui1 = null;
        
        CGDTextView card1anui2txt = (CGDTextView) mainView.findViewById(R.id.anui2TxtCardFull1);
        CGDTextView card2anui2txt = (CGDTextView) mainView.findViewById(R.id.anui2TxtCardFull2);
        CGDTextView card3anui2txt = (CGDTextView) mainView.findViewById(R.id.anui2TxtCardFull3);
        LinearLayout card1anui2ImgContainer = (LinearLayout) mainView.findViewById(R.id.anui2imgCardFull1Container);
        LinearLayout card2anui2ImgContainer = (LinearLayout) mainView.findViewById(R.id.anui2imgCardFull2Container);
        LinearLayout card3anui2ImgContainer = (LinearLayout) mainView.findViewById(R.id.anui2imgCardFull3Container);
        ImageView card1anui2Img = (ImageView) mainView.findViewById(R.id.anui2imgCardFull1);
        ImageView card2anui2Img = (ImageView) mainView.findViewById(R.id.anui2imgCardFull2);
        ImageView card3anui2Img = (ImageView) mainView.findViewById(R.id.anui2imgCardFull3);
        LinearLayout line3anui2 = null;
        
        CGDTextView card1devolAnuitxt = (CGDTextView) mainView.findViewById(R.id.devolAnuiTxtCardFull1);
        CGDTextView card2devolAnuitxt = (CGDTextView) mainView.findViewById(R.id.devolAnuiTxtCardFull2);
        CGDTextView card3devolAnuitxt = (CGDTextView) mainView.findViewById(R.id.devolAnuiTxtCardFull3);
        LinearLayout card1devolAnuiImgContainer = (LinearLayout) mainView.findViewById(R.id.devolAnuiimgCardFull1Container);
        LinearLayout card2devolAnuiImgContainer = (LinearLayout) mainView.findViewById(R.id.devolAnuiimgCardFull2Container);
        LinearLayout card3devolAnuiImgContainer = (LinearLayout) mainView.findViewById(R.id.devolAnuiimgCardFull3Container);
        ImageView card1devolAnuiImg = (ImageView) mainView.findViewById(R.id.devolAnuiimgCardFull1);
        ImageView card2devolAnuiImg = (ImageView) mainView.findViewById(R.id.devolAnuiimgCardFull2);
        ImageView card3devolAnuiImg = (ImageView) mainView.findViewById(R.id.devolAnuiimgCardFull3);
        LinearLayout line3devolAnui = null;
        
        CGDTextView card1segurostxt = (CGDTextView) mainView.findViewById(R.id.segurosTxtCardFull1);
        CGDTextView card2segurostxt = (CGDTextView) mainView.findViewById(R.id.segurosTxtCardFull2);
        CGDTextView card3segurostxt = (CGDTextView) mainView.findViewById(R.id.segurosTxtCardFull3);
        LinearLayout card1segurosImgContainer = (LinearLayout) mainView.findViewById(R.id.segurosimgCardFull1Container);
        LinearLayout card2segurosImgContainer = (LinearLayout) mainView.findViewById(R.id.segurosimgCardFull2Container);
        LinearLayout card3segurosImgContainer = (LinearLayout) mainView.findViewById(R.id.segurosimgCardFull3Container);
        ImageView card1segurosImg = (ImageView) mainView.findViewById(R.id.segurosimgCardFull1);
        ImageView card2segurosImg = (ImageView) mainView.findViewById(R.id.segurosimgCardFull2);
        ImageView card3segurosImg = (ImageView) mainView.findViewById(R.id.segurosimgCardFull3);
        LinearLayout line3seguros = null;
        
        CGDTextView card1pagFractxt = (CGDTextView) mainView.findViewById(R.id.pagFracTxtCardFull1);
        CGDTextView card2pagFractxt = (CGDTextView) mainView.findViewById(R.id.pagFracTxtCardFull2);
        CGDTextView card3pagFractxt = (CGDTextView) mainView.findViewById(R.id.pagFracTxtCardFull3);
        LinearLayout card1pagFracImgContainer = (LinearLayout) mainView.findViewById(R.id.pagFracimgCardFull1Container);
        LinearLayout card2pagFracImgContainer = (LinearLayout) mainView.findViewById(R.id.pagFracimgCardFull2Container);
        LinearLayout card3pagFracImgContainer = (LinearLayout) mainView.findViewById(R.id.pagFracimgCardFull3Container);
        ImageView card1pagFracImg = (ImageView) mainView.findViewById(R.id.pagFracimgCardFull1);
        ImageView card2pagFracImg = (ImageView) mainView.findViewById(R.id.pagFracimgCardFull2);
        ImageView card3pagFracImg = (ImageView) mainView.findViewById(R.id.pagFracimgCardFull3);
        LinearLayout line3pagFrac = null;
        
        CGDTextView card1arrtxt = (CGDTextView) mainView.findViewById(R.id.arrTxtCardFull1);
        CGDTextView card2arrtxt = (CGDTextView) mainView.findViewById(R.id.arrTxtCardFull2);
        CGDTextView card3arrtxt = (CGDTextView) mainView.findViewById(R.id.arrTxtCardFull3);
        LinearLayout card1arrImgContainer = (LinearLayout) mainView.findViewById(R.id.arrimgCardFull1Container);
        LinearLayout card2arrImgContainer = (LinearLayout) mainView.findViewById(R.id.arrimgCardFull2Container);
        LinearLayout card3arrImgContainer = (LinearLayout) mainView.findViewById(R.id.arrimgCardFull3Container);
        ImageView card1arrImg = (ImageView) mainView.findViewById(R.id.arrimgCardFull1);
        ImageView card2arrImg = (ImageView) mainView.findViewById(R.id.arrimgCardFull2);
        ImageView card3arrImg = (ImageView) mainView.findViewById(R.id.arrimgCardFull3);
        LinearLayout line3arr = null;
        
        CGDTextView card1descEsptxt = (CGDTextView) mainView.findViewById(R.id.descEspTxtCardFull1);
        CGDTextView card2descEsptxt = (CGDTextView) mainView.findViewById(R.id.descEspTxtCardFull2);
        CGDTextView card3descEsptxt = (CGDTextView) mainView.findViewById(R.id.descEspTxtCardFull3);
        LinearLayout card1descEspImgContainer = (LinearLayout) mainView.findViewById(R.id.descEspimgCardFull1Container);
        LinearLayout card2descEspImgContainer = (LinearLayout) mainView.findViewById(R.id.descEspimgCardFull2Container);
        LinearLayout card3descEspImgContainer = (LinearLayout) mainView.findViewById(R.id.descEspimgCardFull3Container);
        ImageView card1descEspImg = (ImageView) mainView.findViewById(R.id.descEspimgCardFull1);
        ImageView card2descEspImg = (ImageView) mainView.findViewById(R.id.descEspimgCardFull2);
        ImageView card3descEspImg = (ImageView) mainView.findViewById(R.id.descEspimgCardFull3);
        LinearLayout line3descEsp = null;
        
        CGDTextView card1cashbacktxt = (CGDTextView) mainView.findViewById(R.id.cashbackTxtCardFull1);
        CGDTextView card2cashbacktxt = (CGDTextView) mainView.findViewById(R.id.cashbackTxtCardFull2);
        CGDTextView card3cashbacktxt = (CGDTextView) mainView.findViewById(R.id.cashbackTxtCardFull3);
        LinearLayout card1cashbackImgContainer = (LinearLayout) mainView.findViewById(R.id.cashbackimgCardFull1Container);
        LinearLayout card2cashbackImgContainer = (LinearLayout) mainView.findViewById(R.id.cashbackimgCardFull2Container);
        LinearLayout card3cashbackImgContainer = (LinearLayout) mainView.findViewById(R.id.cashbackimgCardFull3Container);
        ImageView card1cashbackImg = (ImageView) mainView.findViewById(R.id.cashbackimgCardFull1);
        ImageView card2cashbackImg = (ImageView) mainView.findViewById(R.id.cashbackimgCardFull2);
        ImageView card3cashbackImg = (ImageView) mainView.findViewById(R.id.cashbackimgCardFull3);
        LinearLayout line3cashback = null;
        
        CGDTextView card1milhastxt = (CGDTextView) mainView.findViewById(R.id.milhasTxtCardFull1);
        CGDTextView card2milhastxt = (CGDTextView) mainView.findViewById(R.id.milhasTxtCardFull2);
        CGDTextView card3milhastxt = (CGDTextView) mainView.findViewById(R.id.milhasTxtCardFull3);
        LinearLayout card1milhasImgContainer = (LinearLayout) mainView.findViewById(R.id.milhasimgCardFull1Container);
        LinearLayout card2milhasImgContainer = (LinearLayout) mainView.findViewById(R.id.milhasimgCardFull2Container);
        LinearLayout card3milhasImgContainer = (LinearLayout) mainView.findViewById(R.id.milhasimgCardFull3Container);
        ImageView card1milhasImg = (ImageView) mainView.findViewById(R.id.milhasimgCardFull1);
        ImageView card2milhasImg = (ImageView) mainView.findViewById(R.id.milhasimgCardFull2);
        ImageView card3milhasImg = (ImageView) mainView.findViewById(R.id.milhasimgCardFull3);
        LinearLayout line3milhas = null;
        
        CGDTextView card1descParceirostxt = (CGDTextView) mainView.findViewById(R.id.descParceirosTxtCardFull1);
        CGDTextView card2descParceirostxt = (CGDTextView) mainView.findViewById(R.id.descParceirosTxtCardFull2);
        CGDTextView card3descParceirostxt = (CGDTextView) mainView.findViewById(R.id.descParceirosTxtCardFull3);
        LinearLayout card1descParceirosImgContainer = (LinearLayout) mainView.findViewById(R.id.descParceirosimgCardFull1Container);
        LinearLayout card2descParceirosImgContainer = (LinearLayout) mainView.findViewById(R.id.descParceirosimgCardFull2Container);
        LinearLayout card3descParceirosImgContainer = (LinearLayout) mainView.findViewById(R.id.descParceirosimgCardFull3Container);
        ImageView card1descParceirosImg = (ImageView) mainView.findViewById(R.id.descParceirosimgCardFull1);
        ImageView card2descParceirosImg = (ImageView) mainView.findViewById(R.id.descParceirosimgCardFull2);
        ImageView card3descParceirosImg = (ImageView) mainView.findViewById(R.id.descParceirosimgCardFull3);
        LinearLayout line3descParceiros = null;
        
        CGDTextView card1subsOnlinetxt = (CGDTextView) mainView.findViewById(R.id.subsOnlineTxtCardFull1);
        CGDTextView card2subsOnlinetxt = (CGDTextView) mainView.findViewById(R.id.subsOnlineTxtCardFull2);
        CGDTextView card3subsOnlinetxt = (CGDTextView) mainView.findViewById(R.id.subsOnlineTxtCardFull3);
        LinearLayout card1subsOnlineImgContainer = (LinearLayout) mainView.findViewById(R.id.subsOnlineimgCardFull1Container);
        LinearLayout card2subsOnlineImgContainer = (LinearLayout) mainView.findViewById(R.id.subsOnlineimgCardFull2Container);
        LinearLayout card3subsOnlineImgContainer = (LinearLayout) mainView.findViewById(R.id.subsOnlineimgCardFull3Container);
        ImageView card1subsOnlineImg = (ImageView) mainView.findViewById(R.id.subsOnlineimgCardFull1);
        ImageView card2subsOnlineImg = (ImageView) mainView.findViewById(R.id.subsOnlineimgCardFull2);
        ImageView card3subsOnlineImg = (ImageView) mainView.findViewById(R.id.subsOnlineimgCardFull3);
        LinearLayout line3subsOnline = null;
        
        LinearLayout card1Aderir = (LinearLayout) mainView.findViewById(R.id.aderirCard1);
        LinearLayout card2Aderir = (LinearLayout) mainView.findViewById(R.id.aderirCard2);
        LinearLayout card3Aderir = (LinearLayout) mainView.findViewById(R.id.aderirCard3);
        
        // Phones use this single bottom row for the third card instead of the per-row line3 views;
        // on tablets it stays null.
        LinearLayout lineBottom = null;
        
        // Both layouts start with the third-card rows hidden; they reappear only when the loop
        // below reaches a third product.
        if(LayoutUtils.isTablet(getContext()))
        {
	    	line3subsOnline = (LinearLayout) mainView.findViewById(R.id.line3subsOnline);
	        line3descParceiros = (LinearLayout) mainView.findViewById(R.id.line3descParceiros);
	        line3milhas = (LinearLayout) mainView.findViewById(R.id.line3milhas);
	        line3cashback = (LinearLayout) mainView.findViewById(R.id.line3cashback);
	        line3descEsp = (LinearLayout) mainView.findViewById(R.id.line3descEsp);
	        line3arr = (LinearLayout) mainView.findViewById(R.id.line3arr);
	        line3pagFrac = (LinearLayout) mainView.findViewById(R.id.line3pagFrac);
	        line3seguros = (LinearLayout) mainView.findViewById(R.id.line3seguros);
	        line3devolAnui = (LinearLayout) mainView.findViewById(R.id.line3devolAnui);
	        line3anui2 = (LinearLayout) mainView.findViewById(R.id.line3anui2);
	        line3anui1 = (LinearLayout) mainView.findViewById(R.id.line3anui1);
	        line3limiteCredMin = (LinearLayout) mainView.findViewById(R.id.line3limiteCredMin);
	        line3tan = (LinearLayout) mainView.findViewById(R.id.line3Tan);
	        line3Taeg = (LinearLayout) mainView.findViewById(R.id.line3Taeg);
	        
	        line3Taeg.setVisibility(View.GONE);
	        line3tan.setVisibility(View.GONE);
	        line3limiteCredMin.setVisibility(View.GONE);
	        line3anui1.setVisibility(View.GONE);
	        line3anui2.setVisibility(View.GONE);
	        line3arr.setVisibility(View.GONE);
	        line3cashback.setVisibility(View.GONE);
	        line3descEsp.setVisibility(View.GONE);
	        line3descParceiros.setVisibility(View.GONE);
	        line3devolAnui.setVisibility(View.GONE);
	        line3milhas.setVisibility(View.GONE);
	        line3pagFrac.setVisibility(View.GONE);
	        line3seguros.setVisibility(View.GONE);
	        line3subsOnline.setVisibility(View.GONE);
        }
        else
        {
	        lineBottom = (LinearLayout) mainView.findViewById(R.id.line3bottom);
        	lineBottom.setVisibility(View.GONE); //bottom menu
        }
        
        // Every header and cell is hidden before filling, so a row chosen by an earlier call, or a
        // column whose product has since been removed, does not stay on screen.
        line3Name.setVisibility(View.GONE);
        card1Foto.setVisibility(View.GONE);
        card2Foto.setVisibility(View.GONE);
        card3Foto.setVisibility(View.GONE);
        card1Nome.setVisibility(View.GONE);
        card2Nome.setVisibility(View.GONE);
        card3Nome.setVisibility(View.GONE);

        card1TAEGtxt.setVisibility(View.GONE);
        card2TAEGtxt.setVisibility(View.GONE);
        card3TAEGtxt.setVisibility(View.GONE);
        card1TaegImgContainer.setVisibility(View.GONE);
        card2TaegImgContainer.setVisibility(View.GONE);
        card3TaegImgContainer.setVisibility(View.GONE);
        card1TANtxt.setVisibility(View.GONE);
        card2TANtxt.setVisibility(View.GONE);
        card3TANtxt.setVisibility(View.GONE);
        card1tanImgContainer.setVisibility(View.GONE);
        card2tanImgContainer.setVisibility(View.GONE);
        card3tanImgContainer.setVisibility(View.GONE);
        card1limiteCredMintxt.setVisibility(View.GONE);
        card2limiteCredMintxt.setVisibility(View.GONE);
        card3limiteCredMintxt.setVisibility(View.GONE);
        card1limiteCredMinImgContainer.setVisibility(View.GONE);
        card2limiteCredMinImgContainer.setVisibility(View.GONE);
        card3limiteCredMinImgContainer.setVisibility(View.GONE);
        card1anui1txt.setVisibility(View.GONE);
        card2anui1txt.setVisibility(View.GONE);
        card3anui1txt.setVisibility(View.GONE);
        card1anui1ImgContainer.setVisibility(View.GONE);
        card2anui1ImgContainer.setVisibility(View.GONE);
        card3anui1ImgContainer.setVisibility(View.GONE);
        card1anui2txt.setVisibility(View.GONE);
        card2anui2txt.setVisibility(View.GONE);
        card3anui2txt.setVisibility(View.GONE);
        card1anui2ImgContainer.setVisibility(View.GONE);
        card2anui2ImgContainer.setVisibility(View.GONE);
        card3anui2ImgContainer.setVisibility(View.GONE);
        card1devolAnuitxt.setVisibility(View.GONE);
        card2devolAnuitxt.setVisibility(View.GONE);
        card3devolAnuitxt.setVisibility(View.GONE);
        card1devolAnuiImgContainer.setVisibility(View.GONE);
        card2devolAnuiImgContainer.setVisibility(View.GONE);
        card3devolAnuiImgContainer.setVisibility(View.GONE);
        card1segurostxt.setVisibility(View.GONE);
        card2segurostxt.setVisibility(View.GONE);
        card3segurostxt.setVisibility(View.GONE);
        card1segurosImgContainer.setVisibility(View.GONE);
        card2segurosImgContainer.setVisibility(View.GONE);
        card3segurosImgContainer.setVisibility(View.GONE);
        card1pagFractxt.setVisibility(View.GONE);
        card2pagFractxt.setVisibility(View.GONE);
        card3pagFractxt.setVisibility(View.GONE);
        card1pagFracImgContainer.setVisibility(View.GONE);
        card2pagFracImgContainer.setVisibility(View.GONE);
        card3pagFracImgContainer.setVisibility(View.GONE);
        card1arrtxt.setVisibility(View.GONE);
        card2arrtxt.setVisibility(View.GONE);
        card3arrtxt.setVisibility(View.GONE);
        card1arrImgContainer.setVisibility(View.GONE);
        card2arrImgContainer.setVisibility(View.GONE);
        card3arrImgContainer.setVisibility(View.GONE);
        card1descEsptxt.setVisibility(View.GONE);
        card2descEsptxt.setVisibility(View.GONE);
        card3descEsptxt.setVisibility(View.GONE);
        card1descEspImgContainer.setVisibility(View.GONE);
        card2descEspImgContainer.setVisibility(View.GONE);
        card3descEspImgContainer.setVisibility(View.GONE);
        card1cashbacktxt.setVisibility(View.GONE);
        card2cashbacktxt.setVisibility(View.GONE);
        card3cashbacktxt.setVisibility(View.GONE);
        card1cashbackImgContainer.setVisibility(View.GONE);
        card2cashbackImgContainer.setVisibility(View.GONE);
        card3cashbackImgContainer.setVisibility(View.GONE);
        card1milhastxt.setVisibility(View.GONE);
        card2milhastxt.setVisibility(View.GONE);
        card3milhastxt.setVisibility(View.GONE);
        card1milhasImgContainer.setVisibility(View.GONE);
        card2milhasImgContainer.setVisibility(View.GONE);
        card3milhasImgContainer.setVisibility(View.GONE);
        card1descParceirostxt.setVisibility(View.GONE);
        card2descParceirostxt.setVisibility(View.GONE);
        card3descParceirostxt.setVisibility(View.GONE);
        card1descParceirosImgContainer.setVisibility(View.GONE);
        card2descParceirosImgContainer.setVisibility(View.GONE);
        card3descParceirosImgContainer.setVisibility(View.GONE);
        card1subsOnlinetxt.setVisibility(View.GONE);
        card2subsOnlinetxt.setVisibility(View.GONE);
        card3subsOnlinetxt.setVisibility(View.GONE);
        card1subsOnlineImgContainer.setVisibility(View.GONE);
        card2subsOnlineImgContainer.setVisibility(View.GONE);
        card3subsOnlineImgContainer.setVisibility(View.GONE);
        // Sizes are restored after hiding and before filling, so a cell shrunk for a long value in
        // an earlier call goes back to its layout size when it now shows a short value.
        resetTextSize(card1TAEGtxt, card2TAEGtxt, card3TAEGtxt, card1TANtxt, card2TANtxt, card3TANtxt,
                card1limiteCredMintxt, card2limiteCredMintxt, card3limiteCredMintxt, card1anui1txt, card2anui1txt, card3anui1txt,
                card1anui2txt, card2anui2txt, card3anui2txt, card1devolAnuitxt, card2devolAnuitxt, card3devolAnuitxt,
                card1segurostxt, card2segurostxt, card3segurostxt, card1pagFractxt, card2pagFractxt, card3pagFractxt,
                card1arrtxt, card2arrtxt, card3arrtxt, card1descEsptxt, card2descEsptxt, card3descEsptxt,
                card1cashbacktxt, card2cashbacktxt, card3cashbacktxt, card1milhastxt, card2milhastxt, card3milhastxt,
                card1descParceirostxt, card2descParceirostxt, card3descParceirostxt, card1subsOnlinetxt, card2subsOnlinetxt, card3subsOnlinetxt);
        
        // Aderir cells are shown again only for columns that receive a product in the loop below.
        card1Aderir.setVisibility(View.GONE);
        card2Aderir.setVisibility(View.GONE);
        card3Aderir.setVisibility(View.GONE);

        // i is the column: 0 fills the card 1 cells, 1 the card 2 cells and 2 the card 3 cells.
        // Each filled column shows its photo and name in every mode, and field then decides which
        // of the fourteen rows get values.
        for (int i = 0; i < 3; i++)
        {
            if (this.produtosComparador.size() >= (i + 1))
            {
                if ((i + 1) == 1)
                {
                    card1Foto.setVisibility(View.VISIBLE);
                    card1Nome.setVisibility(View.VISIBLE);
                    Drawable img = produtosComparador.get(i).getnImgDrawable();
                    card1Foto.setImageDrawable(img);
                    card1Nome.setText(produtosComparador.get(i).getNome());
                    
                    
                    // Field 1 selects the getTaeg row, and field 0 fills it along with every other
                    // row. Each value leads to one of three displays: null or "N" shows the
                    // light_blue_cross image, "S" the light_blue_visto image, and any other string
                    // shows as text.
                    if(field == 0 || field == 1)
                    {
	                    // A missing value is shown the same way as "N": the else branch below sets
	                    // the cross image, so the grid cannot tell null from "N".
	                    if(produtosComparador.get(i).getTaeg() != null) 
	                    {
	                    	// The tests are exact and case sensitive, so "n", "s" or " N" with a
	                    	// space fall through to the text branch and are shown as written.
	                    	if (produtosComparador.get(i).getTaeg().equals("N")) 
	                    	{
	                    		card1TaegImgContainer.setVisibility(View.VISIBLE);
	                    		card1TaegImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getTaeg().equals("S")) 
	                    	{
	                    		card1TaegImgContainer.setVisibility(View.VISIBLE);
	                    		card1TaegImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		// Html.fromHtml parses the value as HTML and toString keeps only
	                    		// the plain text, with entities decoded; for example
	                    		// "<b>15,9%</b>" is shown as 15,9%.
	                    		card1TAEGtxt.setVisibility(View.VISIBLE);
	                    		card1TAEGtxt.setText(Html.fromHtml(produtosComparador.get(i).getTaeg()).toString());
	                    		// The length test counts the raw value, tags included:
	                    		// "<b>15,9%</b>" has 12 characters, so it is shrunk although only
	                    		// 5 are shown.
	                    		if(produtosComparador.get(i).getTaeg().length() > 11)
	                    		{
	                    			// Sizes are in scaled pixels, the unit
	                    			// TextView.setTextSize(float) uses: 17 on tablets, 10 on
	                    			// phones. Values of 11 characters or fewer keep the layout
	                    			// size, which every call restores before filling the cells.
	                    			if(LayoutUtils.isTablet(getContext())){card1TAEGtxt.setTextSize(17);}
	                    			else{card1TAEGtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getTaeg() != null)
	                    else 
	                    {
	                    	// This covers the null case only; an "N" value took the first branch
	                    	// above and shows the same cross.
	                    	card1TaegImgContainer.setVisibility(View.VISIBLE);
	                    	card1TaegImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 2 selects the getComparadorTan row; on phones filter position 1 leads
                    // here. When field is 1 this block is skipped and the TAN cells keep the GONE
                    // set before the loop.
                    if(field == 0 || field == 2)
                    {
	                    if(produtosComparador.get(i).getComparadorTan() != null) 
	                    {
	                    	// Example: "S" makes the tan image container visible with the visto
	                    	// image, while the TAN text cell stays hidden from the reset.
	                    	if (produtosComparador.get(i).getComparadorTan().equals("N")) 
	                    	{
	                    		card1tanImgContainer.setVisibility(View.VISIBLE);
	                    		card1tanImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorTan().equals("S")) 
	                    	{
	                    		card1tanImgContainer.setVisibility(View.VISIBLE);
	                    		card1tanImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1TANtxt.setVisibility(View.VISIBLE);
	                    		// Example: a value of "2,5%", 4 characters, shows as text at the
	                    		// size restored by resetTextSize, since 4 is not above 11.
	                    		card1TANtxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorTan()).toString());
	                    		if(produtosComparador.get(i).getComparadorTan().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1TANtxt.setTextSize(17);}
	                    			else{card1TANtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorTan() != null)
	                    else{
	                    	card1tanImgContainer.setVisibility(View.VISIBLE);
	                    	card1tanImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 3 selects the getComparadorLimiteCredMin row; filter position 2 on
                    // phones leads here.
                    if(field == 0 || field == 3)
                    {
	                    // Example: a null value shows the cross image in the container and leaves
	                    // the text cell hidden.
	                    if(produtosComparador.get(i).getComparadorLimiteCredMin() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorLimiteCredMin().equals("N")) 
	                    	{
	                    		card1limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    		card1limiteCredMinImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorLimiteCredMin().equals("S")) 
	                    	{
	                    		card1limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    		card1limiteCredMinImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1limiteCredMintxt.setVisibility(View.VISIBLE);
	                    		card1limiteCredMintxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorLimiteCredMin()).toString());
	                    		// A value of exactly 11 characters keeps its restored size; 12 or
	                    		// more triggers the smaller size.
	                    		if(produtosComparador.get(i).getComparadorLimiteCredMin().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1limiteCredMintxt.setTextSize(17);}
	                    			else{card1limiteCredMintxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorLimiteCredMin() != null) 
	                    else{
	                    	card1limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    	card1limiteCredMinImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 4 selects the getComparadorAnuidade1 row; filter position 3 on phones
                    // leads here.
                    if(field == 0 || field == 4)
                    {
	                    if(produtosComparador.get(i).getComparadorAnuidade1() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorAnuidade1().equals("N")) 
	                    	{
	                    		card1anui1ImgContainer.setVisibility(View.VISIBLE);
	                    		card1anui1Img.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorAnuidade1().equals("S")) 
	                    	{
	                    		card1anui1ImgContainer.setVisibility(View.VISIBLE);
	                    		card1anui1Img.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1anui1txt.setVisibility(View.VISIBLE);
	                    		// An empty string is neither "N" nor "S", so it lands in this
	                    		// branch and shows a visible but empty text cell rather than an
	                    		// image.
	                    		card1anui1txt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorAnuidade1()).toString());
	                    		if(produtosComparador.get(i).getComparadorAnuidade1().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1anui1txt.setTextSize(17);}
	                    			else{card1anui1txt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorAnuidade1() != null) 
	                    else{
	                    	card1anui1ImgContainer.setVisibility(View.VISIBLE);
	                    	card1anui1Img.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 5 selects the getComparadorAnuidade2 row, which has its own getter and
                    // its own anui2 cells apart from the getComparadorAnuidade1 row.
                    if(field == 0 || field == 5)
                    {
	                    if(produtosComparador.get(i).getComparadorAnuidade2() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorAnuidade2().equals("N")) 
	                    	{
	                    		card1anui2ImgContainer.setVisibility(View.VISIBLE);
	                    		card1anui2Img.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorAnuidade2().equals("S")) 
	                    	{
	                    		card1anui2ImgContainer.setVisibility(View.VISIBLE);
	                    		card1anui2Img.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1anui2txt.setVisibility(View.VISIBLE);
	                    		card1anui2txt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorAnuidade2()).toString());
	                    		// On a tablet a value such as "Até 5% em compras", 17 characters,
	                    		// is drawn at 17 scaled pixels; on a phone the same value is drawn
	                    		// at 10.
	                    		if(produtosComparador.get(i).getComparadorAnuidade2().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1anui2txt.setTextSize(17);}
	                    			else{card1anui2txt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorAnuidade2() != null) 
	                    else{
	                    	card1anui2ImgContainer.setVisibility(View.VISIBLE);
	                    	card1anui2Img.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 6 selects the getComparadorDevolucaoAnuidade row; filter position 5 on
                    // phones leads here.
                    if(field == 0 || field == 6)
                    {
	                    if(produtosComparador.get(i).getComparadorDevolucaoAnuidade() != null) 
	                    {
	                    	// The getter is called again for each test and for the text, so these
	                    	// branches rely on it returning the same value on each call.
	                    	if (produtosComparador.get(i).getComparadorDevolucaoAnuidade().equals("N")) 
	                    	{
	                    		card1devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    		card1devolAnuiImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDevolucaoAnuidade().equals("S")) 
	                    	{
	                    		card1devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    		card1devolAnuiImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1devolAnuitxt.setVisibility(View.VISIBLE);
	                    		card1devolAnuitxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDevolucaoAnuidade()).toString());
	                    		if(produtosComparador.get(i).getComparadorDevolucaoAnuidade().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1devolAnuitxt.setTextSize(17);}
	                    			else{card1devolAnuitxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDevolucaoAnuidade() != null) 
	                    else{
	                    	card1devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    	card1devolAnuiImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 7 selects the getComparadorSeguros row; filter position 6 on phones
                    // leads here.
                    if(field == 0 || field == 7)
                    {
	                    if(produtosComparador.get(i).getComparadorSeguros() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorSeguros().equals("N")) 
	                    	{
	                    		card1segurosImgContainer.setVisibility(View.VISIBLE);
	                    		card1segurosImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorSeguros().equals("S")) 
	                    	{
	                    		card1segurosImgContainer.setVisibility(View.VISIBLE);
	                    		card1segurosImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1segurostxt.setVisibility(View.VISIBLE);
	                    		card1segurostxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorSeguros()).toString());
	                    		// Example: "Sim" is not "S", so it is shown as the text Sim at the
	                    		// restored size, 3 characters being under the limit.
	                    		if(produtosComparador.get(i).getComparadorSeguros().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1segurostxt.setTextSize(17);}
	                    			else{card1segurostxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorSeguros() != null) 
	                    else{
	                    	card1segurosImgContainer.setVisibility(View.VISIBLE);
	                    	card1segurosImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 8 selects the getComparadorPagamentosFracionados row; filter position
                    // 7 on phones leads here.
                    if(field == 0 || field == 8)
                    {
	                    if(produtosComparador.get(i).getComparadorPagamentosFracionados() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorPagamentosFracionados().equals("N")) 
	                    	{
	                    		card1pagFracImgContainer.setVisibility(View.VISIBLE);
	                    		card1pagFracImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorPagamentosFracionados().equals("S")) 
	                    	{
	                    		card1pagFracImgContainer.setVisibility(View.VISIBLE);
	                    		card1pagFracImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1pagFractxt.setVisibility(View.VISIBLE);
	                    		card1pagFractxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorPagamentosFracionados()).toString());
	                    		// Entities count at their raw length: "12&euro;" has 8 characters,
	                    		// so it keeps its size and is shown as 12€.
	                    		if(produtosComparador.get(i).getComparadorPagamentosFracionados().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1pagFractxt.setTextSize(17);}
	                    			else{card1pagFractxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorPagamentosFracionados() != null) 
	                    else{
	                    	card1pagFracImgContainer.setVisibility(View.VISIBLE);
	                    	card1pagFracImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 9 selects the getComparadorArredPoup row, whose cells use the arr view
                    // ids; filter position 8 on phones leads here.
                    if(field == 0 || field == 9)
                    {
	                    if(produtosComparador.get(i).getComparadorArredPoup() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorArredPoup().equals("N")) 
	                    	{
	                    		card1arrImgContainer.setVisibility(View.VISIBLE);
	                    		card1arrImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorArredPoup().equals("S")) 
	                    	{
	                    		card1arrImgContainer.setVisibility(View.VISIBLE);
	                    		card1arrImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1arrtxt.setVisibility(View.VISIBLE);
	                    		card1arrtxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorArredPoup()).toString());
	                    		if(produtosComparador.get(i).getComparadorArredPoup().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1arrtxt.setTextSize(17);}
	                    			else{card1arrtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorArredPoup() != null) 
	                    else{
	                    	card1arrImgContainer.setVisibility(View.VISIBLE);
	                    	card1arrImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 10 selects the getComparadorDescontosEspecificos row, the descEsp
                    // cells; filter position 9 on phones leads here.
                    if(field == 0 || field == 10)
                    {
	                    if(produtosComparador.get(i).getComparadorDescontosEspecificos() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDescontosEspecificos().equals("N")) 
	                    	{
	                    		card1descEspImgContainer.setVisibility(View.VISIBLE);
	                    		card1descEspImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDescontosEspecificos().equals("S")) 
	                    	{
	                    		card1descEspImgContainer.setVisibility(View.VISIBLE);
	                    		card1descEspImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1descEsptxt.setVisibility(View.VISIBLE);
	                    		card1descEsptxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDescontosEspecificos()).toString());
	                    		if(produtosComparador.get(i).getComparadorDescontosEspecificos().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1descEsptxt.setTextSize(17);}
	                    			else{card1descEsptxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDescontosEspecificos() != null) 
	                    else{
	                    	card1descEspImgContainer.setVisibility(View.VISIBLE);
	                    	card1descEspImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 11 selects the getComparadorCashback row; filter position 10 on phones
                    // leads here.
                    if(field == 0 || field == 11)
                    {
	                    if(produtosComparador.get(i).getComparadorCashback() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorCashback().equals("N")) 
	                    	{
	                    		card1cashbackImgContainer.setVisibility(View.VISIBLE);
	                    		card1cashbackImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorCashback().equals("S")) 
	                    	{
	                    		card1cashbackImgContainer.setVisibility(View.VISIBLE);
	                    		card1cashbackImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1cashbacktxt.setVisibility(View.VISIBLE);
	                    		card1cashbacktxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorCashback()).toString());
	                    		// Length counts characters, not bytes: "1,5 € por mês" is 13
	                    		// characters, the euro sign and the accented letter counting one
	                    		// each, so it is shrunk.
	                    		if(produtosComparador.get(i).getComparadorCashback().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1cashbacktxt.setTextSize(17);}
	                    			else{card1cashbacktxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorCashback() != null) 
	                    else{
	                    	card1cashbackImgContainer.setVisibility(View.VISIBLE);
	                    	card1cashbackImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 12 selects the getComparadorMilhas row; filter position 11 on phones
                    // leads here.
                    if(field == 0 || field == 12)
                    {
	                    if(produtosComparador.get(i).getComparadorMilhas() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorMilhas().equals("N")) 
	                    	{
	                    		card1milhasImgContainer.setVisibility(View.VISIBLE);
	                    		card1milhasImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorMilhas().equals("S")) 
	                    	{
	                    		card1milhasImgContainer.setVisibility(View.VISIBLE);
	                    		card1milhasImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1milhastxt.setVisibility(View.VISIBLE);
	                    		card1milhastxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorMilhas()).toString());
	                    		if(produtosComparador.get(i).getComparadorMilhas().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1milhastxt.setTextSize(17);}
	                    			else{card1milhastxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorMilhas() != null) 
	                    else{
	                    	card1milhasImgContainer.setVisibility(View.VISIBLE);
	                    	card1milhasImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 13 selects the getComparadorDescontosParceiros row, the descParceiros
                    // cells; filter position 12 on phones leads here.
                    if(field == 0 || field == 13)
                    {
	                    if(produtosComparador.get(i).getComparadorDescontosParceiros() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDescontosParceiros().equals("N")) 
	                    	{
	                    		card1descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    		card1descParceirosImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDescontosParceiros().equals("S")) 
	                    	{
	                    		card1descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    		card1descParceirosImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1descParceirostxt.setVisibility(View.VISIBLE);
	                    		card1descParceirostxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDescontosParceiros()).toString());
	                    		if(produtosComparador.get(i).getComparadorDescontosParceiros().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1descParceirostxt.setTextSize(17);}
	                    			else{card1descParceirostxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDescontosParceiros() != null) 
	                    else{
	                    	card1descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    	card1descParceirosImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 14, the highest field the fourteen filter entries reach, selects the
                    // getComparadorSubscricaoOnline row; any larger field fills no row at all.
                    if(field == 0 || field == 14)
                    {
	                    if(produtosComparador.get(i).getComparadorSubscricaoOnline() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorSubscricaoOnline().equals("N")) 
	                    	{
	                    		card1subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    		card1subsOnlineImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorSubscricaoOnline().equals("S")) 
	                    	{
	                    		card1subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    		card1subsOnlineImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card1subsOnlinetxt.setVisibility(View.VISIBLE);
	                    		card1subsOnlinetxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorSubscricaoOnline()).toString());
	                    		if(produtosComparador.get(i).getComparadorSubscricaoOnline().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card1subsOnlinetxt.setTextSize(17);}
	                    			else{card1subsOnlinetxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorSubscricaoOnline() != null) 
	                    else{
	                    	card1subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    	card1subsOnlineImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // The product is stored as the cell's tag and read back on click, so the
                    // handler acts on the product this call placed in column 1.
                    card1Aderir.setTag(produtosComparador.get(i));
                    card1Aderir.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                        	// The tag is cast back to ProdutoCampanha; a toast shows the product's
                        	// code, and then the parent view opens its card detail popup for that
                        	// product, with null as the second argument.
                        	ProdutoCampanha p = (ProdutoCampanha)v.getTag();
                        	Toast.makeText(context, "Codigo = " + p.getCodigo(), Toast.LENGTH_LONG).show();
                        	parentControlMontra.loadDetalheCartoesPopupV2(p, null);
                        }
                    });
                    // Only columns that have a product get a visible aderir cell; the others keep
                    // the GONE set before the loop.
                    card1Aderir.setVisibility(View.VISIBLE);
                }
                else if ((i + 1) == 2)
                {
                    // Column 2 follows column 1's rules with the card2 views and the product at
                    // index 1; it runs only when the list holds two or more products.
                    card2Foto.setVisibility(View.VISIBLE);
                    card2Nome.setVisibility(View.VISIBLE);
                    Drawable img = produtosComparador.get(i).getnImgDrawable();
                    card2Foto.setImageDrawable(img);
                    card2Nome.setText(produtosComparador.get(i).getNome());
                    
                    // Field 0 or 1: the second product's getTaeg value goes to the card2 cells,
                    // "S" giving the visto image and "N" or null the cross.
                    if(field == 0 || field == 1){
	                    if(produtosComparador.get(i).getTaeg() != null) 
	                    {
	                    	if (produtosComparador.get(i).getTaeg().equals("N")) 
	                    	{
	                    		card2TaegImgContainer.setVisibility(View.VISIBLE);
	                    		card2TaegImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getTaeg().equals("S")) 
	                    	{
	                    		card2TaegImgContainer.setVisibility(View.VISIBLE);
	                    		card2TaegImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2TAEGtxt.setVisibility(View.VISIBLE);
	                    		card2TAEGtxt.setText(Html.fromHtml(produtosComparador.get(i).getTaeg()).toString());
	                    		// Example: "15,9% (valor)" has 13 characters, so this text cell is
	                    		// shrunk to 17 on tablets or 10 on phones.
	                    		if(produtosComparador.get(i).getTaeg().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2TAEGtxt.setTextSize(17);}
	                    			else{card2TAEGtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getTaeg() != null)
	                    else{
	                    	card2TaegImgContainer.setVisibility(View.VISIBLE);
	                    	card2TaegImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
	                // Field 0 or 2: the second product's getComparadorTan value. With field 1 the
	                // block is skipped, so column 2 shows only the row the filter chose.
	                if(field == 0 || field == 2)
	                {
	                    if(produtosComparador.get(i).getComparadorTan() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorTan().equals("N")) 
	                    	{
	                    		card2tanImgContainer.setVisibility(View.VISIBLE);
	                    		card2tanImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorTan().equals("S")) 
	                    	{
	                    		card2tanImgContainer.setVisibility(View.VISIBLE);
	                    		card2tanImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2TANtxt.setVisibility(View.VISIBLE);
	                    		card2TANtxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorTan()).toString());
	                    		if(produtosComparador.get(i).getComparadorTan().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2TANtxt.setTextSize(17);}
	                    			else{card2TANtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorTan() != null)
	                    else{
	                    	card2tanImgContainer.setVisibility(View.VISIBLE);
	                    	card2tanImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 3: the second product's getComparadorLimiteCredMin value, shown
	                // by the same null, "N", "S" or text rule.
	                if(field == 0 || field == 3)
	                {
	                    if(produtosComparador.get(i).getComparadorLimiteCredMin() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorLimiteCredMin().equals("N")) 
	                    	{
	                    		card2limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    		card2limiteCredMinImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorLimiteCredMin().equals("S")) 
	                    	{
	                    		card2limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    		card2limiteCredMinImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2limiteCredMintxt.setVisibility(View.VISIBLE);
	                    		card2limiteCredMintxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorLimiteCredMin()).toString());
	                    		// Example: "15,9% anual" has exactly 11 characters, so it is not
	                    		// above the limit and stays at the restored layout size.
	                    		if(produtosComparador.get(i).getComparadorLimiteCredMin().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2limiteCredMintxt.setTextSize(17);}
	                    			else{card2limiteCredMintxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorLimiteCredMin() != null) 
	                    else{
	                    	card2limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    	card2limiteCredMinImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 4: the second product's getComparadorAnuidade1 value, in the
	                // card2 anui1 cells.
	                if(field == 0 || field == 4)
	                {
	                    if(produtosComparador.get(i).getComparadorAnuidade1() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorAnuidade1().equals("N")) 
	                    	{
	                    		card2anui1ImgContainer.setVisibility(View.VISIBLE);
	                    		card2anui1Img.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorAnuidade1().equals("S")) 
	                    	{
	                    		card2anui1ImgContainer.setVisibility(View.VISIBLE);
	                    		card2anui1Img.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2anui1txt.setVisibility(View.VISIBLE);
	                    		card2anui1txt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorAnuidade1()).toString());
	                    		if(produtosComparador.get(i).getComparadorAnuidade1().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2anui1txt.setTextSize(17);}
	                    			else{card2anui1txt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorAnuidade1() != null) 
	                    else{
	                    	card2anui1ImgContainer.setVisibility(View.VISIBLE);
	                    	card2anui1Img.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 5: the second product's getComparadorAnuidade2 value; a null here
	                // shows the cross, the same as "N".
	                if(field == 0 || field == 5)
	                {
	                    if(produtosComparador.get(i).getComparadorAnuidade2() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorAnuidade2().equals("N")) 
	                    	{
	                    		card2anui2ImgContainer.setVisibility(View.VISIBLE);
	                    		card2anui2Img.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorAnuidade2().equals("S")) 
	                    	{
	                    		card2anui2ImgContainer.setVisibility(View.VISIBLE);
	                    		card2anui2Img.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2anui2txt.setVisibility(View.VISIBLE);
	                    		card2anui2txt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorAnuidade2()).toString());
	                    		if(produtosComparador.get(i).getComparadorAnuidade2().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2anui2txt.setTextSize(17);}
	                    			else{card2anui2txt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorAnuidade2() != null) 
	                    else{
	                    	card2anui2ImgContainer.setVisibility(View.VISIBLE);
	                    	card2anui2Img.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 6: the second product's getComparadorDevolucaoAnuidade value, in
	                // the card2 devolAnui cells.
	                if(field == 0 || field == 6)
	                {
	                    if(produtosComparador.get(i).getComparadorDevolucaoAnuidade() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDevolucaoAnuidade().equals("N")) 
	                    	{
	                    		card2devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    		card2devolAnuiImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDevolucaoAnuidade().equals("S")) 
	                    	{
	                    		card2devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    		card2devolAnuiImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2devolAnuitxt.setVisibility(View.VISIBLE);
	                    		card2devolAnuitxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDevolucaoAnuidade()).toString());
	                    		if(produtosComparador.get(i).getComparadorDevolucaoAnuidade().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2devolAnuitxt.setTextSize(17);}
	                    			else{card2devolAnuitxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDevolucaoAnuidade() != null) 
	                    else{
	                    	card2devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    	card2devolAnuiImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 7: the second product's getComparadorSeguros value; lowercase "s"
	                // does not match and is shown as text.
	                if(field == 0 || field == 7)
	                {
	                    if(produtosComparador.get(i).getComparadorSeguros() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorSeguros().equals("N")) 
	                    	{
	                    		card2segurosImgContainer.setVisibility(View.VISIBLE);
	                    		card2segurosImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorSeguros().equals("S")) 
	                    	{
	                    		card2segurosImgContainer.setVisibility(View.VISIBLE);
	                    		card2segurosImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2segurostxt.setVisibility(View.VISIBLE);
	                    		card2segurostxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorSeguros()).toString());
	                    		if(produtosComparador.get(i).getComparadorSeguros().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2segurostxt.setTextSize(17);}
	                    			else{card2segurostxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorSeguros() != null) 
	                    else{
	                    	card2segurosImgContainer.setVisibility(View.VISIBLE);
	                    	card2segurosImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 8: the second product's getComparadorPagamentosFracionados value,
	                // in the card2 pagFrac cells.
	                if(field == 0 || field == 8)
	                {
	                    if(produtosComparador.get(i).getComparadorPagamentosFracionados() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorPagamentosFracionados().equals("N")) 
	                    	{
	                    		card2pagFracImgContainer.setVisibility(View.VISIBLE);
	                    		card2pagFracImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorPagamentosFracionados().equals("S")) 
	                    	{
	                    		card2pagFracImgContainer.setVisibility(View.VISIBLE);
	                    		card2pagFracImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2pagFractxt.setVisibility(View.VISIBLE);
	                    		card2pagFractxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorPagamentosFracionados()).toString());
	                    		if(produtosComparador.get(i).getComparadorPagamentosFracionados().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2pagFractxt.setTextSize(17);}
	                    			else{card2pagFractxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorPagamentosFracionados() != null) 
	                    else{
	                    	card2pagFracImgContainer.setVisibility(View.VISIBLE);
	                    	card2pagFracImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 9: the second product's getComparadorArredPoup value, in the
	                // card2 arr cells.
	                if(field == 0 || field == 9)
	                {
	                    if(produtosComparador.get(i).getComparadorArredPoup() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorArredPoup().equals("N")) 
	                    	{
	                    		card2arrImgContainer.setVisibility(View.VISIBLE);
	                    		card2arrImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorArredPoup().equals("S")) 
	                    	{
	                    		card2arrImgContainer.setVisibility(View.VISIBLE);
	                    		card2arrImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2arrtxt.setVisibility(View.VISIBLE);
	                    		card2arrtxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorArredPoup()).toString());
	                    		if(produtosComparador.get(i).getComparadorArredPoup().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2arrtxt.setTextSize(17);}
	                    			else{card2arrtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorArredPoup() != null) 
	                    else{
	                    	card2arrImgContainer.setVisibility(View.VISIBLE);
	                    	card2arrImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 10: the second product's getComparadorDescontosEspecificos value,
	                // in the card2 descEsp cells.
	                if(field == 0 || field == 10)
	                {
	                    if(produtosComparador.get(i).getComparadorDescontosEspecificos() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDescontosEspecificos().equals("N")) 
	                    	{
	                    		card2descEspImgContainer.setVisibility(View.VISIBLE);
	                    		card2descEspImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDescontosEspecificos().equals("S")) 
	                    	{
	                    		card2descEspImgContainer.setVisibility(View.VISIBLE);
	                    		card2descEspImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2descEsptxt.setVisibility(View.VISIBLE);
	                    		card2descEsptxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDescontosEspecificos()).toString());
	                    		if(produtosComparador.get(i).getComparadorDescontosEspecificos().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2descEsptxt.setTextSize(17);}
	                    			else{card2descEsptxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDescontosEspecificos() != null) 
	                    else{
	                    	card2descEspImgContainer.setVisibility(View.VISIBLE);
	                    	card2descEspImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 11: the second product's getComparadorCashback value; the image
	                // and the text never both show for one cell in one call.
	                if(field == 0 || field == 11)
	                {
	                    if(produtosComparador.get(i).getComparadorCashback() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorCashback().equals("N")) 
	                    	{
	                    		card2cashbackImgContainer.setVisibility(View.VISIBLE);
	                    		card2cashbackImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorCashback().equals("S")) 
	                    	{
	                    		card2cashbackImgContainer.setVisibility(View.VISIBLE);
	                    		card2cashbackImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2cashbacktxt.setVisibility(View.VISIBLE);
	                    		card2cashbacktxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorCashback()).toString());
	                    		if(produtosComparador.get(i).getComparadorCashback().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2cashbacktxt.setTextSize(17);}
	                    			else{card2cashbacktxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorCashback() != null) 
	                    else{
	                    	card2cashbackImgContainer.setVisibility(View.VISIBLE);
	                    	card2cashbackImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 12: the second product's getComparadorMilhas value, in the card2
	                // milhas cells.
	                if(field == 0 || field == 12)
	                {
	                    if(produtosComparador.get(i).getComparadorMilhas() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorMilhas().equals("N")) 
	                    	{
	                    		card2milhasImgContainer.setVisibility(View.VISIBLE);
	                    		card2milhasImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorMilhas().equals("S")) 
	                    	{
	                    		card2milhasImgContainer.setVisibility(View.VISIBLE);
	                    		card2milhasImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2milhastxt.setVisibility(View.VISIBLE);
	                    		card2milhastxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorMilhas()).toString());
	                    		if(produtosComparador.get(i).getComparadorMilhas().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2milhastxt.setTextSize(17);}
	                    			else{card2milhastxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorMilhas() != null) 
	                    else{
	                    	card2milhasImgContainer.setVisibility(View.VISIBLE);
	                    	card2milhasImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 13: the second product's getComparadorDescontosParceiros value,
	                // in the card2 descParceiros cells.
	                if(field == 0 || field == 13)
	                {
	                    if(produtosComparador.get(i).getComparadorDescontosParceiros() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDescontosParceiros().equals("N")) 
	                    	{
	                    		card2descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    		card2descParceirosImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDescontosParceiros().equals("S")) 
	                    	{
	                    		card2descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    		card2descParceirosImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2descParceirostxt.setVisibility(View.VISIBLE);
	                    		card2descParceirostxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDescontosParceiros()).toString());
	                    		if(produtosComparador.get(i).getComparadorDescontosParceiros().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2descParceirostxt.setTextSize(17);}
	                    			else{card2descParceirostxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDescontosParceiros() != null) 
	                    else{
	                    	card2descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    	card2descParceirosImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                
	                // Field 0 or 14: the second product's getComparadorSubscricaoOnline value, the
	                // last of the fourteen rows.
	                if(field == 0 || field == 14)
	                {
	                    if(produtosComparador.get(i).getComparadorSubscricaoOnline() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorSubscricaoOnline().equals("N")) 
	                    	{
	                    		card2subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    		card2subsOnlineImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorSubscricaoOnline().equals("S")) 
	                    	{
	                    		card2subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    		card2subsOnlineImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card2subsOnlinetxt.setVisibility(View.VISIBLE);
	                    		card2subsOnlinetxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorSubscricaoOnline()).toString());
	                    		if(produtosComparador.get(i).getComparadorSubscricaoOnline().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card2subsOnlinetxt.setTextSize(17);}
	                    			else{card2subsOnlinetxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorSubscricaoOnline() != null) 
	                    else{
	                    	card2subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    	card2subsOnlineImg.setImageResource(R.drawable.light_blue_cross);
	                    }
	                }
	                // Column 2's aderir cell carries the second product as its tag; after a
	                // removal shifts the list, the next call tags it with whatever then sits at
	                // index 1.
	                card2Aderir.setTag(produtosComparador.get(i));
	                card2Aderir.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                        	// Same handler as column 1: the popup opens for the product in the
                        	// tag, not for a fixed list index.
                        	ProdutoCampanha p = (ProdutoCampanha)v.getTag();
                        	Toast.makeText(context, "Codigo = " + p.getCodigo(), Toast.LENGTH_LONG).show();
                        	parentControlMontra.loadDetalheCartoesPopupV2(p, null);
                        }
                    });
	                card2Aderir.setVisibility(View.VISIBLE);
                }
                else if ((i + 1) == 3)
                {
                	// A third product turns on the third-card name row as well as the card 3
                	// photo.
                	line3Name.setVisibility(View.VISIBLE);
                	
                    card3Foto.setVisibility(View.VISIBLE);
                    
                    // Tablets reveal the fourteen per-row line3 containers hidden above, and
                    // phones reveal the single bottom row. The line3 views are non-null here
                    // because this branch runs only on tablets, the same case in which they were
                    // looked up.
                    if(LayoutUtils.isTablet(getContext()))
                	{
                    	line3Taeg.setVisibility(View.VISIBLE);
                    	line3tan.setVisibility(View.VISIBLE);
                    	line3limiteCredMin.setVisibility(View.VISIBLE);
                    	line3anui1.setVisibility(View.VISIBLE);
                    	line3anui2.setVisibility(View.VISIBLE);
                    	line3arr.setVisibility(View.VISIBLE);
                    	line3cashback.setVisibility(View.VISIBLE);
                    	line3descEsp.setVisibility(View.VISIBLE);
                    	line3descParceiros.setVisibility(View.VISIBLE);
                    	line3subsOnline.setVisibility(View.VISIBLE);
                    	line3devolAnui.setVisibility(View.VISIBLE);
                    	line3milhas.setVisibility(View.VISIBLE);
                    	line3pagFrac.setVisibility(View.VISIBLE);
                    	line3seguros.setVisibility(View.VISIBLE);
                    	card3Foto.setVisibility(View.VISIBLE);
                	}
                    else
                    {
                    	// lineBottom was looked up in the phone branch above, so it is non-null
                    	// whenever this line runs.
                    	lineBottom.setVisibility(View.VISIBLE);
                    }
                	
                    // card3Nome lives in the line3Name row made visible above, so the name shows
                    // only once that row is visible.
                    card3Nome.setVisibility(View.VISIBLE);
                    Drawable img = produtosComparador.get(i).getnImgDrawable();
                    card3Foto.setImageDrawable(img);
                    card3Nome.setText(produtosComparador.get(i).getNome());
                    
                    // Field 0 or 1: the third product's getTaeg value goes to the card3 cells;
                    // these cells sit inside the line3 rows on tablets.
                    if(field == 0 || field == 1)
                    {
	                    if(produtosComparador.get(i).getTaeg() != null) 
	                    {
	                    	if (produtosComparador.get(i).getTaeg().equals("N")) 
	                    	{
	                    		card3TaegImgContainer.setVisibility(View.VISIBLE);
	                    		card3TaegImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getTaeg().equals("S")) 
	                    	{
	                    		card3TaegImgContainer.setVisibility(View.VISIBLE);
	                    		card3TaegImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3TAEGtxt.setVisibility(View.VISIBLE);
	                    		card3TAEGtxt.setText(Html.fromHtml(produtosComparador.get(i).getTaeg()).toString());
	                    		// Example: "Até 5% em compras" has 17 characters, so the third
	                    		// column's text cell is shrunk as in the other two columns.
	                    		if(produtosComparador.get(i).getTaeg().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3TAEGtxt.setTextSize(17);}
	                    			else{card3TAEGtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getTaeg() != null)
	                    else{
	                    	card3TaegImgContainer.setVisibility(View.VISIBLE);
	                    	card3TaegImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 2: the third product's getComparadorTan value, shown with the
                    // same four-way rule as columns 1 and 2.
                    if(field == 0 || field == 2)
                    {
	                    if(produtosComparador.get(i).getComparadorTan() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorTan().equals("N")) 
	                    	{
	                    		card3tanImgContainer.setVisibility(View.VISIBLE);
	                    		card3tanImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorTan().equals("S")) 
	                    	{
	                    		card3tanImgContainer.setVisibility(View.VISIBLE);
	                    		card3tanImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3TANtxt.setVisibility(View.VISIBLE);
	                    		card3TANtxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorTan()).toString());
	                    		if(produtosComparador.get(i).getComparadorTan().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3TANtxt.setTextSize(17);}
	                    			else{card3TANtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorTan() != null)
	                    else{
	                    	card3tanImgContainer.setVisibility(View.VISIBLE);
	                    	card3tanImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 3: the third product's getComparadorLimiteCredMin value, in the
                    // card3 limiteCredMin cells.
                    if(field == 0 || field == 3)
                    {
	                    if(produtosComparador.get(i).getComparadorLimiteCredMin() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorLimiteCredMin().equals("N")) 
	                    	{
	                    		card3limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    		card3limiteCredMinImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorLimiteCredMin().equals("S")) 
	                    	{
	                    		card3limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    		card3limiteCredMinImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3limiteCredMintxt.setVisibility(View.VISIBLE);
	                    		card3limiteCredMintxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorLimiteCredMin()).toString());
	                    		if(produtosComparador.get(i).getComparadorLimiteCredMin().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3limiteCredMintxt.setTextSize(17);}
	                    			else{card3limiteCredMintxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorLimiteCredMin() != null) 
	                    else{
	                    	card3limiteCredMinImgContainer.setVisibility(View.VISIBLE);
	                    	card3limiteCredMinImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 4: the third product's getComparadorAnuidade1 value; an empty
                    // string shows an empty visible text cell.
                    if(field == 0 || field == 4)
                    {
	                    if(produtosComparador.get(i).getComparadorAnuidade1() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorAnuidade1().equals("N")) 
	                    	{
	                    		card3anui1ImgContainer.setVisibility(View.VISIBLE);
	                    		card3anui1Img.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorAnuidade1().equals("S")) 
	                    	{
	                    		card3anui1ImgContainer.setVisibility(View.VISIBLE);
	                    		card3anui1Img.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3anui1txt.setVisibility(View.VISIBLE);
	                    		card3anui1txt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorAnuidade1()).toString());
	                    		if(produtosComparador.get(i).getComparadorAnuidade1().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3anui1txt.setTextSize(17);}
	                    			else{card3anui1txt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorAnuidade1() != null) 
	                    else{
	                    	card3anui1ImgContainer.setVisibility(View.VISIBLE);
	                    	card3anui1Img.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 5: the third product's getComparadorAnuidade2 value, in the card3
                    // anui2 cells.
                    if(field == 0 || field == 5)
                    {
	                    if(produtosComparador.get(i).getComparadorAnuidade2() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorAnuidade2().equals("N")) 
	                    	{
	                    		card3anui2ImgContainer.setVisibility(View.VISIBLE);
	                    		card3anui2Img.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorAnuidade2().equals("S")) 
	                    	{
	                    		card3anui2ImgContainer.setVisibility(View.VISIBLE);
	                    		card3anui2Img.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3anui2txt.setVisibility(View.VISIBLE);
	                    		card3anui2txt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorAnuidade2()).toString());
	                    		if(produtosComparador.get(i).getComparadorAnuidade2().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3anui2txt.setTextSize(17);}
	                    			else{card3anui2txt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorAnuidade2() != null) 
	                    else{
	                    	card3anui2ImgContainer.setVisibility(View.VISIBLE);
	                    	card3anui2Img.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 6: the third product's getComparadorDevolucaoAnuidade value, in
                    // the card3 devolAnui cells.
                    if(field == 0 || field == 6)
                    {
	                    if(produtosComparador.get(i).getComparadorDevolucaoAnuidade() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDevolucaoAnuidade().equals("N")) 
	                    	{
	                    		card3devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    		card3devolAnuiImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDevolucaoAnuidade().equals("S")) 
	                    	{
	                    		card3devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    		card3devolAnuiImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3devolAnuitxt.setVisibility(View.VISIBLE);
	                    		card3devolAnuitxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDevolucaoAnuidade()).toString());
	                    		if(produtosComparador.get(i).getComparadorDevolucaoAnuidade().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3devolAnuitxt.setTextSize(17);}
	                    			else{card3devolAnuitxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDevolucaoAnuidade() != null) 
	                    else{
	                    	card3devolAnuiImgContainer.setVisibility(View.VISIBLE);
	                    	card3devolAnuiImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 7: the third product's getComparadorSeguros value, in the card3
                    // seguros cells.
                    if(field == 0 || field == 7)
                    {
	                    if(produtosComparador.get(i).getComparadorSeguros() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorSeguros().equals("N")) 
	                    	{
	                    		card3segurosImgContainer.setVisibility(View.VISIBLE);
	                    		card3segurosImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorSeguros().equals("S")) 
	                    	{
	                    		card3segurosImgContainer.setVisibility(View.VISIBLE);
	                    		card3segurosImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3segurostxt.setVisibility(View.VISIBLE);
	                    		card3segurostxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorSeguros()).toString());
	                    		if(produtosComparador.get(i).getComparadorSeguros().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3segurostxt.setTextSize(17);}
	                    			else{card3segurostxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorSeguros() != null) 
	                    else{
	                    	card3segurosImgContainer.setVisibility(View.VISIBLE);
	                    	card3segurosImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 8: the third product's getComparadorPagamentosFracionados value,
                    // in the card3 pagFrac cells.
                    if(field == 0 || field == 8)
                    {
	                    if(produtosComparador.get(i).getComparadorPagamentosFracionados() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorPagamentosFracionados().equals("N")) 
	                    	{
	                    		card3pagFracImgContainer.setVisibility(View.VISIBLE);
	                    		card3pagFracImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorPagamentosFracionados().equals("S")) 
	                    	{
	                    		card3pagFracImgContainer.setVisibility(View.VISIBLE);
	                    		card3pagFracImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3pagFractxt.setVisibility(View.VISIBLE);
	                    		card3pagFractxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorPagamentosFracionados()).toString());
	                    		if(produtosComparador.get(i).getComparadorPagamentosFracionados().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3pagFractxt.setTextSize(17);}
	                    			else{card3pagFractxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorPagamentosFracionados() != null) 
	                    else{
	                    	card3pagFracImgContainer.setVisibility(View.VISIBLE);
	                    	card3pagFracImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 9: the third product's getComparadorArredPoup value, in the card3
                    // arr cells.
                    if(field == 0 || field == 9)
                    {
	                    if(produtosComparador.get(i).getComparadorArredPoup() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorArredPoup().equals("N")) 
	                    	{
	                    		card3arrImgContainer.setVisibility(View.VISIBLE);
	                    		card3arrImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorArredPoup().equals("S")) 
	                    	{
	                    		card3arrImgContainer.setVisibility(View.VISIBLE);
	                    		card3arrImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3arrtxt.setVisibility(View.VISIBLE);
	                    		card3arrtxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorArredPoup()).toString());
	                    		if(produtosComparador.get(i).getComparadorArredPoup().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3arrtxt.setTextSize(17);}
	                    			else{card3arrtxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorArredPoup() != null) 
	                    else{
	                    	card3arrImgContainer.setVisibility(View.VISIBLE);
	                    	card3arrImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 10: the third product's getComparadorDescontosEspecificos value,
                    // in the card3 descEsp cells.
                    if(field == 0 || field == 10)
                    {
	                    if(produtosComparador.get(i).getComparadorDescontosEspecificos() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDescontosEspecificos().equals("N")) 
	                    	{
	                    		card3descEspImgContainer.setVisibility(View.VISIBLE);
	                    		card3descEspImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDescontosEspecificos().equals("S")) 
	                    	{
	                    		card3descEspImgContainer.setVisibility(View.VISIBLE);
	                    		card3descEspImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3descEsptxt.setVisibility(View.VISIBLE);
	                    		card3descEsptxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDescontosEspecificos()).toString());
	                    		if(produtosComparador.get(i).getComparadorDescontosEspecificos().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3descEsptxt.setTextSize(17);}
	                    			else{card3descEsptxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDescontosEspecificos() != null) 
	                    else{
	                    	card3descEspImgContainer.setVisibility(View.VISIBLE);
	                    	card3descEspImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 11: the third product's getComparadorCashback value, in the card3
                    // cashback cells.
                    if(field == 0 || field == 11)
                    {
	                    if(produtosComparador.get(i).getComparadorCashback() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorCashback().equals("N")) 
	                    	{
	                    		card3cashbackImgContainer.setVisibility(View.VISIBLE);
	                    		card3cashbackImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorCashback().equals("S")) 
	                    	{
	                    		card3cashbackImgContainer.setVisibility(View.VISIBLE);
	                    		card3cashbackImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3cashbacktxt.setVisibility(View.VISIBLE);
	                    		card3cashbacktxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorCashback()).toString());
	                    		if(produtosComparador.get(i).getComparadorCashback().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3cashbacktxt.setTextSize(17);}
	                    			else{card3cashbacktxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorCashback() != null) 
	                    else{
	                    	card3cashbackImgContainer.setVisibility(View.VISIBLE);
	                    	card3cashbackImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 12: the third product's getComparadorMilhas value, in the card3
                    // milhas cells.
                    if(field == 0 || field == 12)
                    {
	                    if(produtosComparador.get(i).getComparadorMilhas() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorMilhas().equals("N")) 
	                    	{
	                    		card3milhasImgContainer.setVisibility(View.VISIBLE);
	                    		card3milhasImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorMilhas().equals("S")) 
	                    	{
	                    		card3milhasImgContainer.setVisibility(View.VISIBLE);
	                    		card3milhasImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3milhastxt.setVisibility(View.VISIBLE);
	                    		card3milhastxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorMilhas()).toString());
	                    		if(produtosComparador.get(i).getComparadorMilhas().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3milhastxt.setTextSize(17);}
	                    			else{card3milhastxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorMilhas() != null) 
	                    else{
	                    	card3milhasImgContainer.setVisibility(View.VISIBLE);
	                    	card3milhasImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 13: the third product's getComparadorDescontosParceiros value, in
                    // the card3 descParceiros cells.
                    if(field == 0 || field == 13)
                    {
	                    if(produtosComparador.get(i).getComparadorDescontosParceiros() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorDescontosParceiros().equals("N")) 
	                    	{
	                    		card3descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    		card3descParceirosImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorDescontosParceiros().equals("S")) 
	                    	{
	                    		card3descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    		card3descParceirosImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3descParceirostxt.setVisibility(View.VISIBLE);
	                    		card3descParceirostxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorDescontosParceiros()).toString());
	                    		if(produtosComparador.get(i).getComparadorDescontosParceiros().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3descParceirostxt.setTextSize(17);}
	                    			else{card3descParceirostxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorDescontosParceiros() != null) 
	                    else{
	                    	card3descParceirosImgContainer.setVisibility(View.VISIBLE);
	                    	card3descParceirosImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Field 0 or 14: the third product's getComparadorSubscricaoOnline value;
                    // after this block every selected row of column 3 is filled.
                    if(field == 0 || field == 14)
                    {
	                    if(produtosComparador.get(i).getComparadorSubscricaoOnline() != null) 
	                    {
	                    	if (produtosComparador.get(i).getComparadorSubscricaoOnline().equals("N")) 
	                    	{
	                    		card3subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    		card3subsOnlineImg.setImageResource(R.drawable.light_blue_cross);
	                		} 
	                    	else if (produtosComparador.get(i).getComparadorSubscricaoOnline().equals("S")) 
	                    	{
	                    		card3subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    		card3subsOnlineImg.setImageResource(R.drawable.light_blue_visto);
	                		} 
	                    	else 
	                    	{
	                    		card3subsOnlinetxt.setVisibility(View.VISIBLE);
	                    		card3subsOnlinetxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorSubscricaoOnline()).toString());
	                    		if(produtosComparador.get(i).getComparadorSubscricaoOnline().length() > 11)
	                    		{
	                    			if(LayoutUtils.isTablet(getContext())){card3subsOnlinetxt.setTextSize(17);}
	                    			else{card3subsOnlinetxt.setTextSize(10);}
	                    		}
	                		}
	                    } // if(produtosComparador.get(i).getComparadorSubscricaoOnline() != null) 
	                    else{
	                    	card3subsOnlineImgContainer.setVisibility(View.VISIBLE);
	                    	card3subsOnlineImg.setImageResource(R.drawable.light_blue_cross);
	                    }
                    }
                    
                    // Third column's aderir cell. With fewer than three products it stays hidden
                    // and keeps whatever tag and listener an earlier call gave it.
                    card3Aderir.setTag(produtosComparador.get(i));
	                card3Aderir.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                        	// Reads the product from the tag set just above, so a tap opens the
                        	// popup for the third product of the latest fill.
                        	ProdutoCampanha p = (ProdutoCampanha)v.getTag();
                        	Toast.makeText(context, "Codigo = " + p.getCodigo(), Toast.LENGTH_LONG).show();
                        	parentControlMontra.loadDetalheCartoesPopupV2(p, null);
                        }
                    });
	                card3Aderir.setVisibility(View.VISIBLE);
                }
            }
        }

        // The grids are swapped only after every column is filled; scrollTo(0, 0) puts the full
        // grid back at its top row, so a new comparison never opens part-way down.
        this.initialGrid.setVisibility(View.GONE);
        this.completeGrid.setVisibility(View.VISIBLE);
        this.completeGrid.scrollTo(0, 0);
        // The name, image and aderir header rows are shown for every field value, including the
        // single-row modes chosen from the filter.
        this.cardNames.setVisibility(View.VISIBLE);
        this.cardImages.setVisibility(View.VISIBLE);
        this.cardAdrir.setVisibility(View.VISIBLE);
    }
    
    /**
     * Sets popup and mProdutoSelected back to null; no view is changed.
     */
    public void clearPopup()
    {
    	popup=null;
    	mProdutoSelected=null;
    }

    /**
     * Returns to the empty small-card view. The list is cleared first so that the redraw by
     * addCardToComparator(null) hides all three cards and the compare button; then the full grid
     * and its header rows are hidden and the initial grid shown. The full grid's cells keep their
     * last content until openFullComparator hides and refills them.
     */
    public void closingComparator()
    {
        this.produtosComparador.clear();
        addCardToComparator(null);

        this.initialGrid.setVisibility(View.VISIBLE);
        this.completeGrid.setVisibility(View.GONE);
        this.cardNames.setVisibility(View.GONE);
        this.cardImages.setVisibility(View.GONE);
        this.cardAdrir.setVisibility(View.GONE);
    }

    /**
     * Height of the small-card grid in pixels; it reads 0 until the view has been laid out.
     */
    public int initialGridHeight()
    {
        return this.initialGrid.getHeight();
    }

    /**
     * Returns the inflated root, the same object for the widget's whole life since only init
     * assigns it.
     */
    @Override
    public View getView()
    {
        return this.mainView;
    }

    @Override
    public ViewState saveState()
    {
        return null;
    }

    @Override
    public void loadState(ViewState viewState)
    {

    }

    public int getScreenWidth()
    {
        return screenWidth;
    }

    /**
     * Only stores the width; the view keeps its old size until setLayoutWidth or changeLayoutWidth
     * runs.
     */
    public void setScreenWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
    }

    /**
     * Returns the value last passed to setMontraCartoesV2, or null if none was set.
     */
    public PrivOportunidadesMontraCartoesV2 getMontraCartoesV2()
	{
		return montraCartoesV2;
	}

	public void setMontraCartoesV2(PrivOportunidadesMontraCartoesV2 montraCartoesV2) 
	{
		this.montraCartoesV2 = montraCartoesV2;
	}
	/**
	 * Returns the context stored by the constructor or by setContext. Every lookup in this class,
	 * including the isTablet checks, goes through it, so setContext changes the context used by
	 * all later calls.
	 */
	public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
