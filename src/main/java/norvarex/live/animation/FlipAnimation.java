/*
 * Turns a view about the Y axis from fromDegrees to toDegrees while moving it along the camera's Z
 * axis, building each frame's matrix with a graphics Camera. The constructor reads the screen
 * density, and initialize creates the Camera. applyTransformation runs per frame and uses that
 * Camera, so it depends on initialize having been called first by the animation framework.
 */
package norvarex.live.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    private Camera camera;
    private final float fromDegrees;   //起始角度
    private final float toDegrees;   //结束角度

    private final float pivotX;
    private  final float pivotY;


    private final float depth;

    private final boolean isForward;


    public float density = 1.0f;


    public FlipAnimation(Context context, float fromDegrees, float toDegrees, float pivotX, float pivotY, float depth, boolean isForward){

        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = depth;
        this.isForward = isForward;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.density = metrics.density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // Linear interpolation between the two angles: from 0 to 180, an interpolatedTime of 0.5
        // gives 90 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float centerX = pivotX;
        float centerY = pivotY;
        Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();


        // save and restore keep each frame's translate and rotate from piling up on the shared
        // camera.
        camera.save();


        // With isForward the Z offset grows from 0 to depth over the run; otherwise it shrinks
        // from depth back to 0.
        if (isForward) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }

        camera.rotateY(degrees);

        camera.getMatrix(matrix);


        camera.restore();


        // values[6] is the matrix's X perspective term. Dividing it by density weakens the
        // foreshortening on dense screens; a density of 3.0 leaves a third of it.
        float[] values = new float[9];
        matrix.getValues(values);
        values[6] = values[6] / density;        //这个值是设备像素密度

        matrix.setValues(values);
        // Moving the pivot to the origin first and back afterwards makes the rotation happen about
        // (pivotX, pivotY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
