/*
 * Collects an ad's text and up to two pictures and stores them in Firebase under a path chosen by
 * earlier screens. onCreate reads the city, main product and sub product extras, which fix both
 * the Storage folder and the Realtime Database node city/main/sub. The picture buttons open a
 * system picker, and onActivityResult puts the chosen Uri in the slot named by choose.
 * upload_product then sends picture one, reads its download URL, writes a ProductDetails record
 * under a fresh push key and clears the form. Picture two is uploaded afterwards, and its URL
 * becomes an imagetwo child of that same record.
 */
package com.zenretro.maqary;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Addads extends AppCompatActivity {
    private EditText editText_shortdescription;
    private EditText editText_fulldescription;
    private EditText editText_phone;
    private EditText editText_owner;
    private EditText editText_statu;
    private ImageButton img_one;
    private ImageButton img_two;
    private ImageButton img_three;
    private ImageButton img_four;
    private Button btn_upload;
    /**
     * Both pickers share this request code, so onActivityResult relies on choose, not the code, to
     * tell which slot the result fills.
     */
    private static final int PICK_IMAGE_REQUSET = 1;
    /**
     * Holds 1 or 2, the picture slot last tapped. It is set in the button listeners and read when
     * the picker result arrives.
     */
    int choose;
    private Uri uri_one;
    private Uri uri_two;
    private Uri uri_three;
    private Uri uri_four;
    private DatabaseReference databaseReference;
    private ProgressBar mprogressBar;
    private StorageReference mStorageRef;
    private StorageTask muploadtask;
    private FirebaseAuth auth;

    private String getCity;
    private String getSupProduct;
    private String getMainProduct;

    String mydate;
    String upload_id;
    String id;
    /**
     * id2 keeps the push key of the saved record so the picture-two callback can write imagetwo
     * under that same node.
     */
    String id2;
    String id3;
    String id4;


    /**
     * Gets every picked Uri appended to it, so picking the same slot twice adds two entries.
     */
    ArrayList<Uri> uriArrayList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addads);
        getSupportActionBar().setTitle("أضف إعلانك مع Top Ads");

        getCity =getIntent().getStringExtra("city");
        getSupProduct =getIntent().getStringExtra("supproduct");
        getMainProduct =getIntent().getStringExtra("mainproduct");

        // Pictures go into a Storage folder named after the city, while records nest three levels
        // deep: city, then main product, then sub product.
        mStorageRef = FirebaseStorage.getInstance().getReference(getCity);
        databaseReference = FirebaseDatabase.getInstance().getReference(getCity).child(getMainProduct).child(getSupProduct);
        auth = FirebaseAuth.getInstance();
        // Taken once when the screen opens, so every ad posted from this screen instance carries
        // that same date and time.
        mydate= DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());

        editText_shortdescription = findViewById(R.id.edit_shortdescription);
        editText_fulldescription = findViewById(R.id.edit_fulldescription);
        editText_phone = findViewById(R.id.edit_mobile);
        editText_owner = findViewById(R.id.edit_owner);
        editText_statu = findViewById(R.id.edit_statu);

        img_one = findViewById(R.id.img_productone);
        img_two = findViewById(R.id.img_producttwo);

        mprogressBar = findViewById(R.id.progress_bar);
        btn_upload = findViewById(R.id.bt_uploadproduct);


        img_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImageone();
                // Setting choose after starting the picker is still in time, because the result is
                // only delivered after this click handler returns.
                choose=1 ;
            }
        });
        img_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImagetwo();
                choose=2 ;
            }
        });


        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StyleableToast.makeText(Addads.this, "من فضلك انتظر حتى يتم إضافة إعلانك", R.style.exampletoast).show();
                // The waiting toast is shown before the check, so a form with missing data shows
                // both toasts. The status field is not required and may be saved empty.
                if (!editText_shortdescription.getText().toString().trim().isEmpty() && !editText_fulldescription.getText().toString().trim().isEmpty()
                        && !editText_phone.getText().toString().trim().isEmpty() && !editText_owner.getText().toString().trim().isEmpty()){
                    upload_product();
                }else {
                    StyleableToast.makeText(Addads.this, "أدخل جميع بيانات الإعلان ", R.style.exampletoast).show();
                }

            }
        });

    }

    private void chooseImageone() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_REQUSET);
    }
    private void chooseImagetwo() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_REQUSET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or empty pick changes nothing, and the slot keeps its earlier picture.
        if (requestCode == PICK_IMAGE_REQUSET && resultCode == RESULT_OK
                && intent != null && intent.getData() != null){
            if (choose==1){
                uri_one = intent.getData();
                Picasso.with(this).load(uri_one).into(img_one);
                img_one.setImageURI(uri_one);
                uriArrayList.add(uri_one);

            }
            else if (choose==2){
                uri_two = intent.getData();
                img_two.setImageURI(uri_two);
                uriArrayList.add(uri_two);
            }

        }
    }

    private String getFileExtenstion(Uri uri){
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The content resolver gives the MIME type and MimeTypeMap maps it to an extension, e.g.
        // "image/jpeg" becomes "jpg". An unknown type yields null, which string concatenation
        // turns into a name ending in ".null".
        return mime.getExtensionFromMimeType(contentResolver.getType(uri));

    }

    private void upload_product(){
      try {
          // Picture one is the main image. Every later step starts from its upload, and the record
          // is only written once that upload has succeeded.
          if (uri_one == null && uri_two == null) {
              StyleableToast.makeText(Addads.this, "أدخل الصورة الرئيسية على الأقل", R.style.exampletoast).show();
          }
          else {
              // Both names come from the current time in milliseconds; picture two's name carries
              // "_2", so the two pictures never share one storage path. Without picture two there
              // is no second name.
              StorageReference[] filerefrence = {mStorageRef.child(System.currentTimeMillis() + "." + getFileExtenstion(uri_one)),
                                                 uri_two == null ? null : mStorageRef.child(System.currentTimeMillis() + "_2." + getFileExtenstion(uri_two))};

              // The progress and failure listeners chained below belong to picture one's upload
              // only, so the bar tracks that file alone and only its failure shows the "upload
              // failed" toast.
              filerefrence[0].putFile(uri_one).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                  @Override
                  public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                      filerefrence[0].getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                          @Override
                          public void onSuccess(Uri uri) {


                              // A no-argument Handler posts to the thread running this callback.
                              // The bar is reset to zero five seconds after the URL arrives.
                              Handler handler = new Handler();
                              handler.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      mprogressBar.setProgress(0);
                                  }
                              }, 5000);

                              StyleableToast.makeText(Addads.this, "تم إضافة الإعلان ", R.style.exampletoast).show();

                              String mainurl = uri.toString();
                              // push() makes a new child key that is unique and ordered by
                              // creation time. The same key is the record's node name and is also
                              // stored inside ProductDetails.
                              upload_id = databaseReference.push().getKey();
                              id = upload_id;
                              id2 = upload_id;




                              ProductDetails productDetails = new ProductDetails(mainurl,
                                      editText_shortdescription.getText().toString().trim(), editText_fulldescription.getText().toString().trim(),
                                      editText_phone.getText().toString().trim(), editText_owner.getText().toString().trim(),editText_statu.getText().toString().trim(),
                                      mydate,getCity,upload_id,getMainProduct,getSupProduct,auth.getUid());

                              // Writes the whole record at city/main/sub/key, replacing anything
                              // already at that node.
                              databaseReference.child(upload_id).setValue(productDetails);

                              // The form is cleared only after the record is written. The picked
                              // pictures and their Uris stay set, so a second press would upload
                              // them again.
                              editText_fulldescription.setText("");
                              editText_owner.setText("");
                              editText_phone.setText("");
                              editText_shortdescription.setText("");
                              editText_statu.setText("");

                          }
                      });


                      // Picture two's upload starts inside picture one's upload-success callback,
                      // so it runs alongside the fetch of picture one's URL rather than after the
                      // record is written.
                      if (uri_two != null) {
                          filerefrence[1].putFile(uri_two).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                              @Override
                              public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                  filerefrence[1].getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                      @Override
                                      public void onSuccess(Uri uri) {

                                          // Adds only the imagetwo child under the record's key
                                          // and leaves the other fields untouched.
                                          databaseReference.child(id2).child("imagetwo").setValue(uri.toString());

                                      }
                                  });
                              }
                          });
                      }

                  }
              }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                  @Override
                  public void onProgress(@NonNull UploadTask.TaskSnapshot taskSnapshot) {

                      // The result is a percentage of bytes sent. For example, 250 of 1000 bytes
                      // gives 100.0 × 250 / 1000 = 25.0, and the bar is set to 25.
                      double p = (100.00 * taskSnapshot.getBytesTransferred()) / (taskSnapshot.getTotalByteCount());
                      mprogressBar.setProgress((int) p);

                  }
              }).addOnFailureListener(new OnFailureListener() {
                  @Override
                  public void onFailure(@NonNull Exception e) {

                      StyleableToast.makeText(Addads.this, "upload failed ", R.style.exampletoast).show();

                  }
              });

          }

      }catch (Exception e){
          // Any exception thrown while the uploads are being set up in the try block lands here
          // and shows this toast. Failures reported later by the upload tasks do not reach it.
          StyleableToast.makeText(this, "أدخل صورتين تعبر عن إعلانك", R.style.exampletoast).show();

      }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Both handled items open another screen and finish this one, so Back does not return to a
        // half-filled form.
        switch (item.getItemId()) {

            case R.id.favourite:

                startActivity(new Intent(Addads.this, Favourite.class));
                finish();

                break;

            case R.id.home:

                startActivity(new Intent(Addads.this, ChooseCity.class));
                finish();
                break;

        }

        // Every item, handled or not, is also passed to the superclass, and its result is what
        // this method returns.
        return super.onOptionsItemSelected(item);
    }
}
