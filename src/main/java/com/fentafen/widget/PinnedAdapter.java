/*
 * Flattens a list of sections into list rows, where each section takes one header row followed by
 * its item rows. setSections records the flat position of each header in sectionIndexs and the
 * total in rowCount. getView uses those positions to decide whether a position is a header or an
 * item, then hands the section to dataForSection or dataForItem. sectionIndexs stays null until
 * setSections is called.
 */
package com.fentafen.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fentafen.mvc.ParseAble;

import java.util.ArrayList;
import java.util.List;

public abstract class PinnedAdapter<S extends ParseAble, E extends ParseAble> extends BaseAdapter {

	public static final int SECTION_TYPE = 0;
	public static final int DATA_TYPE = 1;

	protected Activity context;
	protected int sectionResId;// section的Id
	protected int renderResId;// 显示数据的id

	protected int rowCount = 0;
	private List<S> sections = new ArrayList<S>();// 包含数据源

	private int sectionIndexs[];

	public PinnedAdapter(Activity context, int sectionResId, int renderResId) {
		this.context = context;
		this.sectionResId = sectionResId;
		this.renderResId = renderResId;
	}

	public View getSectionView(ListView listView) {
		return context.getLayoutInflater().inflate(sectionResId, listView, false);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// A recycled view always matches its position's type, because getViewTypeCount reports two
		// types.
		if (convertView == null) {
			if (type == SECTION_TYPE)
				convertView = context.getLayoutInflater().inflate(sectionResId, null);
			else {
				convertView = context.getLayoutInflater().inflate(renderResId, null);
			}
		}
		if (type == SECTION_TYPE) {
			dataForSection(convertView, sections.get(getSectionIndexFromPosition(position)), position);
		} else {
			IndexPath indexPath = getItemIndexFromPosition(position);
			dataForItem(convertView, sections.get(indexPath.getSection()), indexPath.getRow(), position);
		}
		return convertView;
	}

	abstract public void dataForItem(View convertView, S s, int row, int position);

	abstract public void dataForSection(View convertView, S s, int position);

	@Override
	public int getCount() {
		return rowCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int type = DATA_TYPE;
		// A linear scan of header positions; any position that is not a header is an item.
		for (int index : getSectionIndexs()) {
			if (index == position) {
				type = SECTION_TYPE;
				break;
			}
		}
		return type;
	}

	public int getSectionIndexFromPosition(int position) {
		// Returns -1 when the position is not a header.
		int s = -1;
		for (int i = 0; i < getSectionIndexs().length; i++) {
			if (getSectionIndexs()[i] == position) {
				s = i;
				break;
			}
		}
		return s;
	}

	/**
	 * Example with headers at [0, 3]: position 2 lies between them, giving section 0, row 1.
	 * Position 5 matches neither pair, so the last-pair branch gives section 1, row 5-3-1=1.
	 */
	public IndexPath getItemIndexFromPosition(int position) {
		IndexPath indexs = new IndexPath();
		// With one section the loop below never runs, so the row is just position-1.
		if (getSectionIndexs().length == 1) {
			indexs.setSection(0);
			indexs.setRow(position - 1);
		}
		for (int i = 0; i < getSectionIndexs().length - 1; i++) {
			if (position > getSectionIndexs()[i] && position < getSectionIndexs()[i + 1]) {
				indexs.setSection(i);
				indexs.setRow(position - getSectionIndexs()[i] - 1);
				break;
			} else if (i == getSectionIndexs().length - 2) {
				indexs.setSection(getSectionIndexs().length - 1);
				indexs.setRow(position - getSectionIndexs()[getSectionIndexs().length - 1] - 1);
			}
		}
		return indexs;
	}

	/**
	 * 统计section中item的数量(不包括 section 本身)
	 */
	abstract public int getRowCountInSection(S s);

	public int getViewTypeCount() {
		return 2;
	}

	public void setSections(List<S> sections) {
		this.sections = sections;
		// Example: sections with 2 and 3 items give sectionIndexs [0, 3] and rowCount 7.
		this.sectionIndexs = new int[this.sections.size()];
		this.rowCount = 0;

		int c = 0;
		for (S s : sections) {
			this.getSectionIndexs()[c] = rowCount;
			rowCount++;
			// getRowCountInSection must exclude the header itself, which is counted on the line
			// above.
			rowCount += this.getRowCountInSection(s);
			// 统计section
			c++;
		}
		notifyDataSetChanged();
	}

	public List<S> getSections() {
		return sections;
	}

	public int[] getSectionIndexs() {
		return sectionIndexs;
	}

	public static class IndexPath {

		private int section;
		private int row;

		public int getSection() {
			return section;
		}

		public void setSection(int section) {
			this.section = section;
		}

		public int getRow() {
			return row;
		}

		public void setRow(int row) {
			this.row = row;
		}
	}

}
