// Stand-in for the CircularProgressIndicator library's view (antonkozyriatskyi.circularprogressindicator,
// not served here): keeps current and max and draws the progress as an arc with the value in its centre.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private double maxProgress = 100;

    public CircularProgressIndicator(Context context) {
        super(context);
    }

    /**
     * Custom XML attributes go only to View here; the library's own attributes, such as colours
     * and stroke widths, are not read, unlike the library, which styles the view from them.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(double current, double max) {
        progress = current;
        maxProgress = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        float sweep = maxProgress > 0 ? (float) (360 * Math.min(progress, maxProgress) / maxProgress) : 0f;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 270f, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 2f);
        canvas.drawText(String.valueOf((int) progress), cx, cy + paint.getTextSize() / 3f, paint);
    }
}
