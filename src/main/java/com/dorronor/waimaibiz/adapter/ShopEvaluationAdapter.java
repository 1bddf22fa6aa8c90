/*
 * Fills one row of the shop's evaluation list from an Item: reviewer avatar and nickname, star
 * score, text, photo grid, time, and either the shop's reply or a reply button. getView inflates
 * adapter_shop_evaluation only when no recycled row is given, caching a ViewHolder in the view's
 * tag, then rebinds the fields and listeners for the current position. Taps open other screens: a
 * photo opens LookImageActivity at that index, the reply button opens EvaluationReplyActivity2
 * with comment_id, and tvLook opens the order detail for order_id.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.Member;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity2;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.LookImageActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.CustomRatingBar;
import com.dorronor.waimaibiz.widget.GridViewForScrollView;
import com.dorronor.waimaibiz.widget.RoundImageView;

import java.util.ArrayList;

public class ShopEvaluationAdapter extends BaseAdp {

    private PhotoAdapter adapter;
    private Context context;

    public ShopEvaluationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取页面的控制器对象
        ViewHolder holder = null;
        // A null convertView means no recycled row is available; otherwise the holder stored in
        // the tag is reused, so the code below must reset visibility and listeners, since the row
        // may still show another item's state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_shop_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //控件赋值
        final Item items = (Item) getDatas().get(position);
        Member member = items.member;
        // Avatar and nickname are set only when the item carries a member; face is joined with ""
        // so a null face becomes the text "null" rather than a null reference.
        if (member != null) {
            Utils.setImg(context, holder.ivHead, member.face + "");
            holder.tvMobile.setText(member.nickname);
        }
        // score arrives as a string; parseFloat turns e.g. "4.5" into 4.5f for the rating bar and
        // throws NumberFormatException on null or non-numeric text.
        holder.rbStar.setStarMark(Float.parseFloat(items.score));
        holder.tvEvaContent.setText(items.content);
        // A new PhotoAdapter is built on every bind, so the grid shows this item's photo_list; the
        // field keeps only the most recent one.
        adapter = new PhotoAdapter(context);
        holder.gvPhoto.setAdapter(adapter);
        adapter.setDatas(items.photo_list);
        adapter.notifyDataSetChanged();
        holder.gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, LookImageActivity.class);
                Bundle bundle = new Bundle();
                // The list is cast to ArrayList for the Bundle, so photo_list must be an ArrayList
                // at runtime; page carries the tapped index, e.g. 2 for the third photo.
                bundle.putStringArrayList("pics", (ArrayList<String>) items.photo_list);
                intent.putExtras(bundle);
                intent.putExtra("page", position);
                // The fade transition that follows casts context, so this adapter must be created
                // with an EvalueManagerActivity for photo taps to work.
                context.startActivity(intent);
                ((EvalueManagerActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // dateline is passed to Utils.convertDate with the pattern yyyy-MM-dd HH:mm, so the shown
        // time has minute precision.
        String order_time = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
        holder.tvEvaTime.setText(order_time);
        // A null or empty reply shows the reply button and hides the reply block; otherwise the
        // reply text and time are shown and the button is hidden. Only this branch installs a
        // listener on tvReply.
        if (TextUtils.isEmpty(items.reply)) {
            holder.llReply.setVisibility(View.GONE);
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationReplyActivity2.class);
                    intent.putExtra("comment_id", items.comment_id);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText(items.reply);
            String reply_time = Utils.convertDate(items.reply_time, "yyyy-MM-dd HH:mm");
            holder.tvReplyTime.setText(reply_time);
            holder.tvReply.setVisibility(View.GONE);
        }
        // items is final so each listener captures this row's item; every rebind replaces the
        // listeners, keeping taps tied to the item now shown.
        holder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(OrderDetailActivity.buildIntent(context, items.order_id));
            }
        });

        return convertView;
    }

    static class ViewHolder {
        RoundImageView ivHead;
        TextView tvMobile;
        TextView tvReply;
        CustomRatingBar rbStar;
        TextView tvEvaContent;
        GridViewForScrollView gvPhoto;
        TextView tvEvaTime;
        TextView tvReplyContent;
        TextView tvReplyTime;
        LinearLayout llReply;
        TextView tvLook;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
