package com.fentafen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fentafen.R;
import com.fentafen.constant.IntentConst;

/**
 * A ListView with a pullable header panel and a "load more" footer.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

	private static final int REFRESH = 0;
	private static final int NORMAL = 1;

	private LinearLayout mHeaderViewPanel = null;// 包含头视图, 头部view必须包含在内

	private View mHeaderView = null;
	private float mY = 0;
	private float mHistoricalY = 0;
	private int mHistoricalTop = 0;
	private int mInitialHeight = 0;
	private boolean mFlag = false;
	private boolean mArrowUp = false;
	private boolean mIsRefreshing = false;

	private boolean mHasMore = false;
	private LinearLayout mFooterView = null;
	private OnMoreListener mOnMoreListener = null;

	private IntentConst.HeadDisplay.Displaymode headDisplayMode = IntentConst.HeadDisplay.Displaymode.OVERLAY;

	private int headPading = 0;
	private int paddingBase = 0;

	public PullListView(Context context) {
		super(context);

		initialize();
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initialize();
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initialize();
	}

	/**
	 * INVISIBLE keeps the footer's space; setHasMore(false) uses GONE to collapse it.
	 */
	public void closeFooter() {
		for (int j = 0; j < mFooterView.getChildCount(); j++) {
			mFooterView.getChildAt(j).setVisibility(View.INVISIBLE);
		}
		footRefresh = false;
	}

	/**
	 * Resizes the header while the list is dragged at its top.
	 * 
	 * @param ev
	 *            the ongoing motion event
	 * @return the result of the dispatch event handler, false if it failed
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Resizes only while the first row is visible. The drag is halved, so with an initial
		// height of 40, a 100px pull gives 90.
		if ((ev.getAction() == MotionEvent.ACTION_MOVE) && (getFirstVisiblePosition() == 0)) {
			float deltaRawY = ev.getY() - mHistoricalY;
			int newHeight = mInitialHeight + (int) ((ev.getY() - mY) / 2);
			if (newHeight < 0) {
				newHeight = 0;
			}

			// Moves within the touch slop are ignored so taps are not treated as drags.
			if (Math.abs(mY - ev.getY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				if (deltaRawY > 0) {
					if (getChildAt(0).getTop() == 0) {
						setHeaderHeight(newHeight);
						// While the header stretches, the move becomes a cancel so the list does
						// not scroll at the same time.
						ev.setAction(MotionEvent.ACTION_CANCEL);
						mFlag = false;
					}
				} else if (deltaRawY < 0) {
					if (getChildAt(0).getTop() == 0) {
						setHeaderHeight(newHeight);
						if (getChildAt(1) != null) {
							if ((getChildAt(1).getTop() <= 1) && (mFlag == false)) {
								// When pushing back up brings the next row to the top, the move is
								// replayed once as a down, guarded by mFlag, so normal scrolling
								// resumes from this point.
								ev.setAction(MotionEvent.ACTION_DOWN);
								mFlag = true;
							}
						}
					}
				}
			}

			mHistoricalY = ev.getY();
		}

		// Exceptions from the list's own dispatch are swallowed and the touch is reported as
		// unhandled.
		try {
			return super.dispatchTouchEvent(ev);
		} catch (Exception e) {
		}
		return false;
	}

	public IntentConst.HeadDisplay.Displaymode getHeadDisplayMode() {
		return headDisplayMode;
	}

	public int getHeadPaddingTop(IntentConst.HeadDisplay.Displaymode displaymode) {
		int headPaddingTop = 0;
		switch (displaymode) {
		case OVERLAY: {
			headPaddingTop = paddingBase;
		}
			break;
		case TAB: {
			// TAB mode uses twice the base padding.
			headPaddingTop = paddingBase * 2;
		}
			break;
		}
		return headPaddingTop;
	}

	public OnMoreListener getOnMoreListener() {
		return mOnMoreListener;
	}

	/**
	 * Initializes key class instance variables and interface listeners.
	 */
	private void initialize() {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mHeaderViewPanel = new LinearLayout(this.getContext());
		mHeaderViewPanel.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// The header panel is added first, so it always occupies position 0.
		this.addHeaderView(mHeaderViewPanel);

		mFooterView = (LinearLayout) inflater.inflate(R.layout.yidu___list_footer, null);
		this.addFooterView(mFooterView);

		this.setOnScrollListener(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running shrink and records the start point and current header
			// height. mHeaderView must be set beforehand.
			mHandler.removeMessages(REFRESH);
			mHandler.removeMessages(NORMAL);

			mY = mHistoricalY = ev.getY();
			mInitialHeight = mHeaderView.getPaddingTop() - headPading;
			break;

		case MotionEvent.ACTION_MOVE:
			break;

		case MotionEvent.ACTION_UP:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private boolean footRefresh = false;

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// The adapter count includes the header and footer, so this fires when the footer
			// comes into view after scrolling stops. It fires once until footRefresh is cleared.
			if (this.getLastVisiblePosition() == (this.getAdapter().getCount() - 1)) {
				if (mHasMore && !footRefresh) {
					openFooter();
					if (mOnMoreListener != null) {
						mOnMoreListener.onMore(this);
					}
				}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Shrinks by a tenth per step, at least 1px, down to 0. For example 25 goes to 23,
			// then 21, and so on. The next value, -1, stops the chain.
			if (msg.arg1 >= 0) {
				setHeaderHeight(msg.arg1);
				int displacement = msg.arg1 / 10;
				if (displacement == 0) {
					mHandler.sendMessage(mHandler.obtainMessage(msg.what, msg.arg1 - 1, 0));
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(msg.what, msg.arg1 - displacement, 0));
				}
			}
		}
	};

	/**
	 * On release, starts shrinking the header back step by step.
	 * 
	 * @param ev
	 *            the ongoing motion event
	 * @return the result of the super touch event handler
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_MOVE:
			mHistoricalTop = getChildAt(0).getTop();
			break;

		case MotionEvent.ACTION_UP:
			if (mIsRefreshing == false) {
				if (mArrowUp) {
					// REFRESH and NORMAL animate the same way; the message type only lets a new
					// touch remove them.
					mHandler.sendMessage(mHandler.obtainMessage(REFRESH, (int) (ev.getY() - mY) / 2 + mInitialHeight, 0));
				} else if (getChildAt(0).getTop() == 0) {
					mHandler.sendMessage(mHandler.obtainMessage(NORMAL, (int) (ev.getY() - mY) / 2 + mInitialHeight, 0));
				}
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REFRESH, (int) (ev.getY() - mY) / 2 + mInitialHeight, 0));
			}

			mFlag = false;
			break;
		}

		return super.onTouchEvent(ev);
	}

	public void openFooter() {
		if (mHasMore) {
			for (int j = 0; j < mFooterView.getChildCount(); j++) {
				mFooterView.getChildAt(j).setVisibility(View.VISIBLE);
			}

			mFooterView.setVisibility(View.VISIBLE);

		}
		// Set even when there is no more data, which blocks further onMore calls until setHasMore
		// or closeFooter resets it.
		footRefresh = true;
	}

	/**
	 * Ignores clicks on the header panel and shifts the other positions by
	 * one before passing them on.
	 * 
	 * @param view
	 *            the view within the AdapterView that was clicked (this will be
	 *            a view provided by the adapter).
	 * @param position
	 *            the position of the view in the adapter.
	 * @param id
	 *            the row id of the item that was clicked.
	 * 
	 * @return A boolean value indicating whether the item click was performed
	 *         or not.
	 */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		// Clicks on the header panel are consumed. Other positions are shifted down by one so
		// listeners see adapter positions.
		return position == 0 ? true : super.performItemClick(view, position - 1, id);
	}

	public void setHasMore(boolean hasMore) {
		mHasMore = hasMore;
		if (!mHasMore) {
			for (int j = 0; j < mFooterView.getChildCount(); j++) {
				mFooterView.getChildAt(j).setVisibility(View.GONE);
			}

			mFooterView.setVisibility(View.GONE);

			footRefresh = false;
		} else {
			footRefresh = false;
		}
	}

	public void setHeadDisplayMode(IntentConst.HeadDisplay.Displaymode mode) {
		// Without a custom header view, the panel itself is padded.
		if (mHeaderView == null) {
			mHeaderView = mHeaderViewPanel;
		}

		headDisplayMode = mode;
		headPading = getHeadPaddingTop(mode);
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int headHeight) {
		// Header height is applied as top padding on top of the mode's base padding.
		int p = headPading + headHeight;
		mHeaderView.setPadding(mHeaderView.getPaddingLeft(), p, mHeaderView.getPaddingRight(), mHeaderView.getPaddingBottom());
	}

	public void setHeaderView(View headerview) {
		mHeaderView = headerview;
		mHeaderViewPanel.addView(mHeaderView);
	}

	public void setOnMoreListener(OnMoreListener onMoreListener) {
		mOnMoreListener = onMoreListener;
	}

	public void setPaddingBase(int paddingBase) {
		this.paddingBase = paddingBase;
	}

	/**
	 * Called when the list is scrolled to its end and more items may be
	 * loaded.
	 */
	public static interface OnMoreListener {

		public void onMore(PullListView listview);

	}

}
