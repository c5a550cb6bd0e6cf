/*
 * An AlertDialog subclass that is never shown itself. Each constructor builds a separate inner
 * AlertDialog, and showNoFindBluethoold shows that inner dialog with a custom layout, optional
 * title and body text, and an OK button that cancels it. The two-argument constructor leaves both
 * texts null, so the layout's own texts appear.
 */
package com.draderio.app.view;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;

public class CustomDialog extends AlertDialog {

	String mTitlestr;
	String mConstr;
	/**
	 * Each instance builds its own dialog in its constructor, and shows and cancels only that one.
	 */
	AlertDialog dialog;
	BaseActivity mContext;
	public CustomDialog(BaseActivity context) {  
        super(context);  
		mContext = context;
		dialog = new AlertDialog.Builder(context).create();
    }


	public CustomDialog(BaseActivity context, String titlestr, String
			constr) {
		super(context);
		mTitlestr = titlestr;
		mContext = context;
		mConstr = constr;
		dialog = new AlertDialog.Builder(context).create();
	}

	public static final String TAG_POPUP = "tag_popup";

	public void showNoFindBluethoold() {
		if(null == dialog) return;
		// show() must come before setContentView, because AlertDialog installs its default layout
		// when it is first shown and would replace content set earlier.
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_nofindbluethoold);

		TextView titile_str = (TextView) window.findViewById(R.id.titile_str);
		TextView context_str = (TextView) window.findViewById(R.id.context_str);

		// Both texts are applied only when the title is non-empty, so a body passed without a
		// title is not displayed.
		if (!TextUtils.isEmpty(mTitlestr)) {
			titile_str.setText(mTitlestr);
			context_str.setText(mConstr);
		}

		Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}


	public interface BtnClick {
		void commit(String content);
		void cancel();
	}
}
