/*
 * Shows a RecyclerView list of cloud print devices, each row with a title, an on/off toggle and a
 * copy count that minus and plus buttons change. Each device's count is stored in Hawk under the
 * item's plat_id and defaults to 1, so it survives rebinding and rebuilding the list. setData
 * replaces the list, refreshes the view and writes the Hawk flag "cloud". Toggle taps go to the
 * registered listener with the row's status, and the adapter never changes status itself, so the
 * caller must supply new data to show a change.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.ViewHolder> {
    /**
     * Set only through setData and null until then, which getItemCount reports as zero rows.
     */
    private List<Item> data;
    private Context context;
    /**
     * May stay null, in which case toggle taps do nothing.
     */
    private OnCloudCheckedChangeListener listener;
    private LayoutInflater layoutInflater;

    public CloudAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_cloddevice, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<Item> data) {
        this.data = data;
        notifyDataSetChanged();
        // Stores whether at least one cloud printer is enabled
        if (data.size() == 0) {
            Hawk.put("cloud", false);
        } else {
            // Each disabled item writes false until an item with status "1" writes true and ends
            // the loop, so the final value is true when any item is enabled: statuses "0","1","0"
            // end as true, and "0","0" end as false.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).status.equals("1")) {
                    Hawk.put("cloud", true);
                    break;
                } else {
                    Hawk.put("cloud", false);
                }
            }
        }
    }

    /**
     * Registers the listener for each row's cloud toggle, whatever the method name says; passing
     * null turns the callback off.
     */
    public void setOnBlueCheckedChangeListener(OnCloudCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCloudCheckedChangeListener {
        /**
         * Receives the tapped view, the row position and that row's status, read from the list at
         * the moment of the tap.
         */
        void OnCloudChecked(View v, int position, String alart);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBluName;
        private ImageView tvBluJian;
        private TextView tvBluNum;
        private ImageView tvBluJia;
        private ImageView tbBluetoothPrint;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBluName = itemView.findViewById(R.id.tv_blu_name);
            tvBluJian = itemView.findViewById(R.id.tv_blu_jian);
            tvBluNum = itemView.findViewById(R.id.tv_blu_num);
            tvBluJia = itemView.findViewById(R.id.tv_blu_jia);
            tbBluetoothPrint = itemView.findViewById(R.id.tb_cloud_print);
        }

        /**
         * Listeners are set again on every bind, so a recycled holder always acts on the position
         * it was last bound to.
         */
        public void bindData(final int position) {
            tvBluName.setText(data.get(position).title);
            // With nothing stored yet for this plat_id, the row shows 1.
            int num = Hawk.get(data.get(position).plat_id, 1);
            tvBluNum.setText(String.valueOf(num));
            tbBluetoothPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnCloudChecked(v, position, data.get(position).status);
                    }
                }
            });
            // Only the status "1" counts as on; any other value disables the count buttons through
            // initFalse(false).
            if (data.get(position).status.equals("1")) {
                initFalse(true);
            } else {
                initFalse(false);
            }
            tvBluJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Hawk.get(data.get(position).plat_id, 1);
                    // The count stops at 1: a stored 2 becomes 1, and a stored 1 stays 1 with
                    // nothing written.
                    if (num > 1) {
                        num -= 1;
                        Hawk.put(data.get(position).plat_id, num);
                        tvBluNum.setText(String.valueOf(num));
                    }
                }
            });
            tvBluJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored value rather than the shown text, and there is no upper
                    // limit, so 3 becomes 4.
                    int num = Hawk.get(data.get(position).plat_id, 1);
                    num += 1;
                    Hawk.put(data.get(position).plat_id, num);
                    tvBluNum.setText(String.valueOf(num));
                }
            });
        }

        /**
         * Gives the toggle, plus and minus the same selected state, and enables plus and minus
         * only when true, so taps can't change a disabled device's count.
         */
        private void initFalse(boolean statue) {
            tbBluetoothPrint.setSelected(statue);
            tvBluJia.setSelected(statue);
            tvBluJia.setEnabled(statue);
            tvBluJian.setEnabled(statue);
            tvBluJian.setSelected(statue);
        }
    }
}
