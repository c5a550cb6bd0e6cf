/*
 * Agreement screen with a prompt whose two protocol titles are tappable and open WebActivity
 * pages. The OK button goes on to FirstActivity only when the checkbox is ticked, and otherwise
 * shows a toast asking for consent. ButterKnife binds the views in onCreate before any of them is
 * touched, and the flLeft area simply closes the screen.
 */
package com.draderio.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.xieyitv)
    TextView xieyiTv;
    @Bind(R.id.flRight)
    FrameLayout flRight;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.check_xy)
    CheckBox checkBox;
    /**
     * Order matters: in getSpan's click handler index 0 opens the user service agreement page and
     * every other index opens the privacy policy page, so a third entry would also open the
     * privacy page.
     */
    String[] protocols = {"《用户协议》", "《隐私政策》"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come before the field uses below, because the @Bind fields stay null until bind
        // runs.
        ButterKnife.bind(this);
        flRight.setVisibility(View.INVISIBLE);
        xieyiTv.setText(getSpan());
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (checkBox.isChecked()){
                   launcherActivity(FirstActivity.class, null);
                   // Finishing removes the agreement screen from the back stack, so Back from
                   // FirstActivity does not return here.
                   finish();
               }else {
                   showToast("请同意上述协议");
               }
            }
        });
    }


    @OnClick(R.id.flLeft)
    public void onBackListener(View view){
        finish();
    }



    /**
     * Appends each protocol title to the prompt as a clickable, coloured span and adds a grey "、"
     * only between entries. With two titles the result is prompt + title 0 + "、" + title 1.
     */
    private SpannableStringBuilder getSpan() {
        SpannableStringBuilder text = new SpannableStringBuilder("点击'同意以上协议'，即表示您同意上述内容及");
        for (int i = 0; i < protocols.length; i++) {
            // The loop variable is copied into a final local so that each anonymous span captures
            // the index of its own title.
            final int index = i;
            String key = protocols[i];
            SpannableStringBuilder protocol = new SpannableStringBuilder(key);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                   if (index == 0){
                       startActivity(new Intent(AboutActivity.this,WebActivity.class)
                               .putExtra(WebActivity.URL,"http://203.0.113.10:81/fwxy.html")
                               .putExtra(WebActivity.TITLE,"用户服务协议"));
                   }else {
                       startActivity(new Intent(AboutActivity.this,WebActivity.class)
                               .putExtra(WebActivity.URL,"http://203.0.113.10:81/yszc.html")
                               .putExtra(WebActivity.TITLE,"隐私政策"));
                   }
                }//可点击文字的点击事件

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the default underline that ClickableSpan draws under link text.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.WHITE);
                }
            };
            // Both spans cover the whole title, 0 to key.length(). SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge out of the span.
            protocol.setSpan(clickableSpan, 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocol.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_007aff)), 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(protocol);
            if (i != protocols.length - 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("、");
                // The range 0 to 1 covers exactly the one-character separator.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_818181)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(spannableStringBuilder);
            }
        }
        return text;
    }

}
