/*
 * Draws a wave-line bitmap through a moving rectangular mask, so only a band one fifth of the view
 * wide shows, and sweeps that band across the view. initSize must be called first, because it
 * supplies the layer size and the direction and arms onDraw. setRotation starts a worker thread
 * that steps the shared progress value and sends a message per step to a Handler, which calls
 * postInvalidate. Each onDraw then builds a fresh mask from the current progress, and the repeat
 * flag stops a second sweep from starting while one runs.
 */
package cn.com.zalrivik.norvarex.views.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.ResourceUtil;

public class WaveLine  extends ImageView {
	
	/**
	 * DST_IN keeps the wave pixels already drawn only where the mask bitmap is opaque, which cuts
	 * the visible band out of the wave.
	 */
	private static final  Xfermode MASK_XFERMODE;
	
	/**
	 * Left edge of the band as a percentage of the width, running between -20 and 100; it is
	 * volatile because the worker thread writes it and onDraw reads it.
	 */
	private volatile float progress = 100.0f;
	private int width = 0;//图片的宽度
	private int height = 0;//图片的高度
	private Paint paint;//画笔
	private Bitmap mask;//遮罩图片
	private ANIMATION_DIRECTION direction;
	/**
	 * Set by initSize; until then onDraw paints nothing.
	 */
	private boolean start = false;
	/**
	 * True while no sweep runs; setRotation clears it and the worker thread sets it again when
	 * done.
	 */
	private volatile boolean repeat = true;
	private Context mcontext;

	
	static {
		PorterDuff.Mode localMode = PorterDuff.Mode.DST_IN;
		MASK_XFERMODE = new PorterDuffXfermode(localMode);
	}
	
	/**
	 * 设置滑动方向
	 * LEFT  右到左
	 * RIGHT ：左到右
	 */
	public static enum ANIMATION_DIRECTION {
		LEFT,
		RIGHT
	}


	public WaveLine(Context context) {
		super(context);
		this.mcontext = context;
	}

	public WaveLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mcontext = context;
	}
	
	/**
	 * Width and height size both the saved layer and the mask bitmap.
	 */
	public void initSize(int width,int height,ANIMATION_DIRECTION direction) {
		this.width = width;
		this.height = height;
		this.start = true;
		this.direction = direction;
	}

	/**
	 * Chains to the three-argument constructor with a zero default style.
	 */
	public WaveLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.mcontext = context;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so the ImageView's own drawable is never painted; only the
		// masked wave appears.
		if( start ){
			Bitmap bit = null;
			// RIGHT mirrors the source bitmap horizontally (x scale -1).
			if( direction == ANIMATION_DIRECTION.RIGHT ){
				Bitmap org = ((BitmapDrawable)mcontext.getResources().getDrawable(ResourceUtil.getDrawableId(mcontext,"norvarex_os_waveline"))).getBitmap();
				Matrix mx = new Matrix();     
				mx.preScale(-1, 1);    
			    bit = Bitmap.createBitmap(org, 0, 0, org.getWidth(), org.getHeight(), mx, false);
			}else if( direction == ANIMATION_DIRECTION.LEFT ){
				bit = ((BitmapDrawable)mcontext.getResources().getDrawable(ResourceUtil.getDrawableId(mcontext,"norvarex_os_waveline"))).getBitmap();
			}
			
			Drawable drawable = new BitmapDrawable(bit);
			
			if(drawable == null || drawable instanceof NinePatchDrawable){
				return ;
			}
			if(paint == null){
				paint = new Paint();
				paint.setFilterBitmap(false);
				paint.setAntiAlias(true);
				paint.setXfermode(MASK_XFERMODE);
			}
			//设置canvas的图层
			int saveFlags = Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG;
			// The offscreen layer keeps the DST_IN blend to the wave drawn inside it; without it
			// the mask would also clear whatever lies beneath the view.
			int saveCount = canvas.saveLayer(0, 0, width, height, null, saveFlags);
			//将原图画到canvas
			drawable.setBounds(0,0,width,height);
			drawable.draw(canvas);
			
			// A new mask is needed on every draw because its band follows progress; the previous
			// one is recycled first.
			if (mask != null && !mask.isRecycled()) {
				mask.recycle();
				mask = createRectBitmap(width,height);
			} else {
				mask = createRectBitmap(width,height);
			}
			// draw mask
			canvas.drawBitmap(mask, 0, 0, paint);
			canvas.restoreToCount(saveCount);
		}
	}
	/**
	 * Paints an opaque rectangle (default Paint) on a transparent ARGB_8888 bitmap, spanning
	 * progress to progress+20 percent of the width, clipped at both edges. For width 200, progress
	 * 50 gives 100..140, -10 gives 0..20 and 90 gives 180..200.
	 */
	public Bitmap createRectBitmap(int width,int height) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		RectF rectf = null;
		if( progress < 0 ){
			rectf = new RectF(0, 0, ((progress + 20 )/100)*width, height);
		}else if(progress > 80){
			rectf = new RectF(progress / 100 *width, 0, width, height);
		}else{
			rectf = new RectF(progress / 100 *width, 0, ((progress + 20 )/100)*width, height);
		}
		canvas.drawRect(rectf, paint);
		return output;
	}
	
	/**
	 * process wave move
	 */
	public synchronized void setRotation(){
		// Ignored while a sweep runs, so repeated calls do not start parallel threads.
		if( repeat ){
			repeat = false;
			// Start values match the end bounds of the worker loops: RIGHT begins with the band
			// off the left edge, LEFT at the right edge.
			if( direction == ANIMATION_DIRECTION.RIGHT ){
				progress = -20;
			}else if( direction == ANIMATION_DIRECTION.LEFT ){
				progress = 100;
			}
			new Thread( new WaveProgressTask() ).start();
		}
	}

	
	/**
	 * The no-argument Handler binds to the looper of the thread constructing the view, so redraw
	 * requests from the worker run there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			postInvalidate();
		}
	};

	public class WaveProgressTask implements Runnable{

		@Override
		public void run() {
		if( direction == ANIMATION_DIRECTION.RIGHT ){
			// About 1200 steps of 0.1, each after at least a 1 ms sleep, each sending one redraw
			// message.
			while(progress<100){
			    try {
			           Thread.sleep(1);
			           progress+=0.1;
			           Message msg = new Message();
			           msg.what =1;
			           handler.sendMessage(msg);
			    } catch (InterruptedException e) {
			    	e.printStackTrace();
			    }
		     }
		}else if( direction == ANIMATION_DIRECTION.LEFT ){
			// Mirror of the RIGHT loop, moving the band from 100 down to -20.
			while(progress > -20){
			    try {
			           Thread.sleep(1);
			     progress-=0.1;
			     Message msg = new Message();
			     msg.what =1;
			     handler.sendMessage(msg);
			    } catch (InterruptedException e) {
			    	e.printStackTrace();
			    }
		     }
		}
		 // Reached for any direction, including none set, so the next setRotation can start a
		 // sweep.
		 repeat = true;
	   }
		
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (handler != null) {
			// Drops queued redraw messages after detach; the worker loop itself keeps running to
			// its end.
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	
}
