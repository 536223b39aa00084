// Small replacement of the chart library (not served by any registry): a dark bubble with white text
// above (or, without room, below) a point.
package mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import style.TextStyle;

public class TipMark {
    private final float density;
    private final TextStyle textStyle = new TextStyle();

    public TipMark(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** text may hold several lines, split by '\n'. */
    public void draw(Canvas canvas, float x, float y, String text, Paint paint) {
        String[] lines = text.split("\n");
        textStyle.fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float pad = 6 * density;
        float boxWidth = width + 2 * pad;
        float boxHeight = lineHeight * lines.length + 2 * pad;
        float left = Math.max(0, Math.min(x - boxWidth / 2, canvas.getWidth() - boxWidth));
        float top = y - pad - boxHeight;
        if (top < 0) {
            top = y + pad;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(0xCC333333);
        canvas.drawRoundRect(new RectF(left, top, left + boxWidth, top + boxHeight), pad, pad, paint);
        paint.setColor(0xFFFFFFFF);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + pad, top + pad + lineHeight * i - fm.ascent, paint);
        }
    }
}
