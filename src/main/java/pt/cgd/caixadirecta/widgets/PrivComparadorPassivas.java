/*
 * Builds a product comparator panel. addCardToComparator keeps up to three distinct products in
 * produtosComparador and shows each one as a small card in the initial grid, and the compare
 * button appears once two are held. Pressing compare calls openFullComparator, which swaps the
 * initial grid for a scrolling table, then sends the compared product codes to the server in a
 * background task. In the table each cell shows the light_blue_cross image, the light_blue_visto
 * image, or decoded text. Tablets show every row at once, while phones use a dropdown to pick one
 * row. Tapping a card removes its product, the join buttons ask the parent showcase for a detail
 * popup, and closingComparator empties the list and restores the initial grid; all of this runs on
 * the shared list and on views found inside mainView.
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
import java.util.Iterator;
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
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraCartoesV2;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraPassivas;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * The widget's state is the produtosComparador list plus view references that init finds once. The
 * many row views of the full table are looked up again on every openFullComparator call rather
 * than kept in fields. saveState and loadState keep nothing, so the held products exist only in
 * memory for this instance.
 */
public class PrivComparadorPassivas extends PrivSliderWidget {

	private ProdutoCampanha mProdutoSelected;
	/**
	 * Ordered list of compared products, where index 0, 1 and 2 map to card 1, 2 and 3 in both
	 * grids. It is public, so other code can change it directly. The views only follow such
	 * changes after addCardToComparator or openFullComparator runs again.
	 */
	public List<ProdutoCampanha> produtosComparador;
	private PrivOportunidadesMontraV2 parentControlMontra;
	/**
	 * Width given to mainView's layout params by setLayoutWidth. changeLayoutWidth stores it and
	 * reapplies it at once. setScreenWidth only stores it, so the view keeps its old width until
	 * setLayoutWidth runs again.
	 */
	private int screenWidth;
	private PrivOportunidadesMontraCartoesV2 montraCartoesV2;
	private View mainView;
	private CGDButton comparar;
	/**
	 * initialGrid holds the three small cards and the compare button, and completeGrid is the
	 * scrolling full table. cardNames, cardImages and cardAdrir are strips that openFullComparator
	 * shows. closingComparator hides them again, and on phones addCardToComparator(null) also
	 * hides the name and image strips.
	 */
	private LinearLayout initialGrid, card1, card2, card3, cardNames, cardImages,
			cardAdrir;
	private ScrollView completeGrid;
	/**
	 * The overridden getContext returns this field, so every inflater, resource, toast and tablet
	 * check in the class goes through it. It must therefore be assigned before init runs.
	 */
	private Context context;
	private MontraCartoesDetalhePopupV2 popup;
	/**
	 * Used only to call forceOpenDrawer when the compare button is pressed.
	 */
	private PrivOportunidadesMontraPassivas callerView;
	private ListView listViewFilter;
	private CGDButton btnFilter;
	private RelativeLayout listViewFilterContainer;
	private MontraV2FilterListAdapter adapterFilter;

	private CGDTextView tv_debito, tv_credito, tv_pre_pagos;
	private String tipoCartao;

	private List<AdvantageModel> listaVantagens;

	/**
	 * Caches each row text view's first-seen size in pixels, filled lazily by restoreTextSize.
	 * With it, a size shrunk for a long value in one render is undone before the next render. Each
	 * key is a view instance, and findViewById in the same hierarchy returns the same view each
	 * call. So the 36 row text views (12 rows times 3 columns) settle on one entry each.
	 */
	private final Map<CGDTextView, Float> defaultTextSizes = new HashMap<CGDTextView, Float>();

	/**
	 * Stores width, context, caller and parent before calling init. init reads the context through
	 * getContext and calls setLayoutWidth, which reads screenWidth. Calling init first would make
	 * getSystemService run on a null context.
	 */
	public PrivComparadorPassivas(Context context, int screenWidth,
			PrivOportunidadesMontraPassivas caller,
			PrivOportunidadesMontraV2 parentControlMontra) {
		this.screenWidth = screenWidth;
		this.context = context;
		this.callerView = caller;
		this.parentControlMontra = parentControlMontra;
		init(context);
	}

