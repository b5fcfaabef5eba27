/*
 * Shows a list of saved addresses: each row has the consignee, the phone and the area joined
 * directly to the street address, plus a choose icon. One row at a time can be marked. setposition
 * stores its index and asks the list to redraw, and getview compares each bound position with that
 * index.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.AddAddressrntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class AddresslistAdapter extends Adapter<AddAddressrntity>{

     /**
      * Index of the marked row. -1 matches no position, so no row shows the chosen icon until
      * setposition is called.
      */
     private int mposition=-1;
    public AddresslistAdapter(BaseActivity activity, List<AddAddressrntity> list) {
        super(activity, list, R.layout.adpter_address_list);

    }

    public void setposition(int Position){
        this.mposition=Position;
        notifyDataSetChanged();
    }
    @Override
    public void getview(ViewHolder vh,int position, AddAddressrntity T) {

        TextView m_name = (TextView) vh.getView(R.id.tv_address_name);
        TextView tv_address_phone = (TextView) vh.getView(R.id.tv_address_phone);
        TextView tv_address_dizhi = (TextView) vh.getView(R.id.tv_address_dizhi);
        ImageView image_choose=(ImageView)vh.getView(R.id.image_choose_address);
        m_name.setText(T.getConsignee());
        tv_address_phone.setText(T.getMobile());
        tv_address_dizhi.setText(T.getArea()+T.getAddress());
        if (position==mposition){
            image_choose.setImageResource(R.mipmap.icon_choosed);

        }else {
            image_choose.setImageResource(R.mipmap.icon_choose);
        }

    }

    @Override
    public void remove(AddAddressrntity T) {
        super.remove(T);
    }
}
