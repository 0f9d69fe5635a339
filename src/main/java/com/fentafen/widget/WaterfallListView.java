/*
 * Adds a pull-down refresh header and a load-more footer to a PLA_AdapterView. dispatchTouchEvent
 * turns a drag at the list top into a header height. setHeaderHeight applies that height as a top
 * margin and flips the arrow and text when it crosses mHeaderHeight. On release, mHandler animates
 * the height step by step to full height or to 0. A release with the arrow up calls
 * startRefreshing and the listener, and the owner must then call completeRefreshing to collapse
 * the header. Reaching the bottom calls OnMoreListener once, until setHasMore rearms it.
 */
package com.fentafen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fentafen.R;
import com.fentafen.constant.IntentConst;
import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * Waterfall list with the pull-to-refresh header and load-more footer of RefreshListView. Item
 * clicks report data positions; header and footer clicks are swallowed.
 */
public class WaterfallListView extends PLA_AdapterView<ListAdapter>
{
	/**
	 * Message kinds for the header animation. REFRESH settles the header at its full height and
	 * NORMAL collapses it to 0.
	 */
	private static final int REFRESH = 0;
	private static final int NORMAL = 1;

	/**
	 * Full header height in dp, scaled by screen density.
	 */
	private static final int HEADER_HEIGHT_DP = 62;

	/**
	 * This is the header row added to the list. Its top padding comes from initialize and later
	 * from setHeadDisplayMode, while mHeaderView inside it is the part that grows and shrinks.
	 */
	private LinearLayout mHeaderContainer = null;

	private View mHeaderView = null;
	private ImageView mArrow = null;
	private TextView mText = null;

	/**
	 * mY is where the current touch went down. mHistoricalY is the y of the previous event, and
	 * the difference between the two gives the drag direction.
	 */
	private float mY = 0, mHistoricalY = 0;
	/**
	 * This is the header height when the touch began, so a pull on a header that is still open
	 * continues from its current size instead of from 0.
	 */
	private int mInitialHeight = 0;
	/**
	 * Makes the synthetic ACTION_DOWN in dispatchTouchEvent fire only once after the pull gave
	 * the gesture back to the list. It is reset on ACTION_UP.
	 */
	private boolean mFlag = false;
	/**
	 * True once the pull has passed mHeaderHeight and the arrow has been flipped.
	 */
	private boolean mArrowUp = false;
	/**
	 * startRefreshing sets this and completeRefreshing clears it. While it is true,
	 * setHeaderHeight leaves the arrow and text alone, and a release settles the header back at
	 * full height.
	 */
	private boolean mIsRefreshing = false;
	/**
	 * This is in pixels. It serves both as the pull threshold that flips the arrow and as the
	 * resting height during a refresh.
	 */
	private int mHeaderHeight = 0;

	private OnRefreshListener mListener = null;

	private TextView mFooterTextView = null;

	private OnMoreListener mOnMoreListener = null;

	/**
	 * This stays false until setHasMore(true), so no load-more request is made before the owner
	 * reports that more data exists.
	 */
	private boolean mHasMore = false;

	/**
	 * This is true from the onMore call until setHasMore, which keeps one bottom-reached state
	 * from requesting several pages.
	 */
	private boolean footRefresh = false;

	/**
	 * The unit of top padding for the header modes. getHeadPaddingTop multiplies it by the mode.
	 */
	private int paddingBase = 0;

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			int limit = msg.what == REFRESH ? mHeaderHeight : 0;

