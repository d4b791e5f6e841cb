/*
 * Shows or hides one detail frame of a mortgage credit box, choosing the first of several frame
 * ids present in its own layout instead of the single frame the parent class handles. The
 * one-argument override picks the id and the two-argument method changes visibility and stores the
 * open flag in the parent class, so isExpanded and the no-argument toggle stay in step.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pt.cgd.caixadirecta.R;

public class ExpandableViewMortgageCredits extends ExpandableView {

	public ExpandableViewMortgageCredits(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableViewMortgageCredits(Context context) {
		super(context);
	}

	/**
	 * Ids are checked in a fixed order and the first one found wins; garantia is used last without
	 * a check, so if it is absent too nothing changes.
	 */
	@Override
	public void toggleView(boolean opening) {


		if( findViewById(R.id.expandable_frame_montante) != null ){
			toggleView(opening, R.id.expandable_frame_montante);
		}
		else{
			if( findViewById(R.id.expandable_frame_contrato) != null ){
				toggleView(opening, R.id.expandable_frame_contrato);
			}
			else{
				if( findViewById(R.id.expandable_frame_prazo) != null ){
					toggleView(opening, R.id.expandable_frame_prazo);
				}
				else{
					if( findViewById(R.id.expandable_frame_prestacoes) != null ){
						toggleView(opening, R.id.expandable_frame_prestacoes);
					}
					else{
						toggleView(opening, R.id.expandable_frame_garantia);
					}
				}
			}
		}
	}

	public void toggleView(boolean opening, int id) {

		// An id not found in this view's tree leaves both the visibility and the open flag
		// untouched.
		View frameTransactionDetail = findViewById(id);

		if (frameTransactionDetail != null) {

			super.setmOpen(opening);

			if (opening == true) {
				frameTransactionDetail.setVisibility(View.VISIBLE);
			}
			else {
				frameTransactionDetail.setVisibility(View.GONE);
			}
		}
	}

}
