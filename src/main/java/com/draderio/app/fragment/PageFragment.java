/*
 * Shows one page of an intro pager built from its argument bundle. On the last page (index equal
 * to count minus 1), the id_ok button clears the firstlogin flag in the "draderio" preferences. It
 * then opens SexSelectActivity with from=login and finishes the host.
 */
package com.draderio.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draderio.app.R;
import com.draderio.app.activity.FirstActivity;
import com.draderio.app.activity.SexSelectActivity;

public class PageFragment extends Fragment {

	private View rootView;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Arguments must carry index, layoutId and count; a missing int key reads as 0.
		Bundle bundle = getArguments();
		int index = bundle.getInt("index");
		int layoutId = bundle.getInt("layoutId");
		int count = bundle.getInt("count");

		rootView = inflater.inflate(layoutId, null);
		// Only the last page's layout is expected to contain id_ok, since only that page looks it
		// up.
		if(index == count - 1){
			rootView.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The host must be FirstActivity, which supplies launcherActivity.
					FirstActivity firstAty = (FirstActivity) getActivity();
					SharedPreferences.Editor edit = firstAty.getSharedPreferences("draderio", Context.MODE_PRIVATE).edit();
					edit.putBoolean("firstlogin", false);
					// commit writes synchronously, so the flag is saved before navigation and
					// finish.
					edit.commit();

					Bundle data = new Bundle();
					data.putString("from", "login");
					firstAty.launcherActivity(SexSelectActivity.class, data);
					firstAty.finish();

				}
			});
		}

		return rootView;
	}
}
