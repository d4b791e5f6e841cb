/*
 * Fragment counterpart of the activity navigation helpers, which also wires a long press on a view
 * to show a DismissOverlayView. setDismissOvelayView must have been called before the long press
 * happens, because the listener reads the field only at press time.
 */
package peltaRio.base;

import android.app.Fragment;
import android.content.Intent;
import android.support.wearable.view.DismissOverlayView;
import android.view.View;

/**
 * Generic fragment for navigation and dismiss overlay handling.
 *
 */

public class BaseFragment extends Fragment {

    /**
     * Set by setDismissOvelayView and read by the long-click listener when the press happens, not
     * when the listener is installed.
     */
    private DismissOverlayView dismissOverlayView;

    protected void navigateAndStack(Class c) {
        // getActivity() supplies the context, so this works only while the fragment is attached.
        Intent intent = new Intent(getActivity(), c);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    protected void navigateWithExtraAndStack(Class c, String extra_storage, String extra) {
        Intent intent = new Intent(getActivity(), c);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(extra_storage, extra);
        startActivity(intent);
    }

    protected void setDismissOvelayView(DismissOverlayView dismissOverlayView) {
        this.dismissOverlayView = dismissOverlayView;
    }

    protected void setDismissOverlayViewLongClickListener(View v) {

        // Returning true consumes the long press, so no regular click is delivered after it.
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissOverlayView.show();
                return true;
            }
        });
    }
}
