/*
 * Loads frame-by-frame animations from an XML resource or a notification skin as lists of encoded
 * image bytes, then plays them on a View through a main-looper Handler. Loading runs through
 * AsyncRunner and hands the list to a FrameListCallback, which decodes frame 0 and posts the first
 * showFrame. Each showFrame displays one frame, frees the bitmap of the frame before it, schedules
 * a timer for its duration and decodes the next frame in parallel. The Frame.decoded flag lets the
 * later of timer and decode trigger the next showFrame.
 */
package app.util3;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.Bean.SystemNotificationSkin;
import com.teltaria.zhanqiAndroid.R;

import app.core.system.AsyncRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FrameAnimator {
	/**
	 * Receives the loaded frame list; it is called from inside the task given to
	 * AsyncRunner.execute, not through the handler.
	 */
	public interface FrameListCallback {
		public void onFramesLoaded(List<Frame> frames);
	}
	
	/**
	 * Parses an animation-list style XML resource: every item tag becomes a Frame holding the raw
	 * bytes of its drawable resource and its duration in milliseconds, which defaults to 1000.
	 */
	public static void parseResourceFrames(final int resId, final Context context, final FrameListCallback callback){
		AsyncRunner.execute(new Runnable(){
			public void run() {
				List<Frame> frames = new ArrayList<Frame>();
				XmlResourceParser parser = context.getResources().getXml(resId);
				try {
					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							if (parser.getName().equals("item")) {
								byte[] bytes = null;
								int duration = 1000;
								for (int i = 0; i < parser.getAttributeCount(); i++) {
									if (parser.getAttributeName(i).equals("drawable")) {
										// The attribute value is a resource reference with one
										// leading character; dropping it leaves the numeric id,
										// whose undecoded bytes openRawResource supplies.
										int drawableId = Integer.parseInt(parser.getAttributeValue(i).substring(1));
										InputStream in = context.getResources().openRawResource(drawableId);
										try {
											bytes = IOUtils.toByteArray(in);
										} finally {
											IOUtils.closeQuietly(in);
										}
									} else if (parser.getAttributeName(i).equals("duration")) {
										duration = parser.getAttributeIntValue(i, 1000);
									}
								}

								// An item without a drawable attribute still yields a Frame, with
								// null data.
								Frame frame = new Frame();
								frame.data = bytes;
								frame.duration = duration;
								frames.add(frame);
							}
							break;
						case XmlPullParser.END_TAG:
							break;
						}
						eventType = parser.next();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				} catch (XmlPullParserException ex) {
					ex.printStackTrace();
				} finally {
					parser.close();
				}
				
				// Reached after success or after a parse or read error, so the callback can get a
				// partial or empty list.
				if(callback!=null) callback.onFramesLoaded(frames);
			}
		});
	}	
	
	/**
	 * Reads a skin's frame images in sequence order, and every frame gets the same duration,
	 * derived from the frame rate.
	 */
	public static void  loadSkinFrames(final SystemNotificationSkin.Frame frame, final Context context, final FrameListCallback callback){
		AsyncRunner.execute(new Runnable(){
			public void run() {
				String[] frameList=frame.getSequence();				
				// A missing or empty sequence returns without calling the callback, so no
				// animation starts and onFinish never runs.
				if(frameList==null||frameList.length==0) return;
								
				List<Frame> frames = new ArrayList<Frame>();
				int duration=100;
				// Integer division: a rate of 25 gives 40 ms per frame and a rate of 3 gives 333
				// ms; a rate of zero or below keeps 100 ms.
				if(frame.getFrameRate()>0) duration=1000/frame.getFrameRate();
				try {
					// Default skins come from the sysmsgskin asset folder; others come from files
					// under the skin manager's directory for this skin id and position.
					if (frame.isDefault()) {
						AssetManager assetMgr = context.getResources().getAssets();
						for (String item : frameList) {
							InputStream in = assetMgr.open("sysmsgskin/" + item);
							byte[] bytes;
							try {
								bytes = IOUtils.toByteArray(in);
							} finally {
								IOUtils.closeQuietly(in);
							}
							Frame aniFrame = new Frame();
							aniFrame.data = bytes;
							aniFrame.duration = duration;
							frames.add(aniFrame);
						}
					} else {
						String dirPath = app.core.SystemNotificationSkinManager.getInstance()
								.getSkinDir(context)
								+ "/"
								+ frame.getSkinId()
								+ "/"
								+ frame.getSkinPosition() + "/";
						for (String item : frameList) {
							File file = new File(dirPath + item);
							// Missing files are skipped, so the list can be shorter than the
							// sequence.
							if (file.exists() && file.isFile()) {
								InputStream in = new FileInputStream(file);
								byte[] bytes;
								try {
									bytes = IOUtils.toByteArray(in);
								} finally {
									IOUtils.closeQuietly(in);
								}
								Frame aniFrame = new Frame();
								aniFrame.data = bytes;
								aniFrame.duration = duration;
								frames.add(aniFrame);
							}
						}
					}
				} catch (IOException e) {
					// An IOException abandons the remaining items; frames read before it are still
					// delivered.
					e.printStackTrace();
				}
				
				if(callback!=null) callback.onFramesLoaded(frames);
			}
		});
	}
	
	/**
	 * 
	 * @param resourceId			源资源ID
	 * @param view					播放动画的控件
	 * @param show					回调，播放开始时执行
	 * @param hide					回调，播放结束时执行
	 */
	public static void startResourceAnimation(int resourceId, View view,Runnable show,Runnable hide){
		// The loader callback posts playback to this main-looper handler, so view updates and the
		// show and hide runnables run on the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		FrameAnimator.parseResourceFrames(resourceId, view.getContext(),new ResourceLoadCallback(view, handler, show, hide));
	}
	
	/**
	 * Same flow as startResourceAnimation, with frames taken from a notification skin instead of
	 * an XML resource.
	 */
	public static void startSkinAnimation(SystemNotificationSkin.Frame frame,View view, Runnable show, Runnable hide){
		final Handler handler = new Handler(Looper.getMainLooper());
		FrameAnimator.loadSkinFrames(frame,view.getContext(), new SkinLoadCallback(view, handler, show, hide));
	}	
	
	/**
	 * Entry point used by the posted runnables; it forwards its arguments unchanged to showFrame.
	 */
	public static void advanceFrame(List frames,View view,Runnable onComplete,int i,Handler handler){
		showFrame(frames, view, onComplete, i, handler);
	}
	
	/**
	 * Touches the view, so it must run on the handler's thread; frameNumber must be a valid index
	 * into frames.
	 */
	public static void showFrame(final List<Frame> frames, final View view,final Runnable onFinish, final int frameNumber,final Handler handler) {
	    final Frame current = frames.get(frameNumber);
	    
		//清除已播放帧
		{
			// The frame before this one, wrapping around: with 3 frames, showing frame 0 frees
			// frame 2 and showing frame 1 frees frame 0.
			int from=frameNumber==0?frames.size()-1:frameNumber-1;
			Frame old=frames.get(from);
			// A single-frame list is skipped because there the previous frame is the current one,
			// and recycling it would destroy the bitmap about to be shown.
			if(old.drawable!=null&&frames.size()>1){
				Bitmap bm=((BitmapDrawable)old.drawable).getBitmap();
				if(bm!=null) bm.recycle();
				old.drawable=null;
			}
			// Clearing the flag readies this frame for a fresh timer and decode handshake if
			// playback loops back to it.
			old.decoded=false;
		}
		
	    if(view instanceof ImageView)
	    	((ImageView)view).setImageDrawable(current.drawable);
	    else{
	    	view.setBackgroundDrawable(current.drawable);
	    }	    

	    int i=frameNumber+1;
	    if(i>=frames.size()){
	    	// Looping depends on a Boolean tag on the view, and without a true tag the animation
	    	// plays once; with 4 frames, the index after frame 3 becomes 0 when looping, otherwise
	    	// -1.
	    	if(view.getTag(R.id.frame_animation_repeat)!=null&&(Boolean)view.getTag(R.id.frame_animation_repeat)){
	    		i = 0;
	    	}else
	    		i = -1;
	    }
	    
	    // End of a one-shot animation: release the current bitmap, clear the view and report
	    // completion instead of scheduling another frame.
	    if(i == -1){
			if(current.drawable!=null){
				Bitmap bm=((BitmapDrawable)current.drawable).getBitmap();
				if(bm!=null) bm.recycle();
				current.drawable=null;
			}
	    	current.decoded = false;
	    	
	    	if(view instanceof ImageView)
	    		((ImageView)view).setImageDrawable(null);
	    	else
	    		view.setBackgroundDrawable(null);
	    	
	    	if(onFinish!=null) onFinish.run();
	    	return;
	    }
	    
	    final Frame next= frames.get(i);
	    final int nextIndex = i;
	    // After the current frame's duration this advances only if decoding already finished;
	    // otherwise it sets the flag so the decode task advances when it completes, which means a
	    // slow decode delays the switch.
	    handler.postDelayed(new Runnable(){
			public void run() {
				//仅当当前播放的是当前控件时，才播放下一帧
				boolean isSame=view instanceof ImageView?((ImageView)view).getDrawable()==current.drawable:view.getBackground()==current.drawable;
				if(isSame){
					if(next.decoded) advanceFrame(frames,view,onFinish,nextIndex,handler);
					else next.decoded=true;
				}
			}
	    }, current.duration);		
	    
	    //异步解析下一帧
	    AsyncRunner.execute(new BitmapDecodeTask(next, view, handler, frames, onFinish, i));
	}
	
	/**
	 * One animation frame: encoded image bytes, display time in milliseconds, the decoded drawable
	 * while it is needed, and the handshake flag.
	 */
	public static class Frame{
		public byte[] data;
		
		public int duration;
		
		public Drawable drawable;
		
		/**
		 * The first of timer and decode to finish sets this to true, and the second sees true and
		 * advances; showFrame resets it to false when it frees the frame.
		 */
		public boolean decoded=false;
	}	
}
