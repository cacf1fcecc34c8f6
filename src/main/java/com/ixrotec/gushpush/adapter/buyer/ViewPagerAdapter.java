/*
 * Pages through a list of image paths in a ViewPager, showing one image per page that Glide loads
 * from the base image URL. Each page's view is also its key object, which is why isViewFromObject
 * compares by identity and destroyItem removes that view directly.
 */
package com.ixrotec.gushpush.adapter.buyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    public ArrayList<String> dataSet;

    public ViewPagerAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the container adds it below.
        View view = layoutInflater.inflate(R.layout.custom_layout, null);
        ImageView imageView = view.findViewById(R.id.imageView);

        // An empty path leaves the image blank instead of loading the bare base URL.
        if(!dataSet.get(position).equals("")){
            Glide.with(context).load(URLs.Imageurl+dataSet.get(position)).into(imageView);
        }

        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
