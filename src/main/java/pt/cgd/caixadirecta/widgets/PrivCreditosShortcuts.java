/*
 * Builds a slider page of six shortcut buttons, each opening a different screen of the private
 * home area, and lets the owner hide any shortcut afterwards. The layout is inflated once in the
 * constructor. Each click handler casts the creating context to PrivateHomeActivity and asks it to
 * navigate by the target view's simple class name, so the widget must be created with that
 * activity as its context. Nothing is saved or restored in the view state.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.views.PrivComprovativos;
import pt.cgd.caixadirecta.views.PrivContas;
import pt.cgd.caixadirecta.views.PrivDocumentosDigitaisListar;
import pt.cgd.caixadirecta.views.PrivServicesPayments;
import pt.cgd.caixadirecta.views.PrivTelePayments;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCreditosShortcuts extends PrivSliderWidget
{	
	/**
	 * Root of the inflated layout, set once during construction; getView and every hide method
	 * look up children inside it.
	 */
	private View thisView;
	public PrivCreditosShortcuts(final Context context)
	{
		super();
		init(context);
	}

	private void init(final Context context)
	{
		thisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_privhome_main_slider_creditos, null);
		// Navigation is keyed by the target class's simple name, so renaming a target view class
		// changes the key the activity receives.
		thisView.findViewById(R.id.servicos_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				((PrivateHomeActivity)context).goToView(PrivServicesPayments.class.getSimpleName());
			}
		});
		thisView.findViewById(R.id.telecomunicacoes_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				((PrivateHomeActivity)context).goToView(PrivTelePayments.class.getSimpleName());
			}
		});
		thisView.findViewById(R.id.cartoes_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				((PrivateHomeActivity)context).goToView(PrivCartoes.class.getSimpleName());
			}
		});
		thisView.findViewById(R.id.contas_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				((PrivateHomeActivity)context).goToView(PrivContas.class.getSimpleName());
			}
		});
		thisView.findViewById(R.id.extratos_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				((PrivateHomeActivity)context).goToView(PrivDocumentosDigitaisListar.class.getSimpleName());
			}
		});
		thisView.findViewById(R.id.comprovativos_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				((PrivateHomeActivity)context).goToView(PrivComprovativos.class.getSimpleName());
			}
		});
	}

	@Override
	public View getView()
	{
		return thisView;
	}
	
	@Override
	public ViewState saveState(){
		// Null means there is nothing to persist; loadState correspondingly ignores its argument.
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
	}

	/**
	 * Each hide method sets a whole frame to GONE rather than hiding just the button, so the
	 * remaining shortcuts close the gap; no method here shows a frame again.
	 */
	public void hideServicos() {
		thisView.findViewById(R.id.servicos_frame).setVisibility(View.GONE);
	}
	
	public void hideExtratos() {
		thisView.findViewById(R.id.extratos_frame).setVisibility(View.GONE);
	}
	
	public void hideTelecomunicacoes(){
		thisView.findViewById(R.id.telecomunicacoes_frame).setVisibility(View.GONE);
	}

	public void hideCartoes(){
		thisView.findViewById(R.id.cartoes_frame).setVisibility(View.GONE);
	}

	public void hideContas(){
		thisView.findViewById(R.id.contas_frame).setVisibility(View.GONE);
	}
	
	public void hideComprovativos() {
		thisView.findViewById(R.id.comprovativos_frame).setVisibility(View.GONE);
	}
}
