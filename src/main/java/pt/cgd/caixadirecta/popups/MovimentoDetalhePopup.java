/*
 * Shows the details of one account movement in a popup and lets the user edit and save a personal
 * comment on it. setDetalhe has to run before show and before any save: it stores the parent,
 * account and movement, requests the details, and fills the header fields and the info list when
 * the reply arrives. show then attaches the inflated layout to that parent. The save button sends
 * the account key, the movement, the last saved comment and the current text. startLoading and
 * endLoading switch between content and progress by alpha, and hide animates out before
 * dismissing.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.InformacaoMovimento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MovimentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class MovimentoDetalhePopup extends PopupView {

	private Context context;
	private View thisView;
	private View infoWrapper;
	private View popupWrapper;
	private View progress;
	private LinearLayout informacaoView;
	private CGDEditText comentarioView;
	private Button gravar;
	private MovimentoConta movimento;
	private ListaContas account;
	/**
	 * Last comment known to be on the server. It is loaded from the detail reply, replaced after
	 * each successful save, and sent with every save as the previous value.
	 */
	private String comentarioAnterior;
	/**
	 * Set by setDetalhe and read by show, so show needs setDetalhe to have run first.
	 */
	private ViewGroup parent;

	public MovimentoDetalhePopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MovimentoDetalhePopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MovimentoDetalhePopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a root; it is only attached to a parent later, through setView in show.
		thisView = inflater.inflate(R.layout.layout_privcontas_movimentodetalhe, null, false);

		// Tablets and phones expose different close controls; either one passes this view as the
		// click listener, whose handling comes from the superclass.
		if (LayoutUtils.isTablet(context))
			thisView.findViewById(R.id.close).setOnClickListener(this);
		else
			thisView.findViewById(R.id.privcontas_movimento_back).setOnClickListener(this);
		infoWrapper = thisView.findViewById(R.id.privcontas_movimento_datalhe_wrapper);
		popupWrapper = thisView.findViewById(R.id.privcontas_movimento_datalhe_popup_wrapper);
		progress = thisView.findViewById(R.id.privcontas_movimento_datalhe_progress);
		informacaoView = (LinearLayout) thisView.findViewById(R.id.privcontas_movimento_datalhe_informacao);
		gravar = (Button) thisView.findViewById(R.id.privcontas_movimento_datalhe_comentario_gravar);
		comentarioView = (CGDEditText) thisView.findViewById(R.id.privcontas_movimento_datalhe_comentario_text);
		gravar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Content is hidden and progress shown until a reply calls endLoading.
				startLoading();
				// Uses the account and movement stored by setDetalhe, so a save before setDetalhe
				// has run has no account to read the key from.
				ViewTaskManager.launchTask(MovimentosViewModel.setComentarioMovimento(account.getChave(),
						movimento,
						comentarioAnterior,
						comentarioView.getText().toString(),
						new ServerResponseListener() {
							@Override
							public void taskDone(GenericServerResponse genericResult) {
								// An empty message result counts as success. The previous comment
								// is updated only then, so a failed save leaves the older value to
								// be sent as previous next time.
								if (genericResult.getMessageResult().equals("")) {
									comentarioAnterior = comentarioView.getText().toString();
									endLoading();
									showSuccess();
								} else {
									endLoading();
									GeneralUtils.handleResponse(genericResult, getContext());
								}
							}
						}), ViewTaskManager.ViewTaskManagerEnum.ComentarioMovimentoTask);
			}
		});

		// Setting a listener, even a null one, makes the wrapper clickable, so taps on the popup
		// body are consumed there and do not fall through to the close handling or views beneath.
		popupWrapper.setOnClickListener(null);
	}

	public void setDetalhe(final ViewGroup parent,
	                       final ListaContas account, final MovimentoConta movimento,
	                       final List<String> pageKey,
	                       final boolean isDeposito) {

		this.parent = parent;
		this.movimento = movimento;
		this.account = account;
		// Content stays hidden behind the progress indicator until the success branch below calls
		// endLoading.
		startLoading();
		ViewTaskManager.launchTask(MovimentosViewModel.getDetalheMovimento(account.getChave(),
			movimento,
			pageKey,
			new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// If the reply carries an error, handleResponse is given a callback that hides
					// the popup once its dialog is closed; a non-null return is treated as usable
					// detail data.
					Object resultOut = GeneralUtils.handleResponse(result, new OnDialogFinished() {
						@Override
						public void OnDialogFinished() {
							MovimentoDetalhePopup.this.hide();
						}
					}, getContext());

					if (resultOut != null) {
						DetalheMovimentosOut detalheMovimentosOut = (DetalheMovimentosOut) result.getOutResult();

						// Fixed English locale with a two-digit day, two-digit month and
						// four-digit year, separated by hyphens, independent of the device
						// settings.
						SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

						((CGDTextView) thisView.findViewById(R.id.privcontas_movimento_datalhe_value))
							.setText(movimento.getMontante().getValueString() + " " + movimento.getMoedaOriginal());
						((CGDTextView) thisView.findViewById(R.id.privcontas_movimento_datalhe_name))
							.setText(movimento.getDescritivo());
						((CGDTextView) thisView.findViewById(R.id.privcontas_movimento_datalhe_date))
							.setText(df.format(movimento.getData()));
						((CGDTextView) thisView.findViewById(R.id.privcontas_movimento_datalhe_balance))
							.setText(movimento.getSaldoDisponivelApos().getValueString() + " " + movimento.getMoedaOriginal());
						// The flag alone picks the amount colour, red when true and green
						// otherwise.
						if (isDeposito)
							((CGDTextView) thisView.findViewById(R.id.privcontas_movimento_datalhe_value)).setTextColor(mContext.getResources().getColor(R.color.privhome_movimento_red));
						else
							((CGDTextView) thisView.findViewById(R.id.privcontas_movimento_datalhe_value)).setTextColor(mContext.getResources().getColor(R.color.privhome_movimento_green));

						// The comment field and the info rows are filled only when the reply has
						// an info list; otherwise the comment field keeps its earlier text.
						if (detalheMovimentosOut.getListaInformacaoMovimento() != null) {
							comentarioAnterior = detalheMovimentosOut.getInformacaoPessoal();
							comentarioView.setText(comentarioAnterior);
							LayoutInflater layout = (LayoutInflater) context
									.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

							for (InformacaoMovimento informacaoMovimento : detalheMovimentosOut.getListaInformacaoMovimento()) {
								View line = layout.inflate(R.layout.layout_priv_lista_informacaomovimento, null, false);
								((TextView) line.findViewById(R.id.privcontas_movimento_datalhe_descricao_valor)).setText(informacaoMovimento.getValor());
								((TextView) line.findViewById(R.id.privcontas_movimento_datalhe_descricao)).setText(informacaoMovimento.getDescricao());

								informacaoView.addView(line);
								// A view inflated with a null root has no layout params until
								// addView gives it default ones, so the width can only be set
								// after it is added.
								line.getLayoutParams().width = LayoutParams.MATCH_PARENT; 
							}
						}
						
						// Content is revealed only on this success path; on failure it stays
						// hidden while the error dialog can hide the popup.
						endLoading();
					} else {
						Log.d(getClass().getName(), "Method setDetalhe ---> else with empty body");
					}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.DetalheMovimentoTask);
	}

	public void show() {
		// The point passed is the intended centre: half the window on tablets, half the parent's
		// layout width and height on phones. getFinalX and getFinalY turn it into a top-left
		// corner.
		if (LayoutUtils.isTablet(context))
			super.setView(thisView, parent, LayoutUtils.getWindowWidth(context) / 2, LayoutUtils.getWindowHeight(context)/2);
		else
			super.setView(thisView, parent, parent.getLayoutParams().width / 2, parent.getLayoutParams().height / 2);
	}

	public void startLoading() {
		// Alpha is used instead of visibility, so both views keep their layout space and nothing
		// shifts when switching.
		LayoutUtils.setAlpha(infoWrapper, 0);
		LayoutUtils.setAlpha(progress, 1);
	}

	public void endLoading() {
		LayoutUtils.setAlpha(infoWrapper, 1);
		LayoutUtils.setAlpha(progress, 0);
	}
	@Override
	protected void display() {
		Animation expandIn;
		if (LayoutUtils.isTablet(context))
			expandIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		else
			expandIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		this.startAnimation(expandIn);
		this.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	public void hide() {
		Animation expandIn;
		if (LayoutUtils.isTablet(context))
			expandIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out_animation);
		else
			expandIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_off_to_right);
		expandIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissal is posted, so the view is removed only after the animation callback
				// has returned rather than from inside it.
				post(new Runnable() {
					@Override
					public void run() {
						MovimentoDetalhePopup.this.dismissPopup();
					}
				});

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		this.startAnimation(expandIn);
	}

	@Override
	protected int getFinalX(View view, int x) {
		// Centres the view on x, clamped at the left edge. For example, x 540 with width 800 gives
		// 140, and x 300 with width 800 gives -100, which becomes 0.
		return (x - view.getMeasuredWidth() / 2) > 0 ? (x - view.getMeasuredWidth() / 2) : 0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		return (y - view.getMeasuredHeight() / 2) > 0 ? (y - view.getMeasuredHeight() / 2) : 0;
	}
	
	private void showSuccess(){
		final View success = thisView.findViewById(R.id.success);
		
		success.setVisibility(View.VISIBLE);
		// Cancels any running animation on the success overlay; the overlay then stays shown until
		// the user taps it.
		success.clearAnimation();
		success.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				success.setVisibility(View.GONE);
			}
		});
	}
}
