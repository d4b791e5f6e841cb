package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Search bar for finding branches by a typed address or by the user's current position, reporting
 * both through an OnSearchListener. Init inflates the layout and wires the address button and the
 * keyboard's search action to the same path, which hides the soft keyboard and then calls
 * searchByAddress with the box's current text. The near-me button hides the keyboard and calls the
 * listener directly. The box's starting text from the layout is remembered, so a tap clears it
 * only while it is unchanged. A listener has to be set with setOnSearchListener for any search to
 * reach the caller.
 */
public class PubHomeAgenciasSearchbar extends RelativeLayout {
	
	//******** Members Variables ********
	public interface OnSearchListener {
		public void OnNearMeButtonClick();
		public void OnAddressSearchButtonClick(String strSearchedLocation);
	}
    protected String mInitialText;
	protected OnSearchListener mOnSearchListener = null;
	/**
	 * True while the box holds at least one character, kept up to date by the TextWatcher in init.
	 */
	protected boolean mTextExists = false;
	private boolean isGoogleServicesRunning;
	
	//******** Initialization ********
	public PubHomeAgenciasSearchbar(Context context) {
		super(context);
		init(context);
	}
	
	public PubHomeAgenciasSearchbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PubHomeAgenciasSearchbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void hideSoftInputKeyboard() {
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		// Closes the keyboard tied to the search box's window; flags 0 puts no conditions on the
		// hide.
		imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.agencias_search_box)).getWindowToken(), 0);
	}
	
	private void init(Context context) {
		isGoogleServicesRunning = Utils.isGoogleServicesRunning(this.getContext());
		
		LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout.inflate(R.layout.widget_pubhome_agencias_searchbar, this);
		
		//Set onClick para o persquisar Endereço
		findViewById(R.id.agencias_search_box_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInputKeyboard();
				searchByAddress();
			}
		});
		
		// Set onClick Listener para o botão pesquisar perto de mim...
		findViewById(R.id.agencias_searchbar_nearme_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInputKeyboard();
				if (mOnSearchListener != null) {
					mOnSearchListener.OnNearMeButtonClick();
				}
			}
		});
		
		// Adicionar funcionalidade na textbox
		final EditText searchBox = (EditText)findViewById(R.id.agencias_search_box);
		// Actualizar Searchbox quando se clica no teclado
		searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        boolean handled = false;
		        // Only the keyboard's search key starts a search; returning false for other
		        // actions leaves them to the default handling.
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		        	hideSoftInputKeyboard();
		        	searchByAddress();
		            handled = true;
		        }
		        return handled;
		    }
		});
		//Preencher propriedade mInitialText a partir do Layout inicial (XML)
		mInitialText = searchBox.getText().toString();
		
		// Limpar searchbox no clique
		searchBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears the box only while its text is still the placeholder, so a typed address
				// survives further taps.
				if(mInitialText.equals(((EditText)view).getText().toString()))
				{
					((EditText)view).setText("");
				}
			}
		});
		//Callback de alterações na Textbox
		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length()>0 && mTextExists == false) {
					mTextExists = true;
				} else if (s.length()==0 && mTextExists == true){
					mTextExists = false;
				}
			}
		});
	}
	
	private void searchByAddress() {
		String addressSearched = ((EditText)findViewById(R.id.agencias_search_box)).getText().toString();
		
		if (this.mOnSearchListener != null) {
			this.mOnSearchListener.OnAddressSearchButtonClick(addressSearched);	
		}
	}
	
	public void setLocationAddress(String mLocationAddress) {
		((EditText)findViewById(R.id.agencias_search_box)).setText(mLocationAddress);
	}

	public void setOnSearchListener(OnSearchListener mOnSearchListener) {
		this.mOnSearchListener = mOnSearchListener;
	}
}