			// Example for REFRESH with a limit of 186 from arg1 300: the first step is
			// (300-186)/10 = 11, then 10, and so on. Near the end the step is 1, and the last
			// height set is 186. At 185 the message stops. For NORMAL the last height set is 0,
			// which hides the header.
			if (msg.arg1 >= limit)
			{
				setHeaderHeight(msg.arg1);

				// Steps of a tenth of the distance left, at least 1, so the height reaches limit.
				int displacement = Math.max((msg.arg1 - limit) / 10, 1);
				// There is no delay, so steps run back to back on the main looper. The next
				// ACTION_DOWN removes the pending message, which stops the animation mid-way.
				mHandler.sendMessage(mHandler.obtainMessage(msg.what,
						msg.arg1 - displacement, 0));
			}
		}
	};

	/**
	 * Every constructor runs initialize, so the header and footer exist before any touch or
	 * adapter call.
	 */
	public WaterfallListView(Context context)
	{
		super(context);
		initialize();
	}

	public WaterfallListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}

	public WaterfallListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * Restores the arrow and animates the header from full height down to 0.
	 */
	public void completeRefreshing()
	{
		mArrow.setVisibility(View.VISIBLE);
		mHandler.sendMessage(mHandler.obtainMessage(NORMAL, mHeaderHeight, 0));
		// This is cleared after the collapse is posted, but before its first step runs.
		// setHeaderHeight therefore sees no refresh, and because mArrowUp is still true from the
		// pull, the arrow and text turn back once the height drops below mHeaderHeight.
		mIsRefreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running header animation and records the start point and
			// the current header height for the pull.
			mHandler.removeMessages(REFRESH);
			mHandler.removeMessages(NORMAL);
			mY = mHistoricalY = ev.getY();
			// setHeaderHeight stores topMargin as height minus mHeaderHeight, so adding
			// mHeaderHeight back recovers the visible height. A GONE header counts as 0.
			mInitialHeight = mHeaderView.getVisibility() == View.VISIBLE
					? ((LinearLayout.LayoutParams) mHeaderView.getLayoutParams()).topMargin + mHeaderHeight : 0;
			break;

		case MotionEvent.ACTION_MOVE:
			// Pulling only resizes the header while the list is at its top. The height is half
			// the finger travel since ACTION_DOWN, added to the header height at that moment.
			if (!canScrollVertically(-1))
			{
				float direction = ev.getY() - mHistoricalY;
				// The int cast applies to the travel before the division. Example: down at y 10,
				// now at y 400, with a closed header: 390/2 + 0 = 195 px.
				int height = (int) (ev.getY() - mY) / 2 + mInitialHeight;

				if (height < 0)
					height = 0;

				// Moves within the touch slop of the start point leave the header and the event
				// untouched, so taps and small jitters still reach the column.
				if (Math.abs(mY - ev.getY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				{
					if (direction > 0 || height > 0)
					{
						// The event becomes a cancel so the column does not also scroll.
						setHeaderHeight(height);
						ev.setAction(MotionEvent.ACTION_CANCEL);
						mFlag = false;
					}
					else if (direction < 0 && !mFlag)
					{
						// The header is closed and the finger pushes up: one ACTION_DOWN lets
						// the column start tracking a normal scroll from here.
						ev.setAction(MotionEvent.ACTION_DOWN);
						mFlag = true;
					}
				}
			}
			// This is updated on every move, so direction always compares with the previous event
			// and not with the start.
			mHistoricalY = ev.getY();
			break;

		case MotionEvent.ACTION_UP:
			// On release, a pull past the threshold starts a refresh and settles at full height. A
			// shorter pull collapses to 0. While a refresh is already running, the header returns
			// to full height.
			int height = (int) (ev.getY() - mY) / 2 + mInitialHeight;
			if (!mIsRefreshing)
				if (mArrowUp)
				{
					startRefreshing();
					mHandler.sendMessage(mHandler.obtainMessage(REFRESH, height, 0));
				}
				else
				{
					// A release away from the list top posts nothing and leaves the header as it
					// is.
					if (!canScrollVertically(-1))
						mHandler.sendMessage(mHandler.obtainMessage(NORMAL, height, 0));
				}
			else
				mHandler.sendMessage(mHandler.obtainMessage(REFRESH, height, 0));

			mFlag = false;
			break;
		}

		// The base class receives the event after the rewrites above, which may turn it into a
		// cancel or a synthetic down.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * OVERLAY uses paddingBase and TAB uses twice that. Other modes get 0. Call setPaddingBase
	 * before setHeadDisplayMode, or the padding is computed from 0.
	 */
	protected int getHeadPaddingTop(IntentConst.HeadDisplay.Displaymode headDisplayMode)
	{
		switch (headDisplayMode)
		{
		case OVERLAY:
			return paddingBase;
		case TAB:
			return paddingBase * 2;
		default:
			return 0;
		}
	}

	private void initialize()
	{
		// HEADER_HEIGHT_DP is scaled by this density: 62 dp gives 62 px at density 1.0 and 186 px
		// at 3.0.
		final float scale = getContext().getResources()
				.getDisplayMetrics().density;

		LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());

		mHeaderContainer = (LinearLayout) mLayoutInflater.inflate(
				R.layout.yidu___list_header, null);
		// This top padding is 96 raw pixels, not scaled by density, and it stays until
		// setHeadDisplayMode replaces it.
		mHeaderContainer.setPadding(0, 96, 0, 0);
		mHeaderView = mHeaderContainer.findViewById(R.id.refreshable_list_header);
		mArrow = (ImageView) mHeaderContainer.findViewById(R.id.refreshable_list_arrow);
		mText = (TextView) mHeaderContainer.findViewById(R.id.refreshable_list_text);
		// The header is added before the footer, so it is position 0 and the footer is the last
		// position, which is what performItemClick relies on.
		addHeaderView(mHeaderContainer);
		// The header view's top margin is height - mHeaderHeight, so setHeaderHeight(0) hides it
		// completely.
		mHeaderHeight = (int) (HEADER_HEIGHT_DP * scale);
		setHeaderHeight(0);

		LinearLayout mFooterView = (LinearLayout) mLayoutInflater.inflate(
				R.layout.yidu___list_footer, null);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.refreshable_list_text);
		addFooterView(mFooterView);
	}

	/**
	 * The base reports each scroll of the column here. At the bottom the footer is visible, and
	 * footRefresh blocks repeat calls until setHasMore clears it.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// canScrollVertically(1) being false means the column cannot move further down, so the
		// footer row is on screen.
		if (!canScrollVertically(1) && mHasMore && !footRefresh)
		{
			// The flag is set before the listener runs, so scroll events during onMore cannot
			// request again. Only setHasMore clears it.
			footRefresh = true;
			if (mOnMoreListener != null)
				mOnMoreListener.onMore(this);
		}
	}

	@Override
	public boolean performItemClick(View view, int position, long id)
	{
		// Position 0 is the header row and the last position is the footer row. Both are
		// swallowed, and other positions are shifted down by one to match the data index.
		if (position != 0 && position != getCount() - 1)
			return super.performItemClick(view, position - 1, id);
		else
			return true;
	}

	private void rotateArrow()
	{
		// Draws the current image rotated 180 degrees into a new bitmap, so every call flips the
		// arrow. The drawable needs a positive intrinsic size, or Bitmap.createBitmap throws.
		Drawable mDrawable = mArrow.getDrawable();

		Bitmap mBitmap = Bitmap.createBitmap(mDrawable.getIntrinsicWidth(),
				mDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

		Canvas mCanvas = new Canvas(mBitmap);

		mCanvas.save();
		mCanvas.rotate(180, mCanvas.getWidth() / 2.0F, mCanvas.getHeight() / 2.0F);
		mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
				mDrawable.getIntrinsicHeight());
		mDrawable.draw(mCanvas);
		mCanvas.restore();

		mArrow.setImageBitmap(mBitmap);
	}

	public void setHasMore(boolean mHasMore)
	{
		this.mHasMore = mHasMore;
		// Clearing footRefresh here rearms loading. If mHasMore is true, the next scroll at the
		// bottom calls onMore again.
		footRefresh = false;
		mFooterTextView.setText(mHasMore ? "加载更多中..." : "没有更多了。");
	}

	public void setHeadDisplayMode(IntentConst.HeadDisplay.Displaymode headDisplayMode)
	{
		// Only the top padding depends on the mode. Left, right and bottom copy the list's own
		// padding.
		this.mHeaderContainer.setPadding(getPaddingLeft(),
				getHeadPaddingTop(headDisplayMode),
				getPaddingRight(), getPaddingBottom());
	}

	private void setHeaderHeight(int height)
	{
		// Heights of 1 or less hide the header.
		mHeaderView.setVisibility(height <= 1 ? View.GONE : View.VISIBLE);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();

		if (lp == null)
		{
			lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// With an mHeaderHeight of 186, height 0 gives a margin of -186, hiding the header above
		// the row. Height 186 gives 0, showing all of it. Height 250 gives +64, which adds space
		// above it.
		lp.topMargin = -mHeaderHeight + height;

		mHeaderView.setLayoutParams(lp);

		// Arrow and text change only when the height crosses mHeaderHeight, and never during a
		// refresh.
		if (!mIsRefreshing)
			if (height > mHeaderHeight && !mArrowUp)
			{
				mArrow.startAnimation(AnimationUtils.loadAnimation(getContext(),
						R.anim.yd___rotate_));
				mText.setText("松开以刷新...");
				rotateArrow();
				mArrowUp = true;
			}
			else if (height < mHeaderHeight && mArrowUp)
			{
				mArrow.startAnimation(AnimationUtils.loadAnimation(getContext(),
						R.anim.yd___rotate_));
				mText.setText("下拉可以刷新");
				rotateArrow();
				mArrowUp = false;
			}
	}

	public void setOnMoreListener(OnMoreListener l)
	{
		mOnMoreListener = l;
	}

	public void setOnRefreshListener(OnRefreshListener l)
	{
		mListener = l;
	}

	public void setPaddingBase(int paddingBase)
	{
		this.paddingBase = paddingBase;
	}

	private void startRefreshing()
	{
		// The arrow is hidden only while refreshing. completeRefreshing makes it visible again.
		mArrow.setVisibility(View.INVISIBLE);
		mText.setText("正在刷新中...");
		// The refreshing flag is set before the listener runs, so a listener that calls
		// completeRefreshing at once leaves a consistent state.
		mIsRefreshing = true;

		if (mListener != null)
			mListener.onRefresh(this);
	}

	/**
	 * This is called from onScrollChanged when the bottom is reached while mHasMore is true.
	 * Answer it with setHasMore.
	 */
	public interface OnMoreListener
	{
		public void onMore(WaterfallListView listView);
	}

	/**
	 * This is called from startRefreshing on release past the threshold. Answer it with
	 * completeRefreshing.
	 */
	public interface OnRefreshListener
	{
		public void onRefresh(WaterfallListView listView);
	}
}
