/*
 * Shows the contact details of a customer's dedicated manager and branch as a vertical run of
 * section titles and label/value rows inside one wrapper view. load() draws data already held in
 * memory, or else fetches it through the task manager and draws when the response arrives.
 * loadGestor picks one layout from the data's flags, service-model code and HTML fields.
 * addHtmlContent turns a flat list of open/close tokens into nested LinearLayouts. saveState and
 * loadState carry the fetched data so a restored widget can call load() and draw again without a
 * new request.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContactosGestorOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Types.HtmlContentType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.NovaMensagemPopup;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorContactosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Implements Restorable only to pass its fetched contact data to and from a ViewState; the drawn
 * rows themselves are not saved.
 */
public class PrivGestorContactos extends FrameLayout implements Restorable {

	private View thisView;
	/**
	 * Taken once from the context in initLayout and reused for every row, title and table cell
	 * that the render methods inflate.
	 */
	private LayoutInflater mLayoutInflater;
	/**
	 * Container from the inflated widget layout that receives every title and row; views are only
	 * appended to it, in the order the render code reaches them.
	 */
	private ViewGroup mContactosWrapper;
	/**
	 * Null until the server response arrives or loadState restores it; load() checks it to choose
	 * between drawing at once and starting a fetch.
	 */
	private ContactosGestorOut mDadosContactoGestor;
	/**
	 * Read when a "mensagem segura" link is tapped, not when the link is built, so
	 * setParentForPopup may be called any time before the user taps.
	 */
	private ViewGroup mParentForPopup;

	/**
	 * All three constructors call init, so the child layout is inflated whether the widget comes
	 * from XML or from code.
	 */
	public PrivGestorContactos(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init();
	}

