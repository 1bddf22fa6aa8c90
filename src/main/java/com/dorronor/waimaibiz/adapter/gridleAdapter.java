/*
 * Adapter over a list of strings that highlights at most one cell. postionFlag holds the
 * highlighted position: getView marks that cell selected with white text and every other cell
 * unselected with black text. Setting the flag does not redraw the list by itself.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

import java.util.ArrayList;

public class gridleAdapter extends BaseAdapter{
   private ArrayList<String> mdataList;
    private Context context;
    /**
     * -1 matches no position, so nothing is highlighted until setPostionFlag is called.
     */
    private int postionFlag=-1;
    public gridleAdapter(ArrayList<String> mdataList, Context context) {
        this.mdataList=mdataList;
        this.context=context;
    }

    public int getPostionFlag() {
        return postionFlag;
    }

    public void setPostionFlag(int postionFlag) {
        this.postionFlag = postionFlag;
    }

    @Override
    public int getCount() {
        return mdataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mdataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
     viewholder holder;
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_gridview_adapter,null);
            holder=new viewholder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (viewholder) convertView.getTag();
        }
            holder.textView.setText(mdataList.get(position));
            // Both branches set selection and colour on every bind, which resets recycled cells.
            // For example, with postionFlag 2 only the third cell is selected and white.
            if (postionFlag== position) {
               holder.textView.setSelected(true);
               holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            }else {
               holder.textView.setSelected(false);
               holder.textView.setTextColor(context.getResources().getColor(R.color.text_black));

           }

        return convertView;
    }
    class viewholder{
        TextView textView;
        public viewholder(View view) {
            textView=view.findViewById(R.id.text);
        }
    }
}
