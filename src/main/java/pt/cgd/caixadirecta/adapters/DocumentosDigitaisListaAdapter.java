/*
 * Lists digital documents by name and issue date and opens a document as a PDF when its icon is
 * tapped. Data arrives through a constructor or setTransactions, which notifies the list; a null
 * list counts as empty. On each bind, getView attaches a new click listener that captures the
 * document at that position, so a recycled row opens the document it currently shows. A click
 * shows a loading indicator and launches a DocumentosDigitaisViewModel request under the
 * DocumentoDigitalTask key. When the request completes, the listener removes that task, opens the
 * returned document or shows a generic error, and hides the indicator.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigital;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.DocumentosDigitaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.widgets.PrivDocumentosDigitaisLista;

public class DocumentosDigitaisListaAdapter extends BaseAdapter {

	private Context mContext;
	private List<DocumentoDigital> mLista;
	
	private ViewGroup mRootView;
	
	private PrivDocumentosDigitaisLista mMainView;

	public DocumentosDigitaisListaAdapter(Context context) {
		mContext = context;
	}
	
	public DocumentosDigitaisListaAdapter(List<DocumentoDigital> lista,
			Context context,
			ViewGroup rootView,
			PrivDocumentosDigitaisLista mainView) {
		
		mLista = lista;
		mContext = context;
		mRootView = rootView;
		mMainView = mainView;
	}
	
	public DocumentosDigitaisListaAdapter(Context context,
			ViewGroup rootView,
			PrivDocumentosDigitaisLista mainView) {
		mContext = context;
		mRootView = rootView;
		mMainView = mainView;
	}

	/**
	 * Replaces the list and notifies the view, so the new documents show without a further call.
	 */
	public void setTransactions(List<DocumentoDigital> transactions)
	{
		mLista = transactions;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (mLista != null ? mLista.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (mLista != null ? mLista.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return (mLista != null ? position : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		ViewHolder holder;
		View view = convertView;

		// New rows are inflated and tagged with their holder; recycled rows reuse the tagged
		// holder, or get a new one if the tag is missing.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.widget_priv_documentos_digitais_lista_item, null);			
			holder = createViewHolder(view, position);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = createViewHolder(view, position);
			}

		}

		final DocumentoDigital documentoDigital = mLista.get(position);

		holder.nome.setText(documentoDigital.getNomeDocumento());
		// The issue date arrives as a string; SessionCache.convertStringToDate parses it, then the
		// session date format prints it.
		holder.data.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(documentoDigital.getDataEmissao())));
		
		// Set again on every bind, replacing the listener of a recycled row, because the captured
		// document differs per position.
		holder.imagePDF.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View clickedView) {
				LayoutUtils.showLoading(mContext);
				ViewTaskManager.launchTask(DocumentosDigitaisViewModel.getDocumentoDigital(documentoDigital, new ServerResponseListener() {
					
					@Override
					public void taskDone(GenericServerResponse result) {
						// The task is removed from the manager as soon as a response arrives,
						// whatever its outcome.
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DocumentoDigitalTask);
						// A non-null result from GeneralUtils.handleResponse leads to opening the
						// document; a null one leads to the generic error in the else branch.
						Object resultOut = GeneralUtils.handleResponse(result, null, mContext);
						if (resultOut != null)
						{
							// The cast relies on this request being the document fetch, whose out
							// result is a DocumentoDigitalOut.
							DocumentoDigitalOut outModel = (DocumentoDigitalOut)result.getOutResult();
							
							// Any exception while opening the PDF is shown as a blocking error
							// with the generic label instead of leaving the callback.
							try {
								
								IntentUtils.openPdf(mContext, outModel.getDocumento());
								
							} catch (Exception e) {
								GeneralUtils.showErrorMessageBlocking(
										e, 
										Literals.getLabel(mContext, "erro.generico"), 
										null,
										mContext);
							}
						}
						else
						{
							GeneralUtils.showErrorMessageBlocking( 
									mContext, 
									Literals.getLabel(mContext, "erro.generico"), 
									null);
						}
						// Runs after both branches, so the loading indicator shown on click is
						// hidden once the response has been handled.
						LayoutUtils.hideLoading(mContext);

					}
				}), ViewTaskManager.ViewTaskManagerEnum.DocumentoDigitalTask);
			}
		});

		return view;
	}

	private class ViewHolder {
		public int index;
		public CGDTextView nome;
		public CGDTextView data;
		public ImageView imagePDF;
	}
	
	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int position) {
		ViewHolder holder = new ViewHolder();
		// Records the position only when the holder is created; a recycled holder keeps its first
		// position, while binding reads the list by the position passed to getView.
		holder.index = position;
		holder.nome = (CGDTextView) v.findViewById(R.id.documentoDigital_nome);
		holder.data = (CGDTextView) v.findViewById(R.id.documentoDigital_data);
		holder.imagePDF = (ImageView) v.findViewById(R.id.documentoDigital_pdf);
		
		return holder;
	}

}
