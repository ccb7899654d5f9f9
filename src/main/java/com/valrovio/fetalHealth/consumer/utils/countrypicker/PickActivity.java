/*
 * Shows a list of countries and regions with their dialing codes and gives the tapped one back to
 * the screen that opened this one. Each row's text is built from COUNTRIES in array order. The
 * tapped row's position picks the same entry, which is sent back as JSON in the "country" extra
 * with RESULT_OK. Leaving through the back button finishes the screen without setting a result.
 */
package com.valrovio.fetalHealth.consumer.utils.countrypicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists countries and regions with their dialing codes; the picked one is returned as the JSON
 * extra "country" with RESULT_OK.
 */
public class PickActivity extends BaseActivity {

    /**
     * Row order follows this array, and the click handler indexes it by list position, so
     * reordering changes both together. Two entries share code 1, so the code alone does not
     * identify a country.
     */
    private static final Country[] COUNTRIES = {
            new Country("中国", 86),
            new Country("中国香港", 852),
            new Country("中国澳门", 853),
            new Country("中国台湾", 886),
            new Country("美国", 1),
            new Country("加拿大", 1),
            new Country("英国", 44),
            new Country("日本", 81),
            new Country("韩国", 82),
            new Country("新加坡", 65),
            new Country("澳大利亚", 61),
            new Country("德国", 49),
            new Country("法国", 33),
    };

    @Override
    public int getRootViewId() {
        return R.layout.activity_pick_country;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_pick_country_title);
        List<String> items = new ArrayList<>();
        for (Country country : COUNTRIES) {
            // Shown as the name, two spaces, then "+" and the code, e.g. a code of 852 shows as
            // "+852".
            items.add(country.name + "  +" + country.code);
        }
        ListView lv_country = findViewById(R.id.lv_country);
        lv_country.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        lv_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The position is valid for COUNTRIES only because items was filled from it one to
                // one and in the same order.
                data.putExtra("country", COUNTRIES[position].toJson());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
