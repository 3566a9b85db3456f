/*
 * Feeds the sticky-header grid. Each cell shows an item's drawable loaded through
 * NativeImageLoader. Items sharing a section number share one header showing their category. Cells
 * report their measured size into mPoint, which is passed to the loader as the target size. The
 * loader can return a cached bitmap at once or deliver one later through a callback that finds the
 * cell by its tag.
 */
package com.dorletec.iconpack.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

import nlauncher.theme.a1.flatui.R;

public class StickyGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private List<GridItem> list;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Shared by every cell; it stays at 0,0 until some image view reports a measurement.
	 */
	private Point mPoint = new Point(0, 0);
	private GridView mGridView;

	public static class ViewHolder {
		public MyImageView mImageView;
	}

	public static class HeaderViewHolder {
		public TextView mTextView;
	}

	public StickyGridAdapter(Context context, List<GridItem> list,
			GridView gridView) {
		this.mContext = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
		mGridView = gridView;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			final View rowView = mInflater.inflate(R.layout.grid_item, parent,
					false);
			holder.mImageView = (MyImageView) rowView
					.findViewById(R.id.grid_item);
			rowView.setTag(holder);
			holder.mImageView
					.setOnMeasureListener(new MyImageView.OnMeasureListener() {
						public void onMeasureSize(int width, int height) {
							// Each measured cell overwrites the same point, so the last
							// measurement wins.
							mPoint.set(width, height);
						}
					});
			convertView = rowView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The resource id as a string becomes the view's tag, the key the callback searches for.
		final String url = "" + list.get(position).getResId();
		holder.mImageView.setTag(url);
		Bitmap cachedImage = NativeImageLoader.getInstance()
				.loadNativeImage(mContext, mContext.getResources(),
						mContext.getPackageName(),
						list.get(position).getResId(),
						mPoint, new NativeImageLoader.NativeImageCallBack() {
							public void onImageLoader(Bitmap bitmap, String path) {
								// Lookup by tag means a bitmap lands only on a view still tagged
								// with that path; a recycled cell retagged for another item does
								// not match.
								ImageView imageView = (ImageView) mGridView
										.findViewWithTag(path);
								if (bitmap != null && imageView != null) {
									imageView.setImageBitmap(bitmap);
								}
							}
						});
		if (cachedImage != null) {
			holder.mImageView.setImageBitmap(cachedImage);
		}
		return convertView;
	}

	/**
	 * Header ids are section numbers, so adjacent positions with equal ids are grouped under one
	 * header.
	 */
	public long getHeaderId(int position) {
		return list.get(position).getSection();
	}

	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.grid_header, parent, false);
			// The header layout's root view is itself the TextView.
			holder.mTextView = (TextView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.mTextView.setText(list.get(position).getCategory());
		return convertView;
	}
}
