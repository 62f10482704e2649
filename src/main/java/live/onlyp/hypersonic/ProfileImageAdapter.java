/*
 * Feeds the four profile drawables to a picker. Each position gets one square ImageView, sized
 * from the profile_picture dimension. A recycled view is reused when it is already an ImageView.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import live.onlyp.snwxpw.R;

/** The profile pictures to pick from. */
public class ProfileImageAdapter extends BaseAdapter {
    /**
     * The index in this array is what gets stored as a profile's picture, so reordering it changes
     * every saved choice.
     */
    public static final int[] IMAGES = {R.drawable.profile_1, R.drawable.profile_2, R.drawable.profile_3, R.drawable.profile_4};

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public Object getItem(int position) {
        return IMAGES[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the set of pictures is fixed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(R.dimen.profile_picture);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setImageResource(IMAGES[position]);
        return image;
    }
}