	/**
	 * Inflates the layout, finds the fixed views, wires the card and compare listeners, forces the
	 * container to wrap its content and applies the panel width. Only phones also build the
	 * row-filter dropdown. On tablets btnFilter, listViewFilter, listViewFilterContainer and
	 * adapterFilter stay null, so any code touching them must sit behind the same tablet check.
	 */
	private void init(Context context) {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root's XML layout attributes are not applied.
		// That is why setLayoutWidth afterwards gives mainView explicit RelativeLayout params.
		mainView = inflater.inflate(R.layout.view_priv_comparador_passivas,
				null);

		
		// The list is created before any listener is wired, because every card, compare and join
		// handler indexes into it.
		produtosComparador = new ArrayList<ProdutoCampanha>();

		initialGrid = (LinearLayout) mainView
				.findViewById(R.id.initialGridContent);
		completeGrid = (ScrollView) mainView
				.findViewById(R.id.completeGridContent);
		cardNames = (LinearLayout) mainView.findViewById(R.id.cardNames);
		cardImages = (LinearLayout) mainView.findViewById(R.id.cardImages);
		cardAdrir = (LinearLayout) mainView.findViewById(R.id.cardAdrir);

		// COMPARAR
		comparar = (CGDButton) mainView.findViewById(R.id.open_comparator);
		// The compare button is visible only while at least two products are held, so a comparison
		// always has two or three columns. Tablets open every row (field 0), and phones open row 1
		// alone, which the filter's position 0 also selects. The drawer is then forced open and
		// the codes are sent. The send runs on every press, so pressing compare twice sends the
		// same list twice.
		comparar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// CALL AND OPEN GRID COMPLETA
				if (LayoutUtils.isTablet(getContext())) {
					openFullComparator(0); // Default é Comparar Tudo
				} else {
					openFullComparator(1); // No telemóvel por defeito Prazo 
				}
				callerView.forceOpenDrawer();
				sendResultadoComparador();
			}
		});

		// CARD 1
		card1 = (LinearLayout) mainView.findViewById(R.id.initialCard1);
		// Each card removes the product at its own index and then redraws through
		// addCardToComparator(null). Card n is visible only while the list holds at least n items,
		// so the index exists whenever the card can be tapped. Later products shift down: tapping
		// card 1 with [A, B, C] leaves [B, C], so card 1 then shows B, card 2 shows C and card 3
		// hides.
		card1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Remover Elemento1 da lista
				produtosComparador.remove(0);
				addCardToComparator(null);
			}
		});

		// CARD 2
		card2 = (LinearLayout) mainView.findViewById(R.id.initialCard2);
		// Same pattern for index 1. With [A, B, C] the list becomes [A, C], card 2 now shows C and
		// card 3 hides. With only [A, B] it becomes [A], and the compare button hides as well.
		card2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Remover Elemento2 da lista
				produtosComparador.remove(1);
				addCardToComparator(null);
			}
		});

		// CARD 3
		card3 = (LinearLayout) mainView.findViewById(R.id.initialCard3);
		// Same pattern for index 2. [A, B, C] becomes [A, B], only card 3 hides, and the compare
		// button stays because two products remain.
		card3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Remover Elemento3 da lista
				produtosComparador.remove(2);
				addCardToComparator(null);
			}
		});

		// This container is forced to wrap its content in both directions. When the inflated view
		// has no params yet, new wrap-content params are built instead of writing into null.
		final RelativeLayout vantCartoesContainer = (RelativeLayout) mainView
				.findViewById(R.id.comparador_init);
		RelativeLayout.LayoutParams vantCartoesContainerLayoutParams = (RelativeLayout.LayoutParams) vantCartoesContainer
				.getLayoutParams();
		if (vantCartoesContainerLayoutParams == null) {
			vantCartoesContainerLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		} else {
			vantCartoesContainerLayoutParams.width =  RelativeLayout.LayoutParams.WRAP_CONTENT;
		    vantCartoesContainerLayoutParams.height =  RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		vantCartoesContainer.setLayoutParams(vantCartoesContainerLayoutParams);

		// Applies the constructor's screenWidth and the background right after inflation, so the
		// panel has its width before it is first shown.
		setLayoutWidth();
		
		
		if (!LayoutUtils.isTablet(getContext())) { // SE não for TABLET usar a lista de filtros para mudar o campo comparado
			
			// On phones the button toggles the dropdown container, and choosing an entry both
			// closes the container and opens the chosen row.
			btnFilter = (CGDButton) mainView
					.findViewById(R.id.comparatorListFilter);
			listViewFilterContainer = (RelativeLayout) mainView
					.findViewById(R.id.filter_field_container);
			btnFilter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Two-way toggle: GONE becomes VISIBLE, and any other state, VISIBLE or
					// INVISIBLE, becomes GONE.
					if (listViewFilterContainer.getVisibility() == View.GONE) {
						listViewFilterContainer.setVisibility(View.VISIBLE);
					} else {
						listViewFilterContainer.setVisibility(View.GONE);
					}
				}
			});

			listViewFilter = (ListView) mainView
					.findViewById(R.id.filter_field_list_content);

			// The adapter and the button label below read the same string array. So entry p is
			// both the text shown after choosing it and the row p + 1 passed to
			// openFullComparator.
			adapterFilter = new MontraV2FilterListAdapter(
					getContext()
							.getResources()
							.getStringArray(
									R.array.oportunidades_montra_v2_filtros_comparador_passivas_smartphone),
					getContext());
			listViewFilter.setAdapter(adapterFilter);
			// The row picked here replaces whatever row was shown. openFullComparator hides every
			// cell before filling only the requested row.
			listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapter, View view,
						int position, long id) {

					// The list can only be tapped while its container is visible, so in practice
					// this toggle hides the dropdown once a choice is made.
					if (listViewFilterContainer.getVisibility() == View.GONE) {
						listViewFilterContainer.setVisibility(View.VISIBLE);
					} else {
						listViewFilterContainer.setVisibility(View.GONE);
					}
					// Example: tapping position 0 sets the button to the array's first label and
					// calls openFullComparator(1), while position 11 asks for row 12. If the array
					// held a thirteenth entry, field 13 would match no row. Only the names, photos
					// and join buttons would then show.
					btnFilter
							.setText(getContext()
									.getResources()
									.getStringArray(
											R.array.oportunidades_montra_v2_filtros_comparador_passivas_smartphone)[position]);
					// CALL AND OPEN GRID COMPLETA
					openFullComparator(position + 1);
				}
			});

			// This global layout listener keeps the dropdown anchored under the filter button. It
			// is never removed, so it runs again after every layout pass of the view tree.
			final ViewTreeObserver viewTreeObserver = mainView
					.getViewTreeObserver();
			// Listeners are added only while the observer is alive, because adding one to a dead
			// ViewTreeObserver throws.
			if (viewTreeObserver.isAlive()) {
				viewTreeObserver
						.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@SuppressLint("NewApi")
							@Override
							public void onGlobalLayout() {
								// The list's x matches the button's x, and its y is the button's
								// bottom edge. For example, a button at y 40 with height 30 puts
								// the list at y 70. Both values are relative to each view's own
								// parent, so the list lines up only when they share that parent.
								listViewFilterContainer.setX(btnFilter.getX());
								listViewFilterContainer.setY(btnFilter.getY()
										+ btnFilter.getHeight());

								// Height is MATCH_PARENT, and the width is then replaced by the
								// button's measured width, so the dropdown is exactly as wide as
								// the button.
								RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.MATCH_PARENT);
								parms.width = btnFilter.getWidth();
								// New params ask for another layout pass, so they are set only when the width changed.
								if (listViewFilter.getLayoutParams() == null || listViewFilter.getLayoutParams().width != parms.width)
									listViewFilter.setLayoutParams(parms);
							}
						});
			}
		}
	}

	
	
	/**
	 * Joins the codes of all held products into one comma-separated string and launches a
	 * background task, keyed by sendResultadosComparadorCartoes, that sends it. An empty list
	 * sends nothing.
	 */
	private void sendResultadoComparador(){
		if(produtosComparador.size() > 0){
			String ids = "";
			Iterator<ProdutoCampanha> it = produtosComparador.iterator();
			while(it.hasNext()){
				ProdutoCampanha itemComparador = it.next();
				// A comma is added only between codes. Codes "A", "B" and "C" give "A,B,C", and a
				// single product gives just its code.
				if (ids.length() > 0)
					ids += ",";
				ids = ids+itemComparador.getCodigo();
			}
			// The joined string is the only data placed in the request object.
			GuardarComparacaoClienteIn in = new GuardarComparacaoClienteIn();
			in.setLista(ids);
			// The same enum key is passed to launchTask and, in the callback, to removeTask, so
			// completion unregisters the task started here.
			ViewTaskManager.launchTask(
					OportunidadesViewModel.envioResultadosComparadorCartoesCredito(in, new ServerResponseListener(){

						@Override
						public void taskDone(GenericServerResponse ret) {
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.sendResultadosComparadorCartoes);
							// The handled response is cast to the output type and only logged
							// through its toString; no view changes on completion.
							GuardarComparacaoClienteOut resposta = (GuardarComparacaoClienteOut)GeneralUtils.handleResponse(ret, context);
							Log.i("Envio Resultados", "Resposta: "+resposta.toString());
						}
						
					}), ViewTaskManager.ViewTaskManagerEnum.sendResultadosComparadorCartoes);
		}
		
	}
	
	
	/**
	 * Stores the new width and reapplies the layout params at once, unlike setScreenWidth, which
	 * only stores it.
	 */
	public void changeLayoutWidth(int newScreenWidth) {
		this.screenWidth = newScreenWidth;
		setLayoutWidth();
	}

	/**
	 * Replaces mainView's params with params screenWidth wide and parent high, aligned to the
	 * parent's top, and sets the background from the montra_v2_drawer_box color resource. The API
	 * check calls setBackground on API 16 and later and setBackgroundDrawable below it. The
	 * annotation covers the newer call.
	 */
	@SuppressLint("NewApi")
	public void setLayoutWidth() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		mainView.setLayoutParams(lp);
		// This drawable is used only by the pre-16 branch; the API 16 branch loads the same
		// resource again.
		Drawable drawable = getContext().getResources().getDrawable(
				R.color.montra_v2_drawer_box);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mainView.setBackground(getContext().getResources().getDrawable(
					R.color.montra_v2_drawer_box));
		} else {
			mainView.setBackgroundDrawable(drawable);
		}

		// Takes mainView's first child, which requires the inflated root to be a ViewGroup whose
		// first child has RelativeLayout params. Setting those same params again changes no size
		// but asks the child for a new layout pass.
		ViewGroup linLayTextViews = (ViewGroup) ((ViewGroup) mainView)
				.getChildAt(0);
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) linLayTextViews
				.getLayoutParams();
		linLayTextViews.setLayoutParams(lp2);
	}

	/**
	 * Compares the real window height with its width, so a square window counts as landscape.
	 */
	private boolean isLandscape() {
		return LayoutUtils.getRealWindowHeight(getContext()) <= LayoutUtils
				.getRealWindowWidth(getContext());
	}

	/**
	 * Brings each given view back to the size it had when this method first saw it.
	 * openFullComparator calls it after hiding the cells and before filling them. A view shrunk
	 * for a long value in one render therefore starts the next render at its original size. For
	 * example, a view first seen at 42px and later shrunk is set back to 42px before its new value
	 * is tested.
	 */
	private void restoreTextSize(CGDTextView... tvs) {
		for (CGDTextView tv : tvs) {
			Float size = defaultTextSizes.get(tv);
			// First sighting: the view's current size, which getTextSize reports in pixels,
			// becomes its remembered default.
			if (size == null) {
				size = tv.getTextSize();
				defaultTextSizes.put(tv, size);
			}
			// Applying the value as COMPLEX_UNIT_PX keeps the pixel number unconverted, so the
			// restored size equals the recorded one.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	/**
	 * With a product, adds it unless an equal one is already held or three are held. With null,
	 * adds nothing and only redraws, and on phones also hides the name strip, image strip and
	 * filter button. Either way it then rebuilds the three small cards from the list, so it
	 * doubles as the refresh call after a removal.
	 */
	public void addCardToComparator(ProdutoCampanha produto) {

		if (produto != null) {
			boolean alreadyExists = false;
			// An empty list takes the product without the duplicate or size checks, since neither
			// can fail. Duplicates are found with equals, so what counts as the same product
			// depends on ProdutoCampanha's equals.
			if (produtosComparador.size() != 0) {
				for (ProdutoCampanha item : produtosComparador) {
					if (item.equals(produto)) {
						alreadyExists = true;
						break;
					}
				}
				// Examples: [A, B, C] plus D leaves the list unchanged, [A] plus A also leaves it
				// unchanged, and [A] plus B gives [A, B]. No feedback is given when a product is
				// refused.
				if (!alreadyExists && produtosComparador.size() < 3) {
					produtosComparador.add(produto);
				}
			} else {
				produtosComparador.add(produto);
			}
		} else {

			// On phones the full-table strips and the filter button are hidden here.
			// openFullComparator shows them again.
			if (!LayoutUtils.isTablet(getContext())) {

				((LinearLayout) mainView.findViewById(R.id.cardImages))
						.setVisibility(View.GONE);
				((LinearLayout) mainView.findViewById(R.id.cardNames))
						.setVisibility(View.GONE);
				((CGDButton) mainView.findViewById(R.id.comparatorListFilter))
						.setVisibility(View.GONE);
			}
		}

		// All cards and the compare button start hidden. Slots the list no longer fills therefore
		// stay hidden after a removal.
		card1.setVisibility(View.GONE);
		card2.setVisibility(View.GONE);
		card3.setVisibility(View.GONE);
		comparar.setVisibility(View.GONE);

		// Slot i is filled when the list holds at least i + 1 items. Example with two products:
		// cards 1 and 2 get names and photos, the compare button appears together with card 2, and
		// card 3 stays hidden.
		for (int i = 0; i < 3; i++) {
			if (produtosComparador.size() >= i + 1) {
				if (i + 1 == 1) {
					card1.setVisibility(View.VISIBLE);

					// NOME
					CGDTextView card1name = (CGDTextView) mainView
							.findViewById(R.id.nomeCard1);
					// Each card's name and photo come from getNome and getnImgDrawable of the
					// product at that index.
					card1name.setText(produtosComparador.get(i).getNome());

					// IMAGE
					ImageView card1Foto = (ImageView) mainView
							.findViewById(R.id.fotoCard1);
					Drawable img = produtosComparador.get(i)
							.getnImgDrawable();
					card1Foto.setImageDrawable(img);

				} else if (i + 1 == 2) {
					// The compare button depends on slot 2 being filled, so a single product never
					// shows it.
					comparar.setVisibility(View.VISIBLE);
					card2.setVisibility(View.VISIBLE);

					// NOME
					CGDTextView card2name = (CGDTextView) mainView
							.findViewById(R.id.nomeCard2);
					card2name.setText(produtosComparador.get(i).getNome());

					// IMAGE
					ImageView card2Foto = (ImageView) mainView
							.findViewById(R.id.fotoCard2);
					Drawable img = produtosComparador.get(i)
							.getnImgDrawable();
					card2Foto.setImageDrawable(img);

				} else if (i + 1 == 3) {
					// The third card is the last slot; the three-item cap in the add branch keeps
					// the list from growing past what these cards can show.
					card3.setVisibility(View.VISIBLE);

					// NOME
					CGDTextView card3name = (CGDTextView) mainView
							.findViewById(R.id.nomeCard3);
					card3name.setText(produtosComparador.get(i).getNome());

					// IMAGE
					ImageView card3Foto = (ImageView) mainView
							.findViewById(R.id.fotoCard3);
					Drawable img = produtosComparador.get(i)
							.getnImgDrawable();
					card3Foto.setImageDrawable(img);

				}
			}
		}
	}

	/**
	 * The field value picks the rows: 0 shows all twelve and 1 to 12 show only that row. Any other
	 * value shows names, photos and join buttons with every row hidden. The method works in three
	 * phases: it looks up the views, hides everything and restores text sizes, then fills the
	 * cells for each held product. Rows 1 to 12 read the getComparador getters Prazo, PermReforc,
	 * Tanb, PagJuros, Moeda, MontMinimo, MontMax, RenovAuto, EntregMin, MobAntecip, ContratOnline
	 * and OutraInfo, in that order.
	 */
	public void openFullComparator(int field) {

		// On phones this shows again the strips and filter button that addCardToComparator(null)
		// hides.
		if (!LayoutUtils.isTablet(getContext())) {

			((LinearLayout) mainView.findViewById(R.id.cardImages))
					.setVisibility(View.VISIBLE);
			((LinearLayout) mainView.findViewById(R.id.cardNames))
					.setVisibility(View.VISIBLE);
			((CGDButton) mainView.findViewById(R.id.comparatorListFilter))
					.setVisibility(View.VISIBLE);
		}

		// These photo and name views are the full-table headers, whose ids end in Full. They are
		// separate from the small card views that share local names in addCardToComparator.
		ImageView card1Foto = (ImageView) mainView
				.findViewById(R.id.fotoCardFull1);
		ImageView card2Foto = (ImageView) mainView
				.findViewById(R.id.fotoCardFull2);
		ImageView card3Foto = (ImageView) mainView
				.findViewById(R.id.fotoCardFull3);

		CGDTextView card1Nome = (CGDTextView) mainView
				.findViewById(R.id.nomeCardFull1);
		CGDTextView card2Nome = (CGDTextView) mainView
				.findViewById(R.id.nomeCardFull2);
		CGDTextView card3Nome = (CGDTextView) mainView
				.findViewById(R.id.nomeCardFull3);
		
		// This container holds the third column's header. It stays hidden unless a third product
		// is held.
		LinearLayout line3Name = (LinearLayout) mainView
				.findViewById(R.id.line3Name);

		// line1
		CGDTextView card1prazotxt = (CGDTextView) mainView
				.findViewById(R.id.taegTxtCardFull1);
		// Each row has, per column, a text view for free text and an image container wrapping an
		// image view. Visibility is toggled on the container, not on the image. Local names follow
		// the getter each row shows, but the layout ids differ: row 1 (getComparadorPrazo) uses
		// the taeg views.
		CGDTextView card2prazotxt = (CGDTextView) mainView
				.findViewById(R.id.taegTxtCardFull2);
		CGDTextView card3prazotxt = (CGDTextView) mainView
				.findViewById(R.id.taegTxtCardFull3);
		LinearLayout card1prazoImgContainer = (LinearLayout) mainView
				.findViewById(R.id.taegimgCardFull1Container);
		LinearLayout card2prazoImgContainer = (LinearLayout) mainView
				.findViewById(R.id.taegimgCardFull2Container);
		LinearLayout card3prazoImgContainer = (LinearLayout) mainView
				.findViewById(R.id.taegimgCardFull3Container);
		ImageView card1prazoImg = (ImageView) mainView
				.findViewById(R.id.taegimgCardFull1);
		ImageView card2prazoImg = (ImageView) mainView
				.findViewById(R.id.taegimgCardFull2);
		ImageView card3prazoImg = (ImageView) mainView
				.findViewById(R.id.taegimgCardFull3);
		// This and the eleven other line3 variables stay null on phones, because they are only
		// looked up on tablets. They are touched only inside tablet checks.
		LinearLayout line3prazo = null;

		// line2
		CGDTextView card1reforcotxt = (CGDTextView) mainView
				.findViewById(R.id.tanTxtCardFull1);
		// Row 2 (getComparadorPermReforc) writes into the views with tan ids.
		CGDTextView card2reforcotxt = (CGDTextView) mainView
				.findViewById(R.id.tanTxtCardFull2);
		CGDTextView card3reforcotxt = (CGDTextView) mainView
				.findViewById(R.id.tanTxtCardFull3);
		LinearLayout card1reforcoImgContainer = (LinearLayout) mainView
				.findViewById(R.id.tanimgCardFull1Container);
		LinearLayout card2reforcoImgContainer = (LinearLayout) mainView
				.findViewById(R.id.tanimgCardFull2Container);
		LinearLayout card3reforcoImgContainer = (LinearLayout) mainView
				.findViewById(R.id.tanimgCardFull3Container);
		ImageView card1reforcoImg = (ImageView) mainView
				.findViewById(R.id.tanimgCardFull1);
		ImageView card2reforcoImg = (ImageView) mainView
				.findViewById(R.id.tanimgCardFull2);
		ImageView card3reforcoImg = (ImageView) mainView
				.findViewById(R.id.tanimgCardFull3);
		LinearLayout line3reforco = null;

		// line3
		CGDTextView card1tanbtxt = (CGDTextView) mainView
				.findViewById(R.id.limiteCredMinTxtCardFull1);
		// Row 3 (getComparadorTanb) writes into the views with limiteCredMin ids.
		CGDTextView card2tanbtxt = (CGDTextView) mainView
				.findViewById(R.id.limiteCredMinTxtCardFull2);
		CGDTextView card3tanbtxt = (CGDTextView) mainView
				.findViewById(R.id.limiteCredMinTxtCardFull3);

		LinearLayout card1tanbImgContainer = (LinearLayout) mainView
				.findViewById(R.id.limiteCredMinimgCardFull1Container);
		LinearLayout card2tanbImgContainer = (LinearLayout) mainView
				.findViewById(R.id.limiteCredMinimgCardFull2Container);
		LinearLayout card3tanbImgContainer = (LinearLayout) mainView
				.findViewById(R.id.limiteCredMinimgCardFull3Container);

		ImageView card1tanbImg = (ImageView) mainView
				.findViewById(R.id.limiteCredMinimgCardFull1);
		ImageView card2tanbImg = (ImageView) mainView
				.findViewById(R.id.limiteCredMinimgCardFull2);
		ImageView card3tanbImg = (ImageView) mainView
				.findViewById(R.id.limiteCredMinimgCardFull3);
		LinearLayout line3tanb = null;

		// line4
		CGDTextView card1pjurostxt = (CGDTextView) mainView
				.findViewById(R.id.anui1TxtCardFull1);
		// Row 4 (getComparadorPagJuros) writes into the views with anui1 ids.
		CGDTextView card2pjurostxt = (CGDTextView) mainView
				.findViewById(R.id.anui1TxtCardFull2);
		CGDTextView card3pjurostxt = (CGDTextView) mainView
				.findViewById(R.id.anui1TxtCardFull3);
		LinearLayout card1pjurosImgContainer = (LinearLayout) mainView
				.findViewById(R.id.anui1imgCardFull1Container);
		LinearLayout card2pjurosImgContainer = (LinearLayout) mainView
				.findViewById(R.id.anui1imgCardFull2Container);
		LinearLayout card3pjurosImgContainer = (LinearLayout) mainView
				.findViewById(R.id.anui1imgCardFull3Container);
		ImageView card1pjurosImg = (ImageView) mainView
				.findViewById(R.id.anui1imgCardFull1);
		ImageView card2pjurosImg = (ImageView) mainView
				.findViewById(R.id.anui1imgCardFull2);
		ImageView card3pjurosImg = (ImageView) mainView
				.findViewById(R.id.anui1imgCardFull3);
		LinearLayout line3pjuros = null;

		// line5
		CGDTextView card1moedatxt = (CGDTextView) mainView
				.findViewById(R.id.anui2TxtCardFull1);
		// Row 5 (getComparadorMoeda) writes into the views with anui2 ids.
		CGDTextView card2moedatxt = (CGDTextView) mainView
				.findViewById(R.id.anui2TxtCardFull2);
		CGDTextView card3moedatxt = (CGDTextView) mainView
				.findViewById(R.id.anui2TxtCardFull3);
		LinearLayout card1moedaImgContainer = (LinearLayout) mainView
				.findViewById(R.id.anui2imgCardFull1Container);
		LinearLayout card2moedaImgContainer = (LinearLayout) mainView
				.findViewById(R.id.anui2imgCardFull2Container);
		LinearLayout card3moedaImgContainer = (LinearLayout) mainView
				.findViewById(R.id.anui2imgCardFull3Container);
		ImageView card1moedaImg = (ImageView) mainView
				.findViewById(R.id.anui2imgCardFull1);
		ImageView card2moedaImg = (ImageView) mainView
				.findViewById(R.id.anui2imgCardFull2);
		ImageView card3moedaImg = (ImageView) mainView
				.findViewById(R.id.anui2imgCardFull3);
		LinearLayout  line3moeda = null;

		// line6
		CGDTextView card1montMintxt = (CGDTextView) mainView
				.findViewById(R.id.devolAnuiTxtCardFull1);
		// Row 6 (getComparadorMontMinimo) writes into the views with devolAnui ids.
		CGDTextView card2montMintxt = (CGDTextView) mainView
				.findViewById(R.id.devolAnuiTxtCardFull2);
		CGDTextView card3montMintxt = (CGDTextView) mainView
				.findViewById(R.id.devolAnuiTxtCardFull3);
		LinearLayout card1montMinImgContainer = (LinearLayout) mainView
				.findViewById(R.id.devolAnuiimgCardFull1Container);
		LinearLayout card2montMinImgContainer = (LinearLayout) mainView
				.findViewById(R.id.devolAnuiimgCardFull2Container);
		LinearLayout card3montMinImgContainer = (LinearLayout) mainView
				.findViewById(R.id.devolAnuiimgCardFull3Container);
		ImageView card1montMinImg = (ImageView) mainView
				.findViewById(R.id.devolAnuiimgCardFull1);
		ImageView card2montMinImg = (ImageView) mainView
				.findViewById(R.id.devolAnuiimgCardFull2);
		ImageView card3montMinImg = (ImageView) mainView
				.findViewById(R.id.devolAnuiimgCardFull3);
		LinearLayout line3montMin = null;

		// line7
		CGDTextView card1montMaxtxt = (CGDTextView) mainView
				.findViewById(R.id.segurosTxtCardFull1);
		// Row 7 (getComparadorMontMax) writes into the views with seguros ids.
		CGDTextView card2montMaxtxt = (CGDTextView) mainView
				.findViewById(R.id.segurosTxtCardFull2);
		CGDTextView card3montMaxtxt = (CGDTextView) mainView
				.findViewById(R.id.segurosTxtCardFull3);
		LinearLayout card1montMaxImgContainer = (LinearLayout) mainView
				.findViewById(R.id.segurosimgCardFull1Container);
		LinearLayout card2montMaxImgContainer = (LinearLayout) mainView
				.findViewById(R.id.segurosimgCardFull2Container);
		LinearLayout card3montMaxImgContainer = (LinearLayout) mainView
				.findViewById(R.id.segurosimgCardFull3Container);
		ImageView card1montMaxImg = (ImageView) mainView
				.findViewById(R.id.segurosimgCardFull1);
		ImageView card2montMaxImg = (ImageView) mainView
				.findViewById(R.id.segurosimgCardFull2);
		ImageView card3montMaxImg = (ImageView) mainView
				.findViewById(R.id.segurosimgCardFull3);
		LinearLayout line3montMax = null;

		// line8
		CGDTextView card1renovaveltxt = (CGDTextView) mainView
				.findViewById(R.id.pagFracTxtCardFull1);
		// Row 8 (getComparadorRenovAuto) writes into the views with pagFrac ids.
		CGDTextView card2renovaveltxt = (CGDTextView) mainView
				.findViewById(R.id.pagFracTxtCardFull2);
		CGDTextView card3renovaveltxt = (CGDTextView) mainView
				.findViewById(R.id.pagFracTxtCardFull3);
		LinearLayout card1renovavelImgContainer = (LinearLayout) mainView
				.findViewById(R.id.pagFracimgCardFull1Container);
		LinearLayout card2renovavelImgContainer = (LinearLayout) mainView
				.findViewById(R.id.pagFracimgCardFull2Container);
		LinearLayout card3renovavelImgContainer = (LinearLayout) mainView
				.findViewById(R.id.pagFracimgCardFull3Container);
		ImageView card1renovavelImg = (ImageView) mainView
				.findViewById(R.id.pagFracimgCardFull1);
		ImageView card2renovavelImg = (ImageView) mainView
				.findViewById(R.id.pagFracimgCardFull2);
		ImageView card3renovavelImg = (ImageView) mainView
				.findViewById(R.id.pagFracimgCardFull3);
		LinearLayout line3renovavel = null;

		// line9
		CGDTextView card1entregMintxt = (CGDTextView) mainView
				.findViewById(R.id.arrTxtCardFull1);
		// Row 9 (getComparadorEntregMin) writes into the views with arr ids.
		CGDTextView card2entregMintxt = (CGDTextView) mainView
				.findViewById(R.id.arrTxtCardFull2);
		CGDTextView card3entregMintxt = (CGDTextView) mainView
				.findViewById(R.id.arrTxtCardFull3);
		LinearLayout card1entregMinImgContainer = (LinearLayout) mainView
				.findViewById(R.id.arrimgCardFull1Container);
		LinearLayout card2entregMinImgContainer = (LinearLayout) mainView
				.findViewById(R.id.arrimgCardFull2Container);
		LinearLayout card3entregMinImgContainer = (LinearLayout) mainView
				.findViewById(R.id.arrimgCardFull3Container);
		ImageView card1entregMinImg = (ImageView) mainView
				.findViewById(R.id.arrimgCardFull1);
		ImageView card2entregMinImg = (ImageView) mainView
				.findViewById(R.id.arrimgCardFull2);
		ImageView card3entregMinImg = (ImageView) mainView
				.findViewById(R.id.arrimgCardFull3);
		LinearLayout line3entregMin = null;

		// line10
		CGDTextView card1MobAntetxt = (CGDTextView) mainView
				.findViewById(R.id.descEspTxtCardFull1);
		// Row 10 (getComparadorMobAntecip) writes into the views with descEsp ids.
		CGDTextView card2MobAntetxt = (CGDTextView) mainView
				.findViewById(R.id.descEspTxtCardFull2);
		CGDTextView card3MobAntetxt = (CGDTextView) mainView
				.findViewById(R.id.descEspTxtCardFull3);
		LinearLayout card1MobAnteImgContainer = (LinearLayout) mainView
				.findViewById(R.id.descEspimgCardFull1Container);
		LinearLayout card2MobAnteImgContainer = (LinearLayout) mainView
				.findViewById(R.id.descEspimgCardFull2Container);
		LinearLayout card3MobAnteImgContainer = (LinearLayout) mainView
				.findViewById(R.id.descEspimgCardFull3Container);
		ImageView card1MobAnteImg = (ImageView) mainView
				.findViewById(R.id.descEspimgCardFull1);
		ImageView card2MobAnteImg = (ImageView) mainView
				.findViewById(R.id.descEspimgCardFull2);
		ImageView card3MobAnteImg = (ImageView) mainView
				.findViewById(R.id.descEspimgCardFull3);
		LinearLayout line3MobAnte = null;

		// line11
		CGDTextView card1contractOnlinetxt = (CGDTextView) mainView
				.findViewById(R.id.cashbackTxtCardFull1);
		// Row 11 (getComparadorContratOnline) writes into the views with cashback ids.
		CGDTextView card2contractOnlinetxt = (CGDTextView) mainView
				.findViewById(R.id.cashbackTxtCardFull2);
		CGDTextView card3contractOnlinetxt = (CGDTextView) mainView
				.findViewById(R.id.cashbackTxtCardFull3);
		LinearLayout card1contractOnlineImgContainer = (LinearLayout) mainView
				.findViewById(R.id.cashbackimgCardFull1Container);
		LinearLayout card2contractOnlineImgContainer = (LinearLayout) mainView
				.findViewById(R.id.cashbackimgCardFull2Container);
		LinearLayout card3contractOnlineImgContainer = (LinearLayout) mainView
				.findViewById(R.id.cashbackimgCardFull3Container);
		ImageView card1contractOnlineImg = (ImageView) mainView
				.findViewById(R.id.cashbackimgCardFull1);
		ImageView card2contractOnlineImg = (ImageView) mainView
				.findViewById(R.id.cashbackimgCardFull2);
		ImageView card3contractOnlineImg = (ImageView) mainView
				.findViewById(R.id.cashbackimgCardFull3);
		LinearLayout line3contractOnline = null;

		// line12
		CGDTextView card1maistxt = (CGDTextView) mainView
				.findViewById(R.id.maisTxtCardFull1);
		// Row 12 (getComparadorOutraInfo) writes into the views with mais ids.
		CGDTextView card2maistxt = (CGDTextView) mainView
				.findViewById(R.id.maisTxtCardFull2);
		CGDTextView card3maistxt = (CGDTextView) mainView
				.findViewById(R.id.maisTxtCardFull3);
		LinearLayout card1maisImgContainer = (LinearLayout) mainView
				.findViewById(R.id.maisimgCardFull1Container);
		LinearLayout card2maisImgContainer = (LinearLayout) mainView
				.findViewById(R.id.maisimgCardFull2Container);
		LinearLayout card3maisImgContainer = (LinearLayout) mainView
				.findViewById(R.id.maisimgCardFull3Container);
		ImageView card1maisImg = (ImageView) mainView
				.findViewById(R.id.maisimgCardFull1);
		ImageView card2maisImg = (ImageView) mainView
				.findViewById(R.id.maisimgCardFull2);
		ImageView card3maisImg = (ImageView) mainView
				.findViewById(R.id.maisimgCardFull3);
		LinearLayout line3mais =  null;

		
		// One join button per column. During the fill phase each one gets its product as a tag and
		// a click listener.
		LinearLayout card1Aderir = (LinearLayout) mainView
				.findViewById(R.id.aderirCard1);
		LinearLayout card2Aderir = (LinearLayout) mainView
				.findViewById(R.id.aderirCard2);
		LinearLayout card3Aderir = (LinearLayout) mainView
				.findViewById(R.id.aderirCard3);

		
		
		// lineBottom is the phone counterpart of the twelve line3 rows: a single container for the
		// third column, looked up only on phones.
		LinearLayout lineBottom = null;
		
		// At the start, tablets hide each third-column row and phones hide the single bottom
		// container. Whichever set applies is shown again only when a third product is held.
		if (LayoutUtils.isTablet(getContext())) {
			
			line3contractOnline = (LinearLayout) mainView
					.findViewById(R.id.line3cashback);
			line3MobAnte = (LinearLayout) mainView
					.findViewById(R.id.line3descEsp);
			line3entregMin = (LinearLayout) mainView
					.findViewById(R.id.line3arr);
			line3renovavel = (LinearLayout) mainView
					.findViewById(R.id.line3pagFrac);
			line3montMax = (LinearLayout) mainView
					.findViewById(R.id.line3seguros);
			line3montMin = (LinearLayout) mainView
					.findViewById(R.id.line3devolAnui);
			line3moeda = (LinearLayout) mainView
					.findViewById(R.id.line3anui2);
			line3tanb = (LinearLayout) mainView
					.findViewById(R.id.line3limiteCredMin);
			line3pjuros = (LinearLayout) mainView
					.findViewById(R.id.line3anui1);
			line3prazo = (LinearLayout) mainView
					.findViewById(R.id.line3Taeg);
			line3reforco = (LinearLayout) mainView
					.findViewById(R.id.line3Tan);
			line3mais = (LinearLayout) mainView
					.findViewById(R.id.line3mais);
			
			line3prazo.setVisibility(View.GONE);
			line3reforco.setVisibility(View.GONE);
			line3tanb.setVisibility(View.GONE);
			line3pjuros.setVisibility(View.GONE);
			line3moeda.setVisibility(View.GONE);
			line3entregMin.setVisibility(View.GONE);
			line3contractOnline.setVisibility(View.GONE);
			line3MobAnte.setVisibility(View.GONE);
			line3montMin.setVisibility(View.GONE);
			line3renovavel.setVisibility(View.GONE);
			line3montMax.setVisibility(View.GONE);
			line3mais.setVisibility(View.GONE);
			
		} else {
			
			lineBottom = (LinearLayout) mainView
					.findViewById(R.id.line3bottom);
			lineBottom.setVisibility(View.GONE);
		}

		
		// Reset phase: every header, cell and container is hidden first, so nothing from an
		// earlier call with another field or more products stays on screen. Without it, moving the
		// phone filter from row 1 to row 2 would leave row 1's values visible beside the new row.
		line3Name.setVisibility(View.GONE);
		card1Foto.setVisibility(View.GONE);
		card2Foto.setVisibility(View.GONE);
		card3Foto.setVisibility(View.GONE);
		card1Nome.setVisibility(View.GONE);
		card2Nome.setVisibility(View.GONE);
		card3Nome.setVisibility(View.GONE);
		
		card1prazotxt.setVisibility(View.GONE);
		card2prazotxt.setVisibility(View.GONE);
		card3prazotxt.setVisibility(View.GONE);
		card1prazoImgContainer.setVisibility(View.GONE);
		card2prazoImgContainer.setVisibility(View.GONE);
		card3prazoImgContainer.setVisibility(View.GONE);

		card1reforcotxt.setVisibility(View.GONE);
		card2reforcotxt.setVisibility(View.GONE);
		card3reforcotxt.setVisibility(View.GONE);
		card1reforcoImgContainer.setVisibility(View.GONE);
		card2reforcoImgContainer.setVisibility(View.GONE);
		card3reforcoImgContainer.setVisibility(View.GONE);

		card1tanbtxt.setVisibility(View.GONE);
		card2tanbtxt.setVisibility(View.GONE);
		card3tanbtxt.setVisibility(View.GONE);
		card1tanbImgContainer.setVisibility(View.GONE);
		card2tanbImgContainer.setVisibility(View.GONE);
		card3tanbImgContainer.setVisibility(View.GONE);

		card1pjurostxt.setVisibility(View.GONE);
		card2pjurostxt.setVisibility(View.GONE);
		card3pjurostxt.setVisibility(View.GONE);
		card1pjurosImgContainer.setVisibility(View.GONE);
		card2pjurosImgContainer.setVisibility(View.GONE);
		card3pjurosImgContainer.setVisibility(View.GONE);

		card1moedatxt.setVisibility(View.GONE);
		card2moedatxt.setVisibility(View.GONE);
		card3moedatxt.setVisibility(View.GONE);
		card1moedaImgContainer.setVisibility(View.GONE);
		card2moedaImgContainer.setVisibility(View.GONE);
		card3moedaImgContainer.setVisibility(View.GONE);

		card1montMintxt.setVisibility(View.GONE);
		card2montMintxt.setVisibility(View.GONE);
		card3montMintxt.setVisibility(View.GONE);
		card1montMinImgContainer.setVisibility(View.GONE);
		card2montMinImgContainer.setVisibility(View.GONE);
		card3montMinImgContainer.setVisibility(View.GONE);

		card1montMaxtxt.setVisibility(View.GONE);
		card2montMaxtxt.setVisibility(View.GONE);
		card3montMaxtxt.setVisibility(View.GONE);
		card1montMaxImgContainer.setVisibility(View.GONE);
		card2montMaxImgContainer.setVisibility(View.GONE);
		card3montMaxImgContainer.setVisibility(View.GONE);

		card1renovaveltxt.setVisibility(View.GONE);
		card2renovaveltxt.setVisibility(View.GONE);
		card3renovaveltxt.setVisibility(View.GONE);
		card1renovavelImgContainer.setVisibility(View.GONE);
		card2renovavelImgContainer.setVisibility(View.GONE);
		card3renovavelImgContainer.setVisibility(View.GONE);

		card1entregMintxt.setVisibility(View.GONE);
		card2entregMintxt.setVisibility(View.GONE);
		card3entregMintxt.setVisibility(View.GONE);
		card1entregMinImgContainer.setVisibility(View.GONE);
		card2entregMinImgContainer.setVisibility(View.GONE);
		card3entregMinImgContainer.setVisibility(View.GONE);

		card1MobAntetxt.setVisibility(View.GONE);
		card2MobAntetxt.setVisibility(View.GONE);
		card3MobAntetxt.setVisibility(View.GONE);
		card1MobAnteImgContainer.setVisibility(View.GONE);
		card2MobAnteImgContainer.setVisibility(View.GONE);
		card3MobAnteImgContainer.setVisibility(View.GONE);

		card1contractOnlinetxt.setVisibility(View.GONE);
		card2contractOnlinetxt.setVisibility(View.GONE);
		card3contractOnlinetxt.setVisibility(View.GONE);
		card1contractOnlineImgContainer.setVisibility(View.GONE);
		card2contractOnlineImgContainer.setVisibility(View.GONE);
		card3contractOnlineImgContainer.setVisibility(View.GONE);

		card1maistxt.setVisibility(View.GONE);
		card2maistxt.setVisibility(View.GONE);
		card3maistxt.setVisibility(View.GONE);
		card1maisImgContainer.setVisibility(View.GONE);
		card2maisImgContainer.setVisibility(View.GONE);
		card3maisImgContainer.setVisibility(View.GONE);
		// Sizes are restored after hiding and before filling, so the length test below picks a
		// fresh size on each call. Without this step, a view once shrunk to 10 would stay at 10
		// even for a short value.
		restoreTextSize(card1prazotxt, card2prazotxt, card3prazotxt, card1reforcotxt, card2reforcotxt, card3reforcotxt,
				card1tanbtxt, card2tanbtxt, card3tanbtxt, card1pjurostxt, card2pjurostxt, card3pjurostxt,
				card1moedatxt, card2moedatxt, card3moedatxt, card1montMintxt, card2montMintxt, card3montMintxt,
				card1montMaxtxt, card2montMaxtxt, card3montMaxtxt, card1renovaveltxt, card2renovaveltxt, card3renovaveltxt,
				card1entregMintxt, card2entregMintxt, card3entregMintxt, card1MobAntetxt, card2MobAntetxt, card3MobAntetxt,
				card1contractOnlinetxt, card2contractOnlinetxt, card3contractOnlinetxt, card1maistxt, card2maistxt, card3maistxt);

		// Join buttons start hidden, so a column without a product shows no button.
		card1Aderir.setVisibility(View.GONE);
		card2Aderir.setVisibility(View.GONE);
		card3Aderir.setVisibility(View.GONE);
		
		// Fill phase: column i + 1 is filled only when the list holds i + 1 products, the same
		// slot rule as the small cards.
		for (int i = 0; i < 3; i++) {
			if (produtosComparador.size() >= i + 1) {
				if (i + 1 == 1) {
					card1Foto.setVisibility(View.VISIBLE);
					card1Nome.setVisibility(View.VISIBLE);

					// IMAGE
					Drawable img = produtosComparador.get(i)
							.getnImgDrawable();
					card1Foto.setImageDrawable(img);
					card1Nome.setText(produtosComparador.get(i).getNome());

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line1 PRAZO
					if(field == 0 || field == 1){
						if(produtosComparador.get(i).getComparadorPrazo()!= null){
							if (produtosComparador.get(i).getComparadorPrazo().equals("N")) {
								card1prazoImgContainer.setVisibility(View.VISIBLE);
								card1prazoImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPrazo().equals("S")) {
								card1prazoImgContainer.setVisibility(View.VISIBLE);
								card1prazoImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1prazotxt.setVisibility(View.VISIBLE);
								// Html.fromHtml followed by toString drops markup and turns
								// entities into characters, so "<b>12</b>" is shown as 12.
								card1prazotxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorPrazo())
										.toString());
								// The length is measured on the raw value, markup included, before
								// decoding. An 11-character value keeps its restored size. "<b>1
								// ano</b>" counts 12 characters, so it is set to 17 on tablets or
								// 10 on phones even though only five characters appear.
								if (produtosComparador.get(i).getComparadorPrazo()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1prazotxt.setTextSize(17); // Tables
									} else {
										card1prazotxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							// A missing value is drawn the same way as "N", so the cell shows
							// light_blue_cross rather than staying empty.
							card1prazoImgContainer.setVisibility(View.VISIBLE);
							card1prazoImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line2 PERM
					// REFORCOS
					if(field == 0 || field == 2){
						// Row 2 is drawn for field 0 or 2, which on phones is the filter's
						// position 1. As in every row, "N" and a missing value look the same.
						if(produtosComparador.get(i).getComparadorPermReforc()!= null){
							if (produtosComparador.get(i).getComparadorPermReforc().equals("N")) {
								card1reforcoImgContainer.setVisibility(View.VISIBLE);
								card1reforcoImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPermReforc().equals("S")) {
								card1reforcoImgContainer.setVisibility(View.VISIBLE);
								card1reforcoImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1reforcotxt.setVisibility(View.VISIBLE);
								card1reforcotxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorPermReforc())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorPermReforc().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1reforcotxt.setTextSize(17); // Tables
									} else {
										card1reforcotxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1reforcoImgContainer.setVisibility(View.VISIBLE);
							card1reforcoImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line3 TABN
					if(field == 0 || field == 3){
						// Row 3 is drawn for field 0 or 3, which is phone position 2. A value of
						// "S" shows light_blue_visto with no text at all.
						if(produtosComparador.get(i).getComparadorTanb()!= null){
							if (produtosComparador.get(i).getComparadorTanb()
									.equals("N")) {
								card1tanbImgContainer.setVisibility(View.VISIBLE);
								card1tanbImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorTanb()
									.equals("S")) {
								card1tanbImgContainer.setVisibility(View.VISIBLE);
								card1tanbImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1tanbtxt.setVisibility(View.VISIBLE);
								card1tanbtxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorTanb())
												.toString());
								if (produtosComparador.get(i).getComparadorTanb()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1tanbtxt.setTextSize(17); // Tables
									} else {
										card1tanbtxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1tanbImgContainer.setVisibility(View.VISIBLE);
							card1tanbImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line4 PAGA JUROS
					if(field == 0 || field == 4){
						// Row 4 is drawn for field 0 or 4, which is phone position 3. The shown
						// text drops markup, but the shrink test still counts the tag characters.
						if(produtosComparador.get(i).getComparadorPagJuros()!= null){
							if (produtosComparador.get(i).getComparadorPagJuros()
									.equals("N")) {
								card1pjurosImgContainer
										.setVisibility(View.VISIBLE);
								card1pjurosImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPagJuros()
									.equals("S")) {
								card1pjurosImgContainer
										.setVisibility(View.VISIBLE);
								card1pjurosImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1pjurostxt.setVisibility(View.VISIBLE);
								card1pjurostxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorPagJuros())
												.toString());
								if (produtosComparador.get(i).getComparadorPagJuros()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1pjurostxt.setTextSize(17); // Tables
									} else {
										card1pjurostxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1pjurosImgContainer
							.setVisibility(View.VISIBLE);
							card1pjurosImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line5 MOEDA
					if(field == 0 || field == 5){
						// Row 5 is drawn for field 0 or 5, which is phone position 4. A value of
						// "N " with a trailing space is not equal to "N", so it is shown as text.
						if(produtosComparador.get(i).getComparadorMoeda()!= null){
							if (produtosComparador.get(i).getComparadorMoeda()
									.equals("N")) {
								card1moedaImgContainer.setVisibility(View.VISIBLE);
								card1moedaImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMoeda()
									.equals("S")) {
								card1moedaImgContainer.setVisibility(View.VISIBLE);
								card1moedaImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1moedatxt.setVisibility(View.VISIBLE);
								card1moedatxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMoeda())
												.toString());
								if (produtosComparador.get(i).getComparadorMoeda()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1moedatxt.setTextSize(17); // Tables
									} else {
										card1moedatxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1moedaImgContainer.setVisibility(View.VISIBLE);
							card1moedaImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line6 MONTANTE
					// MINIMO
					if(field == 0 || field == 6){
						// Row 6 is drawn for field 0 or 6, which is phone position 5. On tablets
						// with field 6, rows 1 to 5 and 7 to 12 stay hidden, though the line3
						// containers reappear when three products are held.
						if(produtosComparador.get(i).getComparadorMontMinimo()!= null){
							if (produtosComparador.get(i).getComparadorMontMinimo()
									.equals("N")) {
								card1montMinImgContainer
										.setVisibility(View.VISIBLE);
								card1montMinImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMontMinimo()
									.equals("S")) {
								card1montMinImgContainer
										.setVisibility(View.VISIBLE);
								card1montMinImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1montMintxt.setVisibility(View.VISIBLE);
								card1montMintxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMontMinimo())
												.toString());
								if (produtosComparador.get(i).getComparadorMontMinimo()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1montMintxt.setTextSize(17); // Tables
									} else {
										card1montMintxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1montMinImgContainer
							.setVisibility(View.VISIBLE);
							card1montMinImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line7 MONTANTE
					// MAXIMO
					if(field == 0 || field == 7){
						// Row 7 is drawn for field 0 or 7, which is phone position 6. Its getter
						// is called up to four times per cell, so it is expected to return the
						// same value each time.
						if(produtosComparador.get(i).getComparadorMontMax()!= null){
							if (produtosComparador.get(i).getComparadorMontMax()
									.equals("N")) {
								card1montMaxImgContainer
										.setVisibility(View.VISIBLE);
								card1montMaxImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMontMax()
									.equals("S")) {
								card1montMaxImgContainer
										.setVisibility(View.VISIBLE);
								card1montMaxImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1montMaxtxt.setVisibility(View.VISIBLE);
								card1montMaxtxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMontMax())
												.toString());
								if (produtosComparador.get(i).getComparadorMontMax()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1montMaxtxt.setTextSize(17); // Tables
									} else {
										card1montMaxtxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1montMaxImgContainer
							.setVisibility(View.VISIBLE);
							card1montMaxImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line8 RENOVAVEL
					// AUTOMAT
					if(field == 0 || field == 8){
						// Row 8 is drawn for field 0 or 8, which is phone position 7. A long value
						// here is shrunk once and restored on the next call by restoreTextSize.
						if(produtosComparador.get(i).getComparadorRenovAuto()!= null){
							if (produtosComparador.get(i).getComparadorRenovAuto()
									.equals("N")) {
								card1renovavelImgContainer
										.setVisibility(View.VISIBLE);
								card1renovavelImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorRenovAuto().equals("S")) {
								card1renovavelImgContainer
										.setVisibility(View.VISIBLE);
								card1renovavelImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1renovaveltxt.setVisibility(View.VISIBLE);
								card1renovaveltxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorRenovAuto())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorRenovAuto().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1renovaveltxt.setTextSize(17); // Tables
									} else {
										card1renovaveltxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1renovavelImgContainer
							.setVisibility(View.VISIBLE);
							card1renovavelImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line9 ENTREG
					// MINIMO
					if(field == 0 || field == 9){
						// Row 9 is drawn for field 0 or 9, which is phone position 8. Markup in
						// its value affects only the shrink test, not the displayed characters.
						if(produtosComparador.get(i).getComparadorEntregMin()!= null){
							if (produtosComparador.get(i).getComparadorEntregMin()
									.equals("N")) {
								card1entregMinImgContainer
										.setVisibility(View.VISIBLE);
								card1entregMinImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorEntregMin().equals("S")) {
								card1entregMinImgContainer
										.setVisibility(View.VISIBLE);
								card1entregMinImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1entregMintxt.setVisibility(View.VISIBLE);
								card1entregMintxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorEntregMin())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorEntregMin().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1entregMintxt.setTextSize(17); // Tables
									} else {
										card1entregMintxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1entregMinImgContainer
							.setVisibility(View.VISIBLE);
							card1entregMinImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line10 DESCONT
					// MOBILE ANTECIP
					if(field == 0 || field == 10){
						// Row 10 is drawn for field 0 or 10, which is phone position 9.
						if(produtosComparador.get(i).getComparadorMobAntecip()!= null){
							if (produtosComparador.get(i).getComparadorMobAntecip()
									.equals("N")) {
								card1MobAnteImgContainer
										.setVisibility(View.VISIBLE);
								card1MobAnteImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorMobAntecip().equals("S")) {
								card1MobAnteImgContainer
										.setVisibility(View.VISIBLE);
								card1MobAnteImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1MobAntetxt.setVisibility(View.VISIBLE);
								card1MobAntetxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorMobAntecip())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorMobAntecip().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1MobAntetxt.setTextSize(17); // Tables
									} else {
										card1MobAntetxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1MobAnteImgContainer
							.setVisibility(View.VISIBLE);
							card1MobAnteImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line11 CONTRAT
					// ONLINE
					if(field == 0 || field == 11){
						// Row 11 is drawn for field 0 or 11, which is phone position 10.
						if(produtosComparador.get(i).getComparadorContratOnline()!= null){
							if (produtosComparador.get(i)
									.getComparadorContratOnline().equals("N")) {
								card1contractOnlineImgContainer
										.setVisibility(View.VISIBLE);
								card1contractOnlineImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorContratOnline().equals("S")) {
								card1contractOnlineImgContainer
										.setVisibility(View.VISIBLE);
								card1contractOnlineImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1contractOnlinetxt
										.setVisibility(View.VISIBLE);
								card1contractOnlinetxt
										.setText(Html.fromHtml(
												produtosComparador.get(i)
														.getComparadorContratOnline())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorContratOnline().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1contractOnlinetxt.setTextSize(17); // Tables
									} else {
										card1contractOnlinetxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1contractOnlineImgContainer
							.setVisibility(View.VISIBLE);
							card1contractOnlineImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line12 OUTRAS
					// INFOS
					if(field == 0 || field == 12){
						// Row 12 is drawn for field 0 or 12, which is phone position 11. No other
						// branch accepts a value above 12.
						if(produtosComparador.get(i).getComparadorOutraInfo()!= null){
							if (produtosComparador.get(i).getComparadorOutraInfo()
									.equals("N")) {
								card1maisImgContainer
										.setVisibility(View.VISIBLE);
								card1maisImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorOutraInfo()
									.equals("S")) {
								card1maisImgContainer
										.setVisibility(View.VISIBLE);
								card1maisImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card1maistxt.setVisibility(View.VISIBLE);
								card1maistxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorOutraInfo())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorOutraInfo().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card1maistxt.setTextSize(17); // Tables
									} else {
										card1maistxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card1maisImgContainer
							.setVisibility(View.VISIBLE);
							card1maisImg.setImageResource(R.drawable.light_blue_cross);
						}
					}
					
					// The listener reads the product from the clicked view's tag. Because each
					// render re-tags the button, it always opens the product now in that column,
					// not one from an earlier call. A new listener also replaces the previous one
					// on every render.
					card1Aderir.setTag(produtosComparador.get(i));
					card1Aderir.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ProdutoCampanha p = (ProdutoCampanha) v.getTag();
							// A long toast shows the product code before the detail popup is
							// requested.
							Toast.makeText(context, "Codigo = " + p.getCodigo(), Toast.LENGTH_LONG).show();
							loadDetalhePopup(p, null);
						}
					});
					card1Aderir.setVisibility(View.VISIBLE);

				} else if (i + 1 == 2) {
					// Column 2 applies column 1's rules to the card2 views; it is filled only when
					// two or more products are held.
					card2Foto.setVisibility(View.VISIBLE);
					card2Nome.setVisibility(View.VISIBLE);

					// IMAGE
					Drawable img = produtosComparador.get(i)
							.getnImgDrawable();
					card2Foto.setImageDrawable(img);
					card2Nome.setText(produtosComparador.get(i).getNome());

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line1 PRAZO
					if(field == 0 || field == 1){
						// Cells in different columns are independent. Product 1 with null and
						// product 2 with "S" show light_blue_cross in column 1 and
						// light_blue_visto in column 2.
						if(produtosComparador.get(i).getComparadorPrazo()!= null){
							if (produtosComparador.get(i).getComparadorPrazo().equals("N")) {
								card2prazoImgContainer.setVisibility(View.VISIBLE);
								card2prazoImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPrazo().equals("S")) {
								card2prazoImgContainer.setVisibility(View.VISIBLE);
								card2prazoImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2prazotxt.setVisibility(View.VISIBLE);
								card2prazotxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorPrazo())
										.toString());
								if (produtosComparador.get(i).getComparadorPrazo()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2prazotxt.setTextSize(17); // Tables
									} else {
										card2prazotxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2prazoImgContainer.setVisibility(View.VISIBLE);
							card2prazoImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line2 PERM
					// REFORCOS
					if(field == 0 || field == 2){
						if(produtosComparador.get(i).getComparadorPermReforc()!= null){
							if (produtosComparador.get(i).getComparadorPermReforc().equals("N")) {
								card2reforcoImgContainer.setVisibility(View.VISIBLE);
								card2reforcoImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPermReforc().equals("S")) {
								card2reforcoImgContainer.setVisibility(View.VISIBLE);
								card2reforcoImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2reforcotxt.setVisibility(View.VISIBLE);
								card2reforcotxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorPermReforc())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorPermReforc().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2reforcotxt.setTextSize(17); // Tables
									} else {
										card2reforcotxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2reforcoImgContainer.setVisibility(View.VISIBLE);
							card2reforcoImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line3 TABN
					if(field == 0 || field == 3){
						if(produtosComparador.get(i).getComparadorTanb()!= null){
							if (produtosComparador.get(i).getComparadorTanb()
									.equals("N")) {
								card2tanbImgContainer.setVisibility(View.VISIBLE);
								card2tanbImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorTanb()
									.equals("S")) {
								card2tanbImgContainer.setVisibility(View.VISIBLE);
								card2tanbImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2tanbtxt.setVisibility(View.VISIBLE);
								card2tanbtxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorTanb())
												.toString());
								if (produtosComparador.get(i).getComparadorTanb()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2tanbtxt.setTextSize(17); // Tables
									} else {
										card2tanbtxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2tanbImgContainer.setVisibility(View.VISIBLE);
							card2tanbImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line4 PAGA JUROS
					if(field == 0 || field == 4){
						if(produtosComparador.get(i).getComparadorPagJuros()!= null){
							if (produtosComparador.get(i).getComparadorPagJuros()
									.equals("N")) {
								card2pjurosImgContainer
										.setVisibility(View.VISIBLE);
								card2pjurosImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPagJuros()
									.equals("S")) {
								card2pjurosImgContainer
										.setVisibility(View.VISIBLE);
								card2pjurosImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2pjurostxt.setVisibility(View.VISIBLE);
								card2pjurostxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorPagJuros())
												.toString());
								if (produtosComparador.get(i).getComparadorPagJuros()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2pjurostxt.setTextSize(17); // Tables
									} else {
										card2pjurostxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2pjurosImgContainer
							.setVisibility(View.VISIBLE);
							card2pjurosImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line5 MOEDA
					if(field == 0 || field == 5){
						// The row 5 cell for column 2 follows the same branches. A text value
						// longer than 11 characters shrinks only this column's view, not its
						// neighbours.
						if(produtosComparador.get(i).getComparadorMoeda()!= null){
							if (produtosComparador.get(i).getComparadorMoeda()
									.equals("N")) {
								card2moedaImgContainer.setVisibility(View.VISIBLE);
								card2moedaImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMoeda()
									.equals("S")) {
								card2moedaImgContainer.setVisibility(View.VISIBLE);
								card2moedaImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2moedatxt.setVisibility(View.VISIBLE);
								card2moedatxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMoeda())
												.toString());
								if (produtosComparador.get(i).getComparadorMoeda()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2moedatxt.setTextSize(17); // Tables
									} else {
										card2moedatxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2moedaImgContainer.setVisibility(View.VISIBLE);
							card2moedaImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line6 MONTANTE
					// MINIMO
					if(field == 0 || field == 6){
						if(produtosComparador.get(i).getComparadorMontMinimo()!= null){
							if (produtosComparador.get(i).getComparadorMontMinimo()
									.equals("N")) {
								card2montMinImgContainer
										.setVisibility(View.VISIBLE);
								card2montMinImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMontMinimo()
									.equals("S")) {
								card2montMinImgContainer
										.setVisibility(View.VISIBLE);
								card2montMinImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2montMintxt.setVisibility(View.VISIBLE);
								card2montMintxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMontMinimo())
												.toString());
								if (produtosComparador.get(i).getComparadorMontMinimo()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2montMintxt.setTextSize(17); // Tables
									} else {
										card2montMintxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2montMinImgContainer.setVisibility(View.VISIBLE);
							card2montMinImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line7 MONTANTE
					// MAXIMO
					if(field == 0 || field == 7){
						if(produtosComparador.get(i).getComparadorMontMax()!= null){
							if (produtosComparador.get(i).getComparadorMontMax()
									.equals("N")) {
								card2montMaxImgContainer
										.setVisibility(View.VISIBLE);
								card2montMaxImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMontMax()
									.equals("S")) {
								card2montMaxImgContainer
										.setVisibility(View.VISIBLE);
								card2montMaxImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2montMaxtxt.setVisibility(View.VISIBLE);
								card2montMaxtxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMontMax())
												.toString());
								if (produtosComparador.get(i).getComparadorMontMax()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2montMaxtxt.setTextSize(17); // Tables
									} else {
										card2montMaxtxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2montMaxImgContainer.setVisibility(View.VISIBLE);
							card2montMaxImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line8 RENOVAVEL
					// AUTOMAT
					if(field == 0 || field == 8){
						if(produtosComparador.get(i).getComparadorRenovAuto()!= null){
							if (produtosComparador.get(i).getComparadorRenovAuto()
									.equals("N")) {
								card2renovavelImgContainer
										.setVisibility(View.VISIBLE);
								card2renovavelImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorRenovAuto().equals("S")) {
								card2renovavelImgContainer
										.setVisibility(View.VISIBLE);
								card2renovavelImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2renovaveltxt.setVisibility(View.VISIBLE);
								card2renovaveltxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorRenovAuto())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorRenovAuto().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2renovaveltxt.setTextSize(17); // Tables
									} else {
										card2renovaveltxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2renovavelImgContainer
							.setVisibility(View.VISIBLE);
							card2renovavelImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line9 ENTREG
					// MINIMO
					if(field == 0 || field == 9){
						if(produtosComparador.get(i).getComparadorEntregMin()!= null){
							if (produtosComparador.get(i).getComparadorEntregMin()
									.equals("N")) {
								card2entregMinImgContainer
										.setVisibility(View.VISIBLE);
								card2entregMinImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorEntregMin().equals("S")) {
								card2entregMinImgContainer
										.setVisibility(View.VISIBLE);
								card2entregMinImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2entregMintxt.setVisibility(View.VISIBLE);
								card2entregMintxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorEntregMin())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorEntregMin().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2entregMintxt.setTextSize(17); // Tables
									} else {
										card2entregMintxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2entregMinImgContainer
							.setVisibility(View.VISIBLE);
							card2entregMinImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line10 DESCONT
					// MOBILE ANTECIP
					if(field == 0 || field == 10){
						if(produtosComparador.get(i).getComparadorMobAntecip()!= null){
							if (produtosComparador.get(i).getComparadorMobAntecip()
									.equals("N")) {
								card2MobAnteImgContainer
										.setVisibility(View.VISIBLE);
								card2MobAnteImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorMobAntecip().equals("S")) {
								card2MobAnteImgContainer
										.setVisibility(View.VISIBLE);
								card2MobAnteImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2MobAntetxt.setVisibility(View.VISIBLE);
								card2MobAntetxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorMobAntecip())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorMobAntecip().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2MobAntetxt.setTextSize(17); // Tables
									} else {
										card2MobAntetxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2MobAnteImgContainer
							.setVisibility(View.VISIBLE);
							card2MobAnteImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line11 CONTRAT
					// ONLINE
					if(field == 0 || field == 11){
						if(produtosComparador.get(i).getComparadorContratOnline()!= null){
							if (produtosComparador.get(i)
									.getComparadorContratOnline().equals("N")) {
								card2contractOnlineImgContainer
										.setVisibility(View.VISIBLE);
								card2contractOnlineImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorContratOnline().equals("S")) {
								card2contractOnlineImgContainer
										.setVisibility(View.VISIBLE);
								card2contractOnlineImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2contractOnlinetxt
										.setVisibility(View.VISIBLE);
								card2contractOnlinetxt
										.setText(Html.fromHtml(
												produtosComparador.get(i)
														.getComparadorContratOnline())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorContratOnline().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2contractOnlinetxt.setTextSize(17); // Tables
									} else {
										card2contractOnlinetxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2contractOnlineImgContainer
							.setVisibility(View.VISIBLE);
							card2contractOnlineImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line12 OUTRAS
					// INFOS
					if(field == 0 || field == 12){
						if(produtosComparador.get(i).getComparadorOutraInfo()!= null){
							if (produtosComparador.get(i).getComparadorOutraInfo()
									.equals("N")) {
								card2maisImgContainer
										.setVisibility(View.VISIBLE);
								card2maisImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorOutraInfo()
									.equals("S")) {
								card2maisImgContainer
										.setVisibility(View.VISIBLE);
								card2maisImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card2maistxt.setVisibility(View.VISIBLE);
								card2maistxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorOutraInfo())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorOutraInfo().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card2maistxt.setTextSize(17); // Tables
									} else {
										card2maistxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card2maisImgContainer
							.setVisibility(View.VISIBLE);
							card2maisImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					
					// Column 2's join button carries product 2. After card 1 is removed and the
					// table reopened, it carries what was product 3.
					card2Aderir.setTag(produtosComparador.get(i));
					card2Aderir.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ProdutoCampanha p = (ProdutoCampanha) v.getTag();
							Toast.makeText(context, "Codigo = " + p.getCodigo(), Toast.LENGTH_LONG).show();
							loadDetalhePopup(p, null);
						}
					});
					card2Aderir.setVisibility(View.VISIBLE);
				} else if (i + 1 == 3) {
					// Column 3 also shows its header line. On tablets it shows every line3 row
					// container, and on phones the bottom container. These containers stay visible
					// even when field selects one row, because only the cells inside them change
					// per field.
					line3Name.setVisibility(View.VISIBLE);
					card3Foto.setVisibility(View.VISIBLE);
					
					if (LayoutUtils.isTablet(getContext())) {
						line3prazo.setVisibility(View.VISIBLE);
						line3reforco.setVisibility(View.VISIBLE);
						line3tanb.setVisibility(View.VISIBLE);
						line3pjuros.setVisibility(View.VISIBLE);
						line3moeda.setVisibility(View.VISIBLE);
						line3entregMin.setVisibility(View.VISIBLE);
						line3contractOnline.setVisibility(View.VISIBLE);
						line3MobAnte.setVisibility(View.VISIBLE);
						line3montMin.setVisibility(View.VISIBLE);
						line3renovavel.setVisibility(View.VISIBLE);
						line3montMax.setVisibility(View.VISIBLE);
						line3mais.setVisibility(View.VISIBLE);
						card3Foto.setVisibility(View.VISIBLE);
					} else {
						// lineBottom is non-null here because the phone branch above looked it up,
						// just as the line3 rows are non-null on tablets.
						lineBottom.setVisibility(View.VISIBLE);
					}
					card3Nome.setVisibility(View.VISIBLE);

					
					// IMAGE
					Drawable img = produtosComparador.get(i)
							.getnImgDrawable();
					card3Foto.setImageDrawable(img);
					card3Nome.setText(produtosComparador.get(i).getNome());

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line1 PRAZO
					if(field == 0 || field == 1){
						// Column 3 cells follow the same rule; with fewer than three products this
						// block never runs and the column stays hidden from the reset phase.
						if(produtosComparador.get(i).getComparadorPrazo()!= null){
							if (produtosComparador.get(i).getComparadorPrazo().equals("N")) {
								card3prazoImgContainer.setVisibility(View.VISIBLE);
								card3prazoImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPrazo().equals("S")) {
								card3prazoImgContainer.setVisibility(View.VISIBLE);
								card3prazoImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3prazotxt.setVisibility(View.VISIBLE);
								card3prazotxt.setText(Html.fromHtml(produtosComparador.get(i).getComparadorPrazo())
										.toString());
								if (produtosComparador.get(i).getComparadorPrazo()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3prazotxt.setTextSize(17); // Tables
									} else {
										card3prazotxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3prazoImgContainer.setVisibility(View.VISIBLE);
							card3prazoImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line2 PERM
					// REFORCOS
					if(field == 0 || field == 2){
						if(produtosComparador.get(i).getComparadorPermReforc()!= null){
							if (produtosComparador.get(i).getComparadorPermReforc().equals("N")) {
								card3reforcoImgContainer.setVisibility(View.VISIBLE);
								card3reforcoImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPermReforc().equals("S")) {
								card3reforcoImgContainer.setVisibility(View.VISIBLE);
								card3reforcoImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3reforcotxt.setVisibility(View.VISIBLE);
								card3reforcotxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorPermReforc())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorPermReforc().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3reforcotxt.setTextSize(17); // Tables
									} else {
										card3reforcotxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3reforcoImgContainer.setVisibility(View.VISIBLE);
							card3reforcoImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line3 TABN
					if(field == 0 || field == 3){
						if(produtosComparador.get(i).getComparadorTanb()!= null){
							if (produtosComparador.get(i).getComparadorTanb()
									.equals("N")) {
								card3tanbImgContainer.setVisibility(View.VISIBLE);
								card3tanbImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorTanb()
									.equals("S")) {
								card3tanbImgContainer.setVisibility(View.VISIBLE);
								card3tanbImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3tanbtxt.setVisibility(View.VISIBLE);
								card3tanbtxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorTanb())
												.toString());
								if (produtosComparador.get(i).getComparadorTanb()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3tanbtxt.setTextSize(17); // Tables
									} else {
										card3tanbtxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3tanbImgContainer.setVisibility(View.VISIBLE);
							card3tanbImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line4 PAGA JUROS
					if(field == 0 || field == 4){
						if(produtosComparador.get(i).getComparadorPagJuros()!= null){
							if (produtosComparador.get(i).getComparadorPagJuros()
									.equals("N")) {
								card3pjurosImgContainer
										.setVisibility(View.VISIBLE);
								card3pjurosImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorPagJuros()
									.equals("S")) {
								card3pjurosImgContainer
										.setVisibility(View.VISIBLE);
								card3pjurosImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3pjurostxt.setVisibility(View.VISIBLE);
								card3pjurostxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorPagJuros())
												.toString());
								if (produtosComparador.get(i).getComparadorPagJuros()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3pjurostxt.setTextSize(17); // Tables
									} else {
										card3pjurostxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3pjurosImgContainer
							.setVisibility(View.VISIBLE);
							card3pjurosImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line5 MOEDA
					if(field == 0 || field == 5){
						if(produtosComparador.get(i).getComparadorMoeda()!= null){
							if (produtosComparador.get(i).getComparadorMoeda()
									.equals("N")) {
								card3moedaImgContainer.setVisibility(View.VISIBLE);
								card3moedaImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMoeda()
									.equals("S")) {
								card3moedaImgContainer.setVisibility(View.VISIBLE);
								card3moedaImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3moedatxt.setVisibility(View.VISIBLE);
								card3moedatxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMoeda())
												.toString());
								if (produtosComparador.get(i).getComparadorMoeda()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3moedatxt.setTextSize(17); // Tables
									} else {
										card3moedatxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3moedaImgContainer.setVisibility(View.VISIBLE);
							card3moedaImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line6 MONTANTE
					// MINIMO
					if(field == 0 || field == 6){
						if(produtosComparador.get(i).getComparadorMontMinimo()!= null){
							if (produtosComparador.get(i).getComparadorMontMinimo()
									.equals("N")) {
								card3montMinImgContainer
										.setVisibility(View.VISIBLE);
								card3montMinImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMontMinimo()
									.equals("S")) {
								card3montMinImgContainer
										.setVisibility(View.VISIBLE);
								card3montMinImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3montMintxt.setVisibility(View.VISIBLE);
								card3montMintxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMontMinimo())
												.toString());
								if (produtosComparador.get(i).getComparadorMontMinimo()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3montMintxt.setTextSize(17); // Tables
									} else {
										card3montMintxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3montMinImgContainer
							.setVisibility(View.VISIBLE);
							card3montMinImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line7 MONTANTE
					// MAXIMO
					if(field == 0 || field == 7){
						if(produtosComparador.get(i).getComparadorMontMax()!= null){
							if (produtosComparador.get(i).getComparadorMontMax()
									.equals("N")) {
								card3montMaxImgContainer
										.setVisibility(View.VISIBLE);
								card3montMaxImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorMontMax()
									.equals("S")) {
								card3montMaxImgContainer
										.setVisibility(View.VISIBLE);
								card3montMaxImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3montMaxtxt.setVisibility(View.VISIBLE);
								card3montMaxtxt
										.setText(Html.fromHtml(produtosComparador
												.get(i).getComparadorMontMax())
												.toString());
								if (produtosComparador.get(i).getComparadorMontMax()
										.length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3montMaxtxt.setTextSize(17); // Tables
									} else {
										card3montMaxtxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3montMaxImgContainer
							.setVisibility(View.VISIBLE);
							card3montMaxImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line8 RENOVAVEL
					// AUTOMAT
					if(field == 0 || field == 8){
						if(produtosComparador.get(i).getComparadorRenovAuto()!= null){
							if (produtosComparador.get(i).getComparadorRenovAuto()
									.equals("N")) {
								card3renovavelImgContainer
										.setVisibility(View.VISIBLE);
								card3renovavelImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorRenovAuto().equals("S")) {
								card3renovavelImgContainer
										.setVisibility(View.VISIBLE);
								card3renovavelImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3renovaveltxt.setVisibility(View.VISIBLE);
								card3renovaveltxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorRenovAuto())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorRenovAuto().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3renovaveltxt.setTextSize(17); // Tables
									} else {
										card3renovaveltxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3renovavelImgContainer
							.setVisibility(View.VISIBLE);
							card3renovavelImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line9 ENTREG
					// MINIMO
					if(field == 0 || field == 9){
						if(produtosComparador.get(i).getComparadorEntregMin()!= null){
							if (produtosComparador.get(i).getComparadorEntregMin()
									.equals("N")) {
								card3entregMinImgContainer
										.setVisibility(View.VISIBLE);
								card3entregMinImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorEntregMin().equals("S")) {
								card3entregMinImgContainer
										.setVisibility(View.VISIBLE);
								card3entregMinImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3entregMintxt.setVisibility(View.VISIBLE);
								card3entregMintxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorEntregMin())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorEntregMin().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3entregMintxt.setTextSize(17); // Tables
									} else {
										card3entregMintxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3entregMinImgContainer
							.setVisibility(View.VISIBLE);
							card3entregMinImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line10 DESCONT
					// MOBILE ANTECIP
					if(field == 0 || field == 10){
						if(produtosComparador.get(i).getComparadorMobAntecip()!= null){
							if (produtosComparador.get(i).getComparadorMobAntecip()
									.equals("N")) {
								card3MobAnteImgContainer
										.setVisibility(View.VISIBLE);
								card3MobAnteImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorMobAntecip().equals("S")) {
								card3MobAnteImgContainer
										.setVisibility(View.VISIBLE);
								card3MobAnteImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3MobAntetxt.setVisibility(View.VISIBLE);
								card3MobAntetxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorMobAntecip())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorMobAntecip().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3MobAntetxt.setTextSize(17); // Tables
									} else {
										card3MobAntetxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3MobAnteImgContainer
							.setVisibility(View.VISIBLE);
							card3MobAnteImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line11 CONTRAT
					// ONLINE
					if(field == 0 || field == 11){
						if(produtosComparador.get(i).getComparadorContratOnline()!= null){
							if (produtosComparador.get(i)
									.getComparadorContratOnline().equals("N")) {
								card3contractOnlineImgContainer
										.setVisibility(View.VISIBLE);
								card3contractOnlineImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i)
									.getComparadorContratOnline().equals("S")) {
								card3contractOnlineImgContainer
										.setVisibility(View.VISIBLE);
								card3contractOnlineImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3contractOnlinetxt
										.setVisibility(View.VISIBLE);
								card3contractOnlinetxt
										.setText(Html.fromHtml(
												produtosComparador.get(i)
														.getComparadorContratOnline())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorContratOnline().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3contractOnlinetxt.setTextSize(17); // Tables
									} else {
										card3contractOnlinetxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3contractOnlineImgContainer
							.setVisibility(View.VISIBLE);
							card3contractOnlineImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// CASO PEDIDO SEJA PARA COMPARAR TUDO 0 ; Line12 OUTRAS
					// INFOS
					if(field == 0 || field == 12){
						// The last cell of the last column. After it, only the join button remains
						// before the grids are switched.
						if(produtosComparador.get(i).getComparadorOutraInfo()!= null){
							if (produtosComparador.get(i).getComparadorOutraInfo()
									.equals("N")) {
								card3maisImgContainer
										.setVisibility(View.VISIBLE);
								card3maisImg.setImageResource(R.drawable.light_blue_cross);
							} else if (produtosComparador.get(i).getComparadorOutraInfo()
									.equals("S")) {
								card3maisImgContainer
										.setVisibility(View.VISIBLE);
								card3maisImg.setImageResource(R.drawable.light_blue_visto);
							} else {
								card3maistxt.setVisibility(View.VISIBLE);
								card3maistxt
										.setText(Html.fromHtml(produtosComparador
												.get(i)
												.getComparadorOutraInfo())
												.toString());
								if (produtosComparador.get(i)
										.getComparadorOutraInfo().length() > 11) {
									if (LayoutUtils.isTablet(getContext())) {
										card3maistxt.setTextSize(17); // Tables
									} else {
										card3maistxt.setTextSize(10); // SmartPhones
									}
								}
							}
						} else {
							card3maisImgContainer
							.setVisibility(View.VISIBLE);
							card3maisImg.setImageResource(R.drawable.light_blue_cross);
						}
					}

					// Column 3's join button is tagged with the third product, and is shown only
					// when the list holds three.
					card3Aderir.setTag(produtosComparador.get(i));
					card3Aderir.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ProdutoCampanha p = (ProdutoCampanha) v.getTag();
							Toast.makeText(context, "Codigo = " + p.getCodigo(), Toast.LENGTH_LONG).show();
							loadDetalhePopup(p, null);
						}
					});
					card3Aderir.setVisibility(View.VISIBLE);
				}
			}
		}

		// The grids are switched here: the initial cards hide and the full table shows. It is
		// scrolled back to the top, so a new comparison opens at row 1 rather than at the last
		// scroll position.
		initialGrid.setVisibility(View.GONE);
		
		completeGrid.setVisibility(View.VISIBLE);
		completeGrid.scrollTo(0, 0);
		
		// The strips are shown on both device types here. On phones this repeats the visibility
		// set at the top of the method.
		cardNames.setVisibility(View.VISIBLE);
		cardImages.setVisibility(View.VISIBLE);
		cardAdrir.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the loading indicator and passes the product and view state to the parent showcase.
	 * The join buttons always pass a null state. The indicator is not hidden in this method.
	 */
	public void loadDetalhePopup(ProdutoCampanha produto, ViewState viewState) {
		LayoutUtils.showLoading(context);
		parentControlMontra.loadDetalheCartoesPopupV2(produto, viewState);
	}

	/**
	 * Drops the references to the popup and the selected product.
	 */
	public void clearPopup() {
		popup = null;
		mProdutoSelected = null;
	}

	/**
	 * The list is emptied first, so the following addCardToComparator(null) hides all three cards
	 * and the compare button, and on phones also the strips and filter button. The initial grid is
	 * then restored and the full table and strips hidden. The dropdown container and the filter
	 * button's label keep their current state.
	 */
	public void closingComparator() {
		produtosComparador.clear();
		addCardToComparator(null);
		initialGrid.setVisibility(View.VISIBLE);
		completeGrid.setVisibility(View.GONE);
		cardNames.setVisibility(View.GONE);
		cardImages.setVisibility(View.GONE);
		cardAdrir.setVisibility(View.GONE);
	}

	/**
	 * Reports the initial grid's current laid-out height, which is 0 before its first layout pass.
	 */
	public int initialGridHeight() {
		return initialGrid.getHeight();
	}

	/**
	 * Returns the inflated root, whose params are the ones last set by setLayoutWidth.
	 */
	@Override
	public View getView() {
		return mainView;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Only stores the width; the view keeps its current params until setLayoutWidth or
	 * changeLayoutWidth runs.
	 */
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public PrivOportunidadesMontraCartoesV2 getMontraCartoesV2() {
		return montraCartoesV2;
	}

	public void setMontraCartoesV2(PrivOportunidadesMontraCartoesV2 montraCartoesV2) {
		this.montraCartoesV2 = montraCartoesV2;
	}

	/**
	 * This returns the stored field rather than an inherited context. setContext therefore changes
	 * the context for later lookups and tablet checks, but does not re-inflate views already
	 * created.
	 */
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * No state is saved, and loadState below ignores what it receives, so the held products and
	 * the open grid are not part of any saved state.
	 */
	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
		return;
	}

	public PrivOportunidadesMontraV2 getParentControlMontra() {
		return parentControlMontra;
	}

	/**
	 * loadDetalhePopup calls whichever parent is set when a join button is clicked.
	 */
	public void setParentControlMontra(PrivOportunidadesMontraV2 parentControlMontra) {
		this.parentControlMontra = parentControlMontra;
	}

}
