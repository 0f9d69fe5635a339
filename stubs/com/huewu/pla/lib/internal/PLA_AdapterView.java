// Stand-in for the PinterestLikeAdapterView (PLA) library: a plain scrolling column, only the members the app calls.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows header views, then every adapter row, then footer views in one vertical scrolling column.
 * Positions count the headers first, as in a ListView. Scrolling of the column is reported to
 * onScrollChanged, and canScrollVertically answers for the column.
 */
public class PLA_AdapterView<T extends Adapter> extends ViewGroup
{
	public interface OnItemClickListener
	{
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private ScrollView mScroller;
	private LinearLayout mColumn;
	private int mHeaderCount = 0, mFooterCount = 0;
	private T mAdapter;
	private OnItemClickListener mOnItemClickListener;

	private final DataSetObserver mObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			fillRows();
		}

		@Override
		public void onInvalidated()
		{
			fillRows();
		}
	};

	private final OnClickListener mRowClick = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int position = mColumn.indexOfChild(v);
			int row = position - mHeaderCount;
			performItemClick(v, position,
					row >= 0 && row < getCount() - mHeaderCount - mFooterCount ? mAdapter.getItemId(row) : -1);
		}
	};

	public PLA_AdapterView(Context context)
	{
		this(context, null);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mScroller = new ScrollView(context)
		{
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt)
			{
				super.onScrollChanged(l, t, oldl, oldt);
				PLA_AdapterView.this.onScrollChanged(l, t, oldl, oldt);
			}
		};
		mColumn = new LinearLayout(context);
		mColumn.setOrientation(LinearLayout.VERTICAL);
		mScroller.addView(mColumn);
		addView(mScroller);
	}

	public void addHeaderView(View v)
	{
		v.setOnClickListener(mRowClick);
		mColumn.addView(v, mHeaderCount++);
	}

	public void addFooterView(View v)
	{
		v.setOnClickListener(mRowClick);
		mColumn.addView(v);
		mFooterCount++;
	}

	public void setAdapter(T adapter)
	{
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		fillRows();
	}

	/**
	 * Rebinds every row, passing the row already at that position as the convert view, and drops
	 * rows past the adapter's count.
	 */
	private void fillRows()
	{
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		int rows = getCount() - mHeaderCount - mFooterCount;
		// Every adapter row is built here at once and stays a child of the column, whereas the
		// library's list, like ListView, creates views only for the rows on screen and recycles
		// them through getView's convert view.
		for (int i = 0; i < count; i++)
		{
			View old = i < rows ? mColumn.getChildAt(mHeaderCount + i) : null;
			View row = mAdapter.getView(i, old, mColumn);
			if (row != old)
			{
				if (old != null)
					mColumn.removeView(old);
				row.setOnClickListener(mRowClick);
				mColumn.addView(row, mHeaderCount + i);
			}
		}
		for (int i = count; i < rows; i++)
			mColumn.removeViewAt(mHeaderCount + count);
	}

	/**
	 * Headers, rows and footers together.
	 */
	public int getCount()
	{
		return mColumn.getChildCount();
	}

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		mOnItemClickListener = listener;
	}

	public boolean performItemClick(View view, int position, long id)
	{
		if (mOnItemClickListener == null)
			return false;
		mOnItemClickListener.onItemClick(this, view, position, id);
		return true;
	}

	@Override
	public boolean canScrollVertically(int direction)
	{
		return mScroller.canScrollVertically(direction);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		mScroller.measure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(mScroller.getMeasuredWidthAndState(), mScroller.getMeasuredHeightAndState());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		mScroller.layout(0, 0, r - l, b - t);
	}
}
