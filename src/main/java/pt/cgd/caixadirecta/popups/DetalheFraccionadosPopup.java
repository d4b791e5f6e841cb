/*
 * Shows the details of one card split-payment plan in a popup built from an inflated layout. The
 * constructors inflate the layout and wire its click targets, and setDetalhe fills the text fields
 * from a movement and two credit values. show hands the view to PopupView.setView with an anchor
 * at the centre of the parent, and getFinalX and getFinalY turn that anchor into a top-left corner
 * that centres the popup, clamped at zero. display and hide use a slide animation on phones and a
 * fade on tablets, and hide dismisses the popup only once its animation has ended.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.PagFracMovimento;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class DetalheFraccionadosPopup extends PopupView {

	private View mThisView;

	private ViewGroup mParent;

	public DetalheFraccionadosPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public DetalheFraccionadosPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public DetalheFraccionadosPopup(Context context) {
		super(context);
		this.init(context);
	}

	private void init(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, so the layout stays detached until show passes it to setView.
		this.mThisView = inflater.inflate(R.layout.layout_privcartoes_detalhefraccionados, null, false);

		// The back button and the title both use this popup as their click listener, so their
		// handling is in the inherited onClick.
		this.mThisView.findViewById(R.id.back).setOnClickListener(this);
		this.mThisView.findViewById(R.id.movimentos_title).setOnClickListener(this);
		// The lookup is null-checked because the layout need not contain a wrapper; setting a null
		// listener still marks a view clickable in Android, so taps on the wrapper are consumed
		// without action instead of reaching the views beneath.
		if (mThisView.findViewById(R.id.wrapper)!=null){
			mThisView.findViewById(R.id.wrapper).setOnClickListener(null);
		}
	}

	/**
	 * Every getter result on movimento and both credit values is dereferenced, so none may be
	 * null. Rates and stamp-tax values get a literal percent sign appended, and the payment field
	 * joins getNumeroPrestacoesDivida and getNumeroPrestacoes with a slash, e.g. 3 and 12 render
	 * as 3/12.
	 */
	public void setDetalhe(MonetaryValue creditoDisponivel, MonetaryValue creditoUtilziado, PagFracMovimento movimento) {
		((TextView) this.mThisView.findViewById(R.id.movimentos_title)).setText(movimento.getPlanoPagamento());
		((TextView) this.mThisView.findViewById(R.id.creditoutilizado_value)).setText(creditoUtilziado.getValueString());
		((TextView) this.mThisView.findViewById(R.id.creditodisponivel_value)).setText(creditoDisponivel.getValueString());
		((TextView) this.mThisView.findViewById(R.id.montanteinicial_value)).setText(movimento.getMontanteInicial().getValueString());
		((TextView) this.mThisView.findViewById(R.id.pagamento_value)).setText(movimento.getNumeroPrestacoesDivida() + "/" + movimento.getNumeroPrestacoes());
		((TextView) this.mThisView.findViewById(R.id.montantedivida_value)).setText(movimento.getMontanteDivida().getValueString());
		((TextView) this.mThisView.findViewById(R.id.juronominal_value)).setText(movimento.getTaxaJuroNominal().getValueString() + "%");
		((TextView) this.mThisView.findViewById(R.id.taeg_value)).setText(movimento.getTaeg().getValueString() + "%");
		((TextView) this.mThisView.findViewById(R.id.prestacao_value)).setText(movimento.getPrestacaoImpostos().getValueString());
		((TextView) this.mThisView.findViewById(R.id.impostojuros_value)).setText(movimento.getImpostoSeloSemJuros().getValueString() + "%");
		((TextView) this.mThisView.findViewById(R.id.impostocredito_value)).setText(movimento.getImpostoSeloSemCredito().getValueString() + "%");

	}

	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	/**
	 * On tablets the parent is replaced by the window's decor view, so the popup centres on the
	 * whole screen rather than on the given parent. The anchor is half the parent's layout width
	 * and height, e.g. 1200 by 800 gives (600, 400), so getLayoutParams must be non-null and hold
	 * pixel sizes.
	 */
	public void show() {
		if(LayoutUtils.isTablet(this.getContext())){
			this.parent = LayoutUtils.getDecorView(this.getContext());
		}
		super.setView(this.mThisView, this.parent, this.parent.getLayoutParams().width / 2, this.parent.getLayoutParams().height / 2);
	}

	@Override
	protected int getFinalX(View v, int x) {
		// Shifts the anchor left by half the measured width: x 600 with width 500 gives 350, while
		// x 100 with width 500 would give -150 and is clamped to 0, keeping the left edge on
		// screen.
		return (x - v.getMeasuredWidth() / 2) > 0 ? (x - v.getMeasuredWidth() / 2) : 0;
	}

	@Override
	protected int getFinalY(View v, int y) {
		// Same centring on the vertical axis, clamped so the top edge is never above zero.
		return (y - v.getMeasuredHeight() / 2) > 0 ? (y - v.getMeasuredHeight() / 2) : 0;
	}

	@Override
	protected void display() {
		Animation show;
		// Phones slide in from the right and tablets fade in.
		if(!LayoutUtils.isTablet(this.getContext())){
			show = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_in_from_right);
		}else{
			show = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in_animation);
		}
		this.startAnimation(show);
		this.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		Animation hide;
		// Each case uses the reverse of display's animation, so the popup leaves the way it came
		// in.
		if(!LayoutUtils.isTablet(this.getContext())){
			hide = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_off_to_right);
		}else{
			hide = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out_animation);
		}

		hide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissal is posted instead of run inline, so it happens after the animation-end
				// callback has returned rather than inside it.
				DetalheFraccionadosPopup.this.post(new Runnable() {

					@Override
					public void run() {
						DetalheFraccionadosPopup.this.dismissPopup();
					}

				});
			}
		});
		this.startAnimation(hide);
	}

}
