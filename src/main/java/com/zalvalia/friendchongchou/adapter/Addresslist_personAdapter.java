/*
 * Shows addresses as read-only rows. It reuses the address row layout but hides the choose icon,
 * and puts two spaces between the area and the street address.
 */
package com.zalvalia.friendchongchou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.AddAddressrntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class Addresslist_personAdapter extends Adapter<AddAddressrntity>  {

    public Addresslist_personAdapter(BaseActivity activity, List<AddAddressrntity> list) {
        super(activity, list, R.layout.adpter_address_list);

    }
    @Override
    public void getview(ViewHolder vh, int position, AddAddressrntity T) {

        TextView m_name = (TextView) vh.getView(R.id.tv_address_name);
        TextView tv_address_phone = (TextView) vh.getView(R.id.tv_address_phone);
        TextView tv_address_dizhi = (TextView) vh.getView(R.id.tv_address_dizhi);
        ImageView image_choose=(ImageView)vh.getView(R.id.image_choose_address);
        m_name.setText(T.getConsignee());
        tv_address_phone.setText(T.getMobile());
        tv_address_dizhi.setText(T.getArea()+"  "+T.getAddress());
        // GONE also removes the icon's space, so the row lays out as if it had no selection
        // marker; nothing in this adapter shows it again.
        image_choose.setVisibility(View.GONE);
    }
}