	public PrivGestorContactos(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public PrivGestorContactos(Context context) {
		super(context);
        init();
	}

    private void init(){
        initLayout();
    }

    /**
     * Entry point for drawing; call it after construction or after loadState, since neither of
     * those draws anything by itself.
     */
    public void load() {
        if (mDadosContactoGestor != null) {
            loadGestor();
        } else {
            loadGestorTask();
		}
	}

	/**
	 * Runs from every constructor; afterwards mLayoutInflater and mContactosWrapper are set and
	 * the render methods can use them.
	 */
	private void initLayout() {
		thisView = this;
		mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the layout's views become children of this FrameLayout and the
		// findViewById below can find the wrapper.
		mLayoutInflater.inflate(R.layout.widget_privgestor_contactos, this, true);
		mContactosWrapper = (ViewGroup) findViewById(R.id.contactos_wrapper);
	}

	/**
	 * Builds the rows from mDadosContactoGestor in one pass. The choice, in order: the project
	 * flag gives a fixed layout; else a non-null structured HTML list; else a non-empty raw HTML
	 * string; else the service-model code, where N, M and B give manager or substitute contacts
	 * plus branch contacts, A gives an intro and the agencies widget, and any other code draws
	 * nothing.
	 */
	private void loadGestor() {
		if (mDadosContactoGestor != null) {
			// Order of this branch: contacts title, manager mobile, phone, email and fax,
			// alternative-contacts title followed by the structured HTML, then branch title with
			// branch name, address and phone. Each row appears only when its value is non-null and
			// non-empty; the three titles always appear.
			if (mDadosContactoGestor.isMostraProjectoTransforma()) {
				/* TRANSFORMA LANDING PAGE */

				View tmpView1 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_title, null, false);
				TextView tmpItem1SubTitle = (TextView) tmpView1.findViewById(R.id.contacto_subtitle);
				tmpItem1SubTitle.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.title.contactos"));
				mContactosWrapper.addView(tmpView1);

				// The mobile row is hidden for service codes J, K, C and Z in upper or lower case,
				// so "k" hides it as well as "K". getModeloServico must be non-null whenever a
				// mobile number is present, or these calls throw.
				if (mDadosContactoGestor.getTelemovel() != null && !mDadosContactoGestor.getTelemovel().equals("")
						&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("J")
						&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("K")
						&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("C")
						&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("Z")) {
					
					// Each row is a fresh inflation of the item layout with no parent, then added
					// to the wrapper; the label comes from Literals by key and the value straight
					// from the data.
					View contactView1 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
					TextView tmpItemTitle1 = (TextView) contactView1.findViewById(R.id.contacto_title);
					tmpItemTitle1.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.telemovel"));
					TextView tmpItemValue1 = (TextView) contactView1.findViewById(R.id.contacto_value);
					tmpItemValue1.setText(mDadosContactoGestor.getTelemovel());
					mContactosWrapper.addView(contactView1);
				}
				if (mDadosContactoGestor.getTelefone() != null && !mDadosContactoGestor.getTelefone().equals("")) {
					
					View contactView2 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
					TextView tmpItemTitle2 = (TextView) contactView2.findViewById(R.id.contacto_title);
					tmpItemTitle2.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.telefone"));
					TextView tmpItemValue2 = (TextView) contactView2.findViewById(R.id.contacto_value);
					tmpItemValue2.setText(mDadosContactoGestor.getTelefone());
					mContactosWrapper.addView(contactView2);
				}
				if (mDadosContactoGestor.getEmail() != null && !mDadosContactoGestor.getEmail().equals("")) {
					
					View createView3 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
					TextView tmpItemTitle3 = (TextView) createView3.findViewById(R.id.contacto_title);
					tmpItemTitle3.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.email"));
					TextView tmpItemValue3 = (TextView) createView3.findViewById(R.id.contacto_value);
					tmpItemValue3.setText(mDadosContactoGestor.getEmail());
					mContactosWrapper.addView(createView3);
				}
				if (mDadosContactoGestor.getFax() != null && !mDadosContactoGestor.getFax().equals("")) {
					
					View createView4 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
					TextView tmpItemTitle4 = (TextView) createView4.findViewById(R.id.contacto_title);
					tmpItemTitle4.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.fax"));
					TextView tmpItemValue4 = (TextView) createView4.findViewById(R.id.contacto_value);
					tmpItemValue4.setText(mDadosContactoGestor.getFax());
					mContactosWrapper.addView(createView4);
				}
				View tmpView2 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_title, null, false);
				TextView tmpItem2SubTitle = (TextView) tmpView2.findViewById(R.id.contacto_subtitle);
				tmpItem2SubTitle.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.title.contactosAlternativos"));
				mContactosWrapper.addView(tmpView2);

				// The structured list must be non-null in this branch, because addHtmlContent
				// iterates it without a null check. An empty list just adds nothing under the
				// title.
				addHtmlContent(mContactosWrapper, mDadosContactoGestor.getEstruturaHtmlContactos());

				View tmpView3 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_title, null, false);
				TextView tmpItem3SubTitle = (TextView) tmpView3.findViewById(R.id.contacto_subtitle);
				tmpItem3SubTitle.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a3.title.contactos.agencia"));
				mContactosWrapper.addView(tmpView3);

				if (mDadosContactoGestor.getNomeAgencia() != null && !mDadosContactoGestor.getNomeAgencia().equals("")) {
					View contactView5 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
					TextView tmpItemTitle5 = (TextView) contactView5.findViewById(R.id.contacto_title);
					tmpItemTitle5.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.gestor.nomeAgen"));
					TextView tmpItemValue5 = (TextView) contactView5.findViewById(R.id.contacto_value);
					tmpItemValue5.setText(mDadosContactoGestor.getNomeAgencia());
					mContactosWrapper.addView(contactView5);
				}
				if (mDadosContactoGestor.getMoradaAgencia() != null && !mDadosContactoGestor.getMoradaAgencia().equals("")) {
					View contactView6 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
					TextView tmpItemTitle6 = (TextView) contactView6.findViewById(R.id.contacto_title);
					tmpItemTitle6.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.gestor.moradaAgen"));
					TextView tmpItemValue6 = (TextView) contactView6.findViewById(R.id.contacto_value);
					tmpItemValue6.setText(mDadosContactoGestor.getMoradaAgencia());
					mContactosWrapper.addView(contactView6);
				}
				if (mDadosContactoGestor.getTelefoneAgencia() != null && !mDadosContactoGestor.getTelefoneAgencia().equals("")) {
					View contactView7 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
					TextView tmpItemTitle7 = (TextView) contactView7.findViewById(R.id.contacto_title);
					tmpItemTitle7.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.gestor.telefoneAgen"));
					TextView tmpItemValue7 = (TextView) contactView7.findViewById(R.id.contacto_value);
					tmpItemValue7.setText(mDadosContactoGestor.getTelefoneAgencia());
					mContactosWrapper.addView(contactView7);
				}

			} else {
				/* Fim transforma*/
				/* Se o estruturaHTMLcontactos vier preenchido mostra o HTML */
				if (mDadosContactoGestor.getEstruturaHtmlContactos() != null) {

					// A non-null but empty list still takes this branch and so draws nothing,
					// skipping the raw HTML and the service-model fallbacks.
					addHtmlContent(mContactosWrapper, mDadosContactoGestor.getEstruturaHtmlContactos());

				} else {

					if (mDadosContactoGestor.getHtmlContactos() != null && !mDadosContactoGestor.getHtmlContactos().equals("")) {

						// A plain TextView with default styling holds the whole raw HTML string
						// rendered by Html.fromHtml, in place of the per-field rows.
						TextView contactView8 = new TextView(getContext());
						mContactosWrapper.addView(contactView8);

						contactView8.setText(Html.fromHtml(mDadosContactoGestor.getHtmlContactos()));

					} else {

						// Unlike the mobile check, these comparisons are case-sensitive: a code of
						// "n" does not match here, fails the "A" test too and ends in the log-only
						// branch.
						if (mDadosContactoGestor.getModeloServico().equals("N") || mDadosContactoGestor.getModeloServico().equals("M")
								|| mDadosContactoGestor.getModeloServico().equals("B")) {

							/* Checks if the manager is absent and has a substitute */
							if (!mDadosContactoGestor.isAusente()) {

								View tmpView4 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_title, null, false);
								TextView tmpItem4SubTitle = (TextView) tmpView4.findViewById(R.id.contacto_subtitle);
								tmpItem4SubTitle.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.title.contactos"));
								mContactosWrapper.addView(tmpView4);

								// Inside this branch the code is N, M or B, so the J/K/C/Z tests
								// always pass and only the mobile value decides whether the row is
								// shown.
								if (mDadosContactoGestor.getTelemovel() != null && !mDadosContactoGestor.getTelemovel().equals("")
										&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("J")
										&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("K")
										&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("C")
										&& !mDadosContactoGestor.getModeloServico().equalsIgnoreCase("Z")) {
									View contactView9 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
									TextView tmpItemTitle9 = (TextView) contactView9.findViewById(R.id.contacto_title);
									tmpItemTitle9.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.telemovel"));
									TextView tmpItemValue9 = (TextView) contactView9.findViewById(R.id.contacto_value);
									tmpItemValue9.setText(mDadosContactoGestor.getTelemovel());
									mContactosWrapper.addView(contactView9);
								}
								if (mDadosContactoGestor.getTelefone() != null && !mDadosContactoGestor.getTelefone().equals("")) {
									View contactView10 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
									TextView tmpItemTitle10 = (TextView) contactView10.findViewById(R.id.contacto_title);
									tmpItemTitle10.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.telefone"));
									TextView tmpItemValue10 = (TextView) contactView10.findViewById(R.id.contacto_value);
									tmpItemValue10.setText(mDadosContactoGestor.getTelefone());
									mContactosWrapper.addView(contactView10);
								}
								if (mDadosContactoGestor.getEmail() != null && !mDadosContactoGestor.getEmail().equals("")) {
									View contactView11 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
									TextView tmpItemTitle11 = (TextView) contactView11.findViewById(R.id.contacto_title);
									tmpItemTitle11.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.email"));
									TextView tmpItemValue11 = (TextView) contactView11.findViewById(R.id.contacto_value);
									tmpItemValue11.setText(mDadosContactoGestor.getEmail());
									mContactosWrapper.addView(contactView11);
								}
								if (mDadosContactoGestor.getFax() != null && !mDadosContactoGestor.getFax().equals("")) {
									View contactView12 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
									TextView tmpItemTitle12 = (TextView) contactView12.findViewById(R.id.contacto_title);
									tmpItemTitle12.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.fax"));
									TextView tmpItemValue12 = (TextView) contactView12.findViewById(R.id.contacto_value);
									tmpItemValue12.setText(mDadosContactoGestor.getFax());
									mContactosWrapper.addView(contactView12);
								}

							} else {

								// When the manager is absent, model M shows no contact block at
								// all, while N and B show the substitute title and the
								// substitute's mobile, phone, email and fax rows; both then
								// continue to the alternative contacts below.
								if (!mDadosContactoGestor.getModeloServico().equals("M")) {

									View tmpView5 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_title, null, false);
									TextView tmpItem5SubTitle = (TextView) tmpView5.findViewById(R.id.contacto_subtitle);
									tmpItem5SubTitle.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestorSubs.nome"));
									mContactosWrapper.addView(tmpView5);

									if (mDadosContactoGestor.getSubsTelemovel() != null && !mDadosContactoGestor.getSubsTelemovel().equals("")) {
										View contactView13 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
										TextView tmpItemTitle13 = (TextView) contactView13.findViewById(R.id.contacto_title);
										tmpItemTitle13.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.telemovel"));
										TextView tmpItemValue13 = (TextView) contactView13.findViewById(R.id.contacto_value);
										tmpItemValue13.setText(mDadosContactoGestor.getSubsTelemovel());
										mContactosWrapper.addView(contactView13);
									}
									if (mDadosContactoGestor.getSubsTelefone() != null && !mDadosContactoGestor.getSubsTelefone().equals("")) {
										View contactView14 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
										TextView tmpItemTitle14 = (TextView) contactView14.findViewById(R.id.contacto_title);
										tmpItemTitle14.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.telefone"));
										TextView tmpItemValue14 = (TextView) contactView14.findViewById(R.id.contacto_value);
										tmpItemValue14.setText(mDadosContactoGestor.getSubsTelefone());
										mContactosWrapper.addView(contactView14);
									}
									if (mDadosContactoGestor.getSubsEmail() != null && !mDadosContactoGestor.getSubsEmail().equals("")) {
										View contactView15 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
										TextView tmpItemTitle15 = (TextView) contactView15.findViewById(R.id.contacto_title);
										tmpItemTitle15.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.email"));
										TextView tmpItemValue15 = (TextView) contactView15.findViewById(R.id.contacto_value);
										tmpItemValue15.setText(mDadosContactoGestor.getSubsEmail());
										mContactosWrapper.addView(contactView15);
									}
									if (mDadosContactoGestor.getSubsFax() != null && !mDadosContactoGestor.getSubsFax().equals("")) {
										View contactView16 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
										TextView tmpItemTitle16 = (TextView) contactView16.findViewById(R.id.contacto_title);
										tmpItemTitle16.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a1.gestor.fax"));
										TextView tmpItemValue16 = (TextView) contactView16.findViewById(R.id.contacto_value);
										tmpItemValue16.setText(mDadosContactoGestor.getSubsFax());
										mContactosWrapper.addView(contactView16);
									}
								}
							}

							// Added for N, M and B whether or not the manager is absent, so the
							// branch name, address and phone always follow the manager or
							// substitute block.
							View tmpView6 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_title, null, false);
							TextView tmpItem6SubTitle = (TextView) tmpView6.findViewById(R.id.contacto_subtitle);
							tmpItem6SubTitle.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.title.contactosAlternativos"));
							mContactosWrapper.addView(tmpView6);

							if (mDadosContactoGestor.getNomeAgencia() != null && !mDadosContactoGestor.getNomeAgencia().equals("")) {
								View contactView17 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
								TextView tmpItemTitle17 = (TextView) contactView17.findViewById(R.id.contacto_title);
								tmpItemTitle17.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.gestor.nomeAgen"));
								TextView tmpItemValue17 = (TextView) contactView17.findViewById(R.id.contacto_value);
								tmpItemValue17.setText(mDadosContactoGestor.getNomeAgencia());
								mContactosWrapper.addView(contactView17);
							}
							if (mDadosContactoGestor.getMoradaAgencia() != null && !mDadosContactoGestor.getMoradaAgencia().equals("")) {
								View contactView18 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
								TextView tmpItemTitle18 = (TextView) contactView18.findViewById(R.id.contacto_title);
								tmpItemTitle18.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.gestor.moradaAgen"));
								TextView tmpItemValue18 = (TextView) contactView18.findViewById(R.id.contacto_value);
								tmpItemValue18.setText(mDadosContactoGestor.getMoradaAgencia());
								mContactosWrapper.addView(contactView18);
							}
							if (mDadosContactoGestor.getTelefoneAgencia() != null && !mDadosContactoGestor.getTelefoneAgencia().equals("")) {
								View contactView19 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_item, null, false);
								TextView tmpItemTitle19 = (TextView) contactView19.findViewById(R.id.contacto_title);
								tmpItemTitle19.setText(Literals.getLabel(getContext(), "consultaContactosGestao.a2.gestor.telefoneAgen"));
								TextView tmpItemValue19 = (TextView) contactView19.findViewById(R.id.contacto_value);
								tmpItemValue19.setText(mDadosContactoGestor.getTelefoneAgencia());
								mContactosWrapper.addView(contactView19);
							}

						} else {
							// Model A: an optional raw-HTML intro, then a subtitle and a
							// PrivGestorAgencias widget appended as the last child.
							if (mDadosContactoGestor.getModeloServico().equals("A")) {

								if (mDadosContactoGestor.getHtmlContactosSemModeloServico() != null && !mDadosContactoGestor.getHtmlContactosSemModeloServico().equals("")) {
									TextView contactView20 = new TextView(getContext());
									mContactosWrapper.addView(contactView20);
									contactView20.setText(Html.fromHtml(mDadosContactoGestor.getHtmlContactosSemModeloServico()));
								}

								View tmpView7 = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_subtitle, null, false);
								TextView tmpItem7SubTitle = (TextView) tmpView7.findViewById(R.id.contacto_subtitle);
								tmpItem7SubTitle.setText(Literals.getLabel(getContext(), "app.consultaContactosGestao.a2.title.semGestor.agencias"));
								mContactosWrapper.addView(tmpView7);

								PrivGestorAgencias privGestorAgencias = new PrivGestorAgencias(getContext());
								mContactosWrapper.addView(privGestorAgencias);

							} else {
								// Não é feito load para este modeloDeServico.
                                Log.d(getClass().getName(), "Method loadGestor ---> else with empty body");
                            }
						}
					}
				}
			}
		} else {
            // Reached only if loadGestor runs while the data is still null; nothing is drawn.
            Log.d(getClass().getName(), "Method loadGestor ---> else with empty body");
		}
	}

    /**
     * Requests the data in the background and draws on reply. An empty message string marks
     * success: the out result is cast to ContactosGestorOut, stored so later load() calls skip the
     * request, and drawn. Any other message only logs, leaving the wrapper empty.
     */
    private void loadGestorTask() {

        ServerResponseListener taskDone = new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                if (result.getMessageResult().equals("")){
                    mDadosContactoGestor = (ContactosGestorOut) result.getOutResult();
                    loadGestor();
                } else {
                    Log.d(getClass().getName(), "Method loadGestorTask ---> else with empty body");
                }
            }
        };
        ViewTaskManager.launchTask(GestorDedicadoViewModel.GetDadosContactoGestor(taskDone), ViewTaskManager.ViewTaskManagerEnum.DadosContactoGestorTask);
    }

	/**
	 * Reads a flat token list as simple markup. mTextView is the current text target,
	 * mLinearLayoutHtmlTag_Div the current block and the two column layouts the table being built;
	 * each token type only touches these, so tokens must arrive well nested. Example: DIVOPEN,
	 * LABELOPEN(col1), TEXT "Email", LABELCLOSE, DIVCLOSE yields one vertical block holding one
	 * subtitle-styled line "Email".
	 */
	private void addHtmlContent(ViewGroup viewContainer, List<HtmlContentType> htmlEstruturado) {
		TextView mTextView = null;
		LinearLayout mLinearLayoutHtmlTag_Div = null;

		LinearLayout mLinearLayoutHtmlTag_TableColum1 = null;
		LinearLayout mLinearLayoutHtmlTag_TableColum2 = null;
		// Only the first closed block gets no bottom padding; every later block gets 20 dp at its
		// bottom.
		boolean firstDiv = true;
		// Index of the next table cell within the current row: 0 targets column one, 1 targets
		// column two.
		int tableColumnCount = 0;

		for (HtmlContentType itemHtml : htmlEstruturado) {

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.DIVOPEN) {
				// The new block is not attached yet; labels and tables go into it until DIVCLOSE
				// adds it to the container. The variable is not cleared at close, so later content
				// outside any block lands in the last block.
				mLinearLayoutHtmlTag_Div = new LinearLayout(getContext());
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.DIVCLOSE) {
				// Layout params are read only after addView, because a view has no LayoutParams
				// until its parent assigns defaults; setting width and height before this line
				// would hit null.
				viewContainer.addView(mLinearLayoutHtmlTag_Div);

				if (!firstDiv) {
					mLinearLayoutHtmlTag_Div.setPadding(0, 0, 0, LayoutUtils.getDdps(20, getContext()));
				}
				mLinearLayoutHtmlTag_Div.setOrientation(LinearLayout.VERTICAL);
				mLinearLayoutHtmlTag_Div.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				mLinearLayoutHtmlTag_Div.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

				firstDiv = false;
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.LABELOPEN) {
				// The class text decides the style: col1 uses the subtitle layout, col2 and
				// anything else the value layout. Only the TextView is kept, and it is attached at
				// LABELCLOSE.
				if (itemHtml.getExtraConteudo().contains("col1")) {
					View tmpItemX = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_subtitle, null, false);
					mTextView = (TextView) tmpItemX.findViewById(R.id.contacto_subtitle);

				} else {

					if (itemHtml.getExtraConteudo().contains("col2")) {
						View tmpItemX = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_value, null, false);
						mTextView = (TextView) tmpItemX.findViewById(R.id.contacto_value);

					} else {
						View tmpItemX = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_value, null, false);
						mTextView = (TextView) tmpItemX.findViewById(R.id.contacto_value);
					}
				}
			}
			
			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.LABELCLOSE) {
				// mTextView is not reset after attaching, so a later TEXT token with no new
				// LABELOPEN appends to this same label instead of making a new line.
				if (mTextView != null) {
					if (mLinearLayoutHtmlTag_Div != null) {
						mLinearLayoutHtmlTag_Div.addView(mTextView);
					} else {
						viewContainer.addView(mTextView);
					}
				}
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.TEXT) {
				if (mTextView != null) {
					// Appends rather than replaces, so several TEXT and NEWLINE tokens build up
					// one label; concatenating with getText() keeps only the plain characters.
					mTextView.setText(mTextView.getText() + itemHtml.getConteudo());
				} else {
					// Text with no open label gets its own title-styled view, attached at once to
					// the current block or, before any block exists, to the container.
					View tmpItemX = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_title, null, false);
					mTextView = (TextView) tmpItemX.findViewById(R.id.contacto_subtitle);
					mTextView.setText(itemHtml.getConteudo());
					if (mLinearLayoutHtmlTag_Div != null) {
						mLinearLayoutHtmlTag_Div.addView(mTextView);
					} else {
						viewContainer.addView(mTextView);
					}
				}
				
				// Matched case-insensitively on this token's own content, but the colour and click
				// handler apply to the whole current TextView, including any text already in it.
				if (itemHtml.getConteudo().toLowerCase().equals("mensagem segura")){
					mTextView.setTextColor(Color.parseColor("#ed9d2f"));
					mTextView.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							// A new popup is built on every tap, placed in mParentForPopup and
							// opened after passing null and 1 to setMensagem.
							NovaMensagemPopup novaMensagem = new NovaMensagemPopup(getContext());
							novaMensagem.setParentForPopup(mParentForPopup);
							novaMensagem.setMensagem(null, 1);
							novaMensagem.show();
						}});
				}
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.NEWLINE) {
				if (mTextView != null) {
					// Uses the platform line separator, so the next TEXT token starts on a new
					// line within the same view.
					mTextView.setText(mTextView.getText() + System.getProperty("line.separator"));
				}
			}
			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.TABLE) {
				// Each table is two vertical columns side by side; cells are stacked into one
				// column or the other, not laid out as row views.
				mLinearLayoutHtmlTag_TableColum1 = new LinearLayout(getContext());
				mLinearLayoutHtmlTag_TableColum2 = new LinearLayout(getContext());

				mLinearLayoutHtmlTag_TableColum1.setOrientation(LinearLayout.VERTICAL);
				mLinearLayoutHtmlTag_TableColum2.setOrientation(LinearLayout.VERTICAL);
				tableColumnCount = 0;
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.TABLEEND) {

				// Adicionar a Tabela
				LinearLayout tmpLinearLayoutHtmlTag_TableRow = new LinearLayout(getContext());
				tmpLinearLayoutHtmlTag_TableRow.setOrientation(LinearLayout.HORIZONTAL);
				// The table row is added to the current block, so a DIVOPEN must precede any
				// table; with no block yet this line throws.
				mLinearLayoutHtmlTag_Div.addView(tmpLinearLayoutHtmlTag_TableRow);

				tmpLinearLayoutHtmlTag_TableRow.addView(mLinearLayoutHtmlTag_TableColum1);
				tmpLinearLayoutHtmlTag_TableRow.addView(mLinearLayoutHtmlTag_TableColum2);
				// Widths are set after the columns are attached, for the same LayoutParams reason
				// as at DIVCLOSE; the cast below holds because the parent is a LinearLayout.
				mLinearLayoutHtmlTag_TableColum1.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
				mLinearLayoutHtmlTag_TableColum2.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
				((LinearLayout.LayoutParams) mLinearLayoutHtmlTag_TableColum1.getLayoutParams()).rightMargin = LayoutUtils.getDdps(6, getContext());

			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.TABLELINE) {
				// Resetting at both row start and row end sends the first cell of each row to
				// column one and the second to column two.
				tableColumnCount = 0;
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.TABLELINEEND) {
				tableColumnCount = 0;
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.TABLECOLUM) {
				// Starts a new value-styled cell; the following TEXT tokens fill it and
				// TABLECOLUMEND places it.
				View tmpItemX = mLayoutInflater.inflate(R.layout.layout_privgestor_contacto_value, null, false);
				mTextView = (TextView) tmpItemX.findViewById(R.id.contacto_value);
			}

			if (itemHtml.getTipoConteudo() == HtmlContentType.ContentType.TABLECOLUMEND) {
				// Only the first two cells of a row are placed. Example: a row with cells A, B, C
				// puts A in column one and B in column two, while C, with the count at 2, is never
				// attached.
				if (tableColumnCount == 0) {
					mLinearLayoutHtmlTag_TableColum1.addView(mTextView);
				}
				if (tableColumnCount == 1) {
					mLinearLayoutHtmlTag_TableColum2.addView(mTextView);
				}
				tableColumnCount++;
			}
		}

	}

	/**
	 * Must be set before a "mensagem segura" link is tapped; the value is handed to
	 * NovaMensagemPopup on each click.
	 */
	public void setParentForPopup(ViewGroup parentForPopup) {
		mParentForPopup = parentForPopup;
	}


    /**
     * State
     */

    @Override
    public ViewState saveState() {
        // Saves only the data, not the drawn views; a restored widget shows nothing until load()
        // draws from it.
        PrivGestorContactosViewState viewState = new PrivGestorContactosViewState();
        viewState.setContactosGestor(mDadosContactoGestor);
        return viewState;
    }

    @Override
    public void loadState(ViewState viewState) {
        // The cast assumes the state came from saveState of this class; any other ViewState type
        // throws ClassCastException. Restoring does not draw: call load() afterwards, which then
        // skips the server request when the saved data was non-null.
        PrivGestorContactosViewState privGestorContactosViewState = (PrivGestorContactosViewState) viewState;
        mDadosContactoGestor = privGestorContactosViewState.getContactosGestor();
    }

}
