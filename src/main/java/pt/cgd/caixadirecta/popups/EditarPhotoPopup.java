/*
 * Popup for changing or removing the picture of a frequent-operation item. Setter methods turn on
 * and wire each button: choosing from the bank gallery popup, loading from the device, taking a
 * photo, and deleting. setImageChooser, setImageCamera and the delete button each build an
 * AddOperacoesFrequentesImagemIn from the current item's id. They then either hand the image to
 * mParentWindow and close, or upload it through sendImageToServer. setOperacaoFrequenteItemImage
 * must run before any of these paths, because each reads the item's id, and one of the show
 * overloads or setOperacaoFrequenteItemViews supplies the views that receive results.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.CameraApplicationActivity;
import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.AddOperacoesFrequentesImagemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.AddOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.AccountableOperationBaseView;
import pt.cgd.caixadirecta.views.AccountableOperationThirdStepBaseView;

public class EditarPhotoPopup extends PopupView implements Serializable
{
    public EditarPhotoPopup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // init casts getContext() to PrivateHomeActivity, so every constructor must receive that
        // activity as its context.
        init(context);
    }

    public EditarPhotoPopup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public EditarPhotoPopup(Context context)
    {
        super(context);
        init(context);
    }

    //region Atributos

    private View mThisView;

    /**
     * Each button starts with the layout's own setup and only gets its listener once its matching
     * set...Button method is called.
     */
    private Button mCarregarButton;

    private Button mCarregarCGDButton;

    private Button mTirarButton;

    private Button mApagarButton;

    /**
     * Item being edited: its id goes into every request, and whether it has an image decides if
     * the delete button shows.
     */
    private OperacaoFrequenteItemImagem mOperacaoFrequenteItemImagem;

    /**
     * Used here only to show server error messages.
     */
    private AccountableOperationBaseView mMainView;

    /**
     * When non-null, new images go to this window instead of being uploaded, and the popup closes
     * at once.
     */
    private AccountableOperationThirdStepBaseView mParentWindow;

    /**
     * Passed back to the parent's setImageCurrent so the parent knows which item view to update.
     */
    private View mParentView;

    /**
     * Set only by the first show overload and cast to TransferenciasFrequentesPopup after a
     * successful upload, so it must be that type when sendImageToServer succeeds.
     */
    private PopupView mParentViewPopup;

    //endregion

    //region Métodos privados

    private void init(Context context)
    {
        // The activity's content frame, used as the container when show attaches the popup.
        parent = (ViewGroup) ((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the tree is attached only when show calls setView.
        mThisView = inflater.inflate(R.layout.layout_photo_editar_popup, null, false);
        mTirarButton = (Button) mThisView.findViewById(R.id.photo_tirar_button);
        mCarregarButton = (Button) mThisView.findViewById(R.id.photo_carregar_button);
        mCarregarCGDButton = (Button) mThisView.findViewById(R.id.photo_carregar_cgd_button);
        mApagarButton = (Button) mThisView.findViewById(R.id.photo_apagar_button);
        // Delete stays hidden until setOperacaoFrequenteItemImage finds an existing image or
        // setApagarButton forces it visible.
        mApagarButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getFinalX(View view, int x) {
        // Centres the popup horizontally on x, clamped at the left edge: with x=300 and width 200
        // the result is 200; with x=50 it would be -50, so 0 is used.
        return (x - (view.getMeasuredWidth())/2)>0?x - (view.getMeasuredWidth())/2:0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        // Same centring and clamping as getFinalX, applied to the vertical axis with the measured
        // height.
        return (y - (view.getMeasuredHeight())/2)>0?y - (view.getMeasuredHeight())/2:0;
    }

    //endregion

    //region Métodos públicos

    public OperacaoFrequenteItemImagem getOperacaoFrequenteItemImage()
    {
        return mOperacaoFrequenteItemImagem;
    }
    
    public void setOperacaoFrequenteItemImage(OperacaoFrequenteItemImagem operacaoFrequenteItemImage)
    {
        mOperacaoFrequenteItemImagem=operacaoFrequenteItemImage;
        // The argument must be non-null; delete becomes visible only when the item already holds
        // an image.
        mApagarButton.setVisibility(operacaoFrequenteItemImage.getImagem()!=null?View.VISIBLE:View.INVISIBLE);
    }
    
    public void setCarregarCGDButton(String label)
    {
        mCarregarCGDButton.setVisibility(View.VISIBLE);

        // A null label keeps the text defined in the layout.
        if (label!=null) mCarregarCGDButton.setText(label);

        // Captured because inside the anonymous listener, this refers to the listener, not the
        // popup.
        final EditarPhotoPopup popup = this;
        mCarregarCGDButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PhotoGalleryCGDPopup photoPopup = new PhotoGalleryCGDPopup(mContext);
                int[] location = LayoutUtils.getLocationOnScreen(view);
                // The gallery popup is opened with this popup's view and the popup itself as
                // arguments.
                photoPopup.show(location[0], location[1], mThisView, popup);
            }
        });
    }
    
    public void setCarregarButton(String label)
    {
        mCarregarButton.setVisibility(View.VISIBLE);

        if (label!=null) mCarregarButton.setText(label);

        final EditarPhotoPopup popup = this;
        mCarregarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((PrivateHomeActivity) mContext).showLoading();

                // CameraApplicationActivity is started with FLAG_ACTIVITY_NEW_TASK and
                // FLAG_ACTIVITY_CLEAR_TOP; the showLoading call above is undone in hide.
                Intent intent = new Intent((PrivateHomeActivity) mContext, CameraApplicationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The live popup and the mode cannot travel in the Intent, so they are put in
                // static fields before startActivity. Mode 1 is used here and mode 2 by the
                // take-photo button.
                CameraApplicationActivity.mEditarPhotoPopup = popup;
                CameraApplicationActivity.Mode = 1;

                ((PrivateHomeActivity) mContext).startActivity(intent);
            }
        });
    }
    
    public void setTirarButton(String label)
    {
        mTirarButton.setVisibility(View.VISIBLE);

        if (label!=null) mTirarButton.setText(label);

        // Overrides the VISIBLE set above: on a device without a camera, GONE also removes the
        // button from the layout.
        mTirarButton.setVisibility(!CGDApplication.hasCamera(mContext)? View.GONE :View.VISIBLE);

        final EditarPhotoPopup popup = this;
        mTirarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((PrivateHomeActivity) mContext).showLoading();

                // The camera activity is started only when some app can handle
                // ACTION_IMAGE_CAPTURE.
                if (CGDApplication.isIntentAvailable(mContext, MediaStore.ACTION_IMAGE_CAPTURE))
                {
                    Intent intent = new Intent((PrivateHomeActivity) mContext, CameraApplicationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    CameraApplicationActivity.mEditarPhotoPopup = popup;
                    CameraApplicationActivity.Mode = 2;

                    ((PrivateHomeActivity) mContext).startActivity(intent);
                }
            }
        });
    }

    public void setTirarButton() 
    {
        setTirarButton(null);
    }

    public void setCarregarButton() 
    {
        setCarregarButton(null);
    }
    
    public void setApagarButton(String label)
    {
        if (label!=null) mApagarButton.setText(label);

        mApagarButton.setVisibility(View.VISIBLE);
        mApagarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AddOperacoesFrequentesImagemIn model = new AddOperacoesFrequentesImagemIn();
                // A null image in the request means the picture is to be removed.
                model.setImage(null);
                model.setOprFreqId(Long.valueOf(mOperacaoFrequenteItemImagem.getIdOperacao()));

                String strMessage = Literals.getLabel(mContext, "frequentOperationComponent.editar.apagar.sucesso");

                // Without a parent window the removal is sent to the server with the success flag
                // set; otherwise the parent receives the null image and the success text, and the
                // popup closes.
                if (mParentWindow ==null) {
                    sendImageToServer(model, strMessage, true);
                }
                else
                {
                    mParentWindow.setImageCurrent(mParentView, model.getImage(), strMessage);
                    close();
                }
            }
        });
    }

    public void setApagarButton()
    {
        setApagarButton(null);
    }

    public void setImageChooser(Bitmap imageBitmap)
    {
        // The bitmap is JPEG-encoded before it is stored in the request.
        byte[] byteImage = convertBitmapToByte(imageBitmap);

        String strMessage = Literals.getLabel(mContext, "frequentOperationComponent.editar.carregar.sucesso");

        AddOperacoesFrequentesImagemIn model = new AddOperacoesFrequentesImagemIn();
        model.setImage(byteImage);
        model.setOprFreqId(Long.valueOf(mOperacaoFrequenteItemImagem.getIdOperacao()));

        // The routing is the same as in the delete button: upload when no parent window is set,
        // local hand-off and close otherwise.
        if (mParentWindow ==null) {
            sendImageToServer(model, strMessage, true);
        }
        else
        {
            mParentWindow.setImageCurrent(mParentView, model.getImage(), strMessage);
            close();
        }
    }

    public void setImageCamera(Bitmap imageBitmap) {
        byte[] byteImage = convertBitmapToByte(imageBitmap);

        AddOperacoesFrequentesImagemIn model = new AddOperacoesFrequentesImagemIn();
        model.setImage(byteImage);
        model.setOprFreqId(Long.valueOf(mOperacaoFrequenteItemImagem.getIdOperacao()));

        // Only the success text key differs from setImageChooser.
        String strMessage = Literals.getLabel(mContext, "frequentOperationComponent.editar.tirar.sucesso");

        if (mParentWindow ==null) {
            sendImageToServer(model, strMessage, true);
        }
        else
        {
            mParentWindow.setImageCurrent(mParentView, model.getImage(), strMessage);
            close();
        }
    }

    public byte[] convertBitmapToByte(Bitmap imageBitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 70 on the 0–100 scale; the whole encoded image is held in memory.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        return baos.toByteArray();
    }

    public void sendImageToServer(final AddOperacoesFrequentesImagemIn in, final String sucessMessage, final boolean sucessMessageShow) {
        // The request is registered under frequentOperationsImageAddTask, and the callback removes
        // that key first.
        ViewTaskManager.launchTask(TransferenciasViewModel.addTransferenciasFrequentesImagem(in, new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.frequentOperationsImageAddTask);

                // When handleCommands yields null, every check is skipped and the popup just
                // closes.
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (outModel!=null)
                {
                    // An empty message means the call went through; messageResult must be non-null
                    // for this comparison.
                    if (outModel.getMessageResult().equals(""))
                    {
                        GenericOut auxModel = (GenericOut) outModel.getOutResult();
                        if (auxModel != null)
                        {
                            AddOperacoesFrequentesImagemOut model = (AddOperacoesFrequentesImagemOut) auxModel;

                            // When the call succeeds and the flag is set, the item is updated, the
                            // delete button is refreshed through setOperacaoFrequenteItemImage,
                            // and the parent popup gets the new image.
                            if (model.getSuccess())
                            {
                                if (sucessMessageShow)
                                {
                                    mOperacaoFrequenteItemImagem.setImagem(in.getImage());
                                    setOperacaoFrequenteItemImage(mOperacaoFrequenteItemImagem);
                                    ((TransferenciasFrequentesPopup)mParentViewPopup).setImageCurrent(mParentView, in.getImage());
                                }
                            }
                            else
                            {
                                // The server answered but reported failure, and the message is
                                // shown through the main view.
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }
                    }
                    else
                    {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }

                // Reached on every path, so the popup closes whatever the outcome.
                close();
            }
        }), ViewTaskManager.ViewTaskManagerEnum.frequentOperationsImageAddTask);
    }

    /**
     * Builds a path under the public Pictures directory in the CameraAppP2P folder and creates the
     * folder if needed. It returns null when the folder cannot be made, and also null for any
     * action other than ACTION_IMAGE_CAPTURE.
     */
    private static File getOutputMediaFile(String action){

        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "CameraAppP2P");

        if (directory.exists() || directory.mkdirs())
        {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File mediaFile = null;

            if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE))
            {
                // File name is IMG_ followed by a timestamp in the pattern yyyyMMdd_HHmmss and
                // .jpg.
                mediaFile = new File(directory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            }

            return mediaFile;

        } else{
            return null;
        }
    }

    private void close()
    {
        hide();
    }

    @Override
    public void hide() {
        // Re-allows screen orientation changes and clears the loading indicator shown by the load
        // and take buttons before the base class dismisses the popup.
        LayoutUtils.setAllowUnlockScreenOrientation(true);
        ((PrivateHomeActivity)mContext).hideLoading();
        super.hide();
    }

    /**
     * Overload for a popup parent. It leaves mParentWindow unchanged, so if a window was set
     * earlier, results still go to it rather than to the server.
     */
    public void show(int x, int y, int width, AccountableOperationBaseView mainView, View parentView, PopupView parentViewPopup) {
        mMainView = mainView;
        mParentView = parentView;
        mParentViewPopup =parentViewPopup;

        LinearLayout layout = (LinearLayout) mThisView.findViewById(R.id.photo_editar_container);
        ViewGroup.LayoutParams params= layout.getLayoutParams();
        // The container's params object is changed in place, and the new width applies when the
        // view is laid out after setView.
        params.width = width;

        super.setView(mThisView, parent, x, y);
    }

    /**
     * Setting a parent window makes every image result go to that window locally instead of being
     * uploaded.
     */
    public void show(int x, int y, int width, AccountableOperationBaseView mainView, View parentView, AccountableOperationThirdStepBaseView parentWindow) {
        mMainView = mainView;
        mParentView = parentView;
        mParentWindow = parentWindow;

        LinearLayout layout = (LinearLayout) mThisView.findViewById(R.id.photo_editar_container);
        ViewGroup.LayoutParams params= layout.getLayoutParams();
        params.width = width;

        super.setView(mThisView, parent, x, y);
    }

    /**
     * Sets the same references as the window overload of show without displaying the popup, so
     * results are routed even when the popup is not shown through show.
     */
    public void setOperacaoFrequenteItemViews(AccountableOperationBaseView mainView, View parentView, AccountableOperationThirdStepBaseView parentWindow)
    {
        mMainView = mainView;
        mParentView = parentView;
        mParentWindow = parentWindow;
    }

    //endregion
}
