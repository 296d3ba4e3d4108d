/*
 * Static helpers for bitmaps and app info: converting a bitmap to PNG bytes, re-encoding bitmaps
 * as JPEG to keep them small, choosing a sample size from image dimensions, loading a file at
 * reduced size, and reading the app's label. scaleAndcompressBitmap chains calcInSampleSize and
 * compressImage into one load-and-shrink path.
 */
package com.rentalor.sharesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Utils {
	   /**
     * 把Bitmap转Byte
     * @param needRecycle 自动回收bitmap
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {  
        // The bitmap is compressed into the stream before any recycling, so recycling it
        // afterwards does not affect the returned bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();  
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);  
        if (needRecycle) {  
        	bmp.recycle();  
        }  
        byte[] result = output.toByteArray();  
        try {  
            output.close();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return result;  
    } 
   //压缩图片  
	 public static  Bitmap compressImage(Bitmap image) {  
	      
	        ByteArrayOutputStream baos = null;
			ByteArrayInputStream isBm = null;
	        try{
	        	  baos = new ByteArrayOutputStream();  
			       
	 	        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法
	 	        // The size is measured with integer division in kilobytes, so only outputs of 101
	 	        // KB or more are re-encoded at quality 40. The second pass is not checked again.
	 	        if( baos.toByteArray().length / 1024>100){  //大于100kb
		        	baos.reset();//重置baos即清空baos
		        	image.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		        }  
		        
		        isBm = new ByteArrayInputStream(baos.toByteArray()); 
		        Bitmap bitmap = null;
		           
		        // The result is a new bitmap decoded from the JPEG bytes, and the input bitmap is
		        // left as it is. A null input fails inside the try and yields null.
		        bitmap = BitmapFactory.decodeStream(isBm, null, null);  
		        
				return bitmap;
	        }catch(Exception e){
	        	e.printStackTrace();
	        	return null;
	        }finally{
	         if (baos!=null)	
				try {
					baos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
	         if (isBm!=null)	
				try {
					isBm.close();
				} catch (IOException e) {
					e.printStackTrace();
				}}
	   }  

    
    /**
     * h must be nonzero. The result is always at least 1. Example: 1920x1080 goes to the second
     * branch, w/h > 1.7 and h > 800, so round(1080/800) gives 1.
     */
    public static int calcInSampleSize(int w,int h){
    	int scale = 1;
    	// The ratio bands decide which side to limit: very tall images cap width at 480, very wide
    	// ones cap height at 800, and the rest cap their longer side. For 3000x2000 the ratio is
    	// 1.5 and the width is longer, so round(3000/480) = round(6.25) = 6. A square image gets
    	// 1.
    	if((float) w/h<0.3f){
        if(w > 480f){//宽度大于480时按宽度480缩放
        	scale = Math.round((float) w / 480f);
        }
    	}else if((float) w/h>1.7f){
        if(h > 800){//高度大于800时按高度800缩放
        	scale = Math.round((float) h/ (float) 800);
        }
    	}else{
			  if (w > h && w > 480) {//如果宽度大的话根据宽度固定大小缩放    
				scale = Math.round((float) w/ (float) 480);  
	        } else if (w < h && h > 800) {//如果高度高的话根据高度固定大小缩放    
	        	scale = Math.round((float) h/ (float) 800);  
	        }
    	}
    	
        if (scale <= 0) {    
            scale = 1;  
        }    
        return scale;
    }
    
    /**
     * 按尺寸采样读取图片文件并压缩
     */
    public static Bitmap scaleAndcompressBitmap(String url){
        Bitmap bitmap;    
        BitmapFactory.Options opts = new BitmapFactory.Options();    

        // The first decode only fills outWidth and outHeight without allocating pixels. The flag
        // must be cleared before the real decode.
        opts.inJustDecodeBounds = true;    
        BitmapFactory.decodeFile(url, opts); 
        int w = opts.outWidth;    

        int h = opts.outHeight;    

        opts.inJustDecodeBounds = false;
        int scale = calcInSampleSize(w,h);
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;  
        bitmap = BitmapFactory.decodeFile(url, opts); 
        if (bitmap == null) {
            return null;
        }
       
       	        
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();  
		       
 	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
 	    if( baos.toByteArray().length / 1024>100){  //大于100kb
		  	 baos.reset();//重置baos即清空baos
			 bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		}  
		       
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray()); 
        // The sampled bitmap is recycled once its JPEG bytes are in the stream. The decoded copy
        // then goes through compressImage, which repeats the 100 KB check.
        bitmap.recycle();
 		return compressImage(BitmapFactory.decodeStream(isBm, null, null));
    }
    
    /** 
     * 获得应用的名称 
     */ 
    public static String getApplicationName(Context context) { 
    	ApplicationInfo applicationInfo=null;
    	 PackageManager packageManager=null;
		try {
			 packageManager= context.getApplicationContext().getPackageManager();
			 // Looks up this app's own package with no extra flags and returns its label as a
			 // String.
			 applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		} 
        return (String)packageManager.getApplicationLabel(applicationInfo); 
  }
}
