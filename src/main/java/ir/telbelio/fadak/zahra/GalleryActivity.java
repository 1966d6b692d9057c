/*
 * Shows a strip of twelve fixed drawables with a large view of the chosen one, under a title from
 * the "title" extra set in the mitra font. setupGallery binds the views, gives ImageAdapter the
 * same imageIds array, and registers a GalleryItemSelectedListener that receives this activity.
 * highlightSelected and showImage are package-visible for use from outside this class.
 */
package ir.telbelio.fadak.zahra;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.data.ImageAdapter;

public class GalleryActivity extends Activity {

    private Gallery gallery;
    private ImageView selectedImage;    
    int selectedPosition = 0;
    private ImageAdapter imageAdapter;    
    String title;
    /**
     * Gallery positions index this array directly in showImage, so the adapter and showImage must
     * keep using the same array in the same order.
     */
    private int[] imageIds = {                     
            R.drawable.tasavir_1,
            R.drawable.tasavir_2,
            R.drawable.tasavir_3,
            R.drawable.tasavir_4,
            R.drawable.tasavir_5,
            R.drawable.tasavir_6,
            R.drawable.tasavir_7,
            R.drawable.tasavir_8,
            R.drawable.tasavir_9,
            R.drawable.tasavir_10,
            R.drawable.tasavir_11,
            R.drawable.tasavir_12,
    };
 


    private void setupGallery() {
        selectedImage = (ImageView) findViewById(R.id.selected_imageview);
        gallery       = (Gallery)findViewById(R.id.gallery);
        
        gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

        imageAdapter = new ImageAdapter(this, imageIds);
        gallery.setAdapter(imageAdapter);
    }
    
    final void highlightSelected(int position) {
    	// Only the gallery's current children are restyled, which are the views it has on screen,
    	// not all twelve images.
    	int count = gallery.getChildCount();

    	  for (int i = 0; i<count; i++) {
    	   ImageView v= (ImageView)gallery.getChildAt(i);
    	   // Every child is first reset to the plain border, so that only the selected view is
    	   // left with the selected border afterwards.
    	   v.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_border));
    	   v.setPadding(3,3,3,3);
    	  }

    	  ImageView currentImage = ((ImageView)gallery.getSelectedView());
    	  currentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_image_border));
    	  currentImage.setPadding(3,3,3,3);
    }
    
    final void showImage(int position) {
        // position must be within 0 to 11, or the array access throws.
        selectedImage.setImageResource(imageIds[position]);
        selectedImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setContentView must come before setupGallery and the title lookup, because findViewById
        // searches this layout.
        setContentView(R.layout.gallery);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final Typeface font = Typeface.createFromAsset( getAssets(), "font/" + "mitra.ttf" );
        title = getIntent().getStringExtra("title");
        final TextView textView = (TextView) findViewById(R.id.page_title_gallery);
        textView.setTypeface(font);
        textView.setText(title);
        setupGallery();
    }
}
