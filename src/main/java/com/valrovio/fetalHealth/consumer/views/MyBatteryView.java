/*
 * Shows a battery icon, chosen from the charge level passed to setTextValue, on the left side of a
 * text view.
 */
package com.valrovio.fetalHealth.consumer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.valrovio.fetalHealth.consumer.R;

public class MyBatteryView extends AppCompatTextView {
    public MyBatteryView(Context context) {
        super(context);
    }

    public MyBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextValue(int level) {
        // This default also covers levels below 0 or above 100, since none of the branches below
        // matches them.
        int batteryResource = R.mipmap.ico_battery_50_25;
        // Example: 60 takes the 50..74 branch and shows the 75_50 icon; exactly 100 and exactly 0
        // each have their own icon.
        if (level == 100) {
            batteryResource = R.mipmap.ico_battery_100;
        } else if (level >= 75 && level < 100) {
            batteryResource = R.mipmap.ico_battery_100_75;
        } else if (level >= 50 && level < 75) {
            batteryResource = R.mipmap.ico_battery_75_50;
        } else if (level >= 25 && level < 50) {
            // 保持默认的 50_25 图标
        } else if (level >= 10 && level < 25) {
            batteryResource = R.mipmap.ico_battery_25_10;
        } else if (level > 0 && level < 10) {
            batteryResource = R.mipmap.ico_battery_10_0;
        } else if (level == 0) {
            batteryResource = R.mipmap.ico_battery_0;
        }
        Drawable batteryIcon = getResources().getDrawable(batteryResource);
        batteryIcon.setBounds(0, 0, batteryIcon.getMinimumWidth(), batteryIcon.getMinimumHeight());
        // Sets the icon as the left compound drawable and leaves the other three sides empty.
        this.setCompoundDrawablesWithIntrinsicBounds(batteryIcon, null, null, null);
    }
}
