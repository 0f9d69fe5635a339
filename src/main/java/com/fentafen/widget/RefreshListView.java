/*
 * A ListView with a pull-down refresh header, a load-more footer and an optional pinned section
 * header drawn over the rows. A touch-down seen in onInterceptTouchEvent records the start point
 * and the header height. dispatchTouchEvent then resizes the header to follow the drag, and
 * setHeaderHeight turns the arrow and changes the text as the height crosses mHeaderHeight. On
 * release, onTouchEvent either starts a refresh or lets mHandler shrink the header step by step,
 * and the OnRefreshListener must later call completeRefreshing to collapse it. Stopping with the
 * footer in view asks OnMoreListener for more rows, and setHasMore re-arms that request.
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
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.R;
import com.fentafen.constant.IntentConst;
import com.fentafen.mvc.ParseAble;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener
{
	/**
	 * Message codes for mHandler: REFRESH settles the header at mHeaderHeight, and NORMAL shrinks
	 * it to 0.
	 */
	private static final int REFRESH = 0;
	private static final int NORMAL = 1;

	/**
	 * Full header height and pull threshold in dp; initialize turns it into pixels, e.g. 124 px at
	 * density 2.0.
	 */
	private static final int HEADER_HEIGHT_DP = 62;

	private LinearLayout mHeaderContainer = null;

	private View mHeaderView = null;
	private ImageView mArrow = null;
	private TextView mText = null;

	/**
	 * mY is the touch-down Y and the base of every height calculation; mHistoricalY is the Y of
	 * the last move and only gives the drag direction.
	 */
	private float mY = 0, mHistoricalY = 0;
	private int mHistoricalTop = 0;
	/**
	 * Visible header height when the gesture began, so a drag that starts with the header already
	 * open continues from that height.
	 */
	private int mInitialHeight = 0;
	/**
	 * Set once a push-up has been turned into a new ACTION_DOWN, so this happens at most once per
	 * gesture; cleared on release and on pull-down.
	 */
	private boolean mFlag = false;
	private boolean mArrowUp = false;
	private boolean mIsRefreshing = false;
	private int mHeaderHeight = 0;

	private OnRefreshListener mListener = null;
	private IntentConst.HeadDisplay.Displaymode headDisplayMode = IntentConst.HeadDisplay.Displaymode.OVERLAY;

	private LinearLayout mFooterView = null;

	private TextView mFooterTextView = null;

	private OnMoreListener mOnMoreListener = null;

	/**
	 * Set by setHasMore; onScrollStateChanged asks for more rows only while this is true.
	 */
	private boolean mHasMore = false;

	/**
	 * Animates the header: each message applies the height in arg1, then posts the next one moved
	 * a tenth of the way to the limit, at least 1 px. E.g. REFRESH with limit 124 and arg1 224
	 * runs 224, 214, 205, …, steps by 1 once within 10 px, and stops after 124 because the next
	 * value, 123, is below the limit. A message that already starts below the limit does nothing.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			int limit = 0;

			switch (msg.what)
			{
			case REFRESH:
				limit = mHeaderHeight;
				break;

			case NORMAL:
				limit = 0;
				break;
			}

			if (msg.arg1 >= limit)
			{
				setHeaderHeight(msg.arg1);

				int displacement = (msg.arg1 - limit) / 10;

				if (displacement == 0)
					// Prevent the initial height from converging at n > limit.
					mHandler.sendMessage(mHandler.obtainMessage(msg.what,
							msg.arg1 - 1, 0));
				else
					mHandler.sendMessage(mHandler.obtainMessage(msg.what,
							msg.arg1 - displacement, 0));
			}
		}
	};

	public RefreshListView(Context context)
	{
		super(context);
		initialize();
	}

	public RefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * Clears the loading flag so the footer can ask again; the text and mHasMore stay as they are.
	 */
	public void closeFooter()
	{
		footRefresh = false;
	}

	/**
	 * Call when a refresh ends: shows the arrow again and shrinks the header from mHeaderHeight to
	 * 0 through mHandler.
	 */
	public void completeRefreshing()
	{
		mArrow.setVisibility(View.VISIBLE);
		mHandler.sendMessage(mHandler.obtainMessage(NORMAL, mHeaderHeight, 0));
		mIsRefreshing = false;
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// The pinned section view is not a child of the list, so it is drawn here, after the rows,
		// to stay on top of them.
		super.dispatchDraw(canvas);
		if (sectionView != null && isSectionViewShow)
			drawChild(canvas, sectionView, getDrawingTime());
	}

	/**
	 * While the first row is visible, move events resize the header before the list sees them.
	 * height is half the distance dragged since touch-down plus the starting height, floored at 0;
	 * e.g. a 200 px drag with a closed header gives 100. Nothing changes until the drag passes the
	 * touch slop.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& getFirstVisiblePosition() == 0)
		{
			float direction = ev.getY() - mHistoricalY;
			int height = (int) (ev.getY() - mY) / 2 + mInitialHeight;

			if (height < 0)
				height = 0;

			float deltaY = Math.abs(mY - ev.getY());
			ViewConfiguration config = ViewConfiguration.get(getContext());

			if (deltaY > config.getScaledTouchSlop())
				if (direction > 0)
				{
					// Pulling down at the top of the list grows the header, and the event is made
					// a cancel so the list does not scroll as well.
					if (getChildAt(0).getTop() == 0)
					{
						setHeaderHeight(height);
						ev.setAction(MotionEvent.ACTION_CANCEL);
						mFlag = false;
					}
				}
				else if (direction < 0)
				{
					if (getChildAt(0).getTop() == 0)
					{
						setHeaderHeight(height);

						// Pushing up: once the second child's top reaches 1 px or less, the event
						// becomes a new ACTION_DOWN so the list starts scrolling from here.
						if (getChildAt(1) != null)
							if (getChildAt(1).getTop() <= 1 && !mFlag)
							{
								ev.setAction(MotionEvent.ACTION_DOWN);
								mFlag = true;
							}
					}
				}

			mHistoricalY = ev.getY();
		}

		boolean result = false;

		// Exceptions from the list's own dispatch are swallowed, and the event is then reported as
		// not handled.
		try
		{
			result = super.dispatchTouchEvent(ev);
		}
		catch (Exception e)
		{
		}

		return result;
	}

	public IntentConst.HeadDisplay.Displaymode getHeadDisplayMode()
	{
		return headDisplayMode;
	}

	/**
	 * paddingBase for OVERLAY, twice that for TAB, and 0 for any other mode.
	 */
	protected int getHeadPaddingTop(IntentConst.HeadDisplay.Displaymode headDisplayMode)
	{
		int top = 0;
		switch (headDisplayMode)
		{
		case OVERLAY:
			top = paddingBase;
			break;
		case TAB:
			top = paddingBase * 2;
			break;
		default:
			break;
		}
		return top;
	}

	private void initialize()
	{
		final float scale = getContext().getResources()
				.getDisplayMetrics().density;

		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mHeaderContainer = (LinearLayout) mLayoutInflater.inflate(
				R.layout.yidu___list_header, null);
		// Fixed pixels, not scaled by density; a later setHeadDisplayMode call replaces this
		// padding.
		mHeaderContainer.setPadding(0, 96, 0, 0);
		mHeaderView = mHeaderContainer.findViewById(R.id.refreshable_list_header);
		mArrow = (ImageView) mHeaderContainer.findViewById(R.id.refreshable_list_arrow);
		mText = (TextView) mHeaderContainer.findViewById(R.id.refreshable_list_text);
		addHeaderView(mHeaderContainer);
		mHeaderHeight = (int) (HEADER_HEIGHT_DP * scale);
		// Starts hidden: height 0 gives a top margin of -mHeaderHeight and makes the header GONE.
		setHeaderHeight(0);

		mFooterView = (LinearLayout) mLayoutInflater.inflate(
				R.layout.yidu___list_footer, null);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.refreshable_list_text);
		addFooterView(mFooterView);

		// The list listens to its own scrolling for the footer and the pinned section; another
		// setOnScrollListener call would replace this and stop both.
		setOnScrollListener(this);
	}

	/**
	 * On touch-down, stops any running header animation and records where the gesture and the
	 * header height start; the event still reaches the list.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mHandler.removeMessages(REFRESH);
			mHandler.removeMessages(NORMAL);

			mY = mHistoricalY = ev.getY();

			if (mHeaderContainer.getLayoutParams() != null)
				mInitialHeight = ((LinearLayout.LayoutParams) mHeaderView.getLayoutParams()).topMargin + mHeaderHeight;

			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measured with the list's own specs so that checkSectionViewState and setHeaderHeight can
		// lay it out at full size.
		if (sectionView != null)
		{
			measureChild(sectionView, widthMeasureSpec, heightMeasureSpec);
			sectionViewWidth = sectionView.getMeasuredWidth();
			sectionViewHeight = sectionView.getMeasuredHeight();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		if (sectionView != null)
			checkSectionViewState();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// getAdapter() includes the header and the footer, so count - 1 is the footer: the load
		// runs when scrolling stops with the footer showing.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getAdapter().getCount() - 1)
		{
			// footRefresh blocks repeat calls until setHasMore or closeFooter clears it.
			if (mHasMore && !footRefresh)
			{
				footRefresh = true;
				if (mOnMoreListener != null)
					mOnMoreListener.onMore(this);
			}
		}
	}

	/**
	 * Unit for the header's top padding; it is read only when setHeadDisplayMode runs.
	 */
	private int paddingBase = 0;

	private int headPading = 0;

	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		// Past the threshold with no refresh running: start one and settle at mHeaderHeight. Below
		// the threshold: shrink to 0, but only with the list at its top. During a refresh: settle
		// at mHeaderHeight again. The start height uses dispatchTouchEvent's formula.
		case MotionEvent.ACTION_UP:
			if (!mIsRefreshing)
				if (mArrowUp)
				{
					startRefreshing();

					mHandler.sendMessage(mHandler.obtainMessage(REFRESH,
							(int) (ev.getY() - mY) / 2 + mInitialHeight, 0));
				}
				else
				{
					if (getChildAt(0).getTop() == 0)
						mHandler.sendMessage(mHandler.obtainMessage(NORMAL,
								(int) (ev.getY() - mY) / 2 + mInitialHeight, 0));
				}
			else
				mHandler.sendMessage(mHandler.obtainMessage(REFRESH,
						(int) (ev.getY() - mY) / 2 + mInitialHeight, 0));

			mFlag = false;

			break;

		case MotionEvent.ACTION_MOVE:
			mHistoricalTop = getChildAt(0).getTop();
			break;
		case MotionEvent.ACTION_CANCEL:

			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Position 0 is the refresh header and the last position is the footer, so clicks on them are
	 * consumed. Other positions pass on less one, so listeners get the index in the data adapter.
	 */
	public boolean performItemClick(View view, int position, long id)
	{
		if (position != 0 && position != getAdapter().getCount() - 1)
			return super.performItemClick(view, position - 1, id);
		else
			return true;
	}

	/**
	 * Flips the arrow for good by drawing its current image, turned 180° about its centre, into a
	 * new bitmap; a second call flips it back. The drawable needs a positive intrinsic size,
	 * because Bitmap.createBitmap rejects 0.
	 */
	private void rotateArrow()
	{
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

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// A PinnedAdapter also supplies the pinned view, and the new layout pass lets onMeasure
		// size it.
		if (adapter instanceof PinnedAdapter)
		{
			this.adapter = (PinnedAdapter<ParseAble, ParseAble>) adapter;
			this.sectionView = this.adapter.getSectionView(this);
			this.requestLayout();
		}
		super.setAdapter(adapter);
	}

	/**
	 * Either way footRefresh is cleared so the next stop at the footer can ask again; the footer
	 * text tells whether more is loading.
	 */
	public void setHasMore(boolean mHasMore)
	{
		this.mHasMore = mHasMore;
		if (!this.mHasMore)
		{
			mFooterTextView.setText("没有更多了。");
			footRefresh = false;
		}
		else
		{
			footRefresh = false;
			mFooterTextView.setText("加载更多中...");
		}
	}

	/**
	 * Call setPaddingBase first, because the padding is computed here once from the current
	 * paddingBase.
	 */
	public void setHeadDisplayMode(IntentConst.HeadDisplay.Displaymode headDisplayMode)
	{
		this.headDisplayMode = headDisplayMode;
		this.headPading = getHeadPaddingTop(headDisplayMode);
		this.mHeaderContainer.setPadding(getPaddingLeft(),
				this.headPading,
				getPaddingRight(), getPaddingBottom());
	}

	/**
	 * Shows height pixels of the header by setting its top margin to height - mHeaderHeight; e.g.
	 * 50 with a 124 px header gives -74. At 1 px or less the header goes GONE and the pinned view
	 * moves back to the top.
	 */
	private void setHeaderHeight(int height)
	{
		if (height <= 1)
		{
			mHeaderView.setVisibility(View.GONE);
			if (sectionView != null)
				sectionView.layout(0, 0, sectionViewWidth, sectionViewHeight);
		}
		else
		{
			mHeaderView.setVisibility(View.VISIBLE);
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();

		if (lp == null)
		{
			lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		lp.topMargin = -mHeaderHeight + height;

		mHeaderView.setLayoutParams(lp);

		// Outside a refresh, the arrow flips only when the height crosses mHeaderHeight against
		// the mArrowUp state, so it flips once per crossing; a height equal to mHeaderHeight
		// changes nothing.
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

	/**
	 * Marks a refresh as running, which keeps the header open at mHeaderHeight on release until
	 * completeRefreshing is called.
	 */
	private void startRefreshing()
	{
		mArrow.setVisibility(View.INVISIBLE);
		mText.setText("正在刷新中...");
		mIsRefreshing = true;

		if (mListener != null)
			mListener.onRefresh(this);
	}

	public interface OnMoreListener
	{
		public void onMore(ListView listView);
	}

	public interface OnRefreshListener
	{
		public void onRefresh(RefreshListView listView);
	}

	/**
	 * currentSection indexes adapter.getSectionIndexs(), whose entries are the data positions
	 * where sections start; the width and height come from onMeasure.
	 */
	private View sectionView;
	private int currentSection = 0;
	private int sectionViewWidth;
	private int sectionViewHeight;
	@SuppressWarnings("rawtypes")
	private PinnedAdapter<ParseAble, ParseAble> adapter;
	private boolean isSectionMove = false;
	private boolean isSectionViewShow = false;

	/**
	 * Keeps the pinned view on the section of the first visible row, where childPosition leaves
	 * out the refresh header. When the next section starts at childPosition, it advances one
	 * section; when the current section starts at childPosition + 1, it steps back one and hides
	 * below the first. E.g. sections at 0, 5 and 12 with first visible position 6 give
	 * childPosition 5, so section 0 becomes 1.
	 */
	private void checkSectionViewState()
	{
		if (adapter == null
				|| adapter.getSections() == null
				|| adapter.getSections().size() == 0)
		{
			return;
		}
		int childPosition = this.getFirstVisiblePosition() - 1;
		int current =
				adapter.getSectionIndexs()[currentSection];// 当前的头菜单的
															// index/当前的section
		int nextSection = -1;
		if (currentSection + 1 < adapter.getSectionIndexs().length)
		{
			nextSection = adapter.getSectionIndexs()[currentSection + 1];
		}

		isSectionMove = false;
		isSectionViewShow = true;
		if (currentSection == -1)
		{
			isSectionViewShow = false;
		}

		// 如果菜单第一，获取第一个
		if (current == 0)
		{
			adapter.dataForSection(sectionView,
					adapter.getSections().get(currentSection), 0);
			if (sectionView.getTop() != 0)
			{
				sectionView.layout(0, 0, sectionViewWidth, sectionViewHeight);
			}
		}

		// 检测下一个菜单是否冲了
		if (nextSection > -1)
		{
			if (nextSection == childPosition)
			{
				currentSection++;
				adapter.dataForSection(sectionView, adapter
						.getSections().get(currentSection), 0);
				if (sectionView.getTop() != 0)
				{
					sectionView
							.layout(0, 0, sectionViewWidth, sectionViewHeight);
				}

			}
		}
		// The next section's row is directly under the first visible row, so it pushes the pinned
		// view.
		if (nextSection == childPosition + 1)
		{
			isSectionMove = true;
		}

		// 检测上一个菜单是否冲了
		if (current == childPosition + 1)
		{
			currentSection--;
			if (currentSection < 0)
			{
				currentSection = 0;
				isSectionViewShow = false;
			}
			adapter.dataForSection(sectionView,
					adapter.getSections().get(currentSection), 0);
			isSectionMove = true;
		}

		// Raises the pinned view by the amount the first row's bottom falls short of its height;
		// e.g. height 40 and bottom 25 place it from -15 to 25.
		if (isSectionMove)
		{
			View firstView = getChildAt(0);
			int bottom = firstView.getBottom();
			int headerHeight = sectionView.getHeight();
			int top = 0;
			if (bottom < headerHeight)
			{
				top = bottom - headerHeight;
			}
			if (sectionView.getTop() != top)
				sectionView.layout(0, top, sectionViewWidth, sectionViewHeight
						+ top);
		}
	}

	/**
	 * True while a load-more request is pending; set in onScrollStateChanged.
	 */
	private boolean footRefresh = false;
}
