package com.dalvono.link.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MResource {

	private Resources resources;
	
	private static  MResource instance;
	private static String packageName="com.dalvono.lebo";
	public MResource(Context context) {
		resources = context.getResources();
	}
	
	public static synchronized MResource getInstance(Context context) {
		if(instance == null){
			instance = new MResource(context);
			packageName = context.getPackageName();
		}
		return instance;
	}
	
	
	public  void copyFilesFassets(Context context, String assetName,String outName) {

		InputStream myInput = null;
		FileOutputStream myOutput = null;
		try {
			myInput = context.getAssets().open(assetName);
			// 创建输出流
			myOutput = new FileOutputStream(outName);
			// 将assets文件下的数据写到输出流中
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) != -1) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (myInput != null) {
				try {
					// 关闭流
					myInput.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			if (myOutput != null) {
				try {
					myOutput.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}

			}

		}

	}

	
	public int getColorByResources(String key) {
		int color_id = resources.getIdentifier(key, "color", packageName);
		return resources.getColor(color_id);
	}
	public int getDimensByResources(String key) {
		int color_id = resources.getIdentifier(key, "dimen", packageName);
		return (int) resources.getDimension(color_id);
	}
	public Drawable getDrawableByResources(String key) {
		int color_id = resources.getIdentifier(key, "drawable", packageName);
		return resources.getDrawable(color_id);
	}
	
	public int getIdByResources(String key) {
		return resources.getIdentifier(key, "id", packageName);
	}
	public int getLayoutByResources(String key) {
		return resources.getIdentifier(key, "layout" , packageName);
	}
	public int getRawByResources(String key) {
		return resources.getIdentifier(key, "raw", packageName);
	}
	public String getStringByResources(String key) {
		int color_id = resources.getIdentifier(key, "string", packageName);
		return resources.getString(color_id);
	}
	
	public int getStyleByResources(String key) {
		return resources.getIdentifier(key, "style", packageName);
	}
	
}
