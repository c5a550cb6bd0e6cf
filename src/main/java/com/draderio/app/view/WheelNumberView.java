/*
 * Combines three LoopView wheels, for hundreds, tens and ones, with a unit label to form one
 * number picker. The constructor inflates the layout, binds the fields through Butter Knife and
 * then runs init, which fills each wheel with digit strings, styles it and attaches a listener.
 * Each listener stores its wheel's weighted part in a shared field, sums the three parts into
 * value and reports the sum as a decimal string through OnChangeHeightListener. setHTP and the
 * position setters move the wheels from outside.
 */
package com.draderio.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draderio.app.R;

import java.util.ArrayList;

public class WheelNumberView extends FrameLayout {
    @Bind(R.id.lpvHundred)
    LoopView lpvHundred;
    @Bind(R.id.lpvTen)
    LoopView lpvTen;
    @Bind(R.id.lpvPiece)
    LoopView lpvPiece;
    @Bind(R.id.tvUnit)
    TextView tvUnit;
    /**
     * Starting wheel positions applied in init; all three start at the first item.
     */
    private int hundredPosition = 0;
    private int tenPosition = 0;
    private int piecePosition = 0;
    /**
     * Sum of hunderd, ten and piece; only the three wheel listeners write it.
     */
    private int value;
    /**
     * Weighted parts: hunderd holds 100 times the hundreds index, ten holds 10 times the tens
     * index, and piece holds the ones index.
     */
    private int hunderd;
    private int ten;
    private int piece;

    public WheelNumberView(Context context) {
        this(context, null);
    }

    public WheelNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.wheel_number_view, this);
        // Binding must come before init, because init dereferences the three LoopView fields.
        ButterKnife.bind(this);
        init();
    }

    private OnChangeHeightListener onChangeHeightListener;

    /**
     * Receives the summed value each time any wheel selection changes.
     */
    public void setOnChangeHeightListener(OnChangeHeightListener onChangeHeightListener) {
        this.onChangeHeightListener = onChangeHeightListener;

    }


    private void init() {
        //百位
        final ArrayList<String> list = new ArrayList(10);
        // The hundreds wheel offers only 0 to 2, so with the default lists the reported value
        // ranges from 0 to 299.
        for (int i = 0; i < 3; i++) {
            list.add(String.valueOf(i));
        }
        lpvHundred.setArrayList(list);
        lpvHundred.setPosition(hundredPosition);
        lpvHundred.setTextSize(30);
        lpvHundred.setWheelSpacing((int) getResources().getDimension(R.dimen.lpv_height_padding_right));//控件左边左右两标之间的距离
        lpvHundred.setLeftMargin(20);

        initColor(lpvHundred);

        lpvHundred.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // The weight applies to the selected index, not to the item text, so a list passed
                // to setHundredData does not change the arithmetic. Example: hundreds index 1,
                // tens index 7 and ones index 5 give 100 + 70 + 5 = 175, which is sent as "175".
                hunderd = 100*item;
                value = hunderd+ten+piece;

                if (onChangeHeightListener != null) {
                    onChangeHeightListener.changeHeight(value+"");
                }
            }
        });

        //十位
        final ArrayList<String> tenList = new ArrayList(10);
        // The tens and ones wheels each hold the digits 0 to 9.
        for (int i = 0; i < 10; i++) {
            tenList.add(String.valueOf(i));
        }
        lpvTen.setArrayList(tenList);
        lpvTen.setPosition(tenPosition);
        lpvTen.setTextSize(30);
        lpvTen.setWheelSpacing((int) getResources().getDimension(R.dimen.lpv_height_padding_right));//控件左边左右两标之间的距离
        lpvTen.setLeftMargin(20);

        initColor(lpvTen);

        lpvTen.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Tens index times ten; hunderd and piece keep their last values from the other
                // wheels or from setHTP.
                ten = 10*item;
                value = hunderd+ten+piece;

                if (onChangeHeightListener != null) {
                    onChangeHeightListener.changeHeight(value+"");
                }
            }
        });

        //个位
        final ArrayList<String> listPiece = new ArrayList(10);
        for (int i = 0; i < 10; i++) {
            listPiece.add(String.valueOf(i));
        }
        lpvPiece.setArrayList(listPiece);
        lpvPiece.setPosition(piecePosition);
        lpvPiece.setTextSize(30);
        lpvPiece.setWheelSpacing((int) getResources().getDimension(R.dimen.lpv_height_padding_right));//控件左边左右两标之间的距离
        lpvPiece.setLeftMargin(20);

        initColor(lpvPiece);

        lpvPiece.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                piece = item;
                value = hunderd+ten+piece;

                if (onChangeHeightListener != null) {
                    onChangeHeightListener.changeHeight(value+"");
                }
            }
        });


        if (onChangeHeightListener != null)
            onChangeHeightListener.changeHeight(value+"");

    }

    private void initColor(LoopView loopView){
        loopView.setCenterColor(Color.GRAY);
        loopView.setBothSides(Color.GRAY);
        loopView.setLineColor(Color.GRAY);
    }

    /**
     * A null list is ignored, and the wheel keeps its current items.
     */
    public void setHundredData(ArrayList<String> data){
        if (data!=null){
            lpvHundred.setArrayList(data);
        }
    }

    public void setTenData(ArrayList<String> data){
        if (data!=null){
            lpvTen.setArrayList(data);
        }
    }

    public void setPieceData(ArrayList<String> data){
        if (data!=null){
            lpvPiece.setArrayList(data);
        }
    }


    /**
     * 设置是否可循环
     */
    public void setCyclic(boolean cyclic) {
        // Only false has an effect: it switches all three wheels to non-looping. Passing true
        // leaves them as they are.
        if (!cyclic) {
            lpvHundred.setNotLoop();
            lpvTen.setNotLoop();
            lpvPiece.setNotLoop();
        }
    }



    /**
     * Moves only the wheel; this call does not update the stored parts or value.
     */
    public void setHundredPositon(int position){
        lpvHundred.setPosition(position);
    }

    public void setTenPosition(int position){
        lpvTen.setPosition(position);
    }

    public void setPiecePosition(int position){
        lpvPiece.setPosition(position);
    }

    public void setUnit(String unit){
        if (!TextUtils.isEmpty(unit)){
            tvUnit.setText(unit);
        }
    }

    /**
     * Stores the weighted parts and moves the wheels to the given digits; for example, setHTP(1,
     * 6, 8) stores 100, 60 and 8. This method does not write value itself.
     */
    public void setHTP(int h,int t,int p){
        hunderd = h*100;
        ten = t*10;
        piece = p;
        lpvTen.setPosition(t);
        lpvHundred.setPosition(h);
        lpvPiece.setPosition(p);
    }

    /**
     * Callback that receives the picked number as a decimal string.
     */
    public interface OnChangeHeightListener {
        void changeHeight(String height);
    }

}
