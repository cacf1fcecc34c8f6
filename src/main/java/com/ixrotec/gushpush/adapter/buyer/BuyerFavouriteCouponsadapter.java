/*
 * Shows a buyer's favourite coupons in a RecyclerView and handles the actions on each row.
 * onBindViewHolder fills a row from dataSet and wires four click handlers: the card opens the
 * seller's coupon list, and the more icon shows a details dialog. The favourite area posts a
 * toggle to the server and drops the row when the reply says it is no longer a favourite. When
 * allowed, the redeem button asks the server for a QR string, and the share button in the QR
 * dialog runs saveImageExternal, which writes the file, then calls RefreshGaller and then
 * ShareOnWhatsAPP. The favourite, couponid and bitmap fields carry values from a click to the
 * request or share that runs later.
 */
package com.ixrotec.gushpush.adapter.buyer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.activity.buyer.BuyerSingleSellerCouponList;
import com.ixrotec.gushpush.fragments.buyer.BuyerFavouriteCouponsFragment;
import com.ixrotec.gushpush.fragments.buyer.BuyerPaymentFragment;
import com.ixrotec.gushpush.model.buyer.DataModelFavouriteCoupons;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyerFavouriteCouponsadapter extends RecyclerView.Adapter<BuyerFavouriteCouponsadapter.MyViewHolder> {

    /**
     * This is the same list object the caller passed in, so the row removal in the favourite
     * toggle also shrinks the caller's list.
     */
    private ArrayList<DataModelFavouriteCoupons> dataSet;
    /**
     * Used for Glide, resource lookups, dialogs, the request queue and starting activities, so it
     * must be able to show dialogs and start activities.
     */
    Context context;
    /**
     * Holds the most recently generated QR bitmap. The redeem response sets it and the share
     * button reads it later, so after a WriterException a share sends whatever was stored before,
     * or null.
     */
    Bitmap bitmap;
    Uri uri = null;
    int pos;
    /**
     * Set by the favourite click just before its request is queued, and read in getParams when
     * Volley builds the body. They are shared by all rows, so the values come from the last click.
     */
    String favourite, couponid;

    /**
     * Caches the views of one favouritecouponsadapter_layout row so that binding needs no repeated
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, discount,startdate,redeemtxt,used,unused,redeemcount;
        LinearLayout mainlay,redeem,couponlay;
        ImageView favorite,more,imagecoupon;
        RelativeLayout favouritelay;

        public MyViewHolder(View itemView) {
            super(itemView);

             this.name = itemView.findViewById(R.id.name);
             this.discount = itemView.findViewById(R.id.discount);
             this.mainlay = itemView.findViewById(R.id.mainlaycoupons);
             this.used = itemView.findViewById(R.id.used);
             this.unused = itemView.findViewById(R.id.unused);
             this.redeemcount = itemView.findViewById(R.id.redeemcount);
             this.startdate = itemView.findViewById(R.id.startdate);
             this.more = itemView.findViewById(R.id.more);
             this.imagecoupon = itemView.findViewById(R.id.imagecoupon);
             this.redeem = itemView.findViewById(R.id.redeem);
             this.redeemtxt = itemView.findViewById(R.id.redeemtxt);
             this.favorite = itemView.findViewById(R.id.favorite);
             this.favouritelay = itemView.findViewById(R.id.favouritelay);
             this.couponlay = itemView.findViewById(R.id.couponlay);

        }
    }

    public BuyerFavouriteCouponsadapter(Context applicationContext, ArrayList<DataModelFavouriteCoupons> data) {

        this.context = applicationContext;
        this.dataSet = data;

    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row view itself.
     */
    @Override
    public BuyerFavouriteCouponsadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favouritecouponsadapter_layout, parent, false);

        return new BuyerFavouriteCouponsadapter.MyViewHolder(view);
    }

    /**
     * Rebinds a possibly recycled holder. Every listener is set again here, so each closure
     * captures this binding's listPosition and unusedc.
     */
    @Override
    public void onBindViewHolder(final BuyerFavouriteCouponsadapter.MyViewHolder holder, final int listPosition) {

        holder.name.setText(dataSet.get(listPosition).getTitle());
        holder.discount.setText(dataSet.get(listPosition).getBusinessName());

        holder.startdate.setText("Validity : "+dataSet.get(listPosition).getStartDateTime()+" To "
                +dataSet.get(listPosition).getEndDateTime());

        // The counts arrive as strings and must be plain integers, or parseInt throws
        // NumberFormatException. For example, 5 allowed and 2 used gives 3 unused.
        int redeemc = Integer.parseInt(dataSet.get(listPosition).getAllowedRedeemTimes());
        int usedc = Integer.parseInt(dataSet.get(listPosition).getQRUsed());
        final int unusedc = redeemc - usedc;

        // Concatenating with an empty string passes a String to setText. A bare int would be taken
        // as a string resource id.
        holder.used.setText(""+usedc);
        holder.unused.setText(""+unusedc);
        holder.redeemcount.setText(""+redeemc);

        // The full URL is the shared image base plus the coupon's image name, and defaultbg shows
        // until the load finishes or if it fails.
        Glide.with(context)
                .load(URLs.Imageurl+dataSet.get(listPosition).getCouponEventImage())
                .placeholder(R.drawable.defaultbg).into(holder.imagecoupon);

        // Only the value 1 shows the filled icon; any other number shows the empty one, and a
        // non-numeric value throws.
        if (Integer.parseInt(dataSet.get(listPosition).getIsFavorite()) == 1){
            holder.favorite.setImageResource(R.drawable.ic_favourite);
        }else{
            holder.favorite.setImageResource(R.drawable.ic_nofavourite);
        }

        // The start date is parsed as day/month/year, so it counts from midnight local time on
        // that day, and the current time must be strictly later.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate = null;

        try {
            startDate = sdf.parse(dataSet.get(listPosition).getStartDateTime());
            if (System.currentTimeMillis() > startDate.getTime()) {

                // Only an exact count of zero shows Already Used. A negative remainder still falls
                // into the Redeem branch.
                if(unusedc == 0){
                    holder.redeemtxt.setText("Already Used");
                    holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                    holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));

                }else {
                    holder.redeemtxt.setText("Redeem");
                    holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.white));

                    holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbutton));
                }

            }  else {
                holder.redeemtxt.setText("Coming Soon");
                holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.whatsapp));

                holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //maincard click go single seller List
        holder.couponlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the seller's coupon list, passing the coupon owner's user id under the
                // extra key "id".
                Intent sellerpage = new Intent(context, BuyerSingleSellerCouponList.class);
                sellerpage.putExtra("id",dataSet.get(listPosition).getUserId());
                context.startActivity(sellerpage);

            }
        });

        //Details Show
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title-less dialog with a transparent window background, so only the
                // popup_dialogdetails layout's own shape is visible.
                final Dialog dialog=new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.popup_dialogdetails);

                TextView details = dialog.findViewById(R.id.details);

                details.setText("Coupon Name : \n\n"+dataSet.get(listPosition).getTitle()+"\n\n"+ "Coupon Detail : \n\n"+dataSet.get(listPosition).getDetail());

                dialog.show();

            }
        });

        //Toggle favourite
        holder.favouritelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies this row's state into the shared fields. The flag flips from "1" to "0",
                // and any other value becomes "1".
                pos = listPosition;
                favourite = dataSet.get(listPosition).getIsFavorite();
                couponid = dataSet.get(listPosition).getID();

                if(favourite.equals("1")){
                    favourite = "0";
                }else{
                    favourite = "1";
                }

                // Not cancelable, so the user waits until either the success or the error listener
                // dismisses it.
                final ProgressDialog pDialog = new ProgressDialog(context);
                pDialog.setMessage("Loading...");
                pDialog.show();
                pDialog.setCancelable(false);

                // Posts UserID, CouponID and the requested IsFavourite value to the favourite
                // endpoint.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.sendFavourite,
                        new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)  {
                        pDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            String flag = obj.getString("flag");
                            String info = obj.getString("info");

                            // A flag of "1" only shows the server's info text. Any other flag
                            // reads the IsFavourite value the server reports back.
                            if(flag.equals("1")){
                                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                            }else {

                                String fav = obj.getString("IsFavourite");
                                //Removing Favourite
                                if (fav.equals("0")){
                                    dataSet.remove(listPosition);
                                }
                                notifyDataSetChanged();

                                // Switches the fragment's static views: an empty list hides the
                                // recycler and shows the no-record view, and otherwise the
                                // reverse.
                                if (dataSet.size() <= 0) {

                                    BuyerFavouriteCouponsFragment.recyclerView.setVisibility(View.GONE);
                                    BuyerFavouriteCouponsFragment.norecord.setVisibility(View.VISIBLE);
                                }else{
                                    BuyerFavouriteCouponsFragment.recyclerView.setVisibility(View.VISIBLE);
                                    BuyerFavouriteCouponsFragment.norecord.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                pDialog.dismiss();
                                Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                    // Volley calls this when it builds the request body, so it reads the shared
                    // fields as they are at that moment.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Posting parameters
                        Map<String, String> params = new HashMap<>();
                        params.put("UserID", BuyerMainActivity.user.getUserID());
                        params.put("CouponID", couponid);
                        params.put("IsFavourite", favourite);

                        return params;
                    }
                };

                // Adding request to request queue
                AppRequestQueue.get(context.getApplicationContext()).add(stringRequest);


            }
        });

        //Redeem coupon
        holder.redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check uses the text on the button, so Coming Soon rows ignore the click,
                // while Already Used rows go on to the paid and count checks.
                if (!holder.redeemtxt.getText().toString().equals("Coming Soon")){
                    // The paid status must be exactly the string "true"; any other value leads to
                    // the payment prompt.
                    if (BuyerMainActivity.user.getPaidStatus().equals("true")) {

                        // Compares the text form of unusedc, which matches only when it is exactly
                        // zero.
                        if(String.valueOf(unusedc).equals("0")){
                            Toast.makeText(context, "All QR Code Already Used", Toast.LENGTH_SHORT).show();
                        }else {
                            final ProgressDialog pDialog = new ProgressDialog(context);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            pDialog.setCancelable(false);

                            // Posts the seller id, user id and coupon id to the QR endpoint; the
                            // reply carries the string to encode.
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.GenerateQR,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            pDialog.dismiss();
                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                String flag = obj.getString("flag");
                                                String info = obj.getString("info");

                                                if (flag.equals("1")) {
                                                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                                } else {

                                                    // Only this exact info text opens the QR dialog. Any
                                                    // other info with a flag other than "1" is just
                                                    // shown in a toast.
                                                    if (info.equals("QRCode Generate Successfully.")) {
                                                        String QrCodeString = obj.getString("QrCodeString");
                                                        // Width and height in pixels passed to the QR
                                                        // encoder.
                                                        final int SIZE = 200;

                                                        final Dialog dialog = new Dialog(context);
                                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog.setCancelable(true);
                                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                        dialog.setContentView(R.layout.popup_dialogqrcode);

                                                        TextView couponname = dialog.findViewById(R.id.couponname);
                                                        TextView businessname = dialog.findViewById(R.id.businessname);
                                                        TextView cityname = dialog.findViewById(R.id.cityname);
                                                        businessname.setText(dataSet.get(listPosition).getBusinessName());
                                                        couponname.setText(dataSet.get(listPosition).getTitle());
                                                        // The city is copied from the text view in
                                                        // BuyerMainActivity, not from the coupon data.
                                                        cityname.setText(BuyerMainActivity.cityname.getText());

                                                        RelativeLayout qrcodelay = dialog.findViewById(R.id.qrcodelay);
                                                        final ImageView imgqr = dialog.findViewById(R.id.imgqr);
                                                        ImageView whatsapp = dialog.findViewById(R.id.whatsapp);

                                                        // Encodes the server string into a 200 by 200 QR
                                                        // matrix, turns it into a bitmap, and stores the
                                                        // bitmap in the field the share button reads.
                                                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                                                        try {
                                                            BitMatrix bitMatrix = multiFormatWriter.encode(QrCodeString, BarcodeFormat.QR_CODE, SIZE, SIZE);
                                                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                                            bitmap = barcodeEncoder.createBitmap(bitMatrix);
                                                            imgqr.setImageBitmap(bitmap);
                                                        } catch (WriterException e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Closes the dialog before sharing. The message is
                                                        // the coupon title and business name on two lines.
                                                        whatsapp.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                dialog.dismiss();

                                                                String message = dataSet.get(listPosition).getTitle()+"\n"+dataSet.get(listPosition).getBusinessName();
                                                                saveImageExternal(bitmap, message);
                                                            }
                                                        });

                                                        dialog.show();

                                                    } else {
                                                        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                                    }

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            pDialog.dismiss();
                                            Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    // Posting parameters

                                    Map<String, String> params = new HashMap<>();

                                    params.put("SellerID",dataSet.get(listPosition).getUserId());
                                    params.put("UserID", BuyerMainActivity.user.getUserID());
                                    params.put("CouponId", dataSet.get(listPosition).getID());

                                    return params;
                                }
                            };

                            // Adding request to request queue
                            AppRequestQueue.get(context.getApplicationContext()).add(stringRequest);
                        }

                    } else {

                        // An unpaid buyer gets a prompt. Yes opens the payment screen, and No has
                        // no listener, so the dialog just closes.
                        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                                .setMessage("Please Make the Payment!")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();

                                        // The clicked view's context must be an AppCompatActivity,
                                        // or this cast throws ClassCastException.
                                        AppCompatActivity activity = (AppCompatActivity) view.getContext();

                                        BuyerPaymentFragment fragpay = new BuyerPaymentFragment();
                                        // Replaces the content of R.id.frame with the payment
                                        // fragment and adds it to the back stack, so Back returns
                                        // to the favourites.
                                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragpay).addToBackStack(null).commit();

                                    }
                                })
                                .setNegativeButton("No", null)
                                .show();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Bytes that are not an image make decodeByteArray return null.
     */
    public static Bitmap decodeBase64(String input)
    {
        // Decodes with Base64.DEFAULT. Malformed Base64 makes decode throw
        // IllegalArgumentException before any bitmap decoding happens.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Parses a date in dd/MM/yyyy form. An unparseable string is returned as it came.
     */
    public static String ConvertTodate(String mdate) {

        DateFormat formatter;
        Date date = null;
        // Parsing and formatting with the same pattern normalizes the text: single-digit days and
        // months gain a leading zero, and lenient parsing rolls an out-of-range day into the next
        // month.
        formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(mdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return mdate;
        }
        String formatted = formatter.format(date);
        return formatted + "";
    }

    /**
     * Writes the QR bitmap to QRCode.png in the app's cache folder, replacing any earlier file.
     * It then scans the file and opens the share intent. On IOException nothing is scanned or
     * shared, and a toast says so.
     */
    private Uri saveImageExternal(Bitmap image, String name) {

        try {

            // A fixed file name in the cache folder, so every share overwrites the previous QR
            // image.
            File dest = context.getCacheDir();
            File file = new File(dest, "QRCode" + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 90 has no effect. The try-with-resources
                // block closes the stream even when writing fails.
                image.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            }
            RefreshGaller(file.getPath());
            ShareOnWhatsAPP(file.getPath(), name);
        } catch (IOException e) {
            Toast.makeText(context, "QR Code Not Saved.", Toast.LENGTH_SHORT).show();
        }
        return uri;
    }

    /**
     * Tells the media scanner of the file; it lies in the app's private cache, so gallery apps do
     * not list it. The completion callback is empty, so nothing waits for the scan to finish.
     */
    public void RefreshGaller(String path)
    {
        MediaScannerConnection.scanFile(context, new String[] { path }, null, new MediaScannerConnection.OnScanCompletedListener()
        {
            public void onScanCompleted(String path, Uri uri)
            {

            }
        });
    }
    /**
     * The file goes out as a content URI of the app's FileProvider, readable by the receiving app.
     */
    public void ShareOnWhatsAPP(String path, String name) {
        // The authority must match a FileProvider declared for this package whose paths cover the
        // cache folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Restricts the intent to a single app package. If that app is absent, startActivity
        // throws the ActivityNotFoundException caught below.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, name);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // This replaces the earlier setType, so the intent goes out as image/png while still
        // carrying the text extra.
        share.setType("image/png");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
