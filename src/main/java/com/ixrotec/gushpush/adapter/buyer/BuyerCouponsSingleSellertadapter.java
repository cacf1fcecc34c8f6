/*
 * Shows one seller's coupons as a list of cards, each with its title, allowed redeem count and a
 * coming-soon label that depends on the start date. Tapping a card's details area opens a dialog
 * that sets its redeem button from the start date and the count left. Redeeming is open to paid
 * users with coupons left: it posts seller, user and coupon IDs to the GenerateQR URL and shows
 * the returned string as a QR code in a second dialog. Users who have not paid are offered the
 * payment fragment instead. From the QR dialog the image is saved to the cache and shared through
 * a FileProvider URI. The fields bitmap, redeem and redeemtxt are shared by every row, so each new
 * dialog overwrites them.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import com.ixrotec.gushpush.fragments.buyer.BuyerPaymentFragment;
import com.ixrotec.gushpush.model.buyer.DataModelSingleUserCoupons;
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

public class BuyerCouponsSingleSellertadapter extends RecyclerView.Adapter<BuyerCouponsSingleSellertadapter.MyViewHolder> {
    /**
     * Used for resources, dialogs, toasts and the request queue, and cast to AppCompatActivity on
     * the payment path, so it must be an activity context.
     */
    Context context;
    /**
     * Row data indexed by adapter position; the constructor keeps the caller's list itself, while
     * setFilter swaps in a new list.
     */
    private ArrayList<DataModelSingleUserCoupons> dataSet;
    /**
     * Holds the QR image last generated by any row; the share click reads this field when it runs,
     * not when the dialog opened.
     */
    Bitmap bitmap;
    /**
     * Set each time a details dialog opens; the redeem click handler reads redeemtxt's text when
     * clicked to decide what to do.
     */
    LinearLayout redeem;
    TextView redeemtxt;

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView couponname,usedcount,comingsoon;
        LinearLayout coupondetails;
        CardView mainlaycoupons;


        public MyViewHolder(View itemView) {
            super(itemView);


            this.couponname = itemView.findViewById(R.id.couponname);
            this.usedcount = itemView.findViewById(R.id.usedcount);
            this.coupondetails = itemView.findViewById(R.id.coupondetails);
            this.mainlaycoupons = itemView.findViewById(R.id.mainlaycoupons);
            this.comingsoon = itemView.findViewById(R.id.comingsoon);

        }
    }

    /**
     * No copy is made, so changes the caller makes to data show up here, but only after a notify
     * call.
     */
    public BuyerCouponsSingleSellertadapter(Context context,ArrayList<DataModelSingleUserCoupons> data) {
        this.context = context;
        this.dataSet = data;

    }

    @Override
    public BuyerCouponsSingleSellertadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row the right layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.couponsinglerselleradapter, parent, false);

        return new BuyerCouponsSingleSellertadapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BuyerCouponsSingleSellertadapter.MyViewHolder holder, final int listPosition) {

        TextView couponname = holder.couponname;
        TextView usedcount = holder.usedcount;
        final LinearLayout couponlay = holder.coupondetails;
        final TextView comingsoon = holder.comingsoon;


        couponname.setText(dataSet.get(listPosition).getTitle());
        // This shows the allowed redeem count, not the used count: an allowed value of "5" gives
        // "5 Offers Redeem".
        usedcount.setText(dataSet.get(listPosition).getAllowedRedeemTimes()+" Offers Redeem");

        // Even positions get white and odd ones colorshadow, so rows 0, 1, 2 are white, shadow,
        // white. Both branches set a colour, so a recycled card never keeps its old one.
        if(listPosition%2 == 0)
        {
            holder.mainlaycoupons.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            holder.mainlaycoupons.setCardBackgroundColor(context.getResources().getColor(R.color.colorshadow));
        }

        // Integer.parseInt throws NumberFormatException on text that is not an integer, such as an
        // empty string, and nothing here catches it, so binding would fail.
        int allowedcoupont  = Integer.parseInt(dataSet.get(listPosition).getAllowedRedeemTimes());
        int usedcoupont  = Integer.parseInt(dataSet.get(listPosition).getQRUsed());

        try {

            String s1 = dataSet.get(listPosition).getStartDateTime();

            // The pattern uses the default locale and time zone and yields midnight local time.
            // parse reads only a leading match, so any text after the year, such as a time, is
            // dropped.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = dateFormat.parse(s1);

            // Coupons whose start date is still ahead are marked as coming soon
            if (System.currentTimeMillis() > date.getTime()) {
                comingsoon.setVisibility(View.GONE);
            }
            else
            {
                comingsoon.setVisibility(View.VISIBLE);
            }
        }
        catch (ParseException e) {
            // An unparseable start date hides the label rather than showing it.
            comingsoon.setVisibility(View.GONE);
            e.printStackTrace();
        }



        // Each tap builds a fresh dialog from the entry at listPosition as it is at click time, so
        // it reflects any changes made to that entry.
        couponlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Back or a touch outside closes this dialog; clearing DIM_BEHIND leaves the list
                // undimmed, and the transparent window lets the layout's own shape show.
                Dialog couponinfo = new Dialog(context);
                couponinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                couponinfo.setCancelable(true);
                couponinfo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                couponinfo.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                couponinfo.setContentView(R.layout.popup_dialogcoupondetails);

                TextView couponnamepopp = couponinfo.findViewById(R.id.couponname);
                LinearLayout close = couponinfo.findViewById(R.id.close);

                ImageView couponimage = couponinfo.findViewById(R.id.couponimage);

                TextView validity = couponinfo.findViewById(R.id.validity);
                TextView details = couponinfo.findViewById(R.id.offerdetails);
                TextView couponcount = couponinfo.findViewById(R.id.availablecouponcount);
                TextView usedcouponocunt = couponinfo.findViewById(R.id.usedcouponcount);
                // These two writes replace the shared fields, so the redeem handler below always
                // sees the most recently opened dialog's views.
                redeemtxt= couponinfo.findViewById(R.id.redeemtxt);

                redeem = couponinfo.findViewById(R.id.redeem);


                int allowedcoupont  = Integer.parseInt(dataSet.get(listPosition).getAllowedRedeemTimes());
                int usedcoupont  = Integer.parseInt(dataSet.get(listPosition).getQRUsed());

                // Remaining coupons: allowed 5 and used 2 give 3, while 5 and 5 give 0. A negative
                // result does not equal 0, so it is treated as having coupons left.
                int unusedc = allowedcoupont - usedcoupont;

                couponnamepopp.setText(dataSet.get(listPosition).getTitle());

                // The image name is appended to the Imageurl base; the defaultbg drawable shows
                // until Glide finishes loading.
                Glide.with(context)
                        .load(URLs.Imageurl + dataSet.get(listPosition).getCouponEventImage())
                        .placeholder(R.drawable.defaultbg).into(couponimage);
                // The dates are shown as received, without parsing, as in "VALIDITY : <start> To
                // <end>".
                validity.setText("VALIDITY : " + dataSet.get(listPosition).getStartDateTime() + ' ' + "To" + ' ' + dataSet.get(listPosition).getEndDateTime());
                details.setText(dataSet.get(listPosition).getDetail());

                // Appending an empty string makes the text a String; setText with a bare int would
                // be read as a string resource ID.
                couponcount.setText(allowedcoupont + "");
                usedcouponocunt.setText(usedcoupont + "");

                try {

                String s1 = dataSet.get(listPosition).getStartDateTime();

                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                Date date = dateFormat.parse(s1);

                // Three outcomes: started with 0 left gives "Already Used", started with some left
                // gives "Redeem", and not yet started gives "Coming Soon". On a parse failure none
                // of them runs, so the label keeps its layout default.
                if (System.currentTimeMillis() > date.getTime()) {

                    if(unusedc == 0)
                    {
                        redeemtxt.setText("Already Used");
                        redeemtxt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));
                    }
                    else
                    {
                        redeemtxt.setText("Redeem");
                        redeemtxt.setTextColor(context.getResources().getColor(R.color.white));
                        redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbutton));
                    }
                } else {

                    redeemtxt.setText("Coming Soon");
                    redeemtxt.setTextColor(context.getResources().getColor(R.color.whatsapp));
                    redeem.setBackground(context.getResources().getDrawable(R.drawable.roundcornerbuttonfalse));
                }



                } catch ( ParseException e ) {
                    e.printStackTrace();
                }


                redeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // The decision is keyed on the label text set above. "Coming Soon" does
                        // nothing, while "Already Used" still reaches the 0-left toast in the else
                        // branch.
                        if(redeemtxt.getText().toString().equals("Coming Soon"))
                        {

                        }
                        else
                        {
                            // The paid check compares the static user's status with the string
                            // "true"; any other value leads to the payment prompt.
                            if (BuyerMainActivity.user.getPaidStatus().equals("true"))
                            {
                                // Same test as unusedc == 0, done on the string form.
                                if (String.valueOf(unusedc).equals("0"))
                                {
                                    Toast.makeText(context,"All QR Code Already Used",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {

                                    // Not cancelable, so the user cannot dismiss it while the
                                    // request runs; both the success and error listeners dismiss
                                    // it.
                                    final ProgressDialog pDialog = new ProgressDialog(context);
                                    pDialog.setMessage("Loading...");
                                    pDialog.show();
                                    pDialog.setCancelable(false);
                                    // Volley sends the map from getParams as form fields in the
                                    // POST body and calls both listeners on the main thread.
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.GenerateQR,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response)
                                                {
                                                    pDialog.dismiss();

                                                    try
                                                    {
                                                        JSONObject json = new JSONObject(response);
                                                        // getString throws JSONException when a key is
                                                        // missing; the catch below then shows the raw
                                                        // response as a toast.
                                                        String flag = json.getString("flag");
                                                        String info = json.getString("info");
                                                        // Flag "1" shows info as the message. Otherwise only
                                                        // the exact info text "QRCode Generate
                                                        // Successfully." opens the QR dialog, and any other
                                                        // info is shown as a toast.
                                                        if(flag.equals("1"))
                                                        {
                                                            Toast.makeText(context,info,Toast.LENGTH_SHORT).show();
                                                        }
                                                        else
                                                        {
                                                            if(info.equals("QRCode Generate Successfully."))
                                                            {
                                                                final String qrstring = json.getString("QrCodeString");
                                                                Dialog qrcouponinfo = new Dialog(context);
                                                                qrcouponinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                qrcouponinfo.setCancelable(true);
                                                                qrcouponinfo.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                                qrcouponinfo.setContentView(R.layout.popup_dialogqrcode);
                                                                TextView couponnamepopp = qrcouponinfo.findViewById(R.id.couponname);
                                                                TextView businessnamepopp = qrcouponinfo.findViewById(R.id.businessname);
                                                                TextView cityname = qrcouponinfo.findViewById(R.id.cityname);
                                                                businessnamepopp.setText(dataSet.get(listPosition).getBusinessName());
                                                                couponnamepopp.setText(dataSet.get(listPosition).getTitle());
                                                                // Copies the city text from the static TextView on
                                                                // BuyerMainActivity, so that activity must have set
                                                                // it.
                                                                cityname.setText(BuyerMainActivity.cityname.getText());

                                                                RelativeLayout qr = qrcouponinfo.findViewById(R.id.qrcodelay);
                                                                ImageView imgqr = qrcouponinfo.findViewById(R.id.imgqr);
                                                                ImageView whatsapp = qrcouponinfo.findViewById(R.id.whatsapp);
                                                                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                                                                try {

                                                                    // Encodes the server string into a 200 by 200 module
                                                                    // matrix; BarcodeEncoder turns it into a Bitmap that
                                                                    // is stored in the shared field.
                                                                    BitMatrix bitMatrix = multiFormatWriter.encode(qrstring, BarcodeFormat.QR_CODE, 200, 200);
                                                                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                                                    bitmap = barcodeEncoder.createBitmap(bitMatrix);
                                                                    imgqr.setImageBitmap(bitmap);

                                                                } catch (WriterException e) {
                                                                    e.printStackTrace();
                                                                }



                                                                // The dialog closes first, then the image is saved
                                                                // and shared with the coupon title and business name
                                                                // on two lines as the text.
                                                                whatsapp.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        qrcouponinfo.dismiss();

                                                                        saveImageExternal(bitmap,dataSet.get(listPosition).getTitle()+"\n"+dataSet.get(listPosition).getBusinessName());


                                                                    }
                                                                });
                                                                qrcouponinfo.show();
                                                            }
                                                            else
                                                            {
                                                                Toast.makeText(context,info,Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                    catch (JSONException e)
                                                    {
                                                        e.printStackTrace();
                                                        Toast.makeText(context,response,Toast.LENGTH_SHORT).show();
                                                    }

                                                }


                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    pDialog.dismiss();
                                                    // Any Volley failure, network or HTTP, gives the
                                                    // same generic message.
                                                    Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<>();
                                            // SellerID comes from the coupon's getUserId, UserID
                                            // from the signed-in buyer, and CouponId from the
                                            // coupon's getID.
                                            params.put("SellerID", dataSet.get(listPosition).getUserId());
                                            params.put("UserID", BuyerMainActivity.user.getUserID());
                                            params.put("CouponId", dataSet.get(listPosition).getID());
                                            return params;
                                        }
                                    };

                                    // The queue is fetched with the application context, so it is
                                    // not bound to this activity.
                                    RequestQueue requestQueue = AppRequestQueue.get(context.getApplicationContext());
                                    requestQueue.add(stringRequest);
                                }
                            }
                            else
                            {
                                // The prompt cannot be dismissed by Back or an outside tap; only
                                // Yes or No closes it, and No's null listener just closes it.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context,R.style.MyAlertDialogStyle);
                                alertDialogBuilder.setMessage("Please Make the Payment!");

                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // The adapter's context must be an AppCompatActivity whose
                                        // layout contains R.id.frame; otherwise the cast throws
                                        // ClassCastException. addToBackStack lets Back return to
                                        // the coupon list.
                                        AppCompatActivity activity = (AppCompatActivity) context;
                                        BuyerPaymentFragment myFragment = new BuyerPaymentFragment();
                                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, myFragment).addToBackStack(null).commit();
                                    }
                                });

                                alertDialogBuilder.setNegativeButton("No", null);

                                AlertDialog alert = alertDialogBuilder.create();
                                alert.show();
                            }
                        }
                    }
                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        couponinfo.dismiss();
                    }
                });
                // Shown only after every view and listener is set.
                couponinfo.show();




            }
        });



    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input.
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Parses with the same pattern it formats with, so valid input comes back normalised:
     * single-digit day or month gets padded, text after the year is dropped, and lenient parsing
     * rolls an overflowing day, such as 31/02, into the next month. Unparseable input is returned
     * unchanged.
     */
    public static String ConvertTodate(String todate)
    {
        Date date = null;
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            date = outputFormat.parse(todate);
        }
        catch (ParseException e) {
            e.printStackTrace();
            return todate;
        }
        String dob = outputFormat.format(date) + "";
        return dob;
    }
    Uri uri = null;
    /**
     * The file always has the same name, QRCode.png, in the app's cache folder, so each share
     * overwrites the previous image. PNG is lossless, so the quality value 90 has no effect.
     * IOException skips both the media scan and sharing, and a toast says so.
     */
    private Uri saveImageExternal(Bitmap image,String value)
    {

        try
        {
            // getUriForFile below throws IllegalArgumentException unless the app's FileProvider
            // paths cover this cache folder.
            File Environmentfile= context.getCacheDir();
            File file = new File(Environmentfile,"QRCode.png");
            // try-with-resources closes the stream even when writing fails, and the IOException
            // then reaches the outer catch.
            try (FileOutputStream stream = new FileOutputStream(file)) {

                image.compress(Bitmap.CompressFormat.PNG,90, stream);

                stream.flush();
            }
            // The media scanner is told of the file; in the app's private cache, gallery apps do
            // not list it. The completion callback does nothing.
            RefreshGaller(file.getPath());
            // Sharing starts only after the file is fully written and closed.
            ShareOnWhatsAPP(file.getPath(),value);

        } catch (IOException exception) {
            Toast.makeText(context, "QR Code Not Saved.", Toast.LENGTH_SHORT).show();
        }
        return uri;
    }


    public void RefreshGaller(String path)
    {
        // Passing null for MIME types lets the scanner infer the type from the .png extension.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener()
        {
            public void onScanCompleted(String path,Uri uri)
            {

            }

        });
    }



    public void ShareOnWhatsAPP(String qrpath,String stringvalues)
    {
        // The authority must match the provider declared in the manifest as the package name plus
        // ".fileprovider", or getUriForFile throws IllegalArgumentException.
        Uri myUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(qrpath));

        Intent whatsappIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        // setPackage limits the intent to the com.whatsapp package; if that app is missing,
        // startActivity throws ActivityNotFoundException, which is caught below.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, stringvalues);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, myUri);
        // This setType replaces the earlier text/plain, so the intent is sent as image/png.
        whatsappIntent.setType("image/png");
        // Without this read grant, the receiving app could not open the content URI, because the
        // file sits in this app's private cache.
        whatsappIntent
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try
        {
            context.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Copies newList into a fresh list, so the caller's later edits to newList do not reach the
     * adapter; notifyDataSetChanged then rebinds every visible row.
     */
    public void setFilter(ArrayList<DataModelSingleUserCoupons> newList) {
        dataSet=new ArrayList<>();
        dataSet.addAll(newList);
        notifyDataSetChanged();
    }

}
