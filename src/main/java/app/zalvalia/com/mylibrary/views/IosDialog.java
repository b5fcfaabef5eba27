/*
 * Bottom-anchored dialog that lists strings above a cancel row, in a ListView or a GridView chosen
 * once by the style passed to the constructor. The constructor sizes the window, finds the views
 * and installs the item click wrapper, and the setters return the dialog so they can be chained
 * before show. show copies the strings into a list the dialog owns, binds one adapter on the first
 * call and refreshes it on later calls. A tapped item reaches the caller's listener and then
 * dismisses the dialog unless setDismiss(false) was called, while the cancel row dismisses and
 * then notifies the cancel listener.
 */
package app.zalvalia.com.mylibrary.views;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IosDialog extends Dialog implements View.OnClickListener{
	public static final int IOSDIALOG_STYLE_LIST=1;
	public static final int IOSDIALOG_STYLE_GRID=2;
	private TextView tvTitle,tvCancel;
	private ListView listView;
	private GridView gridView;
	private Context context;
	/**
	 * Owned copy the adapter reads; show refills it instead of replacing it, so the bound adapter
	 * keeps seeing the current strings.
	 */
	private List<String>lists=new ArrayList<>();
	private IosListAdapter adapter;
	private int screenHeight,screenWidth;
	private CancelListener cancelListener;
	/**
	 * Defaults to dismissing on every item tap.
	 */
	private boolean isDismiss =true;
	public IosDialog(Context context, int style) {
		super(context,R.style.Ios_Dialog_Style);
		init(context,style);
	}

	private void init(Context context,int style){
		this.context =context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		setContentView(R.layout.layout_iospopupwindow);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();	
		attributes.gravity = Gravity.BOTTOM;
		// The window width is the screen width less the pixels UnitUtil.dip2px returns for 10.0.
		attributes.width = (int) (dm.widthPixels-UnitUtil.dip2px(context, 10.0F));
		getWindow().setAttributes(attributes);

		// Kept for show, which caps a long list at half of this height.
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		
		tvTitle = (TextView) findViewById(R.id.ios_title);
		tvCancel = (TextView) findViewById(R.id.ios_item);
		tvCancel.setBackgroundResource(R.drawable.selector_iosdialog_item);
		tvCancel.setText("取消");
		tvCancel.setOnClickListener(this);

		// Only the view for the given style is looked up and made visible; the other stays null,
		// which is how itemsView tells them apart.
		switch (style) {
		case IOSDIALOG_STYLE_GRID:
			gridView = (GridView) findViewById(R.id.ios_gridView);
			gridView.setVisibility(View.VISIBLE);
			break;
		case IOSDIALOG_STYLE_LIST:
			listView = (ListView) findViewById(R.id.ios_listView);
			listView.setVisibility(View.VISIBLE);
			break;
		}

		// Installs the wrapper even with no caller listener, so a tapped item still dismisses the
		// dialog. It goes on whichever of listView and gridView the style looked up.
		setOnItemClickListener(null);
		
	}

	public IosDialog setTitle(String title){
		tvTitle.setText(title);
		return this;
	}

	public IosDialog setDismiss(boolean isDismiss){
		this.isDismiss =isDismiss;
		return this;
	}

	/**
	 * Arrays.asList only wraps the array; the strings are copied into this.lists by the list
	 * overload.
	 */
	public void show(String[]datas){
		if(datas!=null)
		show(Arrays.asList(datas));
	}
	
	/**
	 * A null list does nothing, and the dialog is not shown. The first call creates IosListAdapter
	 * for whichever view is in use, and later calls only notify it, since it already reads
	 * this.lists.
	 */
	public void show(List<String>lists){
		if(lists!=null){
			this.lists.clear();
			this.lists.addAll(lists);
		if(adapter==null){
			adapter = new IosListAdapter(this.lists);
			itemsView().setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		
		// More than six items sets the view height to half the screen height, so 1920 pixels gives
		// 960.
		if(lists.size()>6){
			itemsView().getLayoutParams().height =screenHeight>>1;
		}
		super.show();
		}
	}

	// The list or the grid, whichever the style looked up.
	private AbsListView itemsView(){
		return listView!=null?listView:gridView;
	}

	/**
	 * Each call replaces the previous wrapper; null is accepted and leaves only the dismiss
	 * behaviour.
	 */
	public IosDialog setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		itemsView().setOnItemClickListener(new IosOnItemClickListener(onItemClickListener));
		return this;
	}

	public IosDialog setOnCancelListener(CancelListener cancelListener){
		this.cancelListener =cancelListener;
		return this;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, then tells the cancel listener, if there is one.
		if(v==tvCancel){
			IosDialog.this.dismiss();
			if(cancelListener!=null)
				cancelListener.onCalcel();
		}
	}

	/**
	 * Builds one text row per string, reusing recycled rows through the tag holder. The last row
	 * hides its divider and takes the bottom background, while the others take the middle one;
	 * with three items, positions 0 and 1 are middle and 2 is bottom.
	 */
	private class IosListAdapter extends BaseAdapter{
		private List<String> lists;

		public IosListAdapter(List<String> lists){
			this.lists = lists;
		}
		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public String getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler;
			if(convertView==null){
				hodler= new ViewHodler();
				convertView= View.inflate(context, R.layout.layout_item_iospopupwindow, null);
				hodler.tv= (TextView) convertView.findViewById(R.id.ios_item);
				hodler.line =convertView.findViewById(R.id.line);
				convertView.setTag(hodler);
			}else{
				hodler= (ViewHodler) convertView.getTag();
			}
			hodler.tv.setText(getItem(position));
			if(position==lists.size()-1){
				hodler.line.setVisibility(View.GONE);
				convertView.setBackgroundResource(R.drawable.selector_iosdialog_item_bottom);
			}else{
				hodler.line.setVisibility(View.VISIBLE);
				convertView.setBackgroundResource(R.drawable.selector_iosdialog_item_middle);
			}

			return convertView;
		}
		private class ViewHodler{
			private TextView tv;
			private View line;
		}
	}

	/**
	 * Builds rows exactly as IosListAdapter does.
	 */
	private class IosGridAdapter extends BaseAdapter{
		private List<String> lists;
		public IosGridAdapter(List<String> lists){
			this.lists = lists;
		}
		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public String getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler;
			if(convertView==null){
				hodler= new ViewHodler();
				convertView= View.inflate(context, R.layout.layout_item_iospopupwindow, null);
				hodler.tv= (TextView) convertView.findViewById(R.id.ios_item);
				hodler.line =convertView.findViewById(R.id.line);
				convertView.setTag(hodler);
			}else{
				hodler= (ViewHodler) convertView.getTag();
			}
			hodler.tv.setText(getItem(position));
			if(position==lists.size()-1){
				hodler.line.setVisibility(View.GONE);
				convertView.setBackgroundResource(R.drawable.selector_iosdialog_item_bottom);
			}else{
				hodler.line.setVisibility(View.VISIBLE);
				convertView.setBackgroundResource(R.drawable.selector_iosdialog_item_middle);
			}

			return convertView;
		}
		private class ViewHodler{
			private TextView tv;
			private View line;
		}
	}

	/**
	 * Runs the caller's listener before the dismiss, so the callback runs while the dialog is
	 * still showing.
	 */
	private class IosOnItemClickListener implements AdapterView.OnItemClickListener{
		private AdapterView.OnItemClickListener onItemClickListener;
		public IosOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
			this.onItemClickListener = onItemClickListener;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(onItemClickListener!=null){
				onItemClickListener.onItemClick(parent,view,position,id);
			}
			if(IosDialog.this.isDismiss)
			IosDialog.this.dismiss();
		}
	}

	/**
	 * Called after the cancel row has dismissed the dialog.
	 */
	private interface CancelListener{
		public void onCalcel();
	}

}
