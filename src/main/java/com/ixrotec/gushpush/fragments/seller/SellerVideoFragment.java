/*
 * Shows one row per entry of the comma-separated video string held in
 * EventsDetailsActivity.youtube, passing the split array to MainAdapter. That static field must be
 * set before this view is created.
 */
package com.ixrotec.gushpush.fragments.seller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.EventsDetailsActivity;
import com.ixrotec.gushpush.adapter.youtubevideo.MainAdapter;

public class SellerVideoFragment extends Fragment {

	LinearLayoutManager linearLayoutManager;
	private  RecyclerView mRecyclerView;
	public SellerVideoFragment()
	{

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_video,container,false);
		linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView = rootView.findViewById(R.id.rv_video);


		// String.split drops trailing empty entries, so "a,b," gives two rows.
		String []data=EventsDetailsActivity.youtube.split(",");
		mRecyclerView.setLayoutManager(linearLayoutManager);
		// Tells the RecyclerView that adapter changes do not alter its own size.
		mRecyclerView.setHasFixedSize(true);

		MainAdapter adapter = new MainAdapter(getActivity(), data);
		mRecyclerView.setAdapter(adapter);
		return rootView;
	}
}
