/*
 * Screen for publishing a record with brand, category, price, remark, unit and pictures. Pictures
 * come from the camera or the gallery and are cropped to 300x300 into cache files named by index.
 * Each file is listed in files, whose positions match the tags on the thumbnails. Publishing goes
 * through the action-bar button that onCreate swaps in under R.id.right. onAskSuccess first fills
 * the category list; once the record is created, it uploads each remaining file in an AsyncTask,
 * registers the file's path against the returned id, and then closes the screen.
 */
package com.fentafen.jiancai.mybudget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentafen.YiduException;
import com.fentafen.app.YiduActivity;
import com.fentafen.jiancai.JianCaiApplaction;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.home.inter.CatAsk;
import com.fentafen.jiancai.home.inter.CatEntity_;
import com.fentafen.jiancai.home.inter.CatParam;
import com.fentafen.jiancai.mybudget.inter.ChooseAddAsk;
import com.fentafen.jiancai.mybudget.inter.ChooseAddParam;
import com.fentafen.jiancai.mybudget.inter.PicAddAsk;
import com.fentafen.jiancai.mybudget.inter.PicAddParam;
import com.fentafen.jiancai.mybudget.inter.SuccessEntity;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.MyFileEntiry;
import com.fentafen.mvc.ParseAble;
import com.fentafen.mvc.ResourceService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PubActivity extends YiduActivity implements Mvc.OnAskResponse {

	/**
	 * One slot per picked picture, in pick order; a deleted thumbnail leaves null in its slot
	 * instead of shrinking the list, so the index stored on every other thumbnail stays valid.
	 */
	private ArrayList<File> files = new ArrayList<File>();
	/**
	 * Position the next pick takes in files and the number in its cache file name, e.g. after
	 * picks 0 and 1 the next file is 2.jpg even if one of them was deleted.
	 */
	private int index = 0;
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// A cancelled camera, gallery or crop gives up the file reserved for this pick, so files
		// keeps one entry per thumbnail and index stays the next free position.
		if(resultCode != RESULT_OK){
			if(index < files.size())
				files.remove(index);
			return;
		}
		// Crop finished: the cropped picture was written to the reserved file index.jpg, so it is
		// decoded from disk rather than taken from data.
		if(requestCode == 222 && data != null){
			File file = new File(getExternalCacheDir(),index+".jpg");
			if(file.exists()){
				ImageView iv = new ImageView(this);
				// Inflated with id temp_image so that tapping it reaches the delete branch of
				// onClick.
				iv = (ImageView)getLayoutInflater().inflate(R.layout.imageview, null).findViewById(R.id.temp_image);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				iv.setImageBitmap(bitmap);
				LinearLayout layout = (LinearLayout)findViewById(R.id.choose1);
				// Counted before the insert: with five children already in the row, this thumbnail
				// makes six and the add button is hidden.
				if(layout.getChildCount() == 5){
					findViewById(R.id.imageView1).setVisibility(View.GONE);
				}
				// Inserted at position 0 with the add button's layout params, so the newest
				// picture comes first and thumbnails share its size.
				layout.addView(iv, 0, findViewById(R.id.imageView1).getLayoutParams());
				// The slot index and parent row ride on the view so deletion can null that slot in
				// files and remove the view without searching.
				iv.setTag(R.id.tag_first, index);
				iv.setTag(R.id.tag_second, layout);
				iv.setOnClickListener(this);
				// Advanced only after a successful crop, so a cancelled pick reuses the same slot.
				index++;
			}
		}
		
		// Camera finished: the photo sits in temp, so data is not required here; it is cropped
		// into the reserved slot file and the crop comes back under code 222.
		if(requestCode == 223){
			Intent intent = new Intent("com.android.camera.action.CROP");  
	        intent.setDataAndType(Uri.fromFile(temp),"image/*");  
	        intent.putExtra("crop", "true");  
	        intent.putExtra("outputX", 300);  
	        intent.putExtra("outputY", 300); 
	        intent.putExtra("aspectX", 1); 
	        intent.putExtra("aspectY", 1); 
	        intent.putExtra("output", Uri.fromFile(files.get(index)));
	        intent.putExtra("return-data", false); 
	        startActivityForResult(intent, 222);
		}
		// Gallery pick: the chosen image Uri is cropped straight into the reserved slot file,
		// again returning through 222.
		if(requestCode == 221 && data != null){
			Uri uri = data.getData();  
			if (uri != null) {  
				Intent intent = new Intent("com.android.camera.action.CROP");  
			    intent.setDataAndType(uri, "image/*");  
			    intent.putExtra("crop", "true");  
			    intent.putExtra("outputX", 300);  
			    intent.putExtra("outputY", 300); 
			    intent.putExtra("aspectX", 1); 
			    intent.putExtra("aspectY", 1); 
			    intent.putExtra("output", Uri.fromFile(files.get(index)));
			    intent.putExtra("return-data", false); 
			    startActivityForResult(intent, 222);
			}  
		}
	
	}
	
	@Override
	public void onAskStart(int id,String key, Object tag){
		actionBar.getProgressBar().setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAskFail(int id,String key, YiduException e){
		actionBar.getProgressBar().setVisibility(View.INVISIBLE);
	}
	
	/**
	 * One request object per call kind; onAskSuccess tells replies apart by comparing each getId()
	 * with the reply id.
	 */
	CatAsk catAsk = new CatAsk(this);
	PicAddAsk picAddAsk = new PicAddAsk(this);
	ChooseAddAsk chooseAddAsk = new ChooseAddAsk(this);
	/**
	 * Id of the record created by chooseAddAsk; every uploaded picture is registered under it as
	 * mod_id.
	 */
	private String chooseId;
	
	@Override
	public void onAskSuccess(int id,String key, ParseAble parseAble, Object tag){
		actionBar.getProgressBar().setVisibility(View.INVISIBLE);
		// Category reply: names are copied in list order, so the position picked in the category
		// dialog indexes catEntity_s directly.
		if(catAsk.getId() == id){
			catEntity_s = catAsk.getData().getArray();
			cats = new String[catEntity_s.size()];
			for(int i=0;i<catEntity_s.size();i++){
				cats[i] = catEntity_s.get(i).getName();
			}
			return;
		}
		if(chooseAddAsk.getId() == id){
			SuccessEntity successEntity = chooseAddAsk.getData();
			if(successEntity.isSuccess()){
				chooseId = successEntity.getId();
				//上传文件
				new AsyncTask<File, Integer, String>(){
					ProgressDialog progressDialog = new ProgressDialog(PubActivity.this);
					
					int fileCount = 0;
					int uploadedCount = 0;
					
					protected void onPreExecute(){
						progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						progressDialog.setTitle("准备上传");
						progressDialog.show();
						
						// Counted on the UI thread before the background loop starts, giving the
						// total shown in the title.
						for(File file : files){
							if(file != null && file.exists()){
								fileCount++;
							}
						}
					}
					
					protected void onProgressUpdate(Integer ... values){
						// Zero marks the start of a new file, so the title is refreshed with
						// uploadedCount, already incremented for that file, e.g. 2/3 for the
						// second of three.
						if(values[0] == 0){//重置进度条
							progressDialog.setTitle("上传图片"+uploadedCount+"/"+fileCount);
						}
						progressDialog.setProgress(values[0]);
					}
					
					protected void onPostExecute(String result){
						progressDialog.dismiss();
						// The screen closes once the loop has gone through every file, whatever
						// the individual requests returned.
						finish();
					}
					
					@Override
					protected String doInBackground(File... fs) {
						ResourceService  resourceService = JianCaiApplaction.jianCaiApp().getServiceFacade().getResourceService();
						for(File file : fs){
							if(file != null && file.exists()){
								uploadedCount++;
								publishProgress(0);
								
								String path = resourceService.upLoad(file, new MyFileEntiry.FileUploadListner() {
									 
									public void uploaded() {
										publishProgress(100);
									}
									public void upload(long pos, long total) {
										// Computed in long before narrowing, e.g. pos 512 of total
										// 2048 gives 25.
										publishProgress((int)(pos*100/total));
									}
								});
									
								
								// Replaces the picAddAsk field with a request whose callbacks do
								// nothing, so picture replies never reach this activity's
								// onAskSuccess.
								picAddAsk = new PicAddAsk(new Mvc.OnAskResponse() {
									@Override
									public void onAskSuccess(int id, String key,
											ParseAble parseAble, Object tag) {
										
									}
									
									@Override
									public void onAskStart(int id, String key, Object tag) {
										
									}
									
									@Override
									public void onAskFail(int id, String key,
											YiduException e) {
										
									}
								});
								picAddAsk.setBlock(true);
								PicAddParam picAddParam = new PicAddParam();
								
								picAddParam.setPath(path);
								// Links the picture to the record just created.
								picAddParam.setMod_id(chooseId);
								picAddParam.setType("choose");
								picAddParam.setTableId("2A1F9C0DF96BB2E");
								picAddAsk.ask(picAddParam);
							}
						}
						return "OK";
					}
				}.execute(files.toArray(new File[files.size()]));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first; the branches below then route on the view id.
		super.onClick(v);
		if(R.id.imageView1 == v.getId()){
			new AlertDialog.Builder(this).setTitle("图片").setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Named after index, the slot this pick fills; an older file of that name is
					// deleted and an empty one created so the crop has a target.
					File file = new File(getExternalCacheDir(),index+".jpg");
					// Item 1 is the second entry of items; any other choice opens the camera.
					if(which == 1){
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
						intent.setType("image/*");//相片类型 
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        intent.putExtra("return-data", false); 
						if(file.exists())
							file.delete();
						try {
							file.createNewFile();
							// Reserved in files before the picker starts, so files.get(index) in
							// onActivityResult is this file; if creation throws, nothing is
							// reserved and no picker opens.
							files.add(file);
							startActivityForResult(intent, 221); 
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else{
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						if(file.exists())
							file.delete();
						try {
							file.createNewFile();
							// The camera writes into temp; only the crop step writes into the slot
							// file.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
							files.add(file);
							startActivityForResult(intent, 223); 
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					dialog.dismiss();
				}
			}).show();
		
		}else if(v.getId() == R.id.editText5){//选择类别
			new AlertDialog.Builder(this).setTitle("类别").setItems(cats, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					TextView editText = (TextView)findViewById(R.id.editText5);
					editText.setText(catEntity_s.get(which).getName());
					editText.setTag(catEntity_s.get(which).getId());
					dialog.dismiss();
				}
			}).show();
		}else if (v.getId() == R.id.right){
			// Fields are checked as brand, category, price, remark, and the first empty one stops
			// with a toast; unit is sent unchecked.
			String brand = ((EditText)findViewById(R.id.editText1)).getText().toString();
			if(Strings.isNull(brand)){
				Toast.makeText(this, "请输入建材品牌", Toast.LENGTH_SHORT).show();
			}else{
				String catId = ((TextView)findViewById(R.id.editText5)).getText().toString();
				if(Strings.isNull(catId)){
					Toast.makeText(this, "请选择建材类别", Toast.LENGTH_SHORT).show();
				}else{
					// The shown name only proves a category was picked; the id sent is the tag set
					// by the category dialog.
					catId = ((TextView)findViewById(R.id.editText5)).getTag().toString();
					// Trimmed by KeepTwoDec before the empty check, e.g. 12.345 becomes 12.34.
					String price = new String( KeepTwoDec(((EditText)findViewById(R.id.editText3)).getText().toString())) ;
					if(Strings.isNull(price)){
						Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
					}else{
						String remark = ((EditText)findViewById(R.id.editText4)).getText().toString();
						if(Strings.isNull(remark)){
							Toast.makeText(this, "请输入备注", Toast.LENGTH_SHORT).show();
						}else{
							String unit = ((EditText)findViewById(R.id.editText6)).getText().toString();
							// Walks backwards so removing a null slot doesn't shift entries not
							// yet visited. A copy is packed, so the positions on the thumbnails
							// and index still match files.
							ArrayList<File> picked = new ArrayList<File>(files);
							for(int i=picked.size()-1;i>=0;i--){
								if(picked.get(i) == null){
									picked.remove(i);
									continue;
								}
							}
							if(picked.isEmpty()){
								Toast.makeText(this, "请选择至少一张图片", Toast.LENGTH_SHORT).show();
							}else{
								// Only the record is created here; the pictures are uploaded after
								// its reply reaches onAskSuccess.
								ChooseAddParam chooseAddParam = new ChooseAddParam();
								chooseAddParam.setTableId("jcwertapp");
								chooseAddParam.setBrand_name(brand);
								chooseAddParam.setCat_id(catId);
								chooseAddParam.setPrice(price);
								chooseAddParam.setRemark(remark);
								chooseAddParam.setUnit(unit);
								chooseAddParam.setUser_id(JianCai.jianCai().getUserId());
								chooseAddAsk.ask(chooseAddParam);
							}
						}
					}
				}
			}
		}else if(v.getId() == R.id.temp_image){
			
			new AlertDialog.Builder(this).setTitle("确认").setMessage("确定要删除此图片吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Runs only after confirmation; the slot in files becomes null rather than
					// being removed, so other thumbnails keep matching positions and index stays
					// valid.
					Object object = v.getTag(R.id.tag_second);
					((ViewGroup)object).removeView(v);
					// Going from six children to five brings the add button back.
					if(((ViewGroup)object).getChildCount()<=5){
						findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
					}
					int tempindex = (Integer) v.getTag(R.id.tag_first);
					
					files.set(tempindex, null);
				}
			}).setNegativeButton("取消", null).show();
		
		}
	}
	
	private String[] items = new String[]{"拍照","从相册中选择"};

	private String[] cats = null;
	private List<CatEntity_> catEntity_s = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle("我的选材");
		
		// The action bar's right view is swapped for a text button at the same position and with
		// the same params, widened to wrap its text; reusing the id R.id.right sends its clicks to
		// the publish branch of onClick.
		actionBar.getRight().setVisibility(View.VISIBLE);
		
		View lv=findViewById(R.id.right);
		
		ViewGroup root=(ViewGroup) lv.getParent();
		int lvIndex=root.indexOfChild(lv);
		root.removeViewAt(lvIndex);
		
		Button button=new Button(this);
		button.setText("发布");
		
		ViewGroup.LayoutParams lp=lv.getLayoutParams();
		lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
		
		button.setBackgroundResource(R.drawable.yd___item_sel);
		button.setTextColor(0xFFFFFFFF);
		button.setId(R.id.right);
		button.setOnClickListener(this);
		
		root.addView(button, lvIndex, lp);
		
		actionBar.getRight().setImageResource(R.drawable.ck_duihao);
		setContentView(R.layout.pub);
		// Shared camera target, overwritten by each photo before it is cropped.
		temp = new File(getExternalCacheDir(),"temp.jpg");
		// Category names load at start; the category dialog lists cats as filled by this reply.
		catAsk.ask(new CatParam());
	}

	private File temp = null;
	   // keeps at most two digits after the decimal point
	   protected String KeepTwoDec(String string) {
		   String txt=new String();
		   // tot counts the point and the digits after it; reaching three returns at once, e.g.
		   // 12.345 stops after the 4 with 12.34, while input without a point comes back
		   // unchanged.
		   int tot=0;
		   for(int i=0;i<string.length();i++){
			   if(string.charAt(i)=='.' || tot>0 ){
				   tot++;
				   txt+=string.charAt(i);
				   if(tot>2){
					   return txt;
				   }
			   }else
				   txt+=string.charAt(i);
		   }
		return txt;

	   }


}
