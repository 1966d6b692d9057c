/*
 * Holds the ImageView that ImageAdapter stores as a view's tag for reuse.
 */
package ir.telbelio.fadak.zahra.data;

import android.widget.ImageView;

class ImageHolder {
	ImageView imageView;
}
