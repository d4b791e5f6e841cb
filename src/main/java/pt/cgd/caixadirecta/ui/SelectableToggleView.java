package pt.cgd.caixadirecta.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.R;

/**
 * Two- or three-button toggle. The selected side's button is disabled and shows white text. The
 * buttons are children looked up on the first pre-draw, so the button fields stay null until then.
 */
public class SelectableToggleView extends LinearLayout
	{
		
	public interface SelectableToggleListener
		{
		/**
		 * When the user presses one of the toggle buttons, this method will be called with the selected side.
		 * @param selected	the side that is now selected
		 */
		void OnToggle(Toggable selected);
		}
		
	/**
	 * The selectable sides of the toggle
	 */
	public enum Toggable 
		{
		LEFT, 
		RIGHT,
		CENTER
		}
	
	/**
	 * A selection made before the first draw is only recorded here. onPreDraw applies it later.
	 */
	protected Toggable mSelected = Toggable.LEFT;
	protected Button mLeftToggle;
	protected Button mRightToggle;
	protected Button mMiddleToggle;

	protected String mLeftText;
	protected String mRightText;
	protected String mMiddleText;
	
	protected SelectableToggleListener mListener = null;
	
	public SelectableToggleView(Context context) 
		{
		super(context);
		init(context);
		}

	public SelectableToggleView(Context context, AttributeSet attrs) 
		{
		super(context, attrs);
		init(context);
		}
	
	
	/**
	 * Sets the text for the left and right buttons
	 * @param leftText the text for the left button
	 * @param rightText the text for the right button
	 */
	public void setToggleOptions(String leftText, String rightText)
		{
		mLeftText = leftText;
		mRightText = rightText;

		// The buttons may not be resolved yet. The stored text is applied in onPreDraw.
		if (mLeftToggle != null) mLeftToggle.setText(leftText);
		if (mRightToggle != null) mRightToggle.setText(rightText);
		}
	
	/**
	 * Sets the text for the left, middle and right buttons
	 * @param leftText the text for the left button */
	public void setToggleOptions(String leftText, String rightText, String middleText)
		{
		mLeftText = leftText;
		mRightText = rightText;
		mMiddleText = middleText;

		if (mLeftToggle != null) mLeftToggle.setText(leftText);
		if (mRightToggle != null) mRightToggle.setText(rightText);
		if (mMiddleToggle != null) mMiddleToggle.setText(middleText);
		
		// middleText must not be null, or equals throws. An empty string hides the middle button
		// and makes the weights add up to two instead of three.
		if(middleText.equals(""))
			{
			findViewById(R.id.selectable_toggle_middle).setVisibility(View.GONE);
			setWeightSum(2.0f);
			} else
			{
			setWeightSum(3.0f);
			findViewById(R.id.selectable_toggle_middle).setVisibility(View.VISIBLE);
			}
		}

	/**
	 * Toggle the state and notify the listener
	 */
	public void toggle()
		{
		// Flips only between LEFT and RIGHT; from CENTER it goes to LEFT, and the middle button's
		// state is left unchanged. The left and right buttons must already be resolved.
		mSelected = (mSelected == Toggable.LEFT ? Toggable.RIGHT : Toggable.LEFT);
		
		if (mSelected == Toggable.LEFT)
			{
			mLeftToggle.setEnabled(false);
			mRightToggle.setEnabled(true);
			}					
		else
			{
			mLeftToggle.setEnabled(true);
			mRightToggle.setEnabled(false);
			}
				
		updateToggletextColor();
		
		if (mListener != null) 
			{
			mListener.OnToggle(mSelected);			
			}
		}
	
	/**
	 * Toggle the selected side and notify the listener
	 */
	public void toggle(final Toggable to)
		{
		// Any value other than LEFT or RIGHT selects the middle. The listener is notified every
		// time, even if the side did not change.
		if(to == Toggable.LEFT)
			{
			mLeftToggle.setEnabled(false);
			if(mMiddleToggle != null) 
				mMiddleToggle.setEnabled(true);
			mRightToggle.setEnabled(true);
			} else if(to == Toggable.RIGHT)
			{
			mLeftToggle.setEnabled(true);
			if(mMiddleToggle != null) 
				mMiddleToggle.setEnabled(true);
			mRightToggle.setEnabled(false);
			} else
			{
			mLeftToggle.setEnabled(true);
			if(mMiddleToggle != null) 
				mMiddleToggle.setEnabled(false);
			mRightToggle.setEnabled(true);
			}
			
		mSelected = to;
		
		updateToggletextColor();
		
		if (mListener != null) 
			{
			mListener.OnToggle(mSelected);			
			}
		}
	
	/**
	 * Selects left button and notifies the listener if direct is true
	 * @param direct if true the listener is notified
	 */
	public void selectLeft(boolean direct)
		{
		// The selection is recorded even before the buttons exist. In that case no state is
		// applied and no one is notified until onPreDraw runs.
		mSelected = Toggable.LEFT;

		if (mLeftToggle != null && mRightToggle != null)
			{
			mLeftToggle.setEnabled(false);
			mRightToggle.setEnabled(true);
			if(mMiddleToggle != null) 
				mMiddleToggle.setEnabled(true);
			updateToggletextColor();
			
			if (mListener != null && direct) 
				{
				mListener.OnToggle(mSelected);			
				}
			}
		}

	/**
	 * Selects right button and notifies the listener if direct is true
	 * @param direct if true the listener is notified
	 */
	public void selectRight(boolean direct)
		{
		mSelected = Toggable.RIGHT;
		
		if (mLeftToggle != null && mRightToggle != null)
			{
			mLeftToggle.setEnabled(true);
			mRightToggle.setEnabled(false);
			if(mMiddleToggle != null) 
				mMiddleToggle.setEnabled(true);
			updateToggletextColor();
			
			if (mListener != null && direct) 
				{
				mListener.OnToggle(mSelected);			
				}
			}
		}
	
	/**
	 * Selects middle button and notifies the listener if direct is true
	 * @param direct if true the listener is notified
	 */
	public void selectMiddle(boolean direct)
		{
		mSelected = Toggable.CENTER;

		// Without a middle button only the field changes. onPreDraw still colours the text to
		// match.
		if (mLeftToggle != null && mRightToggle != null && mMiddleToggle != null)
			{
			mLeftToggle.setEnabled(true);
			mRightToggle.setEnabled(true);
			mMiddleToggle.setEnabled(false);
			updateToggletextColor();
			
			if (mListener != null && direct) 
				{
				mListener.OnToggle(mSelected);			
				}
			}
		}
	
	/**
	 * Any side other than LEFT or RIGHT is treated as the middle.
	 */
	public void setSelectSide(Toggable side, boolean direct)
		{
		if(side == Toggable.LEFT)
			selectLeft(direct);
		else if(side == Toggable.RIGHT)
			selectRight(direct);
		else
			selectMiddle(direct);
		}
		
	/**
	 * Updates the toggle text colors, selected side to white and the others to grey
	 */
	private void updateToggletextColor()
		{
		if (mSelected == Toggable.LEFT)
			{
			mLeftToggle.setTextColor(Color.WHITE);
			if(mMiddleToggle != null) 
				mMiddleToggle.setTextColor(Color.parseColor("#888888"));
			mRightToggle.setTextColor(Color.parseColor("#888888"));
			}
		else if(mSelected == Toggable.RIGHT)
			{
			mLeftToggle.setTextColor(Color.parseColor("#888888"));
			mRightToggle.setTextColor(Color.WHITE);
			if(mMiddleToggle != null) 
				mMiddleToggle.setTextColor(Color.parseColor("#888888"));
			}else
			{
			mLeftToggle.setTextColor(Color.parseColor("#888888"));
			mRightToggle.setTextColor(Color.parseColor("#888888"));
			if(mMiddleToggle != null) 
				mMiddleToggle.setTextColor(Color.WHITE);
			}
		}
	
	/**
	 * Initializes the layout, make toggling buttons, set the onClicklisteners and the state.
	 * @param context this layout context
	 */
	@SuppressWarnings("deprecation")
	private void init(Context context)
		{
		// The buttons are children added after construction, so the lookup waits for the first
		// pre-draw. The listener removes itself so this runs once.
		this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
			{
				
			@Override
			public boolean onPreDraw()
				{
				SelectableToggleView.this.getViewTreeObserver().removeOnPreDrawListener(this);
				
				mLeftToggle = (Button) SelectableToggleView.this.findViewById(R.id.selectable_toggle_left);
				mRightToggle = (Button) SelectableToggleView.this.findViewById(R.id.selectable_toggle_right);
				mMiddleToggle = (Button) SelectableToggleView.this.findViewById(R.id.selectable_toggle_middle);
				
				if (mLeftToggle != null)
					{
					mLeftToggle.setText(mLeftText);
					}
				
				if (mRightToggle != null)
					{
					mRightToggle.setText(mRightText);
					}
				
				if (mMiddleToggle != null && mMiddleText != null)
					{
					mMiddleToggle.setText(mMiddleText);
					}
				
				// The left and right buttons must exist in the child layout; the middle one is
				// optional.
				mLeftToggle.setOnClickListener(getOnClickListenerLeft());
				mRightToggle.setOnClickListener(getOnClickListenerRight());
				
				if(mMiddleToggle != null) 
					mMiddleToggle.setOnClickListener(getOnClickListenerMiddle());
				
				// The stored selection is replayed with notification. A listener set before the
				// first draw therefore always gets one OnToggle, even if an earlier select call
				// passed direct as false.
				if(mSelected == Toggable.RIGHT)
					{
					selectRight(true);
					} 
				else if(mSelected == Toggable.LEFT)
					{
					selectLeft(true);
					}
				else
					selectMiddle(true);
					
				// Runs even when selectMiddle skipped its work for lack of a middle button, so the
				// colours always follow mSelected.
				updateToggletextColor();
				
				// Returning false cancels this draw pass. The next frame draws with the text and
				// selection applied.
				return false;
				}
			});
		}
	
	/**
	 * @return the onclick listener
	 */
	private OnClickListener getOnClickListener()
		{
		return new OnClickListener()
			{
						
			@Override
			public void onClick(View v) 
				{
				// A disabled button marks the current side, so clicking it does nothing.
				if (v.isEnabled())
					{
					SelectableToggleView.this.toggle();
					}
				}
			};
		}
	
	/**
	 * @return the onclick listener for the left side
	 */
	private OnClickListener getOnClickListenerLeft()
		{
		return new OnClickListener()
			{
					
			@Override
			public void onClick(View v) 
				{
				if (v.isEnabled())
					{
					SelectableToggleView.this.toggle(Toggable.LEFT);
					}
				}
			};
		}
	
	/**
	 * @return the onclick listener for the right side
	 */
	private OnClickListener getOnClickListenerRight()
		{
		return new OnClickListener()
			{
					
			@Override
			public void onClick(View v) 
				{
				if (v.isEnabled())
					{
					SelectableToggleView.this.toggle(Toggable.RIGHT);
					}
				}
			};
		}
	
	/**
	 * @return the onclick listener for the middle side
	 */
	private OnClickListener getOnClickListenerMiddle()
		{
		return new OnClickListener()
			{
					
			@Override
			public void onClick(View v) 
				{
				if (v.isEnabled())
					{
					SelectableToggleView.this.toggle(Toggable.CENTER);
					}
				}
			};
		}

	/**
	 * @param v the view in which the background will apply
	 * @param d the drawable to set
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void setBackground(View v, Drawable d)
		{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
			Log.d(getClass().getName(), "Method setBackground ---> if with empty body");
			} 
		else
			{
			Log.d(getClass().getName(), "Method setBackground ---> else with empty body");
			}
		}
	
	public SelectableToggleListener getSelectableToggleListener()
		{
		return mListener;
		}

	public void setSelectableToggleListener(SelectableToggleListener listener)
		{
		this.mListener = listener;
		}

	public Toggable getSelected()
		{
		return mSelected;
		}
	
	/**
	 * @return the selected string
	 */
	public String getSelectedCurrency()
		{
		// May return null if no text was ever set for the selected side.
		if (mSelected.equals(Toggable.LEFT))
			{
			return mLeftText;
			} else if (mSelected.equals(Toggable.RIGHT))
			{
			return mRightText;
			} else if (mSelected.equals(Toggable.CENTER))
			{
			return mMiddleText;
			} else {
			return "";
			}
		}
	
	/**
	 * @return the left button string
	 */
	public String getLeftString()
		{
		return mLeftText;
		}
	
	/**
	 * @return the right button string
	 */
	public String getRightString()
		{
		return mRightText;
		}
	
	/**
	 * @return the middle button string
	 */
	public String getMiddleString()
		{
		return mMiddleText;
		}
	}
