/*
 * Builds and drives the side menu of the private area. getMenuStructure produces a fixed two-level
 * tree of MenuItem entries, and MenuListAdapter shows the top level in a ListView wrapped by
 * SlideExpandableListAdapter. Each entry with sub-entries gets its sub-rows rebuilt inside its
 * expandable area whenever its row is bound. Clicking a leaf row highlights it and passes the
 * entry's view id to the registered OnMenuItemClickListener. Selection state is shared through
 * selectedMenuItem and selectedView, which setSelectedMenuItem, deselectMenuItem and
 * setMenuItemContent keep in step as rows are bound and recycled. Outside callers can select an
 * entry by list position or by view id without a drawn row.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.SlideExpandableListAdapter;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderRelativeLayout;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivMenu extends RelativeLayout{

	private OnMenuItemClickListener onMenuItemClickListener; 
	/**
	 * One menu entry: icon resources for the normal and selected state, a label, the simple class
	 * name used as its view id, and optional sub-entries. view holds the list row currently
	 * showing the entry, or null when there is none; only top-level entries get one, through the
	 * adapter's getView.
	 */
	private class MenuItem  implements Serializable{
	private static final long serialVersionUID = 1L;
		public int iconId;
		public int iconSelectedId;
		public String label;
		public MenuItem[] subItems;
		public String viewId;
		public View view;
		
		public MenuItem(int iconId, int iconSelectedId, String label, String viewId, MenuItem[] subItems){
			this.iconId = iconId;
			this.iconSelectedId = iconSelectedId;
			this.label = label;
			this.subItems = subItems;
			this.viewId = viewId;
		}
		
		public void addView(View v){
			view = v;
		}
		
		public View getView(){
			return view;
		}
	}
	
	/**
	 * Keeps its own list of the top-level entries alongside the ArrayAdapter data, so lookups by
	 * position and by view id read the same order that getMenuStructure produced.
	 */
	private class MenuListAdapter extends ArrayAdapter<MenuItem> {
		
		private List<MenuItem> mMenuStructure = new ArrayList<MenuItem>();
		
		public MenuListAdapter(Context context, MenuItem[] data) {
			super(context, R.layout.layout_privhome_menu_list_item, data);
			Collections.addAll(mMenuStructure, data);
		}
		
		@Override
		public MenuItem getItem(int position){
			MenuItem r = null;
			if(mMenuStructure.get(position) != null){
				r = mMenuStructure.get(position);
			}
			return r;
		}
		
		/**
		 * Linear search by exact view id over the top-level entries; the first match in list order
		 * wins. An id used both at top level and as a sub-entry, such as PrivPosicaoGlobal,
		 * resolves to the top-level entry. Returns null when nothing matches.
		 */
		public MenuItem getItem(String v){
			
			if(mMenuStructure != null){
				for(MenuItem i : mMenuStructure){
					if(i.viewId.equals(v)){
						return i;
					}
				}
			}
			return null;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent){
			// MenuItem.view is recorded on every bind. An entry whose row is taken over by another
			// entry loses its view.
			if(convertView == null || convertView.getId() == Integer.MAX_VALUE){
				// A row whose id is Integer.MAX_VALUE is not reused, and a fresh one is inflated
				// instead.
				convertView = inflateView(parent);
			}
			// Without this step two entries could point at one row, and selecting the stale one by
			// id would repaint a row that now shows another label.
			for(MenuItem i : mMenuStructure){
				if(i.view == convertView){
					i.view = null;
				}
			}
			mMenuStructure.get(position).addView(convertView);
			
			// Content is reapplied on every bind, which also rebuilds the sub-rows and re-derives
			// selectedView.
			convertView = applyListItemContent(convertView, mMenuStructure.get(position));
					
			return convertView;
		}
		
	}
	
	
	
	private MenuListAdapter mMenuListAdapter;
	private static final String PACKAGE = PrivateHomeActivity.class.getPackage().getName() + ".views";
	/**
	 * The entry to highlight, either a top-level entry or a sub-entry. It is the first top-level
	 * entry after init and null after deselectMenuItem.
	 */
	private MenuItem selectedMenuItem;
	/**
	 * The row currently painted as selected, or null when the selected entry has no drawn row.
	 * Whenever it is non-null, selectedMenuItem is non-null too, and deselectMenuItem relies on
	 * that to read the icon.
	 */
	private View selectedView;
	private Context mContext;
	
	public PrivMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.init(context);
	}
	
	public PrivMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public PrivMenu(Context context) {
		super(context);
		this.init(context);
	}
	
	/**
	 * mContext must be set before getMenuStructure runs, because that method reads labels through
	 * it. Any exception is logged at debug level and swallowed, so a failure before the adapter is
	 * built leaves mMenuListAdapter null.
	 */
	private void init(Context context){
		try{
			
			this.mContext = context;
			
			PlaceholderRelativeLayout basePrivMenu = (PlaceholderRelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_priv_menu, null);
			basePrivMenu.replaceByView(this);
			
			mMenuListAdapter = new MenuListAdapter(context,getMenuStructure());
		
		// Preselects the first entry built by getMenuStructure, so its row is highlighted when it
		// is first bound.
		selectedMenuItem = mMenuListAdapter.getItem(0);
		ListView listView = (ListView)findViewById(R.id.privmenu_list);
		// The wrapper takes the ids of the toggle button, the expandable area and the list;
		// applyListItemContent works on the same two row ids.
		listView.setAdapter(new SlideExpandableListAdapter(mMenuListAdapter,
				R.id.expandable_toggle_button, R.id.expandable, R.id.privmenu_list));
		mMenuListAdapter.setNotifyOnChange(true);
		
		}catch(Exception ex){
			Log.d(this.getClass().getName(), "Method init", ex);
		}
	}
	
	/**
	 * parent supplies layout parameters only; attachToRoot false leaves the attaching to the
	 * ListView.
	 */
	private View inflateView(ViewGroup parent){
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(R.layout.layout_privhome_menu_list_item, parent, false);
	}
	
	/**
	 * Entries with sub-entries get their sub-rows rebuilt and tag true. Leaf entries get their
	 * expandable area hidden, a click handler on the toggle button, and tag false. The tag is
	 * reset on every bind because recycled rows move between both kinds of entry.
	 */
	private View applyListItemContent(final View v, final MenuItem menuItem){
		setMenuItemContent(v, menuItem);
		
		if(menuItem.subItems != null){
			LinearLayout expandableArea = (LinearLayout) v.findViewById(R.id.inner_items);
			// Clearing first stops sub-rows from piling up each time the row is bound again.
			expandableArea.removeAllViews();
			setExpandableView(expandableArea, menuItem.subItems);
			v.setTag(true);
		}else{
			v.findViewById(R.id.expandable).setVisibility(View.GONE);
			//items without sub-menu are selected directly
			v.findViewById(R.id.expandable_toggle_button).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View clicked) {
					setSelectedMenuItem(v, menuItem);
					// The listener is called without a null check, so setOnMenuItemClickListener
					// must run before the first click.
					onMenuItemClickListener.onItemMenuClick(menuItem.viewId);
				}
			});
			v.setTag(false);
		}
		
		return v;
	}
	
	/**
	 * Repaints the highlighted row, if any, with its normal icon and white text, then forgets the
	 * selection. With nothing selected, only the fields are cleared.
	 */
	public void deselectMenuItem(){
		if(selectedView != null){
			((ImageView)selectedView.findViewById(R.id.privmenu_item_icon)).setImageDrawable(getContext().getResources().getDrawable(selectedMenuItem.iconId));
			((CGDTextView)selectedView.findViewById(R.id.privmenu_item_text)).setTextColor(Color.WHITE);
		}
		selectedView = null;
		selectedMenuItem = null;
	}
	
	/**
	 * Does nothing when the same item is selected again, compared by reference. A null fromView (a
	 * row not drawn yet) selects the item only; setMenuItemContent highlights its row when bound.
	 */
	public void setSelectedMenuItem(View fromView, MenuItem menuItem){
		if(menuItem != selectedMenuItem){
			// Restores the previously highlighted row before the new one is painted.
			if(selectedView != null){
				((ImageView)selectedView.findViewById(R.id.privmenu_item_icon)).setImageDrawable(getContext().getResources().getDrawable(selectedMenuItem.iconId));
				((CGDTextView)selectedView.findViewById(R.id.privmenu_item_text)).setTextColor(Color.WHITE);
			}
					
			if(fromView != null){
			((ImageView)fromView.findViewById(R.id.privmenu_item_icon)).setImageDrawable(getContext().getResources().getDrawable(menuItem.iconSelectedId));
			((CGDTextView)fromView.findViewById(R.id.privmenu_item_text)).setTextColor(getResources().getColor(R.color.privmenu_item_text_selected));
			}
			selectedMenuItem = menuItem;
			// May set selectedView to null, meaning the new entry has no drawn row yet.
			selectedView = fromView;
		}
	}
	
	/**
	 * Paints a row for an entry and keeps selectedView in step with the rows on screen; it runs on
	 * each top-level bind and for each sub-row as it is built. Example: a recycled row that showed
	 * the selected entry and now shows another one is painted white and dropped from selectedView,
	 * so a later deselect does not repaint it.
	 */
	public View setMenuItemContent(View v,MenuItem menuItem){
		//Setting icon
		ImageView icon = (ImageView)v.findViewById(R.id.privmenu_item_icon);
		CGDTextView text = (CGDTextView)v.findViewById(R.id.privmenu_item_text);
		
		if(menuItem == selectedMenuItem){
			icon.setImageDrawable(getContext().getResources().getDrawable(menuItem.iconSelectedId));
			text.setTextColor(getResources().getColor(R.color.privmenu_item_text_selected));
			selectedView = v;
		}else{
			icon.setImageDrawable(getContext().getResources().getDrawable(menuItem.iconId));			
			text.setTextColor(Color.WHITE);
			if(v == selectedView){
				selectedView = null;
			}
		}
		text.setText(menuItem.label);
		//no indicator, no sub-menu
		if(menuItem.subItems == null){
			// The indicator is hidden for leaf entries and shown for entries with a submenu.
			v.findViewById(R.id.privmenu_item_indicator).setVisibility(View.GONE);
		}else{
			v.findViewById(R.id.privmenu_item_indicator).setVisibility(View.VISIBLE);
		}
		return v;
	}
	
	
	/**
	 * Takes a fully qualified view id, e.g. "pt.cgd.caixadirecta.views.PrivContas" becomes
	 * "PrivContas". A null argument throws. Only top-level ids match, so a sub-entry's id
	 * deselects everything.
	 */
	public void setSeletectMenuItem(String v){

			// replace removes every occurrence of the package prefix plus its dot; an id without
			// the prefix passes through unchanged.
			v = v.replace(PACKAGE+".", "");
			
			MenuItem mi = mMenuListAdapter.getItem(v);
			if(mi != null){
				// getView is null until the entry's row has been bound.
				setSelectedMenuItem(mi.getView(), mi);
			}else{
				//menu not active
				deselectMenuItem();
			}
	}
	
			
	/**
	 * Builds one row per sub-entry. inflate with a non-null root attaches the layout to that new
	 * RelativeLayout and returns the RelativeLayout, so auxView is the wrapper, and findViewById
	 * searches inside it.
	 */
	private void setExpandableView(LinearLayout expandableArea, final MenuItem[] subItems){
		
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i =0; i< subItems.length;i++){			
			final MenuItem auxItem = subItems[i];
			final int auxI = i;
			final View auxView = inflater.inflate(R.layout.layout_privhome_menu_item,new RelativeLayout(getContext()));
			
			auxView.findViewById(R.id.expandable_toggle_button).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// subItems[auxI] and auxItem are the same entry. The wrapper is kept as
					// selectedView so that the highlight can be undone later.
					setSelectedMenuItem(auxView, subItems[auxI]);
					onMenuItemClickListener.onItemMenuClick(auxItem.viewId);
				}
			});
			expandableArea.addView(setMenuItemContent(auxView,auxItem));
		}
	}
	
	/**
	 * Builds the menu in display order, and the positions used by getSelectedMenuItemIndex and
	 * setSelectedMenu follow this order. It returns 12 top-level entries in release builds and 13
	 * otherwise; the extra entry is last, so earlier positions do not shift. It reads labels
	 * through mContext, so it must run after init has set it.
	 */
	public MenuItem[] getMenuStructure(){
		
		List<MenuItem> menuItems = new ArrayList<MenuItem>();
		
		menuItems.add(new MenuItem( R.drawable.private_menu_icon_inicio,
									R.drawable.private_menu_icon_inicio_selected,
									Literals.getLabel(mContext, "private.menu.inicio"),
									PrivHomeMainView.class.getSimpleName(),
									null));

		menuItems.add(new MenuItem( R.drawable.private_icon_subscribe,
									R.drawable.private_menu_icon_cartoes_selected,
									Literals.getLabel(mContext, "priv.menu.oportunidades.montras"),
									"",
									new MenuItem[]{
										new MenuItem(R.drawable.empty,
													 R.drawable.empty,
													 Literals.getLabel(mContext, "oportunidades.montra.v2.selecTipoPoupanca.header"),
													 PrivOportunidadesMontraPoupancasV2.class.getSimpleName(),
													 null)
					
								}));

		menuItems.add(new MenuItem( R.drawable.private_menu_icon_consultas,
									R.drawable.private_menu_icon_consultas_selected,
									Literals.getLabel(mContext, "private.menu.comprovativos"),
									PrivComprovativos.class.getSimpleName(),
									null));
		
		
					
		menuItems.add(new MenuItem( R.drawable.private_menu_icon_posicao,
									R.drawable.private_menu_icon_posicao_selected,
									Literals.getLabel(mContext, "private.menu.patrimonio"),
									PrivPosicaoGlobal.class.getSimpleName(),
									new MenuItem[] {
											new MenuItem(  R.drawable.empty,
															R.drawable.empty,
															Literals.getLabel(mContext, "private.menu.posGlobal"),
															PrivPosicaoGlobal.class.getSimpleName(),
															null),
											new MenuItem(  R.drawable.empty,
															R.drawable.empty,
															Literals.getLabel(mContext, "documentos.digitais"),
															PrivDocumentosDigitaisListar.class.getSimpleName(),
															null)
												}));
		
		
		menuItems.add(new MenuItem( R.drawable.private_menu_icon_contas,
									R.drawable.private_menu_icon_contas_selected,
									Literals.getLabel(mContext, "private.menu.contas"),
									PrivContas.class.getSimpleName(),
									null));

		menuItems.add(new MenuItem( R.drawable.private_menu_icon_cartoes,
									R.drawable.private_menu_icon_cartoes_selected,
									Literals.getLabel(mContext, "priv.menu.pagcartoes"),
									"",
									new MenuItem[]{
											new MenuItem( R.drawable.empty,
														  R.drawable.private_menu_icon_cartoes_selected,
													      Literals.getLabel(mContext, "priv.menu.pagcartoes.consultar"),
														  PrivCartoes.class.getSimpleName(),
														  null),
											new MenuItem( R.drawable.empty,
														  R.drawable.private_menu_icon_cartoes_selected,
													      Literals.getLabel(mContext, "priv.menu.pagcartoes.caixaBreak"),
														  PrivCartoesCaixaBreak.class.getSimpleName(),
														  null)
														  }
									));
		
		
		

		
		menuItems.add(new MenuItem(R.drawable.mbnet_menu,
				R.drawable.mbnet_menu,
				Literals.getLabel(mContext, "private.menu.mbnet"),
				"",
				new MenuItem[]{
					new MenuItem(R.drawable.empty,
								R.drawable.empty,
								Literals.getLabel(mContext, "private.menu.mbnet.aderir"),
								PrivMBnetAderir.class.getSimpleName(),
								null),
					
					new MenuItem(R.drawable.empty,
								R.drawable.empty,
								Literals.getLabel(mContext, "private.menu.mbnet.gerarcartao"),
								PrivMbnetGerarCartao.class.getSimpleName(),
								null),
					
					new MenuItem(R.drawable.empty,
								R.drawable.empty,
								Literals.getLabel(mContext, "private.menu.mbnet.consultarcartoes"),
								PrivMBnetConsulta.class.getSimpleName(),
								null),
								
					new MenuItem(R.drawable.empty,
								R.drawable.empty,
								Literals.getLabel(mContext, "private.menu.mbnet.alterarmontante"),
								PrivMBnetAlterarMax.class.getSimpleName(),
								null)		
				}
		));
		
		menuItems.add(new MenuItem( R.drawable.private_menu_icon_transferencias,
									R.drawable.private_menu_icon_transferencias_selected,
									Literals.getLabel(mContext, "transferencias.label.menu"),
									PrivTransferencias.class.getSimpleName(),
									null));
		
		menuItems.add(new MenuItem( R.drawable.private_menu_icon_servicos,
									R.drawable.private_menu_icon_servicos_selected,
									Literals.getLabel(mContext, "priv.menu.pagamentos"),
									"",
									new MenuItem[]{
											new MenuItem(  R.drawable.empty,
																R.drawable.empty,
																Literals.getLabel(mContext, "private.menu.servicosCompras"),
																PrivServicesPayments.class.getSimpleName(),
																null),
											new MenuItem(  R.drawable.empty,
																R.drawable.empty,
																Literals.getLabel(mContext, "private.menu.teleit"),
																PrivTelePayments.class.getSimpleName(),
																null),
											new MenuItem(  R.drawable.empty,
																R.drawable.empty,
																Literals.getLabel(mContext, "private.menu.estado"),
																PrivImpostosSegSocialPayments.class.getSimpleName(),
																null),
											new MenuItem(  R.drawable.empty,
																R.drawable.empty,
																Literals.getLabel(mContext, "private.menu.pagamento.cartoes"),
																PrivCardPayments.class.getSimpleName(),
																null)
					
									}));
		
		//Bolsa
		
		SessionCache.setisNFuncionalidadeOn(true);
		
			// Each call of getMenuStructure also sets the session flag above to true before this
			// entry is added.
			menuItems.add(new MenuItem( R.drawable.privmenu_item_icon_bolsa_carteira,
										R.drawable.privmenu_item_icon_bolsa_carteira_selected,
										Literals.getLabel(mContext, "private.menu.bolsafundos"),
										"",
										new MenuItem[] {
														new MenuItem(  R.drawable.empty,
																	   R.drawable.empty,
																	   Literals.getLabel(mContext, "priv.menu.carteira"), 
																	   PrivBolsaCarteiraListar.class.getSimpleName(),
																	   null),
														new MenuItem( R.drawable.empty,
																		R.drawable.empty,
																		Literals.getLabel(mContext, "priv.menu.bolsa.cotacoes"), 
																		PrivBolsaCotacoesListar.class.getSimpleName(),
																		null),
														new MenuItem( R.drawable.empty,
																	  R.drawable.empty,
																	  Literals.getLabel(mContext, "priv.menu.fundos.cotacoes"), 
																	  PrivFundosCotacoesListar.class.getSimpleName(),
																	  null),
														new MenuItem( R.drawable.empty,
																		R.drawable.empty,
																		Literals.getLabel(mContext, "priv.menu.comprar"), 
																		PrivBolsaComprar.class.getSimpleName(),
																		null),
														new MenuItem( R.drawable.empty,
																	  R.drawable.empty,
																	  Literals.getLabel(mContext, "priv.menu.vender"), 
																	  PrivBolsaVender.class.getSimpleName(),
																	  null),
														new MenuItem( R.drawable.empty,
																			R.drawable.empty,
																			Literals.getLabel(mContext, "priv.menu.neg.ord"), 
																			PrivBolsaOrdensCasadas.class.getSimpleName(),
																			null),
														new MenuItem( R.drawable.empty,
																			R.drawable.empty,
																			Literals.getLabel(mContext, "priv.menu.fundos.subscrever"), 
																			PrivFundosSubscrever.class.getSimpleName(),
																			null),
														new MenuItem( R.drawable.empty,
																				R.drawable.empty,
																				Literals.getLabel(mContext, "priv.menu.fundos.resgatar"),
																				PrivFundosResgatar.class.getSimpleName(),
																				null),
														new MenuItem( R.drawable.empty,
																					R.drawable.empty,
																					Literals.getLabel(mContext, "priv.menu.ordens"), 
																					PrivBolsaOrdemListar.class.getSimpleName(),
																					null), 
														new MenuItem( R.drawable.empty,
																		R.drawable.empty,
																		Literals.getLabel(mContext, "priv.menu.alertas"), 
																		PrivBolsaAlertaListar.class.getSimpleName(),
																		null),
														new MenuItem( R.drawable.empty,
																		R.drawable.empty,
																		Literals.getLabel(mContext, "priv.menu.corretagem2"), 
																		PrivBolsaActivarCorretagem.class.getSimpleName(),
																		null)
											}));
		
		menuItems.add(new MenuItem( R.drawable.private_menu_icon_creditos,
									R.drawable.private_menu_icon_creditos_selected,
									Literals.getLabel(mContext, "credito.consultar"),
									PrivCreditos.class.getSimpleName(),
									null));
		
				
		menuItems.add(new MenuItem( R.drawable.private_menu_icon_transferencias,
										R.drawable.private_menu_icon_transferencias_selected,
										Literals.getLabel(mContext, "debitosdirectos.label.menu"),
										PrivDebitosDirectos.class.getSimpleName(),
										null));
		
		//SPA entry only outside release builds
		if (!AppSettingsUrl.isReleaseBuild)
			menuItems.add(new MenuItem( R.drawable.private_menu_icon_spa,
				                        R.drawable.private_menu_icon_spa_selected,
				                        Literals.getLabel(mContext, "priv.menu.spa"),
				                        PrivSPA.class.getSimpleName(),
				                        null));
		
		return menuItems.toArray(new MenuItem[menuItems.size()]);
	}
	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}
	
	/**
	 * Receives the view id, a simple class name, of the clicked leaf entry.
	 */
	public interface OnMenuItemClickListener {
        void onItemMenuClick (String viewId);
    }
	
	//get selected menuItem
		public int getSelectedMenuItemIndex(){
			// ArrayAdapter.getPosition searches only the top-level entries, so it returns -1 when
			// nothing is selected or when a sub-entry is selected. For example, after a sub-entry
			// of the tenth entry is clicked, the result is -1, not 9.
			return mMenuListAdapter.getPosition(selectedMenuItem);
		}
	
		
	public void setSelectedMenu(int viewIndex ){
		// The previously highlighted row is restored at once. The new highlight appears when rows
		// are next bound.
		deselectMenuItem();
		// getItem reads the list directly, so an index outside 0 to count minus 1 throws
		// IndexOutOfBoundsException.
		selectedMenuItem = mMenuListAdapter.getItem(viewIndex);
	}
}
