/*
 * Builds a modal dialog with a message and either one OK button or a two-button row. The
 * constructor's DialgType picks the layout, and onCreate sets it up. Listeners for the single
 * button must be set before the dialog is first shown. The setters for the message and the
 * two-button row only work after onCreate has run, because the views are looked up there.
 */
package com.draderio.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderio.app.R;

public class TipsDialog extends Dialog {

	private TextView tvCancel;
	private TextView tvOk2;

	private View.OnClickListener onclickListener;

	public enum DialgType {
		ONE_BTN, TWO_BTN
	}

	private DialgType dialgType;
	private TextView tvTips;

	public TipsDialog(Context context, DialgType dialgType) {
		super(context, R.style.CustomDialog);
		this.dialgType = dialgType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ok);
		// Touching outside does not close the dialog; only a button can.
		setCanceledOnTouchOutside(false);
		tvTips = (TextView) findViewById(R.id.tvTips);
		TextView tvOk1 = (TextView) findViewById(R.id.tvOk);
		LinearLayout llOptional = (LinearLayout) findViewById(R.id.llOptional);
		if (dialgType == DialgType.ONE_BTN) {
			tvOk1.setVisibility(View.VISIBLE);
			llOptional.setVisibility(View.GONE);
			// Without a listener, the single button just dismisses. A listener passed in replaces
			// that, so it must dismiss the dialog itself if needed.
			if (onclickListener == null)
				tvOk1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			else
				tvOk1.setOnClickListener(onclickListener);

		} else {
			tvOk1.setVisibility(View.GONE);
			llOptional.setVisibility(View.VISIBLE);

			tvOk2 = (TextView) findViewById(R.id.tvOk2);
			tvCancel = (TextView) findViewById(R.id.tvCancel);
		}
	}

	/**
	 * tvTips is found only in onCreate, so this must be called after the dialog is shown. Empty or
	 * null messages leave the layout's text unchanged.
	 */
	public void setMessage(String message) {
		if (!TextUtils.isEmpty(message))
			tvTips.setText(message);
	}

	/**
	 * Silently does nothing before onCreate or in ONE_BTN mode, because tvOk2 is still null then.
	 */
	public void setOK2Listener(View.OnClickListener listener) {
		if (listener != null && tvOk2 != null)
			tvOk2.setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		if (listener != null && tvCancel != null)
			tvCancel.setOnClickListener(listener);
	}

	public void setOnOkClickListener(View.OnClickListener onclickListener) {
		this.onclickListener = onclickListener;
	}

}
