/*
 * Collects a milk rate record keyed by cattle, effective date and a radio-selected category, plus
 * two fat/SNF deduction bands, and saves it. onCreate binds the fields, hides the standard fat,
 * standard SNF, formula, rate and second-band inputs, and attaches a date picker to the
 * effective-date field. Pressing save reads the checked radio label, then register copies trimmed
 * text for validate, and validatesucess computes per-kg fat and SNF rates, deletes a matching
 * rate-less row, inserts into ratemaster and posts a summary to a server in the background. Back
 * navigation goes to one of two menu screens chosen by a global activity name.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SnfDeduction extends Activity implements View.OnClickListener {
    Button _btnsave;
	EditText _txtcattle,_txtwef,_txtstdfat,_txtstdsnf,_txtformula,_txtrate,
			_txtfromfat1,_txttofat1,_txtfromsnf1,_txttosnf1,_txtdrate1,
            _txtfromfat2,_txttofat2,_txtfromsnf2,_txttosnf2,_txtdrate2;
	SQLiteOpenHelper openHelper;
	SQLiteDatabase db;
	String delflag="";
	private RadioGroup radioGroup;
	private RadioButton radioButton;
	/**
	 * Start at 0.0 and are overwritten only when the formula field holds text, so a save with an
	 * empty formula reuses whatever the previous save parsed.
	 */
	Double mStdFat=0.0,mStdSnf=0.0,mRate=0.0;
	/**
	 * Per-kg fat and SNF rates written to FatKgRate and SnfKgRate; they change only for formula
	 * 6040 or 5248, otherwise they keep the last computed values, or stay null before any, which
	 * ContentValues stores as NULL.
	 */
	Double mFKR,mSKR;
	String category;
	AdView mAdView;
	private SimpleDateFormat dateFormatter;
	private DatePickerDialog fromDatePickerDialog;
	EditText fromDateEtxt;
	String vlcattle,vlwef,vlstdfat,vlstdsnf,vlformula,vlrate,
            vlfromfat1,vltofat1,vlfromsnf1,vltosnf1,vldrate1,
            vlfromfat2,vltofat2,vlfromsnf2,vltosnf2,vldrate2;
	/**
	 * Millisecond timestamp compared in onBackPressed against a 2000 ms window; being static, it
	 * is shared by every instance of this activity.
	 */
	private static long back_pressed;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stdratemaster);
		openHelper=new DatabaseHelper(this);
		// Gives the effective-date text as two-digit day, two-digit month and four-digit year
		// joined by hyphens; that exact text is stored in WEF and matched by delete.
		dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		// Must run before setDateTimeField, which registers a listener on fromDateEtxt and would
		// fail while it is still null.
		findViewsById();
		setDateTimeField();
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		_btnsave=(Button)findViewById(R.id.btnsave);
		_txtstdfat=(EditText)findViewById(R.id.txtstdfat);
		_txtstdsnf=(EditText)findViewById(R.id.txtstdsnf);
		_txtcattle=(EditText)findViewById(R.id.txtcattle);
		_txtformula=(EditText)findViewById(R.id.txtformula);
		// Same view as fromDateEtxt, so this field reads the text the date picker writes.
		_txtwef=(EditText)findViewById(R.id.txtwef);
		_txtrate=(EditText)findViewById(R.id.txtrate);
		_txtfromfat1=(EditText)findViewById(R.id.txtfromfat1);
		_txttofat1=(EditText)findViewById(R.id.txttofat1);
		_txtfromsnf1=(EditText)findViewById(R.id.txtfromsnf1);
		_txttosnf1=(EditText)findViewById(R.id.txttosnf1);
		_txtdrate1=(EditText)findViewById(R.id.txtdrate1);
        _txtfromfat2=(EditText)findViewById(R.id.txtfromfat2);
		_txttofat2=(EditText)findViewById(R.id.txttofat2);
		_txtfromsnf2=(EditText)findViewById(R.id.txtfromsnf2);
		_txttosnf2=(EditText)findViewById(R.id.txttosnf2);
		_txtdrate2=(EditText)findViewById(R.id.txtdrate2);

		// Upper-cases typed cattle text so the exact-match cattle condition in delete sees one
		// spelling.
		_txtcattle.setFilters(new InputFilter[] { new InputFilter.AllCaps()});
		radioGroup=(RadioGroup)findViewById(R.id.radioGroup);


		// Hidden fields are still read on save; with the formula field hidden and empty, no rate
		// parsing or kg-rate computation happens.
		_txtstdfat.setVisibility(View.GONE);
		_txtstdsnf.setVisibility(View.GONE);
		_txtformula.setVisibility(View.GONE);
		_txtrate.setVisibility(View.GONE);

		// The second deduction band is hidden, yet its text, normally empty, is still inserted
		// into the dedu_*2 columns.
		_txtfromfat2.setVisibility(View.GONE);
		_txttofat2.setVisibility(View.GONE);
		_txtfromsnf2.setVisibility(View.GONE);
		_txttosnf2.setVisibility(View.GONE);
		_txtdrate2.setVisibility(View.GONE);
		_btnsave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				db = openHelper.getWritableDatabase();

				int selectedid=radioGroup.getCheckedRadioButtonId();
				radioButton=(RadioButton)findViewById(selectedid);
				// The checked button's label becomes category, stored in the row, used in the
				// delete key and sent to the server.
				category=radioButton.getText().toString();
				
				register();
			}
		});
	}
	private void findViewsById() {
		fromDateEtxt = (EditText) findViewById(R.id.txtwef);
		// TYPE_NULL suppresses the soft keyboard, so the date normally arrives only through the
		// picker.
		fromDateEtxt.setInputType(InputType.TYPE_NULL);
		fromDateEtxt.requestFocus();
	}
	private void setDateTimeField() {
		fromDateEtxt.setOnClickListener(this);
		// The picker opens on today's date.
		Calendar newCalendar = Calendar.getInstance();
		fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				// monthOfYear is zero-based like Calendar.MONTH, so it passes through without
				// adjustment.
				newDate.set(year, monthOfYear, dayOfMonth);
				fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
			}

		},newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
	}
	@Override
	public void onClick(View view) {
		// Only the date field is registered with this activity as listener; the save button has
		// its own anonymous listener.
		if(view == fromDateEtxt) {
			fromDatePickerDialog.show();
		}
	}
	
	public void register() {
		// Must precede validate, which reads the vl* fields; they are null until this first runs.
		inatialize();
		if(!validate()) {
			Toast.makeText(this, "Rate creation failed", Toast.LENGTH_SHORT).show();
		}else {
			mmduplicate();
		}
	}
	
	public void mmduplicate(){
		validatesucess();
	}	
	/**
	 * Runs the whole save: parse inputs, derive kg rates, delete, insert, post to the server, then
	 * report success.
	 */
	public void validatesucess() {
		// Closing and recreating the helper gives db a fresh writable connection, which insertdata
		// uses through the field.
		openHelper.close();
		openHelper=new DatabaseHelper(this);
		db = openHelper.getWritableDatabase();
		String getcattle=_txtcattle.getText().toString();
		String getwef=_txtwef.getText().toString();
		String getformula=_txtformula.getText().toString();
		String getstdfat=_txtstdfat.getText().toString();
		String getstdsnf=_txtstdsnf.getText().toString();
		String getrate=_txtrate.getText().toString();

        String getfromfat1=_txtfromfat1.getText().toString();
        String gettofat1=_txttofat1.getText().toString();
        String getfromsnf1=_txtfromsnf1.getText().toString();
        String gettosnf1=_txttosnf1.getText().toString();
        String getdrate1=_txtdrate1.getText().toString();

        String getfromfat2=_txtfromfat2.getText().toString();
        String gettofat2=_txttofat2.getText().toString();
        String getfromsnf2=_txtfromsnf2.getText().toString();
        String gettosnf2=_txttosnf2.getText().toString();
        String getdrate2=_txtdrate2.getText().toString();

		// A formula with a blank or non-numeric standard fat, SNF or rate makes Double.valueOf
		// throw NumberFormatException and stops the save here.
		if (!_txtformula.getText().toString().isEmpty()) {
			mStdFat = Double.valueOf(_txtstdfat.getText().toString()).doubleValue();
			mStdSnf = Double.valueOf(_txtstdsnf.getText().toString()).doubleValue();
			mRate = Double.valueOf(_txtrate.getText().toString()).doubleValue();
		}
		// Formula 6040 splits the rate 60 percent to fat and 40 to SNF; rate 30 with standard fat
		// 6.5 gives 1800 / 6.5 = 276.923… rounded to 276.92, and standard SNF 9 gives 1200 / 9 =
		// 133.33.
		if (_txtformula.getText().toString().equals("6040")) {
			mFKR = mRate * 60 / mStdFat;
			mSKR = mRate * 40 / mStdSnf;
			// Locale.US with grouping off yields text like 1234.50 rather than 1,234.50, which
			// Double.valueOf can parse back; the round trip rounds to two decimals.
			NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
			numberFormat.setGroupingUsed(false);
			numberFormat.setMinimumFractionDigits(2);
			numberFormat.setMaximumFractionDigits(2);
			mFKR = Double.valueOf(numberFormat.format(mFKR));
			mSKR = Double.valueOf(numberFormat.format(mSKR));
		} else if (_txtformula.getText().toString().equals("5248")) {
			mFKR = mRate * 52 / mStdFat;
			mSKR = mRate * 48 / mStdSnf;
			NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
			numberFormat.setGroupingUsed(false);
			numberFormat.setMinimumFractionDigits(2);
			numberFormat.setMaximumFractionDigits(2);
			mFKR = Double.valueOf(numberFormat.format(mFKR));
			mSKR = Double.valueOf(numberFormat.format(mSKR));
		}
		// Runs before the insert, removing a row with the same cattle, date and category only when
		// both its kg rates are null or zero.
		delete(getcattle,getwef,category);
		insertdata(getcattle,getformula,getwef,getstdfat,getstdsnf,getrate,category,
				getfromfat1,gettofat1,getfromsnf1,gettosnf1,getdrate1,
                getfromfat2,gettofat2,getfromsnf2,gettosnf2,getdrate2);
        // The flag "i" is sent as delflag with this post.
        delflag="i";
        // The server receives standard fat as fromfat and the standard rate as fatkgrate, not the
        // computed kg rates.
        SendDataToServer(glovalcass.keyemail, _txtcattle.getText().toString().trim(), _txtwef.getText().toString().trim(),
                _txtstdfat.getText().toString().trim(), _txtstdsnf.getText().toString().trim(),
                _txtrate.getText().toString().trim(), category,delflag);

		// Shown once the post is queued, before any reply; a failed post adds a second toast later
		// from onPostExecute.
		Toast.makeText(getApplicationContext(),"Rate created successfully.",Toast.LENGTH_LONG).show();
	}
    public void delete(String cattle,String wef,String category) {
        db=openHelper.getWritableDatabase();
        // Placeholders bind cattle, date and category as arguments rather than joining them into
        // the SQL text.
        db.delete("ratemaster","cattle=? and wef=? and category=? and " +
                "(fatkgrate is null or fatkgrate = 0) and (snfkgrate is null or snfkgrate = 0) "
                ,new String[]{cattle,wef,category});
    }
    String DataParseUrl = "https://ratemaster.example/ratemasterfatsnf_v1.php";
    public void SendDataToServer(final String getkeymail,final String getcattle,final String getwef,
                                 final String getfat,final String getsnf,final String getrate,
                                 final String getcategory,final String getdelflag){
        System.out.println("mydata3");
        // The post runs in an AsyncTask so the network call stays off the main thread. Values come
        // from the captured final parameters, not from params. The reply body is discarded; a
        // failed post or an error status is reported with a toast.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                Calendar c= Calendar.getInstance();
                Date curdate =c.getTime();
                SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
                String fmntedcurdate = df.format(curdate);
                System.out.println("dateformat"+fmntedcurdate);
                System.out.println("mydata2");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("cattle", getcattle));
                nameValuePairs.add(new BasicNameValuePair("wef", getwef));
                nameValuePairs.add(new BasicNameValuePair("fromfat", getfat));
                // tofat, tosnf and snfkgrate are always sent as the literal "0".
                nameValuePairs.add(new BasicNameValuePair("tofat", "0"));
                nameValuePairs.add(new BasicNameValuePair("fromsnf", getsnf));
                nameValuePairs.add(new BasicNameValuePair("tosnf", "0"));
                nameValuePairs.add(new BasicNameValuePair("fatkgrate", getrate));
                nameValuePairs.add(new BasicNameValuePair("snfkgrate", "0"));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag", getdelflag));

                // A new client is built for each post and its connection manager is shut down in
                // finally, so no connection outlives the call.
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    if (httpEntity != null) {
                        // Consuming the entity releases the connection without reading the body.
                        httpEntity.consumeContent();
                    }
                    System.out.println("Mydata1" + httpResponse.toString());
                    // Only statuses 400 and above count as failure; any other status falls through
                    // to the null success result.
                    if (httpResponse.getStatusLine().getStatusCode() >= 400) {
                        return "failed";
                    }
                } catch (ClientProtocolException cpe) {
                    System.out.println("Mydata" + cpe.getMessage());
                    return "failed";
                } catch (IOException ioe) {
                    System.out.println("Mydata" + ioe.getMessage());
                    return "failed";
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // null means success; the only non-null value doInBackground returns is "failed",
                // from an error status or an exception.
                if (result != null) {
                    Toast.makeText(getApplicationContext(), "Rate could not be sent to the server.", Toast.LENGTH_LONG).show();
                }
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getcattle,getwef,getfat,getsnf,getrate,getcategory,getdelflag);
    }
	/**
	 * FromFat, ToFat, FromSnf and ToSnf are fixed at 0, the kg rates come from the mFKR and mSKR
	 * fields, and the other columns take the raw form text; db must already be assigned, as
	 * validatesucess does.
	 */
	public void insertdata(String getcattle,String getformula,String getwef,String getstdfat,String getstdsnf,String getstdrate,String category,
						   String getfromfat1,String gettofat1,String getfromsnf1,String gettosnf1,String getdrate1,
						   String getfromfat2,String gettofat2,String getfromsnf2,String gettosnf2,String getdrate2){
		ContentValues cv=new ContentValues();
		cv.put("Cattle",getcattle);
		cv.put("WEF",getwef);
		cv.put("category",category);
		cv.put("FromFat",0);
		cv.put("ToFat",0);
		cv.put("FromSnf",0);
		cv.put("ToSnf",0);
		cv.put("FatKgRate",mFKR);
		cv.put("SnfKgRate",mSKR);
		cv.put("stdfat",getstdfat);
		cv.put("stdsnf",getstdsnf);
		cv.put("calcformula",getformula);
		cv.put("stdrate",getstdrate);

		cv.put("dedu_fromfat1",getfromfat1);
		cv.put("dedu_tofat1",gettofat1);
        cv.put("dedu_fromsnf1",getfromsnf1);
        cv.put("dedu_tosnf1",gettosnf1);
        cv.put("dedu_drate1",getdrate1);

        cv.put("dedu_fromfat2",getfromfat2);
        cv.put("dedu_tofat2",gettofat2);
        cv.put("dedu_fromsnf2",getfromsnf2);
        cv.put("dedu_tosnf2",gettosnf2);
        cv.put("dedu_drate2",getdrate2);
		db.insert("ratemaster",null, cv);
	}
	/**
	 * Only a blank cattle or date makes this false; setError puts the message on the offending
	 * field.
	 */
	public boolean validate() {
		boolean valid = true;
		if (vlcattle.isEmpty()) {
			_txtcattle.setError("Please enter cattle.");
			valid = false;
		}
		if (vlwef.isEmpty()) {
			_txtwef.setError("Please enter effective date.");
			valid = false;
		}
		if (vlstdfat.isEmpty()) {
		}
		if (vlstdsnf.isEmpty()) {
		}
		if (vlrate.isEmpty()) {
		}
		if (vlformula.isEmpty()) {
		}
		if (vlrate.isEmpty()) {
		}
		return valid;
	}
	/**
	 * These trimmed copies feed validate only; validatesucess re-reads the untrimmed text for
	 * storage.
	 */
	public void inatialize() {
		vlcattle = _txtcattle.getText().toString().trim();
		vlwef = _txtwef.getText().toString().trim();
		vlstdfat = _txtstdfat.getText().toString().trim();
		vlstdsnf = _txtstdsnf.getText().toString().trim();
		vlrate = _txtrate.getText().toString().trim();
		vlformula = _txtformula.getText().toString().trim();
	}
	@Override
	public void onBackPressed() {
		// A press within 2000 ms after back_pressed performs the normal back action; otherwise
		// this activity opens a menu and finishes.
		if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
		else {
			// The value "basic" selects MnuBasic; any other value opens MnuMasterAccounts.
			if (glovalcass.gActivityName.equals("basic")) {
				Intent mnuintent = new Intent(SnfDeduction.this, MnuBasic.class); //MnuBasic For Basic User
				startActivity(mnuintent);
				finish();
			} else {
				Intent mnuintent = new Intent(SnfDeduction.this, MnuMasterAccounts.class);
				startActivity(mnuintent);
				finish();
			}
		}
	}
	public void playaudio(View view) {}
	private void stopPlaying() {}
	public void stopaudio(View view) {}
	public void playvideo(View view) {}
}
