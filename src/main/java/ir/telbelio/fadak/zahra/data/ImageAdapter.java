/*
 * Gallery adapter that shows a fixed array of drawable resource ids as thumbnails. Each
 * thumbnail's ImageView is reused through an ImageHolder stored as the view's tag.
 */
package ir.telbelio.fadak.zahra.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context context;
	private ImageView imageView;
	/**
	 * Static, so every adapter instance shares this field. It is only read within the getView call
	 * that set it.
	 */
	private static ImageHolder holder;
	int[] images;


	public ImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}


	public int getCount() {
		return this.images.length;
	}

	public Object getItem(int position) {
		return Integer.valueOf(this.images[position]);
	}

	public long getItemId(int position) {
		return 0L;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ImageHolder();
			this.imageView = new ImageView(this.context);
			this.imageView.setPadding(3, 3, 3, 3);
			convertView = this.imageView;
			holder.imageView = this.imageView;
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		
		// Image, scale type and size are set on every call, so a reused view always shows the
		// image for the current position.
		holder.imageView.setImageResource(((Integer) getItem(position)).intValue());
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Gallery.LayoutParams are in pixels: 100 wide and 150 high.
		holder.imageView.setLayoutParams(new Gallery.LayoutParams(100, 150));
		return convertView;
	}
}
