package app.zalvalia.com.mylibrary.views.DialogUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import app.zalvalia.com.mylibrary.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部地区选择框：省份和城市两列，地区数据在 assets/areas.txt（每行 "省份:城市,城市,…"）
 */
public class ChangeAddressDialog extends Dialog implements View.OnClickListener {
    private List<String> provinces = new ArrayList<>();
    private List<String[]> cities = new ArrayList<>();
    private NumberPicker wvProvince, wvCity;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_myinfo_changeaddress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("areas.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(":");
                if (parts.length == 2) {
                    provinces.add(parts[0]);
                    cities.add(parts[1].split(","));
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        wvProvince = (NumberPicker) findViewById(R.id.wv_address_province);
        wvCity = (NumberPicker) findViewById(R.id.wv_address_city);
        wvProvince.setDisplayedValues(provinces.toArray(new String[0]));
        wvProvince.setMaxValue(provinces.size() - 1);
        wvProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal, 0);
            }
        });
        showCities(0, 0);
        findViewById(R.id.btn_myinfo_sure).setOnClickListener(this);
        findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
    }

    private void showCities(int province, int city) {
        String[] list = cities.get(province);
        wvCity.setDisplayedValues(null);
        wvCity.setMaxValue(list.length - 1);
        wvCity.setDisplayedValues(list);
        wvCity.setValue(city);
    }

    /** 初始选中的省份和城市 */
    public void setAddress(String province, String city) {
        int p = Math.max(0, provinces.indexOf(province));
        wvProvince.setValue(p);
        int c = 0;
        for (int i = 0; i < cities.get(p).length; i++) {
            if (cities.get(p)[i].equals(city)) {
                c = i;
            }
        }
        showCities(p, c);
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_myinfo_sure && onAddressCListener != null) {
            onAddressCListener.onClick(provinces.get(wvProvince.getValue()), cities.get(wvProvince.getValue())[wvCity.getValue()]);
        }
        dismiss();
    }

    public interface OnAddressCListener {
        void onClick(String province, String city);
    }
}
