/*
 * Binds a buyer's used coupons into list rows and handles each row's actions. onBindViewHolder
 * fills a row from the DataModelUsedCoupons at that position and works out how many redemptions
 * remain and which state the redeem button shows. It also attaches click listeners that capture
 * that position. Favourite and redeem clicks post form requests through AppRequestQueue, then
 * either update the model or open a dialog based on the JSON reply. The QR image drawn for a
 * redemption is kept in the bitmap field, so the share button can write it to the cache folder and
 * send it to WhatsApp through saveImageExternal and ShareOnWhatsAPP.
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
import android.graphics.Color;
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
import com.ixrotec.gushpush.model.buyer.DataModelUsedCoupons;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyerUsedCouponsadapter extends RecyclerView.Adapter<BuyerUsedCouponsadapter.MyViewHolder> {
    Context context;
    /**
     * The favourite click sets these, and that request's getParams reads them later, so they hold
     * the values of the most recent favourite click from any row.
     */
    String couponid, favourite;
    Uri uri = null;
    /**
     * Holds the last QR code drawn by the redeem dialog; that dialog's share button reads it from
     * here.
     */
    Bitmap bitmap;
    int pos;
    /**
     * The list is stored as given, so changes made through setIsFavorite also show in the caller's
     * list.
     */
    private ArrayList<DataModelUsedCoupons> dataSet;

    /**
     * The context must be able to start activities and show dialogs, since the click handlers use
     * it for both.
     */
    public BuyerUsedCouponsadapter(Context context, ArrayList<DataModelUsedCoupons> data) {
        this.context = context;
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usedcouponsadapter_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

        holder.name.setText(dataSet.get(listPosition).getTitle());
        // The discount view shows the business name, not a discount value.
        holder.discount.setText(dataSet.get(listPosition).getBusinessName());

        String start = dataSet.get(listPosition).getStartDateTime();
        String end = dataSet.get(listPosition).getEndDateTime();
        // Both dates are shown as received; only the start date is parsed further down.
        holder.startdate.setText("Validity : "+start+" To "+end);

        // The counts arrive as strings and must be numeric, or parseInt throws. Example: 5 allowed
        // and 2 used give unused 3, which is final so the redeem listener can read it.
        int redeemcount = Integer.parseInt(dataSet.get(listPosition).getAllowedRedeemTimes());
        int used = Integer.parseInt(dataSet.get(listPosition).getQRUsed());
        final int unused = redeemcount - used;

        holder.used.setText(used + "");
        holder.unused.setText(unused + "");
        holder.redeemcount.setText(redeemcount+"");

        // The image path from the model is appended to the base image URL; defaultbg shows while
        // the image loads.
        Glide.with(context).load(URLs.Imageurl + dataSet.get(listPosition).getCouponEventImage()).placeholder(R.drawable.defaultbg).into(holder.imagecoupon);

        // IsFavorite must be a numeric string; 1 shows the filled icon and any other number shows
        // the empty one.
        if (Integer.parseInt(dataSet.get(listPosition).getIsFavorite()) == 1) {
            holder.favorite.setImageResource(R.drawable.ic_favourite);
        } else {
            holder.favorite.setImageResource(R.drawable.ic_nofavourite);
        }

        try {
            // The start date must be in dd/MM/yyyy form. The parsed Date is midnight of that day
            // in the default time zone, so the coupon counts as started from the beginning of that
            // day.
            Date d = new SimpleDateFormat("dd/MM/yyyy").parse(dataSet.get(listPosition).getStartDateTime());
            // There are three states. A started coupon with nothing left shows Already Used, a
            // started coupon with redemptions left shows Redeem, and a coupon not yet started
            // shows Coming Soon. The redeem click reads this label back, so these texts must match
            // the check there.
            if (System.currentTimeMillis() > d.getTime()) {
                if (unused==0){

                    holder.redeemtxt.setText("Already Used");
                    holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));

                }else {
                    holder.redeemtxt.setText("Redeem");
                    holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.white));
                    holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbutton));

                }
            } else {
                holder.redeemtxt.setText("Coming Soon");
                holder.redeemtxt.setTextColor(context.getResources().getColor(R.color.whatsapp));
                holder.redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));

            }
        } catch (ParseException e) {
            // If the start date does not parse, the label and background are not set here and keep
            // whatever the row showed before.
            e.printStackTrace();
        }

        holder.couponlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BuyerSingleSellerCouponList.class);
                // The id extra carries the coupon's UserId, the same value sent as SellerID when
                // redeeming.
                intent.putExtra("id", dataSet.get(listPosition).getUserId());
                context.startActivity(intent);
            }
        });

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                // A transparent window background lets the shape of the layout's own background
                // show around the popup.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.popup_dialogdetails);
                TextView detail = dialog.findViewById(R.id.details);

                detail.setText("Coupon Name : \n\n" + dataSet.get(listPosition).getTitle() + "\n\nCoupon Detail : \n\n" + dataSet.get(listPosition).getDetail());

                dialog.show();
            }
        });

        holder.favouritelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = listPosition;

                favourite=dataSet.get(listPosition).getIsFavorite();
                couponid=dataSet.get(listPosition).getID();

                // The value sent is the opposite of the stored flag: 1 becomes 0 and anything else
                // becomes 1. The model only changes after the server replies.
                if (favourite.equals("1")){
                    favourite="0";
                }else {
                    favourite="1";
                }

                final ProgressDialog pDialog = new ProgressDialog(context);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // The dialog cannot be cancelled, so it stays until a reply or an error dismisses
                // it.
                pDialog.setCancelable(false);

                StringRequest jsObjRequest = new StringRequest(Request.Method.POST, URLs.sendFavourite, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            final String flag = jsonObject.getString("flag");
                            String info = jsonObject.getString("info");
                            // A flag of 1 means the server refused: info is shown and nothing
                            // changes. Any other flag is success, and the IsFavourite value from
                            // the reply is stored.
                            if (flag.equals("1")) {
                                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                            } else {
                                String isfavourite = jsonObject.getString("IsFavourite");

                                dataSet.get(listPosition).setIsFavorite(isfavourite);

                                if (isfavourite.equals("1")) {
                                    holder.favorite.setImageResource(R.drawable.ic_favourite);
                                } else {
                                    holder.favorite.setImageResource(R.drawable.ic_nofavourite);
                                }
                                // Rebinds every row, so all rows reflect the updated model.
                                notifyDataSetChanged();

                            }
                        } catch (JSONException e1) {
                            // A reply that is not JSON, or that lacks one of the keys, ends up
                            // here, and the raw response is shown as a toast.
                            e1.printStackTrace();

                            Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error closes the dialog and shows a toast; the icon and model stay
                        // unchanged.
                        pDialog.dismiss();
                        Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley sends these as form fields; couponid and favourite are read from
                        // the adapter fields when the body is built.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("UserID", BuyerMainActivity.user.getUserID());
                        params.put("CouponID", couponid);
                        params.put("IsFavourite", favourite);
                        return params;
                    }

                };

                // The application context is passed so the queue is not tied to this activity.
                AppRequestQueue.get(context.getApplicationContext()).add(jsObjRequest);
            }
        });

        holder.redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This compares against the label set in onBindViewHolder; Coming Soon rows do
                // nothing on click.
                if (!holder.redeemtxt.getText().toString().equals("Coming Soon")) {
                    // Only a paid status of exactly "true" may redeem; any other value opens the
                    // payment prompt instead.
                    if (BuyerMainActivity.user.getPaidStatus().equals("true")) {
                        if (String.valueOf(unused).equals("0")) {
                            Toast.makeText(context, "All QR Code Already Used", Toast.LENGTH_SHORT).show();
                        }else {

                            final ProgressDialog pDialog = new ProgressDialog(context);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            pDialog.setCancelable(false);

                            StringRequest jsObjRequest = new StringRequest(Request.Method.POST, URLs.GenerateQR, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    pDialog.dismiss();
                                    try {
                                        final JSONObject jsonObject = new JSONObject(response);
                                        final String flag = jsonObject.getString("flag");
                                        final String info = jsonObject.getString("info");

                                        // A flag of 1 shows the server message. Otherwise the QR
                                        // dialog opens only when info matches this exact text, and
                                        // any other info is shown as a toast.
                                        if (flag.equals("1")) {
                                            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                        } else {

                                            if (info.equals("QRCode Generate Successfully.")) {
                                                final String qrcodestring = jsonObject.getString("QrCodeString");

                                                final Dialog dialog = new Dialog(context);
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialog.setCancelable(true);
                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                dialog.setContentView(R.layout.popup_dialogqrcode);
                                                final TextView couponname = dialog.findViewById(R.id.couponname);
                                                final TextView businessname = dialog.findViewById(R.id.businessname);
                                                final TextView cityname = dialog.findViewById(R.id.cityname);

                                                businessname.setText(dataSet.get(listPosition).getBusinessName());
                                                couponname.setText(dataSet.get(listPosition).getTitle());
                                                // The city comes from the text in
                                                // BuyerMainActivity's city view, not from the
                                                // coupon.
                                                cityname.setText(BuyerMainActivity.cityname.getText());

                                                final RelativeLayout qrcodelay = dialog.findViewById(R.id.qrcodelay);
                                                ImageView imgqr = dialog.findViewById(R.id.imgqr);
                                                ImageView whatsapp =dialog.findViewById(R.id.whatsapp);

                                                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                                                try {
                                                    // Encodes the server's QR string into a 200 by 200
                                                    // pixel matrix, then turns the matrix into a bitmap.
                                                    BitMatrix bitMatrix = multiFormatWriter.encode(qrcodestring, BarcodeFormat.QR_CODE, 200, 200);
                                                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                                    bitmap = barcodeEncoder.createBitmap(bitMatrix);
                                                    imgqr.setImageBitmap(bitmap);
                                                } catch (WriterException e) {
                                                    e.printStackTrace();
                                                }

                                               // Sharing closes the dialog first. It then saves the
                                               // bitmap field and shares it, with the title and
                                               // business name on two lines as the text.
                                               whatsapp.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       dialog.dismiss();
                                                       saveImageExternal(bitmap,dataSet.get(listPosition).getTitle()+"\n"+dataSet.get(listPosition).getBusinessName());
                                                   }
                                               });

                                                dialog.show();

                                            }else {
                                                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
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
                                    // The key is spelled CouponId here and CouponID in the
                                    // favourite request; each must match what its endpoint reads.
                                    params.put("SellerID", dataSet.get(listPosition).getUserId());
                                    params.put("UserID", BuyerMainActivity.user.getUserID());
                                    params.put("CouponId", dataSet.get(listPosition).getID());

                                    return params;
                                }

                            };
                            AppRequestQueue.get(context.getApplicationContext()).add(jsObjRequest);
                        }

                    } else {
                        // Yes shows BuyerPaymentFragment in place of the frame container and adds
                        // it to the back stack, so Back returns here; No just closes the prompt.
                        new AlertDialog.Builder(context,R.style.MyAlertDialogStyle).setMessage("Please Make the Payment!").
                                setCancelable(false).
                                setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                // The row view's context must be an
                                                // AppCompatActivity that holds a container with id
                                                // frame, or the cast or the replace fails.
                                                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                                BuyerPaymentFragment cart = new BuyerPaymentFragment();
                                                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, cart).addToBackStack(null).commit();
                                            }
                                        }).setNegativeButton("No",null).show();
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
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        // DEFAULT flags accept line breaks in the input; malformed Base64 makes decode throw
        // IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Input must be dd/MM/yyyy; an input that does not parse is returned unchanged.
     */
    public static String ConvertTodate(String date) {

        SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = null;

        try {
            date1 = sdfSource.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        // Formatting with the same pattern gives a normalised form. Because parsing is lenient,
        // day 32 of month 01 comes back as day 01 of month 02, and 1/2 becomes 01/02.
        String strDate = sdfSource.format(date1);

        return "" + strDate;
    }

    /**
     * Looks up each row view once so later binds do not search the view hierarchy again; every id
     * must exist in usedcouponsadapter_layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, discount;
        LinearLayout mainlay;
        TextView used, unused,redeemcount, startdate;

        ImageView more, imagecoupon;
        LinearLayout redeem;
        TextView redeemtxt;
        ImageView favorite;
        RelativeLayout favouritelay;
        LinearLayout couponlay;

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

    /**
     * Writes the bitmap to the cache folder, passes the file to the media scanner, then opens the
     * share. An IOException while writing shows a toast and skips sharing.
     */
    private Uri saveImageExternal(Bitmap image,String description) {
        try {
            // Always the same file name in the app's cache folder, so each share overwrites the
            // last image.
            File file = new File(context.getCacheDir(), "QRCode"+".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 90 does not change the output.
                image.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
            }
            RefreshGaller(file.getPath());
            ShareOnWhatsAPP(file.getPath(),description);

        } catch (IOException e) {
            Toast.makeText(context, "QR Code Not Saved.", Toast.LENGTH_SHORT).show();
        }
        return uri;
    }

    // Tell the media scanner of the saved file (in the private cache, so no gallery lists it)
    public void RefreshGaller(String path) {
        // The completion callback is empty, so the scan result is not used.
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {}
                });
    }

    // Share The QR Code to whatsapp
    public void ShareOnWhatsAPP(String path,String text) {
        // The authority is the package name plus .fileprovider. It must match a FileProvider
        // declared for the app whose paths cover the cache folder, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Limits the share to the WhatsApp app; if it is missing, startActivity throws
        // ActivityNotFoundException, which is caught below.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_STREAM,  uri);
        // This replaces the earlier "text/plain", so the intent goes out as image/png.
        shareIntent.setType("image/png");
        // Lets the receiving app read the content URI without any storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

}
