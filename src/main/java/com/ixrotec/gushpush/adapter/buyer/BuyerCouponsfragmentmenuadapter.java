/*
 * Binds a buyer's coupon list to rows. Each row shows the title, business, validity, used and
 * remaining counts, the image and the favourite state, and its redeem label comes from the start
 * date and the remaining uses. Tapping a row opens that seller's coupon list, and "more" shows a
 * detail popup. The heart posts a favourite toggle and applies the state the server returns.
 * Redeem, for paid users, asks the server for a QR string, draws it in a dialog, and can save it
 * as a PNG in the cache and share it to WhatsApp. The fields bitmap, couponid and favourite carry
 * values from a click handler to the request or share step that runs after it.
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
import com.ixrotec.gushpush.fragments.buyer.BuyerPaymentFragment;
import com.ixrotec.gushpush.model.buyer.DataModelCoupons;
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

public class BuyerCouponsfragmentmenuadapter extends RecyclerView.Adapter<BuyerCouponsfragmentmenuadapter.MyViewHolder> {
    /**
     * The last QR bitmap drawn by the redeem flow. The QR dialog's share button reads it from
     * here, so whatever was rendered most recently is what gets shared.
     */
    Bitmap bitmap;
    private ArrayList<DataModelCoupons> dataSet;
    Context context;
    int pos;
    /**
     * The coupon ID and the requested favourite value ("0" or "1") from the latest heart tap. That
     * request's getParams reads them later.
     */
    String couponid,favourite;
    Uri uri = null;

    /**
     * Holds each row's views, looked up once per inflated layout, so binding reuses them instead
     * of searching the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name,discount,redeemtxt,used,unused,startdate,redeemcount;
        ImageView more,imagecoupon,favorite;
        RelativeLayout favouritelay;
        LinearLayout mainlay,redeem,couponlay;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.discount = itemView.findViewById(R.id.discount);
            this.mainlay= itemView.findViewById(R.id.mainlaycoupons);
            this.used = itemView.findViewById(R.id.used);
            this.unused = itemView.findViewById(R.id.unused);
            this.redeemcount= itemView.findViewById(R.id.redeemcount);
            this.startdate= itemView.findViewById(R.id.startdate);
            this.more= itemView.findViewById(R.id.more);
            this.imagecoupon= itemView.findViewById(R.id.imagecoupon);
            this.redeem= itemView.findViewById(R.id.redeem);
            this.redeemtxt = itemView.findViewById(R.id.redeemtxt);
            this.favorite= itemView.findViewById(R.id.favorite);
            this.favouritelay= itemView.findViewById(R.id.favouritelay);
            this.couponlay= itemView.findViewById(R.id.couponlay);
        }
    }

    /**
     * Keeps a reference to the caller's list until setFilter replaces it. The context must be able
     * to start activities and show dialogs.
     */
    public BuyerCouponsfragmentmenuadapter(Context context,ArrayList<DataModelCoupons> data) {
        this.context=context;
        this.dataSet = data;
    }

    @Override
    public BuyerCouponsfragmentmenuadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the RecyclerView attaches the row
        // itself while the layout params still come from the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.couponsadapter_layout, parent, false);

        return new BuyerCouponsfragmentmenuadapter.MyViewHolder(view);
    }

    /**
     * Fills one row and sets its four click handlers. The handlers capture listPosition, so they
     * act on whatever item sits at that index in dataSet when they run.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        TextView name = holder.name;
        TextView discount = holder.discount;
        TextView used = holder.used;
        TextView unused = holder.unused;
        TextView redeemcount = holder.redeemcount;
        TextView startdate = holder.startdate;

        name.setText(dataSet.get(listPosition).getTitle());
        discount.setText(dataSet.get(listPosition).getBusinessName());
        startdate.setText("Validity : "+dataSet.get(listPosition).getStartDateTime()+" To "+dataSet.get(listPosition).getEndDateTime());

        // The counts arrive as strings, and parseInt throws NumberFormatException on empty or
        // non-numeric text. For example, allowed "5" and used "2" show 2 used, 3 unused and 5 in
        // total.
        int redeemtotal=Integer.parseInt(dataSet.get(listPosition).getAllowedRedeemTimes());
        int usedtotal=Integer.parseInt(dataSet.get(listPosition).getQRUsed());
        int unusedtotal=redeemtotal-usedtotal;

        // Concatenating with "" turns the ints into text. Passing an int to setText would be
        // treated as a string resource ID.
        used.setText(""+usedtotal);
        unused.setText(""+unusedtotal);
        redeemcount.setText(""+redeemtotal);
        // The image URL is the shared base URL plus the coupon's image name. The placeholder shows
        // while the image loads.
        Glide.with(context).load(URLs.Imageurl+dataSet.get(listPosition).getCouponEventImage()).placeholder(R.drawable.defaultbg).into(holder.imagecoupon);

        // A value of 1 shows the filled heart. Any other number shows the empty one.
        if(Integer.parseInt(dataSet.get(listPosition).getIsFavorite())==1){
            holder.favorite.setImageResource(R.drawable.ic_favourite);
        }
        else {
            holder.favorite.setImageResource(R.drawable.ic_nofavourite);
        }


        // The start date is parsed with this pattern as midnight in the device's default time
        // zone. Once the current time passes it, no remaining uses gives "Already Used" and
        // otherwise "Redeem"; before it, the label is "Coming Soon". On a ParseException the label
        // and background keep what the reused row last showed.
        DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date date = originalFormat.parse(dataSet.get(listPosition).getStartDateTime());
            if(System.currentTimeMillis()>date.getTime()){
                if(unusedtotal==0){
                    holder.redeemtxt.setText("Already Used");
                    holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));
                }
                else {
                    holder.redeemtxt.setText("Redeem");
                    holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.white));
                    holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbutton));
                }
            }
            else {
                holder.redeemtxt.setText("Coming Soon");
                holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.whatsapp));
                holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Opens the seller's coupon list, passing the seller's user ID under "id".
        holder.couponlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, BuyerSingleSellerCouponList.class);
                i.putExtra("id",dataSet.get(listPosition).getUserId());
                context.startActivity(i);
            }
        });

        // Shows the title and detail in a popup with no title bar. The transparent window
        // background lets the layout's own shape show, and Back or a tap outside closes it.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.popup_dialogdetails);
                TextView detail = dialog.findViewById(R.id.details);
                detail.setText("Coupon Name : \n\n"+dataSet.get(listPosition).getTitle()+"\n\nCoupon Detail : \n\n"+dataSet.get(listPosition).getDetail());
                dialog.show();
            }
        });

        holder.favouritelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the row's state into fields because getParams runs later, when Volley
                // builds the request body, not inside this click.
                pos = listPosition;
                favourite = dataSet.get(listPosition).getIsFavorite();
                couponid = dataSet.get(listPosition).getID();

                // Works out the value being requested: "1" becomes "0", and anything else becomes
                // "1".
                if(favourite.equals("1")){
                    favourite = "0";
                }
                else {
                    favourite = "1";
                }

                // Not cancelable by the user; onResponse and the error listener dismiss it.
                final ProgressDialog pDialog = new ProgressDialog(context);
                pDialog.setMessage("Loading...");
                pDialog.show();
                pDialog.setCancelable(false);
                // Posts the toggle. The heart icon does not change until the server replies.
                StringRequest strRequest = new StringRequest(Request.Method.POST, URLs.sendFavourite,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                pDialog.dismiss();
                                try {
                                    JSONObject jsonObj = new JSONObject(response);
                                    String strFlag = jsonObj.getString("flag");
                                    String strInfo = jsonObj.getString("info");
                                    // A flag of "1" is treated as a refusal: the info text is
                                    // shown and nothing changes. Any other flag stores the
                                    // server's IsFavourite in the model and updates the icon from
                                    // it.
                                    if (strFlag.equals("1")) {
                                        Toast.makeText(context, strInfo, Toast.LENGTH_SHORT).show();
                                    }
                                    else{
                                        String isfavour = jsonObj.getString("IsFavourite");
                                        dataSet.get(listPosition).setIsFavorite(isfavour);
                                        if(isfavour.equals("1")){
                                            holder.favorite.setImageResource(R.drawable.ic_favourite);
                                        }
                                        else {
                                            holder.favorite.setImageResource(R.drawable.ic_nofavourite);
                                        }

                                        // Rebinds every row so the list matches the updated model.
                                        notifyDataSetChanged();
                                    }

                                } catch (JSONException e) {
                                    // For a reply that is not JSON or lacks a key, the raw
                                    // response text is shown as the toast.
                                    e.printStackTrace();
                                    Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("UserID", BuyerMainActivity.user.getUserID());
                        params.put("CouponID",couponid);
                        params.put("IsFavourite",favourite);
                        return params;
                    }
                };
                // Uses the shared request queue built from the application context, so the queue
                // is not tied to this activity.
                AppRequestQueue.get(context.getApplicationContext()).add(strRequest);
            }
        });

        // Requests a QR code only when the label is not "Coming Soon", the user's paid status is
        // the string "true", and uses remain. An unpaid user gets a payment prompt instead.
        holder.redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.redeemtxt.getText().toString().equals("Coming Soon")) {
                    if (BuyerMainActivity.user.getPaidStatus().equals("true")) {
                        // unusedtotal is the value captured when the row was bound, so it reflects
                        // the counts at the last bind.
                        if (String.valueOf(unusedtotal).equals("0")) {
                            Toast.makeText(context, "All QR Code Already Used", Toast.LENGTH_SHORT).show();
                        } else {
                            final ProgressDialog pDialog = new ProgressDialog(context);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            pDialog.setCancelable(false);
                            // Posts the seller, user and coupon IDs to get a QR string for this
                            // coupon.
                            StringRequest strRequest = new StringRequest(Request.Method.POST, URLs.GenerateQR,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            pDialog.dismiss();
                                            try {
                                                JSONObject jsonObj = new JSONObject(response);
                                                String strFlag = jsonObj.getString("flag");
                                                String strInfo = jsonObj.getString("info");
                                                if (strFlag.equals("1")) {
                                                    Toast.makeText(context, strInfo, Toast.LENGTH_SHORT).show();
                                                } else {

                                                    // Only this exact info text opens the QR dialog. Any
                                                    // other info text is just shown as a toast.
                                                    if (strInfo.equals("QRCode Generate Successfully.")) {

                                                        String qrcodestring = jsonObj.getString("QrCodeString");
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
                                                        // The city comes from the text of a static view in
                                                        // BuyerMainActivity.
                                                        cityname.setText(BuyerMainActivity.cityname.getText());
                                                        RelativeLayout qrcode = dialog.findViewById(R.id.qrcodelay);
                                                        ImageView imgqr = dialog.findViewById(R.id.imgqr);
                                                        ImageView whatsapp = dialog.findViewById(R.id.whatsapp);
                                                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                                                        try {
                                                            // Encodes QrCodeString as a 200x200 QR matrix, and
                                                            // BarcodeEncoder turns it into a bitmap. On a
                                                            // WriterException the bitmap field keeps its
                                                            // previous value.
                                                            BitMatrix bitMatrix = multiFormatWriter.encode(qrcodestring, BarcodeFormat.QR_CODE, 200, 200);
                                                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                                            bitmap = barcodeEncoder.createBitmap(bitMatrix);
                                                            imgqr.setImageBitmap(bitmap);

                                                        } catch (WriterException e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Closes the dialog, then saves the bitmap and
                                                        // shares it with a caption of the title and business
                                                        // name on two lines.
                                                        whatsapp.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                                saveImageExternal(bitmap,dataSet.get(listPosition).getTitle()+"\n"+dataSet.get(listPosition).getBusinessName());
                                                            }
                                                        });
                                                        dialog.show();
                                                    } else {
                                                        Toast.makeText(context, strInfo, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    pDialog.dismiss();
                                    Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("SellerID", dataSet.get(listPosition).getUserId());
                                    params.put("UserID", BuyerMainActivity.user.getUserID());
                                    params.put("CouponId", dataSet.get(listPosition).getID());
                                    return params;
                                }
                            };
                            AppRequestQueue.get(context.getApplicationContext()).add(strRequest);
                        }
                    } else {
                        // The alert cannot be cancelled. "Yes" replaces the content of R.id.frame
                        // with the payment fragment and adds it to the back stack, so Back returns
                        // here. The clicked view's context must be an AppCompatActivity, or the
                        // cast throws ClassCastException.
                        new AlertDialog.Builder(context,R.style.MyAlertDialogStyle)
                                .setMessage("Please Make the Payment!")
                                .setCancelable(false)
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                                BuyerPaymentFragment myFragment = new BuyerPaymentFragment();
                                                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, myFragment).addToBackStack(null).commit();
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

        // The count follows dataSet, which setFilter can replace.
        return dataSet.size();
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Parses and then formats with the same pattern, which normalises the text, for example
     * padding a one-digit day or month with a zero. Lenient parsing rolls an out-of-range day into
     * the next month. On a ParseException the input comes back unchanged.
     */
    public static String ConvertTodate(String inputdate) {
        String outputDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = sdf.parse(inputdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputdate;
        }
        SimpleDateFormat oldFormat = new SimpleDateFormat("dd/MM/yyyy");
        String oldDateString = oldFormat.format(d);

        outputDate = oldDateString;
        return outputDate;
    }

    /**
     * Always writes to the same QRCode.png in the app's cache folder, so each share overwrites
     * the previous file. On IOException nothing is scanned or shared, and a toast says so.
     */
    private Uri saveImageExternal(Bitmap image,String message) {

        try {
            // Writes to the app's cache directory, which other apps cannot read directly; the
            // share step exposes it through a content URI.
            File pictureFile = context.getCacheDir();
            File file = new File(pictureFile, "QRCode.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 90 has no effect. try-with-resources
                // closes the stream even if compress throws.
                image.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            }
            // Scans the file and then shares it, both by path. The share step turns the path into
            // a FileProvider URI.
            RefreshGaller(file.getPath());
            ShareOnWhatsAPP(file.getPath(),message);
        } catch (IOException e) {
            Toast.makeText(context, "QR Code Not Saved.", Toast.LENGTH_SHORT).show();
        }
        return uri;
    }


    /**
     * Tells the media scanner of the file. It lies in the app's private cache, so gallery apps do
     * not list it. The completion callback does nothing.
     */
    public void RefreshGaller(String path){
        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Builds an ACTION_SEND intent limited to the WhatsApp package, carrying the caption text and
     * the PNG as a stream.
     */
    public void ShareOnWhatsAPP(String path,String string){
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // cache directory. Otherwise getUriForFile throws IllegalArgumentException.
        Uri image = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, string);
        share.putExtra(Intent.EXTRA_STREAM, image);
        // This second setType replaces "text/plain", so the intent goes out as image/png.
        share.setType("image/png");
        // Gives the receiving app temporary read access to the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Copies newList into a fresh list so later changes to the caller's list do not reach the
     * adapter, then rebinds every row.
     */
    public void setFilter(ArrayList<DataModelCoupons> newList) {
        dataSet=new ArrayList<>();
        dataSet.addAll(newList);
        notifyDataSetChanged();
    }




}
