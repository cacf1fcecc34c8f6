/*
 * Feeds a seller's coupons into RecyclerView rows. onCreateViewHolder inflates one row layout and
 * MyViewHolder caches its views. onBindViewHolder then fills those views from the list entry at
 * that position, loads the coupon image with Glide and greys the text of coupons not marked
 * active. Each bound row also wires an edit button that opens the edit screen. An overflow menu
 * either shows the coupon details in a dialog or opens the copy screen, handing the coupon's
 * fields over as intent extras read from the same shared list.
 */
package com.ixrotec.gushpush.adapter.seller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.SellerCopyCouponActivity;
import com.ixrotec.gushpush.activity.seller.SellerEditCouponActivity;
import com.ixrotec.gushpush.model.seller.DataModelCouponsSeller;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

public class SellerCouponsfragmentmenuadapter extends RecyclerView.Adapter<SellerCouponsfragmentmenuadapter.MyViewHolder> {

    /**
     * Held by reference as passed in, not copied, so binds and clicks see the caller's current
     * contents; getItemCount reports its size.
     */
    private ArrayList<DataModelCouponsSeller> dataSet;
    /**
     * Used for image loading, colour lookup, popups, dialogs and starting activities; starting an
     * activity from it without a new-task flag needs an Activity context.
     */
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,usedtotal,discount,startdate,favoritetotal;
        LinearLayout mainlay,edit;
        ImageView imagecoupon,more;

        /**
         * Looks each child view up once when the row is inflated, so later binds of a recycled row
         * reuse the references instead of searching the view tree again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            this.name=itemView.findViewById(R.id.name);
            this.usedtotal=itemView.findViewById(R.id.usedtotal);
            this.discount=itemView.findViewById(R.id.discount);
            this.mainlay=itemView.findViewById(R.id.mainlaycoupons);
            this.startdate=itemView.findViewById(R.id.startdate);
            this.more = itemView.findViewById(R.id.more);
            this.edit=itemView.findViewById(R.id.edit);
            this.imagecoupon=itemView.findViewById(R.id.imagecoupon);
            this.favoritetotal=itemView.findViewById(R.id.favoritetotal);
        }
    }

    public SellerCouponsfragmentmenuadapter(Context context, ArrayList<DataModelCouponsSeller> data) {
        this.context=context;
        this.dataSet = data;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sellercouponsadapter_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        holder.name.setText(dataSet.get(listPosition).getTitle());
        // Values are shown as the model returns them, after a label, e.g. a used count of 3 shows
        // as "Used : 3".
        holder.usedtotal.setText("Used : "+dataSet.get(listPosition).getQRUsed());
        holder.favoritetotal.setText(dataSet.get(listPosition).getFavouriteCount());
        holder.discount.setText(dataSet.get(listPosition).getApproxsaving());
        // Start and end are shown unformatted, joined as "Validity : start To end".
        holder.startdate.setText("Validity : "+dataSet.get(listPosition).getStartDateTime()+" To "+dataSet.get(listPosition).getEndDateTime());

        // The image name from the model is appended to the URLs.Imageurl prefix; defaultbg stays
        // in the view while the load is in progress.
        Glide.with(context).load(URLs.Imageurl+dataSet.get(listPosition).getCouponEventImage())
                .placeholder(R.drawable.defaultbg).into(holder.imagecoupon);

        // Only the exact status string "1" counts as active and gets black text; any other value
        // greys all five text views. Both branches set every colour because a recycled row may
        // still carry the colour of the coupon it showed before.
        if (dataSet.get(listPosition).getActiveStatus().equals("1")){
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.usedtotal.setTextColor(context.getResources().getColor(R.color.black));
            holder.discount.setTextColor(context.getResources().getColor(R.color.black));
            holder.startdate.setTextColor(context.getResources().getColor(R.color.black));
            holder.favoritetotal.setTextColor(context.getResources().getColor(R.color.black));
        }
        else {
            holder.name.setTextColor(context.getResources().getColor(R.color.gray));
            holder.usedtotal.setTextColor(context.getResources().getColor(R.color.gray));
            holder.discount.setTextColor(context.getResources().getColor(R.color.gray));
            holder.startdate.setTextColor(context.getResources().getColor(R.color.gray));
            holder.favoritetotal.setTextColor(context.getResources().getColor(R.color.gray));
        }

        // Opens the edit screen for this row's coupon; the extra keys set here are what that
        // activity has to read, so renaming one on either side breaks the hand-off.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(context, SellerEditCouponActivity.class);
                intent.putExtra("CouponEventID",dataSet.get(listPosition).getID());
                intent.putExtra("coupon_name",dataSet.get(listPosition).getTitle());
                intent.putExtra("couponstartdate",dataSet.get(listPosition).getStartDateTime());
                intent.putExtra("couponenddate",dataSet.get(listPosition).getEndDateTime());
                intent.putExtra("coupondescription",dataSet.get(listPosition).getDetail());
                intent.putExtra("redeemcount",dataSet.get(listPosition).getAllowedRedeemTimes());
                intent.putExtra("activestatus",dataSet.get(listPosition).getActiveStatus());
                intent.putExtra("image",dataSet.get(listPosition).getCouponEventImage());
                intent.putExtra("saveamount",dataSet.get(listPosition).getApproxsaving());
                intent.putExtra("category",dataSet.get(listPosition).getBusinessCategoryID());
                context.startActivity(intent);
            }
        });

        // A fresh PopupMenu anchored to the more icon is built from the coupon_menu resource on
        // every tap.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, holder.more);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.coupon_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // View shows the description in a dialog and copy opens the copy screen;
                        // each returns true to mark the click consumed.
                        switch (item.getItemId()) {
                            case R.id.view_coupon:

                                final Dialog dialog = new Dialog(context);
                                // The no-title feature has to be requested before setContentView,
                                // since Android rejects feature requests once content is added.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(true);
                                // A transparent window background lets the dialog layout's own
                                // shape show instead of the default dialog frame.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.popup_dialogdetails);
                                TextView details = dialog.findViewById(R.id.details);
                                details.setText(dataSet.get(listPosition).getDetail());
                                dialog.show();

                                return true;
                            case R.id.copy_coupon:

                                // Sends the same coupon fields as the edit intent except the
                                // category, and puts the saving under the key savedamount, which
                                // is the name the copy screen has to read.
                                Intent intent=new Intent(context, SellerCopyCouponActivity.class);
                                intent.putExtra("CouponEventID",dataSet.get(listPosition).getID());
                                intent.putExtra("coupon_name",dataSet.get(listPosition).getTitle());
                                intent.putExtra("couponstartdate",dataSet.get(listPosition).getStartDateTime());
                                intent.putExtra("couponenddate",dataSet.get(listPosition).getEndDateTime());
                                intent.putExtra("coupondescription",dataSet.get(listPosition).getDetail());
                                intent.putExtra("redeemcount",dataSet.get(listPosition).getAllowedRedeemTimes());
                                intent.putExtra("activestatus",dataSet.get(listPosition).getActiveStatus());
                                intent.putExtra("image",dataSet.get(listPosition).getCouponEventImage());
                                intent.putExtra("savedamount",dataSet.get(listPosition).getApproxsaving());
                                context.startActivity(intent);

                                return true;

                        }
                        // Any other item id returns false, reporting the click as not consumed.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }



}
