/*
 * Shows a picker popup listing the user's accounts and the saved frequent operations, each row
 * reporting the picked entry to an AccountSelectedListener and then closing the popup. show() must
 * run before the photo button is used, because it records the x position and the container width
 * that the photo editor reuses. setAccountLists inflates one row per item and keeps its data in a
 * ViewHolder tag. Each frequent-operation row also shows a thumbnail and a button that opens
 * EditarPhotoPopup next to it.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.AccountableOperationBaseView;

public class TransferenciasFrequentesPopup extends PopupView {

    private View mThisView;
    private AccountSelectedListener mListener;
    private AccountableOperationBaseView mMainView;
    /**
     * The x passed to show(), reused to line up the photo editor popup with this one.
     */
    int positionX;

    public interface AccountSelectedListener {
        void accountSelected(TransactionFormData transaction, String accountName);
        void frequentTransactionSelected(OperacaoFrequenteItemImagem mFrequentOperation);
    }

    public TransferenciasFrequentesPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TransferenciasFrequentesPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransferenciasFrequentesPopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mThisView = layoutInflater.inflate(R.layout.layout_transactionspicker_popup, null, false);
    }

    protected int getFinalX(View mThisView, int x) {
        return x;
    }

    protected int getFinalY(View mThisView, int y) {
        return y;
    }

    /**
     * The width always replaces the scroll container's layout width, while a height of zero or
     * less keeps the layout's own height.
     */
    public void show(ViewGroup parent, int x, int y, int width, int height, AccountableOperationBaseView freqOpView) {
        this.mMainView = freqOpView;
        this.positionX = x;
        // Let the caller specify some dimensions
        ViewGroup.LayoutParams layoutParams = ((ScrollView) mThisView.findViewById(R.id.transactions_container)).getLayoutParams();
        layoutParams.width = width;

        if (height > 0) {
            layoutParams = ((ScrollView) mThisView.findViewById(R.id.transactions_container)).getLayoutParams();
            layoutParams.height = height;
        }

        super.setView(mThisView, parent, x, y);
    }

    /**
     * A null or empty list hides both its title and its list, so a section with no entries leaves
     * no header behind.
     */
    public void setAccountLists(List<?> userList, List<?> frequentList, String frequentOperationLabel) {
        LayoutInflater layoutInflater = (LayoutInflater) mThisView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ((CGDTextView) mThisView.findViewById(R.id.frequent_operations_title)).setText(frequentOperationLabel);

        if (userList != null && userList.size() > 0) {
            inflateList((ViewGroup) mThisView.findViewById(R.id.user_accounts_list), userList, layoutInflater, R.layout.layout_transactionspicker_popup_listitem);
        } else {
            mThisView.findViewById(R.id.user_accounts_title).setVisibility(View.GONE);
            mThisView.findViewById(R.id.user_accounts_list).setVisibility(View.GONE);
        }

        if (frequentList != null && frequentList.size() > 0) {
            inflateList((ViewGroup) mThisView.findViewById(R.id.frequent_transactions_list), frequentList, layoutInflater, R.layout.layout_transactionspicker_popup_listitem_transactions);
        } else {
            mThisView.findViewById(R.id.frequent_operations_title).setVisibility(View.GONE);
            mThisView.findViewById(R.id.frequent_transactions_list).setVisibility(View.GONE);
        }
    }

    /**
     * Each item becomes a row with a ViewHolder tag. An account item yields a TransactionFormData
     * whose target is the account number. A frequent operation keeps the operation itself and gets
     * an image and a photo-edit button. An object of neither type gets an empty label and an empty
     * holder, so clicking it reports frequentTransactionSelected with null.
     */
    private void inflateList(ViewGroup listContainer, List<?> filledArray, LayoutInflater layoutInflater, int layoutItem) {
        for (Object obj : filledArray) {
            View v = layoutInflater.inflate(layoutItem, listContainer, false);
            final ViewHolder holder = new ViewHolder();
            v.setTag(holder);
            String itemName = "";
            if (obj instanceof ListaContas) {
                TransactionFormData transaction = new TransactionFormData();

                transaction.targetAccount = ((ListaContas) obj).getNumeroConta();
                holder.transactionObj = transaction;
                holder.accountName = ((ListaContas) obj).getDescricao();
                itemName = ((ListaContas) obj).getDescricao();
            } else if (obj instanceof OperacaoFrequenteItemImagem) {
                holder.frequentTransaction = (OperacaoFrequenteItemImagem) obj;
                itemName = ((OperacaoFrequenteItemImagem) obj).getDescritivoOperacao();

                final Button photoButton = (Button) v.findViewById(R.id.item_photo_editar_button);

                byte[] blob = ((OperacaoFrequenteItemImagem) obj).getImagem();
                //set image
                setImageCurrent(v, blob);

                // These finals let the click handler below reach this row's operation, its row
                // view and the popup after the loop moves on.
                final OperacaoFrequenteItemImagem currentOperacaoFrequente = holder.frequentTransaction;
               final View thisView = v;
                final TransferenciasFrequentesPopup popup = this;
                photoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All four photo source buttons are set with null listeners before the
                        // operation is attached.
                        EditarPhotoPopup editarPhotoPopup = new EditarPhotoPopup(mContext);
                        editarPhotoPopup.setCarregarButton(null);
                        editarPhotoPopup.setCarregarCGDButton(null);
                        editarPhotoPopup.setTirarButton(null);
                        editarPhotoPopup.setApagarButton(null);
                        editarPhotoPopup.setOperacaoFrequenteItemImage(currentOperacaoFrequente);

                        //get location so this popup can be positioned next to the clicked button
                        int[] location = LayoutUtils.getLocationOnScreen(photoButton);


                        // The editor takes the width the picker container was given in show().
                        ViewGroup.LayoutParams layoutParams = ((ScrollView) mThisView.findViewById(R.id.transactions_container)).getLayoutParams();
                        int imageEditWidth = layoutParams.width;

                        // The editor is placed at the picker's x and 12 pixels above the top of
                        // the clicked photo button.
                        editarPhotoPopup.show(positionX, location[1] - 12,  imageEditWidth,mMainView, thisView, popup);
                    }
                });
            }

            ((Button) v.findViewById(R.id.item_button)).setText(itemName);

            final OnClickListener onItemClick = new View.OnClickListener() {
                @Override
                public void onClick(View originalView) {
                    // A click on item_button reads the tag from the button's parent view, while a
                    // click on the row reads the row's own tag.
                    View v = (View) originalView.getParent();

                    ViewHolder holder;
                    if (originalView.getId() == R.id.item_button)
                        holder = (ViewHolder) v.getTag();
                    else
                        holder = (ViewHolder) originalView.getTag();


                    // A holder with an account transaction reports accountSelected, and any other
                    // holder reports frequentTransactionSelected. mListener must be set before the
                    // first click.
                    if (holder.transactionObj != null)
                        mListener.accountSelected(holder.transactionObj, holder.accountName);
                    else
                        mListener.frequentTransactionSelected(holder.frequentTransaction);

                    // The popup closes after every pick, whichever listener method ran.
                    dismissPopup();
                }
            };

            ((Button) v.findViewById(R.id.item_button)).setOnClickListener(onItemClick);
            v.setOnClickListener(onItemClick);

            listContainer.addView(v);
        }
    }

    /**
     * Decodes the stored image bytes, or the default drawable when there are none, then scales it
     * to a square whose side comes from the activity. mContext must be a PrivateHomeActivity.
     * Bytes that BitmapFactory cannot decode give a null bitmap, which createScaledBitmap cannot
     * scale.
     */
    public void setImageCurrent(View view, byte[] blob) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap myBitmap;
        if (blob != null && blob.length > 0) {
            // There's an image. Let's use it
            myBitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length, opts);
        } else
            // There isn't an image specified. Let's use the default image
            myBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.operacoes_pic_default, opts);

        int side = ((PrivateHomeActivity) mContext).getImageWidthDefault();

        myBitmap = Bitmap.createScaledBitmap(myBitmap, side, side, true);

        ((ImageView) view.findViewById(R.id.item_photo)).setImageBitmap(myBitmap);

    }

    public void setOnAccountSelectedListener(AccountSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Row data read back by the click handler; only the field that matches the item's type is
     * filled.
     */
    private class ViewHolder {
        public TransactionFormData transactionObj = null;
        public OperacaoFrequenteItemImagem frequentTransaction = null;
        public String accountName = null;
    }

    @Override
    protected void measureView(View view) {
        // Measures exactly to the full window width and to the window height minus the top bar.
        int widthSpec = MeasureSpec.makeMeasureSpec(LayoutUtils.getWindowWidth(getContext()), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(LayoutUtils.getWindowHeight(getContext()) - (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height), MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
    }
}
