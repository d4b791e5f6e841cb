/*
 * Shows a grid of the images bundled in the galleryCGD assets folder, in a popup over the
 * activity's content view, and passes a chosen image back to the popup that opened it.
 * Construction needs a PrivateHomeActivity context. It takes that activity's content view as
 * parent, inflates the layout and decodes every asset into a square bitmap for the grid adapter.
 * show records the opening popup. hideAll later casts that popup to EditarPhotoPopup to deliver
 * the bitmap, then closes both popups.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.PhotoGalleryCGDAdapter;
import pt.cgd.caixadirecta.ui.PopupView;

public class PhotoGalleryCGDPopup extends PopupView {
    private View mThisView;
    private View mParentView;
    private PopupView mParentViewPopup; //EditarPhotoPopup

    public PhotoGalleryCGDPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PhotoGalleryCGDPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoGalleryCGDPopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The parent is always the activity's content view, so show needs no parent argument; the
        // cast fails for any context that is not a PrivateHomeActivity.
        parent = (ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_photo_gallery_cgd_popup, null, true);

         initGridView();
    }


    private void initGridView(){
        AssetManager assetManager = mContext.getAssets();
        List<Bitmap> lstBitmap = new ArrayList<>();
        String assetFolder = "galleryCGD";


        try {
            // Every file in the folder is decoded, in the order the list returns them, before the
            // grid is shown.
            String[] files = assetManager.list(assetFolder);

            for (int i = 0; i < files.length; i++) {
                InputStream ims = assetManager.open(assetFolder + "/" + files[i]);
                Bitmap bmFile = BitmapFactory.decodeStream(ims);
                ims.close();
                int width =((PrivateHomeActivity) mContext).getImageWidthDefault();
                // Each image is forced into a square of the activity's default width, whatever its
                // aspect ratio. With width 200, a 400x300 asset becomes 200x200.
                bmFile = Bitmap.createScaledBitmap(bmFile,width,width,true);
                lstBitmap.add(bmFile);
            }

            PhotoGalleryCGDAdapter adapter = new PhotoGalleryCGDAdapter(lstBitmap, mContext, (ViewGroup) mThisView, this);
            GridView gv = (GridView) mThisView.findViewById(R.id.ImageGrid);
            gv.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The opening popup must be an EditarPhotoPopup set through show. The bitmap is delivered
     * first, then this popup fades out and the opening popup hides.
     */
    public void hideAll(Bitmap bitmap){
        ((EditarPhotoPopup)mParentViewPopup).setImageChooser(bitmap);
        hide();
        mParentViewPopup.hide();
    }

    @Override
    public void hide() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
        // The fixed 75 ms duration overrides whatever duration the fade-out animation resource
        // declares.
        animation.setDuration(75);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss on a later loop iteration, outside the animation callback
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopup();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);

    }

    public void show(int x, int y,View parentView,PopupView parentViewPopup) {
        mParentView = parentView;
        mParentViewPopup = parentViewPopup;
        // The opening views are recorded before attaching, so hideAll can reach the opening popup
        // once the user picks an image.
        super.setView(mThisView, parent, x, y);
    }

    @Override
    protected int getFinalX(View view, int x) {
        // Centers the grid on the x coordinate and clamps it at 0. For x=300 and width 200 this
        // gives 200; for x=50 it gives -50, which becomes 0.
        return (x - (view.getMeasuredWidth() / 2)) > 0 ? (x - (view.getMeasuredWidth() / 2)) : 0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        return (y - (view.getMeasuredHeight() / 2)) > 0 ? (y - (view.getMeasuredHeight() / 2)) : 0;
    }
}
