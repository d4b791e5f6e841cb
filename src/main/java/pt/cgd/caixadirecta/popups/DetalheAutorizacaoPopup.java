/*
 * Shows a sliding popup that lists AutorizacoesCartao entries. The constructor inflates the layout
 * and binds a DetalheAutorizacoesAdapter to its ListView, and setAutorizacoesList() hands data to
 * that adapter. setParent() stores the container in the inherited parent field, and show() anchors
 * the popup at that container's layout-param centre. It always slides in from the right, and on
 * hide() it slides off to the right and dismisses itself once the animation ends.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.DetalheAutorizacoesAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.AutorizacoesCartao;
import pt.cgd.caixadirecta.ui.PopupView;

public class DetalheAutorizacaoPopup extends PopupView {

	private View mThisView;
	private ListView mListDetalheAutorizacoes;

	private DetalheAutorizacoesAdapter mDetalheAutorizacoesAdapter;

	public DetalheAutorizacaoPopup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DetalheAutorizacaoPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DetalheAutorizacaoPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = inflater.inflate(
				R.layout.layout_privcartoes_detalheautorizacoes, null, false);

		// Both the back button and the title route clicks to this popup's own listener, which is
		// inherited from PopupView.
		mThisView.findViewById(R.id.back).setOnClickListener(this);
		mThisView.findViewById(R.id.title).setOnClickListener(this);
		mDetalheAutorizacoesAdapter = new DetalheAutorizacoesAdapter(
				getContext());
		mListDetalheAutorizacoes = (ListView) mThisView
				.findViewById(R.id.list_detalhes);
		mListDetalheAutorizacoes.setAdapter(mDetalheAutorizacoesAdapter);
		// The list is made unfocusable in both touch and non-touch modes, so it doesn't take focus
		// inside the popup.
		mListDetalheAutorizacoes.setFocusable(false);
		mListDetalheAutorizacoes.setFocusableInTouchMode(false);

	}

	public void setAutorizacoesList(
			List<AutorizacoesCartao> listaAutorizacoesPorCartao) {
		// Forwards the list to the adapter bound in init(); the popup itself keeps no copy of the
		// data.
		mDetalheAutorizacoesAdapter.setAutorizacoes(listaAutorizacoesPorCartao);
	}

	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	public void show() {
		// Needs setParent() first; the anchor is half the parent's layout-param width and height.
		super.setView(mThisView, parent,
				this.parent.getLayoutParams().width / 2,
				this.parent.getLayoutParams().height / 2);
	}

	@Override
	protected int getFinalX(View child, int detectedX) {
		// Moves the anchor left by half the measured width and clamps at 0. With width 500,
		// detectedX 400 gives 150 and detectedX 200 gives 0.
		return (detectedX - child.getMeasuredWidth() / 2 > 0) ? detectedX
				- child.getMeasuredWidth() / 2 : 0;
	}

	@Override
	protected int getFinalY(View child, int detectedY) {
		return (detectedY - child.getMeasuredHeight() / 2 > 0) ? detectedY
				- child.getMeasuredHeight() / 2 : 0;
	}

	@Override
	protected void display() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_in_from_right);
		this.startAnimation(animation);
		this.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_off_to_right);

		// The popup is dismissed only after the slide-off finishes, and the call is posted so the
		// removal runs outside the animation callback.
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				post(new Runnable() {
					public void run() {
						DetalheAutorizacaoPopup.this.dismissPopup();
					}
				});
			}
		});
		this.startAnimation(animation);
	}

}
