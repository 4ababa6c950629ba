/*
 * Feeds a ListView of menu groups, one item_module row each showing the group's description, and
 * highlights one chosen row. The caller sets the highlighted position with setSelectItem. getView
 * then draws that row larger and selected, on white, with its marker icon shown, and draws every
 * other row plain.
 */
package com.velnolix.smartlijiang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.MenuGroup;

import java.util.List;

public class CustomListViewAdapter extends BaseAdapter{
	private Context context;
	private List<MenuGroup.DataBean> list;

	public CustomListViewAdapter(Context context, List<MenuGroup.DataBean> list){
		this.context = context;
		this.list = list;
	}
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
		
	}

	public long getItemId(int position) {
		return position;
	}
	/**
	 * Minus one matches no position, so no row is highlighted until setSelectItem is called.
	 */
	private int selectItem=-1;
	/**
	 * The change shows only when rows are drawn again, for example after notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@SuppressLint("ResourceAsColor")
	   public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View v = view;
		if(v==null&&list.size()!=0){
			viewHolder = new ViewHolder();
			LayoutInflater layoutIn=LayoutInflater.from(context);
			v = layoutIn.inflate(R.layout.item_module, null);
			viewHolder.itemTextView = v.findViewById(R.id.itemName);
			viewHolder.portalLinearLayout=v.findViewById(R.id.portalLinearLayout);
			viewHolder.iv_biao=v.findViewById(R.id.iv_biao);
			v.setTag(viewHolder);
		}
		else {
			// A recycled row already carries its holder as its tag, so the view lookups are not
			// repeated.
			viewHolder = (ViewHolder) v.getTag();
		}

		viewHolder.itemTextView.setText(list.get(position).getDecrp());
		// Both branches set every style, because a recycled view may come from the row that was
		// highlighted before. For example, with selectItem 2, row 2 gets text size 16 and row 5
		// gets 14.
		if(selectItem == position){
			viewHolder.itemTextView.setSelected(true);
			viewHolder.itemTextView.setPressed(true);
			viewHolder.itemTextView.setTextSize(16);
			viewHolder.iv_biao.setVisibility(View.VISIBLE);
			// Opaque white marks the selected row. The other branch uses a transparent background.
			viewHolder.portalLinearLayout.setBackgroundColor(Color.WHITE);
		}
		else {
			viewHolder.itemTextView.setTextSize(14);
			viewHolder.itemTextView.setSelected(false);
			viewHolder.itemTextView.setPressed(false);
			viewHolder.iv_biao.setVisibility(View.GONE);
			viewHolder.portalLinearLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		return v;
	}
	
	private class ViewHolder{
		private TextView itemTextView;
		private LinearLayout portalLinearLayout;
		private ImageView iv_biao;
	}
}
